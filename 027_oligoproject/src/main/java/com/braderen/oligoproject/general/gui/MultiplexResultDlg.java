/*
 * Shows multiplex primer results in a modal, read-only four-column table of accession, type,
 * primer pair drawing and max dG. Each addRow call runs bondFormation to align the two primers as
 * text lines around a shared bond. It then runs otherBond to build the middle line of bond marks,
 * and stores the results in four fresh MultiplexPanel cells drawn by one
 * MultiplexResultCellRenderer. Scored rows are inserted in ascending dG order by parsing the dG
 * label back out of column 3. The NASBA form also wraps lines in coloured HTML and can widen the
 * sizing text used later by setColumnSize and pack, which showDlg calls after all rows are added.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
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
import java.text.ParseException;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Rows must be added before showDlg, which reads row 0 to size every row; the three line fields
 * are scratch state that bondFormation and otherBond fill during each addRow.
 */
public class MultiplexResultDlg extends PAbstractDlg
{
	/**
	 * Columns are addressed by index 0 to 3 throughout, so their order must match the four headers
	 * built in initializeComponents.
	 */
	private JTable itsMultiplexResultTbl;

	/**
	 * The four panel fields are reassigned to fresh panels on every addRow; the table keeps the
	 * earlier instances as row values.
	 */
	private MultiplexPanel itsAccNoPanel;

	private MultiplexPanel itsTypePanel;

	private MultiplexPanel itsPrimerSeqPanel;

	private MultiplexPanel itsMaxDGPanel;

	/**
	 * One renderer instance serves all four columns and is reapplied after each row is added.
	 */
	private MultiplexResultCellRenderer itsMultiplexRenderer = new MultiplexResultCellRenderer(this);

	private int itsMultiplexFor;

	/**
	 * Aligned forward line, bond-mark line and reverse line of the current row, written by
	 * bondFormation and otherBond and read by addRow; they stay empty when the bond is not found
	 * in both primers.
	 */
	private String itsFirstLine = "";

	private String itsMidLine = "";

	private String itsLastLine = "";

	private String itsHelpFile;

	/**
	 * Text whose width sizes the primer column; the NASBA addRow may replace it with a longer
	 * plain line, and pack uses its length for the NASBA dialog width.
	 */
	private String itsOligoColStr = MenuBundle.getValue("PRIMER_SEQ_LBL");// Primer sequence

	/**
	 * Set once any NASBA row is added and never reset, switching pack to its fixed NASBA size.
	 */
	private boolean isNASBA = false;

	/**
	 * Components are built before layout, since setLayout adds the table and buttons that
	 * initializeComponents prepares.
	 */
	public MultiplexResultDlg(TopFrame pFrame, int pFor, String pHelpFile, String pDlgTitle)
	{
		super(pFrame, pDlgTitle);

		itsMultiplexFor = pFor;
		itsHelpFile = pHelpFile;

		initializeComponents();
		setLayout();

		// to make the three button width same
		if (itsOkBtn.getPreferredSize().width > itsCancelBtn.getPreferredSize().width)
		{
			// Help and the narrower of OK and Cancel take the wider button's preferred size; on a
			// tie Cancel's size is used.
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
			itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		}
		else
		{
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		}
	}

	/**
	 * Method for pack of the dialog
	 */
	public void pack()
	{
		// super.pack() runs first so getPreferredSize and getHeight below reflect the laid-out
		// content that the scale factors multiply.
		super.pack();

		setModal(true);
		setResizable(true);

		int iWidth = 0;
		int iHeight = 0;

		// dialog size
		String str_Name = System.getProperty("os.name");
		String str_OSNumber = System.getProperty("os.version");
		// Only Mac OS whose version string contains 10.6 takes the first branch; any other system
		// or version takes the second.
		boolean b_MacOS = ((str_Name.toUpperCase(Locale.ENGLISH).indexOf("MAC")) > -1);
		boolean b_Version = ((str_OSNumber.indexOf("10.6")) > -1);
		// for MAC OS
		if (b_MacOS & b_Version)
		{
			// E.g. a preferred width of 500 gives 1150 px, and a current height of 400 gives 420
			// px.
			iWidth = (int) (getPreferredSize().width * 2.3);
			iHeight = (int) (getHeight() * 1.05);
		}
		else
		// others
		{
			// E.g. 500 wide becomes 650 and 400 high becomes 340.
			iWidth = (int) (getPreferredSize().width * 1.3);
			iHeight = (int) (getHeight() * 0.85);

			if (isNASBA)
			{
				// NASBA overrides both values: width is 11 px per character of the sizing text, so
				// a 60-character line gives 660 px, and height is fixed at 400.
				iWidth = itsOligoColStr.length() * 11;
				iHeight = 400;
			}
		}

		setSize(iWidth, iHeight);

		Dimension dimScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dimFrameSize = getSize();
		// Centres the dialog on the screen using the size just set.
		setLocation(dimScreenSize.width / 2 - dimFrameSize.width / 2, dimScreenSize.height / 2 - dimFrameSize.height / 2);
	}

	/**
	 * Method to initialize GUI components on the Dialog
	 */
	protected void initializeComponents()
	{
		super.initializeComponents();

		itsAccNoPanel = new MultiplexPanel();
		itsMaxDGPanel = new MultiplexPanel();
		itsPrimerSeqPanel = new MultiplexPanel();
		itsTypePanel = new MultiplexPanel();

		// The 6 by 4 shape is only a start; setModel below replaces it with an empty model, so
		// rows exist only through addRow.
		itsMultiplexResultTbl = new JTable(6, 4)
		{
			public boolean isCellEditable(int rows, int cols)
			{
				// No cell is editable, since each holds a MultiplexPanel rather than an editable
				// value.
				return false;
			}
		};

		itsMultiplexResultTbl.setEnabled(false);

		// Column order here fixes the indexes used elsewhere: 0 accession, 1 type, 2 primer
		// drawing, 3 max dG.
		Vector colVec = new Vector();

		ColumnHeader col_Name = new ColumnHeader(MenuBundle.getValue("ACCESSION_LBL"));
		colVec.add(col_Name);

		col_Name = new ColumnHeader("Type");
		colVec.add(col_Name);

		col_Name = new ColumnHeader(MenuBundle.getValue("PRIMER_SEQ_LBL"));
		colVec.add(col_Name);
		// Only the dG header is built with a second string, the unit label.
		col_Name = new ColumnHeader(MenuBundle.getValue("MAX_DG_LBL"), MenuBundle.getValue("KCAL_LBL1"));
		colVec.add(col_Name);

		// Table model
		Vector contentVec = new Vector();
		PDefaultTableModel model = new PDefaultTableModel(contentVec, colVec);
		itsMultiplexResultTbl.setModel(model);

		// Header Style
		JTableHeader header = itsMultiplexResultTbl.getTableHeader();
		// Reordering is off so view columns keep the indexes that addRow, setColumnSize and the
		// renderer assignments rely on.
		header.setReorderingAllowed(false);
		header.setPreferredSize(new Dimension(header.getWidth(), 40));

		// Must run after setModel, since it reads the ColumnHeader objects from the new model's
		// column vector.
		initTableHeaderRenderer(itsMultiplexResultTbl);
	}

	/**
	 * Method to set table header properties
	 * @param pTable
	 * the pTable to set
	 */
	public void initTableHeaderRenderer(JTable pTable)
	{
		Object columnIdentifier = null;

		// Each column gets its own renderer instance, all with the shared header font size.
		for (int colLoop = 0; colLoop < pTable.getModel().getColumnCount(); colLoop++)
		{
			HeaderUnitRenderer headerRenderer = new HeaderUnitRenderer();
			headerRenderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);
			pTable.getColumnModel().getColumn(colLoop).setHeaderRenderer(headerRenderer);

			// The model must be a PDefaultTableModel whose column vector holds ColumnHeader objects,
			// one per column, or these casts fail.
			ColumnHeader columnName = (ColumnHeader) ((PDefaultTableModel) pTable.getModel()).getColVector().get(colLoop);
			pTable.getColumnModel().getColumn(colLoop).setHeaderValue(columnName);
			// The identifier is the header's string form, so a lookup by identifier uses that
			// text.
			pTable.getColumnModel().getColumn(colLoop).setIdentifier(columnName.toString());
		}
	}

	/**
	 * Method to layout the GUI components on the Dialog
	 */
	protected void setLayout()
	{
		// to add the table to the panel
		JScrollPane sc = new JScrollPane(itsMultiplexResultTbl);
		// The table scrolls in the centre and the button row sits at the bottom.
		getContentPane().add(sc, BorderLayout.CENTER);

		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	/**
	 * For Actions on the button in the dialog.
	 * @param pActionEvent
	 */
	protected void actions(ActionEvent pActionEvent)
	{
		// The OK and Help checks are separate ifs against localized bundle labels, so the action
		// command must equal the bundle value.
		if (pActionEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
		{
			// Records OK in itsOption before closing the dialog.
			itsOption = JOptionPane.OK_OPTION;
			dispose();
		}
		if (pActionEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
		{
			try
			{
				// A new help dialog is built per click for the file given to the constructor; any
				// failure is only printed.
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile);
				itsHelpDialog.showHelp();
			}
			catch (Exception hdEx)
			{
				hdEx.printStackTrace();
			}
		}

	}

	/**
	 * For adding Buttons to the Panel.
	 * @return the button panel
	 */
	private JPanel btnPanel()
	{
		// Only OK and Help are placed, right-aligned.
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

		btnPanel.add(itsOkBtn);
		btnPanel.add(itsHelpBtn);

		return btnPanel;
	}

	/**
	 * Method to add a row to the table, kept sorted by max dG
	 */
	public void addRow(String accessionLine, String accID, String type, String label, String fSStr, String RSStr, boolean isFwd, boolean isRev, float DG, String postOtherBondStr)
	{
		// The reverse string is wrapped as '5 ... '3 so that, once bondFormation reverses it, it
		// reads 3' ... 5'; both lines are aligned on postOtherBondStr.
		bondFormation("5' " + fSStr + " 3'", "'5 " + RSStr + " '3", postOtherBondStr, isFwd, isRev);

		// Must follow bondFormation, since otherBond pads and marks the lines it just wrote.
		itsMidLine = otherBond();

		// AccNo column
		itsAccNoPanel = new MultiplexPanel();
		// Fresh panels per row: the table stores these objects, so reusing one would change
		// earlier rows.
		itsMaxDGPanel = new MultiplexPanel();
		itsPrimerSeqPanel = new MultiplexPanel();
		itsTypePanel = new MultiplexPanel();

		itsAccNoPanel.setUpperLabelText(accessionLine);
		itsAccNoPanel.setLowerLabelText(accID);

		// Type column
		itsTypePanel.setUpperLabelText(type, isFwd);
		// The flags pick colours: true gives blue, false the antisense colour, for both the type
		// labels and the primer lines.
		itsTypePanel.setLowerLabelText(label, isRev);

		// PrimerSeq column
		itsPrimerSeqPanel.setUpperLabelText(itsFirstLine, isFwd);
		itsPrimerSeqPanel.setMidLabelText(itsMidLine);
		itsPrimerSeqPanel.setLowerLabelText(itsLastLine, isRev);

		// MaxDg column
		itsMaxDGPanel.setDG(SequenceUtil.formatFloat(DG));

		// sort table
		if (getMultiplexTable().getRowCount() != 0)
		{
			// Inserts before the first row whose dG is larger, keeping ascending order; equal
			// values go after existing ones. E.g. rows -5.2, -3.1 and new -4.0: -4.0 < -5.2 fails,
			// -4.0 < -3.1 holds, so the row lands at index 1.
			boolean isRowInserted = false;
			int numberOfRows = getMultiplexTable().getRowCount();

			for (int loop = 0; loop < numberOfRows; loop++)
			{
				JPanel tempPanel = (JPanel) ((DefaultTableModel) getMultiplexTable().getModel()).getValueAt(loop, 3);
				// Index 2 is the dG label because setDG re-adds the lower label, moving it to the
				// end; in a placeholder row it is the empty mid label, which fails to parse and so
				// counts as 0.
				JLabel tempLbl = (JLabel) tempPanel.getComponent(2);

				// The pattern must accept whatever SequenceUtil.formatDg produces, or the parse
				// below fails for every row.
				DecimalFormat df = new DecimalFormat("#0.0#");
				float tempFloat = 0;

				try
				{
					tempFloat = df.parse(tempLbl.getText()).floatValue();
				}
				catch (ParseException pe)
				{
					pe.printStackTrace();
				}

				if (DG < tempFloat)
				{
					Object[] insRowsData =
					{ itsAccNoPanel, itsTypePanel, itsPrimerSeqPanel, itsMaxDGPanel };
					((DefaultTableModel) getMultiplexTable().getModel()).insertRow(loop, insRowsData);
					isRowInserted = true;
					break;
				}
			}

			// No larger dG was found, so the row goes last.
			if (!isRowInserted)
			{
				Object[] insRowsData =
				{ itsAccNoPanel, itsTypePanel, itsPrimerSeqPanel, itsMaxDGPanel };
				((DefaultTableModel) getMultiplexTable().getModel()).addRow(insRowsData);
			}
		}
		else
		{
			// The first row needs no comparison.
			Object[] insRowsData =
			{ itsAccNoPanel, itsTypePanel, itsPrimerSeqPanel, itsMaxDGPanel };
			((DefaultTableModel) getMultiplexTable().getModel()).addRow(insRowsData);
		}

		// Reapplied after every add so all four columns draw their panels with the shared
		// renderer.
		TableColumnModel colModel = itsMultiplexResultTbl.getColumnModel();
		colModel.getColumn(0).setCellRenderer(itsMultiplexRenderer);
		colModel.getColumn(1).setCellRenderer(itsMultiplexRenderer);
		colModel.getColumn(2).setCellRenderer(itsMultiplexRenderer);
		colModel.getColumn(3).setCellRenderer(itsMultiplexRenderer);
	}

	/**
	 * Adds a row as the ten-argument form does. A placeholder row, added when no pair interacts,
	 * shows only the accession numbers and types, without bond lines or dG.
	 */
	public void addRow(String accessionLine, String accID, String type, String label, String fSStr, String RSStr, boolean isFwd, boolean isRev, float DG, String postOtherBondStr, boolean isPlaceholderRow)
	{
		// Scored rows take the sorted path; placeholders skip bondFormation and sorting and are
		// appended in arrival order.
		if (!isPlaceholderRow)
		{
			addRow(accessionLine, accID, type, label, fSStr, RSStr, isFwd, isRev, DG, postOtherBondStr);
			return;
		}
		// Primer and dG panels stay empty, and the three line fields are not touched.
		itsAccNoPanel = new MultiplexPanel();
		itsMaxDGPanel = new MultiplexPanel();
		itsPrimerSeqPanel = new MultiplexPanel();
		itsTypePanel = new MultiplexPanel();

		itsAccNoPanel.setUpperLabelText(accessionLine);
		itsAccNoPanel.setLowerLabelText(accID);
		itsTypePanel.setUpperLabelText(type, isFwd);
		itsTypePanel.setLowerLabelText(label, isRev);

		Object[] insRowsData =
		{ itsAccNoPanel, itsTypePanel, itsPrimerSeqPanel, itsMaxDGPanel };
		((DefaultTableModel) getMultiplexTable().getModel()).addRow(insRowsData);

		TableColumnModel colModel = itsMultiplexResultTbl.getColumnModel();
		colModel.getColumn(0).setCellRenderer(itsMultiplexRenderer);
		colModel.getColumn(1).setCellRenderer(itsMultiplexRenderer);
		colModel.getColumn(2).setCellRenderer(itsMultiplexRenderer);
		colModel.getColumn(3).setCellRenderer(itsMultiplexRenderer);
	}

	/**
	 * Method to add rows to table in case of NASBA - Multiplex Designs
	 */
	public void addRow(String accessionLine, String accID, String type, String label, String pST7FwdPrimerStr, String pRevPrimerStr, boolean pIsFwd, boolean pIsRev, float DG, String pPredictedPrimerStr, String pT7Primer, String pT7ExtSeq, String pT7PromoterSeq, String pReverseText, boolean pIsPair7)
	{
		String fwdPrefix = "5' ";
		String fwdSuffix = " 3'";

		String fSStr = pST7FwdPrimerStr;
		String RSStr = pRevPrimerStr;

		// For pair 7 with the forward flag false, the forward string shown is T7 primer, then
		// extension, then the primer itself.
		if (pIsPair7 && !pIsFwd)
			fSStr = pT7Primer + pT7ExtSeq + pST7FwdPrimerStr;

		// When the reverse flag is false, the promoter and reverse text go in front, which puts
		// them at the right-hand end once reversed.
		if (!pIsRev)
			RSStr = pT7PromoterSeq + pReverseText + pRevPrimerStr;

		// Here the bond string is pPredictedPrimerStr; the forward string must contain it and the
		// reversed reverse string its complement for the lines to be filled.
		bondFormation(fwdPrefix + fSStr + fwdSuffix, "'5 " + RSStr + " '3", pPredictedPrimerStr, pIsFwd, pIsRev);

		itsMidLine = otherBond();

		// AccNo column
		itsAccNoPanel = new MultiplexPanel();
		itsMaxDGPanel = new MultiplexPanel();
		itsPrimerSeqPanel = new MultiplexPanel();
		itsTypePanel = new MultiplexPanel();

		itsAccNoPanel.setUpperLabelText(accessionLine);
		itsAccNoPanel.setLowerLabelText(accID);

		// Type column
		itsTypePanel.setUpperLabelText(type, pIsFwd);
		itsTypePanel.setLowerLabelText(label, pIsRev);

		// The plain lines are used unless a branch below swaps in an HTML version.
		String firstLineText = this.itsFirstLine;

		String lastLineText = this.itsLastLine;

		String str_Name = System.getProperty("os.name");
		String str_OSNumber = System.getProperty("os.version");

		// colour the T7 primer, extension and forward primer parts of the first line
		if (pIsPair7 && !pIsFwd)
		{
			// Needs the first line to hold 5', pT7Primer and pST7FwdPrimerStr; an empty line from
			// a missed bond makes indexOf return -1 and substring throw. The markup keeps the
			// padding and 5', sets the T7 primer in green, the extension in black and the primer
			// in the antisense colour, then ends with the line's last three characters.
			String htmlLine = "<HTML>" + this.itsFirstLine.substring(0, this.itsFirstLine.indexOf("5'") + 2) + "&nbsp;"
					+ "<FONT Color = green <I>"
					+ this.itsFirstLine.substring(this.itsFirstLine.indexOf(pT7Primer), this.itsFirstLine.indexOf(pT7Primer) + pT7Primer.length()) + "</I></FONT>"
					+ "<FONT Color = black >" + pT7ExtSeq + "</FONT>"
					+ "<FONT Color = " + IToolkitConstants.ANTISENSE_COLOR + " >"
					+ this.itsFirstLine.substring(this.itsFirstLine.indexOf(pST7FwdPrimerStr), this.itsFirstLine.indexOf(pST7FwdPrimerStr) + pST7FwdPrimerStr.length()) + "</FONT>"
					+ this.itsFirstLine.substring(this.itsFirstLine.length() - 3, this.itsFirstLine.length())
					+ "</HTML>";

			// one &nbsp; per leading space, since HTML collapses spaces
			String leadingGap = htmlLine.substring(htmlLine.indexOf(">") + 1, htmlLine.indexOf("5"));
			// The gap is the text between <HTML> and the first 5, which is the padding
			// bondFormation put before 5'.
			StringBuffer gapBuffer = new StringBuffer();
			for (int i = 0; i < leadingGap.length(); i++)
				gapBuffer.append("&nbsp;");

			StringBuffer lineBuffer = new StringBuffer(htmlLine);
			// The &nbsp; run goes after <HTML> and one more character, keeping the visual offset
			// that collapsed spaces would lose.
			lineBuffer.insert(htmlLine.indexOf(">") + 2, gapBuffer.toString());
			firstLineText = lineBuffer.toString();

			// Outside Mac OS 10.6, a first line longer than the sizing text becomes the new sizing
			// text, widening column 2 and the NASBA dialog.
			if (!((str_Name.toUpperCase(Locale.ENGLISH).indexOf("MAC") > -1) & (str_OSNumber.indexOf("10.6") > -1))
					&& itsOligoColStr.length() < this.itsFirstLine.length())
				itsOligoColStr = this.itsFirstLine;
		}

		// colour the reverse primer, reverse text and T7 promoter parts of the last line
		if (!pIsRev)
		{
			// The last line reads 3', reversed primer, reversed reverse text, reversed promoter,
			// 5', so each part is found by its reversed form, and the original lengths still give
			// the substring ends.
			String htmlLine = "<HTML>" + this.itsLastLine.substring(0, this.itsLastLine.indexOf("3'") + 2) + "&nbsp;"
					+ "<FONT Color = " + IToolkitConstants.ANTISENSE_COLOR + " >"
					+ this.itsLastLine.substring(this.itsLastLine.indexOf(reverse(pRevPrimerStr)), this.itsLastLine.indexOf(reverse(pRevPrimerStr)) + pRevPrimerStr.length()) + "</FONT>"
					+ "<FONT Color = black >" + reverse(pReverseText) + "</FONT>"
					+ "<FONT Color = green <I>"
					+ this.itsLastLine.substring(this.itsLastLine.indexOf(reverse(pT7PromoterSeq)), this.itsLastLine.indexOf(reverse(pT7PromoterSeq)) + pT7PromoterSeq.length()) + "</I></FONT>"
					+ this.itsLastLine.substring(this.itsLastLine.length() - 3, this.itsLastLine.length())
					+ "</HTML>";

			// one &nbsp; per leading space, since HTML collapses spaces
			String leadingGap = htmlLine.substring(htmlLine.indexOf(">") + 1, htmlLine.indexOf("3"));
			StringBuffer gapBuffer = new StringBuffer();
			for (int i = 0; i < leadingGap.length(); i++)
				gapBuffer.append("&nbsp;");

			StringBuffer lineBuffer = new StringBuffer(htmlLine);
			lineBuffer.insert(htmlLine.indexOf(">") + 2, gapBuffer.toString());
			lastLineText = lineBuffer.toString();

			// Same widening rule as for the first line.
			if (!((str_Name.toUpperCase(Locale.ENGLISH).indexOf("MAC") > -1) & (str_OSNumber.indexOf("10.6") > -1))
					&& itsOligoColStr.length() < this.itsLastLine.length())
				itsOligoColStr = this.itsLastLine;
		}

		itsPrimerSeqPanel.setUpperLabelText(firstLineText, pIsFwd);
		itsPrimerSeqPanel.setMidLabelText(itsMidLine);
		itsPrimerSeqPanel.setLowerLabelText(lastLineText, pIsRev);

		// MaxDg column
		itsMaxDGPanel.setDG(SequenceUtil.formatFloat(DG));

		// sort table
		if (getMultiplexTable().getRowCount() != 0)
		{
			boolean isRowInserted = false;
			int numberOfRows = getMultiplexTable().getRowCount();

			// Same ascending dG insertion as the ten-argument addRow.
			for (int loop = 0; loop < numberOfRows; loop++)
			{
				JPanel overRallMax_JP = (JPanel) ((DefaultTableModel) getMultiplexTable().getModel()).getValueAt(loop, 3);
				JLabel overRallMaxDG_JLbl = (JLabel) overRallMax_JP.getComponent(2);

				DecimalFormat df = new DecimalFormat("#0.0#");
				float tempFloat = 0;

				try
				{
					tempFloat = df.parse(overRallMaxDG_JLbl.getText()).floatValue();
				}
				catch (ParseException pe)
				{
					pe.printStackTrace();
				}

				if (DG < tempFloat)
				{
					Object[] insRowsData =
					{ itsAccNoPanel, itsTypePanel, itsPrimerSeqPanel, itsMaxDGPanel };
					((DefaultTableModel) getMultiplexTable().getModel()).insertRow(loop, insRowsData);
					isRowInserted = true;
					break;
				}
			}

			if (!isRowInserted)
			{
				Object[] insRowsData =
				{ itsAccNoPanel, itsTypePanel, itsPrimerSeqPanel, itsMaxDGPanel };
				((DefaultTableModel) getMultiplexTable().getModel()).addRow(insRowsData);
			}
		}
		else
		{
			Object[] insRowsData =
			{ itsAccNoPanel, itsTypePanel, itsPrimerSeqPanel, itsMaxDGPanel };
			((DefaultTableModel) getMultiplexTable().getModel()).addRow(insRowsData);
		}

		TableColumnModel colModel = itsMultiplexResultTbl.getColumnModel();
		colModel.getColumn(0).setCellRenderer(itsMultiplexRenderer);
		colModel.getColumn(1).setCellRenderer(itsMultiplexRenderer);
		colModel.getColumn(2).setCellRenderer(itsMultiplexRenderer);
		colModel.getColumn(3).setCellRenderer(itsMultiplexRenderer);

		// From here on pack uses the fixed NASBA size.
		isNASBA = true;
	}

	/**
	 	 * Method to return Multiplex Result table
	 	 * @return
	 		 */
	public JTable getMultiplexTable()
	{
		return itsMultiplexResultTbl;
	}

	/**
	 	 * @param pFSPrimerStr
	 	 * @param pRSPrimerStr
	 	 * @param postOtherBondStr
	 	 */
	public void bondFormation(String pFSPrimerStr, String pRSPrimerStr, String postOtherBondStr, boolean pIsFwd, boolean pIsRev)
	{
		// Clearing first means a bond missing from either primer leaves all three lines empty and
		// the row shows no drawing.
		itsFirstLine = "";
		itsMidLine = "";
		itsLastLine = "";

		int indexOf_FP = -1;
		int indexOf_RP = -1;

		// Reversing puts the reverse primer 3' to 5', so it reads under the forward primer column
		// by column.
		String RS = reverse(pRSPrimerStr);
		indexOf_FP = pFSPrimerStr.indexOf(postOtherBondStr);
		// The reverse match looks for the bond's complement and ignores case, while the forward
		// match is exact and case-sensitive.
		indexOf_RP = getIndexOfBondStr(RS, postOtherBondStr);

		// Padding source; every offset taken from it must be within its length, or substring
		// throws.
		String spaceStr = "                                                                                                                                                                                                    ";

		// FF will look like /
		if (indexOf_FP >= indexOf_RP && indexOf_FP > -1 && indexOf_RP > -1)
		{
			// The forward bond sits at or right of the reverse one, so the reverse line shifts
			// right by the difference. E.g. "5' AACGT 3'" with bond CG gives 5; "'5 CG '3"
			// reversed is "3' GC 5'" with GC at 3; mid becomes five spaces plus ||, and last gets
			// two leading spaces, putting GC under CG.
			itsFirstLine = pFSPrimerStr;
			itsMidLine = spaceStr.substring(0, indexOf_FP);

			for (int i = 0; i < postOtherBondStr.length(); i++)
				itsMidLine = itsMidLine + "|";

			itsLastLine = spaceStr.substring(0, (indexOf_FP - indexOf_RP)) + RS;
		}

		// RF will look like \
		if (indexOf_FP < indexOf_RP && indexOf_FP > -1 && indexOf_RP > -1)
		{
			// Otherwise the forward line shifts right by indexOf_RP - indexOf_FP, and the bond
			// marks start at the reverse offset.
			itsFirstLine = spaceStr.substring(0, (indexOf_RP - indexOf_FP)) + pFSPrimerStr;
			itsMidLine = spaceStr.substring(0, indexOf_RP);

			for (int i = 0; i < postOtherBondStr.length(); i++)
				itsMidLine = itsMidLine + "|";

			itsLastLine = RS;
		}
	}

	/**
	 	 * @param str
	 	 * @return
	 		 */
	private String reverse(String str)
	{
		// Reverses character order only, without complementing.
		StringBuffer complementStr = new StringBuffer(str);
		complementStr.reverse();
		return complementStr.toString();
	}

	/**
	 	 * @param s
	 	 * @return
	 		 */
	private String complement(String s)
	{
		// Swaps A/T and C/G in either case; any other character, such as N or a space, is kept.
		StringBuffer complementStr = new StringBuffer(s);

		for (int i = 0; i < complementStr.length(); i++)
		{
			switch (complementStr.charAt(i))
			{
			case 'A':
				complementStr.setCharAt(i, 'T');
				break;
			case 'T':
				complementStr.setCharAt(i, 'A');
				break;
			case 'C':
				complementStr.setCharAt(i, 'G');
				break;
			case 'G':
				complementStr.setCharAt(i, 'C');
				break;
			case 'a':
				complementStr.setCharAt(i, 't');
				break;
			case 't':
				complementStr.setCharAt(i, 'a');
				break;
			case 'c':
				complementStr.setCharAt(i, 'g');
				break;
			case 'g':
				complementStr.setCharAt(i, 'c');
				break;
			default:
				break;
			}
		}
		return complementStr.toString();
	}

	/**
	 * @param s
	 * @return
	 */
	private String reverseComp(String s)
	{
		// Reverses first, then complements each base.
		return (complement(reverse(s)));
	}

	/**
	 	 * @return
	 		 */
	private String otherBond()
	{
		String spaceStr = "                                                                                                                                                                                                ";

		StringBuffer newBondStr = new StringBuffer(itsMidLine);
		// Pads the mid line out to the shorter of the two primer lines. E.g. lines of 10 and 12
		// chars with a 7-char mid get 3 more spaces.
		newBondStr.append(spaceStr.substring(0, (Math.min(itsFirstLine.length(), itsLastLine.length()) - itsMidLine.length())));

		// Each column where the forward char matches the complement of the reverse char, ignoring
		// case, gets character 166, except columns already holding | for the named bond.
		for (int i = 0; i < Math.min(itsFirstLine.length(), itsLastLine.length()); i++)
			if (compareCharIgnoreCase(itsFirstLine.charAt(i), complement(itsLastLine.charAt(i))))
				if (newBondStr.charAt(i) != '|')
					newBondStr.setCharAt(i, (char) 166);

		return newBondStr.toString();
	}

	/**
	 	 * @param inputStr
	 	 * @param searchStr
	 	 * @return
	 		 */
	private int getIndexOfBondStr(String inputStr, String searchStr)
	{
		// The input is already reversed, so the plain complement, not the reverse complement, is
		// searched; the result is -1 when absent.
		return inputStr.toUpperCase().indexOf(complement(searchStr).toUpperCase());
	}

	/**
	 	 * @param base1
	 	 * @param base2
	 	 * @return
	 */
	private boolean compareCharIgnoreCase(char base1, char base2)
	{
		if (Character.toLowerCase(base1) == Character.toLowerCase(base2))
			return true;
		else
			return false;
	}

	/**
	 	 * @param base
	 	 * @return
	 	 */
	private char complement(char base)
	{
		// Unlike the String complement, anything outside ACGT maps to N, so a space or marker on
		// the reverse line matches only N or n.
		if (base == 'A')
			return 'T';
		else if (base == 'T')
			return 'A';
		else if (base == 'C')
			return 'G';
		else if (base == 'G')
			return 'C';
		else if (base == 'a')
			return 't';
		else if (base == 't')
			return 'a';
		else if (base == 'c')
			return 'g';
		else if (base == 'g')
			return 'c';
		else if (base == 'N')
			return 'N';
		else
			return 'N';
	}

	/**
	 * Sets the default column Size for the Multiplex Result Table
	 */
	private void setColumnSize()
	{
		// Widths come from the table font's metrics, so they follow the current font.
		TableColumnModel tcModel = itsMultiplexResultTbl.getColumnModel();
		FontMetrics fm = itsMultiplexResultTbl.getFontMetrics(itsMultiplexResultTbl.getFont());

		int W_ACCNO = 0;
		TableColumn tc = null;
		int W_COLUMN = 0;
		int numberFromStart = 2;

		// Sized to the column count, but only indexes 0 to 3 are filled, matching the four
		// headers.
		int[] colWidth = new int[tcModel.getColumnCount()];

		colWidth[0] = (int) (fm.stringWidth(MenuBundle.getValue("ACCESSION_LBL")) * 1.2);
		// Type gets a fixed 120 px beyond its header text.
		colWidth[1] = fm.stringWidth("Type") + 120;

		String str_Name = System.getProperty("os.name");
		String str_OSNumber = System.getProperty("os.version");
		boolean b_MacOS = ((str_Name.toUpperCase(Locale.ENGLISH).indexOf("MAC")) > -1);
		boolean b_Version = ((str_OSNumber.indexOf("10.6")) > -1);
		if (b_MacOS & b_Version)
		{
			// On Mac OS 10.6 the primer column is 6 times the sizing text width when the app mode
			// is 10, else 4 times; elsewhere it is 3 times, so a 200 px text gives 600 px.
			if (itsParentFrame.getApp().getAppMode() == 10)
				colWidth[2] = (fm.stringWidth(itsOligoColStr) * 6);
			else
				colWidth[2] = (fm.stringWidth(itsOligoColStr) * 4);
		}
		else
			colWidth[2] = fm.stringWidth(itsOligoColStr) * 3;

		// The dG column is 1.2 times its header label, like the accession column.
		colWidth[3] = (int) (fm.stringWidth(MenuBundle.getValue("MAX_DG_LBL")) * 1.2);

		for (int colLoop = 0; colLoop < tcModel.getColumnCount(); colLoop++)
		{
			tc = tcModel.getColumn(colLoop);
			tc.setPreferredWidth(colWidth[colLoop]);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see PAbstractDlg#getIntiatorComponent()
	 */
	protected Component getIntiatorComponent()
	{
		// Reports no initiating component to the base dialog.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see PAbstractDlg#showDlg()
	 */
	public int showDlg()
	{
		// Requires at least one row: every row takes the height of row 0's primer panel.
		Dimension dim = (((MultiplexPanel) ((itsMultiplexResultTbl.getModel()).getValueAt(0, 2))).getPreferredSize());
		itsMultiplexResultTbl.setRowHeight((int) dim.getHeight());

		// Set the default column Sizes
		setColumnSize();

		// Row height and column widths are set before pack sizes, centres and makes the dialog
		// modal, and only then does the base class show it.
		pack();
		return super.showDlg();
	}

	// The Generic Panel for setting a label on the Multiplex Result Cell
	private class MultiplexPanel extends JPanel
	{
		/**
		 * Upper, lower and mid are added in that order, so their component indexes start as 0, 1,
		 * 2.
		 */
		private JLabel itsUpperLbl = new JLabel();

		private JLabel itsLowerLbl = new JLabel();

		private JLabel itsMidLbl = new JLabel();

		public MultiplexPanel()
		{
			setLayout(new BorderLayout());

			// In primer cells, north, south and centre hold the forward line, reverse line and
			// bond marks.
			add(itsUpperLbl, BorderLayout.NORTH);
			add(itsLowerLbl, BorderLayout.SOUTH);
			add(itsMidLbl, BorderLayout.CENTER);
			setBackground(Color.white);
		}

		/**
		 * Sets the text, a plain 14 pt SequenceUtil.fontName font, and blue when the flag is true,
		 * else the antisense colour.
		 */
		public void setLowerLabelText(String pText, boolean pIsColorChanged)
		{
			itsLowerLbl.setText(pText);
			itsLowerLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));

			if (pIsColorChanged)
				itsLowerLbl.setForeground(Color.blue);
			else
				itsLowerLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		}
		
		/**
		 * Text only; font and colour stay as they were.
		 */
		public void setLowerLabelText(String pText)
		{
			itsLowerLbl.setText(pText);
		}

		public void setUpperLabelText(String pText, boolean pIsColorChanged)
		{
			itsUpperLbl.setText(pText);
			itsUpperLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));

			if (pIsColorChanged)
				itsUpperLbl.setForeground(Color.blue);
			else
				itsUpperLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		}

		public void setMidLabelText(String pText)
		{
			itsMidLbl.setText(pText);
			itsMidLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		}

		public void setUpperLabelText(String pText)
		{
			itsUpperLbl.setText(pText);
		}

		public void setDG(String pDGvalue)
		{
			// Adding a component already in the panel moves it to the end, so the lower label
			// becomes component 2, which addRow reads when sorting, and it takes the centre slot
			// from the mid label.
			itsLowerLbl.setText(pDGvalue);
			add(itsLowerLbl, BorderLayout.CENTER);
		}
	}
}
