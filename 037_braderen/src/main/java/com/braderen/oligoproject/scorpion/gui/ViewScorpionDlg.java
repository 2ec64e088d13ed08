/*
 * Dialog that shows a scorpion structure as text in a read-only monospaced area. The constructor
 * stores the text, builds the area, adds it to the content pane and packs the dialog to fit.
 * Closing the window calls closeDialog.
 */
package com.braderen.oligoproject.scorpion.gui;

import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.scorpion.ScorpionBundle;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JTextArea;

public class ViewScorpionDlg extends PAbstractDlg {

    private JTextArea itsScorpStructArea = null;

    private String itsScorpStruct = "";

    public ViewScorpionDlg(TopFrame topFrame, String scorpStruct) {
        super(topFrame, ScorpionBundle
                .getValue("VIEW_SCORPION_DLG_TITLE"));
        // Must be assigned before initializeComponents, which reads it to fill the text area.
        itsScorpStruct = scorpStruct;
        initializeComponents();
        setLayout();
        pack();

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                closeDialog();
            }
        });
    }

    protected void initializeComponents() {
        super.initializeComponents();
        itsScorpStructArea = new JTextArea(itsScorpStruct);
        // Courier, one point smaller than the dialog's current font.
        itsScorpStructArea.setFont(new Font("Courier", Font.PLAIN, getFont()
                .getSize() - 1));
        itsScorpStructArea.setEditable(false);
    }

    protected void setLayout() {
        getContentPane().add(itsScorpStructArea);
    }

    /**
     * The dialog handles no action events.
     */
    protected void actions(ActionEvent event) {

    }

    /**
     * Replaces only the displayed text and leaves itsScorpStruct unchanged.
     */
    public void setScorpionStructure(String scorpStr) {
        itsScorpStructArea.setText(scorpStr);
    }
}
