/*
 * Shows a modal Swing dialog for editing ASPE search parameters, backed by one
 * ASPESearchParameters object that is either loaded from a serialized data file or supplied by the
 * caller. initializeComponents builds range-checked number fields from that object's current
 * values, bounds and defaults, and setLayout then stacks them into set-name, search, advanced and
 * output panels, so that order of calls is required. On Search, actions checks the set name (only
 * when not in multiplex mode), and setValues copies every field back into the object. A
 * max-minus-min length of 25 or more is then refused; otherwise the object is written back to the
 * data file and the dialog closes. getParameters hands the same edited object to the caller.
 */
package com.braderen.pp.aspe.gui;

import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.PrimerBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.data.ASPESearchParameters;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Relies on members it does not declare, which it inherits from PAbstractDlg: itsOkBtn,
 * itsCancelBtn, itsHelpBtn, itsBtnListener, itsTKFldFocusManager, itsOption, itsHelpDialog and
 * itsParentFrame.
 */
public class ASPESearchDlg extends PAbstractDlg
{
	
	/**
	 * The preferred size of a label holding the TILING_AMPLICON_RADIOBTN text. getSearchParamPanel
	 * gives it to both row labels so their column has a fixed width.
	 */
	Dimension         itsMaxLblSize = new JLabel(
					MenuBundle.getValue("TILING_AMPLICON_RADIOBTN")).getPreferredSize();
	Dimension 	  itsCRangeSize = new JLabel(MenuBundle.getValue("C_RANGE_LBL")).getPreferredSize();
	/**
	 * Column width given to every numeric text field. getSearchParamPanel sets the first four
	 * fields to it a second time.
	 */
	private final int COL_SIZE	    = 6;
	/**
	 * Passed as the last constructor argument of every FloatField.
	 */
	private final int MAX_DIGITES 	    = 6;
	/**
	 * Exclusive upper limit for max length minus min length, checked on Search. For example, 18 to
	 * 42 gives 24 and is accepted, while 18 to 43 gives 25 and is refused with a message.
	 */
	private final int LENGTH_RANGE	    = 25;

	private static final int BASE		    = 0;
	/**
	 * Stored into the inherited itsOption just before the parameters are saved and the dialog is
	 * disposed, so a caller reading itsOption after the modal dialog returns can see that Search
	 * was accepted.
	 */
	public static final int SEARCH_OPTION = 0;
	public static final int CANCEL_OPTION = 1;
	public static final int DEFAULT_OPTION = 2;
	/**
	 * Resets every numeric field and the strand choice to defaults through defaultValues. It does
	 * not touch the set name.
	 */
	private JButton			itsDefaultButton;
	private JLabel			itsLenRangeLbl;

	/**
	 * Each numeric field below is built from the parameters object's current value, its LR and UR
	 * getters and its Default getter. setValues reads the fields back through getValue, which can
	 * throw TKOutOfRangeException.
	 */
	private FloatField     itsASPETargetTMTextFld;
	private FloatField     itsASPETmToleranceTextFld;
	private IntegerField 	  itsASPEMinLenTextFld;
	private IntegerField 	  itsASPEMaxLenTextFld;
	private IntegerField	  itsASPEAltOligoTxtFld;

	/**
	 * Both strand buttons share one ButtonGroup, so selecting either one deselects the other.
	 * setValues stores both selection states.
	 */
	private JRadioButton  	  itsOutputSensePRBtn;
	private JRadioButton  	  itsOutputAntisensePRBtn;

	/**
	 * The object being edited. The public constructor reads it from the file, the protected one
	 * takes the caller's reference, and setASPESearchParameters replaces it. setValues writes into
	 * it, and writeASPESearchParam serializes it.
	 */
	private ASPESearchParameters  itsASPESearchParameters;
    /**
     * Topic passed to HelpDialog when the Help command arrives.
     */
    private String itsHelpIndex="";
    private String itsHelpAdvIndex="";
    
	/**
	 * In multiplex mode this field is disabled and shows itsSetName. Otherwise the user types a
	 * new name, which must be non-blank and not already known before Search goes on.
	 */
	private JTextField	      itsMultiplexSetNameTxtFld;
	/**
	 * Bare file name. Both read and write resolve it as user.dir, then the DATA_FILES_FOLDER
	 * bundle value, then this name, joined with the platform file separator.
	 */
	private String				itsFileName				= "ASPEParam.dat";
	/**
	 * When true, actions skips both set-name checks and the name field is locked.
	 */
	private boolean          	  isMultiplex = false;
	/**
	 * Text placed in the locked name field in multiplex mode. When not multiplex, it is not shown.
	 */
	private String			  itsSetName;
	private int				itsParamOption;
	/**
	 * Fields for the advanced panel. Each is built and validated like the ones above and placed by
	 * advancePanel.
	 */
	private IntegerField 		itsMaxRunLenTextFld;
	private FloatField			itsInternalSelfDimerDGlimTextFld;
	private FloatField			itsSelfDimer3EndDGlimTextFld;
	private FloatField			itsInternalHairpinDGlimTextFld;
	private FloatField			itsHairpin3EndDGlimTextFld;
	private FloatField			itsMultiplexDgTextFld;

    /**
     * Returns the live object, not a copy. After an accepted Search it holds the field values, and
     * after a refused length range it already holds the refused values, because setValues ran
     * first.
     */
    public Object getParameters()
    {
        return itsASPESearchParameters;
    }

    
    /**
     * Reads the saved parameters first, because initializeComponents seeds every field from them.
     * The mode and set name are stored before components are built, since initializeComponents
     * reads both.
     */
    public ASPESearchDlg(TopFrame topFrame ,boolean isMultiplex, String setName,String helpIndex )
    {
        
        super(topFrame, PPMenuBundle.getValue("ASPE_DLG_TITLE") );
        // Runs after super(...) returns, so the itsFileName initializer has already run and the
        // file path is complete.
        itsASPESearchParameters = readASPESearchParam();
        itsHelpIndex = helpIndex;
        
        this.isMultiplex = isMultiplex;
        itsSetName = setName;
        
          // Must come before setLayout. The panel builders add the fields created here, and adding
          // a null component to a Swing container throws a NullPointerException.
          initializeComponents();

            setLayout();

            // The overridden pack sizes the dialog, then makes it modal, fixed in size and
            // centred.
            pack();
            addWindowListener(new java.awt.event.WindowAdapter()
            {
                 public void windowActivated( java.awt.event.WindowEvent event)
                 {
                 }
            });



    }
    

    /**
     * The ASPE parameters of another screen (the evaluate screen): the given parameters are shown
     * and edited under the given title instead of the saved search parameters.
     */
    protected ASPESearchDlg(String title, ASPESearchParameters parameters, TopFrame topFrame,
                            boolean isMultiplex, String setName, String helpIndex)
    {
        // Unlike the public constructor, this one reads no file. The caller's object is used
        // directly, so setValues changes are visible to the caller without getParameters.
        super(topFrame, title);
        // Set before initializeComponents, which reads its values and bounds into the fields.
        itsASPESearchParameters = parameters;
        itsHelpIndex = helpIndex;
        this.isMultiplex = isMultiplex;
        itsSetName = setName;
        initializeComponents();
        setLayout();
        pack();
    }

    /**
     * Holds the given parameters from now on; their output strand is shown.
     */
    protected void setASPESearchParameters(ASPESearchParameters parameters)
    {
        // Only the strand buttons are refreshed. The numeric fields keep what they show, and the
        // next setValues writes those shown values into this new object. The buttons must already
        // exist, so this only works after initializeComponents.
        itsASPESearchParameters = parameters;
        itsOutputSensePRBtn.setSelected(parameters.isOutputSenseProbe());
        itsOutputAntisensePRBtn.setSelected(!parameters.isOutputSenseProbe());
    }

        /**
         * Overrides pack so that each call also makes the dialog modal, non-resizable and centred
         * on the screen.
         */
        public void pack()
        {
	    super.pack();
            setModal(true);
                setResizable(false);

                Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();

                Dimension mainFrmDim   = getSize();

                // Centres using the size just computed by super.pack(). For example, a 1280x1024
                // screen and a 600x500 dialog give x = 640-300 = 340 and y = 512-250 = 262. A
                // dialog larger than the screen gets a negative position.
                int xPos = screenDim.width/2 - mainFrmDim.width/2   ;
                int yPos = screenDim.height/2 - mainFrmDim.height /2;

                setLocation(xPos, yPos);
        }
    
        /**
         * A no-argument method, not Container.setLayout(LayoutManager). It puts the stacked
         * parameter panels in the content pane's centre and the button row at the bottom.
         */
        protected void setLayout()
	{
		getContentPane().add(  resultantMultiplexSetPanel(), java.awt.BorderLayout.CENTER);
		getContentPane().add(  btnPanel(), java.awt.BorderLayout.SOUTH);
	}
        
        
        /**
         * Builds all editable components. The Help and Cancel buttons configured at the end are
         * not created in this method, so they must exist once the superclass call returns.
         */
        protected void initializeComponents()
        {
                super.initializeComponents();


                // Any field constructor can throw TKOutOfRangeException. The catch only prints it,
                // and every field after the failing one is left unbuilt.
                try
                {

                    itsMultiplexSetNameTxtFld = new JTextField( 35);

			// Multiplex mode shows the given set name read-only. Otherwise the field starts empty
			// and editable.
			if( isMultiplex == true)
			{
                itsMultiplexSetNameTxtFld.setEnabled(false);
                itsMultiplexSetNameTxtFld.setText(itsSetName);

			}

                        itsASPEMinLenTextFld = new IntegerField(itsASPESearchParameters.getMinLength(),
                                                                itsASPESearchParameters.getMinLengthLR(),
                                                                itsASPESearchParameters.getMinLengthUR(),
                                                                itsASPESearchParameters.getMinLengthDefault());
                        // Turns on validation when focus leaves the field. setValues covers the
                        // field that still has focus when Search runs, because that check may not
                        // have happened yet.
                        itsASPEMinLenTextFld.validateOnFocusLost( true);
                        itsASPEMinLenTextFld.setColumns(COL_SIZE);
                                       


                        itsASPEMaxLenTextFld = new IntegerField( itsASPESearchParameters.getMaxLength(),
                                                                 itsASPESearchParameters.getMaxLengthLR(),
                                                                 itsASPESearchParameters.getMaxLengthUR(),
                                                                 itsASPESearchParameters.getMaxLengthDefault());
                        itsASPEMaxLenTextFld.validateOnFocusLost( true);
                        itsASPEMaxLenTextFld.setColumns(COL_SIZE);

                        itsASPETargetTMTextFld =new  FloatField(itsASPESearchParameters.getIdealTm(),
                                                                 itsASPESearchParameters.getIdealTmLR(),
                                                                 itsASPESearchParameters.getIdealTmUR(),
                                                                 itsASPESearchParameters.getIdealTmDefault(), MAX_DIGITES );
                        itsASPETargetTMTextFld.validateOnFocusLost(true);
                        itsASPETargetTMTextFld.setColumns( COL_SIZE );

                        itsASPETmToleranceTextFld = new FloatField(itsASPESearchParameters.getTmTolerance(),
                                                                    itsASPESearchParameters.getTmToleranceLR(),
                                                                    itsASPESearchParameters.getTmToleranceUR(),
                                                                    itsASPESearchParameters.getTmToleranceDefault(), MAX_DIGITES);
                        itsASPETmToleranceTextFld.validateOnFocusLost(true);
                        itsASPETmToleranceTextFld.setColumns( COL_SIZE);
		
                        itsASPEAltOligoTxtFld = new IntegerField( itsASPESearchParameters.getAlternateOligoCount(),
                                                                itsASPESearchParameters.getAltOligoCountLR(),
                                                                itsASPESearchParameters.getAltOligoCountUR(),
                                                                itsASPESearchParameters.getAltOligoCountDefault());
                        itsASPEAltOligoTxtFld.setColumns( COL_SIZE);
                        itsASPEAltOligoTxtFld.validateOnFocusLost(true);
                        
                        //for output probe selection
                        itsOutputSensePRBtn = new JRadioButton(MenuBundle.getValue("OUTPUTSENSE_ASPELBL"));
                        itsOutputSensePRBtn.setMnemonic(KeyEvent.VK_E);
			    itsOutputAntisensePRBtn = new JRadioButton(MenuBundle.getValue("OUTPUTANTISENSE_ASPELBL"));
			    itsOutputAntisensePRBtn.setMnemonic(KeyEvent.VK_A);
						
			    ButtonGroup outputBtnGroup = new ButtonGroup();

			    outputBtnGroup.add(itsOutputSensePRBtn );		
			    outputBtnGroup.add(itsOutputAntisensePRBtn);

                // Both flags are applied in turn. If both are false, neither button is selected.
                // If both are true, the second call wins and the ButtonGroup clears the sense
                // button.
                itsOutputSensePRBtn.setSelected(itsASPESearchParameters.isOutputSenseProbe());
                itsOutputAntisensePRBtn.setSelected(itsASPESearchParameters.isOutputAntiSenseProbe());
                    
                itsHairpin3EndDGlimTextFld = new FloatField(itsASPESearchParameters.getHairpin3EndDG(),
                                                                    itsASPESearchParameters.getHPDG3EndLR(),
                                                                    itsASPESearchParameters.getHPDG3EndUR(),
                                                                    itsASPESearchParameters.getHPDG3EndDefault(), 
                                                                    MAX_DIGITES);
								itsHairpin3EndDGlimTextFld.validateOnFocusLost(true);
                itsHairpin3EndDGlimTextFld.setColumns(COL_SIZE);
                
                
                itsInternalHairpinDGlimTextFld = new FloatField(   itsASPESearchParameters.getHairpinInternalDG(),
                                                                    itsASPESearchParameters.getHPDGIntrLR(),
                                                                    itsASPESearchParameters.getHPDGIntrUR(),
                                                                    itsASPESearchParameters.getHPDGIntrDefault(), 
                                                                    MAX_DIGITES);
                itsInternalHairpinDGlimTextFld.validateOnFocusLost(true);
                itsInternalHairpinDGlimTextFld.setColumns(COL_SIZE);
                
                
                
                itsSelfDimer3EndDGlimTextFld = new FloatField( itsASPESearchParameters.getSelfDimer3EndDG(),
                                                                    itsASPESearchParameters.getDimerDG3EndLR(),
                                                                    itsASPESearchParameters.getDimerDG3EndUR(),
                                                                    itsASPESearchParameters.getDimerDG3EndDefault(), MAX_DIGITES);
                itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
                itsSelfDimer3EndDGlimTextFld.setColumns(COL_SIZE);
                
                
                
                itsInternalSelfDimerDGlimTextFld = new FloatField(  itsASPESearchParameters.getSelfDimerInternalDG(),
                                                                    itsASPESearchParameters.getDimerDGIntrLR(),
                                                                    itsASPESearchParameters.getDimerDGIntrUR(),
                                                                    itsASPESearchParameters.getDimerDGIntrDefault(), 
                                                                    MAX_DIGITES);
                itsInternalSelfDimerDGlimTextFld.validateOnFocusLost(true);
                itsInternalSelfDimerDGlimTextFld.setColumns(COL_SIZE);
                
                itsMaxRunLenTextFld = new IntegerField(itsASPESearchParameters.getMaxRunLen(),
                                                       itsASPESearchParameters.getMaxRunLenLR(),
                                                       itsASPESearchParameters.getMaxRunLenUR(),
                                                       itsASPESearchParameters.getMaxRunLenDefault());
                itsMaxRunLenTextFld.validateOnFocusLost(true);
                itsMaxRunLenTextFld.setColumns(COL_SIZE);

                itsMultiplexDgTextFld = new FloatField(itsASPESearchParameters.getMultiplexDGlimit(),
                								   itsASPESearchParameters.getMultiplexDgLR(),
                								   itsASPESearchParameters.getMultiplexDgUR(),
                								   itsASPESearchParameters.getMultiplexDgDefault(), MAX_DIGITES);
                itsMultiplexDgTextFld.validateOnFocusLost(true);
                itsMultiplexDgTextFld.setColumns(COL_SIZE);
                
                
                itsDefaultButton = new JButton( MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
                itsDefaultButton.setMnemonic(KeyEvent.VK_D);
                // Replaces the inherited OK button with one labelled by DIALOG_BUTTON_SEARCH.
                // actions recognises the search by comparing the command to that same bundle text.
                itsOkBtn = new JButton (MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
                // Help is given the Search button's preferred and maximum size so the two match in
                // the button row.
                itsHelpBtn.setMaximumSize(itsOkBtn.getPreferredSize());
                itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
                // Only the Search button can be the root pane default, so Enter from any field
                // triggers Search.
                itsCancelBtn.setDefaultCapable(false);
                itsHelpBtn.setDefaultCapable(false);
                itsDefaultButton.setDefaultCapable(false);
                getRootPane().setDefaultButton(itsOkBtn);
                itsOkBtn.grabFocus();
                }
                catch( TKOutOfRangeException ex)
                {
                        ex.printStackTrace();
                }

        }
        /**
         * Builds the bottom bar, with Default on the left and Search, Cancel and Help on the right
         * separated by 5-pixel rigid gaps.
         */
        private JPanel btnPanel()
        {
        	
        	// FocusManager.setCurrentManager is a global setting, not tied to this dialog, so the
        	// inherited field focus manager becomes the current one for all windows.
        	FocusManager.setCurrentManager(itsTKFldFocusManager);

                JPanel btnPanel = new JPanel();
                btnPanel.setLayout(new BorderLayout());

                JPanel panel1 = new JPanel();
                panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));

                JPanel panel2 = new JPanel();

                panel2.add(itsDefaultButton);
                panel1.add(itsOkBtn);
                panel1.add(Box.createRigidArea(new Dimension(5, 5)));
                panel1.add(itsCancelBtn);
                panel1.add(Box.createRigidArea(new Dimension(5, 5)));
                panel1.add(itsHelpBtn);
                panel1.add(Box.createRigidArea(new Dimension(5, 5)));

                // Only Default and Search are wired to itsBtnListener here.
                itsDefaultButton.addActionListener(itsBtnListener);
                itsOkBtn.addActionListener( itsBtnListener);


                btnPanel.add(panel2, BorderLayout.WEST);
                btnPanel.add(panel1, BorderLayout.EAST);

		char[] ignChar = {'H', 'D'};
		int[] ignKeyEvent= {KeyEvent.VK_ESCAPE};

		itsTKFldFocusManager.setIgnoreChars(ignChar);
		
		itsTKFldFocusManager.setIgnoreKeyEvents(ignKeyEvent);

		TKFldMouseListener mouseListener = new TKFldMouseListener();

		itsHelpBtn.addMouseListener(mouseListener);
		itsDefaultButton.addMouseListener(mouseListener);		


                return btnPanel;

        }

        /**
         * Three independent checks, not else-if. Each compares the action command to localized
         * bundle text, so a button label that differs from its bundle value is never matched.
         */
        protected void actions(ActionEvent ev)
        {

            // Search path: set-name checks, then setValues, then the length-range check, then save
            // and close. Any step that fails returns early and leaves the dialog open.
            if( ev.getActionCommand().equals( MenuBundle.getValue("DIALOG_BUTTON_SEARCH" )) )
            {
		// In multiplex mode the name is fixed, so both name checks are skipped.
		if( !isMultiplex )
		{
			// Trimmed text compared to the empty string, so a name made only of spaces counts as
			// blank. Focus then goes back to the name field.
			if(itsMultiplexSetNameTxtFld.getText().trim().equalsIgnoreCase(""))
			{
				JOptionPane.showMessageDialog(this, MSGBundle.getValue("INVALID_SET_NAME_MSG"),
     						MSGBundle.getValue("INVALID_SET_NAME_TITLE"), JOptionPane.ERROR_MESSAGE);


				itsMultiplexSetNameTxtFld.requestFocus();
				itsMultiplexSetNameTxtFld.grabFocus();
				return;
			}

			// A true result means the name already exists. The lookup uses the upper-cased name,
			// while the message quotes the trimmed text as typed.
			if(validateSetName() == true)
			{

				JOptionPane.showMessageDialog(this, "\"" + itsMultiplexSetNameTxtFld.getText().trim() + "\""
							      + MSGBundle.getValue("SET_ALREADY_EXSIST_MSG"),
     										MSGBundle.getValue("INVALID_SET_NAME_TITLE"), JOptionPane.ERROR_MESSAGE);
				itsMultiplexSetNameTxtFld.requestFocus();
				itsMultiplexSetNameTxtFld.grabFocus();
				return;
			}
		}

		// false means the focused field failed validation or some field threw while being read.
		// Nothing is saved and the dialog stays open.
		if( setValues() == true)
               {
		
                       try
                       {
                           // Runs after setValues has already copied the lengths into the
                           // parameters object. For example, min 18 and max 45 give 27, which is
                           // at least 25, so the message shows and the method returns without
                           // saving.
                           if( (itsASPEMaxLenTextFld.getValue() - itsASPEMinLenTextFld.getValue()) >= LENGTH_RANGE)
                           {
                               JOptionPane.showMessageDialog(this,
                               MSGBundle.getValue("OUT_OF_RANGE_DIFF")+ " " + LENGTH_RANGE,
                               PApplication.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
                               return ;
								
                           }		
                       }
                       catch( Exception ex)
                       {
                       // An exception while reading the lengths is only printed, and the code then
                       // goes on to save and close.
                       ex.printStackTrace();
                       }
                       // Result code set, object written to the data file, then the dialog
                       // disposed, so a modal caller resumes after the file is written.
                       itsOption = SEARCH_OPTION;
                       writeASPESearchParam();
                       dispose();
               }

            }
            if( ev.getActionCommand().equals( MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
            {

                try
                {
                    defaultValues();
                }
                catch( Exception ex)
                {

                    ex.printStackTrace();
                }


            }
            //Handle HELP actions.
		    if( ev.getActionCommand().equals( MenuBundle.getValue("DIALOG_BUTTON_HELP")))
            {

	        // A new HelpDialog is created on every Help command, opened on the parent frame with
	        // the stored help topic.
	        try
		{
	            itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex);		
		    itsHelpDialog.showHelp();    
		}
		catch(Exception ex)
		{
		
		    ex.printStackTrace();
		}		
            }


        }
        
        
        /**
         * Sets each field to its own default and selects the sense strand. The parameters object
         * is not changed until setValues runs. If one setValue throws, the fields after it keep
         * their current values.
         */
        public void defaultValues()
        {
            try
            {
                itsASPETargetTMTextFld.setValue(itsASPETargetTMTextFld.getDefaultValue());

                itsASPETmToleranceTextFld.setValue( itsASPETmToleranceTextFld.getDefaultValue());

                itsASPEMinLenTextFld.setValue( itsASPEMinLenTextFld.getDefaultValue());

                itsASPEMaxLenTextFld.setValue( itsASPEMaxLenTextFld.getDefaultValue());
                
                itsHairpin3EndDGlimTextFld.setValue( itsHairpin3EndDGlimTextFld.getDefaultValue());
                
                itsInternalHairpinDGlimTextFld.setValue( itsInternalHairpinDGlimTextFld.getDefaultValue());
                
                itsSelfDimer3EndDGlimTextFld.setValue(itsSelfDimer3EndDGlimTextFld.getDefaultValue());
                
                itsInternalSelfDimerDGlimTextFld.setValue( itsInternalSelfDimerDGlimTextFld.getDefaultValue());
                
                itsMaxRunLenTextFld.setValue( itsMaxRunLenTextFld.getDefaultValue());
                
                itsMultiplexDgTextFld.setValue( itsMultiplexDgTextFld.getDefaultValue());
                
                itsASPEAltOligoTxtFld.setValue((itsASPEAltOligoTxtFld.getDefaultValue()));

                itsOutputSensePRBtn.setSelected(true);
                itsOutputAntisensePRBtn.setSelected(false);

          }
            catch( TKOutOfRangeException ex)
            {
                ex.printStackTrace();
            }
	}
    
    
    /**
     * Copies the field contents into the parameters object and returns true. It returns false if
     * the focused field is invalid or a read throws.
     */
    public boolean  setValues()
    {

                    try
                    {
                        // The focused field may hold text that has not been checked yet, for
                        // example when Enter fires the default Search button without leaving the
                        // field. So it is validated here explicitly.
                        Component fieldWithFocus = getFocusOwner();
                        if( fieldWithFocus instanceof PJTextField)
                        {
							boolean status = ((PJTextField)fieldWithFocus).validateText();
							if( status == false)
							{
								// the value is read only for the call's side effects
								if (fieldWithFocus instanceof IntegerField)
								((IntegerField)fieldWithFocus).getValue();

								if(fieldWithFocus instanceof FloatField )
								{
									((FloatField)fieldWithFocus).getValue();
								}

							
								return status;
							}
                        }
                        
                        // In multiplex mode this stores the prefilled, locked set name. Otherwise
                        // it stores the name the user typed and that actions has just checked.
                        itsASPESearchParameters.setPPlexSetName(itsMultiplexSetNameTxtFld.getText().trim());
                        // Setters run in order. If a later getValue throws TKOutOfRangeException,
                        // the setters already run keep their new values and false is returned.
                        itsASPESearchParameters.setIdealTm(itsASPETargetTMTextFld.getValue());
                        itsASPESearchParameters.setTmTolerance(itsASPETmToleranceTextFld.getValue());
                        itsASPESearchParameters.setMinLength(itsASPEMinLenTextFld.getValue());
                        itsASPESearchParameters.setMaxLength(itsASPEMaxLenTextFld.getValue());
                        itsASPESearchParameters.setHairpin3EndDG(itsHairpin3EndDGlimTextFld.getValue());
                        itsASPESearchParameters.setHairpinInternalDG(itsInternalHairpinDGlimTextFld.getValue());
                        itsASPESearchParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
                        itsASPESearchParameters.setSelfDimerInternalDG(itsInternalSelfDimerDGlimTextFld.getValue());
                        itsASPESearchParameters.setMaxRunLen(itsMaxRunLenTextFld.getValue());
                        itsASPESearchParameters.setMultiplexDGlimit(itsMultiplexDgTextFld.getValue());
                        itsASPESearchParameters.setAlternateOligoCount( itsASPEAltOligoTxtFld.getValue());
                        
                        // Because of the ButtonGroup, at most one flag can be true. Both can be
                        // false if neither button was ever selected.
                        itsASPESearchParameters.setOutputSenseProbe(itsOutputSensePRBtn.isSelected());
                        itsASPESearchParameters.setOutputAntiSenseProbe(itsOutputAntisensePRBtn.isSelected());

                        return true;

                    }
                    catch( TKOutOfRangeException ex)
                    {
			ex.printStackTrace();
                    }
                    return false;


    }

    
    /**
     * Stacks, top to bottom: the titled set-name row, the search parameters, the advanced limits
     * and the output options. The add order below sets that visual order.
     */
    private JPanel resultantMultiplexSetPanel()
    {

	    JPanel setNamePnl = new JPanel( new FlowLayout(FlowLayout.LEFT) );
            JLabel setNameLbl = new JLabel( PPMenuBundle.getValue("MULTIPLEX_SET_NAME_LBL"));
            setNameLbl.setLabelFor(itsMultiplexSetNameTxtFld);
            setNameLbl.setDisplayedMnemonic(KeyEvent.VK_N);

            setNamePnl.add(setNameLbl);
            setNamePnl.add(itsMultiplexSetNameTxtFld);



	    JPanel setParamPnl = new JPanel();
		setParamPnl.setLayout(new BoxLayout(setParamPnl, BoxLayout.Y_AXIS));
		setParamPnl.setAlignmentX(Component.LEFT_ALIGNMENT);

		setNamePnl.setBorder(BorderFactory.createTitledBorder(
												BorderFactory.createEtchedBorder(),
												PPMenuBundle.getValue("MULTIPLEX_FILE_PARAM")));
	
	setParamPnl.add(setNamePnl);
	setParamPnl.add( getSearchParamPanel());
	setParamPnl.add( advancePanel());
        setParamPnl.add( createOutputPanel() );
	return setParamPnl;
    }
    
     /**
      * Builds three columns: labels, then target Tm and minimum length with "to", then tolerance
      * and maximum length with "bp". Each column uses GridLayout(0,1), so rows have equal height
      * and line up across columns.
      */
     private JPanel getSearchParamPanel()
	{
		

		JLabel 	targetTmLbl = new JLabel( PPMenuBundle.getValue("TARGET_TM_LBL") );
		targetTmLbl.setLabelFor(itsASPETargetTMTextFld);
		targetTmLbl.setDisplayedMnemonic( KeyEvent.VK_T);
		// Both labels take the width measured in itsMaxLblSize so the label column does not shift
		// with text length.
		targetTmLbl.setPreferredSize(itsMaxLblSize);

		JLabel 	lenRangeLbl = new JLabel(MenuBundle.getValue("LENGTH_RANGE_LBL") );
		lenRangeLbl.setLabelFor(itsASPEMinLenTextFld);
		lenRangeLbl.setDisplayedMnemonic( KeyEvent.VK_L);
		lenRangeLbl.setPreferredSize(itsMaxLblSize);

		JPanel  lblPanel = new JPanel( new GridLayout( 0,1) );

		lblPanel.add( getPanel(targetTmLbl) );		
		lblPanel.add( getPanel(lenRangeLbl) );		

		JLabel 	toLbl = new JLabel( MenuBundle.getValue("TO_LBL") );
		toLbl.setLabelFor(itsASPEMaxLenTextFld);
		toLbl.setDisplayedMnemonic( KeyEvent.VK_O);

	    	JLabel 	bpLbl = new JLabel( MenuBundle.getValue("BP_LBL"));

		itsASPETargetTMTextFld.setColumns(COL_SIZE);
		itsASPETmToleranceTextFld.setColumns(COL_SIZE );
		itsASPEMinLenTextFld.setColumns(COL_SIZE );
		itsASPEMaxLenTextFld.setColumns(COL_SIZE );

		JPanel minTmPnl = getPanel( itsASPETargetTMTextFld);
		minTmPnl.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")) );



		JPanel tmTolerancePnl = getPanel( itsASPETmToleranceTextFld);
		tmTolerancePnl.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));

		JPanel lenMinPnl = getPanel( itsASPEMinLenTextFld);
		lenMinPnl.add(toLbl);

		JPanel lenMapPnl = getPanel(  itsASPEMaxLenTextFld);
		lenMapPnl.add(bpLbl);

		JPanel fldPanel = new JPanel( new GridLayout( 0,1) );
		fldPanel.add(minTmPnl);
		fldPanel.add(lenMinPnl);

		JPanel fltPanel =  new JPanel( new GridLayout(0, 1) );
		fltPanel.add(tmTolerancePnl);
		fltPanel.add(lenMapPnl);


		JPanel subPanel = new JPanel();
		subPanel.setLayout(new BoxLayout(subPanel, BoxLayout.X_AXIS));

		subPanel.add(lblPanel);
		subPanel.add(fldPanel);
		subPanel.add(fltPanel);

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(subPanel);

		panel.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(),
				PPMenuBundle.getValue("SEARCH_PARAM_BORDER_TITLE")));

		return panel;
	}
    
    
    /**
     * Wraps a component in a left-aligned FlowLayout panel. Placed straight in a GridLayout cell,
     * the component would be stretched to fill the cell; wrapped, it keeps its preferred size.
     */
    private JPanel getPanel( Component comp)
	{
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(comp);
		return panel;
	}

    /**
     * Holds the alternate-oligo count with its label, and below it the two strand buttons side by
     * side in a one-row grid.
     */
    private JPanel createOutputPanel()
    {
    	
    	JLabel lblMaxSecOligo1 = new JLabel(PPMenuBundle.getValue("ALT_RESULTS_LBL"));
    	lblMaxSecOligo1.setDisplayedMnemonic(KeyEvent.VK_R);
			
		lblMaxSecOligo1.setLabelFor( itsASPEAltOligoTxtFld);
    	JPanel lblPanel = new JPanel(new FlowLayout( FlowLayout.LEFT) );
				
    	lblPanel.add( lblMaxSecOligo1 );
    	// These empty labels take no text width but add FlowLayout gaps, which pushes the count
    	// field further from its label.
    	lblPanel.add( new JLabel( ) );
		lblPanel.add( new JLabel(  ) );
		lblPanel.add( new JLabel(   ) );
    	lblPanel.add( itsASPEAltOligoTxtFld);
    	
    	JPanel radioPnl = new JPanel();
    	radioPnl.setLayout(new GridLayout(1, 0, 1, 0));
	    	radioPnl.add(itsOutputSensePRBtn);
	    	radioPnl.add(itsOutputAntisensePRBtn);
    	
    	JPanel panel = new JPanel( );
    	panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    	panel.add(lblPanel);
    	panel.add(radioPnl);
    	panel.setBorder(BorderFactory.createTitledBorder(PPMenuBundle.getValue("OUTPUT_OPT_LBL")));

    	return panel;
    }

    
    /**
     * Pairs a label column with a field column, each GridLayout(0,1) with six rows in the same
     * order, so label i sits beside field i. A new row must be added at the same position in both
     * columns.
     */
    private JPanel advancePanel()
    {
    	JLabel hairpin3EndDGLbl = new JLabel( MenuBundle.getValue("MAX_HAIRPIN_LBL"));
    	hairpin3EndDGLbl.setDisplayedMnemonic(KeyEvent.VK_P);
		hairpin3EndDGLbl.setLabelFor(itsHairpin3EndDGlimTextFld);

    	JLabel hairpinIntrDGLbl = new JLabel(MenuBundle.getValue("INTERNAL_HAIRPIN_LBL"));
    	hairpinIntrDGLbl.setDisplayedMnemonic(KeyEvent.VK_I);
		hairpinIntrDGLbl.setLabelFor(itsInternalHairpinDGlimTextFld);

    	JLabel dimer3EndDGLbl = new JLabel(MenuBundle.getValue("SELF_DIMER_LBL"));
    	dimer3EndDGLbl.setDisplayedMnemonic(KeyEvent.VK_S);
		dimer3EndDGLbl.setLabelFor(itsSelfDimer3EndDGlimTextFld);

    	JLabel dimerIntrDGLbl = new JLabel(MenuBundle.getValue("INT_SELF_DIMER_LBL"));
    	dimerIntrDGLbl.setDisplayedMnemonic(KeyEvent.VK_F);
		dimerIntrDGLbl.setLabelFor(itsInternalSelfDimerDGlimTextFld);

    	JLabel runRepeatLbl = new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
    	runRepeatLbl.setDisplayedMnemonic(KeyEvent.VK_U);
		runRepeatLbl.setLabelFor(itsMaxRunLenTextFld);

    	JLabel multiplexDgLbl = new JLabel( PrimerBundle.getValue("MULTIPLEX_DG_LIM_LBL"));
    	multiplexDgLbl.setDisplayedMnemonic(KeyEvent.VK_M);
		multiplexDgLbl.setLabelFor(itsMultiplexDgTextFld);

    	JPanel centralPnl1 = new JPanel( new GridLayout( 0, 1));
    	
    	centralPnl1.add(hairpin3EndDGLbl);
    	centralPnl1.add(hairpinIntrDGLbl);
    	centralPnl1.add(dimer3EndDGLbl);
    	centralPnl1.add(dimerIntrDGLbl);
    	centralPnl1.add(runRepeatLbl);
    	centralPnl1.add(multiplexDgLbl);
		
		JPanel centralPnl2 = new JPanel( new GridLayout(0,1));

    	JPanel hairpinPnl = new JPanel( new FlowLayout(FlowLayout.LEFT) );
    	hairpinPnl.add(itsHairpin3EndDGlimTextFld);
    	hairpinPnl.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

    	JPanel intrHairpinPnl = new JPanel( new FlowLayout(FlowLayout.LEFT) );
    	intrHairpinPnl.add(itsInternalHairpinDGlimTextFld);
    	intrHairpinPnl.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

    	JPanel dimerPnl = new JPanel( new FlowLayout(FlowLayout.LEFT) );
    	dimerPnl.add(itsSelfDimer3EndDGlimTextFld);
    	dimerPnl.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

    	JPanel intrDimerPnl = new JPanel( new FlowLayout(FlowLayout.LEFT) );
    	intrDimerPnl.add(itsInternalSelfDimerDGlimTextFld);
    	intrDimerPnl.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

    	JPanel runRepeatPnl = new JPanel( new FlowLayout(FlowLayout.LEFT) );
    	runRepeatPnl.add(itsMaxRunLenTextFld);
    	runRepeatPnl.add(new JLabel(MenuBundle.getValue("BP_LBL")));

    	JLabel lblKCals = new JLabel(MenuBundle.getValue("KCAL_LBL"));
	itsMultiplexDgTextFld.setEnabled( true); 
    	JPanel multiplexDgPnl = new JPanel( new FlowLayout(FlowLayout.LEFT) );
    	multiplexDgPnl.add(itsMultiplexDgTextFld);
    	multiplexDgPnl.add(lblKCals);

    	centralPnl2.add(hairpinPnl);
    	centralPnl2.add(intrHairpinPnl);
    	centralPnl2.add(dimerPnl);
    	centralPnl2.add(intrDimerPnl);
    	centralPnl2.add(runRepeatPnl);
    	centralPnl2.add(multiplexDgPnl);
    	
    	JPanel panel = new JPanel();
    	panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    	panel.add(centralPnl1);
    	panel.add(centralPnl2);
    	
		
    	panel.setBorder(BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(),
			PPMenuBundle.getValue("ASPE_ADV_PROBE_PARAM_BORDER_TITLE")));
			
			// The bordered panel is wrapped in a BorderLayout centre so the outer vertical box
			// stretches the wrapper rather than the titled panel.
			JPanel btnPanel = new JPanel(new BorderLayout());
			btnPanel.add(panel, BorderLayout.CENTER);
			return btnPanel;
    }
    
        

        
       //...............................search parameters read and write methods.....................//

    
    public ASPESearchParameters readASPESearchParam()
	{
		// Falls back to a new ASPESearchParameters whenever the file cannot be read. A missing
		// file, an I/O error, a deserialization error or a cast failure all end in the empty catch
		// with this still null.
		ASPESearchParameters aspeSearchParam = null;

		try
		{
			// Path is user.dir, a separator, the DATA_FILES_FOLDER bundle value, another separator
			// and ASPEParam.dat. It is the same path writeASPESearchParam uses.
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(
												 System.getProperty("user.dir")
												 + System.getProperty("file.separator")
												 + FileBundle.getValue("DATA_FILES_FOLDER")
												 + System.getProperty("file.separator")
												 + itsFileName
												 ));

			aspeSearchParam = (ASPESearchParameters)in.readObject();
			in.close();
		} 
		catch (Exception e )
		{
		}

		if( aspeSearchParam == null)
			aspeSearchParam = new ASPESearchParameters();

		return aspeSearchParam;
	}

	/**
	 * Overwrites the data file with the current parameters object, so the next dialog built by the
	 * public constructor starts from these values. An IOException is only printed, and the caller
	 * in actions still disposes the dialog.
	 */
	protected void writeASPESearchParam()
    {
    	try
    	{
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(
													System.getProperty("user.dir")
													 + System.getProperty("file.separator")
													 + FileBundle.getValue("DATA_FILES_FOLDER")
													 + System.getProperty("file.separator")
													 + itsFileName
													 ));

    		out.writeObject( itsASPESearchParameters);												 
    		out.close();
    	}
    	catch(IOException ex)
    	{
    		ex.printStackTrace();
    	}

    }
    
    
 //.........................methods to check duplicacy of sets names...........................//   
    
    public boolean validateSetName()
    {
      // Returns true when the name is already taken, so true means the name is refused. The
      // trimmed text is upper-cased before the lookup, so case in the typed name does not matter
      // to the query.
      String setName = itsMultiplexSetNameTxtFld.getText().trim().toUpperCase();

      boolean isDuplicate = DBModuleFactory.getPPlexMultiplexModule().isSetNameExists(setName);
	

     return isDuplicate;
     
    }
    

     
}
