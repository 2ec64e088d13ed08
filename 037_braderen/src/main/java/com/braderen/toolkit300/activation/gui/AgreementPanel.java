/*
 * Builds the first step of the activation sequence: a bordered panel holding a demo-mode notice, a
 * web and e-mail contact row, and an Agree label that replaces the default Next. All text is shown
 * through Swing's HTML support in JLabels, and the font block depends on the operating-system
 * value. Its navigation answers are fixed: the forward action always succeeds and points to index
 * 1, while going back is refused and the previous index is 0.
 */
package com.braderen.toolkit300.activation.gui;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.manager.RegistrationManager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AgreementPanel 
    		extends AbstractPanel {
    	
    	public AgreementPanel(RegistrationManager theHandler) {
    		
    		super(theHandler);
    		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
    		add(getTopRightPanel());
    		// Overwrites the label the base class already took from the resource bundle, so
    		// getOkBtnText returns the Agree text for this panel.
    		itsOKBtnText = IApplication.RES_LABEL.getString("AGREE_BTN_TXT");
    		
    	}
    	
    	private JPanel getTopRightPanel() {
        
	  		// JLabel renders the HTML from getAgreement, and each BR tag gives a line break, so
	  		// lines wrap only where the tags are placed.
	  		JLabel aAggrementTextArea  =  new JLabel(getAgreement());
	  		
	  		// The web row goes to CENTER and the e-mail row to SOUTH, which stacks the two rows in
	  		// this panel.
	  		JPanel aUrlPanel = new JPanel(new BorderLayout());
	  		String aWebStr = "<HTML><B>" +
							IApplication.RES_LABEL.getString("Web") + " " +
							"</HTML>";
			String aHomePageStr = "<HTML><U><B>" +
							 "<font color=\"#3333FF\">www.vendor.example</FONT></B></U></HTML>";
			String aMailStr = "<HTML><B>" +
							 IApplication.RES_LABEL.getString("E_mail") + "</HTML>"+" ";
			String aSupportAddStr = "<HTML><B><U>" +
							 "<font color=\"#3333FF\">sales@vendor.example</FONT></U></B></HTML>";
			JLabel  aLbl = new JLabel(aWebStr);
			JLabel  aUrlLbl = new JLabel(aHomePageStr);
			aUrlLbl.setToolTipText(IApplication.RES_LABEL.getString("URL_ToolTip"));
			
			JPanel aPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			aPanel.add(aLbl);
	  		aPanel.add(Box.createHorizontalStrut(4));
			aPanel.add(aUrlLbl);
			
			aUrlPanel.add(aPanel,BorderLayout.CENTER);
			
			// The variable is reused for a second flow panel. It is added to SOUTH before its
			// labels are filled in, which Swing permits.
			aPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			
			aLbl = new JLabel(aMailStr);
			aUrlPanel.add(aPanel,BorderLayout.SOUTH);
			JLabel aMailLbl = new JLabel(aSupportAddStr);
			aMailLbl.setToolTipText(IApplication.RES_LABEL.getString("EMail_ToolTip"));
			aPanel.add(aLbl);
			
			aPanel.add(aMailLbl);
	  		JPanel aTempPanel = new JPanel(new BorderLayout());
	  		
	  		aTempPanel.add(aAggrementTextArea,BorderLayout.CENTER);
	  		
	  		JPanel aAggrementTextAreaPanel = new JPanel();
	  		
	  		aAggrementTextAreaPanel.setLayout(new BorderLayout());
	  		
	  		// The notice sits in NORTH and the contact rows in SOUTH, framed by a 5-pixel empty
	  		// margin around an untitled border.
	  		aAggrementTextAreaPanel.add(aTempPanel,BorderLayout.NORTH);
	  		aAggrementTextAreaPanel.add(aUrlPanel,BorderLayout.SOUTH);
	  		aAggrementTextAreaPanel.setBorder(BorderFactory.createCompoundBorder
	  			(BorderFactory.createEmptyBorder(5,5,5,5),
	      		BorderFactory.createTitledBorder("")));
	      		
	      	return 	aAggrementTextAreaPanel;
    		
    	}
    	
    	private String getAgreement() {
        
	        StringBuffer aAddressStr = new StringBuffer("");
	        
	        aAddressStr.append("Example Software Inc.");
	        aAddressStr.append("<BR>" + "100 Sample Street, Springfield");
	        aAddressStr.append(", ST 00000-0000");
	        
	        String aAgreementStr = new StringBuffer()
	        
	        	.append("This program is in DEMO MODE. In this")
				.append("<BR>").append("mode, you can exercise all functions,")
				.append("<BR>").append("but only on the sequence provided.")
				.append("<BR>").append("To use your own sequences for evaluating")
				.append("<BR>").append("the software prior to purchase,")
				.append("<BR>").append("call 555-0100 or write to")
				.append("<BR>").append("sales@vendor.example and request")
				.append("<BR>").append("for temporary registration. To use the product,")
				.append("<BR>").append("you must purchase a license from")
				.append("<BR>").append("Example Software or distributor. ")
				.append("<BR>").append("If you have already purchased a license, click Agree to proceed.")
				.append("<BR>").append(aAddressStr.toString())
	        	.append("<BR>").append("Tel: 555-0100 Fax: 555-0101")
	        	.toString();
	        
	        String aFont = "<FONT FACE=\"System, sans-serif\"><FONT SIZE=2>";
	       	
	       	// Only an OS_NAME value of 2 switches to the alternate face with an explicit 10pt
	       	// style; every other value keeps the default font block.
	       	if(Application.OS_NAME == 2) {
	       		
	       		aFont = "<FONT FACE=\"Arial, sans-serif\"><FONT SIZE=1 STYLE=\"font-size: 10pt\">";
	       	}
	        
		
			// Two FONT tags are opened by aFont, so two closing FONT tags come before the closing
			// HTML tag.
			return new StringBuffer().append("<HTML><B>")
				.append(aFont)
				.append(aAgreementStr)
		    	.append("</FONT></FONT></HTML>").toString();
		} 		
    	
    	public boolean doAction(){
    		
    		return true;
    		
	    }
    	
    	public String toString() {
    	
    		return "Agreement Panel";
    	}
    	
    	public boolean backAction() {
    	
    		return false;
    	}
    	
    
    	public int nextPanel() {
    	
    		return 1;
    	}
    	
    	public int prevPanelToShow() {
    	
    		return 0;
    	}

 		public void validateCompValue() {
    	
    	}    	

		public JComponent getFocusableComp() {
		
			// A new empty label is returned on each call, and it is never added to this panel.
			return  new JLabel("");
		}
    }
