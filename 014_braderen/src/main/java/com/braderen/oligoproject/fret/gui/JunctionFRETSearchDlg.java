/*
 * Collects primer and FRET probe search settings, plus a choice of exon-exon junctions, and saves
 * them for a junction FRET search. The constructor loads the last saved FRETSearchParameters from
 * a serialized file in the data folder, or makes a new one. It builds every field from that
 * object's primer and probe parts, then stacks the primer, probe and junction-table panels above a
 * button row. On Search the code requires at least one ticked junction, validates the focused
 * field and the length rules, and copies the field values into the two parameter objects. It then
 * writes the whole object back to the same file and disposes the dialog with itsOption set to 0,
 * after which callers read the object through getParameters.
 */
package com.braderen.oligoproject.fret.gui;

import com.braderen.common.fret.data.FRETOptPrimerParameters;
import com.braderen.common.fret.data.FRETProbeParameters;
import com.braderen.common.fret.data.FRETSearchParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.ReactionConditionDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Extends PAbstractDlg and uses inherited members this class never assigns: itsCancelBtn,
 * itsHelpBtn, itsBtnListener, itsParentFrame, itsOption, itsHelpDialog and itsTKFldFocusManager.
 */
public class JunctionFRETSearchDlg extends PAbstractDlg {
	
	private final int BIAS3END_INDEX = 0;
	private final int BIAS5END_INDEX = 1;
	private final int ANYWHERE_INDEX = 2;
	/**
	 * Junction locations passed in by the caller. Each element becomes one row of the selection
	 * table, and its text is what setPrimerParams stores for ticked rows.
	 */
	List itsExonLocationList = new ArrayList();
	//Minimum full range is 1. 
	private static final int MIN_SEQUENCE_RANGE = 1;
	private final int MAX_DIGITES = 6;
	private String itsHelpFileName = "" ;
	private PApplication itsApp;
	
    /**
     * Probe settings taken from itsFRETSearchParameters in the constructor. The fields are seeded
     * from it, setValues writes the user's entries back into it, and writeFRETSearchParam sets it
     * back into the search object before saving.
     */
    private FRETProbeParameters itsFRETParameters;
	private FRETOptPrimerParameters itsFRETPrimerParameters;
	
	private FRETSearchParameters itsFRETSearchParameters;
	private JButton itsDefaultBtn;
	private JRadioButton itsOutputSensePRBtn, itsOutputAntisensePRBtn;	
	private IntegerField itsMaxPrimerLenTxtFld,itsMinPrimerLenTxtFld,
						itsMaxAmpLenTxtFld,itsMinAmpLenTxtFld;
	private FloatField itsTargetTmTxtFld, itsTargetTmTolTxtFld;	
	private IntegerField itsAltFRETTxtFld,itsProbeLenFromTxtFld, itsProbeLenToTxtFld;
	private JComboBox itsSearchLocationCmbBox;
	private FloatField itsAddProbeTmTxtFld;
	private FloatField itsAddProbeTmTolTxtFld;
	private JButton itsProbeAdvanceBtn,itsPrimerAdvanceBtn, itsReactionBtn;
	/**
	 * Labelled from the bundle, so their text is also the action command that actions compares
	 * against.
	 */
	public JButton itsSelectAllBtn;
	public JButton itsClearAllBtn;
	/**
	 * Kept as fields so setPrimerTextFld can enable or disable them together with their text
	 * fields. They are created in initializeComponents and must exist before getPrimerParamPanel
	 * runs.
	 */
	JLabel itsPrimerLenLbl, itsPrimerAmpliconLbl;
	private boolean isTemplateSearchedOnSeq;
	private boolean isCHomologySearchedOnSeq;
	/**
	 * Width in columns given to every numeric text field.
	 */
	private final int COL_SIZE = 6;
	
	private int itsSeqLength = 0;
	private JLabel itsToLbl;
	private boolean isSNP;
	private boolean isImportedChk;
    /**
     * One-element arrays that initializeComponents fills with the full sequence range, 1 to the
     * sequence length.
     */
    private int[] itsSeqLenFromArr, itsSeqLenToArr;
	/**
	 * Help file names handed on to the Advanced primer and Advanced probe dialogs.
	 */
	private String itsAdvanceHelpPrimerPage = "";
	private String itsAdvFRETProbeHelpFileName = "";
	private java.util.List itsAccessionListNoTemplate = new ArrayList();
	private java.util.List itsAccessionListNoCrossHomology = new ArrayList();
	/**
	 * Exclusive upper limit on the spread between the minimum and maximum primer lengths, and
	 * between the two probe lengths. isValidParams rejects a spread of 25 or more and quotes this
	 * value in its message.
	 */
	private final int LENGTH_RANGE = 25;
	/**
	 * Junction table built in initializeComponents. Column 0 holds the tick state read by the
	 * Search, Select All and Clear All handlers.
	 */
	SelectionTableModel itsSelectionModel;
    JTable itsTable;
    JScrollPane itsScrollPane;
    String itsExonHelpFile;
	/**
	 * Constructor 
	 * @param aParentFrame
	 * @param aSeqLength
	 */
	public JunctionFRETSearchDlg(TopFrame aParentFrame, int aSeqLength, boolean aIsSNP,
						int [] aFromArr, int [] aToArr, String aHelpFileName,String aExonHelpFile, 
						String aAdvHelpPrimerFileName,
						String aAdvFRETProbeHelpFileName,List aExonLocationList) {
		
		// The title comes from the menu bundle; the caller's arguments are stored before anything
		// that reads them runs.
		super(aParentFrame, MenuBundle.getValue("FRET_EXON_PROBE_DLG_TITLE"));
		
		itsExonLocationList = aExonLocationList;
		isSNP = aIsSNP;
		itsSeqLength = aSeqLength;
		itsHelpFileName = aHelpFileName;
		itsAdvanceHelpPrimerPage = aAdvHelpPrimerFileName;
		itsAdvFRETProbeHelpFileName = aAdvFRETProbeHelpFileName;
		itsExonHelpFile=aExonHelpFile;
	
		itsSeqLenFromArr = new int[1];
		itsSeqLenToArr = new int[1];
		
		
		// The saved parameters must be loaded before initializeComponents, because every field is
		// built from their current values, bounds and defaults. initializeComponents must in turn
		// run before setLayout, which places the fields, labels and buttons it creates.
		itsFRETSearchParameters = readFRETParam();
		itsFRETParameters = itsFRETSearchParameters.getFRETProbeParameters();
		itsFRETPrimerParameters = itsFRETSearchParameters.getFRETOptPrimerParameters();
		
		initializeComponents();
		setLayout();
		pack();
	
		// add window listener
		addWindowListener( new WindowAdapter() {
	  		// Closing from the window frame goes through closeDialog. Opening puts the cursor in
	  		// the minimum primer length field, the same component getIntiatorComponent returns.
	  		public void windowClosing( WindowEvent aEvent ) { closeDialog();	  		}

	  		public void windowOpened( WindowEvent event ){ itsMinPrimerLenTxtFld.requestFocus(); }
		});	
	}

	
	/**
	 *  Process action events
	 */	
	protected void actions(ActionEvent aEvent) {
		
		// Each press is matched by its action command. For a button with no explicit command this
		// is its label text, so the Search, Default, Help, Select All and Clear All cases compare
		// against the same bundle values used to label those buttons.
		boolean aResult = true;
		
		// Reaction is tested in its own if, outside the else-if chain below. It fetches the
		// application from the parent frame at the moment of the press and opens its reaction
		// conditions in a separate dialog.
		if( aEvent.getActionCommand().equals("Reaction") ){
			itsApp = ((TopFrame)this.itsParentFrame).getApp();
			new ReactionConditionDlg(this.itsParentFrame, itsApp.getReactionConditions()).showDlg();
		}	
		
		// The Advanced dialogs receive the primer and probe parameter objects themselves, so
		// anything they set on them is part of what Search later writes to the file.
		if( aEvent.getActionCommand().equals("PrimerAdvance") ){
			new AdvFRETPrimerDlg(this, itsFRETPrimerParameters,itsAdvanceHelpPrimerPage).showDlg();	
		}else if( aEvent.getActionCommand().equals("ProbeAdvance") ){
			new AdvFRETProbeDlg(this, itsFRETParameters, itsAdvFRETProbeHelpFileName).showDlg();	
		}else if( aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"))){
			
			// Counts unticked rows, and Search stops with a message when every row is unticked.
			// This also holds for an empty table, since 0 equals 0. For example, 3 rows with 1
			// ticked give nCheckbox 2, which differs from 3, so the search goes on.
			int nCheckbox=0,nrowcount=itsTable.getRowCount(),nx;
			for (int i = 0; i < nrowcount ; i++) {
				nx= ((Boolean)itsTable.getModel().getValueAt(i, 0)).booleanValue() ? 1 : 0;
				     if(nx==0)
				     {
				     	nCheckbox++;
				     }
			}
			if(nCheckbox==nrowcount)
			{
				JOptionPane.showMessageDialog(this,MSGBundle.getValue("SELECT_ONE_JUNCTION"),PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			else{				
				// The focused field is validated first, then the cross-field length rules, then
				// the values are copied. The file is written and the dialog disposed only when all
				// three pass; otherwise the dialog stays open for correction.
				if(checkBounds()) { 
					if(!isValidParams()){
						return;
					}
			
					aResult = setValues();
					if( aResult == true ) {			
						// write out selected parameters
						writeFRETSearchParam();
						// itsOption 0 is the value this dialog leaves behind for a completed
						// Search before it disposes itself.
						itsOption = 0;
						this.dispose();
					}
				}
			}
			
		}
			
		else if( aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))){
			defaultValues();
		}
		else if( aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))){
			try {
					// Help opens the exon help file passed to the constructor, not
					// itsHelpFileName. A failure to open it is printed and the dialog stays as it
					// is.
					itsHelpDialog = new HelpDialog(itsParentFrame,itsExonHelpFile);
					itsHelpDialog.showHelp();
		} catch (Exception ex) {
				ex.printStackTrace();
			}
		
		}
		else if( aEvent.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN"))){
			
			// Clear All and Select All set column 0 of every row directly through the model. The
			// model's setValueAt fires no event, so a single fireTableDataChanged afterwards makes
			// the table redraw all the check boxes.
			int nrowcount=itsTable.getRowCount();
			for (int i = 0; i < nrowcount ; i++) {
				itsTable.getModel().setValueAt(new Boolean(false),i, 0);
			}
			((AbstractTableModel)itsTable.getModel()).fireTableDataChanged();
		}
		else if( aEvent.getActionCommand().equals(MenuBundle.getValue("EDIT_SELECTALL"))){
			
			int nrowcount=itsTable.getRowCount();
			for (int i = 0; i < nrowcount ; i++) {
				itsTable.getModel().setValueAt(new Boolean(true),i, 0);
			}
			((AbstractTableModel)itsTable.getModel()).fireTableDataChanged();
		}	
	}
	
	
	/**
	 * This function checks to see if the values entered by user into the
	 * textfields are within their specific bounds.
	 */
	private boolean checkBounds(){
	
		// Only the component that has focus is checked; the other fields were built with
		// validateOnFocusLost. When the focus owner is not a PJTextField, for example a button,
		// the result stays true.
		boolean foundErr = true;
	
		Component c = getFocusOwner();
		// check only textfields.
		if( c instanceof PJTextField ){
		
			// The result of validateText is returned as it is, and actions continues only when it
			// is true. When it is false, the field's value is read again; an out-of-range value
			// throws TKOutOfRangeException, which is only printed.
			foundErr = ((PJTextField)c).validateText();
		
			try{
//				Only for Integer and Float fields.
				if( !foundErr ){
					if( c instanceof IntegerField ){
						int value = ((IntegerField)c).getValue();
					}
					if( c instanceof FloatField ){
						float value = ((FloatField)c).getValue();
					}	
				}	
			} catch(TKOutOfRangeException e) {
				e.printStackTrace();
			}	
		}	
		return foundErr;
	}
	
	/**
	 * This function creates the panel that holds the primer parameters.
	 * @return JPanel
	 */
	private JPanel getPrimerParamPanel(){
		
		// Builds three columns side by side: the labels, the lower-bound fields each followed by a
		// separator label, and the upper-bound fields each followed by a unit. Each grid row
		// therefore reads label, low value, high value, and the Reaction and Advanced buttons sit
		// right-aligned underneath.
		JPanel labelPanel = null;
		
		JPanel p1,p2,p3,p4, p5, labelTextFldPanel2,labelTextFldPanel3;
		
		// The antisense output label is used only as a width template, so the label columns of the
		// primer and probe panels line up.
		JLabel sizeLbl = new JLabel(FRETMenuBundle.getValue("OUTPUT_ANTISENSE_FRET"));
		//Set the preferred size to be equal to the preferred size of the sizeLbl
		itsPrimerLenLbl.setPreferredSize(sizeLbl.getPreferredSize());

		// Primer Tm label on bottom
		JLabel primerTmLbl = new JLabel(FRETMenuBundle.getValue("PRIMER_TARGET_TM_LBL"));
		primerTmLbl.setLabelFor(itsTargetTmTxtFld);
		primerTmLbl.setDisplayedMnemonic(KeyEvent.VK_T);
	
		// p1 to p5 are reused within and across the columns; each new JPanel replaces the
		// reference only after the previous one has been added.
		p5 = new JPanel(getFlowLayout());
		p5.add(itsPrimerLenLbl);
		p1 = new JPanel(getFlowLayout());
		p1.add(itsPrimerAmpliconLbl);
		p2 = new JPanel(getFlowLayout());
		p2.add(primerTmLbl);
		labelPanel = new JPanel(new GridLayout(0,1));
		labelPanel.add(p5);
		labelPanel.add(p1);
		labelPanel.add(p2);
		
		p5 = new JPanel(getFlowLayout());
		p5.add(itsMinPrimerLenTxtFld);
		p5.add(new JLabel(MenuBundle.getValue("TO_LBL")));
	
		p4 = new JPanel(getFlowLayout());

		p4.add(itsMinAmpLenTxtFld);

		p4.add(new JLabel(MenuBundle.getValue("TO_LBL")));

		p2 = new JPanel(getFlowLayout());
		p2.add(itsTargetTmTxtFld);
		p2.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
		labelTextFldPanel2 = new JPanel(new GridLayout(0,1));
		labelTextFldPanel2.add(p5);
		labelTextFldPanel2.add(p4);
		labelTextFldPanel2.add(p2);
	
		p3 = new JPanel(getFlowLayout());
		p3.add(itsMaxPrimerLenTxtFld);
		p3.add(new JLabel(MenuBundle.getValue("BP_LBL")));
	
		p4 = new JPanel(getFlowLayout());
		p4.add(itsMaxAmpLenTxtFld);
		p4.add(new JLabel(MenuBundle.getValue("BP_LBL")));

		p2 = new JPanel(getFlowLayout());
		p2.add(itsTargetTmTolTxtFld);
		p2.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
		labelTextFldPanel3 = new JPanel(new GridLayout(0,1));
		labelTextFldPanel3.add(p3);
		labelTextFldPanel3.add(p4);
		labelTextFldPanel3.add(p2);
		
		JPanel labelTextFldPanel = new JPanel();
		labelTextFldPanel.setLayout(new BoxLayout(labelTextFldPanel, BoxLayout.X_AXIS));
		labelTextFldPanel.add(labelPanel);
		labelTextFldPanel.add(labelTextFldPanel2);
		labelTextFldPanel.add(labelTextFldPanel3);
		
		JPanel labelTxtFldPanel = new JPanel();
		labelTxtFldPanel.setLayout(new BorderLayout());
		labelTxtFldPanel.add(labelTextFldPanel, BorderLayout.NORTH);
		p2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		
		p2.add(itsReactionBtn);
		p2.add(itsPrimerAdvanceBtn);
		p1 = new JPanel();
		p1.setLayout(new BorderLayout());
		p1.add(labelTxtFldPanel, BorderLayout.NORTH);
		p1.add(p2, BorderLayout.CENTER);
		p1.setBorder(BorderFactory.createTitledBorder(FRETMenuBundle.getValue("PRIMER_PARAMETER_TITLE")));
		
		return p1;
	}
	
	
	private JPanel getChkBoxPanel ()
	{
		// Builds a vertical panel of two empty left-aligned rows, the first given a preferred size
		// of 100 by 25 pixels.
		JPanel chkBoxPanel = new JPanel();
			
			chkBoxPanel.setLayout(new BoxLayout(chkBoxPanel, BoxLayout.Y_AXIS));
			JPanel l = new JPanel(new FlowLayout(FlowLayout.LEFT));
			l.setPreferredSize(new Dimension(100, 25));
			chkBoxPanel.add(l);
			JPanel r = new JPanel(new FlowLayout(FlowLayout.LEFT));
			chkBoxPanel.add(r);
			JPanel displayMsg = new JPanel (new BorderLayout());
			displayMsg.add(chkBoxPanel, BorderLayout.NORTH);
			displayMsg.setPreferredSize(new Dimension(100, 55));
		return chkBoxPanel;
	}

	
	private JPanel getFRETProbePanel(){
		
		JPanel fretProbePanel = null;
		// Uses the same three-column scheme as the primer panel, with two rows: probe length from
		// and to in base pairs, and the Tm added to the primer Tm with its tolerance. The Advanced
		// button sits right-aligned below.
		JPanel labelPanel = null, p1, p2, p3,
				labelTextFldPanel3,labelTextFldPanel4,labelPanel2,labelPanel3;
		JLabel sizeLbl = new JLabel(FRETMenuBundle.getValue("OUTPUT_ANTISENSE_FRET"));
		
		// Probe Length label on bottom
		JLabel probeLenLbl = new JLabel(FRETMenuBundle.getValue("PRIMER_LEN_RANGE_LBL"));
		probeLenLbl.setDisplayedMnemonic(KeyEvent.VK_E);
		probeLenLbl.setLabelFor(itsProbeLenFromTxtFld);
		probeLenLbl.setPreferredSize(sizeLbl.getPreferredSize());
		
		// The probe target is entered as an amount added to the primer Tm; setValues adds the two
		// together.
		JLabel addProbeTmLbl =new JLabel(FRETMenuBundle.getValue("PRIMER_TARGET_TM_LBL")+"    "+FRETMenuBundle.getValue("PRIMER_TM_PLUS"));
		addProbeTmLbl.setDisplayedMnemonic(KeyEvent.VK_P);
		addProbeTmLbl.setLabelFor(itsAddProbeTmTxtFld);
		
		p1 = new JPanel(getFlowLayout());
		p1.add(probeLenLbl);
		p2 = new JPanel(getFlowLayout());
		p2.add(addProbeTmLbl);
		labelPanel = new JPanel(new GridLayout(0,1));
		labelPanel.add(p1);
		labelPanel.add(p2);

		labelPanel2 = new JPanel(new GridLayout(0,1));
		labelPanel2.add(new JLabel(MenuBundle.getValue("BP_LBL")));
		labelPanel2.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
		
		p1 = new JPanel(getFlowLayout());
		p1.add(itsProbeLenFromTxtFld);
		p1.add(new JLabel(MenuBundle.getValue("TO_LBL")));
		p2 = new JPanel(getFlowLayout());
		p2.add(itsAddProbeTmTxtFld);
		p2.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
		labelTextFldPanel3 = new JPanel(new GridLayout(0,1));
		labelTextFldPanel3.add(p1);
		labelTextFldPanel3.add(p2);

		labelPanel3 = new JPanel(new GridLayout(0,1));
		labelPanel3.add(new JLabel(MenuBundle.getValue("TO_LBL")));
		labelPanel3.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));

		p2 = new JPanel(getFlowLayout());
		p2.add(itsProbeLenToTxtFld);
		p2.add(new JLabel(MenuBundle.getValue("BP_LBL")));
		p3 = new JPanel(getFlowLayout());
		p3.add(itsAddProbeTmTolTxtFld);
		p3.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
		labelTextFldPanel4 = new JPanel(new GridLayout(0,1));
		labelTextFldPanel4.add(p2);
		labelTextFldPanel4.add(p3);
		
		JPanel labelTextFldPanel1 = new JPanel();
		labelTextFldPanel1.setLayout(new BoxLayout(labelTextFldPanel1, BoxLayout.X_AXIS));
		labelTextFldPanel1.add(labelPanel);
		labelTextFldPanel1.add(labelTextFldPanel3);
		labelTextFldPanel1.add(labelTextFldPanel4);

		// Advance panel
		JPanel p5 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		p5.add(itsProbeAdvanceBtn);

		fretProbePanel = new JPanel();
		fretProbePanel.setLayout(new BoxLayout(fretProbePanel, BoxLayout.Y_AXIS));
		fretProbePanel.add(labelTextFldPanel1);
		fretProbePanel.add(p5);

		fretProbePanel.setBorder(BorderFactory.createTitledBorder(FRETMenuBundle.getValue("PROBE_PARMETER_TITLE")));
			
		return fretProbePanel;
	}
	
	
	private JPanel btnPanel(){
		
		// Default goes on the left, and Search, Cancel and Help go on the right with 5-pixel gaps
		// between them.
		JPanel p2 = new JPanel();
		p2.setLayout(new BorderLayout());

		JPanel p3 = new JPanel();
		p3.setLayout(new BoxLayout(p3, BoxLayout.X_AXIS));		

		JPanel p4 = new JPanel();
		p4.add(itsDefaultBtn);

		p3.add(itsOkBtn);
		p3.add(Box.createRigidArea(new Dimension(5,5)));
		p3.add(itsCancelBtn);
		p3.add(Box.createRigidArea(new Dimension(5,5)));
		p3.add(itsHelpBtn);
		p3.add(Box.createRigidArea(new Dimension(5,5)));
		// Search is the root pane's default button, so Enter triggers it. Default, Reaction and
		// both Advanced buttons are made non-default-capable in initializeComponents.
		getRootPane().setDefaultButton(itsOkBtn);
		
		p2.add(p4, BorderLayout.WEST);
		p2.add(p3, BorderLayout.EAST);
		return p2;
	}

	
	public void initializeComponents() {
		
		// Must come first, because the code below sizes itsCancelBtn and itsHelpBtn and registers
		// itsBtnListener, none of which this class assigns.
		super.initializeComponents();
		// Rows are fixed at the list's size at this point. The small viewport and the narrow first
		// column keep the table compact, since column 0 holds only a check box.
		itsSelectionModel = new SelectionTableModel(itsExonLocationList);
	    itsTable = new JTable(itsSelectionModel);
		itsTable.setPreferredScrollableViewportSize(new Dimension(300, 100));
		itsSelectAllBtn= new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
		itsSelectAllBtn.setMnemonic(KeyEvent.VK_S);
		itsClearAllBtn= new JButton(MenuBundle.getValue("CLEARALL_BTN"));
		itsClearAllBtn.setMnemonic(KeyEvent.VK_C);
		
		itsSelectAllBtn.addActionListener(itsBtnListener);	
		itsClearAllBtn.addActionListener(itsBtnListener);
		//Set the width of the first column
		itsTable.getColumnModel().getColumn(0).setPreferredWidth(5);
	    itsScrollPane = new JScrollPane(itsTable);
	    
	    //Button mouse listener
		TKFldMouseListener fldML = new TKFldMouseListener();
		
		itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
		itsDefaultBtn.addMouseListener(fldML);
		itsDefaultBtn.addActionListener(itsBtnListener);
		// itsOkBtn is replaced by a button labelled with the Search text. That label is also its
		// action command, and it takes the Default button's preferred and maximum size, as do
		// Cancel and Help, so the row's buttons match.
		itsOkBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
		itsOkBtn.addActionListener(itsBtnListener);
		
//		Set widths of Okbutton
		itsOkBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
		itsOkBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
		itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
		itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
		
		itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
		itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
	
		// Each numeric field gets its saved value, its LR and UR bounds and its default from the
		// parameter objects, and checks itself when it loses focus. Any exception here is printed,
		// and the fields after the failing one in this block are not created.
		try{
			
//			Primer Tm
			itsMinPrimerLenTxtFld = new IntegerField(itsFRETPrimerParameters.getMinLength(), itsFRETPrimerParameters.getMinLengthLR(), itsFRETPrimerParameters.getMinLengthUR(), itsFRETPrimerParameters.getMinLengthDefault());
			itsMinPrimerLenTxtFld.setColumns(COL_SIZE);
			itsMinPrimerLenTxtFld.validateOnFocusLost(true);
			
			itsMaxPrimerLenTxtFld = new IntegerField(itsFRETPrimerParameters.getMaxLength(), itsFRETPrimerParameters.getMaxLengthLR(), itsFRETPrimerParameters.getMaxLengthUR(), itsFRETPrimerParameters.getMaxLengthDefault());
			itsMaxPrimerLenTxtFld.setColumns(COL_SIZE);
			itsMaxPrimerLenTxtFld.validateOnFocusLost(true);
			
			itsMinAmpLenTxtFld = new IntegerField(itsFRETPrimerParameters.getMinProductLen(), itsFRETPrimerParameters.getMinProductLenLR(), itsFRETPrimerParameters.getMinProductLenUR(),
													itsFRETPrimerParameters.getMinProductLenDefault());
			itsMinAmpLenTxtFld.setColumns(COL_SIZE);
			itsMinAmpLenTxtFld.validateOnFocusLost(true);
			
			itsMaxAmpLenTxtFld = new IntegerField(itsFRETPrimerParameters.getMaxProductLen(), itsFRETPrimerParameters.getMaxProductLenLR(), itsFRETPrimerParameters.getMaxProductLenUR(),
													itsFRETPrimerParameters.getMaxProductLenDefault());
			itsMaxAmpLenTxtFld.setColumns(COL_SIZE);
			itsMaxAmpLenTxtFld.validateOnFocusLost(true);
			
			itsTargetTmTxtFld = new FloatField(itsFRETPrimerParameters.getIdealTm(), itsFRETPrimerParameters.getIdealTmLR(), itsFRETPrimerParameters.getIdealTmUR(), itsFRETPrimerParameters.getIdealTmDefault(), 6);
			itsTargetTmTxtFld.setColumns(COL_SIZE);
			itsTargetTmTxtFld.validateOnFocusLost(true);
			
			itsTargetTmTolTxtFld = new FloatField(itsFRETPrimerParameters.getTmTolerance(), itsFRETPrimerParameters.getTmToleranceLR(), itsFRETPrimerParameters.getTaTolrenceUR(), itsFRETPrimerParameters.getTmToleranceDefault(), 6);
			itsTargetTmTolTxtFld.setColumns(COL_SIZE);
			itsTargetTmTolTxtFld.validateOnFocusLost(true);
			
			int itsSeqLength = this.itsSeqLength;
			// The sequence range always spans the whole sequence, from position 1 to its length.
			itsSeqLenFromArr[0]=1;
			itsSeqLenToArr[0]= this.itsSeqLength;
			
			itsPrimerLenLbl = new JLabel(FRETMenuBundle.getValue("PRIMER_LEN_RANGE_LBL"));
			itsPrimerLenLbl.setLabelFor(itsMinPrimerLenTxtFld);
			itsPrimerLenLbl.setDisplayedMnemonic(KeyEvent.VK_L);
			
			itsPrimerAmpliconLbl = new JLabel(FRETMenuBundle.getValue("AMP_LEN_LBL"));
			itsPrimerAmpliconLbl.setLabelFor(itsMinAmpLenTxtFld);
			itsPrimerAmpliconLbl.setDisplayedMnemonic(KeyEvent.VK_M);

//			FRET Probe
			itsProbeLenFromTxtFld = new IntegerField(itsFRETParameters.getMinLength(), itsFRETParameters.getMinLengthLR(), itsFRETParameters.getMinLengthUR(), itsFRETParameters.getMinLengthDefault());
			itsProbeLenFromTxtFld.setColumns(COL_SIZE);
			itsProbeLenFromTxtFld.validateOnFocusLost(true);
			
			itsProbeLenToTxtFld = new IntegerField(itsFRETParameters.getMaxLength(), itsFRETParameters.getMaxLengthLR(), itsFRETParameters.getMaxLengthUR(), itsFRETParameters.getMaxLengthDefault());
			itsProbeLenToTxtFld.setColumns(COL_SIZE);
			itsProbeLenToTxtFld.validateOnFocusLost(true);
			
			itsAddProbeTmTxtFld = new FloatField(itsFRETParameters.getAddFRETProbeTm(), itsFRETParameters.getAddFRETProbeTmLR(), itsFRETParameters.getAddFRETProbeTmUR(), itsFRETParameters.getAddFRETProbeTmDefault(), 6);
			itsAddProbeTmTxtFld.setColumns(COL_SIZE);
			itsAddProbeTmTxtFld.validateOnFocusLost(true);
			
			itsAddProbeTmTolTxtFld = new FloatField(itsFRETParameters.getAddFRETProbeTmTol(), itsFRETParameters.getAddFRETProbeTmTolLR(), itsFRETParameters.getAddFRETProbeTmTolUR(), 
					itsFRETParameters.getAddFRETProbeTmTolDefault(), 6);
			itsAddProbeTmTolTxtFld.setColumns(COL_SIZE);
			itsAddProbeTmTolTxtFld.validateOnFocusLost(true);
						
			itsAltFRETTxtFld = new IntegerField(itsFRETParameters.getAlternateOligoCount(), itsFRETParameters.getAltOligoCountLR(), itsFRETParameters.getAltOligoCountUR(), itsFRETParameters.getAltOligoCountDefault());
			itsAltFRETTxtFld.setColumns(COL_SIZE);
			int nval = itsAltFRETTxtFld.getDefaultValue();
			itsAltFRETTxtFld.setDefaultValue(nval);
			itsAltFRETTxtFld.validateOnFocusLost(true);
			
		} catch(Exception e) {
			e.printStackTrace();
		}
				
		itsOutputSensePRBtn = new JRadioButton(FRETMenuBundle.getValue("OUTPUT_SENSE_FRET"));
		itsOutputSensePRBtn.setMnemonic(KeyEvent.VK_S);
		itsOutputAntisensePRBtn = new JRadioButton(FRETMenuBundle.getValue("OUTPUT_ANTISENSE_FRET"));
		itsOutputAntisensePRBtn.setMnemonic(KeyEvent.VK_I);
		
		// The two radio buttons share a ButtonGroup, so at most one is selected. If both saved
		// flags are true, the later setSelected wins and antisense ends up selected; if both are
		// false, neither is.
		ButtonGroup bg = new ButtonGroup();
		bg.add(itsOutputSensePRBtn);
		bg.add(itsOutputAntisensePRBtn);
		itsOutputSensePRBtn.setSelected(itsFRETParameters.isOutputSenseProbe());
		itsOutputAntisensePRBtn.setSelected(itsFRETParameters.isOutputAntiSenseProbe());
		
		// Keeps Enter on the Search button rather than Default.
		itsDefaultBtn.setDefaultCapable(false);
		
		//Intialize Focus Manager
		char[] ch = {'H', 'D'};
		int [] chEvents = {KeyEvent.VK_ESCAPE}; 
		itsTKFldFocusManager.setIgnoreChars(ch);
		itsTKFldFocusManager.setIgnoreKeyEvents(chEvents);	
	
		// button mouse listener
		TKFldMouseListener btnML = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(btnML);
		itsDefaultBtn.addMouseListener(btnML);

		// The Advanced and Reaction buttons get fixed action commands, so actions matches them
		// without depending on bundle text. The primer Advanced button also takes Reaction's
		// preferred size so the two side-by-side buttons match.
		itsPrimerAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
		itsPrimerAdvanceBtn.setActionCommand("PrimerAdvance");
		itsPrimerAdvanceBtn.addActionListener(itsBtnListener);
		itsPrimerAdvanceBtn.setMnemonic(KeyEvent.VK_N);
		itsPrimerAdvanceBtn.setDefaultCapable(false);
		 
		// REACTION button
		itsReactionBtn = new JButton(MenuBundle.getValue("REACTION_CONDITION_BUTTON"));
		itsReactionBtn.setActionCommand("Reaction");
		itsReactionBtn.addActionListener(itsBtnListener);
		itsReactionBtn.setMnemonic(KeyEvent.VK_R);
		itsReactionBtn.setDefaultCapable(false);
		
		// widths of Primer Advance button
		itsPrimerAdvanceBtn.setPreferredSize(itsReactionBtn.getPreferredSize());
			
		// Advance button
		itsProbeAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
		// Its own command, ProbeAdvance, keeps it apart from the primer Advanced button, which has
		// the same label.
		itsProbeAdvanceBtn.setActionCommand("ProbeAdvance");
		itsProbeAdvanceBtn.addActionListener(itsBtnListener);
		itsProbeAdvanceBtn.setMnemonic(KeyEvent.VK_V);
		itsProbeAdvanceBtn.setDefaultCapable(false);
		
		itsToLbl = new JLabel(MenuBundle.getValue("TO_LBL"));
		
		int index = BIAS5END_INDEX;
		switch( itsFRETPrimerParameters.getSearchLocation() ){
			case 2:
				index = ANYWHERE_INDEX;
				break;
			case 5:
				index = BIAS5END_INDEX;
				break;
			case 7:
				index = BIAS3END_INDEX;
				break;
			case 8:
				index = BIAS5END_INDEX;
				break;
		}
		if( !isImportedChk ) index = ANYWHERE_INDEX;
		
	}
	
	 private JPanel getTablePanel(){
	        // The titled panel holds the scrolling junction table and, below it, the Select All
	        // and Clear All buttons.
	        JPanel panel = new JPanel();
	        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
	        panel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("EXON_SELECTION")));
	        panel.add(itsScrollPane);
	        JPanel panelButton = new JPanel(); 
	        // FlowLayout(2) is FlowLayout.RIGHT, so the two buttons sit right-aligned.
	        panelButton.setLayout(new FlowLayout(2));
	        panelButton.add(itsSelectAllBtn);
	        panelButton.add(itsClearAllBtn);
	        panel.add(panelButton);
	        return panel;
	    }

	
	private JPanel outputOptionsPanel(){
		
		JPanel p5 = null;
		JLabel sizeLbl = new JLabel(FRETMenuBundle.getValue("OUTPUT_ANTISENSE_FRET"));
		// Alternate FRET Probe Count label on bottom
		JLabel itsAltFRETLbl = new JLabel(FRETMenuBundle.getValue("ALT_FRET_PROBE_LBL"));
		itsAltFRETLbl.setDisplayedMnemonic(KeyEvent.VK_F);
		itsAltFRETLbl.setLabelFor(itsAltFRETTxtFld);
		itsAltFRETLbl.setPreferredSize(sizeLbl.getPreferredSize());
		
		p5 = new JPanel(getFlowLayout());

		p5.add(itsAltFRETLbl);
		p5.add(itsAltFRETTxtFld);
		
		JPanel p9 = new JPanel(getFlowLayout());
		
		JPanel p10 = new JPanel(getFlowLayout());

		JPanel p11 = new JPanel();
		p11.setLayout(new BoxLayout(p11, BoxLayout.X_AXIS));
		
		p11.add(itsOutputSensePRBtn);
		p11.add(itsOutputAntisensePRBtn);
		
		JPanel p6 = new JPanel();
		p6.setLayout(new BoxLayout(p6, BoxLayout.Y_AXIS));
		p6.add(p5);
		p6.add(p11);
		
		p6.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PROBE_OUTPUT_BORDER")));
		return p6;
	}
	
	
	/**
	 * Create the layout.  This method gets called by constructor
	 */
	public void setLayout(){
		
		// This no-argument method is separate from Container.setLayout(LayoutManager). It puts the
		// stacked primer, probe and junction panels in the north of the content pane and the
		// button row in the centre, so the buttons sit underneath.
		JPanel mainPanel = new JPanel();	
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		
		mainPanel.add(getPrimerParamPanel());
		mainPanel.add(getFRETProbePanel());
		mainPanel.add(getTablePanel());
		
		this.getContentPane().add(mainPanel, BorderLayout.NORTH);
		this.getContentPane().add(btnPanel(), BorderLayout.CENTER); 	
	}
	
	/**
	 * This function returns the FRET search parameters.
	 */
	public Object getParameters(){
		// After a successful Search, this object holds the edited probe and primer objects, which
		// writeFRETSearchParam sets back into it. Before that, it holds what readFRETParam loaded.
		return itsFRETSearchParameters;
	}
	
	
	/**
	 * This method sets the sequence parameters by taking the values entered
	 * by user through textfields.
	 *
	 */
	protected boolean setValues(){
		
		// Primer values go in first, because the probe's ideal Tm is derived from the primer's.
		// For example, a primer ideal Tm of 60 and an added probe Tm of 10 give a probe ideal Tm
		// of 70.
		try{
			if( !setPrimerParams() ){
				return false;
			}
			if( !setProbeParams() ){
				return false;
			}
			
			// The probe tolerance is the value getTaTolrence returns plus the added probe
			// tolerance.
			itsFRETParameters.setIdealTm(itsFRETPrimerParameters.getIdealTm() + itsFRETParameters.getAddFRETProbeTm());
			itsFRETParameters.setTmTolerance(itsFRETPrimerParameters.getTaTolrence() + itsFRETParameters.getAddFRETProbeTmTol());
			
		}catch(Exception e){
			// Any exception, such as an out-of-range field value, returns false so actions keeps
			// the dialog open without saving. Values already copied stay in the parameter objects.
			e.printStackTrace();
			return false;
		}

		return true;
	}	
	
	
	private boolean setPrimerParams() throws TKOutOfRangeException{
		
		// Both lengths are stored as typed and then swapped when reversed. Entering 30 and 18
		// stores 18 as the minimum and 30 as the maximum; the amplicon lengths are handled the
		// same way.
		int nMin = itsMinPrimerLenTxtFld.getValue();
		int nMax = itsMaxPrimerLenTxtFld.getValue();
		itsFRETPrimerParameters.setMinLength(nMin);
		itsFRETPrimerParameters.setMaxLength(nMax);
		
		java.util.List lstSelectedExons=new ArrayList();
		
		// Ticked rows are found by the text of column 0, which is "true" for a ticked Boolean. The
		// text of each ticked row's column 2 location is collected in table order.
		for (int i = 0; i < itsTable.getModel().getRowCount(); i++) {
			
			if(itsTable.getModel().getValueAt(i, 0).toString().equalsIgnoreCase("true"))
				lstSelectedExons.add(itsTable.getModel().getValueAt(i, 2).toString());
		}
		itsFRETPrimerParameters.setSelectedExonsList(lstSelectedExons);
		
		if( nMin > nMax ){
			itsFRETPrimerParameters.setMinLength(nMax);
			itsFRETPrimerParameters.setMaxLength(nMin);
		}
		
		int nMinProductLen = itsMinAmpLenTxtFld.getValue();
		int nMaxProductLen = itsMaxAmpLenTxtFld.getValue();
		itsFRETPrimerParameters.setMinProductLen(nMinProductLen);
		itsFRETPrimerParameters.setMaxProductLen(nMaxProductLen);
		
		if( nMinProductLen > nMaxProductLen ){
			itsFRETPrimerParameters.setMinProductLen(nMaxProductLen );
			itsFRETPrimerParameters.setMaxProductLen(nMinProductLen);
		}
		
		// These settings are fixed for a junction search whatever was saved: Tm optimisation on,
		// and entire sequence, template structure, cross homology and multiplex off.
		itsFRETPrimerParameters.setOptimizeTm(true);
		itsFRETPrimerParameters.setIdealTm(itsTargetTmTxtFld.getValue());
		itsFRETPrimerParameters.setTmTolerance(itsTargetTmTolTxtFld.getValue());
	
		itsFRETPrimerParameters.setEntireSeq(false);
		itsFRETPrimerParameters.setAvoidTemplateStruct(false);
		itsFRETPrimerParameters.setAvoidCHomology(false);
		itsFRETPrimerParameters.setMultiplex(false);
		
		return true;
	}
	
	
	private boolean setProbeParams() throws TKOutOfRangeException{
		
// 		FRET probe parameters.
		
		int nMinProbeLen = itsProbeLenFromTxtFld.getValue();
		int nMaxProbeLen = itsProbeLenToTxtFld.getValue();	
		itsFRETParameters.setMinLength(nMinProbeLen);
		itsFRETParameters.setMaxLength(nMaxProbeLen);
		// A reversed probe length pair is swapped the same way as the primer lengths, so 25 and 20
		// store 20 to 25.
		if( nMinProbeLen > nMaxProbeLen ){
			itsFRETParameters.setMinLength(nMaxProbeLen);
			itsFRETParameters.setMaxLength(nMinProbeLen);
		}
		
		itsFRETParameters.setAddFRETProbeTm(itsAddProbeTmTxtFld.getValue());
		itsFRETParameters.setAddFRETProbeTmTol(itsAddProbeTmTolTxtFld.getValue());
				
		itsFRETParameters.setAlternateOligoCount(itsAltFRETTxtFld.getDefaultValue());
		
		itsFRETParameters.setOutputSenseProbe(itsOutputSensePRBtn.isSelected());
		itsFRETParameters.setOutputAntiSenseProbe(itsOutputAntisensePRBtn.isSelected());
		
		// Probe search is fixed to multiplex on, with cross homology and template structure off.
		itsFRETParameters.setMultiplex(true);
		itsFRETParameters.setAvoidCHomology(false);
		itsFRETParameters.setAvoidTemplateStruct(false);
		
		return true;
	}

	private void defaultValues() {
		
		// Resets each field to the default held in the parameter objects and selects sense output.
		// An exception from one field stops the resets after it and is only printed.
		try{
			itsMinPrimerLenTxtFld.setValue(itsFRETPrimerParameters.getMinLengthDefault());
			itsMaxPrimerLenTxtFld.setValue(itsFRETPrimerParameters.getMaxLengthDefault());
			itsMinAmpLenTxtFld.setValue(itsFRETPrimerParameters.getMinProductLenDefault());
			itsMaxAmpLenTxtFld.setValue(itsFRETPrimerParameters.getMaxProductLenDefault());
			itsTargetTmTxtFld.setValue(itsFRETPrimerParameters.getIdealTmDefault());
			itsTargetTmTolTxtFld.setValue(itsFRETPrimerParameters.getTmToleranceDefault());
			
			itsProbeLenToTxtFld.setValue(itsFRETParameters.getMaxLengthDefault());
			itsProbeLenFromTxtFld.setValue(itsFRETParameters.getMinLengthDefault());	
			itsAddProbeTmTolTxtFld.setValue(itsFRETParameters.getAddFRETProbeTmTolDefault());
			itsAddProbeTmTxtFld.setValue(itsFRETParameters.getAddFRETProbeTmDefault());

			itsAltFRETTxtFld.setValue(itsFRETParameters.getAltOligoCountDefault());
			
			itsOutputSensePRBtn.setSelected(true);
			itsOutputAntisensePRBtn.setSelected(false);
			// Takes the first of the parent frame's selected sequences. An empty selection makes
			// iter.next throw, and that exception is printed like the others.
			Iterator iter = itsParentFrame.getSelectedSeqInfo().iterator();
			
			SequenceUtil.isSnpSelected((SelectedSeqInfo) iter.next());
			
		} catch( Exception e ) { 
			e.printStackTrace();
		}
	}
	
	/**
	 * This method returns true if the current value of all the sequence parameters
	 * are in the ranges as given in the FRETParameters.
	 * @return boolean
	 */
	private boolean isValidParams(){
		
		// Three rules apply in order, and only the first failure is reported: primer length spread
		// under 25, probe length spread under 25, and the smaller amplicon length at least twice
		// the smaller primer length. Primers 18 to 30, probes 20 to 25 and amplicons 100 to 200
		// pass, since 100 >= 36. Primers 15 to 45, a spread of 30, fail first and move focus to
		// the maximum primer field.
		boolean flg = true;
		int len = itsSeqLength;
		String itsMessage = "";
		
		try{
//			========================================================================
//			Verify Primer Parameters
//			========================================================================
			
			if( flg == true ){
				// Taking the minimum of each pair makes the amplicon rule hold whichever field the
				// user typed the smaller value into. This matches the swap done later in
				// setPrimerParams.
				int nMinLen = Math.min(itsMinPrimerLenTxtFld.getValue(), itsMaxPrimerLenTxtFld.getValue());
				int nMinProductLen = Math.min(itsMinAmpLenTxtFld.getValue(), itsMaxAmpLenTxtFld.getValue());			
				
				// Math.abs lets the spread check ignore the order of the two values too.
				if(Math.abs(itsMaxPrimerLenTxtFld.getValue() - itsMinPrimerLenTxtFld.getValue()) < LENGTH_RANGE) {
					if(Math.abs(itsProbeLenFromTxtFld.getValue() - itsProbeLenToTxtFld.getValue()) < LENGTH_RANGE) {
						if( nMinProductLen >= 2 * nMinLen ) {
							flg = true;
						}else {
							JOptionPane.showMessageDialog(this.getParent(), MSGBundle.getValue("AMPLEN_SMALL_DOUBEL_PRIMERLEN"), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
							flg = false;
						}
					} else {
						itsMessage = MSGBundle.getValue("OUT_OF_RANGE_DIFF_PROBE") + " " + LENGTH_RANGE + ".";
						JOptionPane.showMessageDialog(this.getParent(), itsMessage, PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
						itsProbeLenToTxtFld.grabFocus();
						
						flg = false;
					}
				} else {
					itsMessage = MSGBundle.getValue("OUT_OF_RANGE_DIFF") + " "+ LENGTH_RANGE + ".";
					
					JOptionPane.showMessageDialog(this.getParent(), itsMessage, PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
					itsMaxPrimerLenTxtFld.grabFocus();
					
					flg = false;
				}
			}
		}catch(Exception e) { 
			// An exception while reading a field is printed, and the flag is returned as it
			// stands, which is true when no rule had failed yet.
			e.printStackTrace();
		}
		
		return flg;
	}

	
	/**
	 * This method writes the FRET search parameters into a binary file.
	 *
	 */
	private void writeFRETSearchParam(){
		String fileName = FRETMenuBundle.getValue("FRET_JUNCTION_SEARCH_PARAM");
		try {
			ObjectOutputStream outStream = null;
			
			// The probe and primer objects are set back into the search object first, so the file
			// holds the values just copied by setValues.
			itsFRETSearchParameters.setFRETProbeParameters(itsFRETParameters);
			itsFRETSearchParameters.setFRETOptPrimerParameters(itsFRETPrimerParameters);
		
			// The file lives in DATA_FILES_FOLDER under the working directory, the same path
			// readFRETParam reads from.
			outStream = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + fileName));
			outStream.writeObject(itsFRETSearchParameters);
		}
		catch(IOException e) {
			// A write failure is only printed; actions still sets itsOption and closes the dialog.
			e.printStackTrace();
		}	
	}
	
	
	/**
	 * This method reads the FRET Search parameters from a file.
	 *
	 */
	private FRETSearchParameters readFRETParam() {
		
		String fileName = FRETMenuBundle.getValue("FRET_JUNCTION_SEARCH_PARAM");
		FRETSearchParameters anObject = null;
		try {
			ObjectInputStream stream1 = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + fileName));
			// Any failure, such as a missing file or a stored object that can no longer be read
			// back, is ignored.
			anObject = (FRETSearchParameters) stream1.readObject(); 
			stream1.close();
		} catch (Exception e) {
			
		}	
	
		// Falls back to a new FRETSearchParameters, so the constructor always gets a non-null
		// object to take the probe and primer parts from.
		if( anObject == null ) {
			anObject = new FRETSearchParameters();
		}	
		return anObject;
	}
	
	
	private FlowLayout getFlowLayout(){
		// A new left-aligned layout with 5-pixel horizontal and 3-pixel vertical gaps is made for
		// each panel row.
		return new FlowLayout(FlowLayout.LEFT, 5, 3);
	}
	
	protected Component getIntiatorComponent() {
		// The minimum primer length field, which is also the one focused when the window opens.
		return itsMinPrimerLenTxtFld;
	}
	
	
	public void setPrimerTextFld(boolean aValue) {
		
		// Enables or disables the primer length and amplicon fields with their labels. The primer
		// Tm fields and the probe fields are left unchanged.
		itsMinPrimerLenTxtFld.setEnabled(aValue);
		itsMaxPrimerLenTxtFld.setEnabled(aValue);
		itsPrimerLenLbl.setEnabled(aValue);
		itsPrimerAmpliconLbl.setEnabled(aValue);
		itsMaxAmpLenTxtFld.setEnabled(aValue);
		itsMinAmpLenTxtFld.setEnabled(aValue);
		
	}

	/**
	 * The exon junctions of the sequence: column 0 a Boolean tick (all ticked at first), column 1
	 * the junction kind, column 2 the junction location; as in the other junction search dialogs.
	 */
	class SelectionTableModel extends AbstractTableModel {
		Object data[][];

		String columnNames[] = {" ", MenuBundle.getValue("EXON_EXON_JUNCTION"),
				MenuBundle.getValue("LOCATION")};

		SelectionTableModel(List exonlocationList) {
			// Every row starts ticked and labelled Exon-Exon, with the list element itself in
			// column 2.
			data = new Object[exonlocationList.size()][3];
			for (int i = 0; i < exonlocationList.size(); i++) {
				data[i][0] = new Boolean(true);
				data[i][1] = "Exon-Exon";
				data[i][2] = exonlocationList.get(i);
			}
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

		public Class getColumnClass(int c) {
			// JTable picks a renderer and editor by this class, so column 0, holding Boolean
			// values, is drawn and edited as a check box. The class is taken from row 0, so every
			// row is assumed to have the same types.
			return getValueAt(0, c).getClass();
		}

		public boolean isCellEditable(int row, int col) {
			// Only the tick column can be changed by the user; the junction kind and location are
			// read-only.
			return col == 0;
		}

		public void setValueAt(Object value, int row, int col) {
			// Stores the value without firing a change event. The Select All and Clear All
			// handlers fire fireTableDataChanged themselves after their bulk changes.
			data[row][col] = value;
		}
	}
}
