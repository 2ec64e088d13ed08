/*
 * Collects MLPA probe search settings in a Swing dialog, loading them from a serialized
 * MLPASearchParameter file in the data folder at construction and writing them back when Search or
 * the advanced OK succeeds. The constructor reads the saved object, initializeComponents builds
 * every field from it, setLayout arranges the three sections and setLocation centres the packed
 * window, so these calls must keep this order. The Search button runs three checks in order
 * (missing BLAST information, primer lengths, field values) and only then stores the search type
 * and per-sequence ranges, saves, sets itsOption to SEARCH_OPTION and hides the dialog. The inner
 * AdvanceDlg edits further thresholds on the same itsMLPAProbeParameters object and reads the
 * outer radio buttons to decide which hairpin value it shows and stores. Callers read the results
 * afterwards through getMLPAProbeSearchParameters and getMLPAProbeParameters.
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
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Toolkit;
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
import java.net.URL;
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
 * Dialog whose Search, Default, Help, Advance and Search Range commands are dispatched by
 * comparing action commands in actions, while the three fragment radio buttons report straight to
 * actionPerformed because this class registers itself as their listener.
 */
public class MLPASearchDlg extends PAbstractDlg   implements ActionListener
{

     /**
      * Start position per selected sequence, index-aligned with itsSelSeqInfoList; filled with 1
      * in initializeComponents, handed to SearchRangeDlg and stored in the search parameter on a
      * successful Search.
      */
     int[] itsFromValueArr;

     /**
      * End position per selected sequence, parallel to itsFromValueArr; starts as the sequence
      * length capped at 50000.
      */
     int[] itsToValueArr;

     /**
      * Opens SearchRangeDlg; initializeComponents enables it only for copy number search with
      * location Anywhere, and later combo box changes enable it exactly when Anywhere is picked.
      */
     JButton itsSearchRangeBtn;


     /**
      * Shortest forward or reverse primer accepted by checkForwardRevLen: a 14 character sequence
      * is rejected, a 15 character one passes.
      */
     final int MIN_PRIMER_LEN = 15;

    private static final int BASE = 0;

    /**
     * Stored in the inherited itsOption when Search passes all checks, so a caller can tell a
     * completed search from a close.
     */
    public static final int SEARCH_OPTION = 0;

    public static final int CANCEL_OPTION = 1;

    public static final int DEFAULT_OPTION = 3;


    /**
     * The two search type buttons share one ButtonGroup; copy number maps to search type 0 and
     * SNP-specific to 1, both when the saved type is restored and when Search stores it.
     */
    JRadioButton itsCopyNumberMLPAProbeRBtn = new JRadioButton(MLPAMenuBundle.getValue("MLPA_STANDARD"));
    JRadioButton itsSNPSpecificMLPAProbeRBtn = new JRadioButton(MLPAMenuBundle.getValue("SNP_SPECIFIC_MLPA_PROBE"));

    /** ATGCagct */
    private final String ALLOWED_CHAR_SEQ = "ATGCagct";


    /**
     * Column width of both primer sequence fields.
     */
    private final int MAX_COL_FOR_STRING = 22;

    /**
     * Column width of the main dialog's number fields and the digit limit passed to each
     * FloatField constructor; AdvanceDlg declares its own value of 5.
     */
    private final int MAX_DIGITES = 9;

    /**
     * Name of the serialized parameter file inside the data folder; readMLPAParam and
     * writeMLPASearchParam both append it to user.dir and the folder name, so they always address
     * the same file.
     */
    private String itsFileName = FileBundle.getValue("MLPA_PROBE_SEARCH_PARAM");



        /**
         * Avoid cross homology: forced on and disabled when the dialog opens in copy number mode,
         * user controlled in SNP-specific mode; clearing it asks for confirmation in actions.
         */
        JCheckBox itsAvoidCHomologyChkBox;
        /**
         * Avoid repeats is editable only when the dialog opens in copy number mode and is stored
         * on the search parameter object, not on the probe parameters.
         */
        JCheckBox itsAvoidRepeatsChkBox;

        private  JButton itsSearchBtn;
        private  JButton itsAdvanceBtn;
        private  JButton itsDefaultBtn;

        /**
         * Each IntegerField and FloatField is built in initializeComponents from four values of
         * itsMLPAProbeParameters: the current value, the lowest and highest allowed value, and the
         * default that defaultValues later restores.
         */
        IntegerField itsLeftHybridizedSeqLenTxtFld;
        private  IntegerField itsRightHybridizedSeqLenTxtFld;

        private  FloatField itsTmMaxValTxtFld;
        private  FloatField itsTmMinValTxtFld;

        private  FloatField itsGCPerMinTxtField;
        private  FloatField itsGCPerMaxTxtField;


        /**
         * Fragment choice: the three buttons share one group, and actionPerformed turns the
         * selection into the minimum amplicon length.
         */
        private  JRadioButton itsQ92FragmentAddedRBut;
        private  JRadioButton itsQDFragmentAddedRBut;
        private  JRadioButton itsNoFragmentAddedRBut;

        /**
         * The minimum is read-only and written by actionPerformed or defaultValues; the maximum
         * can be typed.
         */
        private  IntegerField itsAmpliconLenMinTxtFld;
        private  IntegerField itsAmpliconLenMaxTxtFld;

        /**
         * Primer fields accept only the characters of ALLOWED_CHAR_SEQ and must hold at least
         * MIN_PRIMER_LEN characters before a search runs.
         */
        private  StringField itsForwardPrimerSeqStgFld;
        private  StringField itsReversePrimerSeqStgFld;

        private  IntegerField itsAltMLPATxtFld;

        /**
         * Location choice with the items Anywhere and Exons; its value decides whether
         * itsSearchRangeBtn is enabled.
         */
        JComboBox itsLHSRHSLocationCmbBox;
        JCheckBox itsAlternateCanOverlapChk;
        /**
         * Avoid SNP ends up disabled in initializeComponents, ticked for copy number and cleared
         * for SNP-specific search, and setValues stores that state.
         */
        JCheckBox itsAvoidSNPChk;

        private   boolean isCHomologySearchedOnSeq;

        /**
         * Output choice among sense, antisense or both probes, held in one ButtonGroup restored
         * from three saved flags.
         */
        private JRadioButton itsOutputSensePRBtn;
        private JRadioButton itsOutputAntisensePRBtn;
        private JRadioButton itsOutputDesignBothPRBtn;

        /**
         * Accessions of selected sequences that have no BLAST results; replaced by the constructor
         * argument and turned into the message of checkForTemplateAndCrossHomology.
         */
        private List itsAccessionListNoCrossHomology = new ArrayList();

        /**
         * Created anew on each Advance press whose bounds check passes and kept in this field, so
         * a later press can show the same object again.
         */
        private  AdvanceDlg itsAdvanceDlg;

        /**
         * Probe parameter object taken from itsMLPASearchParam by getMLPAProbeParameter1; every
         * field reads its start value here, and setValues and AdvanceDlg write the user's values
         * back into it.
         */
        private MLPAProbeParameters itsMLPAProbeParameters;

        /**
         * Whole parameter set loaded by readMLPAParam and serialized by writeMLPASearchParam.
         */
        private MLPASearchParameter itsMLPASearchParam;

        /**
         * Base name of the help page; both help handlers append .htm to it.
         */
        public String itsHelpFileName = "";

        /**
         * Page index, passed only by the advanced dialog's help handler.
         */
        public String itsHelpFileIndex = "";


         /**
          * SelectedSeqInfo entries, one per selected sequence; its size fixes the length of both
          * range arrays.
          */
         List itsSelSeqInfoList;

        /**
         * Order matters here: the parameters must be loaded before initializeComponents builds the
         * fields from them, the fields must exist before setLayout places them, and pack must give
         * the window its size before setLocation centres it.
         */
        public MLPASearchDlg(TopFrame theParentFrame, List theSelectedSeqList,
                             List theAccessionListNoCrossHomology, String theFileName,
                             String theHelpFileIndex, List theSelSeqInfoList
    )
    {
        // Instance field initializers, including itsFileName, run right after this super call
        // returns, so readMLPAParam below already sees the file name.
        super(theParentFrame, MLPAMenuBundle.getValue("MLPA_SEARCH_DLG_TITLE"));

         this.itsSelSeqInfoList = theSelSeqInfoList;

        itsMLPASearchParam = readMLPAParam();
        // Fields are built from this probe parameter object, and setValues and AdvanceDlg write
        // user edits into it.
        itsMLPAProbeParameters = itsMLPASearchParam.getMLPAProbeParameter1();

        itsAccessionListNoCrossHomology = theAccessionListNoCrossHomology;

        itsHelpFileName = theFileName;        // help file...
        itsHelpFileIndex = theHelpFileIndex;  // file index...

        initializeComponents();
        setLayout();
        pack();
        setLocation();

        // Window events go to a SearchDlgWindowListener that receives this dialog.
        addWindowListener( new SearchDlgWindowListener(this));

   }


        /**
         * Shows the BLAST information log when cross homology is to be avoided
         * for sequences without BLAST results.
         * @return true if nothing had to be reported
         */
        private  boolean checkForTemplateAndCrossHomology()
        {
            // Stays empty unless a message is needed; its length then decides between showing the
            // log and returning true.
            StringBuffer sbf=new StringBuffer("");                   //stringBuffer refer to information message.
            boolean isJOptionToBeShown =false;                  // boolean  to ensure to display the option pane when true
            String selectedSeqList   = itsAccessionListNoCrossHomology.toString();
            // For standard lists toString gives text such as [s1, s2]; cutting the first and last
            // character leaves s1, s2 for the message, and an empty list gives an empty string.
            String showSelectedSeq   = selectedSeqList.substring(1, selectedSeqList.length()-1);
            boolean isAccNoListEmpty=false;   // to ensure the components are already present or not , in this case the cross Homology present or not while blast is desired.
            // Only a selected Avoid cross homology box together with at least one sequence lacking
            // BLAST results produces a message; in every other case the buffer stays empty and the
            // method returns true.
            if(itsAvoidCHomologyChkBox.isSelected() == true && itsAccessionListNoCrossHomology.size()!= 0)
            {
                isAccNoListEmpty = true;
            }
            String cb = new String("checkbox");
            if(isAccNoListEmpty != false) //reverse logic is used because the default state of the boolean has been declared to false.
            {
                // The message starts with the PERFORM_BLAST_ON text, then the accession list on a
                // new line.
                sbf.append(MSGBundle.getValue("PERFORM_BLAST_ON")+"\n"+showSelectedSeq);

                // Copy number search ends the sentence with a period only; SNP-specific search
                // adds a new line and the instruction to clear the Avoid cross homology checkbox.
                if (itsCopyNumberMLPAProbeRBtn.isSelected() )
                {
                    // Singular or plural text is chosen from the number of accessions: one gives
                    // SEQUENCE_NOS_1, two or more give SEQUENCE_NOS_2.
                    if(itsAccessionListNoCrossHomology.size() == 1)
                    {
                        sbf.append(MLPAMSGBundle.getValue("SEQUENCE_NOS_1")+".");
                    }
                    else
                    {
                        sbf.append(MLPAMSGBundle.getValue("SEQUENCE_NOS_2")+".");
                    }

                }
                else
                {
                    if(itsAccessionListNoCrossHomology.size() == 1)
                    {
                        sbf.append(MLPAMSGBundle.getValue("SEQUENCE_NOS_1")+"\n");
                    }
                    else
                    {
                        sbf.append(MLPAMSGBundle.getValue("SEQUENCE_NOS_2")+"\n");
                    }


                    sbf.append(MSGBundle.getValue("UNCHECK"));

                    sbf.append(MSGBundle.getValue("AVOID_CROSS_HOMOLOGY"));
                    // Appends a space, the word checkbox and a period after the label text.
                    sbf.append(" "+ cb +".") ;
                }




                isJOptionToBeShown = true;
            }

            // Clears the shared application message document so the log shows only this text.
            if (sbf.length() > 0)
            {
                // show dlg...
                PApplication.itsMessageDoc.clear();

                PApplication.itsMessageDoc.insertNormalMsg(sbf.toString());

                // The log gets custom close and cancel captions; whichever the user picks, the
                // method returns false and the search does not start.
                ViewLog viewLog = new ViewLog(itsParentFrame);
                viewLog.setTitle("No BLAST Information");
                if (isJOptionToBeShown == true && sbf.length() > 0)
                    {
                    viewLog.setOkCancelBtnTxt(MLPAMenuBundle.getValue("MLPA_CLOSE_BTN_STRING"), MLPAMenuBundle.getValue("MLPA_CANCEL_BTN_STRING"));
                    viewLog.setMessageOptions("");
                    viewLog.showLog(false);
                }
                
                // Returning false stops the && chain in the Search handler, so primer lengths and
                // field values are not checked on this press.
                return false;
            }
            else
            {
                return true;
            }
    }


    /**
     * Checks the forward primer first, then the reverse one, reports only the first that is too
     * short and moves focus to it. Example: forward 19 characters and reverse 12 give one error
     * for the reverse field and a false result.
     */
    public boolean checkForwardRevLen()
    {
        boolean fwdReView = true;
        int fwdPrimLen = itsForwardPrimerSeqStgFld.getText().length();
        int revPrimLen = itsReversePrimerSeqStgFld.getText().length();

        // The same message serves both fields, so it names only the minimum length.
        String msg = "Please specify a primer sequence of atleast "+ MIN_PRIMER_LEN +" bp.";


            if(fwdPrimLen < MIN_PRIMER_LEN)
        {
            JOptionPane.showMessageDialog(this, msg, MLPAMenuBundle.getValue("OUT_OF_RANGE_TITLE"), JOptionPane.ERROR_MESSAGE);
            itsForwardPrimerSeqStgFld.grabFocus();
            fwdReView = false;
        }
            else if(revPrimLen < MIN_PRIMER_LEN)
        {
            JOptionPane.showMessageDialog(this, msg, MLPAMenuBundle.getValue("OUT_OF_RANGE_TITLE"), JOptionPane.ERROR_MESSAGE);
            itsReversePrimerSeqStgFld.grabFocus();
            fwdReView = false;
        }
        else
            fwdReView = true;
        return fwdReView;
    }



    /**
     * Validates only the component that currently owns focus; any other component, or a focus
     * owner that is not a PJTextField, yields true.
     */
    private boolean checkBounds()
    {
        boolean boundsFlag = true;

        Component theComponent = getFocusOwner();
        if(theComponent instanceof PJTextField)
        {
            boundsFlag = ((PJTextField)theComponent).validateText();
            try
            {
                if(boundsFlag == false)     // meaning wrong text is there in the field.
                {
                    // For an invalid field getValue is called for its side effect; a
                    // TKOutOfRangeException is printed and the false result is kept.
                    if(theComponent instanceof IntegerField)
                    {
                        ((IntegerField)theComponent).getValue();
                    }
                    if(theComponent instanceof FloatField)
                    {
                        ((FloatField)theComponent).getValue();
                    }
                }
            }
            catch(TKOutOfRangeException rex)
            {
                rex.printStackTrace();
            }
        }
        return boundsFlag;
    }

    /**
     * Each block tests the action command separately, so one event may match more than one; the
     * combo box is recognised by its source instead, because its default action command is not a
     * label text.
     */
    protected void actions(ActionEvent theAnActionEvent)
    {
        if(theAnActionEvent.getActionCommand().equals(MenuBundle.getValue("ADVANCE_BTN")))
        {
            // The advanced dialog is built only when the focused field holds valid text; otherwise
            // an AdvanceDlg from an earlier press, if one exists, is shown again.
            if (checkBounds() == true)
            {
                itsAdvanceDlg = new AdvanceDlg(this);
            }
            if (itsAdvanceDlg != null)
            {
                itsAdvanceDlg.showDlg();
            }
        }

        if(theAnActionEvent.getActionCommand().equals("Search Range"))
        {
            // Passes the range arrays themselves, not copies, together with the sequence list.
            new SearchRangeDlg(itsParentFrame, itsFromValueArr, itsToValueArr, itsSelSeqInfoList);
        }

        if(theAnActionEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH")))
        {
            // The && operators short-circuit: a missing-BLAST message stops everything, a short
            // primer stops the value copy, and setValues copies field values only when both
            // earlier checks pass.
            if(checkForTemplateAndCrossHomology() && checkForwardRevLen() == true && setValues() == true)
            {

                // 0: copy number analysis search, 1: SNP specific search
                int searchType = 0;

                // With both buttons in one group, type stays 0 unless the SNP-specific button is
                // the selected one.
                if(itsCopyNumberMLPAProbeRBtn.isSelected() == true)
                {
                    searchType = 0;
                }

                if(itsSNPSpecificMLPAProbeRBtn.isSelected() == true)
                {
                    searchType = 1;
                }

                itsMLPASearchParam.setMLPASearchType(searchType);

                // Stores the same array objects that were handed to SearchRangeDlg.
                itsMLPASearchParam.setSearchFromValueArr(itsFromValueArr);
                itsMLPASearchParam.setSearchToValueArr(itsToValueArr);


                // Saves before hiding, so the next MLPASearchDlg starts from these values.
                writeMLPASearchParam();
                itsOption = SEARCH_OPTION;
                // Hides rather than disposes, leaving the parameter objects readable through the
                // getters.
                setVisible(false);
             }
          }

        if(theAnActionEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
        {
            defaultValues();
        }

        if(theAnActionEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
        {
            try
            {
                // Opens the help page named by itsHelpFileName plus .htm; any failure is printed
                // and the dialog stays as it is.
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName +".htm");
                itsHelpDialog.showHelp();
            }
            catch(Exception theAnException)
            {
                theAnException.printStackTrace();
            }
        }

        if(theAnActionEvent.getActionCommand().equals(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL")))
        {
            // The event arrives after the box has toggled, so false means the user just cleared
            // it; Yes leaves it cleared, while No or closing the confirm box (CLOSED_OPTION)
            // re-checks it.
            if(itsAvoidCHomologyChkBox.isSelected() == false)
            {
                String message = "The oligos designed may not be specific. Would you like to continue?";

                String confirmName = "Warning";
                int state = JOptionPane.showConfirmDialog(this, message, confirmName
                         , JOptionPane.YES_NO_OPTION , JOptionPane.WARNING_MESSAGE);


                if (state == JOptionPane.YES_OPTION )
                {
                    itsAvoidCHomologyChkBox.setSelected(false);
                }
                else
                {
                    itsAvoidCHomologyChkBox.setSelected(true);
                }
            }
        }
        else if(theAnActionEvent.getSource().equals(itsLHSRHSLocationCmbBox))
        {
            boolean enableFlag = false;
            // Search Range is enabled exactly when Anywhere is selected; choosing Exons disables
            // it.
            if(itsLHSRHSLocationCmbBox.getSelectedItem().equals("Anywhere"))
            {
                enableFlag = true;
            }
            else
            {
                enableFlag = false;
            }

            itsSearchRangeBtn.setEnabled(enableFlag);
        }

    }


        /**
         * Builds the design parameter section with the primer section beneath it; call only after
         * initializeComponents, because every field and button placed here must already exist.
         */
        private JPanel probeParamPanel()
        {
            JLabel aHybridizedSeqLenLbl = new JLabel(MenuBundle.getValue("LEFT_HYBRID_SEQ_LBL"));
            aHybridizedSeqLenLbl.setDisplayedMnemonic(KeyEvent.VK_M);
            aHybridizedSeqLenLbl.setLabelFor(itsLeftHybridizedSeqLenTxtFld);

            JPanel hybridSeqLenLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

            hybridSeqLenLblPanel.add(aHybridizedSeqLenLbl);

            JPanel hybridSeqLenPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

            hybridSeqLenPanel.add(itsLeftHybridizedSeqLenTxtFld);
            hybridSeqLenPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));

            JLabel aRHybridizedSeqLenLbl = new JLabel(MenuBundle.getValue("RIGHT_HYBRID_SEQ_LBL"));
            aRHybridizedSeqLenLbl.setDisplayedMnemonic(KeyEvent.VK_U);
            aRHybridizedSeqLenLbl.setLabelFor(itsRightHybridizedSeqLenTxtFld);

            JPanel rhybridSeqLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            rhybridSeqLblPanel.add(aRHybridizedSeqLenLbl);

            JPanel rhybridSeqPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            rhybridSeqPanel.add(itsRightHybridizedSeqLenTxtFld);
            rhybridSeqPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));

            JLabel aTmValLbl = new JLabel(MenuBundle.getValue("MLPA_TARGET_TM_LBL"));
            aTmValLbl.setDisplayedMnemonic(KeyEvent.VK_T);
            // The Tm label is linked to the minimum field, so its mnemonic focuses the first of
            // the two Tm values; the GC label below works the same way.
            aTmValLbl.setLabelFor(itsTmMinValTxtFld);

            JPanel tmLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            tmLblPanel.add(aTmValLbl);

            JPanel tmMinMaxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            tmMinMaxPanel.add(itsTmMinValTxtFld);
            tmMinMaxPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
            tmMinMaxPanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));

            JPanel tmMaxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            tmMaxPanel.add(itsTmMaxValTxtFld);
            tmMaxPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));

            JLabel aGCPerLbl = new JLabel(MenuBundle.getValue("GC_PER_LBL"));
            aGCPerLbl.setDisplayedMnemonic(KeyEvent.VK_G);
            aGCPerLbl.setLabelFor(itsGCPerMinTxtField);

            JPanel aGCPerLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            aGCPerLblPanel.add(aGCPerLbl);

            JPanel gcMinPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            gcMinPanel.add(itsGCPerMinTxtField);
            gcMinPanel.add(new JLabel(MenuBundle.getValue("PERCENT_LBL")));
            gcMinPanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));

            JPanel gcMaxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            gcMaxPanel.add(itsGCPerMaxTxtField);
            gcMaxPanel.add(new JLabel(MenuBundle.getValue("PERCENT_LBL")));

            // Labels and minimum fields for Tm and GC sit in two grids placed side by side, while
            // the maximum fields go into the right-hand grid with the two hybridized length
            // fields, so rows three and four of that grid line up with the Tm and GC rows.
            JPanel tmLblGCPanel = new JPanel(new GridLayout(0,1));
            tmLblGCPanel.add(tmLblPanel);
            tmLblGCPanel.add(aGCPerLblPanel);

            JPanel tmMinGCPanel = new JPanel(new GridLayout(0,1));
            tmMinGCPanel.add(tmMinMaxPanel);
            tmMinGCPanel.add(gcMinPanel);

            JPanel tmGCPanel = new JPanel();
            tmGCPanel.setLayout(new BoxLayout(tmGCPanel, BoxLayout.X_AXIS));
            tmGCPanel.add(tmLblGCPanel);
            tmGCPanel.add(tmMinGCPanel);

            JPanel hybLblPanel = new JPanel(new GridLayout(0,1));
            hybLblPanel.add(hybridSeqLenLblPanel);
            hybLblPanel.add(rhybridSeqLblPanel);

            JPanel labelPanel = new JPanel();
            labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.Y_AXIS));
            labelPanel.add(hybLblPanel);
            labelPanel.add(tmGCPanel);

            JPanel hybSeqPanel = new JPanel(new GridLayout(0,1));
            hybSeqPanel.add(hybridSeqLenPanel);
            hybSeqPanel.add(rhybridSeqPanel);
            hybSeqPanel.add(tmMaxPanel);
            hybSeqPanel.add(gcMaxPanel);

            JPanel hybridizedSeqPanel = new JPanel();
            hybridizedSeqPanel.setLayout(new BoxLayout(hybridizedSeqPanel, BoxLayout.X_AXIS));
            hybridizedSeqPanel.add(labelPanel);
            hybridizedSeqPanel.add(hybSeqPanel);

            JPanel advanceBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            advanceBtnPanel.add(itsAdvanceBtn);

            // Checkbox row on the left and the Advance button on the right, in one BorderLayout
            // strip beneath the value grid.
            JPanel ecxAvoidChkPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            ecxAvoidChkPanel.add(itsAvoidCHomologyChkBox);
            ecxAvoidChkPanel.add(itsAvoidSNPChk);
            ecxAvoidChkPanel.add(itsAvoidRepeatsChkBox);

            JPanel advanceBtnChkPanel = new JPanel();
            advanceBtnChkPanel.setLayout(new BorderLayout());
            advanceBtnChkPanel.add(ecxAvoidChkPanel, BorderLayout.WEST);
            advanceBtnChkPanel.add(advanceBtnPanel, BorderLayout.EAST);

            JPanel mlpaDesignPanelFront = new JPanel();
            mlpaDesignPanelFront.setLayout(new BoxLayout(mlpaDesignPanelFront, BoxLayout.Y_AXIS));
            mlpaDesignPanelFront.add(hybridizedSeqPanel);
            mlpaDesignPanelFront.add(advanceBtnChkPanel);

            JPanel mlpaDesignPanel = new JPanel();
            mlpaDesignPanel.setLayout(new BoxLayout(mlpaDesignPanel, BoxLayout.Y_AXIS));
            mlpaDesignPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("DESIGN_PARAM")));
            mlpaDesignPanel.add(mlpaDesignPanelFront);

          JLabel aForwardPrimerSeqLbl = new JLabel(MenuBundle.getValue("FORWARD_PRIMER_SEQ_LBL"));
          aForwardPrimerSeqLbl.setDisplayedMnemonic(KeyEvent.VK_F);
          aForwardPrimerSeqLbl.setLabelFor(itsForwardPrimerSeqStgFld);

          JLabel aRevPrimerSeqLbl = new JLabel(MenuBundle.getValue("REVERSE_PRIMER_SEQ_LBL"));
          aRevPrimerSeqLbl.setDisplayedMnemonic(KeyEvent.VK_E);
          aRevPrimerSeqLbl.setLabelFor(itsReversePrimerSeqStgFld);

          JPanel primerLblPanel = new JPanel(new GridLayout(0,1));
          primerLblPanel.add(aForwardPrimerSeqLbl);
          primerLblPanel.add(aRevPrimerSeqLbl);

          JPanel aForwardPrimerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
          aForwardPrimerPanel.add(itsForwardPrimerSeqStgFld);

          JPanel aRevPrimerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
          aRevPrimerPanel.add(itsReversePrimerSeqStgFld);

          JPanel primerFieldPanel = new JPanel(new GridLayout(0,1));
          primerFieldPanel.add(aForwardPrimerPanel);
          primerFieldPanel.add(aRevPrimerPanel);

          JPanel primerSeqPanel = new JPanel();
          primerSeqPanel.setLayout(new BoxLayout(primerSeqPanel, BoxLayout.X_AXIS));
          primerSeqPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PRIMER_SEQUENCE")));
          primerSeqPanel.add(primerLblPanel);
          primerSeqPanel.add(primerFieldPanel);


            // Stacks the titled design section above the titled primer section.
            JPanel primerMainPanel = new JPanel();
            primerMainPanel.setLayout(new BoxLayout(primerMainPanel, BoxLayout.Y_AXIS));
            primerMainPanel.add(mlpaDesignPanel);
            primerMainPanel.add(primerSeqPanel);

            return primerMainPanel;
        }


    /**
     * Method used to create Output panel.
     * @return JPanel Output panel.
     */
    private JPanel createOutputPanel()
    {
            JLabel anAltMLPALbl = new JLabel(MenuBundle.getValue("ALT_LHS_RHS_LBL"));
            anAltMLPALbl.setDisplayedMnemonic(KeyEvent.VK_R);
            anAltMLPALbl.setLabelFor(itsAltMLPATxtFld);

            JLabel aLHSRHSLocationLbl = new JLabel(MenuBundle.getValue("LHS_RHS_LOCATION_LBL"));
            aLHSRHSLocationLbl.setDisplayedMnemonic(KeyEvent.VK_L);
            aLHSRHSLocationLbl.setLabelFor(itsLHSRHSLocationCmbBox);

            JPanel altMLPAPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            altMLPAPanel.add(anAltMLPALbl);
            altMLPAPanel.add(itsAltMLPATxtFld);

            JPanel lhsRhsLocationPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            lhsRhsLocationPanel.add(aLHSRHSLocationLbl);
            lhsRhsLocationPanel.add(itsLHSRHSLocationCmbBox);

            // Location chooser and alternate count share one row of a grid, each cell taking equal
            // width.
            JPanel rhsLocaionAltMlpaPanel = new JPanel(new GridLayout(1,0));
            rhsLocaionAltMlpaPanel.add(lhsRhsLocationPanel);
            rhsLocaionAltMlpaPanel.add(altMLPAPanel);

            // Alternates-can-overlap on the left and the right-aligned Search Range button on the
            // right.
            JPanel altProbeOverlapPanel = new JPanel(new GridLayout(1, 0));
            altProbeOverlapPanel.add(itsAlternateCanOverlapChk);

            JPanel searchRangeBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            searchRangeBtnPanel.add(itsSearchRangeBtn);

            altProbeOverlapPanel.add(searchRangeBtnPanel);

            // Three output radio buttons in equal cells.
            JPanel findProbePanel = new JPanel(new GridLayout(1,3));

            findProbePanel.add(itsOutputSensePRBtn);
            findProbePanel.add(itsOutputAntisensePRBtn);
            findProbePanel.add(itsOutputDesignBothPRBtn);

            JPanel showProbePanel = new JPanel();
            showProbePanel.setLayout(new BoxLayout(showProbePanel, BoxLayout.Y_AXIS));
            showProbePanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PROBE_OUTPUT_BORDER")));
            showProbePanel.add(rhsLocaionAltMlpaPanel);
            showProbePanel.add(findProbePanel);
            showProbePanel.add(altProbeOverlapPanel);


        // Fragment choice row above the amplicon length row, both inside the titled fragment
        // section.
        JPanel fragmentPanel = new JPanel(new GridLayout(1,3));
        fragmentPanel.add(itsQ92FragmentAddedRBut);
        fragmentPanel.add(itsQDFragmentAddedRBut);
        fragmentPanel.add(itsNoFragmentAddedRBut);

        JLabel aAmpliconLenLbl = new JLabel(MenuBundle.getValue("FP_LHS_RHS_RP_LBL"));
        JPanel ampliconLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        ampliconLabelPanel.add(aAmpliconLenLbl);

        JPanel ampliconMinPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        ampliconMinPanel.add(itsAmpliconLenMinTxtFld);
        ampliconMinPanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));

        JPanel ampliconMaxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        ampliconMaxPanel.add(itsAmpliconLenMaxTxtFld);

        JPanel ampliconLenPanel = new JPanel(new GridLayout(1,3));
        ampliconLenPanel.add(ampliconLabelPanel);
        ampliconLenPanel.add(ampliconMinPanel);
        ampliconLenPanel.add(ampliconMaxPanel);

        JPanel fragmentAmpliconLenPanel = new JPanel();
        fragmentAmpliconLenPanel.setLayout(new BoxLayout(fragmentAmpliconLenPanel, BoxLayout.Y_AXIS));
        fragmentAmpliconLenPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ALLOW_FP_LSH_RHS_RP_TITLE")));
        fragmentAmpliconLenPanel.add(fragmentPanel);
        fragmentAmpliconLenPanel.add(ampliconLenPanel);

          // Fragment section sits above the probe output section.
          JPanel searchOutputPanel = new JPanel();
          searchOutputPanel.setLayout(new BoxLayout(searchOutputPanel, BoxLayout.Y_AXIS));

          searchOutputPanel.add(fragmentAmpliconLenPanel);
          searchOutputPanel.add(showProbePanel);

          return searchOutputPanel;
    }


        /**
         * Default button alone on the left; Search, Cancel and Help on the right with 5 pixel
         * gaps. Cancel and Help are inherited fields.
         */
        private JPanel btnPanel()
        {
            JPanel btnPanel = new JPanel();
            btnPanel.setLayout(new BorderLayout());

            JPanel panelOfRightBtn = new JPanel();
            panelOfRightBtn.setLayout(new BoxLayout(panelOfRightBtn, BoxLayout.X_AXIS));

            JPanel panelOfLeftBtn = new JPanel();
            panelOfLeftBtn.add(itsDefaultBtn);
            panelOfRightBtn.add(itsSearchBtn);
            panelOfRightBtn.add(Box.createRigidArea(new Dimension(5,5)));
            panelOfRightBtn.add(itsCancelBtn);
            panelOfRightBtn.add(Box.createRigidArea(new Dimension(5,5)));
            panelOfRightBtn.add(itsHelpBtn);
            panelOfRightBtn.add(Box.createRigidArea(new Dimension(5,5)));


            // Enter in the dialog triggers Search, which runs the full check sequence.
            getRootPane().setDefaultButton(itsSearchBtn);

            btnPanel.add(panelOfLeftBtn, BorderLayout.WEST);
            btnPanel.add(panelOfRightBtn, BorderLayout.EAST);
            return btnPanel;
        }


        /**
         * Initialize various components of the dialog.
         * InitializeComponents.
         */
        public void initializeComponents()
        {
            // Must run first, because itsCancelBtn, itsHelpBtn and itsBtnListener are used below
            // without being created in this class.
            super.initializeComponents();

            // Its text doubles as the action command that actions compares with the literal Search
            // Range.
            itsSearchRangeBtn = new JButton("Search Range");

            itsCopyNumberMLPAProbeRBtn.setMnemonic(KeyEvent.VK_Y);
            itsSNPSpecificMLPAProbeRBtn.setMnemonic(KeyEvent.VK_P);

            ButtonGroup btnGroup = new ButtonGroup();

            btnGroup.add(itsCopyNumberMLPAProbeRBtn);
            btnGroup.add(itsSNPSpecificMLPAProbeRBtn);

            // search type 0 is the copy number analysis search
            if(itsMLPASearchParam.getMLPASearchType() == 0)
            {
                itsCopyNumberMLPAProbeRBtn.setSelected(true);
            }
            else
            {
                itsSNPSpecificMLPAProbeRBtn.setSelected(true);
            }

            // Selection was restored above, before this item listener is added, so restoring it
            // does not notify SearchDlgCopyNumberListener.
            SearchDlgCopyNumberListener btnListener = new SearchDlgCopyNumberListener(this);

            itsCopyNumberMLPAProbeRBtn.addItemListener(btnListener);
            itsSNPSpecificMLPAProbeRBtn.addItemListener(btnListener);

            // One focus listener instance serves both hybridized length fields and both primer
            // fields.
            TKFldMouseListener mouseListener = new TKFldMouseListener();
            SearchDlgFocusListener ampliconKeyListener = new SearchDlgFocusListener(this);

            itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
            itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
            itsDefaultBtn.addMouseListener(mouseListener);
            itsDefaultBtn.addActionListener(itsBtnListener);

            itsSearchBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
            itsSearchBtn.addActionListener(itsBtnListener);

            // Search, Cancel and Help are sized to match the Default button.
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
            
            // All fields are built in one try block: an exception from any constructor skips every
            // field after it, and the exception is only printed.
            try
            {
                // The four getters supply the current value, the lowest and highest allowed value
                // and the default for the field.
                itsLeftHybridizedSeqLenTxtFld = new IntegerField(itsMLPAProbeParameters.getLeftHybridizedSeqLen(),
                                                                itsMLPAProbeParameters.getLeftHybridizedSeqLenMin(),
                                                                itsMLPAProbeParameters.getLeftHybridizedSeqLenMax(),
                                                                itsMLPAProbeParameters.getLeftHybridizedSeqLenDefault());

                itsLeftHybridizedSeqLenTxtFld.setColumns(MAX_DIGITES);

                itsLeftHybridizedSeqLenTxtFld.validateOnFocusLost(true);
                itsLeftHybridizedSeqLenTxtFld.addFocusListener(ampliconKeyListener);


                itsRightHybridizedSeqLenTxtFld = new IntegerField(itsMLPAProbeParameters.getRightHybridizedSeqLen(),
                                                                itsMLPAProbeParameters.getRightHybridizedSeqLenMin(),
                                                                itsMLPAProbeParameters.getRightHybridizedSeqLenMax(),
                                                                itsMLPAProbeParameters.getRightHybridizedSeqLenDefault());

                itsRightHybridizedSeqLenTxtFld.setColumns(MAX_DIGITES);

                itsRightHybridizedSeqLenTxtFld.validateOnFocusLost(true);
                itsRightHybridizedSeqLenTxtFld.addFocusListener(ampliconKeyListener);


                // FloatField takes MAX_DIGITES as a fifth argument after value, bounds and
                // default.
                itsTmMinValTxtFld = new FloatField(itsMLPAProbeParameters.getTmMinVal(),
                                                    itsMLPAProbeParameters.getTmMinValLower(),
                                                    itsMLPAProbeParameters.getTmMinValUpper(),
                                                    itsMLPAProbeParameters.getTmMinValDefault(),
                                                    MAX_DIGITES);

                itsTmMinValTxtFld.setColumns(MAX_DIGITES);

                itsTmMinValTxtFld.validateOnFocusLost(true);

                itsTmMaxValTxtFld = new FloatField(itsMLPAProbeParameters.getTmMaxVal(),
                                                   itsMLPAProbeParameters.getTmMaxValLower(),
                                                   itsMLPAProbeParameters.getTmMaxValUpper(),
                                                   itsMLPAProbeParameters.getTmMaxValDefault(),
                                                   MAX_DIGITES);

                itsTmMaxValTxtFld.setColumns(MAX_DIGITES);

                itsTmMaxValTxtFld.validateOnFocusLost(true);

                itsGCPerMinTxtField = new FloatField(itsMLPAProbeParameters.getGCPerMinVal(),
                                                itsMLPAProbeParameters.getGCPerMinValLower(),
                                                itsMLPAProbeParameters.getGCPerMinValUpper(),
                                                itsMLPAProbeParameters.getGCPerMinValDefault(),
                                                MAX_DIGITES);

                itsGCPerMinTxtField.setColumns(MAX_DIGITES);

                itsGCPerMinTxtField.validateOnFocusLost(true);

                itsGCPerMaxTxtField = new FloatField(itsMLPAProbeParameters.getGCPerMaxVal(),
                                                itsMLPAProbeParameters.getGCPerMaxValLower(),
                                                itsMLPAProbeParameters.getGCPerMaxValUpper(),
                                                itsMLPAProbeParameters.getGCPerMaxValDefault(),
                                                MAX_DIGITES);

                itsGCPerMaxTxtField.setColumns(MAX_DIGITES);

                itsGCPerMaxTxtField.validateOnFocusLost(true);
                
                // Only the characters of ALLOWED_CHAR_SEQ can be entered; the starting text is the
                // primer saved on the search parameter object, not on the probe parameters.
                itsForwardPrimerSeqStgFld = new StringField(ALLOWED_CHAR_SEQ);

                itsForwardPrimerSeqStgFld.setColumns(MAX_COL_FOR_STRING);
                itsForwardPrimerSeqStgFld.setText(itsMLPASearchParam.getForwardPrimerSeq());

                itsForwardPrimerSeqStgFld.validateOnFocusLost(true);
                itsForwardPrimerSeqStgFld.addFocusListener(ampliconKeyListener);
                
                itsForwardPrimerSeqStgFld.setShowCaps(true);


                itsReversePrimerSeqStgFld = new StringField(ALLOWED_CHAR_SEQ);

                itsReversePrimerSeqStgFld.setColumns(MAX_COL_FOR_STRING);
                itsReversePrimerSeqStgFld.setText(itsMLPASearchParam.getReversePrimerSeq());

                itsReversePrimerSeqStgFld.validateOnFocusLost(true);
                itsReversePrimerSeqStgFld.addFocusListener(ampliconKeyListener);
                
                itsReversePrimerSeqStgFld.setShowCaps(true);
                
                itsAltMLPATxtFld = new IntegerField(itsMLPAProbeParameters.getAlternateOligoCount(),
                                                    itsMLPAProbeParameters.getAltOligoCountLR(),
                                                    itsMLPAProbeParameters.getAltOligoCountUR(),
                                                    itsMLPAProbeParameters.getAltOligoCountDefault());

                itsAltMLPATxtFld.setColumns(MAX_DIGITES);

                itsAltMLPATxtFld.validateOnFocusLost(true);

                itsAmpliconLenMinTxtFld = new IntegerField(itsMLPAProbeParameters.getAmpliconLenMin(),
                                                itsMLPAProbeParameters.getAmpliconLenMinLower(),
                                                itsMLPAProbeParameters.getAmpliconLenMinUpper(),
                                                itsMLPAProbeParameters.getAmpliconLenMinDefault());

                itsAmpliconLenMinTxtFld.setColumns(MAX_DIGITES);

                itsAmpliconLenMinTxtFld.validateOnFocusLost(true);

                // The minimum amplicon length cannot be typed; it follows the fragment choice
                // through actionPerformed.
                itsAmpliconLenMinTxtFld.setEditable(false);

                itsAmpliconLenMaxTxtFld = new IntegerField(itsMLPAProbeParameters.getAmpliconLenMax(),
                                                itsMLPAProbeParameters.getAmpliconLenMaxLower(),
                                                itsMLPAProbeParameters.getAmpliconLenMaxUpper(),
                                                itsMLPAProbeParameters.getAmpliconLenMaxDefault());

                itsAmpliconLenMaxTxtFld.setColumns(MAX_DIGITES);

                itsAmpliconLenMaxTxtFld.validateOnFocusLost(true);

                itsAmpliconLenMaxTxtFld.setEditable(true);

            }
            catch (Exception theAnExp)
            {
                theAnExp.printStackTrace();
            }

            
            itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
            itsAvoidCHomologyChkBox.setMnemonic(KeyEvent.VK_I);

            itsAvoidRepeatsChkBox = new JCheckBox(MLPAMenuBundle.getValue("AVOID_REPEATS_CHKBOX_LBL"));

            // Copy number search (type 0) locks cross homology avoidance on and lets the user
            // choose repeat avoidance; SNP-specific search does the reverse, restoring the saved
            // cross homology choice and clearing and locking repeat avoidance.
            if(itsMLPASearchParam.getMLPASearchType() == 0)
            {
                itsAvoidCHomologyChkBox.setEnabled(false);
                itsAvoidCHomologyChkBox.setSelected(true); // cross to be selected and disable when the copy number analysis is selected.

                itsAvoidRepeatsChkBox.setEnabled(true);
                itsAvoidRepeatsChkBox.setSelected(itsMLPASearchParam.isAvoidRepeats());

            }
            else
            {
                itsAvoidCHomologyChkBox.setEnabled(true);
                itsAvoidCHomologyChkBox.setSelected(itsMLPAProbeParameters.isAvoidCHomology());

                itsAvoidRepeatsChkBox.setEnabled(false);
                itsAvoidRepeatsChkBox.setSelected(false);

            }

            // Its action command is the label text, which actions matches to ask for confirmation
            // when the box is cleared.
            itsAvoidCHomologyChkBox.addActionListener(itsBtnListener);


            itsOutputSensePRBtn = new JRadioButton(MenuBundle.getValue("MLPA_OUTPUTSENSE_PROBELBL"));
            itsOutputSensePRBtn.setMnemonic(KeyEvent.VK_S);

            itsOutputAntisensePRBtn = new JRadioButton(MenuBundle.getValue("MLPA_OUTPUTANTISENSE_PROBELBL"));
            itsOutputAntisensePRBtn.setMnemonic(KeyEvent.VK_A);

            itsOutputDesignBothPRBtn = new JRadioButton(MenuBundle.getValue("OUTPUT_DESIGN_BOTH_PROBE"));
            itsOutputDesignBothPRBtn.setMnemonic(KeyEvent.VK_B);


            ButtonGroup btnGroup1 = new ButtonGroup();

            btnGroup1.add(itsOutputSensePRBtn);
            btnGroup1.add(itsOutputAntisensePRBtn);
            btnGroup1.add(itsOutputDesignBothPRBtn);

            // Selecting in a ButtonGroup clears the previous member, so if more than one saved
            // flag is true the last one set here wins; if none is true, no button is selected.
            itsOutputSensePRBtn.setSelected(itsMLPAProbeParameters.isOutputSenseProbe());
            itsOutputAntisensePRBtn.setSelected(itsMLPAProbeParameters.isOutputAntiSenseProbe());
            itsOutputDesignBothPRBtn.setSelected(itsMLPAProbeParameters.isDesignBothProbes());

            //fragment
            itsQ92FragmentAddedRBut = new JRadioButton(MenuBundle.getValue("Q_92_FRAGMENT_ADDED"));
            itsQ92FragmentAddedRBut.setMnemonic(KeyEvent.VK_9);
            // These three buttons report to actionPerformed of this class, not to the shared
            // button listener.
            itsQ92FragmentAddedRBut.addActionListener(this);

            itsQDFragmentAddedRBut = new JRadioButton(MenuBundle.getValue("Q_D_FRAGMENT_ADDED"));
            itsQDFragmentAddedRBut.setMnemonic(KeyEvent.VK_Q);
            itsQDFragmentAddedRBut.addActionListener(this);

            itsNoFragmentAddedRBut = new JRadioButton(MenuBundle.getValue("NO_FRAGMENT_ADDED"));
            itsNoFragmentAddedRBut.setMnemonic(KeyEvent.VK_N);
            itsNoFragmentAddedRBut.addActionListener(this);

            ButtonGroup fragmentBtnGroup = new ButtonGroup();
            fragmentBtnGroup.add(itsQ92FragmentAddedRBut);
            fragmentBtnGroup.add(itsQDFragmentAddedRBut);
            fragmentBtnGroup.add(itsNoFragmentAddedRBut);

            // Same ButtonGroup rule: the last true flag among Q92, QD and none wins.
            itsQ92FragmentAddedRBut.setSelected(itsMLPAProbeParameters.isQ92FragmentAdded());
            itsQDFragmentAddedRBut.setSelected(itsMLPAProbeParameters.isQDFragmentAdded());
            itsNoFragmentAddedRBut.setSelected(itsMLPAProbeParameters.isNoFragmentAdded());


            
            itsLHSRHSLocationCmbBox = new JComboBox();
            itsLHSRHSLocationCmbBox.setMaximumRowCount(6);
            // The first item added becomes the initial selection.
            itsLHSRHSLocationCmbBox.addItem("Anywhere");
            itsLHSRHSLocationCmbBox.addItem("Exons");

            itsLHSRHSLocationCmbBox.addActionListener(itsBtnListener);

            // On an uneditable combo box setSelectedItem ignores a value that is not in the list,
            // so a saved location other than the two items leaves Anywhere selected; SNP-specific
            // search always starts at Anywhere.
            if(itsMLPASearchParam.getMLPASearchType() == 0)
            {
                itsLHSRHSLocationCmbBox.setSelectedItem(itsMLPAProbeParameters.getLHSRHSLocation());
            }
            else
            {
                itsLHSRHSLocationCmbBox.setSelectedItem("Anywhere");
            }
            
            itsAlternateCanOverlapChk = new JCheckBox(MenuBundle.getValue("ALTERNATES_CAN_OVERLAP"));
            itsAlternateCanOverlapChk.setMnemonic(KeyEvent.VK_O);
            itsAlternateCanOverlapChk.setEnabled(true);
            
            // SNP-specific search always allows alternates to overlap; copy number search restores
            // the saved choice.
            if(itsMLPASearchParam.getMLPASearchType() == 0)
            {
                itsAlternateCanOverlapChk.setSelected(itsMLPAProbeParameters.isAlternateCanOverlap());
            }
            else
            {
                itsAlternateCanOverlapChk.setSelected(true);
            }


            itsAvoidSNPChk = new JCheckBox(MenuBundle.getValue("AVOID_SNP_IN_COPY_NUM_SEARCH"));
            itsAvoidSNPChk.setMnemonic(KeyEvent.VK_I);
            itsAvoidSNPChk.setEnabled(true);
            itsAvoidSNPChk.setSelected(itsMLPAProbeParameters.isAvoidSnp());

            // The box ends up disabled, with its state decided by the search type alone, replacing
            // the saved value just set.
            itsAvoidSNPChk.setEnabled(false);
            if(itsMLPASearchParam.getMLPASearchType() == 0)
            {
                itsAvoidSNPChk.setSelected(true);
            }
            else
            {
                itsAvoidSNPChk.setSelected(false); // false for snp specific search.
            }

            

            // In SNP-specific mode the location and overlap settings cannot be changed, so the
            // forced values set above stay in force.
            if(itsSNPSpecificMLPAProbeRBtn.isSelected() == true)
            {
                itsLHSRHSLocationCmbBox.setEnabled(false);
                itsAlternateCanOverlapChk.setEnabled(false);
            }


            // Ranges are filled only when both arrays are still null, which holds on the
            // constructor's call. Example: sequences of 1200 and 80000 bases give from values 1
            // and 1 and to values 1200 and 50000.
            if (itsFromValueArr == null && itsToValueArr == null)
            {
                itsFromValueArr = new int[itsSelSeqInfoList.size()];
                itsToValueArr = new int[itsSelSeqInfoList.size()];

                for(int index = 0; index < itsSelSeqInfoList.size(); index++)
                {
                    SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) itsSelSeqInfoList.get(index);
                    itsFromValueArr[index] = 1;
                    itsToValueArr[index] = Math.min(selSeqInfo.getSeqLength(), 50000);
                }
            }

            // && binds tighter than ||, so the button is disabled for SNP-specific search or for
            // copy number search limited to Exons, and enabled otherwise.
            if(itsSNPSpecificMLPAProbeRBtn.isSelected() == true ||
                    itsCopyNumberMLPAProbeRBtn.isSelected() == true &&
                            itsLHSRHSLocationCmbBox.getSelectedItem().equals("Exons"))
            {
                itsSearchRangeBtn.setEnabled(false);
            }
            else
            {
                itsSearchRangeBtn.setEnabled(true);
            }
            
        }

        /**
         * Search type row and probe parameters at the top, output options in the centre and
         * buttons at the bottom of the content pane; this no-argument method is separate from
         * Container.setLayout(LayoutManager).
         */
        public void setLayout()
        {
            // The one-row grid splits the titled search type box evenly between the two radio
            // buttons.
            JPanel searchTypePanel = new JPanel(new GridLayout(1, 0));   // creates a new Panel for title.
            searchTypePanel.add(itsCopyNumberMLPAProbeRBtn);
            searchTypePanel.add(itsSNPSpecificMLPAProbeRBtn);

            searchTypePanel.setBorder(BorderFactory.createTitledBorder(MLPAMenuBundle.getValue("MLPAPANEL_TYPE")));

            JPanel upperSectionPanel = new JPanel();
            
            upperSectionPanel.setLayout(new BoxLayout(upperSectionPanel,BoxLayout.Y_AXIS));
            upperSectionPanel.add(searchTypePanel);
            upperSectionPanel.add(probeParamPanel());
            
            getContentPane().add(upperSectionPanel, BorderLayout.NORTH);
            getContentPane().add(createOutputPanel(), BorderLayout.CENTER);
            getContentPane().add(btnPanel(), BorderLayout.SOUTH);
            
        }

      /**
       * Copies every main field into the parameter objects in a fixed order and returns true; a
       * TKOutOfRangeException from any getValue returns false, with the values copied before it
       * already stored.
       */
      private boolean setValues()
        {
            try
            {
                itsMLPAProbeParameters.setLeftHybridizedSeqLen(itsLeftHybridizedSeqLenTxtFld.getValue());
                itsMLPAProbeParameters.setRightHybridizedSeqLen(itsRightHybridizedSeqLenTxtFld.getValue());

                itsMLPAProbeParameters.setTmMinVal(itsTmMinValTxtFld.getValue());
                itsMLPAProbeParameters.setTmMaxVal(itsTmMaxValTxtFld.getValue());

                itsMLPAProbeParameters.setGCPerMinVal(itsGCPerMinTxtField.getValue());
                itsMLPAProbeParameters.setGCPerMaxVal(itsGCPerMaxTxtField.getValue());

                itsMLPAProbeParameters.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());
                itsMLPAProbeParameters.setAvoidSnp(itsAvoidSNPChk.isSelected());
                // Repeat avoidance and both primer sequences go to the search parameter object;
                // everything else goes to the probe parameters.
                itsMLPASearchParam.setAvoidRepeats(itsAvoidRepeatsChkBox.isSelected());

                itsMLPASearchParam.setForwardPrimerSeq(itsForwardPrimerSeqStgFld.getText());
                itsMLPASearchParam.setReversePrimerSeq(itsReversePrimerSeqStgFld.getText());

                itsMLPAProbeParameters.setQ92FragmentAdded(itsQ92FragmentAddedRBut.isSelected());
                itsMLPAProbeParameters.setQDFragmentAdded(itsQDFragmentAddedRBut.isSelected());
                itsMLPAProbeParameters.setNoFragmentAdded(itsNoFragmentAddedRBut.isSelected());


                itsMLPAProbeParameters.setAmpliconLenMin(itsAmpliconLenMinTxtFld.getValue());
                itsMLPAProbeParameters.setAmpliconLenMax(itsAmpliconLenMaxTxtFld.getValue());


                // Stores the item text itself, Anywhere or Exons, which initializeComponents later
                // passes back to setSelectedItem.
                itsMLPAProbeParameters.setLHSRHSLocation((String)itsLHSRHSLocationCmbBox.getSelectedItem());
                itsMLPAProbeParameters.setAlternateOligoCount(itsAltMLPATxtFld.getValue());
                itsMLPAProbeParameters.setAlternateCanOverlap(itsAlternateCanOverlapChk.isSelected());


                itsMLPAProbeParameters.setOutputSenseProbe(itsOutputSensePRBtn.isSelected());
                itsMLPAProbeParameters.setOutputAntiSenseProbe(itsOutputAntisensePRBtn.isSelected());

                itsMLPAProbeParameters.setDesignBothProbes(itsOutputDesignBothPRBtn.isSelected());


                return true;
            }
            catch (TKOutOfRangeException theException)
            {
                theException.printStackTrace();
                return false;
            }

        }

        /**
         * Resetting to defaults also switches the search type to copy number, which fires
         * SearchDlgCopyNumberListener and resets the linked checkboxes.
         */
        private void defaultValues()
        {
            try
            {
                itsCopyNumberMLPAProbeRBtn.setSelected(true);
                itsLeftHybridizedSeqLenTxtFld.setValue(itsMLPAProbeParameters.getLeftHybridizedSeqLenDefault());
                itsRightHybridizedSeqLenTxtFld.setValue(itsMLPAProbeParameters.getRightHybridizedSeqLenDefault());

                itsTmMinValTxtFld.setValue(itsMLPAProbeParameters.getTmMinValDefault());
                itsTmMaxValTxtFld.setValue(itsMLPAProbeParameters.getTmMaxValDefault());

                itsGCPerMinTxtField.setValue(itsMLPAProbeParameters.getGCPerMinValDefault());
                itsGCPerMaxTxtField.setValue(itsMLPAProbeParameters.getGCPerMaxValDefault());

                // Cross homology, repeat and SNP avoidance are all ticked whatever the enabled
                // state of each box.
                itsAvoidCHomologyChkBox.setSelected(true);

                itsAvoidRepeatsChkBox.setSelected(true);
                itsAvoidSNPChk.setSelected(true);

                // Primer fields get fixed literal sequences rather than values from the parameter
                // object.
                itsForwardPrimerSeqStgFld.setValue("GGGTTCCCTAAGGGTTGGA");
                itsReversePrimerSeqStgFld.setValue("TCTAGATTGGATCTTGCTGGCAC");

                 // setSelected does not fire ActionEvents, so actionPerformed is not called here;
                 // the minimum amplicon length is reset directly below instead.
                 itsQ92FragmentAddedRBut.setSelected(false);
                 itsQDFragmentAddedRBut.setSelected(false);
                 itsNoFragmentAddedRBut.setSelected(true);

                 itsAmpliconLenMinTxtFld.setValue(itsMLPAProbeParameters.getAmpliconLenMinDefault());
                 itsAmpliconLenMaxTxtFld.setValue(itsMLPAProbeParameters.getAmpliconLenMaxDefault());

    // to set the available default status.

                itsOutputAntisensePRBtn.setSelected(false);
                // Sense output, Anywhere location and overlapping alternates are the fixed
                // defaults; nothing is saved until Search or the advanced OK writes the file.
                itsOutputSensePRBtn.setSelected(true);
                itsOutputDesignBothPRBtn.setSelected(false);
                itsLHSRHSLocationCmbBox.setSelectedItem("Anywhere");
                itsAltMLPATxtFld.setValue(itsMLPAProbeParameters.getAltOligoCountDefault());

                itsAlternateCanOverlapChk.setSelected(true);
            }
            catch(TKOutOfRangeException theException)
            {
                theException.printStackTrace();
            }
        }

        /**
         * Runs for any of the three fragment buttons and reads the current selection: Q92 sets the
         * minimum amplicon length to 96, QD to 100 and no fragment to 88. A value outside the
         * field's bounds raises TKOutOfRangeException, which is printed.
         */
        public void actionPerformed(ActionEvent theActionEvent) {

            // minimum amplicon length depends on the added fragment
            try{
                if(itsQ92FragmentAddedRBut.isSelected() == true)
                {
                        itsAmpliconLenMinTxtFld.setValue(96);
                }
                else if(itsQDFragmentAddedRBut.isSelected() == true)
                 {
                     itsAmpliconLenMinTxtFld.setValue(100);
                 }
                else if(itsNoFragmentAddedRBut.isSelected() == true)
                    {
                        itsAmpliconLenMinTxtFld.setValue(88);
                    }
            }
            catch(TKOutOfRangeException rex)
            {
                rex.printStackTrace();
            }

    }

        /**
         * Inner, non-static class: it reads the outer radio buttons and itsMLPAProbeParameters
         * directly and calls the outer writeMLPASearchParam, while inside its body its own
         * setValues, defaultValues and btnPanel hide the outer methods of the same names.
         */
        class AdvanceDlg extends AbstractAdvDlg
        {

                    /**
                     * Five columns and digits for the advanced fields, hiding the outer value of
                     * 9.
                     */
                    private final int MAX_DIGITES = 5;

                    /**
                     * Shows the hairpin limit for whichever search type was selected when this
                     * dialog was built.
                     */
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
             * The parent frame is taken from the outer dialog's parent; a BadRangeException from
             * init is printed and the dialog keeps whatever fields were built.
             */
            public AdvanceDlg(MLPASearchDlg theParentDlg) {
                super(theParentDlg, MSGBundle.getValue("ADV_SEARCH_TITLE"));

                itsParentFrame = (JFrame) theParentDlg.getParent();

                try{
                    super.initializeComponents();
                    init();
                    addWindowListener(new AdvanceDlgWindowListener(this));


                }
                catch(BadRangeException expObj)
                {
                    expObj.printStackTrace();
                }
            }

            /**
             * Fields are created here but laid out only when showDlg calls setLayout.
             */
            private void init() throws BadRangeException
            {
                try{

                    TKFldMouseListener mouseListener = new TKFldMouseListener();

                    itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
                    itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
                    itsDefaultBtn.addActionListener(itsBtnListener);
                    itsDefaultBtn.addMouseListener(mouseListener);
                    itsCancelBtn.addMouseListener(mouseListener);

                    // Cancel, Help and OK take the Default button's size.
                    itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
                    itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());

                    itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
                    itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());


                    itsOkBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
                    itsOkBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

                        // The search type is read once, at construction; because actions builds a
                        // new AdvanceDlg on each valid Advance press, switching type and pressing
                        // Advance again shows the other hairpin value.
                        if(itsCopyNumberMLPAProbeRBtn.isSelected() == true)
                        {
                            itsHairpinMaxDGlimTextFld = new FloatField(itsMLPAProbeParameters.getHairPinForCopySearch(),
                                                             itsMLPAProbeParameters.getHairPinForCopySearchMin(),
                                                            itsMLPAProbeParameters.getHairPinForCopySearchMax(),
                                                            itsMLPAProbeParameters.getHairPinForCopySearchDefault(),
                                                            MAX_DIGITES);

                            itsHairpinMaxDGlimTextFld.setColumns(MAX_DIGITES);

                            itsHairpinMaxDGlimTextFld.validateOnFocusLost(true);
                        }
                        else
                        {
                            itsHairpinMaxDGlimTextFld = new FloatField(itsMLPAProbeParameters.getHairPinForSNPSpecific(),
                                                         itsMLPAProbeParameters.getHairPinForSNPSpecificMin(),
                                                        itsMLPAProbeParameters.getHairPinForSNPSpecificMax(),
                                                        itsMLPAProbeParameters.getHairPinForSNPSpecificDefault(),
                                                        MAX_DIGITES);

                        itsHairpinMaxDGlimTextFld.setColumns(MAX_DIGITES);

                        itsHairpinMaxDGlimTextFld.validateOnFocusLost(true);

                        }



                    itsGCLenAllowAt5EndLHSTxtFld = new IntegerField(itsMLPAProbeParameters.getGCLenAllowAt5EndLHS(),
                                                        itsMLPAProbeParameters.getGCLenAllowAt5EndLHSMin(),
                                                        itsMLPAProbeParameters.getGCLenAllowAt5EndLHSMax(),
                                                        itsMLPAProbeParameters.getGCLenAllowAt5EndLHSDefault());

                    itsGCLenAllowAt5EndLHSTxtFld.setColumns(MAX_DIGITES);

                    itsGCLenAllowAt5EndLHSTxtFld.validateOnFocusLost(true);

                    itsGCLenAllowAt3EndLHSTxtFld = new IntegerField(itsMLPAProbeParameters.getGCLenAllowAt3EndLHS(),
                                                        itsMLPAProbeParameters.getGCLenAllowAt3EndLHSMin(),
                                                        itsMLPAProbeParameters.getGCLenAllowAt3EndLHSMax(),
                                                        itsMLPAProbeParameters.getGCLenAllowAt3EndLHSDefault());

                    itsGCLenAllowAt3EndLHSTxtFld.setColumns(MAX_DIGITES);

                    itsGCLenAllowAt3EndLHSTxtFld.validateOnFocusLost(true);

                    itsMaxRunOfGCLenTextFld = new IntegerField(itsMLPAProbeParameters.getMaxRunLen(),
                                                        itsMLPAProbeParameters.getMaxRunLenLR(),
                                                        itsMLPAProbeParameters.getMaxRunLenUR(),
                                                       itsMLPAProbeParameters.getMaxRunLenDefaultForMLPA());

                    itsMaxRunOfGCLenTextFld.setColumns(MAX_DIGITES);

                    itsMaxRunOfGCLenTextFld.validateOnFocusLost(true);

                    itsRepeatOfBasesTextFld = new IntegerField(itsMLPAProbeParameters.getRepeatOfBases(),
                                                        itsMLPAProbeParameters.getRepeatOfBasesMin(),
                                                        itsMLPAProbeParameters.getRepeatOfBasesMax(),
                                                        itsMLPAProbeParameters.getRepeatOfBasesDefault());

                    itsRepeatOfBasesTextFld.setColumns(MAX_DIGITES);

                    itsRepeatOfBasesTextFld.validateOnFocusLost(true);


                    itsStretchesOfGCLenTxtFld = new IntegerField(itsMLPAProbeParameters.getStretchesOfGCLen(),
                                                itsMLPAProbeParameters.getStretchesOfGCLenMin(),
                                                itsMLPAProbeParameters.getStretchesOfGCLenMax(),
                                                itsMLPAProbeParameters.getAmpliconLenMaxDefault());

                    itsStretchesOfGCLenTxtFld.setColumns(MAX_DIGITES);

                    itsStretchesOfGCLenTxtFld.validateOnFocusLost(true);


                    itsLHSStartsWithTorCorGorCCChkBox = new JCheckBox(MenuBundle.getValue("LHS_START_WITH_T_C_G_CC"));
                    itsLHSStartsWithTorCorGorCCChkBox.setMnemonic(KeyEvent.VK_L);

                    itsLHSStartsWithTorCorGorCCChkBox.setSelected(itsMLPAProbeParameters.isLHSStartsWithTorCorGorCC());

                    // Keeps the Default button from becoming the root pane default; btnPanel makes
                    // OK the default.
                    itsDefaultBtn.setDefaultCapable(false);

                    // The help icon is looked up on the class path of this class, and the same
                    // ImageIcon is shared by all four help buttons.
                    ClassLoader loader = this.getClass().getClassLoader();
                    URL icon  = loader.getResource("question1.gif");
                    ImageIcon bIcon = new ImageIcon(icon);

                    itsHairpinHelpBtn = new JButton(bIcon);
                    itsHairpinHelpBtn.setBorder(BorderFactory.createEmptyBorder());
                    // Each help button gets a bundle string as action command, which actions
                    // compares to pick the explanation to show.
                    itsHairpinHelpBtn.setActionCommand(MLPAMenuBundle.getValue("MLPA_HAIR_PIN_HELP"));
                    itsHairpinHelpBtn.addActionListener(itsBtnListener);

                    itsGCLenAllowAt5EndHelpBtn = new JButton(bIcon);
                    itsGCLenAllowAt5EndHelpBtn.setBorder(BorderFactory.createEmptyBorder());
                    itsGCLenAllowAt5EndHelpBtn.setActionCommand(MLPAMenuBundle.getValue("MLPA_GC_ALLOW_AT_5_HELP"));
                    itsGCLenAllowAt5EndHelpBtn.addActionListener(itsBtnListener);

                    itsMaxRunOfGCHelpBtn = new JButton(bIcon);
                    itsMaxRunOfGCHelpBtn.setBorder(BorderFactory.createEmptyBorder());
                    itsMaxRunOfGCHelpBtn.setActionCommand(MLPAMenuBundle.getValue("MLPA_MAX_GC_RUN_HELP"));
                    itsMaxRunOfGCHelpBtn.addActionListener(itsBtnListener);

                    itsLHSStartsWithHelpBtn = new JButton(bIcon);
                    itsLHSStartsWithHelpBtn.setBorder(BorderFactory.createEmptyBorder());
                    itsLHSStartsWithHelpBtn.setActionCommand(MLPAMenuBundle.getValue("MLPA_LHS_START_WITH_HELP"));
                    itsLHSStartsWithHelpBtn.addActionListener(itsBtnListener);


                } catch(TKOutOfRangeException expObj)
                {
                    expObj.printStackTrace();
                }

            }

            /**
             * removeAll clears the content pane first, so calling showDlg more than once rebuilds
             * the panels instead of stacking a second copy.
             */
            protected void setLayout()
            {
                getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
                getContentPane().removeAll();

                getContentPane().add(commonParamPanel());

                getContentPane().add(btnPanel());
            }

            /**
             * Lays out and packs on every call, then shows the dialog and returns itsOption as it
             * stands when setVisible returns.
             */
            public int showDlg()
            {
                setLayout();
                pack();

                // 2 is the Mac OS
                if(PApplication.itsOS == 2)
                {
                    SequenceUtil.setDialogMnemonics(this);
                }

                setVisible(true);
                return itsOption;
            }


        /**
         * Builds three parallel one-column grids (labels, fields and help buttons) with seven rows
         * each, so every row lines up across the columns.
         */
        private JPanel commonParamPanel()
        {
          JLabel hairPinMaxLabel= new JLabel(MenuBundle.getValue("INT_HAIRPIN_LBL"));
          hairPinMaxLabel.setDisplayedMnemonic(KeyEvent.VK_M);
          hairPinMaxLabel.setLabelFor(itsHairpinMaxDGlimTextFld);

          JPanel hairPinMaxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
          hairPinMaxPanel.add(hairPinMaxLabel);

          JLabel gCLenAllowAt5Label= new JLabel(MenuBundle.getValue("GC_LEN_ALLOW_AT_5_LHS"));
          gCLenAllowAt5Label.setDisplayedMnemonic(KeyEvent.VK_5);
          gCLenAllowAt5Label.setLabelFor(itsGCLenAllowAt5EndLHSTxtFld);

          JPanel gCLenAllowAt5Panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
          gCLenAllowAt5Panel.add(gCLenAllowAt5Label);

          JLabel gCLenAllowAt3Label= new JLabel(MenuBundle.getValue("GC_LEN_ALLOW_AT_3_LHS"));
          gCLenAllowAt3Label.setDisplayedMnemonic(KeyEvent.VK_3);
          gCLenAllowAt3Label.setLabelFor(itsGCLenAllowAt3EndLHSTxtFld);

          JPanel gCLenAllowAt3Panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
          gCLenAllowAt3Panel.add(gCLenAllowAt3Label);

          JLabel aMaxRunOfGCLenLbl = new JLabel(MenuBundle.getValue("RUNREPEAT_OF_GC_LBL"));
          aMaxRunOfGCLenLbl.setDisplayedMnemonic(KeyEvent.VK_R);
          aMaxRunOfGCLenLbl.setLabelFor(itsMaxRunOfGCLenTextFld);

          JLabel aRepeatOfBasesLbl = new JLabel(MenuBundle.getValue("REPEAT_OF_BASES_LBL"));
          aRepeatOfBasesLbl.setDisplayedMnemonic(KeyEvent.VK_P);
          aRepeatOfBasesLbl.setLabelFor(itsRepeatOfBasesTextFld);

          JPanel aMaxRunOfGCLenLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
          aMaxRunOfGCLenLblPanel.add(aMaxRunOfGCLenLbl);

          JPanel aRepeatOfBasesLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
          aRepeatOfBasesLblPanel.add(aRepeatOfBasesLbl);

          JLabel aStretchesOfGCLbl = new JLabel(MenuBundle.getValue("STRETCHES_OF_GC"));
          aStretchesOfGCLbl.setDisplayedMnemonic(KeyEvent.VK_S);
          aStretchesOfGCLbl.setLabelFor(itsStretchesOfGCLenTxtFld);

          JPanel astretchesOfGCLenLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
          astretchesOfGCLenLblPanel.add(aStretchesOfGCLbl);

          // the labels are moved from their flow panels into this grid
          JPanel labelPanel = new JPanel(new GridLayout(0,1));
          labelPanel.add(hairPinMaxLabel);
          labelPanel.add(gCLenAllowAt5Label);
          labelPanel.add(gCLenAllowAt3Label);
          labelPanel.add(aMaxRunOfGCLenLbl);
          labelPanel.add(aRepeatOfBasesLbl);
          labelPanel.add(aStretchesOfGCLbl);
          labelPanel.add(itsLHSStartsWithTorCorGorCCChkBox);


          JPanel hairPinMaxTxtFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
          hairPinMaxTxtFldPanel.add(itsHairpinMaxDGlimTextFld);
          hairPinMaxTxtFldPanel.add(new Label(MenuBundle.getValue("KCAL_LBL1")));

          JPanel gCLenAllowAt5FldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
          gCLenAllowAt5FldPanel.add(itsGCLenAllowAt5EndLHSTxtFld);
          gCLenAllowAt5FldPanel.add(new Label(MenuBundle.getValue("BP_LBL")));

          JPanel gCLenAllowAt3FldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
          gCLenAllowAt3FldPanel.add(itsGCLenAllowAt3EndLHSTxtFld);
          gCLenAllowAt3FldPanel.add(new Label(MenuBundle.getValue("BP_LBL")));

          JPanel aMaxRunOfGCLenFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
          aMaxRunOfGCLenFldPanel.add(itsMaxRunOfGCLenTextFld);
          aMaxRunOfGCLenFldPanel.add(new Label(MenuBundle.getValue("BP_LBL")));

          JPanel anRepeatOfBasesFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
          anRepeatOfBasesFldPanel.add(itsRepeatOfBasesTextFld);
          anRepeatOfBasesFldPanel.add(new Label(MenuBundle.getValue("BP_LBL")));


          JPanel astretchesOfGCLenPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
          astretchesOfGCLenPanel.add(itsStretchesOfGCLenTxtFld);
          astretchesOfGCLenPanel.add(new Label(MenuBundle.getValue("BP_LBL")));



          // Fields with their unit labels, in the same row order as labelPanel.
          JPanel typingPanel = new JPanel(new GridLayout(0,1));
          typingPanel.add(hairPinMaxTxtFldPanel);
          typingPanel.add(gCLenAllowAt5FldPanel);
          typingPanel.add(gCLenAllowAt3FldPanel);
          typingPanel.add(aMaxRunOfGCLenFldPanel);
          typingPanel.add(anRepeatOfBasesFldPanel);
          typingPanel.add(astretchesOfGCLenPanel);
          typingPanel.add(new JPanel());              // this is added to make empty space for the above label.

          JPanel hairPinHelpPanel = new JPanel();
          hairPinHelpPanel.add(itsHairpinHelpBtn);

          JPanel gCLenAllowAt5Help = new JPanel();
          gCLenAllowAt5Help.add(itsGCLenAllowAt5EndHelpBtn);

          // Rows without a help button still get an empty panel to keep the seven-row alignment.
          JPanel gCLenAllowAt3Help = new JPanel();

          JPanel maxRunOfGCLenHelp= new JPanel();
          maxRunOfGCLenHelp.add(itsMaxRunOfGCHelpBtn);

          JPanel repeatOfBasesHelp= new JPanel();

          JPanel aStretchesOfGCLm = new JPanel();


          JPanel aLHSStartsWithTorCorGorCCPanel = new JPanel();
          aLHSStartsWithTorCorGorCCPanel.add(itsLHSStartsWithHelpBtn);

          // Help column in the same row order as the labels and fields.
          JPanel helpPanel = new JPanel(new GridLayout(0,1));
          helpPanel.add(hairPinHelpPanel);
          helpPanel.add(gCLenAllowAt5Help);
          helpPanel.add(gCLenAllowAt3Help);
          helpPanel.add(maxRunOfGCLenHelp);
          helpPanel.add(repeatOfBasesHelp);
          helpPanel.add(aStretchesOfGCLm);
          helpPanel.add(aLHSStartsWithTorCorGorCCPanel);



          // The three columns sit side by side under the advanced parameters title.
          JPanel commonParamMainPanel = new JPanel();
          commonParamMainPanel.setLayout(new BoxLayout(commonParamMainPanel, BoxLayout.X_AXIS));
          commonParamMainPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("MLPA_ADVANCE_DESIGN_PARAMETERS")));
          commonParamMainPanel.add(labelPanel);
          commonParamMainPanel.add(typingPanel);
          commonParamMainPanel.add(helpPanel);

          return commonParamMainPanel;
        }

            /**
             * Same arrangement as the outer btnPanel, with OK in place of Search and OK as the
             * default button.
             */
            private JPanel btnPanel()
            {
                JPanel btnPanel = new JPanel();
                btnPanel.setLayout(new BorderLayout());

                JPanel panelOfRightBtn = new JPanel();
                panelOfRightBtn.setLayout(new BoxLayout(panelOfRightBtn, BoxLayout.X_AXIS));

                JPanel panelOfLeftBtn = new JPanel();
                panelOfLeftBtn.add(itsDefaultBtn);
                panelOfRightBtn.add(itsOkBtn);
                panelOfRightBtn.add(Box.createRigidArea(new Dimension(5,5)));
                panelOfRightBtn.add(itsCancelBtn);
                panelOfRightBtn.add(Box.createRigidArea(new Dimension(5,5)));
                panelOfRightBtn.add(itsHelpBtn);
                panelOfRightBtn.add(Box.createRigidArea(new Dimension(5,5)));


                getRootPane().setDefaultButton(itsOkBtn);

                /////// adding key listeners on the background panel.
                char[] ignoreChars = new char[2];

                // KeyEvent.VK_H and VK_D are compile-time constants equal to the characters H and
                // D, so they fit into a char array without a cast; together with Escape they are
                // passed to the inherited focus manager.
                ignoreChars[0] = KeyEvent.VK_H;

                ignoreChars[1] = KeyEvent.VK_D;

                int[] ignoreKeyEvents = new int[1];
                ignoreKeyEvents[0] = KeyEvent.VK_ESCAPE;

                itsTKFldFocusManager.setIgnoreChars(ignoreChars);

                itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeyEvents);

                // Help and Default get the toolkit mouse listener here; Cancel already got one in
                // init.
                TKFldMouseListener mouseListener = new TKFldMouseListener();
                itsHelpBtn.addMouseListener(mouseListener);
                itsDefaultBtn.addMouseListener(mouseListener);

                btnPanel.add(panelOfLeftBtn, BorderLayout.WEST);
                btnPanel.add(panelOfRightBtn, BorderLayout.EAST);
                return btnPanel;
            }

            /**
             * As in the outer actions, each command is tested separately; the four help commands
             * form one else-if chain, and each opens an information box.
             */
            protected void actions(ActionEvent theAnActionEvent) {

                    if(theAnActionEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
                    {
                        // Calls the inner setValues; only on success are the parameters written to
                        // the file, itsOption set to 0 and the dialog disposed, so a failure keeps
                        // the dialog open.
                        if(setValues() == true)
                        {
                            writeMLPASearchParam();
                            itsOption = 0;
                            dispose();
                        }

                    }

                if(theAnActionEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
                    {
                        defaultValues();
                    }

                    if(theAnActionEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
                    {
                        try
                        {
                            // Unlike the main dialog's help, this also passes itsHelpFileIndex.
                            itsHelpDialog = new HelpDialog(itsParentFrame, MLPASearchDlg.this.itsHelpFileName +".htm",
                                    MLPASearchDlg.this.itsHelpFileIndex);
                            itsHelpDialog.showHelp();
                        }
                        catch(Exception theAnException)
                        {
                            theAnException.printStackTrace();
                        }
                    }

                    if(theAnActionEvent.getActionCommand().equals(MLPAMenuBundle.getValue("MLPA_HAIR_PIN_HELP")))
                    {
                          JOptionPane.showMessageDialog(this,
                                  "Specification for hairpin \u0394G of \n" +
                                          "LPO(Forward primer sequence + LHS) and\n" +
                                          "RPO(RHS + Reverse primer sequence).", "MLPA\u00ae",
                                  JOptionPane.INFORMATION_MESSAGE);


                    }
                    else if(theAnActionEvent.getActionCommand().equals(MLPAMenuBundle.getValue("MLPA_GC_ALLOW_AT_5_HELP")))
                    {
                         JOptionPane.showMessageDialog(this,
                                  "Specification for number of bases of any\n" +
                                          "combination of Gs and Cs(G/C).",
                                  "MLPA\u00ae", JOptionPane.INFORMATION_MESSAGE);
                    }
                    else if(theAnActionEvent.getActionCommand().equals(MLPAMenuBundle.getValue("MLPA_MAX_GC_RUN_HELP")))
                    {
                        JOptionPane.showMessageDialog(this,
                                "A Gs and Cs run is repeated G or C single\n" +
                                        "nucleotide. For example GGGG, CCCC.", "MLPA\u00ae",
                                JOptionPane.INFORMATION_MESSAGE);
                    }


                    else if(theAnActionEvent.getActionCommand().equals(MLPAMenuBundle.getValue("MLPA_LHS_START_WITH_HELP")))
                    {
                        // The explanation depends on the outer fragment choice; the lowest length
                        // it quotes (96, 100 or 88) is the value actionPerformed puts in the
                        // minimum amplicon field. With no fragment button selected nothing is
                        // shown.
                        if(itsQ92FragmentAddedRBut.isSelected() == true)
                        {
                              JOptionPane.showMessageDialog(this,
                                  "The first base after the FP affects signal strength. T is optimal for\n" +
                                          "(FP + Left Stuffer + LHS + RHS + Right Stuffer + RP) length from 96-104,\n" +
                                          "G for 108-116, C for 120-128 and CC for 132-140. If Left Stuffer is used\n" +
                                          "the relevant base is its first base otherwise, it is the first base of LHS.", "MLPA\u00ae",
                                  JOptionPane.INFORMATION_MESSAGE);
                        }
                        else if(itsQDFragmentAddedRBut.isSelected() == true)
                        {
                            JOptionPane.showMessageDialog(this,
                                  "The first base after the FP affects signal strength. T is optimal for\n" +
                                          "(FP + Left Stuffer + LHS + RHS + Right Stuffer + RP) length from 100-108,\n" +
                                          "G for 112-120, C for 124-132 and CC for 136-140. If Left Stuffer is used\n" +
                                          "the relevant base is its first base otherwise, it is the first base of LHS.", "MLPA\u00ae",
                                  JOptionPane.INFORMATION_MESSAGE);
                        }
                        else if(itsNoFragmentAddedRBut.isSelected() == true)
                        {
                            JOptionPane.showMessageDialog(this,

                                  "The first base after the FP affects signal strength. T is optimal for\n" +
                                          "(FP + Left Stuffer + LHS + RHS + Right Stuffer + RP) length from 88-100,\n" +
                                          "G for 104-116, C for 120-128 and CC for 132-140. If Left Stuffer is used\n" +
                                          "the relevant base is its first base otherwise, it is the first base of LHS.", "MLPA\u00ae",
                                  JOptionPane.INFORMATION_MESSAGE);
                        }
                    }
               }

                   /**
                    * Checks the focused field first and returns false before touching any
                    * parameter if its text is invalid, so a bad entry stops OK; then copies the
                    * values in order, and an out-of-range value returns false with the earlier
                    * values already stored.
                    */
                   private boolean setValues()
                    {
                        try
                        {

                            Component theComponent = getFocusOwner();
                            if(theComponent instanceof PJTextField)
                            {
                                boolean boundsFlag = ((PJTextField)theComponent).validateText();
                                if(boundsFlag == false)     // meaning wrong text is there in the field.
                                {
                                    if(theComponent instanceof IntegerField)
                                    {
                                        ((IntegerField)theComponent).getValue();
                                    }
                                    if(theComponent instanceof FloatField)
                                    {
                                        ((FloatField)theComponent).getValue();
                                    }
                                    return boundsFlag;
                                }
                            }

                    // The hairpin value goes to the copy number slot or the SNP-specific slot
                    // according to the outer radio button at the moment OK is pressed.
                    if(itsCopyNumberMLPAProbeRBtn.isSelected() == true)
                            itsMLPAProbeParameters.setHairPinForCopySearch(itsHairpinMaxDGlimTextFld.getValue());
                    else
                            itsMLPAProbeParameters.setHairPinForSNPSpecific(itsHairpinMaxDGlimTextFld.getValue());


                            itsMLPAProbeParameters.setGCLenAllowAt5EndLHS(itsGCLenAllowAt5EndLHSTxtFld.getValue());
                            itsMLPAProbeParameters.setGCLenAllowAt3EndLHS(itsGCLenAllowAt3EndLHSTxtFld.getValue());

                            itsMLPAProbeParameters.setMaxRunLen(itsMaxRunOfGCLenTextFld.getValue());
                            itsMLPAProbeParameters.setRepeatOfBases(itsRepeatOfBasesTextFld.getValue());

                            itsMLPAProbeParameters.setStretchesOfGCLen(itsStretchesOfGCLenTxtFld.getValue());
                            itsMLPAProbeParameters.setLHSStartsWithTorCorGorCC(itsLHSStartsWithTorCorGorCCChkBox.isSelected());
                        }
                         catch (TKOutOfRangeException theException)
                        {
                            theException.printStackTrace();
                            return false;
                        }
                        return true;

                    }
                   /**
                    * Resets the advanced fields only; the hairpin default again follows the
                    * current search type and the LHS start checkbox is ticked. Nothing is saved
                    * until OK.
                    */
                   private void defaultValues()
                    {
                        try
                        {
                        if(itsCopyNumberMLPAProbeRBtn.isSelected() == true)
                        {
                               itsHairpinMaxDGlimTextFld.setValue(itsMLPAProbeParameters.getHairPinForCopySearchDefault());
                        }
                        else
                        {
                              itsHairpinMaxDGlimTextFld.setValue(
                                      itsMLPAProbeParameters.getHairPinForSNPSpecificDefault());
                        }

                            
                            itsGCLenAllowAt5EndLHSTxtFld.setValue(itsMLPAProbeParameters.getGCLenAllowAt5EndLHSDefault());
                            itsGCLenAllowAt3EndLHSTxtFld.setValue(itsMLPAProbeParameters.getGCLenAllowAt3EndLHSDefault());

                            itsMaxRunOfGCLenTextFld.setValue(itsMLPAProbeParameters.getMaxRunLenDefaultForMLPA());
                            itsRepeatOfBasesTextFld.setValue(itsMLPAProbeParameters.getRepeatOfBasesDefault());

                            itsStretchesOfGCLenTxtFld.setValue(itsMLPAProbeParameters.getStretchesOfGCLenDefault());
                            itsLHSStartsWithTorCorGorCCChkBox.setSelected(true);

                        }
                        catch(TKOutOfRangeException theException)
                        {
                            theException.printStackTrace();
                        }
        }

            }

    /**
     * Reads one serialized MLPASearchParameter from user.dir, the data folder and itsFileName; any
     * exception, such as a missing file or an incompatible class, leaves the result null, and a
     * new MLPASearchParameter is returned in its place, so the method never returns null.
     */
    private MLPASearchParameter readMLPAParam()
    {
        MLPASearchParameter aSearchParam = null;

        try
        {
            ObjectInputStream anInput = new ObjectInputStream(
                    new FileInputStream(System.getProperty("user.dir")
                               + System.getProperty("file.separator")
                               + FileBundle.getValue("DATA_FILES_FOLDER")
                               + System.getProperty("file.separator")+ itsFileName));

            // The cast expects the file to hold an MLPASearchParameter; any other class raises
            // ClassCastException, which is caught below like every other failure.
            aSearchParam = (MLPASearchParameter)anInput.readObject();
            anInput.close();
        }
        catch (Exception theException)
        {
            // falls back to the default parameters below
        }

        if (aSearchParam == null)
        {
            aSearchParam = new MLPASearchParameter();
        }

        return aSearchParam;
    }


        /**
         * Serializes the whole itsMLPASearchParam to the file readMLPAParam reads; the finally
         * block closes the stream even when writeObject fails, and I/O errors are printed and not
         * passed on.
         */
        private void writeMLPASearchParam( )
        {
            try
            {
                ObjectOutputStream anOutput = new ObjectOutputStream(
                        new FileOutputStream(System.getProperty("user.dir")
                                   + System.getProperty("file.separator")
                                   + FileBundle.getValue("DATA_FILES_FOLDER")
                                   + System.getProperty("file.separator")+itsFileName));

                try
                {
                    anOutput.writeObject(itsMLPASearchParam);
                }
                finally
                {
                    anOutput.close();
                }

            }
            catch (IOException theException)
            {
                theException.printStackTrace();
            }
        }

        /**
         * Returns the constant A for every instance.
         */
        public String getSearchType()
        {
            return "A";
        }

        /**
         * Returns the object the dialog edits, so reading it after Search gives the values just
         * saved.
         */
        public MLPASearchParameter getMLPAProbeSearchParameters()
        {
            return itsMLPASearchParam;
        }

        public MLPAProbeParameters getMLPAProbeParameters()
        {
            return itsMLPAProbeParameters;
        }

    /**
     * Centres the packed dialog and lifts it 13 pixels. Example: a 1920 by 1080 screen and a 600
     * by 700 dialog give x = 960 - 300 = 660 and y = 540 - 350 - 13 = 177.
     */
    public void setLocation()
    {
        Toolkit theKit = Toolkit.getDefaultToolkit();

        Dimension aScreenSize = theKit.getScreenSize();
        Dimension myScreenSize = getSize();

        int x = aScreenSize.width / 2 - myScreenSize.width / 2;
        int y = aScreenSize.height / 2 - myScreenSize.height / 2 - 13;

        setLocation(x, y);
    }



}
