/*
 * Shows a modal dialog where the user picks a number of days from 1 to 15, then submits a
 * temporary-key request for that many days. On Submit the dialog closes itself and runs
 * submitRequestForTAK on a background thread while a progress dialog is shown. It then reads the
 * status that thread stored in itsStatus. Status 100 shows a plain confirmation and sets the
 * response to 1; any other status shows the registration manager's message for that code.
 * showDialog blocks on the modal dialog and returns itsResponse.
 */
package com.braderen.toolkit300.activation.gui;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.manager.QueryManager;
import com.braderen.toolkit300.activation.manager.RegistrationManager;
import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.utility.AbstractDlg;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

/*
* Dialog that asks for the number of days and submits a request
* for a temporary activation key.
*/
public class DaysForTAKDlg extends AbstractDlg{

    private JComboBox itsDaysCmb;
    /**
     * Stays -1 unless a submission returns status 100, so cancelling or a failed request both give
     * -1 from showDialog.
     */
    private int itsResponse = -1;
    private boolean isAppRunning = false;
    JDialog itsParentDlg;
    /**
     * Written by the background thread in submitRequestForTAK, and read on the event thread after
     * the progress dialog returns.
     */
    int itsStatus;
    RegistrationManager itsRegistrationManager;
    
    public DaysForTAKDlg(JDialog theParentDlg,boolean theAppRunning) {    	
    
        super(theParentDlg,IApplication.RES_MSG.getString("DAYS_TITLE")); 
        isAppRunning = theAppRunning; 
        itsParentDlg = theParentDlg; 
        // Must run before setLayout, which places itsDaysCmb created here into the days panel.
        initializeComponents();
        setLayout();
        pack();       
    }   

    protected void initializeComponents() {
     
    	super.initializeComponents();
    	
    	try {
    		
    		itsOkBtn.setText(IApplication.RES_LABEL.getString("SUBMIT_BTN_TXT"));
    		Vector aVec = new Vector();
    		
    		// Fills values 1 through 15, because the loop stops before 16.
    		for(int i=1; i<16; i++) {
    			aVec.add(new Integer(i));
    		}
    		
    		itsDaysCmb = new JComboBox(aVec);
    		itsRegistrationManager = RegistrationManager.getInstance();
    	}
    	catch(Exception theExcep) {
    		theExcep.printStackTrace();
    	}
    }
    
    protected void setLayout() {  		
  		
  		getContentPane().add(getDaysPanel(),BorderLayout.CENTER);
  		
  		getContentPane().add(getBtnPanel(), BorderLayout.SOUTH);
  		// Because the dialog is modal, setVisible in showDialog does not return until the dialog
  		// is disposed, so itsResponse is read only after actions has run.
  		setModal(true);			
    
   }   
    
    private JPanel getBtnPanel() {
	  		
  		JPanel aBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
  		aBtnPanel.setBorder(BorderFactory.createEmptyBorder(5,0,5,5));
  		aBtnPanel.add(itsOkBtn);
  		aBtnPanel.add(itsCancelBtn);
  		return aBtnPanel;
  		
  	}
  	
  	private JPanel getDaysPanel() {
		  
		JLabel aKeyLabel =  new JLabel(IApplication.RES_LABEL.getString("DAYS_LABEL"));
		aKeyLabel.setDisplayedMnemonic('T');
		JPanel aKeyPanel = new JPanel();
		aKeyPanel.setLayout(new BoxLayout(aKeyPanel,BoxLayout.X_AXIS));
		aKeyPanel.add(aKeyLabel);
		aKeyPanel.add(Box.createHorizontalStrut(10));
		aKeyPanel.add(itsDaysCmb);
		aKeyPanel.add(Box.createHorizontalStrut(45));
		JPanel aBottomPanel = new JPanel(new BorderLayout(0,5));
				
		aBottomPanel.add(aKeyPanel,BorderLayout.SOUTH);
                
        Border aBorder = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,5,5,5),
                BorderFactory.createTitledBorder(""));
		JPanel aActivationPanel = new JPanel();
		aActivationPanel.setLayout(new BoxLayout(aActivationPanel,BoxLayout.Y_AXIS));
		
		// A blank label adds vertical space above the days row.
		aActivationPanel.add(new JLabel(" "));
		aActivationPanel.add(aBottomPanel);
        
        aActivationPanel.setBorder(aBorder);
        
        return aActivationPanel;

	}
    
    public int showDialog() {
        setVisible(true);
        return itsResponse;
    }    
    
    protected void actions(ActionEvent theEvent) {
    
        
            // The cast assumes that only buttons send events to this handler.
            JButton aEventSrc = (JButton)theEvent.getSource();
            RegistrationManager aRM = RegistrationManager.getInstance();
            
            if (aEventSrc == itsOkBtn) { 
            	String aMsg = "";
            	String aTitleMsg = "";
            	// The days dialog closes before the progress dialog appears. The background thread
            	// still reads the combo selection afterwards.
            	dispose();            	            	
            	
            	// The model range is 1 to 100. The worker only calls setDone, so no intermediate
            	// progress is reported.
            	DefaultProgressBarModel aModel = new DefaultProgressBarModel(1,100);
            	String aTitle = "Submitting Request";
                aModel.setMessage(aTitle);
 
			    aTitle = (String)Application.PROD_INFO_HASHMAP.get("appTitle");
			    
			    final ProgressDlg aDlg = new ProgressDlg(itsParentDlg, aModel,aTitle,false);
			            	
 				// The request runs off the event thread, and setDone marks the model finished once
 				// addRequestForTAK returns.
 				Thread aThread = new Thread() {
				 			
				public void run() {
	  			  			
							submitRequestForTAK(aRM);
	      				    aModel.setDone();
		  					}
	  					};				
						aThread.start();	  					
	    				// Execution continues here once showDlg returns. If the model reports an
	    				// interruption, the progress dialog is disposed explicitly.
	    				aDlg.showDlg();		    				 	
	    				if( aModel.isIntrupted()) {
	        				aDlg.dispose();
	        			}   
	        			
	        			// Status 100 is the only code treated as success. For example, status 100
	        			// shows the TAK_SUBMIT text and sets itsResponse to 1, while any other
	        			// code takes both its text and its title from the registration manager.
	        			if(itsStatus == 100) {
	        				
	        				aMsg = IApplication.RES_MSG.getString("TAK_SUBMIT");
	        				aTitleMsg = itsRegistrationManager.getMessageTitle(itsStatus);
	        				JOptionPane.showMessageDialog(this, aMsg, aTitleMsg,JOptionPane.PLAIN_MESSAGE);
	        				itsResponse = 1;
	        			} 
	        			else {
	        				aMsg = itsRegistrationManager.getMessage(itsStatus);
		        				aTitleMsg = itsRegistrationManager.getMessageTitle(itsStatus);
		        				// Failure messages go through MessageDlg, with a new
		        				// GeneralParentFrame as owner rather than this dialog.
		        				MessageDlg aMsgDlg = new MessageDlg(new GeneralParentFrame(),aTitleMsg,aMsg);			    				
		    					aMsgDlg.showDialog();
		        			}       			
            } 
            
            else if (aEventSrc == itsCancelBtn) {
                // Cancel only closes the dialog, leaving itsResponse at -1.
                dispose();                
            }
    
    }
    
    /**
     * Sends the e-mail that the registration manager reads from file, together with the selected
     * day count. The cast holds because the combo holds only Integers. The returned status is
     * stored for actions to check.
     */
    public void submitRequestForTAK(RegistrationManager theRM) {
        QueryManager aQM = new QueryManager();        
        itsStatus = aQM.addRequestForTAK(theRM.getEmailFromFile(),
            										(Integer)itsDaysCmb.getSelectedItem());   		
    }
}
