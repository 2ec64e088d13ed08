/*
 * Shows two grouped radio buttons for exporting either only the best oligo or all oligos. Their
 * starting choice comes from the given ExportOutputInfo's best-oligo flag, and setValues writes
 * the current choice back into that same object.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.oligoproject.pamarray.PamArrayBundle;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class PamArrayExportOptPanel extends JPanel {
	private JRadioButton itsBestOligoRB;
	private JRadioButton itsAllOligoRB;
	private ExportOutputInfo itsExportOutputInfo;

public PamArrayExportOptPanel(ExportOutputInfo outputParams,String title) {	
	itsExportOutputInfo = outputParams;
	initComponent();
	this.setLayout(new FlowLayout(FlowLayout.LEFT));
	this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),title));
	add(itsBestOligoRB);
	add(itsAllOligoRB);	
}
private void initComponent() {
	// The two initial states are complements, so exactly one button starts selected, and the
	// ButtonGroup keeps it to one.
	itsBestOligoRB = new JRadioButton(PamArrayBundle.getValue("EXPORT_BEST_OLIGO"),itsExportOutputInfo.isExportBestOligo());
	itsAllOligoRB = new JRadioButton(PamArrayBundle.getValue("EXPORT_ALL_OLIGO"),!itsExportOutputInfo.isExportBestOligo());
	ButtonGroup group = new ButtonGroup();
	group.add(itsBestOligoRB);
	group.add(itsAllOligoRB);
}
public void setValues() {
	itsExportOutputInfo.setExportBestOligo(itsBestOligoRB.isSelected());
}
}
