/*
 * Offers a set of checkboxes for choosing which probe fields to export, and turns the choice into
 * parallel lists of qualified database column names and header labels. Each checkbox starts from a
 * flag in the shared ProbeExpParameters. setValues copies the ticks back into that object and then
 * calls addSelColumn, which rebuilds both lists and raises the selected-column counters. Callers
 * must call setValues before reading the lists or counts, because the lists are null until then.
 * The CpG checkbox is shown and exported only when the three-argument constructor is given true.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.common.probe.data.ProbeExpParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class ProbeExpPanel extends JPanel {
   
   private JCheckBox itsTypeChkBox;
   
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
   
   private JCheckBox itsNoOfCpGChkBox;
  
   /**
    * Export column headers, matching itsProbeDBColsList index for index; addSelColumn replaces
    * both lists with new ones rather than clearing them.
    */
   private ArrayList itsHeaderList;
   
   private List itsProbeDBColsList;
   
   private ProbeExpParameters itsProbeExpParameters;

   /**
    * False unless the three-argument constructor sets it; it controls both where the CpG checkbox
    * is placed and whether its column is exported.
    */
   private boolean isCpGCount;
     
   /**
    * Starts at 1 and rises by one for each ticked box in addSelColumn; the strand and sequence
    * columns are not counted, and getselectedColCount reports this value plus 1.
    */
   private int selectedColCount = 1;
   
   /**
    * Counts only the status and rating boxes ticked in addSelColumn.
    */
   private int selectedColCountForProbeType = 0;
   
   /**
    * Maps keys such as TABLENAME, STATUS or TM to database names; addSelColumn joins the table
    * name and each column name with a dot.
    */
   protected HashMap itsColNamesHashMap;

   public ProbeExpPanel(ProbeExpParameters pProbeExpParameters, HashMap pColNamesHashMap) {
      itsProbeExpParameters = pProbeExpParameters;
      itsColNamesHashMap = pColNamesHashMap;
      // The checkboxes must exist before probePanel and dgPanel place them, so they are created
      // first.
      initializeComponents();

      setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      setAlignmentY(TOP_ALIGNMENT);
      
      add(probePanel());
      add(dgPanel());
   }

   public ProbeExpPanel(ProbeExpParameters pProbeExpParameters, HashMap pColNamesHashMap, boolean cpgCount) {
      itsProbeExpParameters = pProbeExpParameters;
      itsColNamesHashMap = pColNamesHashMap;
      // Set before the layout calls, because dgPanel reads it.
      isCpGCount = cpgCount;
      initializeComponents();

      setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      setAlignmentY(TOP_ALIGNMENT);

      add(probePanel());
      add(dgPanel());
   }

   /**
    * Each box takes its first tick from the matching ProbeExpParameters flag and gets its own
    * mnemonic key. The CpG box is always created, even when it is never placed, so setValues and
    * selectAll can use it in every case.
    */
   private void initializeComponents() {
      itsStatusChkBox = new JCheckBox(MenuBundle.getValue("STATUS_CHKBOX"), itsProbeExpParameters.isProdQuality());
      itsStatusChkBox.setMnemonic(KeyEvent.VK_Q);
      
      itsRatingChkBox = new JCheckBox(MenuBundle.getValue("RATING_CHKBOX"), itsProbeExpParameters.isRating());
      itsRatingChkBox.setMnemonic(KeyEvent.VK_R);
      
      itsStartposChkBox = new JCheckBox(MenuBundle.getValue("POS_CHKBOX"), itsProbeExpParameters.isPosition());
      itsStartposChkBox.setMnemonic(KeyEvent.VK_P);

      itsLengthChkBox = new JCheckBox(MenuBundle.getValue("LEN_CHKBOX"), itsProbeExpParameters.isLength());
      itsLengthChkBox.setMnemonic(KeyEvent.VK_L);
      
      itsRunlengthChkBox = new JCheckBox(MenuBundle.getValue("RUNLENGTH"), itsProbeExpParameters.isRunLength());
      itsRunlengthChkBox.setMnemonic(KeyEvent.VK_U);
      
      itsTmChkBox = new JCheckBox(MenuBundle.getValue("TM_CHKBOX"), itsProbeExpParameters.isTM());
      itsTmChkBox.setMnemonic( KeyEvent.VK_T);

      itsGcperChkBox = new JCheckBox(MenuBundle.getValue("GC_PER_CHKBOX"), itsProbeExpParameters.isGCPer());
      itsGcperChkBox.setMnemonic(KeyEvent.VK_G);

      itsHPDgInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_HAIRPIN_CHKBOX"), itsProbeExpParameters.isInternalHairpinDg());
      itsHPDgInternalChkBox.setMnemonic(KeyEvent.VK_I);

      itsHPBondInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_HAIRPIN_BOND_CHKBOX"), itsProbeExpParameters.isInternalHairpinBonds());
      itsHPBondInternalChkBox.setMnemonic(KeyEvent.VK_N);

      itsDimerDgInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_SELFDIMER_CHKBOX"), itsProbeExpParameters.isInternalSelfDimerDg());
      itsDimerDgInternalChkBox.setMnemonic(KeyEvent.VK_F);

      itsDimerBondInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_MAX_SELFDIMER_CHKBOX"), itsProbeExpParameters.isInternalSelfDimerBonds());
      itsDimerBondInternalChkBox.setMnemonic(KeyEvent.VK_M);


      itsNoOfCpGChkBox = new JCheckBox(MenuBundle.getValue("CPG_COUNT_CHKBOX"), itsProbeExpParameters.isCpGCount());
      itsNoOfCpGChkBox.setMnemonic(KeyEvent.VK_O);


   }
   
   /**
    * Writes every checkbox, including a CpG box that may be hidden, back to the parameters object.
    * addSelColumn runs last so the lists match the saved state.
    */
   public void setValues() {
      itsProbeExpParameters.setIsProdQuality(itsStatusChkBox.isSelected());
      itsProbeExpParameters.setIsRating(itsRatingChkBox.isSelected());
      itsProbeExpParameters.setIsPosition(itsStartposChkBox.isSelected());
      itsProbeExpParameters.setIsLength(itsLengthChkBox.isSelected());
      itsProbeExpParameters.setIsTM(itsTmChkBox.isSelected());
      itsProbeExpParameters.setIsGCPer(itsGcperChkBox.isSelected());
      itsProbeExpParameters.setIsInternalHairpinDg(itsHPDgInternalChkBox.isSelected());
      itsProbeExpParameters.setIsInternalHairpinBonds(itsHPBondInternalChkBox.isSelected());
      itsProbeExpParameters.setIsInternalSelfDimerDg(itsDimerDgInternalChkBox.isSelected());
      itsProbeExpParameters.setIsInternalSelfDimerBonds(itsDimerBondInternalChkBox.isSelected());
      itsProbeExpParameters.setIsRunLength(itsRunlengthChkBox.isSelected());
      itsProbeExpParameters.setIsCpGCount(itsNoOfCpGChkBox.isSelected());
      addSelColumn();
   }
   
   protected JPanel probePanel() {
      JPanel probePanel = new JPanel();
      probePanel.setLayout(new VerticalFlowLayout());
      probePanel.add(itsStatusChkBox);
      probePanel.add(itsRatingChkBox);
      probePanel.add(itsStartposChkBox);
      probePanel.add(itsLengthChkBox);
      probePanel.add(itsTmChkBox);
      probePanel.add(itsGcperChkBox);
      return probePanel;
   }

   protected JPanel dgPanel() {
      JPanel dgPanel = new JPanel();
      dgPanel.setLayout(new VerticalFlowLayout());
      dgPanel.add(itsDimerDgInternalChkBox);
      dgPanel.add(itsDimerBondInternalChkBox);
      dgPanel.add(itsHPDgInternalChkBox);
      dgPanel.add(itsHPBondInternalChkBox);
      dgPanel.add(itsRunlengthChkBox);
      // Added only in CpG mode; otherwise the box exists but is not visible.
      if(isCpGCount)
        dgPanel.add(itsNoOfCpGChkBox);
      return dgPanel;
   }
   
   /**
    * Ticks or clears every box, including a hidden CpG box, without changing the parameters object
    * until setValues is called.
    */
   public void selectAll(boolean isSelectAll) {
      itsStatusChkBox.setSelected(isSelectAll);
      itsRatingChkBox.setSelected(isSelectAll);
      itsStartposChkBox.setSelected(isSelectAll);
      itsGcperChkBox.setSelected(isSelectAll);
      itsLengthChkBox.setSelected(isSelectAll);
      itsTmChkBox.setSelected(isSelectAll);
      itsRunlengthChkBox.setSelected(isSelectAll);
      itsHPBondInternalChkBox.setSelected(isSelectAll);
      itsHPDgInternalChkBox.setSelected(isSelectAll);
      itsDimerBondInternalChkBox.setSelected(isSelectAll);
      itsDimerDgInternalChkBox.setSelected(isSelectAll);      
      itsNoOfCpGChkBox.setSelected(isSelectAll);
   }
   
   /**
    * Null until setValues or addSelColumn has run.
    */
   public List getProbeDBColsList() {
      return itsProbeDBColsList;
   }
   
   public ArrayList getHeaderList() {
      return itsHeaderList;
   }
   
   protected void addSelColumn() {
      itsProbeDBColsList = new ArrayList();
      itsHeaderList = new ArrayList();

      // String.valueOf turns a missing TABLENAME entry into "null", giving the prefix "null."; for
      // example, TABLENAME "PROBE" with STATUS "QSTAT" yields "PROBE.QSTAT", and a column key
      // missing from the map appends "null".
      String lTableName = String.valueOf(itsColNamesHashMap.get("TABLENAME"));
      lTableName = lTableName + ".";
      String lSelCol;
      if(itsStatusChkBox.isSelected()) {
         selectedColCount++;
         selectedColCountForProbeType++;
         lSelCol =  lTableName + itsColNamesHashMap.get("STATUS");

         itsProbeDBColsList.add(lSelCol);
         itsHeaderList.add(MenuBundle.getValue("EXPORT_STATUS"));
      }
      if(itsRatingChkBox.isSelected()) {
         selectedColCount++;
         selectedColCountForProbeType++;
         lSelCol =  lTableName + itsColNamesHashMap.get("RATING");

         itsProbeDBColsList.add(lSelCol);
         itsHeaderList.add(MenuBundle.getValue("EXPORT_RATING"));
      }
      // When the sequence module reports type 8, a fixed strand column from another table goes in
      // after status and rating; it is not counted.
      if( 8 == AbstractOligoApplication.itsSeqModule.getSeqType()){
          itsProbeDBColsList.add("METHYLCONVERTEDSEQUENCEINFO.METHYLSEQTYPE");
          itsHeaderList.add(MenuBundle.getValue("COL_STRAND"));
      }
      // The sequence column is always exported, so even with no box ticked both lists hold one
      // entry (two when the type is 8). It also fixes the export order: status, rating, strand,
      // sequence, then position, length, CpG count, Tm, GC, the hairpin and dimer values, and run
      // length.
      lSelCol =  lTableName + itsColNamesHashMap.get("SEQBASE");
      itsProbeDBColsList.add(lSelCol);
      itsHeaderList.add(MenuBundle.getValue("EXPORT_PROBE_SEQ"));

      if(itsStartposChkBox.isSelected()) {
         selectedColCount++;
         lSelCol =  lTableName + itsColNamesHashMap.get("STARTPOS");

         itsProbeDBColsList.add(lSelCol);
         itsHeaderList.add(MenuBundle.getValue("EXPORT_POS"));
      }
      if(itsLengthChkBox.isSelected()) {
         selectedColCount++;
         lSelCol =  lTableName + itsColNamesHashMap.get("LENGTH");

         itsProbeDBColsList.add(lSelCol);
         itsHeaderList.add(MenuBundle.getValue("EXPORT_LENGTH"));
      }
      // Needs CpG mode as well as the tick, so a box ticked through selectAll or a saved flag
      // while hidden adds nothing.
      if(isCpGCount && itsNoOfCpGChkBox.isSelected()){
         selectedColCount++;
         lSelCol =  lTableName + itsColNamesHashMap.get("CGCOUNT");

         itsProbeDBColsList.add(lSelCol);
         itsHeaderList.add(MenuBundle.getValue("METHYL_CG_COUNT"));
      }
      if(itsTmChkBox.isSelected()) {
         selectedColCount++;
         lSelCol =  lTableName + itsColNamesHashMap.get("TM");

         itsProbeDBColsList.add(lSelCol);
         itsHeaderList.add(MenuBundle.getValue("EXPORT_TM"));
      }
      if(itsGcperChkBox.isSelected()) {
         selectedColCount++;
         lSelCol =  lTableName + itsColNamesHashMap.get("GCPER");

         itsProbeDBColsList.add(lSelCol);
         itsHeaderList.add(MenuBundle.getValue("EXPORT_GC_PER"));
      }
      if(itsHPDgInternalChkBox.isSelected()) {
         selectedColCount++;
         lSelCol =  lTableName + itsColNamesHashMap.get("HPDGINTR");

         itsProbeDBColsList.add(lSelCol);
         itsHeaderList.add(MenuBundle.getValue("EXPORT_HP_DG_INT"));
      }
      if(itsHPBondInternalChkBox.isSelected()) {
         selectedColCount++;
         lSelCol =  lTableName + itsColNamesHashMap.get("HPBONDINTR");

         itsProbeDBColsList.add(lSelCol);
         itsHeaderList.add(MenuBundle.getValue("EXPORT_HP_BOND_INT"));
      }
      if(itsDimerDgInternalChkBox.isSelected()) {
         selectedColCount++;
         lSelCol =  lTableName + itsColNamesHashMap.get("DIMERDGINTR");

         itsProbeDBColsList.add(lSelCol);
         itsHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_DG_INT"));
      }
      if(itsDimerBondInternalChkBox.isSelected()) {
         selectedColCount++;
         lSelCol =  lTableName + itsColNamesHashMap.get("DIMERBONDINTR");

         itsProbeDBColsList.add(lSelCol);
         itsHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_BOND_INT"));
      }

      if(itsRunlengthChkBox.isSelected()) {
         selectedColCount++;
         lSelCol =  lTableName + itsColNamesHashMap.get("RUNLENGTH");

         itsProbeDBColsList.add(lSelCol);
         itsHeaderList.add(MenuBundle.getValue("EXPORT_RUN_LEN"));
      }

   }

   public ProbeExpParameters getProbeExpParams() {
      return itsProbeExpParameters;
   }
   
   /**
    * Worked example: on a new panel, one setValues call with only Tm and GC ticked raises the
    * counter from 1 to 3, so this returns 4.
    */
   public int getselectedColCount() {
      return (selectedColCount+1);
   }
   
   public int getselectedColCountForProbeType() {
      return selectedColCountForProbeType;
   }
   
}
