/*
 * Lets the user edit a From and To position for each selected sequence, then writes accepted
 * values back into the two int arrays the caller passed in. The constructor stores the list and
 * arrays, and initializeComponents builds one accession label and two IntegerFields per list
 * entry. The dialog then lays out a scrolling three-column grid over a Default/OK/Cancel row,
 * packs and shows itself. OK runs checkValues, which rejects any row spanning more than 50000;
 * only then does setValues copy the fields into the caller's arrays and hide the dialog. Default
 * resets every row to 1 through min(length, 50000).
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.IntegerField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SearchRangeDlg extends PAbstractDlg{
	int[] itsFromValueArr;
	int[] itsToValueArr;
	JButton itsDefaultBtn;
	/**
	 * Width, in characters, of each From and To field.
	 */
	private final int MAX_DIGITES=11;
	List itsSelSeqInfoList;
	JLabel itsSeqAccNoLblArr[];
	IntegerField itsFromArr[];
	IntegerField itsToArr[];
	
	
	/**
	 * Both value arrays must be at least as long as selSeqInfoList, and every list entry must be a
	 * SelectedSeqInfo. Index i of each array belongs to element i of the list.
	 */
	public SearchRangeDlg(TopFrame frame, int[] fromValueArr, int[] toValueArr, List selSeqInfoList){
		super(frame, "Search Range");		
		itsSelSeqInfoList=selSeqInfoList;
		itsFromValueArr=fromValueArr;
		itsToValueArr=toValueArr;
		
		// Must come before setLayout, which places the labels, fields and Default button created
		// here.
		initializeComponents();
		
		setLayout();
		pack();
		setVisible(true);
		
	}
	
	protected void setLayout(){	
		getContentPane().add(getRangePane(),BorderLayout.CENTER);			
		getContentPane().add(btnPanel(),BorderLayout.SOUTH);
	}
	
	@Override
	protected void initializeComponents(){
		// Called first; the inherited itsBtnListener and the OK, Cancel and Help buttons are used
		// further down.
		super.initializeComponents();
		itsSeqAccNoLblArr=new JLabel[itsSelSeqInfoList.size()];
		itsFromArr=new IntegerField[itsSelSeqInfoList.size()];
		itsToArr=new IntegerField[itsSelSeqInfoList.size()];
		
		for(int i=0; i<itsSelSeqInfoList.size(); i++){
			try{
				// A list entry that is not a SelectedSeqInfo throws here; the catch prints it and
				// leaves that row's label and fields null.
				SelectedSeqInfo seqInfo=(SelectedSeqInfo)itsSelSeqInfoList.get(i);
				itsSeqAccNoLblArr[i]=new JLabel(seqInfo.getAccNo());
								
				// Starts at the caller's value; the last argument, 1, is the same value
				// defaultValues puts in a From field.
				itsFromArr[i]=new IntegerField(itsFromValueArr[i],1,seqInfo.getSeqLength(),1);
				itsFromArr[i].setColumns(MAX_DIGITES);
				itsFromArr[i].validateOnFocusLost(true);
								
				// The last argument, min(length, 50000), matches what defaultValues sets. For
				// example, a 120000-long sequence gets 50000 and a 3000-long one gets 3000.
				itsToArr[i]=new IntegerField(itsToValueArr[i],1,seqInfo.getSeqLength(),Math.min(seqInfo.getSeqLength(),50000));
				itsToArr[i].setColumns(MAX_DIGITES);
				itsToArr[i].validateOnFocusLost(true);
				
			}catch(Exception e){
				e.printStackTrace();
			}	
		}
		
		itsDefaultBtn=new JButton("Default");
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
		
		itsDefaultBtn.addActionListener(itsBtnListener);
		
		// OK, Cancel and Help take the Default button's preferred and maximum sizes so all the
		// buttons share one width.
		itsOkBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
		itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
		itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
		itsOkBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
		itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
		itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
	}
	
	private JScrollPane getRangePane(){
		
		// Rows are one header plus max(n, 5). For example, 2 sequences give 6 rows (header, 2 data
		// rows, 3 blank), and 8 give 9 rows with no padding.
		JPanel scrollablePane = new JPanel(new GridLayout(Math.max(itsSelSeqInfoList.size(), 5)+1,3));
		scrollablePane.setBorder(BorderFactory.createTitledBorder("Sequence length range"));
		
		scrollablePane.add(getTempPanel(new JLabel("Accession Number")));
		scrollablePane.add(getTempPanel(new JLabel("From")));
		scrollablePane.add(getTempPanel(new JLabel("To")));

		for (int i=0; i<itsSelSeqInfoList.size(); i++){
			scrollablePane.add(getTempPanel(itsSeqAccNoLblArr[i]));			
			scrollablePane.add(getTempPanel(itsFromArr[i]));
			scrollablePane.add(getTempPanel(itsToArr[i]));
		}
		// Pad the grid with empty rows so that at least five rows are shown
		if(itsSelSeqInfoList.size()<5){
			for(int i=itsSelSeqInfoList.size(); i<5; i++){
				scrollablePane.add(new JLabel(""));
				scrollablePane.add(new JLabel(""));
				scrollablePane.add(new JLabel(""));
			}
		}						
		
		JScrollPane scrollPane=new JScrollPane(scrollablePane);
		scrollPane.setPreferredSize(new Dimension(400,250));
							
		return scrollPane;
	}
	
	/**
	 * Wraps a component in a left-aligned panel with a white line border, so each grid cell draws
	 * its own outline.
	 */
	private JComponent getTempPanel(JComponent tempComp){
		JPanel temp=new JPanel(new FlowLayout(FlowLayout.LEFT));
		temp.setBorder(BorderFactory.createLineBorder(Color.white));
		temp.add(tempComp);
		return temp;
	}
	
	private JPanel btnPanel(){
		JPanel btnPanel =new JPanel();
		btnPanel.setLayout(new BorderLayout());					
		JPanel tmpPanel =new JPanel();
		tmpPanel.setLayout(new BoxLayout(tmpPanel,BoxLayout.X_AXIS));
		JPanel centerPanel=new JPanel();					
		centerPanel.add(itsDefaultBtn);				
		tmpPanel.add(itsOkBtn);
		tmpPanel.add(Box.createRigidArea(new Dimension(5,5)));
		tmpPanel.add(itsCancelBtn);
		tmpPanel.add(Box.createRigidArea(new Dimension(5,5)));
		// Pressing Enter in the dialog activates OK.
		this.getRootPane().setDefaultButton(itsOkBtn);			
		// Default sits at the left edge, with OK and Cancel at the right.
		btnPanel.add(centerPanel,BorderLayout.WEST);
		btnPanel.add(tmpPanel,BorderLayout.EAST);
		
		return btnPanel;
	}
	
	private void defaultValues(){
		try{
			
			// Walks the field arrays, so every row built in initializeComponents is reset.
			for (int i=0; i< itsFromArr.length; i++){
				itsFromArr[i].setValue(1);
				SelectedSeqInfo seqInfo=(SelectedSeqInfo)itsSelSeqInfoList.get(i);
				itsToArr[i].setValue(Math.min(seqInfo.getSeqLength(),50000));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	private void setValues(){
		try{
			
			for (int i=0; i< itsFromArr.length; i++){
				// Runs only from OK after checkValues passes; it is the one place here that writes
				// the caller's arrays.
				itsFromValueArr[i]=itsFromArr[i].getValue();
				itsToValueArr[i]=itsToArr[i].getValue();
				
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	private boolean checkValues(){
		try{
			
			for (int i=0; i< itsFromArr.length; i++){
				// Uses the absolute span, so From greater than To is not rejected here. For
				// example, 1 to 50001 spans 50000 and passes, while 1 to 50002 spans 50001 and
				// fails.
				if (Math.abs(itsToArr[i].getValue()-itsFromArr[i].getValue())>50000){
					JOptionPane.showMessageDialog(this,"Maximum sequence length range supported is 50000.","Invalid Range",JOptionPane.ERROR_MESSAGE);
					// Stops at the first bad row and moves focus to its To field so the user can
					// correct it.
					itsToArr[i].grabFocus();
					return false;
				}
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return true;
	}
	
	protected void actions(ActionEvent e){
		// OK is matched by a literal command string, while Default and Help are matched against
		// MenuBundle texts.
		if (e.getActionCommand().equals("OK")){
			if (checkValues()){
				setValues();
				this.setVisible(false);
			}
		}
		
		if (e.getActionCommand().equals(com.braderen.oligoproject.MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
			defaultValues();
		if (e.getActionCommand().equals(com.braderen.oligoproject.MenuBundle.getValue("DIALOG_BUTTON_HELP"))){
			
			try{
				itsHelpDialog=new HelpDialog(itsParentFrame,"Test.htm");
				itsHelpDialog.showHelp();
			}catch(Exception exc){
				exc.printStackTrace();
			}
		}
			
	}

}
