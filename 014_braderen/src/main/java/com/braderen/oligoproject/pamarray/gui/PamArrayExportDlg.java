/*
 * Dialog for choosing which probe and sequence columns to export and where the output goes. Its
 * settings are kept between sessions in a serialized HashMap keyed by the OUTPUT_PARAM, SEQ_PARAM
 * and PAMARRAY_PARAM integers. createPanels reads that map, or builds defaults, and hands each
 * entry to its panel. When export is pressed and the output path passes its check, setValues
 * gathers each panel's choices into an ExportInfo and writes the map back. The dialog then hides
 * with OK_OPTION, and the caller reads the result through getExportInfo.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.pamarray.data.PamArrayExpParameters;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.OutputOptPanel;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.oligoproject.sequence.gui.SequenceExpPanel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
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
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class PamArrayExportDlg extends PAbstractDlg {
	private PamArrayExportOptPanel itsExpOptionsPanel;
	/**
	 * Static initializers run in textual order, so the keys are OUTPUT_PARAM=0, SEQ_PARAM=1,
	 * PAMARRAY_PARAM=2 and PRODUCT_PARAM=3. They are the keys of the saved settings map, so
	 * reordering them would pair old saved values with the wrong panel casts.
	 */
	private static int itsBase=0;
	public static final int OUTPUT_PARAM = itsBase++;
	public static final int SEQ_PARAM = itsBase++;
	public static final int PAMARRAY_PARAM = itsBase++;
	public static final int PRODUCT_PARAM = itsBase++;
		
	/**
	 * Holds the chosen column lists, header lists and output info; it is filled only by setValues
	 * when export is confirmed.
	 */
	private ExportInfo itsExportInfo;
		
	private JButton itsSelectAllBtn;
	private JButton itsClearAllBtn;
	private JTabbedPane itsPamArrayTabbedPane; 
	OutputOptPanel itsOutputOptPanel;
	private SequenceExpPanel itsSeqExpPanel;
	private PamArrayExpPanel itsPamArrayExpPanel;
	private int itsExpDlgFor;
	private String itsHelpIndex = "";
	private JTabbedPane itsPrimerTabPane;

public PamArrayExportDlg(TopFrame parent,String helpIndex) {
	super(parent);
	itsParentFrame = parent;
	// The path resolves to user.dir/OUT_FILES_FOLDER/DEFAULT_OUTPUT_FILE. Its parent folder is
	// created here so that the folder exists before the dialog is used.
	String defaultOutputPath = System.getProperty("user.dir")+ System.getProperty("file.separator") + FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator")+ FileBundle.getValue("DEFAULT_OUTPUT_FILE");
	itsHelpIndex = helpIndex;
	//Creating the directory for the default output file if it doesn't exist yet
	File defaultOutputFile = new File(defaultOutputPath); 
		if(!defaultOutputFile.getParentFile().exists()){
		defaultOutputFile.getParentFile().mkdirs();
	}

	// Panels and buttons must exist before setLayout places them, and pack sizes the window only
	// after the layout is filled.
	initializeComponents();
    setLayout();
 	pack();
	
    // Pressing Enter triggers the export button.
    getRootPane().setDefaultButton(itsOkBtn);

	itsOkBtn.grabFocus();
	addWindowListener(new ExportWindowListener(this));
}
    
protected void initializeComponents() {

	// The panels are built before the base class initialisation runs.
	createPanels();
	super.initializeComponents();
	itsExportInfo = new ExportInfo();
	
	itsOkBtn.setText(MenuBundle.getValue("EXPORT_DLG_BTN"));
	// The label reads as the export text, but the action command is the OK key that actions()
	// matches on.
	itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));
	
	itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
	itsSelectAllBtn.setMnemonic('A');
	itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
	itsClearAllBtn.setMnemonic('C');
	// A JButton's action command defaults to its label text, which is why actions() matches these
	// buttons against the same bundle keys used for their labels.
	itsSelectAllBtn.addActionListener(itsBtnListener);
	itsClearAllBtn.addActionListener(itsBtnListener);
	// This keeps Enter bound to the export button even when one of these buttons has focus.
	itsSelectAllBtn.setDefaultCapable(false);
	itsClearAllBtn.setDefaultCapable(false);
}
    

private void createPanels() {
		
	// Sequence-module column names (map 0) populate the sequence column selection panel.
	HashMap selectCols = PApplication.itsSeqModule.getColNamesMap(0);
		
	setTitle(MSGBundle.getValue("EXPORT_PAMARRAY_PROBE_TITLE"));
		
	//Reading exportParam from file
	HashMap expParam = (HashMap)readExportParam(FileBundle.getValue("PAMARRAY_EXPORT_PARAM"));
		
	// Both the output panel and the oligo option panel receive the same ExportOutputInfo instance
	// from the map.
	itsOutputOptPanel = new OutputOptPanel((ExportOutputInfo)expParam.get(new Integer(OUTPUT_PARAM)),itsParentFrame);
		
	itsExpOptionsPanel = new PamArrayExportOptPanel((ExportOutputInfo)expParam.get(new Integer(OUTPUT_PARAM)),"Export probe");
	
	itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters)expParam.get(new Integer(SEQ_PARAM)), selectCols);
	
	HashMap seqColNamesMap = DBModuleFactory.getPamArrayModule().getColNamesMap(0);
	itsPamArrayExpPanel = new PamArrayExpPanel((PamArrayExpParameters)expParam.get(new Integer(PAMARRAY_PARAM)),seqColNamesMap);
		
	DBModuleFactory.getPamArrayModule().getColNamesMap(2);
}
		

/**
 * Each panel first commits its widget state, and only then are its results read. The option panel
 * sets the best-oligo flag on its ExportOutputInfo even when setLayout left it off screen, so the
 * flag keeps its loaded value in that case.
 */
private void setValues() {
	itsOutputOptPanel.setValues();
    
    itsSeqExpPanel.setValues();
    itsPamArrayExpPanel.setValues();
    itsExpOptionsPanel.setValues();
    itsExportInfo.setExportOutputInfo(itsOutputOptPanel.getExportOutputInfo());
		
	// The column lists are stored under the same integer keys as the settings map. Sequence
	// headers are added before probe headers.
	itsExportInfo.put(new Integer(SEQ_PARAM),itsSeqExpPanel.getSequenceDBColsList());
	itsExportInfo.put(new Integer(PAMARRAY_PARAM),itsPamArrayExpPanel.getProbeDBColsList());
			
	itsExportInfo.addHeaderList(itsSeqExpPanel.getHeaderList());
	itsExportInfo.addHeaderList(itsPamArrayExpPanel.getHeaderList());
			
	HashMap expParam = new HashMap();
			
	expParam.put(new Integer(OUTPUT_PARAM),itsOutputOptPanel.getExportOutputInfo());
	expParam.put(new Integer(SEQ_PARAM),itsSeqExpPanel.getSequenceExpParams());
	expParam.put(new Integer(PAMARRAY_PARAM),itsPamArrayExpPanel.getPamArrayProbeExpParams());
	
	//Saving export params in a file
	writeExportParam(expParam,FileBundle.getValue("PAMARRAY_EXPORT_PARAM"));
}

public ExportInfo getExportInfo(){
	return itsExportInfo;
}
    
/**
 * Each command is tested on its own. On OK, a failed path check returns early, so nothing is
 * collected or saved and the dialog stays open.
 */
protected void actions(ActionEvent ae) {

	if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
        if(!itsOutputOptPanel.checkPath())
            return;
        setValues();
        itsOption = JOptionPane.OK_OPTION;
        setVisible(false);
	}
    
    if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
		try {
			// The help page name is the help index plus ".htm". Any failure is only printed, and
			// the dialog stays usable.
			itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpIndex+ ".htm");
			itsHelpDialog.showHelp();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
      }
    
    if (ae.getActionCommand().equals(MenuBundle.getValue("EDIT_SELECTALL"))) 
		this.selectAll(true);
      
    if (ae.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN"))) 
		this.selectAll(false);
    
}
/**
 * When the parent's selected sequence tab is the group-analysis tab, the oligo option panel is
 * left out and the sequence panel fills a BorderLayout. Otherwise the sequence and option panels
 * sit side by side in a two-column grid.
 */
protected void setLayout() {

	JPanel itsOPanel = new JPanel();
	if(itsParentFrame.getSeqInfoTabPane().getSelectedIndex() != itsParentFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
		itsOPanel.setLayout(new GridLayout(0,2));
	else
		itsOPanel.setLayout(new java.awt.BorderLayout());
	
	itsOPanel.add(itsSeqExpPanel);
	
	if(itsParentFrame.getSeqInfoTabPane().getSelectedIndex() != itsParentFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
		itsOPanel.add(itsExpOptionsPanel);
	}
	
	
	// The layout stacks the probe columns, then the sequence and option row, then the output
	// options, with the buttons along the bottom.
	JPanel mainPanel = new JPanel();
	mainPanel.setLayout(new BoxLayout(mainPanel,BoxLayout.Y_AXIS )); 
	mainPanel.add(getPamArrayExpPanel());
	mainPanel.add(itsOPanel);
	mainPanel.add(itsOutputOptPanel);

	
        
    getContentPane().add(mainPanel);
    getContentPane().add(btnPanel(),BorderLayout.SOUTH);
}
private JTabbedPane PamArrayPanel() 
{
	return null;
}
private JPanel getPamArrayExpPanel() 
{
	// The probe panel itself receives the titled border; it is not wrapped in a new panel.
	JPanel dataPanel = itsPamArrayExpPanel;
	dataPanel.setBorder(BorderFactory.createTitledBorder(PamArrayBundle.getValue("PROBE_PANEL_TITLE")));
	return dataPanel;
}

    
protected Component getIntiatorComponent() {
    return itsOutputOptPanel.getOutputFileTextFld();
}
    
/**
 * Only the probe and sequence column panels are affected; the best/all oligo choice keeps its
 * state.
 */
private void selectAll(boolean status) {
     itsPamArrayExpPanel.selectAll(status);
     itsSeqExpPanel.selectAll(status);
}
    
/**
 * The file path is user.dir/DATA_FILES_FOLDER/paramFileName. Any exception, whether from a missing
 * file, unreadable content or a class mismatch, is swallowed and leaves expParam null. That null
 * triggers the defaults below, so this method always returns a map.
 */
private Object readExportParam(String paramFileName) {
    Object expParam = null;
    try
    {
    	//Converts filename to generic filepath
        String paramFilePath = System.getProperty("user.dir")+ System.getProperty("file.separator") +  FileBundle.getValue("DATA_FILES_FOLDER")+ System.getProperty("file.separator") + paramFileName;	
        ObjectInputStream paramIn = new ObjectInputStream(new FileInputStream(paramFilePath));
        expParam = paramIn.readObject();
        paramIn.close();
    }
    catch(Exception exp) {}
    
    if(expParam == null) {
        expParam = new HashMap();
        ((HashMap)expParam).put(new Integer(SEQ_PARAM),new SequenceExportParameters());
        // The defaults are format 0, the Excel program path, the bundle's output extension and the
        // same default output file used by the constructor.
        int outputFromat = 0;
        String exePath = GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL");
        String extension = FileBundle.getValue("OUTPUT_EXTENSION");
        String defaultOutputPath = System.getProperty("user.dir")+ System.getProperty("file.separator") + FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator")+ FileBundle.getValue("DEFAULT_OUTPUT_FILE");
		File defaultOutputFile = new File(defaultOutputPath); 
		if(!defaultOutputFile.getParentFile().exists()){
		defaultOutputFile.getParentFile().mkdirs();
		}
        ((HashMap)expParam).put(new Integer(OUTPUT_PARAM),new ExportOutputInfo(outputFromat,exePath,extension,defaultOutputPath));
		((HashMap)expParam).put(new Integer(PAMARRAY_PARAM),new PamArrayExpParameters());
    }
    return expParam;	
}
    
/**
 * This method overwrites the settings file, and the finally block closes the stream even if
 * writeObject throws. The data folder is not created here. A missing folder or any other
 * IOException is only printed, so the export still proceeds without saved settings.
 */
private void writeExportParam(Object exportParam, String paramFileName) {
    try
    {
		//Converts filename to generic filepath
	 	String paramFilePath = System.getProperty("user.dir")+ System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + paramFileName;
        ObjectOutputStream paramOut = new ObjectOutputStream(new FileOutputStream(paramFilePath));
        try {
            paramOut.writeObject(exportParam);
        } finally {
            paramOut.close();
        }
    }
    catch(IOException exp)
    {
        exp.printStackTrace();
    }    
}

/**
 * Select-all and clear-all sit on the left, and export, cancel and help sit on the right.
 */
private JPanel btnPanel() 
{
	
	JPanel subBtnPanel1 =  new JPanel();
	subBtnPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
	subBtnPanel1.add(itsSelectAllBtn);
	subBtnPanel1.add(itsClearAllBtn);
	
	JPanel subBtnPanel2 = new JPanel();
	subBtnPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));
	subBtnPanel2.add(itsOkBtn);
	subBtnPanel2.add(itsCancelBtn);
	subBtnPanel2.add(itsHelpBtn);
	
	JPanel btnPanel = new JPanel();
	btnPanel.setLayout(new BorderLayout());
	btnPanel.add(subBtnPanel1,BorderLayout.WEST);
	btnPanel.add(Box.createHorizontalGlue());
	btnPanel.add(subBtnPanel2,BorderLayout.EAST);
	
	return btnPanel;
}
    

/**
 * The new index takes effect the next time help is opened.
 */
public void setHelpFileName(String index) {
	itsHelpIndex = index;
}
}
