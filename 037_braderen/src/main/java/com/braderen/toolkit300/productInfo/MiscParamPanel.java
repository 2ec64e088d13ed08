/*
 * Collects extra key/value parameters in a read-only two-column table as one step of a wizard
 * hosted in an InfoFrame. Rows are added through a modal KeyValueDlg and the selected row is
 * removed with the Remove button. Back and Next swap the frame's content pane to the product info
 * panel or to the frame's updater panel. generateOutputFile copies every row into the frame's
 * shared hashtable, serializes that table to a data file, writes an HTML key listing, and on
 * success disposes the frame and exits the JVM. The nested dialog rejects blank keys or values,
 * and keys already present in the table or in the hashtable.
 */
package com.braderen.toolkit300.productInfo;

import com.braderen.toolkit300.activation.IApplication;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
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

public class MiscParamPanel extends JPanel	 {
	private JPanel itsParameterPanel;
	private JPanel itsButtonPanel;
	/**
	 * Panel restored by the Back button, which re-adds it to the frame's content pane.
	 */
	private ProductInfoPanel itsKeyDlgTextPanel;
	private JButton itsAddButton;
	private JButton itsRemoveButton;
	private JButton itsBackButton;
	private JButton itsNextButton;
	private JTable itsTable;
	private InfoFrame itsInfoFrame;
	/**
	 * Each row is a Vector holding the key at index 0 and the value at index 1; rows enter only
	 * through KeyValueDlg, which appends to this model directly.
	 */
	private DefaultTableModel itsModel;

	public MiscParamPanel(InfoFrame theInfoFrame, ProductInfoPanel theKeyDlgTextPanel) {
		itsInfoFrame = theInfoFrame;
		itsKeyDlgTextPanel = theKeyDlgTextPanel;
		// setComponent adds the panels that initComp builds, so initComp has to run first.
		initComp();
		setComponent();
	}

	private void initComp() {
		itsAddButton = new JButton("Add");
		itsAddButton.addActionListener(new ButtonListener());

		itsRemoveButton = new JButton("Remove");
		// Remove starts disabled because nothing is selected; TableSelectionListener enables it
		// only while exactly one row is selected.
		itsRemoveButton.setEnabled(false);
		itsRemoveButton.addActionListener(new ButtonListener());

		// Capping Add at Remove's maximum size keeps the two stacked buttons the same width in the
		// vertical box.
		itsAddButton.setMaximumSize(itsRemoveButton.getMaximumSize());

		itsBackButton = new JButton("< Back");
		itsBackButton.setDefaultCapable(false);
		itsBackButton.addActionListener(new ButtonListener());
		itsBackButton.setMnemonic(KeyEvent.VK_B);

		itsNextButton = new JButton("Next >");
		itsNextButton.setDefaultCapable(true);
		itsNextButton.addActionListener( new ButtonListener() );
		// Next takes Back's preferred size so both navigation buttons come out the same width.
		itsNextButton.setPreferredSize(itsBackButton.getPreferredSize());
		itsNextButton.setMaximumSize(itsBackButton.getPreferredSize());

		// Pinning Back's preferred and maximum size to its computed size stops the horizontal
		// BoxLayout from stretching it.
		itsBackButton.setPreferredSize(itsBackButton.getPreferredSize());
		itsBackButton.setMaximumSize(itsBackButton.getPreferredSize());

		// Both panels place buttons created above, so these calls must stay after the button
		// setup.
		itsParameterPanel = createParamPanel();
		itsButtonPanel = createButtonPanel();
	}

	private void setComponent() {
		this.setLayout(new BorderLayout());

		add(itsParameterPanel, BorderLayout.CENTER);
		add(itsButtonPanel, BorderLayout.SOUTH);
	}

	private void deleteRow() {
		// getSelectedRow returns -1 when no row is selected, so the guard skips removal; single
		// selection means at most one row goes.
		if (itsTable.getSelectedRow() >= 0) {
			itsModel.removeRow(itsTable.getSelectedRow());
		}
	}

	private JPanel createParamPanel() {
		JPanel aPanel = new JPanel();

		aPanel.setLayout(new BorderLayout());
		aPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// The 5-pixel empty border set just before is read back and nested inside the titled
		// border, so the title sits outside and the padding inside.
		aPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Miscellaneous parameters"), aPanel.getBorder()));

		Vector aColVector = new Vector();
		aColVector.add("Key");
		aColVector.add("Value");

		// Starts with no rows and the two column headers Key and Value.
		itsModel = new DefaultTableModel(new Vector(), aColVector);
		itsTable = new JTable( itsModel )
				{
					public boolean isCellEditable(int row,int column)
					{
						return false;//This causes all cells to be not editable
					}
				};

		// setting the selection model for table
		JList aList = new JList();
		// A selection model taken from a new JList, with TableSelectionListener attached, replaces
		// the table's own, so every selection change updates the Remove button.
		ListSelectionModel aListSelectionModel = (ListSelectionModel)aList.getSelectionModel();
		aListSelectionModel.addListSelectionListener(new TableSelectionListener());
		itsTable.setSelectionModel(aListSelectionModel);
		// One row at a time matches deleteRow, which removes only getSelectedRow.
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		aPanel.add(new JScrollPane(itsTable), BorderLayout.CENTER);

		JPanel aBtnPanel = new JPanel();
		aBtnPanel.setLayout(new BoxLayout(aBtnPanel, BoxLayout.Y_AXIS));
		aBtnPanel.add(itsAddButton);
		aBtnPanel.add(Box.createRigidArea( new Dimension( 10, 10)));
		aBtnPanel.add(itsRemoveButton);

		aPanel.add(aBtnPanel, BorderLayout.EAST);

		return aPanel;
	}

	private JPanel createButtonPanel() {
		JPanel buttonPanel = new JPanel();

		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		// Leading glue pushes Back and Next to the right edge.
		buttonPanel.add(Box.createHorizontalGlue());

		buttonPanel.add(itsBackButton);
		buttonPanel.add(Box.createRigidArea (new Dimension(5, 0)));
		buttonPanel.add(itsNextButton);

		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

		return buttonPanel;
	}

	/**
	 * This class implements a table selection listner.
	 */
	private class TableSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent theEvent) {
			int aRowIndx = itsTable.getSelectedRow();

			// Remove is enabled only when exactly one row is selected; zero selected rows disables
			// it.
			if (itsTable.getSelectedRowCount() == 1) {
				itsRemoveButton.setEnabled(true);
			} else {
				itsRemoveButton.setEnabled(false);
			}
		}
	}

	//class for listening button events
	private class ButtonListener implements ActionListener	 {
		//This method handles button events.
		public void actionPerformed(ActionEvent e) {
			// Back hides this panel, empties the frame's content pane and shows the product info
			// panel; Next follows the same steps with the frame's updater panel.
			if (e.getSource().equals(itsBackButton)) {
				setVisible(false);

				itsInfoFrame.getContentPane().removeAll();
				itsInfoFrame.getContentPane().add(itsKeyDlgTextPanel, BorderLayout.CENTER);
				itsKeyDlgTextPanel.setVisible(true);

			}
			else if (e.getSource().equals(itsAddButton)) {
				// The dialog is modal and shows itself in its constructor, so this call blocks
				// until it closes; it appends its row to itsModel itself, so aDlg needs no further
				// use.
				KeyValueDlg aDlg = new KeyValueDlg( MiscParamPanel.this, itsInfoFrame);
			}
			else if (e.getSource().equals(itsRemoveButton)) {
				deleteRow();
			}
			else if (e.getSource().equals(itsNextButton)) {
				setVisible(false);

				itsInfoFrame.getContentPane().removeAll();
				itsInfoFrame.getContentPane().add(itsInfoFrame.getUpdaterPanel(), BorderLayout.CENTER);
				itsInfoFrame.getUpdaterPanel().setVisible(true);
			}
		}
	}

	/**
	 * This method generates output file.
	 */
	public void generateOutputFile() {
		try {
			// Copies table rows into the frame's shared hashtable; put replaces any entry that
			// already has the same key.
			for (int i = 0; i < itsTable.getRowCount(); i++) {
				Vector aRow = (Vector)itsModel.getDataVector().get(i);
				itsInfoFrame.getHashtable().put(aRow.get(0), aRow.get(1));
			}

			// Working directory plus the DATA_FOLDER resource; for example user.dir "/app" and
			// folder "data" give "/app/data".
			String aPath = System.getProperty("user.dir") + System.getProperty("file.separator") + IApplication.RES_FILES.getString("DATA_FOLDER");
			File aFile = new File(aPath);
			if( !aFile.exists() || ! aFile.isDirectory() ) {
				// mkdir creates only the last directory level; if it fails, opening the stream
				// below throws and the catch shows the error message.
				aFile.mkdir();
			}
			aPath = aPath + System.getProperty("file.separator") + IApplication.RES_FILES.getString("Product_Info_File");

			// The whole hashtable is written as one serialized object, overwriting any earlier
			// file at this path.
			ObjectOutputStream aOut = new ObjectOutputStream( new FileOutputStream( aPath ) );
			aOut.writeObject( itsInfoFrame.getHashtable() );
			aOut.close();
			// generateKeysDocument catches its own IOException, so a failure there still leads to
			// the success message and exit.
			generateKeysDocument();
			JOptionPane.showMessageDialog(itsInfoFrame, "Prod.dat file is generated successfully.", "Success", JOptionPane.INFORMATION_MESSAGE);

			itsInfoFrame.dispose();
			// Ends the whole JVM after success; on an IOException the frame stays open so the user
			// can try again.
			System.exit(0);
		}
		catch(IOException theExce) {
			JOptionPane.showMessageDialog(itsInfoFrame, "Error in generating Prod.dat file.", "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * This method generates a viewer for keys.
	 */
	public void generateKeysDocument() {
		try {
			// The HTML file goes to the working directory itself, not to the data folder used for
			// the serialized file.
			BufferedWriter aOut = new BufferedWriter( new FileWriter(
					System.getProperty("user.dir") + System.getProperty("file.separator") + "Key_Value.htm") );
			aOut.write("<html><body bgcolor=\"#FFFFFF\">");
			aOut.write("<table border=\"1\">");

			aOut.write("<tr>");
			aOut.write("<td>KEY</td>");
			aOut.write("<td>VALUE</td>");
			aOut.write("</tr>");

			// Rows follow the hashtable's key-set order, not the order of the table rows.
			for( Iterator aIt = itsInfoFrame.getHashtable().keySet().iterator(); aIt.hasNext();) {
				Object aKey = aIt.next();
				aOut.write("<tr>");
				aOut.write("<td>" + (String)aKey + "</td>");
				aOut.write("<td>" + itsInfoFrame.getHashtable().get(aKey) + "</td>");
				aOut.write("</tr>");
			}
			aOut.write("</table></body></html>");
			aOut.close();
			JOptionPane.showMessageDialog(itsInfoFrame, "Key-Value document is generated successfully.", "Success", JOptionPane.INFORMATION_MESSAGE);
		}
		catch(IOException theExce) {
			JOptionPane.showMessageDialog(itsInfoFrame, "Error in generating Key_Value.html file.", "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Static, so it holds its panel in owner and reaches the panel's itsModel and itsInfoFrame
	 * fields through it.
	 */
	static class KeyValueDlg extends JDialog {
		String itsKey;
		String itsValue;
		
		JLabel itsKeyLbl;
		JLabel itsValueLbl;
		JTextField itsKeyTF;
		JTextField itsValueTF;
		JButton itsOkBtn;
		JButton itsCancelBtn;
		private final MiscParamPanel owner;
		
		/**
		 * Builds, packs, centers and then shows the dialog; because it is modal, setVisible blocks
		 * and the whole add interaction happens inside this constructor.
		 */
		public KeyValueDlg( MiscParamPanel theOwner, JFrame theFrame) {
			super( theFrame);
			owner = theOwner;
			initComp();
			setTitle("Parameter");
			setComponent();
			setModal( true);
			setResizable( false );
			
			pack();
			// Centers on the screen, not on the parent; a 1920x1080 screen and a 400x150 dialog
			// give x = 960-200 = 760 and y = 540-75 = 465.
			Dimension aParentSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension aDlgSize = getSize();
			int aHorzLocation = (aParentSize.width/2) - (aDlgSize.width/2);
			int aVertLocation = (aParentSize.height/2) - (aDlgSize.height/2);
			setLocation(aHorzLocation,aVertLocation);
			
			// The handler does nothing, so closing from the title bar falls to the dialog's
			// default close operation and adds no row.
			addWindowListener (new WindowAdapter () {
				public void windowClosing (WindowEvent theEvent) {
				}
			});
			
			setVisible(true);
		}

		private void initComp() {
			itsKeyLbl = new JLabel("Key:");
			itsValueLbl = new JLabel("Value:");
			itsKeyTF = new JTextField(25);
			itsValueTF = new JTextField(25);
			itsOkBtn = new JButton("OK");
			itsOkBtn.addActionListener(new ButtonListener());
			itsCancelBtn = new JButton("Cancel");
			itsCancelBtn.addActionListener(new ButtonListener());
		}
		
		private void setComponent() {
			getContentPane().add(createPanel(), BorderLayout.CENTER);
			getContentPane().add(btnPanel(), BorderLayout.SOUTH);
		}

		private JPanel createPanel() {
			JPanel aPanel = new JPanel();
			aPanel.setLayout(new BoxLayout(aPanel, BoxLayout.X_AXIS));
			aPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder()
					, BorderFactory.createEmptyBorder(10,10,10,10)));
			
			// Two rows with a 5-pixel vertical gap in both the label grid and the field grid keep
			// each label level with its field.
			JPanel aLblPanel = new JPanel( new GridLayout(2,1,0,5));
			aLblPanel.setBorder (BorderFactory.createEmptyBorder(0,0,0,10));
			aLblPanel.add( itsKeyLbl );
			aLblPanel.add( itsValueLbl );
			JPanel aTxtPanel = new JPanel( new GridLayout(2,1,0,5));
			aTxtPanel.add(itsKeyTF);
			aTxtPanel.add(itsValueTF);
			
			aPanel.add(aLblPanel);
			aPanel.add(aTxtPanel);
			
			return aPanel;
		}

		private JPanel btnPanel() {
			JPanel aAllBtnPanel = new JPanel();
			aAllBtnPanel.setLayout(new BorderLayout());
			
			JPanel aButtonPanel = new JPanel();
			aButtonPanel.setLayout(new BoxLayout(aButtonPanel, BoxLayout.X_AXIS));
			
			aButtonPanel.add(itsOkBtn);
			aButtonPanel.add(Box.createRigidArea(new Dimension(5,5)));
			aButtonPanel.add(itsCancelBtn);
			aButtonPanel.add(Box.createRigidArea(new Dimension(5,5)));
			
			aAllBtnPanel.add( aButtonPanel, BorderLayout.EAST);
			aAllBtnPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
			
			return aAllBtnPanel;
		}
		
		private class ButtonListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				if( e.getSource().equals( itsOkBtn ) ) {
					// Checks run in order: both blank, key blank, value blank; whitespace-only
					// text counts as blank through trim, and each failure refocuses a field and
					// returns with the dialog still open.
					if( itsKeyTF.getText().trim().length() == 0 && itsValueTF.getText().trim().length() == 0) {
						JOptionPane.showMessageDialog(owner.itsInfoFrame, "Please enter valid key & value.", "Invalid Key and Value", JOptionPane.ERROR_MESSAGE);
						itsKeyTF.grabFocus();
						return;
					}
					else if( itsKeyTF.getText().trim().length() == 0) {
						JOptionPane.showMessageDialog(owner.itsInfoFrame, "Please enter a valid key.", "Invalid Key", JOptionPane.ERROR_MESSAGE);
						itsKeyTF.grabFocus();
						return;
					}
					else if( itsValueTF.getText().trim().length() == 0 ) {
						JOptionPane.showMessageDialog(owner.itsInfoFrame, "Please enter a valid value.", "Invalid Value", JOptionPane.ERROR_MESSAGE);
						itsValueTF.grabFocus();
						return;
					}
					boolean flag = false;
					// The duplicate test compares the untrimmed key text exactly and
					// case-sensitively, first with table keys and then with the hashtable, so " a"
					// and "a" count as different keys.
					for (int i = 0; i < owner.itsModel.getRowCount(); i++) {
						String aStr = (String) owner.itsModel.getValueAt(i, 0);
						if (aStr.equals(itsKeyTF.getText())) {
							flag = true;
							break;
						}
					}
					// On a duplicate the dialog stays open for editing; otherwise the untrimmed
					// key and value become a new row and the dialog closes.
					if (flag || (owner.itsInfoFrame.getHashtable()).containsKey(itsKeyTF.getText())) {
						JOptionPane.showMessageDialog(owner.itsInfoFrame, IApplication.RES_MSG.getString("MSG_KEY_EXISTS"),
						IApplication.RES_MSG.getString("TITLE_KEY_EXISTS"), JOptionPane.ERROR_MESSAGE);
					} else {
						Vector aRow = new Vector();
						aRow.add(itsKeyTF.getText());
						aRow.add(itsValueTF.getText());
						owner.itsModel.addRow(aRow);
						dispose();
					}
				}
				
				// A separate if rather than else if, but an event has only one source, so at most
				// one branch runs.
				if( e.getSource().equals( itsCancelBtn ) ) {
					dispose();
				}
			}
		}
	} 
}
