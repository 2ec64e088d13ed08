package com.braderen.bd.gui;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.manager.AlphaProbeManager;
import com.braderen.bd.manager.BeaconManager;
import com.braderen.bd.manager.CpGIslandManager;
import com.braderen.bd.manager.FRETManager;
import com.braderen.bd.manager.MethylTaqManManager;
import com.braderen.bd.manager.SYBRGreenManager;
import com.braderen.bd.manager.ScorpionManager;
import com.braderen.bd.manager.TaqManManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.cpgisland.gui.MethyLightResultsPanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.KeyStroke;

public class BDTopFrame extends TopFrame {
        
    //************* ACTIONS ********* 
    protected Action itsOverLookSnpAction;	
    protected Action itsPPairBlastAction;
    protected Action itsAmpliconBlastAction; 
    protected Action itsBeaconProbeBlastAction;
    protected Action itsTaqManProbeBlastAction;
    protected Action itsFRETProbeBlastAction;
    protected Action itsMethyLightProbeBlastAction;
    protected Action itsConvertedStrandBlastAction;
    protected Action itsScorpionBlastAction; 
    
    protected Action itsNASBAPrimerSearchAction;
    protected Action itsPrimerSearchActionFromMenuBar;
    protected Action itsManualNASBAAction;
    protected Action itsManualPrimerActionFromMenuBar;

    protected Action itsLNATaqManSearchAction;
    protected Action itsTaqManSearchActionFromMenuBar;
        
    protected Action itsManualTaqManActionFromMenuBar;
    protected Action itsManualLNATaqManAction; 
    protected Action itsMuxTaqManSearchActionFromMenuBar;
    protected Action itsMuxLNATaqManSearchAction;
    protected Action itsDeleteSetAction;
    protected Action  itsMethyLightSearchAction;
    protected Action  itsManualMethyLightAction;

    //******** MANAGERS ************
	protected TaqManManager itsTaqManManager;
	protected BeaconManager itsBeaconManager;
	protected FRETManager itsFRETManager;
	protected SYBRGreenManager itsSYBRGreenManager;
    protected AlphaProbeManager itsAlphaProbeManager;
    protected MethylTaqManManager itsMethyLightManager;
    protected ScorpionManager itsScorpionManager;
    protected CpGIslandManager itsCpGIslandManager;
    
    //*********** PANELS & GUI COMPONENTS *******************
    protected ViewOligoPanel itsViewOligoPanel;
    protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;
    MethyLightResultsPanel itsMethyLightResultsPanel;

    /**
    * This method displays the oligo details for the selected
    * sequence on the view panel.
    */
    private void viewSeqDetails() {

        List vecTmp = new ArrayList(),vecMethyLightPrimers = new ArrayList(), cgLst = new ArrayList();

        try {
            switch (itsApp.getAppMode()) {

                case 0 : // beacon
                    vecTmp = itsBeaconManager.getOligoImageData();
                    break;
                case 1 : // TaqMan
                    vecTmp =  itsTaqManManager.getOligoImageData();
                    break;
                case 4 : // FRET
                    vecTmp =  itsFRETManager.getOligoImageData();
                    break;
                case 5: // SYBR Green
                    vecTmp = itsSYBRGreenManager.getOligoImageData();
                    break;
                case 3: // alpha probe
                    vecTmp = itsAlphaProbeManager.getOligoImageData();
                    break;
                case 8: // MethyLight
                    if(getSelectedSeqInfo().size() > 0) cgLst = itsCpGIslandManager.getCpGIslandList();
                    vecMethyLightPrimers = itsMethyLightManager.getOligoImageDataForMethylight();
                    vecTmp = itsMethyLightManager.getOligoImageData();
                    break;
                case 10 : // scorpion
                    vecTmp = itsScorpionManager.getOligoImageData();
                    break;
            }// switch(itsApp.getAppMode)
            
            	// Mode 8 reads element 0 of the selection with no size check; an empty selection
            	// throws IndexOutOfBoundsException, which the outer catch prints and the view is
            	// left partly updated. The CpG list above is only fetched when the selection is
            	// non-empty, so it stays empty otherwise.
            	if(itsApp.getAppMode() == 8)
                {
                    String str1 = "", str2 = "";
                    try {
                        // Both converted-base lookups run inside their own try so that a failure
                        // here is printed and the rest of the MethyLight view still gets drawn;
                        // their results are not kept.
                        DBModuleFactory.getCpGIslandModuleInstance().getConvertedBases(((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo(), 2);
                        DBModuleFactory.getCpGIslandModuleInstance().getConvertedBases(((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo(), 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    itsViewOligoMethylightPanel.setSelSeqNo(((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo());
                    itsViewOligoMethylightPanel.setCpGList(cgLst);
                    itsSeqManager.viewOligo(vecTmp);

                    // The status is read from the selected row of the search status table; with no
                    // row selected getSelectedRow returns -1 and getValueAt will throw, which
                    // lands in the outer catch.
                    String selStatusForCpg = (String)itsSearchStatusPanel.getTable().getModel().getValueAt(itsSearchStatusPanel.getTable().getSelectedRow(),GUIConstants.CPGISLAND_COLUMN_INDEX);
                    // This branch needs both a saved MethyLight assay count above zero and a CpG
                    // status that is neither SEARCH_STATUS[0] nor SEARCH_STATUS[3]. The same
                    // status test without the count leads to the next branch; either of those two
                    // statuses leads to the last branch.
                    if(DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssaySearchStatusCount(((SelectedSeqInfo)(getSelectedSeqInfo().get(0))).getSeqNo()) > 0 && (!(selStatusForCpg.equals(IAppParameters.SEARCH_STATUS[0])) && !(selStatusForCpg.equals(IAppParameters.SEARCH_STATUS[3]))) ) {

                            itsSeqManager.viewOligo(vecTmp);

                            //Display the image here
                            itsViewOligoMethylightPanel.setIsCpGIslandSearchPerformed(true);
                            itsViewOligoMethylightPanel.setToShowOrigSequence(true);
                            // Selecting tab 2 and then tab 0 forces a real tab change, so
                            // selection listeners fire even when tab 0 was already selected; a
                            // single select of the current tab would not notify them.
                            itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
                            itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                            itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(2,true);
                            // Sub-panel results are loaded before the results table row count is
                            // checked below, so that the count reflects this sequence and not the
                            // one shown before.
                            itsMethyLightManager.loadMethyLightSubPanelResults();

                            itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0,true);

                            // A row count of exactly 2 selects the original-sequence view and
                            // turns off tab 1; any other count, including 0, shows the untreated
                            // view with tab 1 on.
                            if(itsMethyLightResultsPanel.getTable().getRowCount() == 2)
                                {
                                    itsViewOligoMethylightPanel.setOriginalTabPanel();
                                    itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1,false);
                                }
                            else
                                {
                                    itsViewOligoMethylightPanel.setUntreatedTabPanel();
                                    itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1,true);
                                    itsViewOligoMethylightPanel.setToShowOrigSequence(false);
                                }


                            // A type of 0 labels the primer images as sense; every other type
                            // value is shown as antisense.
                            if(DBModuleFactory.getMethylTaqManModuleInstance().getType(((SelectedSeqInfo)(getSelectedSeqInfo()).get(0)).getSeqNo()) == 0)
                                {
                                    itsViewOligoMethylightPanel.setImageList(vecMethyLightPrimers, MenuBundle.getValue("SENSE"));
                                    itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
                                    itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                                }
                            else
                                {
                                    itsViewOligoMethylightPanel.setImageList(vecMethyLightPrimers, MenuBundle.getValue("ANTISENSE"));
                                    itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
                                    itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                                }

                        }
                    else if( !(selStatusForCpg.equals(IAppParameters.SEARCH_STATUS[0])) && !(selStatusForCpg.equals(IAppParameters.SEARCH_STATUS[3])) ) {
                            // -1 marks that no island start is known; it only changes when the CpG
                            // list is non-empty, and the view update below is skipped while it
                            // stays -1.
                            int distance = -1,position = -1;
                            if(cgLst.size() > 0)
                                distance = DBModuleFactory.getCpGIslandModuleInstance().getSelectedCpGIsland(((SelectedSeqInfo)(getSelectedSeqInfo()).get(0)).getSeqNo()).getStartPosition();

                            itsViewOligoMethylightPanel.setIsCpGIslandSearchPerformed(true);
                            // This call's return value is not used.
                            itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex();
                            if(distance != -1 ) {
                                itsViewOligoMethylightPanel.setSelIslandStartPos(distance);

                                itsViewOligoMethylightPanel.updateCpGView(distance);
                            }

                            itsMethyLightManager.loadMethyLightSubPanelResults();
                            
                            // An empty image list with a blank label clears any primer images left
                            // from an earlier sequence, since no assay exists for this one.
                            itsViewOligoMethylightPanel.setImageList(new ArrayList(),"");
                            itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0,true);
                            if(itsMethyLightResultsPanel.getTable().getRowCount() == 2)
                                {
                                    itsViewOligoMethylightPanel.setToShowOrigSequence(true);
                                    itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1,false);
                                    itsViewOligoMethylightPanel.setOriginalTabPanel();
                                    itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
                                    itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                                    
                                }
                            else
                                {
                                    
                                    itsViewOligoMethylightPanel.setToShowOrigSequence(false);
                                    itsViewOligoMethylightPanel.setUntreatedTabPanel();
                                    itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(1);
                                    itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                                    itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1,true);
                                }
                                itsMethyLightResultsPanel.getMethyLightResultLable().setEnabled(true);
                        }
                    else {
                            // No CpG island search done for this sequence
                            itsViewOligoMethylightPanel.setIsCpGIslandSearchPerformed(false);
                            // With no CpG island search, tabs 0 and 1 are turned off and tab 2 is
                            // left selected; it is selected after tab 0 so listeners see a change.
                            itsViewOligoMethylightPanel.setOriginalTabPanel();
                            itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                            itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
                            itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0,false);
                            itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1,false);
                            itsViewOligoMethylightPanel.setImageList(new ArrayList(),"");
                            itsMethyLightManager.loadMethyLightSubPanelResults();
                        }


                }
                else   
                    {
                        // Other modes also take element 0 of the selection without a size check,
                        // with the same outer catch on an empty selection.
                        int selectedSeqNo = ((SelectedSeqInfo) (getSelectedSeqInfo()).
                                        get(0)).
                                            getSeqNo();

                        itsSeqManager.viewOligo(vecTmp);
                        // The instanceof test also guards against a null panel, because instanceof
                        // is false for null.
                        if (itsViewOligoPanel instanceof ViewOligoPanel) {
                            ((ViewOligoPanel) itsViewOligoPanel).setSelectedSeqNo(selectedSeqNo);
                            ((ViewOligoPanel) itsViewOligoPanel).
                                    loadAvoidedRegionListForSeq();
                        }
                    }
        }
        catch (Exception e) {
            // Any failure while building the view is only printed, so the panel may keep a mix of
            // old and new content.
            e.printStackTrace();
        }
    }

    /**
     * This method enables or disables the "Overlook SNP" action based on the state
     * of the selected sequences. If all the selected sequences have a blank('')
     * status, disables the action; otherwise enables it and sets the toggle
     * button state from the statuses.
     */

    private void updateOverLookSnpActionState() {

        // Statuses are looked up by each entry's table index, not by its position in the
        // selection, so the counts follow the rows the entries point at.
        List selSeq = getSelectedSeqInfo();
        int selSnpCount = 0;
        int deSelSnpCount = 0;
        int blankSnpCount = 0;
        int selSeqStatus = 0;

        // Find out the status of the selected sequences and increment the respective
        // count for the status.
        for (int i = 0; i < selSeq.size(); i++) {

            // The status cell is cast to String and trimmed; a null cell throws here and the
            // method stops before any state changes.
            String status = ( (String) itsSearchStatusTbl.getModel().getValueAt( ( (SelectedSeqInfo) selSeq.get(i)).getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX)).trim();

            if (status.equals(""))
                blankSnpCount++;
            else {

                if (status.equals("Selected"))
                    selSnpCount++;
                else
                    deSelSnpCount++;

                // selSeqStatus counts only non-blank statuses, so blank rows don't affect the
                // Selected or Deselected tests below. For example 2 Selected plus 1 blank gives
                // selSnpCount 2 equal to selSeqStatus 2, so state 0.
                selSeqStatus++;
            }

        } //for

        PToggleBtn overLookSnpBtn = itsFeatureManager.getOverLookSnpBtn();

        // Set the state based on the status of the sequences
        if (blankSnpCount == selSeq.size()) { //Blank
            disableOverlookSnpAction();
        }

        else if (selSnpCount == selSeqStatus) { //Selected

            itsOverLookSnpAction.setEnabled(true);
            // Toggle state 0 means every non-blank status is Selected, 1 means every one is
            // Deselected, and 2 means a mix.
            overLookSnpBtn.setState(0);
        }

        else if (deSelSnpCount == selSeqStatus) { //Deselected

            itsOverLookSnpAction.setEnabled(true);
            overLookSnpBtn.setState(1);
        }

        else { //condition if some of the sequences has 'Selected' and some has 'Deselected'

            itsOverLookSnpAction.setEnabled(true);
            overLookSnpBtn.setState(2);
        }

    }

    /**
     * This method disables the "Overlook SNP" action and shows the
     * intermediate icon on the toggle button.
     */
    private void disableOverlookSnpAction() {

        PToggleBtn overLookSnpBtn = itsFeatureManager.getOverLookSnpBtn();
        // The intermediate icon is shown while the action is off, so the button does not look like
        // either toggle state.
        overLookSnpBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/IntermediateSNP.gif")));
        overLookSnpBtn.setBorderPainted(false);
        itsOverLookSnpAction.setEnabled(false);
    }

    public void disableSnp() {
        super.disableSnp();
        // Add SNP is turned off unless exactly one row is selected; with one row it is turned on
        // only when tab 2 is not shown, and otherwise left as the superclass set it.
        if (itsSearchStatusTbl.getSelectedRowCount() != 1)
            itsAddSNPAction.setEnabled(false);
        else {
            if (itsSeqInfoTabPane.getSelectedIndex() != 2)
                itsAddSNPAction.setEnabled(true);
        }
    }

    protected JLabel makeSeparator() {

        JLabel separatorLbl = new JLabel(new ImageIcon(itsImageLoader.getResource("images/Separator.gif")));
        // Preferred, maximum and minimum are all set to 5 by 20 so that layouts cannot stretch or
        // squeeze the separator.
        separatorLbl.setPreferredSize(new Dimension(5, 20));
        separatorLbl.setMaximumSize(new Dimension(5, 20));
        separatorLbl.setMinimumSize(new Dimension(5, 20));
        return separatorLbl;

    }

    final void export() {
        try {
            // Only modes 0, 1, 4, 5 and 8 export; any other mode does nothing, and a failing
            // export is only printed.
            switch (itsApp.getAppMode()) {

                            case 0:
                                    itsBeaconManager.export();
                                    break;
        
                            case 1:
                                    itsTaqManManager.export();
                                    break;
        
                            case 4:
                                    itsFRETManager.export();
                                    break;
                                    
                            case 5:
                                    itsSYBRGreenManager.export();
                                    break;
                                    
                            case 8:
                                    itsMethyLightManager.export();
                                    break;

            }
        } catch (Exception e) {
                    e.printStackTrace();
        }
    }
    
    private PMenu addBlastSearchSubMenu() {

        PMenu blastMnu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
        blastMnu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        blastMnu.setMnemonic(KeyEvent.VK_B);

        PMenuItem blastMnuItm;

        // Mode 8 swaps the general BLAST entry for the converted-strand one, keeping the same
        // icon, mnemonic and Ctrl+Alt+S shortcut.
        if(itsApp.getAppMode() == 8) {
            blastMnuItm = new PMenuItem(itsConvertedStrandBlastAction);
            blastMnuItm.setIcon(new ImageIcon(itsImageLoader.getResource("images/Blast.gif")));
            setMenuItemProps(blastMnuItm, KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            blastMnu.add(blastMnuItm);
        } else {
            //Set the blast search submenu item
            blastMnuItm = new PMenuItem(itsAdvanceBlastAction);
            blastMnuItm.setIcon(new ImageIcon(itsImageLoader.getResource("images/Blast.gif")));
            setMenuItemProps(blastMnuItm, KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            blastMnu.add(blastMnuItm);
        }

        //Set the P Pair submenu item
        blastMnuItm = new PMenuItem(itsPPairBlastAction);
        // The P Pair item has mnemonic P but shortcut Ctrl+Alt+M.
        setMenuItemProps(blastMnuItm,KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        blastMnu.add(blastMnuItm);

        //Set the Amplicon submenu item
        blastMnuItm = new PMenuItem(itsAmpliconBlastAction);
        setMenuItemProps(blastMnuItm, KeyEvent.VK_A,KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        blastMnu.add(blastMnuItm);

        //Set the Beacon Probe submenu item
        PMenuItem beaconProbeMnuItm = new PMenuItem(itsBeaconProbeBlastAction);
        // All five probe items share mnemonic O and Ctrl+Alt+O; that works only because the switch
        // below adds at most one of them.
        setMenuItemProps(beaconProbeMnuItm,KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));

        //Set Taqman Probe submenu item
        PMenuItem taqManProbeMnuItm = new PMenuItem(itsTaqManProbeBlastAction);
        setMenuItemProps(taqManProbeMnuItm,KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));

        //Set MethyLight Probe submenu item
        PMenuItem methyLightProbeMnuItm = new PMenuItem(itsMethyLightProbeBlastAction);
        setMenuItemProps(methyLightProbeMnuItm,KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));

        //Set Scorpion Probe submenu item
        PMenuItem scorpionProbeMnuItm = new PMenuItem(itsScorpionBlastAction);
        setMenuItemProps(scorpionProbeMnuItm,KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));

        //Set Fret Probe submenu item
        PMenuItem fretProbeMnuItm = new PMenuItem(itsFRETProbeBlastAction);
        setMenuItemProps(fretProbeMnuItm,KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            // Add only the probe item of the current application mode
            switch (itsApp.getAppMode()){
            case 0:
                blastMnu.add(beaconProbeMnuItm);
            break;
                case 1:
                    blastMnu.add(taqManProbeMnuItm);
                   break;
                case 8:
                    blastMnu.add(methyLightProbeMnuItm);
                   break;
                case 4:
                    blastMnu.add(fretProbeMnuItm);
                    break;
                case 10:
                    blastMnu.add(scorpionProbeMnuItm);
                   break;

        }// switch
        return blastMnu;
    } //addBlastSearchMenu()
    
    /**
     * This method is to add primer Search Submenu into Search Menu
     * @return -returns the search menu
     */
 private PMenu addPrimerSearchSubMenu(){
    PMenu primerSearchSubMenus = new PMenu(
            MenuBundle.getValue("BEACON_PRIMER_SEARCH"));
    primerSearchSubMenus.setIcon(new ImageIcon(itsImageLoader
            .getResource("images/Close.gif")));
    primerSearchSubMenus.setMnemonic(KeyEvent.VK_S);

    PMenuItem primerMnuItm;

    // PRIMER SEARCH
    primerMnuItm = new PMenuItem(itsPrimerSearchActionFromMenuBar);
    setMenuItemProps(primerMnuItm, KeyEvent.VK_S, KeyStroke
            .getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK));
    primerSearchSubMenus.add(primerMnuItm);

    // NASBA
    primerMnuItm = new PMenuItem(itsNASBAPrimerSearchAction);
    // NASBA primer search uses mnemonic N with Ctrl+I.
    setMenuItemProps(primerMnuItm, KeyEvent.VK_N, KeyStroke.getKeyStroke(
            KeyEvent.VK_I, KeyEvent.CTRL_MASK));
    primerSearchSubMenus.add(primerMnuItm);
    
    return primerSearchSubMenus;
 }
    
    /**
     * This method is to add manual primer Search Submenu into Search Menu
     * @return -returns the search menu
     */
 private PMenu addManualPrimerSearchSubMenu(){
    PMenu manualSearchSubMenus = new PMenu(
            BDMenuBundle.getValue("BEACON_MANUAL_PRIMER"));
    manualSearchSubMenus.setIcon(new ImageIcon(itsImageLoader
            .getResource("images/Close.gif")));
    manualSearchSubMenus.setMnemonic(KeyEvent.VK_P);

    PMenuItem manualPrimerMnuItm;
    // Manual Primer
    manualPrimerMnuItm = new PMenuItem(itsManualPrimerActionFromMenuBar);
    setMenuItemProps(manualPrimerMnuItm, KeyEvent.VK_S, KeyStroke
            .getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
    manualSearchSubMenus.add(manualPrimerMnuItm);

    // Manual NASBA
    manualPrimerMnuItm = new PMenuItem(itsManualNASBAAction);
    // Manual NASBA uses Ctrl+Alt+B, the same keystroke as the multiplex TaqMan search item; both
    // should not be installed in one menu bar.
    setMenuItemProps(manualPrimerMnuItm, KeyEvent.VK_N, KeyStroke
            .getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
    manualSearchSubMenus.add(manualPrimerMnuItm);
    
    return manualSearchSubMenus;
    
 }
    
    /**
     * This method is to add the taqman search Submenu into search menu
     * @return - returns the search menu
     */
 private PMenu addTaqManSearchSubMenu(){
    PMenu taqManSearchSubMenus = new PMenu(BDMenuBundle.getValue("TAQMAN_SEARCH"));
    taqManSearchSubMenus.setIcon(new ImageIcon(itsImageLoader
            .getResource("images/Close.gif")));
    taqManSearchSubMenus.setMnemonic(KeyEvent.VK_S);

    PMenuItem taqManMnuItm;
    taqManMnuItm = new PMenuItem(itsTaqManSearchActionFromMenuBar);
    // TaqMan search, MethyLight search and the manual TaqMan and MethyLight items all use R
    // shortcuts; the plain and Alt forms differ, but the menus that share a modifier must not show
    // together.
    setMenuItemProps(taqManMnuItm, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R,KeyEvent.CTRL_MASK));
    taqManSearchSubMenus.add(taqManMnuItm);

    taqManMnuItm = new PMenuItem(itsLNATaqManSearchAction);
    setMenuItemProps(taqManMnuItm, KeyEvent.VK_L, KeyStroke
            .getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK));
    taqManSearchSubMenus.add(taqManMnuItm);

    return taqManSearchSubMenus;
 }
 
 /**
 * This method is to add the methylight search Submenu into search menu
  * @return -returns the search menu
  */
 private PMenu addMethyLightSearchSubMenu() {
     PMenu methyLightSearchSubMenus = new PMenu(
        BDMenuBundle.getValue("METHYLIGHT_TAQMAN_SEARCH"));

    methyLightSearchSubMenus.setIcon(new ImageIcon(itsImageLoader
            .getResource("images/Close.gif")));
    methyLightSearchSubMenus.setMnemonic(KeyEvent.VK_S);

    PMenuItem methyLightMnuItm;

    methyLightMnuItm = new PMenuItem(itsMethyLightSearchAction);
    setMenuItemProps(methyLightMnuItm, KeyEvent.VK_S, KeyStroke
            .getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));
    methyLightSearchSubMenus.add(methyLightMnuItm);
    
    return methyLightSearchSubMenus;
 }
 
/**
 * This method is to add manual taqman  search Submenu into search menu
 * @return -returns the search menu
 */
 private PMenu addManualTaqManSearchSubMenu() {
    PMenu manualTaqManSearchSubMenus = new PMenu(MenuBundle
            .getValue("MANUAL_TAQMAN"));
    manualTaqManSearchSubMenus.setIcon(new ImageIcon(itsImageLoader
            .getResource("images/Close.gif")));
    manualTaqManSearchSubMenus.setMnemonic(KeyEvent.VK_P);

    PMenuItem manualTaqManMnuItm;

    // Manual Taqman
    manualTaqManMnuItm = new PMenuItem(itsManualTaqManActionFromMenuBar);
    setMenuItemProps(manualTaqManMnuItm, KeyEvent.VK_S, KeyStroke
            .getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
    manualTaqManSearchSubMenus.add(manualTaqManMnuItm);

    // manual LNA
    
    manualTaqManMnuItm = new PMenuItem(itsManualLNATaqManAction);
    setMenuItemProps(manualTaqManMnuItm, KeyEvent.VK_L, KeyStroke
            .getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
    manualTaqManSearchSubMenus.add(manualTaqManMnuItm);
    
    return manualTaqManSearchSubMenus;
 }
 
     private PMenu addManualMethyLightSearchSubMenu()
    {
        PMenu manualMethyLightSearchSubMenus = new PMenu(MenuBundle.getValue("MANUAL_METHYLIGHT"));
        manualMethyLightSearchSubMenus.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        manualMethyLightSearchSubMenus.setMnemonic(KeyEvent.VK_E);

        PMenuItem manualMethyLightMnuItm;

        // Manual MethyLight
        manualMethyLightMnuItm = new PMenuItem(itsManualMethyLightAction);
        // This shortcut is the same Ctrl+Alt+R as the manual TaqMan item.
        setMenuItemProps(manualMethyLightMnuItm, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        manualMethyLightSearchSubMenus.add(manualMethyLightMnuItm);

        return manualMethyLightSearchSubMenus;
    }

    /**
     * This method is to add the  Multiplex Taqman search  Submenu in search menu
     * @return - returns the search menu
     */
private PMenu addMuxTaqManSubMenu() {
    PMenu muxTaqmanSearchSubMenu = new PMenu(BDMenuBundle
            .getValue("OPTION_TAQ_MUXSET_MENUITEM"));
    muxTaqmanSearchSubMenu.setIcon(new ImageIcon(itsImageLoader
            .getResource("images/Close.gif")));
    muxTaqmanSearchSubMenu.setMnemonic(KeyEvent.VK_M);

    PMenuItem muxTaqManMnuItm;

    // MUXTAQMAN SEARCH
    muxTaqManMnuItm = new PMenuItem(itsMuxTaqManSearchActionFromMenuBar);
    setMenuItemProps(muxTaqManMnuItm, KeyEvent.VK_D, KeyStroke.getKeyStroke(
            KeyEvent.VK_B, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
    muxTaqmanSearchSubMenu.add(muxTaqManMnuItm);

    // LNA SEARCH
    muxTaqManMnuItm = new PMenuItem(itsMuxLNATaqManSearchAction);
    setMenuItemProps(muxTaqManMnuItm, KeyEvent.VK_L, KeyStroke.getKeyStroke(
            KeyEvent.VK_L, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
    muxTaqmanSearchSubMenu.add(muxTaqManMnuItm);
    
    return muxTaqmanSearchSubMenu;
    
    
}
    private PMenuItem addDeleteMenu(){
        PMenuItem menuItem;
        // When tab 2 is shown, Delete removes the set rather than the sequence; both items take
        // mnemonic D and the Delete key with no modifier. The choice is made when the item is
        // built, so it does not follow later tab changes.
        if(itsSeqInfoTabPane.getSelectedIndex() != 2)
        {
            menuItem = new PMenuItem(itsDeleteSequenceAction);
            setMenuItemProps(menuItem,KeyEvent.VK_D,KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));	
            
        }
        else
        {
            menuItem = new PMenuItem(itsDeleteSetAction);
            setMenuItemProps(menuItem,KeyEvent.VK_D,KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));	
            
        }
        return menuItem;
    }
    
    
}
