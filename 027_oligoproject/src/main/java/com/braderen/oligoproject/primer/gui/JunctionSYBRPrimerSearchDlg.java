/*
 * Builds the dialog for a SYBR Green primer search around exon junctions of the first selected
 * sequence: a checkable table of exon–exon or exon–intron junctions, plus primer, amplicon and
 * parameter-set controls. The constructor loads the stored parameter object for that sequence, and
 * every field and both advanced dialogs read and edit that one object. Pressing Search runs
 * actions, then setValues, then saveValues. These copy the fields into the object and turn the
 * checked junction locations into one base-pair search range and a list of selected junctions.
 * writePrimerParam then replaces the stored object before the dialog closes.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.bd.BDFileBundle;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.ReactionConditionDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.utility.TableRanges;
import com.braderen.oligoproject.general.utility.UserDefinedParamSetStore;
import com.braderen.oligoproject.sybrgreen.gui.SYBRAddEditUserDefinedParamDlg;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.BadRangeException;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;

public class JunctionSYBRPrimerSearchDlg extends PAbstractDlg
{

	private JLabel						      itsSequenceLabel;
	private AbstractOligoApplication	      itsApp;
	/**
	 * Replaced in init by the parent frame's selected-sequence list; the empty list only exists
	 * until then.
	 */
	public List				      itsSelectedSeqList				= new ArrayList();
	SelectionTableModel			  itsSelectionModel;
	JTable						itsTable;
	JScrollPane					itsScrollPane;
	/**
	 * Column width for every numeric field; FloatField also takes it as a constructor argument as
	 * well as through setColumns.
	 */
	public static final int						  COL_WIDTH			   = 6;
	private final int				     MAX_DIGITES		       = 6;
	/**
	 * Replaced by the constructor argument. Each value is a text whose content is searched for the
	 * exon–exon or exon–intron label to decide which junction type the key belongs to.
	 */
	Map							itsExonLocationMap				= new LinkedHashMap();
	public JButton						itsSelectAllBtn;
	public JButton						itsClearAllBtn;

	/**
	 * Passed to showAdvanceParamDlg to choose the single-primer section; PRIMER_PAIR_PARAM chooses
	 * the pair section.
	 */
	public static final int						  PRIMER_PARAM		     = 0;
	public static final int						  PRIMER_PAIR_PARAM	  = 1;

	/**
	 * Largest allowed gap, exclusive, between the minimum and maximum primer length on Search: 18
	 * and 42 differ by 24 and pass, 18 and 43 differ by 25 and are rejected.
	 */
	private final int				     LENGTH_RANGE			 = 25;	// in bp

	private JButton						itsDefaultButton;
	private JButton						itsPrimerAdvBtn;
	private JButton						itsPairAdvBtn;
	private JButton						itsReactionBtn;

	private JRadioButton				  itsOptTARadioBtn;
	private JRadioButton				  itsOptTMRadioBtn;

	private FloatField					  itsTargetTATextFld;
	private FloatField					  itsTargetTMTextFld;
	private FloatField					  itsTaToleranceTextFld;
	private FloatField					  itsTmToleranceTextFld;

	private JLabel						itsTmPlusMinusLbl;
	private JLabel						itsTaPlusMinusLbl;
	private JLabel						itsTmDgrLbl;
	private JLabel						itsTaDgrLbl;

	private IntegerField				  itsMinPrimerLenTextFld;
	private IntegerField				  itsMaxPrimerLenTextFld;

	private IntegerField				  itsMinProductTextFld;

	IntegerField		  itsMaxProductTextFld;
	private IntegerField				  itsPrimerNoTxtFld;

	/**
	 * The one parameter object shared by the fields, both advanced dialogs, getParameters and
	 * writePrimerParam, so edits made anywhere land in the same instance.
	 */
	PrimerParameters				  itsPrimerSearchParams;

	/**
	 * Opened by the "Primer" and "Primer Pair" commands; the SYBR Green dialog below is the one
	 * opened by itsAdvanceBtn and refreshed on Reset.
	 */
	private AdvancePrimerSearchDlg		  itsAdvanceDlg;
	SYBRGreenPrimerAdvanceDlg  itsSYBRGreenPrimerAdvanceDlg;
	private JButton						itsAdvanceBtn;

	private String						itsAdvPrimerSearchHelpFile		 = "";
	private String						itsHelpFile						= "";
	private String						itsAdvPrimerSearchHelpIndex		= "";
	protected boolean					 isMultiplex					  = false;
	JCheckBox				   itsAvoidTempStructChkBox;
	private JCheckBox					   itsAvoidCHomologyChkBox;
	/**
	 * Both flags start true and are not reassigned in this class, so saveValues copies both
	 * checkbox states.
	 */
	private boolean					     isTemplateSearchedOnSeq		 = true;
	private boolean					     isCHomologySearchedOnSeq		= true;
	/**
	 * Sequences still lacking cross-homology results; when non-empty, the checkbox starts
	 * unchecked, and checkForCrossHomology offers to run that search.
	 */
	private List						  itsBlastNotPerformedSeqList;
	/**
	 * Sequences still lacking template-structure results; same use as the list above, for the
	 * avoid-template checkbox.
	 */
	private List						   itsTemplateStructNotPerfSeqList;
	/**
	 * One listener instance shared by both avoid checkboxes and all three parameter-type radios.
	 */
	private JunctionSYBROptionCheckListener itsItemListener				= new JunctionSYBROptionCheckListener(this);
	private JRadioButton				  itsJunctionTypeExonExonRBtn;
	private JRadioButton				  itsJunctionTypeExonIntronRBtn;
	JSplitPane						itsSplitPane;
	/**
	 * Divider position read right after the split pane is created in setLayout, before pack.
	 */
	int itsSplitPaneActualDividerLocation;
	String                                itsExonHelpFile;
	/**
	 * Rebuilt on every saveValues call; after a successful save each list holds exactly one entry,
	 * the start and end of the search range.
	 */
	private List                                  itsRangeStartPosList;
	private List                                  itsRangeEndPosList;
	JRadioButton								itsLastSearchedParamRbt;
	JRadioButton								itsUserDefinedParamRbt;
	JComboBox				  itsUserDefinedParamSetCmb;
	JRadioButton								itsDefaultParamRbt;
	private JButton						itsResetBtn;
	private JButton						itsSaveAsUserDefBtn;
	/**
	 * Map from user-defined set name to its PrimerParameters; loaded in init and reloaded after a
	 * set is saved.
	 */
	Map									itsUserDefinedParamSetMap;
	/**
	 * Set in the constructor before init runs, so setInitialParameterTypeOptions can choose
	 * between last-searched and default.
	 */
	private boolean itsLastSearchParamExist										 = false;

	/**
	 * Constructor
	 * 
	 * @param parentFrame
	 *            Parent frame
	 * @param exonLocationMap
	 *            exon junction locations
	 * @param blastNotPerformedSeqList
	 *            list which contains sequences for which blast has not
	 *            performed
	 * @param templateStructNotPerfSeqList
	 *            list which contains sequences for which template structure
	 *            search has not performed
	 * @param advPrimerSearchHelpFile
	 * @param advPrimerSearchHelpIndex
	 * @param helpFile
	 * @param exonHelpFile
	 */
	public JunctionSYBRPrimerSearchDlg(TopFrame parentFrame, Map exonLocationMap, List blastNotPerformedSeqList
	, List templateStructNotPerfSeqList, String advPrimerSearchHelpFile
	, String advPrimerSearchHelpIndex, String helpFile, String exonHelpFile)
	{
		// The parent frame passed here is what getParent returns below, which readPrimerParam
		// relies on.
		super(parentFrame, MenuBundle.getValue("EXON_JUNCTION_PRIMER_SEARCH_TITLE"));
		itsExonLocationMap = exonLocationMap;
		// Must come before any component is built, because every numeric field takes its value,
		// range and default from this object.
		itsPrimerSearchParams = readPrimerParam();

		// Requires at least one selected sequence; an empty selection list makes get(0) throw.
		int itsSeqID = ((SelectedSeqInfo) ((TopFrame) getParent()).getSelectedSeqInfo().get(0)).getSeqNo();
		// Checks with the fixed code 26 whether stored parameters exist for this sequence, the
		// same code readPrimerParam and writePrimerParam use.
		itsLastSearchParamExist = ManagerRegistry.getPrimerScoring().hasPrimerParameters(itsSeqID,26);
		itsAdvPrimerSearchHelpFile = advPrimerSearchHelpFile;
		itsAdvPrimerSearchHelpIndex = advPrimerSearchHelpIndex;

		itsHelpFile = helpFile;

		this.itsExonHelpFile = exonHelpFile;

		// Both lists are kept as given; their sizes decide the initial checkbox states in
		// initSearchParamTab, and the check methods iterate them.
		itsBlastNotPerformedSeqList = blastNotPerformedSeqList;
		itsTemplateStructNotPerfSeqList = templateStructNotPerfSeqList;

		// Components are set up first; setDialogProperties then runs init, builds the layout and
		// packs.
		initializeComponents();
		setDialogProperties();
	}

	public boolean isMultiplexing()
	{
		return isMultiplex;
	}

	/**
	 * Returns the shared object; its range and junction list are only filled after saveValues
	 * succeeds.
	 */
	public Object getParameters()
	{
		return itsPrimerSearchParams;
	}

	/**
	 * sets default values for all fields
	 */
	public void defaultValues()
	{
		// Puts every numeric field back to the default it was built with, selects the Ta target
		// (the ButtonGroup deselects Tm) and unchecks both avoid boxes. If a setter throws, the
		// trace is printed and the fields after it keep their values.
		try
		{
			itsTargetTMTextFld.setValue(itsTargetTMTextFld.getDefaultValue());
			itsTargetTATextFld.setValue(itsTargetTATextFld.getDefaultValue());
			itsTmToleranceTextFld.setValue(itsTmToleranceTextFld
			.getDefaultValue());
			itsTaToleranceTextFld.setValue(itsTaToleranceTextFld
			.getDefaultValue());
			itsMinPrimerLenTextFld.setValue(itsMinPrimerLenTextFld
			.getDefaultValue());
			itsMaxPrimerLenTextFld.setValue(itsMaxPrimerLenTextFld
			.getDefaultValue());
			itsPrimerNoTxtFld.setValue(itsPrimerNoTxtFld.getDefaultValue());
			itsMinProductTextFld.setValue(itsMinProductTextFld
			.getDefaultValue());
			itsMaxProductTextFld.setValue(itsMaxProductTextFld
			.getDefaultValue());
			itsOptTARadioBtn.setSelected(true);
			itsAvoidCHomologyChkBox.setSelected(false);
			itsAvoidTempStructChkBox.setSelected(false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Dispatches on the action command, which for most buttons is the MenuBundle label, so a
	 * command matches only while the button text equals that label; the advanced, reset and save
	 * buttons are matched by event source instead.
	 */
	protected void actions(ActionEvent event)
	{
		// A separate if, not part of the else-if chain below; the chain is still tested afterwards
		// but matches nothing for this command.
		if (event.getActionCommand().equals("Reaction"))
		{
			itsApp = itsParentFrame.getApp();
			ReactionConditionDlg reactionDlg = new ReactionConditionDlg(
			itsParentFrame, itsApp.getReactionConditions());
			reactionDlg.showDlg();
		}
		if (event.getActionCommand().equals(
		MenuBundle.getValue("DIALOG_BUTTON_SEARCH")))
		{
			// If no junction selected then show error message
			int noOfRow = itsTable.getRowCount();
			// Counts unchecked rows; if every row is unchecked, including the case of an empty
			// table where 0 equals 0, Search is refused with a message.
			int unSelCount = 0;
			for (int i = 0; i < noOfRow; i++)
			{
				boolean b = ((Boolean) (itsTable.getModel().getValueAt(i, 0)))
				.booleanValue();				
				if (!b)
					unSelCount++;
			}
			if (unSelCount == noOfRow)
			{
				JOptionPane.showMessageDialog(this, MSGBundle
				.getValue("SELECT_ONE_JUNCTION"),
				AbstractOligoApplication.APP_TITLE,
				JOptionPane.INFORMATION_MESSAGE);

				return;
			}

			// setValues validates the focused field and fills the shared parameter object,
			// swapping reversed min/max pairs, so the checks below see ordered values.
			if (setValues() == true)
			{
				// Example: primer lengths 18 and 45 give diff 27, which is not below LENGTH_RANGE
				// 25, so the message is shown and focus moves to the max-length field.
				int diff = Math.abs(itsPrimerSearchParams.getMaxLength()
				- itsPrimerSearchParams.getMinLength());
				if (diff < LENGTH_RANGE)
				{
					int minPrimerLength = Math.min(itsPrimerSearchParams
					.getMinLength(), itsPrimerSearchParams.getMaxLength());
					int minProductLength = Math.min(itsPrimerSearchParams
					.getMinProductLen(), itsPrimerSearchParams
					.getMaxProductLen());

					if (itsPrimerSearchParams.getEntireSeq() == false)
					{

						// The smallest amplicon must exceed twice the smallest primer: with min
						// primer 18, a min product of 36 is refused and 37 is accepted.
						if (minProductLength > (2 * minPrimerLength))
						{
							// Records the Search outcome in the inherited itsOption, then persists
							// the parameters before the dialog is disposed.
							itsOption = 0;
							writePrimerParam();
							dispose();

						}
						else
						{
							JOptionPane.showMessageDialog(getParent(),
							MSGBundle.getValue("SMALL_PROD_LEN"),
							AbstractOligoApplication.APP_TITLE,
							JOptionPane.INFORMATION_MESSAGE);
							itsMinProductTextFld.grabFocus();

						}
					}
					else
					{
						// In this branch the fields are validated and saved a second time before
						// writing and closing.
						if (setValues() == true)
						{
							writePrimerParam();
							itsOption = 0;
							dispose();
						}
					}

				}
				else
				{
					// The message text ends with the LENGTH_RANGE value, giving the user the
					// limit.
					JOptionPane.showMessageDialog(getParent(),
					(MSGBundle.getValue("OUT_OF_RANGE_DIFF") + " " + LENGTH_RANGE + "."),
					AbstractOligoApplication.APP_TITLE,
					JOptionPane.INFORMATION_MESSAGE);

					itsMaxPrimerLenTextFld.grabFocus();

				}
			}

		}
		else if (event.getActionCommand().equals(
		MenuBundle.getValue("CLEARALL_BTN")))
		{
			// Writes false into column 0 of each row, then fires one data-changed event so the
			// table repaints once.
			int noOfRow = itsTable.getRowCount();
			for (int i = 0; i < noOfRow; i++)
				itsTable.getModel().setValueAt(new Boolean(false), i, 0);
			((AbstractTableModel) itsTable.getModel()).fireTableDataChanged();
			return;
		}
		else if (event.getActionCommand().equals(
		MenuBundle.getValue("EDIT_SELECTALL")))
		{
			int noOfRow = itsTable.getRowCount();
			for (int i = 0; i < noOfRow; i++)
				itsTable.getModel().setValueAt(new Boolean(true), i, 0);
			((AbstractTableModel) itsTable.getModel()).fireTableDataChanged();
			return;
		}
		else if (event.getActionCommand().equals("Primer"))
		{

			// An invalid focused field blocks the advanced dialog. Afterwards, focus returns to
			// whichever target field, Tm or Ta, is active.
			if (checkBounds() == true)
			{
				itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PARAM,
				BDFileBundle.getValue("SYBRGREEN_PRIMER_ADV_HELP_INDEX"));

				if (itsOptTMRadioBtn.isSelected() == true)
					itsTargetTMTextFld.grabFocus();
				else
					itsTargetTATextFld.grabFocus();
			}

		}
		else if (event.getActionCommand().equals("Primer Pair"))
		{
			// Same guard as the single-primer branch; focus goes to the min amplicon field
			// afterwards.
			if (checkBounds() == true)
			{
				itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PAIR_PARAM,
				BDFileBundle.getValue("SYBRGREEN_PRIMER_ADV_HELP_INDEX"));

				itsMinProductTextFld.grabFocus();
			}

		}
		else if (event.getActionCommand().equals(
		MenuBundle.getValue("DIALOG_BUTTON_HELP")))
		{
			try
			{
				// The help dialog opens only when the focused field is valid; it shows the exon
				// help file passed to the constructor.
				if (checkBounds() == true)
				{

					itsHelpDialog = new HelpDialog(itsParentFrame,
					itsExonHelpFile);
					itsHelpDialog.showHelp();
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}
		else if (event.getActionCommand().equals(
		MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
		{
			// Default button: resets only the fields of this dialog, not the advanced parameters.
			defaultValues();

		}
		else if (event.getActionCommand().equals(
		MenuBundle.getValue("EXON_EXON")))
		{

		}
		else if (event.getActionCommand().equals(
		MenuBundle.getValue("EXON_INTRON")))
		{

		}
		
		/////////////// Advance Button Action /////////////
		else if (event.getSource().equals(itsAdvanceBtn))
		{
			// Same focus validation as the other advanced buttons, but opens the SYBR Green
			// advanced dialog on the single-primer section.
			if (checkBounds() == true)
			{
				itsSYBRGreenPrimerAdvanceDlg.showAdvanceParamDlg(PRIMER_PARAM, BDFileBundle
				.getValue("SYBRGREEN_PRIMER_ADV_HELP_INDEX"));

				if (itsOptTMRadioBtn.isSelected() == true)
					itsTargetTMTextFld.grabFocus();
				else
					itsTargetTATextFld.grabFocus();
			}

		}
		//////////// Reset Button Action ///////////
		else if (event.getSource().equals(itsResetBtn))
		{
			// Reset restores whatever source the parameter-type radio names: defaults for both
			// this dialog and the advanced one, the stored last-searched object with checkbox
			// flags, or the chosen user-defined set without them.
			if (itsDefaultParamRbt.isSelected())
			{
				defaultValues();
				// Update Advanced Param Default Value
				itsSYBRGreenPrimerAdvanceDlg.defaultAdvValues();
			}
			else if (itsLastSearchedParamRbt.isSelected())
				updateAllParameterFields(readPrimerParam(),true);
			else if (itsUserDefinedParamRbt.isSelected())
			{
				// The placeholder first item means no set is chosen, so nothing is restored.
				String selParamName = itsUserDefinedParamSetCmb.getSelectedItem().toString().trim();
				if (!selParamName
				.equalsIgnoreCase(MenuBundle.getValue("SELECT_ANY_COMBO_ITEM")))
				{	
					// isRestoreFlags is false, so the avoid checkboxes keep their current state
					// when a user-defined set is applied.
					PrimerParameters selParamObj = (PrimerParameters) itsUserDefinedParamSetMap.get(selParamName);
					updateAllParameterFields(selParamObj,false);
				}
			}

		}
		//////////////// Save As User Define Button Action /////////////
		else if (event.getSource().equals(itsSaveAsUserDefBtn))
		{
			// Acts only when the button holds focus; otherwise the event is dropped without
			// opening the save dialog.
			if (((JButton) event.getSource()).isFocusOwner() == false)
				return;
			// The save dialog gets a fresh snapshot of the current fields, not the shared search
			// object.
			SYBRAddEditUserDefinedParamDlg addUserDefinedDlg = new SYBRAddEditUserDefinedParamDlg(
			itsParentFrame, itsAdvPrimerSearchHelpFile
			, itsAdvPrimerSearchHelpIndex, BDFileBundle
			.getValue("USER_DEFINE_HELP_INDEX")
			+ ".htm", getParametersToSaveAsUserDefinedSet(), false);
			int value = addUserDefinedDlg.showDlg();
			// A result of 0 means a set was saved, so the map is reloaded and any new names are
			// appended to the combo.
			if (value == 0)
			{
				itsUserDefinedParamSetMap = UserDefinedParamSetStore.load();
				updateUserDefinedParamSetCombo();
			}

		}
		

	}

	
	/**
	 * Order matters: init creates the components, setLayout places them, and pack sizes the dialog
	 * to their preferred sizes.
	 */
	private void setDialogProperties()
	{
	
		try
		{
			init();
		}
		catch (BadRangeException e)
		{
			e.printStackTrace();
		}
		setLayout();
		pack();
	}

	/**
	 * Builds all widgets and wires their listeners; setLayout only arranges what is created here.
	 */
	public void init()
	{
		// Runs the inherited setup first; the inherited OK, Cancel and Help buttons are only
		// touched after it.
		super.initializeComponents();
		
		// The primer tab must be built first, because the combo below copies itsAdvanceBtn's
		// preferred size.
		initPrimerParamTab();
	
		initSearchParamTab();

		itsSelectedSeqList = ((TopFrame) getParent()).getSelectedSeqInfo();		

		itsDefaultButton = new JButton(
		MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultButton.setMnemonic(KeyEvent.VK_D);
		// The OK button is relabelled to the search label, which is the command actions checks for
		// Search.
		itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));

		itsDefaultButton.addActionListener(itsBtnListener);
		itsPairAdvBtn.addActionListener(itsBtnListener);
		itsPrimerAdvBtn.addActionListener(itsBtnListener);
		itsReactionBtn.addActionListener(itsBtnListener);

		itsDefaultButton.setDefaultCapable(false);
		itsPrimerAdvBtn.setDefaultCapable(false);
		itsPairAdvBtn.setDefaultCapable(false);
		itsReactionBtn.setDefaultCapable(false);

		// Gives the dialog buttons the Default button's preferred size as their maximum, so in the
		// BoxLayout row they do not stretch past it.
		itsOkBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
		itsCancelBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
		itsDefaultButton.setMaximumSize(itsDefaultButton.getPreferredSize());
		itsHelpBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
		
		itsLastSearchedParamRbt = new JRadioButton(MenuBundle.getValue("LAST_SEARCHED_RBT"));
		itsLastSearchedParamRbt.setMnemonic(KeyEvent.VK_L);
		itsUserDefinedParamSetMap = UserDefinedParamSetStore.load();		
		itsUserDefinedParamRbt = new JRadioButton(MenuBundle.getValue("USER_DEFINED_RBT"));
		itsUserDefinedParamRbt.setMnemonic(KeyEvent.VK_F);
		itsUserDefinedParamSetCmb = new JComboBox();
		itsUserDefinedParamSetCmb.setPreferredSize(itsAdvanceBtn.getPreferredSize());
		// The placeholder always stays at index 0, so an item count above 1 means at least one
		// user-defined set is listed.
		itsUserDefinedParamSetCmb.addItem(MenuBundle.getValue("SELECT_ANY_COMBO_ITEM"));
		updateUserDefinedParamSetCombo();
		itsDefaultParamRbt = new JRadioButton(MenuBundle.getValue("DEFAULT_RBT"));
		itsDefaultParamRbt.setMnemonic(KeyEvent.VK_D);
		ButtonGroup paramTypeBtnGrp = new ButtonGroup();
		paramTypeBtnGrp.add(itsLastSearchedParamRbt);
		paramTypeBtnGrp.add(itsUserDefinedParamRbt);
		paramTypeBtnGrp.add(itsDefaultParamRbt);
		// Initial radio selection is made before the item and combo listeners are attached, so it
		// does not notify them.
		setInitialParameterTypeOptions();
		itsUserDefinedParamSetCmb.addActionListener(new JunctionSYBRParamSetListener(this));	
		itsDefaultParamRbt.addItemListener(itsItemListener);
		itsLastSearchedParamRbt.addItemListener(itsItemListener);
		itsUserDefinedParamRbt.addItemListener(itsItemListener);
		// Reset and Save As are matched in actions by source, not by command text.
		itsResetBtn = new JButton(MenuBundle.getValue("RESET_BTN"));
		itsResetBtn.addActionListener(itsBtnListener);
		itsResetBtn.setDefaultCapable(false);
		itsResetBtn.setToolTipText(MenuBundle.getValue("RESTORE_BTN_TOOLTIP"));
		itsSaveAsUserDefBtn = new JButton(MenuBundle.getValue("SAVE AS USER DEFINED_BTN"));
		itsSaveAsUserDefBtn.addActionListener(itsBtnListener);
		itsSaveAsUserDefBtn.setDefaultCapable(false);
		itsSaveAsUserDefBtn.setMnemonic(KeyEvent.VK_V);
		itsSaveAsUserDefBtn.setToolTipText(MenuBundle.getValue("SAVE_PARAMETERES_AS_USER_DEFINED_SET_TOOL_TIP"));
	}

	/**
	 * The left column stacks the parameter-type panel, the avoid checkboxes and the primer panels;
	 * the junction table goes below it in the split pane, with the buttons along the bottom.
	 */
	protected void setLayout()
	{
		// put the panel
		JPanel pnlMain = new JPanel();
		pnlMain.setLayout(new BorderLayout());
		
		JPanel pnlLeft = new JPanel();
		pnlLeft.setLayout(new BoxLayout(pnlLeft,BoxLayout.Y_AXIS));
		
		pnlLeft.add(createParameterTypePanel());
		pnlLeft.add(createAvoidTemplate_CHomologyPanel());
		
		pnlLeft.add(createPrimerParamPanel());
		itsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,pnlLeft,createSearchParamPanel());	
		// Divider size 0 hides the drag handle; resize weight 0 gives all extra height to the
		// lower junction panel.
		itsSplitPane.setDividerSize(0);
		itsSplitPaneActualDividerLocation = itsSplitPane.getDividerLocation();
		itsSplitPane.setResizeWeight(0.0);
		
		
		pnlMain.add(itsSplitPane,BorderLayout.CENTER);
		pnlMain.add(btnPanel(), BorderLayout.SOUTH);
		getContentPane().add(pnlMain);
	}

	protected void initSearchParamTab()
	{
		// The sequence label is built here but is not placed by setLayout.
		itsSequenceLabel = new JLabel(MenuBundle.getValue("SEQUENCE"));

		// Initialize selection table
		itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
		itsSelectAllBtn.setMnemonic(KeyEvent.VK_S);
		itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
		itsClearAllBtn.setMnemonic(KeyEvent.VK_C);
		itsSelectAllBtn.addActionListener(itsBtnListener);
		itsClearAllBtn.addActionListener(itsBtnListener);
		
		// The two junction radios get different listener classes and share one ButtonGroup, so
		// exactly one can be selected.
		itsJunctionTypeExonExonRBtn = new JRadioButton(MenuBundle.getValue("EXON_EXON"));	
		itsJunctionTypeExonExonRBtn.addItemListener(new JunctionSYBRTableUpdateListener(this));
		itsJunctionTypeExonIntronRBtn = new JRadioButton(MenuBundle.getValue("EXON_INTRON"));
		itsJunctionTypeExonIntronRBtn.addItemListener(new JunctionSYBRTableRefreshListener(this));
		ButtonGroup junctionTypeBtnGrp = new ButtonGroup();
		junctionTypeBtnGrp.add(itsJunctionTypeExonExonRBtn);
		junctionTypeBtnGrp.add(itsJunctionTypeExonIntronRBtn);
		itsJunctionTypeExonExonRBtn.setMnemonic(KeyEvent.VK_E);
		itsJunctionTypeExonIntronRBtn.setMnemonic(KeyEvent.VK_I);

		itsAvoidTempStructChkBox = new JCheckBox(MenuBundle
		.getValue("AVOID_TEMPLATE_CHKBOX_LBL"));
		itsAvoidTempStructChkBox.setMnemonic(KeyEvent.VK_U);
		// The flag is true here, so the shared item listener is always attached to this box.
		if (isTemplateSearchedOnSeq)
			itsAvoidTempStructChkBox.addItemListener(itsItemListener);
		// The stored avoid-template flag is applied only when every selected sequence already has
		// template-structure results; otherwise the box starts unchecked.
		if (itsPrimerSearchParams != null
		&& itsTemplateStructNotPerfSeqList.size() == 0)
		{
			itsAvoidTempStructChkBox.setSelected(itsPrimerSearchParams
			.isAvoidTemplateStruct());
		}
		else
			itsAvoidTempStructChkBox.setSelected(false);

		// The table must exist before updateJunctionTypeSelection, because selecting a junction
		// radio notifies the item listeners attached just above.
		itsSelectionModel = new SelectionTableModel(this);
		itsTable = new JTable(itsSelectionModel);
		updateJunctionTypeSelection(); // Update Junction Type
									   // selection as per
									   // available exon junction
									   // type
		if (AbstractOligoApplication.itsOS == 2)
		{
			if (Toolkit.getDefaultToolkit().getScreenSize().height < 800)
				itsTable.setPreferredScrollableViewportSize(new Dimension(300,60));
			else
				itsTable.setPreferredScrollableViewportSize(new Dimension(300,70));
		}
		else
			itsTable
			.setPreferredScrollableViewportSize(new Dimension(300, 100));
		// Pins the checkbox column to 50 pixels by setting max, min, current and preferred width
		// together.
		itsTable.getColumnModel().getColumn(0).setMaxWidth(50);
		itsTable.getColumnModel().getColumn(0).setMinWidth(50);
		itsTable.getColumnModel().getColumn(0).setWidth(50);
		itsTable.getColumnModel().getColumn(0).setPreferredWidth(50);
		

		itsScrollPane = new JScrollPane(itsTable);
		itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle
		.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
		itsAvoidCHomologyChkBox.setMnemonic(KeyEvent.VK_O);
		// Add ItemStateChange Listener
		itsAvoidCHomologyChkBox.addItemListener(itsItemListener);
		// The stored cross-homology flag is applied only when no selected sequence is missing its
		// homology results.
		if (itsPrimerSearchParams != null
		&& itsBlastNotPerformedSeqList.size() == 0)
		{
			itsAvoidCHomologyChkBox.setSelected(itsPrimerSearchParams
			.isAvoidCHomology());
		}
		else
			itsAvoidCHomologyChkBox.setSelected(false);
		
		// Prefers exon–intron when the stored parameters asked for it and that radio is enabled;
		// otherwise exon–exon if enabled. When neither applies, the choice made by
		// updateJunctionTypeSelection stays.
		if (itsPrimerSearchParams != null && itsPrimerSearchParams.isExonIntronJunctionSearch() && itsJunctionTypeExonIntronRBtn.isEnabled())
			itsJunctionTypeExonIntronRBtn.setSelected(true);
		else if (itsJunctionTypeExonExonRBtn.isEnabled())
			itsJunctionTypeExonExonRBtn.setSelected(true);
		
	}

	/**
	 * Builds the primer and amplicon fields and the advanced buttons from the shared parameter
	 * object; any exception is only printed, leaving later fields unbuilt.
	 */
	protected void initPrimerParamTab()
	{
		try
		{
			itsTmPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
			itsTaPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
			itsTmDgrLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
			itsTaDgrLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));

			// Both advanced dialogs receive the same shared object, so their edits land in the
			// parameters this dialog saves.
			itsAdvanceDlg = new AdvancePrimerSearchDlg(itsPrimerSearchParams,
			this, itsAdvPrimerSearchHelpFile, itsAdvPrimerSearchHelpIndex);
			itsSYBRGreenPrimerAdvanceDlg = new SYBRGreenPrimerAdvanceDlg(itsPrimerSearchParams,
			this, itsAdvPrimerSearchHelpFile, itsAdvPrimerSearchHelpIndex,false);

			itsPrimerAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
			itsPairAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
			itsPrimerAdvBtn.setMnemonic(KeyEvent.VK_N);
			itsPairAdvBtn.setMnemonic(KeyEvent.VK_V);
			// These command strings are the literals that actions matches for the two advanced
			// buttons.
			itsPrimerAdvBtn.setActionCommand("Primer");
			itsPairAdvBtn.setActionCommand("Primer Pair");

			itsReactionBtn = new JButton(
			MenuBundle.getValue("RCONDITION_BTN"));
			itsReactionBtn.setMnemonic(KeyEvent.VK_R);
			itsReactionBtn.setActionCommand("Reaction");

			itsPrimerAdvBtn.setPreferredSize(itsReactionBtn
			.getPreferredSize());

			itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
			itsAdvanceBtn.setMnemonic(KeyEvent.VK_N);	
			itsAdvanceBtn.addActionListener(itsBtnListener);		
			itsAdvanceBtn.setDefaultCapable(false);

			// Each numeric field takes its current value, lower limit, upper limit and default
			// from the parameter object, which is what defaultValues and checkBounds later rely
			// on.
			itsMinPrimerLenTextFld = new IntegerField(itsPrimerSearchParams
			.getMinLength(), itsPrimerSearchParams.getMinLengthLR(),
			itsPrimerSearchParams.getMinLengthUR(), itsPrimerSearchParams
			.getMinLengthDefault());
			itsMinPrimerLenTextFld.setColumns(COL_WIDTH);
			itsMinPrimerLenTextFld.validateOnFocusLost(true);

			itsMaxPrimerLenTextFld = new IntegerField(itsPrimerSearchParams
			.getMaxLength(), itsPrimerSearchParams.getMaxLengthLR(),
			itsPrimerSearchParams.getMaxLengthUR(), itsPrimerSearchParams
			.getMaxLengthDefault());
			itsMaxPrimerLenTextFld.setColumns(COL_WIDTH);
			itsMaxPrimerLenTextFld.validateOnFocusLost(true);

			itsTargetTATextFld = new FloatField(itsPrimerSearchParams
			.getIdealTa(), itsPrimerSearchParams.getIdealTaLR(),
			itsPrimerSearchParams.getIdealTaUR(), itsPrimerSearchParams
			.getIdealTaDefault(), COL_WIDTH);
			itsTargetTATextFld.setColumns(COL_WIDTH);
			itsTargetTATextFld.validateOnFocusLost(true);

			itsTargetTMTextFld = new FloatField(itsPrimerSearchParams
			.getIdealTm(), itsPrimerSearchParams.getIdealTmLR(),
			itsPrimerSearchParams.getIdealTmUR(), itsPrimerSearchParams
			.getIdealTmDefault(), COL_WIDTH);
			itsTargetTMTextFld.setColumns(COL_WIDTH);
			itsTargetTMTextFld.validateOnFocusLost(true);

			itsTaToleranceTextFld = new FloatField(itsPrimerSearchParams
			.getTaTolrence(), itsPrimerSearchParams.getTaTolrenceLR(),
			itsPrimerSearchParams.getTaTolrenceUR(), itsPrimerSearchParams
			.getDefaultTaTolrence(), COL_WIDTH);
			itsTaToleranceTextFld.setColumns(COL_WIDTH);
			itsTaToleranceTextFld.validateOnFocusLost(true);

			itsTmToleranceTextFld = new FloatField(itsPrimerSearchParams
			.getTmTolerance(), itsPrimerSearchParams.getTmToleranceLR(),
			itsPrimerSearchParams.getTmToleranceUR(), itsPrimerSearchParams
			.getTmToleranceDefault(), COL_WIDTH);
			itsTmToleranceTextFld.setColumns(COL_WIDTH);
			itsTmToleranceTextFld.validateOnFocusLost(true);

			itsOptTARadioBtn = new JRadioButton(MenuBundle
			.getValue("TARGET_TA_RADIOBTN"));
			itsOptTARadioBtn.setMnemonic(KeyEvent.VK_A);
			itsOptTMRadioBtn = new JRadioButton(MenuBundle
			.getValue("TARGET_TM_RADIOBTN"));
			itsOptTMRadioBtn.setMnemonic(KeyEvent.VK_T);
			// The ButtonGroup makes the Tm and Ta targets mutually exclusive.
			ButtonGroup bg = new ButtonGroup();
			bg.add(itsOptTARadioBtn);
			bg.add(itsOptTMRadioBtn);

			// The target listener is attached before the initial selection below, so that
			// selection notifies it.
			JunctionSYBRTargetRadioListener tgtBtnListener = new JunctionSYBRTargetRadioListener(this);
			itsOptTARadioBtn.addItemListener(tgtBtnListener);
			itsOptTMRadioBtn.addItemListener(tgtBtnListener);

			itsOptTARadioBtn.setSelected(!itsPrimerSearchParams
			.getOptimizeTm());
			itsOptTMRadioBtn.setSelected((itsPrimerSearchParams
			.getOptimizeTm()));
			// Enables only the controls of the stored target: true enables the Tm fields and
			// disables the Ta fields.
			setPrimerTMTextFldEnabled(itsPrimerSearchParams.getOptimizeTm());

			itsMinProductTextFld = new IntegerField(itsPrimerSearchParams
			.getMinProductLen(), itsPrimerSearchParams
			.getMinProductLenLR(), itsPrimerSearchParams
			.getMinProductLenUR(), itsPrimerSearchParams
			.getMinProductLenDefault());
			itsMinProductTextFld.setColumns(COL_WIDTH);
			itsMinProductTextFld.validateOnFocusLost(true);

			// .. set the product length field
			itsMaxProductTextFld = new IntegerField(itsPrimerSearchParams
			.getMaxProductLen(), itsPrimerSearchParams
			.getMaxProductLenLR(), itsPrimerSearchParams
			.getMaxProductLenUR(), itsPrimerSearchParams
			.getMaxProductLenDefault());
			itsMaxProductTextFld.setColumns(COL_WIDTH);
			itsMaxProductTextFld.validateOnFocusLost(true);

			// .. set the number of alternate primer pairs
			itsPrimerNoTxtFld = new IntegerField(itsPrimerSearchParams
			.getAlternateOligoCount(), itsPrimerSearchParams
			.getAltOligoCountLR(), itsPrimerSearchParams
			.getAltOligoCountUR(), itsPrimerSearchParams
			.getAltOligoCountDefault());
			itsPrimerNoTxtFld.setColumns(COL_WIDTH);
			itsPrimerNoTxtFld.validateOnFocusLost(true);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/*
	 * To enable/disable primer tm-ta text fields as per selected target option
	 */
	final void setPrimerTMTextFldEnabled(boolean isTmEnabled)
	{
		// The Tm and Ta controls are always set opposite to each other. Enabled fields get a white
		// background; disabled ones take the dialog background so they look inactive.
		itsTmPlusMinusLbl.setEnabled(isTmEnabled);
		itsTmDgrLbl.setEnabled(isTmEnabled);
		itsTargetTMTextFld.setEnabled(isTmEnabled);
		itsTmToleranceTextFld.setEnabled(isTmEnabled);
		itsTargetTATextFld.setEnabled(!isTmEnabled);
		itsTaToleranceTextFld.setEnabled(!isTmEnabled);
		itsTaPlusMinusLbl.setEnabled(!isTmEnabled);
		itsTaDgrLbl.setEnabled(!isTmEnabled);
		if (isTmEnabled == true)
		{
			itsTargetTMTextFld.setBackground(Color.white);
			itsTmToleranceTextFld.setBackground(Color.white);
			itsTargetTATextFld.setBackground((getBackground()));
			itsTaToleranceTextFld.setBackground((getBackground()));
		}
		else
		{
			itsTargetTMTextFld.setBackground(getBackground());
			itsTmToleranceTextFld.setBackground(getBackground());
			itsTargetTATextFld.setBackground((Color.white));
			itsTaToleranceTextFld.setBackground(Color.white);
		}
	}

	/**
	 * Validates the text field that currently has the focus
	 */
	private boolean checkBounds()
	{
		// Returns true when focus is not in a PJTextField, for example on a button, so only the
		// focused text field is checked.
		boolean bRet = true;
		Component itsCheckComp = (Component) getFocusOwner();
		if (itsCheckComp instanceof PJTextField)
		{
			bRet = ((PJTextField) itsCheckComp).validateText();
			try
			{
				// For an invalid value, getValue is called only to raise the range exception,
				// which is printed; the result is false either way.
				if (!bRet)
				{
					if (itsCheckComp instanceof IntegerField)
						((IntegerField) itsCheckComp).getValue();
					if (itsCheckComp instanceof FloatField)
						((FloatField) itsCheckComp).getValue();
				}
			}
			catch (TKOutOfRangeException e)
			{
				e.printStackTrace();
			}
		}
		return bRet;
	}

	/**
	 * Save Values for All Fields which specify for Exon selection and Primer
	 * Parameters.
	 */
	private boolean saveValues()
	{
		// Fills the shared parameter object from the fields and the checked junctions, and returns
		// false to stop the search on invalid input or an unusable range.
		boolean isSaved = true;
		// Make sure the number is in range
		try
		{
			isSaved =  checkBounds();
			if (isSaved == false)
				return isSaved;
			itsPrimerSearchParams.setMultiplex(false);
			itsPrimerSearchParams.setOptimizeTm(itsOptTMRadioBtn.isSelected());
			itsPrimerSearchParams.setIdealTm(itsTargetTMTextFld.getValue());
			itsPrimerSearchParams.setIdealTa(itsTargetTATextFld.getValue());
			itsPrimerSearchParams.setTmTolerance(itsTmToleranceTextFld
			.getValue());
			itsPrimerSearchParams.setTaTolrence(itsTaToleranceTextFld
			.getValue());
			itsPrimerSearchParams.setMinLength(itsMinPrimerLenTextFld
			.getValue());
			itsPrimerSearchParams.setMaxLength(itsMaxPrimerLenTextFld
			.getValue());
			// Reversed lengths are swapped: min 30 and max 20 are stored as 20..30. The product
			// lengths below are handled the same way.
			if (itsPrimerSearchParams.getMinLength() > itsPrimerSearchParams
			.getMaxLength())
			{
				itsPrimerSearchParams.setMinLength(itsMaxPrimerLenTextFld
				.getValue());
				itsPrimerSearchParams.setMaxLength(itsMinPrimerLenTextFld
				.getValue());
			}

			itsPrimerSearchParams.setAlternateOligoCount(itsPrimerNoTxtFld
			.getValue());

			itsPrimerSearchParams.setMinProductLen(itsMinProductTextFld
			.getValue());
			itsPrimerSearchParams.setMaxProductLen(itsMaxProductTextFld
			.getValue());
			if (itsPrimerSearchParams.getMinProductLen() > itsPrimerSearchParams.getMaxProductLen())
			{
				itsPrimerSearchParams.setMinProductLen(itsMaxProductTextFld.getValue());
				itsPrimerSearchParams.setMaxProductLen(itsMinProductTextFld.getValue());
			}
			// Entire-sequence and multiplex are always off for junction searches; the search
			// location is set to the fixed code 5.
			itsPrimerSearchParams.setEntireSeq(false);
			if (isTemplateSearchedOnSeq)
				itsPrimerSearchParams.setAvoidTemplateStruct(itsAvoidTempStructChkBox.isSelected());
			if (isCHomologySearchedOnSeq)		
				itsPrimerSearchParams.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());
			
			itsPrimerSearchParams.setMultiplex(false);
			itsPrimerSearchParams.setSearchLocation(5);
			itsRangeStartPosList = new ArrayList();
			itsRangeEndPosList = new ArrayList();
			int rangeStartPos,  rangeEndPos;
			// Start sentinels: the minimums begin at Integer.MAX_VALUE and the maximums at 0, so
			// the first checked row sets all four.
			int minAExonEnd = Integer.MAX_VALUE;
			int minStartPos = Integer.MAX_VALUE;
			int maxEndPos = 0;
			int maxBExonStart = 0;
			// Template bounds from the parent's search-status table; index 0 of the first array is
			// used as the template start and index 0 of the second as its end.
			int[] nuclProt = TableRanges.getRangeBounds(itsParentFrame.getSearchStatusTable()
			.getModel(),itsParentFrame.getSelectedSeqInfo(),GUIConstants.TEMPLATE_COLUMN_INDEX,0);			
			int[] nuclProtEnd = TableRanges.getRangeBounds(itsParentFrame.getSearchStatusTable()
			.getModel(),itsParentFrame.getSelectedSeqInfo(),GUIConstants.TEMPLATE_COLUMN_INDEX,1);
			
			List excludedExons = new ArrayList();
			List selExons = new ArrayList();
			for (int i = 0; i < itsTable.getModel().getRowCount(); i++)
			{
				String locStr;
				// Only rows whose column-0 value prints as "true" are treated as checked.
				boolean isFound = itsTable.getModel().getValueAt(i, 0).toString().equalsIgnoreCase("true");
				if (isFound)
				{
					locStr = itsTable.getModel().getValueAt(i, 2).toString();
					// Parses a location such as (100..250 and 400..520), skipping one wrapping
					// character at each end: A exon 100..250, B exon 400..520.
					int aStartPos = Integer.parseInt(locStr.substring(1, locStr.indexOf("..")));
					int aEndPos = Integer.parseInt(locStr.substring(
					locStr.indexOf("..") + 2, locStr.indexOf(" and")));
					if (minAExonEnd > aEndPos)
					{
						minAExonEnd = aEndPos;
					}
					if (minStartPos > aStartPos)
					{
						minStartPos = aStartPos;
					}

					int bExonStart = Integer.parseInt(locStr.substring(locStr
					.indexOf(" and ") + 5, locStr.lastIndexOf("..")));
					int bExonEnd = Integer.parseInt(locStr.substring(locStr
					.lastIndexOf("..") + 2, locStr.length() - 1));
					if (maxBExonStart < bExonStart)
					{
						maxBExonStart = bExonStart;
					}
					if (maxEndPos < bExonEnd)
					{
						maxEndPos = bExonEnd;
					}			
					// With avoid-template off, every checked junction is kept. With it on, a
					// junction is excluded when the template starts after the A exon ends or ends
					// before the B exon starts: template 300..900 excludes a junction whose A exon
					// ends at 250.
					if (!itsAvoidTempStructChkBox.isSelected())
					selExons.add(locStr);
					else if (itsAvoidTempStructChkBox.isSelected() && (nuclProt[0] > aEndPos || nuclProtEnd[0] < bExonStart))
					excludedExons.add(locStr);
					else
					selExons.add(locStr);
				}
			}		
			int seqLength = ((SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().get(0)).getSeqLength();
						
			// With avoid-template on, the range is the template bounds; otherwise it spans from
			// the earliest A-exon end to the latest B-exon start, each widened by the max product
			// length.
			if (itsAvoidTempStructChkBox.isSelected())
			{
				rangeStartPos = nuclProt[0];
				rangeEndPos = nuclProtEnd[0];
			}
			else
			{
				// Example: A end 250 and max product 150 give start 100; B start 400 gives end
				// 550, clamped to a sequence length of 500.
				rangeStartPos = minAExonEnd - itsMaxProductTextFld.getValue();
				rangeStartPos = (rangeStartPos < 1 ? 1 : rangeStartPos);
				
				rangeEndPos = maxBExonStart + itsMaxProductTextFld.getValue();
				rangeEndPos = (rangeEndPos > seqLength ? seqLength : rangeEndPos);
			}		

			// A range wider than 50000 bp is refused. The log lists each kept junction whose
			// B-exon start plus max product exceeds 50000, and saveValues returns false.
			if ((rangeEndPos-rangeStartPos)>50000)			{
				
				ViewLog viewer = new ViewLog(itsParentFrame);
				StringBuffer str = new StringBuffer();
				str.append(MSGBundle.getValue("JUNCTION_SEARCH_SEQ_LENGTH_RANGE_DIFF1")+" ");
				str.append("50000.\n\n");
				str.append(MSGBundle.getValue("JUNCTION_SEARCH_SEQ_LENGTH_RANGE_DIFF2")+"\n\n");
				
				Iterator it	= selExons.iterator();
				while (it.hasNext()){
					String locStr = (String)it.next();
					int bExonStart = Integer.parseInt(locStr.substring(locStr
					.indexOf(" and ") + 5, locStr.lastIndexOf("..")));
					try{
					bExonStart+=itsMaxProductTextFld.getValue();}catch(Exception e){
						e.printStackTrace();
					}
					if (bExonStart > 50000)
					str.append(locStr+"\n");
					
				}
				AbstractOligoApplication.itsMessageDoc.insertNormalMsg(str.toString());
				viewer.showLog(false);
				// The shared message document is cleared right after showing it, so later messages
				// do not carry this text.
				AbstractOligoApplication.itsMessageDoc.clear();		
				return false;			
			}			
			
			// Excluded junctions are reported together with the range. The search still goes ahead
			// with the rest, unless no junction is left.
			if(!excludedExons.isEmpty()){				
				
				ViewLog viewer = new ViewLog(itsParentFrame);
				StringBuffer str = new StringBuffer();
				str.append(MSGBundle.getValue("UNSUPPORTED_TEMPLATE_REGION_JUNCTIONS_MSG")+" ("+rangeStartPos+"-"+rangeEndPos+"):\n\n");
				Iterator it = excludedExons.iterator();
				while (it.hasNext())
					str.append(it.next()+"\n");
				AbstractOligoApplication.itsMessageDoc.insertNormalMsg(str.toString());
			viewer.showLog(false);
				AbstractOligoApplication.itsMessageDoc.clear();		
				if(selExons.isEmpty())
				return false;				
			}
			
			// The range goes both into the parameter object and into the two one-entry lists
			// returned by getRangeStartPosList and getRangeEndPosList.
			itsPrimerSearchParams.setBPStartRange(rangeStartPos);
			itsPrimerSearchParams.setBPEndRange(rangeEndPos);
			itsRangeStartPosList.add(rangeStartPos);
			itsRangeEndPosList.add(rangeEndPos);
			itsPrimerSearchParams.setSelectedExonsList(selExons);	
			itsPrimerSearchParams.setExonIntronJunctionSearch(itsJunctionTypeExonIntronRBtn.isSelected());
			return isSaved;

		}
		catch (TKOutOfRangeException e)
		{
			// A range exception from any getValue above aborts the save and returns false; fields
			// copied before it stay in the object.
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Validates the fields and stores their values in the search parameters
	 */
	public boolean setValues()
	{

		// Checks the focused field first, then saveValues repeats that check and fills the object.
		// If saveValues throws anything else, it is printed and the true from checkBounds is
		// returned.
		boolean isChecked = true;
		isChecked = checkBounds();

		if (!isChecked)
		{
			return isChecked;
		}

		try
		{
			isChecked = saveValues();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return isChecked;

	}

	/**
	 * Primer Panel
	 */
	private JPanel createPrimerParamPanel()
	{
		// Stacks the primer and primer-pair panels with a bottom row holding Save As on the left
		// and the advanced button on the right.
		JPanel mainPnl = new JPanel();
		mainPnl.setLayout(new BoxLayout(mainPnl,BoxLayout.Y_AXIS));
		mainPnl.add(primerPanel());
		mainPnl.add(primerPairPanel());
		JPanel pnlBottom = new JPanel();
		pnlBottom.setLayout(new BoxLayout(pnlBottom,BoxLayout.X_AXIS));
		JPanel leftPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		leftPnl.add(itsSaveAsUserDefBtn);
		JPanel rightPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		rightPnl.add(itsAdvanceBtn);
		pnlBottom.add(leftPnl);
		pnlBottom.add(rightPnl);
		mainPnl.add(pnlBottom);
		return mainPnl;
	}

	/**
	 * Exon Table Panel
	 */
	private JPanel createSearchParamPanel()
	{
		// The junction-type row goes above the junction table, and the select and clear buttons go
		// below it.
		JPanel pnl = new JPanel();
		pnl.setLayout(new BorderLayout());
		pnl.setBorder(BorderFactory.createTitledBorder(MenuBundle
		.getValue("EXON_SELECTION")));
		pnl.add(createJunctionTypePanel(),BorderLayout.NORTH);
		pnl.add(itsScrollPane, BorderLayout.CENTER);
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		panel.add(itsSelectAllBtn);
		panel.add(itsClearAllBtn);

		pnl.add(panel, BorderLayout.SOUTH);
		return pnl;
	}

	/**
	 * Primer Panel
	 */
	private JPanel primerPanel()
	{
		JLabel primerLengthLbl = new JLabel(MenuBundle
		.getValue("LENGTH_RANGE_LBL"));
		primerLengthLbl.setDisplayedMnemonic(KeyEvent.VK_G);
		// The length label's mnemonic moves focus to the min-length field.
		primerLengthLbl.setLabelFor(itsMinPrimerLenTextFld);

		JLabel toLbl = new JLabel(MenuBundle.getValue("TO_LBL"));
		toLbl.setLabelFor(itsMaxPrimerLenTextFld);

		// The three parallel three-row grids keep the Tm, Ta and length rows aligned across the
		// label, value and tolerance columns.
		JPanel radioPanel = new JPanel(new GridLayout(3, 1));
		radioPanel.add(itsOptTMRadioBtn);
		radioPanel.add(itsOptTARadioBtn);
		radioPanel.add(primerLengthLbl);

		JPanel textFldPanel = new JPanel(new GridLayout(3, 1));
		JPanel panTemp;
		panTemp = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panTemp.add(itsTargetTMTextFld);
		panTemp.add(itsTmPlusMinusLbl);
		textFldPanel.add(panTemp);

		panTemp = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panTemp.add(itsTargetTATextFld);
		panTemp.add(itsTaPlusMinusLbl);
		textFldPanel.add(panTemp);

		panTemp = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panTemp.add(itsMinPrimerLenTextFld);
		panTemp.add(toLbl);
		textFldPanel.add(panTemp);

		JPanel reactionBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		reactionBtnPanel.add(itsReactionBtn);

		JPanel altPanel = new JPanel(new GridLayout(3, 1));
		panTemp = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panTemp.add(itsTmToleranceTextFld);
		panTemp.add(itsTmDgrLbl);
		altPanel.add(panTemp);

		panTemp = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panTemp.add(itsTaToleranceTextFld);
		panTemp.add(itsTaDgrLbl);
		altPanel.add(panTemp);

		panTemp = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panTemp.add(itsMaxPrimerLenTextFld);
		panTemp
		.add(new JLabel(MenuBundle.getValue("BP_LBL")));
		altPanel.add(panTemp);

		JPanel topDummyPanel = new JPanel();
		JPanel leftPanel = new JPanel();
		leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));
		JPanel topPanel = new JPanel();
		// With the row count fixed at one, GridLayout lays the four panels out as four equal
		// columns, the empty panel acting as a spacer.
		topPanel.setLayout(new GridLayout(1, 3)); /* 1 row 3 columns */
		topPanel.add(radioPanel);
		topPanel.add(topDummyPanel);
		topPanel.add(textFldPanel);
		topPanel.add(altPanel);
		leftPanel.add(topPanel);
		leftPanel.add(reactionBtnPanel);

		leftPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle
		.getValue("PRIMER_PARAM_BORDER_TITLE")));
		return leftPanel;
	}

	/**
	 * Primer Pair Panel
	 */
	private JPanel primerPairPanel()
	{
		JLabel toLb2 = new JLabel(MenuBundle.getValue("TO_LBL") + " ");
		toLb2.setLabelFor(itsMaxProductTextFld);
		JLabel noOfPrimerLb = new JLabel(MenuBundle.getValue("PRIMERNO_LBL"));
		noOfPrimerLb.setDisplayedMnemonic(KeyEvent.VK_P);
		noOfPrimerLb.setLabelFor(itsPrimerNoTxtFld);

		JPanel ampliRangePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		ampliRangePanel.add(itsMinProductTextFld);
		ampliRangePanel.add(toLb2);
		ampliRangePanel.add(Box.createHorizontalStrut(17));
		ampliRangePanel.add(itsMaxProductTextFld);
		ampliRangePanel.add(new JLabel(MenuBundle.getValue("BP_LBL") + " "));

		JPanel nofPrimerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		nofPrimerPanel.add(itsPrimerNoTxtFld);

		JLabel ampliLabel = new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
		ampliLabel.setDisplayedMnemonic(KeyEvent.VK_M);
		ampliLabel.setLabelFor(itsMinProductTextFld);
		JPanel topPanel = new JPanel();
		// Zero rows lets the grid add one row per component, so labels and fields line up in two
		// stacked rows.
		JPanel labelPanel = new JPanel(new GridLayout(0, 1)); /*
																 * 0 rows 1 column
																 */
		labelPanel.add(ampliLabel);
		labelPanel.add(noOfPrimerLb);

		JPanel textFieldPanel = new JPanel(new GridLayout(0, 1));
		textFieldPanel.add(ampliRangePanel);
		textFieldPanel.add(nofPrimerPanel);

		topPanel.setLayout(new GridLayout(1, 2));
		topPanel.add(labelPanel);
		topPanel.add(textFieldPanel);

		topPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle
		.getValue("PPAIR_BORDER_TITLE")));
		return topPanel;
	}

	/**
	 * Installs the inherited text-field focus manager as the current one, then builds the
	 * right-aligned OK, Cancel and Help row.
	 */
	private JPanel btnPanel()
	{
		// Install the text field focus manager
		FocusManager.setCurrentManager(itsTKFldFocusManager);

		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		JPanel panel1 = new JPanel();
		panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));
		panel1.add(itsOkBtn);
		panel1.add(Box.createRigidArea(new Dimension(5, 5)));
		panel1.add(itsCancelBtn);
		panel1.add(Box.createRigidArea(new Dimension(5, 5)));
		panel1.add(itsHelpBtn);
		panel1.add(Box.createRigidArea(new Dimension(5, 5)));

		itsDefaultButton.addActionListener(itsBtnListener);

		panel.add(panel1);

		// Configures the focus manager with the characters 'H' and 'D' and the Escape key as its
		// ignore sets.
		char[] chars =
		{ 'H', 'D' };
		int[] keys =
		{ KeyEvent.VK_ESCAPE };

		itsTKFldFocusManager.setIgnoreChars(chars);
		itsTKFldFocusManager.setIgnoreKeyEvents(keys);

		// The same mouse listener goes on the Help and Default buttons.
		TKFldMouseListener fldMouseListener = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(fldMouseListener);
		itsDefaultButton.addMouseListener(fldMouseListener);

		return panel;

	}

	
	private JPanel createAvoidTemplate_CHomologyPanel()
	{	
		JPanel rightPnl = new JPanel();
		rightPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
		rightPnl.add(itsAvoidTempStructChkBox);
		rightPnl.add(itsAvoidCHomologyChkBox);
		return rightPnl;
	}
	
	
	private JPanel createJunctionTypePanel()
	{
		JPanel typePnl_1 = new JPanel();
		typePnl_1.setLayout(new FlowLayout(FlowLayout.LEFT));
		typePnl_1.add(itsJunctionTypeExonExonRBtn);
		
		JPanel typePnl_2 = new JPanel();
		typePnl_2.setLayout(new FlowLayout(FlowLayout.LEFT));
		typePnl_2.add(itsJunctionTypeExonIntronRBtn);
		
		// One row holding the caption, the two junction radios and the split-pane toggle button.
		JPanel pnl = new JPanel(new GridLayout(1,4));
		
		
		pnl.add(new JLabel(MenuBundle.getValue("JUNCTION_TYPE")+":"));
		pnl.add(typePnl_1);
		pnl.add(typePnl_2);
		pnl.add(getSlitPaneButtenPanel());
		
		return pnl;
	}
	
	private JPanel getSlitPaneButtenPanel()
	{
		// The icon is loaded from the class path, so the image must be bundled under images/.
		ImageIcon upIcon = new ImageIcon(this.getClass().getClassLoader().getResource("images/ShiftUp.gif"));
		JButton splitPaneBtn = new JButton(upIcon);
		splitPaneBtn.setBorderPainted(false);
		splitPaneBtn.setFocusPainted(false);
		splitPaneBtn.setMargin(new Insets(0, 4, 0, 4));
		splitPaneBtn.setToolTipText(MenuBundle.getValue("FULL_VIEW"));
		splitPaneBtn.addActionListener(new JunctionSYBRSplitToggleListener(this));
		splitPaneBtn.addMouseListener(new JunctionSYBRButtonHoverListener(this,splitPaneBtn));
		JPanel pnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnl.add(splitPaneBtn);		
		return pnl;
	}
	
	/* To update Exon Selection Table */
	final void updateTableModel()
	{
		// Rebuilds the table from the exon map, keeping only entries whose text contains the label
		// of the selected junction type, in the map's iteration order.
		Map tempMap = new LinkedHashMap();
		Iterator keys = itsExonLocationMap.keySet().iterator();
		while (keys.hasNext())
		{
			String key = (String) keys.next() ;
			String value = (String) itsExonLocationMap.get(key);
			if((value != null) && (value.indexOf(MenuBundle.getValue("EXON_EXON")) != -1) && (itsJunctionTypeExonExonRBtn.isSelected()))
				tempMap.put(key, value);
			else if((value != null) && (value.indexOf(MenuBundle.getValue("EXON_INTRON")) != -1) && (itsJunctionTypeExonIntronRBtn.isSelected()))
				tempMap.put(key, value);			
		}
		String[] colsTitle = 
			{
			" ",MenuBundle.getValue("EXON_EXON_JUNCTION"),MenuBundle.getValue("LOCATION")
			}; 
		// The middle column title follows the selected junction type.
		if (itsJunctionTypeExonIntronRBtn.isSelected())
			colsTitle[1] = MenuBundle.getValue("EXON_INTRON_JUNCTION");
		else
			colsTitle[1] = MenuBundle.getValue("EXON_EXON_JUNCTION");
		itsTable.removeAll();
		SelectionTableModel tab = new SelectionTableModel(this,tempMap,colsTitle);
		// Installing a new model recreates the table columns, which is why the checkbox column
		// width and the viewport are set again below.
		itsTable.setModel(tab);	
		
		if (AbstractOligoApplication.itsOS == 2)
		itsTable
		.setPreferredScrollableViewportSize(new Dimension(300, 80));
		else
			itsTable
			.setPreferredScrollableViewportSize(new Dimension(300, 100));
		itsTable.getColumnModel().getColumn(0).setMaxWidth(50);
		itsTable.getColumnModel().getColumn(0).setMinWidth(50);
		itsTable.getColumnModel().getColumn(0).setWidth(50);
		itsTable.getColumnModel().getColumn(0).setPreferredWidth(50);
		// Table should not be able to reorder the columns
		itsTable.getTableHeader().setReorderingAllowed(false);
		// Fires a full data-changed event on the new model so the view picks up its rows.
		tab.fireTableDataChanged();
	}
	
	/* To determine which Junction type is available */
	private void updateJunctionTypeSelection()
	{
		// Counts junctions of each type. Both present selects exon–exon; only one type present
		// selects that radio and disables the other; none present leaves both radios untouched.
		Map exonExonTempMap = new TreeMap();
		Map exonIntronTempMap = new TreeMap();
		Iterator keys = itsExonLocationMap.keySet().iterator();
		while (keys.hasNext())
		{
			String key = (String) keys.next() ;
			String value = (String) itsExonLocationMap.get(key);
			if((value != null) && (value.indexOf(MenuBundle.getValue("EXON_EXON")) != -1))
				exonExonTempMap.put(key, value);
			else if ((value != null) && (value.indexOf(MenuBundle.getValue("EXON_INTRON")) != -1))
				exonIntronTempMap.put(key, value);
			
		}
		if (exonExonTempMap.size() > 0 && exonIntronTempMap.size() > 0)
			itsJunctionTypeExonExonRBtn.setSelected(true); // Default selection should be Exon - Exon junction.
		else if (exonExonTempMap.size() > 0 && exonIntronTempMap.size() == 0) // If only Exon - Exon junctions available, then only exonExon radio should be enabled
		{
			itsJunctionTypeExonExonRBtn.setSelected(true);
			itsJunctionTypeExonIntronRBtn.setEnabled(false);
		}
		else if (exonExonTempMap.size() == 0 && exonIntronTempMap.size() > 0)// If only Exon - Intron junctions available, then only exonIntron radio should be enabled
		{
			itsJunctionTypeExonExonRBtn.setEnabled(false);		
			itsJunctionTypeExonIntronRBtn.setSelected(true);
		}
			
	}
	
	
	/**
	 * Returns true when the avoid-template box is unchecked or every sequence has template
	 * results. Otherwise it asks the user and returns false for either answer. On Yes it closes
	 * this dialog, reselects the pending sequences in the parent and starts template-structure
	 * search there.
	 */
	final boolean checkForTemplateStructure()
	{
		if (itsAvoidTempStructChkBox != null)
		{
			if (!itsAvoidTempStructChkBox.isSelected())
				return true;
			String first = "";
			String second = "";
			String temp = null;
			int value;
			String str = null;

			Iterator it = itsTemplateStructNotPerfSeqList.iterator();
			List tempList = new ArrayList();
			while (it.hasNext())
			{
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) (it.next());
				tempList.add(seqInfo.getAccNo());
			}
			// List brackets become spaces: accession numbers A1 and B2 print as " A1, B2 " in the
			// message.
			temp = tempList.toString().replace('[', ' ').replace(']', ' ');

			if (itsTemplateStructNotPerfSeqList.size() == 0)
				return true;
			if (itsTemplateStructNotPerfSeqList.size() > 1)
				str = MSGBundle.getValue("CONFIRM_TEMPLATE_SEARCH");
			else
				str = MSGBundle.getValue("CONFIRM_TEMPLATE_SEARCH");

			String[] options =
			{ "Yes", "No" };
			value = JOptionPane
			.showOptionDialog(
			getParent(),
			MSGBundle.getValue("TEMPLATE_STRUCT_RESULTS_NOT_AVAILABLE")
			+ temp + "." + "\n" + str,
			AbstractOligoApplication.APP_TITLE,
			JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
			null, options, options[0]);
			// Index 0 is the first option, "Yes".
			if (value == 0) // yes
			{
				dispose();
				TopFrame parentTopFrame = (TopFrame) getParent();
				parentTopFrame
				.updatedRowSelection(itsTemplateStructNotPerfSeqList);
				parentTopFrame.templateStructSearch();
				return false;
			}
			else
			{
				return false;

			}
		}
		return true;
	}

	/**
	 * Same flow as checkForTemplateStructure for cross-homology results. The prompt text differs
	 * for one or several pending sequences, and Yes starts a BLAST search from the parent frame.
	 */
	final boolean checkForCrossHomology()
	{
		if (itsAvoidCHomologyChkBox != null)
		{
			if (!itsAvoidCHomologyChkBox.isSelected())
				return true;
			String first = "";
			String second = "";
			String temp = null;
			int value;
			String str = null;

			Iterator it = itsBlastNotPerformedSeqList.iterator();
			List tempList = new ArrayList();
			while (it.hasNext())
			{
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) (it.next());
				tempList.add(seqInfo.getAccNo());
			}
			temp = tempList.toString().replace('[', ' ').replace(']', ' ');

			if (itsBlastNotPerformedSeqList.size() == 0)
				return true;
			if (itsBlastNotPerformedSeqList.size() > 1)
				str = MSGBundle.getValue("CONFIRM_BLAST_SEARCH_MULTIPLE");
			else
				str = MSGBundle.getValue("CONFIRM_BLAST_SEARCH_SINGLE");

			String[] options =
			{ "Yes", "No" };
			value = JOptionPane.showOptionDialog(getParent(),
			MSGBundle.getValue("BLAST_RESULTS_NOT_AVAILABLE") + temp
			+ "." + "\n" + str, AbstractOligoApplication.APP_TITLE,
			JOptionPane.YES_NO_OPTION,
			JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
			if (value == 0) // yes
			{
				dispose();
				TopFrame parentTopFrame = (TopFrame) getParent();
				parentTopFrame.updatedRowSelection(itsBlastNotPerformedSeqList);
				parentTopFrame.blastSearch();
				return false;
			}
			else
			{
				return false;

			}
		}
		return true;
	}

	/**
	 * Replaces the stored parameters of the first selected sequence: the old row for code 26 is
	 * deleted, then the whole parameter object is inserted as one value. Failures are only
	 * printed, so the caller still closes the dialog.
	 */
	private void writePrimerParam()
	{
		try
		{
			String storePrimerParam = PAppDataBase.getQueryManager()
			.getQuery("PRIMERPARAMETERS",
			"ADD_PROPS_HRM_QRY");

			PreparedStatement pstmt2 = PAppDataBase.getDatabase()
			.getPreparedStatement(storePrimerParam);
			List selectedSequenceList = ((TopFrame) getParent())
			.getSelectedSeqInfo();

			// With no selected sequence nothing is written.
			if (!selectedSequenceList.isEmpty())
			{
				SelectedSeqInfo itsSelectedSequence = (SelectedSeqInfo) selectedSequenceList
				.get(0);
				int seqId = itsSelectedSequence.getSeqNo();
				ManagerRegistry.getPrimerScoring().deletePrimerParameters(seqId,26);
				// Binds the sequence number, the serialized parameter object, and the fixed codes
				// 5 and 26 in the order the stored query expects.
				pstmt2.setInt(1, seqId);
				pstmt2.setObject(2, itsPrimerSearchParams, 2000);
				pstmt2.setInt(3, 5);
				pstmt2.setInt(4, 26);
				pstmt2.executeUpdate();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}	

	/**
	 * Reads the stored parameters for the first selected sequence under code 26; it needs a
	 * non-empty selection.
	 */
	final PrimerParameters readPrimerParam()
	{
		TopFrame topFrame = (TopFrame) getParent();
		List selectedSequenceList = topFrame.getSelectedSeqInfo();

		SelectedSeqInfo itsSelectedSequence = (SelectedSeqInfo) selectedSequenceList
		.get(0);
		int itsSeqID = itsSelectedSequence.getSeqNo();

		PrimerParameters itsPrimerSearchParam = ManagerRegistry.getPrimerScoring().getPrimerParameters(itsSeqID,26);

		return itsPrimerSearchParam;	

	}

	/**
	 * Null until saveValues has run once; afterwards it holds the single range start.
	 */
	public List getRangeStartPosList()
	{
		return itsRangeStartPosList;
	}

	public List getRangeEndPosList()
	{
		return itsRangeEndPosList;
	}
	
	
	  /**
	   * Default, last-searched and user-defined radios sit in a lowered etched box, with the set
	   * combo beside the user-defined radio and Reset on the right.
	   */
	  private JPanel createParameterTypePanel(){
			JPanel pnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
			pnl.setBorder(BorderFactory.createTitledBorder("Parameter Type"));
			JPanel leftPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
			leftPnl.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));	
			leftPnl.add(itsDefaultParamRbt);
			leftPnl.add(new JLabel("    "));
			leftPnl.add(itsLastSearchedParamRbt);
			leftPnl.add(new JLabel("    "));
			leftPnl.add(itsUserDefinedParamRbt);
			leftPnl.add(itsUserDefinedParamSetCmb);
			JPanel rightPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			rightPnl.add(itsResetBtn);
			pnl.add(leftPnl);
			pnl.add(rightPnl);
			
			return pnl;
		}

	  private void updateUserDefinedParamSetCombo()
		{
			// Collects current combo items, placeholder included, so only names not yet listed are
			// added.
			List currentSets = new ArrayList();
			for (int loop=0;loop<itsUserDefinedParamSetCmb.getItemCount();loop++)
				currentSets.add(itsUserDefinedParamSetCmb.getItemAt(loop).toString().trim());
			List availableSets = new ArrayList();
			
			if (itsUserDefinedParamSetMap != null && !(itsUserDefinedParamSetMap.isEmpty()))
			{
				Set keySet = itsUserDefinedParamSetMap.keySet();
				Iterator keys = keySet.iterator();
				while (keys.hasNext())
				availableSets.add(keys.next().toString().trim());
			}
			if (!availableSets.isEmpty())
			{
			// New names are appended in sorted order, and nothing is removed: with [placeholder,
			// A] and sets {C, A, B}, the combo becomes [placeholder, A, B, C].
			Collections.sort(availableSets);
			for (int loop=0;loop<availableSets.size();loop++)
			{
				if (!currentSets.contains(availableSets.get(loop).toString()))
					itsUserDefinedParamSetCmb.addItem(((String)availableSets.get(loop)).toString());
			}
			}
			// More than one item means at least one real set; otherwise the radio and the combo
			// are both disabled.
			if (itsUserDefinedParamSetCmb.getItemCount() > 1)
				itsUserDefinedParamRbt.setEnabled(true);
			else
			{
				itsUserDefinedParamRbt.setEnabled(false);
				itsUserDefinedParamSetCmb.setEnabled(false);
				
			}
		}



	  private void setInitialParameterTypeOptions()
		{
			// Last-searched is chosen when stored parameters exist; otherwise Default is chosen
			// and last-searched is disabled.
			if (itsLastSearchParamExist)
			{
				itsLastSearchedParamRbt.setSelected(true);
				itsLastSearchedParamRbt.setEnabled(true);
			}
			else
			{
				itsDefaultParamRbt.setSelected(true);
				itsLastSearchedParamRbt.setEnabled(false);
			}
			// When sets exist, the user-defined radio is enabled but not selected, and the combo
			// starts disabled on its placeholder.
			if (itsUserDefinedParamSetMap != null && !(itsUserDefinedParamSetMap.isEmpty()))
			{
				itsUserDefinedParamRbt.setEnabled(true);
				itsUserDefinedParamRbt.setSelected(false);
				itsUserDefinedParamSetCmb.setEnabled(false);
				itsUserDefinedParamSetCmb.setSelectedIndex(0);
			}
			else
			{
				itsUserDefinedParamRbt.setEnabled(false);
				itsUserDefinedParamRbt.setSelected(false);
				itsUserDefinedParamSetCmb.setEnabled(false);
			}
		}
	  
	
		/**
		 * Copies a parameter object into every field, and into the advanced dialog, without
		 * touching the junction table. Checkbox flags are copied only when isRestoreFlags is true
		 * and the box is enabled. A range exception stops the copy at that field, leaving earlier
		 * fields changed.
		 */
		final void updateAllParameterFields(PrimerParameters paramObject, boolean isRestoreFlags)
		{
			try
			{
				// Setting both radios keeps the Tm/Ta target in line with the object's optimize-Tm
				// flag.
				itsOptTARadioBtn.setSelected(!paramObject.getOptimizeTm());
				itsOptTMRadioBtn.setSelected((paramObject.getOptimizeTm()));
				itsTargetTMTextFld.setValue(paramObject.getIdealTm());
				itsTargetTATextFld.setValue(paramObject.getIdealTa());
				itsTmToleranceTextFld.setValue(paramObject.getTmTolerance());
				itsTaToleranceTextFld.setValue(paramObject.getTaTolrence());
				itsMinPrimerLenTextFld.setValue(paramObject.getMinLength());
				itsMaxPrimerLenTextFld.setValue(paramObject.getMaxLength());
				itsMinProductTextFld.setValue(paramObject.getMinProductLen());
				itsMaxProductTextFld.setValue(paramObject.getMaxProductLen());
				itsPrimerNoTxtFld.setValue(paramObject.getAlternateOligoCount());
				
				if(isRestoreFlags)
				{
					if (itsAvoidTempStructChkBox.isEnabled())
					itsAvoidTempStructChkBox.setSelected(paramObject.isAvoidTemplateStruct());
					if (itsAvoidCHomologyChkBox.isEnabled())
					itsAvoidCHomologyChkBox.setSelected(paramObject.isAvoidCHomology());
				}
				
				itsSYBRGreenPrimerAdvanceDlg.updateAllAdvancedParameterFields(paramObject);
				
			}
			catch (TKOutOfRangeException e)
			{
				e.printStackTrace();
			}
	
		}

		
		private PrimerParameters getParametersToSaveAsUserDefinedSet()
		{
			// Builds a new SYBR Green parameter object instead of touching the shared search
			// object, so saving a set does not change the pending search.
			PrimerParameters  paramObject = new SYBRGreenPrimerParams();
			try
			{
				boolean isSaved =  checkBounds();
				// If the focused field is invalid, the still-empty new object is returned, not
				// null.
				if (isSaved == false)
				{	
					return paramObject;
				}
				paramObject.setOptimizeTm(itsOptTMRadioBtn.isSelected());
				paramObject.setIdealTm(itsTargetTMTextFld.getValue());
				paramObject.setIdealTa(itsTargetTATextFld.getValue());
				paramObject.setTmTolerance(itsTmToleranceTextFld.getValue());
				paramObject.setTaTolrence(itsTaToleranceTextFld.getValue());
				paramObject.setMinLength(itsMinPrimerLenTextFld.getValue());
				paramObject.setMaxLength(itsMaxPrimerLenTextFld.getValue());
				if (paramObject.getMinLength() > paramObject.getMaxLength())
				{
					paramObject.setMinLength(itsMaxPrimerLenTextFld.getValue());
					paramObject.setMaxLength(itsMinPrimerLenTextFld.getValue());
				}
				paramObject.setMinProductLen(itsMinProductTextFld.getValue());
				paramObject.setMaxProductLen(itsMaxProductTextFld.getValue()); 
				if (paramObject.getMinProductLen() > paramObject.getMaxProductLen())
				{
					paramObject.setMinProductLen(itsMaxProductTextFld.getValue());
					paramObject.setMaxProductLen(itsMinProductTextFld.getValue());
				}					
	
				paramObject.setAlternateOligoCount(itsPrimerNoTxtFld.getValue());	
				
				// Only primer, amplicon and advanced values go in; the avoid checkboxes and
				// junction selection are not part of a saved set.
				paramObject.setEntireSeq(false);
				paramObject.setMultiplex(false);
				itsSYBRGreenPrimerAdvanceDlg.setAdvanceParametersToSaveAsUserDefinedSet(paramObject);
			}
			catch (TKOutOfRangeException e)
			{
				e.printStackTrace();
				// A range exception from any field returns null to the save dialog instead of a
				// partly filled object.
				return null;
			}
			return paramObject;

		}

		
	  
}
