/*
 * Modal dialog that collects single-base SNPs for one sequence. The user types a mutant base and a
 * position. Add puts them in a read-only table, or replaces the base of an existing row with the
 * same position. OK turns every table row into a SeqFeature of type "Snp". Selecting a row copies
 * its values back into the fields, so editing the base and pressing Add again updates that row.
 * validateText does the checks and the table update for both Add and OK, and records in itsDataVec
 * each base and position pair that matches neither the MLPA SNP list nor an earlier pair;
 * setValues runs only on OK and fills the two lists the caller reads afterwards.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.mlpa.data.MLPASnpInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.sequence.database.SeqFeatureModule;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.TKBadRangeException;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Component;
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

public class SNPAddDlg extends PAbstractDlg
{

	private final int MAX_DIGITES = 6;

	/**
	 * This class is used to add SNP in the database with the composition of the
	 * sequence.
	 */

	public static final int COUNT_COLUMN = 0;

	public static final int SNPBASE_COLUMN = 1;

	/**
	 * Index of the position column; isDuplicate reads positions through it, while setValues and
	 * the selection listener use the literal indexes 1 and 2 for base and position.
	 */
	public static final int SNPPOS_COLUMN = 2;

	public static final int SEQLEN_COLUMN = 3;

	public static final int CHECKED_COLUMN = 4;

	/**
	 * Holds one row per distinct position, all cells as strings: count, mutant base, position.
	 */
	JTable itsSnpTbl;

	private JButton itsAddBtn;

	private JTextField itsAccnNoTxtFld;

	IntegerField itsSnpLocTxtFld;

	StringField itsMutantBaseTxtFld;

	private String itsAccnNo;

	private List itsSnpList = new ArrayList();

	/**
	 * Next value for the # column; it starts at 1 and grows only when a new row is appended, not
	 * when a row's base is replaced.
	 */
	private int itsSNPCount = 1;

	private SelectedSeqInfo itsSelSeqInfo;

	private String itsHelpFileName = "";

	/**
	 * Each element is a two-item Vector holding the mutant base then the position, both strings,
	 * for SNPs that matched no MLPA entry and no earlier element; setValues turns these into
	 * itsNewSnpList.
	 */
	private Vector itsDataVec;

	private List itsNewSnpList = new ArrayList();

	// This field is to hold the SNP added in MLPA.
	private List itsSnpInMLPA = new ArrayList();


	/**
	 * Constructor
	 * 
	 * @param aParentFrame
	 * @param aAccnNo
	 * @param aSelSeqInfo
	 * @param aSnpInMLPA
	 * @param aHelpFileName
	 */

	public SNPAddDlg(TopFrame aParentFrame, String aAccnNo,
			SelectedSeqInfo aSelSeqInfo, List aSnpInMLPA, String aHelpFileName)
	{
		super(aParentFrame, MenuBundle.getValue("ADDSNP_DLG_TITLE"));
		itsAccnNo = aAccnNo;
		itsSelSeqInfo = aSelSeqInfo;
		itsHelpFileName = aHelpFileName;
		// Only this constructor sets the MLPA list; the other keeps the empty list from the field
		// initializer, so with it every added SNP counts as new.
		itsSnpInMLPA = aSnpInMLPA;
		// Components must exist before setLayout places them, and pack comes last because it sizes
		// the dialog from the finished layout.
		initializeComponents();
		setLayout();
		if (PApplication.itsOS == 2)
		{
			SequenceUtil.setDialogMnemonics(this);
		}
		pack();
	}

	public SNPAddDlg(TopFrame aParentFrame, String aAccnNo,
			SelectedSeqInfo aSelSeqInfo, String aHelpFileName)
	{
		super(aParentFrame, MenuBundle.getValue("ADDSNP_DLG_TITLE"));
		itsAccnNo = aAccnNo;
		itsSelSeqInfo = aSelSeqInfo;
		itsHelpFileName = aHelpFileName;
		initializeComponents();
		setLayout();
		if (PApplication.itsOS == 2)
		{
			SequenceUtil.setDialogMnemonics(this);
		}
		pack();
	}

	/**
	 * Stacks three parts top to bottom: the entry fields with the Add button, the scrolled SNP
	 * table, then the OK, Cancel and Help row.
	 */
	protected void setLayout()
	{
		JPanel lTablePanel = new JPanel();
		lTablePanel.setLayout(new BoxLayout(lTablePanel, BoxLayout.X_AXIS));
		lTablePanel.add(new JScrollPane(itsSnpTbl));
		lTablePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		JPanel lMainPanel = new JPanel();
		lMainPanel.setLayout(new BoxLayout(lMainPanel, BoxLayout.Y_AXIS));
		lMainPanel.add(addSNPPanel());
		lMainPanel.add(lTablePanel);
		lMainPanel.add(btnPanel());
		getContentPane().add(lMainPanel, BorderLayout.CENTER);
	}

	/**
	 * Besides packing, this makes the dialog modal and fixed in size, takes 100 pixels off the
	 * preferred width, sets the height to 325 and centres it using only the parent's size, not its
	 * position: a 1000 x 800 parent and a 500-wide dialog give location (250, 238).
	 */
	public void pack()
	{
		super.pack();
		this.setModal(true);
		this.setResizable(false);

		this.setSize(this.getPreferredSize().width - 100, 325);

		Dimension lParentSize = getParent().getSize();
		Dimension lDlgSize = this.getSize();
		this.setLocation((lParentSize.width / 2) - (lDlgSize.width / 2),
				(lParentSize.height / 2) - (lDlgSize.height / 2));
	}

	protected void initializeComponents()
	{
		super.initializeComponents();

		// The action command defaults to this label, which is how actions tells an Add click apart
		// from OK and Help.
		itsAddBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_ADD"));
		itsAddBtn.setMnemonic(KeyEvent.VK_A);

		itsAccnNoTxtFld = new JTextField(15);
		itsAccnNoTxtFld.setEditable(false); // only display
		itsAccnNoTxtFld.setText(itsAccnNo);
		itsAccnNoTxtFld.setBackground(getBackground());

		// OK, not Add, is the default button, and Add is made non-default-capable below, so Enter
		// fires OK rather than Add.
		getRootPane().setDefaultButton(itsOkBtn);

		try
		{
			itsSnpLocTxtFld = new IntegerField();
			// Caps the field at 999999999; the tighter limit of the sequence length is checked
			// later in validateText.
			itsSnpLocTxtFld.setMaximumValue(999999999);
		}
		catch (TKOutOfRangeException p_ex)
		{
			p_ex.printStackTrace();
		}
		catch (TKBadRangeException p_ex)
		{
			p_ex.printStackTrace();
		}
		itsSnpLocTxtFld.setColumns(15);

		// Built with the base letters ATGC in both cases; setValues upper-cases whatever base it
		// receives, so case does not reach the stored feature.
		itsMutantBaseTxtFld = new StringField("ATGCatgc", 1, 1);
		itsMutantBaseTxtFld.setShowCaps(true);
		itsMutantBaseTxtFld.setColumns(15);

		Vector lColumnNames = new Vector();
		lColumnNames.add("#");
		lColumnNames.add("Mutant Base");
		lColumnNames.add("SNP Position");
		Vector lDataVec = new Vector();
		// Column order here is what the literal indexes 1 (base) and 2 (position) used elsewhere
		// depend on.
		DefaultTableModel lDtm = new DefaultTableModel(lDataVec, lColumnNames);
		// Cells are read-only, so rows change only through validateText, which keeps the
		// duplicate-position check in one place.
		itsSnpTbl = new JTable()
		{
			public boolean isCellEditable(int row, int column)
			{
				return false;
			}
		};
		itsSnpTbl.setModel(lDtm);
		itsSnpTbl.getTableHeader().setReorderingAllowed(false);
		// A JList's selection model is taken so the TableSelectionListener can be attached before
		// the model is installed on the table.
		ListSelectionModel lSelectionModelForFW = new JList()
				.getSelectionModel();
		lSelectionModelForFW.addListSelectionListener(new TableSelectionListener());
		itsSnpTbl.setSelectionModel(lSelectionModelForFW);
		itsSnpTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsAddBtn.addActionListener(itsBtnListener);

		itsAddBtn.setDefaultCapable(false);

		itsDataVec = new Vector();

		addWindowListener(new WindowAdapter()
		{

			public void windowOpened(WindowEvent e)
			{
				itsMutantBaseTxtFld.requestFocus();

			}

			public void windowClosing(WindowEvent e)
			{
				closeDialog();
			}
		});
	}

	/**
	 * Feature numbers start at SeqFeatureModule.nextFNo for the sequence and rise by one per row:
	 * with three rows and a first number of 10, the features get 10, 11 and 12, and only the third
	 * has status true. Any exception stops the build and is only printed, leaving itsSnpList
	 * shorter than the table, which actions detects by comparing sizes.
	 */
	public void setValues()
	{
		try
		{
			int lFeatureNo = SeqFeatureModule.nextFNo(itsSelSeqInfo
					.getSeqNo());
			int lRowCount = itsSnpTbl.getRowCount();

			for (int lCount = 0; lCount < lRowCount; lCount++)
			{
				SeqFeature lSeqFeature = new SeqFeature();
				String lSnpPos = (String) itsSnpTbl.getValueAt(lCount, 2);

				String lMutantBase = (String) itsSnpTbl.getValueAt(lCount, 1);
				lSeqFeature.setSeqNo(itsSelSeqInfo.getSeqNo());
				lSeqFeature.setFeatureNo(lFeatureNo++);
				// The position is parsed and printed again, so text such as "0042" is described as
				// "42" while the table keeps the text as typed.
				lSeqFeature.setLocationDescription(new StringBuilder(
						String.valueOf(Integer.parseInt(lSnpPos))).toString());
				lSeqFeature.setStartPos(Integer.parseInt(lSnpPos));
				lSeqFeature.setEndPos(Integer.parseInt(lSnpPos));
				lSeqFeature.setFeatureBases(lMutantBase.toUpperCase(Locale.ENGLISH));
				lSeqFeature.setFeatureType("Snp");

				if (lCount == lRowCount - 1)
					//it's the last row
					lSeqFeature.setStatus(true);
				else
					// it's not the last row
					lSeqFeature.setStatus(false);

				itsSnpList.add(lSeqFeature);
			}
			
			// Builds the features for the new SNPs that are not in MLPA.
			for (int lCount = 0; lCount < itsDataVec.size(); lCount++)
			{
				Vector lVec = (Vector) itsDataVec.get(lCount);
				SeqFeature lSeqFeature = new SeqFeature();
				String lMutantBase = (String) lVec.get(0);
				String lSnpPos = (String) lVec.get(1);
				// These features get no feature number, unlike those from the table loop above.
				lSeqFeature.setSeqNo(itsSelSeqInfo.getSeqNo());
				lSeqFeature.setLocationDescription(new StringBuilder(
						String.valueOf(Integer.parseInt(lSnpPos))).toString());
				lSeqFeature.setStartPos(Integer.parseInt(lSnpPos));
				lSeqFeature.setEndPos(Integer.parseInt(lSnpPos));
				lSeqFeature.setFeatureBases(lMutantBase.toUpperCase(Locale.ENGLISH));
				lSeqFeature.setFeatureType("Snp");

				if (lCount == lRowCount - 1) 
					// it's the last row
					lSeqFeature.setStatus(true);
				else 
					// it's not the last row
					lSeqFeature.setStatus(false);
				
				itsNewSnpList.add(lSeqFeature);
			}		
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Labels and fields sit in two one-column grids side by side, each with its rows in the same
	 * order (accession, mutant base, position) so each label lines up with its field; both grids
	 * must be changed together.
	 */
	private JPanel addSNPPanel()
	{

		JLabel lAccnNumberLabel = new JLabel(MenuBundle
				.getValue("ACCESSIONNUMBER_LABEL"));
		lAccnNumberLabel.setLabelFor(itsAccnNoTxtFld);
		JLabel lMutantLocationLabel = new JLabel(MenuBundle
				.getValue("SNP_POSITION_LBL"));
		lMutantLocationLabel.setDisplayedMnemonic(KeyEvent.VK_P);
		lMutantLocationLabel.setLabelFor(itsSnpLocTxtFld);

		JLabel lSnpMutantBaseLabel = new JLabel(MenuBundle
				.getValue("SNP_MUTANT_BASE_LBL"));
		lSnpMutantBaseLabel.setDisplayedMnemonic(KeyEvent.VK_M);
		lSnpMutantBaseLabel.setLabelFor(itsMutantBaseTxtFld);

		JPanel lSubLabelPanel = new JPanel();
		lSubLabelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		lSubLabelPanel.add(lAccnNumberLabel);

		JPanel lSubSeqPosPanel = new JPanel();
		lSubSeqPosPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		lSubSeqPosPanel.add(lMutantLocationLabel);

		JPanel lSubSnpMutantBasepanel = new JPanel();
		lSubSnpMutantBasepanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		lSubSnpMutantBasepanel.add(lSnpMutantBaseLabel);

		JPanel lLabelPanel = new JPanel(new GridLayout(0, 1));
		lLabelPanel.add(lSubLabelPanel);
		lLabelPanel.add(lSubSnpMutantBasepanel);
		lLabelPanel.add(lSubSeqPosPanel);

		lSubLabelPanel = new JPanel();
		lSubLabelPanel.add(itsAccnNoTxtFld);

		lSubSeqPosPanel = new JPanel();
		lSubSeqPosPanel.add(itsSnpLocTxtFld);

		lSubSnpMutantBasepanel = new JPanel();
		lSubSnpMutantBasepanel.add(itsMutantBaseTxtFld);

		JPanel lFieldPanel = new JPanel(new GridLayout(0, 1));
		lFieldPanel.add(lSubLabelPanel);
		lFieldPanel.add(lSubSnpMutantBasepanel);
		lFieldPanel.add(lSubSeqPosPanel);

		JPanel lLabelFieldPanel = new JPanel();
		lLabelFieldPanel.setLayout(new BoxLayout(lLabelFieldPanel,
				BoxLayout.X_AXIS));
		lLabelFieldPanel.add(lLabelPanel);
		lLabelFieldPanel.add(lFieldPanel);

		JPanel lAddPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT)); 
		lAddPanel.add(itsAddBtn);

		JPanel lMainPanel = new JPanel();
		lMainPanel.setLayout(new BoxLayout(lMainPanel, BoxLayout.Y_AXIS));
		lMainPanel.add(lLabelFieldPanel);
		lMainPanel.add(lAddPanel);
		lMainPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory
						.createRaisedBevelBorder()));
		return lMainPanel;
	}

	/**
	 * This method is called externally to get the SNP features entered in
	 * the dialog.
	 * 
	 */

	public List getSnpList()
	{
		// Filled only by setValues, so it stays empty until OK has passed its field checks.
		return itsSnpList;
	}

	/**
	 * Holds features only for the pairs in itsDataVec, i.e. SNPs added here that matched no MLPA
	 * entry; it is likewise filled only on OK.
	 */
	public List getNewSnpList()
	{
		return itsNewSnpList;
	}
	
	/**
	 * Only the right-aligned button row is returned; the OK, Cancel and Help buttons are
	 * inherited.
	 */
	private JPanel btnPanel()
	{
		JPanel lMainPanel = new JPanel();
		lMainPanel.setLayout(new BoxLayout(lMainPanel, BoxLayout.Y_AXIS));

		JPanel lBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		lBtnPanel.add(itsOkBtn);
		lBtnPanel.add(itsCancelBtn);
		lBtnPanel.add(itsHelpBtn);

		return lBtnPanel;
	}

	/**
	 * Copies the selected row's base and position into the entry fields, so changing the base and
	 * pressing Add replaces that row's base because the position then matches.
	 */
	private class TableSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent e)
		{
			int lSelectedValue = itsSnpTbl.getSelectedRow();
			// This also returns when the selection is cleared, where getSelectedRow is -1 and the
			// selected count is 0.
			if (itsSnpTbl.getSelectedRowCount() != 1)
				return;
			String lMutantBase = (String) itsSnpTbl
					.getValueAt(lSelectedValue, 1);
			String lSnpPos = (String) itsSnpTbl.getValueAt(lSelectedValue, 2);
			itsSnpLocTxtFld.setText(lSnpPos);
			itsMutantBaseTxtFld.setText(lMutantBase);
		}
	}

	/**
	 * Returns false after showing a message and moving focus to the offending field. On success it
	 * has already changed the table and cleared both fields, so a second call on the same input
	 * sees empty fields and fails.
	 */
	private boolean validateText()
	{
		if (itsMutantBaseTxtFld.getText().length() == 0
				&& itsSnpLocTxtFld.getText().length() == 0)
		{
			JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.
					getValue("VALID_BASE_POS"), MSGBundle.
					getValue("INVALID_BASE_POSITION"), JOptionPane.
					ERROR_MESSAGE);
			itsMutantBaseTxtFld.grabFocus();
			return false;
		}

		if (itsMutantBaseTxtFld.getText().length() == 0)
		{
			JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.
					getValue("EMPTY_FIELD_CHARACTER"), MSGBundle.
					getValue("INVALIDCHARACTER"), JOptionPane.
					ERROR_MESSAGE);
			itsMutantBaseTxtFld.grabFocus();
			return false;
		} 

		if (itsSnpLocTxtFld.getText().length() == 0)
		{
			JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.
					getValue("EMPTY_FIELD_NUMBER"), MSGBundle.
					getValue("INVALIDNUMBER"), JOptionPane.ERROR_MESSAGE);
			itsSnpLocTxtFld.requestFocus();
			return false;
		}

		// Accepted range is 1 to the sequence length inclusive: for a 500-base sequence, 0 and 501
		// are rejected and 1 and 500 accepted.
		int lEnteredSnpLoc = Integer.parseInt(itsSnpLocTxtFld.getText()
				.trim());
		int lSeqLength = itsSelSeqInfo.getSeqLength();

		if ((lEnteredSnpLoc < 1 || lEnteredSnpLoc > lSeqLength))
		{
			String lSpace = System.getProperty("space");
			JOptionPane.showMessageDialog(itsParentFrame, new StringBuilder(
					String.valueOf(MSGBundle.getValue("VALID_RANGE"))).append(
					lSpace).append("1").append(lSpace).append(
					MSGBundle.getValue("AND")).append(lSpace).append(
					lSeqLength).append(".").toString(), MSGBundle
					.getValue("OUT_OF_RANGE_TITLE"), JOptionPane.ERROR_MESSAGE);
			itsSnpLocTxtFld.grabFocus();
			return false;
		}
		else
		{
			int lSelRow = itsSnpTbl.getSelectedRow();
			Vector lNewSnpVec = new Vector();
			String lCount = new String(new StringBuilder(String
					.valueOf(itsSNPCount)).toString());
			DefaultTableModel lDtm = (DefaultTableModel) itsSnpTbl.getModel();
			Vector lVec = new Vector();
			String lSnpPos = itsSnpLocTxtFld.getText();
			String lMutantBase = itsMutantBaseTxtFld.getText();
			// Duplicates are found by comparing position text, so one position holds at most one
			// row; a replacement keeps the row's count.
			int lReplaceRow = isDuplicate(lDtm, lSnpPos);

			/*
			 * if the value is a duplicate then we have to replace with new
			 * values
			 */

			if (lReplaceRow != -1)
			{
				/*
				 * the position is already in the table, so only the mutant
				 * base of that row is replaced
				 */
				lDtm.setValueAt(lMutantBase, lReplaceRow, 1);
				itsSnpLocTxtFld.setText("");
				itsMutantBaseTxtFld.setText("");
			}
			else
			{ 
				lVec.add(lCount);
				lVec.add(lMutantBase);
				lVec.add(lSnpPos);
				lDtm.addRow(lVec);
				itsSnpLocTxtFld.setText("");
				itsMutantBaseTxtFld.setText("");
				itsSNPCount++;
			}

			// Remember the SNP if it is neither in MLPA nor already recorded
			if (isDuplicate(lSnpPos, lMutantBase))
			{
				// isDuplicate returns true when the pair is absent from both the MLPA list and
				// itsDataVec, so true here means record it.
				lNewSnpVec.add(lMutantBase);
				lNewSnpVec.add(lSnpPos);
				itsDataVec.add(lNewSnpVec);
			}

			itsMutantBaseTxtFld.grabFocus();
			return true;
		}
	}

	/**
	 * Returns the index of the first row whose position text equals aSnpPos, or -1; on an empty
	 * table the loop does not run and -1 is returned.
	 */
	private int isDuplicate(TableModel tableModel, String aSnpPos)
	{
		for (int lRow = 0; lRow < tableModel.getRowCount(); lRow++)
		{
			String lPos = (String) tableModel.getValueAt(lRow, SNPPOS_COLUMN);
			if (lPos.equals(aSnpPos))
				return lRow;
		}
		return -1;
	}

	/**
	 * Returns false when the position and base match an MLPA SNP or a pair already in itsDataVec,
	 * and true otherwise. Bases are compared case-sensitively, and MLPA positions are compared as
	 * their decimal text, so "42" matches position 42.
	 */
	private boolean isDuplicate(String aSnpPos, String aMutantBase)
	{
		int lSnpPosition;
		String lNewBases;

		for (int lCount = 0; lCount < itsSnpInMLPA.size(); lCount++)
		{
			MLPASnpInfo lSnpInfo = (MLPASnpInfo) itsSnpInMLPA.get(lCount);
			lNewBases = lSnpInfo.getNewBases();
			lSnpPosition = lSnpInfo.getSNPPosition();
			if (aSnpPos.equals(new Integer(lSnpPosition).toString())
					&& aMutantBase.equals(lNewBases))
				return false;
		}

		for (int lCount = 0; lCount < itsDataVec.size(); lCount++)
		{
			Vector lVec = (Vector) itsDataVec.get(lCount);
			String lBase = (String) lVec.get(0);
			if (aSnpPos.equals((String) lVec.get(1))
					&& aMutantBase.equals(lBase))
				return false;
		}
		return true;
	}

	/**
	 * Overrides the Action Clicked
	 * 
	 * @param aEvt
	 *            The ActionEvent
	 */
	protected void actions(ActionEvent aEvt)
	{
		// OK accepts either empty entry fields with at least one table row, or a pending entry
		// that validateText adds. The || skips validateText in the first case; with both fields
		// empty and an empty table, validateText shows the empty-input message.
		if (aEvt.getActionCommand()
				.equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
		{
			if ((itsMutantBaseTxtFld.getText().length() == 0
					&& itsSnpLocTxtFld.getText().length() == 0 && itsSnpTbl
					.getRowCount() > 0)
					|| validateText())
			{
				setValues();

				// The dialog closes only when setValues produced one feature per table row;
				// otherwise the message is shown and it stays open.
				if (itsSnpList.size() != itsSnpTbl.getRowCount())
				{

					JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.
							getValue("VALID_BASE_POS"), MSGBundle.
							getValue("INVALID_BASE_POSITION"), JOptionPane.
							ERROR_MESSAGE);

				}
				else
				{
					itsOption = 0;
					setVisible(false);
				}
			}
		}
		if (aEvt.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_ADD")))
		{
			// Add reports two cases itself: both fields empty, or a position without a base. With
			// a base present, validateText handles the rest, including an empty position.
			if (itsMutantBaseTxtFld.getText().length() == 0
					&& itsSnpLocTxtFld.getText().length() == 0)
			{
				JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.
						getValue("VALID_BASE_POS"), MSGBundle.
						getValue("INVALID_BASE_POSITION"), JOptionPane.
						ERROR_MESSAGE);
				itsMutantBaseTxtFld.grabFocus();
				return;

			} else if (itsMutantBaseTxtFld.getText().length() != 0) {
				validateText();
			} else {
				JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.
						getValue("EMPTY_FIELD_CHARACTER"), MSGBundle.
						getValue("INVALIDCHARACTER"), JOptionPane.
						ERROR_MESSAGE);
				itsMutantBaseTxtFld.requestFocus();
			} 
		}
		if (aEvt.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_HELP")))
		{
			try
			{
				// A new HelpDialog is built on every Help click; failures are only printed.
				itsHelpDialog = new HelpDialog(itsParentFrame,
						itsHelpFileName);
				itsHelpDialog.showHelp();
			}
			catch (Exception p_ex)
			{
				p_ex.printStackTrace();
			}
		}
	}

	/**
	 * Returns the mutant base field, the same field that gets focus when the window opens.
	 */
	protected Component getIntiatorComponent()
	{
		return itsMutantBaseTxtFld;
	}
}
