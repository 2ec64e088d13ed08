package com.braderen.al.gui;
import com.braderen.al.ALMenuBundle;
import com.braderen.al.manager.MuxTaqManManager;
import com.braderen.al.manager.PamArrayManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.utility.d;
import com.braderen.neat.manager.NEATManager;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.blast.gui.MuxBlastPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSubSeqPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbeView;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.MenuElement;
import javax.swing.event.ChangeEvent;

public class ALTopFrame extends TopFrame {

    
    String FEATURE_INFO_STR = "Exon Information";
    protected JTable itsMuxStatusTbl;
    public MuxSubStatusPanel itsMuxResultPanel;
    
    private boolean itsMuxTabSelectedStatus = false;
    
    public MuxOligoPanel itsMuxOligoPanel;

    protected PRadioButtonMenuItem its3GrpRBtn;
    protected PRadioButtonMenuItem its10GrpRBtn;
    protected PRadioButtonMenuItem itsSingleStrndRBtn;
    protected PRadioButtonMenuItem itsDblStrndRBtn;
    protected Action itsTaqManPrintAction;
    protected Action itsTaqManPrintPreviewAction;
    protected Action itsOverLookSnpAction;
    protected Action itsCrossHomologyAction;
    
    protected Action itsPPairBlastAction;
    protected Action itsAmpliconBlastAction;
    protected Action itsTaqManProbeBlastAction;
    protected Action itsBlastDetailSequence;
    
    protected Action itsTaqManJunctionSearchAction;
    protected Action itsTaqManSearchAction;
    protected Action itsTaqManSecStructAction;
    protected Action itsMultiplexTaqAction;
    protected Action itsManualTaqManAction;
    protected Action itsTaqManMGBAction;
    protected Action itsManualTaqManMGBAction;
    protected Action itsTempSecStructDetailsAction;
    protected Action itsTaqManMuxExportAction;
    protected Action itsDeleteSetAction;
    protected Action itsMuxTaqManSearchAction;

    protected PamArrayManager itsPamArrayManager;
    protected NEATManager itsNEATManager;

    protected PamArrayProbePanel itsPamArrayProbePanel;
    protected PamArrayGroupSubSeqPanel itsPamArrayGroupSubSeqPanel;
    protected BlastPanel itsBlastPanel;
    protected ViewOligoPanel itsViewOligoPanel;
    protected PamArrayProbeView itsPamArrayProbeViewPanel;
    protected MuxTaqManManager itsMuxTaqManManager;

    protected int itsSelectedSeqInfoFor = 100;
    
    //For Multiplex view
    public MuxBlastPanel itsMuxBlastPanel;

    JSplitPane aTopSplitPane;
    int itsTemp;
    JButton itsViewButton;

   
    protected void sequenceTabChanged(ChangeEvent p_event) 
    {        
       int[] selectedRowsArray = itsSearchStatusTbl.getSelectedRows();
       
       JTabbedPane pane = (JTabbedPane)p_event.getSource();
       
       //Get the data for latest version of oligo.
       itsSeqManager.load();
       //Load data into Exon panel for the selected tab.
       updateOligoTab();
       
       //Remember value of EXPORT ALN selection.
       setExportALNAction();

     
        if ( pane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_VIEW_TAB")) ) {

            if ( getSelectedSeqInfo().size() == 0 ){
                aTopSplitPane.setRightComponent(itsViewOligoPanel);
            }
            int dividerPos = d.a(0.5,false);
            aTopSplitPane.setDividerLocation(dividerPos);
            
            //set message in the status bar.
            itsStatusBar.setSearchStatusBarLbl("");

            //Update the scroll value in this tab.
            //   if SYBR, update the corresponding table.. set the scroll value
            if( itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel) )
            {
                if( itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel) )
                {
                    itsSYBRSeqViewPanel.setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
                }
                else
                {
                    itsAllSeqViewPanel.setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
                }
            }
            else
            {
                if( itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel) )
                {
                    itsSYBRSeqViewPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
                }
                else
                {
                    itsAllSeqViewPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
                }
            }

            itsSelectedSeqInfoFor = 100;
            
            if( itsMuxTabSelectedStatus )
            {
            	itsMuxTabSelectedStatus = false;
            	
            	aTopSplitPane.remove(itsMuxResultPanel);
            	
            	aTopSplitPane.add(itsViewOligoPanel,1);
            	int dividerPos2 = d.a(0.5,false);
            	aTopSplitPane.setDividerLocation(dividerPos2);
            	
            	disableForMuxActions( true );
            	
            	updateTab(itsApp.getAppMode());
            	
            	if(itsSearchStatusPanel.getTable().getRowCount() > 0)
            	itsSearchStatusPanel.getTable().setRowSelectionInterval(0,0);
            }

            itsSeqViewPanel.getTable().getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

            //remove the minProbeTab
            
            removeMinProbeTab();
            
            // Turn off the minimal analysis of the document.
            itsSeqDocument.setMinimalAnalysis(false);
                        
            //Enable the MuxTaqmanSearch Action
            itsMuxTaqManSearchAction.setEnabled(true);
            
        }
        else if( pane.getSelectedIndex() == pane.indexOfTab("Aligned Sequences") ){
            if ( getSelectedSeqInfo().size() == 0 ){
                aTopSplitPane.setRightComponent(itsViewOligoPanel);
            }
            int dividerPos = d.a(0.5,false);
            aTopSplitPane.setDividerLocation(dividerPos);
            
            itsSelectedSeqInfoFor = 6;
            
            //set message in the status bar.
            itsStatusBar.setSearchStatusBarLbl("");

            //Update the scroll value in this tab.
            itsAlignedSeqPanel.setScrollValue(itsSearchStatusPanel.getScrollValue());
            if( itsAlignedSeqPanel.getTable().getRowCount() > 0 ) {
                itsAlignedSeqPanel.getTable().addRowSelectionInterval(0, 0);
            }
            addProbe_SequenceTab();
            setActionForAlignmentTab();
            setPathogenSearchAction(true);
            
            if ( getSelectedSeqInfo().size() == 0 )
                itsViewButton.setEnabled(false);
            
            aTopSplitPane.updateUI();
            itsTemp = itsSeqInfoTabPane.getSelectedIndex();
        }
        else if( pane.getSelectedIndex() == pane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) && getApp().getAppMode()==99)
        {        	
            aTopSplitPane.setRightComponent(itsMLPAGroupSubSeqPanel);
            int dividerPos = d.a(0.5,false);
            aTopSplitPane.setDividerLocation(dividerPos);

            //Load the MLPASetAllInfo Results
            itsMLPAManager.loadMLPASetInfoResults();
            
        }
        else if( pane.getSelectedIndex() == pane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) && getApp().getAppMode()==102)
        {        	
        	
        	//Remove the complete tab pane and add the new one
        	itsTabbedPane.removeAll();
        	
        	aTopSplitPane.setRightComponent(itsPamArrayGroupSubSeqPanel);
            int dividerPos = d.a(0.5,false);
            aTopSplitPane.setDividerLocation(dividerPos);

            ImageIcon idbp = new ImageIcon(itsImageLoader.getResource("images/PamArrayDProbes.gif"));
            
            itsTabbedPane.addTab(ALMenuBundle.getValue("PAMARRAY_PROBE_TAB"), idbp, itsPamArrayProbePanel);
            
            //Load all pamarray probe info..
            itsPamArrayManager.loadPamArraySetInfoResults();
            
            //Add the Blast Panel..
            ImageIcon blastIcon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
            itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), blastIcon, itsBlastPanel);
            
            //Add the feature panel.
            ImageIcon exonIcon = new ImageIcon(itsImageLoader.getResource("images/EXON.gif"));
            itsTabbedPane.addTab(FEATURE_INFO_STR, exonIcon, itsFeaturePanel);

            
            //Add the mutation panel..
            ImageIcon idMut = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
            itsTabbedPane.addTab(ALMenuBundle.getValue("MUT_TAB"), idMut, itsMutationPanel);
            
            //Add the sequence view panel..
            itsTabbedPane.addTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB"),itsPamArrayProbeViewPanel);
            
            itsTabbedPane.updateUI();
            
        }
        else if( pane.getSelectedIndex() == pane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) && getApp().getAppMode()==107)
        {        	
        	aTopSplitPane.setRightComponent(itsNEATSetSeqStatusPanel);
            int dividerPos = d.a(0.5,false);
            aTopSplitPane.setDividerLocation(dividerPos);

            //Load the NEATSetInfo Results
            itsNEATManager.loadNEATSetInfoResults();
            
        }
        else if( pane.getSelectedIndex() == pane.indexOfTab(MenuBundle.getValue("MULT_TAB")) )
        {
            aTopSplitPane.setRightComponent(itsMuxResultPanel);
            aTopSplitPane.updateUI();
            
            //For multiplex taqman itsSelectedSeqInfoFor is set to 101.
            itsSelectedSeqInfoFor = 101; //To select multiplexing sets
            
            //Reload the group results from the db.
            itsMuxTaqManManager.loadGroupResults();
            
            int dividerPos = d.a(0.5,false);
            aTopSplitPane.setDividerLocation(dividerPos);
            
            //Remove the blast, SNP, feature and exon probe tabs from the tab pane.
            if( itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB")) > -1 )
                itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB")));
            
            if( itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB")) > -1 )
                itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB")));
            
            if( itsTabbedPane.indexOfTab(FEATURE_INFO_STR) > -1 )
                itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(FEATURE_INFO_STR));
            
            if( itsTabbedPane.indexOfTab(MenuBundle.getValue("EXON_PROBE_VIEW")) > -1 )
                itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("EXON_PROBE_VIEW")));
            
            ImageIcon muxIcon = new ImageIcon(itsImageLoader.getResource("images/TaqmanUp.gif"));
        	
        	ImageIcon existOligoIcon = new ImageIcon(itsImageLoader.getResource("images/Taqman_Standard_Set.gif"));
	        itsTabbedPane.addTab(ALMenuBundle.getValue("MULTIPLEX_SET_TAB"),existOligoIcon,itsMuxOligoPanel);
	        
	        ImageIcon blastIcon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
	        itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"),blastIcon,itsMuxBlastPanel);

            itsTabbedPane.removeTabAt(0); // Remove the first tab
            disableForMuxActions(false);
            
            //Update the menu
            if(itsApp.getAppMode() == 1)
            {
            	updateMenuForMux();

            	createMuxSetPopup();
            	
            	createMuxOligoPanelPopup();
            	updateToolBarForMux();
            }
        }
        else 
        {
            //Enable the MuxTaqmanSearch Action
            itsMuxTaqManSearchAction.setEnabled(true);
        
            if ( getSelectedSeqInfo().size() == 0 ) {
                aTopSplitPane.setRightComponent(itsViewOligoPanel);
            }

            int dividerPos = d.a(0.5,false);
            aTopSplitPane.setDividerLocation(dividerPos);

            
            if( itsSearchStatusTbl.getRowCount()!=0 ){
                itsStatusBar.setSearchStatusBarLbl(MSGBundle.getValue("SEARCH_QLTY_STATUSBAR"));
            }else{
                itsStatusBar.getSearchStatusBarLbl().setText("");
            }

            //Update the scroll value in this tab.
            //   if SYBR, update the corresponding table.. set the scroll value
            if( itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel) )
            {
                if( itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel) )
                {
                    itsSYBRSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel.getScrollValue());
                }
                else
                {
                    itsAllSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel.getScrollValue());
                }
            }
            else
            {
                if( itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel) )
                {
                    itsSYBRSearchStatusPanel.setScrollValue(itsAllSeqViewPanel.getScrollValue());
                }
                else
                {
                    itsAllSearchStatusPanel.setScrollValue(itsAllSeqViewPanel.getScrollValue());
                }
            }
            
            itsSeqViewPanel.getTable().getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            //remove the minProbeTab
            removeMinProbeTab();
            
             // Turn off the minimal analysis of the document.
            itsSeqDocument.setMinimalAnalysis(false);
            
            itsSelectedSeqInfoFor = 100;
            
            if( itsMuxTabSelectedStatus )
            {
            	itsMuxTabSelectedStatus = false;
            	
            	aTopSplitPane.remove(itsMuxResultPanel);
            	
            	aTopSplitPane.add(itsViewOligoPanel,1);
            	int dividerPos2 = d.a(0.5,false);
            	aTopSplitPane.setDividerLocation(dividerPos2);
            	
            	disableForMuxActions( true );
            	
            	updateTab(itsApp.getAppMode());
            	
            	if(itsSearchStatusPanel.getTable().getRowCount() > 0)
            	itsSearchStatusPanel.getTable().setRowSelectionInterval(0,0);
            }
        }
        itsAlignedSubSeqPanel.setHeaderImages();
       
        //Enable or Disable the Menu and Tool bar items.
        this.setAction();
        //Update the selection of the tables in the View panels.
        if ( itsTemp == itsSeqInfoTabPane.indexOfTab("Aligned Sequences") ) {
            if ( itsSearchStatusTbl.getRowCount() > 0 ) 
                itsSearchStatusTbl.addRowSelectionInterval(0, 0);
        }
        else if( selectedRowsArray.length > 0 &&  itsSearchStatusTbl.getRowCount() > 0 ){
            // Reselect the original selected rows......
            int begin_index = selectedRowsArray[0];
            int current_index = 1;
            int identify_index = 0;
            while( current_index < selectedRowsArray.length ) {
                
                if( selectedRowsArray[current_index] == selectedRowsArray[identify_index]+1 ) {
                    identify_index = current_index;     
                }
                else {
                    itsSearchStatusTbl.addRowSelectionInterval(begin_index,selectedRowsArray[identify_index]);
                    begin_index = selectedRowsArray[current_index];
                    identify_index = current_index;
                }
                current_index++;   
            } 
            itsSearchStatusTbl.addRowSelectionInterval(begin_index, selectedRowsArray[identify_index]);
        }
        else if( itsSearchStatusTbl.getRowCount() > 0 ) {
            itsSearchStatusTbl.addRowSelectionInterval(0,0);   
        }
        
        itsTemp = itsSeqInfoTabPane.getSelectedIndex();

        if( itsTemp != itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))){
            // Create the Edit Menu.
            MenuElement[] mainMenuNameArr =  itsMenuBar.getSubElements();
            for( int i=0; i< mainMenuNameArr.length; i++ ){
                String menuName = ((JMenu)mainMenuNameArr[i]).getText();
                if( menuName.equals( MenuBundle.getValue("EDIT_MENU") )){
                    PMenu aMenu = (PMenu)mainMenuNameArr[i];
                    aMenu.removeAll();
                    createEditMenu(aMenu);
                }
            }
        }
        else{
            if( itsMuxResultPanel.getTable().getRowCount() > 0 ) {
            	itsMuxTaqManSearchAction.setEnabled(true);
                
                String selectedSearchStatus = "";
                if(itsMuxStatusTbl.getRowCount() > 0)
                	selectedSearchStatus = (String)itsMuxStatusTbl.getModel().getValueAt( itsMuxStatusTbl.getSelectedRow(), 1 );
                
                if( selectedSearchStatus.length() != 0 && !selectedSearchStatus.equals(IAppParameters.SEARCH_STATUS[3]))
                {
                	itsMultiplexingAction.setEnabled(true); 
                    itsMultiplexTaqAction.setEnabled(true);
                    itsAmpliconBlastAction.setEnabled(true);
                    itsTaqManProbeBlastAction.setEnabled(true);
                    itsPPairBlastAction.setEnabled(true);
                    itsTaqManPrintAction.setEnabled(true);
                    itsTaqManPrintPreviewAction.setEnabled(true);
                }
                else
                {
                	itsMultiplexingAction.setEnabled(false);
                    itsMultiplexTaqAction.setEnabled(false);
                    itsAmpliconBlastAction.setEnabled(false);
                    itsTaqManProbeBlastAction.setEnabled(false);
                    itsPPairBlastAction.setEnabled(false);
                    itsTaqManPrintAction.setEnabled(false);
                    itsTaqManPrintPreviewAction.setEnabled(false);
                }
                
                itsDeleteSetAction.setEnabled(true);
                itsTaqManMuxExportAction.setEnabled(true);
            }
            else {
            	itsMuxTaqManSearchAction.setEnabled(false);
            	itsMultiplexingAction.setEnabled(false); 
            	itsDeleteSetAction.setEnabled(false);
            	itsTaqManMuxExportAction.setEnabled(false);
                itsAmpliconBlastAction.setEnabled(false);
                itsTaqManProbeBlastAction.setEnabled(false);
                itsPPairBlastAction.setEnabled(false);
                itsMultiplexTaqAction.setEnabled(false);
                itsTaqManPrintAction.setEnabled(false);
                itsTaqManPrintPreviewAction.setEnabled(false);
            }
            
            
            itsDeleteSequenceAction.setEnabled(false);
            itsAdvanceBlastAction.setEnabled(false);
            itsTaqManSearchAction.setEnabled(false);
            itsManualTaqManAction.setEnabled(false);
            itsAddSNPAction.setEnabled(false);
            itsAddExonAction.setEnabled(false);
            itsFindAction.setEnabled(false);
            itsTaqManMGBAction.setEnabled(false);
            itsManualTaqManMGBAction.setEnabled(false);
            itsTempSecStructDetailsAction.setEnabled(false);
            itsViewSeqAction.setEnabled(false);
            itsBlastDetailSequence.setEnabled(false);
            itsCrossHomologyAction.setEnabled(false);
            
            its3GrpRBtn.setEnabled(false);
            its10GrpRBtn.setEnabled(false);
            itsSingleStrndRBtn.setEnabled(false);
            itsDblStrndRBtn.setEnabled(false);
            
            itsPrimerSecStructAction.setEnabled(false);
            itsTaqManSecStructAction.setEnabled(false);
            itsTaqManJunctionSearchAction.setEnabled(false);
            itsDeleteSNPAction.setEnabled(false);
            itsRemoveExonAction.setEnabled(false);
            itsOverLookSnpAction.setEnabled(false);
     }
        //For the default menu settings for taskpanel and toolbar.
        if(getApp().getAppMode() == 1)
        {
            updateMenuForMux();
        }
    }

}
