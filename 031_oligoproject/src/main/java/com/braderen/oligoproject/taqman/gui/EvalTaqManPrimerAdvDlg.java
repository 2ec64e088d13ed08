/*
 * Builds and runs a modal-style Swing dialog for editing the advanced TaqMan primer search limits.
 * The constructor takes two parameter objects and creates nine range-checked numeric fields from
 * them. Each field starts with its current value, lower and upper bound, and default. The fields
 * are laid out in two titled panels above a button row. On OK, only the focused field is
 * rechecked, then every field value is written back into the same two objects and the dialog is
 * disposed. The Default button resets each field to the default it was created with.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.AbstractDlg;
import com.braderen.toolkit300.utility.BadRangeException;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.Component;
import java.awt.Container;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Edits the passed parameter objects in place instead of returning a copy. A caller can read
 * itsOption, set to JOptionPane.YES_OPTION only on a successful OK, to learn whether the objects
 * were changed.
 */
public class EvalTaqManPrimerAdvDlg extends AbstractAdvDlg {

    // ================================
    //  CONSTANTS
    // ================================
    // the max number of digites in a text field
    private final int MAX_DIGITES = 6;

    // ================================
    //  Variables
    // ================================
    // text components on the dialog.
    private JLabel itsGCClampLbl;
    private JLabel itsKCalLbl;
    /**
     * Package-visible, unlike the other fields; the window-open handler and getIntiatorComponent
     * both use it as the first field to receive focus.
     */
    FloatField itsHairpinMaxDGlimTextFld;
    private FloatField itsSelfDimer3EndDGlimTextFld;
    private FloatField itsMaxTmMismatchTextFld;
    private FloatField itsCrossDimerInternalTextFld;
    /**
     * The only field backed by itsTaqManParameters; all the others read from and write to
     * itsTaqManPrimerParameters.
     */
    private FloatField itsMultiplexingMaxDGLimTextFld;
    private FloatField itsMax3EndDGLimTextFld;
    private IntegerField itsMaxRunLenTextFld;
    private IntegerField itsMinGCClampTextFld;
    private IntegerField itsMaxAmpliconNTextFld;
    private JButton itsDefaultBtn;
   

    // help file and index
    private String itsHelpFileName = "";
    /**
     * Both help values stay empty until setHelpFileInfo is called, and they are passed unchanged
     * to HelpDialog when Help is pressed.
     */
    private String itsHelpFileIndex = "";

    // primer pick parameter structure.
    private TaqManPrimerParams itsTaqManPrimerParameters;

    // ==============================
    //  TaqMan parameters structure
    // ==============================
    private TaqManParameters itsTaqManParameters;

    // ================================
    //  Constructors
    // ================================
    // description:
    // pass the parent frame and the title
    // to the top class.
    // set the title and add the listener
    // to the window.
    public EvalTaqManPrimerAdvDlg(AbstractDlg parentDlg, 
                                  TaqManPrimerParams taqManParameters,
                                  TaqManParameters itsTaqManParameters) 
    {
        // The superclass receives the parent dialog and the localized title; the owning frame is
        // then taken from the parent so that HelpDialog can be parented to it later.
        super(parentDlg, MSGBundle.getValue("ADV_SEARCH_TITLE"));
        this.itsParentFrame = parentDlg.getParentFrame();
        this.itsTaqManParameters = itsTaqManParameters;
        itsTaqManPrimerParameters = taqManParameters;
        // Must run before setLayout and before the window listener can fire, because init creates
        // every field that the layout and the focus handler use.
        initializeComponents();
        addWindowListener(
                new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        // Closing by the window control goes through the superclass closeDialog,
                        // not through actions, so setValues is not called and the parameter
                        // objects stay as they were.
                        EvalTaqManPrimerAdvDlg.super.closeDialog();
                    }
                    public void windowOpened(WindowEvent e) {
                        // Puts the cursor in the hairpin field, the top field of the first panel,
                        // as soon as the window appears.
                        itsHairpinMaxDGlimTextFld.grabFocus();
                    }
                });
        setLayout();
        // Sizes the window to the preferred sizes of the three stacked panels.
        pack();
    }

    // ===========
    // Methods
    // ===========

    // initializeComponents
    // description:
    // initialize the text components gui
    // and calls the init to set the values.
    protected void initializeComponents()  
    {
        // The inherited OK, Cancel and Help buttons, the focus manager and the shared button
        // listener are used only after this call.
        super.initializeComponents();
        itsDefaultBtn = new JButton( MenuBundle.getValue("DIALOG_BUTTON_DEFAULT") );
        // Setting the root pane's default button to OK on the next line means Enter triggers OK;
        // the Default button is kept from ever taking that role.
        itsDefaultBtn.setDefaultCapable( false );
        itsDefaultBtn.setMnemonic( KeyEvent.VK_D);
        this.getRootPane().setDefaultButton( itsOkBtn );

        char chr[] = {'H', 'D'};
        int intKey[] = {KeyEvent.VK_ESCAPE};
        // The characters H and D and the Escape key are handed to the focus manager's ignore
        // lists; D matches the Default button's mnemonic.
        itsTKFldFocusManager.setIgnoreChars(chr);
        itsTKFldFocusManager.setIgnoreKeyEvents(intKey);
        itsDefaultBtn.addActionListener(itsBtnListener);
        // One listener instance is shared by the Help, Default and Cancel buttons; the OK button
        // is not given it.
        TKFldMouseListener itsTKFldMouseListener = new TKFldMouseListener();
        itsHelpBtn.addMouseListener( itsTKFldMouseListener );
        itsDefaultBtn.addMouseListener(itsTKFldMouseListener);
        itsCancelBtn.addMouseListener( itsTKFldMouseListener );
        try {
            // A BadRangeException is printed, not rethrown, so construction carries on with
            // whatever fields init managed to create.
            init();
        } catch (BadRangeException ex) {
            ex.printStackTrace();
        }
    }

    // init
    // description:
    // called to set the values of the text fields
    private void  init() throws BadRangeException 
    {
        try {
            // Each field takes the current value, the lower and upper limits, and the default from
            // the same parameter object. With MAX_DIGITES, the float fields also get a digit
            // limit, which the integer fields do not.
            itsHairpinMaxDGlimTextFld = new FloatField(
                    itsTaqManPrimerParameters.getHairpinInternalDG(),
                    itsTaqManPrimerParameters.getHPDGIntrLR(),
                    itsTaqManPrimerParameters.getHPDGIntrUR(),
                    itsTaqManPrimerParameters.getHPDGIntrDefault(),
                    MAX_DIGITES);

            itsHairpinMaxDGlimTextFld.setColumns(MAX_DIGITES);
            // Validation on focus loss checks each field as the user leaves it, which is why
            // checkBounds only needs to recheck the field still holding focus.
            itsHairpinMaxDGlimTextFld.validateOnFocusLost(true);

            itsSelfDimer3EndDGlimTextFld = new FloatField(
                    itsTaqManPrimerParameters.getSelfDimerInternalDG(),
                    itsTaqManPrimerParameters.getDimerDGIntrLR(),
                    itsTaqManPrimerParameters.getDimerDGIntrUR(),
                    itsTaqManPrimerParameters.getDimerDGIntrDefault(),
                    MAX_DIGITES);

            itsSelfDimer3EndDGlimTextFld.setColumns(MAX_DIGITES);
            itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);

            itsMaxRunLenTextFld = new IntegerField(
                    itsTaqManPrimerParameters.getMaxRunLen(),
                    itsTaqManPrimerParameters.getMaxRunLenLR(),
                    itsTaqManPrimerParameters.getMaxRunLenUR(),
                    itsTaqManPrimerParameters.getMaxRunLenDefault());
            itsMaxRunLenTextFld.setColumns(MAX_DIGITES);
            itsMaxRunLenTextFld.validateOnFocusLost(true);

            itsMax3EndDGLimTextFld = new FloatField(
                    itsTaqManPrimerParameters.get3EndDGlimit(),
                    itsTaqManPrimerParameters.get3EndDGlimitLR(),
                    itsTaqManPrimerParameters.get3EndDGlimitUR(),
                    itsTaqManPrimerParameters.get3EndDGlimitDefault(),
                    MAX_DIGITES);
            itsMax3EndDGLimTextFld.setColumns(MAX_DIGITES);
            itsMax3EndDGLimTextFld.validateOnFocusLost(true);

            itsMinGCClampTextFld = new IntegerField(
                    itsTaqManPrimerParameters.getMinGCClamp(),
                    itsTaqManPrimerParameters.getMinGCClampLR(),
                    itsTaqManPrimerParameters.getMinGCClampUR(),
                    itsTaqManPrimerParameters.getMinGCClampDefault());
            itsMinGCClampTextFld.setColumns(MAX_DIGITES);
            itsMinGCClampTextFld.validateOnFocusLost(true);

            itsMaxAmpliconNTextFld = new IntegerField(
                    itsTaqManPrimerParameters.getMaxAmpliconN(),
                    itsTaqManPrimerParameters.getMaxAmpliconNLR(),
                    itsTaqManPrimerParameters.getMaxAmpliconNUR(),
                    itsTaqManPrimerParameters.getMaxAmpliconNDefault());
            itsMaxAmpliconNTextFld.setColumns(MAX_DIGITES);
            itsMaxAmpliconNTextFld.validateOnFocusLost(true);

            itsMaxTmMismatchTextFld = new FloatField(
                    itsTaqManPrimerParameters.getMaxTmMismatch(),
                    itsTaqManPrimerParameters.getMaxTmMismatchLR(),
                    itsTaqManPrimerParameters.getMaxTmMismatchUR(),
                    itsTaqManPrimerParameters.getMaxTmMismatchDefault(),
                    MAX_DIGITES);
            itsMaxTmMismatchTextFld.setColumns(MAX_DIGITES);
            itsMaxTmMismatchTextFld.validateOnFocusLost(true);

            itsCrossDimerInternalTextFld = new FloatField(
                    itsTaqManPrimerParameters.getCrossDimerInternalDG(),
                    itsTaqManPrimerParameters.getCrossDimerInternalDGLR(),
                    itsTaqManPrimerParameters.getCrossDimerInternalDGUR(),
                    itsTaqManPrimerParameters.getCrossDimerInternalDGDefault(),
                    MAX_DIGITES);
            itsCrossDimerInternalTextFld.setColumns(MAX_DIGITES);
            itsCrossDimerInternalTextFld.validateOnFocusLost(true);

            itsGCClampLbl = new JLabel(MenuBundle.getValue("MIN_GCCLAMP_LBL") + " ");
            itsGCClampLbl.setDisplayedMnemonic(KeyEvent.VK_G );
            // The G mnemonic on this label moves focus to the GC clamp field; the same
            // label-to-field pairing is used for every other label.
            itsGCClampLbl.setLabelFor( itsMinGCClampTextFld );

            itsKCalLbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));

            // Built last and from itsTaqManParameters, not from the primer parameters object.
            itsMultiplexingMaxDGLimTextFld = new FloatField(
                    itsTaqManParameters.getMultiplexDGlimit(),
                    itsTaqManParameters.getMultiplexDgLR(),
                    itsTaqManParameters.getMultiplexDgUR(),
                    itsTaqManParameters.getMultiplexDgDefault(),
                    MAX_DIGITES);
            itsMultiplexingMaxDGLimTextFld.setColumns(MAX_DIGITES);
            itsMultiplexingMaxDGLimTextFld.validateOnFocusLost(true);

        } catch (TKOutOfRangeException osx) {
            // If any constructor throws TKOutOfRangeException, the fields after it in this block
            // are not created.
            osx.printStackTrace();
        }
    }


    // setLayout
    // description:
    // adds the text field panel to the dialog.
    protected void setLayout()  
    {
        // Stacks the primer panel, the pair panel and the button row from top to bottom in that
        // order.
        getContentPane().setLayout(new BoxLayout(
                getContentPane(), BoxLayout.Y_AXIS));
        getContentPane().add( advancePanel() );
        getContentPane().add( advancePairPanel() );
        getContentPane().add( btnPanel() );
    }

    // advancePairPanel
    // description:
    // creates a panel containing labels for
    // advance search dialog
    private JPanel advancePairPanel()  
    {
        // The labels and fields sit in two separate one-column grids placed side by side, so the
        // nth label lines up with the nth field row only if both grids add their items in the same
        // order.
        JLabel itsMaxAmbiguousBasesLbl =
            new JLabel(MenuBundle.getValue("MAX_AMBIGUOUSBASES_LBL"));
        // Copying the GC clamp label's preferred size makes this label column about as wide as the
        // one in the primer panel above, so the two field columns line up.
        itsMaxAmbiguousBasesLbl.setPreferredSize(itsGCClampLbl.getPreferredSize());
        itsMaxAmbiguousBasesLbl.setDisplayedMnemonic(KeyEvent.VK_A );
        itsMaxAmbiguousBasesLbl.setLabelFor( itsMaxAmpliconNTextFld );

        JLabel itsMaxTmMismatchLbl =
            new JLabel(MenuBundle.getValue("MAX_PRIMERMISMATCH_LBL"));
        itsMaxTmMismatchLbl.setDisplayedMnemonic(KeyEvent.VK_P );
        itsMaxTmMismatchLbl.setLabelFor( itsMaxTmMismatchTextFld );

        JLabel itsCrossDimerLbl = new JLabel(
                MenuBundle.getValue("CROSS_DIMER_LBL"));
        itsCrossDimerLbl.setDisplayedMnemonic(KeyEvent.VK_C );
        itsCrossDimerLbl.setLabelFor( itsCrossDimerInternalTextFld );

        JLabel itsMultiplexingLbl =
            new JLabel(MenuBundle.getValue("MULTIPLEXING_LBL"));
        itsMultiplexingLbl.setDisplayedMnemonic(KeyEvent.VK_X );
        itsMultiplexingLbl.setLabelFor( itsMultiplexingMaxDGLimTextFld );

        // GridLayout(0,1) gives one column with as many equal-height rows as there are labels:
        // here four rows, matching the four field rows added to pairTextPnl.
        Container pairLblPnl = new JPanel(new GridLayout(0,1));
        pairLblPnl.add(itsMaxAmbiguousBasesLbl);
        pairLblPnl.add(itsMaxTmMismatchLbl);
        pairLblPnl.add(itsCrossDimerLbl);
        pairLblPnl.add(itsMultiplexingLbl);
        // The amplicon field has no unit label; the mismatch row shows a degree label and the two
        // dimer rows show a kcal label.
        JPanel pair_main_Pnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pair_main_Pnl.add(itsMaxAmpliconNTextFld);

        JPanel pair_mismatch_Pnl = new JPanel(new FlowLayout(FlowLayout.LEFT));

        pair_mismatch_Pnl.add(itsMaxTmMismatchTextFld);
        pair_mismatch_Pnl.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));


        JPanel pairCrossDimerPanel = new JPanel( new FlowLayout(FlowLayout.LEFT));
        pairCrossDimerPanel.add(itsCrossDimerInternalTextFld);
        pairCrossDimerPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

        JPanel pairMultiplexPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pairMultiplexPnl.add(itsMultiplexingMaxDGLimTextFld);
        pairMultiplexPnl.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

        JPanel pairTextPnl = new JPanel( new GridLayout(0,1));
        pairTextPnl.add( pair_main_Pnl );
        pairTextPnl.add( pair_mismatch_Pnl);
        pairTextPnl.add( pairCrossDimerPanel );
        pairTextPnl.add( pairMultiplexPnl );
        JPanel pairMainPanel = new JPanel();
        pairMainPanel.setLayout( new BoxLayout( pairMainPanel,
                                                BoxLayout.X_AXIS));
        pairMainPanel.add( pairLblPnl );
        pairMainPanel.add( pairTextPnl);
        // The titled border groups the four primer-pair limits under one localized heading.
        pairMainPanel.setBorder(BorderFactory.createTitledBorder(
                MenuBundle.getValue("ADV_PRIMERPAIR_PARAM_BORDER")));
        return  pairMainPanel;
    }


    // advancePanel
    // description:
    // creates a panel containing labels for
    // advance search dialog
    private JPanel advancePanel()  
    {
        JLabel intHairpinLbl =
            new JLabel(MenuBundle.getValue("INT_HAIRPIN_LBL"));
        // Mnemonics N, S, R and E move focus to the hairpin, self-dimer, run-length and 3' end
        // fields respectively.
        intHairpinLbl.setDisplayedMnemonic(KeyEvent.VK_N);
        intHairpinLbl.setLabelFor( itsHairpinMaxDGlimTextFld );

        JLabel selfDimerLbl = new JLabel( MenuBundle.getValue("INTERNAL_SELF_DIMER_LBL") );
        selfDimerLbl.setDisplayedMnemonic( KeyEvent.VK_S);
        selfDimerLbl.setLabelFor( itsSelfDimer3EndDGlimTextFld );


        JLabel maxRunLenLbl = new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
        // Copied from the GC clamp label, presumably the widest in this column; this keeps the
        // run-length label the same width.
        maxRunLenLbl.setPreferredSize(itsGCClampLbl.getPreferredSize());
        maxRunLenLbl.setDisplayedMnemonic(KeyEvent.VK_R);
        maxRunLenLbl.setLabelFor( itsMaxRunLenTextFld );

        JLabel max3EndDGLimLbl = new JLabel(MenuBundle.getValue("3END_LBL"));
        max3EndDGLimLbl.setDisplayedMnemonic(KeyEvent.VK_E );
        max3EndDGLimLbl.setLabelFor( itsMax3EndDGLimTextFld);

        // Five labels in this order: hairpin, self-dimer, run length, 3' end, GC clamp. textFldPnl
        // must add its five rows in the same order.
        Container mainLblPanel = new JPanel(new GridLayout(0,1));
        mainLblPanel.add(intHairpinLbl);
        mainLblPanel.add(selfDimerLbl);
        mainLblPanel.add(maxRunLenLbl);
        mainLblPanel.add(max3EndDGLimLbl);
        mainLblPanel.add(itsGCClampLbl);
        // Despite the panel names, the rows hold in order the hairpin field, the self-dimer field,
        // the run-length field with a base-pair label, the 3' end field, and the GC clamp field.
        JPanel itsMainGCClampPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        itsMainGCClampPanel.add(itsHairpinMaxDGlimTextFld);
        itsMainGCClampPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

        JPanel itsRunLenPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        itsRunLenPanel.add(itsSelfDimer3EndDGlimTextFld);
        itsRunLenPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

        JPanel itsEndDGPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        itsEndDGPanel.add(itsMaxRunLenTextFld);
        itsEndDGPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));


        JPanel itsMultiplexingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        itsMultiplexingPanel.add(itsMax3EndDGLimTextFld);
        itsMultiplexingPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

        JPanel pairTextPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pairTextPnl.add(itsMinGCClampTextFld);

        JPanel textFldPnl = new JPanel(new GridLayout(0,1));
        textFldPnl.add( itsMainGCClampPanel );
        textFldPnl.add( itsRunLenPanel );
        textFldPnl.add( itsEndDGPanel );
        textFldPnl.add( itsMultiplexingPanel );
        textFldPnl.add(pairTextPnl);

        JPanel itsTextPnl = new JPanel();
        itsTextPnl.setLayout( new BoxLayout( itsTextPnl,
                                             BoxLayout.X_AXIS));
        itsTextPnl.add( mainLblPanel );
        itsTextPnl.add( textFldPnl );
        itsTextPnl.setBorder(BorderFactory.createTitledBorder(
                MenuBundle.getValue("ADV_PRIMER_PARAM_BORDER")));
        return itsTextPnl;
    }


    // btnPanel
    // description:
    // creates a panel containing buttons for
    // advance search dialog
    private JPanel btnPanel() 
    {
        // OK, Cancel and Help are right-aligned, and Default sits alone on the left of the same
        // row.
        JPanel cancelHelpOkPnl = new JPanel(new FlowLayout( FlowLayout.RIGHT));
        cancelHelpOkPnl.add( itsOkBtn );
        cancelHelpOkPnl.add( itsCancelBtn );
        cancelHelpOkPnl.add( itsHelpBtn );
        JPanel defaultPnl = new JPanel( new FlowLayout( FlowLayout.LEFT));
        defaultPnl.add(itsDefaultBtn);
        JPanel buttonPnl = new JPanel();
        buttonPnl.setLayout( new BoxLayout( buttonPnl, BoxLayout.X_AXIS));
        buttonPnl.add( defaultPnl );
        buttonPnl.add( cancelHelpOkPnl );
        return buttonPnl;
    }

    // actions
    // description:
    // overrides the base class method.
    // called when a button is pressed.
    // controls the tasks for all the
    // buttons on the dialog.
    protected void actions(ActionEvent e)  {

           // Buttons are told apart by comparing the action command with each button's visible
           // text. Commands matching none of the three branches do nothing here.
           String command = e.getActionCommand();
           if (command.equals( itsOkBtn.getText() )) {
               // If the focused field fails its check, the dialog stays open and nothing is
               // written back.
               if (checkBounds()) {
                   setValues();
                   // Set only on this path, after the values have been copied into the parameter
                   // objects, so callers can tell a successful OK from any other way of closing.
                   itsOption = JOptionPane.YES_OPTION;
                   dispose();
               }
           } else if (command.equals( itsHelpBtn.getText() )) {
               try {
                   // A new HelpDialog is built on every press, using the file name and index from
                   // setHelpFileInfo. Any failure is printed, and the dialog stays open.
                   itsHelpDialog = new HelpDialog( itsParentFrame,
                                                   itsHelpFileName,
                                                   itsHelpFileIndex );
                   itsHelpDialog.showHelp();
               } catch (Exception ex) {
                   ex.printStackTrace();
               }
           } else if (command.equals(itsDefaultBtn.getText())) {
               defaultValues();
           }
    }

    // defaultValues
    // description:
    // method is called to load default values to
    // the dialog text fields.
    private void defaultValues() 
    {
        try {
            // Each field is reset to the default it received in init, not to values read again
            // from the parameter objects; nothing is written back until OK.
            itsHairpinMaxDGlimTextFld.setValue(
                    itsHairpinMaxDGlimTextFld.getDefaultValue());
            itsSelfDimer3EndDGlimTextFld.setValue(
                itsSelfDimer3EndDGlimTextFld.getDefaultValue());
            itsMaxRunLenTextFld.setValue(
                itsMaxRunLenTextFld.getDefaultValue());
            itsMax3EndDGLimTextFld.setValue(
                itsMax3EndDGLimTextFld.getDefaultValue());
            itsMinGCClampTextFld.setValue(
                itsMinGCClampTextFld.getDefaultValue());
            itsMaxAmpliconNTextFld.setValue(
                itsMaxAmpliconNTextFld.getDefaultValue());
            itsMaxTmMismatchTextFld.setValue(
                itsMaxTmMismatchTextFld.getDefaultValue());
            itsCrossDimerInternalTextFld.setValue(
                itsCrossDimerInternalTextFld.getDefaultValue());
            itsMultiplexingMaxDGLimTextFld.setValue(
                itsMultiplexingMaxDGLimTextFld.getDefaultValue());
        } catch (TKOutOfRangeException e) {
            e.printStackTrace();
        }
    }

    // checkBounds
    // description:
    // if any of the currently active text field is out
    // of bounds returns false.
    private boolean checkBounds()  
    {
        try {
            // Only the component that has focus is checked. The other fields were already checked
            // when they lost focus, because of validateOnFocusLost in init.
            Object obj = getFocusOwner();
            if (obj instanceof PJTextField) {
                boolean isValid = ((PJTextField)obj).validateText();
                if (!isValid) {
                    // getValue is called only for its side effect and its result is dropped. If it
                    // throws TKOutOfRangeException, the catch below returns false.
                    if (obj instanceof IntegerField) {
                        ((IntegerField)obj).getValue();
                    }
                    if (obj instanceof FloatField) {
                        ((FloatField)obj).getValue();
                    }
                    // Reached only when isValid is false, so this returns false.
                    return isValid;
                }
            }
        } catch (TKOutOfRangeException e) {
            e.printStackTrace();
            return false;
        }
        // Also returned when the focus owner is not a text field, for example when the OK button
        // itself has focus.
        return true;
    }

    // setValues
    // description:
    // set the text field values to the primer
    // parameters object
    private void setValues() 
    {
        try {
            // The hairpin field feeds two setters, internal and 3' end. For example, a value of
            // -3.0 in the field sets both the internal and the 3' end hairpin limit to -3.0.
            itsTaqManPrimerParameters.setHairpinInternalDG(
                itsHairpinMaxDGlimTextFld.getValue());

            itsTaqManPrimerParameters.setHairpin3EndDG(
                itsHairpinMaxDGlimTextFld.getValue());

            // The self-dimer field likewise sets both the internal and the 3' end self-dimer
            // limits.
            itsTaqManPrimerParameters.setSelfDimerInternalDG(
                    itsSelfDimer3EndDGlimTextFld.getValue());

            itsTaqManPrimerParameters.setSelfDimerDG3EndDG(
                itsSelfDimer3EndDGlimTextFld.getValue());

            itsTaqManPrimerParameters.setMaxRunLen(
                    itsMaxRunLenTextFld.getValue());

            itsTaqManPrimerParameters.set3EndDGlimit(
                    itsMax3EndDGLimTextFld.getValue());

            itsTaqManPrimerParameters.setMinGCClamp(
                    itsMinGCClampTextFld.getValue());

            itsTaqManPrimerParameters.setMaxAmpliconN(
                    itsMaxAmpliconNTextFld.getValue());

            itsTaqManPrimerParameters.setMaxTmMismatch(
                    itsMaxTmMismatchTextFld.getValue());

            // The cross-dimer field sets both the 3' end and the internal cross-dimer limits to
            // the same value.
            itsTaqManPrimerParameters.setCrossDimer3EndDG(
                itsCrossDimerInternalTextFld.getValue());

            itsTaqManPrimerParameters.setCrossDimerInternalDG(
                itsCrossDimerInternalTextFld.getValue());

            // The only value written to itsTaqManParameters; every earlier line writes to the
            // primer parameters object.
            itsTaqManParameters.setMultiplexDGlimit(
                itsMultiplexingMaxDGLimTextFld.getValue());

        } catch (Exception ex) {
            // Any exception stops the remaining writes and is only printed. The caller in actions
            // still disposes the dialog and reports YES_OPTION, so the objects may be left partly
            // updated.
            ex.printStackTrace();
        }
    }

    // getIntiatorComponent
    // description:
    // gets the top text field component.
    protected Component getIntiatorComponent() {
        // Returns the same hairpin field that the window-open handler focuses.
        return itsHairpinMaxDGlimTextFld;
    }

    /**
     * Must be called before Help is pressed for the help dialog to receive a file and index other
     * than the initial empty values.
     */
    public void setHelpFileInfo(String helpFileName, String helpFileIndex) 
    {
        itsHelpFileName = helpFileName;
        itsHelpFileIndex = helpFileIndex;
    }
}
