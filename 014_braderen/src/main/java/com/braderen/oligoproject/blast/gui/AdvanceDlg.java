/*
 * Builds a Swing dialog for advanced BLAST options, and the widgets it holds depend on the data
 * model's search type. The "nr BLAST" type gets extra rows for organism, repeats, word size,
 * score, gap cost and maximum target sequences. The expect value is either a bounded float field
 * or a combo box, chosen by search type and genome group. Each constructor builds the widgets,
 * lays them out, then fills them from an AdvanceParameter saved per genome name or from a default
 * string. On OK the values go into the BlastDataModel and into a new AdvanceParameter stored on
 * the selection model, which is handed back to the dialog that opened this one.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.AdvanceParameter;
import com.braderen.common.blast.data.BlastSelectionModel;
import com.braderen.common.blast.data.BlastThresholdFilterParam;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.data.BlastDataModel;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AdvanceDlg extends AbstractAdvDlg
{
	// NCBI
	protected JLabel					itsLimitEntrezLbl;
	/**
	 * Query-limit text for the nr layout. initNCBIComp creates it, and both the defaults and the
	 * restore step reset it to empty.
	 */
	protected JTextField				itsLimitEntrezTxt;
	/**
	 * Organism choices for the nr layout. Its selected item is sent to the data model only while
	 * itsOrganismChkBox is ticked.
	 */
	protected JComboBox<String>			itsOrganismCombobox;
	protected JCheckBox					itsOrganismChkBox;
	protected JCheckBox					itsHumanRepeatChkBox;
	/**
	 * Created in initNCBIComp and filled with the same list as the description combo. On the nr
	 * path the OK handler reads the alignment value from here instead of from itsAlignTxFld.
	 */
	protected JComboBox					itsAlignmentCombobox;
	/**
	 * Its search type string decides which widgets get built and which branches run, and it
	 * receives the values written on OK.
	 */
	BlastDataModel				itsBlastDataModel;

	protected JButton					itsDefaultBtn;
	
	/**
	 * Free-text extra options. The text is saved unchanged into both the data model and the
	 * AdvanceParameter.
	 */
	protected JTextField				itsAdvOptionTxtFld;
	/**
	 * Read-only mirror of the description combo. Where the listener from initializeComponents is
	 * attached, each new description selection is copied in here.
	 */
	protected JTextField				itsAlignTxFld;
	
	/**
	 * Added to the layout only when getBlastFor() returns 100, but actions reads its values on OK
	 * for every search type.
	 */
	BlastThresholdPanel 				itsBlastThresholdPanel;
	
	protected JCheckBox						itsNcbiGiChkBox;
	protected JCheckBox						itsDefaultFilterChkBox;
	/**
	 * Built only where the expect value is picked from a list, and null elsewhere. Every read of
	 * it therefore sits behind the same search-type and genome-group test that created it.
	 */
	protected JComboBox						itsExpectCmbBox;
	protected JComboBox						itsDescriptionComboBox;
	/**
	 * Shared selection state. Its genome group name and indices are the keys for every list lookup
	 * on the data model, and the OK handler replaces its AdvanceParameter.
	 */
	BlastSelectionModel				itsBlastSelectionModel;
	/**
	 * Only one of this and itsProjectBlastDlg is set, depending on which constructor ran. On OK, a
	 * non-null value here picks this dialog as the one to receive the selection model.
	 */
	BlastSearchDialog				itsBlastSearchDialog;
	ProjectBlastDlg					itsProjectBlastDlg;
	
	private String 						itsHelpFileName;
	private String 						itsHelpFileIndex;
	
	/**
	 * Typed expect value, used for Local Database, Desktop and nr searches and for the Plants
	 * group of Eukaryotic Genome searches.
	 */
	FloatField							itsExpectTxtFld;
	/**
	 * Bounds and fallback value passed to every FloatField built for expect.
	 * EXPECT_DEFAULT_VAL_MLPA replaces EXPECT_DEFAULT_VAL in setNRDefaultValues when the app mode
	 * is 99.
	 */
	final float EXPECT_LOWER_VAL 		= 0.0001f;
	final float EXPECT_UPPER_VAL 		= 1000f;
	final float EXPECT_DEFAULT_VAL 		= 10f;
	final float EXPECT_DEFAULT_VAL_MLPA = 1f;
	
	// NCBI
	protected JComboBox					itsRepeatsCombobox;
	protected JComboBox					itsScoreCombobox;
	protected JComboBox					itsMaxSeqCombobox;
	protected JComboBox					itsGapCostCombobox;
	/**
	 * Runs parallel to the items of itsRepeatsCombobox. On OK the entry at the combo's selected
	 * index is sent, so getRepeats and getRepeatsValues must return lists in the same order.
	 */
	private String[]					itsRepeatValues;
	private String[]					itsScoreValues;
	private JComboBox					itsWordSizeComboBox;

	/**
	 * Default indices used by setNRDefaultValues. Each must be below its combo's item count,
	 * because JComboBox.setSelectedIndex throws IllegalArgumentException otherwise.
	 */
	public static final int WORD_SIZE_DEFAULT_VALUE_INDEX_NRBLAST 	= 1;
	public static final int SCORE_DEFAULT_VALUE_INDEX_NRBLAST 		= 0;
	public static final int MAX_TARGET_SEQ_DEFAULT_INDEX 			= 2;
	/**
	 * Filter parameters for BlastThresholdPanel. The project constructor supplies a fresh instance
	 * instead of one from the caller.
	 */
	BlastThresholdFilterParam				itsBlastThresholdFilterParam;
	
	/**
	 * Creates the advanced options dialog for the given BLAST search dialog.
	 * 
	 * @param blastSearchDlg
	 * @param topFrame
	 * @param helpFileName
	 * @param helpFileIndex
	 * @param ftrParam
	 */
	public AdvanceDlg(BlastSearchDialog blastSearchDlg, TopFrame topFrame, 
			String helpFileName, String helpFileIndex, BlastThresholdFilterParam ftrParam)
	{
		super(topFrame, MenuBundle.getValue("ADV_SEARCH_TITLE")); //$NON-NLS-1$
		// The data model must be set before initializeComponents runs, because that method reads
		// the search type from it.
		itsBlastDataModel = blastSearchDlg.getBlastDataModel();
		itsHelpFileName = helpFileName;
		itsHelpFileIndex = helpFileIndex;
		itsBlastThresholdFilterParam = ftrParam;
		itsBlastSearchDialog = blastSearchDlg;
		// Set before initializeComponents, which reads the genome group name and indices from the
		// selection model.
		itsBlastSelectionModel = itsBlastSearchDialog.getBlastSelectionModel();
		// The order matters: initializeComponents builds the shared widgets, setLayout builds the
		// nr-only ones through createNCBIAdvanceOptionPanel, and only then can setPersistedValues
		// fill all of them.
		initializeComponents();
		setLayout();

		setPersistedValues();
		pack();
		
		// Closing the window goes through closeDialog, so edits are discarded just as with Cancel.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				closeDialog();
			}
		});
	}
	
	/**
	 * Creates the advanced options dialog for the project BLAST dialog. itsBlastSearchDialog stays
	 * null on this path; the OK handler hands the selection model back to the project dialog.
	 */
	public AdvanceDlg(ProjectBlastDlg projectBlastDlg, TopFrame topFrame,
			String helpFileName, String helpFileIndex)
	{
		super(topFrame, MenuBundle.getValue("ADV_SEARCH_TITLE")); //$NON-NLS-1$
		itsBlastDataModel = projectBlastDlg.getBlastDataModel();
		itsHelpFileName = helpFileName;
		itsHelpFileIndex = helpFileIndex;
		// No filter parameter is passed on this path, so the threshold panel starts from a new
		// BlastThresholdFilterParam.
		itsBlastThresholdFilterParam = new BlastThresholdFilterParam();
		itsProjectBlastDlg = projectBlastDlg;
		itsBlastSelectionModel = itsProjectBlastDlg.getBlastSelectionModel();
		initializeComponents();
		setLayout();

		setPersistedValues();
		pack();
		
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				closeDialog();
			}
		});
	}
	
	/**
	 * Disposes the dialog without writing anything to the data model or the selection model. Both
	 * Cancel and closing the window end here.
	 */
	public void closeDialog()
	{
		dispose();
	}
	
	/**
	 * Description: This method resets the nr BLAST options to their default values.
	 */
	private void setNRDefaultValues()
	{
		// Only the nr layout creates these widgets, which is why actions calls this method only
		// for the "nr BLAST" search type.
		try
		{
			itsHumanRepeatChkBox.setSelected(false);
			itsOrganismChkBox.setSelected(false);
			itsDefaultFilterChkBox.setSelected(false);
			itsNcbiGiChkBox.setSelected(true);
			itsWordSizeComboBox.setSelectedIndex(WORD_SIZE_DEFAULT_VALUE_INDEX_NRBLAST);
			itsOrganismCombobox.setSelectedIndex(0);
			// If the score selection changes, ScoreComboListener reloads the gap cost list. That
			// is why the gap cost index is reset further down, after this line.
			itsScoreCombobox.setSelectedIndex( SCORE_DEFAULT_VALUE_INDEX_NRBLAST);
			// App mode 99 resets expect to EXPECT_DEFAULT_VAL_MLPA (1); every other mode uses
			// EXPECT_DEFAULT_VAL (10).
			if (((TopFrame)itsParentFrame).getApp().getAppMode() == 99)/*Mlpa generic*/
				itsExpectTxtFld.setValue(EXPECT_DEFAULT_VAL_MLPA);
			else
				itsExpectTxtFld.setValue(EXPECT_DEFAULT_VAL);
			itsMaxSeqCombobox.setSelectedIndex(MAX_TARGET_SEQ_DEFAULT_INDEX);
			itsLimitEntrezTxt.setText("");
			itsGapCostCombobox.setSelectedIndex(0);
			itsRepeatsCombobox.setSelectedIndex(0);
			// Resets the threshold panel along with the nr widgets, so the Default button also
			// clears any threshold edits.
			itsBlastThresholdPanel.setDefaultVaues();
		}
		catch (TKOutOfRangeException e)
		{
			// A TKOutOfRangeException from the expect field is only printed. Every reset after the
			// line that threw is then skipped.
			e.printStackTrace();
		}

	}
	

	/**
	 * Fills the non-nr widgets from a default string the data model builds for the current genome.
	 * Local Database and Desktop searches look it up by genome group name alone; the others also
	 * pass the group and genome indices.
	 */
	private void setDefaultValues()
	{
    	String tmp_advParam ;
		if (itsBlastDataModel.getSearchType().equals("Local Database BLAST") || 
    	    itsBlastDataModel.getSearchType().equals("Desktop BLAST"))
    	{
    	
			tmp_advParam = itsBlastDataModel.getDefaultValues(itsBlastSelectionModel.getSupportedGenomeGrpName());
			
    	}
    	else
    	{
    		tmp_advParam = 
				itsBlastDataModel.getDefaultValues(itsBlastSelectionModel.getSupportedGenomeGrpName(), 
													itsBlastSelectionModel.getGenomeGrpIndex(), 
													itsBlastSelectionModel.getGenomeIndex());
    	}
    	
    	
    	// Parse the Advance Param by comma.   	    	
    	StringTokenizer st = new StringTokenizer(tmp_advParam,",");

    	// The string must hold at least six comma-separated key=value tokens in this order:
    	// options, expect, filter, description, alignment, GI. Fewer tokens make nextToken throw
    	// NoSuchElementException. For example, "a=x,b=10,c=yes,d=50,e=50,f=no" gives options "x",
    	// expect "10", filter on, description "50", alignment "50" and GI off.
    	String advOptionParam1 = new String(st.nextToken());
    	// A token with no '=' gives indexOf -1, so substring(0) keeps the whole token as the
    	// value.
    	int equalsTo_1 = advOptionParam1.indexOf("=");
    	
    	// Set the ADV Options textfield
    	this.itsAdvOptionTxtFld.setText(advOptionParam1.substring(equalsTo_1+1).trim());
    	
    	// Set the Expect Combo Box
    	String expectParam2 = new String(st.nextToken());
    	
    	// In app mode 99 only itsBlastFor values 100 and 108 set the expect widget. Any other
    	// value leaves it as it was, and the parsed expect token is ignored.
    	if (((TopFrame)itsParentFrame).getApp().getAppMode() == 99)/*Mlpa generic*/
    	{
    		if (itsBlastDataModel.itsBlastFor == 100)
			{
				if (itsBlastDataModel.getSearchType().equals("Local Database BLAST") || 
						itsBlastDataModel.getSearchType().equals("Desktop BLAST") ||
						itsBlastDataModel.getSearchType().equals("nr BLAST"))
				{
					this.itsExpectTxtFld.setText("1");// MLPA generic default is 1
				}
				else if (itsBlastDataModel.getSearchType().equals("Eukaryotic Genome BLAST") )
				{
					if (itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants"))
					{
						this.itsExpectTxtFld.setText("1");// MLPA generic default is 1 Plants
					}
					else // others Eukaryotic Genome (Drosuphila / Eukaryota Organism)
					{
						// On a non-editable JComboBox, setSelectedItem leaves the selection
						// unchanged when "1" is not one of the items loaded for this genome.
						this.itsExpectCmbBox.setSelectedItem("1");// MLPA generic default is 1 Drosuphila / Eukaryota Organism
					}
				}
				else 
				{
					this.itsExpectCmbBox.setSelectedItem("1");
				}
			}
			else if (itsBlastDataModel.itsBlastFor == 108)
			{
				if (itsBlastDataModel.getSearchType().equals("nr BLAST"))
				{
					this.itsExpectTxtFld.setText("1");// APTAMER generic default is 1
				}
				else if (itsBlastDataModel.getSearchType().equals("Human Genome BLAST"))
				{
					this.itsExpectCmbBox.setSelectedItem("1");// APTAMER generic default is 1
				}
				else if (itsBlastDataModel.getSearchType().equals("Eukaryotic Genome BLAST") )
				{
					if (itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants"))
					{
						this.itsExpectTxtFld.setText("1");// APTAMER generic default is 1 Plants
					}
					else // others Eukaryotic Genome (Drosuphila / Eukaryota Organism)
					{
						this.itsExpectCmbBox.setSelectedItem("1");// APTAMER generic default is 1 Drosuphila / Eukaryota Organism
					}
				}
				else if (itsBlastDataModel.getSearchType().equals("Local Database BLAST") || 
						itsBlastDataModel.getSearchType().equals("Desktop BLAST"))
				{
					// Within mode 99, only these last two branches for itsBlastFor 108 use the
					// expect token parsed from the default string.
					int equalsTo_2_prnt = expectParam2.indexOf("=");
					this.itsExpectTxtFld.setText(expectParam2.substring(equalsTo_2_prnt+1).trim());
					
				}
				else
				{
					int equalsTo_2_prnt = expectParam2.indexOf("=");
					this.itsExpectCmbBox.setSelectedItem(expectParam2.substring(equalsTo_2_prnt+1).trim());
				}
			}
    	}
    	else
    	{
    		// Outside mode 99 the parsed expect value goes to whichever expect widget
    		// initializeComponents built, using the same test on search type and genome group.
    		if (itsBlastDataModel.getSearchType().equals("Local Database BLAST") || 
					itsBlastDataModel.getSearchType().equals("Desktop BLAST") || 
					itsBlastDataModel.getSearchType().equals("nr BLAST"))
			{
				int equalsTo_2 = expectParam2.indexOf("=");
				this.itsExpectTxtFld.setText(expectParam2.substring(equalsTo_2+1).trim());
			}
    		else if (itsBlastDataModel.getSearchType().equals("Eukaryotic Genome BLAST") )
			{
				if (itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants"))
				{
					int equalsTo_2_prnt = expectParam2.indexOf("=");
					this.itsExpectTxtFld.setText(expectParam2.substring(equalsTo_2_prnt+1).trim());// Plants
				}
				else // others Eukaryotic Genome (Drosuphila / Eukaryota Organism)
				{
					int equalsTo_2_prnt = expectParam2.indexOf("=");
					this.itsExpectCmbBox.setSelectedItem(expectParam2.substring(equalsTo_2_prnt+1).trim());
				}
			}
    		else
    		{
					int equalsTo_2_prnt = expectParam2.indexOf("=");
					this.itsExpectCmbBox.setSelectedItem(expectParam2.substring(equalsTo_2_prnt+1).trim());
    		}
    	}
    	
    		// Set the Filter Check Box
    	String filterParam = new String(st.nextToken());
    	int equalsTo_4_filter = filterParam.indexOf("=");
    	
    	// The value after '=' is compared untrimmed and case-sensitively. So "c= yes" or "c=Yes"
    	// leaves the filter box unticked.
    	if(filterParam.substring(equalsTo_4_filter+1).equals("yes"))
    		this.itsDefaultFilterChkBox.setSelected(true);
    	else
    		this.itsDefaultFilterChkBox.setSelected(false);
    	
    	// Set the Description Combo Box
    	String descParam = new String(st.nextToken());
    	int equalsTo_5_prnt = descParam.indexOf("=");
    	// JComboBox.setSelectedItem fires the action listener, which copies the description into
    	// itsAlignTxFld. The alignment token written just below must therefore come after this
    	// line to keep its own value.
    	this.itsDescriptionComboBox.setSelectedItem(descParam.substring(equalsTo_5_prnt+1).trim()); 

    	// Set the Alignment Text Box
    	String tmp_alignParam = new String(st.nextToken());
    	int equalsTo_3_prnt = tmp_alignParam.indexOf("=");
    	// The alignment comes from its own token rather than the description. Since it is written
    	// after the description, it overrides the listener's copy.
    	this.itsAlignTxFld.setText(tmp_alignParam.substring(equalsTo_3_prnt+1).trim());
    	
    	
    		// Set the NCBI Check Box
    	String ncbiParam = new String(st.nextToken());
    	int equalsTo_5 = ncbiParam.indexOf("=");
    	
    	// Same untrimmed, case-sensitive "yes" test as the filter token.
    	if(ncbiParam.substring(equalsTo_5+1).equals("yes"))
    		this.itsNcbiGiChkBox.setSelected(true);
    	else
    		this.itsNcbiGiChkBox.setSelected(false);

    	// Resets the threshold panel, so the Default button clears threshold edits on non-nr
    	// searches as well.
    	itsBlastThresholdPanel.setDefaultVaues(); 
		
	}
	
	/**
	 * Builds the widgets shared by every search type. The nr-only widgets come later from
	 * initNCBIComp during setLayout, and that method replaces the filter check box built here.
	 */
	protected void initializeComponents()
	{
		super.initializeComponents();
		
		itsBlastThresholdPanel  = new BlastThresholdPanel(this, itsBlastThresholdFilterParam);
		
		itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")); //$NON-NLS-1$
		itsDefaultBtn.setDefaultCapable(false);
		itsDefaultBtn.setMnemonic('D');
		
		itsOkBtn.setDefaultCapable(false);
		itsHelpBtn.setDefaultCapable(false);
		itsHelpBtn.setMnemonic('H');
		
		// The Cancel button is created here, and setButtonsListener attaches its listener at the
		// end of this method.
		itsCancelBtn = new JButton("Cancel");
		itsCancelBtn.setDefaultCapable(false);
			
		// Not editable and disabled, but with black disabled text on the dialog background, so the
		// mirrored description reads like a label.
		itsAlignTxFld = new JTextField("",6);
		itsAlignTxFld.setEditable(false);
		itsAlignTxFld.setEnabled(false);
		itsAlignTxFld.setBackground(getBackground());
		itsAlignTxFld.setDisabledTextColor(Color.black);
		
		// Later code calls equalsIgnoreCase on the group name without a null check, so a null name
		// becomes "". An empty name then fails every "Plants" test.
		if(itsBlastSelectionModel.getGenomeGrpName() == null)
			itsBlastSelectionModel.setGenomeGrpName("");
	    // Outside Local Database, Desktop and nr searches, the Eukaryotic Plants group types its
	    // expect value. Every other genome picks it from a list indexed by group and genome.
	    if (!(itsBlastDataModel.getSearchType().equals("Local Database BLAST") || 
	    	    itsBlastDataModel.getSearchType().equals("Desktop BLAST") || 
	    	    itsBlastDataModel.getSearchType().equals("nr BLAST")))
	    {
	    	if (itsBlastDataModel.getSearchType().equals("Eukaryotic Genome BLAST") && 
	    			itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants"))
	    	{
	    		try
	    		{
					// Float.valueOf throws NumberFormatException for non-numeric saved text, and
					// the catch below handles only TKOutOfRangeException.
					float expectVal = Float.valueOf(itsBlastSelectionModel.getAdvParam().getExpect());
					// If this constructor throws TKOutOfRangeException, only the stack trace is
					// printed and itsExpectTxtFld keeps its null value.
					itsExpectTxtFld = new FloatField(expectVal, EXPECT_LOWER_VAL, EXPECT_UPPER_VAL, EXPECT_DEFAULT_VAL, 6);
					itsExpectTxtFld.validateOnFocusLost(true);
					itsExpectTxtFld.setColumns(6);
					itsExpectTxtFld.setPreferredSize(new Dimension(55,20));
	    		} catch (TKOutOfRangeException e)
	    		{
					e.printStackTrace();
				}
				// The Plants group gets no expect combo, only a description list looked up by
				// group and genome index.
				itsDescriptionComboBox = new JComboBox(itsBlastDataModel.getDescription(itsBlastSelectionModel.getSupportedGenomeGrpName(),
  					itsBlastSelectionModel.getGenomeGrpIndex(), 
  					itsBlastSelectionModel.getGenomeIndex()));
	    	}
	    	else
	    	{
	    		itsExpectCmbBox = new JComboBox(itsBlastDataModel.getExpect(itsBlastSelectionModel.getSupportedGenomeGrpName(),
																				      itsBlastSelectionModel.getGenomeGrpIndex(), 
																				      itsBlastSelectionModel.getGenomeIndex()));   
	    		
				itsDescriptionComboBox = new JComboBox(itsBlastDataModel.getDescription(itsBlastSelectionModel.getSupportedGenomeGrpName(),
  					itsBlastSelectionModel.getGenomeGrpIndex(), 
  					itsBlastSelectionModel.getGenomeIndex()));
	    	}
	    }
	    else
	    {
	    	
	    	if (itsBlastDataModel.getSearchType().equals("Local Database BLAST") || 
		    	    itsBlastDataModel.getSearchType().equals("Desktop BLAST") || 
		    	    itsBlastDataModel.getSearchType().equals("nr BLAST"))
	    	{
	    		try
	    		{
					// Reads the expect value from the selection model's current AdvanceParameter.
					// The FloatField then checks it against EXPECT_LOWER_VAL and EXPECT_UPPER_VAL.
					float expectVal = SequenceUtil.parseFloatOrZero(itsBlastSelectionModel.getAdvParam().getExpect());
					itsExpectTxtFld = new FloatField(expectVal, EXPECT_LOWER_VAL, EXPECT_UPPER_VAL, EXPECT_DEFAULT_VAL, 6);
					itsExpectTxtFld.validateOnFocusLost(true);
					itsExpectTxtFld.setColumns(6);
					itsExpectTxtFld.setPreferredSize(new Dimension(55,20));
	    		} catch (TKOutOfRangeException e)
	    		{
					e.printStackTrace();
				}
	    	}
	    	else
	    	{
	    		itsExpectCmbBox = new JComboBox(itsBlastDataModel.getExpect(itsBlastSelectionModel.getSupportedGenomeGrpName()));
	    	}
	    	
			// The nr type looks up descriptions with group and genome indices; Local Database and
			// Desktop searches use the group name only.
			if (itsBlastDataModel.getSearchType().equals("nr BLAST"))
			{
				itsDescriptionComboBox = new JComboBox(itsBlastDataModel.getDescription(itsBlastSelectionModel.getSupportedGenomeGrpName(),
						itsBlastSelectionModel.getGenomeGrpIndex(), 
						itsBlastSelectionModel.getGenomeIndex()));
			}
			else
			{
				itsDescriptionComboBox = new JComboBox(itsBlastDataModel.getDescription(itsBlastSelectionModel.getSupportedGenomeGrpName()));
			}			

	    }
	    
		// Add ActionListener to the Description combo box so that it can autoselect in Alignment box.
		itsDescriptionComboBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent aEvent)
			{
				// Keeps the read-only alignment field equal to the chosen description. This
				// applies to this combo instance only, since later replacements do not get the
				// listener.
				itsAlignTxFld.setText((String)itsDescriptionComboBox.getSelectedItem());
			}
		});

		// Its preferred size is the sizing template for the score, max-sequence, word-size,
		// alignment and description combos. It must therefore exist before initNCBIComp and
		// createFormatOptionsPanel run.
		itsAdvOptionTxtFld = new JTextField(6);
		itsDefaultFilterChkBox = new JCheckBox(MenuBundle.getValue("FILTER_LBL"));
		itsDefaultFilterChkBox.setMnemonic('F');

		itsNcbiGiChkBox = new JCheckBox(MenuBundle.getValue("NCBI_GI_CHKBOX"));
		itsNcbiGiChkBox.setMnemonic('N');
		
		setButtonsListener();
	}

	private void setButtonsListener()
	{
		// One listener serves OK, Cancel and Default and forwards every event to actions, which
		// tells them apart by event source.
		ButtonListener bL = new ButtonListener();
		itsOkBtn.addActionListener(bL);
		itsCancelBtn.addActionListener(bL);
		itsDefaultBtn.addActionListener(bL);
	}

	/**
	 * Each button is checked in its own if block, so one event runs at most one block. The OK
	 * block may return early and never reach the others.
	 */
	protected void actions(ActionEvent e)
	{
		
		if (e.getSource().equals(itsOkBtn))
		{
			String alignString = "";
			String expect ="";
			// On the nr path the alignment comes from itsAlignmentCombobox; on the others it comes
			// from the field that mirrors the description.
			if (itsBlastDataModel.getSearchType().equals("nr BLAST"))
				alignString = (String)itsAlignmentCombobox.getSelectedItem();
			else
				alignString = itsAlignTxFld.getText();
			
			// Reads the expect value from whichever widget exists for this search type. Typed
			// values come back as FloatField text, listed values as the combo's selected item.
			if (itsBlastDataModel.getSearchType().equals("Local Database BLAST") || 
					itsBlastDataModel.getSearchType().equals("Desktop BLAST") || 
					itsBlastDataModel.getSearchType().equals("nr BLAST"))
			{
				expect = itsExpectTxtFld.getText();
			}
			
			else if (itsBlastDataModel.getSearchType().equals("Eukaryotic Genome BLAST") )
			{
				if (itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants"))
				{
					expect = itsExpectTxtFld.getText();
				}
				else // others Eukaryotic Genome (Drosuphila / Eukaryota Organism)
				{
					expect = itsExpectCmbBox.getSelectedItem().toString();
				}
			}
			else
			{
				expect = itsExpectCmbBox.getSelectedItem().toString();
			}
			
			// Pushes the nr-only values into the data model: score, repeat value, maximum target
			// sequences, gap cost, word size and the organism flag.
			if (itsBlastDataModel.getSearchType().equals("nr BLAST"))
			{
				itsBlastDataModel.setScore((String)itsScoreCombobox.getSelectedItem());
				// The sent value comes from itsRepeatValues at the combo's selected index, not
				// from the displayed item text.
				itsBlastDataModel.setRepeatValue(itsRepeatValues[itsRepeatsCombobox.getSelectedIndex()]);
				itsBlastDataModel.setMaxSeq((String)itsMaxSeqCombobox.getSelectedItem());
				String gapCost = (String)itsGapCostCombobox.getSelectedItem();
				int[] costParam = new int[2];
				// Turns the displayed gap-cost text into two integers. For example, "Existence: 11
				// Extension: 1" is sent as "11 1".
				extractString(gapCost,costParam);
				itsBlastDataModel.setGapCost(costParam[0]+" "+costParam[1]);
				itsBlastDataModel.setWordSize((String)itsWordSizeComboBox.getSelectedItem());
				itsBlastDataModel.setOrganism(itsOrganismChkBox.isSelected());
			}
			
			
			// Saves the main options under the selection model's genome group name and indices, so
			// each genome keeps its own settings in the data model.
			itsBlastDataModel.setAdvanceParam(itsAdvOptionTxtFld.getText(),
					   						  expect,  
					   						  alignString, 
					   						  itsDescriptionComboBox.getSelectedItem().toString(),
									   		  itsDefaultFilterChkBox.isSelected(), 
									   		  itsNcbiGiChkBox.isSelected(),
									   		  itsBlastSelectionModel.getSupportedGenomeGrpName(), 
									   		  itsBlastSelectionModel.getGenomeGrpIndex(), 
									   		  itsBlastSelectionModel.getGenomeIndex());
			
			// An empty organism string is sent unless the organism box is ticked, whatever the
			// organism combo shows.
			if (itsBlastDataModel.getSearchType().equals("nr BLAST"))
			{
				String organism ="";
				if(itsOrganismChkBox.isSelected())
					organism = (String)itsOrganismCombobox.getSelectedItem();
				
				itsBlastDataModel.setStandardAdvanceParam(organism,
											   itsHumanRepeatChkBox.isSelected(), 
											   itsBlastSelectionModel.getSupportedGenomeGrpName(), 
											   itsBlastSelectionModel.getGenomeGrpIndex(),
											   itsBlastSelectionModel.getGenomeIndex());
			}
			
			// The AdvanceParameter built here is what setPersistedValues reads back the next time
			// the dialog opens for this genome.
			AdvanceParameter advParam = new AdvanceParameter();
			advParam.setAdv_AdvOptions(itsAdvOptionTxtFld.getText());
		  	
			// The empty statement skips the expect index whenever expect was typed. Only
			// list-picked expect values store their combo index.
			if (itsBlastDataModel.getSearchType().equals("Local Database BLAST") || 
	    				itsBlastDataModel.getSearchType().equals("Desktop BLAST") || 
	    				itsBlastDataModel.getSearchType().equals("nr BLAST") ||
	    				(itsBlastDataModel.getSearchType().equals("Eukaryotic Genome BLAST") && itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants")))
				;
	    	else
	    		advParam.setAdv_ExpectIndex(itsExpectCmbBox.getSelectedIndex());
			
			advParam.setAdv_DescriptionIndex(itsDescriptionComboBox.getSelectedIndex());
			advParam.setAdv_Alignment(alignString);
			advParam.setAdv_Filter(itsDefaultFilterChkBox.isSelected());
			advParam.setAdv_NcbiGi(itsNcbiGiChkBox.isSelected());
			
			if (itsBlastDataModel.getSearchType().equals("Local Database BLAST") || 
	    				itsBlastDataModel.getSearchType().equals("Desktop BLAST") || 
	    				itsBlastDataModel.getSearchType().equals("nr BLAST"))
			{
				advParam.setExpect(itsExpectTxtFld.getText());
			}
			else if (itsBlastDataModel.getSearchType().equals("Eukaryotic Genome BLAST") )
			{
				if (itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants"))
				{
					advParam.setExpect(itsExpectTxtFld.getText());
				}
				else // others Eukaryotic Genome (Drosuphila / Eukaryota Organism)
				{
					advParam.setExpect(itsExpectCmbBox.getSelectedItem().toString());
				}
			}
			else
			{
				advParam.setExpect(itsExpectCmbBox.getSelectedItem().toString());
			}
  			
  			advParam.setDescription(itsDescriptionComboBox.getSelectedItem().toString());
  			
			// Stores both the nr items and their indices. The saved indices let setPersistedValues
			// restore the gap cost by index.
			if (itsBlastDataModel.getSearchType().equals("nr BLAST"))
  			{
				advParam.setOrgIndex(itsOrganismCombobox.getSelectedIndex());
				advParam.setOrganismName((String)itsOrganismCombobox.getSelectedItem());
				advParam.setHumanRepeats(itsHumanRepeatChkBox.isSelected());
				advParam.setAlignmentIndex(itsAlignmentCombobox.getSelectedIndex());
				advParam.setRepeatValue((String)itsRepeatsCombobox.getSelectedItem());
				advParam.setMaxSeq((String)itsMaxSeqCombobox.getSelectedItem());
				advParam.setScore((String)itsScoreCombobox.getSelectedItem());
				String gapCost = (String)itsGapCostCombobox.getSelectedItem();
				int[] costParam = new int[2];
				extractString(gapCost,costParam);
				advParam.setGapCost(costParam[0]+" "+costParam[1]);
				// The gap cost is stored both as parsed text and as a list index. The restore step
				// uses the index, because the gap cost list depends on the score.
				advParam.setGapCostIndex(itsGapCostCombobox.getSelectedIndex());
				advParam.setWordSize((String)itsWordSizeComboBox.getSelectedItem());
				advParam.setOrganism(itsOrganismChkBox.isSelected());
  			}
			
			// The identity threshold is stored in a separate slot per search type, matched against
			// bundle labels rather than literals. A search type that matches no label stores no
			// identity value.
			if (itsBlastDataModel.getSearchType().equals(MenuBundle.getValue("HUMAN_GENOME_BLAST")))
				advParam.setHumanThrshldIdenVal(itsBlastThresholdPanel.getIValThrs());
			else if (itsBlastDataModel.getSearchType().equals(MenuBundle.getValue("EUKARYOTE_BLAST")))
				advParam.setEukaryoThrshldIdenVal(itsBlastThresholdPanel.getIValThrs());
			else if (itsBlastDataModel.getSearchType().equals(MenuBundle.getValue("MICROBIAL_BLAST")))
				advParam.setMicroThrshldIdenVal(itsBlastThresholdPanel.getIValThrs());
			else if (itsBlastDataModel.getSearchType().equals(MenuBundle.getValue("NR_BLAST")))
				advParam.setNrThrshldIdenVal(itsBlastThresholdPanel.getIValThrs());
			else if (itsBlastDataModel.getSearchType().equals(MenuBundle.getValue("LOCAL_BLAST")))
				advParam.setLocalThrshldIdenVal(itsBlastThresholdPanel.getIValThrs());
			else if (itsBlastDataModel.getSearchType().equals(MenuBundle.getValue("DESKTOP_BLAST")))
				advParam.setDesktopThrshldIdenVal(itsBlastThresholdPanel.getIValThrs());
			
			// The selection model gets advParam before the threshold fields below are set on it.
			// The owner dialog then receives the selection model.
			itsBlastSelectionModel.setAdvParam(advParam);
			if (itsBlastSearchDialog != null)
				itsBlastSearchDialog.setBlastSelectionModel(itsBlastSelectionModel);
			else
				itsProjectBlastDlg.setBlastSelectionModel(itsBlastSelectionModel);
			
			/***** Threshold panel code start ****/
			double eVal = 0;
			float iVal = 0;

	  		boolean result;
	  		// If the panel rejects the E-value, returning keeps the dialog open. The data model
	  		// and selection model have already been updated above by then.
	  		result = itsBlastThresholdPanel.checkEValue(0);
    		if (!result)
    		{
    			return ;
    		}
    		
    		eVal = itsBlastThresholdPanel.getEValThrs();
    		iVal = itsBlastThresholdPanel.getIValThrs();
    		
	        // The E-value threshold is kept only while its check box is ticked; otherwise 0 is
	        // stored.
	        if (itsBlastThresholdPanel.isEValChkBxSelected() ) {
	        	advParam.setThrshldEVal(eVal);
	        } else {
	        	advParam.setThrshldEVal(0);
	        }
	        advParam.setThrshldIdenVal(iVal);
			advParam.setThrshldCondVal(itsBlastThresholdPanel.getThrsCondition());
			advParam.setIsEValCondSelected(itsBlastThresholdPanel.isEValChkBxSelected());
			advParam.setIsIValCondSelected(itsBlastThresholdPanel.isIValChkBxSelected());
			advParam.setIsHomologyCondSelected(itsBlastThresholdPanel.isHomologyChkBxSelected());

	        dispose();
			    
			/****** Threshold panel code end *****/
			
		}
		
		if (e.getSource().equals(itsCancelBtn))
		{
			closeDialog();
		}
		
		if (e.getSource().equals(itsDefaultBtn))
		{
			// setNRDefaultValues touches nr-only widgets, so every other search type uses the
			// parsed default string instead.
			if (itsBlastDataModel.getSearchType().equals("nr BLAST"))
				setNRDefaultValues();
			else
				setDefaultValues();
		}
		
		// Opens help with the file name and index passed to the constructor.
		if (e.getSource().equals(itsHelpBtn))
		{
			//	declare and create an object of helpDialog class
			itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpFileName,itsHelpFileIndex);
			itsHelpDialog.showHelp();
		}
	}
	
	/**
	 * Fills costParam from gap-cost text. Every character of "Existence:,Extension:" is a separate
	 * delimiter: E, x, i, s, t, e, n, c, o, colon and comma. "Existence: 11 Extension: 1" splits
	 * into " 11 " and " 1"; spaces are not delimiters, hence the trim. That gives {11, 1}. A third
	 * number overflows the two-slot array, and a token of only spaces or with any other letter
	 * makes parseInt throw NumberFormatException.
	 */
	private void extractString(String gapCost,int[] costParam)
	{
		StringTokenizer st = new StringTokenizer(gapCost,"Existence:,Extension:");
		int i = 0;
		while(st.hasMoreTokens())
		{
			String param = (String)st.nextElement();
			costParam[i++] = Integer.parseInt(param.trim());
		}
	}

	/**
	 * Forwards every button event to actions, so that method holds all button logic.
	 */
	class ButtonListener implements ActionListener
	{

		public void actionPerformed(ActionEvent e)
		{
			actions(e);
		}
	}
	
	/**
	 * When the score index is 0 to 5, refills the gap cost combo with the data model's list for
	 * that index; higher indices leave the list unchanged. JComboBox fires this for both the
	 * deselected and the selected item, and both see the new index, so each change reloads the
	 * list twice. Any exception is printed, which can leave the list emptied.
	 */
	public class ScoreComboListener implements ItemListener
    {
    	public void itemStateChanged(ItemEvent itemEvent)
    	{	  
    		try
			{
	
				int index = ((JComboBox)itemEvent.getSource()).getSelectedIndex();
				if(index == 0)
				{
					// The list is emptied before refilling, so gap cost entries from the previous
					// score never mix with the new ones.
					if(itsGapCostCombobox.getItemCount() > 0)
						itsGapCostCombobox.removeAllItems();
					String[] values = itsBlastDataModel.getGapCost(itsBlastSelectionModel.getSupportedGenomeGrpName(),
							   									   itsBlastSelectionModel.getGenomeGrpIndex(),
									   							   itsBlastSelectionModel.getGenomeIndex(),0);
					for(int i=0;i<values.length;i++)
						itsGapCostCombobox.addItem(values[i]);
				}
				if(index == 1)
				{
					if(itsGapCostCombobox.getItemCount() > 0)
						itsGapCostCombobox.removeAllItems();
					String[] values = itsBlastDataModel.getGapCost(itsBlastSelectionModel.getSupportedGenomeGrpName(),
							   									   itsBlastSelectionModel.getGenomeGrpIndex(),
							   									   itsBlastSelectionModel.getGenomeIndex(),1);
					for(int i=0;i<values.length;i++)
						itsGapCostCombobox.addItem(values[i]);
				}
				if(index == 2)
				{
					if(itsGapCostCombobox.getItemCount() > 0)
						itsGapCostCombobox.removeAllItems();
					String[] values = itsBlastDataModel.getGapCost(itsBlastSelectionModel.getSupportedGenomeGrpName(),
							   									   itsBlastSelectionModel.getGenomeGrpIndex(),
							   									   itsBlastSelectionModel.getGenomeIndex(),2);
					for(int i=0;i<values.length;i++)
						itsGapCostCombobox.addItem(values[i]);
				}
				if(index == 3)
				{
					if(itsGapCostCombobox.getItemCount() > 0)
						itsGapCostCombobox.removeAllItems();
					String[] values = itsBlastDataModel.getGapCost(itsBlastSelectionModel.getSupportedGenomeGrpName(),
																   itsBlastSelectionModel.getGenomeGrpIndex(),
																   itsBlastSelectionModel.getGenomeIndex(),3);
					for(int i=0;i<values.length;i++)
						itsGapCostCombobox.addItem(values[i]);
				}
				if(index == 4)
				{
					if(itsGapCostCombobox.getItemCount() > 0)
						itsGapCostCombobox.removeAllItems();
					String[] values = itsBlastDataModel.getGapCost(itsBlastSelectionModel.getSupportedGenomeGrpName(),
																   itsBlastSelectionModel.getGenomeGrpIndex(),
																   itsBlastSelectionModel.getGenomeIndex(),4);
					for(int i=0;i<values.length;i++)
						itsGapCostCombobox.addItem(values[i]);
				}
				if(index == 5)
				{
					if(itsGapCostCombobox.getItemCount() > 0)
						itsGapCostCombobox.removeAllItems();
					String[] values = itsBlastDataModel.getGapCost(itsBlastSelectionModel.getSupportedGenomeGrpName(),
																   itsBlastSelectionModel.getGenomeGrpIndex(), 
																   itsBlastSelectionModel.getGenomeIndex(),5);
					for(int i=0;i<values.length;i++)
						itsGapCostCombobox.addItem(values[i]);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
    	}
    }

	/**
	 * BoxLayout ignores the BorderLayout constraints passed below, so the sections stack top to
	 * bottom in call order.
	 */
	protected void setLayout()
	{
		JPanel tmpPanel = new JPanel();
		tmpPanel.setLayout(new BoxLayout(tmpPanel,BoxLayout.Y_AXIS));
		
		// This must run before createFormatOptionsPanel, because on the nr path it builds the
		// score, gap cost and max-sequence combos through initNCBIComp.
		tmpPanel.add(getAvanceOptionPanel(), BorderLayout.NORTH);
		
		tmpPanel.add(createFormatOptionsPanel(), BorderLayout.CENTER);
		
		// The threshold panel is shown only when getBlastFor() returns 100. It is still created
		// and read in every case.
		if (itsBlastDataModel.getBlastFor() == 100)
			tmpPanel.add(itsBlastThresholdPanel, BorderLayout.SOUTH);//MLPA specific
		
		getContentPane().add(createAdvanceButtonPanel(),BorderLayout.PAGE_END);
		
		// Added without a constraint, which a BorderLayout places in the center, above the button
		// row at PAGE_END.
		getContentPane().add(tmpPanel);
	}
	
	protected JPanel getAvanceOptionPanel() {
		// The nr type gets the larger panel that also builds its own widgets; every other type
		// uses the shared ones.
		if (itsBlastDataModel.getSearchType().equals("nr BLAST"))
			return createNCBIAdvanceOptionPanel();
		else
			return createAdvanceOptionPanel();
	}
	
	/**
	 * Builds two rows for non-nr searches: the options field with the expect widget, then the
	 * filter check box.
	 */
	protected JPanel createAdvanceOptionPanel()
	{
		JLabel     tmpLbl1,tmpLbl2;
	
		tmpLbl1 = new JLabel(MenuBundle.getValue("ADV_OPTIONS_TITLE"));
		tmpLbl1.setDisplayedMnemonic('A');
		tmpLbl1.setLabelFor(itsAdvOptionTxtFld);
		
		tmpLbl2 = new JLabel(MenuBundle.getValue("EXPECT_LBL"));
		tmpLbl2.setDisplayedMnemonic('E');
		
		// The label's mnemonic targets the same expect widget that is added to the row below,
		// using the same search-type test.
		if (itsBlastDataModel.getSearchType().equals("Local Database BLAST") || 
				itsBlastDataModel.getSearchType().equals("Desktop BLAST") || 
				itsBlastDataModel.getSearchType().equals("nr BLAST"))
		{
			tmpLbl2.setLabelFor(itsExpectTxtFld);
		}
		else if (itsBlastDataModel.getSearchType().equals("Eukaryotic Genome BLAST") )
		{
			if (itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants"))
			{
				tmpLbl2.setLabelFor(itsExpectTxtFld);
			}
			else // others Eukaryotic Genome (Drosuphila / Eukaryota Organism)
			{
				tmpLbl2.setLabelFor(itsExpectCmbBox);
			}
		}
		else
		{
			tmpLbl2.setLabelFor(itsExpectCmbBox);
		}
		
		JLabel itsAlignLbl = new JLabel(MenuBundle.getValue("ALIGNMENT_LBL"));
		// Giving the expect label the alignment label's width lines the rows up in columns.
		tmpLbl2.setPreferredSize(itsAlignLbl.getPreferredSize());
		
		JPanel topOfAdvancePanelLine1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		topOfAdvancePanelLine1.add(tmpLbl1);
		topOfAdvancePanelLine1.add(itsAdvOptionTxtFld);
		
		// The empty label adds one FlowLayout gap between the two label-field pairs.
		topOfAdvancePanelLine1.add(new JLabel(""));
		//Add Expect label and its combo box components
		
		topOfAdvancePanelLine1.add(tmpLbl2);
		if (itsBlastDataModel.getSearchType().equals("Local Database BLAST") || 
				itsBlastDataModel.getSearchType().equals("Desktop BLAST") || 
				itsBlastDataModel.getSearchType().equals("nr BLAST"))
		{
			topOfAdvancePanelLine1.add(itsExpectTxtFld);
		}
		else if (itsBlastDataModel.getSearchType().equals("Eukaryotic Genome BLAST") )
		{
			if (itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants"))
			{
				topOfAdvancePanelLine1.add(itsExpectTxtFld);
			}
			else // others Eukaryotic Genome (Drosuphila / Eukaryota Organism)
			{
				topOfAdvancePanelLine1.add(itsExpectCmbBox);
			}
		}
		else
		{
			topOfAdvancePanelLine1.add(itsExpectCmbBox);
		}
		
		//Add Filter Check Box
		JPanel topOfAdvancePanelLine2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		topOfAdvancePanelLine2.add(itsDefaultFilterChkBox);
			
		itsDefaultBtn.setMnemonic('D');
		
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		
		panel.add(topOfAdvancePanelLine1);
		panel.add(topOfAdvancePanelLine2);
		
		panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				MenuBundle.getValue("ADV_OPTION_BORDER_TITLE")));

		return panel;
	}
	
	/**
	 * Builds three rows for the nr layout: query limit with organism, word size with expect, and
	 * filter with human repeats.
	 */
	protected JPanel createNCBIAdvanceOptionPanel()
	{
		// Must run first, because every widget placed below except the expect text field is
		// created there.
		initNCBIComp();
		
		JLabel tmpLbl0_word_size = new JLabel(MenuBundle.getValue("WORD_SIZE_TITLE"));
		tmpLbl0_word_size.setDisplayedMnemonic('W');
		tmpLbl0_word_size.setLabelFor(itsWordSizeComboBox);
		// Matching label widths to the query-limit label lines up the first column across the
		// rows.
		tmpLbl0_word_size.setPreferredSize(itsLimitEntrezLbl.getPreferredSize());
		
		JLabel tmpLbl1 = new JLabel(MenuBundle.getValue("EXPECT_LBL"));
		tmpLbl1.setDisplayedMnemonic('E');
		if (itsBlastDataModel.getSearchType().equals("Local Database BLAST") || 
				itsBlastDataModel.getSearchType().equals("Desktop BLAST") || 
				itsBlastDataModel.getSearchType().equals("nr BLAST"))
		{
			tmpLbl1.setLabelFor(itsExpectTxtFld);
		}
		else if (itsBlastDataModel.getSearchType().equals("Eukaryotic Genome BLAST") )
		{
			if (itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants"))
			{
				tmpLbl1.setLabelFor(itsExpectTxtFld);
			}
			else // others Eukaryotic Genome (Drosuphila / Eukaryota Organism)
			{
				tmpLbl1.setLabelFor(itsExpectCmbBox);
			}
		}
		else
		{
			tmpLbl1.setLabelFor(itsExpectCmbBox);
		}
		JLabel tmpLbl2 = new JLabel(MenuBundle.getValue("ALIGNMENT_LBL"));
		
		tmpLbl1.setPreferredSize(tmpLbl2.getPreferredSize());
		
		JLabel tmpLbl3 = new JLabel(MenuBundle.getValue("OR_LBL"));
		tmpLbl3.setDisplayedMnemonic('O');
		tmpLbl3.setLabelFor(itsOrganismCombobox);
		tmpLbl3.setPreferredSize(tmpLbl2.getPreferredSize());
		
		
		JPanel topOfAdvancePanelLine1 = new JPanel();
		topOfAdvancePanelLine1.setLayout(new FlowLayout(FlowLayout.LEFT));
		topOfAdvancePanelLine1.add(itsLimitEntrezLbl);
		topOfAdvancePanelLine1.add(itsLimitEntrezTxt);
		topOfAdvancePanelLine1.add(new JLabel(""));
		topOfAdvancePanelLine1.add(tmpLbl3);
		topOfAdvancePanelLine1.add(itsOrganismChkBox);
		topOfAdvancePanelLine1.add(itsOrganismCombobox);
		
		JPanel topOfAdvancePanelLine2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		topOfAdvancePanelLine2.add(tmpLbl0_word_size);
		topOfAdvancePanelLine2.add(itsWordSizeComboBox);
		topOfAdvancePanelLine2.add(new JLabel(""));
		
		topOfAdvancePanelLine2.add(tmpLbl1);
		if (itsBlastDataModel.getSearchType().equals("Local Database BLAST") || 
				itsBlastDataModel.getSearchType().equals("Desktop BLAST") || 
				itsBlastDataModel.getSearchType().equals("nr BLAST"))
		{
			topOfAdvancePanelLine2.add(itsExpectTxtFld);
		}
		else if (itsBlastDataModel.getSearchType().equals("Eukaryotic Genome BLAST") )
		{
			if (itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants"))
			{
				topOfAdvancePanelLine2.add(itsExpectTxtFld);
			}
			else // others Eukaryotic Genome (Drosuphila / Eukaryota Organism)
			{
				topOfAdvancePanelLine2.add(itsExpectCmbBox);
			}
		}
		else
		{
			topOfAdvancePanelLine2.add(itsExpectCmbBox);
		}
		JPanel topOfAdvancePanelLine3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		topOfAdvancePanelLine3.add(itsDefaultFilterChkBox);
		
		// The filter box is widened to the query-limit field plus a one-space label plus the
		// alignment label. For example, 70 + 3 + 60 gives 133 pixels, with the field's height.
		int fil_width = (int) ((int)itsLimitEntrezTxt.getPreferredSize().getWidth() + new JLabel(" ").getPreferredSize().getWidth()+(int)tmpLbl2.getPreferredSize().getWidth()); 
		int fil_height = (int)itsLimitEntrezTxt.getPreferredSize().getHeight();
		Dimension fil_dimension = new Dimension(fil_width,fil_height);
		itsDefaultFilterChkBox.setPreferredSize(fil_dimension);
		
		JLabel filterLabel = new JLabel("Filter:");
		filterLabel.setPreferredSize(itsLimitEntrezLbl.getPreferredSize());
		topOfAdvancePanelLine3.add(filterLabel);
		
		// Swing moves a component that is added again, so the filter box appears once, after the
		// "Filter:" label.
		topOfAdvancePanelLine3.add(itsDefaultFilterChkBox);
		topOfAdvancePanelLine3.add(new JLabel(""));
		
		topOfAdvancePanelLine3.add(itsHumanRepeatChkBox);
		topOfAdvancePanelLine3.add(itsRepeatsCombobox);
			
		itsDefaultBtn.setMnemonic('D');
		
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		
		panel.add(topOfAdvancePanelLine1);
		panel.add(topOfAdvancePanelLine2);
		panel.add(topOfAdvancePanelLine3);
		
		panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				MenuBundle.getValue("ADV_OPTION_BORDER_TITLE")));

		return panel;
	}

	/**
	 * Creates the nr-only widgets from lists the data model returns for the current genome group
	 * and genome indices. It also replaces itsDefaultFilterChkBox, and on the branches shown
	 * itsDescriptionComboBox, with new instances.
	 */
	private void initNCBIComp()
	{
		itsLimitEntrezTxt = new JTextField(6);
		itsOrganismChkBox = new JCheckBox();
		// The organism box starts from the data model's flag rather than from the saved
		// AdvanceParameter.
		itsOrganismChkBox.setSelected(itsBlastDataModel.isOrganism());
		
		itsOrganismCombobox = new JComboBox(itsBlastDataModel.getOrganism(itsBlastSelectionModel.getSupportedGenomeGrpName(), 
																		   itsBlastSelectionModel.getGenomeGrpIndex(),
																		   itsBlastSelectionModel.getGenomeIndex()));
		itsRepeatsCombobox = new JComboBox(itsBlastDataModel.getRepeats(itsBlastSelectionModel.getSupportedGenomeGrpName(), 
																		 itsBlastSelectionModel.getGenomeGrpIndex(), 
																		 itsBlastSelectionModel.getGenomeIndex()));
		itsRepeatValues = itsBlastDataModel.getRepeatsValues(itsBlastSelectionModel.getSupportedGenomeGrpName(), 
				                                              itsBlastSelectionModel.getGenomeGrpIndex(), 
				                                              itsBlastSelectionModel.getGenomeIndex());
		
		itsScoreCombobox = new JComboBox(itsBlastDataModel.getScore(itsBlastSelectionModel.getSupportedGenomeGrpName(), 
																	  itsBlastSelectionModel.getGenomeGrpIndex(), 
																	  itsBlastSelectionModel.getGenomeIndex()));
		// Takes its size from itsAdvOptionTxtFld, which initializeComponents must already have
		// created.
		itsScoreCombobox.setPreferredSize(itsAdvOptionTxtFld.getPreferredSize());
		// From now on, changing the score reloads the gap cost list for the new score index.
		itsScoreCombobox.addItemListener(new ScoreComboListener());
		
		itsMaxSeqCombobox = new JComboBox(itsBlastDataModel.getMaxSeq(itsBlastSelectionModel.getSupportedGenomeGrpName(), 
		  															   itsBlastSelectionModel.getGenomeGrpIndex(), 
		  															   itsBlastSelectionModel.getGenomeIndex()));
		itsMaxSeqCombobox.setPreferredSize(itsAdvOptionTxtFld.getPreferredSize());
		
		// The gap cost list first loads for score index 0, matching
		// SCORE_DEFAULT_VALUE_INDEX_NRBLAST.
		itsGapCostCombobox =  new JComboBox(itsBlastDataModel.getGapCost(itsBlastSelectionModel.getSupportedGenomeGrpName(), 
				   														  itsBlastSelectionModel.getGenomeGrpIndex(), 
				   														  itsBlastSelectionModel.getGenomeIndex(),
																		  0));
		itsHumanRepeatChkBox = new JCheckBox(MenuBundle.getValue("HUMANREPEATS_CHKBOX"));

		itsWordSizeComboBox = new JComboBox(itsBlastDataModel.getWordSize(itsBlastSelectionModel.getSupportedGenomeGrpName(), 
				   														   itsBlastSelectionModel.getGenomeGrpIndex(), 
				   														   itsBlastSelectionModel.getGenomeIndex()));
		itsWordSizeComboBox.setPreferredSize(itsAdvOptionTxtFld.getPreferredSize());
		
	    // Picks the expect widget, description list and alignment list with the same search-type
	    // and genome-group rules as initializeComponents.
	    if (itsBlastDataModel.getSearchType().equals("Local Database BLAST"))
		{
	    	try {
	    		float expectVal = Float.valueOf(itsBlastSelectionModel.getAdvParam().getExpect());
	    		itsExpectTxtFld = new FloatField(expectVal, EXPECT_LOWER_VAL, EXPECT_UPPER_VAL, EXPECT_DEFAULT_VAL, 6);
	    		itsExpectTxtFld.validateOnFocusLost(true);
	    		itsExpectTxtFld.setColumns(6);
	    		itsExpectTxtFld.setPreferredSize(new Dimension(55,20));
	    		itsExpectTxtFld.setPreferredSize(new Dimension(55,20));
				} catch (TKOutOfRangeException e)
				{
					e.printStackTrace();
				}
			itsDescriptionComboBox = new JComboBox(itsBlastDataModel.getDescription(itsBlastSelectionModel.getSupportedGenomeGrpName()));
		}
	    else if (itsBlastDataModel.getSearchType().equals("Eukaryotic Genome BLAST") )
		{
			if (itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants"))
			{
				try {
		    		float expectVal = Float.valueOf(itsBlastSelectionModel.getAdvParam().getExpect());
		    		itsExpectTxtFld = new FloatField(expectVal, EXPECT_LOWER_VAL, EXPECT_UPPER_VAL, EXPECT_DEFAULT_VAL, 6);
		    		itsExpectTxtFld.validateOnFocusLost(true);
		    		itsExpectTxtFld.setColumns(6);
		    		itsExpectTxtFld.setPreferredSize(new Dimension(55,20));
		    		itsExpectTxtFld.setPreferredSize(new Dimension(55,20));
					} catch (TKOutOfRangeException e)
					{
						e.printStackTrace();
					}
				itsDescriptionComboBox = new JComboBox(itsBlastDataModel.getDescription(itsBlastSelectionModel.getSupportedGenomeGrpName(), 
						 																	  itsBlastSelectionModel.getGenomeGrpIndex(), 
						 																	  itsBlastSelectionModel.getGenomeIndex()));
				// The alignment combo gets the same list as the description combo.
				itsAlignmentCombobox = new JComboBox(itsBlastDataModel.getDescription(itsBlastSelectionModel.getSupportedGenomeGrpName(), 
																							itsBlastSelectionModel.getGenomeGrpIndex(), 
																							itsBlastSelectionModel.getGenomeIndex()));
				itsAlignmentCombobox.setPreferredSize(itsAdvOptionTxtFld.getPreferredSize());
			}
			else // others Eukaryotic Genome (Drosuphila / Eukaryota Organism)
			{
				itsExpectCmbBox = new JComboBox(itsBlastDataModel.getExpect(itsBlastSelectionModel.getSupportedGenomeGrpName(), 
																				  itsBlastSelectionModel.getGenomeGrpIndex(), 
																				  itsBlastSelectionModel.getGenomeIndex()));
				itsDescriptionComboBox = new JComboBox(itsBlastDataModel.getDescription(itsBlastSelectionModel.getSupportedGenomeGrpName(), 
		 																						  itsBlastSelectionModel.getGenomeGrpIndex(), 
		 																						  itsBlastSelectionModel.getGenomeIndex()));
				itsAlignmentCombobox = new JComboBox(itsBlastDataModel.getDescription(itsBlastSelectionModel.getSupportedGenomeGrpName(), 
																							itsBlastSelectionModel.getGenomeGrpIndex(), 
																							itsBlastSelectionModel.getGenomeIndex()));
				itsAlignmentCombobox.setPreferredSize(itsAdvOptionTxtFld.getPreferredSize());
			}
		}
	    else
	    {
	    	itsExpectCmbBox = new JComboBox(itsBlastDataModel.getExpect(itsBlastSelectionModel.getSupportedGenomeGrpName(), 
								    												  itsBlastSelectionModel.getGenomeGrpIndex(), 
								    												  itsBlastSelectionModel.getGenomeIndex()));
	    	itsDescriptionComboBox = new JComboBox(itsBlastDataModel.getDescription(itsBlastSelectionModel.getSupportedGenomeGrpName(), 
			 																						  itsBlastSelectionModel.getGenomeGrpIndex(), 
			 																						  itsBlastSelectionModel.getGenomeIndex()));
			itsAlignmentCombobox = new JComboBox(itsBlastDataModel.getDescription(itsBlastSelectionModel.getSupportedGenomeGrpName(), 
																						itsBlastSelectionModel.getGenomeGrpIndex(), 
																						itsBlastSelectionModel.getGenomeIndex()));
			itsAlignmentCombobox.setPreferredSize(itsAdvOptionTxtFld.getPreferredSize());

	    }
		
		// Replaces the filter box from initializeComponents with one that has a different label
		// and mnemonic 'C'. The layout and every later read use this instance.
		itsDefaultFilterChkBox = new JCheckBox(MenuBundle.getValue("FILTER_CHKBOX"));
		itsLimitEntrezLbl = new JLabel(MenuBundle.getValue("LIMIT_ENTREZ_QUERY"));
			
		itsHumanRepeatChkBox.setMnemonic('R');
		itsLimitEntrezLbl.setDisplayedMnemonic('L');
		itsLimitEntrezLbl.setLabelFor(itsLimitEntrezTxt);
		itsDefaultFilterChkBox.setMnemonic('C');
	}

	//Button row: Default on the left, OK, Cancel & Help on the right.
	protected JPanel createAdvanceButtonPanel()
	{
		JPanel buttonPanel = new JPanel(new BorderLayout());

		// GridLayout gives OK, Cancel and Help equal widths with 5-pixel gaps.
		JPanel original_buttonPanel = new JPanel(new GridLayout(1, 3, 5, 5));
		//Adjust top, bottom and right spaces around the buttons
		original_buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 5));

		original_buttonPanel.add(itsOkBtn);
		original_buttonPanel.add(itsCancelBtn);
		original_buttonPanel.add(itsHelpBtn);

		
		JPanel tmp1 = new JPanel();
		tmp1.add(itsDefaultBtn);
		
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.add(tmp1,BorderLayout.WEST);
		bottomPanel.add(original_buttonPanel,BorderLayout.EAST);
		buttonPanel.add(bottomPanel,BorderLayout.EAST);
	
		// The returned panel places Default on the west side and the three-button grid on the east
		// side.
		return bottomPanel;
	}
	
	/**
	 * Create common options panel for format panel.
	 * 
	 * @return a JPanel that contains common panel for
	 *         format panel.
	 */
	protected JPanel createFormatOptionsPanel()
	{
		JPanel commonFormatPanel = new JPanel();
		commonFormatPanel.setLayout(new BoxLayout(commonFormatPanel, BoxLayout.Y_AXIS));
		//This will have Alignment text box with label and &
		//Description Combo Box with label.
		JLabel itsAlignLbl = new JLabel(MenuBundle.getValue("ALIGNMENT_LBL"));
		itsAlignLbl.setLabelFor(itsAlignTxFld);
		
		JLabel     tmpLbl1 = new JLabel(MenuBundle.getValue("DESCRIPTION_LBL"));
		tmpLbl1.setDisplayedMnemonic('S');
		tmpLbl1.setLabelFor(itsDescriptionComboBox);
		
		// Sizes the description label like the options label so its field lines up with the
		// options field above.
		tmpLbl1.setPreferredSize(new JLabel(MenuBundle.getValue("ADV_OPTIONS_TITLE")).getPreferredSize());
		itsDescriptionComboBox.setPreferredSize(itsAdvOptionTxtFld.getPreferredSize());
		
		JLabel labelMAXSEQ = new JLabel(MenuBundle.getValue("MAXSEQ_LBL"));
		labelMAXSEQ.setLabelFor(itsMaxSeqCombobox);
		labelMAXSEQ.setDisplayedMnemonic('S');

		JLabel labeSCORE = new JLabel(MenuBundle.getValue("SCORE_LBL"));
		labeSCORE.setDisplayedMnemonic('M');
		labeSCORE.setLabelFor(itsScoreCombobox);

		JLabel labelGAPCOST = new JLabel(MenuBundle.getValue("GAPCOST_LBL"));
		labelGAPCOST.setDisplayedMnemonic('G');
		labelGAPCOST.setLabelFor(itsGapCostCombobox);
		labeSCORE.setPreferredSize(labelMAXSEQ.getPreferredSize());
		
		JPanel addPanel = new JPanel();
		addPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		JPanel labelPanel1 = new JPanel();
		labelPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		JPanel labelPanel2 = new JPanel();
		labelPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		// The nr type shows score and gap cost in one row and max sequences in a second. Others
		// show description and alignment instead.
		if (itsBlastDataModel.getSearchType().equalsIgnoreCase("nr BLAST"))
		{
			labelPanel1.add(labeSCORE);
			labelPanel1.add(itsScoreCombobox);
			// The blank label separates the score pair from the gap cost pair.
			labelPanel1.add(new JLabel("       "));
			labelPanel1.add(labelGAPCOST);
			labelPanel1.add(itsGapCostCombobox);
			labelPanel2.add(labelMAXSEQ);
			labelPanel2.add(itsMaxSeqCombobox);
		} 
		else
		{
			labelPanel1.add(tmpLbl1);
			labelPanel1.add(itsDescriptionComboBox);
			
			labelPanel1.add(new JLabel(""));
			//Add Alignment label and its text field
			labelPanel1.add(itsAlignLbl);
			labelPanel1.add(itsAlignTxFld);
		}
		
		// The GI check box is shown for every search type.
		addPanel.add(itsNcbiGiChkBox);
		
		commonFormatPanel.add(labelPanel1);
		
		if (itsBlastDataModel.getSearchType().equalsIgnoreCase("nr BLAST"))
			commonFormatPanel.add(labelPanel2);
		
		commonFormatPanel.add(addPanel);
		
		commonFormatPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("OUTPUT_OPTION_BORDER_TITLE")));
		
		return commonFormatPanel;
	}
    
    /**
     * Restores the widgets from the AdvanceParameter saved under the current genome name, or uses
     * setDefaultValues when that genome has none.
     */
    public void setPersistedValues()
    {
    	// Restore the advanced parameters stored for the current genome
		if (itsBlastSelectionModel.getGenomeAdvParamMap().get(itsBlastSelectionModel.getGenomeName()) == null)
		{
			// Create an Advance Parameter object
			AdvanceParameter advParam = new AdvanceParameter();
			// Without a saved entry the widgets take the data model's defaults, even for the nr
			// layout.
			setDefaultValues();
		}
		else
		{
			AdvanceParameter advParam = (AdvanceParameter) itsBlastSelectionModel.getGenomeAdvParamMap().get(itsBlastSelectionModel.getGenomeName());
			itsAdvOptionTxtFld.setText(advParam.getAdv_AdvOptions());
			
			if (itsBlastDataModel.getSearchType().equals("Local Database BLAST") || 
		    				itsBlastDataModel.getSearchType().equals("Desktop BLAST") || 
		    				itsBlastDataModel.getSearchType().equals("nr BLAST"))
			{
				// Puts the saved expect text into the widget chosen by the same search-type test
				// used to create it.
				itsExpectTxtFld.setText(advParam.getExpect());
			}
			else if (itsBlastDataModel.getSearchType().equals("Eukaryotic Genome BLAST") )
			{
				if (itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants"))
				{
					itsExpectTxtFld.setText(advParam.getExpect());
				}
				else // others Eukaryotic Genome (Drosuphila / Eukaryota Organism)
				{
					itsExpectCmbBox.setSelectedItem(advParam.getExpect());
				}
			}
			else
			{
				itsExpectCmbBox.setSelectedItem(advParam.getExpect());
			}
			itsDefaultFilterChkBox.setSelected(advParam.getAdv_Filter());
			// Selecting the description fires its listener, which copies it into the alignment
			// field. The next line then overwrites that with the saved alignment.
			itsDescriptionComboBox.setSelectedItem(advParam.getDescription());
			itsAlignTxFld.setText(advParam.getAdv_Alignment());
			itsNcbiGiChkBox.setSelected(advParam.getAdv_NcbiGi());
			
			if (itsBlastDataModel.getSearchType().equals("nr BLAST"))
			{
				itsHumanRepeatChkBox.setSelected(advParam.getHumanRepeats());
				itsAlignmentCombobox.setSelectedItem(advParam.getAdv_Alignment());
				itsOrganismCombobox.setSelectedItem(advParam.getOrganismName());
				itsLimitEntrezTxt.setText("");
				itsRepeatsCombobox.setSelectedItem(advParam.getRepeatValue());
				itsMaxSeqCombobox.setSelectedItem(advParam.getMaxSeq());
				// Restoring the score can reload the gap cost list, so the gap cost index is
				// restored after it.
				itsScoreCombobox.setSelectedItem(advParam.getScore());
				// The gap cost is restored by index, not by item. An index beyond the reloaded
				// list makes setSelectedIndex throw IllegalArgumentException.
				itsGapCostCombobox.setSelectedIndex(advParam.getGapCostIndex());
				itsWordSizeComboBox.setSelectedItem(advParam.getWordSize());
				itsOrganismChkBox.setSelected(advParam.isOrganism());
			}
			
			// A saved E-value is restored only if its condition was ticked; otherwise the panel
			// gets 0.
			if (advParam.isEValCondSelected()){
				itsBlastThresholdPanel.setEValThrs(advParam.getThrshldEVal());
			}else{
				itsBlastThresholdPanel.setEValThrs(0);
			}
			
			// Reads back the identity threshold from the slot for the current search type, matched
			// by bundle label as on OK.
			if (itsBlastDataModel.getSearchType().equals(MenuBundle.getValue("HUMAN_GENOME_BLAST")))
				itsBlastThresholdPanel.setIValThrs(advParam.getHumanThrshldIdenVal());
			else if (itsBlastDataModel.getSearchType().equals(MenuBundle.getValue("EUKARYOTE_BLAST")))
				itsBlastThresholdPanel.setIValThrs(advParam.getEukaryoThrshldIdenVal());
			else if (itsBlastDataModel.getSearchType().equals(MenuBundle.getValue("MICROBIAL_BLAST")))
				itsBlastThresholdPanel.setIValThrs(advParam.getMicroThrshldIdenVal());
			else if (itsBlastDataModel.getSearchType().equals(MenuBundle.getValue("NR_BLAST")))
				itsBlastThresholdPanel.setIValThrs(advParam.getNrThrshldIdenVal());
			else if (itsBlastDataModel.getSearchType().equals(MenuBundle.getValue("LOCAL_BLAST")))
				itsBlastThresholdPanel.setIValThrs(advParam.getLocalThrshldIdenVal());
			else if (itsBlastDataModel.getSearchType().equals(MenuBundle.getValue("DESKTOP_BLAST")))
				itsBlastThresholdPanel.setIValThrs(advParam.getDesktopThrshldIdenVal());
			
			// The check boxes and condition are restored after the values, so the panel ends with
			// the saved selection state.
			itsBlastThresholdPanel.setEValChkBxSelected(advParam.isEValCondSelected());
			itsBlastThresholdPanel.setIValChkBxSelected(advParam.isIValCondSelected());
			itsBlastThresholdPanel.setThrsCondition(advParam.getThrshldCondVal());
			itsBlastThresholdPanel.setHomologyChkBxSelected(advParam.isHomologyCondSelected());
		}
    }

}
