package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * Modal-style progress dialog that polls a SearchProgressModel on a Swing Timer, shows
 * per-sequence progress and remaining time, and reports the outcome when the model is done or the
 * user cancels. The model is cast to DefaultProgressBarModel in several places, so any model
 * passed in must also be one.
 */
public class SearchProgressDialog extends PAbstractDlg
{
    protected String itsNoResultLblStr = "";     // no result,matched label.
    protected JLabel itsNoResultLbl; // #? seq with +info + " was/were found".
    protected JLabel itsTimeRemainLbl; // Time remaining label.
    
    protected String itsSearchCancelTitle = MenuBundle.getValue("SEARCH_CANCELED_TITLE");
	
	protected String itsSearchCompTitle   = MenuBundle.getValue("SEARCH_COMP_TITLE");
    
   /*
    * Start time of the search process, used for the elapsed and the
    * estimated remaining time.
    */
	private long itsStartTime = java.lang.System.currentTimeMillis();  
	private final int itsProgressUpdateMs = 1000;
	/**
	 * Not used by the time formatting, which divides by the literal 1000 for seconds; changing
	 * this value has no effect on the display.
	 */
	private final int MS_PER_SEC = 10;
	private final int MS_PER_MIN = 60000;  // Milliseconds per minute.
	private final int MS_PER_HR  = 3600000;  // Milliseconds per hour.
	protected long itsRemainingTime = 0;
    
    // Set when the user cancels the search
    protected boolean itsCanceled = false;
    
    private javax.swing.JButton itsCancelButton;
    
    // Progress Bar
    private javax.swing.JProgressBar itsProgressBar;
    // Sequence number label
    private javax.swing.JLabel itsSeqNoTxtLabel ;
    // Number of sequences being processed or processed.
    private javax.swing.JLabel itsSeqNumLabel ;
    // Number of sequences processed without an error message.
    private javax.swing.JLabel itsExceptionsLabel ;
    // Accession number label
    private javax.swing.JLabel itsAccNoLabel ;
    // Accession number label
    private javax.swing.JLabel itsAccessionTxtLbl ;
    // Time remaining label
    private javax.swing.JLabel itsRemainingTimeLabel ; 
	
	private SearchProgressModel itsSearchProgressModel;
	
    // timer that polls the search progress model
	private Timer itsTimer = new Timer(51, new TimerListener());
	/**
	 * Caches the joined accession list for process type 1, so the array is formatted once rather
	 * than on every tick.
	 */
	private String itsAccNoStrArr = "";

    /** Creates the search progress dialog for the given model. */
    public SearchProgressDialog(TopFrame topFrame, SearchProgressModel spModel)
    {
    	super(topFrame, MSGBundle.getValue("SEARCH_PROGRESS"));
    	this.itsSearchProgressModel = spModel;
    	initialize();
    	// Closing from the window frame is ignored; the dialog only goes away through cancel or
    	// through the timer seeing the model done, so the model and timer are always stopped
    	// first.
    	setDefaultCloseOperation( javax.swing.JDialog.DO_NOTHING_ON_CLOSE );

    	pack();
    }

    protected void initialize()
    {
    	super.initializeComponents();
        JPanel progressDialogPanel = new javax.swing.JPanel();
        progressDialogPanel.setLayout(new
                javax.swing.BoxLayout(progressDialogPanel,
                javax.swing.BoxLayout.Y_AXIS));
        
        JPanel jPanel2 = new javax.swing.JPanel();
        // The bar's range comes from the model's max value at construction; a later change to that
        // max is not reflected in the bar.
        itsProgressBar = new JProgressBar(0, ((DefaultProgressBarModel)itsSearchProgressModel).getMaxValue());
        itsProgressBar.setPreferredSize(new Dimension(280, 28));
        itsProgressBar.setStringPainted(true);
        jPanel2.add(itsProgressBar);
        
        JPanel jPanel3 = new javax.swing.JPanel(new
                java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        itsSeqNoTxtLabel = new javax.swing.JLabel(MenuBundle.getValue("SEQ_NO"));
        itsSeqNumLabel = new javax.swing.JLabel("0");
        jPanel3.add(itsSeqNoTxtLabel);
        jPanel3.add(itsSeqNumLabel);
        
        JPanel jPanel7 = new javax.swing.JPanel(new
                java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        itsAccessionTxtLbl = new javax.swing.JLabel(
                MenuBundle.getValue("ACCESSIONNUMBER_LABEL")); 
        itsAccNoLabel = new javax.swing.JLabel("");
        jPanel7.add(itsAccessionTxtLbl);
        jPanel7.add(itsAccNoLabel);
        
        JPanel jPanel8 = new javax.swing.JPanel(new
                java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        itsNoResultLbl = new javax.swing.JLabel();
        itsNoResultLblStr = MenuBundle.getValue("SEQ_WITH") 
            + " " + itsSearchProgressModel.getOligoName() + " "
            + MenuBundle.getValue("FOUND");
        itsNoResultLbl.setText(itsNoResultLblStr);
        itsExceptionsLabel = new javax.swing.JLabel("0");  
        jPanel8.add(itsNoResultLbl);
        jPanel8.add(itsExceptionsLabel);
        
        JPanel jPanel7_5 = new javax.swing.JPanel(new
                java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        itsTimeRemainLbl = new javax.swing.JLabel(
        		MenuBundle.getValue("TIME_ESTIMATED"));
        itsRemainingTimeLabel = new javax.swing.JLabel();
        jPanel7_5.add(itsTimeRemainLbl);
        jPanel7_5.add(itsRemainingTimeLabel);
        
        progressDialogPanel.add(jPanel2);
        progressDialogPanel.add(jPanel3);
        progressDialogPanel.add(jPanel7);
        progressDialogPanel.add(jPanel8);
        progressDialogPanel.add(jPanel7_5);
        
        progressDialogPanel.setBorder(javax.swing.BorderFactory
                .createEtchedBorder());
        
        JPanel buttonPanel = new javax.swing.JPanel();
        itsCancelButton = new javax.swing.JButton( 
        		MenuBundle.getValue("DIALOG_BUTTON_CANCEL"));
        itsCancelButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        cancelSearchProgress();
                    }});
        buttonPanel.add(itsCancelButton);
        
        getContentPane().add(progressDialogPanel,
                java.awt.BorderLayout.CENTER);
        getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);
    } 

    /**
     * Starts the progress timer and shows the dialog.
     *
     * @return The option selected in this dialog.
     */
    public int showDlg()
    {
        itsTimer.start();
        setVisible(true);
        // setVisible returns right away unless the dialog is modal, so the returned option may not
        // reflect how the search ended.
        return itsOption;
    }
    
    /** Process the result of the action chosen by the user of this dialog.
     * This dialog does not handle any actions here.
     *
     * @param evt The event returned by the interface object chosen by the
     * user.
     */
    protected void actions(ActionEvent evt) {
    }

    public void setLayout()
    {
    }

    /*
     * Updates the labels and the progress bar according to the process type.
     */
    
    protected void updateProgressStatus(int value, String time)
    {
        // Process type 0 shows per-sequence progress. Type 1 only replaces the labels with the
        // multiplex accession list and never moves the bar or the time label. Other types update
        // nothing.
        switch(itsSearchProgressModel.getProcessType()) {
        	case 0:
		        itsProgressBar.setValue(value);
		        itsSeqNumLabel.setText(
		        		Integer.toString(itsSearchProgressModel.getNumSeqsProcessed()));
		        itsAccNoLabel.setText(itsSearchProgressModel.getAccession());
		        itsRemainingTimeLabel.setText(time);
        		// Shows sequences processed minus those that produced an error message, e.g. 40
        		// processed with 3 errors shows 37.
        		itsExceptionsLabel.setText(Integer.toString(
			            itsSearchProgressModel.getNumSeqsProcessed() -
			            itsSearchProgressModel.getNumErrorMsgs()));
		        
		        repaint();
		        break;
		        
        	case 1:
        		itsSeqNoTxtLabel.setText(MenuBundle.getValue("MULTIPLEX_ON_SEQS"));
        		itsSeqNumLabel.setText("");
        		itsAccNoLabel.setText("");
        		
        		if (itsAccNoStrArr.length() == 0) {            
		            itsAccNoStrArr = formateStr(itsSearchProgressModel.getAccNoArr());
        		}
		        itsAccessionTxtLbl.setText(itsAccNoStrArr);
        }
		
    }
    
    /**
     * Joins the non-null entries with ", " after a leading space and cuts at the last comma, e.g.
     * {"A1", null, "B2"} gives " A1, B2". An empty or all-null array gives " ". If an entry itself
     * contains a comma, the cut still lands on the trailing separator because it is the last one.
     */
    protected String formateStr(String[] array) {
    	StringBuffer sbuffer = new StringBuffer(" ");
    	for(int ix = 0; ix < array.length; ix++) {
    		if (array[ix] != null) {
    			sbuffer.append(array[ix] + ", ");
    		}
    	}		
    	String str = sbuffer.toString();
    	int index = str.lastIndexOf(",");
    	if (index != -1) {
    		str = str.substring(0, index);
    	}
    	return str;
    }

    protected void cancelSearchProgress()
    {
    	((DefaultProgressBarModel)itsSearchProgressModel).setIntrupted();
        // mark the search as canceled
        itsCanceled = true;
        // Only marks the model interrupted and disposes the dialog; the timer keeps running until
        // its next tick sees itsCanceled, which then shows the end message and stops it.
        close();
    }
    
    protected void close()
    {
		super.itsParentFrame.setEnabled(true);
		super.itsParentFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
        dispose();
    }
    
    protected String formateTime(long time) {
    	//format the milliseconds as hh:mm:ss
    	NumberFormat fmt = new DecimalFormat("##00;-##00");
	    // Negative times keep the "??:??:??" placeholder.
	    StringBuffer timeStr = new StringBuffer("??:??:??");
	    if (time >= 0){
	    	// The cast applies to time before the division, so durations past about 24.8 days
	    	// overflow int. 3725000 ms gives 1 h, 2 min, 5 s, shown as "01:02:05".
	    	int hours = (int)time/MS_PER_HR;
	    	int mins  = (int)(time-(hours*MS_PER_HR)) / MS_PER_MIN;
	    	int secs  = (int)(time-(hours*MS_PER_HR + mins*MS_PER_MIN))/ 1000;
	    	// Replacing 0..10 of the 8-character placeholder clears it completely before the hours
	    	// go in.
	    	timeStr.replace(0,10, fmt.format(hours) );
	    	timeStr.append(":");
	    	timeStr.append(fmt.format(mins));
	    	timeStr.append(":");
	    	timeStr.append(fmt.format(secs));
	    }
	    return timeStr.toString();    
    }
    	
    /*
     * Called by TimerListener.
     * 
     * Displays a message indicating how many sequences were processed,
     * how many error messages were received and how long the search took.
     */

	private void displayEndMessage(boolean canceled) 
	{

	    String title;
	    
		StringBuffer tmpTitle = new StringBuffer("");
		title = itsSearchCompTitle;
	    if (canceled) { //if the user canceled
	    	title = itsSearchCancelTitle;
    	} 

	    //Create a "processed" message to display to the user.
	    String tmpMsg1 = new String( MenuBundle.getValue("SEQ_PROCESSED") +
	    		itsSearchProgressModel.getNumSeqsProcessed()); // numSeqs
	    
	    // Create an exception message to display to the user
    	if (itsSearchProgressModel.getNumErrorMsgs() > 0) {
    		tmpTitle.append(itsSearchProgressModel.getNumErrorMsgs() + " " + 
    			((DefaultProgressBarModel)itsSearchProgressModel).getMessage());
    	}
    	
    	// Elapsed time is measured from construction, not from showDlg, so setup time before the
    	// dialog is shown is included.
    	Date itsEndTime = new Date();
	    String tmpMsg2 = new String( MenuBundle.getValue("ESTIMATED TIME")
	    		+ formateTime(itsEndTime.getTime() - itsStartTime) ); // elapsed time
	    
	    Object [] options = { "OK" };	
	    JOptionPane.showOptionDialog( super.itsParentFrame,
        	new String[] {tmpMsg1, tmpTitle.toString(), tmpMsg2}, title,
        	JOptionPane.YES_NO_OPTION,
        	JOptionPane.INFORMATION_MESSAGE,
        	null,
        	options,
        	options[0] );
	}
	
    protected Component getIntiatorComponent()
    {
        return null;
    }

    protected void closeDialog()
    {
    }
    
    public Timer getTimer()
    {
        return itsTimer;
    }
    
    public void setInitialTimerDelay(int rate)
    {
    	itsTimer.setInitialDelay(rate);
    }
    
    public void setTimerDelay(int delay)
    {
        itsTimer.setDelay(delay);
    }
		
	public void setNoResultLblText(String text) 
	{
		itsNoResultLbl.setText(text);
	}
	
    public void setSeqSearchedLbl(String txt)
    {
        itsSeqNoTxtLabel.setText(txt);
    }
    
    public void setSeqNoLbl(String txt)
    {
        itsAccessionTxtLbl.setText(txt);
    }
    
    public void setTimerRemainingLbl(String txt)
    {
        itsTimeRemainLbl.setText(txt);
    }
    
    public void setMultiplexingLbl(String txt)
    {
        itsSeqNoTxtLabel.setText(txt);
    }
	
    public void setSearchCompTitle(String str)
    {
		itsSearchCompTitle = str;
    }
    
    public void setSearchCancelTitle(String str)
    {
		itsSearchCancelTitle = str;
    }
    
    public void setDlgTitle(String str)
    {
    	this.setTitle(str);
    }
	
   /*
    * TimerListener - is called on every tick of the Timer object.
    * Polls the search progress model, updating the progress bar and
    * progress dialog, and closes the dialog when the search is done
    * or canceled.
    */

	protected class TimerListener implements ActionListener {
		
		int itsNewPrgValue;
		int itsOldPrgValue;
		boolean itsCancel;
		
		public void actionPerformed(ActionEvent evt) {

			itsCancel = itsCanceled;
			if (itsCancel || ((DefaultProgressBarModel)itsSearchProgressModel).isDone()) {
			
			    // Close before the end message so the parent frame is enabled again when the
			    // option pane appears over it.
			    close();

				// No end message when the model reports the connection off, or when the model
				// suppresses it; the model is still marked done and the timer stopped either way.
				if (itsSearchProgressModel.getConnOff() == false) {
					if(((DefaultProgressBarModel)itsSearchProgressModel).isShowEndMsg()) {
				      	displayEndMessage(itsCancel);
				    }
				}
				itsSearchProgressModel.setDone();
				itsTimer.stop(); 

			} else {
				itsNewPrgValue = ((DefaultProgressBarModel)itsSearchProgressModel).getCurrentValue();
				// Only recomputed when progress moves; otherwise the previous estimate is shown
				// again.
				if ( itsNewPrgValue != itsOldPrgValue ) {
					Date endTime = new Date();
					// estimated time remaining
					itsRemainingTime = (long)(endTime.getTime() -  						
					    itsStartTime);
					// Linear estimate, elapsed times remaining units divided by units done. For
					// example, 20 s elapsed with 25 of 100 done gives 20000*75/25 = 60000 ms. At
					// value 0 no division happens, so the shown figure is elapsed times max.
					itsRemainingTime = (long)(itsRemainingTime * (((DefaultProgressBarModel)itsSearchProgressModel).getMaxValue() 
						- itsNewPrgValue));
					if (itsNewPrgValue >0)
						itsRemainingTime = (long)(itsRemainingTime / itsNewPrgValue);
				} 
				itsOldPrgValue = itsNewPrgValue;				
			    updateProgressStatus(itsNewPrgValue,formateTime(itsRemainingTime));

			}
		}
	}
}
