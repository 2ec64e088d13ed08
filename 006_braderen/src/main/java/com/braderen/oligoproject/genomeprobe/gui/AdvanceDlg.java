/*
 * Modal dialog for editing five probe-search limits: the 3' end and internal hairpin DG, the 3'
 * end and internal self-dimer DG, and the maximum run length. The text fields, the Default button
 * and itsProbeSearchParams all belong to the enclosing GenomeProbeTypePanel, so this class only
 * arranges those fields and copies their values. The constructor takes a snapshot of the current
 * parameters before building the panels. showAdvDlg rebuilds the content on every showing, because
 * the two 3' end fields are enabled only when outer.itsSnpCount is non-zero and the upstream
 * button is selected. OK writes the fields into the parameters and takes a new snapshot. Cancel
 * writes the snapshot back into the fields and then into the parameters.
 */
package com.braderen.oligoproject.genomeprobe.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.probe.ProbeBundle;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 *	This class is used to get the advance parameters for the search.
 *
 */
public class AdvanceDlg extends PAbstractDlg {	
	// probe search parameters
	private float[] previousParamFloat = new float[5];
	/**
	 * Snapshot of the max run length, paired with previousParamFloat slots 0 to 3;
	 * setPreviousValues puts both back into the fields on Cancel.
	 */
	private int    previousParamInt;
	// lengths
	private final int	LENGTH_RANGE	= 25;
	
	// constants
	private static final int BASE        = 0;
	// user response
	public static final int OK_OPTION = 0;
	public static final int CANCEL_OPTION = 1;
	public static final int DEFAULT_OPTION = 3;
	/**
	 * Starts as CANCEL_OPTION; actions sets OK_OPTION or DEFAULT_OPTION, and showAdvDlg returns
	 * whatever value it holds once the modal dialog stops blocking.
	 */
	int option = CANCEL_OPTION;	
	// buttons
	private JButton itsHelpBtn;	
	
	String itsHelpIndex;
	String itsAdvHelpIndex;
	
	/**
	 * Panel that owns every field, the Default button, the SNP count and the parameter object this
	 * dialog reads and writes directly.
	 */
	final GenomeProbeTypePanel outer;
	
	/**
	 * Advance Dialog Box to set the advanced secondary structure parameters which are required for generating probes.
	 *
	 * @param owner		JDialog object.
	 * @param helpId	String : Help ID.
	 */
	public AdvanceDlg(final GenomeProbeTypePanel outer, final JDialog owner, final String helpId, final String advtype) {
		super(owner, MSGBundle.getValue("ADV_SEARCH_TITLE"));
		this.outer = outer;
		itsHelpIndex    = helpId;
		itsAdvHelpIndex = advtype;		
		// The snapshot is taken before the panels are built, so Cancel restores the values that
		// were in effect when the dialog was created.
		updatePreviousValues();	
		// Being modal makes setVisible(true) block, which is what lets showAdvDlg return the
		// user's option straight afterwards.
		setModal(true);
		initializeComponent();
		setLayout();
		addWindowListener(new DialogCloseListener(this));
		setResizable(true);
		pack();		
		addWindowListener(new DialogWindowListener(this));
	}
	/**
	 * Create the necessary field and label.
	 */
	public void initializeComponent() {			
		super.initializeComponents();
	}	
	
	/**
	 * Builds the first content using the same SNP count and upstream test as showAdvDlg. Despite
	 * its name, it takes no LayoutManager and does not change the layout manager.
	 */
	public void setLayout() {
		int primSet = BASE;
		boolean isAlterSet = false;		
		if((outer.itsSnpCount != BASE) && (outer.itsUpStreamRBtn.isSelected()))			
			isAlterSet = true;		
		getContentPane().add(createPanel(isAlterSet), BorderLayout.NORTH);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
		
	}
	
	/**
	 * Rebuild the dialog and show it centered on the screen.
	 * @return int:	Option that has been taken by the user
	 */
	public int showAdvDlg() {
		// Clears the panels from earlier showings so the new panels reflect the current enable
		// state of the 3' end fields.
		getContentPane().removeAll();
		
		int primSet = BASE;
		boolean isAlterSet = false;
		
		//	3' end limits are enabled when SNPs exist and upstream is selected.
		if((outer.itsSnpCount != BASE) && (outer.itsUpStreamRBtn.isSelected()))
			isAlterSet = true;
		
		getContentPane().add(createPanel(isAlterSet), BorderLayout.NORTH);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
		pack();
		setResizable(false);					
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dialogSize = this.getSize();
		// Centres the dialog on screen. For example, a 1920x1080 screen and a 400x300 dialog give
		// the location (760, 390).
		setLocation((screenSize.width / 2) - (dialogSize.width / 2) , (screenSize.height / 2) - (dialogSize.height / 2));
		setVisible(true);
		return option;
	}
	/**
	 * Returns false without writing anything if the focused field fails validation or any getValue
	 * throws TKOutOfRangeException. Otherwise it copies all five field values into the parameters
	 * and returns true.
	 */
	public boolean setValues() {
		try {
			// Only the focused field is checked up front; the other fields are checked when their
			// getValue runs below.
			Component c = getFocusOwner();
			if( c instanceof PJTextField ) {
				boolean flag = ((PJTextField)c).validateText();
				if(!flag) {					
				    // The value is discarded. If getValue throws TKOutOfRangeException, the catch
				    // returns false; otherwise the false flag is returned.
				    if( c instanceof IntegerField) 
				        ((IntegerField) c).getValue();
				    if( c instanceof FloatField)
					    ((FloatField) c).getValue();
				    return flag;
				}
			}			
			
		    // The setters run in this order, so a throw from a later field leaves the earlier
		    // setters already applied to the parameters.
		    outer.itsProbeSearchParams.setHairpin3EndDG(outer.itsHairpin3EndDGlimTextFld.getValue());
		    outer.itsProbeSearchParams.setHairpinInternalDG(outer.itsInternalHairpinDGlimTextFld.getValue());
		    outer.itsProbeSearchParams.setSelfDimerDG3EndDG(outer.itsSelfDimer3EndDGlimTextFld.getValue());
		    outer.itsProbeSearchParams.setSelfDimerInternalDG(outer.itsInternalSelfDimerDGlimTextFld.getValue());
		    outer.itsProbeSearchParams.setMaxRunLen(outer.itsMaxRunLenTextFld.getValue());
			
			return true;			
		} catch(TKOutOfRangeException tkoie) {
			tkoie.printStackTrace();
			return false;
		}
	}
	
	private JPanel btnPanel() {
		itsHelpBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_HELP"));
		itsHelpBtn.setMnemonic('H');
		outer.itsDefaultBtn.setMnemonic('D');

		// OK is the root pane's default button, so Enter triggers it. The other buttons are marked
		// not default-capable below so that focus on them does not take over the Enter key.
		getRootPane().setDefaultButton(itsOkBtn);
		// add action listener to button
		ButtonActionListener btnListener = new ButtonActionListener(this);
		itsCancelBtn.addActionListener(btnListener);
		outer.itsDefaultBtn.addActionListener(btnListener);
		itsHelpBtn.addActionListener(btnListener);
		// set default capable to false
		itsHelpBtn.setDefaultCapable(false);
		outer.itsDefaultBtn.setDefaultCapable(false);
		itsCancelBtn.setDefaultCapable(false);
		
		char[] acceleratorKey = new char[]{'H' , 'D'};	
		int[] cancelKey = new int[]{KeyEvent.VK_ESCAPE};		
		
		// add mouse listener to button
		TKFldMouseListener btnMouseListener = new TKFldMouseListener();
		itsCancelBtn.addMouseListener(btnMouseListener);
		itsHelpBtn.addMouseListener(btnMouseListener);
		outer.itsDefaultBtn.addMouseListener(btnMouseListener);
		SelectionChangeListener cl = new SelectionChangeListener(this);
		setRootPaneCheckingEnabled(false);
		// Escape anywhere in the focused window is routed to SelectionChangeListener.
		getRootPane().registerKeyboardAction(cl, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),	JComponent.WHEN_IN_FOCUSED_WINDOW);
				
		JPanel buttonPanel = new JPanel();
		// With the row count fixed at one, GridLayout works out the columns from the five
		// components added, giving five equal cells. The empty JLabel fills the cell between
		// Default and OK.
		buttonPanel.setLayout(new GridLayout(1, 6, 5, 0));
		buttonPanel.add(outer.itsDefaultBtn);
		buttonPanel.add(new JLabel());
		buttonPanel.add(itsOkBtn);
		buttonPanel.add(itsCancelBtn);
		buttonPanel.add(itsHelpBtn);
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 3, 5, 3));
		return buttonPanel;
	}
	
	/**
	 * Lays out three parallel single-column grids for labels, fields and units. Rows line up only
	 * because each grid adds its items in the same order: internal hairpin, hairpin 3' end,
	 * internal self dimer, self dimer 3' end, then run length.
	 */
	private JPanel createPanel(boolean alt) {
		//	controls for 3' and 5' filters
		JPanel _3_5 = new JPanel();
		_3_5.setLayout(new FlowLayout(FlowLayout.LEFT));
		int rows = 5;
		
		//	Create Labels/components etc. for 3' and 5' filters
		
		//	**** Maximum Hairpin ****
		//	label
		JLabel hairpinLabel = new JLabel(MenuBundle.getValue("MAX_HAIRPIN_LBL"));
		hairpinLabel.setDisplayedMnemonic('A');
		hairpinLabel.setLabelFor(outer.itsHairpin3EndDGlimTextFld);
		
		//	units
		JLabel kcalUnit1 = new JLabel(MenuBundle.getValue("KCAL_LBL"));
		JLabel kcalUnit2 = new JLabel(MenuBundle.getValue("KCAL_LBL"));
		JLabel kcalUnit3 = new JLabel(MenuBundle.getValue("KCAL_LBL"));
		outer.itsHairpin3EndDGlimTextFld.setColumns(6);
		
		//	**** Internal hairpin ****
		//	label
		JLabel internalHairpinLabel = new JLabel(MenuBundle.getValue("INT_HAIRPIN_LBL"));
		internalHairpinLabel.setDisplayedMnemonic('I');
		internalHairpinLabel.setLabelFor(outer.itsInternalHairpinDGlimTextFld);
		
		//	units
		JLabel kcalUnit4 = new JLabel(MenuBundle.getValue("KCAL_LBL"));
		outer.itsInternalHairpinDGlimTextFld.setColumns(6);
		
		//	**** Self Dimer ****
		//	label
		JLabel selfDimerLabel = new JLabel(MenuBundle.getValue("SELF_DIMER_LBL"));
		selfDimerLabel.setDisplayedMnemonic('S');
		selfDimerLabel.setLabelFor(outer.itsSelfDimer3EndDGlimTextFld);
		outer.itsSelfDimer3EndDGlimTextFld.setColumns(6);
		
		//	**** internaldimer ****	
		JLabel internalSelfDimerLabel = new JLabel(MenuBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
		internalSelfDimerLabel.setDisplayedMnemonic('E');
		internalSelfDimerLabel.setLabelFor(outer.itsInternalSelfDimerDGlimTextFld);
		outer.itsInternalSelfDimerDGlimTextFld.setColumns(6);	
		
		//	**** Maximum Run and repeat length ****
		//	label
		JLabel maxRunLenLabel = new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
		maxRunLenLabel.setDisplayedMnemonic('R');
		maxRunLenLabel.setLabelFor(outer.itsMaxRunLenTextFld);		
		
		//	units
		JLabel bpLbl = new JLabel(MenuBundle.getValue("BP_LBL"));
		outer.itsMaxRunLenTextFld.setColumns(6);
		
		JPanel labelPanel = new JPanel(new GridLayout(rows, 1, 0, 14));
		JPanel fieldPanel = new JPanel(new GridLayout(rows, 1, 0, 10));
		JPanel unitPanel  = new JPanel(new GridLayout(rows, 1, 0, 14));
		
		labelPanel.add(internalHairpinLabel);
		labelPanel.add(hairpinLabel);		
		labelPanel.add(internalSelfDimerLabel);
		labelPanel.add(selfDimerLabel);
		labelPanel.add(maxRunLenLabel);
		
		fieldPanel.add(outer.itsInternalHairpinDGlimTextFld);
		fieldPanel.add(outer.itsHairpin3EndDGlimTextFld);		
		fieldPanel.add(outer.itsInternalSelfDimerDGlimTextFld);
		fieldPanel.add(outer.itsSelfDimer3EndDGlimTextFld);
		fieldPanel.add(outer.itsMaxRunLenTextFld);
	
		unitPanel.add(kcalUnit4);
		unitPanel.add(kcalUnit2);	
		// Unit label for the internal self dimer row, created here to fill that row's cell in the
		// unit grid.
		unitPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
		unitPanel.add(kcalUnit1);	
		unitPanel.add(bpLbl);
				
		// The fields are shared and reused across showings, so both branches must set the enable
		// state and background explicitly. Otherwise a state left over from an earlier showing
		// would persist.
		if(!alt) {
			kcalUnit2.setEnabled(false);
			kcalUnit1.setEnabled(false);
			hairpinLabel.setEnabled(false);
			selfDimerLabel.setEnabled(false);
			
			//	set background color to default and disable all the 3' end fields
			outer.itsHairpin3EndDGlimTextFld.setBackground(unitPanel.getBackground());
			outer.itsHairpin3EndDGlimTextFld.setEnabled(false);			
			outer.itsSelfDimer3EndDGlimTextFld.setBackground(unitPanel.getBackground());
			outer.itsSelfDimer3EndDGlimTextFld.setEnabled(false);
		}			
		else {
			//	use the background of the enabled fields and enable the 3' end fields
			outer.itsHairpin3EndDGlimTextFld.setBackground(outer.itsInternalSelfDimerDGlimTextFld.getBackground());
			outer.itsSelfDimer3EndDGlimTextFld.setBackground(outer.itsInternalSelfDimerDGlimTextFld.getBackground());
			outer.itsHairpin3EndDGlimTextFld.setEnabled(true);
			outer.itsSelfDimer3EndDGlimTextFld.setEnabled(true);
		}
				
		JPanel mainPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		mainPnl.add(labelPanel);
		mainPnl.add(fieldPanel);
		mainPnl.add(unitPanel);		
				
		mainPnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
		ProbeBundle.getValue("ADV_PROBE_BORDER")));
				
		return mainPnl;
	}
	/**
	 * Called from the constructor and after a successful OK. If a getter throws, the exception is
	 * printed and any slots not yet reached keep their earlier values.
	 */
	final void updatePreviousValues() {
		try {
			previousParamFloat[0] = outer.itsProbeSearchParams.getHairpin3EndDG();
			previousParamFloat[1] = outer.itsProbeSearchParams.getHairpinInternalDG();
			previousParamFloat[2] = outer.itsProbeSearchParams.getSelfDimer3EndDG();
			previousParamFloat[3] = outer.itsProbeSearchParams.getSelfDimerInternalDG();			
			previousParamInt = outer.itsProbeSearchParams.getMaxRunLen();
		} catch(Exception exception) {
			exception.printStackTrace();
		}
	}
	/**
	 * Restores the snapshot as text. The floats are formatted by SequenceUtil.formatFloat and the
	 * run length by Integer.toString.
	 */
	final void setPreviousValues() {
		outer.itsHairpin3EndDGlimTextFld.setText(SequenceUtil.formatFloat(previousParamFloat[0]));
		outer.itsInternalHairpinDGlimTextFld.setText(SequenceUtil.formatFloat(previousParamFloat[1]));
		outer.itsSelfDimer3EndDGlimTextFld.setText(SequenceUtil.formatFloat(previousParamFloat[2]));
		outer.itsInternalSelfDimerDGlimTextFld.setText(SequenceUtil.formatFloat(previousParamFloat[3]));	
		outer.itsMaxRunLenTextFld.setText(Integer.toString(previousParamInt));
	}
	/**
	 * Loads each field's own default value but does not write the parameters. A
	 * TKOutOfRangeException stops the remaining fields from being reset.
	 */
	final void defaultValues() {
		try {
			outer.itsHairpin3EndDGlimTextFld.setValue(outer.itsHairpin3EndDGlimTextFld.getDefaultValue());
			outer.itsInternalHairpinDGlimTextFld.setValue(outer.itsInternalHairpinDGlimTextFld.getDefaultValue());
			outer.itsSelfDimer3EndDGlimTextFld.setValue(outer.itsSelfDimer3EndDGlimTextFld.getDefaultValue());
			outer.itsInternalSelfDimerDGlimTextFld.setValue(outer.itsInternalSelfDimerDGlimTextFld.getDefaultValue());
			outer.itsMaxRunLenTextFld.setValue(outer.itsMaxRunLenTextFld.getDefaultValue());
		} catch(TKOutOfRangeException tkoie) {
			tkoie.printStackTrace();
		}
	}
	/**	Action listener for buttons on the dialog	*/
	public void actions(ActionEvent ae) {
		// Action commands are compared with localized bundle labels, so each button's command must
		// match its bundle text. The checks are separate ifs, not else-ifs. OK hides the dialog
		// rather than disposing it, so it can be shown again, and only does so when setValues
		// succeeds.
		if( ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))
				&& setValues()) {
			updatePreviousValues();
			setVisible(false);
			option = OK_OPTION;
		}				
		// Default leaves the dialog open; the new values reach the parameters only through a later
		// OK or Cancel.
		if( ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
			defaultValues();
			option = DEFAULT_OPTION;
		}
		if( ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"))) {
			// The snapshot is written to the fields first, so the setValues call that follows
			// pushes the snapshot back into the parameters. The dialog is disposed only if that
			// write succeeds.
			setPreviousValues();
			if(setValues()) { 
				option = CANCEL_OPTION;
				dispose();
			}				
		}
		if( ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
		}
	}
	
	/**
	 * Show the dialog
	 *@return int:	Option that has been taken by the user
	 */
	@Override
	public int showDlg() {
		// When PApplication.itsOS is 2, dialog mnemonics are set before showing. Unlike
		// showAdvDlg, this method neither rebuilds nor centres the dialog, and it returns
		// itsOption rather than option.
		if(PApplication.itsOS == 2) {
			SequenceUtil.setDialogMnemonics(this);
			setVisible(true);
		}
		else
			setVisible(true);
		
		return itsOption;
	}	
}
