package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.general.utility.CommonUtils;
import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.BadRangeException;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

class AdvanceDlg extends AbstractAdvDlg {
    private final int MAX_DIGITES = 6;
    
    private JLabel itsMaxTmLbl;
    private JLabel itsMaxDGLbl;
    private JLabel itsKCalLbl;
    private JLabel itsGCClampLbl;
    FloatField itsHairpinMaxDGlimTextFld;
    FloatField itsSelfDimer3EndDGlimTextFld; 
    FloatField itsCrossDimerInternalTextFld;
    IntegerField itsMaxAmpliconNTextFld;
    IntegerField itsMaxGCCountTextFld;
    IntegerField itsMinGCClampTextFld;
    IntegerField itsMaxPrimerTaqManDistTxtFld;
    IntegerField itsMaxRunLenTextFld;
    FloatField itsMaxTmMismatchTextFld; 
    FloatField itsMultiplexingMaxDGLimTextFld;
    FloatField itsMultiplexingMaxTmLimTextFld;
    FloatField itsMax3EndDGLimTextFld;
    FloatField itsGCPerMaxLenTxtFld,itsGCPerMinLenTxtFld;
    private JButton itsDefaultBtn;
    JCheckBox itsGCPerChkBox;
    JCheckBox itsPrimerGCCountChk;
    private JCheckBox itsAvoidTBaseChk,itsAvoidGBasesChk;
    
    final TaqManSearchDlg searchDlg;
    
    
    public AdvanceDlg(TaqManSearchDlg searchDlg,TaqManSearchParameters probeParameter,TaqManSearchDlg parent) {
        // constructor
        super(parent, MSGBundle.getValue("ADV_SEARCH_TITLE"));
        this.searchDlg = searchDlg;
        // The parameter objects are handed to the owning search dialog; every field below reads
        // from and writes to those shared objects, so OK changes state the search dialog sees.
        searchDlg.itsTaqManParameters = probeParameter.getTaqManParameters();
        searchDlg.itsTaqManPrimerParameters = probeParameter.getTaqManPrimerParameters();
        // The help dialog is parented to the frame that owns the search dialog, so this cast
        // requires that frame to be a JFrame.
        itsParentFrame = (JFrame) parent.getParent();
        
        // A range error while building the fields is only printed; the dialog can then be shown
        // with some fields left null.
        try {
            super.initializeComponents();
            init();
            addWindowListener(new AdvanceDlgWindowAdapter(this));
        } catch (BadRangeException bre) {
            bre.printStackTrace();
        }
    }
    
    private void init() {
        // initializes the components
        try {
            TKFldMouseListener listener = new TKFldMouseListener();
            
            //Set buttons
            itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
            itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
            itsDefaultBtn.addActionListener(itsBtnListener);
            itsDefaultBtn.addMouseListener(listener);
            
            itsCancelBtn.addMouseListener(listener);
            itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
            itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
            
            itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
            itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
            
            itsOkBtn.setPreferredSize(itsDefaultBtn.getPreferredSize()); 
            itsOkBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
            
            itsHairpinMaxDGlimTextFld = new FloatField(searchDlg.itsTaqManPrimerParameters.getHairpinInternalDG(),
                                                      searchDlg.itsTaqManPrimerParameters.getHPDGIntrLR(), searchDlg.itsTaqManPrimerParameters.getHPDGIntrUR(),
                                                      searchDlg.itsTaqManPrimerParameters.getHPDGIntrDefault(), MAX_DIGITES);
            itsHairpinMaxDGlimTextFld.setColumns(MAX_DIGITES);
            itsHairpinMaxDGlimTextFld.validateOnFocusLost(true);
            itsSelfDimer3EndDGlimTextFld = new FloatField( searchDlg.itsTaqManPrimerParameters.getSelfDimerInternalDG(),
                                                           searchDlg.itsTaqManPrimerParameters.getDimerDGIntrLR(), searchDlg.itsTaqManPrimerParameters.getDimerDGIntrUR(),
                                                           searchDlg.itsTaqManPrimerParameters.getDimerDGIntrDefault(), MAX_DIGITES);
            itsSelfDimer3EndDGlimTextFld.setColumns(MAX_DIGITES);
            itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
            
            itsMaxRunLenTextFld = new IntegerField(searchDlg.itsTaqManPrimerParameters.getMaxRunLen(),
                                                   searchDlg.itsTaqManPrimerParameters.getMaxRunLenLR(), searchDlg.itsTaqManPrimerParameters.getMaxRunLenUR(),
                                                   searchDlg.itsTaqManPrimerParameters.getMaxRunLenDefault());
            
            itsMaxRunLenTextFld.setColumns(MAX_DIGITES);
            itsMaxRunLenTextFld.validateOnFocusLost(true);
            
            itsMultiplexingMaxDGLimTextFld = new FloatField(searchDlg.itsTaqManParameters.getMultiplexDGlimit(),
                                                              searchDlg.itsTaqManParameters.getMultiplexDgLR(), searchDlg.itsTaqManParameters.getMultiplexDgUR(),
                                                              searchDlg.itsTaqManParameters.getMultiplexDgDefault(), MAX_DIGITES);
            itsMultiplexingMaxDGLimTextFld.setColumns(MAX_DIGITES);
            itsMultiplexingMaxDGLimTextFld.validateOnFocusLost(true);
            // The Tm limit field is created only in mux mode. Every later use of it is guarded by
            // the same itsMuxStatus test; an unguarded use outside mux mode would hit a null
            // field.
            if(searchDlg.itsMuxStatus){
	            itsMultiplexingMaxTmLimTextFld = new FloatField(searchDlg.itsTaqManMuxParameters.getMuxTmDiffLimit(),
	                                                             searchDlg.itsTaqManMuxParameters.getMuxTmDiffLimitLR(), searchDlg.itsTaqManMuxParameters.getMuxTmDiffLimitUR(), 
	                                                             searchDlg.itsTaqManMuxParameters.getMuxTmDiffLimitDefault(), MAX_DIGITES);
	            
	            itsMultiplexingMaxTmLimTextFld.setColumns(MAX_DIGITES);
	            itsMultiplexingMaxTmLimTextFld.validateOnFocusLost(true);
            }
            
            itsMaxPrimerTaqManDistTxtFld  = new IntegerField(searchDlg.itsTaqManParameters.getMaxPriTqDiff(),
                                                             searchDlg.itsTaqManParameters.getMaxPriTqDiffLR(),searchDlg.itsTaqManParameters.getMaxPriTqDiffUR(),
                                                             searchDlg.itsTaqManParameters.getMaxPriTqDiffDefault());
            
            itsMaxPrimerTaqManDistTxtFld.setColumns(MAX_DIGITES);
            itsMaxPrimerTaqManDistTxtFld.validateOnFocusLost(true);
            
            itsMax3EndDGLimTextFld = new FloatField(searchDlg.itsTaqManPrimerParameters.get3EndDGlimit(),
                                                       searchDlg.itsTaqManPrimerParameters.get3EndDGlimitLR(), searchDlg.itsTaqManPrimerParameters.get3EndDGlimitUR(), 
                                                       searchDlg.itsTaqManPrimerParameters.get3EndDGlimitDefault(), MAX_DIGITES);
            itsMax3EndDGLimTextFld.setColumns(MAX_DIGITES);
            itsMax3EndDGLimTextFld.validateOnFocusLost(true);
            // In mux mode the clamp field is bound to the mux clamp value and its own range and
            // default, so the Default button and range checks follow whichever mode the dialog was
            // opened in.
            if(searchDlg.itsMuxStatus){
                itsMinGCClampTextFld = new IntegerField(searchDlg.itsTaqManPrimerParameters.getMuxMinGCClamp(),
                                                         searchDlg.itsTaqManPrimerParameters.getMuxMinGCClampLR(), searchDlg.itsTaqManPrimerParameters.getMuxMinGCClampUR(), 
                                                         searchDlg.itsTaqManPrimerParameters.getMuxMinGCClampDefault());
                itsMinGCClampTextFld.setColumns(MAX_DIGITES);
                itsMinGCClampTextFld.validateOnFocusLost(true);
            }else{
                itsMinGCClampTextFld = new IntegerField(searchDlg.itsTaqManPrimerParameters.getMinGCClamp(),
                        searchDlg.itsTaqManPrimerParameters.getMinGCClampLR(), searchDlg.itsTaqManPrimerParameters.getMinGCClampUR(), 
                        searchDlg.itsTaqManPrimerParameters.getMinGCClampDefault());
                itsMinGCClampTextFld.setColumns(MAX_DIGITES);
                itsMinGCClampTextFld.validateOnFocusLost(true);
            }
            itsMaxAmpliconNTextFld = new IntegerField(searchDlg.itsTaqManPrimerParameters.getMaxAmpliconN(),
                                                      searchDlg.itsTaqManPrimerParameters.getMaxAmpliconNLR(), searchDlg.itsTaqManPrimerParameters.getMaxAmpliconNUR(), 
                                                      searchDlg.itsTaqManPrimerParameters.getMaxAmpliconNDefault());
            itsMaxAmpliconNTextFld.setColumns(MAX_DIGITES);
            itsMaxAmpliconNTextFld.validateOnFocusLost(true);

            itsMaxTmMismatchTextFld = new FloatField(searchDlg.itsTaqManPrimerParameters.getMaxTmMismatch(),
                                                         searchDlg.itsTaqManPrimerParameters.getMaxTmMismatchLR(), searchDlg.itsTaqManPrimerParameters.getMaxTmMismatchUR(), 
                                                         searchDlg.itsTaqManPrimerParameters.getMaxTmMismatchDefault(), MAX_DIGITES);
            itsMaxTmMismatchTextFld.setColumns(MAX_DIGITES);
            itsMaxTmMismatchTextFld.validateOnFocusLost(true);
            
            itsCrossDimerInternalTextFld = new FloatField(searchDlg.itsTaqManPrimerParameters.getCrossDimerInternalDG(),
                                                            searchDlg.itsTaqManPrimerParameters.getCrossDimerInternalDGLR(), searchDlg.itsTaqManPrimerParameters.getCrossDimerInternalDGUR(), 
                                                            searchDlg.itsTaqManPrimerParameters.getCrossDimerInternalDGDefault(), MAX_DIGITES);
            itsCrossDimerInternalTextFld.setColumns(MAX_DIGITES);
            itsCrossDimerInternalTextFld.validateOnFocusLost(true);
                
            itsGCPerMaxLenTxtFld = new FloatField(searchDlg.itsTaqManParameters.getGCpercentageMax(),
                                                  searchDlg.itsTaqManParameters.getMaxGCpercentageLR(), searchDlg.itsTaqManParameters.getMaxGCpercentageUR(),
                                                  searchDlg.itsTaqManParameters.getDefaultGCpercentageMax(), MAX_DIGITES);
                
            itsGCPerMaxLenTxtFld.setColumns(MAX_DIGITES);
            itsGCPerMaxLenTxtFld.validateOnFocusLost(true);
                
            itsGCPerMinLenTxtFld = new FloatField(searchDlg.itsTaqManParameters.getGCpercentageMin(),
                                                     searchDlg.itsTaqManParameters.getMinGCpercentageLR(), searchDlg.itsTaqManParameters.getMinGCpercentageUR(), 
                                                     searchDlg.itsTaqManParameters.getDefaultGCpercentageMin(), MAX_DIGITES);
            
            itsGCPerMinLenTxtFld.setColumns(MAX_DIGITES);
            itsGCPerMinLenTxtFld.validateOnFocusLost(true);
            
            itsGCPerChkBox = new JCheckBox(MenuBundle.getValue("GC_PER_CHKBOX"));
            itsGCPerChkBox.setMnemonic(KeyEvent.VK_C);
            itsGCPerChkBox.setSelected(searchDlg.itsTaqManParameters.isGCPerChecked());
            itsGCPerChkBox.addItemListener(new AdvanceDlgGCPerItemListener(this));
            
            itsGCClampLbl = new JLabel(MenuBundle.getValue("MIN_GCCLAMP_LBL") + " ");
            itsGCClampLbl.setDisplayedMnemonic(KeyEvent.VK_L);
            itsGCClampLbl.setLabelFor(itsMinGCClampTextFld);
            if(searchDlg.itsMuxStatus){
                itsMaxDGLbl = new JLabel(MenuBundle.getValue("MULTIPLEXING_DG_LBL"));
            }else{
                itsMaxDGLbl = new JLabel(MenuBundle.getValue("MULTIPLEXING_LBL"));
            }
            itsMaxDGLbl.setDisplayedMnemonic(KeyEvent.VK_X);
            itsMaxDGLbl.setLabelFor(itsMultiplexingMaxDGLimTextFld);
            itsMaxTmLbl = new JLabel(MenuBundle.getValue("MULTIPLEXING_TM_LBL"));
            itsMaxTmLbl.setDisplayedMnemonic(KeyEvent.VK_U);
            // Outside mux mode this points the label at a field that is still null; the label is
            // only added to the layout in mux mode.
            itsMaxTmLbl.setLabelFor(itsMultiplexingMaxTmLimTextFld);
                
            itsKCalLbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));
                
            // The Default button must not become the root pane default, so Enter keeps triggering
            // OK.
            itsDefaultBtn.setDefaultCapable(false);
            // The GC percentage range is editable only while its check box is selected; the item
            // listener keeps this in step after construction.
            if(searchDlg.itsTaqManParameters.isGCPerChecked()){
                itsGCPerMaxLenTxtFld.setEnabled(true);
                itsGCPerMinLenTxtFld.setEnabled(true);
                itsGCPerMaxLenTxtFld.setEditable(true);
                itsGCPerMinLenTxtFld.setEditable(true);
            } else {
                itsGCPerMaxLenTxtFld.setEnabled(false);
                itsGCPerMinLenTxtFld.setEnabled(false);
                itsGCPerMaxLenTxtFld.setEditable(false);
                itsGCPerMinLenTxtFld.setEditable(false);                    
            }
            itsAvoidGBasesChk = new JCheckBox(MenuBundle.getValue("AVOID_G_BASE_CHKBOX"));
            itsAvoidGBasesChk.setSelected(searchDlg.itsTaqManParameters.isAvoidGBaseAt5End());
            itsAvoidGBasesChk.setMnemonic(KeyEvent.VK_G);
            
            itsPrimerGCCountChk = new JCheckBox(MenuBundle.getValue("GC_COUNT_CHKBOX"));
            itsPrimerGCCountChk.setSelected(searchDlg.itsTaqManPrimerParameters.isGCCountChecked());
            itsPrimerGCCountChk.setMnemonic(KeyEvent.VK_5);
            itsPrimerGCCountChk.addItemListener(new AdvanceDlgGCCountItemListener(this));
                
            itsAvoidTBaseChk = new JCheckBox(MenuBundle.getValue("AVOID_T_BASE_CHKBOX"));
            itsAvoidTBaseChk.setSelected(searchDlg.itsTaqManPrimerParameters.isAvoidTBaseAt3End());
            itsAvoidTBaseChk.setMnemonic(KeyEvent.VK_T);
                
            itsMaxGCCountTextFld = new IntegerField(searchDlg.itsTaqManPrimerParameters.getMaxGCCount(),
                                                    searchDlg.itsTaqManPrimerParameters.getMaxGCCountLR(), searchDlg.itsTaqManPrimerParameters.getMaxGCCountUR(), 
                                                    searchDlg.itsTaqManPrimerParameters.getMaxGCCountDefault());
            itsMaxGCCountTextFld.setColumns(MAX_DIGITES);
            itsMaxGCCountTextFld.validateOnFocusLost(true);
            // The maximum GC count is editable only while its check box is selected.
            itsMaxGCCountTextFld.setEnabled(itsPrimerGCCountChk.isSelected()); 
            
        } catch (TKOutOfRangeException TKOR) {
            TKOR.printStackTrace();
        }
    }
    
    /**
     * Labels in the two lower panels take the width of the GC check box so their columns line up
     * with it.
     */
    private void setLblSize(JLabel lbl) {
        // give the label the preferred size of the GC check box
        lbl.setPreferredSize(searchDlg.itsGCChkBox.getPreferredSize());
    }
    
    protected void setLayout() {
        // layout the gui components on the dialog
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        // The content is rebuilt on each show; removing the old panels first avoids stacking a
        // second copy of every panel.
        getContentPane().removeAll();
        getContentPane().add(commonParamPanel());
        getContentPane().add(advancePanel());
        getContentPane().add(advancePairPanel());
        getContentPane().add(btnPanel());
    }
    
    @Override
    public int showDlg() {
        // method to show the dialog box
        
        try {
            // Fields are reloaded from the shared parameters every time the dialog is shown, so
            // values left after a cancel are replaced by the stored ones.
            fetchValues();
        }catch(Exception e){
            e.printStackTrace();
        }
        setLayout();
        pack();
        
        // Only this OS code gets the platform adjustment after packing.
        if (AbstractOligoApplication.itsOS == 2) {
            CommonUtils.adjustForOS(this);
        }
        
        setVisible(true);
        // itsOption is set to OK only after setValues() succeeds; otherwise it keeps the value
        // from the base dialog.
        return itsOption;
    }
    
    private JPanel commonParamPanel() {
        // creates the common param panel
        
        JLabel hpinMaxDGLbl = new JLabel(MenuBundle.getValue("INT_HAIRPIN_LBL"));
        hpinMaxDGLbl.setDisplayedMnemonic(KeyEvent.VK_N);
        hpinMaxDGLbl.setLabelFor(itsHairpinMaxDGlimTextFld);
        
        JLabel selfDimer3EndDGlimLbl = new JLabel(MenuBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
        selfDimer3EndDGlimLbl.setDisplayedMnemonic(KeyEvent.VK_S);
        selfDimer3EndDGlimLbl.setLabelFor(itsSelfDimer3EndDGlimTextFld);
        
        JLabel maxRunLenLbl = new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
        // Matching the clamp label's size keeps this column aligned with the advanced primer
        // panel.
        maxRunLenLbl.setSize(itsGCClampLbl.getSize());
        maxRunLenLbl.setPreferredSize(itsGCClampLbl.getPreferredSize());
        maxRunLenLbl.setMinimumSize(itsGCClampLbl.getMinimumSize());
        maxRunLenLbl.setDisplayedMnemonic(KeyEvent.VK_R);
        maxRunLenLbl.setLabelFor(itsMaxRunLenTextFld);
        
        JLabel maxPrimerTaqManDistLbl = new JLabel(TaqManBundle.getValue("MAX_PRIMER_PROBE_DIST_LBL"));
        maxPrimerTaqManDistLbl.setDisplayedMnemonic(KeyEvent.VK_M);
        maxPrimerTaqManDistLbl.setLabelFor(itsMaxPrimerTaqManDistTxtFld);
        
        JPanel itsGCPerRangePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        itsGCPerRangePanel.add(itsGCPerMinLenTxtFld); // min GC
        itsGCPerRangePanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));  // to
        itsGCPerRangePanel.add(itsGCPerMaxLenTxtFld); // max GC
        
        // Label rows and field rows sit in two one-column grids, so each label must be added in
        // the same order as its field row below.
        JPanel labelPanel = new JPanel(new GridLayout(0, 1));
        labelPanel.add(hpinMaxDGLbl);
        labelPanel.add(selfDimer3EndDGlimLbl);

        labelPanel.add(maxRunLenLbl);
        labelPanel.add(itsMaxDGLbl);
        // The Tm label row is added only in mux mode, matching the field row added below.
        if(searchDlg.itsMuxStatus){
            labelPanel.add(itsMaxTmLbl);
        }
        labelPanel.add(maxPrimerTaqManDistLbl);
        labelPanel.add(itsGCPerChkBox);
        labelPanel.add(searchDlg.itsGCChkBox);
        
        JPanel hpinMaxDGPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        hpinMaxDGPanel.add(itsHairpinMaxDGlimTextFld);
        hpinMaxDGPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        
        JPanel selfDimer3EndDGlimPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        selfDimer3EndDGlimPanel.add(itsSelfDimer3EndDGlimTextFld);
        selfDimer3EndDGlimPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        
        JPanel maxRunLenPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        maxRunLenPanel.add(itsMaxRunLenTextFld);
        maxRunLenPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
        
        JPanel multiplexingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        multiplexingPanel.add(itsMultiplexingMaxDGLimTextFld);
        multiplexingPanel.add(itsKCalLbl);

        JPanel multiplexingTmPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        if(searchDlg.itsMuxStatus){
	        multiplexingTmPanel.add(itsMultiplexingMaxTmLimTextFld);
	        multiplexingTmPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
        }
        JPanel maxPrimerTaqManDistPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        maxPrimerTaqManDistPanel.add(itsMaxPrimerTaqManDistTxtFld);
        // The empty label keeps this row built like the rows with a unit label.
        maxPrimerTaqManDistPanel.add(new JLabel(""));
        
        JPanel textFldPanel = new JPanel(new GridLayout(0, 1));
        textFldPanel.add(hpinMaxDGPanel);
        textFldPanel.add(selfDimer3EndDGlimPanel);
        textFldPanel.add(maxRunLenPanel);
        textFldPanel.add(multiplexingPanel);
        if(searchDlg.itsMuxStatus){
            textFldPanel.add(multiplexingTmPanel);
        }
        textFldPanel.add(maxPrimerTaqManDistPanel);
        textFldPanel.add(itsGCPerRangePanel);
        textFldPanel.add(itsAvoidGBasesChk);
        
        JPanel commonParamPanel = new JPanel();
        commonParamPanel.setLayout(new BoxLayout(commonParamPanel, BoxLayout.X_AXIS));
        
        commonParamPanel.add(labelPanel);
        commonParamPanel.add(textFldPanel);
        commonParamPanel.setBorder(BorderFactory.createTitledBorder("Advanced design parameters"));
        
        return commonParamPanel;
    }
       
    private JPanel advancePairPanel() {
        // creates the primer pair parameter panel
        JLabel maxAmpliconNLbl = new JLabel(MenuBundle.getValue("MAX_AMBIGUOUSBASES_LBL"));
        setLblSize(maxAmpliconNLbl);
        maxAmpliconNLbl.setDisplayedMnemonic(KeyEvent.VK_A);
        maxAmpliconNLbl.setLabelFor(itsMaxAmpliconNTextFld);
        
        JLabel maxTmMisMatchLbl = new JLabel(MenuBundle.getValue("MAX_PRIMERMISMATCH_LBL"));

        maxTmMisMatchLbl.setDisplayedMnemonic(KeyEvent.VK_P);
        maxTmMisMatchLbl.setLabelFor(itsMaxTmMismatchTextFld);
        
        JLabel itsCrossDimerInternalLbl = new JLabel(MenuBundle.getValue("CROSS_DIMER_LBL"));
        itsCrossDimerInternalLbl.setDisplayedMnemonic(KeyEvent.VK_O);
        itsCrossDimerInternalLbl.setLabelFor(itsCrossDimerInternalTextFld);
        
        JPanel maxGCCountLblPanel = new JPanel(new GridLayout(0, 1));
        maxGCCountLblPanel.add(maxAmpliconNLbl);
        maxGCCountLblPanel.add(maxTmMisMatchLbl);
        maxGCCountLblPanel.add(itsCrossDimerInternalLbl);
        
        JPanel maxAmpliconNPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        maxAmpliconNPanel.add(itsMaxAmpliconNTextFld);
     
        JPanel maxTmMisMatchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        maxTmMisMatchPanel.add(itsMaxTmMismatchTextFld);
        maxTmMisMatchPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
        
        JPanel crossDiimeTmMisMatchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        crossDiimeTmMisMatchPanel.add(itsCrossDimerInternalTextFld);
        crossDiimeTmMisMatchPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        
        JPanel maxAmpliconTxtFldPanel = new JPanel(new GridLayout(0, 1));
        maxAmpliconTxtFldPanel.add(maxAmpliconNPanel);
        maxAmpliconTxtFldPanel.add(maxTmMisMatchPanel);
        maxAmpliconTxtFldPanel.add(crossDiimeTmMisMatchPanel);
        JPanel advancePairPanel = new JPanel();
        advancePairPanel.setLayout(new BoxLayout(advancePairPanel, BoxLayout.X_AXIS));
        advancePairPanel.add(maxGCCountLblPanel);
        advancePairPanel.add(maxAmpliconTxtFldPanel);
        advancePairPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ADV_PRIMERPAIR_PARAM_BORDER")));
        return advancePairPanel;
    }
    
    private JPanel advancePanel() {
        // creates the advanced primer parameter panel
        JLabel primerTaqManDGlimLbl = new JLabel(MenuBundle.getValue("3END_LBL"));
        primerTaqManDGlimLbl.setDisplayedMnemonic(KeyEvent.VK_E);
        primerTaqManDGlimLbl.setLabelFor(itsMax3EndDGLimTextFld);
        setLblSize(primerTaqManDGlimLbl);
        JPanel primerTaqManDGlimLblPanel = new JPanel(new GridLayout(0, 1));
        primerTaqManDGlimLblPanel.add(primerTaqManDGlimLbl);
        primerTaqManDGlimLblPanel.add(itsGCClampLbl);
        primerTaqManDGlimLblPanel.add(itsPrimerGCCountChk);
        primerTaqManDGlimLblPanel.add(itsAvoidTBaseChk);
        JPanel primerTaqManPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        primerTaqManPanel.add(itsMax3EndDGLimTextFld);
        primerTaqManPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

        JPanel minGCClampTxtFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        minGCClampTxtFldPanel.add(itsMinGCClampTextFld);
        JPanel maxGCCountTxtFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        maxGCCountTxtFldPanel.add(itsMaxGCCountTextFld);
        JPanel primerTaqManTxtFldPanel = new JPanel(new GridLayout(0, 1));
        primerTaqManTxtFldPanel.add(primerTaqManPanel);
        primerTaqManTxtFldPanel.add(minGCClampTxtFldPanel);
        primerTaqManTxtFldPanel.add(maxGCCountTxtFldPanel);
        // Filler cell so the field column has as many rows as the label column, which holds four
        // entries.
        primerTaqManTxtFldPanel.add(new JLabel());
        

        JPanel tempPanel = new JPanel();
        tempPanel.setLayout(new BoxLayout(tempPanel, BoxLayout.X_AXIS));
        tempPanel.add(primerTaqManDGlimLblPanel);
        tempPanel.add(primerTaqManTxtFldPanel);
        tempPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ADV_PRIMER_PARAM_BORDER")));
        
        return tempPanel;
    }
    
    private JPanel btnPanel() {
        // creates the btn panel
        JPanel tmpPanel = new JPanel();
        tmpPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        JPanel btnPanel = new JPanel();
        btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.X_AXIS));
        
        btnPanel.add(itsOkBtn);
        btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        
        btnPanel.add(itsCancelBtn);
        btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        btnPanel.add(itsHelpBtn);
        
        btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        
        // Enter in any field triggers OK, which runs setValues().
        this.getRootPane().setDefaultButton(itsOkBtn);      // default is the ok button
        // Focus validation skips the Help and Default mnemonics and Escape, so those can be used
        // while a field holds an out-of-range value without forcing an error first.
        char ignoreChars[] = {KeyEvent.VK_H, KeyEvent.VK_D};
        int ignoreKeyEvents[] = {KeyEvent.VK_ESCAPE};
        itsTKFldFocusManager.setIgnoreChars(ignoreChars);
        itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeyEvents);
        // register the mouse listener for the help and default buttons
        TKFldMouseListener listener = new TKFldMouseListener();
        itsHelpBtn.addMouseListener(listener);
        itsDefaultBtn.addMouseListener(listener);
        
        tmpPanel.add(btnPanel);
        return tmpPanel;
    }
    
    protected void actions(ActionEvent e) {
        // Actions for this GUI
        
        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {

            if (setValues()) {
                itsOption = JOptionPane.OK_OPTION;
                // Lets the search dialog know the advanced settings were accepted at least once.
                searchDlg.isAdvanceDlgLaunched = true;
                dispose();
            }
        }            
        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            // The help page depends on both the mux mode and the probe type button; if neither
            // probe button is selected the file names from an earlier call are reused.
            if(searchDlg.itsMuxStatus){
            	if(searchDlg.itsTaqManProbeRBtn.isSelected()){
	                searchDlg.itsHelpFileName = FileBundle.getValue("MUX_TAQMAN_HELP_INDEX")+ ".htm";
	                searchDlg.itsAdvHelpFileIndex = FileBundle.getValue("MUX_TAQMAN_ADV_HELP_INDEX");
            	}
                if(searchDlg.itsLNAProbeRBtn.isSelected()){
                    searchDlg.itsHelpFileName = FileBundle.getValue("MUX_LNATAQMAN_HELP_INDEX")+ ".htm";
                    searchDlg.itsAdvHelpFileIndex = FileBundle.getValue("MUX_LNATAQMAN_ADV_HELP_INDEX");
            	}
            }else{
            	if(searchDlg.itsTaqManProbeRBtn.isSelected()){
	                searchDlg.itsHelpFileName = FileBundle.getValue("TAQMAN_HELP_INDEX")+ ".htm";
	                searchDlg.itsAdvHelpFileIndex = FileBundle.getValue("TAQMAN_ADV_HELP_INDEX");
            	}
                if(searchDlg.itsLNAProbeRBtn.isSelected()){
                    searchDlg.itsHelpFileName = FileBundle.getValue("LNA_TAQMAN_HELP_INDEX")+ ".htm";
                    searchDlg.itsAdvHelpFileIndex = FileBundle.getValue("LNA_TAQMAN_ADV_HELP_INDEX");
            	}
            }
            // A failure opening help is only printed so the dialog stays usable.
            try{
                itsHelpDialog = new HelpDialog(itsParentFrame, searchDlg.itsHelpFileName, searchDlg.itsAdvHelpFileIndex);
                itsHelpDialog.showHelp();
            } catch(Exception ex){
                ex.printStackTrace();
            }
        }      
        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
            defaultValues();
        }
    }
    
    /**
     * Restores each field to its own default from its range settings and turns every check box on.
     * Only the GUI changes here; the shared parameters change only when OK succeeds.
     */
    final void defaultValues() {
        // sets the gui with default values
           
        try{
            searchDlg.itsGCChkBox.setSelected(true);
            itsHairpinMaxDGlimTextFld.setValue(itsHairpinMaxDGlimTextFld.getDefaultValue());
            itsSelfDimer3EndDGlimTextFld.setValue(itsSelfDimer3EndDGlimTextFld.getDefaultValue());
            itsMaxRunLenTextFld.setValue(itsMaxRunLenTextFld.getDefaultValue());
            itsMultiplexingMaxDGLimTextFld.setValue(itsMultiplexingMaxDGLimTextFld.getDefaultValue());
            // The Tm limit field exists only in mux mode.
            if(searchDlg.itsMuxStatus){
                itsMultiplexingMaxTmLimTextFld.setValue(itsMultiplexingMaxTmLimTextFld.getDefaultValue());
            }
            itsMax3EndDGLimTextFld.setValue(itsMax3EndDGLimTextFld.getDefaultValue());
            itsMinGCClampTextFld.setValue(itsMinGCClampTextFld.getDefaultValue());
            itsMaxAmpliconNTextFld.setValue(itsMaxAmpliconNTextFld.getDefaultValue());
            itsMaxTmMismatchTextFld.setValue(itsMaxTmMismatchTextFld.getDefaultValue());
            itsCrossDimerInternalTextFld.setValue(itsCrossDimerInternalTextFld.getDefaultValue());
            itsMaxPrimerTaqManDistTxtFld.setValue(itsMaxPrimerTaqManDistTxtFld.getDefaultValue());
            itsGCPerMaxLenTxtFld.setValue(itsGCPerMaxLenTxtFld.getDefaultValue());
            itsGCPerMinLenTxtFld.setValue(itsGCPerMinLenTxtFld.getDefaultValue());
            itsGCPerChkBox.setSelected(true);
            itsPrimerGCCountChk.setSelected(true);
            itsMaxGCCountTextFld.setValue(itsMaxGCCountTextFld.getDefaultValue());
            itsAvoidTBaseChk.setSelected(true);
            itsAvoidGBasesChk.setSelected(true);
            
        } catch(TKOutOfRangeException ex){
            ex.printStackTrace();
        } 
    }
    
    /**
     * set the system variables with the dialog values
     */
    public boolean setValues() {
        Component comp;
        boolean errorInField = false;
        try {
            // Only the field that currently has focus is checked here, because its typed text may
            // not have been validated yet; fields that already lost focus were validated when
            // focus left them.
            comp = getFocusOwner();
            if(comp instanceof PJTextField){
                errorInField = ((PJTextField)comp).validateText();
                // validateText() returns true when the text is acceptable, so this branch runs
                // only for a bad entry in the focused field; the dialog then stays open and OK
                // does nothing further.
                if(!errorInField){                          // error in input so dont proceed
                    // Calling getValue() on the invalid field is what raises the range error and
                    // its user feedback; the returned value itself is not used.
                    if(comp instanceof IntegerField)
                        ((IntegerField)comp).getValue();    // to fire the exception for the invalid field
                    if(comp instanceof FloatField)
                        ((FloatField)comp).getValue();    // to fire the exception for the invalid field
             
                    return errorInField;
                }
            }
            // Each value is written to both parameter objects where both have a setter, so the
            // probe and primer settings stay in step. The hairpin, self dimer and cross dimer
            // fields each feed both the internal and the 3' end limit.
            searchDlg.itsTaqManParameters.setGCCheck(searchDlg.itsGCChkBox.isSelected());
            searchDlg.itsTaqManParameters.setHairpinInternalDG(itsHairpinMaxDGlimTextFld.getValue());
            searchDlg.itsTaqManParameters.setHairpin3EndDG(itsHairpinMaxDGlimTextFld.getValue());
            searchDlg.itsTaqManParameters.setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());
            searchDlg.itsTaqManParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
            searchDlg.itsTaqManParameters.setMaxRunLen(itsMaxRunLenTextFld.getValue());
            searchDlg.itsTaqManPrimerParameters.setHairpinInternalDG(itsHairpinMaxDGlimTextFld.getValue());
            searchDlg.itsTaqManPrimerParameters.setHairpin3EndDG(itsHairpinMaxDGlimTextFld.getValue());
            searchDlg.itsTaqManPrimerParameters.setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());
            searchDlg.itsTaqManPrimerParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());            
            searchDlg.itsTaqManPrimerParameters.setMaxRunLen(itsMaxRunLenTextFld.getValue());
            searchDlg.itsTaqManPrimerParameters.set3EndDGlimit(itsMax3EndDGLimTextFld.getValue());
            // mux
            if(searchDlg.itsMuxStatus){
                searchDlg.itsTaqManPrimerParameters.setMuxMinGCClamp(itsMinGCClampTextFld.getValue());   
            }
            searchDlg.itsTaqManPrimerParameters.setMinGCClamp(itsMinGCClampTextFld.getValue());                        
            searchDlg.itsTaqManPrimerParameters.setMaxAmpliconN(itsMaxAmpliconNTextFld.getValue());
            searchDlg.itsTaqManPrimerParameters.setMaxTmMismatch(itsMaxTmMismatchTextFld.getValue());
            searchDlg.itsTaqManParameters.setMultiplexDGlimit(itsMultiplexingMaxDGLimTextFld.getValue()); 
            // The Tm limit field exists only in mux mode, so it must not be read otherwise.
            if(searchDlg.itsMuxStatus){
                searchDlg.itsTaqManMuxParameters.setMuxTmDiffLimit(itsMultiplexingMaxTmLimTextFld.getValue());    
            }
            
            searchDlg.itsTaqManPrimerParameters.setCrossDimer3EndDG(itsCrossDimerInternalTextFld.getValue());
            searchDlg.itsTaqManPrimerParameters.setCrossDimerInternalDG(itsCrossDimerInternalTextFld.getValue());
            searchDlg.itsTaqManParameters.setMaxPriTqDiff(itsMaxPrimerTaqManDistTxtFld.getValue());
            
            searchDlg.itsTaqManParameters.setGCpercentageMin(itsGCPerMinLenTxtFld.getValue());
            searchDlg.itsTaqManParameters.setGCpercentageMax(itsGCPerMaxLenTxtFld.getValue());
            searchDlg.itsTaqManParameters.setGCPerChecked(itsGCPerChkBox.isSelected());
            searchDlg.itsTaqManPrimerParameters.setGCCountChecked(itsPrimerGCCountChk.isSelected());
            searchDlg.itsTaqManPrimerParameters.setMaxGCCount(itsMaxGCCountTextFld.getValue());
            searchDlg.itsTaqManPrimerParameters.setAvoidTBaseAt3End(itsAvoidTBaseChk.isSelected());
            searchDlg.itsTaqManParameters.setAvoidGBaseAt5End(itsAvoidGBasesChk.isSelected());
            
            
        } catch (TKOutOfRangeException TFE) {
            TFE.printStackTrace();
            return false;
        }        
        return true;
    }
    
    /**
     * Copies the stored settings into the fields. Any error is printed and the remaining fields
     * keep their previous values.
     */
    final void fetchValues() {
        try{
            searchDlg.itsGCChkBox.setSelected(searchDlg.itsTaqManParameters.isGCCheck());
            itsHairpinMaxDGlimTextFld.setValue(searchDlg.itsTaqManPrimerParameters.getHairpinInternalDG());
            itsSelfDimer3EndDGlimTextFld.setValue(searchDlg.itsTaqManPrimerParameters.getSelfDimerInternalDG());
            itsMaxRunLenTextFld.setValue(searchDlg.itsTaqManPrimerParameters.getMaxRunLen());
            itsMultiplexingMaxDGLimTextFld.setValue(searchDlg.itsTaqManParameters.getMultiplexDGlimit());
            // In mux mode the clamp field shows the mux clamp value and the Tm limit field is
            // filled; otherwise only the plain clamp value is shown.
            if(searchDlg.itsMuxStatus){
                itsMultiplexingMaxTmLimTextFld.setValue(searchDlg.itsTaqManMuxParameters.getMuxTmDiffLimit());
                itsMinGCClampTextFld.setValue(searchDlg.itsTaqManPrimerParameters.getMuxMinGCClamp());
            }else{
                itsMinGCClampTextFld.setValue(searchDlg.itsTaqManPrimerParameters.getMinGCClamp());
            }
            itsMax3EndDGLimTextFld.setValue(searchDlg.itsTaqManPrimerParameters.get3EndDGlimit());           
            itsMaxAmpliconNTextFld.setValue(searchDlg.itsTaqManPrimerParameters.getMaxAmpliconN());
            itsMaxTmMismatchTextFld.setValue(searchDlg.itsTaqManPrimerParameters.getMaxTmMismatch());
         
            itsCrossDimerInternalTextFld.setValue(searchDlg.itsTaqManPrimerParameters.getCrossDimerInternalDG());
            itsMaxPrimerTaqManDistTxtFld.setValue(searchDlg.itsTaqManParameters.getMaxPriTqDiff());        
        
            itsPrimerGCCountChk.setSelected(searchDlg.itsTaqManPrimerParameters.isGCCountChecked());        
            itsMaxGCCountTextFld.setValue(searchDlg.itsTaqManPrimerParameters.getMaxGCCount());
            itsAvoidTBaseChk.setSelected(searchDlg.itsTaqManPrimerParameters.isAvoidTBaseAt3End());
            itsAvoidGBasesChk.setSelected(searchDlg.itsTaqManParameters.isAvoidGBaseAt5End());
            itsGCPerChkBox.setSelected(searchDlg.itsTaqManParameters.isGCPerChecked());
            itsGCPerMaxLenTxtFld.setValue(searchDlg.itsTaqManParameters.getGCpercentageMax());
            itsGCPerMinLenTxtFld.setValue(searchDlg.itsTaqManParameters.getGCpercentageMin());

        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    @Override
    protected Component getIntiatorComponent() {
        // get the called by component
        return itsHairpinMaxDGlimTextFld;
    }

    /**
     * Reloads every field from the factory's parameter set for the current mode, using the mux
     * mode type when in mux mode. The shared parameters are left unchanged until OK.
     */
    final void updateAllAdvancedParameterFields(TaqManParamsFactory factory) {
        
        try {

            // If the factory returns null for the mode, the dereference below throws and is only
            // printed, leaving the fields as they were.
            TaqManSearchParameters searchParameter = null;
            if(searchDlg.itsMuxStatus){
                searchParameter = factory.getProbeParametere(factory.getMuxCurrentModeType());
            }else{
                searchParameter = factory.getProbeParametere(factory.getCurrentModeType());
            }
            TaqManPrimerParams primerParameter = searchParameter.getTaqManPrimerParameters();
            TaqManParameters taqManParameter = searchParameter.getTaqManParameters();    
            TaqManMultiplexParameters taqManMuxParameter = searchParameter.getTaqManMuxParameter();
            
            itsHairpinMaxDGlimTextFld.setValue(primerParameter.getHairpinInternalDG());
            itsSelfDimer3EndDGlimTextFld.setValue(primerParameter.getSelfDimerInternalDG());

            itsMaxRunLenTextFld.setValue(primerParameter.getMaxRunLen());
            itsMultiplexingMaxDGLimTextFld.setValue(taqManParameter.getMultiplexDGlimit());
            // Mux-only values are read only in mux mode, where the Tm field exists.
            if(searchDlg.itsMuxStatus){
                itsMultiplexingMaxTmLimTextFld.setValue(taqManMuxParameter.getMuxTmDiffLimit());
                itsMinGCClampTextFld.setValue(primerParameter.getMuxMinGCClamp());
            }else{
                itsMinGCClampTextFld.setValue(primerParameter.getMinGCClamp());
            }
            itsMaxPrimerTaqManDistTxtFld.setValue(taqManParameter.getMaxPriTqDiff());
            itsGCPerChkBox.setSelected(taqManParameter.isGCPerChecked());
            itsGCPerMaxLenTxtFld.setValue(taqManParameter.getGCpercentageMax());
            itsGCPerMinLenTxtFld.setValue(taqManParameter.getGCpercentageMin());
            
            searchDlg.itsGCChkBox.setSelected(taqManParameter.isGCCheck());  
            itsAvoidGBasesChk.setSelected(taqManParameter.isAvoidGBaseAt5End());
            
            
            itsMax3EndDGLimTextFld.setValue(primerParameter.get3EndDGlimit());            

            itsPrimerGCCountChk.setSelected(primerParameter.isGCCountChecked());
            itsMaxGCCountTextFld.setValue(primerParameter.getMaxGCCount());
            itsAvoidTBaseChk.setSelected(primerParameter.isAvoidTBaseAt3End());
            
            itsMaxAmpliconNTextFld.setValue(primerParameter.getMaxAmpliconN());
            itsMaxTmMismatchTextFld.setValue(primerParameter.getMaxTmMismatch());
            itsCrossDimerInternalTextFld.setValue(primerParameter.getCrossDimerInternalDG());
            
        } catch (Exception TKOR) {
            TKOR.printStackTrace();
        } 
        
    }
    
}
