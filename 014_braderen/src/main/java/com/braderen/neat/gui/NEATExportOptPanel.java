/*
 * Shows two mutually exclusive radio buttons in a titled, left-aligned panel that choose between
 * exporting only the best oligo or all oligos. The starting selection mirrors the given
 * ExportOutputInfo, and nothing is written back until setValues copies the best-oligo button's
 * state into that same object.
 */
package com.braderen.neat.gui;

import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.mlpa.MLPAMenuBundle;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class NEATExportOptPanel extends JPanel {
	private JRadioButton itsBestOligoRB;
	private JRadioButton itsAllOligoRB;
	private ExportOutputInfo itsExportOutputInfo;

	public NEATExportOptPanel(ExportOutputInfo exportOutputInfo,
			String panelTitle) {
		itsExportOutputInfo = exportOutputInfo;
		// initComponent creates the buttons that the add calls below place, so it has to run
		// first.
		initComponent();
		this.setLayout(new FlowLayout(FlowLayout.LEFT));
		this.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), panelTitle));
		add(itsBestOligoRB);
		add(itsAllOligoRB);
	}

	private void initComponent() {
		itsBestOligoRB = new JRadioButton(MLPAMenuBundle
				.getValue("EXPORT_BEST_OLIGO"), itsExportOutputInfo
				.isExportBestOligo());
		itsAllOligoRB = new JRadioButton(MLPAMenuBundle
				.getValue("EXPORT_ALL_OLIGO"), !itsExportOutputInfo
				.isExportBestOligo());
		ButtonGroup buttonGp = new ButtonGroup();
		buttonGp.add(itsBestOligoRB);
		buttonGp.add(itsAllOligoRB);
	}

	public void setValues() {
		itsExportOutputInfo.setExportBestOligo(itsBestOligoRB.isSelected());
	}
}
