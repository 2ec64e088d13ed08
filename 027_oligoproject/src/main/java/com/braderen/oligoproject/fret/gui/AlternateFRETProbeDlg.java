/*
 * Shows the saved FRET probe groups for the first selected sequence in an upper table, and the
 * candidate primer pairs for the selected group in a lower table, so the user can pick a group and
 * a pair. fetchData loads each group into the probe model as twelve OligoEntry cells followed by
 * three trailing columns: the primer pair number list, the selected pair number and the group
 * number. On a non-empty selection, selectionChanged highlights the row and calls showPrimers,
 * which queries those pairs and rebuilds the primer model. replace records the chosen pair and
 * group numbers before passing control to the superclass, and two getters expose them.
 */
package com.braderen.oligoproject.fret.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.general.data.OligoEntry;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.AlternateOligoDlgPrimerSelectionListener;
import com.braderen.oligoproject.general.gui.AlternateOligoDlgSelectionListener;
import com.braderen.oligoproject.general.gui.RadioButtonPanel;
import com.braderen.oligoproject.general.gui.StructurePanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.OligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.StructureRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Both tables allow only one selected row. Highlight colours are painted directly onto the
 * StructurePanel that each cell renderer returns, and the previous-selection indexes track which
 * row to repaint white.
 */
public class AlternateFRETProbeDlg extends AlternateOligoDlg {


  /**
   * Model of the lower table. showPrimers replaces its rows through PDefaultTableModel.setModel,
   * so it must be a PDefaultTableModel.
   */
  private   TableModel itsPrimerTableModel = null;
  private   JTable itsPrimerTbl = null;

  private   JButton itsPrimerAllStructBtn = null;
  /**
   * fetchData clears this when a group has exactly two probes. The constructor reads it afterwards
   * to choose the probe table's row height.
   */
  private  boolean isSNP= false;
  /**
   * Probe table row highlighted last. It is -1 until selectionChanged records its first row.
   */
  private int PREVIOUS_SEL_INDEX1 = -1;
  /**
   * These indexes are static, so the constructor's assignments apply to every instance. After
   * construction they name columns 12 (the primer pair number list) and 13 (the selected pair
   * number) of the probe model.
   */
  public static int PPAIRSET_COL_INDEX = 0;
  public static int SEL_PPAIR_COL_INDEX = 0;
  /**
   * Column 14 of the probe model, where fetchData stores the group number.
   */
  public static int FRET_PROBE_GRP_NUM_INDEX = 14;

  /**
   * updateSelIndexes fills itsNewPrimerNum and itsNewFRETProbeGroupNum just before replace.
   */
  private int itsPrevPrimerNum, itsNewPrimerNum, itsNewFRETProbeGroupNum;
  private Color itsColor = Color.red;

  /**
   * Position, within each probe vector returned by getProbes, of the flag that locks that probe's
   * values when it is 0.
   */
  private final int PROBE_SENSE_COL_INDEX = 12;
  private int itsSelectedVal = -1;



  public AlternateFRETProbeDlg(TopFrame frame, String title,
                               TableModel model, TableModel primerTbl,
                               OligoManager oligoMgr,
                               String probeSelectionStr,
                               String replaceStr,
                               boolean isFRETOrNotSNP,
                               int struct1Col, int struct2Col, boolean isSNP) {

    super(frame, title, model, oligoMgr, probeSelectionStr, replaceStr, isFRETOrNotSNP, struct1Col, struct2Col, isSNP);
    this.PPAIRSET_COL_INDEX=12;
    this.SEL_PPAIR_COL_INDEX=13;


       itsPrimerTableModel = primerTbl;
       itsPrimerTbl.setModel(itsPrimerTableModel);
       this.isSNP=isSNP;

      // Every primer column gets a StructureRenderer, whose StructurePanel components
      // selectPrimerRows recolours.
      for (int i = 0; i < itsPrimerTbl.getColumnCount(); i++) {
         itsPrimerTbl.getColumnModel().getColumn(i).setCellRenderer(new StructureRenderer());
       }

      itsTable.setFont(new Font("Courier New", Font.PLAIN, 14));
      // Calls the superclass sizing, not the eleven-header override in this class.
      super.setColumnSize( itsPrimerTbl);


      addWindowListener(new AlternateFRETProbeWindowListener(this));
      // fetchData runs before the row height is chosen because it can clear isSNP. A group with
      // exactly two probes therefore gives 35 pixels instead of 50.
      fetchData();
      int rowHgt=35;
      if(this.isSNP) rowHgt=50;
      itsTable.setRowHeight(rowHgt);
      // Selects the first group so one is already selected when the dialog opens. With no groups,
      // nothing is selected.
      if (itsTable.getRowCount() > 0) {
         itsTable.setRowSelectionInterval(0, 0);
      }
      setTableHeaderListener(itsPrimerTbl);

    }

   /**
    * Sizes the first eleven columns to the pixel width of fixed header labels plus 5, measured
    * with the dialog font. The table needs at least eleven columns, or getColumn throws. For
    * example, a label 40 pixels wide gets a preferred width of 45.
    */
   public void setColumnSize(JTable table){
        TableColumnModel colModel = table.getColumnModel();
         String [] tableHeader={"Count"," Mutant Sensor Probe ","Rating",
            "Sequence","Position","Length", " Tm   ", "GC% ","Hair Pin dG",
            "Self Dimer dG","Run/Repeats"};
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics( getFont() );

        int col_length=0;

        //each header column
        for(int row=0;row<11;row++){
           col_length=fm.stringWidth(tableHeader[row]);
           colModel.getColumn(row).setPreferredWidth(5+col_length);

        }

     }
  /**
   * Builds the primer structure button and both tables with their single-selection models. The
   * button's action command "Primer Sec Struct" is the string that actions() matches.
   */
  protected void init() {

     itsPrimerAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
     itsPrimerAllStructBtn.setMnemonic(KeyEvent.VK_A);
     itsPrimerAllStructBtn.addActionListener(itsBtnListener);
     itsPrimerAllStructBtn.setActionCommand("Primer Sec Struct");
     itsPrimerAllStructBtn.setDefaultCapable(false);

     /* Primer Table */
     itsPrimerTbl = new JTable();
     JTableHeader primerTblHdr = itsPrimerTbl.getTableHeader();
     primerTblHdr.setReorderingAllowed(false);
     primerTblHdr.setPreferredSize(new Dimension(primerTblHdr.getWidth(), 38));

      itsPrimerTbl.setRowHeight(50);
      // A fresh JList supplies a selection model with the primer listener attached, and that model
      // is installed on the table.
      ListSelectionModel primerSelModel = new JList().getSelectionModel();
      primerSelModel.addListSelectionListener(new AlternateOligoDlgPrimerSelectionListener(this));

      itsPrimerTbl.setSelectionModel(primerSelModel);
      // Set after setSelectionModel so it applies to the installed model rather than the one it
      // replaced.
      itsPrimerTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);


      itsTable = new JTable();
      itsTable.setModel(itsTableModel);
      super.initTableHeaderRenderer(itsTable);

      // Only columns 0 to 10 of the probe table get a StructureRenderer, although fetchData writes
      // OligoEntry cells in columns 0 to 11.
      int count = 11;
      for (int i = 0; i < count; i++) {
         itsTable.getColumnModel().getColumn(i).setCellRenderer(new StructureRenderer());
      }

      ListSelectionModel sensorSelModel = new JList().getSelectionModel();
      sensorSelModel.addListSelectionListener(new AlternateOligoDlgSelectionListener(this));
      itsTable.setSelectionModel(sensorSelModel);          //internal selection model
      itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  }

  /**
   * Stacks the probe section above the primer section in a vertical split. The radio labels depend
   * on isSNPFlag: sensor and anchor for SNP, Probe 1 and Probe 2 otherwise.
   */
  protected void setLayout() {
      JScrollPane sp = new JScrollPane(itsTable);
      JPanel sensorPanel = new JPanel();
      sensorPanel.setLayout(new BoxLayout(sensorPanel, BoxLayout.Y_AXIS));
      if(this.isSNPFlag==true) {
           String[] sensorProbes={"Sensor Probe" ,"Anchor Probe" };
           sensorPanel.add(new RadioButtonPanel(sensorProbes, itsParentFrame));
      }else {
         String[] fretProbes={"Probe 1" ,"Probe 2" };
         sensorPanel.add(new RadioButtonPanel(fretProbes, itsParentFrame));
       }

      sensorPanel.add(sp);
      JPanel structureBtnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      structureBtnPanel.add(itsAllStructBtn);
      sensorPanel.add(structureBtnPanel);
      sensorPanel.setBorder(BorderFactory.createTitledBorder(FRETMenuBundle.getValue("FRET_PROBE_TITLE")));
      /* Primer Table */
      JScrollPane primerSP = new JScrollPane(itsPrimerTbl);

      JPanel primerPanel = new JPanel();
      primerPanel.setLayout(new BoxLayout(primerPanel, BoxLayout.Y_AXIS));
      String[] radioPrimers={"Sense Primer", "AntiSense Primer", "Product " };
      primerPanel.add(new RadioButtonPanel(radioPrimers, itsParentFrame));
      primerPanel.add(primerSP);

      JPanel structureBtnPrimerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      structureBtnPrimerPanel.add(itsPrimerAllStructBtn);
      primerPanel.add(structureBtnPrimerPanel);

      primerPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ALLPRIMER_BORDER_TITLE")));

      JSplitPane splitPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT, sensorPanel, primerPanel);
      splitPanel.setOneTouchExpandable(true);
      // The divider starts 225 pixels from the top, giving the probe section that height.
      // One-touch arrows let the user collapse either side.
      splitPanel.setDividerLocation(225);

      JPanel btnPanel = new JPanel();

      btnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
      btnPanel.add(itsOkBtn);
      btnPanel.add(itsCancelBtn);
      btnPanel.add(itsHelpBtn);


      // OK and the probe structure button share itsBtnListener with the primer button, so
      // actions() tells them apart by their command strings.
      itsOkBtn.addActionListener(itsBtnListener);
      itsAllStructBtn.addActionListener(itsBtnListener);
      itsAllStructBtn.setDefaultCapable(false);


      getContentPane().add(splitPanel, BorderLayout.CENTER);
      getContentPane().add(btnPanel, BorderLayout.SOUTH);
  }



  /**
    * show primers associated with this probe
    */
  private void showPrimers()
  {
      // Only the first selected sequence is used, and its number scopes the primer pair query.
      SelectedSeqInfo info = (SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().get(0);
      int selRow = itsTable.getSelectedRow();
      int primerCnt = 1;

      //list of primer pair numbers
      List primerPairNos = (ArrayList) itsTableModel.getValueAt(selRow, PPAIRSET_COL_INDEX);
      //associated primer details.
      ResultSet rset = ManagerRegistry.getPrimerAlignment().getPrimerPairs(info.getSeqNo(),primerPairNos);
      Vector tblData = new Vector();
      // Sort mode 2 marks primer rows. fetchData uses 1 for probe rows, and the check further down
      // reads that mode back.
      int status = 2;


      try {
      while (rset.next()) {
           Vector row = new Vector();

           //rating
           OligoEntry object1 = new OligoEntry();
           // Each cell holds the sense value in the name part, the antisense value in the sequence
           // part and a pair-level value in the note. For the rating cell the note is PAIRRATING,
           // which getPrimerRating reads.
           object1.setNameAndStart(SequenceUtil.formatDouble(rset.getDouble("SENSERATING")),true);
           object1.setSequenceAndStart(SequenceUtil.formatDouble(rset.getDouble("ANTIRATING")),false);
           object1.setNote(SequenceUtil.formatDouble(rset.getDouble("PAIRRATING")));
           object1.setSortMode(status);


           //sequence
           OligoEntry object2 = new OligoEntry();
           object2.setNameAndStart(rset.getString("SENSESEQBASE"),true);
           object2.setSequenceAndStart(rset.getString("ANTISEQBASE"),false);
           object2.setNote("  ");
           object2.setEmphasized(true);
           object2.setSortMode(status);

           //position
           OligoEntry object3 = new OligoEntry();
           object3.setNameAndStart(Integer.toString(rset.getInt("SENSEPOS")),true);
           object3.setSequenceAndStart(Integer.toString(rset.getInt("ANTIPOS")),false);
           object3.setNote("  ");
           object3.setSortMode(status);

           //length
           OligoEntry object4 = new OligoEntry();
           object4.setNameAndStart(Integer.toString(rset.getInt("SENSELENGTH")),true);
           object4.setSequenceAndStart(Integer.toString(rset.getInt("ANTILENGTH")),false);
           object4.setNote(Integer.toString(rset.getInt("PRODLENGTH")));
           object4.setSortMode(status);

           // tm
           OligoEntry object5 = new OligoEntry();
           object5.setNameAndStart(SequenceUtil.formatFloat(rset.getFloat("SENSETM")),true);
           object5.setSequenceAndStart(SequenceUtil.formatFloat(rset.getFloat("ANTITM")),false);
           object5.setNote(SequenceUtil.formatFloat(rset.getFloat("PRODTM")));
           object5.setSortMode(status);

           // gc
           OligoEntry object6 = new OligoEntry();
           object6.setNameAndStart(SequenceUtil.formatFloat(rset.getFloat("SENSEGCPER")),true);
           object6.setSequenceAndStart(SequenceUtil.formatFloat(rset.getFloat("ANTISENSEGCPER")),false);
           object6.setNote("  ");
           object6.setSortMode(status);

           //hairpin dG
           OligoEntry hairPinDG = new OligoEntry();
           // Shows the smaller of the internal and 3'-end hairpin dG, which is the more stable
           // one; for example, -1.2 and -3.4 give -3.4.
           hairPinDG.setNameAndStart(SequenceUtil.formatFloat(Math.min(rset.getFloat("SENSEHPDGINTR"), rset.getFloat("SENSEHPDG3END"))),true);
           hairPinDG.setSequenceAndStart(SequenceUtil.formatFloat(Math.min(rset.getFloat("ANTIHPDGINTR"),rset.getFloat("ANTIHPDG3END"))),false);
           hairPinDG.setNote(" ");
           hairPinDG.setSortMode(status);

           //self dimer dG
           OligoEntry selfDimerDG = new OligoEntry();
           selfDimerDG.setNameAndStart(SequenceUtil.formatFloat(Math.min(rset.getFloat("SENSEDIMERDGINTR"), rset.getFloat("SENSEDIMERDG3END".toUpperCase()))),true);
           selfDimerDG.setSequenceAndStart(SequenceUtil.formatFloat(Math.min(rset.getFloat("ANTIDIMERDGINTR"), rset.getFloat("ANTIDIMERDG3END".toUpperCase()))),false);
           selfDimerDG.setNote(" ");
           selfDimerDG.setSortMode(status);

           //cross dimer dG
           OligoEntry crossDimerDG = new OligoEntry();
           // Cross dimer is a property of the pair, so only the note is filled.
           crossDimerDG.setName(" ");
           crossDimerDG.setSequence(" ");
           crossDimerDG.setNote(SequenceUtil.formatFloat(Math.min(rset.getFloat("CROSSDIMERDGINTR"), rset.getFloat("CROSSDIMERDG3END"))));
           crossDimerDG.setSortMode(status);

           //count
           OligoEntry countEntry = new OligoEntry();
           countEntry.setName(" ");
           // primerCnt numbers the rows from 1 in result-set order, giving labels " 1.", " 2." and
           // so on.
           countEntry.setSequence(new StringBuilder(" ").append(primerCnt++).append(".").toString());
           countEntry.setNote(" ");
           countEntry.setSortMode(status);
           countEntry.setEmphasized(true);

           //primer pair number of this row
           Integer selPrimerPairNo = (Integer) rset.getObject("PRIMERPAIRNO");

           // Sort mode 1 is what fetchData sets on probe cells, so this check holds for rows it
           // built. The pair equal to the group's stored selected pair then gets rank 1 on every
           // cell.
           if (((OligoEntry) itsTableModel.getValueAt(selRow,0)).getSortMode() == 1)
           {
               if(selPrimerPairNo.compareTo((Integer) itsTableModel.getValueAt(selRow, SEL_PPAIR_COL_INDEX)) == 0)
              {
              object1.setRank(1); countEntry.setRank(1);
              object2.setRank(1);
              object3.setRank(1);
              object4.setRank(1);
              object5.setRank(1);
              object6.setRank(1);

              hairPinDG.setRank(1);
              selfDimerDG.setRank(1);
              crossDimerDG.setRank(1);

              }
           }

            row.add(countEntry);
            row.add(object1); //rating
            row.add(object2); //sequence
            row.add(object3); //position
            row.add(object4); //length
            row.add(object5); //Tm
            row.add(object6); //GC%
            row.add(hairPinDG); //Hair Pin dG
            row.add(selfDimerDG);//Self Dimer dG
            row.add(crossDimerDG); //cross dimer


            row.add(selPrimerPairNo); //prim pair no;
            tblData.add(row);

       }
      } catch(Exception e) {e.printStackTrace();}


    ((PDefaultTableModel)itsPrimerTableModel).setModel(tblData);
    // indexOf matches with Integer.equals and returns -1 when the stored pair is not in the list.
    int primSelectedRowNo = primerPairNos.indexOf((Integer) itsTableModel.getValueAt(itsTable.getSelectedRow(),
			                                                                 SEL_PPAIR_COL_INDEX));
    // Selection goes to the first primer row. primSelectedRowNo is only compared here and is not
    // used as the row.
    if (itsPrimerTbl.getRowCount() >= primSelectedRowNo )
      itsPrimerTbl.setRowSelectionInterval(0, 0);

    /* keep the selected row visible */
    scrollRectVisible();
  }

   /**
    * Scrolls the primer table to the rating cell (column 1) of its selected row. Exceptions are
    * printed rather than passed on.
    */
   public void scrollRectVisible() {
      try {
         Rectangle rect = itsPrimerTbl.getCellRect(itsPrimerTbl.getSelectedRow(), 1,false);
         itsPrimerTbl.scrollRectToVisible(rect);
      } catch(Exception ex) { ex.printStackTrace(); }
  }

  /**
    * sensor probe row has been de/selected
    */
   protected void selectionChanged(ListSelectionModel lsm) {
    // A non-empty selection highlights the new row, unhighlights the previous one and reloads the
    // primers. An empty selection disables both buttons and clears the last highlighted row.
    if (!lsm.isSelectionEmpty()) {
      int selRow = lsm.getMinSelectionIndex();

      TableColumnModel columnModel = itsTable.getColumnModel();
      int count = itsTable.getColumnCount();

      for (int i = 0; i < count; i++) {
        TableCellRenderer renderer = columnModel.getColumn(i).getCellRenderer();

        try {
          // Asks the renderer for its component at the selected row with a null value, then casts
          // it to StructurePanel so it can be recoloured in place. Any exception for a column,
          // including a failed cast, is ignored.
          StructurePanel panel = (StructurePanel) renderer.getTableCellRendererComponent(itsTable, null, true,
                                                                                         true, selRow, i);
          panel.setBackground(itsTable.getSelectionBackground());
          panel.setLabelForeground(itsTable.getSelectionForeground());
          // The previous row is reset only when the selection has moved and the table has more
          // than one row.
          if (itsTable.getRowCount() > 1 && selRow != PREVIOUS_SEL_INDEX1) {
            panel = (StructurePanel) renderer.getTableCellRendererComponent(itsTable, null, true,
                                                                            true, PREVIOUS_SEL_INDEX1, i);
            panel.setBackground(Color.white);
            panel.resetColor();
          }
        } catch (Exception ex) {}
      }
      // Recorded after the loop so that every column resets the same previous row.
      PREVIOUS_SEL_INDEX1 = selRow;

      if (itsTable.getRowCount() > 0) {
        showPrimers();
        itsAllStructBtn.setEnabled(true);
        // The OK button follows isReplaceBtnEnb rather than being forced on.
        itsOkBtn.setEnabled(isReplaceBtnEnb);
      }
    } else {
      itsAllStructBtn.setEnabled(false);
      itsOkBtn.setEnabled(false);
      int columnCnt = itsTable.getColumnCount();


      for (int i = 0; i < columnCnt; i++) {
        StructurePanel panel = (StructurePanel) itsTable.getColumnModel().getColumn(i).
            getCellRenderer().getTableCellRendererComponent(itsTable, null, true, true, PREVIOUS_SEL_INDEX1, i);
        panel.setBackground(Color.white);
        panel.resetColor();
      }
    }

  }
  /**
    * primer row has been de/selected
    * update color of graph panels
    */
  protected void selectPrimerRows(ListSelectionModel lsm) {

    if (!lsm.isSelectionEmpty()) {

      /* handle ok btn */
      if (itsTable.getSelectedRow() >= 0) {
         // OK needs a probe row selected as well as a primer row.
         itsOkBtn.setEnabled(isReplaceBtnEnb);
      }
      itsPrimerAllStructBtn.setEnabled(true);

      int selRow = lsm.getMinSelectionIndex();        //selected row
      TableColumnModel columnModel = itsPrimerTbl.getColumnModel();
      int count = itsPrimerTbl.getColumnCount();

      /* set the background for panels */
      for (int i = 0; i < count; i++) {
        TableCellRenderer renderer = columnModel.getColumn(i).getCellRenderer();

         try{

           StructurePanel panel = (StructurePanel) renderer.getTableCellRendererComponent(itsPrimerTbl, null, true,
                                                                                          true, selRow, i);
           // Uses the probe table's selection colours so that both tables highlight alike.
           panel.setBackground(itsTable.getSelectionBackground());
           panel.setLabelForeground(itsTable.getSelectionForeground());
           // PREVIOUS_SEL_INDEX tracks the primer table, so the two tables keep separate previous
           // rows.
           if (itsPrimerTbl.getRowCount() > 1 && selRow != PREVIOUS_SEL_INDEX) {
             panel = (StructurePanel) renderer.getTableCellRendererComponent(itsPrimerTbl, null, true,
                                                                             true, PREVIOUS_SEL_INDEX, i);
             panel.setBackground(Color.white);
             panel.resetColor();
           }
         } catch (Exception ex) {}
      }

      PREVIOUS_SEL_INDEX = selRow;
    }
    else {
      itsPrimerAllStructBtn.setEnabled(false);
      itsOkBtn.setEnabled(false);
      int columnCnt = itsPrimerTbl.getColumnCount();

      // Skips the reset when the table is empty, as happens after showPrimers loads no pairs.
      if(itsPrimerTbl.getRowCount() >0){
         for (int i = 0; i < columnCnt; i++) {
        StructurePanel panel = (StructurePanel) itsPrimerTbl.getColumnModel().getColumn(i).
            getCellRenderer().getTableCellRendererComponent(itsPrimerTbl, null, true, true,
                                                            PREVIOUS_SEL_INDEX, i);
        panel.setBackground(Color.white);
        panel.resetColor();
      }
      }
    }
  }

  /* set new indexes */
  private void updateSelIndexes() {
     // Takes the pair number by position: the primer table's selected row indexes the group's pair
     // list, so both must be in the same order. For example, row 2 selected with the list [7, 9,
     // 4] gives 4.
     itsNewPrimerNum= (Integer)
                      ((ArrayList)itsTableModel.getValueAt(itsTable.getSelectedRow(),PPAIRSET_COL_INDEX)).get(itsPrimerTbl.getSelectedRow());
    // Group number from column 14 of the selected probe row.
    itsNewFRETProbeGroupNum = ((Integer)itsTableModel.getValueAt(itsTable.getSelectedRow(),FRET_PROBE_GRP_NUM_INDEX));
  }

  /**
   * Refreshes the indexes first so that getNewPrimerNum and getNewFRETProbeGroupNum reflect the
   * current selection when super.replace runs.
   */
  protected void replace() {
    updateSelIndexes();
    super.replace();
  }


  public int getNewFRETProbeGroupNum(){ return itsNewFRETProbeGroupNum;}
  public int getNewPrimerNum(){ return itsNewPrimerNum; }
  /**
   * The superclass handles the shared commands first. This class adds only the primer structure
   * command, which shows the structure for the selected primer row.
   */
  protected void actions(ActionEvent event) {
   super.actions(event);

   String actionCmd = event.getActionCommand();
    if (actionCmd.equals("Primer Sec Struct")) {
       itsParentFrame.getPrimerManager().showSecondaryStructure(itsPrimerTbl.getSelectedRow(), itsPrimerTableModel);
    }
  }

  /* override - disable/enable struct button */
  protected void setSecStructBtnEnabled(boolean flag) {
    // Keeps the primer structure button in step with the probe one.
    super.setSecStructBtnEnabled(flag);
    itsPrimerAllStructBtn.setEnabled(flag);
  }

   //rating of the selected primer pair
   public float getPrimerRating() {
       // Column 1 is the rating cell, and its note holds the pair rating; the text is converted
       // with parseFloatOrZero.
       OligoEntry oligo=(OligoEntry) itsPrimerTableModel.getValueAt(itsPrimerTbl.getSelectedRow(),1);
     return SequenceUtil.parseFloatOrZero(oligo.getNote());
   }
  /**
   * Writes the formatted value into the part of the entry chosen by col: 1 for the name, 2 for the
   * sequence, 3 for the note. Any other col leaves the text unset, but the rank is still set to
   * checkFlag.
   */
  private void addInfo(OligoEntry entry, Object value, int col, boolean isLocked,
                       int checkFlag) {

    entry.setRank(checkFlag);
    switch (col) {
      case 1:
         entry.setNameAndStart(SequenceUtil.formatValue(value), isLocked);
         break;
      case 2:
         entry.setSequenceAndStart(SequenceUtil.formatValue(value), isLocked);
         break;
      case 3:
         entry.setNote(SequenceUtil.formatValue(value));
         break;

    }
  }
  /**
   * Loads every probe group for the first selected sequence into the probe model, one row per
   * group.
   */
  private void fetchData() {
       int idx = 1;
       boolean isLocked = false;

       SelectedSeqInfo info = (SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().get(0);
       ResultSet rset = ManagerRegistry.getFretSearch().getProbeGroups(info.getSeqNo());
       Vector tableRow = new Vector();
       int status = 1;

       //for each row in set
       try {
       while (rset.next())
       {
          // idx starts at 1 and is incremented before use, so the first row's label, built from
          // idx - 1, is " 1.".
          idx++;
         //first get the probe numbers
          ArrayList probeNos = (ArrayList)rset.getObject("PROBENOSET");
          Vector probeRows = ManagerRegistry.getFretSearch().getProbes(info.getSeqNo(),probeNos);
          // Two probes clear isSNP, and nothing here sets it back to true.
          if(probeRows.size()==2)
             isSNP = false;

          Vector probeRow = new Vector();
          // Cells 1 to 11 take probe columns 0 to 10, and cell 0 holds the row label.
          OligoEntry entries[] = new OligoEntry[12];

          for (int z = 0; z < entries.length; z++) {
            entries[z] = new OligoEntry();
            if (z == 0){  entries[z].setEmphasized(true);}
            entries[z].setSortMode(status);
            probeRow.add(entries[z]);
          }

          int side = 1;
          isLocked = false;

          // The label cell's lock follows the first probe's flag.
          if (((Integer) ((Vector) probeRows.get(0)).get(PROBE_SENSE_COL_INDEX)).intValue() == 0) isLocked = true;

          // Passing col 2 to addInfo puts the label in the sequence part, and CHECKED becomes the
          // rank.
          addInfo(entries[0], new StringBuilder(" ").append(new Integer(idx - 1)).append(".").toString(), 2,
                  isLocked,
                  rset.getInt("CHECKED"));
          // side counts the probes: the first fills the names, the second the sequences and the
          // third the notes. addInfo ignores a fourth.
          for(Iterator itr=probeRows.iterator();itr.hasNext();)
          {
            Vector aProbe=(Vector)itr.next();
            isLocked = false;
            int guidingFlag = ((Integer) aProbe.get(PROBE_SENSE_COL_INDEX)).intValue();
            //a flag of 0 locks the probe's values
            if (guidingFlag == 0) isLocked = true;
            for (int z = 1; z < entries.length; z++) {
              addInfo((OligoEntry) entries[z], aProbe.get(z - 1), side, isLocked, rset.getInt("CHECKED"));
            }
            side++;
          }

          // These values land in columns 12, 13 and 14, matching PPAIRSET_COL_INDEX,
          // SEL_PPAIR_COL_INDEX and FRET_PROBE_GRP_NUM_INDEX.
          probeRow.add(rset.getObject("PRIMERPAIRNOSET")); //primer pair set
          probeRow.add(new Integer(rset.getInt("SELPRIMERPAIRNO"))); //selected primer
          probeRow.add(new Integer(rset.getInt("GROUPNO"))); //group number

          tableRow.add(probeRow);
       }
       ((PDefaultTableModel) itsTableModel).setModel(tableRow);
      } catch (Exception e) {e.printStackTrace();}

}
  /**
   * Finds the rating column by its header label and maps it to the model index. It then parses the
   * name part of the selected row's cell, which fetchData fills from the first probe.
   */
  public float getRatingLvl() {
    String label = MenuBundle.getValue("RATING");
  ColumnHeader col = new ColumnHeader(label);
     int ratingCol = itsTable.getColumn(col.toString()).getModelIndex();
     return SequenceUtil.parseFloatOrZero(((OligoEntry) itsTableModel.getValueAt(getSelectedRow(), ratingCol)).getName());
}
}
