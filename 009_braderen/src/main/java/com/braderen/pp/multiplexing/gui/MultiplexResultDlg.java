/*
 * Shows a view-only modal table of oligo pairs, one row per pair, with cells for accession, type,
 * the aligned pair and the maximum dG. The table starts empty. Each addRow call runs
 * bondFormation, which fills the three line fields, then runs otherBond, which reads them, and
 * then inserts the row in ascending dG order. Each cell stores its own MultiplexPanel of stacked
 * labels, which MultiplexRenderer paints as it is. Before display, showDlg sizes all rows from the
 * first row's sequence panel.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.IToolkitConstants;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class MultiplexResultDlg extends PAbstractDlg
{
	private JTable itsMultiplexResultTbl;
	private MultiplexPanel itsAccNoPanel;
	private MultiplexPanel itsTypePanel;
	private MultiplexPanel itsPrimerSeqPanel;
	private MultiplexPanel itsMaxDGPanel;
	private MultiplexRenderer itsMultiplexRenderer = new MultiplexRenderer();
	private int itsMultiplexFor;
	/**
	 * Top, middle and bottom text of the sequence cell for the pair being added. bondFormation
	 * writes these fields and otherBond and addRow read them.
	 */
	private String itsFirstLine = "";
	private String itsMidLine = "";
	private String itsLastLine = "";
	private java.lang.String itsHelpFile;

	/**
	 * The table must exist before setLayout wraps it and before setColumnSize reads its columns.
	 * The help button and the narrower of OK and Cancel then take the wider button's preferred
	 * size.
	 */
	public MultiplexResultDlg(TopFrame parentFrame, int multiplexFor, String helpFileName, String title)
	{
		super(parentFrame, title);
		itsMultiplexFor = multiplexFor;
		itsHelpFile = helpFileName;
		initializeComponents();
		setLayout();
		setColumnSize();
		if (itsOkBtn.getPreferredSize().width > itsCancelBtn.getPreferredSize().width)
		{
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
			itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		}
		else
		{
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		}
		pack();
	}

	/**
	 * Widens the packed dialog by 1.7 on the Mac versions below and by 1.3 elsewhere, so a packed
	 * width of 400 becomes 680 or 520. It then trims the height to 85 percent and centres the
	 * dialog on screen.
	 */
	public void pack()
	{
		super.pack();
		setModal(true);
		setResizable(true);
		String os_name = System.getProperty("os.name");
		String os_version = System.getProperty("os.version");
		int width = 0;
		// Mac OS X 10.5 / 10.6 need a wider dialog
		if ((os_name.toUpperCase(Locale.ENGLISH).indexOf("MAC") > -1)
				&& ((os_version.indexOf("10.5") > -1) || (os_version.indexOf("10.6") > -1)))
			width = (int) (getPreferredSize().width * 1.7);
		else
			width = (int) (getPreferredSize().width * 1.3);
		setSize(width, (int) (getHeight() * 0.85));
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dialogSize = this.getSize();
		setLocation(((screenSize.width / 2) - (dialogSize.width / 2)), ((screenSize.height / 2) - (dialogSize.height / 2)));
	}

	protected void initializeComponents()
	{
		super.initializeComponents();
		itsAccNoPanel = new MultiplexPanel();
		itsMaxDGPanel = new MultiplexPanel();
		itsPrimerSeqPanel = new MultiplexPanel();
		itsTypePanel = new MultiplexPanel();
		// The 6 by 4 shape is replaced by the empty model set below, so the table starts with no
		// rows. Cells never edit and the table is disabled.
		itsMultiplexResultTbl = new JTable(6, 4)
		{
			public boolean isCellEditable(int row, int column)
			{
				return false;
			}
		};
		itsMultiplexResultTbl.setEnabled(false);
		Vector vHeading = new Vector();
		Vector vData = new Vector();
		vHeading.add(new HeaderUnitModel(MenuBundle.getValue("ACCESSION_LBL")));
		vHeading.add(new HeaderUnitModel("Type"));
		vHeading.add(new HeaderUnitModel(MenuBundle.getValue("PRIMER_SEQ_LBL")));
		vHeading.add(new HeaderUnitModel(MenuBundle.getValue("MAX_DG_LBL"), MenuBundle.getValue("KCAL_LBL1")));
		PDefaultTableModel model = new PDefaultTableModel(vData, vHeading);
		itsMultiplexResultTbl.setModel(model);
		JTableHeader tblHeader = itsMultiplexResultTbl.getTableHeader();
		tblHeader.setReorderingAllowed(false);
		tblHeader.setPreferredSize(new Dimension(tblHeader.getWidth(), 40));
		// Must follow setModel, since it reads the header objects back from the new model.
		initTableHeaderRenderer(itsMultiplexResultTbl);
	}

	/**
	 * Gives each column its own renderer and sets its header value to the HeaderUnitModel at the
	 * same index, with that model's string as identifier. The model must be a PDefaultTableModel
	 * holding HeaderUnitModel headers, or the casts fail.
	 */
	public void initTableHeaderRenderer(JTable table)
	{
		HeaderUnitRenderer headerUnitRenderer = null;
		for (int i = 0; i < table.getModel().getColumnCount(); i++)
		{
			headerUnitRenderer = new HeaderUnitRenderer();
			headerUnitRenderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);
			table.getColumnModel().getColumn(i).setHeaderRenderer(headerUnitRenderer);
			HeaderUnitModel headerModel = (HeaderUnitModel) ((PDefaultTableModel) table.getModel()).getColVector().get(i);
			table.getColumnModel().getColumn(i).setHeaderValue(headerModel);
			table.getColumnModel().getColumn(i).setIdentifier(headerModel.toString());
		}
	}

	protected void setLayout()
	{
		JScrollPane pane = new JScrollPane(itsMultiplexResultTbl);
		getContentPane().add(pane, BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	/**
	 * Only OK and Help are handled. If help fails, the error is printed and the dialog stays open.
	 */
	protected void actions(ActionEvent event)
	{
		if (event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
		{
			itsOption = 0;
			dispose();
		}
		if (event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
		{
			try
			{
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile);
				itsHelpDialog.showHelp();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	private JPanel btnPanel()
	{
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnPanel.add(itsOkBtn);
		btnPanel.add(itsHelpBtn);
		return btnPanel;
	}

	/**
	 * The lower oligo's end marks are written backwards so that bondFormation's reversal yields 3'
	 * to 5'. New panels are made on each call because the table keeps the panel objects, and
	 * shared panels would make rows share cells.
	 */
	public void addRow(String accno_upper, String accno_lower, String type_upper, String type_lower,
			String oligo_upper, String oligo_lower, boolean sense_upper, boolean sense_lower, float maxDG, String seq)
	{
		bondFormation("5' " + oligo_upper + " 3'", "'5 " + oligo_lower + " '3", seq, sense_upper, sense_lower);
		itsMidLine = otherBond();
		itsAccNoPanel = new MultiplexPanel();
		itsMaxDGPanel = new MultiplexPanel();
		itsPrimerSeqPanel = new MultiplexPanel();
		itsTypePanel = new MultiplexPanel();
		itsAccNoPanel.setUpperLabelText(accno_upper);
		itsAccNoPanel.setLowerLabelText(accno_lower);
		itsTypePanel.setUpperLabelText(type_upper, sense_upper);
		itsTypePanel.setLowerLabelText(type_lower, sense_lower);
		itsPrimerSeqPanel.setUpperLabelText(itsFirstLine, sense_upper);
		itsPrimerSeqPanel.setMidLabelText(itsMidLine);
		itsPrimerSeqPanel.setLowerLabelText(itsLastLine, sense_lower);
		itsMaxDGPanel.setDG(SequenceUtil.formatFloat(maxDG));
		if (getMultiplexTable().getRowCount() != 0)
		{
			// keep rows sorted by ascending max dG
			boolean flag = false;
			int cnt = getMultiplexTable().getRowCount();
			// Inserts before the first row whose dG exceeds maxDG, so equal values go after
			// existing ones. Example: with rows -5.2 and -3.1, a new -4.0 is not below -5.2 but is
			// below -3.1, so it lands at index 1. With no larger row, the new row is appended.
			for (int i = 0; i < cnt; i++)
			{
				JPanel cell = (JPanel) ((DefaultTableModel) getMultiplexTable().getModel()).getValueAt(i, 3);
				// Index 2 is the dG label, because setDG re-adds the lower label and re-adding
				// moves a child to the end.
				JLabel lbl = (JLabel) cell.getComponent(2);
				DecimalFormat decimalFormat = new DecimalFormat("#0.0#");
				// An unparsable label leaves this at 0.
				float DGOfRow = 0;
				try
				{
					DGOfRow = decimalFormat.parse(lbl.getText()).floatValue();
				}
				catch (ParseException e)
				{
					e.printStackTrace();
				}
				if (maxDG < DGOfRow)
				{
					Object[] rowData =
					{ itsAccNoPanel, itsTypePanel, itsPrimerSeqPanel, itsMaxDGPanel };
					((DefaultTableModel) getMultiplexTable().getModel()).insertRow(i, rowData);
					flag = true;
					break;
				}
			}
			if (!flag)
			{
				Object[] rowData =
				{ itsAccNoPanel, itsTypePanel, itsPrimerSeqPanel, itsMaxDGPanel };
				((DefaultTableModel) getMultiplexTable().getModel()).addRow(rowData);
			}
		}
		else
		{
			Object[] rowData =
			{ itsAccNoPanel, itsTypePanel, itsPrimerSeqPanel, itsMaxDGPanel };
			((DefaultTableModel) getMultiplexTable().getModel()).addRow(rowData);
		}
		TableColumnModel model = itsMultiplexResultTbl.getColumnModel();
		model.getColumn(0).setCellRenderer(itsMultiplexRenderer);
		model.getColumn(1).setCellRenderer(itsMultiplexRenderer);
		model.getColumn(2).setCellRenderer(itsMultiplexRenderer);
		model.getColumn(3).setCellRenderer(itsMultiplexRenderer);
	}

	public JTable getMultiplexTable()
	{
		return itsMultiplexResultTbl;
	}

	/**
	 * Pads whichever strand matches earlier, so that seq in l1 sits over its complement in the
	 * reversed l2. Example: l1 5' ACGT 3' has CG at 4 and reversed l2 3' TTGCA 5' has GC at 5. The
	 * top line gets one leading space, the middle line five spaces and two bars, and the bottom
	 * line none. If either match is missing, all three lines stay empty.
	 */
	public void bondFormation(String l1, String l2, String seq, boolean sense_upper, boolean sense_lower)
	{
		itsFirstLine = "";
		itsMidLine = "";
		itsLastLine = "";
		int indx_1 = -1;
		int indx_2 = -1;
		l2 = reverse(l2);
		indx_1 = l1.indexOf(seq);
		indx_2 = l2.indexOf(complement(seq));
		// Padding is cut from this run of spaces, so offsets must not exceed its length.
		String blank = "                                                                                                                                                                                                    ";
		if ((indx_1 >= indx_2) && (indx_1 > -1) && (indx_2 > -1))
		{
			itsFirstLine = l1;
			itsMidLine = blank.substring(0, indx_1);
			for (int i = 0; i < seq.length(); i++)
				itsMidLine = itsMidLine + "|";
			itsLastLine = blank.substring(0, indx_1 - indx_2) + l2;
		}
		if ((indx_1 < indx_2) && (indx_1 > -1) && (indx_2 > -1))
		{
			itsFirstLine = blank.substring(0, indx_2 - indx_1) + l1;
			itsMidLine = blank.substring(0, indx_2);
			for (int i = 0; i < seq.length(); i++)
				itsMidLine = itsMidLine + "|";
			itsLastLine = l2;
		}
	}

	private String reverse(String str)
	{
		return new StringBuffer(str).reverse().toString();
	}

	/**
	 * Only A, T, G and C change; spaces and end marks pass through.
	 */
	private String complement(String str)
	{
		StringBuffer seq = new StringBuffer(str);
		for (int i = 0; i < seq.length(); i++)
		{
			switch (seq.charAt(i))
			{
			case 'A':
				seq.setCharAt(i, 'T');
				break;
			case 'T':
				seq.setCharAt(i, 'A');
				break;
			case 'G':
				seq.setCharAt(i, 'C');
				break;
			case 'C':
				seq.setCharAt(i, 'G');
				break;
			}
		}
		return seq.toString();
	}

	private String reverseComp(String seq)
	{
		return complement(reverse(seq));
	}

	/**
	 * Pads the bar line with spaces to the length of the shorter strand line, then marks with ¦
	 * each other column where the top and bottom characters pair. Empty lines from an unmatched
	 * pair give an empty result.
	 */
	private String otherBond()
	{
		String blank = "                                                                                                                                                                                                ";
		StringBuffer str = new StringBuffer();
		str.append(itsMidLine);
		str.append(blank.substring(0, Math.min(itsFirstLine.length(), itsLastLine.length()) - itsMidLine.length()));
		for (int i = 0; i < Math.min(itsFirstLine.length(), itsLastLine.length()); i++)
		{
			if (itsFirstLine.charAt(i) == complement(itsLastLine.charAt(i)))
			{
				if (str.charAt(i) != '|')
				{
					str.setCharAt(i, '¦');
				}
			}
		}
		return str.toString();
	}

	/**
	 * Any other character maps to N, so in otherBond an N above a space or mark counts as paired.
	 */
	private char complement(char str)
	{
		if (str == 'A')
		{
			return 'T';
		}
		else if (str == 'T')
		{
			return 'A';
		}
		else if (str == 'C')
		{
			return 'G';
		}
		else if (str == 'G')
		{
			return 'C';
		}
		else if (str == 'N')
		{
			return 'N';
		}
		return 'N';
	}

	/**
	 * Widths come from the pixel widths of the header labels in the table font. Type gets 20
	 * extra, and the sequence column gets 3 times its label on Mac 10.5 or 10.6 and 1.2 times
	 * elsewhere.
	 */
	private void setColumnSize()
	{
		TableColumnModel columnModel = itsMultiplexResultTbl.getColumnModel();
		FontMetrics fontMetrics = itsMultiplexResultTbl.getFontMetrics(itsMultiplexResultTbl.getFont());
		int minwidth;
		int maxwidth = 0;
		Component c = null;
		int gap = 2;
		int width[] = new int[columnModel.getColumnCount()];
		width[0] = fontMetrics.stringWidth(MenuBundle.getValue("ACCESSION_LBL"));
		width[1] = fontMetrics.stringWidth("Type") + 20;
		String os_name = System.getProperty("os.name");
		String os_version = System.getProperty("os.version");
		if ((os_name.toUpperCase(Locale.ENGLISH).indexOf("MAC") > -1)
				&& ((os_version.indexOf("10.5") > -1) || (os_version.indexOf("10.6") > -1)))
			width[2] = 3 * fontMetrics.stringWidth(MenuBundle.getValue("PRIMER_SEQ_LBL"));
		else
			width[2] = (int) (1.2 * fontMetrics.stringWidth(MenuBundle.getValue("PRIMER_SEQ_LBL")));
		width[3] = fontMetrics.stringWidth(MenuBundle.getValue("MAX_DG_LBL"));
		for (int i = 0; i < columnModel.getColumnCount(); i++)
			columnModel.getColumn(i).setPreferredWidth(width[i]);
	}

	/**
	 * Ignores value and selection state and returns the stored panel itself, so every cell must
	 * hold a JPanel.
	 */
	private class MultiplexRenderer implements TableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column)
		{
			return (JPanel) table.getValueAt(row, column);
		}
	}

	/**
	 * The sequence cell uses all three labels, and the accession and type cells use top and
	 * bottom. The dG cell shows text only in the label that setDG centres.
	 */
	private class MultiplexPanel extends JPanel
	{
		private JLabel itsUpperLbl = new JLabel();
		private JLabel itsLowerLbl = new JLabel();
		private JLabel itsMidLbl = new JLabel();

		public MultiplexPanel()
		{
			setLayout(new java.awt.BorderLayout());
			add(itsUpperLbl, BorderLayout.NORTH);
			add(itsLowerLbl, BorderLayout.SOUTH);
			add(itsMidLbl, BorderLayout.CENTER);
			setBackground(Color.white);
		}

		/**
		 * sets lower label text ie given sequence
		 */
		public void setLowerLabelText(String seq, boolean sense)
		{
			itsLowerLbl.setText(seq);
			itsLowerLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
			if (sense)
				itsLowerLbl.setForeground(Color.blue);
			else
				itsLowerLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		}

		/**
		 * sets lower label text ie given sequence
		 */
		public void setLowerLabelText(String seq)
		{
			itsLowerLbl.setText(seq);
		}

		/**
		 * sets upper label text ie given sequence
		 */
		public void setUpperLabelText(String seq, boolean sense)
		{
			itsUpperLbl.setText(seq);
			itsUpperLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
			if (sense)
				itsUpperLbl.setForeground(Color.blue);
			else
				itsUpperLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		}

		/**
		 * sets mid label text
		 */
		public void setMidLabelText(String seq)
		{
			itsMidLbl.setText(seq);
			itsMidLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		}

		/**
		 * sets upper label text ie given sequence
		 */
		public void setUpperLabelText(String seq)
		{
			itsUpperLbl.setText(seq);
		}

		/**
		 * Centring the lower label displaces the middle label from the BorderLayout and moves the
		 * lower one to child index 2, which addRow reads.
		 */
		public void setDG(String dg)
		{
			itsLowerLbl.setText(dg);
			add(itsLowerLbl, BorderLayout.CENTER);
		}
	}

	@Override
	protected Component getIntiatorComponent()
	{
		return null;
	}

	/**
	 * With rows present, sets every row to the preferred height of row 0's three-line sequence
	 * panel; an empty table keeps the default height. The cursor is reset before showing.
	 */
	public int showDlg()
	{
		TableModel itsRandomDataModel = itsMultiplexResultTbl.getModel();
		if (itsRandomDataModel.getRowCount() != 0)
		{
			MultiplexPanel multiplex = (MultiplexPanel) itsRandomDataModel.getValueAt(0, 2);
			Dimension size = multiplex.getPreferredSize();
			itsMultiplexResultTbl.setRowHeight((int) size.getHeight());
		}
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		return super.showDlg();
	}
}
