/*
 * Builds a dialog that collects primer and primer-pair settings for a junction primer search, lets
 * the user tick exon-exon or exon-intron junctions of the first selected sequence, and keeps the
 * result in one shared PrimerParameters object. The constructor reads the stored parameters from
 * the database and copies them into the Tm/Ta, length, product and count fields. When Search is
 * pressed, saveValues writes the fields back and turns the ticked junctions into a base-pair
 * window. The junction table is rebuilt by updateTableModel whenever the junction type radio
 * buttons or the avoid-template box change, and its first ticks depend on the template-structure
 * range and the maximum product length. A successful search saves the parameters for the sequence
 * and closes the dialog; components must be built in the order init uses, because listeners fired
 * during setup read fields made earlier.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.bd.BDFileBundle;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.ReactionConditionDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.utility.TableRanges;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.BadRangeException;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Button events are told apart by their command string in actions; the inherited OK, Cancel and
 * Help buttons and the focus manager are wired in init and btnPanel.
 */
public class JunctionBeaconPrimerSearchDlg extends PAbstractDlg 
{				
	private JLabel itsSequenceLabel; 
	/**
	 * Replaced in init with the parent frame's list of selected sequences; the empty list only
	 * lasts until then.
	 */
	public List itsSelectedSeqList = new ArrayList();		 
	/**
	 * Holds only the first, empty model built in initSearchParamTab; the table's live model is the
	 * one set by updateTableModel, so rows are read through itsTable.getModel().
	 */
	SelectionTableModel itsSelectionModel;
	JTable itsTable; 
	JScrollPane itsScrollPane;
	public JButton itsSelectAllBtn,itsClearAllBtn;
	
	/* column width */
	public static final int COL_WIDTH=6;
	
	/* Maximum number of digites allowed */
	private final int MAX_DIGITES=6;	
	/**
	 * Maps a junction location string of the form "(start..end and start..end)" to its junction
	 * type label; the table filters it by type and saveValues parses the keys back into positions.
	 */
	Map itsExonLocationMap = new TreeMap();
	
	
	/**
	 * Primer min and max length must differ by strictly less than this; a difference of 25 or more
	 * blocks the search.
	 */
	private final int LENGTH_RANGE = 25;
	private PApplication itsApp;
	
	private JButton itsDefaultButton;
	private JButton itsPrimerAdvBtn;
	private JButton itsReactionBtn;
	private JButton itsPairAdvBtn;
	/**
	 * The Ta and Tm fields and labels below are enabled in pairs by setPrimerTMTextFldEnabled, so
	 * only the pair matching the chosen optimise mode can be edited.
	 */
	private JRadioButton itsOptTARadioBtn; //Optimize Ta
	private JRadioButton itsOptTMRadioBtn; //Optimize Tm
	private FloatField itsTargetTATextFld;
	private FloatField itsTargetTMTextFld;
	private FloatField itsTaToleranceTextFld; //Ta Tolerance
	private FloatField itsTmToleranceTextFld; //Tm Tolerance	
	private JLabel itsTmPlusMinusLbl; //label Tm Tolerance +/-
	private JLabel itsTaPlusMinusLbl; //label Ta Tolerance +/-
	private JLabel itsTmDgrLbl; //Tm is measured in degrees
	private JLabel itsTaDgrLbl; //Ta is measured in degrees
	/**
	 * Each IntegerField and FloatField is built with a current value, lower limit, upper limit and
	 * default taken from itsPrimerSearchParams.
	 */
	private IntegerField itsMinPrimerLenTextFld;
	private IntegerField itsMaxPrimerLenTextFld;
	private IntegerField itsMinProductTextFld;
	private IntegerField itsMaxProductTextFld;
	private IntegerField itsPrimerNoTxtFld;
	
	/**
	 * The same object is passed to AdvancePrimerSearchDlg and returned by getParameters;
	 * saveValues writes straight into it.
	 */
	private PrimerParameters itsPrimerSearchParams;
	private AdvancePrimerSearchDlg itsAdvanceDlg; 		
	private String itsAdvPrimerSearchHelpFile = "";
	private String itsAdvPrimerSearchHelpIndex = "";
	private String itsHelpFile="";
	
	/*parameter type: 0 = primer, 1 = primer-pair */
	public static final int PRIMER_PARAM = 0;
	public static final int PRIMER_PAIR_PARAM = 1;
	protected boolean isMultiplex=false;
	
	private JCheckBox itsAvoidTempStructChkBox;
	private JCheckBox itsAvoidCHomologyChkBox;
	/**
	 * Both flags start true; they gate attaching the item listener and restoring the saved box
	 * states, and saveValues copies a box into the parameters only while its flag is set.
	 */
	private boolean isTemplateSearchedOnSeq = true;
	private boolean isCHomologySearchedOnSeq = true;
	/**
	 * Sequences lacking BLAST or template-structure results; a non-empty list keeps the matching
	 * box unticked at start and makes ticking it ask to run that search.
	 */
	private List itsBlastNotPerformedSeqList;
	private List itsTemplateStructNotPerfSeqList;
	
	private JunctionBeaconPrimerItemListener itsItemListener = new JunctionBeaconPrimerItemListener();
	
	/**
	 * Grouped radio buttons choosing which junction type the table lists;
	 * updateJunctionTypeSelection disables a button whose type has no junctions.
	 */
	private JRadioButton itsJunctionTypeExonExonRBtn = null;
	private JRadioButton itsJunctionTypeExonIntronRBtn = null;
	
	JSplitPane  itsSplitPane;
	/**
	 * Divider position remembered when the toggle button collapses the upper panel, and restored
	 * when it is pressed again.
	 */
	int itsSplitPaneActualDividerLocation;
	
	String itsExonHelpFile;
	/**
	 * Each holds the single upstream or downstream bound set by saveValues; they stay null until
	 * saveValues first runs, and a call that aborts may leave them empty.
	 */
	private List itsRangeStartPosList;
	private List itsRangeEndPosList;
	
	/**
	 * Returns isMultiplex, which starts false here; saveValues separately stores false in the
	 * parameters.
	 */
	public boolean isMultiplexing()
	{
		return isMultiplex;
	}

	/**
	 * Resets each numeric field to the default it was built with, selects Ta optimisation, whose
	 * listener disables the Tm fields, and unticks both avoid boxes; unticking a ticked template
	 * box also rebuilds the junction table through its item listener.
	 */
	public void defaultValues() 
	{
		try
		{			 			 
			itsTargetTMTextFld.setValue(itsTargetTMTextFld.getDefaultValue());					
			itsTargetTATextFld.setValue(itsTargetTATextFld.getDefaultValue());					
			itsTmToleranceTextFld.setValue(itsTmToleranceTextFld.getDefaultValue());					
			itsTaToleranceTextFld.setValue(itsTaToleranceTextFld.getDefaultValue());
			itsMinPrimerLenTextFld.setValue(itsMinPrimerLenTextFld.getDefaultValue());			 						
			itsMaxPrimerLenTextFld.setValue(itsMaxPrimerLenTextFld.getDefaultValue());
			itsPrimerNoTxtFld.setValue(itsPrimerNoTxtFld.getDefaultValue());					
			itsMinProductTextFld.setValue(itsMinProductTextFld.getDefaultValue());
			itsMaxProductTextFld.setValue(itsMaxProductTextFld.getDefaultValue());
			itsOptTARadioBtn.setSelected(true);
			itsAvoidCHomologyChkBox.setSelected(false);
			itsAvoidTempStructChkBox.setSelected(false);

		}
		catch(Exception ex)
		{
			// A failure leaves the later fields unreset and is only printed.
			ex.printStackTrace();
		}
	}

    	/**
    	 * Returns the PrimerParameters object itself, the one filled by saveValues.
    	 */
    	public Object getParameters()
	{
		return itsPrimerSearchParams;
	}
    	
	/**
	 * Dispatches on the action command; the search, select-all and clear-all branches return
	 * early, and the rest go through the else-if chain.
	 */
	protected void actions(ActionEvent aev) 
	{				
		if (aev.getActionCommand().equals("Reaction")) {
			// The reaction conditions come from the application object, fetched from the parent
			// frame each time.
			itsApp = itsParentFrame.getApp();
			ReactionConditionDlg dlg = new ReactionConditionDlg(itsParentFrame,itsApp.getReactionConditions());
			dlg.showDlg();
		}
		
		// Search requires at least one ticked junction, saves the fields, then checks the primer
		// length spread and the product length before writing and closing.
		if(aev.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"))) {
			/* check if at least one row selected*/
			int rowCount = itsTable.getRowCount();
			// count tallies unticked rows; count equal to rowCount means nothing is ticked, which
			// also holds for an empty table, where both are 0.
			int count = 0;
			
			for(int i=0;i<rowCount;i++){
				Object selValue = itsTable.getModel().getValueAt(i, 0);
				boolean isSelected = ((Boolean)selValue).booleanValue();				
				if(!isSelected)
					count = count+1;				
			}
			
			if(count == rowCount)
			{
				JOptionPane.showMessageDialog(this, MSGBundle.getValue("SELECT_ONE_JUNCTION"), 
						PApplication.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			// setValues returns false when the focused field fails validation or saveValues
			// aborts; the branch then ends here without a further message.
			if(setValues())//save the values from the parameters dialog
			{
				// Example: lengths 18 and 25 differ by 7 and pass; 18 and 45 differ by 27 and show
				// the OUT_OF_RANGE_DIFF message with 25 appended, then focus the maximum length
				// field.
				if(Math.abs(itsPrimerSearchParams.getMaxLength() - itsPrimerSearchParams.getMinLength()) < LENGTH_RANGE){
				//many cases are possible for the min and max values. the primers max length may be smaller
				//then the min, and the product max length smaller than the min. here we decide the smallest
				//value neede and the larger value needed for the calculations.		
				int rangeStart = Math.min(itsPrimerSearchParams.getMinLength(), itsPrimerSearchParams.getMaxLength());		
				// rangeEnd is the smaller product length; saveValues has already put min before
				// max, so this is the minimum product.
				int rangeEnd = Math.min(itsPrimerSearchParams.getMinProductLen(), itsPrimerSearchParams.getMaxProductLen());
				
				// saveValues always stores false for entire-sequence, so after a successful save
				// this branch is the one taken.
				if(!itsPrimerSearchParams.getEntireSeq())
				{
					// The smallest product must exceed twice the shortest primer: primers from 18
					// and products from 60 give 60 > 36 and proceed, products from 30 give 30 > 36
					// false and the SMALL_PROD_LEN message.
					if(rangeEnd > (2*rangeStart))
					{									
						itsOption = PRIMER_PARAM;
						// The parameters are written to the database before dispose closes the
						// dialog; itsOption marks them as primer parameters.
						writePrimerParam();			
						dispose();
						
					}	
					else
					{  
						JOptionPane.showMessageDialog(getParent(), 
								MSGBundle.getValue("SMALL_PROD_LEN"), 
								PApplication.APP_TITLE,
								JOptionPane.INFORMATION_MESSAGE);
						itsMinProductTextFld.grabFocus();	
					}									
				}
				else
				{
					if(setValues())
					{													 			
						writePrimerParam();
						itsOption = PRIMER_PARAM;						
						dispose();
					}
				}
			}
			else
			{
				JOptionPane.showMessageDialog(getParent(), 
						new StringBuilder().append(MSGBundle.getValue("OUT_OF_RANGE_DIFF")).append(" ").append(LENGTH_RANGE).append(".").toString(), 
						PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
				itsMaxPrimerLenTextFld.grabFocus();
			}
		}
			return;
		}
		
		if(aev.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN")))
		{
			// Ticks live in column 0 of the current model; its setValueAt does not notify the
			// table, so fireTableDataChanged is needed to repaint the checkboxes.
			int rowCount = itsTable.getRowCount();
			for(int i=0;i<rowCount;i++){
				itsTable.getModel().setValueAt(new Boolean(false), i, 0);				
			}
			((AbstractTableModel) itsTable.getModel()).fireTableDataChanged();
			return;
		}
		if(aev.getActionCommand().equals(MenuBundle.getValue("EDIT_SELECTALL")))
		{
			// Same as Clear All, with every row ticked instead.
			int rowCount = itsTable.getRowCount();
			for(int i=0;i<rowCount;i++){
				itsTable.getModel().setValueAt(new Boolean(true), i, 0);
			}
			((AbstractTableModel) itsTable.getModel()).fireTableDataChanged();
			return;
		}
		if (aev.getActionCommand().equals("Primer")) {
			// The focused field is validated first so a bad entry is not left behind while the
			// advanced dialog is open; afterwards focus goes to whichever of the Tm or Ta fields
			// is enabled.
			if(checkBounds()){
				itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PARAM); 
				if(itsOptTMRadioBtn.isSelected())itsTargetTMTextFld.grabFocus();
				else itsTargetTATextFld.grabFocus();
			}
		}
		else if(aev.getActionCommand().equals("Primer Pair")) {
			if(checkBounds()){
				// After the primer-pair advanced dialog, focus returns to the minimum product
				// field.
				itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PAIR_PARAM);
				itsMinProductTextFld.grabFocus();
			}
		}
		else if (aev.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try{
				if(checkBounds()){
					// Help opens the exon help file given to the constructor, not itsHelpFile.
					itsHelpDialog = new HelpDialog(itsParentFrame,itsExonHelpFile);
					itsHelpDialog.showHelp();
				}

			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		else if(aev.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
		{
			defaultValues();
		}		
	}
	
	/**
	 * Reads the stored parameters before any component is built, because init fills every field
	 * from them and initSearchParamTab reads both not-performed lists; the parent frame must
	 * already have a selected sequence.
	 */
	public JunctionBeaconPrimerSearchDlg(TopFrame parentFrame, Map txData,List blstNoPerfSeqList,List templateStructNotPerfSeqList,String helpFile,String helpIndex,String helpFileName,String exonHelpFile) 
	{
		super(parentFrame,MenuBundle.getValue("EXON_JUNCTION_PRIMER_SEARCH_TITLE"));
		// The map is kept as given, so its iteration order decides the row order of the table.
		itsExonLocationMap = txData;
		itsPrimerSearchParams  = readPrimerParam();
		this.itsAdvPrimerSearchHelpFile = helpFile;
		this.itsAdvPrimerSearchHelpIndex = helpIndex;
		this.itsHelpFile = helpFileName;
		this.itsExonHelpFile = exonHelpFile;
		this.itsBlastNotPerformedSeqList = blstNoPerfSeqList;
		this.itsTemplateStructNotPerfSeqList = templateStructNotPerfSeqList;
				
		// setDialogProperties then builds this dialog's own controls, lays them out and packs the
		// window.
		initializeComponents();
		setDialogProperties();
	}
	
	/**
	 * For the exons of the first selected sequence in order (SeqFeatureModule.getExonsLocationList):
	 * each two neighbouring exons make one exon-exon junction row, "(start..end and start..end)",
	 * the form saveValues reads back. The sequences without BLAST or template structure results
	 * are taken from the search status table.
	 */
	public JunctionBeaconPrimerSearchDlg(TopFrame parentFrame, List exonList, String helpFile, String helpIndex, String helpFileName, String exonHelpFile)
	{
		// The map builder is static because the arguments of this(...) cannot use the instance
		// under construction.
		this(parentFrame, exonJunctionMap(exonList),
				TableRanges.getEmptyIds(parentFrame.getSearchStatusTable().getModel(), parentFrame.getSelectedSeqInfo(), GUIConstants.BLAST_COLUMN_INDEX),
				TableRanges.getEmptyIds(parentFrame.getSearchStatusTable().getModel(), parentFrame.getSelectedSeqInfo(), GUIConstants.TEMPLATE_COLUMN_INDEX),
				helpFile, helpIndex, helpFileName, exonHelpFile);
	}

	/**
	 * Pairs each exon with the next: exons 1..100, 250..400 and 600..700 give "(1..100 and
	 * 250..400)" and "(250..400 and 600..700)", both typed EXON_EXON. Fewer than two exons give an
	 * empty map. Keys sort as strings in the TreeMap, so "(1000.." comes before "(250..".
	 */
	private static Map exonJunctionMap(List exonList)
	{
		Map txData = new TreeMap();
		for (int i = 0; i + 1 < exonList.size(); i++) {
			Exon exon1 = (Exon) exonList.get(i);
			Exon exon2 = (Exon) exonList.get(i + 1);
			txData.put("(" + exon1.getStartPos() + ".." + exon1.getEndPos() + " and "
					+ exon2.getStartPos() + ".." + exon2.getEndPos() + ")", MenuBundle.getValue("EXON_EXON"));
		}
		return txData;
	}

	private void setDialogProperties()
	{
		try
		{
			// A BadRangeException from init is only printed; layout and packing still go ahead.
			init();
		}
		catch(BadRangeException brex)
		{
			brex.printStackTrace();
		}
		
		setLayout();
			
		pack();
	}	
	
	/**
	 * Order matters: primer fields come first, then the search tab, whose table model reads the
	 * maximum product field, and then the buttons, which need the advanced and reaction buttons
	 * made in initPrimerParamTab.
	 */
	public void init() throws BadRangeException
	{
		super.initializeComponents();
		initPrimerParamTab();
		initSearchParamTab();
		itsSelectedSeqList = ((TopFrame) (getParent())).getSelectedSeqInfo();
			   		
		itsDefaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultButton.setMnemonic(KeyEvent.VK_D);
		// The inherited OK button becomes Search; actions recognises it by the same
		// DIALOG_BUTTON_SEARCH value.
		itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
		itsDefaultButton.addActionListener(itsBtnListener);
		itsPairAdvBtn.addActionListener(itsBtnListener);  	
		itsPrimerAdvBtn.addActionListener(itsBtnListener);
		itsReactionBtn.addActionListener(itsBtnListener);
		// None of the extra buttons can become the root pane's default button.
		itsDefaultButton.setDefaultCapable(false);
		itsPrimerAdvBtn.setDefaultCapable(false);
    	itsPairAdvBtn.setDefaultCapable(false);
    	itsReactionBtn.setDefaultCapable(false);
    		    	
		// All four main buttons are capped at the Default button's preferred size so the BoxLayout
		// row keeps them the same width.
		itsOkBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
        itsCancelBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
        itsDefaultButton.setMaximumSize(itsDefaultButton.getPreferredSize());
		itsHelpBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
		
	}
	
	protected void setLayout()
	{		
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		
		JPanel upperPanel = new JPanel();
		upperPanel.setLayout(new BoxLayout(upperPanel, BoxLayout.Y_AXIS));
		
		upperPanel.add(createAvoidTemplate_CHomologyPanel());
		upperPanel.add(createPrimerParamPanel());
		
		// The upper half holds the checkboxes and parameter panels, the lower half the junction
		// table; the divider has zero width, so only the toggle button from
		// createJunctionTypePanel moves it.
		itsSplitPane  = new JSplitPane(JSplitPane.VERTICAL_SPLIT,upperPanel,createSearchParamPanel());
		itsSplitPane.setDividerSize(0);
		// Read before pack, so this value is replaced the first time the toggle collapses the
		// upper half.
		itsSplitPaneActualDividerLocation = itsSplitPane.getDividerLocation();
		itsSplitPane.setOneTouchExpandable(true);
		
		// A weight of 0 gives any extra height to the lower, junction table side.
		itsSplitPane.setResizeWeight(0.0);
		
		mainPanel.add(itsSplitPane, BorderLayout.CENTER);
		mainPanel.add(btnPanel(), BorderLayout.SOUTH);	
		
		getContentPane().add(mainPanel);
		
	}	
	
	
	protected void initSearchParamTab()
	{			
		itsSequenceLabel = new JLabel(MenuBundle.getValue("SEQUENCE"));
		
		itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
		itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
		itsSelectAllBtn.addActionListener(itsBtnListener);	
		itsClearAllBtn.addActionListener(itsBtnListener);	
		itsJunctionTypeExonExonRBtn  = new JRadioButton(MenuBundle.getValue("EXON_EXON"));
		// Changing the junction type rebuilds the table; the null check skips any event before
		// itsTable exists.
		itsJunctionTypeExonExonRBtn.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if(itsTable!=null){
					updateTableModel();
				}
			}
			
		});
		itsJunctionTypeExonIntronRBtn  = new JRadioButton(MenuBundle.getValue("EXON_INTRON"));
		itsJunctionTypeExonIntronRBtn.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if(itsTable!=null){
					updateTableModel();
				}
			}
		});
		
		ButtonGroup group = new ButtonGroup();
		group.add(itsJunctionTypeExonExonRBtn);
		group.add(itsJunctionTypeExonIntronRBtn);
		itsJunctionTypeExonExonRBtn.setMnemonic(KeyEvent.VK_E);
		itsJunctionTypeExonIntronRBtn.setMnemonic(KeyEvent.VK_I);
		
		itsAvoidTempStructChkBox = new JCheckBox(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"));
		itsAvoidTempStructChkBox.setMnemonic(KeyEvent.VK_U);
		
		// The listener is attached before setSelected, so restoring a saved tick fires it; the
		// template check passes because the not-performed list is empty, and with itsTable and
		// itsAvoidCHomologyChkBox still null the listener does nothing further.
		if(isTemplateSearchedOnSeq)
		{
			itsAvoidTempStructChkBox.addItemListener(itsItemListener);
			
			// The saved setting is restored only when every sequence has template-structure
			// results; otherwise the box starts unticked.
			if(itsPrimerSearchParams != null && itsTemplateStructNotPerfSeqList.size() == 0)
				itsAvoidTempStructChkBox.setSelected(itsPrimerSearchParams.isAvoidTemplateStruct());
			else
				itsAvoidTempStructChkBox.setSelected(false);
		}
		
		
		// The no-argument model has no data and serves only until updateTableModel replaces it.
		itsSelectionModel=new SelectionTableModel();
		itsTable=new JTable(itsSelectionModel);

		// Selecting a junction type here fires the radio listener, which builds the real model;
		// that needs itsAvoidTempStructChkBox and the maximum product field to exist already.
		updateJunctionTypeSelection();
		
		itsTable.setPreferredScrollableViewportSize(new Dimension(300,70));	
		// Column 0 holds the tick box and is fixed at 50 pixels; updateTableModel repeats this
		// because a new model recreates the columns.
		itsTable.getColumnModel().getColumn(0).setMaxWidth(50);
		itsTable.getColumnModel().getColumn(0).setMinWidth(50);
		itsTable.getColumnModel().getColumn(0).setWidth(50);
		itsTable.getColumnModel().getColumn(0).setPreferredWidth(50);
		itsScrollPane = new JScrollPane(itsTable);
		
		itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
		itsAvoidCHomologyChkBox.setMnemonic(KeyEvent.VK_O);
		
		if(isCHomologySearchedOnSeq)
		{
			itsAvoidCHomologyChkBox.addItemListener(itsItemListener);
			
			// Restoring this tick fires the item listener, whose cross-homology check passes
			// because the BLAST list is empty here.
			if(itsPrimerSearchParams != null && itsBlastNotPerformedSeqList.size() == 0)
				itsAvoidCHomologyChkBox.setSelected(itsPrimerSearchParams.isAvoidCHomology());
			else				
				itsAvoidCHomologyChkBox.setSelected(false);
		}
		
		// A saved exon-intron choice wins only if that button stayed enabled; otherwise exon-exon
		// is chosen when enabled. With an empty junction map neither button is disabled, so
		// exon-exon is selected and the table gets zero rows.
		if(itsPrimerSearchParams != null && itsPrimerSearchParams.isExonIntronJunctionSearch() && itsJunctionTypeExonIntronRBtn.isEnabled()){
			itsJunctionTypeExonIntronRBtn.setSelected(true);
		}else if(itsJunctionTypeExonExonRBtn.isEnabled()){
			itsJunctionTypeExonExonRBtn.setSelected(true);
		}
		
	}
	
	protected void initPrimerParamTab()
	{
		try{
		// The labels are made first because the Ta/Tm radio listener fired further down enables
		// and disables them.
		itsTmPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
		itsTaPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
		itsTmDgrLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
		itsTaDgrLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
		// The advanced dialog gets the same parameter object and this dialog as owner.
		itsAdvanceDlg = new AdvancePrimerSearchDlg(itsPrimerSearchParams,this, itsAdvPrimerSearchHelpFile, itsAdvPrimerSearchHelpIndex);
        itsPrimerAdvBtn  = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
        itsPairAdvBtn  = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
        itsPrimerAdvBtn.setMnemonic(KeyEvent.VK_N);
        itsPairAdvBtn.setMnemonic(KeyEvent.VK_V);
        // These command strings are matched literally in actions.
        itsPrimerAdvBtn.setActionCommand("Primer");
        itsPairAdvBtn.setActionCommand("Primer Pair");
        itsReactionBtn  = new JButton(MenuBundle.getValue("RCONDITION_BTN"));
        itsReactionBtn.setMnemonic(KeyEvent.VK_R);
        itsReactionBtn.setActionCommand("Reaction");
        itsPrimerAdvBtn.setPreferredSize(itsReactionBtn.getPreferredSize());
				
		itsMinPrimerLenTextFld = new IntegerField(itsPrimerSearchParams.getMinLength(),itsPrimerSearchParams.getMinLengthLR(),itsPrimerSearchParams.getMinLengthUR(),itsPrimerSearchParams.getMinLengthDefault());
		itsMinPrimerLenTextFld.setColumns(MAX_DIGITES);
		itsMinPrimerLenTextFld.validateOnFocusLost(true);
		
		itsMaxPrimerLenTextFld = new IntegerField(itsPrimerSearchParams.getMaxLength(),itsPrimerSearchParams.getMaxLengthLR(),itsPrimerSearchParams.getMaxLengthUR(),itsPrimerSearchParams.getMaxLengthDefault());
		itsMaxPrimerLenTextFld.setColumns(MAX_DIGITES);
		itsMaxPrimerLenTextFld.validateOnFocusLost(true);
    
        // FloatField takes value, lower limit, upper limit, default and MAX_DIGITES in that order.
        itsTargetTATextFld = new FloatField(itsPrimerSearchParams.getIdealTa(),itsPrimerSearchParams.getIdealTaLR(),itsPrimerSearchParams.getIdealTaUR(),itsPrimerSearchParams.getIdealTaDefault(),MAX_DIGITES);
        itsTargetTATextFld.setColumns(MAX_DIGITES);
        itsTargetTATextFld.validateOnFocusLost(true);
    
        itsTargetTMTextFld = new FloatField(itsPrimerSearchParams.getIdealTm(),itsPrimerSearchParams.getIdealTmLR(),itsPrimerSearchParams.getIdealTmUR(),itsPrimerSearchParams.getIdealTmDefault(),MAX_DIGITES);
        itsTargetTMTextFld.setColumns(MAX_DIGITES);
        itsTargetTMTextFld.validateOnFocusLost(true);

        itsTaToleranceTextFld = new FloatField(itsPrimerSearchParams.getTaTolrence(),itsPrimerSearchParams.getTaTolrenceLR(),itsPrimerSearchParams.getTaTolrenceUR(),itsPrimerSearchParams.getDefaultTaTolrence(),MAX_DIGITES);
        itsTaToleranceTextFld.setColumns(MAX_DIGITES);
        itsTaToleranceTextFld.validateOnFocusLost(true);
                				
        itsTmToleranceTextFld = new FloatField(itsPrimerSearchParams.getTmTolerance(),itsPrimerSearchParams.getTmToleranceLR(),itsPrimerSearchParams.getTmToleranceUR(),itsPrimerSearchParams.getTmToleranceDefault(),MAX_DIGITES);
        itsTmToleranceTextFld.setColumns(MAX_DIGITES);
        itsTmToleranceTextFld.validateOnFocusLost(true);
        
        itsOptTARadioBtn = new JRadioButton(MenuBundle.getValue("TARGET_TA_RADIOBTN"));
        itsOptTARadioBtn.setMnemonic(KeyEvent.VK_A);
        itsOptTMRadioBtn = new JRadioButton(MenuBundle.getValue("TARGET_TM_RADIOBTN"));
        itsOptTMRadioBtn.setMnemonic(KeyEvent.VK_T);
        ButtonGroup group = new ButtonGroup();
        group.add(itsOptTARadioBtn);
        group.add(itsOptTMRadioBtn);
        
        TATMRBListener btnL = new TATMRBListener();
        itsOptTARadioBtn.addItemListener(btnL);
        itsOptTMRadioBtn.addItemListener(btnL);
        
        // Both radio buttons start unselected, so selecting one fires TATMRBListener; the direct
        // call after it sets the enabled pair explicitly as well.
        itsOptTARadioBtn.setSelected(!itsPrimerSearchParams.getOptimizeTm());
        itsOptTMRadioBtn.setSelected(itsPrimerSearchParams.getOptimizeTm());
        setPrimerTMTextFldEnabled(itsPrimerSearchParams.getOptimizeTm());
        
       	itsMinProductTextFld = new IntegerField(itsPrimerSearchParams.getMinProductLen(),itsPrimerSearchParams.getMinProductLenLR(),itsPrimerSearchParams.getMinProductLenUR(),itsPrimerSearchParams.getMinProductLenDefault());
       	itsMinProductTextFld.setColumns(MAX_DIGITES);
       	itsMinProductTextFld.validateOnFocusLost(true);
		
		itsMaxProductTextFld = new IntegerField(itsPrimerSearchParams.getMaxProductLen(),itsPrimerSearchParams.getMaxProductLenLR(),itsPrimerSearchParams.getMaxProductLenUR(),itsPrimerSearchParams.getMaxProductLenDefault());
		itsMaxProductTextFld.setColumns(MAX_DIGITES);
		itsMaxProductTextFld.validateOnFocusLost(true);
		
		itsPrimerNoTxtFld = new IntegerField(itsPrimerSearchParams.getAlternateOligoCount(),itsPrimerSearchParams.getAltOligoCountLR(),itsPrimerSearchParams.getAltOligoCountUR(),itsPrimerSearchParams.getAltOligoCountDefault());
		itsPrimerNoTxtFld.setColumns(MAX_DIGITES);
		itsPrimerNoTxtFld.validateOnFocusLost(true);
		}
		catch(Exception ex)
		{
			// Any exception is only printed and leaves the fields after it unbuilt.
			ex.printStackTrace();
		}
	}
	
	/**
	 * true enables the Tm field, Tm tolerance and their labels and disables the Ta set; false does
	 * the reverse. Enabled fields get a white background, disabled ones the dialog's background.
	 */
	void setPrimerTMTextFldEnabled(boolean bool)
	{
		itsTmPlusMinusLbl.setEnabled(bool);
		itsTmDgrLbl.setEnabled(bool);
        itsTargetTMTextFld.setEnabled(bool);
    	itsTmToleranceTextFld.setEnabled(bool);
    	itsTargetTATextFld.setEnabled(!bool);
    	itsTaToleranceTextFld.setEnabled(!bool);
    	itsTaPlusMinusLbl.setEnabled(!bool);
    	itsTaDgrLbl.setEnabled(!bool);
        if(bool) 
        {
            itsTargetTMTextFld.setBackground(Color.white); 
            itsTmToleranceTextFld.setBackground(Color.white);
            itsTargetTATextFld.setBackground(this.getBackground());
            itsTaToleranceTextFld.setBackground(this.getBackground());
        }
        else
        {
            itsTargetTMTextFld.setBackground(this.getBackground());
            itsTmToleranceTextFld.setBackground(this.getBackground());
            itsTargetTATextFld.setBackground(Color.white);
            itsTaToleranceTextFld.setBackground(Color.white);
        }
	}
	
	/**
	 * Validates only the component that owns focus, and only if it is a PJTextField; with focus
	 * elsewhere it returns true without checking any field.
	 */
	private boolean checkBounds(){
	   	Component focusComp=getFocusOwner();
        boolean flag=true;
        if(focusComp instanceof PJTextField){          	
            flag=((PJTextField)focusComp).validateText();
            // On failure getValue is called on the IntegerField or FloatField and any
            // TKOutOfRangeException it raises is printed; the false result still stands.
            if(!flag){//re-read the value of the field that failed validation
            	try{
            		if(focusComp instanceof IntegerField){
            			((IntegerField)focusComp).getValue();
            		}
	            	if(focusComp instanceof FloatField){
	            		((FloatField)focusComp).getValue();
	            	}
            	}catch(TKOutOfRangeException tko){
            		tko.printStackTrace();
            	}
            }
        }
        return flag;
    }
	
	/**
	 * Copies the field values into itsPrimerSearchParams, then turns the ticked junctions into one
	 * base-pair window and the list of junctions to search. Returns false when a field is out of
	 * range, the window spans more than 50000 bases, or the avoid-template box sets aside every
	 * ticked junction.
	 */
	private boolean saveValues() 
	{	
		boolean retVal = true;
		
        try
        {            
        	// Stops before any parameter is changed if the focused field is invalid.
        	if(!checkBounds()) return false;
        	itsPrimerSearchParams.setMultiplex(false);
        	/* PRIMER PARAMETER TAB*/ 
        	itsPrimerSearchParams.setOptimizeTm(itsOptTMRadioBtn.isSelected());            
			itsPrimerSearchParams.setIdealTm(itsTargetTMTextFld.getValue());
			itsPrimerSearchParams.setIdealTa(itsTargetTATextFld.getValue());
			itsPrimerSearchParams.setTmTolerance(itsTmToleranceTextFld.getValue());
			itsPrimerSearchParams.setTaTolrence(itsTaToleranceTextFld.getValue());
			
			itsPrimerSearchParams.setMinLength(itsMinPrimerLenTextFld.getValue());
			itsPrimerSearchParams.setMaxLength(itsMaxPrimerLenTextFld.getValue());
			
			// Reversed limits are swapped by re-reading the fields: min 30 and max 20 are stored
			// as 20 and 30, while the text fields keep what the user typed.
			if(itsPrimerSearchParams.getMinLength() > itsPrimerSearchParams.getMaxLength()){
				itsPrimerSearchParams.setMinLength(itsMaxPrimerLenTextFld.getValue());
	    		itsPrimerSearchParams.setMaxLength(itsMinPrimerLenTextFld.getValue());
	    	}
			itsPrimerSearchParams.setAlternateOligoCount(itsPrimerNoTxtFld.getValue());
			itsPrimerSearchParams.setMinProductLen(itsMinProductTextFld.getValue());
			itsPrimerSearchParams.setMaxProductLen(itsMaxProductTextFld.getValue());
			
			// Product limits are swapped the same way, so actions can treat the minimum product as
			// the smaller one.
			if(itsPrimerSearchParams.getMinProductLen() > itsPrimerSearchParams.getMaxProductLen()){
	    		itsPrimerSearchParams.setMinProductLen(itsMaxProductTextFld.getValue());
	    		itsPrimerSearchParams.setMaxProductLen(itsMinProductTextFld.getValue());
	    	}		
			// Forces entire-sequence off, which selects the product-length check branch in
			// actions.
			itsPrimerSearchParams.setEntireSeq(false);
			
			/* SEARCH PARAMETER TAB*/	
	    	/*avoid-template structure*/	    	
	    	if(isTemplateSearchedOnSeq)
			{
	    		itsPrimerSearchParams.setAvoidTemplateStruct(itsAvoidTempStructChkBox.isSelected());
			}	    	
	    	/* avoid cross- homology*/
	    	if(isCHomologySearchedOnSeq)
			{
	    		itsPrimerSearchParams.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());				
			}
	    	itsPrimerSearchParams.setMultiplex(false);
			
	    	itsPrimerSearchParams.setSearchLocation(5);		
	    	itsRangeStartPosList = new ArrayList();
	    	itsRangeEndPosList = new ArrayList();
	    	
	    	// minStartLoc collects the smallest first-exon end and maxEndLoc the largest
	    	// second-exon start among ticked junctions; they bound the window when templates are
	    	// not avoided.
	    	int rangeStart = Integer.MAX_VALUE;
			int rangeEnd = 0;
			int minStartLoc=Integer.MAX_VALUE, maxEndLoc=0;
			
			// Read from the template column of the search status table; the last argument 0 gives
			// the start array and 1 the end array, and only element 0 of each is used below.
			int []sequenceStartArray = TableRanges.getRangeBounds(itsParentFrame.getSearchStatusTable().getModel(),itsParentFrame.getSelectedSeqInfo(),GUIConstants.TEMPLATE_COLUMN_INDEX,0);
			int []sequenceEndArray = TableRanges.getRangeBounds(itsParentFrame.getSearchStatusTable().getModel(),itsParentFrame.getSelectedSeqInfo(),GUIConstants.TEMPLATE_COLUMN_INDEX,1);
			
			List templateStructJunctionsList=new ArrayList();
			List selectedExonsList=new ArrayList();
			for(int i=0;i<itsTable.getModel().getRowCount();i++){
				Object selValue=itsTable.getModel().getValueAt(i, 0);
				// Column 0 holds the tick as a Boolean; its text is compared with "true" ignoring
				// case.
				boolean isSelected=!selValue.toString().equalsIgnoreCase("true")?false:true;
				if(isSelected){
					// Column 2 holds the location key; for "(120..250 and 900..1040)" the
					// substrings give exon1Start 120, exon1End 250, exon2Start 900 and exon2End
					// 1040.
					String exonJunction = itsTable.getModel().getValueAt(i, 2).toString();
					int exon1Start = Integer.parseInt(exonJunction.substring(1, exonJunction.indexOf("..")));
					int exon1End = Integer.parseInt(exonJunction.substring(exonJunction.indexOf("..")+2, exonJunction.indexOf(" and")));
					if(minStartLoc>exon1End)minStartLoc=exon1End;
					if(rangeStart>exon1Start)rangeStart=exon1Start;
					
					
					int exon2End = Integer.parseInt(exonJunction.substring(exonJunction.lastIndexOf("..")+2, exonJunction.length()-1));
					int exon2Start = Integer.parseInt(exonJunction.substring(exonJunction.indexOf(" and ")+5,exonJunction.lastIndexOf("..")));
					
					if(maxEndLoc<exon2Start)maxEndLoc=exon2Start;
					if(rangeEnd<exon2End)rangeEnd=exon2End;
					
					// With the template box ticked, a junction whose first exon ends before the
					// template range starts, or whose second exon starts after it ends, is set
					// aside: range 500..3000 sets aside "(120..250 and 900..1040)" since 500 >
					// 250.
					if (itsAvoidTempStructChkBox.isSelected() && (sequenceStartArray[0]>exon1End || sequenceEndArray[0]<exon2Start)) {
						templateStructJunctionsList.add(exonJunction);
					} else {
						selectedExonsList.add(exonJunction);
					}
				}
			}
			
			// The first selected sequence's length caps the downstream bound.
			int sequenceLength = ((SelectedSeqInfo)itsParentFrame.getSelectedSeqInfo().get(0)).getSeqLength();
			
			int upstreamPos=0,downstreamPos=0;
				// With templates avoided the window is the template range itself; otherwise it
				// reaches the maximum product length beyond the outermost junction edges, clamped
				// to 1..sequence length. Example: edges 250 and 900, max product 150 and length
				// 5000 give 100..1050; an edge of 100 gives -50, clamped to 1.
				if (itsAvoidTempStructChkBox.isSelected()) {
					upstreamPos = sequenceStartArray[0];
					downstreamPos = sequenceEndArray[0];
				}else{
					upstreamPos = minStartLoc - itsMaxProductTextFld.getValue();
					if(upstreamPos<1)upstreamPos=1;
					downstreamPos = maxEndLoc + itsMaxProductTextFld.getValue();
					if(downstreamPos>sequenceLength)downstreamPos=sequenceLength;
				}
			// A window wider than 50000 bases stops the save and lists the junctions whose shifted
			// second-exon start passes 50000; with templates avoided every junction is shifted to
			// the template end, so all or none are listed.
			if(downstreamPos-upstreamPos>50000){
				ViewLog queryLog = new ViewLog(itsParentFrame);
				StringBuffer msgSb = new StringBuffer();				
				
				msgSb.append(MSGBundle.getValue("JUNCTION_SEARCH_SEQ_LENGTH_RANGE_DIFF1")+" ");
				msgSb.append("50000.\n\n");
				msgSb.append(MSGBundle.getValue("JUNCTION_SEARCH_SEQ_LENGTH_RANGE_DIFF2")+"\n\n");
				// Only junctions kept in selectedExonsList are checked, not those set aside for
				// the template range.
				for(Iterator iter=selectedExonsList.iterator();iter.hasNext();){
					String exonJunction = (String)iter.next();
					int exon2Start = Integer.parseInt(exonJunction.substring(exonJunction.indexOf(" and ")+5,exonJunction.lastIndexOf("..")));
					try {
						if (itsAvoidTempStructChkBox.isSelected()) {
							exon2Start = sequenceEndArray[0];
						}else{
							exon2Start = exon2Start + itsMaxProductTextFld.getValue();
						}
					}catch(Exception ex){
						ex.printStackTrace();
					}
					if(exon2Start>50000){ //list the junctions beyond the limit
						msgSb.append(exonJunction+"\n");
					}
				}

				// The text goes into the shared message document, is shown through the log view,
				// and is then cleared so the document starts empty next time.
				PApplication.itsMessageDoc.insertNormalMsg(msgSb.toString());
				queryLog.showLog(false);
				PApplication.itsMessageDoc.clear();
				return false;
			}
			
			// Set-aside junctions are reported together with the window bounds; the save still
			// succeeds if at least one ticked junction remains.
			if(!templateStructJunctionsList.isEmpty()){
				ViewLog queryLog = new ViewLog(itsParentFrame);
				StringBuffer msgSb = new StringBuffer();				
				msgSb.append(MSGBundle.getValue("UNSUPPORTED_TEMPLATE_REGION_JUNCTIONS_MSG")+" ("+upstreamPos+"-"+downstreamPos+"):\n\n");
				for(Iterator iter=templateStructJunctionsList.iterator();iter.hasNext();){
					msgSb.append(iter.next()+"\n");
				}

				PApplication.itsMessageDoc.insertNormalMsg(msgSb.toString());
				queryLog.showLog(false);
				PApplication.itsMessageDoc.clear();
				if(selectedExonsList.isEmpty())return false;
			}
			// Reached only on success: the window goes into the parameters and each range list
			// gets exactly one entry.
			itsPrimerSearchParams.setBPStartRange(upstreamPos);
			itsPrimerSearchParams.setBPEndRange(downstreamPos);
			itsRangeStartPosList.add(upstreamPos);
			itsRangeEndPosList.add(downstreamPos);
			// Stores the remaining junction keys; SelectionTableModel reads this list later to
			// restore ticks.
			itsPrimerSearchParams.setSelectedExonsList(selectedExonsList);			
			itsPrimerSearchParams.setExonIntronJunctionSearch(itsJunctionTypeExonIntronRBtn.isSelected());
			retVal = true;
		}  
		catch(TKOutOfRangeException ex){
			// An out-of-range field value makes the save fail after the parameters read so far
			// were already written.
			ex.printStackTrace();
			retVal = false;
		}
		
        return retVal;
	}	
	
	/**
	 * Entry point used by actions: checks the focused field, then runs saveValues; exceptions
	 * other than out-of-range ones from saveValues are printed here.
	 */
	public boolean setValues() 
	{
		boolean retVal = checkBounds();
		if(!retVal) return retVal;
		
		try{
			retVal = saveValues();
		}catch(Exception e){
			e.printStackTrace();
		}	
		return retVal; 		
	}
	
	private JPanel createPrimerParamPanel() 
	{
		// Stacks the primer panel above the primer-pair panel.
		JPanel paramPanel = new JPanel();
		paramPanel.setLayout(new BoxLayout(paramPanel,BoxLayout.Y_AXIS));			
    
		paramPanel.add(primerPanel());
		paramPanel.add(primerPairPanel());
				
		
		return paramPanel;
	}

	private JPanel createSearchParamPanel() 
	{
		// Bordered panel with the junction type row on top, the table in the middle and Select All
		// / Clear All right-aligned below; itsScrollPane must already exist, so initSearchParamTab
		// has to run first.
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("EXON_SELECTION")));
				
		panel.add(createJunctionTypePanel(),BorderLayout.NORTH);
		
		panel.add(itsScrollPane,BorderLayout.CENTER);
		
		JPanel panel1 = new JPanel();
		panel1.setLayout(new FlowLayout(FlowLayout.RIGHT));
		panel1.add(itsSelectAllBtn);
		itsSelectAllBtn.setMnemonic('S');
		panel1.add(itsClearAllBtn);
		itsClearAllBtn.setMnemonic('C');
		panel.add(panel1,BorderLayout.SOUTH);
		
		return panel;
	}	
	
	private JPanel primerPanel()
	{    	
		// Lays out the Tm, Ta and length rows as side-by-side grids: choices and labels, an empty
		// spacer, the target and minimum-length fields, then tolerance and maximum-length fields,
		// with the reaction and primer-advanced buttons underneath.
		JLabel primerLenLbl = new JLabel(MenuBundle.getValue("LENGTH_RANGE_LBL"));
		primerLenLbl.setDisplayedMnemonic(KeyEvent.VK_L);		
		primerLenLbl.setLabelFor(itsMinPrimerLenTextFld);
		
		JLabel toLbl = new JLabel(MenuBundle.getValue("TO_LBL"));
		toLbl.setLabelFor(itsMaxPrimerLenTextFld);
		JPanel primerParam = new JPanel(new GridLayout(3,1));
		primerParam.add(itsOptTMRadioBtn);
		primerParam.add(itsOptTARadioBtn);
		primerParam.add(primerLenLbl);
	  
		
	    // Each three-row grid keeps the Tm, Ta and length rows aligned across the columns.
	    JPanel grid1 = new JPanel(new GridLayout(3, 1));
	    JPanel grid12 = new JPanel(new FlowLayout(FlowLayout.LEFT));
	    grid12.add(itsTargetTMTextFld);
	    grid12.add(itsTmPlusMinusLbl);
	    JPanel grid13 = new JPanel(new FlowLayout(FlowLayout.LEFT));
	    grid13.add(itsTargetTATextFld);
	    grid13.add(itsTaPlusMinusLbl);
	    JPanel grid14 = new JPanel(new FlowLayout(FlowLayout.LEFT));
	    grid14.add(itsMinPrimerLenTextFld);
	    grid14.add(toLbl);
	    grid1.add(grid12);
	    grid1.add(grid13);
	    grid1.add(grid14);
	    JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	    btnPanel.add(itsReactionBtn);
	    btnPanel.add(itsPrimerAdvBtn);
	    JPanel grid2 = new JPanel(new GridLayout(3, 1));
	    JPanel grid22 = new JPanel(new FlowLayout(FlowLayout.LEFT));
	    grid22.add(itsTmToleranceTextFld);
	    grid22.add(itsTmDgrLbl);
	    JPanel grid23 = new JPanel(new FlowLayout(FlowLayout.LEFT));
	    grid23.add(itsTaToleranceTextFld);
	    grid23.add(itsTaDgrLbl);
	    JPanel grid24 = new JPanel(new FlowLayout(FlowLayout.LEFT));
	    grid24.add(itsMaxPrimerLenTextFld);
	    grid24.add(new JLabel(MenuBundle.getValue("BP_LBL")));
	    grid2.add(grid22);
	    grid2.add(grid23);
	    grid2.add(grid24);
	    
	    JPanel paramPanel = new JPanel();
	    paramPanel.setLayout(new BoxLayout(paramPanel, BoxLayout.Y_AXIS));
	    	
	    JPanel gridOne = new JPanel();
	    // With the row count fixed at 1, GridLayout places all four panels in one row even though
	    // 3 columns are requested.
	    gridOne.setLayout(new GridLayout(1,3));
	    gridOne.add(primerParam);
	    gridOne.add(new JPanel());
	    gridOne.add(grid1);
	    gridOne.add(grid2);
	   
	    paramPanel.add(gridOne); 
	    paramPanel.add(btnPanel);
	
	    paramPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PRIMER_PARAM_BORDER_TITLE")));	
	    return paramPanel; 
	}
	
	private JPanel primerPairPanel()
	{
		// Labels sit in the left column and the product range, primer count and advanced button in
		// the right, in matching row order.
		JLabel toLbl = new JLabel(MenuBundle.getValue("TO_LBL")+" ");
		toLbl.setLabelFor(itsMaxProductTextFld);
				
		JLabel primerNoLbl = new JLabel(MenuBundle.getValue("PRIMERNO_LBL"));
		primerNoLbl.setDisplayedMnemonic(KeyEvent.VK_P);
		
		primerNoLbl.setLabelFor(itsPrimerNoTxtFld);
		
		JPanel grid11 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		grid11.add(itsMinProductTextFld);
		grid11.add(toLbl);
		grid11.add(Box.createHorizontalStrut(17));
		grid11.add(itsMaxProductTextFld);
		grid11.add(new JLabel(MenuBundle.getValue("BP_LBL")+" "));
		
		   JPanel grid12 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		   grid12.add(itsPrimerNoTxtFld);
		   		    		    
		   JLabel numberLbl = new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
		   numberLbl.setDisplayedMnemonic(KeyEvent.VK_M);
		   // The amplicon label's mnemonic M focuses the minimum product field.
		   numberLbl.setLabelFor(itsMinProductTextFld);
		   JPanel labelPnl = new JPanel(new GridLayout(0,1));
		   labelPnl.add(numberLbl);
		   labelPnl.add(primerNoLbl);
		   labelPnl.add(new JLabel(" "));
		   
		   	   
		   JPanel buttonPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		   buttonPnl.add(itsPairAdvBtn);		   
		   
		   JPanel grid2 = new JPanel(new GridLayout(0, 1));
			   grid2.add(grid11);
			   grid2.add(grid12);
			   grid2.add(buttonPnl);
		   
		   JPanel rightPnl = new JPanel();
		   rightPnl.setLayout(new GridLayout(1,2));
		   rightPnl.add(labelPnl);
		   rightPnl.add(grid2);
		   rightPnl.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PPAIR_BORDER_TITLE")));
		   return rightPnl;
	}
	
	private JPanel btnPanel()
	{
		// Installs the inherited focus manager as the current one, puts Default on the left and
		// Search, Cancel and Help on the right, and tells the manager to ignore the H and D
		// characters and the Escape key.
		FocusManager.setCurrentManager(itsTKFldFocusManager);
		
		JPanel rightBtnPanel = new JPanel();		
		rightBtnPanel.setLayout(new BoxLayout(rightBtnPanel,BoxLayout.X_AXIS));
			
		JPanel leftBtnPanel = new JPanel();
		leftBtnPanel.add(itsDefaultButton);
		
		rightBtnPanel.add(itsOkBtn); 
		rightBtnPanel.add(Box.createRigidArea(new Dimension(5,5)));
		rightBtnPanel.add(itsCancelBtn);
		rightBtnPanel.add(Box.createRigidArea(new Dimension(5,5)));
		rightBtnPanel.add(itsHelpBtn);
		rightBtnPanel.add(Box.createRigidArea(new Dimension(5,5)));
		
		itsDefaultButton.addActionListener(itsBtnListener);
    	
    	JPanel btnPanel = new JPanel();
    	btnPanel.setLayout(new BorderLayout());
    	btnPanel.add(leftBtnPanel,BorderLayout.WEST);
    	btnPanel.add(rightBtnPanel,BorderLayout.EAST);
		
		char[] ignoreList = { 'H','D' };
		int[] eventList = { KeyEvent.VK_ESCAPE };
		itsTKFldFocusManager.setIgnoreChars(ignoreList);
		itsTKFldFocusManager.setIgnoreKeyEvents(eventList);
		TKFldMouseListener tkml=new TKFldMouseListener();
		itsHelpBtn.addMouseListener(tkml);
		itsDefaultButton.addMouseListener(tkml);
		
		return btnPanel;
	}
	
	/**
	 * Returns true when the template box is absent or unticked, or when every sequence has
	 * template-structure results. Otherwise it asks whether to run that search; both answers
	 * return false so the caller unticks the box, and Yes also closes this dialog, selects the
	 * missing sequences in the parent frame and starts the template structure search.
	 */
	boolean checkForTemplateStructure() 
	{				
		if(itsAvoidTempStructChkBox == null)
		{
			return true;
		}
		if(!itsAvoidTempStructChkBox.isSelected())
		{
			return true;
		}
		String str = "";
		String res = "";
		
		List selectedAccNoList = new ArrayList();			
		for(Iterator iter = itsTemplateStructNotPerfSeqList.iterator(); iter.hasNext();){
			SelectedSeqInfo s = (SelectedSeqInfo)iter.next();
			selectedAccNoList.add(s.getAccNo());	
		}
		
		// The list brackets become spaces, so [A1, B2] turns into " A1, B2 ".
		String selectedAccNos  = selectedAccNoList.toString().replace('[',' ').replace(']',' ');
		
		if(itsTemplateStructNotPerfSeqList.size() == 0){
			return true;
		}
		else if(itsTemplateStructNotPerfSeqList.size() > 1){
			str = MSGBundle.getValue("CONFIRM_TEMPLATE_SEARCH");
		} else{
			str = MSGBundle.getValue("CONFIRM_TEMPLATE_SEARCH");				
		}										

		Object[] options = {"Yes","No"};
		int choice = JOptionPane.showOptionDialog(getParent(), MSGBundle.getValue("TEMPLATE_STRUCT_RESULTS_NOT_AVAILABLE")+selectedAccNos+".\n"+str,PApplication.APP_TITLE,JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,null,options,options[0]);			 
		if(choice==0){	
			dispose();
			TopFrame parentFrame = ((TopFrame)getParent());					
			parentFrame.updatedRowSelection(itsTemplateStructNotPerfSeqList);	
			parentFrame.templateStructSearch();							
		}
		return false;
	}
	
	/**
	 * Same flow as checkForTemplateStructure, for the cross-homology box and the sequences lacking
	 * BLAST results, starting a BLAST search on Yes.
	 */
	boolean checkForCrossHomology()
	{		
		if(itsAvoidCHomologyChkBox == null)
		{
			return true;
		}
		if(!itsAvoidCHomologyChkBox.isSelected())
		{
			return true;
		}
		String str = "";
		String res = "";
		
		List selectedAccNoList = new ArrayList();			
		for(Iterator iter = itsBlastNotPerformedSeqList.iterator(); iter.hasNext();){
			SelectedSeqInfo s = (SelectedSeqInfo)iter.next();
			selectedAccNoList.add(s.getAccNo());	
		}
		
		String selectedAccNos  = selectedAccNoList.toString().replace('[',' ').replace(']',' ');
		
		// One or several missing sequences choose the singular or plural confirmation message.
		if(itsBlastNotPerformedSeqList.size() == 0){
			return true;
		}
		else if(itsBlastNotPerformedSeqList.size() > 1){
			str = MSGBundle.getValue("CONFIRM_BLAST_SEARCH_MULTIPLE");
		} else{
			str = MSGBundle.getValue("CONFIRM_BLAST_SEARCH_SINGLE");				
		}										

		Object[] options = {"Yes","No"};
		int choice = JOptionPane.showOptionDialog(getParent(), MSGBundle.getValue("BLAST_RESULTS_NOT_AVAILABLE")+selectedAccNos+".\n"+
				str,PApplication.APP_TITLE,JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,null,options,options[0]);
		
		if(choice==0){	
			dispose();
			TopFrame parentFrame = ((TopFrame)getParent());					
			parentFrame.updatedRowSelection(itsBlastNotPerformedSeqList);	
			parentFrame.blastSearch();								
		}
		return false;
	}
	
	
	/**
	 * Shared by both avoid checkboxes, which it tells apart by their label text.
	 */
	private class JunctionBeaconPrimerItemListener implements ItemListener
	{

		public void itemStateChanged(ItemEvent ie) {
			
			if(ie.getSource() instanceof JCheckBox)
			{
				JCheckBox currentBox = (JCheckBox)ie.getSource();
				
				// For the template box, a new tick runs the template results check and is undone
				// when that check returns false; any change then rebuilds the table, because the
				// first ticks depend on this box.
				if(currentBox.getText().equals(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL")))
				{					
					if(ie.getStateChange()==ItemEvent.SELECTED && currentBox.isEnabled()){
						if(checkForTemplateStructure()==false){
							currentBox.setSelected(false);
						}
					}
					if(itsTable!=null){
						updateTableModel();
					}
				}
				
				if(currentBox.getText().equals(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL")))								
				{
				}
				// Runs for either box on both tick and untick; it prompts only while the
				// cross-homology box is ticked and BLAST results are missing, and then clears the
				// box that raised this event.
				if(checkForCrossHomology()==false){
					currentBox.setSelected(false);
				}
			}					
		}		
	}
	
	private JPanel createAvoidTemplate_CHomologyPanel()
	{				
		// Both avoid checkboxes in one left-aligned row above the parameter panels.
		JPanel panel = new JPanel();		
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(itsAvoidTempStructChkBox);
		panel.add(itsAvoidCHomologyChkBox);
		return panel;		
	}
	
	/**
	 * Copies the junctions of the selected type into a LinkedHashMap, keeping the source map's
	 * order, sets the second column title to match, and replaces the table model; the new model
	 * recomputes every tick, so manual ticks are lost.
	 */
	void updateTableModel(){
		/* fill the table model with values*/			
		Map txData = new LinkedHashMap();
		for (Iterator i = itsExonLocationMap.keySet().iterator(); i.hasNext();) {
			String location = (String) i.next();
			String junctionType = (String)itsExonLocationMap.get(location);
			// Entries with no type are skipped; a type matches when it contains the EXON_EXON or
			// EXON_INTRON label.
			if (junctionType == null) {
			} else if (junctionType.indexOf(MenuBundle.getValue("EXON_EXON")) != -1 && itsJunctionTypeExonExonRBtn.isSelected()) {
				txData.put(location, junctionType);
			} else if (junctionType.indexOf(MenuBundle.getValue("EXON_INTRON")) != -1 && itsJunctionTypeExonIntronRBtn.isSelected()) {
				txData.put(location, junctionType);
			}
		}
		String[] colnms = { " ", MenuBundle.getValue("EXON_EXON_JUNCTION"),MenuBundle.getValue("LOCATION") };
		if(itsJunctionTypeExonIntronRBtn.isSelected()){
			colnms[1]=MenuBundle.getValue("EXON_INTRON_JUNCTION");
		}else{
			colnms[1]=MenuBundle.getValue("EXON_EXON_JUNCTION");
		}
		itsTable.removeAll();
		SelectionTableModel stm = new SelectionTableModel(txData, colnms);
		// setModel recreates the table columns, so the column 0 widths are applied again below.
		itsTable.setModel(stm);
		itsTable.setPreferredScrollableViewportSize(new Dimension(300,70));	
		itsTable.getColumnModel().getColumn(0).setMaxWidth(50);
		itsTable.getColumnModel().getColumn(0).setMinWidth(50);
		itsTable.getColumnModel().getColumn(0).setWidth(50);
		itsTable.getColumnModel().getColumn(0).setPreferredWidth(50);
		// Columns cannot be dragged into another order.
		itsTable.getTableHeader().setReorderingAllowed(false);
		stm.fireTableDataChanged();		
	}
	
	/**
	 * Counts the junctions of each type: with both present exon-exon is preselected, with one type
	 * only that type is selected and the other button disabled, and with none nothing changes. A
	 * type containing the EXON_EXON label counts as exon-exon first.
	 */
	private void updateJunctionTypeSelection(){
		Map exonExonMap = new TreeMap();
		Map exonIntronMap = new TreeMap();
		for (Iterator i = itsExonLocationMap.keySet().iterator(); i.hasNext();) {
			String location = (String) i.next();
			String junctionType = (String)itsExonLocationMap.get(location);
			if (junctionType == null) {
			} else if (junctionType.indexOf(MenuBundle.getValue("EXON_EXON")) != -1) {
				exonExonMap.put(location, junctionType);
			} else if (junctionType.indexOf(MenuBundle.getValue("EXON_INTRON")) != -1) {
				exonIntronMap.put(location, junctionType);
			}
		}
		if(exonExonMap.size()>0 && exonIntronMap.size()>0){
			itsJunctionTypeExonExonRBtn.setSelected(true);
		}else if(exonExonMap.size()>0 && exonIntronMap.size()==0){
			itsJunctionTypeExonExonRBtn.setSelected(true);
			itsJunctionTypeExonIntronRBtn.setEnabled(false);
		}else if(exonExonMap.size()==0 && exonIntronMap.size()>0){
			itsJunctionTypeExonIntronRBtn.setSelected(true);
			itsJunctionTypeExonExonRBtn.setEnabled(false);
		}
	}
	
	private JPanel createJunctionTypePanel(){
		JPanel exonExonPanel = new JPanel();		
		JPanel exonIntronPanel = new JPanel();
		exonExonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		exonExonPanel.add(itsJunctionTypeExonExonRBtn);
		exonIntronPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		exonIntronPanel.add(itsJunctionTypeExonIntronRBtn);
		
		// Five equal cells: title label, the two type buttons, a blank spacer and the view toggle.
		JPanel panel = new JPanel(new GridLayout(1,5));
		panel.add(new JLabel(MenuBundle.getValue("JUNCTION_TYPE")+":"));
		panel.add(exonExonPanel);
		panel.add(exonIntronPanel);
		panel.add(new JLabel(""));
		
		panel.add(getSlitPaneButtenPanel());
		
		return panel;
	}
	
	/**
	 * Builds the icon button that switches between the normal split and a full view of the
	 * junction area; the icons come from the images folder on the classpath.
	 */
	private JPanel getSlitPaneButtenPanel(){
		ClassLoader cl = this.getClass().getClassLoader();
		URL url = cl.getResource("images/ShiftUp.gif");
		ImageIcon splitPaneIcon = new ImageIcon(url);

		final JButton splitPaneBtn = new JButton(splitPaneIcon);
		splitPaneBtn.setBorderPainted(false);
		splitPaneBtn.setFocusPainted(false);
		splitPaneBtn.setMargin(new Insets(0, 4, 0, 4));
		splitPaneBtn.setToolTipText(MenuBundle.getValue("FULL_VIEW"));

		splitPaneBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ImageIcon tempIcon;
				int dividerLocation = itsSplitPane.getDividerLocation();

				// A divider above 2 means the upper panel is shown: its location is remembered,
				// the divider goes to 0, and icon and tooltip switch to the restore state.
				// Otherwise the remembered location is restored.
				if (dividerLocation > 2) {
					itsSplitPaneActualDividerLocation = dividerLocation;
					ClassLoader cl = this.getClass().getClassLoader();
					URL url = cl.getResource("images/ShiftDown.gif");
					tempIcon = new ImageIcon(url);
					itsSplitPane.setDividerLocation(0);
					((JButton)e.getSource()).setToolTipText(MenuBundle.getValue("NORMAL_VIEW"));
					((JButton)e.getSource()).setIcon(tempIcon);
				} else {
					ClassLoader cl = this.getClass().getClassLoader();
					URL url = cl.getResource("images/ShiftUp.gif");
					tempIcon = new ImageIcon(url);
					itsSplitPane.setDividerLocation(itsSplitPaneActualDividerLocation);
					((JButton)e.getSource()).setToolTipText(MenuBundle.getValue("FULL_VIEW"));
					((JButton)e.getSource()).setIcon(tempIcon);
				}
			}
		});
		
		// The border is painted only while the mouse is over the button.
		splitPaneBtn.addMouseListener(new MouseAdapter() {

			public void mouseEntered(MouseEvent me) {
				splitPaneBtn.setBorderPainted(true);
				super.mouseEntered(me);
			}

			public void mouseExited(MouseEvent me) {
				splitPaneBtn.setBorderPainted(false);
				super.mouseEntered(me);
			}
		});
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panel.add(splitPaneBtn);
		

		return panel;
	}
	
	/**
	 * writes primer parameters to table in the database
	 */
	private void writePrimerParam() {
		// Replaces the stored junction parameters of the first selected sequence: the old entry is
		// deleted, then the parameter object is inserted with the PRIMER_PARAM type and the fixed
		// value 26. Nothing is written when no sequence is selected, and failures are only
		// printed.
		try {
			String addquery = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS", "ADD_PROPS_HRM_QRY");
			PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(addquery);
			int seqNo;
			List sInfo = ((TopFrame) getParent()).getSelectedSeqInfo();
			if (sInfo.isEmpty())
				return;

			seqNo = ((SelectedSeqInfo) sInfo.get(0)).getSeqNo();
			
			DBModuleFactory.getBeaconPrimerModule().deleteJunctionPrimerParam(seqNo);

			stmt.setInt(1, seqNo);
			stmt.setObject(2, itsPrimerSearchParams);
			stmt.setInt(3, PRIMER_PARAM);
			stmt.setInt(4, 26);

			stmt.executeUpdate();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Loads the stored junction parameters of the first selected sequence; the parent frame must
	 * have at least one selected sequence, since element 0 is read directly.
	 */
	private PrimerParameters readPrimerParam() {
		PrimerParameters pparam = null;
		int seqNo;
		List sInfo = ((TopFrame) getParent()).getSelectedSeqInfo();
		seqNo = ((SelectedSeqInfo)( sInfo.get(0))).getSeqNo();
		
		pparam = DBModuleFactory.getBeaconPrimerModule().readJunction_BeaconPrimerParam(seqNo);
		return pparam;

	}


	/**
	 * Return the single-entry range lists built by saveValues, or null before it has run.
	 */
	public List getRangeStartPosList() {
		return itsRangeStartPosList;
	}
	public List getRangeEndPosList() {
		return itsRangeEndPosList;
	}
	
	/**
	 * Three columns per row: a Boolean tick, the junction type label and the location key. Rows
	 * and their first ticks are fixed at construction; later edits change only column 0 through
	 * setValueAt.
	 */
	class SelectionTableModel extends AbstractTableModel {
		/**
		 * Holds the filtered map passed in, hiding the dialog's full map of the same name.
		 */
		Map itsExonLocationMap = new LinkedHashMap();
		Object[][] data;
		

		String[] columnNames = new String[3];

		/**
		 * Decides each row's first tick. With the template box ticked, a junction is ticked when
		 * it lies within the template range: range 500..3000 and "(600..700 and 900..1040)" pass
		 * since 500 <= 700 and 900 <= 3000. Otherwise the junction is ticked when no saved
		 * selection exists and its shifted second-exon start stays within 50000, or when the saved
		 * selection contains its key.
		 */
		SelectionTableModel(Map exnloc, String[] colnames) {
			itsExonLocationMap = exnloc;
			columnNames = colnames;
			data = new Object[itsExonLocationMap.size()][3];

			int i = 0;
			// The saved list must not be null, since isEmpty and contains are called on it.
			List selectedJunctionsList = itsPrimerSearchParams.getSelectedExonsList();
			
			int []sequenceEndArray = TableRanges.getRangeBounds(itsParentFrame.getSearchStatusTable().getModel(),itsParentFrame.getSelectedSeqInfo(),GUIConstants.TEMPLATE_COLUMN_INDEX,1);
			int []sequenceStartArray = TableRanges.getRangeBounds(itsParentFrame.getSearchStatusTable().getModel(),itsParentFrame.getSelectedSeqInfo(),GUIConstants.TEMPLATE_COLUMN_INDEX,0);
			
			for (Iterator ex = itsExonLocationMap.keySet().iterator(); ex.hasNext(); i++) {
				String exonJunction = (String) ex.next();
				int exon2Start = Integer.parseInt(exonJunction.substring(exonJunction.indexOf(" and ")+5,exonJunction.lastIndexOf("..")));
				int exon1End = Integer.parseInt(exonJunction.substring(exonJunction.indexOf("..")+2, exonJunction.indexOf(" and")));
				try {
					if (!itsAvoidTempStructChkBox.isSelected()) {						
						// Example: max product 150 turns exon2Start 900 into 1050, which is within
						// 50000; 49900 would become 50050 and the row stays unticked.
						exon1End = exon1End - itsMaxProductTextFld.getValue();
						exon2Start = exon2Start + itsMaxProductTextFld.getValue();					
					}					
				}catch(Exception ex2){
					ex2.printStackTrace();
				}
				
					// These defaults apply without the template box; in that case only bpEndRange
					// is used.
					int bpEndRange=50000, bpStartRange=1;
					if(itsAvoidTempStructChkBox.isSelected()){
						bpEndRange = sequenceEndArray[0];
						bpStartRange = sequenceStartArray[0];
					}
					if (itsAvoidTempStructChkBox.isSelected() && (bpStartRange <=exon1End && exon2Start<=bpEndRange)) {//if template struct is checked and exon junction is in the range
						data[i][0] = new Boolean(true);
					} else if(selectedJunctionsList.isEmpty() && !itsAvoidTempStructChkBox.isSelected() && exon2Start<=bpEndRange){
						data[i][0] = new Boolean(true);
					} else if(!selectedJunctionsList.isEmpty() && selectedJunctionsList.contains(exonJunction) && !itsAvoidTempStructChkBox.isSelected()){
						data[i][0] = new Boolean(true);
					} else {
						data[i][0] = new Boolean(false);					
					}
				
				data[i][1] = itsExonLocationMap.get(exonJunction);
				data[i][2] = exonJunction;
			}
		}

		/**
		 * Leaves data unset; used only as the first placeholder model.
		 */
		public SelectionTableModel() {
		}

		public int getColumnCount() {
			return columnNames.length;
		}

		public int getRowCount() {
			return data.length;
		}

		public String getColumnName(int col) {
			return columnNames[col];
		}

		public Object getValueAt(int row, int col) {
			return data[row][col];
		}

		/**
		 * Takes the class from row 0, so the Boolean column 0 is drawn by JTable as a checkbox.
		 */
		public Class getColumnClass(int c) {
			return getValueAt(0, c).getClass();
		}

		/**
		 * Only the tick column can be edited.
		 */
		public boolean isCellEditable(int row, int col) {
			if ((col == 0))
				return true;
			else
				return false;
		}

		/**
		 * Stores without firing an event; callers that change many rows call fireTableDataChanged
		 * themselves.
		 */
		public void setValueAt(Object value, int row, int col) {
			data[row][col] = value;
		}
	}
	
	/**
	 * Acts only on SELECTED events, ignoring the DESELECTED event of the other button in the
	 * group, and tells the buttons apart by label text.
	 */
	private class TATMRBListener implements ItemListener {
	      public void itemStateChanged(ItemEvent evt) {
	          if(evt.getStateChange() == ItemEvent.SELECTED){
	              Object obj = evt.getSource();
	              if(obj instanceof JRadioButton){
	                  JRadioButton rb = (JRadioButton)obj ;
	                  if(rb.getText().equals(MenuBundle.getValue("TARGET_TA_RADIOBTN"))){
	                      /* User selected Ta*/
	                     setPrimerTMTextFldEnabled(false);
	                  }
	                  else if(rb.getText().equals(MenuBundle.getValue("TARGET_TM_RADIOBTN"))){
	                      /* User selected Tm*/
	                	 setPrimerTMTextFldEnabled(true);
	                  }
	              }
	          }
	      }      
	  }
	
	
}
