/*
 * Menu action that shows the internet settings dialog from the shared InternetSettingMng instance
 * returned by getISettingMgr.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.toolkit300.manager.InternetSettingMng;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TopFrame$30 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$30(TopFrame topFrame, String s, Icon icon) {
        super(s, icon);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        // The shared manager is fetched on each action rather than held in a field, and the frame
        // is passed in.
        InternetSettingMng.getISettingMgr().showISettingDlg(topFrame);
    }
}
