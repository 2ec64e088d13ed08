package com.braderen.bd.gui;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JTable;

/**
 * Main window variant that shows one assay tab chosen by the application mode, plus BLAST and
 * either CpG island/sequence view or SNP tabs, and gates its actions by how many rows are selected
 * in the search status table.
 */
public class PRTopFrame extends TopFrame{

    protected Action itsEditSeqAction;
    protected Action itsManualPrimerSearchAction;
    protected Action itsAddManualPrimerAction;
    protected Action itsManualNASBAAction;
    protected Action itsManualPrimerActionFromMenuBar;
    protected Action itsBeaconSearchAction, itsAddManualBeaconAction;
    protected Action itsBeaconExportAction;
    protected Action itsMultiplexBeaconAction;
    protected Action itsScorpionSearchAction, itsCopyScorpionAction, itsCopyScorpBeaconAction;
    protected Action itsAltScorpionAction, itsScorpBeaconSecStructAction;
    protected Action itsScorpionExportAction, itsManualScorpionAction;
    protected Action itsScorpionMultiplexAction, itsViewScorpionAction, itsCopyScorpPTHSeqAction;
    protected Action itsSYBRGreenExportAction;
    private SYBRGreenPrimerPanel itsSYBRPanel;

    protected Action itsSYBRGreenExportSeqViewAction;
    protected Action itsBeaconExportSeqViewAction;
    protected Action itsScorpionExportSeqViewAction;

    protected BlastPanel itsBlastPanel;
    protected ViewOligoPanel itsViewOligoPanel;

    protected CpGIslandPanel itsCpGIslandPanel;

    protected AssayPanel itsBeaconAssayPnl, itsTaqManAssayPnl, itsFRETAssayPnl, itsScorpionAssayPnl;
    TopFrame itsTopframe =this;    
    MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;

    /**
     * When enabling, reads element 0 of the selected sequence list, so at least one sequence must
     * be selected; disabling never touches the selection.
     */
    protected void setScorpionAction(boolean enabled){
    	itsCopyScorpBeaconAction.setEnabled(enabled);
        itsCopyScorpionAction.setEnabled(enabled);
        if(!enabled)
            itsCopyScorpPTHSeqAction.setEnabled(enabled);
        else{
            // the probe-target hybrid copy is only offered when the first selected sequence has one
            if(DBModuleFactory.getScorpBeaconModuleInstance().getIsProbeTargetHybridAvailble(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo()))
                itsCopyScorpPTHSeqAction.setEnabled(enabled);
            else
                itsCopyScorpPTHSeqAction.setEnabled(!enabled);
        }
        itsAltScorpionAction.setEnabled(enabled);
    	itsViewScorpionAction.setEnabled(enabled); 
    	itsScorpBeaconSecStructAction.setEnabled(enabled);
    }
    
    /**
     * Applies the base beacon enable state first, then overrides selected actions by selection
     * size; later calls win, so keep this order.
     */
    protected void setAllBeaconAction(boolean enabled) {
        setBeaconAction(enabled); 
        // The limits come from the message bundle as text and are parsed on every call; a missing
        // or non-numeric value throws NumberFormatException. Exceeding the limit forces false even
        // when enabled is true; the check is strictly greater, so a selection equal to the limit
        // keeps the requested state.
        if(itsSearchStatusTbl.getSelectedRowCount()>Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))){
        	itsAddManualBeaconAction.setEnabled(false);
            itsAddManualPrimerAction.setEnabled(false);
            itsManualNASBAAction.setEnabled(false);
            itsManualPrimerActionFromMenuBar.setEnabled(false);
            itsBeaconExportSeqViewAction.setEnabled(false);
        }else{
        	itsAddManualBeaconAction.setEnabled(enabled);
            itsAddManualPrimerAction.setEnabled(enabled);
            itsManualNASBAAction.setEnabled(enabled);
            itsManualPrimerActionFromMenuBar.setEnabled(enabled);
            itsBeaconExportSeqViewAction.setEnabled(enabled);
        }
            // Beacon search and multiplex use their own limit, independent of the primer/BLAST
            // limit above. For example, with a limit of 20, selecting 21 rows disables both while
            // the export action still follows enabled.
            int limit = Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));
            if(itsSearchStatusTbl.getSelectedRowCount()>limit){
                itsBeaconSearchAction.setEnabled(false);
                itsMultiplexBeaconAction.setEnabled(false);
            }else{
                itsBeaconSearchAction.setEnabled(enabled);
                itsMultiplexBeaconAction.setEnabled(enabled);
            }        	
        // Runs after the enable pass so the SNP actions stay off whatever the other actions were
        // set to.
        disableSnp();

        itsBeaconExportAction.setEnabled(enabled);
    }

    /**
     * Same pattern as the beacon case: base scorpion state first, then the selection-size
     * overrides, then SNP disabling.
     */
    protected void setAllScorpionAction(boolean enabled) {
        setScorpionAction(enabled); 
        if(itsSearchStatusTbl.getSelectedRowCount()>Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))){
            itsScorpionSearchAction.setEnabled(false);
            itsManualScorpionAction.setEnabled(false);
            itsScorpionExportSeqViewAction.setEnabled(false);
        }else{
            itsScorpionSearchAction.setEnabled(enabled);
            itsManualScorpionAction.setEnabled(enabled);
            itsScorpionExportSeqViewAction.setEnabled(enabled);
        }
        
        // Scorpion multiplex is bounded by the beacon sequence limit, not a scorpion-specific one.
        int limit = Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));
        if(itsSearchStatusTbl.getSelectedRowCount()>limit){
            itsScorpionMultiplexAction.setEnabled(false);
        }
        else{
            itsScorpionMultiplexAction.setEnabled(enabled);
        }
        
        disableSnp();

        itsScorpionExportAction.setEnabled(enabled);
    }

    /**
     * Besides the SYBR Green actions this also sets the beacon search and multiplex actions, so
     * calling it after setAllBeaconAction overwrites their state.
     */
    protected void setAllSYBRGreenAction(boolean enabled) {
        setSYBRGreenAction(enabled); 

        if(itsSearchStatusTbl.getSelectedRowCount()>Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))){
        	itsAddManualBeaconAction.setEnabled(false);
        	itsAddManualPrimerAction.setEnabled(false);
        	itsManualPrimerSearchAction.setEnabled(false);
        	itsEditSeqAction.setEnabled(false);
        	itsManualNASBAAction.setEnabled(false);
        	itsManualPrimerActionFromMenuBar.setEnabled(false);
        	itsSYBRGreenExportSeqViewAction.setEnabled(false);
        }
        else{
            itsAddManualBeaconAction.setEnabled(enabled);
            itsAddManualPrimerAction.setEnabled(enabled);
        	itsManualPrimerSearchAction.setEnabled(enabled);
        	itsEditSeqAction.setEnabled(enabled);
        	itsManualNASBAAction.setEnabled(enabled);
        	itsManualPrimerActionFromMenuBar.setEnabled(enabled);
        	itsSYBRGreenExportSeqViewAction.setEnabled(enabled);
        }
            int limit = Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));
            if(itsSearchStatusTbl.getSelectedRowCount()>limit){
                itsBeaconSearchAction.setEnabled(false);
                itsMultiplexBeaconAction.setEnabled(false);
            }else{
                itsBeaconSearchAction.setEnabled(enabled);
                itsMultiplexBeaconAction.setEnabled(enabled);
            }        	
        // The primer search limit is separate from the primer/BLAST limit, so both counts are
        // checked against different bundle values.
        int maxLimit = Integer.parseInt(BDMSGBundle.getValue("MAX_SYBR_SEQ"));
        if(itsSearchStatusTbl.getSelectedRowCount()>maxLimit)
            itsPrimerSearchAction.setEnabled(false);
        else
            itsPrimerSearchAction.setEnabled(enabled);
        disableSnp();
        	itsSYBRGreenExportAction.setEnabled(enabled);
    		
    }
    
    /**
     * Left empty here, so setAllSYBRGreenAction relies only on the overrides that follow its call.
     */
    protected void setSYBRGreenAction(boolean b) {
	}

	/**
	 * Scrolls the sequence table to column 1 of the selected row after the base scroll; with no
	 * selection getSelectedRow returns -1 and the rectangle is empty.
	 */
	public void scrollRectVisible() {
        super.scrollRectVisible(); 
        JTable table = itsSeqViewPanel.getTable();
        table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 1, false));
    }
    
    /**
     * Rebuilds every tab from scratch; tabIndex is not read. Modes other than 0, 10, 5, 8, 1 and 4
     * get no assay tab, so BLAST becomes the first tab.
     */
    protected void updateTab(int tabIndex) {
        System.getProperty("file.separator");
        itsTabbedPane.removeAll();
        new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
        switch(itsApp.getAppMode()) {
            case 0:
            	ImageIcon itsBeaconIcon = new ImageIcon(itsImageLoader.getResource("images/Beacon.gif"));
                itsTabbedPane.addTab(BDMenuBundle.getValue("BEACON_TAB"), itsBeaconIcon, itsBeaconAssayPnl);
                break;
            case 10:
            	ImageIcon itsScorpionIcon = new ImageIcon(itsImageLoader.getResource("images/Scorpion.gif"));
                itsTabbedPane.addTab(BDMenuBundle.getValue("SCORPION_TAB"), itsScorpionIcon, itsScorpionAssayPnl);
                break;
            case 5:
                ImageIcon itsSYBRGreenIcon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
                itsTabbedPane.addTab(BDMenuBundle.getValue("SYBRGREEN_TAB"), itsSYBRGreenIcon, itsSYBRPanel);
                break;
            case 8:
            	ImageIcon itsMethylightIcon = new ImageIcon(itsImageLoader.getResource("images/MethylTaqman.gif"));
                itsTabbedPane.addTab(BDMenuBundle.getValue("METHYLIGHT_TAB"), itsMethylightIcon, itsMethyLightAssayTabbedPanel);
                break;
            case 1:
            	ImageIcon itsTaqmanIcon = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));
                itsTabbedPane.addTab(BDMenuBundle.getValue("TAQMAN_TAB"), itsTaqmanIcon, itsTaqManAssayPnl);
                break;
            case 4:
            	ImageIcon itsFretIcon = new ImageIcon(itsImageLoader.getResource("images/Fret.gif"));
            	itsTabbedPane.addTab(BDMenuBundle.getValue("FRET_TAB"), itsFretIcon, itsFRETAssayPnl);
                break;
            default:
                break;
        }
        
        ImageIcon itsBlastIcon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
        itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), itsBlastIcon, itsBlastPanel);

        // Mode 8 swaps the SNP tab for the CpG island and sequence view tabs; every other mode,
        // including unlisted ones, gets the SNP tab.
        if(itsTopframe.getApp().getAppMode()==8){
            ImageIcon itsCpGIslandIcon = new ImageIcon(itsImageLoader.getResource("images/CpG.gif"));
            itsTabbedPane.addTab(MenuBundle.getValue("CPGISLAND_TAB"), itsCpGIslandIcon, itsCpGIslandPanel);
            itsTabbedPane.addTab(MenuBundle.getValue("SEQUENCE_VIEW"), itsViewOligoPanel);
        }
        else{
             ImageIcon itsSNPIcon = new ImageIcon(itsImageLoader.getResource("images/Snp.gif"));
             itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), itsSNPIcon, itsSnpPanel);
        }
    }
}
