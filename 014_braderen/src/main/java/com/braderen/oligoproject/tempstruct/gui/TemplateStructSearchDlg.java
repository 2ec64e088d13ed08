/*
 * Shows a modal dialog that collects the sequence range, folding temperature, e-mail and launch
 * option for a template structure search on an already selected sequence, and stores them in a
 * TemplateStructParameter. The constructor loads the saved parameter object from a serialized file
 * in the data folder, then builds the fields from it and from the selected sequence, then lays
 * them out. The inherited button listener routes clicks to actions(), which dispatches on the
 * button's action command text. A Search that passes every check fills the parameter object
 * through setParam(), writes it back to disk, and closes the dialog. The caller then reads the
 * result through getSecStructParam().
 */
package com.braderen.oligoproject.tempstruct.gui;

import com.braderen.al.gui.ALTopFrame;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.tempstruct.data.TemplateStructParameter;
import com.braderen.oligoproject.FileBundle;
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
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**

  * This class creates the TemplateStructSearchDlg dialog component 

  * It displays the accession number panel in accessionNoPanel() method 

  * and the search parameters in searchParamPanel() method.

  * GUI Components: accessionNoPanel, searchParamPanel()

*/

public class TemplateStructSearchDlg extends PAbstractDlg
{

	//  For laying out components..
	private final int COL_SIZE = 8;
	/**
	 * Column width passed to the folding temperature field, both in its constructor and through
	 * setColumns.
	 */
	private final int TEMP_COL_SIZE = 4;
	/**
	 * Column width of the e-mail field, wider than the numeric fields.
	 */
	private final int EMAIL_FIELD_COL_SIZE = 18;

	//  Template structure parameters object..
	private TemplateStructParameter itsTemplateStructParam;

	/**
	 * Shows the selected sequence's accession number; it is made read-only in
	 * initializeComponents.
	 */
	private StringField itsAccessionNoField;
	/**
	 * Bounded to 0..100 by its constructor; initializeComponents picks its default from the
	 * application mode.
	 */
	private FloatField itsFoldingTempField;
	/**
	 * Range start, bounded to 1..sequence length; it gets focus when the window opens and is the
	 * component returned by getIntiatorComponent.
	 */
	IntegerField itsSeqFromField;
	/**
	 * Range end, bounded to 1..sequence length and initially the smaller of the length and 1200.
	 */
	private IntegerField itsSeqToField;
	/**
	 * Starts with the e-mail loaded by readParam; writeParam saves its text to the misc file.
	 */
	private EmailIDField itsEmaiIdField;

	
	//Button..
	private JButton itsDefaultButton;

	//CheckBox..
	private JCheckBox itsLaunchResult;

	//  Selected sequence information
	private SelectedSeqInfo itsSelectedSeqInfo;

	//  Help file name;
	private String itsHelpFileName = "";

	//  Labels...
	private JLabel accessionNoLbl;

	//  Panel
	private JPanel accessionNoLblPnl;

	//  Reference to main frame. We need it for getting NA & Mg concentrations..
	public TopFrame itsTopFrame;

	/**

	  * Constructor of the class.

	  * This method creates the template structure search dialog box

	*/

	public TemplateStructSearchDlg ( TopFrame itsTopFrame, SelectedSeqInfo itsSelectedSeqInfo,
		String itsHelpFileName )
	{
		super(itsTopFrame, TemplateStructBundle.getValue("TEMPLATE_STRUCT_SEARCH_DLG_TITLE"));
		this.itsTopFrame = itsTopFrame;
		this.itsHelpFileName = itsHelpFileName;
		// Must run before initializeComponents, which reads the launch flag, folding temperature
		// and e-mail from itsTemplateStructParam.
		readParam();
		// Set before initializeComponents, which takes the accession number and sequence length
		// from it.
		this.itsSelectedSeqInfo = itsSelectedSeqInfo;
		this.initializeComponents();
		// Runs after initializeComponents because the panels add the fields it creates and copy
		// their preferred sizes.
		this.setLayout();
		this.pack();
	}

	/**

	  * This method create the required objects of dialog.

	*/

	protected void initializeComponents()

	{
		// Runs before this class changes the inherited buttons further down.
		super.initializeComponents();

		//  Create Launch Result checkBox.
		itsLaunchResult = new JCheckBox(TemplateStructBundle.getValue("LAUNCH_RES_CHKBOX_VAL"));
		// The checkbox starts with the state saved in the parameter file, not with the default
		// that defaultValues applies.
		itsLaunchResult.setSelected(itsTemplateStructParam.isResultLaunch());
		itsLaunchResult.setMnemonic(KeyEvent.VK_L);
		
		//  Create accession number field.
		itsAccessionNoField = new StringField();
		itsAccessionNoField.setColumns(COL_SIZE);
		// The only value here taken directly from the selected sequence; the accession number is
		// never copied back into the parameter object.
		itsAccessionNoField.setText(itsSelectedSeqInfo.getAccNo());
		try
			{
			//  Create from and to fields for range in sequence and one for folding temperature.
			itsSeqFromField = new IntegerField(1, 1, itsSelectedSeqInfo.getSeqLength(), 1);
			itsSeqFromField.setColumns(COL_SIZE);
			itsSeqFromField.validateOnFocusLost(true);

			//  Default folding temperature depends on the application mode..
			if ((itsParentFrame.getApp().getAppMode() == 99) || (itsParentFrame.getApp().getAppMode() == 102))
			{
				// The saved temperature is shown first; only the fourth argument changes between
				// the two branches (60 here, 55 otherwise), and defaultValues later restores that
				// value.
				itsFoldingTempField = new FloatField(itsTemplateStructParam.getFoldingTemperature(), 0, 100, 60, TEMP_COL_SIZE);
			}
			else
			itsFoldingTempField = new FloatField(itsTemplateStructParam.getFoldingTemperature(), 0, 100, 55, TEMP_COL_SIZE);

			itsFoldingTempField.setColumns(TEMP_COL_SIZE);
			itsFoldingTempField.validateOnFocusLost(true);

			// Caps the initial end at 1200 so the opening range 1..min always passes the length
			// check in actions when the sequence has at least 50 bases: a 3000 base sequence
			// starts at 1..1200 and an 800 base one at 1..800.
			int min = Math.min(itsSelectedSeqInfo.getSeqLength(), 1200);
			itsSeqToField = new IntegerField(min, 1, itsSelectedSeqInfo.getSeqLength(), min);
			itsSeqToField.setColumns(COL_SIZE);
			itsSeqToField.validateOnFocusLost(true);

			}
		catch(Exception e)
		{
			// A failure here is only printed; any field whose constructor had not yet run stays
			// null.
			e.printStackTrace();
		}

		//  Email field..
		itsEmaiIdField = new EmailIDField();
		itsEmaiIdField.setText(itsTemplateStructParam.getEmailAddress());
		itsEmaiIdField.setColumns(EMAIL_FIELD_COL_SIZE);

		itsDefaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		// Freezes the Default button at its natural size so the lines below can give the other
		// buttons the same width.
		itsDefaultButton.setPreferredSize(itsDefaultButton.getPreferredSize());

		//  Custom search button..
		itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
		// The Search, Cancel and Help buttons copy the Default button's size so that all four
		// buttons match.
		itsOkBtn.setPreferredSize(itsDefaultButton.getPreferredSize());
		itsCancelBtn.setPreferredSize(itsDefaultButton.getPreferredSize());
		itsHelpBtn.setMinimumSize(itsDefaultButton.getPreferredSize());
	    itsHelpBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
		itsHelpBtn.setPreferredSize(itsDefaultButton.getPreferredSize());


		// Wires only the Default button to itsBtnListener; actions() then recognises its clicks by
		// the label text.
		setButtonsListener();
		//  So that user can't change the accession no..
		itsAccessionNoField.setEditable(false);
		// Matches the dialog background so the read-only field looks like a label rather than an
		// input.
		itsAccessionNoField.setBackground(this.getBackground());

		//  Set mnemonics...
		setMnemonics();

		//  Apply listener to dialog...
		this.addWindowListener
		(
			new WindowAdapter()
			{
				public void windowClosing(WindowEvent windowEvent)
					{
						// Closing the window goes through closeDialog, not through the Search
						// branch of actions, so the parameter object is neither changed nor
						// written.
						closeDialog();
					}
				// Gives the range start field focus as soon as the dialog is displayed.
				public void windowOpened(WindowEvent windowEvent)
					{
						//  Give focus to the range start field..
						itsSeqFromField.requestFocus();
					}
			 }
		);


	}   //  End of initializeComponents()

	/**

	  * This method lays out the basic dialog.	

	*/

	protected void setLayout()
	{
		getContentPane().add(accessionNoPanel(), BorderLayout.CENTER);
		getContentPane().add(this.createButtonPanel(), BorderLayout.SOUTH);
	}	//  End of setLayout()


	/**

	  * This method defines the panel for button dialog.	

	*/
	private JPanel createButtonPanel()
	{
		// Only Search is left able to be the default button, so Enter can never trigger Cancel,
		// Default or Help.
		itsCancelBtn.setDefaultCapable(false);
		itsDefaultButton.setDefaultCapable(false);
		itsHelpBtn.setDefaultCapable(false);
		
		// Default sits alone on the left; Search, Cancel and Help are grouped on the right with 5
		// pixel gaps.
		JPanel leftbuttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		leftbuttonPanel.add(itsDefaultButton);
		JPanel rightbuttonPanel = new JPanel();
		rightbuttonPanel.setLayout(new BoxLayout(rightbuttonPanel, BoxLayout.X_AXIS));

		rightbuttonPanel.add(itsOkBtn);
		rightbuttonPanel.add(Box.createRigidArea(new Dimension(5, 5)));

		rightbuttonPanel.add(itsCancelBtn);
		rightbuttonPanel.add(Box.createRigidArea(new Dimension(5, 5)));

		rightbuttonPanel.add(itsHelpBtn);
		rightbuttonPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BorderLayout());
		buttonPanel.add(leftbuttonPanel, BorderLayout.WEST);
		buttonPanel.add(rightbuttonPanel, BorderLayout.EAST);
		
		// D is the Default button's mnemonic set in setMnemonics; these keys and Escape are handed
		// to the inherited field focus manager's ignore lists.
		char[] ignoreChar = {KeyEvent.VK_H, KeyEvent.VK_D};
		int[] ignoreKeyEvents = {KeyEvent.VK_ESCAPE};

		itsTKFldFocusManager.setIgnoreChars(ignoreChar);
		itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeyEvents);
		
		// One shared listener is attached only to Help and Default, the two buttons that neither
		// submit nor close the dialog.
		TKFldMouseListener tkFldMouseListener = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(tkFldMouseListener);
		itsDefaultButton.addMouseListener(tkFldMouseListener);
		
		return buttonPanel;

	}

	/**

	  * This method create the panel for acccession information.  

	*/
	private JPanel accessionNoPanel()
	{

		accessionNoLbl = new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL"));
		// Links the label to the read-only field; no mnemonic is set because the field can't be
		// edited.
		accessionNoLbl.setLabelFor(itsAccessionNoField);
		accessionNoLblPnl = new JPanel( new FlowLayout(FlowLayout.LEFT));
		accessionNoLblPnl.add(accessionNoLbl);

		JPanel AccessionNoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		AccessionNoPanel.add(itsAccessionNoField);


		// GridLayout with zero rows and one column stacks its children in a single column that
		// grows as rows are added.
		JPanel labelPanel = new JPanel(new GridLayout(0,1));
		labelPanel.add(accessionNoLblPnl);

		JPanel textAreaPanel = new JPanel(new GridLayout(0,1));
		textAreaPanel.add(AccessionNoPanel);

		//  Blank panel....
		JPanel blankPanel = new JPanel(new GridLayout(0, 1));
		JLabel blankLbl = new JLabel(" ");
		// Needs itsSeqToField, so this method must run after initializeComponents.
		blankLbl.setPreferredSize(itsSeqToField.getPreferredSize());
		blankPanel.add(blankLbl);
		// The empty third column takes the width of the accession field column, filling out the
		// upper row.
		blankPanel.setPreferredSize(textAreaPanel.getPreferredSize());

		//  Upper part panel
		JPanel upperPanel = new JPanel();
		// Puts label, field and spacer side by side, in the order they are added below.
		upperPanel.setLayout(new BoxLayout(upperPanel, BoxLayout.X_AXIS));

		upperPanel.add(labelPanel);
		upperPanel.add(textAreaPanel);
		upperPanel.add(blankPanel);

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(upperPanel, BorderLayout.NORTH);
		// searchParamPanel reads accessionNoLblPnl's size, so it is called only after that panel
		// is built above.
		panel.add(searchParamPanel(), BorderLayout.CENTER);
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
			BorderFactory.createRaisedBevelBorder()));
		return panel;
	}

	/**

	  * This method logically divides the dialog layout in to different panels..  

	*/

	private JPanel searchParamPanel()
	{

		//  Email..
		JLabel EmailLbl = new JLabel(TemplateStructBundle.getValue("EMAIL_ADDRS_LBL"));
		// Alt+E moves focus to the e-mail field through this label.
		EmailLbl.setLabelFor(itsEmaiIdField);
		EmailLbl.setDisplayedMnemonic(KeyEvent.VK_E);
		

		//  Labels
		JLabel rangeLbl = new JLabel(TemplateStructBundle.getValue("RANGE_LBL"));
		rangeLbl.setLabelFor(itsSeqFromField);
		rangeLbl.setDisplayedMnemonic(KeyEvent.VK_S);
		// Gives the range label the same width as the accession label panel so the labels line up
		// in one column.
		rangeLbl.setPreferredSize(accessionNoLblPnl.getPreferredSize());

		JLabel tempLbl = new JLabel(TemplateStructBundle.getValue("FOLDING_TEMPERATURE_LBL"));
		tempLbl.setLabelFor(itsFoldingTempField);
		tempLbl.setDisplayedMnemonic(KeyEvent.VK_T);

		JPanel emailLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		emailLblPanel.add(EmailLbl, FlowLayout.LEFT);
		emailLblPanel.setPreferredSize(new Dimension(rangeLbl.getWidth(), itsEmaiIdField.getHeight()));

		//  Label panel..
		JPanel rangeLabelPanel= new JPanel(new FlowLayout(FlowLayout.LEFT));
		rangeLabelPanel.add(rangeLbl, FlowLayout.LEFT);

		JPanel tempLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tempLabelPanel.add(tempLbl, FlowLayout.LEFT);

		// Rows here must keep the same order as valuesPanel (range, temperature, e-mail), or
		// labels would sit beside the wrong fields.
		JPanel labelsPanel = new JPanel(new GridLayout(0, 1));
		labelsPanel.add(rangeLabelPanel);
		labelsPanel.add(tempLabelPanel);
		labelsPanel.add(emailLblPanel);

		//  Range panel..
		JPanel rangePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		rangePanel.add(itsSeqFromField);
		rangePanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));
		rangePanel.add(itsSeqToField);
		rangePanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
		
		JPanel emailPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		emailPanel.add(itsEmaiIdField);

		//  Fields panel..	
		JPanel valuesPanel = new JPanel(new GridLayout(0, 1));
		// The first of the three rows matching labelsPanel: range, then temperature, then e-mail.
		valuesPanel.add(rangePanel);

		JPanel tempPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		JLabel degreeLabel = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));

		tempPanel.add(itsFoldingTempField);
		tempPanel.add(degreeLabel);
		valuesPanel.add(tempPanel);

		valuesPanel.add(emailPanel);

		JPanel lablesFieldsPanel = new JPanel();
		lablesFieldsPanel.setLayout(new BoxLayout(lablesFieldsPanel, BoxLayout.X_AXIS));

		lablesFieldsPanel.add(labelsPanel);
		lablesFieldsPanel.add(valuesPanel);

		//  Checkbox panel..
		JPanel checkPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		checkPanel.add(itsLaunchResult);

		JPanel searchParamPanel = new JPanel(new BorderLayout());
		searchParamPanel.add(lablesFieldsPanel, BorderLayout.CENTER);
		searchParamPanel.add(checkPanel, BorderLayout.SOUTH);
		// Titled border that frames the parameters, separating them from the accession row above.
		searchParamPanel.setBorder(BorderFactory.createTitledBorder(TemplateStructBundle.getValue("PARAMS_PANEL_TITLE")));


		return searchParamPanel;
	}

	/**

	  * This method set the listener for default button on the dialog.	

	*/

	private void setButtonsListener()
	{
		// JButton uses its label as the action command unless one is set, so actions() identifies
		// this button by the DIALOG_BUTTON_DEFAULT text.
		itsDefaultButton.addActionListener(itsBtnListener);
	}

	/**

	  * This method set the mnemonics on the default button.	

	*/

	private void setMnemonics()
	{
		// The same D is in the ignore list given to the focus manager in createButtonPanel.
		itsDefaultButton.setMnemonic(KeyEvent.VK_D);
	}

	/**

	  *This method contains the default values of the dialog .

	*/

	protected void defaultValues()
	{
		//  Set the default values...
		itsLaunchResult.setSelected(true);
		// Launch result is forced on, and the three numeric fields go back to the defaults given
		// in their constructors; the e-mail field is left unchanged.
		try
		{
			itsSeqFromField.setToDefaultValue();
			itsSeqToField.setToDefaultValue();
			itsFoldingTempField.setToDefaultValue();

		}
		catch(TKOutOfRangeException tkOutOfRRangeException)
		{
			// Out-of-range default values are only printed, leaving the field as it was.
			tkOutOfRRangeException.printStackTrace();
		}

	}

	/**

	  *This method contains the values to be set in the template structure parameter object..

	*/

	protected void setParam()
	{
		//  Get NA & MG conc from top frame..
		ReactionConditions reactionConditions = itsTopFrame.getApp().getReactionConditions();
		// Salt concentrations aren't edited here; they come from the application's current
		// reaction conditions when Search is accepted.
		float naConc = reactionConditions.getMonovalentConc();
		float mgConc = reactionConditions.getMgConc();

		// The e-mail stored in the parameter object comes from the registration map's PIEmail
		// entry, not from the dialog field.
		Map hash_map = ((ALTopFrame)itsParentFrame).getRegistrationInfoMap();
		itsTemplateStructParam.setEmailAddress((String)hash_map.get("PIEmail"));
		itsTemplateStructParam.setRegNo((String)hash_map.get("RegNo"));
		itsTemplateStructParam.setBatchNo((String)Application.PROD_INFO_HASHMAP.get("BatchNo"));
		itsTemplateStructParam.setActivationType(Application.MODE);
		// Response map of the registration security manager; each optional key below falls back to
		// an empty string when absent.
		Map map = RegistrationManager.getInstance().getSecurityManager().getResponse();

		if(map.get("RegReqType") != null)
		{
			// A value that isn't a decimal integer makes parseInt throw NumberFormatException,
			// which propagates out of setParam.
			itsTemplateStructParam.
			setRegistrationType(Integer.parseInt((String)map.get("RegReqType")));
		}
		if(map.get("STEmail") != null && (String)map.get("STEmail") != null)
		{
			itsTemplateStructParam.setStudentEMailAdd((String)map.get("STEmail"));
		}
		else
		{
			itsTemplateStructParam.setStudentEMailAdd("");
		}
		if(map.get("MachineID") != null && (String)map.get("MachineID") != null)
		{
			itsTemplateStructParam.setMachineID((String)map.get("MachineID"));
		}
		else
		{
			itsTemplateStructParam.setMachineID("");
		}
		// Reads the fields as text after actions has already validated them and, if needed,
		// swapped them into ascending order.
		itsTemplateStructParam.setRangeFrom(SequenceUtil.parseIntOrZero(itsSeqFromField.getText()));
		itsTemplateStructParam.setRangeTo(SequenceUtil.parseIntOrZero(itsSeqToField.getText()));
		itsTemplateStructParam.setFoldingTemperature(SequenceUtil.parseFloatOrZero(itsFoldingTempField.getText()));
		itsTemplateStructParam.setNaConc(naConc);
		itsTemplateStructParam.setMgConc(mgConc);
		itsTemplateStructParam.setResultLaunch(itsLaunchResult.isSelected());
		// Saves to disk only after every value has been set, so the file always matches the object
		// returned by getSecStructParam.
		writeParam();
	}

	/**

	  * This method handles the actions of the dialog buttons..	

	*/

	protected void actions(ActionEvent actionEvent)
	{
		// The Search button's command matches because initializeComponents set its text to
		// DIALOG_BUTTON_SEARCH.
		if (actionEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH")))
		{
			// E-mail is checked first; if it fails, focus moves to the e-mail field and the
			// numeric fields are not validated.
			if (itsEmaiIdField.validateText())
			{
				// If any numeric field fails validation, nothing else happens and the dialog stays
				// open.
				if(itsSeqFromField.validateText() && itsSeqToField.validateText() && itsFoldingTempField.validateText())
				{
					// Check selected range of sequence is in between 50 and 1200.
					int from = 0;
					int to = 0;
					try
					{
						from = itsSeqFromField.getValue();
						to = itsSeqToField.getValue();
						// A reversed range is put in order in the fields themselves, e.g. 900 to
						// 300 becomes 300 to 900, and the values are read back.
						if(from > to)
						{
							itsSeqFromField.setValue(to);
							itsSeqToField.setValue(from);
							from = itsSeqFromField.getValue();
							to = itsSeqToField.getValue();
						}
					}
					catch(TKOutOfRangeException exce)
					{
						// Not expected here because the range was validated above.

					}
					// The length counts both ends: 300..900 gives 601, 1..50 gives 50 (accepted)
					// and 1..49 gives 49 (rejected).
					int len = to - from + 1;
					if(len > 1200 || len < 50)
					{
						// The message text is built from the bundle string with the 50 and 1200
						// bounds appended.
						JOptionPane.showMessageDialog(this, TemplateStructBundle.getValue("INVALID_SEQ_RANGE_MSG")+50
						+" and "+1200+".", TemplateStructBundle.getValue("INVALID_SEQ_RANGE_TITLE"), JOptionPane.ERROR_MESSAGE);
						itsSeqFromField.grabFocus();
					}
					else
					{
						// Set only on this accepted Search path, just before the parameters are
						// stored and the dialog closes.
						itsOption = 0;

						//  Set the values..
						setParam();

						// Called after setParam so the parameter object and its file are fully
						// updated before the dialog goes away.
						dispose();
					}
				}
			}
			else
			{

				itsEmaiIdField.grabFocus();
			}

		}
		else if (actionEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
		{
			// Only resets the values; nothing is saved until a Search is accepted.
			defaultValues();

		}
		else if (actionEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
		{
			try
			{
				// A new help dialog is created on each click, owned by the parent frame and opened
				// on the file name given to the constructor.
				itsHelpDialog = new HelpDialog(this.itsParentFrame, itsHelpFileName);
				itsHelpDialog.showHelp();
			}
			catch(Exception e)
			{
				//  Some problem in opening help..
				e.printStackTrace();
			}
		}


	}   //  End of actions()

	/**

	  *This method reads the template structure parameter object..

	*/

	private void readParam()
	{
		// The file path is user.dir, then the DATA_FILES_FOLDER name, then the parameter file
		// name, joined with the platform separator.
		try
		{

			// Reads the parameter object from its file..
			ObjectInputStream inputObject = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir") +
				System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") +
				TemplateStructBundle.getValue("TEMPLATE_STRUCT_PARAM_FILE")));

			// Any failure to open, read or cast leaves itsTemplateStructParam null and is ignored
			// here.
			itsTemplateStructParam = (TemplateStructParameter)inputObject.readObject();
			inputObject.close();
		}
		catch(Exception exception_object)
		{
		}

		// A missing or unreadable file gives a new TemplateStructParameter, so the rest of the
		// dialog can always read from it.
		if (itsTemplateStructParam == null)
		{
			itsTemplateStructParam = new TemplateStructParameter();
		}

		// The e-mail saved in the misc file replaces the one in the parameter file; readEMail
		// returns an empty string, never null, when none is found.
		itsTemplateStructParam.setEmailAddress(this.readEMail());

		if((itsTemplateStructParam.getEmailAddress() == null)
		|| (itsTemplateStructParam.getEmailAddress().trim().equals("")))
		{
			// When nothing was saved, the registration map's PIEmail entry is used instead.
			Map hash_map = ALTopFrame.getRegistrationInfoMap();
			itsTemplateStructParam.setEmailAddress((String)hash_map.get("PIEmail"));
		}
	}   //  End of readParam()

	/**

	  *This method writes the template structure parameter object..

	*/
	private void writeParam()
	{
		// This method saves the parameter object in file.

		try
	    {
			// Writes to the same path that readParam reads, replacing the earlier file.
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir") +
				System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") +
				TemplateStructBundle.getValue("TEMPLATE_STRUCT_PARAM_FILE")));

			objectOutputStream.writeObject(itsTemplateStructParam);

			objectOutputStream.close();
			// Inside the same try block, so the e-mail is saved only if the parameter object was
			// written first.
			this.writeEmail(itsEmaiIdField.getText());
		}
		catch(Exception exception_object)
		{
		}
	}	//  End of writeParam()

	/**

	  *This method gets the template structure parameter object..

	*/

	public TemplateStructParameter getSecStructParam(){return itsTemplateStructParam;}

	private FlowLayout getFlowLayout() {
		FlowLayout flowlay = new FlowLayout(FlowLayout.LEFT, 5, 2);
		return flowlay;
	}

	/**

	  *This method returns the component which has to be initialized..

	*/

	protected Component getIntiatorComponent()
	{
		// The range start field, the same field that receives focus when the window opens.
		return (Component)this.itsSeqFromField;
	}

	private String readEMail(){
		HashMap hmap = null;
		try
		{

			// Reads the saved email address from the misc file..
			ObjectInputStream inputObject = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir") +
				System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER")+ 
				System.getProperty("file.separator") + FileBundle.getValue("MISC_FILE")));


			// The misc file is expected to hold a HashMap; any read or cast failure is ignored and
			// leaves hmap null.
			hmap = (HashMap)inputObject.readObject();
			inputObject.close();
		}
		catch(Exception exception_object)
		{
		}
		String email = "";
		if(hmap != null){
			// A map without an EMAIL entry gives null here, which is turned into an empty string
			// below.
			email = (String)hmap.get("EMAIL");
		}
		if(email == null){
			email = "";
		}
		return email;
	}

	private void writeEmail(String email){


		try
	    {
			// A fresh map holding only the EMAIL entry is written, so the misc file is rewritten
			// with that one key.
			HashMap hmap = new HashMap();

			ObjectOutputStream objectOutputStream = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir") +
				System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER")+
				System.getProperty("file.separator") + FileBundle.getValue("MISC_FILE")));

			hmap.put("EMAIL", email);


			objectOutputStream.writeObject(hmap);

			objectOutputStream.close();
		}
		catch(Exception exception_object)
		{
			// Unlike the other file methods, a failed write is printed instead of being silently
			// ignored.
			exception_object.printStackTrace();
		}
	}

}   //  End of class TemplateStructSearchDlg
