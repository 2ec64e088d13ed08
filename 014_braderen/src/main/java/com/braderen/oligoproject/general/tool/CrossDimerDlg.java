/*
 * A modal dialog that takes comma-separated oligo sequences and finds cross dimers for every
 * unordered pair of them. It uses OligoAnalyzer2 with the caller's reaction conditions and appends
 * the sorted results to a text area the caller owns. The constructor builds the dialog and shows
 * it, and because the dialog is modal the constructor blocks. All the analysis runs in the button
 * handler: it tokenizes the input, pairs the sequences, analyses each pair, sorts the results and
 * formats them.
 */
package com.braderen.oligoproject.general.tool;

import com.braderen.common.oligo.analysis.OligoAnalyzer2;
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

class CrossDimerDlg extends JDialog
{
	ReactionConditions itsReactionCondition;
	JTextArea itsTextArea=new JTextArea(10,40);
	JTextArea itsMainTextArea;
	private JScrollPane itsTextScrollPane;
    JButton itsCalCrossDimerBtn=new JButton("Cross Dimer");

	/**
	 * rc is stored and read only when the button is pressed, so its state at that moment drives
	 * the analysis; parentText receives all output.
	 */
	public CrossDimerDlg(JFrame parent,ReactionConditions rc,JTextArea parentText)
	{
		super(parent);
		itsReactionCondition=rc;
		itsMainTextArea=parentText;
		JPanel textPanel = new JPanel();

		itsTextArea.setLineWrap(true);
		itsTextScrollPane = new JScrollPane(itsTextArea);
		itsTextArea.setFont(new Font("Courier New",Font.PLAIN,13));

		itsTextScrollPane.getViewport().add(itsTextArea);
		itsTextScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Please enter Sequences - comma(,) seperated."));
		textPanel.add(itsTextScrollPane);

		itsCalCrossDimerBtn.addActionListener(new CrossDimerActionListener());
		textPanel.add(itsCalCrossDimerBtn);


		this.getContentPane().add(textPanel);

		this.setSize(500,250);
		this.setResizable(true);
		// Modality is set before setVisible, so the setVisible call below blocks the constructor
		// until the dialog is hidden.
		this.setModal(true);
		this.setLocation(200,200);
		this.setVisible(true);
	}


    class CrossDimerActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
			// Hiding the dialog first lets the blocked constructor call return once this handler
			// finishes, after the results have been appended.
			setVisible(false);
            String seq=itsTextArea.getText();
            // StringTokenizer skips empty fields, so "A,,B" gives two tokens and countTokens sizes
            // the array exactly; a blank field such as " " still counts and becomes an empty
            // string after trim.
            StringTokenizer st=new StringTokenizer(seq,",");
            int i=0;
            String[] seqs=new String[st.countTokens()];

            while(st.hasMoreElements())
            {
                String s=st.nextToken();
				seqs[i++]=s.trim();


			}
			OligoAnalyzer2 crossDimerAnalysis=new OligoAnalyzer2(itsReactionCondition);

			// collect the dimers of every pair of entered sequences
			List crossDimerList=new ArrayList();
			// Each unordered pair is analysed once, with j greater than i: three sequences give
			// the pairs (0,1), (0,2) and (1,2). With fewer than two sequences the loop never runs
			// and only blank lines are appended.
			for(i=0;i<seqs.length-1;i++)
			{
				List l=new ArrayList();
				for(int j=i+1;j<seqs.length;j++)
				{
					crossDimerList.addAll(crossDimerAnalysis.getCrossDimers(new StringBuffer(seqs[i]),new StringBuffer(seqs[j])));
				}
			}

			// Dimers from all pairs are merged before sorting, so the natural ordering of Dimer
			// applies across the whole set.
			Collections.sort(crossDimerList);
			Iterator crossIterator=crossDimerList.iterator();
			StringBuffer formattedData=new StringBuffer();
			StringBuffer dgBuffer=new StringBuffer();
			while(crossIterator.hasNext())
			{
				Dimer d=(Dimer)crossIterator.next();
				formattedData.append(d.getUpperFragment()+"\n"
									+d.getMiddleString()+"\n"
									+d.getLowerFragment()+"\t"
									+d.getDg()+"\n\n");
				// The dG values are also collected into one tab-separated line, which is written
				// after the full listing.
				dgBuffer.append(d.getDg()+"\t");

			}

			itsMainTextArea.append(formattedData.toString()+"\n");
			itsMainTextArea.append(dgBuffer.toString()+"\n");

		}

	}
}
