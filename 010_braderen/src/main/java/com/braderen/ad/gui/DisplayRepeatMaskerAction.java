/*
 * Swing action that asks SiteLauncher to display a fixed web page when fired, without consulting
 * its frame.
 */
package com.braderen.ad.gui;

import com.braderen.toolkit300.SiteLauncher;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class DisplayRepeatMaskerAction extends AbstractAction{
	ADTopFrame frame;
	public DisplayRepeatMaskerAction(ADTopFrame callingframe, String text, Icon icon){
		super(text, icon);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		try{
			SiteLauncher.displaySite(
				"http://www.repeatmasker.org/cgi-bin/WEBRepeatMasker");
         }
		catch(Exception e){
			// Any exception from the launch is printed to standard error and goes no further, so
			// the event thread carries on.
			e.printStackTrace();
		}
	}
}
