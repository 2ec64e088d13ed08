package com.braderen.bd.gui;

import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;

/**
 * Top-level frame that rebuilds its toolbar and sequence popup for each design mode. The mode
 * numbers used in the switches below are 0, 1, 3, 4, 5, 8 and 10, and any other mode adds no
 * print, report or export buttons.
 */
public class BDTopFrame extends TopFrame
{       
	
    /**
     * Menu radio items for block size (3 or 10 bases) and strand view. They share their actions
     * with the toolbar toggles, so both controls fire the same handler.
     */
    protected PRadioButtonMenuItem its3GrpRBtn, its10GrpRBtn, itsSingleStrndRBtn, itsDblStrndRBtn;
    
    JToggleButton itsBaseGroupTlgBtn,itsStrandTglBtn;

    private Action itsBaseGroupAction;
    
    // Actions for print
    protected Action itsBeaconPrintAction,itsTaqManPrintAction, itsFretPrintAction,itsSYBRGreenPrintAction,itsMethyLightPrintAction, itsScorpionPrintAction;
    protected Action itsBeaconPrintPreferencesAction,itsTaqManPrintPreferencesAction,
                     itsFretPrintPreferencesAction,itsSYBRGreenPrintPreferencesAction,
                     itsMUXSetPrintPreferenceAction, itsMethyLightPrintPreferencesAction, itsScorpionPrintPreferencesAction;
    protected Action itsBeaconPrintPreviewAction, itsTaqManPrintPreviewAction,
                     itsFretPrintPreviewAction,itsSYBRGreenPrintPreviewAction, itsMethyLightPrintPreviewAction, itsScorpionPrintPreviewAction;
    // Search, evaluation, multiplex and export actions
    protected Action itsConvertedStrandBlastAction, itsBeaconExportAction,itsTaqManExportAction, 
                     itsMultiplexTaqAction, itsTaqManMuxExportAction,
                     itsAlphaProbeSearchAction, itsAlphaProbeExportAction,
                     itsCpGIslandSearchAction, itsManualCpGIslandAction, itsDeleteCpGIslandAction,
                     itsMethyLightSearchAction, itsMethyLightExportAction, itsManualMethyLightAction,itsMethyLightMultiplexAction,
                     itsScorpionSearchAction, itsScorpionExportAction, itsManualScorpionAction, itsScorpionMultiplexAction,
                     itsFRETSearchAction, itsFRETExportAction, itsFRETMultiplexAction, itsFRETEvaluateAction, 
                     itsSYBRGreenExportAction, itsTempSecStructSearchAction;
    // Design option combo box
    protected JComboBox itsDesignOptCmbBox;
    /**
     * This is an alias for this frame. Mode lookups in addOtherActionToToolbar go through it,
     * while the other builders call itsApp directly.
     */
    TopFrame itsTopframe = this;
    
  private void createMethyLightToolbar()
  {
    
      // The toolbar is cleared and then rebuilt from the shared base, so calling this again
      // replaces the buttons instead of appending duplicates. The order of the adds below is the
      // order the buttons appear.
      itsToolBar.removeAll();
	  createToolBar();
	  
	  setToolbarBtnProp(itsToolBar.add(itsMultiplexingAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
	 	  
	  setToolbarBtnProp(itsToolBar.add(itsMethyLightMultiplexAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_MULTIPLEX_METHYLIGHT"));
	  
	  itsToolBar.addSeparator();
	  setToolbarBtnProp(itsToolBar.add(itsCpGIslandSearchAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_CPGISLAND_SEARCH"));
	  setToolbarBtnProp(itsToolBar.add(itsManualCpGIslandAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_CPGISLAND_MANUAL_ADDITION"));
	  setToolbarBtnProp(itsToolBar.add(itsDeleteCpGIslandAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_CPGISLAND_DELETE"));
	  setToolbarBtnProp(itsToolBar.add(itsMethyLightSearchAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_METHYLIGHT_SEARCH"));
	  setToolbarBtnProp(itsToolBar.add(itsManualMethyLightAction), itsStatusBarListener,
				BDMSGBundle.getValue("TOOLTIP_EVALUATE_METHYLIGHT"));
 
	  itsToolBar.add(makeSeparator());
	  // This toolbar adds the converted-strand BLAST directly instead of using
	  // addOtherActionToToolbar. That is why it has no SNP buttons, matching the mode-8 branch
	  // there.
	  setToolbarBtnProp(itsToolBar.add(itsConvertedStrandBlastAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_METHYLIGHT_BLAST_SEARCH"));
	  setToolbarBtnProp(itsToolBar.add(itsTempSecStructSearchAction), itsStatusBarListener,
				BDMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"));
            addDesignCmbAndHelpToToolbar();
 
  }

  private void createScorpionToolbar()
  {
    
      // Same clear-then-rebuild rule as the MethyLight toolbar. The shared BLAST, template and SNP
      // group is appended after the probe-specific buttons.
      itsToolBar.removeAll();
	  createToolBar();
	  setToolbarBtnProp(itsToolBar.add(itsMultiplexingAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
	  setToolbarBtnProp(itsToolBar.add(itsScorpionMultiplexAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_MULTIPLEX_SCORPION"));
	  itsToolBar.addSeparator();
	  setToolbarBtnProp(itsToolBar.add(itsScorpionSearchAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_SCORPION_SEARCH"));
	  setToolbarBtnProp(itsToolBar.add(itsManualScorpionAction), itsStatusBarListener,
				BDMSGBundle.getValue("TOOLTIP_EVALUATE_SCORPION"));
      addOtherActionToToolbar();
        addDesignCmbAndHelpToToolbar();
  }
  
   private void createFRETToolbar()
  {

      // The multiplex tooltip comes from BDMSGBundle here, while the generic multiplex entry uses
      // MSGBundle. Keep each key in the bundle that defines it.
      itsToolBar.removeAll();
	  createToolBar();
	  setToolbarBtnProp(itsToolBar.add(itsMultiplexingAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
	  setToolbarBtnProp(itsToolBar.add(itsFRETMultiplexAction), itsStatusBarListener,
				BDMSGBundle.getValue("TOOLTIP_MULTIPLEX_FRET"));
	  itsToolBar.addSeparator();
	  setToolbarBtnProp(itsToolBar.add(itsFRETSearchAction), itsStatusBarListener,
				BDMSGBundle.getValue("TOOLTIP_FRET_SEARCH"));
	  setToolbarBtnProp(itsToolBar.add(itsFRETEvaluateAction), itsStatusBarListener,
				BDMSGBundle.getValue("TOOLTIP_EVALUATE_FRET"));
	  addOtherActionToToolbar();
        addDesignCmbAndHelpToToolbar();
  }
   
    private void createAlphaToolbar()
    {
        
        // AlphaScreen has no multiplex buttons, only the probe search followed by the shared
        // group.
        itsToolBar.removeAll();
        createToolBar();
        setToolbarBtnProp(itsToolBar.add(itsAlphaProbeSearchAction), itsStatusBarListener,
				BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_SEARCH"));
        addOtherActionToToolbar();
        addDesignCmbAndHelpToToolbar();

    }
    
    /**
     * Appends the BLAST and template-search buttons for the current mode. It reads the mode at
     * call time, so it must run after the mode has been set.
     */
    private void addOtherActionToToolbar()
    {
        itsToolBar.add(makeSeparator());
        // mode 8 is MethyLight, which blasts the converted strand
        if(itsTopframe.getApp().getAppMode() != 8)
            setToolbarBtnProp(itsToolBar.add(itsAdvanceBlastAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));            
        else
            setToolbarBtnProp(itsToolBar.add(itsConvertedStrandBlastAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));
	    
        setToolbarBtnProp(itsToolBar.add(itsTempSecStructSearchAction), itsStatusBarListener,
				BDMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"));
        if(itsTopframe.getApp().getAppMode() != 8)
        {
            itsToolBar.add(makeSeparator());
            addSNPActionToToolbar();
        }
    }

       
    /**
     * Adds the SNP add and delete buttons plus the feature manager's overlook toggle. Each call
     * attaches another mouse listener to that same toggle instance.
     */
    private void addSNPActionToToolbar()
    {
        setToolbarBtnProp(itsToolBar.add(itsAddSNPAction), itsStatusBarListener,
                    MSGBundle.getValue("ADDSNP_DLG_TITLE"));
        setToolbarBtnProp(itsToolBar.add(itsDeleteSNPAction), itsStatusBarListener,
                MSGBundle.getValue("TOOLTIP_DELETE_SNP"));
        PToggleBtn overLookSnpBtn = itsFeatureManager.getOverLookSnpBtn();
        itsToolBar.add(overLookSnpBtn);
        // Maximum and preferred sizes are both fixed at 24x24 so the toggle matches the standard
        // toolbar buttons and does not stretch.
        overLookSnpBtn.setMaximumSize(new Dimension(24, 24));
        overLookSnpBtn.setPreferredSize(new Dimension(24, 24));
        overLookSnpBtn.setFocusPainted(false);
        overLookSnpBtn.addMouseListener(new ToggleBtnMouseListener(this));
        overLookSnpBtn.setToolTipText(BDMenuBundle.getValue("TOOLTIP_OVERLOOK"));
    }

    private void addSeqViewActionToToolbar()
    {
        // The toggle buttons and the radio items are bound to the same two actions. Setting the
        // action first lets the explicit mnemonics and texts below override what the action
        // supplies.
        itsBaseGroupTlgBtn.setAction(itsBaseGroupAction);
        itsStrandTglBtn.setAction(itsStrandAction);

        its10GrpRBtn.setAction(itsBaseGroupAction);
        its10GrpRBtn.setMnemonic('1');
        its10GrpRBtn.setText("10");

        its3GrpRBtn.setAction(itsBaseGroupAction);
        its3GrpRBtn.setMnemonic('3');
        its3GrpRBtn.setText("3");
        
        itsSingleStrndRBtn.setAction(itsStrandAction);
        itsSingleStrndRBtn.setMnemonic('S');
        itsSingleStrndRBtn.setText("Single Strand");
        itsDblStrndRBtn.setAction(itsStrandAction);
        itsDblStrndRBtn.setMnemonic('D');
        itsDblStrndRBtn.setText("Double Strand");
        // The button is added before its icon and size are set. Swing applies these properties to
        // the component already on the toolbar.
        itsToolBar.add(itsBaseGroupTlgBtn);
        itsBaseGroupTlgBtn.setIcon(new ImageIcon(itsImageLoader
                                .getResource("images/Three-Ten.gif")));
        itsBaseGroupTlgBtn.setMaximumSize(new Dimension(24, 24));
        itsBaseGroupTlgBtn.setPreferredSize(new Dimension(24, 24));
        itsBaseGroupTlgBtn.setFocusPainted(false);
       
        // The border is painted only while the toggle is selected, so the pressed state stays
        // visible when flat toolbar buttons are used. This check runs once, when the button is
        // built.
        if(itsBaseGroupTlgBtn.isSelected())
        {
            itsBaseGroupTlgBtn.setBorderPainted(true);
        }
        else
        {
            itsBaseGroupTlgBtn.setBorderPainted(false);
        }
        itsBaseGroupTlgBtn.addMouseListener(new ToggleBtnMouseListener(this));
        itsBaseGroupTlgBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK"));
        
        itsToolBar.add(itsStrandTglBtn);
        
        itsStrandTglBtn.setIcon(new ImageIcon(itsImageLoader
                .getResource("images/Double.gif")));
        itsStrandTglBtn.setMaximumSize(new Dimension(24, 24));
        itsStrandTglBtn.setPreferredSize(new Dimension(24, 24));
        itsStrandTglBtn.setFocusPainted(false);
        // Same border rule as the base-group toggle, applied once at build time.
        if(itsStrandTglBtn.isSelected())
        {
            itsStrandTglBtn.setBorderPainted(true);
        }
        else
        {
            itsStrandTglBtn.setBorderPainted(false);
        }
        itsStrandTglBtn.addMouseListener(new ToggleBtnMouseListener(this));
        itsStrandTglBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND"));
	   
    }
   
    /**
     * Adds print and print preview buttons for the current mode. Modes 3 (AlphaScreen) and any
     * unlisted mode get no print buttons.
     */
    private  void addPrintActionToToolbar()
    {   
        JButton printuploadBtn = new JButton();
        JButton previewuploadBtn = new JButton();
        switch(itsApp.getAppMode())
        {
            case 0: // beacon
	           
                setToolbarBtnProp(itsToolBar.add(itsBeaconPrintAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT"));    
               
                setToolbarBtnProp(itsToolBar.add(itsBeaconPrintPreviewAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));    
            break;    
                
            case 1: // TaqMan
                
                setToolbarBtnProp(itsToolBar.add(itsTaqManPrintAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT"));    
                
                setToolbarBtnProp(itsToolBar.add(itsTaqManPrintPreviewAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));    
            break;     
                
            case 4: // FRET
                
                setToolbarBtnProp(itsToolBar.add(itsFretPrintAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT"));    
                
                setToolbarBtnProp(itsToolBar.add(itsFretPrintPreviewAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));    
            break;    
                
            case 5: // SYBR Green
                
                setToolbarBtnProp(itsToolBar.add(itsSYBRGreenPrintAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT"));   
                
                setToolbarBtnProp(itsToolBar.add(itsSYBRGreenPrintPreviewAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));    
            break;
            
            case 8: // MethyLight
                
                setToolbarBtnProp(itsToolBar.add(itsMethyLightPrintAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT"));   
                
                setToolbarBtnProp(itsToolBar.add(itsMethyLightPrintPreviewAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW")); 
                
            break;
                
            case 10: // Scorpion
              
                setToolbarBtnProp(itsToolBar.add(itsScorpionPrintAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT"));   
                
                setToolbarBtnProp(itsToolBar.add(itsScorpionPrintPreviewAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));  
               
            break;   
        }
    }
    
    /**
     * Adds the generate-report button for the current mode. Mode 3 and any unlisted mode get none.
     */
    private void addGenReportActionToToolbar()
    {
        JButton genReportuploadBtn = new JButton();
        
        switch(itsApp.getAppMode())
        {
            case 0: // beacon
		       setToolbarBtnProp(itsToolBar.add(itsBeaconPrintPreferencesAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));   
               
            break;
                
            case 1: // TaqMan
		       // Tab index 2 selects the multiplex-set report action instead of the single TaqMan
		       // one. Both share the "TAQMANGENERATEREPORT" command, so a listener keyed on the
		       // command string cannot tell them apart.
		       if(itsSeqInfoTabPane.getSelectedIndex() != 2)
                   genReportuploadBtn = itsToolBar.add(itsTaqManPrintPreferencesAction);            
                else  
                   genReportuploadBtn = itsToolBar.add(itsMUXSetPrintPreferenceAction);  
                genReportuploadBtn.setActionCommand("TAQMANGENERATEREPORT");
			    setToolbarBtnProp(genReportuploadBtn, itsStatusBarListener,
						MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));      
               
            break;    
                
            case 4: // FRET
              
               setToolbarBtnProp(itsToolBar.add(itsFretPrintPreferencesAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));    
            
            break;    
                
            case 5: // SYBR Green
              
                setToolbarBtnProp(itsToolBar.add(itsSYBRGreenPrintPreferencesAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));    
                
            break;
                
            case 8: // MethyLight
             
                 setToolbarBtnProp(itsToolBar.add(itsMethyLightPrintPreferencesAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));    
               
            break;
                  
            case 10: // Scorpion
              
                 setToolbarBtnProp(itsToolBar.add(itsScorpionPrintPreferencesAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));   
               
            break;      
        }
    }
    
    /**
     * Adds the export button for the current mode. Unlike print and report, AlphaScreen (mode 3)
     * has an export button here.
     */
    private void addExportActionToToolbar()
    {  
        JButton exportuploadBtn = new JButton();
        
        switch(itsApp.getAppMode())
        {
            case 0: // beacon
                
                setToolbarBtnProp(itsToolBar.add(itsBeaconExportAction), itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_BEACON_EXPORT"));    
                 
            break;
                
            case 1: // TaqMan
                // This follows the same tab-index-2 rule as the report button. Both branches set
                // the command to "Export", so only the attached action and tooltip differ.
                if(itsSeqInfoTabPane.getSelectedIndex() == 2)
                {
                    exportuploadBtn = itsToolBar.add(itsTaqManMuxExportAction);
                    exportuploadBtn.setActionCommand("Export");
					setToolbarBtnProp(exportuploadBtn, itsStatusBarListener,
								MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT"));    

					                  
                }
                else
                {
                    exportuploadBtn = itsToolBar.add(itsTaqManExportAction);
                    exportuploadBtn.setActionCommand("Export");
					setToolbarBtnProp(exportuploadBtn, itsStatusBarListener,
								MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));    

                }
            break;
                
            case 4: // FRET
                
                setToolbarBtnProp(itsToolBar.add(itsFRETExportAction), itsStatusBarListener,
				BDMSGBundle.getValue("TOOLTIP_FRET_EXPORT"));    
              
            break;  
                
            case 5: // SYBR Green
               
                setToolbarBtnProp(itsToolBar.add(itsSYBRGreenExportAction), itsStatusBarListener,
				BDMSGBundle.getValue("TOOLTIP_SYBRGREEN_EXPORT"));    
               
            break; 
                
             case 3: // AlphaScreen
                
                setToolbarBtnProp(itsToolBar.add(itsAlphaProbeExportAction), itsStatusBarListener,
				BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT"));    
              
             break;    
                
            case 8: // MethyLight
                
                 setToolbarBtnProp(itsToolBar.add(itsMethyLightExportAction), itsStatusBarListener,
				BDMSGBundle.getValue("TOOLTIP_METHYLIGHT_EXPORT"));    
                 
            break;
                
            case 10: // Scorpion
              
                 setToolbarBtnProp(itsToolBar.add(itsScorpionExportAction), itsStatusBarListener,
				BDMSGBundle.getValue("TOOLTIP_SCORPION_EXPORT"));    
                 
                 break;  
        }
    }
    
    /**
     * Every toolbar builder ends here, so the design combo box and Help always sit last, each
     * preceded by a separator.
     */
    private void addDesignCmbAndHelpToToolbar()
    {
        itsToolBar.add(makeSeparator());
        itsToolBar.add(itsDesignOptCmbBox);
		itsToolBar.add(makeSeparator());
		
		setToolbarBtnProp(itsToolBar.add(itsHelpAction), itsStatusBarListener,
                    MSGBundle.getValue("TOOLTIP_HELP_CONTENTS"));
        
    }
   
    /**
     * The popup is cleared before the shared items are rebuilt, so calling this again does not
     * duplicate entries. TaqMan items follow the shared ones.
     */
    private void createTaqManSeqPopup()
    {
        JPopupMenu seqPopMenu =  itsSeqViewPanel.getPopupenu();
        seqPopMenu.removeAll();
        createSeqPopupMenu();
        seqPopMenu.addSeparator();
        seqPopMenu.add(addTaqManSearchSubMenu());
        seqPopMenu.add(addManualTaqManSearchSubMenu());        
        seqPopMenu.add(addMuxTaqManSubMenu());
        seqPopMenu.addSeparator();
        PMenuItem multiplexing = new PMenuItem(itsMultiplexingAction);
        // Ctrl+Shift+M is set directly here, while the other items go through setMenuItemProps
        // with a Ctrl+Alt chord. Check for clashes before changing any of these keys.
        multiplexing.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,
                                KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        seqPopMenu.add(multiplexing);
        PMenuItem multiplexTaq = new PMenuItem(itsMultiplexTaqAction);
        setMenuItemProps(multiplexTaq, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U ,KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        seqPopMenu.add(multiplexTaq);
        
        // The shared popup entries are placed between the multiplex items and the export and
        // report group.
        createOtherPopupMenuItems(); 
        seqPopMenu.addSeparator(); 
        PMenuItem exportTaqmanMenuItem = new PMenuItem();
        exportTaqmanMenuItem.setAction(itsTaqManExportAction);
        setMenuItemProps(exportTaqmanMenuItem, KeyEvent.VK_E , KeyStroke.getKeyStroke(KeyEvent.VK_E , KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        // The action supplies the label first, then this popup-specific text replaces it. The
        // shared action's own name is left unchanged.
        exportTaqmanMenuItem.setText(BDMenuBundle.getValue("EXPORT_TAQMAN_SEQ_POPUP_LB"));        
        seqPopMenu.add(exportTaqmanMenuItem);
        PMenuItem generateReport = new PMenuItem(itsTaqManPrintPreferencesAction);
        setMenuItemProps(generateReport, KeyEvent.VK_G , KeyStroke.getKeyStroke(KeyEvent.VK_G , KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        seqPopMenu.add(generateReport);        
    }

}
