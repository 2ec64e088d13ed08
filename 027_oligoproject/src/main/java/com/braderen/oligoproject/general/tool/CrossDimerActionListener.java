/*
 * Runs the cross-dimer check for the dialog's comma-separated sequences. The dialog is hidden, the
 * text is split and trimmed, each pair is sent to OligoAnalyzer2 built from the dialog's reaction
 * conditions, and all dimers are sorted together. The output is appended to the main text area as
 * a three-line alignment with its dg value per dimer, then one tab-separated line of every dg
 * value in the same order.
 */
package com.braderen.oligoproject.general.tool;

import com.braderen.common.oligo.analysis.OligoAnalyzer2;
import com.braderen.common.oligo.data.Dimer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

class CrossDimerActionListener implements ActionListener {
    final CrossDimerDlg dialog;

    CrossDimerActionListener(CrossDimerDlg dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
        String strSeq = dialog.itsTextArea.getText();
        StringTokenizer st = new StringTokenizer(strSeq, ",");
        // StringTokenizer skips empty tokens, so "a,,b" gives two sequences, not three.
        String arrSeq[] = new String[st.countTokens()];
        int i = 0;
        while (st.hasMoreElements()) {
            arrSeq[i++] = st.nextToken().trim();
        }

        OligoAnalyzer2 crossDimerClass = new OligoAnalyzer2(dialog.itsReactionCondition);
        List crossDimerList = new ArrayList();

        // every pair of sequences is checked once
        for (int j = 0; j < arrSeq.length - 1; j++) {
            List subList = new ArrayList();
            // For three sequences the pairs are (0,1), (0,2) and (1,2); with fewer than two no
            // pair is checked and only blank lines are appended.
            for (i = j + 1; i < arrSeq.length; i++) {
                crossDimerList.addAll(crossDimerClass.getCrossDimers(new StringBuffer(arrSeq[j]),
                        new StringBuffer(arrSeq[i])));
            }
        }
        // Sorting uses Dimer's natural order, so Dimer must be Comparable.
        Collections.sort(crossDimerList);

        Iterator crossIt = crossDimerList.iterator();
        Dimer bobj = null;
        StringBuffer output = new StringBuffer();
        StringBuffer firstLine = new StringBuffer();
        while (crossIt.hasNext()) {
            bobj = (Dimer) crossIt.next();
            output.append(bobj.getUpperFragment() + "\n" + bobj.getMiddleString() + "\n" + bobj.getLowerFragment() + "\t"
                    + bobj.getDg() + "\n\n");
            firstLine.append(bobj.getDg() + "\t");
        }
        dialog.itsMainTextArea.append(output.toString() + "\n");
        dialog.itsMainTextArea.append(firstLine.toString() + "\n");
    }
}
