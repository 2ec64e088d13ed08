/*
 * Shows a dialog of advanced BLAST options for either a BlastSearchDialog or a ProjectBlastDlg,
 * reading the shared BlastDataModel and BlastSelectionModel from whichever one opened it. The data
 * model's search-type string picks the widgets. Local Database, Desktop and Project types get a
 * FloatField for the expect value, other types get combo boxes filled per genome, and the nr
 * Database type adds organism, human-repeat and alignment controls. The constructor builds the
 * components, lays them out and then fills them from the saved AdvanceParameter for the genome or,
 * when none exists, from a comma-separated default string. On OK the values are validated, written
 * to the data model, packed into a new AdvanceParameter on the selection model and handed back to
 * the owning dialog, and then this dialog is disposed.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.AdvanceParameter;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastSelectionModel;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.data.BlastDataModel;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Uses the inherited itsOkBtn, itsHelpBtn, itsCancelBtn, itsHelpDialog and itsParentFrame, and
 * adds the Default button and the BLAST-specific controls.
 */
public class AdvanceDlg extends AbstractAdvDlg {

	protected JLabel itsLimitEntrezLbl;

	protected JTextField itsLimitEntrezTxt;

	protected JComboBox itsOrganismCombobox;

	protected JCheckBox itsHumanRepeatChkBox;

	protected JComboBox itsAlignmentCombobox;

	protected JRadioButton itsHTMLOutputFormatRBtn;

	protected JRadioButton itsXMLOutputFormatRBtn;

	/**
	 * Supplies the search type, the default string and the list contents. Every branch below keys
	 * off its getSearchType() value, compared as an exact string.
	 */
	private BlastDataModel itsBlastDataModel;
	protected JButton itsDefaultBtn;

	protected JTextField itsAdvOptionTxtFld;

	protected JTextField itsAlignTxFld;

	protected JTextField itsEValThrTxtFld;

	protected JCheckBox itsNcbiGiChkBox;

	protected JCheckBox itsDefaultFilterChkBox;

	protected JComboBox itsExpectCmbBox;

	protected JComboBox itsDescriptionComboBox;

	/**
	 * Taken from the opening dialog. OK stores the new AdvanceParameter in it and passes it back
	 * to that dialog.
	 */
	BlastSelectionModel itsBlastSelectionModel;
	
	/**
	 * Set only by the first constructor. actions() treats a null here as the signal to return the
	 * model to itsProjectBlastDlg instead.
	 */
	BlastSearchDialog itsBlastSearchDialog;
	
	ProjectBlastDlg itsProjectBlastDlg;

	private String itsHelpFileName;

	private String itsHelpFileIndex;

	private BlastParameter itsParameter;
	
	/**
	 * Value the threshold field shows at start and falls back to whenever setValues() rejects its
	 * text.
	 */
	double itsThresholdValue = 0d;
	
	/**
	 * Created only for the Local Database, Desktop and Project search types. For the other types
	 * the expect value lives in itsExpectCmbBox.
	 */
	FloatField itsExpectTxtFld;
	
	/**
	 * Bounds and fallback passed to the FloatField constructor together with the saved expect
	 * value.
	 */
	final float EXPECT_LOWER_VAL  = 1e-4F;
	final float EXPECT_UPPER_VAL = 1e+3F;
	final float EXPECT_DEFAULT_VAL = 10.0F;
	

	/**
	 * Constructor.
	 * @param parentFrame
	 */
	public AdvanceDlg(BlastSearchDialog blastSearchDialog,
			TopFrame parentFrame,String itsHelpFileName,
			String itsHelpFileIndex)
	{
		super(parentFrame, MenuBundle.getValue("ADV_SEARCH_TITLE"));
		itsBlastDataModel = blastSearchDialog.getBlastDataModel();
		this.itsHelpFileName = itsHelpFileName;
		this.itsHelpFileIndex = itsHelpFileIndex;

		itsBlastSearchDialog = blastSearchDialog;;
		itsBlastSelectionModel = itsBlastSearchDialog.getBlastSelectionModel();

		// Order matters. Components come first, then layout, which for nr searches creates the
		// organism, repeat and alignment widgets. Persisted values are written into all of them
		// after that, and pack() runs last so the size fits the final contents.
		initializeComponents();
		setLayout();

		setPersistedValues();

		pack();
		// Closing from the window frame disposes the dialog without saving, the same as Cancel.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeDialog();
			}
		});

	}
	
	/**
	 * Same sequence as the other constructor, but the models come from a ProjectBlastDlg and
	 * itsBlastSearchDialog stays null.
	 */
	public AdvanceDlg(ProjectBlastDlg projectBlastDlg,
			TopFrame parentFrame,String itsHelpFileName,
			String itsHelpFileIndex)
	{
		super(parentFrame, MenuBundle.getValue("ADV_SEARCH_TITLE"));
		itsBlastDataModel = projectBlastDlg.getBlastDataModel();
		this.itsHelpFileName = itsHelpFileName;
		this.itsHelpFileIndex = itsHelpFileIndex;

		itsProjectBlastDlg = projectBlastDlg;
		itsBlastSelectionModel = itsProjectBlastDlg.getBlastSelectionModel();

		initializeComponents();
		setLayout();

		setPersistedValues();

		pack();
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeDialog();
			}
		});

	}


	public void closeDialog()
	{
		// Disposes without touching either model, so nothing edited since opening is kept.
		this.dispose();

	}


	/**
	 * Fills every control from the default string for the current genome. Tokens are separated by
	 * commas and read in a fixed order: advanced options, expect, filter, description, alignment,
	 * NCBI GI, output format, and for nr searches organism and human repeats. A token such as "key
	 * = 10" yields "10", because the text after the first '=' is taken and trimmed. A token with
	 * no '=' is used whole, since indexOf gives -1 and -1 + 1 is 0.
	 */
	private void setDefaultValues()
	{
		String defstr = null;
		if (
				 (itsBlastDataModel.getSearchType().equals("Local Database BLAST"))||
				 (itsBlastDataModel.getSearchType().equals("Project Blast"))||
				(itsBlastDataModel.getSearchType().equals("Desktop BLAST"))
            )
		{
			// Local, Project and Desktop types look defaults up by genome group name only; other
			// types also pass the group and genome indexes.
			defstr = itsBlastDataModel.getDefaultValues(itsBlastSelectionModel.getSupportedGenomeGrpName());

		}
		else
		{
			defstr = itsBlastDataModel.getDefaultValues(itsBlastSelectionModel.getSupportedGenomeGrpName(),
					itsBlastSelectionModel.getGenomeGrpIndex(),
					itsBlastSelectionModel.getGenomeIndex());

		}
		// Tokens are consumed strictly in sequence. A string with fewer tokens than this order
		// expects makes nextToken throw NoSuchElementException.
		StringTokenizer st = new StringTokenizer(defstr, ",");
		String temp;
		temp = new String(st.nextToken());
		temp = temp.substring( temp.indexOf("=") +1 ).trim();
		itsAdvOptionTxtFld.setText(temp);

		temp = new String(st.nextToken());
		if (
				(itsBlastDataModel.getSearchType().equals("Local Database BLAST")) ||
				(itsBlastDataModel.getSearchType().equals("Desktop BLAST")) ||
				(itsBlastDataModel.getSearchType().equals("Project Blast"))
           )
		{
			((JTextComponent) itsExpectTxtFld).setText(temp.substring( temp.indexOf("=") +1 ).trim());
		}
		else
		{
			itsExpectCmbBox.setSelectedItem(temp.substring( temp.indexOf("=") +1 ).trim());
		}

		temp = new String(st.nextToken());
		// Unlike the other values this one is not trimmed, so only an exact "yes" right after the
		// '=' ticks the box; "= yes" with a space leaves it clear.
		if(temp.substring( temp.indexOf("=") +1 ).equals("yes"))
		{
			itsDefaultFilterChkBox.setSelected(true);
		}
		else
		{
			itsDefaultFilterChkBox.setSelected(false);

		}

		temp = new String(st.nextToken());
		itsDescriptionComboBox.setSelectedItem(temp.substring( temp.indexOf("=") +1 ).trim());

		temp = new String(st.nextToken());
		itsAlignTxFld.setText(temp.substring( temp.indexOf("=") +1 ).trim());

		temp = new String(st.nextToken());
		if(temp.substring( temp.indexOf("=") +1 ).equals("yes"))
		{
			itsNcbiGiChkBox.setSelected(true);
		}
		else
		{
			itsNcbiGiChkBox.setSelected(false);

		}

		temp = new String(st.nextToken());
		String outfmt = temp.substring(temp.indexOf("=") +1 ).trim();
		// Any format other than HTML or XML leaves both radio buttons as they were.
		if (outfmt.equals("HTML"))
		{
			itsHTMLOutputFormatRBtn.setSelected(true);
		}
		else if (outfmt.equals("XML"))
		{
			itsXMLOutputFormatRBtn.setSelected(true);
		}

		// The threshold has no token of its own; it is reset to 0.0 here.
		itsEValThrTxtFld.setText((String.valueOf(0.0)));

		// These last two tokens are read only for nr searches, so other search types never ask for
		// them.
		if (itsBlastDataModel.getSearchType().equals("nr Database BLAST") )
		{
			temp = new String(st.nextToken());
			String org = (temp.substring( temp.indexOf("=") +1 ).trim());
			itsOrganismCombobox.setSelectedItem(org);

			temp = new String(st.nextToken());
			// new Boolean(String) is true only for "true" in any letter case; anything else clears
			// the human-repeat box.
			Boolean  karyotype = new Boolean(temp.substring( temp.indexOf("=") +1 ).trim());
			itsHumanRepeatChkBox.setSelected(karyotype);
		}





	}



	/**
	 * Initialize the Components.
	 */
	protected void initializeComponents()
	{
		// The superclass creates the OK and Help buttons used below, so they must exist before
		// their flags and mnemonics are set.
		super.initializeComponents();
		itsDefaultBtn = new JButton(MenuBundle.getValue(
		"DIALOG_BUTTON_DEFAULT"));
		 // Not default-capable, so these buttons cannot become the root pane's default button
		 // fired by Enter.
		 itsDefaultBtn.setDefaultCapable(false);
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
       itsOkBtn.setDefaultCapable(false);
        itsHelpBtn.setDefaultCapable(false);
		itsHelpBtn.setMnemonic(KeyEvent.VK_H);
		// Cancel is created here with a fixed label, and setButtonsListener() registers this
		// instance.
		itsCancelBtn = new JButton("Cancel");
		itsCancelBtn.setDefaultCapable(false);
		// Alignment is shown read-only: disabled and not editable, with the dialog background and
		// black disabled text so the value stays legible. Its text follows the description combo
		// through the listener added below.
		itsAlignTxFld = new JTextField("",6);
		itsAlignTxFld.setEditable(false);
		itsAlignTxFld.setEnabled(false);
		itsAlignTxFld.setBackground(this.getBackground());
		itsAlignTxFld.setDisabledTextColor(Color.black);



		if ((itsBlastDataModel.getSearchType().equals("Local Database BLAST"))||
			(itsBlastDataModel.getSearchType().equals("Desktop BLAST")) ||
			(itsBlastDataModel.getSearchType().equals("Project Blast")) )
		{
              if (
			    (itsBlastDataModel.getSearchType().equals("Local Database BLAST")) ||
			    (itsBlastDataModel.getSearchType().equals("Desktop BLAST")) ||
			    (itsBlastDataModel.getSearchType().equals("Project Blast"))
				)
			   {
					try
					{
						// The expect field is seeded from the saved advanced parameter. If
						// FloatField rejects the value with TKOutOfRangeException, only the stack
						// trace is printed.
						float advExpect = new Float(itsBlastSelectionModel.getAdvParam().getExpect()).floatValue();

						itsExpectTxtFld = new FloatField (advExpect, EXPECT_LOWER_VAL, EXPECT_UPPER_VAL, EXPECT_DEFAULT_VAL, 6);
						itsExpectTxtFld.validateOnFocusLost(true);
						itsExpectTxtFld.setColumns(6);
						((JComponent)itsExpectTxtFld).setPreferredSize(new Dimension(55,20));
					}
					catch(TKOutOfRangeException e)
					{
						e.printStackTrace();
					}

			     }
			 else
			{
				itsExpectCmbBox = new JComboBox(itsBlastDataModel.getExpect(itsBlastSelectionModel.getSupportedGenomeGrpName()));
			}

			// Description lists for the local types are looked up by group name alone.
			itsDescriptionComboBox = new JComboBox(itsBlastDataModel.getDescription(itsBlastSelectionModel.getSupportedGenomeGrpName()));

		}
		else
		{
			// Other search types get genome-specific expect and description lists, using the group
			// and genome indexes.
			itsExpectCmbBox = new JComboBox(itsBlastDataModel.getExpect(itsBlastSelectionModel.getSupportedGenomeGrpName(),
				itsBlastSelectionModel.getGenomeGrpIndex(),
				itsBlastSelectionModel.getGenomeIndex()));
			itsDescriptionComboBox = new JComboBox(itsBlastDataModel.getDescription(itsBlastSelectionModel.getSupportedGenomeGrpName(),
				itsBlastSelectionModel.getGenomeGrpIndex(),
				itsBlastSelectionModel.getGenomeIndex()));
		}

		// Each selection change copies the chosen description text into the alignment field, so
		// the two show the same value.
		itsDescriptionComboBox.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent e) {
						itsAlignTxFld.setText((String)itsDescriptionComboBox.getSelectedItem());
					}
				});



        // Created for all search types. The NCBI panel later sizes the alignment combo from this
        // field's preferred size, so it must exist before setLayout().
        itsAdvOptionTxtFld = new JTextField(6);
        itsDefaultFilterChkBox=new JCheckBox(MenuBundle.getValue("FILTER_LBL"));
		itsDefaultFilterChkBox.setMnemonic(KeyEvent.VK_F);
        itsNcbiGiChkBox=new JCheckBox (MenuBundle.getValue("NCBI_GI_CHKBOX"));
		itsNcbiGiChkBox.setMnemonic(KeyEvent.VK_N);


		itsHTMLOutputFormatRBtn = new JRadioButton("HTML");
		itsXMLOutputFormatRBtn = new JRadioButton("XML");

		itsHTMLOutputFormatRBtn.setMnemonic(KeyEvent. VK_T);
		itsXMLOutputFormatRBtn.setMnemonic(KeyEvent. VK_X);

		// Grouping makes HTML and XML mutually exclusive. Neither is selected until default or
		// persisted values set one.
		ButtonGroup formatButtonGrp = new ButtonGroup();

		  formatButtonGrp.add(itsHTMLOutputFormatRBtn);
   	      formatButtonGrp.add(itsXMLOutputFormatRBtn);


		try
		{
			// Allowed characters for the threshold are digits, signs, the decimal point and the
			// exponent letters. Keystrokes outside this set are consumed in keyTyped. Partial
			// strings such as "1e" can still be typed; setValues() catches those later.
			final String nums = "0123456789+-e.E";
			itsEValThrTxtFld = new JTextField("0.0");
			// only characters of a floating point number are accepted
			itsEValThrTxtFld.addKeyListener(new KeyAdapter() {
				public void keyTyped(KeyEvent e) {
					if (nums.indexOf(e.getKeyChar()) < 0)
					{
						e.consume();
					}
				}
			});
	        // With itsThresholdValue at 0d this sets "0.0", and the tooltip mirrors that starting
	        // text.
	        Double temp = new Double(itsThresholdValue);
			itsEValThrTxtFld.setText(temp.toString());
			itsEValThrTxtFld.setMaximumSize(new Dimension(40,20));
			itsEValThrTxtFld.setPreferredSize(new Dimension(40,20));
			itsEValThrTxtFld.setMinimumSize(new Dimension(30,20));
			itsEValThrTxtFld.setToolTipText(itsEValThrTxtFld.getText());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		// Listeners go on OK, Cancel and Default only after all three buttons exist.
		setButtonsListener();

	}


	private void setButtonsListener()
	{
		// One shared listener serves all three buttons; actions() tells them apart by event
		// source.
		ButtonListener btnListener = new ButtonListener();
		itsOkBtn.addActionListener(btnListener);
		itsCancelBtn.addActionListener(btnListener);
		itsDefaultBtn.addActionListener(btnListener);

	}

	/**
	 * Button Listener
	 */
	class ButtonListener implements ActionListener
	{
	public void actionPerformed(ActionEvent e)
		{
	    	actions(e);
		}
	}


	/**
	 * Dispatches by event source. OK runs setValues() first and goes no further when it returns
	 * false, leaving the dialog open for correction.
	 */
	protected void actions(ActionEvent evt)
	{
		if (evt.getSource().equals(itsOkBtn))
	    {
	         if(setValues())
		     {
				 String alignment;
				 // nr searches take the alignment from their combo; other types take it from the
				 // read-only field that mirrors the description.
				 if (itsBlastDataModel.getSearchType().equals("nr Database BLAST"))
				 {
					 alignment = (String)itsAlignmentCombobox.getSelectedItem();
				 }
				 else
				 {
					alignment = itsAlignTxFld.getText();
				 }



	   			 // Stays empty if neither radio button is selected.
	   			 String format = "";
			     if (itsHTMLOutputFormatRBtn.isSelected())
			     {
				     format = "HTML";
			     }
			     else if (itsXMLOutputFormatRBtn.isSelected())
			     {
					 format = "XML";
			     }
	   		     // On the paths where focus was on a text field or a button, setValues() has just
	   		     // parsed this text successfully.
	   		     double thrsldEVal = Double.valueOf(itsEValThrTxtFld.getText()).doubleValue();
				 String exp="";
				 if (
					 (itsBlastDataModel.getSearchType().equals("Local Database BLAST")) ||
					 (itsBlastDataModel.getSearchType().equals("Desktop BLAST")) ||
					 (itsBlastDataModel.getSearchType().equals("Project Blast"))
				    )
				 {
					  exp = ((JTextComponent) itsExpectTxtFld).getText();
				 }
				 else
				 {
					 exp = itsExpectCmbBox.getSelectedItem().toString();
				 }

				 // The data model gets the full set, keyed by group name and genome indexes. nr
				 // searches then also get their organism and human-repeat settings.
				 itsBlastDataModel.setAdvanceParam(itsAdvOptionTxtFld.getText(),
							 exp,
							 alignment,
							 itsDescriptionComboBox.getSelectedItem().toString(),
							 itsDefaultFilterChkBox.isSelected(),
							 itsNcbiGiChkBox.isSelected(),
							 itsBlastSelectionModel.getSupportedGenomeGrpName(),
						     itsBlastSelectionModel.getGenomeGrpIndex(),
						     itsBlastSelectionModel.getGenomeIndex(),
						     format,thrsldEVal);

	   		     if (itsBlastDataModel.getSearchType().equals("nr Database BLAST"))
	   		     {
		   			itsBlastDataModel.setStandardAdvanceParam(
					   (String)itsOrganismCombobox.getSelectedItem(),
					   itsHumanRepeatChkBox.isSelected(),
					   itsBlastSelectionModel.getSupportedGenomeGrpName(),
					   itsBlastSelectionModel.getGenomeGrpIndex(),
					   itsBlastSelectionModel.getGenomeIndex());
				 }



					// A fresh AdvanceParameter records the same choices for reuse. The expect
					// index is set only when the expect value comes from a combo box.
					AdvanceParameter advParam = new AdvanceParameter();
					advParam.setAdv_AdvOptions(itsAdvOptionTxtFld.getText());

					if (!(
						(itsBlastDataModel.getSearchType().equals("Local Database BLAST")) ||
						(itsBlastDataModel.getSearchType().equals("Desktop BLAST")) ||
						(itsBlastDataModel.getSearchType().equals("Project Blast"))
					   ))
					{
						advParam.setAdv_ExpectIndex((itsExpectCmbBox.getSelectedIndex()));
					}
					advParam.setAdv_DescriptionIndex(itsDescriptionComboBox.getSelectedIndex());
					advParam.setAdv_Alignment(alignment);
					advParam.setAdv_Filter(itsDefaultFilterChkBox.isSelected());
					advParam.setAdv_NcbiGi(itsNcbiGiChkBox.isSelected());

					if (
						(itsBlastDataModel.getSearchType().equals("Local Database BLAST")) ||
						(itsBlastDataModel.getSearchType().equals("Desktop BLAST")) ||
						(itsBlastDataModel.getSearchType().equals("Project Blast"))
					   )
					{
					   advParam.setExpect(((JTextComponent) itsExpectTxtFld).getText());
					}
					else
					{
						advParam.setExpect(itsExpectCmbBox.getSelectedItem().toString());
					}

					advParam.setDescription(itsDescriptionComboBox.getSelectedItem().toString());
					advParam.setOutputFormat(format);
					advParam.setThrshldEVal(thrsldEVal);
					// Organism and alignment indexes apply only to nr searches, whose extra
					// widgets are created in initNCBIComp().
					if (itsBlastDataModel.getSearchType().equals("nr Database BLAST"))
					{
						advParam.setOrgIndex(itsOrganismCombobox.getSelectedIndex());
						advParam.setOrganismName((String)itsOrganismCombobox.getSelectedItem());
						advParam.setHumanRepeats(itsHumanRepeatChkBox.isSelected());
						advParam.setAlignmentIndex(itsAlignmentCombobox.getSelectedIndex());
					}
					itsBlastSelectionModel.setAdvParam(advParam);

					// Returns the updated model to whichever dialog opened this one, then
					// disposes.
					if (itsBlastSearchDialog != null)
					{
						itsBlastSearchDialog.setBlastSelectionModel(itsBlastSelectionModel);
					}
					else
					{
						itsProjectBlastDlg.setBlastSelectionModel(itsBlastSelectionModel);
					}

	   					this.dispose();
				 }

			}

	    if (evt.getSource().equals(itsCancelBtn))
	    {
	     	closeDialog();
	    }

		if  (evt.getSource().equals(itsDefaultBtn))
	    {
	    	setDefaultValues();
		}

		if (evt.getSource().equals(itsHelpBtn))
		{
			// A new HelpDialog is built on each Help press, pointed at the file and index given to
			// the constructor.
			itsHelpDialog =
				new HelpDialog(itsParentFrame, itsHelpFileName, itsHelpFileIndex);
		 	itsHelpDialog.showHelp();
	 	}


	}
	/**
	 * Sets the layout.
	 */
	protected void setLayout()
	{
		// The north panel is chosen by search type. It must be built before
		// createFormatOptionsPanel(), because for nr searches it creates itsAlignmentCombobox,
		// which the format panel adds.
		this.getContentPane().add(getAvanceOptionPanel(),BorderLayout.NORTH);
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BorderLayout());
		centerPanel.add(createFormatOptionsPanel(),BorderLayout.NORTH);
		// The threshold panel goes in only when getBlastFor() returns 100.
		if (itsBlastDataModel.getBlastFor() == 100)
		centerPanel.add(createEValThrPanel(),BorderLayout.SOUTH);
		this.getContentPane().add(centerPanel,BorderLayout.CENTER);
        this.getContentPane().add(createAdvanceButtonPanel(),BorderLayout.SOUTH);


	}

	 /**
	  * nr searches get the panel with Entrez limit, organism and human-repeat controls; every
	  * other type gets the plain two-row panel.
	  */
	 protected JPanel getAvanceOptionPanel()
	 {
		 if (itsBlastDataModel.getSearchType().equals("nr Database BLAST") )
			 return createNCBIAdvanceOptionPanel();
		 else
		     return createAdvanceOptionPanel();
	 }


	protected JPanel createAdvanceOptionPanel()
	{
		// Through setLabelFor, mnemonic A moves focus into the advanced-options field.
		JLabel itsAdvOptLbl = new JLabel(MenuBundle.getValue("ADV_OPTIONS_TITLE"));
		itsAdvOptLbl.setDisplayedMnemonic(KeyEvent. VK_A);
		itsAdvOptLbl.setLabelFor(itsAdvOptionTxtFld);

         JLabel expectLbl =
				 new JLabel(MenuBundle.getValue("EXPECT_LBL"));
		 expectLbl.setDisplayedMnemonic(KeyEvent. VK_E);
		 if ((itsBlastDataModel.getSearchType().equals("Local Database BLAST")) ||
                 (itsBlastDataModel.getSearchType().equals("Desktop BLAST")) ||
                 (itsBlastDataModel.getSearchType().equals("Project Blast"))
				)
		 {
			 expectLbl.setLabelFor(itsExpectTxtFld);
		 }
		 else
		 {
		  expectLbl.setLabelFor(itsExpectCmbBox);
		 }

		 JLabel tempLbl = (JLabel)new JLabel
			 (MenuBundle.getValue("ALIGNMENT_LBL"));

		 // The expect label takes the alignment label's preferred width. That lines up this row's
		 // second column with the alignment column in the format panel below.
		 expectLbl.setPreferredSize( tempLbl.getPreferredSize() );


		Container tempPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));


		tempPanel.add(itsAdvOptLbl);
		tempPanel.add(itsAdvOptionTxtFld);
		// Empty label used as a spacer between the two label-field pairs in the FlowLayout.
		JLabel dummyLbl = new JLabel("");

		tempPanel.add(dummyLbl);
		tempPanel.add(expectLbl);
		if ((itsBlastDataModel.getSearchType().equals("Local Database BLAST")) ||
                   (itsBlastDataModel.getSearchType().equals("Desktop BLAST")) ||
                   (itsBlastDataModel.getSearchType().equals("Project Blast"))
					)
		{
			tempPanel.add(itsExpectTxtFld);
		}
		else
		{
			tempPanel.add(itsExpectCmbBox);
		}

		Container tempPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));


		tempPanel2.add(itsDefaultFilterChkBox);
		itsDefaultBtn.setMnemonic(KeyEvent. VK_D);

		JPanel advNCBIPanel = new JPanel();
		// Rows are stacked vertically inside an etched, titled border.
		advNCBIPanel.setLayout( new BoxLayout(advNCBIPanel, BoxLayout.Y_AXIS));
		advNCBIPanel.add(tempPanel);
		advNCBIPanel.add(tempPanel2);

		advNCBIPanel.setBorder
        (
        BorderFactory.createTitledBorder
        (BorderFactory.createEtchedBorder(),
        MenuBundle.getValue("ADV_OPTION_BORDER_TITLE"))
		);
		return advNCBIPanel;
	}


	protected JPanel createNCBIAdvanceOptionPanel()
	{
	    // Must run first: every nr-only widget, and the replacement filter box, is created there.
	    initNCBIComp();

		JLabel itsAdvOptLbl = new JLabel(MenuBundle.getValue("ADV_OPTIONS_TITLE"));
		itsAdvOptLbl.setDisplayedMnemonic(KeyEvent. VK_A);
		itsAdvOptLbl.setLabelFor(itsAdvOptionTxtFld);
		// The advanced-options label copies the Entrez label's width so the first column lines up
		// across rows.
		itsAdvOptLbl.setPreferredSize( itsLimitEntrezLbl.getPreferredSize() );

		 JLabel expectLbl =
				 new JLabel(MenuBundle.getValue("EXPECT_LBL"));
		 expectLbl.setDisplayedMnemonic(KeyEvent. VK_E);
		 if ((itsBlastDataModel.getSearchType().equals("Local Database BLAST")) ||
                 (itsBlastDataModel.getSearchType().equals("Desktop BLAST")) ||
                 (itsBlastDataModel.getSearchType().equals("Project Blast"))
				)
		 {
			 expectLbl.setLabelFor(itsExpectTxtFld);
		 }
		 else
		 {
		  expectLbl.setLabelFor(itsExpectCmbBox);
		 }

		 JLabel tempLbl = (JLabel)new JLabel
			 (MenuBundle.getValue("ALIGNMENT_LBL"));

		 expectLbl.setPreferredSize( tempLbl.getPreferredSize() );

	   	JLabel orgLbl =
				 new JLabel(MenuBundle.getValue("OR_LBL"));
		orgLbl.setDisplayedMnemonic(KeyEvent. VK_O);
		orgLbl.setLabelFor(itsOrganismCombobox);


		orgLbl.setPreferredSize(tempLbl.getPreferredSize());


		Container tempPanel0 = new JPanel();
		tempPanel0.setLayout(new FlowLayout());
		tempPanel0.add(itsLimitEntrezLbl);
		tempPanel0.add(itsLimitEntrezTxt);

		JLabel  dummyTxt2 = new JLabel("");

		tempPanel0.add(dummyTxt2);
		tempPanel0.add(orgLbl);
		tempPanel0.add(itsOrganismCombobox);


		Container tempPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		tempPanel.add(itsAdvOptLbl);
		tempPanel.add(itsAdvOptionTxtFld);

		JLabel dummyTxt = new JLabel("");

		tempPanel.add(dummyTxt);
		tempPanel.add(expectLbl);
		if ((itsBlastDataModel.getSearchType().equals("Local Database BLAST")) ||
                   (itsBlastDataModel.getSearchType().equals("Desktop BLAST")) ||
                   (itsBlastDataModel.getSearchType().equals("Project Blast"))
					)
		{
			tempPanel.add(itsExpectTxtFld);
		}
		else
		{
			tempPanel.add(itsExpectCmbBox);
		}

		Container tempPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));


		tempPanel2.add(itsDefaultFilterChkBox);

		// The filter box gets the width of the Entrez field plus a one-space label plus the
		// alignment label, e.g. 60 + 4 + 70 = 134 pixels. This pushes the human-repeat box roughly
		// under the organism combo in the first row. Its height follows the Entrez field.
		int chkBoxWidth = (int) (itsLimitEntrezTxt.getPreferredSize().getWidth() +
						  new JLabel(" ").getPreferredSize().getWidth() +
						  tempLbl.getPreferredSize().getWidth());
		int chkBoxHeight =   (int) itsLimitEntrezTxt.getPreferredSize().getHeight();

		Dimension chkBoxSize = new Dimension(chkBoxWidth, chkBoxHeight);

		itsDefaultFilterChkBox.setPreferredSize(chkBoxSize);

		// Plain "Filter:" label sized like the Entrez label so it fills the first column.
		JLabel tempLbl1 = new JLabel("Filter:");
		tempLbl1.setPreferredSize(itsLimitEntrezLbl.getPreferredSize());
		tempPanel2.add(tempLbl1);
		tempPanel2.add(itsDefaultFilterChkBox);
		JLabel  dummyTxt2with3 = new JLabel("");
		tempPanel2.add(dummyTxt2with3);
		tempPanel2.add(itsHumanRepeatChkBox);

		itsDefaultBtn.setMnemonic(KeyEvent. VK_D);

		JPanel advNCBIPanel = new JPanel();
		advNCBIPanel.setLayout( new BoxLayout(advNCBIPanel, BoxLayout.Y_AXIS));
		advNCBIPanel.add(tempPanel0);
		advNCBIPanel.add(tempPanel);
		advNCBIPanel.add(tempPanel2);

		advNCBIPanel.setBorder
        (
        BorderFactory.createTitledBorder
        (BorderFactory.createEtchedBorder(),
        MenuBundle.getValue("ADV_OPTION_BORDER_TITLE"))
		);
		return advNCBIPanel;
	}

	/**
	 * Creates the nr-only widgets. Organism, expect, description and alignment lists come from
	 * genome-specific lookups using the group name plus the group and genome indexes.
	 */
	private void initNCBIComp()
	{
		itsLimitEntrezTxt = new JTextField(6);
		itsOrganismCombobox = new JComboBox(itsBlastDataModel.getOrganism(itsBlastSelectionModel.getSupportedGenomeGrpName(),
			itsBlastSelectionModel.getGenomeGrpIndex(),
			itsBlastSelectionModel.getGenomeIndex()));
		itsHumanRepeatChkBox = new JCheckBox(MenuBundle.getValue("HUMANREPEATS_CHKBOX"));

		if (
			(itsBlastDataModel.getSearchType().equals("Local Database BLAST")) &&
			(itsBlastDataModel.getSearchType().equals("Project Blast"))
		   )
		{
			if (itsBlastDataModel.getSearchType().equals("Local Database BLAST"))
			{
				try
				{
					float advExpect = new Float(itsBlastSelectionModel.getAdvParam().getExpect()).floatValue();

					itsExpectTxtFld = new FloatField (advExpect, EXPECT_LOWER_VAL, EXPECT_UPPER_VAL, EXPECT_DEFAULT_VAL, 6);
					itsExpectTxtFld.validateOnFocusLost(true);
					itsExpectTxtFld.setColumns(6);
					((JComponent)itsExpectTxtFld).setPreferredSize(new Dimension(55,20));
					((JComponent)itsExpectTxtFld).setPreferredSize(new Dimension(55,20));
				}
				catch(TKOutOfRangeException e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				itsExpectCmbBox = new JComboBox(itsBlastDataModel.getExpect(itsBlastSelectionModel.getSupportedGenomeGrpName()));
			}
			itsDescriptionComboBox = new JComboBox(itsBlastDataModel.getDescription(
						itsBlastSelectionModel.getSupportedGenomeGrpName()));
		}
		else
		{
			itsExpectCmbBox = new JComboBox(itsBlastDataModel.getExpect(itsBlastSelectionModel.getSupportedGenomeGrpName(),
				itsBlastSelectionModel.getGenomeGrpIndex(),
				itsBlastSelectionModel.getGenomeIndex()));
			itsDescriptionComboBox = new JComboBox(itsBlastDataModel.getDescription(itsBlastSelectionModel.getSupportedGenomeGrpName(),
				itsBlastSelectionModel.getGenomeGrpIndex(),
				itsBlastSelectionModel.getGenomeIndex()));
			// The alignment combo is filled from the description list and sized like the
			// advanced-options field.
			itsAlignmentCombobox = new JComboBox(itsBlastDataModel.getDescription(itsBlastSelectionModel.getSupportedGenomeGrpName(),
				itsBlastSelectionModel.getGenomeGrpIndex(),
				itsBlastSelectionModel.getGenomeIndex()));

			itsAlignmentCombobox.setPreferredSize(itsAdvOptionTxtFld.getPreferredSize());
		}


		// Replaces the filter box built in initializeComponents() with one labelled FILTER_CHKBOX
		// and mnemonic C. Later reads of itsDefaultFilterChkBox see this instance.
		itsDefaultFilterChkBox = new JCheckBox(MenuBundle.getValue("FILTER_CHKBOX"));

		itsLimitEntrezLbl = new JLabel(MenuBundle.getValue("LIMIT_ENTREZ_QUERY"));

		itsHumanRepeatChkBox.setMnemonic(KeyEvent. VK_R);

		itsLimitEntrezLbl.setDisplayedMnemonic(KeyEvent. VK_L);
		// Mnemonic L on the label moves focus into the Entrez text field.
		itsLimitEntrezLbl.setLabelFor(itsLimitEntrezTxt);

		itsDefaultFilterChkBox.setMnemonic(KeyEvent. VK_C);
	}


	protected JPanel createAdvanceButtonPanel()
	{

		Container tempPanel = new JPanel(new BorderLayout());
		JPanel itsBtnPanel;

		// OK, Cancel and Help share one row of equal cells with 5-pixel gaps, and Default sits at
		// the west edge of the returned panel.
		itsBtnPanel = new JPanel(new GridLayout(1, 3, 5, 5));
		itsBtnPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 5));
		itsBtnPanel.add(itsOkBtn);
		itsBtnPanel.add(itsCancelBtn);
		itsBtnPanel.add(itsHelpBtn);

		Container defaultPanel = new JPanel();
		defaultPanel.add(itsDefaultBtn);

		JPanel btnPanel = new JPanel(new BorderLayout());
		btnPanel.add(defaultPanel,BorderLayout.WEST);
		btnPanel.add(itsBtnPanel,BorderLayout.EAST);

		tempPanel.add(btnPanel,BorderLayout.EAST);

		return btnPanel;

	}


	protected JPanel createEValThrPanel()
	{
		    JPanel evalThrPnl = new JPanel();
			evalThrPnl.setLayout(new FlowLayout (FlowLayout.LEFT));


			JLabel itsEvalThrLbl=new JLabel(MenuBundle.getValue("SELECT_EVAL_LBL"));

			itsEvalThrLbl.setDisplayedMnemonic(KeyEvent. VK_V);

			// setLabelFor lets mnemonic V move focus into the threshold field.
			itsEvalThrLbl.setLabelFor(itsEValThrTxtFld);

			evalThrPnl.add(itsEvalThrLbl);
			evalThrPnl.add(itsEValThrTxtFld);


    		evalThrPnl.setBorder
            (
                BorderFactory.createTitledBorder
                (
				MenuBundle.getValue("EVALTHRSHLD_OPTION_BORDER_TITLE")	)
			);

		 return (new JPanel());

	}


	protected  JPanel
			createFormatOptionsPanel()
  	{
		// Two stacked parts: a row with description and alignment, then the NCBI GI box above the
		// output-format radio row.
		JPanel outputPanel = new JPanel();
		outputPanel.setLayout(new BoxLayout(outputPanel, BoxLayout.Y_AXIS));
		JLabel  itsAlignLbl = new JLabel(MenuBundle.getValue("ALIGNMENT_LBL"));

		itsAlignLbl.setLabelFor(itsAlignTxFld);

       	JLabel itsDescCombLbl = new JLabel(MenuBundle.getValue("DESCRIPTION_LBL"));
		itsDescCombLbl.setDisplayedMnemonic(KeyEvent. VK_S);
	    itsDescCombLbl.setLabelFor(itsDescriptionComboBox);

		// The description label takes the width of the first-column label in the option panel
		// above (Entrez for nr, advanced options otherwise) so the columns align. This match
		// ignores case, unlike the other search-type checks.
		if (itsBlastDataModel.getSearchType().equalsIgnoreCase("nr Database BLAST"))
		{
			itsDescCombLbl.setPreferredSize(new JLabel(MenuBundle.getValue("LIMIT_ENTREZ_QUERY")).getPreferredSize());

			itsAlignLbl.setDisplayedMnemonic(KeyEvent. VK_M);
			itsAlignLbl.setLabelFor(itsAlignmentCombobox);
		}
		else
		{
	   	   itsDescCombLbl.setPreferredSize(new JLabel(MenuBundle.getValue("ADV_OPTIONS_TITLE")).getPreferredSize());

		}

		// The description combo is as wide as the advanced-options field.
		itsDescriptionComboBox.setPreferredSize(itsAdvOptionTxtFld.getPreferredSize());

		Container tempPanel = new JPanel();
		tempPanel.setLayout(new FlowLayout (FlowLayout.LEFT));
		tempPanel.add(itsDescCombLbl);
		tempPanel.add(itsDescriptionComboBox);
		JLabel itsDummyLbl =new JLabel("");
		tempPanel.add(itsDummyLbl);
		tempPanel.add(itsAlignLbl);

		if (itsBlastDataModel.getSearchType().equalsIgnoreCase("nr Database BLAST"))
		{
			tempPanel.add(itsAlignmentCombobox);
		}
		else
		{
	   	   tempPanel.add(itsAlignTxFld);
		}

		Container temp1Panel = new JPanel(new BorderLayout());

		temp1Panel.add(itsNcbiGiChkBox,BorderLayout.NORTH);

		Container tempOutLbl = new JPanel();
		Container tempPanel2 = new JPanel(new FlowLayout (FlowLayout.LEFT));
		JLabel outputFormatLbl=new JLabel("Output Format:     ");
		outputFormatLbl.setLabelFor(itsHTMLOutputFormatRBtn);
		tempPanel2.add(outputFormatLbl);
		tempPanel2.add(itsHTMLOutputFormatRBtn);
		tempPanel2.add(itsXMLOutputFormatRBtn);
		// A Swing component has only one parent, so adding tempPanel2 to temp1Panel below moves it
		// out of tempOutLbl.
		tempOutLbl.add(tempPanel2);

	    temp1Panel.add(tempPanel2,BorderLayout.CENTER);


		outputPanel.add(tempPanel);
		outputPanel.add(temp1Panel);

	    outputPanel.setBorder
        (
         BorderFactory.createTitledBorder
         (
			MenuBundle.getValue("OUTPUT_OPTION_BORDER_TITLE"))
	    );

	  return outputPanel;
    }


   /**
    * Restores the saved choices stored under the genome name in the selection model's map. When
    * there is no entry for this genome, it falls back to setDefaultValues().
    */
   public void setPersistedValues()
	{
     if(itsBlastSelectionModel.getGenomeAdvParamMap().get(itsBlastSelectionModel.getGenomeName()) == null){
		new AdvanceParameter();
		setDefaultValues();
		return;

	}


		AdvanceParameter parameter = (AdvanceParameter)itsBlastSelectionModel.getGenomeAdvParamMap().get(itsBlastSelectionModel.getGenomeName());
		// Each control is set from the matching getter. On an uneditable combo, setSelectedItem
		// keeps the current selection if the saved item is not in its list.
		itsAdvOptionTxtFld.setText(parameter.getAdv_AdvOptions());

		if (
			(itsBlastDataModel.getSearchType().equals("Local Database BLAST")) ||
			(itsBlastDataModel.getSearchType().equals("Desktop BLAST")) ||
			(itsBlastDataModel.getSearchType().equals("Project Blast"))
		   )
			{
			    ((JTextComponent) itsExpectTxtFld).setText(parameter.getExpect());
			}
		else
			{
				itsExpectCmbBox.setSelectedItem(parameter.getExpect());
			}

		itsDefaultFilterChkBox.setSelected(parameter.getAdv_Filter());
		itsDescriptionComboBox.setSelectedItem(parameter.getDescription());
		itsAlignTxFld.setText(parameter.getAdv_Alignment());
		itsNcbiGiChkBox.setSelected(parameter.getAdv_NcbiGi());

		// A missing output format counts as HTML.
		if (parameter.getOutputFormat() == null ||
			parameter.getOutputFormat().equals("HTML"))
		{
			itsHTMLOutputFormatRBtn.setSelected(true);
		}
        else if (parameter.getOutputFormat().equals("XML"))
		{
			itsXMLOutputFormatRBtn.setSelected(true);
		}



		// nr searches restore their extra widgets too, and the Entrez limit text is always
		// cleared.
		if (itsBlastDataModel.getSearchType().equals("nr Database BLAST"))
		{
			itsHumanRepeatChkBox.setSelected(parameter.getHumanRepeats());
			itsAlignmentCombobox.setSelectedItem(parameter.getAdv_Alignment());
			itsOrganismCombobox.setSelectedItem(parameter.getOrganismName());
			itsLimitEntrezTxt.setText("");


		}
		// Threshold text comes from the saved double, e.g. 0.0 becomes "0.0".
		itsEValThrTxtFld.setText(String.valueOf(parameter.getThrshldEVal()));

    }

  /**
   * Checks the focused field before OK is acted on. A PJTextField that fails validateText() ends
   * the check early. With focus on a text field or a button, the threshold text is parsed. "1e400"
   * parses to Infinity and is rejected with a message; "1e" throws NumberFormatException and is
   * rejected as well. Both cases reset the text to itsThresholdValue and return false.
   */
  public boolean setValues()
  {
		Component focusedComp = this.getFocusOwner();
		try
		{
		   if(focusedComp instanceof PJTextField)
		   {

			   boolean valid = ((PJTextField)focusedComp).validateText();
			   if(!valid)
			   {
				   // After failed validation, getValue() is called on integer or float fields. A
				   // TKOutOfRangeException from it goes to the catch below.
				   if(focusedComp instanceof IntegerField)
				   {
					   ((IntegerField)focusedComp).getValue();
				   }
				   if(focusedComp instanceof FloatField)
				   {
					   ((FloatField)focusedComp).getValue();
				   }
				   return valid;
			   }
		   }

		 	if ((focusedComp) instanceof JTextField)
			{
				// A lone "e" cannot be parsed as a double, so it is turned into "1" before
				// parsing.
				if (itsEValThrTxtFld.getText().equalsIgnoreCase("e"))
				itsEValThrTxtFld.setText("1");

				// Values too large for a double parse to Infinity rather than throwing, so that
				// case is tested by its string form; e.g. "1e400" gives "Infinity".
				if (((new Double(itsEValThrTxtFld.getText())).toString()).equals("Infinity"))
				{
					JOptionPane.showMessageDialog(itsParentFrame,
					"          Value Out Of Range.",
					IApplication.RES_MSG.getString("INVALID_TITLE"),
					JOptionPane.ERROR_MESSAGE);
					Double temp = new Double(itsThresholdValue);
					((JTextField) focusedComp).setText(temp.toString());
					itsEValThrTxtFld.setToolTipText(temp.toString());

					return false;
				}
				else{
				   return true;
				   }
			}

		   // Same check when a button holds focus, as happens when OK is clicked; here the reset
		   // goes straight to the threshold field.
		   if ((focusedComp) instanceof JButton)
		   {
		   		if (itsEValThrTxtFld.getText().equalsIgnoreCase("e"))
				itsEValThrTxtFld.setText("1");

				if (((new Double(itsEValThrTxtFld.getText())).toString()).equals("Infinity"))
				{
					JOptionPane.showMessageDialog(itsParentFrame,
					"          Value Out Of Range.",
					IApplication.RES_MSG.getString("INVALID_TITLE"),
					JOptionPane.ERROR_MESSAGE);
					Double temp = new Double(itsThresholdValue);
					itsEValThrTxtFld.setText(temp.toString());
					itsEValThrTxtFld.setToolTipText(temp.toString());

					return false;
				}
				else{
				   return true;
				   }
			}


		} //end of try
		catch(TKOutOfRangeException rex)
		{
			rex.printStackTrace();
		}
		catch (NumberFormatException ex)
		{
			// Any unparsable threshold, such as "1e" or "-", shows an error and restores the
			// fallback value.
			JOptionPane.showMessageDialog(itsParentFrame,
				"          Not a valid number.",
				MenuBundle.getValue("INVALID_NUMBER"), JOptionPane.ERROR_MESSAGE);
			Double temp = new Double(itsThresholdValue);
			itsEValThrTxtFld.setText(temp.toString());
			itsEValThrTxtFld.setToolTipText(temp.toString());
			return false;
		}

		// Reached when focus is on a component that is neither a text field nor a button, such as
		// a combo box or checkbox.
		return true;
  }

}
