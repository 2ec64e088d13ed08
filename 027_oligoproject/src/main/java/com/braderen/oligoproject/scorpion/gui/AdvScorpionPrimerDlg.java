/*
 * Lets the user view and change advanced primer, primer-pair and, in one mode, probe-distance
 * limits for a scorpion search, then writes accepted values back into the parameter objects of the
 * dialog that opened it. The two constructors choose the mode: one stores a ScorpionSearchDlg in
 * searchDlg, the other an EvaluateScorpionDlg in owner, and every method branches on whether
 * searchDlg is null. Each constructor runs initializeComponents, then setLayout, then pack, in
 * that order, because the panel builders add the fields that initializeComponents creates. Button
 * presses arrive in actions. OK runs checkBounds, then setValues, then disposes the dialog, while
 * Default only rewrites the fields on screen through defaultValues.
 */
package com.braderen.oligoproject.scorpion.gui;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.scorpion.ScorpionBundle;
import com.braderen.toolkit300.help.HelpDialog;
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

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import java.awt.event.KeyEvent;

/**
 * Each numeric field is built from one getter group on a parameter object: the current value, the
 * values of the matching LR and UR getters, and a default. The same getter group later feeds
 * setValues and defaultValues, so adding a parameter means touching initializeComponents, a panel
 * builder, setValues and defaultValues in both branches.
 */
class AdvScorpionPrimerDlg extends AbstractAdvDlg {
    /**
     * Column width and last FloatField argument for every field built in search mode. The evaluate
     * branch passes the literal 6 instead, so changing this constant alters only search mode.
     */
    private final int MAX_DIGITES = 6;
    private FloatField itsHairpinMaxDGIntlimTextFld;
    /**
     * This field has package access, unlike its siblings, and getIntiatorComponent returns it.
     */
    FloatField itsHairpinMaxDG3EndlimTextFld;
    private FloatField itsSelfDimer3EndDGlimTextFld;
    private FloatField itsSelfDimerIntEndDGlimTextFld;
    private IntegerField itsMaxRunLenTextFld;
    private FloatField itsMax3EndDGLimTextFld;
    private IntegerField itsMinGCClampTextFld;
    private IntegerField itsMaxAmpliconNTextFld;
    private FloatField itsMaxTmMismatchTextFld;
    private FloatField itsCrossDimer3EndTextFld;
    private FloatField itsCrossDimerInternalTextFld;
    /**
     * Created only in the evaluate branch, from owner.itsScorpProbeParams, and null in search
     * mode. Only evaluate-mode code (probePanel, setValues, defaultValues) may use it.
     */
    private IntegerField itsScorpPrimerProbeDistTxtFld;
    private IntegerField itsScorpionPrimerProbeDistTolFld;
    /**
     * Label for the distance row of probePanel. Like the two distance fields, it exists only in
     * evaluate mode.
     */
    private JLabel itsScorpPrimerProbeDistLabel;
    /**
     * Created in both branches of initializeComponents and matched by source in actions. It sits
     * alone on the west side of the button panel.
     */
    private JButton itsDefaultBtn;
    /**
     * Exactly one of owner and searchDlg is non-null, because each constructor sets the other to
     * null. Only searchDlg is tested, so a null searchDlg means owner is set.
     */
    final EvaluateScorpionDlg owner;
    final ScorpionSearchDlg searchDlg;

    /**
     * Evaluate-mode constructor. Both final fields are assigned before initializeComponents runs,
     * because that method's branch reads them. The cast throws ClassCastException unless the
     * parent dialog's own parent is a JFrame. The field creation, layout, pack sequence must keep
     * its order, since setLayout adds the fields and labels that initializeComponents builds.
     */
    public AdvScorpionPrimerDlg(EvaluateScorpionDlg dlg, JDialog p) {
        super(p, MSGBundle.getValue("ADV_SEARCH_TITLE"));
        this.owner = dlg;
        this.searchDlg = null;
        this.itsParentFrame = (JFrame) p.getParent();
        initializeComponents();
        setLayout();
        // pack computes the dialog size from the panels that setLayout has just added, so it has
        // to come last.
        pack();
        // Evaluate mode registers EvaluateScorpionPrimerDlgWindowListener, while the search-mode
        // constructor registers AdvPrimerWindowListener instead.
        addWindowListener(new EvaluateScorpionPrimerDlgWindowListener(this));
    }

    /**
     * Builds the Default button and one range-checked field per parameter. The search branch makes
     * eleven fields from searchDlg.itsScorpPrimerParams. The evaluate branch makes the same eleven
     * from owner.itsScorpPrimerParams, plus two from owner.itsScorpProbeParams and the distance
     * label. Both branches call super.initializeComponents first and only then use the inherited
     * itsBtnListener, itsHelpBtn and itsTKFldFocusManager.
     */
    @Override
    protected void initializeComponents() {
        if (searchDlg != null) {
      super.initializeComponents();
      // One try covers all field construction. If a constructor throws TKOutOfRangeException, the
      // exception is printed and every field after that point in the sequence stays null.
      try 
      {
        final TKFldMouseListener listener;
        final int[]   ignoreKeys;
         
         listener = new TKFldMouseListener();
         // The Default button is routed through the shared itsBtnListener, so its press lands in
         // actions with the button as source. setDefaultCapable(false) keeps it from becoming the
         // dialog's Enter-key default.
         itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
         itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
         itsDefaultBtn.setDefaultCapable(false);
         itsDefaultBtn.addActionListener(itsBtnListener);
         // The same TKFldMouseListener instance is attached to both the Default and Help buttons.
         itsDefaultBtn.addMouseListener(listener);
         itsHelpBtn.addMouseListener(listener);
         
         // keys the field focus manager must not treat as field input (button mnemonics, escape)
         final char[] selectCharsArray = {'D', 'H'};
         ignoreKeys =  new int[] {java.awt.event.KeyEvent.VK_ESCAPE};
         itsTKFldFocusManager.setIgnoreChars(selectCharsArray);
         itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeys);
         
         // The FloatField arguments are: current hairpin-internal value, the HPDGIntr LR and UR
         // values, that group's default, and MAX_DIGITES.
         itsHairpinMaxDGIntlimTextFld = new FloatField(searchDlg.itsScorpPrimerParams.getHairpinInternalDG(),
                                    searchDlg.itsScorpPrimerParams.getHPDGIntrLR(), 
                                    searchDlg.itsScorpPrimerParams.getHPDGIntrUR(), 
                                    searchDlg.itsScorpPrimerParams.getHPDGIntrDefault(),
                                    MAX_DIGITES);
         itsHairpinMaxDGIntlimTextFld.setColumns(MAX_DIGITES);
         // checkBounds re-validates only the field that owns focus when OK fires, so every other
         // field relies on this focus-lost validation being switched on.
         itsHairpinMaxDGIntlimTextFld.validateOnFocusLost(true);
        
         itsHairpinMaxDG3EndlimTextFld = new FloatField(searchDlg.itsScorpPrimerParams.getHairpin3EndDG(),
                                   searchDlg.itsScorpPrimerParams.getHPDG3EndLR(), 
                                   searchDlg.itsScorpPrimerParams.getHPDG3EndUR(), 
                                   searchDlg.itsScorpPrimerParams.getHPDG3EndDefault(),
                                   MAX_DIGITES);
        itsHairpinMaxDG3EndlimTextFld.setColumns(MAX_DIGITES);
        itsHairpinMaxDG3EndlimTextFld.validateOnFocusLost(true);
        
         itsSelfDimer3EndDGlimTextFld = new FloatField(searchDlg.itsScorpPrimerParams.getSelfDimer3EndDG(),
                                   searchDlg.itsScorpPrimerParams.getDimerDG3EndLR(), 
                                   searchDlg.itsScorpPrimerParams.getDimerDG3EndUR(), 
                                   searchDlg.itsScorpPrimerParams.getDimerDG3EndDefault(),
                                   MAX_DIGITES);
        itsSelfDimer3EndDGlimTextFld.setColumns(MAX_DIGITES);
        itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
    
        itsSelfDimerIntEndDGlimTextFld = new FloatField(searchDlg.itsScorpPrimerParams.getSelfDimerInternalDG(),
                                        searchDlg.itsScorpPrimerParams.getDimerDGIntrLR(), 
                                        searchDlg.itsScorpPrimerParams.getDimerDGIntrUR(), 
                                        searchDlg.itsScorpPrimerParams.getDimerDGIntrDefault(),
                                        MAX_DIGITES);
        itsSelfDimerIntEndDGlimTextFld.setColumns(MAX_DIGITES);
        itsSelfDimerIntEndDGlimTextFld.validateOnFocusLost(true);
        
         // IntegerField takes no digit-count argument, unlike FloatField. Its visible width still
         // comes from the setColumns call that follows.
         itsMaxRunLenTextFld = new IntegerField(searchDlg.itsScorpPrimerParams.getMaxRunLen(),
                                             searchDlg.itsScorpPrimerParams.getMaxRunLenLR(), 
                                             searchDlg.itsScorpPrimerParams.getMaxRunLenUR(), 
                                             searchDlg.itsScorpPrimerParams.getMaxRunLenDefault());
         itsMaxRunLenTextFld.setColumns(MAX_DIGITES);
         itsMaxRunLenTextFld.validateOnFocusLost(true);
         
         itsMax3EndDGLimTextFld = new FloatField(searchDlg.itsScorpPrimerParams.get3EndDGlimit(),
                                   searchDlg.itsScorpPrimerParams.get3EndDGlimitLR(), 
                                   searchDlg.itsScorpPrimerParams.get3EndDGlimitUR(), 
                                   searchDlg.itsScorpPrimerParams.get3EndDGlimitDefault(),
                                   MAX_DIGITES);
         itsMax3EndDGLimTextFld.setColumns(MAX_DIGITES);
         itsMax3EndDGLimTextFld.validateOnFocusLost(true);
    
         // The GC-clamp and ambiguous-base fields are integer fields, so their values pass to
         // int-typed setters in setValues through IntegerField.getValue.
         itsMinGCClampTextFld = new IntegerField(searchDlg.itsScorpPrimerParams.getMinGCClamp(),
                                   searchDlg.itsScorpPrimerParams.getMinGCClampLR(), 
                                   searchDlg.itsScorpPrimerParams.getMinGCClampUR(), 
                                   searchDlg.itsScorpPrimerParams.getMinGCClampDefault());
         itsMinGCClampTextFld.setColumns(MAX_DIGITES);
         itsMinGCClampTextFld.validateOnFocusLost(true);
    
         itsMaxAmpliconNTextFld = new IntegerField(searchDlg.itsScorpPrimerParams.getMaxAmpliconN(),
                                        searchDlg.itsScorpPrimerParams.getMaxAmpliconNLR(), 
                                        searchDlg.itsScorpPrimerParams.getMaxAmpliconNUR(), 
                                        searchDlg.itsScorpPrimerParams.getMaxAmpliconNDefault());
         itsMaxAmpliconNTextFld.setColumns(MAX_DIGITES);
         itsMaxAmpliconNTextFld.validateOnFocusLost(true);
        
         itsMaxTmMismatchTextFld = new FloatField(searchDlg.itsScorpPrimerParams.getMaxTmMismatch(),
                                      searchDlg.itsScorpPrimerParams.getMaxTmMismatchLR(), 
                                      searchDlg.itsScorpPrimerParams.getMaxTmMismatchUR(), 
                                      searchDlg.itsScorpPrimerParams.getMaxTmMismatchDefault(),
                                      MAX_DIGITES);
        itsMaxTmMismatchTextFld.setColumns(MAX_DIGITES);
        itsMaxTmMismatchTextFld.validateOnFocusLost(true);
        

        // Construction order here does not decide screen order. primerPairPanel places the 3' end
        // cross-dimer row above the internal one.
        itsCrossDimerInternalTextFld = new FloatField(searchDlg.itsScorpPrimerParams.getCrossDimerInternalDG(),
                                       searchDlg.itsScorpPrimerParams.getCrossDimerInternalDGLR(), 
                                       searchDlg.itsScorpPrimerParams.getCrossDimerInternalDGUR(), 
                                       searchDlg.itsScorpPrimerParams.getCrossDimerInternalDGDefault(),
                                       MAX_DIGITES);
       itsCrossDimerInternalTextFld.setColumns(MAX_DIGITES);
       itsCrossDimerInternalTextFld.validateOnFocusLost(true);
       
       itsCrossDimer3EndTextFld = new FloatField(searchDlg.itsScorpPrimerParams.getCrossDimer3EndDG(),
                                   searchDlg.itsScorpPrimerParams.getCrossDimer3EndDGLR(), 
                                   searchDlg.itsScorpPrimerParams.getCrossDimer3EndDGUR(), 
                                   searchDlg.itsScorpPrimerParams.getCrossDimer3EndDGDefault(),
                                   MAX_DIGITES);
        itsCrossDimer3EndTextFld.setColumns(MAX_DIGITES);
        itsCrossDimer3EndTextFld.validateOnFocusLost(true);
        
      } 
      catch (TKOutOfRangeException e) 
      {
        // Construction carries on after a printed range failure. The layout then adds whatever
        // fields were assigned.
        e.printStackTrace();
      }
        } else {
        // Mirrors the search branch but reads owner. The literal 68 equals KeyEvent.VK_D, 27
        // equals VK_ESCAPE, and 6 matches MAX_DIGITES.
        super.initializeComponents();
        try {
            TKFldMouseListener mouseLis = new TKFldMouseListener();
            this.itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
            this.itsDefaultBtn.setMnemonic(68);
            this.itsDefaultBtn.setDefaultCapable(false);
            this.itsDefaultBtn.addActionListener(this.itsBtnListener);
            this.itsDefaultBtn.addMouseListener(mouseLis);
            this.itsHelpBtn.addMouseListener(mouseLis);
            char[] ignoreChar = new char[]{'D', 'H'};
            int[] keyEventArray = new int[]{27};
            this.itsTKFldFocusManager.setIgnoreChars(ignoreChar);
            this.itsTKFldFocusManager.setIgnoreKeyEvents(keyEventArray);
            // The eleven primer fields are built here in the same order and from the same getter
            // groups as in the search branch, just from owner's parameter object.
            this.itsHairpinMaxDGIntlimTextFld = new FloatField(this.owner.itsScorpPrimerParams.getHairpinInternalDG(), this.owner.itsScorpPrimerParams.getHPDGIntrLR(), this.owner.itsScorpPrimerParams.getHPDGIntrUR(), this.owner.itsScorpPrimerParams.getHPDGIntrDefault(), 6);
            this.itsHairpinMaxDGIntlimTextFld.setColumns(6);
            this.itsHairpinMaxDGIntlimTextFld.validateOnFocusLost(true);
            this.itsHairpinMaxDG3EndlimTextFld = new FloatField(this.owner.itsScorpPrimerParams.getHairpin3EndDG(), this.owner.itsScorpPrimerParams.getHPDG3EndLR(), this.owner.itsScorpPrimerParams.getHPDG3EndUR(), this.owner.itsScorpPrimerParams.getHPDG3EndDefault(), 6);
            this.itsHairpinMaxDG3EndlimTextFld.setColumns(6);
            this.itsHairpinMaxDG3EndlimTextFld.validateOnFocusLost(true);
            this.itsSelfDimer3EndDGlimTextFld = new FloatField(this.owner.itsScorpPrimerParams.getSelfDimer3EndDG(), this.owner.itsScorpPrimerParams.getDimerDG3EndLR(), this.owner.itsScorpPrimerParams.getDimerDG3EndUR(), this.owner.itsScorpPrimerParams.getDimerDG3EndDefault(), 6);
            this.itsSelfDimer3EndDGlimTextFld.setColumns(6);
            this.itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
            this.itsSelfDimerIntEndDGlimTextFld = new FloatField(this.owner.itsScorpPrimerParams.getSelfDimerInternalDG(), this.owner.itsScorpPrimerParams.getDimerDGIntrLR(), this.owner.itsScorpPrimerParams.getDimerDGIntrUR(), this.owner.itsScorpPrimerParams.getDimerDGIntrDefault(), 6);
            this.itsSelfDimerIntEndDGlimTextFld.setColumns(6);
            this.itsSelfDimerIntEndDGlimTextFld.validateOnFocusLost(true);
            this.itsMaxRunLenTextFld = new IntegerField(this.owner.itsScorpPrimerParams.getMaxRunLen(), this.owner.itsScorpPrimerParams.getMaxRunLenLR(), this.owner.itsScorpPrimerParams.getMaxRunLenUR(), this.owner.itsScorpPrimerParams.getMaxRunLenDefault());
            this.itsMaxRunLenTextFld.setColumns(6);
            this.itsMaxRunLenTextFld.validateOnFocusLost(true);
            this.itsMax3EndDGLimTextFld = new FloatField(this.owner.itsScorpPrimerParams.get3EndDGlimit(), this.owner.itsScorpPrimerParams.get3EndDGlimitLR(), this.owner.itsScorpPrimerParams.get3EndDGlimitUR(), this.owner.itsScorpPrimerParams.get3EndDGlimitDefault(), 6);
            this.itsMax3EndDGLimTextFld.setColumns(6);
            this.itsMax3EndDGLimTextFld.validateOnFocusLost(true);
            this.itsMinGCClampTextFld = new IntegerField(this.owner.itsScorpPrimerParams.getMinGCClamp(), this.owner.itsScorpPrimerParams.getMinGCClampLR(), this.owner.itsScorpPrimerParams.getMinGCClampUR(), this.owner.itsScorpPrimerParams.getMinGCClampDefault());
            this.itsMinGCClampTextFld.setColumns(6);
            this.itsMinGCClampTextFld.validateOnFocusLost(true);
            this.itsMaxAmpliconNTextFld = new IntegerField(this.owner.itsScorpPrimerParams.getMaxAmpliconN(), this.owner.itsScorpPrimerParams.getMaxAmpliconNLR(), this.owner.itsScorpPrimerParams.getMaxAmpliconNUR(), this.owner.itsScorpPrimerParams.getMaxAmpliconNDefault());
            this.itsMaxAmpliconNTextFld.setColumns(6);
            this.itsMaxAmpliconNTextFld.validateOnFocusLost(true);
            this.itsMaxTmMismatchTextFld = new FloatField(this.owner.itsScorpPrimerParams.getMaxTmMismatch(), this.owner.itsScorpPrimerParams.getMaxTmMismatchLR(), this.owner.itsScorpPrimerParams.getMaxTmMismatchUR(), this.owner.itsScorpPrimerParams.getMaxTmMismatchDefault(), 6);
            this.itsMaxTmMismatchTextFld.setColumns(6);
            this.itsMaxTmMismatchTextFld.validateOnFocusLost(true);
            this.itsCrossDimerInternalTextFld = new FloatField(this.owner.itsScorpPrimerParams.getCrossDimerInternalDG(), this.owner.itsScorpPrimerParams.getCrossDimerInternalDGLR(), this.owner.itsScorpPrimerParams.getCrossDimerInternalDGUR(), this.owner.itsScorpPrimerParams.getCrossDimerInternalDGDefault(), 6);
            this.itsCrossDimerInternalTextFld.setColumns(6);
            this.itsCrossDimerInternalTextFld.validateOnFocusLost(true);
            this.itsCrossDimer3EndTextFld = new FloatField(this.owner.itsScorpPrimerParams.getCrossDimer3EndDG(), this.owner.itsScorpPrimerParams.getCrossDimer3EndDGLR(), this.owner.itsScorpPrimerParams.getCrossDimer3EndDGUR(), this.owner.itsScorpPrimerParams.getCrossDimer3EndDGDefault(), 6);
            this.itsCrossDimer3EndTextFld.setColumns(6);
            this.itsCrossDimer3EndTextFld.validateOnFocusLost(true);
            // The scorpion primer–probe distance and its tolerance are the only fields read from
            // owner.itsScorpProbeParams. setValues writes them back last.
            this.itsScorpPrimerProbeDistTxtFld = new IntegerField(this.owner.itsScorpProbeParams.getProbeScorpPrimerDist(), this.owner.itsScorpProbeParams.getProbeScorpPrimerDistLR(), this.owner.itsScorpProbeParams.getProbeScorpPrimerDistUR(), this.owner.itsScorpProbeParams.getProbeScorpPrimerDistDefault());
            this.itsScorpPrimerProbeDistTxtFld.setColumns(6);
            this.itsScorpPrimerProbeDistTxtFld.validateOnFocusLost(true);
            this.itsScorpionPrimerProbeDistTolFld = new IntegerField(this.owner.itsScorpProbeParams.getProbeScorpPrimerDistTol(), this.owner.itsScorpProbeParams.getProbeScorpPrimerDistTolLR(), this.owner.itsScorpProbeParams.getProbeScorpPrimerDistTolUR(), this.owner.itsScorpProbeParams.getProbeScorpPrimerDistTolDefault());
            this.itsScorpionPrimerProbeDistTolFld.setColumns(6);
            this.itsScorpionPrimerProbeDistTolFld.validateOnFocusLost(true);
            // The label text is the DISTANCE_BTN_SCORP_PRIMER_PROBE string followed by a run of
            // spaces, which widens the single label column in probePanel.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(ScorpionBundle.getValue("DISTANCE_BTN_SCORP_PRIMER_PROBE"));
            stringBuffer.append("           ");
            this.itsScorpPrimerProbeDistLabel = new JLabel(stringBuffer.toString());
            // Mnemonic 68 is VK_D. Through setLabelFor, activating it moves focus to the distance
            // field rather than the tolerance field.
            this.itsScorpPrimerProbeDistLabel.setDisplayedMnemonic(68);
            this.itsScorpPrimerProbeDistLabel.setLabelFor(this.itsScorpPrimerProbeDistTxtFld);
        } catch (TKOutOfRangeException ue) {
            // As in the search branch, the exception is printed and any later distance field or
            // label stays null.
            ue.printStackTrace();
        }
        }
    }

    /**
     * A no-argument method of this class, separate from Container.setLayout. In search mode it
     * relies on the content pane's default BorderLayout: primer panel north, pair panel centre,
     * buttons south.
     */
    protected void setLayout() {
        if (searchDlg != null) {
    getContentPane().add(primerPanel(), BorderLayout.NORTH);
    getContentPane().add(primerPairPanel(), BorderLayout.CENTER);
    getContentPane().add(getBtnPanel(), BorderLayout.SOUTH);
        } else {
        // Axis 1 is BoxLayout.Y_AXIS. This stacks primer, primer-pair, probe and button panels top
        // to bottom, so the probe panel exists only in this mode.
        getContentPane().setLayout(new BoxLayout(getContentPane(), 1));
        getContentPane().add(primerPanel());
        getContentPane().add(primerPairPanel());
        getContentPane().add(probePanel());
        getContentPane().add(getBtnPanel());
        }
    }

    /**
     * Dispatches on the event source compared with equals against the inherited OK and Help
     * buttons and this class's Default button. A source matching none of them, such as Cancel,
     * does nothing here.
     */
    protected void actions(ActionEvent actionEvent) {
        if (searchDlg != null) {
      final ActionEvent event = actionEvent;
      // OK closes the dialog only when checkBounds returns true. On false the dialog stays open
      // and nothing is written to the parameters.
      if(event.getSource().equals(itsOkBtn))
     {   
         if(checkBounds())
        {
         setValues();
         // itsOption is set to 0 only on this accepted-OK path, and only after setValues has
         // copied the fields.
         itsOption = 0;
         this.dispose();
        }
      
     }
      else if(event.getSource().equals(itsDefaultBtn))
      {
          // Default rewrites the fields only. The parameter objects change only if OK later
          // succeeds.
          defaultValues();
      }
      else if(event.getSource().equals(itsHelpBtn))
     {
      // A new HelpDialog is built on every press. Search mode passes the search dialog's help file
      // name and primer page.
      itsHelpDialog = new HelpDialog(itsParentFrame, searchDlg.itsHelpFileName, searchDlg.itsAdvanceHelpPrimerPage);
      itsHelpDialog.showHelp();
     }
        } else {
        if (actionEvent.getSource().equals(this.itsOkBtn)) {
            if (checkBounds()) {
                setValues();
                this.itsOption = 0;
                dispose();
            }
        } else if (actionEvent.getSource().equals(this.itsDefaultBtn)) {
            defaultValues();
        } else if (actionEvent.getSource().equals(this.itsHelpBtn)) {
            // Evaluate mode passes owner's itsSearchProbeHelpIndex and itsAdvPrimerSearchHelpIndex
            // as the two HelpDialog arguments.
            this.itsHelpDialog = new HelpDialog(this.itsParentFrame, this.owner.itsSearchProbeHelpIndex, this.owner.itsAdvPrimerSearchHelpIndex);
            this.itsHelpDialog.showHelp();
        }
        }
    }

    /**
     * Checks only the component that owns focus when OK fires. If that is not a PJTextField, for
     * example when focus sits on the OK button, it returns true without looking at any field.
     */
    private boolean checkBounds() {
        if (searchDlg != null) {
      boolean valid = true;
    
      final Component focusOwner = getFocusOwner();
      
       if(focusOwner instanceof PJTextField)
       {
        final  PJTextField fld = (PJTextField)focusOwner;
         // validateText decides the returned flag. A focused FloatField or IntegerField is a
         // PJTextField here, since the instanceof checks below sit inside this branch.
         valid = fld.validateText();
         
        try
        {
            // On a failed check, getValue is called on the same field and its result discarded. A
            // TKOutOfRangeException from it is only printed, and false is still returned.
            if(!valid)
            {
               if(focusOwner instanceof IntegerField) 
                   ((IntegerField)focusOwner).getValue();
                
               if(focusOwner instanceof FloatField) 
                ((FloatField)focusOwner).getValue();
            }
        }
        catch(TKOutOfRangeException e)
        {
            e.printStackTrace();
        }       
       }
    return valid;
        } else {
        boolean retFlag = true;
        // Same rule in evaluate mode: one focused field decides the result, and a non-text focus
        // owner yields true.
        Component comp = getFocusOwner();
        if (comp instanceof PJTextField) {
            retFlag = ((PJTextField) comp).validateText();
            try {
                if (!retFlag) {
                    if (comp instanceof IntegerField) {
                        ((IntegerField) comp).getValue();
                    }
                    if (comp instanceof FloatField) {
                        ((FloatField) comp).getValue();
                    }
                }
            } catch (TKOutOfRangeException ue) {
                ue.printStackTrace();
            }
        }
        return retFlag;
        }
    }

    /**
     * Copies every field into its parameter setter in one try. If any getValue or setter throws,
     * the exception is printed, the setters after it are skipped, and the earlier ones remain
     * applied.
     */
    private void setValues() {
        if (searchDlg != null) {
    try 
    {
      // The four hairpin and self-dimer limits go first, then the 3' end limit, the two
      // cross-dimer limits, the GC clamp, the run length, the Tm mismatch and the ambiguous-base
      // count. The evaluate branch keeps this order.
      searchDlg.itsScorpPrimerParams.setHairpinInternalDG(itsHairpinMaxDGIntlimTextFld.getValue());
      searchDlg.itsScorpPrimerParams.setHairpin3EndDG(itsHairpinMaxDG3EndlimTextFld.getValue());
      searchDlg.itsScorpPrimerParams.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
      searchDlg.itsScorpPrimerParams.setSelfDimerInternalDG(itsSelfDimerIntEndDGlimTextFld.getValue());
      searchDlg.itsScorpPrimerParams.set3EndDGlimit(itsMax3EndDGLimTextFld.getValue());
      searchDlg.itsScorpPrimerParams.setCrossDimerInternalDG(itsCrossDimerInternalTextFld.getValue()); 
      searchDlg.itsScorpPrimerParams.setCrossDimer3EndDG(itsCrossDimer3EndTextFld.getValue());
      searchDlg.itsScorpPrimerParams.setMinGCClamp(itsMinGCClampTextFld.getValue());
      searchDlg.itsScorpPrimerParams.setMaxRunLen(itsMaxRunLenTextFld.getValue());
      searchDlg.itsScorpPrimerParams.setMaxTmMismatch(itsMaxTmMismatchTextFld.getValue());
      searchDlg.itsScorpPrimerParams.setMaxAmpliconN(itsMaxAmpliconNTextFld.getValue());
    } 
    catch (Exception e)
    {
      e.printStackTrace();
    }
        } else {
        // Evaluate mode writes to owner's primer parameters and then to owner.itsScorpProbeParams.
        // A failure in any primer setter therefore also skips both distance setters.
        try {
            this.owner.itsScorpPrimerParams.setHairpinInternalDG(this.itsHairpinMaxDGIntlimTextFld.getValue());
            this.owner.itsScorpPrimerParams.setHairpin3EndDG(this.itsHairpinMaxDG3EndlimTextFld.getValue());
            this.owner.itsScorpPrimerParams.setSelfDimerDG3EndDG(this.itsSelfDimer3EndDGlimTextFld.getValue());
            this.owner.itsScorpPrimerParams.setSelfDimerInternalDG(this.itsSelfDimerIntEndDGlimTextFld.getValue());
            this.owner.itsScorpPrimerParams.set3EndDGlimit(this.itsMax3EndDGLimTextFld.getValue());
            this.owner.itsScorpPrimerParams.setCrossDimerInternalDG(this.itsCrossDimerInternalTextFld.getValue());
            this.owner.itsScorpPrimerParams.setCrossDimer3EndDG(this.itsCrossDimer3EndTextFld.getValue());
            this.owner.itsScorpPrimerParams.setMinGCClamp(this.itsMinGCClampTextFld.getValue());
            this.owner.itsScorpPrimerParams.setMaxRunLen(this.itsMaxRunLenTextFld.getValue());
            this.owner.itsScorpPrimerParams.setMaxTmMismatch(this.itsMaxTmMismatchTextFld.getValue());
            this.owner.itsScorpPrimerParams.setMaxAmpliconN(this.itsMaxAmpliconNTextFld.getValue());
            this.owner.itsScorpProbeParams.setProbeScorpPrimerDist(this.itsScorpPrimerProbeDistTxtFld.getValue());
            this.owner.itsScorpProbeParams.setProbeScorpPrimerDistTol(this.itsScorpionPrimerProbeDistTolFld.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        }
    }

    /**
     * Puts each parameter's default into its field through setValue, leaving the parameter objects
     * untouched. One try covers all fields, so a failing setValue stops the fields after it.
     */
    private void defaultValues() {
        if (searchDlg != null) {
      try 
      {
        itsHairpinMaxDGIntlimTextFld.setValue( searchDlg.itsScorpPrimerParams.getHPDGIntrDefault());
        itsHairpinMaxDG3EndlimTextFld.setValue(searchDlg.itsScorpPrimerParams.getHPDG3EndDefault());
        itsSelfDimer3EndDGlimTextFld.setValue(searchDlg.itsScorpPrimerParams.getDimerDG3EndDefault());
        itsSelfDimerIntEndDGlimTextFld.setValue(searchDlg.itsScorpPrimerParams.getDimerDGIntrDefault());
        itsMax3EndDGLimTextFld.setValue(searchDlg.itsScorpPrimerParams.get3EndDGlimitDefault());
        itsCrossDimerInternalTextFld.setValue(searchDlg.itsScorpPrimerParams.getCrossDimerInternalDGDefault());
        itsCrossDimer3EndTextFld.setValue(searchDlg.itsScorpPrimerParams.getCrossDimer3EndDGDefault());
        itsMinGCClampTextFld.setValue(searchDlg.itsScorpPrimerParams.getMinGCClampDefault());
        itsMaxRunLenTextFld.setValue(searchDlg.itsScorpPrimerParams.getMaxRunLenDefault());
        itsMaxTmMismatchTextFld.setValue(searchDlg.itsScorpPrimerParams.getMaxTmMismatchDefault());
        itsMaxAmpliconNTextFld.setValue(searchDlg.itsScorpPrimerParams.getMaxAmpliconNDefault());
        } 
        catch (Exception e)
        {
          e.printStackTrace();
        }
        } else {
        try {
            // Evaluate mode resets the same eleven primer fields, then the distance and tolerance
            // fields from the probe parameters' defaults.
            this.itsHairpinMaxDGIntlimTextFld.setValue(this.owner.itsScorpPrimerParams.getHPDGIntrDefault());
            this.itsHairpinMaxDG3EndlimTextFld.setValue(this.owner.itsScorpPrimerParams.getHPDG3EndDefault());
            this.itsSelfDimer3EndDGlimTextFld.setValue(this.owner.itsScorpPrimerParams.getDimerDG3EndDefault());
            this.itsSelfDimerIntEndDGlimTextFld.setValue(this.owner.itsScorpPrimerParams.getDimerDGIntrDefault());
            this.itsMax3EndDGLimTextFld.setValue(this.owner.itsScorpPrimerParams.get3EndDGlimitDefault());
            this.itsCrossDimerInternalTextFld.setValue(this.owner.itsScorpPrimerParams.getCrossDimerInternalDGDefault());
            this.itsCrossDimer3EndTextFld.setValue(this.owner.itsScorpPrimerParams.getCrossDimer3EndDGDefault());
            this.itsMinGCClampTextFld.setValue(this.owner.itsScorpPrimerParams.getMinGCClampDefault());
            this.itsMaxRunLenTextFld.setValue(this.owner.itsScorpPrimerParams.getMaxRunLenDefault());
            this.itsMaxTmMismatchTextFld.setValue(this.owner.itsScorpPrimerParams.getMaxTmMismatchDefault());
            this.itsMaxAmpliconNTextFld.setValue(this.owner.itsScorpPrimerParams.getMaxAmpliconNDefault());
            this.itsScorpPrimerProbeDistTxtFld.setValue(this.owner.itsScorpProbeParams.getProbeScorpPrimerDistDefault());
            this.itsScorpionPrimerProbeDistTolFld.setValue(this.owner.itsScorpProbeParams.getProbeScorpPrimerDistTolDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }
        }
    }

    /**
     * Builds two GridLayout(0, 1) columns, labels and fields, side by side in a horizontal
     * BoxLayout. With zero rows and one column, each added component takes the next row, so a
     * label lines up with the field added at the same index. Labels go in as ambiguous bases,
     * mismatch, cross-dimer 3' end, cross-dimer internal, and fields as p1, p2, p4, p3. Reordering
     * one column without the other pairs labels with the wrong fields.
     */
    private JPanel primerPairPanel() {
        if (searchDlg != null) {
      JLabel itsAmpliconLbl, itsMaxTmMismatchLbl;
      JLabel itsCrossDimerInternalLbl, itsCrossDimer3EndLbl;
      JPanel panelLabel,panelField, panel;
      JPanel p1 , p2 , p3 , p4 ;
    
      // The FILLER bundle text is appended only to the ambiguous-base label.
      final String PIXELS = ScorpionBundle.getValue("FILLER");
      
      itsAmpliconLbl = new JLabel(MenuBundle.getValue("MAX_AMBIGUOUSBASES_LBL") + PIXELS);
      itsAmpliconLbl.setDisplayedMnemonic(KeyEvent.VK_A);
      itsAmpliconLbl.setLabelFor(itsMaxAmpliconNTextFld);
      
      itsMaxTmMismatchLbl = new JLabel(MenuBundle.getValue("MAX_PRIMERMISMATCH_LBL"));
      itsMaxTmMismatchLbl.setDisplayedMnemonic(KeyEvent.VK_P);
      itsMaxTmMismatchLbl.setLabelFor(itsMaxTmMismatchTextFld);
      
      itsCrossDimerInternalLbl = new JLabel(ScorpionBundle.getValue("CROSS_DIMER_LBL_Internal"));
      itsCrossDimerInternalLbl.setDisplayedMnemonic(KeyEvent.VK_I);
      itsCrossDimerInternalLbl.setLabelFor(itsCrossDimerInternalTextFld);
      
      itsCrossDimer3EndLbl  =  new JLabel(ScorpionBundle.getValue("CROSS_DIMER_LBL_3End"));
      itsCrossDimer3EndLbl.setDisplayedMnemonic(KeyEvent.VK_C);
      itsCrossDimer3EndLbl.setLabelFor(itsCrossDimer3EndTextFld);
      
      
      
      panelLabel = new JPanel(new GridLayout(0, 1));
      panelLabel.add(itsAmpliconLbl);
      panelLabel.add(itsMaxTmMismatchLbl);
      panelLabel.add(itsCrossDimer3EndLbl);
      panelLabel.add(itsCrossDimerInternalLbl);
  
      
      p1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
      p1.add(itsMaxAmpliconNTextFld);
     
      p2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
      p2.add(itsMaxTmMismatchTextFld);
      // Units are plain labels next to the field: degrees for the Tm mismatch row and kcal for
      // both cross-dimer rows.
      p2.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
      
      p3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
      p3.add(itsCrossDimerInternalTextFld);
      p3.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
      
      p4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
      p4.add(itsCrossDimer3EndTextFld);
      p4.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
      
      panelField = new JPanel(new GridLayout(0, 1));
      panelField.add(p1);
      panelField.add(p2);
      // p4 (3' end) is added before p3 (internal) to match the label order above.
      panelField.add(p4);
      panelField.add(p3);
      
      panel = new JPanel();
      panel.setLayout(new BoxLayout(panel , BoxLayout.X_AXIS));
      panel.add(panelLabel);
      panel.add(panelField);
      // The titled border text comes from ADV_PRIMERPAIR_PARAM_BORDER in both branches.
      panel.setBorder(BorderFactory.createTitledBorder(ScorpionBundle.getValue("ADV_PRIMERPAIR_PARAM_BORDER")));
      
      return panel ;
        } else {
        // Evaluate branch with the same rows. FlowLayout(0) is FlowLayout.LEFT, BoxLayout axis 0
        // is X_AXIS, and mnemonics 65, 80, 73 and 67 are VK_A, VK_P, VK_I and VK_C.
        String space = ScorpionBundle.getValue("FILLER");
        StringBuffer buff = new StringBuffer();
        buff.append(MenuBundle.getValue("MAX_AMBIGUOUSBASES_LBL"));
        buff.append(space);
        JLabel label = new JLabel(buff.toString());
        label.setDisplayedMnemonic(65);
        label.setLabelFor(this.itsMaxAmpliconNTextFld);
        JLabel label1 = new JLabel(MenuBundle.getValue("MAX_PRIMERMISMATCH_LBL"));
        label1.setDisplayedMnemonic(80);
        label1.setLabelFor(this.itsMaxTmMismatchTextFld);
        JLabel label2 = new JLabel(ScorpionBundle.getValue("CROSS_DIMER_LBL_Internal"));
        label2.setDisplayedMnemonic(73);
        label2.setLabelFor(this.itsCrossDimerInternalTextFld);
        JLabel label3 = new JLabel(ScorpionBundle.getValue("CROSS_DIMER_LBL_3End"));
        label3.setDisplayedMnemonic(67);
        label3.setLabelFor(this.itsCrossDimer3EndTextFld);
        JPanel labelPanel = new JPanel(new GridLayout(0, 1));
        labelPanel.add(label);
        labelPanel.add(label1);
        // label3 (3' end) precedes label2 (internal), matching dimer3EndPanel before dimerIntPanel
        // in fieldsPanel.
        labelPanel.add(label3);
        labelPanel.add(label2);
        JPanel ambiguousBsPanel = new JPanel(new FlowLayout(0));
        ambiguousBsPanel.add(this.itsMaxAmpliconNTextFld);
        JPanel mismatchPanel = new JPanel(new FlowLayout(0));
        mismatchPanel.add(this.itsMaxTmMismatchTextFld);
        mismatchPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
        JPanel dimerIntPanel = new JPanel(new FlowLayout(0));
        dimerIntPanel.add(this.itsCrossDimerInternalTextFld);
        dimerIntPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        JPanel dimer3EndPanel = new JPanel(new FlowLayout(0));
        dimer3EndPanel.add(this.itsCrossDimer3EndTextFld);
        dimer3EndPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        JPanel fieldsPanel = new JPanel(new GridLayout(0, 1));
        fieldsPanel.add(ambiguousBsPanel);
        fieldsPanel.add(mismatchPanel);
        fieldsPanel.add(dimer3EndPanel);
        fieldsPanel.add(dimerIntPanel);
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, 0));
        panel.add(labelPanel);
        panel.add(fieldsPanel);
        panel.setBorder(BorderFactory.createTitledBorder(ScorpionBundle.getValue("ADV_PRIMERPAIR_PARAM_BORDER")));
        return panel;
        }
    }

    /**
     * Seven label–field rows in two parallel single-column grids. The order is hairpin 3' end,
     * hairpin internal, self-dimer 3' end, self-dimer internal, run length, 3' end limit, GC
     * clamp. Each label row and each field row at the same index must refer to the same parameter.
     */
    private JPanel primerPanel() {
        if (searchDlg != null) {
    JLabel itsHairpinMaxDGIntlimLbl, itsHairpinMaxDG3EndlimLbl;
    JLabel itsSelfDimer3EndDGlimLbl;
    JLabel itsSelfDimerIntEndDGlimLbl;
    JLabel itsMax3EndDGLimLbl;
    JLabel itsMinGCClampLbl;
    JLabel itsMaxRunLenLbl;
    JPanel panelLabel,panelField, panel;
    JPanel p1 , p2 , p3 , p4 , p5 ,  p6 , p7;
    
    itsHairpinMaxDGIntlimLbl = new JLabel(ScorpionBundle.getValue("HAIRPIN_INT__LBL"));
    itsHairpinMaxDGIntlimLbl.setDisplayedMnemonic(KeyEvent.VK_N);
    itsHairpinMaxDGIntlimLbl.setLabelFor(itsHairpinMaxDGIntlimTextFld);
    
     itsHairpinMaxDG3EndlimLbl = new JLabel(ScorpionBundle.getValue("HAIRPIN_3End__LBL"));
     itsHairpinMaxDG3EndlimLbl.setDisplayedMnemonic(KeyEvent.VK_M);
     itsHairpinMaxDG3EndlimLbl.setLabelFor(itsHairpinMaxDG3EndlimTextFld);
     
     itsSelfDimer3EndDGlimLbl = new JLabel(ScorpionBundle.getValue("SELF_DIMER_LBL_3End"));
     itsSelfDimer3EndDGlimLbl.setDisplayedMnemonic(KeyEvent.VK_S);
     itsSelfDimer3EndDGlimLbl.setLabelFor(itsSelfDimer3EndDGlimTextFld);
     
     itsSelfDimerIntEndDGlimLbl = new JLabel(ScorpionBundle.getValue("SELF_DIMER_LBL_INTERNAL"));
     itsSelfDimerIntEndDGlimLbl.setDisplayedMnemonic(KeyEvent.VK_E);
     itsSelfDimerIntEndDGlimLbl.setLabelFor(itsSelfDimerIntEndDGlimTextFld);
     
     // A single trailing space is appended to the GC-clamp label text.
     itsMinGCClampLbl = new JLabel(MenuBundle.getValue("MIN_GCCLAMP_LBL") + " ");
     itsMinGCClampLbl.setDisplayedMnemonic(KeyEvent.VK_G);
     itsMinGCClampLbl.setLabelFor(itsMinGCClampTextFld);
     
     itsMaxRunLenLbl =  new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
     itsMaxRunLenLbl.setDisplayedMnemonic(KeyEvent.VK_R);
     itsMaxRunLenLbl.setLabelFor(itsMaxRunLenTextFld);
     
   
     p1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
     p1.add(itsHairpinMaxDG3EndlimTextFld);
     p1.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
      
     p2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
     p2.add(itsHairpinMaxDGIntlimTextFld);
     p2.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
     
     p3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
     p3.add(itsSelfDimer3EndDGlimTextFld);
     p3.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
     
     p4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
     p4.add(itsSelfDimerIntEndDGlimTextFld);
     p4.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
     
     p5 = new JPanel(new FlowLayout(FlowLayout.LEFT));
     p5.add(itsMaxRunLenTextFld);
     // The run-length row is the only one in this panel with a BP unit. The GC-clamp row has no
     // unit label.
     p5.add(new JLabel(MenuBundle.getValue("BP_LBL")));
     
     // This label is created after p5 but is the sixth added to panelLabel. Insertion order, not
     // creation order, sets its row.
     itsMax3EndDGLimLbl =  new JLabel(MenuBundle.getValue("3END_LBL")); 
     itsMax3EndDGLimLbl.setDisplayedMnemonic(KeyEvent.VK_3);
     itsMax3EndDGLimLbl.setLabelFor(itsMax3EndDGLimTextFld);  
        
     p6 = new JPanel(new FlowLayout(FlowLayout.LEFT));
     p6.add(itsMax3EndDGLimTextFld);
     p6.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
     
     p7 = new JPanel(new FlowLayout(FlowLayout.LEFT));
     p7.add(itsMinGCClampTextFld);
     
     // The hairpin 3' end label comes first, to match p1 holding the hairpin 3' end field.
     panelLabel = new JPanel(new GridLayout(0, 1));
     panelLabel.add(itsHairpinMaxDG3EndlimLbl);
     panelLabel.add(itsHairpinMaxDGIntlimLbl);
     panelLabel.add(itsSelfDimer3EndDGlimLbl);
     panelLabel.add(itsSelfDimerIntEndDGlimLbl);
     panelLabel.add(itsMaxRunLenLbl);
     panelLabel.add(itsMax3EndDGLimLbl);
     panelLabel.add(itsMinGCClampLbl);
     
     panelField= new JPanel(new GridLayout(0, 1));
     panelField.add(p1);
     panelField.add(p2);
     panelField.add(p3);
     panelField.add(p4);
     panelField.add(p5);
     panelField.add(p6);
     panelField.add(p7);
     
     panel = new JPanel();
     panel.setLayout(new BoxLayout(panel , BoxLayout.X_AXIS));
     panel.add(panelLabel);
     panel.add(panelField);
     panel.setBorder(BorderFactory.createTitledBorder(ScorpionBundle.getValue("ADV_PRIMER_PARAM_BORDER")));
   return panel ;
        } else {
        // Evaluate branch with the same seven rows. Mnemonics 78, 77, 83, 69, 71, 82 and 51 are
        // VK_N, VK_M, VK_S, VK_E, VK_G, VK_R and VK_3.
        JLabel label2 = new JLabel(ScorpionBundle.getValue("HAIRPIN_INT__LBL"));
        label2.setDisplayedMnemonic(78);
        label2.setLabelFor(this.itsHairpinMaxDGIntlimTextFld);
        JLabel label3 = new JLabel(ScorpionBundle.getValue("HAIRPIN_3End__LBL"));
        label3.setDisplayedMnemonic(77);
        label3.setLabelFor(this.itsHairpinMaxDG3EndlimTextFld);
        JLabel label4 = new JLabel(ScorpionBundle.getValue("SELF_DIMER_LBL_3End"));
        label4.setDisplayedMnemonic(83);
        label4.setLabelFor(this.itsSelfDimer3EndDGlimTextFld);
        JLabel label5 = new JLabel(ScorpionBundle.getValue("SELF_DIMER_LBL_INTERNAL"));
        label5.setDisplayedMnemonic(69);
        label5.setLabelFor(this.itsSelfDimerIntEndDGlimTextFld);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(MenuBundle.getValue("MIN_GCCLAMP_LBL"));
        stringBuffer.append(" ");
        JLabel label6 = new JLabel(stringBuffer.toString());
        label6.setDisplayedMnemonic(71);
        label6.setLabelFor(this.itsMinGCClampTextFld);
        JLabel label7 = new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
        label7.setDisplayedMnemonic(82);
        label7.setLabelFor(this.itsMaxRunLenTextFld);
        JPanel hpDGPanel3 = new JPanel(new FlowLayout(0));
        hpDGPanel3.add(this.itsHairpinMaxDG3EndlimTextFld);
        hpDGPanel3.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        JPanel hpDGPanel2 = new JPanel(new FlowLayout(0));
        hpDGPanel2.add(this.itsHairpinMaxDGIntlimTextFld);
        hpDGPanel2.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        JPanel selfDimer3EndPanel = new JPanel(new FlowLayout(0));
        selfDimer3EndPanel.add(this.itsSelfDimer3EndDGlimTextFld);
        selfDimer3EndPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        JPanel selfDimerIntPanel = new JPanel(new FlowLayout(0));
        selfDimerIntPanel.add(this.itsSelfDimerIntEndDGlimTextFld);
        selfDimerIntPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        JPanel runRepeatPanel = new JPanel(new FlowLayout(0));
        runRepeatPanel.add(this.itsMaxRunLenTextFld);
        runRepeatPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
        JLabel label8 = new JLabel(MenuBundle.getValue("3END_LBL"));
        label8.setDisplayedMnemonic(51);
        label8.setLabelFor(this.itsMax3EndDGLimTextFld);
        // label3 (hairpin 3' end) leads, and label8 (3' end limit) precedes label6 (GC clamp),
        // matching the field order in fieldsPanel2.
        JPanel labelPanel = new JPanel(new GridLayout(0, 1));
        labelPanel.add(label3);
        labelPanel.add(label2);
        labelPanel.add(label4);
        labelPanel.add(label5);
        labelPanel.add(label7);
        labelPanel.add(label8);
        labelPanel.add(label6);
        JPanel max3DGFieldPanel = new JPanel(new FlowLayout(0));
        max3DGFieldPanel.add(this.itsMax3EndDGLimTextFld);
        max3DGFieldPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        JPanel minGCClampPanel = new JPanel(new FlowLayout(0));
        minGCClampPanel.add(this.itsMinGCClampTextFld);
        JPanel fieldsPanel2 = new JPanel(new GridLayout(0, 1));
        fieldsPanel2.add(hpDGPanel3);
        fieldsPanel2.add(hpDGPanel2);
        fieldsPanel2.add(selfDimer3EndPanel);
        fieldsPanel2.add(selfDimerIntPanel);
        fieldsPanel2.add(runRepeatPanel);
        fieldsPanel2.add(max3DGFieldPanel);
        fieldsPanel2.add(minGCClampPanel);
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, 0));
        mainPanel.add(labelPanel);
        mainPanel.add(fieldsPanel2);
        mainPanel.setBorder(BorderFactory.createTitledBorder(ScorpionBundle.getValue("ADV_PRIMER_PARAM_BORDER")));
        return mainPanel;
        }
    }

    /**
     * Used only by the evaluate branch of setLayout, because itsScorpPrimerProbeDistLabel and both
     * distance fields are created only there. It gives one row: distance field, range label,
     * tolerance field, BP unit, next to the single label.
     */
    private JPanel probePanel() {
        JPanel labelPanel = new JPanel(new GridLayout(0, 1));
        labelPanel.add(this.itsScorpPrimerProbeDistLabel);
        JPanel txtFldPanel = new JPanel(new FlowLayout(0));
        txtFldPanel.add(this.itsScorpPrimerProbeDistTxtFld);
        txtFldPanel.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
        txtFldPanel.add(this.itsScorpionPrimerProbeDistTolFld);
        txtFldPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
        // A one-column grid around the single field row mirrors the label column, so both sides of
        // the horizontal box share the same row structure.
        JPanel txtPanel = new JPanel(new GridLayout(0, 1));
        txtPanel.add(txtFldPanel);
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, 0));
        panel.add(labelPanel);
        panel.add(txtPanel);
        panel.setBorder(BorderFactory.createTitledBorder(ScorpionBundle.getValue("ADV_PROBE_PARAM_BORDER")));
        return panel;
    }

    /**
     * Default sits on the west side. OK, Cancel and Help sit on the east side in a one-row,
     * three-column grid with 5-pixel gaps, all inside a 5-pixel empty border. Both branches build
     * identical panels.
     */
    private JPanel getBtnPanel() {
        if (searchDlg != null) {
        JPanel panel ,pnl;

        panel = new JPanel();
        panel.setLayout(new BorderLayout());
        pnl = new JPanel();
        pnl.setLayout(new GridLayout(1, 3, 5, 5));

        pnl.add(itsOkBtn);
        pnl.add(itsCancelBtn);
        pnl.add(itsHelpBtn);

        panel.add(itsDefaultBtn, BorderLayout.WEST);
        panel.add(pnl, BorderLayout.EAST);

        panel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

        return panel;
        } else {
        // Same arrangement as the search branch. OK, Cancel and Help are the inherited buttons
        // that actions compares against.
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BorderLayout());
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridLayout(1, 3, 5, 5));
        buttonPanel.add(this.itsOkBtn);
        buttonPanel.add(this.itsCancelBtn);
        buttonPanel.add(this.itsHelpBtn);
        topPanel.add(this.itsDefaultBtn, BorderLayout.WEST);
        topPanel.add(buttonPanel, BorderLayout.EAST);
        topPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return topPanel;
        }
    }

    /**
     * Returns the hairpin 3' end field, which is the first row of the primer panel in both modes.
     */
    @Override
    protected Component getIntiatorComponent() {
        return this.itsHairpinMaxDG3EndlimTextFld;
    }
   
  /**
   * Search-mode constructor. Setting owner to null makes every method take its searchDlg branch,
   * so no probe fields, probe panel or probe-parameter writes occur. The cast again requires the
   * parent dialog's parent to be a JFrame.
   */
  public AdvScorpionPrimerDlg(ScorpionSearchDlg dlg , JDialog parent)
  {
      super(parent, MSGBundle.getValue("ADV_SEARCH_TITLE"));
      searchDlg = dlg;
      owner = null;
      itsParentFrame =(JFrame)parent.getParent(); 
      // Same order as the other constructor: fields first, then panels, then pack.
      initializeComponents();
      setLayout();
      pack();
      addWindowListener(new AdvPrimerWindowListener(this));
  }
}
