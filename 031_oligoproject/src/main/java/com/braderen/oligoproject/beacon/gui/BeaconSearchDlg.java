/*
 * Collects molecular-beacon search settings in a Swing dialog and saves them as a serialized
 * BeaconParameters file under the working directory's data folder. The constructor loads the saved
 * object, or a fresh one plus a separately stored email, before building any field, because each
 * field is seeded from it. On Search, setValue copies every field back into that same object,
 * which getParameters returns. The nested AdvanceDlg puts four of this dialog's fields in its own
 * window and writes them into the same object. Button actions are told apart by comparing each
 * action command with the bundle label text.
 */
package com.braderen.oligoproject.beacon.gui;

import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.AbstractDlg;
import com.braderen.toolkit300.utility.EmailIDField;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

public class BeaconSearchDlg extends PAbstractDlg {
	/**
	 * The only characters the three stem StringFields accept, in upper and lower case.
	 */
	private final char[] ALLOWED_CHARS = new char[] {'a', 't', 'g', 'c', 'A', 'T', 'G', 'C'};
	/**
	 * Used as the column width of most fields and passed as the last FloatField constructor
	 * argument.
	 */
	private final int MAX_DIGITES = 6;
	/**
	 * Built once in initializeComponents and shown again on each Advance press.
	 */
	private AdvanceDlg itsAdvanceDlg;
	/**
	 * The one parameter object for this dialog. It is read at construction, changed in place by
	 * setValue and AdvanceDlg.setValues, returned by getParameters and serialized by
	 * writeBeaconParam.
	 */
	private BeaconParameters itsBeaconParam;
	/**
	 * Search is refused when the gap between maximum and minimum length is this value or more. For
	 * example, 18 to 43 gives 25 and is refused, while 18 to 42 gives 24 and passes.
	 */
	private	final int LENGTH_RANGE = 25;
	/**
	 * Stored in itsOption when Default is pressed in either dialog. A successful Search or
	 * advanced OK stores 0 instead.
	 */
	public static final int DEFAULT_OPTION = 2;
	/**
	 * Gets focus when the window opens and is returned by getIntiatorComponent.
	 */
	IntegerField itsMinProbeLenTF;
	private IntegerField itsMaxProbeLenTF;
	private StringField itsStem5SeqTxtFld, itsStem6SeqTxtFld, itsStem7SeqTxtFld;
	/**
	 * This field and the self-dimer, cross-dimer and run-length fields belong to this class but
	 * are placed in AdvanceDlg's panels. setValue reads them on Search as well.
	 */
	FloatField itsAlternateHPTxtFld;
	private FloatField itsSelfDimerTxtFld, itsCrossDimerTxtFld;
	private FloatField itsBeaconTargetTmTxtFld, itsBeaconTmToleranceTxtFld;
	private FloatField itsTargetTmTxtFld, itsTmToleranceTxtFld;
	private IntegerField itsRunsRepeatsTxtFld;
	private EmailIDField itsEmailTxtFld;
	private IntegerField itsAltBeaconTxtFld;
	private JRadioButton itsOutputSensePRBtn, itsOutputAntisensePRBtn;
	private JLabel itsAltBeaconLbl;
	/**
	 * When this is zero, both output-strand radio buttons are disabled.
	 */
	private int itsSnpCount;

	private JButton itsAdvanceBtn;
	private JButton itsDefaultBtn;
	private String itsHelpFileName = "";
	private String itsHelpFileAdvIndex = "";
	/**
	 * The calls run in a fixed order: parameters are read, then fields are created from them, then
	 * panels are built from the fields, then the dialog is sized.
	 */
	public BeaconSearchDlg(TopFrame parentFrame, int snpCount, String fileName,String fileAdvName) {
		super(parentFrame, MSGBundle.getValue("BEACON_DLG_TITLE"));
      itsParentFrame = parentFrame;
      itsHelpFileName = fileName;
      itsHelpFileAdvIndex = fileAdvName;
      itsSnpCount = snpCount;
      // Must come before initializeComponents, because every field constructor there reads its
      // value, range and default from itsBeaconParam.
      itsBeaconParam = readBeaconParam();
      initializeComponents();
      setLayout();
      pack();
      // Closing the window goes through closeDialog. Opening it puts the cursor in the
      // minimum-length field.
      addWindowListener(new WindowAdapter() {
         @Override
		public void windowClosing(WindowEvent e) {
         	closeDialog();
         }

         @Override
		public void windowOpened(WindowEvent e) {
         	itsMinProbeLenTF.requestFocus();
         }
      });
	}
/**
 * Returns the shared instance, not a copy. Callers therefore see whatever setValue and
 * AdvanceDlg.setValues last wrote into it.
 */
public Object getParameters() {
      return itsBeaconParam;
   }

   @Override
protected void initializeComponents() {
      super.initializeComponents();
      // If any field constructor throws TKOutOfRangeException, the fields after it in this block
      // are never created and only a stack trace is printed.
      try {
         // Each numeric field takes the current value, then the lower and upper limits, then the
         // default that defaultValues restores. validateOnFocusLost makes the field check itself
         // when focus leaves it.
         itsMaxProbeLenTF = new IntegerField(itsBeaconParam.getMaxLength(), itsBeaconParam.getMaxLengthLR(), itsBeaconParam.getMaxLengthUR(), itsBeaconParam.getMaxLengthDefault());
         itsMaxProbeLenTF.setColumns(MAX_DIGITES);
         itsMaxProbeLenTF.validateOnFocusLost(true);

         itsMinProbeLenTF = new IntegerField(itsBeaconParam.getMinLength(), itsBeaconParam.getMinLengthLR(),itsBeaconParam.getMinLengthUR(), itsBeaconParam.getMinLengthDefault());
         itsMinProbeLenTF.setColumns(MAX_DIGITES);
         itsMinProbeLenTF.validateOnFocusLost(true);

         itsTargetTmTxtFld = new FloatField(itsBeaconParam.getIdealProbeTm(), itsBeaconParam.getIdealTmBeaconProbeLR(), itsBeaconParam.getIdealTmBeaconProbeUR(), itsBeaconParam.getIdealTmBeaconProbeDefault(), MAX_DIGITES);
   		itsTargetTmTxtFld.setColumns(MAX_DIGITES);
   		itsTargetTmTxtFld.validateOnFocusLost(true);

         itsTmToleranceTxtFld = new FloatField(itsBeaconParam.getProbeTmTolerance(), itsBeaconParam.getProbeTmTolrenceLR(), itsBeaconParam.getProbeTmTolrenceUR(), itsBeaconParam.getProbeTmTolrenceDefault(), MAX_DIGITES);
         itsTmToleranceTxtFld.setColumns(MAX_DIGITES);
         itsTmToleranceTxtFld.validateOnFocusLost(true);

         itsBeaconTargetTmTxtFld = new FloatField(itsBeaconParam.getIdealBeaconTm(), itsBeaconParam.getIdealTmLR(), itsBeaconParam.getIdealTmUR(), itsBeaconParam.getIdealTmDefault(), MAX_DIGITES);
         itsBeaconTargetTmTxtFld.setColumns(MAX_DIGITES);
         itsBeaconTargetTmTxtFld.validateOnFocusLost(true);

         itsBeaconTmToleranceTxtFld = new FloatField(itsBeaconParam.getBeaconTmTolerance(), itsBeaconParam.getTmTolrenceLR(), itsBeaconParam.getTmTolrenceUR(), itsBeaconParam.getTmTolrenceDefault(), MAX_DIGITES);
         itsBeaconTmToleranceTxtFld.setColumns(MAX_DIGITES);
         itsBeaconTmToleranceTxtFld.validateOnFocusLost(true);

         // The 5, 6 and 7 arguments match the lengths of the stem defaults set in defaultValues.
         // Before submit, checkBounds compares text length with getMinimumCharacters for whichever
         // StringField has focus.
         itsStem5SeqTxtFld = new StringField(ALLOWED_CHARS, 5, 5);
         itsStem5SeqTxtFld.setColumns(MAX_DIGITES);
         itsStem5SeqTxtFld.setShowCaps(true);
         itsStem5SeqTxtFld.setValue(itsBeaconParam.getStemSeq5());
         itsStem5SeqTxtFld.validateOnFocusLost(true);

         itsStem6SeqTxtFld = new StringField(ALLOWED_CHARS, 6, 6);
         itsStem6SeqTxtFld.setColumns(MAX_DIGITES);
         itsStem6SeqTxtFld.setShowCaps(true);
         itsStem6SeqTxtFld.setValue(itsBeaconParam.getStemSeq6());
         itsStem6SeqTxtFld.validateOnFocusLost(true);

         itsStem7SeqTxtFld = new StringField(ALLOWED_CHARS, 7, 7);
         // Uses 7 columns rather than MAX_DIGITES (6), one per character of this longer stem.
         itsStem7SeqTxtFld.setColumns(7);
         itsStem7SeqTxtFld.setShowCaps(true);
         itsStem7SeqTxtFld.setValue(itsBeaconParam.getStemSeq7());
         itsStem7SeqTxtFld.validateOnFocusLost(true);

         itsAlternateHPTxtFld = new FloatField(itsBeaconParam.getHairpinInternalDG(), itsBeaconParam.getHPDGIntrLR(), itsBeaconParam.getHPDGIntrUR(), itsBeaconParam.getHPDGIntrDefault(), MAX_DIGITES);
         itsAlternateHPTxtFld.setColumns(MAX_DIGITES);
         itsAlternateHPTxtFld.validateOnFocusLost(true);

         itsSelfDimerTxtFld = new FloatField(itsBeaconParam.getSelfDimerInternalDG(), itsBeaconParam.getDimerDGIntrLR(), itsBeaconParam.getDimerDGIntrUR(), itsBeaconParam.getDimerDGIntrDefault(), MAX_DIGITES);
         itsSelfDimerTxtFld.setColumns(MAX_DIGITES);
         itsSelfDimerTxtFld.validateOnFocusLost(true);

         itsRunsRepeatsTxtFld = new IntegerField(itsBeaconParam.getMaxRunLen(), itsBeaconParam.getMaxRunLenLR(), itsBeaconParam.getMaxRunLenUR(), itsBeaconParam.getMaxRunLenDefault());
         itsRunsRepeatsTxtFld.setColumns(MAX_DIGITES);
         itsRunsRepeatsTxtFld.validateOnFocusLost(true);

         itsCrossDimerTxtFld = new FloatField(itsBeaconParam.getCrossDimerDGlimit(), itsBeaconParam.getCrossDimerDgLR(), itsBeaconParam.getCrossDimerDgUR(), itsBeaconParam.getCrossDimerDgDefault(), MAX_DIGITES);
         itsCrossDimerTxtFld.setColumns(MAX_DIGITES);
         itsCrossDimerTxtFld.validateOnFocusLost(true);

         // The email field has no range. Its text comes from the parameters, which readBeaconParam
         // fills from the separate misc file when they hold no email.
         itsEmailTxtFld = new EmailIDField();
         itsEmailTxtFld.setColumns(28);
         itsEmailTxtFld.setText(itsBeaconParam.getEMailAdd());

         itsAltBeaconTxtFld = new IntegerField(itsBeaconParam.getAlternateOligoCount(), itsBeaconParam.getAltOligoCountLR(), itsBeaconParam.getAltOligoCountUR(), itsBeaconParam.getAltOligoCountDefault());
         itsAltBeaconTxtFld.setColumns(MAX_DIGITES);
         itsAltBeaconTxtFld.validateOnFocusLost(true);

         // Mnemonic N moves focus to the alternate-count field through setLabelFor.
         itsAltBeaconLbl = new JLabel(MenuBundle.getValue("ALT_BEACON_LBL"));
         itsAltBeaconLbl.setDisplayedMnemonic('N');
         itsAltBeaconLbl.setLabelFor(itsAltBeaconTxtFld);

         //create the radio buttons
         itsOutputSensePRBtn = new JRadioButton(MenuBundle.getValue("DESIGN_SENSE_BEACONRBTN"));
         itsOutputAntisensePRBtn = new JRadioButton(MenuBundle.getValue("DESIGN_ANTI_BEACONRBTN"));

         itsOutputSensePRBtn.setMnemonic('S');
         itsOutputAntisensePRBtn.setMnemonic('I');
   		// Exactly one button starts selected, taken from isOutputSenseBeacon. The ButtonGroup
   		// keeps the two exclusive after that.
   		itsOutputSensePRBtn.setSelected(itsBeaconParam.isOutputSenseBeacon());
   		itsOutputAntisensePRBtn.setSelected(!itsBeaconParam.isOutputSenseBeacon());
         //set the button group
         ButtonGroup buttonGroup = new ButtonGroup();
         buttonGroup.add(itsOutputSensePRBtn);
         buttonGroup.add(itsOutputAntisensePRBtn);
         // disable if no SNP is selected
         switch (itsSnpCount) {
		case 0:
			itsOutputSensePRBtn.setEnabled(false);
			itsOutputAntisensePRBtn.setEnabled(false);
		break;
		default:
			itsOutputSensePRBtn.setEnabled(true);
			itsOutputAntisensePRBtn.setEnabled(true);
		}

         //initialise search, Default and Advance button
         itsOkBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
         itsOkBtn.addActionListener(itsBtnListener);

   		itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
   		itsDefaultBtn.setMnemonic('D');
      	itsDefaultBtn.addActionListener(itsBtnListener);

         itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
   		itsAdvanceBtn.setMnemonic('A');
          itsAdvanceBtn.addActionListener(itsBtnListener);
          
          // Neither extra button can become the default, so Enter stays bound to Search, which
          // createOKCancelPanel sets as the root pane default.
          itsAdvanceBtn.setDefaultCapable(false);
      		itsDefaultBtn.setDefaultCapable(false);

         // Must be built after all advanced fields exist, because the AdvanceDlg constructor adds
         // those fields to its own panels.
         itsAdvanceDlg = new AdvanceDlg(this, this);
         
         itsOkBtn.grabFocus();

       } catch (TKOutOfRangeException tkOutOfRangeExcep) {
          tkOutOfRangeExcep.printStackTrace();
       }
   }
   @Override
protected void setLayout() {
      getContentPane().add(createBeaconParamPanel(), BorderLayout.NORTH);
      getContentPane().add(createOutputPanel(), BorderLayout.CENTER);
      getContentPane().add(createOKCancelPanel(), BorderLayout.SOUTH);
   }
   /**
    * Stacks three left-aligned rows vertically: the alternate-count label and field, then the
    * sense button, then the antisense button, all under a titled border.
    */
   private JPanel createOutputPanel() {
		JPanel itsBeaconOutputPanel = new JPanel();
		itsBeaconOutputPanel.setLayout(new BoxLayout(itsBeaconOutputPanel, BoxLayout.Y_AXIS));

		JPanel altBeaconPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		altBeaconPanel.add(itsAltBeaconLbl);
		altBeaconPanel.add(itsAltBeaconTxtFld);
		itsBeaconOutputPanel.add(altBeaconPanel);
		
		JPanel checkBoxPanel_3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		checkBoxPanel_3.add(itsOutputSensePRBtn);
		itsBeaconOutputPanel.add(checkBoxPanel_3);
		
		JPanel checkBoxPanel_4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		checkBoxPanel_4.add(itsOutputAntisensePRBtn);
		itsBeaconOutputPanel.add(checkBoxPanel_4);
		itsBeaconOutputPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PROBE_OUTPUT_BORDER")));
      	return itsBeaconOutputPanel;
	}
   /**
    * Puts the label column beside the field column, with the Advance button right-aligned
    * underneath.
    */
   private JPanel createBeaconParamPanel() {
   	   JPanel rightPanel = new JPanel();   	   
   	   rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));
   	   //Border
   	   rightPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
   	   Border etchedBorder = BorderFactory.createTitledBorder(MenuBundle.getValue("BEACON_BORDER_TITLE"));
   	   // createCompoundBorder puts the titled border outside and the 8-pixel empty padding set
   	   // just above inside it.
   	   CompoundBorder compoundBorder = BorderFactory.createCompoundBorder(etchedBorder, rightPanel.getBorder());
   	   rightPanel.setBorder(compoundBorder);
   	   
   	   JPanel tmsParamPanel = new JPanel();
   	   tmsParamPanel.setLayout(new BoxLayout(tmsParamPanel, BoxLayout.X_AXIS));
   	   tmsParamPanel.add(createLabelsPanel());
   	   tmsParamPanel.add(Box.createHorizontalStrut(10));
   	   tmsParamPanel.add(createTextFldPanel());
   	   rightPanel.add(tmsParamPanel);
   	   
   	   JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
   	   btnPanel.add(itsAdvanceBtn);
   	   rightPanel.add(btnPanel);
   	   
      	return rightPanel;
   }
   /**
    * Holds five label rows in a single-column grid. They line up by order with the four grid rows
    * of upTxtFldPanel followed by emailAddPanel, so rows must be added or removed on both sides
    * together.
    */
   private JPanel createLabelsPanel() {
   	JPanel labelPanel = new JPanel(new GridLayout(0, 1));
   	
   	//Probe Len panel
   	JLabel lengthLabel = new JLabel(MenuBundle.getValue("PROBE_LEN_LABEL"));
      lengthLabel.setDisplayedMnemonic('P');
      // Mnemonic P focuses the minimum-length field. The maximum field is reached through the "to"
      // label in createProbePanel.
      lengthLabel.setLabelFor(itsMinProbeLenTF);
      labelPanel.add(lengthLabel);
      
      //target tm panel
   	JPanel targetTmPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      // The FlowLayout given to the constructor is replaced by this BoxLayout, and the glue pushes
      // the second label to the right edge.
      targetTmPanel.setLayout(new BoxLayout(targetTmPanel,BoxLayout.X_AXIS));
      
   	JLabel tmDegreeLabel = new JLabel(MenuBundle.getValue("TARGET_PRB_TM_LBL"));
      tmDegreeLabel.setDisplayedMnemonic('T');
      tmDegreeLabel.setLabelFor(itsTargetTmTxtFld);
   	
      targetTmPanel.add(tmDegreeLabel);
      targetTmPanel.add(Box.createHorizontalGlue());
      targetTmPanel.add(new JLabel(MenuBundle.getValue("TAOPT_LBL")));
      labelPanel.add(targetTmPanel);
      
        //target Beacon Tm panel
    	JPanel targetBeaconTmPanel = new JPanel();
        targetBeaconTmPanel.setLayout(new BoxLayout(targetBeaconTmPanel,BoxLayout.X_AXIS));
       	JLabel targetBeaconTmLbl = new JLabel(MenuBundle.getValue("TARGET_BEACON_TM_LBL"));
        targetBeaconTmLbl.setDisplayedMnemonic('M');
        targetBeaconTmLbl.setLabelFor(itsBeaconTargetTmTxtFld);
        targetBeaconTmPanel.add(targetBeaconTmLbl);
        targetBeaconTmPanel.add(Box.createHorizontalStrut(10));
        targetBeaconTmPanel.add(new JLabel(MenuBundle.getValue("TAOPT_LBL")));
        labelPanel.add(targetBeaconTmPanel);


   	JLabel stemColonSeqLbl = new JLabel(MenuBundle.getValue("BEACON_STEMSEQ_LBL"));
      stemColonSeqLbl.setDisplayedMnemonic('B');
      stemColonSeqLbl.setLabelFor(itsStem5SeqTxtFld);
      labelPanel.add(stemColonSeqLbl);

   	JLabel emailLabel = new JLabel(MenuBundle.getValue("EMAIL_ADD_LBL"));
      emailLabel.setDisplayedMnemonic('E');
      emailLabel.setLabelFor(itsEmailTxtFld);
      labelPanel.add(emailLabel);
      return labelPanel;
   }
   /**
    * Stacks the four parameter rows above the email row.
    */
   private JPanel createTextFldPanel() {
   	JPanel textFldMainPanel = new JPanel();
   	textFldMainPanel.setLayout(new BoxLayout(textFldMainPanel, BoxLayout.Y_AXIS));
   	textFldMainPanel.add(upTxtFldPanel());
   	textFldMainPanel.add(emailAddPanel());
   	return textFldMainPanel;
   }
   /**
    * The left grid holds the first field of each row. createSecTextFldPanel holds the matching
    * second field (maximum length, the two tolerances, stems 6 and 7) in the same row order.
    */
   private JPanel upTxtFldPanel() {
   	JPanel labelPanel = new JPanel();
   	labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.X_AXIS));
   	
   	JPanel prLenTxtFldPanel = new JPanel(new GridLayout(0, 1));
   	prLenTxtFldPanel.add(createProbePanel());
   	prLenTxtFldPanel.add(createTargetTmPanel());
   	prLenTxtFldPanel.add(createBeaconTargetTmPanel());
   	prLenTxtFldPanel.add(createBeaconPanel());
   	labelPanel.add(prLenTxtFldPanel);
      labelPanel.add(createSecTextFldPanel());
      return labelPanel;
   }
   /**
    * The leading blank label indents the field to line up with the other rows. The "to" label is
    * tied to the maximum field shown in the second column.
    */
   private JPanel createProbePanel() {
   	JPanel prlengthPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      JLabel toLabel = new JLabel(MenuBundle.getValue("TO_LBL"));
      toLabel.setLabelFor(itsMaxProbeLenTF);
      prlengthPanel.add(new JLabel("   "));
   	prlengthPanel.add(itsMinProbeLenTF);
      prlengthPanel.add(toLabel);
      return prlengthPanel;
   }
   private JPanel createTargetTmPanel() {
   	   JPanel targetTmPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
   	   targetTmPanel.add(new JLabel("   "));
   	   targetTmPanel.add(itsTargetTmTxtFld);
   	   
   	   JLabel celsiLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL")+System.getProperty("space")+System.getProperty("space")+System.getProperty("space")+MenuBundle.getValue("PLUS_MINUS"));
   	   targetTmPanel.add(celsiLbl);
      return targetTmPanel;
   }
   /**
    * Rows must keep this order (maximum length, probe Tm tolerance, beacon Tm tolerance, stems) to
    * sit beside the matching rows from upTxtFldPanel.
    */
   private JPanel createSecTextFldPanel() {
   	JPanel secTxtFldPanel = new JPanel(new GridLayout(0, 1));
   	JPanel maxProbeLenPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
   	
   	maxProbeLenPanel.add(itsMaxProbeLenTF);
   	maxProbeLenPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
   	secTxtFldPanel.add(maxProbeLenPanel);
   	
   	JPanel tmTolerancePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
   	tmTolerancePanel.add(itsTmToleranceTxtFld);
   	tmTolerancePanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
   	secTxtFldPanel.add(tmTolerancePanel);
   	
        	JPanel beaconTmTolerancePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
           beaconTmTolerancePanel.add(itsBeaconTmToleranceTxtFld);
           beaconTmTolerancePanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
           secTxtFldPanel.add(beaconTmTolerancePanel);

   	// Stem 6 and stem 7 share one row, each followed by an end label. Stem 5 begins the row in
   	// createBeaconPanel.
   	JPanel stemSeqPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
   	stemSeqPanel.add(itsStem6SeqTxtFld);
   	stemSeqPanel.add(new JLabel(MenuBundle.getValue("3END_LABEL")));
   	stemSeqPanel.add(new JLabel("  "));
   	stemSeqPanel.add(new JLabel(MenuBundle.getValue("5END_LBL")));
   	stemSeqPanel.add(itsStem7SeqTxtFld);
   	stemSeqPanel.add(new JLabel(MenuBundle.getValue("3END_LABEL")));
   	secTxtFldPanel.add(stemSeqPanel);
   	return secTxtFldPanel;
   }

	private JPanel createBeaconTargetTmPanel() {
		JPanel beaconTargetTmPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
   	   beaconTargetTmPanel.add(new JLabel("   "));   	
   	   beaconTargetTmPanel.add(itsBeaconTargetTmTxtFld);   	   
   	   JLabel celsiLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL")+System.getProperty("space")+System.getProperty("space")+System.getProperty("space")+MenuBundle.getValue("PLUS_MINUS"));
   	   beaconTargetTmPanel.add(celsiLbl);
      return beaconTargetTmPanel;
	}
   /**
    * Shows the stem 5 field between end labels. The last label leads into the stem 6 field that
    * starts the neighbouring row in createSecTextFldPanel.
    */
   private JPanel createBeaconPanel() {
   	   JPanel beaconPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
   	   JLabel prLenLabel = new JLabel(MenuBundle.getValue("5END_LBL")); 
   	   JLabel prLenLabel2 = new JLabel(MenuBundle.getValue("5END_LBL"));
   	   JLabel prLenLabel3 = new JLabel(MenuBundle.getValue("5END_LBL"));
   	   beaconPanel.add(new JLabel(MenuBundle.getValue("5END_LBL")));
   	   beaconPanel.add(itsStem5SeqTxtFld);
   	   beaconPanel.add(new JLabel(MenuBundle.getValue("3END_LABEL")));
   	   beaconPanel.add(new JLabel("   "));
   	   beaconPanel.add(new JLabel(MenuBundle.getValue("5END_LBL")));
   	 return beaconPanel;
   }
   /**
    * The BoxLayout replaces the FlowLayout given to the constructor. Wrapping the panel in a
    * left-aligned FlowLayout panel keeps the email field at its preferred width.
    */
   private JPanel emailAddPanel() {
   	final JPanel emailIdMainPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
   	emailIdMainPanel.setLayout(new BoxLayout(emailIdMainPanel, BoxLayout.X_AXIS));
   	emailIdMainPanel.add(new JLabel("    ")); //for alignment
   	emailIdMainPanel.add(itsEmailTxtFld);
   	final JPanel eastPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
   	eastPanel.add(emailIdMainPanel);
   	return eastPanel;
   }
   /**
    * Builds the bottom button row: Default on the left, glue, then Search, Cancel and Help with
    * 5-pixel gaps.
    */
   private JPanel createOKCancelPanel() {
   	   JPanel btnPanel = new JPanel();
   	
   	   // Fixes Default's preferred size to its current computed size. That size then caps the
   	   // widths of Search, Cancel and Default so BoxLayout does not stretch them.
   	   itsDefaultBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
		itsOkBtn.setMaximumSize(itsDefaultBtn.getPreferredSize());
       	itsCancelBtn.setMaximumSize(itsDefaultBtn.getPreferredSize());
   		itsDefaultBtn.setMaximumSize(itsDefaultBtn.getPreferredSize());
		
		// Pressing Enter anywhere in the dialog fires Search.
		getRootPane().setDefaultButton(itsOkBtn);
   	   btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.X_AXIS));
       btnPanel.add(itsDefaultBtn);
       btnPanel.add(Box.createHorizontalGlue());
       btnPanel.add(itsOkBtn);
       btnPanel.add(Box.createRigidArea(new Dimension(5, 0)));
       btnPanel.add(itsCancelBtn);
       btnPanel.add(Box.createRigidArea(new Dimension(5, 0)));
       btnPanel.add(itsHelpBtn);
       btnPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		//code to specify additional characters / keys to be ignored by TKFocus manager
		final char[] ignoreChars = {'H', 'D'};
		final int[] ignoreKeys = {KeyEvent.VK_ESCAPE};
		itsTKFldFocusManager.setIgnoreChars(ignoreChars);
		itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeys);
		final TKFldMouseListener TKFldMouseAdapter = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(TKFldMouseAdapter);
		itsDefaultBtn.addMouseListener(TKFldMouseAdapter);
       return btnPanel;
   }
/**
 * Resets the main fields to their range defaults and the stems to fixed sequences of 5, 6 and 7
 * characters. The email and the four advanced fields keep their values; AdvanceDlg resets the
 * advanced ones itself.
 */
protected void defaultValues() {
      try {
         itsMaxProbeLenTF.setValue(itsMaxProbeLenTF.getDefaultValue());
         itsMinProbeLenTF.setValue(itsMinProbeLenTF.getDefaultValue());
         itsTargetTmTxtFld.setValue(itsTargetTmTxtFld.getDefaultValue());
         itsTmToleranceTxtFld.setValue(itsTmToleranceTxtFld.getDefaultValue());
         itsBeaconTargetTmTxtFld.setValue(itsBeaconTargetTmTxtFld.getDefaultValue());
         itsBeaconTmToleranceTxtFld.setValue(itsBeaconTmToleranceTxtFld.getDefaultValue());
         
         itsStem5SeqTxtFld.setValue("CGCGA");
         itsStem6SeqTxtFld.setValue("CGCGAT");
         itsStem7SeqTxtFld.setValue("CGCGATC");
         itsAltBeaconTxtFld.setValue(itsAltBeaconTxtFld.getDefaultValue());
        // Select sense output by default if enabled
         if(itsOutputSensePRBtn.isEnabled())
         	itsOutputSensePRBtn.setSelected(true);
      } catch(TKOutOfRangeException tkOutOfRangeExcep) {
         tkOutOfRangeExcep.printStackTrace();
      }
   }
   /**
    * Checks only the component that has focus, not every field. Example: a focused stem field with
    * a minimum of 5 holding "CGC" returns false and moves focus to Search. Otherwise the result is
    * that field's validateText.
    */
   private boolean checkBounds() {
		//check correctness of attributes
		Component selectedField = getFocusOwner();
		boolean checkType = true;
		if(selectedField instanceof PJTextField){
			if(selectedField instanceof StringField){
				int minCount = ((StringField)selectedField).getMinimumCharacters();
				if(( (StringField) selectedField).getText().length() < minCount) {
					itsOkBtn.requestFocus();
					return false;
				}
			}
			checkType = ((PJTextField)selectedField).validateText();
			
			try {
				if(!checkType){            
					// When validation fails, the numeric value is read again so that any
					// TKOutOfRangeException it raises is printed. The method still returns false.
					if(selectedField instanceof IntegerField){
						((IntegerField) selectedField).getValue();
					}
					if(selectedField instanceof FloatField){
						((FloatField) selectedField).getValue();
					} 
				}
			}
			catch (TKOutOfRangeException ex) { 	
				ex.printStackTrace();	
			}
		}
		return checkType;
	}
   /**
    * Copies the fields into itsBeaconParam in order and returns false when checkBounds fails or
    * the email is blank.
    */
   private boolean setValue() {
		try {
			boolean flag = checkBounds();
			if(!flag)
			  return flag;

			itsBeaconParam.setMaxLength(itsMaxProbeLenTF.getValue());
			itsBeaconParam.setMinLength(itsMinProbeLenTF.getValue());
			itsBeaconParam.setIdealProbeTm(itsTargetTmTxtFld.getValue());
			itsBeaconParam.setProbeTmTolerance(itsTmToleranceTxtFld.getValue());
			
			itsBeaconParam.setIdealBeaconTm(itsBeaconTargetTmTxtFld.getValue());
			itsBeaconParam.setBeaconTmTolerance(itsBeaconTmToleranceTxtFld.getValue());
			itsBeaconParam.setHairpinInternalDG(itsAlternateHPTxtFld.getValue());
			itsBeaconParam.setSelfDimerInternalDG(itsSelfDimerTxtFld.getValue());
			itsBeaconParam.setMaxRunLen(itsRunsRepeatsTxtFld.getValue());
			itsBeaconParam.setCrossDimerDGlimit(itsCrossDimerTxtFld.getValue());
			// The numeric settings above have already been written into itsBeaconParam when a
			// blank email makes this return false. Focus then moves to the email field.
			if(itsEmailTxtFld.getText().trim().length()==0) {
				JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("MAIL_ADD"), MSGBundle.getValue("INVALID_MAILADD"), JOptionPane.ERROR_MESSAGE);
				itsEmailTxtFld.grabFocus();
				return false;
			}
			itsBeaconParam.setEMailAdd(itsEmailTxtFld.getText());   
			itsBeaconParam.setStemSeq5(itsStem5SeqTxtFld.getText());
			itsBeaconParam.setStemSeq6(itsStem6SeqTxtFld.getText());
			itsBeaconParam.setStemSeq7(itsStem7SeqTxtFld.getText());   
			itsBeaconParam.setAlternateOligoCount(itsAltBeaconTxtFld.getValue());
			itsBeaconParam.setOutputSenseBeacon(itsOutputSensePRBtn.isSelected());
			// Every Search clears the best-probe flag and sets the non-overlap probe count to
			// zero, whatever was loaded.
			itsBeaconParam.setBestProbeSearch(false);
			itsBeaconParam.setNumNonOverlapProbes(0);
		} catch(TKOutOfRangeException tkOutOfRangeExcep) {
			tkOutOfRangeExcep.printStackTrace();
		}
      return true;
	}
   @Override
protected void actions(ActionEvent e) {

		if(e.getActionCommand().equals(MenuBundle.getValue("ADVANCE_BTN"))) {
			final boolean flag = checkBounds();
			if(flag)           
           itsAdvanceDlg.showDlg();
      }
		if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"))) {
			final boolean flag = setValue();
			if(flag) {
				// Example: minimum 18 and maximum 45 give a difference of 27, which is 25 or more,
				// so a message naming 25 is shown and the dialog stays open. abs() makes swapped
				// bounds count the same way.
				final int probeDiff = Math.abs(itsBeaconParam.getMaxLength() - itsBeaconParam.getMinLength());
				if (probeDiff >= LENGTH_RANGE) {
					JOptionPane.showMessageDialog(getParent(), new StringBuffer().append(MSGBundle.getValue("OUT_OF_RANGE_DIFF_PROBE")).append(" ").append(LENGTH_RANGE).append(".").toString(), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				else if(itsEmailTxtFld.validateText()) {				
					setVisible(false);
					writeBeaconParam();
					itsOption = 0;
				}			
			}
		}
		if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
			defaultValues();
			// Records the Default choice without closing the dialog.
			itsOption = DEFAULT_OPTION;
		}
		if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
        	try {
            	// Help opens only when the focused field passes checkBounds.
            	if(checkBounds()) {
            		itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
            		itsHelpDialog.showHelp();
            	}
         	}
         	catch(Exception ex) {
         	ex.printStackTrace();
         	}
      }
	}
   /**
    * Writes to user.dir, then the data folder, then the BEACON_PARAM file, which is the path
    * readBeaconParam reads. The email is then saved on its own so it can refill a later parameter
    * file that has none.
    */
   private void writeBeaconParam() {
 	   try {
          ObjectOutputStream outputStream = new ObjectOutputStream(new FileOutputStream(new StringBuffer().append(System.getProperty("user.dir")).append(System.getProperty("file.separator")).append(FileBundle.getValue("DATA_FILES_FOLDER")).append(System.getProperty("file.separator")).append(FileBundle.getValue("BEACON_PARAM")).toString()));
          outputStream.writeObject(itsBeaconParam);
          outputStream.close();
          writeEmail(itsBeaconParam.getEMailAdd());
       } catch(IOException ioExep) {
          ioExep.printStackTrace();
       }
   }

   /**
    * Any failure while opening, reading or casting the saved object is swallowed and leads to a
    * fresh BeaconParameters. A null or all-blank email is then taken from the misc file.
    */
   private BeaconParameters readBeaconParam() {
       BeaconParameters beaconParam = null;
       try {
          ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(new StringBuffer().append(System.getProperty("user.dir")).append(System.getProperty("file.separator")).append(FileBundle.getValue("DATA_FILES_FOLDER")).append(System.getProperty("file.separator")).append(FileBundle.getValue("BEACON_PARAM")).toString()));
          beaconParam = (BeaconParameters)inputStream.readObject();
          inputStream.close();
       } catch(Exception exec) {
       }

       if(beaconParam == null)
          beaconParam = new BeaconParameters();
       if(beaconParam.getEMailAdd() == null || beaconParam.getEMailAdd().trim().equals(""))
          beaconParam.setEMailAdd(readEMail());
       return beaconParam;
    }
   /**
    * Reads a HashMap from the misc file in the same data folder and takes its "EMAIL" entry. A
    * missing file, a read error or a missing key all give an empty string.
    */
   private String readEMail() {
		String emailID = null;
       try {
          ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(new StringBuffer().append(System.getProperty("user.dir")).append(System.getProperty("file.separator")).append(FileBundle.getValue("DATA_FILES_FOLDER")).append(System.getProperty("file.separator")).append(FileBundle.getValue("MISC_FILE")).toString()));
          final HashMap<String, Object> dataMap = (HashMap<String, Object>)inputStream.readObject();
          emailID = (String)dataMap.get("EMAIL");
          inputStream.close();
       }
       catch(Exception exec) {
       }

       if(emailID == null)
          emailID = "";
       return emailID;
	}

   /**
    * Writes a new map holding only the EMAIL entry. This replaces the whole misc file, so any
    * other entries in it are not kept.
    */
   private void writeEmail(String emailID) {
		try {
       	final HashMap<String, Object> dataMap = new HashMap<String, Object>();
			final ObjectOutputStream outputStream = new ObjectOutputStream(new FileOutputStream(new StringBuffer().append(System.getProperty("user.dir")).append(System.getProperty("file.separator")).append(FileBundle.getValue("DATA_FILES_FOLDER")).append(System.getProperty("file.separator")).append(FileBundle.getValue("MISC_FILE")).toString()));
			dataMap.put("EMAIL", emailID);
			outputStream.writeObject(dataMap);
			outputStream.close();
		}
		catch(Exception exc){
			exc.printStackTrace();
		}
	}
   
   @Override
protected Component getIntiatorComponent() {
		return itsMinProbeLenTF;
	}
   //--------------------------------------------------------------------------------
   // Inner class AdvanceDlg
   //
   //--------------------------------------------------------------------------------
   static class AdvanceDlg extends AbstractAdvDlg {
		private float[] previousParamFloat;
		private int previousParamInt;
		final BeaconSearchDlg beaconDlg ;
		/**
		 * Called from initializeComponents with the outer dialog as both arguments. It reuses the
		 * outer parent frame.
		 */
		public AdvanceDlg(BeaconSearchDlg beaconDlg, AbstractDlg parent) {
         super(parent, MSGBundle.getValue("ADV_SEARCH_TITLE"));
         this.beaconDlg = beaconDlg;
         previousParamFloat = new float[3];
         itsParentFrame = parent.getParentFrame();

         // Runs before btnPanel, which adds the inherited OK, Cancel and Help buttons and the
         // listener that this call prepares.
         super.initializeComponents();
         // Modal, so the outer dialog cannot be used while the advanced settings are open.
         this.setModal(true);
         this.setResizable(false);
         getContentPane().add(createPanel(), BorderLayout.NORTH);
         getContentPane().add(btnPanel(), BorderLayout.SOUTH);
    	 //Add Listener to components
         addWindowListener(new WindowAdapter() {
         	@Override
      	public void windowClosing(WindowEvent e) {
            	closeDialog();
            }
         	@Override
      	public void windowOpened(WindowEvent e) {
      		beaconDlg.itsAlternateHPTxtFld.requestFocus();
      	}
         });
         pack();// Adjust according to the height and width
         Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize(); // Get the computer screen resolution
         Dimension SLDialogSize = getSize();
         // Centres the dialog on the screen. Example: a 1920x1080 screen and a 400x200 dialog give
         // the position (760, 440).
         setLocation(screenSize.width / 2 - SLDialogSize.width / 2, screenSize.height / 2 - SLDialogSize.height / 2);
		}

		@Override
		public int showDlg() {
			// Before each showing, the fields are reloaded from itsBeaconParam, the root pane
			// default is set to OK, focus goes to the first field and the dialog is centred again.
			setDlgProperties();
			return super.showDlg();
		}
		private void setDlgProperties() {
			fetchValues();
			getRootPane().setDefaultButton(itsOkBtn);
			// Required so that first text field gets focus when this dialog
			// is shown.
			beaconDlg.itsAlternateHPTxtFld.requestFocus();                  
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			// Compute the center values to position the Dialog at center of the screen
			Dimension SLDialogSize = getSize();
			setLocation(screenSize.width / 2 - SLDialogSize.width / 2, screenSize.height / 2 - SLDialogSize.height / 2);
		}
		/**
		 * Cancel the dialog
		 */
		@Override
		public void closeDialog() {
			// Reloads the four fields from itsBeaconParam before closing. Without this, a
			// cancelled edit would stay in the shared fields and be read by the outer setValue on
			// Search.
			fetchValues();
			super.closeDialog();
		}
		@Override
		public void setLayout() {
		}
		private JPanel createPanel() {
			final JPanel centerPanel = new JPanel();
			centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.X_AXIS));
			centerPanel.add(createLabelsPanel());
			centerPanel.add(createTextFldPanel());
			centerPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ADV_BCN_BORDER_TITLE")));
			return centerPanel;
		}

		private JPanel createLabelsPanel() {
			final int COLUMN_4 = 4;
			// COLUMN_4/COLUMN_4 is 1, so the labels form a single column of four rows that match
			// the four field rows from createTextFldPanel.
			JPanel labelPnl = new JPanel(new GridLayout(0, COLUMN_4/COLUMN_4));
			
			//Alternative Hairpin Panel		
			JLabel alternateHairpinLabel  = new JLabel(MenuBundle.getValue("HAIRPIN_DG_LBL"));	
			alternateHairpinLabel.setDisplayedMnemonic('G');
			alternateHairpinLabel.setLabelFor(beaconDlg.itsAlternateHPTxtFld);
			labelPnl.add(alternateHairpinLabel);
			
			//Self Dimer Panel	
			JLabel selfDimerLabel = new JLabel(MenuBundle.getValue("SELF_DIMER_LBL1"));
			selfDimerLabel.setDisplayedMnemonic('S');
			selfDimerLabel.setLabelFor(beaconDlg.itsSelfDimerTxtFld);
			labelPnl.add(selfDimerLabel);
		
			//Runs and Repeats Panel		
			JLabel RepeatLabel = new JLabel(MenuBundle.getValue("RUNSANDREPEAT_LBL"));
			RepeatLabel.setDisplayedMnemonic('R');
			RepeatLabel.setLabelFor(beaconDlg.itsRunsRepeatsTxtFld);
			labelPnl.add(RepeatLabel);
		
			//Cross Dimer Panel		
			JLabel TargetSequenceLabel = new JLabel(MenuBundle.getValue("CROSS_DIMER_LBL"));
			TargetSequenceLabel.setDisplayedMnemonic('C');
			TargetSequenceLabel.setLabelFor(beaconDlg.itsCrossDimerTxtFld);
			labelPnl.add(TargetSequenceLabel);
	       return labelPnl;
		}

		private JPanel createTextFldPanel() {
			final int COLUMN_1 = 1;
			JPanel centerRightPnl = new JPanel(new GridLayout(0,COLUMN_1));
			
			//Alternative hairpin Panel
			centerRightPnl.add(createAlternateHairpinPanel());
	
			//Self Dimer Panel
			centerRightPnl.add(createSelfDimerPanel());
	
			//Runs and Repeats Panel
			centerRightPnl.add(createRunsRepeatsPanel());
	
			//Cross Dimer Panel
			centerRightPnl.add(createCrossDimerPanel());
			
			return centerRightPnl;
		}		
		private JPanel createAlternateHairpinPanel() {
			final JPanel alternateHairpinPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			JLabel kcalLabel = new JLabel(MenuBundle.getValue("KCAL_LBL"));
			alternateHairpinPanel.add(new JLabel("   "));
			alternateHairpinPanel.add(beaconDlg.itsAlternateHPTxtFld);
			alternateHairpinPanel.add(kcalLabel);
	       return alternateHairpinPanel;
		}
		private JPanel createSelfDimerPanel() {
			final JPanel selfDimerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	   		JLabel kcalLabel1 = new JLabel(MenuBundle.getValue("KCAL_LBL"));
	   		selfDimerPanel.add(new JLabel("   "));
	   		selfDimerPanel.add(beaconDlg.itsSelfDimerTxtFld);
			selfDimerPanel.add(kcalLabel1);
	       return selfDimerPanel;
		}
		private JPanel createRunsRepeatsPanel() {
			final JPanel runsRepeatsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			JLabel bpLabel = new JLabel(MenuBundle.getValue("BP_LBL"));
			runsRepeatsPanel.add(new JLabel("   "));
			runsRepeatsPanel.add(beaconDlg.itsRunsRepeatsTxtFld);
			runsRepeatsPanel.add(bpLabel);
	       return runsRepeatsPanel;
		}
		private JPanel createCrossDimerPanel() {
			final JPanel crossDimerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	   		JLabel kcalLabel1 = new JLabel(MenuBundle.getValue("KCAL_LBL"));
	   		crossDimerPanel.add(new JLabel("   "));
	   		crossDimerPanel.add(beaconDlg.itsCrossDimerTxtFld);
			crossDimerPanel.add(kcalLabel1);
	       return crossDimerPanel;
		}
		/**
		 * Resets only the four field values to their range defaults. itsBeaconParam changes only
		 * when OK runs setValues.
		 */
		private void defaultValues() {		
			try{
				beaconDlg.itsAlternateHPTxtFld.setValue(beaconDlg.itsAlternateHPTxtFld.getDefaultValue());
				beaconDlg.itsSelfDimerTxtFld.setValue(beaconDlg.itsSelfDimerTxtFld.getDefaultValue());
				beaconDlg.itsRunsRepeatsTxtFld.setValue(beaconDlg.itsRunsRepeatsTxtFld.getDefaultValue());
				beaconDlg.itsCrossDimerTxtFld.setValue(beaconDlg.itsCrossDimerTxtFld.getDefaultValue());
			} catch(TKOutOfRangeException emt){
				emt.printStackTrace();
			}	
		}
		/**
		 * Runs checkBounds on the focused field first. If every getValue succeeds, the four
		 * settings are written into the shared parameters and true is returned. Any out-of-range
		 * value returns false and keeps the dialog open.
		 */
		public boolean setValues() {
			boolean flag = checkBounds(); 
			if(!flag)
			   return flag;
			try {
				beaconDlg.itsBeaconParam.setHairpinInternalDG(beaconDlg.itsAlternateHPTxtFld.getValue());
				beaconDlg.itsBeaconParam.setSelfDimerInternalDG(beaconDlg.itsSelfDimerTxtFld.getValue());
				beaconDlg.itsBeaconParam.setMaxRunLen(beaconDlg.itsRunsRepeatsTxtFld.getValue());
				beaconDlg.itsBeaconParam.setCrossDimerDGlimit(beaconDlg.itsCrossDimerTxtFld.getValue());				
				return true;
			}
			catch(TKOutOfRangeException ex) {
				ex.printStackTrace();
				return false;
			}
		}
		/**
		 * The grid is declared as one row by six columns, but GridLayout ignores the column count
		 * when the row count is nonzero. The five components (Default, a blank spacer, OK, Cancel,
		 * Help) therefore get five equal cells with 5-pixel gaps.
		 */
		private JPanel btnPanel() { 	
			final JButton defaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
			defaultButton.setMnemonic('D');
	      	defaultButton.addActionListener(itsBtnListener);

			final ActionListener closeListener = new ActionListener() {
				@Override
		  	public void actionPerformed(ActionEvent e) {
		      	closeDialog();
		      }
		  	};
			JPanel bottomPnl = new JPanel();
			bottomPnl.setLayout(new GridLayout(1, 6, 5, 0));
			bottomPnl.add(defaultButton);
			bottomPnl.add(new JLabel());
			bottomPnl.add(itsOkBtn);
			bottomPnl.add(itsCancelBtn);

			bottomPnl.add(itsHelpBtn);
			final TKFldMouseListener TKFldMouseAdapter = new TKFldMouseListener();
			defaultButton.setDefaultCapable(false);
			defaultButton.addMouseListener(TKFldMouseAdapter);
			itsHelpBtn.addMouseListener(TKFldMouseAdapter);
			//code to specify / invalid chars to TKFocus manager
			final char[] ignoreChars = {'D','H'};
			final int[] ignoreKeys = {KeyEvent.VK_ESCAPE};
			itsTKFldFocusManager.setIgnoreChars(ignoreChars);
			itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeys);
			bottomPnl.setBorder(BorderFactory.createEmptyBorder(5, 3, 5, 3));
			return bottomPnl;
		}
		/**
		 * Works like the outer checkBounds on the focused component, but without the
		 * minimum-length check for StringFields.
		 */
		private boolean checkBounds() {
			//check correctness of attributes
			Component selectedField = getFocusOwner();
			boolean checkType = true;
			if (selectedField instanceof PJTextField) {
				checkType = ((PJTextField)selectedField).validateText();
				try {
					if(!checkType){            
						if(selectedField instanceof IntegerField){
							((IntegerField) selectedField).getValue();
						}
						if(selectedField instanceof FloatField){
							((FloatField) selectedField).getValue();
						} 
					}
				}
				catch (TKOutOfRangeException ex) { 	
					ex.printStackTrace();	
				}
			}
			return checkType;
		}
		/**
		 * Copies the four stored values into the fields. If any setValue throws, the fields after
		 * it keep their previous text and only a stack trace is printed.
		 */
		private void fetchValues() {
			try {
				BeaconParameters beaconParam = (BeaconParameters)beaconDlg.itsBeaconParam;
				beaconDlg.itsAlternateHPTxtFld.setValue(beaconParam.getHairpinInternalDG());	
				beaconDlg.itsSelfDimerTxtFld.setValue(beaconParam.getSelfDimerInternalDG());
				beaconDlg.itsCrossDimerTxtFld.setValue(beaconDlg.itsBeaconParam.getCrossDimerDGlimit());
				beaconDlg.itsRunsRepeatsTxtFld.setValue(beaconParam.getMaxRunLen());
			} catch(Exception exec) {
				exec.printStackTrace();      
			}
		}
		@Override
		public void actions(ActionEvent e) {
			if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
				//Fetch Values from the text fields of Parameters
				boolean flag = setValues();
				if(!flag)
					return;
				itsOption = 0;
				dispose();
			}
			if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
				defaultValues();
				// Default refills the fields without closing and records the shared DEFAULT_OPTION
				// value.
				itsOption = BeaconSearchDlg.DEFAULT_OPTION;
			}
			if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
        		try {
            		// Opens the same help file as the outer dialog, positioned at the advanced
            		// index passed to the outer constructor.
            		itsHelpDialog = new HelpDialog(itsParentFrame, beaconDlg.itsHelpFileName, beaconDlg.itsHelpFileAdvIndex);
            		itsHelpDialog.showHelp();
        		} catch(Exception ex) {
           		ex.printStackTrace();
         		}
      		}
	 	}
		@Override
		protected Component getIntiatorComponent() {
			return beaconDlg.itsAlternateHPTxtFld;
		}
    }// end of AdvanceDlg
}
