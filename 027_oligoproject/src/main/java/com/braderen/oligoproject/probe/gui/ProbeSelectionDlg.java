/*
 * Asks the user to choose a wild or a mutant probe, with OK, Cancel and Default buttons. The
 * constructor creates the controls in init, arranges them in setLayout and then packs. init must
 * come first, because setLayout adds the fields it creates. showDlg positions and shows the dialog
 * and returns itsOption. actions handles the button commands, and callers read the choice through
 * getSelectedProbeType.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ProbeSelectionDlg extends PAbstractDlg{
	private JRadioButton itsWildProbeRBtn;
	private JRadioButton itsMutantProbeRBtn;
	private ButtonGroup itsProbeOptionRBtnGrp;

	private JButton itsDefaultBtn;
	private Component itsRelativeComponent;
	/**
	 * These are the two values returned by getSelectedProbeType.
	 */
	public int WILD_SELECTED = 0;
	public int MUTANT_SELECTED = 1;
	/**
	 * @param aFrame
	 * @param aComponent
	 *            the component the dialog is positioned relative to
	 */
	public ProbeSelectionDlg(TopFrame aFrame,Component aComponent) {
		super(aFrame, MSGBundle.getValue("TAQMAN_PROBE_SEL_TITLE"));
		itsRelativeComponent=aComponent;
		init();
		setLayout();
		// pack comes last, so the size covers every component added by setLayout.
		pack();
	}
	
	private void init(){
		itsWildProbeRBtn = new JRadioButton(MenuBundle
				.getValue("WILD_PROBE_RBTN_LBL"), true);
		itsMutantProbeRBtn = new JRadioButton(MenuBundle
				.getValue("MUTANT_PROBE_RBTN_LBL"), false);
		
		itsWildProbeRBtn.setMnemonic('W');
		itsMutantProbeRBtn.setMnemonic('M');

		
		itsProbeOptionRBtnGrp = new ButtonGroup();
		itsProbeOptionRBtnGrp.add(itsWildProbeRBtn);
		itsProbeOptionRBtnGrp.add(itsMutantProbeRBtn);
		
		itsOkBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_OK"));
		itsCancelBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"));
		itsDefaultBtn = new JButton(MenuBundle.
				getValue("DIALOG_BUTTON_DEFAULT"));

		// OK and Cancel are fixed to the Default button's preferred size, so all three buttons get
		// the same width.
		itsOkBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
		itsOkBtn.setMinimumSize(itsDefaultBtn.getPreferredSize());
		itsOkBtn.setMaximumSize(itsDefaultBtn.getPreferredSize());

		itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
		itsCancelBtn.setMinimumSize(itsDefaultBtn.getPreferredSize());
		itsCancelBtn.setMaximumSize(itsDefaultBtn.getPreferredSize());

		itsDefaultBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());

		itsDefaultBtn.setMnemonic('D');

		// The three buttons share the listener held by the superclass.
		itsOkBtn.addActionListener(itsBtnListener);
		itsDefaultBtn.addActionListener(itsBtnListener);
		itsCancelBtn.addActionListener(itsBtnListener);


		// Enter triggers OK. Cancel and Default are not default-capable, so they cannot take over
		// that role when focused.
		getRootPane().setDefaultButton(itsOkBtn);

		itsCancelBtn.setDefaultCapable(false);
		itsDefaultBtn.setDefaultCapable(false);
	}
	protected void setLayout() {
		JPanel messagePanel = new JPanel();
		messagePanel.setLayout(new javax.swing.BoxLayout(messagePanel,
				BoxLayout.Y_AXIS));
		JPanel msgPan = new JPanel(new FlowLayout());
		// Trailing spaces in the label widen the message row.
		msgPan.add(new JLabel("To select a SNP sequence as a refrence gene.                            ", JLabel.LEFT));
		messagePanel.add(msgPan);
		
		JPanel buttonRadiPanel=createRadioButtonPanel();
		messagePanel.add(buttonRadiPanel);
		
		// The glue between the radio row and the buttons takes up any extra vertical space.
		messagePanel.add(Box.createGlue());
		JPanel buttonPanel = createButtonPanel();
		messagePanel.add(buttonPanel);
		
		this.getContentPane().add(messagePanel, BorderLayout.CENTER);
	}
	private JPanel createButtonPanel() {
		// sV gives 5-pixel rigid gaps between OK and Cancel and after Cancel.
		int sV = 5;
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.X_AXIS));

		JPanel okCanPanel = new JPanel();

		okCanPanel.setLayout(new BoxLayout(okCanPanel, BoxLayout.X_AXIS));

		JPanel defaultPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		defaultPanel.add(itsDefaultBtn);
		okCanPanel.add(itsOkBtn);
		okCanPanel.add(Box.createRigidArea(new Dimension(sV, sV)));
		okCanPanel.add(itsCancelBtn);
		okCanPanel.add(Box.createRigidArea(new Dimension(sV, sV)));
		mainPanel.add(defaultPanel);
		mainPanel.add(okCanPanel);
		return mainPanel;
	}
	
	private JPanel createRadioButtonPanel(){
		
		JPanel panel=new JPanel();
		panel.setBorder(BorderFactory.createTitledBorder(MenuBundle
				.getValue("PROBESELECTION_BORDER_TITLE")));
		// The 1 by 2 grid places the two radio buttons side by side in equal cells.
		panel.setLayout(new GridLayout(1, 2));
	
		panel.add(itsWildProbeRBtn);
		panel.add(itsMutantProbeRBtn);
		return panel;
	}
	
	/**
	 * A JButton's action command defaults to its text, so matching the same bundle labels used to
	 * create the buttons identifies which one was pressed. Default reselects Wild and leaves the
	 * dialog open.
	 */
	protected void actions(ActionEvent e) {
		String aCommand = e.getActionCommand();

		if (aCommand.equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
			itsWildProbeRBtn.setSelected(true);
		}
		if (aCommand.equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			itsOption = 0;
			this.dispose();
		}
		if (aCommand.equals(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"))) {
			closeDialog();
		}
	}
	/**
	 * Display a dialog box.
	 */
	@Override
	public int showDlg() {
		// Mnemonics are set up through SequenceUtil only when PApplication.itsOS equals 2.
		if (PApplication.itsOS == 2) {
			SequenceUtil.setDialogMnemonics(this);
		}
		// The dialog is centred on the relative component, then moved 200 pixels right and 20 up.
		// For example, a location of (100, 300) becomes (300, 280).
		setLocationRelativeTo(itsRelativeComponent);
		Point aLocation = getLocation();
		setLocation((int) (aLocation.getX() + 200), (int) (aLocation.getY() - 20));
		
		this.setVisible(true);
		// The result is itsOption as it stands when setVisible returns. OK leaves it at 0.
		return itsOption;
	}
	@Override
	public void pack() {
		// itsHelpBtn gets an unlabelled button before the inherited pack runs. Afterwards,
		// setResizable(false) keeps the packed size.
		itsHelpBtn = new JButton("");
		super.pack();
		setResizable(false);
	}
	
	public int getSelectedProbeType(){
		
		// Wild starts selected, and the ButtonGroup keeps one button selected, so anything other
		// than Wild counts as Mutant.
		if (itsWildProbeRBtn.isSelected())
			return WILD_SELECTED;
		else
			return MUTANT_SELECTED;
	}
}
