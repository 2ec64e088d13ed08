/*
 * A modeless dialog, titled from the label bundle, that shows a MainPanel built from the sequence
 * document in the centre of its content pane and sizes itself from the screen.
 */
package com.braderen.msa.gui;

import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.msa.data.SeqDocument;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Shows the aligned sequences in their consensus and sequences views.
 */
@SuppressWarnings("serial")
public class MSACombinedViewDlg extends JDialog {

	private SeqDocument itsSeqDocument;
	private List itsFirstList;
	private List itsSecondList;
	private String itsHelpIndex;
	private MainPanel itsMainPanel;

	public MSACombinedViewDlg(JFrame aParent, SeqDocument aSeqDocument, List aFirstList, List aSecondList,
			String aHelpIndex) {
		// The false argument makes the dialog modeless, so the parent frame stays usable while it
		// is open.
		super(aParent, MSABundle.LABEL.getString("MULTIPLE_SEQ_ALIGN_TITLE"), false);
		itsSeqDocument = aSeqDocument;
		itsFirstList = aFirstList;
		itsSecondList = aSecondList;
		itsHelpIndex = aHelpIndex;

		itsMainPanel = new MainPanel(this, itsSeqDocument);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(itsMainPanel, BorderLayout.CENTER);

		// The dialog takes three quarters of the screen each way and is offset by one eighth on
		// each side, which centres it. On a 1920x1080 screen it is 1440x810 at (240, 135).
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		setSize(dim.width * 3 / 4, dim.height * 3 / 4);
		setLocation(dim.width / 8, dim.height / 8);
	}
}
