package com.braderen.al.gui;

import com.braderen.al.manager.BeaconManager;
import com.braderen.al.manager.ProbeManager;
import com.braderen.al.manager.SYBRGreenManager;
import com.braderen.al.manager.TaqManManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.msa.control.LowerHorizontalScrollBarListener;
import com.braderen.msa.control.SeqVerticalScrollBarListener;
import com.braderen.msa.gui.MSACombinedViewDlg;
import com.braderen.msa.gui.RulerPanel;
import com.braderen.msa.gui.SequencesView;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.msa.data.MSAGUIParam;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.help.HelpMenu;
import com.braderen.toolkit300.utility.PMenuItem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ALTopFrame extends TopFrame {

	private Action itsStrandAction;
	private Action itsBaseGroupAction;

    protected Action itsMUXSetPrintPreferenceAction;
    
    protected PMenuItem itsViewSeqMenuItem;
    protected Action itsOverLookSnpAction;

    public void disableForMuxActions(boolean val)
    {
    	if (itsSeqInfoTabPane.getSelectedIndex() ==
 			 itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
        {
    		this.itsBlastDetailPrimer.setEnabled(false);
    		this.itsBlastDetailAmplicon.setEnabled(false);
    		this.itsBlastDetailTaqManProbe.setEnabled(false);
    		this.itsBlastDetailSequence.setEnabled(false);
    		this.itsCrossHomologyAction.setEnabled(false);
        } 
    	
    	boolean hasRows = false;
    	if ( itsSeqInfoTabPane.getSelectedIndex() ==
    			itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_VIEW_TAB")) ||
    			 itsSeqInfoTabPane.getSelectedIndex() ==
     			 itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEARCH_STATUS_TAB"))
    			)
    	{
    		hasRows = (itsSeqViewPanel.getTable().getRowCount() > 0 &&
    				itsSeqViewPanel.getTable().getSelectedRowCount() >0) ? true : false;
    	}else
    	{
    		hasRows = (itsSeqViewPanel.getTable().getRowCount() > 0) ? true : false;
    	}
    	

    	if(hasRows)
        {

    		this.itsDeleteSequenceAction.setEnabled(val);
    		this.itsStrandAction.setEnabled(val);
    		this.itsBaseGroupAction.setEnabled(val);
    		this.itsAddSNPAction.setEnabled(val);
    		this.itsDeleteSNPAction.setEnabled(val);
    		this.itsFeatureManager.getOverLookSnpBtn().setBorderPainted(val);
    		this.itsOverLookSnpAction.setEnabled(val);
    		this.itsTaqManSearchAction.setEnabled(val);
    		this.itsManualTaqManAction.setEnabled(val);
    		this.itsTempSecStructSearchAction.setEnabled(val);
    		this.itsTempSecStructLoadAction.setEnabled(val);
    		
    		this.itsFindAction.setEnabled(val);
    		this.itsViewSeqAction.setEnabled(val);
    		this.itsViewSeqMenuItem.setEnabled(val);
    		this.itsAdvanceBlastAction.setEnabled(val);
    		
    		this.itsTaqManExportAction.setEnabled(val);
    		this.itsTaqManMuxExportAction.setEnabled(val);
    		this.itsFeatureManager.getOverLookSnpBtn().setSelected(val);
    		this.itsSelectAllAction.setEnabled(val);
    		
    		this.itsAltPrimerAction.setEnabled(val);
    		this.itsAltTaqManAction.setEnabled(val);
    		
    		List muxSelectedGroupInfo = this.getMuxSelectedGroupInfo();
    		if (muxSelectedGroupInfo.size() == 0){
    			this.itsPPairBlastAction.setEnabled(false);
    		    this.itsAmpliconBlastAction.setEnabled(false);
    		    this.itsTaqManProbeBlastAction.setEnabled(false);
    			this.itsMUXSetPrintPreferenceAction.setEnabled(false);
    		}

    		
    		if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))){
    			itsDeleteSetAction.setEnabled(true);
    			itsTaqManMuxExportAction.setEnabled(true);
    			itsMuxTaqManSearchAction.setEnabled(true);
    			itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
    			String resulteTabStatus ="";
    			if(this.itsMuxStatusTbl.getRowCount()>0)
    				resulteTabStatus = (String)itsMuxStatusTbl.getModel().getValueAt(itsMuxStatusTbl.getSelectedRow(), 1);
    			if (resulteTabStatus.length()!=0 && !resulteTabStatus.equals(IAppParameters.SEARCH_STATUS[3])){
    				itsAltTaqManMuxSetAction.setEnabled(true);
    				itsMultiplexingAction.setEnabled(true);
    				itsMultiplexTaqAction.setEnabled(true);
    				itsMUXSetPrintPreferenceAction.setEnabled(true);
    				itsPPairBlastAction.setEnabled(true);
    				itsAmpliconBlastAction.setEnabled(true);
    				itsTaqManProbeBlastAction.setEnabled(true);

    				itsTaqManMuxProbeCopyAction.setEnabled(true);
    				itsTaqManMuxSenPrimerCopyAction.setEnabled(true);
    				itsTaqManMuxAntiPrimerCopyAction.setEnabled(true);
    				itsTaqManCopyAllBasesAction.setEnabled(true);
    				
    			}else{
    				itsAltTaqManMuxSetAction.setEnabled(false);
    				itsMultiplexingAction.setEnabled(false);
    				itsMultiplexTaqAction.setEnabled(false);
    				itsMUXSetPrintPreferenceAction.setEnabled(false);
    				itsDeleteSetAction.setEnabled(false);
    				itsPPairBlastAction.setEnabled(false);
    				itsAmpliconBlastAction.setEnabled(false);
    				itsTaqManProbeBlastAction.setEnabled(false);

    				itsTaqManMuxProbeCopyAction.setEnabled(false);
    				itsTaqManMuxSenPrimerCopyAction.setEnabled(false);
    				itsTaqManMuxAntiPrimerCopyAction.setEnabled(false);
    				itsTaqManCopyAllBasesAction.setEnabled(false);
    				itsTaqManMuxPrimerAllStructAction.setEnabled(false);
    				itsTaqManMuxProbeAllStructAction.setEnabled(false);
    				
    		   }
    			
    		
    		}else{
    			itsDeleteSetAction.setEnabled(false);
    			itsTaqManMuxExportAction.setEnabled(false);
    			itsAltTaqManMuxSetAction.setEnabled(false);
    			itsMuxTaqManSearchAction.setEnabled(false);
    			itsMultiplexingAction.setEnabled(false);
    			
    			if (muxSelectedGroupInfo.size() == 0 && itsSeqInfoTabPane.getSelectedIndex() ==
       			 itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){
       			 this.itsMultiplexingAction.setEnabled(false);
       			 this.itsMultiplexTaqAction.setEnabled(false);
       			 this.itsMuxTaqManSearchAction.setEnabled(false);
       		     this.itsMUXSetPrintPreferenceAction.setEnabled(false);
       		     this.itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
       		   } else{
    		     this.itsMultiplexTaqAction.setEnabled(true);
    		     //allow create sum mux set if at least 2 items are selected
    		     if(this.itsSearchStatusTbl.getSelectedRowCount()>1){
    		    	 this.itsMultiplexingAction.setEnabled(true);
    		    	 if (this.getSelectedSeqInfo().size()<5)
    		    	   this.itsMuxTaqManSearchAction.setEnabled(true);
    		    	 
    		     this.itsManualTaqManAction.setEnabled(false);
    		     
    		     
                 this.itsAdvanceBlastAction.setEnabled(false);
                 this.itsTempSecStructSearchAction.setEnabled(false);
                 this.itsTempSecStructLoadAction.setEnabled(false);
    		     }
    		   }
    		}
        }
    	else{
    		this.itsMultiplexingAction.setEnabled(false);
			this.itsMultiplexTaqAction.setEnabled(false);
			this.itsMuxTaqManSearchAction.setEnabled(false);
			this.itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
			this.itsPPairBlastAction.setEnabled(false);
			this.itsAmpliconBlastAction.setEnabled(false);
			this.itsTaqManProbeBlastAction.setEnabled(false);
			this.itsAltTaqManMuxSetAction.setEnabled(false);

		}
    }

    
    
    private ProbeManager itsProbeManager;
	
    

    private class SequenceTabChangeListener implements ChangeListener
    {
       public void stateChanged(ChangeEvent event)
       {
    	   itsMainToolBar.removeAll();
    	   addToolBarPanel();
    	   itsMainToolBar.repaint();
           sequenceTabChanged(event);
       }
    }
	
    public MuxStatusPanel itsMuxPanel;
	
    protected JTable itsMuxStatusTbl;

    protected Action itsAltTaqManMuxSetAction;
	protected Action itsPPairBlastAction;
	protected Action itsAmpliconBlastAction;
	protected Action itsTaqManProbeBlastAction;
    protected Action itsDeleteSetAction;
    protected Action itsTaqManMuxExportAction;    
	protected Action itsTaqManMuxProbeCopyAction;
    protected Action itsTaqManMuxSenPrimerCopyAction;
    protected Action itsTaqManMuxAntiPrimerCopyAction;
    protected Action itsTaqManCopyAllBasesAction;
    protected Action itsMultiplexTaqAction;
    
    protected Action itsTaqManMuxPrimerAllStructAction;
    protected Action itsTaqManMuxProbeAllStructAction;
    
    protected Action itsMuxTaqManSearchActionFromMenuBar;
    protected Action itsMuxTaqManSearchAction;


    protected Action itsBlastDetailSequence;
    protected Action itsBlastDetailPrimer;
    protected Action itsBlastDetailAmplicon;
    protected Action itsBlastDetailTaqManProbe;
    protected Action itsTaqManSearchAction;
    protected Action itsCrossHomologyAction;
    
    
    protected Action itsAltTaqManAction;
    protected Action itsTaqManExportAction;
    protected Action itsManualTaqManAction;
      
    protected TaqManManager itsTaqManManager;
    protected BeaconManager itsBeaconManager;
    
    protected SYBRGreenManager itsSYBRGreenManager;
    
    public SequencesView itsSequencesView;
    private RulerPanel itsSeqRuler;
	
	protected void createSeqViewLayout()
	{       
		itsTempSearchPanel = new JPanel();
		itsTempSearchPanel.setLayout(new BorderLayout());
		itsTempSearchPanel.add(this.itsSYBRSearchStatusPanel);
		itsTempSearchPanel.add(this.itsAllSearchStatusPanel);
		itsTempSearchPanel.add(this.itsMLPASearchStatusPanel);
		itsTempSearchPanel.add(this.itsPamArraySearchStatusPanel);
		itsTempSearchPanel.add(this.itsNEATSearchStatusPanel);
		
		itsTempSeqViewPanel = new JPanel();
		itsTempSeqViewPanel.setLayout(new BorderLayout());
		itsTempSeqViewPanel.add(this.itsSYBRSeqViewPanel);
		itsTempSeqViewPanel.add(this.itsAllSeqViewPanel);
		itsTempSeqViewPanel.add(this.itsMLPASeqViewPanel);
		itsTempSeqViewPanel.add(this.itsPamArraySeqViewPanel);
		itsTempSeqViewPanel.add(this.itsNEATSeqViewPanel);
        
        itsTabbedPane.addChangeListener(new ResultTabChangeListener());
        itsSeqInfoTabPane.add(MenuBundle.getValue("SEQ_VIEW_TAB"), itsTempSeqViewPanel);
        
        itsSeqInfoTabPane.add(MenuBundle.getValue("SEARCH_STATUS_TAB"), itsTempSearchPanel);

        itsSeqInfoTabPane.add(MenuBundle.getValue("MULT_TAB"), itsMuxPanel);

        itsSeqInfoTabPane.addChangeListener(new SequenceTabChangeListener());
        
        JPopupMenu popupenu = itsSeqViewPanel.getPopupenu();
		itsSYBRSearchStatusPanel.setPopupenu(popupenu);
		itsMLPASearchStatusPanel.setPopupenu(popupenu);
		itsPamArraySearchStatusPanel.setPopupenu(popupenu);
		itsNEATSearchStatusPanel.setPopupenu(popupenu);
		itsAllSearchStatusPanel.setPopupenu(popupenu);

    }
		
	public HelpMenu createHelpMenu()
	{
	    HelpMenu helpMenu = null;
		try{
		    String pMenuImagePath = "images/play_tour.gif";
		    String pMenuItemLabel = "Online Tutorial...";
		    URL index;
		
		    if (Application.OS_NAME == 1) {
		    	index = new URL("http://www.vendor.example/pathogen-detection/toural/toural_mac.html");
		    }
		    else {
		    	index = new URL("http://www.vendor.example/pathogen-detection/toural/toural_win.html");
		    }
		    helpMenu = new HelpMenu(this, MenuBundle.getValue("HELP_MENU"),
		    		/*localJarFileName*/true, index, pMenuImagePath, false, pMenuItemLabel);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		return helpMenu;
	}
	
    
    public JPanel createAlignedSeqViewPanel() {

    	JPanel topPanel = new JPanel();
        
    	JPanel buttonPanel = new JPanel();
    	itsViewButton = new JButton();
        itsViewButton.setText(MSABundle.LABEL.getString("FULL_VIEW_BUTTON_TXT"));
        itsViewButton.setMnemonic(KeyEvent.VK_U);

        
        topPanel.setBackground(Color.white);
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));        

        buttonPanel.setBackground(Color.white);
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        
        buttonPanel.add(itsViewButton);
        
        
        itsSeqRuler = new RulerPanel(itsSeqDocument, 2,
                buttonPanel.getPreferredSize().width);
        
        topPanel.add(buttonPanel);
        topPanel.add(itsSeqRuler);

        itsViewButton.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e) {
          	itsSeqDocument.setAppMode(getApp().getAppMode());
            new MSACombinedViewDlg(ALTopFrame.this, itsSeqDocument, new ArrayList(), new ArrayList(),
                    MSABundle.LIMITS_FILES.getString("MSA_INPUT_PRAM_HELP_INDEX")).show();
          }
        });
                
        JScrollBar itsLowerHorScrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
        
        JScrollBar leftVerticalScrollBar = new JScrollBar(JScrollBar.VERTICAL);
        
        
        int maxValAAlSeq = 17
  	         + (int)itsSeqDocument.getHeadingCharHeight()
  			 + 17
 	         +(itsSeqDocument.getSetAAlignedSeqList().size()+1)
 	         *(int)itsSeqDocument.getCharHeight();//1 is for consensus line
 	         
        int maxValBAlSeq = 17
	         + (int)itsSeqDocument.getHeadingCharHeight()
			 + 17
	         +(itsSeqDocument.getSetBAlignedSeqList().size())*
	         (int)itsSeqDocument.getCharHeight();
	        
         int scrolbarMax = maxValAAlSeq+maxValBAlSeq;

        itsSequencesView = new SequencesView(itsSeqDocument, itsLowerHorScrollBar, leftVerticalScrollBar,
                itsSeqRuler);

        leftVerticalScrollBar.setMaximum(scrolbarMax);
        leftVerticalScrollBar.addAdjustmentListener(new SeqVerticalScrollBarListener(itsSeqDocument,
                itsSequencesView));
        
        
        JPanel itsSeqViewGrpPnl = new JPanel(new BorderLayout());
        itsSeqViewGrpPnl.add(itsSequencesView, BorderLayout.CENTER);
        
        JPanel itsAlignedSeqViewPanel = new JPanel();
        itsAlignedSeqViewPanel.setLayout(new BorderLayout());
        itsAlignedSeqViewPanel.setBackground(Color.white);
        itsAlignedSeqViewPanel.add(itsSeqViewGrpPnl, BorderLayout.CENTER);
        itsAlignedSeqViewPanel.add(itsLowerHorScrollBar, BorderLayout.SOUTH);
        itsAlignedSeqViewPanel.add(leftVerticalScrollBar, BorderLayout.EAST);
        itsAlignedSeqViewPanel.add(topPanel, BorderLayout.NORTH);
        
        itsLowerHorScrollBar.setMaximum(0);//the real maximum is set in setDataInSeqDocument
        itsLowerHorScrollBar.addAdjustmentListener(new LowerHorizontalScrollBarListener(itsSeqDocument,
                itsSequencesView));
        
        SeqViewMouseListener seqViewMouseLister = new SeqViewMouseListener();
        itsSequencesView.addMouseListener(seqViewMouseLister);
        itsSequencesView.addMouseMotionListener(seqViewMouseLister);
        
        return itsAlignedSeqViewPanel;
    }
    
    
    public void setDataInSeqDocument(int setNo) {
    	int seqNo = 0;
    	List selSeqInfoList = getSelectedSeqInfo();
    	if (selSeqInfoList.isEmpty()){
    		return;
    	}else{

    		seqNo = ((SelectedSeqInfo)selSeqInfoList.get(0)).getSeqNo();
    	}
       	
        Map selGroupOltgDataList = new HashMap();
        if (getApp().getAppMode() == 0) {
        	selGroupOltgDataList = itsBeaconManager.getOligoMap(seqNo);
        }else if (getApp().getAppMode() == 1) {
        	selGroupOltgDataList = itsTaqManManager.getOligoMap(seqNo, setNo);
        }else if (getApp().getAppMode() == 2) {
        	selGroupOltgDataList = itsProbeManager.getOligoMap(seqNo, setNo);
        }
        else if (getApp().getAppMode() == 5) {
        	selGroupOltgDataList = itsSYBRGreenManager.getOligoMap(seqNo, setNo);
        }
        
        itsSeqDocument.setOligoInfoMap(selGroupOltgDataList);
        itsSequencesView.setFromIndex(0);
        if (((AlignedSeqInfo)itsSeqDocument.getSetAAlignedSeqList().get(0)).getSeqBases().length() > 0) {
            itsSequencesView.getHorizontalScrollBar().setMaximum(
                    ((AlignedSeqInfo)itsSeqDocument.getSetAAlignedSeqList().get(0)).getSeqBases().length() + MSAGUIParam.MAX_SEQ_ID_LEN);
        }
        else {
            itsSequencesView.getHorizontalScrollBar().setMaximum(0);
        }
        System.currentTimeMillis();
        itsSeqDocument.initSetAConsensus();
        itsSeqDocument.setConsensus();
        System.currentTimeMillis();
    }

	JButton itsViewButton;

}
