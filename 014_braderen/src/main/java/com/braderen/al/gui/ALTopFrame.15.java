package com.braderen.al.gui;
import com.braderen.al.manager.ProbeManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.util.List;
import javax.swing.Action;

public class ALTopFrame extends TopFrame{
    protected Action itsBeaconPrintAction;
    protected Action itsTaqManPrintAction;
    protected Action itsFretPrintAction;
    protected Action itsSYBRGreenPrintAction;
    protected Action itsMicroPrintAction;
    private Action itsSpliceVProbeSearchAction;
    private ProbeManager itsProbeManager;
    protected Action itsCrossHomologyAction;
    protected Action itsPPairBlastAction;
    protected Action itsAmpliconBlastAction;
    protected Action itsProbeBlastAction;
    protected Action itsBeaconProbeBlastAction;
    protected Action itsTaqManProbeBlastAction;
    protected Action itsFRETProbeBlastAction;
    protected Action itsBlastDetailSequence;
    protected Action itsBlastDetailPrimer;
    protected Action itsBlastDetailAmplicon;
    protected Action itsBlastDetailBeaconProbe;
    protected Action itsBlastDetailTaqManProbe;
    protected Action itsBlastDetailFRETProbe;
    protected Action itsMultiplexBeaconAction;
    protected Action itsMultiplexTaqAction;
    protected Action itsTempSecStructDetailsAction;
    protected Action itsMuxTaqManSearchAction;
    protected BlastPanel itsBlastPanel;
    private Action itsAllProbesAction;
    private Action itsProbeStructAction;
    private Action itsCopyProbeAction;
    private Action itsShowErrorBtnAction;

    // Refreshes the enabled state of the actions from the selected sequence and its search status
    private void updateActionState() {

        //Disabling the print actions if tab changes to Aligned Sequences
        if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
            itsBeaconPrintAction.setEnabled(false);
            itsTaqManPrintAction.setEnabled(false);
            itsFretPrintAction.setEnabled(false);
            itsSYBRGreenPrintAction.setEnabled(false);
            itsMicroPrintAction.setEnabled(false);
        }
        List lSelectedSeq = getSelectedSeqInfo();

        if (lSelectedSeq.isEmpty()) {
            return;
        }

        SelectedSeqInfo lSelectedSeqInfo = (SelectedSeqInfo) lSelectedSeq.get(
                0);
         itsAccnNumLabel.setText(lSelectedSeqInfo.getAccNo());

         int lAppMode = itsApp.getAppMode();
        int lSelectedRowIndex = itsSearchStatusTbl.getSelectedRow();

         String lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
                 GUIConstants.PRIMER_COLUMN_INDEX);

        if(lStatus==null) {
            return;
        }

         if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
             lStatus.equals(IAppParameters.SEARCH_STATUS[3]))
         {
             setPrimerCopyAction(false);
             setPrintingActions(0);
         }
         else {
             setPrimerCopyAction(true);
             if(itsSearchStatusTbl.getSelectedRowCount() == 1) {
                setPrintingActions(1);
             }
            else {
                setPrintingActions(0);
            }
         }
        lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
                GUIConstants.PROBE_COLUMN_INDEX);

        if(lStatus==null) {
            return;
        }
        if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
                lStatus.equals(IAppParameters.SEARCH_STATUS[3]))
        {
            itsCopyProbeAction.setEnabled(false);
        }
        else {
            itsCopyProbeAction.setEnabled(true);
        }

        lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
                GUIConstants.BLAST_COLUMN_INDEX);

        if (lStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
            itsBlastDetailSequence.setEnabled(false);
            itsBlastResultAction.setEnabled(false);
            itsCrossHomologyAction.setEnabled(false);
        }
        else {
             itsBlastDetailSequence.setEnabled(true);
             itsBlastResultAction.setEnabled(true);
             if (lStatus.equals(IAppParameters.SEARCH_STATUS[3])){
                        itsCrossHomologyAction.setEnabled(true);
                }
                else {
                        itsCrossHomologyAction.setEnabled(true);
                }
        }

         String lTempStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
                    GUIConstants.TEMPLATE_COLUMN_INDEX);
         if (lTempStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
                itsTempSecStructDetailsAction.setEnabled(false);
         }
         else {
                  itsTempSecStructDetailsAction.setEnabled(true);
         }


        lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
                 GUIConstants.PRIMER_COLUMN_INDEX);
        if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
            lStatus.equals(IAppParameters.SEARCH_STATUS[3]) ||
                lSelectedSeq.size()>1)
         {
             itsPPairBlastAction.setEnabled(true);
             itsAmpliconBlastAction.setEnabled(true);
             itsProbeBlastAction.setEnabled(true);
             itsBeaconProbeBlastAction.setEnabled(true);
             itsTaqManProbeBlastAction.setEnabled(true);
             itsFRETProbeBlastAction.setEnabled(false);
         }
         else {
             itsPPairBlastAction.setEnabled(true);
             itsAmpliconBlastAction.setEnabled(true);
             itsProbeBlastAction.setEnabled(true);
            lSelectedRowIndex = itsSearchStatusTbl.getSelectedRow();
            lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
                     GUIConstants.BEACON_COLUMN_INDEX);
            if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
                lStatus.equals(IAppParameters.SEARCH_STATUS[3]))
             {
                 itsBeaconProbeBlastAction.setEnabled(true);
             }
             else {
                 itsBeaconProbeBlastAction.setEnabled(true);
             }
            lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
                     GUIConstants.TAQMAN_COLUMN_INDEX);
            if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
                lStatus.equals(IAppParameters.SEARCH_STATUS[3]))
             {
                 itsTaqManProbeBlastAction.setEnabled(true);
             }
             else {
                 itsTaqManProbeBlastAction.setEnabled(true);
             }

            lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
                    GUIConstants.FRET_COLUMN_INDEX);

            if ( lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
                lStatus.equals(IAppParameters.SEARCH_STATUS[3]))
            {
                itsFRETProbeBlastAction.setEnabled(false);
            }
            else {
                itsFRETProbeBlastAction.setEnabled(true);
            }
         }



        SelectedSeqInfo  selectedSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
        if(itsBlastPanel != null && itsTabbedPane.getSelectedComponent() != null &&
                        itsTabbedPane.getSelectedComponent().equals(itsBlastPanel))    {
            itsBlastManager.load();
            if(itsBlastPanel.getModel().getRowCount() > 0) {
                itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
            }


        }
        itsBlastDetailPrimer.setEnabled(false);
        itsBlastDetailAmplicon.setEnabled(false);
        itsBlastDetailBeaconProbe.setEnabled(false);
        itsBlastDetailTaqManProbe.setEnabled(false);
        itsBlastDetailFRETProbe.setEnabled(false);


        for (int i=0;i<itsBlastPanel.getTable().getModel().getRowCount();i++){
            String col1 = itsBlastPanel.getTable().getModel().getValueAt(i, 0).toString();
            if(col1.length()>1){
                if(col1.equalsIgnoreCase(MenuBundle.getValue("PRIMERPAIR_BLAST_ROW_HEADER"))){
                    itsBlastDetailPrimer.setEnabled(true);
                }
            }
            if(col1.length()>1){
                if(col1.equalsIgnoreCase(MenuBundle.getValue("AMPLICON_BLAST_ROW_HEADER"))){
                    itsBlastDetailAmplicon.setEnabled(true);
                }
            }
            if(col1.length()>1){
                if(col1.equalsIgnoreCase(MenuBundle.getValue("SEQ_BLAST_ROW_HEADER"))){
                    itsBlastDetailSequence.setEnabled(true);
                }
            }
            if(lAppMode==0){                //BeaconMode
                if(col1.length()>1){
                    if(col1.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))){
                       itsBlastDetailBeaconProbe.setEnabled(true);
                    }
                }
            }
            if(lAppMode==1){		//TaqManMode
                if(col1.length()>1){
                    if(col1.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))){
                        itsBlastDetailTaqManProbe.setEnabled(true);
                    }
                }
            }
            if(lAppMode == 4){         //FRET Mode
                if(col1.length()>1){
                    if(col1.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))){
                        itsBlastDetailFRETProbe.setEnabled(true);
                    }
                }
             }
        }
        switch (lAppMode) {
			case 0:			//Beacon Mode

				lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
		                 GUIConstants.BEACON_COLUMN_INDEX);
				if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
				    lStatus.equals(IAppParameters.SEARCH_STATUS[3]) || lStatus.equals(IAppParameters.SEARCH_STATUS[5]))
				 {
					setBeaconAction(false);
				 }
				 else {
					setBeaconAction(true);
				 }
				if(getSeqInfoTabPane().getSelectedIndex()==2){
					lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
			                 1);
					if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
					    lStatus.equals(IAppParameters.SEARCH_STATUS[3]) || lStatus.equals(IAppParameters.SEARCH_STATUS[5]))
					 {
						setBeaconAction(false);
					 }
					 else {
						setBeaconAction(true);
					 }
					itsPerformAlignmentAction.setEnabled(false);
					break;
				}else if(getSelectedSeqInfo().size()>1){
                    itsPerformAlignmentAction.setEnabled(true);
                    if(getSelectedSeqInfo().size()<5){
                        itsMuxTaqManSearchAction.setEnabled(true);  
                    } else {
                        itsMuxTaqManSearchAction.setEnabled(false);
                    }
                } else {
                    itsPerformAlignmentAction.setEnabled(false);
                    itsMuxTaqManSearchAction.setEnabled(false);
		  		}
				itsMultiplexBeaconAction.setEnabled(true);
				break;

			case 1:			//Taqman Mode

				lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
		                 GUIConstants.TAQMAN_COLUMN_INDEX);
				if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
				    lStatus.equals(IAppParameters.SEARCH_STATUS[3]) || lStatus.equals(IAppParameters.SEARCH_STATUS[5]))
				 {
					setTaqManAction(false);
				 }
				 else {
					setTaqManAction(true);
				 }
				if(getSeqInfoTabPane().getSelectedIndex()==2){
					lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
			                 1);
					if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
					    lStatus.equals(IAppParameters.SEARCH_STATUS[3]) || lStatus.equals(IAppParameters.SEARCH_STATUS[5]))
					 {
						setTaqManAction(false);
					 }
					 else {
						setTaqManAction(true);
					 }
					itsPerformAlignmentAction.setEnabled(false);
					break;
				  }else if(getSelectedSeqInfo().size()>1){
                    itsPerformAlignmentAction.setEnabled(true);
                    if(getSelectedSeqInfo().size()<5){
                        itsMuxTaqManSearchAction.setEnabled(true);
                    } else {
                        itsMuxTaqManSearchAction.setEnabled(false);
                    }
                } else {
                    itsPerformAlignmentAction.setEnabled(false);
                    itsMuxTaqManSearchAction.setEnabled(false);
		  		}
				itsMultiplexTaqAction.setEnabled(true);
				break;
			case 3:			//Alpha Probe Mode

				lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
		                 GUIConstants.ALPHA_PROBE_COL_INDEX);
				if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
                                     lStatus.equals(IAppParameters.SEARCH_STATUS[3]))
				 {
                                    setAlphaProbeAction(false);
				 }
				else {
                                    setAlphaProbeAction(true);
				 }
				break;

			case 4:			//FRET mode
				lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
		                 GUIConstants.FRET_COLUMN_INDEX);
				if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
				    lStatus.equals(IAppParameters.SEARCH_STATUS[3]))
				 {
					setFRETAction(false);
				 }
				 else {
					setFRETAction(true);
				 }
				break;

			case 5: 		//SYBR Green Mode

				lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
		                 GUIConstants.BEACON_COLUMN_INDEX);
				if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
				    lStatus.equals(IAppParameters.SEARCH_STATUS[3]))
				 {
					setSYBRGreenAction(false);
				 }
				 else {
					setSYBRGreenAction(true);
				 }
				break;
			case 2: //Splice Variants
				if(getSeqInfoTabPane().getSelectedIndex()==2){
					itsPerformAlignmentAction.setEnabled(false);
					break;
				}else if(getSelectedSeqInfo().size()>1){
                    itsPerformAlignmentAction.setEnabled(true);
                    if(getSelectedSeqInfo().size()<5){
                        itsMuxTaqManSearchAction.setEnabled(true);
                    } else {
                        itsMuxTaqManSearchAction.setEnabled(false);
                    }
                } else {
                    itsPerformAlignmentAction.setEnabled(false);
                    itsMuxTaqManSearchAction.setEnabled(false);
		  		}
		  		SelectedSeqInfo selectedSeqInfos = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                if (DBModuleFactory.getExonCombinationModule()
                                 .getAllCheckedCombinations(selectedSeqInfos.getSeqNo())
                                 .isEmpty()) {
	                itsSpliceVProbeSearchAction.setEnabled(true);
	                itsViewExonCombinationAction.setEnabled(false);
                } else {
	                itsSpliceVProbeSearchAction.setEnabled(true);
	                itsViewExonCombinationAction.setEnabled(true);
                }
                break;
              case 99: 		//MLPA Mode
        	
            	lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
		                 GUIConstants.PROBE_COLUMN_INDEX);
				if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
				    lStatus.equals(IAppParameters.SEARCH_STATUS[3]) || lStatus.length() == 0)
				 {
					setMLPAAction(false);
				 }
				 else {
					setMLPAAction(true);
				 }
		      	if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))	{  	
		  			setActionOnMLPATabChange(false);
		   		} 
		   		break;
              case 102: 		//PamArray Mode
            	lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
		                 GUIConstants.PROBE_COLUMN_INDEX);
				if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
				    lStatus.equals(IAppParameters.SEARCH_STATUS[3]) || lStatus.length() == 0)
				 {
					setPamArrayAction(false);
				 }
				 else {
					setPamArrayAction(true);
				 }
		      	if(itsSeqInfoTabPane.getSelectedIndex() ==  itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))	{  	
		  			setActionOnPamArrayTabChange(false);
		   		} 
		   		break;
              case 107: 		//NEAT Mode
            	lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
		                 GUIConstants.PROBE_COLUMN_INDEX);
				if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
				    lStatus.equals(IAppParameters.SEARCH_STATUS[3]) || lStatus.length() == 0)
				 {
					setNEATAction(false);
				 }
				 else {
					setNEATAction(true);
				 }
		      	if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))	{  	
		  			setActionOnNEATTabChange(false);
		   		} 
		   		break;
			default:
			break;
		}

        disableSnp();
        updateOverLookSnpActionState();
        int r=itsAlignedSubSeqPanel.getTable().getSelectedRow();
        setALNBLASTActions(r);



         lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lSelectedRowIndex,
                 GUIConstants.PROBE_COLUMN_INDEX);
        if(lStatus==null) {
            return;
        }
        if (lStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
            lStatus.equals(IAppParameters.SEARCH_STATUS[3]))
        {
            itsAllProbesAction.setEnabled(false);
            itsProbeStructAction.setEnabled(false);
           if(lStatus.equals(IAppParameters.SEARCH_STATUS[3])&&itsProbeManager.isSpliceResults()){
            	itsShowErrorBtnAction.setEnabled(true);
            }else{
            	itsShowErrorBtnAction.setEnabled(false);	
            }
        }
        else {
            itsAllProbesAction.setEnabled(true);
            itsProbeStructAction.setEnabled(true);
            if(itsProbeManager.isSpliceResults()){
            	itsShowErrorBtnAction.setEnabled(true);
            }else{
            	itsShowErrorBtnAction.setEnabled(false);	
            }
        }


		//set the PamArray RG report depending on tab selection
  		if(itsApp.getAppMode()==102) {
  			if (itsSeqInfoTabPane.getSelectedIndex() ==  itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))	{  	
	  		setActionOnPamArrayTabChange(false);
	   		}
  		}

  		//set the MLPA RG report depending on tab selection
  		if(itsApp.getAppMode()==99) {
  			if (itsSeqInfoTabPane.getSelectedIndex() ==  itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))	{  	
	  		setActionOnMLPATabChange(false);
	   		}
  		}

  		//set the NEAT RG report depending on tab selection
  		if(itsApp.getAppMode()==107) {
  			if (itsSeqInfoTabPane.getSelectedIndex() ==  itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))	{  	
	  		setActionOnNEATTabChange(false);
	   		}
  		}
          }
}
