package com.braderen.ad.gui;

import com.braderen.toolkit300.SiteLauncher;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class RepeatMaskerSiteAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    RepeatMaskerSiteAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * A failure to open the site is only printed, and the user sees nothing.
     */
    public void actionPerformed(ActionEvent event)
    {
        try
        {
            SiteLauncher.displaySite(
                "http://www.repeatmasker.org/cgi-bin/WEBRepeatMasker");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
