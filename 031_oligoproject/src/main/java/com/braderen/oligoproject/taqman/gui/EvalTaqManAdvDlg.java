/*
 * Dialog that edits four advanced TaqMan search limits (hairpin ΔG, self-dimer ΔG, maximum run
 * length and multiplexing ΔG) on a TaqManParameters object supplied by the caller. The constructor
 * builds one range-checked field per value, seeded from that object's current value, bounds and
 * default, then lays the fields out beside their labels and packs the window. All button presses
 * go to actions(): OK validates the focused field, writes every field back into the same
 * parameters object and closes; Default resets the fields; Help opens a help dialog.
 * initializeComponents() must run before setLayout(), because the panels add the fields that
 * init() creates.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.AbstractDlg;
import com.braderen.toolkit300.utility.BadRangeException;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The class is used to create the Advance parameters dialog for taqman
 * design
 * .
 */
public class EvalTaqManAdvDlg extends AbstractAdvDlg
{

    /**
     * Used both as the digit limit for the float fields and as the visible column width of all
     * four fields.
     */
    private final int MAX_DIGITES = 6;

    /**
     * setHelpFileInfo() replaces these two values, and the Help button passes them to HelpDialog.
     */
    private String itsHelpFileName = "";
    private String itsHelpFileIndex = "";

    //Advance param field.
    FloatField itsHairpinMaxDGlimTextFld;
    /**
     * Seeded from the internal self-dimer ΔG. On OK, setValues() writes it to both the internal
     * and the 3'-end self-dimer setters.
     */
    private FloatField itsSelfDimer3EndDGlimTextFld;
    private IntegerField itsMaxRunLenTextFld;
    private FloatField itsMultiplexingMaxDGLimTextFld;

    private JButton itsDefaultBtn;

    /**
     * Held by reference, not copied: setValues() calls setters on this object, so the caller sees
     * the edits once the dialog closes with itsOption 0.
     */
    private TaqManParameters itsTaqManParameters;

    public EvalTaqManAdvDlg( AbstractDlg dlg, TaqManParameters aParams )
    {
        super( dlg, MSGBundle.getValue( "ADV_SEARCH_TITLE" ) );
        itsParentFrame = dlg.getParentFrame();
        itsTaqManParameters = aParams;
        // Creates the buttons and all four fields; setLayout() below depends on them existing.
        initializeComponents();
        
        // Closing the window goes through closeDialog(). Opening it puts the caret in the hairpin
        // field, the same component getIntiatorComponent() returns.
        this.addWindowListener( new WindowAdapter()
        {
            public void windowClosing( WindowEvent e )
            {
                closeDialog();
            }

            public void windowOpened( WindowEvent e )
            {
                itsHairpinMaxDGlimTextFld.grabFocus();
            }
        } );
       setLayout();
       pack();

    }

	/**
	 * If this is never called, Help passes the initial values of the two help fields.
	 */
	public void setHelpFileInfo(String helpFilePath, String helpFileIndex) 
	{
    	itsHelpFileName = helpFilePath;
    	itsHelpFileIndex = helpFileIndex;
	}
	
    protected void initializeComponents()
    {
        super.initializeComponents();

        itsDefaultBtn = new JButton( MenuBundle.getValue( "DIALOG_BUTTON_DEFAULT" ) );
        // OK is made the root pane's default button just below; with this off, Enter never
        // triggers Default.
        itsDefaultBtn.setDefaultCapable( false );
        itsDefaultBtn.setMnemonic( 'D' );


        getRootPane().setDefaultButton( itsOkBtn );

        char[] ignoreChars = { 'H','D' }; //Those characters are ignored that should be used as the event on the buttons.
        // These characters and keys are handed to the field focus manager as ones it must leave
        // alone, so mnemonics such as Alt+H and Alt+D still reach the buttons.
        int[] ignoreKeyEvents = { KeyEvent.VK_ESCAPE };
        itsTKFldFocusManager.setIgnoreChars( ignoreChars );
        itsTKFldFocusManager.setIgnoreKeyEvents( ignoreKeyEvents );

        // Default shares the common button listener, so its presses arrive in actions() and are
        // told apart by action command text.
        itsDefaultBtn.addActionListener( itsBtnListener );

        TKFldMouseListener aTKFldMouseListener = new TKFldMouseListener();
        itsHelpBtn.addMouseListener( aTKFldMouseListener );
        itsDefaultBtn.addMouseListener( aTKFldMouseListener );
        itsCancelBtn.addMouseListener( aTKFldMouseListener );

        try {
            // A BadRangeException from init() is only printed, and the dialog is still built.
            init();
        } catch( BadRangeException e ) {
            e.printStackTrace();
        }

    }

    /**
     * Method which will initialise the various cmponents of the advance setp dialog
     * @throws BadRangeException
     */
    private void init() throws BadRangeException
    {

        try {
        	// Each field gets its current value, lower limit, upper limit, default and digit
        	// limit. validateOnFocusLost() makes the field check its text whenever focus leaves
        	// it, which is why checkBounds() only needs to inspect the focused field.
        	itsHairpinMaxDGlimTextFld = new FloatField( ((OligoParameters)itsTaqManParameters).getHairpinInternalDG(), ((OligoParameters)itsTaqManParameters).getHPDGIntrLR(), ((OligoParameters)itsTaqManParameters).getHPDGIntrUR(), ((OligoParameters)itsTaqManParameters).getHPDGIntrDefault(), MAX_DIGITES );
            itsHairpinMaxDGlimTextFld.setColumns( MAX_DIGITES );
            itsHairpinMaxDGlimTextFld.validateOnFocusLost( true );

            itsSelfDimer3EndDGlimTextFld = new FloatField( ((OligoParameters)itsTaqManParameters).getSelfDimerInternalDG(), ((OligoParameters)itsTaqManParameters).getDimerDGIntrLR(), ((OligoParameters)itsTaqManParameters).getDimerDGIntrUR(), ((OligoParameters)itsTaqManParameters).getDimerDGIntrDefault(), MAX_DIGITES );
            itsSelfDimer3EndDGlimTextFld.setColumns( MAX_DIGITES );
            itsSelfDimer3EndDGlimTextFld.validateOnFocusLost( true );

            itsMaxRunLenTextFld = new IntegerField( ((OligoParameters)itsTaqManParameters).getMaxRunLen(), ((OligoParameters)itsTaqManParameters).getMaxRunLenLR(), ((OligoParameters)itsTaqManParameters).getMaxRunLenUR(), ((OligoParameters)itsTaqManParameters).getMaxRunLenDefault() );
            itsMaxRunLenTextFld.setColumns( MAX_DIGITES );
            itsMaxRunLenTextFld.validateOnFocusLost( true );

            // The multiplexing limits are read from TaqManParameters itself; the other three
            // fields use values cast through OligoParameters.
            itsMultiplexingMaxDGLimTextFld = new FloatField( itsTaqManParameters.getMultiplexDGlimit(), itsTaqManParameters.getMultiplexDgLR(), itsTaqManParameters.getMultiplexDgUR(), itsTaqManParameters.getMultiplexDgDefault(), MAX_DIGITES );
            itsMultiplexingMaxDGLimTextFld.setColumns( MAX_DIGITES );
            itsMultiplexingMaxDGLimTextFld.validateOnFocusLost( true );
        } catch( TKOutOfRangeException e ) {
            e.printStackTrace();
        }
    }


    /**
     * Method to set the layout for the dialog.
     */
    protected void setLayout()
    {
        getContentPane().add( commonParamPanel(), BorderLayout.CENTER );
        getContentPane().add( btnPanel(), BorderLayout.SOUTH );
    }

    /**
     * Provides the panel for the Common paramters.
     * @return the panel with the parameter labels and fields
     */
    private JPanel commonParamPanel()
    {
        JLabel hairpinLbl = new JLabel( MenuBundle.getValue( "INT_HAIRPIN_LBL" ) );
        hairpinLbl.setDisplayedMnemonic( 'N' );
        hairpinLbl.setLabelFor( itsHairpinMaxDGlimTextFld );

        JLabel s3MaxDGlimLbl = new JLabel( MenuBundle.getValue( "INTERNAL_SELF_DIMER_LBL" ) );
        s3MaxDGlimLbl.setDisplayedMnemonic( 'S' );
        s3MaxDGlimLbl.setLabelFor( itsSelfDimer3EndDGlimTextFld );

        JLabel runRepeatLbl = new JLabel( MenuBundle.getValue( "RUNREPEAT_LBL" ) );
        runRepeatLbl.setDisplayedMnemonic( 'R' );
        runRepeatLbl.setLabelFor( itsMaxRunLenTextFld );

        JLabel multiplexingLbl = new JLabel( MenuBundle.getValue( "MULTIPLEXING_LBL" ) );
        multiplexingLbl.setDisplayedMnemonic( 'X' );
        multiplexingLbl.setLabelFor( itsMultiplexingMaxDGLimTextFld );

        // Labels go one per row in a single column, in the same order as the rows of rightPanel,
        // so each label lines up with its field and unit.
        JPanel leftPanel = new JPanel( new GridLayout( 0, 1 ) );
        leftPanel.add( hairpinLbl );
        leftPanel.add( s3MaxDGlimLbl );
        leftPanel.add( runRepeatLbl );
        leftPanel.add( multiplexingLbl );

        JPanel p10 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
        p10.add( itsHairpinMaxDGlimTextFld );
        p10.add( new JLabel( MenuBundle.getValue( "KCAL_LBL" ) ) );

        JPanel p11 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
        p11.add( itsSelfDimer3EndDGlimTextFld );
        p11.add( new JLabel( MenuBundle.getValue( "KCAL_LBL" ) ) );

        JPanel p12 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
        p12.add( itsMaxRunLenTextFld );
        p12.add( new JLabel( MenuBundle.getValue( "BP_LBL" ) ) );

        JPanel p13 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
        p13.add( itsMultiplexingMaxDGLimTextFld );
        p13.add( new JLabel( MenuBundle.getValue( "KCAL_LBL" ) ) );

        JPanel rightPanel = new JPanel( new GridLayout( 0, 1 ) );
        rightPanel.add( p10 );
        rightPanel.add( p11 );
        rightPanel.add( p12 );
        rightPanel.add( p13 );

        JPanel commonParamPanel = new JPanel();
        commonParamPanel.setLayout( new BoxLayout( commonParamPanel, BoxLayout.X_AXIS ) );
        commonParamPanel.add( leftPanel );
        commonParamPanel.add( rightPanel );
        // The X-axis box puts the label column directly left of the field column inside one titled
        // border.
        commonParamPanel.setBorder( BorderFactory.createTitledBorder( TaqManBundle.getValue( "TAQMAN_PRIMER_SEARCH_BDR_LBL" ) ) );

        return commonParamPanel;
    }

    /**
     * Provides the buttons pannel.
     * @return the panel holding the dialog buttons
     */
    private JPanel btnPanel()
    {
        JPanel btnPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
        btnPanel.add( itsOkBtn );
        btnPanel.add( itsCancelBtn );
        btnPanel.add( itsHelpBtn );

        // Default sits on the left and OK, Cancel and Help on the right, in a single horizontal
        // box.
        JPanel btnPanel1 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
        btnPanel1.add( itsDefaultBtn );
        JPanel p4 = new JPanel();
        p4.setLayout( new BoxLayout( p4, BoxLayout.X_AXIS ) );
        p4.add( btnPanel1 );
        p4.add( btnPanel );
        return p4;
    }

    /**
     * Provides the action to be performed on the press of the Ok, Help and Default buttons.
     * @param e
     */
    protected void actions( ActionEvent e )
    {

        // Buttons are matched by comparing the action command with the button text, which is what
        // a JButton uses as its command unless another one is set.
        if( e.getActionCommand().equals( itsOkBtn.getText() ) ) {
            if( checkBounds() ) { //ensuring that bounding is proper
                setValues();
                // An itsOption of 0 tells the caller that OK was pressed; values are written only
                // if checkBounds() passes, and otherwise the dialog stays open.
                itsOption = 0;
                dispose();
            }

        }
        else if( e.getActionCommand().equals( itsHelpBtn.getText() ) ) { //Help button command.
            try {
            	itsHelpDialog = new HelpDialog( itsParentFrame, itsHelpFileName, itsHelpFileIndex );
                itsHelpDialog.showHelp();
            } catch( Exception xc ) {
                xc.printStackTrace();
            }
        }
        else if( e.getActionCommand().equals( itsDefaultBtn.getText() ) ) { //Default button command.
            // Only the fields change here. The parameters object is not touched until OK.
            defaultValues();
        }
    }

    /**
     * On the default button the paramter values are reset to the fields' default values and populated in the
     * respctive Fields of the dailog.
     */
    private void defaultValues()
    {
        try {
            // Each getDefaultValue() returns the default that init() gave that field, taken from
            // the parameters object.
            itsHairpinMaxDGlimTextFld.setValue( itsHairpinMaxDGlimTextFld.getDefaultValue() );
            itsSelfDimer3EndDGlimTextFld.setValue( itsSelfDimer3EndDGlimTextFld.getDefaultValue() );
            itsMaxRunLenTextFld.setValue( itsMaxRunLenTextFld.getDefaultValue() );
            itsMultiplexingMaxDGLimTextFld.setValue( itsMultiplexingMaxDGLimTextFld.getDefaultValue() );
        } catch( TKOutOfRangeException e ) {
            e.printStackTrace();
        }
    }

    /**
     * Method to validate bounds.
     * checks whether the text field that currently has the focus still holds invalid text.
     * @return true if the values are within bounds
     */
    private boolean checkBounds()
    {
        try {
            // Only the focused field can still hold unchecked text, because every other field was
            // validated when it lost focus.
            Component focusComponent = getFocusOwner();
            if( focusComponent instanceof PJTextField ) {
                if( !((PJTextField)focusComponent).validateText() ) {
                    // reading the value reports the out of range error
                    if( focusComponent instanceof IntegerField ) {
                        ((IntegerField)focusComponent).getValue();
                    }
                    // As with the integer branch above, this read exists only for its side effect
                    // of reporting the range error; the value is discarded.
                    if( focusComponent instanceof FloatField ) {
                        ((FloatField)focusComponent).getValue();
                    }
                    // Invalid text keeps the dialog open, because actions() skips setValues() and
                    // dispose().
                    return false;
                }
            }
        } catch( TKOutOfRangeException e ) {
            // The range error from getValue() lands here, which also counts as a failed check.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Method to reset the parameters on the press of the OK button.
     */
    private void setValues()
    {
    	try {
    		// The GC check is switched off whenever OK is accepted, whatever its previous value.
    		// The single hairpin field is then written to both the internal and the 3'-end hairpin
    		// setters.
    		itsTaqManParameters.setGCCheck( false );
    		((OligoParameters)itsTaqManParameters).setHairpinInternalDG( itsHairpinMaxDGlimTextFld.getValue() );
    		((OligoParameters)itsTaqManParameters).setHairpin3EndDG( itsHairpinMaxDGlimTextFld.getValue() );

    		((OligoParameters)itsTaqManParameters).setSelfDimerInternalDG( itsSelfDimer3EndDGlimTextFld.getValue() );

    		((OligoParameters)itsTaqManParameters).setSelfDimerDG3EndDG( itsSelfDimer3EndDGlimTextFld.getValue() );

    		((OligoParameters)itsTaqManParameters).setMaxRunLen( itsMaxRunLenTextFld.getValue() );

    		// Any exception in these reads is printed, and the setters that come after the failing
    		// one are skipped.
    		itsTaqManParameters.setMultiplexDGlimit( itsMultiplexingMaxDGLimTextFld.getValue() );

    	} catch ( Exception e ) {
    		e.printStackTrace();
    	}
    }

    /**
     * Component that receives the initial focus.
     */
    protected Component getIntiatorComponent()
    {
        // Returns the hairpin field, the same one that takes focus when the window opens.
        return itsHairpinMaxDGlimTextFld;
    }
}
