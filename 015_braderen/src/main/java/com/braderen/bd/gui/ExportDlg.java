/*
 * Builds one modal export dialog for one of seven dialog types: 0, 1, 2, 3, 5, 6 or 7. Each type
 * reads its saved parameter map from its own serialized file in the data folder and builds the
 * column-selection panels from it. The constructor must set itsExpDlgFor before
 * initializeComponents runs, because createPanels and readExportParam both switch on it; setLayout
 * and pack then run on the panels just built. On OK, setValues copies every panel's selection into
 * the shared ExportInfo for the caller and writes the map back to the same file, so the next
 * dialog of that type starts from these choices.
 */
package com.braderen.bd.gui;

import com.braderen.common.beacon.data.BeaconExpParameters;
import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.multiplex.data.MuxSetExpParameters;
import com.braderen.common.primer.data.PrimerExpParameters;
import com.braderen.common.probe.data.ProbeExpParameters;
import com.braderen.common.scorpion.data.ScorpionExpParameters;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.beacon.gui.BeaconExpPanel;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.ExpOptionsPanel;
import com.braderen.oligoproject.general.gui.OutputOptPanel;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.methyltaqman.MethylTaqManBundle;
import com.braderen.oligoproject.multiplex.gui.MuxSetExpPanel;
import com.braderen.oligoproject.primer.gui.PrimerPairExpPanel;
import com.braderen.oligoproject.probe.gui.ProbeExpPanel;
import com.braderen.oligoproject.scorpion.gui.ScorpionExpPanel;
import com.braderen.oligoproject.sequence.gui.SequenceExpPanel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;

public class ExportDlg extends PAbstractDlg
{
	/**
	 * Counter for the keys below; it must be declared before them, because static fields
	 * initialize in textual order. That order gives OUTPUT_PARAM 0, SEQ_PARAM 1, PRIMER_PARAM 2
	 * and so on up to SCORPION_PARAM 9.
	 */
	private static int itsBase = 0;
	/**
	 * These keys serve two maps: the serialized parameter map written to disk, and the column
	 * lists put into ExportInfo. Keeping their order stable keeps older saved files readable.
	 */
	public static final int OUTPUT_PARAM          = itsBase++;
	public static final int SEQ_PARAM             = itsBase++;
	public static final int PRIMER_PARAM          = itsBase++;
	public static final int PROBE_PARAM           = itsBase++;
	public static final int TAQMAN_PARAM          = itsBase++;
	public static final int BEACON_PARAM          = itsBase++;
	public static final int TAQMAN_MUXSET_PARAM   = itsBase++;
	public static final int METHYL_TAQMAN_PARAM   = itsBase++;
	public static final int BEACONSCORPION_PARAM  = itsBase++;
	public static final int SCORPION_PARAM        = itsBase++;
	
	/**
	 * Result object the caller reads through getExportInfo after OK. It is created empty in
	 * initializeComponents and filled only by setValues.
	 */
	private ExportInfo itsExportInfo;
	
	private JButton itsSelectAllBtn;
	private JButton itsClearAllBtn;
	
	private OutputOptPanel itsOutputOptPanel;
	private SequenceExpPanel itsSeqExpPanel;
	private ExpOptionsPanel itsExpOptionsPanel;
	private  ProbeExpPanel itsProbeExpPanel;
	private  PrimerPairExpPanel itsPrimerExpPanel;
	private BeaconExpPanel itsBeaconExpPanel;
	private MuxSetExpPanel itsMuxSetPanel;
	private ScorpionExpPanel itsScorpionExpPanel;
	/**
	 * Holds the dialog type that every switch in this class branches on. Only 0, 1, 2, 3, 5, 6 and
	 * 7 create panels.
	 */
	private int itsExpDlgFor; //internal use 
	private String itsHelpIndex = "";
	private final boolean SHOW_INTERNAL_FREE_ENGS = false;
	private final boolean SHOW__ONLY_INTERNAL_FREE_ENGS = true;
	private int itsSelectedPanelIndex = 0;
	private JTabbedPane itsBeaconTabPane;
	private JTabbedPane itsTaqManTabPane;
	private JTabbedPane itsPrimerTabPane;
	private JTabbedPane itsMethylTaqManTabPane;
	private JTabbedPane itsScorpionTabPane;
	/**
	 * Decides whether setValues reads the multiplex-set panel's columns and headers into
	 * ExportInfo.
	 */
	private boolean isMuxSetExp = false;
	private JRadioButton itsSenseStrandRBtn;
	private JRadioButton itsAntiSenseStrandRBtn;
	private ButtonGroup itsStrandTypeRBtnGrp;
	private JCheckBox itsMDNACheckBox;
	private JCheckBox itsUMDNACheckBox;
	private JCheckBox itsUTDNACheckBox;
	/**
	 * Stays false when the three-argument constructor is used, because that constructor never
	 * assigns it. The unmethylated and untreated check boxes are then disabled.
	 */
	private boolean isUMUTAvailable = false;
	
	/**
	 * Delegates with isMuxSetExp false. Through that constructor, isUMUTAvailable also stays
	 * false.
	 */
	public ExportDlg(TopFrame itsParentFrame,int dlgType){
		this(itsParentFrame,dlgType,false);
	}
	/**
	 * The argument order differs from the four-argument form: the flag comes before dlgType. This
	 * constructor always passes isMuxSetExp as false.
	 */
	public ExportDlg(TopFrame itsParentFrame,boolean isUMUTAvailable,int dlgType){
		this(itsParentFrame,dlgType,false,isUMUTAvailable);
	}
	public ExportDlg(TopFrame itsParentFrame,int dlgType,boolean isMuxSetExp,boolean isUMUTAvailable)
	{
		// Stores the frame and dialog type first, because initializeComponents reads both the
		// frame's app mode and itsExpDlgFor.
		super(itsParentFrame);
		this.itsParentFrame = itsParentFrame;
		itsExpDlgFor = dlgType;
		this.isMuxSetExp = isMuxSetExp;
		// Builds user.dir, the output folder and the default output file name, then creates the
		// parent folder if it is missing. This way the default output path that readExportParam
		// hands to the panels points into an existing folder.
		String aXmlPath = System.getProperty("user.dir")+ System.getProperty("file.separator")+
			FileBundle.getValue("OUT_FILES_FOLDER")+System.getProperty("file.separator")+
			FileBundle.getValue("DEFAULT_OUTPUT_FILE");
		File aXmlFile = new File(aXmlPath);
		if(!aXmlFile.getParentFile().exists()){
			aXmlFile.getParentFile().mkdirs();
		}
		// Must be set before initializeComponents, which enables or disables the unmethylated and
		// untreated check boxes from this flag.
		this.isUMUTAvailable = isUMUTAvailable;
		initializeComponents();
		setLayout();
		pack();
		// Pressing Enter triggers OK. The select-all and clear-all buttons are made
		// non-default-capable, so they cannot take this role.
		getRootPane().setDefaultButton(itsOkBtn);
		itsOkBtn.grabFocus();
		// Moves focus to the output file field each time the window opens or is re-activated, so
		// the user can type the path at once.
		addWindowListener(new WindowAdapter(){
			public void windowActivated(WindowEvent e)
			{
				itsOutputOptPanel.getOutputFileTextFld().requestFocus();
			}
			public void windowOpened (WindowEvent e)
			{
				itsOutputOptPanel.getOutputFileTextFld().requestFocus();
			}
		});	
	}
	public ExportDlg(TopFrame itsParentFrame,int dlgType,boolean isMuxSetExp)
	{
		// Same sequence as the four-argument constructor, but without assigning isUMUTAvailable.
		super(itsParentFrame);
		this.itsParentFrame = itsParentFrame;
		itsExpDlgFor = dlgType;
		this.isMuxSetExp = isMuxSetExp;
		String aXmlPath = System.getProperty("user.dir")+ System.getProperty("file.separator")+
			FileBundle.getValue("OUT_FILES_FOLDER")+System.getProperty("file.separator")+
			FileBundle.getValue("DEFAULT_OUTPUT_FILE");
		File aXmlFile = new File(aXmlPath);
		if(!aXmlFile.getParentFile().exists()){
			aXmlFile.getParentFile().mkdirs();
		}
		initializeComponents();
		setLayout();
		pack();
		getRootPane().setDefaultButton(itsOkBtn);
		itsOkBtn.grabFocus();
		addWindowListener(new WindowAdapter(){
			public void windowActivated(WindowEvent e)
			{
				itsOutputOptPanel.getOutputFileTextFld().requestFocus();
			}
			public void windowOpened (WindowEvent e)
			{
				itsOutputOptPanel.getOutputFileTextFld().requestFocus();
			}
		});
		
	}
	
	/**
	 * initlialize components of dialog
	 */
	protected void initializeComponents()
	{
		// Runs before the superclass setup, so the panels and window title exist before the
		// inherited buttons are created. itsOkBtn is used only after the super call.
		createPanels();
		super.initializeComponents();
		itsExportInfo = new ExportInfo();
		
		// Only the label changes to the export text. The action command stays the OK command
		// string, because actions compares against that string.
		itsOkBtn.setText(MenuBundle.getValue("EXPORT_DLG_BTN"));
		itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));
		// No action command is set on these two buttons, so Swing uses their labels, which are
		// exactly the strings actions compares against.
		itsSelectAllBtn  = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
		itsSelectAllBtn.setMnemonic(KeyEvent.VK_A);
		itsClearAllBtn  = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
		itsClearAllBtn.setMnemonic(KeyEvent.VK_C);
		
		itsSelectAllBtn.addActionListener(itsBtnListener);
		itsClearAllBtn.addActionListener(itsBtnListener);
		
		// Keeps Enter bound to OK even when one of these buttons has focus.
		itsSelectAllBtn.setDefaultCapable(false);
		itsClearAllBtn.setDefaultCapable(false);
		// Always reads the Methyl TaqMan parameter file, whatever the dialog type. The result is
		// used only to restore the strand and result choices in app mode 8. It can be null if a
		// saved map has no SEQ_PARAM entry.
		SequenceExportParameters aSeqPars = getSeqParams();
		// The sense strand starts selected. The ButtonGroup keeps the two strands mutually
		// exclusive.
		itsSenseStrandRBtn = new JRadioButton(MenuBundle.getValue("SENSE_STRAND_TYPE"),true);
		itsAntiSenseStrandRBtn = new JRadioButton(MethylTaqManBundle.getValue("ANTI_SENSE_STRAND_TYPE"));
		itsStrandTypeRBtnGrp = new ButtonGroup();
		itsStrandTypeRBtnGrp.add(itsSenseStrandRBtn);
        itsStrandTypeRBtnGrp.add(itsAntiSenseStrandRBtn);
        // In app mode 8 with saved parameters, strand type 0 selects sense and any other value
        // selects antisense. setValues writes the same 0/1 coding back.
        if(itsParentFrame.getApp().getAppMode()==8){
	        if(aSeqPars!=null){
	        	if(aSeqPars.getStrandType()==0)
	        		itsSenseStrandRBtn.setSelected(true);
	        	else
	        		itsAntiSenseStrandRBtn.setSelected(true);	        		
	        }
        }
        // This check box has no text and is always selected and disabled. Its caption is a
        // separate JLabel in getMethyLightSeqTypeSelectionPanel, so the methylated result is
        // always part of the export.
        itsMDNACheckBox = new JCheckBox();
        itsMDNACheckBox.setSelected(true);
        itsMDNACheckBox.setEnabled(false);
        itsUMDNACheckBox = new JCheckBox(MenuBundle.getValue("BI_SUL_UNMETHYLATED"));
        itsUMDNACheckBox.setMnemonic(KeyEvent.VK_Y);
        itsUTDNACheckBox = new JCheckBox(MenuBundle.getValue("UNTREATED"));
        itsUTDNACheckBox.setMnemonic(KeyEvent.VK_E);
        // These two check boxes can only be changed when the constructor was told the unmethylated
        // and untreated results exist.
        if(!isUMUTAvailable){
        	itsUMDNACheckBox.setEnabled(false);
        	itsUTDNACheckBox.setEnabled(false);
        }
        // Restores the unmethylated and untreated selections saved by the last Methyl TaqMan
        // export, under the same mode and null checks as the strand buttons.
        if(itsParentFrame.getApp().getAppMode()==8){
	        if(aSeqPars!=null){
		        if(aSeqPars.getIsToExportUMResults())
		        	itsUMDNACheckBox.setSelected(true);
		        else
		        	itsUMDNACheckBox.setSelected(false);
		        if(aSeqPars.getIsToExportUTResults())
		        	itsUTDNACheckBox.setSelected(true);
		        else
		        	itsUTDNACheckBox.setSelected(false);
	        }
        }
	}
	
	/**
	 * creates all modularized  panels
	 */
	private void createPanels()
	{
		//get column names
		HashMap colNamesMap = PApplication.itsSeqModule.getColNamesMap(0);
		// Every case reads that type's file, builds the output, sequence and export-options
		// panels, and then builds the type-specific panels from the map. OutputOptPanel and
		// ExpOptionsPanel receive the same ExportOutputInfo object. readExportParam supplies
		// default entries when the file cannot be read, so a first run still has parameters. Any
		// other dialog type creates no panels.
		switch(itsExpDlgFor){
		 case 0:
			 {
				setTitle(MSGBundle.getValue("EXPORT_PRIMER_TITLE"));
				HashMap aPrimerParamsMap = (HashMap)readExportParam(FileBundle.getValue("PRIMER_EXPORT_PARAM"));
				SequenceExportParameters aSeqParams = new SequenceExportParameters();
				// The primer panel's false flag and its column map come from the beacon module, as
				// the code shows.
				itsOutputOptPanel = new OutputOptPanel((ExportOutputInfo)aPrimerParamsMap.get(new Integer(OUTPUT_PARAM)),itsParentFrame);
				aSeqParams = (SequenceExportParameters)aPrimerParamsMap.get(new Integer(SEQ_PARAM));
				itsSeqExpPanel = new SequenceExpPanel(aSeqParams,colNamesMap);
				itsExpOptionsPanel = new ExpOptionsPanel((ExportOutputInfo)aPrimerParamsMap.get(new Integer(OUTPUT_PARAM)),itsParentFrame);
				HashMap aBeaconColsMap = DBModuleFactory.getBeaconModuleInstance().getColNamesMap(0);
				itsPrimerExpPanel = new PrimerPairExpPanel((PrimerExpParameters)aPrimerParamsMap.get(new Integer(PRIMER_PARAM)),false,aBeaconColsMap);
				break;
			 }
		 case 1:
			 {
				setTitle(MSGBundle.getValue("EXPORT_PROBE_TITLE"));
				HashMap aProbesParamsMap = (HashMap)readExportParam(FileBundle.getValue("PROBE_EXPORT_PARAM"));
				// Only the type 1 output panel gets this extra numeric argument.
				itsOutputOptPanel = new OutputOptPanel((ExportOutputInfo)aProbesParamsMap.get(new Integer(OUTPUT_PARAM)),itsParentFrame,30);
				itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters)aProbesParamsMap.get(new Integer(SEQ_PARAM)),colNamesMap);
				itsExpOptionsPanel = new ExpOptionsPanel((ExportOutputInfo)aProbesParamsMap.get(new Integer(OUTPUT_PARAM)),itsParentFrame);
				HashMap aBeaconColsMap = DBModuleFactory.getBeaconModuleInstance().getColNamesMap(0);
				itsProbeExpPanel = new ProbeExpPanel((ProbeExpParameters)aProbesParamsMap.get(new Integer(PROBE_PARAM)),aBeaconColsMap);
				break;
			 }
		 case 2:	
			 {
				setTitle(MSGBundle.getValue("EXPORT_BEACON_TITLE"));
				HashMap aBeaconParams = (HashMap)readExportParam(FileBundle.getValue("BEACON_EXPORT_PARAM"));
				itsOutputOptPanel = new OutputOptPanel((ExportOutputInfo)aBeaconParams.get(new Integer(OUTPUT_PARAM)),itsParentFrame);
				itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters)aBeaconParams.get(new Integer(SEQ_PARAM)),colNamesMap);
				itsExpOptionsPanel = new ExpOptionsPanel((ExportOutputInfo)aBeaconParams.get(new Integer(OUTPUT_PARAM)),itsParentFrame);
				HashMap aBeaconColsMap = DBModuleFactory.getBeaconModuleInstance().getColNamesMap(0);
				itsBeaconExpPanel = new BeaconExpPanel((BeaconExpParameters)aBeaconParams.get(new Integer(BEACON_PARAM)),aBeaconColsMap);
				// The same variable is reused for the primer columns, which come from the beacon
				// primer module.
				aBeaconColsMap = DBModuleFactory.getBeaconPrimerModule().getColNamesMap(0);
				itsPrimerExpPanel = new PrimerPairExpPanel((PrimerExpParameters)aBeaconParams.get(new Integer(PRIMER_PARAM)),false,aBeaconColsMap);
				break;
			 }
		 case 3:
			 {
				setTitle(MSGBundle.getValue("EXPORT_TAQMAN_TITLE"));
				HashMap aTaqParamsMap = (HashMap)readExportParam(FileBundle.getValue("TAQMAN_EXPORT_PARAM"));
				itsOutputOptPanel = new OutputOptPanel((ExportOutputInfo)aTaqParamsMap.get(new Integer(OUTPUT_PARAM)),itsParentFrame);
				itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters)aTaqParamsMap.get(new Integer(SEQ_PARAM)),colNamesMap);
				itsExpOptionsPanel = new ExpOptionsPanel((ExportOutputInfo)aTaqParamsMap.get(new Integer(OUTPUT_PARAM)),itsParentFrame);
				HashMap aTaqManColsMap = DBModuleFactory.getTaqManModuleInstance().getColNamesMap(0);
				itsProbeExpPanel = new ProbeExpPanel((ProbeExpParameters)aTaqParamsMap.get(new Integer(TAQMAN_PARAM)),aTaqManColsMap);
				aTaqManColsMap = DBModuleFactory.getTaqManPrimerModule().getColNamesMap(0);
				itsPrimerExpPanel = new PrimerPairExpPanel((PrimerExpParameters)aTaqParamsMap.get(new Integer(PRIMER_PARAM)),true,aTaqManColsMap);	
				// Leaves itsMuxSetPanel null, and setLayout only adds the multiplex-set panel when
				// it is non-null.
				if(!isMuxSetExp){
					itsMuxSetPanel = null;
				}
				break;
			 }
		 case 5:
			 {
				setTitle(MSGBundle.getValue("EXPORT_TAQMAN_MUX_TITLE"));
				HashMap aTaqMuxParamsMap = (HashMap)readExportParam(FileBundle.getValue("TAQMAN_MUX_EXPORT_PARAM"));
				itsOutputOptPanel = new OutputOptPanel((ExportOutputInfo)aTaqMuxParamsMap.get(new Integer(OUTPUT_PARAM)),itsParentFrame);
				itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters)aTaqMuxParamsMap.get(new Integer(SEQ_PARAM)),colNamesMap);
				// Only type 5 passes isMuxSetExp to the export-options panel.
				itsExpOptionsPanel = new ExpOptionsPanel((ExportOutputInfo)aTaqMuxParamsMap.get(new Integer(OUTPUT_PARAM)),itsParentFrame,isMuxSetExp);
				// Column maps 0 and 1 of the multiplex module feed the set panel. Map 3 feeds the
				// probe panel and map 2 feeds the primer panel. This case builds the set panel
				// whether or not isMuxSetExp is true.
				HashMap aMuxColNamesMap = DBModuleFactory.getTaqManMultiplexModuleInstance().getColNamesMap(0);
				HashMap aMuxSetColNamesMap = DBModuleFactory.getTaqManMultiplexModuleInstance().getColNamesMap(1);
				itsMuxSetPanel = new MuxSetExpPanel((MuxSetExpParameters)aTaqMuxParamsMap.get(new Integer(TAQMAN_MUXSET_PARAM)),aMuxColNamesMap,aMuxSetColNamesMap);
				aMuxColNamesMap = DBModuleFactory.getTaqManMultiplexModuleInstance().getColNamesMap(3);
				itsProbeExpPanel = new ProbeExpPanel((ProbeExpParameters)aTaqMuxParamsMap.get(new Integer(TAQMAN_PARAM)),aMuxColNamesMap);
				aMuxColNamesMap = DBModuleFactory.getTaqManMultiplexModuleInstance().getColNamesMap(2);
				itsPrimerExpPanel = new PrimerPairExpPanel((PrimerExpParameters)aTaqMuxParamsMap.get(new Integer(PRIMER_PARAM)),true,aMuxColNamesMap);
				
				break;
			 }
		 case 6: 
			 {
				setTitle(MSGBundle.getValue("EXPORT_METHYL_TAQMAN_TITLE"));
				HashMap aMethylTaqParamsMap = (HashMap)readExportParam(FileBundle.getValue("METHYL_TAQMAN_EXPORT_PARAM"));
				itsOutputOptPanel = new OutputOptPanel((ExportOutputInfo)aMethylTaqParamsMap.get(new Integer(OUTPUT_PARAM)),itsParentFrame);
				// The extra true flag on the sequence, probe and primer panels appears only in the
				// Methyl TaqMan case.
				itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters)aMethylTaqParamsMap.get(new Integer(SEQ_PARAM)),true,colNamesMap);
				itsExpOptionsPanel = new ExpOptionsPanel((ExportOutputInfo)aMethylTaqParamsMap.get(new Integer(OUTPUT_PARAM)),itsParentFrame);
				HashMap aMethylTaqColumnsMap = DBModuleFactory.getMethylTaqManModuleInstance().getColNamesMap(0);
				itsProbeExpPanel = new ProbeExpPanel((ProbeExpParameters)aMethylTaqParamsMap.get(new Integer(METHYL_TAQMAN_PARAM)),aMethylTaqColumnsMap,true);
				aMethylTaqColumnsMap = DBModuleFactory.getMethylTaqManPrimerModule().getColNamesMap(0);
				itsPrimerExpPanel = new PrimerPairExpPanel((PrimerExpParameters)aMethylTaqParamsMap.get(new Integer(PRIMER_PARAM)),true,aMethylTaqColumnsMap,true);
				if(!isMuxSetExp){
					itsMuxSetPanel = null;
				}
				break;
			 }
		 case 7:
			 {
				setTitle(MSGBundle.getValue("EXPORT_SCORPION_TITLE"));
				HashMap aScorpParamsMap = (HashMap)readExportParam(FileBundle.getValue("SCORPION_EXPORT_PARAM"));
				itsOutputOptPanel = new OutputOptPanel((ExportOutputInfo)aScorpParamsMap.get(new Integer(OUTPUT_PARAM)),itsParentFrame);
				itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters)aScorpParamsMap.get(new Integer(SEQ_PARAM)),colNamesMap);
				itsExpOptionsPanel = new ExpOptionsPanel((ExportOutputInfo)aScorpParamsMap.get(new Integer(OUTPUT_PARAM)),itsParentFrame);	
				// Beacon columns come from map 0 of the scorpion beacon module. Maps 2 and 3 of
				// the same module feed the scorpion panel. Primer columns come from the scorpion
				// primer module.
				HashMap aBeaconColNamesMap = DBModuleFactory.getScorpBeaconModuleInstance().getColNamesMap(0);
				itsBeaconExpPanel = new BeaconExpPanel((BeaconExpParameters)aScorpParamsMap.get(new Integer(BEACONSCORPION_PARAM)),aBeaconColNamesMap);
				aBeaconColNamesMap = DBModuleFactory.getScorpionPrimerModuleInstance().getColNamesMap(0);
				itsPrimerExpPanel = new PrimerPairExpPanel((PrimerExpParameters)aScorpParamsMap.get(new Integer(PRIMER_PARAM)),false,aBeaconColNamesMap);
				HashMap aScorpionColNamesMap = DBModuleFactory.getScorpBeaconModuleInstance().getColNamesMap(2);
				HashMap aTaqManColsMap = DBModuleFactory.getScorpBeaconModuleInstance().getColNamesMap(3);
				// This is the only place itsScorpionExpPanel is created, which is why
				// isPTHSelected depends on a type 7 dialog.
				itsScorpionExpPanel = new ScorpionExpPanel((ScorpionExpParameters)aScorpParamsMap.get(new Integer(SCORPION_PARAM)),aScorpionColNamesMap,aTaqManColsMap);
				break;
			 }
		}
	}
	/**
	 * sets select values
	 */
	private void setValues() {
		// Each panel's setValues runs before its getters, so the lists and parameters read next
		// reflect the current controls.
		itsOutputOptPanel.setValues();
		itsSeqExpPanel.setValues();
		itsExportInfo.setExportOutputInfo(itsOutputOptPanel.getExportOutputInfo());
		itsExportInfo.put(new Integer(SEQ_PARAM), itsSeqExpPanel.getSequenceDBColsList());
		// With isMuxSetExp true, the multiplex-set header list is added before the sequence
		// headers. Header lists go in the order the addHeaderList calls run.
		if(isMuxSetExp){
			itsMuxSetPanel.setValues();
			itsExportInfo.put(new Integer(TAQMAN_MUXSET_PARAM),itsMuxSetPanel.getMuxSetDBColsList());
			itsExportInfo.addHeaderList(itsMuxSetPanel.getHeaderList());
		}
		itsExportInfo.addHeaderList(itsSeqExpPanel.getHeaderList());
		// This parameter map is rebuilt on every OK and fully replaces the saved file. Only
		// entries put here survive to the next readExportParam.
		HashMap<Integer,Object> anExpParams = new HashMap<Integer,Object>();
		anExpParams.put(new Integer(OUTPUT_PARAM),itsOutputOptPanel.getExportOutputInfo());
		anExpParams.put(new Integer(SEQ_PARAM),itsSeqExpPanel.getSequenceExpParams());
		// Each case puts the type's column lists into ExportInfo under the same keys that
		// createPanels read. It then saves the parameter map to the file that createPanels loaded
		// for that type.
		switch(itsExpDlgFor){
			case 0:
				// Type 0 fills the primer panel with setBeaconValues instead of setValues. It adds
				// no primer header list.
				itsPrimerExpPanel.setBeaconValues();
				itsExportInfo.put(new Integer(PRIMER_PARAM), itsPrimerExpPanel.getPrimerDBColsList());
				anExpParams.put(new Integer(PRIMER_PARAM),itsPrimerExpPanel.getPrimerExpParams());
				writeExportParam(anExpParams,FileBundle.getValue("PRIMER_EXPORT_PARAM"));
				break;
			
			case 1: 
				itsProbeExpPanel.setValues();
				itsExportInfo.put(new Integer(PROBE_PARAM),itsProbeExpPanel.getProbeDBColsList());
				itsExportInfo.addHeaderList(itsProbeExpPanel.getHeaderList());
				anExpParams.put(new Integer(PROBE_PARAM),itsProbeExpPanel.getProbeExpParams());
				writeExportParam(anExpParams,FileBundle.getValue("PROBE_EXPORT_PARAM"));
				break;
			case 2: 
				// Type 2 adds beacon headers first, then primer headers.
				itsPrimerExpPanel.setBeaconValues();
				itsBeaconExpPanel.setValues();
				itsExportInfo.put(new Integer(PRIMER_PARAM),itsPrimerExpPanel.getPrimerDBColsList());
				itsExportInfo.put(new Integer(BEACON_PARAM),itsBeaconExpPanel.getBeaconDBColsList());
				itsExportInfo.addHeaderList(itsBeaconExpPanel.getHeaderList());
				itsExportInfo.addHeaderList(itsPrimerExpPanel.getHeaderList());
				anExpParams.put(new Integer(PRIMER_PARAM),itsPrimerExpPanel.getPrimerExpParams());
				anExpParams.put(new Integer(BEACON_PARAM),itsBeaconExpPanel.getBeaconExpParams());
				writeExportParam(anExpParams,FileBundle.getValue("BEACON_EXPORT_PARAM"));
				break;
			case 3: 
				itsPrimerExpPanel.setValues();
				itsProbeExpPanel.setValues();
				itsExportInfo.put(new Integer(PRIMER_PARAM),itsPrimerExpPanel.getPrimerDBColsList());
				itsExportInfo.put(new Integer(TAQMAN_PARAM),itsProbeExpPanel.getProbeDBColsList());
				itsExportInfo.addHeaderList(itsProbeExpPanel.getHeaderList());
				itsExportInfo.addHeaderList(itsPrimerExpPanel.getHeaderList());
				anExpParams.put(new Integer(PRIMER_PARAM),itsPrimerExpPanel.getPrimerExpParams());
				anExpParams.put(new Integer(TAQMAN_PARAM),itsProbeExpPanel.getProbeExpParams());
				writeExportParam(anExpParams,FileBundle.getValue("TAQMAN_EXPORT_PARAM"));
				break;
			// The saved multiplex-set parameters are written for type 5 even when isMuxSetExp is
			// false. Its set columns and headers reach ExportInfo only through the earlier
			// isMuxSetExp branch.
			case 5:
				itsPrimerExpPanel.setValues();
				itsProbeExpPanel.setValues();
				itsExportInfo.put(new Integer(PRIMER_PARAM),itsPrimerExpPanel.getPrimerDBColsList());
				itsExportInfo.put(new Integer(TAQMAN_PARAM),itsProbeExpPanel.getProbeDBColsList());
				itsExportInfo.addHeaderList(itsProbeExpPanel.getHeaderList());
				itsExportInfo.addHeaderList(itsPrimerExpPanel.getHeaderList());
				anExpParams.put(new Integer(PRIMER_PARAM),itsPrimerExpPanel.getPrimerExpParams());
				anExpParams.put(new Integer(TAQMAN_PARAM),itsProbeExpPanel.getProbeExpParams());
				anExpParams.put(new Integer(TAQMAN_MUXSET_PARAM),itsMuxSetPanel.getMuxSetExpParams());
				writeExportParam(anExpParams,FileBundle.getValue("TAQMAN_MUX_EXPORT_PARAM"));
				break;
			case 6:
				itsPrimerExpPanel.setValues();
				itsProbeExpPanel.setValues();
				itsExportInfo.put(new Integer(PRIMER_PARAM),itsPrimerExpPanel.getPrimerDBColsList());
				itsExportInfo.put(new Integer(METHYL_TAQMAN_PARAM),itsProbeExpPanel.getProbeDBColsList());
				itsExportInfo.addHeaderList(itsProbeExpPanel.getHeaderList());
				itsExportInfo.addHeaderList(itsPrimerExpPanel.getHeaderList());
				// Edits the sequence parameters that were just put into the map, storing the
				// strand and the unmethylated and untreated choices. getSeqParams reads them back
				// on the next dialog: strand 0 for sense, 1 for antisense.
				SequenceExportParameters seqParams = (SequenceExportParameters)anExpParams.get(new Integer(SEQ_PARAM));
				seqParams.setIsToExportUMResults(itsUMDNACheckBox.isSelected());
				seqParams.setIsToExportUTResults(itsUTDNACheckBox.isSelected());
				if(itsSenseStrandRBtn.isSelected())
					seqParams.setStrandType(0);
				else
					seqParams.setStrandType(1);
				anExpParams.put(new Integer(SEQ_PARAM),seqParams);
				anExpParams.put(new Integer(PRIMER_PARAM),itsPrimerExpPanel.getPrimerExpParams());
				anExpParams.put(new Integer(METHYL_TAQMAN_PARAM),itsProbeExpPanel.getProbeExpParams());
				writeExportParam(anExpParams,FileBundle.getValue("METHYL_TAQMAN_EXPORT_PARAM"));
				break;
			case 7:
				// Type 7 adds headers in the order beacon, primer, scorpion.
				itsPrimerExpPanel.setValues();
				itsBeaconExpPanel.setValues();
				itsScorpionExpPanel.setValues();
				itsExportInfo.put(new Integer(PRIMER_PARAM),itsPrimerExpPanel.getPrimerDBColsList());
				itsExportInfo.put(new Integer(BEACONSCORPION_PARAM),itsBeaconExpPanel.getBeaconDBColsList());
				itsExportInfo.put(new Integer(SCORPION_PARAM),itsScorpionExpPanel.getScorpionDBColsList());
				itsExportInfo.addHeaderList(itsBeaconExpPanel.getHeaderList());
				itsExportInfo.addHeaderList(itsPrimerExpPanel.getHeaderList());
				itsExportInfo.addHeaderList(itsScorpionExpPanel.getHeaderList());
				anExpParams.put(new Integer(PRIMER_PARAM),itsPrimerExpPanel.getPrimerExpParams());
				anExpParams.put(new Integer(BEACONSCORPION_PARAM),itsBeaconExpPanel.getBeaconExpParams());
				anExpParams.put(new Integer(SCORPION_PARAM),itsScorpionExpPanel.getScorpionExpParams());
				writeExportParam(anExpParams,FileBundle.getValue("SCORPION_EXPORT_PARAM"));
				break;
		   }	
	}
	/**
	 * Reads the Methyl TaqMan file whatever the dialog type. If that file is unreadable, the
	 * defaults that readExportParam builds for the current dialog type still include a fresh
	 * SEQ_PARAM entry.
	 */
	public SequenceExportParameters getSeqParams(){
		HashMap map = (HashMap)readExportParam(FileBundle.getValue("METHYL_TAQMAN_EXPORT_PARAM"));
		return (SequenceExportParameters)map.get(new Integer(SEQ_PARAM));
	}
	/**
	 * Meaningful only after OK. Before setValues runs it is the empty object from
	 * initializeComponents.
	 */
	public ExportInfo getExportInfo(){
		return itsExportInfo;
	}
	//handle all Button Actions
	
	protected void actions(ActionEvent e) {
		 // The four checks are independent ifs, and each matches one command string. If checkPath
		 // fails, the dialog stays open and nothing is collected or saved.
		 if (e.getActionCommand().equals(
				    MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
				   if(!itsOutputOptPanel.checkPath())
				    return; 
				   setValues();
				   // itsOption is set to 0 only on the OK path, after the values have been
				   // collected, and just before the dialog is hidden.
				   itsOption = 0;
				   setVisible(false);
				  }
		 if (e.getActionCommand().equals(
				    MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
				   try {
					// The help page name is whatever setHelpFileName stored, plus ".htm". Failures
					// are printed and the dialog stays usable.
					itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpIndex+".htm");
				    itsHelpDialog.showHelp();
				   } catch (Exception ee) {
						ee.printStackTrace();
				   }
				  }
		 if (e.getActionCommand().equals(
					   MenuBundle.getValue("EDIT_SELECTALL"))) {
					   selectAll(true);
					  }
		 if (e.getActionCommand().equals(
					   MenuBundle.getValue("CLEARALL_BTN"))) {
					   selectAll(false);
					  }
				 }

	
	//set layout
	protected void setLayout()
	{
		// Built for every type, so the radio buttons and check boxes always get a parent. It is
		// placed at the top only in app mode 8.
		JPanel probeOptionPanel =  getProbeOptionPanel();
		JPanel tmpPanel = new JPanel();
		tmpPanel.setLayout(new BoxLayout(tmpPanel, BoxLayout.Y_AXIS));
		// The type-specific tabs go first. Types 3 and 5 share the TaqMan tab layout, so selectAll
		// can use itsTaqManTabPane for both.
		switch(itsExpDlgFor){
		case 0:
			tmpPanel.add(primerPanel());
			break;
		case 1: 
			tmpPanel.add(probePanel());
			break;
		case 2: 
			tmpPanel.add(beaconPanel());
			break;
		case 3: 
			tmpPanel.add(taqmanPanel());
			break;
		case 5:
			tmpPanel.add(taqmanPanel());
			break;
		case 6:
			tmpPanel.add(methyltaqmanPanel());
			break;
		case 7:
			tmpPanel.add(scorpionPanel());
			break;
		}
		// Layout from top to bottom: type tabs, then a row with the sequence panel and the
		// optional multiplex-set panel, then export options, then the output panel. The buttons
		// are placed in the south region.
		JPanel tempPanel = new JPanel( new GridLayout(1,0));
		JPanel tempPanel1 = new JPanel( new GridLayout(1,0));
		// the Methyl TaqMan dialog shows the sequence panel as a tab of its own
		if(itsExpDlgFor!= 6)
			tempPanel1.add(itsSeqExpPanel);
		if (itsMuxSetPanel!=null){
			tempPanel1.add(itsMuxSetPanel);
		}
			
			tempPanel.add(itsExpOptionsPanel);
			tmpPanel.add(tempPanel1);
			tmpPanel.add(tempPanel);
			tmpPanel.add(itsOutputOptPanel);
			if(itsParentFrame.getApp().getAppMode() == 8)
				getContentPane().add(probeOptionPanel,BorderLayout.NORTH);
			getContentPane().add(tmpPanel);
			getContentPane().add(btnPanel(),BorderLayout.SOUTH);
	
	}
	/**
	 * Tab 0 is the probe panel and tab 1 the primer panel. selectAll depends on this order.
	 */
	private JTabbedPane taqmanPanel(){
		itsTaqManTabPane = new JTabbedPane();
		itsTaqManTabPane.add(MenuBundle.getValue("EXP_PROBE_BORDER_TITLE"),itsProbeExpPanel);
		itsTaqManTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"),itsPrimerExpPanel);
		return itsTaqManTabPane;
	}	
	/**
	 * The Methyl TaqMan dialog shows the sequence panel as a third tab, after the probe tab (0)
	 * and the primer tab (1).
	 */
	private JTabbedPane methyltaqmanPanel(){
		itsMethylTaqManTabPane = new JTabbedPane();
		itsMethylTaqManTabPane.add(MenuBundle.getValue("EXP_METHYL_PROBE_BORDER_TITLE"),itsProbeExpPanel);
		itsMethylTaqManTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"),itsPrimerExpPanel);
		itsMethylTaqManTabPane.add(MenuBundle.getValue("SEQUENCE"),itsSeqExpPanel);
		return itsMethylTaqManTabPane;
	}	
	/**
	 * Tab 0 is the beacon results panel and tab 1 the primer panel, as selectAll expects.
	 */
	private JTabbedPane beaconPanel(){
		itsBeaconTabPane = new JTabbedPane();
		itsBeaconTabPane.add(MenuBundle.getValue("EXPORT_RESULT_BORDER_TITLE"),itsBeaconExpPanel);
		itsBeaconTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"),itsPrimerExpPanel);
		return itsBeaconTabPane;
	}
	/**
	 * Tab indexes 0, 1 and 2 are the beacon, primer and scorpion panels. selectAll's scorpion
	 * branch follows them.
	 */
	private JTabbedPane scorpionPanel(){
		itsScorpionTabPane = new JTabbedPane();
		itsScorpionTabPane.add(MenuBundle.getValue("PROBE_BORDER_TITLE"),itsBeaconExpPanel);
		itsScorpionTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"),itsPrimerExpPanel);
		itsScorpionTabPane.add(MenuBundle.getValue("SCORPION_BORDER_TITLE"),itsScorpionExpPanel);
		return itsScorpionTabPane;
	}	
	/**
	 * PrimerPairExpPanel is itself a JTabbedPane. Its own selected index picks between primers (0)
	 * and products in selectAll.
	 */
	private JTabbedPane primerPanel(){
		return itsPrimerExpPanel;
	}
	private JPanel probePanel(){
		
		return itsProbeExpPanel;
	}
	/**
	 * Changes only the visible tab's checks, plus the sequence panel, which is always changed at
	 * the end. For example, a type 2 dialog on outer tab 1 with the primer panel's tab 1 showing
	 * calls selectAllProduct.
	 */
	private void selectAll(boolean status){
		switch(itsExpDlgFor){
		case 0:
			if(itsPrimerExpPanel.getSelectedIndex()==0)
				itsPrimerExpPanel.selectAllPrimers(status);
			else
				itsPrimerExpPanel.selectAllProduct(status);
			break;
		case 1: 
			itsProbeExpPanel.selectAll(status);
			break;
		case 2: 
			if(itsBeaconTabPane.getSelectedIndex()==0)
				itsBeaconExpPanel.selectAll(status);
			else if(itsPrimerExpPanel.getSelectedIndex()==0)
				itsPrimerExpPanel.selectAllPrimers(status);
			else
				itsPrimerExpPanel.selectAllProduct(status);
			break;
		case 3: 
			if(itsTaqManTabPane.getSelectedIndex()==0)
				itsProbeExpPanel.selectAll(status);
			else if(itsPrimerExpPanel.getSelectedIndex()==0)
				itsPrimerExpPanel.selectAllPrimers(status);
			else
				itsPrimerExpPanel.selectAllProduct(status);
			break;
		case 5:
			if(itsTaqManTabPane.getSelectedIndex()==0)
				itsProbeExpPanel.selectAll(status);
			else if(itsPrimerExpPanel.getSelectedIndex()==0)
				itsPrimerExpPanel.selectAllPrimers(status);
			else
				itsPrimerExpPanel.selectAllProduct(status);
			// Type 5 always changes the multiplex-set panel as well, whichever tab is showing.
			itsMuxSetPanel.selectAll(status);
			break;
		case 6: 
			if(itsMethylTaqManTabPane.getSelectedIndex()==0)
				itsProbeExpPanel.selectAll(status);
			else if(itsPrimerExpPanel.getSelectedIndex()==0)
				itsPrimerExpPanel.selectAllPrimers(status);
			else
				itsPrimerExpPanel.selectAllProduct(status);
			break;
		// Only the scorpion case tests tab 1 explicitly. Any other index goes to the scorpion
		// panel.
		case 7:
			if(itsScorpionTabPane.getSelectedIndex()==0)
				itsBeaconExpPanel.selectAll(status);
			else if(itsScorpionTabPane.getSelectedIndex()==1){
				if(itsPrimerExpPanel.getSelectedIndex()==0)
					itsPrimerExpPanel.selectAllPrimers(status);
				else
					itsPrimerExpPanel.selectAllProduct(status);
			}else
				itsScorpionExpPanel.selectAll(status);
			break;
		}
		itsSeqExpPanel.selectAll(status);
	}
	/**
	 * The path is user.dir, then the data folder, then the given file name. Any exception while
	 * opening or reading is swallowed, leaving obj null, which triggers the defaults below.
	 */
	private Object readExportParam(String fileName){
		Object obj = null;
		try {
			ObjectInputStream ois = new ObjectInputStream( new FileInputStream(System.getProperty("user.dir")+ System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator")+fileName) );
			obj =  ois.readObject();
			ois.close();
		} catch (Exception e) {
		}
		// The defaults always hold SEQ_PARAM and OUTPUT_PARAM, plus the keys that the current
		// dialog type's createPanels case reads. Type 1 also gets a PRIMER_PARAM entry. The
		// defaults are not saved here; the file is written only by setValues.
		if(obj == null){
			obj = new HashMap<Integer,Object>();
			((HashMap)obj).put(new Integer(SEQ_PARAM),new SequenceExportParameters());
			int aDefaultExpFileType = 0;
			String aSpredSheetProg =  GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL");
			String aDefaultExtension = FileBundle.getValue("OUTPUT_EXTENSION");
			// Despite the variable name, this is the full default output file path. Its parent
			// folder is created if missing, as in the constructors.
			String aDefaultOutputFolder = System.getProperty("user.dir")+ System.getProperty("file.separator")+
			FileBundle.getValue("OUT_FILES_FOLDER")+System.getProperty("file.separator")+
			FileBundle.getValue("DEFAULT_OUTPUT_FILE");
			File aXmlFile = new File(aDefaultOutputFolder);
			if(!aXmlFile.getParentFile().exists()){
				aXmlFile.getParentFile().mkdirs();
			}
			((HashMap)obj).put(new Integer(OUTPUT_PARAM),new ExportOutputInfo(aDefaultExpFileType,aSpredSheetProg,aDefaultExtension,aDefaultOutputFolder));
			switch(itsExpDlgFor){
				case 0:
				{
					((HashMap)obj).put(new Integer(PRIMER_PARAM),new PrimerExpParameters());
					break;
				}	
				case 1:
				{
					((HashMap)obj).put(new Integer(PRIMER_PARAM),new PrimerExpParameters());
					((HashMap)obj).put(new Integer(PROBE_PARAM),new ProbeExpParameters());
					break;
				}
				case 2:
				{
					((HashMap)obj).put(new Integer(PRIMER_PARAM),new PrimerExpParameters());
					((HashMap)obj).put(new Integer(BEACON_PARAM),new BeaconExpParameters());
					break;
				}
				case 3:
				{
					((HashMap)obj).put(new Integer(PRIMER_PARAM),new PrimerExpParameters());
					((HashMap)obj).put(new Integer(TAQMAN_PARAM),new ProbeExpParameters());
					break;
				}
				case 5:
				{
					((HashMap)obj).put(new Integer(PRIMER_PARAM),new PrimerExpParameters());
					((HashMap)obj).put(new Integer(TAQMAN_PARAM),new ProbeExpParameters());
					((HashMap)obj).put(new Integer(TAQMAN_MUXSET_PARAM),new MuxSetExpParameters());
					break;
				}
				case 6:
				{
					((HashMap)obj).put(new Integer(PRIMER_PARAM),new PrimerExpParameters());
					((HashMap)obj).put(new Integer(METHYL_TAQMAN_PARAM),new ProbeExpParameters());
					break;
				}case 7:
				{
					((HashMap)obj).put(new Integer(PRIMER_PARAM),new PrimerExpParameters());
					((HashMap)obj).put(new Integer(BEACONSCORPION_PARAM),new BeaconExpParameters());
					((HashMap)obj).put(new Integer(SCORPION_PARAM),new ScorpionExpParameters());
					break;
				}
			}
		}
		return obj;
	}	
	/**
	 * Uses the same data-folder path as readExportParam and replaces the whole file with one
	 * serialized object. An IOException is only printed.
	 */
	private void writeExportParam(Object obj,String fileName){
		try {
			ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir")+ System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+ System.getProperty("file.separator")+fileName));
			oos.writeObject(obj);
			oos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Select All and Clear All sit in a left-aligned row on the west. OK, Cancel and Help sit on
	 * the east. The glue fills the center.
	 */
	private JPanel btnPanel()
	{
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		topPanel.add(itsSelectAllBtn);
		topPanel.add(itsClearAllBtn);
		/**
		 * Button Panel #2
		 */
		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		bottomPanel.add(itsOkBtn);
		bottomPanel.add(itsCancelBtn);
		bottomPanel.add(itsHelpBtn);
		/**
		 * Main panel for holding both panels
		 */
		JPanel holdBtns = new JPanel();
		holdBtns.setLayout(new BorderLayout());
		holdBtns.add(topPanel, BorderLayout.WEST);
		holdBtns.add(Box.createHorizontalGlue());
		holdBtns.add(bottomPanel, BorderLayout.EAST);
		return holdBtns;
	}
	/**
	 * Sets the base name that the Help action turns into the page name by adding ".htm".
	 */
	public void setHelpFileName(String name)
	{
		itsHelpIndex = name;	
	}
	 public static void main(String args[]){
			ExportDlg d = new ExportDlg(null,3);
	 		d.showDlg();
	 }
	/**
	 * Hands the superclass the same output file field that the window listener focuses.
	 */
	protected Component getIntiatorComponent() {
		return itsOutputOptPanel.getOutputFileTextFld();
	}
	/**
	 * Stacks the strand choice, shown as two radio buttons in a two-column grid, above the
	 * result-type row.
	 */
	private JPanel getProbeOptionPanel(){
		JPanel optPanel = new JPanel();
		optPanel.setLayout(new BoxLayout(optPanel, BoxLayout.Y_AXIS));
		optPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		optPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("SELECT_STRAND")));
		JPanel aSpndPanel = new JPanel(new GridLayout(0,2));
		aSpndPanel.add(itsSenseStrandRBtn);
		aSpndPanel.add(itsAntiSenseStrandRBtn);
		optPanel.add(aSpndPanel);
		optPanel.add(Box.createHorizontalGlue());
		optPanel.add(getMethyLightSeqTypeSelectionPanel());
		
		return optPanel;
	}
	/**
	 * Puts the always-on methylated box with its separate caption first, then the unmethylated and
	 * untreated boxes, all in one left-aligned row under a "Result:" label.
	 */
	private JPanel getMethyLightSeqTypeSelectionPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout( new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(getPanelFor(new JLabel(MenuBundle.getValue("RESULT") + ":")));
		JPanel resultPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
		resultPanel.add(itsMDNACheckBox);
		resultPanel.add(new JLabel(MenuBundle.getValue("BI_SUL_METHYLATED")));
		JPanel mainPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,5,0));
		mainPanel.add(resultPanel);
		mainPanel.add(itsUMDNACheckBox);
		mainPanel.add(itsUTDNACheckBox);
		panel.add(mainPanel);
		return panel;
	}
	private JPanel getPanelFor(JComponent comp){
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT,5,0));
		panel.add(comp);
		return panel;
	}
	/**
	 * itsScorpionExpPanel exists only for dialog type 7, so call this only on a scorpion export
	 * dialog.
	 */
	public boolean isPTHSelected() {
		return itsScorpionExpPanel.getScorpionExpParams().isProbeTargetHybrid();
	}
}
