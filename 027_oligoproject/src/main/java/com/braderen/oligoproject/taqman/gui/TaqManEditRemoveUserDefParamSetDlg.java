/*
 * Shows the names of the user-defined TaqMan parameter sets held in a map from
 * UserDefinedParamSetStore, and lets the user remove a set or open it in
 * TaqManAddEditUserDefinedParamDlg for editing. The status flag picks the multiplex map or the
 * plain map. The constructor builds the controls, then the layout. The combo box is always rebuilt
 * from the map's keys. After an edit, OK saves the map that the edit dialog returns; Cancel puts
 * the stored copy of the set back into the held map.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.bd.BDFileBundle;
import com.braderen.common.taqman.data.TaqManParamsFactory;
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

public class TaqManEditRemoveUserDefParamSetDlg extends PAbstractDlg {
	private JComboBox itsSetNamesCmb;
	private JButton itsRemoveBtn;
	private JButton itsEditButton;
	private String itsHelpFileName = "";
	private String itsAdvHelpFileIndex = "";
	/**
	 * Set names mapped to TaqManParamsFactory objects; after an edit confirmed with OK it is
	 * replaced by the edit dialog's map.
	 */
	Map itsUserDefinedParamSetMap;
	private TopFrame itsTopFrame;
	/**
	 * Chooses the multiplex or plain store for loading and saving, and the mode type used to read
	 * the parameter type.
	 */
	boolean itsMuxStatus = false;

	public TaqManEditRemoveUserDefParamSetDlg(TopFrame that, String fileName,
			String advIndexFile, boolean status) {
		super(that, MenuBundle
				.getValue("TAQMAN_EDIT_REMOVE_USER_DEFINED_PARAMETERS_DIALOG_TITLE"));
		itsTopFrame = that;
		// Must be set before initializeComponents, which reads it to choose which map to load.
		itsMuxStatus = status;
		initializeComponents();
		// These are assigned after initializeComponents, which is safe because only the Help
		// action reads them.
		itsHelpFileName = fileName;
		itsAdvHelpFileIndex = advIndexFile;
		addWindowListener(new EditRemoveUserDefParamSetWindowAdapter(this));
		setLayout();
		pack();
	}

	public void initializeComponents() {
		super.initializeComponents();

		// The inherited cancel button is the only way to leave, so it is labelled Close.
		itsCancelBtn.setText("Close");

		itsSetNamesCmb = new JComboBox();
		if (itsMuxStatus) {
			itsUserDefinedParamSetMap = UserDefinedParamSetStore.getMuxUserDefinedParamSetMap();
		} else {
			itsUserDefinedParamSetMap = UserDefinedParamSetStore.getUserDefinedParamSetMap();
		}
		updateSetNameCombo();
		itsSetNamesCmb.setPreferredSize(new Dimension(125, 22));

		// Create Remove Button
		itsRemoveBtn = new JButton("Remove");
		itsRemoveBtn.setMnemonic(KeyEvent.VK_R);
		itsRemoveBtn.addActionListener(itsBtnListener);

		// Edit Button
		itsEditButton = new JButton("Edit...");
		itsEditButton.setMnemonic(KeyEvent.VK_E);
		itsEditButton.addActionListener(itsBtnListener);
		// With no sets, all three controls are disabled, so Remove and Edit never run with no
		// selected item.
		if (itsSetNamesCmb.getItemCount() == 0) {
			itsSetNamesCmb.setEnabled(false);
			itsRemoveBtn.setEnabled(false);
			itsEditButton.setEnabled(false);
		}
	}

	protected void actions(ActionEvent event) {
		if (event.getActionCommand().equals("Remove")) {
			if (JOptionPane
					.showConfirmDialog(
							getParent(),
							MSGBundle.getValue("CONFIRM_REMOVE_USER_DEFINED_SET"),
							PApplication.APP_TITLE,
							JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				// Combo items are trimmed keys, so a key stored with surrounding spaces does not
				// match here and stays in the map.
				if (itsUserDefinedParamSetMap.containsKey(itsSetNamesCmb
						.getSelectedItem().toString().trim())) {
					itsUserDefinedParamSetMap.remove(itsSetNamesCmb
							.getSelectedItem().toString().trim());
				}
				// Removing the last item leaves nothing to act on, so the controls are disabled as
				// they are at startup.
				if (itsSetNamesCmb.getItemCount() == 1) {
					itsSetNamesCmb.removeItemAt(0);
					itsSetNamesCmb.setEnabled(false);
					itsRemoveBtn.setEnabled(false);
					itsEditButton.setEnabled(false);
				} else {
					itsSetNamesCmb
							.removeItemAt(itsSetNamesCmb.getSelectedIndex());
				}
				// Rebuilding from the map makes the list match the remaining keys, in sorted
				// order, whatever the removals above did.
				updateSetNameCombo();
			}
		} else if (event.getActionCommand().equals("Edit...")) {
			// edit parameter set
			String paramSetName = itsSetNamesCmb.getSelectedItem().toString()
					.trim();
			TaqManParamsFactory fact = (TaqManParamsFactory) itsUserDefinedParamSetMap
					.get(paramSetName);
			boolean updateMode = true;
			int paramType = 0;
			// The parameter type comes from the probe parameters of the factory's current mode,
			// using the multiplex mode type in multiplex mode; the edit dialog receives it.
			if (itsMuxStatus) {
				paramType = fact.getProbeParametere(
						fact.getMuxCurrentModeType()).getTaqManParameters()
						.getTaqManParamType();
			} else {
				paramType = fact.getProbeParametere(fact.getCurrentModeType())
						.getTaqManParameters().getTaqManParamType();
			}
			// Its help page is the bundle's user-define index plus ".htm", not this dialog's own
			// help file.
			TaqManAddEditUserDefinedParamDlg resetParamDlg = new TaqManAddEditUserDefinedParamDlg(
					itsTopFrame, String.valueOf(BDFileBundle.getValue("USER_DEFINE_HELP_INDEX"))
							+ ".htm", itsAdvHelpFileIndex, paramType, fact,
					updateMode, paramSetName, itsUserDefinedParamSetMap,
					itsMuxStatus);
			if (resetParamDlg.showDlg() == JOptionPane.OK_OPTION) {
				// The edit dialog's map is adopted and then saved to the multiplex or plain store,
				// chosen by the status flag.
				itsUserDefinedParamSetMap = resetParamDlg
						.getUserDefParamSetMap();
				UserDefinedParamSetStore.saveUserDefinedParamSetMap(itsUserDefinedParamSetMap,
						itsMuxStatus);
			}else {
				// restore the stored parameter set after the edit was cancelled
				Map userDefMap = null;
				// On cancel the stored map is read again, and its copy of the set replaces the
				// held entry, so the held map holds the stored version again.
				if(itsMuxStatus) {
					userDefMap = UserDefinedParamSetStore.getMuxUserDefinedParamSetMap();
				}else {
					userDefMap = UserDefinedParamSetStore.getUserDefinedParamSetMap();
				}
				if(userDefMap != null && !userDefMap.isEmpty() 
						&& userDefMap.containsKey(paramSetName)) {
					TaqManParamsFactory fact1 = (TaqManParamsFactory) userDefMap.get(paramSetName);	
					// The set is only replaced if it is still in the held map; a missing set is
					// not added back.
					if(itsUserDefinedParamSetMap.containsKey(paramSetName)) {
						itsUserDefinedParamSetMap.remove(paramSetName);
						itsUserDefinedParamSetMap.put(paramSetName, fact1);
					}
				}
			}
		}else if (event.getActionCommand().equals("Help")) {
			// Any failure to open help is only printed; the dialog stays open.
			try {
				try {
					itsHelpDialog = new HelpDialog(itsTopFrame,
							itsHelpFileName);
					itsHelpDialog.showHelp();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Layout: an empty panel at the top as a spacer, an etched middle row with label, combo and
	 * Remove/Edit, and Close/Help at the bottom.
	 */
	protected void setLayout() {
		Container contentPane = getContentPane();

		// Create border
		Border etchedBorder = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);

		// Create and place empty panes around for GUI form
		JPanel comboDialogMidPanel = new JPanel();
		comboDialogMidPanel.setLayout(new BoxLayout(comboDialogMidPanel,
				BoxLayout.X_AXIS));
		comboDialogMidPanel.setBorder(etchedBorder);

		JPanel comboDialogMidPanelWrapper = new JPanel(new FlowLayout(
				FlowLayout.LEFT));

		// Create and set layout for setup panel and place componets
		JLabel setParamSetLabel = new JLabel(MenuBundle
				.getValue("SET_COMBO_LABEL"));
		// Alt+T on the label moves focus to the combo through setLabelFor below.
		setParamSetLabel.setDisplayedMnemonic(KeyEvent.VK_T);

		JPanel comboLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		comboLabelPanel.add(setParamSetLabel);
		comboDialogMidPanelWrapper.add(comboLabelPanel);

		JPanel setNamesPanel = new JPanel();
		setNamesPanel.setLayout(new BoxLayout(setNamesPanel, BoxLayout.X_AXIS));
		setNamesPanel.add(itsSetNamesCmb);
		setParamSetLabel.setLabelFor(itsSetNamesCmb);
		setNamesPanel.add(new JLabel("  "));
		comboDialogMidPanelWrapper.add(setNamesPanel);

		JPanel removeEditButtonPanel = new JPanel();
		removeEditButtonPanel.setLayout(new BoxLayout(removeEditButtonPanel,
				BoxLayout.X_AXIS));
		removeEditButtonPanel.add(itsRemoveBtn);
		removeEditButtonPanel.add(new JLabel("  "));
		removeEditButtonPanel.add(itsEditButton);
		comboDialogMidPanelWrapper.add(removeEditButtonPanel);
		comboDialogMidPanel.add(comboDialogMidPanelWrapper);

		contentPane.add(new JPanel(), BorderLayout.NORTH);
		contentPane.add(comboDialogMidPanel, BorderLayout.CENTER);
		contentPane.add(createButtonPanel(), BorderLayout.SOUTH);
	}

	protected JPanel createButtonPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		JPanel buttonsSubPanel = new JPanel(new GridLayout(1, 2, 5, 5));
		buttonsSubPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 5));

		buttonsSubPanel.add(itsCancelBtn);
		buttonsSubPanel.add(itsHelpBtn);

		// The inherited focus manager is told to ignore H and Escape key events.
		char[] ignoredChars = { KeyEvent.VK_H };
		int[] otherKeys = { KeyEvent.VK_ESCAPE };

		itsTKFldFocusManager.setIgnoreChars(ignoredChars);
		itsTKFldFocusManager.setIgnoreKeyEvents(otherKeys);

		TKFldMouseListener listener = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(listener);

		// Putting the grid at EAST right-aligns Close and Help.
		JPanel buttonsSubPanel1 = new JPanel(new BorderLayout());
		buttonsSubPanel1.add(buttonsSubPanel, BorderLayout.EAST);
		return buttonsSubPanel1;
	}

	/**
	 * Clears first, so a null or empty map leaves an empty list. Keys are trimmed and sorted in
	 * natural String order, which puts capitals first: "Zeta" comes before "alpha".
	 */
	private void updateSetNameCombo() {
		itsSetNamesCmb.removeAllItems();
		List paramSetNames = new ArrayList();

		// It returns without disabling the controls; callers handle that.
		if (itsUserDefinedParamSetMap == null
				|| itsUserDefinedParamSetMap.isEmpty())
			return;

		for (Iterator iter = itsUserDefinedParamSetMap.keySet().iterator(); iter
				.hasNext();) {
			paramSetNames.add(iter.next().toString().trim());
		}
		if (!paramSetNames.isEmpty()) {
			Collections.sort(paramSetNames);
			for (int i = 0; i < paramSetNames.size(); i++) {
				itsSetNamesCmb.addItem(paramSetNames.get(i).toString());
			}
		}
	}
}
