/*
 * Shows a dialog where the user ticks, for each accession number, whether a left and a right
 * primer site is used, and edits the left and right universal primer sequences. The constructor
 * turns the accession list and the two primer maps into table rows of a name plus two Boolean
 * flags. It then builds the widgets, pushes that starting state into the NEATTagParameters through
 * setValues, and lays out the dialog. Button presses arrive through actions. Reset rebuilds the
 * flags from the caller's maps and restores the default sequences, and OK checks that both
 * sequences are non-blank before writing the table and text back with setValues and hiding the
 * dialog.
 */
package com.braderen.neat.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.neat.data.NEATTagParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.StringField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * PrimerSiteDlg lets the user select the primer sites of the accession numbers
 * and the left and right universal primer sequences.
 *
 */
public class PrimerSiteDlg  extends PAbstractDlg{

	private PrimerSiteTableModel itsPrimerSiteTableModel ;
	private Vector itsDataVector, itsColumnNames;
	private JTable itsPrimerSiteTable;
	private StringField itsLeftSeqTxt, itsRightSeqTxt;
	private NEATTagParameters itsNEATTagParameters;
	public String itsHelpFileName = "";
	public String itsHelpFileIndex="";
	/**
	 * Maps each accession number to a primer value as given by the caller; an entry counts as
	 * selected when it is non-null and not equal to the empty string. Both maps are left unchanged
	 * here and serve as the baseline that Reset restores the check boxes from.
	 */
	public Map itsLeftPrimerMap;
	public Map itsRightPrimerMap;
	
	private TopFrame itsTopFrame;
	
	public PrimerSiteDlg(TopFrame pTopFrame,String dialogTitle, Vector accNoVec, Map pLeftPrimerMap,
			Map pRightPrimerMap, NEATTagParameters pNEATTagParameters, String pHelpFileName) {
		super(pTopFrame, dialogTitle);
		itsTopFrame = pTopFrame;
		itsNEATTagParameters = pNEATTagParameters;
		itsLeftPrimerMap = pLeftPrimerMap;
		itsRightPrimerMap = pRightPrimerMap;

		// Each row is [accession number, left flag, right flag]; for example, accession X with a
		// non-empty left entry and no right entry gives [X, true, false]. Row order follows
		// accNoVec.
		itsDataVector = new Vector();
		for(int i=0; i<accNoVec.size(); i++) {
			Vector vec = new Vector();
			String accNo = (String) accNoVec.get(i);
			vec.add(accNo);
			if (itsLeftPrimerMap.get(accNo) != null && !itsLeftPrimerMap.get(accNo).equals(""))
				vec.add(new Boolean(true));
			else
				vec.add(new Boolean(false));
			if (itsRightPrimerMap.get(accNo) != null && !itsRightPrimerMap.get(accNo).equals(""))
				vec.add(new Boolean(true));
			else
				vec.add(new Boolean(false));
			itsDataVector.add(vec);
		}

		itsHelpFileName = pHelpFileName;
		itsHelpFileIndex = FileBundle.getValue("PRIMER_SITE_SELECTION_HELP_INDEX");

		// Order matters: initializeComponents creates the fields and table that setValues reads,
		// so setValues copies the starting state into the tag parameters before the dialog is
		// shown, and setLayout places the components built in the step before.
		initializeComponents();
		setValues();
		setLayout();
		pack();
		// Mnemonics are applied through SequenceUtil only when PApplication.itsOS equals 2.
		if (PApplication.itsOS == 2)
			SequenceUtil.setDialogMnemonics(this);
	}	

	/**
	 * Initializes the components of the dialog: the primer sequence text fields and the primer site table
	 */
	public void initializeComponents() {
		
		// The base dialog is set up first, since this method later makes its OK button the root
		// pane's default button.
		super.initializeComponents();
		itsLeftSeqTxt = new StringField(MenuBundle.getValue("PRIMER_ALLOWED_SEQUENCE"));
		itsLeftSeqTxt.setText(itsNEATTagParameters.getLeftUniversalPrimerSeq());
		itsLeftSeqTxt.setShowCaps(true);
		itsRightSeqTxt = new StringField(MenuBundle.getValue("PRIMER_ALLOWED_SEQUENCE"));
		itsRightSeqTxt.setShowCaps(true);
		itsRightSeqTxt.setText(itsNEATTagParameters.getRightUniversalPrimerSeq());

		itsColumnNames = new Vector();
		itsColumnNames.add(MenuBundle.getValue("PRIMER_ACC_NO_COLUMN"));
		itsColumnNames.add(MenuBundle.getValue("PRIMER_LEFT_SELECT_COLUMN"));
		itsColumnNames.add(MenuBundle.getValue("PRIMER_RIGHT_SELECT_COLUMN"));
        
		// DefaultTableModel keeps the given Vector as its row data, so toggling a check box
		// changes itsDataVector directly.
		itsPrimerSiteTableModel = new PrimerSiteTableModel(itsDataVector, itsColumnNames);

		itsPrimerSiteTable = new JTable(itsPrimerSiteTableModel);
		itsPrimerSiteTable.setPreferredScrollableViewportSize(new Dimension(400,80));
		// Only one row can be selected; the flag columns are edited in place, while the model
		// keeps the accession column read-only.
		itsPrimerSiteTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsPrimerSiteTable.setRowSelectionAllowed(true);

		getRootPane().setDefaultButton(itsOkBtn);
	}

	/**
	 * performs action on pressing "Help", "Reset" and "OK"
	 */
	protected void actions (ActionEvent e) {
		// show help file
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			// Opens the help page named by the help file name plus .htm at the index read from
			// FileBundle; any failure is printed and the dialog stays open.
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName + ".htm", itsHelpFileIndex);
				itsHelpDialog.showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
		// Commands are matched by their localized button text, so each button label must equal its
		// bundle value. Reset derives each row's flags again from the caller's maps, not from the
		// last edits, and puts back the default universal sequences rather than the ones the
		// parameters held on entry.
		if (e.getActionCommand().equals(MenuBundle.getValue("PRIMER_RESET_BTN"))) {
			for (int i=0; i<itsPrimerSiteTable.getRowCount(); i++) {
				String accNo =	(String) itsPrimerSiteTable.getValueAt(i, 0);
				if (itsLeftPrimerMap.get(accNo) != null && !itsLeftPrimerMap.get(accNo).equals(""))
					itsPrimerSiteTableModel.setValueAt(new Boolean(true), i, 1);
				else				
					itsPrimerSiteTableModel.setValueAt(new Boolean(false), i, 1);

				if (itsRightPrimerMap.get(accNo) != null && !itsRightPrimerMap.get(accNo).equals(""))
					itsPrimerSiteTableModel.setValueAt(new Boolean(true), i, 2);
				else				
					itsPrimerSiteTableModel.setValueAt(new Boolean(false), i, 2);
			}			
			itsLeftSeqTxt.setText(itsNEATTagParameters.getDefaultLeftUniversalPrimerSeq());
			itsRightSeqTxt.setText(itsNEATTagParameters.getDefaultRightUniversalPrimerSeq());
		}

		// The left field is checked before the right, so when both are blank only the left message
		// shows and focus goes to the left field. The dialog stays open until both fields hold
		// text.
		if (e.getActionCommand().equals(MenuBundle.getValue("PRIMER_OK_BTN"))) {
			if (itsLeftSeqTxt.getText().length() == 0) {
				JOptionPane.showMessageDialog (this, 
						MSGBundle.getValue("PRIMER_LEFT_SEQUENCE_BLANK_MESSAGE"), 
						MSGBundle.getValue("SPEC_SEQ"), 
						JOptionPane.ERROR_MESSAGE);
				itsLeftSeqTxt.grabFocus();
			}
			else if (itsRightSeqTxt.getText().length() == 0) {
				JOptionPane.showMessageDialog(this, 
						MSGBundle.getValue("PRIMER_RIGHT_SEQUENCE_BLANK_MESSAGE"), 
						MSGBundle.getValue("SPEC_SEQ"), 
						JOptionPane.ERROR_MESSAGE);
				itsRightSeqTxt.grabFocus();
			}
			else {
				setValues();
				setVisible(false);
			}
		}
	}

	/**
	 * Layout setting for the parameters dialog
	 */
	protected void setLayout () {

		JButton itsResetBtn = new JButton(MenuBundle.getValue("PRIMER_RESET_BTN"));
		itsResetBtn.setMnemonic(KeyEvent.VK_S);
		itsResetBtn.addActionListener(itsBtnListener);

		JButton itsOKBtn = new JButton(MenuBundle.getValue("PRIMER_OK_BTN"));
		itsOKBtn.addActionListener(itsBtnListener);

		// Sizes are copied from the base Cancel button so that OK, Reset and Help match it.
		itsOKBtn.setMaximumSize(itsCancelBtn.getMaximumSize());
		itsOKBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsResetBtn.setMaximumSize(itsCancelBtn.getMaximumSize());
		itsResetBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setMaximumSize(itsCancelBtn.getMaximumSize());
		itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());

		JPanel rightBtnPnl = new JPanel (); // right buttons
		rightBtnPnl.setLayout(new FlowLayout(FlowLayout.RIGHT));
		rightBtnPnl.add (itsOKBtn);
		rightBtnPnl.add(itsCancelBtn);
		rightBtnPnl.add(itsHelpBtn);

		JPanel leftBtnPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));// left buttons
		leftBtnPnl.add(itsResetBtn);

		JPanel btnPnl = new JPanel(new BorderLayout());
		btnPnl.add(leftBtnPnl, BorderLayout.WEST);
		btnPnl.add(rightBtnPnl, BorderLayout.EAST);

		// Labels and fields sit in two single-column grids with 10-pixel vertical gaps, so each
		// label lines up with the field in the same row.
		JPanel labelPnl = new JPanel(new GridLayout(0, 1, 0, 10));
		JLabel itsLeftSeqLabel = new JLabel(MenuBundle.getValue("PRIMER_LEFT_LBL"));
		itsLeftSeqLabel.setDisplayedMnemonic(KeyEvent.VK_L);
		itsLeftSeqLabel.setLabelFor(itsLeftSeqTxt);
		JLabel itsRightSeqLabel = new JLabel(MenuBundle.getValue("PRIMER_RIGHT_LBL"));
		itsRightSeqLabel.setDisplayedMnemonic(KeyEvent.VK_R);
		itsRightSeqLabel.setLabelFor(itsRightSeqTxt);
		labelPnl.add(itsLeftSeqLabel);
		labelPnl.add(itsRightSeqLabel);
		
		JPanel middlePnl = new JPanel(new GridLayout(0, 1, 0, 10));
		middlePnl.add(itsLeftSeqTxt);
		middlePnl.add(itsRightSeqTxt);

		JPanel primerSeqPnl = new JPanel(new GridLayout(1, 1));
		primerSeqPnl.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PRIMER_SEQUENCE_ADD_POS_TITLE")));
		primerSeqPnl.add(labelPnl);
		primerSeqPnl.add(middlePnl);

		JScrollPane scrollPane =  new JScrollPane(itsPrimerSiteTable);
		JPanel tblPnl = new JPanel();
		tblPnl.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PRIMER_SITE_SELECTION_TABLE_TITLE")));
		tblPnl.add(scrollPane, BorderLayout.CENTER);

		JPanel pnl = new JPanel();
		pnl.setLayout (new BorderLayout ());
		pnl.add(primerSeqPnl, BorderLayout.NORTH);
		pnl.add(tblPnl, BorderLayout.CENTER);
		pnl.add(btnPnl, BorderLayout.SOUTH);

		this.getContentPane().add(pnl);
	}

	public static void main (String args[]){

	}

	/**
	 * Rebuilds both selection maps from the current table rows, mapping each accession number to
	 * its Boolean flag, and writes them with the two sequence texts into the tag parameters. For a
	 * row [X, true, false], the left map gets X=true and the right map gets X=false. New maps are
	 * made on each call, so a later call replaces the earlier ones, and a duplicated accession
	 * number keeps the flags of its last row.
	 */
	public void setValues() {

		String itsRMFSeq="";

		String leftSeq = itsLeftSeqTxt.getText();
		String rightSeq = itsRightSeqTxt.getText();
		Map leftPrimerMap = new HashMap();
		Map rightPrimerMap = new HashMap();
		
		for (int i=0; i<itsPrimerSiteTable.getRowCount(); i++) {
			String accNo =	itsPrimerSiteTable.getValueAt(i, 0).toString();
			leftPrimerMap.put(accNo, itsPrimerSiteTable.getValueAt(i, 1));
			rightPrimerMap.put(accNo, itsPrimerSiteTable.getValueAt(i, 2));
		}
		itsNEATTagParameters.setLeftUniversalPrimerSeq(leftSeq);
		itsNEATTagParameters.setLeftPrimerMap(leftPrimerMap);
		itsNEATTagParameters.setRightUniversalPrimerSeqAt(rightSeq);
		itsNEATTagParameters.setRightPrimerMap(rightPrimerMap);
	}

	class PrimerSiteTableModel extends DefaultTableModel {

		/**
		 * Points the dialog's row and column vectors at the ones passed in, which are the same
		 * objects the dialog created.
		 */
		public PrimerSiteTableModel(Vector dataVector, Vector columnNamesvector) {
			super(dataVector, columnNamesvector);
			itsDataVector = dataVector;
			itsColumnNames = columnNamesvector;
		}

		public Vector getDataVector() {
			return itsDataVector;
		}


		/**
		 * The class comes from the value in the first row. The two flag columns therefore report
		 * Boolean and JTable shows them as check boxes, while the first column reports String.
		 */
		public Class getColumnClass(int column) {
			return getValueAt(0,column).getClass();
		}

		/**
		 * Inserts rowVector at index rowNo of the shared data vector.
		 */
		public void addRow(Vector rowVector, int rowNo) {
			itsDataVector.add(rowNo,rowVector);
		}

		/**
		 * Only the accession number column is locked; both flag columns can be toggled.
		 */
		public boolean isCellEditable(int row, int col) {
			if(col == 0) return false;
			return true;
		}

	}
}
