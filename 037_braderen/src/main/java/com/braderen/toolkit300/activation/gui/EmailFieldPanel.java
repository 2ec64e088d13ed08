/*
 * Wizard step that shows a read-only information text above a labelled e-mail field, checks the
 * entered address and decides which step comes next. The constructor builds the widgets, adds a
 * listener on the wizard that moves focus to the field, and lays everything out. When the wizard
 * asks doAction to advance, the field's own validation runs first. A background thread then asks
 * QueryManager for a status code while a progress dialog is shown. That code and the wizard's OK
 * button action command then choose what is stored through the registration manager and which
 * panel number nextPanel reports.
 */
package com.braderen.toolkit300.activation.gui;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.data.Prospect;
import com.braderen.toolkit300.activation.manager.QueryManager;
import com.braderen.toolkit300.activation.manager.RegistrationManager;
import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.utility.EmailIDField;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

/**
 * This panel is used to take the user's e-mail address and verify it.  This
 * panel is used in the wizard, so needs to be aware of the wizard in which it
 * is used.
 */


public class EmailFieldPanel extends AbstractPanel
{
    /**
     * The e-mail input. verify reads its text on the worker thread, and setValues reads it
     * afterwards on the calling thread.
     */
    private EmailIDField itsPIEmailIdTxtFld;
    private JLabel itsPIEmailLbl;
    private JLabel itsRegistrationLbl;
    private JLabel itsRelationshipLbl;
    // the wizard in which this panel will be used
    private RegistrationWizardDlg itsWizard;

    // Variable to get values from message file.
    private String itsMsg = "";
    private String itsTitleMsg = "";
    private int itsOption = 0;
    /**
     * Panel number picked by doAction and handed to MainPanel through nextPanel; it stays 0 until
     * doAction passes validation.
     */
    private int itsNextPanel;

    // remember the user's response
    private int itsResponse;
    private QueryManager itsQueryManager;
    /**
     * Prospect record that setValues fills with the entered address; the same object is reused if
     * doAction runs again.
     */
    private Prospect itsInfo;
    /**
     * Code from QueryManager.verifyEmailID, written by verify on the worker thread and read by
     * doAction after the progress dialog returns.
     */
    private int itsStatus;

    /**
     * Constructor for the EmailFieldPanel object.
     *
     * @param theWizard wizard in which this panel will be used
     */
    public EmailFieldPanel(RegistrationWizardDlg theWizard)
    {
        // Passes the RegistrationManager singleton to AbstractPanel; doAction later calls the
        // inherited itsRegistrationManager.
        super(RegistrationManager.getInstance());
        // itsWizard must be assigned before initComponents, which adds the window listener to it;
        // setLayout then places the components that initComponents created.
        itsWizard = theWizard;
        initComponents();
        setLayout();
    }

    /** Intializes all components of panel */
    private void initComponents()
    {
        // An exception here is printed and swallowed, so the constructor still returns, with any
        // field not yet assigned left null.
        try
        {

            itsQueryManager = new QueryManager();
            itsPIEmailIdTxtFld = new EmailIDField();
            itsPIEmailIdTxtFld.setColumns(12);
            itsPIEmailIdTxtFld.setMaximumCharacters(60);

            itsRegistrationLbl = new JLabel(IApplication.RES_LABEL.getString("PLZ_ENTER_EMAIL"));
            itsPIEmailLbl = new JLabel(IApplication.RES_LABEL.getString("PLZ_ENTER_EMAIL"));
            // With setLabelFor, pressing the mnemonic on this label moves focus to the e-mail
            // field.
            itsPIEmailLbl.setDisplayedMnemonic('P');
            itsPIEmailLbl.setLabelFor(itsPIEmailIdTxtFld);
            itsInfo = new Prospect();

            // Each new EmailFieldPanel registers its own listener on the wizard, and that listener
            // focuses this panel's field when the window opens.
            itsWizard.addWindowListener(new EmailWindowAdapter(this));

        }
        catch (Exception theExcep)
        {
            theExcep.printStackTrace();
        }

    }/* init */
    /**
     * Configures panel's layout.
     */
    private void setLayout()
    {
        JLabel aLincenseInfoLbl = new JLabel();
        String aLblStr = "DEMO";
        String aInfoStr = "DEMO";
        aLblStr = "";
        aInfoStr = IApplication.RES_LABEL.getString("DEMO_INFO");
        // The text area is 10 rows by 30 columns, word-wrapped and read-only; putting the caret at
        // 0 makes the scroll pane open at the start of the text.
        JTextArea aLicenseInfoTxtArea = new JTextArea(aInfoStr, 10, 30);
        aLicenseInfoTxtArea.setCaretPosition(0);
        aLicenseInfoTxtArea.setWrapStyleWord(true);
        aLicenseInfoTxtArea.setLineWrap(true);
        aLicenseInfoTxtArea.setEditable(false);
        JPanel aLicenseInfoLblPanel = new JPanel();
        aLicenseInfoLblPanel.add(aLincenseInfoLbl);
        // Titled border using aLblStr as its title, wrapped with 10 pixels of padding on the left
        // and right.
        Border aBorder = BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(aLblStr), BorderFactory.createEmptyBorder(0, 10, 0, 10));
        JPanel aLicenseInfoPanel = new JPanel();
        aLicenseInfoPanel.setBorder(aBorder);
        aLicenseInfoPanel.setLayout(new BoxLayout(aLicenseInfoPanel, BoxLayout.Y_AXIS));
        aLicenseInfoPanel.add(new JScrollPane(aLicenseInfoTxtArea));


        JPanel aPIEmailLblPanel = new JPanel(new BorderLayout());
        aPIEmailLblPanel.add(itsPIEmailLbl, BorderLayout.WEST);

        JPanel aPIEmailTxtFldPanel = new JPanel(new BorderLayout());
        aPIEmailTxtFldPanel.add(itsPIEmailIdTxtFld);



        JPanel aLblPanel = new JPanel();
        aLblPanel.add(aPIEmailLblPanel);


        JPanel aFldPanel = new JPanel();
        // A Swing component has only one parent, so this add moves the field out of
        // aPIEmailTxtFldPanel, and it ends up in aFldPanel.
        aFldPanel.add(itsPIEmailIdTxtFld);

        JPanel aPanel = new JPanel(new BorderLayout());
        aPanel.add(aLblPanel);
        aPanel.add(aFldPanel);


        Border aBorder1 = BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(""), BorderFactory.createEmptyBorder(0, 10, 0, 10));
        JPanel aRegInfoPanel = new JPanel();
        aRegInfoPanel.setBorder(aBorder1);
        // Adding aPIEmailLblPanel here moves it out of aLblPanel, so this bordered row shows the
        // label followed by aPanel, which holds the field.
        aRegInfoPanel.add(aPIEmailLblPanel);
        aRegInfoPanel.add(aPanel);

        // Stacks the information box, a 20-pixel gap and the e-mail row from top to bottom.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(aLicenseInfoPanel);
        add(Box.createVerticalStrut(20));
        add(aRegInfoPanel);

        // The null check covers initComponents failing before the field existed. Focus is
        // requested again in windowOpened and by MainPanel through getFocusableComp.
        if (itsPIEmailIdTxtFld != null)
        {
            itsPIEmailIdTxtFld.setRequestFocusEnabled(true);
            itsPIEmailIdTxtFld.requestFocus();
        }
    }

    public boolean validateComponents()
    {
        // doAction goes on to verification only when EmailIDField's own check on the text passes.
        return itsPIEmailIdTxtFld.validateText();
    }

    public boolean backAction()
    {
        // Always lets the wizard go back; MainPanel then shows prevPanelToShow, which is 0.
        return true;
    }

    /**
     * Returns false, leaving the step unchanged, when validation fails or the user interrupts the
     * progress dialog; otherwise returns true with itsNextPanel set. Example: status 100 with
     * action command TIMEACTIVATION stores the prospect and sets 14, which MainPanel.update turns
     * into 2. Status 101 saves the prospect map and sets 12, whatever the command. Any other
     * status shows the manager's message for that code and sets 10, so the e-mail step is built
     * again.
     */
    public boolean doAction()
    {

        if (validateComponents())
        {
            String aTitle = "";
            // The worker thread and the dialog share this model: the worker calls setDone, and
            // isIntrupted afterwards tells whether the user stopped waiting.
            final DefaultProgressBarModel aModel = new DefaultProgressBarModel(1, 100);
            aTitle = IApplication.RES_MSG.getString("VALDT_EMAIL");
            aModel.setMessage(aTitle);
            if (itsWizard.getOkBtn().getActionCommand().equals("EMAIL_MODE"))
            {
                aTitle = (String) Application.PROD_INFO_HASHMAP.get("appTitle");
            }
            else
            {
                aTitle = (String) Application.PROD_INFO_HASHMAP.get("appTitle");
            }
            final ProgressDlg aDlg = new ProgressDlg(itsWizard, aModel, aTitle, false);


            // verify the e-mail address in the background while the progress dialog is shown
            Thread aThread = new Thread()
            {
                public void run()
                {

                    verify();
                    aModel.setDone();

                }
            };
            // The thread starts before showDlg, and itsStatus is read only after showDlg returns.
            aThread.start();

            aDlg.showDlg();

            // User Intrupted .. so dont proceed ...
            if (aModel.isIntrupted())
            {
                return false;
            }
            // Status 100 is matched only with the commands DEMO, TIMEACTIVATION and EMAIL_MODE.
            // Status 100 with any other command falls through to the message branch below.
            if (itsStatus == 100 && itsWizard.getOkBtn().getActionCommand().equals("DEMO"))
            {
                setValues();
                itsRegistrationManager.writeInfoOfProspect(itsInfo);
                itsNextPanel = 11;
            }
            else if (itsStatus == 100 && itsWizard.getOkBtn().getActionCommand().equals("TIMEACTIVATION"))
            {
                setValues();
                itsRegistrationManager.writeInfoOfProspect(itsInfo);
                itsNextPanel = 14;   //TIMEACTIVATION mode
            }
            else if (itsStatus == 100 && itsWizard.getOkBtn().getActionCommand().equals("EMAIL_MODE"))
            {
                setValues();
                itsRegistrationManager.writeInfoOfProspect(itsInfo);
                itsNextPanel = 16;   //END PROCESS 
            }

            else if (itsStatus == 101)
            {
                setValues();
                itsRegistrationManager.saveProspectMap(itsInfo);
                itsNextPanel = 12;
            }
            else
            {
                // Both branches show the same message and set 10; only the dialog owner differs:
                // the wizard in EMAIL_MODE, otherwise a new hidden GeneralParentFrame.
                if (itsWizard.getOkBtn().getActionCommand().equals("EMAIL_MODE"))
                {
                    itsMsg = itsRegistrationManager.getMessage(itsStatus);
                    itsTitleMsg = itsRegistrationManager.getMessageTitle(itsStatus);
                    MessageDlg aMsgDlg = new MessageDlg(itsWizard, itsTitleMsg, itsMsg);
                    aMsgDlg.showDialog();
                    itsNextPanel = 10;  
                }
                else
                {
                    itsMsg = itsRegistrationManager.getMessage(itsStatus);
                    itsTitleMsg = itsRegistrationManager.getMessageTitle(itsStatus);
                    MessageDlg aMsgDlg = new MessageDlg(new GeneralParentFrame(), itsTitleMsg, itsMsg);
                    aMsgDlg.showDialog();
                    itsNextPanel = 10;
                }

            }
            return true;
        }
        return false;
    }

    /**
     * Gets the focusableComp attribute of the EmailFieldPanel object
     *
     * @return The focusableComp value
     */
    public JComponent getFocusableComp()
    {
        // MainPanel requests focus on this component after switching to this step.
        return itsPIEmailIdTxtFld;
    }

    /**
     * Gets the nextPanel attribute of the EmailFieldPanel object
     *
     * @return The nextPanel value
     */
    public int nextPanel()
    {
        return itsNextPanel;
    }

    /**
     * Gets the prevPanelToShow attribute of the EmailFieldPanel object
     *
     * @return The prevPanelToShow value
     */
    public int prevPanelToShow()
    {
        // MainPanel.showPanel(0) builds an AgreementPanel.
        return 0;
    }

    public void setValues()
    {
        // doAction calls this only after status 100 or 101, just before the prospect is handed to
        // the registration manager.
        itsInfo.setEMailID1(itsPIEmailIdTxtFld.getText());

    }

    public void verify()
    {
        // Runs on the thread started in doAction: it reads the field text from that thread and
        // stores the returned code in itsStatus.
        itsStatus = itsQueryManager.verifyEmailID(itsPIEmailIdTxtFld.getText());
    }

    /**
     * The listener is static and keeps its owner in a field.
     */
    private static class EmailWindowAdapter extends WindowAdapter
    {
        private final EmailFieldPanel owner;

        private EmailWindowAdapter(EmailFieldPanel owner)
        {
            this.owner = owner;
        }

        /**
         * When the wizard window first opens, puts keyboard focus in the owner's e-mail field by
         * calling grabFocus, requestFocus and requestDefaultFocus in turn.
         */
        public void windowOpened(WindowEvent theWEvent)
        {
            owner.itsPIEmailIdTxtFld.grabFocus();
            owner.itsPIEmailIdTxtFld.requestFocus();
            owner.itsPIEmailIdTxtFld.requestDefaultFocus();
        }
    }
}

// class EmailFieldPanel
