/*
 * A Swing dialog for editing the reaction-condition values of one ReactionConditions object, plus
 * a second one fetched from the application's map under "TAQMANMGB_RCOND" for a separate MGB set
 * of fields. The constructor fills both field sets from the two objects, then picks a layout by
 * application mode: a two-tab pane in mode 1, a panel with a nM versus ng/ul radio choice in mode
 * 99, or a single panel otherwise. Document listeners recompute a read-only Na-equivalent field
 * while the user types. OK checks that dNTP does not exceed Mg, then setValues writes the fields
 * back into the objects and the dialog hides; Default resets the fields, and itsOption records
 * which button closed or reset it.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.utility.SequenceUtil;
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
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Uses members it inherits from PAbstractDlg: itsParentFrame, itsOkBtn, itsCancelBtn, itsHelpBtn,
 * itsBtnListener, itsOption, itsHelpDialog and itsTKFldFocusManager.
 */
public class ReactionConditionDlg extends PAbstractDlg {
	
	int itsSelRCond = -1;

	/**
	 * Index 0 is the standard tab and 1 is the MGB tab, matching the order used at the end of
	 * initializeComponents. The tab pane is only placed on screen in mode 1. In other modes this
	 * changes a pane that is not shown, and defaultValues and setValues only read the selected tab
	 * in mode 1.
	 */
	public void setSelRCond(int index){
		itsTabbedPane.setSelectedIndex(index);
	}
	

	/**
	 * The order matters here. Mode and the MGB conditions must be set before initializeComponents,
	 * because it builds fields from itsMGBReactionConditions and branches on itsCurrentMode.
	 * setLayout must come after, because it places the fields that initializeComponents created.
	 */
	public ReactionConditionDlg(TopFrame topFrame, ReactionConditions reactionConditionsParameter) {
		
		super(topFrame, MSGBundle.getValue("REACTIONCONDITION_DLG_TITLE"));
		this.itsReactionConditionParam = reactionConditionsParameter;
		// Overwrites the field initializer value 2. The field initializer has already run by this
		// point, because it runs right after the super call.
		itsCurrentMode = itsParentFrame.getApp().getAppMode();
		// The map value is cast to ReactionConditions. The dialog edits that shared object
		// directly when OK is pressed on the MGB tab.
		this.itsMGBReactionConditions = (ReactionConditions)itsParentFrame.getApp().getRCondMap().get("TAQMANMGB_RCOND");
		initializeComponents();
		setLayout();
		// Mnemonics are added through SequenceUtil only when itsOS is 2.
		if (PApplication.itsOS == 2) {
			SequenceUtil.setDialogMnemonics(this);
		}
		// Packs only after setLayout has added the panels, so the window is sized to fit them.
		pack();

		// handle the window closing and opening events
		addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {

				closeDialog();

			}

			@Override
			public void windowOpened(WindowEvent e) {
				
				// MLPA mode starts on the ng/ul field
				if (itsCurrentMode == 99)
					itsNucAcidConcInNgUlTextFld.grabFocus();
				else
					itsNucleicAcidConcTextFld.grabFocus();
			}
		});

	}
	
		/**
		 * Mode 1 shows both tabs. Mode 99 and every other mode build a fresh panel instead.
		 * Because Container.add removes a component from its old parent, the new panel takes the
		 * shared fields away from the tab panels that initializeComponents built.
		 */
		protected void setLayout() {

		if (itsParentFrame.getApp().getAppMode() == 1){
			getContentPane().add(itsTabbedPane, BorderLayout.CENTER);
			getContentPane().add(btnPanel(),BorderLayout.SOUTH);
		}else if(itsParentFrame.getApp().getAppMode() == 99){
			
			getContentPane().add(reactionPanelForMLPA(), BorderLayout.CENTER);
			getContentPane().add(btnPanel(), BorderLayout.SOUTH);
		}
		else{
			getContentPane().add(reactionPanel(), BorderLayout.CENTER);
			getContentPane().add(btnPanel(), BorderLayout.SOUTH);
		}
	}

	/**
	 * Builds every field for both condition sets in all modes, even though mode 99 and the
	 * single-panel modes show only some of them. The tab pane is filled at the end, after the try
	 * block.
	 */
	@Override
	protected void initializeComponents() {
		// initialize the button, textfield, label and other components in
		// superclass
		super.initializeComponents();
		// in order to validate the fields value
		try {
			itsTabbedPane = new JTabbedPane();
			itsDefaultBtn = new JButton(MenuBundle
					.getValue("DIALOG_BUTTON_DEFAULT"));
			
			// Each FloatField gets four values from the same property: the current value, the LR
			// and UR getters, and the default. The last argument is 6.
			itsFreeEnergyTempMGBTextFld = new FloatField(itsMGBReactionConditions
					.getTemperature(), itsMGBReactionConditions
					.getTemperatureLR(), itsMGBReactionConditions
					.getTemperatureUR(), itsMGBReactionConditions
					.getTemperatureDefault(), 6);
			itsFreeEnergyTempMGBTextFld.validateOnFocusLost(true);
			
			
			itsFreeEnergyTempTextFld = new FloatField(itsReactionConditionParam
					.getTemperature(), itsReactionConditionParam
					.getTemperatureLR(), itsReactionConditionParam
					.getTemperatureUR(), itsReactionConditionParam
					.getTemperatureDefault(), 6);
			itsFreeEnergyTempTextFld.validateOnFocusLost(true);
			
			
			itsBeaconFEngTempTxFld = new FloatField(itsReactionConditionParam
					.getBeaconTemperature(), itsReactionConditionParam
					.getBeaconTempLR(), itsReactionConditionParam
					.getBeaconTempUR(), itsReactionConditionParam
					.getBeaconTempDefault(), 6);
			itsBeaconFEngTempTxFld.validateOnFocusLost(true);
			
			itsMonovalentIonTextFld = new FloatField(itsReactionConditionParam
					.getMonovalentConc(), itsReactionConditionParam
					.getMonovalentConcLR(), itsReactionConditionParam
					.getMonovalentConcUR(), itsReactionConditionParam
					.getMonovalentConcDefault(), 6);
			itsMonovalentIonTextFld.validateOnFocusLost(true);
			
			// One listener instance is shared by the monovalent, Mg and dNTP fields, so an edit in
			// any of the three recomputes the standard Na-equivalent field.
			TextDocumentListener lst = new TextDocumentListener();
			itsMonovalentIonTextFld.getDocument().addDocumentListener(lst);
			

			itsMonovalentIonMGBTextFld = new FloatField(itsMGBReactionConditions
					.getMonovalentConc(), itsMGBReactionConditions
					.getMonovalentConcLR(), itsMGBReactionConditions
					.getMonovalentConcUR(), itsMGBReactionConditions
					.getMonovalentConcDefault(), 6);
			itsMonovalentIonMGBTextFld.validateOnFocusLost(true);
			
			// The MGB listener watches only monovalent and Mg. The MGB formula has no dNTP term.
			TextDocumentMGBListener lstMGB = new TextDocumentMGBListener();
			itsMonovalentIonMGBTextFld.getDocument().addDocumentListener(lstMGB);
			
			itsNucleicAcidConcTextFld = new FloatField(itsReactionConditionParam
					.getNucleicAcidConc(), itsReactionConditionParam
					.getNucleicAcidConcLR(), itsReactionConditionParam
					.getNucleicAcidConcUR(), itsReactionConditionParam
					.getNucleicAcidConcDefault(), 6);
			itsNucleicAcidConcTextFld.validateOnFocusLost(true);

			itsNucAcidConcInNgUlTextFld = new FloatField(itsReactionConditionParam
					.getNucleicAcidConcInNgUl(), 	
					itsReactionConditionParam.getNucleicAcidConcInNgUlLR(), 
					itsReactionConditionParam.getNucleicAcidConcInNgUlUR(), 
					itsReactionConditionParam.getNucleicAcidConcInNgUlDefault(), 6);
		itsNucAcidConcInNgUlTextFld.validateOnFocusLost(true);

			
			itsNucleicAcidConcMGBTextFld = new FloatField(itsMGBReactionConditions
					.getNucleicAcidConc(), itsMGBReactionConditions
					.getNucleicAcidConcLR(), itsMGBReactionConditions
					.getNucleicAcidConcUR(), itsMGBReactionConditions
					.getNucleicAcidConcDefault(), 6);
			itsNucleicAcidConcMGBTextFld.validateOnFocusLost(true);
			
			
			
			itsFreeMgConcTextFld = new FloatField(itsReactionConditionParam
					.getMgConc(), itsReactionConditionParam.getMgConcLR(),
					itsReactionConditionParam.getMgConcUR(),
					itsReactionConditionParam.getMgConcDefault(), 6);
			itsFreeMgConcTextFld.validateOnFocusLost(true);
			
			
			itsFreeMgConcTextFld.getDocument().addDocumentListener(lst);

			itsFreeMgConcMGBTextFld = new FloatField(itsMGBReactionConditions
					.getMgConc(), itsMGBReactionConditions.getMgConcLR(),
					itsMGBReactionConditions.getMgConcUR(),
					itsMGBReactionConditions.getMgConcDefault(), 6);
			itsFreeMgConcMGBTextFld.validateOnFocusLost(true);
			
			itsFreeMgConcMGBTextFld.getDocument().addDocumentListener(lstMGB);
			
			// The Na-equivalent fields are plain text fields. Only the calculations write to them,
			// never the user.
			itsEquivNaTextFld = new JTextField();
			
			itsEquivNaMGBTextFld = new JTextField();
			
			itsDNTPConcTextFld = new FloatField(itsReactionConditionParam
					.getDNTPConc(), itsReactionConditionParam.getDNTPConcLR(),
					itsReactionConditionParam.getDNTPConcUR(),
					itsReactionConditionParam.getDNTPConcDefault(), 6);
			itsDNTPConcTextFld.validateOnFocusLost(true);
			itsDNTPConcTextFld.getDocument().addDocumentListener(lst);
			
			itsDNTPConcTextFld.setColumns(6);

			// calSaltEqui writes its value into both Na fields. calSaltEquiMGB must run second so
			// the MGB field ends up showing its own formula's result.
			calSaltEqui();
			
			calSaltEquiMGB();

			// The field is disabled and not editable, but it keeps the dialog background and black
			// text, so it reads as a displayed value instead of a greyed-out control.
			itsEquivNaTextFld.setEnabled(false);
			itsEquivNaTextFld.setEditable(false);
			itsEquivNaTextFld.setBackground(getBackground());
			itsEquivNaTextFld.setDisabledTextColor(Color.black);

			itsEquivNaMGBTextFld.setEnabled(false);
			itsEquivNaMGBTextFld.setEditable(false);
			itsEquivNaMGBTextFld.setBackground(getBackground());
			itsEquivNaMGBTextFld.setDisabledTextColor(Color.black);
			
			itsFreeEnergyTempTextFld.setColumns(6);
			itsBeaconFEngTempTxFld.setColumns(6);
			itsMonovalentIonTextFld.setColumns(6);
			itsNucleicAcidConcTextFld.setColumns(6);
			itsNucAcidConcInNgUlTextFld.setColumns(6);
		
			itsFreeMgConcTextFld.setColumns(6);
			itsEquivNaTextFld.setColumns(6);
			
			
			itsFreeEnergyTempMGBTextFld.setColumns(6);
			
			itsMonovalentIonMGBTextFld.setColumns(6);
			
			itsNucleicAcidConcMGBTextFld.setColumns(6);
			
			itsFreeMgConcMGBTextFld.setColumns(6);

			itsEquivNaMGBTextFld.setColumns(6);
			
			// Both radios send their events to itsBtnListener. The enabled state of the two
			// nucleic-acid fields is updated at the end of actions.
			itsNucAcidConcInNMRBtn = new JRadioButton(MenuBundle.getValue("NUC_ACID_CONC_IN_NM"));
			itsNucAcidConcInNMRBtn.setMnemonic(KeyEvent.VK_M);
			itsNucAcidConcInNMRBtn.addActionListener(itsBtnListener);
			
			itsNucAcidConcInNgUlRBtn = new JRadioButton(MenuBundle.getValue("NUC_ACID_CONC_IN_NGUL"));
			itsNucAcidConcInNgUlRBtn.setMnemonic(KeyEvent.VK_G);
			itsNucAcidConcInNgUlRBtn.addActionListener(itsBtnListener);
			
			// The group makes the nM and ng/ul choices mutually exclusive.
			ButtonGroup group = new ButtonGroup();
			group.add(itsNucAcidConcInNMRBtn);
			group.add(itsNucAcidConcInNgUlRBtn);
			
			// The radios are given a state only in mode 99. In other modes neither is ever
			// selected, so setValues stores the ng/ul flag as false.
			if (itsCurrentMode == 99){
				itsNucAcidConcInNgUlRBtn.setSelected(itsReactionConditionParam.isNucAcidConcInNgUl());
				if (itsReactionConditionParam.isNucAcidConcInNgUl())
					itsNucAcidConcInNMRBtn.setSelected(false);
				else
					itsNucAcidConcInNMRBtn.setSelected(true);
				
				// Only the field for the chosen unit is editable. For example, if the stored flag
				// is true, ng/ul is selected and the nM field is disabled.
				if (itsNucAcidConcInNMRBtn.isSelected()){
					itsNucleicAcidConcTextFld.setEnabled(true);
					itsNucAcidConcInNgUlTextFld.setEnabled(false);
				}else{
					itsNucleicAcidConcTextFld.setEnabled(false);
					itsNucAcidConcInNgUlTextFld.setEnabled(true);
				}
			}
			
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
		
		// The tab titles come from TAQMAN_STANDARD and MGB_TAQMAN. Add order fixes the indices at
		// 0 and 1.
		itsTabbedPane.add(TAQMAN_STANDARD, reactionPanel());
		itsTabbedPane.add(MGB_TAQMAN, reactionPanelMGB());
	}
	
	/**
	 * Recomputes the standard Na equivalent from the field values. Example: monovalent 50, Mg 3,
	 * dNTP 0.8 gives 0.05 + 3.8·sqrt(0.003 − 0.0008) = 0.05 + 3.8·0.046904 = 0.228236, times 1000
	 * = 228.24.
	 */
	private void calSaltEqui(){
		DecimalFormat itsDecimalFormat = new DecimalFormat();
	
		itsDecimalFormat.setMaximumFractionDigits(2);
		
		try {
			float monovalentConc = 0.0F;
			float mgConc = 0.0F;
			float dntpConc = 0.0F;
			monovalentConc = itsMonovalentIonTextFld.getValue();
			mgConc = itsFreeMgConcTextFld.getValue();
			dntpConc = itsDNTPConcTextFld.getValue();
			
			// If any input is outside its field's minimum or maximum, the method returns without
			// writing, so the Na fields keep their previous text.
			if ( (monovalentConc > itsMonovalentIonTextFld.getMaximumValue()) || 
					(monovalentConc < itsMonovalentIonTextFld.getMinimumValue()) ||
					(mgConc > itsFreeMgConcTextFld.getMaximumValue()) || 
					(mgConc < itsFreeMgConcTextFld.getMinimumValue()) || 
					(dntpConc > itsDNTPConcTextFld.getMaximumValue()) || 
					(dntpConc < itsDNTPConcTextFld.getMinimumValue()))
				return;
			
			float equivNa = 0.0F;
			
			// Inputs are scaled by 0.001 before the square root, and the sum is multiplied back by
			// 1000. The result therefore shows on the same scale as the mmoles inputs.
			equivNa = monovalentConc * (float)0.001 + (float)3.8 * (float)Math.sqrt(((float)0.001) * mgConc - 
					((float)0.001) * dntpConc);
		
			equivNa = equivNa * 1000;
			
			// DecimalFormat rounds to at most two fraction digits and uses the default locale's
			// grouping. 1234.5 may show with a group separator, for example.
			String value = itsDecimalFormat.format(equivNa);
			itsEquivNaTextFld.setText(value);
			// The MGB field also gets the standard value here. During initialization,
			// calSaltEquiMGB replaces it right after.
			itsEquivNaMGBTextFld.setText(value);
			
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
		 
	}
	
	/**
	 * Same scaling as calSaltEqui, but with coefficient 4.0 and no dNTP term. Example: monovalent
	 * 50 and Mg 3 give 0.05 + 4·sqrt(0.003) = 0.05 + 0.219089 = 0.269089, shown as 269.09.
	 */
	private void calSaltEquiMGB(){
		DecimalFormat itsDecimalFormat = new DecimalFormat();
		
		itsDecimalFormat.setMaximumFractionDigits(2);
		
		try {
			float monovalentConc = 0.0F;
			float mgConc = 0.0F;
			
			monovalentConc = itsMonovalentIonMGBTextFld.getValue();
			mgConc = itsFreeMgConcMGBTextFld.getValue() ;
			
			if ( (monovalentConc > itsMonovalentIonMGBTextFld.getMaximumValue()) || 
					(monovalentConc < itsMonovalentIonMGBTextFld.getMinimumValue()) ||
					(mgConc > itsFreeMgConcMGBTextFld.getMaximumValue()) || 
					(mgConc < itsFreeMgConcMGBTextFld.getMinimumValue()))
				return;
			
			float equivNa = 0.0F;
			
			equivNa = monovalentConc * (float)0.001 + (float)4.0 * (float)Math.sqrt(((float)0.001) * mgConc);
		
			equivNa = equivNa * 1000;
			
			String value = itsDecimalFormat.format(equivNa);
			itsEquivNaMGBTextFld.setText(value);
			
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
		 
	}
	
	/**
	 * Shows the stored default instead of a computed value, scaled by 1000. A stored 0.05 would
	 * show as 50. Only the standard Na field is written.
	 */
	private void calSaltEquiDefault(){
		DecimalFormat itsDecimalFormat = new DecimalFormat();
		
		itsDecimalFormat.setMaximumFractionDigits(2);
		float equivNa = 0.0F;

		equivNa = itsReactionConditionParam.getSaltEquivDefault();
		
		equivNa = equivNa * 1000;
		
		String value = itsDecimalFormat.format(equivNa);
		itsEquivNaTextFld.setText(value);
	}
        
	/**
	 * Lays out the MGB rows as two GridLayout(0, 1) columns side by side. Row i of the label
	 * column lines up with row i of the field column, so labels and fields must be added in the
	 * same order: nucleic acid, monovalent, Mg, Na equivalent, temperature.
	 */
	private JPanel reactionPanelMGB() {
		JLabel nanoMolsLbl = new JLabel(MenuBundle
				.getValue("NANOMOLES_LBL"));
		JLabel itsmmolesLbl = new JLabel(MenuBundle.getValue("MMOLES_LBL"));
		JLabel tempDegreeLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
		JPanel nucleicAcdPanel = new JPanel();
		

		JLabel itsNucleicAcidConctJlbl = new JLabel(MenuBundle
				.getValue("NUCLEICACID_LBL"));
		// setDisplayedMnemonic together with setLabelFor makes the label's key move focus to the
		// field it labels.
		itsNucleicAcidConctJlbl.setDisplayedMnemonic(KeyEvent.VK_N);
		itsNucleicAcidConctJlbl.setLabelFor(itsNucleicAcidConcMGBTextFld);

		JLabel itsMonovalentIonConctJlbl = new JLabel(MenuBundle
				.getValue("MONOVALENTION_LBL"));
		itsMonovalentIonConctJlbl.setDisplayedMnemonic(KeyEvent.VK_M);
		itsMonovalentIonConctJlbl.setLabelFor(itsMonovalentIonMGBTextFld);

		JLabel itsFreeMgConctJlbl = new JLabel(MenuBundle
				.getValue("FREEMG_LBL"));
		itsFreeMgConctJlbl.setDisplayedMnemonic(KeyEvent.VK_F);
		itsFreeMgConctJlbl.setLabelFor(itsFreeMgConcMGBTextFld);

		JLabel itsNaEquivJlbl = new JLabel(MenuBundle.getValue("NAEQUI_LBL"));
		itsNaEquivJlbl.setLabelFor(itsEquivNaMGBTextFld);

		JLabel itsFreeEnergyJlbl = new JLabel(MenuBundle
				.getValue("FREEENERGYTEMP_LBL"));
		itsFreeEnergyJlbl.setDisplayedMnemonic(KeyEvent.VK_T);
		itsFreeEnergyJlbl.setLabelFor(itsFreeEnergyTempMGBTextFld);
		
		JLabel itsBeaconFreeEnergyJlbl = new JLabel(MenuBundle
				.getValue("BEACON_FREEENERGYTEMP_LBL"));
		itsBeaconFreeEnergyJlbl.setDisplayedMnemonic(KeyEvent.VK_B);
		itsBeaconFreeEnergyJlbl.setLabelFor(itsBeaconFEngTempMGBTxFld);
		
		JPanel itsLabelpanel = new JPanel(new GridLayout(0, 1));
		
		
		
		JPanel itsFieldPanel =
		
		new JPanel(new GridLayout(0, 1));

		
		itsLabelpanel.add(itsNucleicAcidConctJlbl);
		JPanel itsNucleicAcidConctFld = new JPanel(new FlowLayout(
				FlowLayout.LEFT));
		itsNucleicAcidConctFld.add(itsNucleicAcidConcMGBTextFld);
		itsNucleicAcidConctFld.add(nanoMolsLbl);
		itsFieldPanel.add(itsNucleicAcidConctFld);
		itsLabelpanel.add(itsMonovalentIonConctJlbl);
		JPanel itsMonoValentIonFld = new JPanel(
				new FlowLayout(FlowLayout.LEFT));
		itsMonoValentIonFld.add(itsMonovalentIonMGBTextFld);
		// A new unit label is made for each row because a Swing component can sit in only one
		// container.
		itsMonoValentIonFld.add(new JLabel(MenuBundle.getValue("MMOLES_LBL")));
		itsFieldPanel.add(itsMonoValentIonFld);
		itsLabelpanel.add(itsFreeMgConctJlbl);
		JPanel itsFreeMgFld = new JPanel(new FlowLayout(FlowLayout.LEFT));
		itsFreeMgFld.add(itsFreeMgConcMGBTextFld);
		itsFreeMgFld.add(new JLabel(MenuBundle.getValue("MMOLES_LBL")));
		itsFieldPanel.add(itsFreeMgFld);
		itsLabelpanel.add(itsNaEquivJlbl);
		JPanel mgEquivNaFld = new JPanel(new FlowLayout(FlowLayout.LEFT));
		mgEquivNaFld.add(itsEquivNaMGBTextFld);
		mgEquivNaFld.add(itsmmolesLbl);
		itsFieldPanel.add(mgEquivNaFld);
		// The field is added here before its label is added below. This does not matter, because
		// they go into different columns and still land at the same row index.
		JPanel freeEnergyFld = new JPanel(new FlowLayout(FlowLayout.LEFT));
		freeEnergyFld.add(itsFreeEnergyTempMGBTextFld);
		freeEnergyFld.add(tempDegreeLbl);
		itsLabelpanel.add(itsFreeEnergyJlbl);
		itsFieldPanel.add(freeEnergyFld);

		// The strut panel adds two pixels of space before the label column.
		JPanel strutPanel = new JPanel();
		// make a space on the left
		strutPanel.add(Box.createHorizontalStrut(2));
		nucleicAcdPanel.setLayout(new BoxLayout(nucleicAcdPanel,
				BoxLayout.X_AXIS));
		nucleicAcdPanel.add(strutPanel);
		nucleicAcdPanel.add(itsLabelpanel);
		nucleicAcdPanel.add(itsFieldPanel);
		
		return nucleicAcdPanel;

	}
		
	/**
	 * Builds the standard rows the same way as reactionPanelMGB, with an extra dNTP row and an
	 * optional beacon temperature row. It is called once for the tab pane and again from setLayout
	 * outside mode 1.
	 */
	private JPanel reactionPanel() {
		JLabel nanoMolsLbl = new JLabel(MenuBundle
				.getValue("NANOMOLES_LBL"));
		JLabel itsmmolesLbl = new JLabel(MenuBundle.getValue("MMOLES_LBL"));
		JLabel tempDegreeLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
		JPanel nucleicAcdPanel = new JPanel();
		

		JLabel itsNucleicAcidConctJlbl = new JLabel(MenuBundle
				.getValue("NUCLEICACID_LBL"));
		itsNucleicAcidConctJlbl.setDisplayedMnemonic(KeyEvent.VK_N);
		itsNucleicAcidConctJlbl.setLabelFor(itsNucleicAcidConcTextFld);

		JLabel itsMonovalentIonConctJlbl = new JLabel(MenuBundle
				.getValue("MONOVALENTION_LBL"));
		itsMonovalentIonConctJlbl.setDisplayedMnemonic(KeyEvent.VK_M);
		itsMonovalentIonConctJlbl.setLabelFor(itsMonovalentIonTextFld);

		JLabel itsFreeMgConctJlbl = new JLabel(MenuBundle
				.getValue("FREEMG_LBL"));
		itsFreeMgConctJlbl.setDisplayedMnemonic(KeyEvent.VK_F);
		itsFreeMgConctJlbl.setLabelFor(itsFreeMgConcTextFld);

		JLabel itsNaEquivJlbl = new JLabel(MenuBundle.getValue("NAEQUI_LBL"));
		itsNaEquivJlbl.setLabelFor(itsEquivNaTextFld);

		JLabel itsFreeEnergyJlbl = new JLabel(MenuBundle
				.getValue("FREEENERGYTEMP_LBL"));
		itsFreeEnergyJlbl.setDisplayedMnemonic(KeyEvent.VK_T);
		itsFreeEnergyJlbl.setLabelFor(itsFreeEnergyTempTextFld);
		
		JLabel itsDNTPJlbl = new JLabel(MenuBundle
				.getValue("DNTP_LBL"));
		itsDNTPJlbl.setDisplayedMnemonic(KeyEvent.VK_P);
		itsDNTPJlbl.setLabelFor(itsDNTPConcTextFld);
		
		JLabel itsBeaconFreeEnergyJlbl = new JLabel(MenuBundle
				.getValue("BEACON_FREEENERGYTEMP_LBL"));
		itsBeaconFreeEnergyJlbl.setDisplayedMnemonic(KeyEvent.VK_B);
		itsBeaconFreeEnergyJlbl.setLabelFor(itsBeaconFEngTempTxFld);
		
		JPanel itsLabelpanel = new JPanel(new GridLayout(0, 1));
		
		JPanel itsFieldPanel =
		
		new JPanel(new GridLayout(0, 1));

		
		itsLabelpanel.add(itsNucleicAcidConctJlbl);
		JPanel itsNucleicAcidConctFld = new JPanel(new FlowLayout(
				FlowLayout.LEFT));
		itsNucleicAcidConctFld.add(itsNucleicAcidConcTextFld);
		itsNucleicAcidConctFld.add(nanoMolsLbl);
		itsFieldPanel.add(itsNucleicAcidConctFld);
		itsLabelpanel.add(itsMonovalentIonConctJlbl);
		JPanel itsMonoValentIonFld = new JPanel(
				new FlowLayout(FlowLayout.LEFT));
		itsMonoValentIonFld.add(itsMonovalentIonTextFld);
		itsMonoValentIonFld.add(new JLabel(MenuBundle.getValue("MMOLES_LBL")));
		itsFieldPanel.add(itsMonoValentIonFld);
		itsLabelpanel.add(itsFreeMgConctJlbl);
		JPanel itsFreeMgFld = new JPanel(new FlowLayout(FlowLayout.LEFT));
		itsFreeMgFld.add(itsFreeMgConcTextFld);
		itsFreeMgFld.add(new JLabel(MenuBundle.getValue("MMOLES_LBL")));
		itsFieldPanel.add(itsFreeMgFld);
		itsLabelpanel.add(itsDNTPJlbl);
		JPanel itsDNTPFld = new JPanel(new FlowLayout(FlowLayout.LEFT));
		itsDNTPFld.add(itsDNTPConcTextFld);
		itsDNTPFld.add(new JLabel(MenuBundle.getValue("MMOLES_LBL")));
		itsFieldPanel.add(itsDNTPFld);
		itsLabelpanel.add(itsNaEquivJlbl);
		JPanel mgEquivNaFld = new JPanel(new FlowLayout(FlowLayout.LEFT));
		mgEquivNaFld.add(itsEquivNaTextFld);
		mgEquivNaFld.add(itsmmolesLbl);
		itsFieldPanel.add(mgEquivNaFld);
		JPanel freeEnergyFld = new JPanel(new FlowLayout(FlowLayout.LEFT));
		freeEnergyFld.add(itsFreeEnergyTempTextFld);
		freeEnergyFld.add(tempDegreeLbl);
		itsLabelpanel.add(itsFreeEnergyJlbl);
		itsFieldPanel.add(freeEnergyFld);
		
		JPanel beaconFreeEnergyFld = new JPanel(new FlowLayout(FlowLayout.LEFT));
		beaconFreeEnergyFld.add(itsBeaconFEngTempTxFld);
		// The beacon row copies the degree label's text into a new label, because tempDegreeLbl is
		// already in the temperature row.
		beaconFreeEnergyFld.add(new JLabel(tempDegreeLbl.getText()));
		
	// The beacon row is shown only when APP_INDEX is 1 and the mode is 0. With APP_INDEX 1 and any
	// other mode, the label and field are disabled and never added.
	if (PApplication.APP_INDEX == 1) {
		if(itsParentFrame.getApp().getAppMode() == 0){
			itsLabelpanel.add(itsBeaconFreeEnergyJlbl);
			itsFieldPanel.add(beaconFreeEnergyFld);
		}
		if(itsParentFrame.getApp().getAppMode() != 0){
			itsBeaconFreeEnergyJlbl.setEnabled(false);
			itsBeaconFEngTempTxFld.setEnabled(false);
			}
		}
		
		JPanel strutPanel = new JPanel();
		// make a space on the left
		strutPanel.add(Box.createHorizontalStrut(2));
		nucleicAcdPanel.setLayout(new BoxLayout(nucleicAcdPanel,
				BoxLayout.X_AXIS));
		nucleicAcdPanel.add(strutPanel);
		nucleicAcdPanel.add(itsLabelpanel);
		nucleicAcdPanel.add(itsFieldPanel);
		
		// the tabbed layout (mode 1) gets no border
		if (itsCurrentMode != 1){
			nucleicAcdPanel.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(5, 5, 5, 5),
					BorderFactory.createRaisedBevelBorder()));	
		}
		
		return nucleicAcdPanel;

	}

	/**
	 * Puts Default on the left and OK, Cancel and Help in an equal-width grid on the right. It
	 * also sets up the keys and mouse listeners used by the field focus handling.
	 */
	private JPanel btnPanel() {
		
		// 'D' is the mnemonic given to the Default button below. These characters and Escape are
		// handed to itsTKFldFocusManager as ignorable.
		char[] ignorableChar={'H','D'};
		int[] ignorableEventID={KeyEvent.VK_ESCAPE};
		itsTKFldFocusManager.setIgnoreChars(ignorableChar);
		itsTKFldFocusManager.setIgnoreKeyEvents(ignorableEventID);
		
		TKFldMouseListener itsTKMouseLisrener = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(itsTKMouseLisrener);
		itsDefaultBtn.addMouseListener(itsTKMouseLisrener);
		
		JPanel itsBtnMainPnl = new JPanel(new BorderLayout());

		itsBtnMainPnl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		// create a panel to hold ok, cancel and help button
		JPanel itsBtnPnl = new JPanel(new GridLayout(1, 3, 5, 5));

		TKFldMouseListener fldMouseLst = new TKFldMouseListener();
		itsDefaultBtn.addMouseListener(fldMouseLst);
		itsHelpBtn.addMouseListener(fldMouseLst);
		
		itsDefaultBtn.addActionListener(itsBtnListener);
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
		// Default cannot become the root pane's default button, so Enter goes to OK, which is set
		// a few lines down.
		itsDefaultBtn.setDefaultCapable(false);

		itsBtnPnl.add(itsOkBtn);
		itsBtnPnl.add(itsCancelBtn);
		itsBtnPnl.add(itsHelpBtn);
		itsOkBtn.grabFocus();
		
		getRootPane().setDefaultButton(itsOkBtn);
		
		itsBtnMainPnl.add(itsDefaultBtn, BorderLayout.WEST);
		itsBtnMainPnl.add(itsBtnPnl, BorderLayout.EAST);

		return itsBtnMainPnl;
	}
	
	/**
	 * Resets the fields to their default values. In mode 1 only the four fields of the selected
	 * tab are reset. In other modes the beacon, temperature, monovalent, Mg, nucleic-acid and dNTP
	 * fields are reset, plus the ng/ul field in mode 99.
	 */
	private void defaultValues() {
		// set the default value by calling reset the Free Mg conc, Monovalent ion Conc
		// and Nucleic acid conc
		try {
			
				
			// dNTP and beacon temperature are not reset in mode 1, even on the standard tab.
			if (itsCurrentMode == 1){
				
				if (itsTabbedPane.getSelectedIndex() == 1){
					
					itsFreeEnergyTempMGBTextFld.setValue(itsFreeEnergyTempMGBTextFld
							.getDefaultValue());
					
					itsMonovalentIonMGBTextFld
							.setValue(itsMonovalentIonMGBTextFld
									.getDefaultValue());
					
					itsNucleicAcidConcMGBTextFld
							.setValue(itsNucleicAcidConcMGBTextFld
									.getDefaultValue());
					
					itsFreeMgConcMGBTextFld.setValue(itsFreeMgConcMGBTextFld
							.getDefaultValue());
				}
				if (itsTabbedPane.getSelectedIndex() == 0){
				
					itsFreeEnergyTempTextFld.setValue(itsFreeEnergyTempTextFld
							.getDefaultValue());
					
					itsMonovalentIonTextFld
							.setValue(itsMonovalentIonTextFld
									.getDefaultValue());
					
					itsNucleicAcidConcTextFld
							.setValue(itsNucleicAcidConcTextFld
									.getDefaultValue());
					
					itsFreeMgConcTextFld.setValue(itsFreeMgConcTextFld
							.getDefaultValue());
				}
				
			}else {
				itsBeaconFEngTempTxFld.setValue(itsBeaconFEngTempTxFld.getDefaultValue());
				
				itsFreeEnergyTempTextFld.setValue(itsFreeEnergyTempTextFld
							.getDefaultValue());
				
				itsMonovalentIonTextFld
							.setValue(itsMonovalentIonTextFld
									.getDefaultValue());
				
				itsFreeMgConcTextFld.setValue(itsFreeMgConcTextFld
							.getDefaultValue());
				
				
				// The nucleic-acid default is read from the conditions object instead of from the
				// field's own default.
				itsNucleicAcidConcTextFld
				.setValue(itsReactionConditionParam
							.getNucleicAcidConcDefault());
								
				itsDNTPConcTextFld.setValue(itsDNTPConcTextFld.getDefaultValue());
				
				// Mode 99 also resets ng/ul and selects that unit. actions then enables the ng/ul
				// field and disables the nM field after this returns.
				if (itsCurrentMode == 99){
					itsNucAcidConcInNgUlTextFld.setValue(itsNucAcidConcInNgUlTextFld.getDefaultValue());		
					itsNucAcidConcInNMRBtn.setSelected(false);
					itsNucAcidConcInNgUlRBtn.setSelected(true);
				}
			}
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns false only when the focused text field fails validateText. That leaves the dialog
	 * open with the bad text in place. Otherwise it writes field values into the condition objects
	 * and returns true.
	 */
	private boolean setValues() {
		
		try {
			
			Component itsPreviousComponent = getFocusOwner();
			
			// an invalid value in the focused field keeps the dialog open
			if (itsPreviousComponent instanceof PJTextField){
				
				boolean itsValidateText = ((PJTextField)itsPreviousComponent).validateText();
				if(!itsValidateText){
					
					if(itsPreviousComponent instanceof IntegerField)
						((IntegerField)itsPreviousComponent).getValue();
					
					if(itsPreviousComponent instanceof FloatField)
						((FloatField)itsPreviousComponent).getValue();
					
					return itsValidateText;
				}
			}
			
			
			// The MGB object is written only in mode 1 with the MGB tab selected.
			if(itsCurrentMode == 1){
				if (itsTabbedPane.getSelectedIndex() == 1){
					
					itsMGBReactionConditions.setTemperature(itsFreeEnergyTempMGBTextFld
						.getValue());
					
					
					itsMGBReactionConditions.setMgConc(itsFreeMgConcMGBTextFld
							.getValue());
					
					itsMGBReactionConditions.setNucleicAcidConc(itsNucleicAcidConcMGBTextFld
							.getValue());
					
					itsMGBReactionConditions
					.setMonovalentConc(itsMonovalentIonMGBTextFld
							.getValue());
					
				}
			}
			
			// The standard object is written in every mode and on either tab. This includes fields
			// not shown in the current layout, which still hold the values loaded at construction.
			itsReactionConditionParam.setBeaconTemperature(itsBeaconFEngTempTxFld
					.getValue());
			itsReactionConditionParam.setTemperature(itsFreeEnergyTempTextFld
					.getValue());
				
			itsReactionConditionParam.setMgConc(itsFreeMgConcTextFld
					.getValue());
				
			itsReactionConditionParam
			.setMonovalentConc(itsMonovalentIonTextFld
					.getValue());

			itsReactionConditionParam.setNucleicAcidConcInNgUl(itsNucAcidConcInNgUlTextFld.getValue());
			
			// Saves which unit radio is selected. This is false outside mode 99, where neither
			// radio gets selected.
			itsReactionConditionParam.setNucAcidConcInNgUl(itsNucAcidConcInNgUlRBtn.isSelected());
			
			itsReactionConditionParam.setNucleicAcidConc(itsNucleicAcidConcTextFld.getValue());
			
			itsReactionConditionParam.setDNTPConc(itsDNTPConcTextFld.getValue());
			
			
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
		
		return true;
	}

	/**
	 * Handles the OK, Default and Help commands by comparing the action command with the bundle
	 * label of each button. The nucleic-acid enabling block at the end runs for every event that
	 * reaches here, including radio clicks.
	 */
	protected void actions(ActionEvent evt) {
		// process the button when it is clicked

		// OK button
		if (evt.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			// check setting values is successful or not
			// if yes then make dissapear the dialog.
			// if not then the values still in the text field
			// let the users retype the wrong values
			
			try {
				// Compares the standard dNTP and Mg fields on any tab. Requiring dNTP ≤ Mg keeps
				// 0.001·Mg − 0.001·dNTP non-negative under the square root in the standard
				// formula. Example: dNTP 4 with Mg 3 shows the error and moves focus to Mg.
				if (itsDNTPConcTextFld.getValue() > itsFreeMgConcTextFld.getValue()){
					JOptionPane.showMessageDialog(this, MSGBundle.getValue("MG_GREATER_THAN_DNTP"), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);		
					itsFreeMgConcTextFld.grabFocus();
				}else if(setValues()){
					// Refreshes both Na fields from the saved values before hiding. As noted in
					// calSaltEqui, the MGB field gets the standard value here.
					calSaltEqui();
					setVisible(false);
					// 0 marks OK. Default sets DEFAULT_OPTION, which is 2.
					itsOption = 0;
				}
				
			} catch (TKOutOfRangeException e) {
				e.printStackTrace();
			}
			
		}

		// default button
		if (evt.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
			// reset the fields to their default values
			defaultValues();
			// This runs after defaultValues, so the standard Na field ends up showing the stored
			// default even if the reset fields set off the listener.
			calSaltEquiDefault();
			itsOption = DEFAULT_OPTION;
		}

		// help button
		if (evt.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				// The help page name is the bundle value for REACTIONCONDITIONS_HELP_INDEX with
				// ".htm" added. Any failure is printed and the dialog stays open.
				itsHelpDialog = new HelpDialog(itsParentFrame, FileBundle
						.getValue("REACTIONCONDITIONS_HELP_INDEX")
						+ ".htm");
				itsHelpDialog.showHelp();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		
		// Only the field for the selected unit is enabled. When neither radio is selected, as
		// outside mode 99, both fields keep their current state.
		if (itsNucAcidConcInNMRBtn.isSelected()){
			itsNucleicAcidConcTextFld.setEnabled(true);
			itsNucAcidConcInNgUlTextFld.setEnabled(false);
		}
		if (itsNucAcidConcInNgUlRBtn.isSelected()){
			itsNucleicAcidConcTextFld.setEnabled(false);
			itsNucAcidConcInNgUlTextFld.setEnabled(true);
		}
	}
	

	// component that initially receives the focus
	@Override
	protected Component getIntiatorComponent() {
		// Always returns the nM field. In mode 99, windowOpened focuses the ng/ul field instead.
		return this.itsNucleicAcidConcTextFld;
	}
	
	/**
	 * Builds the mode 99 layout with the same two-column scheme. A heading row comes first, then
	 * one radio row per unit, then monovalent, Mg, Na equivalent and temperature. There is no dNTP
	 * row or border, but calSaltEqui, the listener and the OK check still read the hidden dNTP
	 * field.
	 */
	private JPanel reactionPanelForMLPA(){
		JLabel nanoMolsLbl = new JLabel(MenuBundle
				.getValue("NANOMOLES_LBL"));
		JLabel itsmmolesLbl = new JLabel(MenuBundle.getValue("MMOLES_LBL"));
		JLabel ngUlNmolsLbl = new JLabel(MenuBundle.getValue("NG_UL_MOLES_LBL"));
		JLabel tempDegreeLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
		
		JPanel reactionPanel = new JPanel();
		
		JPanel strutPanel = new JPanel();
		// make a space on the left
		strutPanel.add(Box.createHorizontalStrut(2));
		JPanel itsLabelpanel = new JPanel(new GridLayout(0, 1));
		JPanel itsFieldPanel = new JPanel(new GridLayout(0, 1));
				
		itsLabelpanel.add(new JLabel(MenuBundle.getValue("NUCLEICACID_LBL")));
		
		// empty cell beside the nucleic acid heading
		JPanel nucAcidConctInNgUlFld = new JPanel();
		// An empty panel fills the field cell beside the heading so the later rows stay aligned.
		itsFieldPanel.add(nucAcidConctInNgUlFld);
		
		JPanel itsNucleicAcidConctFldInNgOnUl = new JPanel(new FlowLayout(
			FlowLayout.LEFT));
		itsNucleicAcidConctFldInNgOnUl.add(itsNucAcidConcInNgUlTextFld);
		itsNucleicAcidConctFldInNgOnUl.add(ngUlNmolsLbl);
		itsFieldPanel.add(itsNucleicAcidConctFldInNgOnUl);
		// Each radio sits in the label column as the label for its row, so choosing it also picks
		// the unit.
		itsLabelpanel.add(itsNucAcidConcInNgUlRBtn);
		
		
		
		JPanel itsNucleicAcidConctFldInNM = new JPanel(new FlowLayout(
		FlowLayout.LEFT));
		itsNucleicAcidConctFldInNM.add(itsNucleicAcidConcTextFld);
		itsNucleicAcidConctFldInNM.add(nanoMolsLbl);
		itsFieldPanel.add(itsNucleicAcidConctFldInNM);
		itsLabelpanel.add(itsNucAcidConcInNMRBtn);
		
		
		
		JLabel itsMonovalentIonConctJlbl = new JLabel(MenuBundle
				.getValue("MONOVALENTION_LBL"));
		itsMonovalentIonConctJlbl.setDisplayedMnemonic(KeyEvent.VK_M);
		itsMonovalentIonConctJlbl.setLabelFor(itsMonovalentIonTextFld);

		JLabel itsFreeMgConctJlbl = new JLabel(MenuBundle
				.getValue("FREEMG_LBL"));
		itsFreeMgConctJlbl.setDisplayedMnemonic(KeyEvent.VK_F);
		itsFreeMgConctJlbl.setLabelFor(itsFreeMgConcTextFld);

		JLabel itsNaEquivJlbl = new JLabel(MenuBundle.getValue("NAEQUI_LBL"));
		itsNaEquivJlbl.setLabelFor(itsEquivNaTextFld);

		JLabel itsFreeEnergyJlbl = new JLabel(MenuBundle
				.getValue("FREEENERGYTEMP_LBL"));
		itsFreeEnergyJlbl.setDisplayedMnemonic(KeyEvent.VK_T);
		itsFreeEnergyJlbl.setLabelFor(itsFreeEnergyTempTextFld);
		
		
		itsLabelpanel.add(itsMonovalentIonConctJlbl);
		JPanel itsMonoValentIonFld = new JPanel(
				new FlowLayout(FlowLayout.LEFT));
		itsMonoValentIonFld.add(itsMonovalentIonTextFld);
		itsMonoValentIonFld.add(new JLabel(MenuBundle.getValue("MMOLES_LBL")));
		itsFieldPanel.add(itsMonoValentIonFld);
		
		itsLabelpanel.add(itsFreeMgConctJlbl);
		JPanel itsFreeMgFld = new JPanel(new FlowLayout(FlowLayout.LEFT));
		itsFreeMgFld.add(itsFreeMgConcTextFld);
		itsFreeMgFld.add(new JLabel(MenuBundle.getValue("MMOLES_LBL")));
		itsFieldPanel.add(itsFreeMgFld);
					
		itsLabelpanel.add(itsNaEquivJlbl);
		JPanel mgEquivNaFld = new JPanel(new FlowLayout(FlowLayout.LEFT));
		mgEquivNaFld.add(itsEquivNaTextFld);
		mgEquivNaFld.add(itsmmolesLbl);
		itsFieldPanel.add(mgEquivNaFld);
		
		JPanel freeEnergyFld = new JPanel(new FlowLayout(FlowLayout.LEFT));
		freeEnergyFld.add(itsFreeEnergyTempTextFld);
		freeEnergyFld.add(tempDegreeLbl);
		itsLabelpanel.add(itsFreeEnergyJlbl);
		itsFieldPanel.add(freeEnergyFld);
		
		reactionPanel.setLayout(new BoxLayout(reactionPanel,
				BoxLayout.X_AXIS));
		reactionPanel.add(strutPanel);
		reactionPanel.add(itsLabelpanel);
		reactionPanel.add(itsFieldPanel);
		
		return reactionPanel;
		
		
	}
	
	/**
	 * Keeps the standard Na field in step with typing. Every document change to the monovalent, Mg
	 * or dNTP field recomputes it with the same formula as calSaltEqui.
	 */
	class TextDocumentListener implements DocumentListener{
		public void changedUpdate(DocumentEvent e){
			updateNaEqui();
		}
		public void removeUpdate(DocumentEvent e){
			updateNaEqui();
		}
		public void insertUpdate(DocumentEvent e){
			updateNaEqui();
		}
		private void updateNaEqui() {
			DecimalFormat itsDecimalFormat = new DecimalFormat();
			itsDecimalFormat.setMaximumFractionDigits(2);
			
			try {
				
				// If any input is empty, the result is blanked instead of computed.
				if ( itsMonovalentIonTextFld.getText().equals("") ||
					 itsFreeMgConcTextFld.getText().equals("") ||			
					 itsDNTPConcTextFld.getText().equals("")){
					
					itsEquivNaTextFld.setText("");
					return;
				}
											
				float monovalentConc = 0.0F;
				float mgConc = 0.0F;
				float dntpConc = 0.0F;
				
				// If a parse throws, the exception is swallowed. That value and the ones parsed
				// after it stay at 0.0, and the validateText checks below then decide whether to
				// compute.
				try {
						monovalentConc = SequenceUtil.parseFloatOrZero(itsMonovalentIonTextFld.getText());
						mgConc = SequenceUtil.parseFloatOrZero(itsFreeMgConcTextFld.getText());
						dntpConc = SequenceUtil.parseFloatOrZero(itsDNTPConcTextFld.getText());
						
						
				} catch (Exception e) {
					//swallow exception
				}
				
				// dNTP > Mg blanks the result, which keeps the square root argument non-negative.
				// Equal values give sqrt(0) = 0. For example, monovalent 50 with Mg and dNTP both
				// 0.8 shows 50.
				if (!itsMonovalentIonTextFld.validateText() || 
					!itsFreeMgConcTextFld.validateText() ||
					!itsDNTPConcTextFld.validateText()	|| dntpConc > mgConc)
				{
					itsEquivNaTextFld.setText("");
					return;
				}
				
				float equivNa = 0.0F;
				
				equivNa = monovalentConc * (float)0.001 + (float)3.8 * (float)Math.sqrt(((float)0.001) * mgConc - 
						((float)0.001) * dntpConc);
			
				equivNa = equivNa * 1000;
				
				String value = itsDecimalFormat.format(equivNa);
				// Writes only the standard field. The MGB field is left to its own listener.
				itsEquivNaTextFld.setText(value);
				
			} catch (Exception e) {
				//swallow exception
			}
		}
	}
	
	
	/**
	 * Same flow as TextDocumentListener, but for the MGB monovalent and Mg fields only. It uses
	 * the coefficient 4.0 and has no dNTP term or dNTP check.
	 */
	class TextDocumentMGBListener implements DocumentListener{
		public void changedUpdate(DocumentEvent e){
			updateNaEquiMGB();
		}
		public void removeUpdate(DocumentEvent e){
			updateNaEquiMGB();
		}
		public void insertUpdate(DocumentEvent e){
			updateNaEquiMGB();
		}
		private void updateNaEquiMGB(){
			
			DecimalFormat itsDecimalFormat = new DecimalFormat();
			itsDecimalFormat.setMaximumFractionDigits(2);
			
			try {
				
				// An empty monovalent or Mg field blanks the MGB Na field.
				if ( itsMonovalentIonMGBTextFld.getText().equals("") ||
					 itsFreeMgConcMGBTextFld.getText().equals("") ){
					
					itsEquivNaMGBTextFld.setText("");
					return;
				}
											
				float monovalentConc = 0.0F;
				float mgConc = 0.0F;
				
				try {
						monovalentConc = SequenceUtil.parseFloatOrZero(itsMonovalentIonMGBTextFld.getText());
						mgConc = SequenceUtil.parseFloatOrZero(itsFreeMgConcMGBTextFld.getText());
						
				} catch (Exception e) {
					//swallow exception
				}
				
				// If either field fails validateText, the MGB Na field is blanked instead of
				// showing a value built from text that did not validate.
				if (!itsMonovalentIonMGBTextFld.validateText() || 
					!itsFreeMgConcMGBTextFld.validateText())
				{
					itsEquivNaMGBTextFld.setText("");
					return;
				}
				
				float equivNa = 0.0F;
				
				// Example: monovalent 50 and Mg 0 give 0.05 + 0, which is 50 after scaling by
				// 1000.
				equivNa = monovalentConc * (float)0.001 + (float)4.0 * (float)Math.sqrt(((float)0.001) * mgConc);
			
				equivNa = equivNa * 1000;
				
				String value = itsDecimalFormat.format(equivNa);
				itsEquivNaMGBTextFld.setText(value);
				
			} catch (Exception e) {
				//swallow exception
			}
			
		}
	}
	
	//Variables
	JTabbedPane itsTabbedPane;
	private String TAQMAN_STANDARD = "TaqMan" + "\u00AE";
	private String MGB_TAQMAN = "TaqMan" + "\u00AE" + " MGB";
	
	/**
	 * These match the tab add order. defaultValues and setValues compare against the literals 0
	 * and 1.
	 */
	public final int NORMAL_TAQMAN_INDEX = 0;
	public final int MGB_TAQMAN_INDEX = 1;
	
	/**
	 * The constructor replaces this value with the application mode before any component is built.
	 */
	public int itsCurrentMode = 2;
	
	private final int MAX_DIGITES = 6;
	/**
	 * Stored in itsOption when Default is pressed. OK stores 0.
	 */
	public static final int DEFAULT_OPTION = 2;
	private JButton itsDefaultBtn;
	/**
	 * Each quantity has a standard field backed by itsReactionConditionParam and, for most, an MGB
	 * twin backed by itsMGBReactionConditions.
	 */
	FloatField itsFreeEnergyTempTextFld, itsFreeEnergyTempMGBTextFld,
				itsBeaconFEngTempTxFld, itsBeaconFEngTempMGBTxFld,
				itsMonovalentIonTextFld, itsMonovalentIonMGBTextFld,
				itsNucleicAcidConcTextFld, itsNucleicAcidConcMGBTextFld,
				itsFreeMgConcTextFld, itsFreeMgConcMGBTextFld;
	
	JTextField itsEquivNaTextFld, itsEquivNaMGBTextFld;
	/**
	 * Written by setValues when OK passes validation. Its values also seed the standard fields.
	 */
	private ReactionConditions itsReactionConditionParam;
	/**
	 * Taken from the application's condition map. Only setValues in mode 1 on the MGB tab writes
	 * it.
	 */
	private ReactionConditions itsMGBReactionConditions;
	
	private JRadioButton itsNucAcidConcInNMRBtn;
	private JRadioButton itsNucAcidConcInNgUlRBtn;
	/**
	 * Holds the ng/ul amount. It is shown only in mode 99 but is saved in every mode.
	 */
	FloatField itsNucAcidConcInNgUlTextFld;
	private FloatField itsDNTPConcTextFld;
	

}
