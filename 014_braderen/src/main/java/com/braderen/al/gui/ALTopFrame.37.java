package com.braderen.al.gui;
import com.braderen.al.manager.ProbeManager;
import com.braderen.al.manager.SYBRGreenManager;
import com.braderen.al.manager.TaqManManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.msa.gui.ADefaultTableModel;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.pamarray.data.SelectedPamArraySetInfo;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSeqPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSubSeqPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class ALTopFrame extends TopFrame 
{	
    private ProbeManager itsProbeManager;

	protected Action itsCrossHomologyAction;
	protected Action itsBlastDetailSequence;
	protected Action itsMLPAProbeBlastAction;
	protected Action itsPamArrayProbeBlastAction;
	protected Action itsNEATProbeBlastAction;

	protected TaqManManager itsTaqManManager;
    protected SYBRGreenManager itsSYBRGreenManager;

	protected PamArrayPanel itsPamArrayPanel;
	protected PamArrayProbePanel itsPamArrayProbePanel;
	protected PamArrayGroupSeqPanel itsPamArrayGroupSeqPanel;
	protected PamArrayGroupSubSeqPanel itsPamArrayGroupSubSeqPanel;
	protected Action itsTempSecStructDetailsAction;

	private Action itsEBIHomeAction;
	private Action itsRepeatMaskHomeAction;
	
	public MuxSubStatusPanel itsMuxResultPanel;

	@Override
	public List getPPairNoList(int startIndex, int endIndex)
    {

		int selectedAppMode = this.getApp().getAppMode();

		List primerPairIdList = new ArrayList();
		Vector seqInfo =new Vector();

      
		switch(selectedAppMode)
		{
			case 2:

      
				seqInfo = itsProbeManager.getOligoForBlast(startIndex, endIndex,2);

				for(int index=0; index < seqInfo.size(); index++)
				{
					Probe probe = (Probe)seqInfo.get(index);

					if(probe.getPrimerIndexSet().isEmpty()){ 
                        break;
                          }
					int primerPairId = ((Integer)probe.getPrimerIndexSet().first()).intValue();
					primerPairIdList.add(new Integer(primerPairId));

				}
				break;

			case 1:
      
				seqInfo = itsTaqManManager.getOligoForBlast(startIndex, endIndex,2);
                
				for(int index = 0; index < seqInfo.size(); index++)
				{
					TaqMan taqMan = (TaqMan)seqInfo.get(index);
					int primerPairId = ((Integer)taqMan.getPrimerIndexSet().first()).intValue();

					primerPairIdList.add(new Integer(primerPairId));

				}
				break;
            case 5:
      
				seqInfo = itsSYBRGreenManager.getOligoForBlast(startIndex, endIndex,2);
                
				for(int index = 0; index < seqInfo.size(); index++)
				{
					PrimerPair primerPair = (PrimerPair)seqInfo.get(index);
                    primerPairIdList.add(new Integer(primerPair.getPrimerPairNo()));

				}
				break;

               
        }

		return primerPairIdList;
	}
	
	
	// Online menu entries.
	protected void createOnlineMenu(PMenu menu)
	{
		PMenuItem menuItem;
		/*
		 * 		Entrez Nucleotide and Protein Blast Menu Option
		 */
		menuItem = new PMenuItem(this.itsBatchEntrezAction);
		menuItem.setMnemonic(KeyEvent.VK_E);
		menu.add(menuItem);
		
		/*
		 *   Menu Option For EBI
		 */
		menuItem = new PMenuItem(this.itsEBIHomeAction);
		menuItem.setMnemonic(KeyEvent.VK_B);
		menu.add(menuItem);
		
		/*
		 * Menu Option for RepeatMasker
		 */
		menuItem = new PMenuItem(this.itsRepeatMaskHomeAction);
		menuItem.setMnemonic(KeyEvent.VK_R);
		menu.add(menuItem);
		
		menuItem = new PMenuItem(this.itsInternetSettingAction);
		menuItem.setMnemonic(KeyEvent.VK_I);
		menu.add(menuItem);

	}
	
	private void setProbeRatingStatus(ADefaultTableModel muxSubsetTableModel,PDefaultTableModel statusTableModel)
	{
		boolean lastFlag=false;
		float prevScore=0;
		NumberFormat nf=null;
		int starting;
		boolean rating=true;
        StringBuffer score = new StringBuffer("");
		if(muxSubsetTableModel.getRowCount()>0)
		{
			String next=muxSubsetTableModel.getValueAt(0,0).toString();
			starting=0;
			for(int j=starting;j<statusTableModel.getRowCount();j++)
			{
				// rows from the first one with status 5 on are left untouched
				if(statusTableModel.getValueAt(j,1).toString().equalsIgnoreCase(IAppParameters.SEARCH_STATUS[5]))
					break;

				rating=false;
				for(int k=0;k<muxSubsetTableModel.getRowCount();k++)
				{
                    float probeScore=0;
					int beaconIndex = -1;
	                switch(itsApp.getAppMode())
					{
                        case 0:
                            beaconIndex = muxSubsetTableModel.getValueAt(k,0).toString().indexOf("Beacon");
                             break;
		                case 1:
                            beaconIndex = muxSubsetTableModel.getValueAt(k,0).toString().indexOf("TaqMan");
                             break;
                        case 2:
                            beaconIndex = muxSubsetTableModel.getValueAt(k,0).toString().indexOf("Probe");
							break;
                        case 5:
                            beaconIndex =  muxSubsetTableModel.getValueAt(k,0).toString().indexOf("Primer");
                            break;
		             }

	                 if(beaconIndex > 0)
	                   {
			              if(next.equalsIgnoreCase(muxSubsetTableModel.getValueAt(k-1,0).toString()))
			                  {			
                                  try {
                                        score = new StringBuffer("");

										if((muxSubsetTableModel.getValueAt(k-1,0).toString()).equalsIgnoreCase(statusTableModel.getValueAt(j,0).toString()))
										{
											nf = NumberFormat.getInstance(Locale.getDefault());
											String probeScoreStr=muxSubsetTableModel.getValueAt(k,1).toString();
											try {
													probeScore=nf.parse(probeScoreStr).floatValue();
												} catch (Exception  e) {
													e.printStackTrace();
												}
											if(probeScore>prevScore)
											{
												String desc=(String)statusTableModel.getValueAt(j,1);
	                                            String probeDesc=null;
												
											    if(desc.toUpperCase().indexOf("MGB")>-1)
	                                            {
												     lastFlag=true;
	                                                 probeDesc="-MGB";
												}
												else if(desc.toUpperCase().indexOf("STANDARD")>-1)
	                                            {
                                                     lastFlag=false;
	                                                 probeDesc="-Standard";
										        }
															
												if((probeScore <=   49.9f) && (probeScore >=0) )
												{
													if(probeDesc==null)
													    score = new StringBuffer(IAppParameters.SEARCH_STATUS[4]);
													else
	                                                 	score = new StringBuffer(IAppParameters.SEARCH_STATUS[4] + probeDesc);
													 
													
												}
												else if((probeScore <= 74.9f) && (probeScore >= 50 ))
												{
													if(probeDesc==null)
													    score = new StringBuffer(IAppParameters.SEARCH_STATUS[2]);
													else
	                                                    score = new StringBuffer(IAppParameters.SEARCH_STATUS[2] + probeDesc);
													
	                         			    	}
												else if((probeScore <= 100) && (probeScore >= 75 ))
												{
													if(probeDesc==null)
													    score = new StringBuffer(IAppParameters.SEARCH_STATUS[1]);
													else
													{
	                                                    score = new StringBuffer(IAppParameters.SEARCH_STATUS[1] + probeDesc);
													}
													
											     }
															
                                                rating=true;
												statusTableModel.setValueAt(score.toString(),j,1);
											}
														  
										}
									}
                                  catch(Exception e) {
                                	  e.printStackTrace();
                                      				 }
                                  prevScore=probeScore;
                                  next=muxSubsetTableModel.getValueAt(k-1,0).toString();
		                       }
						    else
						      {				
								try {
                                        score = new StringBuffer("");

										if((muxSubsetTableModel.getValueAt(k-1,0).toString()).equalsIgnoreCase(statusTableModel.getValueAt(j,0).toString()))
										{
											String desc=(String)statusTableModel.getValueAt(j,1);
	                                        String probeDesc=null;
											
											if(desc.toUpperCase().indexOf("MGB")>-1)
	                                        {
												 lastFlag=true;
	                                             probeDesc="-MGB";
											}
											else if(desc.toUpperCase().indexOf("STANDARD")>-1)
	                                        {
                                                 lastFlag=false;
	                                             probeDesc="-Standard";
									        }
										 
											
									        nf = NumberFormat.getInstance(Locale.getDefault());
									        String probeScoreStr=muxSubsetTableModel.getValueAt(k,1).toString();
									        try {
										          probeScore=nf.parse(probeScoreStr).floatValue();

								                } catch (Exception  e) {
									                                     e.printStackTrace();
									                                    }
															
													if((probeScore <=   49.9f) && (probeScore >=0) )
													{
														if(probeDesc==null)
													        score = new StringBuffer(IAppParameters.SEARCH_STATUS[4]);
													      else
	                                                 		score = new StringBuffer(IAppParameters.SEARCH_STATUS[4] + probeDesc);
													 
													
													}
													else if((probeScore <= 74.9f) && (probeScore >= 50 ))
													{
														if(probeDesc==null)
													          score = new StringBuffer(IAppParameters.SEARCH_STATUS[2]);
													    else
	                                                          score = new StringBuffer(IAppParameters.SEARCH_STATUS[2] + probeDesc);
													
	                         			    		}
													else if((probeScore <=100) && (probeScore >= 75 ))
													{
														if(probeDesc==null)
													        score = new StringBuffer(IAppParameters.SEARCH_STATUS[1]);
														else
	                                                        score = new StringBuffer(IAppParameters.SEARCH_STATUS[1] + probeDesc);
				
													}
															
                                                    rating=true;
													statusTableModel.setValueAt(score.toString(),j,1);
										     	}
										
									}
                                   catch(Exception e) {
                                	      e.printStackTrace();
                                      }
                                prevScore=probeScore;
                                next=muxSubsetTableModel.getValueAt(k-1,0).toString();
  						       }
	                  }

				}
				if(!rating)
				{
					statusTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3],j,1);
					
					int selAPP=getApp().getAppMode();
					if(selAPP!=5)
						statusTableModel.setValueAt(IAppParameters.SEARCH_STATUS[0],j,2);
				}
			}

	
		 if(getApp().getAppMode()==1)
		   {
		   ImageIcon itsTabImage        = null;
           if(lastFlag)
			    itsTabImage = new ImageIcon(itsImageLoader.getResource("images/MGBTaqman.gif"));
			else
				itsTabImage = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));

	       itsTabbedPane.setIconAt(0,itsTabImage);

           }
      }

	}

    public TableModel getAlignedSeqPanelModel() {

        JTable table = itsAlignedSeqPanel.getTable();
        TableModel _tableModel = (TableModel) table.getModel();
        return _tableModel;
    }

    public void updateFeaturePanel() {

		if(itsApp.getAppMode() == 2)
		{
			List selSetSeqInfo = getSelectedSeqInfo();
			if(selSetSeqInfo == null || selSetSeqInfo.isEmpty())
		    {       
				itsExonProbeViewPanel.setExonCombinationList(new ArrayList());
				itsFeaturePanel.addExonProbePanel(new JPanel());
				itsExonProbeViewPanel.updateUI(); 
				itsFeaturePanel.updateUI();
		    }

		}
		
	   }
    public ListSelectionModel getSelectionModel()
      {
    	
    	JList list=new JList();
    	
    	return list.getSelectionModel();
      }
	
	protected Vector getMuxStatusColNames(){
	    Vector columnHeader= new Vector();
	    columnHeader.add(MenuBundle.getValue("SETNAME_LBL"));
        columnHeader.add("");
	    columnHeader.add(MenuBundle.getValue("RATING_LBL"));
	    return columnHeader;
	}

	public Vector getMuxSubStatusColNames()
	{
	    Vector columnHeader= new Vector();
	    columnHeader.add(MenuBundle.getValue("SERIAL_NUM_COLUMN"));
	    columnHeader.add("");
	    columnHeader.add("");
	    return columnHeader;
	}

	public void setMLPAProbeBlastAction() {
        
        if(this.itsSeqInfoTabPane.getSelectedIndex() == this.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
        {
            List selectedSets = getSetSeqInfo();
            Iterator iSets = selectedSets.iterator();
            TableModel _tableModel = itsMLPAGroupSubSeqPanel.getTable().getModel();
            
            List nonSearchedSets=new ArrayList();
            while(iSets.hasNext()) {
            	SelectedSeqInfo seqInfo=(SelectedSeqInfo)iSets.next();
            	String val = (String) _tableModel.getValueAt(seqInfo.getTableIndex(), 1);
                if (val.equals(IAppParameters.SEARCH_STATUS[3])) {// if seq not yet searched
                   nonSearchedSets.add(seqInfo);
                }	            
            }
            
            if(nonSearchedSets.size()==selectedSets.size())
                this.itsMLPAProbeBlastAction.setEnabled(false);
		    else	    
                this.itsMLPAProbeBlastAction.setEnabled(true);       	     	
	    }	
    }
	
    public void setPamArrayProbeBlastAction() {
        
		if(this.itsSeqInfoTabPane.getSelectedIndex() == this.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
		{
			List selectedSets = getPamArraySetSeqInfo();
		    Iterator iSets = selectedSets.iterator();
		    TableModel _tableModel = itsPamArrayGroupSubSeqPanel.getTable().getModel();
		    
		    List nonSearchedSets=new ArrayList();
		    while(iSets.hasNext()) {
            	SelectedSeqInfo seqInfo=(SelectedSeqInfo)iSets.next();
            	String val = (String) _tableModel.getValueAt(seqInfo.getTableIndex(), 1);
                if (val.equals(IAppParameters.SEARCH_STATUS[3])) {// if seq not yet searched
                   nonSearchedSets.add(seqInfo);
                }	            
            }
		    if(nonSearchedSets.size()==selectedSets.size())
			    this.itsPamArrayProbeBlastAction.setEnabled(false);
		    else	    
			    this.itsPamArrayProbeBlastAction.setEnabled(true);       	     	
		}	

    }
	
    public void setNEATProbeBlastAction() { // enables the NEAT probe search action
        
        if(this.itsSeqInfoTabPane.getSelectedIndex() == this.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
	    {
		    List selectedSets = getNEATSetSeqInfo();
		    Iterator iSets = selectedSets.iterator();
		    TableModel _tableModel = this.itsNEATSetSeqStatusPanel.getTable().getModel();
		    
		    List nonSearchedSets=new ArrayList();
		    while(iSets.hasNext()) {
            	SelectedSeqInfo seqInfo=(SelectedSeqInfo)iSets.next();
            	String val = (String) _tableModel.getValueAt(seqInfo.getTableIndex(), 1);
                if (val.equals(IAppParameters.SEARCH_STATUS[3])) {// if seq not yet searched
                   nonSearchedSets.add(seqInfo);
                }	            
            }
		    if(nonSearchedSets.size()==selectedSets.size())
		    	this.itsNEATProbeBlastAction.setEnabled(false);
		    else    	    	
		    	this.itsNEATProbeBlastAction.setEnabled(true);       	     	
	    }	

    }
	
	
	public void setViewDetailsActionForMLPA() {// for setting Action for details
	    
        if(this.itsSeqInfoTabPane.getSelectedIndex() == this.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))        
	    {
			List selectedSets = getSelectedSetSeqInfo();
			if(selectedSets.size() > 0)
			{
				SelectedSeqInfo selSet = (SelectedSeqInfo)selectedSets.get(0);
				int tableRowIndex=selSet.getTableIndex();
				
				if(((String)itsMLPAGroupSubSeqPanel.getTable().getModel().getValueAt(tableRowIndex, 2)).equals(""))
	    	    {
                    this.itsBlastDetailSequence.setEnabled(false);
                    this.itsBlastResultAction.setEnabled(false);
                    this.itsCrossHomologyAction.setEnabled(false);
	    	    }
				else
				{
					this.itsBlastDetailSequence.setEnabled(true);
                	this.itsBlastResultAction.setEnabled(true);
                	this.itsCrossHomologyAction.setEnabled(true);
				}
				if(((String)itsMLPAGroupSubSeqPanel.getTable().getModel().getValueAt(tableRowIndex, 3)).equals(""))
		    	{
					this.itsTempSecStructDetailsAction.setEnabled(false);
		    	}
				else
				{
					this.itsTempSecStructDetailsAction.setEnabled(true);
				}
					
			}
	    }	
    }
	
	public void setViewDetailsActionForPamArray() 
	{// for setting Action for details
	    
        if(this.itsSeqInfoTabPane.getSelectedIndex() == this.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))        
	    {
			List selectedSets = getPamArraySelectedSetSeqInfo();
			if(selectedSets.size() > 0)
		    {
			    SelectedSeqInfo selSet = (SelectedSeqInfo)selectedSets.get(0);
				int tableRowIndex=selSet.getTableIndex();
				if(((String)itsPamArrayGroupSubSeqPanel.getTable().getModel().getValueAt(tableRowIndex, 2)).equals(""))
                {
	    	        this.itsBlastDetailSequence.setEnabled(false);
                    this.itsBlastResultAction.setEnabled(false);
                    this.itsCrossHomologyAction.setEnabled(false);	    	        
                }
				else
				{
					this.itsBlastDetailSequence.setEnabled(true);
                	this.itsBlastResultAction.setEnabled(true);
                	this.itsCrossHomologyAction.setEnabled(true);
				}
				if(((String)itsPamArrayGroupSubSeqPanel.getTable().getModel().getValueAt(tableRowIndex, 3)).equals(""))
		    	{
				    this.itsTempSecStructDetailsAction.setEnabled(false);
				}
				else
				{
					this.itsTempSecStructDetailsAction.setEnabled(true);
				}
					
			}
	    }	
    }
	
	public List getSelectedMuxSetSeqInfo()
	{
		int startingIndex=0, selectedRowCount=0, stRow;
		
		JTable muxTable = this.itsMuxResultPanel.getTable();
		ListSelectionModel muxSelModel = muxTable.getSelectionModel();
		int muxrowCount = muxTable.getRowCount();

		TableModel _tableModel = this.itsSearchStatusTbl.getModel();

		List seqInfo = new ArrayList();

		if(muxrowCount > 0)
		{
		   int min = muxSelModel.getMinSelectionIndex();
		   int max = muxSelModel.getMaxSelectionIndex();
			
		    for(int index = min; index <= max; index++)
			{

				
				if (muxSelModel.isSelectedIndex(index))
				{
					try
					{
						stRow = Integer.parseInt((String)muxTable.getModel().getValueAt(index, GUIConstants.SETSEQNO_HIDDENCOLUMN_INDEX));
						
						int rowNo = getSeqRowNo(stRow);// row of the sequence in the search status table
						String accnNo = (String)_tableModel.getValueAt(rowNo, GUIConstants.ACCNNO_COLUMN_INDEX);
						Integer stSeqNo = (Integer)_tableModel.getValueAt(rowNo, GUIConstants.SEQNO_COLUMN_INDEX);
						Integer seqLength = (Integer)_tableModel.getValueAt(rowNo, GUIConstants.LENGTH_COLUMN_INDEX);
						Integer sourceFrom = (Integer)_tableModel.getValueAt(rowNo, GUIConstants.SOURCE_COLUMN_INDEX);
						String snpsStatus = (String)_tableModel.getValueAt(rowNo, GUIConstants.SNPSTATUS_COLUMN_INDEX);
						CDSInfo cds=null;
						if(GUIConstants.RANGE_COLUMN_INDEX!=-1)
						    cds = (CDSInfo)_tableModel.getValueAt(rowNo, GUIConstants.RANGE_COLUMN_INDEX);
						seqInfo.add(new SelectedSeqInfo(stSeqNo, accnNo, sourceFrom.intValue(), seqLength.intValue(), rowNo, snpsStatus, cds));
                         						
					} catch(Exception e)
					{
						e.printStackTrace();
						return seqInfo;
					}
					
				}
			}
		}

		return seqInfo;

	}	    
			
	
  	public PamArrayProbePanel getPamArrayProbePanel()
  	{
  		return itsPamArrayProbePanel;
  	}
  	
  	public PamArrayPanel getPamArrayPanel()
  	{
  		return itsPamArrayPanel;
  	}

    public PamArrayGroupSeqPanel getPamArrayGroupSeqPanel() {
        return itsPamArrayGroupSeqPanel;
    }

	public PamArrayGroupSubSeqPanel getPamArrayGroupSubSeqPanel()
	{
	    return itsPamArrayGroupSubSeqPanel;
	}

    /**
     * 
     * @return List - SelectedPamArraySetInfo
     */
    @Override
    public List getSelectedPamArraySetInfo() {
                
        int startingIndex = 0, selectedRowCount = 0, stRow;
        
        ListSelectionModel pamArraySetSelModel = itsPamArrayGroupSeqPanel.getTable().
                                                 getSelectionModel();
        
        TableModel setTableModel = itsPamArrayGroupSeqPanel.getTable().getModel();
        
        int rowCount = itsPamArrayGroupSeqPanel.getTable().getRowCount();
        
        List seqInfo = new ArrayList();
        
        if(rowCount > 0) {
            int min = pamArraySetSelModel.getMinSelectionIndex();
            int max = pamArraySetSelModel.getMaxSelectionIndex();
                        
            for(int index = min; index <= max; index++) {
                                
                if(pamArraySetSelModel.isSelectedIndex(index)) {
                    int setNo = (Integer)setTableModel.getValueAt(index, 3);
                    String setName = (String)setTableModel.getValueAt(index, 0);                    
                    int noOfProbes = (Integer)setTableModel.getValueAt(index, 4);
                    float avgDeltaG = (Float)setTableModel.getValueAt(index, 5);
                    seqInfo.add(new SelectedPamArraySetInfo(setNo, setName, noOfProbes, avgDeltaG, index));
                }
            }
        }                
        return seqInfo;
    }
}
