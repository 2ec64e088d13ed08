package com.braderen.bd.gui;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PCustomFileFilter;
import com.braderen.oligoproject.general.utility.ProjectFileFilter;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.File;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileFilter;

public class PRTopFrame extends TopFrame {

    protected Action itsBeaconPrintPreferencesAction;
    protected Action itsFretPrintPreferencesAction;
    protected Action itsMUXSetPrintPreferenceAction;
    protected Action itsScorpionPrintPreferencesAction;
    
    protected Action itsBeaconSearchAction;
    protected Action itsAddManualBeaconAction;
    protected Action itsBeaconExportAction;
    protected Action itsMultiplexBeaconAction;
    
    
    protected Action itsTaqManMuxProbeCopyAction;
    protected Action itsTaqManMuxSenPrimerCopyAction;
    protected Action itsTaqManMuxAntiPrimerCopyAction;
    protected Action itsTaqManMuxCopyAllAction;
    protected Action itsTaqManMuxPrimerAllStructAction;
    protected Action itsTaqManMuxProbeAllStructAction;
 
    protected Action itsScorpionSearchAction;
    protected Action itsScorpionExportAction;
    protected Action itsManualScorpionAction;
    protected Action itsScorpionMultiplexAction;
    
    protected Action itsFRETSearchAction;
    protected Action itsFRETExportAction;
    protected Action itsFRETMultiplexAction;
    protected Action itsFRETEvaluateAction;
    
    protected Action itsTaqManMuxExportSeqViewAction;
    protected Action itsBeaconExportSeqViewAction;
    protected Action itsScorpionExportSeqViewAction;
    protected Action itsFRETExportSeqViewAction;
    protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;
    public MuxStatusPanel itsMuxPanel;
    public MuxOligoPanel itsMuxOligoPanel;
    
    /**
     * Rebuilds the shared sequence popup for Scorpion: base items, then search and manual entry,
     * multiplexing, shared extras, and finally export and print items. removeAll comes first so
     * that repeated calls do not pile up items.
     */
    private void createScorpionSeqPopup() {	

        JPopupMenu logPop = itsSeqViewPanel.getPopupenu();
        logPop.removeAll();
        // The base items are added into logPop by the helper. It must run after removeAll and
        // before the separator.
        createSeqPopupMenu();
        logPop.addSeparator();
        
        PMenuItem scorSrch = new PMenuItem(itsScorpionSearchAction);
        setMenuItemProps(scorSrch, KeyEvent.VK_P, 
                         KeyStroke.getKeyStroke(KeyEvent.VK_P, 
                                                KeyEvent.CTRL_MASK));	
        logPop.add(scorSrch);



        PMenuItem manual = new PMenuItem(itsManualScorpionAction);
        setMenuItemProps(manual, KeyEvent.VK_S, 
                         KeyStroke.getKeyStroke(KeyEvent.VK_R, 
                                                KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));		
        logPop.add(manual);
        

        logPop.addSeparator();
        
        // Uses only setAccelerator with no mnemonic, the same as in the FRET and Beacon popups, so
        // Ctrl+Shift+M means multiplexing in every mode.
        PMenuItem mutliPlex = new PMenuItem(itsMultiplexingAction);
        mutliPlex.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, 
                                                        KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        logPop.add(mutliPlex);


        PMenuItem scorMultiPlex = new PMenuItem(itsScorpionMultiplexAction);
        setMenuItemProps(scorMultiPlex, KeyEvent.VK_U, 
                         KeyStroke.getKeyStroke(KeyEvent.VK_U, 
                                                KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        logPop.add(scorMultiPlex);


        createOtherPopupMenuItems();
        
        logPop.addSeparator();
        
        
        
        PMenuItem scorExport = new PMenuItem();
        scorExport.setAction(itsScorpionExportAction);
        setMenuItemProps(scorExport, KeyEvent.VK_E, 
                         KeyStroke.getKeyStroke(KeyEvent.VK_E, 
                                                KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        
        // The text is set after the action. Setting an action resets the label, so swapping these
        // two lines would lose the popup-specific label.
        scorExport.setText(BDMenuBundle.getValue("EXPORT_SCORPION_SEQ_POPUP_LB"));
        logPop.add(scorExport);
        
        
        
        PMenuItem scorSeqViewExport = createExportSeqViewMenuItem(itsScorpionExportSeqViewAction);
                        
        // Ctrl+Shift+S exports the sequence view in the Scorpion, FRET, Beacon and mux-set popups
        // alike.
        setMenuItemProps(scorSeqViewExport, KeyEvent.VK_X, 
                         KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        logPop.add(scorSeqViewExport);
        

        
        PMenuItem scorPrntPref = new PMenuItem(itsScorpionPrintPreferencesAction);
        setMenuItemProps(scorPrntPref, KeyEvent.VK_G, 
                         KeyStroke.getKeyStroke(KeyEvent.VK_G, 
                                                KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));	
        logPop.add(scorPrntPref);

    }//*** END: createScorpionSeqPopup

    /**
     * Rebuilds the mux-set panel popup from scratch: delete, TaqMan and BLAST submenus, then
     * export and print items.
     */
    private void createMuxSetPopup() {	

        JPopupMenu logPop = itsMuxPanel.getPopupenu();

        logPop.removeAll();

        logPop.add(addDeleteMenu());

        logPop.add(addMuxTaqManSubMenu());
        logPop.add(addBlastSearchSubMenu());
        logPop.addSeparator();

        logPop.add(createTaqManExpSubMenu());

        PMenuItem taqManExportSeqView = new PMenuItem(itsTaqManMuxExportSeqViewAction);
        setMenuItemProps(taqManExportSeqView, KeyEvent.VK_X,
                         KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        logPop.add(taqManExportSeqView);


        PMenuItem muxPrntPref = new PMenuItem();
        muxPrntPref.setAction(itsMUXSetPrintPreferenceAction);
        setMenuItemProps(muxPrntPref, KeyEvent.VK_G,
                         KeyStroke.getKeyStroke(KeyEvent.VK_G, 
                                                KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));	
        logPop.add(muxPrntPref);

    }

    /**
     * Copy actions for the mux oligo panel. Probe, sense and antisense copy get Ctrl+Shift
     * shortcuts, while copy-all and the structure views get none.
     */
    private void createMuxOligoPanelPopup() {	

        JPopupMenu logPop = itsMuxOligoPanel.getPopupenu();

        logPop.removeAll();

        PMenuItem probCopy = new PMenuItem();
        probCopy.setAction(itsTaqManMuxProbeCopyAction);
        probCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        logPop.add(probCopy);

        PMenuItem sensCopy = new PMenuItem();
        sensCopy.setAction(itsTaqManMuxSenPrimerCopyAction);
        sensCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        logPop.add(sensCopy);

        PMenuItem antiCopy = new PMenuItem();
        antiCopy.setAction(itsTaqManMuxAntiPrimerCopyAction);
        antiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        logPop.add(antiCopy);

        PMenuItem copyAllChecked = new PMenuItem();
        copyAllChecked.setAction(itsTaqManMuxCopyAllAction);

        logPop.add(copyAllChecked);

        PMenuItem primer = new PMenuItem();
        primer.setAction(itsTaqManMuxPrimerAllStructAction);

        logPop.add(primer);

        PMenuItem probe = new PMenuItem();
        probe.setAction(itsTaqManMuxProbeAllStructAction);
        logPop.add(probe);
    }

    /**
     * The alpha popup holds only the base sequence items, with nothing specific to a method.
     */
    private void createAlphaSeqPopup() {	

        JPopupMenu logPop = itsSeqViewPanel.getPopupenu();
        logPop.removeAll();
        createSeqPopupMenu();
    }//*** END: createAlphaSeqPopup
    
    
     private void createFRETSeqPopup() {	

        JPopupMenu logPop = itsSeqViewPanel.getPopupenu();
        logPop.removeAll();
        createSeqPopupMenu();
        logPop.addSeparator();
        
        
        PMenuItem fretSrch = new PMenuItem(itsFRETSearchAction);
        fretSrch.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, 
                                                        KeyEvent.CTRL_MASK));
        logPop.add(fretSrch);
        
        
        PMenuItem fretEval = new PMenuItem(itsFRETEvaluateAction);
        fretEval.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, 
                                                        KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        logPop.add(fretEval);
        
        
        logPop.addSeparator();
        PMenuItem mutlipleAction = new PMenuItem(itsMultiplexingAction);
        mutlipleAction.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, 
                                                        KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        logPop.add(mutlipleAction);
        
        PMenuItem mutlipleFretAction = new PMenuItem(itsFRETMultiplexAction);
        mutlipleFretAction.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, 
                                                        KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        logPop.add(mutlipleFretAction);
        
       
        createOtherPopupMenuItems();
        logPop.addSeparator();
        
        PMenuItem fretExport = new PMenuItem(itsFRETExportAction);
        fretExport.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, 
                                                        KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        // Like the Scorpion export, the label is replaced after the action sets it.
        fretExport.setText(BDMenuBundle.getValue("EXPORT_FRET_SEQ_POPUP_LB"));
        logPop.add(fretExport);
        
        PMenuItem fretSeqViewExport = createExportSeqViewMenuItem(itsFRETExportSeqViewAction);
                        
        setMenuItemProps(fretSeqViewExport, KeyEvent.VK_X, 
                         KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        logPop.add(fretSeqViewExport);
        
        
        // No accelerator is set here, unlike the Scorpion print item, which uses Ctrl+Alt+G.
        PMenuItem fretPrintPref = new PMenuItem(itsFretPrintPreferencesAction);
        logPop.add(fretPrintPref);
        

    }//*** END: createFRETSeqPopup
     
      private void createBeaconSeqPopup() {	

        JPopupMenu logPop = itsSeqViewPanel.getPopupenu();
        logPop.removeAll();
        
        createSeqPopupMenu();
        logPop.addSeparator();
        
        // Beacon mode adds the primer search submenus before the beacon items.
        logPop.add(addPrimerSearchSubMenu());
        logPop.add(addManualPrimerSearchSubMenu());
        
        PMenuItem primerSrch = new PMenuItem(itsMultiplexingAction);
        primerSrch.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, 
                                                        KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        logPop.add(primerSrch);
        
        logPop.addSeparator();
        
        
        PMenuItem mtSrch = new PMenuItem(itsBeaconSearchAction);
        mtSrch.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, 
                                                        KeyEvent.CTRL_MASK));
        logPop.add(mtSrch);
        
        PMenuItem addManual = new PMenuItem(itsAddManualBeaconAction);
        addManual.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, 
                                                        KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        logPop.add(addManual);
        
         
        PMenuItem muxMutliPlex = new PMenuItem(itsMultiplexBeaconAction);
        muxMutliPlex.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, 
                                                        KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        logPop.add(muxMutliPlex);
        
        createOtherPopupMenuItems();
        logPop.addSeparator();
        
        PMenuItem mtExport = new PMenuItem(itsBeaconExportAction);
        mtExport.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, 
                                                        KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        // The label is set after the action, so it overrides the action's name.
        mtExport.setText(BDMenuBundle.getValue("BEACON_EXPORT_SEQ_POPUP_LB"));
        logPop.add(mtExport);
        
        //****************** SEQ VIEW EXPORT ************************************
        PMenuItem beaconSeqViewExport = createExportSeqViewMenuItem(itsBeaconExportSeqViewAction);
                        
        setMenuItemProps(beaconSeqViewExport, KeyEvent.VK_X, 
                         KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        logPop.add(beaconSeqViewExport);
        
        
        PMenuItem beaconPrintPref = new PMenuItem(itsBeaconPrintPreferencesAction);
        logPop.add(beaconPrintPref);
        
        
    }//*** END: createBeaconSeqPopup
    
    
    public void updateFileMenu() {
	    
	// Keeps the first five File menu entries, then rebuilds the rest. getMenuComponent throws if
	// the menu holds fewer than five components, so this must run only after the base menu is
	// built. Anything past index 4, such as old export, print or history items, is dropped and
	// added again below.
	Component mnuComp[] = new Component[5];
	
	
	mnuComp[0] = itsFileMenu.getMenuComponent(0);
	mnuComp[1] = itsFileMenu.getMenuComponent(1);
	mnuComp[2] = itsFileMenu.getMenuComponent(2);
	mnuComp[3] = itsFileMenu.getMenuComponent(3);
	mnuComp[4] = itsFileMenu.getMenuComponent(4);
		
	itsFileMenu.removeAll();	
	
	itsFileMenu.add(mnuComp[0]);
	itsFileMenu.add(mnuComp[1]);
	itsFileMenu.add(mnuComp[2]);
	itsFileMenu.add(mnuComp[3]);
	itsFileMenu.add(mnuComp[4]);
	
	// Export, print and history items go after the five kept entries. Changing this order moves
	// them in the File menu.
	addExportMenuitemsToMenu(itsFileMenu);	

	addPrintMenuitemsToMenu(itsFileMenu);
	
	updateHistoryMenuItems();
    }
    
    public void intializeInternetSettings(){

	String sep = System.getProperty("file.separator");
	String p = BDFileBundle.getValue("INTERNET_SET_HELP_INDEX");
	// Built from the working directory, so the path depends on where the program was started. For
	// example, user.dir "/opt/app" with data folder "data" and file "inet.xml" gives
	// "/opt/app/data/inet.xml".
	String h = System.getProperty("user.dir") + sep+
	    FileBundle.getValue("DATA_FILES_FOLDER") + sep +
	    FileBundle.getValue("INTERNET_SETT_FILE");
	itsISettingManager = InternetSettingMng.getISettingMgr();
	// Both the proxy and user-name dialogs open the same help page: the bundle value with ".htm"
	// added.
	itsISettingManager.setProxyDlgHelpIndex(p + ".htm");
	itsISettingManager.setUserNameDlgHelpIndex(p + ".htm");
	
    }

    @Override
    public PFileChooser createFileChooser(int type, String apDir) {

        // apDir is used as given for the starting folder. It is not checked for existence here.
        File lastDir = new File(apDir);
        PFileChooser fc = new PFileChooser(lastDir);

        // The case numbers are chooser types passed in by callers. Any other type gets a plain
        // chooser on apDir with only the shared home-button settings below.
        switch (type) {
            case 1001:					
                // Type 1001 swaps the chooser made above for a new empty subclass on the same
                // folder. Settings on the first instance are lost, so every setting for this type
                // must come after this line.
                fc =  new PFileChooser(lastDir) {
                };
		// Removes whatever filter is current, normally the accept-all filter. The project filter
		// is then the only choice, so only project files can be picked.
		fc.removeChoosableFileFilter(fc.getFileFilter());
		fc.setFileFilter(new ProjectFileFilter(PApplication.APP_NAME,
						       PApplication.APP_EXTN));
		fc.setDialogTitle(MenuBundle.getValue("NEW_PROJECT_TITLE"));
		fc.setApproveButtonMnemonic(KeyEvent.VK_R);

		fc.setApproveButtonToolTipText(MenuBundle.getValue("FILE_CH_TOOLTIP"));
                break;

	    case 1002:					
		fc.removeChoosableFileFilter(fc.getFileFilter());
		fc.setFileFilter(new ProjectFileFilter(PApplication.APP_NAME,
						       PApplication.APP_EXTN));
		fc.setDialogTitle(MenuBundle.getValue("OPEN_PROJECT_TITLE"));
                break;

            case 1003:
		fc.setMultiSelectionEnabled(true);
		fc.setDialogTitle(MenuBundle.getValue("FILE_LOADSEQUENCE"));
		String html[] = {"htm", "html"};
		PCustomFileFilter htmlFilt = 
		    new PCustomFileFilter(html,MenuBundle.getValue("HTML_FILES"));
		PCustomFileFilter gbFilt = new PCustomFileFilter("gb",MenuBundle.getValue("GB_FILES"));
		PCustomFileFilter txtFilt = new PCustomFileFilter("txt",MenuBundle.getValue("TXT_FILES"));
                // Keeps the accept-all filter and adds it back last, so GenBank, HTML and text
                // come first in the list and "all files" stays at the end.
                FileFilter allFilt = fc.getFileFilter();
		fc.removeChoosableFileFilter(allFilt);
		fc.addChoosableFileFilter(gbFilt);
		fc.addChoosableFileFilter(htmlFilt);
		fc.addChoosableFileFilter(txtFilt);
		fc.addChoosableFileFilter(allFilt);
                break;
            case 1006:
                String db[] = {"txt", "fa"};
        	PCustomFileFilter fastaFilter = new PCustomFileFilter(db,MenuBundle.getValue("TXT_FILES"));              
                fc.setDialogType(JFileChooser.OPEN_DIALOG);
		fc.setDialogTitle("Select Database Location ");
                // The database chooser drops accept-all altogether. Only .txt and .fa files show,
                // and since no filter is set as current the first added choice is the one in use.
                fc.removeChoosableFileFilter(fc.getAcceptAllFileFilter());
                fc.addChoosableFileFilter(fastaFilter);
        }
        // Runs for every type, including one the switch does not match.
        fc.setHomeButtonIcon("images/PrimerPremierfolder.gif");
        fc.setHomeButtonToolTip(PApplication.APP_NAME);
        return fc;
    }

    @Override
    public void updateViewSeqDetails(){
        viewSeqDetails();
        // Action state is refreshed after the details load, so enable checks see the new sequence.
        updateActionState();
    }

    @Override
    public void updateViewSeqDetails(int offset){
        // The base details must load before the avoided regions for the sequence at offset, since
        // that panel reads the view that was just updated.
        updateViewSeqDetails();
        itsViewOligoMethylightPanel.loadAvoidedRegionListForSeq(offset);
        
    }
    
   
}
