/*
 * Shows check boxes for the NEAT probe export fields, each starting in the state held by the given
 * NEATExpParameters. setValues writes the box states back into that same object. It then rebuilds
 * two parallel lists: the table-qualified database columns to export, and their header labels.
 * Column names come from the map handed to the constructor, looked up by TABLENAME and by one key
 * per column. The boxes sit in two vertical panels placed side by side.
 */
package com.braderen.neat.gui;

import com.braderen.neat.data.NEATExpParameters;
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
 * Shows the export options for the NEAT probes, as MLPAExpPanel does for the MLPA probes (the NEAT
 * probes have no repeat or universal primer column).
 */
public class NEATExpPanel extends JPanel {

  /**
   * Entry i of this list labels entry i of itsProbeDBColsList; addSelColumn always adds to both
   * together.
   */
  private ArrayList itsHeaderList;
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

  /**
   * The caller's own object: setValues changes it in place, and getNEATProbeExpParams returns it.
   */
  private NEATExpParameters itsNEATExpParameters;

  /** The database column names of the NEAT probe table (TABLENAME and the column keys). */
  protected HashMap itsColNamesHashMap;

  /**
   * The parameters must not be null, because initializeComponents reads every box state from them.
   * The boxes must exist before probePanel and dgPanel add them.
   */
  public NEATExpPanel(NEATExpParameters aNEATExpParameters, HashMap aHash) {
    itsNEATExpParameters = aNEATExpParameters;
    itsColNamesHashMap = aHash;
    initializeComponents();
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    setAlignmentY(JComponent.TOP_ALIGNMENT);
    add(probePanel());
    add(dgPanel());
  }

  /**
   * Each box takes its initial state from the matching flag of the parameters, so the panel opens
   * with whatever those flags hold.
   */
  private void initializeComponents() {
    itsStatusChkBox  = new JCheckBox(MenuBundle.getValue("STATUS_CHKBOX"), itsNEATExpParameters.isQuality());
    itsStatusChkBox.setMnemonic(81);
    itsRatingChkBox  = new JCheckBox(MenuBundle.getValue("RATING_CHKBOX"), itsNEATExpParameters.isRating());
    itsRatingChkBox.setMnemonic(82);
    itsStartposChkBox  = new JCheckBox(MenuBundle.getValue("POS_CHKBOX"), itsNEATExpParameters.isPosition());
    itsStartposChkBox.setMnemonic(80);
    itsLengthChkBox = new JCheckBox(MenuBundle.getValue("LEN_CHKBOX"), itsNEATExpParameters.isLength());
    itsLengthChkBox.setMnemonic(76);
    itsRunlengthChkBox = new JCheckBox(MenuBundle.getValue("RUNLENGTH"), itsNEATExpParameters.isRunLength());
    itsRunlengthChkBox.setMnemonic(85);
    itsTmChkBox    = new JCheckBox(MenuBundle.getValue("TM_CHKBOX"), itsNEATExpParameters.isTM());
    itsTmChkBox.setMnemonic(84);
    itsGcperChkBox  = new JCheckBox(MenuBundle.getValue("GC_PER_CHKBOX"), itsNEATExpParameters.isGCPer());
    itsGcperChkBox.setMnemonic(71);
    itsHPDgInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_HAIRPIN_CHKBOX"), itsNEATExpParameters.isInternalHairpinDg());
    itsHPDgInternalChkBox.setMnemonic(73);
    itsHPBondInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_HAIRPIN_BOND_CHKBOX"), itsNEATExpParameters.isInternalHairpinBonds());
    itsHPBondInternalChkBox.setMnemonic(78);
    itsDimerDgInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_SELFDIMER_CHKBOX"), itsNEATExpParameters.isInternalSelfDimerDg());
    itsDimerDgInternalChkBox.setMnemonic(70);
    itsDimerBondInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_MAX_SELFDIMER_CHKBOX"), itsNEATExpParameters.isInternalSelfDimerBonds());
    itsDimerBondInternalChkBox.setMnemonic(77);
  }

  /** Stores the check box states in the parameters and rebuilds the column lists. */
  public void setValues(){
    // Every box state is stored, whether or not the box is shown in either panel.
    itsNEATExpParameters.setIsQuality(itsStatusChkBox.isSelected());
    itsNEATExpParameters.setIsRating(itsRatingChkBox.isSelected());
    itsNEATExpParameters.setIsPosition(itsStartposChkBox.isSelected());
    itsNEATExpParameters.setIsLength(itsLengthChkBox.isSelected());
    itsNEATExpParameters.setIsTM(itsTmChkBox.isSelected());
    itsNEATExpParameters.setIsGCPer(itsGcperChkBox.isSelected());
    itsNEATExpParameters.setIsInternalHairpinDg(itsHPDgInternalChkBox.isSelected());
    itsNEATExpParameters.setIsInternalHairpinBonds(itsHPBondInternalChkBox.isSelected());
    itsNEATExpParameters.setIsInternalSelfDimerDg(itsDimerDgInternalChkBox.isSelected());
    itsNEATExpParameters.setIsInternalSelfDimerBonds(itsDimerBondInternalChkBox.isSelected());
    itsNEATExpParameters.setIsRunLength(itsRunlengthChkBox.isSelected());
    // The column lists are built from the box states after they are stored, so lists and
    // parameters agree.
    addSelColumn();
  }

  /**
   * With the X_AXIS box layout set by the constructor, this panel is the left column and dgPanel
   * the right one.
   */
  protected JPanel probePanel(){
    JPanel probePanel = new JPanel();
    probePanel.setLayout(new VerticalFlowLayout());
    probePanel.add(itsStatusChkBox);
    probePanel.add(itsRatingChkBox);
    probePanel.add(itsStartposChkBox);
    probePanel.add(itsLengthChkBox);
    return probePanel;
  }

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
   * Only the boxes change here; the parameters and the column lists follow at the next setValues.
   */
  public void selectAll(boolean selected) {
    itsStatusChkBox.setSelected(selected);
    itsRatingChkBox.setSelected(selected);
    itsStartposChkBox.setSelected(selected);
    itsGcperChkBox.setSelected(selected);
    itsLengthChkBox.setSelected(selected);
    itsTmChkBox.setSelected(selected);
    itsRunlengthChkBox.setSelected(selected);
    itsHPBondInternalChkBox.setSelected(selected);
    itsHPDgInternalChkBox.setSelected(selected);
    itsDimerBondInternalChkBox.setSelected(selected);
    itsDimerDgInternalChkBox.setSelected(selected);
  }

  /** Returns null until setValues has been called. */
  public List getProbeDBColsList() {
    return itsProbeDBColsList;
  }

  /** Returns null until setValues has been called. */
  public ArrayList getHeaderList(){
    return itsHeaderList;
  }

  /** The probe type and the probe sequence are always exported; the rest as the boxes say. */
  protected void addSelColumn() {
    // Each call makes new lists, so lists returned by earlier getter calls keep their old
    // contents.
    itsProbeDBColsList = new ArrayList();
    itsHeaderList = new ArrayList();
    // With TABLENAME "T" and key value "C", an entry reads "T.C". A key absent from the map is
    // looked up as null and concatenates as "null".
    String tb = itsColNamesHashMap.get("TABLENAME")+".";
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
    // The sequence column always follows status and rating. With only rating and Tm checked, the
    // columns are probe type, rating, sequence, Tm, and the headers come in the same order.
    itsProbeDBColsList.add(tb+itsColNamesHashMap.get("SEQBASE"));
    itsHeaderList.add(MenuBundle.getValue("EXPORT_PROBE_SEQ"));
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
    if(itsHPDgInternalChkBox.isSelected()){
      itsProbeDBColsList.add(tb+itsColNamesHashMap.get("HPDGINTR"));
      itsHeaderList.add(MenuBundle.getValue("EXPORT_HP_DG_INT"));
    }
    // Run length is always the last column when checked.
    if(itsRunlengthChkBox.isSelected()){
      itsProbeDBColsList.add(tb+itsColNamesHashMap.get("RUNLENGTH"));
      itsHeaderList.add(MenuBundle.getValue("EXPORT_RUN"));
    }
  }

  public NEATExpParameters getNEATProbeExpParams() {
    return itsNEATExpParameters;
  }
}
