/*
 * Panel listing a sequence project's features. A header holds a read-only accession number field,
 * add and remove buttons and a status line, and sits above a tabbed pane whose Details tab holds
 * the inherited itsTable. The table-model constructors call init to create the components and then
 * setLayout to place them. They enable the remove button only when the model already has rows. The
 * TopFrame-only constructor runs neither step, so its component fields stay null.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.utility.IntegerField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/** JPanel for Listing Features for a Sequence Project
 * 
 *
 */
public class FeaturePanel extends ViewPanel {

	JPanel itsBtnPanel;
	String itsSeq;
	private final int FEATURE_NO_POS = 4;

	JButton itsRemFeatBtn;
	private JButton itsAddFeatBtn;
	JTabbedPane itsPane;
	JTextField itsAccnNumTxtFld;
	private TopFrame itsTopFrame;
	public JTextField itsTextField;
	public IntegerField itsIntegerField;  
	
	  JLabel itsStatusLabel;  
	  JPanel itsStatusPanel;
	  
	  public final int EXON_COMBINATION=1;
	
	public FeaturePanel(TopFrame aTopFrame){
	   
	  }
   
	public FeaturePanel(PDefaultTableModel atabModel, TopFrame aTopFrame) {
		super(atabModel);
		this.itsTopFrame = aTopFrame;
		init();
		setLayout();
		if(atabModel.getRowCount()>0){
			itsRemFeatBtn.setEnabled(true);
		}else{
			itsRemFeatBtn.setEnabled(false);
		}
   }
   
	/**
	 * Built exactly as the two-argument constructor builds it.
	 */
	public FeaturePanel(PDefaultTableModel atabModel,
			PDefaultTableModel aAmplicTabModel, TopFrame aTopFrame) {
		super(atabModel);
		this.itsTopFrame = aTopFrame;
		init();
		setLayout();
		if(atabModel.getRowCount()>0){
			itsRemFeatBtn.setEnabled(true);
		}else{
			itsRemFeatBtn.setEnabled(false);
		}
   }
   
		
		private void init() {
		try {
			itsRemFeatBtn = new JButton();
			itsAddFeatBtn = new JButton();
			JTextField textField = new JTextField();
			textField.setColumns(10);
			itsAccnNumTxtFld = new JTextField(8);	
			// Read-only, with the selection colour equal to the background and black selected
			// text, so the field reads like a label while its text can still be selected.
			itsAccnNumTxtFld.setEditable(false);
			itsAccnNumTxtFld.setSelectionColor(getBackground());
			itsAccnNumTxtFld.setBackground(getBackground());
			itsAccnNumTxtFld.setSelectedTextColor(Color.black);
			
			itsPane = new JTabbedPane();				
			// The listener is registered before any tab exists, so it also sees the selection
			// change when setLayout adds the Details tab.
			itsPane.addChangeListener(new FeaturePanelTabListener(this));		
		}
		catch(Exception aEx) {
			aEx.printStackTrace();
		}
	}
		
		protected JPanel createStatusPanel(){
			  
			  final JPanel lStatusPanel = new JPanel();
			    lStatusPanel.setLayout(new BorderLayout());
			    final JLabel                      lStatusLbl = new JLabel("  "+MenuBundle.getValue("STATUS_LBL")+" ");
			    // A single space rather than empty text keeps the label's row height before any
			    // status is set.
			    itsStatusLabel = new JLabel(" ");
			    itsStatusLabel.setForeground(Color.blue);
			    lStatusPanel.add(lStatusLbl, BorderLayout.WEST);
			    lStatusPanel.add(itsStatusLabel, BorderLayout.CENTER);
			    // Kept so that hideStatusAndCombination and showStatusAndCombination have a panel
			    // to toggle; both need setLayout to have run.
			    itsStatusPanel = lStatusPanel;
			    return lStatusPanel;
		  }
		public JLabel getStatusLabel(){
			  return itsStatusLabel;
		  }
		
		public JTable getFeatureTable(){
			return itsTable;
		}
		public void setStatusLabelTxt(String text){
			// Leading and trailing blanks are trimmed; the text must not be null.
			itsStatusLabel.setText(text.trim());
		
		}
		
		private void setLayout() {
			JPanel accPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			accPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));			 		
			accPanel.add(itsAccnNumTxtFld);
			
			itsBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			
			// In application mode 2 the add and remove buttons are never placed, which leaves the
			// button panel empty.
			if(itsTopFrame.getApp().getAppMode() != 2){
			itsBtnPanel.add(itsAddFeatBtn);
			itsBtnPanel.add(itsRemFeatBtn);
			}
			JPanel tp = new JPanel();
			tp.setLayout(new BoxLayout(tp, BoxLayout.X_AXIS));
			tp.add(accPanel);
			// The glue pushes the button panel to the right edge of the header row.
			tp.add(Box.createHorizontalGlue());
			tp.add(Box.createHorizontalGlue());
			tp.add(Box.createHorizontalGlue());
			tp.add(itsBtnPanel);
			   
			JPanel accPanel1 = new JPanel();
			accPanel1.setLayout(new BoxLayout(accPanel1, BoxLayout.Y_AXIS));
			accPanel1.add(tp);		  
			accPanel1.add(createStatusPanel()); 
			   
			JScrollPane jsp = new JScrollPane(itsTable);
		   
			   
			JPanel tabPanel = new JPanel();
			tabPanel.setLayout(new BoxLayout(tabPanel, BoxLayout.X_AXIS));
			tabPanel.add(jsp);		 
			   
			itsPane.add("Details",tabPanel);
			
			// Caps the tab content at 1600 by 300 pixels so the vertical BoxLayout does not
			// stretch the table further.
			tabPanel.setMaximumSize(new Dimension(1600,300));
			   
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			   
			itsTable.setRowSelectionAllowed(true);
			add(accPanel1);	
			add(itsPane);
			  
			itsPane.setSelectedIndex(0);
		   }
		
   /**
    * Sets AccessionNumber as String into the Accession Number text field.
    * 
    * @param aAccessionNumber
    */
    public void setAccessionNumber(String aAccessionNumber){    	
           itsAccnNumTxtFld.setText(aAccessionNumber);
    }

	/** It gives the Remove Feature Button
	 * 
	 * @return JButton
	 */
	public JButton getRemBtn() {
		
		return itsRemFeatBtn;
	}
	/** It gives Add Feature Button
	 * 
	 * @return JButton
	 */
	public JButton getAddBtn() {
		
			return itsAddFeatBtn ;
	}
	
	/**It gives Accession Number JTextField
	 * 
	 * @return JTextField
	 */
    public JTextField getAccNoTxtField() {
    	
			return itsAccnNumTxtFld;
   }
   
   	/**
   	 * Sets whether the Remove Button is Enabled or not
   	 * 
   	 * @param state
   	 */
   	@Override
   	public void setEnabled(boolean state){
	   // Overrides the panel's own setEnabled without calling super: only the remove button
	   // changes, and the panel and its other children keep their state.
	   itsRemFeatBtn.setEnabled(state);
   }
   	
   	/**
   	 * Method hides the Status Panel
   	 *
   	 */
   	public void hideStatusAndCombination(){
	   // Component.hide and show are the deprecated equivalents of setVisible(false) and
	   // setVisible(true).
	   itsStatusPanel.hide();
   }
   	
   	/**
     * Method shows the Status Panel
     *
     */
   	public void showStatusAndCombination(){
   		itsStatusPanel.show();   	
   }
   	
   	    public void removeExonProbePanel(JPanel panel)
   	    {
	       // Does nothing in application mode 2. Otherwise, with tabs Details, X and the given
	       // panel, the first remove drops X. The panel then sits at index 1 and is removed too,
	       // leaving only Details.
	       if (itsTopFrame.getApp().getAppMode() != 2){
	       	if(itsPane.getTabCount()>1)
	       		itsPane.remove(1);
	       	if(itsPane.indexOfComponent(panel)>-1){
	       		itsPane.remove(1);
	       		itsBtnPanel.removeAll();
	       		itsBtnPanel.add(itsRemFeatBtn);
	       	}
	       	// Whatever happened to the tabs, the button row ends holding only the remove button;
	       	// the add button is dropped.
	       	itsBtnPanel.removeAll();
	       	itsBtnPanel.add(itsRemFeatBtn);
   		}
    	    }
   	   	
   	    /**
   	     * Returns the live tabbed pane, so changes made through it show in the panel.
   	     */
   	    public JTabbedPane getTabbedPane(){
   	      return itsPane;
   	    }
}
