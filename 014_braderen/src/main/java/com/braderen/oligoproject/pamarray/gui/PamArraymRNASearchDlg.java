/*
 * Collects the RT primer and probe settings for a PamArray mRNA search in a Swing dialog and keeps
 * them between sessions. The constructor deserializes a PamArraySearchParameters object from the
 * data-files folder, or builds a fresh one, fills the fields from its mRNA probe and mRNA primer
 * parts, and lays out the panels. On Search, actions runs a fixed chain: it checks the set name
 * against the database, then checks the two avoid checkboxes against the accession lists passed
 * in, then calls setValues, which copies the fields into the shared parameter objects. Those
 * objects are serialized back to the same file, and the dialog hides with itsOption set to
 * SEARCH_OPTION. The inner AdvanceDlg edits further values of the same two parameter objects in
 * place, so its changes reach the file only through a later successful Search.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.pamarray.data.PamArrayProbeParameters;
import com.braderen.common.pamarray.data.PamArraySearchParameters;
import com.braderen.common.pamarray.data.PamArraymRNAPrimerParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.BadRangeException;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class PamArraymRNASearchDlg extends PAbstractDlg{

  private static final int BASE = 0;
  /**
   * Option codes kept in itsOption. With BASE at 0 they are 0, 1 and 3. In this file only
   * SEARCH_OPTION is ever assigned: by a successful Search here, or by a valid OK in AdvanceDlg.
   */
  public static final int SEARCH_OPTION=BASE+0;
  public static final int CANCEL_OPTION=BASE+1;
  public static final int DEFAULT_OPTION = BASE+3;

  /**
   * Characters that the 5' primer StringField built in initProbeComponents accepts: the four bases
   * in upper and lower case.
   */
  private final String ALLOWED_CHAR_SEQ = "ATGCatgc";
  private final int MAX_COL_FOR_STRING = 20;
  private final int MAX_DIGITES=9;
  private final int LENGTH_RANGE = 15;


  /**
   * Enabled only when more than one row is selected in the parent's search status table (see
   * initProbeComponents). While it is ticked, Search refuses a blank set name.
   */
  JCheckBox itsUniqueLigationSiteChkBox;

  private IntegerField itsMinHybridSeqProbeLenTxtFld;
  private IntegerField itsMaxHybridSeqProbeLenTxtFld;
  private FloatField itsTargetTmTxtFld;
  private FloatField itsTmToleranceTxtFld;
  private FloatField itsMinGCPercentTxtField;
  private FloatField itsMaxGCPercentTxtField;
  IntegerField itsMinAmpliconLenTxtFld;
  IntegerField itsMaxAmpliconLenTxtFld;
  JComboBox itsUniversalPrimerSeqAt3PrimeEndStgCB;
  private JComboBox itsUniversalPrimerSeqAt5PrimeEndStgCB;
  StringField itsUniversalPrimerSeqAt5PrimeEndStgFld;
  JLabel itsPrimerLenRangeLbl;
  JLabel itsAmpliconLabel;
  private boolean isTemplateSearchedOnSeq;
  private boolean isCHomologySearchedOnSeq;
  private boolean isUniqueLigataionSiteOnSeq;
  private JRadioButton itsOutputSensePRBtn;
  private JRadioButton itsOutputAntisensePRBtn;

  JTextField itsSetNameTxtFld;
  private IntegerField itsPamArrayTxtFld;
  private JCheckBox itsAvoidCHomologyChkBox;
  private JCheckBox itsAvoidTempStructChkBox;

  IntegerField itsMinPrimerSeqLenTxtFld;
  private IntegerField itsMaxPrimerSeqLenTxtFld;
  private FloatField itsPrimerTargTmTxtFld;
  private FloatField itsPrimerTmTolTxtFld;
  private JPanel itsPamArrayPrimerPanel;
  private JPanel itsPamArrayRNAPanel;
  private JPanel itsPamArrayPanel;
  private JButton itsSearchBtn;
  private JButton itsAdvanceBtn;
  private JButton itsDefaultBtn;
  private AdvanceDlg itsAdvanceDlg;

  /**
   * Root object that is read from and written to itsFileName. The constructor takes the two parts
   * below from it, and setValues attaches them back before the object is serialized.
   */
  private PamArraySearchParameters itsPamArraySearchParam;
  private PamArrayProbeParameters itsPamArrayProbeParameters;
  private PamArraymRNAPrimerParameters itsPamArraymRNAPrimerParameters;

  public String itsHelpFileName = "";
  public String itsHelpFileIndex = "";

  /**
   * These empty lists are replaced in the constructor by the caller's lists.
   * checkForTemplateAndCrossHomology turns them into message text and uses them to block the
   * search.
   */
  private List itsAccessionListNoTemplate = new ArrayList();
  private List itsAccessionListNoCrossHomology = new ArrayList();
  /**
   * File name taken from FileBundle. readPamArrayParam and writePamArraySearchParam both place it
   * under user.dir and the DATA_FILES_FOLDER value, so the values saved by one Search are the ones
   * loaded the next time the dialog opens.
   */
  private String itsFileName =


          FileBundle.getValue("PAMARRAY_PROBE_SEARCH_PARAM");
  /**
   * Trimmed, uppercased set name. showSetDlg sets it only when the database reports no set by that
   * name, and actions then tests it for blankness.
   */
  private String itsSeqSetName;

  //Contains the array of universal sequence at 5prime end.
  final String[] itsUnivPrimerSeqAt5PEnd={
          PamArrayBundle.getValue("PAMARRAY_UNIVERSAL_PRIMER1_AT_5PRIME_END"),
          PamArrayBundle.getValue("PAMARRAY_UNIVERSAL_PRIMER2_AT_5PRIME_END"),
          PamArrayBundle.getValue("PAMARRAY_UNIVERSAL_PRIMER3_AT_5PRIME_END")

  };
  boolean first = true;
  boolean second = true;


  /**
   * Method to get sequecne set name;
   */
  public String getSeqSetName()
  {
    // Stays null until a Search press gets past the name lookup in showSetDlg.
    return itsSeqSetName;
  }

  /**
   * Creates the mRNA search dialog with the saved search parameters.
   */
  public PamArraymRNASearchDlg( TopFrame itsParent,List accessionList, List crossHomAccList,
                                 String help, String helpIndex)
  {
    super(itsParent,PamArrayBundle.getValue("PAMARRAY_MRNA_SEARCH_DLG_TITLE"));
    // The order here matters. The parameters must be loaded before initializeComponents, because
    // every field constructor reads its starting value from itsPamArrayProbeParameters or
    // itsPamArraymRNAPrimerParameters. setLayout must come after initializeComponents, because it
    // needs the panels and buttons created there.
    itsPamArraySearchParam = readPamArrayParam();
    itsPamArrayProbeParameters = itsPamArraySearchParam.getPamArraymRNAProbeParam();
    itsPamArraymRNAPrimerParameters = itsPamArraySearchParam.getPamArraymRNAPrimerParam();
    itsAccessionListNoTemplate = accessionList;
    itsAccessionListNoCrossHomology = crossHomAccList;
    this.itsHelpFileName = help;
    this.itsHelpFileIndex = helpIndex;
    initializeComponents();
    setLayout();
    pack();

    addWindowListener(new mRNASearchWindowListener(this));
  }

  /**
   * *
   * Action Performed
   * @param e ActionEvent
   */
  protected void actions(ActionEvent e)
  {
    // Commands are compared with the localized labels from MenuBundle. A JButton with no explicit
    // action command reports its text, so the button text and the compared label must stay the
    // same bundle value. A new AdvanceDlg is built on every press, so its fields start from the
    // current parameter objects.
    if(e.getActionCommand().equals(MenuBundle.getValue("ADVANCE_BTN")))
    {
      itsAdvanceDlg = new AdvanceDlg(this);
      itsAdvanceDlg.showDlg();
    }

    if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
    {

      defaultValues();
    }

    if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
    {
      try
      {
        // Unlike AdvanceDlg, this opens the help without itsHelpFileIndex. Any failure is only
        // printed.
        itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpFileName+".htm");
        itsHelpDialog.showHelp();
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
    }


    if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH")))
    {
      //check if set name already exists
      if (validateSetName())
      {


          // The name is already taken. validateSetName has already cleared the field and shown an
          // error. Focus moves to the minimum RT primer length field and the search is abandoned.
          itsMinPrimerSeqLenTxtFld.requestFocus();
          itsMinPrimerSeqLenTxtFld.grabFocus();
          return;
      }
  // itsSeqSetName was just set by showSetDlg from the field text, trimmed and uppercased. A blank
  // name is refused only when unique ligation site is ticked; otherwise an empty name goes
  // through.
  if (itsSeqSetName.trim().equalsIgnoreCase("") && itsUniqueLigationSiteChkBox.isSelected()) {
        itsSetNameTxtFld.grabFocus();
        JOptionPane.showMessageDialog(itsParentFrame,
        MSGBundle.getValue("INVALID_SET_NAME_MSG"),
        MSGBundle.getValue("INVALID_SET_NAME_TITLE"),
        JOptionPane.ERROR_MESSAGE);
        return;
    }
      // The && short-circuits, so setValues runs only when no avoid checkbox conflicts with its
      // accession list; a blocked search leaves the parameter objects as they were. If setValues
      // returns false, nothing is written and the dialog stays open.
      if (checkForTemplateAndCrossHomology() && setValues())
      {
        // The search type is stored in the object before it is serialized. itsOption then tells
        // the caller that Search closed the dialog. setVisible(false) hides the dialog without
        // disposing it, so the getters can still hand out the saved objects.
        itsPamArraySearchParam.setPamArraySearchType(SEARCH_OPTION);
        writePamArraySearchParam();
        itsOption = SEARCH_OPTION;
        setVisible(false);
      }
    }
  }

  /**
   * *
   * Set layout for the complete dialog.
   */
  protected void setLayout()
  {
    // Only the probe panel built by addProbeComponents is placed in the centre; the button row
    // goes south.
    JPanel centerPan = new JPanel(new BorderLayout());
    centerPan.add(getPamArrayPanel());
    getContentPane().add(centerPan, BorderLayout.CENTER);
    getContentPane().add(btnPanel(), BorderLayout.SOUTH);
  }

  public void initializeComponents()
  {
    // Order matters. initPrimerComponents creates the two avoid checkboxes and the primer fields,
    // and initProbeComponents creates the probe fields. createPanels places all of them, so it
    // must run last of the three. itsCancelBtn and itsHelpBtn, resized below, are inherited fields
    // and are not assigned in this class.
    super.initializeComponents();

      initPrimerComponents();
      initProbeComponents();
      createPanels();


    // One mouse listener instance is used here. btnPanel later adds another TKFldMouseListener to
    // the Default button as well.
    TKFldMouseListener mlMouseLstnrObj =  new TKFldMouseListener();

    itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
    itsDefaultBtn.setMnemonic('D');
    itsDefaultBtn.addMouseListener(mlMouseLstnrObj);
    itsDefaultBtn.addActionListener(itsBtnListener);

    itsSearchBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
    itsSearchBtn.addActionListener(itsBtnListener);
    // Search, Cancel and Help copy the Default button's preferred and maximum sizes, so the whole
    // row shares one width.
    itsSearchBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
    itsSearchBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

    itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
    itsAdvanceBtn.setMnemonic('V');
    itsAdvanceBtn.addActionListener(itsBtnListener);

    itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
    itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
    itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
    itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

    // Advanced and Default cannot become the root pane's default button. btnPanel makes Search the
    // default, so pressing Enter starts a search.
    itsAdvanceBtn.setDefaultCapable(false);
    itsDefaultBtn.setDefaultCapable(false);

  }


  /**
   * *
   * Method is used to show pamarray search panel.
   */
  private JPanel getPamArrayPanel()
  {
    // Returns the probe panel. The avoid checkboxes and the primer fields have been moved into it
    // from the primer panel.
    return itsPamArrayRNAPanel;
  }

  /**
   * *
   * Method is used to set panes for search parameters.
   */
  private void createPanels()
  {
    // Order matters here because a Swing component can have only one parent. When
    // addProbeComponents re-adds the avoid checkboxes and calls primerParamPanel again, those
    // components leave the panels that addPrimerComponents put them in. The probe panel, built
    // last, is the one that ends up holding them all.
    addPrimerComponents();
    addProbeComponents();
  }

  /**
   * *
   * Method is used to set components of buttons on pamtarray.
   */
  private JPanel btnPanel()
  {
    // Advanced sits alone in a right-aligned row at the top. Default goes on the left. Search,
    // Cancel and Help go on the right, each followed by a 5-pixel gap.
    JPanel pnlContainer = new JPanel();
    pnlContainer.setLayout(new BorderLayout());

    JPanel pnlNorthEastBtn = new JPanel();
    pnlNorthEastBtn.setLayout(new BoxLayout(pnlNorthEastBtn,BoxLayout.X_AXIS));

    JPanel pnlSouthWestBtn = new JPanel();
    pnlSouthWestBtn.add(itsDefaultBtn);

    /**
     * adds buttons to the panel
     */
    pnlNorthEastBtn.add(itsSearchBtn);
    pnlNorthEastBtn.add(Box.createRigidArea(new Dimension(5,5)));
    pnlNorthEastBtn.add(itsCancelBtn);
    pnlNorthEastBtn.add(Box.createRigidArea(new Dimension(5,5)));
    pnlNorthEastBtn.add(itsHelpBtn);
    pnlNorthEastBtn.add(Box.createRigidArea(new Dimension(5,5)));
    getRootPane().setDefaultButton(itsSearchBtn);

    /**
     * Ignore certain characters while TKTextField is beeing initialized.
     */
    char[] cIgnoreChars = {'H','D'};
    int[] iIgonreKeys = {KeyEvent.VK_ESCAPE};
    itsTKFldFocusManager.setIgnoreChars(cIgnoreChars);
    itsTKFldFocusManager.setIgnoreKeyEvents(iIgonreKeys);
    /**
    * Add a listener for help button's events.
    */
    TKFldMouseListener lstnrMouse = new TKFldMouseListener();
    itsHelpBtn.addMouseListener(lstnrMouse);
    itsDefaultBtn.addMouseListener(lstnrMouse);

    JPanel pnlNorth = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    pnlNorth.add(itsAdvanceBtn);
    pnlContainer.add(pnlNorth,BorderLayout.NORTH);
    pnlContainer.add(pnlSouthWestBtn,BorderLayout.WEST);
    pnlContainer.add(pnlNorthEastBtn,BorderLayout.EAST);

    return pnlContainer;
  }

  /**
   * *
   * Method is used to create a processor to setup values of search parameters for mrna search specific to probe search.
   */

  public void initProbeComponents()
  {

    try
    {
      // Thirty columns wide. Whether it is enabled depends on the unique-ligation checkbox set
      // further down.
      itsSetNameTxtFld = new JTextField(30);
      // One AmpliconLengthFocusListener is attached to both hybridization length fields. Their
      // values feed calculateMinAmpliconLen and calculateMaxAmpliconLen. The numbers after the
      // saved value (20, 60, 25 and 20, 60, 30) follow the same argument pattern as the later
      // calls that pass getAltOligoCountLR, UR and Default. defaultValues restores the same 25 and
      // 30.
      AmpliconLengthFocusListener lstnr = new AmpliconLengthFocusListener(this);
      /*to set the hybridization sequence length*/
      itsMinHybridSeqProbeLenTxtFld = new IntegerField(itsPamArrayProbeParameters.getHybridSeqMinLen(), 20, 60, 25);
      itsMinHybridSeqProbeLenTxtFld.setColumns(MAX_DIGITES);
      itsMinHybridSeqProbeLenTxtFld.validateOnFocusLost(true);
      itsMinHybridSeqProbeLenTxtFld.addFocusListener(lstnr);
      itsMaxHybridSeqProbeLenTxtFld = new IntegerField(itsPamArrayProbeParameters.getHybridSeqMaxLen(), 20, 60, 30);
      itsMaxHybridSeqProbeLenTxtFld.setColumns(MAX_DIGITES);
      itsMaxHybridSeqProbeLenTxtFld.validateOnFocusLost(true);
      itsMaxHybridSeqProbeLenTxtFld.addFocusListener(lstnr);

      /*target tm and tolerance of tm*/
      itsTargetTmTxtFld = new FloatField(itsPamArrayProbeParameters.getTm(), 20.0F, 99.0F, 68.0F, MAX_DIGITES);
      itsTargetTmTxtFld.setColumns(MAX_DIGITES);
      itsTargetTmTxtFld.validateOnFocusLost(true);

      itsTmToleranceTxtFld = new FloatField(itsPamArrayProbeParameters.getTmTolerance(), 0.1F, 99.0F, 10.0F, MAX_DIGITES);
      itsTmToleranceTxtFld.setColumns(MAX_DIGITES);
      itsTmToleranceTxtFld.validateOnFocusLost(true);
      /*Minimum and maximum Gc perrcent*/
      itsMinGCPercentTxtField = new FloatField(itsPamArrayProbeParameters.getGCPerMin(), 30.0F, 80.0F, 50.0F, MAX_DIGITES);
      itsMinGCPercentTxtField.setColumns(MAX_DIGITES);
      itsMinGCPercentTxtField.validateOnFocusLost(true);
      // Focus order is set by hand: minimum GC% jumps to the maximum hybridization length field,
      // and maximum GC% jumps to the 3' primer combo.
      itsMinGCPercentTxtField.setNextFocusableComponent(itsMaxHybridSeqProbeLenTxtFld);
      /*universal primer sequence at 3 prime end*/
      itsUniversalPrimerSeqAt3PrimeEndStgCB = new JComboBox();

        // The three entries keep a fixed order. setValues uses the selected index to pick the
        // matching 5' sequence from itsUnivPrimerSeqAt5PEnd, and the switch below uses it to pick
        // a colour. Both arrays must therefore list the primers in the same order.
        itsUniversalPrimerSeqAt3PrimeEndStgCB.addItem(PamArrayBundle.getValue("PAMARRAY_UNIVERSAL_PRIMER1_AT_3PRIME_END"));
        itsUniversalPrimerSeqAt3PrimeEndStgCB.addItem(PamArrayBundle.getValue("PAMARRAY_UNIVERSAL_PRIMER2_AT_3PRIME_END"));
        itsUniversalPrimerSeqAt3PrimeEndStgCB.addItem(PamArrayBundle.getValue("PAMARRAY_UNIVERSAL_PRIMER3_AT_3PRIME_END"));
        //selecting the saved primer
        itsUniversalPrimerSeqAt3PrimeEndStgCB.setSelectedIndex(itsPamArrayProbeParameters.getUnivPrimer3PEndIndex());

      itsUniversalPrimerSeqAt3PrimeEndStgCB.setNextFocusableComponent(itsPamArrayTxtFld);
      // Reacts to changes of the 3' primer selection and gets a reference to this dialog.
      ItemListener listListener = new mRNASearchPrimerEndItemListener(this);
      itsUniversalPrimerSeqAt3PrimeEndStgCB.addItemListener(listListener);

      itsMaxGCPercentTxtField = new FloatField(itsPamArrayProbeParameters.getGCPerMax(), 30.0F, 80.0F, 70.0F, MAX_DIGITES);
      itsMaxGCPercentTxtField.setColumns(MAX_DIGITES);
      itsMaxGCPercentTxtField.validateOnFocusLost(true);
      itsMaxGCPercentTxtField.setNextFocusableComponent(itsUniversalPrimerSeqAt3PrimeEndStgCB);

      /*universal primer sequence at 5 Prime End */
      itsUniversalPrimerSeqAt5PrimeEndStgFld = new StringField(ALLOWED_CHAR_SEQ);
      // The saved 5' sequence is passed through filterSequence, so only the text between the '>'
      // and '<' markers is displayed. The field is read-only because setValues takes the 5'
      // sequence from the 3' combo's index, not from this text.
      itsUniversalPrimerSeqAt5PrimeEndStgFld.setText(filterSequence(itsPamArrayProbeParameters.getUniversalPrimerSeqAt5PEnd()));
      itsUniversalPrimerSeqAt5PrimeEndStgFld.validateOnFocusLost(true);
      itsUniversalPrimerSeqAt5PrimeEndStgFld.setShowCaps(true);
      itsUniversalPrimerSeqAt5PrimeEndStgFld.setEditable(false);

      int width=itsUniversalPrimerSeqAt3PrimeEndStgCB.getPreferredSize().width;
      int height=itsUniversalPrimerSeqAt3PrimeEndStgCB.getPreferredSize().height;
      // Gets the combo's preferred size so the 3' and 5' rows line up.
      itsUniversalPrimerSeqAt5PrimeEndStgFld.setPreferredSize(itsUniversalPrimerSeqAt3PrimeEndStgCB.getPreferredSize());


      //setting foreground according to their respective sequences.
      switch (itsPamArrayProbeParameters.getUnivPrimer3PEndIndex())
      {
          // The colour follows the saved index only. An index outside 0 to 2 leaves the field's
          // default foreground.
          case 0:itsUniversalPrimerSeqAt5PrimeEndStgFld.setForeground(new Color(138, 43, 226));break;
          case 1:itsUniversalPrimerSeqAt5PrimeEndStgFld.setForeground(new Color(205, 127, 50));break;
          case 2:itsUniversalPrimerSeqAt5PrimeEndStgFld.setForeground(new Color(199,21,133));break;

      }
      // Derived, read-only fields. They must be built after the hybridization fields, the 3' combo
      // and the 5' field, because the two calculate methods read all of them.
      itsMinAmpliconLenTxtFld = new IntegerField(calculateMinAmpliconLen());
      itsMinAmpliconLenTxtFld.setColumns(MAX_DIGITES);
      itsMinAmpliconLenTxtFld.validateOnFocusLost(true);
      itsMinAmpliconLenTxtFld.setEditable(false);

      itsMaxAmpliconLenTxtFld = new IntegerField(calculateMaxAmpliconLen());
      itsMaxAmpliconLenTxtFld.setColumns(MAX_DIGITES);
      itsMaxAmpliconLenTxtFld.validateOnFocusLost(true);
      itsMaxAmpliconLenTxtFld.setEditable(false);


      // Unlike the fields above, the alternate-oligo count takes its bounds and default from the
      // probe parameters rather than from literals.
      itsPamArrayTxtFld = new IntegerField(itsPamArrayProbeParameters.getAlternateOligoCount(), itsPamArrayProbeParameters.getAltOligoCountLR(),itsPamArrayProbeParameters.getAltOligoCountUR(),itsPamArrayProbeParameters.getAltOligoCountDefault());
      itsPamArrayTxtFld.setColumns(MAX_DIGITES);
      itsPamArrayTxtFld.validateOnFocusLost(true);
     }
    catch(Exception e)
    {
      /*it will catch the exception if any is generated*/
      e.printStackTrace();
    }
    // If a constructor in the try block above throws, the exception is printed, the fields after
    // it stay null, and execution continues here.
    itsUniqueLigationSiteChkBox = new JCheckBox(PamArrayBundle.getValue("UNIQUE_LIGATION_SITE"));
    itsUniqueLigationSiteChkBox.setMnemonic('U');
    itsUniqueLigationSiteChkBox.setEnabled(true);


    itsUniqueLigationSiteChkBox.addActionListener(new UniqueLigationSiteListener(this));

    // With one row or none selected in the parent's search status table, the unique-ligation
    // option is unavailable and the set name field is off. With more than one row, both follow the
    // saved unique-ligation flag.
    if(itsParentFrame.getSearchStatusTable().getSelectedRowCount() > 1)
    {
        itsUniqueLigationSiteChkBox.setSelected(itsPamArrayProbeParameters.isUniqueLigationSite());
        itsSetNameTxtFld.setEnabled(itsPamArrayProbeParameters.isUniqueLigationSite());
    }
    else
    {
        itsUniqueLigationSiteChkBox.setEnabled(false);
        itsSetNameTxtFld.setEnabled(false);
    }

    // A disabled set name field is painted in the dialog's background colour so it reads as
    // inactive. defaultValues uses the same two colours.
    if(itsSetNameTxtFld.isEnabled())
    {
        itsSetNameTxtFld.setBackground(Color.white);
    }
    else
      itsSetNameTxtFld.setBackground(PamArraymRNASearchDlg.this.getBackground());



    itsOutputSensePRBtn = new JRadioButton(MenuBundle.getValue("OUTPUTSENSE_PROBELBL"));
    itsOutputSensePRBtn.setMnemonic('S');


    itsOutputAntisensePRBtn = new JRadioButton(MenuBundle.getValue("OUTPUTANTISENSE_PROBELBL"));
    itsOutputAntisensePRBtn.setMnemonic('A');

    // The group makes the two buttons exclusive. If both saved flags are true, the second
    // setSelected wins and antisense stays selected. If both are false, neither button is
    // selected.
    ButtonGroup outputGroup = new ButtonGroup();
    outputGroup.add(itsOutputSensePRBtn);
    outputGroup.add(itsOutputAntisensePRBtn);
    itsOutputSensePRBtn.setSelected(itsPamArrayProbeParameters.isOutputSenseProbe());
    itsOutputAntisensePRBtn.setSelected(itsPamArrayProbeParameters.isOutputAntiSenseProbe());

  }

  /**
   * Method to get setname
   */

private JPanel getSetNamePanel()
  {

    // Left to right: a label, an empty spacer panel, and the text field.
    JPanel pnlSetName = new JPanel();
    pnlSetName.setLayout(new BoxLayout(pnlSetName, BoxLayout.X_AXIS));

    JLabel lblSetName = new JLabel(MenuBundle.getValue("SET_NAME_LBL"));
    lblSetName.setDisplayedMnemonic('N');

    JPanel pnlSetName1 = new JPanel();
    JPanel pnlSet = new JPanel();
    pnlSet.setLayout(new BoxLayout(pnlSet,BoxLayout.X_AXIS));

    pnlSet.add(itsSetNameTxtFld);

    pnlSetName.add(lblSetName);
    pnlSetName.add(pnlSetName1);
    pnlSetName.add(pnlSet);

    return pnlSetName;
  }
  /**
   * *
   * Method is used to setup the probe parameters on pamarray search panel.
   */
  private void addProbeComponents()
  {
    // Rows from top to bottom: the three checkboxes with the set name, the RT primer parameters,
    // the probe parameters, and the output options.
    itsPamArrayRNAPanel = new JPanel();
    itsPamArrayRNAPanel.setLayout(new BorderLayout());

    JPanel pnlsetNAme = new JPanel(new GridLayout(2,0));
    JPanel pnlUACHom = new JPanel(new GridLayout(0,3));

    // Both avoid checkboxes were first added in addPrimerComponents; adding them here moves them
    // into this panel.
    pnlUACHom.add(itsUniqueLigationSiteChkBox);
    pnlUACHom.add(itsAvoidTempStructChkBox);
    pnlUACHom.add(itsAvoidCHomologyChkBox);

    pnlsetNAme.add(pnlUACHom);
    pnlsetNAme.add(getSetNamePanel());


    pnlsetNAme.setBorder(BorderFactory.createTitledBorder(PamArrayBundle.getValue("SEARCH_PARAMETERS")));


    JPanel pnlTest2 = new JPanel();
    pnlTest2.setLayout(new BoxLayout(pnlTest2,BoxLayout.Y_AXIS));
    pnlTest2.add(pnlsetNAme);
    pnlTest2.add(primerParamPanel());
    pnlTest2.add(probeParamPanel());
    pnlTest2.add(createOutputPanel());
    itsPamArrayRNAPanel.add(pnlTest2);
  }


  /**
   * *
   * Method is used to show required components in proper order.
   */
  private JPanel probeParamPanel()
  {
    // Three side-by-side columns of four rows. The first holds labels, the second the minimum
    // fields followed by 'to' (or target Tm with its range label), and the third the maximum
    // fields (or Tm tolerance) with units. Rows line up by position, so all three columns must be
    // filled in the same order.
    JPanel pnlContainer = new JPanel();
    pnlContainer.setLayout(new BoxLayout(pnlContainer, BoxLayout.Y_AXIS));
    pnlContainer.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PROBE_PARAMETER_TITLE")));

    JLabel lbl1 = new JLabel(MenuBundle.getValue("PAMARRAY_HYBRID_SEQ_LBL"));
    lbl1.setDisplayedMnemonic('L');
    lbl1.setLabelFor(itsMinHybridSeqProbeLenTxtFld);

    JLabel lbl5 = new JLabel(MenuBundle.getValue("PAMARRAY_TARGET_TM_LBL"));
    lbl5.setDisplayedMnemonic('T');
    lbl5.setLabelFor(itsTargetTmTxtFld);
    JLabel lbl7 = new JLabel(MenuBundle.getValue("GC_PER_LBL"));
    lbl7.setDisplayedMnemonic('G');
    lbl7.setLabelFor(itsMinGCPercentTxtField);
    JLabel lbl9 = new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
    lbl9.setLabelFor(itsMinAmpliconLenTxtFld);
    JPanel pnl1 = new JPanel();
    pnl1.setLayout(new GridLayout(0,1));
    pnl1.add(lbl1);
    pnl1.add(lbl5);
    pnl1.add(lbl7);
    pnl1.add(lbl9);


    JPanel pnl2 = new JPanel(new GridLayout(0,1));
    JPanel pnl10 = new JPanel(new FlowLayout(FlowLayout.LEFT));

    pnl10.add(itsMinHybridSeqProbeLenTxtFld);

    pnl10.add(new JLabel(MenuBundle.getValue("TO_LBL")));
    JPanel pnl12 = new JPanel(new FlowLayout(FlowLayout.LEFT));

    pnl12.add(itsTargetTmTxtFld);
    pnl12.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
    JPanel pnl13 = new JPanel(new FlowLayout(FlowLayout.LEFT));

    pnl13.add(itsMinGCPercentTxtField);
    pnl13.add(new JLabel(MenuBundle.getValue("TO_LBL")));
    JPanel pnl14 = new JPanel(new FlowLayout(FlowLayout.LEFT));

    pnl14.add(itsMinAmpliconLenTxtFld);
    pnl14.add(new JLabel(MenuBundle.getValue("TO_LBL")));
    pnl2.add(pnl10);
    pnl2.add(pnl12);
    pnl2.add(pnl13);
    pnl2.add(pnl14);


    JPanel pnl3 = new JPanel(new GridLayout(0,1));
    JPanel pnl11 = new JPanel(new FlowLayout(FlowLayout.LEFT));

    pnl11.add(itsMaxHybridSeqProbeLenTxtFld);

    pnl11.add(new JLabel(MenuBundle.getValue("BP_LBL")));
    JPanel pnl15 = new JPanel(new FlowLayout(FlowLayout.LEFT));

    pnl15.add(itsTmToleranceTxtFld);
    pnl15.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
    JPanel pnl16 = new JPanel(new FlowLayout(FlowLayout.LEFT));

    pnl16.add(itsMaxGCPercentTxtField);
    pnl16.add(new JLabel(MenuBundle.getValue("PERCENT_LBL")));
    JPanel pnl17 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pnl17.add(itsMaxAmpliconLenTxtFld);
    pnl17.add(new JLabel(MenuBundle.getValue("BP_LBL")));
    pnl3.add(pnl11);
    pnl3.add(pnl15);
    pnl3.add(pnl16);
    pnl3.add(pnl17);


    JPanel pnlContainer1 = new JPanel();
    pnlContainer1.setLayout(new BoxLayout(pnlContainer1, BoxLayout.X_AXIS));
    pnlContainer1.add(pnl1);
    pnlContainer1.add(pnl2);
    pnlContainer1.add(pnl3);

    // Second block: the 3' primer combo and the read-only 5' field, each with its label.
    JLabel lblTemp = new JLabel(MenuBundle.getValue("UNIVERSAL_PRIMER_SEQ_ONE_LBL"));
    lblTemp.setDisplayedMnemonic('3');
    lblTemp.setLabelFor(itsUniversalPrimerSeqAt3PrimeEndStgCB);

    JLabel lblTemp1 = new JLabel(MenuBundle.getValue("UNIVERSAL_PRIMER_SEQ_TWO_LBL"));
    lblTemp1.setLabelFor(itsUniversalPrimerSeqAt5PrimeEndStgFld);

    JPanel pnlTemp1 = new JPanel(new GridLayout(0,1));
    pnlTemp1.add(lblTemp);
    pnlTemp1.add(lblTemp1);

    JPanel pnlTemp = new JPanel(new GridLayout(0,1));
    JPanel pnlTemp2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pnlTemp2.add(itsUniversalPrimerSeqAt3PrimeEndStgCB);
    JPanel pnlTemp3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pnlTemp3.add(itsUniversalPrimerSeqAt5PrimeEndStgFld);
    pnlTemp.add(pnlTemp2);
    pnlTemp.add(pnlTemp3);

  JPanel pnlcontainer12 = new JPanel();
  pnlcontainer12.setLayout(new BoxLayout(pnlcontainer12,BoxLayout.X_AXIS));

  pnlcontainer12.add(pnlTemp1);
  pnlcontainer12.add(pnlTemp);

    pnlContainer.add(pnlContainer1);
    pnlContainer.add(pnlcontainer12);
    return pnlContainer;
  }

  /**
   * *
   * Method is used to show components of output panel.
   */
  private JPanel createOutputPanel()
  {
    // The three blank labels only widen the gap between the label and the field in the FlowLayout.
    JLabel lbl1 = new JLabel(MenuBundle.getValue("ALT_RESULTS_LBL"));
    lbl1.setDisplayedMnemonic('R');
    lbl1.setLabelFor(itsPamArrayTxtFld);
    JPanel pnl1 = new JPanel(new FlowLayout(FlowLayout.LEFT));

       pnl1.add(lbl1);
    pnl1.add(new JLabel());
    pnl1.add(new JLabel());
    pnl1.add(new JLabel());
       pnl1.add(itsPamArrayTxtFld);

    JPanel pnl = new JPanel();
    pnl.setLayout(new GridLayout(1,0,1,0));
    pnl.add(itsOutputSensePRBtn);
    pnl.add(itsOutputAntisensePRBtn);

    JPanel pnlContainer = new JPanel();
    pnlContainer.setLayout(new BoxLayout(pnlContainer, BoxLayout.Y_AXIS));
    pnlContainer.add(pnl1);
    pnlContainer.add(pnl);
    pnlContainer.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PROBE_OUTPUT_BORDER")));

    return pnlContainer;
  }

  /**
   * *
   * Method is used to read the file when this dialog is shown.
   */
  private PamArraySearchParameters readPamArrayParam()
  {
    PamArraySearchParameters returnVal = null;
    ObjectInputStream objIn = null;
    try
    {
      // The path is user.dir, the DATA_FILES_FOLDER value and itsFileName joined with the platform
      // separator; writePamArraySearchParam builds the same one. A missing file, an unreadable
      // stream or an object of another class all land in the empty catch with returnVal still
      // null.
      objIn = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir")+ System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER")+ System.getProperty("file.separator") + itsFileName));
      returnVal = (PamArraySearchParameters) objIn.readObject();
      objIn.close();
    }
    catch (Exception ex)
    {

    }
    // Fallback for a missing or failed read: a new object in which avoid template structure is
    // switched on for both the mRNA and the non-mRNA probe parameters, so that checkbox starts
    // ticked.
    if (returnVal == null)
    {
      returnVal = new PamArraySearchParameters();
      returnVal.getPamArraymRNAProbeParam().setAvoidTemplateStruct(true);
      returnVal.getPamArrayProbeParam().setAvoidTemplateStruct(true);
    }
    return returnVal;
  }

  /**
   * *
   * Method is used to return the refrence of ProbeSearchParamObject.
   * @return PamArraySearchParameters
   */
  public PamArraySearchParameters getPamArrayProbeSearchParameters()
  {
    return itsPamArraySearchParam;
  }

  /**
   * *
   * Method is used to return reference of probe search parametersObject.
   * @return ProbeParameters
   */
  public PamArrayProbeParameters getPamArrayProbeParameters()
  {
    return itsPamArrayProbeParameters;
  }

  /**
   * The same object that itsPamArraySearchParam holds, so callers see the values that setValues
   * and AdvanceDlg wrote.
   */
  public PamArraymRNAPrimerParameters getPamArraymRNAPrimerParameters()
  {
    return itsPamArraymRNAPrimerParameters;
  }

  /**
   * *
   * Method is used to get trhe typeof search.
   * @return String
   */
  public String getSearchType()
  {
    // Constant result that depends on no field.
    return "A";
  }

  /**
   * *
   * Method is used to create a processor to setup values of search parameters for mrna search specific to primer search.
   */

   public void initPrimerComponents()
    {

      // Primer length fields accept 10 to 99 and carry 18 and 20 in the default position, the
      // values defaultValues restores. The two Tm fields take their bounds and defaults from the
      // primer parameters.
      try
      {
        /*minimum length of primer*/
         itsMinPrimerSeqLenTxtFld = new IntegerField(itsPamArraymRNAPrimerParameters.getMinLength(), 10, 99, 18);
         itsMinPrimerSeqLenTxtFld.setColumns(MAX_DIGITES);
         itsMinPrimerSeqLenTxtFld.validateOnFocusLost(true);
         /*Maximum legth of primer*/
         itsMaxPrimerSeqLenTxtFld = new IntegerField(itsPamArraymRNAPrimerParameters.getMaxLength(), 10, 99, 20);
         itsMaxPrimerSeqLenTxtFld.setColumns(MAX_DIGITES);
         itsMaxPrimerSeqLenTxtFld.validateOnFocusLost(true);

         /*primer tm*/
         itsPrimerTargTmTxtFld = new FloatField(itsPamArraymRNAPrimerParameters.getIdealTm(), itsPamArraymRNAPrimerParameters.getIdealTmLR() , itsPamArraymRNAPrimerParameters.getIdealTmUR() ,itsPamArraymRNAPrimerParameters.getIdealTmDefault() ,MAX_DIGITES);
         itsPrimerTargTmTxtFld.setColumns(MAX_DIGITES);
         itsPrimerTargTmTxtFld.validateOnFocusLost(true);

         /*primer tolerance tm*/
         itsPrimerTmTolTxtFld = new FloatField(itsPamArraymRNAPrimerParameters.getTmTolerance(), itsPamArraymRNAPrimerParameters.getTmToleranceLR(), itsPamArraymRNAPrimerParameters.getTmToleranceUR(), itsPamArraymRNAPrimerParameters.getTmToleranceDefault(), MAX_DIGITES);
         itsPrimerTmTolTxtFld.setColumns(MAX_DIGITES);
         itsPrimerTmTolTxtFld.validateOnFocusLost(true);
       }
       /*it will catch the expection if any is generated*/
      catch(Exception e)
      {
        e.printStackTrace();
      }




      // Both avoid checkboxes read their saved state from the mRNA probe parameters, not the
      // primer parameters, and setValues writes them back there. They are built here because
      // addPrimerComponents, which createPanels runs first, needs them.
      itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
      itsAvoidCHomologyChkBox.setMnemonic('O');
      itsAvoidCHomologyChkBox.setEnabled(true);
      itsAvoidCHomologyChkBox.setSelected(itsPamArrayProbeParameters.isAvoidCHomology());

      itsAvoidTempStructChkBox = new JCheckBox(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"));
      itsAvoidTempStructChkBox.setMnemonic('I');
      itsAvoidTempStructChkBox.setEnabled(true);
      itsAvoidTempStructChkBox.setSelected(itsPamArrayProbeParameters.isAvoidTemplateStruct());

    }

  /**
   * *
   * Method is used to show required components in proper order.
   */
  private JPanel primerParamPanel()
  {
    // Called twice, from addPrimerComponents and from addProbeComponents. Each call builds new
    // panels but reuses the same four fields, so only the panel from the second call keeps them.
    JPanel pnlContainer = new JPanel();
    pnlContainer.setLayout(new BorderLayout());
    pnlContainer.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("RT_PRIMER_PARAMETER_TITLE")));

    JLabel lbl1 = new JLabel(MenuBundle.getValue("RT_LENGTH_LBL"));
    lbl1.setDisplayedMnemonic('E');
    lbl1.setLabelFor(itsMinPrimerSeqLenTxtFld);

    JLabel lbl2 = new JLabel(MenuBundle.getValue("PAMARRAY_TARGET_TM_LBL"));
    lbl2.setDisplayedMnemonic('M');
    lbl2.setLabelFor(itsPrimerTargTmTxtFld);



    JPanel pnl = new JPanel();
    pnl.setLayout(new GridLayout(0,1));

    pnl.add(lbl1);
    pnl.add(lbl2);
    JPanel pnlTemp = new JPanel();
    pnlTemp.setLayout(new GridLayout(0,1));
    // Two 90-pixel rigid areas form an empty spacer column between the labels and the minimum
    // fields.
    pnlTemp.add(Box.createRigidArea(new Dimension(90,5)));
    pnlTemp.add(Box.createRigidArea(new Dimension(90,5)));


    JPanel pnl9 = new JPanel(new GridLayout(0,1));
    JPanel pnl10 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pnl10.add(itsMinPrimerSeqLenTxtFld);
    pnl10.add(new JLabel(MenuBundle.getValue("TO_LBL")));
    pnl9.add(pnl10);
    JPanel pnl12 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pnl12.add(itsPrimerTargTmTxtFld);
    pnl12.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
    pnl9.add(pnl12);
    JPanel pnl1 = new JPanel(new GridLayout(0,1));
    JPanel pnl11 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pnl11.add(itsMaxPrimerSeqLenTxtFld);
    pnl11.add(new JLabel(MenuBundle.getValue("BP_LBL")));
    pnl1.add(pnl11);
    JPanel pnl15 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pnl15.add(itsPrimerTmTolTxtFld);
    pnl15.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
    pnl1.add(pnl15);
    JPanel pnlContainer1 = new JPanel();
    pnlContainer1.setLayout(new BoxLayout(pnlContainer1, BoxLayout.X_AXIS));
    pnlContainer1.add(pnl);
    pnlContainer1.add(pnlTemp);
    pnlContainer1.add(pnl9);
    pnlContainer1.add(pnl1);

    pnlContainer.add(pnlContainer1,BorderLayout.NORTH);

    return pnlContainer;
  }

  /**
   * *
   * Method is used to show required components in proper order.
   */
  private void addPrimerComponents()
  {
    // Builds itsPamArrayPrimerPanel: the avoid checkboxes under a search-parameters title, with
    // the primer block below them.
    itsPamArrayPrimerPanel = new JPanel();
    itsPamArrayPrimerPanel.setLayout(new BorderLayout());

    JPanel pnlUACHom = new JPanel(new GridLayout(1,0));
    JPanel pnlTest2 = new JPanel(new GridLayout(0,2));
    pnlTest2.add(itsAvoidTempStructChkBox);
    pnlTest2.add(itsAvoidCHomologyChkBox);

     pnlUACHom.add(pnlTest2);
     pnlUACHom.setBorder(BorderFactory.createTitledBorder(PamArrayBundle.getValue("SEARCH_PARAMETERS")));

     JPanel pnlContainer1 = new JPanel();

     pnlContainer1.setLayout(new BorderLayout());
     pnlContainer1.add(pnlUACHom, BorderLayout.NORTH);
     pnlContainer1.add(primerParamPanel(), BorderLayout.CENTER);
     itsPamArrayPrimerPanel.add(pnlContainer1);
  }

  /**
   * Upper end of the amplicon range. It is twice the larger hybridization length, plus the
   * filtered length of the selected 3' entry, plus the length of the 5' field text, plus 2. With
   * lengths 25 and 30 and primer lengths a and b, this gives 60 + a + b + 2. If getValue throws
   * TKOutOfRangeException, the trace is printed and 0 is returned.
   */
  public int  calculateMaxAmpliconLen()
  {
      int len=0;
      try
      {
          // Field order does not matter: whichever field holds the larger value is doubled, and
          // equal values give the same result in either branch.
          if(itsMinHybridSeqProbeLenTxtFld.getValue()<itsMaxHybridSeqProbeLenTxtFld.getValue())
          {
              //twice the larger hybridization length + len(3' primer seq) + len(5' primer seq) + 2
              len=itsMaxHybridSeqProbeLenTxtFld.getValue()*2+ filterSequence(itsUniversalPrimerSeqAt3PrimeEndStgCB.getSelectedItem().toString()).length()+ itsUniversalPrimerSeqAt5PrimeEndStgFld.getText().length() + 2;
          }
          else
          {
              //twice the larger hybridization length + len(3' primer seq) + len(5' primer seq) + 2
              len=itsMinHybridSeqProbeLenTxtFld.getValue()*2+ filterSequence(itsUniversalPrimerSeqAt3PrimeEndStgCB.getSelectedItem().toString()).length()+ itsUniversalPrimerSeqAt5PrimeEndStgFld.getText().length() + 2;
          }
      }
      catch(TKOutOfRangeException e)
      {
          e.printStackTrace();
      }
      return len;
  }

    /**
     * Lower end of the range, built the same way from the smaller hybridization length. With 25
     * and 30 it is 50 + a + b + 2, exactly 10 below the maximum, which is twice the 5 bp gap.
     * filterSequence joins several marked pieces with two spaces, and those spaces count toward a.
     */
    public int  calculateMinAmpliconLen()
    {
        int len=0;

        try
        {
            if(itsMinHybridSeqProbeLenTxtFld.getValue()<itsMaxHybridSeqProbeLenTxtFld.getValue())
            {
                //twice the smaller hybridization length + len(3' primer seq) + len(5' primer seq) + 2
                len=itsMinHybridSeqProbeLenTxtFld.getValue()*2+ filterSequence(itsUniversalPrimerSeqAt3PrimeEndStgCB.getSelectedItem().toString()).length()+ itsUniversalPrimerSeqAt5PrimeEndStgFld.getText().length() + 2;
            }
            else
            {
                //twice the smaller hybridization length + len(3' primer seq) + len(5' primer seq) + 2
                len=itsMaxHybridSeqProbeLenTxtFld.getValue()*2+ filterSequence(itsUniversalPrimerSeqAt3PrimeEndStgCB.getSelectedItem().toString()).length()+ itsUniversalPrimerSeqAt5PrimeEndStgFld.getText().length() + 2;
            }
        }
        catch(TKOutOfRangeException e)
        {
            e.printStackTrace();
        }
        return len;
    }



  /**
   * Copies the main dialog's fields into itsPamArrayProbeParameters and
   * itsPamArraymRNAPrimerParameters and returns true. The objects are changed in place. If a
   * getValue throws partway through, the setters that have already run stay applied, even though
   * false is returned.
   */
  private boolean setValues()
  {
    try
    {
      // Only the focused field is re-checked here; see checkBounds.
      if(!checkBounds())
        return false;

      // Minimum and maximum are stored in order whatever order they were typed: entering 30 and 25
      // saves 25 as the minimum and 30 as the maximum. setMinLength always receives the smaller
      // value.
      if(itsMinHybridSeqProbeLenTxtFld.getValue()<itsMaxHybridSeqProbeLenTxtFld.getValue())
      {
        itsPamArrayProbeParameters.setHybridSeqMinLen(itsMinHybridSeqProbeLenTxtFld.getValue());
        itsPamArrayProbeParameters.setHybridSeqMaxLen(itsMaxHybridSeqProbeLenTxtFld.getValue());
        itsPamArrayProbeParameters.setMinLength(itsMinHybridSeqProbeLenTxtFld.getValue());
      }
      else
      {
        itsPamArrayProbeParameters.setHybridSeqMinLen(itsMaxHybridSeqProbeLenTxtFld.getValue());
        itsPamArrayProbeParameters.setHybridSeqMaxLen(itsMinHybridSeqProbeLenTxtFld.getValue());
        itsPamArrayProbeParameters.setMinLength(itsMaxHybridSeqProbeLenTxtFld.getValue());
      }
      // The one target Tm is stored both as Tm and as ideal Tm.
      itsPamArrayProbeParameters.setTm(itsTargetTmTxtFld.getValue());
      itsPamArrayProbeParameters.setIdealTm(itsTargetTmTxtFld.getValue());
      itsPamArrayProbeParameters.setTmTolerance(itsTmToleranceTxtFld.getValue());
      // GC percent follows the same ordering rule, so 70 and 50 are saved as 50 to 70.
      if(itsMinGCPercentTxtField.getValue() < itsMaxGCPercentTxtField.getValue())
      {
        itsPamArrayProbeParameters.setGCPerMin(itsMinGCPercentTxtField.getValue());
        itsPamArrayProbeParameters.setGCPerMax(itsMaxGCPercentTxtField.getValue());
      }
      else
      {
        itsPamArrayProbeParameters.setGCPerMin(itsMaxGCPercentTxtField.getValue());
        itsPamArrayProbeParameters.setGCPerMax(itsMinGCPercentTxtField.getValue());
      }


      // These values from the read-only amplicon fields are overwritten further down by fresh
      // calculations.
      itsPamArrayProbeParameters.setAmpliconLenMin(itsMinAmpliconLenTxtFld.getValue());
      itsPamArrayProbeParameters.setAmpliconLenMax(itsMaxAmpliconLenTxtFld.getValue());
      // The index is saved so that the next dialog reselects the same 3' primer and colours the 5'
      // field to match.
      itsPamArrayProbeParameters.setUnivPrimer3PEndIndex(itsUniversalPrimerSeqAt3PrimeEndStgCB.getSelectedIndex());
      itsPamArrayProbeParameters.setUniversalPrimerSeqAt3PEnd((String)itsUniversalPrimerSeqAt3PrimeEndStgCB.getSelectedItem());
      //the 5prime end primer follows the selected 3prime end primer
      itsPamArrayProbeParameters.setUniversalPrimerSeqAt5PEnd(itsUnivPrimerSeqAt5PEnd[itsUniversalPrimerSeqAt3PrimeEndStgCB.getSelectedIndex()]);
      itsPamArrayProbeParameters.setUniqueLigationSite(itsUniqueLigationSiteChkBox.isSelected());
      itsPamArrayProbeParameters.setOutputSenseProbe(itsOutputSensePRBtn.isSelected());
      itsPamArrayProbeParameters.setOutputAntiSenseProbe(itsOutputAntisensePRBtn.isSelected());
      itsPamArrayProbeParameters.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());
      itsPamArrayProbeParameters.setAvoidTemplateStruct(itsAvoidTempStructChkBox.isSelected());
      itsPamArrayProbeParameters.setAlternateOligoCount(itsPamArrayTxtFld.getValue());
      // The set name is stored here exactly as typed, neither trimmed nor uppercased, unlike
      // itsSeqSetName.
      itsPamArraySearchParam.setPamArraySetName(itsSetNameTxtFld.getText());


      // Recomputed after all other fields, so the saved amplicon range always follows the current
      // hybridization lengths and primers. This replaces the values stored from the read-only
      // fields above.
      itsPamArrayProbeParameters.setAmpliconLenMax(calculateMaxAmpliconLen());
      itsPamArrayProbeParameters.setAmpliconLenMin(calculateMinAmpliconLen());

      // RT primer lengths follow the same min/max ordering rule.
      if(itsMinPrimerSeqLenTxtFld.getValue() < itsMaxPrimerSeqLenTxtFld.getValue())
      {
        itsPamArraymRNAPrimerParameters.setMinLength(itsMinPrimerSeqLenTxtFld.getValue());
        itsPamArraymRNAPrimerParameters.setMaxLength(itsMaxPrimerSeqLenTxtFld.getValue());
      }
      else
      {
        itsPamArraymRNAPrimerParameters.setMinLength(itsMaxPrimerSeqLenTxtFld.getValue());
        itsPamArraymRNAPrimerParameters.setMaxLength(itsMinPrimerSeqLenTxtFld.getValue());
      }

      itsPamArraymRNAPrimerParameters.setIdealTm(itsPrimerTargTmTxtFld.getValue());
      itsPamArraymRNAPrimerParameters.setTmTolerance(itsPrimerTmTolTxtFld.getValue());
      // Attaching both objects back to the root makes them part of what writePamArraySearchParam
      // serializes.
      itsPamArraySearchParam.setPamArraymRNAPrimerParam(itsPamArraymRNAPrimerParameters);

      itsPamArraySearchParam.setPamArraymRNAProbeParameter(itsPamArrayProbeParameters);

      return true;
    }

    catch(TKOutOfRangeException rangeExcp)
    {
      rangeExcp.printStackTrace();
    }

    // Reached only after a TKOutOfRangeException.
    return false;
  }

  /**
   * *
   * Method is used to write pamarray probe search parameters in a file.
   */
  private void writePamArraySearchParam()
  {
    ObjectOutputStream out = null;
    try
    {
      // Overwrites the file that readPamArrayParam loads, so the next dialog starts from these
      // values. An IOException is only printed; actions still closes the dialog with
      // SEARCH_OPTION.
      out = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER")+ System.getProperty("file.separator") + itsFileName));
      out.writeObject(itsPamArraySearchParam);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  /**
   *
   * This method is used to validate Set name. If the set already exists it
   * shows a message and returns true, otherwise it returns false.
   **/
  public boolean validateSetName()
  {

    //checking whether the set name already exists.
      boolean isSetExists = showSetDlg();

      // On a clash, the field is emptied and focused before the error box appears, so a new name
      // can be typed. itsSeqSetName keeps its earlier value.
      if(isSetExists)//if it is true
      {
          itsSetNameTxtFld.setText("");
          itsSetNameTxtFld.grabFocus();
        JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("MSG_SET_ALREADY_EXSIST"), MSGBundle.getValue("INVALID_SET_NAME_TITLE"), JOptionPane.ERROR_MESSAGE);
      }
      return isSetExists;
   }

  /**
   * *
   * Returns true if the entered set name already exists; otherwise stores it as the sequence set name.
   */
    private boolean showSetDlg()
    {
    // Any exception, including one from the database module, is printed and treated as no clash;
    // in that case itsSeqSetName is not updated.
    boolean retBool = false;
    try
    {
      String conflictName = "";

      String setName = new String();
     setName = itsSetNameTxtFld.getText();

      if (setName != null)//if name is not null
        {
          // The name is trimmed and uppercased before the lookup and before it is stored, so ' abc
          // ' and 'ABC' are looked up and stored as the same name.
          setName = setName.trim();//remove left and right spaces
          String upperSetName = setName.toUpperCase();//convert name into uppercase

              // Asks the PamArray module from DBModuleFactory whether the uppercased name is
              // already in use.
              if (DBModuleFactory.getPamArrayModule().isSetNameExists(upperSetName))
                {
                  retBool = true;
              }
              if(!retBool)//if name is valid.
              {
                      itsSeqSetName = upperSetName;
              }

            }//if(name!=null)
    }
    catch(Exception ex)
    {
        ex.printStackTrace();
      return false;
    }
    return retBool;
  }

   /**
    * Returns false, after logging a message and showing it in a ViewLog, when an avoid checkbox is
    * enabled and ticked while its accession list is non-empty. Otherwise it returns true. The
    * caller then stops the search, so the box must be unticked or the selection changed. Empty
    * lists never block.
    */
   private boolean checkForTemplateAndCrossHomology()
  {

    StringBuffer msgBfr = new StringBuffer("");


    // List.toString gives '[A1, A2]'; dropping the first and last characters leaves 'A1, A2' for
    // the message.
    String strTempCrossHomology = itsAccessionListNoCrossHomology.toString();
    strTempCrossHomology = strTempCrossHomology.substring(1,strTempCrossHomology.length()-1);
    String strTempTemplate = itsAccessionListNoTemplate.toString();
    strTempTemplate = strTempTemplate.substring(1,strTempTemplate.length()-1);


    // Each flag needs all three conditions: the checkbox enabled, the checkbox ticked, and its
    // list non-empty.
    boolean bCrosHomSelected = itsAvoidCHomologyChkBox.isEnabled() && itsAvoidCHomologyChkBox.isSelected() && itsAccessionListNoCrossHomology.size() !=0;
    boolean bTempSelected = itsAvoidTempStructChkBox.isEnabled() && itsAvoidTempStructChkBox.isSelected() && itsAccessionListNoTemplate.size() !=0;

    String multiCheckBoxMsg = new String("checkbox");

    // When both apply, one combined message lists both sets. Singular or plural wording is chosen
    // from each list's size; a cross-homology list of two, for example, appends SEQUENCE_N_2.
    if(bCrosHomSelected && bTempSelected)
    {
        msgBfr.append(MSGBundle.getValue("BEFORAVOIDCROSSHOMOLOGY"));
        msgBfr.append(MSGBundle.getValue("AND"));
        msgBfr.append(MSGBundle.getValue("TEMPLATESTRUCTURE_N"));

        msgBfr.append(MSGBundle.getValue("PERFORMBLASTON") + "-\n" + strTempCrossHomology);
      if(itsAccessionListNoCrossHomology.size()  == 1)
      {
          msgBfr.append(MSGBundle.getValue("SEQUENCE_N_1"));

      }
      else
      {
          msgBfr.append(MSGBundle.getValue("SEQUENCE_N_2"));
      }
      msgBfr.append("\n" + MSGBundle.getValue("ANDTEMPLATESEARCHON") + "-\n" + strTempTemplate);
      if(itsAccessionListNoTemplate.size() ==1)
      {
          msgBfr.append(MSGBundle.getValue("SEQUENCE_1"));
      }
      else
      {
        msgBfr.append(MSGBundle.getValue("SEQUENCE_2"));
      }
      multiCheckBoxMsg = multiCheckBoxMsg + "(s)";

    }
    else if(bCrosHomSelected || bTempSelected)
    {
      // Here only one flag is true, but each is tested on its own. The part written names its list
      // and asks for its checkbox to be unticked.
      if(bCrosHomSelected)
      {
        msgBfr.append(MSGBundle.getValue("PERFORM_BLAST_ON") + "\n" + strTempCrossHomology);
        if(itsAccessionListNoCrossHomology.size()  == 1)
          msgBfr.append(MSGBundle.getValue("SEQUENCE_NOS_1"));
        else
          msgBfr.append(MSGBundle.getValue("SEQUENCE_NOS_2"));

        msgBfr.append(MSGBundle.getValue("UNCHECK"));
        msgBfr.append(MSGBundle.getValue("AVOID_CROSS_HOMOLOGY"));
        msgBfr.append(" " + multiCheckBoxMsg+".");
      }
      if (bTempSelected)
      {
        msgBfr.append(MSGBundle.getValue("TEMPLATE_SEARCH_ON") + "\n" + strTempTemplate);
        if(itsAccessionListNoTemplate.size() == 1)
          msgBfr.append(MSGBundle.getValue("SEQUENCE_NOS_1"));
        else
          msgBfr.append(MSGBundle.getValue("SEQUENCE_NOS_2"));

        msgBfr.append(MSGBundle.getValue("UNCHECK"));
        msgBfr.append(MSGBundle.getValue("AVOID_TEMPLATE_SEARCH"));
        msgBfr.append(" " + multiCheckBoxMsg+".");

      }
    }
    if (msgBfr.length() > 0)
    {
        // The text is added to the application's message document before the ViewLog is shown.
        PApplication.itsMessageDoc.insertNormalMsg(msgBfr.toString());

        ViewLog infoDlg = new ViewLog(itsParentFrame);

      if (msgBfr.length() > 0)
      {
        infoDlg.setOkCancelBtnTxt(PamArrayBundle.getValue("PAMARRAY_CLOSE_BTN_STRING"), PamArrayBundle.getValue("PAMARRAY_CANCEL_BTN_STRING"));
        infoDlg.setMessageOptions("");
        infoDlg.showLog(false);
      }
      // Any message text means the check failed.
      return false;
    }
    return true;
  }

 /**
  * Re-validates only the component that has focus, and only when it is a PJTextField; any other
  * focus owner passes. When validateText fails, getValue is called on that field and a
  * TKOutOfRangeException from it is printed. The result is the validateText outcome.
  */
 private boolean checkBounds()
        {
          Component tempComp = getFocusOwner();
         boolean retBool = true;
         if(tempComp instanceof PJTextField)
         {
           retBool = ((PJTextField)tempComp).validateText();

           try
           {
             if(!retBool)
             {
               if(tempComp instanceof IntegerField)
               {
                 int testVal = ((IntegerField)tempComp).getValue();
               }
               if(tempComp instanceof FloatField)
               {
                 float testVal = ((FloatField)tempComp).getValue();
               }
             }
           }
           catch(TKOutOfRangeException oorexcp)
           {
             oorexcp.printStackTrace();
           }
         }
         return retBool;
       }

  /**
   * Resets the main dialog's fields to fixed numbers that match the literals given in the init
   * methods: 25 and 30, 68 and 10, 50 and 70, 18 and 20. The primer Tm fields get 57 and 3. Only
   * the fields change; the parameter objects change on the next successful Search.
   */
  private void defaultValues()
  {
    try
    {
      // The box has just been cleared, so isSelected returns false and the else branch runs. Focus
      // goes to the minimum RT primer length field, and the set name field is disabled and greyed.
      itsUniqueLigationSiteChkBox.setSelected(false);
      if(itsUniqueLigationSiteChkBox.isSelected())
      {
          itsSetNameTxtFld.setEnabled(true);
          itsSetNameTxtFld.grabFocus();
          itsSetNameTxtFld.setBackground(Color.white);
      }
      else
      {
          itsMinPrimerSeqLenTxtFld.grabFocus();
          itsSetNameTxtFld.setEnabled(false);


          itsSetNameTxtFld.setBackground(PamArraymRNASearchDlg.this.getBackground());
      }


      itsAvoidCHomologyChkBox.setSelected(true);
      itsAvoidTempStructChkBox.setSelected(true);
      itsMinHybridSeqProbeLenTxtFld.setValue(25);
      itsMaxHybridSeqProbeLenTxtFld.setValue(30);
      itsTargetTmTxtFld.setValue(68.0F);
      itsTmToleranceTxtFld.setValue(10.0F);

      itsMinGCPercentTxtField.setValue(50.0F);
      itsMaxGCPercentTxtField.setValue(70.0F);
      // The amplicon fields get fixed values instead of a calculation. 92 and 102 differ by 10, as
      // a calculation from 25 and 30 would. setValues recalculates both before saving in any case.
      itsMinAmpliconLenTxtFld.setValue(92);
      itsMaxAmpliconLenTxtFld.setValue(102);

      itsOutputAntisensePRBtn.setSelected(false);
      itsOutputSensePRBtn.setSelected(true);

      itsPamArrayTxtFld.setValue(2);

      // Index 0 is the first 3' primer entry.
      itsUniversalPrimerSeqAt3PrimeEndStgCB.setSelectedIndex(0);

      itsMinPrimerSeqLenTxtFld.setValue(18);

      itsMaxPrimerSeqLenTxtFld.setValue(20);


      itsPrimerTargTmTxtFld.setValue(57.0F);
      itsPrimerTmTolTxtFld.setValue(3.0F);

    }
    catch(TKOutOfRangeException outOfRangeExcp)
    {
      outOfRangeExcp.printStackTrace();
    }
  }

    /**
     * Removes the markers and returns the text found between each '>' and the following '<'.
     */
    public String filterSequence(String strMarkers)
    {
        // Example: for '<i>ACGT</i>', the '>' at index 2 is followed by 'A'. The next '<' is at 7,
        // so 'ACGT' is appended. The last '>' is the final character and is skipped, so the result
        // is 'ACGT'. For '<a>AC<b>GT<' the two pieces are joined as 'AC  GT'. A string with no '>'
        // gives an empty result.
        String strSeq="";
        //from index 0
        int iCount=0;
        char c;
        // Keeps going while a '>' remains at or after iCount, one character at a time, so every
        // '>' is visited.
        while(strMarkers.indexOf('>',iCount)!=-1)
        {
            //fetch character at index of count
            c=strMarkers.charAt(iCount);
            // A '>' at the very end has nothing after it and is ignored.
            if(c=='>' && iCount+1!=strMarkers.length())
            {
                //skip when '>' is directly followed by '<'
                c=strMarkers.charAt(iCount+1);
                // '><' encloses nothing and adds no text.
                if(c=='<')
                {
                }
                else
                {
                    //calculates index of <
                    int iCount1=     strMarkers.indexOf('<',iCount);
                    // When no '<' follows, the text after that '>' is dropped.
                    if(iCount1!=-1)
                   {
                       //Append substring
                       strSeq=strSeq+"  "+strMarkers.substring(iCount+1,strMarkers.indexOf('<',iCount-1));

                  }
              }
            }
            iCount++;
    }
       // trim removes the two spaces added before the first piece; the two-space separators
       // between pieces remain.
       return strSeq.trim();
    }


  /**
   * *
   * This class is used to show advance searc parameters of PaMArray.
   */
  class AdvanceDlg extends AbstractAdvDlg
  {
      /**
       * AdvanceDlg is an inner class. It reads and writes the outer dialog's
       * itsPamArrayProbeParameters and itsPamArraymRNAPrimerParameters directly, so OK here
       * changes the objects that the outer Search later saves.
       */
      JLabel itsGCPerLbl;
  /**
   * Hides the outer MAX_DIGITES of 9 inside this class; the fields here are sized with COL_SIZE.
   */
  private final int MAX_DIGITES = 6;
  private final int COL_SIZE = 6;

  private JLabel itsMaxDGLbl;
  private JLabel itsKCalLbl;

  FloatField itsHairpinMaxDGlimTextFld;
  private FloatField itsSelfDimer3EndDGlimTextFld;
  private IntegerField itsMaxRunLenTextFld;
  private FloatField itsMultiplexingMaxDGLimTextFld;
  private FloatField itsMaxTmMismatchTextFld;
  private FloatField itsCrossDimerInternalTextFld;
  private FloatField itsMaxGCMismatchTextFld;
  private IntegerField itsProbeNoTxtFld;
  private JButton itsDefaultBtn;
  private Dimension itsPreferedSize;
  private IntegerField itsDistanceTxtFld;



  public AdvanceDlg(PamArraymRNASearchDlg owner)
  {
  super(owner,MSGBundle.getValue("ADV_SEARCH_TITLE"));
  // Help dialogs opened from here are parented on the outer dialog's parent, cast to JFrame.
  itsParentFrame = (JFrame)owner.getParent();
  try
  {
    // Superclass setup runs before init, which resizes itsCancelBtn, itsHelpBtn and itsOkBtn.
    super.initializeComponents();

    /**
     * *Calls init for this class .
     */
    init();

    // Added only when init does not throw BadRangeException.
    addWindowListener(new AdvanceDlgWindowListener(this));
  }
  catch(BadRangeException badRangExcp)
  {
    badRangExcp.printStackTrace();
  }
  }

  /**
   * *
   * Initializes the components of the dialog.
   */
  private void init() throws BadRangeException
  {
  try
  {
    /**
     * *adds mouse listener
     */
    TKFldMouseListener mlMouseLstnrObj = new TKFldMouseListener();

    itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
    itsDefaultBtn.setMnemonic('D');
    itsDefaultBtn.addActionListener(itsBtnListener);
    itsDefaultBtn.addMouseListener(mlMouseLstnrObj);
    itsCancelBtn.addMouseListener(mlMouseLstnrObj);

    itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
    itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
    itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
    itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
    itsOkBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
    itsOkBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

    // Hairpin, self-dimer and run-length fields take their bounds and defaults from the probe
    // parameters. Multiplexing, Tm mismatch, GC mismatch and cross-dimer use literals instead; GC
    // mismatch, for example, gets 0.1 to 10.0 with 5.0 in the default position.
    itsHairpinMaxDGlimTextFld = new FloatField(itsPamArrayProbeParameters.getHairpinInternalDG(), itsPamArrayProbeParameters.getHPDGIntrLR(), itsPamArrayProbeParameters.getHPDGIntrUR(), itsPamArrayProbeParameters.getHPDGIntrDefault(), COL_SIZE);
    itsHairpinMaxDGlimTextFld.setColumns(COL_SIZE);
    itsHairpinMaxDGlimTextFld.validateOnFocusLost(true);

    itsSelfDimer3EndDGlimTextFld = new FloatField(itsPamArrayProbeParameters.getSelfDimerInternalDG(), itsPamArrayProbeParameters.getDimerDGIntrLR(), itsPamArrayProbeParameters.getDimerDGIntrUR(), itsPamArrayProbeParameters.getDimerDGIntrDefault(), COL_SIZE);
    itsSelfDimer3EndDGlimTextFld.setColumns(COL_SIZE);
    itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);

    itsMaxRunLenTextFld = new IntegerField(itsPamArrayProbeParameters.getMaxRunLen(), itsPamArrayProbeParameters.getMaxRunLenLR(), itsPamArrayProbeParameters.getMaxRunLenUR(), itsPamArrayProbeParameters.getMaxRunLenDefault());
    itsMaxRunLenTextFld.setColumns(COL_SIZE);
    itsMaxRunLenTextFld.validateOnFocusLost(true);

    itsMultiplexingMaxDGLimTextFld = new FloatField(itsPamArrayProbeParameters.getMultiplexDGlimit(), 0.1F, 99.9F, 6.0F, COL_SIZE);
    itsMultiplexingMaxDGLimTextFld.setColumns(COL_SIZE);
    itsMultiplexingMaxDGLimTextFld.validateOnFocusLost(true);

    itsMaxTmMismatchTextFld = new FloatField(itsPamArrayProbeParameters.getMaxTmMismatch(), 0.1F, 99.9F, 5.0F, COL_SIZE);
    itsMaxTmMismatchTextFld.setColumns(COL_SIZE);
    itsMaxTmMismatchTextFld.validateOnFocusLost(true);

    itsMaxGCMismatchTextFld = new FloatField(itsPamArrayProbeParameters.getMaxGCPerMismatch(), 0.1F, 10.0F, 5.0F, COL_SIZE);
    itsMaxGCMismatchTextFld.setColumns(COL_SIZE);
    itsMaxGCMismatchTextFld.validateOnFocusLost(true);

    itsCrossDimerInternalTextFld = new FloatField(itsPamArrayProbeParameters.getCrossDimerInternalDG(), 0.1F, 99.9F, 6.0F, COL_SIZE);
    itsCrossDimerInternalTextFld.setColumns(COL_SIZE);
    itsCrossDimerInternalTextFld.validateOnFocusLost(true);

     itsMaxDGLbl =  new JLabel(MenuBundle.getValue("MULTIPLEXING_LBL"));
    itsMaxDGLbl.setDisplayedMnemonic('X');
    itsMaxDGLbl.setLabelFor(itsMultiplexingMaxDGLimTextFld);

    itsKCalLbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));

    // The primer-to-probe distance belongs to the mRNA primer parameters, not the probe
    // parameters, and fetchValues does not reload it.
    itsDistanceTxtFld = new IntegerField(itsPamArraymRNAPrimerParameters.getPrimerProbeDist(), itsPamArraymRNAPrimerParameters.getPrimerProbeDistLR(), itsPamArraymRNAPrimerParameters.getPrimerProbeDistUR(), itsPamArraymRNAPrimerParameters.getPrimerProbeDistDefault());
    itsDistanceTxtFld.setColumns(COL_SIZE);
    itsDistanceTxtFld.validateOnFocusLost(true);
    itsDefaultBtn.setDefaultCapable(false);
  }
  catch(TKOutOfRangeException outOfRangExcp)
  {
      outOfRangExcp.printStackTrace();
   }
  }

  /**
   * *
   * Sets the preferred size of the given label.
   * @param jlbl JLabel
   */
  private void setLblSize(JLabel jlbl)
  {

   jlbl.setPreferredSize(itsPreferedSize);
  }


  /**
   * *
   * Method is used for showing components in proper ordarer.
   */
  protected void setLayout()
  {
  // removeAll comes first because showDlg calls this method on every show; without it, each show
  // would append another set of panels.
  getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
  getContentPane().removeAll();
  getContentPane().add(commonParamPanel());
  getContentPane().add(advancePairPanel());
  getContentPane().add(btnPanel());

  }



  /**
   * This method loads values of the advanced search parameters from the
   * probe parameters and shows the dialog.
   */
  public int showDlg()
  {
  // Reloads the probe values into the fields before each show. An exception is only printed, and
  // the dialog still opens.
  try
  {
    fetchValues();
  }
  catch(Exception e)
  {
    e.printStackTrace();
  }

  setLayout();
  pack();
   // SequenceUtil.setDialogMnemonics is called only when PApplication.itsOS equals 2.
   if (PApplication.itsOS == 2)
        {
            SequenceUtil.setDialogMnemonics(this);
        }
  setVisible(true);
  // Returns whatever itsOption holds once setVisible returns. Only OK with valid values sets
  // SEARCH_OPTION here.
  return itsOption;
  }

  /**
   * *
   * Method is used to set common parameter values of ProbeParameter Object to the respective TextFields Available on Dialog.
   */
  private void fetchValues()
  {
    // The distance field is not reloaded and keeps the value it was constructed with.
    try
    {
      itsHairpinMaxDGlimTextFld.setValue(itsPamArrayProbeParameters.getHairpinInternalDG());
      itsSelfDimer3EndDGlimTextFld.setValue(itsPamArrayProbeParameters.getSelfDimerInternalDG());
      itsMaxRunLenTextFld.setValue(itsPamArrayProbeParameters.getMaxRunLen());
      itsMultiplexingMaxDGLimTextFld.setValue(itsPamArrayProbeParameters.getMultiplexDGlimit());
      itsMaxTmMismatchTextFld.setValue(itsPamArrayProbeParameters.getMaxTmMismatch());
      itsMaxGCMismatchTextFld.setValue(itsPamArrayProbeParameters.getMaxGCPerMismatch());
      itsCrossDimerInternalTextFld.setValue(itsPamArrayProbeParameters.getCrossDimerInternalDG());
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * *
   * Method is used to show duplex panel with components in a single line of each row.
   * @return JPanel
   */
  private JPanel commonParamPanel()
  {
    // Two columns of five rows: labels on the left, fields with unit labels on the right. Rows
    // pair up by position.
    JLabel lbl1 = new JLabel(MenuBundle.getValue("INT_HAIRPIN_LBL"));
    lbl1.setDisplayedMnemonic('N');
    lbl1.setLabelFor(itsHairpinMaxDGlimTextFld);


    JLabel lbl2 = new JLabel(MenuBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
    lbl2.setDisplayedMnemonic('S');
    lbl2.setLabelFor(itsSelfDimer3EndDGlimTextFld);

    JLabel lbl3 = new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
    lbl3.setDisplayedMnemonic('R');
    lbl3.setLabelFor(itsMaxRunLenTextFld);


    JLabel lbl5 = new JLabel(MenuBundle.getValue("DIST_BTW_RTOLIGO_AND_PROBE_SEQUENCE"));
    lbl5.setDisplayedMnemonic('T');
    lbl5.setLabelFor(itsDistanceTxtFld);
    JPanel pnl1 = new JPanel(new GridLayout(0,1));

    pnl1.add(lbl1);
    pnl1.add(lbl2);
    pnl1.add(lbl3);
    pnl1.add(itsMaxDGLbl);
    pnl1.add(lbl5);
    JPanel pnl7 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pnl7.add(itsHairpinMaxDGlimTextFld);
    pnl7.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
    JPanel pnl8 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pnl8.add(itsSelfDimer3EndDGlimTextFld);
    pnl8.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
    JPanel pnl9 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pnl9.add(itsMaxRunLenTextFld);
    pnl9.add(new JLabel(MenuBundle.getValue("BP_LBL")));
    JPanel pnl10 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pnl10.add(itsMultiplexingMaxDGLimTextFld);
    pnl10.add(itsKCalLbl);
    JPanel pnl14 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pnl14.add(itsDistanceTxtFld);
    pnl14.add(new JLabel(MenuBundle.getValue("BP_LBL")));


    JPanel pnl2 = new JPanel(new GridLayout(0,1));
    pnl2.add(pnl7);
    pnl2.add(pnl8);
    pnl2.add(pnl9);
    pnl2.add(pnl10);
    pnl2.add(pnl14);

    JPanel pnlContainer1 = new JPanel();
    pnlContainer1.setLayout(new BoxLayout(pnlContainer1, BoxLayout.X_AXIS));
    pnlContainer1.add(pnl1);
    pnlContainer1.add(pnl2);

    pnlContainer1.setBorder(BorderFactory.createTitledBorder(PamArrayBundle.getValue("ADV_DESIGN_PARAMS_BORDER_TITLE")));


    return pnlContainer1;
  }

  /**
   * *
   * Method is used to show pair panel with components in a single line of each row.
   * @return JPanel
   */
  private JPanel advancePairPanel()
  {
    // Three rows of probe-pair limits, with a column of 55-pixel spacers between the labels and
    // the fields.
    JLabel lbl4 = new JLabel(MenuBundle.getValue("MAX_PROBEMISMATCH_LBL"));
    lbl4.setDisplayedMnemonic('P');
    lbl4.setLabelFor(itsMaxTmMismatchTextFld);

    JLabel lbl6 = new JLabel(MenuBundle.getValue("MAX_PROBE_GC_MISMATCH_LBL"));
    lbl6.setDisplayedMnemonic('G');
    lbl6.setLabelFor(itsMaxGCMismatchTextFld);

    JLabel lbl7 = new JLabel(MenuBundle.getValue("CROSS_DIMER_LBL"));
    lbl7.setDisplayedMnemonic('O');
    lbl7.setLabelFor(itsCrossDimerInternalTextFld);

    JPanel pnl1 = new JPanel(new GridLayout(0,1));
    pnl1.add(lbl4);
    pnl1.add(lbl6);
    pnl1.add(lbl7);

    JPanel pnl5 = new JPanel(new GridLayout(0,1));

    pnl5.add(Box.createRigidArea(new Dimension(55,5)));
    pnl5.add(Box.createRigidArea(new Dimension(55,5)));
    pnl5.add(Box.createRigidArea(new Dimension(55,5)));

    JPanel pnlCont = new JPanel(new GridLayout(0,1));
    JPanel pnlPair5 = new JPanel(new FlowLayout(FlowLayout.LEFT));

    pnlPair5.add(itsMaxTmMismatchTextFld);
    pnlPair5.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
    JPanel pnlPair6 = new JPanel(new FlowLayout(FlowLayout.LEFT));

    pnlPair6.add(itsMaxGCMismatchTextFld);
    pnlPair6.add(new JLabel(MenuBundle.getValue("PERCENT_LBL")));
    JPanel pnlPair7 = new JPanel(new FlowLayout(FlowLayout.LEFT));

    pnlPair7.add(itsCrossDimerInternalTextFld);
    pnlPair7.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

    pnlCont.add(pnlPair5);
    pnlCont.add(pnlPair6);
    pnlCont.add(pnlPair7);

    JPanel pnlCont1 = new JPanel();
    pnlCont1.setLayout(new BoxLayout(pnlCont1, BoxLayout.X_AXIS));
    pnlCont1.add(pnl1);
    pnlCont1.add(pnl5);
    pnlCont1.add(pnlCont);

    pnlCont1.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ADV_PROBEPAIR_PARAM_BORDER")));

    return pnlCont1;
 }

 /**
   * *
   * Method is used to show buttons properly.
   * @return JPanel
   */
  private JPanel btnPanel()
  {
    // Default goes on the left. OK, Cancel and Help go on the right, each followed by a 5-pixel
    // gap. Unlike the outer dialog there is no Advanced row.
    JPanel pnlContainer = new JPanel();
    pnlContainer.setLayout(new BorderLayout());

    JPanel pnlNorthEastBtn = new JPanel();
    pnlNorthEastBtn.setLayout(new BoxLayout(pnlNorthEastBtn,BoxLayout.X_AXIS));

    JPanel pnlSouthWestBtn = new JPanel();
    pnlSouthWestBtn.add(itsDefaultBtn);

    pnlNorthEastBtn.add(itsOkBtn);
    pnlNorthEastBtn.add(Box.createRigidArea(new Dimension(5,5)));
    pnlNorthEastBtn.add(itsCancelBtn);
    pnlNorthEastBtn.add(Box.createRigidArea(new Dimension(5,5)));
    pnlNorthEastBtn.add(itsHelpBtn);
    pnlNorthEastBtn.add(Box.createRigidArea(new Dimension(5,5)));

    // OK is the default button, so Enter confirms.
    getRootPane().setDefaultButton(itsOkBtn);

    /**
     * *
     * Ignore certain characters while TKTextField is beeing initialized.
     */
    char[] cIgnoreChars = {'H','D'};
    int[] iIgonreKeys = {KeyEvent.VK_ESCAPE};
    itsTKFldFocusManager.setIgnoreChars(cIgnoreChars);
    itsTKFldFocusManager.setIgnoreKeyEvents(iIgonreKeys);
    /**

     * Add a listener for help button's events.
     */
    TKFldMouseListener lstnrMouse = new TKFldMouseListener();
    itsHelpBtn.addMouseListener(lstnrMouse);
    itsDefaultBtn.addMouseListener(lstnrMouse);

    pnlContainer.add(pnlSouthWestBtn,BorderLayout.WEST);
    pnlContainer.add(pnlNorthEastBtn,BorderLayout.EAST);


    return pnlContainer;
  }

  /**
   * *
   * Action Performed
   * @param e ActionEvent
   */
  protected void actions(ActionEvent e)
  {
    // Inside AdvanceDlg, setValues and defaultValues resolve to this class's own methods, which
    // hide the outer dialog's methods of the same names. dispose runs only when setValues returns
    // true.
    if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
    {
      if(setValues())
      {
        itsOption = SEARCH_OPTION;
        dispose();
      }
    }
    if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
    {
     /**
      * Get default values for all the fields.
      */
     defaultValues();
    }


    if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
    {
      try
      {
        // Unlike the outer dialog, the help index is passed here as well.
        itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpFileName+".htm", itsHelpFileIndex);
        itsHelpDialog.showHelp();
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
    }
  }

  /**
   * Returns the hairpin field, the first field in the common parameter panel.
   */
  @Override
  protected Component getIntiatorComponent() {
      return itsHairpinMaxDGlimTextFld;
  }
  /**
   * *
   * Method to treverse to the defined objects and set values to parameter objects.
   * @return true if all objects will be traversed successfully.
   */
  private boolean setValues()
  {
    // Same focus-owner check as the outer checkBounds, but a failed validateText returns false at
    // once, before any setter runs. After that point, a TKOutOfRangeException also returns false,
    // possibly after earlier setters have already changed the shared objects.
    try
    {
      Component validateChk = getFocusOwner();
      if(validateChk instanceof PJTextField)
      {
        boolean invldChkVal =((PJTextField)validateChk).validateText();
        if(!invldChkVal)
        {
            if (validateChk instanceof IntegerField)
            {
              int testVal = ((IntegerField)validateChk).getValue();
            }
            if (validateChk instanceof FloatField)
            {
              float testVal = ((FloatField)validateChk).getValue();
            }
          return invldChkVal;
        }
      }
      // One field feeds two settings: the hairpin limit is stored as both the internal and the 3'
      // end ΔG. Self-dimer and cross-dimer below follow the same pattern.
      itsPamArrayProbeParameters.setHairpinInternalDG(itsHairpinMaxDGlimTextFld.getValue());
      itsPamArrayProbeParameters.setHairpin3EndDG(itsHairpinMaxDGlimTextFld.getValue());
      itsPamArrayProbeParameters.setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());
      itsPamArrayProbeParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
      itsPamArrayProbeParameters.setMaxRunLen(itsMaxRunLenTextFld.getValue());
      itsPamArrayProbeParameters.setMaxTmMismatch(itsMaxTmMismatchTextFld.getValue());
      itsPamArrayProbeParameters.setMaxGCPerMismatch(itsMaxGCMismatchTextFld.getValue());

      itsPamArrayProbeParameters.setMultiplexDGlimit(itsMultiplexingMaxDGLimTextFld.getValue());

      itsPamArrayProbeParameters.setCrossDimer3EndDG(itsCrossDimerInternalTextFld.getValue());
      itsPamArrayProbeParameters.setCrossDimerInternalDG(itsCrossDimerInternalTextFld.getValue());
      // The distance goes to the outer dialog's mRNA primer parameters.
      itsPamArraymRNAPrimerParameters.setPrimerProbeDist(itsDistanceTxtFld.getValue());

      return true;
    }
    catch(TKOutOfRangeException rangeExcp)
    {
      rangeExcp.printStackTrace();
      return false;
    }
  }

  /**
   * *
   * Sets all fields of the dialog to their default values.
   */
  private void defaultValues()
  {
    // Resets each field to the value its getDefaultValue reports, rather than to literals as the
    // outer defaultValues does. Only the fields change; the parameter objects change on the next
    // OK.
    try
    {
      itsHairpinMaxDGlimTextFld.setValue(itsHairpinMaxDGlimTextFld.getDefaultValue());
      itsSelfDimer3EndDGlimTextFld.setValue(itsSelfDimer3EndDGlimTextFld.getDefaultValue());
      itsMaxRunLenTextFld.setValue(itsMaxRunLenTextFld.getDefaultValue());
      itsMultiplexingMaxDGLimTextFld.setValue(itsMultiplexingMaxDGLimTextFld.getDefaultValue());
      itsMaxGCMismatchTextFld.setValue(itsMaxGCMismatchTextFld.getDefaultValue());
      itsMaxTmMismatchTextFld.setValue(itsMaxTmMismatchTextFld.getDefaultValue());
      itsCrossDimerInternalTextFld.setValue(itsCrossDimerInternalTextFld.getDefaultValue());
      itsDistanceTxtFld.setValue(itsDistanceTxtFld.getDefaultValue());
    }
    catch(TKOutOfRangeException outOfRangeExcp)
    {
      outOfRangeExcp.printStackTrace();
    }
  }
  }


}
