/*
 * Dialog that collects the settings for a template-structure search: a read-only accession number,
 * a sequence range, an e-mail address and whether to launch the result. The constructor first
 * loads the last saved parameters from a serialized file in the data folder. It then builds the
 * fields from those parameters and from the selected sequence, and lays out the panels. Button
 * clicks reach actions, which checks the e-mail and the range, puts the range in order and checks
 * its length. Only then does it copy the fields into the parameter object, save it to disk and
 * close. Callers read the result through getSecStructParam.
 */
package com.braderen.oligoproject.tempstruct.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.tempstruct.data.TemplateStructParameter;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.tempstruct.TemplateStructBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.EmailIDField;
import com.braderen.toolkit300.utility.IntegerField;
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

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class TemplateStructSearchDlg extends PAbstractDlg
{
    
    /**
     * Column widths: COL_SIZE for the accession and range fields, EMAIL_FIELD_COL_SIZE for the
     * e-mail field.
     */
    private final int COL_SIZE = 8;
    private final int EMAIL_FIELD_COL_SIZE = 18;
    
    /**
     * Shared parameter object: readParam loads it, the fields start from it, setParam updates and
     * saves it, and getSecStructParam hands it out.
     */
    private TemplateStructParameter itsTemplateStructParam;
    private StringField itsAccessionNoField;
    IntegerField itsSeqFromField;
    private IntegerField itsSeqToField;
    private EmailIDField itsEmaiIdField;
    private JButton itsDefaultButton;
    private JCheckBox itsLaunchResult;
    private SelectedSeqInfo itsSelectedSeqInfo;
    
    private String itsHelpFileName = "";
    
    private JLabel accessionNoLabel;
    
    private JPanel accessionNoLabelPanel;
    
    public TemplateStructSearchDlg(TopFrame aParentFrame, SelectedSeqInfo  aSelectedSeqInfo, String aHelpFileName) 
	{
		super(aParentFrame,TemplateStructBundle.getValue("TEMPLATE_STRUCT_SEARCH_DLG_TITLE"));
		itsHelpFileName = aHelpFileName;
		// readParam must run before initializeComponents, which reads the loaded e-mail and launch
		// flag. The sequence info must also be set first, for the accession number and the range
		// lengths.
		readParam();
		itsSelectedSeqInfo = aSelectedSeqInfo;
		initializeComponents();
		// Layout comes after component creation because the panel builders size labels and spacers
		// from the fields.
		setLayout();
		pack();
	}
    
    protected void initializeComponents()
	{
		
		super.initializeComponents();
		
		itsLaunchResult = new JCheckBox(TemplateStructBundle.getValue("LAUNCH_RES_CHKBOX_VAL"));
		itsLaunchResult.setSelected(itsTemplateStructParam.isResultLaunch());
		itsLaunchResult.setMnemonic(KeyEvent.VK_L);
		
		itsAccessionNoField = new StringField();
		itsAccessionNoField.setColumns(COL_SIZE);
		itsAccessionNoField.setText(itsSelectedSeqInfo.getAccNo());
		
		try
		{
			itsSeqFromField = new IntegerField(1,1,itsSelectedSeqInfo.getSeqLength(),1);
			itsSeqFromField.setColumns(COL_SIZE);
			itsSeqFromField.validateOnFocusLost(true);
			// Range end starts at the sequence length capped at 1200, the largest length the
			// search accepts; length 5000 gives 1200, length 800 gives 800.
			int aDefaultSeqTo = Math.min(itsSelectedSeqInfo.getSeqLength(),1200);
			itsSeqToField = new IntegerField(aDefaultSeqTo,1,itsSelectedSeqInfo.getSeqLength(),aDefaultSeqTo);
			itsSeqToField.setColumns(COL_SIZE);
			itsSeqToField.validateOnFocusLost(true);
		}
		catch (Exception e)
		{
			// If a field constructor fails, the error is only printed and that field stays null.
			e.printStackTrace();
		}
		
		itsEmaiIdField = new EmailIDField();
		itsEmaiIdField.setText(itsTemplateStructParam.getEmailAddress());
		itsEmaiIdField.setColumns(EMAIL_FIELD_COL_SIZE);

		itsDefaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultButton.setPreferredSize(itsDefaultButton.getPreferredSize());
		
		// The OK button is relabelled Search. actions matches on this text, because a JButton's
		// action command defaults to its label.
		itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
    	// The Search, Cancel and Help buttons take the Default button's preferred size so all four
    	// line up at one width.
    	itsOkBtn.setPreferredSize(itsDefaultButton.getPreferredSize());
    	itsCancelBtn.setPreferredSize(itsDefaultButton.getPreferredSize());
    	itsHelpBtn.setMinimumSize(itsDefaultButton.getPreferredSize());
    	itsHelpBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
    	itsHelpBtn.setPreferredSize(itsDefaultButton.getPreferredSize());
		setButtonsListener();
		// do not let user to edit the field
		itsAccessionNoField.setEditable(false);
		// Gives the read-only field the dialog's background so it looks non-editable.
		itsAccessionNoField.setBackground(getBackground());
		setMnemonics();
		
		addWindowListener(
			new WindowAdapter()
			{
				public void windowClosing(WindowEvent event)
				{
					// Closing from the window frame goes through the superclass close routine
					// rather than the Search path, so the parameters are not saved.
					TemplateStructSearchDlg.super.closeDialog();
				}
				public void windowOpened(WindowEvent event)
				{
					itsSeqFromField.requestFocus();
				}
			}
		);
		
	}
	
	protected void setLayout()
	{
		
		getContentPane().add(accessionNoPanel(),BorderLayout.CENTER);
		getContentPane().add(createButtonPanel(),BorderLayout.SOUTH);
		
	}
	
	private JPanel createButtonPanel()
	{
		
		// Only the Search button stays default-capable, so none of Cancel, Default or Help can
		// become the root pane's default button.
		itsCancelBtn.setDefaultCapable(false);
		itsDefaultButton.setDefaultCapable(false);
		itsHelpBtn.setDefaultCapable(false);
		JPanel aDefPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aDefPanel.add(itsDefaultButton);
		JPanel aPanel = new JPanel();
		aPanel.setLayout(new BoxLayout(aPanel,BoxLayout.X_AXIS));
		aPanel.add(itsOkBtn);
		aPanel.add(Box.createRigidArea(new Dimension(5,5)));
		aPanel.add(itsCancelBtn);
		aPanel.add(Box.createRigidArea(new Dimension(5,5)));
		aPanel.add(itsHelpBtn);
		aPanel.add(Box.createRigidArea(new Dimension(5,5)));
		JPanel aJP = new JPanel();
		aJP.setLayout(new BorderLayout());
		aJP.add(aDefPanel,BorderLayout.WEST);
		aJP.add(aPanel,BorderLayout.EAST);
		// keys the field focus manager ignores
		char[] aIgnore = {'H','D'};
		int [] aIgnoreKeyEvents = { KeyEvent.VK_ESCAPE};
		// 'D' is the Default button's mnemonic set in setMnemonics; the focus manager also passes
		// over Escape.
		itsTKFldFocusManager.setIgnoreChars(aIgnore);
		itsTKFldFocusManager.setIgnoreKeyEvents(aIgnoreKeyEvents);
		TKFldMouseListener aListener = new TKFldMouseListener();
	    itsHelpBtn.addMouseListener(aListener);
		itsDefaultButton.addMouseListener(aListener);
		return aJP;
	}
	
	private JPanel accessionNoPanel()
	{
		JPanel aAccessionNoPanel;
		accessionNoLabel= new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL"));
		accessionNoLabel.setLabelFor(itsAccessionNoField);
		// Kept in a field because searchParamPanel copies its preferred size for the range label,
		// so it must exist before searchParamPanel is called below.
		accessionNoLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		accessionNoLabelPanel.add(accessionNoLabel);
		JPanel aAccessionNoFieldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,5,5));
		aAccessionNoFieldPanel.add(itsAccessionNoField);
		JPanel aAccLabelPanel = new JPanel(new GridLayout(0,1));
		aAccLabelPanel.add(accessionNoLabelPanel);
		JPanel aAccFldPanel = new JPanel(new GridLayout(0,1));
		aAccFldPanel.add(aAccessionNoFieldPanel);
		JPanel aSpacePanel = new JPanel(new GridLayout(0,1));
		JLabel aSpaceLabel = new JLabel(" ");
		// An empty spacer, sized like a range field, fills the row to the right of the accession
		// number.
		aSpaceLabel.setPreferredSize(itsSeqToField.getPreferredSize());
		aSpacePanel.add(aSpaceLabel);
		aSpacePanel.setPreferredSize(aAccFldPanel.getPreferredSize());
		
		JPanel aFieldsPanel = new JPanel();
		aFieldsPanel.setLayout(new BoxLayout(aFieldsPanel,BoxLayout.X_AXIS));
		aFieldsPanel.add(aAccLabelPanel);
		aFieldsPanel.add(aAccFldPanel);
		aFieldsPanel.add(aSpacePanel);
		aAccessionNoPanel = new JPanel();
		aAccessionNoPanel.setLayout(new BorderLayout());
		aAccessionNoPanel.add(aFieldsPanel,BorderLayout.NORTH);
		aAccessionNoPanel.add(searchParamPanel(),BorderLayout.CENTER);
		aAccessionNoPanel.setBorder(BorderFactory.createCompoundBorder
				(BorderFactory.createEmptyBorder(5,5,5,5),
						BorderFactory.createRaisedBevelBorder()));
		
		return aAccessionNoPanel;
	}
	
	private JPanel searchParamPanel()
	{
		JPanel aSearchParamPanel;
		
		// Creating Label Panel
		JLabel aEmailLabel = new JLabel(TemplateStructBundle.getValue("EMAIL_ADDRS_LBL"));
		aEmailLabel.setLabelFor(itsEmaiIdField);
		aEmailLabel.setDisplayedMnemonic(KeyEvent.VK_E);
        JLabel aRangeLabel = new JLabel(TemplateStructBundle.getValue("RANGE_LBL"));
        aRangeLabel.setLabelFor(itsSeqFromField);
        aRangeLabel.setDisplayedMnemonic(KeyEvent.VK_S);
        // Matching the accession label's size keeps the range and e-mail rows aligned with the
        // accession row above.
        aRangeLabel.setPreferredSize(accessionNoLabelPanel.getPreferredSize());
        JPanel aEmailLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aEmailLabelPanel.add(aEmailLabel,0);
        aEmailLabelPanel.setPreferredSize(new Dimension(aRangeLabel.getWidth(),itsEmaiIdField.getHeight()));
        JPanel aRangeLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aRangeLabelPanel.add(aRangeLabel,0);
        
        
        // One-column grids put the range row above the e-mail row in both the label column and the
        // field column, so labels and fields pair up row by row.
        JPanel aLabelPanel = new JPanel(new GridLayout(0,1));
        aLabelPanel.add(aRangeLabelPanel);
        aLabelPanel.add(aEmailLabelPanel);
        
        JPanel aRangePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aRangePanel.add(itsSeqFromField);
        aRangePanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));
        aRangePanel.add(itsSeqToField);
        aRangePanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
        
        JPanel aEmaiPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aEmaiPanel.add(itsEmaiIdField);
        
        JPanel aSearchPanel = new JPanel(new GridLayout(0,1));
        aSearchPanel.add(aRangePanel);
        aSearchPanel.add(aEmaiPanel);
        
        JPanel aCombinePanel = new JPanel();
        aCombinePanel.setLayout(new BoxLayout(aCombinePanel,BoxLayout.X_AXIS));
        aCombinePanel.add(aLabelPanel);
        aCombinePanel.add(aSearchPanel);
        
        JPanel aLaunchChkBoxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aLaunchChkBoxPanel.add(itsLaunchResult);
        
        aSearchParamPanel = new JPanel(new BorderLayout());
        aSearchParamPanel.add(aCombinePanel,BorderLayout.CENTER);
        aSearchParamPanel.add(aLaunchChkBoxPanel,BorderLayout.SOUTH);
        aSearchParamPanel.setBorder(BorderFactory.createTitledBorder(TemplateStructBundle.getValue("PARAMS_PANEL_TITLE")));
        
        return aSearchParamPanel;
	}
	
	private void setButtonsListener()
	{
		itsDefaultButton.addActionListener(itsBtnListener);
	}
	
	private void setMnemonics()
	{
		itsDefaultButton.setMnemonic(KeyEvent.VK_D);
	}
	
	protected void defaultValues()
	{
		// Default restores the launch flag and both range fields, but leaves the e-mail address as
		// typed.
		itsLaunchResult.setSelected(true);
		try
		{
			itsSeqFromField.setToDefaultValue();
	        itsSeqToField.setToDefaultValue();
		}
		catch(TKOutOfRangeException e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * This function will set the search parameters to be passed to execution.
	 *
	 */
	protected void setParam()
	{
		// Called only from actions after both range fields pass validateText; the parameters are
		// saved to disk right after they are copied.
		itsTemplateStructParam.setEmailAddress(itsEmaiIdField.getText());
		itsTemplateStructParam.setRangeFrom(Integer.parseInt(itsSeqFromField.getText()));
		itsTemplateStructParam.setRangeTo(Integer.parseInt(itsSeqToField.getText()));
        itsTemplateStructParam.setResultLaunch(itsLaunchResult.isSelected());
		writeParam();
	}
	
	protected void actions(ActionEvent e)
	{
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH")))
		{
			// The e-mail is checked first; a bad address sends focus back to that field and stops
			// the search.
			if (! (itsEmaiIdField.validateText()))
			{
				// wrong E-Mail id
				itsEmaiIdField.grabFocus();
				return;
			}
			// If either range field fails validation, nothing more happens here and the dialog
			// stays open.
			if ((itsSeqFromField.validateText()) && (itsSeqToField.validateText()))
			{
				int aStartSeq = 0;
				int aStopSeq = 0;
				// check for input range
				try
				{
					aStartSeq = itsSeqFromField.getValue();
					aStopSeq = itsSeqToField.getValue();
					
					// A reversed range is swapped, so 900 to 100 becomes 100 to 900, and the
					// values are then read back from the fields.
					if (aStartSeq > aStopSeq)
					{
						// swap the values
						itsSeqFromField.setValue(aStopSeq);
						itsSeqToField.setValue(aStartSeq);
						aStartSeq = itsSeqFromField.getValue();
						aStopSeq = itsSeqToField.getValue();
					}
				}
				catch(TKOutOfRangeException excp)
				{
					//this will never happen
				}
				// The length is inclusive: 1 to 1200 gives 1200 and passes, 1 to 1201 gives 1201
				// and fails, 10 to 59 gives 50 and passes, 10 to 58 gives 49 and fails.
				int aLength = aStopSeq - aStartSeq +1;
				if ((aLength > 1200) || (aLength < 50))
				{
					// The bounds are appended to the bundle text as "50 and 1200.", and the dialog
					// stays open for correction.
					JOptionPane.showMessageDialog(this,TemplateStructBundle.getValue("INVALID_SEQ_RANGE_MSG")+50 +" and " + 1200 +".",TemplateStructBundle.getValue("INVALID_SEQ_RANGE_TITLE"),JOptionPane.OK_OPTION);
					itsSeqFromField.grabFocus();
				}
				else
					{
					// itsOption marks a confirmed search before the parameters are copied and
					// saved and the dialog is closed.
					itsOption = JOptionPane.OK_OPTION;
					setParam();
					dispose();
					}
			}
		}
		else if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
		{
			defaultValues();
		}
		else if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
		{
			try
			{
				// Each Help click builds a new help dialog from the file name given to the
				// constructor.
				itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpFileName);
				itsHelpDialog.showHelp();
			}
			catch(Exception excp)
			{
				excp.printStackTrace();
			}
		}
	}
	
	private void readParam()
	{
		try
		{
			// The path joins the working directory, the data-files folder and the parameter file
			// name; any read failure, including a missing file, is swallowed.
			ObjectInputStream aOIS = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+ System.getProperty("file.separator")+TemplateStructBundle.getValue("TEMPLATE_STRUCT_PARAM_FILE")));
			itsTemplateStructParam = (TemplateStructParameter)aOIS.readObject();
			aOIS.close();
		}
		catch(Exception e){}
		// A failed read leaves the field null, so a fresh parameter object is used instead.
		if (itsTemplateStructParam == null)
			itsTemplateStructParam = new TemplateStructParameter();
			// This check is not inside the null check: any null or blank stored address, whether
			// from the file or a fresh object, is filled from the misc file.
			if ((itsTemplateStructParam.getEmailAddress() == null) || (itsTemplateStructParam.getEmailAddress().trim().equals("")))
				itsTemplateStructParam.setEmailAddress(readEMail());
	}
	
	private void writeParam()
	{
		try
		{
			// If serializing the parameters throws, writeEmail is skipped and nothing is reported.
			ObjectOutputStream aOOS = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+ System.getProperty("file.separator")+TemplateStructBundle.getValue("TEMPLATE_STRUCT_PARAM_FILE")));
			aOOS.writeObject(itsTemplateStructParam);
			aOOS.close();
			writeEmail(itsTemplateStructParam.getEmailAddress());
		}
		catch(Exception e){}
	}
	
	public TemplateStructParameter getSecStructParam()
	{
		// Returns the live object, which changes only when a search is confirmed.
		return itsTemplateStructParam;
	}
	private FlowLayout getFlowLayout()
	{
		FlowLayout aFlowLayout = new FlowLayout(FlowLayout.LEFT,5,2);
		
		return aFlowLayout;
	}
	
	protected Component getIntiatorComponent()
	{
		// The range-start field, the same one that gets focus when the window opens.
		return itsSeqFromField;
	}
	
	/**
	 * This function reads the EMail id from the misc data file
	 *
	 */
	private String readEMail()
	{
		String aEMailId = null;
		try
		{
			ObjectInputStream aOIS = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+ System.getProperty("file.separator")+FileBundle.getValue("MISC_FILE")));
			HashMap aHashMap = (HashMap)aOIS.readObject();
			aEMailId = (String)aHashMap.get("EMAIL");
			aOIS.close();
		}
		catch(Exception e){}
		// Any read failure or missing EMAIL entry yields the empty string, never null.
		if (aEMailId == null)
			aEMailId = "";
		return aEMailId;
	}
	/**
	 * This function keeps the email id used in the last template structure search.
	 *
	 */
	private void writeEmail(String aEMailId)
	{
		try
		{
			// The misc file is rewritten with a new map holding only the EMAIL entry, so anything
			// else it held is replaced.
			HashMap aHashMap = new HashMap();
			ObjectOutputStream aOOS = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+ System.getProperty("file.separator")+FileBundle.getValue("MISC_FILE")));
			aHashMap.put("EMAIL",aEMailId);
			aOOS.writeObject(aHashMap);
			aOOS.close();
		}
		catch(Exception e){e.printStackTrace();}
	}
}
