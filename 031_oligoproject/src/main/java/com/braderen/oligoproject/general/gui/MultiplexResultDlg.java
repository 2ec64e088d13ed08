/*
 * A modal dialog that lists multiplex primer results in a four-column table whose cells hold whole
 * panels of labels, drawn as they are by a custom renderer. addRow first calls bondFormation and
 * then otherBond, which build the three alignment lines in the shared fields itsFirstLine,
 * itsMidLine and itsLastLine. It then fills four new panels and inserts them as a row, in
 * ascending order of the dG text read back from the fourth column. showDlg takes the row height
 * from the panel in row 0, column 2, so at least one row must be added before the dialog is shown.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.utility.d;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.IToolkitConstants;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class MultiplexResultDlg extends PAbstractDlg {
	private JTable itsMultiplexResultTbl;
	/**
	 * These panel fields are replaced with fresh panels on every addRow call, so the instances
	 * created in initializeComponents never reach the table.
	 */
	private MultiplexPanel itsAccNoPanel;
	private MultiplexPanel itsTypePanel;
	private MultiplexPanel itsPrimerSeqPanel;
	private MultiplexPanel itsMaxDGPanel;

	private MultiplexRenderer itsMultiplexRenderer = new MultiplexRenderer();
	private int itsMultiplexFor;

	/**
	 * The three alignment lines written by bondFormation, padded by otherBond and copied into the
	 * primer panel by addRow; they hold only the most recent row.
	 */
	private String itsFirstLine = "";

	private String itsMidLine = "";

	private String itsLastLine = "";

	private String itsHelpFile;

	/**
	 * Multiplex Result Summary
	 * @param pTopFrame the TopFrame for the dialog
	 * @param multiplexFor the purpose of the dialog
	 */
	public MultiplexResultDlg(TopFrame pTopFrame, int multiplexFor,
			String helpFile, String helpTitle) {
		super(pTopFrame, helpTitle);
		itsMultiplexFor = multiplexFor;
		itsHelpFile = helpFile;

		initializeComponents();
		setLayout();
		setColumnSize();

		// All three buttons get the preferred size of the wider of OK and Cancel, so they line up
		// at the same width.
		if (itsOkBtn.getPreferredSize().width > itsCancelBtn
				.getPreferredSize().width) {
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
			itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		} else {
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		}
		
		pack();

	}
	
	public void pack(){
		super.pack();
		this.setModal(true);
		this.setResizable(true);
		Dimension prefDim = getPreferredSize();
		// Width is 1.3 times the packed preferred width and height is 0.85 times the packed
		// height, e.g. a 600 by 400 pack becomes 780 by 340.
		setSize((int)(prefDim.width*1.3),(int)(getHeight()*.85));
		//center dialog
		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameDim = getSize();
		// Centers the dialog on the screen, e.g. a 1920 by 1080 screen and a 780 by 340 dialog
		// give the location (570, 370).
		this.setLocation((screenDim.width / 2) - (frameDim.width / 2),
				(screenDim.height / 2) - (frameDim.height / 2));
	}

	/**
	 * initializes the components
	 */
	protected void initializeComponents() {
		super.initializeComponents();

		itsAccNoPanel = new MultiplexPanel(this);
		itsMaxDGPanel = new MultiplexPanel(this);
		itsPrimerSeqPanel = new MultiplexPanel(this);
		itsTypePanel = new MultiplexPanel(this);

		// The six-by-four model created here is replaced at once by the empty model below, so the
		// table starts with zero rows and only addRow fills it.
		itsMultiplexResultTbl = new JTable(6, 4) {

		};
		// Disabling the table stops editing and selection, so cells only ever show the panels
		// stored in them.
		itsMultiplexResultTbl.setEnabled(false);
		itsMultiplexResultTbl.setModel(new DefaultTableModel() {
			public String getColumnName(int pColNum) {
				// Any column index outside 0 to 3 falls back to the accession label.
				String columnName = MenuBundle.getValue("ACCESSION_LBL");

				if (pColNum == 0)
					columnName = MenuBundle.getValue("ACCESSION_LBL");
				if (pColNum == 1)
					columnName = "Type";
				if (pColNum == 2)
					columnName = MenuBundle.getValue("PRIMER_SEQ_LBL");
				// The dG header is two lines of HTML, which is why the header height is set to 40
				// below.
				if (pColNum == 3)
					columnName = "<HTML>"
							+ TopFrame.TABLE_HEADER_FONT
							+ MenuBundle.getValue("MAX_DG_LBL")
							+ "<BR>"
							+ "<FONT SIZE = 1>"
							+ MenuBundle.getValue("KCAL_LBL1")
							+ "</HTML>";

				return columnName;
			}

			public void setValueAt(Object value, int row, int col) {
				super.setValueAt(value, row, col);
			}

			public Object getValueAt(int row, int col) {
				return super.getValueAt(row, col);
			}

			public int getColumnCount() {

				// The count is fixed at 4 whatever the model holds, which matches the four-element
				// arrays that addRow inserts.
				int colCount = 4;

				return colCount;
			}
		});

		JTableHeader tableHeader = itsMultiplexResultTbl.getTableHeader();
		tableHeader.setReorderingAllowed(false);
		tableHeader.setPreferredSize(new Dimension(tableHeader.getWidth(),
				40));
		itsMultiplexResultTbl.setIntercellSpacing(new Dimension(
				5, 5));

	}

	/**
	 * sets the layout
	 */
	protected void setLayout() {

		JScrollPane multiplexScrollPanel = new JScrollPane(
				itsMultiplexResultTbl);

		getContentPane().add(multiplexScrollPanel, BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);

	}

	/**
	 * handles the actions performed on this Dialog.
	 */
	protected void actions(ActionEvent event) {

		// Commands are compared with the localized button texts; OK sets the option to 0 and
		// closes the dialog.
		if (event.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			itsOption = 0;
			dispose();
		}
		

		if (event.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				// A new help dialog is built for each press; any failure is only printed.
				this.itsHelpDialog = new HelpDialog(
						super.itsParentFrame,itsHelpFile);
				itsHelpDialog.showHelp();

			} catch (Exception pExc) {
				pExc.printStackTrace();
			}
		}
	}

	/**
	 * creates the panel with the ok and help buttons
	 */
	private JPanel btnPanel() {
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

		btnPanel.add(itsOkBtn);
				btnPanel.add(itsHelpBtn);

		return btnPanel;
	}

	/**
	 * Three labels in a BorderLayout, added in the order upper, lower, middle, so they start at
	 * component indexes 0, 1 and 2.
	 */
	private static class MultiplexPanel extends JPanel {
		private JLabel itsUpperLbl;

		private JLabel itsLowerLbl;
		private JLabel itsMidLbl;

		private final MultiplexResultDlg itsDialog;

		/**
		 * wraps the available methods to manipulate the labels in the cell
		 */
		public MultiplexPanel(MultiplexResultDlg dialog) {
			this.itsDialog = dialog;
			itsUpperLbl = new JLabel();
			itsLowerLbl = new JLabel();
			itsMidLbl = new JLabel();

			setLayout(new BorderLayout());
			add(itsUpperLbl, BorderLayout.NORTH);
			add(itsLowerLbl, BorderLayout.SOUTH);
			add(itsMidLbl, BorderLayout.CENTER);
			setBackground(Color.white);
		}

		/**
		 * sets the text of the lower label and colors it according to the
		 * parameters
		 * 
		 * @param pLabelText
		 *            the text for the label
		 * @param pIsSense
		 *            the strandedness of the label
		 */
		public void setLowerLabelText(String pLabelText, boolean pIsSense) {
			// Sense text is blue, antisense text uses the toolkit's antisense color; the font is
			// set on every call.
			itsLowerLbl.setText(pLabelText);
			itsLowerLbl.setFont(new Font(d.case_, Font.PLAIN,
					14));
			if (pIsSense) {
				itsLowerLbl.setForeground(Color.blue);
			} else {
				itsLowerLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			}
		}

		/**
		 * sets the text of the lower label without strandedness
		 * 
		 * @param pLabelText
		 *            the text for the label
		 */
		public void setLowerLabelText(String pLabelText) {
			itsLowerLbl.setText(pLabelText);
		}

		/**
		 * sets the text of the upper label and colors it according to the
		 * parameters
		 * 
		 * @param pLabelText
		 *            the text for the label
		 * @param pIsSense
		 *            the strandedness of the label
		 */
		public void setUpperLabelText(String pLabelText, boolean pIsSense) {
			itsUpperLbl.setText(pLabelText);
			itsUpperLbl.setFont(new Font(d.case_, Font.PLAIN,
					14));
			if (pIsSense) {
				itsUpperLbl.setForeground(Color.blue);
			} else {
				itsUpperLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			}
		}

		/**
		 * sets the text and font of the middle label
		 * 
		 * @param pLabelText
		 *            the text for the label
		 */
		public void setMidLabelText(String pLabelText) {
			itsMidLbl.setText(pLabelText);
			itsMidLbl.setFont(new Font(d.case_, Font.PLAIN,
					14));
		}

		/**
		 * sets the text of the upper label without strandedness
		 * 
		 * @param pLabelText
		 *            the text for the label
		 */
		public void setUpperLabelText(String pLabelText) {
			itsUpperLbl.setText(pLabelText);
		}

		public void setDG(String pDG) {
			// Adding a component that is already in this container removes it and appends it
			// again, so the lower label becomes component index 2 and takes the CENTER slot;
			// addRow relies on that index to read the dG text back.
			itsLowerLbl.setText(pDG);
			add(itsLowerLbl, BorderLayout.CENTER);
		}
	}

	/**
	 * Ignores selection and focus and returns the JPanel stored in the cell, so every cell value
	 * must be a JPanel or the cast fails.
	 */
	private class MultiplexRenderer implements TableCellRenderer {
		/**
		 * renders the panel stored in the cell
		 */
		public Component getTableCellRendererComponent(JTable pTable,
				Object pValue, boolean pIsSelected, boolean pHasFocus,
				int pRowNum, int pColNum) {
			JPanel cell = (JPanel) pTable.getValueAt(pRowNum, pColNum);
			return cell;
		}
	}

	/**
	 * adds a result row, keeping the rows sorted by ascending max dG
	 */
	public void addRow(String accNo, String accNoLower, String typeUpper,
			String typeLower, String upperSeq, String lowerSeq,
			boolean upperStrand, boolean lowerStrand, float dg, String bondSeq) {
		// Both strands get a three-character end marker; the bottom string is reversed inside
		// bondFormation, so "'5 ACG '3" shows as "3' GCA 5'", matching the orientation of the top
		// line.
		bondFormation("5' "+upperSeq+" 3'", "'5 "+lowerSeq+" '3", bondSeq, upperStrand,
				lowerStrand);
		// otherBond reads the lines that bondFormation just set, so the two calls must stay in
		// this order.
		itsMidLine = otherBond();
		itsAccNoPanel = new MultiplexPanel(this);
		itsMaxDGPanel = new MultiplexPanel(this);
		itsPrimerSeqPanel = new MultiplexPanel(this);
		itsTypePanel = new MultiplexPanel(this);

		itsAccNoPanel.setUpperLabelText(accNo);
		itsAccNoPanel.setLowerLabelText(accNoLower);

		itsTypePanel.setUpperLabelText(typeUpper, upperStrand);
		itsTypePanel.setLowerLabelText(typeLower, lowerStrand);

		itsPrimerSeqPanel.setUpperLabelText(itsFirstLine, upperStrand);
		itsPrimerSeqPanel.setMidLabelText(itsMidLine);
		itsPrimerSeqPanel.setLowerLabelText(itsLastLine, lowerStrand);

		itsMaxDGPanel.setDG(d.a(dg));

		// Insertion by ascending dG: the row goes before the first existing row whose value is
		// larger. With rows -3.1 and -1.2 and a new -2.0, the first test fails and the second
		// succeeds, so the new row is inserted at index 1. Equal values go after the rows already
		// present.
		if (getMultiplexTable().getRowCount() != 0) {
			boolean rowAdded = false;
			int rowNum = getMultiplexTable().getRowCount();
			for (int k = 0; k < rowNum; k++) {
				JPanel p = null;
				p = (JPanel) (((DefaultTableModel) getMultiplexTable()
						.getModel()).getValueAt(k, 3));

				// Index 2 is the dG label, because setDG moved the lower label to the end of the
				// panel.
				JLabel l = (JLabel) p.getComponent(2);
				NumberFormat format = new DecimalFormat("#0.0#");
				float f = 0;

				try {
					// If parsing fails, f stays 0, so a negative dg is inserted before that row.
					f = format.parse(l.getText()).floatValue();
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (dg < f) {
					Object[] newRow = new Object[4];
					newRow[0] = itsAccNoPanel;
					newRow[1] = itsTypePanel;
					newRow[2] = itsPrimerSeqPanel;
					newRow[3] = itsMaxDGPanel;

					((DefaultTableModel) getMultiplexTable().getModel())
							.insertRow(k, newRow);
					rowAdded = true;
					break;
				}

			}
			// No larger value was found, so the row is appended at the end.
			if (rowAdded == false) {
				Object[] newRow = new Object[4];
				newRow[0] = itsAccNoPanel;
				newRow[1] = itsTypePanel;
				newRow[2] = itsPrimerSeqPanel;
				newRow[3] = itsMaxDGPanel;
				((DefaultTableModel) getMultiplexTable().getModel())
						.addRow(newRow);
			}
		} else {
			Object[] newRow = new Object[4];
			newRow[0] = itsAccNoPanel;
			newRow[1] = itsTypePanel;
			newRow[2] = itsPrimerSeqPanel;
			newRow[3] = itsMaxDGPanel;
			((DefaultTableModel) getMultiplexTable().getModel()).addRow(newRow);
		}

		TableColumnModel colModel = itsMultiplexResultTbl.getColumnModel();

		// The renderers are set again on every call; each column has to use the panel renderer, or
		// the panels would be drawn by the default renderer.
		colModel.getColumn(0).setCellRenderer(itsMultiplexRenderer);
		colModel.getColumn(1).setCellRenderer(itsMultiplexRenderer);
		colModel.getColumn(2).setCellRenderer(itsMultiplexRenderer);
		colModel.getColumn(3).setCellRenderer(itsMultiplexRenderer);
	}

	public JTable getMultiplexTable() {
		return itsMultiplexResultTbl;
	}

	/**
	 * From the two string provided creates a representation of a duplex and
	 * sets up the local strings accordingly.
	 * 
	 * @param pTopStrand
	 *            the strand in from 5'3' direction
	 * @param pBottomStrand
	 *            the strand in from 3'5' direction
	 * @param pBondSeq
	 *            the string that represents the bonds
	 */
	public void bondFormation(String pTopStrand, String pBottomStrand,
			String pBondSeq, boolean upperStrand, boolean lowerStrand) {
		// called to assure all strings are empty
		itsFirstLine = "";
		itsMidLine = "";
		itsLastLine = "";

		int topBindIndex = -1;
		int bottomBindIndex = -1;
		// The bottom strand is reversed so that both strands read in the same direction, and the
		// complement of the bond sequence is searched for in it.
		pBottomStrand = reverse(pBottomStrand);
		topBindIndex = pTopStrand.indexOf(pBondSeq);
		bottomBindIndex = pBottomStrand.indexOf(complement(pBondSeq));
		String bufferSpaces = "                                                                                                                                                                                                    ";
		/*
		 * first check for an X level match where the primers match up on top
		 * instead of shifting over first
		 */
		if (topBindIndex >= bottomBindIndex && topBindIndex > -1
				&& bottomBindIndex > -1) {
			itsFirstLine = pTopStrand;

			// leading spaces before the bond characters
			itsMidLine = bufferSpaces.substring(0, topBindIndex);

			for (int k = 0; k < pBondSeq.length(); k++) {
				itsMidLine += "|";
			}

			itsLastLine = bufferSpaces.substring(0, (topBindIndex - bottomBindIndex))
					+ pBottomStrand;
		}

		else if (topBindIndex < bottomBindIndex && topBindIndex > -1
				&& bottomBindIndex > -1) {
			itsFirstLine = bufferSpaces.substring(0, (bottomBindIndex - topBindIndex))
					+ pTopStrand;

			// leading spaces before the bond characters
			itsMidLine = bufferSpaces.substring(0, bottomBindIndex);

			for (int k = 0; k < pBondSeq.length(); k++) {
				itsMidLine += "|";
			}
			itsLastLine = pBottomStrand;
		}
	}

	private String reverse(String pString) {
		StringBuffer stbLine = null;

		stbLine = new StringBuffer(pString);
		stbLine.reverse();

		return stbLine.toString();
	}

	/**
	 * Swaps A with T and C with G; any other character is left unchanged, unlike complement(char),
	 * which maps it to 'N'.
	 */
	private String complement(String pString) {
		StringBuffer stbLine = null;

		stbLine = new StringBuffer(pString);

		for (int k = 0; k < stbLine.length(); k++) {
			switch (stbLine.charAt(k)) {
			case 'A':
				stbLine.setCharAt(k, 'T');
				break;
			case 'T':
				stbLine.setCharAt(k, 'A');
				break;
			case 'C':
				stbLine.setCharAt(k, 'G');
				break;
			case 'G':
				stbLine.setCharAt(k, 'C');
				break;
			default:
				break;
			}
		}

		return stbLine.toString();
	}

	private String reverseComp(String pString) {
		String complement = complement(pString);
		return reverse(complement);
	}

	/**
	 * Pads the middle line to the length of the shorter outer line, then puts character 166 in
	 * each column where the two outer characters pair and no '|' is already present. If the middle
	 * line is longer than both outer lines, the pad length is negative and substring throws. If
	 * both outer lines are empty, the result is an empty string.
	 */
	private String otherBond() {
		String bufferSpaces = "                                                                                                                                                                                                ";
		StringBuffer newMidLine = null;
		newMidLine = new StringBuffer(itsMidLine);

		newMidLine.append(bufferSpaces.substring(0, Math.min(itsFirstLine
				.length(), itsLastLine.length())
				- itsMidLine.length()));

		for (int k = 0; k < Math.min(itsFirstLine.length(), itsLastLine.length()); k++) {

			if (itsFirstLine.charAt(k) == complement(itsLastLine.charAt(k))) {
				if (newMidLine.charAt(k) != '|')
					newMidLine.setCharAt(k, (char) 166);
			}

		}

		return newMidLine.toString();
	}

	private char complement(char pChar) {
		// Anything other than A, T, C or G maps to 'N'. A space therefore never pairs, but an 'N'
		// above an 'N' does.
		char complementChar = 'N';

		if (pChar == 'A')
			complementChar = 'T';

		if (pChar == 'T')
			complementChar = 'A';

		if (pChar == 'C')
			complementChar = 'G';

		if (pChar == 'G')
			complementChar = 'C';

		if (pChar == 'N')
			complementChar = 'N';

		return complementChar;
	}

	/**
	 * sets the column size of the columns in the table
	 */
	private void setColumnSize() {
		int columnMargin = 0;
		int baseSpaceColumnNum = 2;
		int remainingSpace = 0;
		int totalWidth = 0;
		TableColumnModel columnModel = itsMultiplexResultTbl.getColumnModel();
		Font tableFont = itsMultiplexResultTbl.getFont();
		FontMetrics fontMetrics = itsMultiplexResultTbl.getFontMetrics(tableFont);

		int columnWidth[] = new int[columnModel.getColumnCount()];
		// Preferred widths come from the header texts in the table font: "Type" gets 20 extra
		// pixels and the primer column gets 1.2 times its label width, leaving room for the
		// sequences.
		columnWidth[0] = fontMetrics.stringWidth(MenuBundle
				.getValue("ACCESSION_LBL"));
		columnWidth[1] = fontMetrics.stringWidth("Type") + 20;
		columnWidth[2] =   (int)(fontMetrics.stringWidth(MenuBundle.getValue("PRIMER_SEQ_LBL"))*1.2);
		columnWidth[3] = fontMetrics.stringWidth(MenuBundle.getValue("MAX_DG_LBL"));

		for (int k = 0; k < columnModel.getColumnCount(); k++) {
			

			columnModel.getColumn(k).setPreferredWidth(columnWidth[k]);

		}
	}

	/**
	 * this dialog has no initiator component.
	 */
	protected Component getIntiatorComponent() {
		// Returning null tells the base dialog there is no component to position against or refer
		// back to.
		return null;

	}
	
	 public int showDlg() {
		 // The primer panel stacks three labels, so its preferred height is used for every row.
		 // The model's getValueAt throws if no row has been added yet.
		 JPanel aPanel = (JPanel) itsMultiplexResultTbl.getModel().getValueAt(0, 2);
		 Dimension prefDim = aPanel.getPreferredSize();
		 itsMultiplexResultTbl.setRowHeight((int)prefDim.getHeight());
		 		
		 		return super.showDlg();
		 	}
}
