/*
 * Collects mRNA probe and RT-primer design settings for a PamArray search in a Swing dialog. The
 * settings are seeded from a serialized PamArraySearchParameters file and written back to that
 * file when the user presses Search. The constructor loads the file, or builds defaults, then
 * initPrimerComponents and initProbeComponents create fields from the loaded primer and probe
 * parameter objects. createPanels arranges them into the panel that setLayout shows above the
 * button row. On Search, actions runs the set-name checks and the template/cross-homology check,
 * then setValues copies every field into the shared parameter objects before they are saved and
 * the dialog hides. The nested AdvanceDlg edits further limits directly on those same objects, and
 * it writes no file itself.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.pamarray.data.PamArrayProbeParameters;
import com.braderen.common.pamarray.data.PamArraySearchParameters;
import com.braderen.common.pamarray.data.PamArraymRNAPrimerParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.toolkit300.help.HelpDialog;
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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.toolkit300.utility.BadRangeException;
import javax.swing.JFrame;
/**
 * Reports its outcome through the inherited itsOption, which is set to SEARCH_OPTION only after a
 * Search that passes every check. After that, the getters return the parameter objects exactly as
 * they were saved.
 */
public class PamArraymRNASearchDlg extends PAbstractDlg {

    /**
     * Characters accepted by the 5' universal primer StringField: the four bases in upper and
     * lower case.
     */
    private final String ALLOWED_CHAR_SEQ = "ATGCatgc";

    private final int MAX_COL_FOR_STRING = 20;

    /**
     * Column width given to every numeric field of the main dialog. It is also passed as the last
     * FloatField constructor argument.
     */
    private final int MAX_DIGITES = 9;

    private final int LENGTH_RANGE = 15;

    /**
     * Enabled only when more than one row is selected in the parent's search status table. When it
     * is checked, Search refuses an empty set name.
     */
    JCheckBox itsUniqueLigationSiteChkBox;

    /**
     * Probe hybridisation length bounds, limited to 20–60. Either field may hold the larger
     * number, because setValues and both amplicon calculations put the pair in order themselves.
     */
    private IntegerField itsMinHybridSeqProbeLenTxtFld;

    private IntegerField itsMaxHybridSeqProbeLenTxtFld;

    /**
     * Probe target Tm, limited to 20–99. setValues stores it as both Tm and ideal Tm.
     */
    private FloatField itsTargetTmTxtFld;

    private FloatField itsTmToleranceTxtFld;

    /**
     * Probe GC percent bounds, limited to 30–80. setValues stores them in ascending order if they
     * were entered reversed.
     */
    private FloatField itsMinGCPercentTxtField;

    private FloatField itsMaxGCPercentTxtField;

    /**
     * Read-only amplicon bounds computed by calculateMinAmpliconLen and calculateMaxAmpliconLen
     * from the probe lengths and the two universal primer texts.
     */
    IntegerField itsMinAmpliconLenTxtFld;

    IntegerField itsMaxAmpliconLenTxtFld;

    /**
     * Holds three universal primer entries from PamArrayBundle. Its selected index also picks the
     * matching itsUnivPrimerSeqAt5PEnd entry when saving, and the foreground colour of the 5'
     * field.
     */
    JComboBox itsUniversalPrimerSeqAt3PrimeEndStgCB;

    private JComboBox itsUniversalPrimerSeqAt5PrimeEndStgCB;

    /**
     * Read-only display of the 5' primer, holding the filterSequence text of the stored 5' primer.
     * Its raw text length enters the amplicon formula.
     */
    StringField itsUniversalPrimerSeqAt5PrimeEndStgFld;

    JLabel itsPrimerLenRangeLbl;

    JLabel itsAmpliconLabel;

    private boolean isTemplateSearchedOnSeq;

    private boolean isCHomologySearchedOnSeq;

    private boolean isUniqueLigataionSiteOnSeq;

    private JRadioButton itsOutputSensePRBtn;

    private JRadioButton itsOutputAntisensePRBtn;

    /**
     * Set name for a unique-ligation search. showSetDlg trims and upper-cases it before the
     * duplicate lookup.
     */
    JTextField itsSetNameTxtFld;

    /**
     * Number of alternative results. Its limits and default come from the probe parameter object
     * rather than from constants.
     */
    private IntegerField itsPamArrayTxtFld;

    /**
     * The two avoid checkboxes are placed in both the primer and the probe search panels.
     * checkForTemplateAndCrossHomology refuses Search while either one is selected and its
     * accession list is non-empty.
     */
    private JCheckBox itsAvoidCHomologyChkBox;

    private JCheckBox itsAvoidTempStructChkBox;

    /**
     * RT primer length bounds, limited to 10–99. setValues stores them in ascending order.
     */
    IntegerField itsMinPrimerSeqLenTxtFld;

    private IntegerField itsMaxPrimerSeqLenTxtFld;

    /**
     * RT primer Tm and tolerance. Their limits and defaults are read from the primer parameter
     * object.
     */
    private FloatField itsPrimerTargTmTxtFld;

    private FloatField itsPrimerTmTolTxtFld;

    private JPanel itsPamArrayPrimerPanel;

    /**
     * The panel that setLayout places in the content pane.
     */
    private JPanel itsPamArrayRNAPanel;

    private JPanel itsPamArrayPanel;

    private JButton itsSearchBtn;

    private JButton itsAdvanceBtn;

    private JButton itsDefaultBtn;

    /**
     * Created anew each time the Advanced button is pressed.
     */
    private AdvanceDlg itsAdvanceDlg;

    /**
     * Root object read from and written to the parameter file. The two fields below are its probe
     * and primer sub-objects.
     */
    private PamArraySearchParameters itsPamArraySearchParam;

    /**
     * Shared with AdvanceDlg, which writes its limits straight into this object and into the
     * primer object below.
     */
    PamArrayProbeParameters itsPamArrayProbeParameters;

    PamArraymRNAPrimerParameters itsPamArraymRNAPrimerParameters;

    /**
     * Base name of the help page; actions appends ".htm". The index that follows is passed only by
     * AdvanceDlg's help.
     */
    public String itsHelpFileName = "";
    
    public String itsHelpFileIndex = "";

	/**
	 * Accession lists supplied by the caller. checkForTemplateAndCrossHomology prints them in its
	 * warning and treats a non-empty list as a reason to stop Search while the matching avoid
	 * option is on.
	 */
	private List itsAccessionListNoTemplate = new ArrayList();

    private List itsAccessionListNoCrossHomology = new ArrayList();

    /**
     * Instance initialisers run after the super constructor returns and before the constructor
     * body, so this name is already set when readPamArrayParam uses it.
     */
    private String itsFileName = FileBundle.getValue("PAMARRAY_PROBE_SEARCH_PARAM");

    /**
     * Assigned only by showSetDlg, and only when the trimmed, upper-cased name is not found in the
     * database.
     */
    private String itsSeqSetName;

    /**
     * Values for the inherited itsOption. SEARCH_OPTION is the only one assigned in this class.
     */
    public static final int SEARCH_OPTION = 0;

    public static final int CANCEL_OPTION = 1;

    public static final int DEFAULT_OPTION = 3;

    private static final int BASE = 0;

    /**
     * Parallel to the three items of the 3' combo box. When item i of the box is selected,
     * setValues saves entry i of this array as the 5' primer.
     */
    final String[] itsUnivPrimerSeqAt5PEnd = {
            PamArrayBundle.getValue("PAMARRAY_UNIVERSAL_PRIMER1_AT_5PRIME_END"),
            PamArrayBundle.getValue("PAMARRAY_UNIVERSAL_PRIMER2_AT_5PRIME_END"),
            PamArrayBundle.getValue("PAMARRAY_UNIVERSAL_PRIMER3_AT_5PRIME_END") };

    boolean first = true, second = true;

    public String getSeqSetName() {
        return itsSeqSetName;
    }

    /**
     * Parameters must be loaded before initializeComponents because every field is seeded from
     * them. pack runs after setLayout so the size fits the panels just built.
     */
    public PamArraymRNASearchDlg(TopFrame parent,
            List accessionListNoTemplate, List accessionListNoCrossHomology,
            String fileName, String helpFileIndex) {
        super(parent, PamArrayBundle.getValue("PAMARRAY_MRNA_SEARCH_DLG_TITLE"));

        itsPamArraySearchParam = readPamArrayParam();
        itsPamArrayProbeParameters = itsPamArraySearchParam
                .getPamArraymRNAProbeParam();
        itsPamArraymRNAPrimerParameters = itsPamArraySearchParam
                .getPamArraymRNAPrimerParam();
        this.itsAccessionListNoTemplate = accessionListNoTemplate;
        this.itsAccessionListNoCrossHomology = accessionListNoCrossHomology;
        this.itsHelpFileName = fileName;
        this.itsHelpFileIndex = helpFileIndex;

        initializeComponents();
        setLayout();
        pack();
        this.addWindowListener(new mRNASearchWindowListener(this));

    }

    /**
     * Matches the action command text against MenuBundle labels, so each button is recognised by
     * its label string. Search succeeds only when all of these hold: the set name is unused, a
     * name is present if unique ligation is on, no template/cross-homology warning was built, and
     * setValues succeeds.
     */
    protected void actions(ActionEvent evt) {

        if (evt.getActionCommand().equals(MenuBundle.getValue("ADVANCE_BTN"))) {

            // A fresh advanced dialog is built each time, so its fields start from the current
            // values in the shared parameter objects.
            itsAdvanceDlg = new AdvanceDlg(this, this);
            itsAdvanceDlg.showDlg();
        }
        if (evt.getActionCommand().equals(
                MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {

            defaultValues();
        }
        if (evt.getActionCommand().equals(
                MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {

            try {
                // If the help page cannot be opened, the exception is printed and the search
                // dialog stays as it was.
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName
                        + ".htm");
                itsHelpDialog.showHelp();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (evt.getActionCommand().equals(
                MenuBundle.getValue("DIALOG_BUTTON_SEARCH"))) {

            // validateSetName returns true when the name already exists. It has already cleared
            // the field and shown the error, so focus moves to the first primer field and Search
            // stops here.
            if (validateSetName()) {
                itsMinPrimerSeqLenTxtFld.requestFocus();
                itsMinPrimerSeqLenTxtFld.grabFocus();
                return;
            }

            // The duplicate check above has passed, so showSetDlg has stored the trimmed name. An
            // empty name is refused only when unique ligation is requested.
            if (itsSeqSetName.trim().equalsIgnoreCase("")
                    && itsUniqueLigationSiteChkBox.isSelected()) {
                itsSetNameTxtFld.grabFocus();
                JOptionPane.showMessageDialog(itsParentFrame, MSGBundle
                        .getValue("INVALID_SET_NAME_MSG"), MSGBundle
                        .getValue("INVALID_SET_NAME_TITLE"), JOptionPane.ERROR_MESSAGE);
                return;
            }
            if (checkForTemplateAndCrossHomology()) {
                if (setValues()) {
                    // The search type is set before writing so that the saved file carries it.
                    itsPamArraySearchParam
                            .setPamArraySearchType(0);
                    writePamArraySearchParam();
                    itsOption = SEARCH_OPTION;
                    // Hidden rather than disposed, so the getters still return the parameters that
                    // were just saved.
                    this.setVisible(false);
                }
            }
        }
    }

    /**
     * Sets the layout of the dialog
     */
    protected void setLayout() {

        // The mRNA parameter panel goes in the centre and the button row below it.
        JPanel pamGeneralPanel = new JPanel(new BorderLayout());
        pamGeneralPanel.add(getPamArrayPanel());
        getContentPane().add(pamGeneralPanel, BorderLayout.CENTER);
        getContentPane().add(btnPanel(), BorderLayout.SOUTH);

    }

    @Override
    public void initializeComponents() {

        // Order matters here. The primer step creates the two avoid checkboxes that the probe
        // panel places, and createPanels needs every field from both steps. itsCancelBtn and
        // itsHelpBtn come from super.initializeComponents and are sized below to match the Default
        // button.
        super.initializeComponents();
        initPrimerComponents();
        initProbeComponents();
        createPanels();
        TKFldMouseListener tkMouseListener = new TKFldMouseListener();
        itsDefaultBtn = new JButton(MenuBundle
                .getValue("DIALOG_BUTTON_DEFAULT"));
        itsDefaultBtn.setMnemonic('D');
        itsDefaultBtn.addMouseListener(tkMouseListener);
        itsDefaultBtn.addActionListener(itsBtnListener);

        itsSearchBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
        itsSearchBtn.addActionListener(itsBtnListener);
        // Search, Cancel and Help copy the Default button's preferred and maximum sizes, so the
        // row's buttons share one width.
        itsSearchBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        itsSearchBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

        itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
        itsAdvanceBtn.setMnemonic('V');
        itsAdvanceBtn.addActionListener(itsBtnListener);
        itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
        itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
        // Advanced and Default cannot become the default button, so Enter keeps going to Search,
        // which btnPanel registers on the root pane.
        itsAdvanceBtn.setDefaultCapable(false);
        itsDefaultBtn.setDefaultCapable(false);
    }

    private JPanel getPamArrayPanel() {

        return itsPamArrayRNAPanel;
    }

    /**
     * Creates the primer and probe panels.
     */
    private void createPanels() {

        // Both methods add the same checkboxes and primer fields. A Swing component has one
        // parent, so the later addProbeComponents call moves them into the mRNA panel, which is
        // the panel that is displayed.
        addPrimerComponents();
        addProbeComponents();
    }

    /**
     * Returns the panel containing the dialog buttons.
     * 
     * @return the panel containing the dialog buttons.
     */
    private JPanel btnPanel() {

        // Advanced sits alone at the top right. Default is at the left, and Search, Cancel and
        // Help sit at the right separated by 5-pixel gaps.
        JPanel advSrcnBtnPanel = new JPanel();
        advSrcnBtnPanel.setLayout(new BorderLayout());
        JPanel btnPanel = new JPanel();
        btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.X_AXIS));
        JPanel defaultBtnPanel = new JPanel();
        defaultBtnPanel.add(itsDefaultBtn);
        btnPanel.add(itsSearchBtn);
        btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        btnPanel.add(itsCancelBtn);
        btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        btnPanel.add(itsHelpBtn);
        btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        getRootPane().setDefaultButton(itsSearchBtn);
        // The inherited focus manager is given the same ignore lists (H, D and Escape) that
        // AdvanceDlg uses.
        char ignoreChars[] = { 'H', 'D' };
        int ignoreKeyEvents[] = { KeyEvent.VK_ESCAPE };
        itsTKFldFocusManager.setIgnoreChars(ignoreChars);
        itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeyEvents);
        TKFldMouseListener tkMouseListener = new TKFldMouseListener();
        itsHelpBtn.addMouseListener(tkMouseListener);
        itsDefaultBtn.addMouseListener(tkMouseListener);
        JPanel advancePanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        advancePanel.add(itsAdvanceBtn);
        advSrcnBtnPanel.add(advancePanel, BorderLayout.NORTH);
        advSrcnBtnPanel.add(defaultBtnPanel, BorderLayout.WEST);
        advSrcnBtnPanel.add(btnPanel, BorderLayout.EAST);
        return advSrcnBtnPanel;
    }

    /**
     * Numeric fields take their arguments as current value, lower limit, upper limit and default,
     * with a column count added for FloatFields. An exception from any constructor is printed, and
     * the fields after it in the try block are not built.
     */
    public void initProbeComponents() {

        try {
            itsSetNameTxtFld = new JTextField(30);
            // One listener instance is shared by the two probe length fields.
            AmpliconLengthFocusListener amplicomFldFocusListener = new AmpliconLengthFocusListener(
                    this);

            itsMinHybridSeqProbeLenTxtFld = new IntegerField(
                    itsPamArrayProbeParameters.getHybridSeqMinLen(),
                    20,
                    60,
                    25);
            itsMinHybridSeqProbeLenTxtFld.setColumns(MAX_DIGITES);
            itsMinHybridSeqProbeLenTxtFld.validateOnFocusLost(true);
            itsMinHybridSeqProbeLenTxtFld
                    .addFocusListener(amplicomFldFocusListener);

            itsMaxHybridSeqProbeLenTxtFld = new IntegerField(
                    itsPamArrayProbeParameters.getHybridSeqMaxLen(),
                    20,
                    60,
                    30);
            itsMaxHybridSeqProbeLenTxtFld.setColumns(MAX_DIGITES);
            itsMaxHybridSeqProbeLenTxtFld.validateOnFocusLost(true);
            itsMaxHybridSeqProbeLenTxtFld
                    .addFocusListener(amplicomFldFocusListener);

            itsTargetTmTxtFld = new FloatField(itsPamArrayProbeParameters
                    .getTm(), 20.0f,
                    99.0f,
                    68.0f, MAX_DIGITES);
            itsTargetTmTxtFld.setColumns(MAX_DIGITES);
            itsTargetTmTxtFld.validateOnFocusLost(true);

            itsTmToleranceTxtFld = new FloatField(itsPamArrayProbeParameters
                    .getTmTolerance(),
                    0.1f,
                    99.0f,
                    10.0f, MAX_DIGITES);
            itsTmToleranceTxtFld.setColumns(MAX_DIGITES);
            itsTmToleranceTxtFld.validateOnFocusLost(true);

            itsMinGCPercentTxtField = new FloatField(itsPamArrayProbeParameters
                    .getGCPerMin(),
                    30.0f,
                    80.0f,
                    50.0f, MAX_DIGITES);
            itsMinGCPercentTxtField.setColumns(MAX_DIGITES);
            itsMinGCPercentTxtField.validateOnFocusLost(true);
            // Explicit focus order: the minimum GC field passes focus to the maximum probe length
            // field.
            itsMinGCPercentTxtField.setNextFocusableComponent(itsMaxHybridSeqProbeLenTxtFld);

            itsUniversalPrimerSeqAt3PrimeEndStgCB = new JComboBox();

            itsUniversalPrimerSeqAt3PrimeEndStgCB
                    .addItem(PamArrayBundle
                            .getValue("PAMARRAY_UNIVERSAL_PRIMER1_AT_3PRIME_END"));
            itsUniversalPrimerSeqAt3PrimeEndStgCB
                    .addItem(PamArrayBundle
                            .getValue("PAMARRAY_UNIVERSAL_PRIMER2_AT_3PRIME_END"));
            itsUniversalPrimerSeqAt3PrimeEndStgCB
                    .addItem(PamArrayBundle
                            .getValue("PAMARRAY_UNIVERSAL_PRIMER3_AT_3PRIME_END"));
            // Restores the stored 3' choice. The stored index has to be 0–2 because the box holds
            // three items.
            itsUniversalPrimerSeqAt3PrimeEndStgCB
                    .setSelectedIndex(itsPamArrayProbeParameters
                            .getUnivPrimer3PEndIndex());
            itsUniversalPrimerSeqAt3PrimeEndStgCB.setNextFocusableComponent(itsPamArrayTxtFld);

            // The item listener is attached after the initial selection, so setting the stored
            // index does not trigger it.
            mRNASearchPrimerEndItemListener primerEndListener = new mRNASearchPrimerEndItemListener(
                    this);

            itsUniversalPrimerSeqAt3PrimeEndStgCB
                    .addItemListener(primerEndListener);

            itsMaxGCPercentTxtField = new FloatField(itsPamArrayProbeParameters
                    .getGCPerMax(),
                    30.0f,
                    80.0f,
                    70.0f, MAX_DIGITES);
            itsMaxGCPercentTxtField.setColumns(MAX_DIGITES);
            itsMaxGCPercentTxtField.validateOnFocusLost(true);
            // Explicit focus order: the maximum GC field passes focus to the 3' primer combo box.
            itsMaxGCPercentTxtField.setNextFocusableComponent(itsUniversalPrimerSeqAt3PrimeEndStgCB);

            itsUniversalPrimerSeqAt5PrimeEndStgFld = new StringField(
                    ALLOWED_CHAR_SEQ);
            // Only the text between '>' and '<' markers in the stored 5' primer is shown, and
            // because the field is not editable its text changes only through code.
            itsUniversalPrimerSeqAt5PrimeEndStgFld
                    .setText(
                            filterSequence(itsPamArrayProbeParameters
                                    .getUniversalPrimerSeqAt5PEnd()))
                    ;

            itsUniversalPrimerSeqAt5PrimeEndStgFld
                    .validateOnFocusLost(true);
            itsUniversalPrimerSeqAt5PrimeEndStgFld.setShowCaps(true);
            itsUniversalPrimerSeqAt5PrimeEndStgFld.setEditable(false);
            int wid = itsUniversalPrimerSeqAt3PrimeEndStgCB
                    .getPreferredSize().width;
            int height = itsUniversalPrimerSeqAt3PrimeEndStgCB
                    .getPreferredSize().height;
            // Given the combo box's preferred size so that the 3' and 5' primer rows line up.
            itsUniversalPrimerSeqAt5PrimeEndStgFld
                    .setPreferredSize(itsUniversalPrimerSeqAt3PrimeEndStgCB
                            .getPreferredSize());
            // The foreground colour follows the stored 3' index, one colour per entry. An index
            // outside 0–2 keeps the default colour.
            switch (itsPamArrayProbeParameters.getUnivPrimer3PEndIndex()) {
            case 0:
                itsUniversalPrimerSeqAt5PrimeEndStgFld
                        .setForeground(new Color(138, 43, 226));
                break;
            case 1:
                itsUniversalPrimerSeqAt5PrimeEndStgFld
                        .setForeground(new Color(205, 127, 50));

                break;
            case 2:
                itsUniversalPrimerSeqAt5PrimeEndStgFld
                        .setForeground(new Color(199, 21, 133));
                break;
            }

            // Built after the probe length fields, the 3' combo box and the 5' field, because the
            // amplicon calculation reads all four.
            itsMinAmpliconLenTxtFld = new IntegerField(
                    calculateMinAmpliconLen());

            itsMinAmpliconLenTxtFld.setColumns(MAX_DIGITES);
            itsMinAmpliconLenTxtFld.validateOnFocusLost(true);
            itsMinAmpliconLenTxtFld.setEditable(false);

            itsMaxAmpliconLenTxtFld = new IntegerField(
                    calculateMaxAmpliconLen());
            itsMaxAmpliconLenTxtFld.setColumns(MAX_DIGITES);
            itsMaxAmpliconLenTxtFld.validateOnFocusLost(true);
            itsMaxAmpliconLenTxtFld.setEditable(false);

            itsPamArrayTxtFld = new IntegerField(
                    itsPamArrayProbeParameters.getAlternateOligoCount(),
                    itsPamArrayProbeParameters.getAltOligoCountLR(),
                    itsPamArrayProbeParameters.getAltOligoCountUR(),
                    itsPamArrayProbeParameters.getAltOligoCountDefault());
            itsPamArrayTxtFld.setColumns(MAX_DIGITES);
            itsPamArrayTxtFld.validateOnFocusLost(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created outside the try block, so the checkbox exists even if one of the field
        // constructors above failed.
        itsUniqueLigationSiteChkBox = new JCheckBox(PamArrayBundle
                .getValue("UNIQUE_LIGATION_SITE"));
        itsUniqueLigationSiteChkBox.setMnemonic('U');
        itsUniqueLigationSiteChkBox.setEnabled(true);
        itsUniqueLigationSiteChkBox.addActionListener(new UniqueLigationSiteListener(this));

        // Unique ligation is offered only for a multi-row selection in the parent's status table.
        // Otherwise the checkbox and set name are disabled and the stored flag is not applied.
        if (itsParentFrame.getSearchStatusTable().getSelectedRowCount() > 1) {

            itsUniqueLigationSiteChkBox
                    .setSelected(itsPamArrayProbeParameters
                            .isUniqueLigationSite());
            itsSetNameTxtFld.setEnabled(itsPamArrayProbeParameters.isUniqueLigationSite());
        }

        else {
            itsUniqueLigationSiteChkBox.setEnabled(false);
            itsSetNameTxtFld.setEnabled(false);
        }

        // The background follows the enabled state: white when editable, the dialog's own
        // background when disabled.
        if (itsSetNameTxtFld.isEnabled())
            itsSetNameTxtFld.setBackground(Color.white);
        else
            itsSetNameTxtFld.setBackground(getBackground());

        itsOutputSensePRBtn = new JRadioButton(MenuBundle
                .getValue("OUTPUTSENSE_PROBELBL"));

        itsOutputSensePRBtn.setMnemonic('S');
        itsOutputAntisensePRBtn = new JRadioButton(MenuBundle
                .getValue("OUTPUTANTISENSE_PROBELBL"));
        itsOutputAntisensePRBtn.setMnemonic('A');
        // The ButtonGroup makes sense and antisense exclusive. If both stored flags are true, the
        // later call leaves antisense selected; if both are false, neither button is selected.
        ButtonGroup btnGroup = new ButtonGroup();
        btnGroup.add(itsOutputSensePRBtn);
        btnGroup.add(itsOutputAntisensePRBtn);
        itsOutputSensePRBtn.setSelected(itsPamArrayProbeParameters
                .isOutputSenseProbe());
        itsOutputAntisensePRBtn.setSelected(itsPamArrayProbeParameters
                .isOutputAntiSenseProbe());
    }

    private JPanel getSetNamePanel() {

        // Lays out the label, an empty spacer panel and the text field in a single horizontal row.
        JPanel setNameMainPanel = new JPanel();
        setNameMainPanel.setLayout(new BoxLayout(setNameMainPanel,
                BoxLayout.X_AXIS));
        JLabel setNameLbl = new JLabel(MenuBundle.getValue("SET_NAME_LBL"));
        setNameLbl.setDisplayedMnemonic('N');
        JPanel setNameLblPanel = new JPanel();
        JPanel setNameTxtFldPanel = new JPanel();
        setNameTxtFldPanel.setLayout(new BoxLayout(setNameTxtFldPanel,
                BoxLayout.X_AXIS));

        setNameTxtFldPanel.add(itsSetNameTxtFld);
        setNameMainPanel.add(setNameLbl);
        setNameMainPanel.add(setNameLblPanel);
        setNameMainPanel.add(setNameTxtFldPanel);
        return setNameMainPanel;
    }

    /**
     * Builds the panel holding the search, primer, probe and output
     * parameters.
     */
    private void addProbeComponents() {

        // Stacks four sections vertically: the search options (three checkboxes above the set
        // name), the RT primer section, the probe section and the output section.
        itsPamArrayRNAPanel = new JPanel();
        itsPamArrayRNAPanel.setLayout(new BorderLayout());
        // Two rows: the checkbox row on top and the set name row beneath.
        JPanel searchParametersPanel = new JPanel(new GridLayout(2, 0));
        JPanel chkBoxPanel = new JPanel(new GridLayout(0, 3));
        chkBoxPanel.add(itsUniqueLigationSiteChkBox);
        chkBoxPanel.add(itsAvoidTempStructChkBox);
        chkBoxPanel.add(itsAvoidCHomologyChkBox);
        searchParametersPanel.add(chkBoxPanel);
        searchParametersPanel.add(getSetNamePanel());

        searchParametersPanel.setBorder(BorderFactory
                .createTitledBorder(PamArrayBundle
                        .getValue("SEARCH_PARAMETERS")));
        JPanel probeDesignPanel = new JPanel();
        probeDesignPanel.setLayout(new BoxLayout(probeDesignPanel,
                BoxLayout.Y_AXIS));
        probeDesignPanel.add(searchParametersPanel);
        probeDesignPanel.add(primerParamPanel());
        probeDesignPanel.add(probeParamPanel());
        probeDesignPanel.add(createOutputPanel());
        itsPamArrayRNAPanel.add(probeDesignPanel);
        
    }

    private JPanel probeParamPanel() {

        // The upper part is built from three one-column grids: labels, minimum or value fields,
        // and maximum or tolerance fields. All three grids have four rows, so each row lines up
        // across the grids by position.
        JPanel generalProbeParamPanel = new JPanel();
        generalProbeParamPanel.setLayout(new BoxLayout(generalProbeParamPanel,
                BoxLayout.Y_AXIS));
        generalProbeParamPanel.setBorder(BorderFactory
                .createTitledBorder(MenuBundle
                        .getValue("PROBE_PARAMETER_TITLE")));

        JLabel hybridSeqLbl = new JLabel(MenuBundle
                .getValue("PAMARRAY_HYBRID_SEQ_LBL"));
        hybridSeqLbl.setDisplayedMnemonic('L');
        hybridSeqLbl.setLabelFor(itsMinHybridSeqProbeLenTxtFld);

        JLabel targetTmLbl = new JLabel(MenuBundle
                .getValue("PAMARRAY_TARGET_TM_LBL"));
        targetTmLbl.setDisplayedMnemonic('T');
        targetTmLbl.setLabelFor(itsTargetTmTxtFld);

        JLabel gcPercentLbl = new JLabel(MenuBundle.getValue("GC_PER_LBL"));
        gcPercentLbl.setDisplayedMnemonic('G');
        gcPercentLbl.setLabelFor(itsMinGCPercentTxtField);

        JLabel itsAmpliconLbl = new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
        itsAmpliconLbl.setLabelFor(itsMinAmpliconLenTxtFld);

        JPanel lblPanel1 = new JPanel();
        lblPanel1.setLayout(new GridLayout(0, 1));
        lblPanel1.add(hybridSeqLbl);
        lblPanel1.add(targetTmLbl);
        lblPanel1.add(gcPercentLbl);
        lblPanel1.add(itsAmpliconLbl);

        JPanel txtFldPanel1 = new JPanel(new GridLayout(0, 1));

        JPanel hybridSeqLenPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        hybridSeqLenPanel.add(itsMinHybridSeqProbeLenTxtFld);
        hybridSeqLenPanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));

        JPanel targetTmPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        targetTmPanel.add(itsTargetTmTxtFld);
        targetTmPanel.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));

        JPanel gcPercentPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        gcPercentPanel.add(itsMinGCPercentTxtField);
        gcPercentPanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));

        JPanel amplicomLenPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        amplicomLenPanel.add(itsMinAmpliconLenTxtFld);
        amplicomLenPanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));

        txtFldPanel1.add(hybridSeqLenPanel);
        txtFldPanel1.add(targetTmPanel);
        txtFldPanel1.add(gcPercentPanel);
        txtFldPanel1.add(amplicomLenPanel);

        JPanel txtFldPanel2 = new JPanel(new GridLayout(0, 1));

        JPanel hybridSeqLenPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        hybridSeqLenPanel2.add(itsMaxHybridSeqProbeLenTxtFld);
        hybridSeqLenPanel2.add(new JLabel(MenuBundle.getValue("BP_LBL")));

        JPanel targetTmPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        targetTmPanel2.add(itsTmToleranceTxtFld);
        targetTmPanel2.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));

        JPanel gcPercentPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        gcPercentPanel2.add(itsMaxGCPercentTxtField);
        gcPercentPanel2.add(new JLabel(MenuBundle.getValue("PERCENT_LBL")));

        JPanel amplicomLenPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        amplicomLenPanel2.add(itsMaxAmpliconLenTxtFld);
        amplicomLenPanel2.add(new JLabel(MenuBundle.getValue("BP_LBL")));

        txtFldPanel2.add(hybridSeqLenPanel2);
        txtFldPanel2.add(targetTmPanel2);
        txtFldPanel2.add(gcPercentPanel2);
        txtFldPanel2.add(amplicomLenPanel2);

        JPanel upperPanel = new JPanel();
        upperPanel.setLayout(new BoxLayout(upperPanel, BoxLayout.X_AXIS));

        upperPanel.add(lblPanel1);
        upperPanel.add(txtFldPanel1);
        upperPanel.add(txtFldPanel2);

        // The lower part holds the 3' combo box and the read-only 5' field, each preceded by its
        // label in a matching two-row grid.
        JLabel univPrimerSeqAt3PrimeLbl = new JLabel(MenuBundle
                .getValue("UNIVERSAL_PRIMER_SEQ_ONE_LBL"));
        univPrimerSeqAt3PrimeLbl.setDisplayedMnemonic('3');
        univPrimerSeqAt3PrimeLbl
                .setLabelFor(itsUniversalPrimerSeqAt3PrimeEndStgCB);
        JLabel univPrimerSeqAt5PrimeLbl = new JLabel(MenuBundle
                .getValue("UNIVERSAL_PRIMER_SEQ_TWO_LBL"));
        univPrimerSeqAt5PrimeLbl
                .setLabelFor(itsUniversalPrimerSeqAt5PrimeEndStgFld);

        JPanel univPrimerSeq = new JPanel(new GridLayout(0, 1));
        univPrimerSeq.add(univPrimerSeqAt3PrimeLbl);
        univPrimerSeq.add(univPrimerSeqAt5PrimeLbl);

        JPanel uinvPrimerTxtFldPanel = new JPanel(new GridLayout(0, 1));
        JPanel univcombo = new JPanel(new FlowLayout(FlowLayout.LEFT));
        univcombo.add(itsUniversalPrimerSeqAt3PrimeEndStgCB);
        JPanel univEndTxtFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        univEndTxtFldPanel.add(itsUniversalPrimerSeqAt5PrimeEndStgFld);
        uinvPrimerTxtFldPanel.add(univcombo);
        uinvPrimerTxtFldPanel.add(univEndTxtFldPanel);

        JPanel lowerPanel = new JPanel();
        lowerPanel.setLayout(new BoxLayout(lowerPanel, BoxLayout.X_AXIS));
        lowerPanel.add(univPrimerSeq);
        lowerPanel.add(uinvPrimerTxtFldPanel);
        generalProbeParamPanel.add(upperPanel);
        generalProbeParamPanel.add(lowerPanel);

        return generalProbeParamPanel;

    }

    private JPanel createOutputPanel() {

        JLabel itsProbeLbl = new JLabel(MenuBundle
                .getValue("ALT_RESULTS_LBL"));
        itsProbeLbl.setDisplayedMnemonic('R');
        itsProbeLbl.setLabelFor(itsPamArrayTxtFld);

        // The three empty labels add FlowLayout gaps between the results label and its count
        // field.
        JPanel firstRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        firstRow.add(itsProbeLbl);
        firstRow.add(new JLabel());
        firstRow.add(new JLabel());
        firstRow.add(new JLabel());
        firstRow.add(itsPamArrayTxtFld);

        JPanel secondRow = new JPanel();
        secondRow.setLayout(new GridLayout(1, 0, 1, 0));

        secondRow.add(itsOutputSensePRBtn);
        secondRow.add(itsOutputAntisensePRBtn);

        JPanel outputPanel = new JPanel();
        outputPanel.setLayout(new BoxLayout(outputPanel, BoxLayout.Y_AXIS));
        outputPanel.add(firstRow);
        outputPanel.add(secondRow);
        outputPanel.setBorder(BorderFactory
                .createTitledBorder(MenuBundle
                        .getValue("PROBE_OUTPUT_BORDER")));
        return outputPanel;

    }

    private PamArraySearchParameters readPamArrayParam() {

        // Any failure to open, read or cast the file is swallowed and leaves this null. Null then
        // triggers a fresh default object with template-structure avoidance switched on for both
        // the mRNA probe and the other probe parameters.
        PamArraySearchParameters pamArraySearchParam = null;
        try {
            // The file path is the working directory, then DATA_FILES_FOLDER, then itsFileName,
            // joined with the platform separator. writePamArraySearchParam writes to the same
            // path.
            ObjectInputStream pamArraySearchParameters = new ObjectInputStream(
                    new FileInputStream(System.getProperty("user.dir")
                            + System.getProperty("file.separator")
                            + FileBundle.getValue("DATA_FILES_FOLDER")
                            + System.getProperty("file.separator")
                            + itsFileName));

            pamArraySearchParam = (PamArraySearchParameters) pamArraySearchParameters
                    .readObject();

            pamArraySearchParameters.close();
        } catch (Exception e) {

        }
        if (pamArraySearchParam == null) {
            pamArraySearchParam = new PamArraySearchParameters();
            pamArraySearchParam.getPamArraymRNAProbeParam()
                    .setAvoidTemplateStruct(true);
            pamArraySearchParam.getPamArrayProbeParam()
                    .setAvoidTemplateStruct(true);

        }
        return pamArraySearchParam;

    }

    public PamArraySearchParameters getPamArrayProbeSearchParameters() {
        return itsPamArraySearchParam;
    }
    public PamArrayProbeParameters getPamArrayProbeParameters() {
        return itsPamArrayProbeParameters;
    }

    public PamArraymRNAPrimerParameters getPamArraymRNAPrimerParameters() {
        return itsPamArraymRNAPrimerParameters;
    }

    /**
     * Fixed search type code returned for this dialog.
     */
    public String getSearchType() {
        return "A";

    }
    public void initPrimerComponents() {

        // Primer lengths use fixed limits of 10–99 with defaults 18 and 20, while the Tm limits
        // and defaults come from the primer parameter object.
        try {
            itsMinPrimerSeqLenTxtFld = new IntegerField(
                    itsPamArraymRNAPrimerParameters.getMinLength(),
                    10, 99, 18);
            itsMinPrimerSeqLenTxtFld.setColumns(MAX_DIGITES);
            itsMinPrimerSeqLenTxtFld.validateOnFocusLost(true);

            itsMaxPrimerSeqLenTxtFld = new IntegerField(
                    itsPamArraymRNAPrimerParameters.getMaxLength(), 10, 99,
                    20);
            itsMaxPrimerSeqLenTxtFld.setColumns(MAX_DIGITES);
            itsMaxPrimerSeqLenTxtFld.validateOnFocusLost(true);

            itsPrimerTargTmTxtFld = new FloatField(itsPamArraymRNAPrimerParameters.getIdealTm(),itsPamArraymRNAPrimerParameters.getIdealTmLR(),itsPamArraymRNAPrimerParameters.getIdealTmUR(),
                    itsPamArraymRNAPrimerParameters.getIdealTmDefault(), MAX_DIGITES);
            
            itsPrimerTargTmTxtFld.setColumns(MAX_DIGITES);
            itsPrimerTargTmTxtFld.validateOnFocusLost(true);

            itsPrimerTmTolTxtFld = new FloatField(itsPamArraymRNAPrimerParameters
                    .getTmTolerance(), itsPamArraymRNAPrimerParameters.getTmToleranceLR(),itsPamArraymRNAPrimerParameters.getTmToleranceUR(),
                    itsPamArraymRNAPrimerParameters.getTmToleranceDefault(), MAX_DIGITES);
            itsPrimerTmTolTxtFld.setColumns(MAX_DIGITES);
            itsPrimerTmTolTxtFld.validateOnFocusLost(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both avoid checkboxes read their state from the probe parameter object, not the primer
        // object, and setValues writes them back there.
        itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle
                .getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
        itsAvoidCHomologyChkBox.setMnemonic('O');
        itsAvoidCHomologyChkBox.setEnabled(true);
        itsAvoidCHomologyChkBox.setSelected(itsPamArrayProbeParameters
                .isAvoidCHomology());

        itsAvoidTempStructChkBox = new JCheckBox(MenuBundle
                .getValue("AVOID_TEMPLATE_CHKBOX_LBL"));
        itsAvoidTempStructChkBox.setMnemonic('I');
        itsAvoidTempStructChkBox.setEnabled(true);
        itsAvoidTempStructChkBox.setSelected(itsPamArrayProbeParameters
                .isAvoidTemplateStruct());
    }

    private JPanel primerParamPanel() {

        // Called by both addPrimerComponents and addProbeComponents. Each call builds new panels
        // around the same four fields, so only the panel from the last call keeps them.
        JPanel generalPrimerParamPanel = new JPanel();
        generalPrimerParamPanel.setLayout(new BorderLayout());
        generalPrimerParamPanel.setBorder(BorderFactory
                .createTitledBorder(MenuBundle
                        .getValue("RT_PRIMER_PARAMETER_TITLE")));

        JLabel rtPrimerSeqLenLbl = new JLabel(MenuBundle.getValue("RT_LENGTH_LBL"));
        
        rtPrimerSeqLenLbl.setDisplayedMnemonic('E');
        rtPrimerSeqLenLbl.setLabelFor(itsMinPrimerSeqLenTxtFld);

        JLabel itsPrimerTargetTmLbl = new JLabel(MenuBundle
                .getValue("PAMARRAY_TARGET_TM_LBL"));
        itsPrimerTargetTmLbl.setDisplayedMnemonic('M');
        itsPrimerTargetTmLbl.setLabelFor(itsPrimerTargTmTxtFld);

        JPanel lblPanel = new JPanel();
        lblPanel.setLayout(new GridLayout(0, 1));

        lblPanel.add(rtPrimerSeqLenLbl);
        lblPanel.add(itsPrimerTargetTmLbl);

        JPanel lblPanel2 = new JPanel();
        lblPanel2.setLayout(new GridLayout(0, 1));
        // Two 90-pixel spacers form an empty column between the labels and the first field column.
        lblPanel2.add(Box.createRigidArea(new Dimension(90, 5)));

        lblPanel2.add(Box.createRigidArea(new Dimension(90, 5)));

        JPanel txtFldPanel2 = new JPanel(new GridLayout(0, 1));
        JPanel aqOligoTxtFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aqOligoTxtFldPanel.add(itsMinPrimerSeqLenTxtFld);
        aqOligoTxtFldPanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));

        JPanel primerTmTxtFld = new JPanel(new FlowLayout(FlowLayout.LEFT));
        primerTmTxtFld.add(itsPrimerTargTmTxtFld);
        primerTmTxtFld.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
        txtFldPanel2.add(aqOligoTxtFldPanel);
        txtFldPanel2.add(primerTmTxtFld);

        JPanel txtFldPanel3 = new JPanel(new GridLayout(0, 1));
        JPanel maxPrimerlenPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        maxPrimerlenPanel.add(itsMaxPrimerSeqLenTxtFld);
        maxPrimerlenPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));

        JPanel primerTgtmPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        primerTgtmPanel.add(itsPrimerTmTolTxtFld);
        primerTgtmPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));

        txtFldPanel3.add(maxPrimerlenPanel);
        txtFldPanel3.add(primerTgtmPanel);
        JPanel upperPanel = new JPanel();
        upperPanel.setLayout(new BoxLayout(upperPanel, BoxLayout.X_AXIS));
        upperPanel.add(lblPanel);
        upperPanel.add(lblPanel2);
        upperPanel.add(txtFldPanel2);
        upperPanel.add(txtFldPanel3);
        generalPrimerParamPanel.add(upperPanel, BorderLayout.NORTH);

        return generalPrimerParamPanel;
    }

    private void addPrimerComponents() {

        // Builds the primer-only panel: the two avoid checkboxes above the RT primer section.
        itsPamArrayPrimerPanel = new JPanel();
        itsPamArrayPrimerPanel.setLayout(new BorderLayout());
        JPanel primerSearchParameters = new JPanel(new GridLayout(1, 0));
        JPanel checkBoxPanel = new JPanel(new GridLayout(0, 2));
        checkBoxPanel.add(itsAvoidTempStructChkBox);
        checkBoxPanel.add(itsAvoidCHomologyChkBox);
        primerSearchParameters.add(checkBoxPanel);
        primerSearchParameters.setBorder(BorderFactory
                .createTitledBorder(PamArrayBundle
                        .getValue("SEARCH_PARAMETERS")));

        JPanel primerDesignPanel = new JPanel();
        primerDesignPanel.setLayout(new BorderLayout());
        primerDesignPanel.add(primerSearchParameters, BorderLayout.NORTH);
        primerDesignPanel.add(primerParamPanel(), BorderLayout.CENTER);
        itsPamArrayPrimerPanel.add(primerDesignPanel);
    }

    /**
     * Adds twice the larger probe length, the filtered 3' primer length, the 5' field's text
     * length and 2. Example: probe lengths 25 and 30 with primer texts totalling 40 characters
     * give 2*30+40+2 = 102. Returns 0 if reading a length field throws TKOutOfRangeException.
     */
    public int calculateMaxAmpliconLen() {

        int maxAmpLen = 0;
        try {
            if (itsMinHybridSeqProbeLenTxtFld.getValue() < itsMaxHybridSeqProbeLenTxtFld
                    .getValue()) {
                maxAmpLen = (itsMaxHybridSeqProbeLenTxtFld.getValue() * 2)
                        + filterSequence(
                                itsUniversalPrimerSeqAt3PrimeEndStgCB
                                        .getSelectedItem().toString()).length()
                        + (itsUniversalPrimerSeqAt5PrimeEndStgFld.getText())
                                .length() + 2;
            } else {
                maxAmpLen = (itsMinHybridSeqProbeLenTxtFld.getValue() * 2)
                        + filterSequence(
                                itsUniversalPrimerSeqAt3PrimeEndStgCB
                                        .getSelectedItem().toString()).length()
                        + (itsUniversalPrimerSeqAt5PrimeEndStgFld.getText())
                                .length() + 2;
            }
        } catch (TKOutOfRangeException tkExp) {
            tkExp.printStackTrace();
        }
        return maxAmpLen;
    }

    /**
     * Mirror of calculateMaxAmpliconLen using the smaller probe length. Example: lengths 25 and 30
     * with primer texts totalling 40 characters give 2*25+40+2 = 92. With equal lengths both
     * methods return the same value.
     */
    public int calculateMinAmpliconLen() {

        int minAmpLen = 0;
        try {
            if (itsMinHybridSeqProbeLenTxtFld.getValue() < itsMaxHybridSeqProbeLenTxtFld
                    .getValue()) {
                minAmpLen = (itsMinHybridSeqProbeLenTxtFld.getValue() * 2)
                        + filterSequence(
                                itsUniversalPrimerSeqAt3PrimeEndStgCB
                                        .getSelectedItem().toString()).length()
                        + (itsUniversalPrimerSeqAt5PrimeEndStgFld.getText())
                                .length() + 2;
            } else {
                minAmpLen = (itsMaxHybridSeqProbeLenTxtFld.getValue() * 2)
                        + filterSequence(
                                itsUniversalPrimerSeqAt3PrimeEndStgCB
                                        .getSelectedItem().toString()).length()
                        + (itsUniversalPrimerSeqAt5PrimeEndStgFld.getText())
                                .length() + 2;
            }
        } catch (TKOutOfRangeException tkExp) {
            tkExp.printStackTrace();
        }
        return minAmpLen;
    }

    /**
     * Returns false without writing anything when the focused field fails checkBounds. A
     * TKOutOfRangeException from any getValue also returns false. Each min/max pair is stored in
     * ascending order whichever field holds the larger number, so entering 35 and 22 stores min 22
     * and max 35. Finally both sub-objects are set back on the root object.
     */
    private boolean setValues() {

        try {
            if (!checkBounds())
                return false;
            if (itsMinHybridSeqProbeLenTxtFld.getValue() < itsMaxHybridSeqProbeLenTxtFld
                    .getValue()) {

                itsPamArrayProbeParameters
                        .setHybridSeqMinLen(itsMinHybridSeqProbeLenTxtFld
                                .getValue());
                itsPamArrayProbeParameters
                        .setHybridSeqMaxLen(itsMaxHybridSeqProbeLenTxtFld
                                .getValue());
                // The probe minimum length is set to the smaller hybridisation length as well.
                itsPamArrayProbeParameters.setMinLength(itsMinHybridSeqProbeLenTxtFld.getValue());
            } else {

                itsPamArrayProbeParameters
                        .setHybridSeqMinLen(itsMaxHybridSeqProbeLenTxtFld
                                .getValue());
                itsPamArrayProbeParameters
                        .setHybridSeqMaxLen(itsMinHybridSeqProbeLenTxtFld
                                .getValue());
                itsPamArrayProbeParameters.setMinLength(itsMaxHybridSeqProbeLenTxtFld.getValue());
            }
            itsPamArrayProbeParameters.setTm(itsTargetTmTxtFld.getValue());
            itsPamArrayProbeParameters.setIdealTm(itsTargetTmTxtFld.getValue());
            itsPamArrayProbeParameters.setTmTolerance(itsTmToleranceTxtFld.getValue());
            if (itsMinGCPercentTxtField.getValue() < itsMaxGCPercentTxtField
                    .getValue()) {
                itsPamArrayProbeParameters.setGCPerMin(itsMinGCPercentTxtField
                        .getValue());
                itsPamArrayProbeParameters.setGCPerMax(itsMaxGCPercentTxtField
                        .getValue());
            } else {
                itsPamArrayProbeParameters.setGCPerMin(itsMaxGCPercentTxtField
                        .getValue());
                itsPamArrayProbeParameters.setGCPerMax(itsMinGCPercentTxtField
                        .getValue());
            }

            // These amplicon bounds are replaced below by fresh calculations, so the saved values
            // follow the current lengths and primers rather than what the read-only fields last
            // showed.
            itsPamArrayProbeParameters.setAmpliconLenMin(itsMinAmpliconLenTxtFld
                    .getValue());
            itsPamArrayProbeParameters.setAmpliconLenMax(itsMaxAmpliconLenTxtFld
                    .getValue());

            itsPamArrayProbeParameters
                    .setUnivPrimer3PEndIndex(itsUniversalPrimerSeqAt3PrimeEndStgCB
                            .getSelectedIndex());
            itsPamArrayProbeParameters
                    .setUniversalPrimerSeqAt3PEnd((String) itsUniversalPrimerSeqAt3PrimeEndStgCB
                            .getSelectedItem());
            // Saves the raw bundle entry at the selected index, not the filtered text shown in the
            // 5' field.
            itsPamArrayProbeParameters
                    .setUniversalPrimerSeqAt5PEnd(itsUnivPrimerSeqAt5PEnd[itsUniversalPrimerSeqAt3PrimeEndStgCB
                            .getSelectedIndex()]);
            itsPamArrayProbeParameters
                    .setUniqueLigationSite(itsUniqueLigationSiteChkBox
                            .isSelected());
            itsPamArrayProbeParameters
                    .setOutputSenseProbe(itsOutputSensePRBtn.isSelected());
            itsPamArrayProbeParameters
                    .setOutputAntiSenseProbe(itsOutputAntisensePRBtn
                            .isSelected());
            itsPamArrayProbeParameters
                    .setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());
            itsPamArrayProbeParameters
                    .setAvoidTemplateStruct(itsAvoidTempStructChkBox.isSelected());
            itsPamArrayProbeParameters
                    .setAlternateOligoCount(itsPamArrayTxtFld.getValue());
            // Stored as typed, untrimmed, while itsSeqSetName holds the trimmed, upper-cased form.
            itsPamArraySearchParam.setPamArraySetName(itsSetNameTxtFld.getText());

            itsPamArrayProbeParameters
                    .setAmpliconLenMax(calculateMaxAmpliconLen());
            itsPamArrayProbeParameters
                    .setAmpliconLenMin(calculateMinAmpliconLen());

            if (itsMinPrimerSeqLenTxtFld.getValue() < itsMaxPrimerSeqLenTxtFld
                    .getValue()) {
                itsPamArraymRNAPrimerParameters
                        .setMinLength(itsMinPrimerSeqLenTxtFld.getValue());
                itsPamArraymRNAPrimerParameters
                        .setMaxLength(itsMaxPrimerSeqLenTxtFld.getValue());
            } else {
                itsPamArraymRNAPrimerParameters
                        .setMinLength(itsMaxPrimerSeqLenTxtFld.getValue());
                itsPamArraymRNAPrimerParameters
                        .setMaxLength(itsMinPrimerSeqLenTxtFld.getValue());
            }

            itsPamArraymRNAPrimerParameters.setIdealTm(itsPrimerTargTmTxtFld.getValue());
            itsPamArraymRNAPrimerParameters.setTmTolerance(itsPrimerTmTolTxtFld.getValue());
            itsPamArraySearchParam
                    .setPamArraymRNAPrimerParam(itsPamArraymRNAPrimerParameters);

            itsPamArraySearchParam
                    .setPamArraymRNAProbeParameter(itsPamArrayProbeParameters);
        } catch (TKOutOfRangeException tkExp) {
            tkExp.printStackTrace();
            return false;
        }
        return true;
    }

    private void writePamArraySearchParam() {

        try {

            // Serialises the whole root object to the path readPamArrayParam reads, so the next
            // dialog opens with these values. An IOException is printed, and actions continues
            // with the search regardless.
            ObjectOutputStream obWriter = new ObjectOutputStream(
                    new FileOutputStream(System.getProperty("user.dir")
                            + System.getProperty("file.separator")
                            + FileBundle.getValue("DATA_FILES_FOLDER")
                            + System.getProperty("file.separator")
                            + itsFileName));
            obWriter.writeObject(itsPamArraySearchParam);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true when the name is already taken; in that case it also clears and focuses the set
     * name field and shows the error. Returns false when the name is free, and also when the
     * lookup throws.
     */
    public boolean validateSetName() {
        boolean flag = showSetDlg();
        if (flag) {
            itsSetNameTxtFld.setText("");
            itsSetNameTxtFld.grabFocus();

            JOptionPane.showMessageDialog(itsParentFrame, MSGBundle
                    .getValue("MSG_SET_ALREADY_EXSIST"), MSGBundle
                    .getValue("INVALID_SET_NAME_TITLE"), JOptionPane.ERROR_MESSAGE);
        }

        return flag;
    }

    /**
     * Trims and upper-cases the name before the database lookup, so "abc " and "ABC" count as the
     * same set. An empty name is looked up too. Only a name that is not found is stored in
     * itsSeqSetName.
     */
    private boolean showSetDlg() {
        try {
            String fileName = "";
            String setNameFile = new String();
            String inputName = itsSetNameTxtFld.getText();
            if (inputName != null) {
                inputName = inputName.trim();
                inputName = inputName.toUpperCase();
                boolean validate = false;
                if (DBModuleFactory.getPamArrayModule().isSetNameExists(inputName)) {
                    validate = true;
                }
                if (!validate)
                    itsSeqSetName = inputName;
                return validate;
            } else
                return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Returns false and shows a warning when an enabled, selected avoid option has a non-empty
     * accession list. Returns true only when no warning text was built.
     */
    private boolean checkForTemplateAndCrossHomology() {

        StringBuffer warningMessage = new StringBuffer("");
        // List.toString gives "[a, b]", and dropping the first and last characters leaves "a, b".
        // An empty list gives "".
        String crossHomologyNo = itsAccessionListNoCrossHomology.toString();
        String accessionNoCrossHomology = crossHomologyNo.substring(1,
                crossHomologyNo.length() - 1);
        String templateNo = itsAccessionListNoTemplate.toString();
        String accessionNoTemplate = templateNo.substring(1, templateNo
                .length() - 1);
        // The cross-homology checkbox and list drive isTemplateSearchON, and the template checkbox
        // and list drive isCHomologySearchON. The branches below pair each flag with the list it
        // was computed from.
        boolean isTemplateSearchON = itsAvoidCHomologyChkBox.isEnabled()
                && itsAvoidCHomologyChkBox.isSelected()
                && itsAccessionListNoCrossHomology.size() != 0;
        boolean isCHomologySearchON = itsAvoidTempStructChkBox.isEnabled()
                && itsAvoidTempStructChkBox
                        .isSelected()
                && itsAccessionListNoTemplate.size() != 0;
        String mainStr = new String("checkbox");
        if (isTemplateSearchON && isCHomologySearchON) {
            warningMessage.append(MSGBundle.getValue("BEFORAVOIDCROSSHOMOLOGY"));
            warningMessage.append(MSGBundle.getValue("AND"));
            warningMessage.append(MSGBundle.getValue("TEMPLATESTRUCTURE_N"));
            warningMessage
                    .append(MSGBundle.getValue("PERFORMBLASTON")
                            + "-\n" + accessionNoCrossHomology);
            // The wording follows the list size: exactly one accession picks the key ending in 1,
            // any other size picks the key ending in 2.
            if (itsAccessionListNoCrossHomology.size() == 1)
                warningMessage.append(MSGBundle.getValue("SEQUENCE_N_1"));
            else
                warningMessage.append(MSGBundle.getValue("SEQUENCE_N_2"));

            warningMessage
                    .append("\n" + MSGBundle.getValue("ANDTEMPLATESEARCHON")
                            + "-\n" + accessionNoTemplate);

            if (itsAccessionListNoTemplate.size() == 1)
                warningMessage.append(MSGBundle.getValue("SEQUENCE_1"));
            else
                warningMessage.append(MSGBundle.getValue("SEQUENCE_2"));

            mainStr = "checkbox(s)";
        } else if (isTemplateSearchON) {

            warningMessage.append(MSGBundle.getValue("PERFORM_BLAST_ON")
                    + "\n" + accessionNoCrossHomology);
            if (itsAccessionListNoCrossHomology.size() == 1)
                warningMessage.append(MSGBundle.getValue("SEQUENCE_NOS_1"));
            else
                warningMessage.append(MSGBundle.getValue("SEQUENCE_NOS_2"));

            warningMessage.append(MSGBundle.getValue("UNCHECK"));
            warningMessage.append(MSGBundle
                    .getValue("AVOID_CROSS_HOMOLOGY"));
            warningMessage.append(" " + mainStr + ".");

        } else if (isCHomologySearchON) {

            warningMessage.append(MSGBundle.getValue("TEMPLATE_SEARCH_ON")
                    + "\n" + accessionNoTemplate);
            if (itsAccessionListNoTemplate.size() == 1)
                warningMessage.append(MSGBundle.getValue("SEQUENCE_NOS_1"));
            else
                warningMessage.append(MSGBundle.getValue("SEQUENCE_NOS_2"));

            warningMessage.append(MSGBundle.getValue("UNCHECK"));
            warningMessage.append(MSGBundle
                    .getValue("AVOID_TEMPLATE_SEARCH"));
            warningMessage.append(" " + mainStr + ".");

        }
        // The warning is added to the application message document and shown in a ViewLog with
        // custom button texts. Search is refused whichever button closes the log.
        if (warningMessage.length() > 0) {
        	PApplication.itsMessageDoc.insertNormalMsg(warningMessage.toString());
        	ViewLog log = new ViewLog(itsParentFrame);
            if (warningMessage.length() > 0) {
                log.setOkCancelBtnTxt(PamArrayBundle.getValue("PAMARRAY_CLOSE_BTN_STRING"), 
                			PamArrayBundle.getValue("PAMARRAY_CANCEL_BTN_STRING"));
                log.setMessageOptions("");
                log.showLog(false);
            }
            
            return false;
        }
        return true;
    }

    private boolean checkBounds() {

        // Validates only the component that has focus; the other fields were built with
        // validateOnFocusLost(true). For an invalid numeric field, getValue is called and any
        // TKOutOfRangeException is printed. The result is validateText's answer, and a focus owner
        // that is not a PJTextField counts as valid.
        boolean isTextvalid = true;
        Component comp = getFocusOwner();
        if (comp instanceof PJTextField) {
            PJTextField txtp = (PJTextField) comp;

            isTextvalid = txtp.validateText();
            try {
                if (!isTextvalid) {
                    if (comp instanceof IntegerField) {
                        IntegerField intFld = (IntegerField) comp;
                        intFld.getValue();
                    }
                    if (comp instanceof FloatField) {
                        FloatField floatFld = (FloatField) comp;
                        floatFld.getValue();
                    }
                }

            }

            catch (TKOutOfRangeException e) {
                e.printStackTrace();
            }
        }
        return isTextvalid;
    }


    private void defaultValues() {

        // Resets the fields only; the parameter objects change when Search next calls setValues.
        // The probe and primer numbers match the defaults given to the field constructors: 25, 30,
        // 68, 10, 50, 70, 18 and 20.
        try {

            itsUniqueLigationSiteChkBox.setSelected(false);
            // The checkbox was cleared on the line above, so the else branch runs: focus goes to
            // the first primer length field, and the set name is disabled and greyed.
            if (itsUniqueLigationSiteChkBox.isSelected()) {
                itsSetNameTxtFld.setEnabled(true);
                itsSetNameTxtFld.grabFocus();
                itsSetNameTxtFld.setBackground(Color.white);
            } else {
                itsMinPrimerSeqLenTxtFld.grabFocus();
                itsSetNameTxtFld.setEnabled(false);
                itsSetNameTxtFld.setBackground(getBackground());
            }

            itsAvoidCHomologyChkBox.setSelected(true);
            itsAvoidTempStructChkBox.setSelected(true);
            itsMinHybridSeqProbeLenTxtFld.setValue(25);
            itsMaxHybridSeqProbeLenTxtFld.setValue(30);
            itsTargetTmTxtFld.setValue(68.0f);
            itsTmToleranceTxtFld.setValue(10.0f);
            itsMinGCPercentTxtField
                    .setValue(50.0f);
            itsMaxGCPercentTxtField
                    .setValue(70.0f);
            // The amplicon fields get fixed numbers rather than a recalculation. setValues
            // recomputes the stored amplicon bounds before saving in any case.
            itsMinAmpliconLenTxtFld.setValue(92);
            itsMaxAmpliconLenTxtFld.setValue(102);
            itsOutputAntisensePRBtn.setSelected(false);
            itsOutputSensePRBtn.setSelected(true);
            itsPamArrayTxtFld
                    .setValue(2);
            // Returns the 3' primer to the first entry, which can fire the item listener attached
            // in initProbeComponents if the selection changes.
            itsUniversalPrimerSeqAt3PrimeEndStgCB.setSelectedIndex(0);
            itsMinPrimerSeqLenTxtFld.setValue(18);
            itsMaxPrimerSeqLenTxtFld.setValue(20);
            itsPrimerTargTmTxtFld.setValue(57.0f);
            itsPrimerTmTolTxtFld.setValue(3.0f);
            
        } catch (TKOutOfRangeException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Joins the text found between each '>' and the following '<' marker.
     */
    public String filterSequence(String seqStr) {

        // Steps pos through the string while a '>' remains at or after it. At each '>' that is not
        // followed by '<' or the end of the string, it appends two spaces and the text up to the
        // next '<'. Example: "a>AC<b>GT<" builds "  AC  GT" and returns "AC  GT". A string with no
        // '>' returns "".
        String graphsafeSeq = "";
        int pos = 0;
        while (seqStr.indexOf('>', pos) != -1) {
            if (seqStr.charAt(pos) == '>') {
                if (pos + 1 != seqStr.length()) {
                    if (seqStr.charAt(pos + 1) != '<') {
                        if (seqStr.indexOf('<', pos) != -1) {
                            
                                graphsafeSeq = graphsafeSeq
                                        + "  "
                                        + seqStr.substring(pos + 1, seqStr
                                                        .indexOf('<', pos - 1));
                           
                        }

                    }
                }
            }
            pos++;
        }
        return graphsafeSeq.trim();
    }

	/**
	 * Secondary dialog for hairpin, dimer, run-length, multiplexing, mismatch and primer-probe
	 * distance limits. It keeps no copy of the parameters: its fields are seeded from searchDlg's
	 * probe and primer objects, and OK writes into those same objects. The main dialog's Search is
	 * what saves them to the file.
	 */
	static class AdvanceDlg extends AbstractAdvDlg {

		JLabel itsGCPerLbl;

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

		/** Pamarray dialog which called this dialog*/
		final PamArraymRNASearchDlg searchDlg;

		/**
		 * searchDlg is set from parentDialog, while the base dialog and itsParentFrame come from
		 * dlg; actions passes the same search dialog for both. init runs after
		 * super.initializeComponents because it sizes the inherited OK, Cancel and Help buttons.
		 */
		public AdvanceDlg(PamArraymRNASearchDlg parentDialog, PamArraymRNASearchDlg dlg) {
			super(dlg, MSGBundle.getValue("ADV_SEARCH_TITLE"));
			this.searchDlg = parentDialog;

			itsParentFrame = (JFrame) dlg.getParent();
			try {
				super.initializeComponents();
				init();
				addWindowListener(new AdvanceDlgWindowListener(this));

			} catch (BadRangeException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Hairpin, self-dimer, run-length and distance limits come from the parameter objects.
		 * Multiplexing, Tm mismatch, GC mismatch and cross-dimer use fixed ranges with defaults 6,
		 * 5, 5 and 6.
		 */
		private void init() {

			try {
				TKFldMouseListener tkMouseListener = new TKFldMouseListener();

				itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
				itsDefaultBtn.setMnemonic('D');
				itsDefaultBtn.addActionListener(itsBtnListener);
				itsDefaultBtn.addMouseListener(tkMouseListener);
			
				itsCancelBtn.addMouseListener(tkMouseListener);
				itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
				itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
				itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
				itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

				itsOkBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
				itsOkBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

				// The arguments follow the main dialog's order: current value, lower limit, upper
				// limit, default, then COL_SIZE.
				itsHairpinMaxDGlimTextFld = new FloatField(searchDlg.itsPamArrayProbeParameters
						.getHairpinInternalDG(),searchDlg.itsPamArrayProbeParameters.getHPDGIntrLR(),
						searchDlg.itsPamArrayProbeParameters.getHPDGIntrUR(),
						searchDlg.itsPamArrayProbeParameters.getHPDGIntrDefault(),COL_SIZE);
				itsHairpinMaxDGlimTextFld.setColumns(COL_SIZE);
				itsHairpinMaxDGlimTextFld.validateOnFocusLost(true);

				itsSelfDimer3EndDGlimTextFld = new FloatField(searchDlg.itsPamArrayProbeParameters
						.getSelfDimerInternalDG(),searchDlg.itsPamArrayProbeParameters.getDimerDGIntrLR(),
						searchDlg.itsPamArrayProbeParameters.getDimerDGIntrUR(),searchDlg.itsPamArrayProbeParameters.
						getDimerDGIntrDefault(),COL_SIZE);
				itsSelfDimer3EndDGlimTextFld.setColumns(COL_SIZE);
				itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);

				itsMaxRunLenTextFld = new IntegerField(searchDlg.itsPamArrayProbeParameters
						.getMaxRunLen(),searchDlg.itsPamArrayProbeParameters.getMaxRunLenLR(),searchDlg.
						itsPamArrayProbeParameters.getMaxRunLenUR(),searchDlg.itsPamArrayProbeParameters.getMaxRunLenDefault());
				itsMaxRunLenTextFld.setColumns(COL_SIZE);
				itsMaxRunLenTextFld.validateOnFocusLost(true);

				itsMultiplexingMaxDGLimTextFld = new FloatField(searchDlg.itsPamArrayProbeParameters.getMultiplexDGlimit(),
						0.1f,
						99.9f,
						6.0f,
						COL_SIZE);
					
				itsMultiplexingMaxDGLimTextFld.setColumns(COL_SIZE);
				itsMultiplexingMaxDGLimTextFld.validateOnFocusLost(true);

				itsMaxTmMismatchTextFld = new FloatField(searchDlg.itsPamArrayProbeParameters
						.getMaxTmMismatch(),0.1f,99.9f,5.0f,COL_SIZE);
				itsMaxTmMismatchTextFld.setColumns(COL_SIZE);
				itsMaxTmMismatchTextFld.validateOnFocusLost(true);

				itsMaxGCMismatchTextFld = new FloatField(searchDlg.itsPamArrayProbeParameters
						.getMaxGCPerMismatch(),0.1f,10f,5.0f,COL_SIZE);
				itsMaxGCMismatchTextFld.setColumns(COL_SIZE);
				itsMaxGCMismatchTextFld.validateOnFocusLost(true);

				itsCrossDimerInternalTextFld = new FloatField(searchDlg.itsPamArrayProbeParameters
						.getCrossDimerInternalDG(),0.1f,99.9f,6.0f,COL_SIZE);
				itsCrossDimerInternalTextFld.setColumns(COL_SIZE);
				itsCrossDimerInternalTextFld.validateOnFocusLost(true);

				itsMaxDGLbl = new JLabel(MenuBundle.getValue("MULTIPLEXING_LBL"));
				itsMaxDGLbl.setDisplayedMnemonic('X');
				itsMaxDGLbl.setLabelFor(itsMultiplexingMaxDGLimTextFld);

				itsKCalLbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));

				itsDistanceTxtFld = new IntegerField(searchDlg.
						itsPamArraymRNAPrimerParameters.getPrimerProbeDist(),
						searchDlg.itsPamArraymRNAPrimerParameters.getPrimerProbeDistLR(),
						searchDlg.itsPamArraymRNAPrimerParameters.getPrimerProbeDistUR(),searchDlg.itsPamArraymRNAPrimerParameters.
						getPrimerProbeDistDefault());
				itsDistanceTxtFld.setColumns(COL_SIZE);
				itsDistanceTxtFld.validateOnFocusLost(true);

				itsDefaultBtn.setDefaultCapable(false);

			} catch (TKOutOfRangeException e) {
				e.printStackTrace();
			}

		}

		private void setLblSize(JLabel lbl) {

			lbl.setPreferredSize(itsPreferedSize);

		}

		/**
		 * removeAll runs first, so a repeated showDlg does not add a second copy of the panels.
		 */
		protected void setLayout() {

			getContentPane().setLayout(new BoxLayout(getContentPane(),
					BoxLayout.Y_AXIS));
			getContentPane().removeAll();
			getContentPane().add(commonParamPanel());
			getContentPane().add(advancePairPanel());
			getContentPane().add(btnPanel());

		}

		/**
		 * Refreshes the fields from the shared objects before layout and packing. Returns
		 * itsOption as it stands when setVisible returns.
		 */
		@Override
		public int showDlg() {
			try {
				fetchValues();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			setLayout();
			pack();
			// Applies an extra size adjustment on the platform PApplication marks as 2.
			if (PApplication.itsOS == 2)
				SequenceUtil.setDialogMnemonics(this);
			setVisible(true);
			return itsOption;
		}

		private void fetchValues() {
			try {
				itsHairpinMaxDGlimTextFld
						.setValue(searchDlg.itsPamArrayProbeParameters
								.getHairpinInternalDG());
				itsSelfDimer3EndDGlimTextFld
						.setValue(searchDlg.itsPamArrayProbeParameters
								.getSelfDimerInternalDG());
				itsMaxRunLenTextFld.setValue(searchDlg.itsPamArrayProbeParameters
						.getMaxRunLen());
				itsMultiplexingMaxDGLimTextFld
						.setValue(searchDlg.itsPamArrayProbeParameters.getMultiplexDGlimit());
				itsMaxTmMismatchTextFld
						.setValue(searchDlg.itsPamArrayProbeParameters.getMaxTmMismatch());
				itsMaxGCMismatchTextFld
						.setValue(searchDlg.itsPamArrayProbeParameters.getMaxGCPerMismatch());
				itsCrossDimerInternalTextFld.setValue(searchDlg.itsPamArrayProbeParameters
						.getCrossDimerInternalDG());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		/**
		 * Five label rows sit beside five field rows. Both are one-column GridLayouts, so each
		 * label lines up with the field at the same position.
		 */
		private JPanel commonParamPanel() {

			JLabel lblHairPin = new JLabel(MenuBundle.getValue("INT_HAIRPIN_LBL"));
			lblHairPin.setDisplayedMnemonic('N');
			lblHairPin.setLabelFor(itsHairpinMaxDGlimTextFld);

			JLabel lblSelfDimer = new JLabel(MenuBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
			lblSelfDimer.setDisplayedMnemonic('S');
			lblSelfDimer.setLabelFor(itsSelfDimer3EndDGlimTextFld);

			JLabel lblRunLen = new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
			lblRunLen.setDisplayedMnemonic('R');
			lblRunLen.setLabelFor(itsMaxRunLenTextFld);

			JLabel lblTargetDistance = new JLabel(
					MenuBundle.getValue("DIST_BTW_RTOLIGO_AND_PROBE_SEQUENCE"));
			lblTargetDistance.setDisplayedMnemonic('T');
			lblTargetDistance.setLabelFor(itsDistanceTxtFld);

			JPanel gcContentLblPnl = new JPanel(new GridLayout(0, 1));
			gcContentLblPnl.add(lblHairPin);
			gcContentLblPnl.add(lblSelfDimer);
			gcContentLblPnl.add(lblRunLen);
			gcContentLblPnl.add(itsMaxDGLbl);
			gcContentLblPnl.add(lblTargetDistance);

			JPanel txtFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			txtFldPanel.add(itsHairpinMaxDGlimTextFld);
			txtFldPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

			JPanel txtFldPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			txtFldPanel2.add(itsSelfDimer3EndDGlimTextFld);
			txtFldPanel2.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

			JPanel txtFldMaxRunLen = new JPanel(new FlowLayout(FlowLayout.LEFT));
			txtFldMaxRunLen.add(itsMaxRunLenTextFld);
			txtFldMaxRunLen.add(new JLabel(MenuBundle.getValue("BP_LBL")));

			JPanel maxDgLimPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
			maxDgLimPnl.add(itsMultiplexingMaxDGLimTextFld);
			maxDgLimPnl.add(itsKCalLbl);

			JPanel distPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
			distPnl.add(itsDistanceTxtFld);
			distPnl.add(new JLabel(MenuBundle.getValue("BP_LBL")));

			JPanel txtFldPnl = new JPanel(new GridLayout(0, 1));
			txtFldPnl.add(txtFldPanel);
			txtFldPnl.add(txtFldPanel2);
			txtFldPnl.add(txtFldMaxRunLen);
			txtFldPnl.add(maxDgLimPnl);
			txtFldPnl.add(distPnl);

			JPanel topPanel = new JPanel();
			topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
			topPanel.add(gcContentLblPnl);
			topPanel.add(txtFldPnl);

			topPanel.setBorder(BorderFactory
					.createTitledBorder(PamArrayBundle.getValue("ADV_DESIGN_PARAMS_BORDER_TITLE")));
			return topPanel;

		}

		private JPanel advancePairPanel() {

			JLabel lblTargDimer = new JLabel(MenuBundle
					.getValue("MAX_PROBEMISMATCH_LBL"));
			lblTargDimer.setDisplayedMnemonic('P');
			lblTargDimer.setLabelFor(itsMaxTmMismatchTextFld);

			JLabel lblGCDimer = new JLabel(MenuBundle
					.getValue("MAX_PROBE_GC_MISMATCH_LBL"));
			lblGCDimer.setDisplayedMnemonic('G');
			lblGCDimer.setLabelFor(itsMaxGCMismatchTextFld);

			JLabel lblCrossDimer = new JLabel(MenuBundle
					.getValue("CROSS_DIMER_LBL"));
			lblCrossDimer.setDisplayedMnemonic('O');
			lblCrossDimer.setLabelFor(itsCrossDimerInternalTextFld);

			JPanel lblPnl = new JPanel(new GridLayout(0, 1));
			lblPnl.add(lblTargDimer);
			lblPnl.add(lblGCDimer);
			lblPnl.add(lblCrossDimer);

			JPanel lblPnl2 = new JPanel(new GridLayout(0, 1));
			// Three 55-pixel spacers form an empty column between the mismatch labels and their
			// fields.
			lblPnl2.add(Box.createRigidArea(new Dimension(55, 5)));
			lblPnl2.add(Box.createRigidArea(new Dimension(55, 5)));
			lblPnl2.add(Box.createRigidArea(new Dimension(55, 5)));

			JPanel distPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
			distPnl.add(itsMaxTmMismatchTextFld);
			distPnl.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));

			JPanel distPnl1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			distPnl1.add(itsMaxGCMismatchTextFld);
			distPnl1.add(new JLabel(MenuBundle.getValue("PERCENT_LBL")));

			JPanel lblPnl1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			lblPnl1.add(itsCrossDimerInternalTextFld);
			lblPnl1.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

			JPanel txtFldPnl = new JPanel(new GridLayout(0, 1));
			txtFldPnl.add(distPnl);
			txtFldPnl.add(distPnl1);
			txtFldPnl.add(lblPnl1);

			JPanel speciSepCrossGrpPnl = new JPanel();
			speciSepCrossGrpPnl.setLayout(new BoxLayout(speciSepCrossGrpPnl,
					BoxLayout.X_AXIS));
			speciSepCrossGrpPnl.add(lblPnl);
			speciSepCrossGrpPnl.add(lblPnl2);
			speciSepCrossGrpPnl.add(txtFldPnl);
			speciSepCrossGrpPnl.setBorder(BorderFactory
					.createTitledBorder(MenuBundle
							.getValue("ADV_PROBEPAIR_PARAM_BORDER")));
			return speciSepCrossGrpPnl;

		}

		private JPanel btnPanel() {

			// Default sits at the left, and OK, Cancel and Help sit at the right separated by
			// 5-pixel gaps. OK is registered as the root pane's default button.
			JPanel advSrcnBtnPanel = new JPanel();
			advSrcnBtnPanel.setLayout(new BorderLayout());
			JPanel btnPanel = new JPanel();
			btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.X_AXIS));
			JPanel defaultBtnPanel = new JPanel();
			defaultBtnPanel.add(itsDefaultBtn);
			btnPanel.add(itsOkBtn);
			btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
			btnPanel.add(itsCancelBtn);
			btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
			btnPanel.add(itsHelpBtn);
			btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
			getRootPane().setDefaultButton(itsOkBtn);
			char ignoreChars[] = { 'H', 'D' };
			int ignoreKeyEvents[] = { KeyEvent.VK_ESCAPE };
			itsTKFldFocusManager.setIgnoreChars(ignoreChars);
			itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeyEvents);
			TKFldMouseListener tkMouseListener = new TKFldMouseListener();
			itsHelpBtn.addMouseListener(tkMouseListener);
			itsDefaultBtn.addMouseListener(tkMouseListener);
			advSrcnBtnPanel.add(defaultBtnPanel, BorderLayout.WEST);
			advSrcnBtnPanel.add(btnPanel, BorderLayout.EAST);
			return advSrcnBtnPanel;

		}

		/**
		 * OK disposes the dialog only after setValues succeeds, setting itsOption to 0, the same
		 * value as SEARCH_OPTION. Default resets the fields only and leaves the shared objects
		 * alone. Help opens the main dialog's help page at its stored index.
		 */
		protected void actions(ActionEvent evt) {
		
			if (evt.getActionCommand().equals(
					MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			
				if (setValues()) {
					itsOption = 0;
					this.dispose();
				}
			}
			if (evt.getActionCommand().equals(
					MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
				defaultValues();
			}
		
			if (evt.getActionCommand().equals(
					MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			
				try {
					itsHelpDialog = new HelpDialog(itsParentFrame,
							searchDlg.itsHelpFileName + ".htm", searchDlg.itsHelpFileIndex);
					itsHelpDialog.showHelp();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

		
		}

		private boolean setValues() {
			try {
				// If the focused text field fails validation, nothing is written and false is
				// returned. Otherwise each field's value goes into searchDlg's shared objects, and
				// a TKOutOfRangeException returns false.
				boolean isTextvalid = true;

				Component comp = getFocusOwner();

				if (comp instanceof PJTextField) {
					PJTextField txtp = (PJTextField) comp;
					isTextvalid = txtp.validateText();
					if (!isTextvalid) {
						if (comp instanceof IntegerField) {
							IntegerField intFld = (IntegerField) comp;
							intFld.getValue();
						}
						if (comp instanceof FloatField) {
							FloatField floatFld = (FloatField) comp;
							floatFld.getValue();
						}
						return isTextvalid;
					}
				}

				searchDlg.itsPamArrayProbeParameters.setHairpinInternalDG(itsHairpinMaxDGlimTextFld.getValue());
				// One hairpin field supplies both the internal and the 3'-end hairpin values.
				searchDlg.itsPamArrayProbeParameters.setHairpin3EndDG(itsHairpinMaxDGlimTextFld.getValue());
				searchDlg.itsPamArrayProbeParameters.setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());
				// One self-dimer field supplies both the internal and the 3'-end self-dimer
				// values.
				searchDlg.itsPamArrayProbeParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
				searchDlg.itsPamArrayProbeParameters.setMaxRunLen(itsMaxRunLenTextFld.getValue());
				searchDlg.itsPamArrayProbeParameters.setMaxTmMismatch(itsMaxTmMismatchTextFld.getValue());
				searchDlg.itsPamArrayProbeParameters.setMaxGCPerMismatch(itsMaxGCMismatchTextFld.getValue());
				searchDlg.itsPamArrayProbeParameters.setMultiplexDGlimit(itsMultiplexingMaxDGLimTextFld.getValue());
				// One cross-dimer field supplies both the 3'-end and the internal cross-dimer
				// values.
				searchDlg.itsPamArrayProbeParameters.setCrossDimer3EndDG(itsCrossDimerInternalTextFld.getValue());
				searchDlg.itsPamArrayProbeParameters.setCrossDimerInternalDG(itsCrossDimerInternalTextFld.getValue());
				// The distance is the only value stored on the primer object rather than the probe
				// object.
				searchDlg.itsPamArraymRNAPrimerParameters.setPrimerProbeDist(itsDistanceTxtFld.getValue());

			} catch (TKOutOfRangeException exp) {
				exp.printStackTrace();
				return false;
			}
			return true;
		}

		private void defaultValues() {

			// Resets all eight fields to the values their getDefaultValue reports. The shared
			// parameter objects change only if OK follows.
			try {

				itsHairpinMaxDGlimTextFld
						.setValue(itsHairpinMaxDGlimTextFld
								.getDefaultValue());

				itsSelfDimer3EndDGlimTextFld
						.setValue(itsSelfDimer3EndDGlimTextFld
								.getDefaultValue());
				itsMaxRunLenTextFld.setValue(itsMaxRunLenTextFld.getDefaultValue());

				itsMultiplexingMaxDGLimTextFld
						.setValue(itsMultiplexingMaxDGLimTextFld.getDefaultValue());

				itsMaxGCMismatchTextFld.setValue(itsMaxGCMismatchTextFld
						.getDefaultValue());

				itsMaxTmMismatchTextFld.setValue(itsMaxTmMismatchTextFld
						.getDefaultValue());

				itsCrossDimerInternalTextFld
						.setValue(itsCrossDimerInternalTextFld.getDefaultValue());

				itsDistanceTxtFld.setValue(itsDistanceTxtFld.getDefaultValue());

			}

			catch (TKOutOfRangeException exp) {

				exp.printStackTrace();
			}

		}

		@Override
		protected Component getIntiatorComponent() {
			// Returns the hairpin field, the first field in the top panel.
			return itsHairpinMaxDGlimTextFld;
		}

	}
}
