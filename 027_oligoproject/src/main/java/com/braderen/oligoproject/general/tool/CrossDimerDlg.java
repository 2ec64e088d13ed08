/*
 * Modal dialog where the user enters comma-separated sequences and presses Cross Dimer. It holds
 * the reaction conditions and the caller's text area, which CrossDimerActionListener reads and
 * appends its results to. The constructor builds and shows the dialog itself.
 */
package com.braderen.oligoproject.general.tool;

import com.braderen.common.oligo.data.ReactionConditions;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class CrossDimerDlg extends JDialog {
    ReactionConditions itsReactionCondition;
    JTextArea itsTextArea = new JTextArea(10, 40);
    JTextArea itsMainTextArea;
    private JScrollPane itsTextScrollPane;
    JButton itsCalCrossDimerBtn = new JButton("Cross Dimer");

    public CrossDimerDlg(JFrame aOwner,
            ReactionConditions aReactionCondition, JTextArea aTxtArea) {
        super(aOwner);
        itsReactionCondition = aReactionCondition;
        itsMainTextArea = aTxtArea;
        JPanel panel = new JPanel();
        itsTextArea.setLineWrap(true);
        itsTextScrollPane = new JScrollPane(itsTextArea);
        // Style 0 is Font.PLAIN; a monospaced font keeps sequence letters lined up.
        itsTextArea.setFont(new Font("Courier New", 0, 13));
        itsTextScrollPane.getViewport().add(itsTextArea);
        itsTextScrollPane
                .setBorder(BorderFactory.createTitledBorder(BorderFactory
                        .createEtchedBorder(),
                        "Please enter Sequences - comma(,) seperated."));
        panel.add(itsTextScrollPane);

        itsCalCrossDimerBtn.addActionListener(new CrossDimerActionListener(
                this));
        panel.add(itsCalCrossDimerBtn);
        getContentPane().add(panel);
        setSize(500, 250);
        setResizable(true);
        setModal(true);
        setLocation(200, 200);
        // Must stay last: because the dialog is modal, this call blocks until the listener hides
        // it or the user closes it, so any setup placed after it would run too late.
        setVisible(true);
    }
}
