/*
 * Provides a modal-style dialog for picking an Excel file (.xls or .xlsx) and a stuffer tag type
 * (Luminex or custom). Browse shows a file chooser, and the chosen path appears in a read-only
 * field. OK checks that a file was chosen, then hides the dialog with itsOption set to 0. Cancel
 * hides it with itsOption set to 1. The caller then reads getXLSFilePath, getSelectedFile and
 * isLuminexTagTypeSelected. Default puts a starting directory back into the field, and Help opens
 * the help page named by the constructor's file name.
 */
package com.braderen.mlpa.gui;

import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PCustomFileFilter;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class MLPAImportStufferTagsXLSDialog extends PAbstractDlg 
{
	private JButton itsDefaultBtn;
	private JTextField itsDefaultProjectLocFld;
	private String itsDefaultProjectLoc;
	private JButton itsBrowseBtn;
	private String itsHelpIndex = "";
	private String itsXLSFilePath;
	/**
	 * Starts as the working directory. It is both the chooser's starting folder and the Default
	 * button's target.
	 */
	private String itsLastFiles_Location;
	private PFileChooser itsPFileChooser;
	private String itsPathCanBe;
	private Map itsXLSFileDataMap;
	/**
	 * Stays null until Browse is approved, and OK refuses to close while it is null.
	 */
	private File itsSelectedFile = null;
	private JRadioButton itsLuminexTagButton;
	private JRadioButton itsCustomTagButton;

	public MLPAImportStufferTagsXLSDialog(TopFrame dfFrame,String fileName) 
	{
		super(dfFrame,MLPAMenuBundle.getValue("IMPORT_MLPA_STUFFERS_TAGS_DLG_TITLE"));
		itsParentFrame = dfFrame;
		this.itsHelpIndex = fileName;
		// This must be set before initializeComponents(), which copies it into itsPathCanBe.
		itsLastFiles_Location=System.getProperty("user.dir");
		initializeComponents();
		setLayout();
		addWindowListener(new ImportXLSWindowAdapter(this));
		pack();
	}

	/**
	 * This method initializes its presentation components
	 */

	@Override
	protected void initializeComponents() 
	{
		super.initializeComponents();

		itsPathCanBe = itsLastFiles_Location;
		itsDefaultProjectLocFld = new JTextField(30);

		File projectLocation= new File(itsPathCanBe);
		if(projectLocation.exists())
			itsDefaultProjectLocFld.setText(itsPathCanBe);
		else
			itsDefaultProjectLocFld.setText(System.getProperty("user.dir"));
		itsDefaultProjectLocFld.setText(getDefaultProjectLocFld());
		// The field is read-only, so its text changes only through Browse or Default.
		itsDefaultProjectLocFld.setEditable(false);

		itsBrowseBtn = new JButton(MLPAMenuBundle.getValue("BROWSE_BTN"));
		itsBrowseBtn.addActionListener(itsBtnListener);
		itsBrowseBtn.setMnemonic('W');
		itsBrowseBtn.setActionCommand(MLPAMenuBundle.getValue("BROWSE_BTN"));

		itsDefaultBtn = new JButton(MLPAMenuBundle.getValue("DEFAULT_BUTTON"));
		itsDefaultBtn.setActionCommand(MLPAMenuBundle.getValue("DEFAULT_BUTTON"));
		itsDefaultBtn.setMnemonic('D');
		itsDefaultBtn.addActionListener(itsBtnListener);
		
		itsLuminexTagButton = new JRadioButton(MLPAMenuBundle.getValue("LUMINEX_TAG_BTN"));
		itsLuminexTagButton.setMnemonic('L');
		
		itsCustomTagButton =new JRadioButton(MLPAMenuBundle.getValue("CUSTOM_TAG_BTN"));
		itsCustomTagButton.setMnemonic('C');
		
		// Luminex is selected by default. The ButtonGroup below keeps the two choices exclusive.
		itsLuminexTagButton.setSelected(true);
		
		ButtonGroup stufferTagType = new ButtonGroup();
		stufferTagType.add(itsCustomTagButton);
		stufferTagType.add(itsLuminexTagButton);
		
		
		// Pressing Enter triggers OK.
		getRootPane().setDefaultButton(itsOkBtn);
	}

	/**
	 * Method Name: setLayout
	 * Description: This is called for adding different panels
	 */

	protected void setLayout() 
	{
		// Tag type goes at the top, the file path in the middle and the buttons at the bottom.
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(getButtonPanel(), BorderLayout.SOUTH);
		getContentPane().add(getAppPrefPanel(),BorderLayout.CENTER);
		getContentPane().add(getStuffer_TagTypePanel(),BorderLayout.NORTH);
	}

	/**
	 * Method Name : getAppPrefPanel
	 * Description : This method adds the filed,labels to AppPref panel
	 * @return JPanel
	 */

	private JPanel getAppPrefPanel() 
	{
		JPanel generalPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel defaultProjectLbl = new JLabel( MLPAMenuBundle.getValue("FILE_PATH_LABEL"));
		generalPanel.add(defaultProjectLbl);
		generalPanel.add(itsDefaultProjectLocFld);
		generalPanel.add(itsBrowseBtn);
		generalPanel.setBorder(BorderFactory.createTitledBorder(MLPAMenuBundle.getValue("IMPORT_FILES")));
		return generalPanel;
	}

	/**
	 * Method Name: getButtonPanel
	 * Description: This method is called for adding buttons
	 * @return JPanel
	 */

	private JPanel getButtonPanel() 
	{

        JPanel panel = new JPanel();
        
        // OK, Cancel and Help are all capped at Cancel's preferred size so they line up evenly.
        itsCancelBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        itsOkBtn.setMaximumSize( itsCancelBtn.getPreferredSize() );
		itsCancelBtn.setMaximumSize( itsCancelBtn.getPreferredSize() );
		itsHelpBtn.setMaximumSize( itsCancelBtn.getPreferredSize() );
		
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        
        panel.add(itsOkBtn);
		panel.add(itsCancelBtn);
		panel.add(itsHelpBtn);
		
		JPanel buttonPnl = new JPanel();
		JPanel leftPanel = new JPanel();
		leftPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		leftPanel.add(itsDefaultBtn);
        // Default sits on the left and the OK, Cancel and Help group on the right, side by side.
        buttonPnl.setLayout( new BoxLayout(buttonPnl, BoxLayout.X_AXIS) );
		buttonPnl.add(leftPanel);
		buttonPnl.add(panel);
		return buttonPnl;
   }

	
	public JPanel getStuffer_TagTypePanel()
	{
		JPanel tagTypePnl = new JPanel( new GridLayout(0,2));
		tagTypePnl.add(itsCustomTagButton);
		tagTypePnl.add(itsLuminexTagButton);
		tagTypePnl.setBorder(BorderFactory.createTitledBorder(MLPAMenuBundle.getValue("STUFFER_TAG_TYPE")));
		return tagTypePnl;
		
	}
	
	protected void actions( ActionEvent ae ) 
	{
		if ( ae.getSource().equals(itsBrowseBtn) )
		{
				// A new chooser is created on each Browse, always starting in
				// itsLastFiles_Location.
				itsPFileChooser =  new PFileChooser(new File(itsLastFiles_Location));
			String[] fileExt = {"xls","xlsx"};
			String fileDesc = "Excel file";

			// The chooser's current default filter is removed, so only the Excel filter is
			// offered.
			itsPFileChooser.removeChoosableFileFilter(itsPFileChooser.getFileFilter());
			PCustomFileFilter filter = new PCustomFileFilter(fileExt, fileDesc);
			itsPFileChooser.setFileFilter(filter);

			if (ae.getSource().equals(itsBrowseBtn)	&& itsPFileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) 
			{
				// Both the displayed path and itsSelectedFile are updated only when the user
				// approves a file.
				itsDefaultProjectLocFld.setText(itsPFileChooser.getSelectedFile().getAbsolutePath());
				setSelectedFile(itsPFileChooser.getSelectedFile());
			}

		}
		else if ( ae.getSource().equals(itsOkBtn) ) 
		{
			// Stored before validation, so even a rejected OK leaves the trimmed field text here.
			itsXLSFilePath = itsDefaultProjectLocFld.getText().trim();
			// Either an empty field or no file chosen through Browse shows an error, and the
			// dialog stays open.
			if(itsXLSFilePath.isEmpty() || (itsSelectedFile == null))
			{
				JOptionPane.showMessageDialog(itsParentFrame,
						MLPAMSGBundle.getValue("INVALID_FILE_FOR_IMPORT"),
						PApplication.APP_TITLE,
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			itsOption = 0;
			setVisible( false );
		}
		else if ( ae.getSource().equals(itsCancelBtn) )
		{
			itsOption = 1;
			setVisible( false );
		}
		else if ( ae.getSource().equals(itsDefaultBtn) ) 
		{
			
			// Falls back to the working directory when itsPathCanBe is null, empty or no longer
			// exists.
			if(itsPathCanBe!= null &&!itsPathCanBe.isEmpty() && new File(itsPathCanBe).exists())
				itsDefaultProjectLocFld.setText(itsPathCanBe);
			else
				itsDefaultProjectLocFld.setText(System.getProperty("user.dir"));
		}
		
		else if (ae.getSource().equals(itsHelpBtn))
		{
			try
			{
				// A help failure is only printed, and the dialog stays usable.
				itsHelpDialog = new HelpDialog( itsParentFrame,itsHelpIndex );
				itsHelpDialog.showHelp();
			}
			catch( Exception he ) {he.printStackTrace();}
		}
	}

	//get absolute path of xls file
	public String getXLSFilePath()
	{
		// Null until OK has been pressed at least once.
		return itsXLSFilePath;
	}

	public void setHelpFileName(String helpFileName)
	{
		itsHelpIndex = helpFileName;
	}

	public String getDefaultProjectLocFld()
	{
		return itsDefaultProjectLocFld.getText();
	}
	public File getSelectedFile() 
	{
		return itsSelectedFile;
	}

	public void setSelectedFile(File selectedFile)
	{
		itsSelectedFile = selectedFile;
	}
	
	/**
	 * Returns false when the custom tag type is chosen.
	 */
	public boolean isLuminexTagTypeSelected()
	{ 
		return itsLuminexTagButton.isSelected();
	}
}
