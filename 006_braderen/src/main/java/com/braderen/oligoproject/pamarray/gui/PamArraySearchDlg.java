/*
 * Collects the design and search settings for PAMARRAY probe searches in a Swing dialog. The
 * settings are restored from a serialized PamArraySearchParameters file when the dialog is built
 * and written back when a search is accepted. The constructor reads the file, caches its probe
 * parameter object, creates the fields from it and only then lays them out, because the layout
 * adds those fields. On Search, actions() checks the set name against the database module,
 * requires a name when unique ligation site is ticked, and checks the template and cross homology
 * accession lists. It then copies the fields into the parameters through setValues(), saves them,
 * sets itsOption to SEARCH_OPTION and hides the dialog. The nested AdvanceDlg changes the hairpin,
 * dimer, run-length and mismatch limits directly on the owner's itsPamArrayProbeParameters, so
 * those edits reach disk only when a later Search in this dialog succeeds.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.pamarray.data.PamArrayProbeParameters;
import com.braderen.common.pamarray.data.PamArraySearchParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.toolkit300.help.HelpDialog;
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
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.toolkit300.utility.BadRangeException;
import javax.swing.JFrame;
/************************************************************************* 
 * <b>Title:		</b>PamArraySearchDlg.java<br>
 * <b>Package:		</b>com.braderen.oligoproject.pamarray.gui<br>
 * <b>Description:	</b>Creates dialog for setting search parameters for PAMARRAY Probe <br>
*************************************************************************/
public class PamArraySearchDlg extends PAbstractDlg
{
	/**
	 * Starting search type code in actions(); it equals the code 0 that the standard radio button
	 * stands for.
	 */
	private static final int BASE = 0;

	// characters allowed in a universal primer sequence
	private final String ALLOWED_CHAR_SEQ = "ATGCatgc";
	
	/**
	 * This button and the next one share one ButtonGroup; the standard button maps to search type
	 * 0 and the mutation-specific button to 1.
	 */
	JRadioButton itsPamArrayProbeRBtn = new JRadioButton(PamArrayBundle.getValue("PAMARRAY_STANDARD"));
	/**
	 * Selected at start whenever the stored search type is anything other than 0.
	 */
	JRadioButton itsMutationSpecificPamArrayProbeRBtn = new JRadioButton(PamArrayBundle.getValue("MUTATION_SPECIFIC_PAMARRAY_PROBE"));
	
	// to hold max column for string
	private final int MAX_COL_FOR_STRING = 20;
	
	// to hold max digit for integer field
	private final int MAX_DIGITES = 9;
	
	// to hold length range between min and max hybridising sequence length
	private final int LENGTH_RANGE = 15;
	
	// file name of the stored search parameters
	private String itsFileName = FileBundle.getValue("PAMARRAY_PROBE_SEARCH_PARAM");;

	/**
	 * Its enabled and selected state is combined with the size of itsAccessionListNoCrossHomology
	 * in checkForTemplateAndCrossHomology to decide whether Search is blocked.
	 */
	private JCheckBox itsAvoidCHomologyChkBox;
	/**
	 * Plays the same role as the cross homology box, but for itsAccessionListNoTemplate.
	 */
	private JCheckBox itsAvoidTempStructChkBox;
	/**
	 * Package-private so SearchDlgActionListener, which receives this dialog, can reach it; it is
	 * enabled only when more than one row is selected in the parent frame's search status table.
	 */
	JCheckBox itsUniqueLigationSiteChkBox;
	
	/**
	 * Made the root pane's default button in btnPanel, so Enter triggers Search.
	 */
	private JButton itsSearchBtn;
	private JButton itsAdvanceBtn;
	private JButton itsDefaultBtn;
	
	/**
	 * The minimum and maximum length fields may be typed in either order: setValues and the
	 * amplicon calculations take the smaller and larger of the two, whichever field holds them.
	 */
	IntegerField itsMinHybridSeqProbeLenTxtFld;
	private IntegerField itsMaxHybridSeqProbeLenTxtFld;
	private IntegerField itsMinHybridSeq1ProbeLenTxtFldqqq;
	/**
	 * Accepts 20 to 99 with default 68; setValues stores the value as both Tm and ideal Tm.
	 */
	private FloatField itsTargetTmTxtFld;
	/**
	 * Accepts 0.1 to 99 with default 10.
	 */
	private FloatField itsTmToleranceTxtFld;
	/**
	 * The minimum and maximum GC fields both accept 30 to 80; like the length fields they are
	 * swapped on save if entered reversed.
	 */
	private FloatField itsMinGCPercentTxtField;
	private FloatField itsMaxGCPercentTxtField;
	
	/**
	 * Both amplicon fields are read-only and are filled from calculateMinAmpliconLen and
	 * calculateMaxAmpliconLen.
	 */
	IntegerField itsMinAmpliconLenTxtFld;
	IntegerField itsMaxAmpliconLenTxtFld;
	
	/**
	 * Holds three universal primer entries; its selected index also picks the matching 5' primer
	 * from itsUnivPrimerSeqAt5PEnd and the 5' field's text colour.
	 */
	JComboBox itsUniversalPrimerSeqAt3PrimeEndStgCB;
	private JComboBox itsUniversalPrimerSeqAt5PrimeEndStgCB;
	
	/**
	 * Read-only display of the 5' primer after filterSequence; its text length feeds the amplicon
	 * length formulas.
	 */
	StringField itsUniversalPrimerSeqAt5PrimeEndStgFld;
	
	/**
	 * Alternate oligo count, with lower bound, upper bound and default taken from the probe
	 * parameter object.
	 */
	private IntegerField itsPamArrayTxtFld;

	JLabel itsPrimerLenRangeLbl;
	JLabel itsAmpliconLabel;
	
	//	holds the status of templated search and cross homology search
	private boolean isTemplateSearchedOnSeq;
	private boolean isCHomologySearchedOnSeq;
	
	private boolean isUniqueLigataionSiteOnSeq;
	
	//radio button for sense and antisense probe set requirement
	private JRadioButton itsOutputSensePRBtn;
	/**
	 * The sense and antisense buttons share a ButtonGroup, so at most one stays selected.
	 */
	private JRadioButton itsOutputAntisensePRBtn;
	
	//lists to figure accession number
	private List itsAccessionListNoTemplate = new ArrayList();
	/**
	 * The constructor replaces both lists with the caller's lists;
	 * checkForTemplateAndCrossHomology calls toString and size on them, so the caller's lists must
	 * not be null.
	 */
	private List itsAccessionListNoCrossHomology = new ArrayList();
	
	//dialog reference
	private AdvanceDlg itsAdvanceDlg;
	/**
	 * The same object that itsPamArraySearchParam.getPamArrayProbeParam() returned at
	 * construction; AdvanceDlg writes into it through its owner reference.
	 */
	PamArrayProbeParameters itsPamArrayProbeParameters;
	/**
	 * Loaded by readPamArrayParam and serialized back by writePamArraySearchParam after a
	 * successful Search.
	 */
	private PamArraySearchParameters itsPamArraySearchParam; 
	
	//contains the indentity of universal primers
	final String[] itsUnivPrimerSeqAt5PEnd = 
	{
		PamArrayBundle.getValue("PAMARRAY_UNIVERSAL_PRIMER1_AT_5PRIME_END"),
		PamArrayBundle.getValue("PAMARRAY_UNIVERSAL_PRIMER2_AT_5PRIME_END"),
		PamArrayBundle.getValue("PAMARRAY_UNIVERSAL_PRIMER3_AT_5PRIME_END")
	};
	//holds oligo set name value
	private String itsSeqSetName;
	/**
	 * Created in initializeComponents with 30 columns; it is enabled only when the unique ligation
	 * site option can be used.
	 */
	JTextField itsSetNameTxtFld  ; // field for set name
	
	//hold different constant integer values  
	public static final int SEARCH_OPTION = 0;
	/**
	 * Codes that may be held in itsOption; in the shown code only SEARCH_OPTION is assigned, when
	 * a search is accepted.
	 */
	public static final int CANCEL_OPTION = 1;
	public static final int DEFAULT_OPTION = 3;
	
	//help related variables
	public String itsHelpFileName= "";
	/**
	 * Used only by AdvanceDlg's help button; this dialog's help passes the file name alone.
	 */
	public String itsHelpFileIndex = "";
	boolean first = true;
	boolean second = true;

	/**
	 * Holds the trimmed, upper-cased set name that showSetDlg stored after finding it unused; it
	 * stays null until that happens.
	 */
	public String getSeqSetName()
	{
		return itsSeqSetName;
	}
	
	/**
	 * The accession lists name sequences still lacking a cross homology or template search, and
	 * the help names pick the HTML help page.
	 */
	public PamArraySearchDlg( TopFrame owner , List aAccessionListNoTemplate, List aAccessionListNoCrossHomology, String aHelpFileName, String aHelpFileIndex)
	{
		// Java runs the field initializers after this call returns, so itsFileName is set before
		// readPamArrayParam uses it.
		super( owner, PamArrayBundle.getValue("PAMARRAY_SEARCH_DLG_TITLE"));
		
		// Must run before initializeComponents, which seeds every field and the search type
		// buttons from these parameters.
		itsPamArraySearchParam = readPamArrayParam();
		// Cached once; setValues and AdvanceDlg both edit this object in place.
		itsPamArrayProbeParameters = itsPamArraySearchParam.getPamArrayProbeParam();
		
		// Replaces the empty lists created by the field initializers.
		this.itsAccessionListNoTemplate = aAccessionListNoTemplate;
		this.itsAccessionListNoCrossHomology = aAccessionListNoCrossHomology;
		this.itsHelpFileName = aHelpFileName;
		this.itsHelpFileIndex = aHelpFileIndex;
		
		// Component creation must come before setLayout, because the panels built there add these
		// fields and set label targets on them.
		initializeComponents();
		setLayout();
		pack();
		
		// Registers a window listener that receives this dialog.
		this.addWindowListener(new SearchDlgWindowListener(this)); 
	}
	
	/** Checks whether cross homology and template structure searches were done
	 for the selected sequences; shows a message when they were not. */
	private boolean checkForTemplateAndCrossHomology()
	{		
		// Stays empty when neither check fails, and the method then returns true.
		StringBuffer messagebuffer =new StringBuffer("");
		// assigning Error messages to message string
		String accessionListNoCrossHomology = itsAccessionListNoCrossHomology.toString();
		//To print accession list without "[" "]"
		accessionListNoCrossHomology = accessionListNoCrossHomology.substring(1,accessionListNoCrossHomology.length()-1);

		// List.toString gives a form such as "[A1, B2]"; the substring keeps "A1, B2", and an
		// empty list gives "[]" and so an empty string.
		String accessionListNoTemplate = itsAccessionListNoTemplate.toString();
		//To print accession list whithout "[" "]"
		accessionListNoTemplate = accessionListNoTemplate.substring(1,accessionListNoTemplate.length()-1);
		// checking for accession list and checkbox enable / disable condition
		boolean flag        = itsAvoidCHomologyChkBox.isEnabled() & itsAvoidCHomologyChkBox.isSelected()&(itsAccessionListNoCrossHomology.size()!=0) ;
		// True only when the template checkbox is enabled and ticked and some sequence has no
		// template search; & evaluates all three operands, which have no side effects.
		boolean flag1       = itsAvoidTempStructChkBox.isEnabled() & itsAvoidTempStructChkBox.isSelected() &(itsAccessionListNoTemplate.size()!=0) ;
		// The singular noun appended at the end of the one-check messages.
		String checkBoxload = new String("checkbox");
		// When both checks fail, one message lists both accession groups, each followed by a
		// singular or plural suffix chosen by its list size.
		if(flag && flag1)	
		{
			messagebuffer.append(MSGBundle.getValue("BEFORAVOIDCROSSHOMOLOGY"));
			messagebuffer.append(MSGBundle.getValue("AND"));
			messagebuffer.append(MSGBundle.getValue("TEMPLATESTRUCTURE_N"));
			messagebuffer.append(MSGBundle.getValue("PERFORMBLASTON")+"-\n" + accessionListNoCrossHomology);
			// For example, one accession gives the SEQUENCE_N_1 text, while two or more give
			// SEQUENCE_N_2.
			if(itsAccessionListNoCrossHomology.size()==1)
			{
				messagebuffer.append(MSGBundle.getValue("SEQUENCE_N_1"));
			}
			else 
			{
				messagebuffer.append(MSGBundle.getValue("SEQUENCE_N_2"));
			}	
			messagebuffer.append("\n"+MSGBundle.getValue("ANDTEMPLATESEARCHON")+"-\n" + accessionListNoTemplate);
			if(itsAccessionListNoTemplate.size()==1)
			{
				messagebuffer.append(MSGBundle.getValue("SEQUENCE_1"));
			}
			else
			{
				messagebuffer.append(MSGBundle.getValue("SEQUENCE_2"));
			}
			String plural = "checkbox(s)";
			checkBoxload =  plural;
		}
		else if(flag)
		{
			
			// Only cross homology is missing: the message names the accessions and asks the user
			// to untick the avoid cross homology checkbox.
			messagebuffer.append(MSGBundle.getValue("PERFORM_BLAST_ON")+ "\n" + accessionListNoCrossHomology);
			if(itsAccessionListNoCrossHomology.size()==1)
			{
				messagebuffer.append(MSGBundle.getValue("SEQUENCE_NOS_1"));
			}
			else 
			{
				messagebuffer.append(MSGBundle.getValue("SEQUENCE_NOS_2"));
			}	
			messagebuffer.append(MSGBundle.getValue("UNCHECK")) ;
			messagebuffer.append(MSGBundle.getValue("AVOID_CROSS_HOMOLOGY")) ;
			messagebuffer.append(" "+ checkBoxload +".");		
		}
		else if(flag1)
		{	 
			// Only the template search is missing: same layout as the branch above, but for the
			// template list and checkbox.
			messagebuffer.append(MSGBundle.getValue("TEMPLATE_SEARCH_ON")+"\n" + accessionListNoTemplate);
			if(itsAccessionListNoTemplate.size()==1)
			{
				messagebuffer.append(MSGBundle.getValue("SEQUENCE_NOS_1"));
			}
			else
			{
				messagebuffer.append(MSGBundle.getValue("SEQUENCE_NOS_2"));
			}
			messagebuffer.append(MSGBundle.getValue("UNCHECK")) ;
			messagebuffer.append(MSGBundle.getValue("AVOID_TEMPLATE_SEARCH")) ;
			messagebuffer.append(" "+ checkBoxload +".");		
		}
		// Any text here means Search must stop. The text goes to the application message document
		// and a log view with close and cancel labels is shown.
		if(messagebuffer.length()>0)
		{
			PApplication.itsMessageDoc.insertNormalMsg(messagebuffer.toString());			
			 
			// The log view is parented on the dialog's parent frame.
			ViewLog viewLog = new ViewLog(this.itsParentFrame );
		  	if( messagebuffer.length() > 0)
		  	{		  		
		  			viewLog.setOkCancelBtnTxt(PamArrayBundle.getValue("PAMARRAY_CLOSE_BTN_STRING"),
				PamArrayBundle .getValue("PAMARRAY_CANCEL_BTN_STRING")) ;
				viewLog.setMessageOptions("");				       
		  			viewLog.showLog(false);
		  		
		  	}
			// false makes actions() return without saving or closing the dialog.
			return false;
		}
		// Neither check failed, so the search may proceed.
		return true;
	}

	// Method to check out of range values when focus got lost with out pressing enter 
	private boolean checkBounds()
	{
		// A value typed into a field and followed at once by Search or Advance has not been
		// checked by the focus-lost validation yet, so the focused field is checked here.
		Component aComponent = getFocusOwner();
		boolean check = true;		
		if(aComponent instanceof PJTextField)
		{
			// validateText reports whether the current text is acceptable; any focus owner that is
			// not a PJTextField leaves check true.
			check  = ((PJTextField)aComponent).validateText();	
			
			try 
			{
				if(!check)
				{
					// getValue is called only for its effect on an invalid field; the result is
					// discarded and any TKOutOfRangeException is printed, not propagated.
					if(aComponent instanceof IntegerField)
						 ((IntegerField)aComponent).getValue();
					if(aComponent instanceof FloatField)
						 ((FloatField)aComponent).getValue();
				}
			}
			catch( TKOutOfRangeException exp)
			{
				exp.printStackTrace();
			}
		}
		// false makes the callers abandon Advance or Search.
		return check;
	}
	
	/**	Handles the actions of the dialog's buttons */
	protected void actions(ActionEvent aEvt)
	{
		// Buttons are told apart by action command, which for a JButton defaults to its text,
		// compared with the same MenuBundle strings used as the labels.
		if( aEvt.getActionCommand().equals( MenuBundle.getValue("ADVANCE_BTN")))
		{
			if(checkBounds())
			{
				// A new AdvanceDlg, seeded from the current probe parameters, is built each time
				// the focused field passes checkBounds.
				itsAdvanceDlg = new AdvanceDlg( this, this );
			}	
			itsAdvanceDlg.showDlg();
		}
		
		// Search runs these checks in order: set name already taken, blank name with unique
		// ligation ticked, missing template or cross homology searches, then field bounds in
		// setValues. Only after all pass is anything saved.
		if(aEvt.getActionCommand().equals( MenuBundle.getValue("DIALOG_BUTTON_SEARCH")))
		{
			// validateSetName returns true when the name already exists, and it has already
			// cleared the field and shown a message.
			if(validateSetName())
			{
				// Focus is moved to the first design field so the user can continue from the top.
				itsMinHybridSeqProbeLenTxtFld.requestFocus();
				itsMinHybridSeqProbeLenTxtFld.grabFocus();
				return;
			}
			// a set name is required for unique ligation site
			else if(itsSeqSetName.trim().equalsIgnoreCase("") && itsUniqueLigationSiteChkBox.isSelected())
	        {
	            //to validate the set name entered	           
	            itsSetNameTxtFld.grabFocus();
	            // Reached when the name is blank after trimming and unique ligation site is
	            // ticked; showSetDlg has set itsSeqSetName just before unless the database lookup
	            // threw.
	            JOptionPane.showMessageDialog(itsParentFrame,
	            							 MSGBundle.getValue("INVALID_SET_NAME_MSG"),
	            							 MSGBundle.getValue("INVALID_SET_NAME_TITLE"),
	            							 JOptionPane.OK_OPTION);	         
	            return;
	        }
			
			// false means a message log was shown and nothing is saved.
			if(!checkForTemplateAndCrossHomology())				
			{
				return ;
			}
			else if( setValues() )		
			{
				// The ButtonGroup keeps at most one button selected, so at most one of the two
				// assignments below takes effect.
				int type=BASE;
			if(itsPamArrayProbeRBtn.isSelected())
					{
						type = 0;
					}
				if(itsMutationSpecificPamArrayProbeRBtn.isSelected())
					{
						type = 1;
					}			
				// The type code is stored in the search parameters, and initializeComponents reads
				// it back the next time the dialog opens.
				itsPamArraySearchParam.setPamArraySearchType(type);
				// Saving only here means Cancel and AdvanceDlg edits leave the file unchanged
				// until a search is accepted.
				writePamArraySearchParam();
				// Callers read itsOption to learn that Search was chosen.
				itsOption = SEARCH_OPTION;
				// The dialog is hidden, not disposed, so the caller can still read the getters
				// below.
				this.setVisible( false );
			}
		}
		
		if( aEvt.getActionCommand().equals( MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
		{
			// Resets the fields only; nothing is written to the parameters until Search.
			defaultValues();
		}
		
		if( aEvt.getActionCommand().equals( MenuBundle.getValue("DIALOG_BUTTON_HELP")))
		{
			try 
			{	
				// The help page name is the file name passed to the constructor with ".htm"
				// appended; any failure is only printed.
				itsHelpDialog = new HelpDialog( itsParentFrame, itsHelpFileName + ".htm");
				itsHelpDialog.showHelp();
			} 
			catch ( Exception e ) 
			{				
				e.printStackTrace();
			}
		}
	}
	
	
	/** private void probeParamPanel()
	 Panel with the probe design parameters */
	private JPanel probeParamPanel()
	{
		// Laid out as three columns of equal-height rows: labels, the first or minimum value of
		// each pair, then the second or maximum value with its unit.
		JPanel panel = new JPanel();
		panel.setLayout( new BoxLayout( panel, BoxLayout.Y_AXIS ));
		panel.setBorder( BorderFactory.createTitledBorder( MenuBundle.getValue( "DESIGN_PARAM")));
		
		// setLabelFor works here because setLayout, which calls this method, runs after
		// initializeComponents has created the fields.
		JLabel itsMinHybridSeqProbeLen = new JLabel( MenuBundle.getValue( "PAMARRAY_HYBRID_SEQ_LBL"));
		itsMinHybridSeqProbeLen.setDisplayedMnemonic( KeyEvent.VK_L );
		itsMinHybridSeqProbeLen.setLabelFor( itsMinHybridSeqProbeLenTxtFld);
		
		
		JLabel itsTargetTm = new JLabel( MenuBundle.getValue( "PAMARRAY_TARGET_TM_LBL"));
		itsTargetTm.setDisplayedMnemonic( KeyEvent.VK_T );
		itsTargetTm.setLabelFor( itsTargetTmTxtFld);
		
		JLabel itsGCPer = new JLabel( MenuBundle.getValue( "GC_PER_LBL"));
		itsGCPer.setDisplayedMnemonic( KeyEvent.VK_G );
		itsGCPer.setLabelFor( itsMinGCPercentTxtField);
		
		JLabel itsAmpliconLen = new JLabel( MenuBundle.getValue( "AMPLICON_LBL"));
		itsAmpliconLen.setLabelFor( itsMinAmpliconLenTxtFld);
		
		// The rows of this column line up with place1 and place2 only while all three add their
		// rows in the same order: length, Tm, GC, amplicon.
		JPanel placeLabel = new JPanel();
		placeLabel.setLayout( new GridLayout(0,1));
		

		placeLabel.add(itsMinHybridSeqProbeLen);		
		placeLabel.add( itsTargetTm );
		placeLabel.add( itsGCPer );
		placeLabel.add( itsAmpliconLen);
		
		
		// Each row holds the minimum field and a "to" label, except Tm, whose row shows the target
		// followed by a range label.
		JPanel place1 = new JPanel( new GridLayout( 0, 1 ));
		
		JPanel probeLenPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		probeLenPanel.add( itsMinHybridSeqProbeLenTxtFld );
		probeLenPanel.add( new JLabel( MenuBundle.getValue( "TO_LBL" )));
			

		JPanel targetTmPanel = new JPanel();
		targetTmPanel.setLayout( new FlowLayout( FlowLayout.LEFT  ));
		targetTmPanel.add( itsTargetTmTxtFld );
		
		targetTmPanel.add( new JLabel( MenuBundle.getValue( "C_RANGE_LBL" )) );
		
		JPanel GCPerPanel =  new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		GCPerPanel.add( itsMinGCPercentTxtField );
		GCPerPanel.add( new JLabel( MenuBundle.getValue( "TO_LBL" )));
		
		JPanel amplicongLenMinPanel =  new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		amplicongLenMinPanel.add( itsMinAmpliconLenTxtFld );
		amplicongLenMinPanel.add( new JLabel( MenuBundle.getValue( "TO_LBL" )));
					
		place1.add( probeLenPanel );
		place1.add( targetTmPanel );
		place1.add( GCPerPanel );
		place1.add( amplicongLenMinPanel );
	
		
		// Second column: maximum length, Tm tolerance, maximum GC and maximum amplicon, each with
		// its unit label.
		JPanel place2 = new JPanel( new GridLayout( 0, 1 ) );
		
		JPanel hybridSeqProbeLenMaxPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		hybridSeqProbeLenMaxPanel.add( itsMaxHybridSeqProbeLenTxtFld );
		hybridSeqProbeLenMaxPanel.add( new JLabel( MenuBundle.getValue( "BP_LBL" )));
	
		
		JPanel targetTmToleranceMaxPanel =  new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		targetTmToleranceMaxPanel.add( itsTmToleranceTxtFld );
		targetTmToleranceMaxPanel.add( new JLabel( MenuBundle.getValue( "C_DEGREE_LBL" )));
		
		JPanel GCPerMaxPanel =  new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		GCPerMaxPanel.add( itsMaxGCPercentTxtField );
		GCPerMaxPanel.add( new JLabel( MenuBundle.getValue( "PERCENT_LBL" )));
		
		JPanel amplicomLenMaxPanel = new JPanel( new FlowLayout( FlowLayout.LEFT));
		amplicomLenMaxPanel.add( itsMaxAmpliconLenTxtFld );
		amplicomLenMaxPanel.add( new JLabel( MenuBundle.getValue( "BP_LBL" )));
		
		
		place2.add( hybridSeqProbeLenMaxPanel );
		place2.add( targetTmToleranceMaxPanel );
		place2.add( GCPerMaxPanel );
		place2.add( amplicomLenMaxPanel );
		
		
		// Puts the three columns side by side.
		JPanel panel1 = new JPanel();
		panel1.setLayout( new BoxLayout( panel1, BoxLayout.X_AXIS));
		panel1.add( placeLabel );
		panel1.add( place1 );
		panel1.add( place2 );
		
		// Mnemonic 3 focuses the 3' primer combo box.
		JLabel itsUniversalPrimerSeqOne = new JLabel( MenuBundle.getValue( "UNIVERSAL_PRIMER_SEQ_ONE_LBL" ));
		itsUniversalPrimerSeqOne.setDisplayedMnemonic( KeyEvent.VK_3 );
		itsUniversalPrimerSeqOne.setLabelFor(itsUniversalPrimerSeqAt3PrimeEndStgCB );

		

		JLabel itsUniversalPrimerSeqTwo = new JLabel(MenuBundle.getValue("UNIVERSAL_PRIMER_SEQ_TWO_LBL") );
		// No mnemonic here, since the field it labels is read-only.
		itsUniversalPrimerSeqTwo.setLabelFor( itsUniversalPrimerSeqAt5PrimeEndStgFld ); 
		
		JPanel labelsPanel = new JPanel( new GridLayout( 0, 1));
		labelsPanel.add( itsUniversalPrimerSeqOne );
		labelsPanel.add( itsUniversalPrimerSeqTwo );
		
		JPanel PrimerPanel = new JPanel( new GridLayout( 0, 1));
		
		JPanel itsUniversalPrimerSeqOnePanel = new JPanel( new FlowLayout( FlowLayout.LEFT  ));
		itsUniversalPrimerSeqOnePanel.add( itsUniversalPrimerSeqAt3PrimeEndStgCB);
		
		JPanel itsUniversalPrimerSeqTwoPanel = new JPanel( new FlowLayout( FlowLayout.LEFT  ));
		itsUniversalPrimerSeqTwoPanel.add( itsUniversalPrimerSeqAt5PrimeEndStgFld);
		
		PrimerPanel.add( itsUniversalPrimerSeqOnePanel);
		PrimerPanel.add( itsUniversalPrimerSeqTwoPanel);
		
		JPanel primerpanel = new JPanel();
		primerpanel.setLayout( new BoxLayout( primerpanel, BoxLayout.X_AXIS));
		primerpanel.add( labelsPanel);
		primerpanel.add( PrimerPanel);
		
		// Advance sits right-aligned under the primer rows.
		JPanel alignAdvance = new JPanel(new FlowLayout( FlowLayout.RIGHT));
		alignAdvance.add( itsAdvanceBtn);
		


		// Stacked vertically: the design parameter grid, the primer rows, then the Advance button.
		panel.add( panel1);
		panel.add( primerpanel);
		panel.add( alignAdvance);
		
		return panel;
		
	}


	
	/** private JPanel createOutputPanel()
	 * Output Panel */
	private JPanel createOutputPanel()
	{
		
		// Mnemonic R focuses the alternate oligo count field.
		JLabel itsPamArrayLabel = new JLabel(MenuBundle.getValue( "ALT_RESULTS_LBL" ));
		itsPamArrayLabel.setDisplayedMnemonic(KeyEvent.VK_R);
		itsPamArrayLabel.setLabelFor(itsPamArrayTxtFld);
		
		JPanel outputnumPanel = new JPanel(new FlowLayout( FlowLayout.LEFT  ) );
		outputnumPanel.add(itsPamArrayLabel );
		// The empty labels only add spacing before the count field in the FlowLayout.
		outputnumPanel.add( new JLabel() );
		outputnumPanel.add( new JLabel() );
		outputnumPanel.add( new JLabel() );
		outputnumPanel.add( itsPamArrayTxtFld );
		
		
		JPanel itsoutputPanel = new JPanel();
		// One row with a 1-pixel horizontal gap between the sense and antisense buttons.
		itsoutputPanel.setLayout( new GridLayout(1,0,1,0) );
		itsoutputPanel.add( itsOutputSensePRBtn );
		itsoutputPanel.add( itsOutputAntisensePRBtn );
		
		// The count row sits above the sense and antisense row inside one titled border.
		JPanel outputPanel = new JPanel();
		outputPanel.setLayout( new BoxLayout( outputPanel, BoxLayout.Y_AXIS) );
		outputPanel.add( outputnumPanel );
		outputPanel.add( itsoutputPanel );
		outputPanel.setBorder( BorderFactory.createTitledBorder( MenuBundle.getValue( "PROBE_OUTPUT_BORDER" )) );
		return outputPanel;
		
	}
	
	/** private JPanel btnPanel()
	*/
	private JPanel btnPanel()
	{
		// Default goes to the west edge; Search, Cancel and Help go to the east edge with 5-pixel
		// gaps.
		JPanel panel = new JPanel();
		panel.setLayout( new BorderLayout() );
		
		// itsCancelBtn and itsHelpBtn come from the superclass, whose initializeComponents runs at
		// the top of this class's initializeComponents.
		JPanel buttons = new JPanel();
		buttons.setLayout( new BoxLayout( buttons, BoxLayout.X_AXIS ));
		
		JPanel button1 = new JPanel();
		button1.add( itsDefaultBtn );
		
		buttons.add( itsSearchBtn );
		buttons.add( Box.createRigidArea( new Dimension( 5,5)) );
		buttons.add(itsCancelBtn);
		
		buttons.add( Box.createRigidArea( new Dimension( 5,5)) );
		buttons.add( itsHelpBtn );
		buttons.add( Box.createRigidArea( new Dimension( 5,5)) );
		
		// Enter anywhere in the dialog activates Search.
		getRootPane().setDefaultButton( itsSearchBtn );
		panel.add( button1, BorderLayout.WEST );
		panel.add( buttons, BorderLayout.EAST );
		return panel;
	}
	
	/**
	 * Initializes various components.
	 */
	@Override
	public void initializeComponents()
	{
		// initialize various components
		super.initializeComponents();
		
		// Mnemonics C and M select the standard and the mutation-specific type.
		itsPamArrayProbeRBtn.setMnemonic( KeyEvent.VK_C);
		itsMutationSpecificPamArrayProbeRBtn.setMnemonic( KeyEvent.VK_M);
		
		// Created here because setLayout and getSetNamePanel add this field, and validateSetName
		// reads it.
		itsSetNameTxtFld = new JTextField(30);
		
		// Grouping makes the two search types mutually exclusive.
		ButtonGroup itsSearchTypeBtnGroup = new ButtonGroup();
		itsSearchTypeBtnGroup.add( itsPamArrayProbeRBtn );
		itsSearchTypeBtnGroup.add( itsMutationSpecificPamArrayProbeRBtn);
		
		// Stored type 0 selects the standard button; any other code selects the mutation-specific
		// one.
		if(itsPamArraySearchParam.getPamArraySearchType()== 0)
		{
			itsPamArrayProbeRBtn.setSelected( true );
		}
		else
		{
			itsMutationSpecificPamArrayProbeRBtn.setSelected( true);
		}
		
		// One mouse listener instance is shared by the buttons it is added to.
		TKFldMouseListener fldMouseListener =  new TKFldMouseListener();
		
		// Added only to the two hybridising length fields, the inputs the amplicon lengths are
		// computed from.
		SearchDlgFocusListener focusListener = new SearchDlgFocusListener( this );
		
		// create default button
		itsDefaultBtn = new JButton( MenuBundle.getValue( "DIALOG_BUTTON_DEFAULT" ));
		itsDefaultBtn.setMnemonic( KeyEvent.VK_D);
		itsDefaultBtn.addMouseListener( fldMouseListener );
		// Clicks reach actions() through the superclass's itsBtnListener.
		itsDefaultBtn.addActionListener( itsBtnListener );
		
		itsSearchBtn = new JButton(  MenuBundle.getValue( "DIALOG_BUTTON_SEARCH" ));
		itsSearchBtn.addActionListener( itsBtnListener );
		// make default button and go button of same size
		itsSearchBtn.setPreferredSize( itsDefaultBtn.getPreferredSize() );
		itsSearchBtn.setMaximumSize( itsDefaultBtn.getMaximumSize() );
		
		itsAdvanceBtn = new JButton( MenuBundle.getValue( "ADVANCE_BTN" ));
		itsAdvanceBtn.setMnemonic( KeyEvent.VK_V );
		itsAdvanceBtn.addActionListener( itsBtnListener );
		
		
		// Cancel and Help are superclass buttons that only have their sizes aligned here.
		itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
		itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize()); 
		
	//	 make help button and default button of same size
		itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
		itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());   
			
		// If a constructor in this block throws, the fields after it stay null and the trace is
		// printed. The amplicon fields at the end also depend on the length and primer components
		// created earlier.
		try 
		{
			// IntegerField arguments are current value, lower bound, upper bound and default: 20
			// to 60 bp with default 25.
			itsMinHybridSeqProbeLenTxtFld	= new IntegerField(itsPamArraySearchParam.getPamArrayProbeParam().getHybridSeqMinLen(),20,60,25);
			itsMinHybridSeqProbeLenTxtFld.setColumns(MAX_DIGITES);			
			itsMinHybridSeqProbeLenTxtFld.validateOnFocusLost( true );
			itsMinHybridSeqProbeLenTxtFld.addFocusListener(focusListener);
			
			// Same 20 to 60 range, with default 30.
			itsMaxHybridSeqProbeLenTxtFld			= new IntegerField((itsPamArraySearchParam.getPamArrayProbeParam().getHybridSeqMaxLen()),20,60,30);
			
			itsMaxHybridSeqProbeLenTxtFld.setColumns(MAX_DIGITES);			
			itsMaxHybridSeqProbeLenTxtFld.validateOnFocusLost( true );
			itsMaxHybridSeqProbeLenTxtFld.addFocusListener(focusListener);
			
			// FloatField also takes a maximum digit count as its last argument.
			itsTargetTmTxtFld 		= new FloatField((itsPamArrayProbeParameters.getTm()),20,99,68,MAX_DIGITES);
			itsTargetTmTxtFld.setColumns(9);	
			itsTargetTmTxtFld.validateOnFocusLost( true );
			
			// Tolerance may be as small as 0.1.
			itsTmToleranceTxtFld	= new FloatField((itsPamArrayProbeParameters.getTmTolerance()),0.1f,99,10,MAX_DIGITES);
			itsTmToleranceTxtFld.setColumns(9);	
			itsTmToleranceTxtFld.validateOnFocusLost( true );
			
			// Bounds of 30 to 80 percent with default 50; the maximum field uses the same bounds
			// with default 70.
			itsMinGCPercentTxtField			= new FloatField((itsPamArrayProbeParameters.getGCPerMin()),(float)30,(float)80,(float)50,MAX_DIGITES);
			itsMinGCPercentTxtField.setColumns(9);
			itsMinGCPercentTxtField.validateOnFocusLost( true );
			// Tab order follows the columns: after the minimum GC field, focus moves to the
			// maximum length field at the top of the next column.
			itsMinGCPercentTxtField.setNextFocusableComponent( itsMaxHybridSeqProbeLenTxtFld);
			
			// The three entries come from PamArrayBundle in the same order as the 5' primer array,
			// so one index picks a matching pair.
			itsUniversalPrimerSeqAt3PrimeEndStgCB	= new JComboBox();
			itsUniversalPrimerSeqAt3PrimeEndStgCB.addItem( PamArrayBundle.getValue( "PAMARRAY_UNIVERSAL_PRIMER1_AT_3PRIME_END" ));
			itsUniversalPrimerSeqAt3PrimeEndStgCB.addItem( PamArrayBundle.getValue( "PAMARRAY_UNIVERSAL_PRIMER2_AT_3PRIME_END" ));
			itsUniversalPrimerSeqAt3PrimeEndStgCB.addItem( PamArrayBundle.getValue( "PAMARRAY_UNIVERSAL_PRIMER3_AT_3PRIME_END" ));
			// The stored index must be 0, 1 or 2 to match the three entries.
			itsUniversalPrimerSeqAt3PrimeEndStgCB.setSelectedIndex(itsPamArrayProbeParameters.getUnivPrimer3PEndIndex());
			
			// Item events from the combo box go to a listener that receives this dialog.
			SearchDlgPrimerEndItemListener itsPrimerEndItemListener = new SearchDlgPrimerEndItemListener( this );
			itsUniversalPrimerSeqAt3PrimeEndStgCB.addItemListener(itsPrimerEndItemListener);
			// From the combo box, Tab moves to the Advance button.
			itsUniversalPrimerSeqAt3PrimeEndStgCB.setNextFocusableComponent(itsAdvanceBtn);
		
			
			itsMaxGCPercentTxtField         = new FloatField((itsPamArrayProbeParameters.getGCPerMax()),(float)30,(float)80,(float)70,MAX_DIGITES);
			itsMaxGCPercentTxtField.setColumns(9);
			itsMaxGCPercentTxtField.validateOnFocusLost( true );
			// From the maximum GC field, Tab moves to the primer combo box.
			itsMaxGCPercentTxtField.setNextFocusableComponent(itsUniversalPrimerSeqAt3PrimeEndStgCB);
			
			// Only the characters listed in ALLOWED_CHAR_SEQ are accepted.
			itsUniversalPrimerSeqAt5PrimeEndStgFld = new StringField(ALLOWED_CHAR_SEQ);
			// The stored 5' primer is passed through filterSequence, so only the text between '>'
			// and '<' marks is shown.
			itsUniversalPrimerSeqAt5PrimeEndStgFld.setText(filterSequence( itsPamArrayProbeParameters.getUniversalPrimerSeqAt5PEnd()));
			
			itsUniversalPrimerSeqAt5PrimeEndStgFld.validateOnFocusLost( true );
			
			itsUniversalPrimerSeqAt5PrimeEndStgFld.setShowCaps( true );
			// Not editable by the user; its content comes only from the stored parameters in the
			// shown code.
			itsUniversalPrimerSeqAt5PrimeEndStgFld.setEditable(false);
			
			// Matches the combo box size so both primer rows line up.
			itsUniversalPrimerSeqAt5PrimeEndStgFld.setPreferredSize(itsUniversalPrimerSeqAt3PrimeEndStgCB.getPreferredSize());
			
			// to keep the sync of U.P color with combo box
			/* Universal primer 1 for Violet color
			 	2 for bronze color
			 	3 for Mexican Pink 
			 	default does not matter */
			
			switch(itsPamArrayProbeParameters.getUnivPrimer3PEndIndex()) 
			{
			case 0:
				itsUniversalPrimerSeqAt5PrimeEndStgFld.setForeground( new Color( 0x8a,0x2b,0xe2));
				break;
			
			case 1:
				itsUniversalPrimerSeqAt5PrimeEndStgFld.setForeground( new Color(0xcd,0x7f,0x32));
				break;
	
			case 2:
				itsUniversalPrimerSeqAt5PrimeEndStgFld.setForeground( new Color( 0xc7, 0x15, 0x85));
				break;
			}
			
			// Bounds and default come from the parameter object rather than from constants.
			itsPamArrayTxtFld = new IntegerField( itsPamArrayProbeParameters.getAlternateOligoCount(),
													itsPamArrayProbeParameters.getAltOligoCountLR(),
													itsPamArrayProbeParameters.getAltOligoCountUR(),
													itsPamArrayProbeParameters.getAltOligoCountDefault() );
			itsPamArrayTxtFld.setColumns( MAX_DIGITES );
			itsPamArrayTxtFld.validateOnFocusLost( true);
			
			// Computed from the length fields and primer components created above, so this line
			// must stay after them.
			itsMinAmpliconLenTxtFld  = new IntegerField( calculateMinAmpliconLen());
			itsMinAmpliconLenTxtFld.setColumns(MAX_DIGITES);
			itsMinAmpliconLenTxtFld.validateOnFocusLost( true );	
			// Read-only because the value is derived and is not typed in.
			itsMinAmpliconLenTxtFld.setEditable(false);
			
			// Derived the same way as the minimum, from the larger length.
			itsMaxAmpliconLenTxtFld  = new IntegerField( calculateMaxAmpliconLen());
			itsMaxAmpliconLenTxtFld.setColumns(MAX_DIGITES);
			itsMaxAmpliconLenTxtFld.validateOnFocusLost( true );
			itsMaxAmpliconLenTxtFld.setEditable(false);
		}	
		catch ( Exception exception ) 
		{
			exception.printStackTrace();
		}
		
		// Always enabled, and ticked according to the saved setting.
		itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue( "AVOID_CHOMOLOGY_CHKBOX_LBL" ));
		itsAvoidCHomologyChkBox.setMnemonic(KeyEvent.VK_O);
		itsAvoidCHomologyChkBox.setEnabled(true);
		// Restores the saved avoid cross homology choice.
		itsAvoidCHomologyChkBox.setSelected(itsPamArrayProbeParameters.isAvoidCHomology());
		
		
		itsAvoidTempStructChkBox = new JCheckBox(MenuBundle.getValue( "AVOID_TEMPLATE_CHKBOX_LBL" ));
		itsAvoidTempStructChkBox.setMnemonic(KeyEvent.VK_I);
		
		itsAvoidTempStructChkBox.setEnabled(true);
		itsAvoidTempStructChkBox.setSelected(itsPamArrayProbeParameters.isAvoidTemplateStruct());	
		
		// Mnemonic U; its enabled state depends on the row selection checked below.
		itsUniqueLigationSiteChkBox = new JCheckBox(PamArrayBundle.getValue("UNIQUE_LIGATION_SITE"));
		itsUniqueLigationSiteChkBox.setMnemonic(KeyEvent.VK_U);
		itsUniqueLigationSiteChkBox.setEnabled(true);
		// Its action events go to SearchDlgActionListener, which receives this dialog.
		itsUniqueLigationSiteChkBox.addActionListener(new SearchDlgActionListener(this));
		
		//set value in set name field and enable the unique ligation site
		if(this.itsParentFrame.getSearchStatusTable().getSelectedRowCount() > 1 )
		{
			// With two or more rows selected, the checkbox and the set name field follow the saved
			// unique ligation setting.
			itsUniqueLigationSiteChkBox.setSelected(itsPamArrayProbeParameters.isUniqueLigationSite());
			
			itsSetNameTxtFld.setEnabled(itsPamArrayProbeParameters.isUniqueLigationSite());
		}
		else
		{
			// With one row or none selected, the option is unavailable and the set name field is
			// disabled.
			itsUniqueLigationSiteChkBox.setEnabled(false);
			itsSetNameTxtFld.setEnabled(false);
			
		}		
		if(itsSetNameTxtFld.isEnabled())
		{
			// A white background marks the set name field as usable; otherwise it takes the dialog
			// background.
			itsSetNameTxtFld.setBackground( Color.white );
		}
		else
		{
			// The dialog background makes the disabled field look inactive.
			itsSetNameTxtFld.setBackground( getBackground());
		}
		// Mnemonics S and A for the sense and antisense output buttons.
		itsOutputSensePRBtn = new JRadioButton( MenuBundle.getValue( "OUTPUTSENSE_PROBELBL" ));
		itsOutputSensePRBtn.setMnemonic(KeyEvent.VK_S);
		itsOutputAntisensePRBtn = new JRadioButton( MenuBundle.getValue( "OUTPUTANTISENSE_PROBELBL" ));
		itsOutputAntisensePRBtn.setMnemonic(KeyEvent.VK_A);
		
		// Grouping makes sense and antisense exclusive.
		ButtonGroup itsbutton = new ButtonGroup();
		itsbutton.add( itsOutputSensePRBtn);
		itsbutton.add( itsOutputAntisensePRBtn);
		
		// If both saved flags are true, the later call wins and antisense ends up selected; if
		// both are false, neither starts selected.
		itsOutputSensePRBtn.setSelected( itsPamArrayProbeParameters.isOutputSenseProbe());
		itsOutputAntisensePRBtn.setSelected( itsPamArrayProbeParameters.isOutputAntiSenseProbe());
		
		// Not default-capable, so Enter stays bound to Search.
		itsAdvanceBtn.setDefaultCapable( false );
		itsDefaultBtn.setDefaultCapable( false );
	}
	
	/** private JPanel getSetNamePanel()
	 * Method for set name panel */
	private JPanel getSetNamePanel()
	{
		// Label, a spacer panel and the text field, laid out in one horizontal row.
		JPanel itsSetNamePanel = new JPanel();
		itsSetNamePanel.setLayout(new BoxLayout(itsSetNamePanel,BoxLayout.X_AXIS));
		
		// Mnemonic N for the set name label.
		JLabel itsSetLbl = new JLabel(MenuBundle.getValue( "SET_NAME_LBL" ));
		itsSetLbl.setDisplayedMnemonic(KeyEvent.VK_N);
				
		JPanel spacerPanel = new JPanel();
		
		JPanel SetNameFieldPanel = new JPanel();
		SetNameFieldPanel.setLayout(new BoxLayout(SetNameFieldPanel,BoxLayout.X_AXIS));
		SetNameFieldPanel.add(itsSetNameTxtFld);
			
		itsSetNamePanel.add(itsSetLbl);
		itsSetNamePanel.add(spacerPanel);
		itsSetNamePanel.add(SetNameFieldPanel);
			
		return itsSetNamePanel;
	}	
	
	/** Lays out the dialog's panels */
	public void setLayout()
	{	
		// Titled single-row panel holding the two search type buttons.
		JPanel ampliconPanel = new JPanel(new GridLayout(1,0));
		ampliconPanel.add(itsPamArrayProbeRBtn);
		ampliconPanel.add(itsMutationSpecificPamArrayProbeRBtn);
		ampliconPanel.setBorder(BorderFactory.createTitledBorder(PamArrayBundle.getValue("PAMARRAYPANEL_TYPE")));
		
		// Two rows: the three checkboxes, then the set name row.
		JPanel searchParaPanel = new JPanel(new GridLayout(2,0));
		// Three equal columns for the unique ligation, template and cross homology checkboxes.
		JPanel pamarrayxpanel  = new JPanel( new GridLayout(0,3));
		pamarrayxpanel.add(itsUniqueLigationSiteChkBox);
		pamarrayxpanel.add(itsAvoidTempStructChkBox);
		pamarrayxpanel.add(itsAvoidCHomologyChkBox);	
		
		searchParaPanel.add(pamarrayxpanel);
		searchParaPanel.add(getSetNamePanel());
		searchParaPanel.setBorder(BorderFactory.createTitledBorder(PamArrayBundle.getValue("SEARCH_PARAMETERS")));	
				
		// Stacks the type panel, the search options and the probe design parameters vertically.
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));
		panel.add( ampliconPanel);
		panel.add( searchParaPanel);
		panel.add( probeParamPanel());
		// North holds the parameters, center the output options, and south the buttons.
		this.getContentPane().add(panel, BorderLayout.NORTH);
		this.getContentPane().add( createOutputPanel(),BorderLayout.CENTER );
		this.getContentPane().add( btnPanel(), BorderLayout.SOUTH );	
		
	}
	
	

	/**
	 * Copies the dialog's values into the search parameters
	 */
	private boolean setValues()
	{
		// Returns true only when every field value was read and stored; a TKOutOfRangeException
		// aborts the copy part-way and returns false.
		try 
		{	
			// An invalid focused field stops the copy before anything is changed.
			if(!checkBounds())
			{				
				return false;				
			}
			// Saves the smaller value as minimum and the larger as maximum: typed 30 and 25 become
			// min 25, max 30. Equal values take the else branch and both become the same number.
			if(itsMinHybridSeqProbeLenTxtFld.getValue() < itsMaxHybridSeqProbeLenTxtFld.getValue())
			{
				itsPamArraySearchParam.getPamArrayProbeParam().setHybridSeqMinLen( (int)itsMinHybridSeqProbeLenTxtFld.getValue() );
				itsPamArraySearchParam.getPamArrayProbeParam().setHybridSeqMaxLen( (int)itsMaxHybridSeqProbeLenTxtFld.getValue() );
				itsPamArrayProbeParameters.setMinLength( (int)itsMinHybridSeqProbeLenTxtFld.getValue() );
			}
			else
			{
				// Reversed entry: the maximum field's value is saved as the minimum.
				itsPamArraySearchParam.getPamArrayProbeParam().setHybridSeqMinLen( (int)itsMaxHybridSeqProbeLenTxtFld.getValue() );
				itsPamArraySearchParam.getPamArrayProbeParam().setHybridSeqMaxLen( (int)itsMinHybridSeqProbeLenTxtFld.getValue() );
				itsPamArrayProbeParameters.setMinLength( (int)itsMaxHybridSeqProbeLenTxtFld.getValue() );
			}
			
			// The target Tm is stored both as Tm and as ideal Tm.
			itsPamArrayProbeParameters.setTm( itsTargetTmTxtFld.getValue() );
			itsPamArrayProbeParameters.setIdealTm( itsTargetTmTxtFld.getValue() );
			itsPamArrayProbeParameters.setTmTolerance( itsTmToleranceTxtFld.getValue() );
			
			// GC values are swapped the same way as the lengths when entered reversed.
			if(itsMinGCPercentTxtField.getValue() < itsMaxGCPercentTxtField.getValue()  )
			{
				itsPamArrayProbeParameters.setGCPerMin( itsMinGCPercentTxtField.getValue() );
				itsPamArrayProbeParameters.setGCPerMax( itsMaxGCPercentTxtField.getValue() );		
			}
			else 
			{
				// Reversed GC entry: the larger typed value becomes the maximum.
				itsPamArrayProbeParameters.setGCPerMin( itsMaxGCPercentTxtField.getValue() );
				itsPamArrayProbeParameters.setGCPerMax( itsMinGCPercentTxtField.getValue() );		
			}
			// Replaced a few lines below by freshly computed values.
			itsPamArrayProbeParameters.setAmpliconLenMin(itsMinAmpliconLenTxtFld.getValue() );
			itsPamArrayProbeParameters.setAmpliconLenMax(itsMaxAmpliconLenTxtFld.getValue() );
				
			// The selected index is saved so initializeComponents can reselect it and choose the
			// colour.
			itsPamArrayProbeParameters.setUnivPrimer3PEndIndex( itsUniversalPrimerSeqAt3PrimeEndStgCB.getSelectedIndex() );
			
			// The raw combo entry is saved as the 3' primer, while the 5' primer comes from the
			// parallel array at the same index.
			itsPamArraySearchParam.getPamArrayProbeParam().setUniversalPrimerSeqAt3PEnd(( String ) itsUniversalPrimerSeqAt3PrimeEndStgCB.getSelectedItem() );
			// Index 0, 1 or 2 picks the matching 5' primer entry.
			itsPamArraySearchParam.getPamArrayProbeParam().setUniversalPrimerSeqAt5PEnd(itsUnivPrimerSeqAt5PEnd[itsUniversalPrimerSeqAt3PrimeEndStgCB.getSelectedIndex()]);
			
			// Checkbox and radio button states are copied as they are.
			itsPamArrayProbeParameters.setUniqueLigationSite( itsUniqueLigationSiteChkBox.isSelected() );
			itsPamArrayProbeParameters.setOutputSenseProbe( itsOutputSensePRBtn.isSelected() );
			itsPamArrayProbeParameters.setOutputAntiSenseProbe( itsOutputAntisensePRBtn.isSelected() );
			itsPamArrayProbeParameters.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());
			itsPamArrayProbeParameters.setAvoidTemplateStruct(itsAvoidTempStructChkBox.isSelected());
			itsPamArrayProbeParameters.setAlternateOligoCount( (int)itsPamArrayTxtFld.getValue());
			
			// Saved as typed; only itsSeqSetName holds the trimmed, upper-cased form.
			itsPamArraySearchParam.setPamArraySetName( itsSetNameTxtFld.getText() );   
			
			// MIN and MAX Amplicon length
			itsPamArrayProbeParameters.setAmpliconLenMax( calculateMaxAmpliconLen() );
			itsPamArrayProbeParameters.setAmpliconLenMin( calculateMinAmpliconLen() );			
			
			// Puts the edited probe parameters into the search parameters that
			// writePamArraySearchParam serializes.
			itsPamArraySearchParam.setPamArrayProbeParameter( itsPamArrayProbeParameters );  
			return true;
		}	
		catch ( TKOutOfRangeException exception ) 
		{
			// The trace is printed, and the false return below makes Search leave the dialog open.
			exception.printStackTrace();
		}
		return false;
	}


	/** private void defaultValues()
	 Sets the default values. */
	private void defaultValues()
	{
		try 
		{
			// Resets the dialog fields to fixed defaults that match the constructor defaults of
			// the fields.
			itsPamArrayProbeRBtn.setSelected( true );
			// The checkbox is cleared here, so the else branch below runs and the set name field
			// is disabled and greyed.
			itsUniqueLigationSiteChkBox.setSelected(false);
			if(itsUniqueLigationSiteChkBox.isSelected())
			{
				itsSetNameTxtFld.setEnabled(true);
				itsSetNameTxtFld.grabFocus();
				itsSetNameTxtFld.setBackground( Color.white );			
			}
			else
			{
				itsSetNameTxtFld.setEnabled(false);
				itsSetNameTxtFld.setBackground( getBackground());
			}
			
			// Both avoidance options default to on.
			itsAvoidCHomologyChkBox.setSelected(true);
			itsAvoidTempStructChkBox.setSelected(true);
			itsMinHybridSeqProbeLenTxtFld .setValue(25);
			itsMaxHybridSeqProbeLenTxtFld .setValue(30);
			itsTargetTmTxtFld.setValue(68.0f);
			itsTmToleranceTxtFld.setValue(10.0f);
			itsMinGCPercentTxtField.setValue(50.0f);
			itsMaxGCPercentTxtField.setValue(70.0f);
			// The amplicon fields get fixed numbers and are not recomputed; setValues recalculates
			// them before saving anyway.
			itsMinAmpliconLenTxtFld.setValue(92);
			itsMaxAmpliconLenTxtFld.setValue(102);
			itsOutputAntisensePRBtn.setSelected(false);
			itsOutputSensePRBtn.setSelected(true);
			// The alternate oligo count defaults to 2.
			itsPamArrayTxtFld.setValue(2);			
			// Selecting index 0 fires the combo's item listener when the selection actually
			// changes.
			itsUniversalPrimerSeqAt3PrimeEndStgCB.setSelectedIndex(0);
		}
		 catch ( TKOutOfRangeException exception )
		{
			exception.printStackTrace();
		}
		
	}
	
	/**
	 * To read serialized search parameters from file
	 */
	private PamArraySearchParameters readPamArrayParam()
	{
		// Returns the saved parameters, or a fresh object with template avoidance on when the file
		// cannot be read.
		PamArraySearchParameters readObject = null;
		try 
		{					
			// The file lives in the DATA_FILES_FOLDER folder under the working directory, joined
			// with the platform file separator.
			ObjectInputStream  aInStream = 
				new ObjectInputStream( new FileInputStream( System.getProperty( "user.dir" ) + 
				System.getProperty( "file.separator" )+ FileBundle.getValue( "DATA_FILES_FOLDER") + 
				System.getProperty( "file.separator" ) + itsFileName));
			
			// A wrong class, a missing file or corrupt data all throw and leave readObject null.
			readObject = (PamArraySearchParameters) aInStream.readObject();
			aInStream.close();
		}
		catch (Exception exception ) 
		{
		}
		// Every read failure ends here silently, because the catch above is empty.
		if(readObject == null )
		{
			// Defaults come from the parameter class's own constructor.
			readObject = new PamArraySearchParameters();
			
			/* template avoidance is set ON by default */
			
			readObject.getPamArrayProbeParam().setAvoidTemplateStruct(true);
			// Template avoidance is switched on for both the probe and the mRNA probe parameter
			// sets.
			readObject.getPamArraymRNAProbeParam().setAvoidTemplateStruct(true);
		}
		// Never null.
		return readObject;
	}
	
	
	/**
	 *
	 * To write serialized data to storage
	 */
	private void writePamArraySearchParam()
	{
		try 
		{
			// The file is rewritten on every accepted search, replacing earlier settings.
			ObjectOutputStream  aOutStream = null;	
			// Same path as in readPamArrayParam, so the next dialog reads what is written here.
			aOutStream = new ObjectOutputStream(
				new FileOutputStream( System.getProperty( "user.dir" )+ 
				System.getProperty( "file.separator" )+ 
				FileBundle.getValue( "DATA_FILES_FOLDER") + "" +
				System.getProperty( "file.separator" ) + itsFileName ));	
			
			// Serializes the whole search parameter object, including the probe parameters placed
			// in it by setValues.
			aOutStream.writeObject( itsPamArraySearchParam );
		}
		catch ( IOException exception ) 
		{
			// Only IOException is caught; the search still proceeds after a failed save.
			exception.printStackTrace();
		}
	}


	
	/**
	 * @return the search type code
	 */
	public String getSearchType()
	{
		// A constant code, whatever radio button is chosen; the numeric search type is stored
		// separately in the search parameters.
		return ("A");
	}

	/**
	 * Read by the caller after itsOption shows that Search was accepted.
	 */
	public PamArraySearchParameters getPamArrayProbeSearchParameters()
	{
		return itsPamArraySearchParam;
	}
	/**
	 * The same object that AdvanceDlg edits.
	 */
	public PamArrayProbeParameters getPamArrayProbeParameters()
	{
		return itsPamArrayProbeParameters;
	}
	
	/**
	 Returns true when the entered set name already exists. */
	public boolean validateSetName()
	{
		// to call method to show dialog for set name approval
		boolean show = showSetDlg();
		// to check show value for showing a message along with a label
		if( show)
		{
			// to clear name from text field
			itsSetNameTxtFld.setText("");
			// to grab focus to text field
	    	itsSetNameTxtFld.grabFocus();
	    	// The field is cleared and focused before the message, so the user types a new name
	    	// directly.
	    	JOptionPane.showMessageDialog(itsParentFrame,
	    							 	MSGBundle.getValue("MSG_SET_ALREADY_EXSIST"),
	    							 	MSGBundle.getValue("INVALID_SET_NAME_TITLE"),
	    							 	JOptionPane.OK_OPTION);	    		    
		}
		// return show value
		return show;
	}
	
	/**
	 Checks the entered set name against the existing sets. */
	private boolean showSetDlg()
	{
		// Set to true only when the database reports the name as existing.
		boolean show=false;
		
		try
		{
						
			// string for seqSetName
			String seqSetName;
		
			//Get the text from the name field and assign it to name
			String probeSetSetNameStr = new String();
			// JTextField.getText returns the current text, so the null check below is only
			// defensive.
			probeSetSetNameStr = itsSetNameTxtFld.getText();
			//check for the available set name if any.
			if(probeSetSetNameStr!=null)
			{
				// The name is trimmed and upper-cased before the lookup: " set1 " is checked as
				// "SET1".
				probeSetSetNameStr = probeSetSetNameStr.trim();
				seqSetName = probeSetSetNameStr.toUpperCase();
				
		
				// The existence check goes to the PAMARRAY database module.
				if( DBModuleFactory.getPamArrayModule().isSetNameExists( seqSetName ) )
				{					
					show = true;
					
				}
				// keep the name when it is not used yet
				if(!show)
				{
					// Only an unused name is stored, and actions() then checks it for blankness.
					itsSeqSetName = seqSetName;
				}
			}
		}
		catch( Exception e )
		{
			// On any exception the method reports false and leaves itsSeqSetName as it was.
			e.printStackTrace();
		}
		// true blocks the search through validateSetName.
		return show;
	}	
		
	/**
	 	Max Amplicon len calculation
	*/
	public int calculateMaxAmpliconLen()
	{
		// Gives 2 × the larger hybridising length + filtered 3' primer length + 5' field text
		// length + 2, or 0 if reading a field throws. With lengths 25 and 30 and two 20-character
		// primers: 60 + 20 + 20 + 2 = 102.
		int calLen = 0;
				
		try 
		{
			// Whichever field holds the larger value is used; equal values take the else branch
			// with the same result.
			if(itsMinHybridSeqProbeLenTxtFld.getValue() < itsMaxHybridSeqProbeLenTxtFld.getValue())
			{				
				// Length counts the whole filtered text, including the two-space separators
				// filterSequence puts between several tagged segments.
				calLen = ((itsMaxHybridSeqProbeLenTxtFld.getValue()*2) + (filterSequence(itsUniversalPrimerSeqAt3PrimeEndStgCB.getSelectedItem().toString())).length()+(itsUniversalPrimerSeqAt5PrimeEndStgFld.getText().length()) + 2);			
			}
			else
			{
				// Here the minimum field holds the larger value, so it is the one doubled.
				calLen =  ((itsMinHybridSeqProbeLenTxtFld.getValue()*2) + (filterSequence(itsUniversalPrimerSeqAt3PrimeEndStgCB.getSelectedItem().toString())).length()+(itsUniversalPrimerSeqAt5PrimeEndStgFld.getText().length()) + 2);
			}
		}
		catch (TKOutOfRangeException exception) 
		{			
			// The trace is printed and calLen stays 0.
			exception.printStackTrace();
		}
		
		return calLen;
	}
	
	/**
	 * Min Amplicon len calculation
	 * @return the minimum amplicon length
	 */
	public int calculateMinAmpliconLen()
	{		
		// Same formula as the maximum, but with the smaller length: lengths 25 and 30 with two
		// 20-character primers give 50 + 20 + 20 + 2 = 92.
		int calLen = 0;
		
		try 
		{
			// The smaller of the two lengths is chosen, whichever field holds it.
			if(itsMinHybridSeqProbeLenTxtFld.getValue() < itsMaxHybridSeqProbeLenTxtFld.getValue())
			{				
				// Normal order: the minimum field holds the smaller value.
				calLen = ((itsMinHybridSeqProbeLenTxtFld.getValue()*2) + (filterSequence(itsUniversalPrimerSeqAt3PrimeEndStgCB.getSelectedItem().toString())).length()+(itsUniversalPrimerSeqAt5PrimeEndStgFld.getText().length()) + 2);			
			}
			else
			{
				calLen =  ((itsMaxHybridSeqProbeLenTxtFld.getValue()*2) + (filterSequence(itsUniversalPrimerSeqAt3PrimeEndStgCB.getSelectedItem().toString())).length()+(itsUniversalPrimerSeqAt5PrimeEndStgFld.getText().length()) + 2);
			}
		}
		catch (TKOutOfRangeException exception) 
		{			
			exception.printStackTrace();
		}
		return calLen;
	}
	
	/**
	 *  Takes the sequence text found between '>' and '<' of a universal primer
	 * @param sequence
	 * @return the filtered sequence
	 */
	public String filterSequence(String sequence)
	{
//		String for holding the sequence
		String filterSeq = "";		
		// Scans index by index while a '>' remains at or after it, and appends the text after each
		// '>' up to a following '<', joined by two spaces. For "<b>ACGT</b>", the '>' at index 2
		// yields "ACGT", and the final '>' is skipped because it is the last character. Text with
		// no '>' gives an empty result.
		int index = 0;		
		// loop while a '>' is left
		while(sequence.indexOf('>', index) != -1)
		{
			//if char equal > and not equal <
			if(sequence.charAt(index) == '>' && index+1!= sequence.length() && sequence.charAt(index+1)!= '<' && sequence.indexOf('<', index)!= -1  )
			{
				//append the sequence for index and index -1
				filterSeq = filterSeq+"  "+sequence.substring(index+1,sequence.indexOf('<', index-1 ));
			}
			// Advances one character at a time, so each '>' is tested once.
			index++;
		}
		//return the filter sequence
		return filterSeq.trim();
	}	

	/************************************************************************* 
	 * <b>Title:		</b>AdvanceDlg.java<br>
	 * <b>Package:		</b>com.braderen.oligoproject.pamarray.gui<br>
	 * <b>Description:	</b>Creates dialog for advance Search Parameters for PAMARRAY Probe<br>
	*************************************************************************/
	static class AdvanceDlg extends AbstractAdvDlg
	{
		//lables for floatFields
		JLabel itsGCPerLbl;
	
		// constant defining maximuim digits
		private final int MAX_DIGITES= 6;
		/**
		 * Column width of the advanced fields; it is also used as the digit limit for the
		 * multiplexing and mismatch fields.
		 */
		private final int COL_SIZE =6;
	
		// variable to hold labels	
		private JLabel itsMaxDGLbl;
		/**
		 * Unit label for the multiplexing row; it is created in init and added in
		 * commonParamPanel.
		 */
		private JLabel itsKCalLbl;
	
		//Entry fields for the labels
		FloatField itsHairpinMaxDGlimTextFld;
	
		private FloatField itsSelfDimer3EndDGlimTextFld;
	
		private IntegerField itsMaxRunLenTextFld;
	
		private FloatField itsMultiplexingMaxDGLimTextFld;
	
		private FloatField itsMaxTmMismatchTextFld;
	
		private FloatField itsCrossDimerInternalTextFld;
	
		private FloatField itsMaxGCMismatchTextFld;
	
		private IntegerField itsProbeNoTxtFld;
	
		private JButton itsDefaultBtn ;
		private Dimension itsPreferedSize;
	
		/**
		 * The main dialog whose probe parameters this dialog reads and writes.
		 */
		final PamArraySearchDlg owner;
	
		/**
		 * The class is static, so the owner is passed in explicitly; actions() passes the main
		 * dialog as both arguments.
		 */
		public AdvanceDlg( final PamArraySearchDlg owner, final PamArraySearchDlg parent )
		{
			// The main dialog is the parent of this one.
			super( parent, MSGBundle.getValue("ADV_SEARCH_TITLE") );
			this.owner = owner;
			// The frame containing the main dialog becomes this dialog's parent frame, which the
			// help dialog uses.
			itsParentFrame = (JFrame)parent.getParent();

			try 
			{
				// The superclass buttons must exist before init sizes them, so this call comes
				// first.
				super.initializeComponents();
				init();
			
				// Registers a window listener for this dialog.
				this.addWindowListener(new AdvanceDlgWindowListener2(this));		
			} 
			catch ( BadRangeException exception ) 
			{
				exception.printStackTrace();;
			}		
		}

		/**
		Creates the fields, labels and the default button */
		private void init()
		{
			try 
			{
				TKFldMouseListener fldMouseListener =  new TKFldMouseListener();
				
				// Default goes through the superclass's itsBtnListener and reaches actions()
				// below.
				itsDefaultBtn = new JButton( MenuBundle.getValue( "DIALOG_BUTTON_DEFAULT" ));
				itsDefaultBtn.setMnemonic( KeyEvent.VK_D);
				itsDefaultBtn.addActionListener( itsBtnListener );
				itsDefaultBtn.addMouseListener( fldMouseListener );
				// Cancel and Help copy the Default button's sizes, like in the main dialog.
				itsCancelBtn.addMouseListener( fldMouseListener );
				itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
				itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize()); 
				itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());  
				itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());  
			
				// OK is sized to match Default as well.
				itsOkBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
				itsOkBtn.setMaximumSize(itsDefaultBtn.getMaximumSize()); 
			
			
				/* Maximum internal DG */
				itsHairpinMaxDGlimTextFld = new FloatField(owner.itsPamArrayProbeParameters.getHairpinInternalDG(),
															owner.itsPamArrayProbeParameters.getHPDGIntrLR(),
															owner.itsPamArrayProbeParameters.getHPDGIntrUR(),
															owner.itsPamArrayProbeParameters.getHPDGIntrDefault(),MAX_DIGITES);
			
				// Bounds and default of the hairpin and self-dimer fields come from the parameter
				// object.
				itsHairpinMaxDGlimTextFld.setColumns( COL_SIZE );
				itsHairpinMaxDGlimTextFld.validateOnFocusLost( true );
			
				/* SelfDimerInternalDG field */
				itsSelfDimer3EndDGlimTextFld = new FloatField(	owner.itsPamArrayProbeParameters.getSelfDimerInternalDG(),
																owner.itsPamArrayProbeParameters.getDimerDGIntrLR(),
																owner.itsPamArrayProbeParameters.getDimerDGIntrUR() ,
																owner.itsPamArrayProbeParameters.getDimerDGIntrDefault(),MAX_DIGITES);
				itsSelfDimer3EndDGlimTextFld.setColumns( COL_SIZE );
				itsSelfDimer3EndDGlimTextFld.validateOnFocusLost( true );
			
				itsMaxRunLenTextFld  = new IntegerField(owner.itsPamArrayProbeParameters.getMaxRunLen(),
															owner.itsPamArrayProbeParameters.getMaxRunLenLR(),
															owner.itsPamArrayProbeParameters.getMaxRunLenUR(),
															owner.itsPamArrayProbeParameters.getMaxRunLenDefault());
			
				itsMaxRunLenTextFld.setColumns( COL_SIZE );
				itsMaxRunLenTextFld.validateOnFocusLost( true );
			                
				// Fixed bounds of 0.1 to 99.9 with default 6.0.
				itsMultiplexingMaxDGLimTextFld = new FloatField(owner.itsPamArrayProbeParameters.getMultiplexDGlimit(),
																0.1f,(float)99.9,(float)6.0,COL_SIZE);
				itsMultiplexingMaxDGLimTextFld.setColumns( COL_SIZE );
				itsMultiplexingMaxDGLimTextFld.validateOnFocusLost( true );                         
					                                            
				// Fixed bounds of 0.1 to 99.9 with default 5.0.
				itsMaxTmMismatchTextFld = new FloatField(owner.itsPamArrayProbeParameters.getMaxTmMismatch(), 0.1f, 99.9f,5.0f,COL_SIZE );
				itsMaxTmMismatchTextFld.setColumns( COL_SIZE );           
				itsMaxTmMismatchTextFld.validateOnFocusLost( true );      
			
				// A narrower upper bound of 10.0, with default 5.0.
				itsMaxGCMismatchTextFld = new FloatField(owner.itsPamArrayProbeParameters.getMaxGCPerMismatch(), 0.1f, 10.0f,5.0f ,COL_SIZE);
				itsMaxGCMismatchTextFld.setColumns( COL_SIZE );           
				itsMaxGCMismatchTextFld.validateOnFocusLost( true );
			
				// Fixed bounds of 0.1 to 99.9 with default 6.0.
				itsCrossDimerInternalTextFld = new FloatField(owner.itsPamArrayProbeParameters.getCrossDimerInternalDG(),
															0.1f,99.9f,6.0f,COL_SIZE );
				itsCrossDimerInternalTextFld.setColumns( COL_SIZE );
				itsCrossDimerInternalTextFld.validateOnFocusLost( true );
			
			
				// Created here, not in a panel method, because commonParamPanel adds this label to
				// its label column.
				itsMaxDGLbl = new JLabel( MenuBundle.getValue( "MULTIPLEXING_LBL" ));
				itsMaxDGLbl.setDisplayedMnemonic(KeyEvent.VK_X);
				itsMaxDGLbl.setLabelFor(itsMultiplexingMaxDGLimTextFld);

				itsKCalLbl = new JLabel( MenuBundle.getValue( "KCAL_LBL" ));

				// Not default-capable, so Enter stays bound to OK.
				itsDefaultBtn.setDefaultCapable(false);			
			}
			catch ( TKOutOfRangeException exception ) 
			{
				exception.printStackTrace();
			}
		}
	
	
		private void setLblSize( JLabel aLabel )
		{
			aLabel.setPreferredSize( itsPreferedSize );
		}
	
		/** Lays out the dialog's panels
		 */
		protected void setLayout()
		{		
			// The layout is rebuilt on every showDlg call.
			this.getContentPane().setLayout( new BoxLayout( this.getContentPane(), BoxLayout.Y_AXIS));
			// Clearing first keeps repeated showDlg calls from adding the panels twice.
			this.getContentPane().removeAll();
			this.getContentPane().add( commonParamPanel());
			this.getContentPane().add( advancePairPanel());
			this.getContentPane().add( btnPanel() );
		}
	
		/**
		 * To show the dialog with parameters set values
		 */
		@Override
		public int showDlg()
		{
			try 
			{
				// Reloads the owner's current values each time the dialog opens; failures are only
				// printed.
				fetchValues();
			} 
			catch (Exception e1) 
			{
				e1.printStackTrace();
			}
			 // Layout runs after the values are loaded, then the dialog is packed around it.
			 setLayout();
			// Pack the dialog
			this.pack();
			// Mnemonics are set through SequenceUtil only when PApplication.itsOS equals 2.
			if ( PApplication.itsOS == 2 )
				SequenceUtil.setDialogMnemonics(this);
		
			// to show the dialog
			setVisible(true);
			// Returns itsOption as it stands when setVisible returns; OK sets it to 0.
			return itsOption;
		}
		/** private void fetchValues()
		 Loads the current parameter values into the fields */
		private void fetchValues()
		{
			try
			{
				// Fills each field from the owner's probe parameters, in the same pairs that
				// setValues writes back.
				itsHairpinMaxDGlimTextFld.setValue(owner.itsPamArrayProbeParameters.getHairpinInternalDG());
				itsSelfDimer3EndDGlimTextFld.setValue(owner.itsPamArrayProbeParameters.getSelfDimerInternalDG());
				itsMaxRunLenTextFld.setValue(owner.itsPamArrayProbeParameters.getMaxRunLen());
				itsMultiplexingMaxDGLimTextFld.setValue(owner.itsPamArrayProbeParameters.getMultiplexDGlimit());
				itsMaxTmMismatchTextFld.setValue(owner.itsPamArrayProbeParameters.getMaxTmMismatch());
				itsMaxGCMismatchTextFld.setValue(owner.itsPamArrayProbeParameters.getMaxGCPerMismatch());
				itsCrossDimerInternalTextFld.setValue(owner.itsPamArrayProbeParameters.getCrossDimerInternalDG());
			}	
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
		}
		/**
		 * Panel with the common design parameters
		 * @return a  <code>JPanel</code>
		 */
		private JPanel commonParamPanel()
		{
			// Label column on the left, field-and-unit column on the right; both must add rows in
			// the same order: hairpin, self dimer, run length, multiplexing.
			JLabel itsHairpinMaxDGLbl = new JLabel( MenuBundle.getValue( "INT_HAIRPIN_LBL" ));
			itsHairpinMaxDGLbl.setDisplayedMnemonic(KeyEvent.VK_N);
			itsHairpinMaxDGLbl.setLabelFor(itsHairpinMaxDGlimTextFld);
		
		
			JLabel itsSelfDimer3EndDGLbl = new JLabel( MenuBundle.getValue( "INTERNAL_SELF_DIMER_LBL" ));
			itsSelfDimer3EndDGLbl.setDisplayedMnemonic(KeyEvent.VK_S);
			itsSelfDimer3EndDGLbl.setLabelFor(itsSelfDimer3EndDGlimTextFld);
		
			JLabel itsMaxRunLenLbl = new JLabel( MenuBundle.getValue( "RUNREPEAT_LBL" ) );
			itsMaxRunLenLbl.setDisplayedMnemonic(KeyEvent.VK_R);
			itsMaxRunLenLbl.setLabelFor(itsMaxRunLenTextFld);
		
		
			JPanel place1  = new JPanel();
			place1.setLayout( new GridLayout( 0, 1 ));
			place1.add( itsHairpinMaxDGLbl );
			place1.add( itsSelfDimer3EndDGLbl );
			place1.add( itsMaxRunLenLbl );
			// itsMaxDGLbl comes from init and labels the multiplexing field.
			place1.add( itsMaxDGLbl );

		
			JPanel itsPlacePanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
			itsPlacePanel.add( itsHairpinMaxDGlimTextFld  );
			itsPlacePanel.add( new JLabel( MenuBundle.getValue( "KCAL_LBL" )));
		
			JPanel itsPlacePanel1 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
			itsPlacePanel1.add( itsSelfDimer3EndDGlimTextFld  );
			itsPlacePanel1.add( new JLabel( MenuBundle.getValue( "KCAL_LBL" )));
		
			JPanel itsPlacePanel3 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
			itsPlacePanel3.add( itsMaxRunLenTextFld  );
			itsPlacePanel3.add( new JLabel( MenuBundle.getValue( "BP_LBL" )));
		
			JPanel itsPlacePanel5 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
			itsPlacePanel5.add( itsMultiplexingMaxDGLimTextFld );
			itsPlacePanel5.add( itsKCalLbl );
		
			JPanel place2 = new JPanel( new GridLayout( 0, 1 ));
			place2.add( itsPlacePanel );
			place2.add( itsPlacePanel1 );
			place2.add( itsPlacePanel3 );
			place2.add( itsPlacePanel5 );
		
		
			JPanel panel = new JPanel();
			panel.setLayout( new BoxLayout( panel, BoxLayout.X_AXIS));
		
			panel.add( place1 );
			panel.add( place2 );
		
		
			panel.setBorder( BorderFactory.createTitledBorder( PamArrayBundle.getValue( "ADV_DESIGN_PARAMS_BORDER_TITLE")));
			return panel;
		}
	
		/**
		 * Panel with the probe pair parameters
		 * @return a <code>JPanel</code>
		 */
		private JPanel advancePairPanel()
		{
			// Pair parameters: Tm mismatch, GC mismatch and cross dimer, each labelled and given a
			// unit.
			JLabel itsmaxTmMismatchLbl = new JLabel( MenuBundle.getValue( "MAX_PROBEMISMATCH_LBL"));
			itsmaxTmMismatchLbl.setDisplayedMnemonic(KeyEvent.VK_P);
			itsmaxTmMismatchLbl.setLabelFor(itsMaxTmMismatchTextFld);
		
			JLabel itsmaxTmGCMismatchLbl = new JLabel( MenuBundle.getValue( "MAX_PROBE_GC_MISMATCH_LBL" ));
			itsmaxTmGCMismatchLbl.setDisplayedMnemonic(KeyEvent.VK_G);
			itsmaxTmGCMismatchLbl.setLabelFor(itsMaxGCMismatchTextFld);	
		
			JLabel itsCrossDimerLbl = new JLabel( MenuBundle.getValue( "CROSS_DIMER_LBL" ));
			itsCrossDimerLbl.setDisplayedMnemonic(KeyEvent.VK_O);
			itsCrossDimerLbl.setLabelFor(itsCrossDimerInternalTextFld);	
		
			JPanel place = new JPanel(new GridLayout(0,1));
			place.add( itsmaxTmMismatchLbl );
			place.add( itsmaxTmGCMismatchLbl );
			place.add( itsCrossDimerLbl );
		
			// Three fixed 35-pixel spacers put a gap between the labels and the fields.
			JPanel rigidPanel = new JPanel(new GridLayout(0,1));
			rigidPanel.add(Box.createRigidArea(new Dimension(35, 5)));
			rigidPanel.add(Box.createRigidArea(new Dimension(35, 5)));
			rigidPanel.add(Box.createRigidArea(new Dimension(35, 5)));
		
		
			JPanel placeMCTemp =  new JPanel( new FlowLayout( FlowLayout.LEFT ) );
			placeMCTemp.add( itsMaxTmMismatchTextFld );
			placeMCTemp.add( new JLabel( MenuBundle.getValue( "C_DEGREE_LBL" )));
		
			JPanel placeGMismatch = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
			placeGMismatch.add( itsMaxGCMismatchTextFld );
			placeGMismatch.add( new JLabel( MenuBundle.getValue( "PERCENT_LBL" )));
		
			JPanel placeCrossDimerTemp =  new JPanel( new FlowLayout( FlowLayout.LEFT ) );
			placeCrossDimerTemp.add( itsCrossDimerInternalTextFld );
			placeCrossDimerTemp.add( new JLabel( MenuBundle.getValue( "KCAL_LBL" )));
		
			JPanel placeTmp = new JPanel(new GridLayout(0,1));
			placeTmp.add( placeMCTemp );
			placeTmp.add( placeGMismatch );
			placeTmp.add( placeCrossDimerTemp );
		
			JPanel mainpanel = new JPanel();
			mainpanel.setLayout( new BoxLayout( mainpanel, BoxLayout.X_AXIS ));
			mainpanel.add( place );
			mainpanel.add( rigidPanel );
			mainpanel.add( placeTmp );
			mainpanel.setBorder( BorderFactory.createTitledBorder( MenuBundle.getValue( "ADV_PROBEPAIR_PARAM_BORDER" )));
		
			return mainpanel;
		}	
	
		/**
		 * Panel with the dialog's buttons
		 * @return a <code>JPanel</code>
		 */
		private JPanel btnPanel()
		{
			// Same arrangement as the main dialog: Default at the west edge, OK, Cancel and Help
			// at the east edge.
			JPanel panel = new JPanel();
			panel.setLayout( new BorderLayout() );
		
			JPanel buttons = new JPanel();
			buttons.setLayout( new BoxLayout( buttons, BoxLayout.X_AXIS ));
		
			JPanel button1 = new JPanel();
			button1.add( itsDefaultBtn );
		
			buttons.add( itsOkBtn );
			buttons.add( Box.createRigidArea( new Dimension( 5,5)) );
			buttons.add( itsCancelBtn );
			buttons.add( Box.createRigidArea( new Dimension( 5,5)) );
			buttons.add( itsHelpBtn );
			buttons.add( Box.createRigidArea( new Dimension( 5,5)) );

			// Enter activates OK.
			getRootPane().setDefaultButton( itsOkBtn );
			// The ignore lists are handed to the superclass's itsTKFldFocusManager; D is also the
			// Default button's mnemonic.
			char[] ignoreChars = { 'H', 'D' }; 
			int[] ignoreKeyEvents = { KeyEvent.VK_ESCAPE };
			itsTKFldFocusManager.setIgnoreChars( ignoreChars );
			itsTKFldFocusManager.setIgnoreKeyEvents( ignoreKeyEvents );
			TKFldMouseListener fldMouseListener =  new TKFldMouseListener();
			// Help and Default get the shared field mouse listener here as well.
			itsHelpBtn.addMouseListener( fldMouseListener );
			itsDefaultBtn.addMouseListener( fldMouseListener );
			
			panel.add( button1, BorderLayout.WEST );
			panel.add( buttons, BorderLayout.EAST );
			return panel;
		}
		/**	Handles the actions of the dialog's buttons */
		protected void actions( ActionEvent aEvt )
		{
			// Buttons are told apart by their action command, which defaults to the button text.
			if( aEvt.getActionCommand().equals( MenuBundle.getValue("DIALOG_BUTTON_OK")))
			{
				// On success the values already sit in the owner's parameters; they reach disk
				// only when the main dialog's Search succeeds.
				if( setValues() )
				{
					this.itsOption = 0 ;
					// The dialog is disposed, and the main dialog builds a new one on the next
					// Advance press.
					this.dispose();
				}
			}
		
			if( aEvt.getActionCommand().equals( MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
			{
				// Resets the fields only; the owner's parameters are unchanged until OK.
				defaultValues();
			}
		
			if( aEvt.getActionCommand().equals( MenuBundle.getValue( "DIALOG_BUTTON_HELP" )))		
			{
				try 
				{			
					// Unlike the main dialog, the help here also passes the help index.
					this.itsHelpDialog = new HelpDialog( this.itsParentFrame,owner.itsHelpFileName + ".htm", owner.itsHelpFileIndex );
					//showing the HTML
					this.itsHelpDialog.showHelp();
				} 
				catch ( Exception e ) 
				{
					e.printStackTrace();
				}
			}
	    }
	
		/**
		 * Supplies the superclass with the hairpin field, the first field in this layout.
		 */
		@Override
		protected Component getIntiatorComponent()
		{
			return this.itsHairpinMaxDGlimTextFld;  
		}
	
		private boolean setValues()
		 {
			try 
			{
				// to validate if a user has not done anything after changing some value in int/float field
				Component component = getFocusOwner();
				if(component instanceof PJTextField)
				{
					// validateText returning false means the typed text is not acceptable.
					boolean check = ((PJTextField)component).validateText();
					if(!check)
					{
						if(component instanceof IntegerField)
							((IntegerField)component).getValue();
						if(component instanceof FloatField)
							((FloatField)component).getValue();
						// check is false here, so nothing is copied.
						return check;					
					}
				}
				 // One hairpin value is written as both the internal and the 3' end limit.
				 owner.itsPamArrayProbeParameters.setHairpinInternalDG( itsHairpinMaxDGlimTextFld.getValue());
				 owner.itsPamArrayProbeParameters.setHairpin3EndDG( itsHairpinMaxDGlimTextFld.getValue());
			
				 // The self-dimer value is likewise written as both the internal and the 3' end
				 // limit.
				 owner.itsPamArrayProbeParameters.setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());
				 owner.itsPamArrayProbeParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
			 
				 // Integer field values are cast to int for the run length.
				 owner.itsPamArrayProbeParameters.setMaxRunLen((int)(itsMaxRunLenTextFld.getValue()));
				 owner.itsPamArrayProbeParameters.setMaxTmMismatch(itsMaxTmMismatchTextFld.getValue());
				 owner.itsPamArrayProbeParameters.setMaxGCPerMismatch(itsMaxGCMismatchTextFld.getValue());
				 owner.itsPamArrayProbeParameters.setMultiplexDGlimit(itsMultiplexingMaxDGLimTextFld.getValue());
				 // The cross dimer value sets both the 3' end and the internal limit.
				 owner.itsPamArrayProbeParameters.setCrossDimer3EndDG(itsCrossDimerInternalTextFld.getValue());
				 owner.itsPamArrayProbeParameters.setCrossDimerInternalDG(itsCrossDimerInternalTextFld.getValue());
				// Every field was read and stored.
				return true;
			} 
			catch ( TKOutOfRangeException exception ) 				
			{
				exception.printStackTrace();			
			}
			// Reached only after a TKOutOfRangeException; some setters may already have run before
			// it.
			return false;
		}
	 
		/** private void defaultValues()
		 Sets the fields to their default values. */
		private void defaultValues()
		{
			try 
			{
				// Each field is reset to the default given when it was constructed, either from
				// the parameter object or from a fixed number.
				itsHairpinMaxDGlimTextFld.setValue( itsHairpinMaxDGlimTextFld.getDefaultValue());
				itsSelfDimer3EndDGlimTextFld.setValue(itsSelfDimer3EndDGlimTextFld.getDefaultValue());
				// The default is cast to int because this is an integer field.
				itsMaxRunLenTextFld.setValue((int)itsMaxRunLenTextFld.getDefaultValue());
				itsMultiplexingMaxDGLimTextFld.setValue(itsMultiplexingMaxDGLimTextFld.getDefaultValue());
			
				itsMaxGCMismatchTextFld.setValue(itsMaxGCMismatchTextFld.getDefaultValue());
				itsMaxTmMismatchTextFld.setValue(itsMaxTmMismatchTextFld.getDefaultValue());
				itsCrossDimerInternalTextFld.setValue(itsCrossDimerInternalTextFld.getDefaultValue());
			}
			 catch ( TKOutOfRangeException exception )
			{
				exception.printStackTrace();
			}
		}
	}
}
