/*
 * Shows a dialog where the user enters a molecular beacon sequence and picks a stem length. It
 * also collects an e-mail address and the target Ta and tolerance used for primer design. The
 * constructor first loads the saved beacon parameters, the primer Ta/tolerance map and the primer
 * parameters from serialized files, because initializeComponents reads them to fill the fields.
 * setLayout then arranges the widgets that initializeComponents built. On OK, actions checks the
 * length and stem complementarity, copies the field values into the parameter objects, writes them
 * back to disk and disposes. Callers then read the results through getBeaconSequence, getStemLen,
 * getBeaconParameters and getPrimerParam.
 */
package com.braderen.oligoproject.beacon.gui;

import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.EmailIDField;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ManualBeaconDlg extends PAbstractDlg{
	
    /**
     * Passed to the sequence field so that input is limited to the four DNA bases, in lower or
     * upper case.
     */
    private final char[] ALLOWED_CHARS = {'a','t','g','c','A','T','G','C'};
	
	private EmailIDField itsEmailIdTxtFld;
	private JCheckBox itsDesisnPrimerChkBox;
	private FloatField itsTargetTaFld;
	private FloatField itsToleranceFld;
	private javax.swing.JTextField itsAccessionNumberFld;
	StringField itsBeaconTxtFld;	
	private javax.swing.JComboBox itsStemComboBox;
	private String itsAccessionNumber;
	private String itsHelpFileName;
	private int minValue;
	private int maxValue;
	private BeaconParameters itsBeaconParam;
	private HashMap itsPrimerHashMap;
	private BeaconPrimerParams itsPrimerParam;
	private javax.swing.JLabel itsTargetTaLbl;
	private javax.swing.JLabel itsBeaconTmLbl;
	private javax.swing.JLabel itsCDegPlusMinusLbl;
	private javax.swing.JLabel itsCDegreeLbl;
	private javax.swing.JButton itsDefaultBtn;
	private int itsMinimumLen;


	public ManualBeaconDlg(TopFrame theParent,String theAccessionNumber, String theHelpFileName){
		super(theParent, MSGBundle.getValue("MANUAL_BEACON_DLG_TITLE"));
		this.itsAccessionNumber = theAccessionNumber;
		this.itsHelpFileName = theHelpFileName;
	    // These three reads must run before initializeComponents, which uses itsBeaconParam for
	    // the checkbox state and e-mail, and itsPrimerHashMap for the Ta and tolerance fields.
	    itsBeaconParam = readBeaconParam();
	    itsPrimerHashMap = readPrimerDesignParamMap();
	    itsPrimerParam = readPrimerParam();
	    
		initializeComponents();
		itsAccessionNumberFld.setText(itsAccessionNumber);
	    // setLayout adds the components created above, so it has to run after
	    // initializeComponents.
	    setLayout();
		pack();
		this.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent we){
				// Closing the window goes straight to the base closeDialog, skipping the OK
				// validation and every file write.
				ManualBeaconDlg.super.closeDialog();
			}
		    public void windowOpened(WindowEvent e){
				itsBeaconTxtFld.requestFocus();
		    }			
		});
			
			
	}
	public BeaconParameters getBeaconParameters(){
	   return(itsBeaconParam); 	
	}		
	    
	protected void setLayout(){
		// The sequence panel sits at the top and the primer panel in the centre of an inner panel;
		// the buttons are placed separately along the dialog's bottom edge.
		JPanel aMainAppPanel = new javax.swing.JPanel(new BorderLayout());
		aMainAppPanel.add(manualBeaconPanel(),BorderLayout.NORTH);
		aMainAppPanel.add(primerDesignPanel(),BorderLayout.CENTER);		
		aMainAppPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,5,5,5),BorderFactory.createRaisedBevelBorder()));
		
		getContentPane().add(aMainAppPanel,BorderLayout.CENTER);
		getContentPane().add(btnPanel(),BorderLayout.SOUTH);
	}
	
	private JPanel primerDesignPanel(){
		// The two grid rows hold the checkbox row and the Ta/tolerance row.
		JPanel aPrimerDesignPnl = new JPanel(new GridLayout(2,1));
		aPrimerDesignPnl.setBorder(BorderFactory.createTitledBorder("Primer design"));

		JPanel aPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));	
		aPnl.add(itsTargetTaLbl);
		aPnl.add(Box.createGlue());
		itsBeaconTmLbl.setDisplayedMnemonic(KeyEvent.VK_M);
		itsBeaconTmLbl.setLabelFor(itsTargetTaFld);
		aPnl.add(itsBeaconTmLbl);
		aPnl.add(itsTargetTaFld);
		aPnl.add(itsCDegPlusMinusLbl);
		aPnl.add(itsToleranceFld);
		aPnl.add(itsCDegreeLbl);
        if(itsDesisnPrimerChkBox.isVisible()){
			JPanel cPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		    cPnl.add(itsDesisnPrimerChkBox);
		    aPrimerDesignPnl.add(cPnl);
        }else aPrimerDesignPnl.setLayout(new BoxLayout(aPrimerDesignPnl,BoxLayout.Y_AXIS));
		aPrimerDesignPnl.add(aPnl);
		return aPrimerDesignPnl;
	}
    protected void initializeComponents(){
        
    	super.initializeComponents();
        System.getProperty("space");
        itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
		itsDefaultBtn.addActionListener(itsBtnListener);
		itsDefaultBtn.setDefaultCapable(false);
        // Reads the primer status string of the row currently selected in the parent frame's
        // search status table.
        String theStatus = (String)itsParentFrame.getSearchStatusTable().getModel().getValueAt(itsParentFrame.getSearchStatusTable().getSelectedRow(),GUIConstants.PRIMER_COLUMN_INDEX);
        itsDesisnPrimerChkBox = new JCheckBox("Design Optimum Primers",itsBeaconParam.isDesignOptPrimers());
        // For the first and fourth search statuses, primer design is forced on and the checkbox is
        // hidden, so the user cannot turn it off.
        if(theStatus.equals(IAppParameters.SEARCH_STATUS[0])||theStatus.equals(IAppParameters.SEARCH_STATUS[3])){
        	itsDesisnPrimerChkBox.setSelected(true);
        	itsDesisnPrimerChkBox.setVisible(false);
        }	
		itsDesisnPrimerChkBox.setMnemonic(KeyEvent.VK_O);
		itsTargetTaLbl = new javax.swing.JLabel(MenuBundle.getValue("TARGET_TA_RADIOBTN"));
		itsBeaconTmLbl = new javax.swing.JLabel(MenuBundle.getValue("BEACONTM_LBL") + "  ");
		itsCDegPlusMinusLbl = new javax.swing.JLabel(MenuBundle.getValue("C_RANGE_LBL")); 
		itsCDegreeLbl = new javax.swing.JLabel(MenuBundle.getValue("C_DEGREE_LBL")); 
		itsDesisnPrimerChkBox.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
			  setPrimerFldEnable();	
			}
		});
        try{
		    float theTaValue,theToleValue;
		    // If the stored map lacks either key, the null or wrongly typed entry throws here, and
		    // the values fall back to the same 9.0 and 5.0 that readPrimerDesignParamMap writes
		    // into a fresh map.
		    try{
		        theTaValue = ((Float)itsPrimerHashMap.get("PrimerTa")).floatValue();
		    	theToleValue = ((Float)itsPrimerHashMap.get("PrimerTolerance")).floatValue();
		    }catch(Exception ex){
		    	theTaValue = 9.0F;
		    	theToleValue = 5.0F;
		    }
	        itsTargetTaFld = new FloatField(theTaValue,7.0F,12.0F,9.0F,6);
	    	itsTargetTaFld.setColumns(6);
	        itsTargetTaFld.validateOnFocusLost(true);
  	        itsToleranceFld = new FloatField(theToleValue,0.1F,10.0F,5.0F,6);
	        itsToleranceFld.validateOnFocusLost(true);
	    	itsToleranceFld.setColumns(6);
        }catch(Exception e){
        	e.printStackTrace();
        }
        // These bundle values are parsed with Integer.valueOf, so a non-numeric entry throws
        // NumberFormatException out of the constructor. minValue is the loop length that actions
        // enforces on top of both stems.
        minValue = Integer.valueOf(MenuBundle.getValue("MIN_RANGE")).intValue();
        maxValue = Integer.valueOf(MenuBundle.getValue("MAX_RANGE")).intValue();
        itsMinimumLen = Integer.valueOf(MSGBundle.getValue("MIN_BEACON_RANGE")).intValue();
        itsAccessionNumberFld = new javax.swing.JTextField(10);
        itsAccessionNumberFld.setMinimumSize(new java.awt.Dimension(110, 21));
        itsAccessionNumberFld.setMaximumSize(new java.awt.Dimension(110, 21));
        itsAccessionNumberFld.setPreferredSize(new java.awt.Dimension(110, 21));
        // The accession number is display only: not editable and disabled, with the disabled text
        // colour set to black so it stays readable.
        itsAccessionNumberFld.setEditable(false);
        itsAccessionNumberFld.setEnabled(false);
		itsAccessionNumberFld.setText(itsAccessionNumber);
		itsAccessionNumberFld.setDisabledTextColor(Color.black);
		itsAccessionNumberFld.setBackground(this.getBackground());
        itsBeaconTxtFld = new StringField(ALLOWED_CHARS);
        itsBeaconTxtFld.setShowCaps(true);;
        itsBeaconTxtFld.setColumns(25);
        itsBeaconTxtFld.setMinimumSize(new java.awt.Dimension(310, 21));
        itsBeaconTxtFld.setMaximumSize(new java.awt.Dimension(310, 21));
        itsBeaconTxtFld.setPreferredSize(new java.awt.Dimension(310, 21));
    	itsEmailIdTxtFld = new EmailIDField();
    	itsEmailIdTxtFld.setText(itsBeaconParam.getEMailAdd());
    	itsEmailIdTxtFld.setColumns(25);
		itsStemComboBox = new javax.swing.JComboBox<>();
		itsStemComboBox.addItem(Integer.valueOf(MSGBundle.getValue("STEM_5")));
		itsStemComboBox.addItem(Integer.valueOf(MSGBundle.getValue("STEM_6")));
		itsStemComboBox.addItem(Integer.valueOf(MSGBundle.getValue("STEM_7")));
  		itsStemComboBox.setPreferredSize(new Dimension((int)50,(int)20));
		// Selects the third stem length; the Default button restores this same index.
		itsStemComboBox.setSelectedIndex(2);
		setRootPaneCheckingEnabled(false);
		itsCancelBtn.addMouseListener(new TKFldMouseListener()); 
		itsDefaultBtn.addMouseListener(new TKFldMouseListener());
		itsOkBtn.grabFocus();
        getRootPane().setDefaultButton(itsOkBtn);	
        // The item listener only reacts to changes, so this call brings the enabled state of the
        // Ta fields in line with the checkbox's initial value.
        setPrimerFldEnable();
        itsBeaconTxtFld.requestDefaultFocus();
    } 
    
    public String getBeaconSequence(){
    	return(itsBeaconTxtFld.getText());
    }

    private JPanel manualBeaconPanel(){
	    JPanel aPnl = new javax.swing.JPanel();
		aPnl.setLayout(new javax.swing.BoxLayout(aPnl, BoxLayout.X_AXIS));
		javax.swing.JLabel aLblAcn = new javax.swing.JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL"));
		 // The 5' label is appended to the sequence label, and the 3' label is placed after the
		 // field in its own column. Together they mark the orientation in which the sequence is
		 // typed.
		 String theFiveEndStr = ((String)MenuBundle.getValue("5END_LBL"));

		javax.swing.JLabel aLblBeaconSequence = new javax.swing.JLabel(MenuBundle.getValue("BEACON_SEQ_LBL")+ "  "+ theFiveEndStr);
		aLblBeaconSequence.setDisplayedMnemonic(KeyEvent.VK_S);
		aLblBeaconSequence.setLabelFor(itsBeaconTxtFld);
		JLabel alblEmailName = new JLabel(MenuBundle.getValue("EMAIL_ADD_LBL"));
		alblEmailName.setDisplayedMnemonic(KeyEvent.VK_E);
		alblEmailName.setLabelFor(itsEmailIdTxtFld);
		JLabel aLblStem = new JLabel(MenuBundle.getValue("STEM_LEN_LBL"));
		aLblStem.setDisplayedMnemonic(KeyEvent.VK_L);
		aLblStem.setLabelFor(itsStemComboBox);
		JPanel theTextPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// This replaces the FlowLayout passed to the constructor, so the panel actually lays out
		// with the horizontal box.
		theTextPanel.setLayout(new javax.swing.BoxLayout(theTextPanel, javax.swing.BoxLayout.X_AXIS));
		itsAccessionNumberFld.setText(itsAccessionNumber);
		JPanel aStemPnl = new JPanel();
		aStemPnl.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
		aStemPnl.add(aLblStem);
		theTextPanel.add(Box.createHorizontalStrut(5));
		aStemPnl.add(itsStemComboBox);
		theTextPanel.add(itsAccessionNumberFld);
		theTextPanel.add(aStemPnl);
		JPanel bqPnl = new JPanel();
		bqPnl.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
		bqPnl.add(itsBeaconTxtFld);
		JPanel itsEmailIdPnl = new JPanel();
		itsEmailIdPnl.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
		itsEmailIdPnl.add(itsEmailIdTxtFld);
		JPanel lblPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lblPnl.add(aLblAcn);
		 JPanel seqLblPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        seqLblPnl.add(aLblBeaconSequence);
        JPanel itsEmailIdLblPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        itsEmailIdLblPnl.add(alblEmailName);
		    
		javax.swing.JPanel lblNamePanel = new javax.swing.JPanel();
		// Each of the three columns is a single-column grid with equal row heights, so the
		// accession, sequence and e-mail rows line up across them.
		lblNamePanel.setLayout(new java.awt.GridLayout(0, 1));
		lblNamePanel.add(lblPnl);
		lblNamePanel.add(seqLblPnl);
		lblNamePanel.add(itsEmailIdLblPnl);
		javax.swing.JPanel TxtPanel = new javax.swing.JPanel();
		TxtPanel.setLayout(new java.awt.GridLayout(0, 1));
		TxtPanel.add(theTextPanel);
		TxtPanel.add(bqPnl);
		TxtPanel.add(itsEmailIdPnl);

		javax.swing.JPanel lbl3end = new javax.swing.JPanel();
		lbl3end.setLayout(new java.awt.GridLayout(0, 1));
		
		// The empty labels above and below push the 3' label into the middle row, beside the
		// sequence field.
		lbl3end.add(new JLabel(""));
		lbl3end.add(new JLabel(MenuBundle.getValue("3END_LABEL") + " "));
		lbl3end.add(new JLabel(""));
		
		aPnl.add(lblNamePanel);
		aPnl.add(TxtPanel);
		aPnl.add(lbl3end);
		return(aPnl);
    }

    private JPanel btnPanel(){	
	    JPanel aBtnPnl = new JPanel();
	    aBtnPnl.setLayout(new BorderLayout());
	    JPanel aInnerPnl = new JPanel();
	    // OK, Cancel and Help get equal-width cells on the right, while Default is placed alone at
	    // the left edge.
	    aInnerPnl.setLayout(new GridLayout(1,3,5,5));
    	aInnerPnl.add(itsOkBtn);
		aInnerPnl.add(itsCancelBtn);
    	aInnerPnl.add(itsHelpBtn);
	    char[] theIC = {'H','D'};				
		int[] IKC = {KeyEvent.VK_ESCAPE};
	    itsTKFldFocusManager.setIgnoreChars(theIC);
	    itsTKFldFocusManager.setIgnoreKeyEvents(IKC);
    	TKFldMouseListener aMouseListener = new TKFldMouseListener();
    	itsHelpBtn.addMouseListener(aMouseListener); 
    	itsDefaultBtn.addMouseListener(aMouseListener);
		aBtnPnl.add(itsDefaultBtn,BorderLayout.WEST);
		aBtnPnl.add(aInnerPnl, BorderLayout.EAST);
		aBtnPnl.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		return(aBtnPnl);
    }

    /**
     * The three checks are separate ifs, each comparing the action command with the localised
     * button label, so a command matches at most one branch only if the labels differ.
     */
    protected void actions(java.awt.event.ActionEvent evt){
    	int theOption = 0;		
        String theSpace =  System.getProperty("space");
		if((evt.getActionCommand()).equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))){
			if(checkBounds()){
				String theSeq = itsBeaconTxtFld.getText();
				int theLen = itsBeaconTxtFld.getText().length();
				int theStemLen = getStemLen();
				// The part between the two stems must be at least minValue bases long. For
				// example, with minValue 15 and stem length 5, a 24-base sequence gives 24 - 10 =
				// 14 < 15, so it is rejected and the message quotes 25 as the minimum.
				if((theLen - theStemLen * 2)< minValue){
					String theMessage = MSGBundle.getValue("MIN_BASES1")+ theSpace
					+(minValue+theStemLen*2)+theSpace +MSGBundle.getValue("MIN_BEACON_BASES2");
					JOptionPane.showMessageDialog(itsParentFrame, theMessage,MSGBundle.getValue("INVALIDCHARACTER"),JOptionPane.ERROR_MESSAGE);
					itsBeaconTxtFld.grabFocus();
					return;
				}
				// the 5' stem must be the reverse complement of the 3' stem
				if(!theSeq.substring(0,theStemLen).equals(SequenceUtil.reverseComplement(theSeq.substring(theLen - theStemLen)))){
					JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("NOT_REVERSE_COMPLEMENT"),MSGBundle.getValue("INVALID_STEM"),JOptionPane.ERROR_MESSAGE);
					itsBeaconTxtFld.grabFocus();
					return;
				}
				if(itsEmailIdTxtFld.validateText()){
					// saveValues has to run before writeBeaconParam, so the e-mail and design flag
					// written to disk are the ones now in the fields.
					saveValues();
				  	writeBeaconParam();	
				  	writePrimerDesignParamMap();
					itsOption = 0;
					dispose();
				}else itsEmailIdTxtFld.grabFocus();
			}
		}			  				  
		if((evt.getActionCommand()).equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))){
			try{
				// A new help dialog is built on each Help press; any failure is only printed.
				itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpFileName);
				itsHelpDialog.showHelp();	
		   	}catch(Exception e){
				e.printStackTrace();
		   	}
		}
		if((evt.getActionCommand()).equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))){
				try{
					// Setting the checkbox fires the item listener when the state changes, which
					// re-enables or disables the Ta fields to match.
					itsDesisnPrimerChkBox.setSelected(BeaconParameters.IS_DESIGN_PRIMRES);	
					itsTargetTaFld.setValue(itsTargetTaFld.getDefaultValue());
					itsToleranceFld.setValue(itsToleranceFld.getDefaultValue());
					itsStemComboBox.setSelectedIndex(2);	
				}catch(Exception e){
					e.printStackTrace();
			   	}
		}
    	
    		
	}
    
	public int getStemLen(){
		// Parses the string form of the selected Integer. A selection always exists once
		// initializeComponents has selected index 2.
		return(Integer.parseInt(itsStemComboBox.getSelectedItem().toString()));
	}
	 
    /**
     * Validates only the component that currently has focus, and only when it is a PJTextField.
     * Any other focused component gives true without checking anything.
     */
    private boolean  checkBounds(){
    	boolean theOption = true;
        Component theFocused = (Component)getFocusOwner();
        if(theFocused instanceof PJTextField){
        	theOption = ((PJTextField)theFocused).validateText();
        	try{
            	// On failure, getValue is called only for its side effect, and its result is
            	// discarded. A TKOutOfRangeException is printed, and the method still returns
            	// false.
            	if(!theOption){
            		if(theFocused instanceof IntegerField)((IntegerField)theFocused).getValue();
            		if(theFocused instanceof FloatField)((FloatField)theFocused).getValue();
            	}
           	}catch(TKOutOfRangeException ee){
           		ee.printStackTrace();
           	}	
        }
       	return(theOption); 
    }
    
    private void writePrimerDesignParamMap(){
    	// Copies the current field values into the shared map before saving it, so the next dialog
    	// opens with these values. The file path matches the one read in readPrimerDesignParamMap.
    	try{
        	itsPrimerHashMap.put("PrimerTa",new Float(itsTargetTaFld.getValue()));
        	itsPrimerHashMap.put("PrimerTolerance",new Float(itsToleranceFld.getValue()));
			ObjectOutputStream aOutput = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+FileBundle.getValue("EVAL_BQ_FILE")));
			aOutput.writeObject(itsPrimerHashMap);
		}catch(java.io.IOException ex){
			ex.printStackTrace();
		}catch(Exception ex){
			ex.printStackTrace();
		}
    }
    
    /**
     * Any failure, such as a missing file or an unexpected class, leaves theMap null and yields a
     * fresh map with Ta 9.0 and tolerance 5.0. A map that was read but lacks a key is returned
     * unchanged and handled by the fallback in initializeComponents.
     */
    private HashMap readPrimerDesignParamMap(){
    	HashMap theMap =  null;
    	try{
			ObjectInputStream aInput = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+FileBundle.getValue("EVAL_BQ_FILE")));
			theMap = (HashMap)aInput.readObject();
	        aInput.close();
		}catch(Exception ex){
		}
		if(theMap == null){
			theMap = new HashMap();
	    	theMap.put("PrimerTa",new Float(9.0F));
	    	theMap.put("PrimerTolerance",new Float(5.0F));
		}
		return(theMap);
    }
    
    private BeaconPrimerParams readPrimerParam(){
    	BeaconPrimerParams theParam = null;
			try{
				// Unlike the other files, this path is built directly under user.dir, without the
				// data files folder.
				ObjectInputStream aInput = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("PRIMER_PARAM")));
	            theParam = (BeaconPrimerParams)aInput.readObject();
	            aInput.close();
			
			}catch(Exception ex){
			}	
		if(theParam == null){
			theParam = new BeaconPrimerParams();
		}    	

      	return(theParam);
    }
    private void writeBeaconParam(){
		try{
			// The parameter file and the e-mail file sit side by side in the data files folder. If
			// writing the parameters throws IOException, writeEmail is skipped.
			ObjectOutputStream aOutput = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+FileBundle.getValue("BEACON_PARAM"))); 
			aOutput.writeObject(itsBeaconParam);
	        aOutput.close();
			writeEmail(itsBeaconParam.getEMailAdd());
		}catch(IOException ex){
			ex.printStackTrace();
		}
    }
    private  BeaconParameters readBeaconParam(){
    	BeaconParameters theParam = null;
		try{
			ObjectInputStream aInput = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+FileBundle.getValue("BEACON_PARAM")));
            theParam = (BeaconParameters)aInput.readObject();
            aInput.close();
		}catch(Exception ex){
		}
		if(theParam == null) theParam = new BeaconParameters();
    	// A missing or blank e-mail is filled from the separate e-mail file. readEMail returns an
    	// empty string rather than null when that file or its key is absent.
    	if(theParam.getEMailAdd() == null || theParam.getEMailAdd().trim().equals(""))theParam.setEMailAdd(readEMail());
      	return(theParam);
    }    
    private String readEMail(){
    	String theEMail = null;
    	HashMap theMap;
		try{
			
			ObjectInputStream aInput = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+FileBundle.getValue("MISC_FILE")));
            theMap = (HashMap)aInput.readObject();
            // Reads the address stored under "EMAIL"; a missing file, wrong type or missing key
            // all end with the empty-string default below.
            theEMail =  (String)theMap.get("EMAIL");
            aInput.close();
		}catch(Exception ex){
		}
		if(theEMail == null)theEMail = "";
    	return(theEMail);
    }	       
    private void writeEmail(String theEmail){
    	try{
    	// The file is overwritten with a new map that holds only the "EMAIL" entry, so any other
    	// entries it held before are not kept.
    	HashMap theMap = new HashMap();
		ObjectOutputStream aOutput = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+FileBundle.getValue("MISC_FILE")));
		theMap.put("EMAIL",theEmail);
		aOutput.writeObject(theMap);
	    aOutput.close();
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
    }
    public BeaconPrimerParams getPrimerParam(){
    	return(itsPrimerParam);
    }
    
   protected	void	saveValues(){
   	// All four copies share one try, so if reading the Ta value throws, the tolerance and design
   	// flag are left unchanged, while the e-mail has already been set.
   	try{
	    itsBeaconParam.setEMailAdd(itsEmailIdTxtFld.getText());
  		itsPrimerParam.setIdealTa(itsTargetTaFld.getValue());
  		itsPrimerParam.setTaTolrence(itsToleranceFld.getValue());
  		itsBeaconParam.setDesignOptPrimers(itsDesisnPrimerChkBox.isSelected());
   	}catch(Exception ex){
   		ex.printStackTrace();
   	}
   }
   void setPrimerFldEnable(){
  	  // The labels and both Ta fields follow the checkbox. Their background switches between white
  	  // and the dialog's colour to show whether they are editable.
  	  boolean isDesignPrimers = itsDesisnPrimerChkBox.isSelected();
  	  itsTargetTaLbl.setEnabled(isDesignPrimers); 
  	  itsBeaconTmLbl.setEnabled(isDesignPrimers);
  	  itsCDegPlusMinusLbl.setEnabled(isDesignPrimers); 
  	  itsCDegreeLbl.setEnabled(isDesignPrimers);
  	  itsTargetTaFld.setEnabled(isDesignPrimers);
  	  itsToleranceFld.setEnabled(isDesignPrimers);
  	  if(isDesignPrimers){
  		itsTargetTaFld.setBackground(Color.white);
  		itsToleranceFld.setBackground(Color.white);
  	  }else{
 		itsTargetTaFld.setBackground(getBackground());
 		itsToleranceFld.setBackground(getBackground());  		  
  	  }
   }
 /**
  * Hands the sequence field to the base dialog as its initiating component.
  */
 protected	Component	getIntiatorComponent(){
 	return(itsBeaconTxtFld);
 }   
     
   
}
