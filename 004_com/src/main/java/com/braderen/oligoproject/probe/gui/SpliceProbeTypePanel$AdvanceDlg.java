/*
 * Shows a modal dialog for editing a shared ProbeParameters object: target Tm and tolerance,
 * minimum and maximum probe length, four hairpin and self-dimer DG limits, and a maximum run
 * length. Each value sits in a range-checked FloatField or IntegerField whose bounds and default
 * come from the parameters object. The content is built once in the constructor and rebuilt on
 * each showAdvDlg, so the two 3' end fields can follow the parent panel's current SNP count and
 * upstream radio button. Button presses reach actions: OK writes the fields back through setValues
 * and snapshots the advanced values, Default resets the fields, and Cancel restores the last
 * snapshot before closing. The dialog reads and changes several fields of its SpliceProbeTypePanel
 * directly, including its Default button.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.common.general.utility.NumberParser;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.probe.ProbeBundle;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class SpliceProbeTypePanel$AdvanceDlg extends PAbstractDlg {
	
   
	/**
	 * Snapshot of the hairpin and self-dimer limits taken by updatePreviousValues; slots 0 to 3
	 * are hairpin 3' end, internal hairpin, self-dimer 3' end and internal self-dimer, in that
	 * order.
	 */
	private float [] previousParamFloat=new float [5];
    
    /**
     * Snapshot of the maximum run length, kept beside previousParamFloat so Cancel can restore it.
     */
    private int previousParamInt;
    private final int LENGTH_RANGE = 25;
    private static final int BASE = 0;
    /**
     * Result codes that showAdvDlg returns after the modal dialog closes; actions sets them.
     */
    public static final int OK_OPTION = 0;    
    public static final int CANCEL_OPTION = 1;
    public static final int DEFAULT_OPTION = 3;
    /**
     * Starts as CANCEL_OPTION, so a showing that ends without OK or Default reports cancel. It is
     * never reset between showings, so it can still hold the result of an earlier one.
     */
    int option = CANCEL_OPTION;
	private JButton itsHelpBtn;
	 private String itsHelpIndex;
	 String itsAdvHelpIndex;
     /**
      * The parameters object this dialog reads its ranges from and writes values into. The
      * caller's object is changed in place, not copied.
      */
     private ProbeParameters itsProbeParams;     
	
	private FloatField itsTargetTMTextFld;
	private FloatField itsTmToleranceTextFld;
		
	private IntegerField itsMinProbeLenTextFld;
	private IntegerField itsMaxProbeLenTextFld;
		
	private FloatField itsHairpin3EndDGlimTextFld;
	private FloatField itsInternalHairpinDGlimTextFld;

	private FloatField itsSelfDimer3EndDGlimTextFld;
	private FloatField itsInternalSelfDimerDGlimTextFld;
	private IntegerField itsMaxRunLenTextFld;
	private int itsLengthRangeDiff = 25;
	
	/**
	 * Owning panel whose itsSnpCount, itsUpStreamRBtn, itsDefaultBtn, aMinProbeDistLblPnl,
	 * itsMultProbeTxtFld and getMaxLblSize are used directly while building and resetting this
	 * dialog.
	 */
	final SpliceProbeTypePanel parentPanel;
	
	public SpliceProbeTypePanel$AdvanceDlg(final SpliceProbeTypePanel p,
			final JDialog frame, final String helpIndex, final String advHelpIndex, ProbeParameters itsProbeParams){
		
	    // The order below matters: the fields must exist before setLayout adds them.
	    // updatePreviousValues reads only itsProbeParams, so it can run before any field is
	    // created.
	    super(frame, MSGBundle.getValue("ADV_SEARCH_TITLE"));
	    
	    parentPanel = p;
	    this.itsProbeParams = itsProbeParams;
	    itsHelpIndex = helpIndex;
	    itsAdvHelpIndex = advHelpIndex;
	    updatePreviousValues();
	    setModal (true);
	    initializeComponent(itsProbeParams);
	    setLayout ();
	    addWindowListener (new DialogWindowListener (this));
	    setResizable(true);		
	    pack ();
	    addWindowListener(new DialogWindowCloseListener(this));
	    
	}
	
	
	/**
	 * Creates every parameter field from the value, lower bound, upper bound and default held in
	 * probeParams, and turns on validation when each field loses focus. The base setup runs first.
	 * btnPanel later uses itsOkBtn and itsCancelBtn, which this class does not declare, so they
	 * come from the base class. If a field's constructor throws TKOutOfRangeException, the
	 * exception is printed and every field after it stays null. setFocusOrder still runs
	 * afterwards.
	 */
	public void initializeComponent(ProbeParameters probeParams) {
		super.initializeComponents();
        itsProbeParams = probeParams;
        try{
        	itsTargetTMTextFld = new FloatField (itsProbeParams.getIdealTm(),
                    itsProbeParams.getIdealTmLR(),
                    itsProbeParams.getIdealTmUR(),
                    itsProbeParams.getIdealTmDefault(),6);
        	itsTargetTMTextFld.validateOnFocusLost(true);
		    itsTmToleranceTextFld = new FloatField (itsProbeParams.getTmTolerance(),
		    		itsProbeParams.getTmToleranceLR(),
		    		itsProbeParams.getTmToleranceUR(),
		    		itsProbeParams.getTmToleranceDefault(),6);
		    itsTmToleranceTextFld.validateOnFocusLost(true);
		    
	 	    // min probe length:
	 	    itsMinProbeLenTextFld = new IntegerField (
	 	    		itsProbeParams.getMinLength(),
	 	    		itsProbeParams.getMinLengthLR(),
	 	    		itsProbeParams.getMinLengthUR(),
	 	    		itsProbeParams.getMinLengthDefault());
	 	    itsMinProbeLenTextFld.validateOnFocusLost(true);

	 	    // max probe length:
		    itsMaxProbeLenTextFld = new IntegerField (itsProbeParams.getMaxLength(),
		    		itsProbeParams.getMaxLengthLR(),
		    		itsProbeParams.getMaxLengthUR(),
		    		itsProbeParams.getMaxLengthDefault());
		    itsMaxProbeLenTextFld.validateOnFocusLost(true);
		    
		    itsHairpin3EndDGlimTextFld =  new FloatField(
		    		itsProbeParams.getHairpin3EndDG(),
		    		itsProbeParams.getHPDG3EndLR(),
		    		itsProbeParams.getHPDG3EndUR(),
		    		itsProbeParams.getHPDG3EndDefault(),6);
		    
		    itsHairpin3EndDGlimTextFld.validateOnFocusLost(true);
			itsInternalHairpinDGlimTextFld =  new FloatField(
					itsProbeParams.getHairpinInternalDG(),
					itsProbeParams.getHPDGIntrLR(),
					itsProbeParams.getHPDGIntrUR(),
		    		itsProbeParams.getHPDGIntrDefault(),6);
		    itsInternalHairpinDGlimTextFld.validateOnFocusLost(true);
			
			itsSelfDimer3EndDGlimTextFld =  new FloatField(
					itsProbeParams.getSelfDimer3EndDG(),
					itsProbeParams.getDimerDG3EndLR(),
					itsProbeParams.getDimerDG3EndUR(),
		    		itsProbeParams.getDimerDG3EndDefault(),6);
		    itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
			itsInternalSelfDimerDGlimTextFld =  new FloatField(
					itsProbeParams.getSelfDimerInternalDG(),
					itsProbeParams.getDimerDGIntrLR(),
					itsProbeParams.getDimerDGIntrUR(),
		    		itsProbeParams.getDimerDGIntrDefault(),6);
		    itsInternalSelfDimerDGlimTextFld.validateOnFocusLost(true);
            
			itsMaxRunLenTextFld = new IntegerField (
	 	    		itsProbeParams.getMaxRunLen(),
	 	    		itsProbeParams.getMaxRunLenLR(),
	 	    		itsProbeParams.getMaxRunLenUR(),
	 	    		itsProbeParams.getMaxRunLenDefault());
			itsMaxRunLenTextFld.validateOnFocusLost(true);
        }catch(TKOutOfRangeException e){
        	e.printStackTrace();
        }
        // Chains Tab focus from target Tm through tolerance and minimum length to maximum length.
        setFocusOrder();
	    
	}	
	 /**
	  * Only stores the value; getLengthRangeDiff returns it unchanged.
	  */
	 public void setLengthRangeDiff (int diff) {
	        itsLengthRangeDiff = diff;
	    }
	    
	    
	    /** 
	     *Returns the difference between Maximum and minimum length.
	     *@return int This return the length of range Diff
	     */
	    public int getLengthRangeDiff () {
	        return itsLengthRangeDiff;
	    }
	    
	    /**
	     * 
	     * Sets the focus on maximum probe length field
	     */
	    public void setFocusOnLengthRangeField () {
	    	itsMaxProbeLenTextFld.grabFocus();
	    }
	    /** 
	     * Re-applies the ranges, defaults and current values of all parameter
	     * fields from the given probe parameters.
	     */     
	    public void reInitializeComponents (ProbeParameters probeparam) {
	       
	       // Each field gets its new upper bound, lower bound and default before its value is set.
	       // The whole sequence shares one try block, so an exception at any field leaves that
	       // field and every field after it with their old bounds and values.
	       itsProbeParams = probeparam;
	        
	       try {
	    	   
	    	   itsTargetTMTextFld.setMaximumValue(itsProbeParams.getIdealTmUR());
	    	   itsTargetTMTextFld.setMinimumValue(itsProbeParams.getIdealTmLR());
	    	   itsTargetTMTextFld.setDefaultValue(itsProbeParams.getIdealTmDefault());
	    	   itsTargetTMTextFld.setValue(itsProbeParams.getIdealTm());
	    	   itsTargetTMTextFld.validateOnFocusLost(true);
	    	   itsTargetTMTextFld.repaint();
	    	   
	    	   
	    	   itsTmToleranceTextFld.setMaximumValue(itsProbeParams.getTmToleranceUR());
	    	   itsTmToleranceTextFld.setMinimumValue(itsProbeParams.getTmToleranceLR());
	    	   itsTmToleranceTextFld.setDefaultValue(itsProbeParams.getTmToleranceDefault());
	    	   itsTmToleranceTextFld.setValue(itsProbeParams.getTmTolerance());
	    	   itsTmToleranceTextFld.validateOnFocusLost(true);
	    	   itsTmToleranceTextFld.repaint();
	    	   
	    	   
	    	   itsMinProbeLenTextFld.setMaximumValue(itsProbeParams.getMinLengthUR());
	    	   itsMinProbeLenTextFld.setMinimumValue(itsProbeParams.getMinLengthLR());
	    	   itsMinProbeLenTextFld.setDefaultValue(itsProbeParams.getMinLengthDefault());
	    	   itsMinProbeLenTextFld.setValue(itsProbeParams.getMinLength());
	    	   itsMinProbeLenTextFld.validateOnFocusLost(true);
	    	   itsMinProbeLenTextFld.repaint();
	    	   
	    	   itsMaxProbeLenTextFld.setMaximumValue(itsProbeParams.getMaxLengthUR());
	    	   itsMaxProbeLenTextFld.setMinimumValue(itsProbeParams.getMaxLengthLR());
	    	   itsMaxProbeLenTextFld.setDefaultValue(itsProbeParams.getMaxLengthDefault());
	    	   itsMaxProbeLenTextFld.setValue(itsProbeParams.getMaxLength());
	    	   itsMaxProbeLenTextFld.validateOnFocusLost(true);
	    	   itsMaxProbeLenTextFld.repaint();
	    	   
	    	   itsHairpin3EndDGlimTextFld.setMaximumValue(itsProbeParams.getHPDG3EndUR());
	    	   itsHairpin3EndDGlimTextFld.setMinimumValue(itsProbeParams.getHPDG3EndLR());
	    	   itsHairpin3EndDGlimTextFld.setDefaultValue(itsProbeParams.getHPDG3EndDefault());
	    	   itsHairpin3EndDGlimTextFld.setValue(itsProbeParams.getHairpin3EndDG());
	    	   itsHairpin3EndDGlimTextFld.validateOnFocusLost(true);
	    	   itsHairpin3EndDGlimTextFld.repaint();
	    	   
	    	   itsInternalHairpinDGlimTextFld.setMaximumValue(itsProbeParams.getHPDGIntrUR());
	    	   itsInternalHairpinDGlimTextFld.setMinimumValue(itsProbeParams.getHPDGIntrLR());
	    	   itsInternalHairpinDGlimTextFld.setDefaultValue(itsProbeParams.getHPDGIntrDefault());
	    	   itsInternalHairpinDGlimTextFld.setValue(itsProbeParams.getHairpinInternalDG());
	    	   itsInternalHairpinDGlimTextFld.validateOnFocusLost(true);
	    	   itsInternalHairpinDGlimTextFld.repaint();
	    	   
	    	   itsSelfDimer3EndDGlimTextFld.setMaximumValue(itsProbeParams.getDimerDG3EndUR());
	    	   itsSelfDimer3EndDGlimTextFld.setMinimumValue(itsProbeParams.getDimerDG3EndLR());
	    	   itsSelfDimer3EndDGlimTextFld.setDefaultValue(itsProbeParams.getDimerDG3EndDefault());
	    	   itsSelfDimer3EndDGlimTextFld.setValue(itsProbeParams.getSelfDimer3EndDG());
	    	   itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
	    	   itsSelfDimer3EndDGlimTextFld.repaint();
	    	   
	    	   itsInternalSelfDimerDGlimTextFld.setMaximumValue(itsProbeParams.getDimerDGIntrUR());
	    	   itsInternalSelfDimerDGlimTextFld.setMinimumValue(itsProbeParams.getDimerDGIntrLR());
	    	   itsInternalSelfDimerDGlimTextFld.setDefaultValue(itsProbeParams.getDimerDGIntrDefault());
	    	   itsInternalSelfDimerDGlimTextFld.setValue(itsProbeParams.getSelfDimerInternalDG());
	    	   itsInternalSelfDimerDGlimTextFld.validateOnFocusLost(true);
	    	   itsInternalSelfDimerDGlimTextFld.repaint();
	    	   
	    	   itsMaxRunLenTextFld.setMaximumValue(itsProbeParams.getMaxRunLenUR());
	    	   itsMaxRunLenTextFld.setMinimumValue(itsProbeParams.getMaxRunLenLR());
	    	   itsMaxRunLenTextFld.setDefaultValue(itsProbeParams.getMaxRunLenDefault());
	    	   itsMaxRunLenTextFld.setValue(itsProbeParams.getMaxRunLen());
	    	   itsMaxRunLenTextFld.validateOnFocusLost(true);
	    	   itsMaxRunLenTextFld.repaint();
	    	     
	       }
	       catch (Exception e) {
	       e.printStackTrace ();
	       }
	    }
	    
	    /**
	     * Adds the search parameter panel, the advanced parameter panel and the
	     * button panel to the content pane.
	     */
	    
	    public void setLayout () {
	          // The 3' end fields are enabled only when the parent has a nonzero itsSnpCount and
	          // its upstream radio button is selected. With a count of zero, selected stays false
	          // whatever the button shows.
	          boolean selected = false;
	        if (parentPanel.itsSnpCount != 0){                
	        	if(parentPanel.itsUpStreamRBtn.isSelected()){
	        		selected = true;
	            }
	            else
	                selected = false;
	        }
	    	// With merType 1 and an empty length text, the search border title ends in " ( mer)".
	    	getContentPane ().add (spliceParamPanel(1, ""), BorderLayout.NORTH);
	    	getContentPane ().add (createPanel(selected), BorderLayout.CENTER);
	    	getContentPane ().add (btnPanel (), BorderLayout.SOUTH);
	    }
	    /**
	     * Clears and rebuilds the whole content pane, so the 3' end enable state matches the
	     * parent's current settings on every showing. The dialog is modal, so setVisible(true)
	     * blocks until actions hides or disposes it, and the option set there is then returned.
	     */
	    public int showAdvDlg () {
	        
	        getContentPane().removeAll();
	        boolean selected = false;
	        if(parentPanel.itsSnpCount != 0){                
	        	if(parentPanel.itsUpStreamRBtn.isSelected()){
	        		selected = true;
	            }
	            else
	                selected = false;
	        }
	        getContentPane ().add (spliceParamPanel(1, ""), BorderLayout.NORTH);
	        getContentPane ().add (createPanel(selected), BorderLayout.CENTER);
	        getContentPane ().add (btnPanel (), BorderLayout.SOUTH);
	       
	        pack ();
	        setResizable(false);
	    
	        // Centering the dialog.
	        Dimension toolkitSize = Toolkit.getDefaultToolkit().getScreenSize();
	        Dimension dlgSize = getSize();
	        // Centers on the screen. For example, a 1920x1080 screen and a 400x300 dialog give a
	        // location of (760, 390).
	        setLocation(toolkitSize.width/2 - dlgSize.width/2, toolkitSize.height/2 - dlgSize.height/2);
	        setVisible (true); 	        	
	        return option;
	    }
	    
	    /**
	     * This function creates the panel which includes the search parameters 
	     * target Tm, Tm tolerance, min and max length and their labels.
	     */
	    public JPanel spliceParamPanel(int merType,String lengthofmer) {
	        // Builds the search parameter section and returns it inside a titled border that
	        // includes lengthofmer. A Swing component has only one parent, so adding a field or
	        // label to a later panel takes it out of an earlier one. The Tm, tolerance, length
	        // fields and the "to" and "bp" labels therefore end up in the three-column grid that
	        // is returned.
	        itsTargetTMTextFld.setColumns (6);
	        itsTmToleranceTextFld.setColumns (6);      
	        JLabel bLbl = new JLabel(MenuBundle.getValue("TO_LBL"));
	        // Alias of bLbl, not a second label. Both names refer to the "to" label placed between
	        // the minimum and maximum length fields.
	        JLabel maxProbeLenLbl = bLbl;
	        maxProbeLenLbl.setLabelFor(itsMaxProbeLenTextFld);
	        
	        JLabel mLbl = new JLabel (MenuBundle.getValue("BP_LBL"));
	        itsMinProbeLenTextFld.setColumns (6);
	        itsMaxProbeLenTextFld.setColumns (6);
	                             
	        JLabel minProbeDist = new JLabel("Probe Type");       
	        JPanel minProbeDistLblPnl = new JPanel();
	        minProbeDistLblPnl.setLayout(new GridLayout(3,0));
	        
	        minProbeDistLblPnl.add(minProbeDist);
	        
	        //target Tm and tolerance fields
	        JPanel tmRangeTxtFlds = new JPanel(new FlowLayout(FlowLayout.LEFT));
	        tmRangeTxtFlds.add(itsTargetTMTextFld);
	        tmRangeTxtFlds.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
	        tmRangeTxtFlds.add(itsTmToleranceTextFld);
	        tmRangeTxtFlds.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
	        
	        //min and max probe length fields
	        JPanel AdvDlgProbeParametrs = new JPanel(new FlowLayout(FlowLayout.LEFT));
	        AdvDlgProbeParametrs.add(itsMinProbeLenTextFld);
	        AdvDlgProbeParametrs.add(maxProbeLenLbl);
	        AdvDlgProbeParametrs.add (Box.createHorizontalStrut(15));
	        AdvDlgProbeParametrs.add(itsMaxProbeLenTextFld);
	        AdvDlgProbeParametrs.add(mLbl);
	        
	        JPanel lengthRangeTxtFlds = new JPanel();
	        
	        JPanel leftTmPanel = new JPanel();
	        leftTmPanel.setLayout(new BoxLayout(leftTmPanel, BoxLayout.Y_AXIS));
	                
	        leftTmPanel.add(tmRangeTxtFlds);
	        leftTmPanel.add(AdvDlgProbeParametrs);
	      
	        
	        //panel for the probe type label and the parameter fields
	        JPanel ParametersPanel = new JPanel();
	        ParametersPanel.setLayout(new BoxLayout(ParametersPanel,BoxLayout.X_AXIS));
	        ParametersPanel.add(minProbeDistLblPnl);    
	        ParametersPanel.add(leftTmPanel);   
	                 
	        
	        //left Panel of Probe Parameters
	        JLabel tmLbl = new JLabel (MenuBundle.getValue("TARGET_TM_LBL"));
	        tmLbl.setDisplayedMnemonic ('T');
	        tmLbl.setLabelFor (itsTargetTMTextFld);
	        
	        JLabel lengthRangeLbl = new JLabel (MenuBundle.getValue("LENGTH_RANGE_LBL"));
	        lengthRangeLbl.setDisplayedMnemonic ('L');
	        lengthRangeLbl.setLabelFor (itsMinProbeLenTextFld);
	       
	        //uses the parent's widest label size
	        tmLbl.setPreferredSize(parentPanel.getMaxLblSize());
	       
	        //panel for the labels
	        JPanel tmLblPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
	        tmLblPnl.add(tmLbl);
	        
	        JPanel minProbeLenLblPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
	        minProbeLenLblPnl.add(lengthRangeLbl);
	        
	        JPanel probeTypeLblPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
	        probeTypeLblPnl.add(minProbeDist);
	        minProbeDist.setPreferredSize(new JLabel("Minimum Distance between probes").getPreferredSize());
	        probeTypeLblPnl.setPreferredSize(parentPanel.aMinProbeDistLblPnl.getPreferredSize());
	       
	        
	        JPanel leftLblPnl = new JPanel();
	        // Left column: the Target Tm and Length Range labels, one per row.
	        leftLblPnl.setLayout(new GridLayout(2,0));
	                        
	        leftLblPnl.add(tmLblPnl);
	        leftLblPnl.add(minProbeLenLblPnl);
	       
	        
	        //textFields for the labels
	        JPanel tmTxtFlds = new JPanel(new FlowLayout(FlowLayout.LEFT));
	        tmTxtFlds.add(itsTargetTMTextFld);
	        tmTxtFlds.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
	        
	        JPanel minLenTxtFlds = new JPanel(new FlowLayout(FlowLayout.LEFT));
	        minLenTxtFlds.add(itsMinProbeLenTextFld);
	        minLenTxtFlds.add(maxProbeLenLbl);
	        
	        JPanel midLblPnl = new JPanel();
	        // Middle column: the target Tm field beside the range label, and the minimum length
	        // field beside the "to" label.
	        midLblPnl.setLayout(new GridLayout(2,0));
	                        
	        midLblPnl.add(tmTxtFlds);
	        midLblPnl.add(minLenTxtFlds);
	      
	        JLabel midLbl = new JLabel();
	        midLbl.setPreferredSize(itsTmToleranceTextFld.getPreferredSize());
	        
	        
	        // right panel of panel instance
	        JPanel TMTxtFlds = new JPanel();
	        TMTxtFlds.add(itsTmToleranceTextFld);
	        TMTxtFlds.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
	        
	        JPanel maxProbeTxtFld = new JPanel();
	        maxProbeTxtFld.add(itsMaxProbeLenTextFld);
	        maxProbeTxtFld.add(mLbl);
	        
	        
	        JPanel LengthRangePanel = new JPanel();
	        // Right column: tolerance with the degree label, and maximum length with the bp label.
	        // Row 1 of all three columns forms the Tm line and row 2 the length line.
	        LengthRangePanel.setLayout(new GridLayout(2,0));
	        
	        LengthRangePanel.add(TMTxtFlds);
	        LengthRangePanel.add(maxProbeTxtFld);
	        
	        
	        //panel of probe Parameters
	        JPanel probeParametersPnl = new JPanel();
	        probeParametersPnl.setLayout(new BoxLayout(probeParametersPnl,BoxLayout.X_AXIS));
	        probeParametersPnl.add(leftLblPnl);
	        
	        probeParametersPnl.add(midLblPnl);
	        probeParametersPnl.add(LengthRangePanel);
	       
	        // Outer panel returned to the caller; only probeParametersPnl is placed inside it.
	        final JPanel rtpanel = new JPanel();
	        rtpanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                ProbeBundle.getValue("SEARCH_PARAMETERS") + " (" + lengthofmer  + " mer" + ")"));
	        rtpanel.setLayout(new BoxLayout(rtpanel,BoxLayout.Y_AXIS));
	        rtpanel.add(probeParametersPnl);
                
	           
	        return rtpanel;
	    }
	    
	    
	    /**
	     * Validates the focused field and copies the field values into the probe parameters.
	     * @return false if a value is invalid or out of range
	     */
	    public boolean setValues() {        
	        // If the focused field holds text that fails its own validation, nothing is written
	        // and false is returned. That field has not yet been validated by losing focus.
	        try {
	            Component comp = getFocusOwner();
	            if (comp instanceof PJTextField){
	                boolean val = ((PJTextField)comp).validateText();
	                if (val == false){
	                    if (comp instanceof IntegerField)
	                        ((IntegerField)comp).getValue();
	                    if (comp instanceof FloatField)
	                        ((FloatField)comp).getValue();
	                    
	                    return val;
	                }
	            }
	             
	                
	     
	            // the above makes sure the focused field has been validated.
	            itsProbeParams.setHairpin3EndDG(itsHairpin3EndDGlimTextFld.getValue());
	            itsProbeParams.setHairpinInternalDG(itsInternalHairpinDGlimTextFld.getValue());
	            itsProbeParams.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
	            itsProbeParams.setSelfDimerInternalDG(itsInternalSelfDimerDGlimTextFld.getValue());
	            itsProbeParams.setMaxRunLen(itsMaxRunLenTextFld.getValue());
	            
	            itsProbeParams.setIdealTm(itsTargetTMTextFld.getValue());
	            itsProbeParams.setTmTolerance(itsTmToleranceTextFld.getValue());
	            itsProbeParams.setHairpin3EndDG(itsHairpin3EndDGlimTextFld.getValue());
	            itsProbeParams.setHairpinInternalDG(itsInternalHairpinDGlimTextFld.getValue());
	            itsProbeParams.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
	            itsProbeParams.setSelfDimerInternalDG(itsInternalSelfDimerDGlimTextFld.getValue());
	   
	            itsProbeParams.setMinLength(itsMinProbeLenTextFld.getValue());
	            itsProbeParams.setMaxLength(itsMaxProbeLenTextFld.getValue());
	            itsProbeParams.setMaxRunLen(itsMaxRunLenTextFld.getValue());
	            return true;
	            
	         } catch(TKOutOfRangeException e) {//...so if a field is out of range,
	            e.printStackTrace();
	            return false;
	        }
	        
	    }
	    /**
	     * The target Tm field comes first in the focus chain set by setFocusOrder.
	     */
	    public Component getFirstComponent () {
	        return itsTargetTMTextFld;
	    }
	    
	    /**
	     * Returns the target Tm field's current colors, which are the normal look of an enabled
	     * field.
	     */
	    public Color getTextFieldForGroundColor(){
	        return itsTargetTMTextFld.getForeground();
	    }
	    public Color getTextFieldBakGroundColor(){
	        return itsTargetTMTextFld.getBackground();
	    }
	    
	   
	    /**
	     * Builds the bottom row: the parent's Default button, a blank spacer, OK, Cancel and Help.
	     * The Default button belongs to the parent panel but is wired to this dialog's listener.
	     * Cancel, Default and Help all report to the one DialogButtonActionListener, which ends in
	     * actions.
	     */
	    private JPanel btnPanel () {
	        
	        itsHelpBtn = new JButton (MenuBundle.getValue ("DIALOG_BUTTON_HELP"));
	        
	        itsHelpBtn.setMnemonic ('H');
	        
	        parentPanel.itsDefaultBtn.setMnemonic ('D');
	        
	        // With OK as the root pane's default button, Enter in any field triggers OK.
	        getRootPane ().setDefaultButton (itsOkBtn);
	        
	        DialogButtonActionListener act = new DialogButtonActionListener (this);
	        itsCancelBtn.addActionListener (act);
	        parentPanel.itsDefaultBtn.addActionListener(act);
	        
	        itsHelpBtn.addActionListener (act);

	        // only the OK button may become the default button
	        itsHelpBtn.setDefaultCapable (false);                
	        parentPanel.itsDefaultBtn.setDefaultCapable(false);
	        itsCancelBtn.setDefaultCapable (false);
	        
	        char []chars = new char[2];
	        chars[0] = 'H';
	        chars[1] = 'D';
	        int [] keyEvents = new int [1];
	        keyEvents [0] = KeyEvent.VK_ESCAPE;        
	        TKFldMouseListener mouseActionListener = new TKFldMouseListener();
	        itsCancelBtn.addMouseListener (mouseActionListener);
	        itsHelpBtn.addMouseListener (mouseActionListener);
	        parentPanel.itsDefaultBtn.addMouseListener (mouseActionListener);
	        DialogEscapeKeyAction da = new DialogEscapeKeyAction (this);
	        // After this call, add and setLayout on the dialog itself no longer forward to the
	        // content pane. Content is therefore always added through getContentPane.
	        setRootPaneCheckingEnabled (false);
	        // Escape anywhere in the dialog runs DialogEscapeKeyAction, whatever component has
	        // focus.
	        getRootPane ().registerKeyboardAction (da, KeyStroke.getKeyStroke (KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	        
	        
	        JPanel btnPnl = new JPanel();
	        // With one row fixed, GridLayout ignores the column count and gives the five children
	        // equal widths with 5-pixel gaps.
	        GridLayout gl = new GridLayout(1,6,5,0);
	        btnPnl.setLayout(gl);
	        btnPnl.add(parentPanel.itsDefaultBtn);
	        btnPnl.add(new JLabel());
	        btnPnl.add(itsOkBtn);
	        btnPnl.add(itsCancelBtn);
	        btnPnl.add(itsHelpBtn);
	        btnPnl.setBorder(BorderFactory.createEmptyBorder(5,3,5,3));
	        
	        
	        return btnPnl;
	    }
	    
	  
	    /**
	     * Only the four search parameter fields are chained. Focus order for the advanced fields
	     * is left to Swing's default.
	     */
	    private void setFocusOrder () {
	       itsTargetTMTextFld.setNextFocusableComponent(itsTmToleranceTextFld);
	       itsTmToleranceTextFld.setNextFocusableComponent(itsMinProbeLenTextFld);
	       itsMinProbeLenTextFld.setNextFocusableComponent(itsMaxProbeLenTextFld);
	       
	    }
	    
	  /**
	   * Creates the advanced parameter panel; the 3' end fields are enabled
	   * only when selected is true.
	   */
	   private JPanel createPanel(boolean selected) {
	        
	        // kcalLbl4 takes the base-pair label because it sits beside the run length field, not
	        // a DG field.
	        JLabel kcalLbl = new JLabel (MenuBundle.getValue("KCAL_LBL"));
	        JLabel kcalLbl1 = new JLabel (MenuBundle.getValue("KCAL_LBL"));
	        JLabel kcalLbl2 = new JLabel (MenuBundle.getValue("KCAL_LBL"));
	        JLabel kcalLbl3 = new JLabel (MenuBundle.getValue("KCAL_LBL"));
	        JLabel kcalLbl4 = new JLabel (MenuBundle.getValue("BP_LBL"));
	        
	        
	        itsHairpin3EndDGlimTextFld.setColumns (6);
	        JPanel dGlim = new JPanel ();
	        dGlim.setLayout (new FlowLayout(FlowLayout.LEFT));
	        dGlim.add (itsHairpin3EndDGlimTextFld);
	        dGlim.add (kcalLbl1);
	        
	        
	        JLabel hairpin3EndDGlimLbl = new JLabel (MenuBundle.getValue("MAX_HAIRPIN_LBL"));
	        hairpin3EndDGlimLbl.setDisplayedMnemonic ('A');
	        hairpin3EndDGlimLbl.setLabelFor (itsHairpin3EndDGlimTextFld);
	        
	        
	        itsInternalHairpinDGlimTextFld.setColumns (6);
	        JPanel internalDGlim = new JPanel ();
	        internalDGlim.setLayout (new FlowLayout(FlowLayout.LEFT));
	        internalDGlim.add (itsInternalHairpinDGlimTextFld);
	        internalDGlim.add (kcalLbl3);
	        JLabel internalHairpinLbl = new JLabel (MenuBundle.getValue("INT_HAIRPIN_LBL"));
	        internalHairpinLbl.setDisplayedMnemonic ('I');
	        internalHairpinLbl.setLabelFor (itsInternalHairpinDGlimTextFld);
	        
	        
	        
	        itsSelfDimer3EndDGlimTextFld.setColumns (6);
	        JPanel dGlim1 = new JPanel ();
	        dGlim1.setLayout (new FlowLayout(FlowLayout.LEFT));
	        dGlim1.add (itsSelfDimer3EndDGlimTextFld);
	        dGlim1.add (kcalLbl);
	        
	        
	        
	        JLabel selfDimer3EndDGlimLbl = new JLabel (MenuBundle.getValue("SELF_DIMER_LBL"));
	        selfDimer3EndDGlimLbl.setDisplayedMnemonic ('S');
	        selfDimer3EndDGlimLbl.setLabelFor (itsSelfDimer3EndDGlimTextFld);
	        
	        
	        itsInternalSelfDimerDGlimTextFld.setColumns (6);
	        JPanel internalDGlim1 = new JPanel ();
	        internalDGlim1.setLayout (new FlowLayout(FlowLayout.LEFT));
	        internalDGlim1.add (itsInternalSelfDimerDGlimTextFld);
	        internalDGlim1.add (kcalLbl2);
	        JLabel internalSelfDimerLbl = new JLabel (MenuBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
	        internalSelfDimerLbl.setDisplayedMnemonic ('E');
	        internalSelfDimerLbl.setLabelFor (itsInternalSelfDimerDGlimTextFld);
	        
	        itsMaxRunLenTextFld.setColumns (6);
	        JPanel runLen = new JPanel ();
	        runLen.setLayout (new FlowLayout(FlowLayout.LEFT));
	        runLen.add (itsMaxRunLenTextFld);
	        runLen.add (kcalLbl4);
	        
	        JLabel maxRunRepeatLbl = new JLabel (MenuBundle.getValue("RUNREPEAT_LBL"));
	        maxRunRepeatLbl.setDisplayedMnemonic ('R');
	        maxRunRepeatLbl.setLabelFor (itsMaxRunLenTextFld);
	        
	        
	        
	        // Two single-column grids give equal row heights, so each label lines up with its
	        // field row. Row order is internal hairpin, 3' hairpin, internal self-dimer, 3'
	        // self-dimer, run length.
	        JPanel lblCol = new JPanel (new GridLayout(0,1));
	        
	        JPanel btnCol = new JPanel (new GridLayout(0,1));
	        
	        lblCol.add (internalHairpinLbl);
	        lblCol.add (hairpin3EndDGlimLbl);
	        lblCol.add (internalSelfDimerLbl);        
	        lblCol.add (selfDimer3EndDGlimLbl);
	        lblCol.add (maxRunRepeatLbl);
	        
	        btnCol.add (internalDGlim);
	        btnCol.add (dGlim);
	        btnCol.add(internalDGlim1);
	        btnCol.add(dGlim1);
	        
	        btnCol.add(runLen);
	        
	        
	            // The fields outlive each rebuild but the labels are new each time. Disabling
	            // greys the two 3' fields to the panel background, so the else branch copies the
	            // internal self-dimer field's background to restore the normal look after an
	            // earlier greyed showing. New labels start enabled, so they need no re-enabling
	            // there.
	            if(selected == false){
	            kcalLbl1.setEnabled(false);
	            kcalLbl.setEnabled(false);
	            hairpin3EndDGlimLbl.setEnabled(false);
	            selfDimer3EndDGlimLbl.setEnabled(false);
	            itsHairpin3EndDGlimTextFld.setBackground(btnCol.getBackground());
	            itsHairpin3EndDGlimTextFld.setEnabled(false);            
	            itsSelfDimer3EndDGlimTextFld.setBackground(btnCol.getBackground());
	            itsSelfDimer3EndDGlimTextFld.setEnabled(false);            
	        }
	        else{   
	            itsHairpin3EndDGlimTextFld.setBackground(itsInternalSelfDimerDGlimTextFld.getBackground());
	            itsSelfDimer3EndDGlimTextFld.setBackground(itsInternalSelfDimerDGlimTextFld.getBackground());
	            itsHairpin3EndDGlimTextFld.setEnabled(true);
	            itsSelfDimer3EndDGlimTextFld.setEnabled(true);            
	        }
	        JPanel wPnl = new JPanel ();
	        wPnl.setLayout (new BoxLayout(wPnl,BoxLayout.X_AXIS));
	        wPnl.add (lblCol);
	        wPnl.add (btnCol);
	        
	        wPnl.setBorder (BorderFactory.createTitledBorder 
	                (BorderFactory.createEtchedBorder(),ProbeBundle.getValue("ADV_PROBE_BORDER")));
	        
	        
	       
	        
	        return wPnl;     
	    }
	    
	    
	    
	    /**
	     * Snapshots only the four DG limits and the run length from itsProbeParams. Tm and length
	     * values are not captured, so Cancel cannot restore them.
	     */
	    final void updatePreviousValues () {
	        try {
	        
	            previousParamFloat[0] = itsProbeParams.getHairpin3EndDG();
	            previousParamFloat[1] = itsProbeParams.getHairpinInternalDG();
	            previousParamFloat[2] = itsProbeParams.getSelfDimer3EndDG();
	            previousParamFloat[3] = itsProbeParams.getSelfDimerInternalDG();
	            previousParamInt = itsProbeParams.getMaxRunLen();
	            
	          
	            } catch (Exception e) {
	             e.printStackTrace();
	        }        
	    }
	    /**
	     * Writes the snapshot back as text rather than through setValue, so no range check runs
	     * here. The values reach itsProbeParams only when setValues reads the fields afterwards.
	     */
	    final void setPreviousValues () {
	        itsHairpin3EndDGlimTextFld.setText (NumberParser.toText (previousParamFloat[0]));
	        itsInternalHairpinDGlimTextFld.setText (NumberParser.toText (previousParamFloat[1]));
	        itsSelfDimer3EndDGlimTextFld.setText (NumberParser.toText (previousParamFloat[2]));
	        itsInternalSelfDimerDGlimTextFld.setText (NumberParser.toText (previousParamFloat[3]));
	        itsMaxRunLenTextFld.setText (Integer.toString (previousParamInt));
	      
		
	    }  
	   
	    /**
	     * Resets every field to its own stored default, along with the parent's multiple-probe
	     * field. Nothing is written to itsProbeParams here; that happens on a later OK or Cancel
	     * through setValues. An out-of-range exception stops the resets at that field.
	     */
	    final void defaultValues ()
        {
	        
	        try {
	            itsHairpin3EndDGlimTextFld.setValue (itsHairpin3EndDGlimTextFld.getDefaultValue ());
	            itsInternalHairpinDGlimTextFld.setValue (itsInternalHairpinDGlimTextFld.getDefaultValue ());
	            itsSelfDimer3EndDGlimTextFld.setValue (itsSelfDimer3EndDGlimTextFld.getDefaultValue ());
	            itsInternalSelfDimerDGlimTextFld.setValue (itsInternalSelfDimerDGlimTextFld.getDefaultValue ());
	            itsMaxRunLenTextFld.setValue (itsMaxRunLenTextFld.getDefaultValue ());
	            
	            itsMinProbeLenTextFld.setValue(itsMinProbeLenTextFld.getDefaultValue());
	            itsMaxProbeLenTextFld.setValue(itsMaxProbeLenTextFld.getDefaultValue());
	            parentPanel.itsMultProbeTxtFld.setValue (parentPanel.itsMultProbeTxtFld.getDefaultValue());	            
	            itsTargetTMTextFld.setValue (itsTargetTMTextFld.getDefaultValue ());
	            itsTmToleranceTextFld.setValue (itsTmToleranceTextFld.getDefaultValue ());
	        } catch (TKOutOfRangeException e) {
	            e.printStackTrace();
	        }
	    }
	    
	   /**
	    * Action commands are matched against the localized button texts, so each bundle value must
	    * equal the label of its button. OK hides the dialog, keeping it for reuse, only if
	    * setValues succeeds; otherwise the dialog stays open and option is unchanged. Default
	    * leaves the dialog open. Cancel restores the snapshot, writes all fields through
	    * setValues, and disposes the dialog only if that succeeds. Tm and length fields are not
	    * restored, so whatever was typed in them is written as well.
	    */
	   public void actions (ActionEvent evt) {
		        
		        // if the user pressed OK
		        if (evt.getActionCommand ().equals
		                (MenuBundle.getValue ("DIALOG_BUTTON_OK"))) {
		            
		            // if the values entered are correct,
		            if (setValues ()) {
		 
		                // The snapshot is refreshed only after a successful OK, so a later Cancel
		                // returns to the values last accepted.
		                updatePreviousValues();
		                // Hide the dialog, but the program still has access.
		              
		                setVisible (false);
		                option = OK_OPTION;
		            }
		        }
		      
		        if(evt.getActionCommand ().equals
		                (MenuBundle.getValue ("DIALOG_BUTTON_DEFAULT"))){
		            defaultValues();  
		            // The dialog stays open; the Default result is reported only if the user then
		            // closes it without OK or Cancel changing option.
		            option = DEFAULT_OPTION;
		      }
		        
		      if(evt.getActionCommand ().equals
		                (MenuBundle.getValue ("DIALOG_BUTTON_CANCEL"))){
		           
		          setPreviousValues();                  
		          if (setValues()) {
		              option = CANCEL_OPTION;
		              dispose();
		          }
		      }
		      // the help button needs no handling here
		
		      if(evt.getActionCommand ().equals
		              (MenuBundle.getValue ("DIALOG_BUTTON_HELP"))){

		       
		      }
		        
		   }
	    /**
	     * When AppConstants.itsOS equals 2, the dialog is centered with
	     * NumberParser.centerOnScreen before showing; otherwise it appears at its current
	     * location. It returns the inherited itsOption, while the OK/Default/Cancel result kept in
	     * option is returned by showAdvDlg.
	     */
	    @Override
	    public int showDlg () {
	       
	       if (AppConstants.itsOS == 2)
	       {
		        NumberParser.centerOnScreen(this);
		        setVisible (true);
	       }
	       else
	        setVisible (true);
	       
	        return itsOption;
	    }
	    
	}
