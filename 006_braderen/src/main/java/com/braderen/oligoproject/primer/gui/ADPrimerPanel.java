/*
 * Specialises the primer panel with a relative-position column that can be hidden and shown again,
 * plus a read-only accession-number field. The column object is captured once, so hideColumn can
 * drop it from the table view and showColumn can re-add it and move it to view position 4, while
 * the model data stays untouched. createErrorPanel builds the lower area: a status row with the
 * inherited error label, above a row with the accession field on the left and the inherited
 * buttons on the right.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

public class ADPrimerPanel extends PrimerPanel {

	private JTextField itsAccnNumTxtFld;
	/**
	 * Initialised after super(tableModel) returns, so the inherited table must already show at
	 * least 14 columns at that point.
	 */
	private TableColumn itsRelPosCol = itsTable.getColumnModel().getColumn(13); 
	public ADPrimerPanel(PDefaultTableModel tableModel) {
		super(tableModel);
	}
	
	/**
	 * Method to hide the relative position column
	 */
	public void hideColumn() {
		
		// Fourteen visible columns means the column is present; with 13 it is already hidden, so a
		// repeated call does nothing.
		if(itsTable.getColumnCount() == 14) {
			itsTable.removeColumn(itsRelPosCol);
		}
	}
	
	/**
	 * Method to show the relative position column
	 */
	public void showColumn() {
	
		if(itsTable.getColumnCount() == 13) {
			itsTable.addColumn(itsRelPosCol);			
			// addColumn appends the column at view index 13, the last slot, so this move puts it
			// back at index 4.
			itsTable.moveColumn(13, 4);			
		} else if(itsTable.getColumnModel().getColumn(13) == itsRelPosCol) {			
			// A 14-column view that still has this column at the end gets the same move; if the
			// column already sits at index 4, nothing changes.
			itsTable.moveColumn(13,4);
		}
	}
		/**
	 * Set the probeset accession number
	 * @param accnNo The accession number
	 */
	public void setAccessionNumber(String accnNo) {
		itsAccnNumTxtFld.setText(accnNo);
	}
	
	public void setToolTip(String toolTip) {
		itsAccnNumTxtFld.setToolTipText(toolTip);
	}
	
	/**
	 * Overriding error panel creation
	 */
	protected JPanel createErrorPanel() {
		
		itsAccnNumTxtFld = new JTextField(12);
		itsAccnNumTxtFld.setEditable(false);
		// A selection colour equal to the background shows no highlight when text is selected, and
		// the black selected-text colour keeps the text readable.
		itsAccnNumTxtFld.setSelectionColor(this.getBackground());
		itsAccnNumTxtFld.setBackground(this.getBackground());
		itsAccnNumTxtFld.setSelectedTextColor(Color.black);
		
		JPanel accnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		accnPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
		accnPanel.add(itsAccnNumTxtFld);
		
		JPanel errorMsgPnl = new JPanel();
		errorMsgPnl.setLayout(new BorderLayout());
		JLabel statusLbl = new JLabel("  " + MenuBundle.getValue("STATUS_LBL") + " ");
		itsErrorLabel.setForeground(GUIConstants.ERROR_COLOR);
		errorMsgPnl.add(statusLbl, BorderLayout.WEST);		
		errorMsgPnl.add(itsErrorLabel, BorderLayout.CENTER);		
		
		itsBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		itsBtnPanel.add(itsAltBtn);
		itsBtnPanel.add(itsSecStructBtn);
		
		JPanel btnPnlPnl = new JPanel();
		btnPnlPnl.setLayout(new BorderLayout());
		btnPnlPnl.add(itsBtnPanel, BorderLayout.EAST);
		btnPnlPnl.add(accnPanel, BorderLayout.WEST);
		
		JPanel errorBtnPanel = new JPanel();
		errorBtnPanel.setLayout(new BoxLayout(errorBtnPanel, BoxLayout.Y_AXIS));
		errorBtnPanel.add(errorMsgPnl);
		errorBtnPanel.add(btnPnlPnl);
		return errorBtnPanel;
	}	
}
