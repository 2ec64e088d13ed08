package com.braderen.bd.gui;

import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.awt.event.MouseEvent;
import javax.swing.Action;
import javax.swing.JButton;

/**
 * Main frame subclass that adds probe, multiplex and CpG island actions to the shared frame and
 * keeps their enabled state in step with the selected sequence count.
 */
public class PRTopFrame extends TopFrame
{   
     protected Action itsMUXSetPrintPreferenceAction;
    protected Action itsConvertedStrandBlastAction;   
    protected Action itsCopyBeacon;
    protected Action itsBeaconStructAction;
    protected Action itsAltBeaconAction;
    protected Action itsBeaconSecStructAction;
    protected Action itsLNATaqManSearchAction;
    protected Action itsTaqManSearchActionFromMenuBar;
    protected Action itsManualTaqManActionFromMenuBar;
    protected Action itsManualLNATaqManAction;
    protected Action itsMuxTaqManSearchActionFromMenuBar;
    protected Action itsMuxLNATaqManSearchAction;
    protected Action itsMuxTaqManSearchAction;
    protected Action itsTaqManSearchAction;
    protected Action itsCopyTaqManAction;
    protected Action itsAltTaqManAction;
    protected Action itsTaqManSecStructAction;
    protected Action itsTaqManExportAction;
    protected Action itsMultiplexTaqAction;
    protected Action itsManualTaqManAction;
    protected Action itsMulAndHouseKeepTaqManSearchAction;
    protected Action itsAltTaqManMuxSetAction;
    protected Action itsTaqManMuxExportAction;
    protected Action itsDeleteSetAction;  

    protected Action itsCopyAlphaProbeAction;
    protected Action itsAltAlphaProbeAction;
    protected Action itsAlphaProbeSecStructAction;
    protected Action itsAlphaProbeExportAction;
    protected Action itsCpGIslandSearchAction;
    protected Action itsManualCpGIslandAction;
    protected Action itsDeleteCpGIslandAction;
    protected Action itsMethyLightSearchAction; 
    protected Action itsCopyMethyLightAction;
    protected Action itsAltMethyLightAction;
    protected Action itsMethyLightSecStructAction;
    protected Action itsMethyLightExportAction;
    protected Action itsManualMethyLightAction;
    protected Action itsMethyLightMultiplexAction;
    protected Action itsFRETSearchAction; 
    protected Action itsCopyFRETAction;
    protected Action itsAltFRETAction;
    protected Action itsFRETSecStructAction;
    protected Action itsFRETExportAction;
    protected Action itsFRETMultiplexAction;
    protected Action itsFRETEvaluateAction;
    
    protected Action itsTaqManExportSeqViewAction;
    protected Action itsTaqManMuxExportSeqViewAction;
    protected Action itsFRETExportSeqViewAction;
    
    MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;
    
    @Override
    protected void mouseExitedFromToolbarButton(MouseEvent parEvent)
    {
        // Only buttons lose their hover border; every exit resets the status bar to the ready
        // text, whatever the source.
        Object temp = parEvent.getSource();        
        if(temp instanceof JButton)
        {
        	super.mouseExitedFromToolbarButton(parEvent);
            JButton tempButton = (JButton)temp;
            
            tempButton.setBorderPainted(false);                                    
        }    

        itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
    }
    
    /*
     * If the toolbar is enabled, used for 'mouse entered from toolbar button' effect, 
     * put 'mouse entered' the toolbar button border can be painted after the mouse 
     * is exited it can be "hidden"
     */
    @Override
    protected void mouseEnteredOnToolbarButton(MouseEvent parEvent)
    {
        Object temp = parEvent.getSource();
        
        if(temp instanceof JButton)
        {
        	super.mouseEnteredOnToolbarButton(parEvent);
            
            JButton tempButton = (JButton)temp;
            
            // A disabled button gets no hover border, though its status bar hint is still shown.
            if(tempButton.isEnabled())
                tempButton.setBorderPainted(true);                      
            
            String tempStr = tempButton.getToolTipText();
            
            // Buttons are told apart only by comparing tooltip text with bundle values, so
            // changing a tooltip string in a bundle silently drops its status bar message. A
            // button with no tooltip makes getToolTipText return null and this call throw.
            if(tempStr.equals(MSGBundle.getValue("TOOLTIP_BEACON_SEARCH")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BEACON"));             
            else if(tempButton.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_BEACON_PRIMER_SEARCH")))
            	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BEACON_PRIMER"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_BEACON_EXPORT")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BEACON_EXPORT"));           
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN_EXPORT"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_GENERATEREPORT")) && itsSeqInfoTabPane.getSelectedIndex() == 2)
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_GENERATEREPORT"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_GENERATEREPORT")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_GENERATEREPORT"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN_MUX_EXPORT"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_SYBRGREEN_EXPORT")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_SYBR_EXPORT"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_SEARCH")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH")) && itsSeqInfoTabPane.getSelectedIndex() == 2)
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_REMULTIPLEX_TAQMAN"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MULTIPLEX_TAQMAN"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_SET_DELETE")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_SET"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_ADD_TAQMAN")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_ADD_TAQMAN"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_ADD_PRIMER")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_PRIMER"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_MANUAL_PRIMER_SEARCH")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MANUAL_PRIMER_SEARCH"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_BEACON_ADD_PRIMER")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_BEACON_PRIMER"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_ADD_BEACON")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_BEACON"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_BEACON")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_BEACON"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_TAQMAN")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_TAQMAN"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_ALPHASCREEN_PROBE_EXPORT"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_SEARCH")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_ALPHASCREEN_PROBE_SEARCH"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_FRET_EXPORT")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_FRET_EXPORT"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_FRET_SEARCH")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_FRET_SEARCH"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_MULTIPLEX_FRET")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_MUX_FRET"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_EVALUATE_FRET")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_EVALUATE_FRET"));
            else if(tempStr.equals(BDMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_TEMPLATE_FRET"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_BLAST_SEARCH")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_BLAST"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_FIND")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_FIND_SEQ"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_PRINT")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRINT"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRINT_PREVIEW"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_METHYLIGHT_EXPORT")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_METHYLIGHT_EXPORT"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_METHYLIGHT_SEARCH")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_METHYLIGHT_SEARCH"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_METHYLIGHT")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_METHYLIGHT"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_EVALUATE_METHYLIGHT")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_EVALUATE_METHYLIGHT"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_CPGISLAND_SEARCH")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_CPGISLAND_SEARCH"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_CPGISLAND_MANUAL_ADDITION")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_CPGISLAND_ADD"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_CPGISLAND_DELETE")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_CPGISLAND_DELETE"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_METHYLIGHT_BLAST_SEARCH")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_BLASTSEARCH_STRAND"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_SCORPION_EXPORT")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_SCORPION_EXPORT"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_SCORPION")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_SCORPION"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_SCORPION_SEARCH")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_SCORPION_SEARCH"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_EVALUATE_SCORPION")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_EVALUATE_SCORPION"));
            else if(tempStr.equals(BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW")))
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_EXPORT_SEQVIEW"));
            else if(tempStr.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT_SEQVIEW")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN_MUX_EXPORT_SEQVIEW"));
            
        }
        else
        	itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("MODE_STATUSBAR"));
    }
    
    /**
     * Clears results and refreshes table headers for the current app mode, then always refreshes
     * the SYBR Green headers. Mode 0 is tested in a separate if, so it never blocks the 1/8 chain.
     */
    public void clearResults()
    {
    	// app modes: 0 beacon, 1 TaqMan, 8 methylation TaqMan
    	if(itsApp.getAppMode() == 0)
    	     updateBeaconTableHeaders();
    	if(itsApp.getAppMode() == 1)
    	     updateTaqManTableHeaders();
    	else if(itsApp.getAppMode() == 8)
    		 updateMethylTaqManTableHeaders();
    	
        updateSYBRGreenTableHeaders();
        // Headers are refreshed before old results are cleared, and the sequence manager is
        // cleared last.
        clearPreviousResults();
        
        itsSeqManager.clearResults();          
    }
    
    /** 
     * Sets the enable states of TaqMan actions.
     *  
     * @param parVal enabling value that is set for actions : copy, alternative primer search, TaqMan secondary structure
     */
    protected void setTaqManAction(boolean parVal)
    {
        itsCopyTaqManAction.setEnabled(parVal);            
        itsAltTaqManAction.setEnabled(parVal);
        itsTaqManSecStructAction.setEnabled(parVal); 
    }
    
    /**
     * Copy and secondary structure follow parVal directly. The alternative actions also need at
     * least one row in the primer table.
     */
    protected void setMethyLightAction(boolean parVal)
    {
        itsCopyMethyLightAction.setEnabled(parVal);
        
        //If there is no primer in Methylation-specific Primer Panel, MethyLight Alternative and
        //Primer Alternative will be disabled.
        if(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel().getPrimerPanel().getTable().getRowCount() == 0)
        {
        	itsAltMethyLightAction.setEnabled(false);
        	itsAltPrimerAction.setEnabled(false);
        }
        else
        {
        	itsAltMethyLightAction.setEnabled(parVal);
            itsAltPrimerAction.setEnabled(parVal);
        }
        itsMethyLightSecStructAction.setEnabled(parVal); 
    }

    /**
     * Sets every TaqMan action for the current selection. Size limits come from bundle values; a
     * missing or non-numeric value makes parseInt throw.
     */
    protected void setAllTaqManAction(boolean parVal)
    {
        setTaqManAction(parVal);
              
        //If the selected sequence row count is greater than MAX_PRIMER_BLAST_SEQ
		//then manual TaqMan addition, manual LNA TaqMan addition and copy to sequence view will be disabled.
        if(itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ")))
        {
        	itsManualTaqManAction.setEnabled(false);
        	itsManualLNATaqManAction.setEnabled(false);
        	itsManualTaqManActionFromMenuBar.setEnabled(false);
        	itsTaqManExportSeqViewAction.setEnabled(false);
        }
        else
        {
        	itsManualTaqManAction.setEnabled(parVal);
        	itsManualLNATaqManAction.setEnabled(parVal);
        	itsManualTaqManActionFromMenuBar.setEnabled(parVal);
        	itsTaqManExportSeqViewAction.setEnabled(parVal);
        }
          
        itsTaqManExportAction.setEnabled(parVal);                      
        itsTaqManMuxExportAction.setEnabled(parVal);
        itsTaqManMuxExportSeqViewAction.setEnabled(parVal);
        itsDeleteSetAction.setEnabled(parVal);
        itsMUXSetPrintPreferenceAction.setEnabled(parVal);
        
        // The alternative multiplex set action is only allowed on a tab past index 1; tabs 0 and 1
        // always disable it.
        if(itsSeqInfoTabPane.getSelectedIndex() == 0 ||
           itsSeqInfoTabPane.getSelectedIndex() == 1) 
           itsAltTaqManMuxSetAction.setEnabled(false);
        else 
           itsAltTaqManMuxSetAction.setEnabled(parVal);
        
        int maxTaqManSet = Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMAN_SEQ"));
        
        // Above MAX_TAQMAN_SEQ every search and multiplex search is off. The multiplex export
        // actions above are not limited by count.
        if(itsSearchStatusTbl.getSelectedRowCount() > maxTaqManSet)
        {
            itsTaqManSearchAction.setEnabled(false);            
            itsTaqManSearchActionFromMenuBar.setEnabled(false);
            itsLNATaqManSearchAction.setEnabled(false);
            itsMultiplexTaqAction.setEnabled(false);
            itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
            itsMuxLNATaqManSearchAction.setEnabled(false);
            itsMuxTaqManSearchAction.setEnabled(false);          
        }        
        else
        {
            itsTaqManSearchAction.setEnabled(parVal);        
            itsTaqManSearchActionFromMenuBar.setEnabled(parVal);
            itsLNATaqManSearchAction.setEnabled(parVal);
            itsMultiplexTaqAction.setEnabled(parVal);
            
            // Multiplex search needs two or more sequences. With exactly one selected it stays off
            // while single searches follow parVal. A count of zero still follows parVal here.
            if(itsSearchStatusTbl.getSelectedRowCount() == 1)
            {
                itsMuxTaqManSearchAction.setEnabled(false);
                itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
                itsMuxLNATaqManSearchAction.setEnabled(false);               
            }        
            else
            {
                itsMuxTaqManSearchAction.setEnabled(parVal);
                itsMuxTaqManSearchActionFromMenuBar.setEnabled(parVal);
                itsMuxLNATaqManSearchAction.setEnabled(parVal);                               
            }   
        }
               
        // Multiplex with housekeeping needs a count from 2 to MAX_TAQMAN_SEQ. For example, with a
        // limit of 10, counts 2 to 10 follow parVal and 0, 1 or 11 disable it.
        if((itsSearchStatusTbl.getSelectedRowCount() > maxTaqManSet) || 
           (itsSearchStatusTbl.getSelectedRowCount() < 2))
        {
            itsMulAndHouseKeepTaqManSearchAction.setEnabled(false);
        }        
        else
        {
            itsMulAndHouseKeepTaqManSearchAction.setEnabled(parVal);
        }
        
        // SNP actions are disabled after every TaqMan state change, whatever parVal is.
        disableSnp();
    }
    
    /**
     * Sets every MethyLight and CpG island action for the current selection, with the same bundle
     * limits as the TaqMan path.
     */
    protected void setAllMethyLightAction(boolean parVal)
    {
        setMethyLightAction(parVal);
        
        //If the selected sequence row count is greater than MAX_PRIMER_BLAST_SEQ
		//then CpG Island serach, Manual CpG Island addition, Delete CpG Island and MethyLight Search will be disabled.
        if(itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ")))
        {
        	itsCpGIslandSearchAction.setEnabled(false);
        	itsManualCpGIslandAction.setEnabled(false);
        	itsDeleteCpGIslandAction.setEnabled(false);
        	itsMethyLightSearchAction.setEnabled(false);
        	itsManualMethyLightAction.setEnabled(false);
        }
        else
        {
        	itsCpGIslandSearchAction.setEnabled(parVal);
        	itsManualCpGIslandAction.setEnabled(parVal);
        	itsDeleteCpGIslandAction.setEnabled(parVal);
            // The converted strand BLAST action is only ever set to parVal here, never forced off
            // by the size check.
            itsConvertedStrandBlastAction.setEnabled(parVal);
            itsMethyLightSearchAction.setEnabled(parVal);
        	itsManualMethyLightAction.setEnabled(parVal);
        }
              
        itsMethyLightExportAction.setEnabled(parVal);               
                
        int maxTaqManSet = Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMAN_SEQ"));
        // MethyLight multiplex uses the TaqMan set limit, not a separate MethyLight one.
        if(itsSearchStatusTbl.getSelectedRowCount() > maxTaqManSet)
        {
        	itsMethyLightMultiplexAction.setEnabled(false);
        }        
        else
        {
        	itsMethyLightMultiplexAction.setEnabled(parVal);
        }
        
        disableSnp();
    }
    
    /**
     * Copy, alternative search and secondary structure for FRET only follow parVal, with no
     * selection limit.
     */
    protected void setFRETAction(boolean parVal)
    {
        itsCopyFRETAction.setEnabled(parVal);
        itsAltFRETAction.setEnabled(parVal);
        itsFRETSecStructAction.setEnabled(parVal); 
    }
    
    protected void setAllFRETAction(boolean parVal)
    {
        setFRETAction(parVal);               
        
        // FRET search, evaluate, multiplex and sequence view export use their own
        // MAX_FRET_SEARCH_SEQ limit; plain export below ignores the count.
        if(itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_FRET_SEARCH_SEQ")))
        {
	        itsFRETEvaluateAction.setEnabled(false);                      
	        itsFRETSearchAction.setEnabled(false);  
	        itsFRETMultiplexAction.setEnabled(false);
	        itsFRETExportSeqViewAction.setEnabled(false);
        }
        else
        {
        	itsFRETEvaluateAction.setEnabled(parVal);                      
	        itsFRETSearchAction.setEnabled(parVal);  
	        itsFRETMultiplexAction.setEnabled(parVal); 
	        itsFRETExportSeqViewAction.setEnabled(parVal); 
        }
        
        itsFRETExportAction.setEnabled(parVal);                   
                        
        disableSnp();
    }
    
    protected void setAlphaProbeAction(boolean parVal)
    {
    	itsCopyAlphaProbeAction.setEnabled(parVal);
        itsAltAlphaProbeAction.setEnabled(parVal);
        itsAlphaProbeSecStructAction.setEnabled(parVal); 
    }
    
    /**
     * AlphaScreen probe actions have no selection size limit; all follow parVal.
     */
    protected void setAllAlphaProbeAction(boolean parVal)
    {
         setAlphaProbeAction(parVal);               
          // Export
          itsAlphaProbeExportAction.setEnabled(parVal);                     
          // Same as the other probe types: SNP actions are switched off after the probe actions
          // are set.
          disableSnp();
    }
    
    /**
     * Beacon actions follow parVal only. This method does not touch SNP state.
     */
    protected void setBeaconAction(boolean parVal)
    {
        itsCopyBeacon.setEnabled(parVal);
        itsBeaconStructAction.setEnabled(parVal);
        itsAltBeaconAction.setEnabled(parVal);
        itsBeaconSecStructAction.setEnabled(parVal); 
    }    
}
