package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * oligo panel for primer and probepanel.
 */
public class OligoPanel extends ViewPanel {

	/**
	 * secondary structure button.
	 */
	protected JButton itsSecStructBtn = new JButton(MenuBundle
			.getValue("VIEW_SEC_STRUCT_BTN"));
	
	/**
	 * alternate button.
	 */
	protected JButton itsAltBtn = new JButton("");



	/**
	 * button panel.
	 */
	protected JPanel itsBtnPanel;

	/**
	 * the error label.
	 */
	protected JLabel itsErrorLabel = new JLabel();

	/**
	 * constructs the panel.
	 * 
	 * @param arg0Model
	 *            table model for the oligo panel.
	 */
	public OligoPanel(PDefaultTableModel arg0Model) {
		super(arg0Model);
		itsSecStructBtn.setMnemonic(KeyEvent.VK_S);
		itsAltBtn.setMnemonic(KeyEvent.VK_I);
		
		// This matches the 40 pixel header height used elsewhere to fit two-line headers.
		JComponent tableHeader = itsTable.getTableHeader();
		tableHeader.setPreferredSize(new Dimension(tableHeader.getWidth(),
				40));
		// The alternate button starts with empty text and is labelled by subclasses or callers.
		addProbePopupMenu();
	}
	


	/**
	 * @return a panel holding the status line and the button panel.
	 */
	protected JPanel createErrorPanel() {
		JPanel errorPanel = new JPanel();
		errorPanel.setLayout(new BorderLayout());

		JLabel statusLbl = new JLabel("  " + MenuBundle.getValue("STATUS_LBL")
				+ " ");

		itsErrorLabel.setForeground(GUIConstants.ERROR_COLOR);

		errorPanel.add(statusLbl, BorderLayout.WEST);
		errorPanel.add(itsErrorLabel, BorderLayout.CENTER);
		
		// This must run before itsBtnPanel is added below. addBtnToPanel also needs the panel, so
		// it can only be called after createErrorPanel.
		setBtnPanel();
		
		JPanel eastPanel = new JPanel();
		
		eastPanel.setLayout(new BoxLayout(eastPanel, BoxLayout.Y_AXIS));
		eastPanel.add(errorPanel);
		
		eastPanel.add(itsBtnPanel);
		
		

		return eastPanel;
	}

	
	protected void setBtnPanel(){
		
		itsBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		
		itsBtnPanel.add(itsAltBtn);
		itsBtnPanel.add(itsSecStructBtn);
	}
	
	
	/**
	 * adds a button with the given action to the button panel.
	 */
	public void addBtnToPanel(Action pAction, String pText, int pMemonic, Dimension pDim){
		JButton aBtn = new JButton();		
		aBtn.setAction(pAction);
		aBtn.setText(pText);
		aBtn.setMnemonic(pMemonic);
		aBtn.setPreferredSize(pDim);
		itsBtnPanel.add(aBtn);
		
	}

	/**
	 * Sets the error label. The tooltip is wrapped after 110 characters.
	 * 
	 * @param arg0Error
	 *            the error.
	 */
	public void setError(String arg0Error) {
		String errString = arg0Error;
		// The tooltip breaks after exactly 110 characters. For example, a 150 character message
		// gives a 110 character first line and a 40 character second line. The label itself shows
		// the full unwrapped text.
		if (arg0Error.length() > 110) {
			String firstLine = arg0Error.substring(0, 110);
			errString = "<html>" + firstLine + "<br>"
					+ arg0Error.substring(110, arg0Error.length());
		}
		itsErrorLabel.setText(arg0Error);

		// The tooltip is cleared for messages of length 0 or 1, so a single character error has no
		// tooltip.
		if (errString.length() > 1) {
			itsErrorLabel.setToolTipText(errString);
		} else
			itsErrorLabel.setToolTipText(null);
	}

	/**
	 * @return secondary structure button.
	 */
	public JButton getSecStructBtn() {
		return itsSecStructBtn;
	}
	
	/**
	 * @return alternate button.
	 */
	public JButton getAlternateBtn() {
		return itsAltBtn;
	}

	protected void setColumnSize() {

		Font tableFont = itsTable.getFont();
		FontMetrics fontMetrics = itsTable.getFontMetrics(tableFont);
		int orientationWidth = fontMetrics
				.stringWidth(MenuBundle.getValue("ANTISENSE"));

		itsTable.getColumnModel().getColumn(0).setPreferredWidth(
				orientationWidth);

		int baseSpaceColumnNum = 2;
		int remainingSpace = 0;
		int totalWidth = 0;

		// Column 0 holds the orientation and is sized to the width of the ANTISENSE text. Every
		// other column except the bases column gets its header width plus 20 pixels.
		for (int k = 1; k < itsTableModel.getColumnCount(); k++) {

			String name = ((HeaderUnitModel) (((PDefaultTableModel) itsTable
					.getModel()).getColVector().get(k))).getHeader();

			/*
			 * if it's the base space it does nothing with it. It becomes the
			 * remaining space.
			 */
			if (name.equals(MenuBundle.getValue("BASES")))
				baseSpaceColumnNum = k;
			else {
				/*
				 * if it's rating it adds three spaces to the right.
				 */
				if (name.equals(MenuBundle.getValue("RATING"))) {
					// The three spaces widen the rating column slightly beyond its header text.
					name += "   ";
				}

				int width = (int) fontMetrics.stringWidth(name) + 20;

				totalWidth += width;
				itsTable.getColumnModel().getColumn(k).setPreferredWidth(width);

			}

		}

		// The bases column takes whatever width remains of the table's preferred width. If no
		// header matches BASES, column 2 gets the remainder and may already have been sized. The
		// remainder can also be negative.
		remainingSpace = itsTable.getPreferredSize().width - totalWidth;

		itsTable.getColumnModel().getColumn(baseSpaceColumnNum)
				.setPreferredWidth(remainingSpace);
	}

	
}
