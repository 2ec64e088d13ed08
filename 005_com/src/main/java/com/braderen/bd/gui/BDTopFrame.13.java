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
import com.braderen.oligoproject.hrm.gui.HRMPrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.snp.gui.HRMMutationPanel;
import java.awt.Rectangle;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JTable;

/**
 * Frame that gates the menu actions for each assay mode by how many rows are selected in the
 * search status table, and lays out the design tabs for the current application mode.
 */
public class BDTopFrame extends TopFrame {

    protected Action itsAddManualPrimerAction;
    protected Action itsConvertedStrandBlastAction;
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
    protected Action itsCopyAlphaProbeAction;
    protected Action itsAltAlphaProbeAction;
    protected Action itsAlphaProbeSecStructAction;
    protected Action itsAlphaProbeExportAction;
    protected Action itsCpGIslandSearchAction ; 
    protected Action itsManualCpGIslandAction ; 
    protected Action itsDeleteCpGIslandAction ; 
    protected Action itsMethyLightSearchAction ; 
    protected Action itsMethyLightExportAction ; 
    protected Action itsManualMethyLightAction ; 
    protected Action itsMethyLightMultiplexAction ; 
    protected Action itsScorpionSearchAction;
    protected Action itsCopyScorpionAction;
    protected Action itsCopyScorpBeaconAction;
    protected Action itsAltScorpionAction ; 
    protected Action itsScorpBeaconSecStructAction ; 
    protected Action itsScorpionExportAction ; 
    protected Action itsManualScorpionAction ; 
    protected Action itsScorpionMultiplexAction ; 
    protected Action itsViewScorpionAction ; 
    protected Action itsCopyScorpPTHSeqAction ;
    protected Action itsFRETSearchAction;
    protected Action itsCopyFRETAction;
    protected Action itsAltFRETAction;
    protected Action itsFRETSecStructAction;
    protected Action itsFRETExportAction;
    protected Action itsFRETMultiplexAction;
    protected Action itsFRETEvaluateAction;
    protected Action itsSYBRGreenExportAction;
    protected Action itsHRMExportAction;
    protected Action itsSYBRGreenExportSeqViewAction;
    protected Action itsHRMExportSeqViewAction;
    protected Action itsBeaconExportSeqViewAction;
    protected Action itsScorpionExportSeqViewAction;
    protected Action itsFRETExportSeqViewAction;
 
  private SYBRGreenPrimerPanel itsSYBRPanel;
  private HRMPrimerPanel itsHRMPrimerPanel;
  protected BlastPanel itsBlastPanel;
  protected ViewOligoPanel itsViewOligoPanel;
  protected CpGIslandPanel itsCpGIslandPanel;
  protected AssayPanel itsBeaconAssayPnl; 
  protected AssayPanel itsTaqManAssayPnl; 
  protected AssayPanel itsFRETAssayPnl; 
  protected AssayPanel itsScorpionAssayPnl; 

  TopFrame itsTopframe=this;
  MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;
  protected HRMMutationPanel itsHRMMutationPanel;
  
  String FEATURE_INFO_STR="Exon Information";
	/**
	 * Passing false turns every MethyLight action off no matter how many rows are selected; with
	 * true each action is on only while the selection is within its limit.
	 */
	protected void setAllMethyLightAction(boolean all){
				setMethyLightAction(all);
				// The limit is read and parsed from the message bundle on every call, so a missing
				// or non-numeric MAX_PRIMER_BLAST_SEQ throws NumberFormatException here. A count
				// equal to the limit still enables the actions; only going over it disables them.
				if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))){
					itsCpGIslandSearchAction.setEnabled(false);
					itsManualCpGIslandAction.setEnabled(false);
					itsDeleteCpGIslandAction.setEnabled(false);
					itsMethyLightSearchAction.setEnabled(false);
					itsManualMethyLightAction.setEnabled(false);
				}else  {
					itsCpGIslandSearchAction.setEnabled(all);
					itsManualCpGIslandAction.setEnabled(all);
					itsDeleteCpGIslandAction.setEnabled(all);
					// The converted-strand BLAST action is only set in this branch, so after a
					// selection over the limit it keeps whatever state it had before.
					itsConvertedStrandBlastAction.setEnabled(all);
					itsMethyLightSearchAction.setEnabled(all);
					itsManualMethyLightAction.setEnabled(all);
				}
				itsMethyLightExportAction.setEnabled(all);
				// The multiplex action uses the MAX_TAQMAN_SEQ limit rather than the primer/BLAST
				// limit, so the two groups can switch at different selection sizes.
				int max_methyl_seq=Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMAN_SEQ"));
				if (itsSearchStatusTbl.getSelectedRowCount() > max_methyl_seq){
				  itsMethyLightMultiplexAction.setEnabled(false);
				} else {
				  itsMethyLightMultiplexAction.setEnabled(all);
				}

     // Called last so the SNP actions end up off after any of the changes above.
     disableSnp();
	}
	protected void setFRETAction(boolean all){
	  itsCopyFRETAction.setEnabled(all);
	  itsAltFRETAction.setEnabled(all);
	  itsFRETSecStructAction.setEnabled(all);
	}
  /**
   * FRET search, evaluate, multiplex and sequence-view export share the MAX_FRET_SEARCH_SEQ limit;
   * the plain export follows the flag alone.
   */
  protected void setAllFRETAction(boolean all){
  	setFRETAction(all);
   if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_FRET_SEARCH_SEQ"))){
	  itsFRETEvaluateAction.setEnabled(false);
	  itsFRETSearchAction.setEnabled(false);
	  itsFRETMultiplexAction.setEnabled(false);
	  itsFRETExportSeqViewAction.setEnabled(false);
   }else{
	  itsFRETEvaluateAction.setEnabled(all);
	  itsFRETSearchAction.setEnabled(all);
	  itsFRETMultiplexAction.setEnabled(all);
	  itsFRETExportSeqViewAction.setEnabled(all);

   }
	  itsFRETExportAction.setEnabled(all);

     disableSnp();
  }
	protected void setAlphaProbeAction(boolean all){
		itsCopyAlphaProbeAction.setEnabled(all);
	    itsAltAlphaProbeAction.setEnabled(all);
	    itsAlphaProbeSecStructAction.setEnabled(all);
	}
	/**
	 * Alpha probe actions have no selection limit and follow the flag directly.
	 */
	protected void setAllAlphaProbeAction(boolean all){
		setAlphaProbeAction(all);
		itsAlphaProbeExportAction.setEnabled(all);
      disableSnp();
	}
	protected void setBeaconAction(boolean all){
	    itsCopyBeacon.setEnabled(all);
	    itsBeaconStructAction.setEnabled(all);
	    itsAltBeaconAction.setEnabled(all);
	    itsBeaconSecStructAction.setEnabled(all);
	}
	/**
	 * Unlike the other per-assay setters, this one reads the current selection and queries the
	 * database when enabling.
	 */
	protected void setScorpionAction(boolean all){
        itsCopyScorpBeaconAction.setEnabled(all);
        itsCopyScorpionAction.setEnabled(all);
        if(!all) itsCopyScorpPTHSeqAction.setEnabled(all);
        else {
            // the probe-target hybrid sequence can only be copied when one is stored for the first selected sequence
            int seqNo=((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo();
            boolean isValid=DBModuleFactory.getScorpBeaconModuleInstance().getIsProbeTargetHybridAvailble(seqNo);
            // With all true this enables the copy only when a hybrid is stored and disables it
            // otherwise; !all is simply false here.
            if(isValid) itsCopyScorpPTHSeqAction.setEnabled(all);
            else itsCopyScorpPTHSeqAction.setEnabled(!all);
        }
	    itsAltScorpionAction.setEnabled(all);
        itsViewScorpionAction.setEnabled(all);
	    itsScorpBeaconSecStructAction.setEnabled(all);
	}
	/**
	 * Manual primer, beacon and NASBA entries plus the sequence-view export use the primer/BLAST
	 * limit; beacon search and multiplex use the separate MAX_BEACON_SEQ limit.
	 */
	protected void setAllBeaconAction(boolean all){
	    setBeaconAction(all);
			if(itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))){
				itsAddManualBeaconAction.setEnabled(false);
				itsAddManualPrimerAction.setEnabled(false);
				itsManualNASBAAction.setEnabled(false);
				itsManualPrimerActionFromMenuBar.setEnabled(false);
				itsBeaconExportSeqViewAction.setEnabled(false);
			}else {
				itsAddManualBeaconAction.setEnabled(all);
				itsAddManualPrimerAction.setEnabled(all);
			    itsManualNASBAAction.setEnabled(all);
			    itsManualPrimerActionFromMenuBar.setEnabled(all);
			    itsBeaconExportSeqViewAction.setEnabled(all);
			}
			int max_beacon_seq=Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));
			if(itsSearchStatusTbl.getSelectedRowCount() > max_beacon_seq){
				itsBeaconSearchAction.setEnabled(false);
				itsMultiplexBeaconAction.setEnabled(false);
			}else{
				itsBeaconSearchAction.setEnabled(all);
				itsMultiplexBeaconAction.setEnabled(all);
			}
			// Here the SNP actions are cleared before the beacon export is set, unlike the other
			// setters; the two calls touch different actions, so the order has no effect.
			disableSnp();
			itsBeaconExportAction.setEnabled(all);
	}
	protected void setAllScorpionAction(boolean all){
		setScorpionAction(all);
		if(itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))){
			itsScorpionSearchAction.setEnabled(false);
			itsManualScorpionAction.setEnabled(false);
			itsScorpionExportSeqViewAction.setEnabled(false);
		}else {
			itsScorpionSearchAction.setEnabled(all);
			itsManualScorpionAction.setEnabled(all);
			itsScorpionExportSeqViewAction.setEnabled(all);
		}
		// Scorpion multiplexing shares the beacon limit MAX_BEACON_SEQ rather than having a limit
		// of its own.
		int max_beacon_seq=Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));
		if(itsSearchStatusTbl.getSelectedRowCount() > max_beacon_seq){
			itsScorpionMultiplexAction.setEnabled(false);
		}else {
			itsScorpionMultiplexAction.setEnabled(all);
		}
		disableSnp();
		itsScorpionExportAction.setEnabled(all);
}
  /**
   * Also switches the manual beacon and beacon search/multiplex actions, so entering SYBR Green
   * mode overwrites any state the beacon setter left on them.
   */
  protected void setAllSYBRGreenAction(boolean all){
	  if (itsSearchStatusTbl.getSelectedRowCount() >  Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))){
				itsAddManualBeaconAction.setEnabled(false);
				itsAddManualPrimerAction.setEnabled(false);
				itsManualNASBAAction.setEnabled(false);
				itsManualPrimerActionFromMenuBar.setEnabled(false);
				itsSYBRGreenExportSeqViewAction.setEnabled(false);
	 }else {
				itsAddManualBeaconAction.setEnabled(all);
				itsAddManualPrimerAction.setEnabled(all);
				itsManualNASBAAction.setEnabled(all);
				itsManualPrimerActionFromMenuBar.setEnabled(all);
				itsSYBRGreenExportSeqViewAction.setEnabled(all);
	 }
		int max_beacon_seq=Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));
		if(itsSearchStatusTbl.getSelectedRowCount() > max_beacon_seq){
				itsBeaconSearchAction.setEnabled(false);
				itsMultiplexBeaconAction.setEnabled(false);
		}else {
				itsBeaconSearchAction.setEnabled(all);
				itsMultiplexBeaconAction.setEnabled(all);
		}
		// The primer search action uses the MAX_SYBR_SEQ limit; for example, if the limit is 3,
		// selecting 4 rows disables it while 3 rows leaves it following the flag.
		int max_sybr_seq=Integer.parseInt(BDMSGBundle.getValue("MAX_SYBR_SEQ"));
		if(itsSearchStatusTbl.getSelectedRowCount() > max_sybr_seq){
				itsPrimerSearchAction.setEnabled(false);
		}else {
				itsPrimerSearchAction.setEnabled(all);
		}
	 disableSnp();
	 itsSYBRGreenExportAction.setEnabled(all);
  }  
  /**
   * Same gating as the SYBR Green setter, including the MAX_SYBR_SEQ check on primer search; only
   * the export actions differ.
   */
  protected void setAllHRMAction(boolean all){
	  if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))){
				itsAddManualBeaconAction.setEnabled(false);
				itsAddManualPrimerAction.setEnabled(false);
				itsManualNASBAAction.setEnabled(false);
				itsManualPrimerActionFromMenuBar.setEnabled(false);
				itsHRMExportSeqViewAction.setEnabled(false);
	 }else {
				itsAddManualBeaconAction.setEnabled(all);
				itsAddManualPrimerAction.setEnabled(all);
				itsManualNASBAAction.setEnabled(all);
				itsManualPrimerActionFromMenuBar.setEnabled(all);
				itsHRMExportSeqViewAction.setEnabled(all);
	 }
		int max_beacon_seq=Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));
		if(itsSearchStatusTbl.getSelectedRowCount() > max_beacon_seq){
				itsBeaconSearchAction.setEnabled(false);
				itsMultiplexBeaconAction.setEnabled(false);
		}else {
				itsBeaconSearchAction.setEnabled(all);
				itsMultiplexBeaconAction.setEnabled(all);
		}
		int max_sybr_seq=Integer.parseInt(BDMSGBundle.getValue("MAX_SYBR_SEQ"));
		if(itsSearchStatusTbl.getSelectedRowCount() > max_sybr_seq){
				itsPrimerSearchAction.setEnabled(false);
		}else {
				itsPrimerSearchAction.setEnabled(all);
		}
	 disableSnp();
	 itsHRMExportAction.setEnabled(all);
  }  

    /**
     * After the base scroll, also brings column 1 of the selected row into view. With no selection
     * getSelectedRow() gives -1, and getCellRect then returns an empty rectangle instead of
     * throwing.
     */
    @Override
    public void scrollRectVisible() {
		super.scrollRectVisible();
		JTable tbl = itsSeqViewPanel.getTable();
		Rectangle rect = tbl.getCellRect(tbl.getSelectedRow(), 1, false);
		tbl.scrollRectToVisible(rect);
	}

  /**
   * Rebuilds the tab pane from scratch: every tab is removed first, so the order of addTab calls
   * below fixes the tab order shown to the user.
   */
  protected void updateTab(int appMode) {
    // iFileSep and taqman_icon are built but never used in this method.
    String iFileSep = System.getProperty("file.separator");
    itsTabbedPane.removeAll();
    ImageIcon icon;
    

        ImageIcon taqman_icon = new ImageIcon(
            itsImageLoader.getResource(
                "images/Primer.gif"));
    // Add the assay design tab for the current application mode
    switch(itsApp.getAppMode()){
      case 0:
          icon = new ImageIcon(
              itsImageLoader.getResource(
                "images/Beacon.gif"));
          itsTabbedPane.addTab(BDMenuBundle.getValue("BEACON_TAB"),
                               icon,
                               itsBeaconAssayPnl);
          break;
      // Mode 1 shows the TaqMan assay panel.
      case 1:
          icon = new ImageIcon(
              itsImageLoader.getResource(
                "images/Taqman.gif"));
          itsTabbedPane.addTab(BDMenuBundle.getValue("TAQMAN_TAB"),
                               icon,
                               itsTaqManAssayPnl);
          break;
      case 4:
          icon = new ImageIcon(
              itsImageLoader.getResource(
                "images/Fret.gif"));
          itsTabbedPane.addTab(BDMenuBundle.getValue("FRET_TAB"),
                               icon,
                               itsFRETAssayPnl);
          break;
      case 5:
          icon = new ImageIcon(
              itsImageLoader.getResource(
                "images/SYBRGreenPrimer.gif"));
          itsTabbedPane.addTab(BDMenuBundle.getValue("SYBRGREEN_TAB"),
                               icon,
                               itsSYBRPanel);
          break;
      case 8:
          icon = new ImageIcon(
	      itsImageLoader.getResource(
	  		  "images/MethylTaqman.gif"));
          itsTabbedPane.addTab(BDMenuBundle.getValue("METHYLIGHT_TAB"),
                               icon,
                               itsMethyLightAssayTabbedPanel);
	  
          break;
      case 10:
          icon = new ImageIcon(
              itsImageLoader.getResource(
                "images/Scorpion.gif"));
          itsTabbedPane.addTab(BDMenuBundle.getValue("SCORPION_TAB"),
                               icon,
                               itsScorpionAssayPnl);
          break;
      case 11:
          icon = new ImageIcon(
              itsImageLoader.getResource(
                "images/HRMPrimer.gif"));
          itsTabbedPane.addTab(BDMenuBundle.getValue("HRM_TAB"),
                               icon,
                               itsHRMPrimerPanel);
          break;
      default:
          break;
    }

  // Add Blast Tab
    icon = new ImageIcon(
        itsImageLoader.getResource(
          "images/Blast.gif"));
    itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"),
                         icon,
                         itsBlastPanel);
  // Mode 8 (MethyLight) gets CpG island and sequence-view tabs, mode 11 (HRM) gets the mutation
  // tab, and every other mode gets the SNP tab.
  if(itsTopframe.getApp().getAppMode() == 8){
    // Add CpG Islands tab
    icon = new ImageIcon(
              itsImageLoader.getResource(
                         "images/CpG.gif"));
    itsTabbedPane.addTab(MenuBundle.getValue("CPGISLAND_TAB"),
			 icon,
			 itsCpGIslandPanel);
   
    // Add Sequence View tab 
    itsTabbedPane.addTab(MenuBundle.getValue("SEQUENCE_VIEW"),
			 itsViewOligoPanel);
  }else  if(itsApp.getAppMode() == 11){
      icon = new ImageIcon(
              itsImageLoader.getResource(
                         "images/SelectMutation.gif"));
          itsTabbedPane.addTab(MenuBundle.getValue("MUTATION_TAB"),
                         icon,
                         itsHRMMutationPanel);
  }else{
  // Add SNP Panel
  icon = new ImageIcon(
              itsImageLoader.getResource(
	                 "images/Snp.gif"));
  itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"),
		       icon,
		       itsSnpPanel);
  }

  // The feature tab is left out in MethyLight mode and while the multiple-sequence tab is selected
  // in the sequence-info pane. indexOfTab returns -1 when no tab has that title, in which case
  // only the mode check applies.
  if(itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))&&(itsApp.getAppMode() != 8)){
    // Add Feature Panel
    icon = new ImageIcon(
	     itsImageLoader.getResource(
                    "images/EXON.gif"));

    // The tab title is the fixed FEATURE_INFO_STR rather than a bundle value, so it is not looked
    // up in the bundle.
    itsTabbedPane.addTab(FEATURE_INFO_STR,
			 icon,
			 itsFeaturePanel);
  }
  }
}
