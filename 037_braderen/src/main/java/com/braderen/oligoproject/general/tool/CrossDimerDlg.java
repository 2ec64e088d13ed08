/*
 * Modal dialog that reads comma-separated sequences from its own text area and writes results into
 * a text area owned by the caller. When the button is pressed, the dialog hides, pairs each
 * sequence with every later one and passes each pair to ccaCore.a with the stored reaction
 * conditions. It sorts the combined results and appends them to the caller's area. The constructor
 * displays the dialog itself.
 */
package com.braderen.oligoproject.general.tool;

import com.braderen.common.oligo.analysis.h;
import com.braderen.common.oligo.data.Dimer;
import com.braderen.common.oligo.data.ReactionConditions;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * <p>Dialog to let user enter sequences for cross hybridization fragment.
 * Computed cross dimers + Gibbs Free Energy will be appended to the main text area.
 */
class CrossDimerDlg extends JDialog {

/*********************
 *
 *  Attributes
 *
 ********************/

    ReactionConditions itsReactionCondition;
    JTextArea itsTextArea = new JTextArea(10, 40);
    JTextArea itsMainTextArea;
    private JScrollPane itsTextScrollPane;
    JButton itsCalCrossDimerBtn = new JButton("Cross Dimer");


/*********************
*
*  Public Methods
*
********************/


	public CrossDimerDlg(JFrame jFrame, ReactionConditions reactionCondition, JTextArea mainTextArea){

		super(jFrame);
		itsReactionCondition = reactionCondition;
		itsMainTextArea = mainTextArea;
		JPanel jPanel = new JPanel();

		itsTextArea.setLineWrap(true);

		itsTextScrollPane = new JScrollPane(itsTextArea);
		itsTextArea.setFont(new Font("Courier New", Font.PLAIN, 13));
		itsTextScrollPane.getViewport().add(itsTextArea);
		
		itsTextScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Please enter Sequences - comma(,) seperated."));
		jPanel.add(itsTextScrollPane);

		itsCalCrossDimerBtn.addActionListener(new CrossDimerActionListener());
		jPanel.add(itsCalCrossDimerBtn);

		getContentPane().add(jPanel);

		setSize(500, 250);
		setResizable(true);
		setModal(true);
		setLocation(200, 200);
		// The dialog is already modal and its listener is already registered, so this call blocks
		// the constructor's caller until the dialog is hidden again.
		setVisible(true);
	}

/*********************
*
*  Inner Classes
*
********************/


	/**
	 * Computes cross dimers for every pair of entered sequences and appends them to the main text area.
	 */

	class CrossDimerActionListener implements ActionListener{

		public void actionPerformed(ActionEvent actionEvent) {

			// Hiding first closes the modal dialog, which lets the constructor call return.
			CrossDimerDlg.this.setVisible(false);
			
			String rawString = itsTextArea.getText();
			StringTokenizer sToken = new StringTokenizer(rawString, ",");
			// countTokens sizes the array exactly, and StringTokenizer skips empty fields. For
			// example, "ACGT, GGCC,,TTAA" gives three trimmed entries.
			String[] sequenceArray = new String[sToken.countTokens()];
			int i = 0;
			while (sToken.hasMoreElements()){
				sequenceArray[i++] = sToken.nextToken().trim();
			}

			h ccaCore = new h(itsReactionCondition);

			List crossDimerList = new ArrayList();
			// Each unordered pair is visited once, with j before i. Three sequences give the pairs
			// (0,1), (0,2) and (1,2). With zero or one sequence, no pair is visited and only blank
			// lines are appended.
			for(int j = 0 ; j < sequenceArray.length -1; j++){
				List crossDimerListPerSequence = new ArrayList();
				for(i = j + 1; i < sequenceArray.length; i++){
					crossDimerList.addAll(ccaCore.a(new StringBuffer(sequenceArray[j]), new StringBuffer(sequenceArray[i])));
				}
			}
			
			// The sort uses the elements' natural ordering, so every returned element must be
			// Comparable with the others or the sort throws.
			Collections.sort(crossDimerList);

			Iterator iter = crossDimerList.iterator();
			StringBuffer dimersBuf = new StringBuffer();
			StringBuffer dgsBuf = new StringBuffer();
			
			while(iter.hasNext()){
				Dimer tempDimer = (Dimer)iter.next();
				dimersBuf.append(		
			              tempDimer.getUpperFragment() + "\n" +
			              tempDimer.getMiddleString() + "\n" +
			              tempDimer.getLowerFragment() + "\t" +
			              tempDimer.getDg() + "\n\n");
				// The dg values are kept in the same sorted order and emitted as one tab-separated
				// line after all the dimers.
				dgsBuf.append(tempDimer.getDg() + "\t");
			}

			// append adds to the end of the caller's text and never clears earlier results.
			itsMainTextArea.append(dimersBuf.toString() + "\n");
			itsMainTextArea.append(dgsBuf.toString() + "\n");
			
		}
	}
}
