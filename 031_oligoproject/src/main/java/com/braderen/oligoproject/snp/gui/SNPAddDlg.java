/*
 * Collects SNPs for one selected sequence in a modal dialog. The user types a mutant base and a
 * 1-based position, Add puts them in a table, and OK turns every table row into a Snp object for
 * the caller. Add and OK both go through validateText. It checks the fields against the sequence
 * length from the SelectedSeqInfo, then either appends a row or overwrites the base of the row
 * with the same position. Selecting a row copies it back into the fields for editing, and after OK
 * the caller reads the result through getSnpList.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.d;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.TKBadRangeException;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class SNPAddDlg extends PAbstractDlg {

	private final int MAX_DIGITES = 6;

	/**
	 * Indexes into the table model, whose three columns are #, Mutant Base and SNP Position in
	 * that order; the header Vector in initializeComponents must keep that order.
	 */
	public static final int COUNT_COLUMN = 0;

	public static final int SNPBASE_COLUMN = 1;

	public static final int SNPPOS_COLUMN = 2;

	public static final int SEQLEN_COLUMN = 3;

	public static final int CHECKED_COLUMN = 4;

	private JTable itsSnpTbl;

	private JButton itsAddBtn;

	private JTextField itsAccnNoTxtFld;

	private IntegerField itsSnpLocTxtFld;

	StringField itsMutantBaseTxtFld;

	private String itsAccnNo;

	/**
	 * Holds Snp objects; setValues fills it when OK is pressed and getSnpList hands it out.
	 */
	private List itsSnpList = new ArrayList();

	/**
	 * Next value for the # column; it grows only when a new row is appended, so updating an
	 * existing position does not use up a number.
	 */
	private int itsSNPCount = 1;

	private SelectedSeqInfo itsSelSeqInfo;
	
	private String itsHelpFileName = "";

	/**
	 * Keeps the edit fields in step with the table: when exactly one row is selected, its base and
	 * position are copied into the fields, so pressing Add with the position unchanged replaces
	 * that row's base.
	 */
	private class TableSelectionListener implements ListSelectionListener {

		public void valueChanged(ListSelectionEvent e) {
			int row = itsSnpTbl.getSelectedRow();
			// Also returns when nothing is selected, where getSelectedRow gives -1 and no row
			// could be read.
			if (itsSnpTbl.getSelectedRowCount() != 1)
				return;
			String mutantbase = (String) itsSnpTbl.getValueAt(row,
					SNPAddDlg.SNPBASE_COLUMN);
			String snpLocation = (String) itsSnpTbl.getValueAt(row,
					SNPAddDlg.SNPPOS_COLUMN);
			itsSnpLocTxtFld.setText(snpLocation);
			itsMutantBaseTxtFld.setText(mutantbase);
		}
	}

	/**
	 * The accession number, sequence info and help file are stored before initializeComponents,
	 * which puts itsAccnNo into the read-only field; pack then fixes size and position.
	 */
	public SNPAddDlg(TopFrame parent, String accno, SelectedSeqInfo seqInfo, String helpFileName) {
		super(parent, MenuBundle.getValue("ADDSNP_DLG_TITLE"));

		itsAccnNo = accno;
		itsSelSeqInfo = seqInfo;
		itsHelpFileName = helpFileName;
		initializeComponents();
		setLayout();
		if (PApplication.itsOS == 2)
			d.a(this);
		pack();

	}

	protected void setLayout() {

		JPanel tblPanel = new JPanel();
		tblPanel.setLayout(new BoxLayout(tblPanel, BoxLayout.X_AXIS));
		JScrollPane itsScrollPane = new JScrollPane(itsSnpTbl);
		tblPanel.add(itsScrollPane);
		tblPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		Container tblContainer = new JPanel();
		tblContainer.setLayout(new BoxLayout(tblContainer, BoxLayout.Y_AXIS));
		tblContainer.add(addSNPPanel());
		tblContainer.add(tblPanel);
		tblContainer.add(btnPanel());
		this.getContentPane().add(tblContainer, BorderLayout.CENTER);

	}

	/**
	 * Besides sizing, makes the dialog modal and fixed in size: width is the preferred width less
	 * 100 and height is 325. The location comes from the parent's size alone; for a 1000 by 800
	 * parent and a 500 by 325 dialog it is (250, 238).
	 */
	public void pack() {
		super.pack();
		setModal(true);
		setResizable(false);
		setSize(getPreferredSize().width-100, 325);
		Dimension parentSize = getParent().getSize();
		Dimension itsSize = getSize();
		setLocation(parentSize.width / 2 - itsSize.width / 2,
				parentSize.height / 2 - itsSize.height / 2);
	}

	protected void initializeComponents() {

		super.initializeComponents();

		itsAddBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_ADD"));
		itsAddBtn.setMnemonic(KeyEvent.VK_A);

		itsAccnNoTxtFld = new JTextField(15);
		itsAccnNoTxtFld.setEditable(false);
		itsAccnNoTxtFld.setText(itsAccnNo);
		itsAccnNoTxtFld.setBackground(getBackground());

		// Enter triggers OK, which also validates and adds whatever is still typed in the fields
		// before closing.
		getRootPane().setDefaultButton(itsOkBtn);

		// If creating or limiting the field fails, the exception is only printed.
		try {
			itsSnpLocTxtFld = new IntegerField();
			itsSnpLocTxtFld.setMaximumValue(999999999);
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		} catch (TKBadRangeException e) {
			e.printStackTrace();
		}
		itsSnpLocTxtFld.setColumns(15);

		// Bases are stored in the table as typed; setValues uppercases them when building Snp
		// objects.
		itsMutantBaseTxtFld = new StringField("ATGCatgc", 1, 1);
		itsMutantBaseTxtFld.setShowCaps(true);
		itsMutantBaseTxtFld.setColumns(15);

		Vector columns = new Vector();
		columns.addElement("#");
		columns.addElement("Mutant Base");
		columns.addElement("SNP Position");
		Vector data = new Vector();

		DefaultTableModel tblModel = new DefaultTableModel(data, columns);

		// Returning true makes the columns stretch to the scroll pane's width instead of scrolling
		// horizontally.
		itsSnpTbl = new JTable() {
			public boolean getScrollableTracksViewportWidth() {
				return true;
			}
		};

		itsSnpTbl.setModel(tblModel);
		itsSnpTbl.getTableHeader().setReorderingAllowed(false);

		// The JList only supplies a selection model; TableSelectionListener is attached to that
		// model before it is installed on the table, so it hears table row selections.
		JList itsList = new JList();
		ListSelectionModel model = itsList.getSelectionModel();
		model.addListSelectionListener(new TableSelectionListener());
		itsSnpTbl.setSelectionModel(model);
		itsSnpTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		itsAddBtn.addActionListener(itsBtnListener);
		// Keeps Add from taking the Enter key away from the OK button.
		itsAddBtn.setDefaultCapable(false);

		// Closing the window goes through closeDialog, and on opening the focus lands in the
		// mutant base field, the first field typed into.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeDialog();

			}

			public void windowOpened(WindowEvent e) {
				itsMutantBaseTxtFld.requestFocus();

			}

		});

	}

	/**
	 * Turns each table row into a Snp in row order. The SNP number is the row index plus 1, not
	 * the # column, the location is the parsed position text, and the base is uppercased with a
	 * fixed locale. Snps are appended to itsSnpList, which is not cleared here.
	 */
	public void setValues() {

		int tblRowCount = itsSnpTbl.getRowCount();
		for (int i = 0; i < tblRowCount; i++) {
			Snp snp = new Snp();
			String sloc = (String) itsSnpTbl.getValueAt(i, SNPPOS_COLUMN);
			String base = (String) itsSnpTbl.getValueAt(i, SNPBASE_COLUMN);
			snp.setSeqNo(itsSelSeqInfo.getSeqNo());
			snp.setSnpNo(i + 1);
			snp.setSNPLocation(Integer.parseInt(sloc));
			snp.setBase(base.toUpperCase(Locale.ENGLISH));
			itsSnpList.add(snp);
		}
	}

	/**
	 * Builds the entry area: a column of labels beside a column of fields, with the Add button
	 * below them.
	 */
	private JPanel addSNPPanel() { 

		// Label for the accession number field
		JLabel accnLbl = new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL"));
		accnLbl.setLabelFor(itsAccnNoTxtFld);
		
		JLabel snpLocationLbl = new JLabel(MenuBundle
				.getValue("SNP_POSITION_LBL"));
		snpLocationLbl.setDisplayedMnemonic(KeyEvent.VK_P);
		snpLocationLbl.setLabelFor(itsSnpLocTxtFld);

		JLabel snpBaseLbl = new JLabel(MenuBundle
				.getValue("SNP_MUTANT_BASE_LBL"));
		snpBaseLbl.setDisplayedMnemonic(KeyEvent.VK_M);
		snpBaseLbl.setLabelFor(itsMutantBaseTxtFld);

		Container accnnoLblPanel = new JPanel();
		accnnoLblPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		accnnoLblPanel.add(accnLbl);

		Container snpLocationLblPanel = new JPanel();
		snpLocationLblPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		snpLocationLblPanel.add(snpLocationLbl);

		Container snpBaseLblPanel = new JPanel();
		snpBaseLblPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		snpBaseLblPanel.add(snpBaseLbl);

		// The label column and the field column are separate GridLayouts, so their rows line up
		// only while both add accession, base and position in the same order.
		Container labelPanel = new JPanel(new GridLayout(0, 1));
		labelPanel.add(accnnoLblPanel);
		labelPanel.add(snpBaseLblPanel);
		labelPanel.add(snpLocationLblPanel);

		Container accnnoContainer = new JPanel();
		accnnoContainer.add(itsAccnNoTxtFld);

		Container snpLocationContainer = new JPanel();
		snpLocationContainer.add(itsSnpLocTxtFld);

		Container snpBaseContainer = new JPanel();
		snpBaseContainer.add(itsMutantBaseTxtFld);

		Container fieldPanel = new JPanel(new GridLayout(0, 1));
		fieldPanel.add(accnnoContainer);
		fieldPanel.add(snpBaseContainer);
		fieldPanel.add(snpLocationContainer);

		Container addcolumnPanel = new JPanel();
		addcolumnPanel.setLayout(new BoxLayout(addcolumnPanel, BoxLayout.X_AXIS));
		addcolumnPanel.add(labelPanel);
		addcolumnPanel.add(fieldPanel);

		Container buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(itsAddBtn);

		JPanel addPanel = new JPanel();
		addPanel.setLayout(new BoxLayout(addPanel, BoxLayout.Y_AXIS));
		addPanel.add(addcolumnPanel);
		addPanel.add(buttonPanel);
		addPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory
						.createRaisedBevelBorder()));
		return addPanel;
	}

	public List getSnpList() {
		return itsSnpList;
	}

	private JPanel btnPanel() {
		Container buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
		JPanel buttonPanel1 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel1.add(itsOkBtn);
		buttonPanel1.add(itsCancelBtn);
		buttonPanel1.add(itsHelpBtn);

		return buttonPanel1;
	}

	/**
	 * Checks the typed base and position and, if they pass, records them in the table; on failure
	 * it shows an error, focuses the offending field and returns false. The position must lie in 1
	 * to the sequence length: with a length of 500, 0 and 501 are rejected and 500 is accepted.
	 */
	private boolean validateText() {

		if ((itsMutantBaseTxtFld.getText().length() == 0)
				&& (itsSnpLocTxtFld.getText().length() == 0)) {
			JOptionPane.showMessageDialog(itsParentFrame, MSGBundle
					.getValue("VALID_BASE_POS"), MSGBundle
					.getValue("INVALID_BASE_POSITION"),
					JOptionPane.ERROR_MESSAGE);
			itsMutantBaseTxtFld.grabFocus();
			return false;

		} else if (itsMutantBaseTxtFld.getText().length() == 0) {
			JOptionPane.showMessageDialog(itsParentFrame, MSGBundle
					.getValue("EMPTY_FIELD_CHARACTER"), 
					MSGBundle.getValue("INVALIDCHARACTER"),
					JOptionPane.ERROR_MESSAGE);
			itsMutantBaseTxtFld.grabFocus();
			return false;

		} else if (itsSnpLocTxtFld.getText().length() == 0) {
			JOptionPane.showMessageDialog(itsParentFrame, MSGBundle
					.getValue("EMPTY_FIELD_NUMBER"), MSGBundle
					.getValue("INVALIDNUMBER"), JOptionPane.ERROR_MESSAGE);
			itsSnpLocTxtFld.requestFocus();
			return false;
		}

		int value = Integer.parseInt(itsSnpLocTxtFld.getText().trim());
		int seqLength = itsSelSeqInfo.getSeqLength();
		if ((value < 1) || (value > seqLength)) {

			// The range message is assembled from bundle strings joined by the space system
			// property.
			String space = System.getProperty("space");
			JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("VALID_RANGE") +
					space +
					"1" + space + MSGBundle.getValue("AND") + space +
					seqLength + ".", MSGBundle
					.getValue("OUT_OF_RANGE_TITLE"), JOptionPane.ERROR_MESSAGE);
			itsSnpLocTxtFld.grabFocus();
			return false;
		}

		String count;
		int row = itsSnpTbl.getSelectedRow();
		count = new String(itsSNPCount + "");
		DefaultTableModel model = (DefaultTableModel) itsSnpTbl.getModel();

		Vector vector = new Vector();
		String pos = itsSnpLocTxtFld.getText();
		String snpBase = itsMutantBaseTxtFld.getText();

		//check if is there any snp with the same location
		int resultRow = isDuplicate(model, pos);
		if (resultRow != -1) {
			model.setValueAt(snpBase, resultRow, SNPBASE_COLUMN);
			itsSnpLocTxtFld.setText("");
			itsMutantBaseTxtFld.setText("");
		} else {
			vector.add(count);
			vector.add(snpBase);
			vector.add(pos);
			model.addRow(vector);

			itsSnpLocTxtFld.setText("");
			itsMutantBaseTxtFld.setText("");

			itsSNPCount++;
		}
		// Both branches have cleared the fields, so the next SNP can be typed at once.
		itsMutantBaseTxtFld.grabFocus();
		return true;

	}

	/**
	 * Returns the index of the first row whose position text equals seqLoc, or -1 when none does,
	 * including on an empty table.
	 */
	private int isDuplicate(TableModel model, String seqLoc) {

		for (int i = 0; i < model.getRowCount(); i++) {

			String sloc = (String) model.getValueAt(i, SNPPOS_COLUMN);
			if (sloc.equals(seqLoc))
				return i;
		}
		return -1;

	}

	/**
	 * Dispatches by comparing the action command with the localized button labels from MenuBundle,
	 * so those labels must differ from one another.
	 */
	protected void actions(ActionEvent e) {

		if (e.getActionCommand()
				.equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {

			// Validation runs when something is still typed, so a pending entry is added before
			// closing. It also runs when the table is empty, where empty fields fail the check, so
			// OK cannot close with no SNPs.
			if ((itsMutantBaseTxtFld.getText().length() != 0)
					|| (itsSnpLocTxtFld.getText().length() != 0)
					|| (itsSnpTbl.getRowCount() <= 0)) {
				if (!validateText()) {
					return;
				}
			}

			setValues();

			// Closes only when setValues produced exactly one Snp per table row.
			if (itsSnpList.size() != itsSnpTbl.getRowCount()) {
				JOptionPane.showMessageDialog(itsParentFrame, MSGBundle
						.getValue("VALID_BASE_POS"), MSGBundle
						.getValue("INVALID_BASE_POSITION"),
						JOptionPane.ERROR_MESSAGE);
			} else {

				itsOption = 0;
				setVisible(false);
			}
		}

		if (e.getActionCommand()
				.equals(MenuBundle.getValue("DIALOG_BUTTON_ADD"))) {

			// Add repeats the empty-field checks itself and ignores the result of validateText,
			// since the dialog stays open either way.
			if ((itsMutantBaseTxtFld.getText().length() == 0)
					&& (itsSnpLocTxtFld.getText().length() == 0)) {
				JOptionPane.showMessageDialog(itsParentFrame, MSGBundle
						.getValue("VALID_BASE_POS"), 
						MSGBundle.getValue("INVALID_BASE_POSITION"),
						JOptionPane.ERROR_MESSAGE);
				itsMutantBaseTxtFld.grabFocus();
				return;
			}
			if (itsMutantBaseTxtFld.getText().length() != 0) {

				validateText();
			} else {

				JOptionPane.showMessageDialog(itsParentFrame, MSGBundle
						.getValue("EMPTY_FIELD_CHARACTER"), 
						MSGBundle.getValue("INVALIDCHARACTER"),
						JOptionPane.ERROR_MESSAGE);
				itsMutantBaseTxtFld.requestFocus();

			}

		}

		if (e.getActionCommand()
				.equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			// A new HelpDialog is built on every press; any failure is only printed.
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
				itsHelpDialog.showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

	}

	/**
	 * Returns the mutant base field, the same field that receives focus on opening and after each
	 * add.
	 */
	protected Component getIntiatorComponent() {
		return itsMutantBaseTxtFld;
	}

}
