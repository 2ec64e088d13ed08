/*
 * Lets the user keep a list of label binding sites, each a sequence ID and a sequence, stored as a
 * serialized file in the data folder under the working directory. The constructor reads that file
 * into table rows of ID, sequence and a Boolean flag. Those rows back an inner table model that
 * shares the same Vector with the dialog. actions() dispatches on the button text: Add checks the
 * input and appends a row, Delete removes the selected row, Select All and Clear All set the flag
 * on every row, OK writes all rows back as LabelBindingSite objects and closes, and Help opens an
 * HTML page.
 */
package com.braderen.neat.gui;

import com.braderen.neat.data.LabelBindingSite;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.StringField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

public class AddLabelBindingDlg extends PAbstractDlg
{
	private TopFrame itsTopFrame;

	public LabelAddTableModel itsLabelAddTableModel;

	public JTable itsLabelBindTable;

	private StringField itsSeqTxt;

	private JTextField itsSeqIdTxt;

	/**
	 * Row data shared with the table model. Each element is a Vector of ID string, sequence string
	 * and Boolean, so rows added or removed through the model change this same Vector.
	 */
	private Vector itsDataVector, itsColumnNames;

	/**
	 * Base name of the help page; ".htm" is appended when Help is pressed.
	 */
	private String itsHelpFileName = "";

	/**
	 * Class Constructor
	 * @param inParent
	 * @param inTitle
	 * @param inHelpFileName
	 */
	public AddLabelBindingDlg(TopFrame inParent, String inTitle,
			String inHelpFileName)

	{
		super(inParent, inTitle);

		itsTopFrame = inParent;
		Vector aTempVector = null;
		itsHelpFileName = inHelpFileName;
		try
		{
			// Path is user.dir, separator, DATA_FILES_FOLDER, separator, LABEL_BINDING_FILE; the
			// OK handler writes to the same path, so a saved list reloads the next time the dialog
			// opens.
			FileInputStream fInTemp = new FileInputStream(System.getProperty("user.dir")
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("DATA_FILES_FOLDER")
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("LABEL_BINDING_FILE"));

			ObjectInputStream oInTemp = new ObjectInputStream(fInTemp);
			// Expects the top-level object to be the Vector of LabelBindingSite that the OK
			// handler writes.
			aTempVector = (Vector) oInTemp.readObject();
		}
		catch (Exception e)
		{
			// Any failure, such as a missing file, an unreadable stream or a top-level object that
			// is not a Vector, falls back to an empty table instead of aborting construction.
			aTempVector = null;
		}
		if (aTempVector != null)
		{
			itsDataVector = new Vector();
			for (int iCount = 0; iCount < aTempVector.size(); iCount++)
			{
				Vector aVector = new Vector();
				LabelBindingSite tempBindSite = (LabelBindingSite) aTempVector
						.get(iCount);
				aVector.add(tempBindSite.getSeqId());
				aVector.add(tempBindSite.getSequence());
				// Boxed as a Boolean so that getColumnClass reports Boolean for the third column.
				aVector.add(new Boolean(tempBindSite.getSelectedForAnalysis()));
				itsDataVector.add(aVector);
			}
		}
		else
		{
			itsDataVector = new Vector();
		}

		// Order matters: the table and fields must exist before setColumnSize and setLayout use
		// them.
		initializeComponents();

		setColumnSize(itsLabelBindTable);

		setLayout();

		pack();
		setResizable(false);

	}

	/**
	 * Initialize the dialog controls
	 *  
	 */
	public void initializeComponents()
	{

		super.initializeComponents();

		// Editable Table
		// for binding sequnces
		itsSeqTxt = new StringField(MenuBundle
				.getValue("LABEL_ALLOWED_SEQUENCE"));
		itsSeqTxt.setShowCaps(true);
		itsSeqTxt.setColumns(35);
		itsSeqIdTxt = new JTextField(35);
		itsColumnNames = new Vector();
		itsColumnNames.add(MenuBundle.getValue("LABEL_BINDING_ID"));
		itsColumnNames.add(MenuBundle.getValue("LABEL_BINDING_SEQUENCE"));
		// The model receives itsDataVector itself, so the rows loaded above appear in the table
		// and later edits go into that Vector.
		itsLabelAddTableModel = new LabelAddTableModel(itsDataVector,
				itsColumnNames);
		itsLabelBindTable = new JTable(itsLabelAddTableModel);
		// Columns cannot be reordered because actions() reads cells by the fixed indexes 0, 1 and
		// 2.
		itsLabelBindTable.getTableHeader().setReorderingAllowed(false);
		itsLabelBindTable.setPreferredScrollableViewportSize(new Dimension(350,
				100));
		// With single selection, getSelectedRow in the Delete handler names exactly one row.
		itsLabelBindTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsLabelBindTable.setRowSelectionAllowed(true);
	}

	/**
	 * This method decides the actions to be carried out for passed in input
	 * 
	 * @param inActionPerformed
	 */
	protected void actions(ActionEvent inActionPerformed)
	{
		JFrame jf = new JFrame();
		// Each branch compares the command with a bundle label. The buttons built in setLayout get
		// no explicit command, so their command is their text.
		if (inActionPerformed.getActionCommand().equals(
				MenuBundle.getValue("LABEL_ADD_BTN")))
		{
			// The ID is checked first, so if both fields are empty only the missing-ID message is
			// shown.
			if (itsSeqIdTxt.getText().trim().length() == 0)
			{
				JOptionPane
						.showMessageDialog(
								this,
								MSGBundle
										.getValue("LABEL_BINDING_ID_NOT_FOUND_MESSAGE"),
								MSGBundle.getValue("SPEC_SEQ_ID"),
								JOptionPane.ERROR_MESSAGE);
				itsSeqIdTxt.grabFocus();
			}
			else if (itsSeqTxt.getText().trim().length() != 0)
			{
				/*
				 * Verify for 
				 * Duplicate Sequence ID
				 * Duplicate Sequences
				 */

				// Verifying for Same Sequence ID
				boolean bSAIDFound = false;
				// Compares the trimmed ID with column 0, ignoring case: input "lb1" matches a
				// stored "LB1". The first match shows an error, refocuses the field and returns
				// without adding anything.
				for (int iLoop = 0; iLoop < itsLabelBindTable.getRowCount(); iLoop++)
				{
					String sTemp = (String) itsLabelBindTable
							.getValueAt(iLoop, 0);
					if (itsSeqIdTxt.getText().trim().equalsIgnoreCase(sTemp))
					{
						bSAIDFound = true;
						JOptionPane
								.showMessageDialog(
										this,
										MSGBundle
												.getValue("SAME_LABEL_BINDING_ID_FOUND_MESSAGE"),
										MSGBundle.getValue("DUP_SEQ_ID"),
										JOptionPane.ERROR_MESSAGE);
						itsSeqIdTxt.grabFocus();
						return;
					}
				}
				// Same check for the sequence against column 1, reached only when no ID matched.
				boolean bSASFound = false;
				if (!bSAIDFound)
				{
					// Verifying for Same Sequence
					for (int iLoop = 0; iLoop < itsLabelBindTable.getRowCount(); iLoop++)
					{
						String sTemp = (String) itsLabelBindTable
								.getValueAt(iLoop, 1);
						if (itsSeqTxt.getText().trim().equalsIgnoreCase(sTemp))
						{

							bSASFound = true;
							JOptionPane
									.showMessageDialog(
											this,
											MSGBundle
													.getValue("SAME_LABEL_BINDING_SEQUENCE_FOUND_MESSAGE"),
											MSGBundle.getValue("DUP_SEQ"),
											JOptionPane.ERROR_MESSAGE);
							itsSeqTxt.grabFocus();
							return;
						}
					}
				}
				if (!bSASFound)
				{
					// Row count taken before insertion; it becomes the index of the new row.
					int sizeInt = itsLabelBindTable.getRowCount();
					Vector testVector = new Vector();
					testVector.add(itsSeqIdTxt.getText().trim());
					testVector.add(itsSeqTxt.getText().trim());
					// New rows start with the flag set.
					testVector.add(new Boolean(true));
					itsLabelAddTableModel.addRow(testVector);

					itsSeqTxt.setText("");
					itsSeqIdTxt.setText("");
					itsSeqIdTxt.grabFocus();

					// With 3 existing rows, sizeInt is 3, the new row is index 3 and the interval
					// is 2 to 3. In single selection mode the selection model keeps only the
					// second index, so the new row is selected. For the first row added nothing is
					// selected.
					if (sizeInt > 0)
						itsLabelBindTable.setRowSelectionInterval(sizeInt - 1,
								sizeInt);
				}
			}
			else
			{
				// Reached when the ID is present but the sequence is empty.
				JOptionPane
						.showMessageDialog(
								this,
								MSGBundle
										.getValue("LABEL_BINDING_SEQUENCE_NOT_FOUND_MESSAGE"),
								MSGBundle.getValue("SPEC_SEQ"),
								JOptionPane.ERROR_MESSAGE);
				itsSeqTxt.grabFocus();
			}
		}
		if (inActionPerformed.getActionCommand().equals(
				MenuBundle.getValue("LABEL_OK_BTN")))
		{
			// Rebuilds LabelBindingSite objects from the ID and sequence cells of each row, in
			// table order.
			Vector bindSeqVector = new Vector();
			for (int iLoop = 0; iLoop < itsLabelBindTable.getRowCount(); iLoop++)
			{
				LabelBindingSite tempBindSite = new LabelBindingSite();
				tempBindSite.setSeqId(itsLabelBindTable.getValueAt(iLoop, 0)
						.toString());
				tempBindSite.setSequence(itsLabelBindTable.getValueAt(iLoop, 1)
						.toString());
				// Every saved site is marked selected; the value in the flag column is not read
				// here.
				tempBindSite.setSelected(true);
				bindSeqVector.add(tempBindSite);
			}
			try
			{
				// Overwrites the file that the constructor reads.
				FileOutputStream fOutTemp = new FileOutputStream(System.getProperty("user.dir")
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("DATA_FILES_FOLDER")
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("LABEL_BINDING_FILE"));

				ObjectOutputStream oOutTemp = new ObjectOutputStream(fOutTemp);
				oOutTemp.writeObject(bindSeqVector);
				oOutTemp.flush();
			}
			catch (Exception e)
			{
				// Write errors are only printed; the dialog still closes below.
				e.printStackTrace();
			}
			dispose();
		}
		if (inActionPerformed.getActionCommand().equals(
				MenuBundle.getValue("LABEL_DELETE_BTN")))
		{
			// Returns -1 when no row is selected. No sorter is installed, so the view index equals
			// the model row.
			int rowDeletionInt = itsLabelBindTable.getSelectedRow();

			if (rowDeletionInt > -1)
			{
				itsLabelAddTableModel.removeRow(rowDeletionInt);
			}
			else
			// No Rows are selected
			{
				JOptionPane.showMessageDialog(this, MSGBundle
						.getValue("ROW_SELECTION_NOT_FOUND"),
						MSGBundle.getValue("NO_ROW_SELECTED_DLG_TITLE"),
						JOptionPane.ERROR_MESSAGE);
			}
		}
		if (inActionPerformed.getActionCommand().equals(
				MenuBundle.getValue("LABEL_SELECT_ALL_BTN")))
		{
			for (int iLoop = 0; iLoop < itsLabelBindTable.getRowCount(); iLoop++)
			{
				// Setting the value through the model updates the row's third element and notifies
				// the table.
				itsLabelAddTableModel.setValueAt(new Boolean(true), iLoop, 2);

			}
		}
		if (inActionPerformed.getActionCommand().equals(
				MenuBundle.getValue("LABEL_CLEAR_ALL_BTN")))
		{
			for (int iLoop = 0; iLoop < itsLabelBindTable.getRowCount(); iLoop++)
			{
				itsLabelAddTableModel.setValueAt(new Boolean(false), iLoop, 2);
			}
		}
		if (inActionPerformed.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_HELP")))
		{
			try
			{
				// itsParentFrame and itsHelpDialog come from the base class.
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName
						+ ".htm");
				itsHelpDialog.showHelp();
			}
			catch (Exception ex1)
			{
				ex1.printStackTrace();
			}
		}

	}

	/**
	 * This method sets up the layout for this dialog
	 *  
	 */

	protected void setLayout()
	{

		// The button text doubles as the action command that actions() matches, and Alt+A triggers
		// the button.
		JButton aBtnAdd = new JButton(MenuBundle.getValue("LABEL_ADD_BTN"));
		aBtnAdd.setMnemonic(KeyEvent.VK_A);
		aBtnAdd.addActionListener(itsBtnListener);

		JButton aBtnDelete = new JButton(MenuBundle.getValue("LABEL_DELETE_BTN"));
		aBtnDelete.setMnemonic(KeyEvent.VK_D);
		aBtnDelete.addActionListener(itsBtnListener);

		JButton aBtnSelectAll = new JButton(MenuBundle
				.getValue("LABEL_SELECT_ALL_BTN"));
		aBtnSelectAll.setMnemonic(KeyEvent.VK_S);
		aBtnSelectAll.addActionListener(itsBtnListener);

		JButton aBtnClearAll = new JButton(MenuBundle
				.getValue("LABEL_CLEAR_ALL_BTN"));
		aBtnClearAll.setMnemonic(KeyEvent.VK_C);
		aBtnClearAll.addActionListener(itsBtnListener);

		// This panel holds the Okay, Cancel and Help buttons at the bottom of
		//the dialog.
		JPanel aButtonsPanel = new JPanel();
		// The OK, Cancel and Help buttons are fields of the base class, and their commands are
		// handled in actions().
		aButtonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		aButtonsPanel.add(itsOkBtn);
		aButtonsPanel.add(itsCancelBtn);
		aButtonsPanel.add(itsHelpBtn);

		// This panel holds the table with scroll bars
		JPanel alTable = new JPanel();
		alTable.setLayout(new BoxLayout(alTable, BoxLayout.Y_AXIS));
		alTable.setBorder(BorderFactory.createTitledBorder(MenuBundle
				.getValue("LABEL_BINDING_TABLE_TITLE")));
		alTable.setSize(400, 100);
		JScrollPane js = new JScrollPane(itsLabelBindTable);
		JPanel pTemp = new JPanel();
		pTemp.add(js, BorderLayout.CENTER);

		// Delete and select-all buttons; this panel is not added to the dialog
		JPanel ptemp1 = new JPanel();
		ptemp1.setLayout(new FlowLayout(FlowLayout.RIGHT));
		ptemp1.setSize(380, 30);
		ptemp1.add(aBtnDelete);
		ptemp1.add(aBtnSelectAll);

		// Adding the table in a scroll pane to the panel
		// so that it can be adjusted to different views
		alTable.add(pTemp); // JTable Pane

		// This panel holds the entry fields for seq id and seq
		JPanel aInputPanel = new JPanel();
		aInputPanel
				.setBorder(BorderFactory
						.createTitledBorder(MenuBundle
								.getValue("ENTER_LABEL_BINDING_SEQUENCE_TITLE")));
		aInputPanel.setLayout(new BoxLayout(aInputPanel, BoxLayout.Y_AXIS));

		JLabel aSeqIdLbl = new JLabel(MenuBundle
				.getValue("LABEL_SEQUENCE_ID_LBL"));
		JLabel aSeqLbl = new JLabel(MenuBundle.getValue("LABEL_SEQUENCE_LBL"));

		JPanel aSmallLabelPanel = new JPanel();
		// A single column with equal-height rows, so each label lines up with its field in
		// aSmallFieldPanel.
		aSmallLabelPanel.setLayout(new GridLayout(0, 1));
		JPanel aSmallPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aSmallPanel.add(aSeqIdLbl);
		JPanel bSmallPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		bSmallPanel.add(aSeqLbl);
		aSmallLabelPanel.add(aSmallPanel);
		aSmallLabelPanel.add(bSmallPanel);

		JPanel aSmallFieldPanel = new JPanel();
		aSmallFieldPanel.setLayout(new GridLayout(0, 1));
		JPanel aaSmallPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aaSmallPanel.add(itsSeqIdTxt);
		JPanel bbSmallPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		bbSmallPanel.add(itsSeqTxt);
		aSmallFieldPanel.add(aaSmallPanel);
		aSmallFieldPanel.add(bbSmallPanel);

		JPanel aSmallSeqPanel = new JPanel();
		aSmallSeqPanel.setLayout(new BoxLayout(aSmallSeqPanel, BoxLayout.X_AXIS));
		aSmallSeqPanel.add(aSmallLabelPanel);
		aSmallSeqPanel.add(aSmallFieldPanel);

		JPanel aSmallBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		aSmallBtnPanel.add(aBtnAdd);

		aInputPanel.add(aSmallSeqPanel);
		aInputPanel.add(aSmallBtnPanel);

		// All three panels are added to a parent Panel
		JPanel aParentPanel = new JPanel();
		// Stacked top to bottom: entry fields with Add, then the table, then the dialog buttons.
		aParentPanel.setLayout(new BoxLayout(aParentPanel, BoxLayout.Y_AXIS));
		aParentPanel.add(aInputPanel);
		aParentPanel.add(alTable);
		aParentPanel.add(aButtonsPanel);

		getContentPane().add(aParentPanel);

	}

	/**
	 * Sets the preferred width of columns 0 and 1 to the pixel width of a sample string in the
	 * dialog's font, plus 5. The sequence sample has 36 characters, so that column is sized for
	 * about 36 wide letters. The flag column keeps its default width.
	 */
	public void setColumnSize(JTable table)
	{
		TableColumnModel tcm = table.getColumnModel();
		String aS1 = "NAMEEEEEEE";
		String aS2 = "ACGTACGTACGTACGTACGTACGTACGTACGTACGT";
		Font fnt = this.getFont();
		FontMetrics fntMetrics = Toolkit.getDefaultToolkit().getFontMetrics(
				fnt);
		int maxWidth = 0;
		String[] inString = new String[2];
		inString[0] = aS1;
		inString[1] = aS2;

		// Size each column to fit its sample text
		for (int i = 0; i < inString.length; i++)
		{
			maxWidth = fntMetrics.stringWidth(inString[i]);
			tcm.getColumn(i).setPreferredWidth(maxWidth + 5);
		}

	}

	/*
	 * Inner Class
	 * Class Name: LabelAddTableModel
	 * Extends DefaultTableModel
	 * */

	class LabelAddTableModel extends DefaultTableModel
	{
		/**
		 * Passes both Vectors to DefaultTableModel and points the dialog's fields at the same
		 * objects, so the dialog and the model see one set of rows.
		 */
		public LabelAddTableModel(Vector dataVector, Vector columnIdentifiers)
		{
			super(dataVector, columnIdentifiers);
			itsDataVector = dataVector;
			itsColumnNames = columnIdentifiers;

		}

		/**
		 * Returns the dialog's Vector, which is the one given to the constructor.
		 */
		public Vector getDataVector()
		{
			return AddLabelBindingDlg.this.itsDataVector;
		}

		/**
		 * Takes the class from the value in row 0, so the Boolean column gets JTable's check-box
		 * renderer and editor.
		 */
		public Class getColumnClass(int c)
		{
			return getValueAt(0, c).getClass();
		}

		/**
		 * Inserts the row Vector at index directly into the shared Vector; no table event is fired
		 * here.
		 */
		public void addRow(Vector inVecObj, int index)
		{
			AddLabelBindingDlg.this.itsDataVector.add(index, inVecObj);
		}

		/**
		 * Only the flag column can be edited in place; the ID and sequence change only through Add
		 * and Delete.
		 */
		public boolean isCellEditable(int r, int c)
		{
			if (c == 2)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}

}
