/*
 * Shows a scorpion structure string in a read-only text area. The text uses Courier, one point
 * smaller than the dialog font. The constructor stores the string, builds the area, adds it to the
 * content pane and packs. Closing the window calls closeDialog.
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

/**
 * This class displays a dialog window to display scorpion primer structure.
 **/

public class ViewScorpionDlg extends PAbstractDlg
{
    private JTextArea itsScorpStructArea;
    /**
     * Must be set before initializeComponents, which copies it into the text area.
     */
    private String itsScorpStruct  = "";

    public ViewScorpionDlg(TopFrame topFrame, String scorpStructure){
        super(topFrame, ScorpionBundle.getValue("VIEW_SCORPION_DLG_TITLE"));
        itsScorpStruct = scorpStructure;
        initializeComponents();
        // The no-argument overload adds only the text area to the content pane.
        setLayout();
        pack();

        addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    closeDialog();
                }
            });
    }

    protected void initializeComponents(){

    	super.initializeComponents();

        itsScorpStructArea = new JTextArea(itsScorpStruct);
        // The size is derived from the dialog's current font, so a 12-point dialog font gives
        // 11-point text.
        itsScorpStructArea.setFont(new Font("Courier", Font.PLAIN, getFont().getSize()-1));
        itsScorpStructArea.setEditable(false);
    }

    protected void setLayout()
    {
        getContentPane().add(itsScorpStructArea);
    }



    /**
     * The dialog handles no action events.
     */
    protected void actions(ActionEvent e)
    {}


    /**
     * Replaces the shown text only; pack is not called again, so the dialog keeps its size.
     */
    public void setScorpionStructure(String scorpStructure)
    {
        itsScorpStructArea.setText(scorpStructure);
    }

 }
