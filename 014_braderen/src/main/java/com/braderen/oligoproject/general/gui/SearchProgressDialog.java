package com.braderen.oligoproject.general.gui;

import com.braderen.al.manager.SYBRGreenManager;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * Dialog to show progress and status information during Search process.
 */
public class SearchProgressDialog extends PAbstractDlg
{

	protected String itsNoResultLblStr = "";

	protected JLabel itsNoResultLbl;

	public JLabel getNoResultLbl()
    {
        return itsNoResultLbl;
    }


    public JLabel getExceptionsLabel()
    {
        return itsExceptionsLabel;
    }

    private JLabel itsExceptionsLabel;

	protected JLabel itsTimeRemainLbl;

	protected String itsSearchCancelTitle = MenuBundle.getValue("SEARCH_CANCELED_TITLE");

	protected String itsSearchCompTitle = MenuBundle.getValue("SEARCH_COMP_TITLE");

	/**
	 * Taken when the dialog is built, so both the elapsed time in the end message and the
	 * remaining-time estimate count from construction, not from showDlg.
	 */
	long itsStartTime = System.currentTimeMillis();

	private final int itsProgressUpdateMs = 1000;

	private final int MS_PER_SEC = 10;

	private final int MS_PER_MIN = 60 * 1000;

	private final int MS_PER_HR = 60 * 60 * 1000;

	protected long itsRemainingTime = 0;

	protected boolean itsCanceled = false;

	private boolean isUpdateWhileMux = false;

	/*
	 * GUI items
	 */
	private JButton itsCancelButton;

	private JProgressBar itsProgressBar;

	private JLabel itsSeqNoTxtLabel, itsSeqNumLabel,itsAccNoLabel, itsAccessionTxtLbl, itsRemainingTimeLabel;

	/**
	 * Model for needed progress information
	 */
	SearchProgressModel itsSearchProgressModel;

	/**
	 * Timer to handle progress updates display
	 */
	Timer itsTimer = new Timer(itsProgressUpdateMs * 51 / 1000, new TimerListener());

	/**
	 * store accession numbers of processed sequences.
	 */
	private String itsAccNoStrArr = "";

	private int itsAnalysisType=0;

	private TopFrame itsTopFrame;
	
	/**
	 * @param parent
	 * @param aSearchProgressModel
	 */
	public SearchProgressDialog(TopFrame parent, SearchProgressModel aSearchProgressModel)
	{
		super(parent, MSGBundle.getValue("SEARCH_PROGRESS"));

		itsTopFrame = parent;
		itsSearchProgressModel = aSearchProgressModel;
		initialize();
		// The window close button is ignored, so the dialog goes away only through Cancel or
		// through the timer seeing the search done.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		pack();

	}
	
	/**
	 * @param parent
	 * @param aSearchProgressModel
	 * @param analysisType  0 is default, 1 is Genome, 2 is subsequence analysis.
	 */
	public SearchProgressDialog(TopFrame parent, SearchProgressModel aSearchProgressModel, int analysisType)
	{
		super(parent, MSGBundle.getValue("SEARCH_PROGRESS"));

		itsTopFrame = parent;
		itsSearchProgressModel = aSearchProgressModel;
		itsAnalysisType =analysisType;
		initialize();
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		pack();
		
	}
	
	/* (non-Javadoc)
	 * @see com.braderen.oligoproject.general.gui.PAbstractDlg#showDlg()
	 */
	public int showDlg()
	{
		// The timer starts before setVisible, so progress polling still runs if setVisible blocks
		// for a modal dialog.
		itsTimer.start();
		setVisible(true);
		return itsOption;
	}

	protected void actions(ActionEvent event)
	{
		// For super class. No implementations needed
	}

	public void setLayout()
	{
		// not using
	}

	/**
	 * 
	 * @see PAbstractDlg#initialize()
	 */
	protected void initialize()
	{
		super.initializeComponents();
		JPanel basePnl = new JPanel();
		// set BoxLayout with vertical mode
		basePnl.setLayout(new BoxLayout(basePnl, BoxLayout.Y_AXIS));

		/* Progress Bar */
		JPanel panel = new JPanel();
		itsProgressBar = new JProgressBar(0, itsSearchProgressModel.getMaxValue());
		itsProgressBar.setPreferredSize(new Dimension(280, 28));
		itsProgressBar.setStringPainted(true);
		panel.add(itsProgressBar);

		/* Current seq# and seq accession no sub panel */
		JPanel seqNoPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		itsSeqNoTxtLabel = new JLabel(MenuBundle.getValue("SEQ_NO"));
		// itsAnalysisType must be set before initialize(), since the labels are chosen here from
		// it; the two-argument constructor leaves it at 0.
		if(itsAnalysisType==1){itsSeqNoTxtLabel.setText(MenuBundle.getValue("GENOME_SEQ_NO"));}//sequence s no.##
		if(itsAnalysisType==2){itsSeqNoTxtLabel.setText(MenuBundle.getValue("SUBSEQUENCE_SEQ_NO"));}//subsequence s no.##
		itsSeqNumLabel = new JLabel("0");
		seqNoPnl.add(itsSeqNoTxtLabel);
		seqNoPnl.add(itsSeqNumLabel);
		/* Accession No */
		
		
		JPanel accessionNoPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		itsAccessionTxtLbl = new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL"));
		itsAccNoLabel =new JLabel("");
		accessionNoPnl.add(itsAccessionTxtLbl);
		accessionNoPnl.add(itsAccNoLabel);

		/* Seq No with oligo sub panel */
		JPanel oligofoundPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		itsNoResultLbl = new JLabel();
		if(itsAnalysisType==1){itsNoResultLblStr=MenuBundle.getValue("GENOME_SEQ_WITH")+" "+itsSearchProgressModel.getOligoName()+" "+MenuBundle.getValue("FOUND");} //sequence s with ## found
		else if(itsAnalysisType==2){itsNoResultLblStr=MenuBundle.getValue("SUBSEQUENCE_SEQ_WITH")+" "+itsSearchProgressModel.getOligoName()+" "+MenuBundle.getValue("FOUND");} //subsequence s with ## found
		else{itsNoResultLblStr=MenuBundle.getValue("SEQ_WITH")+" "+itsSearchProgressModel.getOligoName()+" "+MenuBundle.getValue("FOUND");} //successfully s with ## found
		itsNoResultLbl.setText(itsNoResultLblStr);
		itsExceptionsLabel = new JLabel("0");
		oligofoundPnl.add(itsNoResultLbl);
		oligofoundPnl.add(itsExceptionsLabel);

		/* time remaining sub panel */
		JPanel timePnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		itsTimeRemainLbl = new JLabel(MenuBundle.getValue("TIME_ESTIMATED"));
		itsRemainingTimeLabel = new JLabel();
		timePnl.add(itsTimeRemainLbl);
		timePnl.add(itsRemainingTimeLabel);
		basePnl.add(panel);
		basePnl.add(seqNoPnl);
		basePnl.add(accessionNoPnl);
		basePnl.add(oligofoundPnl);
		basePnl.add(timePnl);
		basePnl.setBorder(BorderFactory.createEtchedBorder());

		JPanel buttonPnl = new JPanel();
		itsCancelButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"));
		itsCancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				// cancel progress bar controller
				cancelSearchProgress();
			}
		});
		buttonPnl.add(itsCancelButton);
		getContentPane().add(basePnl, BorderLayout.CENTER);
		getContentPane().add(buttonPnl, BorderLayout.SOUTH);
	}

	/**
	 * For a search followed by multiplexing on the same progress model: the bar and the remaining
	 * time keep moving during the multiplexing step too.
	 */
	public void setUpdateWhileMux(boolean updateWhileMux)
	{
		isUpdateWhileMux = updateWhileMux;
	}

	/**
	 * @return itsCanceled - true if dialog is canceled by clicking on cancel
	 *         button, false otherwise.
	 */
	public boolean isCanceled()
	{
		return itsCanceled;
	}

	/**
	 * Update dialog progress integer + time remaining
	 * @param aValue
	 * @param timeRemainingStr
	 */
	protected void updateProgressStatus(int aValue, String timeRemainingStr)
	{
		switch (itsSearchProgressModel.getProcessType()) {
		case 0:
			itsProgressBar.setValue(aValue);
			itsSeqNumLabel.setText(Integer.toString(itsSearchProgressModel.getNumSeqsProcessed()));

			itsAccNoLabel.setText(itsSearchProgressModel.getAccession());

			itsRemainingTimeLabel.setText(timeRemainingStr);

			// Clamped at 0 so the label never shows a negative count when the error count exceeds
			// the processed count.
			int noOfFound = Math.max((itsSearchProgressModel.getNumSeqsProcessed() - itsSearchProgressModel
					.getNumErrorMsgs()), 0);

			itsExceptionsLabel.setText(Integer.toString(noOfFound));
			repaint();
			break;
		case 1:
			itsSeqNoTxtLabel.setText(MenuBundle.getValue("MULTIPLEX_ON_SEQS"));
			itsSeqNumLabel.setText("");
			itsAccNoLabel.setText("");
			// The accession list is built only once and cached; later ticks reuse it while it is
			// non-empty.
			if(itsAccNoStrArr.length()==0) {
				itsAccNoStrArr = formateStr(itsSearchProgressModel.getAccNoArr());
				}
			itsAccessionTxtLbl.setText(itsAccNoStrArr);
			if (isUpdateWhileMux) {
				itsProgressBar.setValue(aValue);
				itsRemainingTimeLabel.setText(timeRemainingStr);
			}

			break;

		default:
		}
	}

	/**
	 * Joins the non-null entries with ", " after a leading space and cuts at the last comma, e.g.
	 * {"A", null, "B"} gives " A, B". An empty or all-null array gives " ".
	 */
	protected  String formateStr(String[] someAccessionNoArr){
		StringBuffer str = new StringBuffer(" ");
		for (int i = 0 ; i < someAccessionNoArr.length ; i++) {
			if(someAccessionNoArr[i]!=null){
			 str.append(someAccessionNoArr[i]+", ");
			}
		}
		String s = str.toString();
		int lastIndex = s.lastIndexOf(","); 
		if(lastIndex!= -1) {
			s = s.substring(0,lastIndex);
			}
		return s;
	}


	/**
	 * Mark the search as interrupted and close the dialog.
	 *  
	 */
	protected void cancelSearchProgress()
	{
		itsSearchProgressModel.setIntrupted();
		itsCanceled = true;
		// clear dialog status
		close();
	}

	/**
	 * Re-enables the parent frame and resets its status bar to READY before disposing, so the main
	 * window is usable again even when no end message follows.
	 */
	protected void close()
	{
		itsParentFrame.setEnabled(true);
		itsParentFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		dispose();
	}

	public void closeDialog()
	{
		// nothing to do
	}

	/**
	 * Splits milliseconds into hours, minutes and seconds, each at least two digits, e.g. 3723000
	 * gives "01:02:03". A negative time keeps the "??:??:??" placeholder.
	 */
	protected String formateTime(long time)
	{
		DecimalFormat df = new DecimalFormat("##00;-##00");

		StringBuffer timeBuf = new StringBuffer("??:??:??");
		if (time >= 0) {
			int hr = (int) time / MS_PER_HR;
			time -= hr * MS_PER_HR;
			int min = (int) time / MS_PER_MIN;
			time -= min * MS_PER_MIN;
			int sec = (int) time / 1000;

			// The end index 10 is past the 8-character placeholder and is clamped, so the whole
			// placeholder is replaced by the hours.
			timeBuf.replace(0, 10, df.format(hr));
			timeBuf.append(":");
			timeBuf.append(df.format(min));
			timeBuf.append(":");
			timeBuf.append(df.format(sec));
		}
		return timeBuf.toString();
	}

	protected Component getIntiatorComponent()
	{
		// Do nothing
		return null;
	}

	/**
	 * toMsg is true when the search was canceled; it switches the title and suppresses the
	 * relaxed-search offer.
	 */
	void displayEndMessage(boolean toMsg)
	{

		// Display appropriate message when the process is completed.
		String mnuTitle = itsSearchCompTitle;
		// This buffer's contents will be added to the end display message.
		StringBuffer buf = new StringBuffer("");
		// Set correct message if the sequence search was canceled.
		if (toMsg) {
			mnuTitle = itsSearchCancelTitle;
		}

		String msg1 = "";
		if(itsAnalysisType==0){
			if (itsSearchProgressModel.getNumSeqsProcessed() == 1) {
	            msg1 = new String(MenuBundle.getValue("SEQ_PROCESSED_1") + itsSearchProgressModel.getNumSeqsProcessed()); //sequence processed
	        } else {
	            msg1 = new String(MenuBundle.getValue("SEQ_PROCESSED_2") + itsSearchProgressModel.getNumSeqsProcessed()); //sequences processed
	        }
		}else if(itsAnalysisType==1){
			msg1 =new String(MenuBundle.getValue("GENOME_SEQ_PROCESSED")+ itsSearchProgressModel.getNumSeqsProcessed());//genome sequences processed
		}else if(itsAnalysisType==2){
			msg1 =new String(MenuBundle.getValue("SUBSEQUENCE_SEQ_PROCESSED")+ itsSearchProgressModel.getNumSeqsProcessed());//subsequences processed
		}
		// Put number of sequence with successful oligo found
		if (itsSearchProgressModel.getNumErrorMsgs() > 1) {
			buf.append(itsSearchProgressModel.getNumErrorMsgs() + " " + itsSearchProgressModel.getMessage());
		} else if (itsSearchProgressModel.getNumErrorMsgs() == 1) {
			// A single-genome search is run for MLPA, in order to get two whole
			// genome on two separate pages and follow the format of MLPA
			// requirement that uses two different subgenome-search. For
			// MLPA, put a displayed message to indicate only one whole
			// genome sequences was found.
			if ((itsTopFrame.getApp().getAppMode() == 99)
					&& (itsSearchProgressModel.getNumSeqsProcessed() == 1)) {
				buf.append(MenuBundle.getValue("NO_MLPA_OLIGO_FOUND"));
			} else {
				buf.append(itsSearchProgressModel.getNumErrorMsgs() + " " + itsSearchProgressModel.getSignleSeqMsg());
			}

		}
		// Display time elapse.

		Date firstDate = new Date();
		String elapseTime = new String(MenuBundle.getValue("ESTIMATED TIME") +formateTime(firstDate.getTime() - itsStartTime));//estimated time

		Object[] options =
		{ "OK" };
		int n = -1;

		// Give proper message. No need to hint user, if just one seq to search

		if (itsSearchProgressModel.isToShowHint() && itsSearchProgressModel.getNumErrorMsgs() != 0) {
			// In this application mode show a single message without the
			// relaxed search option
			if (itsParentFrame.getApp().getAppMode() == 99) {
				n = JOptionPane.showOptionDialog(itsParentFrame, new String[]
				{ msg1, buf.toString(), elapseTime, MenuBundle.getValue("STATUS_HINT_HTML_1")
				}, mnuTitle, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
			}
			// show relaxed search dialog for single sequence search.
			else {
				// The relaxed search is offered only for a single selected sequence, when not
				// already re-searching and not canceled. Yes starts a new LAMP primer search with
				// relaxed parameters.
				if (itsParentFrame.getSelectedSeqInfo().size() == 1
						&& !SYBRGreenManager.isReSearch
						&& !toMsg) {
					String buttonYes = "Yes";
					String buttonNo = "No";
					String[] buttons = new String[]
					{ buttonYes, buttonNo };
					int ans = JOptionPane.showOptionDialog(itsParentFrame, new String[]
					{ msg1, buf.toString(), elapseTime, MenuBundle.getValue("STATUS_HINT_HTML_1"), MenuBundle.getValue("RELAX_LAMP_PRIMER_SEARCH_PARAM_MSG") }, mnuTitle,
					//Do you want to relax the primer search parameters?
							JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, buttons, buttonYes);
					if (ans == JOptionPane.YES_OPTION) {
						new SYBRGreenManager(itsParentFrame).searchLAMPPrimers(true);
					}//end of relax LAMP primer search parameter dialog
				} else {
					n = JOptionPane.showOptionDialog(itsParentFrame, new String[]
					{ msg1, buf.toString(), elapseTime, MenuBundle.getValue("STATUS_HINT_HTML") }, mnuTitle,
					JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
				}
			}

		}

		else {
			n = JOptionPane.showOptionDialog(itsParentFrame, new String[]
			{ msg1, buf.toString(), elapseTime }, mnuTitle, JOptionPane.YES_NO_OPTION,
					JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
		}
	}

	protected class TimerListener implements ActionListener
	{
		int itsNewPrgValue, itsOldPrgValue;

		boolean itsCancel;

		/**
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e)
		{
			// Snapshot of the cancel flag, so the close and the end message in this tick agree on
			// whether the search was canceled.
			itsCancel = itsCanceled;
			if (itsCancel || itsSearchProgressModel.isDone()) {
				// clear dialog status
				close();

				// close() runs first, so the parent frame is enabled again before the end message
				// is shown over it.
				if (!itsSearchProgressModel.getConnOff() && itsSearchProgressModel.isShowEndMsg()) {
					displayEndMessage(itsCancel);
				}
				itsSearchProgressModel.setDone();

				// Stop timer
				itsTimer.stop();

			} else {
				itsNewPrgValue = itsSearchProgressModel.getCurrentValue();
				if (itsNewPrgValue != itsOldPrgValue) {
					Date aCurTime = new Date();
					// current time - start time
					itsRemainingTime = aCurTime.getTime() - itsStartTime;
					// itsRemainingTime * (#seq left to process)
					itsRemainingTime *= itsSearchProgressModel.getMaxValue() - itsNewPrgValue;
					// (itsRemainingTime)/(current number sequence processes)
					if (itsNewPrgValue > 0) {
						itsRemainingTime /= itsNewPrgValue;
					}
				}
				// The estimate is recomputed only when the progress value changes; otherwise the
				// last estimate is shown again.
				itsOldPrgValue = itsNewPrgValue;
				updateProgressStatus(itsNewPrgValue, formateTime(itsRemainingTime));
			}
		}

	}
}
