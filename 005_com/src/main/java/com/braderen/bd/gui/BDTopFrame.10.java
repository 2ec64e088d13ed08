package com.braderen.bd.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import java.util.List;
import javax.swing.Action;

// Holds the toolbar and menu action fields and the logic that refreshes
// which actions are enabled for the currently selected search result.
public class BDTopFrame extends TopFrame {
    protected Action itsCrossHomologyAction;
    protected Action itsSenseStrandCrossHomologyAction;
    protected Action itsAntiStrandCrossHomologyAction;
    protected Action itsMethylSenseCHomologyAction;
    protected Action itsMethylAntiSenseCHomologyAction;
    protected Action itsUnmethylSenseCHomologyAction;
    protected Action itsUnmethylAntiSenseCHomologyAction;
    protected Action itsUntreatedSenseCHomologyAction;
    protected Action itsUntreatedAntiSenseCHomologyAction;
    protected Action itsPPairBlastAction;
    protected Action itsAmpliconBlastAction;
    protected Action itsBeaconProbeBlastAction;
    protected Action itsTaqManProbeBlastAction;
    protected Action itsFRETProbeBlastAction;
    protected Action itsMethyLightProbeBlastAction;
    protected Action itsConvertedStrandBlastAction;
    protected Action itsScorpionBlastAction;
    protected Action itsBlastDetailSequence;
    protected Action itsBlastDetailPrimer;
    protected Action itsBlastDetailAmplicon;
    protected Action itsBlastDetailBeaconProbe;
    protected Action itsBlastDetailTaqManProbe;
    protected Action itsBlastDetailFRETProbe;
    protected Action itsBlastDetailSenseStrand;
    protected Action itsBlastDetailAntiStrand;
    protected Action itsBlastDetailMethylSense;
    protected Action itsBlastDetailMethylAntiSense;
    protected Action itsBlastDetailUnmethylSense;
    protected Action itsBlastDetailUnmethylAntiSense;
    protected Action itsBlastDetailUntreatedSense;
    protected Action itsBlastDetailUntreatedAntiSense;
    protected Action itsBlastDetailMethyLightProbe;
    protected Action itsBlastDetailScorpionProbe;
    protected Action itsCopyTaqManAction;
    protected Action itsTaqManSecStructAction;
    protected Action itsDeleteCpGIslandAction;
    protected Action itsTempSecStructSearchAction;
    protected Action itsTempSecStructDetailsAction;
    

    protected BlastPanel itsBlastPanel;
    protected CpGIslandPanel itsCpGIslandPanel;
    
    protected AssayPrimerPanel itsBeaconPrimerPanel;
    protected AssayPrimerPanel itsTQPrimerPanel;
    protected AssayPrimerPanel itsFRETPrimerPanel;
 
    private void updateActionState() {
        List selectedSeq = getSelectedSeqInfo();
        // Only the first selected sequence drives the accession label and later lookups. An empty
        // selection list throws here, so callers must have at least one sequence selected.
        SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)selectedSeq.get(0);

        itsAccnNumLabel.setText(selectedSeqInfo.getAccNo());     

        int appMode = itsApp.getAppMode();
        // Every status below is read from this single row. With several rows selected, the other
        // rows' statuses are never consulted.
        int rowSelected = itsSearchStatusTbl.getSelectedRow();
        String primerStatus = "";

         // Mode 8 keeps its primer status in a different table column from every other mode, so
         // the same flag is read from two places.
         if(appMode == 8)
         {
           primerStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
         }
         else
         {
           primerStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,GUIConstants.PRIMER_COLUMN_INDEX);
         }
        // Primer data counts as present unless the status equals exactly SEARCH_STATUS[0] or
        // SEARCH_STATUS[3]. Any other text, including SEARCH_STATUS[5], passes this test.
        boolean isPrimerDataExist = !((primerStatus.equals(IAppParameters.SEARCH_STATUS[0]) || primerStatus.equals(IAppParameters.SEARCH_STATUS[3])));
        if (isPrimerDataExist) {
            if(appMode == 0){
                // This compares the text after the first "-" without regard to case. If there is
                // no dash, indexOf gives -1 and the whole status is compared. For example,
                // "x-nasba" and "NASBA" both pick the NASBA menu.
                if(primerStatus.substring(primerStatus.indexOf("-")+1).equalsIgnoreCase("NASBA")) {
                    changePopUpMenu("NASBA",itsBeaconPrimerPanel);
                }else{
                    changePopUpMenu("STANDARD",itsBeaconPrimerPanel);
                }
            }else if(appMode == 10){
                changeScorpionPopUpMenu();
            }else if(appMode == 1){
                changePopUpMenu("STANDARD",itsTQPrimerPanel);
            }else if(appMode == 4){
                changePopUpMenu("STANDARD",itsFRETPrimerPanel);
            } else if( appMode == 5 ){
               updateSYBRPrimerPanelsPopupMenu();
               itsCopySense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"));
               itsCopyAntisense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"));
            }else if( appMode == 11 ){
               updateHRMPrimerPanelsPopupMenu();
               itsCopySense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"));
               itsCopyAntisense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"));
            }
            
            // The mode-specific menu changes above run before the shared copy and print actions
            // are set. Modes with no branch above still reach this line.
            setPrimerCopyAction(true);
            // Printing needs a single selected row and a status that is not exactly
            // SEARCH_STATUS[5]. A multi-row selection falls back to setPrintingActions(0).
            if (itsSearchStatusTbl.getSelectedRowCount() == 1 && !primerStatus.equals(IAppParameters.SEARCH_STATUS[5])) {
             setPrintingActions(1);
            } else {
             setPrintingActions(0);
            }
        } else {
          setPrimerCopyAction(false);
           setPrintingActions(0);
        }        
         if (itsApp.getAppMode()==8) {
            //Enabling or Disabling Blast Result
            String blastStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected, GUIConstants.BLAST_STRAND_COLUMN_INDEX);
            // The list is fetched by the first selected sequence's number, not by rowSelected.
            // Positions 0 to 5 map, in order, to the strand action pairs set below.
            List statusArray = DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssayBlastStatus(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo());
            boolean isBlastPeiceStarted = !blastStatus.equals(IAppParameters.SEARCH_STATUS[0]);
            if (isBlastPeiceStarted) {
                itsBlastResultAction.setEnabled(true);

                // An entry equal to a single space disables its strand. When the list is too short
                // to hold that entry, the strand stays enabled, so an empty list enables every
                // strand.
                if (statusArray.size()>=1 &&statusArray.get(0).equals(" ")) {
                    itsCrossHomologyAction.setEnabled(false);
                    itsBlastDetailSequence.setEnabled(false);
                    itsMethylSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailMethylSense.setEnabled(false);
                }else {
                      itsCrossHomologyAction.setEnabled(true);
                      itsBlastDetailSequence.setEnabled(true);
                      itsMethylSenseCHomologyAction.setEnabled(true);
                      itsBlastDetailMethylSense.setEnabled(true);
                }

                // This block sets itsCrossHomologyAction and itsBlastDetailSequence again, so
                // entry 1 overrides whatever entry 0 decided for them.
                if (statusArray.size()>=2 && statusArray.get(1).equals(" ")) {
                    itsCrossHomologyAction.setEnabled(false);
                    itsBlastDetailSequence.setEnabled(false);
                    itsMethylAntiSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailMethylAntiSense.setEnabled(false);
                }else {
                      itsCrossHomologyAction.setEnabled(true);
                      itsBlastDetailSequence.setEnabled(true);
                      itsMethylAntiSenseCHomologyAction.setEnabled(true);
                      itsBlastDetailMethylAntiSense.setEnabled(true);
                }

                if (statusArray.size()>=3  && statusArray.get(2).equals(" ")) {
                    itsUnmethylSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUnmethylSense.setEnabled(false);
                }else {
                    itsUnmethylSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUnmethylSense.setEnabled(true);
                }

                if (statusArray.size()>=4 && statusArray.get(3).equals(" ")) {
                    itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUnmethylAntiSense.setEnabled(false);
                }else {
                    itsUnmethylAntiSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUnmethylAntiSense.setEnabled(true);
                }
                if (statusArray.size()>=5 && statusArray.get(4).equals(" ")) {
                    itsUntreatedSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUntreatedSense.setEnabled(false);
                }else {
                    itsUntreatedSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUntreatedSense.setEnabled(true);
                }

                if (statusArray.size()>=6 && statusArray.get(5).equals(" ")) {
                    itsUntreatedAntiSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUntreatedAntiSense.setEnabled(false);
                }else {
                    itsUntreatedAntiSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUntreatedAntiSense.setEnabled(true);
                }


            } else {
                // When the strand blast has not started, every strand action and detail is
                // switched off. The sense and antisense strand actions are only ever disabled in
                // this method.
                itsBlastResultAction.setEnabled(false);
                itsCrossHomologyAction.setEnabled(false);
                itsSenseStrandCrossHomologyAction.setEnabled(false);
                itsAntiStrandCrossHomologyAction.setEnabled(false);
                itsMethylSenseCHomologyAction.setEnabled(false);
                itsMethylAntiSenseCHomologyAction.setEnabled(false);
                itsUnmethylSenseCHomologyAction.setEnabled(false);
                itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
                itsUntreatedSenseCHomologyAction.setEnabled(false);
                itsUntreatedAntiSenseCHomologyAction.setEnabled(false);

                itsBlastDetailSenseStrand.setEnabled(false);
                itsBlastDetailAntiStrand.setEnabled(false);
                itsBlastDetailMethylSense.setEnabled(false);
                itsBlastDetailMethylAntiSense.setEnabled(false);
                itsBlastDetailUnmethylSense.setEnabled(false);
                itsBlastDetailUnmethylAntiSense.setEnabled(false);
                itsBlastDetailUntreatedSense.setEnabled(false);
                itsBlastDetailUntreatedAntiSense.setEnabled(false);
            }

        } else {
            String primerBlastStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected, GUIConstants.BLAST_COLUMN_INDEX);
            // SEARCH_STATUS[0] means nothing is enabled at all. SEARCH_STATUS[3] still enables the
            // result view, but cross homology and the detail button are switched off.
            boolean isBlastPeiceStarted = !primerBlastStatus.equals(IAppParameters.SEARCH_STATUS[0]);
            boolean isBlastDataNotExist = primerBlastStatus.equals(IAppParameters.SEARCH_STATUS[3]);
            if (isBlastPeiceStarted) {
                itsBlastResultAction.setEnabled(true);
                if (!isBlastDataNotExist) {
                    itsCrossHomologyAction.setEnabled(true);
                    itsBlastPanel.getBlastDetailBtn().setEnabled(true);
                    
                } else {
                    itsCrossHomologyAction.setEnabled(false);                   
                    itsBlastPanel.getBlastDetailBtn().setEnabled(false);
                }
            } else {
                itsBlastResultAction.setEnabled(false);
                itsCrossHomologyAction.setEnabled(false);
                itsBlastPanel.getBlastDetailBtn().setEnabled(false);
            }           
           
        }

        
        //Temp Sec Structure
        String tempSecStructStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected, GUIConstants.TEMPLATE_COLUMN_INDEX);
        boolean isTempSecStructStated = !tempSecStructStatus.equals(IAppParameters.SEARCH_STATUS[0]);
        if( isTempSecStructStated) {
          itsTempSecStructDetailsAction.setEnabled(true);
        }else {
          itsTempSecStructDetailsAction.setEnabled(false);
        }

        // The island state is only evaluated in mode 8. Other modes leave these actions untouched.
        String cpgIslandStatus = "";
        if (appMode == 8) {
            cpgIslandStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected, GUIConstants.CPGISLAND_COLUMN_INDEX);
            // Converted-strand blast, template search, island selection and delete need a usable
            // island status and exactly one selected sequence. The else branch never disables
            // itsConvertedStrandBlastAction, so it keeps its previous state.
            if (!(cpgIslandStatus.equals(IAppParameters.SEARCH_STATUS[0])
                    || cpgIslandStatus.equals(IAppParameters.SEARCH_STATUS[3])) && selectedSeq.size() == 1) {
                itsConvertedStrandBlastAction.setEnabled(true);
                itsTempSecStructSearchAction.setEnabled(true);
                itsCpGIslandPanel.getSelectBtn().setEnabled(true);
                
              DBModuleFactory.getCpGIslandModuleInstance().getSelectedCpGIsland(((SelectedSeqInfo)selectedSeq.get(0)).getSeqNo());
              itsDeleteCpGIslandAction.setEnabled(true);
                
            } else {
                itsTempSecStructSearchAction.setEnabled(false);
                itsCpGIslandPanel.getSelectBtn().setEnabled(false);
                itsDeleteCpGIslandAction.setEnabled(false);
            }
        }


          String taqmanCol = "";
         if(appMode == 8)
         {
           taqmanCol = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
         }
         else
         {
           taqmanCol = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,GUIConstants.PRIMER_COLUMN_INDEX);
         }
       if (itsSearchStatusTbl.getSelectedRowCount() == 1) {
            // This check uses a substring match on SEARCH_STATUS[5], while the printing check
            // above used exact equality. A status that merely contains it disables the probe
            // blasts here.
            if ((taqmanCol.equals(IAppParameters.SEARCH_STATUS[0])
                    || taqmanCol.equals(IAppParameters.SEARCH_STATUS[3]) || (taqmanCol.indexOf(IAppParameters.SEARCH_STATUS[5]) != -1)) || selectedSeq.size() != 1) {
                itsPPairBlastAction.setEnabled(false);
                itsAmpliconBlastAction.setEnabled(false);
                itsBeaconProbeBlastAction.setEnabled(false);

                 String beaconStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected, GUIConstants.BEACON_COLUMN_INDEX);
                 // Even when primer data is unusable, the TaqMan probe blast stays enabled if the
                 // beacon column starts with SEARCH_STATUS[5].
                 if(!(beaconStatus).startsWith(IAppParameters.SEARCH_STATUS[5]))
                     itsTaqManProbeBlastAction.setEnabled(false);
                 else
                     itsTaqManProbeBlastAction.setEnabled(true);
                 itsFRETProbeBlastAction.setEnabled(false);
                 itsMethyLightProbeBlastAction.setEnabled(false);
                 itsScorpionBlastAction.setEnabled(false);
            } else {
                itsPPairBlastAction.setEnabled(true);
                // An amplicon status exactly equal to SEARCH_STATUS[5] leaves the amplicon action
                // in whatever state it had before, rather than disabling it.
                if (!(taqmanCol.equals(IAppParameters.SEARCH_STATUS[5])))
                    itsAmpliconBlastAction.setEnabled(true);
                rowSelected = itsSearchStatusTbl.getSelectedRow();
                String beaconCol = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected, GUIConstants.BEACON_COLUMN_INDEX);
                itsBeaconProbeBlastAction.setEnabled(true);
                taqmanCol = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected, GUIConstants.TAQMAN_COLUMN_INDEX);
                itsTaqManProbeBlastAction.setEnabled(true);
                taqmanCol = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected, GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
                itsMethyLightProbeBlastAction.setEnabled(true);
                beaconCol = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected, GUIConstants.SCORPION_COLUMN_INDEX);
                itsScorpionBlastAction.setEnabled(true);
                String fretCol = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected, GUIConstants.FRET_COLUMN_INDEX);
                itsFRETProbeBlastAction.setEnabled(true);

            }
        } else {
            //For Multiple Select all probe blast actions are enabled
            itsPPairBlastAction.setEnabled(true);
            itsAmpliconBlastAction.setEnabled(true);
            itsBeaconProbeBlastAction.setEnabled(true);
            itsFRETProbeBlastAction.setEnabled(true);
            itsMethyLightProbeBlastAction.setEnabled(true);
            itsTaqManProbeBlastAction.setEnabled(true);
            itsScorpionBlastAction.setEnabled(true);
        }


        // The first selected sequence is fetched again. The blast panel is therefore always loaded
        // for that sequence, even when several rows are selected.
        SelectedSeqInfo selectedInfo = (SelectedSeqInfo)getSelectedSeqInfo().get(0);
        
        itsBlastPanel.setAccessionNumber(selectedInfo.getAccNo());
        
        // The blast table must be loaded for the current accession before the scan below.
        // Otherwise the detail actions would reflect the previously shown sequence.
        itsBlastManager.load();

        // Every detail action is reset first and then re-enabled only by a matching row in the
        // blast table. This also overrides the itsBlastDetailSequence value set in the mode 8
        // strand block.
        itsBlastDetailPrimer.setEnabled(false);
        itsBlastDetailAmplicon.setEnabled(false);
        itsBlastDetailSequence.setEnabled(false);
        itsBlastDetailBeaconProbe.setEnabled(false);
        itsBlastDetailTaqManProbe.setEnabled(false);
        itsBlastDetailFRETProbe.setEnabled(false);
        itsBlastDetailMethyLightProbe.setEnabled(false);
        itsBlastDetailScorpionProbe.setEnabled(false);

        for (int i = 0; i < itsBlastPanel.getTable().getModel().getRowCount(); i++) {
            // A null cell in column 0 throws here. Names of length 0 or 1 never enable anything.
            String name = itsBlastPanel.getTable().getModel().getValueAt(i, 0).toString();

            if (name.length() > 1 && (name.equalsIgnoreCase(MenuBundle.getValue("PRIMERPAIR_BLAST_ROW_HEADER")))) itsBlastDetailPrimer.setEnabled(true);
            if (name.length() > 1 && (name.equalsIgnoreCase(MenuBundle.getValue("AMPLICON_BLAST_ROW_HEADER")))) itsBlastDetailAmplicon.setEnabled(true);
            if (name.length() > 1 && (name.equalsIgnoreCase(MenuBundle.getValue("SEQ_BLAST_ROW_HEADER")))) itsBlastDetailSequence.setEnabled(true);
            // One probe row header serves every mode, and appMode decides which probe detail
            // action it turns on. Modes with no line here ignore the probe row.
            if (appMode == 0 && (name.length() > 1 && name.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")))) itsBlastDetailBeaconProbe.setEnabled(true);
            if (appMode == 1 && (name.length() > 1 && name.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")))) itsBlastDetailTaqManProbe.setEnabled(true);
            if (appMode == 4 && (name.length() > 1 && name.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")))) itsBlastDetailFRETProbe.setEnabled(true);
            if (appMode == 8 && (name.length() > 1 && name.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")))) itsBlastDetailMethyLightProbe.setEnabled(true);
            if (appMode == 10 && (name.length() > 1 && name.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")))) itsBlastDetailScorpionProbe.setEnabled(true);
           

        }

        switch (appMode) {
            case 1:
                String taqmanProbeStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,
                        GUIConstants.TAQMAN_COLUMN_INDEX);
                // For TaqMan, a probe status that contains SEARCH_STATUS[5] counts as having data
                // only when more than one sequence is selected.
                boolean isProbeDataExist = !(taqmanProbeStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || taqmanProbeStatus.equals(IAppParameters.SEARCH_STATUS[3]))
                        && (taqmanProbeStatus.indexOf(IAppParameters.SEARCH_STATUS[5]) == -1 || selectedSeq.size() != 1);
                if (isProbeDataExist) {
                    setTaqManAction(true);
                } else {
                    setTaqManAction(false);
                    // With exactly one sequence selected and a probe status that contains
                    // SEARCH_STATUS[5], copy and secondary structure are switched back on after
                    // setTaqManAction(false).
                    if ((taqmanProbeStatus.indexOf(IAppParameters.SEARCH_STATUS[5]) != -1) && selectedSeq.size()==1)
                        itsCopyTaqManAction.setEnabled(true);
                     if ((taqmanProbeStatus.indexOf(IAppParameters.SEARCH_STATUS[5]) != -1) && selectedSeq.size()==1)
                        itsTaqManSecStructAction.setEnabled(true);

                }

                String primerStatus1 = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,
                        GUIConstants.PRIMER_COLUMN_INDEX);
                
                // Unlike the check at the top, SEARCH_STATUS[5] counts here as a primer error.
                boolean isPrimerErrExist = primerStatus1.equals(IAppParameters.SEARCH_STATUS[0])
                        || primerStatus1.equals(IAppParameters.SEARCH_STATUS[3])
                        || primerStatus1.equals(IAppParameters.SEARCH_STATUS[5]);

                // These lines only ever disable. In every other case the alternate-primer and
                // secondary-structure actions keep their previous state.
                if (isPrimerErrExist &&  selectedSeq.size()==1){
                    itsAltPrimerAction.setEnabled(false);
                    itsPrimerSecStructAction.setEnabled(false);
                }
                break;
            case 8:
                // Mode 8 reads the TaqMan column here, not the methyl TaqMan column used for the
                // primer status above.
                taqmanProbeStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,
                        GUIConstants.TAQMAN_COLUMN_INDEX);
                boolean isMethyTaqmanDataExist = !(taqmanProbeStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || taqmanProbeStatus.equals(IAppParameters.SEARCH_STATUS[3]));
                if (isMethyTaqmanDataExist) {
                    setMethyLightAction(true);
                } else {
                    setMethyLightAction(false);
                }
                break;
            case 0:
                String beaconProbeStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,
                        GUIConstants.BEACON_COLUMN_INDEX);
                isProbeDataExist = !(beaconProbeStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || beaconProbeStatus.equals(IAppParameters.SEARCH_STATUS[3]));
                if (isProbeDataExist) {
                    setBeaconAction(true);
                } else {
                    setBeaconAction(false);
                }
                break;
            case 3:
                String alphaProbeStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,
                        GUIConstants.ALPHA_PROBE_COL_INDEX);
                isProbeDataExist = !(alphaProbeStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || alphaProbeStatus.equals(IAppParameters.SEARCH_STATUS[3]));
                if (isProbeDataExist) {
                    setAlphaProbeAction(true);
                } else {
                    setAlphaProbeAction(false);
                }
                break;
            case 4:
                String fretProbeStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,
                        GUIConstants.FRET_COLUMN_INDEX);
                isProbeDataExist = !(fretProbeStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || fretProbeStatus.equals(IAppParameters.SEARCH_STATUS[3]));
                if (isProbeDataExist) {
                    setFRETAction(true);
                } else {
                    setFRETAction(false);
                }
                break;
            //for SCORPION
            case 10:
                String scorpionProbeStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,
                        GUIConstants.SCORPION_COLUMN_INDEX);
                isProbeDataExist = !(scorpionProbeStatus.equals(IAppParameters.SEARCH_STATUS[0])
                        || scorpionProbeStatus.equals(IAppParameters.SEARCH_STATUS[3]));
                if (isProbeDataExist) {
                    setScorpionAction(true);
                } else {
                    setScorpionAction(false);
                }
                 break;
             case 5:
                String beaconflagStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,
                        GUIConstants.BEACON_COLUMN_INDEX);

                primerStatus1 = "";
                primerStatus1 = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,
                        GUIConstants.PRIMER_COLUMN_INDEX);

                isPrimerErrExist = primerStatus1.equals(IAppParameters.SEARCH_STATUS[0])
                        || primerStatus1.equals(IAppParameters.SEARCH_STATUS[3])
                        || primerStatus1.equals(IAppParameters.SEARCH_STATUS[5]);

                // Same rule as case 1: a primer error with a single selected sequence disables the
                // alternate-primer and secondary-structure actions, and nothing here enables them.
                if (isPrimerErrExist && selectedSeq.size()==1){
                    itsAltPrimerAction.setEnabled(false);
                    itsPrimerSecStructAction.setEnabled(false);
                }
                break;
            case 11:
                beaconflagStatus = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,
                        GUIConstants.BEACON_COLUMN_INDEX);

                primerStatus1 = "";
                primerStatus1 = (String) itsSearchStatusTbl.getModel().getValueAt(rowSelected,
                        GUIConstants.PRIMER_COLUMN_INDEX);

                isPrimerErrExist = primerStatus1.equals(IAppParameters.SEARCH_STATUS[0])
                        || primerStatus1.equals(IAppParameters.SEARCH_STATUS[3])
                        || primerStatus1.equals(IAppParameters.SEARCH_STATUS[5]);

                if (isPrimerErrExist && selectedSeq.size()==1) {
                    itsAltPrimerAction.setEnabled(false);
                    itsPrimerSecStructAction.setEnabled(false);
                }
               break;
           
        }


        // This runs after the generic detail-row scan, so in mode 8 its result has the final say
        // over the blast detail actions.
        if (appMode == 8 ){
             updateMethylightBlastDetailsActionState(getMethylightBlastActionsToBeEnabled());
             itsStrandAction.setEnabled(false);
        }

        // The SNP actions are disabled first and then re-evaluated, so this pair must stay in this
        // order and at the end of the method.
        disableSnp();
        updateOverLookSnpActionState();
    }  
}
