/*
 * Dialog that collects one SNP per selected sequence. The user picks a table row, enters a mutant
 * base and a position, and Add copies them into that row and moves the selection on. The
 * constructor builds one table row per SelectedSeqInfo, lays out an entry panel, the table and the
 * OK/Cancel/Help buttons, then sizes and centres the modal dialog. On OK the current entry is
 * stored and setValues turns each filled row into a Snp. The dialog closes with itsOption 0 only
 * when every row produced one, and callers read the result through getSnpList.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.IntegerField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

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
import javax.swing.table.TableColumn;

public class MultipleSNPAddDlg extends PAbstractDlg
{

	private final int MAX_DIGITES = 6;

	/**
	 * Column indexes into the table model built in initializeComponents. The header array there
	 * lists accession, base and position, so the values 0, 1 and 2 must keep that order.
	 */
	public static final int ACCNO_COLUMN = 0;

	public static final int SNPPOS_COLUMN = 2;

	public static final int SNPBASE_COLUMN = 1;

	public static final int SEQLEN_COLUMN = 3;

	public static final int CHECKED_COLUMN = 4;

	JTable itsSnpTbl;

	JButton itsAddBtn;

	JTextField itsAccnNoTxtFld;

	IntegerField itsSnpLocTxtFld;

	StringField itsMutantBaseTxtFld;

	String itsAccnNo;

	/**
	 * Upper bound for a valid SNP position in validateText; positions from 1 to this value are
	 * accepted.
	 */
	int itsSeqLength;



	/** This field is used to return the selected SNP by the user. */
	private List itsSnpList = new ArrayList();

	/**
	 * Sequences chosen by the caller. Their order fixes the table row order, and setValues walks
	 * this list in step with the table rows.
	 */
	private List itsSelSeqList;

	/**
	 * Length of each selected sequence, index-aligned with itsSelSeqList.
	 */
	int[] itsLengthArr;

	/**
	 * Help topic handed to HelpDialog, filled by the constructor from the title argument.
	 */
	private String itsHelpIndex = "";



	public MultipleSNPAddDlg(TopFrame inParentFrame, final List inSelSeqList, final String inTitle)
	{
		// inTitle is not passed to the superclass here; it only becomes the help topic.
		super(inParentFrame, MenuBundle.getValue("DIALOG_BUTTON_ADD"));

		itsSelSeqList = inSelSeqList;
		itsHelpIndex = inTitle;

		int lSeqCnt = itsSelSeqList.size();
		itsLengthArr = new int[lSeqCnt];

		SelectedSeqInfo l_Seq_Info;

		for (int i = 0; i < lSeqCnt; i++)
		{
			l_Seq_Info = (SelectedSeqInfo) itsSelSeqList.get(i);
			itsLengthArr[i] = l_Seq_Info.getSeqLength();
		}

		// Order matters: initializeComponents creates the table and fields that setLayout places,
		// and pack sizes the finished layout.
		initializeComponents();

		setLayout();

		pack();
	}



	protected void setLayout()
	{
		JPanel lTablePnl = new JPanel();
		lTablePnl.setLayout(new BoxLayout(lTablePnl, BoxLayout.X_AXIS));
		lTablePnl.add(new JScrollPane(itsSnpTbl));
		lTablePnl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		JPanel lMainPnl = new JPanel();
		lMainPnl.setLayout(new BoxLayout(lMainPnl, BoxLayout.Y_AXIS));
		lMainPnl.add(addSNPPanel());
		lMainPnl.add(lTablePnl);
		lMainPnl.add(btnPanel());

		getContentPane().add(lMainPnl, BorderLayout.CENTER);

	}



	@Override
	public void pack()
	{
		setModal(true);
		// Width is the preferred width less 100 pixels and height is fixed at 325; the dialog
		// cannot be resized afterwards.
		setSize(getPreferredSize().width - 100, 325);

		setResizable(false);

		Dimension lParentSize = getParent().getSize();
		Dimension lFrameSize = getSize();

		// Centres using sizes only. For a parent of 800x600 and a dialog of 500x325, x = 400 - 250
		// = 150 and y = 300 - 162 = 138.
		int lFinalX = (lParentSize.width / 2) - (lFrameSize.width / 2);
		int lFinalY = (lParentSize.height / 2) - (lFrameSize.height / 2);

		setLocation(lFinalX, lFinalY);
	}



	@Override
	protected void initializeComponents()
	{
		// Called before anything else here, because the lines below use the inherited itsOkBtn and
		// itsBtnListener.
		super.initializeComponents();

		itsAddBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_ADD"));
		itsAddBtn.setMnemonic(KeyEvent.VK_A);

		itsAccnNoTxtFld = new JTextField(15);
		// Read-only display whose background matches the dialog's.
		itsAccnNoTxtFld.setEditable(false);
		itsAccnNoTxtFld.setText(itsAccnNo);
		getRootPane().setDefaultButton(itsOkBtn);
		itsAccnNoTxtFld.setBackground(getBackground());

		try
		{
			itsSnpLocTxtFld = new IntegerField();
			// The cap of 999999999 is below Integer.MAX_VALUE, so a value within it still parses
			// with Integer.parseInt in validateText and setValues.
			itsSnpLocTxtFld.setMaximumValue(999999999);
		}
		catch (Exception aEx)
		{
			aEx.printStackTrace();
		}

		itsSnpLocTxtFld.setColumns(15);

		// Built from the base letters A, T, G and C in both cases. setValues upper-cases whatever
		// base is stored, so lower-case input ends up upper case in the Snp.
		itsMutantBaseTxtFld = new StringField(
				"ATGCatgc", 1,
				1);
		itsMutantBaseTxtFld.setColumns(15);
		itsMutantBaseTxtFld.setShowCaps(true);

		Object[] lFields = { MenuBundle.getValue("ACCESSION_LBL"),
				MenuBundle.getValue("SNP_BASE_COLUMN"),
				MenuBundle.getValue("SNP_POS_COLUMN") };

		// One row per selected sequence with three cells. Position and base start as empty
		// strings, which setValues treats as an unfilled row.
		Object[][] lTableRows = new Object[itsSelSeqList.size()][3];
		SelectedSeqInfo lSeqInfo;

		for (int i = 0; i < itsSelSeqList.size(); i++)
		{
			lSeqInfo = (SelectedSeqInfo) itsSelSeqList.get(i);
			lTableRows[i][ACCNO_COLUMN] = lSeqInfo.getAccNo();
			lTableRows[i][SNPPOS_COLUMN] = "";
			lTableRows[i][SNPBASE_COLUMN] = "";
		}

		// All cells are read-only to the user; only validateText writes the base and position
		// cells, through setValueAt.
		itsSnpTbl = new JTable(lTableRows, lFields)
		{

			@Override
			public boolean isCellEditable(int rowIndex, int mColIndex)
			{
				return false;
			}

		};

		itsSnpTbl.getTableHeader().setReorderingAllowed(false);
		final FontMetrics l = itsSnpTbl.getFontMetrics(itsSnpTbl.getFont());
		// getColumn finds the column by its header value, so the key must match the first entry of
		// lFields. The preferred width is the pixel width of that header text.
		TableColumn lAccessionColumn = itsSnpTbl.getColumn(MenuBundle.getValue("ACCESSION_LBL"));
		lAccessionColumn.setPreferredWidth(l.stringWidth(MenuBundle.getValue("ACCESSION_LBL")));
		// The selection model is taken from a JList, given MultipleSnpSelectionListener and
		// installed on the table, so that listener hears every row change. Only one row may be
		// selected.
		JList lSNPList = new JList();
		ListSelectionModel lSelModel = lSNPList.getSelectionModel();
		lSelModel.addListSelectionListener(new MultipleSnpSelectionListener(this));
		itsSnpTbl.setSelectionModel(lSelModel);
		itsSnpTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Selects the first row at start. With an empty sequence list this row does not exist and
		// Swing throws IllegalArgumentException.
		itsSnpTbl.setRowSelectionInterval(0, 0);
		itsAddBtn.addActionListener(itsBtnListener);
		// Not default-capable, so Enter triggers itsOkBtn, which is set above as the root pane
		// default, rather than Add.
		itsAddBtn.setDefaultCapable(false);
		addWindowListener(new MultipleSnpAddWindowAdapter(this));

	}



	/**
	 * Rebuilds itsSnpList from scratch, with one Snp per row whose base and position are both
	 * non-empty. Rows are matched to itsSelSeqList by index i, which holds because the table was
	 * built from that list in the same order. An exception stops the loop and is only printed,
	 * leaving the Snps added so far.
	 */
	public void setValues()
	{
		try
		{
			String lSnpPosition, lSnpBase;
			SelectedSeqInfo lSeqInfoObj;
			Snp lSeqSnpObj;

			itsSnpList.clear();
			Iterator lSelSeqInfoItr = itsSelSeqList.iterator();

			int i = 0;

			while (lSelSeqInfoItr.hasNext())
			{
				lSeqSnpObj = new Snp();

				lSeqInfoObj = (SelectedSeqInfo) lSelSeqInfoItr.next();

				lSnpPosition = (String) itsSnpTbl.getValueAt(i, SNPPOS_COLUMN);
				lSnpBase = (String) itsSnpTbl.getValueAt(i, SNPBASE_COLUMN);

				if (lSnpPosition.length() != 0 && lSnpBase.length() != 0)
				{
					lSeqSnpObj.setSequenceName(lSeqInfoObj.getAccNo());
					// Parsing and re-printing normalises the text, e.g. "0042" becomes "42". Start
					// and end both equal the position, so each Snp spans one base.
					lSeqSnpObj.setSnpPosition(Integer.parseInt(lSnpPosition) + "");
					lSeqSnpObj.setStart(Integer.parseInt(lSnpPosition));
					lSeqSnpObj.setEnd(Integer.parseInt(lSnpPosition));
					// Locale.ENGLISH keeps upper-casing independent of the default locale.
					lSeqSnpObj.setMutantBase(lSnpBase.toUpperCase(Locale.ENGLISH));
					lSeqSnpObj.setFeatureType("Snp");

					itsSnpList.add(lSeqSnpObj);
				}

				i++;

			}

		} // end of try
		catch (Exception ex)
		{
			ex.printStackTrace();

		} // end of catch

	}



	/**
	 * Labels and fields sit in two parallel vertical columns. Both list accession, mutant base and
	 * position in the same order, so each label lines up with its field; the Add button sits
	 * right-aligned below them.
	 */
	private JPanel addSNPPanel()
	{
		JLabel lAccessionNoLbl = new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL"));
		lAccessionNoLbl.setLabelFor(itsAccnNoTxtFld);

		JLabel lSNPPosLbl = new JLabel(MenuBundle.getValue("SNP_POSITION_LBL"));
		lSNPPosLbl.setDisplayedMnemonic(KeyEvent.VK_S);
		lSNPPosLbl.setLabelFor(itsSnpLocTxtFld);

		JLabel lMutantBaseLbl = new JLabel(MenuBundle.getValue("SNP_MUTANT_BASE_LBL"));
		lMutantBaseLbl.setDisplayedMnemonic(KeyEvent.VK_M);
		lMutantBaseLbl.setLabelFor(itsMutantBaseTxtFld);

		JPanel lLabelPnl = new JPanel();
		lLabelPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
		lLabelPnl.add(lAccessionNoLbl);

		JPanel lMutantBaseLblPnl = new JPanel();
		lMutantBaseLblPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
		lMutantBaseLblPnl.add(lMutantBaseLbl);

		JPanel lSNPPosLblPnl = new JPanel();
		lSNPPosLblPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
		lSNPPosLblPnl.add(lSNPPosLbl);

		JPanel lLabelPanel = new JPanel();
		lLabelPanel.setLayout(new BoxLayout(lLabelPanel, BoxLayout.Y_AXIS));
		lLabelPanel.add(lLabelPnl);
		lLabelPanel.add(lMutantBaseLblPnl);
		lLabelPanel.add(lSNPPosLblPnl);

		JPanel lAccnNoPnl = new JPanel();
		lAccnNoPnl.add(itsAccnNoTxtFld);

		JPanel lSNPPosPnl = new JPanel();
		lSNPPosPnl.add(itsSnpLocTxtFld);

		JPanel lMutPnl = new JPanel();
		lMutPnl.add(itsMutantBaseTxtFld);

		JPanel lFieldPanel = new JPanel();
		lFieldPanel.setLayout(new BoxLayout(lFieldPanel, BoxLayout.Y_AXIS));
		lFieldPanel.add(lAccnNoPnl);
		lFieldPanel.add(lMutPnl);
		lFieldPanel.add(lSNPPosPnl);

		JPanel lFldLblPnl = new JPanel();
		lFldLblPnl.setLayout(new BoxLayout(lFldLblPnl, BoxLayout.X_AXIS));
		lFldLblPnl.add(lLabelPanel);
		lFldLblPnl.add(lFieldPanel);

		JPanel lBtnPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		lBtnPnl.add(itsAddBtn);

		JPanel lAddSNPPnl = new JPanel();

		lAddSNPPnl.setLayout(new BoxLayout(lAddSNPPnl, BoxLayout.Y_AXIS));
		lAddSNPPnl.add(lFldLblPnl);
		lAddSNPPnl.add(lBtnPnl);
		lAddSNPPnl.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(5, 5, 5, 5),
				BorderFactory.createRaisedBevelBorder()));
		return lAddSNPPnl;
	}



	/**
	 * Returns the list itself, not a copy. It holds what the latest setValues built and is empty
	 * until then.
	 */
	public List getSnpList()
	{
		return itsSnpList;
	}



	private JPanel btnPanel()
	{
		// OK and Help take Cancel's preferred size so the three buttons match.
		itsOkBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
		itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());

		JPanel lButtonsPnl = new JPanel();
		lButtonsPnl.setLayout(new BoxLayout(lButtonsPnl, BoxLayout.Y_AXIS));

		JPanel lMainPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));

		lMainPnl.add(itsOkBtn);
		lMainPnl.add(itsCancelBtn);
		lMainPnl.add(itsHelpBtn);

		return lMainPnl;
	}



	/**
	 * Checks the position field and, if it is valid, stores base and position into the selected
	 * row. Returns false, after a message and refocusing the field, when the position is empty or
	 * outside 1 to itsSeqLength. Otherwise it returns true, even when no row is selected and
	 * nothing was stored.
	 */
	private boolean validateText()
	{
		if (itsSnpLocTxtFld.getText().length() == 0)
		{
			final Object lArray[] = { MenuBundle.getValue("DIALOG_BUTTON_OK") };

			JOptionPane.showOptionDialog(itsParentFrame, MSGBundle.getValue("EMPTY_FIELD_NUMBER"), MSGBundle
					.getValue("INVALIDNUMBER"), 0, 0, null, lArray, lArray[0]);

			itsSnpLocTxtFld.requestFocus();
			return false;
		}

		// Trimmed before parsing, while the empty check above uses the untrimmed text.
		int lSnpIndx = Integer.parseInt(itsSnpLocTxtFld.getText().trim());

		if (lSnpIndx < 1 || lSnpIndx > itsSeqLength)
		{

			String lStrTmp = System.getProperty("space");
			JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("VALID_RANGE") + lStrTmp + "1" + lStrTmp
					+ MSGBundle.getValue("AND") + lStrTmp + itsSeqLength + ".", MSGBundle
					.getValue("OUT_OF_RANGE_TITLE"), JOptionPane.ERROR_MESSAGE);

			itsSnpLocTxtFld.grabFocus();
			return false;
		}

		int lSelRow = itsSnpTbl.getSelectedRow();
		// Selection advances cyclically: with 3 rows and row 2 selected, (2 + 1) % 3 = 0 moves
		// back to the first row.
		int lNextIndx = (lSelRow + 1) % itsSnpTbl.getRowCount();

		if (lSelRow != -1)
		{
			itsSnpTbl.setValueAt(itsSnpLocTxtFld.getText(), lSelRow, SNPPOS_COLUMN);
			itsSnpTbl.setValueAt(itsMutantBaseTxtFld.getText(), lSelRow, SNPBASE_COLUMN);

			itsSnpTbl.setRowSelectionInterval(lNextIndx, lNextIndx);
			itsMutantBaseTxtFld.grabFocus();
		}

		return true;

	}



	/**
	 * Dispatches by comparing the action command with the localized OK, Add and Help labels.
	 */
	protected void actions(ActionEvent inAction)
	{
		if (inAction.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
		{
			// OK first rejects an entry with no base, with or without a position, then lets
			// validateText store the current entry.
			if (itsMutantBaseTxtFld.getText().length() == 0 && itsSnpLocTxtFld.getText().length() == 0)
			{
				JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("VALID_BASE_POS"), MSGBundle
						.getValue("INVALID_BASE_POSITION"), JOptionPane.ERROR_MESSAGE);

				itsMutantBaseTxtFld.grabFocus();
				return;
			}

			if (itsMutantBaseTxtFld.getText().length() == 0)
			{
				JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("EMPTY_FIELD_CHARACTER"), MSGBundle
						.getValue("INVALIDCHARACTER"), JOptionPane.ERROR_MESSAGE);

				itsMutantBaseTxtFld.grabFocus();
				return;
			}

			if (!validateText())
				return;

			// After storing, every row must have produced a Snp. With 3 rows and only 2 filled,
			// the size is 2 against 3, so the dialog stays open with an error.
			setValues();
			if (itsSnpList.size() != itsSnpTbl.getRowCount())
			{
				JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("VALID_BASE_POS"), MSGBundle
						.getValue("INVALID_BASE_POSITION"), JOptionPane.ERROR_MESSAGE);
				itsMutantBaseTxtFld.grabFocus();
			}
			else
			{
				// itsOption 0 marks acceptance. The dialog only hides, so getSnpList can still be
				// read afterwards.
				itsOption = 0;
				setVisible(false);
			}

		}

		if (inAction.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_ADD")))
		{

			if (itsMutantBaseTxtFld.getText().length() == 0 && itsSnpLocTxtFld.getText().length() == 0)
			{
				JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("VALID_BASE_POS"), MSGBundle
						.getValue("INVALID_BASE_POSITION"), JOptionPane.ERROR_MESSAGE);
				itsMutantBaseTxtFld.grabFocus();
				return;
			}

			// Add stores the entry through validateText and ignores its result, since the dialog
			// stays open either way.
			if (itsMutantBaseTxtFld.getText().length() != 0)
				validateText();
			else
			{
				JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("EMPTY_FIELD_CHARACTER"), MSGBundle
						.getValue("INVALIDCHARACTER"), JOptionPane.ERROR_MESSAGE);
				itsMutantBaseTxtFld.requestFocus();
			}

		}

		if ((inAction.getActionCommand()).equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
		{
			try
			{
				// A new HelpDialog is built for each request using the topic taken from the
				// constructor title; failures are printed and ignored.
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex);
				itsHelpDialog.showHelp();

			}
			catch (Exception helpExceptionObj)
			{
				helpExceptionObj.printStackTrace();
			}
		}
	}
}
