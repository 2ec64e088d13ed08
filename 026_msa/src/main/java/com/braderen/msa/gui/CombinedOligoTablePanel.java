package com.braderen.msa.gui;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.msa.data.OligoTableObject;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.oligoproject.msa.data.SeqDocument;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.multiplexing.gui.ToolTipHeader;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

/**
 * Shows the candidate oligos of a multiple alignment as one table, together with the status lines,
 * the alternate buttons and a copy/export popup menu. Column 0 of every model row holds a row-type
 * code string (the *_ROW constants), and colouring, status text and the copy actions all read that
 * code.
 */
public class CombinedOligoTablePanel extends JPanel {
	
	/**
	 * Set as a side effect of getPrimerPairRows, so it reflects the last oligo put into the model.
	 * The copy-primer menu items and the Tm lookups rely on it.
	 */
	protected boolean isPrimerResultExists = true;
	JMenuItem aCopySensePrimerMenuItem;
	JMenuItem aCopyAntiSensePrimerMenuItem;
	String itsProbeStr = "";
	
	/**
	 * Holds OligoTableObject entries. In modes other than SYBR Green each entry becomes five
	 * consecutive rows: accession, probe, sense primer, antisense primer and product. In SYBR
	 * Green mode it becomes four rows, with no probe row.
	 */
	private List itsOligoDataList;
	private ADefaultTableModel itsTableModel;
	private JTable itsTable;
	protected JPopupMenu itsPopupMenu;
	protected JTextField itsAccnNumTxtFld;

	private boolean isShowButton = false;
	public void setAccessionNumber(String aAccNo) {
		itsAccnNumTxtFld.setText(aAccNo);
	}

	public boolean isShowButton() {
		return isShowButton;
	}

	public void setShowButton(boolean aShowButton) {
		isShowButton = aShowButton;
	}

	public static final Color SENSE_PRIMER = Color.blue;
	public static final Color ANTISENSE_PRIMER = Color.magenta;
	public static final Color PRODUCT = Color.black;
	public static final Color ACC_NO = PRODUCT;
	public static final Color SENSE_BEACON = Color.red;
	public static final Color ANTISENSE_BEACON = Color.red;
	public static final Color SENSE_TAQMAN = SENSE_BEACON;
	public static final Color ANTISENSE_TAQMAN = ANTISENSE_BEACON;
	public static final String NOT_PERFORM = "Not Perform";

	/**
	 * Row-type codes stored as strings in column 0 of each row. Codes 10 to 14 and 17, 18 are the
	 * "evaluated" variants of the plain rows and are drawn in gray.
	 */
	public static final int SENSE_PRIMER_ROW = 1;
	public static final int ANTISENSE_PRIMER_ROW = 2;
	public static final int PRODUCT_ROW = 3; 
	public static final int SENSE_BEACON_ROW = 4;
	public static final int ANTISENSE_BEACON_ROW = 5;
	public static final int SENSE_TAQMAN_ROW = 6;
	public static final int ANTISENSE_TAQMAN_ROW = 7;
	public static final int SENSE_PRIMER_EVAL_ROW = 10;
	public static final int ANTISENSE_PRIMER_EVAL_ROW = 11;
	public static final int PRODUCT_EVAL_ROW = 12; 
	public static final int SENSE_TAQMAN_EVAL_ROW = 13;
	public static final int ANTISENSE_TAQMAN_EVAL_ROW = 14;

	public static final int SENSE_CP_ROW = 15;
	public static final int ANTISENSE_CP_ROW = 16;
	public static final int SENSE_CP_EVAL_ROW = 17;
	public static final int ANTISENSE_CP_EVAL_ROW = 18;
	
	/**
	 * Code for the per-sequence header row that carries the sequence name.
	 */
	public static final int ACC_NUM_ROW = 8;
	
	private boolean isCPEvaluated = false;	
	
	private int itsAppMode;
	private boolean isShowSeqId;
	private JTextArea itsBeaconStructPane;
	private JButton itsAltPrimerBtn;
	private JButton itsAltProbeBtn;
	private JButton itsErrorSetBtn;
	private JLabel itsStatusValue, itsStatusLbl;
	private JLabel itsStatusValue1, itsStatusLb2;
	private JLabel itsStatusValue2;
	/**
	 * Set by each get*TblHeader method. The empty-row builders pad their rows from it, so a header
	 * must be built before any rows.
	 */
	private int itsNoOfColumn;
	private SeqDocument itsSeqDocument;
	TopFrame itsTopFrame;
	
	/**
	 * Constructor to initialize member variable.
	 */
	public CombinedOligoTablePanel() {
		// itsAppMode still has its default value 0 here, so this constructor always sets up the
		// Beacon layout.
		itsOligoDataList = new ArrayList();
		
		itsTableModel = new ADefaultTableModel();
		switch(itsAppMode){
			case 0:
				itsTableModel.setColVector(getBeaconTblHeader());
				itsProbeStr = "Beacon" ;
			break;
			case 1:
				itsTableModel.setColVector(getTaqManTblHeader());
				itsProbeStr = "TaqMan\u00AE" ;
			break;
			case 2:
				itsTableModel.setColVector(getProbeTblHeader());
				itsProbeStr = "Probe" ;
			break;
	
			case 5:
				itsTableModel.setColVector(getSYBRPrimerTblHeader());
				itsProbeStr = "SYBR\u00AE Green Primer" ;
			break;
				
			case 108:
				itsTableModel.setColVector(getCaptureProbeTblHeader());
				itsProbeStr = "Capture Probe" ;
			break;
		}
			
		// The order matters. The model is filled before the table exists, init() needs itsTable
		// for its selection model, and setPanelLayout() needs the labels and the text field that
		// init() creates.
		initModel();
		initTable();
		initTableHeaderRenderer();
		addProbePopupMenu();
		init();
		setPanelLayout();
		ToolTipHeader.setToolTipHeader(itsTable);
	}
	
	public ADefaultTableModel getModel(){
		return itsTableModel;
	}
	
	public JTable getTable(){
		return itsTable;
	}

	public List getOligoDataList(){
		return itsOligoDataList;
	}
	
	public void setShowSeqId(boolean aIsShowSeqId){
		isShowSeqId = aIsShowSeqId;
	}
	
	/**
	 * Sets the application mode and the matching table header.
	 * @param aAppMode int containing the application mode.
	 */
	public void setAppMode(int aAppMode) {
		itsAppMode = aAppMode;
		switch (itsAppMode) {
			case 0:
				itsTableModel.setColVector(getBeaconTblHeader());
				itsProbeStr = "Beacon";
				break;
	
			case 1:
				itsTableModel.setColVector(getTaqManTblHeader());
				itsProbeStr = "TaqMan\u00AE";
				break;
	
			case 2:
				itsTableModel.setColVector(getProbeTblHeader());
				itsProbeStr = "Probe";
				break;
	
			case 5:
				itsTableModel.setColVector(getSYBRPrimerTblHeader());
				itsProbeStr = "SYBR\u00AE Green Primer";
				break;
	
			case 108:
				itsTableModel.setColVector(getCaptureProbeTblHeader());
				itsProbeStr = "Capture Probe";
				break;
		}
	}

	/**
	 * Constructor to initialize member variable.
	 * @param aShowSeqId Boolean indicates if to show sequence id.
	 * @param aAppMode int containing the application mode.
	 */
	public CombinedOligoTablePanel(boolean aShowSeqId,
									int aAppMode, 
									List aOligoDataList,
									boolean aShowButton,
									SeqDocument aSeqDocument) {

		itsSeqDocument = aSeqDocument;
		itsOligoDataList = aOligoDataList;
		itsAppMode = aAppMode;
		isShowSeqId = aShowSeqId;
		isShowButton = aShowButton;
		itsTableModel = new ADefaultTableModel();
		
		switch(itsAppMode){
			case 0:
				itsTableModel.setColVector(getBeaconTblHeader());
				itsProbeStr = "Beacon" ;
			break;
			case 1:
				itsTableModel.setColVector(getTaqManTblHeader());
				itsProbeStr = "TaqMan\u00AE" ;
			break;
			case 2:
				itsTableModel.setColVector(getProbeTblHeader());
				itsProbeStr = "Probe" ;
			break;
	
			case 5:
				itsTableModel.setColVector(getSYBRPrimerTblHeader());
				itsProbeStr = "SYBR\u00AE Green Primer" ;
			break;
				
			case 108:
				itsTableModel.setColVector(getCaptureProbeTblHeader());
				itsProbeStr = "Capture Probe" ;
			break;
		}
			
		initModel();
		initTable();
		initTableHeaderRenderer();
		addProbePopupMenu();
		init();
		setPanelLayout();
		ToolTipHeader.setToolTipHeader(itsTable);
	}
	
	/**
	 * Constructor to initialize member variable.
	 * @param aAppMode int containing the application mode.
	 * @param aModel ADefaultTableModel, not used.
	 */
	public CombinedOligoTablePanel(int aAppMode, ADefaultTableModel aModel, SeqDocument aSeqDocument) {
		itsSeqDocument = aSeqDocument;
		itsAppMode = aAppMode;
		
		isShowButton = false;
		isShowSeqId = true;
		
		itsTableModel = new ADefaultTableModel();

		// This constructor never calls initModel and never sets a tooltip header, so the table
		// starts with no rows.
		Vector vec = itsTableModel.getDataVector();
		itsTableModel.setModel(vec);
		
		switch(itsAppMode){
			case 0:
				itsTableModel.setColVector(getBeaconTblHeader());
				itsProbeStr = "Beacon" ;
			break;
			case 1:
				itsTableModel.setColVector(getTaqManTblHeader());
				itsProbeStr = "TaqMan\u00AE" ;
			break;
			case 2:
				itsTableModel.setColVector(getProbeTblHeader());
				itsProbeStr = "Probe" ;
			break;
	
			case 5:
				itsTableModel.setColVector(getSYBRPrimerTblHeader());
				itsProbeStr = "SYBR\u00AE Green Primer" ;
			break;
				
			case 108:
				itsTableModel.setColVector(getCaptureProbeTblHeader());
				itsProbeStr = "Capture Probe" ;
			break;
		}					

			
		initTable();
		initTableHeaderRenderer();
		addProbePopupMenu();
		init();
		setPanelLayout();
	}
	
	/**
	 * Method for initialize throughout instantiation.
	 */
	private void init() {
		itsStatusLbl = new JLabel(MSABundle.LABEL.getString("STATUS"));

		itsStatusLb2 = new JLabel("     ");

		itsStatusValue = new JLabel("");
		itsStatusValue1 = new JLabel("");
		itsStatusValue2 = new JLabel("");
		itsStatusValue.setForeground(Color.red);
		itsStatusValue1.setForeground(Color.red);
		itsStatusValue2.setForeground(Color.red);

		/* Selection listener for row selection */
		ListSelectionModel listSelectionModel = new JList().getSelectionModel();
		listSelectionModel.addListSelectionListener(new TableSelectionListener());
	  	itsTable.setSelectionModel(listSelectionModel);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		itsBeaconStructPane = new JTextArea();
		// Uses a monospaced font one point smaller than the panel font, so the columns of the
		// secondary-structure text stay aligned.
		itsBeaconStructPane.setFont(new Font("Courier", Font.PLAIN, getFont().getSize() - 1));
		itsBeaconStructPane.setEditable(false);

		itsAccnNumTxtFld = new JTextField(20);
		itsAccnNumTxtFld.setEditable(false);
		itsAccnNumTxtFld.setSelectionColor(this.getBackground());
		itsAccnNumTxtFld.setBackground(this.getBackground());
		itsAccnNumTxtFld.setSelectedTextColor(Color.black);
	}
	
	/**
	 * Sets the foreground color of the table cell.
	 * @param aComponent Component whose foreground is set to change.
	 * @param aRow int containing the row number.
	 * @param aColumn int containing the column number.
	 */
	protected void setForegroundColor(Component aComponent, int aRow, int aColumn) {
		Vector vec = itsTableModel.getDataVector();
		String typeStr = ((String) ((Vector) vec.get(aRow)).get(0)).trim();
		
		switch (new Integer(typeStr).intValue()) {
			case 1:	/* Sense Primer Row.*/
				aComponent.setForeground(SENSE_PRIMER);
				break;
			case 2:	/* Antisense Primer Row.*/
				aComponent.setForeground(ANTISENSE_PRIMER);
				break;
			case 3:	/* Product Row.*/
				aComponent.setForeground(PRODUCT);
				break;
			case 4:	/* Sense Beacon Row.*/
				aComponent.setForeground(SENSE_BEACON);
				break;
			case 5:	/* Antisense Beacon Row.*/
				aComponent.setForeground(ANTISENSE_BEACON);
				break;
			case 6:	/* Sense Taqman Row.*/
			case 15:	/* Sense Capture Row.*/
				aComponent.setForeground(SENSE_TAQMAN);
				break;
			case 7:	/* Antisense Taqman Row.*/
			case 16: /* Antisense capture Row.*/
				aComponent.setForeground(ANTISENSE_TAQMAN);
				break;
			case 8: /* Accession No Row.*/
				aComponent.setForeground(ACC_NO);
				break;
			
			/* Primer Evaluation.*/
			case 10	 : /* Sense Primer Row.*/
			case 11	 : /* Antisense Primer Row.*/					
			case 12	 : /* Product Evaluation Row.*/							
			case 13	 : /* Sense Taqman Row.*/
			case 14	 : /* Antisense Taqman Row.*/
			case 17	: /* Sense Capture Row.*/
			case 18	: /* Antisense Capture Row.*/
					aComponent.setForeground(Color.gray);
			break;
		}
	}
	
	/**
	 * Method for initialize layout of panel.
	 */
	private void setPanelLayout() {
		setLayout(new BorderLayout());
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		// Every button gets the preferred size of this wider label, with a trailing space, as its
		// common size.
		JButton dummyBtn = new JButton(MenuBundle.getValue("ALT_TAQMAN_BTN") + " ");
		Dimension communBtnDim = dummyBtn.getPreferredSize();
		itsAltPrimerBtn = new JButton("");
		itsAltProbeBtn = new JButton("");
		itsErrorSetBtn = new JButton("");

		if (itsAppMode == 0) {
			setButtonProperties(itsAltProbeBtn, MenuBundle.getValue("ALT_BEACON_BTN"), KeyEvent.VK_M, communBtnDim);
			btnPanel.add(itsAltProbeBtn);
		} 
		else if (itsAppMode == 1) {
			setButtonProperties(itsAltProbeBtn, MenuBundle.getValue("ALT_TAQMAN_BTN"), KeyEvent.VK_M, communBtnDim);
			btnPanel.add(itsAltProbeBtn);
		}
		else if (itsAppMode == 2) {
			setButtonProperties(itsAltProbeBtn, "Alternate Probe...", KeyEvent.VK_M, communBtnDim);
			btnPanel.add(itsAltProbeBtn);
		}

		if (itsAppMode == 5) {
			setButtonProperties(itsAltPrimerBtn, MenuBundle.getValue("ALLPRIMERS_BTN"), KeyEvent.VK_M, communBtnDim);
			
			btnPanel.add(itsAltPrimerBtn);
		}
		if (itsAppMode == 108) {
			setButtonProperties(itsErrorSetBtn, PPMenuBundle.getValue("Error_Set_Btn_Lbl"), KeyEvent.VK_E, communBtnDim);
			btnPanel.add(itsErrorSetBtn);

			setButtonProperties(itsAltProbeBtn, PPMenuBundle.getValue("ALT_PROBE_BTN_LBL"), KeyEvent.VK_M, communBtnDim);
			btnPanel.add(itsAltProbeBtn);
		}
		// Keeps a mouse click on these buttons from taking keyboard focus away from the table.
		itsAltPrimerBtn.setRequestFocusEnabled(false);
		itsAltProbeBtn.setRequestFocusEnabled(false);
		itsErrorSetBtn.setRequestFocusEnabled(false);
		JPanel searchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		searchPanel.add(new JLabel("Sequence:"));
		searchPanel.add(itsAccnNumTxtFld);

		/*Status Label Panel*/
		JPanel statusPanel1 = new JPanel();
		statusPanel1.setLayout(new BoxLayout(statusPanel1, BoxLayout.Y_AXIS));
		statusPanel1.add(itsStatusLbl);
		statusPanel1.add(itsStatusLb2);

		/*Status Value Panel*/
		JPanel statusPanel2 = new JPanel();
		statusPanel2.setLayout(new BoxLayout(statusPanel2, BoxLayout.Y_AXIS));
		statusPanel2.add(itsStatusValue);
		statusPanel2.add(itsStatusValue1);

		JPanel statusPanel3 = new JPanel();
		statusPanel3.setLayout(new BoxLayout(statusPanel3, BoxLayout.X_AXIS));
		statusPanel3.add(statusPanel1);
		statusPanel3.add(statusPanel2);


		JPanel statusPanel4 = new JPanel();
		statusPanel4.setLayout(new GridLayout(2, 1));
		statusPanel4.add(statusPanel3);
		statusPanel4.add(itsStatusValue2);

		JPanel statusPanel5 = new JPanel();
		statusPanel5.setLayout(new BoxLayout(statusPanel5, BoxLayout.X_AXIS));
		statusPanel5.add(searchPanel);
		statusPanel5.add(btnPanel);

		JPanel statusPanel6 = new JPanel();
		statusPanel6.setLayout(new BorderLayout());
		statusPanel6.add(statusPanel5, BorderLayout.NORTH);
		statusPanel6.add(statusPanel4, BorderLayout.CENTER);

		/*Adding table panel and, if requested, the status panel*/
		add(createPanel(), BorderLayout.CENTER);
		// The status, accession and button strip is shown only when isShowButton was true at
		// construction time. Calling setShowButton later changes nothing already laid out.
		if (isShowButton) {
			add(statusPanel6, BorderLayout.NORTH);
		}

		revalidate();
	}

	/**
	 * Returns a panel with the component as center.
	 * @param aTarget JComponent to be placed on the panel.
	 * @return JPanel containing the panel.
	 */
	private JPanel getPanel(JComponent aTarget) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(aTarget);
		return panel;
	}

	/**
	 * Creates and returns a panel containing a scroll pane on its center.
	 * @return JPanel containing the panel.
	 */
	private JPanel createPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(Color.white);
		panel.setSize(600, 200);
		JScrollPane tablePane = new JScrollPane(itsTable);

		if (itsAppMode == 0) {
			JScrollPane beaconStructPane = new JScrollPane(itsBeaconStructPane); 
			JPanel beaconPanel = new JPanel(new BorderLayout());
			beaconPanel.add(beaconStructPane, BorderLayout.CENTER);
			JSplitPane aResultSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tablePane, beaconPanel);
			// A proportional divider location only takes effect once the split pane has a size, so
			// 0.85 is applied again on every resize. For example, at a width of 1000 px the table
			// keeps about 850 px.
			ComponentListener cl = new ComponentAdapter() {
					public void componentResized(ComponentEvent ce)
					{
						aResultSplitPane.setDividerLocation (.85);
					}
			};
			aResultSplitPane.addComponentListener (cl);
			aResultSplitPane.setOneTouchExpandable(true);
			aResultSplitPane.setDividerLocation(.85);
			panel.add(aResultSplitPane, BorderLayout.CENTER);
		} 
		else if (itsAppMode == 1) {
			panel.add(tablePane, BorderLayout.CENTER);
		} 
		else if (itsAppMode == 2) {
			panel.add(tablePane, BorderLayout.CENTER);
		}
		else if (itsAppMode == 5) {
			panel.add(tablePane, BorderLayout.CENTER);
		}
		else if (itsAppMode == 108) {
			panel.add(tablePane, BorderLayout.CENTER);
		}	
		
		return panel;
	}
	/**
	 * Sets the properties of aButton.
	 * @param aButton JButton whose properties are to be set.
	 * @param aLabel String containing the label of the button.
	 * @param aVKMnemonic int containing the mnemonic for the button.
	 * @param aSize Dimension containing the procedural size of the button.
	 */
	private void setButtonProperties(JButton aButton, String aLabel, int aVKMnemonic, Dimension aSize) 	{
		aButton.setText(aLabel);
		aButton.setMnemonic(aVKMnemonic);
		aButton.setIcon(null);			
	}
	
	/**
	 * Method for initialize table model while instantiation.
	 */
	private void initModel() {
		try {
			Vector tableModel = new Vector();
			Vector emptyRow = null;
			Vector oligoRow = null;
			Vector primerRow = null;
			
			if (itsAppMode == 0) {
			for (int i = 0; i < itsOligoDataList.size(); i++) {
				OligoTableObject oligoTableObj = (OligoTableObject) itsOligoDataList.get(i);
				
					String seqName = oligoTableObj.getSeqID();
					//empty row
					emptyRow = getEmptyRowBeacon(isShowSeqId, seqName);
					tableModel.add(emptyRow);
					
					//beacon row
					oligoRow = getOligoRowBeacon(oligoTableObj.getOligo());
					tableModel.add(oligoRow);
					
					//Primer Pair.
					PrimerPair primerPair = oligoTableObj.getPrimerPair();
				
					//primer Row.
					Vector primerVec = getPrimerPairRows(itsAppMode, primerPair);
					tableModel.addAll(primerVec);
				}
			} 
			else if (itsAppMode == 1) {
			for (int i = 0; i < itsOligoDataList.size(); i++) {
				OligoTableObject oligoTableObj = (OligoTableObject) itsOligoDataList.get(i);
				
					String seqName = oligoTableObj.getSeqID();
					//Empty Sequence Info Row.
					emptyRow = getEmptyRowTaqMan(isShowSeqId, seqName);
					tableModel.add(emptyRow);
					
					//TaqMan Row
					oligoRow = getOligoRowTaqMan(oligoTableObj.getOligo());
					tableModel.add(oligoRow);
					
					//Primer Pair.
					PrimerPair primerPair = oligoTableObj.getPrimerPair();
				
					//Primer Row.
					Vector primerVec = getPrimerPairRows(itsAppMode, primerPair);
					tableModel.addAll(primerVec);
				}
			} else if (itsAppMode == 2) {
				for (int i = 0; i < itsOligoDataList.size(); i++) {
					OligoTableObject oligoTableObj = (OligoTableObject) itsOligoDataList.get(i);
					
						String seqName = oligoTableObj.getSeqID();
						//Empty Sequence Info Row.
						emptyRow = getEmptyRowProbe(isShowSeqId, seqName);
						tableModel.add(emptyRow);
						
						//Set Oligo Row.
						oligoRow = getOligoRowProbe(oligoTableObj.getOligo());
						tableModel.add(oligoRow);
						
						//Primer Pair.
						PrimerPair primerPair = oligoTableObj.getPrimerPair();
					
						//Primer Row.
						Vector primerVec = getPrimerPairRows(itsAppMode, primerPair);
						tableModel.addAll(primerVec);
					}
				} 
			else if (itsAppMode == 5) {//For SYBR Green
				for (int i = 0; i < itsOligoDataList.size(); i++) {
					OligoTableObject oligoTableObj = (OligoTableObject) itsOligoDataList.get(i);
						String seqName = oligoTableObj.getSeqID();
						emptyRow = getEmptyRowSYBRGreen(isShowSeqId, seqName);
						tableModel.add(emptyRow);
						
						// The oligo is read but not added, because SYBR Green blocks are four
						// rows: accession, sense, antisense and product.
						oligoTableObj.getOligo(); //No probe row in SYBR Green mode
						
						PrimerPair primerPair = oligoTableObj.getPrimerPair();
						//Primer Row.
						primerRow = getPrimerPairRows(itsAppMode, primerPair);
						tableModel.addAll(primerRow);
					}
				}
			else if (itsAppMode == 108) {				
				for (int i = 0; i < itsOligoDataList.size(); i++) {
					OligoTableObject oligoTableObj = (OligoTableObject) itsOligoDataList.get(i);
					
						String seqName = oligoTableObj.getSeqID();
						//Empty Sequence Info Row.
						emptyRow = getEmptyRowCaptureProbe(isShowSeqId, seqName);
						tableModel.add(emptyRow);
						
						//Set Oligo Row.
						oligoRow = getOligoRowCaptureProbe(oligoTableObj.getOligo());
						
						tableModel.add(oligoRow);

						//Primer Pair.
						PrimerPair primerPair = oligoTableObj.getPrimerPair();
					
						//Primer Row.
						Vector primerVec = getPrimerPairRows(itsAppMode, primerPair);
						tableModel.addAll(primerVec);
					}
				}						
			itsTableModel.setModel(tableModel);
		} catch (Exception aExp) {
			aExp.printStackTrace();
			}
		}
	
	/**
	 * Returns the sense, antisense and product rows, in that order, for a pair. A null pair
	 * returns no rows, which shortens that oligo's block and shifts the five-row offsets used by
	 * the copy actions. Any mode not listed falls through to the Probe layout.
	 */
	private Vector getPrimerPairRows(int aAppMode,PrimerPair aPrimerPair){
		//Primer Row.
		if(aPrimerPair == null){
			isPrimerResultExists = false;
			return new Vector();
		}
		else if(!(aPrimerPair instanceof PrimerPair)){
				isPrimerResultExists = false;
				return new Vector();
		}
		else{
			isPrimerResultExists = true;
			Vector primerVec = new Vector();
			
			if(aAppMode == 0){
				primerVec.add(getPrimerRowBeacon(true, aPrimerPair.getSensePrimer()));
				primerVec.add(getPrimerRowBeacon(false, aPrimerPair.getAntiSensePrimer()));
				primerVec.add(getProductRowBeacon(aPrimerPair));
			}
			else if(aAppMode == 1){
				primerVec.add(getPrimerRowTaqMan(true, aPrimerPair.getSensePrimer()));
				primerVec.add(getPrimerRowTaqMan(false, aPrimerPair.getAntiSensePrimer()));
				primerVec.add(getProductRowTaqMan(aPrimerPair));
			}
			else if(aAppMode == 5){
				primerVec.add(getSYBRPrimerRow(true, aPrimerPair.getSensePrimer()));
				primerVec.add(getSYBRPrimerRow(false, aPrimerPair.getAntiSensePrimer()));
				primerVec.add(getSYBRProductRow(aPrimerPair));
			}
			else if(aAppMode == 108){
				primerVec.add(getPrimerRowCaptureProbe(true, aPrimerPair.getSensePrimer()));
				primerVec.add(getPrimerRowCaptureProbe(false, aPrimerPair.getAntiSensePrimer()));
				primerVec.add(getProductRowCaptureProbe(aPrimerPair));
			}
			else{ // PROBE Mode
				primerVec.add(getPrimerRowProbe(true, aPrimerPair.getSensePrimer()));
				primerVec.add(getPrimerRowProbe(false, aPrimerPair.getAntiSensePrimer()));
				primerVec.add(getProductRowProbe(aPrimerPair));
			}
			return primerVec;	
		}
	}
	
	/**
	 * Counts every character other than uppercase A, T, G or C. Lowercase bases count as
	 * degenerate too. For example, "ATNGR" gives 2 and an empty string gives 0.
	 */
	private int countDegenrateBases(String aBase){
		char base[] = aBase.toCharArray();
		int count = 0;
		for(int i=0; i<base.length; i++) {
			if(base[i] != 'A' && base[i] != 'T' && base[i] != 'G' && base[i] != 'C') {
				count++;
			}
		}
		return count;
	}
	
	// Initialize the table.
	private void initTable() {
		itsTable = new JTable() {
			// Every cell goes through the shared default renderer, so the row colour must be set
			// here, before the renderer is returned.
			public TableCellRenderer getCellRenderer(int aRow, int aColumn) {
				TableCellRenderer cRend = getDefaultRenderer(getColumnClass(aColumn));
				Component c = cRend.getTableCellRendererComponent(this,null, false, false, aRow, aColumn);
				if(aColumn == 0)
				{
					c.setSize(c.getWidth()*5, c.getHeight());
				}
				setForegroundColor(c, aRow, aColumn);
				return cRend;
			}
		};//End of JTable.

		itsTable.getTableHeader().setReorderingAllowed(false);
		itsTable.setModel(itsTableModel);

		setColumnSize();
	}
	
	//Sets the width of the first column.
	private void setColumnSize() {
		Component comp = null;
		String headerStr = null;
		
		FontMetrics fm = itsTable.getFontMetrics(itsTable.getFont());

		for (int col = 0; col < itsTable.getModel().getColumnCount(); col++) {

			if (col == 0) {
				headerStr = "#######################";
				int width = fm.stringWidth(headerStr);
				itsTable.getColumnModel().getColumn(col).setPreferredWidth(width);
			}
		}
	}
	
	//Returns vector containing one row with oligos data.
	//@param aOligo Oligo containing the beacon data.
	//@return Vector containing one oligos row.
	private Vector getOligoRowBeacon(Oligo aOligo) {
		Vector oligoRow = new Vector();
		
		try {
			Beacon beacon = (Beacon) (Object) aOligo;
			
			// Add row type column.
			oligoRow.add("4");
			
			//Add type column
			if(((Beacon) (Object) aOligo).getType()==0)
			 oligoRow.add(MSABundle.LABEL.getString("SENSE_BEACON_ROW_HEADER"));
			else
			 oligoRow.add(MSABundle.LABEL.getString("ANTISENSE_BEACON_ROW_HEADER"));
							
			// Add beacon rating column
			oligoRow.add(SequenceUtil.formatFloat(beacon.getBeaconRating()));
			
			// Add oligo bases column
			oligoRow.add(SequenceUtil.formatValue(beacon.getBeaconSeq()));

			// Add oligo  original position column
			oligoRow.add(SequenceUtil.formatInt(aOligo.getOriginalPos()));

			// Add oligo start position column.
			oligoRow.add(SequenceUtil.formatInt(aOligo.getstartPos()));

			// Add oligo length column.
			oligoRow.add(SequenceUtil.formatInt(aOligo.getLength()));
	
			// Add Tm column.
			oligoRow.add(SequenceUtil.formatFloat(aOligo.getProbeTm()));
	
			// Add Beacon Tm column.
			oligoRow.add(SequenceUtil.formatFloat(((Beacon) (Object) aOligo).getBeaconTm()));
	
			// Add GC(%) column.
			oligoRow.add("");
	
			// Add Hairpin Dg column.
			oligoRow.add("");
	
			// Add alternate hairpin Dg column.
			oligoRow.add(SequenceUtil.formatFloat(aOligo.getHPDgIntr()));
	
			// Add dimer Dg column.
			oligoRow.add("");
	
			// Add cross dimer Dg column.
			oligoRow.add(SequenceUtil.formatFloat(((Beacon) (Object) aOligo).getCrossDimerDg()));
	
			// Add run length column.
			oligoRow.add("");
	
			// Add GC Clamp column.
			oligoRow.add("");

			// Add Ta Opt. column.
			oligoRow.add("");
	
			// Add No. of degenracy column.
			oligoRow.add(SequenceUtil.formatInt(countDegenrateBases(beacon.getBeaconSeq())));
			
			// If the oligo is not a Beacon, the cast fails before any cell is added, and an empty
			// row is returned after the message is printed.
			return oligoRow;
		} catch (ClassCastException e) {
			System.out.println("ClassCastException in method getOligoRowBeacon of class CombinedOligoTablePanel >>>>>>");
		}
		
		return oligoRow;
	}
	
	//Returns a vector containing one empty row.
	//@param aIsShowSeqId boolean set to true if the sequence name is to be displayed.
	//@param aSeqName String containing the sequence name.
	//@return Vector containing one empty row.
	private Vector getEmptyRowBeacon(boolean aIsShowSeqId, String aSeqName) {
		Vector emptyRow = new Vector();
		
		// Add row type column.
		emptyRow.add("8");
		
		// Add Seq name column only if seq id needed to be displayed.
		if (aIsShowSeqId) {
			emptyRow.add(aSeqName);
		}
		else {
			emptyRow.add("");
		}
		
		for (int i = 2; i <= itsNoOfColumn; i++) {
			emptyRow.add("");
		}
		return emptyRow;
	}	
	
	//Returns a vector containing one primer row.
	//@param aPrimer Primer containing primer data.
	//@param aIsSensePrimer boolean set to true if the primer is sense primer.
	//@return Vector containing one primer row.
	private Vector getPrimerRowBeacon(boolean aIsSensePrimer,
										Primer aPrimer) {
		Vector primerRow = new Vector();
		
		// Addrow type column.
		if(aIsSensePrimer){
			if(aPrimer.getOligoStatus() == 0){
				primerRow.add("1");
			}
			else{
				primerRow.add("10");
			}
			
			//Add type column
			primerRow.add(MSABundle.LABEL.getString("SENSE_PRIMER_ROW_HEADER"));
			
		}
		else{
			if(aPrimer.getOligoStatus() == 0){
				primerRow.add("2");
			}
			else{
				primerRow.add("11");
			}

			//Add type column
			primerRow.add(MSABundle.LABEL.getString("ANTISENSE_PRIMER_ROW_HEADER"));
					
		}
		// Add rating column.
		primerRow.add(SequenceUtil.formatFloat(aPrimer.getRating()));

		// Add primer bases column.
		primerRow.add(SequenceUtil.formatValue(aPrimer.getBases()));

		// Add primer original position column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getOriginalPos()));

		// Add primer start position column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getstartPos()));

		// Add primer length column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getLength()));

		// Add Tm column.
		primerRow.add(SequenceUtil.formatFloat(aPrimer.getProbeTm()));

		// Add Beacon Tm column.        	 
		primerRow.add("");

		// Add GC(%) column.
		primerRow.add(SequenceUtil.formatFloat(aPrimer.getGCPer()));

		// Add Hairpin Dg column.
		primerRow.add(SequenceUtil.formatFloat(aPrimer.getHPDg3End()));

		// Add alternate hairpin Dg column.
		primerRow.add("");

		// Add dimer Dg column.
		primerRow.add(SequenceUtil.formatFloat(aPrimer.getDimerDg3End()));

		// Add cross dimer Dg column.
		primerRow.add("");
			
		// Add run length column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getRunLength()));

		// Add GC Clamp column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getGCClamp()));

		// Add Ta Opt. column.
		primerRow.add("");

		// Add No. of degenracy column.
		primerRow.add("");

		return primerRow;
	}	
	
	//Returns a vector containing one product row.
	//@param aPrimerPair PrimerPair containing the product data.
	//@return Vector containing one product row.
	private Vector getProductRowBeacon(PrimerPair aPrimerPair) {
		Vector productRow = new Vector();

		//Add row type column.
		if(aPrimerPair.getOligoStatus() == 0){
			productRow.add("3");
		}
		else{
			productRow.add("12");
		}
		
		// Add Type column.
		productRow.add(MSABundle.LABEL.getString("PRODUCT_ROW_HEADER"));

		//Add rating column.
		productRow.add(SequenceUtil.formatFloat(aPrimerPair.getPairRating()));

		//Add primer bases column.
		productRow.add("");

		//Add primer original position column.
		productRow.add("");

		//Add primer start position column.
		productRow.add("");

		//Add product's length column.
		productRow.add(SequenceUtil.formatInt(aPrimerPair.getProdLength()));

		//Add Tm column.
		productRow.add(SequenceUtil.formatFloat(aPrimerPair.getProdTm()));
	
		//Add Beacon Tm column.
		productRow.add("");

		//Add % GC column.
		productRow.add("");
		
		//Add Hairpin Dg column.
		productRow.add("");
		
		//Add Alternate Hairpin Dg column.
		productRow.add("");
		
		//Add Dimer Dg column.
		productRow.add("");
		
		//Add cross dimer Dg column.
		productRow.add(SequenceUtil.formatFloat(Math.min(aPrimerPair.getCrossDimerDgIntr(),aPrimerPair.getCrossDimerDg3End())));
		
		//Add Run length column.
		productRow.add("");
				
		//Add GC Clamp column.
		productRow.add("");
		
		//Add Ta opt. column.
		productRow.add(SequenceUtil.formatFloat(aPrimerPair.getProdTaOpt()));
		
		//Add Number Of Degenerate column.
		productRow.add("");
			
		return productRow;
	}
    //Returns a vector containing one oligos row.
	//@param aOligo Oligo containing the TaqMan probe data.
	//@return Vector containing one oligos row.
	private Vector getOligoRowTaqMan(Oligo aOligo) {
		Vector oligoRow = new Vector();		
		// Add row type column.
		if(aOligo.getOligoStatus() == 0){
			if(((TaqMan)aOligo).getType() == 0){
				oligoRow.add("6");
			}
			else{
				oligoRow.add("7");
			}
		}
		else{
			if(((TaqMan)aOligo).getType() == 0){
				oligoRow.add("13");
			}
			else{
				oligoRow.add("14");
			}
		}
		
		// Add type column
		if(((TaqMan)aOligo).getType() == 0){
			oligoRow.add(MSABundle.LABEL.getString("SENSE_TAQMAN_ROW_HEADER"));
		}
		else{
			oligoRow.add(MSABundle.LABEL.getString("ANTISENSE_TAQMAN_ROW_HEADER"));
		}
						
		// Add Rating column.
		oligoRow.add(SequenceUtil.formatFloat(aOligo.getRating()));
		
		// Add Bases column.
		oligoRow.add(SequenceUtil.formatValue(aOligo.getBases()));

		// Add original position column.
		oligoRow.add(SequenceUtil.formatInt(aOligo.getOriginalPos()));

		// Add start position column.
		oligoRow.add(SequenceUtil.formatInt(aOligo.getstartPos()));

		// Add length column.
		oligoRow.add(SequenceUtil.formatInt(aOligo.getLength()));
	
		// Add Tm column.
		oligoRow.add(SequenceUtil.formatFloat(aOligo.getProbeTm()));

		// Add GC(%) column.
		oligoRow.add(SequenceUtil.formatFloat(aOligo.getGCPer()));

		// Shows the smaller of the internal and 3'-end hairpin dG values. For example, -1.2 and
		// -3.4 show -3.4. The dimer cell below follows the same rule.
		float hpd1 = aOligo.getHPDgIntr();
		float hpd2 = aOligo.getHPDg3End();
		float hpd = 0.0f;
		if (hpd1 > hpd2) {
			hpd = hpd2;
		} else {
			hpd = hpd1;
		}
		// Add Hairpin Dg column.
		oligoRow.add(SequenceUtil.formatFloat(hpd));

		float dimer1 = aOligo.getDimerDgIntr();
		float dimer2 = aOligo.getDimerDg3End();
		float dimer = 0.0f;
		if (dimer1 > dimer2) {
			dimer = dimer2;
		} else {
			dimer = dimer1;
		}
		// Add dimer Dg column.
		oligoRow.add(SequenceUtil.formatFloat(dimer));

		// Add cross dimer Dg column.
		oligoRow.add("");
		
		// Add run length column.
		oligoRow.add(SequenceUtil.formatInt(aOligo.getRunLength()));
		
		// Add GC Clamp column.
		oligoRow.add("");
		
		// Add Ta Opt. column.
		oligoRow.add("");
	
		// Add No. of degenracy column.
		oligoRow.add(SequenceUtil.formatInt(countDegenrateBases(aOligo.getBases())));
		
		return oligoRow;
	}
	
	//Returns a vector containing one empty row.
	//@param aIsShowSeqId boolean set to true if the sequence name is to be displayed.
	//@param aSeqName String containing the sequence name.
	//@return Vector containing one empty row.
	private Vector getEmptyRowTaqMan(boolean aIsShowSeqId, String aSeqName) {
		Vector emptyRow = new Vector();
		
		// Add row type column.
		emptyRow.add("8");
		
		// Add Seq name column only if seq id needed to be displayed.
		if (aIsShowSeqId) {
			emptyRow.add(aSeqName);
		}
		else {
			emptyRow.add("");
		}
		
		for (int i = 2; i <= itsNoOfColumn; i++) {
			emptyRow.add("");
		}
		return emptyRow;
	}
	/**
	 * Returns a vector containing one primer row.
	 * @param aPrimer Primer containing primer data.
	 * @param aIsSensePrimer boolean set to true if the primer is sense primer.
	 * @return Vector containing one primer row.
	 */
	private Vector getPrimerRowTaqMan(boolean aIsSensePrimer,
										Primer aPrimer) {
		Vector primerRow = new Vector();
		
		// Addrow type column.
		if(aIsSensePrimer){
			if(aPrimer.getOligoStatus() == 0){
				primerRow.add("1");
			}
			else{
				primerRow.add("10");
			}
			
			//Add type column
			primerRow.add(MSABundle.LABEL.getString("SENSE_PRIMER_ROW_HEADER"));
			
		}
		else{
			if(aPrimer.getOligoStatus() == 0){
				primerRow.add("2");
			}
			else{
				primerRow.add("11");
			}

			//Add type column
			primerRow.add(MSABundle.LABEL.getString("ANTISENSE_PRIMER_ROW_HEADER"));
					
		}
		// Add rating column.
		primerRow.add(SequenceUtil.formatFloat(aPrimer.getRating()));

		// Add primer bases column.
		primerRow.add(SequenceUtil.formatValue(aPrimer.getBases()));

		// Add primer original position column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getOriginalPos()));

		// Add primer start position column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getstartPos()));

		// Add primer length column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getLength()));

		// Add Tm column.
		primerRow.add(SequenceUtil.formatFloat(aPrimer.getProbeTm()));

		// Add GC(%) column.
		primerRow.add(SequenceUtil.formatFloat(aPrimer.getGCPer()));

		float hpd1 = aPrimer.getHPDgIntr();
		float hpd2 = aPrimer.getHPDg3End();
		float hpd = 0.0f;
		if (hpd1 > hpd2) {
			hpd = hpd2;
		} else {
			hpd = hpd1;
		}
		// Add Hairpin Dg column.
		primerRow.add(SequenceUtil.formatFloat(hpd));

		float dimer1 = aPrimer.getDimerDgIntr();
		float dimer2 = aPrimer.getDimerDg3End();
		float dimer = 0.0f;
		if (dimer1 > dimer2) {
			dimer = dimer2;
		} else {
			dimer = dimer1;
		}
		// Add dimer Dg column.
		primerRow.add(SequenceUtil.formatFloat(dimer));

		// Add cross dimer Dg column.
		primerRow.add("");
		
		// Add run length column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getRunLength()));

		// Add GC Clamp column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getGCClamp()));

		// Add Ta Opt. column.
		primerRow.add("");
	
		// Add No. of degenracy column.
		primerRow.add(SequenceUtil.formatInt(countDegenrateBases(aPrimer.getBases())));
		
		return primerRow;
	}
	/**
	 * Returns a vector containing one product row.
	 * @param aPrimerPair PrimerPair containing the product data.
	 * @return Vector containing one product row.
	 */
	private Vector getProductRowTaqMan(PrimerPair aPrimerPair) {
		Vector productRow = new Vector();

		//Add row type column.
		if(aPrimerPair.getOligoStatus() == 0){
			productRow.add("3");
		}
		else{
			productRow.add("12");
		}
		
		// Add Type column.
		productRow.add(MSABundle.LABEL.getString("PRODUCT_ROW_HEADER"));

		//Add rating column.
		productRow.add(SequenceUtil.formatFloat(aPrimerPair.getPairRating()));

		//Add primer bases column.
		productRow.add("");

		//Add primer original position column.
		productRow.add("");

		//Add primer start position column.
		productRow.add("");

		//Add product's length column.
		productRow.add(SequenceUtil.formatInt(aPrimerPair.getProdLength()));

		//Add Tm column.
		productRow.add(SequenceUtil.formatFloat(aPrimerPair.getProdTm()));
	
		//Add % GC column.
		productRow.add("");
		
		//Add Hairpin Dg column.
		productRow.add("");
		
		//Add Dimer Dg column.
		productRow.add("");
		
		//Add cross dimer Dg column.
		productRow.add(SequenceUtil.formatFloat(Math.min(aPrimerPair.getCrossDimerDgIntr(),aPrimerPair.getCrossDimerDg3End())));
		
		//Add Run length column.
		productRow.add("");

		//Add GC Clamp column.
		productRow.add("");
		
		//Add Ta opt. column.
		productRow.add(SequenceUtil.formatFloat(aPrimerPair.getProdTaOpt()));
		
		//Add Number Of Degenerate column.
		productRow.add("");
		
		return productRow;
	}
	/**
	 * Returns vector containing one row with oligos data.
	 * @param aOligo Oligo containing the probe data.
	 * @return Vector containing one oligos row.
	 */
	private Vector getOligoRowProbe(Oligo aOligo) {
		Vector oligoRow = new Vector();
		
		// Add row type column.
		
		oligoRow.add("6");
		
		// Add type column
		if(((Probe)aOligo).getType()==0)
		 oligoRow.add("Sense Probe");
		else
		 oligoRow.add("Anti-sense Probe");
						
		// Add Rating column.
		oligoRow.add(SequenceUtil.formatFloat(aOligo.getRating()));
		
		// Add Bases column.
		oligoRow.add(SequenceUtil.formatValue(aOligo.getBases()));

		// Add original position column.
		oligoRow.add(SequenceUtil.formatInt(aOligo.getOriginalPos()));

		// Add start position column.
		oligoRow.add(SequenceUtil.formatInt(aOligo.getstartPos()));

		// Add length column.
		oligoRow.add(SequenceUtil.formatInt(aOligo.getLength()));
	
		// Add Tm column.
		oligoRow.add(SequenceUtil.formatFloat(aOligo.getProbeTm()));

		// Add GC(%) column.
		oligoRow.add(SequenceUtil.formatFloat(aOligo.getGCPer()));

		// Add Hairpin Dg column.
		oligoRow.add(SequenceUtil.formatFloat(aOligo.getHPDg3End()));

		// Add dimer Dg column.
		oligoRow.add(SequenceUtil.formatFloat(aOligo.getDimerDg3End()));
			
		// Add cross dimer Dg column.
		oligoRow.add("");
		
		// Add run length column.
		oligoRow.add(SequenceUtil.formatInt(aOligo.getRunLength()));

		// Add GC Clamp column.
		oligoRow.add("");
		
		// Add Ta Opt. column.
		oligoRow.add("");
	
		// Add No. of degenracy column.
		oligoRow.add(SequenceUtil.formatInt(countDegenrateBases(aOligo.getBases())));
		
		//	Add Probe Type.
		oligoRow.add(new Integer(((Probe)aOligo).getType()));

		// Add Probe No.
		oligoRow.add(new Integer(((Probe)aOligo).getProbeNo()));

		return oligoRow;
	}
	
	//Returns a vector containing one empty row.
	//@param aIsShowSeqId boolean set to true if the sequence name is to be displayed.
	//@param aSeqName String containing the sequence name.
	//@return Vector containing one empty row.
	private Vector getEmptyRowProbe(boolean aIsShowSeqId, String aSeqName) {
		Vector emptyRow = new Vector();
		
		// Add row type column.
		emptyRow.add("8");
		
		// Add Seq name column only if seq id needed to be displayed.
		if (aIsShowSeqId) {
			emptyRow.add(aSeqName);
		}
		else {
			emptyRow.add("");
		}
		
		for (int i = 2; i <= itsNoOfColumn; i++) {
			emptyRow.add("");
		}
		return emptyRow;
	}
	/**
	 * Returns a vector containing one primer row.
	 * @param aPrimer Primer containing primer data.
	 * @param aIsSensePrimer boolean set to true if the primer is sense primer.
	 * @return Vector containing one primer row.
	 */
	private Vector getPrimerRowProbe(boolean aIsSensePrimer,
										Primer aPrimer) {
		Vector primerRow = new Vector();
		
		// Addrow type column.
		if(aIsSensePrimer){
			if(aPrimer.getOligoStatus() == 0){
				primerRow.add("1");
			}
			else{
				primerRow.add("10");
			}
			
			//Add type column
			primerRow.add(MSABundle.LABEL.getString("SENSE_PRIMER_ROW_HEADER"));
			
		}
		else{
			if(aPrimer.getOligoStatus() == 0){
				primerRow.add("2");
			}
			else{
				primerRow.add("11");
			}

			//Add type column
 		    primerRow.add(MSABundle.LABEL.getString("ANTISENSE_PRIMER_ROW_HEADER"));
		}
					
		
		// Add rating column.
		primerRow.add(SequenceUtil.formatFloat(aPrimer.getRating()));

		// Add primer bases column.
		primerRow.add(SequenceUtil.formatValue(aPrimer.getBases()));

		// Add primer original position column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getOriginalPos()));

		// Add primer start position column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getstartPos()));

		// Add primer length column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getLength()));

		// Add Tm column.
		primerRow.add(SequenceUtil.formatFloat(aPrimer.getProbeTm()));

		// Add GC(%) column.
		primerRow.add(SequenceUtil.formatFloat(aPrimer.getGCPer()));

		// Add Hairpin Dg column.
		primerRow.add(SequenceUtil.formatFloat(aPrimer.getHPDg3End()));
		
		// Add dimer Dg column.
		primerRow.add(SequenceUtil.formatFloat(aPrimer.getDimerDg3End()));

		// Add cross dimer Dg column.
		primerRow.add("");
		
		// Add run length column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getRunLength()));

		// Add GC Clamp column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getGCClamp()));

		// Add Ta Opt. column.
		primerRow.add("");
	
		// Add No. of degenracy column.
		primerRow.add("");
		
		return primerRow;
	}
	/**
	 * Returns a vector containing one product row.
	 * @param aPrimerPair PrimerPair containing the product data.
	 * @return Vector containing one product row.
	 */
	private Vector getProductRowProbe(PrimerPair aPrimerPair) {
		Vector productRow = new Vector();

		// Add row type column.
		if(aPrimerPair.getOligoStatus() == 0){
			productRow.add("3");
		}
		else{
			productRow.add("12");
		}
		
		// Add Type column.
		productRow.add(MSABundle.LABEL.getString("PRODUCT_ROW_HEADER"));

		//Add rating column.
		productRow.add(SequenceUtil.formatFloat(aPrimerPair.getPairRating()));

		//Add primer bases column.
		productRow.add("");

		//Add primer original position column.
		productRow.add("");

		//Add primer start position column.
		productRow.add("");

		//Add product's length column.
		productRow.add(SequenceUtil.formatInt(aPrimerPair.getProdLength()));

		//Add Tm column.
		productRow.add(SequenceUtil.formatFloat(aPrimerPair.getProdTm()));
	
		//Add % GC column.
		productRow.add("");
		
		//Add Hairpin Dg column.
		productRow.add("");
		
		//Add Dimer Dg column.
		productRow.add("");
		
		//Add cross dimer Dg column.
		productRow.add(SequenceUtil.formatFloat(Math.min(aPrimerPair.getCrossDimerDgIntr(),aPrimerPair.getCrossDimerDg3End())));
		
		//Add Run length column.
		productRow.add("");

		//Add GC Clamp column.
		productRow.add("");
		
		//Add Ta opt. column.
		productRow.add(SequenceUtil.formatFloat(aPrimerPair.getProdTaOpt()));
		
		//Add Number Of Degenerate column.
		productRow.add("");
		
		return productRow;
	}
	/**
	 * Returns vector containing one row with oligos data.
	 * @param aOligo Oligo containing the capture probe data.
	 * @return Vector containing one oligos row.
	 */
	private Vector getOligoRowCaptureProbe(Oligo aOligo) {
		Vector oligoRow = new Vector();
		
		// Add row type column.
		if(aOligo.getOligoStatus() == 0){
			if(((CaptureProbe) (Object) aOligo).getType() == 0){
				oligoRow.add("15");
			}
			else{
				oligoRow.add("16");
			}
			isCPEvaluated = false;
		}
		else{
			if(((CaptureProbe) (Object) aOligo).getType() == 0){
				oligoRow.add("17");
			}
			else{
				oligoRow.add("18");
			}
			isCPEvaluated = true;
		}
		
		// Add type column
		if(((CaptureProbe) (Object) aOligo).getType() == 0){
			oligoRow.add(MSABundle.LABEL.getString("SENSE_CAPTUREPROBE_ROW_HEADER"));
		}
		else{
			oligoRow.add(MSABundle.LABEL.getString("ANTISENSE_CAPTUREPROBE_ROW_HEADER"));
		}	
		// Add Rating column.
		oligoRow.add(SequenceUtil.formatFloat(aOligo.getRating()));
		
		// Add Bases column.
		oligoRow.add(SequenceUtil.formatValue(aOligo.getBases()));

		// Add original position column.
		oligoRow.add(SequenceUtil.formatInt(aOligo.getOriginalPos()));

		// Add start position column.
		oligoRow.add(SequenceUtil.formatInt(aOligo.getstartPos()));

		// Add length column.
		oligoRow.add(SequenceUtil.formatInt(aOligo.getLength()));
	
		// Add Tm column.
		oligoRow.add(SequenceUtil.formatFloat(aOligo.getProbeTm()));

		// Add GC(%) column.
		oligoRow.add(SequenceUtil.formatFloat(aOligo.getGCPer()));

		float hpd1 = aOligo.getHPDgIntr();
		float hpd2 = aOligo.getHPDg3End();
		float hpd = 0.0f;
		if (hpd1 > hpd2) {
			hpd = hpd2;
		} else {
			hpd = hpd1;
		}
		// Add Hairpin Dg column.
		oligoRow.add(SequenceUtil.formatFloat(hpd));

		float dimer1 = aOligo.getDimerDgIntr();
		float dimer2 = aOligo.getDimerDg3End();
		float dimer = 0.0f;
		if (dimer1 > dimer2) {
			dimer = dimer2;
		} else {
			dimer = dimer1;
		}

		// Add dimer Dg column.
		oligoRow.add(SequenceUtil.formatFloat(dimer));
			
		// Add run length column.
		oligoRow.add(SequenceUtil.formatInt(aOligo.getRunLength()));

		// Add GC Clamp column.
		oligoRow.add("");
		
		// Add Ta Opt. column.
		oligoRow.add("");
		
		// Add cross dimer Dg column.
		oligoRow.add("");
		
		return oligoRow;
	}

	//Returns a vector containing one empty row.
	//@param aIsShowSeqId boolean set to true if the sequence name is to be displayed.
	//@param aSeqName String containing the sequence name.
	//@return Vector containing one empty row.
	private Vector getEmptyRowCaptureProbe(boolean aIsShowSeqId, String aSeqName) {
		Vector emptyRow = new Vector();
		
		// Add row type column.
		emptyRow.add("8");
		
		// Add Seq name column only if seq id needed to be displayed.
		if (aIsShowSeqId) {
			emptyRow.add(aSeqName);
		}
		else {
			emptyRow.add("");
		}
		
		for (int i = 2; i <= itsNoOfColumn; i++) {
			emptyRow.add("");
		}
		return emptyRow;
	}	
	/**
	 * Returns a vector containing one primer row.
	 * @param aPrimer Primer containing primer data.
	 * @param aIsSensePrimer boolean set to true if the primer is sense primer.
	 * @return Vector containing one primer row.
	 */
	private Vector getPrimerRowCaptureProbe(boolean aIsSensePrimer,
										Primer aPrimer) {
		Vector primerRow = new Vector();
		
		// Addrow type column.
		if(aIsSensePrimer){
			primerRow.add("1");
			//Add Type Column.
			primerRow.add(MSABundle.LABEL.getString("SENSE_PRIMER_ROW_HEADER"));

		}
		else{
			primerRow.add("2");
			//Add Type Column.
			primerRow.add(MSABundle.LABEL.getString("ANTISENSE_PRIMER_ROW_HEADER"));
					
		}
				
		// Add rating column.
		primerRow.add(SequenceUtil.formatFloat(aPrimer.getRating()));

		// Add primer bases column.
		primerRow.add(SequenceUtil.formatValue(aPrimer.getBases()));

		// Add primer original position column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getOriginalPos()));

		// Add primer start position column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getstartPos()));

		// Add primer length column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getLength()));

		// Add Tm column.
		primerRow.add(SequenceUtil.formatFloat(aPrimer.getProbeTm()));

		// Add GC(%) column.
		primerRow.add(SequenceUtil.formatFloat(aPrimer.getGCPer()));

		float hpd1 = aPrimer.getHPDgIntr();
		float hpd2 = aPrimer.getHPDg3End();
		float hpd = 0.0f;
		if (hpd1 > hpd2) {
			hpd = hpd2;
		} else {
			hpd = hpd1;
		}
		// Add Hairpin Dg column.
		primerRow.add(SequenceUtil.formatFloat(hpd));

		float dimer1 = aPrimer.getDimerDgIntr();
		float dimer2 = aPrimer.getDimerDg3End();
		float dimer = 0.0f;
		if (dimer1 > dimer2) {
			dimer = dimer2;
		} else {
			dimer = dimer1;
		}
		// Add dimer Dg column.
		primerRow.add(SequenceUtil.formatFloat(dimer));

		// Add run length column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getRunLength()));

		// Add GC Clamp column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getGCClamp()));

		// Add Ta Opt. column.
		primerRow.add("");
		
		// Add cross dimer Dg column.
		primerRow.add("");
				
		return primerRow;
	}
	/**
	 * Returns a vector containing one product row.
	 * @param aPrimerPair PrimerPair containing the product data.
	 * @return Vector containing one product row.
	 */
	private Vector getProductRowCaptureProbe(PrimerPair aPrimerPair) {
		Vector productRow = new Vector();

		//Add row type column.
		productRow.add("3");
		
		//Add Type column.
		productRow.add(MSABundle.LABEL.getString("PRODUCT_ROW_HEADER"));

		//Add rating column.
		productRow.add(SequenceUtil.formatFloat(aPrimerPair.getPairRating()));

		//Add primer bases column.
		productRow.add("");

		//Add primer original position column.
		productRow.add("");

		//Add primer start position column.
		productRow.add("");

		//Add product's length column.
		productRow.add(SequenceUtil.formatInt(aPrimerPair.getProdLength()));

		//Add Tm column.
		productRow.add(SequenceUtil.formatFloat(aPrimerPair.getProdTm()));
	
		//Add % GC column.
		productRow.add("");
		
		//Add Hairpin Dg column.
		productRow.add("");
		
		//Add Dimer Dg column.
		productRow.add("");
		
		//Add Run length column.
		productRow.add("");
		
		//Add GC Clamp column.
		productRow.add("");
		
		//Add Ta opt. column.
		productRow.add(SequenceUtil.formatFloat(aPrimerPair.getProdTaOpt()));
		
		//Add cross dimer Dg column.
		productRow.add(SequenceUtil.formatFloat(Math.min(aPrimerPair.getCrossDimerDgIntr(),aPrimerPair.getCrossDimerDg3End())));

		return productRow;
	}
	
	/**
	 * Returns a vector containing header of table.
	 * @return Vector containing header of table.
	 */
	private Vector getBeaconTblHeader() {
		Vector colVec = new Vector();
		
		colVec.add(new HeaderUnitModel());
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("ORIGINAL_POSITION")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("POSITION_ON_ALN")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("BEACON_TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("ALTERNATE_HAIRPIN_LBL"),MenuBundle.getValue("KCAL_LBL1")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("TAOPT"),MenuBundle.getValue("C_DEGREE_LBL")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("DEGENERATE_BASES")));
		itsNoOfColumn = colVec.size();
		return colVec;
	}
	/**
	 * Returns a vector containing header of table.
	 * @return Vector containing header of table.
	 */
	private Vector getTaqManTblHeader() {
		Vector colVec = new Vector();
		
		colVec.add(new HeaderUnitModel());
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("ORIGINAL_POSITION")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("POSITION_ON_ALN")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("TAOPT"),MenuBundle.getValue("C_DEGREE_LBL")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("DEGENERATE_BASES")));
		
		itsNoOfColumn = colVec.size();
		return colVec;
	}
//Returns a vector containing header of table.
	//@return Vector containing header of table.
	private Vector getCaptureProbeTblHeader() {
		Vector colVec = new Vector();
		
		colVec.add(new HeaderUnitModel());
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("ORIGINAL_POSITION")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("POSITION_ON_ALN")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("TAOPT"),MenuBundle.getValue("C_DEGREE_LBL")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		itsNoOfColumn = colVec.size();
		return colVec;
	}
	
	/**
	 * Returns a vector containing header of table.
	 * @return Vector containing header of table.
	 */
	private Vector getProbeTblHeader() {
		Vector colVec = new Vector();
		
		colVec.add(new HeaderUnitModel(""));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("ORIGINAL_POSITION")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("POSITION_ON_ALN")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));

		colVec.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"),MenuBundle.getValue("KCAL_LBL1")));

		colVec.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("TAOPT"),MenuBundle.getValue("C_DEGREE_LBL")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("DEGENERATE_BASES")));
		itsNoOfColumn = colVec.size();
		return colVec;
	}
	
	// Sets the header renderer and header value of every column.
	public void initTableHeaderRenderer() {
		TableCellRenderer cRenderer = null;
		String headerLbl = null;
		for (int col = 0; col < itsTable.getModel().getColumnCount(); col++) {
			cRenderer = new HeaderUnitRenderer();
			((HeaderUnitRenderer) cRenderer).setFontSize(GUIConstants.HEADER_FONT_SIZE);

			itsTable.getColumnModel().getColumn(col).setHeaderRenderer(cRenderer);
			HeaderUnitModel header = (HeaderUnitModel) (((ADefaultTableModel) itsTable.getModel()).getColVector().get(col));
			itsTable.getColumnModel().getColumn(col).setHeaderValue(header);
			itsTable.getColumnModel().getColumn(col).setIdentifier(header.toString());
		}
	}
	
	// Method to set the secondary struture of beacon.
	public void setBeaconStructure(String aSecStruc) {
		itsBeaconStructPane.setText(aSecStruc);
	}
	
	// Method to set oligo object List.
	public void setOligoObjList(List aOligoDataList) {
		// Replaces the list and rebuilds all rows for the current mode. The header and column
		// count are left unchanged.
		itsOligoDataList = aOligoDataList;
		initModel();
	}	
	/**
	 * Adjust the visibility of probe button.
	 */
	public void adjustProbeBtn() {
		// Analysis types 2 and 6 hide the alternate button, and every other type shows it.
		if (itsSeqDocument.getAnalysisType() == 2 || itsSeqDocument.getAnalysisType() == 6) {
			itsAltProbeBtn.setVisible(false);
		}
		else{
			itsAltProbeBtn.setVisible(true);
		}
	}
	/**
	 * Adjust the visibility of primer button.
	 */
	public void adjustPrimerBtn() {
		if (itsSeqDocument.getAnalysisType() == 2 || itsSeqDocument.getAnalysisType() == 6) {
			itsAltPrimerBtn.setVisible(false);
		}
		else{
			itsAltPrimerBtn.setVisible(true);
		}
	}
	
	/**
	 * Returns the alternate primer button.
	 */
	public JButton getAltPrimerBtn() {
		return itsAltPrimerBtn;
	}
	
	public JButton getAltProbeBtn() {
		return itsAltProbeBtn;
	}

	public JButton getErrorSetBtn() {
		return itsErrorSetBtn;
	}
	
	/**
	 * Method to set the oligo status text on combined panel.
	 * @param aStatusMsg Text of revised status message.
	 */
	public void setOligoStatus(String aStatusMsg, String aSearchType) {
		String probeApndnStr = "";
		if (!(aSearchType == IAppParameters.SEARCH_STATUS[0]) &&  !(aSearchType == IAppParameters.SEARCH_STATUS[3]) &&  (itsAppMode  == 1) && itsTableModel != null && itsTable != null && itsTable.getSelectedRow() > -1 && (itsTable.getSelectedRow() + 1) < itsTable.getRowCount()) {	
			// In TaqMan mode the row after the selection is taken as the probe row, so the note is
			// right only when the accession row of a block is selected. Table column 2 holds the
			// bases.
			String probeBases = itsTableModel.getValueAt(itsTable.getSelectedRow() + 1, 2).toString();
			int noOfGBases = 0;
			int noOfCBases = 0;
			for (int i = 0; i < probeBases.length(); i++) {
				char baseChar = probeBases.charAt(i);
				switch (baseChar){
					case 'C' :
					noOfCBases++;
					break;
					case 'G' :
					noOfGBases++;
					break;
				}
			}
			// For example, with probe "GACGG" there are 3 G and 1 C, and it starts with G, so the
			// combined note is used.
			if (noOfGBases > noOfCBases && probeBases.startsWith("G")) {
				probeApndnStr = " (TaqMan\u00AE probe has more G than C bases and 5' end starts with G) ";
			}
			else if (noOfGBases > noOfCBases) {
				probeApndnStr = " (TaqMan\u00AE probe has more G than C bases) ";
			}
			else if (probeBases.startsWith("G")) {	
				probeApndnStr = " (5' end starts with G) ";
			}
		}
		
		if (aStatusMsg.equalsIgnoreCase(NOT_PERFORM)) {
			itsStatusLbl.setText(" ");
			setStatusValue(" ");
		}
		else {
			if (aStatusMsg.length() <= 1) {
				boolean isEvalPerformed = false;
				
				for (int i = 0; i < itsTableModel.getRowCount(); i++) {
					// Get row type column value.
					Vector vec = itsTableModel.getDataVector();
					String rowType = ((String) ((Vector) vec.get(i)).get(0)).trim();
					
					switch (new Integer(rowType).intValue()) {
						case SENSE_PRIMER_EVAL_ROW:
						case ANTISENSE_PRIMER_EVAL_ROW:
						case PRODUCT_EVAL_ROW:
						case SENSE_TAQMAN_EVAL_ROW:
						case ANTISENSE_TAQMAN_EVAL_ROW:	
						case SENSE_CP_EVAL_ROW:
						case ANTISENSE_CP_EVAL_ROW:	
							isEvalPerformed = true;
							break;
					}
				}
				
				switch (itsSeqDocument.getAnalysisType()){
					case 2:
							if(itsAppMode != 5){
								String statusStr = MSABundle.LABEL.getString("RESULT_MINIMAL_LBL") + " "+ itsProbeStr+probeApndnStr;
								itsStatusLbl.setText(statusStr);
							}else{
								String statusStr = MSABundle.LABEL.getString("RESULT_MINIMAL_LBL_SYBR") + " "+ itsProbeStr+probeApndnStr;
								itsStatusLbl.setText(statusStr);
							}	
							setStatusValue("");
					break;
					case 3:
					if(isEvalPerformed){
						if(itsAppMode == 5){
							itsStatusLbl.setText(MSABundle.LABEL.getString("RESULT_EVAL_SYBR_TAXA_LBL")+ probeApndnStr);
						}else{
							itsStatusLbl.setText(MSABundle.LABEL.getString("RESULT_EVAL_TQ_TAXA_LBL")+ probeApndnStr);
						}
					}else{					
						itsStatusLbl.setText(MSABundle.LABEL.getString("RESULT_TAXA_LBL")+" " +itsProbeStr+ probeApndnStr);
					}
					setStatusValue("");
					break;
					case 4:
					if(isEvalPerformed){
						if(itsAppMode == 5){
							itsStatusLbl.setText(MSABundle.LABEL.getString("RESULT_EVAL_SYBR_SPECIES_LBL")+ probeApndnStr);
						}else{
							itsStatusLbl.setText(MSABundle.LABEL.getString("RESULT_EVAL_TQ_SPECIES_LBL")+ probeApndnStr);
						}
					}else{					
						itsStatusLbl.setText(MSABundle.LABEL.getString("RESULT_SPECIES_LBL")+ " " +itsProbeStr + probeApndnStr);
					}
					setStatusValue("");
					break;
					case 5:
					itsStatusLbl.setText(MSABundle.LABEL.getString("RESULT_CROSS_SPECIES_LBL")+" " +itsProbeStr+ probeApndnStr);
					setStatusValue("");
					break;
					case 6:
					if(itsAppMode != 5){
						itsStatusLbl.setText(MSABundle.LABEL.getString("RESULT_TAXA_MINIMAL_LBL")+ " " + itsProbeStr + probeApndnStr);
					}
					else if (isEvalPerformed) {
						itsStatusLbl.setText(MSABundle.LABEL.getString("RESULT_EVAL_SYBR_OPTIMAL_LBL") + probeApndnStr);
					}
					else {
						itsStatusLbl.setText(MSABundle.LABEL.getString("RESULT_TAXA_MINIMAL_LBL_SYBR") + " "+ itsProbeStr+probeApndnStr);
					}
					setStatusValue("");
					break;
					default:
						itsStatusLbl.setText("Status: ");
						setStatusValue("");
				}
			}
			else {
				itsStatusLbl.setText(MSABundle.LABEL.getString("STATUS") + probeApndnStr);
				setStatusValue(aStatusMsg);
			}
		}
	}
	
	/**
	 * Set the status text to status value lable.
	 * @param aStrVal Text to be set.
	 */
	private void setStatusValue(String aStrVal) {
		if (aStrVal.length() > 125) {
			String str1 = aStrVal.substring(0, 125);
			String str2 = aStrVal.substring(125, aStrVal.length());
			int index = str1.lastIndexOf(" ");
			String beforeIndexStr = str1.substring(0, index);
			String afterIndexStr = str1.substring(index + 1, str1.length());
			afterIndexStr = afterIndexStr + str2;

			String tmpStr = beforeIndexStr + "\n" + afterIndexStr;
			itsStatusValue.setText(beforeIndexStr);
			itsStatusValue1.setText(afterIndexStr);
			itsStatusValue1.setVisible(true);
			itsStatusLb2.setVisible(true);
			itsStatusValue.setToolTipText(tmpStr);
		}
		else {
			itsStatusValue.setText(aStrVal);
			itsStatusValue1.setVisible(false);
			itsStatusLb2.setVisible(false);
			itsStatusValue.setToolTipText(aStrVal);
		}
	}

	private void setStatus2Value(String aStrVal) {
			itsStatusValue2.setText(aStrVal);
			itsStatusValue2.setVisible(true);
	}
	
	public void setHomologusStatusValue(String aStrVal) {
		itsStatusValue2.setText(aStrVal);
		itsStatusValue2.setVisible(true);
	}

	/**
	 * Works in screen coordinates but compares them with the size of the root window. The menu
	 * opens above the pointer when it would run past the bottom, and to the left when it would run
	 * past the right edge.
	 */
	private void showPopup(MouseEvent aEvt) {
		itsPopupMenu.setInvoker(itsTable);

		Rectangle bounds = SwingUtilities.getRoot(itsTable).getBounds();
		
		Dimension popupSize = itsPopupMenu.getPreferredSize();

		int mousePositionX = itsTable.getLocationOnScreen().x + aEvt.getX();
		int mousePositionY = itsTable.getLocationOnScreen().y + aEvt.getY();

		int width = mousePositionX + popupSize.width;

		// If popup menu went out of frame, open it above or left of the mouse.
		if (mousePositionY + popupSize.height > bounds.height) {
			int heigth = mousePositionY - popupSize.height;
			if (width > bounds.width) {
				itsPopupMenu.setLocation(mousePositionX - popupSize.width, heigth);
				itsPopupMenu.setVisible(true);
			}
			else {
				itsPopupMenu.setLocation(mousePositionX, heigth);
				itsPopupMenu.setVisible(true);
			}
		}
		else {
			if (width > bounds.width) {
				itsPopupMenu.setLocation(mousePositionX - popupSize.width, mousePositionY);
				itsPopupMenu.setVisible(true);
			}
			else {
				itsPopupMenu.setLocation(mousePositionX, mousePositionY);
				itsPopupMenu.setVisible(true);
			}
		}
		
	}
	
	/**
	 * Builds the popup menu of the table and adds the mouse listener that shows it.
	 */
	public void addProbePopupMenu() {		
		itsPopupMenu = new JPopupMenu();
		String probeLbl = "";
		if (itsAppMode == 0) {
			probeLbl = MSABundle.LABEL.getString("COPY_BEACON_MENUITEM");
		}
		else if (itsAppMode == 1) {
			probeLbl = MSABundle.LABEL.getString("COPY_TAQMAN_MENUITEM");
		}
		else if (itsAppMode == 2) {
			probeLbl = MSABundle.LABEL.getString("COPY_PROBE_MENUITEM");
		}
		if (itsAppMode == 108) {
			probeLbl = MSABundle.LABEL.getString("COPY_CP_MENUITEM");
		}

		JMenuItem copyProbeMenuItem = new JMenuItem(new AbstractAction(probeLbl){
			public void actionPerformed(ActionEvent aAE){
				if (itsAppMode == 108)
				{        
					String cpBases="";
					int cpRow = -1;
					// In Capture Probe mode the target row is found from the selected row's type
					// code through getOligoRow. The other modes use fixed block arithmetic.
					cpRow = getOligoRow(0);
					cpBases = (String) itsTable.getValueAt(cpRow, 2);
					SequenceUtil.copyToClipboard(cpBases);
				} else
				{
					String probeBases="";
					int probeRow = -1;
					if(isPrimerResultExists){
						// Rounds down to the start of the five-row block, and the probe is the
						// next row. For example, selected row 7 gives 5, so row 6 is copied.
						// Without primer rows a block is two rows long.
						probeRow = (itsTable.getSelectedRow()/5)*5;
					}
					else{
						probeRow = (itsTable.getSelectedRow()/2)*2;
					}
					probeBases = (String) itsTable.getValueAt(probeRow+1, 2);
					SequenceUtil.copyToClipboard(probeBases);
				}
			}
		});
		itsPopupMenu.add(copyProbeMenuItem);
		
		
		
		aCopySensePrimerMenuItem = new JMenuItem(new AbstractAction(MSABundle.LABEL.getString("COPY_SENSE_PRIMER_MENUITEM")){
			public void actionPerformed(ActionEvent aAE){
				int primerRow = -1;
				if(itsAppMode == 5 || itsAppMode == 108){
					if (itsAppMode == 108) {
						int cpRow = -1;
						cpRow = getOligoRow(1);
						primerRow = cpRow;  
					} 
					else
					{
						// SYBR Green blocks are four rows, so for selected row 6 the sense primer
						// is row 4 + 1 = 5. In the other modes it is at block start + 2.
						primerRow = (itsTable.getSelectedRow()/4)*4 + 1;
					}
				}
				else{ primerRow = (itsTable.getSelectedRow()/5)*5 + 2;}
					String senseBases=(String) itsTable.getValueAt(primerRow, 2);
					SequenceUtil.copyToClipboard(senseBases);
				}
		});
		itsPopupMenu.add(aCopySensePrimerMenuItem);
		
		
		aCopyAntiSensePrimerMenuItem = new JMenuItem(new AbstractAction(MSABundle.LABEL.getString("COPY_ANTISENSE_PRIMER_MENUITEM")){
			public void actionPerformed(ActionEvent aAE){
				
				int primerRow = -1;
				if(itsAppMode == 5 || itsAppMode == 108){
					if (itsAppMode == 108) {
						int cpRow = -1;
						cpRow = getOligoRow(2);
						primerRow = cpRow;
					}
					else{
						primerRow = (itsTable.getSelectedRow()/4)*4 + 2;
					}				
					String antiSenseBases=(String) itsTable.getValueAt(primerRow, 2);
					SequenceUtil.copyToClipboard(antiSenseBases);
				}
				else{
					primerRow = (itsTable.getSelectedRow()/5)*5;
					// The antisense primer is at block start + 3 in five-row blocks, and at + 2 in
					// SYBR Green four-row blocks.
					String antiSenseBases=(String) itsTable.getValueAt(primerRow+3, 2);
					SequenceUtil.copyToClipboard(antiSenseBases);
				}
				}
		});
		itsPopupMenu.add(aCopyAntiSensePrimerMenuItem);	
		
		
		JMenuItem aCopyAllBasesItem = new JMenuItem(new AbstractAction(MSABundle.LABEL.getString("COPY_ALL_BASES")) {
		public void actionPerformed(ActionEvent aAE) {
				String allColumnsData = "";
				for (int i = 0; i < itsTable.getRowCount(); i++) {
						// Rows whose bases cell is blank, such as accession and product rows, are
						// skipped, so only actual sequences are copied, one per line.
						if (! ((String) itsTable.getValueAt(i, 2)).trim().equals("")) {
							allColumnsData += (String) itsTable.getValueAt(i, 2) + "\n";
						}
				}
				SequenceUtil.copyToClipboard(allColumnsData);
			}
		});
		itsPopupMenu.add(aCopyAllBasesItem);	


		JMenuItem copyAllMenuItem = new JMenuItem(new AbstractAction(MSABundle.LABEL.getString("COPY_ALL_MENUITEM")){
			public void actionPerformed(ActionEvent aAE){
					SequenceUtil.copyToClipboard(getAllTableData());
				}
		});
		itsPopupMenu.add(copyAllMenuItem);
		
		JMenuItem exportResultMenuItem = new JMenuItem(new AbstractAction("Export to File"){
			public void actionPerformed(ActionEvent aAE){
					String fileName = "";
					String outputFile = "";
					try{
						int fileChooserType = itsTopFrame.getApp().getAppPreferences().getFileChoserType();
						if(fileChooserType == 0){
							// Find the user.dir i.e. current working directory.
							String dirPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "Output" + System.getProperty("file.separator") + "Result.csv";
							File defDir = new File(dirPath);

							PFileChooser fd = new PFileChooser(defDir);
							fd.setSelectedFile(defDir);
							fd.setHomeButtonToolTip(PApplication.APP_NAME);
							fd.setHomeButtonText(PApplication.APP_NAME);

							if (fd.showSaveDialog(itsTopFrame) == JFileChooser.APPROVE_OPTION) {
								outputFile = fd.getSelectedFile().getAbsolutePath();
								// ".csv" is appended unless ".CSV" appears anywhere in the path,
								// in any letter case.
								if (outputFile.toUpperCase().indexOf(".CSV") == -1) {
									outputFile += ".csv";
								}
								SequenceUtil.writeFile(getAllTableData(),outputFile);
								SiteLauncher.displaySite("file://" + outputFile);
							}
						}
						else{
							FileDialog filedlg = new FileDialog(itsTopFrame, "Save", FileDialog.SAVE);

							String dirPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "Output" + System.getProperty("file.separator");
							fileName = FileBundle.getValue("DEFAULT_RESULT_FILE");

							File outFile = new File(dirPath + fileName);
							// Only this FileDialog branch creates the Output folder before showing
							// the dialog.
							if(!outFile.getParentFile().exists())
								outFile.getParentFile().mkdirs();
							filedlg.setDirectory(dirPath);
							filedlg.setFile(fileName);
							filedlg.show();
		
							String selectedDir = filedlg.getDirectory();
							String selectedFile = filedlg.getFile();
		
							if (selectedFile != null ) {
								outputFile = new File(selectedDir + selectedFile).getAbsoluteFile().toString();
								if (outputFile.toUpperCase().indexOf(".CSV") == -1) {
									outputFile += ".csv";                   
								}

								SequenceUtil.writeFile(getAllTableData(),outputFile);
								SiteLauncher.displaySite("file://" + outputFile);                    
							}
						}
					}catch(Exception aExp){
						aExp.printStackTrace();
					}
				}
		});
		itsPopupMenu.add(exportResultMenuItem);	

		
		itsTable.addMouseListener(new  MouseAdapter(){
				public void mouseClicked(MouseEvent aEvt){
					// The popup is opened from whichever of press, release or click the platform
					// reports as the trigger. The row under the pointer is selected first, because
					// the copy actions read the selected row.
					if (aEvt.isPopupTrigger()) {
						int rno = itsTable.rowAtPoint(aEvt.getPoint());
						itsTable.getSelectionModel().setSelectionInterval(rno,rno);
						showPopup(aEvt);
					}
					
					if (itsAppMode == 108)
					{
							setAction();
														
					} else
					{
					
						if(isPrimerResultExists)
						{
							aCopyAntiSensePrimerMenuItem.setEnabled(true);
							aCopySensePrimerMenuItem.setEnabled(true);
						}
						else{
							aCopyAntiSensePrimerMenuItem.setEnabled(false);
							aCopySensePrimerMenuItem.setEnabled(false);
						}
					}	
				}
				public void mouseReleased(MouseEvent aEvt){
					if (aEvt.isPopupTrigger()) {
						int rno = itsTable.rowAtPoint(aEvt.getPoint());
						itsTable.getSelectionModel().setSelectionInterval(rno,rno);
						showPopup(aEvt);
					}

					if (itsAppMode == 108)
					{
							setAction();
					} 
			
				}
				public void mousePressed(MouseEvent aEvt){
 					if (aEvt.isPopupTrigger()) {						
						int rno = itsTable.rowAtPoint(aEvt.getPoint());
						itsTable.getSelectionModel().setSelectionInterval(rno,rno);
						showPopup(aEvt);											
					}
					
					if(isPrimerResultExists)
					{
						aCopyAntiSensePrimerMenuItem.setEnabled(true);
						aCopySensePrimerMenuItem.setEnabled(true);
					}
					else{
						aCopyAntiSensePrimerMenuItem.setEnabled(false);
						aCopySensePrimerMenuItem.setEnabled(false);
					}
				}
		});
	}
	
	/**
	 * Writes tab-separated text: a header line, a unit line, then every row, each ending with a
	 * tab before the newline.
	 */
	private String getAllTableData() {
		int rowCount = itsTable.getRowCount();
		int colCount = itsTable.getColumnCount();
		StringBuffer sb = new StringBuffer();
		
		for (int i = 0; i < colCount; i++) {
			HeaderUnitModel colModel = (HeaderUnitModel) itsTable.getColumn(itsTable.getColumnName(i)).getHeaderValue();
			sb.append(colModel.getHeader() + "\t");
		}
		sb.append("\n");
		
		for (int i = 0; i < colCount; i++) {
			HeaderUnitModel colModel = (HeaderUnitModel) itsTable.getColumn(itsTable.getColumnName(i)).getHeaderValue();
			sb.append(colModel.getUnit() + "\t");
		}
		sb.append("\n");
		
		for (int i = 0; i < rowCount; i++) {
			for (int j = 0; j < colCount; j++) {
				sb.append(itsTable.getValueAt(i, j) + "\t");
			}
			sb.append("\n");
		}
		
		return sb.toString();
	}	
	/**
	 * Returns a vector containing header of table.
	 * @return Vector containing header of table.
	 */
	private Vector getSYBRPrimerTblHeader() {
		Vector colVec = new Vector();
		
		colVec.add(new HeaderUnitModel(""));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("ORIGINAL_POSITION")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("POSITION_ON_ALN")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("TAOPT"),MenuBundle.getValue("C_DEGREE_LBL")));
		colVec.add(new HeaderUnitModel(MenuBundle.getValue("DEGENERATE_BASES")));
		itsNoOfColumn = colVec.size();
		return colVec;
	}	
	
	/**
	 * Returns a vector containing one primer row.
	 * @param aPrimer Primer containing primer data.
	 * @param aIsSensePrimer boolean set to true if the primer is sense primer.
	 * @return Vector containing one primer row.
	 */
	private Vector getSYBRPrimerRow(boolean aIsSensePrimer,
										Primer aPrimer) {
		Vector primerRow = new Vector();
		
		// Addrow type column.
		if(aIsSensePrimer){
			if(aPrimer.getOligoStatus() == 0){
				primerRow.add("1");
			}
			else{
				primerRow.add("10");
			}
			
			//Add type column
			primerRow.add(MSABundle.LABEL.getString("SENSE_PRIMER_ROW_HEADER"));
		}
		else{
			if(aPrimer.getOligoStatus() == 0){
				primerRow.add("2");
			}
			else{
				primerRow.add("11");
			}

			//Add type column
			primerRow.add(MSABundle.LABEL.getString("ANTISENSE_PRIMER_ROW_HEADER"));
					
		}
		// Add rating column.
		primerRow.add(SequenceUtil.formatFloat(aPrimer.getRating()));

		// Add primer bases column.
		primerRow.add(SequenceUtil.formatValue(aPrimer.getBases()));

		// Add primer original position column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getOriginalPos()));

		// Add primer start position column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getstartPos()));

		// Add primer length column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getLength()));

		// Add Tm column.
		primerRow.add(SequenceUtil.formatFloat(aPrimer.getProbeTm()));

		// Add GC(%) column.
		primerRow.add(SequenceUtil.formatFloat(aPrimer.getGCPer()));

		float hpd1 = aPrimer.getHPDgIntr();
		float hpd2 = aPrimer.getHPDg3End();
		float hpd = 0.0f;
		if (hpd1 > hpd2) {
			hpd = hpd2;
		} else {
			hpd = hpd1;
		}
		// Add Hairpin Dg column.
		primerRow.add(SequenceUtil.formatFloat(hpd));

		float dimer1 = aPrimer.getDimerDgIntr();
		float dimer2 = aPrimer.getDimerDg3End();
		float dimer = 0.0f;
		if (dimer1 > dimer2) {
			dimer = dimer2;
		} else {
			dimer = dimer1;
		}
		// Add dimer Dg column.
		primerRow.add(SequenceUtil.formatFloat(dimer));

		// Add cross dimer Dg column.
		primerRow.add("");

		// Add run length column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getRunLength()));

		// Add GC Clamp column.
		primerRow.add(SequenceUtil.formatInt(aPrimer.getGCClamp()));

		// Add Ta Opt. column.
		primerRow.add("");
	
		// Add No. of degenracy column.
		primerRow.add(SequenceUtil.formatInt(countDegenrateBases(aPrimer.getBases())));
		
		return primerRow;
	}	
	
	/**
	 * Returns a vector containing one product row.
	 * @param aPrimerPair PrimerPair containing the product data.
	 * @return Vector containing one product row.
	 */
	private Vector getSYBRProductRow(PrimerPair aPrimerPair) {
		Vector productRow = new Vector();

		//Add row type column.
		if(aPrimerPair.getOligoStatus() == 0){
			productRow.add("3");
		}
		else{
			productRow.add("12");
		}
		
		// Add Type column.
		productRow.add(MSABundle.LABEL.getString("PRODUCT_ROW_HEADER"));

		//Add rating column.
		productRow.add(SequenceUtil.formatFloat(aPrimerPair.getPairRating()));

		//Add primer bases column.
		productRow.add("");

		//Add primer original position column.
		productRow.add("");

		//Add primer start position column.
		productRow.add("");

		//Add product's length column.
		productRow.add(SequenceUtil.formatInt(aPrimerPair.getProdLength()));

		//Add Tm column.
		productRow.add(SequenceUtil.formatFloat(aPrimerPair.getProdTm()));
	
		//Add % GC column.
		productRow.add("");
		
		//Add Hairpin Dg column.
		productRow.add("");
		
		//Add Dimer Dg column.
		productRow.add("");
		
		//Add cross dimer Dg column.
		productRow.add(SequenceUtil.formatFloat(Math.min(aPrimerPair.getCrossDimerDgIntr(),aPrimerPair.getCrossDimerDg3End())));
		
		//Add Run length column.
		productRow.add("");

		//Add GC Clamp column.
		productRow.add("");
		
		//Add Ta opt. column.
		productRow.add(SequenceUtil.formatFloat(aPrimerPair.getProdTaOpt()));
		
		//Add Number Of Degenerate column.
		productRow.add("");
		
		return productRow;
	}	
	
	
	/**
	 * Returns a vector containing one empty row.
	 * @param aIsShowSeqId boolean set to true if the sequence name is to be displayed.
	 * @param aSeqName String containing the sequence name.
	 * @return Vector containing one empty row.
	 */
	private Vector getEmptyRowSYBRGreen(boolean aIsShowSeqId, String aSeqName) {
		Vector emptyRow = new Vector();
		
		// Add row type column.
		emptyRow.add("8");
		
		// Add Seq name column only if seq id needed to be displayed.
		if (aIsShowSeqId) {
			emptyRow.add(aSeqName);
		}
		else {
			emptyRow.add("");
		}
		
		for (int i = 2; i <= itsNoOfColumn; i++) {
			emptyRow.add("");
		}
		return emptyRow;
	}

	/**
	 * Names the primer whose Tm is below the optimal Ta. When both are below, it names the lower
	 * one. For example, sense 58, antisense 56 and Ta 60 name "anti-sense". It returns "" when
	 * neither is below.
	 */
	public String updateWarningMessage(float aSensePrimerTm, float aAntiSensePrimerTm, float aTaqOptTm)
	{
		String warningMsg = "";
		String msg1 = " \n" + MSGBundle.getValue("PRIMER_WARNING_MSG_1");
		String msg2 = MSGBundle.getValue("PRIMER_WARNING_MSG_2");
		String msg3 = MSGBundle.getValue("PRIMER_WARNING_MSG_3");

		float senseTm = aSensePrimerTm;
		float antiSenseTm = aAntiSensePrimerTm;
		float taqOptTm = aTaqOptTm;

		if (senseTm < taqOptTm && antiSenseTm < taqOptTm)
		{
			if (senseTm > antiSenseTm)
			{
				warningMsg = msg1 + taqOptTm + msg2 + " anti-sense" + msg3;
			}
			else
			{
				warningMsg = msg1 + taqOptTm + msg2 + " sense" + msg3;
			}
		}
		else if (senseTm < taqOptTm)
		{
			warningMsg = msg1 + taqOptTm + msg2 + " sense" + msg3;
		}
		else if (antiSenseTm < taqOptTm)
		{
			warningMsg = msg1 + taqOptTm + msg2 + " anti-sense" + msg3;
		}
		return warningMsg;
	}
	
	
	private float getSensePrimerTm()
	{		
		try
		{
			int senseRow = 0;
			int multFactor = 0;
			
			switch(itsAppMode) {
				case 0:
					multFactor = 5;
					break;
				case 1:
					multFactor = 5;
					break;
				case 2:
					multFactor = 5;
					break;
				case 5:
					multFactor = 4;
					break;
				case 108:
					multFactor = 5;
					break;
			}			
						
			// Rounds the selection down to the start of its block and then adds a fixed offset to
			// reach the primer row. For example, in Beacon mode, selected row 8 gives 5, and the
			// sense Tm is read from row 7, column 6. With no selection the division gives 0 rather
			// than a negative number, so block 0 is read.
			senseRow = (itsTable.getSelectedRow() / multFactor) * multFactor;
			
			if (senseRow < 0)
				return 0.0f;

			String senseRowTm = "";
			
			switch(itsAppMode) {
				case 0:
					senseRowTm = (String) itsTable.getValueAt(senseRow + 2, 6);
					break;
				case 1:
					senseRowTm = (String) itsTable.getValueAt(senseRow + 2, 6);
					break;
				case 2:
					if (isPrimerResultExists)
						senseRowTm =  (String) itsTable.getValueAt(senseRow + 2, 6);
					break;
				case 5:
					senseRowTm =  (String) itsTable.getValueAt(senseRow + 1, 6);
					break;
				case 108:
					if (isPrimerResultExists)
						senseRowTm =  (String) itsTable.getValueAt(senseRow + 2, 6);
					break;
			}
			
			// Any parse or index failure, including an empty cell, returns 0.0.
			return Float.parseFloat(senseRowTm);
		}
		catch(Exception e)
		{
			return 0.0f;
		}
	}
	
	private float getAntiSensePrimerTm()
	{
		try
		{
			int antiSenseRow  = 0;
			int multFactor = 0;
			switch(itsAppMode) {
				case 0:
					multFactor = 5;
					break;
				case 1:
					multFactor = 5;
					break;
				case 2:
					multFactor = 5;
					break;
				case 5:
					multFactor = 4;
					break;
				case 108:
					multFactor = 5;
					break;
			}			
			
			antiSenseRow = (itsTable.getSelectedRow() / multFactor) * multFactor;
			
			
			if(antiSenseRow < 0)
				return 0.0f;
			
			String antiSenseRowTm = "";
			
			switch(itsAppMode) {
				case 0:
					antiSenseRowTm = (String) itsTable.getValueAt(antiSenseRow + 3 , 6);
					break;
				case 1:
					antiSenseRowTm = (String) itsTable.getValueAt(antiSenseRow + 3, 6);
					break;
				case 2:
					if (isPrimerResultExists)
						antiSenseRowTm = (String) itsTable.getValueAt(antiSenseRow + 3, 6);
					break;
				case 5:
					antiSenseRowTm = (String) itsTable.getValueAt(antiSenseRow + 2, 6);
					break;
				case 108:
					if (isPrimerResultExists)
						antiSenseRowTm = (String) itsTable.getValueAt(antiSenseRow + 3, 6);
					break;
			}
			return Float.parseFloat(antiSenseRowTm);
		}
		catch(Exception e)
		{
			return 0.0f;
		}
	}

	private float getTaqOptTm()
	{	
		try
		{
			int prodRow = 0;
			int multFactor = 0;
			switch(itsAppMode) {
				case 0:
					multFactor = 5;
					break;
				case 1:
					multFactor = 5;
					break;
				case 2:
					multFactor = 5;
					break;
				case 5:
					multFactor = 4;
					break;
				case 108:
					multFactor = 5;
					break;
			}			
			
			prodRow = (itsTable.getSelectedRow() / multFactor) * multFactor;
			
			
			if (prodRow < 0)
				return 0.0f;
			String taqOptTmRow = "";
			
			switch(itsAppMode) {
				case 0:
					// Ta Opt is column 15 in Beacon mode because of the two extra Beacon columns,
					// and column 13 in the other modes.
					taqOptTmRow = (String) itsTable.getValueAt(prodRow + 4 , 15);
					break;
				case 1:
					taqOptTmRow = (String) itsTable.getValueAt(prodRow + 4, 13);
					break;
				case 2:
					if (isPrimerResultExists)
						taqOptTmRow =  (String) itsTable.getValueAt(prodRow + 4, 13);
					break;
				case 5:
					taqOptTmRow =  (String) itsTable.getValueAt(prodRow + 3, 13);
					break;
				case 108:
					if (isPrimerResultExists)
						taqOptTmRow =  (String) itsTable.getValueAt(prodRow + 4, 13);
					break;
			}
			return Float.parseFloat(taqOptTmRow);
		}
		catch(Exception e)
		{
			return 0.0f;
		}
	}
	
	
			
	/**
	 * Method for listening to table row selection.
	 */
	private class TableSelectionListener implements ListSelectionListener {
		/**
		 * Method called as a listener to list selection.
		 * @param aLE ListSelectionEvent containing the reference of the event received.
		 */
		public void valueChanged(ListSelectionEvent aLE) {
			// In Beacon mode each oligo spans five rows, so selectedRow / 5 is its index in
			// itsOligoDataList. For example, row 12 maps to oligo 2.
			if (itsAppMode == 0) {
				itsBeaconStructPane.setText("");
				int selectedRow = itsTable.getSelectedRow();
				if (selectedRow >= 0) {
					int beaconRowInd = selectedRow / 5;
					Beacon beacon = (Beacon) (Object) ((OligoTableObject) itsOligoDataList.get(beaconRowInd)).getOligo();
					String secStruc = beacon.getStructure();
					itsBeaconStructPane.setText(secStruc);
				}
			}
			
			String warningMsg = "";
			float senseTm = 0.0f;
			float antiSenseTm = 0.0f;
			float taqOptTm = 0.0f;
			
			senseTm = getSensePrimerTm();
			antiSenseTm = getAntiSensePrimerTm();
			taqOptTm = getTaqOptTm();
			// The warning is recomputed on every selection change and always shown in the third
			// status line.
			warningMsg = updateWarningMessage(senseTm, antiSenseTm, taqOptTm);

			setStatus2Value(warningMsg);
		}
	}
	/**
	 * Sets the refrence of top frame.
	 * @param aTopFrame TopFrame.
	 */
	public void setTopFrame(TopFrame aTopFrame){
		itsTopFrame = aTopFrame;
	}
	
	/**
	 * Maps the selected row to the capture-probe row (aMode 0), the sense-primer row (1) or the
	 * antisense-primer row (2) of the same block. The offset comes from the selected row's type
	 * code. For example, an accession row needs +1 for the probe and +3 for the antisense primer.
	 * Unknown codes and unknown modes return the selected row unchanged.
	 */
	public int getOligoRow(int aMode)
	{
		int row = itsTable.getSelectedRow();
		Vector vec = itsTableModel.getDataVector();
		String typeStr = (String) ((Vector) vec.get(row)).get(0);
		
		if (aMode == 0)  //0 Probe
		{
			if (Integer.parseInt(typeStr) == ACC_NUM_ROW)
				row++;
			else if (Integer.parseInt(typeStr) == SENSE_CP_ROW)
				row = row;
			else if (Integer.parseInt(typeStr) == ANTISENSE_CP_ROW)
				row = row;
			else if (Integer.parseInt(typeStr) == SENSE_CP_EVAL_ROW)
				row = row;
			else if (Integer.parseInt(typeStr) == ANTISENSE_CP_EVAL_ROW)
				row = row;
			else if (Integer.parseInt(typeStr) == SENSE_PRIMER_ROW)												
				row--;
			else if (Integer.parseInt(typeStr) == SENSE_PRIMER_EVAL_ROW)													
				row--;													
			else if (Integer.parseInt(typeStr) == ANTISENSE_PRIMER_ROW)
				row = row - 2;
			else if (Integer.parseInt(typeStr) == ANTISENSE_PRIMER_EVAL_ROW)													
				row = row - 2;																										
			else if (Integer.parseInt(typeStr) == PRODUCT_ROW)
				row = row - 3;																							
			else if (Integer.parseInt(typeStr) == PRODUCT_EVAL_ROW)
				row = row - 3;
		}else if (aMode == 1)  //1 Sense Primer
		{
			if (Integer.parseInt(typeStr) == ACC_NUM_ROW)
				row = row + 2;
			else if (Integer.parseInt(typeStr) == SENSE_CP_ROW)
				row++;
			else if (Integer.parseInt(typeStr) == ANTISENSE_CP_ROW)
				row++;
			else if (Integer.parseInt(typeStr) == SENSE_CP_EVAL_ROW)
				row++;
			else if (Integer.parseInt(typeStr) == ANTISENSE_CP_EVAL_ROW)
				row++;
			else if (Integer.parseInt(typeStr) == SENSE_PRIMER_ROW)												
				row = row;
			else if (Integer.parseInt(typeStr) == SENSE_PRIMER_EVAL_ROW)													
				row = row;													
			else if (Integer.parseInt(typeStr) == ANTISENSE_PRIMER_ROW)
				row--;
			else if (Integer.parseInt(typeStr) == ANTISENSE_PRIMER_EVAL_ROW)													
				row--;																										
			else if (Integer.parseInt(typeStr) == PRODUCT_ROW)
				row = row - 2;																							
			else if (Integer.parseInt(typeStr) == PRODUCT_EVAL_ROW)
				row = row - 2;	
		}else if (aMode == 2)  //2 Antisense Primer
		{
			if (Integer.parseInt(typeStr) == ACC_NUM_ROW)
				row = row + 3;
			else if (Integer.parseInt(typeStr) == SENSE_CP_ROW)
				row = row + 2;
			else if (Integer.parseInt(typeStr) == ANTISENSE_CP_ROW)
				row = row + 2;
			else if (Integer.parseInt(typeStr) == SENSE_CP_EVAL_ROW)
				row = row + 2;
			else if (Integer.parseInt(typeStr) == ANTISENSE_CP_EVAL_ROW)
				row = row + 2;
			else if (Integer.parseInt(typeStr) == SENSE_PRIMER_ROW)												
				row = row + 1;
			else if (Integer.parseInt(typeStr) == SENSE_PRIMER_EVAL_ROW)													
				row = row + 1;													
			else if (Integer.parseInt(typeStr) == ANTISENSE_PRIMER_ROW)
				row = row;
			else if (Integer.parseInt(typeStr) == ANTISENSE_PRIMER_EVAL_ROW)													
				row = row;																										
			else if (Integer.parseInt(typeStr) == PRODUCT_ROW)
				row--;																							
			else if (Integer.parseInt(typeStr) == PRODUCT_EVAL_ROW)
				row--;	
		}
		return row;		
	}

	/**
	 * Enables both copy-primer items only when the row expected to hold the sense primer
	 * (accession + 2, or probe + 1) is a sense-primer row. Otherwise both are disabled. For other
	 * row types the items keep their current state.
	 */
	public void setAction()
	{
		int selRow = -1;
		int rowCount = 0;
		selRow = itsTable.getSelectedRow();
		Vector vec = itsTableModel.getDataVector();
		String typeStr = (String) ((Vector) vec.get(selRow)).get(0);
		
		rowCount = itsTable.getRowCount();				
		
		if (Integer.parseInt(typeStr) == ACC_NUM_ROW)
		{
			selRow = selRow + 2;

			if (selRow < rowCount)
			{
				Vector vec1 = itsTableModel.getDataVector();
				if((Integer.parseInt(((String) ((Vector) vec1.get(selRow)).get(0))) == SENSE_PRIMER_ROW)	||
				   (Integer.parseInt(((String) ((Vector) vec1.get(selRow)).get(0))) == SENSE_PRIMER_EVAL_ROW))
				{
					aCopySensePrimerMenuItem.setEnabled(true);
					aCopyAntiSensePrimerMenuItem.setEnabled(true);
				}
				else
				{
					aCopySensePrimerMenuItem.setEnabled(false);
					aCopyAntiSensePrimerMenuItem.setEnabled(false);
				}
			}
		}
		if (Integer.parseInt(typeStr) == SENSE_CP_ROW)								
		{
			selRow = selRow + 1;
			
			if (selRow < rowCount)
			{
				Vector vec1 = itsTableModel.getDataVector();
				if((Integer.parseInt(((String) ((Vector) vec1.get(selRow)).get(0))) == SENSE_PRIMER_ROW) ||
				   (Integer.parseInt(((String) ((Vector) vec1.get(selRow)).get(0))) == SENSE_PRIMER_EVAL_ROW))
				{
					aCopySensePrimerMenuItem.setEnabled(true);
					aCopyAntiSensePrimerMenuItem.setEnabled(true);
				}
				else
				{
					aCopySensePrimerMenuItem.setEnabled(false);
					aCopyAntiSensePrimerMenuItem.setEnabled(false);
				}
			}
		}
		
		if (Integer.parseInt(typeStr) == ANTISENSE_CP_ROW)
		{
			selRow = selRow + 1;
			if (selRow < rowCount)
			{
				Vector vec1 = itsTableModel.getDataVector();
				if((Integer.parseInt(((String) ((Vector) vec1.get(selRow)).get(0))) == SENSE_PRIMER_ROW) ||
				   (Integer.parseInt(((String) ((Vector) vec1.get(selRow)).get(0))) == SENSE_PRIMER_EVAL_ROW))
				{
					aCopySensePrimerMenuItem.setEnabled(true);
					aCopyAntiSensePrimerMenuItem.setEnabled(true);
				}
				else
				{
					aCopySensePrimerMenuItem.setEnabled(false);
					aCopyAntiSensePrimerMenuItem.setEnabled(false);
				}
			}
		}
		
		if (Integer.parseInt(typeStr) == SENSE_CP_EVAL_ROW)
		{
			selRow = selRow + 1;
		
			if (selRow < rowCount)
			{
				Vector vec1 = itsTableModel.getDataVector();
				if((Integer.parseInt(((String) ((Vector) vec1.get(selRow)).get(0))) == SENSE_PRIMER_ROW) ||
				   (Integer.parseInt(((String) ((Vector) vec1.get(selRow)).get(0))) == SENSE_PRIMER_EVAL_ROW))
				{
					aCopySensePrimerMenuItem.setEnabled(true);
					aCopyAntiSensePrimerMenuItem.setEnabled(true);
				}
				else
				{
					aCopySensePrimerMenuItem.setEnabled(false);
					aCopyAntiSensePrimerMenuItem.setEnabled(false);
				}
			}
		}
			
		if (Integer.parseInt(typeStr) == ANTISENSE_CP_EVAL_ROW)
		{
			selRow = selRow + 1;
		
			if (selRow < rowCount)
			{
				Vector vec1 = itsTableModel.getDataVector();
				if((Integer.parseInt(((String) ((Vector) vec1.get(selRow)).get(0))) == SENSE_PRIMER_ROW) ||
				   (Integer.parseInt(((String) ((Vector) vec1.get(selRow)).get(0))) == SENSE_PRIMER_EVAL_ROW))
				{
					aCopySensePrimerMenuItem.setEnabled(true);
					aCopyAntiSensePrimerMenuItem.setEnabled(true);
				}
				else
				{
					aCopySensePrimerMenuItem.setEnabled(false);
					aCopyAntiSensePrimerMenuItem.setEnabled(false);
				}
			}
		}		
	}	
}// End of class CombinedOligoTablePanel.
