package com.braderen.bd.gui;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.ProjectManager;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

/**
 * The main program window, with its menu, toolbar, sequence view panel and
 * the tabbed pane holding the result panels of the current mode, Blast and SNP.
 */
public class BDTopFrame extends TopFrame {

    private Action itsBaseGroupAction;
    protected Action itsOpenRptAction;
    protected Action itsSYBRGreenPrintPreferencesAction;
    protected Action itsViewSeqPaneAction;
    protected Action itsViewHomologyAction;
    protected Action itsViewTemplateAction;

    protected Action itsReportAction;
    protected Action itsOverLookSnpAction;
    protected Action itsExportAction;
    protected Action itsCrossHomologyAction;
    protected Action itsAddManualPrimerAction;
    protected Action itsPPairBlastAction;
    protected Action itsAmpliconBlastAction;
    protected Action itsBeaconProbeBlastAction;

    protected Action itsTaqManProbeBlastAction;
    protected Action itsFRETProbeBlastAction;
    protected Action itsManualNASBAAction;
    protected Action itsManualPrimerActionFromMenuBar;

    protected Action itsBeaconSearchAction;
    protected Action itsAddManualBeaconAction;
    protected Action itsCopyBeacon;
    protected Action itsBeaconStructAction;
    protected Action itsAltBeaconAction;
    protected Action itsBeaconSecStructAction;
    protected Action itsBeaconExportAction;
    protected Action itsMultiplexBeaconAction;

    protected Action itsLNATaqManSearchAction;
    protected Action itsTaqManSearchActionFromMenuBar;
    protected Action itsManualTaqManActionFromMenuBar;
    protected Action itsManualLNATaqManAction;

    protected Action itsMuxTaqManSearchAction;
	protected Action itsTaqManSearchAction;
	protected Action itsCopyTaqManAction;
	protected Action itsAltTaqManAction;
	protected Action itsTaqManSecStructAction;
	protected Action itsTaqManExportAction;
    protected Action itsMultiplexTaqAction;
	protected Action itsManualTaqManAction;
    protected Action itsMulAndHouseKeepTaqManSearchAction;
	protected Action itsTaqManMuxExportAction;

    protected Action itsAlphaProbeSearchAction;
    protected Action itsCopyAlphaProbeAction;
	protected Action itsAltAlphaProbeAction;
	protected Action itsAlphaProbeSecStructAction;
	protected Action itsAlphaProbeExportAction;

    protected Action itsFRETSearchAction;
    protected Action itsCopyFRETAction;
    protected Action itsAltFRETAction;
    protected Action itsFRETSecStructAction;
    protected Action itsFRETExportAction;
    protected Action itsFRETMultiplexAction;
    protected Action itsFRETEvaluateAction;
	protected Action itsSYBRGreenExportAction;
     protected Action itsBeaconModeAction;
    protected Action itsTaqManModeAction;
    protected Action itsAlphaScreenModeAction;
    protected Action itsFRETModeAction;
    protected Action itsSYBRGreenModeAction;
    protected Action itsTempSecStructSearchAction;
    protected Action itsTempSecStructDetailsAction;

    protected PRadioButtonMenuItem itsMethyLightModeRItem;
    protected PRadioButtonMenuItem itsScorpionModeRItem;

	private SYBRGreenPrimerPanel itsSYBRPanel;
    protected BlastPanel itsBlastPanel;

    protected AssayPanel itsBeaconAssayPnl;
    protected AssayPanel itsTaqManAssayPnl;
    protected AssayPanel itsFRETAssayPnl;
	 MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;

    /**
     * Enables or disables the actions used by the Menu Bar, Tool Bar and
     * Popup Menus. The open report action is always disabled.
     *
     * @param pEnable boolean
     */
    public void setActionStatus(boolean pEnable) {
        // Base class actions go first; the rest below covers only the actions this frame adds. An
        // action field still null here would throw, so this must run after all actions are
        // created.
        super.setActionStatus(pEnable);
        itsAddTxSeqAction.setEnabled(pEnable);
        itsDBSnpAction.setEnabled(pEnable);
        itsAddManualPrimerAction.setEnabled(pEnable);
        itsManualNASBAAction.setEnabled(pEnable);
        itsManualPrimerActionFromMenuBar.setEnabled(pEnable);

        itsBeaconSearchAction.setEnabled(pEnable);
        itsAddManualBeaconAction.setEnabled(pEnable);
        itsCopyBeacon.setEnabled(pEnable);
        itsBeaconStructAction.setEnabled(pEnable);
        itsAltBeaconAction.setEnabled(pEnable);
        itsBeaconSecStructAction.setEnabled(pEnable);
        itsBeaconExportAction.setEnabled(pEnable);
        itsMultiplexBeaconAction.setEnabled(pEnable);

        itsMultiplexTaqAction.setEnabled(pEnable);
		itsTaqManSearchAction.setEnabled(pEnable);
        itsTaqManSearchActionFromMenuBar.setEnabled(pEnable);
        itsLNATaqManSearchAction.setEnabled(pEnable);
		itsManualTaqManAction.setEnabled(pEnable);
        itsManualLNATaqManAction.setEnabled(pEnable);
        itsManualTaqManActionFromMenuBar.setEnabled(pEnable);
        itsMulAndHouseKeepTaqManSearchAction.setEnabled(pEnable);
		itsCopyTaqManAction.setEnabled(pEnable);
		itsAltTaqManAction.setEnabled(pEnable);
		itsTaqManSecStructAction.setEnabled(pEnable);
		itsTaqManExportAction.setEnabled(pEnable);
		itsTaqManMuxExportAction.setEnabled(pEnable);
         itsTaqManModeAction.setEnabled(pEnable);
        itsBeaconModeAction.setEnabled(pEnable);
        itsAlphaScreenModeAction.setEnabled(pEnable);
        itsFRETModeAction.setEnabled(pEnable);
        itsSYBRGreenModeAction.setEnabled(pEnable);

		// These two modes have radio menu items rather than mode actions, so they are enabled
		// through the items themselves.
		itsMethyLightModeRItem.setEnabled(pEnable);
        itsScorpionModeRItem.setEnabled(pEnable);
		itsSYBRGreenExportAction.setEnabled(pEnable);

        itsAlphaProbeSearchAction.setEnabled(pEnable);
        itsCopyAlphaProbeAction.setEnabled(pEnable);
        itsAltAlphaProbeAction.setEnabled(pEnable);
        itsAlphaProbeSecStructAction.setEnabled(pEnable);
        itsAlphaProbeExportAction.setEnabled(pEnable);

        itsFRETSearchAction.setEnabled(pEnable);
        itsCopyFRETAction.setEnabled(pEnable);
        itsAltFRETAction.setEnabled(pEnable);
        itsFRETSecStructAction.setEnabled(pEnable);
        itsFRETExportAction.setEnabled(pEnable);
        itsFRETMultiplexAction.setEnabled(pEnable);
        itsFRETEvaluateAction.setEnabled(pEnable);

        itsTempSecStructSearchAction.setEnabled(pEnable);
        itsTempSecStructDetailsAction.setEnabled(pEnable);

        itsPPairBlastAction.setEnabled(pEnable);
        itsAmpliconBlastAction.setEnabled(pEnable);
        itsBeaconProbeBlastAction.setEnabled(pEnable);
        itsTaqManProbeBlastAction.setEnabled(pEnable);
        itsFRETProbeBlastAction.setEnabled(pEnable);

        itsViewSeqPaneAction.setEnabled(pEnable);
        itsViewHomologyAction.setEnabled(pEnable);
        itsViewTemplateAction.setEnabled(pEnable);
        itsReportAction.setEnabled(pEnable);
        itsOverLookSnpAction.setEnabled(pEnable);
        itsExportAction.setEnabled(pEnable);
        itsCrossHomologyAction.setEnabled(pEnable);
        itsBaseGroupAction.setEnabled(pEnable);
        itsStrandAction.setEnabled(pEnable);
        // The open report action stays disabled whatever pEnable is. It is set after the others so
        // no earlier call can enable it.
        itsOpenRptAction.setEnabled(false);
        itsReactionConditionAction.setEnabled(pEnable);

    }

    /**
     * Creates the Project Manager
     */
    protected void initProjectMng() {
        // The project directory is resolved against the working directory the program was started
        // from, not the install location.
        itsProjectManager = new ProjectManager (this,
          System.getProperty("user.dir") + System.getProperty("file.separator") + BDFileBundle.getValue("DEFAULT_PROJ_DIR"), false);
    }

    /**
     *
     * Returns a vector of <code>String</code> objects
     * containing column names for the JTable used to display Primer pairs or
     * observations.
     */
    protected Vector getSearchStatusColNames() {
        // The first column header is "#"; the five blank headers keep the column count the table
        // model expects. SYBR and MethyLight status tables use four blanks.
        Vector lColumnNames = new Vector();
        lColumnNames.add("#");

        lColumnNames.add("");
        lColumnNames.add("");
        lColumnNames.add("");
        lColumnNames.add("");
        lColumnNames.add("");
        return lColumnNames;
    }


    /**
     *
     * Returns a vector of <code>String</code> objects
     * containing column names for the JTable used to display SYBR Green Primer
     * pairs or observations.
     */
    protected Vector getSYBRSearchStatusColNames() {
        Vector lColumnNames = new Vector();
        lColumnNames.add("#");

        lColumnNames.add("");
        lColumnNames.add("");
        lColumnNames.add("");
        lColumnNames.add("");
        return lColumnNames;
    }


    /**
 *
 * Returns a vector of <code>String</code> objects
 * containing column names for the JTable used to display MethyLight result
 * table.
 */
    protected Vector getMethyLightResTableColNames() {
        // Three columns: the sequence type header followed by two unnamed ones.
        Vector lColumnNames = new Vector();
       
        lColumnNames.add(MenuBundle.getValue("METHYLIGHT_SEQ_TYPE_HEADER_TITLE"));
      
        lColumnNames.add("");
        lColumnNames.add("");
        return lColumnNames;

    }


    /**
     *
     * Returns a vector of <code>String</code> objects
     * containing column names for the JTable used to display MethyLight Primer pairs or
     * observations.
     */
    protected Vector getMethyLightSearchStatusColNames() {
        Vector lColumnNames = new Vector();
        lColumnNames.add("#");

        lColumnNames.add("");
        lColumnNames.add("");
        lColumnNames.add("");
        lColumnNames.add("");

        return lColumnNames;
    }

    /**
     * Returns a vector of <code>String</code> objects containing column names
     * for the JTable used to display the Sequence.
     */
    protected Vector getSeqViewColNames() {
        Vector lColumnNames = new Vector();
        lColumnNames.add("#");
        lColumnNames.add(MenuBundle.getValue("DEFINITION_LBL"));
        lColumnNames.add(MenuBundle.getValue("SEQ_LEN_TBL_COL"));
        return lColumnNames;
    }


    /**
     * Returns the vector which is set as the column names of the table which
     * shows the multiplex sets.
     */
    protected Vector getMuxStatusColNames() {
        Vector lVector = new Vector();
        lVector.add(MenuBundle.getValue("SETNAME_LBL"));
        lVector.add("");
        lVector.add(MenuBundle.getValue("RATING_LBL"));
        return lVector;
    }

    /**
    *Returns the vector which is set as the column names of the multiplex
    *sub-status table.
    */
       public Vector getMuxSubStatusColNames(){
           Vector lVector = new Vector();
           lVector.add(MenuBundle.getValue("SERIAL_NUM_COLUMN"));
           lVector.add("");
           lVector.add("");
           return lVector;
       }

    /**
     * Adds the result tabs to the <code>TabbedPane</code>: the tab of the
     * current application mode, followed by the Blast and SNP tabs.
     */
    protected void setResultViewLayout() {
        ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));

        ImageIcon icon1;
        // Mode numbers are handled separately here: 0 beacon, 1 TaqMan, 4 FRET, 5 SYBR Green, 8
        // MethyLight. Any other mode adds no mode tab, so the Blast tab lands at index 0 and the
        // SNP tab at index 1 instead of 1 and 2.
        switch (itsApp.getAppMode()) {
            case 0: // beacon
                icon1 = new ImageIcon(itsImageLoader.getResource("images/Beacon.gif"));

                itsTabbedPane.addTab(BDMenuBundle.getValue("BEACON_TAB"), icon1, itsBeaconAssayPnl);
                break;
            case 1: // TaqMan
                icon1 = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));

                itsTabbedPane.addTab(BDMenuBundle.getValue("TAQMAN_TAB"), icon1, itsTaqManAssayPnl);
                break;

            case 4: // FRET
                icon1 = new ImageIcon(itsImageLoader.getResource("images/Fret.gif"));

                itsTabbedPane.addTab(BDMenuBundle.getValue("FRET_TAB"), icon1, itsFRETAssayPnl);
                break;

            case 5: // SYBR Green
                icon1 = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));

                itsTabbedPane.addTab(BDMenuBundle.getValue("SYBRGREEN_TAB"), icon1, itsSYBRPanel);
                break;

			 case 8: // MethyLight
                icon1 = new ImageIcon(itsImageLoader.getResource("images/MethylTaqman.gif"));

                itsTabbedPane.addTab(BDMenuBundle.getValue("METHYLIGHT_TAB"), icon1, itsMethyLightAssayTabbedPanel);
                break;

        }
        // Blast and SNP are added after the mode tab in every case. With one mode tab they sit at
        // indices 1 and 2, which is what intializeGUIConst sets for BLAST_TAB and SNP_TAB; adding
        // or reordering tabs here means changing those constants too.
        icon1 = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));

        itsTabbedPane.addTab (MenuBundle.getValue("BLAST_TAB"), icon1, itsBlastPanel);

        icon1 = new ImageIcon(itsImageLoader.getResource("images/Snp.gif"));

        itsTabbedPane.addTab (MenuBundle.getValue("SNP_TAB"), icon1, itsSnpPanel);

    }

    /**
     * Intialize Indices for accessing the Columns in Search Status Table, Template
     * Result Table etc.
     */

    protected void intializeGUIConst() {
        // Every mode tab index is 0 because setResultViewLayout adds exactly one mode tab first.
        // Only one of these values is valid at a time, the one for the current mode.
        GUIConstants.PRIMER_TAB = 0;
        GUIConstants.TAQMAN_TAB = 0;
        GUIConstants.BEACON_TAB = 0;
        GUIConstants.SYBRGREEN_TAB = 0;
        GUIConstants.ALPHA_PROBE_TAB = 0;
        GUIConstants.BLAST_TAB = 1;
        GUIConstants.SNP_TAB = 2;
		 GUIConstants.FRET_TAB = 0;

	    GUIConstants.METHYLIGHT_TAQMAN_TAB = 0;
        // CPGISLAND_TAB shares index 2 with SNP_TAB, so the two cannot both be tabs of this pane
        // at once.
        GUIConstants.CPGISLAND_TAB = 2;
		GUIConstants.SCORPION_TAB = 0;

        // Column indices into the search status table. The beacon, TaqMan, FRET, Scorpion and
        // alpha probe columns all share index 2, since only the current mode's probe column is
        // shown.
        GUIConstants.ACCNNO_COLUMN_INDEX = 0;
        GUIConstants.PRIMER_COLUMN_INDEX = 1;
        GUIConstants.BEACON_COLUMN_INDEX = 2;
        GUIConstants.TAQMAN_COLUMN_INDEX = 2;
		 GUIConstants.FRET_COLUMN_INDEX = 2;
		 GUIConstants.SCORPION_COLUMN_INDEX = 2;
        GUIConstants.ALPHA_PROBE_COL_INDEX = 2;
        GUIConstants.BLAST_COLUMN_INDEX = 3;
        GUIConstants.SNPSTATUS_COLUMN_INDEX = 4;
        GUIConstants.TEMPLATE_COLUMN_INDEX = 5;
        GUIConstants.DEFINITION_COLUMN_INDEX = 6;
        // LENGTH (8) comes after SEQNO (7), so column positions do not follow the order of these
        // assignments.
        GUIConstants.LENGTH_COLUMN_INDEX = 8;
        GUIConstants.SEQNO_COLUMN_INDEX = 7;
        GUIConstants.SOURCE_COLUMN_INDEX = 9;
        // -1 marks a range column that this frame does not have.
        GUIConstants.RANGE_COLUMN_INDEX = -1;
        
        GUIConstants.CPGISLAND_COLUMN_INDEX = 1;
        GUIConstants.METHYLPRIMER_COLUMN_INDEX = 2;
        GUIConstants.METHYLTAQMAN_COLUMN_INDEX = 2;

		// The strand columns reuse indices 3 and 4, which BLAST_COLUMN_INDEX and
		// SNPSTATUS_COLUMN_INDEX also use; they belong to a different table layout.
		GUIConstants.BLAST_STRAND_COLUMN_INDEX = 3;
        GUIConstants.TEMPLATE_STRAND_COLUMN_INDEX = 4;

    }

    /**
     * Updates the toolbar and Sequence PopUp Menu based on the mode.
     * Any mode not listed gets the beacon toolbar and popup.
     *
     * @param pAppMode int
     */
    private void updateModeToolbarAndPopup(int pAppMode) {
        // Uses its own mode numbering next to setResultViewLayout: 3 alpha and 10 Scorpion get a
        // toolbar and popup here but no mode tab there. Mode 0, and any unknown value, falls to
        // the beacon default.
        switch (pAppMode) {
            case 3: // alpha
                createAlphaToolbar();
                createAlphaSeqPopup();
                break;
            case 1: // TaqMan
                createTaqmanToolbar();
                createTaqManSeqPopup();
				// Only TaqMan mode rebuilds the multiplex set and multiplex oligo popups.
				createMuxSetPopup();
				createMuxOligoPanelPopup();
                break;
            case 4: // FRET
                createFRETToolbar();
                createFRETSeqPopup();
                break;
			case 5: // SYBR Green
                createSYBRGreenToolbar();
                createSYBRGreenSeqPopUp();
                break;
			
			case 8: // MethyLight
            createMethyLightToolbar();
            createMethyLightSeqPopup();
            break;

			
			case 10: // Scorpion
				createScorpionToolbar();
				createScorpionSeqPopup();
                break;

            default:
                createBeaconToolbar();
                createBeaconSeqPopup();
                break;

		}

        // The toolbar is refreshed once, after whichever branch rebuilt it.
        itsToolBar.updateUI();
		
    }

	private void createSYBRGreenToolbar() {
        // Each toolbar builder clears the toolbar and then rebuilds the shared leading buttons
        // through createToolBar, so switching modes never leaves buttons from the previous mode.
        itsToolBar.removeAll();
        createToolBar();

        JButton lRemoveButton;
        ImageIcon icon;
      icon = new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif"));
      // The plain primer search action gets the SYBR Green icon here. The same action has the
      // primer icon in beacon mode, so the icon is set on the button and not on the action.
      lRemoveButton = itsToolBar.add(itsPrimerSearchAction);
        lRemoveButton.setIcon(icon);
       setToolbarBtnProp(lRemoveButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"));

	  icon = new ImageIcon(itsImageLoader.getResource("images/Evaluate_SYBRGreen.gif"));
                                                 
        lRemoveButton = itsToolBar.add(itsAddManualPrimerAction);
        lRemoveButton.setIcon(icon);
       setToolbarBtnProp(lRemoveButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_PRIMER"));
	
        // The shared trailing buttons come after the mode buttons, and the design combo and help
        // always go last.
        addOtherActionToToolbar();

        addDesignCmbAndHelpToToolbar();
    }

    private void createSYBRGreenSeqPopUp() {
        // The sequence popup is emptied and the shared items are added again before the mode
        // items, as with the toolbar.
        JPopupMenu lPopup = itsSeqViewPanel.getPopupenu();
        lPopup.removeAll();

        createSeqPopupMenu();

        lPopup.addSeparator();

        PMenuItem lMenuItem = new PMenuItem(itsPrimerSearchAction);
        ImageIcon lIcon = new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif"));
        lMenuItem.setIcon(lIcon);
        // Ctrl+M and Ctrl+Alt+P are set on menu items that are rebuilt every time the mode
        // changes.
        lMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.CTRL_MASK));
        lPopup.add(lMenuItem);
		
		lMenuItem = new PMenuItem(itsAddManualPrimerAction);
        lIcon = new ImageIcon(itsImageLoader.getResource("images/Evaluate_SYBRGreen.gif"));
        lMenuItem.setIcon(lIcon);
        lMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
        lPopup.add(lMenuItem);

        createOtherPopupMenuItems();

        lPopup.addSeparator();
		
		lMenuItem=new PMenuItem(itsSYBRGreenExportAction);
		lMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		// The export item gets a popup-specific label in place of the action's own name.
		lMenuItem.setText(BDMenuBundle.getValue("SYBR_EXPORT_SEQ_POPUP_LB"));
		lPopup.add(lMenuItem);

		lPopup.add(new PMenuItem(itsSYBRGreenPrintPreferencesAction));

	}


    private void createBeaconToolbar() {
        itsToolBar.removeAll();
        createToolBar();

        JButton lRemoveButton;
        ImageIcon icon;

        // The multiplexing buttons come first in beacon and TaqMan modes, set off from the search
        // buttons by a separator.
        lRemoveButton = itsToolBar.add(itsMultiplexingAction);
       setToolbarBtnProp(lRemoveButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
       
       lRemoveButton = itsToolBar.add(itsMultiplexBeaconAction);
       setToolbarBtnProp(lRemoveButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_BEACON"));
       itsToolBar.addSeparator();


       icon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
        lRemoveButton = itsToolBar.add(itsPrimerSearchAction);
        lRemoveButton.setIcon(icon);
       setToolbarBtnProp(lRemoveButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BEACON_PRIMER_SEARCH"));

       icon = new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif"));
        lRemoveButton = itsToolBar.add(itsAddManualPrimerAction);
        lRemoveButton.setIcon(icon);

       setToolbarBtnProp(lRemoveButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BEACON_ADD_PRIMER"));

	   // The beacon search buttons keep the action's own icon, while the primer buttons above are
	   // given explicit icons.
	   lRemoveButton = itsToolBar.add(itsBeaconSearchAction);
       setToolbarBtnProp(lRemoveButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BEACON_SEARCH"));
	   
       lRemoveButton = itsToolBar.add(itsAddManualBeaconAction);
       setToolbarBtnProp(lRemoveButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_BEACON")); 

        addOtherActionToToolbar();

        addDesignCmbAndHelpToToolbar();
    }

 private void createTaqmanToolbar(){
 	itsToolBar.removeAll();
    createToolBar();

    JButton lRemoveButton;
    
     lRemoveButton = itsToolBar.add(itsMultiplexingAction);
     setToolbarBtnProp(lRemoveButton,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
     lRemoveButton = itsToolBar.add(itsMultiplexTaqAction);
     setToolbarBtnProp(lRemoveButton,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX_TAQMAN"));            
     itsToolBar.addSeparator();
     
     lRemoveButton = itsToolBar.add(itsTaqManSearchAction);
     setToolbarBtnProp(lRemoveButton,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_TAQMAN_SEARCH"));
     lRemoveButton = itsToolBar.add(itsManualTaqManAction);
     // This tooltip comes from BDMSGBundle, not MSGBundle like the others.
     setToolbarBtnProp(lRemoveButton,itsStatusBarListener,BDMSGBundle.getValue("TOOLTIP_ADD_TAQMAN"));
     lRemoveButton = itsToolBar.add(itsMuxTaqManSearchAction);
     setToolbarBtnProp(lRemoveButton,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH"));    	
     	
     addOtherActionToToolbar();
    
     addDesignCmbAndHelpToToolbar();               
           
    } 



}
