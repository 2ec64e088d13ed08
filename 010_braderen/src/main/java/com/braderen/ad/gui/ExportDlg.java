/*
 * Dialog that gathers export settings for primer pairs (mode 0) or probes (mode 1) and remembers
 * them between sessions. On opening it reads the last saved parameter map for the mode, or builds
 * defaults, and hands each entry to its panel. On Export it pulls the panels' values into an
 * ExportInfo for the caller and writes the updated map back to the same data file. The integer
 * constants key both that map and ExportInfo's column lists, and panels must be built before they
 * are laid out.
 */
package com.braderen.ad.gui;

import com.braderen.ad.ADMenuBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.primer.data.PrimerExpParameters;
import com.braderen.common.probe.data.ProbeExpParameters;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.manager.ManagerRegistry;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.gui.OutputOptPanel;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.PrimerPairExpPanel;
import com.braderen.oligoproject.probe.gui.ProbeExpPanel;
import com.braderen.oligoproject.sequence.gui.SequenceExpPanel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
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

/**
 * Export dialog for primer pairs or probes.
 */


public class ExportDlg extends PAbstractDlg {
		/**
		 * The counter hands out 0 to 3 in declaration order, so it must stay above the constants;
		 * reordering them changes the keys that earlier saved files were written with.
		 */
		private static int itsBase = 0;
		public static final int OUTPUT_PARAM = itsBase++;
		public static final int SEQ_PARAM = itsBase++;
		public static final int PRIMER_PARAM = itsBase++;
		public static final int PROBE_PARAM = itsBase++;

		/**
		 * Created empty in initializeComponents and filled only by setValues when Export is
		 * pressed.
		 */
		private ExportInfo itsExportInfo;

		private JButton itsSelectAllBtn;
		private JButton itsClearAllBtn;

		private OutputOptPanel itsOutputOptPanel;
		private SequenceExpPanel itsSeqExpPanel;
		private ADExportOptPanel itsExportOptPanel;
		private ProbeExpPanel itsProbeExpPanel;
		private PrimerPairExpPanel itsPrimerExpPanel;
		
		/**
		 * 0 selects primer pair export and 1 probe export; the switches handle no other value.
		 */
		private int itsExpDlgFor;
    private String itsHelpIndex = "";
		
		private final boolean SHOW_INTERNAL_FREE_ENGS = false;
		private final boolean SHOW__ONLY_INTERNAL_FREE_ENGS = true;
		
		private int itsSelectedPanelIndex = 0;
		private JTabbedPane itsPrimerTabPane;

  /**
   * Constructor for ExportDlg
   *
   * @param pJFrame The top frame
   * @param expDlgFor 0 for primer pair export, 1 for probe export
   * @param helpIndex The help page name, without extension
   */
		public ExportDlg(TopFrame pJFrame, int expDlgFor, String helpIndex){
			super(pJFrame);
			itsParentFrame = pJFrame;
			itsExpDlgFor = expDlgFor;
      itsHelpIndex = helpIndex;
			
			// Panels and buttons must exist before setLayout adds them, and pack then sizes the
			// dialog to that layout.
			initializeComponents();
			setLayout();
			
			pack();
   		// Making Export the default button lets Enter trigger it.
   		getRootPane().setDefaultButton(itsOkBtn);
   		itsOkBtn.grabFocus();
		}


  /**
	 * initialize export dialog components
	 */
	 @Override
	 protected void initializeComponents() {
     createPanels();
 		 //call initialize components in PAbstractDlg
 		 super.initializeComponents();
     itsExportInfo = new ExportInfo();
			
 		 //initialize components 
 		 itsOkBtn.setText(MenuBundle.getValue("EXPORT_DLG_BTN"));
 		 // The command stays DIALOG_BUTTON_OK while the label reads EXPORT_DLG_BTN, so actions()
 		 // still treats a click as Export.
 		 itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));
 		 
 		 // With no action command set, these buttons report their label text, which is what
 		 // actions() compares with EDIT_SELECTALL and CLEARALL_BTN.
 		 itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
 		 itsSelectAllBtn.setMnemonic(KeyEvent.VK_A);
 		 itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
 		 itsClearAllBtn.setMnemonic(KeyEvent.VK_C);
 		 
 		 itsSelectAllBtn.addActionListener(itsBtnListener);
 		 itsClearAllBtn.addActionListener(itsBtnListener);
 		 
 		 // Keeps either from becoming the root pane's default button in place of Export.
 		 itsSelectAllBtn.setDefaultCapable(false);
 		 itsClearAllBtn.setDefaultCapable(false);
 		 
 	}

	 private void createPanels(){
     // Column map 0 of the sequence module, shared by both modes' sequence panels.
     HashMap seqDbMap = PApplication.itsSeqModule.getDBColsMap(0);
     
     switch(itsExpDlgFor) {
 			case 0:
 				{
 					setTitle(MSGBundle.getValue("EXPORT_PRIMER_TITLE"));
						
 					// The map holds OUTPUT_PARAM, SEQ_PARAM and PRIMER_PARAM whether it came from
 					// the file written by setValues or from the defaults; the output and export
 					// option panels receive the same ExportOutputInfo object.
 					HashMap exportParams = (HashMap) readExportParam(FileBundle.getValue("PRIMER_EXPORT_PARAM"));

 					SequenceExportParameters seqParams = new SequenceExportParameters();

 					itsOutputOptPanel = new OutputOptPanel(
                                                 (ExportOutputInfo)exportParams.get(new Integer(OUTPUT_PARAM)), itsParentFrame);
 					itsSeqExpPanel = new SequenceExpPanel(
 												(SequenceExportParameters) exportParams.get(new Integer(SEQ_PARAM)), 
 												seqDbMap);
 					itsExportOptPanel = new ADExportOptPanel(itsParentFrame.getApp().getAppMode(),
                                                   (ExportOutputInfo) exportParams.get(new Integer(OUTPUT_PARAM)),
                                                   ADMenuBundle.getValue("EXPOER_OPT_PRIMER_PAIR"));
 					HashMap dbMap = ManagerRegistry.getPrimerModule().getDBColsMap(0);
 					itsPrimerExpPanel = new PrimerPairExpPanel(
						     (PrimerExpParameters) exportParams.get(new Integer(PRIMER_PARAM)), false, dbMap);
 					break;
 				}
 			case 1:
 				{
 				  setTitle(MSGBundle.getValue("EXPORT_PROBE_TITLE"));
 					// Same layout as the primer case, but the third entry is keyed PROBE_PARAM and
 					// comes from the probe data file.
 					HashMap exportParams = (HashMap) readExportParam(FileBundle.getValue("PROBE_EXPORT_PARAM"));
 					itsOutputOptPanel = new OutputOptPanel(
 						(ExportOutputInfo) exportParams.get(new Integer(OUTPUT_PARAM)), itsParentFrame);
 					itsSeqExpPanel = new SequenceExpPanel(
						(SequenceExportParameters) exportParams.get(new Integer(SEQ_PARAM)), 
 						seqDbMap);
 					
 					itsExportOptPanel = new ADExportOptPanel(itsParentFrame.getApp().getAppMode(),
 																											(ExportOutputInfo) exportParams.get(new Integer(OUTPUT_PARAM)),
 																											ADMenuBundle.getValue("EXPOER_OPT_PROBE"));
 					HashMap dbMap = ManagerRegistry.getProbeModule().getDBColsMap(0); 
 					itsProbeExpPanel = new ProbeExpPanel(
 						 (ProbeExpParameters) exportParams.get(new Integer(PROBE_PARAM)), dbMap);
 					break;
 				}
     }
 	}
	 
	 /**
	  * Fills itsExportInfo for the caller and builds paramMap with the same key layout
	  * readExportParam returns, then saves it so the next dialog of this mode opens with these
	  * choices.
	  */
	 private void setValues(){
     itsOutputOptPanel.setValues();
     itsSeqExpPanel.setValues();
	   itsExportOptPanel.setValues();
	   
	   itsExportInfo.setExportOutputInfo(itsOutputOptPanel.getExportOutputInfo());
 		 itsExportInfo.putDBColsList(new Integer(SEQ_PARAM), itsSeqExpPanel.getSequenceDBColsList());
 		 // Sequence headers are added before the primer or probe headers added below.
 		 itsExportInfo.addHeaderList(itsSeqExpPanel.getHeaderList());
	   
	   HashMap paramMap = new HashMap();
	   paramMap.put(new Integer(OUTPUT_PARAM), itsOutputOptPanel.getExportOutputInfo());
	   paramMap.put(new Integer(SEQ_PARAM), itsSeqExpPanel.getSequenceExpParams());
	   
	   switch(itsExpDlgFor) {
			case 0:
				// Primer mode also attaches the primer parameters to the output info; probe mode
				// does not.
				itsExportInfo.getExportOutputInfo().setPrimerExpParameters(itsPrimerExpPanel.getPrimerExpParams());
		    itsPrimerExpPanel.setValues();
				itsExportInfo.putDBColsList(new Integer(PRIMER_PARAM), itsPrimerExpPanel.getPrimerDBColsList());
				itsExportInfo.addHeaderList(itsPrimerExpPanel.getHeaderList());
				paramMap.put(new Integer(PRIMER_PARAM),itsPrimerExpPanel.getPrimerExpParams());
				writeExportParam(paramMap, FileBundle.getValue("PRIMER_EXPORT_PARAM"));
				break;
 			case 1:
				itsProbeExpPanel.setValues();
 				itsExportInfo.putDBColsList(new Integer(PROBE_PARAM), itsProbeExpPanel.getProbeDBColsList());
 				itsExportInfo.addHeaderList(itsProbeExpPanel.getHeaderList());
 				paramMap.put(new Integer(PROBE_PARAM), itsProbeExpPanel.getProbeExpParams());
 				writeExportParam(paramMap, FileBundle.getValue("PROBE_EXPORT_PARAM"));
 				break;
 		}
	 }
	 

   /**
    * Gets the ExportInfo of the Export Dialog
    *
    * @return ExportInfo
    */
		public ExportInfo getExportInfo(){
			// Non-null once constructed, but holds selections only after Export has been pressed.
			return itsExportInfo;
		}
   
   protected void setLayout() {
      // Stacks the mode's own panel, a row with the sequence and export option panels, and the
      // output options from top to bottom.
      JPanel pane = new JPanel(); //first outerpane
      //Outer Layout for WPP 
      pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
      
      switch(itsExpDlgFor) {
      case 0:
          pane.add(itsPrimerExpPanel);
          break;
      case 1:
          itsProbeExpPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), MenuBundle.getValue("PROBE")));
    			pane.add(itsProbeExpPanel);
    			break;
      }
      
      // Zero rows with two columns lets the grid add rows as needed while keeping the two panels
      // side by side.
      JPanel pane2 = new JPanel(new GridLayout(0,2)); //second outerpane
      pane2.add(itsSeqExpPanel);
      pane2.add(itsExportOptPanel);
      
      pane.add(pane2);
      pane.add(itsOutputOptPanel);
      // Added without a constraint, so with a BorderLayout content pane it takes the center above
      // the button row.
      getContentPane().add(pane);
      
      getContentPane().add(btnPanel(), BorderLayout.SOUTH);
    }

	/**
	 * Actions for buttons on Export Dialog
	 */
	protected void actions(ActionEvent e)
	{ 
		//if "Export" button
		if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
		{
			//if no output file name specified, return
			if(!itsOutputOptPanel.checkPath())
				return;

			
			//set ExportInfo
			setValues();
			
			// Reached only when checkPath passed and setValues has saved the parameters; itsOption
			// tells the caller the dialog ended with Export rather than Cancel.
			itsOption = JOptionPane.OK_OPTION;
			setVisible(false);
		}
		//if "Help" button
		if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
		{
			try{
				// The help page is helpIndex plus .htm; any failure is printed and the dialog
				// stays open.
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex+".htm");
				itsHelpDialog.showHelp();
			}catch(Exception ex){ex.printStackTrace();}
			
		}
		
		// Each command is tested separately, not with else, and these two match the button labels
		// set in initializeComponents.
		if(e.getActionCommand().equals(MenuBundle.getValue("EDIT_SELECTALL")))
		{
			selectAll(true);
		}
		
		if(e.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN")))
		{
			selectAll(false);
		}

	}
	

	private void selectAll(boolean itsStatus)
	{
	  // In primer mode the action follows the visible tab: index 0 toggles primers, any other tab
	  // the products. The sequence column choices are toggled in both modes.
	  switch(itsExpDlgFor) {
	    case 0:
	      if(itsPrimerExpPanel.getSelectedIndex()==0){
	        itsPrimerExpPanel.selectAllPrimers(itsStatus);
	      }else{
	        itsPrimerExpPanel.selectAllProduct(itsStatus);
	      }
	      break;
	    case 1:
	      itsProbeExpPanel.selectAll(itsStatus);
	      break;
	  }
	  itsSeqExpPanel.selectAll(itsStatus);
	}
  
  /* ========================================================================
	 * READ the saved export parameters from a binary file; defaults are used
	 * if the file cannot be read.
	 * @return the parameter map
	 * ========================================================================*/
	 private Object readExportParam(String filename) {
	   // Any failure, such as a missing file or an unreadable class, yields null, as does a stored
	   // null, and falls through to defaults, so a first run works without a saved file.
	   Object paramMap = null;
	   try {
	     ObjectInputStream o = new ObjectInputStream(
	       new FileInputStream(
	       System.getProperty("user.dir") + 
	       System.getProperty("file.separator") + 
	       FileBundle.getValue("DATA_FILES_FOLDER") + 
	       System.getProperty("file.separator") + 
	       filename));
	     paramMap = o.readObject();
	     o.close();
	   }catch(Exception e){
	     paramMap = null;
	   }
	   
	   if(paramMap == null){
	     paramMap = new HashMap();
	     ((HashMap)paramMap).put(new Integer(SEQ_PARAM), new SequenceExportParameters());
	     
	     // Default output info is built from 0, excel, the configured extension and
	     // DEFAULT_OUTPUT_FILE inside OUT_FILES_FOLDER under the working directory.
	     int ofI = 0;
	     String ofS = "excel"; 
	     String ofE = FileBundle.getValue("OUTPUT_EXTENSION");
	     
	     String ofLoc = System.getProperty("user.dir") + 
			   System.getProperty("file.separator") + 
			   FileBundle.getValue("OUT_FILES_FOLDER") + 
			   System.getProperty("file.separator") + 
			   FileBundle.getValue("DEFAULT_OUTPUT_FILE");
	     
	     File outputFolder = new File(System.getProperty("user.dir") + 
				 System.getProperty("file.separator") + 
				 FileBundle.getValue("OUT_FILES_FOLDER"));
	     
	     // The default path points into this folder, so it is created when absent; mkdir makes one
	     // level only.
	     if(!outputFolder.exists()){
	       outputFolder.mkdir();
	     }
	     ((HashMap)paramMap).put(new Integer(OUTPUT_PARAM), new ExportOutputInfo(ofI, ofS, ofE, ofLoc));
	     
	     // Only the current mode's key is added, matching what createPanels reads.
	     switch(itsExpDlgFor) {
	       case 0:
	         ((HashMap)paramMap).put(new Integer(PRIMER_PARAM), new PrimerExpParameters());
	         break;
	       case 1:
	         ((HashMap)paramMap).put(new Integer(PROBE_PARAM), new ProbeExpParameters());
	         break;
	     }
	   }
	   
	   
	   return paramMap; 
	 }
	 
	/* ========================================================================
	 * Write this ExportDialogs contents to a binary file for later loading.
	 * ========================================================================*/
	 private void writeExportParam(Object paramMap, String filename) {
	   // Writes to the same path readExportParam reads, replacing the previous file; an
	   // IOException is only printed, so the export still proceeds with the settings unsaved.
	   try {
	     ObjectOutputStream o = new ObjectOutputStream(
	       new FileOutputStream(
	       System.getProperty("user.dir") + 
	       System.getProperty("file.separator") + 
         FileBundle.getValue("DATA_FILES_FOLDER") + 
         System.getProperty("file.separator") + 
	       filename));
	     o.writeObject(paramMap);
	   }catch(IOException e) {
	     e.printStackTrace();
	   }
	 }
   
   /**格式化输出按钮Panel。
    */
   private JPanel btnPanel() {
   	// Select All and Clear All sit on the left; Export, Cancel and Help sit on the right.
   	JPanel leftBtnPanel = new JPanel();
   	leftBtnPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
   	leftBtnPanel.add(itsSelectAllBtn);
   	leftBtnPanel.add(itsClearAllBtn);
   	
   	JPanel rightBtnPanel = new JPanel();
   	rightBtnPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
   	rightBtnPanel.add(itsOkBtn);
   	rightBtnPanel.add(itsCancelBtn);
   	rightBtnPanel.add(itsHelpBtn);
   	
	  
   	//按钮面板最外层
   	JPanel pane = new JPanel();
   	pane.setLayout(new BorderLayout());
   	pane.add(leftBtnPanel, BorderLayout.WEST);
   	// Added without a constraint, the glue takes the BorderLayout center between the two button
   	// groups.
   	pane.add(Box.createHorizontalGlue());
   	pane.add(rightBtnPanel, BorderLayout.EAST);
   	
   	return pane;
   }
   
  /*** Launches the dialog.
   */
    public static void main(String args[]) {
    	// Opens probe mode (1) with no parent frame.
    	new ExportDlg(null, 1, "").showDlg();
    }

}
