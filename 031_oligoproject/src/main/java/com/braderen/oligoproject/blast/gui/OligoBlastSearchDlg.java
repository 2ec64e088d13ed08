/*
 * Swing dialog for configuring a BLAST search of primers, probes or amplicons: the user picks a
 * search service, database, genome and, for local BLAST, a server. On construction it loads a
 * serialized BlastParameterList from OligoBlast.dat, falling back to a freshly built list with
 * default values. Radio buttons and the database combo box all route through stateChanged, which
 * switches the list's selected group and keeps itsBlastParam pointing at that group's parameter.
 * For local BLAST the database list is fetched over HTTP from the server and each database is
 * mapped to a genome index. Pressing Search copies the UI into the parameter, writes the list back
 * to disk and disposes the dialog, with itsOption set to 0.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.parser.UrlTokenFetcher;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastParameterList;
import com.braderen.common.blast.data.IBlast;
import com.braderen.common.blast.data.StandaloneBlastParam;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.search.BlastServerChecker;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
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
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class OligoBlastSearchDlg extends PAbstractDlg
  {
    /**
     * Which kind of oligo the search is for: 101 amplicon, 102 primer pair, 103 probe. Any other
     * value leaves all three "search for" buttons disabled.
     */
    private int itsBlastFor;
    protected JRadioButton itsPPairRadioBtn;
    protected JRadioButton itsAmpliconRadioBtn;
    protected JRadioButton itsProbeRadioBtn;
    protected JCheckBox itsAllProbesChkBox;
    /**
     * Set to true by setParam only when the all-probes box is enabled and ticked. Nothing in this
     * dialog resets it to false.
     */
    protected boolean isAllProbesChecked = false;

    /**
     * Persisted state for every search group; its selected group index decides which parameter
     * getParameter returns.
     */
    protected BlastParameterList itsBlastParameterList;
    /**
     * The parameter of the currently selected group. It is reassigned whenever the search type
     * changes, so other references to the old object stop tracking the dialog.
     */
    protected BlastParameter itsBlastParam;

    protected JRadioButton itsHumanBlastRBtn;
    protected JRadioButton itsEukaryoteBlastRBtn;
    protected JRadioButton itsLocalBlastRBtn;
    protected JRadioButton itsMicrobialBlastRBtn;
    protected JRadioButton itsStdBlastRBtn;
    //To check which radio button is selected
    protected ButtonGroup itsSearchGp = new ButtonGroup();

    protected JTextField itsProgramField;
    protected JTextField itsGenomeTxtFld;
    protected JComboBox itsDataBaseCmbBox;

    protected JButton itsDefaultBtn;
    protected JButton itsGenomeBtn;
    protected JButton itsAdvanceBtn;

    protected AdvanceBlastDlg itsAdvanceDlg;
    protected TopFrame itsParentFrame;
    /**
     * Database names last fetched from a local BLAST server; stays null until parseDataBases runs.
     */
    protected String[] itsLocalDBArray = null;
    protected JTextField itsServerTxtField;
    protected JButton itsHostBtn;
    protected JButton itsLocalHelpBtn;
    protected JLabel itsServerLbl;
    /**
     * Last server address accepted by the user. showLocalBlastErrMsg puts it back into the server
     * field after a failed lookup.
     */
    protected String itsPreviousServer = "";
    protected String itsLocalBlastHelpFile = "";
    protected String itsLocalGenomeHelpFile = "";
    private JCheckBox itsLaunchResultChkBox;
    private String itsAdvanceHelpPage = "";
    private String itsHelpFileName = "";
    private String itsEditServerHelpPage = "";
    private boolean isShowLauchResult;

    protected JPanel itsProgLbPanel;
    protected JPanel itsProgTxPanel;

    /**
     * Notifies observers, which includes the parameters registered in setPropertiesOfSearchType,
     * each time text is inserted into the genome field.
     */
    private Observable itsObservable = new BlastObservable(this);

    /**
     * blastFor takes the 101/102/103 codes used by initBlastForRadioBtns; isShowPremier decides
     * whether the launch-result check box is shown and honoured.
     */
    public OligoBlastSearchDlg(TopFrame parent, String helpFileName, String advHelpPage, String localBlastHelpFile, String localGenomeHelpFile, String title, int blastFor, boolean isShowPremier)
      {
        super(parent,title);
        this.isShowLauchResult = isShowPremier;
        this.itsBlastFor = blastFor;
        this.itsLocalBlastHelpFile = localBlastHelpFile;
        this.itsLocalGenomeHelpFile = localGenomeHelpFile;
        this.itsAdvanceHelpPage = advHelpPage;
        this.itsHelpFileName = helpFileName;
        this.itsParentFrame = parent;

        // Must run before initializeComponents, because building the components reads
        // itsBlastParam for the launch flag, database list and server name.
        readBlastParam();
        initializeComponents();
        // Builds the panels from the components created above; calling it earlier would add null
        // components.
        setLayout();
        pack();

        addWindowListener(new WindowAdapter()
          {
            public void windowOpened(WindowEvent evt)
              {
              }

            public void windowClosing(WindowEvent e)
              {
                // Closing the window goes through the superclass close path directly, bypassing
                // the Search handling, so nothing is written to disk.
                OligoBlastSearchDlg.super.closeDialog();
              }
          });

      }

    protected void initializeComponents()
      {
        // The superclass is expected to create itsOkBtn, itsCancelBtn and itsHelpBtn, which are
        // relabelled and resized below.
        super.initializeComponents();
        itsLaunchResultChkBox = new JCheckBox(MenuBundle.getValue("LAUNCH_RES_CHKBOX_VAL"));
        itsLaunchResultChkBox.setSelected(itsBlastParam.isResultLaunch());
        itsLaunchResultChkBox.setMnemonic(KeyEvent.VK_R);
        itsHumanBlastRBtn = new JRadioButton(MenuBundle.getValue("HUMAN_GENOME_BLAST"));
        itsEukaryoteBlastRBtn = new JRadioButton(MenuBundle.getValue("EUKARYOTE_BLAST"));
        itsMicrobialBlastRBtn = new JRadioButton(MenuBundle.getValue("MICROBIAL_BLAST"));
        itsLocalBlastRBtn = new JRadioButton(MenuBundle.getValue("LOCAL_BLAST"));
        itsStdBlastRBtn = new JRadioButton(MenuBundle.getValue("STANDARD_BLAST"));
        itsSearchGp.add(itsHumanBlastRBtn);
        itsSearchGp.add(itsEukaryoteBlastRBtn);
        itsSearchGp.add(itsMicrobialBlastRBtn);
        itsSearchGp.add(itsLocalBlastRBtn);
        itsSearchGp.add(itsStdBlastRBtn);

        itsGenomeTxtFld = new JTextField(25);
        itsGenomeBtn = new JButton(MenuBundle.getValue("GENOME_BTN"));
        itsProgramField = new JTextField("blastn",12);
        // Initial database choices come from the restored parameter. setValues later replaces this
        // model when it selects a search type.
        itsDataBaseCmbBox = new JComboBox(itsBlastParam.getDatabaseArr());
        itsServerLbl = new JLabel(MenuBundle.getValue("HOST_LBL"));
        itsServerTxtField = new JTextField(itsBlastParam.getServerName(), 13);
        // Seeds the fallback address so a failed server lookup can restore the field to the value
        // loaded from disk.
        itsPreviousServer = itsServerTxtField.getText();
        String host = itsServerTxtField.getText();
        ((JButton)itsOkBtn).setText(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
        itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
        itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
        // The empty label is kept as passed.
        itsLocalHelpBtn = new JButton("");
        itsHostBtn = new JButton(MenuBundle.getValue("EDIT_LOCAL_ADD_BTN"));
        itsHostBtn.setDefaultCapable(false);

        itsProgramField.setEditable(false);
        itsProgramField.setEnabled(false);
        itsProgramField.setDisabledTextColor(Color.black);
        itsProgramField.setBackground(getBackground());

        itsGenomeTxtFld.setEditable(false);
        // Genome and server controls start disabled. The stateChanged branches for eukaryote,
        // microbial and local enable them when their button becomes selected.
        setGenomeCompEnabled(false);
        itsGenomeTxtFld.setBackground(getBackground());
        itsGenomeTxtFld.getDocument().addDocumentListener(new ObservableDocListener());

        itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        itsHelpBtn.setMinimumSize(itsCancelBtn.getPreferredSize());
        itsHelpBtn.setMaximumSize(itsCancelBtn.getPreferredSize());

        itsDataBaseCmbBox.setPreferredSize(itsProgramField.getPreferredSize());

        itsServerLbl.setLabelFor(itsServerTxtField);

        itsServerTxtField.setEditable(false);
        itsServerTxtField.setBackground(getBackground());
        setLocalCompEnabled(false);
        itsServerTxtField.setForeground(Color.black);

        // Must come before setMnemonics, which dereferences the primer-pair, probe, amplicon and
        // all-probes controls created here.
        initBlastForRadioBtns();

        setMnemonics();
        setButtonsListener();
        setItemListener();
        // Runs after the item listener is attached, so selecting the saved search type fires
        // stateChanged and loads that group's parameter and database list. If the saved type is
        // local and the server cannot be reached, parseLocalDB falls back to the human button
        // because the dialog is not visible yet.
        setValues();
      }

    /**
     * Creates the three "search for" buttons so that exactly the one matching itsBlastFor is both
     * enabled and selected. For example, 103 enables and selects Probe and also enables the
     * all-probes box, leaving the other two disabled.
     */
    protected void initBlastForRadioBtns()
    {
      boolean enableProbe = false;
      boolean enablePair = false;
      boolean enableAmplicon = false;
      
      switch (itsBlastFor)
        {
          case 101:
            enableAmplicon = true;
            break;
          case 102:
            enablePair = true;
            break;
          case 103:
            enableProbe = true;
            break;
          default:
            break;
        }
      
      itsPPairRadioBtn = new JRadioButton("Primer pair");
      itsPPairRadioBtn.setEnabled(enablePair);
      itsPPairRadioBtn.setSelected(enablePair);
      
      itsProbeRadioBtn = new JRadioButton("Probe");
      itsProbeRadioBtn.setEnabled(enableProbe);
      itsProbeRadioBtn.setSelected(enableProbe);
      
      itsAmpliconRadioBtn = new JRadioButton("Amplicon");
      itsAmpliconRadioBtn.setEnabled(enableAmplicon);
      itsAmpliconRadioBtn.setSelected(enableAmplicon);
        
      // A separate group from itsSearchGp, so choosing an oligo type does not affect the
      // search-service selection.
      ButtonGroup bg = new ButtonGroup();
      bg.add(itsProbeRadioBtn);
      bg.add(itsPPairRadioBtn);
      bg.add(itsAmpliconRadioBtn);
      itsAllProbesChkBox = new JCheckBox("Include all best probe");
      itsAllProbesChkBox.setEnabled(enableProbe);
    }

    /**
     * One shared listener serves the combo box and all five search-type buttons; stateChanged
     * tells them apart by event source.
     */
    protected void setItemListener()
      {
        final ItemListener md = new SearchTypeListener();
        itsDataBaseCmbBox.addItemListener(md);
        itsHumanBlastRBtn.addItemListener(md);
        itsEukaryoteBlastRBtn.addItemListener(md);
        itsMicrobialBlastRBtn.addItemListener(md);
        itsLocalBlastRBtn.addItemListener(md);
        itsStdBlastRBtn.addItemListener(md);
      }

    /**
     * itsBtnListener is inherited and ends up in actions. The server field and edit button get
     * fixed action commands because actions matches those two by command string, while the search,
     * default and help buttons are matched against their localized labels.
     */
    private void setButtonsListener()
      {
        itsGenomeBtn.addActionListener(itsBtnListener);
        itsDefaultBtn.addActionListener(itsBtnListener);
        itsAdvanceBtn.addActionListener(itsBtnListener);
        itsServerTxtField.addActionListener(itsBtnListener);
        // Pressing Enter in the server field fires "Server", which re-reads the database list from
        // that host.
        itsServerTxtField.setActionCommand("Server");
        itsHostBtn.addActionListener(itsBtnListener);
        itsHostBtn.setActionCommand("Edit");
      }

    /**
     * Maps the saved group index to its button: 0 human, 1 microbial, 2 local, 3 eukaryote, 4
     * standard. These are the same codes passed as searchType in stateChanged. Any other index
     * selects nothing, so no group parameter is reloaded.
     */
    protected void setValues()
      {
        switch(itsBlastParameterList.getSelectedGroupIndex())
          {
            case 0:
              itsHumanBlastRBtn.setSelected(true);
              break;
            case 1:
              itsMicrobialBlastRBtn.setSelected(true);
              break;
            case 2:
              itsLocalBlastRBtn.setSelected(true);
              break;
            case 3:
              itsEukaryoteBlastRBtn.setSelected(true);
              break;
            case 4:
              itsStdBlastRBtn.setSelected(true);
              break;
            default:
              break;
          }
      }

    private void setMnemonics()
      {
        itsHumanBlastRBtn.setMnemonic(KeyEvent.VK_U);
        itsMicrobialBlastRBtn.setMnemonic(KeyEvent.VK_M);
        itsEukaryoteBlastRBtn.setMnemonic(KeyEvent.VK_K);
        itsLocalBlastRBtn.setMnemonic(KeyEvent.VK_L);
        itsStdBlastRBtn.setMnemonic(KeyEvent.VK_S);
        itsGenomeBtn.setMnemonic(KeyEvent.VK_G);
        itsHelpBtn.setMnemonic(KeyEvent.VK_H);
        itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
        itsAdvanceBtn.setMnemonic(KeyEvent.VK_A);
        itsHostBtn.setMnemonic(KeyEvent.VK_E);
        itsPPairRadioBtn.setMnemonic(KeyEvent.VK_P);
        itsProbeRadioBtn.setMnemonic(KeyEvent.VK_R);
        itsAmpliconRadioBtn.setMnemonic(KeyEvent.VK_C);
        itsAllProbesChkBox.setMnemonic(KeyEvent.VK_I);
      }

    /**
     * The primer-pair, probe and amplicon buttons share one grid row, with the all-probes box on a
     * second row beneath them.
     */
    private JPanel createBlastForPanel()
    {
      JPanel tempPanel = new JPanel();
      tempPanel.setLayout(new GridLayout(1, 0));
      
      JPanel pProbePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      pProbePanel.add(itsProbeRadioBtn);
      tempPanel.add(pProbePanel);
      tempPanel.add(itsAmpliconRadioBtn);
      tempPanel.add(itsPPairRadioBtn);
      
      JPanel chkBoxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      chkBoxPanel.add(itsAllProbesChkBox);
      
      JPanel mainPanel = new JPanel(new GridLayout(0, 1));
      mainPanel.add(tempPanel);
      mainPanel.add(chkBoxPanel);
      mainPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Blast search for" ));
      
      return mainPanel;
    }
    
    /**
     * Groups the five search-type buttons into two columns with the server row at the bottom.
     */
    protected JPanel createSearchTypePanel()
    {
      JPanel mainPanel = new JPanel(new BorderLayout());
      mainPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),MenuBundle.getValue("BLASTSRCH_B_TITLE")));
//    Create subpanel for Server
      JPanel serverTxtPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      serverTxtPanel.add(itsServerLbl);
      serverTxtPanel.add(itsServerTxtField);
      serverTxtPanel.add(itsHostBtn);
//    panel for all radio buttons
      JPanel radioBtnPanel1 = new JPanel(new VerticalFlowLayout());
      radioBtnPanel1.add(itsHumanBlastRBtn);
      radioBtnPanel1.add(itsStdBlastRBtn);
      radioBtnPanel1.add(itsLocalBlastRBtn);
      // A Swing component has only one parent, so the later adds move serverTxtPanel. It ends up
      // in the SOUTH region of mainPanel.
      radioBtnPanel1.add(serverTxtPanel);
      JPanel radioBtnPanel2 = new JPanel(new VerticalFlowLayout());
      radioBtnPanel2.add(itsEukaryoteBlastRBtn);
      radioBtnPanel2.add(itsMicrobialBlastRBtn);
      JPanel serverPanel = new JPanel(new VerticalFlowLayout());
      serverPanel.add(serverTxtPanel);
      mainPanel.add(radioBtnPanel1,BorderLayout.WEST);
      mainPanel.add(radioBtnPanel2,BorderLayout.CENTER);
      mainPanel.add(serverTxtPanel,BorderLayout.SOUTH);
      return mainPanel;
    }

    /**
     * Builds the database-options box: a genome row, a program/database grid, and a row holding
     * the optional launch check box and the Advanced button.
     */
    protected JPanel searchPanel()
      {
        //Genome panel
        JPanel genomePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        genomePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), MenuBundle.getValue("GENOME_BORDER_TITLE")));
        genomePanel.add(itsGenomeTxtFld);
        genomePanel.add(itsGenomeBtn);

        //Program and Database label and text components
        JLabel progBlbl = new JLabel(MenuBundle.getValue("PROGRAM_LBL"));
        JLabel mnemonicDB = new JLabel(MenuBundle.getValue("DATABASE_LABEL"));
        // Alt+B moves focus to the database combo box through setLabelFor.
        mnemonicDB.setDisplayedMnemonic((int)'B');
        mnemonicDB.setLabelFor(itsDataBaseCmbBox);
        JPanel pDbPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // Labels go in one single-column grid and their fields in a second, so each label lines up
        // with its field row by row.
        itsProgLbPanel = new JPanel(new GridLayout(0, 1));
        itsProgTxPanel = new JPanel(new GridLayout(0, 1));
        pDbPanel.add(itsProgLbPanel);
        pDbPanel.add(itsProgTxPanel);

        JPanel pPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
        pPanel.add(progBlbl);
        JPanel dPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
        dPanel.add(mnemonicDB);

        itsProgLbPanel.add(pPanel);
        itsProgLbPanel.add(dPanel);

        JPanel pPanelTx = new JPanel();
        pPanelTx.setLayout(new FlowLayout(FlowLayout.LEFT));
        pPanelTx.add(itsProgramField);
          
        JPanel dPanelTx = new JPanel();
        dPanelTx.setLayout(new FlowLayout(FlowLayout.LEFT));
        dPanelTx.add(itsDataBaseCmbBox);
        itsProgTxPanel.add(pPanelTx);
        itsProgTxPanel.add(dPanelTx);

        JPanel leftNorthPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        if(isShowLauchResult)
          leftNorthPanel.add(itsLaunchResultChkBox);

        JPanel rightNorthPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        rightNorthPanel.add(itsAdvanceBtn);

        JPanel northPanel = new JPanel(new BorderLayout());
        northPanel.add(leftNorthPanel, BorderLayout.WEST);
        northPanel.add(rightNorthPanel, BorderLayout.EAST);

        JPanel optionsPanel = new JPanel();
        optionsPanel.setLayout(new BoxLayout(optionsPanel,BoxLayout.Y_AXIS));

        optionsPanel.add(genomePanel);
        optionsPanel.add(pDbPanel);
        optionsPanel.add(northPanel);

        optionsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), MenuBundle.getValue("DATABASE_OPTION_BORDER_TITLE")));

        return optionsPanel;
      }

    /**
     * Every button except Search is made non-default-capable, so only Search can act as the
     * dialog's default button.
     */
    private JPanel createButtonPanel()
      {
        itsCancelBtn.setDefaultCapable(false);
        itsAdvanceBtn.setDefaultCapable(false);
        itsDefaultBtn.setDefaultCapable(false);
        itsGenomeBtn.setDefaultCapable(false);
        itsHelpBtn.setDefaultCapable(false);

        JPanel optionsPanel = new JPanel();
        optionsPanel.setLayout(new BorderLayout());

        JPanel rightPanel = new JPanel();
        rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.X_AXIS));
        JPanel leftPanel = new JPanel();
        leftPanel.add(itsDefaultBtn);

        rightPanel.add(itsOkBtn);
        rightPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        rightPanel.add(itsCancelBtn);
        rightPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        rightPanel.add(itsHelpBtn);
        rightPanel.add(Box.createRigidArea(new Dimension(5, 5)));

        optionsPanel.add(leftPanel, BorderLayout.WEST);
        optionsPanel.add(rightPanel, BorderLayout.EAST);

        return optionsPanel;
      }

    /**
     * Restores defaults only for the two check boxes and the database; the search type, server and
     * genome are left as they are.
     */
    protected void defaultValues()
      {
        itsAllProbesChkBox.setSelected(false);
        itsLaunchResultChkBox.setSelected(true);
        // The default database is that of the current group's parameter, so the result depends on
        // which search type is selected.
        itsDataBaseCmbBox.setSelectedItem(itsBlastParam.getDefaultDatabase());
      }

    /**
     * Copies the UI into the current parameter just before saving. The server and genome text are
     * copied even when their fields are disabled.
     */
    protected void setParam()
      {
        itsBlastParam.setDataBase((String)itsDataBaseCmbBox.getSelectedItem());
        itsBlastParam.setServerName(itsServerTxtField.getText());
        itsBlastParam.setGenome(itsGenomeTxtFld.getText());
        itsBlastParameterList.setBlastFor(itsBlastFor);
        if(itsAllProbesChkBox.isEnabled() && itsAllProbesChkBox.isSelected())
          isAllProbesChecked = true;
      }

    public BlastParameter getBlastParameter()
      {
        return itsBlastParam;
      }

    /**
     * Serializes the whole parameter list, all groups included, to
     * user.dir/<DATA_FILES_FOLDER>/OligoBlast.dat, replacing any earlier file. An IOException is
     * only printed, and the dialog still closes.
     */
    protected void writeBlastParam()
      {
        try
          {
            StringBuffer strObj = new StringBuffer(System.getProperty("user.dir"));
            strObj.append(System.getProperty("file.separator"));
            strObj.append(FileBundle.getValue("DATA_FILES_FOLDER"));
            strObj.append(System.getProperty("file.separator"));
            strObj.append("OligoBlast.dat");
            FileOutputStream fout = new FileOutputStream(strObj.toString());
            ObjectOutputStream objout = new ObjectOutputStream(fout);
            objout.writeObject(itsBlastParameterList);
          }
        catch(IOException ioe)
          {
            ioe.printStackTrace();
          }
      }

    /**
     * Restores the list from the same file that writeBlastParam uses. Any failure, such as a
     * missing file or an incompatible class, is swallowed and leaves the list null, which triggers
     * the default build below.
     */
    protected void readBlastParam()
      {
        ObjectInputStream objin;
        try
          {
            StringBuffer strObj = new StringBuffer(System.getProperty("user.dir"));
            strObj.append(System.getProperty("file.separator"));
            strObj.append(FileBundle.getValue("DATA_FILES_FOLDER"));
            strObj.append(System.getProperty("file.separator"));
            strObj.append("OligoBlast.dat");
            objin = new ObjectInputStream(new FileInputStream(strObj.toString()));
            itsBlastParameterList = (BlastParameterList)objin.readObject();
            // If the file is read but getParameter throws, the list stays non-null and the default
            // build is skipped.
            itsBlastParam = itsBlastParameterList.getParameter();
            objin.close();
          }
        catch (Exception exe)
          {
          }
        // A fresh list is given defaults: for every parameter inside list-valued entries, no
        // advanced command, expect 0.01, the second description value, and alignment equal to that
        // description.
        if(itsBlastParameterList == null)
          {
            itsBlastParameterList = new BlastParameterList();
            Collection parametersList = itsBlastParameterList.getAllBlastList();
            Iterator iterator = parametersList.iterator();
            while(iterator.hasNext())
              {
                Object next = iterator.next();
                // Only entries that are themselves lists are walked; entries of any other type
                // keep whatever values BlastParameterList gave them.
                if(next instanceof List)
                  {
                    Iterator innerItr = ((List)next).iterator();
                    while(innerItr.hasNext())
                      {
                        BlastParameter param = (BlastParameter)innerItr.next();
                        param.setAdvCmd("");
                        param.setExpect("0.01");
                        param.setDescription(IBlast.DESCRIPTION_VALUE_LIST[1]);
                        param.setAlignment(param.getDescription());
                      }
                  }
              }
            itsBlastParam = itsBlastParameterList.getParameter();
          }
        // The advanced command of the current parameter is cleared on every open, including after
        // a successful load.
        itsBlastParam.setAdvCmd("");
      }

    /**
     * Switches to a non-local group. It selects the group, fetches its parameter, registers it as
     * an observer of genome-field insertions, and reloads the combo box with that group's
     * databases and saved choice. java.util.Observable ignores an observer that is already
     * registered, so repeated calls do not duplicate notifications.
     */
    protected void setPropertiesOfSearchType(int searchType, int genomeType)
      {
        itsBlastParameterList.setSelectedGroupIndex(searchType);
        itsBlastParam = itsBlastParameterList.getParameter();
        addObserver(itsBlastParam);
        itsBlastParam.setSearchType(searchType);
        // Replacing the model drops any databases fetched from a local server earlier.
        itsDataBaseCmbBox.setModel(new DefaultComboBoxModel<String>(itsBlastParam.getDatabaseArr()));
        itsDataBaseCmbBox.setSelectedItem(itsBlastParam.getDataBase());
        itsDataBaseCmbBox.setEnabled(true);
        itsBlastParam.setGenomeType(genomeType);
      }

    protected void setGenomeCompEnabled(boolean enabled)
      {
        itsGenomeBtn.setEnabled(enabled);
        itsGenomeTxtFld.setEnabled(enabled);
      }

    /**
     * Called by all radiobuttons as well as database combo box to update the parameters
     * @param event
     */
    protected void stateChanged(ItemEvent event)
      {
        // Each combo selection change fires both a DESELECTED and a SELECTED event. Both pass
        // through here; the final text reflects the newly selected item.
        if(event.getSource().equals(itsDataBaseCmbBox))
          {
            // only the local search maps databases to genomes
            if(itsBlastParam.getSearchType() != 2)
              return;
            try
              {
                Object selectedItem = itsDataBaseCmbBox.getSelectedItem();
                String database = "";
                if(selectedItem == null)
                  database = itsBlastParam.getDataBase();
                else
                  {
                    database = selectedItem.toString();
                    itsBlastParam.setDataBase(database);
                  }
                // The map gives the genome index for the database, which then indexes
                // LOCAL_GENOMES. For example, a database mapped to 2 shows LOCAL_GENOMES[2]. An
                // unmapped database yields null, and an index of -1 or past the array end throws;
                // either way the catch clears the field.
                Integer genomeIndex = (Integer) ((StandaloneBlastParam)itsBlastParam).getDBGenomeMap().get(database);
                itsGenomeTxtFld.setText(BlastParameterList.LOCAL_GENOMES[genomeIndex.intValue()]);
              }
            catch (Exception e)
              {
                itsGenomeTxtFld.setText("");
              }
          }
        else if(event.getSource().equals(itsEukaryoteBlastRBtn))
          {
            // ButtonGroup deselects the old button before selecting the new one, so the deselect
            // branch below runs first and then the newly chosen type enables what it needs.
            if(event.getStateChange() == event.SELECTED)
              {
                // Eukaryote search uses group 3 and genome type 3.
                setPropertiesOfSearchType(3, 3);
                setGenomeCompEnabled(true);
                itsGenomeTxtFld.setText(itsBlastParam.getGenome());
              }
            else
              {
                itsGenomeTxtFld.setText(BlastParameterList.LOCAL_GENOMES[0]);
                setGenomeCompEnabled(false);
              }
          }
        else if (event.getSource().equals(itsMicrobialBlastRBtn))
          {
            if( event.getStateChange() == event.SELECTED)
              {
                // Microbial search uses group 1 and genome type 2.
                setPropertiesOfSearchType(1, 2);
                setGenomeCompEnabled(true);
                itsGenomeTxtFld.setText(itsBlastParam.getGenome());
              }
            else
              {
                itsGenomeTxtFld.setText(BlastParameterList.LOCAL_GENOMES[0]);
                setGenomeCompEnabled(false);
              }
          }
        else if(event.getSource().equals(itsLocalBlastRBtn))
          {
            if( event.getStateChange() == event.SELECTED)
              {
                // Local search does not go through setPropertiesOfSearchType: it keeps the combo
                // box for the server's database list instead of a fixed model, and its genome type
                // is chosen at search time from the database-to-genome map.
                itsBlastParameterList.setSelectedGroupIndex(2);
                itsBlastParam = itsBlastParameterList.getParameter();
                itsBlastParam.setSearchType(2);
                setLocalCompEnabled(true);
                // Cleared before the lookup so parseLocalDB saves nothing to restore and databases
                // from other groups cannot remain listed.
                itsDataBaseCmbBox.removeAllItems();
                String host = itsServerTxtField.getText();
                if(host.length() > 0)
                  {
                    if(parseLocalDB(host))
                      itsDataBaseCmbBox.setSelectedItem(itsBlastParam.getDataBase());
                    else
                      return;
                  }
                else
                  itsDataBaseCmbBox.setEnabled(false);
                try
                  {
                    Object selectedItem = itsDataBaseCmbBox.getSelectedItem();
                    String database = "";
                    if(selectedItem == null)
                      database = itsBlastParam.getDataBase();
                    else
                      {
                        database = selectedItem.toString();
                        itsBlastParam.setDataBase(database);
                      }
                    Integer genomeIndex = (Integer)((StandaloneBlastParam)itsBlastParam).getDBGenomeMap().get(database);
                    itsGenomeTxtFld.setText(BlastParameterList.LOCAL_GENOMES[genomeIndex.intValue()]);
                  }
                catch (Exception e)
                  {
                    itsGenomeTxtFld.setText("");
                  }

                  // The Genome button is usable only when at least one database is listed, because
                  // LocalGenomeDlg maps the listed databases.
                  if(itsDataBaseCmbBox.getItemCount() > 0)
                   setGenomeCompEnabled(true);
                  else
                   setGenomeCompEnabled(false);
              }
            else
              {
                itsGenomeTxtFld.setText(BlastParameterList.LOCAL_GENOMES[0]);
                setLocalCompEnabled(false);
                setGenomeCompEnabled(false);
                // Restores the inactive look of the server field once local search is left.
                itsServerTxtField.setBackground(getBackground());
              }
          }
        else if(event.getSource().equals(itsHumanBlastRBtn))
          {
            if(event.getStateChange() == event.SELECTED)
              {
                // Human search uses group 0 and genome type 1. Only the genome text field is
                // enabled, not the Genome button; showGenomeDlg has no case for search type 0.
                setPropertiesOfSearchType(0, 1);
                itsGenomeTxtFld.setEnabled(true);
                itsGenomeTxtFld.setText(itsBlastParam.getGenome());
              }
          }
        else if(event.getSource().equals(itsStdBlastRBtn))
          {
            if(event.getStateChange() == event.SELECTED)
              {
                // Standard search uses group 4 and genome type 3. The genome field is cleared
                // rather than loaded from the parameter.
                setPropertiesOfSearchType(4, 3);
                itsGenomeTxtFld.setEnabled(true);
                itsGenomeTxtFld.setText("");
              }
          }
      }

    /**
     * Stacks the panels top to bottom: oligo type, search type, database options, then the button
     * row.
     */
    protected void setLayout()
      {
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel,BoxLayout.Y_AXIS));
        mainPanel.add(createBlastForPanel());
        mainPanel.add(createTopPanel());
        mainPanel.add(searchPanel());
        mainPanel.add(createButtonPanel());
        this.getContentPane().add(mainPanel);
      }

    protected JPanel createTopPanel()
      {
        JPanel topPanel = new JPanel(new BorderLayout());
        topPanel.add(createSearchTypePanel(), BorderLayout.SOUTH);
        return topPanel;
      }

    /**
     * Dispatches button and field actions. The search, default and help buttons are recognised by
     * their localized labels, so a label that matched another command string would be routed to
     * the wrong branch.
     */
    protected void actions(ActionEvent itsEvent)
      {
        if(itsEvent.getSource().equals(itsAdvanceBtn))
          {
            itsAdvanceDlg = new AdvanceBlastDlg(this, itsBlastParam,itsHelpFileName,itsAdvanceHelpPage);
            // Mode 2 is passed to AdvanceBlastDlg, which edits the current parameter.
            itsAdvanceDlg.setDlgFor(2);
            itsAdvanceDlg.showDlg();
          }
        else if(itsEvent.getSource().equals(itsGenomeBtn))
          {
            showGenomeDlg();
          }
        else if(itsEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH")))
          {
            boolean isLocalBlastValid= true;

            // The launch flag is stored only when the check box is shown; otherwise it is forced
            // to false.
            if(isShowLauchResult)
              itsBlastParam.setResultLaunch(itsLaunchResultChkBox.isSelected());
            else
              itsBlastParam.setResultLaunch(false);

            if(itsBlastParam.getSearchType() == 2)
              {
                // An empty combo box means no database list has been fetched for local search yet,
                // so the server is queried now. Failure keeps the dialog open.
                if(itsDataBaseCmbBox.getItemCount() == 0)
                  isLocalBlastValid = parseLocalDB(itsServerTxtField.getText());
                if(isLocalBlastValid)
                  {
                    HashMap dbGenomeMap = ((StandaloneBlastParam)itsBlastParam).getDBGenomeMap();
                    // The selected database must map to a genome index other than -1. Otherwise
                    // the user is offered the genome dialog, and the search is abandoned either
                    // way, so Search must be pressed again after mapping.
                    if(!dbGenomeMap.containsKey(itsDataBaseCmbBox.getSelectedItem()) || ((Integer)dbGenomeMap.get(itsDataBaseCmbBox.getSelectedItem())).intValue() == -1)
                      {
                        String message = MSGBundle.getValue("DB_GENOME_ASSOCIATE");
                        String title = MenuBundle.getValue("DB_GENOME_ASSOCIATE");

                        int choice = JOptionPane.showConfirmDialog(itsParentFrame, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

                        if(choice == JOptionPane.YES_OPTION)
                          {
                            showGenomeDlg();
                          }
                        return;
                      }
                    else
                      {
                        // For local search the genome type is the mapped genome index itself; for
                        // example, a database mapped to 4 gives genome type 4.
                        itsBlastParam.setGenomeType(((Integer)dbGenomeMap.get(itsDataBaseCmbBox.getSelectedItem())).intValue());
                      }
                  }
              }

            if(isLocalBlastValid)
              {
                setParam();
                writeBlastParam();
                // 0 signals a confirmed search to the caller. It is set only after the parameters
                // have been written.
                itsOption = 0;
                dispose();
              }
          }
        else if(itsEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
          {
            defaultValues();
          }
        else if(itsEvent.getActionCommand().equals("Server"))
          {
               // A failed lookup here opens the error message and then the server dialog from
               // showLocalBlastErrMsg.
               parseLocalDB(itsServerTxtField.getText());
          }
       else if(itsEvent.getActionCommand().equals("Edit"))
        {
          showServerAddressDlg();
        }
        else if(itsEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
          {
            try
              {
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
                itsHelpDialog.showHelp();
              }
            catch (Exception exe)
              {
                exe.printStackTrace();
              }

          }
      }

  /**
   * Asks for a new server address and accepts it only if its database list can be fetched. showDlg
   * returning 0 is the accept result, the same convention used for the genome dialogs. On a failed
   * fetch, showLocalBlastErrMsg opens this dialog again, so the user keeps being prompted until a
   * server works or the dialog is cancelled.
   */
  private void showServerAddressDlg()
    {
      EditServerDlg editServerDlg = new EditServerDlg(itsParentFrame, MenuBundle.getValue("SERVER_NAME_LBL"), MenuBundle.getValue("HOST_TITLE"), itsServerTxtField.getText(),itsLocalBlastHelpFile);
      if(editServerDlg.showDlg() == 0)
        {
          String host = editServerDlg.getServerAddress();
          if(host != null && host.length() > 0)
            {
              if(parseLocalDB(host))
                {
                  try
                    {
                      Object selectedItem = itsDataBaseCmbBox.getSelectedItem();
                      String database = "";
                      if(selectedItem == null)
                        database = itsBlastParam.getDataBase();
                      else
                        {
                          database = selectedItem.toString();
                          itsBlastParam.setDataBase(database);
                        }
                      // Same database-to-genome lookup as in stateChanged; a missing or
                      // out-of-range mapping clears the genome field.
                      Integer genomeIndex = (Integer) ((StandaloneBlastParam)itsBlastParam).getDBGenomeMap().get(database);

                      itsGenomeTxtFld.setText(BlastParameterList.LOCAL_GENOMES[genomeIndex.intValue()]);
                    }
                  catch (Exception e)
                    {
                      itsGenomeTxtFld.setText("");
                    }

                  // Recorded only after a successful fetch, so later failures roll back to a
                  // server known to answer.
                  itsPreviousServer = host;
                  itsServerTxtField.setText(host);
                }
            }
        }
    }


  private void setLocalCompEnabled(boolean enabled)
      {
        itsHostBtn.setEnabled(enabled);
        itsServerLbl.setEnabled(enabled);
        itsServerTxtField.setEnabled(enabled);
      }

    private boolean parseLocalDB(String host)
      {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        boolean isValid = false;
        String fileSep  = System.getProperty("file.separator");
        StringBuffer strURL = new StringBuffer("http://");
        strURL.append(host);
        strURL.append("//blast//");
        strURL.append("blast.rc");
        Object[] items = null;
        if(itsDataBaseCmbBox.getItemCount() > 0)
          {
            items = new Object[itsDataBaseCmbBox.getItemCount()];
            for(int i=0;i<itsDataBaseCmbBox.getItemCount();i++)
              items[i] = itsDataBaseCmbBox.getItemAt(i);
            itsDataBaseCmbBox.removeAllItems();
          }
        try
          {
            //Handle empty server name exception seperately
            if(host.trim().length() <= 0)
              {
                // While the dialog is not yet visible (during construction), a bad server makes
                // the dialog fall back to human search instead of showing messages.
                if(!isVisible())
                  itsHumanBlastRBtn.setSelected(true);
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                showLocalBlastErrMsg(items,true);
                return false;
              }
            // The check uses the application's internet settings. A failing check reports with
            // false, which shows no message box but still restores the previous values and reopens
            // the server dialog.
            if(!BlastServerChecker.checkServer(InternetSettingMng.getISettingMgr(), host))
              {
                if(!isVisible())
                  itsHumanBlastRBtn.setSelected(true);
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                showLocalBlastErrMsg(items,false);
                return false;
              }
            else
              parseDataBases(strURL.toString());
            setGenomeCompEnabled(true);
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            isValid = true;
          }
        catch (Exception e)
          {
            // Fetch and parse errors are reported like an empty host name, with the OK/Help
            // message.
            e.printStackTrace();
            showLocalBlastErrMsg(items,true);
          }
       return isValid;
     }

    /**
     * Handles a failed server lookup: it optionally shows a message with OK and Help choices, then
     * restores the previous server text and the saved database items, and reopens the server
     * dialog. When the dialog is hidden, it only selects human search and returns, so nothing is
     * restored.
     */
    private void showLocalBlastErrMsg(Object[] items, boolean isValidHostName)
      {
          if(!isVisible())
            {
              setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
              itsHumanBlastRBtn.setSelected(true);
              return;
            }

          if(isValidHostName)
            {
              String message = MSGBundle.getValue("VALID_HOSTADD");
              String title = MSGBundle.getValue("INVALID_HOST_TITLE");
              String[] options = new String[] {MenuBundle.getValue("DIALOG_BUTTON_OK"), MenuBundle.getValue("DIALOG_BUTTON_HELP")};

              int choice = JOptionPane.showOptionDialog(itsParentFrame, message, title,JOptionPane.YES_NO_OPTION,
                         JOptionPane.ERROR_MESSAGE, null, options, options[0]);

              // showOptionDialog returns the index of the chosen option, so the second option,
              // Help, comes back as 1, which equals NO_OPTION.
              if(choice == JOptionPane.NO_OPTION)
                {
                  try
                    {
                      itsHelpDialog = new HelpDialog(itsParentFrame, itsLocalBlastHelpFile);
                      itsHelpDialog.showHelp();
                    }
                 catch (Exception e) { }
                }
            }
          itsServerTxtField.setText(itsPreviousServer);

          if(items != null)
              {
                for(int i=0;i<items.length;i++)
                  this.itsDataBaseCmbBox.addItem(items[i]);
              }
          setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          showServerAddressDlg();
      }

    /**
     * Reads database names from the blast.rc URL, passing the program field text (blastn) to the
     * fetcher. A non-empty result becomes both the current parameter's database list and the combo
     * model. An empty result only disables the combo, which parseLocalDB has already emptied.
     */
    private void parseDataBases(String strURL) throws Exception
      {
        UrlTokenFetcher runnable = new UrlTokenFetcher(strURL);
        itsLocalDBArray = runnable.fetchTokens(itsProgramField.getText());
        if(itsLocalDBArray.length > 0)
          {
            itsBlastParam.setDatabaseArr(itsLocalDBArray);
            itsDataBaseCmbBox.setModel(new DefaultComboBoxModel<String>(itsLocalDBArray));
            itsDataBaseCmbBox.setEnabled(true);
          }
        else
          itsDataBaseCmbBox.setEnabled(false);
      }

    /**
     * Opens the genome chooser that matches the current search type: 1 microbial, 2 local, 3
     * eukaryote. Types 0 and 4 have no chooser and do nothing. The microbial and eukaryote dialogs
     * receive the whole parameter list; on accept the group is re-applied so the field shows the
     * genome now stored on its parameter.
     */
    private void showGenomeDlg()
      {
        switch(itsBlastParam.getSearchType())
          {
            case 1:
              MicrobialGenomeDlg microbialGenomeDlg = new MicrobialGenomeDlg(itsParentFrame,itsBlastParameterList);
              if(microbialGenomeDlg.showDlg() == 0)
                {
                  setPropertiesOfSearchType(1, 2);
                  itsGenomeTxtFld.setText(itsBlastParam.getGenome());
                }
              break;
            case 2:
              // LocalGenomeDlg always receives an array, empty when no server list has been
              // fetched.
              if(itsLocalDBArray == null || itsLocalDBArray.length <= 0)
                itsLocalDBArray = new String[0];
              LocalGenomeDlg localDB = new LocalGenomeDlg(itsParentFrame,itsLocalDBArray,((StandaloneBlastParam)itsBlastParam).getDBGenomeMap(),itsDataBaseCmbBox.getSelectedIndex(), itsLocalGenomeHelpFile);
              if(localDB.showDlg() == 0)
                {
                  ((StandaloneBlastParam)itsBlastParam).setDBGenomeMap(localDB.getDBGenomeMap());
                  try
                    {
                      // If no database was picked in the dialog, the current parameter's database
                      // is looked up instead.
                      String database = localDB.getLastSelectedDatabase();
                      if(database == null)
                        database = itsBlastParam.getDataBase();
                      else
                        {
                          itsBlastParam.setDataBase(database);
                          itsDataBaseCmbBox.setSelectedItem(database);
                        }
                      Integer genomeIndex = (Integer) ((StandaloneBlastParam)itsBlastParam).getDBGenomeMap().get(database);

                      itsGenomeTxtFld.setText(BlastParameterList.LOCAL_GENOMES[genomeIndex.intValue()]);
                      // The genome name is stored on the parameter only when the lookup succeeds;
                      // on failure the field is cleared and the parameter keeps its old genome.
                      itsBlastParam.setGenome(itsGenomeTxtFld.getText());
                    }
                  catch (Exception e)
                    {
                      itsGenomeTxtFld.setText("");
                    }
                }
              break;

            case 3:
              EukGenomeDlg eukGenomeDlg = new EukGenomeDlg(itsParentFrame, itsBlastParameterList);
              if(eukGenomeDlg.showDlg() == 0)
                {
                  setPropertiesOfSearchType(3, 3);
                  itsGenomeTxtFld.setText(itsBlastParam.getGenome());
                }
              break;

            default:
              break;
          }
      }
    /**
     * Read from the list, which setParam updates only on Search, so before that it returns the
     * value restored from disk or the default list's value.
     */
    public int getBlastFor()
      {
        return itsBlastParameterList.getBlastFor();
      }
    protected Component getIntiatorComponent()
      {
        return null;
      }

    public boolean isAllProbesChecked()
    {
      return isAllProbesChecked;
    }
    
    /**
     * Forwards every item event to stateChanged.
     */
    public class SearchTypeListener implements ItemListener
      {
         public void itemStateChanged(ItemEvent itemevent)
           {
             stateChanged(itemevent);
           }
      }
    
    /**
     * Observers are notified on each insertion into the genome field; see ObservableDocListener.
     */
    public void addObserver(Observer o)
      {
        itsObservable.addObserver(o);
      }

    private static class BlastObservable extends  Observable
      {
        private final OligoBlastSearchDlg owner;

        private BlastObservable(OligoBlastSearchDlg owner)
          {
            this.owner = owner;
          }

        /**
         * java.util.Observable notifies nobody unless its changed flag is set, so the flag is
         * raised for each call and cleared afterwards. That way every call reaches all observers.
         */
        public void notifyObservers() {
            super.setChanged();
            super.notifyObservers();
            super.clearChanged();
        }
    }

    private class  ObservableDocListener implements DocumentListener
      {
        public void changedUpdate(DocumentEvent e)
          {
          }

        public void removeUpdate(DocumentEvent e)
          {
          }

        /**
         * Only insertions notify. setText removes the old text and then inserts the new one, so
         * setting the field to an empty string notifies nobody.
         */
        public void insertUpdate(DocumentEvent e)
          {
            notifyObservers();
          }
      }

    private void notifyObservers()
      {
        itsObservable.notifyObservers();
      }




}
