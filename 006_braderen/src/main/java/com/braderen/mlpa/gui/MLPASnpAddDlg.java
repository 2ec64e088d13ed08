/*
 * Lets the user attach SNPs to one of several selected sequences, each SNP being a 1-based
 * position in that sequence plus one replacement base, with the sequence picked by accession
 * number. Typed positions are checked against itsSelSequence, and their original bases are read
 * from it. The Add action turns each position/base pair into a four-element row (original base,
 * "position>newBase", selected flag, sequence number) in both itsDataVector, which backs the
 * table, and itsNewDataVector. setValues converts such rows into MLPASnpInfo objects: OK stores
 * every table row in the shared accession-to-SNP map under itsAccnNo, and updateModel rebuilds the
 * rows from that map. itsAccnNo and itsSelSequence must hold the current accession and its
 * sequence before Add, the position checks or updateModel run.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.MLPASnpInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.StringField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * The OK, Cancel and Help buttons, itsBtnListener, itsOption and itsHelpDialog are inherited; all
 * buttons here share itsBtnListener, and actions tells them apart by action command.
 */
public class MLPASnpAddDlg extends PAbstractDlg {
	
	TopFrame itsTopFrame;

	/**
	 * SelectedSeqInfo entries in the same order as the accession combo items; the combo's selected
	 * index is used directly as an index into this list.
	 */
	List itsSelSeqInfoList;

	JComboBox itsAccNuComboBox;

	StringField itsPositionTxtFld, itsOrigBasesTxtFld, itsNewBasesTxtFld;

	private JButton itsSNPAddBtn, itsSNPDeleteBtn;

	/**
	 * Key under which SNP lists are read from and written to both maps; the methods here read it
	 * but never assign it, so it must already name the current accession.
	 */
	String itsAccnNo;

	int itsSeqNo;

	/**
	 * Sequence of the current accession; its length is the upper bound for every SNP position, and
	 * positions index it 1-based.
	 */
	String itsSelSequence;

	private PDefaultTableModel itsMutTableModel;

	private String itsHelpFileName = "";

	private JTable itsSNPAddedTbl;

	private PDefaultTableModel itsSNPTableModel;

	private Vector itsSNPColVector;

	/**
	 * Rows are four-element Vectors: original base, "position>newBase", Boolean selected flag,
	 * Integer sequence number. itsDataVector backs the table; itsNewDataVector collects rows from
	 * Add presses only, duplicates included, and nothing here clears it or removes deleted rows
	 * from it.
	 */
	private Vector itsDataVector, itsNewDataVector;

	private List itsMLPASnpList;

	/**
	 * Both map an accession number to a List of MLPASnpInfo: itsSeqSNPMap comes from the caller
	 * and receives all table rows on OK, while itsNewAddedSnpMap receives only the Add-generated
	 * rows.
	 */
	private Map itsSeqSNPMap, itsNewAddedSnpMap;

	/**
	 * Components must exist before setLayout places them; setSize after pack replaces the packed
	 * size with a fixed 400 by 460.
	 */
	public MLPASnpAddDlg(TopFrame parentFrm, List selSeqInfoList,
			Map seqSNPMap, String helpFileName) {
		super(parentFrm, MenuBundle.getValue("ADDSNP_DLG_TITLE"));
		itsTopFrame = parentFrm;
		itsSelSeqInfoList = selSeqInfoList;
		itsSeqSNPMap = seqSNPMap;
		itsHelpFileName = helpFileName;
		initializeComponents();
		setLayout();
		pack();
		setSize(400, 460);
	}

	public void initializeComponents() {
		super.initializeComponents();
		itsSNPColVector = new Vector();
		itsSNPColVector.add("Original Base");
		itsSNPColVector.add("SNP Position");
		itsDataVector = new Vector();
		// The model is built over itsDataVector itself, and the Add and reload code append rows to
		// that vector directly and then revalidate the table; only the first two row elements have
		// column names.
		itsSNPTableModel = new PDefaultTableModel(itsDataVector, itsSNPColVector);
		// Cells are read-only, so rows change only through Add, Delete and updateModel.
		itsSNPAddedTbl = new JTable(itsSNPTableModel) {
			public boolean isCellEditable(int rowIndex, int vColIndex) {
				return false;
			}
		};
		itsSNPAddedTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsSNPAddedTbl
				.setPreferredScrollableViewportSize(new Dimension(420, 80));
		// Built with digits and comma as its argument, matching the comma-separated position
		// format such as 3,29,59.
		itsPositionTxtFld = new StringField("0123456789,");
		itsPositionTxtFld.setEditable(true);
		itsPositionTxtFld.setText("");
		itsPositionTxtFld.setColumns(18);
		itsPositionTxtFld
				.addKeyListener(new SnpAddDlgBasesKeyListener(this));
		itsPositionTxtFld.setMaxChars(100);
		// Not editable; it shows the original bases derived from the position field,
		// comma-separated in the same order.
		itsOrigBasesTxtFld = new StringField();
		itsOrigBasesTxtFld.setEditable(false);
		itsOrigBasesTxtFld.setText("");
		itsOrigBasesTxtFld.setColumns(18);
		itsOrigBasesTxtFld
				.addKeyListener(new SnpAddDlgCommaKeyListener(this));
		itsOrigBasesTxtFld.setShowCaps(true);
		itsOrigBasesTxtFld.setMaxChars(100000);
		// Replacement bases, one letter per position and comma-separated, e.g. G,T,C,T for
		// positions 3,29,59,110.
		itsNewBasesTxtFld = new StringField("ATGC,");
		itsNewBasesTxtFld.setText("");
		itsNewBasesTxtFld.setColumns(18);
		itsNewBasesTxtFld
				.addKeyListener(new SnpAddDlgCommaKeyListener(this));
		itsNewBasesTxtFld.setShowCaps(true);
		itsNewBasesTxtFld.setMaxChars(100000);
		itsSNPAddBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_ADD"));
		itsSNPAddBtn.setMnemonic(KeyEvent.VK_S);
		itsSNPAddBtn.addActionListener(itsBtnListener);
		itsSNPDeleteBtn = new JButton(MenuBundle.getValue("DELETE_SNP"));
		itsSNPDeleteBtn.setMnemonic(KeyEvent.VK_D);
		itsSNPDeleteBtn.addActionListener(itsBtnListener);
		itsAccNuComboBox = new JComboBox();
		itsAccNuComboBox.setPreferredSize(new Dimension(130, 20));
		itsAccNuComboBox.addItemListener(new SnpAddDlgAccNoItemListener(this));
		// Items are added in list order so that the combo index lines up with itsSelSeqInfoList.
		Iterator seqItr = itsSelSeqInfoList.iterator();
		while (seqItr.hasNext()) {
			SelectedSeqInfo seqInfo = (SelectedSeqInfo) seqItr.next();
			itsAccNuComboBox.addItem((seqInfo).getAccNo());
		}
		itsMLPASnpList = new ArrayList();
		itsNewAddedSnpMap = new HashMap();//that holds added snps
		itsNewDataVector = new Vector();
		addWindowListener(new SnpAddDlgWindowListener(this));
	}

	/**
	 * Places the label, field and help-icon columns side by side, puts the Add button above the
	 * table and the Delete button below it, and puts the accession row on top.
	 */
	public void setLayout() {
		JLabel accNoLabel = new JLabel(MenuBundle.getValue("ACC_NO"));
		accNoLabel.setDisplayedMnemonic(KeyEvent.VK_N);
		accNoLabel.setLabelFor(itsAccNuComboBox);
		JPanel accNoLabelPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		accNoLabelPnl.add(accNoLabel);
		JPanel comboPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		comboPnl.add(itsAccNuComboBox);
		JPanel topHPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		topHPanel.add(accNoLabelPnl);
		topHPanel.add(new JLabel());
		topHPanel.add(comboPnl);
		JLabel positionLabel = new JLabel(MLPAMenuBundle
				.getValue("POSITION_OF_BASES"));
		positionLabel.setDisplayedMnemonic(KeyEvent.VK_P);
		positionLabel.setLabelFor(itsPositionTxtFld);
		JPanel labelPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		labelPnl.add(positionLabel);
		JPanel posPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		posPnl.add(itsPositionTxtFld);
		JLabel origBasesLbl = new JLabel(MLPAMenuBundle
				.getValue("ORIGINAL_BASES"));
		origBasesLbl.setLabelFor(itsOrigBasesTxtFld);
		JPanel origLabelPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		origLabelPnl.add(origBasesLbl);
		JPanel origBasePnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		origBasePnl.add(itsOrigBasesTxtFld);
		JLabel newBsesLbl = new JLabel(MLPAMenuBundle.getValue("SNP_BASES"));
		newBsesLbl.setDisplayedMnemonic(KeyEvent.VK_B);
		newBsesLbl.setLabelFor(itsNewBasesTxtFld);
		JPanel newBasesLblPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		newBasesLblPnl.add(newBsesLbl);
		JPanel newBasesPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		newBasesPnl.add(itsNewBasesTxtFld);
		JPanel labelnPnl = new JPanel(new GridLayout(0, 1));
		labelnPnl.add(labelPnl);
		labelnPnl.add(origLabelPnl);
		labelnPnl.add(newBasesLblPnl);
		JPanel txtnPnl = new JPanel(new GridLayout(0, 1));
		txtnPnl.add(posPnl);
		txtnPnl.add(origBasePnl);
		txtnPnl.add(newBasesPnl);
		// question1.gif must be reachable through this class's loader, since the icon is built
		// straight from the returned resource.
		ClassLoader cl = this.getClass().getClassLoader();
		ImageIcon icon = new ImageIcon(cl
				.getResource("question1.gif"));
		JButton posInfoBtn = new JButton(icon);
		posInfoBtn.setPreferredSize(new Dimension(
				posInfoBtn.getIcon().getIconWidth(), posInfoBtn.getIcon()
						.getIconHeight()));
		// actions compares against this bundle value to show the position-format hint.
		posInfoBtn.setActionCommand(MLPAMenuBundle
				.getValue("MLPA_SNP_POS_HELP"));
		posInfoBtn.addActionListener(itsBtnListener);
		JPanel infoBtnPanel = new JPanel(new GridLayout(0, 1));
		infoBtnPanel.add(posInfoBtn);
		infoBtnPanel.add(new JPanel());
		infoBtnPanel.add(new JPanel());
		JPanel basesPanel = new JPanel();
		basesPanel.setLayout(new BoxLayout(basesPanel,
				BoxLayout.X_AXIS));
		basesPanel.add(labelnPnl);
		basesPanel.add(txtnPnl);
		basesPanel.add(infoBtnPanel);
		JPanel addBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		addBtnPanel.add(itsSNPAddBtn);
		JPanel specifyPanel = new JPanel();
		specifyPanel.setLayout(new BoxLayout(specifyPanel,
				BoxLayout.Y_AXIS));
		specifyPanel.setBorder(BorderFactory.createTitledBorder(MLPAMenuBundle
				.getValue("SPECIFY_SNP_TITLE")));
		specifyPanel.add(basesPanel);
		specifyPanel.add(addBtnPanel);
		JPanel addedMLPASnpTblPanel = new JPanel();
		addedMLPASnpTblPanel.setLayout(new BorderLayout());
		addedMLPASnpTblPanel.add(new JScrollPane(itsSNPAddedTbl),
				BorderLayout.CENTER);
		JPanel delBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		delBtnPanel.add(itsSNPDeleteBtn);
		JPanel addSnpPanel = new JPanel();
		addSnpPanel.setLayout(new BoxLayout(addSnpPanel,
				BoxLayout.Y_AXIS));
		addSnpPanel
				.setBorder(BorderFactory.createCompoundBorder(BorderFactory
						.createEmptyBorder(5, 5, 5, 5), BorderFactory
						.createRaisedBevelBorder()));
		addSnpPanel.add(specifyPanel);
		addSnpPanel.add(addedMLPASnpTblPanel);
		addSnpPanel.add(delBtnPanel);
		getContentPane().add(topHPanel, BorderLayout.NORTH);
		getContentPane().add(addSnpPanel, BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	private JPanel btnPanel() {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		itsOkBtn.setActionCommand(MLPAMenuBundle
				.getValue("MLPA_ADD_SNP_OK_BTN"));
		btnPanel.add(itsOkBtn);
		btnPanel.add(itsCancelBtn);
		btnPanel.add(itsHelpBtn);
		// Pressing Enter in the dialog triggers the OK button.
		getRootPane().setDefaultButton(itsOkBtn);
		return btnPanel;
	}

	/**
	 * Each command is tested by a separate if rather than else-if, so a command equal to more than
	 * one bundle value runs every matching branch.
	 */
	protected void actions(ActionEvent e) {
		if (e.getActionCommand()
				.equals(MLPAMenuBundle.getValue("MLPA_SNP_POS_HELP"))) {
			JOptionPane
					.showMessageDialog(
							this,
							"To add multiple SNP in the sequence, separate the position and SNP bases\n"
									+ "by comma. For example 3,29,59,110 as positions and SNP bases as G,T,C,T.",
							"SNP",
							JOptionPane.INFORMATION_MESSAGE);
		}
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_ADD"))) {
			int valueLength = itsNewBasesTxtFld.getText().length();
			int posLength = itsPositionTxtFld.getText().length();
			int origBasesTxt = itsOrigBasesTxtFld.getText().length();
			// Only one trailing comma is stripped from each field: "3,29," becomes "3,29", but
			// "3,29,," keeps one comma, which StringTokenizer later skips as an empty token.
			if (posLength != 0) {
				char c = itsPositionTxtFld.getText().charAt(posLength - 1);
				// removes a trailing comma from the value given.
				if (c == ',') {
					String value = itsPositionTxtFld.getText().substring(0,
							posLength - 1);
					itsPositionTxtFld.setText(value);
				}
			}
			if (valueLength != 0) {
				char value = itsNewBasesTxtFld.getText().charAt(
						valueLength - 1);
				// removes a trailing comma from the value given.
				if (value == ',') {
					String enteredValue = itsNewBasesTxtFld.getText()
							.substring(0, valueLength - 1);
					itsNewBasesTxtFld.setText(enteredValue);
				}
			}
			if (origBasesTxt != 0) {
				char value = itsOrigBasesTxtFld.getText()
						.charAt(origBasesTxt - 1);
				// removes a trailing comma from the value given.
				if (value == ',') {
					String origBases = itsOrigBasesTxtFld.getText()
							.substring(0, origBasesTxt - 1);
					itsOrigBasesTxtFld.setText(origBases);
				}
			}
			// Position is checked before new bases, so only the first empty field is reported and
			// focused.
			if (itsPositionTxtFld.getText().length() == 0) {
				JOptionPane
						.showMessageDialog(this, MLPAMSGBundle
								.getValue("EMPTY_SNP_POSITION"), MLPAMSGBundle
								.getValue("INVALID_SNP_POS_DLG"),
								JOptionPane.ERROR_MESSAGE);
				itsPositionTxtFld.grabFocus();
			} else if (itsNewBasesTxtFld.getText().length() == 0) {
				JOptionPane.showMessageDialog(this, MLPAMSGBundle
						.getValue("EMPTY_SNP_BASES"), MLPAMSGBundle
						.getValue("INVALID_SNP_BASE_DLG"),
						JOptionPane.ERROR_MESSAGE);
				itsNewBasesTxtFld.grabFocus();
			} else {
				// The first pass only validates. A non-numeric token returns at once; a value of 0
				// or beyond the sequence length stops the scan with flag false, so nothing is
				// added. With a 100-base sequence, "3,150" fails on 150.
				boolean flag = true;
				String snpPosText = itsPositionTxtFld.getText();
				StringTokenizer positionTokens = new StringTokenizer(
						snpPosText, ",");
				String basesText = "";
				while (positionTokens.hasMoreTokens()) {
					String position = positionTokens.nextToken();
					try {
						int intrPosition = Integer.parseInt(position);
					} catch (Exception a) {
						JOptionPane
								.showMessageDialog(
										this,
										MLPAMSGBundle
												.getValue("ENTER_POSITION_BTW_ONE_AND")
												+ itsSelSequence.length(),
										"Invalid Range",
										JOptionPane.ERROR_MESSAGE);
						return;
					}
					// Zero is rejected because positions are 1-based.
					if (Integer.parseInt(position) > itsSelSequence.length()
							|| Integer.parseInt(position) == 0) {
						JOptionPane
								.showMessageDialog(
										this,
										MLPAMSGBundle
												.getValue("ENTER_POSITION_BTW_ONE_AND")
												+ itsSelSequence.length(),
										"Invalid Range",
										JOptionPane.ERROR_MESSAGE);
						flag = false;
						itsPositionTxtFld.grabFocus();
						break;
					}
				}
				if (flag) {
					String orgBases = itsOrigBasesTxtFld.getText();
					String newBases = itsNewBasesTxtFld.getText();

					StringTokenizer positionTokens0 = new StringTokenizer(
							snpPosText, ",");
					StringTokenizer orgBasesTokens0 = new StringTokenizer(
							orgBases, ",");
					StringTokenizer newBasesTokens0 = new StringTokenizer(
							newBases, ",");
					// The second pass takes one token from each of the three lists per iteration.
					// With positions "3,29", originals "A,C" and bases "G,T", both counts are 2
					// and both texts are 3 characters long, giving rows A|3>G and C|29>T.
					while (positionTokens0.hasMoreTokens()) {

						// countTokens counts only the tokens left, and tokens are taken in step,
						// so once the counts start equal they stay equal; the length test compares
						// whole field texts, commas included.
						if (positionTokens0.countTokens() == newBasesTokens0
								.countTokens()
								&& itsOrigBasesTxtFld.getText().length() == itsNewBasesTxtFld
										.getText().length()) {
							MLPASnpInfo snpInfo = new MLPASnpInfo();
							String position = positionTokens0.nextToken();
							String orgBase = orgBasesTokens0.nextToken();
							String nwBase = newBasesTokens0.nextToken();
							Vector vectObj = new Vector();
							String value = position + ">" + nwBase;
							// If a row with the same position and replacement base already exists,
							// it is reselected and its data goes only to itsNewDataVector, so the
							// table gets no second copy.
							int row = isDuplicate(itsSNPAddedTbl, position,
									nwBase);
							if (row != -1) {

								itsSNPAddedTbl.setValueAt(value, row, 1);
								itsSNPAddedTbl.setRowSelectionInterval(row, row);
								vectObj.add(orgBase);
								vectObj.add(value);
								vectObj.add(new Boolean(true));
								SelectedSeqInfo seqInfo = (SelectedSeqInfo) itsSelSeqInfoList
										.get(itsAccNuComboBox
												.getSelectedIndex());
								// The sequence number comes from the entry at the combo's selected
								// index.
								vectObj.add(new Integer(seqInfo.getSeqNo()));
								itsNewDataVector.add(vectObj);
							} else {
								vectObj.add(orgBase);
								vectObj.add(value);
								vectObj.add(new Boolean(true));
								SelectedSeqInfo seqInfo = (SelectedSeqInfo) itsSelSeqInfoList
										.get(itsAccNuComboBox
												.getSelectedIndex());
								vectObj.add(new Integer(seqInfo.getSeqNo()));
								itsDataVector.add(vectObj);
								itsNewDataVector.add(vectObj);
								// Delete is enabled once the table has a row, and the newly
								// appended last row is selected.
								if (itsSNPAddedTbl.getRowCount() > 0) {
									itsSNPDeleteBtn.setEnabled(true);
								}
								int lastRowIndex = itsSNPAddedTbl.getRowCount();
								itsSNPAddedTbl.setRowSelectionInterval(
										lastRowIndex - 1, lastRowIndex - 1);
								itsSNPAddedTbl.revalidate();
							}
						} else {
							// Reasons are checked in order: multi-letter bases first, then too
							// many bases, then too few. Each one reports the problem, focuses the
							// bases field and returns.
							if (!isSNPBasesValid()) {
								JOptionPane
										.showMessageDialog(this, MLPAMSGBundle
												.getValue("INVALID_SNP_BASES"),
												MLPAMSGBundle
														.getValue("INVALID_SNP_DLG"),
												JOptionPane.ERROR_MESSAGE);
								itsNewBasesTxtFld.grabFocus();
								return;
							}
							if (positionTokens0.countTokens() < newBasesTokens0
									.countTokens()) {
								JOptionPane
										.showMessageDialog(
												this,
												MLPAMSGBundle
														.getValue("TOO_MANY_SNP_BASES"),
												MLPAMSGBundle
														.getValue("INVALID_SNP_DLG"),
												JOptionPane.ERROR_MESSAGE);
								itsNewBasesTxtFld.grabFocus();
								return;
							} else if (positionTokens0.countTokens() > newBasesTokens0
									.countTokens()) {
								JOptionPane
										.showMessageDialog(
												this,
												MLPAMSGBundle
														.getValue("TOO_FEW_SNP_BASES"),
												MLPAMSGBundle
														.getValue("INVALID_SNP_DLG"),
												JOptionPane.ERROR_MESSAGE);
								itsNewBasesTxtFld.grabFocus();
								return;
							}
						}
					}
					// setValues converts every row in itsNewDataVector, so the entry stored for
					// itsAccnNo covers all Add-generated rows so far, not just this press.
					List mlpaList = setValues(itsNewDataVector);//for added snps only
					itsNewAddedSnpMap.put(itsAccnNo, mlpaList);
					itsSNPAddedTbl.revalidate();
					// Fields are cleared only after a successful add; on errors they keep the
					// user's text.
					itsPositionTxtFld.setText("");
					itsOrigBasesTxtFld.setText("");
					itsNewBasesTxtFld.setText("");
				}
				itsPositionTxtFld.grabFocus();
			}
		}
		// Delete removes the single selected table row through the model; with nothing selected it
		// only warns.
		if (e.getActionCommand().equals(MenuBundle.getValue("DELETE_SNP"))) {
			int selectedRow = itsSNPAddedTbl.getSelectedRow();
			if (selectedRow != -1) {
				itsSNPTableModel.removeRow(selectedRow);
				itsSNPAddedTbl.revalidate();
				if (itsSNPTableModel.getRowCount() == 0) {
					itsSNPDeleteBtn.setEnabled(false);
				}
			} else {
				JOptionPane.showMessageDialog(this, "Please select a row.",
						"Invalid Row", JOptionPane.ERROR_MESSAGE);
			}
		}
		// The dialog is hidden before saveModel runs; itsOption tells the caller that OK was
		// chosen.
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			itsOption = JOptionPane.OK_OPTION;
			setVisible(false);
			saveModel();// this data contains all snps in the table, i.e.
						// including the snps already added
		}
		if (e.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			// Help failures are printed and leave the dialog open.
			try {
				itsHelpDialog = new HelpDialog(
						itsParentFrame, itsHelpFileName);
				itsHelpDialog.showHelp();
			} catch (Exception he) {
				he.printStackTrace();
			}
		}
	}

	/**
	 * Rebuilds the original-bases field from the position list. Each 1-based position p picks the
	 * character at p-1 in itsSelSequence, and the results are joined by commas. With sequence
	 * ACGTA and positions "2,5", the field shows "C,A".
	 */
	public void setBasesTxtFldVlaue(KeyEvent e) {
		String snpPosText = itsPositionTxtFld.getText();
		StringTokenizer positionTokens = new StringTokenizer(snpPosText, ",");
		String basesText = "";
		String origBases = "";
		while (positionTokens.hasMoreTokens()) {
			String position = positionTokens.nextToken();
			try {
				// An out-of-range position warns and stops the scan before its comma is appended,
				// so "2,9" on a five-base sequence leaves "C," and the field shows "C".
				if (Integer.parseInt(position) == 0
						|| Integer.parseInt(position) > itsSelSequence.length()) {
					JOptionPane
							.showMessageDialog(
									this,
									MLPAMSGBundle
											.getValue("ENTER_POSITION_BTW_ONE_AND")
											+ itsSelSequence.length(),
									"Invalid Range", JOptionPane.ERROR_MESSAGE);
					itsPositionTxtFld.grabFocus();
					break;
				}
				origBases = origBases
						+ itsSelSequence.substring(Integer.parseInt(position) - 1,
								Integer.parseInt(position));
			} catch (Exception a) {
				// ignore exception
			}
			// Also reached when parsing fails, e.g. for a number too large for int, so such a
			// token contributes just a comma.
			origBases = origBases + ",";
		}
		// The final comma is dropped, and an empty position field clears the originals.
		if (snpPosText.length() == 0) {
			itsOrigBasesTxtFld.setText("");
		} else if (origBases.length() > 0) {
			itsOrigBasesTxtFld.setText(origBases.substring(0, origBases
					.length() - 1));
		} else {
			itsOrigBasesTxtFld.setText(origBases);
		}
	}

	/**
	 * Converts four-element rows into MLPASnpInfo objects in row order and returns the new list,
	 * which also replaces itsMLPASnpList.
	 */
	public List setValues(Vector newdataVector) {
		itsMLPASnpList = new ArrayList();
		try {
			// This looks up the SelectedSeqInfo for the combo's selected index, which relies on the combo
			// items matching itsSelSeqInfoList in the same order.
			SelectedSeqInfo seqInfo = (SelectedSeqInfo) itsSelSeqInfoList
					.get(itsAccNuComboBox.getSelectedIndex());
			for (int i = 0; i < newdataVector.size(); i++) {
				MLPASnpInfo snpInfo = new MLPASnpInfo();
				Vector snpData = new Vector();
				snpData = (Vector) newdataVector.get(i);
				snpInfo.setOldBases((String) snpData.get(0));
				String snpPosition = (String) snpData.get(1);
				StringTokenizer positionTokens = new StringTokenizer(
						snpPosition, ">");
				// The "position>newBase" text is split on '>', so "3>G" gives position 3 and base
				// G; with no base part, the new base stays a single space.
				while (positionTokens.hasMoreTokens()) {
					String position = positionTokens.nextToken();
					String newBase = " ";
					try {
						newBase = positionTokens.nextToken();
					} catch (Exception we) {
					}
					Integer position0 = Integer.valueOf(position);
					snpInfo.setNewBases(newBase);
					snpInfo.setSNPPosition(position0);
				}
				// Elements 2 and 3 must be a Boolean and an Integer. Any cast, parse or index
				// failure is printed, and the list built so far is returned; an empty combo (index
				// -1) fails at the lookup and yields an empty list.
				snpInfo.setSelected((Boolean) snpData.get(2));
				snpInfo.setSeqNo((Integer) snpData.get(3));
				itsMLPASnpList.add(snpInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return itsMLPASnpList;
	}

	/**
	 * This method returns the SNP list built by the last call to setValues.
	 */
	public List getMLPASnpList() {
		return itsMLPASnpList;
	}

	/**
	 * Saves all snps in the table, i.e. including previously added snps,
	 * for the current accession number.
	 */
	public void saveModel() {
		// Uses itsDataVector, the rows behind the table, so the result replaces whatever list the
		// map held for itsAccnNo.
		List mlpaList = setValues(itsDataVector);
		itsSeqSNPMap.put(itsAccnNo, mlpaList);
	}

	/**
	 * Reloads the table from itsSeqSNPMap for itsAccnNo and discards unsaved rows. The map must
	 * hold a list for that key, since a missing entry leaves mlpaList null and size() then fails.
	 */
	public void updateModel() {
		itsDataVector.removeAllElements();
		itsSNPAddedTbl.revalidate();
		itsSNPAddedTbl.repaint();
		List mlpaList = (ArrayList) itsSeqSNPMap.get(itsAccnNo);
		Vector rowVect = new Vector();
		for (int i = 0; i < mlpaList.size(); i++) {
			Vector dimers = new Vector();
			MLPASnpInfo snpInfo = (MLPASnpInfo) mlpaList.get(i);
			String oldBase = snpInfo.getOldBases();
			String newBase = snpInfo.getNewBases();
			int seqNo = snpInfo.getSeqNo();
			boolean flag = snpInfo.isSelected();
			int position = snpInfo.getSNPPosition();
			// Rows are rebuilt in the layout setValues reads, so a save and reload keeps the old
			// base, position, new base, flag and sequence number; position 3 with new base G
			// becomes "3>G".
			dimers.add(oldBase);
			dimers.add("" + position + ">" + newBase);
			dimers.add(new Boolean(flag));
			dimers.add(new Integer(seqNo));
			itsDataVector.add(dimers);
			itsSNPAddedTbl.revalidate();
			itsSNPAddedTbl.repaint();
		}
		// Delete is enabled only when the reloaded table has rows.
		if (itsSNPAddedTbl.getRowCount() != 0) {
			itsSNPDeleteBtn.setEnabled(true);
		} else {
			itsSNPDeleteBtn.setEnabled(false);
		}
	}

	/**
	 * This method returns Accension Number.
	 */
	public String getAccnNo() {
		return itsAccnNo;
	}

	/**
	 * Checks for duplicate or redundant snp position and new base values.
	 * 
	 * @return the index of the matching row, or -1 if there is none
	 */
	private int isDuplicate(JTable table, String position, String nwBase) {
		// Positions are compared numerically, so "03" matches a stored 3, while bases are compared
		// as exact strings; the first matching row wins. Each column-1 cell must start with a
		// number before any '>'.
		for (int j = 0; j < table.getRowCount(); j++) {
			Integer pos = Integer.valueOf(position);
			String tablePos = (String) table.getValueAt(j, 1);
			StringTokenizer positionTokens = new StringTokenizer(tablePos, ">");
			String positionTxt = positionTokens.nextToken();
			String basesTxt = " ";
			try {
				basesTxt = positionTokens.nextToken();
			} catch (Exception a) {
				// ignore
			}
			int tablePosition = Integer.parseInt(positionTxt);
			if (tablePosition == pos.intValue()) {
				if (nwBase.equals(basesTxt)) {
					return j;
				}
			}
		}
		return -1;
	}

	public void setSeqSNPMap(Map snpMap) {
		itsSeqSNPMap = snpMap;
	}

	public Map getSeqSNPMap() {
		return itsSeqSNPMap;
	}
	
	public Map getNewAddedSnpMap() {
		return itsNewAddedSnpMap;
	}
	
	/**
	 * Returns false as soon as any comma-separated base is longer than one character. Empty text
	 * and single letters pass, so "G,T" is valid and "G,TT" is not.
	 */
	public boolean isSNPBasesValid(){
		boolean flag = true;
		String newBases = itsNewBasesTxtFld.getText();
		StringTokenizer basesTkns = new StringTokenizer(newBases, ",");
		while (basesTkns.hasMoreTokens()) {
			String nxtTkn = basesTkns.nextToken();
			if(nxtTkn.length() > 1) {
				flag = false;
				break;
			}
		}
		return flag;
	}
}
