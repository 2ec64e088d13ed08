package com.braderen.bd.gui;
import com.braderen.bd.hrm.manager.HRMPrimerManager;
import com.braderen.bd.manager.AlphaProbeManager;
import com.braderen.bd.manager.BeaconManager;
import com.braderen.bd.manager.BeaconOptPrimerManager;
import com.braderen.bd.manager.CpGIslandManager;
import com.braderen.bd.manager.FRETManager;
import com.braderen.bd.manager.FRETOptPrimerManager;
import com.braderen.bd.manager.MethylTaqManManager;
import com.braderen.bd.manager.MethylTaqManOptPrimerManager;
import com.braderen.bd.manager.SYBRGreenManager;
import com.braderen.bd.manager.ScorpionManager;
import com.braderen.bd.manager.TaqManManager;
import com.braderen.bd.manager.TaqManOptPrimerManager;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.cpgisland.gui.MethyLightResultsPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.hrm.gui.HRMPrimerPanel;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.oligoproject.snp.manager.RSMutationManager;
import com.braderen.oligoproject.taqman.gui.TaqManPanel;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.Action;

public class BDTopFrame extends TopFrame {

	protected Action itsMSenseBlastDetailSequence,
			itsMSenseBlastDetailPrimer,
			itsMSenseBlastDetailAmplicon,
			itsMSenseBlastDetailMethyLightProbe;

	protected Action itsMAntiSenseBlastDetailSequence,
			itsMAntiSenseBlastDetailPrimer,
			itsMAntiSenseBlastDetailAmplicon,
			itsMAntiSenseBlastDetailMethyLightProbe;
	protected Action itsUMSenseBlastDetailSequence,
			itsUMSenseBlastDetailPrimer,
			itsUMSenseBlastDetailAmplicon,
			itsUMSenseBlastDetailMethyLightProbe;

	protected Action itsUMAntiSenseBlastDetailSequence,
			itsUMAntiSenseBlastDetailPrimer,
			itsUMAntiSenseBlastDetailAmplicon,
			itsUMAntiSenseBlastDetailMethyLightProbe;
			
	protected Action itsUTSenseBlastDetailSequence,
			itsUTSenseBlastDetailPrimer,
			itsUTSenseBlastDetailAmplicon,
			itsUTSenseBlastDetailMethyLightProbe;

	protected Action itsUTAntiSenseBlastDetailSequence,
			itsUTAntiSenseBlastDetailPrimer,
			itsUTAntiSenseBlastDetailAmplicon,
			itsUTAntiSenseBlastDetailMethyLightProbe;		
							
	// BD specific managers 
	protected TaqManManager itsTaqManManager;
	protected BeaconManager itsBeaconManager;
	protected FRETManager itsFRETManager;
	protected SYBRGreenManager itsSYBRGreenManager;
	protected HRMPrimerManager itsHRMPrimerManager;
	protected AlphaProbeManager itsAlphaProbeManager;
	protected MethylTaqManManager itsMethyLightManager;
	protected ScorpionManager itsScorpionManager;
	protected CpGIslandManager itsCpGIslandManager;
	
	// BD specific panels
	protected TaqManPanel itsTaqManPanel;
	private SYBRGreenPrimerPanel itsSYBRPanel;
	private HRMPrimerPanel itsHRMPrimerPanel;
	protected BlastPanel itsBlastPanel;
	protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;
	protected CpGIslandPanel itsCpGIslandPanel;
	
	protected BeaconOptPrimerManager itsBeaconOptPrimerManager;
	protected TaqManOptPrimerManager itsTaqManOptPrimerManager;
	protected MethylTaqManOptPrimerManager itsMethyLightOptPrimerManager;
	protected FRETOptPrimerManager itsFRETOptPrimerManager;
	
	protected AssayPrimerPanel itsBeaconPrimerPanel;
	protected AssayPanel itsBeaconAssayPnl;
	protected AssayPanel itsTaqManAssayPnl;
	protected AssayPanel itsFRETAssayPnl;
	protected AssayPanel itsAlphaAssayPnl;
	protected AssayPanel itsMethyLightAssayPnl;
	protected AssayPanel itsScorpionAssayPnl;
	
	MethyLightResultsPanel itsMethyLightResultsPanel;
	MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;
	RSMutationManager itsRSMutationManager;
	
	
	/**
	 * Each entry is "detailType,strand", such as "101,22": the first token picks the result kind
	 * (100 sequences, 101 amplicons, 102 primers, 107 methylight probe) and the second picks which
	 * of the six strand action groups to enable.
	 */
	private void updateMethylightBlastDetailsActionState(List aList){

			//clear the action states first
			disableAllMethylightBlastDetailsActionState();
			
			for(int i = 0; i < aList.size();i++){
				String s = (String)aList.get(i);
				StringTokenizer st = new StringTokenizer(s,",");
				int tokenCount = st.countTokens();
				// An entry with a single token leaves strand at 0, which no case matches, so that
				// entry enables nothing.
				int detailType = 0; int strand = 0;
				for(int j = 0; j < tokenCount; j++){
					if(j == 0){
						String tempToken = st.nextToken(",");
						// A token that is not a whole number makes this line throw
						// NumberFormatException, which ends the update partway, after everything
						// was disabled.
						detailType = new Integer(tempToken);
					}	
					else{
						// When an entry has more than two tokens the loop keeps going and the last
						// token wins; "100,2,3" is read as strand 3.
						String tempToken = st.nextToken();
						strand = new Integer(tempToken);
					}
				}
				switch (detailType){
					case 100: //sequences
					
						// The strand codes come in pairs: 2 and 3 are the M sense and antisense
						// actions, 22 and 33 are UM, and 222 and 333 are UT. Any other code is
						// ignored.
						switch(strand){
						case 2: itsMSenseBlastDetailSequence.setEnabled(true);
							   break;
						case 3: itsMAntiSenseBlastDetailSequence.setEnabled(true);
							   break;
						case 22: itsUMSenseBlastDetailSequence.setEnabled(true);
							   break;
						case 33: itsUMAntiSenseBlastDetailSequence.setEnabled(true);
							   break;
						case 222: itsUTSenseBlastDetailSequence.setEnabled(true);
							   break;
						case 333: itsUTAntiSenseBlastDetailSequence.setEnabled(true);
							   break;
						default:break;	
						}		
						break;
					
					
					
					case 101: //amplicons
						
						switch(strand){
						case 2: itsMSenseBlastDetailAmplicon.setEnabled(true);
						       break;
						case 3: itsMAntiSenseBlastDetailAmplicon.setEnabled(true);
						       break;	
						case 22: itsUMSenseBlastDetailAmplicon.setEnabled(true);
						       break;
						case 33: itsUMAntiSenseBlastDetailAmplicon.setEnabled(true);
						       break;
						case 222: itsUTSenseBlastDetailAmplicon.setEnabled(true);
						       break;
						case 333: itsUTAntiSenseBlastDetailAmplicon.setEnabled(true);
						       break;		
						default:break;			      
						}
						break;
					case 102: //primers
						switch(strand){
						case 2: itsMSenseBlastDetailPrimer.setEnabled(true);
						       break;
						case 3: itsMAntiSenseBlastDetailPrimer.setEnabled(true);
						       break;
						case 22: itsUMSenseBlastDetailPrimer.setEnabled(true);
						       break;
						case 33: itsUMAntiSenseBlastDetailPrimer.setEnabled(true);
						       break;
						case 222: itsUTSenseBlastDetailPrimer.setEnabled(true);
						       break;	
						case 333: itsUTAntiSenseBlastDetailPrimer.setEnabled(true);
						       break;		
						default:break;
						}	       
						break;
					case 107: //methylight probe
							switch(strand){
							case 2: itsMSenseBlastDetailMethyLightProbe.setEnabled(true);
								   break;
							case 3: itsMAntiSenseBlastDetailMethyLightProbe.setEnabled(true);
								   break;
							case 22: itsUMSenseBlastDetailMethyLightProbe.setEnabled(true);
								   break;
							case 33: itsUMAntiSenseBlastDetailMethyLightProbe.setEnabled(true);
								   break;
							case 222: itsUTSenseBlastDetailMethyLightProbe.setEnabled(true);
								   break;
							case 333: itsUTAntiSenseBlastDetailMethyLightProbe.setEnabled(true);
								   break;		
							default:break;			   
							}
							break;
					default:break;				
				}
				
			}

	}

	/**
	 * Calls every one of the 24 methylight blast detail actions, so all of them have to be created
	 * before this runs, or it throws NullPointerException.
	 */
	private void disableAllMethylightBlastDetailsActionState(){
		itsMSenseBlastDetailSequence.setEnabled(false); itsMSenseBlastDetailPrimer.setEnabled(false);
		itsMSenseBlastDetailAmplicon.setEnabled(false); itsMSenseBlastDetailMethyLightProbe.setEnabled(false);


		itsMAntiSenseBlastDetailSequence.setEnabled(false); itsMAntiSenseBlastDetailPrimer.setEnabled(false);
		itsMAntiSenseBlastDetailAmplicon.setEnabled(false); itsMAntiSenseBlastDetailMethyLightProbe.setEnabled(false);

		itsUMSenseBlastDetailSequence.setEnabled(false); itsUMSenseBlastDetailPrimer.setEnabled(false);
		itsUMSenseBlastDetailAmplicon.setEnabled(false);itsUMSenseBlastDetailMethyLightProbe.setEnabled(false);

		itsUMAntiSenseBlastDetailSequence.setEnabled(false); itsUMAntiSenseBlastDetailPrimer.setEnabled(false);
		itsUMAntiSenseBlastDetailAmplicon.setEnabled(false);itsUMAntiSenseBlastDetailMethyLightProbe.setEnabled(false);

                
                        
                        itsUTSenseBlastDetailSequence.setEnabled(false); itsUTSenseBlastDetailPrimer.setEnabled(false);
                        itsUTSenseBlastDetailAmplicon.setEnabled(false); itsUTSenseBlastDetailMethyLightProbe.setEnabled(false);

                        itsUTAntiSenseBlastDetailSequence.setEnabled(false); itsUTAntiSenseBlastDetailPrimer.setEnabled(false);
                        itsUTAntiSenseBlastDetailAmplicon.setEnabled(false);itsUTAntiSenseBlastDetailMethyLightProbe.setEnabled(false);
	}


	
	/*-----------------------------------------------------------------------
				Returns the methylight specific blast actions to be enabled
		-----------------------------------------------------------------------*/
		private List getMethylightBlastActionsToBeEnabled(){
			// The loop runs over the table's row count but reads from the model's row vector. When
			// the table shows fewer rows than the model holds, the extra rows are skipped.
			int rowCount = itsBlastPanel.getTable().getRowCount();
			List actionList = new ArrayList();
			
		
			for(int i = 0; i < rowCount; i++){
				Vector curRowDataVector = (Vector)itsBlastPanel.getModel().getRowDataVector().get(i);
				// Column 4 holds the sequence type as a numeric string and column 6 holds the
				// strand code, as Strings. Any other value type there throws ClassCastException.
				int seqType = new Integer((String)curRowDataVector.get(4));
				// The value 2 is never read, because every case that uses seqNum sets it first
				// from column 6.
				int seqNum = 2;
				switch(seqType){
					case 100: //sequences
						
							seqNum = new Integer((String)curRowDataVector.get(6));
							// The entry format must stay "type,strand" to match the parsing in
							// updateMethylightBlastDetailsActionState.
							actionList.add("100"+","+seqNum);
						break;
					
					case 101: //amplicons
						
						seqNum = new Integer((String)curRowDataVector.get(6));
						actionList.add("101"+","+seqNum);
						break;			
					case 102: //primers
						seqNum = new Integer((String)curRowDataVector.get(6));
						actionList.add("102"+","+seqNum);
						break;
					case 107: //methylight probe
							seqNum = new Integer((String)curRowDataVector.get(6));
							actionList.add("107"+","+seqNum);
							break;
					// Rows whose type is not 100, 101, 102 or 107 add no entry, so they leave
					// their actions disabled.
					default:break;
				}
			}
			
			return actionList;
		}	
		
	private void showSelectedSeqResults(){
		// Only the first selected sequence is shown. The caller checks first that the selection is
		// not empty.
		SelectedSeqInfo seqInfo = (SelectedSeqInfo)getSelectedSeqInfo().get(0);

		try {
			// When tab index 2 is the one selected, the label, results and action state are not
			// refreshed, yet the methylight row selection below still runs.
			if(itsSeqInfoTabPane.getSelectedIndex() != 2){
				itsAccnNumLabel.setText(seqInfo.getAccNo());
				loadSelectedTabResults(); //sequence -- primer bit
				viewSeqDetails(); //oligo bit
				updateActionState();
				// The view scorpion button is turned off after updateActionState so that call
				// cannot enable it again for a new sequence.
				itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
				}
		} 
		catch(Exception e){
			e.printStackTrace();
		}	
		// The first row is selected only when the table has rows, since
		// setRowSelectionInterval(0,0) fails on an empty table.
		if( itsMethyLightResultsPanel.getTable().getRowCount() > 0) itsMethyLightResultsPanel.getTable().setRowSelectionInterval(0,0);
	}
	@Override
	public void showResultsPerSeq(){
		if(!getSelectedSeqInfo().isEmpty()){
			showSelectedSeqResults();
		}
		else{
			clearPreviousResults();
		}
	}
	/**
	 * This repeats the beacon and taqman steps from updateBeaconTableHeaders and
	 * updateTaqManTableHeaders. Each panel is given the model again after the header update, and
	 * then its renderer is set up again.
	 */
	public void updateTableHeaders(){
		itsBeaconOptPrimerManager.updateTableHeaders();
		itsBeaconPrimerPanel.setModel(itsBeaconOptPrimerManager.getModel());
		itsBeaconPrimerPanel.initTableHeaderRenderer();
		
		itsTaqManManager.updateTableHeaders();
		itsTaqManPanel.setModel(itsTaqManManager.getModel());
		itsTaqManPanel.initTableHeaderRenderer();
			
	}
	
	public void updateBeaconTableHeaders(){		
		itsBeaconOptPrimerManager.updateTableHeaders();
		itsBeaconPrimerPanel.setModel(itsBeaconOptPrimerManager.getModel());
		itsBeaconPrimerPanel.initTableHeaderRenderer();
	}
	
	public void updateTaqManTableHeaders(){
		itsTaqManManager.updateTableHeaders();
		itsTaqManPanel.setModel(itsTaqManManager.getModel());
		itsTaqManPanel.initTableHeaderRenderer();
	}
	
	/**
	 * Both methylight assay panels, index 0 and 1, share one primer model and one probe model, so
	 * each header update has to be pushed to both of them.
	 */
	public void updateMethylTaqManTableHeaders(){
		itsMethyLightManager.updateTableHeaders();
		itsMethyLightOptPrimerManager.updateTableHeaders();
		
		itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).getPrimerPanel().setModel(itsMethyLightOptPrimerManager.getModel());
		itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).getPrimerPanel().initTableHeaderRenderer();
		
		itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).getPrimerPanel().setModel(itsMethyLightOptPrimerManager.getModel());
		itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).getPrimerPanel().initTableHeaderRenderer();
		
		itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).getProbePanel().setModel(itsMethyLightManager.getModel());
		itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).getProbePanel().initTableHeaderRenderer();
		
		itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).getProbePanel().setModel(itsMethyLightManager.getModel());
		itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).getProbePanel().initTableHeaderRenderer();
		
	}
	/**
	 * Runs when nothing is selected. It clears each manager and resets the accession fields so no
	 * earlier sequence's results stay on screen.
	 */
	private void clearPreviousResults(){
		itsAccnNumLabel.setText("");
		//clear UI controls
		itsPrimerManager.clearResults();
		itsFeatureManager.clearResults();
		itsRSMutationManager.clearResults();
		//beacon
		itsBeaconManager.clearResults();
		//taqman
		itsTaqManManager.clearResults();
		//blast
		itsBlastManager.clearResults();
		//alpha
		itsAlphaProbeManager.clearResults();
		//fret
		itsFRETManager.clearResults();
		//methyl-light
		itsMethyLightManager.clearResults();
		// Apart from the manager's own results, each of the two tabbed methylight panels is also
		// cleared by itself.
		itsMethyLightManager.clearResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0));
		itsMethyLightManager.clearResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1));
		//scorpion
		itsScorpionManager.clearResults();
		//optimize beacon
		itsBeaconOptPrimerManager.clearResults();
		//optimize taqman
		itsTaqManOptPrimerManager.clearResults();
		//optimize fret
		itsFRETOptPrimerManager.clearResults();
		//remove view oligos
		itsSeqManager.clearViewOligo();
		
		//optimize sybr green
		itsSYBRGreenManager.clearResults();
		//clear hrm primer manager results
		itsHRMPrimerManager.clearResults();
		//clear optimize methylight primer design
		itsMethyLightOptPrimerManager.clearResults();
		// The optimize-primer results are cleared the same way: once for the manager and once for
		// each of the two tabbed panels.
		itsMethyLightOptPrimerManager.clearResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0));
		itsMethyLightOptPrimerManager.clearResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1));
		//cpg island
		itsCpGIslandManager.clearResults();
		
		itsBeaconAssayPnl.setAccessionNumber("");
		itsTaqManAssayPnl.setAccessionNumber("");
		itsAlphaAssayPnl.setAccessionNumber("");
		itsFRETAssayPnl.setAccessionNumber("");
		itsBlastPanel.setAccessionNumber("");
		itsSnpPanel.setAccessionNumber("");
		itsSYBRPanel.setAccessionNumber("");
		
		itsHRMPrimerPanel.setAccessionNumber("");
		// The HRM panel keeps mutant base and position beside the accession number, so all three
		// are reset together.
		itsHRMPrimerPanel.setMutantBase("");
		itsHRMPrimerPanel.setMutantPos("");
		
		itsMethyLightAssayPnl.setAccessionNumber("");
		itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).setAccessionNumber("");
		itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).setAccessionNumber("");
		itsScorpionAssayPnl.setAccessionNumber("");
		itsCpGIslandPanel.setAccessionNumber("");
		itsMethyLightManager.clearMethylLightResults();
		itsViewOligoMethylightPanel.clearResults();
		
		itsFeaturePanel.setStatusLabelTxt("");
	}
}
