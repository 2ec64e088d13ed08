package com.braderen.bd.gui;

import com.braderen.bd.manager.BDBlastManager;
import com.braderen.bd.manager.ScorpionManager;
import com.braderen.bd.manager.TemplateStructManager;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.beacon.gui.BeaconPanel;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.cpgisland.gui.MethyLightResultsPanel;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.fret.gui.FRETPanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.methyltaqman.gui.MethylTaqManPanel;
import com.braderen.oligoproject.scorpion.gui.ScorpionPanel;
import com.braderen.oligoproject.taqman.gui.TaqManPanel;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.List;
import javax.swing.JTable;
import javax.swing.event.MouseInputAdapter;

/**
 * Frame for this application's result tables. Clicks on them are routed by the inner
 * TableMouseAdapter. Which columns react depends on the app mode returned by
 * getApp().getAppMode().
 */
public class BDTopFrame extends TopFrame {
	public static final int BLAST_STRAND_COLUMN_INDEX  = 3;
	public static final int TEMPLATE_STRAND_COLUMN_INDEX = 4;
	public static final int BLAST_COLUMN_INDEX = 3;
	public static final int TEMPLATE_COLUMN_INDEX = 5;
	protected ScorpionManager itsScorpionManager;
	protected TemplateStructManager itsTemplateStructManager;
	protected BeaconPanel itsBeaconPanel;
	protected TaqManPanel itsTaqManPanel;
	protected FRETPanel itsFRETPanel;
	protected MethylTaqManPanel itsMethyLightPanel;
	protected ScorpionPanel itsScorpionPanel;
	protected BlastPanel itsBlastPanel;
	protected AssayPanel itsScorpionAssayPnl;
	MethyLightResultsPanel itsMethyLightResultsPanel;
	TopFrame itsTopframe = this;

	// Handles clicks on the result tables: opens BLAST results, exports and
	// structure views depending on the clicked table, row and column.
	private class TableMouseAdapter extends MouseInputAdapter {

		/**
		 * Every table-specific block below runs for the same click, one after another. A single
		 * click can therefore reach more than one block, such as the scorpion link block and the
		 * scorpion button block.
		 */
		public void mouseClicked(MouseEvent e) {

			JTable selTbl = (JTable) e.getSource();
			Point pt = e.getPoint();
			int colToClk;
			// The clicked column and row are view indices from columnAtPoint and rowAtPoint. Both
			// are -1 when the click falls outside any cell.
			colToClk = selTbl.columnAtPoint(pt);
			int rowSelected = selTbl.rowAtPoint(pt);
			if (selTbl.equals(itsBlastPanel.getTable())) {
				if (colToClk == BLAST_COLUMN_INDEX) {
					Object oligoVal = null;
					// Model column 4 holds the code that selects the branch below. It must parse
					// as an int, or NumberFormatException escapes the handler.
					int blastFor = Integer.parseInt(selTbl.getModel()
							.getValueAt(rowSelected, 4).toString());
					int blastResNo;
					switch (blastFor) {
					case 100:
						// Only in mode 8 is the manager cast to BDBlastManager. The result number
						// from model column 6 is passed to export as well. Other modes use the
						// single-argument export.
						if (itsTopframe.getApp().getAppMode() == 8) {
							blastResNo = Integer.parseInt(selTbl.getModel().getValueAt(
									rowSelected, 6).toString());
							((BDBlastManager) itsBlastManager).export(
									100, blastResNo);
						}
						else {
						    itsBlastManager.export(100);
						}
						break;

					case 101:
						if (itsTopframe.getApp().getAppMode() == 8) {
							blastResNo = Integer.parseInt(selTbl.getModel().getValueAt(
									rowSelected, 6).toString());
							((BDBlastManager) itsBlastManager).export(101,
									blastResNo);
						}
						else {
						    itsBlastManager.export(101);
						}
						break;

					case 102:
						if (itsTopframe.getApp().getAppMode() == 8) {
							blastResNo = Integer.parseInt(selTbl.getModel().getValueAt(
									rowSelected, 6).toString());
							((BDBlastManager) itsBlastManager).export(102,
									blastResNo);
						}
						else {
						    itsBlastManager.export(102);
						}
						break;

					case 104:
						// The first entry of getSelectedSeqInfo() is taken as the template. An
						// empty selection throws before any lookup.
						SelectedSeqInfo templateInfo = (SelectedSeqInfo) getSelectedSeqInfo()
								.get(0);
						int beaconType = DBModuleFactory.getBeaconModuleInstance().getType(
								templateInfo.getSeqNo());
						// Types 0 and 1 resolve to a single selected pair number. Types 2 to 5
						// resolve to a list of oligo numbers. Any other type opens nothing.
						if ((beaconType == 0) || (beaconType == 1)) {
							int beaconNo = -1;
							try {
								
								// The code read from the table (blastFor) is passed through, so
								// the lookup matches the clicked row's kind.
								beaconNo = DBModuleFactory.getBeaconModuleInstance()
										.getSelectedPPairNo(
												templateInfo.getSeqNo(),
												blastFor, itsApp.getAppMode());
								
								itsBlastManager.viewBlastResult(
										104, beaconNo);
							} catch (Exception e1) {
								e1.printStackTrace();
							}
						}
						
						if ((beaconType == 3) || (beaconType == 5) || (beaconType == 4) || (beaconType == 2)) {
							try {
								List oligoNoList = DBModuleFactory.getBeaconModuleInstance().getOligoNoList(
							    		templateInfo.getSeqNo(), blastFor, itsApp.getAppMode());
								itsBlastManager.viewBlastResult(104, oligoNoList);
							} catch (SQLException e1) {
								e1.printStackTrace();
							}
						}
						
						break;

					case 105:
						SelectedSeqInfo templateInfo1 = (SelectedSeqInfo) getSelectedSeqInfo()
								.get(0);
						int taqManType = -1;
						taqManType = DBModuleFactory.getTaqManModuleInstance().getType(
								templateInfo1.getSeqNo());
						// Same type split as the beacon branch: 0 and 1 give one pair number, 2 to
						// 5 give a list.
						if ((taqManType == 0) || (taqManType == 1)) {
							int taqManNo = -1;
							try {
								taqManNo = DBModuleFactory.getTaqManModuleInstance()
										.getSelectedPPairNo(
												templateInfo1.getSeqNo(),
												blastFor, itsApp.getAppMode());
								itsBlastManager.viewBlastResult(
										105, taqManNo);
							} catch (Exception e2) {
								e2.printStackTrace();
							}
						}

						if ((taqManType == 3) || (taqManType == 5) || (taqManType == 4) || (taqManType == 2)) {
							try {
								List oligoNoList1 = DBModuleFactory.getTaqManModuleInstance().getOligoNoList(
							    		templateInfo1.getSeqNo(), blastFor, itsApp.getAppMode());
								itsBlastManager.viewBlastResult(105, oligoNoList1);
							} catch (SQLException e3) {
								e3.printStackTrace();
							}
						}

						break;

					case 106:
						SelectedSeqInfo templateInfo3 = (SelectedSeqInfo) getSelectedSeqInfo()
								.get(0);
						itsBlastManager.export(106);
						break;

					case 107:
						SelectedSeqInfo templateInfo4 = (SelectedSeqInfo) getSelectedSeqInfo()
								.get(0);
						if (itsTopframe.getApp().getAppMode() == 8) {
							blastResNo = Integer.parseInt(selTbl.getModel().getValueAt(
									rowSelected, 6).toString());
							((BDBlastManager) itsBlastManager).export(107,
									blastResNo);
						}
						else {
						    itsBlastManager.export(107);
						}
						break;
						
					case 109:
						SelectedSeqInfo templateInfo5 = (SelectedSeqInfo) getSelectedSeqInfo()
								.get(0);
						itsBlastManager.export(109);
						break;

					default:
						break;
					}
				}
			}
			
			// column_id is a flag. 1 means the click hit a BLAST cell of the search status table
			// or of the MethyLight results table. In modes other than 8, only
			// GUIConstants.BLAST_COLUMN_INDEX counts. In mode 8,
			// GUIConstants.BLAST_STRAND_COLUMN_INDEX counts, and column 3 of the MethyLight
			// results table also counts.
			int column_id = 0;
			 if(itsTopframe.getApp().getAppMode() !=8){
				 if(selTbl.equals(itsSearchStatusTbl) && colToClk== GUIConstants.BLAST_COLUMN_INDEX)
						{column_id =1;}
					}
			 else 
			 {
				if(selTbl.equals(itsSearchStatusTbl))
				 {
					if(colToClk== GUIConstants.BLAST_STRAND_COLUMN_INDEX)
					 {column_id=1;}
				 }
				 else if(selTbl.equals(itsMethyLightResultsPanel.getTable()) && colToClk==3)
				 {column_id=1;}
			 }
			
			if(column_id == 1)
					{		
				if (selTbl.equals(itsSearchStatusTbl)) {
					String blast = (String) itsSearchStatusTbl.getValueAt(rowSelected,
							colToClk);
					// A cell of length 0 or 1 counts as having no result, so nothing is exported.
					// A null cell value throws here.
					if (blast.length() > 1) {
						if (itsTopframe.getApp().getAppMode() == 8) {
							((BDBlastManager) itsBlastManager).exportMethylResults(100);
						}
						else {
						    itsBlastManager.export(100);
						}
					}
				}

				else if (selTbl.equals(itsMethyLightResultsPanel.getTable())) {
					String blast = (String) itsMethyLightResultsPanel.getTable()
							.getValueAt(rowSelected, colToClk);
					if (blast.length() > 1) {
						if (itsTopframe.getApp().getAppMode() == 8) {
							// Model column 3 of the MethyLight results table must hold an integer,
							// the BLAST number to view.
							Integer blastNo1 = new Integer((itsMethyLightResultsPanel.getTable().getModel()
							        .getValueAt(rowSelected, 3)).toString());
							((BDBlastManager) itsBlastManager).viewMethylBlastResult(blastNo1.intValue());
						}
					}
				}
			}
		
			
			 // The template cell is at GUIConstants.TEMPLATE_STRAND_COLUMN_INDEX in mode 8 and at
			 // GUIConstants.TEMPLATE_COLUMN_INDEX otherwise. Both branches then apply the same
			 // length rule before exporting.
			 if (itsTopframe.getApp().getAppMode() == 8) {
			       if(selTbl.equals(itsSearchStatusTbl))
				    if(colToClk == GUIConstants.TEMPLATE_STRAND_COLUMN_INDEX){
					 String createdTemplate = (String) itsSearchStatusTbl.getValueAt(
							rowSelected, colToClk);
					 if (createdTemplate.length() > 1)
					 {
						 itsTemplateStructManager.export();
					 }
				}
		    }
			else
			{
				if(selTbl.equals(itsSearchStatusTbl))
				    if(colToClk == GUIConstants.TEMPLATE_COLUMN_INDEX){
					 String createdTemplate = (String) itsSearchStatusTbl.getValueAt(
							rowSelected, colToClk);
					 if (createdTemplate.length() > 1)
					 {
						 itsTemplateStructManager.export();
					 }
				}
			}
			if (selTbl.equals(itsTaqManPanel.getTable())) {
				if (colToClk == 10) {
					String linkInfo = (String) selTbl.getValueAt(rowSelected,
							colToClk);
					// The link only reacts when the cell text equals this exact HTML string. Any
					// change to how the cell is rendered stops the action.
					if (linkInfo.equals("<HTML><U>Complete</U></HTML>")) {
						try {
							SelectedSeqInfo templateInfo = (SelectedSeqInfo) getSelectedSeqInfo()
									.get(0);
							
							List oligoNoList = DBModuleFactory
							.getTaqManModuleInstance().getOligoNoList(templateInfo.getSeqNo(), 
									 105, itsApp.getAppMode() );
							
							String probeSpecific = (String)selTbl.getValueAt(rowSelected, 0);
							Object [] oligoNo = oligoNoList.toArray();
							// "Wild" maps to the first oligo number in the list and "Mutant" to
							// the second, so the order of the list decides which probe is shown.
							// Any other row label falls back to the selected pair number. If the
							// list has fewer entries than needed, the resulting exception is
							// caught and printed.
							if(probeSpecific.equals("Wild"))
							{
								itsBlastManager.viewBlastResult(105, ((Integer)oligoNo[0]).intValue());
							}
							else if(probeSpecific.equals("Mutant"))
							{
								itsBlastManager.viewBlastResult(105, ((Integer)oligoNo[1]).intValue());
							}
								else {
								
								SelectedSeqInfo templateInfotaq1 = (SelectedSeqInfo) getSelectedSeqInfo()
								.get(0);
								int taqProbeNo = DBModuleFactory
								.getTaqManModuleInstance()
								.getSelectedPPairNo(
										templateInfotaq1.getSeqNo(),
										105,
										itsApp.getAppMode());
												
								itsBlastManager.viewBlastResult(
										105, taqProbeNo);
							}
						} catch (Exception e2) {
							e2.printStackTrace();
						}
					}
				}
			}
			if (selTbl.equals(itsBeaconPanel.getTable())) {
				if (colToClk == 9) {
					String linkInfo = (String) selTbl.getValueAt(rowSelected,
							colToClk);
					if (linkInfo.equals("<HTML><U>Complete</U></HTML>")) {
						try {
							SelectedSeqInfo templateInfo = (SelectedSeqInfo) getSelectedSeqInfo()
									.get(0);
							
							List oligoNoList = DBModuleFactory
							.getBeaconModuleInstance().getOligoNoList(templateInfo.getSeqNo(), 
									 104, itsApp.getAppMode() );
							String probeSpecific = (String)selTbl.getValueAt(rowSelected, 0);
							Object [] oligoNo = oligoNoList.toArray();
							if(probeSpecific.equals("Wild"))
							{
								// Same Wild/Mutant mapping as the TaqMan block, applied to the
								// beacon oligo list.
								itsBlastManager.viewBlastResult(104, ((Integer)oligoNo[0]).intValue());
							}
							else if(probeSpecific.equals("Mutant"))
							{
								itsBlastManager.viewBlastResult(104, ((Integer)oligoNo[1]).intValue());
							}
							else {
								  
									SelectedSeqInfo templateInfobeacon = (SelectedSeqInfo) getSelectedSeqInfo()
										.get(0);
									int beaconProbeNo = DBModuleFactory
										.getBeaconModuleInstance()
										.getSelectedPPairNo(
												templateInfobeacon.getSeqNo(),
												104,
												itsApp.getAppMode());
									itsBlastManager.viewBlastResult(
										104, beaconProbeNo);
							}
							
							} 
						catch (Exception e2) {
							e2.printStackTrace();
						}
					}
			    }
			}
			if (selTbl.equals(itsFRETPanel.getTable())) {
				if (colToClk == 10) {
					String linkInfo = (String) selTbl.getValueAt(rowSelected,
							colToClk);
					if (linkInfo.equals("<HTML><U>Complete</U></HTML>")) {
						try {
							SelectedSeqInfo selInfo = (SelectedSeqInfo) getSelectedSeqInfo()
									.get(0);
							
							String probeSpecific = (String)selTbl.getValueAt(rowSelected, 0);
							// type stays 0 when the row label matches none of the bundle values.
							// The checks are not exclusive, so a later match overwrites an earlier
							// one.
							int type = 0;
							if(probeSpecific.equals(FRETMenuBundle.getValue("PROBE1")))
								type = 1;
							if(probeSpecific.equals(FRETMenuBundle.getValue("PROBE2")))
								type = 2;
							if(probeSpecific.equals(FRETMenuBundle.getValue("WILD_SENSOR")))
								type = 3;
							if(probeSpecific.equals(FRETMenuBundle.getValue("MUTANT_SENSOR")))
								type = 4;
							if(probeSpecific.equals(FRETMenuBundle.getValue("ANCHOR")))
								type = 5;
							
								List oligoNoList = DBModuleFactory
								.getFRETProbeModuleInstance().getOligoNoList(selInfo.getSeqNo(),
										 106, itsApp.getAppMode(), type );

							// Only the first oligo number returned for the label type is shown. An
							// empty list throws, and the exception is caught below.
							itsBlastManager.viewBlastResult(106, ((Integer)oligoNoList.get(0)).intValue());
							
						} catch (Exception e2) {
							e2.printStackTrace();
						}
					}
				}
			}
			if (selTbl.equals(itsMethyLightPanel.getTable())) {
				// The MethyLight design table uses column 11 for its link, where the TaqMan table
				// uses 10 and the beacon table uses 9.
				if (colToClk == 11) {
					String linkInfo = (String) selTbl.getValueAt(rowSelected,
							colToClk);
					if (linkInfo.equals("<HTML><U>Complete</U></HTML>")) {
						itsBlastManager
								.export(107);
					}
				}
			}
			if (selTbl.equals(itsScorpionPanel.getTable())) {
				if (colToClk == 10) {
					String linkInfo = (String) selTbl.getValueAt(rowSelected,
							colToClk);
					if (linkInfo.equals("<HTML><U>Complete</U></HTML>")) {
						try {
							SelectedSeqInfo templateInfo = (SelectedSeqInfo) getSelectedSeqInfo()
									.get(0);
							
							List oligoNoList = DBModuleFactory
							.getScorpBeaconModuleInstance().getOligoNoList(templateInfo.getSeqNo(), 
									 109, itsApp.getAppMode() );
							String probeSpecific = (String)selTbl.getValueAt(rowSelected, 0);
							Object [] oligoNo = oligoNoList.toArray();
							if(probeSpecific.equals("Wild"))
							{
								// Same Wild/Mutant mapping, applied to the scorpion oligo list.
								itsBlastManager.viewBlastResult(109, ((Integer)oligoNo[0]).intValue());
							}
							else if(probeSpecific.equals("Mutant"))
							{
								itsBlastManager.viewBlastResult(109, ((Integer)oligoNo[1]).intValue());
							}
							else {
								  
									SelectedSeqInfo templateInfoscorp = (SelectedSeqInfo) getSelectedSeqInfo()
										.get(0);
									int scorpProbeNo = DBModuleFactory
										.getScorpBeaconModuleInstance()
										.getSelectedPPairNo(
												templateInfoscorp.getSeqNo(),
												109,
												itsApp.getAppMode());
									itsBlastManager.viewBlastResult(
										109, scorpProbeNo);
							}
							
							} 
						catch (Exception e2) {
							e2.printStackTrace();
						}
					}
			    }
			}
			
			// This runs on every click in the scorpion table, in any column, after the link
			// handling above.
			if (selTbl.equals(itsScorpionPanel.getTable())) {
				
				SelectedSeqInfo templateInfo2 = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
				boolean hasProbeTargetHybrid = DBModuleFactory.getScorpBeaconModuleInstance().getIsProbeTargetHybridAvailble(templateInfo2.getSeqNo());
				
		        
				// The rows that enable the view button depend on whether a probe-target hybrid
				// exists. Without one, rows 1 and 3 enable it. With one, rows 1 and 4 enable it.
				// The table's selected row is used here, not the clicked row.
				if(!hasProbeTargetHybrid) {
				if(itsScorpionPanel.getTable().getSelectedRow()==1|| itsScorpionPanel.getTable().getSelectedRow()==3)
			        		itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(true);
				else itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
				}
				else {
				 if(itsScorpionPanel.getTable().getSelectedRow()==1|| itsScorpionPanel.getTable().getSelectedRow()==4)
				        	itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(true);
				 else itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
				}
				
				// Recomputed from the click point, so the structure view follows the cell actually
				// clicked rather than the selection.
				int tableclickedColumn = selTbl.columnAtPoint(pt);
				int tableclickedRow = selTbl.rowAtPoint(pt);
				
				
				if(!hasProbeTargetHybrid) {
					if(((tableclickedRow == 1) && (tableclickedColumn == 11)) ||((tableclickedRow == 3) && (tableclickedColumn == 11)))
		            	{ 
						// The clicked row index is reused on the probe panel model, so both tables
						// must list their rows in the same order. Model column 14 holds the oligo
						// number for the structure view.
						int scorpOligoNo = Integer.parseInt(itsScorpionAssayPnl.getProbePanel().getModel().getValueAt(tableclickedRow,14).toString());
						itsScorpionManager.viewAllScorpStruct(scorpOligoNo);
		            	}
				}
				else {
					 if(((tableclickedRow == 1) && (tableclickedColumn == 11)) ||((tableclickedRow == 4) && (tableclickedColumn == 11)))
		            	{ 
						int scorpOligoNo = Integer.parseInt(itsScorpionAssayPnl.getProbePanel().getModel().getValueAt(tableclickedRow,14).toString());
						itsScorpionManager.viewAllScorpStruct(scorpOligoNo);
		            	}
					// With a hybrid present, rows 2 and 5 open the probe-target hybrid structure.
					// For these rows the number comes from model column 13.
					if(((tableclickedRow == 2) && (tableclickedColumn == 11)) ||((tableclickedRow == 5) && (tableclickedColumn == 11)))
		            	{
						int scorpOligoNo = Integer.parseInt(itsScorpionAssayPnl.getProbePanel().getModel().getValueAt(tableclickedRow,13).toString());
			        	itsScorpionManager.viewAllScorpPTHStruct(scorpOligoNo);
		            	}
				}
				}
				
			}
		}
}
