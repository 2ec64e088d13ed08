/*
 * Dialog that collects, for a template structure search over several selected sequences, a search
 * range per sequence, one folding temperature, an email address and an immediate-or-batch choice,
 * and turns them into one TemplateStructParameter per sequence. The constructor loads the last
 * saved parameter and email from serialized files, builds one From/To field pair per sequence,
 * then lays out the parameter panel, a scrollable range table and the buttons. Search checks every
 * row against the job type's length limits before setParam builds the parameter list and saves the
 * last parameter and the email back to disk. Callers read the result through
 * getSecStructParamList, getTemplateParamList and isBatchJobSearch. The redirecting constructor
 * adds strand types, which getTemplateParamList then writes onto each parameter.
 */
package com.braderen.oligoproject.tempstruct.gui;

import com.braderen.al.gui.ALTopFrame;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.tempstruct.data.TemplateStructParameter;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.tempstruct.TemplateStructBundle;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.EmailIDField;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.activation.manager.RegistrationManager;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class TemplateStructMultipleSearchDlg extends PAbstractDlg
{
	/**
	 * Upper bound on a row's searched length (To - From + 1) for a batch job; the batch listener
	 * also caps each To field's value and default at this.
	 */
	final int MAX_BATCH_JOB_LIMIT = 6000;

	/**
	 * Put in one ButtonGroup with Immediate selected at the start; isBatchJobSearch reports the
	 * Batch choice to the caller.
	 */
	JRadioButton itsImmediateJobRBtn, itsBatchJobRBtn;
	BatchJobItemListener itsBatchJobItemListener;
	ImmediateJobItemListener itsImmediateJobItemListener;

    /**
     * Number of selected sequences, set by initSeqLengthParameter; it bounds every per-row loop
     * and sizes the range table's grid.
     */
    private int itsSelSeqCount;
	/**
	 * The selected sequences; their order defines the row order of the parallel field arrays
	 * below.
	 */
	List itsSelSeqList;
	/**
	 * From/To fields indexed like itsSelSeqList: row i holds sequence i's range, bounded by 1 and
	 * that sequence's length.
	 */
	IntegerField[] itsSeqLenFromFldArr;
	IntegerField[] itsSeqLenToFldArr;
	private JTextField[] itsAccnNumTxtFldArr;

	private final int DEF_TAQMAN_START_POS = 1;
	private final int MAX_DIGITES = 4;

	/**
	 * One parameter per sequence, built by setParam on Search; null until then.
	 */
	private List itsTemplateStructParamList;

	private final int COL_SIZE = 8;
    private final int TEMP_COL_SIZE = 4;
	private final int EMAIL_FIELD_COL_SIZE = 18;

	/**
	 * Starts as the parameter read from disk (or a new one) and seeds the dialog's first values;
	 * setParam then assigns each new per-sequence parameter to it in turn, so afterwards it holds
	 * the last sequence's, which is the one written back to disk.
	 */
	private TemplateStructParameter itsTemplateStructParam;

	private StringField itsAccessionNoField;
	private FloatField itsFoldingTempField;
	private IntegerField itsSeqFromField, itsSeqToField;
	private EmailIDField itsEmaiIdField;
	private JButton itsDefaultButton;
	JCheckBox itsLaunchResult;

	/**
	 * First entry of the selected list, used for the header accession field and the single From/To
	 * fields.
	 */
	private SelectedSeqInfo itsSelectedSeqInfo;
	private String itsHelpFileName = "";

	private JLabel accessionNoLabel;
	private JPanel accessionNoLabelPanel;

		public TopFrame itsTopFrame;


	/**
	 * The strand types each parameter searches in the redirected form (null: the current strand).
	 */
	private int[] itsTemplateStrandArray;
	/**
	 * Stays -1 unless the redirecting constructor runs; it is copied into the parameters only when
	 * itsTemplateStrandArray was set, so a value other than 2, 3 or 4 is never applied.
	 */
	private int itsStrandTypeRedirect = -1;

	/**
	 * The redirected form (bd/PR MethyLight view): the strands to search, 2 sense, 3 antisense,
	 * 4 both (-1: none given), with the unmethylated/untreated strands when isUMUTAvailable, and
	 * the CpG island range (start > 0) as the range of the first sequence, at most 1200 bases.
	 */
	public TemplateStructMultipleSearchDlg(TopFrame tf, List selSeqList, String helpFileName,
			boolean isUMUTAvailable, int strandTypeRedirect, int cpgStartRange, int cpgEndRange)
	{
		// Builds the whole dialog first, so the row fields that the CpG range writes into already
		// exist.
		this(tf, selSeqList, helpFileName);
		itsStrandTypeRedirect = strandTypeRedirect;
		// Any other strandTypeRedirect leaves itsTemplateStrandArray null, and
		// getTemplateParamList then returns the parameters unchanged.
		if (strandTypeRedirect == 2) {
			itsTemplateStrandArray = isUMUTAvailable ? new int[] {2, 22, 222} : new int[] {2};
		} else if (strandTypeRedirect == 3) {
			itsTemplateStrandArray = isUMUTAvailable ? new int[] {3, 33, 333} : new int[] {3};
		} else if (strandTypeRedirect == 4) {
			itsTemplateStrandArray = isUMUTAvailable ? new int[] {2, 3, 22, 33, 222, 333} : new int[] {2, 3};
		}
		// Example: a CpG island of 100..2000 gives From 100 and To min(2000, 1299) = 1299, a
		// 1200-base window; if setValue rejects a value, the exception is only printed and the
		// dialog still opens.
		if (cpgStartRange > 0 && cpgEndRange >= cpgStartRange) {
			try {
				itsSeqLenFromFldArr[0].setValue(cpgStartRange);
				itsSeqLenToFldArr[0].setValue(Math.min(cpgEndRange, cpgStartRange + 1200 - 1));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Loads the saved parameter, takes the first selected sequence, builds the per-row range
	 * fields, then the other components and the layout; selSeqList must not be empty, since get(0)
	 * throws on an empty list.
	 */
	public TemplateStructMultipleSearchDlg(TopFrame tf, List selSeqList, String helpFileName)
	{		
		super(tf, TemplateStructBundle.getValue("TEMPLATE_STRUCT_SEARCH_DLG_TITLE"));
		itsTopFrame = tf;
				
        this.itsHelpFileName = helpFileName;		

		// Must run before initializeComponents, which reads the launch flag, job type, folding
		// temperatures and email from itsTemplateStructParam.
		readParam();
		
		
		itsSelectedSeqInfo = (SelectedSeqInfo)selSeqList.get(0);
		this.itsSelSeqList = selSeqList;
		
		// Creates the row fields that setLayout's range table needs, so it must come before
		// setLayout.
		initSeqLengthParameter();



		initializeComponents();
		setLayout();
		pack();

	}

	/**
	 * Creates the controls; it relies on the constructor having already set itsTemplateStructParam
	 * and itsSelectedSeqInfo.
	 */
	protected void initializeComponents()
	{ 
		super.initializeComponents();
		
		itsImmediateJobRBtn = new JRadioButton("Immediate Job");
		itsImmediateJobRBtn.setMnemonic('I');
		itsImmediateJobRBtn.setSelected(true);
		itsBatchJobRBtn = new JRadioButton("Batch Job");
		itsBatchJobRBtn.setMnemonic('B');
		ButtonGroup group = new ButtonGroup();
		group.add(itsImmediateJobRBtn);
		group.add(itsBatchJobRBtn);

		itsLaunchResult =
			new JCheckBox(TemplateStructBundle.getValue("LAUNCH_RES_CHKBOX_VAL"));
		itsLaunchResult.setSelected(itsTemplateStructParam.isResultLaunch());
		itsLaunchResult.setMnemonic(KeyEvent.VK_L);
		
		itsImmediateJobItemListener = new ImmediateJobItemListener();
		itsBatchJobItemListener = new BatchJobItemListener();
		itsImmediateJobRBtn.addItemListener(itsImmediateJobItemListener);
		itsBatchJobRBtn.addItemListener(itsBatchJobItemListener);
		itsImmediateJobRBtn.setSelected(itsTemplateStructParam.isImmediateJob());
		

		itsAccessionNoField = new StringField();
		itsAccessionNoField.setColumns(COL_SIZE);
		itsAccessionNoField.setText(itsSelectedSeqInfo.getAccNo());

		// An exception from these field constructors is printed, and the fields not yet created in
		// this block stay null.
		try
		{
			itsSeqFromField =
				new IntegerField(DEF_TAQMAN_START_POS, 1, itsSelectedSeqInfo.getSeqLength(), 
                                                            DEF_TAQMAN_START_POS);
			itsSeqFromField.setColumns(COL_SIZE);
			itsSeqFromField.validateOnFocusLost(true);
        
		// app modes 99 and 102 use the MLPA folding temperature
if(this.itsParentFrame.getApp().getAppMode()==99||this.itsParentFrame.getApp().getAppMode()==102)
{
			// MLPA modes seed the field from the saved MLPA temperature, other modes from the
			// saved general temperature; setParam reads the field back into that same property.
			itsFoldingTempField =
				new FloatField(itsTemplateStructParam.getFoldingTemperatureForMLPA(), 0.0f, 100.0f, 60.0f, TEMP_COL_SIZE);

}
else{
			itsFoldingTempField =
				new FloatField(itsTemplateStructParam.getFoldingTemperature(), 0.0f, 100.0f, 55.0f, TEMP_COL_SIZE);

}
  
			itsFoldingTempField.setColumns(TEMP_COL_SIZE);
			itsFoldingTempField.validateOnFocusLost(true);

			// Example: a 900-base first sequence gives a To of 900, and a 5000-base one gives
			// 1200.
			int defaultSearchLimit = Math.min(itsSelectedSeqInfo.getSeqLength(), 
                                                                                1200);
			itsSeqToField = 
				new IntegerField(defaultSearchLimit, 1, 
                                      itsSelectedSeqInfo.getSeqLength(), 
                                      defaultSearchLimit);
			itsSeqToField.setColumns(COL_SIZE);
			itsSeqToField.validateOnFocusLost(true);
    
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		// Shows the email from the loaded parameter, which readParam took from the misc file or
		// from the registered PI email.
		itsEmaiIdField = new EmailIDField();
		itsEmaiIdField.setText(itsTemplateStructParam.getEmailAddress());
		itsEmaiIdField.setColumns(EMAIL_FIELD_COL_SIZE);

		itsDefaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		// Fixes the Default button's natural size so OK, Cancel and Help can copy it and all four
		// buttons match.
		itsDefaultButton.setPreferredSize(itsDefaultButton.getPreferredSize());

		// The OK button's label becomes the Search text, and actions matches on that same text to
		// start the search.
		itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
		itsOkBtn.setPreferredSize(itsDefaultButton.getPreferredSize());
		itsCancelBtn.setPreferredSize(itsDefaultButton.getPreferredSize());
		itsHelpBtn.setMinimumSize(itsDefaultButton.getPreferredSize());
		itsHelpBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
		itsHelpBtn.setPreferredSize(itsDefaultButton.getPreferredSize());
	
		// Only the Default button is wired here; actions tells it apart by its label.
		setButtonsListener();

		// The header accession field is read-only and takes the dialog's background so it reads as
		// a label.
		itsAccessionNoField.setEditable(false);
		itsAccessionNoField.setBackground(getBackground());

		setMnemonics();

		// Closing the window goes through closeDialog, and opening it puts focus on the folding
		// temperature field.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				closeDialog();
			}
			public void windowOpened(WindowEvent event)
			{
				
				itsFoldingTempField.requestFocus();
			}
		});

	}

	/**
	 * Places the parameter panel at the top, the per-sequence range table in a scroll pane in the
	 * centre and the buttons at the bottom.
	 */
	protected void setLayout()
	{
		JPanel p = seqLengthPanel();
		JScrollPane scrollPane = new JScrollPane(p,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED
					,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		JPanel tmpPanel = new JPanel();
		
		// With more than seven sequences the table is held to 370x250 pixels and scrolls; smaller
		// tables take their natural size.
		if(itsSelSeqCount>7)
		scrollPane.setPreferredSize(new Dimension(370,250));

		getContentPane().add(accessionNoPanel(), BorderLayout.NORTH);
		getContentPane().add(scrollPane, BorderLayout.CENTER);

		getContentPane().add(createButtonPanel(), BorderLayout.SOUTH);

	}

	/**
	 * Puts Default at the left and Search, Cancel and Help at the right with 5-pixel gaps; Cancel,
	 * Default and Help are made non-default-capable, so none of them can become the root pane's
	 * default button.
	 */
	private JPanel createButtonPanel()
	{
		itsCancelBtn.setDefaultCapable(false);
		itsDefaultButton.setDefaultCapable(false);
		itsHelpBtn.setDefaultCapable(false);

		JPanel panelDefl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panelDefl.add(itsDefaultButton);

		JPanel btnpanel = new JPanel();
		btnpanel.setLayout(new BoxLayout(btnpanel, BoxLayout.X_AXIS));

		btnpanel.add(itsOkBtn);
		btnpanel.add(Box.createRigidArea(new Dimension(5, 5)));
		btnpanel.add(itsCancelBtn);
		btnpanel.add(Box.createRigidArea(new Dimension(5, 5)));
		btnpanel.add(itsHelpBtn);
		btnpanel.add(Box.createRigidArea(new Dimension(5, 5)));

		JPanel overallPanel = new JPanel();
		overallPanel.setLayout(new BorderLayout());
		overallPanel.add(panelDefl, BorderLayout.WEST);
		overallPanel.add(btnpanel, BorderLayout.EAST);

		char[] ignoreChar = { 'H', 'D' };
		int[] ignoreKeyChar = { KeyEvent.VK_ESCAPE };

		itsTKFldFocusManager.setIgnoreChars(ignoreChar);
		itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeyChar);

		TKFldMouseListener tkFldMouseListener = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(tkFldMouseListener);
		itsDefaultButton.addMouseListener(tkFldMouseListener);

		return overallPanel;
	}

	/**
	 * Returns the bordered search-parameter panel; it must create accessionNoLabelPanel before it
	 * calls searchParamPanel, whose range label copies that panel's preferred size.
	 */
	private JPanel accessionNoPanel()
	{
		accessionNoLabel =
			new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL"));
		accessionNoLabel.setLabelFor(itsAccessionNoField);
		accessionNoLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		accessionNoLabelPanel.add(accessionNoLabel);

		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		p.add(itsAccessionNoField);
		JPanel labelPanel = new JPanel(new GridLayout(0, 1));
		labelPanel.add(accessionNoLabelPanel);

		JPanel p1 = new JPanel(new GridLayout(0, 1));
		p1.add(p);

		JPanel panelTemp = new JPanel(new GridLayout(0, 1));
		JLabel emptyLabel = new JLabel(" ");
		// Reads itsSeqToField, so initializeComponents must already have created that field.
		emptyLabel.setPreferredSize(itsSeqToField.getPreferredSize());
		panelTemp.add(emptyLabel);
		panelTemp.setPreferredSize(p1.getPreferredSize());

		JPanel finalPanel = new JPanel();
		finalPanel.setLayout(new BoxLayout(finalPanel, BoxLayout.X_AXIS));
		finalPanel.add(labelPanel);
		finalPanel.add(p1);

		finalPanel.add(panelTemp);

		//add the border
		JPanel finalPanel1 = new JPanel();
		finalPanel1.setLayout(new BorderLayout());
		finalPanel1.add(searchParamPanel(), BorderLayout.CENTER);
		// Empty 5-pixel margin on the outside, raised bevel inside it.
		finalPanel1.setBorder(
			BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(5, 5, 5, 5),
				BorderFactory.createRaisedBevelBorder()));
		return finalPanel1;
	}

	/**
	 * Lays out a label column (folding temperature, email) beside a field column (temperature with
	 * its degree label, email); both are two-row grids so each label lines up with its field, and
	 * the launch-result checkbox sits underneath.
	 */
	private JPanel searchParamPanel()
	{
		JLabel emailAddsLbl =
			new JLabel(TemplateStructBundle.getValue("EMAIL_ADDRS_LBL"));
		emailAddsLbl.setLabelFor(itsEmaiIdField);
		emailAddsLbl.setDisplayedMnemonic(KeyEvent.VK_E);

		JLabel seqLenRangeLbl =
			new JLabel(TemplateStructBundle.getValue("RANGE_LBL"));
		seqLenRangeLbl.setLabelFor(itsSeqFromField);
		seqLenRangeLbl.setDisplayedMnemonic(KeyEvent.VK_S);

		seqLenRangeLbl.setPreferredSize(accessionNoLabelPanel.getPreferredSize());

		JLabel foldingTempLbl =
			new JLabel(TemplateStructBundle.getValue("FOLDING_TEMPERATURE_LBL"));
		foldingTempLbl.setLabelFor(itsFoldingTempField);
		foldingTempLbl.setDisplayedMnemonic(KeyEvent.VK_T);
        
		JPanel sBuffer_tempERATURE_psn_prtn = new JPanel(new FlowLayout(FlowLayout.LEFT));
		sBuffer_tempERATURE_psn_prtn.add(foldingTempLbl, FlowLayout.LEFT);

		JPanel emailAddsLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		emailAddsLblPanel.add(emailAddsLbl, FlowLayout.LEFT);
		emailAddsLblPanel.setPreferredSize(new Dimension(seqLenRangeLbl.getWidth(),itsEmaiIdField.getHeight()));

       

		JPanel seqRangePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		seqRangePanel.add(seqLenRangeLbl, FlowLayout.LEFT);

		JPanel labelPanel = new JPanel(new GridLayout(0, 1));
		labelPanel.add(sBuffer_tempERATURE_psn_prtn);
		labelPanel.add(emailAddsLblPanel);

		JPanel seqLenPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		seqLenPanel.add(itsSeqFromField);
		seqLenPanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));
		seqLenPanel.add(itsSeqToField);
		JLabel bpLabel = new JLabel(MenuBundle.getValue("BP_LBL"));
		seqLenPanel.add(bpLabel);
      
       
       
		JPanel panelTemp2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		panelTemp2.add(itsEmaiIdField);

        JPanel temperatureandEmail = new JPanel(new GridLayout(0, 1));
		JPanel temperature = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		JLabel degreeLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
        temperature.add(itsFoldingTempField);
        temperature.add(degreeLbl);
		temperatureandEmail.add(temperature);
		temperatureandEmail.add(panelTemp2);
	    

		JPanel finalPanel1 = new JPanel();
		finalPanel1.setLayout(new BoxLayout(finalPanel1, BoxLayout.X_AXIS));
		finalPanel1.add(labelPanel);
		finalPanel1.add(temperatureandEmail);

        JPanel Laun = new JPanel(new FlowLayout(FlowLayout.LEFT));
        Laun.add(itsLaunchResult);

		JPanel panel1 = new JPanel(new BorderLayout());
		panel1.add(finalPanel1, BorderLayout.CENTER);
        panel1.add(Laun, BorderLayout.SOUTH);
       
		panel1.setBorder(
				BorderFactory.createTitledBorder(
					TemplateStructBundle.getValue("PARAMS_PANEL_TITLE")));
		return panel1;
	}

	private void setButtonsListener()
	{
		itsDefaultButton.addActionListener(itsBtnListener);
	}

	private void setMnemonics()
	{
		itsDefaultButton.setMnemonic(KeyEvent.VK_D);
	}

	/**
	 * Checks launch-result and resets each row and the temperature field to their defaults; the
	 * job listeners move each To field's default, so after a switch to Batch a 4000-base row
	 * resets to 1..4000 rather than 1..1200. An out-of-range default ends the loop and is only
	 * printed.
	 */
	protected void defaultValues()
	{
		itsLaunchResult.setSelected(true);
		try
		{
			for(int i = 0;i<itsSelSeqList.size();i++)
			{
				itsSeqLenFromFldArr[i].setToDefaultValue();
				itsSeqLenToFldArr[i].setToDefaultValue();
			}
			itsFoldingTempField.setToDefaultValue();
		}
		catch(TKOutOfRangeException ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Builds one parameter per sequence with registration details, that row's range, the
	 * temperatures, the app's salt concentrations and the launch flag, then saves to disk.
	 */
	protected void setParam()
	{


		ReactionConditions reactionConditions = itsTopFrame.getApp().getReactionConditions();
		float naConc = reactionConditions.getMonovalentConc();
		float mgConc = reactionConditions.getMgConc();
		float foldingTempForMLPA;
		float foldingTemp;
		// Only one temperature is edited in the dialog: in the MLPA modes the field fills the MLPA
		// temperature and the general one keeps its loaded value, otherwise the reverse; e.g. in
		// another mode with 58 in the field, foldingTemp is 58 and foldingTempForMLPA stays as
		// loaded.
		if(this.itsParentFrame.getApp().getAppMode()!=99&&this.itsParentFrame.getApp().getAppMode()!=102)
		{
			foldingTempForMLPA = itsTemplateStructParam.getFoldingTemperatureForMLPA();
			foldingTemp = SequenceUtil.parseFloatOrZero(itsFoldingTempField.getText());
			
		}
		else{
          
			foldingTempForMLPA =SequenceUtil.parseFloatOrZero(itsFoldingTempField.getText());
			foldingTemp = itsTemplateStructParam.getFoldingTemperature();
		}
		
		// A new list on each call, so a second Search replaces the earlier result instead of
		// adding to it.
		itsTemplateStructParamList = new ArrayList();
		
		for(int i = 0;i<itsSelSeqCount;i++)
		{
			
			// A new object per row; only the values copied below carry over from the loaded
			// parameter.
			itsTemplateStructParam = new TemplateStructParameter();
			
			Map regInfoMap = ALTopFrame.getRegistrationInfoMap();
			// The stored email comes from the registration info, not from the email field;
			// writeParam saves the field's text separately.
			itsTemplateStructParam.setEmailAddress(
					(String)regInfoMap.get("PIEmail"));
			itsTemplateStructParam.setRegNo(
					(String) regInfoMap.get("RegNo"));
			itsTemplateStructParam.setBatchNo(
				(String) Application.PROD_INFO_HASHMAP.get("BatchNo"));
			itsTemplateStructParam.setActivationType(
				Application.MODE);
			
			Map activationResponse = RegistrationManager.getInstance().getSecurityManager().getResponse();
			// Optional activation fields: a missing student email or machine ID becomes an empty
			// string, and a missing registration type leaves the parameter's own value.
			if( activationResponse.get("RegReqType") != null )
			{
				itsTemplateStructParam.setRegistrationType(
					Integer.parseInt(((String) activationResponse.get("RegReqType"))));
			}
			if( activationResponse.get("STEmail") != null && ((String)activationResponse.get("STEmail")) != null ){
				itsTemplateStructParam.setStudentEMailAdd(
						((String) activationResponse.get("STEmail")));
			}else{
				itsTemplateStructParam.setStudentEMailAdd("");
			}
			if ( activationResponse.get("MachineID") != null && ((String)activationResponse.get("MachineID")) != null ){
				itsTemplateStructParam.setMachineID(
						((String) activationResponse.get("MachineID")));
			}else{
				itsTemplateStructParam.setMachineID("");
			}
			// Row i's range comes from the i-th field pair, which actions has already checked and
			// put in From <= To order.
			itsTemplateStructParam.setRangeFrom(SequenceUtil.parseIntOrZero(itsSeqLenFromFldArr[i].getText()));
			itsTemplateStructParam.setRangeTo(SequenceUtil.parseIntOrZero(itsSeqLenToFldArr[i].getText()));
			
			itsTemplateStructParam.setFoldingTemperatureForMLPA(foldingTempForMLPA);
			itsTemplateStructParam.setFoldingTemperature(foldingTemp);
			itsTemplateStructParam.setNaConc(naConc);
			itsTemplateStructParam.setMgConc(mgConc);
			itsTemplateStructParam.setResultLaunch(itsLaunchResult.isSelected());
			// Always marked immediate here; callers learn of a batch choice from isBatchJobSearch.
			itsTemplateStructParam.setImmediateJob(true);
			itsTemplateStructParamList.add(itsTemplateStructParam);
		}

		// Saves only itsTemplateStructParam, which now holds the last row's parameter.
		writeParam();

	}

	/**
	 * Chooses by the button label: Search checks and commits the input, Default resets values, and
	 * Help opens the help file.
	 */
	protected void actions(ActionEvent evt)
	{
		 
		if (evt
			.getActionCommand()
			.equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH")))
		{
			 
			
			// Immediate jobs are limited to 1200 bases; this variable changes only when Batch is
			// selected, and the batch branch uses MAX_BATCH_JOB_LIMIT instead, so the immediate
			// check always sees 1200.
			int maxSearchLimit = 1200;
				// An invalid email stops the search before any row is checked.
				if (!itsEmaiIdField.validateText())
				{
					itsEmaiIdField.grabFocus();
					return;
				}
			for(int index = 0;index<itsSelSeqCount;index++)
			{
				if (!itsSeqLenFromFldArr[index].validateText())
				{
					itsSeqLenFromFldArr[index].grabFocus();
					continue;
				}
				if (!itsSeqLenToFldArr[index].validateText())
				{
					itsSeqLenToFldArr[index].grabFocus();
					continue;
				}
				if (!itsFoldingTempField.validateText())
				{
					itsFoldingTempField.grabFocus();

					continue;
				}
				int rngFrom = 0;
				int rngTo =0;
				try
				{
					rngFrom = itsSeqLenFromFldArr[index].getValue();
					rngTo =	itsSeqLenToFldArr[index].getValue();
					// A reversed range is swapped in the fields themselves, e.g. From 900 and To
					// 100 become From 100 and To 900, and the values are then read back from the
					// fields.
					if(rngFrom > rngTo)
					{
						itsSeqLenFromFldArr[index].setValue(rngTo);
						itsSeqLenToFldArr[index].setValue(rngFrom);
						rngFrom = itsSeqLenFromFldArr[index].getValue();
						rngTo =	itsSeqLenToFldArr[index].getValue();
					}
					if(itsBatchJobRBtn.isSelected())
					{
						maxSearchLimit = itsSeqLenToFldArr[index].getValue();
					}
				}
				catch(TKOutOfRangeException ex){
				}
				// Inclusive length: 1..1200 gives 1200, which Immediate accepts, while 1..1201
				// gives 1201 and is rejected.
				int seqLength = rngTo - rngFrom + 1;
				if(itsImmediateJobRBtn.isSelected() && 
						((seqLength > maxSearchLimit) || (seqLength < 50)))
				{
					// The message gives the immediate bounds, 50 and 1200, and focus goes back to
					// the row's From field; nothing is committed.
					JOptionPane.showMessageDialog(
							this, 
							TemplateStructBundle.getValue("INVALID_SEQ_RANGE_MSG")+
							50 + " and " + 1200 +".",
							TemplateStructBundle.getValue("INVALID_SEQ_RANGE_TITLE"),
							JOptionPane.OK_OPTION);
						itsSeqLenFromFldArr[index].grabFocus();
						return;
				}
				else if(itsBatchJobRBtn.isSelected() && 
						((seqLength > MAX_BATCH_JOB_LIMIT) || (seqLength < 50)))
				{
					JOptionPane.showMessageDialog(this, 
							TemplateStructBundle.getValue("INVALID_SEQ_RANGE_MSG")+
							50 + " and " + MAX_BATCH_JOB_LIMIT +".",
							TemplateStructBundle.getValue("INVALID_SEQ_RANGE_TITLE"),
							JOptionPane.OK_OPTION);
						itsSeqLenFromFldArr[index].grabFocus();
						return;
				}
			}
			// Reached only when no row failed a length check; records OK, builds and saves the
			// parameters, then closes the dialog.
			itsOption = JOptionPane.OK_OPTION;
			setParam();
			dispose();
        
		}
		else if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
		{
			 defaultValues();
		}
		else if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))){
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
				itsHelpDialog.showHelp();
			} catch( Exception e ){
				e.printStackTrace();
			}		
		}

	}

	/**
	 * Deserializes the last saved parameter from the data folder under the working directory; any
	 * failure, such as a missing file or a wrong type, is ignored and a new parameter is used. The
	 * email then comes from the misc file, or from the registered PI email when that is empty or
	 * blank.
	 */
	private void readParam()
	{
		TemplateStructParameter stParam = null;
		try
		{
			ObjectInputStream oiStream =
				new ObjectInputStream(
					new FileInputStream(
						System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("DATA_FILES_FOLDER")
				+ System.getProperty("file.separator")
							+ TemplateStructBundle.getValue("TEMPLATE_STRUCT_PARAM_FILE")));
					stParam = (TemplateStructParameter) oiStream.readObject();
							oiStream.close();
		}
		catch (Exception e)
		{}
		itsTemplateStructParam =
			(stParam == null) ? new TemplateStructParameter() : stParam;
			itsTemplateStructParam.setEmailAddress(readEMail());
			if( ( itsTemplateStructParam.getEmailAddress() == null ) ||  (  itsTemplateStructParam.getEmailAddress().trim().equals("") ) )
			{
				Map regInfoMap = ALTopFrame.getRegistrationInfoMap();
				itsTemplateStructParam.setEmailAddress(
						(String) regInfoMap.get("PIEmail"));				
			}

	}

	/**
	 * Writes itsTemplateStructParam over the parameter file, then saves the email field's text;
	 * writeEmail runs only if the parameter was written, and any failure is dropped without
	 * notice.
	 */
	private void writeParam()
	{
		try
		{
			ObjectOutputStream oStream =
				new ObjectOutputStream(
					new FileOutputStream(
						System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("DATA_FILES_FOLDER")
				+ System.getProperty("file.separator")
							+ TemplateStructBundle.getValue("TEMPLATE_STRUCT_PARAM_FILE")));
					oStream.writeObject(itsTemplateStructParam);
					oStream.close();

					writeEmail(itsEmaiIdField.getText());


		}
		catch (Exception e)
		{

		}

	}

	/**
	 * Before Search this is the loaded parameter; after it, the last sequence's parameter.
	 */
	public TemplateStructParameter getSecStructParam()
	{
		return itsTemplateStructParam;
	}

	private FlowLayout getFlowLayout()
	{
		return new FlowLayout(FlowLayout.LEFT, 5, 2);
	}

	protected Component getIntiatorComponent()
	{
		return this.itsSeqFromField;
	}

	/**
	 * Reads the EMAIL entry of the serialized map in the misc file; a missing file, a different
	 * object type or a missing key all give an empty string, never null.
	 */
	private String readEMail()
	{
		String emailAdd = null;
		try
		{
			ObjectInputStream oiStream =
				new ObjectInputStream(
					new FileInputStream(
						System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("DATA_FILES_FOLDER")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("MISC_FILE")));
			Map emailMap =
				(HashMap)oiStream
					.readObject();
			emailAdd = (String) emailMap.get("EMAIL");
			oiStream.close();
		}
		catch (Exception e)
		{}
		if (emailAdd == null)
			emailAdd = "";

		return emailAdd;

	}

	/**
	 * Overwrites the misc file with a new map holding only the EMAIL entry, so any other entries
	 * the file held are not kept; failures are printed.
	 */
	private void writeEmail(String sEmailAdd)
	{
		try
		{
			Map emailMap = new HashMap();
			ObjectOutputStream oStream =
				new ObjectOutputStream(
					new FileOutputStream(
						System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("DATA_FILES_FOLDER")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("MISC_FILE")));
			emailMap.put("EMAIL", sEmailAdd);
			oStream.writeObject(emailMap);
			oStream.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
    /**
     * Creates, for each selected sequence in list order, an accession field and a From/To pair:
     * From defaults to 1, To to min(length, 1200); e.g. 800 bases give 1..800 and 3000 bases give
     * 1..1200.
     */
    public void initSeqLengthParameter()
	{
		List selSeqList = itsSelSeqList;
        itsAccnNumTxtFldArr = new JTextField[selSeqList.size()];
		itsSelSeqCount = selSeqList.size();
		itsSeqLenFromFldArr = new IntegerField[itsSelSeqCount];
		itsSeqLenToFldArr = new IntegerField[itsSelSeqCount];
       
            
 
		for(int index = 0;index<itsSelSeqList.size();index++)
		{
			String accnNo = ((SelectedSeqInfo)selSeqList.get(index)).getAccNo();
			itsAccnNumTxtFldArr[index] = new JTextField(accnNo);
			itsAccnNumTxtFldArr[index].setBackground(getBackground());
			
		}
		int index = 0;
		Iterator it = selSeqList.iterator();
		// An exception here is printed and leaves the fields of the failing row and all later rows
		// null.
		try {
		while(it.hasNext())
		{
			SelectedSeqInfo selSeqInf = (SelectedSeqInfo)it.next();
			int seqLength = selSeqInf.getSeqLength();
            int maxLength = seqLength;
			if(seqLength < Integer.parseInt(MSGBundle.getValue("MAX_SUPPORTED_RANGE")))
			{
				maxLength = seqLength;
			}
			itsSeqLenFromFldArr[index] = 
				new IntegerField(DEF_TAQMAN_START_POS, 1, seqLength, 
																	DEF_TAQMAN_START_POS);
			  itsSeqLenFromFldArr[index].validateOnFocusLost(true);
			  int defaultSearchLimit = Math.min(selSeqInf.getSeqLength(), 
                                                                                1200);
			  itsSeqLenToFldArr[index] = 
					new IntegerField(defaultSearchLimit, 1, 
										selSeqInf.getSeqLength(), 
										defaultSearchLimit);
			  itsSeqLenToFldArr[index].validateOnFocusLost(true);
			  index++;
		 }
		}
		catch (Exception e) {
              e.printStackTrace();
		}
		
	}

	/**
	 * Builds the range table as three columns (accession, From, To), each a grid of a header row
	 * plus one row per sequence; e.g. three sequences give four-row columns.
	 */
	private JPanel seqLengthPanel()
	{
		JPanel overAllPanel = new JPanel(new GridLayout(1,3));
	    
		overAllPanel.setBorder(BorderFactory.createTitledBorder(
			MenuBundle.getValue("SEQ_RANGE_BORDER_TITLE")));
		JPanel seqLengthPanelAcc =	new JPanel(new GridLayout(itsSelSeqCount+1,1));
		JPanel seqLengthPanelFrom =	new JPanel(new GridLayout(itsSelSeqCount+1,1));
		JPanel seqLengthPanelTo =	new JPanel(new GridLayout(itsSelSeqCount+1,1));

		JLabel accLabel = new JLabel("  "+((MenuBundle.getValue("ACCESSION_LBL")))+"  ");
	   	 
		JLabel fromLabel = new JLabel((MenuBundle.getValue("FROM_COL")));
		JLabel toLabel = new JLabel((MenuBundle.getValue("TO_COL")));

		accLabel.setBorder(BorderFactory.createRaisedBevelBorder());
		accLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fromLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fromLabel.setBorder(BorderFactory.createRaisedBevelBorder());
		toLabel.setHorizontalAlignment(SwingConstants.CENTER);
		toLabel.setBorder(BorderFactory.createRaisedBevelBorder());
	    
		for(int index = 0 ;index<itsSelSeqCount;index++)
		{
			itsAccnNumTxtFldArr[index].setEditable(false);
			// Matte borders draw the table lines: accession cells get left, right and bottom
			// edges, From and To cells right and bottom, so neighbouring cells share a single
			// line.
			itsAccnNumTxtFldArr[index].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,1,1,1,Color.black),BorderFactory.createEmptyBorder(0,0,0,0)));
			itsSeqLenFromFldArr[index].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,1,Color.black),BorderFactory.createEmptyBorder(0,0,0,0)));
			itsSeqLenToFldArr[index].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,1,Color.black),BorderFactory.createEmptyBorder(0,0,0,0)));
		}    

	    seqLengthPanelAcc.add(accLabel);
		seqLengthPanelFrom.add(fromLabel);
		seqLengthPanelTo.add(toLabel);
		for(int index = 0 ;index<itsSelSeqCount;index++)
		{
			seqLengthPanelAcc.add(itsAccnNumTxtFldArr[index]);
			
			seqLengthPanelFrom.add(itsSeqLenFromFldArr[index]);
			seqLengthPanelTo.add(itsSeqLenToFldArr[index]);
		}
		overAllPanel.add(seqLengthPanelAcc);
		overAllPanel.add(seqLengthPanelFrom);
		overAllPanel.add(seqLengthPanelTo);

		return overAllPanel;
	}
	/**
	 * Null until Search has run setParam.
	 */
	public List getSecStructParamList()
	{
		return this.itsTemplateStructParamList;
	}

	/**
	 * The parameters of the sequences, each with its strand type and the strand types to search
	 * of the redirected form.
	 */
	public List getTemplateParamList()
	{
		// Sets the strand type and strand array on the stored parameter objects themselves, so
		// getSecStructParamList sees the change too; setParam must have run, since the list is
		// null before that.
		if (itsTemplateStrandArray != null) {
			for (Iterator it = itsTemplateStructParamList.iterator(); it.hasNext(); ) {
				TemplateStructParameter param = (TemplateStructParameter) it.next();
				param.setStrandType(itsStrandTypeRedirect);
				param.setTempalteStrandArray(itsTemplateStrandArray);
			}
		}
		return itsTemplateStructParamList;
	}
    /**
     * True when Batch was chosen; the parameters themselves are always marked immediate.
     */
    public boolean isBatchJobSearch()
	{
		return itsBatchJobRBtn.isSelected();
	}

	/**
	 * When Immediate is selected, enables launch-result and resets each row to 1..min(length,
	 * 1200), also making that To value its default; e.g. a 4000-base row becomes 1..1200.
	 */
	private class ImmediateJobItemListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent evt) {

			// Acts only on the selection event; the deselection event that comes with a switch is
			// ignored.
			if(evt.getStateChange() == ItemEvent.SELECTED &&
					evt.getSource() instanceof JRadioButton )
				itemStateChanged((JRadioButton)evt.getSource() );
		}

		private void itemStateChanged(JRadioButton source)
		{
			try
			{	
				itsLaunchResult.setEnabled(true);
				int index = 0;
				final int DEFAULT_MAX_LIMIT = 1200;
				for(SelectedSeqInfo seqInfo:(List<SelectedSeqInfo>)itsSelSeqList){
					itsSeqLenFromFldArr[index].setValue(DEF_TAQMAN_START_POS);
					// The field's maximum was set to the sequence length in
					// initSeqLengthParameter, so this equals the default computed below.
					int defaultSearchLimit = Math.min(itsSeqLenToFldArr[index].getMaximumValue(),
							DEFAULT_MAX_LIMIT);
					itsSeqLenToFldArr[index].setValue(defaultSearchLimit);
					int 	max = Math.min(seqInfo.getSeqLength(), DEFAULT_MAX_LIMIT);
					itsSeqLenToFldArr[index].setDefaultValue(max);
					index++;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

		}
	}

	/**
	 * When Batch is selected, disables launch-result and resets each row to 1..min(length, 6000),
	 * with that To value as its default; e.g. a 4000-base row becomes 1..4000 and an 8000-base row
	 * 1..6000. An exception ends the loop and leaves the later rows as they were.
	 */
	private class BatchJobItemListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent evt) {

			if (evt.getStateChange() == ItemEvent.SELECTED &&
					evt.getSource() instanceof JRadioButton )
				itemStateChanged((JRadioButton)evt.getSource() );
		}

		private void itemStateChanged(JRadioButton source)
		{
			try
			{
				itsLaunchResult.setEnabled(false);
				int index = 0;
				final int MAX_LIMIT = MAX_BATCH_JOB_LIMIT;
				for(SelectedSeqInfo seqInfo:(List<SelectedSeqInfo>)itsSelSeqList){
					itsSeqLenFromFldArr[index].setValue(DEF_TAQMAN_START_POS);
					int defaultSearchLimit = Math.min(itsSeqLenToFldArr[index].getMaximumValue(),
							MAX_LIMIT);
					itsSeqLenToFldArr[index].setValue(defaultSearchLimit);
					int max = Math.min(seqInfo.getSeqLength(), MAX_LIMIT);
					itsSeqLenToFldArr[index].setDefaultValue(max);
					index++;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
