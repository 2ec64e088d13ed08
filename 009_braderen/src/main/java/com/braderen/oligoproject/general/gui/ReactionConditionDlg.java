/*
 * Edits a ReactionConditions object in a Swing dialog. Range-checked float fields are seeded from
 * the object's current values, limits and defaults, and the values are written back on OK. One
 * document listener, shared by the monovalent salt and free Mg fields, recomputes a read-only
 * sodium-equivalent display on every edit. Button presses reach actions(): OK validates the
 * focused field and copies values into the object, Default resets the fields and sets itsOption to
 * DEFAULT_OPTION, and Help opens a help page. The parameter object must be stored before
 * initializeComponents runs, and setLayout needs the components that method builds.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ReactionConditionDlg
    extends PAbstractDlg
{
  /**
   * Passed as the last argument of every FloatField constructor and used as the visible column
   * count of all six text fields.
   */
  private final int MAX_DIGITES=6;
  /**
   * Stored in itsOption when Default is pressed, while an accepted OK stores 0, so a caller
   * reading itsOption can tell a reset from an accepted edit.
   */
  public static final int DEFAULT_OPTION=2;

  private JButton           itsDefaultBtn;

  private FloatField             itsFreeEnergyTempTextFld;
  private FloatField             itsBeaconFEngTempTxFld;
  private FloatField             itsMonovalentIonTextFld;
  private FloatField             itsNucleicAcidConcTextFld;
  private FloatField             itsFreeMgConcTextFld;
  /**
   * A plain JTextField that only displays a derived value; setValues never reads it back.
   */
  private JTextField        itsEquivNaTextFld;

  private JCheckBox         itsIncludeTMACBufferChkBox;

  private ReactionConditions itsReactionConditionParam;
  /**
   * Stays false unless the three-argument constructor passes true. When true, the TMAC checkbox is
   * cleared and disabled, and setValues leaves the parameter's TMAC flag unchanged.
   */
  private boolean isOtherThanCP;

  /**
   * With this constructor isOtherThanCP keeps its default false, so the TMAC checkbox is enabled
   * and mirrors the parameter object.
   */
  public ReactionConditionDlg(TopFrame p_parent,
                              ReactionConditions p_ReactionConditionParam)
  {
    super(p_parent,MSGBundle.getValue("REACTIONCONDITION_DLG_TITLE"));
    // Must be assigned before initializeComponents, which reads every value, limit and default
    // from this object.
    itsReactionConditionParam = p_ReactionConditionParam;
    initializeComponents();
    setLayout();
    // Mnemonics are applied only when PApplication.itsOS equals 2, and only after setLayout so
    // that the labelled components already exist.
    if(PApplication.itsOS == 2){
      SequenceUtil.setDialogMnemonics(this);
    }
    this.pack();

    this.addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent e){closeDialog();}
      // On open, focus goes to the nucleic acid field, the same component that
      // getIntiatorComponent returns.
      public void windowOpened(WindowEvent e){itsNucleicAcidConcTextFld.grabFocus();}
    });
  }
  public ReactionConditionDlg(TopFrame p_parent,
                              ReactionConditions p_ReactionConditionParam,
                              boolean p_isOtherThanCP)
  {
    super(p_parent,MSGBundle.getValue("REACTIONCONDITION_DLG_TITLE"));
    itsReactionConditionParam = p_ReactionConditionParam;
    // Set before initializeComponents because that method reads it to decide the checkbox state.
    isOtherThanCP = p_isOtherThanCP;
    initializeComponents();
    setLayout();
    if(PApplication.itsOS == 2){
      SequenceUtil.setDialogMnemonics(this);
    }
    this.pack();

    this.addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent e){closeDialog();}
      public void windowOpened(WindowEvent e){itsNucleicAcidConcTextFld.grabFocus();}
    });
  }

  protected void setLayout()
  {

    this.getContentPane().add(topPanel(), BorderLayout.NORTH);
    this.getContentPane().add(reactionPanel(), BorderLayout.CENTER);
    this.getContentPane().add(btnPanel(),BorderLayout.SOUTH);
  }

  /**
   * Builds every control inside one try block; a TKOutOfRangeException from any step is printed
   * rather than propagated.
   */
  protected void initializeComponents()
  {
    super.initializeComponents();
    try{
      itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
      // Each FloatField receives the current value, lower limit, upper limit and default from the
      // parameter object; validateOnFocusLost(true) checks the text when focus leaves the field.
      itsFreeEnergyTempTextFld =
           new FloatField(itsReactionConditionParam.getTemperature(),
                          itsReactionConditionParam.getTemperatureLR(),
                          itsReactionConditionParam.getTemperatureUR(),
                          itsReactionConditionParam.getTemperatureDefault(),MAX_DIGITES);
      itsFreeEnergyTempTextFld.validateOnFocusLost(true);
      itsBeaconFEngTempTxFld =
           new FloatField(itsReactionConditionParam.getBeaconTemperature(),
                          itsReactionConditionParam.getBeaconTempLR(),
                          itsReactionConditionParam.getBeaconTempUR(),
                          itsReactionConditionParam.getBeaconTempDefault(),MAX_DIGITES);
      itsBeaconFEngTempTxFld.validateOnFocusLost(true);

      itsMonovalentIonTextFld =
           new FloatField(itsReactionConditionParam.getMonovalentConc(),
                          itsReactionConditionParam.getMonovalentConcLR(),
                          itsReactionConditionParam.getMonovalentConcUR(),
                          itsReactionConditionParam.getMonovalentConcDefault(),MAX_DIGITES);
      itsMonovalentIonTextFld.validateOnFocusLost(true);
      // One listener instance serves both the salt field and the Mg field, so editing either one
      // recomputes the sodium equivalent.
      TextDocumentListener l_TextDocumentListener=new TextDocumentListener();
      itsMonovalentIonTextFld.getDocument().addDocumentListener(l_TextDocumentListener);

      itsNucleicAcidConcTextFld =
           new FloatField(itsReactionConditionParam.getNucleicAcidConc(),
                          itsReactionConditionParam.getNucleicAcidConcLR(),
                          itsReactionConditionParam.getNucleicAcidConcUR(),
                          itsReactionConditionParam.getNucleicAcidConcDefault(),MAX_DIGITES);
      itsNucleicAcidConcTextFld.validateOnFocusLost(true);
      itsFreeMgConcTextFld =
           new FloatField(itsReactionConditionParam.getMgConc(),
                          itsReactionConditionParam.getMgConcLR(),
                          itsReactionConditionParam.getMgConcUR(),
                          itsReactionConditionParam.getMgConcDefault(),MAX_DIGITES);
      itsFreeMgConcTextFld.validateOnFocusLost(true);
      itsFreeMgConcTextFld.getDocument().addDocumentListener(l_TextDocumentListener);

      //equivalent salt concentration
      this.itsEquivNaTextFld = new JTextField();
      // Runs only after both the salt and Mg fields exist, since it reads both, to fill in the
      // initial equivalent.
      this.calSaltEqui();
      //shown but disabled
      this.itsEquivNaTextFld.setEnabled(false);
      this.itsEquivNaTextFld.setEditable(false);
      this.itsEquivNaTextFld.setBackground(this.getBackground());
      this.itsEquivNaTextFld.setDisabledTextColor(Color.black);

      itsIncludeTMACBufferChkBox =
          new JCheckBox(MenuBundle.getValue("INCLUDETMACBUFFER_LBL"));
      itsIncludeTMACBufferChkBox.setMnemonic('I');
      // For a non-CP caller the TMAC box is forced off and cannot be changed; otherwise it starts
      // from the parameter's flag.
      if (isOtherThanCP){
        itsIncludeTMACBufferChkBox.setSelected(false);
        itsIncludeTMACBufferChkBox.setEnabled(false);
      }
      else {
        itsIncludeTMACBufferChkBox.setSelected(itsReactionConditionParam.
                                               isIncludeTMACBuffer());
        itsIncludeTMACBufferChkBox.setEnabled(true);
      }

      itsFreeEnergyTempTextFld.setColumns(MAX_DIGITES);
      itsBeaconFEngTempTxFld.setColumns(MAX_DIGITES);
      itsMonovalentIonTextFld.setColumns(MAX_DIGITES);
      itsNucleicAcidConcTextFld.setColumns(MAX_DIGITES);
      itsFreeMgConcTextFld.setColumns(MAX_DIGITES);
      itsEquivNaTextFld.setColumns(MAX_DIGITES);

    }
    catch(TKOutOfRangeException ex){
      ex.printStackTrace();
    }
  }
  //calculate the equivalent Na concentration
  //(the amount of sodium in solution which yields the same Tm as the
  //combined concentrations of monovalent salt and Mg++):
  //   Na (M) = Salt (M) + 4 * (Mg++ (M))^1/2, shown in mM
  private void calSaltEqui(){

    // Up to two fraction digits. Example: salt 50 mM and Mg 1.5 mM give 0.05 + 4*sqrt(0.0015) =
    // 0.05 + 0.15492 = 0.20492 M, times 1000 = 204.919, shown as 204.92.
    DecimalFormat decimalFormat = new DecimalFormat();
    decimalFormat.setMaximumFractionDigits(2);

    try{
      float freeSalt = itsMonovalentIonTextFld.getValue();
      float freeMgConc = itsFreeMgConcTextFld.getValue();

      // If either value lies outside its own field's limits, the method returns early and the
      // display keeps its previous text.
      if(freeSalt>itsMonovalentIonTextFld.getMaximumValue()||
         freeSalt<itsMonovalentIonTextFld.getMinimumValue()||
         freeMgConc>itsFreeMgConcTextFld.getMaximumValue()||
         freeMgConc<itsFreeMgConcTextFld.getMinimumValue()
        ){
        return;
      }

      // Field values in mM are scaled by 0.001 to molar, and the sum is scaled back by 1000 to mM.
      float SaltEew = (0.001f*freeSalt+ 4* (float)Math.sqrt(0.001f*freeMgConc))*1000;

      String strSaltEqui = decimalFormat.format(SaltEew);
      itsEquivNaTextFld.setText(strSaltEqui);

    }
    catch(TKOutOfRangeException e){
      e.printStackTrace();
    }

  }

  /**
   * Shows the parameter's stored default equivalent, scaled by 1000 as in calSaltEqui, instead of
   * computing it from the field defaults.
   */
  private void calSaltEquiDefault(){

    DecimalFormat decimalFormat = new DecimalFormat();
    decimalFormat.setMaximumFractionDigits(2);

    float SaltEew = itsReactionConditionParam.getSaltEquivDefault()*1000;
    String strSaltEqui = decimalFormat.format(SaltEew);
    itsEquivNaTextFld.setText(strSaltEqui);

  }
  /**
   * Holds only the TMAC checkbox, placed at the left.
   */
  private JPanel topPanel()
  {
    JPanel panel = new JPanel(new BorderLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(5,5,2,5));
    panel.add(itsIncludeTMACBufferChkBox,BorderLayout.WEST);
    return panel;
  }
  /**
   * Builds two one-column grids, one of labels and one of fields with unit labels, placed side by
   * side so that rows line up by index. Row order: nucleic acid, monovalent salt, free Mg, Na
   * equivalent, free-energy temperature, and then the beacon temperature when APP_INDEX is 1.
   */
  private JPanel reactionPanel()
  {
    JLabel nMLbl = new JLabel(MenuBundle.getValue("NANOMOLES_LBL"));
    JLabel mMLbl = new JLabel(MenuBundle.getValue("MMOLES_LBL"));
    JLabel cDegreeLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));

    JPanel panel = new JPanel();
    JLabel nucleicAcidLbl =
        new JLabel(MenuBundle.getValue("NUCLEICACID_LBL"));
    nucleicAcidLbl.setDisplayedMnemonic('N');
    nucleicAcidLbl.setLabelFor(itsNucleicAcidConcTextFld);

    JLabel monovalentIonLbl =
        new JLabel(MenuBundle.getValue("MONOVALENTION_LBL"));
    monovalentIonLbl.setDisplayedMnemonic('M');
    monovalentIonLbl.setLabelFor(itsMonovalentIonTextFld);

    JLabel freeMgLbl =  new JLabel(MenuBundle.getValue("FREEMG_LBL"));
    freeMgLbl.setDisplayedMnemonic('F');
    freeMgLbl.setLabelFor(itsFreeMgConcTextFld);

    JLabel EquNaLbl = new JLabel(MenuBundle.getValue("NAEQUI_LBL"));
    EquNaLbl.setLabelFor(this.itsEquivNaTextFld);

    JLabel freeEnergyTempLbl
        = new JLabel(MenuBundle.getValue("FREEENERGYTEMP_LBL"));
    freeEnergyTempLbl.setDisplayedMnemonic('T');
    freeEnergyTempLbl.setLabelFor(itsFreeEnergyTempTextFld);


    JLabel beaconFEngTempLbl  = new JLabel(MenuBundle.getValue("BEACON_FREEENERGYTEMP_LBL"));
    beaconFEngTempLbl.setDisplayedMnemonic('B');
    beaconFEngTempLbl.setLabelFor(itsBeaconFEngTempTxFld);

    JPanel labelsPanel =new JPanel(new GridLayout(0,1));
    JPanel TextPanel = new JPanel(new GridLayout(0,1));

    JPanel NAConPanel=new JPanel(new FlowLayout(FlowLayout.LEFT));
    NAConPanel.add(itsNucleicAcidConcTextFld);
    NAConPanel.add(nMLbl);
    labelsPanel.add(nucleicAcidLbl);
    TextPanel.add(NAConPanel);

    JPanel MVConPanel=new JPanel(new FlowLayout(FlowLayout.LEFT));
    MVConPanel.add(itsMonovalentIonTextFld);
    // A Swing component can have only one parent, so a new mM label is made here; mMLbl itself
    // goes into the equivalent row.
    MVConPanel.add(new JLabel(MenuBundle.getValue("MMOLES_LBL")));

    labelsPanel.add(monovalentIonLbl);
    TextPanel.add(MVConPanel);

    JPanel FMGPanel=new JPanel(new FlowLayout(FlowLayout.LEFT));

    FMGPanel.add(itsFreeMgConcTextFld);
    FMGPanel.add(new JLabel(MenuBundle.getValue("MMOLES_LBL")));
    labelsPanel.add(freeMgLbl);
    TextPanel.add(FMGPanel);

    JPanel EPanel=new JPanel(new FlowLayout(FlowLayout.LEFT));
    EPanel.add(itsEquivNaTextFld);
    EPanel.add(mMLbl);
    labelsPanel.add(EquNaLbl);
    TextPanel.add(EPanel);

    JPanel FEPanel=new JPanel(new FlowLayout(FlowLayout.LEFT));
    FEPanel.add(itsFreeEnergyTempTextFld);
    FEPanel.add(cDegreeLbl);
    labelsPanel.add(freeEnergyTempLbl);
    TextPanel.add(FEPanel);

    JPanel BEPanel=new JPanel(new FlowLayout(FlowLayout.LEFT));
    BEPanel.add(itsBeaconFEngTempTxFld);
    // A separate label copies the degree text, because cDegreeLbl is already placed in the
    // free-energy row.
    BEPanel.add(new JLabel(cDegreeLbl.getText()));

    // The beacon row is shown only when APP_INDEX is 1 and is disabled when the app mode is not 0.
    // Otherwise BEPanel is built but never added, while setValues still copies the beacon field.
    if(PApplication.APP_INDEX==1){
      labelsPanel.add(beaconFEngTempLbl);
      TextPanel.add(BEPanel);
      if(itsParentFrame.getApp().getAppMode()!=0){
        beaconFEngTempLbl.setEnabled(false);
        itsBeaconFEngTempTxFld.setEnabled(false);
      }
    }

    // The 2-pixel strut gives a small left margin before the label column.
    JPanel insetPanel=new JPanel();
    insetPanel.add(Box.createHorizontalStrut(2));

    panel.setLayout(new BoxLayout(panel,BoxLayout.X_AXIS));
    panel.add(insetPanel);
    panel.add(labelsPanel);
    panel.add(TextPanel);

    panel.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createEmptyBorder(5,5,5,5),
                    BorderFactory.createRaisedBevelBorder()));
    return panel;
  }


  /**
   * Registers the characters H and D and the Escape key as ignored by the inherited
   * itsTKFldFocusManager.
   */
  private JPanel btnPanel(){

    char[] keys = {'H','D'};
    int[]  events={KeyEvent.VK_ESCAPE};

    itsTKFldFocusManager.setIgnoreChars(keys);
    itsTKFldFocusManager.setIgnoreKeyEvents(events);

    TKFldMouseListener mouseListener = new TKFldMouseListener();
    itsHelpBtn.addMouseListener(mouseListener);
    // Both the Help and Default buttons receive TKFldMouseListener instances, here and again
    // below.
    itsDefaultBtn.addMouseListener(mouseListener);

    JPanel panel = new JPanel(new BorderLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

    JPanel btnsPanel = new JPanel(new GridLayout(1,3,5,5));
    TKFldMouseListener tkFldMouseLister=new TKFldMouseListener();

    itsDefaultBtn.addMouseListener(tkFldMouseLister);
    itsHelpBtn.addMouseListener(tkFldMouseLister);

    // The inherited itsBtnListener routes Default presses to actions(), with the button's label as
    // the action command.
    itsDefaultBtn.addActionListener(itsBtnListener);

    itsDefaultBtn.setMnemonic('D');
    // Not default-capable, so Enter goes to OK, which becomes the root pane's default button
    // below.
    itsDefaultBtn.setDefaultCapable(false);

    btnsPanel.add(itsOkBtn);
    btnsPanel.add(itsCancelBtn);
    btnsPanel.add(itsHelpBtn);

    itsOkBtn.grabFocus();
    this.getRootPane().setDefaultButton(itsOkBtn);
    // Default sits at the left, and OK, Cancel and Help form a right-hand row of equal cells.
    panel.add(itsDefaultBtn,BorderLayout.WEST);
    panel.add(btnsPanel,BorderLayout.EAST);
    return panel;
  }
  /**
   * Each field is reset to its own stored default. Setting the salt and Mg fields fires the
   * document listener, and the TMAC box is checked whatever the value of isOtherThanCP.
   */
  private void defaultValues(){
    try{
      itsBeaconFEngTempTxFld.setValue(itsBeaconFEngTempTxFld.getDefaultValue());
      itsFreeEnergyTempTextFld.setValue(itsFreeEnergyTempTextFld.getDefaultValue());
      itsMonovalentIonTextFld.setValue(itsMonovalentIonTextFld.getDefaultValue());
      itsNucleicAcidConcTextFld.setValue(itsNucleicAcidConcTextFld.getDefaultValue());
      itsFreeMgConcTextFld.setValue(itsFreeMgConcTextFld.getDefaultValue());
      itsIncludeTMACBufferChkBox.setSelected(true);
    }
    catch(TKOutOfRangeException ex){
      ex.printStackTrace();
    }
  }

  /**
   * Only the focused field is validated here, since the other fields were checked when they lost
   * focus. If it fails, getValue is called on it before returning false; a TKOutOfRangeException
   * from that call goes to the catch block instead.
   */
  private boolean setValues(){
    try{
      Component focusedComp = getFocusOwner();
      if(focusedComp instanceof PJTextField){
        boolean textValid=((PJTextField)focusedComp).validateText();
        if (!textValid){
          if(focusedComp instanceof IntegerField)
            ((IntegerField)focusedComp).getValue();
          if(focusedComp instanceof FloatField)
            ((FloatField)focusedComp).getValue();
          return(textValid);
        }
      }

      // Copies the five fields in this order; if a later getValue throws, the setters already run
      // stay applied.
      itsReactionConditionParam.
          setBeaconTemperature(itsBeaconFEngTempTxFld.getValue());
      itsReactionConditionParam.setTemperature(itsFreeEnergyTempTextFld.getValue());
      itsReactionConditionParam.setMgConc(itsFreeMgConcTextFld.getValue());
      itsReactionConditionParam.setNucleicAcidConc(itsNucleicAcidConcTextFld.getValue());
      itsReactionConditionParam.setMonovalentConc(itsMonovalentIonTextFld.getValue());
      // The TMAC flag is written only for CP callers, which matches the checkbox being disabled
      // otherwise.
      if (!isOtherThanCP){
        itsReactionConditionParam.
            setIncludeTMACBuffer(itsIncludeTMACBufferChkBox.isSelected());
      }
    }
    catch(TKOutOfRangeException ex){
      ex.printStackTrace();
    }

    return(true);
  }

  /**
   * Dispatches by comparing the action command with localized labels from MenuBundle, so these
   * keys must match the button texts.
   */
  protected void actions(ActionEvent e)
  {
    if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))){
      // Only a successful setValues hides the dialog and sets itsOption to 0; on failure the
      // dialog stays open.
      boolean ok = setValues();
      if(ok) {
        //calculate sodium equivallent
       calSaltEqui();
       setVisible(false);
       itsOption = 0;
      }
    }
    if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))){
      defaultValues();
      // Replaces the equivalent that the listener computed from the field defaults with the
      // parameter's stored default. The dialog stays open.
      this.calSaltEquiDefault();
      itsOption = DEFAULT_OPTION;
    }
    if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))){
      try{
        // The help file name comes from FileBundle with ".htm" appended; any failure is printed.
        String inputFilename = FileBundle.getValue("REACTIONCONDITIONS_HELP_INDEX");
        itsHelpDialog =  new HelpDialog(itsParentFrame,inputFilename+".htm");
        itsHelpDialog.showHelp();
      }
      catch(Exception ex){
        ex.printStackTrace();
      }
    }
  }
  /**
   * This is the component that receives initial focus, and the windowOpened handler also focuses
   * it.
   */
  protected Component getIntiatorComponent(){
    return itsNucleicAcidConcTextFld;
  }
  /**
   * All three callbacks route to updateNaEqui, so any insertion, removal or attribute change
   * recomputes the display.
   */
  class TextDocumentListener
      implements DocumentListener{
    public void changedUpdate(DocumentEvent de){
      updateNaEqui();
    }
    public void removeUpdate(DocumentEvent de){
      updateNaEqui();
    }
    public void insertUpdate(DocumentEvent de){
      updateNaEqui();
    }

    private void updateNaEqui(){
      DecimalFormat decimalFormat = new DecimalFormat();
      decimalFormat.setMaximumFractionDigits(2);
      try{
        // A blank salt or Mg field clears the display.
        if (!itsMonovalentIonTextFld.getText().equals("") &&
            !itsFreeMgConcTextFld.getText().equals(""))
        {
          float freeSalt = 0;
          float freeMgConc = 0;
          try{
            // Both values start at 0 and stay 0 if parsing throws.
            freeSalt = SequenceUtil.parseFloatOrZero(itsMonovalentIonTextFld.getText());
            freeMgConc = SequenceUtil.parseFloatOrZero(itsFreeMgConcTextFld.getText());
          }
          catch(Exception exp){
            //freeSalt and freeMgConc may hold non-parsable text, ignore
          }
          // Unlike calSaltEqui, this path uses validateText, and invalid text clears the display
          // rather than keeping the old value. Example: salt 50 and Mg 0 give 50 + 0, shown as 50.
          if (itsMonovalentIonTextFld.validateText()&&
              itsFreeMgConcTextFld.validateText())
          {
            float SaltEew = (0.001f*freeSalt+ 4* (float)Math.sqrt(0.001f*freeMgConc))*1000;

            String strSaltEqui = decimalFormat.format(SaltEew);
            itsEquivNaTextFld.setText(strSaltEqui);
          }
          else{
            itsEquivNaTextFld.setText("");
          }
        }
        else {
          itsEquivNaTextFld.setText("");
        }
      }catch(Exception ex){
        //ignore
      }
    }
  }
}
