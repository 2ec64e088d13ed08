/*
 * Lets the user pick a saved user-defined primer parameter set by name and either remove it or
 * open it in the add/edit dialog. The map from set name to set is loaded from
 * UserDefinedParamSetStore while the components are built, and the combo box is filled from that
 * map's keys. An accepted edit replaces the map and saves it. A cancelled edit reloads the stored
 * file to put the original set back. initializeComponents must run before setLayout, because the
 * layout places the combo and buttons that it creates.
 */
package com.braderen.oligoproject.sybrgreen.gui;

import com.braderen.bd.BDFileBundle;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.UserDefinedParamSetStore;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.TKFldMouseListener;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

/**
 * This class contains the edit and remove of a saved user defined parameter set as one dialog.
 */
public class SYBREditRemoveUserDefinedParamSetDialog extends PAbstractDlg
{
	private JComboBox itsSetNamesCmb;
	private JButton itsRemoveBtn;
	private JButton itsEditButton;
	private String itsHelpFile;
	/**
	 * Maps each set name to its PrimerParameters and is passed to the edit dialog, which hands
	 * back a map when the edit is accepted.
	 */
	Map itsUserDefinedParamSetMap;
	private TopFrame itsTopFrame;

	/**
	 * Constructor for creating the edit/remove User Definid parameter set dialog.
	 */
	public SYBREditRemoveUserDefinedParamSetDialog(TopFrame itsTopFrame, String helpPath)
	{
		super(itsTopFrame, MenuBundle.getValue("SYBR_EDIT_REMOVE_USER_DEFINED_PARAMETERS_DIALOG_TITLE"));
		this.itsTopFrame = itsTopFrame;
		initializeComponents();
		itsHelpFile = helpPath;
		this.addWindowListener(new EditRemoveParamSetWindowAdapter(this));
		setLayout();
		pack();
	}
	
	/**
	 * Initialize the dialog's components.
	 */
	@Override
	public void initializeComponents()
	{
		// Called first so the inherited Cancel button and button listener exist before they are
		// relabelled and attached below.
		super.initializeComponents();
		itsCancelBtn.setText("Close");
		itsSetNamesCmb = new JComboBox();
		itsUserDefinedParamSetMap = UserDefinedParamSetStore.load();
		updateSetNameCombo();
   	itsSetNamesCmb.setPreferredSize(new Dimension(125, 22));
   	itsRemoveBtn = new JButton("Remove");
   	itsRemoveBtn.setMnemonic(KeyEvent.VK_R);
   	itsRemoveBtn.addActionListener(itsBtnListener);
   	itsEditButton = new JButton("Edit...");
   	itsEditButton.setMnemonic(KeyEvent.VK_E);
   	itsEditButton.addActionListener(itsBtnListener);
   	// With no saved sets there is nothing to remove or edit, so the controls are disabled from the
   	// start.
   	if (itsSetNamesCmb.getItemCount() == 0)
   	{
   		itsSetNamesCmb.setEnabled(false);
   		itsRemoveBtn.setEnabled(false);
   		itsEditButton.setEnabled(false);
   	}
	}
	
	/**
	 * handles the acctions concerning this dialog
	 * @param event ActionEvent the action that occoured
	 */
	protected void actions(ActionEvent event)
	{
		// The Remove and Edit buttons have no explicit action command, so Swing uses their label
		// text, and that text is what these comparisons match.
		if(event.getActionCommand().equals("Remove"))
		{
			if (JOptionPane.showConfirmDialog(getParent(), MSGBundle.getValue("CONFIRM_REMOVE_USER_DEFINED_SET"), 
					PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
			{
				// The combo holds trimmed names, so the lookup key is trimmed as well.
				if (itsUserDefinedParamSetMap.containsKey(itsSetNamesCmb.getSelectedItem().toString().trim()))
				{
					itsUserDefinedParamSetMap.remove(itsSetNamesCmb.getSelectedItem().toString().trim());
				}
    		// Removing the last item leaves nothing to select, so the controls are disabled the
    		// same way as in initializeComponents.
    		if (itsSetNamesCmb.getItemCount() == 1)
    		{
    			itsSetNamesCmb.removeItemAt(0);
    			itsSetNamesCmb.setEnabled(false);
    			itsRemoveBtn.setEnabled(false);
    			itsEditButton.setEnabled(false);
    		}
    		else
    		{
    			itsSetNamesCmb.removeItemAt(itsSetNamesCmb.getSelectedIndex());
    		}
    		// Rebuilds the combo from the map, so the displayed names match the map after the
    		// removal.
    		updateSetNameCombo();
			}
		}
		else if(event.getActionCommand().equals("Edit..."))
		{
			String selectedSet = itsSetNamesCmb.getSelectedItem().toString().trim();
			PrimerParameters userDefinedSet = (PrimerParameters)itsUserDefinedParamSetMap.get(selectedSet);
			SYBRAddEditUserDefinedParamDlg dlg = new SYBRAddEditUserDefinedParamDlg(itsTopFrame,
					BDFileBundle.getValue("PRIMER_PAIR_ADV_HELP_INDEX") + ".htm", 
					BDFileBundle.getValue("SYBRGREEN_PRIMER_ADV_HELP_INDEX") , 
					BDFileBundle.getValue("USER_DEFINE_HELP_INDEX") + ".htm",
					userDefinedSet, true, selectedSet, itsUserDefinedParamSetMap);
			// A result of 0 means the edit dialog was accepted, and any other value is handled as
			// a cancel.
			if (dlg.showDlg() == 0)
			{
				itsUserDefinedParamSetMap = dlg.getUserDefParamSetMap();
				//	SAve the changes to the file
				UserDefinedParamSetStore.save(itsUserDefinedParamSetMap);
			}
			else	//	The cancel button was pressd
			{
				// Must restore the previously saved params if any were changed
				//	Read the save paramset map file
				Map fileMap = UserDefinedParamSetStore.load();
				if (fileMap != null &&
					!fileMap.isEmpty())
				{
					// The stored copy is put back only when the set exists both in the file and in
					// the in-memory map. A set absent from the file keeps whatever the edit dialog
					// left in it.
					if (fileMap.containsKey(selectedSet))
					{
						PrimerParameters storedSet = (PrimerParameters)fileMap.get(selectedSet);	//	restore the original value
						if (itsUserDefinedParamSetMap.containsKey(selectedSet))
						{
							itsUserDefinedParamSetMap.remove(selectedSet);
							itsUserDefinedParamSetMap.put(selectedSet, storedSet);
						}
					}
				}
			}
		}
		else if(event.getActionCommand().equals("Help"))
		{
			try
			{
				try
				{
					itsHelpDialog = new HelpDialog(itsTopFrame, itsHelpFile);
					itsHelpDialog.showHelp();
				}
				catch(Exception Ex)
				{
					Ex.printStackTrace();
				}
			}
			catch(Exception Ex)
			{
				Ex.printStackTrace();
			}
		}
	}
	
	/**
	 * set the layout of the dialog.
	 */
	protected void setLayout()
	{
		Container dialog_panel = getContentPane();
		Border e_border = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
		
		JPanel combo_panel = new JPanel();
		combo_panel.setLayout(new BoxLayout(combo_panel, BoxLayout.X_AXIS));
		combo_panel.setBorder(e_border);
		JPanel comboLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel setComboLabel = new JLabel(MenuBundle.getValue("SET_COMBO_LABEL"));
		// Together with setLabelFor below, the T mnemonic moves focus to the set name combo.
		setComboLabel.setDisplayedMnemonic(KeyEvent.VK_T);
		JPanel setCmbPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		setCmbPanel.add(setComboLabel);
		comboLabelPanel.add(setCmbPanel);
		//	Use a Panel to hold the combo
		JPanel setComboPanel = new JPanel();
		setComboPanel.setLayout(new BoxLayout(setComboPanel, BoxLayout.X_AXIS));
		setComboPanel.add(itsSetNamesCmb);
		setComboLabel.setLabelFor(itsSetNamesCmb);
		setComboPanel.add(new JLabel("  "));
		comboLabelPanel.add(setComboPanel);
		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.X_AXIS));
		btnPanel.add(itsRemoveBtn);
		btnPanel.add(new JLabel("  "));	//	Add space between the buttons
		btnPanel.add(itsEditButton);
		comboLabelPanel.add(btnPanel);
		combo_panel.add(comboLabelPanel);
		
		// An empty panel in the north position only adds space above the combo row.
		dialog_panel.add(new JPanel(), BorderLayout.NORTH);
		dialog_panel.add(combo_panel, BorderLayout.CENTER);
		dialog_panel.add(createButtonPanel(), BorderLayout.SOUTH);
	}
	
	protected JPanel createButtonPanel()
	{
		// Places the Close and Help buttons in a one-row grid pinned to the east edge of the
		// returned panel.
		JPanel button_panel = new JPanel(new BorderLayout());
		JPanel panel = new JPanel(new GridLayout(1,2,5,5));
		panel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 5));
		panel.add(itsCancelBtn);
		panel.add(itsHelpBtn);
			
		char[] ignoreChars = {'H'} ;
		int[] ignoreKeys = {KeyEvent.VK_ESCAPE} ;
		itsTKFldFocusManager.setIgnoreChars(ignoreChars) ;
		itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeys) ;
			
		TKFldMouseListener mouse_listener = new TKFldMouseListener() ;
		itsHelpBtn.addMouseListener(mouse_listener) ;
			
		JPanel bPanel = new JPanel(new BorderLayout());
		bPanel.add(panel,BorderLayout.EAST);
		button_panel = bPanel;
		
		return button_panel;
	}
	
	/**
	 * updates the set name combobox.
	 */
	private void updateSetNameCombo()
	{
		// Cleared first so that repeated calls never duplicate entries; with a null or empty map
		// the combo stays empty.
		itsSetNamesCmb.removeAllItems();
		List setNameList = new ArrayList();
		Iterator ite;
		//	Read the elements from the map, sort them and then list it in the combo
		if (itsUserDefinedParamSetMap == null ||
			itsUserDefinedParamSetMap.isEmpty())
		{
			return;
		}
		for (ite = itsUserDefinedParamSetMap.keySet().iterator(); ite.hasNext();)
		{
			Object currentKey = ite.next();
			setNameList.add(currentKey.toString().trim());
		}
		if (!setNameList.isEmpty())
		{
			// Names are sorted in natural String order, which is case-sensitive, so "apple" and
			// "Zeta" are listed as "Zeta", then "apple".
			Collections.sort(setNameList);
			for (int cnt=0; cnt < setNameList.size(); cnt++)
			{
				itsSetNamesCmb.addItem((setNameList.get(cnt)).toString());
			}
		}
	}
}
