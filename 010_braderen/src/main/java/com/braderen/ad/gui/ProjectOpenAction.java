/*
 * Text-only Swing action that opens a project only after activation, mode and project-file checks
 * pass, and otherwise shows the matching frame message.
 */
package com.braderen.ad.gui;

import com.braderen.toolkit300.activation.Application;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ProjectOpenAction extends AbstractAction{
	ADTopFrame frame;
	public ProjectOpenAction(ADTopFrame callingframe,  String text){
		super(text);;
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		// Each else binds to the nearest if: activated, MODE not 2 and verified opens the project;
		// unverified shows the incompatible message; MODE 2 shows the eval message; not activated
		// shows the demo message.
		if(frame.itsApp.isActivated()){
			if(Application.MODE != 2)
				if(frame.itsApp.isProjectFileVerified())
					frame.itsProjectManager.openProject();
				else frame.displayProjectFileIncompatibleMessage();
			else frame.displayEvalModeMessage();
		}
		else
			frame.displayDemoMessage();
	}
}
