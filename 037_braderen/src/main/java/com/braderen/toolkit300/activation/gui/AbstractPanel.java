/*
 * Base for the panels of a step-by-step activation sequence. Each subclass says what its forward
 * and back buttons do through doAction and backAction, which panel index comes next or before, and
 * which component should take focus. Both button labels start from the resource bundle, and a
 * subclass constructor may replace them after super returns.
 */
package com.braderen.toolkit300.activation.gui;

import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.manager.RegistrationManager;

import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class AbstractPanel extends JPanel{
		
	 protected String itsOKBtnText = IApplication.RES_LABEL.getString("NEXT_BTN_TXT");
	 protected String itsBackBtnText =IApplication.RES_LABEL.getString("BACK_BTN_TXT");
	 protected RegistrationManager itsRegistrationManager;

	 
	 public AbstractPanel(RegistrationManager theHandler) {
	 	
	 	itsRegistrationManager = theHandler;
	}

    public abstract boolean doAction();

    public abstract boolean backAction();
    
    public abstract int nextPanel();

    public abstract int prevPanelToShow();
    
    public String getOkBtnText() {
    
    	return itsOKBtnText;
    }
   
    public String getBackBtnText() {
    
    	return itsBackBtnText;
    }
    
    //returns the first focusable component
    public abstract JComponent getFocusableComp();
    
}
