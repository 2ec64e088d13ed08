/*
 * Lets the user create or edit a named set of TaqMan or LNA TaqMan search parameters, for plain or
 * multiplexed searches. Each constructor turns the search type and multiplex flag into a factory
 * mode, takes that mode's search parameters from the shared TaqManParamsFactory, builds fields
 * seeded from them and lays them out in a primer tab and a probe tab. On Add or Update, setValues
 * copies the fields into the parameter objects, actions runs the length and LNA checks, and the
 * factory is stored under the set name. The add dialog stores it in a serialized map file; the
 * edit dialog stores it in the map its caller passed in. The nested AdvanceDlg edits more limits
 * on the same parameter objects through its owner reference.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.bd.BDFileBundle;
import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.oligo.data.LNADesignParameters;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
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
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.toolkit300.utility.BadRangeException;
import javax.swing.JFrame;

public class TaqManAddEditUserDefinedParamDlg extends PAbstractDlg {

    /**
     * The two probe-type buttons share one ButtonGroup, so at most one is selected. The LNA button
     * decides whether the LNA fields start enabled and whether actions runs the LNA pattern check;
     * AdvanceDlg reads both buttons to pick help files.
     */
    JRadioButton itsTaqManProbeRBtn;
    JRadioButton itsLNAProbeRBtn;

    /**
     * The sense and antisense buttons are built and seeded in initializeComponents but are
     * disabled there while itsSnpStatus is 0.
     */
    private JRadioButton itsOutputSensePRBtn;
    private JRadioButton itsOutputAntisensePRBtn;
    private JRadioButton itsPrimerSortRBtn;
    private JRadioButton itsProbeSortRBtn;
    private ButtonGroup itsProbeOptionRBtnGrp;
    /**
     * Stored in itsOption when the Default button is pressed; a successful Add or Update stores 0
     * instead, so the caller can tell the two outcomes apart.
     */
    public final static int DEFAULT_OPTION = 2;

    /**
     * Column width of every numeric field; it is also passed as the last FloatField constructor
     * argument.
     */
    private final int MAX_DIGITES = 6;
    /**
     * Used only in the length-range messages; the checks in actions compare against the literal
     * 15, the same number.
     */
    private final int LENGTH_RANGE = 15;

    /**
     * Holds search parameters per mode. The constructors set its current mode, the dialog reads
     * that mode's parameters from it, and the save methods push them back before storing the
     * factory object itself under the set name.
     */
    TaqManParamsFactory itsTaqManParamsFactory;
    private LNADesignParameters itsLNADesignParameters;

    /**
     * The constructors fill these from the current mode's search parameters; setValues and
     * AdvanceDlg write into them, and AdvanceDlg's constructor reassigns the first two from the
     * search parameters it is given.
     */
    TaqManParameters itsTaqManParameters;
    TaqManPrimerParams itsTaqManPrimerParameters;
    TaqManSearchParameters itsTaqManSearchParameters;
    TaqManMultiplexParameters itsTaqManMuxParameters;
    private JButton itsAddBtn;
    private JButton itsAdvanceBtn;
    private JButton itsDefaultBtn;

    /**
     * Every numeric field is built in initializeComponents from its parameter's current value, LR
     * and UR getters and default, then set to validate when it loses focus.
     */
    private IntegerField itsMinProbeLenTxtFld;
    private IntegerField itsMaxProbeLenTxtFld;

    IntegerField itsMinPrimerLenTxtFld;
    private IntegerField itsMaxPrimerLenTxtFld;

    private IntegerField itsMinProductTxtFld;
    private IntegerField itsMaxProductTxtFld;
    private IntegerField itsProbeNoTxtFld;
    private IntegerField itsLNABasesNumTxtFld;
    private IntegerField itsLNAFreqTxtFld;
    private IntegerField itsLNAPhaseTxtFld;
    private FloatField itsPrimerTargetTmTxtFld;
    private FloatField itsPrimerTmToleranceTxtFld;
    private FloatField itsTaqManTargetTmTxtFld;
    private FloatField itsTaqManTmToleranceTxtFld;
    /**
     * Labels kept as fields so they can be built in initializeComponents or getLNAParamPanel and
     * reused in the layout or toggled by setLNAPanelEnable.
     */
    JLabel itsPrimerLenRangeLbl;
    JLabel itsAmpliconLabel;
    JLabel itsLNABaseNumLbl;
    JLabel itsLNAFreqLbl;
    JLabel itsLNAPhaseLbl;
    JLabel itsLNABaseLbl;
    JLabel itsLNABaseLbl2;
    JCheckBox itsGCChkBox;

    /**
     * A new instance is created on each press of Advance; setParameterFields reaches into its
     * fields directly.
     */
    private AdvanceDlg itsAdvanceDlg;

    /**
     * Help file names; the AdvanceDlg help handler overwrites both, based on the multiplex flag
     * and the selected probe type.
     */
    String itsHelpFileName = "";
    String itsAdvHelpFileIndex = "";

    /**
     * Last selected tab index, written by ParameterTabChanged; it stays -1 until the tab selection
     * changes.
     */
    private int itsTabNum = -1;
    /**
     * Created in parameterPanel; actions selects the tab that holds a rejected value before
     * showing its message.
     */
    JTabbedPane itsTabbedPane;

    private TopFrame itsTopFrame;

    /**
     * Search type code: 12 preselects the LNA probe button and 11 the plain TaqMan one. Together
     * with itsMuxStatus it picks the factory mode in the constructors.
     */
    private int itsTaqManSearchType = 11;
    private JTextField itsSetNameTxtField;
    private String itsUserDefinedParamSetName = "";
    /**
     * Multiplex flag; it picks the mux or plain factory mode, the save file, the help entries and
     * whether the output options and the AdvanceDlg multiplex Tm field exist.
     */
    boolean itsMuxStatus = false;
    /**
     * Nothing in this class changes it from 0, so setSenseStatus leaves the sense and antisense
     * buttons disabled.
     */
    private int itsSnpStatus = 0;
    /**
     * Chooses the button label, the read-only name field and, in actions, whether saving goes to
     * the file or to the given map.
     */
    private boolean itsIsEditDialog = false;
    /**
     * In the edit dialog this is the caller's map, which updateUserDefParamSetMap changes in
     * place; the add dialog keeps this empty map and saves to a file instead.
     */
    private Map itsUserDefParamSetMap = new HashMap();

    /**
     * These must match the order of the addTab calls in parameterPanel, primer tab first and probe
     * tab second, so actions lands on the tab that holds the rejected field.
     */
    private static final int PRIMER_PARAM_TAB_INDEX = 0;
    private static final int TAQ_MAN_PROBE_PARAM_TAB_INDEX = 1;
    /**
     * Minimum probe length from checkLNAParameterValidation: the entered minimum or the length the
     * LNA pattern needs, whichever is larger. actions copies it into the probe parameters.
     */
    private int itsMinLengthValueForLNA = 0;

    /**
     * Builds the add dialog with an empty set name. The steps below run in a fixed order: mode
     * selection, parameter lookup, component creation, layout, LNA enable state, pack, and then
     * the listeners.
     */
    public TaqManAddEditUserDefinedParamDlg(TopFrame pTopFrame, String pHelpFileName, String pAdvHelpFileIndex, int pTaqManSearchType,
	    TaqManParamsFactory pTaqManParamsFactory, boolean pIsMultiplex) {
	super(pTopFrame);
	itsTopFrame = pTopFrame;
	itsMuxStatus = pIsMultiplex;
	itsIsEditDialog = false;
	itsUserDefinedParamSetName = "";

	setTitle(MenuBundle.getValue("TAQMAN_ADD_USER_DEFINED_PARAMETERS_DIALOG_TITLE"));

	itsHelpFileName = pHelpFileName;
	itsAdvHelpFileIndex = pAdvHelpFileIndex;
	itsTaqManSearchType = pTaqManSearchType;
	itsTaqManParamsFactory = pTaqManParamsFactory;

	// map the search type and multiplex status to the factory's mode type
	int modeType = 0;
	// Type 12 gives mode 1, or 3 when multiplexed; type 11 gives 0, or 2 when multiplexed; any
	// other type keeps 0. For example, type 12 with multiplexing sets the factory's mux mode type
	// to 3 and reads mode 3's search parameters.
	if (itsTaqManSearchType == 12) {
	    if (itsMuxStatus) {
		modeType = 3;
	    } else {
		modeType = 1;
	    }
	} else if (itsTaqManSearchType == 11) {
	    if (itsMuxStatus) {
		modeType = 2;
	    } else {
		modeType = 0;
	    }
	}
	// The mux and plain current modes are set separately; defaultValues and both save methods
	// later read back whichever one was set here.
	if (itsMuxStatus) {
	    itsTaqManParamsFactory.setMuxCurrentModeType(modeType);
	} else {
	    itsTaqManParamsFactory.setCurrentModeType(modeType);
	}
	// The fields are seeded from these objects, and setValues writes back into them.
	itsTaqManSearchParameters = itsTaqManParamsFactory.getProbeParametere(modeType);
	itsTaqManParameters = itsTaqManSearchParameters.getTaqManParameters();
	itsTaqManPrimerParameters = itsTaqManSearchParameters.getTaqManPrimerParameters();
	itsTaqManMuxParameters = itsTaqManSearchParameters.getTaqManMuxParameter();

	// initializeComponents creates the fields and buttons; setLayout builds the panels that add
	// them and, through getLNAParamPanel, creates the LNA labels. Only after that can
	// setLNAPanelEnable touch those labels.
	initializeComponents();
	setLayout();
	// LNA fields start disabled and are enabled only when initializeComponents preselected the LNA
	// probe type.
	setLNAPanelEnable(false);
	if (itsLNAProbeRBtn.isEnabled() && itsLNAProbeRBtn.isSelected()) {
	    setLNAPanelEnable(true);
	}
	pack();
	// The listeners are attached after initializeComponents has set the probe buttons, so that
	// initial selection reaches no listener.
	addWindowListener(new TaqManAddEditWindowListener(this));
	itsTaqManProbeRBtn.addItemListener(new UserDefParamProbeTypeListener(this));
	itsLNAProbeRBtn.addItemListener(new UserDefParamProbeTypeListener(this));

    }

    /**
     * Builds the edit dialog for the set named pSelParamName and keeps a reference to
     * pUserDefParamSetMap, which Update changes instead of writing a file. The mode mapping and
     * setup order match the add constructor. The differences are the title, the window listener
     * class, the Update label chosen in initializeComponents and the read-only name field.
     */
    public TaqManAddEditUserDefinedParamDlg(TopFrame pTopFrame, String pHelpFileName, String pAdvHelpFileIndex, int pTaqManSearchType,
	    TaqManParamsFactory pTaqManParamsFactory, boolean pIsEditDlg, String pSelParamName, Map pUserDefParamSetMap, boolean pIsMuxStatus) {
	super(pTopFrame);
	itsTopFrame = pTopFrame;
	itsMuxStatus = pIsMuxStatus;
	itsIsEditDialog = pIsEditDlg;
	itsUserDefinedParamSetName = pSelParamName;
	itsUserDefParamSetMap = pUserDefParamSetMap;

	setTitle(MenuBundle.getValue("TAQMAN_EDIT_USER_DEFINED_PARAMETERS_DIALOG_TITLE"));

	itsHelpFileName = pHelpFileName;
	itsAdvHelpFileIndex = pAdvHelpFileIndex;
	itsTaqManSearchType = pTaqManSearchType;
	itsTaqManParamsFactory = pTaqManParamsFactory;

	// map the search type and multiplex status to the factory's mode type
	int modeType = 0;
	if (itsTaqManSearchType == 12) {
	    if (itsMuxStatus) {
		modeType = 3;
	    } else {
		modeType = 1;
	    }
	} else if (itsTaqManSearchType == 11) {
	    if (itsMuxStatus) {
		modeType = 2;
	    } else {
		modeType = 0;
	    }
	}
	if (itsMuxStatus) {
	    itsTaqManParamsFactory.setMuxCurrentModeType(modeType);
	} else {
	    itsTaqManParamsFactory.setCurrentModeType(modeType);
	}

	itsTaqManSearchParameters = itsTaqManParamsFactory.getProbeParametere(modeType);
	itsTaqManParameters = itsTaqManSearchParameters.getTaqManParameters();
	itsTaqManPrimerParameters = itsTaqManSearchParameters.getTaqManPrimerParameters();
	itsTaqManMuxParameters = itsTaqManSearchParameters.getTaqManMuxParameter();

	initializeComponents();
	setLayout();
	setLNAPanelEnable(false);
	if (itsLNAProbeRBtn.isEnabled() && itsLNAProbeRBtn.isSelected()) {
	    setLNAPanelEnable(true);
	}
	pack();
	// This constructor uses a different window listener class from the add constructor.
	addWindowListener(new TaqManAddEditDlgWindowListener(this));
	itsTaqManProbeRBtn.addItemListener(new UserDefParamProbeTypeListener(this));
	itsLNAProbeRBtn.addItemListener(new UserDefParamProbeTypeListener(this));

    }

    /**
     * Validates only the field that holds focus; the other fields validate when they lose focus.
     * It returns that field's validateText result, or true when focus is on something other than a
     * PJTextField. On failure it calls getValue on the field; a TKOutOfRangeException from there
     * is caught and printed, and false is still returned.
     */
    private boolean checkBounds() {
	boolean isValid = true;

	Component comp = getFocusOwner();
	if (comp instanceof PJTextField) {
	    isValid = ((PJTextField) comp).validateText();
	    try {
		if (!isValid) {
		    if (comp instanceof IntegerField) {
			((IntegerField) comp).getValue();
		    }
		    if (comp instanceof FloatField) {
			((FloatField) comp).getValue();
		    }
		}
	    } catch (TKOutOfRangeException outOfRangeEx) {
		outOfRangeEx.printStackTrace();
	    }

	}
	return isValid;
    }

    /**
     * Picks the branch by action command, which is the button's label text, so the labels read
     * from MenuBundle here must match those set on the buttons. Add or Update succeeds only when
     * setValues copies the fields, every check passes and the save returns true. Success sets
     * itsOption to 0 and hides the dialog; any failure leaves the dialog open with a message.
     */
    protected void actions(ActionEvent pEvent) {

	if (pEvent.getActionCommand().equals(MenuBundle.getValue("ADVANCE_BTN"))) {
	    // The dialog is created even when the focused field fails validation and is then not
	    // shown.
	    itsAdvanceDlg = new AdvanceDlg(this, itsTaqManSearchParameters, this);
	    if (checkBounds()) {
		itsAdvanceDlg.showDlg();
	    }
	}
	if (pEvent.getActionCommand().equals(MenuBundle.getValue("ADD_USER_DEFINED_DIALOG_ADD_BUTTON"))
		|| pEvent.getActionCommand().equals(MenuBundle.getValue("EDIT_USER_DEFINED_DIALOG_UPDATE_BUTTON"))) {
	    // setValues stores each min and max in order, so the range checks below read ordered
	    // values from the parameter objects.
	    int LIMIT = 0;
	    if (setValues()) {
		LIMIT = 500;
		if (itsMuxStatus) {
		    LIMIT = 500;
		}

		// The amplicon range may span at most 500 bases. For example, min 100 and max 700 span 600
		// and are rejected, with focus moved to the minimum product field on the primer tab.
		if ((Math.abs(itsTaqManPrimerParameters.getMaxProductLen() - itsTaqManPrimerParameters.getMinProductLen())) > LIMIT) {
		    itsTabbedPane.setSelectedIndex(PRIMER_PARAM_TAB_INDEX);
		    itsMinProductTxtFld.grabFocus();
		    int amplimit = 0;
		    if (itsMuxStatus) {
			amplimit = 500;
		    } else {
			amplimit = 500;
		    }
		    JOptionPane.showMessageDialog(getParent(), MSGBundle.getValue("OUT_OF_PROD_RANGE_DIFF") + " " + amplimit + ".",
			    PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
		    return;
		} else {
		    // Both the probe and the primer length ranges must span under 15 bases. If either does
		    // not, the else branch reports the primer range first, then the probe range.
		    if (Math.abs(itsTaqManParameters.getMaxLength() - itsTaqManParameters.getMinLength()) < 15
			    && Math.abs(itsTaqManPrimerParameters.getMaxLength() - itsTaqManPrimerParameters.getMinLength()) < 15) {
			// The Math.min calls give the smaller bound even if the stored values were out of
			// order.
			int minPrimerLen = Math.min(itsTaqManPrimerParameters.getMinLength(), itsTaqManPrimerParameters.getMaxLength());
			int minProductLen = Math.min(itsTaqManPrimerParameters.getMinProductLen(),
				itsTaqManPrimerParameters.getMaxProductLen());

			// When entireSeq is off, the minimum product must have room for two primers and then
			// for the probe.
			if (!itsTaqManPrimerParameters.getEntireSeq()) {
			    // The product must be longer than two primers. A minimum primer length of 18 needs
			    // a minimum product of at least 37, so 36 is rejected.
			    if (minProductLen <= (2 * minPrimerLen)) {
				itsTabbedPane.setSelectedIndex(PRIMER_PARAM_TAB_INDEX);
				itsMinProductTxtFld.grabFocus();
				JOptionPane.showMessageDialog(getParent(), MSGBundle.getValue("SMALL_PROD_LEN"),
					MSGBundle.getValue("INVALID_LENGTH"), JOptionPane.INFORMATION_MESSAGE);
				return;
			    } else {
				int minTargetLen = Math.min(itsTaqManParameters.getMinLength(), itsTaqManParameters.getMaxLength());
				// The product must also be at least three times the minimum probe length plus 2.
				// With a minimum probe length of 20, the minimum product must be 62 or more.
				if (minProductLen < (3 * minTargetLen + 2)) {
				    itsTabbedPane.setSelectedIndex(PRIMER_PARAM_TAB_INDEX);
				    itsMinProductTxtFld.grabFocus();
				    JOptionPane.showMessageDialog(getParent(), MSGBundle.getValue("SMALL_TQ_PROD_LEN"),
					    MSGBundle.getValue("INVALID_LENGTH"), JOptionPane.ERROR_MESSAGE);
				    return;
				}
			    }
			    // For LNA probes the pattern check may raise the minimum probe length. The add
			    // path stores the raised value before writing the file, so the saved factory sees
			    // it; the edit path stores it only after the map update succeeds.
			    if (itsLNAProbeRBtn.isEnabled() && itsLNAProbeRBtn.isSelected()) {
				if (checkLNAParameterValidation()) {
				    if (!itsIsEditDialog) {
					itsTaqManParameters.setMinLength(itsMinLengthValueForLNA);
					if (writeUserDefinedParamSetMap()) {
					    itsOption = 0;
					    setVisible(false);
					}
				    } else {
					if (updateUserDefParamSetMap()) {
					    itsTaqManParameters.setMinLength(itsMinLengthValueForLNA);
					    itsOption = 0;
					    setVisible(false);
					}
				    }
				}
			    } else {
				// Plain TaqMan probes skip the LNA check and are saved as entered.
				if (!itsIsEditDialog) {
				    if (writeUserDefinedParamSetMap()) {
					itsOption = 0;
					setVisible(false);
				    }
				} else {
				    if (updateUserDefParamSetMap()) {
					itsOption = 0;
					setVisible(false);
				    }
				}
			    }
			} else {
			    // With entireSeq on, the product and LNA checks are skipped and the set is saved
			    // directly.
			    if (!itsIsEditDialog) {
				if (writeUserDefinedParamSetMap()) {
				    itsOption = 0;
				    setVisible(false);
				}
			    } else {
				if (updateUserDefParamSetMap()) {
				    itsOption = 0;
				    setVisible(false);
				}
			    }
			}
		    } else {
			// Reached when at least one length range spans 15 or more. For example, primer lengths
			// 18 to 33 span 15 and are rejected on the primer tab.
			if (Math.abs(itsTaqManPrimerParameters.getMaxLength() - itsTaqManPrimerParameters.getMinLength()) >= 15) {
			    itsTabbedPane.setSelectedIndex(PRIMER_PARAM_TAB_INDEX);
			    itsMinPrimerLenTxtFld.grabFocus();
			    JOptionPane.showMessageDialog(getParent(),
				    TaqManBundle.getValue("PRIMER_OUT_OF_LENGTH_RANGE_DIFF") + " " + LENGTH_RANGE
					    + ".", PApplication.APP_TITLE,
				    JOptionPane.INFORMATION_MESSAGE);
			    return;
			} else {
			    // The primer range passed, so the probe range must be the one that spans 15 or
			    // more; focus moves to the minimum probe length field.
			    if (Math.abs(itsTaqManParameters.getMaxLength() - itsTaqManParameters.getMinLength()) >= 15) {
				itsTabbedPane.setSelectedIndex(TAQ_MAN_PROBE_PARAM_TAB_INDEX);
				itsMinProbeLenTxtFld.grabFocus();
				JOptionPane.showMessageDialog(getParent(),
					TaqManBundle.getValue("TAQMAN_OUT_OF_LENGTH_RANGE_DIFF") + " " + LENGTH_RANGE
						+ ".", PApplication.APP_TITLE,
					JOptionPane.INFORMATION_MESSAGE);
				return;

			    }
			}
		    }
		}
	    }
	}
	// Resets the fields to their defaults without closing the dialog, and records DEFAULT_OPTION
	// in itsOption.
	if (pEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
	    defaultValues();
	    itsOption = DEFAULT_OPTION;
	}

	if (pEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
	    try {
		// The help name is rebuilt from BDFileBundle on each press, replacing the name the
		// constructor received; a failure to open help is caught and printed.
		itsHelpFileName = BDFileBundle.getValue("USER_DEFINE_HELP_INDEX") + ".htm";
		itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
		itsHelpDialog.showHelp();
	    } catch (Exception exception) {
		exception.printStackTrace();
	    }
	}
    }

    /**
     * Checks the LNA phase, frequency and base count against the maximum probe length
     * and computes the minimum probe length the LNA pattern needs.
     */
    private boolean checkLNAParameterValidation() {
	// Reads the LNA values from the parameter objects, not from the fields, so setValues must run
	// first, as it does in actions.
	LNADesignParameters lnaParameters = itsTaqManParameters.getLNADesignParameter();
	int phaseValue = lnaParameters.getLNAPhaseValue();
	int freqValue = lnaParameters.getLNABaseFrequency();
	int noOfLnaBases = lnaParameters.getNumberOfLNABases();
	int maxLenValue = itsTaqManParameters.getMaxLength();

	int freqLimit = 0;
	int newMinLength = 0;

	// Phase may be at most (max length - 1) / 2 with integer division; a maximum probe length of
	// 30 allows a phase up to 14.
	if (phaseValue > ((maxLenValue - 1) / 2)) {
	    JOptionPane.showMessageDialog(getParent(), MSGBundle.getValue("HIGHER_PHASE_VAL_MSG"), MSGBundle.getValue("INVALID_PHASE"),
		    JOptionPane.ERROR_MESSAGE);
	    return false;
	}
	// Frequency must fit in the length left after a phase at each end: max length 30 and phase 3
	// leave 24, so any frequency up to 24 passes.
	if (freqValue > (maxLenValue - (2 * phaseValue))) {
	    JOptionPane.showMessageDialog(getParent(), MSGBundle.getValue("HIGHER_FREQUENCY_MSG"),
		    MSGBundle.getValue("INVALID_FREQUENCY"), JOptionPane.ERROR_MESSAGE);
	    return false;
	} else if (((maxLenValue - (2 * phaseValue)) % freqValue) == 0) {
	    freqLimit = ((maxLenValue - (2 * phaseValue)) / freqValue);
	} else {
	    freqLimit = ((maxLenValue - (2 * phaseValue)) / freqValue) + 1;
	}

	// The number of LNA bases may not exceed freqLimit; with 24 remaining and frequency 4, up to 6
	// bases pass.
	if (noOfLnaBases > freqLimit) {
	    JOptionPane.showMessageDialog(getParent(), MSGBundle.getValue("LNA_BASES_NUM_MSG"), MSGBundle.getValue("INVALID_BASE_NUM"),
		    JOptionPane.ERROR_MESSAGE);
	    return false;
	} else {
	    int minLength = itsTaqManParameters.getMinLength();
	    itsMinLengthValueForLNA = minLength;
	    // Length the pattern spans: the bases spaced freqValue apart, a phase at each end, plus
	    // one. With 5 bases, frequency 4 and phase 3 it is 4*4 + 6 + 1 = 23, so a minimum probe
	    // length of 20 is raised to 23 while 25 stays 25.
	    int lnaLenLimit = ((noOfLnaBases - 1) * freqValue) + (2 * phaseValue) + 1;
	    if (minLength < lnaLenLimit) {
		itsMinLengthValueForLNA = lnaLenLimit;
	    }
	}
	return true;
    }

    /**
     * Builds the primer tab from fields made in initializeComponents, so it must run after that.
     * Its four columns are labels, a spacer, minimum or target values, and maximum or tolerance
     * values. Each column uses GridLayout(0, 1), so row i lines up across columns: length range,
     * target Tm, amplicon size.
     */
    private JPanel primerParamPanel() {

	JPanel primerParamsPanel = new JPanel();
	primerParamsPanel.setLayout(new BoxLayout(primerParamsPanel, BoxLayout.Y_AXIS));
	primerParamsPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("DESIGN_PARAM")));

	JLabel primerLabel1 = new JLabel(MenuBundle.getValue("PRIMER_TARGET_TM_LBL"));
	primerLabel1.setDisplayedMnemonic(KeyEvent.VK_T);
	primerLabel1.setLabelFor(itsPrimerTargetTmTxtFld);
	JPanel labelPanel = new JPanel();
	labelPanel.setLayout(new GridLayout(0, 1));
	labelPanel.add(itsPrimerLenRangeLbl);
	labelPanel.add(primerLabel1);
	labelPanel.add(itsAmpliconLabel);

	// Spacer column of empty labels between the labels and the values.
	JPanel plusPanel = new JPanel(new GridLayout(0, 1));
	JLabel plusLabel = new JLabel(" " + MenuBundle.getValue("PRIMERTM_LBL") + "  +  ");
	plusPanel.add(new JLabel());
	plusPanel.add(new JLabel());
	plusPanel.add(new JLabel());
	plusPanel.add(new JLabel());

	JPanel valuePanelMin = new JPanel(new GridLayout(0, 1));
	JPanel primerLenMin = new JPanel(new FlowLayout(FlowLayout.LEFT));
	primerLenMin.add(itsMinPrimerLenTxtFld);
	primerLenMin.add(new JLabel(MenuBundle.getValue("TO_LBL")));

	JPanel primerLen1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
	primerLen1.add(itsPrimerTargetTmTxtFld);
	primerLen1.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
	JPanel primerLen2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
	primerLen2.add(itsMinProductTxtFld);
	primerLen2.add(new JLabel(MenuBundle.getValue("TO_LBL")));
	valuePanelMin.add(primerLenMin);
	valuePanelMin.add(primerLen1);
	valuePanelMin.add(primerLen2);

	JPanel valuePanelMax = new JPanel(new GridLayout(0, 1));
	JPanel primerLenMax = new JPanel(new FlowLayout(FlowLayout.LEFT));
	primerLenMax.add(itsMaxPrimerLenTxtFld);
	primerLenMax.add(new JLabel(MenuBundle.getValue("BP_LBL")));

	JPanel primerTM2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
	primerTM2.add(itsPrimerTmToleranceTxtFld);
	primerTM2.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));

	JPanel primerTM3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
	primerTM3.add(itsMaxProductTxtFld);
	primerTM3.add(new JLabel(MenuBundle.getValue("BP_LBL")));
	valuePanelMax.add(primerLenMax);
	valuePanelMax.add(primerTM2);
	valuePanelMax.add(primerTM3);

	JPanel allPanel = new JPanel();
	allPanel.setLayout(new BoxLayout(allPanel, BoxLayout.X_AXIS));
	allPanel.add(labelPanel);
	allPanel.add(plusPanel);
	allPanel.add(valuePanelMin);
	allPanel.add(valuePanelMax);

	primerParamsPanel.add(allPanel);

	return primerParamsPanel;
    }

    /**
     * Same column scheme as the primer tab, with two rows: probe length range, and Tm difference
     * with its tolerance. The two blank-label panels only add horizontal space between labels and
     * values.
     */
    private JPanel probeParamPanel() {

	JPanel probeParamPanel = new JPanel();
	probeParamPanel.setLayout(new BoxLayout(probeParamPanel, BoxLayout.Y_AXIS));
	probeParamPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("DESIGN_PARAM")));

	JLabel lengthRangeLbl = new JLabel(TaqManBundle.getValue("TAQMAN_LENGTH_RANGE_LBL"));
	lengthRangeLbl.setDisplayedMnemonic(KeyEvent.VK_E);
	lengthRangeLbl.setLabelFor(itsMinProbeLenTxtFld);
	JLabel TaqManTMLbl = new JLabel(MenuBundle.getValue("TAQMAN_TARGET_TM_LBL"));
	TaqManTMLbl.setDisplayedMnemonic(KeyEvent.VK_T);
	TaqManTMLbl.setLabelFor(itsTaqManTargetTmTxtFld);
	JPanel lblPanel = new JPanel();
	lblPanel.setLayout(new GridLayout(0, 1));
	lblPanel.add(lengthRangeLbl);
	lblPanel.add(TaqManTMLbl);

	// The second row puts a label and a plus sign before the probe Tm field, whose value setValues
	// adds to the primer target Tm.
	JPanel plusPanel = new JPanel(new GridLayout(0, 1));
	JLabel plusLabel = new JLabel(" " + MenuBundle.getValue("PRIMERTM_LBL") + "  +  ");
	plusPanel.add(new JLabel());
	plusPanel.add(plusLabel);

	JPanel rangePanel1 = new JPanel(new GridLayout(0, 1));
	JPanel minPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	minPanel.add(itsMinProbeLenTxtFld);
	minPanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));

	JPanel tmPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
	tmPanel1.add(itsTaqManTargetTmTxtFld);
	tmPanel1.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));

	rangePanel1.add(minPanel);
	rangePanel1.add(tmPanel1);

	JPanel rangePanel2 = new JPanel(new GridLayout(0, 1));
	JPanel maxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	maxPanel.add(itsMaxProbeLenTxtFld);
	maxPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));

	JPanel tmPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
	tmPanel2.add(itsTaqManTmToleranceTxtFld);
	tmPanel2.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));

	rangePanel2.add(maxPanel);
	rangePanel2.add(tmPanel2);

	JPanel panel = new JPanel(new GridLayout(0, 1));
	JLabel label1 = new JLabel("    ");
	JLabel label2 = new JLabel("    ");
	panel.add(label1);
	panel.add(label2);

	JPanel panel2 = new JPanel(new GridLayout(0, 1));
	JLabel label3 = new JLabel(" ");
	JLabel label4 = new JLabel(" ");
	panel2.add(label3);
	panel2.add(label4);

	JPanel allPanel = new JPanel();
	allPanel.setLayout(new BoxLayout(allPanel, BoxLayout.X_AXIS));
	allPanel.add(lblPanel);
	allPanel.add(panel);
	allPanel.add(plusPanel);
	allPanel.add(rangePanel1);
	allPanel.add(rangePanel2);

	probeParamPanel.add(allPanel);

	return probeParamPanel;
    }

    /**
     * Default sits alone on the left; Add or Update, Cancel and Help sit on the right.
     */
    private JPanel btnPanel() {
	JPanel btnPanel = new JPanel();
	btnPanel.setLayout(new BorderLayout());
	JPanel panel = new JPanel();
	panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

	JPanel panel1 = new JPanel();
	panel1.add(itsDefaultBtn);
	panel.add(itsAddBtn);
	panel.add(Box.createRigidArea(new Dimension(5, 5)));
	panel.add(itsCancelBtn);
	panel.add(Box.createRigidArea(new Dimension(5, 5)));
	panel.add(itsHelpBtn);
	panel.add(Box.createRigidArea(new Dimension(5, 5)));

	// Enter triggers Add or Update; Advance and Default are marked not default-capable in
	// initializeComponents.
	getRootPane().setDefaultButton(itsAddBtn);

	btnPanel.add(panel1, BorderLayout.WEST);
	btnPanel.add(panel, BorderLayout.EAST);

	return btnPanel;
    }

    /**
     * Called by the constructors before setLayout. super.initializeComponents runs first because
     * the Cancel and Help buttons and the button listener used here come from the superclass. LNA
     * values are read from the probe parameters' LNA object, which setValues and defaultValues use
     * again.
     */
    @Override
    public void initializeComponents() {

	super.initializeComponents();
	itsLNADesignParameters = itsTaqManParameters.getLNADesignParameter();

	itsTaqManProbeRBtn = new JRadioButton(MenuBundle.getValue("TAQMAN_PROBE_TYPE"), true);
	itsLNAProbeRBtn = new JRadioButton(MenuBundle.getValue("LNA_TAQMAN_PROBE_TYPE"), false);
	itsTaqManProbeRBtn.setMnemonic(KeyEvent.VK_R);
	itsLNAProbeRBtn.setMnemonic(KeyEvent.VK_L);
	// Type 12 selects LNA and type 11 plain TaqMan. For any other type, a stored TaqMan parameter
	// type of 12 or 14 selects LNA; otherwise the TaqMan button keeps the selection given in its
	// constructor.
	if (itsTaqManSearchType == 12) {
	    itsTaqManProbeRBtn.setSelected(false);
	    itsLNAProbeRBtn.setSelected(true);
	} else if (itsTaqManSearchType == 11) {
	    itsTaqManProbeRBtn.setSelected(true);
	} else if (itsTaqManParameters.getTaqManParamType() == 12
		|| itsTaqManParameters.getTaqManParamType() == 14) {
	    itsLNAProbeRBtn.setSelected(true);
	    itsTaqManProbeRBtn.setSelected(false);
	}
	// The group is built after the selections above; from here on, selecting one probe type
	// deselects the other.
	itsProbeOptionRBtnGrp = new ButtonGroup();
	itsProbeOptionRBtnGrp.add(itsTaqManProbeRBtn);
	itsProbeOptionRBtnGrp.add(itsLNAProbeRBtn);

	TKFldMouseListener TKMouseListener = new TKFldMouseListener();
	itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
	itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
	itsDefaultBtn.addMouseListener(TKMouseListener);
	itsDefaultBtn.addActionListener(itsBtnListener);

	itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
	itsAdvanceBtn.setMnemonic(KeyEvent.VK_V);
	itsAdvanceBtn.addActionListener(itsBtnListener);

	// The label sets both the button text and the command actions receives. The add button is
	// sized like Default and the update button like Advance.
	if (!itsIsEditDialog) {
	    itsAddBtn = new JButton(MenuBundle.getValue("ADD_USER_DEFINED_DIALOG_ADD_BUTTON"));
	    itsAddBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
	    itsAddBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
	} else {
	    itsAddBtn = new JButton(MenuBundle.getValue("EDIT_USER_DEFINED_DIALOG_UPDATE_BUTTON"));
	    itsAddBtn.setPreferredSize(itsAdvanceBtn.getPreferredSize());
	    itsAddBtn.setMaximumSize(itsAdvanceBtn.getMaximumSize());
	}
	itsAddBtn.addActionListener(itsBtnListener);

	// Cancel and Help take Default's size; pack later resizes them again against the OK button.
	itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
	itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
	itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
	itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

	// Any exception while building the fields is caught and printed; fields after the failing one
	// stay null.
	int maxColumn = 0;
	try {
	    itsMinProbeLenTxtFld = new IntegerField(itsTaqManParameters.getMinLength(), itsTaqManParameters.getMinLengthLR(),
		    itsTaqManParameters.getMinLengthUR(), itsTaqManParameters.getMinLengthDefault());
	    itsMinProbeLenTxtFld.setColumns(MAX_DIGITES);
	    itsMinProbeLenTxtFld.validateOnFocusLost(true);

	    itsMaxProbeLenTxtFld = new IntegerField(itsTaqManParameters.getMaxLength(), itsTaqManParameters.getMaxLengthLR(),
		    itsTaqManParameters.getMaxLengthUR(), itsTaqManParameters.getMaxLengthDefault());
	    itsMaxProbeLenTxtFld.setColumns(MAX_DIGITES);
	    itsMaxProbeLenTxtFld.validateOnFocusLost(true);

	    itsMinPrimerLenTxtFld = new IntegerField(itsTaqManPrimerParameters.getMinLength(), itsTaqManPrimerParameters.getMinLengthLR(),
		    itsTaqManPrimerParameters.getMinLengthUR(), itsTaqManPrimerParameters.getMinLengthDefault());
	    itsMinPrimerLenTxtFld.setColumns(MAX_DIGITES);
	    itsMinPrimerLenTxtFld.validateOnFocusLost(true);

	    itsMaxPrimerLenTxtFld = new IntegerField(itsTaqManPrimerParameters.getMaxLength(), itsTaqManPrimerParameters.getMaxLengthLR(),
		    itsTaqManPrimerParameters.getMaxLengthUR(), itsTaqManPrimerParameters.getMaxLengthDefault());
	    itsMaxPrimerLenTxtFld.setColumns(MAX_DIGITES);
	    itsMaxPrimerLenTxtFld.validateOnFocusLost(true);

	    // Primer target Tm and tolerance; setValues also adds them to the probe's difference
	    // values to get the probe's ideal Tm and tolerance.
	    itsPrimerTargetTmTxtFld = new FloatField(itsTaqManPrimerParameters.getIdealTm(), itsTaqManPrimerParameters.getIdealTmLR(),
		    itsTaqManPrimerParameters.getIdealTmUR(), itsTaqManPrimerParameters.getIdealTmDefault(), MAX_DIGITES);
	    itsPrimerTargetTmTxtFld.setColumns(MAX_DIGITES);
	    itsPrimerTargetTmTxtFld.validateOnFocusLost(true);

	    itsPrimerTmToleranceTxtFld = new FloatField(itsTaqManPrimerParameters.getTmTolerance(), itsTaqManPrimerParameters.getTmToleranceLR(),
		    itsTaqManPrimerParameters.getTmToleranceUR(), itsTaqManPrimerParameters.getTmToleranceDefault(), MAX_DIGITES);
	    itsPrimerTmToleranceTxtFld.setColumns(MAX_DIGITES);
	    itsPrimerTmToleranceTxtFld.validateOnFocusLost(true);

	    // Despite the label row, this field holds the probe's Tm difference from the primer target
	    // and the next one holds that difference's tolerance.
	    itsTaqManTargetTmTxtFld = new FloatField(itsTaqManParameters.getTqPrmTmDiff(), itsTaqManParameters.getTqPrmTmDiffLR(),
		    itsTaqManParameters.getTqPrmTmDiffUR(), itsTaqManParameters.getTqPrmTmDiffDefault(), MAX_DIGITES);
	    itsTaqManTargetTmTxtFld.setColumns(MAX_DIGITES);
	    itsTaqManTargetTmTxtFld.validateOnFocusLost(true);

	    itsTaqManTmToleranceTxtFld = new FloatField(itsTaqManParameters.getTqPrmTmDiffTol(), itsTaqManParameters.getTqPrmTmDiffTolLR(),
		    itsTaqManParameters.getTqPrmTmDiffTolUR(), itsTaqManParameters.getTqPrmTmDiffTolDefault(), MAX_DIGITES);
	    itsTaqManTmToleranceTxtFld.setColumns(MAX_DIGITES);
	    itsTaqManTmToleranceTxtFld.validateOnFocusLost(true);

	    // Amplicon length bounds; actions limits their span to 500 and checks the minimum against
	    // the primer and probe lengths.
	    itsMinProductTxtFld = new IntegerField(itsTaqManPrimerParameters.getMinProductLen(), itsTaqManPrimerParameters.getMinProductLenLR(),
		    itsTaqManPrimerParameters.getMinProductLenUR(), itsTaqManPrimerParameters.getMinProductLenDefault());
	    itsMinProductTxtFld.setColumns(MAX_DIGITES);
	    itsMinProductTxtFld.validateOnFocusLost(true);

	    itsMaxProductTxtFld = new IntegerField(itsTaqManPrimerParameters.getMaxProductLen(), itsTaqManPrimerParameters.getMaxProductLenLR(),
		    itsTaqManPrimerParameters.getMaxProductLenUR(), itsTaqManPrimerParameters.getMaxProductLenDefault());
	    itsMaxProductTxtFld.setColumns(MAX_DIGITES);
	    itsMaxProductTxtFld.validateOnFocusLost(true);

	    // LNA pattern fields, enabled only for the LNA probe type and checked by
	    // checkLNAParameterValidation.
	    itsLNABasesNumTxtFld = new IntegerField(itsLNADesignParameters.getNumberOfLNABases(), itsLNADesignParameters.getNumberOfLNABasesMin(),
		    itsLNADesignParameters.getNumberOfLNABasesMax(), itsLNADesignParameters.getNumberOfLNABasesDefault());
	    itsLNABasesNumTxtFld.setColumns(MAX_DIGITES);
	    itsLNABasesNumTxtFld.validateOnFocusLost(true);

	    itsLNAFreqTxtFld = new IntegerField(itsLNADesignParameters.getLNABaseFrequency(), itsLNADesignParameters.getLNABaseFrequencyMin(),
		    itsLNADesignParameters.getLNABaseFrequencyMax(), itsLNADesignParameters.getLNABaseFrequencyDefault());
	    itsLNAFreqTxtFld.setColumns(MAX_DIGITES);
	    itsLNAFreqTxtFld.validateOnFocusLost(true);

	    itsLNAPhaseTxtFld = new IntegerField(itsLNADesignParameters.getLNAPhaseValue(), itsLNADesignParameters.getLNAPhaseValueMin(),
		    itsLNADesignParameters.getLNAPhaseValueMax(), itsLNADesignParameters.getLNAPhaseValueDefault());
	    itsLNAPhaseTxtFld.setColumns(MAX_DIGITES);
	    itsLNAPhaseTxtFld.validateOnFocusLost(true);

	    itsAmpliconLabel = new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
	    itsAmpliconLabel.setDisplayedMnemonic(KeyEvent.VK_M);
	    itsAmpliconLabel.setLabelFor(itsMinProductTxtFld);

	    itsPrimerLenRangeLbl = new JLabel(TaqManBundle.getValue("PRIMER_LENGTH_RANGE_LBL"));
	    itsPrimerLenRangeLbl.setDisplayedMnemonic(KeyEvent.VK_E);
	    itsPrimerLenRangeLbl.setLabelFor(itsMinPrimerLenTxtFld);

	    // Number of alternate probes, shown only in the output options of non-multiplexed dialogs.
	    itsProbeNoTxtFld = new IntegerField(itsTaqManParameters.getAlternateOligoCount(), itsTaqManParameters.getAltOligoCountLR(),
		    itsTaqManParameters.getAltOligoCountUR(), itsTaqManParameters.getAltOligoCountDefault());
	    itsProbeNoTxtFld.setColumns(MAX_DIGITES);
	    itsProbeNoTxtFld.validateOnFocusLost(true);

	} catch (Exception parseException) {
	    parseException.printStackTrace();
	}

	// Seeded with the set name, which is empty for the add dialog; sized like the Advance button.
	itsSetNameTxtField = new JTextField(itsUserDefinedParamSetName);
	itsSetNameTxtField.setPreferredSize(itsAdvanceBtn.getPreferredSize());

	// The owner's GC checkbox is laid out in AdvanceDlg, whose setValues and fetchValues read and
	// set it.
	itsGCChkBox = new JCheckBox(MenuBundle.getValue("GC_CHK_BOX"));
	itsGCChkBox.setMnemonic(KeyEvent.VK_Q);
	itsGCChkBox.setSelected(itsTaqManParameters.isGCCheck());

	itsOutputSensePRBtn = new JRadioButton(MenuBundle.getValue("OUTPUT_SENSE_TQ"));
	itsOutputSensePRBtn.setMnemonic(KeyEvent.VK_S);
	itsOutputAntisensePRBtn = new JRadioButton(MenuBundle.getValue("OUTPUT_ANTISENSE_TQ"));
	itsOutputAntisensePRBtn.setMnemonic(KeyEvent.VK_G);
	ButtonGroup optionGrp = new ButtonGroup();
	optionGrp.add(itsOutputSensePRBtn);
	optionGrp.add(itsOutputAntisensePRBtn);
	// The buttons show the stored sense flags, and then setSenseStatus disables them because
	// itsSnpStatus is 0.
	itsOutputSensePRBtn.setSelected(itsTaqManParameters.isOutputSenseProbe());
	itsOutputAntisensePRBtn.setSelected(itsTaqManParameters.isOutputAntiSenseProbe());
	setSenseStatus(itsSnpStatus);

	itsPrimerSortRBtn = new JRadioButton(MenuBundle.getValue("PRIMER_SORT"));
	itsPrimerSortRBtn.setMnemonic(KeyEvent.VK_P);
	itsProbeSortRBtn = new JRadioButton(MenuBundle.getValue("PROBE_SORT"));
	itsProbeSortRBtn.setMnemonic(KeyEvent.VK_Q);
	ButtonGroup sortGroup = new ButtonGroup();
	sortGroup.add(itsPrimerSortRBtn);
	sortGroup.add(itsProbeSortRBtn);
	// Sort buttons share a group, so selecting one deselects the other.
	itsPrimerSortRBtn.setSelected(itsTaqManParameters.isPrimerSort());
	itsProbeSortRBtn.setSelected(itsTaqManParameters.isProbeSort());

	itsAdvanceBtn.setDefaultCapable(false);
	itsDefaultBtn.setDefaultCapable(false);

	// Characters and key codes handed to the inherited focus manager's ignore lists; AdvanceDlg
	// registers the same ones.
	char igChars[] = { 'H', 'D' };
	int igKeys[] = { KeyEvent.VK_ESCAPE };
	itsTKFldFocusManager.setIgnoreChars(igChars);
	itsTKFldFocusManager.setIgnoreKeyEvents(igKeys);

	// A second mouse listener is added to Default here, so Default has two TKFldMouseListener
	// instances.
	TKFldMouseListener TKMouseListener1 = new TKFldMouseListener();
	itsHelpBtn.addMouseListener(TKMouseListener1);
	itsDefaultBtn.addMouseListener(TKMouseListener1);
    }

    /**
     * Probe count row and the two sort buttons; parameterPanel adds this panel only for
     * non-multiplexed dialogs. The 127-pixel strut pushes the count field right.
     */
    private JPanel outputOptionsPanel() {

	JLabel oligoNoLabel = new JLabel(MenuBundle.getValue("NO_OF_TAQMANS"));
	oligoNoLabel.setDisplayedMnemonic(KeyEvent.VK_N);
	oligoNoLabel.setLabelFor(itsProbeNoTxtFld);
	JPanel panel = new JPanel();
	JPanel oligoNoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	oligoNoPanel.add(oligoNoLabel);
	oligoNoPanel.add(Box.createHorizontalStrut(127));
	oligoNoPanel.add(panel);
	oligoNoPanel.add(itsProbeNoTxtFld);

	JPanel sortPanel = new JPanel();
	sortPanel.setLayout(new GridLayout(1, 0, 1, 0));
	sortPanel.add(itsPrimerSortRBtn);
	sortPanel.add(itsProbeSortRBtn);

	JPanel outputPanel = new JPanel();
	outputPanel.setLayout(new BoxLayout(outputPanel, BoxLayout.Y_AXIS));
	// This second setLayout replaces the BoxLayout set just above, so the panel uses
	// VerticalFlowLayout.
	outputPanel.setLayout(new VerticalFlowLayout());
	outputPanel.add(oligoNoPanel);
	outputPanel.add(sortPanel);

	outputPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("OUTPUT_BORDER_TITLE")));

	return outputPanel;
    }

    /**
     * Name and probe type go north, tabs and Advance in the center, buttons south. parameterPanel
     * also creates the tab pane and the LNA labels that later code relies on.
     */
    public void setLayout() {

	getContentPane().add(probeOptionPanel(), BorderLayout.NORTH);
	getContentPane().add(parameterPanel(), BorderLayout.CENTER);
	getContentPane().add(btnPanel(), BorderLayout.SOUTH);
    }

    /**
     * After the normal pack, the dialog becomes non-resizable. OK's preferred size goes to Help
     * and Cancel when OK is wider than Cancel; otherwise Cancel's size goes to Help and OK.
     */
    @Override
    public void pack() {

	super.pack();
	setResizable(false);

	if (itsOkBtn.getPreferredSize().width > itsCancelBtn.getPreferredSize().width) {
	    itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
	    itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
	} else {
	    itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
	    itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
	}

	// center the dialog on the screen
	Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
	// A 1920x1080 screen and a 600x400 dialog give 960 - 300 = 660 and 540 - 200 - 10 = 330, so
	// the dialog sits 10 pixels above center.
	Dimension size = getSize();
	setLocation(scrSize.width / 2 - size.width / 2, scrSize.height / 2 - size.height / 2 - 10);
    }

    /**
     * Stacks the set-name row above the two probe-type buttons, which sit side by side under a
     * titled border.
     */
    private JPanel probeOptionPanel() {

	JPanel pnlProbeOption = new JPanel();
	pnlProbeOption.setLayout(new BoxLayout(pnlProbeOption, BoxLayout.Y_AXIS));
	pnlProbeOption.add(userDefParamSetNamePanel());
	JPanel pnlOption = new JPanel();
	pnlOption.setLayout(new GridLayout(1, 2));
	pnlOption.add(itsTaqManProbeRBtn);
	pnlOption.add(itsLNAProbeRBtn);

	pnlOption.setBorder(BorderFactory.createTitledBorder("Search type"));
	pnlProbeOption.add(pnlOption);

	return pnlProbeOption;
    }

    /**
     * Returns the search parameters object that setValues fills and the save methods hand to the
     * factory.
     */
    public Object getParameters() {
	return itsTaqManSearchParameters;
    }

    /**
     * Copies every main-dialog field into the parameter objects. It returns false without writing
     * anything if the focused field fails validation. If a getValue throws TKOutOfRangeException,
     * it returns false after a partial write. Reversed bounds are swapped, so a stored minimum
     * never exceeds its maximum.
     */
    final boolean setValues() {

	try {
	    if (!checkBounds())
		return false;

	    // Stored as typed, then swapped if reversed: min 25 and max 18 end up stored as 18 and 25.
	    int minProbeLen = itsMinProbeLenTxtFld.getValue();
	    int maxProbeLen = itsMaxProbeLenTxtFld.getValue();
	    itsTaqManParameters.setMinLength(minProbeLen);
	    itsTaqManParameters.setMaxLength(maxProbeLen);
	    if (minProbeLen > maxProbeLen) {
		itsTaqManParameters.setMinLength(maxProbeLen);
		itsTaqManParameters.setMaxLength(minProbeLen);
	    }
	    itsTaqManParameters.setTqPrmTmDiff(itsTaqManTargetTmTxtFld.getValue());
	    // The probe's ideal Tm is the primer target plus the entered difference, and its tolerance
	    // is the sum of both tolerances. Primer 60 and difference 8 give 68; tolerances 2 and 1
	    // give 3.
	    itsTaqManParameters.setIdealTm(itsPrimerTargetTmTxtFld.getValue() + itsTaqManTargetTmTxtFld.getValue());
	    itsTaqManParameters.setTqPrmTmDiffTol(itsTaqManTmToleranceTxtFld.getValue());
	    itsTaqManParameters.setTmTolerance(itsTaqManTmToleranceTxtFld.getValue() + itsPrimerTmToleranceTxtFld.getValue());

	    // LNA values are stored even for the plain TaqMan type; checkLNAParameterValidation reads
	    // them from here.
	    itsLNADesignParameters.setLNABaseFrequency(itsLNAFreqTxtFld.getValue());
	    itsLNADesignParameters.setLNAPhaseValue(itsLNAPhaseTxtFld.getValue());
	    itsLNADesignParameters.setNumberOfLNABases(itsLNABasesNumTxtFld.getValue());
	    itsTaqManParameters.setLNADesignParameter(itsLNADesignParameters);

	    // Alternate probe count and sort choice come from the output options, which are only laid
	    // out when not multiplexed.
	    itsTaqManParameters.setAlternateOligoCount(itsProbeNoTxtFld.getValue());
	    itsTaqManParameters.setPrimerSort(itsPrimerSortRBtn.isSelected());
	    itsTaqManParameters.setProbeSort(itsProbeSortRBtn.isSelected());
	    // The probe parameters take the dialog's multiplex flag, while the primer parameters are
	    // set to not multiplexed further down.
	    if (itsMuxStatus) {
		itsTaqManParameters.setMultiplex(true);
	    } else {
		itsTaqManParameters.setMultiplex(false);
	    }
	    itsTaqManParameters.setHouseKeeping(false);

	    int minPrimerLen = itsMinPrimerLenTxtFld.getValue();
	    int maxPrimerLen = itsMaxPrimerLenTxtFld.getValue();
	    itsTaqManPrimerParameters.setMinLength(minPrimerLen);
	    itsTaqManPrimerParameters.setMaxLength(maxPrimerLen);
	    if (minPrimerLen > maxPrimerLen) {
		itsTaqManPrimerParameters.setMinLength(maxPrimerLen);
		itsTaqManPrimerParameters.setMaxLength(minPrimerLen);
	    }
	    // Fixed primer settings follow: Tm optimization on, whole-sequence search off, search
	    // location 5, and homology and template-structure avoidance off on both objects. The
	    // product-length checks in actions run only while entireSeq is off.
	    itsTaqManPrimerParameters.setOptimizeTm(true);
	    itsTaqManPrimerParameters.setEntireSeq(false);
	    itsTaqManPrimerParameters.setIdealTm(itsPrimerTargetTmTxtFld.getValue());
	    itsTaqManPrimerParameters.setTmTolerance(itsPrimerTmToleranceTxtFld.getValue());
	    // Product bounds are swapped the same way as the length bounds before actions checks their
	    // span.
	    int minProductLen = itsMinProductTxtFld.getValue();
	    int maxProductLen = itsMaxProductTxtFld.getValue();
	    itsTaqManPrimerParameters.setMinProductLen(minProductLen);
	    itsTaqManPrimerParameters.setMaxProductLen(maxProductLen);
	    if (minProductLen > maxProductLen) {
		itsTaqManPrimerParameters.setMinProductLen(maxProductLen);
		itsTaqManPrimerParameters.setMaxProductLen(minProductLen);
	    }

	    itsTaqManPrimerParameters.setMultiplex(false);
	    itsTaqManPrimerParameters.setSearchLocation(5);
	    itsTaqManPrimerParameters.setAvoidCHomology(false);
	    itsTaqManPrimerParameters.setAvoidTemplateStruct(false);
	    itsTaqManParameters.setAvoidCHomology(false);
	    itsTaqManParameters.setAvoidTemplateStruct(false);

	    return true;

	} catch (TKOutOfRangeException outOfRangeEx) {
	    outOfRangeEx.printStackTrace();
	}
	return false;
    }

    /**
     * Puts each default from the parameter objects back into the fields; the parameter values
     * change only when setValues runs on Add or Update. It also pushes the search parameters into
     * the factory under its current mux or plain mode.
     */
    private void defaultValues() {
	try {
	    itsLNADesignParameters = itsTaqManParameters.getLNADesignParameter();
	    itsMinProbeLenTxtFld.setValue(itsTaqManParameters.getMinLengthDefault());
	    itsMaxProbeLenTxtFld.setValue(itsTaqManParameters.getMaxLengthDefault());
	    itsTaqManTargetTmTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiffDefault());
	    itsTaqManTmToleranceTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiffTolDefault());
	    itsLNABasesNumTxtFld.setValue(itsLNADesignParameters.getNumberOfLNABasesDefault());
	    itsLNAFreqTxtFld.setValue(itsLNADesignParameters.getLNABaseFrequencyDefault());
	    itsLNAPhaseTxtFld.setValue(itsLNADesignParameters.getLNAPhaseValueDefault());
	    // The sense buttons change only when enabled, which they are not while itsSnpStatus is 0.
	    if (itsOutputSensePRBtn.isEnabled()) {
		itsOutputSensePRBtn.setSelected(true);
	    }
	    if (itsOutputAntisensePRBtn.isEnabled()) {
		itsOutputAntisensePRBtn.setSelected(false);
	    }
	    itsProbeNoTxtFld.setValue(itsTaqManParameters.getAltOligoCountDefault());

	    itsMinPrimerLenTxtFld.setValue(itsTaqManPrimerParameters.getMinLengthDefault());
	    itsMaxPrimerLenTxtFld.setValue(itsTaqManPrimerParameters.getMaxLengthDefault());
	    itsPrimerTargetTmTxtFld.setValue(itsTaqManPrimerParameters.getIdealTmDefault());
	    itsPrimerTmToleranceTxtFld.setValue(itsTaqManPrimerParameters.getTmToleranceDefault());
	    itsMinProductTxtFld.setValue(itsTaqManPrimerParameters.getMinProductLenDefault());
	    itsMaxProductTxtFld.setValue(itsTaqManPrimerParameters.getMaxProductLenDefault());
	    itsTaqManSearchParameters.setTaqManParameters(itsTaqManParameters);
	    if (itsMuxStatus) {
		itsTaqManParamsFactory.setProbeParametere(itsTaqManSearchParameters, itsTaqManParamsFactory.getMuxCurrentModeType());
	    } else {
		itsTaqManParamsFactory.setProbeParametere(itsTaqManSearchParameters, itsTaqManParamsFactory.getCurrentModeType());
	    }
	    // Selecting primer sort deselects probe sort through their group; multiplexed dialogs do
	    // not show the sort choice and leave it alone.
	    if (!itsMuxStatus) {
		itsPrimerSortRBtn.setSelected(true);
	    }

	} catch (TKOutOfRangeException e) {
	    e.printStackTrace();
	}
    }

    /**
     * Does the reverse of setValues for the main fields, reloading them from the parameter
     * objects. The probe Tm fields get the stored difference and tolerance, not the derived ideal
     * Tm.
     */
    final void fillValues() {
	try {
	    itsMinProbeLenTxtFld.setValue(itsTaqManParameters.getMinLength());
	    itsMaxProbeLenTxtFld.setValue(itsTaqManParameters.getMaxLength());

	    itsMinPrimerLenTxtFld.setValue(itsTaqManPrimerParameters.getMinLength());
	    itsMaxPrimerLenTxtFld.setValue(itsTaqManPrimerParameters.getMaxLength());
	    itsTaqManTargetTmTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiff());
	    itsTaqManTmToleranceTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiffTol());
	    itsPrimerTargetTmTxtFld.setValue(itsTaqManPrimerParameters.getIdealTm());
	    itsPrimerTmToleranceTxtFld.setValue(itsTaqManPrimerParameters.getTmTolerance());
	    itsMinProductTxtFld.setValue(itsTaqManPrimerParameters.getMinProductLen());
	    itsMaxProductTxtFld.setValue(itsTaqManPrimerParameters.getMaxProductLen());
	    itsLNABasesNumTxtFld.setValue(itsLNADesignParameters.getNumberOfLNABases());
	    itsLNAFreqTxtFld.setValue(itsLNADesignParameters.getLNABaseFrequency());
	    itsLNAPhaseTxtFld.setValue(itsLNADesignParameters.getLNAPhaseValue());
	    itsProbeNoTxtFld.setValue(itsTaqManParameters.getAlternateOligoCount());

	} catch (TKOutOfRangeException e) {
	    e.printStackTrace();
	}
    }

    /**
     * Status 0 disables both sense buttons; any other value enables them.
     */
    private void setSenseStatus(int pStatus) {

	switch (pStatus) {
	case 0:
	    itsOutputAntisensePRBtn.setEnabled(false);
	    itsOutputSensePRBtn.setEnabled(false);
	    break;
	default:
	    itsOutputAntisensePRBtn.setEnabled(true);
	    itsOutputSensePRBtn.setEnabled(true);
	    break;
	}
    }

    /**
     * Stores the current parameters under the entered set name in the user defined
     * parameter set data file.
     */
    private boolean writeUserDefinedParamSetMap() {
	Map userDefParamSetMap = null;
	File userDefetsFile;
	// The name is trimmed, and an empty or blank name is rejected before any file work.
	String userDefineSetName = itsSetNameTxtField.getText().toString().trim();

	if (userDefineSetName.equals("")) {
	    JOptionPane.showMessageDialog(getParent(), MSGBundle.getValue("SPECIFY_USER_DEFINED_PARAMETER_SET_NAME"),
		    PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
	    return false;
	}

	Object obj = null;
	try {
	    // isExists ends true only when a stored name matches the new one.
	    boolean isExists = false;
	    userDefParamSetMap = new HashMap();
	    if (!itsMuxStatus) {
		// The file lives under user.dir/Data with a name from FileBundle; multiplexed and plain
		// sets use separate files.
		userDefetsFile = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "Data"
			+ System.getProperty("file.separator") + FileBundle.getValue("TAQ_MAN_USER_DEF_PARAM_SETS.DAT_FILE"));
	    } else {
		userDefetsFile = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "Data"
			+ System.getProperty("file.separator") + FileBundle.getValue("TAQ_MAN_MULTIPLEX_USER_DEF_PARAM_SETS.DAT_FILE"));
	    }

	    // A newly created file is empty, so the read below fails and a new map is used.
	    if (!userDefetsFile.exists()) {
		userDefetsFile.createNewFile();
	    }

	    Map chkMap = null;
	    obj = null;

	    // Any read failure, including an empty or unreadable file, counts as having no saved sets.
	    try {
		FileInputStream fileInput = new FileInputStream(userDefetsFile);
		ObjectInputStream objInput = new ObjectInputStream(fileInput);
		obj = objInput.readObject();
		fileInput.close();
		objInput.close();
	    } catch (Exception e) {
		obj = null;
	    }

	    // The current parameters go back into the factory under its current mode, because the
	    // factory object is what gets stored under the name.
	    itsTaqManSearchParameters.setTaqManParameters(itsTaqManParameters);
	    itsTaqManSearchParameters.setTaqManPrimerParameters(itsTaqManPrimerParameters);
	    itsTaqManSearchParameters.setTaqManMuxParameter(itsTaqManMuxParameters);
	    if (itsMuxStatus) {
		itsTaqManParamsFactory.setProbeParametere(itsTaqManSearchParameters, itsTaqManParamsFactory.getMuxCurrentModeType());
	    } else {
		itsTaqManParamsFactory.setProbeParametere(itsTaqManSearchParameters, itsTaqManParamsFactory.getCurrentModeType());
	    }
	    // Only an object that is a Map is reused; anything else in the file is replaced by a new
	    // map.
	    if (obj != null && (obj instanceof Map)) {
		chkMap = (Map) obj;
		// reject a set name that already exists (case-insensitive)
		if (!itsIsEditDialog) {
		    Iterator it = chkMap.keySet().iterator();
		    while (it.hasNext()) {
			// Names are compared trimmed and ignoring case: a typed " Set1 " is trimmed to "Set1"
			// and clashes with a stored "set1", so nothing is written.
			if (it.next().toString().trim().equalsIgnoreCase(userDefineSetName)) {
			    isExists = true;
			    break;
			}
		    }
		    if (isExists) {
			JOptionPane.showMessageDialog(getParent(), "\"" + userDefineSetName + "\"" + MSGBundle.getValue("SET_NAME_EXISTS"),
				PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
			return false;
		    }
		    // The value is the factory object itself, not just this mode's search parameters.
		    chkMap.put(userDefineSetName, itsTaqManParamsFactory);
		}
		userDefParamSetMap = chkMap;
	    } else {
		userDefParamSetMap = new HashMap();
		userDefParamSetMap.put(itsSetNameTxtField.getText().trim(), itsTaqManParamsFactory);
	    }
	    // The old file is deleted and recreated so only the new contents remain.
	    if (userDefetsFile.exists()) {
		userDefetsFile.delete();
		userDefetsFile.createNewFile();
	    } else {
		userDefetsFile.createNewFile();
	    }

	    // The whole map is written with Java serialization, so its keys and the factory must be
	    // serializable; otherwise writeObject throws, the catch prints the error and false is
	    // returned.
	    FileOutputStream fileOut = new FileOutputStream(userDefetsFile);
	    ObjectOutputStream objOut = new ObjectOutputStream(fileOut);
	    objOut.writeObject(userDefParamSetMap);
	    fileOut.flush();
	    objOut.flush();
	    fileOut.close();
	    objOut.close();
	    return true;

	} catch (Exception e) {
	    e.printStackTrace();
	}
	return false;
    }

    /**
     * Loads values from another search parameters object into the main fields and into the
     * AdvanceDlg fields; the probe Tm difference comes from this dialog's own parameters. It needs
     * itsAdvanceDlg: if Advance was never pressed, the first AdvanceDlg access throws, the catch
     * prints it, and only the fields set before that keep the new values.
     */
    public void setParameterFields(TaqManSearchParameters pTaqManSearchParameters) {
	try {
	    itsMaxProductTxtFld.setValue(pTaqManSearchParameters.getTaqManPrimerParameters().getMaxProductLen());
	    itsMinProductTxtFld.setValue(pTaqManSearchParameters.getTaqManPrimerParameters().getMinProductLen());
	    itsPrimerTargetTmTxtFld.setValue(pTaqManSearchParameters.getTaqManPrimerParameters().getIdealTm());
	    itsPrimerTmToleranceTxtFld.setValue(pTaqManSearchParameters.getTaqManPrimerParameters().getTmTolerance());
	    itsTaqManTargetTmTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiff());
	    itsTaqManTmToleranceTxtFld.setValue(pTaqManSearchParameters.getTaqManParameters().getTqPrmTmDiffTol());
	    itsAdvanceDlg.itsCrossDimerInternalTextFld
		    .setValue(pTaqManSearchParameters.getTaqManPrimerParameters().getCrossDimerInternalDG());
	    itsAdvanceDlg.itsMaxRunLenTextFld.setValue(pTaqManSearchParameters.getTaqManPrimerParameters().getMaxRunLen());
	    itsAdvanceDlg.itsHairpinMaxDGlimTextFld
		    .setValue(pTaqManSearchParameters.getTaqManPrimerParameters().getHairpinInternalDG());
	    itsAdvanceDlg.itsMax3EndDGLimTextFld.setValue(pTaqManSearchParameters.getTaqManPrimerParameters().get3EndDGlimit());
	    itsAdvanceDlg.itsMaxTmMismatchTextFld.setValue(pTaqManSearchParameters.getTaqManPrimerParameters().getMaxTmMismatch());
	    itsAdvanceDlg.itsMultiplexingMaxDGLimTextFld.setValue(pTaqManSearchParameters.getTaqManParameters().getMultiplexDGlimit());
	    // The multiplex Tm field exists only in multiplex mode, so it is set only then.
	    if (itsMuxStatus) {
		itsAdvanceDlg.itsMultiplexingMaxTmLimTextFld.setValue(pTaqManSearchParameters.getTaqManMuxParameter().getMuxTmDiffLimit());
	    }
	    itsAdvanceDlg.itsSelfDimer3EndDGlimTextFld.setValue(pTaqManSearchParameters.getTaqManParameters().getSelfDimerInternalDG());
	    itsAdvanceDlg.itsMaxAmpliconNTextFld.setValue(pTaqManSearchParameters.getTaqManPrimerParameters().getMaxAmpliconN());
	    itsAdvanceDlg.itsMaxPrimerTaqManDistTxtFld.setValue(pTaqManSearchParameters.getTaqManParameters().getMaxPriTqDiff());
	    itsAdvanceDlg.itsMinGCClampTextFld.setValue(pTaqManSearchParameters.getTaqManPrimerParameters().getMinGCClamp());

	} catch (Exception parseException) {
	    parseException.printStackTrace();
	}

    }

    /**
     * The base dialog's initiator component: the minimum primer length field on the first tab.
     */
    @Override
    protected Component getIntiatorComponent() {
	return itsMinPrimerLenTxtFld;
    }

    /**
     * Creates itsTabbedPane, which actions uses to switch tabs. The probe tab stacks the probe
     * panel, the LNA panel and, only when not multiplexed, the output options; Advance sits under
     * the tabs at the right.
     */
    private JPanel parameterPanel() {

	JPanel parameterPanel = new JPanel();
	parameterPanel.setLayout(new BorderLayout());
	itsTabbedPane = new JTabbedPane();
	itsTabbedPane.addChangeListener(new ParameterTabChangeListener(this));

	JPanel tabPanel1 = new JPanel();
	tabPanel1.setLayout(new BorderLayout());
	JPanel tabPanel2 = new JPanel();
	tabPanel2.setLayout(new BoxLayout(tabPanel2, BoxLayout.Y_AXIS));
	// Tab order must match PRIMER_PARAM_TAB_INDEX and TAQ_MAN_PROBE_PARAM_TAB_INDEX.
	itsTabbedPane.addTab("Primer Parameters", tabPanel1);
	itsTabbedPane.addTab("TaqMan\u00ae Probe Parameters", tabPanel2);

	JPanel tab1Panel = new JPanel(new BorderLayout());
	tab1Panel.add(primerParamPanel(), BorderLayout.CENTER);

	tabPanel1.add(tab1Panel, BorderLayout.NORTH);

	tabPanel2.add(probeParamPanel());

	tabPanel2.add(getLNAParamPanel());

	if (!itsMuxStatus) {
	    tabPanel2.add(outputOptionsPanel());
	}

	JPanel panel = new JPanel();
	panel.setLayout(new BorderLayout());
	panel.add(itsAdvanceBtn, BorderLayout.EAST);
	panel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 1));
	parameterPanel.add(itsTabbedPane, BorderLayout.CENTER);
	parameterPanel.add(panel, BorderLayout.SOUTH);

	return parameterPanel;
    }

    /**
     * Builds the LNA section and creates the labels that setLNAPanelEnable toggles, so it must run
     * before that method. The left column holds the three labels and the right column the count,
     * frequency and phase fields with their unit labels. GridLayout(0, 1) in both columns keeps
     * the rows aligned.
     */
    public JPanel getLNAParamPanel() {
	JPanel lnaParamMainPanel = new JPanel();
	lnaParamMainPanel.setLayout(new GridLayout(0, 1, 5, 5));
	itsLNABaseNumLbl = new JLabel(TaqManBundle.getValue("LNA_BASE_NUM_LBL"));
	itsLNABaseNumLbl.setLabelFor(itsLNABasesNumTxtFld);
	itsLNABaseLbl = new JLabel(TaqManBundle.getValue("LNA_BASE_LBL"));
	itsLNABaseLbl2 = new JLabel(TaqManBundle.getValue("LNA_BASE_LBL"));
	itsLNAFreqLbl = new JLabel(TaqManBundle.getValue("LNA_FREQUENCY_LBL"));
	itsLNAFreqLbl.setLabelFor(itsLNAFreqTxtFld);
	itsLNAPhaseLbl = new JLabel(TaqManBundle.getValue("LNA_PHASE_LBL"));
	itsLNAPhaseLbl.setLabelFor(itsLNAPhaseTxtFld);

	itsLNABaseNumLbl.setDisplayedMnemonic(KeyEvent.VK_O);
	itsLNAFreqLbl.setDisplayedMnemonic(KeyEvent.VK_A);
	itsLNAPhaseLbl.setDisplayedMnemonic(KeyEvent.VK_F);
	lnaParamMainPanel.add(itsLNABaseNumLbl);
	lnaParamMainPanel.add(itsLNAFreqLbl);

	lnaParamMainPanel.add(itsLNAPhaseLbl);

	JPanel lnaFieldsPanel = new JPanel();
	lnaFieldsPanel.setLayout(new GridLayout(0, 1, 0, 5));
	JPanel lnaParamBasePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	lnaParamBasePanel.add(itsLNABasesNumTxtFld);
	lnaParamBasePanel.add(new JLabel());

	JPanel lnaParmFreqPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	lnaParmFreqPanel.add(itsLNAFreqTxtFld);
	lnaParmFreqPanel.add(itsLNABaseLbl);

	JPanel lnaParmPhasePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	lnaParmPhasePanel.add(itsLNAPhaseTxtFld);
	lnaParmPhasePanel.add(itsLNABaseLbl2);
	lnaFieldsPanel.add(lnaParamBasePanel);
	lnaFieldsPanel.add(lnaParmFreqPanel);
	lnaFieldsPanel.add(lnaParmPhasePanel);

	// These spacer panels are built here but only panel2 is added to the section.
	JPanel lnaLabelPanel = new JPanel();
	lnaLabelPanel.add(new JLabel(" "));
	lnaLabelPanel.add(new JLabel(" "));
	lnaLabelPanel.add(new JLabel(" "));
	JPanel lnaLabel2Panel = new JPanel();
	lnaLabel2Panel.add(new JLabel(" "));
	lnaLabel2Panel.add(new JLabel(" "));
	lnaLabel2Panel.add(new JLabel(" "));
	JPanel plusPanel = new JPanel();
	plusPanel.add(new JLabel(" "));
	plusPanel.add(new JLabel(" "));
	plusPanel.add(new JLabel(" "));
	JPanel panel = new JPanel();
	panel.add(Box.createHorizontalStrut(16));
	panel.add(Box.createHorizontalStrut(16));
	panel.add(Box.createHorizontalStrut(16));
	JPanel panel2 = new JPanel();
	panel2.add(Box.createHorizontalStrut(6));
	panel2.add(Box.createHorizontalStrut(6));
	panel2.add(Box.createHorizontalStrut(6));

	JPanel mainPanel = new JPanel();
	mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.X_AXIS));
	mainPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("LNA_PARAM_PANEL_TITLE")));
	mainPanel.add(lnaParamMainPanel);
	// The strut between labels and fields is 127 pixels in multiplexed dialogs and 20 otherwise.
	if (itsMuxStatus) {
	    mainPanel.add(Box.createHorizontalStrut(127));
	} else {
	    mainPanel.add(Box.createHorizontalStrut(20));
	}
	mainPanel.add(lnaFieldsPanel);
	mainPanel.add(panel2);
	return mainPanel;
    }

    /**
     * Stores the tab pane's newly selected index, taken from the change event's source, in
     * itsTabNum.
     */
    public void ParameterTabChanged(ChangeEvent pEvent) {
	itsTabNum = ((JTabbedPane) pEvent.getSource()).getSelectedIndex();
    }

    /**
     * Refreshes the allowed ranges of the two probe length fields from the probe parameters; the
     * values already in the fields are not changed here.
     */
    public void setMinMaxValues() {
	try {
	    itsMinProbeLenTxtFld.setMinimumValue(itsTaqManParameters.getMinLengthLR());
	    itsMinProbeLenTxtFld.setMaximumValue(itsTaqManParameters.getMinLengthUR());

	    itsMaxProbeLenTxtFld.setMinimumValue(itsTaqManParameters.getMaxLengthLR());
	    itsMaxProbeLenTxtFld.setMaximumValue(itsTaqManParameters.getMaxLengthUR());
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Enables or disables all LNA labels and fields together. Enabled fields get a white
     * background, disabled ones the dialog's background, so their state is visible.
     */
    public void setLNAPanelEnable(boolean pFlag) {
	itsLNABaseNumLbl.setEnabled(pFlag);
	itsLNAFreqLbl.setEnabled(pFlag);
	itsLNAPhaseLbl.setEnabled(pFlag);
	itsLNABasesNumTxtFld.setEnabled(pFlag);
	itsLNABaseLbl.setEnabled(pFlag);
	itsLNABaseLbl2.setEnabled(pFlag);
	itsLNAFreqTxtFld.setEnabled(pFlag);
	itsLNAPhaseTxtFld.setEnabled(pFlag);
	if (pFlag) {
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
     * In the edit dialog the name field is read-only, so Update normally stores the set under the
     * name it was opened with.
     */
    private JPanel userDefParamSetNamePanel() {

	JPanel pnlParamSetName = new JPanel(new FlowLayout(FlowLayout.LEFT));
	pnlParamSetName.setBorder(BorderFactory.createTitledBorder("Specify"));
	JLabel itsNameLabel = new JLabel("User Defined Parameter Set Name: ");
	itsNameLabel.setLabelFor(itsSetNameTxtField);
	itsNameLabel.setDisplayedMnemonic(KeyEvent.VK_U);
	pnlParamSetName.add(itsNameLabel);
	pnlParamSetName.add(itsSetNameTxtField);
	if (itsIsEditDialog) {
	    itsSetNameTxtField.setEditable(false);
	} else {
	    itsSetNameTxtField.setEditable(true);
	}
	return pnlParamSetName;
    }

    /**
     * Only swaps the reference; the parameter objects the dialog already took from the old factory
     * stay in use.
     */
    public void setTaqManParamsFactory(TaqManParamsFactory pTaqManParamsFactory) {
	itsTaqManParamsFactory = pTaqManParamsFactory;
    }

    public TaqManParamsFactory getTaqManParamsFactory() {
	return itsTaqManParamsFactory;
    }

    /**
     * Save path for the edit dialog. It pushes the parameters into the factory and updates the map
     * in memory; no file is written here. Returns false on an empty name or a name clash, true
     * once the factory is stored.
     */
    public boolean updateUserDefParamSetMap() {
	String userDefNewSetName = itsSetNameTxtField.getText().toString().trim();

	if (userDefNewSetName.equals("")) {
	    JOptionPane.showMessageDialog(getParent(), MSGBundle.getValue("SPECIFY_USER_DEFINED_PARAMETER_SET_NAME"),
		    PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
	    return false;
	}
	try {
	    boolean isExists = false;
	    itsTaqManSearchParameters.setTaqManParameters(itsTaqManParameters);
	    itsTaqManSearchParameters.setTaqManPrimerParameters(itsTaqManPrimerParameters);
	    itsTaqManSearchParameters.setTaqManMuxParameter(itsTaqManMuxParameters);

	    // The factory stores the parameters under whichever current mode, mux or plain, the
	    // constructor set.
	    if (itsMuxStatus) {
		itsTaqManParamsFactory.setProbeParametere(itsTaqManSearchParameters, itsTaqManParamsFactory.getMuxCurrentModeType());
	    } else {
		itsTaqManParamsFactory.setProbeParametere(itsTaqManSearchParameters, itsTaqManParamsFactory.getCurrentModeType());
	    }

	    // With a null or empty map, a new map holding only this set replaces the field, so the
	    // caller must fetch the result with getUserDefParamSetMap.
	    if (itsUserDefParamSetMap == null || itsUserDefParamSetMap.isEmpty()) {
		itsUserDefParamSetMap = new HashMap();
		itsUserDefParamSetMap.put(itsSetNameTxtField.getText().trim(), itsTaqManParamsFactory);
		return true;
	    }
	    // drop the entry under the old name before checking the new name
	    if (itsUserDefParamSetMap.containsKey(itsUserDefinedParamSetName)) {
		itsUserDefParamSetMap.remove(itsUserDefinedParamSetName);
	    }
	    // The remaining names are compared trimmed and ignoring case. Because the old entry was
	    // removed first, the set can keep its own name, but it cannot take another set's name.
	    Iterator it = itsUserDefParamSetMap.keySet().iterator();
	    while (it.hasNext()) {
		if (it.next().toString().trim().equalsIgnoreCase(userDefNewSetName)) {
		    isExists = true;
		    break;
		}
	    }
	    if (isExists) {
		JOptionPane.showMessageDialog(getParent(), "\"" + userDefNewSetName + "\"" + MSGBundle.getValue("SET_NAME_EXISTS"),
			PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
		return false;
	    }
	    // The new entry maps the trimmed name to the factory object itself.
	    itsUserDefParamSetMap.put(userDefNewSetName, itsTaqManParamsFactory);
	    return true;
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return false;
    }

    /**
     * Returns the map Update changed; this can be a new object if the given map was null or empty.
     */
    public Map getUserDefParamSetMap() {
	return itsUserDefParamSetMap;
    }

    /**
     * Secondary dialog for primer and probe limits such as hairpin, dimer, run length, GC and
     * distance bounds. It edits the owner's parameter objects through owner: showDlg reloads its
     * fields from them each time it is shown, and OK writes back through setValues.
     */
    static class AdvanceDlg extends AbstractAdvDlg {

    	private JLabel itsGCClampLbl;

    	private JLabel itsMaxDGLbl;

    	private JLabel itsKCalLbl;

    	private JLabel itsMaxTmLbl;

    	private final int MAX_DIGITES = 6;

    	/**
    	 * Fields without private are reachable from the outer dialog, whose setParameterFields
    	 * sets them directly.
    	 */
    	FloatField itsHairpinMaxDGlimTextFld;

    	FloatField itsSelfDimer3EndDGlimTextFld;

    	IntegerField itsMaxRunLenTextFld;

    	FloatField itsMultiplexingMaxDGLimTextFld;

    	/**
    	 * Created only for multiplexed owners; its value is set and read only when
    	 * owner.itsMuxStatus is true.
    	 */
    	FloatField itsMultiplexingMaxTmLimTextFld;

    	FloatField itsMax3EndDGLimTextFld;

    	/**
    	 * Seeded from the mux GC clamp values when multiplexed, otherwise from the plain ones.
    	 */
    	IntegerField itsMinGCClampTextFld;

    	IntegerField itsMaxAmpliconNTextFld;

    	FloatField itsMaxTmMismatchTextFld;

    	FloatField itsCrossDimerInternalTextFld;

    	private IntegerField itsProbeNoTxtFld;

    	IntegerField itsMaxPrimerTaqManDistTxtFld;

    	private JButton itsDefaultBtn;

    	FloatField itsGCPerMaxLenTxtFld;

    	FloatField itsGCPerMinLenTxtFld;

    	JCheckBox itsGCPerChkBox;

    	JCheckBox itsPrimerGCCountChk;

    	IntegerField itsMaxGCCountTextFld;

    	private JCheckBox itsAvoidTBaseChk;

    	private JCheckBox itsAvoidGBasesChk;

    	// Dialog whose parameters are edited here
    	final TaqManAddEditUserDefinedParamDlg owner;

    	/**
    	 * Points the owner's TaqMan and primer parameter fields at those inside the given search
    	 * parameters, so this dialog and the owner's later saves use the same objects. The help
    	 * frame is the parent's parent, which must be a JFrame for the cast to succeed. A
    	 * BadRangeException from setup is caught and printed.
    	 */
    	public AdvanceDlg(TaqManAddEditUserDefinedParamDlg owner, TaqManSearchParameters parameters, TaqManAddEditUserDefinedParamDlg parent) {
    		super(parent, MSGBundle.getValue("ADV_SEARCH_TITLE"));
    		this.owner = owner;
    		owner.itsTaqManParameters = parameters.getTaqManParameters();
    		owner.itsTaqManPrimerParameters = parameters.getTaqManPrimerParameters();
    		itsParentFrame = (JFrame) parent.getParent();
    		try {
    			super.initializeComponents();
    			init();
    			this.addWindowListener(new AdvanceDlgWindowListener(this));
    		}
    		catch (BadRangeException e) {
    			e.printStackTrace();
    		}
    	}

    	/**
    	 * Builds the buttons and fields from the owner's current values and ranges once, in the
    	 * constructor; showDlg later refreshes the values through fetchValues.
    	 */
    	private void init() throws BadRangeException {

    		try {

    			TKFldMouseListener mListener = new TKFldMouseListener();
    			itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
    			itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
    			itsDefaultBtn.addActionListener(itsBtnListener);
    			itsDefaultBtn.addMouseListener(mListener);

    			itsCancelBtn.addMouseListener(mListener);
    			itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
    			itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());

    			itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
    			itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

    			// The OK, Cancel and Help buttons take the Default button's size so the button row
    			// is even.
    			itsOkBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
    			itsOkBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

    			itsHairpinMaxDGlimTextFld = new FloatField(owner.itsTaqManPrimerParameters.getHairpinInternalDG(),
    					owner.itsTaqManPrimerParameters.getHPDGIntrLR(), owner.itsTaqManPrimerParameters.getHPDGIntrUR(),
    					owner.itsTaqManPrimerParameters.getHPDGIntrDefault(), MAX_DIGITES);

    			itsHairpinMaxDGlimTextFld.setColumns(MAX_DIGITES);
    			itsHairpinMaxDGlimTextFld.validateOnFocusLost(true);

    			itsSelfDimer3EndDGlimTextFld = new FloatField(owner.itsTaqManPrimerParameters.getSelfDimerInternalDG(),
    					owner.itsTaqManPrimerParameters.getDimerDGIntrLR(), owner.itsTaqManPrimerParameters.getDimerDGIntrUR(),
    					owner.itsTaqManPrimerParameters.getDimerDGIntrDefault(), MAX_DIGITES);

    			itsSelfDimer3EndDGlimTextFld.setColumns(MAX_DIGITES);
    			itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);

    			itsMaxRunLenTextFld = new IntegerField(owner.itsTaqManPrimerParameters.getMaxRunLen(), owner.itsTaqManPrimerParameters.getMaxRunLenLR(),
    					owner.itsTaqManPrimerParameters.getMaxRunLenUR(), owner.itsTaqManPrimerParameters.getMaxRunLenDefault());
    			itsMaxRunLenTextFld.setColumns(MAX_DIGITES);
    			itsMaxRunLenTextFld.validateOnFocusLost(true);

    			itsMultiplexingMaxDGLimTextFld = new FloatField(owner.itsTaqManParameters.getMultiplexDGlimit(), owner.itsTaqManParameters.getMultiplexDgLR(),
    					owner.itsTaqManParameters.getMultiplexDgUR(), owner.itsTaqManParameters.getMultiplexDgDefault(), MAX_DIGITES);

    			itsMultiplexingMaxDGLimTextFld.setColumns(MAX_DIGITES);
    			itsMultiplexingMaxDGLimTextFld.validateOnFocusLost(true);

    			// The mux Tm field reads the owner's mux parameters, which exist for this purpose
    			// only in multiplex mode.
    			if (owner.itsMuxStatus) {
    				itsMultiplexingMaxTmLimTextFld = new FloatField(owner.itsTaqManMuxParameters.getMuxTmDiffLimit(), owner.itsTaqManMuxParameters.getMuxTmDiffLimitLR(),
    						owner.itsTaqManMuxParameters.getMuxTmDiffLimitUR(), owner.itsTaqManMuxParameters.getMuxTmDiffLimitDefault(), MAX_DIGITES);

    				itsMultiplexingMaxTmLimTextFld.setColumns(MAX_DIGITES);
    				itsMultiplexingMaxTmLimTextFld.validateOnFocusLost(true);
    			}

    			itsMaxPrimerTaqManDistTxtFld = new IntegerField(owner.itsTaqManParameters.getMaxPriTqDiff(), owner.itsTaqManParameters.getMaxPriTqDiffLR(),
    					owner.itsTaqManParameters.getMaxPriTqDiffUR(), owner.itsTaqManParameters.getMaxPriTqDiffDefault());

    			itsMaxPrimerTaqManDistTxtFld.setColumns(MAX_DIGITES);
    			itsMaxPrimerTaqManDistTxtFld.validateOnFocusLost(true);

    			itsMax3EndDGLimTextFld = new FloatField(owner.itsTaqManPrimerParameters.get3EndDGlimit(), owner.itsTaqManPrimerParameters.get3EndDGlimitLR(),
    					owner.itsTaqManPrimerParameters.get3EndDGlimitUR(), owner.itsTaqManPrimerParameters.get3EndDGlimitDefault(), MAX_DIGITES);

    			itsMax3EndDGLimTextFld.setColumns(MAX_DIGITES);
    			itsMax3EndDGLimTextFld.validateOnFocusLost(true);

    			if (owner.itsMuxStatus) {
    				itsMinGCClampTextFld = new IntegerField(owner.itsTaqManPrimerParameters.getMuxMinGCClamp(), owner.itsTaqManPrimerParameters.getMuxMinGCClampLR(),
    						owner.itsTaqManPrimerParameters.getMuxMinGCClampUR(), owner.itsTaqManPrimerParameters.getMuxMinGCClampDefault());

    				itsMinGCClampTextFld.setColumns(MAX_DIGITES);
    				itsMinGCClampTextFld.validateOnFocusLost(true);
    			}
    			else {
    				itsMinGCClampTextFld = new IntegerField(owner.itsTaqManPrimerParameters.getMinGCClamp(), owner.itsTaqManPrimerParameters.getMinGCClampLR(),
    						owner.itsTaqManPrimerParameters.getMinGCClampUR(), owner.itsTaqManPrimerParameters.getMinGCClampDefault());

    				itsMinGCClampTextFld.setColumns(MAX_DIGITES);
    				itsMinGCClampTextFld.validateOnFocusLost(true);
    			}

    			itsMaxAmpliconNTextFld = new IntegerField(owner.itsTaqManPrimerParameters.getMaxAmpliconN(), owner.itsTaqManPrimerParameters.getMaxAmpliconNLR(),
    					owner.itsTaqManPrimerParameters.getMaxAmpliconNUR(), owner.itsTaqManPrimerParameters.getMaxAmpliconNDefault());

    			itsMaxAmpliconNTextFld.setColumns(MAX_DIGITES);
    			itsMaxAmpliconNTextFld.validateOnFocusLost(true);

    			itsMaxTmMismatchTextFld = new FloatField(owner.itsTaqManPrimerParameters.getMaxTmMismatch(), owner.itsTaqManPrimerParameters.getMaxTmMismatchLR(),
    					owner.itsTaqManPrimerParameters.getMaxTmMismatchUR(), owner.itsTaqManPrimerParameters.getMaxTmMismatchDefault(), MAX_DIGITES);

    			itsMaxTmMismatchTextFld.setColumns(MAX_DIGITES);
    			itsMaxTmMismatchTextFld.validateOnFocusLost(true);

    			itsCrossDimerInternalTextFld = new FloatField(owner.itsTaqManPrimerParameters.getCrossDimerInternalDG(), owner.itsTaqManPrimerParameters.getCrossDimerInternalDGLR(),
    					owner.itsTaqManPrimerParameters.getCrossDimerInternalDGUR(), owner.itsTaqManPrimerParameters.getCrossDimerInternalDGDefault(), MAX_DIGITES);

    			itsCrossDimerInternalTextFld.setColumns(MAX_DIGITES);
    			itsCrossDimerInternalTextFld.validateOnFocusLost(true);

    			itsGCPerMaxLenTxtFld = new FloatField(owner.itsTaqManParameters.getGCpercentageMax(), owner.itsTaqManParameters.getMaxGCpercentageLR(),
    					owner.itsTaqManParameters.getMaxGCpercentageUR(), owner.itsTaqManParameters.getDefaultGCpercentageMax(), MAX_DIGITES);

    			itsGCPerMaxLenTxtFld.setColumns(MAX_DIGITES);
    			itsGCPerMaxLenTxtFld.validateOnFocusLost(true);

    			itsGCPerMinLenTxtFld = new FloatField(owner.itsTaqManParameters.getGCpercentageMin(), owner.itsTaqManParameters.getMinGCpercentageLR(),
    					owner.itsTaqManParameters.getMinGCpercentageUR(), owner.itsTaqManParameters.getDefaultGCpercentageMin(), MAX_DIGITES);

    			itsGCPerMinLenTxtFld.setColumns(MAX_DIGITES);
    			itsGCPerMinLenTxtFld.validateOnFocusLost(true);

    			itsGCPerChkBox = new JCheckBox(MenuBundle.getValue("GC_PER_CHKBOX"));
    			itsGCPerChkBox.setMnemonic(KeyEvent.VK_C);
    			itsGCPerChkBox.setSelected(owner.itsTaqManParameters.isGCPerChecked());
    			itsGCPerChkBox.addItemListener(new GCPerCheckBoxListener(this));

    			itsGCClampLbl = new JLabel(MenuBundle.getValue("MIN_GCCLAMP_LBL") + " ");
    			itsGCClampLbl.setDisplayedMnemonic(KeyEvent.VK_L);
    			itsGCClampLbl.setLabelFor(itsMinGCClampTextFld);

    			// The label text for the multiplex dG row differs between multiplexed and plain
    			// owners.
    			if (owner.itsMuxStatus) {
    				itsMaxDGLbl = new JLabel(MenuBundle.getValue("MULTIPLEXING_DG_LBL"));
    			}
    			else {
    				itsMaxDGLbl = new JLabel(MenuBundle.getValue("MULTIPLEXING_LBL"));
    			}

    			itsMaxDGLbl.setDisplayedMnemonic(KeyEvent.VK_X);
    			itsMaxDGLbl.setLabelFor(itsMultiplexingMaxDGLimTextFld);

    			itsMaxTmLbl = new JLabel(MenuBundle.getValue("MULTIPLEXING_TM_LBL"));
    			itsMaxTmLbl.setDisplayedMnemonic(KeyEvent.VK_U);
    			itsMaxTmLbl.setLabelFor(itsMultiplexingMaxTmLimTextFld);

    			itsKCalLbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));

    			itsDefaultBtn.setDefaultCapable(false);

    			// At build time the GC percentage fields are enabled and editable only when the
    			// stored GC percentage check is on.
    			if (owner.itsTaqManParameters.isGCPerChecked()) {
    				itsGCPerMaxLenTxtFld.setEnabled(true);
    				itsGCPerMinLenTxtFld.setEnabled(true);

    				itsGCPerMaxLenTxtFld.setEditable(true);
    				itsGCPerMinLenTxtFld.setEditable(true);
    			}
    			else {
    				itsGCPerMaxLenTxtFld.setEnabled(false);
    				itsGCPerMinLenTxtFld.setEnabled(false);

    				itsGCPerMaxLenTxtFld.setEditable(false);
    				itsGCPerMinLenTxtFld.setEditable(false);
    			}

    			itsAvoidGBasesChk = new JCheckBox(MenuBundle.getValue("AVOID_G_BASE_CHKBOX"));
    			itsAvoidGBasesChk.setSelected(owner.itsTaqManParameters.isAvoidGBaseAt5End());
    			itsAvoidGBasesChk.setMnemonic(KeyEvent.VK_G);

    			itsPrimerGCCountChk = new JCheckBox(MenuBundle.getValue("GC_COUNT_CHKBOX"));
    			itsPrimerGCCountChk.setSelected(owner.itsTaqManPrimerParameters.isGCCountChecked());
    			itsPrimerGCCountChk.setMnemonic(KeyEvent.VK_5);
    			itsPrimerGCCountChk.addItemListener(new PrimerGCCountListener(this));

    			itsAvoidTBaseChk = new JCheckBox(MenuBundle.getValue("AVOID_T_BASE_CHKBOX"));
    			itsAvoidTBaseChk.setSelected(owner.itsTaqManPrimerParameters.isAvoidTBaseAt3End());
    			itsAvoidTBaseChk.setMnemonic(KeyEvent.VK_T);

    			itsMaxGCCountTextFld = new IntegerField(owner.itsTaqManPrimerParameters.getMaxGCCount(), owner.itsTaqManPrimerParameters.getMaxGCCountLR(), owner.itsTaqManPrimerParameters.getMaxGCCountUR(),
    					owner.itsTaqManPrimerParameters.getMaxGCCountDefault());
    			itsMaxGCCountTextFld.setColumns(MAX_DIGITES);
    			itsMaxGCCountTextFld.validateOnFocusLost(true);
    			// The max GC count field starts enabled only when the GC count checkbox is
    			// selected.
    			itsMaxGCCountTextFld.setEnabled(itsPrimerGCCountChk.isSelected());

    		}
    		catch (TKOutOfRangeException e) {
    			e.printStackTrace();
    		}
    	}

    	/**
    	 * Gives a label the owner's GC checkbox preferred size so label columns in different
    	 * panels line up.
    	 */
    	private void setLblSize(JLabel lbl) {
    		lbl.setPreferredSize(owner.itsGCChkBox.getPreferredSize());
    	}

    	/**
    	 * Clears the content pane first because showDlg calls this on every showing; without that,
    	 * each showing would add the panels again.
    	 */
    	protected void setLayout() {
    		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
    		getContentPane().removeAll();
    		getContentPane().add(commonParamPanel());
    		getContentPane().add(advancePanel());
    		getContentPane().add(advancePairPanel());
    		getContentPane().add(btnPanel());
    	}

    	/**
    	 * Reloads the fields from the parameter objects, rebuilds the layout and shows the dialog;
    	 * a fetchValues failure is printed and the dialog still opens. Returns itsOption as it
    	 * stands when setVisible returns; OK sets it to YES_OPTION.
    	 */
    	@Override
    	public int showDlg() {
    		try {
    			fetchValues();
    		}
    		catch (Exception e) {
    			e.printStackTrace();
    		}
    		setLayout();
    		pack();
    		if (PApplication.itsOS == 2) {
    			SequenceUtil.setDialogMnemonics(this);
    		}
    		setVisible(true);
    		return itsOption;
    	}

    	/**
    	 * Builds two columns whose rows must pair up: hairpin, self dimer, run length, multiplex
    	 * dG, the Tm row only when multiplexed, primer-probe distance, GC percentage, and the
    	 * owner's GC checkbox beside the avoid-G checkbox. Adding a row to one column without the
    	 * other shifts every later pair.
    	 */
    	private JPanel commonParamPanel() {

    		JLabel hairpinLbl = new JLabel(MenuBundle.getValue("INT_HAIRPIN_LBL"));
    		hairpinLbl.setDisplayedMnemonic(KeyEvent.VK_N);
    		hairpinLbl.setLabelFor(itsHairpinMaxDGlimTextFld);

    		JLabel selfDimerLbl = new JLabel(MenuBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
    		selfDimerLbl.setDisplayedMnemonic(KeyEvent.VK_S);
    		selfDimerLbl.setLabelFor(itsSelfDimer3EndDGlimTextFld);

    		JLabel itsrunRepeatLbl = new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
    		// The run-repeat label copies the GC clamp label's sizes so this panel's labels match
    		// the width of the next panel's.
    		itsrunRepeatLbl.setSize(itsGCClampLbl.getSize());
    		itsrunRepeatLbl.setPreferredSize((itsGCClampLbl.getPreferredSize()));
    		itsrunRepeatLbl.setMinimumSize((itsGCClampLbl.getMinimumSize()));
    		itsrunRepeatLbl.setDisplayedMnemonic(KeyEvent.VK_R);
    		itsrunRepeatLbl.setLabelFor(itsMaxRunLenTextFld);

    		JLabel itsMaxPPTaqManLbl = new JLabel(TaqManBundle.getValue("MAX_PRIMER_PROBE_DIST_LBL"));
    		itsMaxPPTaqManLbl.setDisplayedMnemonic(KeyEvent.VK_M);
    		itsMaxPPTaqManLbl.setLabelFor(itsMaxPrimerTaqManDistTxtFld);

    		JPanel itsGCpercentag = new JPanel(new FlowLayout(FlowLayout.LEFT));
    		itsGCpercentag.add(itsGCPerMinLenTxtFld);
    		itsGCpercentag.add(new JLabel(MenuBundle.getValue("TO_LBL")));
    		itsGCpercentag.add(itsGCPerMaxLenTxtFld);

    		JPanel lblPanel = new JPanel(new GridLayout(0, 1));
    		lblPanel.add(hairpinLbl);
    		lblPanel.add(selfDimerLbl);
    		lblPanel.add(itsrunRepeatLbl);
    		lblPanel.add(itsMaxDGLbl);

    		if (owner.itsMuxStatus) {
    			lblPanel.add(itsMaxTmLbl);
    		}

    		lblPanel.add(itsMaxPPTaqManLbl);
    		lblPanel.add(itsGCPerChkBox);
    		lblPanel.add(owner.itsGCChkBox);

    		JPanel txtPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    		txtPanel.add(itsHairpinMaxDGlimTextFld);
    		txtPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
    		JPanel kcalHairPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    		kcalHairPanel.add(itsSelfDimer3EndDGlimTextFld);
    		kcalHairPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
    		JPanel kcalSelfPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    		kcalSelfPanel.add(itsMaxRunLenTextFld);
    		kcalSelfPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
    		JPanel bPLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    		bPLblPanel.add(itsMultiplexingMaxDGLimTextFld);
    		bPLblPanel.add(itsKCalLbl);

    		JPanel twoTxtPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

    		// The Tm row is added to both columns under the same condition, which keeps them the
    		// same length.
    		if (owner.itsMuxStatus) {
    			twoTxtPanel.add(itsMultiplexingMaxTmLimTextFld);
    			twoTxtPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
    		}
    		JPanel threeTxtPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    		threeTxtPanel.add(itsMaxPrimerTaqManDistTxtFld);
    		threeTxtPanel.add(new JLabel(""));

    		JPanel chkPanel = new JPanel(new GridLayout(0, 1));
    		chkPanel.add(txtPanel);
    		chkPanel.add(kcalHairPanel);
    		chkPanel.add(kcalSelfPanel);
    		chkPanel.add(bPLblPanel);

    		if (owner.itsMuxStatus) {
    			chkPanel.add(twoTxtPanel);
    		}

    		chkPanel.add(threeTxtPanel);
    		chkPanel.add(itsGCpercentag);
    		chkPanel.add(itsAvoidGBasesChk);

    		JPanel jp = new JPanel();
    		jp.setLayout(new BoxLayout(jp, BoxLayout.X_AXIS));
    		jp.add(lblPanel);
    		jp.add(chkPanel);
    		jp.setBorder(BorderFactory.createTitledBorder("Advanced design parameters"));

    		return jp;
    	}

    	/**
    	 * Primer-pair limits: ambiguous bases, Tm mismatch and cross dimer dG, with one label row
    	 * for each value row.
    	 */
    	private JPanel advancePairPanel() {
    		JLabel ambiguousBasesLbl = new JLabel(MenuBundle.getValue("MAX_AMBIGUOUSBASES_LBL"));
    		setLblSize(ambiguousBasesLbl);
    		ambiguousBasesLbl.setDisplayedMnemonic(KeyEvent.VK_A);
    		ambiguousBasesLbl.setLabelFor(itsMaxAmpliconNTextFld);

    		JLabel tMMismatchLbl = new JLabel(MenuBundle.getValue("MAX_PRIMERMISMATCH_LBL"));
    		tMMismatchLbl.setDisplayedMnemonic(KeyEvent.VK_P);
    		tMMismatchLbl.setLabelFor(itsMaxTmMismatchTextFld);

    		JLabel crossDimerLbl = new JLabel(MenuBundle.getValue("CROSS_DIMER_LBL"));
    		crossDimerLbl.setDisplayedMnemonic(KeyEvent.VK_O);
    		crossDimerLbl.setLabelFor(itsCrossDimerInternalTextFld);

    		JPanel labelPnl = new JPanel(new GridLayout(0, 1));
    		labelPnl.add(ambiguousBasesLbl);
    		labelPnl.add(tMMismatchLbl);
    		labelPnl.add(crossDimerLbl);

    		// Text Panel

    		JPanel txtAmbiguousPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
    		txtAmbiguousPnl.add(itsMaxAmpliconNTextFld);
    		JPanel txtTmMismatchPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
    		txtTmMismatchPnl.add(itsMaxTmMismatchTextFld);
    		txtTmMismatchPnl.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
    		JPanel txt2CrossDimerPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
    		txt2CrossDimerPnl.add(itsCrossDimerInternalTextFld);
    		txt2CrossDimerPnl.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

    		JPanel txtPnl = new JPanel(new GridLayout(0, 1));
    		txtPnl.add(txtAmbiguousPnl);
    		txtPnl.add(txtTmMismatchPnl);
    		txtPnl.add(txt2CrossDimerPnl);

    		// Main panel

    		JPanel jp = new JPanel();
    		jp.setLayout(new BoxLayout(jp, BoxLayout.X_AXIS));
    		jp.add(labelPnl);
    		jp.add(txtPnl);
    		jp.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ADV_PRIMERPAIR_PARAM_BORDER")));

    		return jp;
    	}

    	/**
    	 * Primer limits: 3' end dG, GC clamp, and the GC count checkbox with its field. The
    	 * trailing empty label in the value column pairs with the avoid-T checkbox in the label
    	 * column.
    	 */
    	private JPanel advancePanel() {

    		JLabel hairpinDG3EndLbl = new JLabel(MenuBundle.getValue("3END_LBL"));
    		hairpinDG3EndLbl.setDisplayedMnemonic(KeyEvent.VK_E);
    		hairpinDG3EndLbl.setLabelFor(itsMax3EndDGLimTextFld);
    		setLblSize(hairpinDG3EndLbl);

    		JPanel labelPnl = new JPanel(new GridLayout(0, 1));
    		labelPnl.add(hairpinDG3EndLbl);
    		labelPnl.add(itsGCClampLbl);
    		labelPnl.add(itsPrimerGCCountChk);
    		labelPnl.add(itsAvoidTBaseChk);

    		JPanel txtHairPinDG3EndPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
    		txtHairPinDG3EndPnl.add(itsMax3EndDGLimTextFld);
    		txtHairPinDG3EndPnl.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

    		JPanel txtGCClampPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
    		txtGCClampPnl.add(itsMinGCClampTextFld);

    		JPanel txtGCCountPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
    		txtGCCountPane.add(itsMaxGCCountTextFld);

    		JPanel itsTxtPanel = new JPanel(new GridLayout(0, 1));
    		itsTxtPanel.add(txtHairPinDG3EndPnl);
    		itsTxtPanel.add(txtGCClampPnl);
    		itsTxtPanel.add(txtGCCountPane);
    		itsTxtPanel.add(new JLabel());

    		JPanel jp = new JPanel();
    		jp.setLayout(new BoxLayout(jp, BoxLayout.X_AXIS));
    		jp.add(labelPnl);
    		jp.add(itsTxtPanel);
    		jp.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ADV_PRIMER_PARAM_BORDER")));

    		return jp;

    	}

    	/**
    	 * Default sits on the left and OK, Cancel and Help on the right; OK is the root pane
    	 * default, so Enter triggers it. It also sets the same focus-manager ignore lists as the
    	 * outer dialog.
    	 */
    	private JPanel btnPanel() {

    		JPanel panel = new JPanel();
    		panel.setLayout(new BorderLayout());

    		JPanel btnPanel = new JPanel();
    		btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.X_AXIS));
    		JPanel btnPnl = new JPanel();
    		btnPnl.add(itsDefaultBtn);

    		btnPanel.add(itsOkBtn);
    		btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));

    		btnPanel.add(itsCancelBtn);
    		btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));

    		btnPanel.add(itsHelpBtn);
    		btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));

    		getRootPane().setDefaultButton(itsOkBtn);

    		char[] char1 = { 'H', 'D' };
    		int[] keyCodesArray = { KeyEvent.VK_ESCAPE };
    		itsTKFldFocusManager.setIgnoreChars(char1);
    		itsTKFldFocusManager.setIgnoreKeyEvents(keyCodesArray);

    		TKFldMouseListener mListener = new TKFldMouseListener();

    		itsHelpBtn.addMouseListener(mListener);
    		itsDefaultBtn.addMouseListener(mListener);

    		panel.add(btnPnl, BorderLayout.WEST);
    		panel.add(btnPanel, BorderLayout.EAST);

    		return panel;
    	}

    	/**
    	 * OK writes the fields back and closes only when setValues succeeds. Help picks help files
    	 * from the multiplex flag and the probe type and stores them on the owner before opening
    	 * them. Default only resets the fields.
    	 */
    	protected void actions(ActionEvent evt) {
    		if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
    			if (setValues()) {
    				itsOption = JOptionPane.YES_OPTION;
    				dispose();
    			}
    		}

    		if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
    			// Multiplexed owners use the MUX help entries and others the plain ones; if
    			// neither probe button is selected, the owner's previous names stay.
    			if (owner.itsMuxStatus) {
    				if (owner.itsTaqManProbeRBtn.isSelected()) {
    					owner.itsHelpFileName = FileBundle.getValue("MUX_TAQMAN_HELP_INDEX") + ".htm";
    					owner.itsAdvHelpFileIndex = FileBundle.getValue("MUX_TAQMAN_ADV_HELP_INDEX");
    				}

    				if (owner.itsLNAProbeRBtn.isSelected()) {
    					owner.itsHelpFileName = FileBundle.getValue("MUX_LNATAQMAN_HELP_INDEX") + ".htm";
    					owner.itsAdvHelpFileIndex = FileBundle.getValue("MUX_LNATAQMAN_ADV_HELP_INDEX");
    				}
    			}
    			else {
    				if (owner.itsTaqManProbeRBtn.isSelected()) {
    					owner.itsHelpFileName = FileBundle.getValue("TAQMAN_HELP_INDEX") + ".htm";
    					owner.itsAdvHelpFileIndex = FileBundle.getValue("TAQMAN_ADV_HELP_INDEX");
    				}

    				if (owner.itsLNAProbeRBtn.isSelected()) {
    					owner.itsHelpFileName = FileBundle.getValue("LNA_TAQMAN_HELP_INDEX") + ".htm";
    					owner.itsAdvHelpFileIndex = FileBundle.getValue("LNA_TAQMAN_ADV_HELP_INDEX");
    				}
    			}

    			try {
    				itsHelpDialog = new HelpDialog(itsParentFrame, owner.itsHelpFileName, owner.itsAdvHelpFileIndex);
    				itsHelpDialog.showHelp();
    			}
    			catch (Exception e) {
    				e.printStackTrace();
    			}
    		}
    		if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
    			defaultValues();
    		}
    	}

    	/**
    	 * Resets each field to the default it was built with and turns every checkbox on,
    	 * including the owner's GC checkbox. Nothing reaches the parameter objects until OK runs
    	 * setValues.
    	 */
    	private void defaultValues() {
    		try {

    			owner.itsGCChkBox.setSelected(true);
    			itsHairpinMaxDGlimTextFld.setValue(itsHairpinMaxDGlimTextFld.getDefaultValue());
    			itsSelfDimer3EndDGlimTextFld.setValue(itsSelfDimer3EndDGlimTextFld.getDefaultValue());
    			itsMaxRunLenTextFld.setValue(itsMaxRunLenTextFld.getDefaultValue());
    			itsMultiplexingMaxDGLimTextFld.setValue(itsMultiplexingMaxDGLimTextFld.getDefaultValue());

    			if (owner.itsMuxStatus) {
    				itsMultiplexingMaxTmLimTextFld.setValue(itsMultiplexingMaxTmLimTextFld.getDefaultValue());
    			}

    			itsMax3EndDGLimTextFld.setValue(itsMax3EndDGLimTextFld.getDefaultValue());
    			itsMinGCClampTextFld.setValue(itsMinGCClampTextFld.getDefaultValue());
    			itsMaxAmpliconNTextFld.setValue(itsMaxAmpliconNTextFld.getDefaultValue());
    			itsMaxTmMismatchTextFld.setValue(itsMaxTmMismatchTextFld.getDefaultValue());
    			itsCrossDimerInternalTextFld.setValue(itsCrossDimerInternalTextFld.getDefaultValue());
    			itsMaxPrimerTaqManDistTxtFld.setValue(itsMaxPrimerTaqManDistTxtFld.getDefaultValue());
    			itsGCPerMaxLenTxtFld.setValue(itsGCPerMaxLenTxtFld.getDefaultValue());
    			itsGCPerMinLenTxtFld.setValue(itsGCPerMinLenTxtFld.getDefaultValue());
    			itsGCPerChkBox.setSelected(true);
    			itsPrimerGCCountChk.setSelected(true);
    			itsMaxGCCountTextFld.setValue(itsMaxGCCountTextFld.getDefaultValue());
    			itsAvoidTBaseChk.setSelected(true);
    			itsAvoidGBasesChk.setSelected(true);

    		}
    		catch (TKOutOfRangeException e) {
    			e.printStackTrace();
    		}
    	}

    	/**
    	 * Returns false without writing if the focused field fails validation, and false after a
    	 * partial write if a getValue throws. The hairpin and self-dimer values each go to both
    	 * their internal and 3' end settings on the probe and the primer parameters. The cross
    	 * dimer value goes to both its primer settings.
    	 */
    	public boolean setValues() {
    		try {
    			Component comp = getFocusOwner();

    			if (comp instanceof PJTextField) {
    				boolean b = ((PJTextField) comp).validateText();

    				if (!b) {
    					if (comp instanceof IntegerField) {
    						((IntegerField) comp).getValue();
    					}
    					if (comp instanceof FloatField) {
    						((FloatField) comp).getValue();
    					}

    					return b;
    				}
    			}

    			owner.itsTaqManParameters.setGCCheck(owner.itsGCChkBox.isSelected());
    			owner.itsTaqManParameters.setHairpinInternalDG(itsHairpinMaxDGlimTextFld.getValue());
    			owner.itsTaqManParameters.setHairpin3EndDG(itsHairpinMaxDGlimTextFld.getValue());
    			owner.itsTaqManParameters.setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());
    			owner.itsTaqManParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
    			owner.itsTaqManParameters.setMaxRunLen(itsMaxRunLenTextFld.getValue());

    			owner.itsTaqManPrimerParameters.setHairpinInternalDG(itsHairpinMaxDGlimTextFld.getValue());
    			owner.itsTaqManPrimerParameters.setHairpin3EndDG(itsHairpinMaxDGlimTextFld.getValue());
    			owner.itsTaqManPrimerParameters.setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());
    			owner.itsTaqManPrimerParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
    			owner.itsTaqManPrimerParameters.setMaxRunLen(itsMaxRunLenTextFld.getValue());
    			owner.itsTaqManPrimerParameters.set3EndDGlimit(itsMax3EndDGLimTextFld.getValue());

    			// In multiplex mode the GC clamp field fills both the mux and the plain GC clamp
    			// setting.
    			if (owner.itsMuxStatus) {
    				owner.itsTaqManPrimerParameters.setMuxMinGCClamp(itsMinGCClampTextFld.getValue());
    			}

    			owner.itsTaqManPrimerParameters.setMinGCClamp(itsMinGCClampTextFld.getValue());
    			owner.itsTaqManPrimerParameters.setMaxAmpliconN(itsMaxAmpliconNTextFld.getValue());
    			owner.itsTaqManPrimerParameters.setMaxTmMismatch(itsMaxTmMismatchTextFld.getValue());

    			// The multiplex dG limit is stored on the probe parameters whether or not the
    			// owner is multiplexed.
    			owner.itsTaqManParameters.setMultiplexDGlimit(itsMultiplexingMaxDGLimTextFld.getValue());

    			if (owner.itsMuxStatus) {
    				owner.itsTaqManMuxParameters.setMuxTmDiffLimit(itsMultiplexingMaxTmLimTextFld.getValue());
    			}

    			owner.itsTaqManPrimerParameters.setCrossDimer3EndDG(itsCrossDimerInternalTextFld.getValue());
    			owner.itsTaqManPrimerParameters.setCrossDimerInternalDG(itsCrossDimerInternalTextFld.getValue());
    			owner.itsTaqManParameters.setMaxPriTqDiff(itsMaxPrimerTaqManDistTxtFld.getValue());
    			owner.itsTaqManParameters.setGCpercentageMin(itsGCPerMinLenTxtFld.getValue());
    			owner.itsTaqManParameters.setGCpercentageMax(itsGCPerMaxLenTxtFld.getValue());
    			owner.itsTaqManParameters.setGCPerChecked(itsGCPerChkBox.isSelected());

    			owner.itsTaqManPrimerParameters.setGCCountChecked(itsPrimerGCCountChk.isSelected());
    			owner.itsTaqManPrimerParameters.setMaxGCCount(itsMaxGCCountTextFld.getValue());
    			owner.itsTaqManPrimerParameters.setAvoidTBaseAt3End(itsAvoidTBaseChk.isSelected());
    			owner.itsTaqManParameters.setAvoidGBaseAt5End(itsAvoidGBasesChk.isSelected());

    			return true;
    		}
    		catch (TKOutOfRangeException e) {
    			e.printStackTrace();
    		}
    		return false;
    	}

    	/**
    	 * Fills the fields from the owner's parameter objects. The hairpin and self-dimer fields
    	 * read the primer values, which setValues writes together with the probe ones. An
    	 * exception is printed, and the fields after it keep their previous values.
    	 */
    	private void fetchValues() {
    		try {

    			owner.itsGCChkBox.setSelected(owner.itsTaqManParameters.isGCCheck());
    			itsHairpinMaxDGlimTextFld.setValue(owner.itsTaqManPrimerParameters.getHairpinInternalDG());
    			itsSelfDimer3EndDGlimTextFld.setValue(owner.itsTaqManPrimerParameters.getSelfDimerInternalDG());
    			itsMaxRunLenTextFld.setValue(owner.itsTaqManPrimerParameters.getMaxRunLen());
    			itsMultiplexingMaxDGLimTextFld.setValue(owner.itsTaqManParameters.getMultiplexDGlimit());

    			// The multiplexed GC clamp source matches the one init used for seeding.
    			if (owner.itsMuxStatus) {
    				itsMultiplexingMaxTmLimTextFld.setValue(owner.itsTaqManMuxParameters.getMuxTmDiffLimit());
    				itsMinGCClampTextFld.setValue(owner.itsTaqManPrimerParameters.getMuxMinGCClamp());
    			}
    			else {
    				itsMinGCClampTextFld.setValue(owner.itsTaqManPrimerParameters.getMinGCClamp());
    			}

    			itsMax3EndDGLimTextFld.setValue(owner.itsTaqManPrimerParameters.get3EndDGlimit());
    			itsMaxAmpliconNTextFld.setValue(owner.itsTaqManPrimerParameters.getMaxAmpliconN());
    			itsMaxTmMismatchTextFld.setValue(owner.itsTaqManPrimerParameters.getMaxTmMismatch());
    			itsCrossDimerInternalTextFld.setValue(owner.itsTaqManPrimerParameters.getCrossDimerInternalDG());
    			itsMaxPrimerTaqManDistTxtFld.setValue(owner.itsTaqManParameters.getMaxPriTqDiff());
    			itsPrimerGCCountChk.setSelected(owner.itsTaqManPrimerParameters.isGCCountChecked());
    			itsMaxGCCountTextFld.setValue(owner.itsTaqManPrimerParameters.getMaxGCCount());
    			itsAvoidTBaseChk.setSelected(owner.itsTaqManPrimerParameters.isAvoidTBaseAt3End());
    			itsAvoidGBasesChk.setSelected(owner.itsTaqManParameters.isAvoidGBaseAt5End());

    			itsGCPerChkBox.setSelected(owner.itsTaqManParameters.isGCPerChecked());
    			itsGCPerMaxLenTxtFld.setValue(owner.itsTaqManParameters.getGCpercentageMax());
    			itsGCPerMinLenTxtFld.setValue(owner.itsTaqManParameters.getGCpercentageMin());

    		}
    		catch (Exception e) {
    			e.printStackTrace();
    		}
    	}

    	/**
    	 * The base dialog's initiator component: the first field, internal hairpin dG.
    	 */
    	@Override
    	protected Component getIntiatorComponent() {
    		return itsHairpinMaxDGlimTextFld;
    	}

    }
}
