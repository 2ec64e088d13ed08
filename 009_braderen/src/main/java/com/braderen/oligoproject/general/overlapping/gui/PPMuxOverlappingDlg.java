/*
 * Shows the multiplex sets that overlap in one search and lets the user keep some of them and
 * delete the rest. Each row of the upper-left table is one master set from the given list. That
 * row's index also picks the overlapping data shown in the results tab. Choosing a set fills the
 * per-sequence table and the oligo tab from the database and the parent frame; choosing a sequence
 * row highlights its oligo rows and shows its stored error message. Pressing Select deletes the
 * unchecked sets, marks the first checked set as selected, and reloads the parent frame's
 * multiplex results.
 */
package com.braderen.oligoproject.general.overlapping.gui;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.multiplexing.data.PPMasterSet;
import com.braderen.pp.multiplexing.gui.PPDefaultTableModel;
import com.braderen.pp.multiplexing.gui.PPMuxOligoPanel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PPMuxOverlappingDlg extends PAbstractDlg {

	/**
	 * Passed to the set table panel when it is built; it is never changed after that.
	 */
	private boolean isSerialNoToBeShown = false;

	private PPMuxOligoPanel itsPPMuxOligoPanel;
	private OverlappingSearchStatusPanel itsOverlappingSearchStatusPanel;
	private OverlappingSetSeqPanel itsOverlappingSetSeqPanel;
	private OverlappingResultsPanel itsOverlappingResultsPanel;
	/**
	 * Held for the oligo panel, but initializeComponents never assigns it; that panel is filled
	 * through its own setDataVector.
	 */
	private PDefaultTableModel itsPPMuxOligoPanelTableModel;
	private PDefaultTableModel itsMultiplexSearchStatusPanelTableModel;
	private PDefaultTableModel itsOverlappingSetSeqPanelTableModel;
	private JSplitPane itsHorizontalSplitPane;
	private JSplitPane itsVerticalSplitPane;
	private JTabbedPane itsTabbedPane;
	private ClassLoader itsImageLoader;
	/**
	 * One inner list per master set, in the same order as itsMasterSetsList. A row index in the
	 * set table picks both the master set and its overlapping data.
	 */
	private List itsOverlappingList;
	/**
	 * Search type code that picks the row builder and the help file: 7 or 9 for primers, 3 or 4
	 * for capture probes, 1 or 2 for ASPE.
	 */
	private int itsSearchType;
	/**
	 * Both lists are rebuilt on each button action. They hold the set numbers from column 6 of the
	 * set table, split by the checkbox in column 1.
	 */
	private List itsRejectedSetNoList;
	private List itsRemainingSetNoList;
	
	
	/**
	 * Assigned in the constructor, but the Help action builds its own file name from the search
	 * type.
	 */
	private String itsHelpIndex = "";
	
	/**
	 * Row-kind codes stored in hidden column 17 of every oligo row (the column after the primer
	 * pair number). For example, a sense primer row carries 5 there and a product row carries 7.
	 */
	public static final int ACC_NO_ROW   = 1;
	public static final int SIMPLE_PROBE_ROW = 2;
	public static final int WILD_PROBE_ROW  = 3;
	public static final int MUTANT_PROBE_ROW  = 4;
	public static final int SENSE_PRIMER_ROW = 5;
	public static final int ANTISENSE_PRIMER_ROW = 6;
	public static final int PRODUCT_ROW = 7;
	public static final int WILD_ASPE_ROW  = 8;
	public static final int MUTANT_ASPE_ROW = 9;

	/**
	 * Must hold at least one master set, because initializeComponents and actions read index 0
	 * without checking.
	 */
	private List itsMasterSetsList; 
	/**
	 * Read-only field that shows the name of the current master set above the split panes.
	 */
	protected JTextField itsSetNameTxtFld;

	/**
	 * The lists and the search type are stored before initializeComponents runs, because that
	 * method already loads the first master set and marks its overlapping rows.
	 */
	public PPMuxOverlappingDlg(TopFrame parent, List overlappingList,List masterSetsList, int multiplexType) {
		super(parent,PPMenuBundle.getValue("OVERLAPPING_DLG_TITLE"));
		 
		itsMasterSetsList = masterSetsList;
		itsOverlappingList=overlappingList;
		itsSearchType = multiplexType;
		
		itsHelpIndex = FileBundle.getValue("CP_HELP_FILE") + ".htm";
		// Both table models are built before initializeComponents, which passes them to the panels
		// it creates.
		itsMultiplexSearchStatusPanelTableModel =new  PDefaultTableModel(new Vector(), getMultiplexColNames());
		itsOverlappingSetSeqPanelTableModel =new  PDefaultTableModel(new Vector(), getOverlappingSetSeqColNames());
		// The order matters: setLayout places itsVerticalSplitPane, which only exists once
		// initializeComponents has run, and the overridden pack sizes the finished layout.
		initializeComponents();
		setLayout();
		pack();
	}

	/**
	 * Builds the two tables, the oligo tab and the overlapping results tab, and arranges them in
	 * nested split panes. It ends by loading master set 0. The parent initialization runs first,
	 * so the inherited OK, Cancel and Help buttons exist before they are renamed here.
	 */
	protected void initializeComponents() {
		super.initializeComponents();
		itsImageLoader=getClass().getClassLoader();
		
		// The set table gets a fresh empty model as its second argument. Its rows come from
		// itsMultiplexSearchStatusPanelTableModel.
		itsOverlappingSearchStatusPanel = new OverlappingSearchStatusPanel(itsMultiplexSearchStatusPanelTableModel,new PDefaultTableModel(),isSerialNoToBeShown,itsParentFrame);
		OverlappingSetTableSelectionListener overLappingSetTabelListener=new OverlappingSetTableSelectionListener();
		// Only one row can be selected at a time. The listener reads a single selected index and
		// uses it to look up both lists.
		itsOverlappingSearchStatusPanel.getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsOverlappingSearchStatusPanel.getTable().getSelectionModel().addListSelectionListener(overLappingSetTabelListener);
		
		// Selecting a sequence row here drives the oligo tab highlight and the error message,
		// through OverlappingSetSeqTableSelectionListener.
		itsOverlappingSetSeqPanel=new OverlappingSetSeqPanel(itsOverlappingSetSeqPanelTableModel,getOverlappingSetSeqColNames());
		OverlappingSetSeqTableSelectionListener overLappingSetTabelListener1=new OverlappingSetSeqTableSelectionListener();
		itsOverlappingSetSeqPanel.getTable().getSelectionModel().addListSelectionListener(overLappingSetTabelListener1);
		
		// The oligo panel is built with false, then given the parent frame.
		itsPPMuxOligoPanel = new PPMuxOligoPanel(false);
		itsPPMuxOligoPanel.setTopFrame(itsParentFrame);
		
		itsOverlappingResultsPanel= new OverlappingResultsPanel();
		
		
		// The set table sits on the left and the sequence table on the right. Their divider starts
		// at half of a screen dimension taken from SequenceUtil.
		itsHorizontalSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				itsOverlappingSearchStatusPanel, itsOverlappingSetSeqPanel);
		 
		
		
		int hsp_divLoc1 = -1;
		if (PApplication.OS_NAME == 1) {
			hsp_divLoc1 = SequenceUtil.screenDimensionFraction(0.5, false);
		} else {
			hsp_divLoc1 = SequenceUtil.screenDimensionFraction(0.5, false);
		}
		
		itsHorizontalSplitPane.setDividerLocation(hsp_divLoc1);
		itsHorizontalSplitPane.setOneTouchExpandable(true);
		itsHorizontalSplitPane.setBorder(null);
		// A resize weight of 0.5 gives each side half of any extra or lost width when the dialog
		// is resized.
		itsHorizontalSplitPane.setResizeWeight(0.5);
		
		
		// The overlapping results tab comes first and is shown by default. Icons are loaded
		// through the class loader, so the image paths are relative to the classpath root.
		itsTabbedPane = new JTabbedPane();
		
		itsTabbedPane.addTab(PPMenuBundle.getValue("OVERLAPPING_RESULTS"), new ImageIcon(itsImageLoader.getResource(
							"images/Overlapping.gif")), itsOverlappingResultsPanel);
		
		itsTabbedPane.addTab(PPMenuBundle.getValue("MUX_RESULT_TAB_TITLE"), new ImageIcon(itsImageLoader.getResource(
				"images/Multiplex.gif")), itsPPMuxOligoPanel);
		
		JPanel tabPanel = new JPanel();
		tabPanel.setLayout(new BoxLayout(tabPanel, BoxLayout.Y_AXIS));
		tabPanel
				.setBorder(BorderFactory
						.createTitledBorder("Selected set details"));
		tabPanel.add(itsTabbedPane);
		
		itsVerticalSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
				itsHorizontalSplitPane, tabPanel);
		// The top and bottom divider comes from a different screen fraction and flag when
		// PApplication.OS_NAME is 1 (0.15 with true) than otherwise (0.2 with false).
		int vsp_divLoc = -1;
		if (PApplication.OS_NAME == 1) {
			vsp_divLoc = SequenceUtil.screenDimensionFraction(0.15, true);
		} else {
			vsp_divLoc = SequenceUtil.screenDimensionFraction(0.2, false);
		}
		itsVerticalSplitPane.setDividerLocation(vsp_divLoc);
		itsVerticalSplitPane.setOneTouchExpandable(true);
		itsVerticalSplitPane.setBorder(null);
		itsVerticalSplitPane.setResizeWeight(0.5);
		
		
		// Not editable, and its background matches the dialog, so it reads like a label.
		itsSetNameTxtFld = new JTextField(20);
		itsSetNameTxtFld.setEditable(false);
		// The selection colour equals the background and selected text stays black, so selecting
		// the text shows no visible highlight.
		itsSetNameTxtFld.setSelectionColor(getBackground());
		itsSetNameTxtFld.setBackground(getBackground());
		itsSetNameTxtFld.setSelectedTextColor(Color.black); 
		// The command text set here is what actions compares against, so it must stay the same
		// bundle key as in that method.
		itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SELECT"));
		itsCancelBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"));
		
		// The set-table listener is already registered, so selecting row 0 inside this call also
		// fires it. That fills the panels and the overlapping results tab for master set 0.
		setMuxSetSearchStatusModel((PPMasterSet)itsMasterSetsList.get(0));
		
		// Loads the sequence table and the oligo tab for master set 0 directly.
		setDataVectorForPanels((PPMasterSet)itsMasterSetsList.get(0));
	}
	
	
	/**
	 * Fills the sequence table and the oligo tab for one master set. Results start as an empty
	 * vector, so any search type outside the three groups shows no oligo rows.
	 */
	public void setDataVectorForPanels(PPMasterSet masterSet){
		// The master set number is passed as the argument of getSetSeqDataVector.
		Vector muxSeqDataVector = getSetSeqDataVector(masterSet.getMSetNo());
		Vector resultsDataVector = new Vector();

		// Picks the row builder by search type; the three builders lay out their rows the same
		// way.
		if (itsSearchType == 7 || itsSearchType == 9) {
			// primer search
			resultsDataVector = getDataVectorForPrimer(masterSet);
		} else if (itsSearchType == 3 || itsSearchType == 4) {
			// capture probe search
			resultsDataVector = getDataVectorForCaptureProbe(masterSet);
		} else if (itsSearchType == 2 || itsSearchType == 1) {
			// ASPE search
			resultsDataVector = getDataVectorForASPE(masterSet);
		}
		
		// The sequence table is set first. Its row-0 selection triggers a highlight against the
		// old oligo rows. setMuxResultsPanelDataVector then highlights again against the new rows.
		setMuxSetSeqStatusTableModel(muxSeqDataVector);
		setMuxResultsPanelDataVector(resultsDataVector);
	}

	  
	/**
	 * Fetches the rows of one set inside a master set from the multiplex database module.
	 */
	public Vector getSetDataVector(int masterSetNo,int setNo) {
		return (DBModuleFactory.getPPlexMultiplexModule().getMasterSetDataVector(masterSetNo,setNo));
	}
	
	/**
	 * Fetches the per-sequence rows for the given number from the multiplex database module.
	 */
	public Vector getSetSeqDataVector(int setNo) {
		return DBModuleFactory.getPPlexMultiplexModule().getSetDataVector(
				setNo);
	}

	
	/**
	 * Builds oligo tab rows for a primer search from the first set of the master set only. Each
	 * primer pair gives four rows in order: accession, sense primer, antisense primer and product.
	 * For example, two pairs give eight rows. Every row has hidden columns 13 to 20: sequence,
	 * set, master set, pair number, row kind, search type, analysis type and feature.
	 */
	public Vector getDataVectorForPrimer(PPMasterSet masterSet) {
		int masterSetNo = masterSet.getMSetNo();
		// Only the first SetInfo is used; any further sets in the master set are ignored here.
		PPMasterSet.SetInfo setInfo = (PPMasterSet.SetInfo)masterSet.getSetList().get(0);
		int setNo = setInfo.getSetNo();
		int multiplexType = masterSet.getSearchType();
		
		
		Vector primerDataVector = new Vector();
		List primerPairList = setInfo.getPrimerPairList();
		// The analysis type is looked up per pair, from the master set, set, sequence and feature
		// numbers.
		for (int i = 0; i < primerPairList.size(); i++) {
			Vector rowDataVector = new Vector();
			PrimerPair primerPair = (PrimerPair) primerPairList.get(i);
			int seqNo = primerPair.getSeqNo();
			int featureNo = primerPair.getFeatureNo();
			int analysisType = DBModuleFactory.getPPlexMultiplexModule().getSetSeqAnalysisType(masterSetNo, setNo, seqNo, featureNo);
			
			// The accession label is the formatted accession/SNP string, and it is added only when
			// the pair has a feature number.
			if(featureNo!=-1) {
				rowDataVector.add(DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(seqNo, featureNo));
			}
			// Twelve blank cells fill visible columns 1 to 12. In a labelled row this puts the
			// sequence number at index 13.
			for (int j = 1; j < 13; j++) {
				rowDataVector.add("");
			}
			// The accession row stores -1 as its pair number and 1 (ACC_NO_ROW) as its row kind.
			rowDataVector.add(new Integer(seqNo));
			rowDataVector.add(new Integer(setNo));
			rowDataVector.add(new Integer(masterSetNo));
			rowDataVector.add(new Integer(-1));
			rowDataVector.add(new Integer(1));
			rowDataVector.add(new Integer(multiplexType));
			// Writes the shared static column indices so that they match where analysis type (19)
			// and feature number (20) are placed in these rows.
			GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX = 19;
			rowDataVector.add(new Integer(analysisType));
			GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX = 20;
			rowDataVector.add(new Integer(featureNo));
			primerDataVector.add(rowDataVector);
			
			// getPrimerVector is called with type 1 for sense and 2 for antisense; any value other
			// than 1 gives an antisense row.
			Primer primer = primerPair.getSensePrimer();
			rowDataVector = getPrimerVector(primer,1,seqNo,setNo,masterSetNo,primerPair.getPrimerPairNo(),analysisType,featureNo,multiplexType);
			primerDataVector.add(rowDataVector);
			
			 primer = primerPair.getAntiSensePrimer();
			rowDataVector = getPrimerVector(primer,2,seqNo,setNo,masterSetNo,primerPair.getPrimerPairNo(),analysisType,featureNo,multiplexType);
			primerDataVector.add(rowDataVector);

			// The product row fills columns 1, 4, 5, 11 and 12 with pair rating, product length,
			// product Tm, product Ta optimum and cross-dimer energy; the other visible cells are
			// blank.
			rowDataVector = new Vector();

			rowDataVector.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("PRODUCT_ROW")));
			rowDataVector.add(SequenceUtil.formatFloat(primerPair.getPairRating()));
			rowDataVector.add("");
			rowDataVector.add("");
			rowDataVector.add(SequenceUtil.formatInt(primerPair.getProdLength()));
			rowDataVector.add(SequenceUtil.formatFloat(primerPair.getProdTm()));
			rowDataVector.add("");
			rowDataVector.add("");
			rowDataVector.add("");
			rowDataVector.add("");
			rowDataVector.add("");
			rowDataVector.add(SequenceUtil.formatFloat(primerPair.getProdTaOpt()));
			rowDataVector.add(SequenceUtil.formatFloat(primerPair.getCrossDimerDgIntr()));
			rowDataVector.add(new Integer(primerPair.getSeqNo()));
			rowDataVector.add(new Integer(setNo));
			rowDataVector.add(new Integer(masterSetNo));
			rowDataVector.add(new Integer(primerPair.getPrimerPairNo()));
			rowDataVector.add(new Integer(PRODUCT_ROW));
			rowDataVector.add(new Integer(multiplexType));
			GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX = 19;
			rowDataVector.add(new Integer(analysisType));
			GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX = 20;
			rowDataVector.add(new Integer(featureNo));
			primerDataVector.add(rowDataVector);
		}
		return primerDataVector;
	}
	
	
	// type: 1 = sense primer, otherwise antisense primer
	private Vector getPrimerVector(Primer primer, int type,int seqNo,int setNo,int masterSetNo,int primerPairNo,int analysisType,int featureNo,int multiplexType){
		// Builds one primer row. Columns 1 to 10 are rating, bases, start, length, Tm, GC percent,
		// hairpin energy, dimer energy, run length and GC clamp. Columns 11 and 12 are blank, and
		// the same hidden columns 13 to 20 follow as in the other rows.
		Vector rowDataVector = new Vector();
		if (type == 1) {
			rowDataVector.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("SENSE_PRIMER_ROW")));
		} else {
			rowDataVector.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("ANTISENSE_PRIMER_ROW")));
		}
		rowDataVector.add(SequenceUtil.formatFloat(primer.getRating()));
		rowDataVector.add(SequenceUtil.formatValue((Object) primer.getBases()));
		rowDataVector.add(SequenceUtil.formatInt(primer.getstartPos()));
		rowDataVector.add(SequenceUtil.formatInt(primer.getLength()));
		rowDataVector.add(SequenceUtil.formatFloat(primer.getTm()));
		rowDataVector.add(SequenceUtil.formatFloat(primer.getGCPer()));
		rowDataVector.add(SequenceUtil.formatFloat(primer.getHPDgIntr()));
		rowDataVector.add(SequenceUtil.formatFloat(primer.getDimerDgIntr()));
		rowDataVector.add(SequenceUtil.formatInt(primer.getRunLength()));
		rowDataVector.add(SequenceUtil.formatInt(primer.getGCClamp()));
		rowDataVector.add("");
		rowDataVector.add("");
		rowDataVector.add(new Integer(seqNo));
		rowDataVector.add(new Integer(setNo));
		rowDataVector.add(new Integer(masterSetNo));
		rowDataVector.add(new Integer(primerPairNo));
		// Only type 1 gets SENSE_PRIMER_ROW; every other type is recorded as ANTISENSE_PRIMER_ROW.
		if (type == 1) {
			rowDataVector.add(new Integer(SENSE_PRIMER_ROW));
		} else {
			rowDataVector.add(new Integer(ANTISENSE_PRIMER_ROW));
		}
		rowDataVector.add(new Integer(multiplexType));
		// The same static index values are written again, so callers that build only primer rows
		// still leave them at 19 and 20.
		GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX = 19;
		rowDataVector.add(new Integer(analysisType));
		GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX = 20;
		rowDataVector.add(new Integer(featureNo));
		return rowDataVector;
		
	}
	
	/**
	 * Builds oligo tab rows for a capture probe search. It walks the parent frame's selected
	 * sequences. For each one it adds an accession row, one row per probe, and, when the last
	 * probe names a selected primer, the sense, antisense and product rows of that sequence's
	 * pair. The parent frame's sequence list and feature list must line up by index with the set's
	 * probe lists and probe-pair lists.
	 */
	public Vector getDataVectorForCaptureProbe(PPMasterSet masterSet) {
		int masterSetNo = masterSet.getMSetNo();
		PPMasterSet.SetInfo setInfo = (PPMasterSet.SetInfo)masterSet.getSetList().get(0);
		int setNo = setInfo.getSetNo();
		int multiplexType = masterSet.getSearchType();
		// The parent frame must be a PPTopFrame; the cast fails for any other frame type.
		List setSeqInfo = ((PPTopFrame) (itsParentFrame)).getSetSeqInfo();
		List featureNoList = ((PPTopFrame) (itsParentFrame)).getSetSeqFeatureNoList();
		
 
		Vector resultsDataVector = new Vector();
		for (int j = 0; j < setSeqInfo.size(); j++) {
			SelectedSeqInfo selectedseqInfo = (SelectedSeqInfo) setSeqInfo.get(j);
			int seqNo = selectedseqInfo.getSeqNo();
			// Unboxing fails if the feature list holds null at this index.
			int featureNo = (Integer) featureNoList.get(j);
			int analysisType = DBModuleFactory.getPPlexMultiplexModule().getSetSeqAnalysisType(masterSetNo, setNo, seqNo, featureNo);
			
			int selectedPrimerNo = -1;
			// Probe list j belongs to sequence j of the parent frame's list.
			List captureProbeList = (List) setInfo.getCaptureProbeList().get(j);

			Vector rowDataVector5 = new Vector();
			int accNoRowIndex = -1;
			
			// A sequence with no probes gets no accession row. accNoRowIndex then stays -1, but
			// the probe loop below does not run for it.
			if (captureProbeList.size() > 0) {
				if(featureNo!=-1) {
					rowDataVector5.add(DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(seqNo, featureNo));
				} else {
					rowDataVector5.add(selectedseqInfo.getAccNo());
				}
				for (int k = 1; k < 13; k++) {
					rowDataVector5.add("");
				}
				
				rowDataVector5.add(new Integer(seqNo));
				rowDataVector5.add(new Integer(setNo));
				rowDataVector5.add(new Integer(masterSetNo));
				// Records index 16, the pair-number column, so each probe can later write its
				// selected primer number into the accession row.
				accNoRowIndex = rowDataVector5.size(); // to modify column in accno row
				rowDataVector5.add(new Integer(-1));
				rowDataVector5.add(new Integer(1));
				rowDataVector5.add(new Integer(multiplexType));
				GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX = 19;
				rowDataVector5.add(new Integer(analysisType));
				GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX = 20;
				rowDataVector5.add(new Integer(featureNo));
				resultsDataVector.add(rowDataVector5);
			}
			// Each probe row uses probe type (0 capture, 1 wild, 2 mutant) and sense or antisense
			// to pick its label. A probe type outside 0 to 2 adds no label, so that row's cells
			// shift one column to the left.
			for (int k = 0; k < captureProbeList.size(); k++) {
				CaptureProbe captureProbe = (CaptureProbe) captureProbeList.get(k);
				Vector rowDataVector = new Vector();
				int probeType = captureProbe.getProbeType();
				int probeOrPrimer = captureProbe.getType();
				int probeNo = captureProbe.getProbeNo();

				// probeType: 0 = capture, 1 = wild, 2 = mutant
				if (probeOrPrimer == 0) {
					if (probeType == 0) {
						rowDataVector.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE")));
					} else if (probeType == 1) {
						rowDataVector.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE")));
					} else if (probeType == 2) {
						rowDataVector.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE")));
					}
				} else {
					if (probeType == 0) {
						rowDataVector.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE")));
					} else if (probeType == 1) {
						rowDataVector.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE")));
					} else if (probeType == 2) {
						rowDataVector.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE")));
					}
				}

				// Columns 1 to 9 match the primer row. Columns 10 to 12 are blank, because probes
				// have no GC clamp.
				rowDataVector.add(SequenceUtil.formatFloat(captureProbe.getRating()));
				rowDataVector.add(SequenceUtil.formatValue((Object) captureProbe.getBases()));
				rowDataVector.add(SequenceUtil.formatInt(captureProbe.getstartPos()));
				rowDataVector.add(SequenceUtil.formatInt(captureProbe.getLength()));
				rowDataVector.add(SequenceUtil.formatFloat(captureProbe.getTm()));
				rowDataVector.add(SequenceUtil.formatFloat(captureProbe.getGCPer()));
				rowDataVector.add(SequenceUtil.formatFloat(captureProbe.getHPDgIntr()));
				rowDataVector.add(SequenceUtil.formatFloat(captureProbe.getDimerDgIntr()));
				rowDataVector.add(SequenceUtil.formatInt(captureProbe.getRunLength()));
				rowDataVector.add("");
				rowDataVector.add("");
				rowDataVector.add("");
				rowDataVector.add(new Integer(captureProbe.getSeqNo()));
				rowDataVector.add(new Integer(captureProbe.getSetNo()));
				rowDataVector.add(new Integer(captureProbe.getMasterSetNo()));
				// A probe row stores its selected primer number where primer rows store the pair
				// number.
				rowDataVector.add(new Integer(captureProbe.getSelectedPrimer()));
				// Each probe overwrites column 16 of the accession row, so the accession row keeps
				// the selected primer number of the last probe.
				rowDataVector5.set(accNoRowIndex, new Integer(captureProbe.getSelectedPrimer()));
				
				// Any probe type other than 0 or 1 is tagged MUTANT_PROBE_ROW.
				if (probeType == 0) {
					rowDataVector.add(new Integer(SIMPLE_PROBE_ROW));
				} else if (probeType == 1) {
					rowDataVector.add(new Integer(WILD_PROBE_ROW));
				} else {
					rowDataVector.add(new Integer(MUTANT_PROBE_ROW));
				}
				rowDataVector.add(new Integer(multiplexType));
				GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX = 19;
				rowDataVector.add(new Integer(analysisType));
				GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX = 20;
				rowDataVector.add(new Integer(featureNo));
				/* column for height, which is not shown */
				rowDataVector.add("");
				// Probe rows carry one extra trailing cell (index 21) beyond the shared layout.
				resultsDataVector.add(rowDataVector);
				// Only the last probe's value survives, and that value decides whether primer rows
				// follow.
				selectedPrimerNo = captureProbe.getSelectedPrimer();
			}
			// Primer rows are added only when probes exist and the last one has a selected primer
			// other than -1.
			if (selectedPrimerNo != -1) {
				// Pair j belongs to sequence j, the same index as the probe list.
				PrimerPair primerPair = (PrimerPair) setInfo.getCaptureProbe_PrimerPairList().get(j);
				Vector primerRowDataVector = new Vector();

				resultsDataVector.add(getPrimerVector(primerPair.getSensePrimer(),1,primerPair.getSeqNo(),setNo,masterSetNo,primerPair.getPrimerPairNo(),analysisType,featureNo,multiplexType));
				
				primerRowDataVector = getPrimerVector(primerPair.getAntiSensePrimer(),2,primerPair.getSeqNo(),setNo,masterSetNo,primerPair.getPrimerPairNo(),analysisType,featureNo,multiplexType);
				resultsDataVector.add(primerRowDataVector);

				// Same product layout as in getDataVectorForPrimer.
				Vector productRowDataVector = new Vector();

				productRowDataVector.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("PRODUCT_ROW")));
				productRowDataVector.add(SequenceUtil.formatFloat(primerPair.getPairRating()));
				productRowDataVector.add("");
				productRowDataVector.add("");
				productRowDataVector.add(SequenceUtil.formatInt(primerPair.getProdLength()));
				productRowDataVector.add(SequenceUtil.formatFloat(primerPair.getProdTm()));
				productRowDataVector.add("");
				productRowDataVector.add("");
				productRowDataVector.add("");
				productRowDataVector.add("");
				productRowDataVector.add("");
				productRowDataVector.add(SequenceUtil.formatFloat(primerPair.getProdTaOpt()));
				productRowDataVector.add(SequenceUtil.formatFloat(primerPair.getCrossDimerDgIntr()));
				productRowDataVector.add(new Integer(primerPair.getSeqNo()));
				productRowDataVector.add(new Integer(setNo));
				productRowDataVector.add(new Integer(masterSetNo));
				productRowDataVector.add(new Integer(primerPair.getPrimerPairNo()));
				productRowDataVector.add(new Integer(PRODUCT_ROW));
				productRowDataVector.add(new Integer(multiplexType));
				GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX = 19;
				productRowDataVector.add(new Integer(analysisType));
				GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX = 20;
				productRowDataVector.add(new Integer(featureNo));
				resultsDataVector.add(productRowDataVector);
			}
  		} 
		return resultsDataVector;
	}
	
	/**
	 * Builds oligo tab rows for an ASPE search. It walks the parent frame's selected sequences and
	 * adds an accession row, one row per ASPE oligo, and the rows of the first primer pair stored
	 * for that sequence. For example, a sequence with two oligos and a pair gives 1+2+3 = 6 rows.
	 * With no oligos but a pair it gives 1+3 = 4, and with neither it gives none.
	 */
	public Vector getDataVectorForASPE(PPMasterSet masterSet) {
		int masterSetNo = masterSet.getMSetNo();
		PPMasterSet.SetInfo setInfo = (PPMasterSet.SetInfo) masterSet.getSetList().get(0);
		int setNo = setInfo.getSetNo();
		int multiplexType = masterSet.getSearchType();
		List setSeqInfo = ((PPTopFrame) (itsParentFrame)).getSetSeqInfo();
		List featureNoList = ((PPTopFrame) (itsParentFrame)).getSetSeqFeatureNoList();

		Vector resultsDataVector = new Vector();
		// Oligo list j belongs to sequence j of the parent frame's list.
		List aspePrimerList = setInfo.getASPEPrimerList();
		for (int j = 0; j < setSeqInfo.size(); j++) {
			SelectedSeqInfo selectedseqInfo = (SelectedSeqInfo) setSeqInfo.get(j);
			int seqNo = selectedseqInfo.getSeqNo();
			int featureNo = (Integer) featureNoList.get(j);
			int analysisType = DBModuleFactory.getPPlexMultiplexModule().getSetSeqAnalysisType(masterSetNo, setNo, seqNo, featureNo);
			List aspeOligoList = (List) aspePrimerList.get(j);
			
			// This accession row always uses the formatted accession/SNP string, even when
			// featureNo is -1.
			if (aspeOligoList.size() > 0) {
				Vector rowDataVector4 = new Vector();
				rowDataVector4.add(DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(seqNo, featureNo));
				for (int k = 1; k < 13; k++) {
					rowDataVector4.add("");
				}
				rowDataVector4.add(new Integer(seqNo));
				rowDataVector4.add(new Integer(setNo));
				rowDataVector4.add(new Integer(masterSetNo));
				rowDataVector4.add(new Integer(-1));
				rowDataVector4.add(new Integer(1));
				rowDataVector4.add(new Integer(multiplexType));
				GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX = 19;
				rowDataVector4.add(new Integer(analysisType));
				GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX = 20;
				rowDataVector4.add(new Integer(featureNo));
				resultsDataVector.add(rowDataVector4);
			}

			// The label comes from oligo type (0 simple, 1 wild, 2 mutant) and sense type (0
			// sense, otherwise antisense). An oligo type outside 0 to 2 adds no label.
			for (int k = 0; k < aspeOligoList.size(); k++) {
				ASPEPrimer aspeOligo = (ASPEPrimer) aspeOligoList.get(k);
				Vector rowDataVector = new Vector();
				int oligoType = aspeOligo.getOligoType();
				int senseType = aspeOligo.getSenseType();

				// oligoType: 0 = simple, 1 = wild, 2 = mutant; senseType 0 = sense
				if (oligoType == 0) {
					if (senseType == 0) {
						rowDataVector.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("SENSE_SIMPLE")));
					} else {
						rowDataVector.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("ANTISENSE_SIMPLE")));
					}
				} else if (oligoType == 1) {
					if (senseType == 0) {
						rowDataVector.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("SENSE_WILD")));
					} else {
						rowDataVector.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("ANTISENSE_WILD")));
					}
				} else if (oligoType == 2) {
					if (senseType == 0) {
						rowDataVector.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("SENSE_MUTANT")));
					} else {
						rowDataVector.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("ANTISENSE_MUTANT")));
					}
				}
				rowDataVector.add(SequenceUtil.formatFloat(aspeOligo.getRating()));
				rowDataVector.add(SequenceUtil.formatValue((Object) aspeOligo.getBases()));
				rowDataVector.add(SequenceUtil.formatInt(aspeOligo.getstartPos()));
				rowDataVector.add(SequenceUtil.formatInt(aspeOligo.getLength()));
				rowDataVector.add(SequenceUtil.formatFloat(aspeOligo.getTm()));
				rowDataVector.add(SequenceUtil.formatFloat(aspeOligo.getGCPer()));
				rowDataVector.add(SequenceUtil.formatFloat(aspeOligo.getHPDgIntr()));
				rowDataVector.add(SequenceUtil.formatFloat(aspeOligo.getDimerDgIntr()));
				rowDataVector.add(SequenceUtil.formatInt(aspeOligo.getRunLength()));
				rowDataVector.add("");
				rowDataVector.add("");
				rowDataVector.add("");
				rowDataVector.add(new Integer(aspeOligo.getSeqNo()));
				rowDataVector.add(new Integer(aspeOligo.getSetNo()));
				rowDataVector.add(new Integer(aspeOligo.getMSetNo()));
				rowDataVector.add(new Integer(-1));
				// Row kind: types 0 and 1 are both tagged WILD_ASPE_ROW, type 2 MUTANT_ASPE_ROW,
				// and anything else 0. The pair-number column before it is always -1.
				if (oligoType == 0) {
					rowDataVector.add(new Integer(WILD_ASPE_ROW));
				} else if (oligoType == 1) {
					rowDataVector.add(new Integer(WILD_ASPE_ROW));
				} else if (oligoType == 2) {
					rowDataVector.add(new Integer(MUTANT_ASPE_ROW));
				} else {
					rowDataVector.add(new Integer(0));
				}
				rowDataVector.add(new Integer(multiplexType));
				GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX = 19;
				rowDataVector.add(new Integer(analysisType));
				GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX = 20;
				rowDataVector.add(new Integer(featureNo));
				// Like probe rows, ASPE rows end with one extra blank cell at index 21.
				rowDataVector.add("");
				resultsDataVector.add(rowDataVector);
			}
			// The primer pairs come from the database for this sequence, not from the SetInfo.
			List primerPairList = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(masterSetNo, setNo, seqNo);
			// When a sequence has pairs but no oligos, it still gets an accession row, labelled
			// with the plain accession number, so its primer rows have a header.
			if (aspeOligoList.size() == 0 && primerPairList.size() > 0) {
				Vector rowDataVector5 = new Vector();
				rowDataVector5.add(selectedseqInfo.getAccNo());
				for (int k = 1; k < 13; k++) {
					rowDataVector5.add("");
				}
				rowDataVector5.add(new Integer(seqNo));
				rowDataVector5.add(new Integer(setNo));
				rowDataVector5.add(new Integer(masterSetNo));
				rowDataVector5.add(new Integer(-1));
				rowDataVector5.add(new Integer(1));
				rowDataVector5.add(new Integer(multiplexType));
				GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX = 19;
				rowDataVector5.add(new Integer(analysisType));
				GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX = 20;
				rowDataVector5.add(new Integer(featureNo));
				resultsDataVector.add(rowDataVector5);
			}
			// A sequence with no stored pairs ends here, after any oligo rows.
			if (primerPairList.size() == 0) {
				continue;
			}

			// Only the first stored pair is shown, as sense, antisense and product rows.
			PrimerPair primerPair = (PrimerPair) primerPairList.get(0);

			Vector primerRowDataVector = new Vector();
			resultsDataVector.add(getPrimerVector(primerPair.getSensePrimer(),1,primerPair.getSeqNo(),setNo,masterSetNo,primerPair.getPrimerPairNo(),analysisType,featureNo,multiplexType));

			primerRowDataVector = getPrimerVector(primerPair.getAntiSensePrimer(),2,primerPair.getSeqNo(),setNo,masterSetNo,primerPair.getPrimerPairNo(),analysisType,featureNo,multiplexType);
			resultsDataVector.add(primerRowDataVector);

			Vector productRowDataVector = new Vector();

			productRowDataVector.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("PRODUCT_ROW")));
			productRowDataVector.add(SequenceUtil.formatFloat(primerPair.getPairRating()));
			productRowDataVector.add("");
			productRowDataVector.add("");
			productRowDataVector.add(SequenceUtil.formatInt(primerPair.getProdLength()));
			productRowDataVector.add(SequenceUtil.formatFloat(primerPair.getProdTm()));
			productRowDataVector.add("");
			productRowDataVector.add("");
			productRowDataVector.add("");
			productRowDataVector.add("");
			productRowDataVector.add("");
			productRowDataVector.add(SequenceUtil.formatFloat(primerPair.getProdTaOpt()));
			productRowDataVector.add(SequenceUtil.formatFloat(primerPair.getCrossDimerDgIntr()));
			productRowDataVector.add(new Integer(primerPair.getSeqNo()));
			productRowDataVector.add(new Integer(setNo));
			productRowDataVector.add(new Integer(masterSetNo));
			productRowDataVector.add(new Integer(primerPair.getPrimerPairNo()));
			productRowDataVector.add(new Integer(PRODUCT_ROW));
			productRowDataVector.add(new Integer(multiplexType));
			GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX = 19;
			productRowDataVector.add(new Integer(analysisType));
			GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX = 20;
			productRowDataVector.add(new Integer(featureNo));
			resultsDataVector.add(productRowDataVector);

		}
		return resultsDataVector;
	}

	
	/**
	 * Loads every set of the master set into the set table, ticks the checkbox of the overlapping
	 * rows, and shows the master set name. It then selects row 0, which fires the set-table
	 * listener.
	 */
	public void setMuxSetSearchStatusModel(PPMasterSet masterSet) {
		
		
		Vector dataVector = DBModuleFactory.getPPlexMultiplexModule().getMasterSetDataVector(masterSet.getMSetNo());
		// The model is changed before setModel runs, so the first display already shows the ticks.
		dataVector=modifySetVector(dataVector,itsOverlappingList);
		setSetName(masterSet.getMSetName());
		itsMultiplexSearchStatusPanelTableModel.setModel(dataVector);
		 
		// The row count is checked first, because setRowSelectionInterval(0,0) on an empty table
		// would throw.
		if (itsOverlappingSearchStatusPanel.getTable().getRowCount() > 0) {
			itsOverlappingSearchStatusPanel.getTable().setRowSelectionInterval(0,0);
		}
	
	}
	
 
	/*marks the select column of each overlapping set row as checked*/
	private Vector modifySetVector(Vector setVector,List overlappingList){
		// Ticks column 1 of table row i for each overlapping entry i. The inner list is not read,
		// so the first N rows are ticked, where N is the number of overlapping entries. The set
		// vector needs at least that many rows.
		for(int i=0;i<overlappingList.size();i++){
			List setInfo=(List)overlappingList.get(i);
			
			Vector rowDataVector=(Vector)setVector.get(i);
			rowDataVector.set(1,new Boolean(true));
		}
		
		return setVector;
	}
	
	
	/**
	 * Replaces the sequence table rows and selects the first row when there is one. That selection
	 * fires the sequence listener, which highlights the oligo row and shows the error message.
	 */
	public void setMuxSetSeqStatusTableModel(Vector dataVector) {
		itsOverlappingSetSeqPanelTableModel.setModel(dataVector);
		 
		if (itsOverlappingSetSeqPanel.getTable().getRowCount() > 0) {
			itsOverlappingSetSeqPanel.getTable().setRowSelectionInterval(0,0);
		}
	}
 

	/**
	 * After the normal pack, the dialog is made fixed-size and sized from the screen, so the size
	 * comes from the screen and not from the packed layout.
	 */
	public void pack() {
		super.pack();
		setResizable(false);

		// All three buttons take the preferred size of the wider of OK and Cancel, so they line up
		// at equal width.
		if (itsOkBtn.getPreferredSize().width > itsCancelBtn.getPreferredSize().width) {
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
			itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		} else {
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		}
		// On a 1920x1080 screen with OS_NAME other than 1, the size is 1820x980. The location is
		// then (960-910, 540-490-10) = (50, 40), which is centred and 10 pixels higher.
		Dimension ssize = Toolkit.getDefaultToolkit().getScreenSize();
		if (PApplication.OS_NAME == 1) {
			setSize(new Dimension(ssize.width - 100, ssize.height - 250));
		} else {
			setSize(new Dimension(ssize.width - 100, ssize.height - 100));
		}
		Dimension dlgSize = getSize();
		setLocation(ssize.width / 2 - dlgSize.width / 2, ssize.height / 2
				- dlgSize.height / 2 - 10);
	}

	/**
	 * OK, Cancel and Help, right-aligned in that order.
	 */
	public JPanel btnPanel() {
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnPanel.add(itsOkBtn);
		btnPanel.add(itsCancelBtn);
		btnPanel.add(itsHelpBtn);
		return btnPanel;
	}
	
	/**
	 * Handles the three buttons by comparing the action command with the bundle texts. Select
	 * gathers the checkboxes, checks and confirms, deletes the rejected sets, records the chosen
	 * set, and reloads the parent frame. Cancel only closes the dialog.
	 */
	protected void actions(ActionEvent evt) {
		// New lists for each action, so an earlier cancelled attempt leaves nothing behind.
		this.itsRemainingSetNoList = new ArrayList();
		this.itsRejectedSetNoList = new ArrayList();
		int mSetNo = ((PPMasterSet) itsMasterSetsList.get(0)).getMSetNo();
		// The parent table's selected row is saved before the reload, so it can be restored
		// afterwards.
		int selectedRowIndex = ((PPTopFrame) (itsParentFrame)).getMultiplexSearchStatusPanel().getTable().getSelectedRow();
		if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SELECT"))) {
			
			// Column 1 holds the Boolean checkbox and column 6 the set number. A null in column 1
			// would throw when it is unboxed.
			int rowCount=itsOverlappingSearchStatusPanel.getTable().getRowCount();
			for(int i=0;i<rowCount;i++){
				
				Boolean isSelected=(Boolean)itsOverlappingSearchStatusPanel.getTable().getModel().getValueAt(i,1);
				
				Integer setNo=(Integer)itsOverlappingSearchStatusPanel.getTable().getModel().getValueAt(i,6);
				if(!(isSelected.booleanValue())) {
					itsRejectedSetNoList.add(setNo);
				}
				else {
					itsRemainingSetNoList.add(setNo);
				}
			}
			
			// Unchecking every overlapping set is refused: the error message is shown and nothing
			// is deleted. The check compares the count against the overlapping list size, not the
			// table row count.
			if(itsRejectedSetNoList.size()==itsOverlappingList.size()) {
				JOptionPane.showMessageDialog(this,
						MSGBundle.getValue("OVERLAPPING_SET_INFO_MSG"),
						PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
				return;
			}
			else if(!(itsRejectedSetNoList.isEmpty())) {
				// YES_OPTION is 0, so any other answer, including closing the prompt, cancels
				// before any deletion.
				int i = JOptionPane.showConfirmDialog(this,
						MSGBundle.getValue("OVERLAPPING_SET_DELETE_MSG"),
						PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION);
				if (i != 0) {
					return;
				}
				
				// Reuses i as the loop index. Each rejected set is removed from the current master
				// set, which is always master set 0.
				for(i=0;i<itsRejectedSetNoList.size();i++) {
					int setNo= ((Integer)itsRejectedSetNoList.get(i)).intValue();
					DBModuleFactory.getPPlexMultiplexModule().deleteMasterSet(mSetNo, setNo);	
				}
				dispose();
			}		
			
			// Only the first kept set number is recorded as the selected multiplex set.
			if(!(itsRemainingSetNoList.isEmpty())) {
				int setNo = ((Integer)itsRemainingSetNoList.get(0)).intValue();
				DBModuleFactory.getPPlexMultiplexModule().updateSelectedMuxSet(mSetNo,
						setNo);
			}
			((PPTopFrame)(itsParentFrame)).getMultiplexManager().loadMultiplexingResults();
			// The saved row is selected again only if it still exists after rejected sets were
			// removed.
			if (selectedRowIndex < ((PPTopFrame) (itsParentFrame)).getMultiplexSearchStatusPanel().getTable().getRowCount()) {
				((PPTopFrame) (itsParentFrame)).getMultiplexSearchStatusPanel().getTable().getSelectionModel().setSelectionInterval(selectedRowIndex,selectedRowIndex);
			}
			dispose();
		} else if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"))) {
			dispose();
		} else if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			// Picks the help page and the anchor inside it by search type. Other search types open
			// HelpDialog with empty strings. Any exception is printed and the dialog stays open.
			try {
				String fileName = "";
				String localLink = "";

				if (itsSearchType == 7 || itsSearchType == 9) {
					fileName = FileBundle.getValue("EVAL_PRIMER_HELP_FILE") + ".htm";
					localLink = FileBundle.getValue("OVER_PRIMER_INTERNAL_HELP_LINK");
				} else if (itsSearchType == 3 || itsSearchType == 4) {
					fileName = FileBundle.getValue("EVAL_CP_HELP_FILE") + ".htm";
					localLink = FileBundle.getValue("OVER_CP_INTERNAL_HELP_LINK");
				} else if (itsSearchType == 2 || itsSearchType == 1) {
					fileName = FileBundle.getValue("EVAL_ASPE_HELP_FILE") + ".htm";
					localLink = FileBundle.getValue("OVER_ASPE_INTERNAL_HELP_LINK");
				}
				itsHelpDialog = new HelpDialog(itsParentFrame, fileName, localLink);
				itsHelpDialog.showHelp();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The titled centre panel stacks the set name row above the split panes. The button row goes
	 * at the bottom.
	 */
	protected void setLayout() {
		getContentPane().setLayout(new BorderLayout());
		JPanel setNamePanel = new JPanel();
		setNamePanel.setLayout(new BoxLayout(setNamePanel, BoxLayout.Y_AXIS));
		// getSetNamePanel adds itsSetNameTxtFld, so it must run after initializeComponents has
		// created the field.
		setNamePanel.add(getSetNamePanel());
		itsVerticalSplitPane.setAlignmentX(Component.LEFT_ALIGNMENT);
		itsVerticalSplitPane.setAlignmentY(Component.TOP_ALIGNMENT);
		JPanel tempPanel = new JPanel(new BorderLayout());
		tempPanel.add(itsVerticalSplitPane, BorderLayout.CENTER);
		setNamePanel.add(tempPanel);
		setNamePanel.setBorder(BorderFactory.createTitledBorder(MenuBundle
						.getValue("OVERLAPPING_DETAILS_MUX_SETS")));
		getContentPane().add(setNamePanel, BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}
	

	/**
	 * Builds the left-aligned label and read-only name field row.
	 */
	public JPanel getSetNamePanel() {
		JPanel setNamePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		setNamePanel.add(new JLabel(PPMenuBundle.getValue("MULTIPLEXED_SET_NAME_LBL")));
		setNamePanel.add(itsSetNameTxtFld);
		return setNamePanel;
	}
	
	 /**
	  * Selects and scrolls to the first oligo row whose label in column 0 equals the formatted
	  * accession/SNP string of the selected sequence row. The sequence row's number is in column 5
	  * and its feature number in column 9. If nothing matches, or no sequence row is selected, the
	  * oligo selection is cleared.
	  */
	 public void loadSelectedSeqMultiplexResult() {
		 PPDefaultTableModel muxOligoTableModel = (PPDefaultTableModel)itsPPMuxOligoPanel.getTable().getModel();
		 boolean isFound = false;
		 for(int i =0;i < muxOligoTableModel.getRowCount(); i++){
			 // The selected row is read again on every pass. With no selection every pass skips,
			 // and the cleared selection below applies.
			 int selectedRow = itsOverlappingSetSeqPanel.getTable().getSelectedRow();
			  
			 if(selectedRow == -1) {
				 continue;
			 }
			 int seqNo = (Integer)itsOverlappingSetSeqPanel.getModel().getValueAt(selectedRow,5);
			 int featureNo = (Integer)itsOverlappingSetSeqPanel.getModel().getValueAt(selectedRow,9);
			 String seqName = "";
			 seqName = DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(seqNo,featureNo);
			 // Only accession rows carry this label in column 0, so a match lands on the
			 // sequence's header row.
			 if(seqName.equals(muxOligoTableModel.getValueAt(i,0))) {
				 itsPPMuxOligoPanel.getTable().getSelectionModel().setSelectionInterval(i,i);
				 // Scrolls to the cell in column 1 of the new selection, so the matched row comes
				 // into view.
				 Rectangle rect = itsPPMuxOligoPanel.getTable().getCellRect(itsPPMuxOligoPanel.getTable().getSelectedRow(),1,false);
				 itsPPMuxOligoPanel.getTable().scrollRectToVisible(rect);
				 isFound = true;
				 break; 
			 }
		 }
		 
		 if(!isFound) {
			 itsPPMuxOligoPanel.getTable().getSelectionModel().removeSelectionInterval(0,itsPPMuxOligoPanel.getTable().getRowCount()-1);
		 }
		 
	 }
	 
	 /**
	  * Reads sequence, master set, set and feature numbers from columns 5, 6, 7 and 9 of the
	  * selected sequence row. It fetches the stored error message for that combination and shows
	  * it in the oligo panel. With no selection it does nothing.
	  */
	 private void updateErrorMessage() {
		 int selectedRow = itsOverlappingSetSeqPanel.getTable().getSelectedRow();
		  
		 if(selectedRow == -1) {
			 return;
		 }	  
		int seqNo = (Integer)itsOverlappingSetSeqPanel.getModel().getValueAt(selectedRow,5);
		int featureNo = (Integer)itsOverlappingSetSeqPanel.getModel().getValueAt(selectedRow,9);
		int masterSetNo = (Integer)itsOverlappingSetSeqPanel.getModel().getValueAt(selectedRow,6);
		int setNo = (Integer)itsOverlappingSetSeqPanel.getModel().getValueAt(selectedRow,7);
		
		String errorMessage = "";
		errorMessage = DBModuleFactory.getPPlexMultiplexModule().getErrorMessage(masterSetNo,setNo,seqNo,featureNo);
		   
		setError(errorMessage);
	 }
	 
	 /**
	  * Headers for the sequence table: "#" followed by three blank titles.
	  */
	 public Vector getOverlappingSetSeqColNames(){
		 Vector columns = new Vector();
		 columns.add("#");
		 columns.add("");
		 columns.add("");
		 columns.add(""); 
		 return columns;   
		
		 
	 }
	
	 /**
	  * Shows the master set name in the read-only field.
	  */
	 public void setSetName(String setName){
		 itsSetNameTxtFld.setText(setName);
	 }
	 
	 
	 /**
	  * Headers for the set table. Column 1 is the check mark column that modifySetVector ticks and
	  * actions reads.
	  */
	 public Vector getMultiplexColNames(){
		 Vector columns = new Vector();
		 columns.add("#");
		 columns.add("\u2713");
		 columns.add(PPMenuBundle.getValue("MUX_ASSAY_TYPE_COL_NAME"));
		 columns.add(PPMenuBundle.getValue("RATING_COLUMN"));
		 columns.add(PPMenuBundle.getValue("NO_OF_SEQ_COL_NAME"));
		 return columns;   
		
		 
	 }
	 
	 /**
	  * Runs when the sequence table selection changes, skipping events marked as still adjusting.
	  * The highlight runs before the error message, and each reads the selected row on its own.
	  */
	 private class OverlappingSetSeqTableSelectionListener implements ListSelectionListener {

		 public OverlappingSetSeqTableSelectionListener(){
			 
		 }
		 
		 	public void valueChanged(ListSelectionEvent lse) {
		 		if (lse.getValueIsAdjusting()) {
					return;
				}
				 loadSelectedSeqMultiplexResult();
				 updateErrorMessage();
			}
		}
	 
	 
	 /**
	  * Runs when the set table selection changes, skipping adjusting events. The selected row
	  * index picks both the master set, which refills the sequence table and oligo tab, and the
	  * matching overlapping list for the results tab.
	  */
	 private class OverlappingSetTableSelectionListener implements ListSelectionListener {

		 public OverlappingSetTableSelectionListener(){
			 
		 }
		 
		 	public void valueChanged(ListSelectionEvent lse) {
		 		if (lse.getValueIsAdjusting()) {
					return;
				}
				
				
			
			 // A cleared selection returns -1, so nothing is reloaded in that case.
			 int selectedIndex = itsOverlappingSearchStatusPanel.getTable().getSelectedRow();
			 
			  
			 if(selectedIndex == -1) {
				 return;
			 }
			 setDataVectorForPanels((PPMasterSet)itsMasterSetsList.get(selectedIndex));
					
			loadSelectedSeqOverlappingResultsUsingList((List)itsOverlappingList.get(selectedIndex));
				}
		}
	 
	 
 
	 /**
	  * Shows the overlapping entries of one set in the results tab. An empty list shows a
	  * not-found row instead.
	  */
	 public void loadSelectedSeqOverlappingResultsUsingList(List overlappingDataList){
		 
		
		 if(!(overlappingDataList.isEmpty())) {
			 itsOverlappingResultsPanel.setDataVector(overlappingDataList);
		 }
			 
		 else {
			 itsOverlappingResultsPanel.addNotFoundRow();
		 }
		 
	
	 }
	 
	 
	 /**
	  * Replaces the oligo tab rows, then highlights the row that matches the selected sequence
	  * again, because that highlight was computed against the old rows.
	  */
	 public void setMuxResultsPanelDataVector(Vector dataVector){
		 itsPPMuxOligoPanel.setDataVector(dataVector);
		 loadSelectedSeqMultiplexResult();
	 }
	 
	 /**
	  * Passes the message to the oligo panel, which shows it.
	  */
	 public void setError(String error){
		 itsPPMuxOligoPanel.setError(error);
	 }
}
