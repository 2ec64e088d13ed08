/*
 * Builds a modal dialog that collects a cross-hybridisation identity threshold for a project BLAST
 * search and hands back a ProjectBlastParameter. The constructor first creates the BlastDataModel.
 * Then readBlastParam restores the CompositeBlastSelectionModel from a serialized file, or builds
 * defaults for each genome group. Then initializeComponents creates the widgets and loads the
 * stored identity, and setLayout arranges them. The OK, Advance, Default and Cancel buttons route
 * through ButtonListener into actions. A successful Search writes the composite model back to the
 * same file and disposes the dialog, after which getBlastParameter returns the result.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.BlastSelectionModel;
import com.braderen.common.blast.data.CompositeBlastSelectionModel;
import com.braderen.common.blast.data.ProjectBlastParameter;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.data.BlastDataModel;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Implement dlg for blast project
 */
public class ProjectBlastDlg extends PAbstractDlg
{
	protected JButton 			itsDefaultBtn, 
								itsAdvanceBtn;
	private JLabel				itsIdentitiesLbl, 
								itsProgramLbl;
	private FloatField			itsIdentitiesTxtFld;	
	private JTextField			itsProgramField;
	/**
	 * Created in the constructor before readBlastParam, whose fallback path asks it for search
	 * types, default database indices and default advanced parameters.
	 */
	private BlastDataModel		itsBlastDataModel 	= null;	
	/**
	 * Selection for the current genome group; setPersistedValues reads its identities and a
	 * successful Search writes the edited threshold into it.
	 */
	private BlastSelectionModel	itsBlastSelectionModel		= null;
	/**
	 * Holds the whole persisted selection state across genome groups; this object, not the single
	 * selection model, is what writeBlastParam serializes.
	 */
	private CompositeBlastSelectionModel		itsCompositeBlastSelectionModel= null;	
	/**
	 * Assigned only when Search succeeds, so getBlastParameter returns null after Cancel.
	 */
	private ProjectBlastParameter itsBlastParameter;
	/**
	 * Filled only in readBlastParam's fallback path, where it seeds the new composite model.
	 */
	private String[]			itsSearchTypeArr;
	TopFrame 					itsTopFrame;	
	private String 				itsAdvanceHelpPage      = "";
	private String 				itsHelpFileName         = "";
 
	/**
	 * Constructs a ProjectBlastDlg object with given parameter values
	 */
	public ProjectBlastDlg(TopFrame topFrame, String helpFileName, String advHelpPage, int searchType)
	{
		super( topFrame );
		itsTopFrame = topFrame;
	
		itsAdvanceHelpPage      = advHelpPage;
		itsHelpFileName         = helpFileName;

		// The construction steps depend on their order: readBlastParam needs itsBlastDataModel,
		// initializeComponents needs itsBlastSelectionModel for setPersistedValues, and setLayout
		// needs the components it places; pack runs last so the size fits the finished layout.
		setTitle( MenuBundle.getValue("PROJECT_BLAST_TITLE") );
		//Initialize BlastDataModel
		itsBlastDataModel = new BlastDataModel(searchType);  
		//Initialize blast selection models
		readBlastParam();
		// init components
		initializeComponents();
		setModal( true );
		// set layout
		setLayout();
		pack();
	}


	/**
	 * Constructs layout of GUI
	 */
	protected void setLayout()
	{
		// Both panels use fields created by initializeComponents, so this must run after it.
		getContentPane().add(searchPanel(), BorderLayout.NORTH);
		getContentPane().add(createButtonPanel(), BorderLayout.SOUTH);
	}

	private JPanel searchPanel()
	{
		JPanel searchPanel 	= new JPanel();
		
		JPanel identitiesPanel = new JPanel();
		// Two columns put the label group and the field group side by side on one row.
		identitiesPanel.setLayout(new GridLayout(0, 2));	
		identitiesPanel.setBorder(BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(),
								MenuBundle.getValue("CROSS_HYBRID_BORDER_TITLE")));		
		
		// The "<=" sits after the label and the "%" after the field, so the row reads as label <=
		// value %.
		JLabel symbolLbl 		= new JLabel("%");
		JPanel symbolJpnl 		= new JPanel();
		symbolJpnl.add(symbolLbl);
		JLabel lessThanLbl 		= new JLabel("<=");
		JPanel lessThanJpnl 	= new JPanel();
		lessThanJpnl.add(lessThanLbl);
	
		JPanel identitiesLblJPnl= new JPanel(new FlowLayout(FlowLayout.LEFT));
		identitiesLblJPnl.add(itsIdentitiesLbl);
		identitiesLblJPnl.add(lessThanJpnl);
		JPanel identitiesTxtJPnl= new JPanel(new FlowLayout(FlowLayout.LEFT));
		identitiesTxtJPnl.add(itsIdentitiesTxtFld);
		identitiesTxtJPnl.add(symbolJpnl);
		identitiesPanel.add(identitiesLblJPnl);
		identitiesPanel.add(identitiesTxtJPnl);
	
		JPanel programJpnl 		= new JPanel();
		programJpnl.setLayout(new GridLayout(0, 2));
		JPanel programLblJpnl 	= new JPanel(new FlowLayout(FlowLayout.LEFT));
		programLblJpnl.add(itsProgramLbl);
		JPanel programFldJpnl 	= new JPanel(new FlowLayout(FlowLayout.LEFT));
		programFldJpnl.add(itsProgramField);
		programJpnl.add(programLblJpnl);
		programJpnl.add(programFldJpnl);
		
		JPanel advancePanel 	= new JPanel(new FlowLayout(FlowLayout.RIGHT));
		advancePanel.add(itsAdvanceBtn);
		JPanel advanceBtnPnl 	= new JPanel(new BorderLayout());
		advanceBtnPnl.add(advancePanel, BorderLayout.EAST);
		
		JPanel newIdentitiesPnl = new JPanel();
		// Stacks the identity row above the program row at equal heights.
		newIdentitiesPnl.setLayout(new GridLayout(2, 0));
		newIdentitiesPnl.add(identitiesPanel);
		newIdentitiesPnl.add(programJpnl);

		searchPanel.setLayout(new BoxLayout(searchPanel, BoxLayout.Y_AXIS));
		searchPanel.add(newIdentitiesPnl);
		searchPanel.add(advanceBtnPnl);
		searchPanel.setBorder(BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(),
								MenuBundle.getValue("DATABASE_OPTION_BORDER_TITLE")));
		return searchPanel;
	}
	
	private JPanel createButtonPanel()
	{
		// Switching these off leaves OK as the only button here that can be shown as the dialog's
		// default button.
		itsCancelBtn.setDefaultCapable(false);
		itsAdvanceBtn.setDefaultCapable(false);
		itsDefaultBtn.setDefaultCapable(false);
		itsHelpBtn.setDefaultCapable(false);
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BorderLayout());
		JPanel westBtnPnl	= new JPanel();
		westBtnPnl.setLayout(new BoxLayout(westBtnPnl, BoxLayout.X_AXIS)); 
		JPanel defaultBtnPnl= new JPanel();
		defaultBtnPnl.add(itsDefaultBtn);
		westBtnPnl.add(itsOkBtn);
		westBtnPnl.add(Box.createRigidArea(new Dimension(5,5)));
		westBtnPnl.add(itsCancelBtn);		
		westBtnPnl.add(Box.createRigidArea(new Dimension(5,5)));
		westBtnPnl.add(itsHelpBtn);
		westBtnPnl.add(Box.createRigidArea(new Dimension(5,5)));

		// Default sits alone on the left; OK, Cancel and Help are grouped on the right with
		// 5-pixel rigid gaps.
		buttonPanel.add(defaultBtnPnl, BorderLayout.WEST);
		buttonPanel.add(westBtnPnl, BorderLayout.EAST);
		return buttonPanel;
	}

	protected void readBlastParam()
	{
		ObjectInputStream FileStream = null;		 
		String BlastParamFile = "Special_Blast.dat";		 
		
		try
		{
			// Example: with user.dir "/work", DATA_FILES_FOLDER "data" and "/" as separator, this
			// reads /work/data/Special_Blast.dat, the same path writeBlastParam builds.
			FileStream = new ObjectInputStream(new FileInputStream( System.getProperty("user.dir") + 
				System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + 
				System.getProperty("file.separator") + BlastParamFile));	 	
	 	
			itsCompositeBlastSelectionModel = (CompositeBlastSelectionModel) FileStream.readObject();
	 		itsCompositeBlastSelectionModel.saveLastSelection();
	 		// Restores the selection for the genome group recorded as last selected, looked up by
	 		// name in the composite's map.
	 		itsBlastSelectionModel =(BlastSelectionModel)(itsCompositeBlastSelectionModel.getSupportedGenomeGrpMap().get(itsCompositeBlastSelectionModel.getLastSelectedGenomeGrp()));
			FileStream.close();			
		}
		catch(Exception e)
		{			
			// Any failure lands here. If it happens before the composite is assigned, the
			// composite stays null and the defaults below are built; if it happens after, the
			// defaults are skipped.
			System.out.println(" < File Not Found >");
		}

		// Fallback: each supported genome group gets an empty genome name, its default database
		// index, 70 percent identities and default advanced parameters.
		if(itsCompositeBlastSelectionModel == null)
		{
			itsSearchTypeArr = itsBlastDataModel.getSearchTypes();
			itsCompositeBlastSelectionModel = new CompositeBlastSelectionModel(itsSearchTypeArr);									
			Map genomeGrpMap = itsCompositeBlastSelectionModel.getSupportedGenomeGrpMap();
			Set keySet = genomeGrpMap.keySet();
			String genomeGrpName;
			
			Iterator I1 = keySet.iterator();
			boolean first_Flag = true;
			while(I1.hasNext())
			{				
				genomeGrpName = (String)I1.next();
				String genomeName = "";
				
				int dbIndx = itsBlastDataModel.getDefDbIndx(genomeGrpName,0,0);			
				BlastSelectionModel temp_blastSelectionModel = (BlastSelectionModel)genomeGrpMap.get(genomeGrpName);
                temp_blastSelectionModel.setGenomeName(genomeName);
				temp_blastSelectionModel.setDatabaseIndex(dbIndx);
				temp_blastSelectionModel.setIdentities(70);
	
				// Keeps any advanced parameters the group already carries and fills only a null.
				if(temp_blastSelectionModel.getAdvParam() == null)
					temp_blastSelectionModel.setAdvParam(itsBlastDataModel.getDefaultAdvParam(temp_blastSelectionModel.getSupportedGenomeGrpName()));
				
				itsBlastSelectionModel = (BlastSelectionModel)temp_blastSelectionModel;
			
				// the first genome group becomes the current selection
				if(first_Flag)
				{
					itsBlastSelectionModel = (BlastSelectionModel)genomeGrpMap.get(genomeGrpName);
					// The first key the map's iterator yields is recorded as the last selected
					// group, so which group that is depends on the map's iteration order.
					itsCompositeBlastSelectionModel.setLastSelectedGenomeGrp(genomeGrpName);
					first_Flag = false;
				}
			}				
			itsCompositeBlastSelectionModel.saveLastSelection();
		}
	}
	
	protected void initializeComponents()
	{
		super.initializeComponents();
		int localSearchType = 0; 
		
		itsDefaultBtn 		= new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsAdvanceBtn 		= new JButton(MenuBundle.getValue("ADVANCE_BTN"));
		// The program is fixed to blastn; the field only displays it.
		itsProgramField 	= new JTextField("blastn", 8);
		itsIdentitiesLbl 	= new JLabel(MenuBundle.getValue("IDENTITIES_LBL"));
		itsProgramLbl		= new JLabel(MenuBundle.getValue("PROGRAM_LBL"));
		try
		{
		// The 70 here matches setDefaultValues and the identities given to each genome group in
		// readBlastParam's fallback.
		itsIdentitiesTxtFld	= new FloatField(70, 0, 100, 70, 5);
		itsIdentitiesTxtFld.validateOnFocusLost(true);
		itsIdentitiesTxtFld.setColumns(8);
		}
		catch(TKOutOfRangeException ex)
		{
	 		ex.printStackTrace();
		}
	
		// set the textfield non-editable and change the disabled colour
		itsProgramField.setEditable(false);
		// Disabling keeps the field out of focus and editing, while the black disabled text and
		// matching background keep it readable like a label.
		itsProgramField.setEnabled(false);
		itsProgramField.setDisabledTextColor(Color.black);
		itsProgramField.setBackground(getBackground());
	
		// set button texts 
		itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
		
		// Sizing Help to Cancel's preferred size makes the two buttons match in the row.
		itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setMinimumSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setMaximumSize(itsCancelBtn.getPreferredSize());    
	
		//set mnemonic codes
		setMnemonics();
		
		// set button listener
		setButtonsListener();
		// update field with persisted values
		setPersistedValues();	
	}

	private void setButtonsListener()
	{
		// One listener instance serves four buttons; Help is not added here, and actions
		// recognises it by its action command instead.
		ButtonListener B1 = new ButtonListener();

		itsOkBtn.addActionListener(B1);
		itsAdvanceBtn.addActionListener(B1);
	 	itsDefaultBtn.addActionListener(B1);
	 	itsCancelBtn.addActionListener(B1);
	}

	public void showAdvanceDlg()
	{
		AdvanceDlg dlg = new AdvanceDlg(this, itsTopFrame, itsHelpFileName, itsAdvanceHelpPage);
		dlg.setVisible( true );
	}
		
	protected void actions(ActionEvent e)
	{
		if(e.getSource().equals(itsAdvanceBtn))
			 showAdvanceDlg();
	
		if(e.getSource().equals(itsDefaultBtn))
			 setDefaultValues();
	
		if(e.getSource().equals(itsCancelBtn))
			 closeDialog();
		
		// A JButton's action command defaults to its text, so this matches a button whose label
		// equals the bundle's DIALOG_BUTTON_HELP value.
		if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
		{
			try
			{
				itsHelpDialog = new HelpDialog(itsTopFrame, itsHelpFileName);
				itsHelpDialog.showHelp();
			}
			catch(Exception eHelp)
			{
		 		eHelp.printStackTrace();
			}
		}	
		
		if(e.getSource().equals(itsOkBtn))
		{
			 // Search proceeds only if setValues accepts the focused field; otherwise focus
			 // returns to the identities field for correction.
			 if( setValues() )
			 {						 	 	
			 	try
			 	{
			 		// If getValue throws for an out-of-range entry, the previous identities remain
			 		// and the search still continues.
			 		itsBlastSelectionModel.setIdentities( itsIdentitiesTxtFld.getValue() );
			 	}
			 	catch(TKOutOfRangeException eTK1)
			 	{
			 		eTK1.printStackTrace();
			 	}					 	 	
					   
			 	itsBlastParameter = new ProjectBlastParameter(itsBlastDataModel, itsBlastSelectionModel);
			 	
			 	itsBlastParameter.setBlastSearchMode(1);
			 	itsOption = 0;				 
			 	// Persists the composite selection state before disposal, so the next dialog's
			 	// readBlastParam reads it back.
			 	writeBlastParam();
			 	dispose();				
			 }	
			 else
				itsIdentitiesTxtFld.requestFocus();
		}
	}
		
	public ProjectBlastParameter getBlastParameter()
	{
		return itsBlastParameter;
	}

	protected void writeBlastParam()
	{
		ObjectOutputStream FileStream = null;		 
		String BlastParamFile = "Special_Blast.dat";
		
		try
		{			
			FileStream = new ObjectOutputStream(new FileOutputStream( System.getProperty("user.dir") + 
                 System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") +   
                 System.getProperty("file.separator") + BlastParamFile));                                

			// Only the composite model is written; neither the data model nor the
			// ProjectBlastParameter is persisted.
			FileStream.writeObject(itsCompositeBlastSelectionModel);
			FileStream.close();

		}
		catch(IOException e)
		{		
			e.printStackTrace();
		}
		
	}

	public void setDefaultValues()
	{
		try
		{
			// Only the identities field is reset; the program field is fixed and the advanced
			// parameters are untouched.
			itsIdentitiesTxtFld.setValue(70); // default value
		}
		catch(TKOutOfRangeException e)
		{
			e.printStackTrace();
		}
	}

	public boolean setValues()
	{
		try
		{		
			// Returns false when nothing in the dialog owns focus. A focus owner that is not a
			// PJTextField passes straight to true.
			Component focusComp = getFocusOwner();
			if(focusComp == null)
			{
				return false;
			}			
			
			if(focusComp instanceof PJTextField)
			{				
				boolean validChanged = ((PJTextField) focusComp).validateText(); 
		
				if(!validChanged)
				{
					// The getValue results are discarded; an out-of-range value throws
					// TKOutOfRangeException, which the catch turns into false.
					if(focusComp instanceof IntegerField)
					{
						((IntegerField) focusComp).getValue();
					}
					
					if(focusComp instanceof FloatField)
					{
						((FloatField) focusComp).getValue();
					}
					// validChanged is false on this path, so this always returns false.
					return validChanged;				
				}
			}	
			return true;
		}
		catch(TKOutOfRangeException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	private void setMnemonics()
	{
		itsHelpBtn.setMnemonic(KeyEvent.VK_H);
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
		itsAdvanceBtn.setMnemonic(KeyEvent.VK_A);

		// Alt+S moves focus to the identities field through setLabelFor.
		itsIdentitiesLbl.setDisplayedMnemonic(KeyEvent.VK_S);
		itsIdentitiesLbl.setLabelFor(itsIdentitiesTxtFld);
	}
	
	/// Getter and Setter Method ///
	
	public int getBlastFor()
	{
		return itsBlastDataModel.itsBlastFor;
	}

	public void setBlastDataModel(BlastDataModel dataModel)
	{
		itsBlastDataModel = dataModel;
	}

	public BlastDataModel getBlastDataModel()
	{
		return itsBlastDataModel;
	}

	public void setBlastSelectionModel(BlastSelectionModel selectionModel)
	{
		itsBlastSelectionModel = selectionModel;
	}
	
	public BlastSelectionModel getBlastSelectionModel()
	{
		return itsBlastSelectionModel;
	}

	/**
	 * Set previous values for this dialog 
	 */
	public void setPersistedValues()
	{
		// Each time the components are initialised, the data model's search type is set to
		// "Project Blast". If the stored identities are out of range, the field keeps its initial
		// value.
		itsBlastDataModel.setSearchType("Project Blast");
		try
		{
			itsIdentitiesTxtFld.setValue( itsBlastSelectionModel.getIdentities());
		}
		catch (TKOutOfRangeException localTKOutOfRangeException)
		{
			localTKOutOfRangeException.printStackTrace();
		}
						
	}
		
	// class implementing ActionListener for buttons
	public class ButtonListener implements ActionListener
	{
	 /**
	  * Routes every button event through actions, which is protected so subclasses can override
	  * it.
	  */
	 public void actionPerformed( ActionEvent e )
	 {
	 	actions( e );
	 }
	}

}
