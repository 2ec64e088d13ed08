/*
 * Shows the given table model in a vertically stacked scroll pane with a Courier font. It colours
 * row text from application preferences according to a probe type held in the row data, and
 * appends a copy-probe-sequence entry to the inherited popup menu.
 */
package com.braderen.pp.captureprobe.gui;

import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.PPMenuBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;

public class CaptureProbePanel extends ViewPanel {
	
	public CaptureProbePanel(PDefaultTableModel tableModel) {
		super(tableModel);
		init();
		addProbePopupMenu();

	}

	private void init() {
		itsTable.setRowSelectionAllowed(false);
		// Axis value 1 is BoxLayout.Y_AXIS, so components stack vertically.
		setLayout(new BoxLayout(this, 1));
		add(new JScrollPane(itsTable));
		addProbePopupMenu();
		itsTable.setFont(new Font("Courier", 0, 12));
		
		
	}
	
	// Colours the row by the probe type stored in column 16 of the row data.
	protected void setForegroundColor(Component component, int row, int column) {
       	Vector rowData = (Vector) itsTableModel.getDataVector().get(row);
       	// Column 16 must hold an Integer: any other type throws ClassCastException, and a row with
       	// 16 or fewer entries throws an index exception.
       	int i = ((Integer)rowData.get(16)).intValue();
       	switch(i) {
	       	case 0:
	       		component.setForeground(PApplication.getAppPreferences().getSenseProbeRowColor());
	       		break;
	       	case 1:
	       		component.setForeground(PApplication.getAppPreferences().getSenseWildProbeRowColor());
	       		break;
	       	case 2:
	       		component.setForeground(PApplication.getAppPreferences().getSenseMutantProbeRowColor());
	       		break;
	       	// Any type other than 0, 1 or 2 falls back to black.
	       	default:
	       		component.setForeground (Color.black);
       	}	
	}

	public void addProbePopupMenu() {
		// The inherited items are built first, so the copy entry is appended after them.
		super.addProbePopupMenu();
		String label = PPMenuBundle.getValue("POPUP_MENU_COPY_PROBE_SEQ");
		JMenuItem menuItem = new JMenuItem(new CaptureProbePanel$1(this, label));
		itsPopupMenu.add(menuItem);
	}
}
