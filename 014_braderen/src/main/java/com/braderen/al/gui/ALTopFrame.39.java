package com.braderen.al.gui;

import com.braderen.al.manager.ALBlastManager;
import com.braderen.al.manager.PamArrayManager;
import com.braderen.al.manager.ProbeManager;
import com.braderen.al.manager.TemplateStructManager;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.mlpa.manager.MLPAManager;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.gui.MSACombinedViewDlg;
import com.braderen.msa.utility.MSABundle;
import com.braderen.neat.manager.NEATManager;
import com.braderen.oligoproject.beacon.gui.BeaconPanel;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.fret.gui.FRETPanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSubSeqPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import com.braderen.oligoproject.probe.gui.ProbePanel;
import com.braderen.oligoproject.taqman.gui.TaqManPanel;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.event.MouseInputAdapter;

public class ALTopFrame extends TopFrame
{
	boolean isALNProbeResultExists = false;
	public static final int BLAST_COLUMN_INDEX = 3;
	public static final int TEMPLATE_COLUMN_INDEX = 5;
	protected CombinedOligoTablePanel itsOligoTblPanel;
	Action itsMuxStdProbeAction;

	/*
	 *  Instance variables
	 */
	private ProbeManager  itsProbeManager;
	protected TemplateStructManager itsTemplateStructManager;
	protected BeaconPanel itsBeaconPanel;
	protected TaqManPanel itsTaqManPanel;
    protected PamArrayPanel itsPamArrayPanel;
    protected FRETPanel itsFRETPanel;
    protected PamArrayProbePanel itsPamArrayProbePanel;
    protected PamArrayGroupSubSeqPanel itsPamArrayGroupSubSeqPanel;
	protected BlastPanel itsBlastPanel;
	protected ProbePanel itsProbePanel;

	/**
	 *  This class takes care of Mouse input events.
	 */
	private class TableMouseAdapter extends MouseInputAdapter
	{
		public void mouseClicked(MouseEvent e_)
		{
			try {

				// Popup menu selection made?
	            if (e_.isPopupTrigger())
	            {
	            	showPopup(e_);
	            }
	            else // Selection made in any other column?
	            {
					JTable theEventSource = (JTable)e_.getSource();
					Point thePoint = e_.getPoint();
					int theColumn = theEventSource.columnAtPoint(thePoint);
					int theRow = theEventSource.rowAtPoint(thePoint);
					if(theEventSource.equals(itsProbePanel.getTable()))
					{
						String theProbeBlastStatus = (String)theEventSource.getValueAt(theRow, theColumn);
						if(theProbeBlastStatus.equals("<HTML><U>Complete</U></HTML>"))
						{
							SelectedSeqInfo itsSelectedSeqInfo = (SelectedSeqInfo)getSelectedSeqInfo().get(0);
							int theprobeNo = -1;

							if(itsProbeManager.isSpliceResults())
							{
								 theprobeNo = Integer.parseInt(theEventSource.getModel().getValueAt(theRow, theColumn+3).toString());
							}
							else
							{
								 theprobeNo = Integer.parseInt(theEventSource.getModel().getValueAt(theRow, theColumn+1).toString());
							}

							itsBlastManager.viewBlastResult(107, theprobeNo);
						}
					}
					if(theEventSource.equals(itsAlignedSeqPanel.getTable()))
					{
						int theCol = theEventSource.columnAtPoint(thePoint);
						int theRowNo = theEventSource.rowAtPoint(thePoint);
						if(theCol==1)
						{
							if(((String)theEventSource.getValueAt(theRowNo, theCol)).equals("<HTML><U>Complete</U></HTML>")||((String)theEventSource.getValueAt(theRowNo, theCol)).equals("Complete"))
							{
								itsSeqDocument.setAppMode(getApp().getAppMode());
								new MSACombinedViewDlg(ALTopFrame.this, itsSeqDocument, new ArrayList<Integer>(0), new ArrayList<Integer>(0), MSABundle.LIMITS_FILES.getString("MSA_INPUT_PRAM_HELP_INDEX")).show();
							}
						}
					}
					if(isAligedSeqSelected())
					{
						int theRowIndex = itsAlignedSubSeqPanel.getTable().getSelectedRow();
						String theACCNum =(String)itsAlignedSubSeqPanel.getTable().getModel().getValueAt(theRowIndex, 0);
						setALNBLASTActions(theRowIndex);
						itsOligoTblPanel.setAccessionNumber(theACCNum);
						if(itsBlastPanel != null)
							itsBlastPanel.setAccessionNumber(theACCNum);
					}
					if(itsBlastPanel != null && theEventSource.equals(itsBlastPanel.getTable()))
					{
						int blastColumnIndex = BLAST_COLUMN_INDEX;
						if(theColumn==blastColumnIndex)
						{
							int theSelectedForNo = Integer.valueOf(theEventSource.getModel().getValueAt(theRow, 4).toString()).intValue();
							int theSelectedPPairNo =-1;
							// type 100 rows carry no primer pair number
							if(theSelectedForNo != 100)
							{
								theSelectedPPairNo=Integer.valueOf(theEventSource.getModel().getValueAt(theRow,6).toString()).intValue();
							}

							switch (theSelectedForNo)
							{
							case 100:
								itsBlastManager.export(100);
								break;
							case 101:
								itsBlastManager.viewBlastResult(101, theSelectedPPairNo);
								break;
							case 102:
								itsBlastManager.viewBlastResult(102, theSelectedPPairNo);
								break;
							case 103:
								itsBlastManager.export(103);
								break;
							case 104:
								try
								{
									itsBlastManager.viewBlastResult(104, theSelectedPPairNo);
								}
								catch(Exception e)
								{
									e.printStackTrace();
								}
								break;
							case 105:
								try
								{
									itsBlastManager.viewBlastResult(105, theSelectedPPairNo);
								}
								catch(Exception e)
								{
									e.printStackTrace();
								}
								break;
							case 106:
							{
								SelectedSeqInfo itsSelectedSeqInfo = (SelectedSeqInfo)getSelectedSeqInfo().get(0);
								itsBlastManager.viewBlastResult(106, theSelectedPPairNo);
								break;
							}
							case 107:
								itsBlastManager.viewBlastResult(107, theSelectedPPairNo);
								break;
							case 108:
								itsBlastManager.viewBlastResult(108, theSelectedPPairNo);
								break;
							case 109:
								itsBlastManager.viewBlastResult(109, theSelectedPPairNo);
								break;
							case 110:
								itsBlastManager.viewBlastResult(110, theSelectedPPairNo);
								break;
							default:
								break;
							}
						}
					}
					if(theEventSource.equals(itsSearchStatusTbl) && theColumn==GUIConstants.BLAST_COLUMN_INDEX && ((String)itsSearchStatusTbl.getValueAt(theRow, theColumn)).length()>1)
				    {
						itsBlastManager.export(100);
				    }

					if(theColumn==GUIConstants.PROBEBLAST_COLUMN_INDEX)
					{
						int theOligoType = 103;
						int theSeqNo = ((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo();
						if(((String)itsSearchStatusTbl.getValueAt(theRow, theColumn)).length()>1)
						{
							itsBlastManager.viewBlastResult(theOligoType, itsProbeManager.getOligoNums(theSeqNo, theOligoType));
						}
					}

					if(theEventSource.equals(itsSearchStatusTbl) && theColumn==GUIConstants.TEMPLATE_COLUMN_INDEX && ((String)itsSearchStatusTbl.getValueAt(theRow, theColumn)).length()>1)
					{
						itsTemplateStructManager.export();
					}

					if(theEventSource.equals(itsTaqManPanel.getTable()))
					{
						if(theColumn==10&&((String)theEventSource.getValueAt(theRow, theColumn)).equals("<HTML><U>Complete</U></HTML>"))
						{
						
							try
							{
								SelectedSeqInfo itsSelectedSeqInfo = ((SelectedSeqInfo)getSelectedSeqInfo().get(0));
								String theProbe = "";
								List theProbeNoList = null;
								
								theProbeNoList = DBModuleFactory.getTaqManModuleInstance().getOligoNoList(itsSelectedSeqInfo.getSeqNo(),105,itsApp.getAppMode());
								theProbe = (String)theEventSource.getValueAt(theRow, 0);
								Object[] probeNoSet = theProbeNoList.toArray();							
								if(theProbe.equals("Wild"))
								{
									itsBlastManager.viewBlastResult(105, (((Integer)probeNoSet[0]).intValue()));
								}
								else if(theProbe.equals("Mutant"))
								{
									itsBlastManager.viewBlastResult(105, (((Integer)probeNoSet[1]).intValue()));
								}
								else
								{
									int theprobeNo = -1;
									SelectedSeqInfo theSelectedSeqInfo = (SelectedSeqInfo)getSelectedSeqInfo().get(0);
									theprobeNo = DBModuleFactory.getTaqManModuleInstance().getSelectedPPairNo(theSelectedSeqInfo.getSeqNo(),105,itsApp.getAppMode());
									itsBlastManager.viewBlastResult(105, theprobeNo);
								}
							
							}catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					if(theEventSource.equals(itsBeaconPanel.getTable()))
					{
						if(theColumn==9&&((String)theEventSource.getValueAt(theRow, theColumn)).equals("<HTML><U>Complete</U></HTML>"))
						{
						
							try
							{
								SelectedSeqInfo itsSelectedSeqInfo = ((SelectedSeqInfo)getSelectedSeqInfo().get(0));
								String theProbe = "";
								List theProbeNoList = null;
								
								theProbeNoList = DBModuleFactory.getBeaconModuleInstance().getOligoNoList(itsSelectedSeqInfo.getSeqNo(),104,itsApp.getAppMode());
								theProbe = (String)theEventSource.getValueAt(theRow, 0);
								Object[] probeNoSet = theProbeNoList.toArray();
								
								if(theProbe.equals("Wild"))
								{
									itsBlastManager.viewBlastResult(104, (((Integer)probeNoSet[0]).intValue()));
								}
								else if(theProbe.equals("Mutant"))
								{
									itsBlastManager.viewBlastResult(104, (((Integer)probeNoSet[1]).intValue()));
								}
								else
								{
									int theprobeNo = -1;
									SelectedSeqInfo theSelectedSeqInfo = (SelectedSeqInfo)getSelectedSeqInfo().get(0);
									theprobeNo = DBModuleFactory.getBeaconModuleInstance().getSelectedPPairNo(theSelectedSeqInfo.getSeqNo(),104,itsApp.getAppMode());
									itsBlastManager.viewBlastResult(104, theprobeNo);
								}
							
							}catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					
					if(theEventSource.equals(itsFRETPanel.getTable()))
					{
						if(theColumn==10&&((String)theEventSource.getValueAt(theRow, theColumn)).equals("<HTML><U>Complete</U></HTML>"))
						{
						
							try
							{
								SelectedSeqInfo itsSelectedSeqInfo = ((SelectedSeqInfo)getSelectedSeqInfo().get(0));
								String theProbe = "";
								List theProbeNoList = null;
								int theProbeType = 0;
								theProbe = (String)theEventSource.getValueAt(theRow, 0);
								if(theProbe.equals(FRETMenuBundle.getValue("PROBE1")))
								{
									theProbeType =1;
								}
								if(theProbe.equals(FRETMenuBundle.getValue("PROBE2")))
								{
									theProbeType = 2;
								}
								if(theProbe.equals(FRETMenuBundle.getValue("WILD_SENSOR")))
								{
									theProbeType = 3;
								}
								if(theProbe.equals(FRETMenuBundle.getValue("MUTANT_SENSOR")))
								{
									theProbeType = 4;
								}
								if(theProbe.equals(FRETMenuBundle.getValue("ANCHOR")))
								{
									theProbeType = 5;
								}
		
								theProbeNoList = DBModuleFactory.getFRETProbeModuleInstance().getOligoNoList(itsSelectedSeqInfo.getSeqNo(),106,itsApp.getAppMode(),theProbeType);		
								itsBlastManager.viewBlastResult(106, ((Integer)theProbeNoList.get(0)).intValue());
							}catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

					if(theEventSource.equals(itsProbePanel.getTable()))
					{
						theColumn = theEventSource.columnAtPoint(thePoint);
						theRow = theEventSource.rowAtPoint(thePoint);
						String theBlastStatus = (String)theEventSource.getValueAt(theRow, theColumn);
						if(theColumn == ProbeManager.PROBE_BLAST_COL && theBlastStatus.length()>1)
						{
							int theProbeNum = Integer.parseInt((String)theEventSource.getModel().getValueAt(theRow, ProbeManager.PROBENUM_COL));
							itsBlastManager.viewBlastResult(103, theProbeNum);
						}
					}

					if(isAligedSeqSelected() && isALNProbeResultExists && itsAlignedSeqPanel.getTable().getSelectedRowCount() == 1)
						itsMuxStdProbeAction.setEnabled(true);
					else
						itsMuxStdProbeAction.setEnabled(false);

					if(theEventSource.equals(itsMLPAGroupSubSeqPanel.getTable()))
					{
						if(theColumn==2&&((String)itsMLPAGroupSubSeqPanel.getTable().getValueAt(theRow, theColumn)).length()>1)
						{
							((ALBlastManager)itsBlastManager).viewBlastResultForSet(100);
						}
					}
					
					if(theEventSource.equals(itsMLPAGroupSubSeqPanel.getTable()))
					{
						if(theColumn==3&&((String)itsMLPAGroupSubSeqPanel.getTable().getValueAt(theRow, theColumn)).length()>1)
						{
							itsTemplateStructManager.exportForSet();
						}
					}
					
					if(theEventSource.equals(itsMLPAProbePanel.getTable()) && theColumn== MLPAManager.BLAST_STATUS_INDEX)
					{
						int theProbeNo = (int)itsMLPAProbePanel.getTable().getModel().getValueAt(theRow, MLPAManager.PROBENO_INDEX);
						if(((String)itsMLPAProbePanel.getTable().getValueAt(theRow, theColumn)).length()>1)
						{
							itsBlastManager.viewBlastResult(108, theProbeNo);
						}
					}
					
                    if(theEventSource.equals(itsPamArrayGroupSubSeqPanel.getTable())&& theColumn==2&&((String)itsPamArrayGroupSubSeqPanel.getTable().getValueAt(theRow, theColumn)).length()>1)
					{
							((ALBlastManager)itsBlastManager).viewBlastResultForSet(100);
					}
                    
                    if(theEventSource.equals(itsPamArrayGroupSubSeqPanel.getTable()) && theColumn==3&&((String)itsPamArrayGroupSubSeqPanel.getTable().getValueAt(theRow, theColumn)).length()>1)
					{
						itsTemplateStructManager.exportForSet();
					}
                                        
                                    if(theEventSource.equals(itsPamArrayProbePanel.getTable()) && theColumn== PamArrayManager.BLAST_STATUS_INDEX)
					{
						int theProbeNo = (int)itsPamArrayProbePanel.getTable().getModel().getValueAt(theRow, PamArrayManager.PROBENO_INDEX);
						if(((String)itsPamArrayProbePanel.getTable().getValueAt(theRow, theColumn)).length()>1)
						{
							itsBlastManager.viewBlastResult(109, theProbeNo);
						}
					}
                                    
                                if(theEventSource.equals(itsPamArrayPanel.getTable()) && theColumn== PamArrayManager.BLAST_STATUS_INDEX)
                                {
                                    int theProbeNo = (int)itsPamArrayProbePanel.getTable().getModel().getValueAt(theRow, PamArrayManager.PROBENO_INDEX);
                                    if(((String)itsPamArrayProbePanel.getTable().getValueAt(theRow, theColumn)).length()>1)
                                    {
                                        itsBlastManager.viewBlastResult(109, theProbeNo);
                                    }
                                }
                                
                                if(theEventSource.equals(itsNEATProbePanel.getTable()) && theColumn== NEATManager.BLAST_STATUS_INDEX)
                                {
                                    int theProbeNo = (int)itsNEATProbePanel.getTable().getModel().getValueAt(theRow, NEATManager.PROBENO_INDEX);
                                    if(((String)itsNEATProbePanel.getTable().getValueAt(theRow, theColumn)).length()>1)
                                    {
                                        itsBlastManager.viewBlastResult(110, theProbeNo);
                                    }
                                }

                                if(theEventSource.equals(itsNEATSetSeqStatusPanel.getTable())&& theColumn==2)
                                    if(((String)itsNEATSetSeqStatusPanel.getTable().getValueAt(theRow, theColumn)).length()>1)
                                        itsBlastManager.export(100);
       
                                if(theEventSource.equals(itsNEATSetSeqStatusPanel.getTable())&& theColumn==3)
                                    if(((String)itsNEATSetSeqStatusPanel.getTable().getValueAt(theRow, theColumn)).length()>1)
                                        itsTemplateStructManager.exportForSet();
				}
			} catch (Exception exception) {
					exception.printStackTrace();
			}
		}

		public void mousePressed(MouseEvent e_) {
			 // Popup menu selection made?
            if (e_.isPopupTrigger())
            {
            	showPopup(e_);
            	return;
            }
		}

		public void mouseReleased(MouseEvent e_)
		{
            // Popup menu selection made?
            if (e_.isPopupTrigger())
            {
            	showPopup(e_);
            }
		}
	}
}
