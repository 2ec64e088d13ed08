/*
 * Shows a dialog for choosing splice probe search settings, with two independent probe-length
 * radio groups and option panels supplied by a SpliceProbeTypePanel. The constructor loads two
 * ProbeParameterFactory objects and a CommonProbeParams from a serialized file in the data folder.
 * It then builds the buttons, preselecting them from the stored types, and lays them out, so
 * readParamsMap must run before initializeComponents, and that before setLayout. On Search,
 * actions turns the selected buttons into type codes and pushes them with the panel's values into
 * both factories. It checks the length range, hides the dialog, sets itsOption and writes all
 * three objects back, so callers can then read getParameters, getParameters_1 and
 * getCommonProbeParams.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.probe.data.CommonProbeParams;
import com.braderen.common.probe.data.ProbeParameterFactory;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.probe.ProbeBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.TKFldMouseListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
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
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SpliceProbeSearchDlg extends PAbstractDlg {

	/**
	 * Shared common parameters. readParamsMap reads them as the third object in the file or makes
	 * a new one, they are handed to the splice panel, and writeProbeParam saves them third.
	 */
	private CommonProbeParams itsCommonProbeParam;

	private int itsNumSelectedSeqs = 1;

	/**
	 * Assigned in the field initializer, so it is already set when the constructor body calls
	 * readParamsMap to build the file path.
	 */
	private String itsParamFileName = FileBundle.getValue("SPLICE_PROBE_PARAM");

	private static final int BASE = 0;

	/**
	 * Codes stored in itsOption for the caller: Search stores 0 and Default stores 3;
	 * CANCEL_OPTION is not assigned anywhere in this class.
	 */
	public static final int SEARCH_OPTION = 0;
	public static final int CANCEL_OPTION = 1;
	public static final int DEFAULT_OPTION = 3;

	private final int MAX_DIGITES = 6;
	private final int MAX_SIZE_TEXTFIEDLD = 6;

	/**
	 * Used only in the Search check, which requires max minus min length of the first parameter
	 * set to be strictly below this value.
	 */
	private final int LENGTH_RANGE = 25; // max. allowed difference between
											// max and min probe length

	private final int LENGTHRANGEDIFF18MER = 25;
	private final int LENGTHRANGEDIFF40MER = 10;
	private final int LENGTHRANGEDIFF70MER = 10;

	JRadioButton its18MerRbtn;
	JRadioButton its25MerRbtn;
	JRadioButton its35MerRbtn;
	JRadioButton its45MerRbtn;
	JRadioButton its55MerRbtn;
	JRadioButton its65MerRbtn;

	/**
	 * Button labels for the first group. Type codes map to labels as 0 to 18-24, 3 to 25-34, 4 to
	 * 35-44, 6 to 45-54, 7 to 55-64 and 5 to 65-74; the codes are not in label order.
	 */
	private String its18MerStr = new String("18-24 ");

	private String its25MerStr = new String("25-34 ");
	private String its35MerStr = new String("35-44 ");
	private String its45MerStr = new String("45-54 ");
	private String its55MerStr = new String("55-64 ");
	private String its65MerStr = new String("65-74 ");

	JRadioButton its18MerRbtn_1;
	JRadioButton its25MerRbtn_1;
	JRadioButton its35MerRbtn_1;
	JRadioButton its45MerRbtn_1;
	JRadioButton its55MerRbtn_1;
	JRadioButton its65MerRbtn_1;

	/**
	 * Labels for the second group, which uses the same code-to-label mapping as the first.
	 */
	private String its18MerStr_1 = new String("18-24 ");

	private String its25MerStr_1 = new String("25-34 ");
	private String its35MerStr_1 = new String("35-44 ");
	private String its45MerStr_1 = new String("45-54 ");
	private String its55MerStr_1 = new String("55-64 ");
	private String its65MerStr_1 = new String("65-74 ");

	private JButton itsDefaultBtn;

	private int itsSnpCount;

	/**
	 * Current parameter objects of the two factories, cached by readParamsMap.
	 */
	private ProbeParameters itsProbeSearchParams;
	private ProbeParameters itsProbeSearchParams_1;

	ProbeParameterFactory itsProbeParameterFactory;
	ProbeParameterFactory itsProbeParameterFactory_1;

	private boolean hasBlastResult;
	private boolean hasSNPResult;

	private int SNPCOUNT;

	private boolean isMultiplexEnabled = false;

	// Swings
	private JComboBox itsProbeTypeCmbBx;

	/**
	 * Owns the check boxes, the junction, spanning and output option panels, the advanced dialog
	 * and the two parameter sets that Search copies into the factories.
	 */
	SpliceProbeTypePanel itsSpliceMERPanel;

	private JPanel itsTmCardPanel = new JPanel();
	private JPanel itsTabCardPanel = new JPanel();

	/**
	 * Defaults only; the constructor overwrites both with its arguments.
	 */
	private String itsHelpIndex = "Splice_probe_search.htm";
	private String itsAdvHelpIndex = "Splice_Probe_parameters.htm";

	public SpliceProbeSearchDlg(TopFrame parent, int itsNumSelectedSeqs,
			int snpCount, boolean blastResult, boolean SNPResult,
			String itsHelpIndex, String itsAdvHelpIndex) {
		super(parent, MSGBundle.getValue("SPLICE_PROBE_DLG_TITLE"));
		itsSnpCount = snpCount;
		hasBlastResult = blastResult;
		hasSNPResult = SNPResult;
		this.itsNumSelectedSeqs = itsNumSelectedSeqs;
		this.itsHelpIndex = itsHelpIndex;
		this.itsAdvHelpIndex = itsAdvHelpIndex;
		// readParamsMap also sets itsCommonProbeParam and the cached parameter fields, which
		// initializeComponents needs before it builds the splice panel.
		itsProbeParameterFactory = (readParamsMap())[0];
		itsProbeParameterFactory_1 = (readParamsMap())[1];
		// Must come before setLayout, which adds the radio buttons and the splice panel's
		// sub-panels created here.
		initializeComponents();

		setLayout();

		// SequenceUtil.setDialogMnemonics runs only when PApplication.itsOS equals 2.
		if (PApplication.itsOS == 2) {
			SequenceUtil.setDialogMnemonics(this);
		}

		addWindowListener(new SpliceProbeSearchWindowListener(this));

		// Sizes the dialog only after setLayout has added every component.
		pack();

	}

	/**
	 * Builds the content pane: the first length group is stacked with the junction option panel,
	 * the second with the spanning option panel, then the output option panel, with the button row
	 * in the south.
	 */
	public void setLayout() { // Layout of components
		String par1 = "";
		String par2 = "";

		// Maps the stored type code to a label using the same mapping as the button labels; a code
		// outside these six cases leaves the string empty.
		switch (itsProbeParameterFactory.getParameterType()) {
		case 0:
			par1 = its18MerStr;
			break;
		case 4:
			par1 = its35MerStr;
			break;
		case 5:
			par1 = its65MerStr;
			break;
		case 3:
			par1 = its25MerStr;
			break;

		case 6:
			par1 = its45MerStr;
			break;
		case 7:
			par1 = its55MerStr;
			break;
		}

		switch (itsProbeParameterFactory_1.getParameterType()) {
		case 0:
			par2 = its18MerStr_1;
			break;
		case 4:
			par2 = its35MerStr_1;
			break;
		case 5:
			par2 = its65MerStr_1;
			break;
		case 3:
			par2 = its25MerStr_1;
			break;
		case 6:
			par2 = its45MerStr_1;
			break;
		case 7:
			par2 = its55MerStr_1;
			break;
		}

		JPanel comboPanel = ComboBoxPanel();
		comboPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), ProbeBundle
				.getValue("PROBE_LENGHT_OPTION")));

		JPanel comboPanel_1 = ComboBoxPanel_1();
		comboPanel_1.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), ProbeBundle
				.getValue("PROBE_LENGHT_OPTION")));

		JPanel tmPanel = new JPanel();

		tmPanel.setLayout(new BoxLayout(tmPanel, BoxLayout.Y_AXIS));

		JPanel line3Panel = new JPanel();
		line3Panel.setLayout(new BoxLayout(line3Panel, BoxLayout.Y_AXIS));
		line3Panel.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), ProbeBundle
				.getValue("SEARCH_JUNCTION_TYPE")));

		line3Panel.add(comboPanel);

		line3Panel.add(itsSpliceMERPanel.getSpliceJunctionOptionPanel());

		tmPanel.add(line3Panel);

		JPanel line4Panel = new JPanel();
		line4Panel.setLayout(new BoxLayout(line4Panel, BoxLayout.Y_AXIS));
		line4Panel.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), ProbeBundle
				.getValue("SEARCH_SPANNING_TYPE")));

		line4Panel.add(comboPanel_1);

		line4Panel.add(itsSpliceMERPanel.getSpliceSpanningOptionPanel());

		tmPanel.add(line4Panel);

		tmPanel.add(itsSpliceMERPanel.getSpliceOutputOptionPanel());

		getContentPane().add(tmPanel, BorderLayout.CENTER);

		getContentPane().add(btnPanel(), BorderLayout.SOUTH);

	}

	/**
	 * Returns whatever the first factory currently holds; after a successful Search this is the
	 * panel's first parameter set stored under the chosen type.
	 */
	public Object getParameters() {
		return itsProbeParameterFactory.getCurrParameter();
	}

	public Object getParameters_1() {
		return itsProbeParameterFactory_1.getCurrParameter();
	}

	/**
	 * Creates two six-button groups. Because each group uses its own ButtonGroup, at most one
	 * button per group is selected, though both groups share the same digit mnemonics. It then
	 * builds the splice panel from the factories' current parameters and selects buttons from the
	 * stored type codes.
	 */
	protected void initializeComponents() {

		super.initializeComponents();

		String par1 = "", par2 = "";

		its18MerRbtn = new JRadioButton(its18MerStr);
		its25MerRbtn = new JRadioButton(its25MerStr);
		its35MerRbtn = new JRadioButton(its35MerStr);
		its45MerRbtn = new JRadioButton(its45MerStr);
		its55MerRbtn = new JRadioButton(its55MerStr);
		its65MerRbtn = new JRadioButton(its65MerStr);

		its18MerRbtn.setMnemonic(KeyEvent.VK_1);
		its25MerRbtn.setMnemonic(KeyEvent.VK_2);
		its35MerRbtn.setMnemonic(KeyEvent.VK_3);
		its45MerRbtn.setMnemonic(KeyEvent.VK_4);
		its55MerRbtn.setMnemonic(KeyEvent.VK_5);
		its65MerRbtn.setMnemonic(KeyEvent.VK_6);

		// Add left white space
		its18MerRbtn.setMargin(new Insets(0, 10, 0, 2));

		ButtonGroup bg1 = new ButtonGroup();
		bg1.add(its18MerRbtn);
		bg1.add(its25MerRbtn);
		bg1.add(its35MerRbtn);
		bg1.add(its45MerRbtn);
		bg1.add(its55MerRbtn);
		bg1.add(its65MerRbtn);

		its18MerRbtn_1 = new JRadioButton(its18MerStr_1);
		its25MerRbtn_1 = new JRadioButton(its25MerStr_1);
		its35MerRbtn_1 = new JRadioButton(its35MerStr_1);
		its45MerRbtn_1 = new JRadioButton(its45MerStr_1);
		its55MerRbtn_1 = new JRadioButton(its55MerStr_1);
		its65MerRbtn_1 = new JRadioButton(its65MerStr_1);

		its18MerRbtn_1.setMnemonic(KeyEvent.VK_1);
		its25MerRbtn_1.setMnemonic(KeyEvent.VK_2);
		its35MerRbtn_1.setMnemonic(KeyEvent.VK_3);
		its45MerRbtn_1.setMnemonic(KeyEvent.VK_4);
		its55MerRbtn_1.setMnemonic(KeyEvent.VK_5);
		its65MerRbtn_1.setMnemonic(KeyEvent.VK_6);

		// Add left white space
		its18MerRbtn_1.setMargin(new Insets(0, 10, 0, 2));

		ButtonGroup bg2 = new ButtonGroup();
		bg2.add(its18MerRbtn_1);
		bg2.add(its25MerRbtn_1);
		bg2.add(its35MerRbtn_1);
		bg2.add(its45MerRbtn_1);
		bg2.add(its55MerRbtn_1);
		bg2.add(its65MerRbtn_1);

		itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));

		// Relabels the inherited OK button to Search, and actions relies on this because it
		// matches on that same bundle text.
		itsOkBtn.setText((MenuBundle.getValue("DIALOG_BUTTON_SEARCH")));

		// Panel holding the splice probe options
		itsSpliceMERPanel = new SpliceProbeTypePanel(itsParentFrame,
				itsProbeParameterFactory.getCurrParameter(),
				itsProbeParameterFactory_1.getCurrParameter(),
				this, itsBtnListener, itsTKFldFocusManager, getFocusOwner(),
				hasBlastResult, hasSNPResult, itsSnpCount,
				true, itsHelpIndex, itsAdvHelpIndex, itsCommonProbeParam);

	
		// In this branch the second group gets no initial selection. The first factory's type is
		// also forced to 0 or 3. For example, a stored type 6 becomes type 0 and selects 18-24.
		if ((itsSnpCount == 2) || (itsSnpCount == 1)) { // With one or two SNPs
														// only the two shortest
														// probe lengths are
														// allowed

			its35MerRbtn.setEnabled(false);
			its45MerRbtn.setEnabled(false);
			its55MerRbtn.setEnabled(false);
			its65MerRbtn.setEnabled(false);

			switch (itsProbeParameterFactory.getParameterType()) { // based on
																	// the
																	// parameter
																	// set by
																	// user
			case 0:
				its18MerRbtn.setSelected(true);
				itsProbeParameterFactory
						.setParameterType(0);
				break;
			case 3:
				its25MerRbtn.setSelected(true);
				itsProbeParameterFactory
						.setParameterType(3);
				break;
			default:
				// default 18mer
				its18MerRbtn.setSelected(true);
				itsProbeParameterFactory
						.setParameterType(0);
				break;
			}

		} else {
			// Selects the button matching each stored type; an unknown code leaves that group with
			// nothing selected.
			switch (itsProbeParameterFactory.getParameterType()) { // based on
																	// the
																	// parameter
																	// set by
																	// user
			case 0:
				its18MerRbtn.setSelected(true);
				break;
			case 4:
				its35MerRbtn.setSelected(true);
				break;
			case 5:
				its65MerRbtn.setSelected(true);
				break;
			case 3:
				its25MerRbtn.setSelected(true);
				break;

			case 6:
				its45MerRbtn.setSelected(true);
				break;
			case 7:
				its55MerRbtn.setSelected(true);
				break;
			}

			switch (itsProbeParameterFactory_1.getParameterType()) { // based on
																		// the
																		// parameter
																		// set
																		// by
																		// user
			case 0:
				its18MerRbtn_1.setSelected(true);
				break;
			case 4:
				its35MerRbtn_1.setSelected(true);
				break;
			case 5:
				its65MerRbtn_1.setSelected(true);
				break;
			case 3:
				its25MerRbtn_1.setSelected(true);
				break;

			case 6:
				its45MerRbtn_1.setSelected(true);
				break;
			case 7:
				its55MerRbtn_1.setSelected(true);
				break;
			}
		}

		// One listener instance receives item changes from all twelve buttons of both groups.
		SpliceProbeSearchMerItemListener probeListener = new SpliceProbeSearchMerItemListener(this);

		its18MerRbtn.addItemListener(probeListener);
		its25MerRbtn.addItemListener(probeListener);
		its35MerRbtn.addItemListener(probeListener);
		its45MerRbtn.addItemListener(probeListener);
		its55MerRbtn.addItemListener(probeListener);
		its65MerRbtn.addItemListener(probeListener);

		its18MerRbtn_1.addItemListener(probeListener);
		its25MerRbtn_1.addItemListener(probeListener);
		its35MerRbtn_1.addItemListener(probeListener);
		its45MerRbtn_1.addItemListener(probeListener);
		its55MerRbtn_1.addItemListener(probeListener);
		its65MerRbtn_1.addItemListener(probeListener);
	}

	/**
	 * Puts the Default button alone on the left and Search, Cancel and Help on the right with
	 * 5-pixel gaps. Enter triggers Search because it is the root pane's default button, while
	 * Default cannot become the default.
	 */
	protected JPanel btnPanel() {

		JPanel filler = new JPanel();
		filler.setLayout(new BorderLayout());

		JPanel buttons = new JPanel();
		buttons.setLayout(new BoxLayout(buttons, BoxLayout.X_AXIS));

		JPanel defPanel = new JPanel();
		defPanel.add(itsDefaultBtn);
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);

		buttons.add(itsOkBtn);

		buttons.add(Box.createRigidArea(new Dimension(5, 5)));
		buttons.add(itsCancelBtn);
		buttons.add(Box.createRigidArea(new Dimension(5, 5)));
		buttons.add(itsHelpBtn);
		buttons.add(Box.createRigidArea(new Dimension(5, 5)));

		// Gives Help the same size as Search so the right-hand buttons line up.
		itsHelpBtn.setMaximumSize(itsOkBtn.getPreferredSize());
		itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());

		itsDefaultBtn.addActionListener(itsBtnListener);
		itsDefaultBtn.setDefaultCapable(false);
		getRootPane().setDefaultButton(itsOkBtn);

		filler.add(defPanel, BorderLayout.WEST);
		filler.add(buttons, BorderLayout.EAST);

		// Tells the field focus manager to ignore the characters H and D and the Escape key; D is
		// the Default button's mnemonic.
		char ignoreChars[] = { 'H', 'D' };
		int ignoreKeyEvents[] = { KeyEvent.VK_ESCAPE };
		itsTKFldFocusManager.setIgnoreChars(ignoreChars);
		itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeyEvents);

		// The mouse listener goes on Cancel, Help and Default but not on Search.
		TKFldMouseListener btnMouseListener = new TKFldMouseListener();

		itsCancelBtn.addMouseListener(btnMouseListener);
		itsHelpBtn.addMouseListener(btnMouseListener);
		itsDefaultBtn.addMouseListener(btnMouseListener);

		return filler;
	}

	/**
	 * Always returns the constant "A".
	 */
	public String getSearchType() {
		return "A";
	}

	/**
	 * Dispatches on the action command text compared with bundle strings, so the button labels and
	 * the bundle values must stay equal. Search, Default and Help are each tested in a separate
	 * if.
	 */
	public void actions(ActionEvent theEvent) {

		int oligoType = 1; // oligotype
		int oligoType_1 = 1;

		if (theEvent.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_SEARCH"))) {

			// At least one of the three search check boxes must be ticked; otherwise only an error
			// box is shown and the dialog stays open.
			if ((itsSpliceMERPanel.itsAdjExonExonChkBox.isSelected() == false)
					&& (itsSpliceMERPanel.itsExonCombChkBox.isSelected() == false)
					&& (itsSpliceMERPanel.itsExonSpanningChkBox.isSelected() == false)) {

				JOptionPane.showMessageDialog(null, MSGBundle
						.getValue("SELECT_ANY_ONE_CHKBOX_MSG"), "Error",
						JOptionPane.ERROR_MESSAGE);

			} else {

				// If the panel rejects its field values, nothing else happens and the dialog stays
				// open.
				if (itsSpliceMERPanel.setValues()) {
					// The selected button decides the code. For example, 55-64 gives 7 and 65-74
					// gives 5; if no button in a group is selected, the code stays at its initial
					// 1.
					if (its18MerRbtn.isSelected()) { // based on probe length
														// set by user
						oligoType = 0;
					}
					if (its25MerRbtn.isSelected()) {
						oligoType = 3;
					}
					if (its35MerRbtn.isSelected()) {
						oligoType = 4;
					}
					if (its45MerRbtn.isSelected()) {
						oligoType = 6;
					}
					if (its55MerRbtn.isSelected()) {
						oligoType = 7;
					}
					if (its65MerRbtn.isSelected()) {
						oligoType = 5;
					}

					if (its18MerRbtn_1.isSelected()) { // based on probe length
														// set by user
						oligoType_1 = 0;
					}
					if (its25MerRbtn_1.isSelected()) {
						oligoType_1 = 3;
					}
					if (its35MerRbtn_1.isSelected()) {
						oligoType_1 = 4;
					}
					if (its45MerRbtn_1.isSelected()) {
						oligoType_1 = 6;
					}
					if (its55MerRbtn_1.isSelected()) {
						oligoType_1 = 7;
					}
					if (its65MerRbtn_1.isSelected()) {
						oligoType_1 = 5;
					}

					// The factories are updated before the range check, so a rejected Search still
					// leaves the new values in memory but does not write them to the file.
					itsProbeParameterFactory.setParameterType(oligoType);
					itsProbeParameterFactory.setProbeParametere(
							itsSpliceMERPanel.getParameters(), oligoType);

					itsProbeParameterFactory_1.setParameterType(oligoType_1);
					itsProbeParameterFactory_1.setProbeParametere(
							itsSpliceMERPanel.getParameters_1(), oligoType_1);

					// Only the first parameter set is range-checked. For example, min 18 and max
					// 40 gives 22, which passes, while min 18 and max 43 gives 25, which is
					// rejected because the test is strictly below 25.
					if (Math.abs(itsSpliceMERPanel.getParameters()
							.getMaxLength()
							- itsSpliceMERPanel.getParameters().getMinLength()) < LENGTH_RANGE) {
						setVisible(false);
						itsOption = SpliceProbeSearchDlg.SEARCH_OPTION;
						itsProbeParameterFactory.setParameterType(oligoType);
						itsProbeParameterFactory.setProbeParametere(
								itsSpliceMERPanel.getParameters(), oligoType);

						itsProbeParameterFactory_1.setParameterType(oligoType_1);
						itsProbeParameterFactory_1.setProbeParametere(
								itsSpliceMERPanel.getParameters_1(),
								oligoType_1);

						// Writing happens only on an accepted Search, after the factories hold the
						// final types and parameters.
						writeProbeParam();
					} else {
						// The message appends the advanced dialog's own length-range value, and
						// focus then moves to that field so the user can correct it.
						JOptionPane.showMessageDialog(getParent(),
								(MSGBundle.getValue("OUT_OF_RANGE_DIFF_PROBE"))
										+ " "
										+ itsSpliceMERPanel.itsAdvanceDlg
												.getLengthRangeDiff(),
								PApplication.APP_TITLE,
								JOptionPane.INFORMATION_MESSAGE);
						itsSpliceMERPanel.itsAdvanceDlg
								.setFocusOnLengthRangeField();
					}
				}
			}
		}
		// Action of the "Default" button
		if (theEvent.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
			// Resets the panel's fields, but leaves the factories and the file untouched and the
			// dialog open.
			itsSpliceMERPanel.defaultValues();
			itsOption = SpliceProbeSearchDlg.DEFAULT_OPTION;
		}

		// Action of the "Help" button
		if (theEvent.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {

			// Help failures are only printed, so the dialog keeps working.
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex);
				itsHelpDialog.showHelp();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes the first factory, the second factory and the common parameters, in the order
	 * readParamsMap reads them back. All three must be serializable, and any IOException is
	 * printed and not rethrown.
	 */
	protected void writeProbeParam() {

		try {
			String outFile = System.getProperty("user.dir")
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("DATA_FILES_FOLDER")
					+ System.getProperty("file.separator") + itsParamFileName;
			ObjectOutputStream out = new ObjectOutputStream(
					new FileOutputStream(outFile));
			out.writeObject(itsProbeParameterFactory);

			out.writeObject(itsProbeParameterFactory_1);

			out.writeObject(itsCommonProbeParam);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the first factory, the second factory and the common parameters in that fixed order.
	 * Any exception, such as a missing file or a wrong class, replaces all three with new objects
	 * even if some were already read. In that case the second factory gets type 6 (45-54) and the
	 * first keeps its constructor default.
	 */
	protected ProbeParameterFactory[] readParamsMap() {

		ProbeParameterFactory factory = null;
		ProbeParameterFactory factory_1 = null;
		ProbeParameterFactory[] factoryArray = new ProbeParameterFactory[2];

		try {

			String inFile = System.getProperty("user.dir")
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("DATA_FILES_FOLDER")
					+ System.getProperty("file.separator") + itsParamFileName;
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(
					inFile));
			factory = (ProbeParameterFactory) in.readObject();
			factory_1 = (ProbeParameterFactory) in.readObject();
			itsCommonProbeParam = (CommonProbeParams) in.readObject();
			in.close();
		} catch (Exception ex) {
			factory = new ProbeParameterFactory();
			factory_1 = new ProbeParameterFactory();
			factory_1.setParameterType(6);
			itsCommonProbeParam = new CommonProbeParams();
		}
		// Covers a file whose first object is null; here the common parameters keep whatever was
		// read.
		if (factory == null) {
			factory = new ProbeParameterFactory();
			factory_1 = new ProbeParameterFactory();
			factory_1.setParameterType(6);
		}

		// Caches each factory's current parameter set; the cast assumes it is a ProbeParameters.
		itsProbeSearchParams = (ProbeParameters) factory.getCurrParameter();

		itsProbeSearchParams_1 = (ProbeParameters) factory_1.getCurrParameter();

		factoryArray[0] = factory;
		factoryArray[1] = factory_1;

		return factoryArray;
	}

	// Panel of the "Probe Length Option" radio buttons
	public JPanel ComboBoxPanel() {
		// GridLayout with one row and zero columns puts the six buttons side by side in
		// equal-width cells.
		final JPanel panel1 = new JPanel();
		panel1.setLayout(new GridLayout(1, 0));
		panel1.add(its18MerRbtn);
		panel1.add(its25MerRbtn);
		panel1.add(its35MerRbtn);
		panel1.add(its45MerRbtn);
		panel1.add(its55MerRbtn);
		panel1.add(its65MerRbtn);
		return panel1;
	}

	public JPanel ComboBoxPanel_1() {
		final JPanel panel1 = new JPanel();
		panel1.setLayout(new GridLayout(1, 0));
		panel1.add(its18MerRbtn_1);
		panel1.add(its25MerRbtn_1);
		panel1.add(its35MerRbtn_1);
		panel1.add(its45MerRbtn_1);
		panel1.add(its55MerRbtn_1);
		panel1.add(its65MerRbtn_1);
		return panel1;
	}

	// Returns the component that gets the focus when the dialog opens
	protected Component getIntiatorComponent() {

		// Types 0, 3, 4 and 5 focus the advanced dialog's first component; types 6, 7 and any
		// other code return null.
		Component comp = null;
		switch (itsProbeParameterFactory.getParameterType()) {

		case 0:

			comp = itsSpliceMERPanel.itsAdvanceDlg.getFirstComponent();

			break;
		case 3:

			comp = itsSpliceMERPanel.itsAdvanceDlg.getFirstComponent();

			break;
		case 4:

			comp = itsSpliceMERPanel.itsAdvanceDlg.getFirstComponent();

			break;
		case 5:

			comp = itsSpliceMERPanel.itsAdvanceDlg.getFirstComponent();

			break;
		default:
			break;
		}
		return comp;
	}

	/**
	 * This is the same object that was passed to the splice panel and that Search writes to the
	 * file.
	 */
	public CommonProbeParams getCommonProbeParams() {
		return itsCommonProbeParam;
	}


}
