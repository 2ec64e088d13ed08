/*
 * Modal dialog that computes simple properties of a typed base sequence. The constructor builds
 * the input and result areas and the buttons, then shows itself, and because the dialog is modal
 * that call does not return until it is closed. Calculate cleans the typed text, counts G and C,
 * asks ThermoCalculator for the melting temperature and writes six labelled result lines; Close
 * disposes the dialog.
 */
package com.braderen.common.general.utility;

import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.data.ReactionConditions;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Bases calculator of the frame's tools: for the bases typed in, shows the length, GC percent,
 * melting temperature, reverse, complement and reverse complement. Shown from the constructor.
 */
public class s extends JDialog {

    /**
     * Input area; line wrap is turned on so long sequences stay inside the four-row, 50-column
     * area.
     */
    private JTextArea itsBasesArea = new JTextArea(4, 50);

    private JTextArea itsResultArea = new JTextArea(8, 50);

    public s(JFrame frame) {
        super(frame, "Calculator", true);
        itsBasesArea.setLineWrap(true);
        itsResultArea.setEditable(false);
        // The result area is read-only and uses the shared sequence font.
        itsResultArea.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 12));

        JButton calculateBtn = new JButton("Calculate");
        calculateBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                calculate();
            }
        });
        JButton closeBtn = new JButton("Close");
        closeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        buttonPanel.add(calculateBtn);
        buttonPanel.add(closeBtn);

        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(new JScrollPane(itsBasesArea), BorderLayout.NORTH);
        panel.add(new JScrollPane(itsResultArea), BorderLayout.CENTER);
        panel.add(buttonPanel, BorderLayout.SOUTH);
        getContentPane().add(panel);
        pack();
        setLocationRelativeTo(frame);
        // Last step: pack and position must come before this call, since a modal dialog blocks
        // here until it is disposed.
        setVisible(true);
    }

    private void calculate() {
        // White space is dropped and any letter other than A, C, G, T becomes N.
        String bases = SequenceUtil.normalizeBases(
                itsBasesArea.getText().replaceAll("\\s", "").toUpperCase(Locale.ENGLISH));
        // Empty input, including text that was only white space, clears the old result instead of
        // dividing by zero length below.
        if (bases.length() == 0) {
            itsResultArea.setText("");
            return;
        }
        // Only G and C count, so N bases lower the GC percent: "GCNN" gives 2 of 4, 50.
        int gcCount = 0;
        for (int i = 0; i < bases.length(); i++) {
            if (bases.charAt(i) == 'G' || bases.charAt(i) == 'C')
                gcCount++;
        }
        float tm = new ThermoCalculator(new ReactionConditions(1)).meltingTemp(bases);
        String newLine = System.getProperty("line.separator");
        // Labels are padded to the same width so the values start in one column; the line
        // separator of the platform is used between lines.
        itsResultArea.setText("Length             " + bases.length() + newLine
                + "GC %               " + SequenceUtil.formatFloat(100f * gcCount / bases.length()) + newLine
                + "Tm (C)             " + SequenceUtil.formatFloat(tm) + newLine
                + "Reverse            " + SequenceUtil.reverseString(bases) + newLine
                + "Complement         " + SequenceUtil.complementString(bases) + newLine
                + "Reverse complement " + SequenceUtil.reverseComplement(bases));
    }
}
