/*
 * Lets the user pick which probe fields to export, starting each check box from a flag in the
 * given parameters object. setValues writes the check box states back to that object and then
 * rebuilds two parallel lists: qualified database column names and their export headers. Column
 * names come from the supplied map, which must hold a TABLENAME entry and one entry per column key
 * used in addSelColumn. The two lists stay null until setValues or addSelColumn runs, so callers
 * should call setValues before reading them.
 */
package com.braderen.mlpa.gui;

import com.braderen.mlpa.data.MLPAExpParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Shows the export options for a MLPA Probe DB.
 */
public class MLPAExpPanel extends JPanel {
  
  /**
   * Export header labels, index-aligned with itsProbeDBColsList; replaced on each addSelColumn
   * call.
   */
  private ArrayList itsHeaderList; 
  /**
   * Column names in the form table.column, index-aligned with itsHeaderList.
   */
  private List itsProbeDBColsList;
  private JCheckBox itsStatusChkBox;
  private JCheckBox itsRatingChkBox;
  private JCheckBox itsStartposChkBox;
  private JCheckBox itsLengthChkBox;
  private JCheckBox itsTmChkBox;
  private JCheckBox itsGcperChkBox;
  private JCheckBox itsHPDgInternalChkBox;
  private JCheckBox itsDimerDgInternalChkBox;
  private JCheckBox itsHPBondInternalChkBox;
  private JCheckBox itsDimerBondInternalChkBox;
  private JCheckBox itsRunlengthChkBox;
  private JCheckBox itsRepeatAllowedChkBox;
  
  /**
   * Shared with the caller: initializeComponents reads its flags and setValues writes them, so the
   * caller sees the changes through its own reference.
   */
  private MLPAExpParameters itsMLPAExpParameters;
  
  /**
   * Maps fixed keys such as TABLENAME, STATUS or TM to the real table and column names used when
   * building itsProbeDBColsList.
   */
  protected HashMap itsColNamesHashMap;
  
  /**
   * Just sets up the panel.
   */
  public MLPAExpPanel(MLPAExpParameters aMLPAExpParameters, HashMap aHash) {
    itsMLPAExpParameters = aMLPAExpParameters;
    itsColNamesHashMap = aHash;
    // Must run before probePanel and dgPanel, which add the check box fields to their panels;
    // otherwise those fields would still be null.
    initializeComponents();
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    setAlignmentY(JComponent.TOP_ALIGNMENT);
    add(probePanel());
    add(dgPanel());
  }
  
  
  /** Make the components of the panel. */
  private void initializeComponents() {
    // Each check box's initial state mirrors the matching parameter flag; the int passed to
    // setMnemonic is a key code, as Swing expects.
    itsStatusChkBox  = new JCheckBox(MenuBundle.getValue("STATUS_CHKBOX"), itsMLPAExpParameters.isQuality());
    itsStatusChkBox.setMnemonic(81);
    itsRatingChkBox  = new JCheckBox(MenuBundle.getValue("RATING_CHKBOX"), itsMLPAExpParameters.isRating());
    itsRatingChkBox.setMnemonic(82);
    itsStartposChkBox  = new JCheckBox(MenuBundle.getValue("POS_CHKBOX"), itsMLPAExpParameters.isPosition());
    itsStartposChkBox.setMnemonic(80);
    itsLengthChkBox = new JCheckBox(MenuBundle.getValue("LEN_CHKBOX"), itsMLPAExpParameters.isLength());
    itsLengthChkBox.setMnemonic(76);
    itsRunlengthChkBox = new JCheckBox(MenuBundle.getValue("RUNLENGTH"), itsMLPAExpParameters.isRunLength());
    itsRunlengthChkBox.setMnemonic(85);
    itsRepeatAllowedChkBox = new JCheckBox(MenuBundle.getValue("REPEAT_ALLOWED"), itsMLPAExpParameters.isRepeatAllowed());
    itsRepeatAllowedChkBox.setMnemonic(69);
    itsTmChkBox    = new JCheckBox(MenuBundle.getValue("TM_CHKBOX"), itsMLPAExpParameters.isTM());
    itsTmChkBox.setMnemonic(84);
    itsGcperChkBox  = new JCheckBox(MenuBundle.getValue("GC_PER_CHKBOX"), itsMLPAExpParameters.isGCPer());
    itsGcperChkBox.setMnemonic(71);
    itsHPDgInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_HAIRPIN_CHKBOX"), itsMLPAExpParameters.isInternalHairpinDg());
    itsHPDgInternalChkBox.setMnemonic(73);
    itsHPBondInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_HAIRPIN_BOND_CHKBOX"), itsMLPAExpParameters.isInternalHairpinBonds());
    itsHPBondInternalChkBox.setMnemonic(78);
    itsDimerDgInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_SELFDIMER_CHKBOX"), itsMLPAExpParameters.isInternalSelfDimerDg());
    itsDimerDgInternalChkBox.setMnemonic(70);
    itsDimerBondInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_MAX_SELFDIMER_CHKBOX"), itsMLPAExpParameters.isInternalSelfDimerBonds());
    itsDimerBondInternalChkBox.setMnemonic(77);
  }
  
  /** Store the check box states in the parameters and rebuild the column lists. */
  public void setValues(){
    // Each setter takes the state of its paired check box, whether or not that box is shown in a
    // panel.
    itsMLPAExpParameters.setIsQuality(itsStatusChkBox.isSelected());
    itsMLPAExpParameters.setIsRating(itsRatingChkBox.isSelected());
    itsMLPAExpParameters.setIsPosition(itsStartposChkBox.isSelected());
    itsMLPAExpParameters.setIsLength(itsLengthChkBox.isSelected());
    itsMLPAExpParameters.setIsTM(itsTmChkBox.isSelected());
    itsMLPAExpParameters.setIsGCPer(itsGcperChkBox.isSelected());
    itsMLPAExpParameters.setIsInternalHairpinDg(itsHPDgInternalChkBox.isSelected());
    itsMLPAExpParameters.setIsInternalHairpinBonds(itsHPBondInternalChkBox.isSelected());
    itsMLPAExpParameters.setIsInternalSelfDimerDg(itsDimerDgInternalChkBox.isSelected());
    itsMLPAExpParameters.setIsInternalSelfDimerBonds(itsDimerBondInternalChkBox.isSelected());
    itsMLPAExpParameters.setIsRunLength(itsRunlengthChkBox.isSelected());
    itsMLPAExpParameters.setRepeatAllowed(itsRepeatAllowedChkBox.isSelected());
    // Runs after the parameters are stored, so the column lists and the parameters describe the
    // same selection.
    addSelColumn();
  }  
  
  /** For interacting with probe data. */
  protected JPanel probePanel(){
    JPanel probePanel = new JPanel();
    probePanel.setLayout(new VerticalFlowLayout());
    // Only the boxes added here and in dgPanel are shown; the order of adds sets their
    // top-to-bottom order.
    probePanel.add(itsStatusChkBox);
    probePanel.add(itsRatingChkBox);
    probePanel.add(itsStartposChkBox);
    probePanel.add(itsLengthChkBox);
    probePanel.add(itsRepeatAllowedChkBox);
    return probePanel;
  } 
  
  /** Panel with the Tm, GC%, hairpin and run length check boxes. */
  protected JPanel dgPanel(){
    JPanel dgPanel = new JPanel();
    dgPanel.setLayout(new VerticalFlowLayout());
    dgPanel.add(itsTmChkBox);
    dgPanel.add(itsGcperChkBox);
    dgPanel.add(itsHPDgInternalChkBox);
    dgPanel.add(itsRunlengthChkBox);
    return dgPanel;
  }
  
  /**
   * Changes only what the boxes show; the parameters and column lists keep their old values until
   * setValues is called.
   */
  public void selectAll(boolean selected) {
    itsStatusChkBox.setSelected(selected);
    itsRatingChkBox.setSelected(selected);
    itsStartposChkBox.setSelected(selected);
    itsGcperChkBox.setSelected(selected);
    itsLengthChkBox.setSelected(selected);
    itsTmChkBox.setSelected(selected);
    itsRunlengthChkBox.setSelected(selected);
    itsRepeatAllowedChkBox.setSelected(selected);
    itsHPBondInternalChkBox.setSelected(selected);
    itsHPDgInternalChkBox.setSelected(selected);
    itsDimerBondInternalChkBox.setSelected(selected);
    itsDimerDgInternalChkBox.setSelected(selected);
  }
  
  /**
   * Null until addSelColumn has run at least once.
   */
  public List getProbeDBColsList() {
    return itsProbeDBColsList;
  }
  
  public ArrayList getHeaderList(){
    return itsHeaderList;
  }
  
  /** Add the desired table columns and headers to the appropriate lists. */
  protected void addSelColumn() {
    // New lists are built on every call, so lists returned earlier by the getters are not changed.
    itsProbeDBColsList = new ArrayList();
    itsHeaderList = new ArrayList();
    // Map values are joined as text; a missing key gives the word null in the name, since Java
    // string concatenation turns null into "null". For example, TABLENAME P and TM T give P.T.
    String tb = itsColNamesHashMap.get("TABLENAME")+".";
    // The probe type column is always first, whatever is selected.
    itsProbeDBColsList.add(tb+itsColNamesHashMap.get("PROBETYPE"));
    itsHeaderList.add(MenuBundle.getValue("EXPORT_PROBETYPE"));
    if(itsStatusChkBox.isSelected()){
      itsProbeDBColsList.add(tb+itsColNamesHashMap.get("STATUS"));
      itsHeaderList.add(MenuBundle.getValue("EXPORT_STATUS"));
    }
    if(itsRatingChkBox.isSelected()){
      itsProbeDBColsList.add(tb+itsColNamesHashMap.get("RATING"));
      itsHeaderList.add(MenuBundle.getValue("EXPORT_RATING"));
    }
    // The sequence column is always included, after status and rating and before the optional
    // probe fields.
    itsProbeDBColsList.add(tb+itsColNamesHashMap.get("SEQBASE"));
    itsHeaderList.add(MenuBundle.getValue("MLPA_EXPORT_PROBE_SEQ"));
    if(itsStartposChkBox.isSelected()){
      itsProbeDBColsList.add( tb+itsColNamesHashMap.get("STARTPOS"));
      itsHeaderList.add(MenuBundle.getValue("EXPORT_POS"));
    }
    if(itsLengthChkBox.isSelected()){
      itsProbeDBColsList.add(tb+itsColNamesHashMap.get("LENGTH"));
      itsHeaderList.add(MenuBundle.getValue("EXPORT_LENGTH"));
    }
    if(itsTmChkBox.isSelected()){
      itsProbeDBColsList.add(tb+itsColNamesHashMap.get("TM"));
      itsHeaderList.add(MenuBundle.getValue("EXPORT_TM"));
    }
    if(itsGcperChkBox.isSelected()){
      itsProbeDBColsList.add(tb+itsColNamesHashMap.get("GCPER"));
      itsHeaderList.add(MenuBundle.getValue("EXPORT_GC_PER"));
    }
    // Adds a column only for the internal hairpin dG box; this method adds none for the hairpin
    // bond, self dimer dG or self dimer bond boxes.
    if(itsHPDgInternalChkBox.isSelected()){
      itsProbeDBColsList.add(tb+itsColNamesHashMap.get("HPDGINTR"));
      itsHeaderList.add(MenuBundle.getValue("EXPORT_HP_DG_INT"));
    }
    if(itsRunlengthChkBox.isSelected()){
      itsProbeDBColsList.add(tb+itsColNamesHashMap.get("RUNLENGTH"));
      itsHeaderList.add(MenuBundle.getValue("EXPORT_RUN"));
    }
    if(itsRepeatAllowedChkBox.isSelected()){
      itsProbeDBColsList.add(tb+itsColNamesHashMap.get("REPEATLEN"));
      itsHeaderList.add(MenuBundle.getValue("EXPORT_REPEAT"));
    }
    
    // The universal primer column is always last. With only Tm selected, the columns are probe
    // type, sequence, Tm and universal primer, and the four headers follow the same order.
    itsProbeDBColsList.add(tb+itsColNamesHashMap.get("UNIVERSALPRIMER"));
    itsHeaderList.add(MenuBundle.getValue("EXPORT_UNIVERSAL_PRIMER"));
  }
  
  /** Get the parameter object. */
  public MLPAExpParameters getMLPAProbeExpParams() {
    // Returns the same object passed to the constructor, holding any values stored by setValues.
    return itsMLPAExpParameters;
  }
  
  
}
