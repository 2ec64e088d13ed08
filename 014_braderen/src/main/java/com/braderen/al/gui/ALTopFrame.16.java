package com.braderen.al.gui;
import com.braderen.al.database.ALSequenceModule;
import com.braderen.al.manager.BeaconManager;
import com.braderen.al.manager.ProbeManager;
import com.braderen.al.manager.SYBRGreenManager;
import com.braderen.al.manager.TaqManManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.msa.database.MSADBModuleFactory;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.msa.data.MSAGUIParam;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.probe.gui.ADProbePanel;
import com.braderen.oligoproject.probe.gui.ProbePanel;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;

public class ALTopFrame extends TopFrame  {
	boolean isALNPrimerResultExists=false;
	boolean isALNProbeResultExists=false;
	private JLabel itsTotalNonIdetifySeqLbl;
	private JLabel itsTotalNoSeqLbl;
	private JLabel itsTotalIdetifySeqLbl;
	private int itsUnIdentifiedSeq;

	protected JTable itsMuxStatusTbl;
	public MuxSubStatusPanel itsMuxResultPanel;	
	protected CombinedOligoTablePanel itsOligoTblPanel;
		
	protected PRadioButtonMenuItem its3GrpRBtn ,its10GrpRBtn,itsSingleStrndRBtn,itsDblStrndRBtn ;	
	protected Action itsTaqManPrintAction,itsTaqManPrintPreviewAction;
	Action itsMuxStdProbeAction;
	private ProbeManager itsProbeManager;
	protected Action itsOverLookSnpAction,itsCrossHomologyAction;
	protected Action itsPPairBlastAction ,itsAmpliconBlastAction,itsProbeBlastAction,itsBeaconProbeBlastAction,itsTaqManProbeBlastAction,
	itsBlastDetailSequence,itsTaqManJunctionSearchAction,itsTaqManSearchAction,itsAltTaqManAction,itsTaqManSecStructAction,itsMultiplexTaqAction;	
	protected Action itsManualTaqManAction,itsTaqManMGBAction,itsManualTaqManMGBAction,itsTempSecStructDetailsAction,itsTaqManMuxExportAction,itsDeleteSetAction,itsMuxTaqManSearchAction;	
	protected TaqManManager itsTaqManManager;
	protected BeaconManager itsBeaconManager;
	protected SYBRGreenManager itsSYBRGreenManager;
	protected ProbePanel itsProbePanel;

	private JTable itsMinProbeTbl;
	JSplitPane aTopSplitPane ;
	public JPanel itsProbeMatrixPanel;
	
	String TOTAL_SEQ_STR =" Total Sequences: ";
	String IDENTIFIED_STR="Identified: ";
	String UN_IDENTIFIED="Un identified: ";

	
	private void setALNBLASTActions( int anAlignedSeqSelectedRow)
	{		
		if (isAligedSeqSelected()&& itsAlignedSeqPanel.getTable().getSelectedRowCount() == 1 )
		{			
			int seqRow = 3;
		
	    
			// the sequence type column sits one place further left in SYBR Green mode
			if ( getApp().getAppMode() == 5 )
				seqRow = 2;

		// for CrossHomology			
			JTable alignedCompletSeqTbl = itsAlignedSubSeqPanel.getTable();
			if ( alignedCompletSeqTbl.equals( itsAlignedSubSeqPanel.getTable() ))
			{					
				if ( ((String)alignedCompletSeqTbl.getValueAt ( anAlignedSeqSelectedRow, seqRow ) ).equals("<HTML><U>Complete</U></HTML>" ) ||((String)alignedCompletSeqTbl.getValueAt ( anAlignedSeqSelectedRow, seqRow ) ).equals("Complete" ) )
				{
					itsCrossHomologyAction.setEnabled(true);
				}				
				else
				{
					itsCrossHomologyAction.setEnabled(false);
				}
			}
			// ForHit				
				if ( isALNProbeResultExists )
				{
					itsProbeBlastAction.setEnabled( true );
					itsBeaconProbeBlastAction.setEnabled( true);
					itsTaqManProbeBlastAction.setEnabled( true );
					if ( getApp().getAppMode() == 0 || getApp().getAppMode() == 1)
					{
						itsAmpliconBlastAction.setEnabled(true);
					}
										
				}
				else
				{
					itsProbeBlastAction.setEnabled( false );
					itsAmpliconBlastAction.setEnabled( false );
					itsBeaconProbeBlastAction.setEnabled( false );
					itsTaqManProbeBlastAction.setEnabled( false );
					if ( getApp().getAppMode() == 0 || getApp().getAppMode() == 1)
						itsAmpliconBlastAction.setEnabled(false);
				}
		// For Primer Information		
				if ( isALNPrimerResultExists)
				{
					itsPPairBlastAction.setEnabled( true );
					if ( getApp().getAppMode()  == 2 )
						itsAmpliconBlastAction.setEnabled(true);
				}
				else
				{
					itsPPairBlastAction.setEnabled( false );
					if ( getApp().getAppMode()  == 2 )
						itsAmpliconBlastAction.setEnabled(false);
				}				
				if(isALNProbeResultExists)
				{
					itsMuxStdProbeAction.setEnabled(true);
				}

			
        // for disabling action if status is not complete
				JTable aSetTable = itsAlignedSubSeqPanel.getTable();

		        String aStatus=(String)aSetTable.getModel().getValueAt(aSetTable.getSelectedRow(),1);
		        if  ( aStatus.length() == 0 || aStatus.equals(IAppParameters.SEARCH_STATUS[3]) ||aStatus.equals(IAppParameters.SEARCH_STATUS[0]) )
		        {

		        	itsAmpliconBlastAction.setEnabled( false );
		        	itsTaqManProbeBlastAction.setEnabled( false );
		        	itsPPairBlastAction.setEnabled( false );
		        	itsProbeBlastAction.setEnabled( false );
		        	
				}
				else
				{
					
					itsAmpliconBlastAction.setEnabled( true );
					itsTaqManProbeBlastAction.setEnabled( true );
					itsPPairBlastAction.setEnabled( true );
					itsProbeBlastAction.setEnabled( true );
				}
		}
	}
	
	
	
	
	private void showResultsForMSA()
	{
		itsMinProbeTbl.getTableHeader().setReorderingAllowed (false);
		List aSelectedSeqInfos = getSelectedSeqInfo();
		if ( aSelectedSeqInfos.isEmpty() )
			return ;
		SelectedSeqInfo aSelectedSeqInfo=(SelectedSeqInfo)aSelectedSeqInfos.get( 0 );
		itsOligoTblPanel.setAccessionNumber( aSelectedSeqInfo.getAccNo() );
		try
		{
			Vector aALNSeqInfoObjList = PApplication.itsSeqModule.getALNSeqs ( aSelectedSeqInfo.getSeqNo(), getApp().getAppMode() );
			isALNPrimerResultExists = ((ALSequenceModule)PApplication.itsSeqModule).isPrimerResultExists();
			isALNProbeResultExists=((ALSequenceModule)PApplication.itsSeqModule).isProbeResultExists();
			itsALNVector = aALNSeqInfoObjList;
			int aRowToBeSelected = itsAlignedSubSeqPanel.getTable().getSelectedRow();
			aALNSeqInfoObjList.remove( aALNSeqInfoObjList.size()-1 );
			itsAlignedSubSeqPanel.getModel().setModel( aALNSeqInfoObjList );
			((PDefaultTableModel)itsAlignedSubSeqPanel.getTable().getModel()).fireTableDataChanged();
			if ( aRowToBeSelected < 0 || aRowToBeSelected >= itsAlignedSubSeqPanel.getTable().getRowCount() )
				itsAlignedSubSeqPanel.getTable().addRowSelectionInterval(0,0);
			else
				itsAlignedSubSeqPanel.getTable().addRowSelectionInterval(aRowToBeSelected,aRowToBeSelected);

			List aAlignedSeqInfoList=PApplication.itsSeqModule.getALNSeqInfoListFromDB(aSelectedSeqInfo.getSeqNo());
			Vector aSetAList=new Vector();
			Vector aSetBList=new Vector();
			AlignedSeqInfo aConsensusSeq=new AlignedSeqInfo();
			int seqNo=aSelectedSeqInfo.getSeqNo();		
            int  anAnalysisType=-1;
			int aSeqType=0;
            if( getApp().getAppMode() == 2 )
			{
				aSeqType=2;
			}
			else if( getApp().getAppMode() == 1 )
			{
				aSeqType=1;
			}
			else if( getApp().getAppMode() == 5 )
			{
				aSeqType=3;
			}

            anAnalysisType=MSADBModuleFactory.getALNResultDetailsModule().getAnalysisType(seqNo,aSeqType);
			itsSeqDocument.setAnalysisType(anAnalysisType);
			int aSetType=-1;
			// the last entry holds the consensus sequence
			for(int i=0;i< aAlignedSeqInfoList.size()-1;i++)
			{
				int subSeqNo= ((AlignedSeqInfo)aAlignedSeqInfoList.get(i)).getSeqNo();

				aSetType=MSADBModuleFactory.getALNResultDetailsModule().getSetTypeAB(subSeqNo,aSeqType);
				if(aSetType==8 || aSetType==10  || aSetType==-1)
					aSetAList.add(aAlignedSeqInfoList.get(i));
				else
					aSetBList.add(aAlignedSeqInfoList.get(i));
			}
			aConsensusSeq=(AlignedSeqInfo)aAlignedSeqInfoList.get(aAlignedSeqInfoList.size()-1);
			if ( aAlignedSeqInfoList.size()!= 0 )
			{
				itsSeqDocument.setSetAAlignedSeqList( aSetAList );
				itsSeqDocument.setSetBAlignedSeqList( aSetBList );
				initSeqIDLen();
				itsSeqDocument.setSetAConsensusSeq( aConsensusSeq );
				setDataInSeqDocument(anAnalysisType);

			}
			long aStartProbeMainTime = System.currentTimeMillis();
			long aEndProbeMainTime = System.currentTimeMillis();
			
			if( anAnalysisType==2 ||anAnalysisType==6)
			{
				itsAltTaqManAction.setEnabled(false);
				itsSeqDocument.setMinimalAnalysis(true);
				setDataInProbeMatrixPanel();
				itsProbeMatrixPanel.repaint();
				itsProbeMatrixPanel.updateUI();

				int  totalSeq=itsAlignedSubSeqPanel.getTable().getRowCount();
				int  totalProbeSeq=itsMinProbeTbl.getRowCount();
				int lastCol =itsMinProbeTbl.getColumnCount()-1;
				
				itsUnIdentifiedSeq=0;
				for(int i=0;i<totalProbeSeq;i++)
				{
					if (  itsMinProbeTbl.getValueAt(i,lastCol).equals("N") )
						itsUnIdentifiedSeq++;
				}				
				int identifiedSeq= totalProbeSeq-itsUnIdentifiedSeq;
				itsTotalNoSeqLbl.setText(TOTAL_SEQ_STR+totalSeq);
				itsTotalIdetifySeqLbl.setText(IDENTIFIED_STR+identifiedSeq);
				itsTotalNonIdetifySeqLbl.setText(UN_IDENTIFIED+itsUnIdentifiedSeq);
				itsAlternateMinSetAction.setEnabled(true);
			}
			else
			{
				itsSeqDocument.setMinimalAnalysis(false);
				itsAltTaqManAction.setEnabled(true);
				itsAlternateMinSetAction.setEnabled(false);
				setDataInProbeMatrixPanel();
				itsTotalNoSeqLbl.setText(" ");
				itsTotalIdetifySeqLbl.setText(" ");
				itsTotalNonIdetifySeqLbl.setText(" ");

			}
			List aOligoTblObjList = new ArrayList();
			if ( getApp().getAppMode() == 0 )
				aOligoTblObjList=itsBeaconManager.getTableOligos( aSelectedSeqInfo.getSeqNo() );
			else if( getApp().getAppMode() == 1 )
				aOligoTblObjList=itsTaqManManager.getTableOligos( aSelectedSeqInfo.getSeqNo(),anAnalysisType );
			else if  ( getApp().getAppMode() == 5 )
				aOligoTblObjList=itsSYBRGreenManager.getTableOligos( aSelectedSeqInfo.getSeqNo(),anAnalysisType );
			else
				aOligoTblObjList=itsProbeManager.getTableOligos( aSelectedSeqInfo.getSeqNo(),anAnalysisType );
			  itsSeqDocument.setOligoTblObjList( aOligoTblObjList);
			  itsSeqDocument.setAnalysisType(anAnalysisType);
				
			itsOligoTblPanel.setOligoObjList( aOligoTblObjList);

			itsOligoTblPanel.adjustProbeBtn();
			itsOligoTblPanel.adjustPrimerBtn();

			setProbeRatingStatus(itsOligoTblPanel.getModel(),itsAlignedSubSeqPanel.getModel());
			int aMainDivLocation = aTopSplitPane.getDividerLocation();
			aTopSplitPane.setDividerLocation( aMainDivLocation );
			aTopSplitPane.setRightComponent( itsAlignedSubSeqPanel);
			itsConsensusViewAction.setEnabled(true);

		
			int aSubSeqSelectedRow = itsAlignedSubSeqPanel.getTable().getSelectedRow();
			if (aSubSeqSelectedRow < 0)
				aSubSeqSelectedRow = 0;

			Vector aSeqInfo = ( Vector )itsALNVector.get(aSubSeqSelectedRow);
			Integer aTempInteger = (Integer)aSeqInfo.get(SEQNO_INDEX_ALN_SUB_SEQ);

			aTempInteger.intValue();
			String aNumberStringTemp =new StringBuilder().append(aTempInteger.intValue()).toString();
			itsAccnNumLabel.setText( aNumberStringTemp );

			String aAccn= (String)itsAlignedSubSeqPanel.getTable().getValueAt(aSubSeqSelectedRow,0);

			itsOligoTblPanel.setAccessionNumber( aAccn);
			itsAlignedSubSeqPanel.setFirstRowSelected();
			itsAlignedSubSeqPanel.sort();

		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	private void initSeqIDLen()
	{
		int aMaxLen=0;
		for(int i=0 ; i<itsSeqDocument.getSetAAlignedSeqList().size(); i++)
		{
			String aSeqName=((AlignedSeqInfo)itsSeqDocument.getSetAAlignedSeqList().get(i)).getSeqName();
			if(aMaxLen<aSeqName.length())
				aMaxLen=aSeqName.length();
		}
		for(int i=0 ; i<itsSeqDocument.getSetBAlignedSeqList().size(); i++)
		{
			String aSeqName=((AlignedSeqInfo)itsSeqDocument.getSetBAlignedSeqList().get(i)).getSeqName();

			if(aMaxLen<aSeqName.length())
				aMaxLen=aSeqName.length();
		}
		MSAGUIParam.MAX_SEQ_ID_LEN=aMaxLen+4;
		if (MSAGUIParam.MAX_SEQ_ID_LEN <15)
			MSAGUIParam.MAX_SEQ_ID_LEN =15;
	}
	private void showSelectedSeqResults()
	{
		List aSelectedSeqNumber = getSelectedSeqInfo();
		if ( aSelectedSeqNumber.size() == 0)
		{   
			if(itsApp.getAppMode() == 2)
			{
				itsFeaturePanel.addExonProbePanel(new JPanel());
				itsFeaturePanel.updateUI();
			}
			return;
		}
		SelectedSeqInfo aSelectedSeqInfo=(SelectedSeqInfo)aSelectedSeqNumber.get( 0 );
		String aAcc=aSelectedSeqInfo.getAccNo();
		try
		{
			int aSeqType = PApplication.itsSeqModule.getSeqType ( aSelectedSeqInfo.getSeqNo() );
			// sequence type 7 marks an aligned sequence
			if (aSeqType == 7)
			{
				isAligedSeqSelected = true;
				loadSelectedTabResults();
			}
			else
			{
				isAligedSeqSelected = false;
				((ADProbePanel)itsProbePanel).setToolTip(aAcc);
				itsSnpPanel.setToolTip(aAcc);
				((ADProbePanel)itsProbePanel).setAccessionNumber(aAcc);
				itsAccnNumLabel.setText(aSelectedSeqInfo.getAccNo());
				loadSelectedTabResults();
				itsConsensusViewAction.setEnabled(false);
				viewSeqDetails();
				
			}
			updateActionState();
			setAction();
			if ( itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab ( MenuBundle.getValue("MULT_TAB") ))
			{
				setMuxTabAction();
			}			
		}
		catch ( Exception e)
		{
			e.printStackTrace();
		}

	}

	public void setMuxTabAction()
	{
		if ( itsMuxResultPanel.getTable().getRowCount() >0  )
		{
			itsMuxTaqManSearchAction.setEnabled(true);
			String aStatus = "";
			if ( itsMuxStatusTbl.getRowCount() > 0 )
				aStatus=(String)itsMuxStatusTbl.getModel().getValueAt(itsMuxStatusTbl.getSelectedRow(),1);
			if( aStatus.length() == 0 || aStatus.equals(IAppParameters.SEARCH_STATUS[3]) )
			{
				itsMultiplexingAction.setEnabled(false);
				itsMultiplexTaqAction.setEnabled(false);
				itsAmpliconBlastAction.setEnabled( false );
				itsTaqManProbeBlastAction.setEnabled( false );
				itsPPairBlastAction.setEnabled( false );
				itsTaqManPrintAction.setEnabled(false);
				itsTaqManPrintPreviewAction.setEnabled( false );
			}	
			else				
			{
				itsMultiplexingAction.setEnabled( true );	
				itsMultiplexTaqAction.setEnabled( true );	
				itsAmpliconBlastAction.setEnabled( true );
				itsTaqManProbeBlastAction.setEnabled( true );
				itsPPairBlastAction.setEnabled( true );
				itsTaqManPrintAction.setEnabled(true);
				itsTaqManPrintPreviewAction.setEnabled(true);
			}
			itsDeleteSetAction.setEnabled(true);
			itsTaqManMuxExportAction.setEnabled(true);
		}
		else
		{
			itsMuxTaqManSearchAction.setEnabled(false);
			itsMultiplexingAction.setEnabled(false);
			itsDeleteSetAction.setEnabled(false);
			itsTaqManMuxExportAction.setEnabled(false);	
			itsAmpliconBlastAction.setEnabled( false );
			itsTaqManProbeBlastAction.setEnabled(false);
			itsPPairBlastAction.setEnabled( false );	
			itsMultiplexTaqAction.setEnabled( false );
			itsTaqManPrintAction.setEnabled(false);
			itsTaqManPrintPreviewAction.setEnabled(false);
		}


		itsDeleteSequenceAction.setEnabled( false );
		itsAdvanceBlastAction.setEnabled(false);
		itsTaqManSearchAction.setEnabled(false);
		itsManualTaqManAction.setEnabled(false);	
		itsAddSNPAction.setEnabled( false );
		itsAddExonAction.setEnabled( false );
		itsFindAction.setEnabled(false);
		itsTaqManMGBAction.setEnabled(false);
		itsManualTaqManMGBAction.setEnabled( false );
		itsTempSecStructDetailsAction.setEnabled(false);
		itsViewSeqAction.setEnabled( false );
		itsBlastDetailSequence.setEnabled( false );
		itsCrossHomologyAction.setEnabled(false);
		its3GrpRBtn.setEnabled(false);
		its10GrpRBtn.setEnabled(false);
		itsSingleStrndRBtn.setEnabled(false);
		itsDblStrndRBtn.setEnabled(false);
		itsPrimerSecStructAction.setEnabled(false);
		itsTaqManSecStructAction.setEnabled(false);
		itsTaqManJunctionSearchAction.setEnabled( false );
		itsDeleteSNPAction.setEnabled( false );
		itsRemoveExonAction.setEnabled( false );	
		itsOverLookSnpAction.setEnabled( false );
		itsTempSecStructLoadAction.setEnabled( false );
		itsTempSecStructSearchAction.setEnabled( false );
		itsPerformAlignmentAction.setEnabled( false );
		itsMakeDupSeqAction.setEnabled( false );




	}

	@Override
	public void showResultsPerSeq()
	{
		this.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
		if ( ! (getSelectedSeqInfo().isEmpty()) )
			showSelectedSeqResults();
		else
			clearPreviousResults();

		this.setCursor ( new Cursor( Cursor.DEFAULT_CURSOR ) );
	}
}
