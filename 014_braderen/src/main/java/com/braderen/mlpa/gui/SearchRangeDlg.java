/*
 * Dialog for editing a From and To position for each selected sequence, one row per entry in the
 * list. The constructor keeps the caller's two int arrays, builds one label and two integer fields
 * per sequence, lays them out, packs and shows the dialog. On OK, checkValues rejects any row
 * whose span exceeds 50000; otherwise the field values are copied back into the caller's arrays
 * and the dialog is hidden, so results come back through those arrays. Default resets every row to
 * 1 and the smaller of the sequence length and 50000.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.IntegerField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

public class SearchRangeDlg extends PAbstractDlg {

	int itsFromValueArr[];
	int itsToValueArr[];

	JButton itsDefaultBtn;
	/**
	 * Width, in characters, given to each From and To field.
	 */
	private final int MAX_DIGITES = 11;
	
	List itsSelSeqInfoList;
	
	JLabel[] itsSeqAccNoLblArr;
	IntegerField[] itsFromArr;
	IntegerField[] itsToArr;
	
	/**
	 * fromValues and toValues must be indexed in step with seqNoVec and hold at least one entry
	 * per sequence.
	 */
	public SearchRangeDlg(TopFrame parent, int[] fromValues, int[] toValues,
                              List seqNoVec) {
		super(parent, "Search Range");
		this.itsSelSeqInfoList = seqNoVec;
		this.itsFromValueArr = fromValues;
		this.itsToValueArr = toValues;
		initializeComponents();
		setLayout();
		this.pack();
		this.setVisible(true);
	}

	protected void setLayout() {
		getContentPane().add(getRangePane(), BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	protected void initializeComponents() {
		super.initializeComponents();
		itsSeqAccNoLblArr = new JLabel[itsSelSeqInfoList.size()];
		itsFromArr = new IntegerField[itsSelSeqInfoList.size()];
		itsToArr = new IntegerField[itsSelSeqInfoList.size()];
		for(int i = 0; i < itsSelSeqInfoList.size(); i++) {
			// The try is per row, so an error on one sequence is printed and the loop carries on
			// with the next.
			try {
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) this.itsSelSeqInfoList.get(i);
				itsSeqAccNoLblArr[i] = new JLabel(seqInfo.getAccNo());
				itsFromArr[i] = new IntegerField(itsFromValueArr[i], 1, seqInfo.getSeqLength(), 1);
				itsFromArr[i].setColumns(MAX_DIGITES);
				itsFromArr[i].validateOnFocusLost(true);
				// The last argument matches the To value that Default restores: the sequence
				// length, capped at 50000.
				itsToArr[i] = new IntegerField(itsToValueArr[i], 1, seqInfo.getSeqLength(), Math.min(seqInfo.getSeqLength(), 50000));
				itsToArr[i].setColumns(MAX_DIGITES);
				itsToArr[i].validateOnFocusLost(true);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		itsDefaultBtn = new JButton("Default");
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
		itsDefaultBtn.addActionListener(itsBtnListener);
		itsOkBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
		itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
		itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
		itsOkBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
		itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
		itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
	}

	private JScrollPane getRangePane() {
		// Keeps at least five data rows plus the header row; for example, two sequences give 6
		// rows, and the loop below adds 3 rows of blank labels so the 18 grid cells are all
		// filled.
		int rows = Math.max(itsSelSeqInfoList.size(), 5) + 1; 
		JPanel panel = new JPanel(new GridLayout(rows, 3));
		panel.setBorder(BorderFactory.createTitledBorder("Sequence length range"));
		panel.add(getTempPanel(new JLabel("Accession Number")));
		panel.add(getTempPanel(new JLabel("From")));
		panel.add(getTempPanel(new JLabel("To")));
		for(int i = 0; i < itsSelSeqInfoList.size(); i++) {
			panel.add(getTempPanel(itsSeqAccNoLblArr[i]));
			panel.add(getTempPanel(itsFromArr[i]));
			panel.add(getTempPanel(itsToArr[i]));
		}
		if(itsSelSeqInfoList.size() < 5) {
			for(int i = itsSelSeqInfoList.size(); i < 5; i++) {
				panel.add(new JLabel(""));
				panel.add(new JLabel(""));
				panel.add(new JLabel(""));
			}
		}
		JScrollPane rangePane = new JScrollPane(panel);
		rangePane.setPreferredSize(new Dimension(400, 250));
		return rangePane;
	}
	
	/**
	 * Wraps a component in a left-aligned panel with a white line border, so the grid cells show
	 * white dividing lines.
	 */
	private JComponent getTempPanel(JComponent comp) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		Border unselectedBorder = BorderFactory.createLineBorder(Color.white);
		panel.setBorder(unselectedBorder);
		panel.add(comp);
		return panel;
	}
	
	/**
	 * Places Default on the left and OK and Cancel on the right; making OK the root pane's default
	 * button lets Enter trigger OK.
	 */
	private JPanel btnPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		JPanel btnPanel1 = new JPanel();
		btnPanel1.setLayout(new BoxLayout(btnPanel1, BoxLayout.X_AXIS));
		JPanel btnPanel2 = new JPanel();
		btnPanel2.add(this.itsDefaultBtn);
		btnPanel1.add(this.itsOkBtn);
		btnPanel1.add(Box.createRigidArea(new Dimension(5, 5)));
		btnPanel1.add(this.itsCancelBtn);
		btnPanel1.add(Box.createRigidArea(new Dimension(5, 5)));
		this.getRootPane().setDefaultButton(this.itsOkBtn);
		panel.add(btnPanel2, BorderLayout.WEST);
		panel.add(btnPanel1, BorderLayout.EAST);
		return panel;
	}

	/**
	 * Only resets the fields; the caller's arrays change only when OK passes checkValues.
	 */
	private void defaultValues() {
		try {
			for (int i = 0; i < this.itsFromArr.length; i++) {
				itsFromArr[i].setValue(1);
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) this.itsSelSeqInfoList.get(i);
				itsToArr[i].setValue(Math.min(seqInfo.getSeqLength(), 50000));
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Copies each field's value into the caller's arrays at the same index.
	 */
	private void setValues() {
		try {
			for (int i = 0; i < this.itsFromArr.length; i++) {
				itsFromValueArr[i] = itsFromArr[i].getValue();
				itsToValueArr[i] = itsToArr[i].getValue();
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Compares the absolute difference, so the order of From and To does not matter; for example
	 * From 10 and To 60020 gives 60010, which is over 50000, so an error is shown and focus moves
	 * to that row's To field. An exception while reading values is printed and the method returns
	 * true.
	 */
	private boolean checkValues() {
		try {
			for (int i = 0; i < this.itsFromArr.length; i++) {
				if(Math.abs(itsToArr[i].getValue() - itsFromArr[i].getValue()) > 50000) {
					JOptionPane.showMessageDialog(this, "Maximum sequence length range supported is 50000.", "Invalid Range", JOptionPane.ERROR_MESSAGE);
    	   			itsToArr[i].grabFocus();
					return false;
				}
			}
			return true;
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return true;
	}
	
	protected void actions(ActionEvent evt) {
		
		// OK is matched against a literal string, while Default and Help are matched against
		// bundle values.
		if (evt.getActionCommand().equals("OK" )) {
			if(checkValues()) {
				setValues();
				setVisible(false);
			}
		}
		if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
			defaultValues();
		}
		if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				// Opens the help page "Test.htm" relative to the parent frame.
				itsHelpDialog = new HelpDialog(this.itsParentFrame, "Test.htm");
				itsHelpDialog.showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}
}
