/*
 * Builds the oligo result view on top of ViewPanel: a 40-pixel table header, a status line filled
 * by setError, and a right-aligned button row that callers can extend. createErrorPanel creates
 * itsBtnPanel through setBtnPanel, so it must run before addBtnToPanel. setColumnSize sizes
 * columns from their header text and gives the leftover table width to the bases column.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.JTableHeader;

public class OligoPanel extends ViewPanel {

	protected JButton itsSecStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
	protected JButton itsAltBtn = new JButton("");
	protected JPanel itsBtnPanel;
	protected JLabel itsErrorLabel = new JLabel();

	public OligoPanel(PDefaultTableModel pTableModel) {
		super(pTableModel);
		itsSecStructBtn.setMnemonic(KeyEvent.VK_S);
		itsAltBtn.setMnemonic(KeyEvent.VK_I);
		JTableHeader anHeader = itsTable.getTableHeader();
		anHeader.setPreferredSize(new Dimension(anHeader.getWidth(), 40));
		addProbePopupMenu();
	}

	protected JPanel createErrorPanel() {
		JPanel anErrorPanel = new JPanel();
		anErrorPanel.setLayout(new BorderLayout());
		JLabel aStatusLbl = new JLabel("  " + MenuBundle.getValue("STATUS_LBL") + " ");
		itsErrorLabel.setForeground(GUIConstants.ERROR_COLOR);
		anErrorPanel.add(aStatusLbl, BorderLayout.WEST);
		anErrorPanel.add(itsErrorLabel, BorderLayout.CENTER);
		// Replaces itsBtnPanel on every call, so buttons added to an earlier panel do not carry
		// over.
		setBtnPanel();
		JPanel anOuterPanel = new JPanel();
		anOuterPanel.setLayout(new BoxLayout(anOuterPanel, BoxLayout.Y_AXIS));
		anOuterPanel.add(anErrorPanel);
		anOuterPanel.add(itsBtnPanel);
		return anOuterPanel;
	}

	protected void setBtnPanel() {
		itsBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		itsBtnPanel.add(itsAltBtn);
		itsBtnPanel.add(itsSecStructBtn);
	}

	/**
	 * itsBtnPanel is null until createErrorPanel or setBtnPanel has run. The given text is set
	 * after the action, so it replaces the action's name.
	 */
	public void addBtnToPanel(Action a, String text, int mnemonic, Dimension dim) {
		JButton btn = new JButton();
		btn.setAction(a);
		btn.setText(text);
		btn.setMnemonic(mnemonic);
		btn.setPreferredSize(dim);
		itsBtnPanel.add(btn);
	}

	public void setError(String message) {
		String errorMsg = "";
		// message must not be null. For a long message the tooltip gets an HTML form: 150
		// characters become the first 110, a line break, then the last 40.
		if (message.length() > 110) {
			String aStr = message.substring(0, 110);
			errorMsg = "<html>" + aStr + "<br>" + message.substring(110, message.length());
		} else {
			errorMsg = message;
		}
		// The label always shows the raw message, and only the tooltip uses the split form.
		itsErrorLabel.setText(message);
		// A message containing "junction." is drawn in blue instead of the error colour.
		if (message.indexOf("junction.") != -1) {
			itsErrorLabel.setForeground(Color.blue);
		} else {
			itsErrorLabel.setForeground(GUIConstants.ERROR_COLOR);
		}
		// An empty or one-character message clears the tooltip.
		if (errorMsg.length() > 1) {
			itsErrorLabel.setToolTipText(errorMsg);
		} else {
			itsErrorLabel.setToolTipText(null);
		}
	}

	public JButton getSecStructBtn() {
		return itsSecStructBtn;
	}

	public JButton getAlternateBtn() {
		return itsAltBtn;
	}

	/**
	 * this method should be overridden if we need to change column size
	 */
	protected void setColumnSize() {
		// Each column after 0 gets its title width plus 20 pixels, and the rating title is padded
		// by three spaces. The bases column, or column 2 if no title matches, gets the rest. For
		// example, a 600-pixel table whose other columns total 350 leaves 250 for it. Column 0's
		// width is not subtracted.
		FontMetrics fm = itsTable.getFontMetrics(itsTable.getFont());
		int aCol = 2;
		int plusWidth = 20;
		int probeWidth = 0;
		int stringWidth = fm.stringWidth(MenuBundle.getValue("ANTISENSE"));
		itsTable.getColumnModel().getColumn(0).setPreferredWidth(stringWidth);
		for (int i = 1; i < itsTableModel.getColumnCount(); i++) {
			String str = ((ColumnHeader) ((PDefaultTableModel) itsTable.getModel()).getColVector().get(i)).getTitle();
			if (str.equals(MenuBundle.getValue("BASES"))) {
				aCol = i;
				// Skipping here keeps the bases title out of probeWidth.
				continue;
			}
			if (str.equals(MenuBundle.getValue("RATING"))) {
				str += "   ";
			}
			int width = fm.stringWidth(str) + plusWidth;
			probeWidth += width;
			itsTable.getColumnModel().getColumn(i).setPreferredWidth(width);
		}
		int tblWidth = itsTable.getPreferredSize().width;
		int col5Width = tblWidth - probeWidth;
		itsTable.getColumnModel().getColumn(aCol).setPreferredWidth(col5Width);
	}

}
