package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class GroupToggleAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    GroupToggleAction(PPTopFrame frame, String text)
    {
        super(text);

        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Clicking the radio button for the grouping already shown returns early, so the view does
        // not toggle back.
        if (e.getSource().equals(frame.its3GrpRBtn))
        {
            if (frame.itsViewOligoPanel.is3Group())
            {
                return;
            }
        }
        else if (e.getSource().equals(frame.its10GrpRBtn))
        {
            if (!frame.itsViewOligoPanel.is3Group())
            {
                return;
            }
        }

        // The returned state means true for 10-group and false for 3-group, and it drives the
        // radio buttons and the toggle button.
        boolean toggleState = frame.itsViewOligoPanel.updateState();

        // Keeps the multiplex tab's panel matching the main panel; its return value is ignored.
        frame.itsViewOligoPanelForMultiplexTab.updateState();

        if (toggleState)
        {
            frame.its10GrpRBtn.setSelected(true);
        }
        else
        {
            frame.its3GrpRBtn.setSelected(true);
        }

        // Do not forget to set the toggle button's selected state
        frame.itsBaseGroupTlgBtn.setBorderPainted(true);
        // The border is turned on first and then turned off again when the state is false, so only
        // the selected state shows a border.
        frame.itsBaseGroupTlgBtn.setSelected(toggleState);
        if (toggleState == false)
        {
            frame.itsBaseGroupTlgBtn.setBorderPainted(false);
        }
    }
}
