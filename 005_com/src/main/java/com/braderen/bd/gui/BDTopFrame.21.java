package com.braderen.bd.gui;

import com.braderen.bd.manager.BDBlastManager;
import com.braderen.bd.manager.MuxTaqManManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.multiplex.data.SelectedMuxGroupInfo;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.cpgisland.gui.MethyLightResultsPanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Action;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.MenuElement;
import javax.swing.table.TableModel;

public class BDTopFrame extends TopFrame {
    protected Action itsErrorTaqManMuxSetAction;

    protected Action itsTaqManExportAction;
    protected Action itsTaqManMuxExportAction;
    // Associations
    protected MuxTaqManManager itsMuxTaqManManager;

    protected AssayPrimerPanel itsScorpionPrimerPanel;
    protected JTable itsMuxStatusTbl;
    public MuxSubStatusPanel itsMuxResultPanel;

	MethyLightResultsPanel itsMethyLightResultsPanel;	
	// Associations
    protected BDBlastManager itsMuxBlastManager;
	
	public void loadSelectedSetDetailResults()
	{
		// The remaining steps run only when the detail table has rows. An empty table just
		// disables the error action.
		if(	itsMuxResultPanel.getTable().getRowCount () > 0) 
		{
			int   selRow = 0;
			selRow = itsMuxResultPanel.getTable().getSelectedRow ();
			((SelectedMuxGroupInfo)  getMuxSelectedGroupInfo().get(0)).getGroupStatusSearchType ();
			
			itsMuxTaqManManager.showErrorStatus (); 
			itsMuxTaqManManager.updateSelectedSeqRow ();
			String tmStatus = "";
			
			// With no detail row selected, the status stays empty, so the error action is
			// disabled.
			if(selRow != -1)
			{
				tmStatus=(String)itsMuxResultPanel.getModel().getValueAt(selRow,1);
			}			
				// The error action is enabled only when the selected sequence's status in column 1
				// is exactly "Not Multiplexed".
				if((tmStatus.equals("Not Multiplexed")))
					itsErrorTaqManMuxSetAction.setEnabled (true);
				else
					itsErrorTaqManMuxSetAction.setEnabled (false);
		}
		else
			itsErrorTaqManMuxSetAction.setEnabled (false);
	}

	public void  loadSelectedSeqStrandTabContents()
	{
		if(itsTabbedPane.getComponentAt(0) instanceof MethyLightAssayTabbedPanel)
			{
			if(itsMethyLightResultsPanel.getTable().getRowCount() > 0)
			 {

				int selRow=-1;
				
				selRow = itsMethyLightResultsPanel.getTable().getSelectedRow();
				
				if(selRow==-1) return ;
								
				// Column 3 holds the strand type as text. 2 and 3 belong to the first sequence
				// tab, 22 and 33 to the second, and 222 and 333 to the third. In each pair, the
				// smaller value selects the first inner tab and the larger value selects the
				// second.
				int strandType =Integer.parseInt( itsMethyLightResultsPanel.getTable().getModel().getValueAt(selRow,3).toString());
								
				((MethyLightAssayTabbedPanel)itsTabbedPane.getComponentAt(0)).getMethyLightAssayTabbedPanel();
						
				
				// Tab 3 is cast to ViewOligoMethylightPanel, and each of its sequence tabs is
				// assumed to be a JPanel whose first child is a JTabbedPane. A different layout
				// fails the casts here.
				if(itsTabbedPane.getSelectedIndex() ==3)
				{
						JTabbedPane seqTabPane = ((ViewOligoMethylightPanel)itsTabbedPane.getComponentAt(3)).getSeqTabPane();
									
						if( strandType == 2 || strandType == 3 )
						{      
							((ViewOligoMethylightPanel)itsTabbedPane.getComponentAt(3)).getSeqTabPane().setSelectedIndex (0);
							JTabbedPane mlTabPane = (JTabbedPane)(((JPanel)(seqTabPane.getComponentAt (0))).getComponent (0));
						if (strandType == 2)
							mlTabPane.setSelectedIndex (0);
						else
							mlTabPane.setSelectedIndex (1);
					}
					else
					{
						if( strandType == 22 || strandType == 33 )
						{
							((ViewOligoMethylightPanel)itsTabbedPane.getComponentAt(3)).getSeqTabPane().setSelectedIndex (1);
							JTabbedPane mlTabPane = (JTabbedPane)(((JPanel)(seqTabPane.getComponentAt (1))).getComponent (0));
						if (strandType == 22)
							mlTabPane.setSelectedIndex (0);
						else
							mlTabPane.setSelectedIndex (1);
						}
						else 
						{
							if( strandType == 222 || strandType == 333 )
							{                                                                                                                                  
								((ViewOligoMethylightPanel)itsTabbedPane.getComponentAt(3)).getSeqTabPane().setSelectedIndex (2);
								JTabbedPane mlTabPane = (JTabbedPane)(((JPanel)(seqTabPane.getComponentAt (2))).getComponent (0));
								if (strandType == 222)
									mlTabPane.setSelectedIndex (0);
								else
									mlTabPane.setSelectedIndex (1);                                                                                                    
							}      
						}
				}
				((ViewOligoMethylightPanel)(itsTabbedPane.getComponentAt(3))).setSelectedTab(strandType);
			}
			int primerPanelRow = -1, probePanelRow = -1;
			//To show rect in table viewport                                                                                                
			Rectangle rect = new Rectangle(59,0,58,15);
			Rectangle rec1 = new Rectangle(59,0,58,15);
			// Tab 0 is the assay panel. Strand types ending in 2 use inner tab 0 and those ending
			// in 3 use inner tab 1, matching the search status count queried with 0 or 1.
			if (itsTabbedPane.getSelectedIndex() == 0)
			{
				if(strandType == 2 || strandType == 22 || strandType == 222)
				{
					//Selecting primer for a strandType    
					((MethyLightAssayTabbedPanel)itsTabbedPane.getComponentAt(0)).getMethyLightAssayTabbedPanel().setSelectedIndex (0);
					AssayPanel p = ((MethyLightAssayTabbedPanel)itsTabbedPane.getComponentAt(0)).getMethyLightAssayPanel();
					TableModel primerTableModel = p.getPrimerPanel().getTable().getModel();
					int primerRows = p.getPrimerPanel().getTable().getRowCount();
					TableModel probeTableModel = p.getProbePanel().getTable().getModel();
					int probeRows = p.getProbePanel().getTable().getRowCount();

					if(DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssaySearchStatusCount(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo(), 0) > 0)
					{
						for(int i = 0; i < primerRows; i++)
						{
							p.getPrimerPanel().getTable().clearSelection ();
							// Column 15 of the primer and probe models must hold an Integer strand
							// type. The first row that matches is selected. If none matches, the
							// selection stays cleared and getSelectedRow gives -1.
							int primerStrandType = ((Integer)primerTableModel.getValueAt(i,15)).intValue();
							if(primerStrandType == strandType)
							{
                                                                p.getPrimerPanel().getTable().setRowSelectionInterval (i, i);
								break;
							}
						}
						primerPanelRow = p.getPrimerPanel().getTable().getSelectedRow ();
						//Scrolling table viewport to the selected row
						     if(primerPanelRow != 0)
								rect = new Rectangle(59,((int)rec1.getMaxY ()*primerPanelRow),58, ((int)rec1.getMaxY ()*primerPanelRow));
						     else
						     			rect = new Rectangle(59,80*primerPanelRow ,58, 15);
								p.getPrimerPanel().getTable().scrollRectToVisible (rect);                                 
							}
                                                    
					//Selecting probe for a particular strandType
					if(p.getProbePanel().getTable().getRowCount() > 0)
					{
						for(int j = 0; j < probeRows; j++)
							{
							p.getProbePanel().getTable().clearSelection ();
							int probeStrandType = ((Integer)probeTableModel.getValueAt(j,15)).intValue();
								if(probeStrandType == strandType)
									{
									p.getProbePanel().getTable().setRowSelectionInterval (j, j);
									break;
									}
							}
						probePanelRow = p.getProbePanel().getTable().getSelectedRow ();
                                                                if(probePanelRow!=0)
									rect= new Rectangle(59,80*probePanelRow,58, (80*probePanelRow-58));								
								else
									rect= new Rectangle(59,80*probePanelRow,58, 15);
                                                                
							p.getProbePanel().getTable().scrollRectToVisible (rect);                                                    
						}
                                                
					p.setStatus (DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssayErrorStatus(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo(), strandType));
				}
				if(strandType == 3 || strandType == 33 || strandType == 333)
				{

					//Selecting primer for a strandType;
					((MethyLightAssayTabbedPanel)itsTabbedPane.getComponentAt(0)).getMethyLightAssayTabbedPanel().setSelectedIndex (1);
					AssayPanel p = ((MethyLightAssayTabbedPanel)itsTabbedPane.getComponentAt(0)).getMethyLightAssayPanel();
					TableModel primerTableModel = p.getPrimerPanel().getTable().getModel();
					int primerRows = p.getPrimerPanel().getTable().getRowCount();
					TableModel probeTableModel = p.getProbePanel().getTable().getModel();
					int probeRows = p.getProbePanel().getTable().getRowCount();

					if(DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssaySearchStatusCount(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo(), 1) > 0)
					{
						p.getPrimerPanel().getTable().clearSelection ();  
						for(int i = 0; i < primerRows; i++)
						{
							int primerStrandType = ((Integer)primerTableModel.getValueAt(i,15)).intValue();
								if(primerStrandType == strandType)
									{
										p.getPrimerPanel().getTable().setRowSelectionInterval (i, i);
										break;
									}
						}
						primerPanelRow = p.getPrimerPanel().getTable().getSelectedRow ();
                                                
						//Scrolling table viewport to the selected row
							if(primerPanelRow != 0)
								rect = new Rectangle(59,((int)rec1.getMaxY ()*primerPanelRow),58, ((int)rec1.getMaxY ()*primerPanelRow));
						
							else
								rect = new Rectangle(59,80*primerPanelRow ,58, 15);	
											
							p.getPrimerPanel().getTable().scrollRectToVisible (rect);                                 
					}
					//Selecting probe for a particular strandType                                        
					if(p.getProbePanel().getTable().getRowCount() > 0)
					{
						//Select & scroll row in Probe table.
						p.getProbePanel().getTable().clearSelection ();
						for(int j = 0; j < probeRows; j++)
						{
							int probeStrandType = ((Integer)probeTableModel.getValueAt(j,15)).intValue();
							if(probeStrandType == strandType)
								{
									p.getProbePanel().getTable().setRowSelectionInterval (j, j);
									break;
								}                                                    
						}
						probePanelRow = p.getProbePanel().getTable().getSelectedRow ();
						//Scrolling table viewport to the selected row
						  if(probePanelRow !=0)
								rect= new Rectangle(59, 80*probePanelRow,58, (80*probePanelRow)-58);								
								else
									rect= new Rectangle(59, 80*probePanelRow,58, 15);
						p.getProbePanel().getTable().scrollRectToVisible (rect);                                                    
					}
					p.setStatus (DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssayErrorStatus(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo(), strandType));
				}
			}
		}              			
	}
	}

	public void changePopUpMenu (String strType, AssayPrimerPanel primerPanel)
	{
		// The popup menu's first two items are assumed to be the sense and antisense copy items.
		// Their text and the shared copy actions are renamed together so the menu bar and the
		// popup show the same labels.
		MenuElement me[] = primerPanel.getPopupenu ().getSubElements ();
		JMenuItem miCopySense = (JMenuItem) me[0];
		// Only NASBA uses the P2 and P1 primer names, and the type comparison ignores case. Every
		// other type gets the sense and antisense labels.
		if(strType.equalsIgnoreCase ("NASBA"))
		{
			itsCopySense.putValue (Action.NAME, MenuBundle.getValue ("P2_PRIMER"));
			itsCopyAntisense.putValue (Action.NAME, MenuBundle.getValue ("P1_PRIMER"));
			miCopySense.setText (MenuBundle.getValue ("COPY_P2_PRIMER"));
			((JMenuItem) me[1]).setText (MenuBundle.getValue ("COPY_P1_PRIMER"));
		}
		else
		{
			itsCopySense.putValue (Action.NAME, MenuBundle.getValue ("EDIT_COPY_SENSE_PRIMER"));
			itsCopyAntisense.putValue (Action.NAME, MenuBundle.getValue ("EDIT_COPY_ANTISENSE_PRIMER"));
			miCopySense.setText (MenuBundle.getValue ("POPUP_COPY_SENSE_PRIMER"));
			((JMenuItem) me[1]).setText (MenuBundle.getValue ("POPUP_COPY_ANTISENSE_PRIMER"));
		}
    }

    public void changeScorpionPopUpMenu ()
	{
		String type = "";

        // When the table is empty, the type is worked out from the beacon type of the first
        // selected sequence. Beacon types 0 and 2 count as standard.
        if (itsScorpionPrimerPanel.getTable ().getRowCount () > 0)
			type = (String) itsScorpionPrimerPanel.getTable ().getModel ().getValueAt (0, 0);
		else
		{
			int beaconType = DBModuleFactory.getScorpBeaconModuleInstance().getBeacon (((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo()).getType();
			if (beaconType == 0 || beaconType == 2)
				type = "Standard";
			else
				type = "Scorpions\u00AE";
		} 

		
		MenuElement me[] = itsScorpionPrimerPanel.getPopupenu ().getSubElements ();
		JMenuItem miCopySense = (JMenuItem) me[0];
		// Only the exact text "Standard Primer" puts the standard labels first. The fallback
		// values "Standard" and "Scorpions®" never match it, so they get the Scorpion-first
		// labels.
		if(type.equals ("Standard Primer"))
		{
			itsCopySense.putValue (Action.NAME, MenuBundle.getValue ("COPY_STANDARD_PRIMER"));
			itsCopyAntisense.putValue (Action.NAME, MenuBundle.getValue ("COPY_SCORPION_PRIMER"));
			miCopySense.setText (MenuBundle.getValue ("POPUP_COPY_STANDARD_PRIMER"));
            ((JMenuItem) me[1]).setText (MenuBundle.getValue ("POPUP_COPY_SCORPION_PRIMER"));
        }
		else
		{
			itsCopySense.putValue (Action.NAME, MenuBundle.getValue ("COPY_SCORPION_PRIMER"));
			itsCopyAntisense.putValue (Action.NAME, MenuBundle.getValue ("COPY_STANDARD_PRIMER"));
			miCopySense.setText (MenuBundle.getValue ("POPUP_COPY_SCORPION_PRIMER"));
            ((JMenuItem) me[1]).setText (MenuBundle.getValue ("POPUP_COPY_STANDARD_PRIMER"));
        }
    }

	/**
	 * @return The selection model of a new, empty list
	 */
	public ListSelectionModel getSelectionModel () 
	{
		// A new list is made on every call, so each caller gets its own selection model that is
		// not tied to any table.
		JList dummyList = new JList ();
		return dummyList.getSelectionModel ();
	}
	
	/**
	 * Returns a list with the details of the selected multiplex group row
	 */
	@Override
	public List getMuxSelectedGroupInfo () 
	{
		String sGrpName=null ;
		String sGrpStatus=null ;
		String sGrpRating=null ;	
		Float fGrpRating =null ;	
		Integer iSetNo =null ;			
		String sSetNo =null ;		
		String sGrpNo =null ;
		Integer iGrpNo =null;
		ListSelectionModel selModel = itsMuxStatusTbl.getSelectionModel ();
		TableModel tblStatusModel = itsMuxStatusTbl.getModel ();
		int tableMuxStatusRowCount = itsMuxStatusTbl.getRowCount ();
		List selMuxGrpInfoList = new ArrayList ();
		try
		{
			if (tableMuxStatusRowCount > 0)
			{
				// Only the lowest selected row is read, even when several rows are selected. With
				// no selection the index is -1, isSelectedIndex is false, and the list is returned
				// empty.
				int minimumIndex = selModel.getMinSelectionIndex ();
				if (selModel.isSelectedIndex (minimumIndex))
				{	
					sGrpName = (String) tblStatusModel.getValueAt (minimumIndex, GUIConstants.MUXGRPNAME_COLUMN_INDEX);
					sGrpStatus = (String) tblStatusModel.getValueAt (minimumIndex, GUIConstants.MUXGRPSTATUS_COLUMN_INDEX);						
					// Rows with the fourth search status carry no usable rating or set number, so
					// both are set to zero instead of being parsed. For any other status, the
					// parse uses the default locale's NumberFormat, so "1,234.5" reads as 1234.5
					// with a US locale.
					if(!(sGrpStatus.equals (IAppParameters.SEARCH_STATUS[3])))
					{
						NumberFormat nf = NumberFormat.getInstance ();
						sGrpRating = (String) tblStatusModel.getValueAt (minimumIndex, GUIConstants.MUXGRPRATING_COLUMN_INDEX);
						fGrpRating = new Float (nf.parse(sGrpRating).floatValue ());
						sSetNo = (String) tblStatusModel.getValueAt (minimumIndex, GUIConstants.MUXSETNO_HIDDENCOLUMN_INDEX); 							
						iSetNo = new Integer (nf.parse (sSetNo).intValue ());

					} else {
						fGrpRating = new Float (0);
						iSetNo = new Integer (0);
					}
					sGrpNo = (String) tblStatusModel.getValueAt (minimumIndex, GUIConstants.MUXGRPNO_HIDDENCOLUMN_INDEX); 	
					iGrpNo = Integer.valueOf (sGrpNo);
					selMuxGrpInfoList.add (new SelectedMuxGroupInfo (sGrpName, sGrpStatus, fGrpRating, iSetNo, iGrpNo, minimumIndex));
				}			
			}
		} 
		catch(Exception e) {e.printStackTrace(); }
		return selMuxGrpInfoList;	
	}
	
	/**
	 * @return A list of selected sequences information. Overrides the super class so that
	 * either regular search results or multiplex search details can be sent
	 */
	@Override
	public List getSelectedSeqInfo()
	{
		// The value 100 marks the regular results panel, which uses the superclass selection. Any
		// other value returns the list built by updateSelectedSeqInfo for the multiplex panel,
		// which is null until that method has run.
		if (itsSelectedSeqInfoFor == 100)
			return super.getSelectedSeqInfo ();// when this is the main sequence selection in regular panel
		else
			return itsSelectedSeqInfoList; //When this is a part of multiplex panel
	}
	
	/**
	 * Reads the rows of the detailed mux grp search results,
	 *  ie sequences in the group
	 */
	public void getMuxSelectedSeqInfo()
	{
		int      seqMinimumIndex = 0;
		ListSelectionModel selModel = itsMuxResultPanel.getTable ().getSelectionModel ();
		TableModel tblStatusModel = itsMuxResultPanel.getTable ().getModel ();
		int seqTableRowCount = itsMuxResultPanel.getTable ().getRowCount ();
		String sSetSeqNo;
		
		List selMuxGrpInfoList = new ArrayList ();
		if (seqTableRowCount > 0)
		{
			// Each row's cells are read into locals that are never kept, and the method returns
			// nothing.
			for(int k=0; k<seqTableRowCount; k++)
			{
				sSetSeqNo = (String) tblStatusModel.getValueAt (k, 0);
				String sSetSeqVacination = (String) tblStatusModel.getValueAt (k, 1);
				String sSetSeqCpgCount = (String) tblStatusModel.getValueAt (k, 2);
			    String sGrpName = ((SelectedMuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getGroupName ();
			}
			
		}	
	}

	public PMenuItem createTaqManExpSubMenu ()
		{
			PMenuItem itsTarqManExp = new PMenuItem();
			// Tab 2 of the sequence info pane is the multiplex view, so there the menu item
			// exports the multiplex set. On any other tab it exports the single sequence.
			if (itsSeqInfoTabPane.getSelectedIndex () != 2)
				itsTarqManExp.setAction(itsTaqManExportAction);
			else
				itsTarqManExp.setAction(itsTaqManMuxExportAction);
                // The shortcut is Ctrl+Alt+E for both export actions.
                setMenuItemProps (itsTarqManExp, KeyEvent.VK_E, KeyStroke.getKeyStroke (KeyEvent.VK_E, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
			return itsTarqManExp;
        }

	/**
	 * Rebuilds the selected sequence list from all rows of the multiplex detail results table
	 */
	@Override
	public void updateSelectedSeqInfo () 
	{
        // Each call replaces the list instead of adding to it, so stale rows from an earlier group
        // never carry over. Every row of the multiplex detail table is included, not only the
        // selected ones.
        itsSelectedSeqInfoList = new ArrayList ();
		int seqMinimumIndex = -1;
		CDSInfo cdsInfo = null;
		List selIndices = new ArrayList ();
		TableModel tblStatusModel = itsSearchStatusTbl.getModel ();
        int seqTableRowCount ;
		JTable seqTbl = null;
		seqTbl = itsMuxResultPanel.getTable ();
			seqTableRowCount = seqTbl.getRowCount ();
		for (int i = 0; i < seqTableRowCount; i++)
			{
				try
				{
					String sSetSeqNo = (String) seqTbl.getModel ().getValueAt (i, GUIConstants.SETSEQNO_HIDDENCOLUMN_INDEX); 
					// A sequence missing from the search status table gives the row count from
					// getSeqRowNo. The lookups below then throw, the catch prints the trace, and
					// that row is left out of the list without stopping the loop.
					int row = getSeqRowNo (Integer.parseInt (sSetSeqNo));
					String sAccNo = (String) tblStatusModel.getValueAt (row, GUIConstants.ACCNNO_COLUMN_INDEX);
					Integer iSeqNo = (Integer) tblStatusModel.getValueAt (row, GUIConstants.SEQNO_COLUMN_INDEX);
					Integer iLength = (Integer) tblStatusModel.getValueAt (row, GUIConstants.LENGTH_COLUMN_INDEX);
					Integer iSource = (Integer) tblStatusModel.getValueAt (row, GUIConstants.SOURCE_COLUMN_INDEX);
					String sSNPStatus  = (String)tblStatusModel.getValueAt (row,GUIConstants.SNPSTATUS_COLUMN_INDEX);	
					cdsInfo = null;
					// A value of -1 means the table has no range column, so cdsInfo stays null.
					if (GUIConstants.RANGE_COLUMN_INDEX != -1)
						cdsInfo = (CDSInfo) tblStatusModel.getValueAt (row, GUIConstants.RANGE_COLUMN_INDEX);				
					itsSelectedSeqInfoList.add (new SelectedSeqInfo (iSeqNo, sAccNo, iSource.intValue (), iLength.intValue (), row, sSNPStatus,cdsInfo));
				} catch(Exception e) {e.printStackTrace(); }
			}
	}
	public  List updateSelectedMuxSeqInfoForTaq () 
	{
		List list=new ArrayList ();		
		int seqMinimumIndex = -1;
		int row = -1;
		CDSInfo cdsInfo = null;
		List selIndices = new ArrayList ();
		TableModel tblStatusModel = itsSearchStatusTbl.getModel ();
        int seqTableRowCount ;
		JTable seqTbl = null;
		seqTbl = itsMuxResultPanel.getTable ();
			seqTableRowCount = seqTbl.getRowCount ();
		for (int i = 0; i < seqTableRowCount; i++)
			{
				try
				{
					// The selected group is read again on every row. If no group row is selected,
					// get(0) throws inside the try, and every row is skipped, giving an empty
					// list.
					int groupNo = ((SelectedMuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getGroupNo ();
					int seqNo = Integer.parseInt ((String) seqTbl.getModel ().getValueAt (i, GUIConstants.SETSEQNO_HIDDENCOLUMN_INDEX)); 
					if (DBModuleFactory.getTaqManMultiplexModuleInstance ().IsSeqMultiplexed (seqNo, groupNo) == true)
					{
						// Only sequences the multiplex module reports as multiplexed in the
						// selected group are looked up and added. Others are left out, so the
						// returned list can be shorter than the table, or empty.
						row = getSeqRowNo (seqNo);
						String sAccNo = (String) tblStatusModel.getValueAt (row, GUIConstants.ACCNNO_COLUMN_INDEX);
						Integer iSeqNo = (Integer) tblStatusModel.getValueAt (row, GUIConstants.SEQNO_COLUMN_INDEX);
						Integer iLength = (Integer) tblStatusModel.getValueAt (row, GUIConstants.LENGTH_COLUMN_INDEX);
						Integer iSource = (Integer) tblStatusModel.getValueAt (row, GUIConstants.SOURCE_COLUMN_INDEX);
						String sSNPStatus  = (String)tblStatusModel.getValueAt (row,GUIConstants.SNPSTATUS_COLUMN_INDEX);	
						cdsInfo = null;
						if (GUIConstants.RANGE_COLUMN_INDEX != -1)
							cdsInfo = (CDSInfo) tblStatusModel.getValueAt (row, GUIConstants.RANGE_COLUMN_INDEX);				
						list.add (new SelectedSeqInfo (iSeqNo, sAccNo, iSource.intValue (), iLength.intValue (), row, sSNPStatus,cdsInfo));
					}
				} catch(Exception e) {e.printStackTrace(); }
			}
			return list;
	}

	/**
	 * Returns the row in the search status table whose sequence number equals seqNo. When no row
	 * matches, the loop runs to the end and returns the row count, which is one past the last
	 * valid row. Callers that pass this straight to getValueAt then fail, so an unmatched number
	 * must be handled before the value is used.
	 */
	public int getSeqRowNo (int seqNo)
	{
		int row;
		for (row = 0; row < itsSearchStatusTbl.getRowCount (); row++)
		{
			if (seqNo ==	((Integer) itsSearchStatusTbl.getModel ().getValueAt (row, GUIConstants.SEQNO_COLUMN_INDEX)).intValue ())
			{
				break;
			}
		}
		return row;
	}	

    /**
     * The loading is handed to the blast manager for the multiplex results.
     */
    public void showMuxBlastResults()        
	{
		itsMuxBlastManager.loadResults ();
	}
}
