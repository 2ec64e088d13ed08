/*
 * Builds a modal-style dialog for editing a ReactionConditions object's nucleic acid, monovalent
 * ion and free Mg concentrations and its free energy and beacon temperatures. Each value is edited
 * in a range-checked FloatField whose current, lower, upper and default values come from the
 * ReactionConditions object. A shared document listener recomputes a read-only Na+ equivalent
 * field whenever the monovalent or Mg text changes. OK validates the focused field and copies all
 * five values back into the same object, Default resets the fields, and itsOption records which
 * path closed or changed the dialog.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.utility.d;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The constructor must store the conditions object before initializeComponents, because every
 * field reads its value, bounds and default from it, and initializeComponents must run before
 * setLayout, which places those fields.
 */
public class ReactionConditionDlg extends PAbstractDlg

{
    private final int MAX_DIGITES = 6;

    /**
     * Stored in itsOption when Default is pressed; OK stores 0 instead.
     */
    public final static int DEFAULT_OPTION = 2;

    private JButton itsDefaultBtn;

    private FloatField itsFreeEnergyTempTextFld;

    private FloatField itsBeaconFEngTempTxFld;

    private FloatField itsMonovalentIonTextFld;

    FloatField itsNucleicAcidConcTextFld;

    private FloatField itsFreeMgConcTextFld;

    private JTextField itsEquivNaTextFld;

    private ReactionConditions itsReactionConditionParam;

    /**
     * The passed object is edited in place by setValues, so the caller sees the new values without
     * any copy back.
     */
    public ReactionConditionDlg(TopFrame par, ReactionConditions copy)
	{
		super(par, MSGBundle.getValue("REACTIONCONDITION_DLG_TITLE"));

		itsReactionConditionParam = copy;
		initializeComponents();

		setLayout();
		if (PApplication.itsOS == 2)
			{
				com.braderen.common.general.utility.d.a(this);
			}
		pack();

		addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					ReactionConditionDlg.super.closeDialog();
				}

                // Focus starts on the nucleic acid field, the same component getIntiatorComponent
                // returns.
                public void windowOpened(WindowEvent e)
				{
					itsNucleicAcidConcTextFld.grabFocus();
				}
			});
	}

    protected void setLayout()
	{
		getContentPane().add(reactionPanel(), BorderLayout.CENTER);

		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

    /**
     * If any FloatField constructor throws TKOutOfRangeException, the stack trace is printed and
     * the fields after it in this block are left unbuilt.
     */
    protected void initializeComponents()
	{

		super.initializeComponents();

		try
			{
				itsDefaultBtn = new JButton(MenuBundle
						.getValue("DIALOG_BUTTON_DEFAULT"));

				itsFreeEnergyTempTextFld = new FloatField(
						itsReactionConditionParam.getTemperature(),
						itsReactionConditionParam.getTemperatureLR(),
						itsReactionConditionParam.getTemperatureUR(),
						itsReactionConditionParam.getTemperatureDefault(),
						MAX_DIGITES);

				itsFreeEnergyTempTextFld.validateOnFocusLost(true);

				itsBeaconFEngTempTxFld = new FloatField(
						itsReactionConditionParam.getBeaconTemperature(),
						itsReactionConditionParam.getBeaconTempLR(),
						itsReactionConditionParam.getBeaconTempUR(),
						itsReactionConditionParam.getBeaconTempDefault(),
						MAX_DIGITES);

				itsBeaconFEngTempTxFld.validateOnFocusLost(true);

				itsMonovalentIonTextFld = new FloatField(
						itsReactionConditionParam.getMonovalentConc(),
						itsReactionConditionParam.getMonovalentConcLR(),
						itsReactionConditionParam.getMonovalentConcUR(),
						itsReactionConditionParam.getMonovalentConcDefault(),
						MAX_DIGITES);

				itsMonovalentIonTextFld.validateOnFocusLost(true);

				// One listener instance serves both the monovalent and the Mg field, so editing
				// either one refreshes the Na+ equivalent.
				TextDocumentListener docList = new TextDocumentListener();

				itsMonovalentIonTextFld.getDocument()
						.addDocumentListener(docList);

				itsNucleicAcidConcTextFld = new FloatField(
						itsReactionConditionParam.getNucleicAcidConc(),
						itsReactionConditionParam.getNucleicAcidConcLR(),
						itsReactionConditionParam.getNucleicAcidConcUR(),
						itsReactionConditionParam.getNucleicAcidConcDefault(),
						MAX_DIGITES);

				itsNucleicAcidConcTextFld.validateOnFocusLost(true);

				itsFreeMgConcTextFld = new FloatField(itsReactionConditionParam
						.getMgConc(), itsReactionConditionParam.getMgConcLR(),
						itsReactionConditionParam.getMgConcUR(),
						itsReactionConditionParam.getMgConcDefault(),
						MAX_DIGITES);

				itsFreeMgConcTextFld.validateOnFocusLost(true);

				itsFreeMgConcTextFld.getDocument().addDocumentListener(docList);

				itsEquivNaTextFld = new JTextField();

				// Runs only after both input fields and the equivalent field exist; it fills the
				// equivalent field from the starting values.
				calSaltEqui();

				// Disabled and non-editable with the dialog background and black text, so it shows
				// a computed value that cannot be typed into.
				itsEquivNaTextFld.setEnabled(false);
				itsEquivNaTextFld.setEditable(false);
				itsEquivNaTextFld.setBackground(getBackground());
				itsEquivNaTextFld.setDisabledTextColor(Color.black);

				itsFreeEnergyTempTextFld.setColumns(MAX_DIGITES);
				itsBeaconFEngTempTxFld.setColumns(MAX_DIGITES);
				itsMonovalentIonTextFld.setColumns(MAX_DIGITES);
				itsNucleicAcidConcTextFld.setColumns(MAX_DIGITES);
				itsFreeMgConcTextFld.setColumns(MAX_DIGITES);
				itsEquivNaTextFld.setColumns(MAX_DIGITES);

			}
		catch (TKOutOfRangeException e)
			{
				e.printStackTrace();
			}
	}

	/**
	 * Computes naEqui = monovalent*0.001 + 4*sqrt(mg*0.001) and shows it times 1000 with at most
	 * two decimals; for monovalent 50 and Mg 1.5 this gives 0.05 + 4*0.03873 = 0.20492, shown as
	 * "204.92".
	 */
	private void calSaltEqui()
	{
		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(2);
		try
			{
				String str;
				float monovalent = itsMonovalentIonTextFld.getValue();
				float mg = itsFreeMgConcTextFld.getValue();
				float naEqui = 0.0000F;

				// If either value lies outside its field's minimum and maximum, the equivalent
				// field keeps whatever text it already had.
				if (monovalent <= itsMonovalentIonTextFld.getMaximumValue()
						&& monovalent >= itsMonovalentIonTextFld
								.getMinimumValue()
						&& mg <= itsFreeMgConcTextFld.getMaximumValue()
						&& mg >= itsFreeMgConcTextFld.getMinimumValue())
					{
						naEqui = monovalent * 0.001F + 4.0F * (float) + Math.sqrt(mg * 0.001F);

						str = df.format(naEqui * 1000);
						itsEquivNaTextFld.setText(str);
					}

			}
		catch (TKOutOfRangeException e)
			{
				e.printStackTrace();
			}
	}

	/**
	 * Shows the stored default salt equivalent rather than computing it from the reset field
	 * values, using the same times-1000, two-decimal format.
	 */
	private void calSaltEquiDefault()
	{
		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(2);

		float naEqui = 0.0000F;

		naEqui = itsReactionConditionParam.getSaltEquivDefault();
		String str = df.format(naEqui * 1000);

		itsEquivNaTextFld.setText(str);

	}

    /**
     * Labels and field rows go into two parallel single-column grids, so each label lines up with
     * its row only while both grids receive their entries in the same order; any new row must be
     * added to both.
     */
    private JPanel reactionPanel()
	{
		JLabel lbl1 = new JLabel(MenuBundle.getValue("NANOMOLES_LBL"));
		JLabel lbl21 = new JLabel(MenuBundle.getValue("MMOLES_LBL"));
		JLabel lbl2 = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));

		JPanel conditionPanel = new JPanel();

		JLabel lbl3 = new JLabel(MenuBundle.getValue("NUCLEICACID_LBL"));
		lbl3.setDisplayedMnemonic(KeyEvent.VK_N);
		lbl3.setLabelFor(itsNucleicAcidConcTextFld);

		JLabel lbl4 = new JLabel(MenuBundle.getValue("MONOVALENTION_LBL"));
		lbl4.setDisplayedMnemonic(KeyEvent.VK_M);
		lbl4.setLabelFor(itsMonovalentIonTextFld);

		JLabel lbl5 = new JLabel(MenuBundle.getValue("FREEMG_LBL"));
		lbl5.setDisplayedMnemonic(KeyEvent.VK_F);
		lbl5.setLabelFor(itsFreeMgConcTextFld);

		JLabel lbl6 = new JLabel(MenuBundle.getValue("NAEQUI_LBL"));
		// No mnemonic here, since the Na+ equivalent field cannot take input.
		lbl6.setLabelFor(itsEquivNaTextFld);

		JLabel lbl7 = new JLabel(MenuBundle.getValue("FREEENERGYTEMP_LBL"));
		lbl7.setDisplayedMnemonic(KeyEvent.VK_T);
		lbl7.setLabelFor(itsFreeEnergyTempTextFld);

		JLabel lbl8 = new JLabel(MenuBundle
				.getValue("BEACON_FREEENERGYTEMP_LBL"));
		lbl8.setDisplayedMnemonic(KeyEvent.VK_B);
		lbl8.setLabelFor(itsBeaconFEngTempTxFld);

		final JPanel reactLabelsPanel = new JPanel(new GridLayout(0, 1));
		final JPanel reactFldsPanel = new JPanel(new GridLayout(0, 1));

		JPanel pNucleicAcid = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pNucleicAcid.add(itsNucleicAcidConcTextFld);
		pNucleicAcid.add(lbl1);
		reactLabelsPanel.add(lbl3);
		reactFldsPanel.add(pNucleicAcid);

		JPanel pMonovalentIon = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pMonovalentIon.add(itsMonovalentIonTextFld);

	      pMonovalentIon.add(new JLabel(MenuBundle
					.getValue("MMOLES_LBL")));

		reactLabelsPanel.add(lbl4);
		reactFldsPanel.add(pMonovalentIon);

		JPanel pFreeMg = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pFreeMg.add(itsFreeMgConcTextFld);

		pFreeMg.add(new JLabel(MenuBundle.getValue("MMOLES_LBL")));
		reactLabelsPanel.add(lbl5);
		reactFldsPanel.add(pFreeMg);

		JPanel pEquivNa = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pEquivNa.add(itsEquivNaTextFld);
		pEquivNa.add(lbl21);
		reactLabelsPanel.add(lbl6);
		reactFldsPanel.add(pEquivNa);

		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
		p.add(itsFreeEnergyTempTextFld);
		p.add(lbl2);

		reactLabelsPanel.add(lbl7);
		reactFldsPanel.add(p);

		JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		p1.add(itsBeaconFEngTempTxFld);
		// A new label copies the degree text because a Swing component can sit in only one
		// container, and lbl2 is already in the free energy row.
		p1.add(new JLabel(lbl2.getText()));

		// The beacon temperature row is added only when APP_INDEX is 1, and even then it is shown
		// disabled unless the application mode is 0.
		if (PApplication.APP_INDEX==1)
			{
				reactLabelsPanel.add(lbl8);
				reactFldsPanel.add(p1);

				if(super.itsParentFrame.getApp().getAppMode()!=0)
					{

						lbl8.setEnabled(false);
						itsBeaconFEngTempTxFld.setEnabled(false);
					}
			}

		JPanel p1Mar = new JPanel();
		Component margin = Box.createHorizontalStrut(2);
		p1Mar.add(margin);
		conditionPanel.setLayout(new BoxLayout(conditionPanel,
						BoxLayout.X_AXIS));
		conditionPanel.add(p1Mar);
		conditionPanel.add(reactLabelsPanel);
		conditionPanel.add(reactFldsPanel);

		conditionPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory
						.createRaisedBevelBorder()));

		return conditionPanel;
	}

    /**
     * Places Default on the left and OK, Cancel and Help in an equal-width row on the right.
     */
    private JPanel btnPanel()
	{
		char ArrTab[] =
			{ KeyEvent.CHAR_UNDEFINED, KeyEvent.CHAR_UNDEFINED };
		ArrTab[0] = KeyEvent.VK_H;
		ArrTab[1] = KeyEvent.VK_D;

		int ArrKey[] =
			{ KeyEvent.VK_UNDEFINED };
		ArrKey[0] = KeyEvent.VK_ESCAPE;

		// The focus manager is given the characters H and D and the Escape key as its ignore sets.
		itsTKFldFocusManager.setIgnoreChars(ArrTab);
		itsTKFldFocusManager.setIgnoreKeyEvents(ArrKey);

		TKFldMouseListener tkfldmouselistener = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(tkfldmouselistener);
		itsDefaultBtn.addMouseListener(tkfldmouselistener);

		JPanel panelBtn = new JPanel(new BorderLayout());
		panelBtn.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		JPanel panelBtn01 = new JPanel(new GridLayout(1, 3, 5, 5));

		TKFldMouseListener tkfldListener03 = new TKFldMouseListener();
		itsDefaultBtn.addMouseListener(tkfldListener03);
		itsHelpBtn.addMouseListener(tkfldListener03);

		itsDefaultBtn.addActionListener(itsBtnListener);
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
		// Not default-capable, so Enter goes to OK, which is made the root pane's default button
		// below.
		itsDefaultBtn.setDefaultCapable(false);

		panelBtn01.add(itsOkBtn);
		panelBtn01.add(itsCancelBtn);
		panelBtn01.add(itsHelpBtn);

		itsOkBtn.grabFocus();
		getRootPane().setDefaultButton(itsOkBtn);

		panelBtn.add(itsDefaultBtn, BorderLayout.WEST);

		panelBtn.add(panelBtn01, BorderLayout.EAST);

		return panelBtn;
	}

	/**
	 * Resets all five input fields to the defaults each field was built with; the conditions
	 * object is not touched until OK.
	 */
	private void defaultValues()
	{

		try
			{

				itsBeaconFEngTempTxFld.setValue(itsBeaconFEngTempTxFld
								.getDefaultValue());

				itsFreeEnergyTempTextFld.setValue(itsFreeEnergyTempTextFld
								.getDefaultValue());

				itsMonovalentIonTextFld.setValue(itsMonovalentIonTextFld
								.getDefaultValue());

				itsNucleicAcidConcTextFld.setValue(itsNucleicAcidConcTextFld
								.getDefaultValue());

				itsFreeMgConcTextFld.setValue(itsFreeMgConcTextFld
								.getDefaultValue());

			}
		catch (TKOutOfRangeException e)
			{
				e.printStackTrace();
			}

	}

	/**
	 * Returns false only when the focused field fails validateText, which keeps the dialog open;
	 * otherwise returns true.
	 */
	private boolean setValues()
	{

		try
			{

				// The field that still holds focus has not yet had its focus-lost validation, for
				// example when OK is triggered by Enter, so it is validated here explicitly.
				Component c = getFocusOwner();
				if(c instanceof PJTextField)
					{
						boolean isValidate =((PJTextField)c).validateText();

						if(isValidate==false)
							{
								if(c instanceof IntegerField)
									{
										((IntegerField) c).getValue();
									}

								if(c instanceof FloatField)
									{
										((FloatField) c).getValue();
									}

								return isValidate;
							}

					}


				// Values are copied in this order; if a getValue throws TKOutOfRangeException, the
				// remaining setters are skipped, the stack trace is printed and the method still
				// returns true.
				itsReactionConditionParam.setBeaconTemperature(itsBeaconFEngTempTxFld
								.getValue());

				itsReactionConditionParam.setTemperature(itsFreeEnergyTempTextFld
								.getValue());

				itsReactionConditionParam.setMgConc(itsFreeMgConcTextFld
								.getValue());

				itsReactionConditionParam.setNucleicAcidConc(itsNucleicAcidConcTextFld
								.getValue());

				itsReactionConditionParam.setMonovalentConc(itsMonovalentIonTextFld
								.getValue());

			}
		catch (TKOutOfRangeException e)
			{
				e.printStackTrace();
			}

		return true;
	}

    /**
     * Buttons are told apart by comparing the action command with the localized button text from
     * MenuBundle, so a button whose label differs from its bundle entry matches no branch.
     */
    protected void actions(ActionEvent ae)
	{
		if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
			{
				if (setValues())
					{
						calSaltEqui();
						setVisible(false);
						// itsOption becomes 0 only after a successful setValues, when the dialog
						// is also hidden.
						itsOption = 0;
					}
			}

		if (ae.getActionCommand().equals(MenuBundle
				.getValue("DIALOG_BUTTON_DEFAULT")))
			{

				// Default leaves the dialog open and only resets the fields and the equivalent
				// display.
				defaultValues();
				calSaltEquiDefault();

				itsOption = DEFAULT_OPTION;
			}

		if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
			{
				try
					{
						// The help page name is the bundle index value with ".htm" appended; any
						// failure while opening it is printed and otherwise ignored.
						itsHelpDialog = new HelpDialog(super.itsParentFrame,FileBundle.getValue("REACTIONCONDITIONS_HELP_INDEX")+".htm");
						itsHelpDialog.showHelp();
					}
				catch (Exception e)
					{
						e.printStackTrace();
					}
			}
	}

    protected Component getIntiatorComponent()
	{
		return itsNucleicAcidConcTextFld;
	}

/**
 * Non-static inner class so it can read the dialog's monovalent, Mg and equivalent fields
 * directly.
 */
class TextDocumentListener implements DocumentListener
{
		public void changedUpdate(DocumentEvent e)
		{
			updateNaEqui();
		}

		public void removeUpdate(DocumentEvent e)
		{
			updateNaEqui();
		}

		public void insertUpdate(DocumentEvent e)
		{
			updateNaEqui();
		}

		//:Function: Update Na+ equivalence every time the
		//				text in monovalent or Mg2+ changes
		//
		private void updateNaEqui()
		{
			DecimalFormat df = new DecimalFormat();
			df.setMaximumFractionDigits(2);

			try
				{

					// An empty monovalent or Mg field blanks the equivalent instead of computing
					// with a missing value.
					if (itsMonovalentIonTextFld.getText().equals("")
							|| itsFreeMgConcTextFld.getText().equals(""))
						itsEquivNaTextFld.setText("");
					else
						{

							String str;
							float monovalent = 0.0F;
							float mg = 0.0F;
							float naEqui = 0.0F;
							// A parse failure leaves the value at 0, and the validateText check
							// below then decides whether anything is shown.
							try
								{
									monovalent = d.if_(itsMonovalentIonTextFld.getText());
									mg = d.if_(itsFreeMgConcTextFld.getText());
								}
							catch (Exception nfe)
								{}
							// Unlike calSaltEqui, this uses each field's own validateText rather
							// than comparing parsed values with the minimum and maximum, and it
							// clears the equivalent when either field is invalid.
							if (itsMonovalentIonTextFld.validateText()
									&& itsFreeMgConcTextFld.validateText())
								{
									// Same formula and display scale as calSaltEqui, so typing and
									// the OK path show matching numbers.
									naEqui = monovalent * 0.001F + 4.0F
											* (float) + Math.sqrt(mg * 0.001F);
									str = df.format(naEqui * 1000);
									itsEquivNaTextFld.setText(str);
								}
							else
								{
									itsEquivNaTextFld.setText("");
								}
						}
				}
			catch (Exception ex)
				{}
		}
	}
}
