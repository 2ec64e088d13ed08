/*
 * Offers two checkboxes that choose which mux-set columns go into an export. Both constructors
 * seed the boxes from a MuxSetExpParameters object and keep maps of table and column names.
 * setValues writes the box states back into the parameters and builds two index-aligned lists:
 * qualified database column names and their header labels. Each list starts with the group name
 * and ends with the error status, with rating and quality in between when checked. Both list
 * getters return null until setValues has run.
 */
package com.braderen.oligoproject.multiplex.gui;

import com.braderen.common.multiplex.data.MuxSetExpParameters;
import com.braderen.oligoproject.MenuBundle;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class MuxSetExpPanel extends JPanel
{
   private MuxSetExpParameters itsMuxSetExpParams;

   /**
    * Header labels, index-aligned with itsMuxSetDBColsList; setValues rebuilds both lists
    * together.
    */
   private ArrayList itsHeaderList;
   protected HashMap itsGroupColNamesHashMap ;
   protected HashMap itsSetColNamesHashMap ;
   /**
    * Set only by the four-argument constructor, and setValues reads it, so calling setValues on a
    * panel from the three-argument constructor throws NullPointerException.
    */
   protected HashMap itsSeqColNamesHashMap ;
   private List itsMuxSetDBColsList;

   private JCheckBox itsMuxSetRateChkBox;
   private JCheckBox itsMuxSetQualityChkBox;


   /**
    * Constructor for MuxSetExpPanel.
    *
    * @param muxSetExpParams
    * @param groupColNamesHashMap
    * @param setColNamesHashMap
    */
   public MuxSetExpPanel(
         MuxSetExpParameters muxSetExpParams, HashMap groupColNamesHashMap,
         HashMap setColNamesHashMap )
   {
      // The parameters must be stored before initializeComponents, which reads them for the
      // initial checkbox states.
      itsMuxSetExpParams = muxSetExpParams;

      itsGroupColNamesHashMap = groupColNamesHashMap;
      itsSetColNamesHashMap = setColNamesHashMap;
      
      initializeComponents();
      setLayout(new FlowLayout(FlowLayout.LEFT));
      this.setBorder(BorderFactory.createTitledBorder(
                     BorderFactory.createEtchedBorder(),
                     MenuBundle.getValue("MUXSET")));
      
      this.add(itsMuxSetRateChkBox);
      this.add(itsMuxSetQualityChkBox);
   }
   
   /**
    * Constructor for MuxSetExpPanel.
    *
    * @param muxSetExpParams
    * @param groupColNamesHashMap
    * @param setColNamesHashMap
    * @param seqColNamesHashMap
    */
   public MuxSetExpPanel(
         MuxSetExpParameters muxSetExpParams, HashMap groupColNamesHashMap,
         HashMap setColNamesHashMap,
         HashMap seqColNamesHashMap)
   {
      // Same as the other constructor, but it also keeps the sequence-table map that setValues
      // needs for the error-status column.
      itsMuxSetExpParams = muxSetExpParams;

      itsGroupColNamesHashMap = groupColNamesHashMap;
      itsSetColNamesHashMap = setColNamesHashMap;
      itsSeqColNamesHashMap = seqColNamesHashMap;
      
      initializeComponents();
      setLayout(new FlowLayout(FlowLayout.LEFT));
      this.setBorder(BorderFactory.createTitledBorder(
                     BorderFactory.createEtchedBorder(),
                     MenuBundle.getValue("MUXSET")));
      
      this.add(itsMuxSetRateChkBox);
      this.add(itsMuxSetQualityChkBox);
   }


   private void initializeComponents()
   {
      // Each box starts from the matching flag in the parameters object.
      itsMuxSetRateChkBox =
         new JCheckBox(MenuBundle.getValue("MUX_SET_RATE_CHKBOX"),
                       itsMuxSetExpParams.isMuxSetRate());
      itsMuxSetQualityChkBox =
         new JCheckBox(MenuBundle.getValue("MUX_SET_QUALITY_CHKBOX"),
                       itsMuxSetExpParams.isMuxSetQuality());
   }

   /**
    * Method selectAll.
    *
    * @param selected
    */
   public void selectAll(boolean selected)
   {
      // Only the boxes change; the parameters stay as they were until setValues runs.
      itsMuxSetRateChkBox.setSelected(selected);
      itsMuxSetQualityChkBox.setSelected(selected);
   }

   /**
    * @return Returns the headerList.
    */
   public ArrayList getHeaderList()
   {
      // Null until setValues runs; each call to setValues replaces it with a new list.
      return itsHeaderList;
   }

   /**
    * Method setValues.
    */
   public void setValues()
   {
      // Box states are copied into the shared parameters object before the column lists are built.
      itsMuxSetExpParams.setMuxSetRate(itsMuxSetRateChkBox.isSelected());
      itsMuxSetExpParams.setMuxSetQuality(itsMuxSetQualityChkBox.isSelected());

      itsMuxSetDBColsList = new ArrayList();
      itsHeaderList = new ArrayList();

      // Each map's TABLENAME entry plus a dot prefixes its columns: if TABLENAME maps to T and
      // MUXGROUPNAME to N, the entry is T.N. A missing TABLENAME turns into the text null followed
      // by a dot.
      String groupTableName = itsGroupColNamesHashMap.get(
                                 "TABLENAME") + ".";
      
      String setTableName = itsSetColNamesHashMap.get(
                                "TABLENAME") + ".";

      String sequenceTableName = itsSeqColNamesHashMap.get(
                                    "TABLENAME") + ".";
                        

      itsMuxSetDBColsList.add(groupTableName +
                       itsGroupColNamesHashMap.get(
                          "MUXGROUPNAME"));
      itsHeaderList.add(MenuBundle.getValue("EXPORT_MUXGROUP_NAME"));
      
      // With both boxes checked the order is group name, rating, status, error status; with
      // neither checked it is just group name and error status.
      if (itsMuxSetRateChkBox.isSelected())
      {   
         itsMuxSetDBColsList.add(setTableName +
                       itsSetColNamesHashMap.get(
                          "RATING"));
         itsHeaderList.add(MenuBundle.getValue("EXPORT_MUXGROUP_RATING"));
      }        
        
      if (itsMuxSetQualityChkBox.isSelected())
      {         
         itsMuxSetDBColsList.add(setTableName +
                       itsSetColNamesHashMap.get(
                          "MUXSETSTATUS"));
         itsHeaderList.add(MenuBundle.getValue("EXPORT_MUXGROUP_QUALITY"));
      }
      //add for err msg
      itsMuxSetDBColsList.add(sequenceTableName +
                    itsSeqColNamesHashMap.get(
                       "ERRORSTATUS"));
      // The error-status column comes from the sequence-table map and is added last, whatever the
      // boxes say.
      itsHeaderList.add(MenuBundle.getValue("EXPORT_MUXGROUP_ERRORSTATUS"));
   }


   /**
    * @return Returns the muxSetDBColsList.
    */
   public List getMuxSetDBColsList()
   {
      // Null before the first setValues; afterwards it is the list built by the latest call.
      return itsMuxSetDBColsList;
   }

   /**
    * @return Returns the mux set export parameters.
    */
   public MuxSetExpParameters getMuxSetExpParams()
   {
      return itsMuxSetExpParams;
   }
}
