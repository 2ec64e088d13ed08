/*
 * Collects the settings for a PamArray probe search in a dialog, keeps them on disk between runs
 * and hands them to the caller through getPamArrayProbeSearchParameters. The constructor first
 * deserializes a PamArraySearchParameters object from the data-files folder, or builds a fresh
 * one. initializeComponents then seeds every field from it and setLayout arranges the fields, so
 * that order must be kept. Pressing Search runs a chain of checks: set-name clash in the database,
 * a blank set name with unique ligation ticked, and outstanding template or cross-homology work on
 * the accession lists. Only when all of them pass does setValues copy the fields into the
 * parameter objects, which are then written back to the same file. The inner AdvanceDlg edits the
 * energy and mismatch limits on the same itsPamArrayProbeParameters object, and the amplicon
 * length fields are derived from the probe lengths and primer sequences rather than typed.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.pamarray.data.PamArrayProbeParameters;
import com.braderen.common.pamarray.data.PamArraySearchParameters;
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

/**
 * itsOption becomes SEARCH_OPTION only on a Search that passes every check. The dialog is then
 * hidden with setVisible(false), not disposed, so callers can still read the parameter getters
 * afterwards.
 */
public class PamArraySearchDlg extends PAbstractDlg{
  
    private static final int BASE = 0;
    
    /**
     * Value stored in itsOption when Search succeeds; AdvanceDlg stores the same value when its OK
     * button succeeds.
     */
    public static final int SEARCH_OPTION = 0;
    public static final int CANCEL_OPTION = 1;
    public static final int DEFAULT_OPTION = 3;
    /**
     * Handed to the StringField that displays the 5' universal primer; it lists the four bases in
     * upper and lower case.
     */
    private final String ALLOWED_CHAR_SEQ = "ATGCatgc";
    
    /**
     * The standard probe button stands for search type 0 in the saved parameters. Both buttons
     * join one ButtonGroup in initializeComponents, so only one can be selected at a time.
     */
    JRadioButton itsPamArrayProbeRBtn = new JRadioButton(PamArrayBundle.getValue("PAMARRAY_STANDARD"));
    JRadioButton itsMutationSpecificPamArrayProbeRBtn = new JRadioButton(PamArrayBundle.getValue("MUTATION_SPECIFIC_PAMARRAY_PROBE"));
  
    private final int MAX_COL_FOR_STRING = 20;
    
    private final int MAX_DIGITES = 9;
    
    private final int LENGTH_RANGE = 15;
    
    /**
     * Name of the serialized parameter file, which readPamArrayParam and writePamArraySearchParam
     * resolve under user.dir and the data-files folder. Field initializers run before the
     * constructor body, so this is already set when the constructor calls readPamArrayParam.
     */
    private String itsFileName = FileBundle.getValue("PAMARRAY_PROBE_SEARCH_PARAM");
    private JCheckBox itsAvoidCHomologyChkBox;
    private JCheckBox itsAvoidTempStructChkBox;
    JCheckBox itsUniqueLigationSiteChkBox;
    /**
     * Created in initializeComponents. No action command is set on them, so Swing reports each
     * button's caption as its action command, and actions matches against those same bundle
     * captions.
     */
    private JButton  itsSearchBtn;
    private JButton  itsAdvanceBtn;
    private JButton  itsDefaultBtn;
    
    /**
     * Lower hybrid-sequence length bound. It may still hold the larger number, because setValues
     * and both amplicon calculations swap the two bounds when they are reversed.
     */
    IntegerField itsMinHybridSeqProbeLenTxtFld;
    
    private IntegerField itsMaxHybridSeqProbeLenTxtFld;
    
    private IntegerField itsMinHybridSeq1ProbeLenTxtFldqqq;
        
    private FloatField itsTargetTmTxtFld;
    
    private FloatField itsTmToleranceTxtFld;
    
    private FloatField itsMinGCPercentTxtField;
    private FloatField itsMaxGCPercentTxtField;
    
    /**
     * Read-only amplicon bounds, filled by calculateMinAmpliconLen and calculateMaxAmpliconLen
     * instead of being typed by the user.
     */
    IntegerField itsMinAmpliconLenTxtFld;
    IntegerField itsMaxAmpliconLenTxtFld;
    
    /**
     * Its selected index picks the 5' primer text from itsUnivPrimerSeqAt5PEnd in setValues and
     * chooses the 5' field's colour when the dialog is built.
     */
    JComboBox itsUniversalPrimerSeqAt3PrimeEndStgCB;
    private JComboBox itsUniversalPrimerSeqAt5PrimeEndStgCB;
    /**
     * Read-only display of the saved 5' primer after filterSequence. The length of its text enters
     * both amplicon calculations.
     */
    StringField itsUniversalPrimerSeqAt5PrimeEndStgFld;
    
    /**
     * Count of alternate results. Its lower bound, upper bound and default all come from the probe
     * parameters.
     */
    private IntegerField itsPamArrayTxtFld;
    
    JLabel itsPrimerLenRangeLbl;
    JLabel  itsAmpliconLabel;
    
    private boolean isTemplateSearchedOnSeq;
    
    private boolean isCHomologySearchedOnSeq;
    
    private boolean isUniqueLigataionSiteOnSeq;
    
    /**
     * Sense or antisense output choice. setValues writes each button's state back as its own flag.
     */
    private JRadioButton itsOutputSensePRBtn;
    private JRadioButton itsOutputAntisensePRBtn;
    
    /**
     * Accession numbers still lacking template or cross-homology results. The constructor replaces
     * these empty lists with the caller's lists, and a non-empty list blocks Search while its
     * matching checkbox is ticked.
     */
    private List itsAccessionListNoTemplate = new ArrayList();
    private List itsAccessionListNoCrossHomology = new ArrayList();
          
    /**
     * Kept across clicks. When the focused field fails validation, Advance reopens this earlier
     * dialog instead of building a new one.
     */
    private AdvanceDlg itsAdvanceDlg;
    
    /**
     * Probe parameters edited by both this dialog and AdvanceDlg. setValues stores them back into
     * itsPamArraySearchParam before the file is written.
     */
    private PamArrayProbeParameters itsPamArrayProbeParameters;
    private PamArraySearchParameters itsPamArraySearchParam;
    
    /**
     * Three 5' primer strings, in the same order as the three 3' primer items added to the combo
     * box. setValues indexes this array with the combo's selected index, so both lists must keep
     * the same length and order.
     */
    final String itsUnivPrimerSeqAt5PEnd[]  = {PamArrayBundle.getValue("PAMARRAY_UNIVERSAL_PRIMER1_AT_5PRIME_END"), PamArrayBundle.getValue("PAMARRAY_UNIVERSAL_PRIMER2_AT_5PRIME_END"), PamArrayBundle.getValue("PAMARRAY_UNIVERSAL_PRIMER3_AT_5PRIME_END")};
    
    /**
     * Trimmed, upper-cased set name. Only showSetDlg assigns it, and only when the database
     * reports no clash; it is null until then.
     */
    private String itsSeqSetName;
    
    /** Text field for the set name. */
    JTextField itsSetNameTxtFld;
        
    /**
     * Base name of the help page; '.htm' is appended when help opens. AdvanceDlg also passes
     * itsHelpFileIndex to its help dialog.
     */
    public String itsHelpFileName = "";
    
    public String itsHelpFileIndex = "";
    
    boolean first = true;
    boolean second = true;
    
    /**
     * Returns the last set name that showSetDlg accepted as free, or null if none has been
     * accepted yet.
     */
    public String getSeqSetName(){
        return itsSeqSetName;
    }
    
    /**
     * Order matters here. The saved parameters must be read before initializeComponents seeds the
     * fields from them, and the fields must exist before setLayout places them; pack then sizes
     * the window to that layout.
     */
    public PamArraySearchDlg(TopFrame iFrame, List iAccessionListNoTemplate, List iAccessionListNoCrossHomology, String iHelpFileName, String iHelpFileIndex){
        super(iFrame, PamArrayBundle.getValue("PAMARRAY_SEARCH_DLG_TITLE"));
        itsPamArraySearchParam = readPamArrayParam();
        itsPamArrayProbeParameters = itsPamArraySearchParam.getPamArrayProbeParam();
        // The caller's lists are kept by reference, so checkForTemplateAndCrossHomology sees their
        // contents as they are at Search time.
        itsAccessionListNoTemplate = iAccessionListNoTemplate;
        itsAccessionListNoCrossHomology = iAccessionListNoCrossHomology;
        itsHelpFileName = iHelpFileName;
        itsHelpFileIndex = iHelpFileIndex;
        initializeComponents();        
        setLayout();
        pack();  
        addWindowListener(new SearchDlgWindowListener(this));
    }

    /**
     * Checks if template and cross homology searches are directed on all accession no's.
     * If a search is not performed on all the accession no's, a log appears, listing the
     * accession no's on which the search is not directed.
     * @return boolean true, if search is directed to all the accession no's, else false.
     */
    private boolean checkForTemplateAndCrossHomology(){
        StringBuffer message = new StringBuffer("");
        
        // ArrayList.toString gives "[a, b]". Cutting off the first and last character leaves "a,
        // b" for the message, and an empty list's "[]" becomes an empty string.
        String crossHomologyList = itsAccessionListNoCrossHomology.toString();
        
        String allAccessionNoCHomologyList = crossHomologyList.substring(1,crossHomologyList.length()-1);
        
        String templateList = itsAccessionListNoTemplate.toString();
        
        String allAccessionNoTemplateList = templateList.substring(1,templateList.length()-1);
        
        boolean isCrossHomoloyToBeSearch = false;
        boolean isTemplateToBeSearch = false;
        
        // A check counts only when its box is both enabled and ticked and at least one accession
        // number is still waiting. An empty list never blocks the search.
        if(itsAvoidCHomologyChkBox.isEnabled() && itsAvoidCHomologyChkBox.isSelected() && itsAccessionListNoCrossHomology.size() != 0){
            isCrossHomoloyToBeSearch = true;
        }
         
        if(itsAvoidTempStructChkBox.isEnabled() && itsAvoidTempStructChkBox.isSelected() && itsAccessionListNoTemplate.size() != 0){
            isTemplateToBeSearch = true;
        }
        
        String objectStr="checkbox";
        
        // With both kinds pending, one combined message lists the cross-homology accessions and
        // then the template accessions. Singular or plural wording is chosen from each list's
        // size.
        if(isCrossHomoloyToBeSearch && isTemplateToBeSearch){
            message.append(MSGBundle.getValue("BEFORAVOIDCROSSHOMOLOGY"));
            
            message.append(MSGBundle.getValue("AND"));
            message.append(MSGBundle.getValue("TEMPLATESTRUCTURE_N")+MSGBundle.getValue("PERFORMBLASTON")+"-\n"+allAccessionNoCHomologyList);
            
            if (itsAccessionListNoCrossHomology.size() == 1) {
                message.append(MSGBundle.getValue("SEQUENCE_N_1"));
            } else {
                message.append(MSGBundle.getValue("SEQUENCE_N_2"));
            }
            
            message.append("\n"+MSGBundle.getValue("ANDTEMPLATESEARCHON")+"-\n"+allAccessionNoTemplateList);
            
            if (itsAccessionListNoTemplate.size() == 1) {
                message.append(MSGBundle.getValue("SEQUENCE_1"));
            } else {
                message.append(MSGBundle.getValue("SEQUENCE_2"));
            }
            
            objectStr="checkbox(s)";
        } else {
            // Otherwise at most one kind is pending. Its message names the waiting accessions and
            // tells the user which checkbox to untick.
            if (isCrossHomoloyToBeSearch ) {
                message.append(MSGBundle.getValue("PERFORM_BLAST_ON")+"\n"+allAccessionNoCHomologyList);
                
                if (itsAccessionListNoCrossHomology.size() == 1) {
                    message.append(MSGBundle.getValue("SEQUENCE_NOS_1"));
                } else {
                    message.append(MSGBundle.getValue("SEQUENCE_NOS_2"));
                }
                message.append(MSGBundle.getValue("UNCHECK"));
                
                message.append(MSGBundle.getValue("AVOID_CROSS_HOMOLOGY"));
                message.append(" "+objectStr+".");
            }
            
            if (isTemplateToBeSearch) {
                message.append(MSGBundle.getValue("TEMPLATE_SEARCH_ON")+"\n"+allAccessionNoTemplateList);
                if (itsAccessionListNoTemplate.size() == 1) {
                    message.append(MSGBundle.getValue("SEQUENCE_NOS_1"));
                } else {
                    message.append(MSGBundle.getValue("SEQUENCE_NOS_2"));
                }
                
                message.append(MSGBundle.getValue("UNCHECK"));
                
                message.append(MSGBundle.getValue("AVOID_TEMPLATE_SEARCH"));
                message.append(" "+objectStr+".");
            }
        }
        
        // Any message means work is outstanding. It is logged to the application message document
        // and shown in a ViewLog with Close and Cancel captions, and the false result stops Search
        // in actions.
        if (message.length() > 0) {
            PApplication.itsMessageDoc.insertNormalMsg(message.toString());
            ViewLog itsLog = new ViewLog(itsParentFrame);
            if(message.length() > 0){
                itsLog.setOkCancelBtnTxt(PamArrayBundle.getValue("PAMARRAY_CLOSE_BTN_STRING"), PamArrayBundle.getValue("PAMARRAY_CANCEL_BTN_STRING"));
                itsLog.setMessageOptions("");
                itsLog.showLog(false);
            }
            return false;
        }
        return true;
    }
    
    /**
     * Checks only the focus owner, the one field whose focus has not yet been lost since editing;
     * every numeric field here is created with validateOnFocusLost(true). Returns true when the
     * focus owner is not a PJTextField.
     */
    private boolean checkBounds() {
        boolean isValidated = true;
        Component owner = getFocusOwner();
        if(owner instanceof PJTextField){
            isValidated = ((PJTextField)owner).validateText();
                try{
                    // On failure the field's value is read again. Any TKOutOfRangeException from
                    // that read is printed, and the result stays false.
                    if(!isValidated){
                        if(owner instanceof IntegerField){
                            int value = ((IntegerField)owner).getValue();
                        }
                        if(owner instanceof FloatField){
                            float value = ((FloatField)owner).getValue();
                        }
                    }
                }catch(TKOutOfRangeException ex){
                    ex.printStackTrace();
                }
        }
        return isValidated;
    }
    
    /**
     * Handles the button actions of the dialog.
     **/
    protected void actions(ActionEvent e){
        // Advance builds a fresh AdvanceDlg only when the focused field passes checkBounds.
        // Otherwise an earlier instance, if there is one, is shown again; with none, nothing
        // opens.
        if(e.getActionCommand().equals(MenuBundle.getValue("ADVANCE_BTN"))){
            if(checkBounds()){
                itsAdvanceDlg = new AdvanceDlg(this);
            }
            if(itsAdvanceDlg != null){
                itsAdvanceDlg.showDlg();
            }
        }
        
        // Search runs its checks in a fixed order and returns at the first failure: set-name
        // clash, blank set name with unique ligation, outstanding template or cross-homology work,
        // and finally field validation inside setValues.
        if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"))){
            // Check for the same set name while pool search is performed on multiple sequences.
            if(validateSetName()){
                // validateSetName has already emptied the set-name field and shown the error.
                // Focus then moves to the first probe-length field.
                itsMinHybridSeqProbeLenTxtFld.requestFocus();
                itsMinHybridSeqProbeLenTxtFld.grabFocus();
                return;
            }
            
            // itsSeqSetName was just refreshed by showSetDlg inside validateSetName, so this tests
            // the trimmed, upper-cased name. A blank name is an error only when unique ligation is
            // ticked.
            if(itsSeqSetName.trim().equalsIgnoreCase("") && itsUniqueLigationSiteChkBox.isSelected()){
                itsSetNameTxtFld.grabFocus();
                JOptionPane.showMessageDialog(itsParentFrame,
                MSGBundle.getValue("INVALID_SET_NAME_MSG"),
                MSGBundle.getValue("INVALID_SET_NAME_TITLE"),
                JOptionPane.ERROR_MESSAGE);
                return;
            }
                        
            if(!checkForTemplateAndCrossHomology()){
                return;
            }
            
            // Search type 0 is the standard probe and 1 the mutation-specific probe. The
            // parameters are then saved to disk and the dialog hidden, so the caller can still
            // read them.
            if(setValues()){
                int searchType = 0;
                if(itsPamArrayProbeRBtn.isSelected()){
                    searchType = 0;
                }
                if(itsMutationSpecificPamArrayProbeRBtn.isSelected()){
                    searchType = 1;
                }
                itsPamArraySearchParam.setPamArraySearchType(searchType);
                writePamArraySearchParam();
                itsOption = SEARCH_OPTION;
                setVisible(false);
            }
        }
        
        if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))){
            defaultValues();
        }
        // Opens the page named by itsHelpFileName plus '.htm'. Any failure is printed and the
        // dialog stays open.
        if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))){
            try {
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName +".htm");
                itsHelpDialog.showHelp();
            }catch (Exception ee){
                ee.printStackTrace();
            }
        }
    }
    
    /**
     * Builds the design block as three side-by-side columns of four rows: labels, lower or target
     * values, and upper or tolerance values, so each row's label and two fields line up. Below it
     * come the two universal-primer rows and a right-aligned Advance button.
     */
    private JPanel probeParamPanel() {
        JPanel topRowPanel = new JPanel();
        topRowPanel.setLayout(new BoxLayout(topRowPanel, BoxLayout.Y_AXIS));
        topRowPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("DESIGN_PARAM")));
                
        JLabel itsHybridSeqLbl = new JLabel(MenuBundle.getValue("PAMARRAY_HYBRID_SEQ_LBL"));
        itsHybridSeqLbl.setDisplayedMnemonic('L');
        itsHybridSeqLbl.setLabelFor(itsMinHybridSeqProbeLenTxtFld);
        
        JLabel itsTemperatureLbl = new JLabel(MenuBundle.getValue("PAMARRAY_TARGET_TM_LBL"));
        itsTemperatureLbl.setDisplayedMnemonic('T');
        itsTemperatureLbl.setLabelFor(itsTargetTmTxtFld);
        
        JLabel itsGCPerLbl = new JLabel(MenuBundle.getValue("GC_PER_LBL"));
        itsGCPerLbl.setDisplayedMnemonic('G');
        itsGCPerLbl.setLabelFor(itsMinGCPercentTxtField);
                
        
        JLabel itsAmpliconLbl =  new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
        itsAmpliconLbl.setLabelFor(itsMinAmpliconLenTxtFld);
        
        
        
        // The row order here must match the two field columns: hybrid length, Tm, GC percent,
        // amplicon length.
        JPanel itsPnlRow0Cln0 = new JPanel();
        itsPnlRow0Cln0.setLayout(new GridLayout(0,1));
        itsPnlRow0Cln0.add(itsHybridSeqLbl);
        itsPnlRow0Cln0.add(itsTemperatureLbl);
        itsPnlRow0Cln0.add(itsGCPerLbl);
        itsPnlRow0Cln0.add(itsAmpliconLbl);
        
        
        
        JPanel itsPnlRow0Cln1 = new JPanel(new GridLayout(0, 1));
        
        JPanel srchTxtPnl1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        srchTxtPnl1.add(itsMinHybridSeqProbeLenTxtFld);
        srchTxtPnl1.add(new JLabel(MenuBundle.getValue("TO_LBL")));
        
        
        JPanel srchTxtPnl3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        srchTxtPnl3.add(itsTargetTmTxtFld);
        srchTxtPnl3.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
        
        
        JPanel srchTxtPnl4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        srchTxtPnl4.add(itsMinGCPercentTxtField);
        srchTxtPnl4.add(new JLabel(MenuBundle.getValue("TO_LBL")));
        
        JPanel srchTxtPnl5 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        srchTxtPnl5.add(itsMinAmpliconLenTxtFld);
        srchTxtPnl5.add(new JLabel(MenuBundle.getValue("TO_LBL")));
        
        
        
        itsPnlRow0Cln1.add(srchTxtPnl1);
        itsPnlRow0Cln1.add(srchTxtPnl3);
        itsPnlRow0Cln1.add(srchTxtPnl4);
        itsPnlRow0Cln1.add(srchTxtPnl5);

        JPanel itsPnlRow0Cln3 = new JPanel(new GridLayout(0, 1));
        
        JPanel srchTxtPnl11 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        srchTxtPnl11.add(itsMaxHybridSeqProbeLenTxtFld);
        srchTxtPnl11.add(new JLabel(MenuBundle.getValue("BP_LBL")));
        
        
        JPanel srchTxtPnl31 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        srchTxtPnl31.add(itsTmToleranceTxtFld);
        srchTxtPnl31.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));//Tm(+-)
        
        
        JPanel srchTxtPnl41 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        srchTxtPnl41.add(itsMaxGCPercentTxtField);
        srchTxtPnl41.add(new JLabel(MenuBundle.getValue("PERCENT_LBL")));//GC content
                
        JPanel srchTxtPnl51 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        srchTxtPnl51.add(itsMaxAmpliconLenTxtFld);
        srchTxtPnl51.add(new JLabel(MenuBundle.getValue("BP_LBL")));
        
        
        
        itsPnlRow0Cln3.add(srchTxtPnl11);
        itsPnlRow0Cln3.add(srchTxtPnl31);
        itsPnlRow0Cln3.add(srchTxtPnl41);
        itsPnlRow0Cln3.add(srchTxtPnl51);
                
        
        JPanel searchSettingsPanel = new JPanel();
        searchSettingsPanel.setLayout(new BoxLayout(searchSettingsPanel, BoxLayout.X_AXIS));

        searchSettingsPanel.add(itsPnlRow0Cln0);
        searchSettingsPanel.add(itsPnlRow0Cln1);
        searchSettingsPanel.add(itsPnlRow0Cln3);
        
        
        // Mnemonic '3' moves focus to the 3' primer combo. The 5' field's label gets no mnemonic.
        JLabel itsAltLbl = new JLabel(MenuBundle.getValue("UNIVERSAL_PRIMER_SEQ_ONE_LBL"));
        itsAltLbl.setDisplayedMnemonic('3');
        itsAltLbl.setLabelFor(itsUniversalPrimerSeqAt3PrimeEndStgCB);
        
        JLabel itsAltLbl21 = new JLabel(MenuBundle.getValue("UNIVERSAL_PRIMER_SEQ_TWO_LBL"));        
        itsAltLbl21.setLabelFor(itsUniversalPrimerSeqAt5PrimeEndStgFld);
                
        JPanel itsPnlRow21Cln0 = new JPanel(new GridLayout(0, 1));        
        itsPnlRow21Cln0.add(itsAltLbl);
        itsPnlRow21Cln0.add(itsAltLbl21);
        
        
        JPanel itsPnlRow21Cln1 = new JPanel(new GridLayout(0, 1));        
        JPanel ComboPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        ComboPnl.add(itsUniversalPrimerSeqAt3PrimeEndStgCB);
        JPanel TxtFldPnl21 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        TxtFldPnl21.add(itsUniversalPrimerSeqAt5PrimeEndStgFld);        
        itsPnlRow21Cln1.add(ComboPnl);
        itsPnlRow21Cln1.add(TxtFldPnl21);
                
        
        JPanel otherSettingsPanel = new JPanel();
        otherSettingsPanel.setLayout(new BoxLayout(otherSettingsPanel, BoxLayout.X_AXIS));
        
        otherSettingsPanel.add(itsPnlRow21Cln0);
        otherSettingsPanel.add(itsPnlRow21Cln1);                
        
        //Advance Button Panel
        JPanel btnPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btnPnl.add(itsAdvanceBtn);
        
        topRowPanel.add(searchSettingsPanel);        
        topRowPanel.add(otherSettingsPanel);
        topRowPanel.add(btnPnl);
        
        return topRowPanel;
    }

    /**
     * Groups the alternate-result count with the sense or antisense choice under one titled
     * border. The three empty labels only widen the gap before the count field.
     */
    private JPanel createOutputPanel(){
        
        JLabel itsAlernateResultsLbl = new JLabel(MenuBundle.getValue("ALT_RESULTS_LBL"));
        itsAlernateResultsLbl.setDisplayedMnemonic('R');
        itsAlernateResultsLbl.setLabelFor(itsPamArrayTxtFld);
        
        JPanel resultPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        resultPanel.add(itsAlernateResultsLbl);
        
        resultPanel.add(new JLabel());
        resultPanel.add(new JLabel());
        resultPanel.add(new JLabel());
        resultPanel.add(itsPamArrayTxtFld);
        
        JPanel probeOutputPanel = new JPanel();
        probeOutputPanel.setLayout(new GridLayout(1,0,1,0));
        probeOutputPanel.add(itsOutputSensePRBtn);
        probeOutputPanel.add(itsOutputAntisensePRBtn);
        
        JPanel outputPanel = new JPanel();
        outputPanel.setLayout(new BoxLayout(outputPanel,BoxLayout.Y_AXIS));
        outputPanel.add(resultPanel);
        outputPanel.add(probeOutputPanel);        
        outputPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PROBE_OUTPUT_BORDER")));
        
        return outputPanel;        
    }
    
    /**
     * Puts Default on the left and Search, Cancel and Help on the right, separated by 5-pixel
     * gaps.
     */
    private JPanel btnPanel() {
        JPanel btnPnl = new JPanel();
        btnPnl.setLayout(new BorderLayout());
        
        JPanel otherBtnPnl = new JPanel();
        otherBtnPnl.setLayout(new BoxLayout(otherBtnPnl, BoxLayout.X_AXIS));
        
        JPanel defaultPnl = new JPanel();
        defaultPnl.add(itsDefaultBtn);
        
        otherBtnPnl.add(itsSearchBtn);
        otherBtnPnl.add(Box.createRigidArea(new Dimension(5,5)));
        otherBtnPnl.add(itsCancelBtn);        
        otherBtnPnl.add(Box.createRigidArea(new Dimension(5,5)));
        otherBtnPnl.add(itsHelpBtn);
        otherBtnPnl.add(Box.createRigidArea(new Dimension(5,5)));
        
        //Make search button default when dialog is displayed.
        getRootPane().setDefaultButton(itsSearchBtn);
        
        
        btnPnl.add(defaultPnl, BorderLayout.WEST);
        btnPnl.add(otherBtnPnl, BorderLayout.EAST);
        
        return btnPnl;
    }
    /**
     * Initializes the components of the dialog.
     */
    public void initializeComponents() {
        // The superclass call must come first, because itsCancelBtn, itsHelpBtn and itsBtnListener
        // are used below but never created in this class.
        super.initializeComponents();
        
        itsPamArrayProbeRBtn.setMnemonic('C');
        itsMutationSpecificPamArrayProbeRBtn.setMnemonic('M');
        itsSetNameTxtFld = new JTextField(30);
        ButtonGroup dnaSearchBtnGroup = new ButtonGroup();
        dnaSearchBtnGroup.add(itsPamArrayProbeRBtn);
        dnaSearchBtnGroup.add(itsMutationSpecificPamArrayProbeRBtn);
        // Any saved type other than 0 selects the mutation-specific button.
        int type = itsPamArraySearchParam.getPamArraySearchType();
        if(type == 0){
            itsPamArrayProbeRBtn.setSelected(true);
        }else{
            itsMutationSpecificPamArrayProbeRBtn.setSelected(true);
        }

        TKFldMouseListener mouseListener = new TKFldMouseListener();
        // One SearchDlgFocusListener instance is attached to both hybrid-length fields.
        SearchDlgFocusListener ampliconKeyListener = new SearchDlgFocusListener(this);
        
        itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
        itsDefaultBtn.setMnemonic('D');
        itsDefaultBtn.addMouseListener(mouseListener);
        itsDefaultBtn.addActionListener(itsBtnListener);
        
        itsSearchBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
        itsSearchBtn.addActionListener(itsBtnListener);
        
        // Search, Cancel and Help copy Default's preferred and maximum sizes, so all four buttons
        // match in size.
        itsSearchBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        
        itsSearchBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
        
        itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
        itsAdvanceBtn.setMnemonic('V');
        itsAdvanceBtn.addActionListener(itsBtnListener);
        
        itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
        
        itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        
        
        itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        
        
        itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
        
                
        try {
            // Hybrid lengths accept 20 to 60, with defaults of 25 and 30, the same numbers
            // defaultValues writes back.
            itsMinHybridSeqProbeLenTxtFld = new IntegerField(itsPamArraySearchParam.getPamArrayProbeParam().getHybridSeqMinLen(), 20, 60, 25);
            itsMinHybridSeqProbeLenTxtFld.setColumns(MAX_DIGITES);
            itsMinHybridSeqProbeLenTxtFld.validateOnFocusLost(true);
            itsMinHybridSeqProbeLenTxtFld.addFocusListener(ampliconKeyListener);
            
            itsMaxHybridSeqProbeLenTxtFld = new IntegerField(itsPamArraySearchParam.getPamArrayProbeParam().getHybridSeqMaxLen(), 20, 60, 30);
            itsMaxHybridSeqProbeLenTxtFld.setColumns(MAX_DIGITES);
            itsMaxHybridSeqProbeLenTxtFld.validateOnFocusLost(true);
            itsMaxHybridSeqProbeLenTxtFld.addFocusListener(ampliconKeyListener);
        
            itsTargetTmTxtFld = new FloatField(itsPamArrayProbeParameters.getTm(), 20f, 99f, 68f, MAX_DIGITES);
            
            itsTargetTmTxtFld.setColumns(MAX_DIGITES);
            itsTargetTmTxtFld.validateOnFocusLost(true);
            
            itsTmToleranceTxtFld = new FloatField(itsPamArrayProbeParameters.getTmTolerance(), .1f, 99f, 10f, MAX_DIGITES);
        
            itsTmToleranceTxtFld.setColumns(MAX_DIGITES);
            itsTmToleranceTxtFld.validateOnFocusLost(true);
            
            itsMinGCPercentTxtField = new FloatField(itsPamArrayProbeParameters.getGCPerMin(), 30f, 80f, 50f, MAX_DIGITES);
            
            itsMinGCPercentTxtField.setColumns(MAX_DIGITES);
            itsMinGCPercentTxtField.validateOnFocusLost(true);
            // Tab order is set explicitly: min GC goes to max hybrid length, max GC to the 3'
            // primer combo, and the combo to Advance.
            itsMinGCPercentTxtField.setNextFocusableComponent(itsMaxHybridSeqProbeLenTxtFld);
            
            itsUniversalPrimerSeqAt3PrimeEndStgCB = new JComboBox();
            itsUniversalPrimerSeqAt3PrimeEndStgCB.addItem(PamArrayBundle.getValue("PAMARRAY_UNIVERSAL_PRIMER1_AT_3PRIME_END"));
            itsUniversalPrimerSeqAt3PrimeEndStgCB.addItem(PamArrayBundle.getValue("PAMARRAY_UNIVERSAL_PRIMER2_AT_3PRIME_END"));
            itsUniversalPrimerSeqAt3PrimeEndStgCB.addItem(PamArrayBundle.getValue("PAMARRAY_UNIVERSAL_PRIMER3_AT_3PRIME_END"));            
            // The saved index selects one of the three items just added. It must stay within 0 to
            // 2, because setValues uses it on the three-entry itsUnivPrimerSeqAt5PEnd array.
            itsUniversalPrimerSeqAt3PrimeEndStgCB.setSelectedIndex(itsPamArrayProbeParameters.getUnivPrimer3PEndIndex());
            ItemListener listener = new SearchDlgPrimerEndItemListener(this);
            
            itsUniversalPrimerSeqAt3PrimeEndStgCB.addItemListener(listener);
            itsUniversalPrimerSeqAt3PrimeEndStgCB.setNextFocusableComponent(itsAdvanceBtn);
            itsMaxGCPercentTxtField = new FloatField(itsPamArrayProbeParameters.getGCPerMax(), 30f, 80f, 70f, MAX_DIGITES);            
            itsMaxGCPercentTxtField.setColumns(MAX_DIGITES);
            itsMaxGCPercentTxtField.validateOnFocusLost(true);
            itsMaxGCPercentTxtField.setNextFocusableComponent(itsUniversalPrimerSeqAt3PrimeEndStgCB);
            
            // Shows the saved 5' sequence after filterSequence and cannot be edited. Its preferred
            // size copies the combo box.
            itsUniversalPrimerSeqAt5PrimeEndStgFld = new StringField(ALLOWED_CHAR_SEQ);
            itsUniversalPrimerSeqAt5PrimeEndStgFld.setText(filterSequence(itsPamArrayProbeParameters.getUniversalPrimerSeqAt5PEnd()));
            itsUniversalPrimerSeqAt5PrimeEndStgFld.validateOnFocusLost(true);
            itsUniversalPrimerSeqAt5PrimeEndStgFld.setShowCaps(true);
            itsUniversalPrimerSeqAt5PrimeEndStgFld.setEditable(false);
            
            itsUniversalPrimerSeqAt5PrimeEndStgFld.setPreferredSize(itsUniversalPrimerSeqAt3PrimeEndStgCB.getPreferredSize());
            
            // Each of the three primer indices gives the 5' text its own foreground colour. Any
            // other index leaves the default colour.
            switch (itsPamArrayProbeParameters.getUnivPrimer3PEndIndex()){
                case 0 : itsUniversalPrimerSeqAt5PrimeEndStgFld.setForeground(new Color(138,43,226));
                         break;
                case 1 : itsUniversalPrimerSeqAt5PrimeEndStgFld.setForeground(new Color(205,127,50));
                         break;
                case 2 : itsUniversalPrimerSeqAt5PrimeEndStgFld.setForeground(new Color(199,21,133));
                         break;
            }
    
            itsPamArrayTxtFld = new IntegerField(itsPamArrayProbeParameters.getAlternateOligoCount(), itsPamArrayProbeParameters.getAltOligoCountLR(), itsPamArrayProbeParameters.getAltOligoCountUR(), itsPamArrayProbeParameters.getAltOligoCountDefault());            
            itsPamArrayTxtFld.setColumns(MAX_DIGITES);
            itsPamArrayTxtFld.validateOnFocusLost(true);
            
            // The amplicon fields must be built after both hybrid-length fields, the 3' combo and
            // the 5' field, because the calculations read all four.
            itsMinAmpliconLenTxtFld= new IntegerField(calculateMinAmpliconLen());
            itsMinAmpliconLenTxtFld.setColumns(MAX_DIGITES);
            itsMinAmpliconLenTxtFld.validateOnFocusLost(true);
            itsMinAmpliconLenTxtFld.setEditable(false);

            itsMaxAmpliconLenTxtFld= new IntegerField(calculateMaxAmpliconLen());
            itsMaxAmpliconLenTxtFld.setColumns(MAX_DIGITES);
            itsMaxAmpliconLenTxtFld.validateOnFocusLost(true);
            itsMaxAmpliconLenTxtFld.setEditable(false);
            
        }catch (Exception e){
            e.printStackTrace();
        }
        
        itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
        itsAvoidCHomologyChkBox.setMnemonic('O');
        itsAvoidCHomologyChkBox.setEnabled(true);
        itsAvoidCHomologyChkBox.setSelected(itsPamArrayProbeParameters.isAvoidCHomology());
        
        itsAvoidTempStructChkBox = new JCheckBox(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"));
        itsAvoidTempStructChkBox.setMnemonic('I');
        itsAvoidTempStructChkBox.setEnabled(true);
        itsAvoidTempStructChkBox.setSelected(itsPamArrayProbeParameters.isAvoidTemplateStruct());
        
        itsUniqueLigationSiteChkBox = new JCheckBox(PamArrayBundle.getValue("UNIQUE_LIGATION_SITE"));
        itsUniqueLigationSiteChkBox.setMnemonic('U');
        itsUniqueLigationSiteChkBox.setEnabled(true);
        itsUniqueLigationSiteChkBox.addActionListener(new SearchDlgActionListener(this));
        // Unique ligation and the set name apply only when more than one row is selected in the
        // parent frame's search status table. With one row or none, both stay disabled whatever
        // the saved flag says.
        if(itsParentFrame.getSearchStatusTable().getSelectedRowCount() > 1){
            itsUniqueLigationSiteChkBox.setSelected(itsPamArrayProbeParameters.isUniqueLigationSite());
            itsSetNameTxtFld.setEnabled(itsPamArrayProbeParameters.isUniqueLigationSite());
        }else{
            itsUniqueLigationSiteChkBox.setEnabled(false);
            itsSetNameTxtFld.setEnabled(false);
        }
        // Enabled set-name fields get a white background and disabled ones the dialog's
        // background, so their state is visible.
        if(itsSetNameTxtFld.isEnabled()){
            itsSetNameTxtFld.setBackground(Color.white);
        }else{
            itsSetNameTxtFld.setBackground(getBackground());
        }
        
        itsOutputSensePRBtn = new JRadioButton(MenuBundle.getValue("OUTPUTSENSE_PROBELBL"));
        itsOutputSensePRBtn.setMnemonic('S');
        
        itsOutputAntisensePRBtn = new JRadioButton(MenuBundle.getValue("OUTPUTANTISENSE_PROBELBL"));
        itsOutputAntisensePRBtn.setMnemonic('A');
        
        ButtonGroup outputBtnGroup = new ButtonGroup();
        
        outputBtnGroup.add(itsOutputSensePRBtn);
        
        outputBtnGroup.add(itsOutputAntisensePRBtn);
        
        // Both buttons are set from the saved flags. Because they share one ButtonGroup, at most
        // one stays selected.
        itsOutputSensePRBtn.setSelected(itsPamArrayProbeParameters.isOutputSenseProbe());
        itsOutputAntisensePRBtn.setSelected(itsPamArrayProbeParameters.isOutputAntiSenseProbe());        
        
        // Advance and Default are kept from becoming the root pane's default button, which leaves
        // Enter on Search.
        itsAdvanceBtn.setDefaultCapable(false);
        itsDefaultBtn.setDefaultCapable(false);  
    }

    /**
     * Lays out the set-name label and text field in one row, with an empty panel between them as a
     * spacer. The label shows N as its mnemonic.
     */
    private JPanel getSetNamePanel(){
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        JLabel label = new JLabel(MenuBundle.getValue("SET_NAME_LBL"));
        label.setDisplayedMnemonic(KeyEvent.VK_N);
        JPanel focusPanel = new JPanel();
        JPanel focusPanel1 = new JPanel();
        focusPanel1.setLayout(new BoxLayout(focusPanel1,BoxLayout.X_AXIS));
        focusPanel1.add(itsSetNameTxtFld);
        panel.add(label);
        panel.add(focusPanel);
        panel.add(focusPanel1);
        return panel;
    }
    
    
    /**
     * Lays out the titles and controls of the dialog box.
     **/
    public void setLayout(){
        // The north area holds, from top to bottom, the search-type buttons, the checkboxes with
        // the set name, and the probe design block. Output options go in the centre and the
        // buttons go south.
        JPanel itsNorthPnl = new JPanel(new GridLayout(1,0));
        itsNorthPnl.add(itsPamArrayProbeRBtn);
        itsNorthPnl.add(itsMutationSpecificPamArrayProbeRBtn);
        itsNorthPnl.setBorder(BorderFactory.createTitledBorder(PamArrayBundle.getValue("PAMARRAYPANEL_TYPE")));
        
        JPanel searchParamPanel = new JPanel(new GridLayout(2,0));
        JPanel checkBoxPanel = new JPanel(new GridLayout(0,3));
        checkBoxPanel.add(itsUniqueLigationSiteChkBox);
        checkBoxPanel.add(itsAvoidTempStructChkBox);
        checkBoxPanel.add(itsAvoidCHomologyChkBox);
        searchParamPanel.add(checkBoxPanel);
        searchParamPanel.add(getSetNamePanel());
        searchParamPanel.setBorder(BorderFactory.createTitledBorder(PamArrayBundle.getValue("SEARCH_PARAMETERS")));
        JPanel northPnl = new JPanel();
        northPnl.setLayout(new BoxLayout(northPnl,BoxLayout.Y_AXIS));
        northPnl.add(itsNorthPnl);
        northPnl.add(searchParamPanel);
        northPnl.add(probeParamPanel());
        
        getContentPane().add(northPnl, BorderLayout.NORTH);
                
        getContentPane().add(createOutputPanel(), BorderLayout.CENTER);
        
        getContentPane().add(btnPanel(), BorderLayout.SOUTH);
         
    }
    /**
     * Reads the values from the display panel components and stores them into the
     * search parameter objects.
     */
    private boolean setValues(){
        try{
            // Returns false, leaving every parameter unchanged, when the focused field fails
            // checkBounds.
            boolean isValidated = checkBounds();
            if(!isValidated){
                return false;
            }
            
            // Reversed bounds are swapped rather than rejected: entering 30 then 25 stores minimum
            // 25 and maximum 30. Equal values take the else branch and store the same length as
            // both bounds.
            if(itsMinHybridSeqProbeLenTxtFld.getValue() < itsMaxHybridSeqProbeLenTxtFld.getValue()){
                itsPamArraySearchParam.getPamArrayProbeParam().setHybridSeqMinLen(itsMinHybridSeqProbeLenTxtFld.getValue());
                itsPamArraySearchParam.getPamArrayProbeParam().setHybridSeqMaxLen(itsMaxHybridSeqProbeLenTxtFld.getValue());
                itsPamArrayProbeParameters.setMinLength(itsMinHybridSeqProbeLenTxtFld.getValue());
            }else{
                itsPamArraySearchParam.getPamArrayProbeParam().setHybridSeqMinLen(itsMaxHybridSeqProbeLenTxtFld.getValue());
                itsPamArraySearchParam.getPamArrayProbeParam().setHybridSeqMaxLen(itsMinHybridSeqProbeLenTxtFld.getValue());
                itsPamArrayProbeParameters.setMinLength(itsMaxHybridSeqProbeLenTxtFld.getValue());
            }
            // The target Tm is stored as both the Tm and the ideal Tm.
            itsPamArrayProbeParameters.setTm(itsTargetTmTxtFld.getValue());
            itsPamArrayProbeParameters.setIdealTm(itsTargetTmTxtFld.getValue());
            itsPamArrayProbeParameters.setTmTolerance(itsTmToleranceTxtFld.getValue());
            if (itsMinGCPercentTxtField.getValue() < itsMaxGCPercentTxtField.getValue()){
                itsPamArrayProbeParameters.setGCPerMin(itsMinGCPercentTxtField.getValue());
                itsPamArrayProbeParameters.setGCPerMax(itsMaxGCPercentTxtField.getValue());
            }else{
                itsPamArrayProbeParameters.setGCPerMin(itsMaxGCPercentTxtField.getValue());
                itsPamArrayProbeParameters.setGCPerMax(itsMinGCPercentTxtField.getValue());
            }
            
            // These amplicon values are overwritten a few lines below by fresh calculations from
            // the current fields.
            itsPamArrayProbeParameters.setAmpliconLenMin(itsMinAmpliconLenTxtFld.getValue());
            itsPamArrayProbeParameters.setAmpliconLenMax(itsMaxAmpliconLenTxtFld.getValue());
            itsPamArrayProbeParameters.setUnivPrimer3PEndIndex(itsUniversalPrimerSeqAt3PrimeEndStgCB.getSelectedIndex());
            itsPamArraySearchParam.getPamArrayProbeParam().setUniversalPrimerSeqAt3PEnd((String)itsUniversalPrimerSeqAt3PrimeEndStgCB.getSelectedItem());            
            // The 5' primer is not read from its field. It is taken from itsUnivPrimerSeqAt5PEnd
            // at the 3' combo's index, which keeps the two primers paired.
            itsPamArraySearchParam.getPamArrayProbeParam().setUniversalPrimerSeqAt5PEnd(itsUnivPrimerSeqAt5PEnd[itsUniversalPrimerSeqAt3PrimeEndStgCB.getSelectedIndex()]);            
            itsPamArrayProbeParameters.setUniqueLigationSite(itsUniqueLigationSiteChkBox.isSelected());
            itsPamArrayProbeParameters.setOutputSenseProbe(itsOutputSensePRBtn.isSelected());
            itsPamArrayProbeParameters.setOutputAntiSenseProbe(itsOutputAntisensePRBtn.isSelected());            
            itsPamArrayProbeParameters.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());
            itsPamArrayProbeParameters.setAvoidTemplateStruct(itsAvoidTempStructChkBox.isSelected());            
            itsPamArrayProbeParameters.setAlternateOligoCount(itsPamArrayTxtFld.getValue());
            // Stores the raw field text, not the trimmed, upper-cased itsSeqSetName.
            itsPamArraySearchParam.setPamArraySetName(itsSetNameTxtFld.getText());
                        
            // Recomputing here makes the saved amplicon range follow the probe lengths and primers
            // as they stand at this moment.
            itsPamArrayProbeParameters.setAmpliconLenMax(calculateMaxAmpliconLen());
            itsPamArrayProbeParameters.setAmpliconLenMin(calculateMinAmpliconLen());
            // Putting the probe parameters back into the search parameters makes the object
            // written to disk carry these edits.
            itsPamArraySearchParam.setPamArrayProbeParameter(itsPamArrayProbeParameters);
        }catch (TKOutOfRangeException ex){
            ex.printStackTrace();
            return false;
        }
        return true;
    }
    
    /**
     * Resets each component of the panel to its default value.
     *
     */
    private void defaultValues(){
        try{
            // Resets every control to the values written here. The amplicon fields get the literal
            // values 92 and 102 rather than being recalculated.
            itsPamArrayProbeRBtn.setSelected(true);
            // The box is cleared just before the test, so the else branch runs and the set-name
            // field ends disabled with the dialog's background.
            itsUniqueLigationSiteChkBox.setSelected(false);
            if(itsUniqueLigationSiteChkBox.isSelected()){
                itsSetNameTxtFld.setEnabled(true);
                itsSetNameTxtFld.grabFocus();
                itsSetNameTxtFld.setBackground(Color.white);
            }else{
                itsSetNameTxtFld.setEnabled(false);
                itsSetNameTxtFld.setBackground(getBackground());
            }
            itsAvoidCHomologyChkBox.setSelected(true);
            itsAvoidTempStructChkBox.setSelected(true);
            // A TKOutOfRangeException from any setValue call is printed and skips the resets after
            // it.
            itsMinHybridSeqProbeLenTxtFld.setValue(25);
            itsMaxHybridSeqProbeLenTxtFld.setValue(30);
            itsTargetTmTxtFld.setValue(68f);
            itsTmToleranceTxtFld.setValue(10f);
            itsMinGCPercentTxtField.setValue(50f);
            itsMaxGCPercentTxtField.setValue(70f);
            itsMinAmpliconLenTxtFld.setValue(92);
            itsMaxAmpliconLenTxtFld.setValue(102);
            itsOutputAntisensePRBtn.setSelected(false);
            itsOutputSensePRBtn.setSelected(true);
            itsPamArrayTxtFld.setValue(2);
            itsUniversalPrimerSeqAt3PrimeEndStgCB.setSelectedIndex(0);            
        }catch (TKOutOfRangeException ex){
            ex.printStackTrace();
        }
    }
    
    private PamArraySearchParameters readPamArrayParam(){
        PamArraySearchParameters itsPamArrayParam = null;
        try{
            // The path is user.dir, the data-files folder and itsFileName, joined with the
            // platform file separator. writePamArraySearchParam uses the same path.
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+ System.getProperty("file.separator")+itsFileName));
            itsPamArrayParam =  (PamArraySearchParameters)in.readObject();
            in.close();
        }catch (Exception ex){
        }
        // A fresh parameter set turns on template-structure avoidance for both the probe
        // parameters and the mRNA probe parameters.
        if(itsPamArrayParam == null){
            itsPamArrayParam = new PamArraySearchParameters();
            itsPamArrayParam.getPamArrayProbeParam().setAvoidTemplateStruct(true);
            itsPamArrayParam.getPamArraymRNAProbeParam().setAvoidTemplateStruct(true);
        }
        return itsPamArrayParam;
    }
    
    private void writePamArraySearchParam(){
        try{
            // Overwrites the file with the whole search parameter object. An IOException is
            // printed, and the search still goes ahead with the values in memory.
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+ System.getProperty("file.separator")+itsFileName));
            out.writeObject(itsPamArraySearchParam);
            out.close();
        }catch (IOException ex){
            ex.printStackTrace();
        }
    }
    
    /**
     * Retrieves the type of search.
     * @return searchType String The type of search, always "A"
     **/
    public String getSearchType(){
        String searchType = "A";
        return searchType;
    }
    
    
    /**
     * Retrieves the search parameters.
     * @return PamArraySearchParameters The search parameters of the dialog
     **/
    public PamArraySearchParameters getPamArrayProbeSearchParameters(){
        return itsPamArraySearchParam;
    }
    
    /**
     * Retrieves the probe parameters.
     * @return PamArrayProbeParameters The probe parameters of the dialog
     **/
    public PamArrayProbeParameters getPamArrayProbeParameters(){
        return itsPamArrayProbeParameters;
    }
    
    
    /**
     * Checks if the seqSetName for a batch search is unique or not. If the batch setName is not
     * unique then it shows an error message.
     * @return boolean true if setName already exists.
     */
    public boolean validateSetName(){
        // showSetDlg does the lookup and stores itsSeqSetName. On a clash the field is emptied and
        // focused, and an error dialog is shown.
        boolean isSetNameExist = showSetDlg();

        if(isSetNameExist){
            itsSetNameTxtFld.setText("");
            // Request focus to the name text field if in some case it is not there 
            itsSetNameTxtFld.grabFocus();
            
            JOptionPane.showMessageDialog(itsParentFrame,
                                          MSGBundle.getValue("MSG_SET_ALREADY_EXSIST"),
                                          MSGBundle.getValue("INVALID_SET_NAME_TITLE"),
                                          JOptionPane.ERROR_MESSAGE);
        }
        return isSetNameExist;
    }
        
    /**
     * Checks for the user input of the seqSetName and then checks for the availability of that set name.
     * If unique then returns false otherwise true.
     * @return boolean true if the name already exists else false
     */
    private boolean showSetDlg(){
        try{
            String setName = "";
            boolean isSetNameExist = false;
            
            String dummySeq = new String();
            
            // The name is trimmed and upper-cased before the database lookup, so names that differ
            // only in case or surrounding spaces count as the same set.
            String seqSetName = itsSetNameTxtFld.getText();
            if (seqSetName != null){
                seqSetName = seqSetName.trim();
                setName = seqSetName.toUpperCase();
                if(DBModuleFactory.getPamArrayModule().isSetNameExists(setName)){
                    isSetNameExist = true;
                }
                // itsSeqSetName changes only when the name is free; after a clash it keeps its
                // earlier value.
                if (!isSetNameExist){
                    itsSeqSetName = setName;
                }
            }
            return isSetNameExist;
            
        }catch (Exception ex){
            ex.printStackTrace();
            return false;
        }
    }
    
    /**
     * Dialog for the advanced search parameters.
     */
    class AdvanceDlg extends AbstractAdvDlg{
        
        JLabel itsGCPerLbl; 
    
        private final int MAX_DIGITES = 6;
        
        private final int COL_SIZE = 6;
        
        private JLabel itsMaxDGLbl;
        
        private JLabel itsKCalLbl;
        
        /**
         * Its value is stored as both the internal and the 3'-end hairpin energy in setValues, and
         * getIntiatorComponent returns this field.
         */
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
        
        /**
         * The parent frame is taken from the outer dialog's parent. Components are created before
         * init, because init resizes itsCancelBtn, itsHelpBtn and itsOkBtn, which it does not
         * create. The layout is built later, by showDlg.
         */
        public AdvanceDlg(PamArraySearchDlg parentDlg){
            super(parentDlg, MSGBundle.getValue("ADV_SEARCH_TITLE"));
            itsParentFrame = (JFrame)parentDlg.getParent();
            try{
                super.initializeComponents();
                init();
               
                addWindowListener(new AdvanceDlgWindowListener2(this));
                
            }catch (BadRangeException e){
                e.printStackTrace();
            }
            
        }
        
        private void init() throws BadRangeException{
            try{
                TKFldMouseListener mouseListener = new TKFldMouseListener();
                itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
                
                
                itsDefaultBtn.setMnemonic('D');
                
                itsDefaultBtn.addActionListener(itsBtnListener);
                
                itsDefaultBtn.addMouseListener(mouseListener);
                itsCancelBtn.addMouseListener(mouseListener);
                itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
                
                itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
                itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
                itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
                
                
                itsOkBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
                
                itsOkBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
                
                // Hairpin, self-dimer and run-length ranges come from the probe parameters. The
                // other four fields use ranges fixed here; for example, GC mismatch accepts 0.1 to
                // 10 with a default of 5.
                itsHairpinMaxDGlimTextFld = new FloatField(itsPamArrayProbeParameters.getHairpinInternalDG(), itsPamArrayProbeParameters.getHPDGIntrLR(), itsPamArrayProbeParameters.getHPDGIntrUR(), itsPamArrayProbeParameters.getHPDGIntrDefault(), COL_SIZE);
                
                itsHairpinMaxDGlimTextFld.setColumns(COL_SIZE);
                itsHairpinMaxDGlimTextFld.validateOnFocusLost(true);
                
                itsSelfDimer3EndDGlimTextFld = new FloatField(itsPamArrayProbeParameters.getSelfDimerInternalDG(), itsPamArrayProbeParameters.getDimerDGIntrLR(), itsPamArrayProbeParameters.getDimerDGIntrUR(), itsPamArrayProbeParameters.getDimerDGIntrDefault(), COL_SIZE);
                
                itsSelfDimer3EndDGlimTextFld.setColumns(COL_SIZE);
                itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
                
                itsMaxRunLenTextFld = new IntegerField(itsPamArrayProbeParameters.getMaxRunLen(), itsPamArrayProbeParameters.getMaxRunLenLR(), itsPamArrayProbeParameters.getMaxRunLenUR(), itsPamArrayProbeParameters.getMaxRunLenDefault());
                
                itsMaxRunLenTextFld.setColumns(COL_SIZE);
                itsMaxRunLenTextFld.validateOnFocusLost(true);
                
                itsMultiplexingMaxDGLimTextFld = new FloatField(itsPamArrayProbeParameters.getMultiplexDGlimit(), 0.1f, 99.9f, 6.0f, COL_SIZE);
                
                itsMultiplexingMaxDGLimTextFld.setColumns(COL_SIZE);
                itsMultiplexingMaxDGLimTextFld.validateOnFocusLost(true);
                
                itsMaxTmMismatchTextFld = new FloatField(itsPamArrayProbeParameters.getMaxTmMismatch(), 0.1f, 99.9f, 5.0f, COL_SIZE);
                
                itsMaxTmMismatchTextFld.setColumns(COL_SIZE);
                itsMaxTmMismatchTextFld.validateOnFocusLost(true);
                
                itsMaxGCMismatchTextFld = new FloatField(itsPamArrayProbeParameters.getMaxGCPerMismatch(), 0.1f, 10.0f, 5.0f, COL_SIZE);
                
                itsMaxGCMismatchTextFld.setColumns(COL_SIZE);
                itsMaxGCMismatchTextFld.validateOnFocusLost(true);
                
                itsCrossDimerInternalTextFld = new FloatField(itsPamArrayProbeParameters.getCrossDimerInternalDG(), 0.1f, 99.9f, 6.0f, COL_SIZE);
                
                itsCrossDimerInternalTextFld.setColumns(COL_SIZE);
                itsCrossDimerInternalTextFld.validateOnFocusLost(true);                
                
                // The multiplexing label and its unit label are built once here and placed by
                // commonParamPanel on each layout.
                itsMaxDGLbl = new JLabel (MenuBundle.getValue("MULTIPLEXING_LBL"));
                itsMaxDGLbl.setDisplayedMnemonic(KeyEvent.VK_X);
                itsMaxDGLbl.setLabelFor(itsMultiplexingMaxDGLimTextFld);
                
                itsKCalLbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));
                // Keeps Enter on OK, which btnPanel makes the default button.
                itsDefaultBtn.setDefaultCapable(false);              
                
            }catch (TKOutOfRangeException ex){
                ex.printStackTrace();
            }
        }
        
        private void setLblSize(JLabel itsLbl){
            itsLbl.setPreferredSize(itsPreferedSize);
        }
        
        protected void setLayout(){
            
            getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
            
            // showDlg rebuilds the layout on every opening, so the old contents are removed first;
            // otherwise a reopened dialog would stack a second copy of the panels.
            getContentPane().removeAll();
            
            getContentPane().add(commonParamPanel());
            getContentPane().add(advancePairPanel());
                        
            getContentPane().add(btnPanel());
            
        }
        
        public int showDlg(){
            
            try {
                
                // Fields are refreshed from the shared probe parameters first, so a reopened
                // dialog shows the stored values, not edits dropped by an earlier Cancel.
                fetchValues();
                
            } catch (Exception ex){
                ex.printStackTrace();
            }
            
            setLayout();
            
            pack();
            // Extra handling through SequenceUtil.setDialogMnemonics is applied only when PApplication.itsOS equals 2.
            if( PApplication.itsOS == 2)
            SequenceUtil.setDialogMnemonics(this);
            setVisible(true);
            // Returns itsOption as it stands when setVisible returns; a successful OK sets it to
            // SEARCH_OPTION.
            return itsOption;
        }
        
        private void fetchValues(){
            // A failure is printed, and the fields after the failing one keep their old values.
            try{
                itsHairpinMaxDGlimTextFld.setValue(itsPamArrayProbeParameters.getHairpinInternalDG());
                itsSelfDimer3EndDGlimTextFld.setValue(itsPamArrayProbeParameters.getSelfDimerInternalDG());
                itsMaxRunLenTextFld.setValue(itsPamArrayProbeParameters.getMaxRunLen());
                itsMultiplexingMaxDGLimTextFld.setValue(itsPamArrayProbeParameters.getMultiplexDGlimit());
                itsMaxTmMismatchTextFld.setValue(itsPamArrayProbeParameters.getMaxTmMismatch());
                itsMaxGCMismatchTextFld.setValue(itsPamArrayProbeParameters.getMaxGCPerMismatch());
                itsCrossDimerInternalTextFld.setValue(itsPamArrayProbeParameters.getCrossDimerInternalDG());                
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }
        
        /**
         * Four label rows line up with four field rows: hairpin, self-dimer, run length and
         * multiplexing limit. itsMaxDGLbl and itsKCalLbl are reused from init; Swing moves a
         * component when it is added to a new parent, so rebuilding does not duplicate them.
         */
        private JPanel commonParamPanel(){
            
            JLabel itsHairpinLbl = new JLabel (MenuBundle.getValue("INT_HAIRPIN_LBL"));
            itsHairpinLbl.setDisplayedMnemonic(KeyEvent.VK_N);
            itsHairpinLbl.setLabelFor(itsHairpinMaxDGlimTextFld);
            
            
            JLabel itsSelfDimerLbl = new JLabel (MenuBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
            itsSelfDimerLbl.setDisplayedMnemonic(KeyEvent.VK_S);
            itsSelfDimerLbl.setLabelFor(itsSelfDimer3EndDGlimTextFld);
            
            
            JLabel itsMaxRunLbl = new JLabel (MenuBundle.getValue("RUNREPEAT_LBL"));
            itsMaxRunLbl.setDisplayedMnemonic(KeyEvent.VK_R);
            itsMaxRunLbl.setLabelFor(itsMaxRunLenTextFld);
            
            
            
            JPanel itsLblPnl = new JPanel(new GridLayout(0,1));
            itsLblPnl.add(itsHairpinLbl);
            itsLblPnl.add(itsSelfDimerLbl);
            itsLblPnl.add(itsMaxRunLbl);
            itsLblPnl.add(itsMaxDGLbl);
            
            
            JPanel itsPnlHairpin = new JPanel(new FlowLayout(FlowLayout.LEFT));
            itsPnlHairpin.add(itsHairpinMaxDGlimTextFld);
            itsPnlHairpin.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
            
            JPanel itsPnlSelfDimer = new JPanel(new FlowLayout(FlowLayout.LEFT));
            itsPnlSelfDimer.add(itsSelfDimer3EndDGlimTextFld);
            itsPnlSelfDimer.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
            
            JPanel itsPnlRunLen = new JPanel(new FlowLayout(FlowLayout.LEFT));
            itsPnlRunLen.add(itsMaxRunLenTextFld);
            itsPnlRunLen.add(new JLabel(MenuBundle.getValue("BP_LBL")));
            
                        
            JPanel panel200 = new JPanel(new FlowLayout(FlowLayout.LEFT));
            panel200.add(itsMultiplexingMaxDGLimTextFld);
            panel200.add(itsKCalLbl);        
            
            JPanel itsTxtFldPnl = new JPanel(new GridLayout(0,1));
            itsTxtFldPnl.add(itsPnlHairpin);
            itsTxtFldPnl.add(itsPnlSelfDimer);
            itsTxtFldPnl.add(itsPnlRunLen);            
            itsTxtFldPnl.add(panel200);
                
             JPanel commonParamPanel = new JPanel();
             commonParamPanel.setLayout(new BoxLayout(commonParamPanel, BoxLayout.X_AXIS));
             
             commonParamPanel.add(itsLblPnl);
             commonParamPanel.add(itsTxtFldPnl);
             
             commonParamPanel.setBorder(BorderFactory.createTitledBorder(PamArrayBundle.getValue("ADV_DESIGN_PARAMS_BORDER_TITLE")));
             return commonParamPanel;
        }
        
        /**
         * Three label rows, a fixed 35-pixel spacer column, and three field rows for Tm mismatch,
         * GC mismatch and the cross-dimer limit.
         */
        private JPanel advancePairPanel(){
            
            JLabel itsMaxTmMismatchLbl = new JLabel(MenuBundle.getValue("MAX_PROBEMISMATCH_LBL"));
            itsMaxTmMismatchLbl.setDisplayedMnemonic(KeyEvent.VK_P);
            itsMaxTmMismatchLbl.setLabelFor(itsMaxTmMismatchTextFld);
            
            JLabel itsMaxGCMismatchLbl = new JLabel(MenuBundle.getValue("MAX_PROBE_GC_MISMATCH_LBL"));
            itsMaxGCMismatchLbl.setDisplayedMnemonic(KeyEvent.VK_G);
            itsMaxGCMismatchLbl.setLabelFor(itsMaxGCMismatchTextFld);
            
            JLabel itsCrossDimer = new JLabel(MenuBundle.getValue("CROSS_DIMER_LBL"));
            itsCrossDimer.setDisplayedMnemonic(KeyEvent.VK_O);
            itsCrossDimer.setLabelFor(itsCrossDimerInternalTextFld);
            
            
            
            JPanel itsLblPnl1 = new JPanel(new GridLayout(0,1));
            itsLblPnl1.add(itsMaxTmMismatchLbl);
            itsLblPnl1.add(itsMaxGCMismatchLbl);
            itsLblPnl1.add(itsCrossDimer);
            
            JPanel itsRigidPnl = new JPanel(new GridLayout(0,1));
            itsRigidPnl.add(Box.createRigidArea(new Dimension(35,5)));
            itsRigidPnl.add(Box.createRigidArea(new Dimension(35,5)));
            itsRigidPnl.add(Box.createRigidArea(new Dimension(35,5)));
            
            
            JPanel itsPnlTmMismatch = new JPanel(new FlowLayout(FlowLayout.LEFT));
            itsPnlTmMismatch.add(itsMaxTmMismatchTextFld);
            itsPnlTmMismatch.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
            
            JPanel itsPnlGCPerMismatch = new JPanel(new FlowLayout(FlowLayout.LEFT));
            itsPnlGCPerMismatch.add(itsMaxGCMismatchTextFld);
            itsPnlGCPerMismatch.add(new JLabel(MenuBundle.getValue("PERCENT_LBL")));            
            
            JPanel itsPnlcrossdimer = new JPanel(new FlowLayout(FlowLayout.LEFT));
            itsPnlcrossdimer.add(itsCrossDimerInternalTextFld);
            itsPnlcrossdimer.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));            
            
            JPanel itsTxtFldPnl1 = new JPanel(new GridLayout(0,1));
            itsTxtFldPnl1.add(itsPnlTmMismatch);
            itsTxtFldPnl1.add(itsPnlGCPerMismatch);
            itsTxtFldPnl1.add(itsPnlcrossdimer);
                
             JPanel itsEmerMatchPnl = new JPanel();
             itsEmerMatchPnl.setLayout(new BoxLayout(itsEmerMatchPnl, BoxLayout.X_AXIS));
             
             itsEmerMatchPnl.add(itsLblPnl1);
             itsEmerMatchPnl.add(itsRigidPnl);
             itsEmerMatchPnl.add(itsTxtFldPnl1);
             
             itsEmerMatchPnl.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ADV_PROBEPAIR_PARAM_BORDER")));
             
             return itsEmerMatchPnl;
        }

      
        /**
         * Default goes on the left and OK, Cancel and Help on the right, and OK becomes the root
         * pane's default button. The H and D characters and the Escape key are passed to
         * itsTKFldFocusManager's ignore lists.
         */
        private JPanel btnPanel(){
            JPanel btnPnl = new JPanel();
            btnPnl.setLayout(new BorderLayout());
            
            JPanel otherBtnPnl = new JPanel();
            otherBtnPnl.setLayout(new BoxLayout(otherBtnPnl, BoxLayout.X_AXIS));
            
            JPanel defaultPnl = new JPanel();
            defaultPnl.add(itsDefaultBtn);
            
            otherBtnPnl.add(itsOkBtn);
            otherBtnPnl.add(Box.createRigidArea(new Dimension(5,5)));
            otherBtnPnl.add(itsCancelBtn);
            otherBtnPnl.add(Box.createRigidArea(new Dimension(5,5)));
            otherBtnPnl.add(itsHelpBtn);
            otherBtnPnl.add(Box.createRigidArea(new Dimension(5,5)));
        
            getRootPane().setDefaultButton(itsOkBtn);
        
            char[] ignoredChars = {'H', 'D'};
            int[] ignoredKeyEvents = {KeyEvent.VK_ESCAPE};
            itsTKFldFocusManager.setIgnoreChars(ignoredChars);
            itsTKFldFocusManager.setIgnoreKeyEvents(ignoredKeyEvents);
            
            TKFldMouseListener mouseListener = new TKFldMouseListener();
            itsHelpBtn.addMouseListener(mouseListener);
            itsDefaultBtn.addMouseListener(mouseListener);
        
            btnPnl.add(defaultPnl, BorderLayout.WEST);
            btnPnl.add(otherBtnPnl, BorderLayout.EAST);
        
            return btnPnl;
        }
        
        protected void actions(ActionEvent e){
            // OK copies the fields only when setValues succeeds, then stores SEARCH_OPTION and
            // disposes this dialog. Nothing reaches disk until the outer Search writes the file.
            if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))){
                if(setValues()){
                    itsOption = SEARCH_OPTION;
                    this.dispose();
                }
            }
            if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))){
                // This calls AdvanceDlg's own defaultValues, which hides the outer method of the
                // same name.
                defaultValues();
            }
            if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))){
                try {
                // Unlike the outer dialog's help, this also passes itsHelpFileIndex.
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName +".htm", itsHelpFileIndex);
                itsHelpDialog.showHelp();
            }catch (Exception ee){
                ee.printStackTrace();
            }
            }
        }

        private boolean setValues(){
            try {
                // The same focused-field check as checkBounds, but an invalid field returns false
                // before any parameter is changed.
                Component owner = getFocusOwner();
                if(owner instanceof PJTextField){
                    boolean isValidated = ((PJTextField)owner).validateText();
                    if(!isValidated){
                        if(owner instanceof IntegerField){
                            int value = ((IntegerField)owner).getValue();
                        }
                        if(owner instanceof FloatField){
                            float value = ((FloatField)owner).getValue();
                        }
                        return isValidated;
                    }
                }
                // The hairpin field fills both the internal and the 3'-end hairpin energies. The
                // self-dimer and cross-dimer fields likewise each fill two parameters.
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
            
            }catch (TKOutOfRangeException ex){
                ex.printStackTrace();
                return false;
            }
            return true;
        }
        
        private void defaultValues(){
            try{
                // Each field returns to the default it was built with in init, taken either from
                // the probe parameters or from the fixed value there.
                itsHairpinMaxDGlimTextFld.setValue(itsHairpinMaxDGlimTextFld.getDefaultValue());
                
                itsSelfDimer3EndDGlimTextFld.setValue(itsSelfDimer3EndDGlimTextFld.getDefaultValue());
                
                itsMaxRunLenTextFld.setValue(itsMaxRunLenTextFld.getDefaultValue());
                
                itsMultiplexingMaxDGLimTextFld.setValue(itsMultiplexingMaxDGLimTextFld.getDefaultValue());
                
                itsMaxGCMismatchTextFld.setValue(itsMaxGCMismatchTextFld.getDefaultValue());
                
                itsMaxTmMismatchTextFld.setValue(itsMaxTmMismatchTextFld.getDefaultValue());
                
                itsCrossDimerInternalTextFld.setValue(itsCrossDimerInternalTextFld.getDefaultValue());
                            
            }catch (TKOutOfRangeException ex){
                ex.printStackTrace();
            }
        }        
        
        protected Component getIntiatorComponent(){
            return itsHairpinMaxDGlimTextFld;
        }        
    }
    
    /**
     * Method calculates max possible amplicon length from the probe lengths and universal primer sequences.
     * @return int amplicon length
     */
    public int calculateMaxAmpliconLen(){
        int ampliconLen = 0;
        try {
            // Uses the larger length field, so reversed or equal entries give the same result. The
            // result is twice that length, plus the filtered 3' primer length, the 5' field's text
            // length and 2. For lengths 25 and 30 with 18-character primers: 2*30 + 18 + 18 + 2 =
            // 98.
            if(itsMinHybridSeqProbeLenTxtFld.getValue() < itsMaxHybridSeqProbeLenTxtFld.getValue()){
                ampliconLen = (2*itsMaxHybridSeqProbeLenTxtFld.getValue()) + (filterSequence(itsUniversalPrimerSeqAt3PrimeEndStgCB.getSelectedItem().toString())).length() + (itsUniversalPrimerSeqAt5PrimeEndStgFld.getText()).length() + 2;
            }else{
                ampliconLen = (2*itsMinHybridSeqProbeLenTxtFld.getValue()) + (filterSequence(itsUniversalPrimerSeqAt3PrimeEndStgCB.getSelectedItem().toString())).length() + (itsUniversalPrimerSeqAt5PrimeEndStgFld.getText()).length() + 2;
            }
        }
        catch (TKOutOfRangeException ex){
            // If a field is out of range, the exception is printed and 0 is returned.
            ex.printStackTrace();
        }
        return ampliconLen;
    }
    
    /**
     * Method calculates min possible amplicon length from the probe lengths and universal primer sequences.
     * @return int amplicon length
     */
    public int calculateMinAmpliconLen(){
        int ampliconLen = 0;
        try {
            // Uses the smaller length field. For example, lengths 25 and 30 with 18-character
            // primers give 2*25 + 18 + 18 + 2 = 88.
            if(itsMinHybridSeqProbeLenTxtFld.getValue() < itsMaxHybridSeqProbeLenTxtFld.getValue()){
                ampliconLen = (2*itsMinHybridSeqProbeLenTxtFld.getValue()) + (filterSequence(itsUniversalPrimerSeqAt3PrimeEndStgCB.getSelectedItem().toString())).length() + (itsUniversalPrimerSeqAt5PrimeEndStgFld.getText()).length() + 2;
            }else{
                ampliconLen = (2*itsMaxHybridSeqProbeLenTxtFld.getValue()) + (filterSequence(itsUniversalPrimerSeqAt3PrimeEndStgCB.getSelectedItem().toString())).length() + (itsUniversalPrimerSeqAt5PrimeEndStgFld.getText()).length() + 2;
            }
        }
        catch (TKOutOfRangeException ex){
            ex.printStackTrace();
        }
        return ampliconLen;
    }    
    
    /**
     * Extracts the text enclosed between '>' and '<' markers, joined by spaces.
     */
    public String filterSequence(String inSequence) {
        // Walks the string one index at a time while some '>' (character code 62) remains at or
        // after that index. Input without any '>' returns an empty string.
        String outSequence = "";
        int fromIndex = 0;
        while (inSequence.indexOf(62, fromIndex) != -1){
            // A '>' counts only if it is not the last character, is not directly followed by '<'
            // (code 60), and has a '<' later on. Tracing "x>AC<y>GT<z", index 1 adds "  AC" and
            // index 6 adds "  GT", and trimming returns "AC  GT". Text after the last '>' with no
            // later '<' is dropped.
            if (inSequence.charAt(fromIndex) == '>'
                    && (fromIndex+1) != inSequence.length()
                    && inSequence.charAt(fromIndex+1) != '<'
                    && inSequence.indexOf(60, fromIndex) != -1){
                outSequence += "  " + inSequence.substring(fromIndex+1, inSequence.indexOf(60, fromIndex-1));
            }
            fromIndex++;
        }
        return outSequence.trim();
    }
    

}
