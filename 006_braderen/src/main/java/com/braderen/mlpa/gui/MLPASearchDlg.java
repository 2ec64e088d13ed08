/*
 * Presents the MLPA probe search form. It loads the last saved search settings from a serialized
 * file in the data folder and builds the fields from them. On Search it checks the input, copies
 * the field values back into the parameter objects, serializes them again and hides itself with
 * itsOption set to SEARCH_OPTION, so the caller can read the results through the getters. The two
 * type radio buttons choose copy-number search (type 0) or SNP-specific search (type 1); the type
 * decides which checkboxes are enabled, the default location and whether Search Range can be used.
 * The inner AdvanceDlg edits further limits on the same itsMLPAProbeParameters field of the outer
 * dialog and also writes the file on OK.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.MLPAProbeParameters;
import com.braderen.mlpa.data.MLPASearchParameter;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.BadRangeException;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/** 
 * <p> This object is the form which is used by user to design mlpa probes.
 *     It allows Copy Number & Custom MLPA selection and design parameters.
 * </p>
 */
public class MLPASearchDlg extends PAbstractDlg implements ActionListener {
    /**
      * Start and end positions of the search range for each selected sequence.
      */
    int itsFromValueArr[];
    /**
     * Indexed in the same order as itsSelSeqInfoList. initializeComponents fills each entry with 1
     * and min(sequence length, 50000): a 1200-base sequence gets 1..1200 and an 80000-base
     * sequence gets 1..50000. Both arrays go to SearchRangeDlg and are stored into the search
     * parameters on Search.
     */
    int itsToValueArr[];
    /**
     * Enabled only while copy-number search is selected with location "Anywhere". The actions
     * method and initializeComponents both keep it in step with the type and the location combo
     * box.
     */
    JButton itsSearchRangeBtn;
    /**
     * Smallest accepted length of each primer text in checkForwardRevLen. A 14-character forward
     * primer is rejected, and so is a 14-character reverse primer.
     */
    final int MIN_PRIMER_LEN = 15;
    private static final int BASE = 0;
    public static final int SEARCH_OPTION = 0;
    public static final int CANCEL_OPTION = 1;
    /**
     * itsOption takes SEARCH_OPTION when Search succeeds in this dialog, or when OK succeeds in
     * AdvanceDlg.
     */
    public static final int DEFAULT_OPTION = 3;
    /**
    * Copy Number type is selected for search.
    */
    JRadioButton itsCopyNumberMLPAProbeRBtn = new JRadioButton(MLPAMenuBundle.getValue("MLPA_STANDARD"));
    /**
    * SNP Specific type is selected for search.
    */
    JRadioButton itsSNPSpecificMLPAProbeRBtn = new JRadioButton(MLPAMenuBundle.getValue("SNP_SPECIFIC_MLPA_PROBE"));
    /**
    * Characters allowed in the primer sequence fields.
    */
    private final String ALLOWED_CHAR_SEQ = "ATGCagct";
    /**
     * Constant which stores number of the columns in Text fields.
     */
    private final int MAX_COL_FOR_STRING = 22;
    /**
     * Constant which stores number of the digites.
     * Range of the Int/Float can be entered in the Range text fields.
     */
    private final int MAX_DIGITES = 9;
    /**
     * Store the name of the file where the search parameters will be stored.
     */
    private String itsFileName = FileBundle.getValue("MLPA_PROBE_SEARCH_PARAM");
    /**
     * Check box to check whether to avoid cross homology or not.
     */
    JCheckBox itsAvoidCHomologyChkBox;
    /**
     * Check box to check whether to avoid repeats or not.
     */
    JCheckBox itsAvoidRepeatsChkBox;
    /**
     * Button to call mlpa search.
     */
    private JButton itsSearchBtn;
    /**
     * Button to open the advance dialog.
     */
    private JButton itsAdvanceBtn;
    /**
     * Button to put values in fields.
     */
    private JButton itsDefaultBtn;
    /**
     * Length of the left hybridizing sequence.
     */
    IntegerField itsLeftHybridizedSeqLenTxtFld;
    /**
     * Length of the right hybridizing sequence.
     */
    private IntegerField itsRightHybridizedSeqLenTxtFld;

    /**
     * Upper Tm bound. It is built from the saved value and the range getters of
     * MLPAProbeParameters, and it sits in the right-hand column next to the minimum field.
     */
    private FloatField itsTmMaxValTxtFld;
    /**
     * Stores the minimum value for Tm.
     */
    private FloatField itsTmMinValTxtFld;
    /**
     * Stores the minimum GC%.
     */
    private FloatField itsGCPerMinTxtField;
    // Maximum gc percentage for the oligo.
    private FloatField itsGCPerMaxTxtField;
    /**
     * Button to select q92 fragment.
     */
    JRadioButton itsQ92FragmentAddedRBut;
    /**
     * Button to select qD fragment.
     */
    JRadioButton itsQDFragmentAddedRBut;
    /**
     * Button to select no fragment added in design.
     */
    JRadioButton itsNoFragmentAddedRBut;
    /**
     * Stores the minimum amplicon length.
     */
    private IntegerField itsAmpliconLenMinTxtFld;
    /**
     * Stores the maximum amplicon length.
     */
    private IntegerField itsAmpliconLenMaxTxtFld;
    /**
     * Stores the Forward primer sequence string.
     */
    private StringField itsForwardPrimerSeqStgFld;
    /**
     * Stores the Reverse primer sequence string.
     */
    private StringField itsReversePrimerSeqStgFld;
    /**
     * Number of alternate oligos.
     */
    private IntegerField itsAltMLPATxtFld;
    /**
     * Stores LHS - RHS location i.e Anywhere or Exons.
     */
    JComboBox itsLHSRHSLocationCmbBox;
    /**
     * Whether alternate probes can overlap or not.
     */
    JCheckBox itsAlternateCanOverlapChk;
    /**
     * To avoid SNP in case Copy Number search.
     */
    JCheckBox itsAvoidSNPChk;
    /**
     * Kept alongside the other cross-homology state.
     */
    private boolean isCHomologySearchedOnSeq;
    /**
     * The three output radio buttons share one ButtonGroup, so at most one stays selected. Each
     * starts from its saved flag and is copied back into MLPAProbeParameters in setValues.
     */
    private JRadioButton itsOutputSensePRBtn;
    private JRadioButton itsOutputAntisensePRBtn;
    private JRadioButton itsOutputDesignBothPRBtn;

    // Accession numbers of the sequences without cross homology information.
    private List itsAccessionListNoCrossHomology = new ArrayList();
    /**
     * A new instance is made each time Advance passes checkBounds, so the advanced fields are
     * always rebuilt from the current itsMLPAProbeParameters.
     */
    private AdvanceDlg itsAdvanceDlg;
    // Storing mlpa probe search parameter(Design parameters).
    MLPAProbeParameters itsMLPAProbeParameters;
    // Storing mlpa probe search parameter(Design parameters).
    private MLPASearchParameter itsMLPASearchParam;
    /**
     * Help file name.
     */
    public String itsHelpFileName = "";
    /**
     * Store index key for help.
     */
    public String itsHelpFileIndex ="";
    /**
     * Each element is cast to SelectedSeqInfo, and the list size fixes the length of both range
     * arrays. It must not be null, because initializeComponents calls size() on it.
     */
    List itsSelSeqInfoList;

    /**
     * Creates a Copy Number or Custom MLPA dialog.
     * @param frame parent frame.
     * @param lSeqProperties sequence properties.
     * @param lAccessionListNoCrossHomology list of accession no for cross homology calculation.
     * @param aHelpFileName helpfile name.
     * @param aHelpFileIndex help index for help dialog.
     * @param lSelSeqInfoList information of the selected sequences.
     */
    public MLPASearchDlg(TopFrame frame, List lSeqProperties, List lAccessionListNoCrossHomology, String aHelpFileName, String aHelpFileIndex, List lSelSeqInfoList) {
        // The steps run in a fixed order. The parameters are read first because every field
        // constructor reads them. initializeComponents must come before setLayout, which adds
        // those components. pack must come before setLocation, which centres using the packed
        // size.
        super(frame, MLPAMenuBundle.getValue("MLPA_SEARCH_DLG_TITLE"));
        // Must be set before initializeComponents, which sizes the range arrays from this list.
        itsSelSeqInfoList=lSelSeqInfoList;
        //Read mlpa search parameters to initialize the fields.
       itsMLPASearchParam = readMLPAParam();
        // readMLPAParam never returns null, since it falls back to a new MLPASearchParameter, so
        // this call always has an object to work on.
        itsMLPAProbeParameters = itsMLPASearchParam.getMLPAProbeParameter1();
        itsAccessionListNoCrossHomology = lAccessionListNoCrossHomology;
        itsHelpFileName = aHelpFileName;
        itsHelpFileIndex = aHelpFileIndex;
        initializeComponents();
        setLayout();
        pack();
        setLocation();
        addWindowListener(new SearchDlgWindowListener(this));
    } //End of constructor.

    /**
     * Checks whether the cross homology information is available. If not, a message is shown.
     * @return boolean true if all the data are available else false.
     */
    private boolean checkForTemplateAndCrossHomology() {

        // The result is true only when no message is built. Every append below is guarded by
        // lAvoidCHomology, so the method returns false exactly when avoiding cross homology is
        // checked and at least one accession lacks cross-homology data.
        StringBuffer lMessage = new StringBuffer("");
        String lAccessNos = itsAccessionListNoCrossHomology.toString();
        // Strips the brackets that List.toString adds. For example, "[A1, B2]" becomes "A1, B2",
        // and an empty list "[]" becomes "".
        lAccessNos = lAccessNos.substring(1, (lAccessNos.length() - 1));
        // The warning applies only when the checkbox is selected and the list is non-empty. An
        // empty list lets the search go on even with the box checked.
        boolean lAvoidCHomology = itsAvoidCHomologyChkBox.isSelected() && (itsAccessionListNoCrossHomology.size() != 0);

        String lCheckBox = new String("checkbox");
        if (lAvoidCHomology)
            lMessage.append(MSGBundle.getValue("PERFORM_BLAST_ON") + "\n" + lAccessNos);
        // For copy-number search the checkbox is forced on and disabled, so the message only names
        // the accessions. Singular and plural wording are chosen by list size and end with a
        // period.
        if (itsCopyNumberMLPAProbeRBtn.isSelected()) {
            if (lAvoidCHomology) {
                if (itsAccessionListNoCrossHomology.size() == 1)
                    lMessage.append(MLPAMSGBundle.getValue("SEQUENCE_NOS_1") + ".");
                else
                    lMessage.append(MLPAMSGBundle.getValue("SEQUENCE_NOS_2") + ".");
            }
        } else {
            // For SNP-specific search the user can uncheck the box. After the accession wording,
            // the message also tells them to uncheck the avoid-cross-homology checkbox.
            if (lAvoidCHomology) {
                if (itsAccessionListNoCrossHomology.size() == 1)
                    lMessage.append(MLPAMSGBundle.getValue("SEQUENCE_NOS_1") + "\n");
                else
                    lMessage.append(MLPAMSGBundle.getValue("SEQUENCE_NOS_2") + "\n");
                lMessage.append(MSGBundle.getValue("UNCHECK"));
            }
            // Same condition as the block above, so these lines always add to the text appended
            // there.
            if (lAvoidCHomology) {
                lMessage.append(MSGBundle.getValue("AVOID_CROSS_HOMOLOGY"));
                lMessage.append(" " + lCheckBox + ".");
            }
        }
        if (lMessage.length() > 0) {
            // The text goes into the application-wide PApplication.itsMessageDoc. It is cleared
            // first so that only this warning is inserted before the ViewLog window is shown.
            PApplication.itsMessageDoc.clear();
            PApplication.itsMessageDoc.insertNormalMsg(lMessage.toString());
            ViewLog lViewLog = new ViewLog(this.itsParentFrame);
            lViewLog.setTitle("No BLAST Information");
            // Always true at this point, because the enclosing block already checked the same
            // length.
            if (lMessage.length() > 0) {

                lViewLog.setOkCancelBtnTxt(MLPAMenuBundle.getValue("MLPA_CLOSE_BTN_STRING"),MLPAMenuBundle.getValue("MLPA_CANCEL_BTN_STRING"));
                lViewLog.setMessageOptions("");
                lViewLog.showLog(false);
            }
            // Returning false stops the && chain in actions, so setValues and the file write do
            // not run.
            return false;
        }

        return true;
    }

    /**
     * Checks length of reverse and forward primer. Primer length should be at least 15.
     * @return boolean true if primer length is at least 15 bases else false
     */
    public boolean checkForwardRevLen() {

        // Counts the raw field text. Length is the only rule here; the allowed characters are
        // enforced by StringField.
        int lFPLen = itsForwardPrimerSeqStgFld.getText().length();
        int lRPLen = itsReversePrimerSeqStgFld.getText().length();
        String lMessage = "Please specify a primer sequence of atleast " + MIN_PRIMER_LEN + " bp.";
        // The forward primer is checked first and only one message is shown. For example, with
        // forward 19 and reverse 12 characters, only the reverse field is reported and focused.
        if (lFPLen < MIN_PRIMER_LEN) {
            JOptionPane.showMessageDialog(this, lMessage, MLPAMenuBundle.getValue("OUT_OF_RANGE_TITLE"), JOptionPane.ERROR_MESSAGE);
            itsForwardPrimerSeqStgFld.grabFocus();
            return false;
        }
        if (lRPLen < MIN_PRIMER_LEN) {
            JOptionPane.showMessageDialog(this, lMessage, MLPAMenuBundle.getValue("OUT_OF_RANGE_TITLE"), JOptionPane.ERROR_MESSAGE);
            itsReversePrimerSeqStgFld.grabFocus();
            return false;
        }
        return true;
    }

    // Validates the value of the focused text field.
    private boolean checkBounds() {

        // Only the focused component is checked. Fields that are not focused are validated by
        // their own validateOnFocusLost setting, or later by getValue in setValues.
        Component component = getFocusOwner();
        boolean retVal = true;
        if (component instanceof PJTextField) {
            // When validation fails, getValue is called again for its side effect. It may throw
            // TKOutOfRangeException, which is caught and printed, and false is still returned, so
            // the Advance dialog does not open.
            retVal = ((PJTextField)component).validateText();
            try {
                if (retVal == false) {
                    if (component instanceof IntegerField)
                        ((IntegerField)component).getValue();
                    if (component instanceof FloatField)
                        ((FloatField)component).getValue();
                }
            } catch (TKOutOfRangeException e) {
                e.printStackTrace();
            }
        }
        return retVal;
    }

    /**
     * This method is used for calling actions which are to be done when some button is pressed.
     * @param e
     */
    protected void actions(ActionEvent e) {
        // Opens advance dialog and set another set of design parameters.
        if (e.getActionCommand().equals(MenuBundle.getValue("ADVANCE_BTN"))) {
            // The Advance dialog opens only if the focused field holds an acceptable value, so the
            // user cannot leave a bad entry behind in the main form.
            if (checkBounds()) {
                itsAdvanceDlg = new AdvanceDlg(this,this);
                itsAdvanceDlg.showDlg();
            }
        }
        if(e.getActionCommand().equals("Search Range")){
           // Passes the very array objects that the Search branch later stores into
           // itsMLPASearchParam, together with the selected-sequence list for their lengths.
           new SearchRangeDlg(this.itsParentFrame,itsFromValueArr,itsToValueArr,itsSelSeqInfoList);
        }

        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"))) {
            // && evaluates left to right, so the cross-homology check runs first, then the primer
            // lengths, then setValues. A failure at any step leaves itsMLPASearchParam unchanged
            // and the dialog open.
            if (checkForTemplateAndCrossHomology() && checkForwardRevLen() && setValues()) {
                // 0 for copy number search, 1 for SNP specific search.
                int lSearchType = 0;
                // The type codes match the check in initializeComponents, where
                // getMLPASearchType() == 0 selects the copy-number radio button. Both radios are
                // in one ButtonGroup, so the later test wins only if SNP-specific is selected.
                if (itsCopyNumberMLPAProbeRBtn.isSelected())
                    lSearchType = 0;
                if (itsSNPSpecificMLPAProbeRBtn.isSelected())
                   lSearchType = 1;
                itsMLPASearchParam.setMLPASearchType(lSearchType);

                itsMLPASearchParam.setSearchFromValueArr(itsFromValueArr);
                itsMLPASearchParam.setSearchToValueArr(itsToValueArr);

                // Saves the settings so the next dialog starts from them. The dialog is then
                // hidden, not disposed, so the caller can still read itsOption and the parameter
                // getters.
                writeMLPASearchParam();
                itsOption = SEARCH_OPTION;
                setVisible(false);
            }
        }
        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
            defaultValues();
        }

        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            try {
                // The help page name is the supplied help file name with ".htm" added. Any failure
                // to open it is printed and ignored.
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName + ".htm");
                itsHelpDialog.showHelp();
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
        // If avoid cross homology check box is unchecked then warning dialog will come.
        if (e.getActionCommand().equals(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"))) {
            // The action fires after the checkbox has toggled, so an unselected box means it was
            // just unchecked. Answering Yes keeps it unchecked; any other answer re-checks it.
            // Checking the box shows no prompt.
            if (itsAvoidCHomologyChkBox.isSelected() == false) {
                String aMessage = ("The oligos designed may not be specific. Would you like to continue?");
                String aTitle = "Warning";
                int aOption = JOptionPane.showConfirmDialog(this, aMessage, aTitle, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                if (aOption == JOptionPane.YES_OPTION) {
                    itsAvoidCHomologyChkBox.setSelected(false);
                } else {
                    itsAvoidCHomologyChkBox.setSelected(true);
                }
            }
        }
        else if(e.getSource().equals(itsLHSRHSLocationCmbBox)){
           // "Anywhere" allows a custom search range; "Exons" turns the Search Range button off.
           if(itsLHSRHSLocationCmbBox.getSelectedItem().equals("Anywhere")){
               itsSearchRangeBtn.setEnabled(true);
           }
           else{
               itsSearchRangeBtn.setEnabled(false);
           }
        }
    } //end of actions method

    /**
     * Used for organizing out the design parameter components.
     * @return JPanel Panel to display design parameter options like advance, check boxes.
     */
    private JPanel probeParamPanel() {

        // The left and right hybridizing lengths, Tm and GC rows are laid out as a label column
        // beside a value column. Both columns are built in the same row order, so adding or
        // removing a row means editing both.
        JLabel labelLHSHybridSeqLen = new JLabel(MenuBundle.getValue("LEFT_HYBRID_SEQ_LBL"));
        labelLHSHybridSeqLen.setDisplayedMnemonic(KeyEvent.VK_M);
        labelLHSHybridSeqLen.setLabelFor(itsLeftHybridizedSeqLenTxtFld);
        JPanel leftHybSeqPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        leftHybSeqPanel.add(labelLHSHybridSeqLen);

        JPanel panelHybridSeqLen = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelHybridSeqLen.add(itsLeftHybridizedSeqLenTxtFld);
        panelHybridSeqLen.add(new JLabel(MenuBundle.getValue("BP_LBL")));

        JLabel labelRHSHybridSeqLen = new JLabel(MenuBundle.getValue("RIGHT_HYBRID_SEQ_LBL"));
        labelRHSHybridSeqLen.setDisplayedMnemonic(KeyEvent.VK_U);
        labelRHSHybridSeqLen.setLabelFor(itsRightHybridizedSeqLenTxtFld);
        JPanel rightHybSeqPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        rightHybSeqPanel.add(labelRHSHybridSeqLen);

        JPanel panelRightHybridSeqLen = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelRightHybridSeqLen.add(itsRightHybridizedSeqLenTxtFld);
        panelRightHybridSeqLen.add(new JLabel(MenuBundle.getValue("BP_LBL")));

        JLabel labelTmVal = new JLabel(MenuBundle.getValue("MLPA_TARGET_TM_LBL"));
        labelTmVal.setDisplayedMnemonic(KeyEvent.VK_T);
        // The Tm and GC labels point at their minimum fields, so the mnemonic focuses the lower
        // bound of each range.
        labelTmVal.setLabelFor(itsTmMinValTxtFld);
        JPanel TmLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        TmLabelPanel.add(labelTmVal);

        JPanel panelTmVal = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // The minimum field is followed by "to", and its maximum partner sits in the value column
        // on the right, which makes each range read as "min to max".
        panelTmVal.add(itsTmMinValTxtFld);
        panelTmVal.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
        panelTmVal.add(new JLabel(MenuBundle.getValue("TO_LBL")));

        JPanel panelTmMaxVal = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelTmMaxVal.add(itsTmMaxValTxtFld);
        panelTmMaxVal.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));

        JLabel labelGC = new JLabel(MenuBundle.getValue("GC_PER_LBL"));
        labelGC.setDisplayedMnemonic(KeyEvent.VK_G);
        labelGC.setLabelFor(itsGCPerMinTxtField);
        JPanel GClabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        GClabelPanel.add(labelGC);

        JPanel panelGCMinVal = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelGCMinVal.add(itsGCPerMinTxtField);
        panelGCMinVal.add(new JLabel(MenuBundle.getValue("PERCENT_LBL")));
        panelGCMinVal.add(new JLabel(MenuBundle.getValue("TO_LBL")));

        JPanel panelGCMaxVal = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelGCMaxVal.add(itsGCPerMaxTxtField);
        panelGCMaxVal.add(new JLabel(MenuBundle.getValue("PERCENT_LBL")));

        // Tm and GC labels with their minimum fields form one horizontal group. It is stacked
        // under the left and right length labels in seqLRLabelPanel.
        JPanel tmValLabelsubPanel = new JPanel(new GridLayout(0, 1));
        tmValLabelsubPanel.add(TmLabelPanel);
        tmValLabelsubPanel.add(GClabelPanel);
        JPanel tmGCValLabelPanel = new JPanel();
        tmGCValLabelPanel.setLayout(new BoxLayout(tmGCValLabelPanel, BoxLayout.X_AXIS));
        tmGCValLabelPanel.add(tmValLabelsubPanel);

        JPanel subPanelTmGC = new JPanel(new GridLayout(0, 1));
        subPanelTmGC.add(panelTmVal);
        subPanelTmGC.add(panelGCMinVal);

        tmGCValLabelPanel.add(subPanelTmGC);

        JPanel subPanelLR = new JPanel(new GridLayout(0, 1));
        subPanelLR.add(leftHybSeqPanel);
        subPanelLR.add(rightHybSeqPanel);

        JPanel seqLRLabelPanel = new JPanel();
        seqLRLabelPanel.setLayout(new BoxLayout(seqLRLabelPanel, BoxLayout.Y_AXIS));
        seqLRLabelPanel.add(subPanelLR);
        seqLRLabelPanel.add(tmGCValLabelPanel);
        // The right column holds, in order: left length field, right length field, Tm maximum and
        // GC maximum. This order must match the rows of seqLRLabelPanel.
        JPanel subPanelTfLHSRHS = new JPanel(new GridLayout(0, 1));
        subPanelTfLHSRHS.add(panelHybridSeqLen);
        subPanelTfLHSRHS.add(panelRightHybridSeqLen);
        subPanelTfLHSRHS.add(panelTmMaxVal);
        subPanelTfLHSRHS.add(panelGCMaxVal);

        JPanel bsTmGCValLabelPanel = new JPanel();

        bsTmGCValLabelPanel.setLayout(new BoxLayout(bsTmGCValLabelPanel, BoxLayout.X_AXIS));

        bsTmGCValLabelPanel.add(seqLRLabelPanel);

        bsTmGCValLabelPanel.add(subPanelTfLHSRHS);

        JPanel AdvBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        AdvBtnPanel.add(itsAdvanceBtn);

        // Used to add the check box to removing repeats and Avoid SNP.
        JPanel chomologyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        chomologyPanel.add(itsAvoidCHomologyChkBox);
        chomologyPanel.add(itsAvoidSNPChk);
        chomologyPanel.add(itsAvoidRepeatsChkBox);

        JPanel AdvBtnChkBoxPanel = new JPanel();
        AdvBtnChkBoxPanel.setLayout(new BorderLayout());

        AdvBtnChkBoxPanel.add(chomologyPanel, BorderLayout.WEST);
        AdvBtnChkBoxPanel.add(AdvBtnPanel, BorderLayout.EAST);

        JPanel HybridTmGCLabelBtnPanel = new JPanel();
        HybridTmGCLabelBtnPanel.setLayout(new BoxLayout(HybridTmGCLabelBtnPanel, BoxLayout.Y_AXIS));
        HybridTmGCLabelBtnPanel.add(bsTmGCValLabelPanel);
        HybridTmGCLabelBtnPanel.add(AdvBtnChkBoxPanel);

        JPanel designParamPanel = new JPanel();
        designParamPanel.setLayout(new BoxLayout(designParamPanel, BoxLayout.Y_AXIS));
        designParamPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("DESIGN_PARAM")));
        designParamPanel.add(HybridTmGCLabelBtnPanel);

        // Forward and reverse primer labels sit in one grid column and their text fields in
        // another, each of two rows, inside the titled primer border.
        JLabel labelFP = new JLabel(MenuBundle.getValue("FORWARD_PRIMER_SEQ_LBL"));
        labelFP.setDisplayedMnemonic(KeyEvent.VK_F);
        labelFP.setLabelFor(itsForwardPrimerSeqStgFld);

        JLabel labelRP = new JLabel(MenuBundle.getValue("REVERSE_PRIMER_SEQ_LBL"));
        labelRP.setDisplayedMnemonic(KeyEvent.VK_E);
        labelRP.setLabelFor(itsReversePrimerSeqStgFld);
        JPanel SeqLabelPanel = new JPanel(new GridLayout(0, 1));
        SeqLabelPanel.add(labelFP);
        SeqLabelPanel.add(labelRP);
        JPanel FPRPPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        FPRPPanel.add(itsForwardPrimerSeqStgFld);
        JPanel RPPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        RPPanel.add(itsReversePrimerSeqStgFld);
        JPanel subSeqLabelPanel = new JPanel(new GridLayout(0, 1));
        subSeqLabelPanel.add(FPRPPanel);
        subSeqLabelPanel.add(RPPanel);

        JPanel seqPanel = new JPanel();
        seqPanel.setLayout(new BoxLayout(seqPanel, BoxLayout.X_AXIS));
        seqPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PRIMER_SEQUENCE")));
        seqPanel.add(SeqLabelPanel);
        seqPanel.add(subSeqLabelPanel);
        // The design parameters are stacked above the primer sequences. setLayout adds this panel
        // under the search-type radio buttons.
        JPanel probeParamsPanel = new JPanel();
        probeParamsPanel.setLayout(new BoxLayout(probeParamsPanel, BoxLayout.Y_AXIS));
        probeParamsPanel.add(designParamPanel);
        probeParamsPanel.add(seqPanel);

        return probeParamsPanel;
    } //End of probeParamPanel method.


    /**
     * Used for creating output panel components.
     * @return JPanel Panel to display output parameters like probe design, fragment and location and search options.
     */
    private JPanel createOutputPanel() {

        JLabel labelAltLHSRHS = new JLabel(MenuBundle.getValue("ALT_LHS_RHS_LBL"));
        labelAltLHSRHS.setDisplayedMnemonic(KeyEvent.VK_R);
        labelAltLHSRHS.setLabelFor(itsAltMLPATxtFld);

        JLabel labelLHSRHSLoc = new JLabel(MenuBundle.getValue("LHS_RHS_LOCATION_LBL"));
        labelLHSRHSLoc.setDisplayedMnemonic(KeyEvent.VK_L);
        labelLHSRHSLoc.setLabelFor(itsLHSRHSLocationCmbBox);

        // Holds the alternate-oligo label and field. It is placed to the right of the location
        // selector in a one-row grid.
        JPanel LHS_RHS_AltOligosPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        LHS_RHS_AltOligosPanel.add(labelAltLHSRHS);
        LHS_RHS_AltOligosPanel.add(itsAltMLPATxtFld);

        JPanel LHS_RHS_LocPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        LHS_RHS_LocPanel.add(labelLHSRHSLoc);
        LHS_RHS_LocPanel.add(itsLHSRHSLocationCmbBox);
        JPanel altLHSRHSPanel = new JPanel(new GridLayout(1, 0));
        altLHSRHSPanel.add(LHS_RHS_LocPanel);

        altLHSRHSPanel.add(LHS_RHS_AltOligosPanel);
        // Puts the overlap checkbox and the right-aligned Search Range button in one row, below
        // the sense, antisense and both radio row.
        JPanel rhsLHSLabelPanel = new JPanel(new GridLayout(1, 0));
        rhsLHSLabelPanel.add(itsAlternateCanOverlapChk);
        JPanel seacrhRangeBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        seacrhRangeBtnPanel.add(itsSearchRangeBtn);
        rhsLHSLabelPanel.add(seacrhRangeBtnPanel);
        JPanel probeTypePanel = new JPanel(new GridLayout(1, 3));
        probeTypePanel.add(itsOutputSensePRBtn);
        probeTypePanel.add(itsOutputAntisensePRBtn);
        probeTypePanel.add(itsOutputDesignBothPRBtn);

        JPanel altAndLoc = new JPanel();

        altAndLoc.setLayout(new BoxLayout(altAndLoc, BoxLayout.Y_AXIS));
        altAndLoc.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PROBE_OUTPUT_BORDER")));
        altAndLoc.add(altLHSRHSPanel);
        altAndLoc.add(probeTypePanel);
        altAndLoc.add(rhsLHSLabelPanel);
        // The fragment radios sit above the amplicon length row (label, minimum followed by "to",
        // maximum). The minimum is not editable and is driven by actionPerformed when a fragment
        // radio is picked.
        JPanel frgPanel = new JPanel(new GridLayout(1, 3));
        frgPanel.add(itsQ92FragmentAddedRBut);
        frgPanel.add(itsQDFragmentAddedRBut);
        frgPanel.add(itsNoFragmentAddedRBut);

        JLabel labelQ92Frg = new JLabel(MenuBundle.getValue("FP_LHS_RHS_RP_LBL"));
        JPanel AmpliconLenPanelLbl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        AmpliconLenPanelLbl.add(labelQ92Frg);

        JPanel panelAmpliconLenMinVal = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelAmpliconLenMinVal.add(itsAmpliconLenMinTxtFld);
        panelAmpliconLenMinVal.add(new JLabel(MenuBundle.getValue("TO_LBL")));

        JPanel panelAmpliconLenMaxVal = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelAmpliconLenMaxVal.add(itsAmpliconLenMaxTxtFld);
        JPanel QQ92FragmentPanelLbl =  new JPanel(new GridLayout(1, 3));

        QQ92FragmentPanelLbl.add(AmpliconLenPanelLbl);
        QQ92FragmentPanelLbl.add(panelAmpliconLenMinVal);
        QQ92FragmentPanelLbl.add(panelAmpliconLenMaxVal);

        JPanel FragmentLabelBtnPanel = new JPanel();
        FragmentLabelBtnPanel.setLayout(new BoxLayout(FragmentLabelBtnPanel, BoxLayout.Y_AXIS));
        FragmentLabelBtnPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ALLOW_FP_LSH_RHS_RP_TITLE")));
        FragmentLabelBtnPanel.add(frgPanel);
        FragmentLabelBtnPanel.add(QQ92FragmentPanelLbl);

        // Fragment options come first, then the probe output options. setLayout places this panel
        // in the centre of the content pane.
        JPanel QQeightynineDNALabelPanel = new JPanel();
        QQeightynineDNALabelPanel.setLayout(new BoxLayout(QQeightynineDNALabelPanel, BoxLayout.Y_AXIS));
        QQeightynineDNALabelPanel.add(FragmentLabelBtnPanel);
        QQeightynineDNALabelPanel.add(altAndLoc);

        return QQeightynineDNALabelPanel;
    } //End of createOutputPanel method

    /**
     * btnPanel method used for creating panel containing buttons.
     * @return JPanel.
     */
    private JPanel btnPanel() {

        // Default sits on the west; Search, Cancel and Help sit on the east, separated by 5-pixel
        // rigid spacers.
        JPanel tempPanel = new JPanel();
        tempPanel.setLayout(new BorderLayout());
        // Creating panel for search, cancel help buttons.
        JPanel btnContainerPanel = new JPanel();
        btnContainerPanel.setLayout(new BoxLayout(btnContainerPanel, BoxLayout.X_AXIS));
        JPanel DefaultBtnPanel = new JPanel();
        DefaultBtnPanel.add(itsDefaultBtn);

        btnContainerPanel.add(itsSearchBtn);
        btnContainerPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        btnContainerPanel.add(itsCancelBtn);
        btnContainerPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        btnContainerPanel.add(itsHelpBtn);
        btnContainerPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        // Pressing Enter in the dialog triggers Search, which runs the full validation chain in
        // actions.
        getRootPane().setDefaultButton(itsSearchBtn);
        tempPanel.add(DefaultBtnPanel, BorderLayout.WEST);
        tempPanel.add(btnContainerPanel, BorderLayout.EAST);
        return tempPanel;
    }

    /**
     * initializeComponents initializes all the components of the dialog.
     */
    @Override
    public void initializeComponents() {

        // Runs before the inherited itsCancelBtn, itsHelpBtn and itsBtnListener are used below.
        super.initializeComponents();
        itsSearchRangeBtn=new JButton("Search Range");
        itsCopyNumberMLPAProbeRBtn.setMnemonic(KeyEvent.VK_Y);
        itsSNPSpecificMLPAProbeRBtn.setMnemonic(KeyEvent.VK_P);
        ButtonGroup group = new ButtonGroup();
        group.add(itsCopyNumberMLPAProbeRBtn);
        group.add(itsSNPSpecificMLPAProbeRBtn);
        // Only type 0 selects copy number; any other stored value selects SNP-specific. The
        // ButtonGroup keeps the two radios mutually exclusive.
        if (itsMLPASearchParam.getMLPASearchType() == 0)
            itsCopyNumberMLPAProbeRBtn.setSelected(true);
        else
            itsSNPSpecificMLPAProbeRBtn.setSelected(true);

        SearchDlgCopyNumberListener searchDlgCopyNumberListener = new SearchDlgCopyNumberListener(this);
        // One listener object serves both radios, so a change of type is handled in one place.
        itsCopyNumberMLPAProbeRBtn.addItemListener(searchDlgCopyNumberListener);
        itsSNPSpecificMLPAProbeRBtn.addItemListener(searchDlgCopyNumberListener);

        //PJTextField Focus Manager and mouse listener.
        TKFldMouseListener lMouseListener = new TKFldMouseListener();
        SearchDlgFocusListener lSearchDlgFocusListener = new SearchDlgFocusListener(this);

        itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
        itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
        itsDefaultBtn.addMouseListener(lMouseListener);
        itsDefaultBtn.addActionListener(itsBtnListener);

        itsSearchBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
        itsSearchBtn.addActionListener(itsBtnListener);
        // Search, Cancel and Help copy the Default button's preferred and maximum sizes, so every
        // button in the row has the same width.
        itsSearchBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        itsSearchBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
        itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
        itsAdvanceBtn.setMnemonic(KeyEvent.VK_V);
        itsAdvanceBtn.addActionListener(itsBtnListener);
        itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
        itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
        itsSearchRangeBtn.setMnemonic(KeyEvent.VK_C);
        itsSearchRangeBtn.addActionListener(itsBtnListener);
        try {

            // Each numeric field is built from its saved value plus the matching min, max and
            // default getters of itsMLPAProbeParameters. Only the two hybridizing length fields
            // and the two primer fields get the dialog's focus listener.
            itsLeftHybridizedSeqLenTxtFld = new IntegerField(itsMLPAProbeParameters.getLeftHybridizedSeqLen(), itsMLPAProbeParameters.getLeftHybridizedSeqLenMin(), itsMLPAProbeParameters.getLeftHybridizedSeqLenMax(), itsMLPAProbeParameters.getLeftHybridizedSeqLenDefault());

            itsLeftHybridizedSeqLenTxtFld.setColumns(MAX_DIGITES);
            itsLeftHybridizedSeqLenTxtFld.validateOnFocusLost(true);
            itsLeftHybridizedSeqLenTxtFld.addFocusListener(lSearchDlgFocusListener);

            itsRightHybridizedSeqLenTxtFld = new IntegerField(itsMLPAProbeParameters.getRightHybridizedSeqLen(), itsMLPAProbeParameters.getRightHybridizedSeqLenMin(), itsMLPAProbeParameters.getRightHybridizedSeqLenMax(), itsMLPAProbeParameters.getRightHybridizedSeqLenDefault());

            itsRightHybridizedSeqLenTxtFld.setColumns(MAX_DIGITES);
            itsRightHybridizedSeqLenTxtFld.validateOnFocusLost(true);
            itsRightHybridizedSeqLenTxtFld.addFocusListener(lSearchDlgFocusListener);

            itsTmMinValTxtFld = new FloatField(itsMLPAProbeParameters.getTmMinVal(), itsMLPAProbeParameters.getTmMinValLower(), itsMLPAProbeParameters.getTmMinValUpper(), itsMLPAProbeParameters.getTmMinValDefault(), MAX_DIGITES);
            itsTmMinValTxtFld.setColumns(MAX_DIGITES);
            itsTmMinValTxtFld.validateOnFocusLost(true);

            itsTmMaxValTxtFld = new FloatField(itsMLPAProbeParameters.getTmMaxVal(), itsMLPAProbeParameters.getTmMaxValLower(), itsMLPAProbeParameters.getTmMaxValUpper(), itsMLPAProbeParameters.getTmMaxValDefault(), MAX_DIGITES);
            itsTmMaxValTxtFld.setColumns(MAX_DIGITES);
            itsTmMaxValTxtFld.validateOnFocusLost(true);

            itsGCPerMinTxtField = new FloatField(itsMLPAProbeParameters.getGCPerMinVal(), itsMLPAProbeParameters.getGCPerMinValLower(), itsMLPAProbeParameters.getGCPerMinValUpper(), itsMLPAProbeParameters.getGCPerMinValDefault(), MAX_DIGITES);
            itsGCPerMinTxtField.setColumns(MAX_DIGITES);
            itsGCPerMinTxtField.validateOnFocusLost(true);

            itsGCPerMaxTxtField = new FloatField(itsMLPAProbeParameters.getGCPerMaxVal(), itsMLPAProbeParameters.getGCPerMaxValLower(), itsMLPAProbeParameters.getGCPerMaxValUpper(), itsMLPAProbeParameters.getGCPerMaxValDefault(), MAX_DIGITES);
            itsGCPerMaxTxtField.setColumns(MAX_DIGITES);
            itsGCPerMaxTxtField.validateOnFocusLost(true);

            // Input is limited to ALLOWED_CHAR_SEQ (upper- and lower-case A, T, G, C).
            // setShowCaps(true) is applied to the displayed text, and the starting text comes from
            // the saved search parameters.
            itsForwardPrimerSeqStgFld = new StringField(ALLOWED_CHAR_SEQ);
            itsForwardPrimerSeqStgFld.setColumns(MAX_COL_FOR_STRING);
            itsForwardPrimerSeqStgFld.setText(itsMLPASearchParam.getForwardPrimerSeq());
            itsForwardPrimerSeqStgFld.validateOnFocusLost(true);
            itsForwardPrimerSeqStgFld.addFocusListener(lSearchDlgFocusListener);
            itsForwardPrimerSeqStgFld.setShowCaps(true);
            itsReversePrimerSeqStgFld = new StringField(ALLOWED_CHAR_SEQ);
            itsReversePrimerSeqStgFld.setColumns(MAX_COL_FOR_STRING);
            itsReversePrimerSeqStgFld.setText(itsMLPASearchParam.getReversePrimerSeq());
            itsReversePrimerSeqStgFld.validateOnFocusLost(true);
            itsReversePrimerSeqStgFld.addFocusListener(lSearchDlgFocusListener);
            itsReversePrimerSeqStgFld.setShowCaps(true);

            itsAltMLPATxtFld = new IntegerField(itsMLPAProbeParameters.getAlternateOligoCount(), itsMLPAProbeParameters.getAltOligoCountLR(), itsMLPAProbeParameters.getAltOligoCountUR(), itsMLPAProbeParameters.getAltOligoCountDefault());

            itsAltMLPATxtFld.setColumns(MAX_DIGITES);
            itsAltMLPATxtFld.validateOnFocusLost(true);

            itsAmpliconLenMinTxtFld = new IntegerField(itsMLPAProbeParameters.getAmpliconLenMin(), itsMLPAProbeParameters.getAmpliconLenMinLower(), itsMLPAProbeParameters.getAmpliconLenMinUpper(), itsMLPAProbeParameters.getAmpliconLenMinDefault());
            itsAmpliconLenMinTxtFld.setColumns(MAX_DIGITES);
            itsAmpliconLenMinTxtFld.validateOnFocusLost(true);
            // The minimum amplicon length cannot be typed. It changes only through
            // actionPerformed, when a fragment radio is chosen, or through defaultValues.
            itsAmpliconLenMinTxtFld.setEditable(false);

            itsAmpliconLenMaxTxtFld = new IntegerField(itsMLPAProbeParameters.getAmpliconLenMax(), itsMLPAProbeParameters.getAmpliconLenMaxLower(), itsMLPAProbeParameters.getAmpliconLenMaxUpper(), itsMLPAProbeParameters.getAmpliconLenMaxDefault());
            itsAmpliconLenMaxTxtFld.setColumns(MAX_DIGITES);
            itsAmpliconLenMaxTxtFld.validateOnFocusLost(true);
            itsAmpliconLenMaxTxtFld.setEditable(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
        itsAvoidCHomologyChkBox.setMnemonic(KeyEvent.VK_I);

        itsAvoidRepeatsChkBox = new JCheckBox(MLPAMenuBundle.getValue("AVOID_REPEATS_CHKBOX_LBL"));
        // Check for the 'searchType'.
        if (itsMLPASearchParam.getMLPASearchType() == 0) {//Check whether the search is copy number or not.
            itsAvoidCHomologyChkBox.setEnabled(false);
            itsAvoidCHomologyChkBox.setSelected(true);
            itsAvoidRepeatsChkBox.setEnabled(true);
            itsAvoidRepeatsChkBox.setSelected(itsMLPASearchParam.isAvoidRepeats());
        } else {
            itsAvoidCHomologyChkBox.setEnabled(true);
            itsAvoidCHomologyChkBox.setSelected(itsMLPAProbeParameters.isAvoidCHomology());
            itsAvoidRepeatsChkBox.setEnabled(false);
            itsAvoidRepeatsChkBox.setSelected(false);
        }
        // The checkbox reports to itsBtnListener so that unchecking it can raise the confirmation
        // prompt handled in actions.
        itsAvoidCHomologyChkBox.addActionListener(itsBtnListener);

        itsOutputSensePRBtn = new JRadioButton(MenuBundle.getValue("MLPA_OUTPUTSENSE_PROBELBL"));
        itsOutputSensePRBtn.setMnemonic(KeyEvent.VK_S);

        itsOutputAntisensePRBtn = new JRadioButton(MenuBundle.getValue("MLPA_OUTPUTANTISENSE_PROBELBL"));
        itsOutputAntisensePRBtn.setMnemonic(KeyEvent.VK_A);

        itsOutputDesignBothPRBtn = new JRadioButton(MenuBundle.getValue("OUTPUT_DESIGN_BOTH_PROBE"));
        itsOutputDesignBothPRBtn.setMnemonic(KeyEvent.VK_B);

        ButtonGroup probeOutputGroup = new ButtonGroup();

        probeOutputGroup.add(itsOutputSensePRBtn);
        probeOutputGroup.add(itsOutputAntisensePRBtn);
        probeOutputGroup.add(itsOutputDesignBothPRBtn);
        // Each radio is set from its own saved flag. The ButtonGroup deselects the others whenever
        // one is set true, so if several flags are true, the last one set wins.
        itsOutputSensePRBtn.setSelected(itsMLPAProbeParameters.isOutputSenseProbe());
        itsOutputAntisensePRBtn.setSelected(itsMLPAProbeParameters.isOutputAntiSenseProbe());
        itsOutputDesignBothPRBtn.setSelected(itsMLPAProbeParameters.isDesignBothProbes());
        itsQ92FragmentAddedRBut = new JRadioButton(MenuBundle.getValue("Q_92_FRAGMENT_ADDED"));
        itsQ92FragmentAddedRBut.setMnemonic(KeyEvent.VK_9);
        // The fragment radios report to this dialog's actionPerformed, not to itsBtnListener. That
        // is how a user click updates the minimum amplicon length.
        itsQ92FragmentAddedRBut.addActionListener(this);
        itsQDFragmentAddedRBut = new JRadioButton(MenuBundle.getValue("Q_D_FRAGMENT_ADDED"));
        itsQDFragmentAddedRBut.setMnemonic(KeyEvent.VK_Q);
        itsQDFragmentAddedRBut.addActionListener(this);
        itsNoFragmentAddedRBut = new JRadioButton(MenuBundle.getValue("NO_FRAGMENT_ADDED"));
        itsNoFragmentAddedRBut.setMnemonic(KeyEvent.VK_N);
        itsNoFragmentAddedRBut.addActionListener(this);

        ButtonGroup FragmentGroup = new ButtonGroup();

        FragmentGroup.add(itsQ92FragmentAddedRBut);
        FragmentGroup.add(itsQDFragmentAddedRBut);
        FragmentGroup.add(itsNoFragmentAddedRBut);

        itsQ92FragmentAddedRBut.setSelected(itsMLPAProbeParameters.isQ92FragmentAdded());
        itsQDFragmentAddedRBut.setSelected(itsMLPAProbeParameters.isQDFragmentAdded());
        itsNoFragmentAddedRBut.setSelected(itsMLPAProbeParameters.isNoFragmentAdded());

        itsLHSRHSLocationCmbBox = new JComboBox();
        itsLHSRHSLocationCmbBox.setMaximumRowCount(6);
        itsLHSRHSLocationCmbBox.addItem("Anywhere");
        itsLHSRHSLocationCmbBox.addItem("Exons");
        itsLHSRHSLocationCmbBox.addActionListener(itsBtnListener);
        // Copy-number search restores the saved location. SNP-specific search always starts at
        // "Anywhere", and its combo box is disabled further below.
        if (itsMLPASearchParam.getMLPASearchType() == 0)
            itsLHSRHSLocationCmbBox.setSelectedItem(itsMLPAProbeParameters.getLHSRHSLocation());
        else
            itsLHSRHSLocationCmbBox.setSelectedItem("Anywhere");

        itsAlternateCanOverlapChk = new JCheckBox(MenuBundle.getValue("ALTERNATES_CAN_OVERLAP"));
        itsAlternateCanOverlapChk.setMnemonic(KeyEvent.VK_O);
        itsAlternateCanOverlapChk.setEnabled(true);
        // A saved overlap choice is restored only for copy-number search; SNP-specific search
        // starts with overlap allowed.
        if (itsMLPASearchParam.getMLPASearchType() == 0)
            itsAlternateCanOverlapChk.setSelected(itsMLPAProbeParameters.isAlternateCanOverlap());
        else
            itsAlternateCanOverlapChk.setSelected(true);

        itsAvoidSNPChk = new JCheckBox(MenuBundle.getValue("AVOID_SNP_IN_COPY_NUM_SEARCH"));
        itsAvoidSNPChk.setMnemonic(KeyEvent.VK_I);
        itsAvoidSNPChk.setEnabled(true);

        // The saved avoid-SNP value is overridden just below by the search type: checked for copy
        // number, unchecked for SNP-specific. The box stays disabled either way.
        itsAvoidSNPChk.setSelected(itsMLPAProbeParameters.isAvoidSnp());
        itsAvoidSNPChk.setEnabled(false);

        if (itsMLPASearchParam.getMLPASearchType() == 0) {
            itsAvoidSNPChk.setSelected(true);
        } else
            itsAvoidSNPChk.setSelected(false);

        // For SNP-specific search the location and overlap controls are locked, so the values they
        // were given above are carried into setValues unchanged.
        if (itsSNPSpecificMLPAProbeRBtn.isSelected()) {
            itsLHSRHSLocationCmbBox.setEnabled(false);
            itsAlternateCanOverlapChk.setEnabled(false);
        }
        // The arrays are filled only when both are null, so a later call keeps any ranges already
        // held by the dialog.
        if(itsFromValueArr==null && itsToValueArr==null){
           itsFromValueArr=new int[itsSelSeqInfoList.size()];
           itsToValueArr=new int[itsSelSeqInfoList.size()];
           for(int i=0;i<itsSelSeqInfoList.size();i++){
             SelectedSeqInfo lSeqInfo=(SelectedSeqInfo)itsSelSeqInfoList.get(i);
             itsFromValueArr[i]=1;
             int lUpperValue=Math.min(lSeqInfo.getSeqLength(),50000);
             itsToValueArr[i]=lUpperValue;
          }
        }
        // && binds tighter than ||. The button is disabled for SNP-specific search, or for copy
        // number with "Exons", and enabled only for copy number with "Anywhere".
        if(itsSNPSpecificMLPAProbeRBtn.isSelected() ||itsCopyNumberMLPAProbeRBtn.isSelected() && itsLHSRHSLocationCmbBox.getSelectedItem().equals("Exons")) {
            itsSearchRangeBtn.setEnabled(false);
        }
        else
            itsSearchRangeBtn.setEnabled(true);
    } //end of initializeComponents method

    /**
     * Defines the layout in which components are to be added in panel.
     */
    public void setLayout() {
        // The search-type radios go at the top, in their own titled border, above the design
        // parameter panel.
        JPanel presetPanel = new JPanel(new GridLayout(1, 0));
        presetPanel.add(itsCopyNumberMLPAProbeRBtn);
        presetPanel.add(itsSNPSpecificMLPAProbeRBtn);
        presetPanel.setBorder(BorderFactory.createTitledBorder(MLPAMenuBundle.getValue("MLPAPANEL_TYPE")));

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.add(presetPanel);
        mainPanel.add(probeParamPanel());  // Method call for getting panel containing design parameter components.
        Container container = getContentPane();
        // North holds the type and design panels, centre holds the fragment and output panel, and
        // south holds the button row.
        container.add(mainPanel, BorderLayout.NORTH);
        container.add(createOutputPanel(), BorderLayout.CENTER); // Method call for getting panel
        container.add(btnPanel(), BorderLayout.SOUTH);
    }

    //Stores the values of the gui fields in the internal data structure.
    private boolean setValues() {
        // Each getValue may throw TKOutOfRangeException. The copy stops at the first out-of-range
        // field and returns false, leaving the earlier setters already applied.
        try {
            itsMLPAProbeParameters.setLeftHybridizedSeqLen(itsLeftHybridizedSeqLenTxtFld.getValue());
            itsMLPAProbeParameters.setRightHybridizedSeqLen(itsRightHybridizedSeqLenTxtFld.getValue());
            itsMLPAProbeParameters.setTmMinVal(itsTmMinValTxtFld.getValue());
            itsMLPAProbeParameters.setTmMaxVal(itsTmMaxValTxtFld.getValue());
            itsMLPAProbeParameters.setGCPerMinVal(itsGCPerMinTxtField.getValue());
            itsMLPAProbeParameters.setGCPerMaxVal(itsGCPerMaxTxtField.getValue());
            itsMLPAProbeParameters.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());
            itsMLPAProbeParameters.setAvoidSnp(itsAvoidSNPChk.isSelected());
            itsMLPASearchParam.setAvoidRepeats(itsAvoidRepeatsChkBox.isSelected());
            // The primer texts are stored in itsMLPASearchParam, not in the probe parameters. The
            // same goes for avoid repeats.
            itsMLPASearchParam.setForwardPrimerSeq(itsForwardPrimerSeqStgFld.getText());
            itsMLPASearchParam.setReversePrimerSeq(itsReversePrimerSeqStgFld.getText());
            itsMLPAProbeParameters.setQ92FragmentAdded(itsQ92FragmentAddedRBut.isSelected());
            itsMLPAProbeParameters.setQDFragmentAdded(itsQDFragmentAddedRBut.isSelected());
            itsMLPAProbeParameters.setNoFragmentAdded(itsNoFragmentAddedRBut.isSelected());
            itsMLPAProbeParameters.setAmpliconLenMin(itsAmpliconLenMinTxtFld.getValue());
            itsMLPAProbeParameters.setAmpliconLenMax(itsAmpliconLenMaxTxtFld.getValue());
            itsMLPAProbeParameters.setLHSRHSLocation((String) itsLHSRHSLocationCmbBox.getSelectedItem());
            itsMLPAProbeParameters.setAlternateOligoCount(itsAltMLPATxtFld.getValue());
            itsMLPAProbeParameters.setAlternateCanOverlap(itsAlternateCanOverlapChk.isSelected());
            itsMLPAProbeParameters.setOutputSenseProbe(itsOutputSensePRBtn.isSelected());
            itsMLPAProbeParameters.setOutputAntiSenseProbe(itsOutputAntisensePRBtn.isSelected());
            itsMLPAProbeParameters.setDesignBothProbes(itsOutputDesignBothPRBtn.isSelected());
            return true;
        } catch (TKOutOfRangeException e) {
            e.printStackTrace();
            return false;
        }
    } //end of setValues

    //Sets the default values in the fields.
    private void defaultValues() {
        try {
            // Resets to copy-number search and to the defaults from the parameter getters. The
            // fixed primer strings and the fragment and output choices are set directly.
            itsCopyNumberMLPAProbeRBtn.setSelected(true);
            itsLeftHybridizedSeqLenTxtFld.setValue(itsMLPAProbeParameters.getLeftHybridizedSeqLenDefault());
            itsRightHybridizedSeqLenTxtFld.setValue(itsMLPAProbeParameters.getRightHybridizedSeqLenDefault());
            itsTmMinValTxtFld.setValue(itsMLPAProbeParameters.getTmMinValDefault());
            itsTmMaxValTxtFld.setValue(itsMLPAProbeParameters.getTmMaxValDefault());
            itsGCPerMinTxtField.setValue(itsMLPAProbeParameters.getGCPerMinValDefault());
            itsGCPerMaxTxtField.setValue(itsMLPAProbeParameters.getGCPerMaxValDefault());
            itsAvoidCHomologyChkBox.setSelected(true);
            itsAvoidRepeatsChkBox.setSelected(true);
            itsAvoidSNPChk.setSelected(true);
            itsForwardPrimerSeqStgFld.setValue("GGGTTCCCTAAGGGTTGGA");
            itsReversePrimerSeqStgFld.setValue("TCTAGATTGGATCTTGCTGGCAC");
            itsQ92FragmentAddedRBut.setSelected(false);
            itsQDFragmentAddedRBut.setSelected(false);
            // setSelected does not fire an ActionEvent, so actionPerformed is not called here.
            // That is why the minimum amplicon length is reset explicitly just below.
            itsNoFragmentAddedRBut.setSelected(true);
            itsAmpliconLenMinTxtFld.setValue(itsMLPAProbeParameters.getAmpliconLenMinDefault());
            itsAmpliconLenMaxTxtFld.setValue(itsMLPAProbeParameters.getAmpliconLenMaxDefault());
            itsOutputAntisensePRBtn.setSelected(false);
            itsOutputSensePRBtn.setSelected(true);
            itsOutputDesignBothPRBtn.setSelected(false);
            itsLHSRHSLocationCmbBox.setSelectedItem("Anywhere");
            itsAltMLPATxtFld.setValue(itsMLPAProbeParameters.getAltOligoCountDefault());
            itsAlternateCanOverlapChk.setSelected(true);
        } catch (TKOutOfRangeException e) {
            e.printStackTrace();
        }
    } //End of defaultValues method.
    // Sets the minimum amplicon length for the selected fragment option.
    @Override
    public void actionPerformed(ActionEvent ie) {
        try {
            // The radios are tested in order Q92, QD, none. The first selected one sets the
            // read-only minimum amplicon length to 96, 100 or 88 respectively.
            if (itsQ92FragmentAddedRBut.isSelected()) itsAmpliconLenMinTxtFld.setValue(96);
            else if (itsQDFragmentAddedRBut.isSelected()) itsAmpliconLenMinTxtFld.setValue(100);
            else if (itsNoFragmentAddedRBut.isSelected()) itsAmpliconLenMinTxtFld.setValue(88);
             }
        catch (TKOutOfRangeException Ex) {
            Ex.printStackTrace();
        }
    }
    /**
     * Runs during construction. Field initializers have already set itsFileName by then, so the
     * path is user.dir, then the DATA_FILES_FOLDER bundle value, then that file name.
     */
    private MLPASearchParameter readMLPAParam() {
        MLPASearchParameter lMLPASearchParam = null;
        try {
            ObjectInputStream dimerParamInputStream = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + itsFileName));
            lMLPASearchParam = (MLPASearchParameter) dimerParamInputStream.readObject();
            dimerParamInputStream.close();
        } catch (Exception e) { }
        // A fresh MLPASearchParameter takes the place of a failed read, so callers always get an
        // object.
        if (lMLPASearchParam == null)
            lMLPASearchParam = new MLPASearchParameter();
        return lMLPASearchParam;
    }
    // Writes the mlpa search parameters to a file.
    final void writeMLPASearchParam() {
        try {
        ObjectOutputStream dimerParamOutputStream;
            // Uses the same path as readMLPAParam and replaces the whole file with the current
            // itsMLPASearchParam. Both Search here and OK in AdvanceDlg call it.
            dimerParamOutputStream = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + itsFileName));

            dimerParamOutputStream.writeObject(itsMLPASearchParam);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    /**
    * Accessor method for search type.
    * @return String returns the search type.
    */
    public String getSearchType() {
        // Always returns "A", whichever type radio is selected; the selected type is stored
        // through setMLPASearchType instead.
        return "A";
    }
    public MLPASearchParameter getMLPAProbeSearchParameters() {
        // Meant to be read after the dialog closes with SEARCH_OPTION. By then setValues and the
        // range arrays have been copied in.
        return itsMLPASearchParam;
    }
    public MLPAProbeParameters getMLPAProbeParameters() {
        return itsMLPAProbeParameters;
    }
    /**
     * Used to set 'MLPASearchDlg' at center of screen
     */
    public void setLocation() {
        // Centres the dialog and then raises it 13 pixels. For example, on a 1280x1024 screen a
        // 600x700 dialog is placed at x = 640 - 300 = 340 and y = 512 - 350 - 13 = 149.
        Toolkit tk = Toolkit.getDefaultToolkit();
         // Get screen size.
        Dimension d = tk.getScreenSize();
        // Get size of dialog.
        Dimension ds = getSize();
        setLocation((d.width / 2) - (ds.width / 2), (d.height / 2) - (ds.height / 2) - 13);
    }

    /**
     * Secondary dialog for hairpin, GC-end, GC-run, repeat and stretch limits. It reads and writes
     * them on searchDlg.itsMLPAProbeParameters, so they are saved by the next file write.
     */
    class AdvanceDlg extends AbstractAdvDlg {
        // Constants used for storing the range of data.
        // Stores maximum digites.
        private final int MAX_DIGITES = 5;
        FloatField itsHairpinMaxDGlimTextFld;
        private IntegerField itsGCLenAllowAt5EndLHSTxtFld;
        private IntegerField itsGCLenAllowAt3EndLHSTxtFld;
        private IntegerField itsStretchesOfGCLenTxtFld;
        private JCheckBox itsLHSStartsWithTorCorGorCCChkBox;
        private IntegerField itsMaxRunOfGCLenTextFld;
        private IntegerField itsRepeatOfBasesTextFld;
        private JButton itsDefaultBtn;
        private JButton itsHairpinHelpBtn;
        private JButton itsGCLenAllowAt5EndHelpBtn;
        private JButton itsLHSStartsWithHelpBtn;
        private JButton itsMaxRunOfGCHelpBtn;
        private Dimension itsPreferedSize;
        /**
         * The search dialog whose parameters and radio choices this dialog reads. It is passed as
         * both constructor arguments by the outer actions method.
         */
        final MLPASearchDlg searchDlg;

        public AdvanceDlg(MLPASearchDlg lSearchDlg, MLPASearchDlg parent) {

            super(parent, MSGBundle.getValue("ADV_SEARCH_TITLE"));
            searchDlg=lSearchDlg;
            // The cast needs the search dialog's parent to be a JFrame, because itsParentFrame is
            // used later for the HelpDialog.
            itsParentFrame = (JFrame) parent.getParent();
            try {
                // A BadRangeException from setup is printed and the dialog is still constructed.
                super.initializeComponents();
                init();
                addWindowListener(new AdvanceDlgWindowListener(this));
            } catch (BadRangeException ne) {
                ne.printStackTrace();
            }
        }
        private void init() {
            try {
                //PJTextField focus and mouse listener
                TKFldMouseListener lMouseListener = new TKFldMouseListener();

                // Creating button for setting default values in fields.
                itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
                itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
                itsDefaultBtn.addActionListener(itsBtnListener);
                itsDefaultBtn.addMouseListener(lMouseListener);
                // The inherited Cancel, Help and OK buttons copy the Default button's sizes, so
                // the four buttons line up with equal widths.
                itsCancelBtn.addMouseListener(lMouseListener);
                itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
                itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
                itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
                itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
                itsOkBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
                itsOkBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
                // Copy-number and SNP-specific searches keep separate hairpin limits, each with
                // its own range and default. The radio selected in the search dialog decides which
                // one this field edits.
                if (searchDlg.itsCopyNumberMLPAProbeRBtn.isSelected()) {
                    itsHairpinMaxDGlimTextFld = new FloatField(searchDlg.itsMLPAProbeParameters.getHairPinForCopySearch(), searchDlg.itsMLPAProbeParameters.getHairPinForCopySearchMin(), searchDlg.itsMLPAProbeParameters.getHairPinForCopySearchMax(), searchDlg.itsMLPAProbeParameters.getHairPinForCopySearchDefault(), MAX_DIGITES);
                    itsHairpinMaxDGlimTextFld.setColumns(MAX_DIGITES);
                    itsHairpinMaxDGlimTextFld.validateOnFocusLost(true);
                } else {
                    itsHairpinMaxDGlimTextFld = new FloatField(searchDlg.itsMLPAProbeParameters.getHairPinForSNPSpecific(), searchDlg.itsMLPAProbeParameters.getHairPinForSNPSpecificMin(), searchDlg.itsMLPAProbeParameters.getHairPinForSNPSpecificMax(), searchDlg.itsMLPAProbeParameters.getHairPinForSNPSpecificDefault(), MAX_DIGITES);
                    itsHairpinMaxDGlimTextFld.setColumns(MAX_DIGITES);
                    itsHairpinMaxDGlimTextFld.validateOnFocusLost(true);
                }
                itsGCLenAllowAt5EndLHSTxtFld = new IntegerField(searchDlg.itsMLPAProbeParameters.getGCLenAllowAt5EndLHS(), searchDlg.itsMLPAProbeParameters.getGCLenAllowAt5EndLHSMin(), searchDlg.itsMLPAProbeParameters.getGCLenAllowAt5EndLHSMax(), searchDlg.itsMLPAProbeParameters.getGCLenAllowAt5EndLHSDefault());
                itsGCLenAllowAt5EndLHSTxtFld.setColumns(MAX_DIGITES);
                itsGCLenAllowAt5EndLHSTxtFld.validateOnFocusLost(true);

                itsGCLenAllowAt3EndLHSTxtFld = new IntegerField(searchDlg.itsMLPAProbeParameters.getGCLenAllowAt3EndLHS(), searchDlg.itsMLPAProbeParameters.getGCLenAllowAt3EndLHSMin(), searchDlg.itsMLPAProbeParameters.getGCLenAllowAt3EndLHSMax(), searchDlg.itsMLPAProbeParameters.getGCLenAllowAt3EndLHSDefault());
                itsGCLenAllowAt3EndLHSTxtFld.setColumns(MAX_DIGITES);
                itsGCLenAllowAt3EndLHSTxtFld.validateOnFocusLost(true);

                // The default used for this field is the MLPA-specific one. defaultValues uses the
                // same getter.
                itsMaxRunOfGCLenTextFld = new IntegerField(searchDlg.itsMLPAProbeParameters.getMaxRunLen(), searchDlg.itsMLPAProbeParameters.getMaxRunLenLR(), searchDlg.itsMLPAProbeParameters.getMaxRunLenUR(), searchDlg.itsMLPAProbeParameters.getMaxRunLenDefaultForMLPA());
                itsMaxRunOfGCLenTextFld.setColumns(MAX_DIGITES);
                itsMaxRunOfGCLenTextFld.validateOnFocusLost(true);

                itsRepeatOfBasesTextFld = new IntegerField(searchDlg.itsMLPAProbeParameters.getRepeatOfBases(), searchDlg.itsMLPAProbeParameters.getRepeatOfBasesMin(), searchDlg.itsMLPAProbeParameters.getRepeatOfBasesMax(), searchDlg.itsMLPAProbeParameters.getRepeatOfBasesDefault());
                itsRepeatOfBasesTextFld.setColumns(MAX_DIGITES);
                itsRepeatOfBasesTextFld.validateOnFocusLost(true);

                itsStretchesOfGCLenTxtFld = new IntegerField(searchDlg.itsMLPAProbeParameters.getStretchesOfGCLen(), searchDlg.itsMLPAProbeParameters.getStretchesOfGCLenMin(), searchDlg.itsMLPAProbeParameters.getStretchesOfGCLenMax(), searchDlg.itsMLPAProbeParameters.getAmpliconLenMaxDefault());
                itsStretchesOfGCLenTxtFld.setColumns(MAX_DIGITES);
                itsStretchesOfGCLenTxtFld.validateOnFocusLost(true);

                itsLHSStartsWithTorCorGorCCChkBox = new JCheckBox(MenuBundle.getValue("LHS_START_WITH_T_C_G_CC"));
                itsLHSStartsWithTorCorGorCCChkBox.setMnemonic(KeyEvent.VK_L);
                itsLHSStartsWithTorCorGorCCChkBox.setSelected(searchDlg.itsMLPAProbeParameters.isLHSStartsWithTorCorGorCC());
                itsDefaultBtn.setDefaultCapable(false);

                // Help buttons for the text fields.
                ClassLoader classloader = this.getClass().getClassLoader();
                // One icon instance is shared by all four help buttons and is loaded from the
                // class path.
                ImageIcon helpIcon = new ImageIcon(classloader.getResource("question1.gif"));
                itsHairpinHelpBtn = new JButton(helpIcon);
                itsHairpinHelpBtn.setBorder(BorderFactory.createEmptyBorder());
                // Each help button carries a bundle action command. AdvanceDlg.actions compares
                // against the same keys to pick the message.
                itsHairpinHelpBtn.setActionCommand(MLPAMenuBundle.getValue("MLPA_HAIR_PIN_HELP"));
                itsHairpinHelpBtn.addActionListener(itsBtnListener);

                itsGCLenAllowAt5EndHelpBtn = new JButton(helpIcon);
                itsGCLenAllowAt5EndHelpBtn.setBorder(BorderFactory.createEmptyBorder());
                itsGCLenAllowAt5EndHelpBtn.setActionCommand(MLPAMenuBundle.getValue("MLPA_GC_ALLOW_AT_5_HELP"));
                itsGCLenAllowAt5EndHelpBtn.addActionListener(itsBtnListener);

                itsMaxRunOfGCHelpBtn = new JButton(helpIcon);
                itsMaxRunOfGCHelpBtn.setBorder(BorderFactory.createEmptyBorder());
                itsMaxRunOfGCHelpBtn.setActionCommand(MLPAMenuBundle.getValue("MLPA_MAX_GC_RUN_HELP"));
                itsMaxRunOfGCHelpBtn.addActionListener(itsBtnListener);

                itsLHSStartsWithHelpBtn = new JButton(helpIcon);
                itsLHSStartsWithHelpBtn.setBorder(BorderFactory.createEmptyBorder());
                itsLHSStartsWithHelpBtn.setActionCommand(MLPAMenuBundle.getValue("MLPA_LHS_START_WITH_HELP"));
                itsLHSStartsWithHelpBtn.addActionListener(itsBtnListener);
            } catch (TKOutOfRangeException ne) {
                ne.printStackTrace();
            }
        }

        /**
         * Defines the layout in which panels are added to container.
         */
        protected void setLayout() {
            // removeAll runs before the panels are added, so calling showDlg again rebuilds the
            // layout instead of adding duplicate panels.
            getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
            getContentPane().removeAll();
            getContentPane().add(commonParamPanel());
            getContentPane().add(btnPanel());
        }

        @Override
        public int showDlg() {
            // The layout is built here rather than in the constructor, so pack sizes the finished
            // content.
            setLayout();
            pack();
            // When PApplication.itsOS equals 2, SequenceUtil.adjustForMac is applied to the dialog
            // before it is shown.
            if (PApplication.itsOS == 2)
                SequenceUtil.adjustForMac(this);
            setVisible(true);
            // Returns itsOption as it stands after setVisible returns. OK sets it to SEARCH_OPTION
            // in actions.
            return itsOption;
        }
        // This method creates Panel which is used to display the advance design parameters.

        private JPanel commonParamPanel() {
            // Each label is first placed in its own FlowLayout panel and later added to the label
            // grid. Swing gives a component only one parent, so the grid is where the labels end
            // up.
            JLabel labelHairpinMax = new JLabel(MenuBundle.getValue("INT_HAIRPIN_LBL"));
            labelHairpinMax.setDisplayedMnemonic(KeyEvent.VK_M);
            labelHairpinMax.setLabelFor(itsHairpinMaxDGlimTextFld);
            JPanel HairPinMaxfPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            HairPinMaxfPanel.add(labelHairpinMax);

            JLabel labelGCLenAllowAt5EndLHS = new JLabel(MenuBundle.getValue("GC_LEN_ALLOW_AT_5_LHS"));
            labelGCLenAllowAt5EndLHS.setDisplayedMnemonic(KeyEvent.VK_5);
            labelGCLenAllowAt5EndLHS.setLabelFor(itsGCLenAllowAt5EndLHSTxtFld);
            JPanel gcLenAt5EndPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            gcLenAt5EndPanel.add(labelGCLenAllowAt5EndLHS);

            JLabel labelGCLenAllowAt3EndLHS = new JLabel(MenuBundle.getValue("GC_LEN_ALLOW_AT_3_LHS"));
            labelGCLenAllowAt3EndLHS.setDisplayedMnemonic(KeyEvent.VK_3);
            labelGCLenAllowAt3EndLHS.setLabelFor(itsGCLenAllowAt3EndLHSTxtFld);
            JPanel gcLenAt3EndPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            gcLenAt3EndPanel.add(labelGCLenAllowAt3EndLHS);

            JLabel labelMaxRunOfGCLen = new JLabel(MenuBundle.getValue("RUNREPEAT_OF_GC_LBL"));
            labelMaxRunOfGCLen.setDisplayedMnemonic(KeyEvent.VK_R);
            labelMaxRunOfGCLen.setLabelFor(itsMaxRunOfGCLenTextFld);

            JLabel labelRepeatOfBases = new JLabel(MenuBundle.getValue("REPEAT_OF_BASES_LBL"));
            labelRepeatOfBases.setDisplayedMnemonic(KeyEvent.VK_P);
            labelRepeatOfBases.setLabelFor(itsRepeatOfBasesTextFld);
            JPanel MaxRunOfGCLenPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            MaxRunOfGCLenPanel.add(labelMaxRunOfGCLen);
            JPanel RepeatOfBasesPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            RepeatOfBasesPanel.add(labelRepeatOfBases);

            JLabel labelStretchesOfGCLen = new JLabel(MenuBundle.getValue("STRETCHES_OF_GC"));
            labelStretchesOfGCLen.setDisplayedMnemonic(KeyEvent.VK_S);
            labelStretchesOfGCLen.setLabelFor(itsStretchesOfGCLenTxtFld);

            JPanel stretchesOfGCLenPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            stretchesOfGCLenPanel.add(labelStretchesOfGCLen);

            // Seven rows: six labels and the LHS-start checkbox. The value column below adds an
            // empty filler panel as its seventh row so the rows line up.
            JPanel commonParamLabelPanel = new JPanel(new GridLayout(0, 1));
            commonParamLabelPanel.add(labelHairpinMax);
            commonParamLabelPanel.add(labelGCLenAllowAt5EndLHS);
            commonParamLabelPanel.add(labelGCLenAllowAt3EndLHS);
            commonParamLabelPanel.add(labelMaxRunOfGCLen);
            commonParamLabelPanel.add(labelRepeatOfBases);
            commonParamLabelPanel.add(labelStretchesOfGCLen);
            commonParamLabelPanel.add(itsLHSStartsWithTorCorGorCCChkBox);

            // Panels holding the value fields and their units.
            JPanel panelHairPinMaxVal = new JPanel(new FlowLayout(FlowLayout.LEFT));
            panelHairPinMaxVal.add(itsHairpinMaxDGlimTextFld);
            panelHairPinMaxVal.add(new Label(MenuBundle.getValue("KCAL_LBL1")));

            JPanel gcLenAt5Panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            gcLenAt5Panel.add(itsGCLenAllowAt5EndLHSTxtFld);
            gcLenAt5Panel.add(new Label(MenuBundle.getValue("BP_LBL")));

            JPanel gcLenAt3Panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            gcLenAt3Panel.add(itsGCLenAllowAt3EndLHSTxtFld);
            gcLenAt3Panel.add(new Label(MenuBundle.getValue("BP_LBL")));

            JPanel panelMaxRunGC = new JPanel(new FlowLayout(FlowLayout.LEFT));
            panelMaxRunGC.add(itsMaxRunOfGCLenTextFld);
            panelMaxRunGC.add(new Label(MenuBundle.getValue("BP_LBL")));

            JPanel panelRepeatOfBases = new JPanel(new FlowLayout(FlowLayout.LEFT));
            panelRepeatOfBases.add(itsRepeatOfBasesTextFld);
            panelRepeatOfBases.add(new Label(MenuBundle.getValue("BP_LBL")));

            JPanel panelStretchesOfGCVal = new JPanel(new FlowLayout(FlowLayout.LEFT));
            panelStretchesOfGCVal.add(itsStretchesOfGCLenTxtFld);
            panelStretchesOfGCVal.add(new Label(MenuBundle.getValue("BP_LBL")));
            JPanel filler = new JPanel();

            JPanel CommonParamTFPanel = new JPanel(new GridLayout(0, 1));
            CommonParamTFPanel.add(panelHairPinMaxVal);
            CommonParamTFPanel.add(gcLenAt5Panel);
            CommonParamTFPanel.add(gcLenAt3Panel);
            CommonParamTFPanel.add(panelMaxRunGC);
            CommonParamTFPanel.add(panelRepeatOfBases);
            CommonParamTFPanel.add(panelStretchesOfGCVal);
            CommonParamTFPanel.add(filler);

            JPanel HairpinHelpPanel1 = new JPanel();
            HairpinHelpPanel1.add(itsHairpinHelpBtn);
            JPanel gcLenHairpinPanel2 = new JPanel();
            gcLenHairpinPanel2.add(itsGCLenAllowAt5EndHelpBtn);

            JPanel repeatHairpinPanel = new JPanel();
            repeatHairpinPanel.add(itsMaxRunOfGCHelpBtn);

            JPanel ACRegisterHelpPanel = new JPanel();
            ACRegisterHelpPanel.add(itsLHSStartsWithHelpBtn);

            // The empty panels in the third, fifth and sixth rows keep the help icons level with
            // the hairpin, 5' GC, maximum GC run and LHS-start rows of the other columns.
            JPanel HairpinHelpBtnPanel = new JPanel(new GridLayout(0, 1));
            HairpinHelpBtnPanel.add(HairpinHelpPanel1);
            HairpinHelpBtnPanel.add(gcLenHairpinPanel2);
            HairpinHelpBtnPanel.add(new JPanel());
            HairpinHelpBtnPanel.add(repeatHairpinPanel);
            HairpinHelpBtnPanel.add(new JPanel());
            HairpinHelpBtnPanel.add(new JPanel());
            HairpinHelpBtnPanel.add(ACRegisterHelpPanel);

            JPanel commonParamPanel = new JPanel();
            commonParamPanel.setLayout(new BoxLayout(commonParamPanel, BoxLayout.X_AXIS));
            commonParamPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("MLPA_ADVANCE_DESIGN_PARAMETERS")));
            commonParamPanel.add(commonParamLabelPanel);
            commonParamPanel.add(CommonParamTFPanel);
            commonParamPanel.add(HairpinHelpBtnPanel);

            return commonParamPanel;
        }
        /**
         * Creates the Ok, cancel and help buttons and adds to navigation panel.
         * @return JPanel
         */
        private JPanel btnPanel() {
            JPanel tempPanel = new JPanel();
            tempPanel.setLayout(new BorderLayout());
            // Creating panel for ok, cancel help buttons.
            JPanel btnContainerPanel = new JPanel();
            btnContainerPanel.setLayout(new BoxLayout(btnContainerPanel, BoxLayout.X_AXIS));

            JPanel DefaultBtnPanel = new JPanel();
            DefaultBtnPanel.add(itsDefaultBtn);

            btnContainerPanel.add(itsOkBtn);
            btnContainerPanel.add(Box.createRigidArea(new Dimension(5, 5)));
            btnContainerPanel.add(itsCancelBtn);
            btnContainerPanel.add(Box.createRigidArea(new Dimension(5, 5)));
            btnContainerPanel.add(itsHelpBtn);
            btnContainerPanel.add(Box.createRigidArea(new Dimension(5, 5)));
            // To set the ok button as the button which will be pressed by default when enter key is pressed.
            getRootPane().setDefaultButton(itsOkBtn);
            // The inherited field focus manager is told to ignore the characters H and D and the
            // Escape key.
            char[] lIgnoreChar = {'H', 'D'};
            int[] lIgnoreKeyEvent = {KeyEvent.VK_ESCAPE};
            itsTKFldFocusManager.setIgnoreChars(lIgnoreChar);
            itsTKFldFocusManager.setIgnoreKeyEvents(lIgnoreKeyEvent);
            TKFldMouseListener lMouseListener = new TKFldMouseListener();
            itsHelpBtn.addMouseListener(lMouseListener);
            itsDefaultBtn.addMouseListener(lMouseListener);
            tempPanel.add(DefaultBtnPanel, BorderLayout.WEST);
            tempPanel.add(btnContainerPanel, BorderLayout.EAST);
            return tempPanel;
        }

    /**
     * OK and Default are handled by independent if statements. A failed setValues on OK keeps the
     * dialog open and skips the file write.
     */
    protected void actions(ActionEvent e) {
        // Stores the parameters and saves them when OK is pressed.
             if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
                if(setValues()){
                    searchDlg.writeMLPASearchParam();
                    itsOption = SEARCH_OPTION;
                    // The dialog is disposed, not hidden. The next Advance click builds a new one
                    // from the current parameters.
                    this.dispose();
                }
            } if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
                defaultValues();
            }

            if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
                try {
                    // Unlike the main dialog's help, this one also passes the search dialog's help
                    // index.
                    itsHelpDialog = new HelpDialog(itsParentFrame, searchDlg.itsHelpFileName + ".htm", searchDlg.itsHelpFileIndex);
                    itsHelpDialog.showHelp();
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }

            if (e.getActionCommand().equals(MLPAMenuBundle.getValue("MLPA_HAIR_PIN_HELP"))) {
                JOptionPane.showMessageDialog(this, "Specification for hairpin \u0394G of \nLPO(Forward primer sequence + LHS) and\nRPO(RHS + Reverse primer sequence).", "MLPA\u00ae", JOptionPane.INFORMATION_MESSAGE);
            } else if (e.getActionCommand().equals(MLPAMenuBundle.getValue("MLPA_GC_ALLOW_AT_5_HELP"))) {
                JOptionPane.showMessageDialog(this, "Specification for number of bases of any\ncombination of Gs and Cs(G/C).", "MLPA\u00ae", JOptionPane.INFORMATION_MESSAGE);
            } else if (e.getActionCommand().equals(MLPAMenuBundle.getValue("MLPA_MAX_GC_RUN_HELP"))) {
                JOptionPane.showMessageDialog(this, "A Gs and Cs run is repeated G or C single\nnucleotide. For example GGGG, CCCC.", "MLPA\u00ae", JOptionPane.INFORMATION_MESSAGE);
            }  else if (e.getActionCommand().equals(MLPAMenuBundle.getValue("MLPA_LHS_START_WITH_HELP"))) {
                // The message is chosen by the fragment radio currently selected in the search
                // dialog. If none is selected, nothing is shown.
                if(searchDlg.itsQ92FragmentAddedRBut.isSelected()){
                   JOptionPane.showMessageDialog(this, "The first base after the FP affects signal strength. T is optimal for\n(FP + Left Stuffer + LHS + RHS + Right Stuffer + RP) length from 96-104,\nG for 108-116, C for 120-128 and CC for 132-140. If Left Stuffer is used\nthe relevant base is its first base otherwise, it is the first base of LHS.", "MLPA\u00ae", JOptionPane.INFORMATION_MESSAGE);
                }
                else if(searchDlg.itsQDFragmentAddedRBut.isSelected()){
                    JOptionPane.showMessageDialog(this, "The first base after the FP affects signal strength. T is optimal for\n(FP + Left Stuffer + LHS + RHS + Right Stuffer + RP) length from 100-108,\nG for 112-120, C for 124-132 and CC for 136-140. If Left Stuffer is used\nthe relevant base is its first base otherwise, it is the first base of LHS.", "MLPA\u00ae", JOptionPane.INFORMATION_MESSAGE);
                }
                else if(searchDlg.itsNoFragmentAddedRBut.isSelected()){
                    JOptionPane.showMessageDialog(this, "The first base after the FP affects signal strength. T is optimal for\n(FP + Left Stuffer + LHS + RHS + Right Stuffer + RP) length from 88-100,\nG for 104-116, C for 120-128 and CC for 132-140. If Left Stuffer is used\nthe relevant base is its first base otherwise, it is the first base of LHS.", "MLPA\u00ae", JOptionPane.INFORMATION_MESSAGE);
                }
            }
        }
        //Inserts the values from gui fields to internal data structure,
        private boolean setValues() {

            try {
                // Method for validating the value entered in focused text field.
                Component lFieldWithFocus = getFocusOwner();
                if (lFieldWithFocus instanceof PJTextField) {
                    boolean lTFValidated = ((PJTextField)lFieldWithFocus).validateText();
                    if (lTFValidated == false) {
                        if (lFieldWithFocus instanceof IntegerField)
                            ((IntegerField)lFieldWithFocus).getValue();
                        if (lFieldWithFocus instanceof FloatField)
                            ((FloatField)lFieldWithFocus).getValue();
                        return lTFValidated;
                    }
                }
                // Writes to the hairpin slot that matches the search type, the same slot init read
                // from.
                if(searchDlg.itsCopyNumberMLPAProbeRBtn.isSelected())
                    searchDlg.itsMLPAProbeParameters.setHairPinForCopySearch(itsHairpinMaxDGlimTextFld.getValue());
                else
                    searchDlg.itsMLPAProbeParameters.setHairPinForSNPSpecific(itsHairpinMaxDGlimTextFld.getValue());

                // A TKOutOfRangeException from any of these getValue calls jumps to the catch.
                // Limits already set stay applied, and false is returned.
                searchDlg.itsMLPAProbeParameters.setGCLenAllowAt5EndLHS(itsGCLenAllowAt5EndLHSTxtFld.getValue());
                searchDlg.itsMLPAProbeParameters.setGCLenAllowAt3EndLHS(itsGCLenAllowAt3EndLHSTxtFld.getValue());
                searchDlg.itsMLPAProbeParameters.setMaxRunLen(itsMaxRunOfGCLenTextFld.getValue());
                searchDlg.itsMLPAProbeParameters.setRepeatOfBases(itsRepeatOfBasesTextFld.getValue());
                searchDlg.itsMLPAProbeParameters.setStretchesOfGCLen(itsStretchesOfGCLenTxtFld.getValue());
                searchDlg.itsMLPAProbeParameters.setLHSStartsWithTorCorGorCC(itsLHSStartsWithTorCorGorCCChkBox.isSelected());
                // Returns true if no value is outside the range else returns false.
                return true;
            } catch (TKOutOfRangeException ne) {
                ne.printStackTrace();
            }
            return false;
        }
        //Sets the values of various fields to the default value.
        private void defaultValues() {
            try {
                // Resets only this dialog's fields. Nothing reaches itsMLPAProbeParameters until
                // OK runs setValues.
                if(searchDlg.itsCopyNumberMLPAProbeRBtn.isSelected())
                    itsHairpinMaxDGlimTextFld.setValue(searchDlg.itsMLPAProbeParameters.getHairPinForCopySearchDefault());
                else
                    itsHairpinMaxDGlimTextFld.setValue(searchDlg.itsMLPAProbeParameters.getHairPinForSNPSpecificDefault());
                itsGCLenAllowAt5EndLHSTxtFld.setValue(searchDlg.itsMLPAProbeParameters.getGCLenAllowAt5EndLHSDefault());
                itsGCLenAllowAt3EndLHSTxtFld.setValue(searchDlg.itsMLPAProbeParameters.getGCLenAllowAt3EndLHSDefault());
                itsMaxRunOfGCLenTextFld.setValue(searchDlg.itsMLPAProbeParameters.getMaxRunLenDefaultForMLPA());
                itsRepeatOfBasesTextFld.setValue(searchDlg.itsMLPAProbeParameters.getRepeatOfBasesDefault());
                itsStretchesOfGCLenTxtFld.setValue(searchDlg.itsMLPAProbeParameters.getStretchesOfGCLenDefault());
                // Unlike the other fields, this checkbox is reset to a fixed true instead of a
                // getter default.
                itsLHSStartsWithTorCorGorCCChkBox.setSelected(true);
            } catch (TKOutOfRangeException ne) {
                ne.printStackTrace();
            }
        }   // End of the method defaultValues().
    }//End of class AdvanceDlg.
}//End of class MLPASearchDlg
