/*
 * Swing wizard page that edits updater settings and writes a JNLP launch file from them. The
 * constructor copies the server path and the extra jar names out of the InfoFrame's shared HashMap
 * ("serverpath", "jarfiles") into a text field and a two-column Key/Value table. The table's first
 * seven rows are fixed jar names read from IApplication.RES_FILES, and the user's jars follow
 * them. Add and Remove edit only the rows after index 6, Back puts the previous MiscParamPanel
 * back into the frame, and Finish writes the map, then the JNLP file, then asks MiscParamPanel for
 * its output. The boundary at row index 7 is shared by deleteRow, Finish and generateJNLPFile, so
 * the fixed row count must stay at seven in all of them.
 */
package com.braderen.toolkit300.productInfo;

import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.utility.URLTextField;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * 
 * <p>Title: Product Information Frame of Master Documenter</p>
 * <p>Description: It contains the panel which displays all the controls of Updator parameters </p>
 */

public class UpdaterPanel extends JPanel
{
	/**
	 * Panel shown again by the Back button; it is the same instance that was passed to the
	 * constructor.
	 */
	private MiscParamPanel itsPrevPanel;
	private URLTextField itsServerPathTxtFld;
	private JButton itsAddButton, itsRemoveButton;
	private JButton itsBackButton;
	private JButton itsFinishButton;
	/**
	 * Next value for the Key column: it starts at 1, reaches 8 once the seven fixed rows are
	 * added, and only ever increases, so removing rows leaves gaps in the keys.
	 */
	private int itsCounter;
	private InfoFrame itsInfoFrame;
	private DefaultTableModel itsModel;
	private JTable itsTable;
	/**
	 * Column headers ("Key", "Value"), reused each time the model's data vector is replaced so the
	 * headers survive.
	 */
	private Vector itsColVector;
	
	/**
	 * Param <code>theInfoFrame</code> - InfoFrame Object.
	 * This is constructor for the UpdaterPanel class
	 */	
	public UpdaterPanel(InfoFrame theInfoFrame,MiscParamPanel thePrevPanel)
	{
		itsInfoFrame = theInfoFrame;
		itsPrevPanel = thePrevPanel;
		// init must run first because setValues fills the text field and table model it creates,
		// and setLayout adds those components to the panel.
		init();
		setValues();
		setLayout();	
		
	}
	
	/**
	 * This method gets all the controls ready to add to panel
	 */
	private void init()
	{
		itsColVector = new Vector();
		itsColVector.add("Key");
		itsColVector.add("Value");
		itsCounter=1;
		
		itsServerPathTxtFld = new URLTextField();
		itsServerPathTxtFld.setColumns(20);
		
		itsAddButton = new JButton("Add");
		itsAddButton.addActionListener(new ButtonListener());
		
		itsRemoveButton = new JButton("Remove");
		itsRemoveButton.setEnabled(false);
		itsRemoveButton.addActionListener(new ButtonListener());

		// Caps the Add button at the Remove button's maximum size so the two buttons are bounded
		// alike in the vertical BoxLayout built by createParamPanel.
		itsAddButton.setMaximumSize(itsRemoveButton.getMaximumSize());

		itsBackButton = new JButton("< Back");
		itsBackButton.setDefaultCapable(false);
		itsBackButton.addActionListener(new ButtonListener());
		itsBackButton.setMnemonic(KeyEvent.VK_B);

		itsFinishButton = new JButton("Finish");
		itsFinishButton.setDefaultCapable(true);
		itsFinishButton.addActionListener(new ButtonListener());

		// Finish takes Back's preferred size so both footer buttons match; Back's own size is then
		// pinned to its computed value.
		itsFinishButton.setPreferredSize(itsBackButton.getPreferredSize());
		itsFinishButton.setMaximumSize(itsBackButton.getPreferredSize());
		itsBackButton.setPreferredSize(itsBackButton.getPreferredSize());
		itsBackButton.setMaximumSize(itsBackButton.getPreferredSize());

		itsModel = new DefaultTableModel(new Vector(),itsColVector);		
		// Cells are read-only, so rows change only through the Add and Remove buttons and the
		// fixed rows can't be edited in place.
		itsTable = new JTable(itsModel){
		   
			public boolean isCellEditable(int Row,int Column)
			{
				return false;
			}
		   
		};
		
		// The table uses a JList's selection model with TableSelectionListener attached, so every
		// selection change updates the Remove button; single-selection mode is then applied to
		// that shared model.
		JList aList = new JList();
		ListSelectionModel aListSelectionModel = aList.getSelectionModel();
		aListSelectionModel.addListSelectionListener(new TableSelectionListener());
		itsTable.setSelectionModel(aListSelectionModel);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);		
	}
	
	/**
	 * Description : The purpose of this function is to set values
	 */
	public void setValues()
	{
		// Any failure while reading the map or the resource strings falls through to
		// defaultValues, which rebuilds only the seven fixed rows.
		try
		{
			HashMap aHashtable = itsInfoFrame.getHashtable();
			String aServerPath = "http://www.vendor.example/";
			// A missing "serverpath" key keeps the built-in default URL.
			if(aHashtable.get("serverpath") != null)
			{
				aServerPath = (String)aHashtable.get("serverpath");
			}
			itsServerPathTxtFld.setText(aServerPath);
			
			// A missing "jarfiles" entry becomes an empty list, so the loop below adds no user
			// rows; a value that isn't an ArrayList throws here and ends in defaultValues.
			ArrayList aJarFilesArrayList = (ArrayList)aHashtable.get("jarfiles");
			if(aJarFilesArrayList == null)
				aJarFilesArrayList = new ArrayList();
			Iterator aIt = aJarFilesArrayList.iterator();
			
			// add version check files by default to the table
			Vector aDataVector = new Vector();
			
			// update app launcher jar file
			String aAppLauncherJarFile = IApplication.RES_FILES.getString("UPDATEDMSG_JARFILE");
			// Keeps only the text after the first "RM"; if "RM" is absent, indexOf returns -1 and
			// substring(1) drops just the first character.
			aAppLauncherJarFile = aAppLauncherJarFile.substring(aAppLauncherJarFile.indexOf("RM") + 2);
			Vector aRowVector = new Vector();
			// Post-increment numbers the fixed rows 1 through 7 in this order, leaving itsCounter
			// at 8 for the user's jars.
			aRowVector.add(new Integer(itsCounter++));
			aRowVector.add(aAppLauncherJarFile);
			aDataVector.add(aRowVector);
			
			// updated data files jarfile
			String aDataFilesJarFile = IApplication.RES_FILES.getString("DATA_JARFILE");
			aDataFilesJarFile = aDataFilesJarFile.substring(aDataFilesJarFile.indexOf("RM") + 2);
			aRowVector = new Vector();
			aRowVector.add(new Integer(itsCounter++));
			aRowVector.add(aDataFilesJarFile);
			aDataVector.add(aRowVector);
			
			// updated dll jarfile
			String aDLLJarFile = IApplication.RES_FILES.getString("DLL_JARFILE");
			aDLLJarFile = aDLLJarFile.substring(aDLLJarFile.indexOf("RM") + 2);
			aRowVector = new Vector();
			aRowVector.add(new Integer(itsCounter++));
			aRowVector.add(aDLLJarFile);
			aDataVector.add(aRowVector);
			
			// demo project jar file
			String aDemoProjectJarFile = IApplication.RES_FILES.getString("MACDEMOPRJ_JARFILE");
			aDemoProjectJarFile = aDemoProjectJarFile.substring(aDemoProjectJarFile.indexOf("RM") + 2);
			aRowVector = new Vector();
			aRowVector.add(new Integer(itsCounter++));
			aRowVector.add(aDemoProjectJarFile);
			aDataVector.add(aRowVector);
			
			// window demo project jar file
			String aWinDemoProjectJarFile = IApplication.RES_FILES.getString("WINDEMOPRJ_JARFILE");
			aWinDemoProjectJarFile = aWinDemoProjectJarFile.substring(aWinDemoProjectJarFile.indexOf("RM") + 2);
			aRowVector = new Vector();
			aRowVector.add(new Integer(itsCounter++));
			aRowVector.add(aWinDemoProjectJarFile);
			aDataVector.add(aRowVector);
			
			// current toolkit jar file
			String aToolkitJarFile = IApplication.RES_FILES.getString("TOOLKIT_JARFILE");
			aToolkitJarFile = aToolkitJarFile.substring(aToolkitJarFile.indexOf("RM") + 2);
			aRowVector = new Vector();
			aRowVector.add(new Integer(itsCounter++));
			aRowVector.add(aToolkitJarFile);
			aDataVector.add(aRowVector);
			
			// version jar file
			String aVersionJarFile = IApplication.RES_FILES.getString("VERSION_JARFILE");
			aVersionJarFile = aVersionJarFile.substring(aVersionJarFile.indexOf("RM") + 2);
			aRowVector = new Vector();
			aRowVector.add(new Integer(itsCounter++));
			aRowVector.add(aVersionJarFile);
			aDataVector.add(aRowVector);
			
			// add all entered jar file names to the table
			while(aIt.hasNext())
			{
				aRowVector = new Vector();
				aRowVector.add(new Integer(itsCounter));
				aRowVector.add(aIt.next());
				aDataVector.add(aRowVector);
				itsCounter++;
			}
			// Replaces all rows in one step, keeping the existing column headers.
			itsModel.setDataVector(aDataVector,itsColVector);
		}
		catch(Exception e)
		{			
			e.printStackTrace();
			// itsCounter is not reset here, so it keeps whatever value it reached before the
			// exception.
			defaultValues();
		}
	}
	
	
	/**
	 * Description : The purpose of this function is to set default values
	 */
	public void defaultValues()
	{
		try
		{
			itsServerPathTxtFld.setText("http://www.vendor.example/");
			
			// add version check files by default to the table
			Vector aDataVector = new Vector();
			
			// update app launcher jar file
			String aAppLauncherJarFile = IApplication.RES_FILES.getString("UPDATEDMSG_JARFILE");
			aAppLauncherJarFile = aAppLauncherJarFile.substring(aAppLauncherJarFile.indexOf("RM") + 2);
			// Uses a local counter, so the fixed rows are numbered 1 to 7 whatever value
			// itsCounter holds.
			int aCounter = 1;
			Vector aRowVector = new Vector();
			aRowVector.add(new Integer(aCounter++));
			aRowVector.add(aAppLauncherJarFile);
			aDataVector.add(aRowVector);
			
			// updated data files jarfile
			String aDataFilesJarFile = IApplication.RES_FILES.getString("DATA_JARFILE");
			aDataFilesJarFile = aDataFilesJarFile.substring(aDataFilesJarFile.indexOf("RM") + 2);
			aRowVector = new Vector();
			aRowVector.add(new Integer(aCounter++));
			aRowVector.add(aDataFilesJarFile);
			aDataVector.add(aRowVector);
			
			// updated dll jarfile
			String aDLLJarFile = IApplication.RES_FILES.getString("DLL_JARFILE");
			aDLLJarFile = aDLLJarFile.substring(aDLLJarFile.indexOf("RM") + 2);
			aRowVector = new Vector();
			aRowVector.add(new Integer(aCounter++));
			aRowVector.add(aDLLJarFile);
			aDataVector.add(aRowVector);
			
			// demo project jar file
			String aDemoProjectJarFile = IApplication.RES_FILES.getString("MACDEMOPRJ_JARFILE");
			aDemoProjectJarFile = aDemoProjectJarFile.substring(aDemoProjectJarFile.indexOf("RM") + 2);
			aRowVector = new Vector();
			aRowVector.add(new Integer(aCounter++));
			aRowVector.add(aDemoProjectJarFile);
			aDataVector.add(aRowVector);
			
			// window demo project jar file
			String aWinDemoProjectJarFile = IApplication.RES_FILES.getString("WINDEMOPRJ_JARFILE");
			aWinDemoProjectJarFile = aWinDemoProjectJarFile.substring(aWinDemoProjectJarFile.indexOf("RM") + 2);
			aRowVector = new Vector();
			aRowVector.add(new Integer(aCounter++));
			aRowVector.add(aWinDemoProjectJarFile);
			aDataVector.add(aRowVector);
			
			// current toolkit jar file
			String aToolkitJarFile = IApplication.RES_FILES.getString("TOOLKIT_JARFILE");
			aToolkitJarFile = aToolkitJarFile.substring(aToolkitJarFile.indexOf("RM") + 2);
			aRowVector = new Vector();
			aRowVector.add(new Integer(aCounter++));
			aRowVector.add(aToolkitJarFile);
			aDataVector.add(aRowVector);
			
			// version jar file
			String aVersionJarFile = IApplication.RES_FILES.getString("VERSION_JARFILE");
			aVersionJarFile = aVersionJarFile.substring(aVersionJarFile.indexOf("RM") + 2);
			aRowVector = new Vector();
			aRowVector.add(new Integer(aCounter++));
			aRowVector.add(aVersionJarFile);
			aDataVector.add(aRowVector);
			
			// Leaves only the seven fixed rows; any jars saved in the map are not shown.
			itsModel.setDataVector(aDataVector,itsColVector);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
	}
	
	/**
	 * Description : The purpose of this function is response to layout the panel 
	 */	
	private void setLayout()
	{
		// Calls JPanel's setLayout(LayoutManager), not this class's private no-argument overload.
		this.setLayout(new BorderLayout());
		this.add(createServerNamePanel(),BorderLayout.NORTH);
		this.add(createParamPanel(),BorderLayout.CENTER);
		this.add(createButtonPanel(),BorderLayout.SOUTH);
	}	
	
	/**
	 * Description : The purpose of this function is response to create path panel for 
	 *               server path
	 */
	private JPanel createServerNamePanel()
	{
		JLabel aServerNameLbl = new JLabel("Server Updater Path:");
		JLabel aMainClassLbl = new JLabel("Main Class:");
		JPanel aLblPanel = new JPanel(new VerticalFlowLayout());
		aLblPanel.add(aServerNameLbl);
		
		JPanel aTxtFldPanel = new JPanel(new VerticalFlowLayout());
		aTxtFldPanel.add(itsServerPathTxtFld);
		
		JPanel aCombinedPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		aCombinedPanel.add(aLblPanel);
		aCombinedPanel.add(aTxtFldPanel);

	    return aCombinedPanel;
	}
	
	/**
	 * Description : The purpose of this function is response to create panel for 
	 *               Jar files
	 */
	private JPanel createParamPanel()
	{
		JPanel aPanel = new JPanel();
		aPanel.setLayout(new BorderLayout());
		// The empty border is wrapped inside the titled border, which gives 5 pixels of padding
		// between the "Jar files" frame and the table.
		aPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		aPanel.setBorder(
		BorderFactory.createCompoundBorder(
		BorderFactory.createTitledBorder("Jar files"),aPanel.getBorder()));

		aPanel.add(new JScrollPane(itsTable),BorderLayout.CENTER);
		
		JPanel aBtnPanel = new JPanel();
		aBtnPanel.setLayout(new BoxLayout(aBtnPanel, BoxLayout.Y_AXIS));
		aBtnPanel.add(itsAddButton);

		// A fixed 10x10 gap separates Add from Remove in the vertical stack.
		aBtnPanel.add(Box.createRigidArea(new Dimension(10,10)));

		aBtnPanel.add(itsRemoveButton);

		aPanel.add(aBtnPanel, BorderLayout.EAST);
				
		return aPanel;
	}	

	/**
	 * Enables the remove button only while exactly one table row is selected
	 */
	private class TableSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent theEvent)
		{
			int aSelectedRow = itsTable.getSelectedRow();
			// With single-selection mode the count is either 0 or 1, so Remove is enabled exactly
			// while one row is selected.
			if(itsTable.getSelectedRowCount() == 1)
			{
				itsRemoveButton.setEnabled(true);		
			}
			else
			{
				itsRemoveButton.setEnabled(false);
			}          
		}
	}	
	
	/**
	 * Description : The purpose of this function is response to create button panel for 
	 *               buttons.
	 */	
	private JPanel createButtonPanel()
	{
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		// Leading glue pushes Back and Finish to the right edge of the footer.
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(itsBackButton);
		buttonPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		buttonPanel.add(itsFinishButton);
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		return buttonPanel;
	}

	private void deleteRow()
	{
		// Indexes 0 to 6 hold the seven fixed jars and are refused with an error dialog; for
		// example, selecting index 7, the first user jar, removes it.
		if(itsTable.getSelectedRow() > 6)
			itsModel.removeRow(itsTable.getSelectedRow());
		else
			JOptionPane.showMessageDialog(this,"This Jar file entry cannot be removed.","Cannot Remove",JOptionPane.ERROR_MESSAGE);
	}	

	/**
	 * This class will provides the functionality to buttons & other controls.
	 */
	private class ButtonListener implements ActionListener
	{
		/**
		* Param <code>theEvent</code> - ActionEvent Object.
		*  This method will provide functionality to button control 
		*/	
		public void actionPerformed(ActionEvent e)
		{
			// Hides this panel and clears the frame's content pane before adding the previous
			// panel, so the two panels are never shown together.
			if(e.getSource().equals(itsBackButton))
			{
				setVisible(false);
				itsInfoFrame.getContentPane().removeAll();

				itsInfoFrame.getContentPane().add(itsPrevPanel,BorderLayout.CENTER);   
				itsPrevPanel.setVisible(true);

			}
			else if(e.getSource().equals(itsAddButton))
			{
				showInputDlg();
			}
			else if(e.getSource().equals(itsRemoveButton))
			{
				deleteRow();
			}
			else if(e.getSource().equals(itsFinishButton))		
			{
				// A blank or whitespace-only path is rejected, but a path that passes is stored
				// untrimmed.
				if(itsServerPathTxtFld.getText().trim().length() <= 0)
				{
					JOptionPane.showMessageDialog(UpdaterPanel.this,"Please enter valid server Address for updated jars.", "Invalid Server Address", JOptionPane.ERROR_MESSAGE);
					return;
				}
				// The map is updated before both output steps, so it already holds the new server
				// path and jar list when they run.
				itsInfoFrame.getHashtable().put("serverpath",itsServerPathTxtFld.getText());
				ArrayList aJarFiles = new ArrayList();
				if(itsModel.getRowCount() > 0)
				{
					// Only rows from index 7 on go back into "jarfiles"; the fixed rows are
					// rebuilt from resources by setValues and are never stored.
					for(int i=7; i<itsModel.getRowCount();i++)	// skip the seven default entries
					{
						aJarFiles.add(itsModel.getValueAt(i,1));	// second column will be the jar file name
					}
				}
				itsInfoFrame.getHashtable().put("jarfiles",aJarFiles);
				// Runs the JNLP step first and the MiscParamPanel step after it; a failure inside
				// generateJNLPFile is caught there and does not stop the second call.
				generateJNLPFile();																// First generate the JNLP file

				itsInfoFrame.getMiscParamPanel().generateOutputFile();						// Then let the MiscParamPanel generate its output file
			}
		}
		
	}

	/**
	 * Description : The purpose of this function is to generate the JNLP file
	 */
	private void generateJNLPFile()
	{
		try
		{
			// The resource value is used both as the local path to write and as the href attribute
			// inside the file.
			String aJNLPFileName = IApplication.RES_FILES.getString("JNLP_FILENAME");
			FileWriter aWriter = new FileWriter(aJNLPFileName);
			
			aWriter.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
			aWriter.write("<!--\n");
			aWriter.write("###############################################################################\n");
			aWriter.write("#\n");
			aWriter.write("# @(#)"+aJNLPFileName+"\n");
			aWriter.write("##\n");
			// HashMap.get returns null for a missing key, and string concatenation then writes the
			// literal text "null".
			aWriter.write("# JNLP File for "+itsInfoFrame.getHashtable().get("appTitle")+" Application\n");
			aWriter.write("#\n");
			aWriter.write("###############################################################################\n");    
			aWriter.write(" -->\n");
			
			// The codebase is the text field's raw contents, so the remote jar hrefs written below
			// are resolved against whatever the user typed.
			aWriter.write("<jnlp codebase=\""+itsServerPathTxtFld.getText()+"\" href=\""+aJNLPFileName+"\">\n");
			aWriter.write("   <information>\n");
			aWriter.write("      <title>"+itsInfoFrame.getHashtable().get("appTitle")+"</title>\n");
			aWriter.write("      <vendor>Example Vendor Ltd</vendor>\n");
			aWriter.write("      <homepage href=\"http://www.vendor.example\"/>\n");
			aWriter.write("      <description>"+itsInfoFrame.getHashtable().get("appTitle")+" Description</description>\n");
			aWriter.write("      <description kind=\"short\">"+itsInfoFrame.getHashtable().get("appTitle")+" Short Description</description>\n");
			aWriter.write("<icon href=\""+itsInfoFrame.getHashtable().get("winIcon")+"\"/>\n");
			aWriter.write("<icon kind=\"splash\" href=\""+itsInfoFrame.getHashtable().get("SplScrFileName")+"\"/>\n");
			aWriter.write("      <offline-allowed/>\n");
			aWriter.write("   </information>\n");
			
			aWriter.write("<resources>\n");
			// Two j2se elements are written: the first carries an auto-download href, and the
			// second has none.
			aWriter.write("      <j2se version=\"1.3+\" href=\"http://java.sun.com/products/autodl/j2se\"/>\n");
			aWriter.write("<j2se version=\"1.3+\"/>\n");
			
			// update app launcher jar file
			String aAppLauncherJarFile = IApplication.RES_FILES.getString("UPDATEDMSG_JARFILE");
			aAppLauncherJarFile = aAppLauncherJarFile.substring(aAppLauncherJarFile.indexOf("RM") + 2);
			aWriter.write("<jar href=\""+aAppLauncherJarFile+"\"/>\n");
			
			// updated data files jarfile
			String aDataFilesJarFile = IApplication.RES_FILES.getString("DATA_JARFILE");
			aDataFilesJarFile = aDataFilesJarFile.substring(aDataFilesJarFile.indexOf("RM") + 2);
			aWriter.write("<jar href=\""+aDataFilesJarFile+"\"/>\n");
			
			// updated dll jarfile
			String aDLLJarFile = IApplication.RES_FILES.getString("DLL_JARFILE");
			aDLLJarFile = aDLLJarFile.substring(aDLLJarFile.indexOf("RM") + 2);
			aWriter.write("<jar href=\""+aDLLJarFile+"\"/>\n");
			
			// demo project jar file
			String aDemoProjectJarFile = IApplication.RES_FILES.getString("MACDEMOPRJ_JARFILE");
			aDemoProjectJarFile = aDemoProjectJarFile.substring(aDemoProjectJarFile.indexOf("RM") + 2);
			aWriter.write("<jar href=\""+aDemoProjectJarFile+"\"/>\n");
			
			// window demo project jar file
			String aWinDemoProjectJarFile = IApplication.RES_FILES.getString("WINDEMOPRJ_JARFILE");
			aWinDemoProjectJarFile = aWinDemoProjectJarFile.substring(aWinDemoProjectJarFile.indexOf("RM") + 2);
			aWriter.write("<jar href=\""+aWinDemoProjectJarFile+"\"/>\n");
			
			// current toolkit jar file
			String aToolitJarFile = IApplication.RES_FILES.getString("TOOLKIT_JARFILE");
			aToolitJarFile = aToolitJarFile.substring(aToolitJarFile.indexOf("RM") + 2);
			aWriter.write("<jar href=\""+aToolitJarFile+"\"/>\n");
						
			// add all jar files from the table
			for(int i=7; i<itsModel.getRowCount();i++)	// skip the seven default entries
			{
				// Casts the Value cell to String; every row added by this class holds a String
				// there.
				aWriter.write("<jar href=\""+(String)itsModel.getValueAt(i,1)+"\"/>\n");						// second column will be the jar file name
			}
			
			// finally version jar file
			String aVersionJarFile = IApplication.RES_FILES.getString("VERSION_JARFILE");
			aVersionJarFile = aVersionJarFile.substring(aVersionJarFile.indexOf("RM") + 2);
			aWriter.write("<jar href=\""+aVersionJarFile+"\"/>\n");	           
			
			aWriter.write("</resources>\n");
			aWriter.write("   <application-desc main-class=\"com.braderen.updater.Updater\"/>\n");
			aWriter.write("</jnlp>");
				
			aWriter.flush();
			aWriter.close();
			
			// Shown only if every write succeeds; any exception skips it and is only printed.
			JOptionPane.showMessageDialog(this,"JNLP file generated successfully.", "File Successfully Created",JOptionPane.INFORMATION_MESSAGE);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Creates an input dialog for entering jar name to be added.
	 */
	private void showInputDlg()
	{
		String aJarFileName = JOptionPane.showInputDialog(this,"Enter the Jar File Name:","Jar File Name",JOptionPane.QUESTION_MESSAGE);
		// Cancel returns null and an empty entry returns an empty string, and both leave the table
		// unchanged; whitespace-only names are not rejected.
		if(aJarFileName == null || aJarFileName.length() == 0)
			return;
		
		boolean flag = false;
		// The name is checked against every row, including the seven fixed ones, using an exact,
		// case-sensitive match.
		for(int i=0; i<itsModel.getRowCount();i++)
		{
			String aStr = (String)itsModel.getValueAt(i,1);
			if(aStr.equals(aJarFileName))
			{
				flag = true;
				break;
			}
		}
		if(flag)
		{
			// This dialog is parented to the InfoFrame rather than to this panel.
			JOptionPane.showMessageDialog(itsInfoFrame,"This jar file already exists. Please specify a different jar file name.","Duplicate jar file",JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		Vector aRow = new Vector();
		// The new row gets the next counter value, so keys keep rising even after rows are
		// removed.
		aRow.add(new Integer(itsCounter++));
		aRow.add(aJarFileName);
		itsModel.addRow(aRow);
	}	
}
