/*
 * Builds and runs a modal Swing dialog that sets up a BLAST search for an amplicon or a primer
 * pair. It chooses the target (stored as 101 or 102), the search group (human 0, microbial 1,
 * local server 2, eukaryote 3), the database and the genome. The constructor loads saved settings
 * from otherBlast.dat before building any component, because the components take their initial
 * state from those settings. Item events from the radio buttons, the database combo and the "use
 * sequence BLAST parameters" checkbox all go through stateChanged, which swaps the active
 * BlastParameter in itsBlastParameterList and refreshes the combo and genome field. For a local
 * server, the database list is fetched over HTTP from a blast.rc file. The search button validates
 * the choices, copies the UI into the parameters, writes them back to otherBlast.dat and closes
 * the dialog with itsOption 0.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.parser.UrlTokenFetcher;
import com.braderen.common.blast.data.AmpliconPPairBlastValues;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastParameterList;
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
import java.util.HashMap;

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

public class AmpliconPPairBlastSearchDlg extends PAbstractDlg{
    /**
     * Gates the four search-group radio handlers: while the sequence-parameter checkbox is
     * selected and enabled, they act only if this is true. stateChanged sets it true just before
     * setValues selects a radio button and false right after, so only that programmatic selection
     * is processed and later clicks are ignored.
     */
    private boolean isToUpdate = true;

    protected BlastParameterList itsBlastParameterList;

    protected BlastParameter itsBlastParam;

    protected JRadioButton itsAmpliconBlastRBtn;

    protected JRadioButton itsPPairBlastRBtn;

    /**
     * Settings of the sequence BLAST passed in by the caller; the checkbox copies these in, and a
     * group index of -1 disables the checkbox.
     */
    protected String itsSeqBlastGenome;

    protected String itsSeqBlastDatabase;

    protected int itsSeqBlastGroupIndex;

    /**
     * Snapshot of the settings in effect before the sequence BLAST values were copied in;
     * unchecking the checkbox restores them through setBlastParamValue(false).
     */
    protected String itsPrevBlastGenome;

    protected String itsPrevBlastDatabase;

    protected int itsPrevBlastGroupIndex;
    
    protected  AmpliconPPairBlastValues itsAmpliconPPairBlastValues;

    protected JCheckBox itsUseSeqBlastParamChkBox;

    protected ButtonGroup itsBlastForGrp = new ButtonGroup();

    protected JRadioButton itsHumanBlastRBtn;
    
    protected JRadioButton itsEukaryoteBlastRBtn;
    
    protected JRadioButton itsLocalBlastRBtn;
    
    protected JRadioButton itsMicrobialBlastRBtn;
    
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
     * Database names last fetched from the local server's blast.rc; showGenomeDlg passes them to
     * LocalGenomeDlg, substituting an empty array while this is null.
     */
    protected String[] itsLocalDBArray = null;
    protected JTextField itsServerTxtField;
    protected JButton itsHostBtn;
    protected JButton itsLocalHelpBtn;

    protected JLabel itsServerLbl;
    /**
     * Last server address that was reached successfully; showLocalBlastErrMsg puts it back in the
     * text field when a new address fails.
     */
    protected String itsPreviousServer = "";
    
    protected String itsLocalBlastHelpFile = "";
    protected String itsLocalGenomeHelpFile = "";
    
    protected String itsAdvanceHelpPage = "";
    
    protected  String  itsHelpFileName = "";
    
    private JCheckBox itsLaunchResultChkBox;

    protected JPanel itsProgLbPanel;

    protected JPanel itsProgTxPanel;
    
    public AmpliconPPairBlastSearchDlg( TopFrame parent,String title,String seqBlastGenome, 
            int seqBlastGroupIndex, String seqBlastDatabase,
            String  helpFileName, String advanceHelpPage, 
            String localBlastHelpFile,
            String localGenomeHelpFile)
    {
        super(parent, title);
        
        
      itsLocalBlastHelpFile = localBlastHelpFile;
      itsLocalGenomeHelpFile = localGenomeHelpFile;
      itsAdvanceHelpPage = advanceHelpPage;
    
      itsHelpFileName = helpFileName;
      
      itsParentFrame = parent;
      itsSeqBlastGenome = seqBlastGenome;
      itsSeqBlastGroupIndex = seqBlastGroupIndex;
      itsSeqBlastDatabase = seqBlastDatabase;
      // Must run before initializeComponents, which reads itsBlastParam and
      // itsAmpliconPPairBlastValues and would fail on null without it.
      readBlastParam();
        this.initializeComponents();
        this.setLayout();
        this.pack();
       
        // Closing the window goes through the superclass closeDialog, not the search path, so
        // nothing is written to otherBlast.dat.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                AmpliconPPairBlastSearchDlg.super.closeDialog();
            }
            public void windowOpened(WindowEvent evt) {
            }
        
        });
    }

    protected void initializeComponents()
    {
        // The superclass creates itsOkBtn, itsCancelBtn and itsHelpBtn, which are relabelled and
        // sized below, so it has to run first.
        super.initializeComponents();
        
        itsLaunchResultChkBox = new JCheckBox(MenuBundle.getValue("LAUNCH_RES_CHKBOX_VAL"));
        itsLaunchResultChkBox.setSelected(itsBlastParam.isResultLaunch());
        itsLaunchResultChkBox.setMnemonic(KeyEvent.VK_R);
        
        itsHumanBlastRBtn = new JRadioButton(MenuBundle
                .getValue("HUMAN_GENOME_BLAST"));
        itsEukaryoteBlastRBtn = new JRadioButton(MenuBundle.getValue("EUKARYOTE_BLAST"));
        itsMicrobialBlastRBtn = new JRadioButton(MenuBundle.getValue("MICROBIAL_BLAST"));
        itsLocalBlastRBtn = new JRadioButton(MenuBundle.getValue("LOCAL_BLAST"));
        
        itsSearchGp.add(itsHumanBlastRBtn);
        itsSearchGp.add(itsEukaryoteBlastRBtn);
        itsSearchGp.add(itsMicrobialBlastRBtn);
        itsSearchGp.add(itsLocalBlastRBtn);
        
        itsAmpliconBlastRBtn = new JRadioButton(MenuBundle.getValue("AMPLICON_BLAST"));
        itsPPairBlastRBtn = new JRadioButton(MenuBundle.getValue("PPAIR_BLAST"));
        
        itsBlastForGrp.add(itsAmpliconBlastRBtn);
        itsBlastForGrp.add(itsPPairBlastRBtn);
        
        itsUseSeqBlastParamChkBox = new JCheckBox(MenuBundle.getValue("USE_SEQ_BLAST_PARAM_CHKBOX_LBL"));
        itsGenomeTxtFld = new JTextField(25);
        itsGenomeBtn = new JButton(MenuBundle.getValue("GENOME_BTN"));
        itsProgramField = new JTextField("blastn", 12);
        // Filled from the active parameter's databases; setPropertiesOfSearchType and
        // parseDataBases later replace the whole model when the group changes.
        itsDataBaseCmbBox = new JComboBox<String>(itsBlastParam.getDatabaseArr());
        ((JTextField) itsDataBaseCmbBox.getEditor().
    			getEditorComponent()).setDisabledTextColor(Color.black);
        // Local Server stuff
        itsServerLbl = new JLabel(MenuBundle.getValue("HOST_LBL"));
        itsServerTxtField = new JTextField(itsBlastParam.getServerName(), 13);
        itsPreviousServer = itsServerTxtField.getText();
        String l_ServerAddress = itsServerTxtField.getText();
        // actions recognises the search button by comparing its action command with this same
        // localized text.
        itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
        itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
        itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
        
        itsLocalHelpBtn = new JButton("");
        
        itsHostBtn = new JButton(MenuBundle.getValue("EDIT_LOCAL_ADD_BTN"));
        itsHostBtn.setDefaultCapable(false);
        
        itsProgramField.setEditable(false);
        itsProgramField.setEnabled(false);
        itsProgramField.setDisabledTextColor(Color.black);
        itsProgramField.setBackground(this.getBackground());
        itsGenomeTxtFld.setEditable(false);
        this.setGenomeCompEnabled(false);
        itsGenomeTxtFld.setBackground(this.getBackground());
        itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        itsHelpBtn.setMinimumSize(itsCancelBtn.getPreferredSize());
        itsHelpBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
        
        itsDataBaseCmbBox
        .setPreferredSize(itsProgramField.getPreferredSize());
        
        itsServerLbl.setLabelFor(itsServerTxtField);
        itsServerTxtField.setEditable(false);
        itsServerTxtField.setBackground(this.getBackground());
        // Server controls start disabled; stateChanged enables them only while the local radio
        // button is selected.
        this.setLocalCompEnabled(false);
        itsServerTxtField.setForeground(Color.black);        
        this.setMnemonics();
        this.setButtonsListener();
        this.setItemListener();
        // Listeners are already registered, so this selection also reaches stateChanged and sets
        // the list's blast-for value: 101 selects amplicon, and any other stored value selects
        // primer pair.
        if (itsAmpliconPPairBlastValues.getBlastFor() == 101) {

            itsAmpliconBlastRBtn.setSelected(true);
          } else {

            itsPPairBlastRBtn.setSelected(true);
          }
        // -1 means no sequence BLAST settings are available to copy; readBlastParam also sets it
        // when the local group has no server name.
        if(itsSeqBlastGroupIndex == -1)
        {
            itsUseSeqBlastParamChkBox.setEnabled(false);
        }
        // Selecting the box here fires stateChanged, which copies the sequence BLAST settings in
        // and locks the search-group controls during construction.
        itsUseSeqBlastParamChkBox.setSelected(itsAmpliconPPairBlastValues.isSeqBlastParamUsed() && itsUseSeqBlastParamChkBox
                .isEnabled());
    }

    protected void setItemListener()
    {
        // One listener instance serves all eight sources; stateChanged tells them apart by
        // comparing the event source.
        AmpliconPPairBlastSearchDlg.SearchTypeListener l_ListenerItemStateChanged = new AmpliconPPairBlastSearchDlg.SearchTypeListener();
        itsDataBaseCmbBox.addItemListener(l_ListenerItemStateChanged);
        itsHumanBlastRBtn.addItemListener(l_ListenerItemStateChanged);
        itsEukaryoteBlastRBtn.addItemListener(l_ListenerItemStateChanged);
        itsMicrobialBlastRBtn.addItemListener(l_ListenerItemStateChanged);
        itsLocalBlastRBtn.addItemListener(l_ListenerItemStateChanged);
        itsAmpliconBlastRBtn.addItemListener(l_ListenerItemStateChanged);
        itsPPairBlastRBtn.addItemListener(l_ListenerItemStateChanged);
        itsUseSeqBlastParamChkBox.addItemListener(l_ListenerItemStateChanged);
    }
    //Inner class SearchTypeListener
    public class SearchTypeListener implements ItemListener 
    {
        public void itemStateChanged(ItemEvent event)
    	{
    	    // Delegates to the outer dialog, so subclasses can change the behaviour by overriding
    	    // stateChanged.
    	    AmpliconPPairBlastSearchDlg.this.stateChanged(event);
    	}
    }

    private void setButtonsListener()
    {
        itsGenomeBtn.addActionListener(itsBtnListener);
        itsDefaultBtn.addActionListener(itsBtnListener);
        itsAdvanceBtn.addActionListener(itsBtnListener);
        
        // A JTextField fires its action on Enter; the "Server" command makes actions re-fetch the
        // database list for the typed address.
        itsServerTxtField.addActionListener(itsBtnListener);
        itsServerTxtField.setActionCommand("Server");
        
        itsHostBtn.addActionListener(itsBtnListener);
        itsHostBtn.setActionCommand("Edit");
    }

    protected void setValues(){
        // Selects the radio button that matches the list's group index: 0 human, 1 microbial, 2
        // local, 3 eukaryote. Any other index leaves the selection unchanged. A change of
        // selection fires stateChanged for the old and new buttons.
        switch (itsBlastParameterList.getSelectedGroupIndex()) {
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
		}
		        
    }

    private void setMnemonics()
    {
        // Letters are chosen so that no two controls in the dialog share a mnemonic; the database
        // label uses 'B' in searchPanel.
        itsHumanBlastRBtn.setMnemonic(KeyEvent.VK_U);
        itsMicrobialBlastRBtn.setMnemonic(KeyEvent.VK_M);
        itsEukaryoteBlastRBtn.setMnemonic(KeyEvent.VK_K);
        itsLocalBlastRBtn.setMnemonic(KeyEvent.VK_L);
        
        itsAmpliconBlastRBtn.setMnemonic(KeyEvent.VK_C);
        itsPPairBlastRBtn.setMnemonic(KeyEvent.VK_P);
        
        itsGenomeBtn.setMnemonic(KeyEvent.VK_G);
        itsHelpBtn.setMnemonic(KeyEvent.VK_H);
        itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
        
        itsAdvanceBtn.setMnemonic(KeyEvent.VK_A);
        
        itsHostBtn.setMnemonic(KeyEvent.VK_E);
        itsUseSeqBlastParamChkBox.setMnemonic(KeyEvent.VK_S);
        
    }
    /**
     * @return JPanel
     */
    protected JPanel createSearchTypePanel()
    {
        // Human and local buttons form the west column and eukaryote and microbial the centre
        // column. The server row sits below both.
        JPanel southPanel = new JPanel(new BorderLayout());
        southPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("BLASTSRCH_B_TITLE")));
        
        JPanel b1Panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        b1Panel.add(itsServerLbl);
        b1Panel.add(itsServerTxtField);

        b1Panel.add(itsHostBtn);
        
        JPanel b1e1Panel = new JPanel(new VerticalFlowLayout());
        b1e1Panel.add(itsHumanBlastRBtn);
        b1e1Panel.add(itsLocalBlastRBtn);
        b1e1Panel.add(b1Panel);
       
        JPanel b1e2Panel = new JPanel(new VerticalFlowLayout());
        b1e2Panel.add(itsEukaryoteBlastRBtn);
        b1e2Panel.add(itsMicrobialBlastRBtn);
       
        JPanel b1e3Panel = new JPanel(new VerticalFlowLayout());
        // Adding a component to a container removes it from its previous parent, so after the add
        // on the next lines b1Panel sits only in the south area of southPanel.
        b1e3Panel.add(b1Panel);
        
        southPanel.add(b1e1Panel, BorderLayout.WEST);
        southPanel.add(b1e2Panel, BorderLayout.CENTER);
        southPanel.add(b1Panel, BorderLayout.SOUTH);
        
        return southPanel;
    }
    /**
     * @return JPanel
     */
    protected JPanel searchPanel()
    {
        JPanel genomePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        genomePanel.setBorder(BorderFactory.createTitledBorder(MenuBundle
               .getValue("GENOME_BORDER_TITLE")));
        genomePanel.add(itsGenomeTxtFld);
        genomePanel.add(itsGenomeBtn);
        
        JLabel l_Progam = new JLabel(MenuBundle.getValue("PROGRAM_LBL"));
        
        JLabel l_Database = new JLabel(MenuBundle.getValue("DATABASE_LABEL"));
        l_Database.setDisplayedMnemonic('B');
        l_Database.setLabelFor(itsDataBaseCmbBox);
       
        JPanel progranDBPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        
        // GridLayout(0,1) gives every row the same height, so the label in each row of
        // itsProgLbPanel lines up with the field beside it in itsProgTxPanel.
        itsProgLbPanel = new JPanel(new GridLayout(0,1));
        itsProgTxPanel = new JPanel(new GridLayout(0,1));
        
        
        progranDBPanel.add(itsProgLbPanel);
        progranDBPanel.add(itsProgTxPanel);
       
        // The vertical gap of 5 matches the default FlowLayout padding around the fields in the
        // other column, so label text aligns with the field text.
        JPanel l_ProgramPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,0,5));
        
        l_ProgramPanel.add(l_Progam);
       
        JPanel l_DataBasePanel = new JPanel(new FlowLayout(FlowLayout.LEFT,0,5));
        l_DataBasePanel.add(l_Database);
       
        itsProgLbPanel.add(l_ProgramPanel);
        itsProgLbPanel.add(l_DataBasePanel);
       
        JPanel itsProgFieldPanel = new JPanel();
        itsProgFieldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        itsProgFieldPanel.add(itsProgramField);
       
        JPanel itsDataBaseCmbBoxPanel = new JPanel();
        itsDataBaseCmbBoxPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        itsDataBaseCmbBoxPanel.add(itsDataBaseCmbBox);
        
        itsProgTxPanel.add(itsProgFieldPanel);
        itsProgTxPanel.add(itsDataBaseCmbBoxPanel);

        JPanel l_LaunchResultPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        l_LaunchResultPanel.add(itsLaunchResultChkBox);
        
        JPanel l_AdvancedBtnPanel  = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        l_AdvancedBtnPanel.add(itsAdvanceBtn);
        
        JPanel l_LaunchAdvPanel = new JPanel(new BorderLayout());
        l_LaunchAdvPanel.add(l_LaunchResultPanel,BorderLayout.WEST);
        l_LaunchAdvPanel.add(l_AdvancedBtnPanel,BorderLayout.EAST);
       
        JPanel l_MainPanel = new JPanel();
        l_MainPanel.setLayout(new BoxLayout(l_MainPanel,BoxLayout.Y_AXIS));
        
        l_MainPanel.add(genomePanel);
        l_MainPanel.add(progranDBPanel);
        l_MainPanel.add(l_LaunchAdvPanel);
        l_MainPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle
                .getValue("DATABASE_OPTION_BORDER_TITLE")));
        
        return l_MainPanel;
    }

    private JPanel createButtonPanel()
    {
        // Only the search button keeps default capability, so Enter in the dialog runs the search.
        itsCancelBtn.setDefaultCapable(false);
        itsAdvanceBtn.setDefaultCapable(false);
        itsDefaultBtn.setDefaultCapable(false);
        itsGenomeBtn.setDefaultCapable(false);
        itsHelpBtn.setDefaultCapable(false);
       
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BorderLayout());
        
        JPanel rightPanel   = new JPanel();
        rightPanel.setLayout(new BoxLayout(rightPanel,BoxLayout.X_AXIS));
        JPanel leftPanel = new JPanel();
        leftPanel.add(itsDefaultBtn);
        rightPanel.add(itsOkBtn);
        rightPanel.add(Box.createRigidArea(new Dimension(5,5)));
        rightPanel.add(itsCancelBtn);
        rightPanel.add(Box.createRigidArea(new Dimension(5,5)));
        rightPanel.add(itsHelpBtn);
        rightPanel.add(Box.createRigidArea(new Dimension(5,5)));
        buttonPanel.add(leftPanel,BorderLayout.WEST);
        buttonPanel.add(rightPanel,BorderLayout.EAST);
        return buttonPanel;
    }
    protected void defaultValues(){
        itsLaunchResultChkBox.setSelected(true);
        // While the sequence BLAST settings are applied, the database is locked to theirs, so only
        // the launch-result box is reset.
        if(itsUseSeqBlastParamChkBox.isSelected() && itsUseSeqBlastParamChkBox.isEnabled())
        {
            return;
        }
        itsDataBaseCmbBox.setSelectedItem(itsBlastParam.getDefaultDatabase());
    }
    protected void setParam(){
        
        // Writes into the parameter object that is active at the moment, which stateChanged may
        // have swapped for another group's parameter.
        itsBlastParam.setDataBase((String)itsDataBaseCmbBox.getSelectedItem());
        itsBlastParam.setServerName(itsServerTxtField.getText());
        itsBlastParam.setGenome(itsGenomeTxtFld.getText());
        itsAmpliconPPairBlastValues.setBlastParameterList(itsBlastParameterList);
        // Stores 102 for primer pair and 101 otherwise, in both the saved values and the list, so
        // getBlastFor and the next load agree.
        if(itsPPairBlastRBtn.isSelected())
        {
            itsAmpliconPPairBlastValues.setBlastFor(102);
            itsBlastParameterList.setBlastFor(102);
        }
        else
        {
            itsAmpliconPPairBlastValues.setBlastFor(101);
            itsBlastParameterList.setBlastFor(101);
        }
        // Remembered only while the box is both ticked and enabled, matching the condition
        // initializeComponents uses on the next load.
        itsAmpliconPPairBlastValues.setSeqBlastParamUsed(itsUseSeqBlastParamChkBox.isSelected() && itsUseSeqBlastParamChkBox
                .isEnabled());
    }
    public BlastParameter getBlastParameter(){
        return itsBlastParam;
    }
    public int getBlastFor(){
        // Reads from the list rather than the radio buttons; stateChanged and setParam keep the
        // two in step.
        return itsBlastParameterList.getBlastFor();
    }
    protected void writeBlastParam() {
        try {
            // Path is user.dir/DATA_FILES_FOLDER/otherBlast.dat, the same file readBlastParam
            // loads. The whole values object, including its parameter list, is serialized. An
            // IOException is only printed, and the dialog closes anyway.
            ObjectOutputStream AmpliconPPairOOWriter = new ObjectOutputStream(
                new FileOutputStream(System.getProperty("user.dir")
                        + System.getProperty("file.separator")
                        + FileBundle.getValue("DATA_FILES_FOLDER")
                        + System.getProperty("file.separator")
                        + "otherBlast.dat"));
            AmpliconPPairOOWriter.writeObject(itsAmpliconPPairBlastValues);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    protected void readBlastParam() {
       
        try {
         
        		// Any failure here, including a missing file or a class that no longer matches, is
        		// swallowed, and the null check below then supplies fresh default values.
        		ObjectInputStream  AmpliconPPairOIReader = new ObjectInputStream(

                new FileInputStream(System.getProperty("user.dir")
                        + System.getProperty("file.separator")
                        + FileBundle.getValue("DATA_FILES_FOLDER")
                        + System.getProperty("file.separator")
                        + "otherBlast.dat"));
        		itsAmpliconPPairBlastValues = (AmpliconPPairBlastValues) AmpliconPPairOIReader.readObject();
                AmpliconPPairOIReader.close();
        } catch (Exception ex) {
        }
        if(itsAmpliconPPairBlastValues ==null)
        {
            itsAmpliconPPairBlastValues = new AmpliconPPairBlastValues ();
        }
        itsBlastParameterList = itsAmpliconPPairBlastValues.getBlastParameterList();
        // A blank server name is filled from the server saved in the ADV_BLAST_PARAM file. If
        // neither file has one and the sequence BLAST used the local group (2), the checkbox is
        // disabled by setting the index to -1, because those settings could not be reached.
        if (itsBlastParameterList.getParameter().getServerName().trim().length() == 0) {
			
            String servername = readBlastServerName();		
            itsBlastParameterList.getParameter().setServerName(servername);
			if(itsSeqBlastGroupIndex == 2)
			{
				if(servername.equals(""))
				{
					itsSeqBlastGroupIndex = -1;
				}
			}
		}
        // Taken after the server fix above, so itsBlastParam is the same object whose server name
        // may just have been set.
        itsBlastParam = itsBlastParameterList.getParameter();
        itsPrevBlastDatabase = itsBlastParam.getDataBase();
        itsPrevBlastGenome = itsBlastParam.getGenome();
        itsPrevBlastGroupIndex = itsBlastParam.getSearchType();
        // The advanced command is cleared on each load, so options set through AdvanceBlastDlg
        // apply only to this session's search.
        itsBlastParam.setAdvCmd("");
    }
    
    private void updateDlgUI() {
    }
    private void setBlastParamValue(boolean flag) {
		if (flag) {// setting the values for the blast param according to Sequence Blast Param.

			// The current combo selection is saved, not the parameter's stored database, so a
			// database picked in this dialog but not yet saved comes back when the box is
			// unchecked.
			itsPrevBlastDatabase    = (String)itsDataBaseCmbBox.getSelectedItem();
			itsPrevBlastGenome      = itsBlastParam.getGenome();
			itsPrevBlastGroupIndex  = itsBlastParam.getSearchType();

			// Switches the list to the sequence BLAST's group and genome, then takes that group's
			// parameter object and forces its database, genome and search type to the passed-in
			// values.
			itsBlastParameterList.setSelectedGroupIndex(itsSeqBlastGroupIndex);
			itsBlastParameterList.getGenomeNameArr();
			
            itsBlastParameterList.setSelectedGenome(itsSeqBlastGenome);
			itsBlastParam = itsBlastParameterList.getParameter();
			itsBlastParam.setDataBase(itsSeqBlastDatabase);
			itsBlastParam.setGenome(itsSeqBlastGenome);
			itsBlastParam.setSearchType(itsSeqBlastGroupIndex);
			
            
        } else {// setting to prev. blast param values if any

			// Mirror of the branch above, using the snapshot taken on check or in readBlastParam.
			itsBlastParameterList.setSelectedGroupIndex(itsPrevBlastGroupIndex);
			itsBlastParameterList.getGenomeNameArr();
            itsBlastParameterList.setSelectedGenome(itsPrevBlastGenome);
            itsBlastParam = itsBlastParameterList.getParameter();
			itsBlastParam.setDataBase(itsPrevBlastDatabase);
			itsBlastParam.setGenome(itsPrevBlastGenome);			
			itsBlastParam.setSearchType(itsPrevBlastGroupIndex);			
		}
	}
    private void setParamCompEnabled(boolean flag) {
        setRBEnabled(itsHumanBlastRBtn, flag);
        setRBEnabled(itsLocalBlastRBtn, flag);
        setRBEnabled(itsEukaryoteBlastRBtn, flag);
        setRBEnabled(itsMicrobialBlastRBtn, flag);
        if (!flag) {
            itsGenomeBtn.setEnabled(false);
            itsHostBtn.setEnabled(false);
            // An editable but disabled combo displays the fixed database as grey-free text,
            // because initializeComponents set the editor's disabled text colour to black.
            itsDataBaseCmbBox.setEditable(true);
            itsDataBaseCmbBox.setEnabled(false);
            itsGenomeTxtFld.setText(itsBlastParam.getGenome());
        } else {
            // Back to a plain selectable list once the sequence BLAST settings are released.
            itsDataBaseCmbBox.setEditable(false);
            itsDataBaseCmbBox.setEnabled(true);
        }
    }
    // the selected button stays enabled even when the others are disabled
    private void setRBEnabled(JRadioButton button, boolean flag) {
        // With flag false and button unselected → disabled; any other case → enabled. So locking
        // the group leaves only the chosen search type clickable.
        if (!button.isSelected() && !flag) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
        }
    }
    protected void setPropertiesOfSearchType(int searchType, int genomeType) {
        // Makes the group's own parameter object the active one, so each group keeps its own
        // database and genome between switches.
        itsBlastParameterList.setSelectedGroupIndex(searchType);
        itsBlastParam = itsBlastParameterList.getParameter();
        itsBlastParam.setSearchType(searchType);
        // The model is rebuilt from the new group's database array before its stored database is
        // selected; selecting first would pick from the old list.
        itsDataBaseCmbBox.setModel(new DefaultComboBoxModel<>(itsBlastParam.getDatabaseArr()));
        itsDataBaseCmbBox.setSelectedItem(itsBlastParam.getDataBase());
        itsDataBaseCmbBox.setEnabled(true);
        // Callers pass the genome type tied to each group: human 1, microbial 2, eukaryote 3.
        itsBlastParam.setGenomeType(genomeType);
    }
    protected void setGenomeCompEnabled(boolean flag) {
        itsGenomeBtn.setEnabled(flag);
        itsGenomeTxtFld.setEnabled(flag);
    }
    protected void stateChanged(ItemEvent evt) {

        // Only the local group maps databases to genomes, so database changes for the other groups
        // leave the genome field alone.
        if (evt.getSource().equals(this.itsDataBaseCmbBox)) {
            if (this.itsBlastParam.getSearchType() == 2) {
                String database = "";
                try {
                    Object item = itsDataBaseCmbBox.getSelectedItem();
                    if (item == null) {
                        database = this.itsBlastParam.getDataBase();
                    } else {
                        database = item.toString();
                        this.itsBlastParam.setDataBase(database);
                    }
                    // The map gives an index into LOCAL_GENOMES; with {"nt"→2}, choosing "nt"
                    // shows LOCAL_GENOMES[2]. A missing key (null unboxing), a -1 index or a
                    // non-standalone parameter throws, and the catch blanks the field.
                    Integer inum = (Integer) ((StandaloneBlastParam)this.itsBlastParam)
                            .getDBGenomeMap().get(database);
                    this.itsGenomeTxtFld
                            .setText(BlastParameterList.LOCAL_GENOMES[inum
                                    .intValue()]);

                } catch (Exception exception) {
                    itsGenomeTxtFld.setText("");
                }
            }
		} else if (evt.getSource().equals(this.itsEukaryoteBlastRBtn)) {
            // Same guard in all four group branches: with the sequence BLAST settings applied,
            // clicks are ignored unless setValues is driving the selection.
            if((itsUseSeqBlastParamChkBox.isSelected() && itsUseSeqBlastParamChkBox.isEnabled()) && !isToUpdate )
            {
                return;
            }
            // ButtonGroup deselects the old button before selecting the new one, so the reset in
            // the else branch runs first and the new group's branch then overwrites the genome
            // field.
            if (evt.getStateChange() == ItemEvent.SELECTED) {
                // Eukaryote uses group index 3 and genome type 3.
                this.setPropertiesOfSearchType(3, 3);

				this.setGenomeCompEnabled(true);
				this.itsGenomeTxtFld.setText(this.itsBlastParam
						.getGenome());
            } else {
                itsGenomeTxtFld.setText(BlastParameterList.LOCAL_GENOMES[0]);
                this.setGenomeCompEnabled(false);
            }

		} else if (evt.getSource().equals(this.itsMicrobialBlastRBtn)) {
            if((itsUseSeqBlastParamChkBox.isSelected() && itsUseSeqBlastParamChkBox.isEnabled()) && !isToUpdate )
            {
                return;
            }
            if (evt.getStateChange() == ItemEvent.SELECTED) {
                // Microbial uses group index 1 and genome type 2.
                this.setPropertiesOfSearchType(1, 2);
                this.setGenomeCompEnabled(true);
				this.itsGenomeTxtFld.setText(this.itsBlastParam
						.getGenome());
            } else {
                itsGenomeTxtFld.setText(BlastParameterList.LOCAL_GENOMES[0]);
                this.setGenomeCompEnabled(false);
            }

		} else if (evt.getSource().equals(this.itsLocalBlastRBtn)) {
            if((itsUseSeqBlastParamChkBox.isSelected() && itsUseSeqBlastParamChkBox.isEnabled()) && !isToUpdate )
            {
                return;
            }
            if (evt.getStateChange() == ItemEvent.SELECTED) {
				// Unlike the other groups, local does not go through setPropertiesOfSearchType,
				// because its database list comes from the server instead of the parameter.
				itsBlastParameterList
						.setSelectedGroupIndex(2);
				itsBlastParam = this.itsBlastParameterList.getParameter();
				itsBlastParam.setSearchType(2);
				this.setLocalCompEnabled(true);
				// Search type is already 2 here, so any item events from clearing the combo take
				// the local-database branch and fall back to the stored database.
				itsDataBaseCmbBox.removeAllItems();
                String address = itsServerTxtField.getText();
				// With an address, the list is fetched from the server; if that fails,
				// parseLocalDB has already restored the old entries and reopened the server
				// dialog, so nothing more is done.
				if (address.length() > 0) {
					
					boolean flag = parseLocalDB(address);
					if (!flag) {
						return;
					}
					itsDataBaseCmbBox.setSelectedItem(itsBlastParam
							.getDataBase());
				} else {
					// Without an address there is nothing to fetch, so the database choice stays
					// off until one is entered through the Edit button.
					itsDataBaseCmbBox.setEnabled(false);
				}
				String database = "";
				try {
					Object item = itsDataBaseCmbBox
							.getSelectedItem();
					if (item == null) {
						database = this.itsBlastParam
								.getDataBase();
					} else {
						database = item.toString();
						this.itsBlastParam
								.setDataBase(database);
					}
					Integer inum = (Integer) ((StandaloneBlastParam)this.itsBlastParam)
							.getDBGenomeMap().get(database);
					this.itsGenomeTxtFld
							.setText(BlastParameterList.LOCAL_GENOMES[inum
									.intValue()]);
				} catch (Exception exception) {
					itsGenomeTxtFld.setText("");
				}
				// A genome can be chosen only when there is at least one database to associate it
				// with.
				if (itsDataBaseCmbBox.getItemCount() > 0) {
					this.setGenomeCompEnabled(true);
				} else {
					this.setGenomeCompEnabled(false);
				}
			} else {
                // Leaving local resets the genome display and greys out the host row; the server
                // field background is reset to the dialog colour.
                itsGenomeTxtFld.setText(BlastParameterList.LOCAL_GENOMES[0]);
                this.setLocalCompEnabled(false);
				this.setGenomeCompEnabled(false);
				this.itsServerTxtField
						.setBackground(this.getBackground());
			}

		} else if (evt.getSource().equals(this.itsHumanBlastRBtn)) {
            if((itsUseSeqBlastParamChkBox.isSelected() && itsUseSeqBlastParamChkBox.isEnabled()) && !isToUpdate )
            {
                return;
            }
            if (evt.getStateChange() == ItemEvent.SELECTED) {
                // Human uses group index 0 and genome type 1. Only the text field is enabled, so
                // the genome button stays as the previous branch left it.
                this.setPropertiesOfSearchType(0, 1);
                this.itsGenomeTxtFld.setEnabled(true);
				this.itsGenomeTxtFld.setText(this.itsBlastParam
						.getGenome());
            }
        }else if (evt.getSource().equals(itsAmpliconBlastRBtn))
        {
            if(evt.getStateChange() == ItemEvent.SELECTED)
            {
                // Only the SELECTED event is acted on; the DESELECTED event of the other button is
                // ignored, so the value always follows the button that is now on.
                itsBlastParameterList.setBlastFor(101);
            }
        }else if (evt.getSource().equals(itsPPairBlastRBtn))
        {
            if(evt.getStateChange() == ItemEvent.SELECTED)
            {
                itsBlastParameterList.setBlastFor(102);
            }
        }else if (evt.getSource().equals(itsUseSeqBlastParamChkBox))
		{
			// Ends up true when the search-group controls should be usable and false when they
			// should be locked.
			boolean b = true;
			if (evt.getStateChange() == ItemEvent.SELECTED) {
                // When checked but no sequence BLAST settings exist (-1), the previous settings
                // are restored and the controls stay usable. Otherwise the sequence settings are
                // copied in and the controls are locked by inverting b below.
                b= !(itsSeqBlastGroupIndex == -1);
                setBlastParamValue(b);
				b = !b;
                // Lets the radio events that setValues is about to fire pass the guard in the
                // group branches.
                isToUpdate = true;
			}
			else
			{
				// Unchecking always restores the snapshot and leaves b true, which unlocks every
				// control.
				setBlastParamValue(false);
			}
			// Selects the radio button for the newly active group; this fires the group branches
			// above, which refresh the combo and genome field.
			this.setValues();
			this.setParamCompEnabled(b);
            // From here on, while the box stays ticked, user clicks on the group buttons are
            // ignored.
            isToUpdate = false;
		}
    }
    protected void setLayout() {
        
        // The top area stacks the amplicon/primer-pair choice above the search-group choice.
        getContentPane().add(createTopPanel(), BorderLayout.NORTH);
        
        getContentPane().add(searchPanel(), BorderLayout.CENTER);

        getContentPane().add(createButtonPanel(), BorderLayout.SOUTH);
       
    }
    
    protected JPanel createTopPanel()
    {
        JPanel topPanel = new JPanel(new BorderLayout());
        topPanel.add(createBlastForPanel(), BorderLayout.NORTH);
        topPanel.add(createSearchTypePanel(), BorderLayout.SOUTH);
        return topPanel;
    }
    protected JPanel createBlastForPanel()
    {
        JPanel CenterPanel = new JPanel(new BorderLayout());
        CenterPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("BLAST_FOR_TITLE")));
        
        JPanel chkPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        chkPanel.add(itsUseSeqBlastParamChkBox);
        
        JPanel panel1 = new JPanel(new VerticalFlowLayout());
        panel1.add(itsAmpliconBlastRBtn);
        // Gives the amplicon button the human button's size, so the west column here matches the
        // width of the west column in the search-type panel below.
        itsAmpliconBlastRBtn.setPreferredSize(itsHumanBlastRBtn.getPreferredSize());
       
        JPanel panel2 = new JPanel(new VerticalFlowLayout());
        panel2.add(itsPPairBlastRBtn);
       
        CenterPanel.add(panel1,BorderLayout.WEST);
        CenterPanel.add(panel2,BorderLayout.CENTER);
        CenterPanel.add(chkPanel,BorderLayout.SOUTH);
        return CenterPanel;
    }
    protected void actions(ActionEvent evt) {
        if (evt.getSource().equals(this.itsAdvanceBtn)) {
            // The advanced dialog edits itsBlastParam directly; setDlgFor(2) sets which dialog
            // kind it serves.
            itsAdvanceDlg = new AdvanceBlastDlg (this, itsBlastParam,itsHelpFileName,itsAdvanceHelpPage);
            itsAdvanceDlg.setDlgFor(2);
            itsAdvanceDlg.showDlg();
            
        } else if (evt.getSource().equals(itsGenomeBtn)) {
            showGenomeDlg();
        } else if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"))) {
            // Stays true except when the local database list has to be re-fetched and the fetch
            // fails, which keeps the dialog open.
            boolean flag = true;
            itsBlastParam.setResultLaunch(itsLaunchResultChkBox.isSelected());
            if(itsBlastParam.getSearchType() == 2 )
    		{
    			
    			// With the sequence BLAST settings applied, the genome type is the position of the
    			// genome name in LOCAL_GENOMES. If no name matches, it falls back to 0.
    			if (itsUseSeqBlastParamChkBox.isSelected()
    					&& itsUseSeqBlastParamChkBox.isEnabled()) {
    				int iGenome = 0;
    				String[] genomes = BlastParameterList.LOCAL_GENOMES;
    				for (int iCount = 0; iCount < genomes.length; iCount++) {
    					if (genomes[iCount].equals(itsBlastParam
    							.getGenome())) {
    						iGenome = iCount;
    						break;
    					}
    				}
    				itsBlastParam.setGenomeType(iGenome);
    			} else {
    				// An empty combo means no list was fetched yet, for example when the address
    				// was never checked, so the server is asked once more before validating.
    				if (itsDataBaseCmbBox
    						.getItemCount() == 0) {
    					flag = parseLocalDB(itsServerTxtField.getText());
    				}

    				if (flag) {
    					HashMap map = ((StandaloneBlastParam)itsBlastParam)
    							.getDBGenomeMap();
    					
    					// A database with no genome entry, or one mapped to -1, cannot be
    					// searched. The user is offered the genome dialog, and the method returns
    					// without saving, so the dialog stays open either way.
    					if (!map.containsKey(itsDataBaseCmbBox
    							.getSelectedItem())
    							|| ((Integer) map.get(itsDataBaseCmbBox
    									.getSelectedItem())).intValue() == -1) {
    						int option = JOptionPane
    								.showConfirmDialog(
    										this.itsParentFrame,
    										MSGBundle
    												.getValue("DB_GENOME_ASSOCIATE"),
    												MenuBundle
    												.getValue("DB_GENOME_ASSOCIATE"),
    												JOptionPane.YES_NO_OPTION,
    												JOptionPane.QUESTION_MESSAGE);
    						if (option == JOptionPane.YES_OPTION) {
    							showGenomeDlg();
    						}

    						return;
    					
    					}
    					// The mapped index becomes the genome type; with {"nt"→2} and "nt"
    					// selected it is 2.
    					itsBlastParam.setGenomeType(((Integer) map
    							.get(itsDataBaseCmbBox
    									.getSelectedItem()))
    									.intValue());
    				}
    			}
            }
            if(flag)
            { 
                
                setParam();
                writeBlastParam();
                // 0 tells the caller the search was confirmed; it is set only on this path, after
                // the settings are saved.
                itsOption = 0;
                dispose();            
            }
           

        } else if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
            // The button is matched by its localized label, so the text in the bundle must be the
            // same as the one used to create it.
            defaultValues();
        } else if (evt.getActionCommand().equals("Server")) {
            // Triggered by Enter in the server field through the "Server" command set in
            // setButtonsListener.
            parseLocalDB(itsServerTxtField.getText());
		} else if (evt.getActionCommand().equals("Edit")) {
            showServerAddressDlg();
		} else if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))){
			try{
				// A failure to open help is only printed, so the dialog stays usable.
				itsHelpDialog = new HelpDialog(this.itsParentFrame,itsHelpFileName);
				itsHelpDialog.showHelp();
			}catch (Exception ex){
			    ex.printStackTrace();
			}
   		}
		
	}

    private void showServerAddressDlg() {
        // Seeded with the current address. A return value of 0 is the only outcome that leads to a
        // fetch.
        EditServerDlg dlg = new EditServerDlg(itsParentFrame,
                MenuBundle.getValue("SERVER_NAME_LBL"), MenuBundle
                        .getValue("HOST_TITLE"), itsServerTxtField.getText(),
                        itsLocalBlastHelpFile);
        int retValue = dlg.showDlg();
        if (retValue == 0) {
            String l_ServerName = dlg.getServerAddress();
            if (l_ServerName != null && l_ServerName.length() > 0) {
                // On success the genome field is refreshed for the selected database with the same
                // lookup as stateChanged. The address is then remembered as itsPreviousServer, so
                // a later failure restores it.
                boolean proceed = parseLocalDB(l_ServerName);
                if (proceed) {
					String database = "";
					try {
						Object item = itsDataBaseCmbBox.getSelectedItem();
						if (item == null) {
							database = this.itsBlastParam
									.getDataBase();
						} else {
							database = item.toString();
							this.itsBlastParam.setDataBase(database);
						}
						Integer inum = (Integer) ((StandaloneBlastParam)this.itsBlastParam)
								.getDBGenomeMap().get(database);
						this.itsGenomeTxtFld.setText(BlastParameterList.LOCAL_GENOMES[inum
								.intValue()]);

					} catch (Exception exception) {
						itsGenomeTxtFld.setText("");
					}
                    itsPreviousServer = l_ServerName;
                    itsServerTxtField.setText(l_ServerName);
                }
            }
        }
    }

    private void setLocalCompEnabled(boolean flag) {
        itsHostBtn.setEnabled(flag);
        itsServerLbl.setEnabled(flag);
        itsServerTxtField.setEnabled(flag);
    }

    private boolean parseLocalDB(String serverName) {
        // Every exit path resets the cursor: the success branch directly, the other two through
        // showLocalBlastErrMsg.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        boolean flag  = false;
        System.getProperty("file.separator");
        

        String rcFile = "http://" + serverName + "//blast//" + "blast.rc";
        Object[] db = null;
        // keep the current entries so they can be restored if the server fails
        if(itsDataBaseCmbBox.getItemCount() > 0)
        {
            db = new Object[itsDataBaseCmbBox.getItemCount()];
            for (int i = 0; i < itsDataBaseCmbBox.getItemCount(); i++) {
                db[i] = itsDataBaseCmbBox.getItemAt(i);
            }
            itsDataBaseCmbBox.removeAllItems();
        }
        try {
            
            // Uses the application's internet settings to test the server before any parsing, so a
            // host that does not answer gets the invalid-host handling instead of a parse error.
            boolean result = BlastServerChecker.checkServer(InternetSettingMng.getISettingMgr(), serverName);
            if (result) {

                parseDataBases(rcFile);
                setGenomeCompEnabled(true);
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                flag = true;
            } else {
                // A failure before the dialog is shown, as during construction, falls back to the
                // human group instead of showing a message.
                if (!this.isVisible()) {itsHumanBlastRBtn.setSelected(true);}
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                // false skips the error message, but the old address and entries are still
                // restored and the server dialog reopened.
                showLocalBlastErrMsg(db, false);
                flag = false;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception, including one from parseDataBases after a good server check, is
            // reported as an invalid host, and flag stays false.
            showLocalBlastErrMsg(db, true);
        }
        return flag;
    }

    private void showLocalBlastErrMsg(Object[] db, boolean flag) {
        // Before the dialog is visible nothing is restored: the combo stays empty and the
        // selection moves to human.
        if (!this.isVisible()) {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            itsHumanBlastRBtn.setSelected(true);
            return;
        }
        if (flag) {
            
            // Two custom buttons are shown, and showOptionDialog returns their index, so 1 means
            // Help.
            String msg = MSGBundle.getValue("VALID_HOSTADD");
            String options[] = { MenuBundle.getValue("DIALOG_BUTTON_OK"), MenuBundle.getValue("DIALOG_BUTTON_HELP") };
            int option = JOptionPane.showOptionDialog(this.itsParentFrame,
                        msg, MSGBundle.getValue("INVALID_HOST_TITLE"),
                        JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null,
                        options, options[0]);
            if (option == 1) {//HELP
                
                try {
                	this.itsHelpDialog = new HelpDialog(itsParentFrame,itsLocalBlastHelpFile);
                	this.itsHelpDialog.showHelp();
                } catch (Exception ex) {
                }
            }
           
        }
        // Puts back the last good address and the entries parseLocalDB saved before clearing the
        // combo.
        itsServerTxtField.setText(itsPreviousServer);
        if (db != null) {
            for (int j = 0; j < db.length; j++) {
                itsDataBaseCmbBox.addItem(db[j]);
            }
        }
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // Reopens the server editor, so a failed address leads straight to another prompt. If that
        // one fails too, this path runs again until the user cancels or succeeds.
        showServerAddressDlg();
    }
    private void parseDataBases(String rcFile) throws Exception {
        UrlTokenFetcher l_ParseDBServer = new UrlTokenFetcher(rcFile);
        // The program field holds the fixed, non-editable "blastn", so only database names listed
        // for blastn are fetched.
        itsLocalDBArray = l_ParseDBServer.fetchTokens(itsProgramField.getText());
        // An empty list disables the combo, and an empty combo makes the search button try the
        // fetch again.
        if(itsLocalDBArray.length> 0) {
            itsDataBaseCmbBox.setModel(new DefaultComboBoxModel<>(itsLocalDBArray));
            itsDataBaseCmbBox.setEnabled(true);
        } else {
            itsDataBaseCmbBox.setEnabled(false);
        }
    }

    private void showGenomeDlg() 
		{
			// Each group has its own genome dialog; the human group (0) has none, so the button
			// does nothing for it.
			if (this.itsBlastParam.getSearchType() == 3) {
				EukGenomeDlg dlg = new EukGenomeDlg(this.itsParentFrame,
						this.itsBlastParameterList);

				if (dlg.showDlg() == 0) {
					// Re-applies the eukaryote group after the dialog, so the combo and genome
					// field reflect what it changed in the list.
					this
							.setPropertiesOfSearchType(3, 3);
					this.itsGenomeTxtFld.setText(this.itsBlastParam
							.getGenome());
				}
			} else if (this.itsBlastParam.getSearchType() == 2) {
				
				// LocalGenomeDlg always gets a non-null array, even if no list has been fetched
				// from the server yet.
				if(itsLocalDBArray == null || itsLocalDBArray.length<=0){
					itsLocalDBArray = new String[0];
				}
				
				LocalGenomeDlg dlg = new LocalGenomeDlg(this.itsParentFrame,
						itsLocalDBArray, ((StandaloneBlastParam)itsBlastParam)
								.getDBGenomeMap(), this.itsDataBaseCmbBox
								.getSelectedIndex(),itsLocalGenomeHelpFile);

				// On OK the edited database-to-genome map replaces the parameter's map, and the
				// database last picked in the dialog becomes the selection.
				if (dlg.showDlg() == 0) {

					((StandaloneBlastParam)itsBlastParam).setDBGenomeMap(dlg
							.getDBGenomeMap());

					String database;
					try {
						database = dlg.getLastSelectedDatabase();
						if (database == null) {
							database = this.itsBlastParam.getDataBase();
						} else {
							this.itsBlastParam.setDataBase(database);
							this.itsDataBaseCmbBox.setSelectedItem(database);
						}
						// Same lookup as in stateChanged: index into LOCAL_GENOMES, and the field
						// is blanked on a missing or -1 entry.
						Integer inum = (Integer) ((StandaloneBlastParam)this.itsBlastParam)
								.getDBGenomeMap().get(database);
						this.itsGenomeTxtFld
								.setText(BlastParameterList.LOCAL_GENOMES[inum
										.intValue()]);
						// Also stored as the parameter's genome, so setParam and a later restore
						// see the newly associated name.
						this.itsBlastParam.setGenome(this.itsGenomeTxtFld
								.getText());
					} catch (Exception ex) {
						itsGenomeTxtFld.setText("");
					}

				}
			} else if (this.itsBlastParam.getSearchType() == 1) {
				MicrobialGenomeDlg dlg = new MicrobialGenomeDlg(
						this.itsParentFrame, this.itsBlastParameterList);

				if (dlg.showDlg() == 0) {
					// Microbial is re-applied with group 1 and genome type 2 to pick up the
					// dialog's choice.
					this
							.setPropertiesOfSearchType(1, 2);
					this.itsGenomeTxtFld.setText(this.itsBlastParam
							.getGenome());
				}

			}
			return;
}

    protected Component getIntiatorComponent() {
        // Returns null, so the superclass gets no initiator component from this dialog.
        return null;
    }
    private String readBlastServerName()
    {
        // Returns "" when the file is missing or unreadable, and readBlastParam treats that as no
        // server known.
        String servername = "";
    	try {

			
				ObjectInputStream OIReader = new ObjectInputStream(
				 new FileInputStream(System.getProperty("user.dir")
				 + System.getProperty("file.separator")
				 + FileBundle.getValue("DATA_FILES_FOLDER")
				 + System.getProperty("file.separator")					
                 + FileBundle.getValue("ADV_BLAST_PARAM")));
				 BlastParameterList tmpParameterList = (BlastParameterList) OIReader.readObject();
			   
				 // Takes the server of whichever group was selected when that file was written.
				 servername = tmpParameterList.getParameter().getServerName();
			     OIReader.close();
			
          } catch (Exception ex) {
          }

		return servername;
	}
}
