/*
 * Builds and runs the modal settings dialog for evaluating a predesigned primer, primer pair,
 * probe or probe-plus-pair, in standard or LNA probe mode. The constructor loads a per-sequence
 * TaqManParamsFactory from the ManagerRegistry primer-design manager. It picks the search type and
 * one of two parameter holders, reads the stored probe and primer text from the database, then
 * builds fields, restores the oligo-type choice and lays out the panels. These steps must run in
 * that order, because each one reads state the one before it set. On OK, actions() runs
 * checkBounds, checkInputValues, setValues and finalValCheck in turn, then writes the factory back
 * to the database and closes. The parameter objects held in fields are changed in place by
 * setValues and handed to callers through the getters, and package-visible enable and update
 * methods let other code in the package switch groups of inputs on and off.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.IOligoImport;
import com.braderen.common.oligo.data.LNADesignParameters;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

/**
 * Builds on AbstractAdvDlg and uses its inherited itsOkBtn, itsCancelBtn, itsHelpBtn,
 * itsBtnListener, itsTKFldFocusManager, itsParentFrame and itsOption; itsOption is set to 0 only
 * on the OK path, after every check has passed and the parameters have been written.
 */
public class EvaluateTaqManDlg extends AbstractAdvDlg {

  /**
   * Standard probe button; its state decides whether the probe text is upper-cased, which help
   * files are opened, and whether setValues stamps parameter type 11 or 13 on the probe
   * parameters.
   */
  JRadioButton itsTaqManProbeRBtn;
  JRadioButton itsLNAProbeRBtn;
  private ButtonGroup itsProbeOptionRBtnGrp;
  /**
   * LNA design inputs for base count, base frequency and phase; they start disabled and only
   * enableLNAParams switches them on or off, together with their labels.
   */
  private IntegerField itsLNABasesNumTxtFld, itsLNAFreqTxtFld, itsLNAPhaseTxtFld;

  /**
   * Positions of the five OligoTypeComboItem entries in itsOligoTypeCmbBox, in the order they are
   * added; getPersistedValues, writeEvaluateTaqManParam and updatePrimerParamSearchPanel also use
   * the literals 0 to 4, so the item order must not change.
   */
  private final int EVAL_SENSE_PRIMER = 0;
  private final int EVAL_ANTISENSE_PRIMER = 1;
  private final int EVAL_PRIMER = 2;
  private final int EVAL_TAQMAN = 3;
  private final int EVAL_BOTH = 4;

  /**
   * Size of the primer-pair array handed to setPPairSeq, with the sense primer at index 0 and the
   * antisense primer at index 1.
   */
  private final int PPAIR_SEQ_ARR_SIZE = 2;
  private final int SEQ_FLD_SIZE = 22;

  /**
   * Only the four DNA bases are accepted, in either case; case carries meaning in LNA mode, where
   * chkLNABasesValidity treats an uppercase letter as an LNA base.
   */
  private final char[] ALLOWED_CHARS = { 'a', 't', 'g', 'c', 'A', 'T', 'G', 'C' };

  /**
   * Column width of most numeric fields, and also the digit limit passed to every FloatField
   * constructor.
   */
  private final int MAX_DIGITES = 8;
  private final int LNA_MAX_DIGITS = 4;
  private final int MIN_SEQ_LENGTH = 1;

  /**
   * Length bounds for the length fields used in length/location input; LENGTH_RANGE_DIFF is the
   * strict limit finalValCheck puts on max length minus min length, so 18 to 27 passes and 18 to
   * 28 fails.
   */
  private final int MIN_PRIMER_LENGTH = 10;
  private final int MAX_PRIMER_LENGTH = 99;
  private final int LENGTH_RANGE_DIFF = 10;

  /**
   * Tab positions inside itsSearchParamTabbedPane; they match the order in which
   * getSearchParamPanel adds the primer tab and then the probe tab.
   */
  private final int PRIMERPAIR_PARAMETERS_TAB_INDEX = 0;
  private final int PROBE_PARAMETERS_TAB_INDEX = 1;

  /**
   * Length limits for the three sequence StringFields, parsed from MenuBundle text in initTxtFlds.
   */
  private int itsMinValue;
  private int itsMaxValue;
  private int itsSnpCount;
  /**
   * Sequence length passed in by the caller; it is the upper bound of every location field.
   */
  private int itsSeqLength;

  /**
   * True when the caller reports a selected SNP; it enables the SNP check box and keeps the import
   * check box disabled in enablePrimerInput.
   */
  boolean isSelectedSNP = false;
  boolean isPrimerImported = false;
  private String itsHelpFileName;
  private String itsAdvPrimerSearchHelpIndex;
  private String itsAdvTaqManSearchHelpIndex;
  private String itsSearchTaqManHelpIndex;

  JComboBox itsInputTypeCmbBox;
  JComboBox itsOligoTypeCmbBox;

  StringField itsTaqManTxtFld;
  StringField itsSenseTxtFld;
  StringField itsAntiSenseTxtFld;
  private IntegerField itsSPrimerLenTxtFld;
  private IntegerField itsSPrimerLocTxtFld;
  private IntegerField itsASPrimerLenTxtFld;
  private IntegerField itsASPrimerLocTxtFld;
  private IntegerField itsTaqManLenTxtFld;
  private IntegerField itsTaqManLocTxtFld;
  private IntegerField itsMinProductTxtFld, itsMaxProductTxtFld;
  private IntegerField itsPrimerMinLenTxtFld, itsPrimerMaxLenTxtFld;
  IntegerField itsTaqManMinLenTxtFld, itsTaqManMaxLenTxtFld;
  private IntegerField itsTaqManNoTxtFld;
  private FloatField itsPrimerTmDIffTxtFld, itsPrimerTmTolDiffTxtFld;
  private FloatField itsTaqManTmDiffTxtFld, itsTaqManTmTolDiffTxtFld;
  private FloatField itsPrimerTmTxtFld, itsProbeTmTxtFld;
  /**
   * Imported primer sequences; enablePrimerInput tests the length of element 0, so the array must
   * hold at least one non-null entry.
   */
  String[] itsImportedPrimers;
  private StringField itsAccNoFld;

  private JButton itsDefaultBtn, itsPrimerAdvBtn, itsTaqManAdvBtn;

  // Labels
  private JLabel itsPrimerTmLbl, itsTaqManTmLbl, itsAmpliconLbl, itsAltTaqMansLbl;
  private JLabel itsSPrimerLbl, itsAPrimerLbl, itsTaqManLbl, itsAdditonalTMLbl;
  private JLabel itsAmpToLbl, itsPrimerTMCRangeLbl, itsTqTmCRangeLbl, itsSPrimerLenLbl;
  private JLabel itsSPrimerLocLbl, itsASPrimerLenLbl, itsASPrimerLocLbl;
  private JLabel itsTaqmanLenLbl, itsTaqmanLocLbl, itsPrimerLenRangeLbl;
  private JLabel its5EndSPrimerLbl, its5EndASPrimerLbl, its5EndTaqManLbl;
  private JLabel its3EndSPrimerLbl, its3EndASPrimerLbl, its3EndTaqManLbl;
  private JLabel itsTaqManLenRangeLbl, itsPrimerLenRangeToLbl, itsTaqManLenRangeToLbl;

  private JLabel itsReductionalTMLbl, itsPrimerLenUnitLbl, itsPrimerTmUnitLbl;
  private JLabel itsAmpLenUnitLbl, itsTaqManLenUnitLbl, itsTaqManTmUnitLbl;
  private JLabel itsLNABaseNumLbl, itsLNAFreqLbl, itsLNAPhaseLbl;
  private JLabel itsLNABaseLbl, itsLNABaseLbl2;

  // Panels
  JPanel itsInputParamPanel;
  private JPanel itsSearchParamPanel;
  JCheckBox itsImportPrimersChkBox;

  /**
   * Parameter factory for the first selected sequence; it supplies the parameter holders below and
   * is written back whole to the database on OK.
   */
  TaqManParamsFactory itsEvalTaqManParamsFactory;

  LNADesignParameters itsLNADesignParameters;
  /**
   * Probe and primer parameter objects shared by every field, check and getter; setValues writes
   * the user's input into them in place.
   */
  TaqManParameters itsTaqManParameters;
  TaqManPrimerParams itsTaqManPrimerParameters;
  /**
   * Only one of these two holders is filled by the constructor: the evaluation holder for factory
   * modes 0 and 1, or the compatible-primer holder for modes 2 and 3; the other stays null.
   */
  EvaluateTaqManSearchParameters itsEvalTaqManSearchParameters;
  TaqManSearchParameters itsCompatiblePrimerTaqManSearchParameters;
  /**
   * Caller's request: 13 forces LNA mode, 11 forces standard mode, and any other value defers to
   * the factory's current mode.
   */
  private int itsTaqManSearchType = 0;

  int itsCounter = -1;
  /**
   * Fixed at 1 by the constructor; it is one of the three keys of the PRIMERPAIRINFO row read and
   * written for this dialog.
   */
  int itsModeType;
  int itsSeqNo;
  int itsOligoType;
  /**
   * 0 for standard probe search, 1 for LNA search; it keys the PRIMERPAIRINFO row and decides
   * which saved-text slots setTextValues fills.
   */
  int itsSearchType;

  /**
   * Replaced in the constructor by the frame's selection list; only element 0 is ever read, so the
   * list must not be empty.
   */
  private List itsSelectedSeqList = new ArrayList();
  private JCheckBox itsAvoidTempStructChkBox;
  private JCheckBox itsAvoidCHomologyChkBox;
  /**
   * Whether template-structure or cross-homology searches were run on this sequence;
   * enableAvoidRegionsCheckBox touches a check box only when its flag is true.
   */
  private boolean isTemplateSearchedOnSeq;
  private boolean isCHomologySearchedOnSeq;

  /**
   * Probe and primer text loaded by readPrimerProbe from columns 4, 5 and 6 of the stored row, or
   * empty strings when no row exists; setTextValues copies them into the fields.
   */
  protected String itsSensePrimer;
  protected String itsAntiSensePrimer;
  protected String itsProbe;
  /**
   * Set by readPrimerProbe when a stored row exists for the current search type; writePrimerProbe
   * then updates that row instead of inserting a new one.
   */
  boolean itsStdCheck;
  boolean itsLNACheck;
  int itsChange;
  /**
   * Field text saved by setTextValues before it overwrites the fields: into these Std slots when
   * the search type is 1, and into the Alt slots when it is 0.
   */
  String itsStdSensePrimer;
  String itsStdAntiSensePrimer;
  String itsStdProbe;

  String itsAltSensePrimer;
  String itsAltAntiSensePrimer;
  String itsAltProbe;

  private JCheckBox itsSNPCheckBox;
  /**
   * Smallest probe length able to hold the requested LNA pattern, worked out by
   * checkLNAParameterValidation and applied to the probe minimum length after OK writes the
   * parameters.
   */
  private int itsMinLengthValueForLNA;

  JTabbedPane itsSearchParamTabbedPane;
  /**
   * Constructor.
   */
  public EvaluateTaqManDlg(final TopFrame frame, final IOligoImport importedPrimerData,

    final int seqLength, final String helpFileName, final String advPrimerSearchHelpIndex,
    final String advProbeSearchHelpIndex, final String searchTaqManHelpIndex,
    final boolean isSelectedSnp, final boolean isTemplateSearch,
    final boolean isCHomologySearch, final int taqManSearchType) {

    // The title comes from the TaqMan bundle; the fields below must be stored before any component
    // is built, because initializeComponents and the layout methods read them.
    super(frame, TaqManBundle.getValue("EVAL_TAQ_TITLE"));

    // Sequences and the imported flag come from the import data; enablePrimerInput later relies on
    // element 0 of this array.
    itsImportedPrimers = importedPrimerData.getOligoSeq();
    isPrimerImported = importedPrimerData.isImported();
    isSelectedSNP = isSelectedSnp;
    isTemplateSearchedOnSeq = isTemplateSearch;
    isCHomologySearchedOnSeq = isCHomologySearch;
    itsSeqLength = seqLength;
    itsHelpFileName = helpFileName;
    itsAdvPrimerSearchHelpIndex = advPrimerSearchHelpIndex;
    itsAdvTaqManSearchHelpIndex = advProbeSearchHelpIndex;
    itsSearchTaqManHelpIndex = searchTaqManHelpIndex;
    itsTaqManSearchType = taqManSearchType;

    // The parent must be a TopFrame; the first selected sequence supplies the sequence number used
    // by readPrimerProbe and the PRIMERPAIRINFO keys.
    itsSelectedSeqList = ((TopFrame) getParent()).getSelectedSeqInfo();
    itsSeqNo = (((SelectedSeqInfo) itsSelectedSeqList.get(0)).getSeqNo());

    // The factory is loaded before the branch below, because the fallback case asks it for its
    // current mode type.
    itsEvalTaqManParamsFactory = readEvaluateTaqManParam();

    int taqType;
    // Request 13 means LNA: search type 1 and factory mode 1, which selects the evaluation
    // parameter holder.
    if (itsTaqManSearchType == 13) {

      itsSearchType = 1;
      taqType = 1;

    } else if (itsTaqManSearchType == 11) {

      itsSearchType = 0;
      taqType = 0;

    } else {

      // Modes 1 and 3 mean LNA search and modes 0 and 2 mean standard search; any other mode
      // leaves itsSearchType at its default of 0.
      taqType = itsEvalTaqManParamsFactory.getCurrentModeType();
      if (taqType == 1 || taqType == 3) {

        itsSearchType = 1;

      } else if (taqType == 0 || taqType == 2) {

        itsSearchType = 0;
      }
    }

    // Modes 2 and 3 take the compatible-primer holder, which getPersistedValues maps to the sense
    // or antisense item; for example, mode 3 gives LNA search and the compatible holder.
    if (taqType == 2 || taqType == 3) {

      itsCompatiblePrimerTaqManSearchParameters = itsEvalTaqManParamsFactory.getProbeParametere(
        taqType);

      itsTaqManParameters = itsCompatiblePrimerTaqManSearchParameters.getTaqManParameters();
      itsTaqManPrimerParameters = itsCompatiblePrimerTaqManSearchParameters.
        getTaqManPrimerParameters();

    } else {

      itsEvalTaqManSearchParameters = itsEvalTaqManParamsFactory.getEvalProbeParameters(taqType);
      itsTaqManParameters = itsEvalTaqManSearchParameters.getTaqManParameters();
      itsTaqManPrimerParameters = itsEvalTaqManSearchParameters.getTaqManPrimerParameters();
    }

    // The LNA settings object belongs to the probe parameters; setValues writes into it and sets
    // it back on the same parameter object.
    itsLNADesignParameters = itsTaqManParameters.getLNADesignParameter();
    // The mode type must be set before readPrimerProbe, because it is substituted into the lookup
    // query.
    itsModeType = 1;
    // Stored sequences must be loaded before initializeComponents, whose setTextValues calls copy
    // them into the new fields.
    readPrimerProbe();
    // Creates every field, label, button and the search-parameter panel; setLayout and
    // getPersistedValues both need them.
    initializeComponents();
    // Restores the oligo-type selection from the loaded parameters; this fires the combo box's
    // action listener, which is already attached.
    getPersistedValues();
    setLayout();
    // The LNA inputs start disabled and are switched on below only when LNA mode is active and
    // evaluation is not set to both.
    enableLNAParams(false);
    // In standard mode the probe field shows capitals, like the primer fields.
    itsTaqManTxtFld.setShowCaps(true);

    //In LNA search mode, probe field has been used to get LNA masked probe sequence, so
    // there is no need to change the case of this field internally
    if (itsLNAProbeRBtn.isEnabled() && itsLNAProbeRBtn.isSelected()) {

      // LNA mode keeps the probe text exactly as typed, because its case marks the LNA bases.
      itsTaqManTxtFld.setShowCaps(false);

      // When both primers and probe are evaluated, the LNA inputs stay disabled even in LNA mode.
      if (itsOligoTypeCmbBox.getSelectedItem().equals(TaqManBundle.getValue("EVAL_BOTH_LBL"))) {

        enableLNAParams(false);

      } else {

        enableLNAParams(true);
      }
    }

    // The radio-button listeners are added only after initializeComponents has set the starting
    // selection, so those setSelected calls do not trigger them.
    addWindowListener(new EvaluateTaqManDlgWindowListener(this));

    itsTaqManProbeRBtn.addItemListener(new SearchTypeItemListener(this));
    itsLNAProbeRBtn.addItemListener(new SearchTypeItemListener(this));

    // The overridden pack also fixes the size and centres the dialog on the screen.
    pack();

    setSize(getWidth(), getHeight());
  }

  /**
   * Sets all the components which are to be viewed on the dialog
   * e.g. Text fields, combo-box, panel etc.
   */
  @Override
  protected void initializeComponents() {

    // Runs the base dialog setup before the components of this class are built.
    super.initializeComponents();

    // Standard probe mode is selected by default; the branches below may switch to LNA.
    itsTaqManProbeRBtn = new JRadioButton(MenuBundle.getValue("TAQMAN_PROBE_TYPE"), true);
    itsLNAProbeRBtn = new JRadioButton(MenuBundle.getValue("LNA_TAQMAN_PROBE_TYPE"), false);

    itsTaqManProbeRBtn.setMnemonic(KeyEvent.VK_R);
    itsLNAProbeRBtn.setMnemonic(KeyEvent.VK_L);

    // The sequence and numeric fields must exist before setTextValues fills them and before
    // initLabels links labels to them.
    initTxtFlds();

    // this is to go straight to one of the cases in the
    // drop down list

    if (itsTaqManSearchType == 13) {

      // Request 13 locks the dialog into LNA mode; the constructor has already set search type 1,
      // so the stored sequences are always loaded here.
      itsTaqManProbeRBtn.setEnabled(false);
      itsTaqManProbeRBtn.setSelected(false);
      itsLNAProbeRBtn.setSelected(true);

      if (itsSearchType == 1) {

        setTextValues();
      }

    } else if (itsTaqManSearchType == 11) {

      // Request 11 disables LNA and leaves the default standard selection, and then loads the
      // stored sequences.
      itsLNAProbeRBtn.setEnabled(false);

      if (itsSearchType == 0) {

        setTextValues();
      }

    } else {

      // Factory mode 1 selects LNA; in this path setTextValues runs here and again below, and the
      // second call stores the text just loaded into the saved-text slots.
      if (itsEvalTaqManParamsFactory.getCurrentModeType() == 1) {

        if (itsSearchType == 1) {

          setTextValues();
        }

        itsTaqManProbeRBtn.setSelected(false);
        itsLNAProbeRBtn.setSelected(true);
      }

      // Both branches call setTextValues, so every path that gets here loads the stored sequences
      // into the fields.
      if (itsSearchType == 0) {

        setTextValues();

      } else {

        setTextValues();
      }
    }

    // The button group keeps the standard and LNA buttons mutually exclusive from here on.
    itsProbeOptionRBtnGrp = new ButtonGroup();
    itsProbeOptionRBtnGrp.add(itsTaqManProbeRBtn);
    itsProbeOptionRBtnGrp.add(itsLNAProbeRBtn);

    // Labels are created after the fields, because each setLabelFor call needs the target field to
    // exist.
    initLabels();

    // One handler serves both combo boxes and the import check box, and it is given this dialog.
    final EvaluateTaqManEventHandler eventHandler =
      new EvaluateTaqManEventHandler(this);

    // The Defaults button is not default-capable, so Enter still activates the dialog's own
    // default button; its clicks go to the shared button listener and then to actions().
    itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
    itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
    itsDefaultBtn.setDefaultCapable(false);
    itsDefaultBtn.addActionListener(itsBtnListener);

    final TopFrame itsParentFrame = (TopFrame) this.itsParentFrame;
    final JTable table = itsParentFrame.getSearchStatusTable();
    final String modeType = (String) table.getModel().getValueAt(table.getSelectedRow(),
        GUIConstants.PRIMER_COLUMN_INDEX);

    itsPrimerAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
    itsPrimerAdvBtn.setDefaultCapable(false);
    itsPrimerAdvBtn.setMnemonic(KeyEvent.VK_V);
    itsPrimerAdvBtn.addActionListener(itsBtnListener);

    itsTaqManAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
    itsTaqManAdvBtn.setDefaultCapable(false);
    itsTaqManAdvBtn.setMnemonic(KeyEvent.VK_V);
    itsTaqManAdvBtn.addActionListener(itsBtnListener);

    // The import check box starts enabled and unchecked; enablePrimerInput decides later whether
    // it may be used.
    itsImportPrimersChkBox = new JCheckBox(MenuBundle.getValue("IMPORT_SYBRGREEN_PRIMER"));
    itsImportPrimersChkBox.setMnemonic(KeyEvent.VK_I);

    char[] ignoreChars = { 'H', 'D' };
    int[] ignoreKeyEvents = { KeyEvent.VK_ESCAPE };
    itsTKFldFocusManager.setIgnoreChars(ignoreChars);
    itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeyEvents);

    // A single mouse listener instance is shared by the advanced, help and default buttons.
    final TKFldMouseListener mouseListener = new TKFldMouseListener();
    itsPrimerAdvBtn.addMouseListener(mouseListener);
    itsTaqManAdvBtn.addMouseListener(mouseListener);
    itsHelpBtn.addMouseListener(mouseListener);
    itsDefaultBtn.addMouseListener(mouseListener);

    // Index 0 means the user types sequences; index 1 means lengths and locations on the template.
    // checkInputValues and setValues branch on this index.
    itsInputTypeCmbBox = new JComboBox(new String[]{ TaqManBundle.getValue("SEQ_LBL"), TaqManBundle.getValue("LEN_LOC_LBL") });
    itsInputTypeCmbBox.addItemListener(eventHandler);

    // Items are added in EVAL_* order, and each item and the renderer get a reference to this
    // dialog.
    itsOligoTypeCmbBox = new JComboBox(new Object[]{
        new OligoTypeComboItem(this, TaqManBundle.getValue("EVAL_SENSE_PRIMER_LBL")),
        new OligoTypeComboItem(this, TaqManBundle.getValue("EVAL_ANTISENSE_PRIMER_LBL")),
        new OligoTypeComboItem(this, TaqManBundle.getValue("EVAL_PRIMER_LBL")),
        new OligoTypeComboItem(this, TaqManBundle.getValue("EVAL_TAQMAN_LBL")),
        new OligoTypeComboItem(this, TaqManBundle.getValue("EVAL_BOTH_LBL")) });
    itsOligoTypeCmbBox.addActionListener(eventHandler);
    itsOligoTypeCmbBox.setRenderer(new OligoTypeComboRenderer(this));

    itsImportPrimersChkBox.addItemListener(eventHandler);

    // Read-only display of the accession number of the first selected sequence, sized like the
    // oligo-type combo box and kept with black text while disabled.
    SelectedSeqInfo newSeq = ((SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().get(0));
    String itsAccNoStr = newSeq.getAccNo();
    itsAccNoFld = new StringField(itsAccNoStr);
    itsAccNoFld.setColumns(8);
    itsAccNoFld.setPreferredSize(itsOligoTypeCmbBox.getPreferredSize());
    itsAccNoFld.setEditable(false);
    itsAccNoFld.setEnabled(false);
    itsAccNoFld.setDisabledTextColor(Color.black);
    itsAccNoFld.setBackground(getBackground());
    itsAccNoFld.setText(itsAccNoStr);

    // The avoid check boxes show whether those searches were run on the sequence, but start
    // disabled; only enableAvoidRegionsCheckBox can enable them.
    itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
    itsAvoidCHomologyChkBox.setMnemonic(KeyEvent.VK_O);
    itsAvoidTempStructChkBox = new JCheckBox(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"));
    itsAvoidTempStructChkBox.setMnemonic(KeyEvent.VK_A);
    itsAvoidCHomologyChkBox.setSelected(isCHomologySearchedOnSeq);
    itsAvoidTempStructChkBox.setSelected(isTemplateSearchedOnSeq);
    itsAvoidCHomologyChkBox.setEnabled(false);
    itsAvoidTempStructChkBox.setEnabled(false);

    // Built once here, while the combo box still has index 0 selected, so the primer tab is the
    // compatible-primer layout.
    itsSearchParamPanel = getSearchParamPanel();

    // SNP specific oligo evaluation
    itsSNPCheckBox = new JCheckBox(MenuBundle.getValue("EVAL_SNP_SPEC_OLIGOS_LBL"));
    itsSNPCheckBox.setMnemonic(KeyEvent.VK_O);
    // The SNP option can only be used with a selected SNP, and its state is restored from the
    // primer parameters when they exist.
    itsSNPCheckBox.setEnabled(isSelectedSNP);

    if (isSelectedSNP) {

      if (itsTaqManPrimerParameters != null) {

        itsSNPCheckBox.setSelected(itsTaqManPrimerParameters.isSnpSpecificEvaluate());

      } else {

        itsSNPCheckBox.setSelected(false);
      }

    } else {

      itsSNPCheckBox.setSelected(false);
    }
  }

  /**
   * gets persisted values
   */
  private void getPersistedValues() {

    // With the evaluation holder, both flags give index 4, the probe flag alone gives 3, and
    // anything else gives 2; the compatible holder gives 0 for a sense primer and 1 for an
    // antisense primer.
    if (itsEvalTaqManSearchParameters != null) {

      if (itsEvalTaqManSearchParameters.isEvalTaqMan() && itsEvalTaqManSearchParameters
          .isEvalPPair()) {

        itsOligoTypeCmbBox.setSelectedIndex(4);

      } else if (itsEvalTaqManSearchParameters.isEvalTaqMan()) {

        itsOligoTypeCmbBox.setSelectedIndex(3);

      } else {

        itsOligoTypeCmbBox.setSelectedIndex(2);
      }

    } else {

      if (itsCompatiblePrimerTaqManSearchParameters.getTaqManPrimerParameters().isSense()) {

        itsOligoTypeCmbBox.setSelectedIndex(0);

      } else {

        itsOligoTypeCmbBox.setSelectedIndex(1);
      }
    }

    // In LNA mode the two single-primer items have their own selected flag cleared; the combo
    // box's own selection is not changed here.
    if (itsLNAProbeRBtn.isSelected()) {

      ((OligoTypeComboItem) itsOligoTypeCmbBox.getItemAt(0)).setSelected(false);
      ((OligoTypeComboItem) itsOligoTypeCmbBox.getItemAt(1)).setSelected(false);
    }
  }

  /**
   * inits labels for input panel and search params panel
   */
  private void initLabels() {

    // Each label's mnemonic moves focus to the field given to setLabelFor; that field was created
    // earlier in initTxtFlds.
    itsSPrimerLenLbl = new JLabel(TaqManBundle.getValue("SPRIMER_LENGTH"));
    itsSPrimerLenLbl.setLabelFor(itsSPrimerLenTxtFld);
    itsSPrimerLenLbl.setDisplayedMnemonic(KeyEvent.VK_S);

    itsSPrimerLocLbl = new JLabel(TaqManBundle.getValue("SPRIMER_LOC"));

    itsSPrimerLocLbl.setLabelFor(itsSPrimerLocTxtFld);
    itsSPrimerLocLbl.setDisplayedMnemonic(KeyEvent.VK_N);

    itsASPrimerLenLbl = new JLabel(TaqManBundle.getValue("ASPRIMER_LENGTH"));
    itsASPrimerLenLbl.setLabelFor(itsASPrimerLenTxtFld);
    itsASPrimerLenLbl.setDisplayedMnemonic(KeyEvent.VK_I);

    itsASPrimerLocLbl = new JLabel(TaqManBundle.getValue("ASPRIMER_LOC"));
    itsASPrimerLocLbl.setLabelFor(itsASPrimerLocTxtFld);
    itsASPrimerLocLbl.setDisplayedMnemonic(KeyEvent.VK_O);

    itsTaqmanLenLbl = new JLabel(TaqManBundle.getValue("TAQMAN_LENGTH"));
    itsTaqmanLenLbl.setLabelFor(itsTaqManLenTxtFld);
    itsTaqmanLenLbl.setDisplayedMnemonic(KeyEvent.VK_G);

    itsTaqmanLocLbl = new JLabel(TaqManBundle.getValue("TAQMAN_LOC"));
    itsTaqmanLocLbl.setLabelFor(itsTaqManLocTxtFld);
    itsTaqmanLocLbl.setDisplayedMnemonic(KeyEvent.VK_Q);

    itsPrimerTmLbl = new JLabel(TaqManBundle.getValue("TARGET_TM_LBL"));
    itsPrimerTmLbl.setLabelFor(itsPrimerTmDIffTxtFld);
    itsPrimerTmLbl.setDisplayedMnemonic(KeyEvent.VK_T);

    itsTaqManTmLbl = new JLabel(TaqManBundle.getValue("TARGET_TM_LBL"));
    itsTaqManTmLbl.setLabelFor(itsTaqManTmDiffTxtFld);
    itsTaqManTmLbl.setDisplayedMnemonic(KeyEvent.VK_T);

    itsAdditonalTMLbl = new JLabel(TaqManBundle.getValue("TAQMAN_TM_ADDITIONAL_VAL_LBL"));
    itsReductionalTMLbl = new JLabel(TaqManBundle.getValue("PRIMER_TM_REDUCTIONAL_VAL_LBL"));
    // The additional Tm label takes the reduction label's preferred size so both columns line up.
    itsAdditonalTMLbl.setPreferredSize(itsReductionalTMLbl.getPreferredSize());

    itsAmpliconLbl = new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
    itsAmpliconLbl.setDisplayedMnemonic(KeyEvent.VK_M);
    itsAmpliconLbl.setLabelFor(itsMinProductTxtFld);

    itsAltTaqMansLbl = new JLabel(TaqManBundle.getValue("NO_OF_TAQMANS") + System.getProperty(
        "space") + System.getProperty("space"));
    itsAltTaqMansLbl.setDisplayedMnemonic(KeyEvent.VK_N);
    itsAltTaqMansLbl.setLabelFor(itsTaqManNoTxtFld);

    itsAmpToLbl = new JLabel(" " + MenuBundle.getValue("TO_LBL"));
    itsAmpToLbl.setLabelFor(itsMaxProductTxtFld);

    itsPrimerTMCRangeLbl = new JLabel(" " + MenuBundle.getValue("C_RANGE_LBL"));
    itsPrimerTMCRangeLbl.setLabelFor(itsPrimerTmTolDiffTxtFld);

    itsTqTmCRangeLbl = new JLabel(" " + MenuBundle.getValue("C_RANGE_LBL"));
    itsTqTmCRangeLbl.setLabelFor(itsTaqManTmTolDiffTxtFld);

    itsSPrimerLbl = new JLabel(MenuBundle.getValue("SENSE_PRIMER_LBL"));
    itsSPrimerLbl.setDisplayedMnemonic(KeyEvent.VK_S);
    itsSPrimerLbl.setLabelFor(itsSenseTxtFld);

    itsAPrimerLbl = new JLabel(MenuBundle.getValue("ANTISENSE_PRIMER_LBL"));
    itsAPrimerLbl.setDisplayedMnemonic(KeyEvent.VK_A);
    itsAPrimerLbl.setLabelFor(itsAntiSenseTxtFld);

    itsTaqManLbl = new JLabel(TaqManBundle.getValue("TAQMAN_SEQ_LBL"));
    itsTaqManLbl.setDisplayedMnemonic(KeyEvent.VK_P);
    itsTaqManLbl.setLabelFor(itsTaqManTxtFld);

    itsPrimerLenRangeLbl = new JLabel(TaqManBundle.getValue("LENGTH_RANGE_LBL"));
    itsPrimerLenRangeLbl.setDisplayedMnemonic(KeyEvent.VK_G);
    itsPrimerLenRangeLbl.setLabelFor(itsPrimerMinLenTxtFld);

    itsTaqManLenRangeLbl = new JLabel(TaqManBundle.getValue("LENGTH_RANGE_LBL"));
    itsTaqManLenRangeLbl.setDisplayedMnemonic(KeyEvent.VK_G);
    itsTaqManLenRangeLbl.setLabelFor(itsTaqManMinLenTxtFld);

    itsPrimerLenRangeToLbl = new JLabel(" " + MenuBundle.getValue("TO_LBL"));
    itsPrimerLenRangeToLbl.setLabelFor(itsPrimerMaxLenTxtFld);

    itsTaqManLenRangeToLbl = new JLabel(" " + MenuBundle.getValue("TO_LBL"));
    itsTaqManLenRangeToLbl.setLabelFor(itsTaqManMaxLenTxtFld);

    its5EndSPrimerLbl = new JLabel(MenuBundle.getValue("5END_LBL"));
    its5EndASPrimerLbl = new JLabel(MenuBundle.getValue("5END_LBL"));
    its5EndTaqManLbl = new JLabel(MenuBundle.getValue("5END_LBL"));

    its3EndSPrimerLbl = new JLabel(MenuBundle.getValue("3END_LABEL"));
    its3EndASPrimerLbl = new JLabel(MenuBundle.getValue("3END_LABEL"));
    its3EndTaqManLbl = new JLabel(MenuBundle.getValue("3END_LABEL"));

    itsPrimerLenUnitLbl = new JLabel(" " + MenuBundle.getValue("BP_LBL"));
    itsPrimerTmUnitLbl = new JLabel(" " + MenuBundle.getValue("C_DEGREE_LBL"));
    itsAmpLenUnitLbl = new JLabel(" " + MenuBundle.getValue("BP_LBL"));
    itsTaqManLenUnitLbl = new JLabel(" " + MenuBundle.getValue("BP_LBL"));
    itsTaqManTmUnitLbl = new JLabel(" " + MenuBundle.getValue("C_DEGREE_LBL"));

    itsLNABaseNumLbl = new JLabel(TaqManBundle.getValue("LNA_BASE_NUM_LBL"));
    itsLNAFreqLbl = new JLabel(TaqManBundle.getValue("LNA_FREQUENCY_LBL"));
    itsLNAPhaseLbl = new JLabel(TaqManBundle.getValue("LNA_PHASE_LBL"));
    itsLNABaseNumLbl.setDisplayedMnemonic(KeyEvent.VK_O);
    itsLNABaseNumLbl.setLabelFor(itsLNABasesNumTxtFld);
    itsLNABaseLbl = new JLabel(TaqManBundle.getValue("LNA_BASE_LBL"));
    itsLNABaseLbl2 = new JLabel(TaqManBundle.getValue("LNA_BASE_LBL"));
    itsLNAFreqLbl.setDisplayedMnemonic(KeyEvent.VK_Y);
    itsLNAFreqLbl.setLabelFor(itsLNAFreqTxtFld);
    itsLNAPhaseLbl.setDisplayedMnemonic(KeyEvent.VK_F);
    itsLNAPhaseLbl.setLabelFor(itsLNAPhaseTxtFld);
  }


  /**
   * inits text fields for input panel and search params panel
   */
  private void initTxtFlds() {

    try {

      // Bounds for the sequence fields come from MenuBundle text; a parse failure or any later
      // exception jumps to the catch, and every field not yet created stays null.
      itsMinValue = Integer.valueOf(MenuBundle.getValue("MIN_RANGE")).intValue();
      itsMaxValue = Integer.valueOf(MenuBundle.getValue("MAX_RANGE")).intValue();

      // The three help messages share one shape: a first fragment, the minimum primer length of
      // 10, and an oligo-specific ending.
      String senseOligoMsg = MSGBundle.getValue("MIN_BASES1") + " " + MIN_PRIMER_LENGTH + " " +
          MSGBundle.getValue("SENSE_MIN_BASES2");

      String antiSenseOligoMsg = MSGBundle.getValue("MIN_BASES1") + " " + MIN_PRIMER_LENGTH + " "
          +
          MSGBundle.getValue("ANTISENSE_MIN_BASES2");

      String taqManOligoMsg = MSGBundle.getValue("MIN_BASES1") + " " + MIN_PRIMER_LENGTH + " "
          +
          TaqManBundle.getValue("ADD_TAQ_BASES2");

      // Sequence fields accept only ALLOWED_CHARS, within itsMinValue to itsMaxValue characters;
      // the probe field keeps typed case while the primer fields show capitals.
      itsTaqManTxtFld = new StringField(ALLOWED_CHARS, itsMinValue, itsMaxValue);
      itsTaqManTxtFld.setColumns(SEQ_FLD_SIZE);
      itsTaqManTxtFld.setShowCaps(false);
      itsTaqManTxtFld.setMessage(taqManOligoMsg);

      itsSenseTxtFld = new StringField(ALLOWED_CHARS, itsMinValue, itsMaxValue);
      itsSenseTxtFld.setColumns(SEQ_FLD_SIZE);
      itsSenseTxtFld.setShowCaps(true);
      itsSenseTxtFld.setMessage(senseOligoMsg);

      itsAntiSenseTxtFld = new StringField(ALLOWED_CHARS, itsMinValue, itsMaxValue);
      itsAntiSenseTxtFld.setColumns(SEQ_FLD_SIZE);
      itsAntiSenseTxtFld.setShowCaps(true);
      itsAntiSenseTxtFld.setMessage(antiSenseOligoMsg);

      // Length fields allow 10 to 99 bases in length/location input.
      itsSPrimerLenTxtFld = new IntegerField();
      itsSPrimerLenTxtFld.setMinimumValue(MIN_PRIMER_LENGTH);
      itsSPrimerLenTxtFld.setMaximumValue(MAX_PRIMER_LENGTH);
      itsSPrimerLenTxtFld.setColumns(MAX_DIGITES);

      // Location fields allow 1 up to the sequence length passed to the constructor.
      itsSPrimerLocTxtFld = new IntegerField();
      itsSPrimerLocTxtFld.setMinimumValue(MIN_SEQ_LENGTH);
      itsSPrimerLocTxtFld.setMaximumValue(itsSeqLength);
      itsSPrimerLocTxtFld.setColumns(MAX_DIGITES);

      itsASPrimerLenTxtFld = new IntegerField();
      itsASPrimerLenTxtFld.setMinimumValue(MIN_PRIMER_LENGTH);
      itsASPrimerLenTxtFld.setMaximumValue(MAX_PRIMER_LENGTH);
      itsASPrimerLenTxtFld.setColumns(MAX_DIGITES);

      itsASPrimerLocTxtFld = new IntegerField();
      itsASPrimerLocTxtFld.setMinimumValue(MIN_SEQ_LENGTH);
      itsASPrimerLocTxtFld.setMaximumValue(itsSeqLength);
      itsASPrimerLocTxtFld.setColumns(MAX_DIGITES);

      itsTaqManLenTxtFld = new IntegerField();
      itsTaqManLenTxtFld.setMinimumValue(MIN_PRIMER_LENGTH);
      itsTaqManLenTxtFld.setMaximumValue(MAX_PRIMER_LENGTH);
      itsTaqManLenTxtFld.setColumns(MAX_DIGITES);

      itsTaqManLocTxtFld = new IntegerField();
      itsTaqManLocTxtFld.setMinimumValue(MIN_SEQ_LENGTH);
      itsTaqManLocTxtFld.setMaximumValue(itsSeqLength);
      itsTaqManLocTxtFld.setColumns(MAX_DIGITES);

      // Each parameter field follows the same pattern (current value, lower bound, upper bound,
      // default) taken from the matching parameter getters, and is validated when it loses focus.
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

      itsTaqManNoTxtFld = new IntegerField(itsTaqManParameters.getAlternateOligoCount(),
          itsTaqManParameters.getAltOligoCountLR(),
          itsTaqManParameters.getAltOligoCountUR(),
          itsTaqManParameters.getAltOligoCountDefault());

      itsTaqManNoTxtFld.setColumns(4);
      itsTaqManNoTxtFld.validateOnFocusLost(true);

      // The Primer tab's Tm difference field and the probe tab's difference field below are both
      // seeded from the probe's TqPrmTmDiff values.
      itsPrimerTmDIffTxtFld = new FloatField(itsTaqManParameters.getTqPrmTmDiff(),
          itsTaqManParameters.getTqPrmTmDiffLR(),
          itsTaqManParameters.getTqPrmTmDiffUR(),
          itsTaqManParameters.getTqPrmTmDiffDefault(),
          MAX_DIGITES);

      itsPrimerTmDIffTxtFld.setColumns(MAX_DIGITES);
      itsPrimerTmDIffTxtFld.validateOnFocusLost(true);

      // The primer Tm tolerance field is seeded from the primer parameters' tolerance values.
      itsPrimerTmTolDiffTxtFld = new FloatField(itsTaqManPrimerParameters.getTmTolerance(),
          itsTaqManPrimerParameters.getTmToleranceLR(),
          itsTaqManPrimerParameters.getTmToleranceUR(),
          itsTaqManPrimerParameters.getTmToleranceDefault(),
          MAX_DIGITES);

      itsPrimerTmTolDiffTxtFld.setColumns(MAX_DIGITES);
      itsPrimerTmTolDiffTxtFld.validateOnFocusLost(true);

      // Probe Tm difference on the probe tab; setValues adds it to the primer's ideal Tm to get
      // the probe's ideal Tm.
      itsTaqManTmDiffTxtFld = new FloatField(itsTaqManParameters.getTqPrmTmDiff(),
          itsTaqManParameters.getTqPrmTmDiffLR(),
          itsTaqManParameters.getTqPrmTmDiffUR(),
          itsTaqManParameters.getTqPrmTmDiffDefault(),
          MAX_DIGITES);

      itsTaqManTmDiffTxtFld.setColumns(MAX_DIGITES);
      itsTaqManTmDiffTxtFld.validateOnFocusLost(true);

      itsTaqManTmTolDiffTxtFld = new FloatField(itsTaqManParameters.getTqPrmTmDiffTol(),
          itsTaqManParameters.getTqPrmTmDiffTolLR(),
          itsTaqManParameters.getTqPrmTmDiffTolUR(),
          itsTaqManParameters.getTqPrmTmDiffTolDefault(),
          MAX_DIGITES);

      itsTaqManTmTolDiffTxtFld.setColumns(MAX_DIGITES);
      itsTaqManTmTolDiffTxtFld.validateOnFocusLost(true);

      // The primer ideal-Tm field takes its value from the primer parameters but its range and
      // default from the probe parameters.
      itsPrimerTmTxtFld = new FloatField(itsTaqManPrimerParameters.getIdealTm(),
          itsTaqManParameters.getIdealTmLR(),
          itsTaqManParameters.getIdealTmUR(),
          itsTaqManParameters.getIdealTmDefault(),
          MAX_DIGITES);

      itsPrimerTmTxtFld.setColumns(MAX_DIGITES);
      itsPrimerTmTxtFld.validateOnFocusLost(true);

      //read probe tm value from DB for eval taqman mode
      itsProbeTmTxtFld = new FloatField((itsTaqManParameters.getEvalIdealTm()),
          itsTaqManParameters.getIdealTmLR(),
          itsTaqManParameters.getIdealTmUR(),
          69.0F,
          MAX_DIGITES);

      // The absolute probe Tm field has a fixed default of 69.0, the same constant defaultValues
      // uses; it is shown only when the oligo type is probe alone.
      itsProbeTmTxtFld.setColumns(MAX_DIGITES);
      itsProbeTmTxtFld.validateOnFocusLost(true);

      itsPrimerMinLenTxtFld = new IntegerField(itsTaqManPrimerParameters.getMinLength(),
          itsTaqManPrimerParameters.getMinLengthLR(),
          itsTaqManPrimerParameters.getMinLengthUR(),
          itsTaqManPrimerParameters.getMinLengthDefault());

      itsPrimerMinLenTxtFld.setColumns(MAX_DIGITES);
      itsPrimerMinLenTxtFld.validateOnFocusLost(true);

      itsPrimerMaxLenTxtFld = new IntegerField(itsTaqManPrimerParameters.getMaxLength(),
          itsTaqManPrimerParameters.getMaxLengthLR(),
          itsTaqManPrimerParameters.getMaxLengthUR(),
          itsTaqManPrimerParameters.getMaxLengthDefault());

      itsPrimerMaxLenTxtFld.setColumns(MAX_DIGITES);
      itsPrimerMaxLenTxtFld.validateOnFocusLost(true);

      itsTaqManMinLenTxtFld = new IntegerField(itsTaqManParameters.getMinLength(),
          itsTaqManParameters.getMinLengthLR(),
          itsTaqManParameters.getMinLengthUR(),
          itsTaqManParameters.getMinLengthDefault());

      itsTaqManMinLenTxtFld.setColumns(MAX_DIGITES);
      itsTaqManMinLenTxtFld.validateOnFocusLost(true);

      itsTaqManMaxLenTxtFld = new IntegerField(itsTaqManParameters.getMaxLength(),
          itsTaqManParameters.getMaxLengthLR(),
          itsTaqManParameters.getMaxLengthUR(),
          itsTaqManParameters.getMaxLengthDefault());

      itsTaqManMaxLenTxtFld.setColumns(MAX_DIGITES);
      itsTaqManMaxLenTxtFld.validateOnFocusLost(true);

      //LNA params
      itsLNABasesNumTxtFld = new IntegerField(itsLNADesignParameters.getNumberOfLNABases(),
          itsLNADesignParameters.getNumberOfLNABasesMin(),
          itsLNADesignParameters.getNumberOfLNABasesMax(),
          itsLNADesignParameters.getNumberOfLNABasesDefault());

      // LNA fields are four columns wide and take their ranges and defaults from the LNA design
      // parameters.
      itsLNABasesNumTxtFld.setColumns(LNA_MAX_DIGITS);
      itsLNABasesNumTxtFld.validateOnFocusLost(true);

      itsLNAFreqTxtFld = new IntegerField(itsLNADesignParameters.getLNABaseFrequency(),
          itsLNADesignParameters.getLNABaseFrequencyMin(),
          itsLNADesignParameters.getLNABaseFrequencyMax(),
          itsLNADesignParameters.getLNABaseFrequencyDefault());

      itsLNAFreqTxtFld.setColumns(LNA_MAX_DIGITS);
      itsLNAFreqTxtFld.validateOnFocusLost(true);

      itsLNAPhaseTxtFld = new IntegerField(itsLNADesignParameters.getLNAPhaseValue(),
          itsLNADesignParameters.getLNAPhaseValueMin(),
          itsLNADesignParameters.getLNAPhaseValueMax(),
          itsLNADesignParameters.getLNAPhaseValueDefault());

      itsLNAPhaseTxtFld.setColumns(LNA_MAX_DIGITS);
      itsLNAPhaseTxtFld.validateOnFocusLost(true);

    } catch (Exception ex) {

      // An exception here is only printed, so the dialog can open with some fields missing.
      ex.printStackTrace();
    }
  }

  /**
   * sets layout
   */
  protected void setLayout() {

    // The top panel is built once; whether the input area shows sequence fields or length/location
    // fields depends on the input-type index at this moment.
    JPanel topPanel = new JPanel();

    boolean isSequenceInput = false;
    topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));

    if (itsInputTypeCmbBox.getSelectedIndex() == 0) {

      isSequenceInput = true;
    }

    // The top panel stacks the evaluation and input area above the standard/LNA choice.
    topPanel.add(getSearchTypePanel(isSequenceInput));
    topPanel.add(probeOptionPanel());

    // The top panel goes north, the search-parameter tabs in the centre and the buttons south.
    getContentPane().add(topPanel, BorderLayout.NORTH);
    getContentPane().add(itsSearchParamPanel, BorderLayout.CENTER);
    getContentPane().add(getBtnPanel(), BorderLayout.SOUTH);
  }

  /**
   * Packs the components.
   */
  @Override
  public void pack() {

    // The size is locked after packing, then the dialog is centred and raised 8 pixels; for a 1920
    // by 1080 screen and a 600 by 700 dialog, the location is (660, 182).
    super.pack();
    setResizable(false);

    Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dlgDimension = getSize();

    setLocation((screenDim.width / 2) - (dlgDimension.width / 2),
        (screenDim.height / 2) - (dlgDimension.height / 2) - 8);
  }

  /**
   * return probeoptionpanel
   */
  private JPanel probeOptionPanel() {

    JPanel pnlSearchType = new JPanel();
    // Zero rows and two columns lay the two radio buttons side by side.
    pnlSearchType.setLayout(new GridLayout(0, 2));
    pnlSearchType.add(itsTaqManProbeRBtn);
    pnlSearchType.add(itsLNAProbeRBtn);
    pnlSearchType.setBorder(BorderFactory.createTitledBorder("Search type"));

    return pnlSearchType;
  }

  /**
   * to handle button actions
   */
  protected void actions(final ActionEvent ae) {

    // OK runs the checks in order, and each step returns early on failure, so the dialog stays
    // open and nothing is written.
    if (ae.getSource().equals(itsOkBtn)) {

      // checkBounds looks only at the field that has focus; checkInputValues then checks the
      // sequence or length/location inputs for the chosen oligo type.
      if (checkBounds() && checkInputValues()) {

        //write Tm Diff values in setValues function and call finalValCheck () in between to check constraint on Tm diff and Prod length
        setValues();

        // setValues must run first: finalValCheck reads the lengths and LNA settings from the
        // parameter objects, not from the fields.
        if (finalValCheck()) {

          // The write happens only after every check has passed, and any database error inside it
          // is printed without stopping the close.
          writeEvaluateTaqManParam();

          // For LNA pair evaluation, the probe minimum length is set to the value
          // checkLNAParameterValidation worked out.
          if (itsLNAProbeRBtn.isEnabled() && itsLNAProbeRBtn.isSelected() &&
              (itsEvalTaqManSearchParameters.isEvalPPair())) {

            itsTaqManParameters.setMinLength(itsMinLengthValueForLNA);
          }

          // Setting itsOption to 0 here, and only here, marks the accepted outcome before the
          // dialog is disposed.
          itsOption = 0;
          dispose();
        }
      }

    } else if (ae.getSource().equals(itsDefaultBtn)) {

      // Defaults resets every numeric field to its default and leaves the sequence fields
      // untouched.
      defaultValues();

    } else if (ae.getSource().equals(itsTaqManAdvBtn)) {

      // The probe advanced dialog is told whether a probe is part of the evaluation, which is true
      // for probe alone (index 3) and for both (index 4).
      boolean isProbeIncluded = false;
      if (itsOligoTypeCmbBox.getSelectedIndex() == EVAL_TAQMAN ||
          itsOligoTypeCmbBox.getSelectedIndex() == EVAL_BOTH) {

        isProbeIncluded = true;
      }

      // The advanced dialog gets the live probe parameter object, so changes made there appear in
      // later reads.
      final EvalTaqManAdvDlg taqManAdvDlg =
        new EvalTaqManAdvDlg(this, itsTaqManParameters, isProbeIncluded);

      // The help indexes are chosen from the radio buttons and stored in fields, so the primer
      // advanced dialog opened later also uses the last choice made here.
      if (itsLNAProbeRBtn.isSelected()) {

        itsSearchTaqManHelpIndex = FileBundle.getValue("LNA_TAQMAN_HELP_INDEX") + ".htm";
        itsAdvTaqManSearchHelpIndex = FileBundle.getValue("LNA_TAQMAN_ADV_HELP_INDEX");
      }

      if (itsTaqManProbeRBtn.isSelected()) {

        itsSearchTaqManHelpIndex = FileBundle.getValue("TAQMAN_HELP_INDEX") + ".htm";
        itsAdvTaqManSearchHelpIndex = FileBundle.getValue("TAQMAN_ADV_HELP_INDEX");
      }

      taqManAdvDlg.setHelpFileInfo(itsSearchTaqManHelpIndex, itsAdvTaqManSearchHelpIndex);

      taqManAdvDlg.showDlg();

    } else if (ae.getSource().equals(itsPrimerAdvBtn)) {

      // The primer advanced dialog gets both the primer and the probe parameter objects, together
      // with the help indexes last stored.
      final EvalTaqManPrimerAdvDlg primerAdvDlg =
        new EvalTaqManPrimerAdvDlg(this, itsTaqManPrimerParameters, itsTaqManParameters);
      primerAdvDlg.setHelpFileInfo(itsSearchTaqManHelpIndex, itsAdvPrimerSearchHelpIndex);
      primerAdvDlg.showDlg();

    } else if (ae.getSource().equals(itsHelpBtn)) {

      // The help file follows the probe mode that is currently selected; if neither button is
      // selected, the name passed to the constructor is kept.
      if (itsTaqManProbeRBtn.isSelected()) {
        itsHelpFileName = FileBundle.getValue("EVAL_TAQMAN_PARAMETERS_HELP");
      }

      if (itsLNAProbeRBtn.isSelected()) {
        itsHelpFileName = FileBundle.getValue("LNA_EVAL_TAQMAN_PARAMETERS_HELP");
      }

      // Help opens against the parent frame.
      new HelpDialog(itsParentFrame, itsHelpFileName).showHelp();
    }
  }

  /**
   * checks final value checks like product length, oligo length, etc.
   */
  private boolean finalValCheck() {

    // Only probe-alone and pair evaluations get further checks here, and any other index returns
    // true; the probe-alone chain needs a product range spread of at most 500 (80 to 150 passes),
    // then a primer length spread below 10.
    if (itsOligoTypeCmbBox.getSelectedIndex() == EVAL_TAQMAN) {

      //evaluating a TaqMan probe

      if (Math.abs(itsTaqManPrimerParameters.getMaxProductLen() -
          itsTaqManPrimerParameters.getMinProductLen()) <= 500) {

        // Each failure moves focus to the field concerned and shows a message that includes the
        // limit, then returns false.
        if (Math.abs(itsTaqManPrimerParameters.getMaxLength() -
            itsTaqManPrimerParameters.getMinLength()) < LENGTH_RANGE_DIFF) {

          // Taking the smaller of each pair keeps the twice-length check correct even if a minimum
          // and maximum were entered the wrong way round; a minimum product of 80 with an 18-base
          // primer passes, since 80 > 36.
          int minOligoLength = Math.min(itsTaqManPrimerParameters.getMinLength(), itsTaqManPrimerParameters.getMaxLength());
          int minProdLength = Math.min(itsTaqManPrimerParameters.getMinProductLen(), itsTaqManPrimerParameters.getMaxProductLen());

          //product length should at least be twice the oligo length
          if (minProdLength > 2 * minOligoLength) {

            // For an LNA probe, the stored evaluate-probe flag must be set and the probe text must
            // pass the LNA case rules.
            if (itsLNAProbeRBtn.isEnabled() && itsLNAProbeRBtn.isSelected()) {

              return itsEvalTaqManSearchParameters.isEvalTaqMan()
                  && chkLNABasesValidity(itsTaqManTxtFld.getText());
            }

            return true;

          } else {

            itsMinProductTxtFld.grabFocus();
            JOptionPane.showMessageDialog(getParent(),
              MSGBundle.getValue("SMALL_PROD_LEN"),
              MSGBundle.getValue("INVALID_LENGTH"), JOptionPane.INFORMATION_MESSAGE);

            return false;
          }
        } else {

          itsPrimerMinLenTxtFld.grabFocus();
          JOptionPane.showMessageDialog(getParent(), TaqManBundle.getValue(
              "PRIMER_OUT_OF_LENGTH_RANGE_DIFF") + " " + LENGTH_RANGE_DIFF,
            PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);

          return false;
        }
      } else {

        itsMinProductTxtFld.grabFocus();
        JOptionPane.showMessageDialog(getParent(), MSGBundle.getValue("OUT_OF_PROD_RANGE_DIFF") +
            " " + 500, PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);

        return false;
      }

    } else if (itsOligoTypeCmbBox.getSelectedIndex() == EVAL_PRIMER) {

      //evaluating a primer pair

      if (Math.abs(itsTaqManParameters.getMaxLength() - itsTaqManParameters.getMinLength()) <
          LENGTH_RANGE_DIFF) {

        // Reached when the probe length spread is below 10; in LNA mode the frequency, phase and
        // base-count settings must also be consistent.
        if ((itsLNAProbeRBtn.isEnabled()) && (itsLNAProbeRBtn.isSelected())) {

          if (checkLNAParameterValidation()) {

            return true;

          } else {

            return false;
          }
        }

        return true;

      } else {

        itsTaqManMinLenTxtFld.grabFocus();
        JOptionPane.showMessageDialog(getParent(), TaqManBundle.getValue(
            "TAQMAN_OUT_OF_LENGTH_RANGE_DIFF") + " " + LENGTH_RANGE_DIFF,
          PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);

        return false;
      }
    }

    return true;
  }

  /**
   * checks whether LNA bases are valid in the sequence
   */
  private boolean chkLNABasesValidity(final String seq) {

    // The lowest allowed phase sets how many bases at each end must be lowercase; the sequence
    // must be at least that long, or charAt throws.
    int lnaRegion = itsLNADesignParameters.getLNAPhaseValueMin();
    int length = seq.length();

    //Check for bases at 5' and 3' ends to be inflexible bases which are in lowercase

    for (int i = 0; i < lnaRegion; i++) {

      // Each step checks one base from the 5' end and its mirror from the 3' end; with a minimum
      // phase of 2, "agCtaGct" passes because a, g, t and c are all lowercase.
      if (((Character.isUpperCase(seq.charAt(i))) ||
          (Character.isUpperCase(seq.charAt(length - i - 1))))) {

        itsTaqManTxtFld.grabFocus();

        JOptionPane.showMessageDialog(getParent(), MSGBundle.getValue("LNA_REGION_MSG"),
          PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);

        return false;
      }
    }

    //Check for minimum one base in uppercase in the entire sequence

    boolean bLNABaseExists = false;

    // At least one uppercase base must appear somewhere; an all-lowercase probe is rejected.
    for (int i = 0; i < seq.length(); i++) {

      if (Character.isUpperCase(seq.charAt(i))) {

        bLNABaseExists = true;

        break;
      }
    }

    // Each failing rule moves focus to the probe field, shows its own message and returns false.
    if (bLNABaseExists == false) {

      itsTaqManTxtFld.grabFocus();

      JOptionPane.showMessageDialog(getParent(), MSGBundle.getValue("ATLEAST_ONE_LNA_MSG"),
        PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);

      return false;
    }

    //Check for consecutive lna bases

    for (int i = 0; i < seq.length() - 1; i++) {

      // Two LNA bases may not sit side by side, so "agCGtact" fails at C followed by G.
      if (Character.isUpperCase(seq.charAt(i)) && Character.isUpperCase(seq.charAt(i + 1))) {

        itsTaqManTxtFld.grabFocus();

        JOptionPane.showMessageDialog(getParent(), MSGBundle.getValue("CONSECUTIVE_LNA_MSG"),
          PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);

        return false;
      }
    }

    return true;
  }

  /**
   * checks LNA parameters validation
   */
  private boolean checkLNAParameterValidation() {

    // These values come from the probe parameters, which setValues has just filled from the LNA
    // fields when LNA is selected.
    LNADesignParameters lnaDesignParams = itsTaqManParameters.getLNADesignParameter();
    int lnaPhase = lnaDesignParams.getLNAPhaseValue();
    int lnaFreq = lnaDesignParams.getLNABaseFrequency();
    int lnaBases = lnaDesignParams.getNumberOfLNABases();

    int lnaF1 = 0;
    int lnaF2 = 0;

    int max_length = itsTaqManParameters.getMaxLength();

    // The phase may be at most (max length - 1) / 2 using integer division; with a maximum of 25
    // that is 12, so a phase of 13 is rejected.
    if (lnaPhase > ((max_length - 1) / 2)) {

      JOptionPane.showMessageDialog(getParent(), MSGBundle.getValue("HIGHER_PHASE_VAL_MSG"),
        MSGBundle.getValue("INVALID_PHASE"), JOptionPane.ERROR_MESSAGE);

      return false;
    }

    // The frequency may not exceed the length left after both phases; with a maximum of 25 and a
    // phase of 3 that is 19.
    if (lnaFreq > (max_length - (2 * lnaPhase))) {

      JOptionPane.showMessageDialog(getParent(), MSGBundle.getValue("HIGHER_FREQUENCY_MSG"),
        MSGBundle.getValue("INVALID_FREQUENCY"), JOptionPane.ERROR_MESSAGE);

      return false;
    }

    // lnaF1 is the rounded-up number of positions the frequency allows; 19 bases at frequency 4
    // gives 4 remainder 3, so lnaF1 is 5.
    if (((max_length - (2 * lnaPhase)) % lnaFreq) == 0) {

      lnaF1 = (max_length - (2 * lnaPhase)) / lnaFreq;

    } else {

      lnaF1 = ((max_length - (2 * lnaPhase)) / lnaFreq) + 1;
    }

    // Asking for more LNA bases than lnaF1 is rejected; in the example above, 6 bases fail and 5
    // pass.
    if (lnaBases > lnaF1) {

      JOptionPane.showMessageDialog(getParent(), MSGBundle.getValue("LNA_BASES_NUM_MSG"),
        MSGBundle.getValue("INVALID_BASE_NUM"), JOptionPane.ERROR_MESSAGE);

      return false;
    }

    // The computed minimum starts at the user's probe minimum and is raised only when the LNA
    // pattern needs more room.
    int minTaqManlength = itsTaqManParameters.getMinLength();
    itsMinLengthValueForLNA = minTaqManlength;

    // smallest probe length that holds the requested LNA bases with the given frequency and phase
    int twoLPointCheck = ((lnaBases - 1) * lnaFreq) + (2 * lnaPhase) + 1;

    // With 5 bases, frequency 4 and phase 3, the pattern needs 4*4 + 6 + 1 = 23 bases, so a probe
    // minimum of 20 is raised to 23.
    if (minTaqManlength < twoLPointCheck) {

      itsMinLengthValueForLNA = twoLPointCheck;
    }

    return true;
  }

  /**
   * gets default values
   */
  private void defaultValues() {

    try {

      // Each field is reset from its parameter object's default; an exception stops the remaining
      // resets and is only printed.
      itsMinProductTxtFld.setValue(itsTaqManPrimerParameters.getMinProductLenDefault());
      itsMaxProductTxtFld.setValue(itsTaqManPrimerParameters.getMaxProductLenDefault());
      itsPrimerTmDIffTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiffDefault());
      itsPrimerTmTolDiffTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiffTolDefault());
      itsPrimerMaxLenTxtFld.setValue(itsTaqManPrimerParameters.getMaxLengthDefault());
      itsPrimerMinLenTxtFld.setValue(itsTaqManPrimerParameters.getMinLengthDefault());

      // SNP-specific LNA design reads the same probe Tm difference default (no separate SNP value).
      if (itsLNAProbeRBtn.isSelected() && isSelectedSNP) {

        itsTaqManTmDiffTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiffDefault());

      } else {

        itsTaqManTmDiffTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiffDefault());
      }

      itsTaqManTmTolDiffTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiffTolDefault());
      itsTaqManNoTxtFld.setValue(itsTaqManParameters.getAltOligoCountDefault());
      itsTaqManMaxLenTxtFld.setValue(itsTaqManParameters.getMaxLengthDefault());
      itsTaqManMinLenTxtFld.setValue(itsTaqManParameters.getMinLengthDefault());

      //LNA design params
      itsLNABasesNumTxtFld.setValue(itsLNADesignParameters.getNumberOfLNABasesDefault());
      // The LNA fields go back to their design defaults even when they are disabled.
      itsLNAFreqTxtFld.setValue(itsLNADesignParameters.getLNABaseFrequencyDefault());
      itsLNAPhaseTxtFld.setValue(itsLNADesignParameters.getLNAPhaseValueDefault());

      // Primer ideal Tm uses the primer default, and the probe Tm below uses the fixed 69.0 also
      // used in initTxtFlds.
      itsPrimerTmTxtFld.setValue(itsTaqManPrimerParameters.getIdealTmDefault());
      //default probe Tm for Eval Taqman mode
      itsProbeTmTxtFld.setValue(69.0F);

    } catch (Exception ex) {

      ex.printStackTrace();
    }
  }

  /**
   * returns LNA parameter panel.
   */
  public JPanel getLNAParamPanel() {

    // The main panel is laid out horizontally, with the base-count and phase labels in one column
    // and their field rows in another.
    final JPanel pnlLNAMain = new JPanel();
    final JPanel pnlLNATxt1 = new JPanel();
    pnlLNATxt1.add(new JLabel(" ") );
    pnlLNATxt1.add(new JLabel(" ") );
    pnlLNATxt1.add(new JLabel(" ") );
    pnlLNATxt1.add(new JLabel(" ") );
    pnlLNATxt1.add(new JLabel(" ") );
    pnlLNATxt1.add(new JLabel("  ") );

    pnlLNAMain.setLayout(new BoxLayout(pnlLNAMain, BoxLayout.X_AXIS));

    JPanel pnlRight1 = new JPanel(new GridLayout(0, 1, 0, 5));
    pnlRight1.add(itsLNABaseNumLbl);
    pnlRight1.add(itsLNAPhaseLbl);

    // The base-count row also carries the frequency label, its field and a unit label; the phase
    // row carries its own field and unit label.
    JPanel pnlLeft2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pnlLeft2.add(new JLabel("    ") );
    pnlLeft2.add(itsLNABasesNumTxtFld);
    pnlLeft2.add(itsLNAFreqLbl);
    pnlLeft2.add(itsLNAFreqTxtFld);
    pnlLeft2.add(itsLNABaseLbl2);

    JPanel pnlLeft4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pnlLeft4.add(new JLabel("    ") );
    pnlLeft4.add(itsLNAPhaseTxtFld);
    pnlLeft4.add(itsLNABaseLbl);

    JPanel pnlRight2 = new JPanel(new GridLayout(0, 1, 0, 5));
    pnlRight2.add(pnlLeft2);
    pnlRight2.add(pnlLeft4);

    pnlLNAMain.add(pnlRight1);
    pnlLNAMain.add(pnlRight2);

    return pnlLNAMain;
  }

  /**
   * sets values
   */
  private void setValues() {

    try {

      // Sequences are gathered first, then the switch copies them and the field values into the
      // parameter objects; the empty strings remain when no branch assigns them.
      String[] pPairSeq = new String[PPAIR_SEQ_ARR_SIZE];
      String taqManSeq = "";
      String senseTxt = "";
      String antisenseTxt = "";

      // Index 0 reads the typed sequences, while index 1 cuts the sequences out of the template
      // using the length and location fields.
      if (itsInputTypeCmbBox.getSelectedIndex() == 0) {

        senseTxt = itsSenseTxtFld.getText();
        antisenseTxt = itsAntiSenseTxtFld.getText();

        if (itsLNAProbeRBtn.isSelected()) {

          // In LNA mode the probe keeps its case, because the case marks which bases are LNA.
          taqManSeq = itsTaqManTxtFld.getText();

        } else {

          //in taqman search mode, field value to be converted to UPPERCASE
          taqManSeq = itsTaqManTxtFld.getText().toUpperCase();
        }

      } else {

        // Reading an out-of-range value throws, which ends setValues in the catch with the earlier
        // parameters already changed.
        int sPrimerLen = itsSPrimerLenTxtFld.getValue();
        int sPrimerLoc = itsSPrimerLocTxtFld.getValue();
        int aSPrimerLen = itsASPrimerLenTxtFld.getValue();
        int aSPrimerLoc = itsASPrimerLocTxtFld.getValue();
        int taqManLen = itsTaqManLenTxtFld.getValue();
        int taqManLoc = itsTaqManLocTxtFld.getValue();

        final TopFrame itsParentFrame = (TopFrame) this.itsParentFrame;
        int seqNo = ((SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().get(0)).getSeqNo();

        itsParentFrame.getApp();
        // The template bases for the first selected sequence come from the application's sequence
        // module.
        String seq = PApplication.itsSeqModule.getBases(seqNo);

        // The location is used directly as a string index; a sense location of 100 with length 20
        // takes characters 100 to 119.
        senseTxt = seq.substring(sPrimerLoc, sPrimerLoc + sPrimerLen);

        antisenseTxt = seq.substring(aSPrimerLoc - aSPrimerLen + 1, aSPrimerLoc);

        // Probes cut from the template are always upper-cased, whichever probe mode is selected.
        taqManSeq = (seq.substring(taqManLoc, taqManLoc + taqManLen)).toUpperCase();
      }

      // SNP specific evaluation
      itsTaqManPrimerParameters.setSnpSpecificEvaluate(itsSNPCheckBox.isSelected());

      // The search range runs from 1 to the first sequence's length and is applied only in the
      // single-primer cases.
      int[] startPos = {1};
      int[] endPos = {((SelectedSeqInfo) itsSelectedSeqList.get(0)).getSeqLength()};

      // Each case sets the sequences and evaluation flags for one oligo type, and then the Tm
      // settings that type uses.
      switch (itsOligoTypeCmbBox.getSelectedIndex()) {

        // Single-primer evaluation stores the typed sense text and marks the primer as sense;
        // getPersistedValues uses that mark to reselect this item later.
        case EVAL_SENSE_PRIMER : {

          itsTaqManPrimerParameters.setSense(true);
          itsTaqManPrimerParameters.setSinglePrimer(itsSenseTxtFld.getText());

          if (itsLNAProbeRBtn.isSelected()) {

            itsLNADesignParameters.setLNABaseFrequency(itsLNAFreqTxtFld.getValue());
            itsLNADesignParameters.setLNAPhaseValue(itsLNAPhaseTxtFld.getValue());
            itsLNADesignParameters.setNumberOfLNABases(itsLNABasesNumTxtFld.getValue());
            itsTaqManParameters.setLNADesignParameter(itsLNADesignParameters);
          }

          itsTaqManParameters.setTqPrmTmDiff(itsTaqManTmDiffTxtFld.getValue());
          itsTaqManParameters.setTqPrmTmDiffTol(itsTaqManTmTolDiffTxtFld.getValue());
          itsTaqManPrimerParameters.setIdealTm(itsPrimerTmTxtFld.getValue());
          itsTaqManPrimerParameters.setTmTolerance(itsPrimerTmTolDiffTxtFld.getValue());

          // The probe's ideal Tm is the primer's ideal Tm plus the probe difference, and its
          // tolerance is the sum of both tolerances; for example, 60 + 10 = 70 with tolerance 2 +
          // 1 = 3.
          itsTaqManParameters.setIdealTm(itsTaqManPrimerParameters.getIdealTm() + itsTaqManTmDiffTxtFld.getValue());
          itsTaqManParameters.setTmTolerance(itsPrimerTmTolDiffTxtFld.getValue() + itsTaqManTmTolDiffTxtFld.getValue());

          itsTaqManParameters.setStartRange(startPos);
          itsTaqManParameters.setEndRange(endPos);

          break;
        }

        // Same as the sense case, but stores the antisense text and clears the sense mark.
        case EVAL_ANTISENSE_PRIMER : {

          itsTaqManPrimerParameters.setSense(false);
          itsTaqManPrimerParameters.setSinglePrimer(itsAntiSenseTxtFld.getText());

          if (itsLNAProbeRBtn.isSelected()) {

            itsLNADesignParameters.setLNABaseFrequency(itsLNAFreqTxtFld.getValue());
            itsLNADesignParameters.setLNAPhaseValue(itsLNAPhaseTxtFld.getValue());
            itsLNADesignParameters.setNumberOfLNABases(itsLNABasesNumTxtFld.getValue());
            itsTaqManParameters.setLNADesignParameter(itsLNADesignParameters);
          }

          itsTaqManParameters.setTqPrmTmDiff(itsTaqManTmDiffTxtFld.getValue());
          itsTaqManParameters.setTqPrmTmDiffTol(itsTaqManTmTolDiffTxtFld.getValue());
          itsTaqManPrimerParameters.setIdealTm(itsPrimerTmTxtFld.getValue());
          itsTaqManPrimerParameters.setTmTolerance(itsPrimerTmTolDiffTxtFld.getValue());

          itsTaqManParameters.setIdealTm(itsTaqManPrimerParameters.getIdealTm() + itsTaqManTmDiffTxtFld.getValue());
          itsTaqManParameters.setTmTolerance(itsPrimerTmTolDiffTxtFld.getValue() + itsTaqManTmTolDiffTxtFld.getValue());

          itsTaqManParameters.setStartRange(startPos);
          itsTaqManParameters.setEndRange(endPos);

          break;
        }

        case EVAL_PRIMER : {

          // The pair is taken straight from the sequence fields, not from the text cut from the
          // template above.
          pPairSeq[0] = itsSenseTxtFld.getText();
          pPairSeq[1] = itsAntiSenseTxtFld.getText();
          itsEvalTaqManSearchParameters.setPPairSeq(pPairSeq);
          itsEvalTaqManSearchParameters.setEvalTaqMan(false);
          itsEvalTaqManSearchParameters.setEvalPPair(true);

          if (itsLNAProbeRBtn.isSelected()) {

            itsLNADesignParameters.setLNABaseFrequency(itsLNAFreqTxtFld.getValue());
            itsLNADesignParameters.setLNAPhaseValue(itsLNAPhaseTxtFld.getValue());
            itsLNADesignParameters.setNumberOfLNABases(itsLNABasesNumTxtFld.getValue());
            itsTaqManParameters.setLNADesignParameter(itsLNADesignParameters);
          }

          itsTaqManParameters.setTqPrmTmDiff(itsTaqManTmDiffTxtFld.getValue());
          itsTaqManParameters.setTqPrmTmDiffTol(itsTaqManTmTolDiffTxtFld.getValue());
          itsTaqManPrimerParameters.setIdealTm(itsPrimerTmTxtFld.getValue());
          itsTaqManPrimerParameters.setTmTolerance(itsPrimerTmTolDiffTxtFld.getValue());

          // The probe's ideal Tm here adds the difference to the primer Tm field directly, not to
          // the stored primer value.
          itsTaqManParameters.setIdealTm(itsPrimerTmTxtFld.getValue() + itsTaqManTmDiffTxtFld.getValue());
          itsTaqManParameters.setTmTolerance((itsPrimerTmTolDiffTxtFld.getValue() + itsTaqManTmTolDiffTxtFld.getValue()));
          break;
        }

        // Probe-alone evaluation clears the primer pair and stores the probe text gathered above.
        case EVAL_TAQMAN : {

          pPairSeq[0] = "";
          pPairSeq[1] = "";
          itsEvalTaqManSearchParameters.setPPairSeq(pPairSeq);
          itsEvalTaqManSearchParameters.setTaqManSeq(taqManSeq);
          itsEvalTaqManSearchParameters.setEvalTaqMan(true);
          itsEvalTaqManSearchParameters.setEvalPPair(false);

          if (itsLNAProbeRBtn.isSelected()) {

            itsLNADesignParameters.setLNABaseFrequency(itsLNAFreqTxtFld.getValue());
            itsLNADesignParameters.setLNAPhaseValue(itsLNAPhaseTxtFld.getValue());
            itsLNADesignParameters.setNumberOfLNABases(itsLNABasesNumTxtFld.getValue());
            itsTaqManParameters.setLNADesignParameter(itsLNADesignParameters);
          }

          itsTaqManPrimerParameters.setIdealTm(itsPrimerTmTxtFld.getValue());
          itsTaqManParameters.setIdealTm(itsTaqManPrimerParameters.getIdealTm() + itsTaqManTmDiffTxtFld.getValue());
          itsTaqManParameters.setTqPrmTmDiffTol(itsTaqManTmTolDiffTxtFld.getValue());
          // In this case the stored Tm difference comes from the Primer tab's difference field,
          // while the probe's ideal Tm still adds the probe tab's difference.
          itsTaqManParameters.setTqPrmTmDiff(itsPrimerTmDIffTxtFld.getValue());
          itsTaqManPrimerParameters.setTmTolerance(itsPrimerTmTolDiffTxtFld.getValue());

          break;
        }

        // Evaluating both uses the gathered sense and antisense text, so template-cut sequences
        // reach the parameters only in this case and the probe cases.
        case EVAL_BOTH : {

          pPairSeq[0] = senseTxt;
          pPairSeq[1] = antisenseTxt;
          itsEvalTaqManSearchParameters.setPPairSeq(pPairSeq);
          itsEvalTaqManSearchParameters.setTaqManSeq(taqManSeq);
          itsEvalTaqManSearchParameters.setEvalTaqMan(true);
          itsEvalTaqManSearchParameters.setEvalPPair(true);

          if (itsLNAProbeRBtn.isSelected()) {

            itsLNADesignParameters.setLNABaseFrequency(itsLNAFreqTxtFld.getValue());
            itsLNADesignParameters.setLNAPhaseValue(itsLNAPhaseTxtFld.getValue());
            itsLNADesignParameters.setNumberOfLNABases(itsLNABasesNumTxtFld.getValue());
            itsTaqManParameters.setLNADesignParameter(itsLNADesignParameters);
          }

          itsTaqManParameters.setTqPrmTmDiff(itsTaqManTmDiffTxtFld.getValue());
          itsTaqManParameters.setTqPrmTmDiffTol(itsTaqManTmTolDiffTxtFld.getValue());
          itsTaqManPrimerParameters.setIdealTm(itsPrimerTmTxtFld.getValue());
          // Only the ideal Tm values are set here; the tolerances keep whatever values the
          // parameters already had.
          itsTaqManParameters.setIdealTm(itsTaqManPrimerParameters.getIdealTm() + itsTaqManTmDiffTxtFld.getValue());
          break;
        }
      }

      // Lengths, product range, alternate count and the absolute probe Tm are copied for every
      // oligo type, and multiplex is always turned off.
      itsTaqManPrimerParameters.setMinProductLen(itsMinProductTxtFld.getValue());
      itsTaqManPrimerParameters.setMaxProductLen(itsMaxProductTxtFld.getValue());
      itsTaqManPrimerParameters.setMinLength(itsPrimerMinLenTxtFld.getValue());
      itsTaqManPrimerParameters.setMaxLength(itsPrimerMaxLenTxtFld.getValue());
      itsTaqManParameters.setAlternateOligoCount(itsTaqManNoTxtFld.getValue());
      itsTaqManParameters.setMinLength(itsTaqManMinLenTxtFld.getValue());
      itsTaqManParameters.setMaxLength(itsTaqManMaxLenTxtFld.getValue());
      itsTaqManParameters.setEvalIdealTm(itsProbeTmTxtFld.getValue());
      itsTaqManParameters.setMultiplex(false);
      itsTaqManPrimerParameters.setMultiplex(false);

      // The parameter type records the probe mode, using the same codes the constructor accepts as
      // requests: 11 for standard and 13 for LNA.
      if (itsTaqManProbeRBtn.isSelected()) {

        itsTaqManParameters.setTaqManParamType(11);

      } else {

        itsTaqManParameters.setTaqManParamType(13);
      }

      // Both avoid flags are cleared first, on the primer parameters and on the compatible holder
      // when it exists, so they are turned on only from an enabled check box below.
      itsTaqManPrimerParameters.setAvoidCHomology(false);
      itsTaqManPrimerParameters.setAvoidTemplateStruct(false);

      if ((itsCompatiblePrimerTaqManSearchParameters != null) && (itsCompatiblePrimerTaqManSearchParameters.getTaqManPrimerParameters() != null)) {

        itsCompatiblePrimerTaqManSearchParameters.getTaqManPrimerParameters().setAvoidCHomology(false);
        itsCompatiblePrimerTaqManSearchParameters.getTaqManPrimerParameters().setAvoidTemplateStruct(false);
      }

      // A disabled check box leaves its flag cleared, even if it shows as checked.
      if (itsAvoidCHomologyChkBox.isEnabled()) {

        itsTaqManPrimerParameters.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());

        if ((itsCompatiblePrimerTaqManSearchParameters != null) &&
            (itsCompatiblePrimerTaqManSearchParameters.getTaqManPrimerParameters() != null)) {

          itsCompatiblePrimerTaqManSearchParameters.getTaqManPrimerParameters().setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());
        }
      }

      if (itsAvoidTempStructChkBox.isEnabled()) {

        itsTaqManPrimerParameters.setAvoidTemplateStruct(itsAvoidTempStructChkBox.isSelected());

        if ((itsCompatiblePrimerTaqManSearchParameters != null) &&
            (itsCompatiblePrimerTaqManSearchParameters.getTaqManPrimerParameters() != null)) {

          itsCompatiblePrimerTaqManSearchParameters.getTaqManPrimerParameters().setAvoidTemplateStruct(itsAvoidTempStructChkBox.isSelected());
        }

      } else if (!itsAvoidTempStructChkBox.isSelected() &&
          itsOligoTypeCmbBox.getSelectedIndex() == EVAL_TAQMAN) {

        itsTaqManPrimerParameters.setAvoidTemplateStruct(false);
      }

    } catch (Exception ex) {

      ex.printStackTrace();
    }
  }

  /** enables sense, antisense primer fields. */
  final void enablePrimerInput(final boolean flag) {

    // The sense and antisense helpers each disable and uncheck the import box, so its final
    // enabled state is decided here.
    enableSensePrimerInput(flag);
    enableAntiSensePrimerInput(flag);

    // Import is offered only when an imported sequence exists and no SNP is selected; either way
    // it ends up unchecked.
    if (itsImportedPrimers[0].length() != 0) {

      if (!isSelectedSNP) {

        itsImportPrimersChkBox.setEnabled(flag);

      } else {

        itsImportPrimersChkBox.setEnabled(false);
      }

    } else {

      itsImportPrimersChkBox.setEnabled(false);
    }

    itsImportPrimersChkBox.setSelected(false);
  }

  /**
   * Enables or disables the sense label, field and length/location fields as a group; disabled
   * fields take the dialog background and enabled ones turn white.
   */
  final void enableSensePrimerInput(final boolean flag) {

    itsSenseTxtFld.setEnabled(flag);
    itsSPrimerLbl.setEnabled(flag);
    its5EndSPrimerLbl.setEnabled(flag);
    its3EndSPrimerLbl.setEnabled(flag);
    itsSPrimerLocLbl.setEnabled(flag);
    itsSPrimerLenLbl.setEnabled(flag);
    itsSPrimerLenTxtFld.setEnabled(flag);
    itsSPrimerLocTxtFld.setEnabled(flag);

    // Changing the sense inputs always disables and unchecks the import box; enablePrimerInput
    // decides afterwards whether to enable it again.
    itsImportPrimersChkBox.setEnabled(false);
    itsImportPrimersChkBox.setSelected(false);

    if (flag == false) {

      itsSPrimerLenTxtFld.setBackground(getBackground());
      itsSPrimerLocTxtFld.setBackground(getBackground());
      itsSenseTxtFld.setBackground(getBackground());

    } else {

      itsSPrimerLenTxtFld.setBackground(Color.white);
      itsSPrimerLocTxtFld.setBackground(Color.white);
      itsSenseTxtFld.setBackground(Color.white);
    }
  }

  /**
   * Same grouping as the sense helper, applied to the antisense inputs.
   */
  final void enableAntiSensePrimerInput(final boolean flag) {

    itsAntiSenseTxtFld.setEnabled(flag);
    itsAPrimerLbl.setEnabled(flag);
    its5EndASPrimerLbl.setEnabled(flag);
    its3EndASPrimerLbl.setEnabled(flag);
    itsASPrimerLenLbl.setEnabled(flag);
    itsASPrimerLocLbl.setEnabled(flag);
    itsASPrimerLenTxtFld.setEnabled(flag);
    itsASPrimerLocTxtFld.setEnabled(flag);

    itsImportPrimersChkBox.setEnabled(false);
    itsImportPrimersChkBox.setSelected(false);

    if (flag == false) {

      itsASPrimerLenTxtFld.setBackground(getBackground());
      itsASPrimerLocTxtFld.setBackground(getBackground());
      itsAntiSenseTxtFld.setBackground(getBackground());

    } else {

      itsASPrimerLenTxtFld.setBackground(Color.white);
      itsASPrimerLocTxtFld.setBackground(Color.white);
      itsAntiSenseTxtFld.setBackground(Color.white);
    }
  }

  /**
   * Enables or disables the probe sequence, length, location and end labels together, with the
   * matching background colour.
   */
  final void enableTaqManInput(final boolean flag) {

    itsTaqManTxtFld.setEnabled(flag);
    itsTaqManLbl.setEnabled(flag);
    itsTaqmanLenLbl.setEnabled(flag);
    itsTaqmanLocLbl.setEnabled(flag);
    itsTaqManLenTxtFld.setEnabled(flag);
    itsTaqManLocTxtFld.setEnabled(flag);
    its5EndTaqManLbl.setEnabled(flag);
    its3EndTaqManLbl.setEnabled(flag);

    if (flag == false) {

      itsTaqManLenTxtFld.setBackground(getBackground());
      itsTaqManLocTxtFld.setBackground(getBackground());
      itsTaqManTxtFld.setBackground(getBackground());

    } else {

      itsTaqManLocTxtFld.setBackground(Color.white);
      itsTaqManLenTxtFld.setBackground(Color.white);
      itsTaqManTxtFld.setBackground(Color.white);
    }
  }

  /**
   * Enables or disables every Primer-tab input, its labels and the primer advanced button,
   * including both Tm fields and the product range.
   */
  final void enablePrimerParams(final boolean flag) {

    itsMaxProductTxtFld.setEnabled(flag);
    itsMinProductTxtFld.setEnabled(flag);
    itsPrimerTmDIffTxtFld.setEnabled(flag);
    itsPrimerTmTolDiffTxtFld.setEnabled(flag);
    itsAmpliconLbl.setEnabled(flag);
    itsPrimerTmLbl.setEnabled(flag);
    itsAmpToLbl.setEnabled(flag);
    itsPrimerTMCRangeLbl.setEnabled(flag);
    itsPrimerLenRangeLbl.setEnabled(flag);
    itsPrimerLenRangeToLbl.setEnabled(flag);
    itsPrimerMinLenTxtFld.setEnabled(flag);
    itsPrimerMaxLenTxtFld.setEnabled(flag);
    itsPrimerAdvBtn.setEnabled(flag);
    itsReductionalTMLbl.setEnabled(flag);
    itsPrimerLenUnitLbl.setEnabled(flag);
    itsPrimerTmUnitLbl.setEnabled(flag);
    itsAmpLenUnitLbl.setEnabled(flag);

    if (flag) {

      itsMaxProductTxtFld.setBackground(Color.white);
      itsMinProductTxtFld.setBackground(Color.white);
      itsPrimerTmDIffTxtFld.setBackground(Color.white);
      itsPrimerTmTolDiffTxtFld.setBackground(Color.white);
      itsPrimerMinLenTxtFld.setBackground(Color.white);
      itsPrimerMaxLenTxtFld.setBackground(Color.white);

    } else {

      itsMaxProductTxtFld.setBackground(getBackground());
      itsMinProductTxtFld.setBackground(getBackground());
      itsPrimerTmDIffTxtFld.setBackground(getBackground());
      itsPrimerTmTolDiffTxtFld.setBackground(getBackground());
      itsPrimerMinLenTxtFld.setBackground(getBackground());
      itsPrimerMaxLenTxtFld.setBackground(getBackground());
    }
  }

  /**
   * Enables or disables the probe-tab inputs, labels and the probe advanced button; the LNA inputs
   * are handled separately by enableLNAParams.
   */
  final void enableTaqManParams(final boolean flag) {

    itsTaqManTmDiffTxtFld.setEnabled(flag);
    itsTaqManTmTolDiffTxtFld.setEnabled(flag);
    itsTaqManTmLbl.setEnabled(flag);
    itsAdditonalTMLbl.setEnabled(flag);
    itsTqTmCRangeLbl.setEnabled(flag);
    itsTaqManNoTxtFld.setEnabled(flag);
    itsAltTaqMansLbl.setEnabled(flag);
    itsTaqManLenRangeLbl.setEnabled(flag);
    itsTaqManLenRangeToLbl.setEnabled(flag);
    itsTaqManMinLenTxtFld.setEnabled(flag);
    itsTaqManMaxLenTxtFld.setEnabled(flag);
    itsTaqManAdvBtn.setEnabled(flag);
    itsTaqManLenUnitLbl.setEnabled(flag);
    itsTaqManTmUnitLbl.setEnabled(flag);

    if (flag) {

      itsTaqManTmDiffTxtFld.setBackground(Color.white);
      itsTaqManTmTolDiffTxtFld.setBackground(Color.white);
      itsTaqManNoTxtFld.setBackground(Color.white);

      itsTaqManMaxLenTxtFld.setBackground(Color.white);
      itsTaqManMinLenTxtFld.setBackground(Color.white);

    } else {

      itsTaqManTmDiffTxtFld.setBackground(getBackground());
      itsTaqManTmTolDiffTxtFld.setBackground(getBackground());
      itsTaqManNoTxtFld.setBackground(getBackground());
      itsTaqManMaxLenTxtFld.setBackground(getBackground());
      itsTaqManMinLenTxtFld.setBackground(getBackground());
    }
  }

  /**
   * Uses the tab index constants, which depend on the order in getSearchParamPanel.
   */
  final void enablePrimerParametersTab(final boolean flag) {

    itsSearchParamTabbedPane.setEnabledAt(PRIMERPAIR_PARAMETERS_TAB_INDEX, flag);
  }

  final void enableProbeParametersTab(final boolean flag) {

    itsSearchParamTabbedPane.setEnabledAt(PROBE_PARAMETERS_TAB_INDEX, flag);
  }

  /**
   * Only touches check boxes whose search was run on the sequence; disabling one also unchecks it,
   * so setValues sees it cleared.
   */
  final void enableAvoidRegionsCheckBox(final boolean flag) {

    if (isCHomologySearchedOnSeq) {

      itsAvoidCHomologyChkBox.setEnabled(flag);

      if (flag == false) {

        itsAvoidCHomologyChkBox.setSelected(false);
      }
    }

    if (isTemplateSearchedOnSeq) {

      itsAvoidTempStructChkBox.setEnabled(flag);

      if (flag == false) {

        itsAvoidTempStructChkBox.setSelected(false);
      }
    }
  }

  /** returns button panel
   *
   */
  private JPanel getBtnPanel() {

    // Defaults sits on the left, with OK, Cancel and Help on the right.
    JPanel okBoxBtnPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    okBoxBtnPnl.add(itsOkBtn);
    okBoxBtnPnl.add(itsCancelBtn);
    okBoxBtnPnl.add(itsHelpBtn);

    JPanel leftBtnPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
    leftBtnPnl.add(itsDefaultBtn);

    JPanel pnl = new JPanel();
    pnl.setLayout(new BoxLayout(pnl, BoxLayout.X_AXIS));
    pnl.add(leftBtnPnl);
    pnl.add(okBoxBtnPnl);

    return pnl;
  }

  /**
   * this method returns search type panel which has the evaluation options and input panel
   */
  private JPanel getSearchTypePanel(final boolean isSequenceInput) {

    // The input panel is kept in a field so its content can be rebuilt with updateInputParams.
    itsInputParamPanel = new JPanel();
    itsInputParamPanel.setLayout(new BoxLayout(itsInputParamPanel, BoxLayout.Y_AXIS));
    itsInputParamPanel.add(updateInputParams(isSequenceInput));

    itsInputParamPanel.setBorder(BorderFactory.createTitledBorder(TaqManBundle.getValue(
          "PREDESIGNED_BDR_TITLE")));

    // The evaluation-options box holds only the SNP check box.
    JPanel pnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pnl.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("EVAL_OPTION_BDR")));
    pnl.add(itsSNPCheckBox);

    JPanel leftPanel = new JPanel();
    leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));
    leftPanel.add(pnl);

    leftPanel.add(itsInputParamPanel);

    return leftPanel;
  }

  /** updates input panel */
  final JPanel updateInputParams(final boolean isSequenceInput) {

    // Labels are new on every call, but the fields and combo boxes are shared, so adding them here
    // moves them out of any panel built earlier.
    final JLabel accNoLbl = new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL"));
    JLabel pnlOligoType = new JLabel(TaqManBundle.getValue("EVALUATE_LBL").trim());
    pnlOligoType.setPreferredSize(itsASPrimerLenLbl.getPreferredSize());
    pnlOligoType.setLabelFor(itsOligoTypeCmbBox);
    pnlOligoType.setDisplayedMnemonic(KeyEvent.VK_E);

    JLabel pnlInputType = new JLabel(TaqManBundle.getValue("INPUT_TYPE_LBL"));
    pnlInputType.setPreferredSize(itsASPrimerLenLbl.getPreferredSize());

    JPanel pnlInputTypeCmbBox = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pnlInputTypeCmbBox.add(itsInputTypeCmbBox);

    // One row with two cells: the accession number on the left and the import check box on the
    // right.
    final JPanel accNoPnl = new JPanel(new GridLayout(1, 2));

    JPanel pnlLeft = new JPanel();
    pnlLeft.setLayout(new FlowLayout(FlowLayout.LEFT));
    pnlLeft.add(accNoLbl);
    pnlLeft.add(itsAccNoFld);

    JPanel pnlRight = new JPanel();
    pnlRight.setLayout(new FlowLayout(FlowLayout.RIGHT));
    pnlRight.add(itsImportPrimersChkBox);
    pnlRight.add(new JLabel(""));

    // GridLayout ignores the BorderLayout constraints, so the cells are filled in the order of the
    // add calls.
    accNoPnl.add(pnlLeft, BorderLayout.WEST);
    accNoPnl.add(pnlRight, BorderLayout.EAST);

    JPanel mainPanel = new JPanel();

    // Length/location input shows four rows: the oligo type, then the length and location pairs
    // for sense, antisense and probe.
    if (!isSequenceInput) {

      JPanel pnlLabel = new JPanel(new GridLayout(0, 1, 0, 1));

      pnlLabel.add(pnlOligoType);
      pnlLabel.add(itsSPrimerLenLbl);
      pnlLabel.add(itsASPrimerLenLbl);
      pnlLabel.add(itsTaqmanLenLbl);

      JPanel pnlCmbBox = new JPanel(new GridLayout(0, 1, 0, 1));
      pnlCmbBox.add(getPanelFor(itsOligoTypeCmbBox));
      pnlCmbBox.add(getPanelFor(itsSPrimerLenTxtFld));
      pnlCmbBox.add(getPanelFor(itsASPrimerLenTxtFld));
      pnlCmbBox.add(getPanelFor(itsTaqManLenTxtFld));

      JPanel pnlLocLbl = new JPanel(new GridLayout(0, 1, 0, 1));
      pnlLocLbl.add(new JLabel(""));
      pnlLocLbl.add(itsSPrimerLocLbl);
      pnlLocLbl.add(itsASPrimerLocLbl);
      pnlLocLbl.add(itsTaqmanLocLbl);

      JPanel pnlLocTxFld = new JPanel(new GridLayout(0, 1, 0, 1));
      pnlLocTxFld.add(new JLabel(""));
      pnlLocTxFld.add(getPanelFor(itsSPrimerLocTxtFld));
      pnlLocTxFld.add(getPanelFor(itsASPrimerLocTxtFld));
      pnlLocTxFld.add(getPanelFor(itsTaqManLocTxtFld));

      mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.X_AXIS));
      mainPanel.add(pnlLabel);
      mainPanel.add(new JPanel());
      mainPanel.add(new JPanel());
      mainPanel.add(pnlCmbBox);
      mainPanel.add(pnlLocLbl);
      mainPanel.add(pnlLocTxFld);

    } else {

      // Sequence input shows, for each oligo, its label, the 5' marker, the field and the 3'
      // marker, with an empty first cell in each marker column.
      JPanel pnlLabel = new JPanel(new GridLayout(4, 0, 0, 1));
      pnlLabel.add(pnlOligoType);
      pnlLabel.add(itsSPrimerLbl);
      pnlLabel.add(itsAPrimerLbl);
      pnlLabel.add(itsTaqManLbl);

      JPanel pnl3end = new JPanel(new GridLayout(4, 0, 0, 1));
      pnl3end.add(new JLabel(""));
      pnl3end.add(its3EndSPrimerLbl);
      pnl3end.add(its3EndASPrimerLbl);
      pnl3end.add(its3EndTaqManLbl);

      JPanel pnlCmbBox = new JPanel(new GridLayout(4, 0, 0, 1));
      pnlCmbBox.add(getPanelFor(itsOligoTypeCmbBox));
      pnlCmbBox.add(getPanelFor(itsSenseTxtFld));
      pnlCmbBox.add(getPanelFor(itsAntiSenseTxtFld));
      pnlCmbBox.add(getPanelFor(itsTaqManTxtFld));

      JPanel pnl5end = new JPanel(new GridLayout(4, 0, 0, 1));
      pnl5end.add(new JLabel(""));
      pnl5end.add(its5EndSPrimerLbl);
      pnl5end.add(its5EndASPrimerLbl);
      pnl5end.add(its5EndTaqManLbl);

      mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.X_AXIS));
      mainPanel.add(pnlLabel);
      mainPanel.add(new JPanel());
      mainPanel.add(new JPanel());
      mainPanel.add(pnl5end);
      mainPanel.add(pnlCmbBox);
      mainPanel.add(pnl3end);
    }

    // The accession row sits above the input grid.
    JPanel leftInputPnl = new JPanel();
    leftInputPnl.setLayout(new BoxLayout(leftInputPnl, BoxLayout.Y_AXIS));
    leftInputPnl.add(accNoPnl);
    leftInputPnl.add(mainPanel);

    return leftInputPnl;
  }

  /** gets panel for component
   *
   * @param component reference to JComponent */
  private JPanel getPanelFor(final JComponent component) {

    // Wrapping a component in a left FlowLayout keeps its preferred size instead of letting
    // GridLayout stretch it.
    JPanel pnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pnl.add(component);

    return pnl;
  }

  /**
   * returns search param panel
   */
  private JPanel getSearchParamPanel() {

    JPanel pnlMain = new JPanel();
    pnlMain.setLayout(new BoxLayout(pnlMain, BoxLayout.Y_AXIS));

    // The primer tab is added first and the probe tab second, which is what the tab index
    // constants expect.
    itsSearchParamTabbedPane = new JTabbedPane();
    itsSearchParamTabbedPane.add("Primer Search Parameters", updatePrimerParamSearchPanel());
    itsSearchParamTabbedPane.add("Probe Search Parameters", combinedTaqManSearchPanel());

    pnlMain.add(itsSearchParamTabbedPane);

    return pnlMain;
  }

  /** updates primer parameter panel */
  final JPanel updatePrimerParamSearchPanel() {

    JPanel primerSearchPnl = new JPanel();

    // Probe-alone evaluation shows the primer Tm difference layout, while every other type shows
    // the compatible layout with an absolute primer Tm.
    if (itsOligoTypeCmbBox.getSelectedIndex() == 3) {

      primerSearchPnl = getPrimerSearchPanel();

    } else if (itsOligoTypeCmbBox.getSelectedIndex() == EVAL_SENSE_PRIMER ||
        itsOligoTypeCmbBox.getSelectedIndex() == EVAL_ANTISENSE_PRIMER ||
        itsOligoTypeCmbBox.getSelectedIndex() == EVAL_PRIMER ||
        itsOligoTypeCmbBox.getSelectedIndex() == EVAL_BOTH) {

      primerSearchPnl = getCompatiblePrimerSearchPanel();
    }

    return primerSearchPnl;
  }

  /** updates all the search params panel fields */
  final void updateAllSearchParamPanelTxtFlds() {

    // The first two calls set the same shared primer fields, so the second one wins for them; they
    // differ only in the Tm field each one fills.
    updatePrimerSearchParamPanelTxtFlds();
    updateCompatiblePrimerSearchParamPanelTxtFlds();
    updateTaqManSearchParamPanelTxtFlds();
  }

  /** Builds Combined Taqman SearchPanel which consists of Taqman and LNA Taqman search parameters */
  final JPanel combinedTaqManSearchPanel() {

    // The probe settings and LNA inputs go at the top, with the alternate-count and
    // advanced-button row below.
    JPanel combinedTaqManSearchPanel = new JPanel();
    combinedTaqManSearchPanel.setLayout(new BorderLayout());
    combinedTaqManSearchPanel.add(getLNATaqManPanel(), BorderLayout.NORTH);
    combinedTaqManSearchPanel.add(getAdvBtnPanel(), BorderLayout.SOUTH);

    return combinedTaqManSearchPanel;
  }

  /**
   * this method returns primer search parameters panel
   */
  private JPanel getPrimerSearchPanel() {

    JPanel primerSearchPnl = new JPanel(new BorderLayout());

    // The length label is given the alternate-count label's width so the label columns line up
    // across tabs.
    int preferredWidth = itsAltTaqMansLbl.getPreferredSize().width;
    itsPrimerLenRangeLbl.setPreferredSize(new Dimension(preferredWidth,
        itsAltTaqMansLbl.getPreferredSize().height));

    JPanel leftPnl = new JPanel(new GridLayout(3, 0, 0, 10));
    leftPnl.add(itsPrimerLenRangeLbl);
    leftPnl.add(itsPrimerTmLbl);
    leftPnl.add(itsAmpliconLbl);

    JPanel botPnl = new JPanel(new GridLayout(3, 0, 0, 10));
    botPnl.add(new JLabel());
    botPnl.add(itsReductionalTMLbl);
    botPnl.add(new JLabel());

    JPanel minTxtFldPnl = new JPanel(new GridLayout(3, 0, 0, 10));
    minTxtFldPnl.add(itsPrimerMinLenTxtFld);
    minTxtFldPnl.add(itsPrimerTmDIffTxtFld);
    minTxtFldPnl.add(itsMinProductTxtFld);

    JPanel midLblPnl = new JPanel(new GridLayout(3, 0, 0, 10));
    midLblPnl.add(itsPrimerLenRangeToLbl);
    midLblPnl.add(itsPrimerTMCRangeLbl);
    midLblPnl.add(itsAmpToLbl);

    JPanel maxTxtFldPnl = new JPanel(new GridLayout(3, 0, 0, 10));
    maxTxtFldPnl.add(itsPrimerMaxLenTxtFld);
    maxTxtFldPnl.add(itsPrimerTmTolDiffTxtFld);
    maxTxtFldPnl.add(itsMaxProductTxtFld);

    JPanel rtPnl = new JPanel(new GridLayout(3, 0, 0, 10));
    rtPnl.add(itsPrimerLenUnitLbl);
    rtPnl.add(itsPrimerTmUnitLbl);
    rtPnl.add(itsAmpLenUnitLbl);

    JPanel pnlPrimerAdvBtn = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    pnlPrimerAdvBtn.add(itsPrimerAdvBtn);

    JPanel searchParamPnl = new JPanel();
    searchParamPnl.setLayout(new BoxLayout(searchParamPnl, BoxLayout.X_AXIS));
    searchParamPnl.add(leftPnl);
    searchParamPnl.add(botPnl);
    searchParamPnl.add(minTxtFldPnl);
    searchParamPnl.add(midLblPnl);
    searchParamPnl.add(maxTxtFldPnl);
    searchParamPnl.add(rtPnl);

    JPanel designParamPnl = new JPanel();
    designParamPnl.setLayout(new BoxLayout(designParamPnl, BoxLayout.Y_AXIS));
    designParamPnl.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("DESIGN_PARAM")));
    designParamPnl.add(searchParamPnl);
    designParamPnl.add(pnlPrimerAdvBtn);

    JPanel northPnl = new JPanel();
    northPnl.setLayout(new BoxLayout(northPnl, BoxLayout.Y_AXIS));

    northPnl.add(getAvoidRegionsPanel());
    northPnl.add(designParamPnl);

    primerSearchPnl.add(northPnl, BorderLayout.NORTH);

    return primerSearchPnl;
  }

  /**
   * this method returns primer search parameters panel for compatible primer
   */
  private JPanel getCompatiblePrimerSearchPanel() {

    JPanel primerSearchPnl = new JPanel(new BorderLayout());

    int preferredWidth = itsAltTaqMansLbl.getPreferredSize().width;
    itsPrimerLenRangeLbl.setPreferredSize(new Dimension(preferredWidth,
        itsAltTaqMansLbl.getPreferredSize().height));

    JPanel leftPnl = new JPanel(new GridLayout(3, 0, 0, 10));
    leftPnl.add(itsPrimerLenRangeLbl);
    leftPnl.add(itsPrimerTmLbl);
    leftPnl.add(itsAmpliconLbl);

    JPanel botPnl = new JPanel(new GridLayout(3, 0, 0, 10));
    botPnl.add(new JLabel());
    // A blank label of fixed width holds the column where the other primer layout shows the
    // reduction label.
    botPnl.add(new JLabel(
        "                                        "));
    botPnl.add(new JLabel());

    JPanel minTxtFldPnl = new JPanel(new GridLayout(3, 0, 0, 10));
    minTxtFldPnl.add(itsPrimerMinLenTxtFld);
    minTxtFldPnl.add(itsPrimerTmTxtFld);
    minTxtFldPnl.add(itsMinProductTxtFld);

    JPanel midLblPnl = new JPanel(new GridLayout(3, 0, 0, 10));
    midLblPnl.add(itsPrimerLenRangeToLbl);
    midLblPnl.add(itsPrimerTMCRangeLbl);
    midLblPnl.add(itsAmpToLbl);

    JPanel maxTxtFldPnl = new JPanel(new GridLayout(3, 0, 0, 10));
    maxTxtFldPnl.add(itsPrimerMaxLenTxtFld);
    maxTxtFldPnl.add(itsPrimerTmTolDiffTxtFld);
    maxTxtFldPnl.add(itsMaxProductTxtFld);

    JPanel rtPnl = new JPanel(new GridLayout(3, 0, 0, 10));
    rtPnl.add(itsPrimerLenUnitLbl);
    rtPnl.add(itsPrimerTmUnitLbl);
    rtPnl.add(itsAmpLenUnitLbl);

    JPanel pnlPrimerAdvBtn = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    pnlPrimerAdvBtn.add(itsPrimerAdvBtn);

    JPanel searchParamPnl = new JPanel();
    searchParamPnl.setLayout(new BoxLayout(searchParamPnl, BoxLayout.X_AXIS));

    searchParamPnl.add(leftPnl);
    searchParamPnl.add(botPnl);
    searchParamPnl.add(minTxtFldPnl);
    searchParamPnl.add(midLblPnl);
    searchParamPnl.add(maxTxtFldPnl);
    searchParamPnl.add(rtPnl);

    JPanel designParamPnl = new JPanel();
    designParamPnl.setLayout(new BoxLayout(designParamPnl, BoxLayout.Y_AXIS));
    designParamPnl.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("DESIGN_PARAM")));
    designParamPnl.add(searchParamPnl);
    designParamPnl.add(pnlPrimerAdvBtn);

    JPanel northPnl = new JPanel();
    northPnl.setLayout(new BoxLayout(northPnl, BoxLayout.Y_AXIS));

    northPnl.add(getAvoidRegionsPanel());
    northPnl.add(designParamPnl);

    primerSearchPnl.add(northPnl, BorderLayout.NORTH);

    return primerSearchPnl;
  }

  /**
   * this method returns taqman search parameters panel
   */
  private JPanel getTaqManSearchPanel() {

    JPanel leftPnl = new JPanel(new GridLayout(2, 0, 0, 2));
    leftPnl.add(itsTaqManLenRangeLbl);
    leftPnl.add(itsTaqManTmLbl);

    JPanel midLeftPnl = new JPanel(new GridLayout(2, 0, 0, 2));
    midLeftPnl.add(new JLabel());

    // For probe-alone evaluation, no additional-Tm label is shown and the absolute probe Tm field
    // replaces the Tm difference field.
    if (itsOligoTypeCmbBox.getSelectedIndex() != EVAL_TAQMAN) {

      midLeftPnl.add(itsAdditonalTMLbl);
    }

    JPanel midRtPnl = new JPanel(new GridLayout(2, 0, 0, 2));

    JPanel minTxtFldPnl = new JPanel();
    minTxtFldPnl.add(itsTaqManMinLenTxtFld);

    JPanel minTxtFldTmPnl = new JPanel();

    if (itsOligoTypeCmbBox.getSelectedIndex() != EVAL_TAQMAN) {

      minTxtFldTmPnl.add(itsTaqManTmDiffTxtFld);

    } else {

      minTxtFldTmPnl.add(itsProbeTmTxtFld);
    }

    midRtPnl.add(minTxtFldPnl);
    midRtPnl.add(minTxtFldTmPnl);

    JPanel rtPnl = new JPanel(new GridLayout(2, 0, 0, 2));
    rtPnl.add(itsTaqManLenRangeToLbl);
    rtPnl.add(itsTqTmCRangeLbl);

    JPanel leftRtPnl = new JPanel(new GridLayout(2, 0, 0, 2));

    JPanel maxTxtFldPnl = new JPanel();
    maxTxtFldPnl.add(itsTaqManMaxLenTxtFld);

    JPanel maxTxtFldTmPnl = new JPanel();
    maxTxtFldTmPnl.add(itsTaqManTmTolDiffTxtFld);

    leftRtPnl.add(maxTxtFldPnl);
    leftRtPnl.add(maxTxtFldTmPnl);

    JPanel lastPnl = new JPanel(new GridLayout(2, 0, 0, 2));
    lastPnl.add(itsTaqManLenUnitLbl);
    lastPnl.add(itsTaqManTmUnitLbl);

    JPanel notAvaiPnl = new JPanel(new GridLayout(2, 0, 0, 2));
    notAvaiPnl.add(new JLabel("    "));
    notAvaiPnl.add(new JLabel("     "));

    JPanel emptyPnl = new JPanel(new GridLayout(2, 0, 0, 2));
    emptyPnl.add(new JLabel("  "));
    emptyPnl.add(new JLabel("  "));

    // The columns run: labels, a spacer, the additional label, minimum fields, "to" labels,
    // maximum fields and units.
    JPanel orderPanel = new JPanel();
    orderPanel.setLayout(new BoxLayout(orderPanel, BoxLayout.X_AXIS));
    orderPanel.add(leftPnl);
    orderPanel.add(notAvaiPnl);
    orderPanel.add(midLeftPnl);
    orderPanel.add(midRtPnl);
    orderPanel.add(rtPnl);
    orderPanel.add(leftRtPnl);
    orderPanel.add(lastPnl);

    JPanel taqmanSearchpanel = new JPanel();
    taqmanSearchpanel.setLayout(new BoxLayout(taqmanSearchpanel, BoxLayout.Y_AXIS));
    taqmanSearchpanel.add(orderPanel);

    JPanel taqManDialog = new JPanel(new BorderLayout());
    taqManDialog.add(taqmanSearchpanel, BorderLayout.NORTH);

    return taqManDialog;
  }

  /** updates primer search params panel */
  private void updatePrimerSearchParamPanelTxtFlds() {

    try {

      // Bounds and default are set before each value; an exception stops the remaining updates and
      // is printed.
      itsPrimerMinLenTxtFld.setMinimumValue(itsTaqManPrimerParameters.getMinLengthLR());
      itsPrimerMinLenTxtFld.setMaximumValue(itsTaqManPrimerParameters.getMinLengthUR());
      itsPrimerMinLenTxtFld.setDefaultValue(itsTaqManPrimerParameters.getMinLengthDefault());
      itsPrimerMinLenTxtFld.setValue(itsTaqManPrimerParameters.getMinLength());

      itsPrimerMaxLenTxtFld.setMinimumValue(itsTaqManPrimerParameters.getMaxLengthLR());
      itsPrimerMaxLenTxtFld.setMaximumValue(itsTaqManPrimerParameters.getMaxLengthUR());
      itsPrimerMaxLenTxtFld.setDefaultValue(itsTaqManPrimerParameters.getMaxLengthDefault());
      itsPrimerMaxLenTxtFld.setValue(itsTaqManPrimerParameters.getMaxLength());

      itsPrimerTmDIffTxtFld.setMinimumValue(itsTaqManParameters.getTqPrmTmDiffLR());
      itsPrimerTmDIffTxtFld.setMaximumValue(itsTaqManParameters.getTqPrmTmDiffUR());
      itsPrimerTmDIffTxtFld.setDefaultValue(itsTaqManParameters.getTqPrmTmDiffDefault());
      itsPrimerTmDIffTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiff());

      itsPrimerTmTolDiffTxtFld.setMinimumValue(itsTaqManPrimerParameters.getTmToleranceLR());
      itsPrimerTmTolDiffTxtFld.setMaximumValue(itsTaqManPrimerParameters.getTmToleranceUR());
      itsPrimerTmTolDiffTxtFld.setDefaultValue(itsTaqManPrimerParameters.getTmToleranceDefault());
      itsPrimerTmTolDiffTxtFld.setValue(itsTaqManPrimerParameters.getTmTolerance());

      itsMinProductTxtFld.setMinimumValue(itsTaqManPrimerParameters.getMinProductLenLR());
      itsMinProductTxtFld.setMaximumValue(itsTaqManPrimerParameters.getMinProductLenUR());
      itsMinProductTxtFld.setDefaultValue(itsTaqManPrimerParameters.getMinProductLenDefault());
      itsMinProductTxtFld.setValue(itsTaqManPrimerParameters.getMinProductLen());

      itsMaxProductTxtFld.setMinimumValue(itsTaqManPrimerParameters.getMaxProductLenLR());
      itsMaxProductTxtFld.setMaximumValue(itsTaqManPrimerParameters.getMaxProductLenUR());
      itsMaxProductTxtFld.setDefaultValue(itsTaqManPrimerParameters.getMaxProductLenDefault());
      itsMaxProductTxtFld.setValue(itsTaqManPrimerParameters.getMaxProductLen());

    } catch (Exception ex) {

      ex.printStackTrace();
    }
  }

  /** updates compatible primer search params panel */
  private void updateCompatiblePrimerSearchParamPanelTxtFlds() {

    try {

      // Same as the primer update, except that the Tm field refreshed is the absolute primer Tm
      // rather than the difference.
      itsPrimerMinLenTxtFld.setMinimumValue(itsTaqManPrimerParameters.getMinLengthLR());
      itsPrimerMinLenTxtFld.setMaximumValue(itsTaqManPrimerParameters.getMinLengthUR());
      itsPrimerMinLenTxtFld.setDefaultValue(itsTaqManPrimerParameters.getMinLengthDefault());
      itsPrimerMinLenTxtFld.setValue(itsTaqManPrimerParameters.getMinLength());

      itsPrimerMaxLenTxtFld.setMinimumValue(itsTaqManPrimerParameters.getMaxLengthLR());
      itsPrimerMaxLenTxtFld.setMaximumValue(itsTaqManPrimerParameters.getMaxLengthUR());
      itsPrimerMaxLenTxtFld.setDefaultValue(itsTaqManPrimerParameters.getMaxLengthDefault());
      itsPrimerMaxLenTxtFld.setValue(itsTaqManPrimerParameters.getMaxLength());

      itsPrimerTmTxtFld.setMinimumValue(itsTaqManPrimerParameters.getIdealTmLR());
      itsPrimerTmTxtFld.setMaximumValue(itsTaqManPrimerParameters.getIdealTmUR());
      itsPrimerTmTxtFld.setDefaultValue(itsTaqManPrimerParameters.getIdealTmDefault());
      itsPrimerTmTxtFld.setValue(itsTaqManPrimerParameters.getIdealTm());

      itsPrimerTmTolDiffTxtFld.setMinimumValue(itsTaqManPrimerParameters.getTmToleranceLR());
      itsPrimerTmTolDiffTxtFld.setMaximumValue(itsTaqManPrimerParameters.getTmToleranceUR());
      itsPrimerTmTolDiffTxtFld.setDefaultValue(itsTaqManPrimerParameters.getTmToleranceDefault());
      itsPrimerTmTolDiffTxtFld.setValue(itsTaqManPrimerParameters.getTmTolerance());

      itsMinProductTxtFld.setMinimumValue(itsTaqManPrimerParameters.getMinProductLenLR());
      itsMinProductTxtFld.setMaximumValue(itsTaqManPrimerParameters.getMinProductLenUR());
      itsMinProductTxtFld.setDefaultValue(itsTaqManPrimerParameters.getMinProductLenDefault());
      itsMinProductTxtFld.setValue(itsTaqManPrimerParameters.getMinProductLen());

      itsMaxProductTxtFld.setMinimumValue(itsTaqManPrimerParameters.getMaxProductLenLR());
      itsMaxProductTxtFld.setMaximumValue(itsTaqManPrimerParameters.getMaxProductLenUR());
      itsMaxProductTxtFld.setDefaultValue(itsTaqManPrimerParameters.getMaxProductLenDefault());
      itsMaxProductTxtFld.setValue(itsTaqManPrimerParameters.getMaxProductLen());

    } catch (Exception ex) {

      ex.printStackTrace();
    }
  }

  /** updates probe search params panel */
  private void updateTaqManSearchParamPanelTxtFlds() {

    try {

      // Refreshes the probe, LNA and alternate-count fields from the current parameter objects,
      // bounds first and value last.
      itsTaqManMinLenTxtFld.setMinimumValue(itsTaqManParameters.getMinLengthLR());
      itsTaqManMinLenTxtFld.setMaximumValue(itsTaqManParameters.getMinLengthUR());
      itsTaqManMinLenTxtFld.setDefaultValue(itsTaqManParameters.getMinLengthDefault());
      itsTaqManMinLenTxtFld.setValue(itsTaqManParameters.getMinLength());

      itsTaqManMaxLenTxtFld.setMinimumValue(itsTaqManParameters.getMaxLengthLR());
      itsTaqManMaxLenTxtFld.setMaximumValue(itsTaqManParameters.getMaxLengthUR());
      itsTaqManMaxLenTxtFld.setDefaultValue(itsTaqManParameters.getMaxLengthDefault());
      itsTaqManMaxLenTxtFld.setValue(itsTaqManParameters.getMaxLength());

      itsTaqManTmDiffTxtFld.setMinimumValue(itsTaqManParameters.getTqPrmTmDiffLR());
      itsTaqManTmDiffTxtFld.setMaximumValue(itsTaqManParameters.getTqPrmTmDiffUR());

      // SNP specific LNA design reads the same Tm difference (no separate SNP value)
      if (itsLNAProbeRBtn.isSelected() && isSelectedSNP) {

        itsTaqManTmDiffTxtFld.setDefaultValue(itsTaqManParameters.getTqPrmTmDiffDefault());
        itsTaqManTmDiffTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiff());

      } else {

        itsTaqManTmDiffTxtFld.setDefaultValue(itsTaqManParameters.getTqPrmTmDiffDefault());
        itsTaqManTmDiffTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiff());
      }

      itsTaqManTmTolDiffTxtFld.setMinimumValue(itsTaqManParameters.getTqPrmTmDiffTolLR());
      itsTaqManTmTolDiffTxtFld.setMaximumValue(itsTaqManParameters.getTqPrmTmDiffTolUR());
      itsTaqManTmTolDiffTxtFld.setDefaultValue(itsTaqManParameters.getTqPrmTmDiffTolDefault());
      itsTaqManTmTolDiffTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiffTol());

      itsLNABasesNumTxtFld.setMinimumValue(itsLNADesignParameters.getNumberOfLNABasesMin());
      itsLNABasesNumTxtFld.setMaximumValue(itsLNADesignParameters.getNumberOfLNABasesMax());
      itsLNABasesNumTxtFld.setDefaultValue(itsLNADesignParameters.getNumberOfLNABasesDefault());
      itsLNABasesNumTxtFld.setValue(itsLNADesignParameters.getNumberOfLNABases());

      itsLNAFreqTxtFld.setMinimumValue(itsLNADesignParameters.getLNABaseFrequencyMin());
      itsLNAFreqTxtFld.setMaximumValue(itsLNADesignParameters.getLNABaseFrequencyMax());
      itsLNAFreqTxtFld.setDefaultValue(itsLNADesignParameters.getLNABaseFrequencyDefault());
      itsLNAFreqTxtFld.setValue(itsLNADesignParameters.getLNABaseFrequency());

      itsLNAPhaseTxtFld.setMinimumValue(itsLNADesignParameters.getLNAPhaseValueMin());
      itsLNAPhaseTxtFld.setMaximumValue(itsLNADesignParameters.getLNAPhaseValueMax());
      itsLNAPhaseTxtFld.setDefaultValue(itsLNADesignParameters.getLNAPhaseValueDefault());
      itsLNAPhaseTxtFld.setValue(itsLNADesignParameters.getLNAPhaseValue());

      itsTaqManNoTxtFld.setMinimumValue(itsTaqManParameters.getAltOligoCountLR());
      itsTaqManNoTxtFld.setMaximumValue(itsTaqManParameters.getAltOligoCountUR());
      itsTaqManNoTxtFld.setDefaultValue(itsTaqManParameters.getAltOligoCountDefault());
      itsTaqManNoTxtFld.setValue(itsTaqManParameters.getAlternateOligoCount());

    } catch (Exception ex) {

      ex.printStackTrace();
    }
  }

  /**
   * checks input values
   */
  private boolean checkInputValues() {

    boolean isInputOk = true;

    // Index 0 validates typed sequences; index 1 validates the length and location fields. In
    // length/location mode the single-primer indices match no case, so the method returns true.
    if (itsInputTypeCmbBox.getSelectedIndex() == 0) {

      switch (itsOligoTypeCmbBox.getSelectedIndex()) {

        case EVAL_SENSE_PRIMER : {

          // The sense field must be valid and enabled before any swapping or length check is done.
          isInputOk = validateSensePrimerSeqFld();

          if (!isInputOk) {

            return isInputOk;
          }

          //swap lower and upper values if needed
          swapFldVal(itsPrimerMinLenTxtFld, itsPrimerMaxLenTxtFld);
          swapFldVal(itsMinProductTxtFld, itsMaxProductTxtFld);
          // Only single primers have their typed length checked against the primer length range.
          isInputOk = validatePrimerLength(true);
          break;
        }

        case EVAL_ANTISENSE_PRIMER : {

          isInputOk = validateAntiSensePrimerSeqFld();

          if (!isInputOk) {

            return isInputOk;
          }

          //swap lower and upper values if needed
          swapFldVal(itsPrimerMinLenTxtFld, itsPrimerMaxLenTxtFld);
          swapFldVal(itsMinProductTxtFld, itsMaxProductTxtFld);
          isInputOk = validatePrimerLength(false);
          break;
        }

        case EVAL_PRIMER : {

          isInputOk = validatePPairSeqFlds();

          if (!isInputOk) {

            return isInputOk;
          }

          //swap lower and upper values if needed
          swapFldVal(itsTaqManMinLenTxtFld, itsTaqManMaxLenTxtFld);
          break;
        }

        case EVAL_TAQMAN : {

          // Probe-alone evaluation checks the probe field and then puts the primer length and
          // product bounds in order.
          isInputOk = validateTaqManSeqFlds();

          if (!isInputOk) {

            return isInputOk;
          }

          //swap lower and upper values if needed
          swapFldVal(itsPrimerMinLenTxtFld,
            itsPrimerMaxLenTxtFld);
          swapFldVal(itsMinProductTxtFld, itsMaxProductTxtFld);
          break;
        }

        case EVAL_BOTH : {

          // The pair fields are checked first, and the probe field only when they pass.
          isInputOk = validatePPairSeqFlds();

          if (isInputOk) {

            isInputOk = validateTaqManSeqFlds();

            if (!isInputOk) {

              return isInputOk;
            }

          } else {

            return isInputOk;
          }

          break;
        }
      }

    } else if (itsInputTypeCmbBox.getSelectedIndex() == 1) {

      switch (itsOligoTypeCmbBox.getSelectedIndex()) {

        case EVAL_PRIMER : {

          // Length/location pair evaluation checks the four primer length and location fields.
          isInputOk = validatePPairLenLocFlds();

          if (!isInputOk) {

            return isInputOk;
          }

          break;
        }

        case EVAL_TAQMAN : {

          isInputOk = validateTaqManLenLocFlds();

          if (!isInputOk) {

            return isInputOk;
          }

          break;
        }

        case EVAL_BOTH : {

          isInputOk = validatePPairLenLocFlds();

          if (isInputOk) {

            isInputOk = validateTaqManLenLocFlds();

            if (!isInputOk) {

              return isInputOk;
            }

          } else {

            return isInputOk;
          }

          break;
        }
      }
    }

    return isInputOk;
  }

  /**
   * this will swap the upper field value and lower field value if the lower one is greater
   */
  private void swapFldVal(final IntegerField lowerFld, final IntegerField upperFld) {

    try {

      // When the minimum is larger, the two values trade places; a minimum of 30 and maximum of 20
      // become 20 and 30. Any exception is ignored and leaves both fields as they were.
      int lowerValue = lowerFld.getValue();
      int higherValue = upperFld.getValue();

      if (lowerValue > higherValue) {

        lowerFld.setValue(higherValue);
        upperFld.setValue(lowerValue);
      }

    } catch (Exception ex) {
    }
  }

  /**
   * validates primer pair sequence fields
   */
  private boolean validatePPairSeqFlds() {

    boolean isFldOk = false;

    // Both primer fields must validate and be enabled; a disabled field counts as a failure.
    isFldOk = itsSenseTxtFld.validateText();

    if ((isFldOk == true) && (itsSenseTxtFld.isEnabled())) {

      isFldOk = itsAntiSenseTxtFld.validateText();

      if ((isFldOk == true) && (itsAntiSenseTxtFld.isEnabled())) {

        return true;

      } else {

        return false;
      }
    } else {

      return false;
    }
  }

  private boolean validateSensePrimerSeqFld() {

    boolean isFldOk = false;

    isFldOk = itsSenseTxtFld.validateText();

    if ((isFldOk == true) && (itsSenseTxtFld.isEnabled())) {

      return true;

    } else {

      return false;
    }
  }

  private boolean validatePrimerLength(final boolean sensePrimer) {

    boolean isValidated = false;
    int primerLength = -1;
    boolean isAboveMax = false;

    if (sensePrimer) {

      // The length is counted after trimming; with a range of 18 to 25, a 28-base primer is above
      // the maximum and a 15-base primer is below the minimum.
      primerLength = itsSenseTxtFld.getText().trim().length();

    } else {
      // antisense primer

      primerLength = itsAntiSenseTxtFld.getText().trim().length();
    }

    try {

      if ((primerLength >= itsPrimerMinLenTxtFld.getValue()) && (primerLength <= itsPrimerMaxLenTxtFld.getValue()) ) {

        isValidated = true;

      } else {

        isValidated = false;

        if (primerLength > itsPrimerMaxLenTxtFld.getValue()) {

          isAboveMax = true;

        }

      }

      if ( ! isValidated) {

        int selected = -1;

        if (isAboveMax) {

          // The question names the bound that was crossed, and the user can accept the primer
          // anyway.
          selected = JOptionPane.
            showConfirmDialog(this,
            MSGBundle.getValue("PRIMER_LENGTH_VALIDATION_ERR_MSG_UPPER"),
            PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION);

        } else {

          selected = JOptionPane.
            showConfirmDialog(this,
            MSGBundle.getValue("PRIMER_LENGTH_VALIDATION_ERR_MSG_LOWER"),
            PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION);
        }

        if (selected == JOptionPane.YES_OPTION) {

          // accept the primer and widen the length range to include it
          isValidated = true;

          // Only one bound can be crossed, so a 28-base primer raises the maximum to 28 and a
          // 15-base primer lowers the minimum to 15.
          if (primerLength <= itsPrimerMinLenTxtFld.getValue()) {

             itsPrimerMinLenTxtFld.setValue(primerLength);

          } else if (primerLength >= itsPrimerMaxLenTxtFld.getValue()) {

            itsPrimerMaxLenTxtFld.setValue(primerLength);
          }
        }

        // Focus returns to the primer field whatever the answer.
        if (sensePrimer) {

          itsSenseTxtFld.requestFocus();

        } else {
          // antisense primer

          itsAntiSenseTxtFld.requestFocus();
        }
      }

    } catch (TKOutOfRangeException ex) {

      ex.printStackTrace();
    }

    return isValidated;
  }

  private boolean validateAntiSensePrimerSeqFld() {

    boolean isFldOk = false;

    isFldOk = itsAntiSenseTxtFld.validateText();

    if ((isFldOk == true) && (itsAntiSenseTxtFld.isEnabled())) {

      return true;

    } else {

      return false;
    }
  }

  private boolean validatePPairLenLocFlds() {

    boolean isFldOk = false;

    // Checks run in order (sense length, antisense length, sense location, antisense location) and
    // stop at the first field that is invalid or disabled.
    isFldOk = itsSPrimerLenTxtFld.validateText();

    if ((isFldOk == true) && (itsSPrimerLenTxtFld.isEnabled())) {

      isFldOk = itsASPrimerLenTxtFld.validateText();

      if ((isFldOk == true) && (itsASPrimerLenTxtFld.isEnabled())) {

        isFldOk = itsSPrimerLocTxtFld.validateText();

        if ((isFldOk == true) && (itsSPrimerLocTxtFld.isEnabled())) {

          isFldOk = itsASPrimerLocTxtFld.validateText();

          if ((isFldOk == true) && (itsASPrimerLocTxtFld.isEnabled())) {

            return true;

          } else {

            return false;
          }
        } else {

          return false;
        }
      } else {

        return false;
      }
    } else {

      return false;
    }
  }

  private boolean validateTaqManSeqFlds() {

    boolean isFldOk = false;

    // The probe field must validate and be enabled.
    isFldOk = itsTaqManTxtFld.validateText();

    if ((isFldOk == true) && (itsTaqManTxtFld.isEnabled())) {

      return true;

    } else {

      return false;
    }
  }

  private boolean validateTaqManLenLocFlds() {

    boolean isFldOk = false;

    // The probe length field is checked before the location field, and each must also be enabled.
    isFldOk = itsTaqManLenTxtFld.validateText();

    if ((isFldOk == true) && (itsTaqManLenTxtFld.isEnabled())) {

      isFldOk = itsTaqManLocTxtFld.validateText();

      if ((isFldOk == true) && (itsTaqManLocTxtFld.isEnabled())) {

        return true;

      } else {

        return false;
      }
    } else {

      return false;
    }
  }

  /**
   * checks bounds of values.
   */
  private boolean checkBounds() {

    try {

      // Only the focused text field is checked here; other numeric fields rely on their
      // validate-on-focus-lost setting.
      final Component focusedComp = getFocusOwner();
      if (!(focusedComp instanceof PJTextField)) {

        return true;
      }

      final boolean flag = ((PJTextField) focusedComp).validateText();

      if (flag) {

        return true;
      }

      // For an invalid enabled numeric field, getValue throws the range exception, which returns
      // false; if it does not throw, false is still returned below.
      if (focusedComp instanceof IntegerField) {

        if (focusedComp.isEnabled()) {

          ((IntegerField) focusedComp).getValue();
        }
      }

      if (focusedComp instanceof FloatField) {

        if (focusedComp.isEnabled()) {

          ((FloatField) focusedComp).getValue();
        }
      }

      return flag;

    } catch (TKOutOfRangeException TKExOutOfRange) {

      TKExOutOfRange.printStackTrace();
      return false;
    }
  }

  /**
   * Returns true if only the single primer (Sense or Antisense) has been selected.
   */
  public boolean isSinglePrimerEvaluate() {

    // Sense-only and antisense-only evaluations count as single-primer; pair, probe and both do
    // not.
    boolean flag = false;
    if (itsOligoTypeCmbBox.getSelectedIndex() == EVAL_SENSE_PRIMER ||
        itsOligoTypeCmbBox.getSelectedIndex() == EVAL_ANTISENSE_PRIMER) {

      flag = true;
    }

    return flag;
  }

  /**
   * returns TaqManSearchParameters search parameters values
   */
  public TaqManSearchParameters getCompatiblePrimerSearchParameters() {

    // The getters return the live objects that setValues changed, not copies.
    return itsCompatiblePrimerTaqManSearchParameters;
  }

  /**
   * returns TaqManPrimerParams search parameters values
   */
  public TaqManPrimerParams getPrimerSearchParameters() {

    return itsTaqManPrimerParameters;
  }

  /**
   * returns EvaluateTaqManSearchParameters search parameters values
   */
  public EvaluateTaqManSearchParameters getParameters() {

    return itsEvalTaqManSearchParameters;
  }

  public static void main(String[] args) {

  }

  /** returns the field that gets the initial focus */
  @Override
  protected Component getIntiatorComponent() {

    StringField itsIntiatorFld = null;

    // Pair evaluations put initial focus on the sense field, and all others on the probe field;
    // this reads the evaluation holder, which the constructor sets only for modes 0 and 1.
    if (itsEvalTaqManSearchParameters.isEvalPPair()) {

      itsIntiatorFld = itsSenseTxtFld;

    } else {

      itsIntiatorFld = itsTaqManTxtFld;
    }

    return itsIntiatorFld;
  }

  /**
   * Removes mnemonics when the OS type is 2
   */
  final void removeMnemonics() {

    // Mnemonics are adjusted only when the application's OS value is 2.
    if (PApplication.itsOS == 2) {

      SequenceUtil.setDialogMnemonics(this);
    }
  }

  private TaqManParamsFactory readEvaluateTaqManParam() {

    // The factory is looked up by the number of the first selected sequence.
    final TopFrame frame = (TopFrame) getParent();
    final List seqInfo = frame.getSelectedSeqInfo();
    final SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) seqInfo.get(0);
    final int seqNo = selSeqInfo.getSeqNo();
    TaqManParamsFactory parametersFactory = null;

    parametersFactory = ManagerRegistry.getPrimerDesign().getParamsFactory(seqNo);

    return parametersFactory;
  }

  private void writeEvaluateTaqManParam() {

    try {

      // Single-primer types store into the compatible holder and every other type into the
      // evaluation holder, both under the factory's current mode.
      if (itsOligoTypeCmbBox.getSelectedIndex() == 0 || itsOligoTypeCmbBox.getSelectedIndex() == 1) {

        itsCompatiblePrimerTaqManSearchParameters.setTaqManParameters(itsTaqManParameters);
        itsCompatiblePrimerTaqManSearchParameters.setTaqManPrimerParameters(itsTaqManPrimerParameters);
        itsEvalTaqManParamsFactory.setProbeParametere(itsCompatiblePrimerTaqManSearchParameters, itsEvalTaqManParamsFactory.getCurrentModeType());

      } else {

        itsEvalTaqManSearchParameters.setTaqManParameters(itsTaqManParameters);
        itsEvalTaqManSearchParameters.setTaqManPrimerParameters(itsTaqManPrimerParameters);
        itsEvalTaqManParamsFactory.setEvalProbeParameters(itsEvalTaqManSearchParameters, itsEvalTaqManParamsFactory.getCurrentModeType());
      }

      // The whole params factory is stored as a Java object keyed by sequence number, and the
      // stored type 27 row is removed before the insert. Any failure is printed and swallowed, so
      // OK still closes the dialog.
      final String sqlQuery = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS", "ADD_PROPS_HRM_QRY");
      final PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(sqlQuery);
      final TopFrame frame = (TopFrame) getParent();
      final List seqInfo = frame.getSelectedSeqInfo();

      // With no selection nothing is stored, though the in-memory parameters have already been
      // updated.
      if (!seqInfo.isEmpty()) {

        final SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) seqInfo.get(0);
        final int seqNo = selSeqInfo.getSeqNo();

        ManagerRegistry.getPrimerDesign().deleteSelAnalysis(seqNo, 27);

        pst.setInt(1, seqNo);
        pst.setObject(2, itsEvalTaqManParamsFactory, Types.JAVA_OBJECT);
        pst.setInt(3, 1);
        pst.setInt(4, 27);
        pst.executeUpdate();
      }

    } catch (Exception ex) {

      ex.printStackTrace();
    }
  }

  /**
   * this method sets editable to component which is going to contain LNA parameters
   *
   * @param flag boolean parameter
   */
  final void enableLNAParams(final boolean flag) {

    // Enables or disables the LNA labels and fields together; enabled fields turn white and
    // disabled ones take the dialog background.
    itsLNABaseNumLbl.setEnabled(flag);
    itsLNAFreqLbl.setEnabled(flag);
    itsLNAPhaseLbl.setEnabled(flag);
    itsLNABaseLbl.setEnabled(flag);
    itsLNABaseLbl2.setEnabled(flag);
    itsLNABasesNumTxtFld.setEnabled(flag);
    itsLNAFreqTxtFld.setEnabled(flag);
    itsLNAPhaseTxtFld.setEnabled(flag);

    if (flag) {

      itsLNABasesNumTxtFld.setBackground(Color.WHITE);
      itsLNAFreqTxtFld.setBackground(Color.WHITE);
      itsLNAPhaseTxtFld.setBackground(Color.WHITE);

    } else {

      itsLNABasesNumTxtFld.setBackground(getBackground());
      itsLNAFreqTxtFld.setBackground(getBackground());
      itsLNAPhaseTxtFld.setBackground(getBackground());
    }
  }

  /**
   * returns advance button panel
   */
  public JPanel getAdvBtnPanel() {

    // The left box holds the alternate-probe count label and field, 50 pixels apart; the right box
    // holds the probe advanced button.
    JPanel lhsAdvBtn = new JPanel(new GridLayout(0, 1, 0, 5));
    lhsAdvBtn.add(itsAltTaqMansLbl);

    JPanel lhsAdvTxt = new JPanel(new GridLayout(0, 1, 0, 5));

    JPanel alTRP = new JPanel();
    alTRP.add(itsTaqManNoTxtFld);
    lhsAdvTxt.add(alTRP);

    // ADVANCE parameters buttons panel
    JPanel rhsAdvBtn = new JPanel(new GridLayout(0, 1, 0, 5));
    JPanel rhsAdvBtnRP = new JPanel();
    rhsAdvBtnRP.add(itsTaqManAdvBtn);
    rhsAdvBtn.add(rhsAdvBtnRP);

    JPanel advPanel = new JPanel();
    JPanel lhsAdvBtnPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JPanel rhsAdvBtnPnl = new JPanel();
    rhsAdvBtnPnl.setBorder(BorderFactory.createTitledBorder("Advanced parameters"));
    rhsAdvBtnPnl.add(rhsAdvBtn);

    lhsAdvBtnPnl.setBorder(BorderFactory.createTitledBorder(TaqManBundle.getValue(
          "TAQMAN_OUTPUT_OPTION")));

    lhsAdvBtnPnl.add(lhsAdvBtn);
    lhsAdvBtnPnl.add(Box.createHorizontalStrut(50));
    lhsAdvBtnPnl.add(lhsAdvTxt);

    advPanel.setLayout(new BoxLayout(advPanel, BoxLayout.X_AXIS));
    advPanel.add(lhsAdvBtnPnl);
    advPanel.add(rhsAdvBtnPnl);

    return advPanel;
  }

  /**
   * returns probe panel
   */
  public JPanel getLNATaqManPanel() {

    // The probe settings sit in the centre and the LNA inputs beneath them, inside one titled
    // border.
    final JPanel pnl = new JPanel(new BorderLayout());
    pnl.setBorder(BorderFactory.createTitledBorder(TaqManBundle.getValue(
          "TAQMAN_SRCH_PARAM_BDR_TITLE")));
    pnl.add(getTaqManSearchPanel(), BorderLayout.CENTER);
    pnl.add(getLNAParamPanel(), BorderLayout.SOUTH);

    return pnl;
  }

  /**
   * returns true is Avoid Template Structure Search has been checked
   */
  public boolean isTemplateSearchChecked() {

    // Reports the check box state even when it is disabled; setValues applies it only when
    // enabled.
    return itsAvoidTempStructChkBox.isSelected();
  }

  /**
   * returns true is Avoid cross Homology Search has been checked
   */

  public boolean isAvoidCHomologyChecked() {

    return itsAvoidCHomologyChkBox.isSelected();
  }

  private JPanel getAvoidRegionsPanel() {

    // Both primer panel builders call this, and the check boxes are shared, so the panel built
    // last holds them.
    final JPanel avoidRegionsPnl = new JPanel(new GridLayout(1, 2));
    avoidRegionsPnl.setBorder(BorderFactory.createTitledBorder("Search parameters"));

    JPanel avoidTempStructChkBox = new JPanel(new FlowLayout(FlowLayout.LEFT));
    avoidTempStructChkBox.add(itsAvoidTempStructChkBox);

    JPanel avoidCHomologyChkBox = new JPanel(new FlowLayout(FlowLayout.LEFT));
    avoidCHomologyChkBox.add(itsAvoidCHomologyChkBox);

    avoidRegionsPnl.add(avoidTempStructChkBox);
    avoidRegionsPnl.add(avoidCHomologyChkBox);

    return avoidRegionsPnl;
  }

  final void readPrimerProbe() {

    String sql = "";
    ResultSet resultSet = null;

    try {

      // The stored query is a template; its #SEQNO#, #MODETYPE# and #SEARCHTYPE# markers are
      // replaced as text, so sequence 12 in LNA search becomes "12", "1" and "1".
      sql = PAppDataBase.getQueryManager().getQuery("PRIMERPAIRINFO", "GET_RESULT_ON_SEQNO_QRY");

      HashMap sub1 = new HashMap();
      sub1.put("#SEQNO#", (new StringBuilder()).append(itsSeqNo).toString());
      sub1.put("#MODETYPE#", (new StringBuilder()).append(itsModeType).toString());
      sub1.put("#SEARCHTYPE#", (new StringBuilder()).append(itsSearchType).toString());

      sql = PAppDataBase.getQueryManager().getQuery(sql, sub1);

      resultSet = PAppDataBase.getDatabase().executeQuery(sql);

      // Only the first row is read, taking columns 4, 5 and 6 as probe, sense and antisense, and
      // the found flag is set for the current search type only.
      if (resultSet.next()) {

        itsProbe = resultSet.getString(4);
        itsSensePrimer = resultSet.getString(5);
        itsAntiSensePrimer = resultSet.getString(6);

        if (itsSearchType == 0) {

          itsStdCheck = true;

        } else {

          itsLNACheck = true;
        }

      } else {

        // With no row, the sequences become empty strings and both flags are cleared, so
        // writePrimerProbe will insert.
        itsProbe = "";
        itsSensePrimer = "";
        itsAntiSensePrimer = "";
        itsStdCheck = false;
        itsLNACheck = false;

        //initialised to default (blank) values
      }

    } catch (Exception e) {
    }

  }

  protected void writePrimerProbe() {

    try {

      // A row found earlier for the current search type is updated; otherwise a new one is
      // inserted.
      if (((itsSearchType == 0) && (itsStdCheck)) ||

          ((itsSearchType == 1) && (itsLNACheck))) {

        final String sqlQuery = PAppDataBase.getQueryManager().getQuery("PRIMERPAIRINFO",
            "UPDATE_SEL_QRY");
        final PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(sqlQuery);

        // In the update query the three sequences are the first parameters and the keys the last
        // three; the insert query below uses the opposite order.
        pst.setInt(4, itsSeqNo);
        pst.setInt(5, itsModeType);
        pst.setInt(6, itsSearchType);

        pst.setString(1, getTaqMan());
        pst.setString(2, getSensePrimer());
        pst.setString(3, getAntiSensePrimer());

        pst.executeUpdate();

      } else {

        final String sqlQuery = PAppDataBase.getQueryManager().getQuery("PRIMERPAIRINFO",
            "ADD_PROPS_QRY");
        final PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(sqlQuery);

        pst.setInt(1, itsSeqNo);
        pst.setInt(2, itsModeType);
        pst.setInt(3, itsSearchType);

        pst.setString(4, getTaqMan());
        pst.setString(5, getSensePrimer());
        pst.setString(6, getAntiSensePrimer());

        pst.executeUpdate();

      }

    } catch (Exception ex) {

      ex.printStackTrace();
    }
  }

  public String getSensePrimer() {

    // Upper-cased with English locale rules.
    return itsSenseTxtFld.getText().toUpperCase(Locale.ENGLISH);
  }

  public String getAntiSensePrimer() {

    return itsAntiSenseTxtFld.getText().toUpperCase(Locale.ENGLISH);
  }

  public String getTaqMan() {

    // Standard probes are returned in capitals; LNA probes keep their case, which marks the LNA
    // bases.
    if (itsTaqManProbeRBtn.isSelected()) { // standard probe selected

      return itsTaqManTxtFld.getText().toUpperCase(Locale.ENGLISH);

    } else {

      return itsTaqManTxtFld.getText();
    }

  }

  public int getEvaluationType() {

    // The index matches the EVAL_* constants: 0 sense, 1 antisense, 2 pair, 3 probe, 4 both.
    return itsOligoTypeCmbBox.getSelectedIndex();
  }

  public void setValues(int i) {

    // Clears the sequence fields the chosen type does not use: pair (2) clears the probe, probe
    // (3) clears both primers, both (4) clears nothing, and any other value clears all three.
    switch (i) {

      case 2 : {

        itsTaqManTxtFld.setText("");
        break;
      }

      case 3 : {

        itsSenseTxtFld.setText("");
        itsAntiSenseTxtFld.setText("");
        break;
      }

      case 4 : {

        //do nothing
        break;
      }

      default : {

        itsSenseTxtFld.setText("");
        itsAntiSenseTxtFld.setText("");
        itsTaqManTxtFld.setText("");
        break;
      }
    }
  }

  public void setTextValues() {

    // The current text is saved before it is overwritten: into the Alt slots for search type 0 and
    // into the Std slots for type 1.
    if (itsSearchType == 0) {

      itsAltSensePrimer = itsSenseTxtFld.getText();
      itsAltAntiSensePrimer = itsAntiSenseTxtFld.getText();
      itsAltProbe = itsTaqManTxtFld.getText();

    } else {

      itsStdSensePrimer = itsSenseTxtFld.getText();
      itsStdAntiSensePrimer = itsAntiSenseTxtFld.getText();
      itsStdProbe = itsTaqManTxtFld.getText();
    }

    // Only enabled fields receive the loaded sequences; fields are enabled by default, so at
    // construction all three are filled.
    if (itsSenseTxtFld.isEnabled()) {

      itsSenseTxtFld.setText(itsSensePrimer);
    }

    if (itsAntiSenseTxtFld.isEnabled()) {

      itsAntiSenseTxtFld.setText(itsAntiSensePrimer);
    }

    if (itsTaqManTxtFld.isEnabled()) {

      itsTaqManTxtFld.setText(itsProbe);
    }
  }
}
