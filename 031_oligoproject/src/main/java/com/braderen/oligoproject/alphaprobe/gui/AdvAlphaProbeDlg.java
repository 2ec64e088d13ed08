/*
 * Edits advanced alpha probe settings: the hairpin, self-dimer and cross-dimer energy limits, the
 * maximum run length, and the text and repeat count of each probe tail. The constructor keeps the
 * passed AlphaProbeParameters, builds input fields from its current values and limits, lays them
 * out and packs the window. Tails are read from the parameter object's tail list by type code 1 to
 * 4. When OK passes validation, they are written back as a new four-entry list. The isSNP flag
 * chooses whether the two allele tail rows or the single donor tail row are shown.
 */
package com.braderen.oligoproject.alphaprobe.gui;

import com.braderen.common.alphaprobe.data.AlphaProbeParameters;
import com.braderen.common.alphaprobe.data.AlphaProbeTail;
import com.braderen.common.alphaprobe.data.AlphaSearchParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.alphaprobe.AlphaProbeBundle;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Extends the base advanced dialog, which provides the OK, Cancel and Help buttons,
 * itsBtnListener, itsTKFldFocusManager, itsParentFrame and itsOption used below.
 */
public class AdvAlphaProbeDlg extends AbstractAdvDlg {

	private FloatField itsAlternateHPTxtFld;
	private FloatField itsSelfDimerTxtFld;
	private IntegerField itsRunsRepeatsTxtFld;
	private FloatField itsCrossDimerTxtFld;
	private JButton itsDefaultBtn;

	/**
	 * Same object as itsProbeParameters, since both are set from the constructor argument, so
	 * edits through either field change the caller's parameters.
	 */
	private AlphaProbeParameters itsProbeParams;
	/**
	 * When true, the layout shows the allele tail rows (types 1 and 2) instead of the donor tail
	 * row (type 3); the acceptor row appears in both modes.
	 */
	private boolean isSNP = false;

	private IntegerField itsDonorRepeatTxtFld;
	private IntegerField itsAcceptorRepeatTxtFld;
	private IntegerField itsWildRepeatTxtFld;
	private IntegerField itsMutantRepeatTxtFld;

	private StringField itsDonorTailStr;
	private StringField itsAcceptorTailStr;
	private StringField itsWildTailStr;
	private StringField itsMutantTailStr;
	private AlphaSearchParameters itsSearchParameters;
	/**
	 * The only letters the four tail StringFields accept, so a tail is made of A, T, G and C in
	 * either case.
	 */
	private final char[] ALLOWED_CHARS = { 'a', 't', 'g', 'c', 'A', 'T', 'G',
			'C' };
	/**
	 * Used both as the maximum digit count of the float fields and as the column width of every
	 * field.
	 */
	private final int MAX_DIGITES = 6;
	/**
	 * Passed to every tail StringField as its length range, 1 to 99 letters.
	 */
	private final int MIN_TAIL_LENGTH = 1;
	private final int MAX_TAIL_LENGTH = 99;
	/**
	 * Range for the four repeat-count IntegerFields; the matching AlphaProbeParameters constants
	 * are their defaults.
	 */
	private final int MIN_REPEAT_COUNT = 1;
	private final int MAX_REPEAT_COUNT = 99;
	private AlphaProbeParameters itsProbeParameters;
	/**
	 * Passed to HelpDialog when Help is pressed; the constructor replaces the empty start value.
	 */
	private String itsHelpFileIndex = "";

	/**
	 * Constructor for AdvAlphaProbeDlg
	 * 
	 * @param frame
	 *            Parent of the dialog
	 * @param params
	 *            Alpha probe parameters
	 * @param isMSOProbe
	 *            True if the allele tails are shown instead of the donor tail
	 * @param helpIndex
	 *            Index of the help
	 * 
	 */
	public AdvAlphaProbeDlg(final JFrame frame, final AlphaProbeParameters params,
			final boolean isMSOProbe, final String helpIndex) {
		super(frame, MSGBundle.getValue("ADV_SEARCH_TITLE"));
		this.itsProbeParams = params;
		this.itsHelpFileIndex = helpIndex;
		this.isSNP = isMSOProbe;
		itsProbeParameters = params;

		// The fields must exist before setLayout places them, and pack sizes the window from the
		// finished layout.
		initializeComponents();
		setLayout();
		pack();

	}// close constructor

	/**
	 * The super call runs first so the inherited listener and focus manager exist before the
	 * Default button and fields use them.
	 */
	protected void initializeComponents() {
		super.initializeComponents();
		itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
		itsDefaultBtn.setDefaultCapable(false);
		itsDefaultBtn.addActionListener(itsBtnListener);
		itsDefaultBtn.addMouseListener(new TKFldMouseListener());
		// D, H and Escape go into the focus manager's ignore lists; D is the Default button's
		// mnemonic.
		char[] ignoreChar = { 'D', 'H' };
		int[] keyCode = { KeyEvent.VK_ESCAPE };
		itsTKFldFocusManager.setIgnoreChars(ignoreChar);
		itsTKFldFocusManager.setIgnoreKeyEvents(keyCode);

		try {
			// Each float field takes the current value, the lower and upper limits and a default,
			// all read from the same parameter object, plus MAX_DIGITES.
			itsAlternateHPTxtFld = new FloatField(itsProbeParams
					.getHairpinInternalDG(), itsProbeParams.getHPDGIntrLR(),
					itsProbeParams.getHPDGIntrUR(), itsProbeParams
							.getHPDGIntrDefault(), MAX_DIGITES);

			itsAlternateHPTxtFld.setColumns(MAX_DIGITES);
			// checkBounds examines only the focused field, so the other fields are checked by this
			// setting when focus leaves them.
			itsAlternateHPTxtFld.validateOnFocusLost(true);

			itsSelfDimerTxtFld = new FloatField(itsProbeParams
					.getSelfDimerInternalDG(), itsProbeParams.getDimerDGIntrLR(),
					itsProbeParams.getDimerDGIntrUR(), itsProbeParams
							.getDimerDGIntrDefault(), MAX_DIGITES);

			itsSelfDimerTxtFld.setColumns(MAX_DIGITES);
			itsSelfDimerTxtFld.validateOnFocusLost(true);

			itsRunsRepeatsTxtFld = new IntegerField((itsProbeParams
					.getMaxRunLen()), itsProbeParams.getMaxRunLenLR(),
					itsProbeParams.getMaxRunLenUR(), itsProbeParams
							.getMaxRunLenDefault());

			itsRunsRepeatsTxtFld.setColumns(MAX_DIGITES);
			itsRunsRepeatsTxtFld.validateOnFocusLost(true);

			itsCrossDimerTxtFld = new FloatField(itsProbeParams.getCDimerDG(),
					itsProbeParams.getCDimerDGLR(), itsProbeParams.getCDimerDGUR(),
					itsProbeParams.getCDimerDGDefault(), MAX_DIGITES);

			itsCrossDimerTxtFld.setColumns(MAX_DIGITES);
			itsCrossDimerTxtFld.validateOnFocusLost(true);

		} catch (Exception ex) {
			// A failure is only printed, and the fields after it stay null; initialization still
			// goes on to the tail fields.
			ex.printStackTrace();
		}

		initializeProbeTailComponent();
	}

	/**
	 * Initializes the probe tail component
	 */
	private void initializeProbeTailComponent() {

		try {

			// Tail texts start empty and repeat counts start at the class constants, so a type
			// missing from the tail list keeps these values.
			String wBMutantTail = "";
			String wildTail = "";

			String wBAcceptorTail = "";
			String wildAcceptorTail = "";

			int wBMutantRepeatCnt = AlphaProbeParameters.MUTANTDONOR_TAIL_REPEAT_COUNT;
			int wildMutantRepeatCnt = AlphaProbeParameters.WILDDONOR_TAIL_REPEAT_COUNT;

			int wBDonorRepeatCnt = AlphaProbeParameters.NADONOR_TAIL_REPEAT_COUNT;
			int wBAcceptorRepeatCnt = AlphaProbeParameters.ACCEPTORDONOR_TAIL_REPEAT_COUNT;

			Iterator iter = this.itsProbeParameters.getAlphaProbeTailList()
					.iterator();

			AlphaProbeTail alphaProbeTail = null;

			// Every tail is visited; if a type code appears twice, the last one wins, and codes
			// other than 1 to 4 are skipped.
			while (iter.hasNext()) {

				alphaProbeTail = (AlphaProbeTail) iter.next();

				// These codes match the ones setValues writes: 1 wild, 2 mutant, 3 donor, 4
				// acceptor.
				switch (alphaProbeTail.getTailProbeType()) {
				case 1: // wild tail
					wildTail = alphaProbeTail.getTailRepeatRegion();
					wildMutantRepeatCnt = alphaProbeTail.getTailRepeateCount();
					break;

				case 2: // mutant tail
					wBMutantTail = alphaProbeTail.getTailRepeatRegion();
					wBMutantRepeatCnt = alphaProbeTail.getTailRepeateCount();
					break;

				case 3: // donor tail
					// The type 3 text is held in wBAcceptorTail, which loads itsDonorTailStr
					// below.
					wBAcceptorTail = alphaProbeTail.getTailRepeatRegion();
					wBDonorRepeatCnt = alphaProbeTail.getTailRepeateCount();
					break;

				case 4: // acceptor tail
					wildAcceptorTail = alphaProbeTail.getTailRepeatRegion();
					wBAcceptorRepeatCnt = alphaProbeTail.getTailRepeateCount();
					break;

				}

			}

			// Each tail field uses ALLOWED_CHARS and the 1 to 99 length range, shows capitals, and
			// is loaded with the text found above, or empty if none was found.
			itsDonorTailStr = new StringField(ALLOWED_CHARS, MIN_TAIL_LENGTH,
					MAX_TAIL_LENGTH);
			itsDonorTailStr.setColumns(MAX_DIGITES);
			itsDonorTailStr.validateOnFocusLost(true);
			itsDonorTailStr.setShowCaps(true);
			itsDonorTailStr.setValue(wBAcceptorTail);

			itsAcceptorTailStr = new StringField(ALLOWED_CHARS, MIN_TAIL_LENGTH,
					MAX_TAIL_LENGTH);
			itsAcceptorTailStr.setColumns(MAX_DIGITES);
			itsAcceptorTailStr.validateOnFocusLost(true);
			itsAcceptorTailStr.setShowCaps(true);
			itsAcceptorTailStr.setValue(wildAcceptorTail);

			itsWildTailStr = new StringField(ALLOWED_CHARS, MIN_TAIL_LENGTH,
					MAX_TAIL_LENGTH);
			itsWildTailStr.setColumns(MAX_DIGITES);
			itsWildTailStr.validateOnFocusLost(true);
			itsWildTailStr.setShowCaps(true);
			itsWildTailStr.setValue(wildTail);

			itsMutantTailStr = new StringField(ALLOWED_CHARS, MIN_TAIL_LENGTH,
					MAX_TAIL_LENGTH);
			itsMutantTailStr.setColumns(MAX_DIGITES);
			itsMutantTailStr.validateOnFocusLost(true);
			itsMutantTailStr.setShowCaps(true);
			itsMutantTailStr.setValue(wBMutantTail);

			// Each repeat field gets the found count, the 1 to 99 range, and as its default the
			// same constant that defaultValues restores.
			itsDonorRepeatTxtFld = new IntegerField(wBDonorRepeatCnt,
					MIN_REPEAT_COUNT, MAX_REPEAT_COUNT,
					AlphaProbeParameters.NADONOR_TAIL_REPEAT_COUNT);
			itsDonorRepeatTxtFld.setColumns(MAX_DIGITES);
			itsDonorRepeatTxtFld.validateOnFocusLost(true);


			itsAcceptorRepeatTxtFld = new IntegerField(wBAcceptorRepeatCnt,
					MIN_REPEAT_COUNT, MAX_REPEAT_COUNT,
					AlphaProbeParameters.ACCEPTORDONOR_TAIL_REPEAT_COUNT);
			itsAcceptorRepeatTxtFld.setColumns(MAX_DIGITES);
			itsAcceptorRepeatTxtFld.validateOnFocusLost(true);

			itsWildRepeatTxtFld = new IntegerField(wildMutantRepeatCnt,
					MIN_REPEAT_COUNT, MAX_REPEAT_COUNT,
					AlphaProbeParameters.WILDDONOR_TAIL_REPEAT_COUNT);
			itsWildRepeatTxtFld.setColumns(MAX_DIGITES);
			itsWildRepeatTxtFld.validateOnFocusLost(true);

			itsMutantRepeatTxtFld = new IntegerField(wBMutantRepeatCnt,
					MIN_REPEAT_COUNT, MAX_REPEAT_COUNT,
					AlphaProbeParameters.MUTANTDONOR_TAIL_REPEAT_COUNT);
			itsMutantRepeatTxtFld.setColumns(MAX_DIGITES);
			itsMutantRepeatTxtFld.validateOnFocusLost(true);

			// Six fields take the acceptor repeat field's preferred viewport size so grid cells
			// match; the donor and acceptor tail fields keep their own size. The acceptor field is
			// resized last, from its own value.
			itsMutantRepeatTxtFld.setPreferredSize(itsAcceptorRepeatTxtFld
					.getPreferredScrollableViewportSize());
			itsWildTailStr.setPreferredSize(itsAcceptorRepeatTxtFld
					.getPreferredScrollableViewportSize());
			itsMutantTailStr.setPreferredSize(itsAcceptorRepeatTxtFld
					.getPreferredScrollableViewportSize());
			itsWildRepeatTxtFld.setPreferredSize(itsAcceptorRepeatTxtFld
					.getPreferredScrollableViewportSize());
			itsDonorRepeatTxtFld.setPreferredSize(itsAcceptorRepeatTxtFld
					.getPreferredScrollableViewportSize());

			itsAcceptorRepeatTxtFld
					.setPreferredSize(itsAcceptorRepeatTxtFld
							.getPreferredScrollableViewportSize());

		} catch (Exception ex) {
			// A failure is only printed and leaves the fields after it unbuilt.
			ex.printStackTrace();
		}

	}

	/**
	 * The parameter grid fills the centre, and the button row sits at the bottom.
	 */
	protected void setLayout() {
		getContentPane().add(createParamPanel(), BorderLayout.CENTER);
		getContentPane().add(getBtnPanel(), BorderLayout.SOUTH);
	}

	protected void actions(ActionEvent ae) {
		// OK closes the dialog only when checkBounds and the acceptor tail text both pass;
		// otherwise it stays open and nothing is written. Cancel has no branch here.
		if (ae.getSource().equals(itsOkBtn)) {

			if (checkBounds() && itsAcceptorTailStr.validateText()) {
				// Values are written before dispose, and itsOption is set to 0 only on this path.
				setValues();
				itsOption = 0;
				dispose();
			}

		}
		// event for restoring to default
		else if (ae.getSource().equals(itsDefaultBtn)) {
			// Resets the fields only; nothing reaches the parameter object until OK.
			defaultValues();
		}
		// event for Help
		else if (ae.getSource().equals(itsHelpBtn)) {
			// Opens help at the index passed to the constructor, with the inherited frame as
			// parent.
			new HelpDialog(itsParentFrame, itsHelpFileIndex).showHelp();
		}
	}

	/**
	 * validates the field values if any field with in its valid range
	 * 
	 * @return true if the values are with in their range & false otherwise
	 */
	private boolean checkBounds() {
		Component txtFld;

		boolean isValid = true;

		// Only the component holding focus is checked; the other fields were validated as focus
		// left them.
		txtFld = getFocusOwner();

		// A focus owner that is not a text field, such as a button, leaves isValid true.
		if (txtFld instanceof PJTextField) {
			isValid = ((PJTextField) txtFld).validateText();

			try {

				// For an invalid numeric field, getValue is called for its TKOutOfRangeException,
				// which is caught and printed; the value is discarded, and the method still
				// returns false.
				if (!isValid) {
					if (txtFld instanceof IntegerField) {
						((IntegerField) txtFld).getValue();
					}

					if (txtFld instanceof FloatField) {
						((FloatField) txtFld).getValue();
					}

				}

			} catch (TKOutOfRangeException tkorex) {
				tkorex.printStackTrace();
			}

		}

		return isValid;
	}

	/**
	 * Set the field values to oligo Parameter on ok button action
	 */
	private void setValues() {
		// Each getValue may throw; the first failure stops all later writes and is only printed,
		// so the parameters may end up partly updated.
		try {
			// The self-dimer field sets both the internal and the 3' end self-dimer energy, and
			// the hairpin field below likewise sets both hairpin energies.
			itsProbeParams.setSelfDimerInternalDG(itsSelfDimerTxtFld.getValue());
			itsProbeParams.setSelfDimerDG3EndDG(itsSelfDimerTxtFld.getValue());

			itsProbeParams.setHairpinInternalDG(itsAlternateHPTxtFld.getValue());
			itsProbeParams.setHairpin3EndDG(itsAlternateHPTxtFld.getValue());

			itsProbeParams.setMaxRunLen(itsRunsRepeatsTxtFld.getValue());

			itsProbeParams.setCDimerDG(itsCrossDimerTxtFld.getValue());

			// All four tails are rebuilt whatever isSNP is, so hidden tails are saved with their
			// current field values; the type codes match those read in
			// initializeProbeTailComponent.
			AlphaProbeTail wildTail = new AlphaProbeTail(itsWildTailStr
					.getText(), itsWildRepeatTxtFld.getValue(), 1);

			AlphaProbeTail mutantTail = new AlphaProbeTail(itsMutantTailStr
					.getText(), itsMutantRepeatTxtFld.getValue(), 2);

			AlphaProbeTail donorTail = new AlphaProbeTail(itsDonorTailStr
					.getText(), itsDonorRepeatTxtFld.getValue(), 3);

			AlphaProbeTail acceptorTail = new AlphaProbeTail(itsAcceptorTailStr
					.getText(), itsAcceptorRepeatTxtFld.getValue(), 4);

			ArrayList tailList = new ArrayList();
			tailList.add(wildTail);
			tailList.add(mutantTail);
			tailList.add(donorTail);
			tailList.add(acceptorTail);

			// The new list replaces the stored one, so after OK each type appears exactly once.
			itsProbeParameters.setAlphaProbeTailList(tailList);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * set fields to default values on default button action
	 */
	private void defaultValues() {
		// Threshold defaults come from the parameter object, while tail texts and repeat counts
		// come from AlphaProbeParameters constants; hidden tails are reset too.
		try {
			itsSelfDimerTxtFld.setValue(itsProbeParams.getDimerDGIntrDefault());
			itsAlternateHPTxtFld.setValue(itsProbeParams.getHPDGIntrDefault());
			itsRunsRepeatsTxtFld.setValue(itsProbeParams.getMaxRunLenDefault());
			itsCrossDimerTxtFld.setValue(itsProbeParams.getCDimerDGDefault());

			itsDonorTailStr.setValue(AlphaProbeParameters.NADONOR_TAIL_REPEATREGION);
			itsAcceptorTailStr
					.setValue(AlphaProbeParameters.ACCEPTORDONOR_TAIL_REPEATREGION);
			itsWildTailStr.setValue(AlphaProbeParameters.WILDDONOR_TAIL_REPEATREGION);
			itsMutantTailStr
					.setValue(AlphaProbeParameters.MUTANTDONOR_TAIL_REPEATREGION);

			itsWildRepeatTxtFld
					.setValue(AlphaProbeParameters.WILDDONOR_TAIL_REPEAT_COUNT);
			itsMutantRepeatTxtFld
					.setValue(AlphaProbeParameters.MUTANTDONOR_TAIL_REPEAT_COUNT);
			itsAcceptorRepeatTxtFld
					.setValue(AlphaProbeParameters.ACCEPTORDONOR_TAIL_REPEAT_COUNT);
			itsDonorRepeatTxtFld
					.setValue(AlphaProbeParameters.NADONOR_TAIL_REPEAT_COUNT);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * create the panel with fields, labels & units for the advanced dialogbox
	 * 
	 * @return ParamPanel
	 */
	private JPanel createParamPanel() {

		// This label carries the hairpin text and points to the hairpin field, while
		// hairpinDGLabel below carries the self-dimer text.
		JLabel selfDimerLabel1 = new JLabel(MenuBundle.getValue("HAIRPIN_DG_LBL"));

		selfDimerLabel1.setDisplayedMnemonic(KeyEvent.VK_G);

		selfDimerLabel1.setLabelFor(itsAlternateHPTxtFld);

		JLabel hairpinDGLabel = new JLabel(MenuBundle.getValue("SELF_DIMER_LBL1"));

		hairpinDGLabel.setDisplayedMnemonic(KeyEvent.VK_S);

		hairpinDGLabel.setLabelFor(itsSelfDimerTxtFld);

		JLabel runsRepeatLabel = new JLabel(MenuBundle.getValue("RUNSANDREPEAT_LBL"));

		runsRepeatLabel.setDisplayedMnemonic(KeyEvent.VK_R);

		runsRepeatLabel.setLabelFor(itsRunsRepeatsTxtFld);

		JLabel crossDimerDGLabel = new JLabel(MenuBundle.getValue("CROSS_DIMER_LBL"));

		crossDimerDGLabel.setDisplayedMnemonic(KeyEvent.VK_C);

		crossDimerDGLabel.setLabelFor(itsCrossDimerTxtFld);

		// hairpinDGTxtPnl holds the self-dimer field and selfDimerDGTxtPnl holds the hairpin
		// field, matching the label order: row 1 is self-dimer, row 2 is hairpin.
		JPanel hairpinDGTxtPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));

		hairpinDGTxtPnl.add(itsSelfDimerTxtFld);

		JPanel selfDimerDGTxtPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));

		selfDimerDGTxtPnl.add(itsAlternateHPTxtFld);

		JPanel runsRepeatsTxtPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));

		runsRepeatsTxtPnl.add(itsRunsRepeatsTxtFld);

		JPanel crossDimerDGTxtPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));

		crossDimerDGTxtPnl.add(itsCrossDimerTxtFld);

		JPanel wBMutantTailTxtPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// In SNP mode the first allele row shows the wild tail and the second shows the mutant
		// tail.
		wBMutantTailTxtPnl.add(itsWildTailStr);

		JPanel wildTailTxtPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		wildTailTxtPnl.add(itsMutantTailStr);

		JPanel wbDonorTailTxtPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		wbDonorTailTxtPnl.add(itsDonorTailStr);

		JPanel wbAcceptorTailTxtPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		wbAcceptorTailTxtPnl.add(itsAcceptorTailStr);

		// Creates the Label for the Donor Tail
		JLabel wBDonorTailLabel = new JLabel(AlphaProbeBundle
				.getValue("DONOR_TAIL_LBL"));

		wBDonorTailLabel.setDisplayedMnemonic(KeyEvent.VK_N);

		wBDonorTailLabel.setLabelFor(itsDonorTailStr);

		// Creates the Label for the first allele tail
		JLabel wBMutantTailLabel = new JLabel(AlphaProbeBundle
				.getValue("ALLELE1_TAIL_LBL"));

		wBMutantTailLabel.setDisplayedMnemonic(KeyEvent.VK_E);

		wBMutantTailLabel.setLabelFor(itsWildTailStr);

		// Creates the Label for the second allele tail
		JLabel wildMutantTailLabel = new JLabel(AlphaProbeBundle
				.getValue("ALLELE2_TAIL_LBL"));

		wildMutantTailLabel.setDisplayedMnemonic(KeyEvent.VK_I);

		wildMutantTailLabel.setLabelFor(itsMutantTailStr);

		// Creates the Label for the Acceptor Tail
		JLabel wildAcceptorTailLabel = new JLabel(AlphaProbeBundle
				.getValue("COMMON_TAIL_LBL"));

		wildAcceptorTailLabel.setDisplayedMnemonic(KeyEvent.VK_O);

		wildAcceptorTailLabel.setLabelFor(itsAcceptorTailStr);

		JPanel hairpinDGLabelPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));

		hairpinDGLabelPnl.add(hairpinDGLabel);

		JPanel selfDimerDGLabelPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));

		selfDimerDGLabelPnl.add(selfDimerLabel1);

		JPanel runsRepeatsLabelPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));

		runsRepeatsLabelPnl.add(runsRepeatLabel);

		JPanel crossDimerDGLabelPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));

		crossDimerDGLabelPnl.add(crossDimerDGLabel);

		JPanel wBMutantTailLabelPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));

		wBMutantTailLabelPnl.add(wBMutantTailLabel);

		JPanel wildTailLabelPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));

		wildTailLabelPnl.add(wildMutantTailLabel);

		JPanel wBAcceptorTailLabelPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));

		wBAcceptorTailLabelPnl.add(wildAcceptorTailLabel);

		JPanel wBDonorTailLabelPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));

		wBDonorTailLabelPnl.add(wBDonorTailLabel);

		// Creates Panels for the Labels
		JPanel paramsLabelPnl = new JPanel(new GridLayout(0, 1, 5, 5));

		paramsLabelPnl.add(hairpinDGLabelPnl);

		paramsLabelPnl.add(selfDimerDGLabelPnl);

		paramsLabelPnl.add(runsRepeatsLabelPnl);

		paramsLabelPnl.add(crossDimerDGLabelPnl);

		// Each column has four threshold rows, then two allele rows in SNP mode or one donor row
		// otherwise, then the acceptor row, giving 7 or 6 rows. Every column below must add rows
		// in this order and count, or the rows stop lining up.
		if (isSNP) {
			paramsLabelPnl.add(wBMutantTailLabelPnl);
			paramsLabelPnl.add(wildTailLabelPnl);
		} else {
			paramsLabelPnl.add(wBDonorTailLabelPnl);
		}
		paramsLabelPnl.add(wBAcceptorTailLabelPnl);

		// Creates a panel for text fields
		JPanel paramsTxtPnl = new JPanel(new GridLayout(0, 1));

		paramsTxtPnl.add(hairpinDGTxtPnl);

		paramsTxtPnl.add(selfDimerDGTxtPnl);

		paramsTxtPnl.add(runsRepeatsTxtPnl);

		paramsTxtPnl.add(crossDimerDGTxtPnl);

		if (isSNP) {
			paramsTxtPnl.add(wBMutantTailTxtPnl);
			paramsTxtPnl.add(wildTailTxtPnl);
		} else {
			paramsTxtPnl.add(wbDonorTailTxtPnl);
		}
		paramsTxtPnl.add(wbAcceptorTailTxtPnl);

		// Creates Panels for the "repeat" labels
		JPanel wildTailRepeatLabelPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));

		// All repeat labels share one bundle text and differ only in mnemonic and target. The
		// donor and wild repeat labels both use P, but only one of them is added in a given mode.
		JLabel wildTailRepeatLabelLbl = new JLabel(AlphaProbeBundle
				.getValue("REPEAT_LBL"));
		wildTailRepeatLabelLbl.setDisplayedMnemonic(KeyEvent.VK_T);
		wildTailRepeatLabelLbl.setLabelFor(itsAcceptorRepeatTxtFld);
		wildTailRepeatLabelPnl.add(wildTailRepeatLabelLbl);

		
		JPanel wBDonorRepeatLabelPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));

		JLabel wBDonorRepeatLabelLbl = new JLabel(AlphaProbeBundle
				.getValue("REPEAT_LBL"));
		wBDonorRepeatLabelLbl.setDisplayedMnemonic(KeyEvent.VK_P);
		wBDonorRepeatLabelLbl.setLabelFor(itsDonorRepeatTxtFld);

		wBDonorRepeatLabelPnl.add(wBDonorRepeatLabelLbl);

		JPanel wildRepeatLabelPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel wildRepeatLabelLbl = new JLabel(AlphaProbeBundle
				.getValue("REPEAT_LBL"));
		wildRepeatLabelLbl.setDisplayedMnemonic(KeyEvent.VK_P);
		wildRepeatLabelLbl.setLabelFor(itsWildRepeatTxtFld);

		wildRepeatLabelPnl.add(wildRepeatLabelLbl);

		JPanel wBMutantRepeatLabelPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel wBMutantRepeatLabelLbl = new JLabel(AlphaProbeBundle
				.getValue("REPEAT_LBL"));
		wBMutantRepeatLabelLbl.setDisplayedMnemonic(KeyEvent.VK_A);
		wBMutantRepeatLabelLbl.setLabelFor(itsMutantRepeatTxtFld);

		// Creates Panels for Units
		JPanel hairpinDGUnitPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));

		// The unit column holds kcal for the three energy rows and bp for the run-length row, then
		// the repeat labels for the tail rows.
		hairpinDGUnitPnl.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
		JPanel selfDimerDGUnitPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));

		selfDimerDGUnitPnl.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

		JPanel runsRepeatsUnitPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));

		runsRepeatsUnitPnl.add(new JLabel(MenuBundle.getValue("BP_LBL")));

		JPanel crossDimerUnitPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));

		crossDimerUnitPnl.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

		// Added after the unit panels but before this panel enters the column, so its placement is
		// unaffected.
		wBMutantRepeatLabelPnl.add(wBMutantRepeatLabelLbl);

		// Panel for units and "repeat" labels
		JPanel paramsFillerPnl = new JPanel(new GridLayout(0, 1, 5, 5));

		paramsFillerPnl.add(hairpinDGUnitPnl);

		paramsFillerPnl.add(selfDimerDGUnitPnl);

		paramsFillerPnl.add(runsRepeatsUnitPnl);

		paramsFillerPnl.add(crossDimerUnitPnl);

		if (isSNP) {
			paramsFillerPnl.add(wildRepeatLabelPnl);
			paramsFillerPnl.add(wBMutantRepeatLabelPnl);
		} else {
			paramsFillerPnl.add(wBDonorRepeatLabelPnl);
		}
		paramsFillerPnl.add(wildTailRepeatLabelPnl);

		// Filler panels above the repeat fields
		JPanel hairpinDGRepeatFillerPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// Blank labels fill the four threshold rows of the repeat-field column so each repeat
		// field sits beside its tail row.
		hairpinDGRepeatFillerPnl.add(new JLabel("  "));

		JPanel selfDimerDGRepeatFillerPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		selfDimerDGRepeatFillerPnl.add(new JLabel(" "));

		JPanel runsRepeatsRepeatFillerPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		runsRepeatsRepeatFillerPnl.add(new JLabel(" "));

		JPanel crossDimerRepeatFillerPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		crossDimerRepeatFillerPnl.add(new JLabel(" "));

		// Creates Panels for repeat field for the Tail

		JPanel wBAcceptorRepeatTxtFldPnl = new JPanel(new FlowLayout(
				FlowLayout.LEFT));
		wBAcceptorRepeatTxtFldPnl.add(itsAcceptorRepeatTxtFld);

		JPanel wBDonorRepeatTxtFldPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		wBDonorRepeatTxtFldPnl.add(itsDonorRepeatTxtFld);

		JPanel wildMutantRepeatTxtFldPnl = new JPanel(new FlowLayout(
				FlowLayout.LEFT));
		wildMutantRepeatTxtFldPnl.add(itsWildRepeatTxtFld);

		JPanel wildAcceptorRepeatTxtFldPnl = new JPanel(new FlowLayout(
				FlowLayout.LEFT));
		// wildAcceptorRepeatTxtFldPnl holds the mutant repeat field, which fills the second allele
		// row.
		wildAcceptorRepeatTxtFldPnl.add(itsMutantRepeatTxtFld);

		// Panel for the repeat fields
		JPanel paramsRepeatTxtPnl = new JPanel(new GridLayout(0, 1));

		paramsRepeatTxtPnl.add(hairpinDGRepeatFillerPnl);

		paramsRepeatTxtPnl.add(selfDimerDGRepeatFillerPnl);

		paramsRepeatTxtPnl.add(runsRepeatsRepeatFillerPnl);

		paramsRepeatTxtPnl.add(crossDimerRepeatFillerPnl);

		if (isSNP) {
			paramsRepeatTxtPnl.add(wildMutantRepeatTxtFldPnl);
			paramsRepeatTxtPnl.add(wildAcceptorRepeatTxtFldPnl);
		} else {
			paramsRepeatTxtPnl.add(wBDonorRepeatTxtFldPnl);
		}
		paramsRepeatTxtPnl.add(wBAcceptorRepeatTxtFldPnl);

		// Filler panels above the "times" labels
		JPanel wBAcceptorTimeLabelPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// The times column has four empty rows, then wildTimesPnl and wBDonorTimesPnl in SNP mode
		// or wBDonorTimesPnl alone, then wBAcceptorTimesPnl, for 7 or 6 rows.
		wBAcceptorTimeLabelPnl.add(new JLabel(""));

		JPanel wBDonorTimeLabelPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		wBDonorTimeLabelPnl.add(new JLabel(""));

		JPanel wildMutantTimeLabelPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		wildMutantTimeLabelPnl.add(new JLabel(""));

		JPanel wildAcceptorTimeLabelPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		wildAcceptorTimeLabelPnl.add(new JLabel(""));

		JPanel wBAcceptorTimesPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		wBAcceptorTimesPnl.add(new JLabel(AlphaProbeBundle.getValue("TIMES_LBL")));

		JPanel wBDonorTimesPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		wBDonorTimesPnl.add(new JLabel(AlphaProbeBundle.getValue("TIMES_LBL")));

		JPanel wildTimesPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		wildTimesPnl.add(new JLabel(AlphaProbeBundle.getValue("TIMES_LBL")));

		// Panel for "Times" label
		JPanel paramsFillTimesPnl = new JPanel(new GridLayout(0, 1, 5, 5));

		paramsFillTimesPnl.add(wBAcceptorTimeLabelPnl);

		paramsFillTimesPnl.add(wBDonorTimeLabelPnl);

		paramsFillTimesPnl.add(wildMutantTimeLabelPnl);

		paramsFillTimesPnl.add(wildAcceptorTimeLabelPnl);

		if (isSNP) {
			paramsFillTimesPnl.add(wildTimesPnl);
			paramsFillTimesPnl.add(wBDonorTimesPnl);
		} else
			paramsFillTimesPnl.add(wBDonorTimesPnl);

		paramsFillTimesPnl.add(wBAcceptorTimesPnl);

		// parent Panel with all the panels - labels, textfleds, units, repeat
		// fields & "times" labels
		JPanel paramsPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));

		// Five columns sit side by side under a titled border: labels, fields, units and repeat
		// labels, repeat fields, and times labels.
		paramsPnl.setBorder(BorderFactory.createTitledBorder(AlphaProbeBundle
				.getValue("ADV_PROBE_PARAM_BORDER")));

		paramsPnl.add(paramsLabelPnl);

		paramsPnl.add(paramsTxtPnl);

		paramsPnl.add(paramsFillerPnl);

		paramsPnl.add(paramsRepeatTxtPnl);

		paramsPnl.add(paramsFillTimesPnl);

		return paramsPnl;
	}

	/**
	 * @return Button panel with the Default, OK,CANCEL & Help buttons attached
	 * to it.
	 */
	private JPanel getBtnPanel() {

		JPanel btnPnl = new JPanel();
		btnPnl.setLayout(new BorderLayout());

		JPanel okHelpBtnPnl = new JPanel();
		// OK, Cancel and Help share one row of equal cells on the right, while Default sits at the
		// left edge.
		okHelpBtnPnl.setLayout(new GridLayout(1, 3, 5, 5));

		// addbuttons to panel
		okHelpBtnPnl.add(itsOkBtn);
		okHelpBtnPnl.add(itsCancelBtn);
		okHelpBtnPnl.add(itsHelpBtn);

		btnPnl.add(itsDefaultBtn, BorderLayout.WEST);
		btnPnl.add(okHelpBtnPnl, BorderLayout.EAST);

		btnPnl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return btnPnl;
	}// close getBtnPanel method

	/**
	 * Returns the self-dimer field, which is in the first row of the grid.
	 */
	protected Component getIntiatorComponent() {

		return itsSelfDimerTxtFld;
	}
}// close class
