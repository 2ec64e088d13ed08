package com.braderen.bd.gui;

import com.braderen.bd.manager.BDBlastManager;
import com.braderen.bd.manager.ScorpionManager;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.cpgisland.gui.MethyLightResultsPanel;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.List;
import javax.swing.JTable;
import javax.swing.event.MouseInputAdapter;

public class PRTopFrame extends com.braderen.oligoproject.general.gui.TopFrame
{
	  /**
	   * Column indexes on the BLAST result table. The unqualified names in the listener resolve to
	   * these fields, while the search status table checks use the GUIConstants versions.
	   */
	  public final static int BLAST_STRAND_COLUMN_INDEX = 3;
	  public final static int TEMPLATE_STRAND_COLUMN_INDEX = 4;
      
	  public final static int BLAST_COLUMN_INDEX = 3;
	  public final static int TEMPLATE_COLUMN_INDEX = 5;
    // Manager Objects
	protected ScorpionManager itsScorpionManager;
	protected com.braderen.bd.manager.TemplateStructManager itsTemplateStructManager;
	protected com.braderen.oligoproject.beacon.gui.BeaconPanel itsBeaconPanel;
	protected com.braderen.oligoproject.taqman.gui.TaqManPanel itsTaqManPanel;
	protected com.braderen.oligoproject.fret.gui.FRETPanel itsFRETPanel;
	protected com.braderen.oligoproject.methyltaqman.gui.MethylTaqManPanel itsMethyLightPanel;
	protected com.braderen.oligoproject.scorpion.gui.ScorpionPanel itsScorpionPanel;
	protected com.braderen.oligoproject.blast.gui.BlastPanel itsBlastPanel;
	protected AssayPanel itsScorpionAssayPnl;
    MethyLightResultsPanel itsMethyLightResultsPanel;

	/**
	 * An alias of this frame, used by the inner listener to reach the application mode.
	 */
	TopFrame itsTopframe = this;
    //handles mouse clicks on the result tables
    private class TableMouseAdapter extends MouseInputAdapter
    {
      
      /**
       * Handles clicks on every result table. The blocks below are separate ifs, not an else-if
       * chain, so a single click runs every block whose table and column match.
       */
      public void mouseClicked(MouseEvent e)
      {
          JTable sourceTable = (JTable)e.getSource();
          Point pointOnColumn = e.getPoint();
          int columnIndex = sourceTable.columnAtPoint(pointOnColumn);
          int rowIndex = sourceTable.rowAtPoint(pointOnColumn);

          // when Blast Search is over
          if( sourceTable.equals( itsBlastPanel.getTable() ) )
          {
              if(columnIndex == BLAST_STRAND_COLUMN_INDEX)
              {
                  Object colValue = null;
                  int typeOfTemplate = 0;

                  // Column 4 of the BLAST table holds the template type code that picks the case
                  // below. Integer.parseInt throws NumberFormatException if the cell is not
                  // numeric, and a null cell fails at toString().
                  typeOfTemplate = Integer.parseInt(sourceTable.getModel().getValueAt(rowIndex, 4).toString());

                  int blastSequence = -1;
                  switch(typeOfTemplate)
                  {
                      case 100:
                      {
                          // Only in app mode 8 is the BLAST sequence number read from column 6 and
                          // passed to the BDBlastManager overload. Any other mode uses the
                          // single-argument export. The cast requires itsBlastManager to be a
                          // BDBlastManager in this mode.
                          if(itsTopframe.getApp().getAppMode() == 8)
                          {
                              blastSequence = Integer.parseInt(sourceTable.getModel().getValueAt(rowIndex, 6).toString());
                              ((BDBlastManager)itsBlastManager).export(100, blastSequence );
                          }
                          else
                            itsBlastManager.export( 100 );
                      }
                      break;

                      case 101:
                      {
                          if(itsTopframe.getApp().getAppMode() == 8)
                          {
                              blastSequence = Integer.parseInt(sourceTable.getModel().getValueAt(rowIndex, 6).toString());
                              ((BDBlastManager)itsBlastManager).export(101, blastSequence );
                          }
                          else
                            itsBlastManager.export( 101 );
                      }
                      break;

                      case 102:
                      {
                          if(itsTopframe.getApp().getAppMode() == 8)
                          {
                              blastSequence = Integer.parseInt(sourceTable.getModel().getValueAt(rowIndex, 6).toString());
                              ((BDBlastManager)itsBlastManager).export(102, blastSequence );
                          }
                          else
                            itsBlastManager.export( 102 );
                      }
                      break;
                      case 104:
                      {
                          // Uses only the first selected sequence. get(0) throws if nothing is
                          // selected.
                          SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                          int beaconPrimerType = 0;
                          
                          int sequenceNo = -1;
                          beaconPrimerType =
                                  com.braderen.oligoproject.general.database.DBModuleFactory.
                                  getBeaconModuleInstance().getType(selectedSeqInfo.getSeqNo());
                          
                          // Primer types 0 and 1 map to a single selected primer-pair number.
                          // Types 2 to 5 are handled below with a list of oligo numbers. Any other
                          // type value does nothing.
                          if(beaconPrimerType==1 || beaconPrimerType==0)
                                  {
                                      try
                                      {
                                      		 // Exceptions here are only printed, so a failed
                                      		 // lookup leaves the BLAST result unshown without
                                      		 // telling the user.
                                      		 sequenceNo = com.braderen.oligoproject.general.database.DBModuleFactory.
                                              getBeaconModuleInstance().getSelectedPPairNo(selectedSeqInfo.getSeqNo(), typeOfTemplate,itsApp.getAppMode());
                                      		itsBlastManager.viewBlastResult( 104, sequenceNo  );
                                      }
                                      catch(Exception ex)
                                      {
                                      		ex.printStackTrace();
                                      }
                                  }
                          
                          // Types 2 to 5 pass the whole oligo number list to viewBlastResult
                          // instead of one number.
                          if((beaconPrimerType==3)|| (beaconPrimerType==5) || (beaconPrimerType==4) || (beaconPrimerType==2))
                          {
                              try
                              {
                                        List oligNoList = com.braderen.oligoproject.general.database.DBModuleFactory.
                                        getBeaconModuleInstance().getOligoNoList(selectedSeqInfo.getSeqNo(), typeOfTemplate,itsApp.getAppMode());
                                        itsBlastManager.viewBlastResult( 104, oligNoList  );
                              }
                              catch(SQLException sql)
                              {
                                        sql.printStackTrace();
                              }
                          }
                      }
                      break;
                      case 105:
                      {
                          SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                          int taqmanPrimerType = 0;
                          int sequenceNo = -1;
                          taqmanPrimerType =
                                  com.braderen.oligoproject.general.database.DBModuleFactory.
                                  getTaqManModuleInstance().getType(selectedSeqInfo.getSeqNo());
                          
                          // Same split as the beacon case: types 0 and 1 use a primer-pair number,
                          // types 2 to 5 use an oligo number list.
                          if(taqmanPrimerType==1 || taqmanPrimerType==0)
                                  {
                                      try
                                      {
                                      		 sequenceNo = com.braderen.oligoproject.general.database.DBModuleFactory.
                                              getTaqManModuleInstance().getSelectedPPairNo(selectedSeqInfo.getSeqNo(), typeOfTemplate,itsApp.getAppMode());
                                      		 itsBlastManager.viewBlastResult( 105, sequenceNo  );
                                      }
          
                                      catch(Exception ex)
                                      {
                                      		ex.printStackTrace();
                                      }
                                  }
                          
                          if((taqmanPrimerType==3)|| (taqmanPrimerType==5) || (taqmanPrimerType==4) || (taqmanPrimerType==2))
                          {
                              try
                              {
                                        List oligNoList = com.braderen.oligoproject.general.database.DBModuleFactory.
                                        getTaqManModuleInstance().getOligoNoList(selectedSeqInfo.getSeqNo(), typeOfTemplate,itsApp.getAppMode());
                                        itsBlastManager.viewBlastResult( 105, oligNoList  );
                              }
                              catch(SQLException sql)
                              {
                                        sql.printStackTrace();
                              }
                          
                          }
                      }
                      break;
                      case 106:
                      {
                          SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                          itsBlastManager.export( 106 );
                      }
                      break;
                      case 107:
                      {
                          SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                          // Same mode 8 rule as cases 100 to 102: the sequence number comes from
                          // column 6.
                          if(itsTopframe.getApp().getAppMode() == 8)
                          {
                              blastSequence = Integer.parseInt(sourceTable.getModel().getValueAt(rowIndex, 6).toString());
                              ((BDBlastManager)itsBlastManager).export(107, blastSequence );
                          }
                          else
                            itsBlastManager.export( 107 );
                      }
                      break;
          
                      case 109:
                      {
                          SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                          itsBlastManager.export( 109 );
                      }
                      break;
          
                      default:
                          break;
                  }//End of switch
                  
      
              }
          }
         
          // Action for View/Export Primer/Probe Template Tool Tip
          
          boolean isToolTipColumn = false;
          
          // Which column acts as the tool tip link depends on the mode. Outside mode 8 it is
          // GUIConstants.BLAST_COLUMN_INDEX on the search status table. In mode 8 it is the strand
          // column there, or column 3 on the MethyLight results table.
          if(itsTopframe.getApp().getAppMode() != 8)
          {
              isToolTipColumn = (sourceTable.equals( itsSearchStatusTbl )&& (columnIndex == GUIConstants.BLAST_COLUMN_INDEX ));
          }else
          {
              if(sourceTable.equals( itsSearchStatusTbl ))
              {
                  isToolTipColumn = (columnIndex == GUIConstants.BLAST_STRAND_COLUMN_INDEX);
              }else if(sourceTable.equals(itsMethyLightResultsPanel.getTable()))
              {
                  isToolTipColumn = (columnIndex == 3);
              }
          }
          if( isToolTipColumn )
          {
              if(sourceTable.equals( itsSearchStatusTbl)) {
                  String userClickedLabel =(String) itsSearchStatusTbl.getValueAt(rowIndex, columnIndex);
                  
                  // A label of one character or less is treated as having no link, so nothing is
                  // exported. A null cell throws here.
                  if(userClickedLabel.length() > 1  )
                  {
                      if(itsTopframe.getApp().getAppMode() == 8){
                          
                          ((BDBlastManager)itsBlastManager).exportMethylResults( 100 );
                      }else{
                          
                          itsBlastManager.export( 100 );
                      }
                  }
              }else if(sourceTable.equals( itsMethyLightResultsPanel.getTable())){
                  
                  String userClickedLabel =(String) itsMethyLightResultsPanel.getTable().getValueAt(rowIndex, columnIndex);
                  if(userClickedLabel.length() > 1 )
                  {
                      if(itsTopframe.getApp().getAppMode() == 8){
                          // In mode 8 the MethyLight results cell at column 3 doubles as the BLAST
                          // sequence number, so it must parse as an integer.
                          int blastSequenceNo = new Integer(itsMethyLightResultsPanel.getTable().getModel().getValueAt(rowIndex,3).toString()).intValue();
                          
                          ((BDBlastManager)itsBlastManager).viewMethylBlastResult( blastSequenceNo );
                      }
                  }
              }
              
          }
          
          // The template structure link column also depends on the mode. Mode 8 uses the strand
          // column index, and other modes use the template column index.
          if(itsTopframe.getApp().getAppMode() == 8)
          {
              if( sourceTable.equals( itsSearchStatusTbl ) )
              {
                  if(( columnIndex == GUIConstants.TEMPLATE_STRAND_COLUMN_INDEX ))
                  {
                      
                      String userClickedLabel =(String) itsSearchStatusTbl.getValueAt(rowIndex, columnIndex);
                      if(userClickedLabel.length() > 1 )
                          itsTemplateStructManager.export();
                  }
              }
          }else
          {
              if( sourceTable.equals( itsSearchStatusTbl ) )
              {
                  if(( columnIndex == GUIConstants.TEMPLATE_COLUMN_INDEX ))
                  {
                      String userClickedLabel =(String) itsSearchStatusTbl.getValueAt(rowIndex, columnIndex);
                      if(userClickedLabel.length() > 1 )
                          itsTemplateStructManager.export();
                  }
              }

          }
          
          //For TaqMan Probe complete case
          if( sourceTable.equals( itsTaqManPanel.getTable() ) )
          {
              // The match is an exact string comparison against the underlined HTML label.
              // Changing the renderer's markup or wording stops this branch from firing.
              if( ( columnIndex == 10 ) && ( ((String)sourceTable.getValueAt(rowIndex, columnIndex)).equals( "<HTML><U>Complete</U></HTML>" ) ) )
              {
                  try
                  {
                      SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                      List noList = com.braderen.oligoproject.general.database.DBModuleFactory.
                              getTaqManModuleInstance().getOligoNoList(selectedSeqInfo.getSeqNo(), 105,itsApp.getAppMode());
                      
                      String oligoForBlast = (String)sourceTable.getValueAt(rowIndex, 0);
                      
                      Object[] oligoNoArray = noList.toArray();
                      
                      // Row 0's label picks the oligo: "Wild" takes element 0 of the oligo number
                      // list and "Mutant" takes element 1. Any other label falls back to the
                      // selected primer-pair number. The list must hold at least two entries for a
                      // Mutant row.
                      if(oligoForBlast.equals("Wild"))
                          itsBlastManager.viewBlastResult( 105,(((Integer)oligoNoArray[0]).intValue()) );
                      
                      else if(oligoForBlast.equals("Mutant"))
                          itsBlastManager.viewBlastResult( 105,(((Integer)oligoNoArray[1]).intValue()) );
                      else
                      {
                      
                          SelectedSeqInfo selectedSeqInfo1 = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                          int sequenceNo = com.braderen.oligoproject.general.database.DBModuleFactory.getTaqManModuleInstance().getSelectedPPairNo(selectedSeqInfo1.getSeqNo(), 105,itsApp.getAppMode());
                          itsBlastManager.viewBlastResult( 105, sequenceNo );
                      }
                      
                  }
                  catch(Exception ex)
                  {
                      ex.printStackTrace();
                  }
              }
          }
          // For Beacon Complete case
          if( sourceTable.equals( itsBeaconPanel.getTable() ) )
          {
              // Beacon tables keep the Complete link in column 9, one left of TaqMan's column 10.
              if( ( columnIndex == 9 ) && ( ((String)sourceTable.getValueAt(rowIndex, columnIndex)).equals( "<HTML><U>Complete</U></HTML>" ) ) )
              {
                  try
                  {
                      SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                      
                      List noList = com.braderen.oligoproject.general.database.DBModuleFactory.
                              getBeaconModuleInstance().getOligoNoList(selectedSeqInfo.getSeqNo(), 104,itsApp.getAppMode());
                      
                      String oligoForBlast = (String)sourceTable.getValueAt(rowIndex, 0);
                      
                      Object[] oligoNoArray = noList.toArray();
                      // Same Wild/Mutant to index 0/1 rule as the TaqMan block.
                      if(oligoForBlast.equals("Wild"))
                          itsBlastManager.viewBlastResult( 104,(((Integer)oligoNoArray[0]).intValue()) );
                      
                      else if(oligoForBlast.equals("Mutant"))
                          itsBlastManager.viewBlastResult( 104,(((Integer)oligoNoArray[1]).intValue()) );
                      else
                      {
                          SelectedSeqInfo selectedSeqInfo1 = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                          int sequenceNo = com.braderen.oligoproject.general.database.DBModuleFactory.getBeaconModuleInstance().getSelectedPPairNo(selectedSeqInfo1.getSeqNo(), 104,itsApp.getAppMode());
                          itsBlastManager.viewBlastResult( 104, sequenceNo );
                      }
                      
                  }
                  catch(Exception ex)
                  {
                      ex.printStackTrace();
                  }
              }
          }
          
          //for fret probe complete case
          
          if( sourceTable.equals( itsFRETPanel.getTable() ) )
          {
              if( ( columnIndex == 10 ) && ( ((String)sourceTable.getValueAt(rowIndex, columnIndex)).equals( "<HTML><U>Complete</U></HTML>" ) ) )
              {
                  try
                  {
                      SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                      
                      String oligoForBlast = (String)sourceTable.getValueAt(rowIndex, 0);
                      // Mode stays 0 if no label matches. The checks are not exclusive, so if two
                      // bundle values were equal, the last match wins. For example, a PROBE2 row
                      // gives mode 2.
                      int mode=0;
                      if(oligoForBlast.equals(FRETMenuBundle.getValue("PROBE1")))
                          mode=1;
                      
                      if(oligoForBlast.equals(FRETMenuBundle.getValue("PROBE2")))
                          mode=2;
                      
                      if(oligoForBlast.equals(FRETMenuBundle.getValue("WILD_SENSOR")))
                          mode=3;
                      
                      if(oligoForBlast.equals(FRETMenuBundle.getValue("MUTANT_SENSOR")))
                          mode=4;
                      
                      if(oligoForBlast.equals(FRETMenuBundle.getValue("ANCHOR")))
                          mode=5;
                      
                      
                      List noList = com.braderen.oligoproject.general.database.DBModuleFactory.
                              getFRETProbeModuleInstance().getOligoNoList(selectedSeqInfo.getSeqNo(), 106,itsApp.getAppMode(),mode);
                      
                      // Only the first oligo number returned for the mode is viewed. An empty list
                      // throws, and the exception is only printed.
                      itsBlastManager.viewBlastResult( 106,(((Integer)noList.get(0)).intValue()) );
                  }
                  catch(Exception ex)
                  {
                      ex.printStackTrace();
                  }
              }
          }

          //for  MethyLight probe complete case
          
          if( sourceTable.equals( itsMethyLightPanel.getTable() ) )
          {
              // MethyLight's Complete link sits in column 11 and exports directly, without a
              // database lookup.
              if( ( columnIndex == 11 ) && ( ((String)sourceTable.getValueAt(rowIndex, columnIndex)).equals( "<HTML><U>Complete</U></HTML>" ) ) )
              {
                  itsBlastManager.export( 107 );
              }
          }
          
          //for Scorpion Probe complete case
          
          if( sourceTable.equals( itsScorpionPanel.getTable() ) )
          {
              if( ( columnIndex == 10 ) && ( ((String)sourceTable.getValueAt(rowIndex, columnIndex)).equals( "<HTML><U>Complete</U></HTML>" ) ) )
              {
                  try
                  {
                      SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                      List noList = com.braderen.oligoproject.general.database.DBModuleFactory.
                              getScorpBeaconModuleInstance().getOligoNoList(selectedSeqInfo.getSeqNo(), 109,itsApp.getAppMode());
                      String oligoForBlast = (String)sourceTable.getValueAt(rowIndex, 0);
                      Object[] oligoNoArray = noList.toArray();
                      
                      // Same Wild/Mutant index rule as TaqMan and Beacon, using the Scorpion
                      // module and template type 109.
                      if(oligoForBlast.equals("Wild"))
                          itsBlastManager.viewBlastResult( 109,(((Integer)oligoNoArray[0]).intValue()) );
                      
                      else if(oligoForBlast.equals("Mutant"))
                          itsBlastManager.viewBlastResult( 109,(((Integer)oligoNoArray[1]).intValue()) );
                      else
                      {
                          SelectedSeqInfo selectedSeqInfo1 = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                          int sequenceNo = com.braderen.oligoproject.general.database.DBModuleFactory.getScorpBeaconModuleInstance().getSelectedPPairNo(selectedSeqInfo1.getSeqNo(), 109,itsApp.getAppMode());
                          itsBlastManager.viewBlastResult( 109, sequenceNo );
                      }
                      
                  }
                  catch(Exception ex)
                  {
                      ex.printStackTrace();
                  }
              }
          }
          
          //enables the scorpion view button and shows scorpion structures
          
          if( sourceTable.equals( itsScorpionPanel.getTable() ) )
          {
              // Whether a probe-target hybrid exists changes the row layout. Without one, the Wild
              // and Mutant rows are 1 and 3. With one, they are 1 and 4, and rows 2 and 5 hold the
              // hybrid entries.
              boolean getProbeTargetHybridAvailability = com.braderen.oligoproject.general.database.DBModuleFactory.
                                      getScorpBeaconModuleInstance().getIsProbeTargetHybridAvailble(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo());
              // ENABLE VIEW BUTTON ONLY IF ONE WILD / MUTANT ROW IS CHECKED
              
              if(!getProbeTargetHybridAvailability)
              {
                  
                  // The view button is enabled only when the selected row is a Wild or Mutant row
                  // for the current layout. Any other selection, including none (-1), disables it.
                  if( (( itsScorpionPanel.getTable() ).getSelectedRow() != 1 ) && (( itsScorpionPanel.getTable() ).getSelectedRow() != 3))
                      itsScorpionAssayPnl.getViewScorpionBtn().setEnabled( false ); // disable
                  else
                      itsScorpionAssayPnl.getViewScorpionBtn().setEnabled( true ); // enable view button
              }
              
              // ROW SELECTION CHECKING
              else
              {
                  if( (( itsScorpionPanel.getTable() ).getSelectedRow() != 1 ) && (( itsScorpionPanel.getTable() ).getSelectedRow() != 4))
                      itsScorpionAssayPnl.getViewScorpionBtn().setEnabled( false ); // disable
                  else
                      itsScorpionAssayPnl.getViewScorpionBtn().setEnabled( true ); // enable view button
              }
              
              //  DISPLAY THE SCORPION PROBE STRUCTURE ON CLICK
              
              int columnIndexValue = sourceTable.columnAtPoint( pointOnColumn );
              // These repeat columnAtPoint and rowAtPoint from the top of the method for the same
              // point, so they equal columnIndex and rowIndex.
              int rowIndexValue  = sourceTable.rowAtPoint( pointOnColumn );
              
              /* Wild and mutant part*/
              if(!getProbeTargetHybridAvailability)
              {
                  
                  // Column 11 is the structure link. Its structure number is read from model
                  // column 14 of the probe panel's model, not of the clicked table.
                  if( rowIndexValue == 1 && columnIndexValue == 11 || rowIndexValue == 3 && columnIndexValue == 11  )
                  {
                      int structureNo = Integer.parseInt(itsScorpionAssayPnl.getProbePanel().getModel().getValueAt(rowIndexValue, 14 ).toString());
                      itsScorpionManager.viewAllScorpStruct(structureNo);
                  }
              }
              else
              {
                  /* Wild and mutant part*/
                  
                  if( rowIndexValue == 1 && columnIndexValue == 11 || rowIndexValue == 4 && columnIndexValue == 11 )
                  {
                      // In the hybrid layout the Mutant row moves from 3 to 4, but the structure
                      // number is still read from model column 14.
                      int structureNo = Integer.parseInt(itsScorpionAssayPnl.getProbePanel().getModel().getValueAt(rowIndexValue, 14 ).toString());
                      itsScorpionManager.viewAllScorpStruct(structureNo);
                  }
                  
                  /* probe target hybrid part*/
                  
                  if( rowIndexValue == 2 && columnIndexValue == 11 || rowIndexValue == 5 && columnIndexValue == 11  )
                  {
                      // Hybrid rows 2 and 5 read their structure number from model column 13 and
                      // open the probe-target hybrid view instead.
                      int structureNo = Integer.parseInt(itsScorpionAssayPnl.getProbePanel().getModel().getValueAt(rowIndexValue, 13 ).toString());
                      itsScorpionManager.viewAllScorpPTHStruct(structureNo);
                  }
              }
              
          }// close of scorpion probe
      }// End of mouseClicked
    }//End of TableMouseAdapter
}
