/*
 * Lets the user enter or edit a sense and antisense primer pair for the first selected sequence,
 * and stores the pair in the PRIMERPAIRINFO table. Each constructor reads any stored pair with
 * readPrimerPair before building the widgets. Building the widgets needs a fixed order:
 * initializeComponents creates the text fields, primerOptionPanel then fills or clears them and
 * creates the radio buttons, and manualPrimerPanel reads those buttons to choose its labels. The
 * row is keyed by sequence number, mode type and search type (0 for a standard pair, 1 for a NASBA
 * pair). On OK, actions checks both primer lengths, closes the dialog and calls writePrimerPair,
 * which updates the stored row or inserts a new one.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.IOligoImport;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.StringField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Dialog for one primer pair; the stored pair is read at construction and written back on a valid
 * OK.
 */
public class ManualPrimerDlg extends PAbstractDlg
{

    /**
     * Mode type 5, no imported primers and no search flags, so both avoid checkboxes start
     * disabled. The parent's selected-sequence list must be non-empty, because the first entry
     * supplies the sequence number used as the database key.
     */
    public ManualPrimerDlg(TopFrame topframe, String s, String s1)
    {
        super(topframe, MenuBundle.getValue("MANUAL_SYBRPRIMER_DLG_TITLE"));
        isPrimerImported = false;
        isSelectedSNP = false;
        itsPrimerSearchType = 16;
        itsSelectedSeqList = new ArrayList();
        itsPrimerSearchTypeChanged = true;
        itsSensePrimerLbl = new JLabel();
        itsAntiSensePrimerLbl = new JLabel();
        itsAccessionNumber = s;
        itsHelpFileName = s1;
        // Replaces the empty list assigned above; only element 0 is read afterwards.
        itsSelectedSeqList = ((TopFrame)getParent()).getSelectedSeqInfo();
        itsSeqNo = ((SelectedSeqInfo)itsSelectedSeqList.get(0)).getSeqNo();
        itsModeType = 5;
        // The read must come before initializeComponents, which in mode 5 copies the stored
        // primers into the new text fields.
        readPrimerPair();
        initializeComponents();
        setLayout();
        pack();
        addWindowListener(new ManualPrimerWindowAdapter(this));
    }

    /**
     * Same as the first constructor, except that the two flags enable the avoid-template and
     * avoid-complementary-homology checkboxes.
     */
    public ManualPrimerDlg(TopFrame topframe, String s, String s1, boolean flag, boolean flag1)
    {
        super(topframe, MenuBundle.getValue("MANUAL_SYBRPRIMER_DLG_TITLE"));
        isPrimerImported = false;
        isSelectedSNP = false;
        itsPrimerSearchType = 16;
        itsSelectedSeqList = new ArrayList();
        itsPrimerSearchTypeChanged = true;
        itsSensePrimerLbl = new JLabel();
        itsAntiSensePrimerLbl = new JLabel();
        itsAccessionNumber = s;
        itsHelpFileName = s1;
        isTemplateSearchedOnSeq = flag;
        isCHomologySearchedOnSeq = flag1;
        itsSelectedSeqList = ((TopFrame)getParent()).getSelectedSeqInfo();
        itsSeqNo = ((SelectedSeqInfo)itsSelectedSeqList.get(0)).getSeqNo();
        itsModeType = 5;
        readPrimerPair();
        initializeComponents();
        setLayout();
        pack();
        addWindowListener(new ManualPrimerWindowAdapter(this));
    }

    /**
     * Mode type 0 with imported primer data. A primer search type of 18 starts the dialog on the
     * NASBA search type (1) before the stored pair is read, so the query looks up the NASBA row.
     */
    public ManualPrimerDlg(TopFrame topframe, String s, String s1, IOligoImport importedprimerdata, boolean flag, int i)
    {
        super(topframe, MenuBundle.getValue("MANUAL_PRIMER_DLG_TITLE"));
        isPrimerImported = false;
        isSelectedSNP = false;
        itsPrimerSearchType = 16;
        itsSelectedSeqList = new ArrayList();
        itsPrimerSearchTypeChanged = true;
        itsSensePrimerLbl = new JLabel();
        itsAntiSensePrimerLbl = new JLabel();
        itsAccessionNumber = s;
        itsHelpFileName = s1;
        itsPSearchType = i;
        itsImportedPrimers = importedprimerdata.getOligoSeq();
        isPrimerImported = importedprimerdata.isImported();
        isSelectedSNP = flag;
        itsSelectedSeqList = ((TopFrame)getParent()).getSelectedSeqInfo();
        itsSeqNo = ((SelectedSeqInfo)itsSelectedSeqList.get(0)).getSeqNo();
        itsModeType = 0;
        // With type 18, the value returned by getPrimerSearchType changes from its default of 16
        // to 14.
        if(itsPSearchType == 18)
        {
            itsSearchType = 1;
            itsPrimerSearchType = 14;
        }
        readPrimerPair();
        initializeComponents();
        setLayout();
        pack();
        addWindowListener(new ManualPrimerWindowAdapter(this));
        // The listeners can only be attached after setLayout, because primerOptionPanel is what
        // creates the two radio buttons.
        itsDefaultPrimerRBtn.addItemListener(new ManualPrimerSearchTypeListener(this));
        itsNASBAPrimerRBtn.addItemListener(new ManualPrimerSearchTypeListener(this));
    }

    /**
     * Like the import constructor, plus flags for the two avoid checkboxes. It does not map search
     * type 18 onto the NASBA search type, so itsSearchType stays 0 until readPrimerPair finds a
     * row.
     */
    public ManualPrimerDlg(TopFrame topframe, String s, String s1, IOligoImport importedprimerdata, boolean flag, int i, boolean flag1, 
            boolean flag2)
    {
        super(topframe, MenuBundle.getValue("MANUAL_PRIMER_DLG_TITLE"));
        isPrimerImported = false;
        isSelectedSNP = false;
        itsPrimerSearchType = 16;
        itsSelectedSeqList = new ArrayList();
        itsPrimerSearchTypeChanged = true;
        itsSensePrimerLbl = new JLabel();
        itsAntiSensePrimerLbl = new JLabel();
        itsAccessionNumber = s;
        itsHelpFileName = s1;
        itsPSearchType = i;
        itsImportedPrimers = importedprimerdata.getOligoSeq();
        isPrimerImported = importedprimerdata.isImported();
        isSelectedSNP = flag;
        isTemplateSearchedOnSeq = flag1;
        isCHomologySearchedOnSeq = flag2;
        itsSelectedSeqList = ((TopFrame)getParent()).getSelectedSeqInfo();
        itsSeqNo = ((SelectedSeqInfo)itsSelectedSeqList.get(0)).getSeqNo();
        itsModeType = 0;
        readPrimerPair();
        initializeComponents();
        setLayout();
        pack();
        addWindowListener(new ManualPrimerWindowAdapter(this));
        itsDefaultPrimerRBtn.addItemListener(new ManualPrimerSearchTypeListener(this));
        itsNASBAPrimerRBtn.addItemListener(new ManualPrimerSearchTypeListener(this));
    }

    /**
     * The Evaluate panel has to be built first, because manualPrimerPanel reads the radio buttons
     * it creates. When the application mode is 5, neither the panel nor the buttons are created.
     */
    protected void setLayout()
    {
        if(itsParentFrame.getApp().getAppMode() != 5)
            getContentPane().add(primerOptionPanel(), "North");
        getContentPane().add(manualPrimerPanel(), "Center");
        getContentPane().add(btnPanel(), "South");
    }

    /**
     * Chooses the radio selection and the text shown from itsPSearchType and the search type read
     * from the database. Type 17 locks the dialog to the standard choice and type 18 with a
     * non-zero search type locks it to NASBA. Otherwise the stored search type decides. For
     * example, type 17 with a stored NASBA row (search type 1) clears both fields, so the NASBA
     * primers are not shown under the standard choice.
     */
    private JPanel primerOptionPanel()
    {
        itsDefaultPrimerRBtn = new JRadioButton(MenuBundle.getValue("STANDARD_PRIMER"));
        itsDefaultPrimerRBtn.setMnemonic('S');
        itsNASBAPrimerRBtn = new JRadioButton(MenuBundle.getValue("NASBA_PRIMER"));
        itsNASBAPrimerRBtn.setMnemonic('N');
        if(itsPSearchType == 17)
        {
            itsDefaultPrimerRBtn.setSelected(true);
            if(itsSearchType == 0)
                setTextValues();
            else
            {
                itsSenseTxtFld.setText("");
                itsAntiSenseTxtFld.setText("");
            }
            itsNASBAPrimerRBtn.setSelected(false);
            itsNASBAPrimerRBtn.setEnabled(false);
        } else
        if(itsPSearchType == 18 && itsSearchType != 0)
        {
            itsNASBAPrimerRBtn.setSelected(true);
            if(itsSearchType == 1)
                setTextValues();
            else
            {
                itsSenseTxtFld.setText("");
                itsAntiSenseTxtFld.setText("");
            }
            itsDefaultPrimerRBtn.setEnabled(false);
        } else
        if(itsSearchType == 0)
        {
            itsDefaultPrimerRBtn.setSelected(true);
            itsNASBAPrimerRBtn.setSelected(false);
            setTextValues();
        } else
        {
            itsNASBAPrimerRBtn.setSelected(true);
            itsDefaultPrimerRBtn.setSelected(false);
            setTextValues();
        }
        JPanel jpanel = new JPanel();
        jpanel.setLayout(new GridLayout(1, 2));
        jpanel.add(itsDefaultPrimerRBtn);
        jpanel.add(itsNASBAPrimerRBtn);
        // The group makes the two choices mutually exclusive; the help lookup in actions depends
        // on that.
        ButtonGroup buttongroup = new ButtonGroup();
        buttongroup.add(itsDefaultPrimerRBtn);
        buttongroup.add(itsNASBAPrimerRBtn);
        jpanel.setBorder(BorderFactory.createTitledBorder("Evaluate"));
        return jpanel;
    }

    /**
     * Needs the base class's components and the values set by readPrimerPair. MIN_RANGE and
     * MAX_RANGE must parse as integers, or Integer.valueOf throws NumberFormatException. The same
     * minimum is used again by the length check in actions.
     */
    protected void initializeComponents()
    {
        super.initializeComponents();
        itsMinValue = Integer.valueOf(MenuBundle.getValue("MIN_RANGE")).intValue();
        itsMaxValue = Integer.valueOf(MenuBundle.getValue("MAX_RANGE")).intValue();
        itsAccessionNumberFld = new JTextField(25);
        itsAccessionNumberFld.setMinimumSize(new Dimension(310, 21));
        itsAccessionNumberFld.setMaximumSize(new Dimension(310, 21));
        itsAccessionNumberFld.setPreferredSize(new Dimension(310, 21));
        // The accession number is shown read-only. Its disabled text colour is set to black so it
        // stays readable on the dialog background.
        itsAccessionNumberFld.setEditable(false);
        itsAccessionNumberFld.setEnabled(false);
        itsAccessionNumberFld.setDisabledTextColor(Color.black);
        itsAccessionNumberFld.setText(itsAccessionNumber);
        itsAccessionNumberFld.setBackground(getBackground());
        // Both primer fields are built from the same set of base letters and the same length
        // bounds.
        itsSenseTxtFld = new StringField(ALLOWED_CHARS, itsMinValue, itsMaxValue);
        itsSenseTxtFld.setColumns(25);
        itsSenseTxtFld.setShowCaps(true);
        itsSenseTxtFld.setMinimumSize(new Dimension(310, 21));
        itsSenseTxtFld.setMaximumSize(new Dimension(310, 21));
        itsSenseTxtFld.setPreferredSize(new Dimension(310, 21));
        // Mode 5 builds no Evaluate panel, so the stored pair is copied into the fields here
        // instead of by setTextValues.
        if(itsModeType == 5)
            itsSenseTxtFld.setText(itsSensePrimer);
        itsAntiSenseTxtFld = new StringField(ALLOWED_CHARS, itsMinValue, itsMaxValue);
        itsAntiSenseTxtFld.setColumns(25);
        itsAntiSenseTxtFld.setShowCaps(true);
        itsAntiSenseTxtFld.setMinimumSize(new Dimension(310, 21));
        itsAntiSenseTxtFld.setMaximumSize(new Dimension(310, 21));
        itsAntiSenseTxtFld.setPreferredSize(new Dimension(310, 21));
        if(itsModeType == 5)
            itsAntiSenseTxtFld.setText(itsAntiSensePrimer);
        itsImportPrimersChkBox = new JCheckBox("Import SYBR\256 Green Primers");
        itsImportPrimersChkBox.setMnemonic('I');
        itsImportPrimersChkBox.addItemListener(new ManualPrimerImportListener(this));
        // Importing is offered only when primers were imported and no SNP was selected.
        itsImportPrimersChkBox.setEnabled(!isSelectedSNP && isPrimerImported);
        itsImportPrimersChkBox.setSelected(false);
        itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
        itsAvoidCHomologyChkBox.setMnemonic('O');
        itsAvoidTempStructChkBox = new JCheckBox(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"));
        itsAvoidTempStructChkBox.setMnemonic('A');
        // These checkboxes are enabled only when the matching search was already run on the
        // sequence, as passed to the constructor. Constructors without the flags leave both
        // disabled.
        itsAvoidCHomologyChkBox.setEnabled(isCHomologySearchedOnSeq);
        itsAvoidTempStructChkBox.setEnabled(isTemplateSearchedOnSeq);
    }

    public String getSensePrimer()
    {
        // Locale.ENGLISH keeps the upper-casing of base letters independent of the default locale.
        return itsSenseTxtFld.getText().toUpperCase(Locale.ENGLISH);
    }

    public String getAntiSensePrimer()
    {
        return itsAntiSenseTxtFld.getText().toUpperCase(Locale.ENGLISH);
    }

    /**
     * Swaps both captions to the NASBA wording and moves the mnemonics to 2 and 1; the label-for
     * links keep each mnemonic focusing its text field.
     */
    public void setLabelForNASBA()
    {
        itsSensePrimerLbl.setText(MenuBundle.getValue("NASBA_SENSE_LBL"));
        itsSensePrimerLbl.setDisplayedMnemonic('2');
        itsSensePrimerLbl.setLabelFor(itsSenseTxtFld);
        itsAntiSensePrimerLbl.setText(MenuBundle.getValue("NASBA_ANTISENSE_LBL"));
        itsAntiSensePrimerLbl.setDisplayedMnemonic('1');
        itsAntiSensePrimerLbl.setLabelFor(itsAntiSenseTxtFld);
    }

    public void setLabelForDefault()
    {
        itsSensePrimerLbl.setText(MenuBundle.getValue("SENSE_PRIMER_LBL"));
        itsSensePrimerLbl.setDisplayedMnemonic('E');
        itsSensePrimerLbl.setLabelFor(itsSenseTxtFld);
        itsAntiSensePrimerLbl.setText(MenuBundle.getValue("ANTISENSE_PRIMER_LBL"));
        itsAntiSensePrimerLbl.setDisplayedMnemonic('T');
        itsAntiSensePrimerLbl.setLabelFor(itsAntiSenseTxtFld);
    }

    /**
     * Builds a two-column grid: captions on the left, fields on the right. Both columns use
     * GridLayout(0, 1), so rows in the two columns have equal heights and stay aligned.
     */
    private JPanel manualPrimerPanel()
    {
        JLabel jlabel = new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL"));
        jlabel.setLabelFor(itsAccessionNumberFld);
        // Outside mode 5, the standard captions are used only when the standard button is both
        // enabled and selected. A disabled standard button (primer search type 18) always gets the
        // NASBA captions.
        if(itsParentFrame.getApp().getAppMode() != 5)
            if(itsDefaultPrimerRBtn.isEnabled() && itsDefaultPrimerRBtn.isSelected())
                setLabelForDefault();
            else
                setLabelForNASBA();
        else
            setLabelForDefault();
        JLabel jlabel1 = new JLabel(MenuBundle.getValue("5END_LBL"));
        JLabel jlabel2 = new JLabel(MenuBundle.getValue("3END_LABEL"));
        JLabel jlabel3 = new JLabel(MenuBundle.getValue("5END_LBL"));
        JLabel jlabel4 = new JLabel(MenuBundle.getValue("3END_LABEL"));
        JPanel jpanel = new JPanel();
        jpanel.setLayout(new FlowLayout(0));
        jpanel.add(jlabel);
        JPanel jpanel1 = new JPanel();
        jpanel1.setLayout(new FlowLayout(0));
        jpanel1.add(itsSensePrimerLbl);
        JPanel jpanel2 = new JPanel();
        jpanel2.setLayout(new FlowLayout(0));
        jpanel2.add(itsAntiSensePrimerLbl);
        JPanel jpanel3 = new JPanel();
        jpanel3.setLayout(new FlowLayout(0));
        jpanel3.add(Box.createHorizontalStrut(10));
        jpanel3.add(itsAccessionNumberFld);
        JPanel jpanel4 = new JPanel();
        jpanel4.setLayout(new FlowLayout(0));
        jpanel4.add(jlabel1);
        jpanel4.add(itsSenseTxtFld);
        jpanel4.add(jlabel2);
        JPanel jpanel5 = new JPanel();
        jpanel5.setLayout(new FlowLayout(0));
        jpanel5.add(jlabel3);
        jpanel5.add(itsAntiSenseTxtFld);
        jpanel5.add(jlabel4);
        JPanel jpanel6 = new JPanel(new FlowLayout(0));
        // Mode 0 adds an import row on the left, and the empty panel added to the right column
        // below keeps the two columns with the same number of rows.
        if(itsParentFrame.getApp().getAppMode() == 0)
            jpanel6.add(itsImportPrimersChkBox);
        JPanel jpanel7 = new JPanel();
        jpanel7.setLayout(new FlowLayout(0));
        new JLabel("            ");
        JPanel jpanel8 = new JPanel(new GridLayout(0, 1));
        jpanel8.add(jpanel);
        if(itsParentFrame.getApp().getAppMode() == 0)
            jpanel8.add(jpanel6);
        jpanel8.add(jpanel1);
        jpanel8.add(jpanel2);
        JPanel jpanel9 = new JPanel(new GridLayout(0, 1));
        jpanel9.add(jpanel3);
        if(itsParentFrame.getApp().getAppMode() == 0)
            jpanel9.add(jpanel7);
        jpanel9.add(jpanel4);
        jpanel9.add(jpanel5);
        JPanel jpanel10 = new JPanel(new BorderLayout());
        JPanel jpanel11 = new JPanel();
        // BoxLayout axis 0 lays the caption column and the field column side by side.
        jpanel11.setLayout(new BoxLayout(jpanel11, 0));
        jpanel11.add(jpanel8);
        jpanel11.add(jpanel9);
        jpanel10.add(jpanel11, "Center");
        jpanel10.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createRaisedBevelBorder()));
        return jpanel10;
    }

    /**
     * Gives OK and Help the preferred size of Cancel so that all three buttons match. The buttons
     * come from the base dialog, and FlowLayout(2) aligns them to the right.
     */
    private JPanel btnPanel()
    {
        Dimension dimension = itsCancelBtn.getPreferredSize();
        itsHelpBtn.setPreferredSize(dimension);
        itsHelpBtn.setMinimumSize(dimension);
        itsHelpBtn.setMaximumSize(dimension);
        itsOkBtn.setPreferredSize(dimension);
        itsOkBtn.setMinimumSize(dimension);
        itsOkBtn.setMaximumSize(dimension);
        JPanel jpanel = new JPanel(new FlowLayout(2));
        jpanel.add(itsOkBtn);
        jpanel.add(itsCancelBtn);
        jpanel.add(itsHelpBtn);
        return jpanel;
    }

    /**
     * Fills in the named query template by replacing the #SEQNO#, #MODETYPE# and #SEARCHTYPE#
     * placeholders, then reads only the first matching row. If any step throws, the exception is
     * discarded and the fields keep the values they had.
     */
    final void readPrimerPair()
    {
        String s = "";
        try
        {
            s = PAppDataBase.getQueryManager().getQuery("PRIMERPAIRINFO", "GET_RESULT_ON_SEQNO_QRY");
            HashMap map = new HashMap();
            map.put("#SEQNO#", (new StringBuilder()).append(itsSeqNo).toString());
            map.put("#MODETYPE#", (new StringBuilder()).append(itsModeType).toString());
            map.put("#SEARCHTYPE#", (new StringBuilder()).append(itsSearchType).toString());
            s = PAppDataBase.getQueryManager().getQuery(s, map);
            ResultSet resultset = null;
            resultset = PAppDataBase.getDatabase().executeQuery(s);
            if(resultset.next())
            {
                // Columns 3, 5 and 6 hold the search type and the two primers. The stored search
                // type overwrites the one the constructor used for the lookup.
                itsSearchType = resultset.getInt(3);
                itsSensePrimer = resultset.getString(5);
                itsAntiSensePrimer = resultset.getString(6);
                // Records which kind of row exists, so that writePrimerPair knows whether to
                // update it or insert a new one.
                if(itsSearchType == 0)
                    itsStdCheck = true;
                else
                    itsNasbaCheck = true;
            } else
            {
                // No stored row: the fields start empty and both existence flags are cleared, so
                // the next write inserts a new row.
                itsSensePrimer = "";
                itsAntiSensePrimer = "";
                itsStdCheck = false;
                itsNasbaCheck = false;
            }
        }
        catch(Exception exception)
        {
        }
    }

    /**
     * Updates the row when a stored row of the current search type exists, and inserts one
     * otherwise. For example, if a NASBA row was read, itsNasbaCheck is true, so while
     * itsSearchType stays 1 the existing row is updated. A search type of 0 would then insert a
     * new standard row. Both primers are saved upper-cased through the getters.
     */
    protected void writePrimerPair()
    {
        String s = "";
        PreparedStatement preparedstatement = null;
        try
        {
            if(itsSearchType == 0 && itsStdCheck || itsSearchType == 1 && itsNasbaCheck)
            {
                s = PAppDataBase.getQueryManager().getQuery("PRIMERPAIRINFO", "UPDATE_SEL_QRY");
                preparedstatement = PAppDataBase.getDatabase().getPreparedStatement(s);
                // The update statement takes the three values in parameters 1 to 3 and the key
                // columns in parameters 4 to 6. The insert below uses the reverse order.
                preparedstatement.setInt(4, itsSeqNo);
                preparedstatement.setInt(5, itsModeType);
                preparedstatement.setInt(6, itsSearchType);
                preparedstatement.setString(1, "");
                preparedstatement.setString(2, getSensePrimer());
                preparedstatement.setString(3, getAntiSensePrimer());
                preparedstatement.executeUpdate();
            } else
            {
                s = PAppDataBase.getQueryManager().getQuery("PRIMERPAIRINFO", "ADD_PROPS_QRY");
                preparedstatement = PAppDataBase.getDatabase().getPreparedStatement(s);
                preparedstatement.setInt(1, itsSeqNo);
                preparedstatement.setInt(2, itsModeType);
                preparedstatement.setInt(3, itsSearchType);
                preparedstatement.setString(4, "");
                preparedstatement.setString(5, getSensePrimer());
                preparedstatement.setString(6, getAntiSensePrimer());
                preparedstatement.executeUpdate();
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Shows the stored pair when the flag is true and empties both fields otherwise.
     */
    protected void setPrimerPair(boolean flag)
    {
        if(flag)
        {
            itsSenseTxtFld.setText(itsSensePrimer);
            itsAntiSenseTxtFld.setText(itsAntiSensePrimer);
        } else
        {
            itsSenseTxtFld.setText("");
            itsAntiSenseTxtFld.setText("");
        }
    }

    /**
     * Compares the event's action command with the localized OK and Help captions. The system
     * property "space" is the separator placed around the minimum in the error text.
     */
    protected void actions(ActionEvent actionevent)
    {
        String s = System.getProperty("space");
        if(actionevent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
            if(itsSenseTxtFld.getText().length() < itsMinValue)
            {
                String s1 = (new StringBuilder()).append(MSGBundle.getValue("MIN_BASES1")).append(s).append(itsMinValue).append(s).append(MSGBundle.getValue("SENSE_MIN_BASES2")).toString();
                JOptionPane.showMessageDialog(itsParentFrame, s1, PApplication.APP_TITLE, 0);
                itsSenseTxtFld.grabFocus();
            } else
            if(itsAntiSenseTxtFld.getText().length() < itsMinValue)
            {
                String s2 = (new StringBuilder()).append(MSGBundle.getValue("MIN_BASES1")).append(s).append(itsMinValue).append(s).append(MSGBundle.getValue("ANTISENSE_MIN_BASES2")).toString();
                JOptionPane.showMessageDialog(itsParentFrame, s2, PApplication.APP_TITLE, 0);
                itsAntiSenseTxtFld.grabFocus();
            } else
            {
                // The dialog is closed before the write, but the text fields can still be read.
                // Option 0 records that OK was accepted.
                dispose();
                itsOption = 0;
                writePrimerPair();
            }
        if(actionevent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
            try
            {
                // Outside mode 5, the help page follows the current radio choice. In mode 5 there
                // are no radio buttons, so the help file name given to the constructor is used.
                if(itsParentFrame.getApp().getAppMode() != 5)
                {
                    if(itsDefaultPrimerRBtn.isSelected())
                        itsHelpFileName = (new StringBuilder()).append(FileBundle.getValue("PRIMER_ADD_HELP_INDEX")).append(".htm").toString();
                    if(itsNASBAPrimerRBtn.isSelected())
                        itsHelpFileName = (new StringBuilder()).append(FileBundle.getValue("NASBA_PRIMER_ADD_HELP_INDEX")).append(".htm").toString();
                }
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
                itsHelpDialog.showHelp();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
    }

    /**
     * The sense field is the component this dialog reports to the base class as its initiator.
     */
    protected Component getIntiatorComponent()
    {
        return itsSenseTxtFld;
    }

    /**
     * Holds 16 by default and 14 when the import constructor receives type 18; setPrimerSearchType
     * can change it.
     */
    public int getPrimerSearchType()
    {
        return itsPrimerSearchType;
    }

    public void setPrimerSearchType(int i)
    {
        itsPrimerSearchType = i;
    }

    /**
     * Reports the avoid-template checkbox state, which can only be true if the constructor enabled
     * the box.
     */
    public boolean isTemplateSearchChecked()
    {
        return itsAvoidTempStructChkBox.isSelected();
    }

    public boolean isAvoidCHomologyChecked()
    {
        return itsAvoidCHomologyChkBox.isSelected();
    }

    /**
     * Saves the current field text into the pair of the opposite kind (the Alt fields for search
     * type 0, the Std fields otherwise). Then it shows the pair that readPrimerPair stored.
     */
    public void setTextValues()
    {
        if(itsSearchType == 0)
        {
            itsAltSensePrimer = itsSenseTxtFld.getText();
            itsAltAntiSensePrimer = itsAntiSenseTxtFld.getText();
        } else
        {
            itsStdSensePrimer = itsSenseTxtFld.getText();
            itsStdAntiSensePrimer = itsAntiSenseTxtFld.getText();
        }
        itsSenseTxtFld.setText(itsSensePrimer);
        itsAntiSenseTxtFld.setText(itsAntiSensePrimer);
    }

    /**
     * Base letters the primer fields are built with, in both cases; the getters upper-case the
     * text.
     */
    private final char ALLOWED_CHARS[] = {
        'A', 'T', 'G', 'C', 'N', 'a', 't', 'g', 'c', 'n'
    };
    private JTextField itsAccessionNumberFld;
    private List itsPrimerPairList = new ArrayList();
    StringField itsSenseTxtFld;
    StringField itsAntiSenseTxtFld;
    private String itsAccessionNumber;
    protected String itsSensePrimer;
    protected String itsAntiSensePrimer;
    private int itsMinValue;
    private int itsMaxValue;
    String itsImportedPrimers[];
    private String itsHelpFileName;
    JCheckBox itsImportPrimersChkBox;
    /**
     * True only when the import data reported an import; together with isSelectedSNP it decides
     * whether the import checkbox is enabled.
     */
    boolean isPrimerImported;
    boolean isSelectedSNP;
    JRadioButton itsDefaultPrimerRBtn;
    private JRadioButton itsNASBAPrimerRBtn;
    private int itsPrimerSearchType;
    /**
     * Primer search type from the constructor: 17 locks the standard choice, and 18 locks the
     * NASBA choice unless the stored search type is 0.
     */
    int itsPSearchType;
    /**
     * Key column value for the stored pair: 5 in the first two constructors and 0 in the import
     * ones.
     */
    int itsModeType;
    int itsSeqNo;
    /**
     * 0 selects the standard pair and 1 the NASBA pair; it is part of the database key for both
     * reading and writing.
     */
    int itsSearchType;
    private List itsSelectedSeqList;
    boolean itsPrimerSearchTypeChanged;
    /**
     * Whether readPrimerPair found a stored row of each kind; writePrimerPair uses this to choose
     * between update and insert.
     */
    boolean itsStdCheck;
    boolean itsNasbaCheck;
    int itsChange;
    /**
     * Field text saved by setTextValues before the stored pair replaces it.
     */
    String itsStdSensePrimer;
    String itsStdAntiSensePrimer;
    String itsAltSensePrimer;
    String itsAltAntiSensePrimer;
    private JCheckBox itsAvoidTempStructChkBox;
    private JCheckBox itsAvoidCHomologyChkBox;
    private boolean isTemplateSearchedOnSeq;
    private boolean isCHomologySearchedOnSeq;
    JLabel itsSensePrimerLbl;
    JLabel itsAntiSensePrimerLbl;
}
