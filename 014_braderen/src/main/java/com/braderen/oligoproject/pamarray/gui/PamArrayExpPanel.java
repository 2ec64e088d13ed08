/*
 * Lets the user pick which optional probe fields to export, using checkboxes that start from the
 * current export parameters. The checkboxes are laid out in two side-by-side columns. Calling
 * setValues writes each checkbox state back into the shared parameters object and then rebuilds
 * two matching lists: qualified database column names and their header labels. Those lists stay
 * null until setValues has run at least once.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.pamarray.data.PamArrayExpParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class PamArrayExpPanel extends JPanel
{
 /**
  * Header labels, kept index for index with itsProbeDBColsList.
  */
 private ArrayList itsHeaderList;
 /**
  * Column names in the form table.column, built by addSelColumn.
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

 private PamArrayExpParameters itsPamArrayExpParameters;
 /**
  * Maps fixed keys such as TABLENAME, STATUS or TM to the real table and column names. Fields and
  * subclasses read it through addSelColumn.
  */
 protected HashMap itsColNamesHashMap;

 /**
  * The checkboxes must exist before probePanel and dgPanel add them, so initializeComponents runs
  * first.
  */
 public PamArrayExpPanel (PamArrayExpParameters pamArrayExpParameters, HashMap colNamesHashMap)
 {

  itsPamArrayExpParameters = pamArrayExpParameters;
  itsColNamesHashMap = colNamesHashMap;
  initializeComponents();
  this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
  this.setAlignmentY(JComponent.TOP_ALIGNMENT);
  this.add(probePanel());
  this.add(dgPanel());
 }

 /**
  * Each checkbox starts checked or unchecked according to the matching flag in the parameters
  * object. Each one also gets its own Alt-key mnemonic.
  */
 private void initializeComponents()
 {
  itsStatusChkBox = new JCheckBox(MenuBundle.getValue("STATUS_CHKBOX"),
                                  itsPamArrayExpParameters.isQuality());
  itsStatusChkBox.setMnemonic(KeyEvent.VK_Q);
  itsRatingChkBox	= new JCheckBox(MenuBundle.getValue("RATING_CHKBOX"),
                                   itsPamArrayExpParameters.isRating());
  itsRatingChkBox.setMnemonic(KeyEvent.VK_R);
  itsStartposChkBox	= new JCheckBox(MenuBundle.getValue("POS_CHKBOX"),
                                     itsPamArrayExpParameters.isPosition());
  itsStartposChkBox.setMnemonic(KeyEvent.VK_P);

  itsLengthChkBox	= new JCheckBox(MenuBundle.getValue("LEN_CHKBOX"),
                                   itsPamArrayExpParameters.isLength());
  itsLengthChkBox.setMnemonic(KeyEvent.VK_L);
  itsRunlengthChkBox	= new JCheckBox(MenuBundle.getValue("RUNLENGTH"),
                                       itsPamArrayExpParameters.isRunLength());
  itsRunlengthChkBox.setMnemonic(KeyEvent.VK_U);
  itsTmChkBox	= new JCheckBox(MenuBundle.getValue("TM_CHKBOX"),
                               itsPamArrayExpParameters.isTM());
  itsTmChkBox.setMnemonic(KeyEvent.VK_T);
  itsGcperChkBox	= new JCheckBox(MenuBundle.getValue("GC_PER_CHKBOX"),
                                   itsPamArrayExpParameters.isGCPer());
  itsGcperChkBox.setMnemonic(KeyEvent.VK_G);
  itsHPDgInternalChkBox	= new JCheckBox(MenuBundle.getValue("PROBE_HAIRPIN_CHKBOX"),
                                         itsPamArrayExpParameters.isInternalHairpinDg());
  itsHPDgInternalChkBox.setMnemonic(KeyEvent.VK_I);
  itsHPBondInternalChkBox	= new JCheckBox(MenuBundle.getValue("PROBE_HAIRPIN_BOND_CHKBOX"),
                                            itsPamArrayExpParameters.isInternalHairpinBonds());
  itsHPBondInternalChkBox.setMnemonic(KeyEvent.VK_N);
  itsDimerDgInternalChkBox	= new JCheckBox(MenuBundle.getValue("PROBE_SELFDIMER_CHKBOX"),
                                             itsPamArrayExpParameters.isInternalSelfDimerDg());
  itsDimerDgInternalChkBox.setMnemonic(KeyEvent.VK_F);
  itsDimerBondInternalChkBox	= new JCheckBox(MenuBundle.getValue("PROBE_MAX_SELFDIMER_CHKBOX"),
                                                itsPamArrayExpParameters.isInternalSelfDimerBonds());
  itsDimerBondInternalChkBox.setMnemonic(KeyEvent.VK_M);
 }

 /**
  * Copies all eleven checkbox states into the parameters object, which the caller also holds. It
  * then rebuilds the export column lists from the same states.
  */
 public void setValues()
 {
  itsPamArrayExpParameters.setIsQuality(itsStatusChkBox.isSelected());
  itsPamArrayExpParameters.setIsRating(itsRatingChkBox.isSelected());
  itsPamArrayExpParameters.setIsPosition(itsStartposChkBox.isSelected());
  itsPamArrayExpParameters.setIsLength(itsLengthChkBox.isSelected());
  itsPamArrayExpParameters.setIsTM(itsTmChkBox.isSelected());
  itsPamArrayExpParameters.setIsGCPer(itsGcperChkBox.isSelected());
  itsPamArrayExpParameters.setIsInternalHairpinDg(itsHPDgInternalChkBox.isSelected());
  itsPamArrayExpParameters.setIsInternalHairpinBonds(itsHPBondInternalChkBox.isSelected());
  itsPamArrayExpParameters.setIsInternalSelfDimerDg(itsDimerDgInternalChkBox.isSelected());
  itsPamArrayExpParameters.setIsInternalSelfDimerBonds(itsDimerBondInternalChkBox.isSelected());
  itsPamArrayExpParameters.setIsRunLength(itsRunlengthChkBox.isSelected());
  // Replaces both lists with new ones each time, so lists fetched earlier by the caller are not
  // updated.
  addSelColumn();
 }
 
 /**
  * Holds the first six checkboxes, from status to GC percent, stacked vertically.
  */
 protected JPanel probePanel()
	{
		JPanel chkBoxPanel  = new JPanel();
		chkBoxPanel.setLayout(new VerticalFlowLayout());
		chkBoxPanel.add(itsStatusChkBox);
		chkBoxPanel.add(itsRatingChkBox);
		chkBoxPanel.add(itsStartposChkBox);
		chkBoxPanel.add(itsLengthChkBox);
		chkBoxPanel.add(itsTmChkBox);
		chkBoxPanel.add(itsGcperChkBox);

		return chkBoxPanel;
		
	}
	
	/**
	 * This column shows the dimer boxes before the hairpin boxes, but addSelColumn exports hairpin
	 * columns first. Export order does not follow display order.
	 */
	protected JPanel dgPanel()
	{
		JPanel chkBoxPanel  = new JPanel();
		chkBoxPanel.setLayout(new VerticalFlowLayout());
		chkBoxPanel.add(itsDimerDgInternalChkBox);
		chkBoxPanel.add(itsDimerBondInternalChkBox);
		chkBoxPanel.add(itsHPDgInternalChkBox);
		chkBoxPanel.add(itsHPBondInternalChkBox);
		chkBoxPanel.add(itsRunlengthChkBox);

		return chkBoxPanel;
		
	}

 /**
  * Changes only the checkboxes; the parameters object keeps its old values until setValues is
  * called.
  */
 public void selectAll(boolean isSelected)
 {
  itsStatusChkBox.setSelected(isSelected);
  itsRatingChkBox.setSelected(isSelected);
  itsStartposChkBox.setSelected(isSelected);
  itsGcperChkBox.setSelected(isSelected);
  itsLengthChkBox.setSelected(isSelected);
  itsTmChkBox.setSelected(isSelected);
  itsRunlengthChkBox.setSelected(isSelected);
  itsHPBondInternalChkBox.setSelected(isSelected);
  itsHPDgInternalChkBox.setSelected(isSelected);
  itsDimerBondInternalChkBox.setSelected(isSelected);
  itsDimerDgInternalChkBox.setSelected(isSelected);
 }

 /**
  * Returns null until setValues or addSelColumn has run.
  */
 public List getProbeDBColsList()
 {
  return itsProbeDBColsList;
 }

 public ArrayList getHeaderList()
 {
  return itsHeaderList;
 }

 /**
  * Always emits PROBETYPE and SEQBASE, then UNIVERSALPRIMER, NUCLEOTIDE and STUFFERSEQUENCE at the
  * end. Each selected optional field is added in between, in a fixed order. For example, with only
  * status and TM checked the result has seven entries: probetype, status, seqbase, tm, universal
  * primer, nucleotide, stuffer sequence. The header list gets the same entries at the same
  * positions.
  */
 protected void addSelColumn()
 {
  itsProbeDBColsList = new ArrayList();
  itsHeaderList = new ArrayList();
  // If a key is missing from the map, get returns null and string concatenation inserts the text
  // "null" in its place.
  String tableName = itsColNamesHashMap.get("TABLENAME")+".";
  // Every column and its header are added together, so both lists always have the same length and
  // order.
  itsProbeDBColsList.add( tableName+itsColNamesHashMap.get("PROBETYPE"));
  itsHeaderList.add(MenuBundle.getValue("EXPORT_PROBETYPE"));
  if(itsStatusChkBox.isSelected())
  {
   itsProbeDBColsList.add( tableName+itsColNamesHashMap.get("STATUS"));
   itsHeaderList.add(MenuBundle.getValue("EXPORT_STATUS"));
  }
  if(itsRatingChkBox.isSelected())
  {
   itsProbeDBColsList.add( tableName+itsColNamesHashMap.get("RATING"));
   itsHeaderList.add(MenuBundle.getValue("EXPORT_RATING"));
  }
  // Goes after the optional status and rating columns but before the position column, so where it
  // lands depends on which boxes are checked.
  itsProbeDBColsList.add( tableName+itsColNamesHashMap.get("SEQBASE"));
  itsHeaderList.add(MenuBundle.getValue("EXPORT_PROBE_SEQ"));
  if(itsStartposChkBox.isSelected())
  {
   itsProbeDBColsList.add( tableName+itsColNamesHashMap.get("STARTPOS"));
   itsHeaderList.add(MenuBundle.getValue("EXPORT_POS"));
  }
  if(itsLengthChkBox.isSelected())
  {
   itsProbeDBColsList.add( tableName+itsColNamesHashMap.get("LENGTH"));
   itsHeaderList.add(MenuBundle.getValue("EXPORT_LENGTH"));
  }
  if(itsTmChkBox.isSelected())
  {
   itsProbeDBColsList.add( tableName+itsColNamesHashMap.get("TM"));
   itsHeaderList.add(MenuBundle.getValue("EXPORT_TM"));
  }
  if(itsGcperChkBox.isSelected())
  {
   itsProbeDBColsList.add( tableName+itsColNamesHashMap.get("GCPER"));
   itsHeaderList.add(MenuBundle.getValue("EXPORT_GC_PER"));
  }
  if(itsHPDgInternalChkBox.isSelected())
  {
   itsProbeDBColsList.add( tableName+itsColNamesHashMap.get("HPDGINTR"));
   itsHeaderList.add(MenuBundle.getValue("EXPORT_HP_DG_INT"));
  }
  if(itsHPBondInternalChkBox.isSelected())
  {
   itsProbeDBColsList.add( tableName+itsColNamesHashMap.get("HPBONDINTR"));
   itsHeaderList.add(MenuBundle.getValue("EXPORT_HP_BOND_INT"));
  }
  if(itsDimerDgInternalChkBox.isSelected())
  {
   itsProbeDBColsList.add( tableName+itsColNamesHashMap.get("DIMERDGINTR"));
   itsHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_DG_INT"));
  }
  if(itsDimerBondInternalChkBox.isSelected())
  {
   itsProbeDBColsList.add( tableName+itsColNamesHashMap.get("DIMERBONDINTR"));
   itsHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_BOND_INT"));
  }
  if(itsRunlengthChkBox.isSelected())
  {
   itsProbeDBColsList.add( tableName+itsColNamesHashMap.get("RUNLENGTH"));
   itsHeaderList.add(MenuBundle.getValue("EXPORT_RUN_LEN"));
  }
  // These three columns are always exported last, whatever the selection.
  itsProbeDBColsList.add( tableName+itsColNamesHashMap.get("UNIVERSALPRIMER"));
  itsHeaderList.add(MenuBundle.getValue("EXPORT_UNIVERSAL_PRIMER"));
  itsProbeDBColsList.add( tableName+itsColNamesHashMap.get("NUCLEOTIDE"));
  itsHeaderList.add(MenuBundle.getValue("EXPORT_NUCLEOTIDE"));
  itsProbeDBColsList.add( tableName+itsColNamesHashMap.get("STUFFERSEQUENCE"));
  itsHeaderList.add(MenuBundle.getValue("EXPORT_STUFFER_SEQ"));
 }

 /**
  * Returns the same parameters object given to the constructor, with the values from the last
  * setValues call.
  */
 public PamArrayExpParameters getPamArrayProbeExpParams()
 {
  return itsPamArrayExpParameters;
 }
}
