/*
 * Builds a tabbed dialog for exporting probe and primer results, together with the sequence
 * columns and output options. It loads each panel's last used settings from a serialized map on
 * disk and writes them back when the user exports. The constructor stores the parent frame and
 * mode, then createPanels reads the saved map and builds the panels, setLayout arranges them, and
 * only after that is the dialog packed. When the OK button fires, actions checks the output path,
 * setValues copies each panel's choices into itsExportInfo and saves the parameter map, and the
 * dialog hides so a caller can read getExportInfo. Only mode 1 builds the panels.
 */
package com.braderen.al.gui;

import com.braderen.ad.gui.ADExportOptPanel;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.primer.data.PrimerExpParameters;
import com.braderen.common.probe.data.ProbeExpParameters;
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
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Dialog for getting
 * export parameters for primer design
 */
public class ALExportDlg extends PAbstractDlg{
    //for parameters
    private static int itsBase = 0;
    //for primerBlast probe design there 4 panels
    //order of the parameter panel
    public static final int OUTPUT_PARAM  = itsBase++;
    /**
     * Static initializers run in order, so OUTPUT_PARAM is 0, SEQ_PARAM 1, PRIMER_PARAM 2 and
     * PROBE_PARAM 3. These Integer values key both the saved parameter file and itsExportInfo, so
     * reordering them makes a previously saved file hand each panel the wrong object.
     */
    public static final  int SEQ_PARAM = itsBase++;
    public static final  int PRIMER_PARAM = itsBase++;
    public static final  int PROBE_PARAM = itsBase++;
    
    //export info object
    private ExportInfo itsExportInfo;
    //select all and clear all buttons
    private JButton itsSelectAllBtn, itsClearAllBtn;
    //export out put options
    private OutputOptPanel itsOutputOptPanel;
    //sequence table export options panel
    private SequenceExpPanel itsSeqExpPanel;
    //ad export options panel
    private ADExportOptPanel itsExportOptPanel;
    //probe export options panel
    private ProbeExpPanel itsProbeExpPanel;
    
    //For Primer Export dialog
    private PrimerPairExpPanel itsPrimerExpPanel;
    
    //current for which export optioon is shown
    //based the application mode
    private int itsExpDlgFor;
    
    //help index
    private String itsHelpIndex="";
    private final boolean SHOW_INTERNAL_FREE_ENGS = false;
    private final boolean SHOW__ONLY_INTERNAL_FREE_ENGS = true;
    //selected panel index from tab panel
    private int itsSelectedPanelIndex = 0;
    
    private JTabbedPane itsPrimerTabPane;
    /**
     * The probe panel is added first, so it is tab 0 and the primer panel is tab 1; selectAll
     * relies on that order.
     */
    JTabbedPane itsTabbedPane ;
    JPanel itsMainPanel;
    /**
     * constructor of export panel
     * @param frame TopFrame
     * @param exportFor int
     * @param helpindex String
     */
    public ALExportDlg(TopFrame frame, int exportFor, String helpindex) {
	    // itsExpDlgFor must be set before initializeComponents, because createPanels switches on
	    // it and setLayout then uses the panels it made.
	    super(frame);
	    this.itsParentFrame = frame;
	    itsExpDlgFor = exportFor;
	    itsHelpIndex = helpindex;
	    initializeComponents();	    
	    setLayout();	    
	    pack();	      
	    // With itsOkBtn as the default button, Enter runs the same export path in actions as a
	    // click.
	    getRootPane().setDefaultButton(itsOkBtn);
	    itsOkBtn. grabFocus();	    
    }
    
    /**
     * initializes all components
     */
    protected void initializeComponents() {
    	// Panels are built before the inherited components; createPanels also sets the title and
    	// reads the saved parameters.
    	createPanels();
    	super.initializeComponents();
	    itsExportInfo = new ExportInfo();	   	 
	    itsOkBtn.setText(MenuBundle.getValue("EXPORT_DLG_BTN"));
	    // The button is labelled for export, but its action command is the OK key, so actions
	    // handles it in the OK branch.
	    itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));
	    // No action command is set for these two buttons, so Swing uses their label text, which is
	    // exactly the value actions compares against.
	    itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
	    itsSelectAllBtn.setMnemonic(KeyEvent.VK_A);
	    itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
	    itsClearAllBtn.setMnemonic(KeyEvent.VK_C);
	    //add the listeners for the buttons
	    itsSelectAllBtn.addActionListener(itsBtnListener);
	    itsClearAllBtn.addActionListener(itsBtnListener);
	    //make it non default capable
	    itsSelectAllBtn.setDefaultCapable(false);
	    itsClearAllBtn.setDefaultCapable(false);
    }
    
    //creates appropriate panels
    private void createPanels(){
    	itsMainPanel=new JPanel();
    	itsTabbedPane=new JTabbedPane();
	    //seq table col names map
	    HashMap colNamesMap = (HashMap)PApplication.itsSeqModule.getColNamesMap(0);
	    HashMap exportParams;
	    //output panel
	    ExportOutputInfo outOptInfo;
	    	
	    switch(itsExpDlgFor){				
			case 1 :{
				//set the title of the dialog with the file name
				 setTitle(MSGBundle.getValue("EXPORT_PROBE_TITLE"));
				 //read the saved export parameters or the defaults
				 exportParams = (HashMap)readExportParam(FileBundle.getValue("PROBE_PRIMER_EXPORT_PARAM"));
				 SequenceExportParameters seqParams = new SequenceExportParameters();
				  //output options panel
				outOptInfo=(ExportOutputInfo)exportParams.get(new Integer(OUTPUT_PARAM));
				 itsOutputOptPanel = new OutputOptPanel(outOptInfo,itsParentFrame);
				//table for seq col names map
				  seqParams=(SequenceExportParameters)exportParams.get(new Integer(SEQ_PARAM));
				 itsSeqExpPanel = new SequenceExpPanel(seqParams,colNamesMap);  
				 //for the primer db
				 //col names map
				 colNamesMap = (HashMap)DBModuleFactory.getExpPrimerModule().
				 getColNamesMap(0);
				 PrimerExpParameters primerParams=(PrimerExpParameters)exportParams.get
				 (new Integer(PRIMER_PARAM));
				 //false for standard primer
				 itsPrimerExpPanel = new PrimerPairExpPanel(primerParams,false,colNamesMap);
				//probe panel
			     colNamesMap = (HashMap)DBModuleFactory.getExpProbeModuleInstance().
			     		getColNamesMap(0);
			     ProbeExpParameters probeParams=(ProbeExpParameters)exportParams.get
			     (new Integer(PROBE_PARAM));
			     itsProbeExpPanel = new ProbeExpPanel(probeParams,colNamesMap);
				break;
				
			}
			// Any other mode builds no panels and sets no title.
			default:{
				break;
			}
	    }
	
    }
    
    /**
     * sets the values for the export information
     */
    private void setValues() {
	    // Each panel's setValues runs before its getters, so the column lists and parameter
	    // objects read below reflect the current selections.
	    itsOutputOptPanel.setValues();	    
	    itsSeqExpPanel.setValues();    
	    itsExportInfo.setExportOutputInfo(itsOutputOptPanel.getExportOutputInfo());	    
	    itsExportInfo.put(new Integer(SEQ_PARAM), itsSeqExpPanel.getSequenceDBColsList());
	    // Header lists are added in sequence, probe, primer order.
	    itsExportInfo.addHeaderList(itsSeqExpPanel.getHeaderList());	  
	    // params uses the same four Integer keys that readExportParam hands out, so the next
	    // dialog reopens with these choices.
	    HashMap params = new HashMap();
	    params.put(new Integer(OUTPUT_PARAM), itsOutputOptPanel.getExportOutputInfo());	    
	    params.put(new Integer(SEQ_PARAM), itsSeqExpPanel.getSequenceExpParams());
		// For an aligned selection the probe and primer panels are switched to aligned mode before
		// they collect their values.
		if(itsParentFrame.isAligedSeqSelected()){
			itsProbeExpPanel.setIsAligned(true);
		}
		itsProbeExpPanel.setValues();
		itsExportInfo.put(new Integer(PROBE_PARAM), itsProbeExpPanel.getProbeDBColsList());
		itsExportInfo.addHeaderList(itsProbeExpPanel.getHeaderList());			
		params.put(new Integer(PROBE_PARAM), itsProbeExpPanel.getProbeExpParams());
		if(itsParentFrame.isAligedSeqSelected()){
			itsPrimerExpPanel.setIsAligned(true);
		}	
		itsPrimerExpPanel.setValues();
	    itsExportInfo.put(new Integer(PRIMER_PARAM), itsPrimerExpPanel.getPrimerDBColsList());
	    itsExportInfo.addHeaderList(itsPrimerExpPanel.getHeaderList());
	    params.put(new Integer(PRIMER_PARAM), itsPrimerExpPanel.getPrimerExpParams());
		// Saved on every confirmed export, overwriting the previous file.
		writeExportParam(params,FileBundle.getValue("PROBE_PRIMER_EXPORT_PARAM"));
	  }
    	    
    /**
     * for getting the export information class
     * @return ExportInfo
     */
    public ExportInfo getExportInfo() {
	        return itsExportInfo;
    }
    
  /**
   * finds out what action occurred on the source
   * @param e ActionEvent
   */
   protected void actions(ActionEvent e) {
	   //more actions on the dialog
	   if( e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")) ) {
		   //Check if path is valid?
		   if(!itsOutputOptPanel.checkPath())
		   	return;
       // Reached only after checkPath passed; an invalid path returns above, which leaves the
       // dialog open with nothing saved.
       setValues();
	     itsOption = 0;
       setVisible(false);
	   }
	   
	   if ( e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")) ) {
	      try{
	         // The page name is the help index plus .htm; for example, an index of "abc" opens
	         // abc.htm. Any failure is only printed.
	         itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpIndex+".htm");
	         itsHelpDialog.showHelp();
	      }catch (Exception ev) {
	    	  ev.printStackTrace();
	      }
	   }
	   
   	   // These are separate ifs rather than else branches; each command string matches only one
   	   // button.
   	   if(e.getActionCommand().equals(MenuBundle.getValue("EDIT_SELECTALL"))) {
       selectAll(true);
     }
	   
   	   if(e.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN"))) {
		   selectAll(false);
   	   }
   }
   
  
   /**
    * sets the labels names to the components
    * sets the layout of the dialog
    * makes various panels and add them to the dialog
    */
   protected void setLayout() {
   //create different panels
	   JPanel primerPanel =  new JPanel();	   
	   JPanel probePanel = new JPanel();
	   JPanel outPanel =  new JPanel();	   	   	   
	   
	   primerPanel.setLayout(new BoxLayout(primerPanel, BoxLayout.Y_AXIS));
	   probePanel.setLayout(new BoxLayout(probePanel, BoxLayout.Y_AXIS));
	   outPanel.setLayout(new BoxLayout(outPanel, BoxLayout.Y_AXIS));	   
	   
	   // Only mode 1 places the probe and primer panels; in other modes both tabs stay empty.
	   switch(itsExpDlgFor) {	
		   	case 1 : {
			   primerPanel.add(itsPrimerExpPanel);    
    		   itsProbeExpPanel.setBorder(BorderFactory.createTitledBorder(	
    	            BorderFactory.createEtchedBorder(),MenuBundle.getValue("PROBE")));
    		   probePanel.add(itsProbeExpPanel);
			   break;
			}
	   
	   }   
	   
	   	JPanel seqPanel = new JPanel(new GridLayout(0,1));
	    seqPanel.add(itsSeqExpPanel);         
		// Adding probe before primer fixes the tab indexes that selectAll tests.
		itsTabbedPane.addTab(MenuBundle.getValue("PROBE"), probePanel);
		itsTabbedPane.addTab(MenuBundle.getValue("PRIMER"), primerPanel);		
		// outPanel stacks vertically the tabs, then the sequence columns, then the output options.
		outPanel.add(itsTabbedPane);		
		outPanel.add(seqPanel);
		outPanel.add(itsOutputOptPanel);
		getContentPane().add(outPanel);    
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);		
   }
   
   /**
    * Acts on the visible tab. Tab 0 toggles the probe columns; otherwise the primer panel's own
    * selected index picks primers when it is 0 and products when it is anything else.
    */
   private void selectAll(boolean select){	   
	   switch(itsExpDlgFor){
		   	case 1 : {
		   		if(itsTabbedPane.getSelectedIndex()==0)
		   			itsProbeExpPanel.selectAll(select);
		   		else if(itsPrimerExpPanel.getSelectedIndex()==0){
		   			itsPrimerExpPanel.selectAllPrimers(select);
		   		}	
		   		else{
		   			itsPrimerExpPanel.selectAllProduct(select);
		   		}	
				break;
			}
	   }   
	   // The sequence columns are toggled as well, whichever tab is shown.
	   itsSeqExpPanel.selectAll(select);	   
   }
	  
   //reads the saved export parameters, or builds the defaults
	 private Object readExportParam(String fileName){
	 	Object exportParam=null;
	 	try{
	 	// The path is user.dir/DATA_FILES_FOLDER/fileName, the same one writeExportParam writes.
	 	ObjectInputStream objInputStream=new ObjectInputStream(new FileInputStream(System.
	 	        getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.
	 	        getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+fileName));
	 	exportParam=objInputStream.readObject();
	 	objInputStream.close();
	 	}catch (Exception e){}
	 	// Any failure to open or deserialize, including a first run with no file, is swallowed and
	 	// leaves exportParam null, so the defaults below are built instead.
	 	if(null == exportParam) {
	 	exportParam = new HashMap();
	 	((HashMap)exportParam).put(new Integer(SEQ_PARAM), new SequenceExportParameters());
	 	int type=0;
	 	String outFileFormat="excel";
	 	String outPutFileExt=FileBundle.getValue("OUTPUT_EXTENSION");
	 	// The default output file is user.dir/OUT_FILES_FOLDER/DEFAULT_OUTPUT_FILE.
	 	String filePath=System.getProperty("user.dir")+System.getProperty("file.separator")+
	 					FileBundle.getValue("OUT_FILES_FOLDER")+System.getProperty("file.separator")+
	 					FileBundle.getValue("DEFAULT_OUTPUT_FILE");			    	
	 	//create the directory  If not already exists
	 	File outFolder=new File(System.getProperty("user.dir")+System.getProperty("file.separator")+
	 			FileBundle.getValue("OUT_FILES_FOLDER"));
	 	// mkdir creates only this one directory level, so its parent must already exist.
	 	if(!outFolder.exists()){
	 		outFolder.mkdir();
	 	}
	 	((HashMap)exportParam).put(new Integer(OUTPUT_PARAM), new ExportOutputInfo(type,outFileFormat,outPutFileExt,filePath));
		// Probe and primer defaults are added only for mode 1, matching the panels createPanels
		// builds.
		switch(itsExpDlgFor){
			case 1 : {
				((HashMap)exportParam).put(new Integer(PROBE_PARAM), new ProbeExpParameters());
			    ((HashMap)exportParam).put(new Integer(PRIMER_PARAM), new PrimerExpParameters());
				break;
			}
		
		}	    	    
	 	}  
	  	
	 	return exportParam;
	 }
	 
	/**
	 * Serializes the whole map, so every value must be Serializable. A NotSerializableException is
	 * an IOException and would only be printed here.
	 */
	private void writeExportParam(Object exportObject,String fileName){

		try{
	 	ObjectOutputStream objOutputStream=new ObjectOutputStream(new FileOutputStream(System.
	 	        getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.
	 	        getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+fileName));
	 	objOutputStream.writeObject(exportObject);
	 	objOutputStream.close();
		}
		catch (IOException e){
			e.printStackTrace();
		}
	}
   /**
    * Select all and Clear all sit on the left, OK, Cancel and Help on the right. The glue is added
    * without a constraint, so BorderLayout puts it in the center.
    */
   private JPanel btnPanel() {
    //get all the buttons
     JPanel tmpPanel, leftPanel, panelPanel;
     
     leftPanel = new JPanel();
     leftPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
     leftPanel.add(itsSelectAllBtn);
     leftPanel.add(itsClearAllBtn);
     tmpPanel = new JPanel();
     tmpPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
     tmpPanel.add(itsOkBtn);
     tmpPanel.add(itsCancelBtn);
     tmpPanel.add(itsHelpBtn);
     
     panelPanel= new JPanel();
     panelPanel.setLayout(new BorderLayout());
     panelPanel.add(leftPanel,BorderLayout.WEST);
     panelPanel.add(Box.createHorizontalGlue());
     panelPanel.add(tmpPanel,BorderLayout.EAST);
     return panelPanel;
  }
  public static void main(String[] args ) {
  	// Opens the dialog in mode 1 with no parent frame and an empty help index.
  	ALExportDlg dlg = new ALExportDlg(null,1,"");
  	dlg.showDlg();
    
  }
}
