/*
 * Builds and drives one wizard page for editing a customer's contact record. The page holds an
 * alternate e-mail address, two phone numbers split into country, area, number and extension
 * parts, the technology used with an optional free-text other entry, and the computer name and
 * serial number. The constructor fills these fields from the customer map held by the registration
 * manager and then lays them out. On the wizard's forward action, doAction calls setValues, which
 * validates through validateComponents and copies the fields back into the Customer and the
 * manager. For user type 6 it then updates the customer and registers activation on a worker
 * thread behind a progress dialog, passing the outcome back through shared message and flag
 * fields, while listeners keep the how-applied text in step with the technology selection.
 */
package com.braderen.toolkit300.activation.gui;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.data.Customer;
import com.braderen.toolkit300.activation.manager.RegistrationManager;
import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.utility.EmailIDField;
import com.braderen.toolkit300.utility.ProgressDlg;
import com.braderen.toolkit300.utility.StringField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Wizard page whose behaviour branches on the user type passed in: type 8 locks the computer name
 * and serial fields and stores into customer slot 2, type 6 submits to the registration manager
 * from doAction, and other types store into slot 1.
 */
public class EditInfoPanel2 extends AbstractPanel{
      
    ///////////////////////////////////////////////////////////////////////////
    // Private Instance Variables

    private StringField  itsPINameFld;
    /**
     * Read-only copies of the slot-1 customer's first name and the registration e-mail, filled by
     * initPIComp and shown only through getPIPanel.
     */
    private EmailIDField itsPIEMailIDFld;
    private JComboBox    itsTechUsedCmbBox;
    private StringField  itsComputerNameFld;
    private StringField  itsSerialNoFld;
    private StringField  itsOtherTech;
    private StringField  itsHowAppliedFld;
    private EmailIDField itsEMailIDFld;

    private StringField itsCountryCode1Fld;
    private StringField itsSTD1Fld;
    private StringField itsPhone1Fld;
    private StringField itsExt1Fld;

    private StringField itsCountryCode2Fld;
    private StringField itsSTD2Fld;
    private StringField itsPhone2Fld;
    private StringField itsExt2Fld;

    private JLabel itsSerialNoLbl;
    private JLabel itsOtherTechLbl;
    private JLabel itsCompNameLbl;
    private JLabel itsTechUsedLbl;

    private JButton itsSerialNoHelpBtn;
    private JLabel itsSerialNoHelpLabel;

    /**
     * Kept as a flag field, but not read or written by any method shown here.
     */
    private boolean itsStatus = false;
    /**
     * Customer record this page edits; chosen in initComponents by user type and written back in
     * setValues, so both methods must agree on which slot it came from.
     */
    private Customer itsInfo;

    /**
     * Result text and title written by the worker thread in doAction and read on the calling
     * thread once the progress dialog returns.
     */
    String itsMsg = "";
    String itsTitleMsg = "";

    /**
     * Digits, space and plus sign, the character set matching the phone-style fields on this page.
     */
    private char [] itsAllowedChars = {'0','1','2','3','4','5','6','7','8','9',' ','+'};

    // user type
    int itsUserType = 8;
    /**
     * True only when the slot-1 customer reports it is not editable and the user type is 8;
     * computed in the constructor.
     */
    private boolean isPIEditable = true;
    /**
     * Outcome of the last doAction call; set by the worker thread for type 6, or directly to true
     * for other types after a successful setValues.
     */
    boolean isUpdated = false;
    /**
     * Set by the worker when updateCustomer returns 406, so that after the error dialog focus
     * moves to the computer name field instead of the serial field.
     */
    boolean isToFocusCompNameFld = false;
    /**
     * Map created in initComponents and handed to registerActivation in doAction.
     */
    HashMap itsResponseMap;
    /**
     * Owning wizard dialog, used as the parent for dialogs, for background colours of disabled
     * fields, and for the replace, old-customer and app-running checks.
     */
    RegistrationWizardDlg itsWizard;
    ////////////////////////////////////////////////////////////////////////////
    // Constructors

    public EditInfoPanel2(RegistrationManager theHandler,RegistrationWizardDlg theWizard,int theUserType)
    {
        // The superclass stores the manager, which this class then reads as
        // itsRegistrationManager.
        super(theHandler);
        this.itsUserType = theUserType;
        itsWizard = theWizard;

        // The slot-1 customer must be in the map; a missing entry makes aPI null and the
        // isEditable call throws before any field exists.
        Customer aPI = (Customer)theHandler.getUserPIMap().get(new Integer(1));
        this.isPIEditable = !aPI.isEditable() && itsUserType == 8;
        // Order matters: initComponents creates the main fields and labels, initPIComp the
        // read-only ones, and setLayout then places them and sizes labels from those already
        // built.
        initComponents();
        initPIComp();
        setLayout();
    }


    //////////////////////////////////////////////////////////////////////////
    // Private Instance Methods

    private  void initComponents()
    {
        // Default text width of 20 columns for e-mail and how-applied, widened to 23 when OS_NAME
        // is 1; computer name and serial use a fixed 17.
        int aFieldCols = 20;
        int aCompSerilNoFieldCols = 17;
        if(Application.OS_NAME == 1)
        aFieldCols = 23;
        // Everything below shares one catch, so an exception part way through skips the remaining
        // setup and leaves later fields null, which setLayout would then dereference.
        try{

            // Type 8 edits the customer stored under key 2, any other type the one under key 1; a
            // missing entry is replaced by an empty Customer below so the getters still have an
            // object.
            if (itsUserType == 8)
                itsInfo = (Customer)itsRegistrationManager.getUserPIMap().get(new Integer(2));
            else
                itsInfo = (Customer)itsRegistrationManager.getUserPIMap().get(new Integer(1));

            if(itsInfo == null)
                itsInfo = new Customer();

            // Button caption matches the page's role: only type 6 submits to the server in
            // doAction, so it reads as submit, while other types simply move on.
            itsOKBtnText = IApplication.RES_LABEL.getString("NEXT_BTN_TXT");
            if(itsUserType == 6)
                itsOKBtnText = IApplication.RES_LABEL.getString("SUBMIT_BTN_TXT");

            // The help icon is loaded from the class path by name; if the resource is absent the
            // URL is null and icon creation fails inside the shared catch.
            URL aImageURL = getClass().getClassLoader().getResource("question.gif");
            ImageIcon aIcon = new ImageIcon(aImageURL);
            itsSerialNoHelpBtn = new JButton(aIcon);
            // Keeps the help button from becoming the root pane's default button, so pressing
            // Enter does not open the serial number help.
            itsSerialNoHelpBtn.setDefaultCapable(false);

            itsSerialNoHelpLabel   = new JLabel(IApplication.RES_LABEL.getString("SR_NO_FORMAT_LABEL"));

            // e-mail field
            itsEMailIDFld = new EmailIDField();
            // Shows the stored alternate address; whether the field stays editable is decided
            // after the phone fields are built, because that branch copies a phone field's
            // background.
            itsEMailIDFld.setText(itsInfo.getEMailID2());
            itsEMailIDFld.setColumns(aFieldCols);
            itsEMailIDFld.setMaximumCharacters(60);

            // phone 1 - fields
            itsCountryCode1Fld = new StringField();
            // All country, area and extension parts use the same 3-column width and a 1 to 15
            // character limit, each with its own constraint message key.
            itsCountryCode1Fld.setColumns(3);
            itsCountryCode1Fld.setMinimumCharacters(1);
            itsCountryCode1Fld.setMaximumCharacters(15);
            itsCountryCode1Fld.setMessage(IApplication.RES_MSG.getString("COUNTRYCODE_CONSTRAINT"));

             itsSTD1Fld = new StringField();
             itsSTD1Fld.setColumns(3);
             itsSTD1Fld.setMinimumCharacters(1);
             itsSTD1Fld.setMaximumCharacters(15);
             itsSTD1Fld.setMessage(IApplication.RES_MSG.getString("STD_CONSTRAINT"));

             itsExt1Fld = new StringField();
             itsExt1Fld.setColumns(3);
             itsExt1Fld.setMinimumCharacters(1);
             itsExt1Fld.setMaximumCharacters(15);
             itsExt1Fld.setMessage(IApplication.RES_MSG.getString("EXTENSION_CONSTRAINT"));

             // phone 2 - fields
             itsCountryCode2Fld = new StringField();
             itsCountryCode2Fld.setColumns(3);
             itsCountryCode2Fld.setMinimumCharacters(1);
             itsCountryCode2Fld.setMaximumCharacters(15);
             itsCountryCode2Fld.setMessage(IApplication.RES_MSG.getString("COUNTRYCODE_CONSTRAINT"));

              itsSTD2Fld = new StringField();
              itsSTD2Fld.setColumns(3);
              itsSTD2Fld.setMinimumCharacters(1);
              itsSTD2Fld.setMaximumCharacters(15);
              itsSTD2Fld.setMessage(IApplication.RES_MSG.getString("STD_CONSTRAINT"));

              itsExt2Fld = new StringField();
              itsExt2Fld.setColumns(3);
              itsExt2Fld.setMinimumCharacters(1);
              itsExt2Fld.setMaximumCharacters(15);
              itsExt2Fld.setMessage(IApplication.RES_MSG.getString("EXTENSION_CONSTRAINT"));

              // phone 1, numbers

              itsPhone1Fld = new StringField();
              // Phone numbers allow up to 25 characters; the number is loaded here, while country,
              // area and extension values are loaded by initPhoneFields.
              itsPhone1Fld.setMinimumCharacters(1);
              itsPhone1Fld.setMaximumCharacters(25);
              itsPhone1Fld.setMessage(IApplication.RES_MSG.getString("PHONE_CONSTRAINT"));
              itsPhone1Fld.setValue(itsInfo.getPhoneNum1());
              itsPhone1Fld.setColumns(5);


               // phone 2
              itsPhone2Fld = new StringField();
              itsPhone2Fld.setMinimumCharacters(1);
              itsPhone2Fld.setMaximumCharacters(25);
              itsPhone2Fld.setMessage(IApplication.RES_MSG.getString("PHONE_CONSTRAINT"));
              itsPhone2Fld.setValue(itsInfo.getPhoneNum2()+"");
              itsPhone2Fld.setColumns(5);

              // Needs every phone part field created above, since it writes into all six without
              // null checks.
              initPhoneFields();

              // A stored, valid alternate address that differs from the primary one is locked and
              // given the panel background; an empty, blank, invalid or duplicate address leaves
              // the field editable with the normal text-field background.
              if(!validateAltEmailOnInitialize())
              {
                  itsEMailIDFld.setEditable(true);
                  itsEMailIDFld.setBackground(itsCountryCode1Fld.getBackground());
              }
              else{
                  itsEMailIDFld.setEditable(false);
                  itsEMailIDFld.setBackground(getBackground());
              }

            // technology used
            HashMap aTechMap = itsRegistrationManager.getTechnologyMap();
            // The choices are the prompt label plus all technology names from the manager's map,
            // sorted together, with the other-option label added after sorting so it always sits
            // last.
            Collection aTechUsed = aTechMap.values();
            ArrayList aList = new ArrayList();
            aList.add(IApplication.RES_LABEL.getString("SELECT_ONE"));
            aList.addAll(aTechUsed);
            Collections.sort(aList);
            aList.add(IApplication.RES_LABEL.getString("OTHER_OPTION"));
            Object [] aTechArr = aList.toArray();
            // The combo box is built from the array before it is sorted below for the lookup.
            itsTechUsedCmbBox = new JComboBox(aTechArr);
            // The item listener keeps the other-technology field and how-applied text in step; the
            // action listener clears how-applied on index 0 and moves focus on other.
            itsTechUsedCmbBox.addItemListener(getItemListener());
            itsTechUsedCmbBox.addActionListener(getComboBoxActionListener());

            itsTechUsedLbl = new JLabel(IApplication.RES_LABEL.getString("TECHNOLOGY_USED_LBL"));
            itsTechUsedLbl.setDisplayedMnemonic('T');
            itsTechUsedLbl.setLabelFor(itsTechUsedCmbBox);

            // other technology
            itsOtherTech = new StringField();
            // Any typed or deleted character in the other-technology field rewrites how-applied
            // through updateHowApplied.
            itsOtherTech.getDocument().addDocumentListener(getDocumentListener());
            itsOtherTech.setColumns(7);
            itsOtherTech.setMinimumCharacters(1);
            itsOtherTech.setMaximumCharacters(25);
            itsOtherTech.setMessage(IApplication.RES_MSG.getString("TECHNOLOGY_CONSTRAINT"));

            itsOtherTechLbl = new JLabel(IApplication.RES_LABEL.getString("OTHER_TECH"));

            // how applied
            itsHowAppliedFld = new StringField();
            // How-applied holds the combined technology string saved by setValues, up to 200
            // characters.
            itsHowAppliedFld.setColumns(aFieldCols);
            itsHowAppliedFld.setMinimumCharacters(1);
            itsHowAppliedFld.setMaximumCharacters(200);
            itsHowAppliedFld.setMessage(IApplication.RES_MSG.getString("TECHNOLOGY_CONSTRAINT"));

            // The stored technology has the form name colon detail; for example Java:Swing gives
            // tokens Java and Swing, Java alone gives one token, and an empty string gives none,
            // leaving aTechUsedStr empty.
            String aTechUsedStr = itsInfo.getTechnology();
            StringTokenizer aTokenizer = new StringTokenizer(aTechUsedStr, ":");
            String aOtherTech = "";
            if(aTokenizer.countTokens() > 1)
            {
                    aTechUsedStr = aTokenizer.nextToken();
                    aOtherTech = aTokenizer.nextToken();
            }
                    else if(aTokenizer.countTokens() == 1)
                    {
                        aTechUsedStr = aTokenizer.nextToken();
                    }

            // Binary search needs a sorted array; a name not among the choices, such as one
            // entered through the other field, gives a negative index.
            Arrays.sort(aTechArr);
            int aTechIndex = Arrays.binarySearch(aTechArr, aTechUsedStr);

            // A known name is selected directly; an unknown one falls back to index 0 and clears
            // how-applied.
            if(aTechIndex >= 0)
                itsTechUsedCmbBox.setSelectedItem(aTechUsedStr);
            else
            {
                itsTechUsedCmbBox.setSelectedIndex(0);
                itsHowAppliedFld.setText("");
            }

            // The other-technology field is enabled only when the selected item equals the
            // other-option label; otherwise it takes the wizard background so it looks inactive.
            boolean isEnable = itsTechUsedCmbBox.getSelectedItem().equals(IApplication.RES_LABEL.getString("OTHER_OPTION"));
            itsOtherTech.setEnabled(isEnable);
            if(isEnable){
                itsOtherTech.setText(aTechUsedStr);
                itsOtherTech.requestFocus();
            }
            else{
                itsOtherTech.setBackground(itsWizard.getBackground());
            }

            // A stored value is shown as saved, for example Java:Swing; with nothing stored the
            // selected item plus a colon is shown, such as the prompt label followed by a colon.
            if(itsInfo.getTechnology().trim().length() !=0 )
                itsHowAppliedFld.setValue(itsInfo.getTechnology());
            else
                itsHowAppliedFld.setValue(itsTechUsedCmbBox.getSelectedItem()+ ":");

            // computer name
            itsComputerNameFld = new StringField();
            itsComputerNameFld.setMinimumCharacters(1);
            itsComputerNameFld.setMaximumCharacters(30);
            itsComputerNameFld.setMessage(IApplication.RES_MSG.getString("COMPUTER_NAME_CONSTRAINT"));
            // In replace mode or for an old customer the name starts empty and editable, each with
            // its own tooltip; otherwise it is disabled and shows the computer name from the
            // registration parameters.
            if(itsWizard.isReplace()){
                itsComputerNameFld.setEnabled(true);
                itsComputerNameFld.setValue("");
                itsComputerNameFld.setToolTipText(IApplication.RES_MSG.getString("COMPUTER_NAME_FLD_TOOLTIP"));
            }
            else if(itsWizard.isOldCust) {
                itsComputerNameFld.setEnabled(true);
                itsComputerNameFld.setValue("");
                itsComputerNameFld.setToolTipText(IApplication.RES_MSG.getString("DIFF_COMP_NAME_MSG"));
            }
            else {
                itsComputerNameFld.setEnabled(false);
                itsComputerNameFld.setValue(itsRegistrationManager.getAppRegParam().getComputerName());
            }
            // Computer name and serial fields share one width so they line up in the grid built by
            // getCenterPanel.
            itsComputerNameFld.setColumns(aCompSerilNoFieldCols);
            //  Serial Number
            itsSerialNoFld = new StringField();
            itsSerialNoFld.setMinimumCharacters(1);
            itsSerialNoFld.setMaximumCharacters(30);
            // The serial field's validation message comes from the manager rather than the
            // resource bundle.
            itsSerialNoFld.setMessage(itsRegistrationManager.getSerialNumMsg());
            itsSerialNoFld.setColumns(aCompSerilNoFieldCols);

            //  labels
            itsSerialNoLbl    = new JLabel(IApplication.RES_LABEL.getString("SERIAL_NUMBER_LBL"));
            itsCompNameLbl  = new JLabel(IApplication.RES_LABEL.getString("COMPUTER_NAME_LBL"));
            itsCompNameLbl.setDisplayedMnemonic('C');
            itsCompNameLbl.setLabelFor(itsComputerNameFld);

            // Type 8 disables computer name and serial entry with their labels and help controls,
            // overriding the enabled state chosen above for the computer name.
            if(itsUserType == 8){
                itsComputerNameFld.setEnabled(false);
                itsCompNameLbl.setEnabled(false);
                itsSerialNoFld.setEnabled(false);
                itsSerialNoFld.setToolTipText("");
                itsSerialNoLbl.setEnabled(false);
                itsComputerNameFld.setBackground(itsWizard.getBackground());
                itsSerialNoHelpBtn.setEnabled(false);
                itsSerialNoHelpLabel.setEnabled(false);
            }
            else{
                 // Other types get serial entry only when the manager reports a serial number is
                 // expected; label, field and help controls share that state.
                 boolean isPurchasedFromDistr = itsRegistrationManager.hasSerialNum();
                 itsSerialNoLbl.setEnabled(isPurchasedFromDistr);
                 itsSerialNoFld.setEnabled(isPurchasedFromDistr);
                 itsSerialNoHelpBtn.setEnabled(isPurchasedFromDistr);
                 itsSerialNoHelpLabel.setEnabled(isPurchasedFromDistr);
            }

            // A disabled serial field gets the wizard background; an enabled one gets the format
            // tooltip.
            if(!itsSerialNoFld.isEnabled())
                itsSerialNoFld.setBackground(itsWizard.getBackground());
            else{
                itsSerialNoFld.setToolTipText(IApplication.RES_MSG.getString("SERIAL_NUMBER_FLD_TOOLTIP"));
            }

            itsResponseMap = new HashMap();
            // Runs last because every field in the focus chain must already exist.
            setTraverseOrder();
        }catch(Exception theExcep){
            theExcep.printStackTrace();
        }
    }
	
	
    /**
     * Sets a fixed Tab order through the page: e-mail, phone 1 parts, phone 2 parts, technology,
     * other technology, how-applied, computer name, serial number and the help button.
     */
    private  void setTraverseOrder() {
        itsEMailIDFld.setNextFocusableComponent(itsCountryCode1Fld);

        itsCountryCode1Fld.setNextFocusableComponent(itsSTD1Fld);

        itsSTD1Fld.setNextFocusableComponent(itsPhone1Fld);

        itsPhone1Fld.setNextFocusableComponent(itsExt1Fld);

        itsExt1Fld.setNextFocusableComponent(itsCountryCode2Fld);

        itsCountryCode2Fld.setNextFocusableComponent(itsSTD2Fld);

        itsSTD2Fld.setNextFocusableComponent(itsPhone2Fld);

        itsPhone2Fld.setNextFocusableComponent(itsExt2Fld);

        itsExt2Fld.setNextFocusableComponent(itsTechUsedCmbBox);

        itsTechUsedCmbBox.setNextFocusableComponent(itsOtherTech);

        itsOtherTech.setNextFocusableComponent(itsHowAppliedFld);

        itsHowAppliedFld.setNextFocusableComponent(itsComputerNameFld);

        itsComputerNameFld.setNextFocusableComponent(itsSerialNoFld);

        itsSerialNoFld.setNextFocusableComponent(itsSerialNoHelpBtn);
    }

    // set the pi info
    private void initPIComp()
    {
            // Both fields are read-only and only display the slot-1 customer and the registration
            // e-mail.
            itsPINameFld = new StringField();
            itsPINameFld.setMinimumCharacters(1);
            itsPINameFld.setMaximumCharacters(30);
            itsPINameFld.setMessage(IApplication.RES_MSG.getString("FIRST_NAME_CONSTRAINT"));

            Customer aCust = (Customer)itsRegistrationManager.getUserPIMap().get(new Integer(1));
            itsPINameFld.setColumns(15);
            itsPINameFld.setEditable(false);
            // A missing slot-1 customer or a failing getter is swallowed here, leaving the name
            // field empty.
            try{
                itsPINameFld.setValue(aCust.getFirstName());
            }catch(Exception e){ }

            itsPIEMailIDFld = new EmailIDField();
            itsPIEMailIDFld.setText(itsRegistrationManager.getAppRegParam().getPIEMailID());
            itsPIEMailIDFld.setColumns(15);
            itsPIEMailIDFld.setEditable(false);
            itsPIEMailIDFld.setMaximumCharacters(60);
            itsPIEMailIDFld.requestFocus();
    }

    /**
     * Lays the read-only name and e-mail in a titled box, labels in a two-row grid beside a
     * two-row field grid with 10 pixels between rows.
     */
    private JPanel  getPIPanel()
    {

        // add labels
        JPanel aLblPanel = new JPanel(new GridLayout(2,2,0,5));
        aLblPanel.add(new JLabel(IApplication.RES_LABEL.getString("NAME_LBL")));
        aLblPanel.add(new JLabel(IApplication.RES_LABEL.getString("EMAILID_LBL")));

        JPanel aTxtFldPanel = new JPanel(new GridLayout(2,1,0,10));
        aTxtFldPanel.add(itsPINameFld);
        aTxtFldPanel.add(itsPIEMailIDFld);

        JPanel aPanel = new JPanel();
        Border aBorder = BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(IApplication.RES_LABEL.getString("EDIT_BORDER_TITLE2")), BorderFactory.createEmptyBorder(2,20,2,20));
        aPanel.setBorder(aBorder);
        aPanel.setLayout(new BoxLayout(aPanel, BoxLayout.X_AXIS));
        aPanel.add(aLblPanel);
        aPanel.add(aTxtFldPanel);
        return aPanel;
    }

    /**
     * Turns the contact and technology fields on or off together; computer name and serial are not
     * touched.
     */
    private void setEnabledCompnents(boolean theEnabled)
    {
            itsCountryCode1Fld.setEnabled(theEnabled);
            itsSTD1Fld.setEnabled(theEnabled);
            itsPhone1Fld.setEnabled(theEnabled);
            itsExt1Fld.setEnabled(theEnabled);

            itsCountryCode2Fld.setEnabled(theEnabled);
            itsSTD2Fld.setEnabled(theEnabled);
            itsPhone2Fld.setEnabled(theEnabled);
            itsExt2Fld.setEnabled(theEnabled);

        itsEMailIDFld.setEnabled(theEnabled);
        itsTechUsedCmbBox.setEnabled(theEnabled);
        itsHowAppliedFld.setEnabled(theEnabled);

        itsOtherTech.setEnabled(theEnabled);
        // The other-technology background follows the state so a disabled field blends with the
        // wizard and an enabled one matches the e-mail field.
        if(theEnabled)
            itsOtherTech.setBackground(itsEMailIDFld.getBackground());
        else
            itsOtherTech.setBackground(itsWizard.getBackground());

    }

    /**
     * Loads country, area and extension parts for both phones; a failure is printed and leaves the
     * remaining parts unset.
     */
    private void initPhoneFields()
    {
            try{
                itsCountryCode1Fld.setValue(itsInfo.getCountryCode1());
                itsCountryCode2Fld.setValue(itsInfo.getCountryCode2());

                itsSTD1Fld.setValue(itsInfo.getSTDCode1());
                itsSTD2Fld.setValue(itsInfo.getSTDCode2());

                itsExt1Fld.setValue(itsInfo.getExtension1());
                itsExt2Fld.setValue(itsInfo.getExtension2());

            }catch(Exception theExcep){
                theExcep.printStackTrace();
            }
    }


     /**
      * Returns false without changing the customer when validation fails or any step throws; on
      * true, itsInfo holds the edited values and has been stored back in the manager.
      */
     public boolean setValues()
     {
               try{

                     // Validation runs first, and its dialogs and focus moves happen before
                     // anything is copied.
                     if (!validateComponents())
                             return false;
                     //store the comp name
                     if(itsComputerNameFld.isEnabled())
                        itsRegistrationManager.getAppRegParam().setComputerName(itsComputerNameFld.getText());

                   // set computer name
                 itsInfo.setComputerName(itsComputerNameFld.getText());
                 // email id
                 itsInfo.setEMailID2(itsEMailIDFld.getText());

                 //tech and how applied fields
                 itsInfo.setTechnology(itsHowAppliedFld.getText());

                 // country code
                 itsInfo.setCountryCode1(itsCountryCode1Fld.getText().trim());
                     // Phone parts are trimmed before storing, so surrounding spaces are never
                     // saved.
                     itsInfo.setCountryCode2(itsCountryCode2Fld.getText().trim());

                 // std
                 itsInfo.setSTDCode1(itsSTD1Fld.getText().trim());
                 itsInfo.setSTDCode2(itsSTD2Fld.getText().trim());

                 // ext
                 itsInfo.setExtension1(itsExt1Fld.getText().trim());
                 itsInfo.setExtension2(itsExt2Fld.getText().trim());

                 // phone number
                 itsInfo.setPhoneNum1(itsPhone1Fld.getText().trim());
                 itsInfo.setPhoneNum2(itsPhone2Fld.getText().trim());

                     // A disabled serial field leaves the customer's existing serial number in
                     // place.
                     if (itsSerialNoFld.isEnabled())
                         itsInfo.setSerialNum(itsSerialNoFld.getText());

                     if(itsUserType == 6){
                         if(itsRegistrationManager.getAppRegParam().isPI())
                              itsInfo.setComputerName(itsComputerNameFld.getText()); 
                             
                          // Type 6 writes the customer back under key 1, matching the slot
                          // initComponents read for non-8 types.
                          itsRegistrationManager.setUserPI(1,itsInfo);
                     }
                     else{
                             if(!itsRegistrationManager.getAppRegParam().isPI())
                                 itsInfo.setComputerName(itsComputerNameFld.getText());
                         // Here types other than 6 store under key 2, while initComponents read
                         // key 2 only for type 8.
                         itsRegistrationManager.setUserPI(2,itsInfo);
                     }

                     return true;

               }catch(Exception theExcep){
                    // Any exception while copying is printed and reported as a failed save.
                    theExcep.printStackTrace();
                    return false;
               }
    }

    /**
     * Returns true only when every check passes; the checks short-circuit in order, so only the
     * first failing one shows its message.
     */
    public boolean validateComponents()
    {

            // Trims computer name, area code, phone 1 and other technology in place, so the
            // trimmed text is both validated and later saved.
            itsComputerNameFld.setText(itsComputerNameFld.getText().trim());
            itsSTD1Fld.setText(itsSTD1Fld.getText().trim());
            itsPhone1Fld.setText(itsPhone1Fld.getText().trim());
            itsOtherTech.setText(itsOtherTech.getText().trim());
            // Order: alternate e-mail, area code 1, phone 1, combined technology and
            // duplicate-address check, then other technology, computer name and serial, each of
            // the last three only when enabled; the other phone parts are not checked here.
            if(!validateAltEmail() ||  !itsSTD1Fld.validateText() || !itsPhone1Fld.validateText() || !validateCompValue() || !((itsOtherTech.isEnabled() && itsOtherTech.validateText()) || !itsOtherTech.isEnabled()) || ! ( ( itsComputerNameFld.isEnabled() && itsComputerNameFld.validateText()) ||  !itsComputerNameFld.isEnabled()) || !( ( itsSerialNoFld.isEnabled() && itsSerialNoFld.validateText()) || !itsSerialNoFld.isEnabled()  ))
                return false;
            else
                return true;
    }



    /**
     * Places a wrapped note above the central form; it needs itsTechUsedLbl from initComponents
     * for the note's font.
     */
    private  void setLayout() {

        String aStr = IApplication.RES_LABEL.getString("EDIT_PANEL_NOTE2");
        // A non-editable, wrapping text area with the panel background and label font shows the
        // note like a multi-line label.
        JTextArea aTxtArea = new JTextArea(aStr);
		
        aTxtArea.setFont(itsTechUsedLbl.getFont());
        aTxtArea.setWrapStyleWord(true);
        aTxtArea.setLineWrap(true);
        aTxtArea.setEditable(false);
        aTxtArea.setBackground(this.getBackground());

        JPanel aTopMsgPanel = new JPanel(new GridLayout());
        aTopMsgPanel.setBorder(BorderFactory.createEmptyBorder(10,2,10,10));
        aTopMsgPanel.add(aTxtArea);

        // Calls the container's own setLayout overload, not this no-argument method.
        this.setLayout(new BorderLayout());
        this.add(aTopMsgPanel, BorderLayout.NORTH);
        this.add(this.getCenterPanel(), BorderLayout.CENTER);

        if (itsPIEMailIDFld != null)
            itsPIEMailIDFld.requestFocus();
    }

    /**
     * Builds the form used by setLayout: a titled contact box, a box for computer name and serial
     * with its help row, and an instruction line, stacked vertically.
     */
    private JPanel getCenterPanel() 
    {
            JLabel aEmailLbl = new JLabel(IApplication.RES_LABEL.getString("EMAIL_2_LBL"));
            aEmailLbl.setDisplayedMnemonic('M');
            aEmailLbl.setLabelFor(itsEMailIDFld);

            JLabel aPhone1Lbl = new JLabel(IApplication.RES_LABEL.getString("PHONE_1_LBL"));
            aPhone1Lbl.setDisplayedMnemonic('P');
            aPhone1Lbl.setLabelFor(itsPhone1Fld);

            JLabel aPhone2Lbl = new JLabel(IApplication.RES_LABEL.getString("PHONE_2_LBL"));
            aPhone2Lbl.setDisplayedMnemonic('H');
            aPhone2Lbl.setLabelFor(itsPhone2Fld);

             JLabel aHowAppliedLbl = new JLabel(IApplication.RES_LABEL.getString("HOW_APPLIED_LBL"));
             aHowAppliedLbl.setDisplayedMnemonic('A');
             aHowAppliedLbl.setLabelFor(itsHowAppliedFld);

             itsSerialNoLbl.setDisplayedMnemonic('S');
             itsSerialNoLbl.setLabelFor(itsSerialNoFld);

             // All left-hand labels take the technology label's preferred size so the label column
             // has one width, and the computer name label matches the serial label.
             aEmailLbl.setPreferredSize(itsTechUsedLbl.getPreferredSize());
             aPhone1Lbl.setPreferredSize(itsTechUsedLbl.getPreferredSize());
             aPhone2Lbl.setPreferredSize(itsTechUsedLbl.getPreferredSize());
             aHowAppliedLbl.setPreferredSize(itsTechUsedLbl.getPreferredSize());
             itsCompNameLbl.setPreferredSize(itsSerialNoLbl.getPreferredSize());

             // phone 1 fields
            JPanel aPhoneFldPanel = new JPanel(new GridLayout(0, 4));

            // The phone grid has four columns and three rows: phone 1 parts, small captions, then
            // phone 2 parts; each extension sits in a right-aligned flow so it hugs the right
            // edge.
            aPhoneFldPanel.add(addToPanel(itsCountryCode1Fld));
            aPhoneFldPanel.add(addToPanel(itsSTD1Fld));
            aPhoneFldPanel.add(addToPanel(itsPhone1Fld));
            JPanel aExt1FldPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
                  aExt1FldPanel.add(itsExt1Fld);
            aPhoneFldPanel.add(aExt1FldPanel);

         // labels for country code, std code, phone number and extension
         // country code and phone number
             JPanel aCountryLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
             JPanel aAreaLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
             JPanel aPhoneLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
             JPanel aExtLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

            aCountryLblPanel.add(new JLabel("<html><font size=1><i>"+IApplication.RES_LABEL.getString("COUNTRY2_LBL")+" </i></font></html>",JLabel.CENTER));
            aAreaLblPanel.add(new JLabel("<html><font size=1><i>"+IApplication.RES_LABEL.getString("AREA_LBL")+" </i></font></html>",JLabel.CENTER));
            aPhoneLblPanel.add(new JLabel("<html><font size=1><i>"+IApplication.RES_LABEL.getString("PHONE_LBL")+" </i></font></html>",JLabel.CENTER));
            aExtLblPanel.add(new JLabel("<html><font size=1><i>"+IApplication.RES_LABEL.getString("EXTENSION_LBL")+" </i></font></html>",JLabel.CENTER));

            aPhoneFldPanel.add(aCountryLblPanel);
            aPhoneFldPanel.add(aAreaLblPanel);
            aPhoneFldPanel.add(aPhoneLblPanel);
            // The fourth caption goes straight into the grid, while the other three are wrapped in
            // left-aligned panels.
            aPhoneFldPanel.add(new JLabel("<html><font size=1><i>"+IApplication.RES_LABEL.getString("EXTENSION_LBL")+" </i></font></html>",JLabel.CENTER));

             // phone 2 fields
            aPhoneFldPanel.add(addToPanel(itsCountryCode2Fld));
            // Phone 2 parts fill the third row of the same grid so their columns line up with
            // phone 1 and the captions.
            aPhoneFldPanel.add(addToPanel(itsSTD2Fld));
            aPhoneFldPanel.add(addToPanel(itsPhone2Fld));
            JPanel aExt2FldPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
                  aExt2FldPanel.add(itsExt2Fld);
            aPhoneFldPanel.add(aExt2FldPanel);

        // panel containing labels
        JPanel aLblPanel = new JPanel();
        // The label column has six rows matching the field column: e-mail, phone 1, a blank spacer
        // beside the caption row, phone 2, technology and how-applied.
        aLblPanel.setLayout(new GridLayout(0, 1));
        // panel containing fields(text and combo-box)
        JPanel aFldPanel = new JPanel();
        aFldPanel.setLayout(new BoxLayout(aFldPanel, BoxLayout.Y_AXIS));


        aLblPanel.add(aEmailLbl);
        aLblPanel.add(aPhone1Lbl);
        aLblPanel.add(new JLabel(" "));
        aLblPanel.add(aPhone2Lbl);
        aLblPanel.add(itsTechUsedLbl);
        aLblPanel.add(aHowAppliedLbl);

        // The wrapped e-mail field sets the reference width and height for the phone and
        // technology rows below.
        JPanel aEMailIDFldPanel = addToPanel(itsEMailIDFld);

        double aEMailIDFldHeight = (double)itsEMailIDFld.getPreferredSize().getHeight();
        double aEMailIDFldWidth = aEMailIDFldPanel.getPreferredSize().getWidth();

        double aPhFldPanelHeight = (double)aPhoneFldPanel.getPreferredSize().getHeight();
        // The phone grid keeps its own height but takes the e-mail panel's width so the rows line
        // up.
        aPhoneFldPanel.setPreferredSize(new Dimension((int)aEMailIDFldPanel.getPreferredSize().getWidth(),(int)aPhFldPanelHeight));

        Border aEtchedBorder = BorderFactory.createEtchedBorder();

        JPanel aTechPanel = new JPanel();
        aTechPanel.setLayout(new BoxLayout(aTechPanel,BoxLayout.X_AXIS));
        // The technology row is fixed at the e-mail field's height and the e-mail panel's width.
        aTechPanel.setPreferredSize(new Dimension((int)aEMailIDFldWidth,(int)aEMailIDFldHeight));


        // When OS_NAME is 0 the combo box and a right-aligned other field sit side by side at
        // their natural sizes.
        if(Application.OS_NAME == 0)
        {

            JPanel aOtherTechFldPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            aTechPanel.add(addToPanel(itsTechUsedCmbBox));
            aOtherTechFldPanel.add(itsOtherTech);
            aTechPanel.add(aOtherTechFldPanel);
        }
        else{
            // Otherwise the row is split in halves; for a 300-pixel width the combo gets 150 and
            // the other field 149 pixels.
            itsTechUsedCmbBox.setPreferredSize(new Dimension((int)(aEMailIDFldWidth/2),(int)aEMailIDFldHeight));
            itsOtherTech.setPreferredSize(new Dimension(((int)(aEMailIDFldWidth/2)-1),(int)aEMailIDFldHeight));
            aTechPanel.add(addToPanel(itsTechUsedCmbBox));
            aTechPanel.add(addToPanel(itsOtherTech));
        }

        // The second layout puts technology and how-applied in a one-column grid so both rows get
        // equal height.
        if(Application.OS_NAME == 0)
        {
            aFldPanel.add(aEMailIDFldPanel);
            aFldPanel.add(aPhoneFldPanel);
            aFldPanel.add(aTechPanel);
            aFldPanel.add(addToPanel(itsHowAppliedFld));
        }else{
            aFldPanel.add(aEMailIDFldPanel);
            aFldPanel.add(aPhoneFldPanel);
            JPanel aP = new JPanel(new GridLayout(0,1));
            aP.add(aTechPanel);
            aP.add(addToPanel(itsHowAppliedFld));
            aFldPanel.add(aP);
        }

        // The box title changes for type 6, as does the button caption.
        String aBorderTitle = IApplication.RES_LABEL.getString("EDIT_BORDER_TITLE1");
        if(itsUserType == 6)
                aBorderTitle = IApplication.RES_LABEL.getString("EDIT_BORDER_TITLE2");

        Border aBorder = BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(aBorderTitle), BorderFactory.createEmptyBorder(4,10,4,10));
        JPanel aUserInfoPanel = new JPanel();
        aUserInfoPanel.setLayout(new BoxLayout(aUserInfoPanel, BoxLayout.X_AXIS));
        aUserInfoPanel.setBorder(aBorder);
        aUserInfoPanel.add(aLblPanel);
        aUserInfoPanel.add(aFldPanel);

        // PANEL FOR comp name and serial number
        JPanel aLbl2Panel = new JPanel(new GridLayout(0, 1));
        JPanel aFld2Panel = new JPanel(new GridLayout(0, 1));


        // Labels and fields go into one-column grids side by side, so each label's row lines up
        // with its field.
        aLbl2Panel.add(addToPanel(itsCompNameLbl));
        aLbl2Panel.add(addToPanel(itsSerialNoLbl));

        aFld2Panel.add(addToPanel(itsComputerNameFld));
        aFld2Panel.add(addToPanel(itsSerialNoFld));

        JPanel aCompPanel = new JPanel();
        aCompPanel.setLayout(new BoxLayout(aCompPanel, BoxLayout.X_AXIS));
        aCompPanel.add(aLbl2Panel);
        aCompPanel.add(aFld2Panel);

        JPanel aSerialNoCompHelpPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        // The help button is fixed at 25 by 25 pixels through preferred, minimum and maximum size.
        itsSerialNoHelpBtn.setPreferredSize(new Dimension(25,25));
        itsSerialNoHelpBtn.setMaximumSize(new Dimension(25,25));
        itsSerialNoHelpBtn.setMinimumSize(new Dimension(25,25));
        aSerialNoCompHelpPanel.add(itsSerialNoHelpLabel);
        aSerialNoCompHelpPanel.add(itsSerialNoHelpBtn);
        // The help button's listener is attached here, so it responds only after this layout
        // method has run.
        itsSerialNoHelpBtn.addActionListener(getActionListener());


        // An empty outer margin, an untitled etched frame and inner padding frame the computer
        // name and serial box.
        aBorder = BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2), BorderFactory.createTitledBorder("")), BorderFactory.createEmptyBorder(4,10,0,10));
        JPanel aUserInfoPanel1 = new JPanel();
        aUserInfoPanel1.setLayout(new BoxLayout(aUserInfoPanel1, BoxLayout.Y_AXIS));
        aUserInfoPanel1.setBorder(aBorder);

            aUserInfoPanel1.add(aCompPanel);
            aUserInfoPanel1.add(aSerialNoCompHelpPanel);

         JPanel aInstructionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
         aInstructionPanel.add(new JLabel("<html><I><B><font size=2>"+IApplication.RES_LABEL.getString("INSTRUCTION_LBL")+"</font></B></I></html>"));

        // The three parts stack vertically: contact details, hardware details, then the
        // instruction line.
        JPanel aCompletePanel = new JPanel();
        aCompletePanel.setLayout(new BoxLayout(aCompletePanel, BoxLayout.Y_AXIS));
        aCompletePanel.add(aUserInfoPanel);
        aCompletePanel.add(aUserInfoPanel1);
        aCompletePanel.add(aInstructionPanel);

        return aCompletePanel;
    }

    /**
     * Alternative form built from left-aligned flow rows instead of fixed-size grids, with the
     * same fields, mnemonics, titles and help controls as getCenterPanel.
     */
    private JPanel getCenterPanelNew()
    {

             // lables for fields
            JLabel aEmailLbl = new JLabel(IApplication.RES_LABEL.getString("EMAIL_2_LBL"));
            aEmailLbl.setDisplayedMnemonic('M');
            aEmailLbl.setLabelFor(itsEMailIDFld);

            JLabel aPhone1Lbl = new JLabel(IApplication.RES_LABEL.getString("PHONE_1_LBL"));
            aPhone1Lbl.setDisplayedMnemonic('P');
            aPhone1Lbl.setLabelFor(itsPhone1Fld);

            JLabel aPhone2Lbl = new JLabel(IApplication.RES_LABEL.getString("PHONE_2_LBL"));
            aPhone2Lbl.setDisplayedMnemonic('H');
            aPhone2Lbl.setLabelFor(itsPhone2Fld);

             JLabel aHowAppliedLbl = new JLabel(IApplication.RES_LABEL.getString("HOW_APPLIED_LBL"));
             aHowAppliedLbl.setDisplayedMnemonic('A');
             aHowAppliedLbl.setLabelFor(itsHowAppliedFld);

            JPanel aPhLblPanel = new JPanel();
            aPhLblPanel.setLayout(new BoxLayout(aPhLblPanel, BoxLayout.Y_AXIS));
            aPhLblPanel.add(aPhone1Lbl);
            aPhLblPanel.add(new JLabel(""));
            aPhLblPanel.add(aPhone2Lbl);


        // panel containing labels
        JPanel aLblPanel = new JPanel();
        aLblPanel.setLayout(new GridLayout(0, 1));
        aLblPanel.add(addToPanel(aEmailLbl));
        aLblPanel.add(addToPanel(aPhone1Lbl));
        aLblPanel.add(addToPanel(new JLabel("")));
        aLblPanel.add(addToPanel(aPhone2Lbl));
        aLblPanel.add(addToPanel(itsTechUsedLbl));
        aLblPanel.add(addToPanel(aHowAppliedLbl));


             itsSerialNoLbl.setDisplayedMnemonic('S');
             itsSerialNoLbl.setLabelFor(itsSerialNoFld);


           // field Panels
            JPanel aAltEmailTxtPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            aAltEmailTxtPanel.add(addToPanel(itsEMailIDFld));

            // phone 1 fields
            JPanel aPh1TxtPanel = new JPanel();
            aPh1TxtPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

            // addToPanel returns a flow panel, so the area, number and extension fields are
            // appended to the same row as the country code.
            JPanel aPhonePanel = addToPanel(itsCountryCode1Fld);

            aPhonePanel.add(itsSTD1Fld);
            aPhonePanel.add(itsPhone1Fld);
            aPhonePanel.add(itsExt1Fld);

            aPh1TxtPanel.add(aPhonePanel);


         // labels for country code, std code, phone number and extension
         // country code and phone number

            JPanel aPhLblsPanel = new JPanel();
            aPhLblsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

            JPanel aPhCodePanel = addToPanel(new JLabel("<html><font size=1><i>"+IApplication.RES_LABEL.getString("COUNTRY2_LBL")+" </i></font></html>",JLabel.CENTER));
            aPhCodePanel.add(new JLabel("<html><font size=1><i>"+IApplication.RES_LABEL.getString("AREA_LBL")+"</i></font></html>",JLabel.CENTER));
            aPhCodePanel.add(new JLabel("<html><font size=1><i>"+IApplication.RES_LABEL.getString("PHONE_LBL")+"</i></font></html>",JLabel.CENTER));
            aPhCodePanel.add(new JLabel("<html><font size=1><i>"+IApplication.RES_LABEL.getString("EXTENSION_LBL")+"</i></font></html>",JLabel.CENTER));

            aPhLblsPanel.add(aPhCodePanel);


             // phone 2 fields

            JPanel aPh2TxtPanel = new JPanel();
            aPh2TxtPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

            JPanel aPhonePanel2 = addToPanel(itsCountryCode2Fld);

            aPhonePanel2.add(itsSTD2Fld);
            aPhonePanel2.add(itsPhone2Fld);
            aPhonePanel2.add(itsExt2Fld);

            aPh2TxtPanel.add(aPhonePanel2);

            JPanel aTechUsedCombTxtPanel = new JPanel();
            aTechUsedCombTxtPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

            // The combo box and other-technology field share one flow row.
            JPanel aTechPanel = addToPanel(itsTechUsedCmbBox);
            aTechPanel.add(itsOtherTech);
            aTechUsedCombTxtPanel.add(aTechPanel);

            JPanel aHowAppTxtPanel = new JPanel();
            aHowAppTxtPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
            aHowAppTxtPanel.add(addToPanel(itsHowAppliedFld));

            JPanel aPhPanel = new JPanel();
            aPhPanel.setLayout(new BoxLayout(aPhPanel, BoxLayout.Y_AXIS));

            aPhPanel.add(aPh1TxtPanel);
            aPhPanel.add(aPhLblsPanel);
            aPhPanel.add(aPh2TxtPanel);

            // panel containing fields(text and combo-box)
            JPanel aFieldPanel = new JPanel();
            aFieldPanel.setLayout(new BoxLayout(aFieldPanel, BoxLayout.Y_AXIS));

            aFieldPanel.add(aAltEmailTxtPanel);
            aFieldPanel.add(aPhPanel);
            aFieldPanel.add(aTechUsedCombTxtPanel);
            aFieldPanel.add(aHowAppTxtPanel);


        String aBorderTitle = IApplication.RES_LABEL.getString("EDIT_BORDER_TITLE1");
        if(itsUserType == 6)
            aBorderTitle = IApplication.RES_LABEL.getString("EDIT_BORDER_TITLE2");

        Border aBorder = BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(aBorderTitle), BorderFactory.createEmptyBorder(4,10,4,10));


        JPanel aLblFldPanel = new JPanel();
        aLblFldPanel.setLayout(new BoxLayout(aLblFldPanel, BoxLayout.X_AXIS));
        aLblFldPanel.add(aLblPanel);
        aLblFldPanel.add(aFieldPanel);
        aLblFldPanel.setBorder(aBorder);




        // SECOND PANEL FOR hardware information

        JPanel aBelowLblPanel = new JPanel();
        aBelowLblPanel.setLayout(new GridLayout(0, 1));
        aBelowLblPanel.add(addToPanel(itsCompNameLbl));
        aBelowLblPanel.add(addToPanel(itsSerialNoLbl));

        JPanel aBelowTxtPanel = new JPanel();
        aBelowTxtPanel.setLayout(new GridLayout(0, 1));
        aBelowTxtPanel.add(addToPanel(itsComputerNameFld));
        aBelowTxtPanel.add(addToPanel(itsSerialNoFld));


        JPanel aBelowLblFldPanel = new JPanel();
        aBelowLblFldPanel.setLayout(new BoxLayout(aBelowLblFldPanel,BoxLayout.X_AXIS));
        aBelowLblFldPanel.add(aBelowLblPanel);
        aBelowLblFldPanel.add(aBelowTxtPanel);

        aBorder = BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2), BorderFactory.createTitledBorder("")), BorderFactory.createEmptyBorder(4,10,0,10));
        aBelowLblFldPanel.setBorder(aBorder);

        JPanel aSerialNoHelpPanel = new JPanel();
        aSerialNoHelpPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        aSerialNoHelpPanel.add(itsSerialNoHelpLabel);
        aSerialNoHelpPanel.add(itsSerialNoHelpBtn);

        // panel for Hardware Info
        JPanel aHWInfoPanel = new JPanel();
        // Hardware details and the help row take the two rows of one grid.
        aHWInfoPanel.setLayout(new GridLayout(2,0));
        aHWInfoPanel.add(aBelowLblFldPanel);
        aHWInfoPanel.add(aSerialNoHelpPanel);

         JPanel aInstructionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
         aInstructionPanel.add(new JLabel("<html><I><B><font size=2>"+IApplication.RES_LABEL.getString("INSTRUCTION_LBL")+"</font></B></I></html>"));


       // ADD ALL PANELS TO CENTER PANEL
        JPanel aCompletePanel = new JPanel();
        aCompletePanel.setLayout(new BoxLayout(aCompletePanel, BoxLayout.Y_AXIS));
        aCompletePanel.add(aLblFldPanel);
        aCompletePanel.add(aHWInfoPanel);
        aCompletePanel.add(aInstructionPanel);

        return aCompletePanel;
    }


    /**
     * Wraps a component in a left-aligned flow panel so it keeps its preferred size rather than
     * being stretched by the enclosing grid or box layout.
     */
    private JPanel addToPanel(JComponent theComponent)
    {
         JPanel aPanel = new JPanel();
         aPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
         aPanel.add(theComponent);
         return aPanel;
    }


    /**
     * Returns true when the page may move on: after a successful save for most types, and for type
     * 6 only when both the customer update and activation registration succeed.
     */
    public boolean doAction() {

       // A failed validation or save skips everything and returns the previous value of isUpdated.
       if(setValues())
       {
            if(itsUserType == 6)
            {
                    // Progress model ranging 1 to 100, titled with the application name from the
                    // product map; cancel is disabled because the request cannot be stopped.
                    DefaultProgressBarModel aModel = new DefaultProgressBarModel(1, 100);
                    String aTitle = IApplication.RES_MSG.getString("INFORMATION_PROCESS_MSG");
                    aModel.setMessage(aTitle);
                    aTitle = (String)Application.PROD_INFO_HASHMAP.get("appTitle");
                    ProgressDlg aDlg = new ProgressDlg(itsWizard, aModel, aTitle, false);
                    aDlg.disableCancelBtn();
                    // The network work runs off the calling thread and reports through itsMsg,
                    // itsTitleMsg, isUpdated and isToFocusCompNameFld.
                    Thread aThread = new Thread()
                    {
                        public void run()
                        {
                             // Statuses 100 and 104 both count as success; any other status takes
                             // its message and title from the manager and marks the update failed.
                             int aStatus = itsRegistrationManager.updateCustomer();
                             if(aStatus != 100 && aStatus !=104){
                                  itsMsg = itsRegistrationManager.getMessage(aStatus);
                                  itsTitleMsg = itsRegistrationManager.getMessageTitle(aStatus);
                                  isUpdated = false;
                             }
                            else {
                                // Activation registration runs only after a successful customer
                                // update and uses the same success statuses.
                                int aRegisterStatus = itsRegistrationManager.registerActivation(itsResponseMap);

                                if(aRegisterStatus != 100 && aRegisterStatus !=104)
                                {
                                    itsMsg = itsRegistrationManager.getMessage(aRegisterStatus);
                                    itsTitleMsg = itsRegistrationManager.getMessageTitle(aRegisterStatus);
                                    isUpdated = false;
                                }
                                    else // success case
                                    {
                                        // The success message names the application, with a
                                        // relaunch note added when the wizard reports the
                                        // application is running.
                                        itsMsg =  IApplication.RES_MSG.getString("PRODUCT_ACTIVATED_MSG")+" "+(String)Application.PROD_INFO_HASHMAP.get("appTitle");

                                        if(itsWizard.isAppRunning())
                                            itsMsg += "\n"+IApplication.RES_MSG.getString("FULL_ACT_RELAUNCH");
                                        isUpdated = true;
                                    }
                            }

                             // Only the status from updateCustomer is checked for 406.
                             if(aStatus == 406)
                                isToFocusCompNameFld = true; 

                             // Signals the progress dialog that the work is done; it is called on
                             // every path, after all result fields are written.
                             aModel.setDone();
                         }
                    };
                    aThread.start();
                    // The result fields read below hold the worker's outcome only if showDlg
                    // returns after setDone has been called.
                    aDlg.showDlg();

                    if(isUpdated)
                       JOptionPane.showMessageDialog(itsWizard, itsMsg, IApplication.RES_MSG.getString("INFORMATION_UPDATED_TITLE"), JOptionPane.INFORMATION_MESSAGE);
                    else{
                        // A failure shows the manager's title and message, then moves focus to the
                        // computer name field for status 406, otherwise to the serial field.
                        new MessageDlg(itsWizard,itsTitleMsg,itsMsg).showDialog();
                         if(isToFocusCompNameFld)
                            itsComputerNameFld.requestFocus();
                        else
                            itsSerialNoFld.requestFocus();
                    }
            }
            else
                isUpdated = true;
       }
       return isUpdated;
    }


    /**
     * Fixed display name for the page.
     */
    public String toString()
    {
         return "Personal Info Panel";
    }


    /**
     * Always reports status 104, one of the two statuses doAction treats as success.
     */
    public int demoAction()
    {
            return 104;
    }

    /**
     * Going back is always allowed and saves nothing.
     */
    public boolean backAction()
    {
        return true;
    }

    /**
     * Index of the next page: 5 for user type 8, 3 for every other type.
     */
    public int nextPanel()
    {
            switch(itsUserType)
            {
                case 8:
                return 5;
                default:
                return 3;
            }
    }

    /**
     * Index of the previous page: 7 for user type 8, 5 for type 6 and any other type.
     */
    public int prevPanelToShow()
    {
            switch(itsUserType)
            {
                case 6:
                return 5;
                case 8:
                return 7;
                default:
                return 5;
            }
    }


    /**
     * Mirrors the other-technology text into how-applied with a trailing colon, for example Rust
     * becomes Rust colon; empty text clears it.
     */
    private void updateHowApplied()
    {
        String aOtherTech = itsOtherTech.getText();

        if(aOtherTech.length() > 0)
        {
              itsHowAppliedFld.setText(aOtherTech+":");
        }
            else
              itsHowAppliedFld.setText("");
    }


     /**
      * Runs updateHowApplied on each insert or removal in the other-technology field.
      */
     private DocumentListener getDocumentListener()
     {
         return new DocumentListener(){
             public void insertUpdate(DocumentEvent e) {
                updateHowApplied();
            }
             public void removeUpdate(DocumentEvent e) {
                updateHowApplied();
            }
             // Attribute-only changes do not alter the text, so nothing is done.
             public void changedUpdate(DocumentEvent e) { }

         };
     }


     /**
      * Enables the other-technology field when the other option is chosen, and otherwise writes
      * the chosen item plus a colon into how-applied.
      */
     private  ItemListener getItemListener()
     {
          return new ItemListener()
          {
             public void itemStateChanged(ItemEvent theEvent)
             {
                 // No state check is made, so deselection events also run this code; JComboBox
                 // sends the old item's deselection before the new item's selection, so the new
                 // item decides the final state.
                 boolean isEnabled = theEvent.getItem().equals(IApplication.RES_LABEL.getString("OTHER_OPTION"));
                 itsOtherTech.setEnabled(isEnabled);
                 if(isEnabled)
                 {
                     itsOtherTech.setBackground(itsPhone1Fld.getBackground());
                     updateHowApplied();
                     itsOtherTech.requestFocus();
                 }
                 else
                 {
                     itsOtherTech.setBackground(itsWizard.getBackground());
                     // For example choosing Java sets how-applied to Java followed by a colon.
                     itsHowAppliedFld.setText(theEvent.getItem().toString()+":");
                 }
             }
     };
    }


     /**
      * Opens the serial number help for the help button, then returns focus to the serial field.
      */
     private ActionListener getActionListener()
     {
          return new ActionListener()
          {
              public void actionPerformed(ActionEvent e)
              {
                   String aDistributorTxt = "";
                   // Distributor text is used only for type 6 and only when the response map has
                   // that key; otherwise an empty string is passed.
                   if(itsUserType == 6 && itsRegistrationManager.getResponseMap().containsKey("DistributorText"))
                   {
                         aDistributorTxt = (String)itsRegistrationManager.getResponseMap().get("DistributorText");                         
                   }
                   new SerialNoMsgDlg(aDistributorTxt,itsWizard);
					itsSerialNoFld.requestFocus();
              }
          };
     }

    /**
     * Returns the alternate e-mail field as the component to focus first on this page.
     */
    public JComponent getFocusableComp() {
        return itsEMailIDFld;
    }

    /**
     * Clears how-applied when the prompt entry is chosen and focuses the other field when the
     * chosen label reads other in any letter case.
     */
    private  ActionListener getComboBoxActionListener()
     {
          return new ActionListener()
          {
            public void actionPerformed(ActionEvent e) {
                // Index 0 is treated as no selection, the same rule validateCompValue enforces.
                if (itsTechUsedCmbBox.getSelectedIndex() == 0)
                    itsHowAppliedFld.setText("");
                    if(itsTechUsedCmbBox.getSelectedItem().toString().toLowerCase().equals("other"))
                        itsOtherTech.requestFocus();
             }
          };
     }

     /**
      * Rejects an alternate address equal to the primary one, rejects index 0 of the technology
      * choice, and for other defers to the other field's own validation; all failures move focus.
      */
     public boolean validateCompValue()
     {
         String aMessage ="";
         if (itsInfo.getEMailID1().equalsIgnoreCase(itsEMailIDFld.getText().trim()))
              {
                    aMessage = IApplication.RES_MSG.getString("EMAIL_ID_ALREADY_EXISTS");
                    JOptionPane.showMessageDialog(itsWizard, aMessage, IApplication.RES_MSG.getString("TITLE_INVALID_EMAIL_ID"), JOptionPane.ERROR_MESSAGE);
                    itsEMailIDFld.requestFocus();
                    return false;
              }
          // The prompt entry at index 0 clears how-applied and shows the technology constraint
          // message.
          if(itsTechUsedCmbBox.getSelectedIndex() == 0)
          {
                    aMessage = IApplication.RES_MSG.getString("TECHNOLOGY_CONSTRAINT");
                    itsHowAppliedFld.setText("");
                    JOptionPane.showMessageDialog(itsWizard, aMessage, IApplication.RES_MSG.getString("OUT_RANGE_TITLE"), JOptionPane.ERROR_MESSAGE);
                    itsTechUsedCmbBox.requestFocus();
                    return false;
              }
              else if(itsTechUsedCmbBox.getSelectedItem().toString().toLowerCase().equals("other"))
              {
                // Focus moves to the other field before validation, whether or not it passes.
                itsOtherTech.requestFocus();
                return itsOtherTech.validateText();
              }
          return true;

     }

    /**
     * Returns true for an empty address, since the alternate e-mail is optional, and for a valid
     * address that differs from the primary; otherwise returns false.
     */
    private boolean validateAltEmail() {
        // Trims the text in place so later checks and setValues see the trimmed address.
        itsEMailIDFld.setText(itsEMailIDFld.getText().trim());
        if (itsEMailIDFld.getText() != null && !itsEMailIDFld.getText().equals("") ) {
            if (itsEMailIDFld.validateText()) {
                // A valid address equal to the primary, ignoring case, shows the duplicate error
                // and moves focus back to the field.
                if (!itsEMailIDFld.getText().trim().equalsIgnoreCase(itsInfo.getEMailID1().trim()))
                      return true;
                else
                {
                     JOptionPane.showMessageDialog(itsWizard, IApplication.RES_MSG.getString("EMAIL_ID_ALREADY_EXISTS"), IApplication.RES_MSG.getString("TITLE_INVALID_EMAIL_ID"), JOptionPane.ERROR_MESSAGE);
                     itsEMailIDFld.requestFocus();
                }
            }
            // Reached for an address that fails validateText or repeats the primary one.
            return false;
        }else
            return true;
    }

    /**
     * Used only while building the page: returns true only for a stored address that validates
     * without an error message and differs from the primary one; empty, a single space and invalid
     * input all return false.
     */
    private boolean validateAltEmailOnInitialize() {

        if (itsEMailIDFld.getText() != null && !itsEMailIDFld.getText().equals(" ") && !itsEMailIDFld.getText().equals("") ) {
            // The silent validator is used here; only the duplicate case shows a dialog, which can
            // appear while the page is still being built.
            if (itsEMailIDFld.validateTextWithoutErrMsg()) {
                if (!itsEMailIDFld.getText().trim().equalsIgnoreCase(itsInfo.getEMailID1().trim()))
                      return true;
                else{
                     JOptionPane.showMessageDialog(itsWizard, IApplication.RES_MSG.getString("EMAIL_ID_ALREADY_EXISTS"), IApplication.RES_MSG.getString("TITLE_INVALID_EMAIL_ID"), JOptionPane.ERROR_MESSAGE);
                     itsEMailIDFld.requestFocus();
                }
            }
            // Invalid and duplicate addresses both return false, leaving the field editable in
            // initComponents.
            return false;
        }else
            return false;
    }
}
