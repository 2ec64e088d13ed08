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
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

class AdvScorpionPrimerDlg extends AbstractAdvDlg
{
   private  final int MAX_DIGITES = 6;
   
   private FloatField itsHairpinMaxDGIntlimTextFld; 
   /**
    * Unlike the other fields, this one is package-visible.
    */
   FloatField itsHairpinMaxDG3EndlimTextFld; 
   private FloatField itsSelfDimer3EndDGlimTextFld;
   private FloatField itsSelfDimerIntEndDGlimTextFld;
   private IntegerField itsMaxRunLenTextFld;
   private FloatField itsMax3EndDGLimTextFld;
   private IntegerField itsMinGCClampTextFld;
   private IntegerField itsMaxAmpliconNTextFld;
   private FloatField itsMaxTmMismatchTextFld;
   private FloatField itsCrossDimer3EndTextFld;
    private FloatField itsCrossDimerInternalTextFld;
     
   private JButton itsDefaultBtn;
   final ScorpionSearchDlg searchDlg;
   
  public AdvScorpionPrimerDlg(ScorpionSearchDlg dlg , JDialog parent)
  {
      super(parent, MSGBundle.getValue("ADV_SEARCH_TITLE"));
      searchDlg = dlg;
      // Help dialogs need a frame owner, so this assumes the parent dialog's own parent is a
      // JFrame. Any other owner type throws a ClassCastException here.
      itsParentFrame =(JFrame)parent.getParent(); 
      // Fields must exist before setLayout() places them, and pack() must follow both so the
      // dialog is sized to its final contents.
      initializeComponents();
      setLayout();
      pack();
      addWindowListener(new AdvPrimerWindowListener(this));
  }
  
  /**
   * Builds each field from the current parameter value, its lower and upper range bounds and its
   * default. If any value is out of range, the TKOutOfRangeException skips every field built after
   * it. Those fields stay null and the later layout and setLabelFor calls would receive null.
   */
  protected void initializeComponents()
  {
      // The base class must run first, because it creates itsHelpBtn, itsTKFldFocusManager and
      // itsBtnListener, which are used below.
      super.initializeComponents();
      try 
      {
        final TKFldMouseListener listener;
        final int[]   ignoreKeys;
         
         listener = new TKFldMouseListener();
         itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
         itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
         // Not default-capable, so pressing Enter in a field never triggers a reset to defaults.
         itsDefaultBtn.setDefaultCapable(false);
         itsDefaultBtn.addActionListener(itsBtnListener);
         itsDefaultBtn.addMouseListener(listener);
         itsHelpBtn.addMouseListener(listener);
         
         // keys the field focus manager must not treat as field input (button mnemonics, escape)
         final char[] selectCharsArray = {'D', 'H'};
         ignoreKeys =  new int[] {java.awt.event.KeyEvent.VK_ESCAPE};
         itsTKFldFocusManager.setIgnoreChars(selectCharsArray);
         itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeys);
         
         // MAX_DIGITES is used both as the digit limit passed to FloatField and as the visible
         // column width of every field, including the IntegerFields.
         itsHairpinMaxDGIntlimTextFld = new FloatField(searchDlg.itsScorpPrimerParams.getHairpinInternalDG(),
                                    searchDlg.itsScorpPrimerParams.getHPDGIntrLR(), 
                                    searchDlg.itsScorpPrimerParams.getHPDGIntrUR(), 
                                    searchDlg.itsScorpPrimerParams.getHPDGIntrDefault(),
                                    MAX_DIGITES);
         itsHairpinMaxDGIntlimTextFld.setColumns(MAX_DIGITES);
         itsHairpinMaxDGIntlimTextFld.validateOnFocusLost(true);
        
         itsHairpinMaxDG3EndlimTextFld = new FloatField(searchDlg.itsScorpPrimerParams.getHairpin3EndDG(),
                                   searchDlg.itsScorpPrimerParams.getHPDG3EndLR(), 
                                   searchDlg.itsScorpPrimerParams.getHPDG3EndUR(), 
                                   searchDlg.itsScorpPrimerParams.getHPDG3EndDefault(),
                                   MAX_DIGITES);
        itsHairpinMaxDG3EndlimTextFld.setColumns(MAX_DIGITES);
        itsHairpinMaxDG3EndlimTextFld.validateOnFocusLost(true);
        
         itsSelfDimer3EndDGlimTextFld = new FloatField(searchDlg.itsScorpPrimerParams.getSelfDimer3EndDG(),
                                   searchDlg.itsScorpPrimerParams.getDimerDG3EndLR(), 
                                   searchDlg.itsScorpPrimerParams.getDimerDG3EndUR(), 
                                   searchDlg.itsScorpPrimerParams.getDimerDG3EndDefault(),
                                   MAX_DIGITES);
        itsSelfDimer3EndDGlimTextFld.setColumns(MAX_DIGITES);
        itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
    
        itsSelfDimerIntEndDGlimTextFld = new FloatField(searchDlg.itsScorpPrimerParams.getSelfDimerInternalDG(),
                                        searchDlg.itsScorpPrimerParams.getDimerDGIntrLR(), 
                                        searchDlg.itsScorpPrimerParams.getDimerDGIntrUR(), 
                                        searchDlg.itsScorpPrimerParams.getDimerDGIntrDefault(),
                                        MAX_DIGITES);
        itsSelfDimerIntEndDGlimTextFld.setColumns(MAX_DIGITES);
        itsSelfDimerIntEndDGlimTextFld.validateOnFocusLost(true);
        
         // IntegerField takes no digit-count argument, unlike FloatField, so only its column width
         // is set from MAX_DIGITES.
         itsMaxRunLenTextFld = new IntegerField(searchDlg.itsScorpPrimerParams.getMaxRunLen(),
                                             searchDlg.itsScorpPrimerParams.getMaxRunLenLR(), 
                                             searchDlg.itsScorpPrimerParams.getMaxRunLenUR(), 
                                             searchDlg.itsScorpPrimerParams.getMaxRunLenDefault());
         itsMaxRunLenTextFld.setColumns(MAX_DIGITES);
         itsMaxRunLenTextFld.validateOnFocusLost(true);
         
         itsMax3EndDGLimTextFld = new FloatField(searchDlg.itsScorpPrimerParams.get3EndDGlimit(),
                                   searchDlg.itsScorpPrimerParams.get3EndDGlimitLR(), 
                                   searchDlg.itsScorpPrimerParams.get3EndDGlimitUR(), 
                                   searchDlg.itsScorpPrimerParams.get3EndDGlimitDefault(),
                                   MAX_DIGITES);
         itsMax3EndDGLimTextFld.setColumns(MAX_DIGITES);
         itsMax3EndDGLimTextFld.validateOnFocusLost(true);
    
         itsMinGCClampTextFld = new IntegerField(searchDlg.itsScorpPrimerParams.getMinGCClamp(),
                                   searchDlg.itsScorpPrimerParams.getMinGCClampLR(), 
                                   searchDlg.itsScorpPrimerParams.getMinGCClampUR(), 
                                   searchDlg.itsScorpPrimerParams.getMinGCClampDefault());
         itsMinGCClampTextFld.setColumns(MAX_DIGITES);
         itsMinGCClampTextFld.validateOnFocusLost(true);
    
         itsMaxAmpliconNTextFld = new IntegerField(searchDlg.itsScorpPrimerParams.getMaxAmpliconN(),
                                        searchDlg.itsScorpPrimerParams.getMaxAmpliconNLR(), 
                                        searchDlg.itsScorpPrimerParams.getMaxAmpliconNUR(), 
                                        searchDlg.itsScorpPrimerParams.getMaxAmpliconNDefault());
         itsMaxAmpliconNTextFld.setColumns(MAX_DIGITES);
         itsMaxAmpliconNTextFld.validateOnFocusLost(true);
        
         itsMaxTmMismatchTextFld = new FloatField(searchDlg.itsScorpPrimerParams.getMaxTmMismatch(),
                                      searchDlg.itsScorpPrimerParams.getMaxTmMismatchLR(), 
                                      searchDlg.itsScorpPrimerParams.getMaxTmMismatchUR(), 
                                      searchDlg.itsScorpPrimerParams.getMaxTmMismatchDefault(),
                                      MAX_DIGITES);
        itsMaxTmMismatchTextFld.setColumns(MAX_DIGITES);
        itsMaxTmMismatchTextFld.validateOnFocusLost(true);
        

        itsCrossDimerInternalTextFld = new FloatField(searchDlg.itsScorpPrimerParams.getCrossDimerInternalDG(),
                                       searchDlg.itsScorpPrimerParams.getCrossDimerInternalDGLR(), 
                                       searchDlg.itsScorpPrimerParams.getCrossDimerInternalDGUR(), 
                                       searchDlg.itsScorpPrimerParams.getCrossDimerInternalDGDefault(),
                                       MAX_DIGITES);
       itsCrossDimerInternalTextFld.setColumns(MAX_DIGITES);
       itsCrossDimerInternalTextFld.validateOnFocusLost(true);
       
       itsCrossDimer3EndTextFld = new FloatField(searchDlg.itsScorpPrimerParams.getCrossDimer3EndDG(),
                                   searchDlg.itsScorpPrimerParams.getCrossDimer3EndDGLR(), 
                                   searchDlg.itsScorpPrimerParams.getCrossDimer3EndDGUR(), 
                                   searchDlg.itsScorpPrimerParams.getCrossDimer3EndDGDefault(),
                                   MAX_DIGITES);
        itsCrossDimer3EndTextFld.setColumns(MAX_DIGITES);
        itsCrossDimer3EndTextFld.validateOnFocusLost(true);
        
      } 
      catch (TKOutOfRangeException e) 
      {
        e.printStackTrace();
      }
  }
 
  /**
   * Single-primer parameters go in the top region, primer-pair parameters in the centre and the
   * buttons at the bottom.
   */
  protected void setLayout()
   {
    getContentPane().add(primerPanel(), BorderLayout.NORTH);
    getContentPane().add(primerPairPanel(), BorderLayout.CENTER);
    getContentPane().add(getBtnPanel(), BorderLayout.SOUTH);
   
   }  
  protected void actions(ActionEvent event)
  {
      if(event.getSource().equals(itsOkBtn))
     {   
         if(checkBounds())
        {
         // Values are written to the shared parameter object only after checkBounds() passes.
         // Cancel writes nothing, so edits made before cancelling are discarded.
         setValues();
         // A zero option marks the dialog as closed through OK. Cancel and the window listener
         // leave it as set elsewhere, so the caller can tell whether the parameters were
         // committed.
         itsOption = 0;
         this.dispose();
        }
      
     }
      else if(event.getSource().equals(itsDefaultBtn))
      {
          defaultValues();
      }
      else if(event.getSource().equals(itsHelpBtn))
     {
      itsHelpDialog = new HelpDialog(itsParentFrame, searchDlg.itsHelpFileName, searchDlg.itsAdvanceHelpPrimerPage);
      itsHelpDialog.showHelp();
     }
  }
  
  /**
   * Checks only the field that holds focus when OK is pressed; every other field was already
   * checked when it lost focus, because each is built with validateOnFocusLost(true). Returns
   * false when the focused field's text fails validation, which keeps the dialog open.
   */
  private boolean checkBounds()
  {
      boolean valid = true;
    
      final Component focusOwner = getFocusOwner();
      
       if(focusOwner instanceof PJTextField)
       {
        final  PJTextField fld = (PJTextField)focusOwner;
         valid = fld.validateText();
         
        try
        {
            // On invalid text, getValue() is called only so the field raises its out-of-range
            // handling for the user. The exception is caught and printed, and false is still
            // returned, so setValues() never runs with bad input.
            if(!valid)
            {
               if(focusOwner instanceof IntegerField) 
                   ((IntegerField)focusOwner).getValue();
                
               if(focusOwner instanceof FloatField) 
                ((FloatField)focusOwner).getValue();
            }
        }
        catch(TKOutOfRangeException e)
        {
            e.printStackTrace();
        }       
       }
    return valid;
 }
  
  /**
   * Copies every field into the search dialog's parameter object in one pass. If any getValue()
   * throws, the setters after it are skipped and the object is left partly updated. The exception
   * is only printed.
   */
  private void setValues()
  {
    try 
    {
      searchDlg.itsScorpPrimerParams.setHairpinInternalDG(itsHairpinMaxDGIntlimTextFld.getValue());
      searchDlg.itsScorpPrimerParams.setHairpin3EndDG(itsHairpinMaxDG3EndlimTextFld.getValue());
      searchDlg.itsScorpPrimerParams.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
      searchDlg.itsScorpPrimerParams.setSelfDimerInternalDG(itsSelfDimerIntEndDGlimTextFld.getValue());
      searchDlg.itsScorpPrimerParams.set3EndDGlimit(itsMax3EndDGLimTextFld.getValue());
      searchDlg.itsScorpPrimerParams.setCrossDimerInternalDG(itsCrossDimerInternalTextFld.getValue()); 
      searchDlg.itsScorpPrimerParams.setCrossDimer3EndDG(itsCrossDimer3EndTextFld.getValue());
      searchDlg.itsScorpPrimerParams.setMinGCClamp(itsMinGCClampTextFld.getValue());
      searchDlg.itsScorpPrimerParams.setMaxRunLen(itsMaxRunLenTextFld.getValue());
      searchDlg.itsScorpPrimerParams.setMaxTmMismatch(itsMaxTmMismatchTextFld.getValue());
      searchDlg.itsScorpPrimerParams.setMaxAmpliconN(itsMaxAmpliconNTextFld.getValue());
    } 
    catch (Exception e)
    {
      e.printStackTrace();
    }  
  }
  
  /**
   * Resets the fields, not the parameter object. The defaults reach the parameters only if the
   * user then presses OK.
   */
  private void  defaultValues()
  {
      try 
      {
        itsHairpinMaxDGIntlimTextFld.setValue( searchDlg.itsScorpPrimerParams.getHPDGIntrDefault());
        itsHairpinMaxDG3EndlimTextFld.setValue(searchDlg.itsScorpPrimerParams.getHPDG3EndDefault());
        itsSelfDimer3EndDGlimTextFld.setValue(searchDlg.itsScorpPrimerParams.getDimerDG3EndDefault());
        itsSelfDimerIntEndDGlimTextFld.setValue(searchDlg.itsScorpPrimerParams.getDimerDGIntrDefault());
        itsMax3EndDGLimTextFld.setValue(searchDlg.itsScorpPrimerParams.get3EndDGlimitDefault());
        itsCrossDimerInternalTextFld.setValue(searchDlg.itsScorpPrimerParams.getCrossDimerInternalDGDefault());
        itsCrossDimer3EndTextFld.setValue(searchDlg.itsScorpPrimerParams.getCrossDimer3EndDGDefault());
        itsMinGCClampTextFld.setValue(searchDlg.itsScorpPrimerParams.getMinGCClampDefault());
        itsMaxRunLenTextFld.setValue(searchDlg.itsScorpPrimerParams.getMaxRunLenDefault());
        itsMaxTmMismatchTextFld.setValue(searchDlg.itsScorpPrimerParams.getMaxTmMismatchDefault());
        itsMaxAmpliconNTextFld.setValue(searchDlg.itsScorpPrimerParams.getMaxAmpliconNDefault());
        } 
        catch (Exception e)
        {
          e.printStackTrace();
        }
  }
  
  /**
   * Labels and fields go in two parallel one-column grids, so row N of panelLabel lines up with
   * row N of panelField. The add order of both grids must match. In this panel the 3' cross-dimer
   * row comes before the internal one in both grids, even though p3 is built before p4.
   */
  private JPanel  primerPairPanel()
   {
      JLabel itsAmpliconLbl, itsMaxTmMismatchLbl;
      JLabel itsCrossDimerInternalLbl, itsCrossDimer3EndLbl;
      JPanel panelLabel,panelField, panel;
      JPanel p1 , p2 , p3 , p4 ;
    
      final String PIXELS = ScorpionBundle.getValue("FILLER");
      
      // The FILLER text is appended to the first label, presumably to widen the label column so
      // both panels' columns line up.
      itsAmpliconLbl = new JLabel(MenuBundle.getValue("MAX_AMBIGUOUSBASES_LBL") + PIXELS);
      itsAmpliconLbl.setDisplayedMnemonic(KeyEvent.VK_A);
      itsAmpliconLbl.setLabelFor(itsMaxAmpliconNTextFld);
      
      itsMaxTmMismatchLbl = new JLabel(MenuBundle.getValue("MAX_PRIMERMISMATCH_LBL"));
      itsMaxTmMismatchLbl.setDisplayedMnemonic(KeyEvent.VK_P);
      itsMaxTmMismatchLbl.setLabelFor(itsMaxTmMismatchTextFld);
      
      itsCrossDimerInternalLbl = new JLabel(ScorpionBundle.getValue("CROSS_DIMER_LBL_Internal"));
      itsCrossDimerInternalLbl.setDisplayedMnemonic(KeyEvent.VK_I);
      itsCrossDimerInternalLbl.setLabelFor(itsCrossDimerInternalTextFld);
      
      itsCrossDimer3EndLbl  =  new JLabel(ScorpionBundle.getValue("CROSS_DIMER_LBL_3End"));
      itsCrossDimer3EndLbl.setDisplayedMnemonic(KeyEvent.VK_C);
      itsCrossDimer3EndLbl.setLabelFor(itsCrossDimer3EndTextFld);
      
      
      
      // A GridLayout with zero rows and one column grows by one row per component added. Adding or
      // removing a label here needs a matching change in panelField.
      panelLabel = new JPanel(new GridLayout(0, 1));
      panelLabel.add(itsAmpliconLbl);
      panelLabel.add(itsMaxTmMismatchLbl);
      panelLabel.add(itsCrossDimer3EndLbl);
      panelLabel.add(itsCrossDimerInternalLbl);
  
      
      p1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
      p1.add(itsMaxAmpliconNTextFld);
     
      p2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
      p2.add(itsMaxTmMismatchTextFld);
      p2.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
      
      p3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
      p3.add(itsCrossDimerInternalTextFld);
      p3.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
      
      p4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
      p4.add(itsCrossDimer3EndTextFld);
      p4.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
      
      panelField = new JPanel(new GridLayout(0, 1));
      panelField.add(p1);
      panelField.add(p2);
      panelField.add(p4);
      panelField.add(p3);
      
      panel = new JPanel();
      panel.setLayout(new BoxLayout(panel , BoxLayout.X_AXIS));
      panel.add(panelLabel);
      panel.add(panelField);
      panel.setBorder(BorderFactory.createTitledBorder(ScorpionBundle.getValue("ADV_PRIMERPAIR_PARAM_BORDER")));
      
      return panel ;
  }
  
  /**
   * Same two-grid layout as primerPairPanel. The seven labels and seven field rows p1..p7 must be
   * added in the same order. The 3' hairpin row is first, matching getIntiatorComponent().
   */
  private JPanel  primerPanel( )
   {
    JLabel itsHairpinMaxDGIntlimLbl, itsHairpinMaxDG3EndlimLbl;
    JLabel itsSelfDimer3EndDGlimLbl;
    JLabel itsSelfDimerIntEndDGlimLbl;
    JLabel itsMax3EndDGLimLbl;
    JLabel itsMinGCClampLbl;
    JLabel itsMaxRunLenLbl;
    JPanel panelLabel,panelField, panel;
    JPanel p1 , p2 , p3 , p4 , p5 ,  p6 , p7;
    
    itsHairpinMaxDGIntlimLbl = new JLabel(ScorpionBundle.getValue("HAIRPIN_INT__LBL"));
    // Mnemonics must stay distinct across both panels and the buttons. D and H belong to the
    // Default and Help buttons and are excluded from field input.
    itsHairpinMaxDGIntlimLbl.setDisplayedMnemonic(KeyEvent.VK_N);
    itsHairpinMaxDGIntlimLbl.setLabelFor(itsHairpinMaxDGIntlimTextFld);
    
     itsHairpinMaxDG3EndlimLbl = new JLabel(ScorpionBundle.getValue("HAIRPIN_3End__LBL"));
     itsHairpinMaxDG3EndlimLbl.setDisplayedMnemonic(KeyEvent.VK_M);
     itsHairpinMaxDG3EndlimLbl.setLabelFor(itsHairpinMaxDG3EndlimTextFld);
     
     itsSelfDimer3EndDGlimLbl = new JLabel(ScorpionBundle.getValue("SELF_DIMER_LBL_3End"));
     itsSelfDimer3EndDGlimLbl.setDisplayedMnemonic(KeyEvent.VK_S);
     itsSelfDimer3EndDGlimLbl.setLabelFor(itsSelfDimer3EndDGlimTextFld);
     
     itsSelfDimerIntEndDGlimLbl = new JLabel(ScorpionBundle.getValue("SELF_DIMER_LBL_INTERNAL"));
     itsSelfDimerIntEndDGlimLbl.setDisplayedMnemonic(KeyEvent.VK_E);
     itsSelfDimerIntEndDGlimLbl.setLabelFor(itsSelfDimerIntEndDGlimTextFld);
     
     // The trailing space only pads the label text.
     itsMinGCClampLbl = new JLabel(MenuBundle.getValue("MIN_GCCLAMP_LBL") + " ");
     itsMinGCClampLbl.setDisplayedMnemonic(KeyEvent.VK_G);
     itsMinGCClampLbl.setLabelFor(itsMinGCClampTextFld);
     
     itsMaxRunLenLbl =  new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
     itsMaxRunLenLbl.setDisplayedMnemonic(KeyEvent.VK_R);
     itsMaxRunLenLbl.setLabelFor(itsMaxRunLenTextFld);
     
   
     p1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
     p1.add(itsHairpinMaxDG3EndlimTextFld);
     p1.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
      
     p2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
     p2.add(itsHairpinMaxDGIntlimTextFld);
     p2.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
     
     p3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
     p3.add(itsSelfDimer3EndDGlimTextFld);
     p3.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
     
     p4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
     p4.add(itsSelfDimerIntEndDGlimTextFld);
     p4.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
     
     p5 = new JPanel(new FlowLayout(FlowLayout.LEFT));
     p5.add(itsMaxRunLenTextFld);
     p5.add(new JLabel(MenuBundle.getValue("BP_LBL")));
     
     itsMax3EndDGLimLbl =  new JLabel(MenuBundle.getValue("3END_LBL")); 
     itsMax3EndDGLimLbl.setDisplayedMnemonic(KeyEvent.VK_3);
     itsMax3EndDGLimLbl.setLabelFor(itsMax3EndDGLimTextFld);  
        
     p6 = new JPanel(new FlowLayout(FlowLayout.LEFT));
     p6.add(itsMax3EndDGLimTextFld);
     p6.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
     
     p7 = new JPanel(new FlowLayout(FlowLayout.LEFT));
     p7.add(itsMinGCClampTextFld);
     
     panelLabel = new JPanel(new GridLayout(0, 1));
     panelLabel.add(itsHairpinMaxDG3EndlimLbl);
     panelLabel.add(itsHairpinMaxDGIntlimLbl);
     panelLabel.add(itsSelfDimer3EndDGlimLbl);
     panelLabel.add(itsSelfDimerIntEndDGlimLbl);
     panelLabel.add(itsMaxRunLenLbl);
     panelLabel.add(itsMax3EndDGLimLbl);
     panelLabel.add(itsMinGCClampLbl);
     
     panelField= new JPanel(new GridLayout(0, 1));
     panelField.add(p1);
     panelField.add(p2);
     panelField.add(p3);
     panelField.add(p4);
     panelField.add(p5);
     panelField.add(p6);
     panelField.add(p7);
     
     panel = new JPanel();
     panel.setLayout(new BoxLayout(panel , BoxLayout.X_AXIS));
     panel.add(panelLabel);
     panel.add(panelField);
     panel.setBorder(BorderFactory.createTitledBorder(ScorpionBundle.getValue("ADV_PRIMER_PARAM_BORDER")));
   return panel ;
  }
  
  /**
   * Default sits alone on the left, apart from the OK, Cancel and Help group on the right. That
   * group uses a one-row grid with 5-pixel gaps, which gives the three buttons equal width.
   */
  private JPanel getBtnPanel()
  {
        JPanel panel ,pnl;

        panel = new JPanel();
        panel.setLayout(new BorderLayout());
        pnl = new JPanel();
        pnl.setLayout(new GridLayout(1, 3, 5, 5));

        pnl.add(itsOkBtn);
        pnl.add(itsCancelBtn);
        pnl.add(itsHelpBtn);

        panel.add(itsDefaultBtn, BorderLayout.WEST);
        panel.add(pnl, BorderLayout.EAST);

        panel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

        return panel;
  }
  
  /**
   * The focus starts in the first field of the top panel's layout.
   */
  protected Component getIntiatorComponent()
  {
      return this.itsHairpinMaxDG3EndlimTextFld;
  }
}
