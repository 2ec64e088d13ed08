package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.hrm.manager.HRMPrimerManager;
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
import java.util.Iterator;
import java.util.List;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.KeyStroke;

public class BDTopFrame extends TopFrame
{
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
    /** MethyLight oligo actions */
    protected Action itsMethyLightSearchAction;
    protected Action itsManualMethyLightAction;
    protected Action itsAddMutationAction;
    protected Action itsDeleteMutationAction;
    // module managers
    protected TaqManManager itsTaqManManager;
    protected BeaconManager itsBeaconManager;
    protected FRETManager itsFRETManager;
    protected SYBRGreenManager itsSYBRGreenManager;
    protected HRMPrimerManager itsHRMPrimerManager;
    protected AlphaProbeManager itsAlphaProbeManager;
    // Methylight Manager
    protected MethylTaqManManager itsMethyLightManager;
    protected ScorpionManager itsScorpionManager;
    protected CpGIslandManager itsCpGIslandManager;
    protected ViewOligoPanel itsViewOligoPanel;
    protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;
    MethyLightResultsPanel itsMethyLightResultsPanel;
    protected Action itsOverLookSnpAction;

    /**
     * Updates the sequence details and reloads the MethyLight avoided regions.
     * @param selectedRow the selected index on the table.
     */
    @Override
    public void updateViewSeqDetails(int selectedRow)
    {
        /** updating the main details on the tabbed pane */
        updateViewSeqDetails();
        /** loading the avoided regions list for MethyLight */
        itsViewOligoMethylightPanel.loadAvoidedRegionListForSeq(selectedRow);

    }

    /**
     * Loads oligo image data from the manager for the current app mode and pushes it into the
     * sequence view. Modes with no case leave the list empty.
     */
    private void viewSeqDetails()
    {
        List oligoImageList = new ArrayList();
        List methylightImageList = new ArrayList();
        List cpGIslandList = new ArrayList();
        try
        {
            int selectedRow;
            switch (itsApp.getAppMode())
            {
                case 0:
                    oligoImageList = itsBeaconManager.getOligoImageData();
                    break;

                case 1:
                    oligoImageList = itsTaqManManager.getOligoImageData();
                    break;

                case 4:
                    oligoImageList = itsFRETManager.getOligoImageData();
                    break;

                case 5:
                    oligoImageList = itsSYBRGreenManager.getOligoImageData();
                    break;

                case 8:

                    // The CpG island list is fetched only when at least one sequence is selected.
                    // The get(0) calls below still assume a non-empty selection.
                    if (getSelectedSeqInfo().size() > 0)
                        cpGIslandList = itsCpGIslandManager.getCpGIslandList();
                    methylightImageList = itsMethyLightManager.getOligoImageDataForMethylight();
                    oligoImageList = itsMethyLightManager.getOligoImageData();
                    break;
                case 10:
                    oligoImageList = itsScorpionManager.getOligoImageData();
                    break;
                case 3:
                    oligoImageList = itsAlphaProbeManager.getOligoImageData();
                    break;
                case 11:
                    oligoImageList = itsHRMPrimerManager.getOligoImageData();
                    break;

                default:
                    break;
            }
            // Mode 8 is the only mode that fills the MethyLight panel; every other mode goes
            // through the plain oligo view in the else branch further down.
            if (itsApp.getAppMode() == 8)
            {
                String firstSenseStrand = "";
                String antiSenseStrand = "";

                try
                {
                    // Strands 2 and 3 are read before the panel is updated, and a failed lookup
                    // leaves both as empty strings, so the view still builds.
                    firstSenseStrand = DBModuleFactory.getCpGIslandModuleInstance().getConvertedBases(((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo(), 2);
                    antiSenseStrand = DBModuleFactory.getCpGIslandModuleInstance().getConvertedBases(((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo(), 3);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                itsViewOligoMethylightPanel.setSelSeqNo(((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo());

                itsViewOligoMethylightPanel.setCpGList(cpGIslandList);
                itsSeqManager.viewOligo(oligoImageList);

                // The CpG search status is read from the currently selected table row. With no
                // selected row this index is -1 and getValueAt throws, which the outer catch only
                // prints.
                selectedRow = itsSearchStatusPanel.getTable().getSelectedRow();
                String searchStatusStr = (String) itsSearchStatusPanel.getTable().getModel().getValueAt(selectedRow, GUIConstants.CPGISLAND_COLUMN_INDEX);
                // Decide whether to show the original sequence or the digested and MethyLight products
                if (DBModuleFactory.getCpGIslandModuleInstance().
                        getMethyLightAssaySearchStatusCount(
                        ((SelectedSeqInfo) getSelectedSeqInfo().get(0)).
                        getSeqNo()) > 0 && !searchStatusStr.equals(IAppParameters.SEARCH_STATUS[0]) && !searchStatusStr.equals(IAppParameters.SEARCH_STATUS[3]))
                {
                    itsSeqManager.viewOligo(oligoImageList);
                    itsViewOligoMethylightPanel.setIsCpGIslandSearchPerformed(true);
                    itsViewOligoMethylightPanel.setToShowOrigSequence(true);

                    // Switch tabs and back to fire the tab change event explicitly
                    itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
                    itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                    itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(2, true);

                    itsMethyLightManager.loadMethyLightSubPanelResults();
                    itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, true);

                    // A results table with exactly two rows leaves the untreated tab (index 1)
                    // disabled and keeps the original-sequence view. Any other row count enables
                    // tab 1.
                    if (itsMethyLightResultsPanel.getTable().getRowCount() == 2)
                    {
                        itsViewOligoMethylightPanel.setOriginalTabPanel();
                        itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1, false);
                    }
                    else
                    {
                        itsViewOligoMethylightPanel.setUntreatedTabPanel();
                        itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1, true);
                        itsViewOligoMethylightPanel.setToShowOrigSequence(false);
                    }
                    // getType 0 labels the MethyLight images as sense; any other value labels them
                    // as antisense.
                    if (DBModuleFactory.getMethylTaqManModuleInstance().getType(((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo()) == 0)
                    {

                        itsViewOligoMethylightPanel.setImageList(methylightImageList, MenuBundle.getValue("SENSE"));
                        // Switch tabs and back to fire the tab change event explicitly
                        itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
                        itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);

                    }
                    else
                    {

                        itsViewOligoMethylightPanel.setImageList(methylightImageList, MenuBundle.getValue("ANTISENSE"));
                        // Switch tabs and back to fire the tab change event explicitly
                        itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
                        itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                    }

                }
                else
                {
                    if (!searchStatusStr.equals(IAppParameters.SEARCH_STATUS[0]) && !searchStatusStr.equals(IAppParameters.SEARCH_STATUS[3]))
                    {
                        // -1 means no CpG island is selected. updateCpGView is then skipped rather
                        // than given a position.
                        int cpgStartPos = -1;
                        int cpgEndPos = -1;
                        if (cpGIslandList.size() > 0)
                        {
                            cpgStartPos = DBModuleFactory.getCpGIslandModuleInstance().getSelectedCpGIsland(((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo()).getStartPosition();
                        }
                        itsViewOligoMethylightPanel.setIsCpGIslandSearchPerformed(true);
                        // This call only reads the selected tab index and discards the result.
                        itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex();
                        if (cpgStartPos != -1)
                        {
                            itsViewOligoMethylightPanel.setSelIslandStartPos(cpgStartPos);
                            itsViewOligoMethylightPanel.updateCpGView(cpgStartPos);
                        }
                        itsMethyLightManager.loadMethyLightSubPanelResults();
                        // Clearing the image list keeps MethyLight images from an earlier sequence
                        // from showing when this sequence has no assay results.
                        itsViewOligoMethylightPanel.setImageList(new ArrayList(), "");
                        itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, true);
                        if (itsMethyLightResultsPanel.getTable().getRowCount() == 2)
                        {
                            itsViewOligoMethylightPanel.setToShowOrigSequence(true);
                            itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1, false);
                            itsViewOligoMethylightPanel.setOriginalTabPanel();
                            // Switch tabs and back to fire the tab change event explicitly
                            itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
                            itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                        }
                        else
                        {
                            itsViewOligoMethylightPanel.setToShowOrigSequence(false);
                            itsViewOligoMethylightPanel.setUntreatedTabPanel();
                            // Switch tabs and back to fire the tab change event explicitly
                            itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(1);
                            itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                            itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1, true);
                        }
                        itsMethyLightResultsPanel.getMethyLightResultLable().setEnabled(true);
                    }
                    else
                    {
                        itsViewOligoMethylightPanel.setIsCpGIslandSearchPerformed(false);

                        itsViewOligoMethylightPanel.setOriginalTabPanel();

                        // When no CpG search has been done, the original view ends on tab 2, and
                        // tabs 0 and 1 are disabled so only that tab stays usable.
                        itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                        itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);

                        itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, false);
                        itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1, false);
                        itsViewOligoMethylightPanel.setImageList(new ArrayList(), "");


                        itsMethyLightManager.loadMethyLightSubPanelResults();
                    }
                }

            }
            else
            {
                // Only the first selected sequence is shown. An empty selection throws here, and
                // the outer catch only prints it.
                int rowIndex = ((SelectedSeqInfo) (getSelectedSeqInfo().get(0))).getSeqNo();
                itsSeqManager.viewOligo(oligoImageList);
                if (itsViewOligoPanel instanceof ViewOligoPanel)
                {
                    itsViewOligoPanel.setSelectedSeqNo(rowIndex);
                    /**
                     * Shows the avoided regions of the currently selected
                     * sequence in the sequence details.
                     */
                    itsViewOligoPanel.loadAvoidedRegionListForSeq();
                }


            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }

    /**
     * this method updates the OverLook SNP toggle Button
     * Based on the SNP status shown in the search status table
     *
     */
    private void updateOverLookSnpActionState()
    {
        List seqNoList = getSelectedSeqInfo();
        int totalSelectedSeqCount = seqNoList.size();
        String isOverLookSNP;
        int selectedCount = 0;
        int unselectedCount = 0;//seqs whose SNP Status is not blank
        int intermediateCount = 0;
        int unAvailableSNP = 0;//seqs whose SNP Status is blank
        for (Iterator iter = seqNoList.iterator(); iter.hasNext();)
        {
            SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) iter.next();
            isOverLookSNP = ((String) itsSearchStatusTbl.getModel().getValueAt(selectedSeqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX)).trim();
            // A blank SNP status means SNP data is unavailable for that sequence; it counts toward
            // neither state.
            if (isOverLookSNP.equals(""))
            {
                unAvailableSNP++;
            }
            else
            {
                if (isOverLookSNP.equals("Selected"))
                {
                    selectedCount++;
                    unselectedCount++;
                }
                else
                {
                    intermediateCount++;
                    unselectedCount++;
                }
            }

        }

        //updating the OverLook SNP Button 
        PToggleBtn toggleBtn = itsFeatureManager.getOverLookSnpBtn();
        // When every selected sequence lacks SNP data the action is disabled. An empty selection
        // (0 == 0) lands here too.
        if (unAvailableSNP == totalSelectedSeqCount)
        {
            disableOverlookSnpAction();
        }
        else
        {
            // State 0 means all sequences with SNP data are "Selected", state 1 means none are,
            // and state 2 means a mix.
            if (selectedCount == unselectedCount)
            {
                itsOverLookSnpAction.setEnabled(true);
                toggleBtn.setState(0);

            }
            else
            {
                if (intermediateCount == unselectedCount)
                {

                    itsOverLookSnpAction.setEnabled(true);
                    toggleBtn.setState(1);
                }
                else
                {
                    itsOverLookSnpAction.setEnabled(true);
                    /** mixed selection */
                    toggleBtn.setState(2);

                }
            }
        }
    }

    /**
     * Sets the intermediate icon with no border before disabling, so a disabled button does not
     * keep its last on or off look.
     */
    private void disableOverlookSnpAction()
    {
        PToggleBtn toggleBtn = itsFeatureManager.getOverLookSnpBtn();
        toggleBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/IntermediateSNP.gif")));
        toggleBtn.setBorderPainted(false);
        itsOverLookSnpAction.setEnabled(false);
    }

    ////////////////////////////////////////////////////////////
    //                                                        //
    // OVERRIDDEN methods of TopFrame.java                       //
    //                                                        //
    ////////////////////////////////////////////////////////////

    @Override
    public void disableSnp()
    {
        // The base class runs first, then the SNP, exon and mutation actions here are re-enabled
        // or disabled from the current row selection.
        super.disableSnp();
        int selectedRowCount = itsSearchStatusTbl.getSelectedRowCount();
        if (selectedRowCount != 1)
        {
            itsAddSNPAction.setEnabled(false);
            itsAddExonAction.setEnabled(false);
        }
        else
        {
            // With exactly one row selected, SNP and exon actions are enabled only when tab 2 of
            // the sequence-info pane is not showing. On tab 2 they keep whatever state they had.
            if (itsSeqInfoTabPane.getSelectedIndex() != 2)
            {
                itsAddSNPAction.setEnabled(true);
                itsAddExonAction.setEnabled(true);
            }
        }
        // Mutation actions exist only in mode 11, so they are left untouched in every other mode.
        if (itsApp.getAppMode() == 11)
        {
            if (selectedRowCount != 1)
            {
                itsAddMutationAction.setEnabled(false);
                itsDeleteMutationAction.setEnabled(false);
            }
            else
            {
                itsAddMutationAction.setEnabled(true);
                Object comment = itsSearchStatusTbl.getModel().
                        getValueAt(itsSearchStatusTbl.getSelectedRow(),
                        GUIConstants.SNPSTATUS_COLUMN_INDEX);
                // A null comment leaves the delete-mutation action in its previous state.
                if (comment != null)
                {
                    try
                    {
                        // A status longer than 2 characters is taken to hold at least one
                        // mutation. A non-String value throws ClassCastException, which is caught
                        // and leaves the action unchanged.
                        if (((String) comment).length() > 2)
                        {
                            itsDeleteMutationAction.setEnabled(true);
                        }
                        else
                        {
                            itsDeleteMutationAction.setEnabled(false);
                        }
                    }
                    catch (Exception se)
                    {
                        se.printStackTrace();
                    }
                }
            }
        }
    }

    ////////////////////////////////////////////////////////////
    //                                                        //
    // HELPER methods                                         //
    //                                                        //
    ////////////////////////////////////////////////////////////

    protected JLabel makeSeparator()
    {
        ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/Separator.gif"));
        JLabel separator = new JLabel(icon);
        separator.setPreferredSize(new Dimension(5, 20));
        separator.setMaximumSize(new Dimension(5, 20));
        separator.setMinimumSize(new Dimension(5, 20));
        return separator;
    }

    /**
     * Exports through the manager for the current mode. Modes 3 and 10 have no case here, so they
     * export nothing.
     */
    private void export()
    {
        try
        {
            switch (itsApp.getAppMode())
            {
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
                case 11:
                    itsHRMPrimerManager.export();
                    break;
                default:
                    break;

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the BLAST submenu for the current mode. Mode 8 blasts the converted strand instead of
     * using the advanced BLAST action; both share Ctrl+Alt+S.
     */
    private PMenu addBlastSearchSubMenu()
    {
        PMenu blastSearchSubMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
        blastSearchSubMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/" + "Close.gif")));
        blastSearchSubMenu.setMnemonic(KeyEvent.VK_B);

        PMenuItem blastSearch;
        if (itsApp.getAppMode() == 8)
        {
            blastSearch = new PMenuItem(itsConvertedStrandBlastAction);
            blastSearch.setIcon(new ImageIcon(itsImageLoader.getResource("images/" + "Blast.gif")));
            setMenuItemProps(blastSearch, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
            blastSearchSubMenu.add(blastSearch);

        }
        else
        {
            blastSearch = new PMenuItem(itsAdvanceBlastAction);
            blastSearch.setIcon(new ImageIcon(itsImageLoader.getResource("images/" + "Blast.gif")));
            setMenuItemProps(blastSearch, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
            blastSearchSubMenu.add(blastSearch);

        }
        // The primer-pair item uses mnemonic P with accelerator Ctrl+Alt+M.
        PMenuItem blastPrimer = new PMenuItem(itsPPairBlastAction);
        setMenuItemProps(blastPrimer, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        blastSearchSubMenu.add(blastPrimer);

        PMenuItem blastAmplicon = new PMenuItem(itsAmpliconBlastAction);
        setMenuItemProps(blastAmplicon, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));

        // Amplicon BLAST is left out only in mode 11.
        if (itsApp.getAppMode() != 11)
        {
            blastSearchSubMenu.add(blastAmplicon);
        }
        /**
         * added for blasting the Oligo
         */
        PMenuItem blastBeaconProbe = new PMenuItem(itsBeaconProbeBlastAction);
        // All probe items share mnemonic O and Ctrl+Alt+O. This only works because the switch
        // below adds at most one of them for any mode.
        setMenuItemProps(blastBeaconProbe, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        PMenuItem blastTaqManProbe = new PMenuItem(itsTaqManProbeBlastAction);
        setMenuItemProps(blastTaqManProbe, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        /**
         * MethyLight probe blasting has its own menu item
         */
        PMenuItem blastMethyLightProbe = new PMenuItem(itsMethyLightProbeBlastAction);
        setMenuItemProps(blastMethyLightProbe, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        PMenuItem blastscorpionProbe = new PMenuItem(itsScorpionBlastAction);
        setMenuItemProps(blastscorpionProbe, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        PMenuItem blastFRETProbe = new PMenuItem(itsFRETProbeBlastAction);
        setMenuItemProps(blastFRETProbe, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));

        // Modes 3, 5 and 11 get no probe BLAST item.
        switch (itsApp.getAppMode())
        {
            case 0:
                blastSearchSubMenu.add(blastBeaconProbe);
                break;

            case 1:
                blastSearchSubMenu.add(blastTaqManProbe);
                break;

            case 4:
                blastSearchSubMenu.add(blastFRETProbe);
                break;

            case 8:
                blastSearchSubMenu.add(blastMethyLightProbe);
                break;

            case 10:
                blastSearchSubMenu.add(blastscorpionProbe);
                break;

            default:
                break;
        }

        return blastSearchSubMenu;
    }

    private PMenu addPrimerSearchSubMenu()
    {
        PMenu primerSearchSubMenu = new PMenu(MenuBundle.getValue("BEACON_PRIMER_SEARCH"));
        primerSearchSubMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/" + "Close.gif")));
        primerSearchSubMenu.setMnemonic(KeyEvent.VK_S);

        PMenuItem primerSearch = new PMenuItem(itsPrimerSearchActionFromMenuBar);
        // Menu-bar primer search uses Ctrl+M and NASBA uses Ctrl+I. The manual variants below add
        // Alt to distinguish them.
        setMenuItemProps(primerSearch, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_DOWN_MASK));
        primerSearchSubMenu.add(primerSearch);

        PMenuItem nasbaPrimerSearch = new PMenuItem(itsNASBAPrimerSearchAction);
        setMenuItemProps(nasbaPrimerSearch, KeyEvent.VK_N, KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_DOWN_MASK));
        primerSearchSubMenu.add(nasbaPrimerSearch);

        return primerSearchSubMenu;

    }

    private PMenu addManualPrimerSearchSubMenu()
    {
        PMenu manualPrimerSubMenu = new PMenu(BDMenuBundle.getValue("BEACON_MANUAL_PRIMER"));
        manualPrimerSubMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/" + "Close.gif")));
        manualPrimerSubMenu.setMnemonic(KeyEvent.VK_P);

        PMenuItem nasbaPrimerSearch;
        nasbaPrimerSearch = new PMenuItem(itsManualPrimerActionFromMenuBar);
        setMenuItemProps(nasbaPrimerSearch, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        manualPrimerSubMenu.add(nasbaPrimerSearch);

        PMenuItem primerSearch = new PMenuItem(itsManualNASBAAction);
        setMenuItemProps(primerSearch, KeyEvent.VK_N, KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        manualPrimerSubMenu.add(primerSearch);

        return manualPrimerSubMenu;
    }

    private PMenu addTaqManSearchSubMenu()
    {
        PMenu taqManSearchMenu = new PMenu(BDMenuBundle.getValue("TAQMAN_SEARCH"));
        taqManSearchMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/" + "Close.gif")));
        taqManSearchMenu.setMnemonic(KeyEvent.VK_S);

        PMenuItem taqmanSearch = new PMenuItem(itsTaqManSearchActionFromMenuBar);
        setMenuItemProps(taqmanSearch, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK));
        taqManSearchMenu.add(taqmanSearch);

        PMenuItem lnaTaqmanSearch = new PMenuItem(itsLNATaqManSearchAction);
        setMenuItemProps(lnaTaqmanSearch, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_DOWN_MASK));
        taqManSearchMenu.add(lnaTaqmanSearch);

        return taqManSearchMenu;
    }

    /** Builds the MethyLight oligo search submenu */
    private PMenu addMethyLightSearchSubMenu()
    {
        PMenu methyLightSearchMenu = new PMenu(BDMenuBundle.getValue("METHYLIGHT_TAQMAN_SEARCH"));
        methyLightSearchMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/" + "Close.gif")));
        methyLightSearchMenu.setMnemonic(KeyEvent.VK_S);

        PMenuItem methyLightSearch = new PMenuItem(itsMethyLightSearchAction);
        // This shares Ctrl+R with TaqMan search; each submenu is built for its own mode.
        setMenuItemProps(methyLightSearch, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK));
        methyLightSearchMenu.add(methyLightSearch);

        return methyLightSearchMenu;
    }

    private PMenu addManualTaqManSearchSubMenu()
    {
        PMenu manualTaqmanSearchMenu = new PMenu(MenuBundle.getValue("MANUAL_TAQMAN"));
        manualTaqmanSearchMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/" + "Close.gif")));
        manualTaqmanSearchMenu.setMnemonic(KeyEvent.VK_P);

        PMenuItem taqmanSearch = new PMenuItem(itsManualTaqManActionFromMenuBar);
        setMenuItemProps(taqmanSearch, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        manualTaqmanSearchMenu.add(taqmanSearch);

        PMenuItem lnaTaqmanSearch = new PMenuItem(itsManualLNATaqManAction);
        setMenuItemProps(lnaTaqmanSearch, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        manualTaqmanSearchMenu.add(lnaTaqmanSearch);

        return manualTaqmanSearchMenu;
    }

    /** Builds the manual MethyLight oligo submenu */
    private PMenu addManualMethyLightSearchSubMenu()
    {
        PMenu manualMethyLightSearchMenu = new PMenu(MenuBundle.getValue("MANUAL_METHYLIGHT"));
        manualMethyLightSearchMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/" + "Close.gif")));
        manualMethyLightSearchMenu.setMnemonic(KeyEvent.VK_E);

        PMenuItem methyLightSearch = new PMenuItem(itsManualMethyLightAction);
        // This shares Ctrl+Alt+R with the manual TaqMan item.
        setMenuItemProps(methyLightSearch, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        manualMethyLightSearchMenu.add(methyLightSearch);

        return manualMethyLightSearchMenu;
    }

    private PMenu addMuxTaqManSubMenu()
    {
        PMenu muxTaqmanSearchMenu = new PMenu(BDMenuBundle.getValue("OPTION_TAQ_MUXSET_MENUITEM"));
        muxTaqmanSearchMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/" + "Close.gif")));
        muxTaqmanSearchMenu.setMnemonic(KeyEvent.VK_M);

        PMenuItem taqmanSearch = new PMenuItem(itsMuxTaqManSearchActionFromMenuBar);
        // Mux TaqMan uses Ctrl+Alt+B, the same key as manual NASBA.
        setMenuItemProps(taqmanSearch, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        muxTaqmanSearchMenu.add(taqmanSearch);

        PMenuItem lnaTaqmanSearch = new PMenuItem(itsMuxLNATaqManSearchAction);
        setMenuItemProps(lnaTaqmanSearch, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        muxTaqmanSearchMenu.add(lnaTaqmanSearch);

        return muxTaqmanSearchMenu;
    }
}
