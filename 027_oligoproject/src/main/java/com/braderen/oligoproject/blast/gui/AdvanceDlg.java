/*
 * Builds a Swing dialog of advanced BLAST search options. Which widgets it builds depends on the
 * program string in BlastSearchConfig and, for Eukaryotic Genome BLAST, on whether the genome
 * group is Plants. The constructor fixes the call order: initializeComponents creates the shared
 * widgets, setLayout builds the panels (for nr BLAST it also creates the nr-only widgets through
 * initNCBIComp), and setPersistedValues fills them from the AdvanceParameter saved for the current
 * genome name or from the comma-separated default label. On OK, actions validates the expect value
 * and writes the settings into BlastSearchConfig and into a fresh AdvanceParameter stored on the
 * BlastSelectionModel, then reads the BlastThresholdPanel and closes. Default refills the widgets,
 * and Cancel disposes the dialog without writing anything.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.AdvanceParameter;
import com.braderen.common.blast.data.BlastSelectionModel;
import com.braderen.common.blast.data.BlastThresholdFilterParam;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.blast.data.BlastSearchConfig;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * The expect value lives in itsExpectTxtFld for Local Database, Desktop and nr BLAST and for
 * Plants genomes, and in itsExpectCmbBox otherwise; every method repeats that same program test
 * before touching either, because the widget for the other case may never be created.
 */
public class AdvanceDlg extends AbstractAdvDlg
{

 protected JLabel itsLimitEntrezLbl;

 /**
  * Only created for nr BLAST; the default and persisted paths clear it, and actions never reads it
  * back.
  */
 protected JTextField itsLimitEntrezTxt;
 
 protected JComboBox itsOrganismCombobox;

 /**
  * Checking it enables the organism combo; its state is saved both through setNrBlast on the
  * config and setOrganism on the AdvanceParameter.
  */
 protected JCheckBox itsOrganismChkBox;

 protected JCheckBox itsHumanRepeatChkBox;

 /**
  * For nr BLAST the alignment value is read from this combo instead of itsAlignTxFld.
  */
 protected JComboBox itsAlignmentCombobox;

 /**
  * Its getProgram() string selects the widget set, the panel layout and which values are written
  * on OK.
  */
 BlastSearchConfig itsBlastDataModel;

 protected JButton itsDefaultBtn;

 /**
  * Besides holding free text, its preferred size serves as the width template for several combos,
  * so it must exist before initNCBIComp and createFormatOptionsPanel run.
  */
 protected JTextField itsAdvOptionTxtFld;

 /**
  * Read-only display; for every program except nr BLAST it supplies the alignment value written on
  * OK.
  */
 protected JTextField itsAlignTxFld;

 /**
  * Created for every program but only laid out, saved and restored for Desktop BLAST.
  */
 protected IntegerField itsWordSizeTxtFld;

 /**
  * The word size field accepts values from 1 to 99.
  */
 final int WORD_SIZE_LOWER_VALUE = 1;

 final int WORD_SIZE_UPPER_VALUE = 99;

 final int WORD_SIZE_DEFAULT_VALUE = 11;

 /**
  * Initial word size and the value the Default button restores for Desktop BLAST.
  */
 final int WORD_SIZE_CURRENT_VALUE = 11;

 /**
  * Added to the layout only when the blast type is 100, but its values are read on every OK.
  */
 BlastThresholdPanel itsBlastThresholdPanel;

 protected JCheckBox itsNcbiGiChkBox;

 protected JCheckBox itsDefaultFilterChkBox;

 protected JComboBox itsExpectCmbBox;

 protected JComboBox itsDescriptionComboBox;

 BlastSelectionModel itsBlastSelectionModel;

 BlastSearchDialog itsBlastSearchDialog;

 /**
  * Help file name and index are passed unchanged to HelpDialog when Help is pressed.
  */
 private String itsHelpFileName;

 private String itsHelpFileIndex;

 FloatField itsExpectTxtFld;

 /**
  * Bounds and default handed to every FloatField built for the expect value.
  */
 final float EXPECT_LOWER_VAL = (float) 0.0001;

 final float EXPECT_UPPER_VAL = (float) 1000.0;

 final float EXPECT_DEFAULT_VAL = (float) 10.0;

 protected JComboBox itsRepeatsCombobox;

 protected JComboBox itsScoreCombobox;

 protected JComboBox itsMaxSeqCombobox;

 protected JComboBox itsGapCostCombobox;

 /**
  * Parallel to the items of itsRepeatsCombobox: the selected repeat index picks the value from
  * this array, so both must come from the same selection of group and genome.
  */
 private String[] itsRepeatValues;

 private String[] itsScoreValues;

 /**
  * nr BLAST only; the Desktop BLAST word size uses itsWordSizeTxtFld instead.
  */
 private JComboBox itsWordSizeComboBox;

 /**
  * Combo indices restored by setNRDefaultValues for the word size, score and maximum target
  * sequence combos.
  */
 public static final int WORD_SIZE_DEFAULT_VALUE_INDEX_NRBLAST = 1;

 public static final int SCORE_DEFAULT_VALUE_INDEX_NRBLAST = 0;

 public static final int MAX_TARGET_SEQ_DEFAULT_INDEX = 2;

 /**
  * Handed to BlastThresholdPanel, which supplies the E-value and identity thresholds read on OK.
  */
 BlastThresholdFilterParam itsBlastThresholdFilterParam;

 /**
  * Both data models are taken from the search dialog before any widget is built, because every
  * builder method reads the program and the genome selection from them.
  */
 public AdvanceDlg(BlastSearchDialog itsBlastSearchDialog, TopFrame topFrame, String helpFileName, String helpFileIndex,
   BlastThresholdFilterParam itsBlastThresholdFilterParam)
 {

  super(topFrame, MenuBundle.getValue("ADV_SEARCH_TITLE"));
  itsBlastDataModel = itsBlastSearchDialog.getBlastDataModel();
  this.itsHelpFileName = helpFileName;
  this.itsHelpFileIndex = helpFileIndex;
  this.itsBlastThresholdFilterParam = itsBlastThresholdFilterParam;
  this.itsBlastSearchDialog = itsBlastSearchDialog;
  itsBlastSelectionModel = this.itsBlastSearchDialog.getBlastSelectionModel();
  initializeComponents();
  setLayout();
  // Must run after setLayout: for nr BLAST the organism, repeat, score, gap cost and word size
  // widgets are only created inside the layout step.
  setPersistedValues();
  pack();

  // The closer listener receives this dialog so it can act on window-close events.
  addWindowListener(new AdvanceDlgCloser(this));

 }

 /**
  * Only disposes the window; no value from the widgets reaches either data model.
  */
 @Override
 public void closeDialog()
 {

  dispose();
 }

 /**
  * Resets the nr BLAST widgets to fixed defaults: both option boxes are cleared and their combos
  * disabled to match, filtering and NCBI GI are turned on, and the combos go to the index
  * constants above.
  */
 private void setNRDefaultValues()
 {

  try
  {
   itsHumanRepeatChkBox.setSelected(false);
   itsRepeatsCombobox.setEnabled(false);
   itsOrganismChkBox.setSelected(false);
   itsOrganismCombobox.setEnabled(false);
   itsDefaultFilterChkBox.setSelected(true);
   itsNcbiGiChkBox.setSelected(true);
   itsWordSizeComboBox.setSelectedIndex(WORD_SIZE_DEFAULT_VALUE_INDEX_NRBLAST);
   itsOrganismCombobox.setSelectedIndex(0);
   itsScoreCombobox.setSelectedIndex(SCORE_DEFAULT_VALUE_INDEX_NRBLAST);
   // setValue on the FloatField can throw the checked TKOutOfRangeException, which the outer catch
   // only prints.
   itsExpectTxtFld.setValue(EXPECT_DEFAULT_VAL);
   itsMaxSeqCombobox.setSelectedIndex(MAX_TARGET_SEQ_DEFAULT_INDEX);
   itsLimitEntrezTxt.setText("");
   itsGapCostCombobox.setSelectedIndex(0);
   // Any exception from selecting the human repeat item is swallowed here, so a combo without that
   // item keeps its current selection and the reset carries on.
   try
   {
    itsRepeatsCombobox.setSelectedItem("Homo sapiens (Human)");

   } catch (Exception e)
   {
   }

   itsBlastThresholdPanel.setDefaultVaues();

  } catch (TKOutOfRangeException f)
  {

   f.printStackTrace();
  }

 }

 /**
  * Refills the non-nr widgets from a default label of comma-separated tokens, each holding its
  * value after the first '='.
  */
 private void setDefaultValues()
 {

  StringTokenizer tokenizer;
  String options = "";
  String token;

  // Local Database and Desktop BLAST take the label for the whole genome group; the other programs
  // take the label for the selected group and genome indexes.
  if (itsBlastDataModel.getProgram().equals("Local Database BLAST") || itsBlastDataModel.getProgram().equals("Desktop BLAST")) {
   options = itsBlastDataModel.getGroupAdvLabel(itsBlastSelectionModel.getSupportedGenomeGrpName());
  } else {
   options = itsBlastDataModel.getAdvLabel(itsBlastSelectionModel.getSupportedGenomeGrpName(), itsBlastSelectionModel.getGenomeGrpIndex(),
     itsBlastSelectionModel.getGenomeIndex());
  }
  // Tokens are read in a fixed order: advanced options, expect, filter, description, alignment,
  // NCBI GI; a label with fewer than six tokens makes nextToken throw NoSuchElementException.
  tokenizer = new StringTokenizer(options, ",");
  token = new String(tokenizer.nextToken());
  // For a token such as "expect = 10" the value after '=' trimmed is "10"; a token without '='
  // gives indexOf -1, so the whole token is used.
  token = token.substring(token.indexOf("=") + 1).trim();
  itsAdvOptionTxtFld.setText(token);

  token = new String(tokenizer.nextToken());
  if (itsBlastDataModel.getProgram().equals("Local Database BLAST") || itsBlastDataModel.getProgram().equals("Desktop BLAST")
    || itsBlastDataModel.getProgram().equals("nr BLAST")) {
   itsExpectTxtFld.setText(token.substring(token.indexOf("=") + 1).trim());
  } else if (itsBlastDataModel.getProgram().equals("Eukaryotic Genome BLAST") && itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants")) {
   itsExpectTxtFld.setText(token.substring(token.indexOf("=") + 1).trim());
  } else {
   itsExpectCmbBox.setSelectedItem(token.substring(token.indexOf("=") + 1).trim());
  }
  token = new String(tokenizer.nextToken());
  // The value is not trimmed before the comparison, so only "yes" written right after '=' checks
  // the box.
  if (token.substring(token.indexOf("=") + 1).equals("yes"))
   itsDefaultFilterChkBox.setSelected(true);
  else
   itsDefaultFilterChkBox.setSelected(false);

  token = new String(tokenizer.nextToken());
  itsDescriptionComboBox.setSelectedItem(token.substring(token.indexOf("=") + 1).trim());

  token = new String(tokenizer.nextToken());
  itsAlignTxFld.setText(token.substring(token.indexOf("=") + 1).trim());

  token = new String(tokenizer.nextToken());
  if (token.substring(token.indexOf("=") + 1).equals("yes"))
   itsNcbiGiChkBox.setSelected(true);
  else
   itsNcbiGiChkBox.setSelected(false);
  // Desktop BLAST also resets the word size field to 11.
  if (itsBlastDataModel.getProgram().equals("Desktop BLAST")) {
   itsWordSizeTxtFld.setText("" + WORD_SIZE_CURRENT_VALUE);
  }

  itsBlastThresholdPanel.setDefaultVaues();
 }

 /**
  * Builds the widgets shared by every program; the nr-only widgets are created later by
  * initNCBIComp.
  */
 @Override
 protected void initializeComponents()
 {

  super.initializeComponents();
  itsBlastThresholdPanel = new BlastThresholdPanel(this, itsBlastThresholdFilterParam);
  itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
  // Turning off default capability keeps these buttons from becoming the root pane's default
  // button, which Enter would otherwise trigger.
  itsDefaultBtn.setDefaultCapable(false);
  itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
  itsOkBtn.setDefaultCapable(false);
  itsHelpBtn.setDefaultCapable(false);
  itsHelpBtn.setMnemonic(KeyEvent.VK_H);
  // A new Cancel button is created here; setButtonsListener attaches the listener that routes its
  // clicks to actions.
  itsCancelBtn = new JButton("Cancel");
  itsCancelBtn.setDefaultCapable(false);

  itsAlignTxFld = new JTextField("", 6);
  itsAlignTxFld.setEditable(false);
  itsAlignTxFld.setEnabled(false);
  itsAlignTxFld.setBackground(getBackground());
  itsAlignTxFld.setDisabledTextColor(Color.black);
  // An empty group name keeps the later equalsIgnoreCase("Plants") tests from failing on null.
  if (itsBlastSelectionModel.getGenomeGrpName() == null)
   itsBlastSelectionModel.setGenomeGrpName("");
  try
  {
   // Starts at 11 within the range 1 to 99; validation runs when the field loses focus.
   itsWordSizeTxtFld = new IntegerField(WORD_SIZE_CURRENT_VALUE, WORD_SIZE_LOWER_VALUE, WORD_SIZE_UPPER_VALUE, WORD_SIZE_DEFAULT_VALUE);
   itsWordSizeTxtFld.validateOnFocusLost(true);
   // Setting columns will set the size of text field
   // Preferred size will set the expect combo to the same length as advanced
   // option text
   itsWordSizeTxtFld.setColumns(6);
   itsWordSizeTxtFld.setPreferredSize(new Dimension(55, 20));

  } catch (TKOutOfRangeException f)
  {

   f.printStackTrace();
  }
  // Local Database, Desktop and nr BLAST get a bounded FloatField for expect, seeded from the
  // expect string of the current AdvanceParameter.
  if (itsBlastDataModel.getProgram().equals("Local Database BLAST") || itsBlastDataModel.getProgram().equals("Desktop BLAST")
    || itsBlastDataModel.getProgram().equals("nr BLAST")) {
   if (!(itsBlastDataModel.getProgram().equals("Local Database BLAST") || itsBlastDataModel.getProgram().equals("Desktop BLAST") || itsBlastDataModel.getProgram().equals(
     "nr BLAST"))) {
    itsExpectCmbBox = new JComboBox(itsBlastDataModel.getGroupAdvFilterNames(itsBlastSelectionModel.getSupportedGenomeGrpName()));
    itsExpectCmbBox.setEditable(true);
    ((JTextComponent) itsExpectCmbBox.getEditor().getEditorComponent()).addKeyListener(new DecimalKeyFilter(this));
   } else {
    try
    {
     String expects = itsBlastSelectionModel.getAdvParam().getExpect();

     // parseFloatOrZero turns a missing or unreadable expect string into 0 here.
     float floatExpectsValue = SequenceUtil.parseFloatOrZero(expects);

     itsExpectTxtFld = new FloatField(floatExpectsValue, EXPECT_LOWER_VAL, EXPECT_UPPER_VAL, EXPECT_DEFAULT_VAL, 6);
     itsExpectTxtFld.validateOnFocusLost(true);
     // Setting columns will set the size of text field
     // Preferred size will set the expect combo to the same length as
     // advanced option text
     itsExpectTxtFld.setColumns(6);
     itsExpectTxtFld.setPreferredSize(new Dimension(55, 20));
    } catch (TKOutOfRangeException f)
    {

     f.printStackTrace();
    }

   }
   // nr BLAST takes its description choices for the selected genome; Local Database and Desktop
   // BLAST take them for the whole group.
   if (itsBlastDataModel.getProgram().equals("nr BLAST")) {
    itsDescriptionComboBox = new JComboBox(itsBlastDataModel.getAdvSubOptions(itsBlastSelectionModel.getSupportedGenomeGrpName(),
      itsBlastSelectionModel.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex()));
   } else {

    itsDescriptionComboBox = new JComboBox(itsBlastDataModel.getGroupAdvSubOptions(itsBlastSelectionModel.getSupportedGenomeGrpName()));
   }

  } else if (itsBlastDataModel.getProgram().equals("Eukaryotic Genome BLAST") && itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants")) {
   try
   {
    String expects = itsBlastSelectionModel.getAdvParam().getExpect();

    // Unlike the branch above, Float.valueOf is used, so an expect string that is not a number
    // throws NumberFormatException, which this catch does not cover.
    float floatExpectsValue = Float.valueOf(expects);

    itsExpectTxtFld = new FloatField(floatExpectsValue, EXPECT_LOWER_VAL, EXPECT_UPPER_VAL, EXPECT_DEFAULT_VAL, 6);
    itsExpectTxtFld.validateOnFocusLost(true);
    // Setting columns will set the size of text field
    // Preferred size will set the expect combo to the same length as
    // advanced option text
    itsExpectTxtFld.setColumns(6);
    itsExpectTxtFld.setPreferredSize(new Dimension(55, 20));
   } catch (TKOutOfRangeException f)
   {

    f.printStackTrace();
   }
   itsDescriptionComboBox = new JComboBox(itsBlastDataModel.getAdvSubOptions(itsBlastSelectionModel.getSupportedGenomeGrpName(),
     itsBlastSelectionModel.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex()));

  } else {
   // All remaining programs enter expect through an editable combo filled with the values for the
   // selected genome.
   itsExpectCmbBox = new JComboBox(itsBlastDataModel.getAdvFilterNames(itsBlastSelectionModel.getSupportedGenomeGrpName(),
     itsBlastSelectionModel.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex()));
   itsExpectCmbBox.setEditable(true);
   ((javax.swing.text.JTextComponent) itsExpectCmbBox.getEditor().getEditorComponent()).addKeyListener(new DecimalKeyFilter(this));
   itsDescriptionComboBox = new JComboBox(itsBlastDataModel.getAdvSubOptions(itsBlastSelectionModel.getSupportedGenomeGrpName(),
     itsBlastSelectionModel.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex()));
   
  }
  // Attached to this instance only; for nr BLAST initNCBIComp later replaces
  // itsDescriptionComboBox with a new combo.
  itsDescriptionComboBox.addActionListener(new AlignDescriptionListener(this));

  itsAdvOptionTxtFld = new JTextField(6);

  itsDefaultFilterChkBox = new JCheckBox(MenuBundle.getValue("FILTER_LBL"));
  itsDefaultFilterChkBox.setMnemonic(KeyEvent.VK_F);
  itsNcbiGiChkBox = new JCheckBox(MenuBundle.getValue("NCBI_GI_CHKBOX"));
  itsNcbiGiChkBox.setMnemonic(KeyEvent.VK_N);
  // Listeners are wired last, once the OK, Cancel and Default buttons all exist.
  setButtonsListener();
 }

 private void setButtonsListener()
 {

  AdvanceActionListener itsAdvActionListener = new AdvanceActionListener(this);
  // The superclass listener is removed first so an OK click is handled only once, by actions.
  itsOkBtn.removeActionListener(itsBtnListener);
  itsOkBtn.addActionListener(itsAdvActionListener);
  itsCancelBtn.addActionListener(itsAdvActionListener);
  itsDefaultBtn.addActionListener(itsAdvActionListener);
 }

 /**
  * Dispatches on the event source; the four if blocks are independent, but a source matches at
  * most one button.
  */
 protected void actions(ActionEvent e)
 {

  String alignment;
  String expect = "";
  double expectDouble;

  if (e.getSource().equals(itsOkBtn)) {
   // For nr BLAST the alignment comes from the alignment combo; otherwise it comes from the
   // read-only text field.
   if (itsBlastDataModel.getProgram().equals("nr BLAST"))
    alignment = (String) itsAlignmentCombobox.getSelectedItem();
   else {

    alignment = itsAlignTxFld.getText();
   }
   if (itsBlastDataModel.getProgram().equals("Local Database BLAST") || itsBlastDataModel.getProgram().equals("Desktop BLAST")
     || itsBlastDataModel.getProgram().equals("nr BLAST"))
    expect = itsExpectTxtFld.getText();
   else if (itsBlastDataModel.getProgram().equals("Eukaryotic Genome BLAST") && itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants")) {
    expect = itsExpectTxtFld.getText();
   } else {
    expect = itsExpectCmbBox.getSelectedItem().toString();
   }
   try
   {
    // Parsing uses the default locale and reads only the leading number, so "10" becomes "10.0"
    // and "5abc" becomes "5.0"; an empty string or one starting with a letter throws and takes the
    // error path.
    expectDouble = NumberFormat.getInstance().parse(expect).doubleValue();
    expect = expectDouble + "";
   } catch (Exception f)
   {

    JOptionPane.showMessageDialog(this, MSGBundle.getValue("INVALID_INPUT_FOR_EXPECT_COMBO"), AbstractOligoApplication.APP_TITLE,
      JOptionPane.ERROR_MESSAGE);
    // After the error, the expect widget is reset to the second token of the same default label
    // that setDefaultValues uses.
    String options;
    if (itsBlastDataModel.getProgram().equals("Local Database BLAST") || itsBlastDataModel.getProgram().equals("Desktop BLAST"))
     options = itsBlastDataModel.getGroupAdvLabel(itsBlastSelectionModel.getSupportedGenomeGrpName());
    else {
     options = itsBlastDataModel.getAdvLabel(itsBlastSelectionModel.getSupportedGenomeGrpName(), itsBlastSelectionModel.getGenomeGrpIndex(),
       itsBlastSelectionModel.getGenomeIndex());
    }
    StringTokenizer tokenizer = new StringTokenizer(options, ",");
    String token = new String(tokenizer.nextToken());
    token = new String(tokenizer.nextToken());
    if (itsBlastDataModel.getProgram().equals("Local Database BLAST") || itsBlastDataModel.getProgram().equals("Desktop BLAST")
      || itsBlastDataModel.getProgram().equals("nr BLAST")) {

     itsExpectTxtFld.setText(token.substring(token.indexOf("=") + 1).trim());
    } else if (itsBlastDataModel.getProgram().equals("Eukaryotic Genome BLAST") && itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants")) {
     itsExpectTxtFld.setText(token.substring(token.indexOf("=") + 1).trim());
    } else {

     itsExpectCmbBox.setSelectedItem(token.substring(token.indexOf("=") + 1).trim());
     itsExpectCmbBox.requestFocus();
    }
    // Returning here leaves the dialog open and skips every write to the data models.
    return;
   }

   if (itsBlastDataModel.getProgram().equals("nr BLAST")) {

    itsBlastDataModel.setScore((String) itsScoreCombobox.getSelectedItem());
    // The repeat value is looked up by position in itsRepeatValues, which relies on that array
    // lining up with the combo items.
    itsBlastDataModel.setRepeats(itsRepeatValues[itsRepeatsCombobox.getSelectedIndex()]);
    itsBlastDataModel.setMaxSeq((String) itsMaxSeqCombobox.getSelectedItem());
    String gapcost = (String) itsGapCostCombobox.getSelectedItem();
    int gapCosts[] = new int[2];
    // Turns the selected gap cost item into two integers joined by a space, the form stored with
    // setGapCosts.
    extractString(gapcost, gapCosts);
    String nValue = gapCosts[0] + " " + gapCosts[1];
    itsBlastDataModel.setGapCosts(nValue);
    itsBlastDataModel.setWordSize((String) itsWordSizeComboBox.getSelectedItem());
    itsBlastDataModel.setNrBlast(itsOrganismChkBox.isSelected());

   } else if (itsBlastDataModel.getProgram().equals("Desktop BLAST")) {
    itsBlastDataModel.setWordSize(itsWordSizeTxtFld.getText());
   }

   // The normalized expect string from the parse above is stored here, together with the selected
   // group and genome indexes.
   itsBlastDataModel.setAdvancedParams(itsAdvOptionTxtFld.getText(), expect, alignment, itsDescriptionComboBox.getSelectedItem().toString(),
     itsDefaultFilterChkBox.isSelected(), itsNcbiGiChkBox.isSelected(), itsBlastSelectionModel.getSupportedGenomeGrpName(),
     itsBlastSelectionModel.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex());

   if (itsBlastDataModel.getProgram().equals("nr BLAST")) {

    String organismComboSelected = "";
    if (itsOrganismChkBox.isSelected())
     organismComboSelected = (String) itsOrganismCombobox.getSelectedItem();
    // The organism name is passed only when its check box is selected; otherwise an empty string
    // is sent.
    itsBlastDataModel.setEqMenuParams(itsOrganismChkBox.isSelected(), organismComboSelected, itsHumanRepeatChkBox.isSelected(),
      itsBlastSelectionModel.getSupportedGenomeGrpName(), itsBlastSelectionModel.getGenomeGrpIndex(),
      itsBlastSelectionModel.getGenomeIndex());

   }

   // A new parameter object is filled on each OK and then stored on the selection model, replacing
   // the previous one.
   AdvanceParameter itsAdvanceParameter = new AdvanceParameter();

   // code to set Advance parameters

   itsAdvanceParameter.setAdv_AdvOptions(itsAdvOptionTxtFld.getText());

   // The expect combo index is recorded only for programs that use the combo rather than the
   // FloatField.
   if (!(itsBlastDataModel.getProgram().equals("Local Database BLAST") || itsBlastDataModel.getProgram().equals("Desktop BLAST")
     || itsBlastDataModel.getProgram().equals("nr BLAST"))
     && !(itsBlastDataModel.getProgram().equals("Eukaryotic Genome BLAST") && itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants"))) {
    itsAdvanceParameter.setAdv_ExpectIndex(itsExpectCmbBox.getSelectedIndex());

   }
   itsAdvanceParameter.setAdv_DescriptionIndex(itsDescriptionComboBox.getSelectedIndex());
   itsAdvanceParameter.setAdv_Alignment(alignment);

   itsAdvanceParameter.setAdv_Filter(itsDefaultFilterChkBox.isSelected());
   itsAdvanceParameter.setAdv_NcbiGi(itsNcbiGiChkBox.isSelected());

   if (itsBlastDataModel.getProgram().equals("Local Database BLAST") || itsBlastDataModel.getProgram().equals("Desktop BLAST")
     || itsBlastDataModel.getProgram().equals("nr BLAST")) {
    // Stores the widget text as typed, not the normalized value passed to setAdvancedParams.
    itsAdvanceParameter.setExpect(itsExpectTxtFld.getText());
   } else if (itsBlastDataModel.getProgram().equals("Eukaryotic Genome BLAST") && itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants")) {
    itsAdvanceParameter.setExpect(itsExpectTxtFld.getText());
   } else {
    itsAdvanceParameter.setExpect(itsExpectCmbBox.getSelectedItem().toString());

   }
   itsAdvanceParameter.setDescription(itsDescriptionComboBox.getSelectedItem().toString());
   if (itsBlastDataModel.getProgram().equals("nr BLAST")) {
    itsAdvanceParameter.setOrgIndex(itsOrganismCombobox.getSelectedIndex());
    itsAdvanceParameter.setOrganismName((String) itsOrganismCombobox.getSelectedItem());
    itsAdvanceParameter.setHumanRepeats(itsHumanRepeatChkBox.isSelected());
    itsAdvanceParameter.setAlignmentIndex(itsAlignmentCombobox.getSelectedIndex());
    itsAdvanceParameter.setRepeatValue(itsRepeatValues[itsRepeatsCombobox.getSelectedIndex()]);
    // The repeats index is written only when human repeats is checked; setPersistedValues restores
    // whatever index the parameter holds.
    if (itsHumanRepeatChkBox.isSelected()) {
     itsAdvanceParameter.setRepeatsIndex(itsRepeatsCombobox.getSelectedIndex());
    }
    itsAdvanceParameter.setMaxSeq((String) itsMaxSeqCombobox.getSelectedItem());
    itsAdvanceParameter.setScore((String) itsScoreCombobox.getSelectedItem());
    String gapcost = (String) itsGapCostCombobox.getSelectedItem();
    int gapCosts[] = new int[2];
    extractString(gapcost, gapCosts);
    String nValue = gapCosts[0] + " " + gapCosts[1];
    itsAdvanceParameter.setGapCost(nValue);
    itsAdvanceParameter.setGapCostIndex(itsGapCostCombobox.getSelectedIndex());
    itsAdvanceParameter.setWordSize((String) itsWordSizeComboBox.getSelectedItem());
    itsAdvanceParameter.setOrganism(itsOrganismChkBox.isSelected());
   } else if (itsBlastDataModel.getProgram().equals("Desktop BLAST")) {
    itsAdvanceParameter.setWordSize(itsWordSizeTxtFld.getText());
   }

   // The identity threshold is stored in the slot for the current search type, matched against
   // localized labels; if no label matches, no slot is set.
   if (itsBlastSearchDialog.getSearchType().equals(MenuBundle.getValue("HUMAN_GENOME_BLAST")))
    itsAdvanceParameter.setHumanThrshldIdenVal(itsBlastThresholdPanel.getIValThrs());
   else if (itsBlastSearchDialog.getSearchType().equals(MenuBundle.getValue("EUKARYOTE_BLAST")))
    itsAdvanceParameter.setEukaryoThrshldIdenVal(itsBlastThresholdPanel.getIValThrs());
   else if (itsBlastSearchDialog.getSearchType().equals(MenuBundle.getValue("MICROBIAL_BLAST")))
    itsAdvanceParameter.setMicroThrshldIdenVal(itsBlastThresholdPanel.getIValThrs());
   else if (itsBlastSearchDialog.getSearchType().equals(MenuBundle.getValue("NR_BLAST")))
    itsAdvanceParameter.setNrThrshldIdenVal(itsBlastThresholdPanel.getIValThrs());
   else if (itsBlastSearchDialog.getSearchType().equals(MenuBundle.getValue("LOCAL_BLAST")))
    itsAdvanceParameter.setLocalThrshldIdenVal(itsBlastThresholdPanel.getIValThrs());
   else if (itsBlastSearchDialog.getSearchType().equals(MenuBundle.getValue("DESKTOP_BLAST")))
    itsAdvanceParameter.setDesktopThrshldIdenVal(itsBlastThresholdPanel.getIValThrs());
   // The parameter is stored on the selection model and handed back to the search dialog before
   // the threshold fields below are filled.
   itsBlastSelectionModel.setAdvParam(itsAdvanceParameter);
   itsBlastSearchDialog.setBlastSelectionModel(itsBlastSelectionModel);

   double leastHitVal = 0;
   float largestIdenVal = 0;
   // A failed E-value check returns before dispose, so the dialog stays open.
   if (!itsBlastThresholdPanel.checkEValue(0))
    return;
   leastHitVal = itsBlastThresholdPanel.getEValThrs();

   largestIdenVal = itsBlastThresholdPanel.getIValThrs();

   // An unchecked E-value condition is stored as 0, which setPersistedValues treats the same way.
   if (itsBlastThresholdPanel.isEValChkBxSelected())

    itsAdvanceParameter.setThrshldEVal(leastHitVal);
   else
    itsAdvanceParameter.setThrshldEVal(0);

   if (itsBlastThresholdPanel.isIValChkBxSelected())

    itsAdvanceParameter.setThrshldIdenVal(largestIdenVal);
   else {

    // When the identity condition is unchecked, 98.0 is stored in its place.
    itsAdvanceParameter.setThrshldIdenVal((float) 98.0); // Default value assigned

   }
   itsAdvanceParameter.setThrshldCondVal(itsBlastThresholdPanel.getThrsCondition());

   itsAdvanceParameter.setIsEValCondSelected(itsBlastThresholdPanel.isEValChkBxSelected());
   itsAdvanceParameter.setIsIValCondSelected(itsBlastThresholdPanel.isIValChkBxSelected());
   itsAdvanceParameter.setIsHomologyCondSelected(itsBlastThresholdPanel.isHomologyChkBxSelected());

   this.dispose();

  }

  // Cancel only closes the dialog; nothing collected in the widgets is saved.
  if (e.getSource().equals(itsCancelBtn)) {

   closeDialog();
  }

  // nr BLAST uses its own fixed defaults; every other program reloads the defaults from the label
  // in setDefaultValues.
  if (e.getSource().equals(itsDefaultBtn)) {
   if (itsBlastDataModel.getProgram().equals("nr BLAST"))
    setNRDefaultValues();
   else
    setDefaultValues();

  }

  // A new help dialog is built on each press, using the help file name and index given to the
  // constructor.
  if (e.getSource().equals(itsHelpBtn)) {
   itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName, itsHelpFileIndex);
   itsHelpDialog.showHelp();

  }

 }

 /**
  * Fills gapCosts with the numbers found in a gap cost item; the delimiter string acts as a set of
  * single characters, not as whole words.
  */
 private void extractString(String gapcost, int[] gapCosts)
 {

  // For "Existence: 11 Extension: 1" every letter of the two words, the colon and the comma are
  // delimiters, leaving " 11 " and " 1", which trim and parse to {11, 1}.
  StringTokenizer tokens = new StringTokenizer(gapcost, "Existence:,Extension:");
  int i = 0;
  while (tokens.hasMoreTokens()) {

   String value = (String) tokens.nextElement();
   int temp = Integer.parseInt(value.trim());
   // A third number would run past the two-element array and throw, and a token containing letters
   // outside the delimiter set fails parseInt.
   gapCosts[i++] = temp;

  }

 }

 /**
  * BoxLayout ignores the BorderLayout constraints given here, so the panels stack top to bottom in
  * the order they are added.
  */
 protected void setLayout()
 {

  JPanel northPanel = new JPanel();
  northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));
  // The option panel must be built before the format panel, because for nr BLAST it creates the
  // score, gap cost and maximum sequence combos that the format panel lays out.
  northPanel.add(getAvanceOptionPanel(), BorderLayout.NORTH);
  northPanel.add(createFormatOptionsPanel(), BorderLayout.CENTER);
  // The threshold panel is added only when the blast type is 100.
  if (itsBlastDataModel.getBlastType() == 100)
   northPanel.add(itsBlastThresholdPanel, BorderLayout.SOUTH);
  this.getContentPane().add(createAdvanceButtonPanel(), BorderLayout.PAGE_END);
  this.getContentPane().add(northPanel);

 }

 /**
  * nr BLAST gets the wider NCBI option panel; every other program gets the basic one.
  */
 protected JPanel getAvanceOptionPanel()
 {

  if (itsBlastDataModel.getProgram().equals("nr BLAST"))
   return createNCBIAdvanceOptionPanel();
  else
   return createAdvanceOptionPanel();
 }

 /**
  * Lays out the advanced options text, the expect widget, the Desktop-only word size row and the
  * filter check box in a titled panel.
  */
 protected JPanel createAdvanceOptionPanel()
 {

  JPanel mainPanel;

  JLabel lbl = new JLabel(MenuBundle.getValue("ADV_OPTIONS_TITLE"));
  lbl.setDisplayedMnemonic(KeyEvent.VK_A);
  lbl.setLabelFor(itsAdvOptionTxtFld);

  JLabel lbltemp = new JLabel(MenuBundle.getValue("EXPECT_LBL"));
  lbltemp.setDisplayedMnemonic(KeyEvent.VK_E);
  if (itsBlastDataModel.getProgram().equals("Local Database BLAST") || itsBlastDataModel.getProgram().equals("Desktop BLAST")
   || itsBlastDataModel.getProgram().equals("nr BLAST"))
   lbltemp.setLabelFor(itsExpectTxtFld);
  else if (itsBlastDataModel.getProgram().equals("Eukaryotic Genome BLAST") && itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants")) {
   lbltemp.setLabelFor(itsExpectTxtFld);
  } else {
   lbltemp.setLabelFor(itsExpectCmbBox);
  }
  // Sizing the expect label like the alignment label makes the columns line up with the format
  // panel below.
  lbltemp.setPreferredSize(new JLabel(MenuBundle.getValue("ALIGNMENT_LBL")).getPreferredSize());
  JPanel pNord = new JPanel(new FlowLayout(FlowLayout.LEFT));
  pNord.add(lbl);
  pNord.add(itsAdvOptionTxtFld);
  // The empty label adds a FlowLayout gap between the two label-field pairs.
  pNord.add(new JLabel(""));

  pNord.add(lbltemp);
  if (itsBlastDataModel.getProgram().equals("Local Database BLAST") || itsBlastDataModel.getProgram().equals("Desktop BLAST")
    || itsBlastDataModel.getProgram().equals("nr BLAST"))
   pNord.add(itsExpectTxtFld);
  else if (itsBlastDataModel.getProgram().equals("Eukaryotic Genome BLAST") && itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants"))
   pNord.add(itsExpectTxtFld);
  else
   pNord.add(itsExpectCmbBox);

  JPanel pN4 = new JPanel(new FlowLayout(FlowLayout.LEFT));

  pN4.add(itsDefaultFilterChkBox);

  itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
  JPanel pNord2 = new JPanel();

  pNord2.setLayout(new BoxLayout(pNord2, BoxLayout.Y_AXIS));
  pNord2.add(pNord);

  // The word size row is shown only for Desktop BLAST, matching the programs whose word size is
  // saved from the text field.
  if (itsBlastDataModel.getProgram().equals("Desktop BLAST")) {
   JPanel pN2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
   JLabel lbltemp2 = new JLabel(MenuBundle.getValue("WORD_SIZE_TITLE"));
   lbltemp2.setDisplayedMnemonic(KeyEvent.VK_W);
   lbltemp2.setLabelFor(itsWordSizeTxtFld);
   // Sizing the word size label like the advanced options label aligns both fields in one column.
   lbltemp2.setPreferredSize((new JLabel(MenuBundle.getValue("ADV_OPTIONS_TITLE"))).getPreferredSize());
   pN2.add(lbltemp2);
   pN2.add(itsWordSizeTxtFld);
   pNord2.add(pN2);

  }
  pNord2.add(pN4);

  pNord2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), MenuBundle.getValue("ADV_OPTION_BORDER_TITLE")));
  mainPanel = pNord2;

  return mainPanel;

 }

 /**
  * Builds the nr BLAST option panel, creating its widgets first through initNCBIComp.
  */
 protected JPanel createNCBIAdvanceOptionPanel()
 {

  JPanel mainPanel;
  // Must run first: the label sizes and rows below use itsLimitEntrezLbl and the combos this call
  // creates.
  initNCBIComp();

  JLabel lblWordSize = new JLabel(MenuBundle.getValue("WORD_SIZE_TITLE"));

  lblWordSize.setDisplayedMnemonic(KeyEvent.VK_W);
  lblWordSize.setLabelFor(itsWordSizeComboBox);
  lblWordSize.setPreferredSize(itsLimitEntrezLbl.getPreferredSize());

  JLabel lblExpect = new JLabel(MenuBundle.getValue("EXPECT_LBL"));
  lblExpect.setDisplayedMnemonic(KeyEvent.VK_E);
  if (itsBlastDataModel.getProgram().equals("Local Database BLAST") || itsBlastDataModel.getProgram().equals("Desktop BLAST")
    || itsBlastDataModel.getProgram().equals("nr BLAST"))
   lblExpect.setLabelFor(itsExpectTxtFld);
  else if (itsBlastDataModel.getProgram().equals("Eukaryotic Genome BLAST") && itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants")) {
   lblExpect.setLabelFor(itsExpectTxtFld);
  } else {
   lblExpect.setLabelFor(itsExpectCmbBox);
  }

  JLabel lblAlignment = new JLabel(MenuBundle.getValue("ALIGNMENT_LBL"));
  lblExpect.setPreferredSize(lblAlignment.getPreferredSize());

  JLabel lblOrganism = new JLabel(MenuBundle.getValue("OR_LBL"));

  lblOrganism.setLabelFor(itsOrganismCombobox);
  lblOrganism.setPreferredSize(lblAlignment.getPreferredSize());

  JPanel pEntrez = new JPanel();
  pEntrez.setLayout(new FlowLayout(FlowLayout.LEFT));
  pEntrez.add(itsLimitEntrezLbl);
  pEntrez.add(itsLimitEntrezTxt);
  pEntrez.add(new JLabel(""));

  pEntrez.add(lblOrganism);
  pEntrez.add(itsOrganismChkBox);
  pEntrez.add(itsOrganismCombobox);

  JPanel pWordSizeExpect = new JPanel(new FlowLayout(FlowLayout.LEFT));
  pWordSizeExpect.add(lblWordSize);
  pWordSizeExpect.add(itsWordSizeComboBox);
  pWordSizeExpect.add(new JLabel(""));
  pWordSizeExpect.add(lblExpect);
  if (itsBlastDataModel.getProgram().equals("Local Database BLAST") || itsBlastDataModel.getProgram().equals("Desktop BLAST")
    || itsBlastDataModel.getProgram().equals("nr BLAST"))
   pWordSizeExpect.add(itsExpectTxtFld);
  else if (itsBlastDataModel.getProgram().equals("Eukaryotic Genome BLAST") && itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants"))
   pWordSizeExpect.add(itsExpectTxtFld);
  else
   pWordSizeExpect.add(itsExpectCmbBox);

  JPanel pFlterandHum = new JPanel(new FlowLayout(FlowLayout.LEFT));
  pFlterandHum.add(itsDefaultFilterChkBox);

  // The check box width is the Entrez field plus a one-space label plus the alignment label, so
  // the human repeats controls line up with the organism controls in the row above.
  int width1 = (int) itsLimitEntrezTxt.getPreferredSize().getWidth() + (int) (new JLabel(" ").getPreferredSize().getWidth() + (int) lblAlignment.getPreferredSize().getWidth());
  int height1 = (int) itsLimitEntrezTxt.getPreferredSize().getHeight();
  Dimension pd = new Dimension(width1, height1);
  itsDefaultFilterChkBox.setPreferredSize(pd);

  JLabel lblFilter = new JLabel("Filter:");
  lblFilter.setPreferredSize(itsLimitEntrezLbl.getPreferredSize());
  pFlterandHum.add(lblFilter);

  // A component has only one parent, so adding the check box again moves it from the front of the
  // row to after the Filter label.
  pFlterandHum.add(itsDefaultFilterChkBox);
  pFlterandHum.add(new JLabel(""));
  pFlterandHum.add(itsHumanRepeatChkBox);
  pFlterandHum.add(itsRepeatsCombobox);
  itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
  JPanel pNord2 = new JPanel();

  pNord2.setLayout(new BoxLayout(pNord2, BoxLayout.Y_AXIS));
  pNord2.add(pEntrez);
  pNord2.add(pWordSizeExpect);
  pNord2.add(pFlterandHum);
  pNord2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), MenuBundle.getValue("ADV_OPTION_BORDER_TITLE")));

  mainPanel = pNord2;
  return mainPanel;
 }

 /**
  * Creates the nr-only widgets; itsAdvOptionTxtFld must already exist, because its preferred size
  * sets the width of several combos.
  */
 private void initNCBIComp()
 {

  itsLimitEntrezTxt = new JTextField(6);

  itsOrganismChkBox = new JCheckBox(MenuBundle.getValue("ORGANISM_LBL"));
  itsOrganismChkBox.setMnemonic(KeyEvent.VK_O);
  // The organism check box starts from the nr flag saved on the config by an earlier OK.
  itsOrganismChkBox.setSelected(itsBlastDataModel.isNrBlast());
  itsOrganismChkBox.addActionListener(new OrganismCheckListener(this));
  itsOrganismCombobox = new JComboBox(itsBlastDataModel.getAdvDescriptionNames(itsBlastSelectionModel.getSupportedGenomeGrpName(),
    itsBlastSelectionModel.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex()));

  itsRepeatsCombobox = new JComboBox(itsBlastDataModel.getAdvAlignmentNames(itsBlastSelectionModel.getSupportedGenomeGrpName(),
    itsBlastSelectionModel.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex()));

  // Filled from the same group and genome indexes as itsRepeatsCombobox, keeping the two lists
  // parallel.
  itsRepeatValues = itsBlastDataModel.getAdvExpectNames(itsBlastSelectionModel.getSupportedGenomeGrpName(),
    itsBlastSelectionModel.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex());

  itsScoreCombobox = new JComboBox(itsBlastDataModel.getAdvEntryNames(itsBlastSelectionModel.getSupportedGenomeGrpName(),
    itsBlastSelectionModel.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex()));
  itsScoreCombobox.setPreferredSize(itsAdvOptionTxtFld.getPreferredSize());
  // Selection changes in the score combo are reported to GapCostItemListener.
  itsScoreCombobox.addItemListener(new GapCostItemListener(this));
  itsMaxSeqCombobox = new JComboBox(itsBlastDataModel.getAdvNames(itsBlastSelectionModel.getSupportedGenomeGrpName(),
    itsBlastSelectionModel.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex()));
  itsMaxSeqCombobox.setPreferredSize(itsAdvOptionTxtFld.getPreferredSize());
  // The gap cost choices come from getAdvValues with a trailing argument of 0.
  itsGapCostCombobox = new JComboBox(itsBlastDataModel.getAdvValues(itsBlastSelectionModel.getSupportedGenomeGrpName(),
    itsBlastSelectionModel.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex(), 0));
  itsHumanRepeatChkBox = new JCheckBox(MenuBundle.getValue("HUMANREPEATS_CHKBOX"));
  itsHumanRepeatChkBox.addActionListener(new RepeatsCheckListener(this));
  itsWordSizeComboBox = new JComboBox(itsBlastDataModel.getAdvCategories(itsBlastSelectionModel.getSupportedGenomeGrpName(),
    itsBlastSelectionModel.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex()));
  itsWordSizeComboBox.setPreferredSize(itsAdvOptionTxtFld.getPreferredSize());

  // Of these branches, nr BLAST falls into the last one, since its program string matches neither
  // of the first two tests.
  if (itsBlastDataModel.getProgram().equals("Local Database BLAST")) {
   try
   {
    String expects = itsBlastSelectionModel.getAdvParam().getExpect();

    float floatExpectsValue = Float.valueOf(expects);

    itsExpectTxtFld = new FloatField(floatExpectsValue, EXPECT_LOWER_VAL, EXPECT_UPPER_VAL, EXPECT_DEFAULT_VAL, 6);

    itsExpectTxtFld.validateOnFocusLost(true);
    // Setting columns will set the size of text
    // field
    // Preferred size will set the expect combo to
    // the same length as advanced option text
    itsExpectTxtFld.setColumns(6);
    itsExpectTxtFld.setPreferredSize(new Dimension(55, 20));
    itsExpectTxtFld.setPreferredSize(new java.awt.Dimension(55, 20));

   } catch (TKOutOfRangeException f)
   {

    f.printStackTrace();
   }

   itsDescriptionComboBox = new JComboBox(itsBlastDataModel.getGroupAdvSubOptions(itsBlastSelectionModel.getSupportedGenomeGrpName()));
  } else if (itsBlastDataModel.getProgram().equals("Eukaryotic Genome BLAST") && itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants")) {
   try
   {
    String expects = itsBlastSelectionModel.getAdvParam().getExpect();

    float floatExpectsValue = Float.valueOf(expects);

    itsExpectTxtFld = new FloatField(floatExpectsValue, EXPECT_LOWER_VAL, EXPECT_UPPER_VAL, EXPECT_DEFAULT_VAL, 6);

    itsExpectTxtFld.validateOnFocusLost(true);
    // Setting columns will set the size of text
    // field
    // Preferred size will set the expect combo to
    // the same length as advanced option text
    itsExpectTxtFld.setColumns(6);
    itsExpectTxtFld.setPreferredSize(new Dimension(55, 20));
    itsExpectTxtFld.setPreferredSize(new Dimension(55, 20));

   } catch (TKOutOfRangeException f)
   {

    f.printStackTrace();
   }
   itsDescriptionComboBox = new JComboBox(itsBlastDataModel.getAdvSubOptions(itsBlastSelectionModel.getSupportedGenomeGrpName(),
     itsBlastSelectionModel.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex()));
   itsAlignmentCombobox = new JComboBox(itsBlastDataModel.getAdvSubOptions(itsBlastSelectionModel.getSupportedGenomeGrpName(),
     itsBlastSelectionModel.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex()));
   itsAlignmentCombobox.setPreferredSize(itsAdvOptionTxtFld.getPreferredSize());
   
  } else {
   // Add ExpectCmbBox here
   itsExpectCmbBox = new JComboBox(itsBlastDataModel.getAdvFilterNames(itsBlastSelectionModel.getSupportedGenomeGrpName(),
     itsBlastSelectionModel.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex()));

   itsExpectCmbBox.setEditable(true);
   // Put a key listener for handling the case
   // for editable Combo box on pressing certain
   // keys
   ((javax.swing.text.JTextComponent) itsExpectCmbBox.getEditor().getEditorComponent()).addKeyListener(new DecimalKeyFilter(this));

   // For nr BLAST this replaces the description combo built in initializeComponents;
   // createFormatOptionsPanel, which runs after this, lays out the new instance.
   itsDescriptionComboBox = new JComboBox(itsBlastDataModel.getAdvSubOptions(itsBlastSelectionModel.getSupportedGenomeGrpName(),
     itsBlastSelectionModel.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex()));

   itsAlignmentCombobox = new JComboBox(itsBlastDataModel.getAdvSubOptions(itsBlastSelectionModel.getSupportedGenomeGrpName(),
     itsBlastSelectionModel.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex()));
   itsAlignmentCombobox.setPreferredSize(itsAdvOptionTxtFld.getPreferredSize());
   
  }
  // This likewise replaces the filter check box from initializeComponents, with a different label
  // and mnemonic.
  itsDefaultFilterChkBox = new JCheckBox(MenuBundle.getValue("FILTER_CHKBOX"));
  itsLimitEntrezLbl = new JLabel(MenuBundle.getValue("LIMIT_ENTREZ_QUERY"));

  // The mnemonic is set here, after the filter and repeats check boxes have both been created.
  itsHumanRepeatChkBox.setMnemonic(KeyEvent.VK_F);
  itsLimitEntrezLbl.setDisplayedMnemonic(KeyEvent.VK_L);
  itsLimitEntrezLbl.setLabelFor(itsLimitEntrezTxt);
  itsDefaultFilterChkBox.setMnemonic(KeyEvent.VK_C);

 }

 /**
  * Places Default on the left and OK, Cancel and Help in an equal-width grid on the right.
  */
 protected JPanel createAdvanceButtonPanel()
 {

  JPanel buttonPanel = new JPanel(new BorderLayout());

  JPanel pButtonH = new JPanel(new GridLayout(1, 3, 5, 5));
  pButtonH.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 5));
  pButtonH.add(itsOkBtn);
  pButtonH.add(itsCancelBtn);
  pButtonH.add(itsHelpBtn);
  JPanel pButtonDefault = new JPanel();
  pButtonDefault.add(itsDefaultBtn);
  JPanel buttons = new JPanel(new BorderLayout());
  buttons.add(pButtonDefault, BorderLayout.WEST);
  buttons.add(pButtonH, BorderLayout.EAST);
  buttonPanel.add(buttons, BorderLayout.EAST);

  return buttons;
 }

 /**
  * Lays out the output options: score, gap cost and maximum sequences for nr BLAST, or description
  * and alignment for the other programs, with NCBI GI in every case.
  */
 protected JPanel createFormatOptionsPanel()
 {

  JPanel mainPanel = new JPanel();
  mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

  JLabel lbl = new JLabel(MenuBundle.getValue("ALIGNMENT_LBL"));
  lbl.setLabelFor(itsAlignTxFld);

  JLabel lbltemp = new JLabel(MenuBundle.getValue("DESCRIPTION_LBL"));
  lbltemp.setDisplayedMnemonic(KeyEvent.VK_S);
  lbltemp.setLabelFor(itsDescriptionComboBox);
  lbltemp.setPreferredSize((new JLabel(MenuBundle.getValue("ADV_OPTIONS_TITLE"))).getPreferredSize());
  // The description combo takes the advanced options field's width so the two columns match.
  itsDescriptionComboBox.setPreferredSize(itsAdvOptionTxtFld.getPreferredSize());

  JLabel lblMaxSeq = new JLabel(MenuBundle.getValue("MAXSEQ_LBL"));
  lblMaxSeq.setLabelFor(itsMaxSeqCombobox);
  lblMaxSeq.setDisplayedMnemonic(KeyEvent.VK_S);
  JLabel lblScore = new JLabel(MenuBundle.getValue("SCORE_LBL"));
  lblScore.setDisplayedMnemonic(KeyEvent.VK_T);
  lblScore.setLabelFor(itsScoreCombobox);
  JLabel lblGapCost = new JLabel(MenuBundle.getValue("GAPCOST_LBL"));
  lblGapCost.setDisplayedMnemonic(KeyEvent.VK_G);
  lblGapCost.setLabelFor(itsGapCostCombobox);

  lblScore.setPreferredSize(lblMaxSeq.getPreferredSize());

  JPanel pNord = new JPanel();
  pNord.setLayout(new FlowLayout(FlowLayout.LEFT));
  JPanel pNord2 = new JPanel();
  pNord2.setLayout(new FlowLayout(FlowLayout.LEFT));
  // The nr row reads combos that exist only after initNCBIComp, which is why setLayout builds the
  // option panel first.
  if (itsBlastDataModel.getProgram().equalsIgnoreCase("nr BLAST")) {

   pNord.add(lblScore); // nr blast
   pNord.add(itsScoreCombobox);
   pNord.add(new JLabel("       "));

   pNord.add(lblGapCost);
   pNord.add(itsGapCostCombobox);

   pNord2.add(lblMaxSeq);
   pNord2.add(itsMaxSeqCombobox);
  } else {

   pNord.add(lbltemp);
   pNord.add(itsDescriptionComboBox);
   pNord.add(new JLabel(""));
   pNord.add(lbl);
   pNord.add(itsAlignTxFld);
  }

  JPanel pNGI = new JPanel(new FlowLayout(FlowLayout.LEFT));
  pNGI.add(itsNcbiGiChkBox);

  mainPanel.add(pNord);
  if (itsBlastDataModel.getProgram().equalsIgnoreCase("nr BLAST"))
   mainPanel.add(pNord2);
  mainPanel.add(pNGI);
  mainPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("OUTPUT_OPTION_BORDER_TITLE")));

  return mainPanel;
 }

 /**
  * Restores the widgets from the AdvanceParameter saved for the current genome name, or falls back
  * to the label defaults when none is stored.
  */
 public void setPersistedValues()
 {

  // check if information for current species/organism is available
  if (itsBlastSelectionModel.getGenomeAdvParamMap().get(itsBlastSelectionModel.getGenomeName()) == null) {
   AdvanceParameter initialValueAdvanceParam = new AdvanceParameter();
   // Not available: set default values, to be displayed to user
   setDefaultValues();
   return;
  } else {

   // The per-genome map holds one parameter per genome name, so each genome keeps its own settings
   // between openings.
   AdvanceParameter persistedValueAdvanceParam = (AdvanceParameter) itsBlastSelectionModel.getGenomeAdvParamMap().get(itsBlastSelectionModel.getGenomeName());

   itsAdvOptionTxtFld.setText(persistedValueAdvanceParam.getAdv_AdvOptions());

   if (itsBlastDataModel.getProgram().equals("Local Database BLAST") || itsBlastDataModel.getProgram().equals("Desktop BLAST")
     || itsBlastDataModel.getProgram().equals("nr BLAST"))
    itsExpectTxtFld.setText(persistedValueAdvanceParam.getExpect());
   else if (itsBlastDataModel.getProgram().equals("Eukaryotic Genome BLAST") && itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants")) {
    itsExpectTxtFld.setText(persistedValueAdvanceParam.getExpect());
   } else {
    itsExpectCmbBox.setSelectedItem(persistedValueAdvanceParam.getExpect());
   }
   itsDefaultFilterChkBox.setSelected(persistedValueAdvanceParam.getAdv_Filter());

   itsDescriptionComboBox.setSelectedItem(persistedValueAdvanceParam.getDescription());

   itsAlignTxFld.setText(persistedValueAdvanceParam.getAdv_Alignment());

   itsNcbiGiChkBox.setSelected(persistedValueAdvanceParam.getAdv_NcbiGi());
   if (itsBlastDataModel.getProgram().equals("Desktop BLAST")) {
    itsWordSizeTxtFld.setText(persistedValueAdvanceParam.getWordSize());
   }

   // The nr-only widgets are restored only for nr BLAST, since they are never created for other
   // programs.
   if (itsBlastDataModel.getProgram().equals("nr BLAST")) {

    itsHumanRepeatChkBox.setSelected(persistedValueAdvanceParam.getHumanRepeats());

    itsAlignmentCombobox.setSelectedItem(persistedValueAdvanceParam.getAdv_Alignment());
    itsOrganismCombobox.setSelectedItem(persistedValueAdvanceParam.getOrganismName());
    itsLimitEntrezTxt.setText("");
    // Restored by index, so the saved index must still fit the current repeats list.
    itsRepeatsCombobox.setSelectedIndex(persistedValueAdvanceParam.getRepeatsIndex());
    itsMaxSeqCombobox.setSelectedItem(persistedValueAdvanceParam.getMaxSeq());
    itsScoreCombobox.setSelectedItem(persistedValueAdvanceParam.getScore());
    itsGapCostCombobox.setSelectedIndex(persistedValueAdvanceParam.getGapCostIndex());
    itsWordSizeComboBox.setSelectedItem(persistedValueAdvanceParam.getWordSize());
    itsOrganismChkBox.setSelected(persistedValueAdvanceParam.isOrganism());

    // Enabling each combo from its check box keeps the combo state consistent with the restored
    // selections.
    itsOrganismCombobox.setEnabled(itsOrganismChkBox.isSelected());
    itsRepeatsCombobox.setEnabled(itsHumanRepeatChkBox.isSelected());

   }

   // An unchecked E-value condition restores 0 rather than the stored threshold.
   if (persistedValueAdvanceParam.isEValCondSelected())
    itsBlastThresholdPanel.setEValThrs(persistedValueAdvanceParam.getThrshldEVal());
   else
    itsBlastThresholdPanel.setEValThrs(0);

   // The identity threshold is read from the same search-type slot that actions wrote it to.
   if (itsBlastSearchDialog.getSearchType().equals(MenuBundle.getValue("HUMAN_GENOME_BLAST")))
    itsBlastThresholdPanel.setIValThrs(persistedValueAdvanceParam.getHumanThrshldIdenVal());
   else if (itsBlastSearchDialog.getSearchType().equals(MenuBundle.getValue("EUKARYOTE_BLAST")))
    itsBlastThresholdPanel.setIValThrs(persistedValueAdvanceParam.getEukaryoThrshldIdenVal());
   else if (itsBlastSearchDialog.getSearchType().equals(MenuBundle.getValue("MICROBIAL_BLAST")))
    itsBlastThresholdPanel.setIValThrs(persistedValueAdvanceParam.getMicroThrshldIdenVal());
   else if (itsBlastSearchDialog.getSearchType().equals(MenuBundle.getValue("NR_BLAST")))
    itsBlastThresholdPanel.setIValThrs(persistedValueAdvanceParam.getNrThrshldIdenVal());
   else if (itsBlastSearchDialog.getSearchType().equals(MenuBundle.getValue("LOCAL_BLAST")))
    itsBlastThresholdPanel.setIValThrs(persistedValueAdvanceParam.getLocalThrshldIdenVal());
   else if (itsBlastSearchDialog.getSearchType().equals(MenuBundle.getValue("DESKTOP_BLAST")))
    itsBlastThresholdPanel.setIValThrs(persistedValueAdvanceParam.getDesktopThrshldIdenVal());

   itsBlastThresholdPanel.setEValChkBxSelected(persistedValueAdvanceParam.isEValCondSelected());
   itsBlastThresholdPanel.setIValChkBxSelected(persistedValueAdvanceParam.isIValCondSelected());

   itsBlastThresholdPanel.setThrsCondition(persistedValueAdvanceParam.getThrshldCondVal());
   itsBlastThresholdPanel.setHomologyChkBxSelected(persistedValueAdvanceParam.isHomologyCondSelected());

  }
 }

}
