/*
 * Lets the user choose what a print preview report includes for one assay type, picked by the
 * report code given to the constructor. The constructor stores the shared OligoAssayPrintParam.
 * initializeComponents builds the assay panels through createPanels, plus the buttons and search
 * options, and setLayout then puts one view into the content pane. TabChangeListener swaps the
 * bottom strip between search options plus buttons and buttons alone as tabs change. The preview
 * (OK) button copies every panel's edits into the parameter object through setValues, serializes
 * that object to a per-assay file and hides the dialog.
 */
package com.braderen.al.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.print.PrintBundle;
import com.braderen.common.print.data.AdvPrintParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.beacon.data.BeaconPrintParameters;
import com.braderen.oligoproject.beacon.gui.BeaconPrintPanel;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.fret.data.FRETPrintParameters;
import com.braderen.oligoproject.fret.gui.FRETPrintPanel;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.PrimerPairPrintPanel;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.probe.data.ProbePrintParameters;
import com.braderen.oligoproject.probe.gui.ProbePrintPanel;
import com.braderen.oligoproject.sequence.gui.SequencePrintPanel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PrintPrefDlg
extends PAbstractDlg
{

	

	/**
	 * The T pair sits under the assay-specific first tab and the P pair under the primer-pair tab.
	 * Both pairs share action commands, so selectAll works out from the current tab which panel
	 * they act on.
	 */
	private JButton itsSelectAllBtnT;
	private JButton itsClearAllBtnT;
	private JButton itsSelectAllBtnP;
	private JButton itsClearAllBtnP;
	/**
	 * Selects everything on the current tab, picks the None search option and selects all sequence
	 * items (see the Default branch in actions).
	 */
	private JButton itsDefaultBtn;
	private JButton itsAdvancedInfoBtn;
	
	// Panels
	private SequencePrintPanel itsSeqPrintPanel;
	/**
	 * Only the panels that match itsRepDlgFor are created in createPanels; the rest stay null, so
	 * any new use of them must follow the same switch.
	 */
	private ProbePrintPanel itsProbePrintPanel;
	private PrimerPairPrintPanel itsPrimerPrintPanel;
	private BeaconPrintPanel itsBeaconPrintPanel;

	private OptionSelectionListener itsSearchListener;
	private TabChangeListener itsTabChangeListener;
	/**
	 * The bottom strip now in the content pane. TabChangeListener removes it and stores a freshly
	 * built one here, so this field must always point at the strip actually added.
	 */
	private JPanel itsSearchBtnPanel;
	private JPanel itsSearchParamPanel;
	private JRadioButton itsSelCorParametersRBtn;
	private JRadioButton itsSelAllParametersRBtn;
	private JRadioButton itsNoneParametersRBtn;
	private ButtonGroup itsRBtnGroup;
	private JCheckBox itsInBlastParameterCkBox;
	
	private FRETPrintPanel itsFRETPrintPanel;


	private ReportInfo itsReportInfo;
	/**
	 * Report type code: 42 builds the beacon panel, 43 and 60 the probe panel, 44 the FRET panel
	 * and 45 primers only. Every switch in this class branches on it, and 60 differs from 43 only
	 * in the file it saves to.
	 */
	private int itsRepDlgFor;
	/**
	 * Base name of the help page. Only setHelpFileName changes it; the helpName passed to the
	 * constructors goes to itsHelpName instead.
	 */
	private String itsHelpIndex = "";
	
	//For Internal FREE Engs
	private final boolean SHOW_INTERNAL_FREE_ENGS = false;
	private final boolean SHOW__ONLY_INTERNAL_FREE_ENGS = true;
	private int itsSelectedPanelIndex =0;
	
	private JTabbedPane itsBeaconTabPane;
	private JTabbedPane itsTaqManTabPane;
	private JTabbedPane itsPrimerTabPane;
	private JTabbedPane itsFRETTabPane;
	private boolean isBlastParamUsed;
	private boolean isSearchParamExists;
	/**
	 * Current search option code, seeded from the parameter object and updated by
	 * OptionSelectionListener on user clicks. setValues writes it back.
	 */
	private int itsParamToInclude;
	/**
	 * The parameter object that the panels edit. It is the object serialized on OK and returned by
	 * getOligoAssayPrintParam.
	 */
	OligoAssayPrintParam itsOligoAssayPrintParam;
	private String itsHelpName;
	
	/**
	 * Key under which setValues puts the sequence panel's export parameters.
	 */
	public static final int PRINT_OPTION = 2;
	
	/**
	 * The flags and the parameter object must be assigned before initializeComponents, which reads
	 * them to build the panels and to enable or disable the search options. setLayout must come
	 * after it, because it places the panels that initializeComponents created.
	 */
	public PrintPrefDlg
			( TopFrame top, int repDlgFor,
					OligoAssayPrintParam oligoAssayPrintParam, 
					boolean isSearchParamExists, 
					boolean isBlastParamUsed, String helpName )
	{
		super(top);
		itsParentFrame = top;
		itsRepDlgFor = repDlgFor;
		itsHelpName = helpName;
		this.isSearchParamExists = isSearchParamExists;
		this.isBlastParamUsed = isBlastParamUsed;
		itsOligoAssayPrintParam = oligoAssayPrintParam;
		initializeComponents();
		setLayout();
		pack(560,500,false);
		// Enter triggers the preview button, which saves and hides the dialog.
		getRootPane().setDefaultButton( itsOkBtn );
		itsOkBtn.grabFocus();
	}

	/**
	 * Stores a ReportInfo for getReportInfo. The two search flags keep their false defaults in
	 * this constructor.
	 */
	public PrintPrefDlg
			( TopFrame top, int repDlgFor, 
					 ReportInfo reportInfo , String helpName)
	{
		super(top);
		itsParentFrame = top;
		itsRepDlgFor = repDlgFor;
		itsHelpName = helpName;
		itsReportInfo = reportInfo;
		initializeComponents();
		setLayout();
		pack(560,500,false);
		getRootPane().setDefaultButton( itsOkBtn );
		itsOkBtn.grabFocus();   
	}
	
	protected void initializeComponents()
	{
		// Created before any tab pane exists, because each tab pane registers this listener before
		// its first tab is added and that first add already fires it.
		itsTabChangeListener = new TabChangeListener(this);
		// The panels are built before the base class sets up its buttons, so that setLayout can
		// place them later.
		createPanels();   
		super.initializeComponents();
		// The OK button is relabelled as print preview but keeps the OK action command, which is
		// what actions() matches in order to save and close.
		itsOkBtn.setText( PrintBundle.getValue( "PRINT_PREVIEW" ) );
		itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));
		itsSelectAllBtnT = new JButton( MenuBundle.getValue( "EDIT_SELECTALL" ) );
		itsSelectAllBtnT.setMnemonic( KeyEvent.VK_A );
		
		itsSelectAllBtnP= new JButton( MenuBundle.getValue( "EDIT_SELECTALL" ) );
		itsSelectAllBtnP.setMnemonic( KeyEvent.VK_A );
		
		itsDefaultBtn = new JButton( MenuBundle.getValue( "DIALOG_BUTTON_DEFAULT" ) );
		itsDefaultBtn.setMnemonic( KeyEvent.VK_D );
		itsDefaultBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		// The Default, Help and Cancel buttons are sized to match the OK button so the button row
		// lines up.
		itsDefaultBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		
		itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		itsCancelBtn.setMaximumSize(itsOkBtn.getPreferredSize());
		itsHelpBtn.setMaximumSize(itsOkBtn.getPreferredSize());
		itsCancelBtn.setMinimumSize(itsOkBtn.getPreferredSize());
		itsHelpBtn.setMinimumSize(itsOkBtn.getPreferredSize());
		
		
		
		itsAdvancedInfoBtn = new JButton( MenuBundle.getValue( "ADVANCE_BTN" ) );
		itsAdvancedInfoBtn.setMnemonic( KeyEvent.VK_A );
		itsAdvancedInfoBtn.setActionCommand(MenuBundle.getValue("ADVANCE_BTN"));
		
		itsClearAllBtnT = new JButton( MenuBundle.getValue( "CLEARALL_BTN" ) );
		itsClearAllBtnT.setMnemonic( KeyEvent.VK_C );
		
		itsClearAllBtnP = new JButton( MenuBundle.getValue( "CLEARALL_BTN" ) );
		itsClearAllBtnP.setMnemonic( KeyEvent.VK_C );
		
		itsAdvancedInfoBtn.addActionListener(itsBtnListener);
		itsSelectAllBtnT.addActionListener( itsBtnListener );
		itsClearAllBtnT.addActionListener( itsBtnListener);
		itsSelectAllBtnP.addActionListener( itsBtnListener );
		itsClearAllBtnP.addActionListener( itsBtnListener);
		itsDefaultBtn.addActionListener(itsBtnListener);
		itsSelectAllBtnT.setDefaultCapable(false);
		itsClearAllBtnT.setDefaultCapable(false);
		itsSelectAllBtnP.setDefaultCapable(false);
		itsClearAllBtnP.setDefaultCapable(false);
		// Seeds the radio choice from the stored parameters. Any value other than 37, 38 or 39
		// leaves no radio button selected.
		itsParamToInclude = itsOligoAssayPrintParam.getSearchParamToInclude();
		itsSelCorParametersRBtn = new JRadioButton(PrintBundle.getValue( "SELECT_CORRESPONDING_PARAM"));
		itsSelAllParametersRBtn = new JRadioButton(PrintBundle.getValue( "SELECT_ALL_PARAM"));
		itsNoneParametersRBtn = new JRadioButton(PrintBundle.getValue( "NONE"));
		
		// 37: corresponding parameters, 38: all parameters, 39: none
		if (itsParamToInclude == 38)
		{
			itsSelAllParametersRBtn.setSelected(true);
		}
		else if (itsParamToInclude == 37)
		{
			itsSelCorParametersRBtn.setSelected(true);
		}
		else if (itsParamToInclude == 39)
		{
			itsNoneParametersRBtn.setSelected(true);
		}
		itsInBlastParameterCkBox = new JCheckBox(PrintBundle.getValue( "INCLUDE_BLAST_PARAM"));

		
		itsInBlastParameterCkBox.setSelected(itsOligoAssayPrintParam.getIsBlastParamToInclude());
		
		// The group and the listener must exist before searchNBtnPanel runs, because it adds the
		// radio buttons to itsRBtnGroup and builds the first bottom strip.
		itsRBtnGroup = new ButtonGroup();
		itsSearchListener = new OptionSelectionListener();
		itsSearchBtnPanel = searchNBtnPanel();
		
		// Action listeners fire only on user clicks, not on setSelected, so itsParamToInclude
		// changes only when the user actually picks an option.
		itsSelCorParametersRBtn.addActionListener(itsSearchListener);
		itsSelAllParametersRBtn.addActionListener(itsSearchListener);
		itsNoneParametersRBtn.addActionListener(itsSearchListener);
		
		// With neither search nor BLAST parameters there is nothing to include, so every option is
		// locked with None shown. With search parameters but no BLAST run, only the BLAST checkbox
		// is locked.
		if(isBlastParamUsed == false && isSearchParamExists == false)
		{
			itsInBlastParameterCkBox.setSelected(false);
			itsInBlastParameterCkBox.setEnabled(false);
			itsSelAllParametersRBtn.setSelected(false);
			itsSelAllParametersRBtn.setEnabled(false);
			itsSelCorParametersRBtn.setSelected(false);
			itsSelCorParametersRBtn.setEnabled(false);
			itsNoneParametersRBtn.setSelected(true);
			itsNoneParametersRBtn.setEnabled(false);
		}
		else if(isSearchParamExists == true && isBlastParamUsed == false)
		{
			itsInBlastParameterCkBox.setSelected(false);
			itsInBlastParameterCkBox.setEnabled(false);
		}
	}
	private void createPanels()
	{      
		
		// The accession number of the first selected sequence goes into the sequence panel. When
		// the multiplex tab is active it comes from the multiplex set, which requires the parent
		// to be an ALTopFrame. An empty selection list makes get(0) throw.
		String strProjName = itsParentFrame.getProjectManager().getProjectInfo().getProjectName();
		String strAccNo;
		
		if( (itsParentFrame).getSeqInfoTabPane().getSelectedIndex() == (itsParentFrame).getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULT_TAB")))
		{    	  
			strAccNo =((SelectedSeqInfo) ((ALTopFrame)itsParentFrame).getSelectedMuxSetSeqInfo().get(0)).getAccNo();
		}
		else
		{
			strAccNo =((SelectedSeqInfo)itsParentFrame.getSelectedSeqInfo().get(0)).getAccNo();
		}
		// Each case builds the sequence panel, the primer-pair panel and at most one
		// assay-specific panel, casting the shared probe parameters to that assay's type. A code
		// with no case here, such as 40 or 41, builds none of them.
		switch ( itsRepDlgFor )
		{  
	 
			
		case 42 :
			setTitle( PrintBundle.getValue( "REPORT_PREFERENCES" ) );
			itsSeqPrintPanel = new SequencePrintPanel(itsOligoAssayPrintParam.getSeqPrintParameters(),strProjName,strAccNo); 
			itsBeaconPrintPanel = new BeaconPrintPanel( (BeaconPrintParameters)itsOligoAssayPrintParam.getProbeParameters() );
			itsPrimerPrintPanel = new PrimerPairPrintPanel( itsOligoAssayPrintParam.getPrimerParameters() , false );
			break;
			
		case 43 :
		case 60 :
			setTitle( PrintBundle.getValue( "REPORT_PREFERENCES" ) );
			itsSeqPrintPanel = new SequencePrintPanel(itsOligoAssayPrintParam.getSeqPrintParameters(),strProjName,strAccNo); 
			itsProbePrintPanel = new ProbePrintPanel( (ProbePrintParameters)itsOligoAssayPrintParam.getProbeParameters() );
			itsPrimerPrintPanel = new PrimerPairPrintPanel( itsOligoAssayPrintParam.getPrimerParameters() , false );
			break;
			
		case 44 :
			setTitle( PrintBundle.getValue( "REPORT_PREFERENCES" ) );
			itsSeqPrintPanel = new SequencePrintPanel(itsOligoAssayPrintParam.getSeqPrintParameters(),strProjName,strAccNo); 
			itsFRETPrintPanel = new FRETPrintPanel( (FRETPrintParameters)itsOligoAssayPrintParam.getProbeParameters() );
			itsPrimerPrintPanel = new PrimerPairPrintPanel( itsOligoAssayPrintParam.getPrimerParameters() , false );
			break;
			
		case 45 :
			setTitle( PrintBundle.getValue( "REPORT_PREFERENCES" ) );
			itsSeqPrintPanel = new SequencePrintPanel(itsOligoAssayPrintParam.getSeqPrintParameters(),strProjName,strAccNo); 
			itsPrimerPrintPanel = new PrimerPairPrintPanel( itsOligoAssayPrintParam.getPrimerParameters() , false );
			break;
		}
	}

	/**
	 * Copies the dialog state into itsOligoAssayPrintParam: first the search option and the BLAST
	 * flag, then each panel writes its own edits through its setValues. The switch skips any panel
	 * that was not built for itsRepDlgFor.
	 */
	private void setValues()
	{      
		itsOligoAssayPrintParam.setSearchParamToInclude(itsParamToInclude);   
		itsOligoAssayPrintParam.setIsBlastParamToInclude(itsInBlastParameterCkBox.isSelected());
		itsSeqPrintPanel.setValues();
		HashMap hm = new HashMap();
		hm.put(new Integer(PrintPrefDlg.PRINT_OPTION),itsSeqPrintPanel.getSequenceExpParams());
		

		switch( itsRepDlgFor )
		{ 
		case 42:
			itsPrimerPrintPanel.setValues();
			itsBeaconPrintPanel.setValues();
			break;
			
		case 43:
		case 60:
			itsPrimerPrintPanel.setValues();
			itsProbePrintPanel.setValues();
			break;
			
		case 44:
			itsPrimerPrintPanel.setValues();
			itsFRETPrintPanel.setValues();
			break;
			
		case 45:           
			itsPrimerPrintPanel.setValues();
			break;
		}
	}

	public ReportInfo getReportInfo()
	{
		return itsReportInfo;
	}

	/**
	 * Handles every button wired to itsBtnListener by action command. The checks are separate ifs,
	 * so each command is tested in turn, and both Select All buttons (and both Clear All buttons)
	 * land in the same branch.
	 */
	protected void actions(ActionEvent ae)
	{
		if( ae.getActionCommand().equals( MenuBundle.getValue( "DIALOG_BUTTON_OK" ) ) )
		{  
			// setValues runs first so that the serialized object carries the latest edits.
			setValues();
			itsOption = 0;
			String filePath = "";
			// Chooses the file name from FileBundle by report type. For example, 60 maps to
			// TAQMAN_MUX_PRINT_PARAM and 43 to TAQMAN_PRINT_PARAM, even though both use the same
			// panels.
			switch( itsRepDlgFor )
			{
			case 42:
				filePath = FileBundle.getValue("BEACON_PRINT_PARAM");
				break;
			case 43:
				filePath = FileBundle.getValue("TAQMAN_PRINT_PARAM");
				break;
			case 44:
				filePath = FileBundle.getValue("FRET_PRINT_PARAM");
				break;
			case 45:
				filePath = FileBundle.getValue("SYBER_PRIMER_PRINT_PARAM");
				break;
			case 60:
				filePath = FileBundle.getValue("TAQMAN_MUX_PRINT_PARAM");
				break;
			}
			// Writes the whole parameter object with Java serialization to the working directory,
			// then the DATA_FILES_FOLDER subfolder, then the chosen file. The object and
			// everything it references must therefore be Serializable. An IOException is only
			// printed, and the dialog still hides.
			try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir")+ System.getProperty("file.separator")+ FileBundle.getValue("DATA_FILES_FOLDER")+ System.getProperty("file.separator") + filePath)))
			{
				out.writeObject(itsOligoAssayPrintParam);
			}
			catch( IOException e )
			{
				e.printStackTrace();
			} 
			setVisible(false);
		}
		if ( ae.getActionCommand().equals( MenuBundle.getValue( "ADVANCE_BTN" ) ) )
		{
			 // The advanced dialog edits its own object, and its result is copied in only when
			 // showDlg returns 0, so any other outcome leaves the parameters unchanged.
			 AdvPrintPrefDlg advPrintPrefDlg = new AdvPrintPrefDlg(this,itsOligoAssayPrintParam.getAdvancePrintParam());
			 int option = advPrintPrefDlg.showDlg();
			 if( option == 0 )
			 {
				 AdvPrintParameters advPrintParameters = advPrintPrefDlg.getAdvPrintParameters();
				 itsOligoAssayPrintParam.setAdvPrintParameters(advPrintParameters);
		      }                
			
		}
		if ( ae.getActionCommand().equals( MenuBundle.getValue( "DIALOG_BUTTON_HELP" ) ) )
		{
			try
			{
				// Opens the page named by itsHelpIndex with .htm appended; any failure is only
				// printed.
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex+".htm");
				itsHelpDialog.showHelp();
			}
			catch (Exception exp)
			{
				exp.printStackTrace();
			}
		}
		if ( ae.getActionCommand().equals( MenuBundle.getValue( "EDIT_SELECTALL" ) ) )
		{  
			selectAll(true);
		}
		if ( ae.getActionCommand().equals( MenuBundle.getValue( "CLEARALL_BTN" ) ) )
		{  
			selectAll(false);
		}
		if ( ae.getActionCommand().equals( MenuBundle.getValue( "DIALOG_BUTTON_DEFAULT" ) ) )
		{  
			// Default acts on the current tab first, then forces the None radio button and selects
			// all sequence items. Because setSelected fires no action event, itsParamToInclude is
			// not changed here.
			selectAll(true);
			itsNoneParametersRBtn.setSelected(true);
			itsSeqPrintPanel.selectAll(true);
		}
	}

	/**
	 * Adds exactly one view to the content pane for itsRepDlgFor. Adding the first tab to a pane
	 * selects index 0 and fires itsTabChangeListener, and that is what first places the
	 * search-and-button strip at SOUTH.
	 */
	protected void setLayout()
	{    
		JPanel layoutPanel = new JPanel();
		layoutPanel.setLayout( new BoxLayout( layoutPanel, BoxLayout.Y_AXIS ) );
		switch( itsRepDlgFor )
		{      
		case 40:
			layoutPanel.add( primerPanel() );
			break;
		case 41:
			layoutPanel.add( probePanel() );
			break;
		case 42:
			layoutPanel.add( beaconPanel() );
			break;
		case 43:
		case 60:
			layoutPanel.add( taqmanPanel() );
			break;

		case 44:
			layoutPanel.add( fretProbePanel() );
			break;

		case 45:
			layoutPanel.add( sybrGreenPanel() );
			break;
		}    
		getContentPane().add( layoutPanel );    
	}

	/**
	 * Tab order matters: tab 0 holds the probe properties with the T buttons, tab 1 the primer
	 * pair with the P buttons, and tab 2 the sequence information. Both selectAll and
	 * TabChangeListener rely on these indexes.
	 */
	private JTabbedPane taqmanPanel()
	{      

		itsTaqManTabPane = new JTabbedPane();
		itsTaqManTabPane.addChangeListener(itsTabChangeListener);
		JPanel topLayoutPanel = new JPanel(new BorderLayout());
		JPanel prptPanel = new JPanel(new BorderLayout());
		// Placed at WEST so the probe panel keeps its natural width instead of stretching.
		prptPanel.add(itsProbePrintPanel,BorderLayout.WEST);
		prptPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Properties"));
		JPanel selectAllClearPanel = new JPanel ( new FlowLayout(FlowLayout.RIGHT) );
		selectAllClearPanel.add( itsSelectAllBtnT );
		selectAllClearPanel.add( itsClearAllBtnT );
		prptPanel.add(selectAllClearPanel, BorderLayout.SOUTH);
		topLayoutPanel.add(prptPanel,BorderLayout.CENTER);
		itsTaqManTabPane.add(MenuBundle.getValue("EXP_PROBE_BORDER_TITLE"), topLayoutPanel);


		//	bottom Panel start

		JPanel bottomLayoutPanel = new JPanel(new BorderLayout());
		JPanel prptBottomPanel = new JPanel(new BorderLayout());
		prptBottomPanel.add(itsPrimerPrintPanel,BorderLayout.CENTER);   
		prptBottomPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Properties"));
		JPanel selectAllClearBottomPanel = new JPanel ( new FlowLayout(FlowLayout.RIGHT) );
		selectAllClearBottomPanel.add( itsSelectAllBtnP );
		selectAllClearBottomPanel.add( itsClearAllBtnP );
		prptBottomPanel.add(selectAllClearBottomPanel,BorderLayout.SOUTH);
		bottomLayoutPanel.add(prptBottomPanel,BorderLayout.CENTER);
		itsTaqManTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"), bottomLayoutPanel);

		itsTaqManTabPane.add(MenuBundle.getValue("SEQUENCE_INFORMATION"), itsSeqPrintPanel);
		return itsTaqManTabPane;
	}

	/**
	 * Same three-tab layout and indexes as taqmanPanel, with the beacon panel on tab 0.
	 */
	private JTabbedPane beaconPanel()
	{
		itsBeaconTabPane = new JTabbedPane();
		itsBeaconTabPane.addChangeListener(itsTabChangeListener);
		JPanel topLayoutPanel = new JPanel(new BorderLayout());
		JPanel prptPanel = new JPanel(new BorderLayout());
		prptPanel.add(itsBeaconPrintPanel,BorderLayout.WEST);
		prptPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Properties"));
		JPanel selectAllClearPanel = new JPanel ( new FlowLayout(FlowLayout.RIGHT) );
		selectAllClearPanel.add( itsSelectAllBtnT );
		selectAllClearPanel.add( itsClearAllBtnT );
		prptPanel.add(selectAllClearPanel, BorderLayout.SOUTH);
		topLayoutPanel.add(prptPanel,BorderLayout.CENTER);
		itsBeaconTabPane.add(MenuBundle.getValue("EXPORT_RESULT_BORDER_TITLE"), topLayoutPanel);


		//	bottom Panel start

		JPanel bottomLayoutPanel = new JPanel(new BorderLayout());
		JPanel prptBottomPanel = new JPanel(new BorderLayout());
		prptBottomPanel.add(itsPrimerPrintPanel,BorderLayout.CENTER);   
		prptBottomPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Properties"));
		JPanel selectAllClearBottomPanel = new JPanel ( new FlowLayout(FlowLayout.RIGHT) );
		selectAllClearBottomPanel.add( itsSelectAllBtnP );
		selectAllClearBottomPanel.add( itsClearAllBtnP );
		prptBottomPanel.add(selectAllClearBottomPanel,BorderLayout.SOUTH);
		bottomLayoutPanel.add(prptBottomPanel,BorderLayout.CENTER);
		itsBeaconTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"), bottomLayoutPanel);

		itsBeaconTabPane.add(MenuBundle.getValue("SEQUENCE_INFORMATION"), itsSeqPrintPanel);
		return itsBeaconTabPane;
	}

	/**
	 * Same three-tab layout and indexes as taqmanPanel, with the FRET panel on tab 0 and its title
	 * taken from FRETMenuBundle.
	 */
	private JTabbedPane fretProbePanel()
	{   
		itsFRETTabPane = new JTabbedPane();
		itsFRETTabPane.addChangeListener(itsTabChangeListener);
		JPanel topLayoutPanel = new JPanel(new BorderLayout());
		JPanel prptPanel = new JPanel(new BorderLayout());
		prptPanel.add(itsFRETPrintPanel,BorderLayout.WEST);
		prptPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Properties"));
		JPanel selectAllClearPanel = new JPanel ( new FlowLayout(FlowLayout.RIGHT) );
		selectAllClearPanel.add( itsSelectAllBtnT );
		selectAllClearPanel.add( itsClearAllBtnT );
		prptPanel.add(selectAllClearPanel, BorderLayout.SOUTH);
		topLayoutPanel.add(prptPanel,BorderLayout.CENTER);
		itsFRETTabPane.add(FRETMenuBundle.getValue("EXP_FRET_PROBE_BORDER_TITLE"), topLayoutPanel);

		JPanel bottomLayoutPanel = new JPanel(new BorderLayout());
		JPanel prptBottomPanel = new JPanel(new BorderLayout());
		prptBottomPanel.add(itsPrimerPrintPanel,BorderLayout.CENTER);   
		prptBottomPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Properties"));
		JPanel selectAllClearBottomPanel = new JPanel ( new FlowLayout(FlowLayout.RIGHT) );
		selectAllClearBottomPanel.add( itsSelectAllBtnP );
		selectAllClearBottomPanel.add( itsClearAllBtnP );
		prptBottomPanel.add(selectAllClearBottomPanel,BorderLayout.SOUTH);
		bottomLayoutPanel.add(prptBottomPanel,BorderLayout.CENTER);
		itsFRETTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"), bottomLayoutPanel);

		itsFRETTabPane.add(MenuBundle.getValue("SEQUENCE_INFORMATION"), itsSeqPrintPanel);
		return itsFRETTabPane;
	}

	/**
	 * Used by setLayout for code 40. It returns the primer panel itself, with no outer tabs and no
	 * tab listener.
	 */
	private JTabbedPane primerPanel()
	{
		return itsPrimerPrintPanel;
	}

	/**
	 * Used by setLayout for code 41. It returns the probe panel directly.
	 */
	private JPanel probePanel()
	{
		return itsProbePrintPanel;
	}
	/**
	 * Acts only on what the user is looking at. Tab 0 of a three-tab pane goes to the assay panel;
	 * any other tab goes to the primer panel, which is itself tabbed and picks primers on its own
	 * tab 0 or products otherwise. Example: with code 44, the FRET pane on index 1 and the primer
	 * panel on its second tab, Clear All calls selectAllProduct(false).
	 */
	private void selectAll(boolean selectAll)
	{
		switch( itsRepDlgFor )
		{      
		case 40: 
			if(itsPrimerPrintPanel.getSelectedIndex() == 0)
			{
				itsPrimerPrintPanel.selectAllPrimers(selectAll);
			}
			else
			{
				itsPrimerPrintPanel.selectAllProduct(selectAll);
			}
			break;
		case 41:
			itsProbePrintPanel.selectAll( selectAll );
			break;
		case 42:
			if( itsBeaconTabPane.getSelectedIndex() == 0 )
			{
				itsBeaconPrintPanel.selectAll( selectAll );
			}
			else
			{
				if( itsPrimerPrintPanel.getSelectedIndex() == 0 )
				{
					itsPrimerPrintPanel.selectAllPrimers( selectAll );
				}
				else
				{
					itsPrimerPrintPanel.selectAllProduct( selectAll );
				}
				
			}
			break;

		case 60 :
		case 43:
			if( itsTaqManTabPane.getSelectedIndex() == 0 )
			{
				itsProbePrintPanel.selectAll( selectAll );
			}
			else
			{
				if( itsPrimerPrintPanel.getSelectedIndex() == 0 )
				{
					itsPrimerPrintPanel.selectAllPrimers( selectAll );
				}
				else
				{
					itsPrimerPrintPanel.selectAllProduct( selectAll );
				}
			}
			break;
		case 44:
			if(itsFRETTabPane.getSelectedIndex() == 0 )
			{
				itsFRETPrintPanel.selectAll( selectAll );
			}
			else
			{
				if( itsPrimerPrintPanel.getSelectedIndex() == 0)
				{
					itsPrimerPrintPanel.selectAllPrimers( selectAll );
				}
				else
				{
					itsPrimerPrintPanel.selectAllProduct( selectAll );
				}
			}
			break;
		// Code 45 has no assay tab, so the choice depends only on the primer panel's own tab.
		case 45: 
			if(itsPrimerPrintPanel.getSelectedIndex() == 0)
			{
				itsPrimerPrintPanel.selectAllPrimers(selectAll);
			}
			else
			{
				itsPrimerPrintPanel.selectAllProduct(selectAll);
			}
			break;
		}
	}  

	/**
	 * Builds a new strip on each call but reuses the same OK, Cancel, Help, Default and Advanced
	 * buttons. Adding a Swing component to a new parent takes it out of its old one, which lets
	 * TabChangeListener rebuild the strip without duplicating the buttons.
	 */
	private JPanel btnPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());

		JPanel leftPanel = new JPanel();
		leftPanel.setLayout( new BorderLayout() );

		JPanel defPanel = new JPanel();
		defPanel.add(itsDefaultBtn);


		JPanel rightPanel = new JPanel();
		rightPanel.setLayout( new BoxLayout( rightPanel, BoxLayout.X_AXIS ) );
		JButton printBtn= new JButton( PrintBundle.getValue( "PRINT_PREVIEW" ) );
		printBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));      
		printBtn.addActionListener( new ActionListener()
		{

			public void actionPerformed(ActionEvent actionEven)
			{
	setValues();
	itsOption = 0;
	setVisible(false);
			}

		} );      
		rightPanel.add(itsOkBtn);
		rightPanel.add( Box.createHorizontalStrut( 4 ) );
		rightPanel.add( itsCancelBtn );
		rightPanel.add( Box.createHorizontalStrut( 4 ) );
		rightPanel.add( itsHelpBtn );
		rightPanel.add( Box.createHorizontalStrut( 4 ) );

		// Stacks the right-aligned Advanced row above the row of Default and OK/Cancel/Help
		// buttons.
		JPanel advanceInfoPanel1 = new JPanel();
		advanceInfoPanel1.setLayout( new BoxLayout( advanceInfoPanel1, BoxLayout.Y_AXIS ) ); 
		JPanel advanceInfoPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		advanceInfoPanel.add(itsAdvancedInfoBtn);
		  
	   
		// In this BorderLayout, Default goes at WEST, the spacer with no constraint goes to
		// CENTER, and OK, Cancel and Help go at EAST.
		leftPanel.add( defPanel, BorderLayout.WEST );
		leftPanel.add(Box.createRigidArea(new Dimension(20, 20)));
		leftPanel.add( rightPanel, BorderLayout.EAST );
		JPanel panel2 = new JPanel();
		panel2.setLayout(new BoxLayout(panel2, BoxLayout.Y_AXIS));
		panel2.add(panel);
		advanceInfoPanel1.add(advanceInfoPanel);
		advanceInfoPanel1.add(leftPanel);
		panel2.add(advanceInfoPanel1);
		return panel2; 
	}
	
	public void setHelpFileName(String helpName)
	{  
		itsHelpIndex = helpName;  
	}

	protected Component getIntiatorComponent()
	{
		return null;
	}

	public OligoAssayPrintParam getOligoAssayPrintParam()
	{
		return itsOligoAssayPrintParam;
	}
	
	/**
	 * Returns 37, 38 or 39 from the user's last click, or the loaded value if the user made no
	 * click.
	 */
	public int getParamToInclude() 
	{
		return itsParamToInclude;
	}
	
	/**
	 * Reads the checkbox live, so it can differ from the value stored in the parameter object
	 * until setValues runs.
	 */
	public boolean isBlastParamToInclude() {
		return itsInBlastParameterCkBox.isSelected();
	}
	
	/**
	 * Builds only two tabs: tab 0 is the primer pair and tab 1 the sequence information. That is
	 * why TabChangeListener treats index 1 as the sequence tab for this pane, and index 2 for the
	 * other panes.
	 */
	public JTabbedPane sybrGreenPanel()
	{   
		itsPrimerTabPane = new JTabbedPane();
		itsPrimerTabPane.addChangeListener(itsTabChangeListener);
		JPanel topLayoutPanel = new JPanel(new BorderLayout());
		JPanel prptPanel = new JPanel(new BorderLayout());
		JPanel selectAllClearPanel = new JPanel ( new FlowLayout(FlowLayout.RIGHT) );
		selectAllClearPanel.add( itsSelectAllBtnT );
		selectAllClearPanel.add( itsClearAllBtnT );
		prptPanel.add(selectAllClearPanel, BorderLayout.SOUTH);

		JPanel bottomLayoutPanel = new JPanel(new BorderLayout());
		JPanel prptBottomPanel = new JPanel(new BorderLayout());
		prptBottomPanel.add(itsPrimerPrintPanel,BorderLayout.CENTER);   
		prptBottomPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Properties"));
		JPanel selectAllClearBottomPanel = new JPanel ( new FlowLayout(FlowLayout.RIGHT) );
		selectAllClearBottomPanel.add( itsSelectAllBtnP );
		selectAllClearBottomPanel.add( itsClearAllBtnP );
		prptBottomPanel.add(selectAllClearBottomPanel,BorderLayout.SOUTH);
		bottomLayoutPanel.add(prptBottomPanel,BorderLayout.CENTER);

		itsPrimerTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"), bottomLayoutPanel);
		itsPrimerTabPane.add(MenuBundle.getValue("SEQUENCE_INFORMATION"), itsSeqPrintPanel);

		return itsPrimerTabPane;
	}
	
	/*Creates Search Parameter Panel*/
	public JPanel createSearchParameterPanel() 
	{
		JPanel outterPanel = new JPanel();
		// Four rows: the three mutually exclusive radio buttons, then the BLAST checkbox.
		outterPanel.setLayout(new GridLayout(4,1));
		itsRBtnGroup.add(itsSelCorParametersRBtn);
		itsRBtnGroup.add(itsSelAllParametersRBtn);
		itsRBtnGroup.add(itsNoneParametersRBtn);
		outterPanel.add(itsSelCorParametersRBtn);
		outterPanel.add(itsSelAllParametersRBtn);
		outterPanel.add(itsNoneParametersRBtn);
		outterPanel.add(itsInBlastParameterCkBox);
		outterPanel.setBorder(BorderFactory.createTitledBorder("Search Parameters")); 
		return outterPanel;
	}
	
	/*Creates Search Parameter Panel along with button panel*/
	public JPanel searchNBtnPanel()
	{
		JPanel panel = new JPanel(new BorderLayout());
		itsSearchParamPanel = createSearchParameterPanel();
		panel.add(itsSearchParamPanel,BorderLayout.CENTER);
		panel.add(btnPanel(),BorderLayout.SOUTH);
		return panel;
	}
	
	
	/**
	 * Maps whichever radio button was clicked to its code; only one of the three tests can match a
	 * given source.
	 */
	public class OptionSelectionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			if(ae.getSource().equals(itsSelCorParametersRBtn))
	itsParamToInclude = 37;
			if(ae.getSource().equals(itsSelAllParametersRBtn))
	itsParamToInclude = 38;
			if(ae.getSource().equals(itsNoneParametersRBtn))
	itsParamToInclude = 39;
		}      
	}
	
	
	
	/**
	 * Keeps itsSearchBtnPanel in step with the selected tab. Each time, it removes the current
	 * strip from the outer dialog's content pane and adds a rebuilt one at SOUTH. Example:
	 * switching a TaqMan dialog to tab 2 replaces the strip with btnPanel() alone, and switching
	 * back to tab 0 restores searchNBtnPanel().
	 */
	public class TabChangeListener implements ChangeListener
	{
		private PAbstractDlg itsOuterPanel;
		
		public TabChangeListener(PAbstractDlg outerPanel)
		{
			itsOuterPanel = outerPanel;
		}
		
		// The sequence information tab shows only the buttons; the other tabs also show the search parameters.
		public void stateChanged(ChangeEvent ce)
		{
			
			// Only JTabbedPanes register this listener, so the cast holds.
			int selectedIndex = (((JTabbedPane)ce.getSource())).getSelectedIndex();
			
			if(((JTabbedPane)ce.getSource()) == itsPrimerTabPane)
			{
	if(selectedIndex == 1)
	{
		// On the first event the strip built in initializeComponents was never added, and removing
		// a component that is not a child does nothing in Swing.
		itsOuterPanel.getContentPane().remove(itsSearchBtnPanel);
		itsSearchBtnPanel =  btnPanel();
		itsOuterPanel.getContentPane().add(itsSearchBtnPanel,BorderLayout.SOUTH);   
	}
	else
	{
		itsOuterPanel.getContentPane().remove(itsSearchBtnPanel);
		itsSearchBtnPanel =  searchNBtnPanel();
		itsOuterPanel.getContentPane().add(itsSearchBtnPanel,BorderLayout.SOUTH);
	}
			}
			
			else
			{
	if(selectedIndex == 2)
	{
		itsOuterPanel.getContentPane().remove(itsSearchBtnPanel);
		itsSearchBtnPanel =  btnPanel();
		itsOuterPanel.getContentPane().add(itsSearchBtnPanel,BorderLayout.SOUTH);
	}
	else
	{
		itsOuterPanel.getContentPane().remove(itsSearchBtnPanel);
		itsSearchBtnPanel =  searchNBtnPanel();
		itsOuterPanel.getContentPane().add(itsSearchBtnPanel,BorderLayout.SOUTH);
	}
			}
		}
		
	}
	
	
	
	
 }
