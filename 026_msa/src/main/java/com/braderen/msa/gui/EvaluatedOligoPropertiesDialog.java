/*
 * Modal properties dialog for evaluated oligos. The constructor stores the primers, probes and the
 * extra data map and builds a tabbed view right away; showDlg then displays it. In save mode a
 * Save button hands all three to MSAPropertiesLoadManager and closes the dialog.
 */
package com.braderen.msa.gui;

import com.braderen.al.gui.OligoPropertiesPanel;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.msa.manager.MSAPropertiesLoadManager;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Shows the properties of evaluated oligos: the primer pairs in a table and the probe bases in a
 * list. Opened on saved properties it only shows them; opened to save (isSave) it offers Save.
 */
@SuppressWarnings("serial")
public class EvaluatedOligoPropertiesDialog extends JDialog {

	private TopFrame itsTopFrame;
	private List itsPrimers;
	private List itsProbes;
	private Map itsAllData;
	private boolean isSave;

	/**
	 * Null primer or probe lists are replaced by empty ones, so both tabs can always be built;
	 * allData is used only when saving.
	 */
	public EvaluatedOligoPropertiesDialog(TopFrame aTopFrame, List primers, List probes, Map allData,
			boolean aIsSave) {
		super(aTopFrame, "Properties", true);
		itsTopFrame = aTopFrame;
		itsPrimers = primers == null ? new ArrayList() : primers;
		itsProbes = probes == null ? new ArrayList() : probes;
		itsAllData = allData;
		isSave = aIsSave;
		setLayout();
	}

	private void setLayout() {
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("Primers", new OligoPropertiesPanel(itsPrimers));

		// Each probe must be an Oligo; only its bases are listed, in list order.
		Vector probeBases = new Vector();
		for (int i = 0; i < itsProbes.size(); i++) {
			probeBases.add(((Oligo) itsProbes.get(i)).getBases());
		}
		tabs.addTab("Probes", new JScrollPane(new JList(probeBases)));

		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		// Save writes the stored lists and map, not anything edited in the tabs, then disposes the
		// dialog.
		if (isSave) {
			JButton saveBtn = new JButton("Save");
			saveBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new MSAPropertiesLoadManager(itsTopFrame).saveProperties(itsPrimers, itsProbes, itsAllData);
					dispose();
				}
			});
			btnPanel.add(saveBtn);
		}
		JButton closeBtn = new JButton("Close");
		closeBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnPanel.add(closeBtn);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(tabs, BorderLayout.CENTER);
		getContentPane().add(btnPanel, BorderLayout.SOUTH);
		// Fixed size, then centred on the screen: on a 1920 by 1080 screen the corner lands at
		// (560, 290).
		setSize(800, 500);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension d = getSize();
		setLocation(dim.width / 2 - d.width / 2, dim.height / 2 - d.height / 2);
	}

	/**
	 * Blocks until the dialog is disposed, because it was created modal.
	 */
	public void showDlg() {
		setVisible(true);
	}
}
