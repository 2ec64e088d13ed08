package com.braderen.bd.gui;

import com.braderen.common.general.utility.d;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Keeps the 3-group and 10-group radio buttons and the base-group toggle in step with the oligo
 * view's grouping.
 */
class BDTopFrame$1 extends AbstractAction
{
    private final BDTopFrame frame;
    BDTopFrame$1(BDTopFrame frame, String name){
        super(name);
        this.frame=frame;
    }


    public void actionPerformed(ActionEvent event)
    {
        boolean primerViewLeft;

        // A click on the radio button for the grouping already shown does nothing, so the view is
        // not refreshed needlessly.
        if(event.getSource().equals(frame.its3GrpRBtn)){
            if(frame.itsViewOligoPanel.is3Group()){
                return;
            }
        }
        else if(event.getSource().equals(frame.its10GrpRBtn)){
            if(!frame.itsViewOligoPanel.is3Group()){
                return;
            }
        }

        // When the sequence pane is hidden, the divider is reset before the view updates.
        if(!frame.isSeqPaneVisible){
            frame.aTopSplitPane.setDividerLocation(d.a(0.5, false));
        }

        // The returned flag decides which radio button is selected and whether the toggle shows as
        // pressed.
        primerViewLeft = frame.itsViewOligoPanel.updateState();
        // In app mode 8 the temp reference panel is refreshed instead of the methylight panel.
        if(frame.itsApp.getAppMode()!=8){
            frame.itsViewOligoMethylightPanel.updateState();
        }
        else{
            frame.itsTempRef.updateState();
        }

        if(primerViewLeft){
            frame.its10GrpRBtn.setSelected(true);
        }
        else{
            frame.its3GrpRBtn.setSelected(true);
        }

        // The border is painted first so it is only hidden when the toggle ends up unselected.
        frame.itsBaseGroupTlgBtn.setBorderPainted(true);
        frame.itsBaseGroupTlgBtn.setSelected(primerViewLeft);

        if(!primerViewLeft){
            frame.itsBaseGroupTlgBtn.setBorderPainted(false);
        }
    }
}
