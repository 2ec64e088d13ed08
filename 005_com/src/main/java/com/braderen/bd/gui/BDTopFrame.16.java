package com.braderen.bd.gui;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToggleButton;

/**
 *
 * The Top frame for the Beacon Designer
 *
 */
public class BDTopFrame extends TopFrame {

    protected PRadioButtonMenuItem its3GrpRBtn, its10GrpRBtn, itsSingleStrndRBtn, itsDblStrndRBtn;
    private JToggleButton itsBaseGroupTlgBtn, itsStrandTglBtn;
    private javax.swing.Action itsBaseGroupAction;

    protected Action itsBeaconPrintAction;
    protected Action itsTaqManPrintAction;
    protected Action itsFretPrintAction;
    protected Action itsSYBRGreenPrintAction;
    protected Action itsHRMPrintAction;
    protected Action itsMethyLightPrintAction;
    protected Action itsScorpionPrintAction;
    protected Action itsBeaconPrintPreferencesAction;
    protected Action itsTaqManPrintPreferencesAction;
    protected Action itsFretPrintPreferencesAction;
    protected Action itsSYBRGreenPrintPreferencesAction;
    protected Action itsMUXSetPrintPreferenceAction;
    protected Action itsMethyLightPrintPreferencesAction;
    protected Action itsScorpionPrintPreferencesAction;
    protected Action itsBeaconPrintPreviewAction;
    protected Action itsTaqManPrintPreviewAction;
    protected Action itsFretPrintPreviewAction;
    protected Action itsSYBRGreenPrintPreviewAction;
    protected Action itsHRMPrintPreviewAction;
    protected Action itsMethyLightPrintPreviewAction;
    protected Action itsScorpionPrintPreviewAction;

    protected Action itsAddManualPrimerAction;
    protected Action itsConvertedStrandBlastAction;
    protected Action itsBeaconSearchAction, itsAddManualBeaconAction;
    protected Action itsMultiplexBeaconAction;
    protected Action itsMuxTaqManSearchAction;
    protected Action itsTaqManSearchAction, itsMultiplexTaqAction, itsManualTaqManAction;
    protected Action itsAlphaProbeSearchAction;
    protected Action itsCpGIslandSearchAction, itsManualCpGIslandAction, itsDeleteCpGIslandAction;
    protected Action itsMethyLightSearchAction, itsManualMethyLightAction, itsMethyLightMultiplexAction;
    protected Action itsScorpionSearchAction, itsManualScorpionAction, itsScorpionMultiplexAction;
    protected Action itsFRETSearchAction, itsFRETMultiplexAction, itsFRETEvaluateAction;
    protected Action itsTempSecStructSearchAction;
    protected Action itsAddMutationAction, itsDeleteMutationAction;
    TopFrame itsTopframe = this;

    /**
     * Action for beacon to junction primer search
     */
    protected Action itsBeaconJunctionSearchAction;
    protected Action itsTaqManJunctionSearchAction;

    /**
     *
     * This part of the code is to create the toolbar for various templates i.e.
     * Beacon, TaqMan, FRET etc
     *
     */
    private void createBeaconToolbar() {
          // Clearing first makes each builder a full rebuild, so switching templates replaces the
          // old buttons instead of appending to them.
          itsToolBar.removeAll();
          // The shared base buttons from createToolBar come first, before any template-specific
          // buttons.
          createToolBar();
          //----Multiplexing
          JButton itsMultiplexBeaconBtn = itsToolBar.add(itsMultiplexingAction);
          setToolbarBtnProp(itsMultiplexBeaconBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
          itsMultiplexBeaconBtn = itsToolBar.add(itsMultiplexBeaconAction);
          setToolbarBtnProp(itsMultiplexBeaconBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_BEACON"));

          itsToolBar.addSeparator();
          //Primer search of the target gene
          JButton btnSearch = itsToolBar.add(itsPrimerSearchAction);
          // This icon replaces any icon the primer search action carries, and only on this
          // toolbar's button.
          btnSearch.setIcon(new ImageIcon(itsImageLoader.getResource("images/Primer.gif")));
          setToolbarBtnProp(btnSearch, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BEACON_PRIMER_SEARCH"));
          //Manual addition of primer of the target gene
          btnSearch = itsToolBar.add(itsAddManualPrimerAction);
          btnSearch.setIcon(new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif")));
          setToolbarBtnProp(btnSearch, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BEACON_ADD_PRIMER"));

          itsToolBar.add(makeSeparator());
          btnSearch = itsToolBar.add(itsBeaconJunctionSearchAction);
          btnSearch.setIcon(new ImageIcon(itsImageLoader.getResource("images/BeaconPrimerExon.gif")));
          setToolbarBtnProp(btnSearch, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_JUNCTION_PRIMER_SEARCH"));

          itsToolBar.addSeparator();
          //This block is for beacon search
          JButton itsBeaconSearchBtn = itsToolBar.add(itsBeaconSearchAction);
          setToolbarBtnProp(itsBeaconSearchBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BEACON_SEARCH"));
          //For manually entering beacon probe region
          JButton itsAddBeaconProbeBtn = itsToolBar.add(itsAddManualBeaconAction);
          setToolbarBtnProp(itsAddBeaconProbeBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_BEACON"));

          // This adds the blast and template search buttons, and the feature and SNP buttons
          // outside mode 8. The design combo and help go last, so they always end the bar.
          addOtherActionToToolbar();

          addDesignCmbAndHelpToToolbar();
    }

    /**
     *
     * This block constructs the taqman toolbar
     *
     */
    private void createTaqmanToolbar() {
          itsToolBar.removeAll();
          createToolBar();
          //----Multiplexing
          JButton itsMultiplexTaqBtn = itsToolBar.add(itsMultiplexingAction);
          setToolbarBtnProp(itsMultiplexTaqBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
          itsMultiplexTaqBtn = itsToolBar.add(itsMultiplexTaqAction);
          setToolbarBtnProp(itsMultiplexTaqBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_TAQMAN"));

          itsToolBar.addSeparator();
          JButton itsTaqManSearchBtn = itsToolBar.add(itsTaqManSearchAction);
          setToolbarBtnProp(itsTaqManSearchBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_SEARCH"));

          JButton itsManualTaqManPrimerBtn = itsToolBar.add(itsManualTaqManAction);
          // This tooltip comes from BDMSGBundle, not MSGBundle, so the key must exist there.
          setToolbarBtnProp(itsManualTaqManPrimerBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_ADD_TAQMAN"));

          // The variable is reused for the multiplex set search button. The manual TaqMan button
          // was already configured, so overwriting the reference loses nothing.
          itsManualTaqManPrimerBtn = itsToolBar.add(itsMuxTaqManSearchAction);
          setToolbarBtnProp(itsManualTaqManPrimerBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH"));
          itsToolBar.add(makeSeparator());
          JButton btnSearch = itsToolBar.add(itsTaqManJunctionSearchAction);
          btnSearch.setIcon(new ImageIcon(itsImageLoader.getResource("images/TaqmanExon.gif")));
          setToolbarBtnProp(btnSearch, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_JUNCTION_PRIMER_SEARCH"));

          addOtherActionToToolbar();

          addDesignCmbAndHelpToToolbar();
    }
    /**
     *
     * This block constructs the toolbar for methylight
     */
    private void createMethyLightToolbar() {
          // This toolbar does not call addOtherActionToToolbar. It adds its own converted-strand
          // blast and template search buttons and never adds SNP or feature buttons, so changes to
          // the shared helper must be repeated here by hand.
          itsToolBar.removeAll();
          createToolBar();
          //----Multiplexing
          JButton itsMultiplexMethyLightBtn = itsToolBar.add(itsMultiplexingAction);
          setToolbarBtnProp(itsMultiplexMethyLightBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
          itsMultiplexMethyLightBtn = itsToolBar.add(itsMethyLightMultiplexAction);
          setToolbarBtnProp(itsMultiplexMethyLightBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_METHYLIGHT"));

          itsToolBar.addSeparator();

          JButton itsCpGIslandSearchBtn = itsToolBar.add(itsCpGIslandSearchAction);
          setToolbarBtnProp(itsCpGIslandSearchBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_CPGISLAND_SEARCH"));

          itsCpGIslandSearchBtn = itsToolBar.add(itsManualCpGIslandAction);
          setToolbarBtnProp(itsCpGIslandSearchBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_CPGISLAND_MANUAL_ADDITION"));

          itsCpGIslandSearchBtn = itsToolBar.add(itsDeleteCpGIslandAction);
          setToolbarBtnProp(itsCpGIslandSearchBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_CPGISLAND_DELETE"));

          JButton itsMethyLightSearchBtn = itsToolBar.add(itsMethyLightSearchAction);
          setToolbarBtnProp(itsMethyLightSearchBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_METHYLIGHT_SEARCH"));

          itsMethyLightSearchBtn = itsToolBar.add(itsManualMethyLightAction);
          setToolbarBtnProp(itsMethyLightSearchBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EVALUATE_METHYLIGHT"));

          itsToolBar.add(makeSeparator());
          // This is the same converted-strand blast action that addOtherActionToToolbar picks in
          // mode 8.
          JButton btnBlast = itsToolBar.add(itsConvertedStrandBlastAction);
          setToolbarBtnProp(btnBlast, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_METHYLIGHT_BLAST_SEARCH"));

          btnBlast = itsToolBar.add(itsTempSecStructSearchAction);
          setToolbarBtnProp(btnBlast, itsStatusBarListener, BDMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"));
          addDesignCmbAndHelpToToolbar();
    }
    /**
     *
     * This block constructs the toolbar for scorpion
     */
    private void createScorpionToolbar() {
          itsToolBar.removeAll();
          createToolBar();
          //----Multiplexing
          JButton itsMultiplexScorpionBtn = itsToolBar.add(itsMultiplexingAction);
          setToolbarBtnProp(itsMultiplexScorpionBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
          itsMultiplexScorpionBtn = itsToolBar.add(itsScorpionMultiplexAction);
          setToolbarBtnProp(itsMultiplexScorpionBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_SCORPION"));

          itsToolBar.addSeparator();
          JButton itsScorpionSearchBtn = itsToolBar.add(itsScorpionSearchAction);
          setToolbarBtnProp(itsScorpionSearchBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_SCORPION_SEARCH"));

          itsScorpionSearchBtn = itsToolBar.add(itsManualScorpionAction);
          setToolbarBtnProp(itsScorpionSearchBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EVALUATE_SCORPION"));

          addOtherActionToToolbar();

          addDesignCmbAndHelpToToolbar();
    }

    /**
     *
     * this block constructs the toolbar for FRET
     *
     */
    private void createFRETToolbar() {
          itsToolBar.removeAll();
          createToolBar();
          //----Multiplexing
          JButton itsMultiplexFRETBtn = itsToolBar.add(itsMultiplexingAction);
          setToolbarBtnProp(itsMultiplexFRETBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
          itsMultiplexFRETBtn = itsToolBar.add(itsFRETMultiplexAction);
          setToolbarBtnProp(itsMultiplexFRETBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_MULTIPLEX_FRET"));

          itsToolBar.addSeparator();
          JButton itsFRETSearchBtn = itsToolBar.add(itsFRETSearchAction);
          setToolbarBtnProp(itsFRETSearchBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_FRET_SEARCH"));

          itsFRETSearchBtn = itsToolBar.add(itsFRETEvaluateAction);
          setToolbarBtnProp(itsFRETSearchBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EVALUATE_FRET"));

          addOtherActionToToolbar();
          addDesignCmbAndHelpToToolbar();
    }

    /**
     *
     * This block constructs the toolbar for alphascreen
     *
     */
    private void createAlphaToolbar() {
          // The alpha toolbar has no multiplexing buttons; it starts straight with probe search.
          itsToolBar.removeAll();
          createToolBar();
          //----Probe Search
          JButton itsAlphaSearchProbeBtn = itsToolBar.add(itsAlphaProbeSearchAction);
          setToolbarBtnProp(itsAlphaSearchProbeBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_SEARCH"));

          addOtherActionToToolbar();
          addDesignCmbAndHelpToToolbar();

    }
    //this block adds the blast search, template search and (outside methylight mode) SNP buttons to the toolbar
    private void addOtherActionToToolbar() {
        itsToolBar.add(makeSeparator());
        // The mode is read at build time, so a mode change only shows after a toolbar rebuild.
        if(itsTopframe.getApp().getAppMode() != 8){
            JButton btnBlast = itsToolBar.add(itsAdvanceBlastAction);
            setToolbarBtnProp(btnBlast, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));
        }else{
            JButton btnBlast = itsToolBar.add(itsConvertedStrandBlastAction);
            setToolbarBtnProp(btnBlast, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));
        }
        JButton btnBlast = itsToolBar.add(itsTempSecStructSearchAction);
        setToolbarBtnProp(btnBlast, itsStatusBarListener, BDMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"));
        // The separator is added only together with the SNP group, so mode 8 has no trailing
        // separator here.
        if(itsTopframe.getApp().getAppMode() != 8){
            itsToolBar.add(makeSeparator());
            addSNPActionToToolbar();
        }
    }
    //This block is to add the gene feature to the toolbar
    private void addExonActionToToolBar() {
        JButton btnBlast = itsToolBar.add(itsAddExonAction);
        setToolbarBtnProp(btnBlast, itsStatusBarListener, MSGBundle.getValue("ADDFeature_DLG_TITLE"));

        btnBlast = itsToolBar.add(itsRemoveExonAction);
        setToolbarBtnProp(btnBlast, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_DELETE_EXON"));

        itsToolBar.addSeparator();
    }
    /**
     *
     * This block is to add the snp and mutation button to the toolbar
     */
    private void addSNPActionToToolbar() {
        addExonActionToToolBar();
        // Mode 11 is the mode whose print case uses the HRM actions. It shows add and delete
        // mutation buttons in place of the SNP buttons and the overlook toggle.
        if(itsTopframe.getApp().getAppMode() == 11) {
	        JButton btnBlast = itsToolBar.add(itsAddMutationAction);
	        setToolbarBtnProp(btnBlast, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_MUTATION"));

	        btnBlast = itsToolBar.add(itsDeleteMutationAction);
	        setToolbarBtnProp(btnBlast, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_DELETE_MUTATION"));
        }
        else {
	        JButton btnBlast = itsToolBar.add(itsAddSNPAction);
	        setToolbarBtnProp(btnBlast, itsStatusBarListener, MSGBundle.getValue("ADDSNP_DLG_TITLE"));

	        btnBlast = itsToolBar.add(itsDeleteSNPAction);
	        setToolbarBtnProp(btnBlast, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_DELETE_SNP"));
	        //Overlook button
	        PToggleBtn itsOverLookBtn = itsFeatureManager.getOverLookSnpBtn();
	        itsToolBar.add(itsOverLookBtn);

	        // Setting both maximum and preferred size at 24 keeps the toggle square. Otherwise the
	        // toolbar's box layout can stretch it.
	        itsOverLookBtn.setMaximumSize(new Dimension (24, 24));
	        itsOverLookBtn.setPreferredSize(new Dimension (24, 24));
	        itsOverLookBtn.setFocusPainted(false);
	        itsOverLookBtn.addMouseListener(new ToggleBtnMouseListener());
	        // The tooltip is set directly because the button is added as a component, not through
	        // setToolbarBtnProp.
	        itsOverLookBtn.setToolTipText(BDMenuBundle.getValue("TOOLTIP_OVERLOOK"));
        }
    }

    //This block adds the Base and Strand viewer to the toolbar
    private void addSeqViewActionToToolbar() {
        // setAction resets text, icon and mnemonic from the action. Every setText, setMnemonic and
        // setIcon call must come after it, or the action's values win.
        itsBaseGroupTlgBtn.setAction(itsBaseGroupAction);
        itsStrandTglBtn.setAction(itsStrandAction);
        its10GrpRBtn.setAction(itsBaseGroupAction);
        // The "10" item uses VK_1 as its mnemonic, since a single key cannot stand for two digits.
        its10GrpRBtn.setMnemonic(KeyEvent.VK_1);
        its10GrpRBtn.setText("10");
        its3GrpRBtn.setAction(itsBaseGroupAction);
        its3GrpRBtn.setMnemonic(KeyEvent.VK_3);
        its3GrpRBtn.setText("3");
        itsSingleStrndRBtn.setAction(itsStrandAction);
        itsSingleStrndRBtn.setMnemonic(KeyEvent.VK_S);
        itsSingleStrndRBtn.setText("Single Strand");
        itsDblStrndRBtn.setAction(itsStrandAction);
        itsDblStrndRBtn.setMnemonic(KeyEvent.VK_D);
        itsDblStrndRBtn.setText("Double Strand");

        itsToolBar.add(itsBaseGroupTlgBtn);
        // The fixed icon replaces the action's icon. The same image is shown in either state; only
        // the border tells selected from unselected.
        itsBaseGroupTlgBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Three-Ten.gif")));
        itsBaseGroupTlgBtn.setMaximumSize(new Dimension (24, 24));
        itsBaseGroupTlgBtn.setPreferredSize(new Dimension (24, 24));
        itsBaseGroupTlgBtn.setFocusPainted(false);
        // The border reflects the selection only at build time. Any later change to it is left to
        // ToggleBtnMouseListener or other code.
        if (itsBaseGroupTlgBtn.isSelected()) {
            itsBaseGroupTlgBtn.setBorderPainted(true);
        } else {
            itsBaseGroupTlgBtn.setBorderPainted(false);
        }
        itsBaseGroupTlgBtn.addMouseListener(new ToggleBtnMouseListener());
        itsBaseGroupTlgBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK"));

        itsToolBar.add(itsStrandTglBtn);
        itsStrandTglBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Double.gif")));
        itsStrandTglBtn.setMaximumSize(new Dimension (24, 24));
        itsStrandTglBtn.setPreferredSize(new Dimension (24, 24));
        itsStrandTglBtn.setFocusPainted(false);
        if (itsStrandTglBtn.isSelected()) {
            itsStrandTglBtn.setBorderPainted(true);
        } else {
            itsStrandTglBtn.setBorderPainted(false);
        }
        itsStrandTglBtn.addMouseListener(new ToggleBtnMouseListener());
        itsStrandTglBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND"));
    }

    /*
     * This block is to add the print option to the toolbar
     */
    private void addPrintActionToToolbar() {
        // Both buttons start as throwaway instances that the matching case overwrites. Modes
        // without a case, such as 2, 3, 6, 7 and 9, get no print buttons.
        JButton itsPrintBtn = new JButton(), itsPrintPreviewButton = new JButton();
        // This reads itsApp directly, while the other helpers go through itsTopframe.getApp();
        // both resolve from this frame.
        switch (itsApp.getAppMode()) {
                case 0:
                              itsPrintBtn = itsToolBar.add(itsBeaconPrintAction);
                              setToolbarBtnProp(itsPrintBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT"));

                              itsPrintPreviewButton = itsToolBar.add(itsBeaconPrintPreviewAction);
                              setToolbarBtnProp(itsPrintPreviewButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                              break;

                case 1:
                              itsPrintBtn = itsToolBar.add(itsTaqManPrintAction);
                              setToolbarBtnProp(itsPrintBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT"));

                              itsPrintPreviewButton = itsToolBar.add(itsTaqManPrintPreviewAction);
                              setToolbarBtnProp(itsPrintPreviewButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                              break;
                case 4:
                              itsPrintBtn = itsToolBar.add(itsFretPrintAction);
                              setToolbarBtnProp(itsPrintBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT"));

                              itsPrintPreviewButton = itsToolBar.add(itsFretPrintPreviewAction);
                              setToolbarBtnProp(itsPrintPreviewButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                             break;
                            case 5:
                              itsPrintBtn = itsToolBar.add(itsSYBRGreenPrintAction);
                              setToolbarBtnProp(itsPrintBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT"));

                              itsPrintPreviewButton = itsToolBar.add(itsSYBRGreenPrintPreviewAction);
                              setToolbarBtnProp(itsPrintPreviewButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                              break;

                case 8:
                              itsPrintBtn = itsToolBar.add(itsMethyLightPrintAction);
                              setToolbarBtnProp(itsPrintBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT"));

                              itsPrintPreviewButton = itsToolBar.add(itsMethyLightPrintPreviewAction);
                              setToolbarBtnProp(itsPrintPreviewButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                              break;

                case 10:
                              itsPrintBtn = itsToolBar.add(itsScorpionPrintAction);
                              setToolbarBtnProp(itsPrintBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT"));

                              itsPrintPreviewButton = itsToolBar.add(itsScorpionPrintPreviewAction);
                              setToolbarBtnProp(itsPrintPreviewButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                              break;
                 // Mode 11 has print and preview buttons but no case in
                 // addGenReportActionToToolbar, so it gets no report button.
                 case 11:
                              itsPrintBtn = itsToolBar.add(itsHRMPrintAction);
                              setToolbarBtnProp(itsPrintBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT"));

                              itsPrintPreviewButton = itsToolBar.add(itsHRMPrintPreviewAction);
                              setToolbarBtnProp(itsPrintPreviewButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
       		                        break;

                    }
            }

    //This block is to add the generate report option to the toolbar
    private void addGenReportActionToToolbar() {
        // itsPrintPreviewButton is never used here. itsReportBtn is assigned only inside the
        // cases, and unlisted modes, including 11, add nothing.
        JButton itsReportBtn, itsPrintPreviewButton = new JButton();
        switch (itsApp.getAppMode()) {
                case 0:
                        itsReportBtn = itsToolBar.add(itsBeaconPrintPreferencesAction);
                        setToolbarBtnProp(itsReportBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
    				    break;
                case 1:
                    // The choice depends on which sequence-info tab is selected when the toolbar
                    // is built. Tab index 2 gives the multiplex-set report. Changing tabs does not
                    // swap the button until the toolbar is rebuilt.
                    if (itsSeqInfoTabPane.getSelectedIndex() != 2)
                                    itsReportBtn = itsToolBar.add(itsTaqManPrintPreferencesAction);
                    else
                        itsReportBtn = itsToolBar.add(itsMUXSetPrintPreferenceAction);
                   // Both TaqMan report actions get the same command string, so a listener that
                   // checks the command handles them alike. This command is set only in mode 1.
                   itsReportBtn.setActionCommand("TAQMANGENERATEREPORT");
                   setToolbarBtnProp(itsReportBtn,itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
                   break;
                case 4:
                    itsReportBtn = itsToolBar.add(itsFretPrintPreferencesAction);
                    setToolbarBtnProp(itsReportBtn,itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
                    break;
                case 5:
                    itsReportBtn = itsToolBar.add(itsSYBRGreenPrintPreferencesAction);
                    setToolbarBtnProp(itsReportBtn,itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
                    break;
                case 8:
                              itsReportBtn = itsToolBar.add(itsMethyLightPrintPreferencesAction);
                              setToolbarBtnProp(itsReportBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
                            break;
                case 10:
                                itsReportBtn = itsToolBar.add(itsScorpionPrintPreferencesAction);
                                setToolbarBtnProp(itsReportBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
                                    break;
                }
            }
}
