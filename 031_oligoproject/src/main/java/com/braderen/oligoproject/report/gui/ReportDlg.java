package com.braderen.oligoproject.report.gui;

import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.utility.PCustomFileFilter;
import com.braderen.oligoproject.report.ReportBundle;
import com.braderen.oligoproject.report.data.Report;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.AbstractDlg;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
* Dialog class containing the view components
* for getting the parameters for generating
* reports. Uses the report data class - <b>Report</b>
* for persisting the values
*/

public class ReportDlg extends AbstractDlg
{
	private Report itsReport;
	
	/**
	* Text field which holds the path for the file
	* to which the report has to be saved
	*/
	
	private JTextField 	itsPathTxtFld;

	
	/**
	* Button for showing the <b>File Selection</b> dialog
	*/
	
	private JButton 	itsBrowseBtn;

	
	/**
	* Button for assigning the parameter values to
	* the default values
	*/
	
	private JButton 	itsDefaultBtn;


	/**
	* Text field which holds the name 
	* of the author so that it can be 
	* included in the file.
	*/
	
	private StringField itsAuthorNameTxtFld;


	/**
	* Checkbox which indicates whether the reports should
	* contain the search parameter information
	*/
		
	private JCheckBox 	itsParamChkBox;
	
	
	/**
	* Checkbox which indicates whether the reports should
	* contain the restriction data of all the sequences.
	* It works as the toggle for outputting results of
	* specific Oligo searches which have taken the 
	* restriction condition into consideration and 
	* which have ignored it
	*/
		
	private JCheckBox 	itsRConditionChkBox;
	
	
	/**
	* Constructor which initializes the view 
	* components and sets the layout
	* 
	* @param	_oParent	JFrame which is the parentframe
	* 						for this dialog
	*/
	
	public ReportDlg(JFrame _oParent)
	{		
		super(_oParent, ReportBundle.getValue("REPORT_DLG_TITLE"));
		// The saved parameters are loaded before the components are built, because
		// initializeComponents reads the checkbox states, path and author name from itsReport.
		itsReport = readParams();
		initializeComponents();
		setLayout();
		pack();
		// Closing the window goes through closeDialog rather than the OK path, so nothing is
		// written to the data file.
		addWindowListener(new WindowAdapter()
						{
							public void windowClosing(WindowEvent _oEvent)
							{ 	
								closeDialog();
							}
						});

	}	
		
	/**
	* Initializes the various view components and provides them
	* the listeners for the actions for which they are sensitive. 
	*/
	
	protected void initializeComponents()
	{
		
		super.initializeComponents();
		itsBrowseBtn  	= new JButton(MenuBundle.getValue("SELECTFILE_BTN"));
		itsDefaultBtn 	= new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
								
		// Both checkboxes start from the persisted Report values, and defaultValues later resets
		// both to selected.
		itsParamChkBox 	= new JCheckBox	(ReportBundle.getValue(
										 "REPORT_PARAM_CHKBOX"),
										 itsReport.isSearchParams());
										 										 
		itsParamChkBox	.setMnemonic(KeyEvent.VK_S);										 										 							 
										 
		itsRConditionChkBox = 	new JCheckBox(
						        		ReportBundle.getValue(
						        			"REPORT_RCOND_CHKBOX" ),
						        			itsReport.isRConditions());
						        									        			
		itsRConditionChkBox.setMnemonic(KeyEvent.VK_R);																	
		itsAuthorNameTxtFld = new StringField();
		itsPathTxtFld  		= new StringField();
		
		itsPathTxtFld.setText(itsReport.getReportPath());
		itsPathTxtFld.setColumns(30);
		
		// The author name must be 2 to 40 characters, and the OK handler enforces this through
		// validateText before anything is saved.
		itsAuthorNameTxtFld.setMinimumCharacters(2);
		itsAuthorNameTxtFld.setMaximumCharacters(40);
		itsAuthorNameTxtFld.setText(itsReport.getAuthorName());
		itsAuthorNameTxtFld.setColumns(23);
		itsAuthorNameTxtFld.setMessage(ReportBundle.getValue("REPORT_AUTHOR"));		

		// Neither button can become the dialog's default button, so Enter never fires Browse or
		// Default by accident.
		itsBrowseBtn	.	setDefaultCapable(false);		
		itsDefaultBtn	.	setDefaultCapable(false);

		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
		itsBrowseBtn.setMnemonic(KeyEvent.VK_B);				
						
		itsBrowseBtn.addActionListener(super.itsBtnListener);
		itsDefaultBtn .addActionListener(super.itsBtnListener);
	}
		
	/**
	* Creates the JPanel to hold the various view components
	* and returns the same
	* 
	* @return	Returns the JPanel object which contains the
	*			parameter view components
	*/		
	
	private	JPanel createInfoPanel()
	{
		JPanel  oFilePanel 	= new JPanel();				
						
		oFilePanel.setBorder(
		BorderFactory.createTitledBorder(
					  ReportBundle.getValue("REPORT_FILE_BORDERTITLE")));
					  
						
		oFilePanel.add(itsPathTxtFld);
		oFilePanel.add(itsBrowseBtn);
		
		JPanel  oAuthorPanel 	= new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel  oAuthorLabel	= new JLabel(ReportBundle.getValue("REPORT_AUTHOR_NAME"));
		
		oAuthorLabel.setLabelFor(itsAuthorNameTxtFld);
		oAuthorLabel.setDisplayedMnemonic(KeyEvent.VK_A);
							  
		oAuthorPanel.add(oAuthorLabel);
		oAuthorPanel.add(itsAuthorNameTxtFld);
		
		JPanel 	oOptionPanel = new JPanel();
		
		oOptionPanel.setLayout(new VerticalFlowLayout());
		oOptionPanel.add(itsParamChkBox);
		oOptionPanel.add(itsRConditionChkBox);		
		
		JPanel 	oInfoPanel = new JPanel();
		
		oInfoPanel.setLayout(new BoxLayout(oInfoPanel,BoxLayout.Y_AXIS));
		oInfoPanel.add(oFilePanel);
		oInfoPanel.add(oAuthorPanel);
		oInfoPanel.add(oOptionPanel);
		oInfoPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		
		return  oInfoPanel;
		
	}	

	/**
	* Creates the JPanel which holds all the Buttons for this
	* present JDialog.
	*
	* @return	panel	the JPanel containing all the Buttons for this present JDialog
	*/
	
	private JPanel createButtons()
	{
	
		// One row of three equal cells with 5 pixel gaps holds OK, Cancel and Help, which sit on
		// the east side.
		JPanel  oBtnPanel	 =	new JPanel(new GridLayout(1,3,5,5));
	   					 	 
		oBtnPanel.add(super.itsOkBtn);
		oBtnPanel.add(super.itsCancelBtn);
		oBtnPanel.add(super.itsHelpBtn);
					
		JPanel  oPanel			=   new JPanel(new BorderLayout());
		
		//	JPanel.add returns the added button, so the button itself goes to the west side
		oPanel.add(new JPanel().add(itsDefaultBtn),"West");
		oPanel.add(oBtnPanel,"East");
		
		oPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		
		return	oPanel;	
	}
		

	/**
	* Attaches the View components to the parent container. It is
	* invoked from the constructor and adds the InfoPanel which holds
	* the report parameter components, and the button panel.
	*/

	protected void setLayout()
	{	
		getContentPane().add(createInfoPanel(),BorderLayout.CENTER);								
		getContentPane().add(createButtons(),BorderLayout.SOUTH);												
	}
							
	
	/**
	* Handlers for the actions performed on the button components.
	* Calls the corresponding handlers as per the action performed
	* 
	* @param	_oEvent		<b>ActionEvent</b> for the user action performed
	*/
	
	protected void actions(ActionEvent _oEvent)
	{
	
        	// OK only closes the dialog when both the author name and the path pass, and the
        	// values are copied into itsReport before it is written, so the file holds the user's
        	// latest choices.
        	if(_oEvent.getSource().equals(super.itsOkBtn))
        	{
        		// The && operator means checkPath, which can show dialogs and create the file,
        		// runs only after the author name is valid.
        		if(itsAuthorNameTxtFld.validateText() && checkPath())
				{  
					setValues();
					writeParams();
					dispose();
				}					
			}
			else if(_oEvent.getSource().equals(itsDefaultBtn))
        	{
     			defaultValues();
        	}
        	else if(_oEvent.getSource().equals(itsBrowseBtn))
        	{
        		selectFile();	
        	}
        	else if(_oEvent.getSource().equals(super.itsHelpBtn))
            {
                	HelpDialog oHelpDlg = new HelpDialog(super.itsParentFrame,"Introduction.html");
				oHelpDlg.showHelp();        	
			}
	}
			
	
	/**
	* Sets the parameters of the report data object
	* to the ones captured by the view components
	*/
	
	private void  setValues()
	{
		itsReport.setAuthorName	  	(itsAuthorNameTxtFld.getText());
		itsReport.setReportPath 	(itsPathTxtFld.getText());
		itsReport.setRConditions	(itsRConditionChkBox.isSelected());
		itsReport.setSearchParams	(itsParamChkBox.isSelected());
	}
		
	
	/**
	* Sets the view components to ther default values
	*/

	private void defaultValues()
	{
		// Only the path comes from the Report's default, while the author name is cleared, so
		// saving right after Default fails the two character minimum.
		itsAuthorNameTxtFld.setText("");
		itsPathTxtFld.setText(itsReport.getDefaultPath());
		itsRConditionChkBox.setSelected(true);
		itsParamChkBox.setSelected(true);
	}

	
	/**
	* Writes the given values for all the parameters
	* to the file and over-writes the previous values
	*/

	private void writeParams()
	{
		// Any IOException here is only printed, so the dialog still closes and the parameters stay
		// only in memory.
		try
		{
			//	The data file containing the data object is created in the data files folder
		
			ObjectOutputStream oOos = new ObjectOutputStream( 
										new FileOutputStream(
										System.getProperty("user.dir")+
										System.getProperty("file.separator")+
										FileBundle.getValue("DATA_FILES_FOLDER")+
										System.getProperty("file.separator")+
										ReportBundle.getValue("REPORTFILE")));
					
			//	The data type is the report data object 
			
			oOos.writeObject(itsReport);
		}
		catch(IOException _oEx)
		{
			_oEx.printStackTrace();
		}
	}
		
		
	/**
	* Opens the data file and gets the  values of the parameters
	* contained in it and persists them in the <b>Report</b>
	* class. In case the parameter values are not captured, then
	* this method returns the default values instead
	* 
	* @return		the Report object containing the parameters
	*/

	private Report readParams()
	{
		try
		{
			ObjectInputStream oIos = new ObjectInputStream( 
										new FileInputStream(
										System.getProperty("user.dir")+
										System.getProperty("file.separator")+
										FileBundle.getValue("DATA_FILES_FOLDER")+
										System.getProperty("file.separator")+
										ReportBundle.getValue("REPORTFILE")));
			// If the file is missing or unreadable, itsReport keeps whatever it already held, and
			// the catch creates a new Report only when it is still null.
			itsReport = (Report)oIos.readObject();
			oIos.close();
		}
		catch(Exception _oEx)
		{
			if(itsReport == null)
			{
				itsReport = new Report();
			}
		}
		
		return itsReport;
	}

	/**
	* Actionhandler for choosing the file the report is saved to.
	* The <b>Save File</b> dialog is displayed from which the file
	* destination has to be selected
	*/

	private	void selectFile()
	{
		JFileChooser oChooser = new PFileChooser();
		
		String strPath = "";

		// The chooser's current filter is removed first, so the report filter built from the two
		// extensions is the only one offered.
		oChooser.removeChoosableFileFilter(oChooser.getFileFilter());
		
		//	The extensions to be supported
		
		String[] arrExtn = new String[2];
		arrExtn[0] = ReportBundle.getValue("REPORT_EXTENSION1");
		arrExtn[1] = ReportBundle.getValue("REPORT_EXTENSION2");
		oChooser.setFileFilter(new PCustomFileFilter(arrExtn,
				ReportBundle.getValue("REPORT_EXTN_DESCP")));
				
		// The chooser always starts at the Report's default path, not at the path currently typed
		// into the field.
		strPath = itsReport.getDefaultPath();
		
		oChooser.setSelectedFile(new File(strPath));
		
		//	Shows the  save dialog for saving the file

		if(oChooser.showSaveDialog(super.itsParentFrame)==JFileChooser.APPROVE_OPTION)
		{
			strPath = oChooser.getSelectedFile().getAbsoluteFile().toString();
			// The check uses indexOf and is case sensitive, so a name that contains an extension
			// anywhere in it gets no suffix. checkPath uses a case-insensitive endsWith instead.
			if(	strPath.indexOf(ReportBundle.getValue("REPORT_EXTENSION1"))==-1  &&
				strPath.indexOf(ReportBundle.getValue("REPORT_EXTENSION2"))==-1
			  )				  
			{
				strPath += ReportBundle.getValue("REPORT_EXTENSION1");				
			}
			
			itsPathTxtFld.setText(strPath);
		}
	}

	
	/**
	* Validates the path got from the user. In case(while saving the file)
	* a file with the same name exists, the prompts are made to the user which
	* can either force to overwrite or can force to choose the same file again.
	* 
	* @return	Boolean value specifying whether the path got from the user is valid
	* 			or not
	*/		
	
	private boolean checkPath()
	{
		boolean bCheck = true;

		String strPath =  itsPathTxtFld.getText().trim();

		if(strPath.trim().equals(""))
		{
			JOptionPane.showMessageDialog(super.itsParentFrame,
			MSGBundle.getValue("EX_FILENAME_BLANK"),
			MSGBundle.getValue("EX_INVALID_PATH_FILE_TITLE"),				
			JOptionPane.ERROR_MESSAGE);

			itsPathTxtFld.grabFocus();
			bCheck = false;
		}
		else
		{

			// The first extension is appended when the path ends with neither extension in any
			// case, so "out" becomes "out" followed by REPORT_EXTENSION1.
			if(	!strPath.toUpperCase(Locale.ENGLISH).endsWith(
				ReportBundle.getValue("REPORT_EXTENSION1").toUpperCase(
				Locale.ENGLISH))
			   &&
				!strPath.toUpperCase(Locale.ENGLISH).endsWith(
				ReportBundle.getValue("REPORT_EXTENSION2").toUpperCase(
				Locale.ENGLISH))
			 )		  
			{
				strPath = strPath + ReportBundle.getValue("REPORT_EXTENSION1");
			}


			try
			{
				File oFl = new File(strPath);

				if(oFl.exists())
				{
					String	strMsg	 =	strPath  +  " "  +
										MSGBundle.
										getValue("REPLACE_EXIST_FILE") ;

					String 	strTitle =  MSGBundle.
										getValue("CONFIRM_FILE_REPLACE");

					int iOpt = JOptionPane.showConfirmDialog(super.itsParentFrame,
											 				 strMsg,strTitle,
											 				 JOptionPane.YES_NO_CANCEL_OPTION);
					// Yes accepts the existing file without calling createNewFile. No reopens the
					// chooser and keeps the dialog open, and Cancel just keeps it open.
					if(iOpt==JOptionPane.YES_OPTION)
					{
						return true;
					}
					else if(iOpt==JOptionPane.NO_OPTION)
					{
						selectFile();
						return false;
					}
					else if(iOpt==JOptionPane.CANCEL_OPTION)
					{
						return false;
					}
				}

				// For a new file, validity means the file can actually be created now. A false
				// return or any exception, such as a missing folder, rejects the path.
				bCheck = oFl.createNewFile();
			}
			catch(Exception _oEx)
			{
				bCheck = false;
				JOptionPane.showMessageDialog(super.itsParentFrame,
				MSGBundle.getValue("EX_FILENAME_INVALID"),
				MSGBundle.getValue("EX_INVALID_PATH_FILE_TITLE"),
				JOptionPane.ERROR_MESSAGE);
			}
			// The field is updated with the trimmed and extended path, and setValues later stores
			// exactly that text.
			itsPathTxtFld.setText(strPath);
		}
		return bCheck;
	}
	
	/**
	* Returns the data object containing the parameters
	* relevent for the report. It is required for persisting
	* the report parameters to the disk
	* 
	* @return		the Report data object
	*/
		
	public	Report getReport()
	{
		return itsReport;
	}
	
	public static void main(String s[])
	{
		ReportDlg oDlg = new ReportDlg(new JFrame());
		oDlg.showDlg();
	}
}
