/*
 * Shows a dialog that collects TaqMan probe and primer search settings for a list of selected
 * sequences, then validates them and saves them to disk. The constructor loads the last saved
 * TaqManSearchParameters with readTaqManParam and takes its TaqMan and primer sub-objects.
 * initializeComponents then seeds every field from those sub-objects, and setLayout arranges the
 * fields, so the two calls must run in that order. On Search, actions runs the checks, setValues
 * copies the fields back into the same sub-objects, and writeTaqManSearchParam serializes them
 * before the dialog hides with itsOption 0. The nested AdvanceDlg edits the same sub-objects and
 * borrows this dialog's GC checkbox and help names.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Fields such as itsOption, itsCancelBtn, itsHelpBtn, itsBtnListener, itsParentFrame,
 * itsHelpDialog and itsTKFldFocusManager come from PAbstractDlg and are used here without being
 * declared; the buttons created here register the inherited itsBtnListener.
 */
public class TaqManSearchDlg extends PAbstractDlg { 

  /**
   * Stored in itsOption when Default is pressed, so a caller can tell a reset (2) from a completed
   * search (0); the dialog stays open in that case.
   */
  public static final int         DEFAULT_OPTION             = 2;

 
  /**
   * First sequence position and the value each From field starts at; it is also the second
   * argument of both per-sequence range fields.
   */
  private final int               DEF_TAQMAN_START_POS       = 1;  
  
  /**
   * Used both as the column width of every numeric field and as the digit argument passed to each
   * FloatField.
   */
  private final int               MAX_DIGITES                 = 6;
  /**
   * Largest allowed spread between the maximum and minimum length of either primers or probes; a
   * spread of 15 or more is rejected, so 18 to 32 passes but 18 to 33 does not.
   */
  private final int               LENGTH_RANGE               = 15;
   
  /**
   * Bare file name; readTaqManParam and writeTaqManSearchParam both prefix it with the working
   * directory and the data files folder, so load and save use the same path.
   */
  private String                  itsParamFileName           = FileBundle.getValue("TAQMAN_SEARCH_PARAM");
  /**
   * Holds SelectedSeqInfo elements; its size fixes the length of every per-sequence array and the
   * number of rows in the range table.
   */
  private List                    itsSelSeqList;
  /**
   * Both sub-objects are obtained from itsTaqManSearchParameters in the constructor and are
   * written by setValues here and by AdvanceDlg.setValues.
   */
  private TaqManParameters        itsTaqManParameters;
  private TaqManPrimerParams      itsTaqManPrimerParameters;
  /**
   * Replaced by a fresh wrapper around the same two sub-objects each time writeTaqManSearchParam
   * runs, and returned by getParameters.
   */
  private TaqManSearchParameters  itsTaqManSearchParameters; 

  private JButton                 itsSearchBtn; 
  private JButton                 itsAdvanceBtn ;
  private JButton                 itsDefaultBtn;

  private IntegerField            itsMinProbeLenTxtFld; 
  private IntegerField            itsMaxProbeLenTxtFld;
  /**
   * Package-visible, unlike its sibling fields; getIntiatorComponent returns it.
   */
  IntegerField                    itsMinPrimerLenTxtFld;
  private IntegerField            itsMaxPrimerLenTxtFld;
  private IntegerField            itsMinProductTxtFld; 
  private IntegerField            itsMaxProductTxtFld;
  private IntegerField            itsProbeNoTxtFld;
  private FloatField              itsPrimerTargetTmTxtFld;
  private FloatField              itsPrimerTmToleranceTxtFld;
  private FloatField              itsTaqManTargetTmTxtFld;
  private FloatField              itsTaqManTmToleranceTxtFld; 
  private JCheckBox               itsMultiplexChkBox;
  private JCheckBox               itsAvoidTempStructChkBox;
  private JCheckBox               itsAvoidCHomologyChkBox;  
  /**
   * Both flags start true and become false when itsSnpStatus is nonzero; they decide whether the
   * avoid-template and avoid-cross-homology checkboxes are enabled.
   */
  private boolean                 isTemplateSearchedOnSeq; 
  private boolean                 isCHomologySearchedOnSeq;
  /**
   * The senseType passed to the constructor; zero and nonzero choose between two enable states for
   * the avoid checkboxes, the output radio buttons and the GC checkbox.
   */
  private int                     itsSnpStatus;
  /**
   * These three arrays are parallel, one entry per selected sequence, in the order of
   * itsSelSeqList.
   */
  private IntegerField[]          itsSeqLenFromFldArr;
  private IntegerField[]          itsSeqLenToFldArr;
  private JTextField[]            itsAccnNumTxtFldArr;   
  private JRadioButton            itsOutputSensePRBtn;
  private JRadioButton            itsOutputAntisensePRBtn;
  private String[]                itsAccnNumArr;
  private int                     itsSelSeqCount;
  private JCheckBox               itsGCChkBox;  
  /**
   * Created at the end of initializeComponents and reused; each Advanced click calls showDlg on
   * the same instance.
   */
  private AdvanceDlg              itsAdvanceDlg;

  /**
   * Per-sequence ranges supplied by the caller; setRangeTextFldsValues copies them into the range
   * fields when avoid-template is selected, and skips any entry equal to -1.
   */
  private int[]                   itsSeqLenFromArr;
  private int[]                   itsSeqLenToArr;

  private String                  itsHelpFileName            = "";
  private String                  itsAdvHelpFileIndex        = "";
  /**
   * Both lists are replaced by constructor arguments; their entries are named in the warning built
   * by checkForTemplateAndCrossHomology.
   */
  private List                    itsAccessionListNoTemplate = new ArrayList(); 
  private List                    itsAccessionListNoCrossHomology  = new ArrayList();  

  public TaqManSearchDlg(TopFrame parent,   
                       int senseType, 
                       List accList,  
                       List temp,
                       List selSeq,                      
                       int[] seqLenFrom,
                       int[] seqLenTo,
                       String helpName,
                       String advHelpName) {
    // Only the title comes from the base constructor; all components are built further down, after
    // the saved parameters are available.
    super(parent, MSGBundle.getValue("TAQMAN_PROBE_DLG_TITLE")); 
    itsSnpStatus        = senseType;  
    itsSelSeqList       = selSeq;  
    itsSeqLenFromArr    = seqLenFrom;
    itsSeqLenToArr      = seqLenTo;
    itsHelpFileName     = helpName;
    itsAdvHelpFileIndex = advHelpName;

    // Must come before initializeComponents, because every parameter field is seeded from the two
    // sub-objects taken here.
    itsTaqManSearchParameters    = readTaqManParam();
    itsTaqManParameters          = itsTaqManSearchParameters.getTaqManParameters();
    itsTaqManPrimerParameters    = itsTaqManSearchParameters.getTaqManPrimerParameters();
     
    isTemplateSearchedOnSeq      = true;      
    isCHomologySearchedOnSeq     = true; 

    // For a nonzero status both avoid options are turned off in the primer parameters, so a true
    // value from the saved file is not carried over; the matching checkboxes are disabled later,
    // and setValues skips disabled boxes.
    if(itsSnpStatus != 0) {
      isTemplateSearchedOnSeq    = false;      
      isCHomologySearchedOnSeq   = false;

      itsTaqManPrimerParameters.setAvoidCHomology(isCHomologySearchedOnSeq);
      itsTaqManPrimerParameters.setAvoidTemplateStruct(isTemplateSearchedOnSeq);
    } 

    // The constructor's accList feeds the no-template list and temp feeds the no-cross-homology
    // list.
    itsAccessionListNoCrossHomology = temp;
    itsAccessionListNoTemplate      = accList;

    // The layout methods reference the fields created by initializeComponents, and pack needs the
    // finished content pane, so this order is required.
    initializeComponents(); 
    setLayout();  
    pack();   

    // Closing the window goes through the base closeDialog instead of the Search path, so nothing
    // is written to the parameter file.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        TaqManSearchDlg.super.closeDialog();
      }
    });
  } 

  /**
   * Checks the avoid cross homology checkbox and the avoid template
   * checkbox. If either of them is selected while accession numbers
   * are listed for it, a message is displayed.  
   */
  
  private boolean checkForTemplateAndCrossHomology() {
    StringBuffer msg       = new StringBuffer("");
    // AbstractList.toString gives "[a, b]" and the substring drops the brackets, so a list of X1
    // and X2 gives "X1, X2", and an empty list "[]" gives "".
    String tmpStr          = itsAccessionListNoCrossHomology.toString();
    String crossHomoAcclst = tmpStr.substring(1, tmpStr.length() - 1);
   
    tmpStr                 = itsAccessionListNoTemplate.toString();
    String templAcclst     = tmpStr.substring(1, tmpStr.length() - 1);
      
    // A warning is needed only when the box is enabled, is ticked, and at least one accession is
    // listed for it; a disabled box never triggers one.
    boolean flg1           = ( itsAvoidCHomologyChkBox.isEnabled() && 
                               itsAvoidCHomologyChkBox.isSelected() && 
                               itsAccessionListNoCrossHomology.size() != 0 
                              );
   
    boolean flg2           = ( itsAvoidTempStructChkBox.isEnabled() && 
                               itsAvoidTempStructChkBox.isSelected() && 
                               itsAccessionListNoTemplate.size() != 0
                              );
       
    // Word inserted into the closing instruction; it becomes "checkbox(s)" only when both warnings
    // apply.
    String uncheck = new String("checkbox");
      
    /**
     * composing the error message for avoid cross homology and 
     * avoid template. 
     */
     
  
    if(flg1 && flg2) {
      // When both options apply, one combined message names both lists instead of two separate
      // paragraphs.
      msg.append(MSGBundle.getValue("BEFORAVOIDCROSSHOMOLOGY"));
      msg.append(MSGBundle.getValue("AND"));
      msg.append(MSGBundle.getValue("TEMPLATESTRUCTURE_N"));
      msg.append(MSGBundle.getValue("PERFORMBLASTON")).
             append(crossHomoAcclst).
             append(MSGBundle.getValue("SEQUENCE_N"));
      msg.append(MSGBundle.getValue("ANDTEMPLATESEARCHON")).
             append(templAcclst).
             append(MSGBundle.getValue("SEQUENCE"));
    
      uncheck = "checkbox(s)";
    } else {
      if(flg1) {
        msg.append(MSGBundle.getValue("BEFORAVOIDCROSSHOMOLOGY_N"));
        msg.append(MSGBundle.getValue("PERFORMBLASTON")).
              append(crossHomoAcclst).
              append(MSGBundle.getValue("SEQUENCE"));
      }

      if(flg2) {
        msg.append(MSGBundle.getValue("BEFORAVOIDTEMPLATESTRUCTURE_N"));
        msg.append(MSGBundle.getValue("TEMPLATESEARCHON")).
            append(templAcclst).
            append(MSGBundle.getValue("SEQUENCE")); 
      } 
    }
    
    // Any non-empty message shows an information box and returns false, which stops the Search
    // branch before setValues runs; true means neither option needs attention.
    if(msg.length() > 0) {
      msg.append("\n").append(MSGBundle.getValue("UNSELECTCHKBX1"));
      msg.append(" ").append(uncheck).append(" ");
      msg.append(MSGBundle.getValue("UNSELECTCHKBX3"));
      JOptionPane.showMessageDialog(getParent(), 
                                    msg, 
                                    PApplication.APP_TITLE, 
                                    JOptionPane.INFORMATION_MESSAGE
                                   ); 
      return false;
    }
    return true;
  }
  
  /**
   * Checks only the component that has focus, and only if it is a PJTextField; other fields depend
   * on their own focus-lost validation. When validation fails, getValue is called on the field, a
   * TKOutOfRangeException from it is printed, and false is still returned.
   */
  private boolean checkBounds() {
    boolean isOk        = true;
    Component comp      = getFocusOwner();
    if (comp instanceof PJTextField) {
      isOk = ((PJTextField)comp).validateText();
      try {
        if (!isOk) {
          if (comp instanceof IntegerField) {
            ((IntegerField)comp).getValue();
          }
          if (comp instanceof FloatField) {
            ((FloatField)comp).getValue();
          }
        }
      } catch (TKOutOfRangeException e) {
        e.printStackTrace();
      }
    }
    return isOk;
  }
  
  /**
   * Each branch compares the action command with a bundle label; a JButton's action command
   * defaults to its text, and the buttons here are created with those same labels.
   */
  protected void actions(ActionEvent ae) { 
    if(ae.getActionCommand().equals(MenuBundle.getValue("ADVANCE_BTN"))) {
      // The advanced dialog opens only if the focused field holds a valid value.
      if (checkBounds()) {
        itsAdvanceDlg.showDlg();
      }
    } 

    if(ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"))) {
      // The avoid-option warning comes first, so nothing is copied into the parameter objects
      // while it is showing.
      if(checkForTemplateAndCrossHomology()) { 
        // setValues writes the entered values into the shared parameter objects before the checks
        // below, so a search rejected by these checks still leaves those objects updated, though
        // nothing is saved.
        if(setValues()) { 
          /**
           * check to prevent difference between product length 
           * exceeds 500 
           */

          if((Math.abs(itsTaqManPrimerParameters.getMaxProductLen()-
                       itsTaqManPrimerParameters.getMinProductLen()) > 500
             )
            ) {
            itsMinProductTxtFld.grabFocus();
            JOptionPane.showMessageDialog(getParent(), 
                                          MSGBundle.getValue("OUT_OF_PROD_RANGE_DIFF")+" "+500,
                                          PApplication.APP_TITLE, 
                                          JOptionPane.INFORMATION_MESSAGE
                                         );             
            return;   
          } 
          
          // Proceeds only when both the probe and the primer length spreads are under 15;
          // otherwise the else-if branches below say which spread is too wide.
          if ((Math.abs(itsTaqManParameters.getMaxLength()-
                        itsTaqManParameters.getMinLength()) < 15) 
            &&
             (Math.abs(itsTaqManPrimerParameters.getMaxLength()-
                        itsTaqManPrimerParameters.getMinLength()) < 15)) {
 
            // setValues has already put the smaller value in min, so Math.min here gives the same
            // value.
            int minPrimerLength = Math.min(itsTaqManPrimerParameters.getMinLength(),
                                           itsTaqManPrimerParameters.getMaxLength());
            int minProductLen   = Math.min(itsTaqManPrimerParameters.getMinProductLen(),
                                           itsTaqManPrimerParameters.getMaxProductLen());
  
            if(itsTaqManPrimerParameters.getEntireSeq()==false) {
               /**
                * product min length must be greater than double of the min length of primer 
                */

              if(minProductLen <= (2 * minPrimerLength)) {
                itsMinProductTxtFld.grabFocus();
                JOptionPane.showMessageDialog(getParent(), 
                                              MSGBundle.getValue("SMALL_PROD_LEN"),
                                              MSGBundle.getValue("INVALID_LENGTH"),
                                              JOptionPane.INFORMATION_MESSAGE
                                             ); 
                return;
              } 

               /**
                * product min length must be at least triple plus two of the 
                * min length of probe
                */   

              int minProbeLength = Math.min(itsTaqManParameters.getMinLength(), 
                                            itsTaqManParameters.getMaxLength());
              // The minimum product must be at least three probe lengths plus two: with a probe
              // minimum of 20 the product minimum must reach 62, so 61 is rejected.
              if(minProductLen < (3 * minProbeLength) + 2 ) {
                itsMinProductTxtFld.grabFocus();
                JOptionPane.showMessageDialog(getParent(), 
                                              MSGBundle.getValue("SMALL_TQ_PROD_LEN"), 
                                              MSGBundle.getValue("INVALID_LENGTH"), 
                                              JOptionPane.OK_OPTION
                                             );
                return;
              }  
              // Only after every check passes is the file written, itsOption set to 0 and the
              // dialog hidden; the caller then reads getParameters.
              writeTaqManSearchParam();
              itsOption = 0;
              setVisible(false);
            }
            else {  
              // When the whole sequence is used, the product-length checks are skipped and only
              // the avoid-option warning is run again before saving.
              if(checkForTemplateAndCrossHomology()) {
                writeTaqManSearchParam();
                itsOption = 0;
                setVisible(false);
              }
            }
          } else if(Math.abs(itsTaqManPrimerParameters.getMaxLength()-
                             itsTaqManPrimerParameters.getMinLength())>= LENGTH_RANGE){
            itsMinPrimerLenTxtFld.grabFocus();
            JOptionPane.showMessageDialog(getParent(),  
                        TaqManBundle.getValue("PRIMER_OUT_OF_LENGTH_RANGE_DIFF")+" "+LENGTH_RANGE+".",
                                          PApplication.APP_TITLE, 
                                          JOptionPane.INFORMATION_MESSAGE
                                         );
          } else if(Math.abs(itsTaqManParameters.getMaxLength()-
                             itsTaqManParameters.getMinLength()) >= LENGTH_RANGE){
            itsMinProbeLenTxtFld.grabFocus();
            JOptionPane.showMessageDialog(getParent(),  
                        TaqManBundle.getValue("TAQMAN_OUT_OF_LENGTH_RANGE_DIFF")+" "+LENGTH_RANGE+".",
                                          PApplication.APP_TITLE, 
                                          JOptionPane.INFORMATION_MESSAGE
                                         );
           }
        }
      }
    }
 
    // Resets the fields only; the parameter objects stay as they are until the next successful
    // Search.
    if(ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
      defaultValues(); 
      itsOption = DEFAULT_OPTION;
    }   

    if(ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
      try {
        // A new help window is created on each click; any failure is printed and the dialog stays
        // usable.
        itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName); 
        itsHelpDialog.showHelp();      
      } catch(Exception excp) {
        excp.printStackTrace();
      }
    }
  }

  /**
   * Builds four aligned columns, each a GridLayout with one column and five rows: labels, a spacer
   * column, the minimum or target fields, and the maximum or tolerance fields with their units.
   * The avoid checkboxes and the Advanced button sit below the grid.
   */
  private JPanel probeParamPanel() {
    JPanel paramPanel = new JPanel();

    paramPanel.setLayout(new BoxLayout(paramPanel,BoxLayout.Y_AXIS));

    paramPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("DESIGN_PARAM")));

    JLabel primerTmLabel = new JLabel(MenuBundle.getValue("PRIMER_TARGET_TM_LBL"));
    // setLabelFor ties the mnemonic to a field, so these fields must already exist; this is one
    // reason setLayout has to follow initializeComponents.
    primerTmLabel.setDisplayedMnemonic(KeyEvent.VK_P);
    primerTmLabel.setLabelFor(itsPrimerTargetTmTxtFld);

    JLabel taqManTmLabel = new JLabel(MenuBundle.getValue("TAQMAN_TARGET_TM_LBL"));
    taqManTmLabel.setDisplayedMnemonic(KeyEvent.VK_T);
    taqManTmLabel.setLabelFor(itsTaqManTargetTmTxtFld);

    JLabel probeLenLabel = new JLabel(TaqManBundle.getValue("TAQMAN_LENGTH_RANGE_LBL"));
    probeLenLabel.setDisplayedMnemonic(KeyEvent.VK_Q);
    probeLenLabel.setLabelFor(itsMinProbeLenTxtFld);

    JLabel primerLenLabel = new JLabel(TaqManBundle.getValue("PRIMER_LENGTH_RANGE_LBL"));
    primerLenLabel.setDisplayedMnemonic(KeyEvent.VK_R);
    primerLenLabel.setLabelFor(itsMinPrimerLenTxtFld);

    JPanel chkPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    chkPanel.add(itsAvoidTempStructChkBox);
    chkPanel.add(itsAvoidCHomologyChkBox);
    chkPanel.add(itsMultiplexChkBox);

    JPanel temPnl = new JPanel(new BorderLayout());
    temPnl.add(itsAdvanceBtn, BorderLayout.EAST);
    JLabel tmp = new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
    tmp.setDisplayedMnemonic(KeyEvent.VK_M);
    tmp.setLabelFor(itsMinProductTxtFld);

    JPanel labelPanel = new JPanel();
    labelPanel.setLayout(new GridLayout(0, 1));
    labelPanel.add(primerLenLabel);
    labelPanel.add(probeLenLabel);
    labelPanel.add(primerTmLabel);
    labelPanel.add(taqManTmLabel);
    labelPanel.add(tmp);

    JPanel panel = new JPanel(new GridLayout(0, 1)); 
    JPanel tempPanel = new JPanel(new FlowLayout()); 
    tempPanel.add(new JLabel(MenuBundle.getValue("PRIMERTM_LBL"))); 
    tempPanel.add(new JLabel("  +  ", SwingConstants.RIGHT));  
    // The fourth row shows the primer Tm label followed by "+", next to the TaqMan Tm field,
    // because that field holds an offset: setValues stores the probe's ideal Tm as primer target
    // plus this value.
    String tmpStr = new StringBuffer().append(" ").
        append(MenuBundle.getValue("PRIMERTM_LBL")).append("  +  ").toString();
    JLabel lbl = new JLabel(tmpStr); 
  
    // Blank labels fill rows one to three and five of the spacer column, so the "+" text lines up
    // with the TaqMan Tm row.
    panel.add(new JLabel());
    panel.add(new JLabel());
    panel.add(new JLabel());
    panel.add(lbl);
    panel.add(new JLabel()); 
    
    JPanel entryFieldPanel = new JPanel();
    entryFieldPanel.setLayout(new GridLayout(0, 1));

    JPanel primerLenFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    primerLenFldPanel.add(itsMinPrimerLenTxtFld);
    primerLenFldPanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));

    JPanel probeLenFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    probeLenFldPanel.add(itsMinProbeLenTxtFld);
    probeLenFldPanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));

    JPanel primerTmFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    primerTmFldPanel.add(itsPrimerTargetTmTxtFld);
    primerTmFldPanel.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));

    JPanel taqManTmFldPanel  = new JPanel(new FlowLayout(FlowLayout.LEFT));
    taqManTmFldPanel.add(itsTaqManTargetTmTxtFld);
    taqManTmFldPanel.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));

    JPanel minProdLenPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    minProdLenPanel.add(itsMinProductTxtFld); 
    minProdLenPanel.add(new JLabel(MenuBundle.getValue("TO_LBL"))); 
   
    entryFieldPanel.add(primerLenFldPanel);
    entryFieldPanel.add(probeLenFldPanel);
    entryFieldPanel.add(primerTmFldPanel);
    entryFieldPanel.add(taqManTmFldPanel); 
    entryFieldPanel.add(minProdLenPanel);

    JPanel rangePanel = new JPanel(new GridLayout(0, 1));

    JPanel primerLenFldPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
    primerLenFldPnl.add(itsMaxPrimerLenTxtFld);
    primerLenFldPnl.add(new JLabel(MenuBundle.getValue("BP_LBL"))); 

    JPanel probeLenFldPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
    probeLenFldPnl.add(itsMaxProbeLenTxtFld);
    probeLenFldPnl.add(new JLabel(MenuBundle.getValue("BP_LBL"))); 

    JPanel primerTmTolFldPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
    primerTmTolFldPnl.add(itsPrimerTmToleranceTxtFld);
    primerTmTolFldPnl.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL"))); 

    JPanel taqManTmTolFldPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
    taqManTmTolFldPnl.add(itsTaqManTmToleranceTxtFld); 
    taqManTmTolFldPnl.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));

    JPanel maxProdLen = new JPanel(new FlowLayout(FlowLayout.LEFT));
    maxProdLen.add(itsMaxProductTxtFld); 
    maxProdLen.add(new JLabel(MenuBundle.getValue("BP_LBL")));    

    rangePanel.add(primerLenFldPnl);
    rangePanel.add(probeLenFldPnl);
    rangePanel.add(primerTmTolFldPnl);
    rangePanel.add(taqManTmTolFldPnl);
    rangePanel.add(maxProdLen);

    JPanel tPanel = new JPanel();
    tPanel.setLayout(new BoxLayout(tPanel, BoxLayout.X_AXIS));
    tPanel.add(labelPanel);
    tPanel.add(panel);
    tPanel.add(entryFieldPanel);
    tPanel.add(rangePanel);
   
    // Order from top to bottom: the field grid, the row of checkboxes, then the Advanced button on
    // the right.
    paramPanel.add(tPanel);
    paramPanel.add(chkPanel);
    paramPanel.add(temPnl);
     
    return paramPanel;
  } 

  /**
   * Builds a table with an accession column, a From column and a To column; each column has
   * itsSelSeqCount + 1 rows, and the extra row holds the header.
   */
  private JPanel seqLengthPanel() {

    JPanel panel = new JPanel(new GridLayout(1, 3));

    panel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("SEQ_RANGE_BORDER_TITLE")));

    JPanel accPanel = new JPanel(new GridLayout(itsSelSeqCount + 1, 1));
    JPanel fromPanel = new JPanel(new GridLayout(itsSelSeqCount + 1, 1));
    JPanel toPanel = new JPanel(new GridLayout(itsSelSeqCount + 1, 1));
    
    String accLbl = new StringBuffer().append("  ").
         append(MenuBundle.getValue("ACCESSION_LBL")).append("  ").toString();
    
    JLabel accLabel = new JLabel(accLbl);
    JLabel fLabel = new JLabel(MenuBundle.getValue("FROM_COL"));
    JLabel tLabel = new JLabel(MenuBundle.getValue("TO_COL"));

    accLabel.setBorder(BorderFactory.createRaisedBevelBorder());
    accLabel.setHorizontalAlignment(JLabel.CENTER);

    fLabel.setHorizontalAlignment(JLabel.CENTER);
    fLabel.setBorder(BorderFactory.createRaisedBevelBorder());

    tLabel.setHorizontalAlignment(JLabel.CENTER);
    tLabel.setBorder(BorderFactory.createRaisedBevelBorder());

    // Needs at least one selected sequence, because index 0 is read here; with an empty list this
    // throws ArrayIndexOutOfBoundsException.
    itsAdvanceBtn.setNextFocusableComponent(itsSeqLenFromFldArr[0]);
    
    for(int i = 0; i < itsSelSeqCount; i++) {
      itsAccnNumTxtFldArr[i].setEditable(false);
      // The matte borders draw grid lines: the accession cell gets left, right and bottom edges,
      // while the From and To cells get only bottom and right, so neighbouring cells share one
      // line.
      itsAccnNumTxtFldArr[i].setBorder(BorderFactory.createCompoundBorder( 
                    BorderFactory.createMatteBorder(0,1,1,1, Color.black), 
                    BorderFactory.createEmptyBorder(0,0,0,0)));

      itsSeqLenFromFldArr[i].setBorder(BorderFactory.createCompoundBorder( 
                    BorderFactory.createMatteBorder(0,0,1,1, Color.black), 
                    BorderFactory.createEmptyBorder(0,0,0,0)));

      itsSeqLenToFldArr[i].setBorder(BorderFactory.createCompoundBorder( 
                    BorderFactory.createMatteBorder(0,0,1,1, Color.black), 
                    BorderFactory.createEmptyBorder(0,0,0,0)));      
      
      // Tab order runs From, then To, then the next row's From; after the last To it moves to the
      // number-of-probes field.
      itsSeqLenFromFldArr[i].setNextFocusableComponent(itsSeqLenToFldArr[i]);
      if(i+1 == itsSelSeqCount)
        itsSeqLenToFldArr[i].setNextFocusableComponent(itsProbeNoTxtFld);
      else
        itsSeqLenToFldArr[i].setNextFocusableComponent(itsSeqLenFromFldArr[i+1]);
    }

    // Headers are added before the loop so that each takes row zero of its column.
    accPanel.add(accLabel);
    fromPanel.add(fLabel);
    toPanel.add(tLabel);

    for (int i = 0; i < itsSelSeqCount; i++) {
      accPanel.add(itsAccnNumTxtFldArr[i]);
      fromPanel.add(itsSeqLenFromFldArr[i]);
      toPanel.add(itsSeqLenToFldArr[i]);
    }

    panel.add(accPanel);
    panel.add(fromPanel);
    panel.add(toPanel);

    return panel;
  }

  /**
   * Default sits on the left and Search, Cancel and Help on the right with 5-pixel gaps; Search is
   * made the root pane's default button, so Enter starts a search.
   */
  private JPanel btnPanel() {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());

    JPanel panel1 = new JPanel();
    panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS)); 
    
    JPanel panel2 = new JPanel();

    panel2.add(itsDefaultBtn);
   
    panel1.add(itsSearchBtn);
    panel1.add(Box.createRigidArea(new java.awt.Dimension(5, 5)));
    panel1.add(itsCancelBtn);
    panel1.add(Box.createRigidArea(new java.awt.Dimension(5, 5)));
    panel1.add(itsHelpBtn);
    panel1.add(Box.createRigidArea(new java.awt.Dimension(5, 5)));

    getRootPane().setDefaultButton(itsSearchBtn);

    panel.add(panel2, BorderLayout.WEST);
    panel.add(panel1, BorderLayout.EAST);

    return panel;
  }
  
  public void initializeComponents() {
    // Runs first, before the inherited Cancel and Help buttons are resized below.
    super.initializeComponents();

    TKFldMouseListener mouseListener = new TKFldMouseListener();
   
    //To initialise Default button
    itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
    itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
    itsDefaultBtn.addMouseListener(mouseListener);
    itsDefaultBtn.addActionListener(this.itsBtnListener);
    
    //To initialise Search button
    itsSearchBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
    itsSearchBtn.addActionListener(this.itsBtnListener);
    // Search, Cancel and Help are all given the Default button's preferred and maximum sizes, so
    // the row of buttons has equal widths.
    itsSearchBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
    itsSearchBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

    //To initialise Advanced button

    itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN")); 
    itsAdvanceBtn.setMnemonic(KeyEvent.VK_V); 
    itsAdvanceBtn.addActionListener(this.itsBtnListener);
    
    itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
    itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
    
    itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
    itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

    List selSeqL                = itsSelSeqList;
    itsAccnNumTxtFldArr         = new JTextField[selSeqL.size()]; 
    boolean[] isSeqTypeSelected = new boolean[selSeqL.size()];
    int count                   = 0;  

    for (int i = 0; i < selSeqL.size(); i++) {
      // The SNP-selection flag is kept per index so the matching range row can be disabled in the
      // second loop.
      isSeqTypeSelected[i]  = SequenceUtil.isSnpSelected((SelectedSeqInfo)selSeqL.get(i));
      String accNum         = ((SelectedSeqInfo)selSeqL.get(i)).getAccNo();

      itsAccnNumTxtFldArr[i] = new JTextField(accNum);
    } 
    
    itsSelSeqCount = selSeqL.size();
 
    /**
     * set to initialise the corresponding text fields
     * for from and to and also set current accession 
     * number; the fields of selected sequences are disabled.
     */ 
    
    itsSeqLenFromFldArr = new IntegerField[itsSelSeqCount];
    itsSeqLenToFldArr = new IntegerField[itsSelSeqCount];
    itsAccnNumArr = new String[itsSelSeqCount];
    // isSeqTypeSel stays true only if every sequence's status equals "Selected", and
    // isSeqTypeNonSel28 stays true only if none does; together they decide whether multiplexing
    // can be offered.
    boolean isSeqTypeSel     = true;
    boolean isSeqTypeNonSel28 = true;
    Iterator itr = selSeqL.iterator();
    try {
      while (itr.hasNext()) {
        SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)itr.next();
        if (selSeqInfo.getSnpStatus().equals("Selected")) {
          isSeqTypeNonSel28 = false;
        }else 
          isSeqTypeSel = false; 
        int accLen   = selSeqInfo.getSeqLength();
        boolean lesserValue = false;
        // The cap is parsed again for each sequence; a value that is not a number throws
        // NumberFormatException, the catch below prints it, and every field not yet built stays
        // null.
        int val      = Integer.parseInt(MSGBundle.getValue("MAX_SUPPORTED_RANGE"));
        // A sequence longer than the cap starts its To field at the cap instead of at its full
        // length; a shorter one starts at its length.
        if (val < accLen) {
          lesserValue = true;
        }
        itsAccnNumArr[count]    = selSeqInfo.getAccNo();
        // The From field starts at position 1 and gets accLen as its third argument; the To field
        // starts at the length or the cap and also takes that value as its default, which
        // defaultValues restores.
        itsSeqLenFromFldArr[count] = new IntegerField(DEF_TAQMAN_START_POS, 
                                               DEF_TAQMAN_START_POS, 
                                               accLen, 
                                               DEF_TAQMAN_START_POS);
        itsSeqLenFromFldArr[count].validateOnFocusLost(true);
        itsSeqLenToFldArr[count] = new IntegerField(((lesserValue) ? val : accLen), 
                                             DEF_TAQMAN_START_POS, 
                                             accLen, 
                                             ((lesserValue) ? val : accLen));
        itsSeqLenToFldArr[count].validateOnFocusLost(true);
        // Rows for sequences flagged as SNP-selected are made read-only and disabled, with the
        // dialog background, so their ranges cannot be edited.
        if (isSeqTypeSelected[count]) {
          itsSeqLenFromFldArr[count].setEditable(false);
          itsSeqLenFromFldArr[count].setEnabled(false);
          itsSeqLenFromFldArr[count].setBackground(getBackground());
          itsSeqLenToFldArr[count].setEditable(false);
          itsSeqLenToFldArr[count].setEnabled(false);
          itsSeqLenToFldArr[count].setBackground(getBackground());
          itsAccnNumTxtFldArr[count].setEditable(false);
          itsAccnNumTxtFldArr[count].setEnabled(false);
          itsAccnNumTxtFldArr[count].setBackground(getBackground());
        }
        count++;
      } 

      // Each parameter field gets the stored value, the LR and UR values and the default from the
      // same parameter object; defaultValues later restores the last of these.
      itsMinProbeLenTxtFld = new IntegerField(itsTaqManParameters.getMinLength(), 
                                  itsTaqManParameters.getMinLengthLR(), 
                                  itsTaqManParameters.getMinLengthUR(), 
                                  itsTaqManParameters.getMinLengthDefault());
      itsMinProbeLenTxtFld.setColumns(MAX_DIGITES);
      itsMinProbeLenTxtFld.validateOnFocusLost(true);

      itsMaxProbeLenTxtFld = new IntegerField(itsTaqManParameters.getMaxLength(), 
                                  itsTaqManParameters.getMaxLengthLR(), 
                                  itsTaqManParameters.getMaxLengthUR(), 
                                  itsTaqManParameters.getMaxLengthDefault());
      itsMaxProbeLenTxtFld.setColumns(MAX_DIGITES);
      itsMaxProbeLenTxtFld.validateOnFocusLost(true);

      itsMinPrimerLenTxtFld = new IntegerField(itsTaqManPrimerParameters.getMinLength(), 
                                   itsTaqManPrimerParameters.getMinLengthLR(), 
                                   itsTaqManPrimerParameters.getMinLengthUR(), 
                                   itsTaqManPrimerParameters.getMinLengthDefault());
      itsMinPrimerLenTxtFld.setColumns(MAX_DIGITES);
      itsMinPrimerLenTxtFld.validateOnFocusLost(true);

      itsMaxPrimerLenTxtFld = new IntegerField(itsTaqManPrimerParameters.getMaxLength(), 
                                   itsTaqManPrimerParameters.getMaxLengthLR(), 
                                   itsTaqManPrimerParameters.getMaxLengthUR(), 
                                   itsTaqManPrimerParameters.getMaxLengthDefault());
      itsMaxPrimerLenTxtFld.setColumns(MAX_DIGITES);
      itsMaxPrimerLenTxtFld.validateOnFocusLost(true);

      itsPrimerTargetTmTxtFld = new FloatField(itsTaqManPrimerParameters.getIdealTm(), 
                                         itsTaqManPrimerParameters.getIdealTmLR(), 
                                         itsTaqManPrimerParameters.getIdealTmUR(), 
                                         itsTaqManPrimerParameters.getIdealTmDefault(),
                                         MAX_DIGITES);
      itsPrimerTargetTmTxtFld.setColumns(MAX_DIGITES);
      itsPrimerTargetTmTxtFld.validateOnFocusLost(true);

      itsPrimerTmToleranceTxtFld = new FloatField(itsTaqManPrimerParameters.getTmTolerance(), 
                                         itsTaqManPrimerParameters.getTmToleranceLR(), 
                                         itsTaqManPrimerParameters.getTmToleranceUR(), 
                                         itsTaqManPrimerParameters.getTmToleranceDefault(),
                                         MAX_DIGITES);
      itsPrimerTmToleranceTxtFld.setColumns(MAX_DIGITES);
      itsPrimerTmToleranceTxtFld.validateOnFocusLost(true);

      // Holds TqPrmTmDiff, the probe's Tm offset from the primer Tm, not an absolute Tm; setValues
      // adds the primer target to it.
      itsTaqManTargetTmTxtFld = new FloatField(itsTaqManParameters.getTqPrmTmDiff(),
                                  itsTaqManParameters.getTqPrmTmDiffLR(), 
                                  itsTaqManParameters.getTqPrmTmDiffUR(), 
                                  itsTaqManParameters.getTqPrmTmDiffDefault(),
                                         MAX_DIGITES);

      itsTaqManTargetTmTxtFld.setColumns(MAX_DIGITES);
      itsTaqManTargetTmTxtFld.validateOnFocusLost(true);
   
      // Holds the probe's tolerance offset; setValues adds the primer tolerance to it to give the
      // probe's overall Tm tolerance.
      itsTaqManTmToleranceTxtFld = new FloatField(itsTaqManParameters.getTqPrmTmDiffTol(),  
                                      itsTaqManParameters.getTqPrmTmDiffTolLR(), 
                                      itsTaqManParameters.getTqPrmTmDiffTolUR(), 
                                      itsTaqManParameters.getTqPrmTmDiffTolDefault(),
                                         MAX_DIGITES);
      itsTaqManTmToleranceTxtFld.setColumns(MAX_DIGITES);
      itsTaqManTmToleranceTxtFld.validateOnFocusLost(true);

      itsMinProductTxtFld = new IntegerField(itsTaqManPrimerParameters.getMinProductLen(), 
                                       itsTaqManPrimerParameters.getMinProductLenLR(), 
                                       itsTaqManPrimerParameters.getMinProductLenUR(), 
                                       itsTaqManPrimerParameters.getMinProductLenDefault());
      itsMinProductTxtFld.setColumns(MAX_DIGITES);
      itsMinProductTxtFld.validateOnFocusLost(true);

      itsMaxProductTxtFld = new IntegerField(itsTaqManPrimerParameters.getMaxProductLen(), 
                                       itsTaqManPrimerParameters.getMaxProductLenLR(), 
                                       itsTaqManPrimerParameters.getMaxProductLenUR(), 
                                       itsTaqManPrimerParameters.getMaxProductLenDefault());
      itsMaxProductTxtFld.setColumns(MAX_DIGITES);
      itsMaxProductTxtFld.validateOnFocusLost(true);

      // The number-of-probes field reads and writes the alternate oligo count.
      itsProbeNoTxtFld   = new IntegerField(itsTaqManParameters.getAlternateOligoCount(),
                                      itsTaqManParameters.getAltOligoCountLR(), 
                                      itsTaqManParameters.getAltOligoCountUR(), 
                                      itsTaqManParameters.getAltOligoCountDefault());
      itsProbeNoTxtFld.setColumns(MAX_DIGITES);
      itsProbeNoTxtFld.validateOnFocusLost(true);
   
    } catch(Exception e) {
      e.printStackTrace();
    }

    // Created and disabled or enabled here, but shown only inside AdvanceDlg's common panel, which
    // also reads and writes it.
    itsGCChkBox = new JCheckBox(MenuBundle.getValue("GC_CHK_BOX"));
    itsGCChkBox.setMnemonic(KeyEvent.VK_T);
    itsGCChkBox.setSelected(itsTaqManParameters.isGCCheck());

    itsMultiplexChkBox = new JCheckBox(MenuBundle.getValue("MULTIPLEXING_CHKBOX_LBL"));
    itsMultiplexChkBox.setMnemonic(KeyEvent.VK_U);

    // Multiplexing is offered only with two or more sequences that share one status: two
    // "Selected" sequences enable it, a mixed pair or a single sequence disables it.
    if((!isSeqTypeSel && !isSeqTypeNonSel28) || (itsSelSeqCount <= 1)) 
      itsMultiplexChkBox.setEnabled(false);
    else 
      itsMultiplexChkBox.setEnabled(true);

    // The saved multiplex choice is shown even when the box is disabled; setValues then leaves the
    // stored value unchanged.
    itsMultiplexChkBox.setSelected(itsTaqManParameters.isMultiplexing());

    itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
    itsAvoidCHomologyChkBox.setMnemonic(KeyEvent.VK_O);

    // The avoid boxes are enabled only when itsSnpStatus is zero; their saved selection is still
    // displayed.
    itsAvoidCHomologyChkBox.setEnabled(isCHomologySearchedOnSeq);
    itsAvoidCHomologyChkBox.setSelected(itsTaqManPrimerParameters.isAvoidCHomology());

    itsAvoidTempStructChkBox = new JCheckBox(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"));
    itsAvoidTempStructChkBox.setMnemonic(KeyEvent.VK_A);
    itsAvoidTempStructChkBox.setEnabled(isTemplateSearchedOnSeq);
    // The listener is attached before setSelected, so a saved true selection fires
    // itemStateChanged right away and loads the caller's ranges into the range fields.
    itsAvoidTempStructChkBox.addItemListener(new TaqmanItemListener());
    itsAvoidTempStructChkBox.setSelected(itsTaqManPrimerParameters.isAvoidTemplateStruct());

    itsOutputSensePRBtn     = new JRadioButton(MenuBundle.getValue("OUTPUT_SENSE_TQ"));
    itsOutputSensePRBtn.setMnemonic(KeyEvent.VK_S);

    itsOutputAntisensePRBtn = new JRadioButton(MenuBundle.getValue("OUTPUT_ANTISENSE_TQ"));
    itsOutputAntisensePRBtn.setMnemonic(KeyEvent.VK_I);

    // The group makes sense and antisense exclusive, so selecting one clears the other.
    ButtonGroup bg = new ButtonGroup();
    bg.add(itsOutputSensePRBtn);
    bg.add(itsOutputAntisensePRBtn);

    itsOutputSensePRBtn.setSelected(itsTaqManParameters.isOutputSenseProbe());
    itsOutputAntisensePRBtn.setSelected(itsTaqManParameters.isOutputAntiSenseProbe());

    // Needs the radio buttons and itsGCChkBox to exist already, because it enables or disables
    // them.
    setSenseStatus(itsSnpStatus);
   
    // Keeps Enter on the Search button even while Advanced or Default has focus.
    itsAdvanceBtn.setDefaultCapable(false); 
    itsDefaultBtn.setDefaultCapable(false);

    char[] ignoreChar = {'H','D'};
    int[] ignoreEvent = {KeyEvent.VK_ESCAPE};

    itsTKFldFocusManager.setIgnoreChars(ignoreChar);
    itsTKFldFocusManager.setIgnoreKeyEvents(ignoreEvent); 
  
    TKFldMouseListener helpBtnListener = new TKFldMouseListener();
    itsHelpBtn.addMouseListener(helpBtnListener);
    itsDefaultBtn.addMouseListener(helpBtnListener);
   
    /*Creates Advance dialog*/
    itsAdvanceDlg = new AdvanceDlg(this, itsTaqManSearchParameters, this);    
  }
 
  /**
   * Puts the probe-count row above the sense and antisense choices inside a titled box, stacked
   * with VerticalFlowLayout.
   */
  private JPanel outputOptionsPanel() {
    JLabel probeNoLabel = new JLabel(MenuBundle.getValue("NO_OF_TAQMANS")); 
    probeNoLabel.setDisplayedMnemonic(KeyEvent.VK_N); 
    probeNoLabel.setLabelFor(itsProbeNoTxtFld);
   
    JPanel probePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    probePanel.add(probeNoLabel);
    probePanel.add(itsProbeNoTxtFld);

    JPanel radioPanel = new JPanel();
    radioPanel.setLayout(new BoxLayout(radioPanel, BoxLayout.Y_AXIS)); 
    radioPanel.add(itsOutputSensePRBtn);
    radioPanel.add(itsOutputAntisensePRBtn); 
  
    JPanel optionPanel = new JPanel();
    optionPanel.setLayout(new VerticalFlowLayout()); 
       
    optionPanel.add(probePanel);
    optionPanel.add(radioPanel);
    optionPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("OUTPUT_BORDER_TITLE")));
  
    return optionPanel;
  } 

  /**
   * Takes no arguments, so it is separate from Container.setLayout(LayoutManager); the parameter
   * panel and the range table stack at the top, the output options fill the centre, and the
   * buttons sit at the bottom.
   */
  public void setLayout() {
    JPanel topPanel = new JPanel(); 

    topPanel.setLayout(new BoxLayout(topPanel,BoxLayout.Y_AXIS));
    topPanel.add(probeParamPanel());
    topPanel.add(seqLengthPanel()); 
    
    getContentPane().add(topPanel, BorderLayout.NORTH); 
   
    getContentPane().add(outputOptionsPanel(), BorderLayout.CENTER);
    getContentPane().add(btnPanel(), BorderLayout.SOUTH); 
  }
 
  /**
   * Returns the wrapper loaded at construction until a successful search replaces it in
   * writeTaqManSearchParam.
   */
  public Object getParameters() {
    return itsTaqManSearchParameters;
  } 

  private boolean setValues() {    
    try {   
      // Only the focused field is checked here; an invalid value in any field reached later makes
      // its getValue throw, which the catch turns into false.
      boolean isOk = checkBounds();
      if (!isOk) {
        return isOk;
      }
      
      // Min and max are stored as entered and then swapped if reversed: probe lengths of 30 and 20
      // are saved as minimum 20 and maximum 30.
      int from = itsMinProbeLenTxtFld.getValue();
      int to   = itsMaxProbeLenTxtFld.getValue();
      itsTaqManParameters.setMinLength(from);
      itsTaqManParameters.setMaxLength(to);
      if(from > to) {
        itsTaqManParameters.setMinLength(to);
        itsTaqManParameters.setMaxLength(from);
      }

      from = itsMinPrimerLenTxtFld.getValue();
      to   = itsMaxPrimerLenTxtFld.getValue();
      itsTaqManPrimerParameters.setMinLength(from);
      itsTaqManPrimerParameters.setMaxLength(to);
      if(from > to) {
        itsTaqManPrimerParameters.setMinLength(to);
        itsTaqManPrimerParameters.setMaxLength(from);
      }

      // The probe's ideal Tm is the primer target plus the offset: a primer target of 60 and an
      // offset of 8 give 68. The tolerance is summed the same way, so 1 plus 2 gives 3.
      itsTaqManParameters.setTqPrmTmDiff(itsTaqManTargetTmTxtFld.getValue());
      itsTaqManParameters.setIdealTm(itsPrimerTargetTmTxtFld.getValue()+
                                     itsTaqManTargetTmTxtFld.getValue());
      itsTaqManParameters.setTqPrmTmDiffTol(itsTaqManTmToleranceTxtFld.getValue());
      itsTaqManParameters.setTmTolerance(itsTaqManTmToleranceTxtFld.getValue()+
                                         itsPrimerTmToleranceTxtFld.getValue());

      itsTaqManParameters.setOutputSenseProbe(itsOutputSensePRBtn.isSelected());
      itsTaqManParameters.setOutputAntiSenseProbe(itsOutputAntisensePRBtn.isSelected());

      // With the box disabled the saved multiplex value is kept as it was.
      if(itsMultiplexChkBox.isEnabled())
        itsTaqManParameters.setMultiplex(itsMultiplexChkBox.isSelected());

      itsTaqManParameters.setAlternateOligoCount(itsProbeNoTxtFld.getValue()); 
      // These primer settings are forced on every search whatever the user entered: Tm
      // optimisation on, whole-sequence mode off, and a fixed search location of 5.
      itsTaqManPrimerParameters.setOptimizeTm(true);
      itsTaqManPrimerParameters.setEntireSeq(false);
      itsTaqManPrimerParameters.setIdealTm(itsPrimerTargetTmTxtFld.getValue());  
      itsTaqManPrimerParameters.setTmTolerance(itsPrimerTmToleranceTxtFld.getValue());

      from = itsMinProductTxtFld.getValue();
      to   = itsMaxProductTxtFld.getValue();
      itsTaqManPrimerParameters.setMinProductLen(from);
      itsTaqManPrimerParameters.setMaxProductLen(to);
      // Product bounds are swapped like the lengths, so entering 300 and 100 saves 100 to 300,
      // which the checks in actions then use.
      if(from > to) {
        itsTaqManPrimerParameters.setMinProductLen(to);
        itsTaqManPrimerParameters.setMaxProductLen(from);
      }
 
      itsTaqManPrimerParameters.setSearchLocation(5);
      
      // The avoid flags are copied only from enabled boxes; when the boxes are disabled, the false
      // values set by the constructor stay.
      if(itsAvoidCHomologyChkBox.isEnabled())
        itsTaqManPrimerParameters.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());

      if(itsAvoidTempStructChkBox.isEnabled())
        itsTaqManPrimerParameters.setAvoidTemplateStruct(itsAvoidTempStructChkBox.isSelected());  

      // Multiplexing is recorded on the TaqMan parameters only, and the avoid options on the
      // primer parameters only, so the other copy of each flag is cleared.
      itsTaqManPrimerParameters.setMultiplex(false);
      itsTaqManParameters.setAvoidCHomology(false);
      itsTaqManParameters.setAvoidTemplateStruct(false); 
        
      int[] fromRange = new int[itsSeqLenFromFldArr.length]; 
      int[] toRange   = new int[itsSeqLenFromFldArr.length]; 
 
      for(int i = 0; i < itsSeqLenFromFldArr.length; i++) {
        fromRange[i] = itsSeqLenFromFldArr[i].getValue(); 
        toRange[i]   = itsSeqLenToFldArr[i].getValue();
        // A reversed range is swapped, so From 500 and To 100 becomes 100 to 500.
        if (toRange[i] < fromRange[i]) {
          int tmp    = toRange[i];
          toRange[i] = fromRange[i];
          fromRange[i] = tmp;
        }
      
        int maxLimit = Integer.parseInt(MSGBundle.getValue("MAX_SUPPORTED_RANGE"));
        // A spread equal to or greater than the cap is rejected and focus moves to that row's To
        // field; any settings written above stay in the parameter objects.
        if((toRange[i] - fromRange[i]) >= maxLimit) {
          JOptionPane.showMessageDialog(getParent(), 
                                        MSGBundle.getValue("SEQ_LENGTH_RANGE_DIFF")+" "+
                                        maxLimit+".",
                                        MSGBundle.getValue("INVALID_RANGE"),
                                        JOptionPane.OK_OPTION
                                       );

          itsSeqLenToFldArr[i].grabFocus();
          return false;
        }
      }

      // The start and end arrays are stored only after every row passes, so a rejected row never
      // leaves partial range arrays.
      itsTaqManParameters.setStartRange(fromRange);
      itsTaqManParameters.setEndRange(toRange);
    } catch (TKOutOfRangeException e) {
      e.printStackTrace();
      return false;
    }

    return true;
  }
 
  /**
   * Resets the fields only; the parameter objects change on the next successful Search. The GC
   * checkbox is reset by AdvanceDlg's own defaultValues, not here.
   */
  private void defaultValues() {
    try {      
      itsMinProbeLenTxtFld.setValue(itsMinProbeLenTxtFld.getDefaultValue());
      itsMaxProbeLenTxtFld.setValue(itsMaxProbeLenTxtFld.getDefaultValue());
      itsMinPrimerLenTxtFld.setValue(itsMinPrimerLenTxtFld.getDefaultValue());
      itsMaxPrimerLenTxtFld.setValue(itsMaxPrimerLenTxtFld.getDefaultValue());
      itsTaqManTargetTmTxtFld.setValue(itsTaqManTargetTmTxtFld.getDefaultValue());
      itsTaqManTmToleranceTxtFld.setValue(itsTaqManTmToleranceTxtFld.getDefaultValue());
      itsPrimerTargetTmTxtFld.setValue(itsPrimerTargetTmTxtFld.getDefaultValue());
      itsPrimerTmToleranceTxtFld.setValue(itsPrimerTmToleranceTxtFld.getDefaultValue());
      itsMinProductTxtFld.setValue(itsMinProductTxtFld.getDefaultValue());
      itsMaxProductTxtFld.setValue(itsMaxProductTxtFld.getDefaultValue());

      // The radio buttons change only when enabled, so when itsSnpStatus is zero the displayed
      // choice stays as loaded.
      if(itsOutputSensePRBtn.isEnabled())
        itsOutputSensePRBtn.setSelected(true);

      if(itsOutputAntisensePRBtn.isEnabled())
        itsOutputAntisensePRBtn.setSelected(false);
    
      itsProbeNoTxtFld.setValue(itsProbeNoTxtFld.getDefaultValue());
      List selSeqL  = itsSelSeqList;
      // Uses the list size, which matches the length of the range arrays built in
      // initializeComponents.
      for(int i = 0; i < selSeqL.size(); i++) {
         itsSeqLenFromFldArr[i].setValue(itsSeqLenFromFldArr[i].getDefaultValue());
         itsSeqLenToFldArr[i].setValue(itsSeqLenToFldArr[i].getDefaultValue());
      }

      if(itsMultiplexChkBox.isEnabled())
        itsMultiplexChkBox.setSelected(true);

      if(itsAvoidCHomologyChkBox.isEnabled())
        itsAvoidCHomologyChkBox.setSelected(true);

      // Done last: if this selection changes the box, TaqmanItemListener fires and may overwrite
      // the defaults just set in the range fields with the caller's ranges.
      if(itsAvoidTempStructChkBox.isEnabled())
        itsAvoidTempStructChkBox.setSelected(true);

    } catch (TKOutOfRangeException e) {
      e.printStackTrace();
    }
  }
 
  /**
   * Always returns "A", whatever the dialog state.
   */
  public String getSearchType() {
    String type = "";
    type = "A";

    return type;
  }

  private void setSenseStatus(int senseStatus) {
    // Status zero disables both output radio buttons and the GC checkbox; any other value enables
    // all three.
    switch(senseStatus) {
    case 0:    
      itsOutputAntisensePRBtn.setEnabled(false);
      itsOutputSensePRBtn.setEnabled(false);
      itsGCChkBox.setEnabled(false);
      break;
    default:
      itsOutputAntisensePRBtn.setEnabled(true);
      itsOutputSensePRBtn.setEnabled(true);
      itsGCChkBox.setEnabled(true); 
    }
  }
 
  private void writeTaqManSearchParam() { 
    try {
      // A new wrapper is made around the current sub-objects, so AdvanceDlg, which kept references
      // to the sub-objects, keeps editing the same data.
      itsTaqManSearchParameters  = new TaqManSearchParameters();

      itsTaqManSearchParameters.setTaqManParameters(itsTaqManParameters);
      itsTaqManSearchParameters.setTaqManPrimerParameters(itsTaqManPrimerParameters); 
     /**
      * The search parameters are serialized to the parameter file
      * in the data files folder under the working directory.
      */

      ObjectOutputStream objectOutputStream = null; 
      // The path is the working directory, then the data files folder, then the file name,
      // matching what readTaqManParam opens.
      String str = new StringBuffer().append(System.getProperty("user.dir")).
            append(System.getProperty("file.separator")).append(FileBundle.getValue("DATA_FILES_FOLDER")).
            append(System.getProperty("file.separator")).append(itsParamFileName).toString(); 

      objectOutputStream = new ObjectOutputStream(new FileOutputStream(str));
      objectOutputStream.writeObject(itsTaqManSearchParameters);
      objectOutputStream.close();
    } catch(java.io.IOException e) {
      e.printStackTrace();
    }
  }

  private TaqManSearchParameters readTaqManParam() {
    TaqManSearchParameters searchParams = null;
    try {
      ObjectInputStream is = null;
      String str = new StringBuffer().append(System.getProperty("user.dir")).
          append(System.getProperty("file.separator")).append(FileBundle.getValue("DATA_FILES_FOLDER")).
          append(System.getProperty("file.separator")).append(itsParamFileName).toString(); 
      is = new ObjectInputStream(new FileInputStream(str));
      // Any failure, such as a missing file, unreadable data or a failed cast, is dropped silently
      // and leaves searchParams null.
      searchParams = (TaqManSearchParameters)is.readObject();
      is.close();
    } catch (Exception e) {
     
    }
    // When nothing could be loaded, a fresh parameter set is used with avoid-cross-homology turned
    // on in its TaqMan part.
    if( searchParams == null) {
      searchParams = new TaqManSearchParameters();
       ((OligoParameters) searchParams. getTaqManParameters()).setAvoidCHomology(true);
    }
    return searchParams;
  }
   
  /**
   * When avoidTempStruct is true the range fields are disabled and filled from the caller's
   * arrays; when it is false they are enabled again and keep whatever values they hold.
   */
  private void setRangeTextFldsValues(boolean avoidTempStruct) {
    try {
      for (int idx = 0; idx < itsSelSeqCount; idx++) {
        itsSeqLenFromFldArr[idx].setEnabled(!avoidTempStruct);
        itsSeqLenToFldArr[idx].setEnabled(!avoidTempStruct);
      }
      
      if (avoidTempStruct) {
        for (int idx1 = 0; idx1 < itsSelSeqCount; idx1++) {
          int lFrom = itsSeqLenFromArr[idx1];
          int lTo   = itsSeqLenToArr[idx1];
          // A -1 in the caller's arrays leaves that field's current value in place; the arrays
          // must have at least itsSelSeqCount entries.
          if (lFrom != -1) {
            itsSeqLenFromFldArr[idx1].setValue(lFrom);
          }
          if (lTo != -1) {
            itsSeqLenToFldArr[idx1].setValue(lTo);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }    
  } 
   
  /**
   * Hands the primer minimum-length field to the base dialog as its initiator component.
   */
  protected Component getIntiatorComponent() {    
    return itsMinPrimerLenTxtFld;
  }
     
  private class TaqmanItemListener implements ItemListener {
    public void itemStateChanged(ItemEvent e) {
      // The checkbox is matched by its label text, so this reacts only to the avoid-template box;
      // a disabled box counts as not selected.
      if (e.getSource() instanceof JCheckBox) {
        JCheckBox chkBox = (JCheckBox)e.getSource();
        if (chkBox.getText().equals(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"))) {
          setRangeTextFldsValues((chkBox.isEnabled() && chkBox.isSelected()));
        }
      }
    }
  }
  
  /**
   * Static, so it reaches the outer dialog only through the owner reference, which it uses for the
   * GC checkbox and the help file names. Its fields edit the TaqMan and primer objects taken from
   * the search parameters it was given.
   */
  static class AdvanceDlg extends AbstractAdvDlg {
    private final int               MAX_DIGITES                  = 6;
    
    private JLabel                  itsGCClampLbl;
    private JLabel                  itsMaxDGLbl;
    private JLabel                  itsKCalLbl;
 
    FloatField                      itsHairpinMaxDGlimTextFld;
    private FloatField              itsSelfDimer3EndDGlimTextFld;
    private IntegerField            itsMaxRunLenTextFld;
    private FloatField              itsMultiplexingMaxDGLimTextFld;
    private FloatField              itsMax3EndDGLimTextFld;
    private IntegerField            itsMinGCClampTextFld;
    private IntegerField            itsMaxAmpliconNTextFld;
    private FloatField              itsMaxTmMismatchTextFld;
    private FloatField              itsCrossDimerInternalTextFld;
    private IntegerField            itsProbeNoTxtFld;
    private IntegerField            itsMaxPrimerTaqManDistTxtFld;
 
    private JButton                 itsDefaultBtn;
    private TaqManPrimerParams      itsTaqManPrimerParameters;
    private TaqManParameters        itsTaqManParameters;
    private final TaqManSearchDlg   owner;

    public AdvanceDlg(TaqManSearchDlg aThis, TaqManSearchParameters tmSearchParams, TaqManSearchDlg parent) {
      // Its parent frame is the outer dialog's parent cast to JFrame, so that parent has to be a
      // JFrame or the cast throws.
      super(parent, MSGBundle.getValue("ADV_SEARCH_TITLE"));
      owner = aThis;
      itsTaqManParameters          = tmSearchParams.getTaqManParameters();
      itsTaqManPrimerParameters    = tmSearchParams.getTaqManPrimerParameters();
      itsParentFrame               = (JFrame)parent.getParent();
      try {
        // The base components must exist before init, because init resizes the inherited OK,
        // Cancel and Help buttons; a BadRangeException is printed and the dialog is left partly
        // built.
        super.initializeComponents();
        init();
        addWindowListener(new WindowAdapter() {
          public void windowClosing(WindowEvent e) {
            AdvanceDlg.super.closeDialog();
          }
        });
      } catch (com.braderen.toolkit300.utility.BadRangeException e) {
        e.printStackTrace();
      }
    } 

    /**
     * Builds each field from a stored value, its LR and UR values and its default; all come from
     * the primer parameters except the multiplex energy limit and the maximum primer-to-probe
     * distance, which come from the TaqMan parameters.
     */
    private void init() throws com.braderen.toolkit300.utility.BadRangeException {
      try {
        TKFldMouseListener helpListener = new TKFldMouseListener(); 
        itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
        itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
        itsDefaultBtn.addActionListener(this.itsBtnListener);
        itsDefaultBtn.addMouseListener(helpListener);

        itsCancelBtn.addMouseListener(helpListener);

        itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
        itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

        itsOkBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        itsOkBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

        itsHairpinMaxDGlimTextFld = new FloatField(itsTaqManPrimerParameters.getHairpinInternalDG(),
                                            itsTaqManPrimerParameters.getHPDGIntrLR(),
                                            itsTaqManPrimerParameters.getHPDGIntrUR(),
                                            itsTaqManPrimerParameters.getHPDGIntrDefault(), MAX_DIGITES);
        itsHairpinMaxDGlimTextFld.setColumns(MAX_DIGITES);
        itsHairpinMaxDGlimTextFld.validateOnFocusLost(true);

        itsSelfDimer3EndDGlimTextFld = new FloatField(itsTaqManPrimerParameters.getSelfDimerInternalDG(),
                                            itsTaqManPrimerParameters.getDimerDGIntrLR(),
                                            itsTaqManPrimerParameters.getDimerDGIntrUR(),
                                            itsTaqManPrimerParameters.getDimerDGIntrDefault(), MAX_DIGITES);
        itsSelfDimer3EndDGlimTextFld.setColumns(MAX_DIGITES);
        itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);

        itsMaxRunLenTextFld = new IntegerField(itsTaqManPrimerParameters.getMaxRunLen(),
                                             itsTaqManPrimerParameters.getMaxRunLenLR(),
                                             itsTaqManPrimerParameters.getMaxRunLenUR(),
                                             itsTaqManPrimerParameters.getMaxRunLenDefault());
        itsMaxRunLenTextFld.setColumns(MAX_DIGITES);
        itsMaxRunLenTextFld.validateOnFocusLost(true);
    
        itsMultiplexingMaxDGLimTextFld = new FloatField(itsTaqManParameters.getMultiplexDGlimit(),
                                            itsTaqManParameters.getMultiplexDgLR(),
                                            itsTaqManParameters.getMultiplexDgUR(),
                                            itsTaqManParameters.getMultiplexDgDefault(), MAX_DIGITES);
        itsMultiplexingMaxDGLimTextFld.setColumns(MAX_DIGITES);
        itsMultiplexingMaxDGLimTextFld.validateOnFocusLost(true);

        itsMaxPrimerTaqManDistTxtFld = new IntegerField(itsTaqManParameters.getMaxPriTqDiff(),
                                             itsTaqManParameters.getMaxPriTqDiffLR(),
                                             itsTaqManParameters.getMaxPriTqDiffUR(),
                                             itsTaqManParameters.getMaxPriTqDiffDefault());
        itsMaxPrimerTaqManDistTxtFld.setColumns(MAX_DIGITES);
        itsMaxPrimerTaqManDistTxtFld.validateOnFocusLost(true);
    
        itsMax3EndDGLimTextFld = new FloatField(itsTaqManPrimerParameters.get3EndDGlimit(),
                                         itsTaqManPrimerParameters.get3EndDGlimitLR(),  
                                         itsTaqManPrimerParameters.get3EndDGlimitUR(),  
                                         itsTaqManPrimerParameters.get3EndDGlimitDefault(), MAX_DIGITES); 
        itsMax3EndDGLimTextFld.setColumns(MAX_DIGITES);
        itsMax3EndDGLimTextFld.validateOnFocusLost(true);

        itsMinGCClampTextFld = new IntegerField(itsTaqManPrimerParameters.getMinGCClamp(),
                                         itsTaqManPrimerParameters.getMinGCClampLR(),
                                         itsTaqManPrimerParameters.getMinGCClampUR(),
                                         itsTaqManPrimerParameters.getMinGCClampDefault());
        itsMinGCClampTextFld.setColumns(MAX_DIGITES);
        itsMinGCClampTextFld.validateOnFocusLost(true);

        itsMaxAmpliconNTextFld = new IntegerField(itsTaqManPrimerParameters.getMaxAmpliconN(),
                                          itsTaqManPrimerParameters.getMaxAmpliconNLR(),
                                          itsTaqManPrimerParameters.getMaxAmpliconNUR(),
                                          itsTaqManPrimerParameters.getMaxAmpliconNDefault());
        itsMaxAmpliconNTextFld.setColumns(MAX_DIGITES);
        itsMaxAmpliconNTextFld.validateOnFocusLost(true);

        itsMaxTmMismatchTextFld = new FloatField(itsTaqManPrimerParameters.getMaxTmMismatch(), 
                                          itsTaqManPrimerParameters.getMaxTmMismatchLR(), 
                                          itsTaqManPrimerParameters.getMaxTmMismatchUR(), 
                                          itsTaqManPrimerParameters.getMaxTmMismatchDefault(), MAX_DIGITES); 
        itsMaxTmMismatchTextFld.setColumns(MAX_DIGITES);
        itsMaxTmMismatchTextFld.validateOnFocusLost(true);

        itsCrossDimerInternalTextFld = new FloatField(itsTaqManPrimerParameters.getCrossDimerInternalDG(),
                                          itsTaqManPrimerParameters.getCrossDimerInternalDGLR(),
                                          itsTaqManPrimerParameters.getCrossDimerInternalDGUR(),
                                          itsTaqManPrimerParameters.getCrossDimerInternalDGDefault(), MAX_DIGITES);
        itsCrossDimerInternalTextFld.setColumns(MAX_DIGITES);
        itsCrossDimerInternalTextFld.validateOnFocusLost(true);

        // itsGCClampLbl must exist before commonParamPanel runs, because the run-length label
        // copies its sizes.
        itsGCClampLbl = new JLabel(MenuBundle.getValue("MIN_GCCLAMP_LBL")+" ");
        itsGCClampLbl.setDisplayedMnemonic(KeyEvent.VK_G);
        itsGCClampLbl.setLabelFor(itsMinGCClampTextFld);

        itsMaxDGLbl = new JLabel(MenuBundle.getValue("MULTIPLEXING_LBL"));
        itsMaxDGLbl.setDisplayedMnemonic(KeyEvent.VK_X);
        itsMaxDGLbl.setLabelFor(itsMultiplexingMaxDGLimTextFld);

        itsKCalLbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));

        itsDefaultBtn.setDefaultCapable(false);
      } catch (TKOutOfRangeException e) {
        e.printStackTrace();
      }
    }
    
    /**
     * Label widths follow the outer GC checkbox's preferred size, so the label columns line up
     * across the three panels.
     */
    private void setLblSize(JLabel lbl) {
      lbl.setPreferredSize(owner.itsGCChkBox.getPreferredSize());
    }
    
    protected void setLayout() {
      getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
      // showDlg calls this on every opening; removing the old panels first stops a second copy of
      // the layout from stacking up.
      getContentPane().removeAll();
      getContentPane().add(commonParamPanel());
      getContentPane().add(advancePanel());
      getContentPane().add(advancePairPanel());
      getContentPane().add(btnPanel());
    }
    
    public int showDlg() {
      try {
        // The fields are refreshed from the shared parameter objects, so edits dropped by Cancel,
        // or values changed elsewhere, show correctly. A failure is printed and the dialog still
        // opens.
        fetchValues();
      } catch (Exception e) {
        e.printStackTrace();
      }
      setLayout();
      pack();
      // The mnemonic helper runs only when PApplication.itsOS equals 2.
      if (PApplication.itsOS == 2) {
        SequenceUtil.setDialogMnemonics(this);
      }    
      setVisible(true);
      // Returns whatever itsOption holds when setVisible returns; OK sets it to 0 in actions.
      return itsOption;
    }
    
    /**
     * Six label rows face six entry rows; the last entry row is a blank label so the borrowed GC
     * checkbox keeps its own row.
     */
    private JPanel commonParamPanel() {
      JLabel internalHairpin = new JLabel(MenuBundle.getValue("INT_HAIRPIN_LBL"));
      internalHairpin.setDisplayedMnemonic(KeyEvent.VK_N);
      internalHairpin.setLabelFor(itsHairpinMaxDGlimTextFld);

      JLabel selfDimer = new JLabel(MenuBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
      selfDimer.setDisplayedMnemonic(KeyEvent.VK_S);
      selfDimer.setLabelFor(itsSelfDimer3EndDGlimTextFld);

      JLabel maxRunLabel = new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
      maxRunLabel.setSize(itsGCClampLbl.getSize());
      maxRunLabel.setPreferredSize(itsGCClampLbl.getPreferredSize());
      maxRunLabel.setMinimumSize(itsGCClampLbl.getMinimumSize());
      maxRunLabel.setDisplayedMnemonic(KeyEvent.VK_R);
      maxRunLabel.setLabelFor(itsMaxRunLenTextFld);

      JLabel minPrimerProbeDistLbl = new JLabel(TaqManBundle.getValue("MAX_PRIMER_PROBE_DIST_LBL"));
      minPrimerProbeDistLbl.setDisplayedMnemonic(KeyEvent.VK_M);
      minPrimerProbeDistLbl.setLabelFor(itsMaxPrimerTaqManDistTxtFld);

      JPanel labelPanel = new JPanel(new GridLayout(0, 1));
      labelPanel.add(internalHairpin);
      labelPanel.add(selfDimer);
      labelPanel.add(maxRunLabel);
      labelPanel.add(itsMaxDGLbl);
      labelPanel.add(minPrimerProbeDistLbl);
      // The outer dialog's GC checkbox is placed in this panel, so it appears only in the advanced
      // dialog.
      labelPanel.add(owner.itsGCChkBox);

      JPanel hairpinPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      hairpinPanel.add(itsHairpinMaxDGlimTextFld);
      hairpinPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

      JPanel selfDimerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      selfDimerPanel.add(itsSelfDimer3EndDGlimTextFld);
      selfDimerPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

      JPanel maxRunPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      maxRunPanel.add(itsMaxRunLenTextFld);
      maxRunPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));

      JPanel multiplexPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      multiplexPanel.add(itsMultiplexingMaxDGLimTextFld);
      multiplexPanel.add(itsKCalLbl);
      
      JPanel minPriProbeDistPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
      minPriProbeDistPnl.add(itsMaxPrimerTaqManDistTxtFld);
      minPriProbeDistPnl.add(new JLabel(""));

      JPanel entryFieldPanel = new JPanel(new GridLayout(0, 1));

      entryFieldPanel.add(hairpinPanel);
      entryFieldPanel.add(selfDimerPanel);
      entryFieldPanel.add(maxRunPanel);
      entryFieldPanel.add(multiplexPanel);
      entryFieldPanel.add(minPriProbeDistPnl);
      entryFieldPanel.add(new JLabel());

      JPanel advPrimerPanel = new JPanel();
      advPrimerPanel.setLayout(new BoxLayout(advPrimerPanel, BoxLayout.X_AXIS));
      advPrimerPanel.add(labelPanel);
      advPrimerPanel.add(entryFieldPanel);

      advPrimerPanel.setBorder(BorderFactory.createTitledBorder("Advanced design parameters"));

      return advPrimerPanel;
    } 

    /**
     * Ambiguous-base count, Tm mismatch and cross-dimer energy are laid out with the same
     * label-column sizing as advancePanel.
     */
    private JPanel advancePairPanel() {
      JLabel maxAmplicon = new JLabel(MenuBundle.getValue("MAX_AMBIGUOUSBASES_LBL"));
      setLblSize(maxAmplicon);
      maxAmplicon.setDisplayedMnemonic(KeyEvent.VK_A);
      maxAmplicon.setLabelFor(itsMaxAmpliconNTextFld);

      JLabel maxPrimerTm = new JLabel(MenuBundle.getValue("MAX_PRIMERMISMATCH_LBL"));
      maxPrimerTm.setDisplayedMnemonic(KeyEvent.VK_P);
      maxPrimerTm.setLabelFor(itsMaxTmMismatchTextFld);

      JLabel maxCrossDist = new JLabel(MenuBundle.getValue("CROSS_DIMER_LBL"));
      maxCrossDist.setDisplayedMnemonic(KeyEvent.VK_C);
      maxCrossDist.setLabelFor(itsCrossDimerInternalTextFld);

      JPanel labelPanel = new JPanel(new GridLayout(0, 1));
      labelPanel.add(maxAmplicon);
      labelPanel.add(maxPrimerTm);
      labelPanel.add(maxCrossDist);
   
      JPanel maxAmpliconNPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      maxAmpliconNPanel.add(itsMaxAmpliconNTextFld);

      JPanel maxTmMMPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      maxTmMMPanel.add(itsMaxTmMismatchTextFld);
      maxTmMMPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));

      JPanel crossDimer = new JPanel(new FlowLayout(FlowLayout.LEFT));
      crossDimer.add(itsCrossDimerInternalTextFld);
      crossDimer.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

      JPanel entryFieldPanel = new JPanel(new GridLayout(0, 1));

      entryFieldPanel.add(maxAmpliconNPanel);
      entryFieldPanel.add(maxTmMMPanel);
      entryFieldPanel.add(crossDimer);

      JPanel advPrimerTmPanel = new JPanel();
      advPrimerTmPanel.setLayout(new BoxLayout(advPrimerTmPanel, BoxLayout.X_AXIS));
      advPrimerTmPanel.add(labelPanel);
      advPrimerTmPanel.add(entryFieldPanel);

      advPrimerTmPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ADV_PRIMERPAIR_PARAM_BORDER")));

      return advPrimerTmPanel;
    } 

    /**
     * The 3' end energy limit and the minimum GC clamp; the GC clamp label comes from init, so it
     * is shared with the run-length label's sizing.
     */
    private JPanel advancePanel() {
      JLabel end3    = new JLabel(MenuBundle.getValue("3END_LBL"));
      end3.setDisplayedMnemonic(KeyEvent.VK_E);
      end3.setLabelFor(itsMax3EndDGLimTextFld);
      setLblSize(end3);

      JPanel labelPanel = new JPanel(new GridLayout(0, 1));

      labelPanel.add(end3);
      labelPanel.add(itsGCClampLbl); 

      JPanel max3EndPrimerPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
  
      max3EndPrimerPnl.add(itsMax3EndDGLimTextFld);
      max3EndPrimerPnl.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

      JPanel minGCClampPirmerPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
    
      minGCClampPirmerPnl.add(itsMinGCClampTextFld);

      JPanel entryFieldPanel = new JPanel(new GridLayout(0, 1));

      entryFieldPanel.add(max3EndPrimerPnl);
      entryFieldPanel.add(minGCClampPirmerPnl);

      JPanel advPrimerPanel = new JPanel();
      advPrimerPanel.setLayout(new BoxLayout(advPrimerPanel, BoxLayout.X_AXIS));
      advPrimerPanel.add(labelPanel);
      advPrimerPanel.add(entryFieldPanel);

      advPrimerPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ADV_PRIMER_PARAM_BORDER")));

      return advPrimerPanel;
    } 

    private JPanel btnPanel() {
      JPanel panel = new JPanel();
      panel.setLayout(new BorderLayout());

      JPanel panel1 = new JPanel();
      panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));
      JPanel panel2 = new JPanel();
      panel2.add(itsDefaultBtn);
   
      panel1.add(itsOkBtn);
      panel1.add(Box.createRigidArea(new java.awt.Dimension(5, 5)));
      panel1.add(itsCancelBtn);
      panel1.add(Box.createRigidArea(new java.awt.Dimension(5, 5)));
      panel1.add(itsHelpBtn);
      panel1.add(Box.createRigidArea(new java.awt.Dimension(5, 5)));

      // OK is the default button, so Enter applies the values; the focus manager is set up here
      // because this panel is rebuilt on each opening.
      getRootPane().setDefaultButton(itsOkBtn);

      char[] ignoreChar = {'H','D'};
      int[] ignoreEvent = {KeyEvent.VK_ESCAPE};

      itsTKFldFocusManager.setIgnoreChars(ignoreChar);
      itsTKFldFocusManager.setIgnoreKeyEvents(ignoreEvent);

      TKFldMouseListener helpBtnListener = new TKFldMouseListener();
      itsHelpBtn.addMouseListener(helpBtnListener);
      itsDefaultBtn.addMouseListener(helpBtnListener);
   
      panel.add(panel2, BorderLayout.WEST);
      panel.add(panel1, BorderLayout.EAST);

      return panel;
    }

    protected void actions(ActionEvent ae) {
      if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
        // The dialog closes only when every value was read; otherwise it stays open with the
        // failing field's error printed.
        if (setValues()) {          
          itsOption = 0;
          dispose();
        }
      }
     
      if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
        try {
          // Uses the outer dialog's help file plus the advanced index, so this opens a different
          // place in the same help.
          itsHelpDialog = new HelpDialog(itsParentFrame, owner.itsHelpFileName, 
                                         owner.itsAdvHelpFileIndex);
          itsHelpDialog.showHelp();
        } catch (Exception excp) {
          excp.printStackTrace();
        }
      }

      if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
        defaultValues();
      }
    }
  
    /**
     * GC checking is switched on and every field reset; the parameter objects are untouched until
     * OK.
     */
    private void defaultValues() {
      try {
        owner.itsGCChkBox.setSelected(true);
        itsHairpinMaxDGlimTextFld.setValue(itsHairpinMaxDGlimTextFld.getDefaultValue());
        itsSelfDimer3EndDGlimTextFld.setValue(itsSelfDimer3EndDGlimTextFld.getDefaultValue());
        itsMaxRunLenTextFld.setValue(itsMaxRunLenTextFld.getDefaultValue());
        itsMultiplexingMaxDGLimTextFld.setValue(itsMultiplexingMaxDGLimTextFld.getDefaultValue());
        itsMax3EndDGLimTextFld.setValue(itsMax3EndDGLimTextFld.getDefaultValue());
        itsMinGCClampTextFld.setValue(itsMinGCClampTextFld.getDefaultValue());
        itsMaxAmpliconNTextFld.setValue(itsMaxAmpliconNTextFld.getDefaultValue());
        itsMaxTmMismatchTextFld.setValue(itsMaxTmMismatchTextFld.getDefaultValue());
        itsCrossDimerInternalTextFld.setValue(itsCrossDimerInternalTextFld.getDefaultValue());
        itsMaxPrimerTaqManDistTxtFld.setValue(itsMaxPrimerTaqManDistTxtFld.getDefaultValue());
      } catch (TKOutOfRangeException e) {
        e.printStackTrace();
      }
    }

    public boolean setValues() {
      try {
        // Same focused-field check as the outer checkBounds, but it returns at once; any other
        // invalid field throws from its getValue below and returns false.
        Component comp = getFocusOwner();
        if (comp instanceof PJTextField) {
          boolean isOk = ((PJTextField)comp).validateText();
          if (!isOk) {
            if (comp instanceof IntegerField) {
              ((IntegerField)comp).getValue();
            }
            if (comp instanceof FloatField) {
              ((FloatField)comp).getValue();
            }
            return isOk;
          }
        }
         
        itsTaqManParameters.setGCCheck(owner.itsGCChkBox.isSelected());
        // The single hairpin field sets both the internal and the 3' end hairpin limits, and the
        // self-dimer field does the same for its two limits, on both parameter objects.
        itsTaqManParameters.setHairpinInternalDG(itsHairpinMaxDGlimTextFld.getValue());
        itsTaqManParameters.setHairpin3EndDG(itsHairpinMaxDGlimTextFld.getValue());

        itsTaqManParameters.setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());
        itsTaqManParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
        itsTaqManParameters.setMaxRunLen(itsMaxRunLenTextFld.getValue());
    
        itsTaqManPrimerParameters.setHairpinInternalDG(itsHairpinMaxDGlimTextFld.getValue());
        itsTaqManPrimerParameters.setHairpin3EndDG(itsHairpinMaxDGlimTextFld.getValue());

        itsTaqManPrimerParameters.setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());
        itsTaqManPrimerParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
        itsTaqManPrimerParameters.setMaxRunLen(itsMaxRunLenTextFld.getValue());
   
        itsTaqManPrimerParameters.set3EndDGlimit(itsMax3EndDGLimTextFld.getValue());
        itsTaqManPrimerParameters.setMinGCClamp(itsMinGCClampTextFld.getValue());
        itsTaqManPrimerParameters.setMaxAmpliconN(itsMaxAmpliconNTextFld.getValue());
        itsTaqManPrimerParameters.setMaxTmMismatch(itsMaxTmMismatchTextFld.getValue()); 
        // The multiplex energy limit and the primer-to-probe distance go only to the TaqMan
        // parameters; everything else here goes to the primer parameters.
        itsTaqManParameters.setMultiplexDGlimit(itsMultiplexingMaxDGLimTextFld.getValue()); 
        // One cross-dimer field sets both the 3' end and the internal cross-dimer limits.
        itsTaqManPrimerParameters.setCrossDimer3EndDG(itsCrossDimerInternalTextFld.getValue());
        itsTaqManPrimerParameters.setCrossDimerInternalDG(itsCrossDimerInternalTextFld.getValue());

        itsTaqManParameters.setMaxPriTqDiff(itsMaxPrimerTaqManDistTxtFld.getValue());
      } catch(TKOutOfRangeException e) {
        e.printStackTrace();
        return false;
      }   
      return true;
    }

    /**
     * The opposite of setValues: the hairpin and self-dimer fields show the primer parameters'
     * internal values, which setValues writes to both limits.
     */
    private void fetchValues() {
      try {        
        owner.itsGCChkBox.setSelected(itsTaqManParameters.isGCCheck());
        itsHairpinMaxDGlimTextFld.setValue(itsTaqManPrimerParameters.getHairpinInternalDG());
        itsSelfDimer3EndDGlimTextFld.setValue(itsTaqManPrimerParameters.getSelfDimerInternalDG());
        itsMaxRunLenTextFld.setValue(itsTaqManPrimerParameters.getMaxRunLen());
        itsMultiplexingMaxDGLimTextFld.setValue(itsTaqManParameters.getMultiplexDGlimit());
        itsMax3EndDGLimTextFld.setValue(itsTaqManPrimerParameters.get3EndDGlimit());
        itsMinGCClampTextFld.setValue(itsTaqManPrimerParameters.getMinGCClamp());
        itsMaxAmpliconNTextFld.setValue(itsTaqManPrimerParameters.getMaxAmpliconN());
        itsMaxTmMismatchTextFld.setValue(itsTaqManPrimerParameters.getMaxTmMismatch());
        itsCrossDimerInternalTextFld.setValue(itsTaqManPrimerParameters.getCrossDimerInternalDG());

        itsMaxPrimerTaqManDistTxtFld.setValue(itsTaqManParameters.getMaxPriTqDiff());

      } catch(Exception e) {
        e.printStackTrace();
      }
    }
    
    /**
     * Hands the hairpin field to the base dialog as its initiator component.
     */
    protected Component getIntiatorComponent() {
      return itsHairpinMaxDGlimTextFld;
    }
  } 
}
