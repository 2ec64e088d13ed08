package com.braderen.bd.gui;

import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.manager.BDBlastManager;
import com.braderen.bd.manager.CpGIslandManager;
import com.braderen.bd.manager.MethylTaqManManager;
import com.braderen.bd.manager.MethylTaqManOptPrimerManager;
import com.braderen.bd.manager.SYBRGreenManager;
import com.braderen.bd.manager.TemplateStructManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.data.SeqViewAvoidRegionParam;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.HelpBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.methyltaqman.gui.MethylTaqManPanel;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.MethyLightAssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.seqview.export.data.SeqViewExportParam;
import com.braderen.oligoproject.seqview.export.gui.SeqViewExportDlg;
import com.braderen.oligoproject.seqview.export.gui.SeqViewOutputOptPanel;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.utility.PActRegMngr;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PRTopFrame extends TopFrame {
    protected PMenuItem itsViewHomologyMenuItem;
    protected PMenuItem itsViewTemplateMenuItem;
    protected boolean isTemplateVisible = true;
    protected boolean isCHomologyVisible = true;
    protected Action itsCopyMethyLightAction;
    protected Action itsAltMethyLightAction;
    protected Action itsMethyLightSecStructAction;
    protected Action itsTaqManExportSeqViewAction;
    protected Action itsTaqManMuxExportSeqViewAction;
    protected Action itsSYBRGreenExportSeqViewAction;
    protected Action itsBeaconExportSeqViewAction;
    protected Action itsScorpionExportSeqViewAction;
    protected Action itsFRETExportSeqViewAction;
    protected SYBRGreenManager itsSYBRGreenManager;
    protected MethylTaqManManager itsMethyLightManager;
    protected CpGIslandManager itsCpGIslandManager;
    protected TemplateStructManager itsTemplateStructManager;
    private SYBRGreenPrimerPanel itsSYBRPanel;
    protected MethylTaqManPanel itsMethyLightPanel;
    protected BlastPanel itsBlastPanel;
    protected ViewOligoPanel itsViewOligoPanel;
    protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;
    protected CpGIslandPanel itsCpGIslandPanel;
    protected MethylTaqManOptPrimerManager itsMethyLightOptPrimerManager;
    protected AssayPrimerPanel itsMethyLightPrimerPanel;
    protected AssayPanel itsMethyLightAssayPnl;
    public MuxStatusPanel itsMuxStatusPanel;
    TopFrame itsTopframe = this;
    MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;


    /**
     * Maps the selected mode label to the application mode number. Labels not listed here change
     * nothing.
     */
    private class ModeChangeListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            // Deselection events also reach this listener, so they are ignored to keep one switch
            // per change.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                if (e.getItem().equals(BDMenuBundle.getValue("BEACON_MODE"))) {
                    switchToMode(0);
                }
                else if (e.getItem().equals(BDMenuBundle.getValue("TAQMAN_MODE"))) {
                    switchToMode(1);
                }
                else if (e.getItem().equals(BDMenuBundle.getValue("ALPHASCREEN_MODE"))) {
                    switchToMode(3);
                }
                else if (e.getItem().equals(BDMenuBundle.getValue("FRET_MODE"))) {
                    switchToMode(4);
                }
                else if (e.getItem().equals(BDMenuBundle.getValue("SYBRGREEN_MODE"))) {
                	switchToMode(5);
                	
                }
                else if (e.getItem().equals(BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE"))) {
                    switchToMode(8);
                }
                else if (e.getItem().equals(BDMenuBundle.getValue("SCORPION_MODE"))) {
                    switchToMode(10);
                }
                
            }
        }
    }

    /**
     * Applies only in mode 8. The BLAST detail button is enabled only when the selected row's
     * first column names one of the six methylated, unmethylated or UT strand types.
     */
    private class MethylTableSelectionListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            if (itsTopframe.getApp().getAppMode() == 8) {
                if (itsBlastPanel.getTable().getSelectedRowCount() > 0) {
                    String searchType = (itsBlastPanel.getTable().getModel().getValueAt(itsBlastPanel.getTable().getSelectedRow(), 0).toString());
                    if (searchType.equals(MenuBundle.getValue("M_SENSE")) || searchType.equals(MenuBundle.getValue("M_ANTI_SENSE")) ||
                            searchType.equals(MenuBundle.getValue("UM_SENSE")) || searchType.equals(MenuBundle.getValue("UM_ANTI_SENSE")) ||
                            searchType.equals(MenuBundle.getValue("UT_SENSE")) || searchType.equals(MenuBundle.getValue("UT_ANTI_SENSE"))) {
                        itsBlastPanel.getBlastDetailBtn().setEnabled(true);
                    }
                    else {
                        itsBlastPanel.getBlastDetailBtn().setEnabled(false);
                    }
                }
                else {
                    // An empty selection always disables the detail button.
                    itsBlastPanel.getBlastDetailBtn().setEnabled(false);
                }
            }
        }
    }


    private class MethylResultTableSelectionListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
                    loadSelectedSeqStrandTabContents();
        }
    }
                     

    /**
     * Column 1 of the CpG island table holds the island start position. It is pushed to both views
     * so they show the same island.
     */
    private class CpGIslandSelectionListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            // A cleared selection reports -1 and is skipped.
            if (itsCpGIslandPanel.getTable().getSelectedRow() >= 0) {
                int startPos = Integer.parseInt(itsCpGIslandPanel.getTable().getModel().getValueAt(itsCpGIslandPanel.getTable().
                                                                                                   getSelectedRow(), 1).toString());
                itsViewOligoPanel.updateCpGView(startPos);
                itsViewOligoMethylightPanel.setSelIslandStartPos(startPos);

            }
        }
    }


    /**
     * Copies the persisted homology and template visibility into this frame's flags and into the
     * sequence view, so that both agree after loading.
     */
    public void getSeqViewParamStatus(){
        SeqViewAvoidRegionParam param = readSeqViewAvoidRegionParam();
        isCHomologyVisible = param.isHomologyVisible();
        isTemplateVisible = param.isTemplateVisible();
        itsViewOligoPanel.setHomologyState(isCHomologyVisible);
        itsViewOligoPanel.setTemplateState(isTemplateVisible);
        
    }
    
    /**
     * Returns the persisted avoid-region parameters, or a fresh default object when they cannot be
     * read.
     */
    private SeqViewAvoidRegionParam readSeqViewAvoidRegionParam(){
        
        SeqViewAvoidRegionParam seqviewparam = null;
        String Filename = FileBundle.getValue("SEQUENCEVIEW_AVOIDREGIONS_PARAM");
        try{
            // Read the saved avoid-region view settings from
            // <user.dir>/<DATA_FILES_FOLDER>/<SEQUENCEVIEW_AVOIDREGIONS_PARAM>. Any failure
            // (missing file, unreadable stream, wrong class) is swallowed here.
            ObjectInputStream inputFile = new ObjectInputStream(new FileInputStream((new StringBuilder(String.valueOf(System.getProperty("user.dir")))).append(System.getProperty("file.separator")).append(FileBundle.getValue("DATA_FILES_FOLDER")).append(System.getProperty("file.separator")).append(Filename).toString()));
            seqviewparam = (SeqViewAvoidRegionParam)inputFile.readObject();
            inputFile.close();
        }catch(Exception ex){
            
        }


        // A failed or empty read falls back to a default instance, so callers never receive null.
        if(seqviewparam == null)
            seqviewparam = new SeqViewAvoidRegionParam();

        return seqviewparam;
    }


    // Refresh the MethyLight assay panel references for the first selected sequence
    public void updateMethylAssayPanelRef() {
        List selectedSeqList = getSelectedSeqInfo();
        if (selectedSeqList.size() > 0) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) selectedSeqList.get(0);
            itsMethyLightAssayPnl = itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel();
            itsMethyLightAssayPnl.setAccessionNumber(seqInfo.getAccNo());
            getMethylPanelAlternateButtons(itsMethyLightAssayPnl);
            itsMethyLightPrimerPanel = (MethyLightAssayPrimerPanel) itsMethyLightAssayPnl.getPrimerPanel();
            itsMethyLightPanel = (MethylTaqManPanel) itsMethyLightAssayPnl.getProbePanel();
            // Both managers receive the panel and the selected tab before they load, because load
            // works on the panel set here.
            itsMethyLightManager.setAssayPanel(itsMethyLightAssayPnl);
            itsMethyLightOptPrimerManager.setAssayPanel(itsMethyLightAssayPnl);
            itsMethyLightManager.setSelectedTabIndex(itsMethyLightAssayTabbedPanel.getTabbedPanelSelectedIndex());
            itsMethyLightOptPrimerManager.setSelectedTabIndex(itsMethyLightAssayTabbedPanel.getTabbedPanelSelectedIndex());
            itsMethyLightManager.load();
            // The initialization flag is cleared only after the first load of the MethyLight
            // manager.
            itsMethyLightManager.setInitializationStepFlag(false);
            itsMethyLightOptPrimerManager.load();
        }
    }


    /**
     * Binds the alternate primer and probe actions to the panel's buttons. Each action is disabled
     * while its table has no rows.
     */
    public void getMethylPanelAlternateButtons(AssayPanel assayPanel) {
        // Both buttons share the preferred size of a button labelled with ALL_TAQMAN_BTN plus a
        // space, so they line up at one width.
        Dimension btnSize = new JButton(new StringBuilder(String.valueOf(MenuBundle.getValue("ALL_TAQMAN_BTN"))).append(" ").toString()).getPreferredSize();

        JButton altPrimerBtn = assayPanel.getAltPrimerBtn();
        if (assayPanel.getPrimerPanel().getTable().getRowCount() == 0) {
            itsAltPrimerAction.setEnabled(false);
        }
        else {
            itsAltPrimerAction.setEnabled(true);
        }
        altPrimerBtn.setAction(itsAltPrimerAction);
        setButtonProperties(altPrimerBtn, MenuBundle.getValue("ALLPRIMERS_BTN"), 80, btnSize);
        altPrimerBtn.setRequestFocusEnabled(false);

        JButton altProbeBtn = assayPanel.getAltProbeBtn();
        if (assayPanel.getProbePanel().getTable().getRowCount() == 0) {
            itsAltMethyLightAction.setEnabled(false);
        }
        else {
            itsAltMethyLightAction.setEnabled(true);
        }
        altProbeBtn.setAction(itsAltMethyLightAction);
        setButtonProperties(altProbeBtn, MenuBundle.getValue("ALL_METHYLIGHT_BTN"), 77, btnSize);
    }


    /**
     * Each call appends another separator and two items to both the primer and probe popups.
     */
    public void updateMethyLightPanelsPopUpMenu(AssayPanel assayPanel) {
        updatePrimerPanelsPopupMenu((MethyLightAssayPrimerPanel) assayPanel.getPrimerPanel());

        // The probe popup's first element is assumed to be the copy item. It is rebound to the
        // MethyLight copy action.
        MenuElement[] probeMenuElements = assayPanel.getProbePanel().getPopupenu().getSubElements();
        ((JMenuItem) probeMenuElements[0]).setAction(itsCopyMethyLightAction);
        ((JMenuItem) probeMenuElements[0]).setText(MenuBundle.getValue("POPUP_METHYLIGHT_COPY"));
        ((JMenuItem) probeMenuElements[0]).setAccelerator(KeyStroke.getKeyStroke(84, 3));

        // The leading space separates the struct suffix from the item's own label.
        String structSuffix = new StringBuilder(" ").append(MenuBundle.getValue("ALL_STRUCT_MENU")).toString();

        JMenuItem primerStructItem = new PMenuItem(itsPrimerSecStructAction);
        primerStructItem.setText(new StringBuilder(String.valueOf(MenuBundle.getValue("ALLSTRUCT_PRIMER"))).append(structSuffix).toString());
        JMenuItem altPrimerItem = new JMenuItem(itsAltPrimerAction);
        altPrimerItem.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
        assayPanel.getPrimerPanel().getPopupenu().addSeparator();
        assayPanel.getPrimerPanel().getPopupenu().add(altPrimerItem);
        assayPanel.getPrimerPanel().getPopupenu().add(primerStructItem);

        JMenuItem probeStructItem = new JMenuItem(itsMethyLightSecStructAction);
        probeStructItem.setText(new StringBuilder(String.valueOf(MenuBundle.getValue("VIEW_METHYLIGHT_STRUCT"))).append(structSuffix).toString());
        JMenuItem altProbeItem = new JMenuItem(itsAltMethyLightAction);
        altProbeItem.setText(MenuBundle.getValue("ALL_METHYLIGHT_BTN"));
        assayPanel.getProbePanel().getPopupenu().addSeparator();
        assayPanel.getProbePanel().getPopupenu().add(altProbeItem);
        assayPanel.getProbePanel().getPopupenu().add(probeStructItem);
    }


    // Show a check icon for the visible homology / template views
    public void updateSeqViewPopUpMenu() {
        if (isCHomologyVisible) {
            itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
        }
        else {
            itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        }
        if (isTemplateVisible) {
            itsViewTemplateMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
        }
        else {
            itsViewTemplateMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        }
    }


    // Update the seqview option panel flag for Avoid Regions
    public void setHomologyState(boolean value) {
        isCHomologyVisible = value;
    }

    public void setTemplateState(boolean value) {
        isTemplateVisible = value;
    }

 

    // Blast search
    public void blastSearch() {
        itsBlastManager.search();
    }

    /**
     * The indexed search is specific to BDBlastManager, so itsBlastManager must hold one here.
     */
    public void blastSearch(int index) {
        ((BDBlastManager) itsBlastManager).search(index);
    }


    // Template structure search
    public void templateStructSearch() {
        // Switch the run conditions to the current mode first, so the structure search uses that
        // mode's settings.
        itsApp.switchRCond(itsApp.getAppMode());
        itsTemplateStructManager.search();
    }

    public void templateStructSearch(int index) {
        itsApp.switchRCond(itsApp.getAppMode());
        itsTemplateStructManager.search(index);
    }

    // CpG island search and addition
    public void continueCpGIslandSearch() {
        // The first sequence tab is selected only when the search produced islands.
        itsCpGIslandManager.cpgIslandSearch();
        if (itsCpGIslandPanel.getTable().getRowCount() > 0) {
            itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
        }
    }


    public void continueCpGIslandAddition() {
        itsCpGIslandManager.cpgIslandAddition();
    }



    /**
     * Reselects the search-status rows for the given sequences. The list must be non-empty and
     * ordered by table index, because the first and last entries bound the interval.
     */
    public void updatedRowSelection(List accNo) {
        getSearchStatusTable().clearSelection();
        // Select the whole span from the first to the last table index, then remove the gaps
        // below. For indices 2, 5 and 7, rows 2 to 7 are selected and rows 3, 4 and 6 are then
        // removed.
        getSearchStatusTable().getSelectionModel().setSelectionInterval(((SelectedSeqInfo)accNo.get(0)).getTableIndex(), (((SelectedSeqInfo)accNo.get(accNo.size()-1)).getTableIndex()));
        
        int startIndex =((SelectedSeqInfo)accNo.get(0)).getTableIndex();
        int endIndex = ((SelectedSeqInfo)accNo.get(accNo.size()-1)).getTableIndex();
        
        List selectedRowsList = new ArrayList();
        for(int i=0; i<accNo.size(); i++){
            selectedRowsList.add(new Integer(((SelectedSeqInfo)accNo.get(i)).getTableIndex()));
        }
        // The end bound is exclusive because endIndex always belongs to the list and must stay
        // selected.
        for(int i=startIndex;i<endIndex;i++){
            if(!selectedRowsList.contains(new Integer(i))){
                getSearchStatusTable().getSelectionModel().removeSelectionInterval(i,i);
            }
        }
    }


    /**
     * Wraps the given export action in a menu item with the shared export label.
     */
    public PMenuItem createExportSeqViewMenuItem(Action exportseqviewAction){
        PMenuItem itsExportSeqViewMenu = new PMenuItem();
        itsExportSeqViewMenu.setAction(exportseqviewAction);
        itsExportSeqViewMenu.setText(BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"));

        return itsExportSeqViewMenu;
    }


    /* In multiplex mode, it automatically chooses export with or without oligos based on the status of 
       search for primers in current group */
    public SeqViewExportParam launchExportSeqViewDlg(boolean isMultiplexExport){
        
        SeqViewExportParam seqviewparam =  new SeqViewExportParam(getSelectedSeqInfo());
        // Ten bases per block is used only when the view is not grouped in threes.
        seqviewparam.set10BasesPerBlock(!itsViewOligoPanel.is3Group());
        seqviewparam.setSingleStranded(itsViewOligoPanel.isSingleStrand());
        
        if(isMultiplexExport){
            JTable muxtbl = itsMuxStatusPanel.getTable();
            String muxprimer = (String)(muxtbl.getValueAt(muxtbl.getSelectedRow(), GUIConstants.MUXGRPSTATUS_COLUMN_INDEX));
            // In multiplex mode, oligos are exported only when the group table has rows and the
            // selected group's status is not SEARCH_STATUS[3].
            seqviewparam.setExportWithOligos((muxtbl.getRowCount() > 0 && !(muxprimer.equals(IAppParameters.SEARCH_STATUS[3])))); 
        }
        else{
            int selectedRowIndex = itsSearchStatusTbl.getSelectedRow();

            String mode =(String)(itsSearchStatusTbl.getModel().getValueAt(selectedRowIndex, GUIConstants.PRIMER_COLUMN_INDEX));
            // A sequence whose primer status is SEARCH_STATUS[5] is always exported without
            // oligos. Otherwise, oligos are included only if the view currently shows some.
            if(mode.equals(IAppParameters.SEARCH_STATUS[5])){
                seqviewparam.setExportWithOligos(false);
            }else
                seqviewparam.setExportWithOligos(itsViewOligoPanel.isOligoExist());
        }
        StringBuilder filepathbuffer = new StringBuilder(System.getProperty("user.dir"));

        // The default folder is <user.dir>/<OUT_FILES_FOLDER>/ and keeps its trailing separator,
        // so the file name is appended directly.
        String exportFilePath =  new StringBuilder(String.valueOf((filepathbuffer.append(System.getProperty("file.separator")).append(FileBundle.getValue("OUT_FILES_FOLDER")).append(System.getProperty("file.separator"))))).toString();
        String exportFileName = "";

        String extn = ".html";

        SeqViewOutputOptPanel exportSeqViewOutputPanel  = null;
        SeqViewExportDlg exportDlg = null;

        String helpindex = "";

        // Modes without a case here leave the help index empty.
        switch(itsApp.getAppMode()){
            case 0:
                helpindex = FileBundle.getValue("BEACON_EXPORT_SEQVIEW_HELP_INDEX");
                break;
            case 1:
                helpindex = FileBundle.getValue("TAQMAN_EXPORT_SEQVIEW_HELP_INDEX");
                break;
            case 4:
                helpindex = FileBundle.getValue("FRET_EXPORT_SEQVIEW_HELP_INDEX");
                break;
            case 5:
                // The SYBR Green help index comes from HelpBundle, not FileBundle.
                helpindex = HelpBundle.getValue("SYBR_EXPORT_SEQVIEW_HELP_INDEX");
                break;
            case 10:
                helpindex = FileBundle.getValue("SCORPION_EXPORT_SEQVIEW_HELP_INDEX");
                break;
        }
        if(isMultiplexExport){
            JTable muxtbl = itsMuxStatusPanel.getTable();
            // The default file name is the selected group name plus ".html" for multiplex export,
            // or the first selected accession number plus ".html" otherwise. For example,
            // accession AB123 gives "AB123.html".
            exportFileName = (String)(muxtbl.getValueAt(muxtbl.getSelectedRow(), GUIConstants.MUXGRPNAME_COLUMN_INDEX));
            exportFileName= new StringBuilder(String.valueOf(exportFileName)).append(extn).toString();
        }else{
            String accNo  = ((SelectedSeqInfo)(getSelectedSeqInfo().get(0))).getAccNo();
            exportFileName = new StringBuilder(String.valueOf(accNo)).append(extn).toString();
        }


        seqviewparam.setExportFilePath(exportFilePath);
        seqviewparam.setExportFileName(exportFileName);

        exportSeqViewOutputPanel = new SeqViewOutputOptPanel(seqviewparam, this);
        exportDlg = new SeqViewExportDlg(this, exportSeqViewOutputPanel);
        exportDlg.setHelpFileName(helpindex);
        SeqViewExportParam newSeqViewParam = null;
        if(exportDlg.showDlg() == 0){
            newSeqViewParam = exportDlg.getSeqViewExportParam();
        }
       return newSeqViewParam;
    }


    /**
     * Adds the export action that belongs to the current mode. Mode 1 uses the multiplex export
     * when tab 2 of the sequence info pane is selected. Other modes add nothing.
     */
    private void addExportSeqViewActionToToolbar(){
        JButton btn = new JButton();
        switch(itsApp.getAppMode()){
            case 0:
                btn = itsToolBar.add(itsBeaconExportSeqViewAction);
                setToolbarBtnProp(btn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
                break;
            case 1:
                if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                    btn = itsToolBar.add(itsTaqManMuxExportSeqViewAction);
                    btn.setActionCommand("ExportSeqView");
                    setToolbarBtnProp(btn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT_SEQVIEW"));
                }
                else {
                    btn = itsToolBar.add(itsTaqManExportSeqViewAction);
                    btn.setActionCommand("ExportSeqView");
                    setToolbarBtnProp(btn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
                }
                break;
            case 4:
                btn = itsToolBar.add(itsFRETExportSeqViewAction);
                setToolbarBtnProp(btn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
                break;
            case 5:
                btn = itsToolBar.add(itsSYBRGreenExportSeqViewAction);
                setToolbarBtnProp(btn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
                break;
            case 10:
                btn = itsToolBar.add(itsScorpionExportSeqViewAction);
                setToolbarBtnProp(btn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
                break;
            default:
                break;
        }
    }
    
    
    /**
     * In modes 1 and 2 the map holds the stored PI email and an empty RegNo. Otherwise it is
     * whatever the security manager's response returns.
     */
    public static Map getRegistrationInfoMap(){
        Map infoMap = new HashMap();
        if (Application.MODE == 1 ||
                Application.MODE == 2){
            PActRegMngr upActRegMngr = PActRegMngr.getInstance(1);
            String prinvEmailID = upActRegMngr.getEmailStoredInFile();
            infoMap.put("PIEmail", prinvEmailID);
            infoMap.put("RegNo", "");
        }else{
            infoMap = PActRegMngr.getInstance().getManagerForSecurity().getResponse();
        }
        return infoMap;
    }


    /**
     * Resets the mutant base and position fields and clears the SYBR Green, SNP and BLAST results
     * before a new run.
     */
    public void clearPreviousResultsFromSYBRGreenMode()
    {
        itsSYBRPanel.setMutantBase("");
        itsSYBRPanel.setMutantPos("");
        itsSYBRGreenManager.clearResults();
        itsSnpManager.clearResults();
        itsBlastManager.clearResults();
    }
}
