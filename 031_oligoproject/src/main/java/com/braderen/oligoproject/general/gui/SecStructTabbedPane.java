/*
 * Builds a tabbed Swing view of an oligo's secondary structures (dimers, hairpins, cross dimers,
 * runs and repeats) from a SecStructure, with one JTable per strand. Each tab with two tables
 * holds a vertical split pane. The top side gets the table built from the sense lists with
 * itsOligoTypeArr[0], and the bottom side gets the one built from the antisense lists with
 * itsOligoTypeArr[1]; each is placed only when that type is not -1. The first tab is filled during
 * construction. The other tabs are filled on first selection by a change listener that swaps the
 * placeholder panel for a real one. The helpers share itsSecStructTbl and itsSplit, which each
 * build step replaces, so a table must be created, filled and wrapped in a scroll pane before the
 * next one is made.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.utility.d;
import com.braderen.common.oligo.data.Dimer;
import com.braderen.common.oligo.data.Hairpin;
import com.braderen.common.oligo.data.RepeatRun;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.utility.StructureRenderer;
import com.braderen.toolkit300.IToolkitConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class SecStructTabbedPane  extends JTabbedPane
{
    private final int DIMER_COLUMN_COUNT = 3;
    private final int RUN_COLUMN_COUNT = 4;
    /**
     * Column indices used when setting renderers and widths; they match model order because
     * secStructTable turns off column reordering.
     */
    private final int FIRST_COLUMN = 0;
    private final int SECOND_COLUMN = 1;
    private final int THIRD_COLUMN = 2;
    
    private final int FOURTH_COLUMN = 3;
   
    /**
     * Table most recently created by secStructTable. The fill methods always work on whatever
     * table this holds, so a new table is made for each strand rather than reusing one.
     */
    protected JTable itsSecStructTbl;    
    
    /**
     * Tab positions, reassigned in initializeComponents to match the tabs actually added. A value
     * of -1 marks a tab that is not present, and getSelectedIndex does not return -1 while any tab
     * is selected.
     */
    protected int DIMER_TAB = 0;
    protected int HAIRPIN_TAB = 1;
    protected int CROSSDIMER_TAB = -1;
    protected int RUNS_TAB = 2;
    protected int REPEATS_TAB = 3;
    /**
     * Split pane of the panel most recently returned by secStructPanel; the show methods put their
     * tables into this one.
     */
    protected JSplitPane itsSplit;
    /**
     * Oligo type per strand: index 0 goes with the sense lists and index 1 with the antisense
     * lists. Values 0 to 5 choose headers, label flags and colours, and -1 marks a strand that
     * gets no table in the split pane. The array needs at least two entries.
     */
    private int[] itsOligoTypeArr;
    private SecStructure itsSecStructures;
    private int itsSecStructFor;
    private int itsHairpinRowHeight = 50; 
    
    public SecStructTabbedPane(SecStructure secStructures, int secStructFor, int[] 
                                     arrOfOligoType)
    {
        itsSecStructures = secStructures;
        itsOligoTypeArr = arrOfOligoType;
        itsSecStructFor = secStructFor;
        if(itsSecStructFor == 0)
            itsHairpinRowHeight = 85;
        // All three fields must be set before this call, because it reads them to choose the tabs
        // and to fill the first one.
        initializeComponents();
    }
    
    /**
     * Tab layout by secStructFor: 0 gives hairpin, runs, repeats; 1 gives dimer, hairpin, cross
     * dimer, runs, repeats; any other value gives dimer, hairpin, runs, repeats. The index fields
     * are updated to match, so the listener can compare against them.
     */
    protected void initializeComponents()  
    {
        // 0: no dimer tab, hairpin tab comes first
        if(itsSecStructFor == 0)
        {
            HAIRPIN_TAB = 0;
            RUNS_TAB = 1;
            REPEATS_TAB = 2;
            DIMER_TAB = -1;
            
        }
        else
        {                                                             
            // The dimer tab gets its real split panel now, not a placeholder, because showDimer
            // below fills it at once. This call also points itsSplit at that panel's split.
            addTab(MenuBundle.getValue("DIMER_TAB"), secStructPanel());
        } 
        // Placeholder panels are replaced with setComponentAt the first time their tab is built.
        addTab( MenuBundle.getValue("HAIRPIN_TAB"), new JPanel() );
          
        // 1: additional cross dimer tab
        if(itsSecStructFor == 1)
        {
          addTab(MenuBundle.getValue("CROSS_DIMER_TAB"), new JPanel());
          CROSSDIMER_TAB = 2;
          RUNS_TAB = 3;
          REPEATS_TAB = 4;
        }
        addTab( MenuBundle.getValue("RUNS_TAB"), new JPanel() );
        addTab( MenuBundle.getValue("REPEATS_TAB"), new JPanel() );
        // The listener is added after all tabs exist. Selecting the first tab during the addTab
        // calls therefore fires no build, so the first tab is built directly below.
        addChangeListener( new TabChangeListener() );
        
        if(itsSecStructFor == 0)
        {
            
            // For secStructFor 0 the first tab is the hairpin tab at index 0; otherwise it is the
            // dimer tab.
            showHairpin(); 
        }
        else
        {
            showDimer(); 
        }
    }
  
    /**
     * Creates a new table in itsSecStructTbl and leaves any earlier table to the scroll pane that
     * already wraps it. typeOfEditor picks the default editor. Options 1 and 2 install an editor
     * directly, 3 and 4 install one that starts after two clicks, and any other value keeps
     * JTable's own editors.
     */
    private void secStructTable(int typeOfEditor)
    {
       itsSecStructTbl = new JTable()
       {
           {
               //Set number of clicks to start editing cell 2
               DefaultCellEditor structCellEditor = null;
               switch(typeOfEditor)
               {
                   case  1:
                   setDefaultEditor(Object.class, new SecStructJTableCellEditor());
                   break;
                   case 2:
                   setDefaultEditor(String.class, new StructXCellEditor());
                   break;
                   case 3:
                   structCellEditor = new StructXCellEditor();
                    break;
                    case 4:
                    structCellEditor = new StructTextCellEditor();
                    break;
                     
               }
               // Only options 3 and 4 reach here. The editor is registered for Object.class, so it
               // serves every column that has no more specific editor.
               if(structCellEditor  != null)
               {
                    structCellEditor.setClickCountToStart(2);
                    setDefaultEditor(Object.class, structCellEditor );
               }
           }

           // Every table made here uses GroupableTableHeader over its own column model.
           protected JTableHeader createDefaultTableHeader()
            {
              return new GroupableTableHeader(columnModel);
            } 
           
           // The scroll pane prefers a height of seven rows; with a row height of 60, for example,
           // it asks for 420 pixels.
           public Dimension getPreferredScrollableViewportSize()
            {
                return new Dimension(getPreferredSize().width,getRowHeight() * 7);
            }
      
       };
       
       // Rows cannot be selected and columns cannot be dragged, so view column indices stay equal
       // to the model positions used when sizing.
       itsSecStructTbl.setRowSelectionAllowed(false);
       (itsSecStructTbl.getTableHeader()).setReorderingAllowed(false);
    
    }
    
    /**
     * Builds a fresh panel around a new vertical split and stores that split in itsSplit. Callers
     * must add tables to itsSplit after this call and before the next one. One-touch arrows are
     * shown only when both strands are selected, since otherwise only one side gets a table.
     */
    private JPanel secStructPanel()
    {
        JPanel panel = new JPanel();
        itsSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        if(itsOligoTypeArr[0] != -1 && itsOligoTypeArr[1] != -1)
        {
            itsSplit.setOneTouchExpandable( true );
        }
        // The divider starts 170 pixels from the top.
        itsSplit.setDividerLocation(170);
        panel.add(itsSplit);
        panel.setLayout( new BoxLayout(panel, BoxLayout.X_AXIS) );
        return panel;
    }
    
    /**
     * Fills itsSecStructTbl with three columns: number, structure drawing and free energy, with
     * one row per Dimer from dimerIter. type chooses the structure header and whether labels are
     * drawn as standard pairs. For a cross dimer, the cross dimer header is used and the label
     * flags are fixed, so type only matters when the list is empty.
     */
    private void addDimer(Iterator dimerIter, int type, boolean crossDimer)
    {   
 
        // Non-zero for types 0, 2 and 3; zero for 1, 4, 5 and any other type.
        int stdBasePair = 0;
        //create the model with no data
        DefaultTableModel model = new DefaultTableModel();
        
        model.addColumn("#");
        if(crossDimer)
        {
            model.addColumn(MenuBundle.getValue("CROSS_DIMER_COLUMN"));
        }
        else
        {
            switch(type)
            {
                case 0:
                model.addColumn(MenuBundle.getValue("SENSESELF_DIMER_TBLHEADER"));
                stdBasePair = 1;
                break;
            
               case 1:
                model.addColumn(MenuBundle.getValue("ANTISENSESELF_DIMER_TBLHEADER"));
                break;
                
                case 2:
                model.addColumn("Wild Self Dimer");
                stdBasePair = 1;
                break;
            
               case 3:
                model.addColumn("Mutant Self Dimer");
                stdBasePair = 1;
                break;
                
                case 4:
                model.addColumn("Wild Self Dimer");
                break;
            
               case 5:
                model.addColumn("Mutant Self Dimer");
                break;
                // Any other type, such as -1 for an unselected strand, takes its header from the
                // other strand's type.
                default :
                unselectedOligoHeaderForDimer(model); 
            } 
        }  
        
        
        // All three columns are added before the model is set, so the table's column model has
        // them when the renderer and widths are applied below.
        model.addColumn(MenuBundle.getValue("DG_UNIT")); 
        itsSecStructTbl.setModel(model);
        //set the CustomRenderer
        
        StructureRenderer renderer = new StructureRenderer();    
        // Structure cells hold StructurePanel objects, which StructureRenderer draws in place of
        // the default text renderer.
        itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setCellRenderer(renderer);
       
       
        //set fixed width of columns
        Font font = this.getFont();
        FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
        // The number column is as wide as four '#' characters in this pane's font, which fits row
        // labels such as '12.'.
        int columnWidth = fontMetrics.stringWidth("####");
        itsSecStructTbl.getColumnModel().getColumn(FIRST_COLUMN).setPreferredWidth(columnWidth);
        itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setPreferredWidth(445);
         //set fixed width of columns
        
        columnWidth = fontMetrics.stringWidth("DG(Kcal/Mol)");
        // The energy column gets the width of its header text plus 40 pixels.
        itsSecStructTbl.getColumnModel().getColumn(THIRD_COLUMN).setPreferredWidth(columnWidth + 40 );
        
        int count = 1;
        // Empty list: for type -1 no row is added and the table stays empty. For any other type,
        // one row shows the not-found label with blank number and energy cells. Returning here
        // also skips the row-height step below, which reads row 0.
        if(!dimerIter.hasNext()) 
        {
            StructurePanel spanel = new StructurePanel() ;
            if(type == -1)
            {
                spanel.setMidLabelText("Not Selected");
            }
            else
            {    
                spanel.setMidLabelText(MenuBundle.getValue("NOT_FOUND_LBL")); 
                Object[] structureData = {"" , spanel, "" };  
                ((DefaultTableModel)itsSecStructTbl.getModel()).addRow(structureData);
            }
            return;
        }
        // This only has an effect for cross dimers, where it forces stdBasePair to 0.
        if(stdBasePair == 0 || crossDimer)
        {
            stdBasePair = 0;
        }
        
        while(dimerIter.hasNext())
        {
            StructurePanel structPanel = new StructurePanel();
            Dimer structure = (Dimer)(dimerIter.next());
            // Label flags by case: types 0, 2 and 3 pass true for both labels, and types 1, 4 and
            // 5 pass false for both. A cross dimer passes false for the lower label and true for
            // the upper one.
            structPanel.setLowerLabelText(structure.getLowerFragment(), !crossDimer && stdBasePair != 0);
            structPanel.setMidLabelText(structure.getMiddleString());
            structPanel.setUpperLabelText(structure.getUpperFragment(), crossDimer || stdBasePair != 0);
            
            // Energy is shown with one or two decimals, so -3.456 becomes '-3.46' and 2 becomes
            // '2.0'.
            DecimalFormat decFormat = new DecimalFormat("#0.0#");
            String dgStr = decFormat.format(structure.getDg());
            if(structure.is3PrimeEnd())
            {
                dgStr = dgStr + " " + MenuBundle.getValue("THREE_END_DIMER");
            }
            // Row numbers count from 1, giving '1.', '2.' and so on.
            Object[] structureData = {(count++)+".", structPanel, dgStr};
            ((DefaultTableModel)itsSecStructTbl.getModel()).addRow(structureData);
        } 
         
        // Every row takes the preferred height of the first row's panel. The loop ran at least
        // once, so row 0 exists.
        Dimension panelSize= ((StructurePanel)model.getValueAt(0, 1)).getPreferredSize();
        itsSecStructTbl.setRowHeight((int)panelSize.getHeight());  
    }
    
     
    
    /**
     * Header for a strand with no type of its own. The first selected strand's type (index 0
     * unless it is -1, then index 1) picks the opposite label. Type 0 gives the antisense header
     * and 1 the sense header; 2 and 4 give 'Mutant', and 3 and 5 give 'Wild'. A type outside 0 to
     * 5 adds no column.
     */
    private void unselectedOligoHeaderForDimer(DefaultTableModel model)
    {
        String primerName ="";
        int otherType = -1;
        if(itsOligoTypeArr[0] != -1)
        {
            otherType = itsOligoTypeArr[0];
        }
        else
        {
            otherType = itsOligoTypeArr[1];
        }
        
        switch(otherType)
        {
           case 0:
           {
                model.addColumn(MenuBundle.getValue("ANTISENSESELF_DIMER_TBLHEADER"));
           }
                
           break;
           case 1:
           {
                model.addColumn(MenuBundle.getValue("SENSESELF_DIMER_TBLHEADER"));
           }
           break;
                
           case 2:
           {
                model.addColumn("Mutant");
                
           }
           break;
                
           case 3:
            {
                model.addColumn("Wild");
            }
            break;
                
            case 4:
            {
                model.addColumn("Mutant");
                
            }
                 
            break;
                
            case 5:
            {
                model.addColumn("Wild");
            }
                
        }
        
    } 
 
     
    
    /**
     * Uses the same layout, widths and empty-list handling as addDimer, but for Hairpin
     * structures. One flag drives both labels: true for types 0, 2 and 3, and false for 1, 4, 5
     * and any other type.
     */
    private void addHairpin(Iterator hairpinIter, int type)
    {
       boolean stdBasePair = false;
        DefaultTableModel model = new DefaultTableModel();
        model.addColumn("#");
        switch(type)
        {
           case 0:
           {
                model.addColumn(MenuBundle.getValue("SENSEHAIRPIN_COLUMN"));
                stdBasePair = true;
           }    
           break;
           case 1:
           {
                model.addColumn(MenuBundle.getValue("ANTI_SENSEHAIRPIN_COLUMN"));
                stdBasePair = false;
           }
           break;
                
           case 2:
           {
                model.addColumn("Wild Hairpin");
                stdBasePair = true;
           }    
           break;
           case 3:
           {
                model.addColumn("Mutant Hairpin");
                stdBasePair = true;
           }
           break;
                
           case 4:
           {
                model.addColumn("Wild Hairpin");
                stdBasePair = false;
                
           }
           break;
           case 5:
           {
                model.addColumn("Mutant Hairpin");
                stdBasePair = false;
                
           }
           break;
           
           // For an unselected strand, the header comes from the other strand's type.
           default :
           {
               unselectedOligoHeaderForHairpin(model);
           }    
        }
        model.addColumn(MenuBundle.getValue("DG_UNIT"));
        itsSecStructTbl.setModel(model);
        //set the CustomRenderer
        StructureRenderer renderer = new StructureRenderer();      
        itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setCellRenderer(renderer);
        //set fixed width of columns
        Font font = this.getFont();
        FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
        int columnWidth = fontMetrics.stringWidth("####");
        itsSecStructTbl.getColumnModel().getColumn(FIRST_COLUMN).setPreferredWidth(columnWidth);
        itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setPreferredWidth(445);
         //set fixed width of columns
         font = this.getFont();
        fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
        // The energy column width is measured on the header text plus two spaces, then widened by
        // 40 more pixels.
        columnWidth = fontMetrics.stringWidth("DG(Kcal/Mol)" + "  ");
        itsSecStructTbl.getColumnModel().getColumn(THIRD_COLUMN).setPreferredWidth(columnWidth + 40 );
        int count = 1;
        
        // Empty list: type -1 adds no row, and any other type adds one not-found row. The early
        // return keeps the row-height step from reading a missing row 0.
        if(!hairpinIter.hasNext())   
        {
            StructurePanel spanel = new StructurePanel() ;
            if(type == -1)
            {
                spanel.setMidLabelText("Not Selected");
            }
            else
            {    
                spanel.setMidLabelText(MenuBundle.getValue("NOT_FOUND_LBL")); 
                Object[] structureData = {"" , spanel, "" };     
                ((DefaultTableModel)itsSecStructTbl.getModel()).addRow(structureData);
            }    
            return;
            
        }
        
        while(hairpinIter.hasNext())
        {
            StructurePanel structPanel = new StructurePanel();
            Hairpin structure = (Hairpin)(hairpinIter.next());
            structPanel.setLowerLabelText(structure.getLowerFragment(), stdBasePair);
            structPanel.setUpperLabelText(structure.getUpperFragment(), stdBasePair);
            structPanel.setMidLabelText(structure.getMiddleString());
        
            DecimalFormat decFormat = new DecimalFormat("#0.0#");
            String dgStr = decFormat.format(structure.getDg());
            // Hairpins at the 3' end get a fixed English note after the energy, while the dimer
            // note comes from MenuBundle.
            if(structure.is3PrimeEnd())
            {
                dgStr += " (3' Hairpin)";
            }    
            Object[] structureData = {(count++) + ".", structPanel, dgStr};
            ((DefaultTableModel)itsSecStructTbl.getModel()).addRow(structureData);
        } 
          
        // Row height comes from the first row's panel, as in addDimer.
        Dimension panelSize= ((StructurePanel)model.getValueAt(0, 1)).getPreferredSize();
        itsSecStructTbl.setRowHeight((int)panelSize.getHeight());
    }
   
    /**
     * Hairpin version of unselectedOligoHeaderForDimer. The first selected strand's type picks the
     * opposite hairpin header, and a type outside 0 to 5 adds no column.
     */
    private void unselectedOligoHeaderForHairpin(DefaultTableModel model)
    {
        
        String primerName ="";
        int otherType = -1;
        if(itsOligoTypeArr[0] != -1)
        {
            otherType = itsOligoTypeArr[0];
        }
        else
        {
            otherType = itsOligoTypeArr[1];
        }
        
        switch(otherType)
        {
           case 0:
           {
                model.addColumn(MenuBundle.getValue("ANTI_SENSEHAIRPIN_COLUMN"));
           }    
           break;
           case 1:
           {
                model.addColumn(MenuBundle.getValue("SENSEHAIRPIN_COLUMN"));
           }
           break;
                
           case 2:
           {
                model.addColumn("Mutant Hairpin");
           }    
           break;
           case 3:
           {
                model.addColumn("Wild Hairpin");
           }
           break;
                
           case 4:
           {
                model.addColumn("Mutant Hairpin");
                
           }
           break;
           case 5:
           {
                model.addColumn("Wild Hairpin");
                
           }
           break;
        }   
    } 

    /**
     * Builds the lazily filled tabs when they are selected. The hairpin, runs and repeats flags
     * are set after the first build, so later selections of those tabs return early. Each check
     * compares against the current tab positions, and those positions are distinct, so at most one
     * check matches. The dimer tab has no branch because initializeComponents builds it.
     */
    private class TabChangeListener implements ChangeListener 
    { 
        boolean aHairpinFlag = false;
        boolean aRunsFlag = false;
        boolean aRepeatsFlag = false;
        boolean aCrossDimerFlag = false;
        public void stateChanged( ChangeEvent e ) 
        { 
            if( getSelectedIndex() == HAIRPIN_TAB) 
            {          
                if(aHairpinFlag)
                    return;
                showHairpin(); 
                aHairpinFlag = true;
            }
            // The cross dimer tab shows a single table from getCrossDimerList with no split pane.
            // itsOligoTypeArr[0] only matters for an empty list, where -1 leaves the table without
            // rows.
            if( getSelectedIndex() == CROSSDIMER_TAB) 
            {          
                if(aCrossDimerFlag)
                    return;
                secStructTable(3);
                Iterator dimerIterator = itsSecStructures.getCrossDimerList().iterator();
                addDimer(dimerIterator, itsOligoTypeArr[0], true); 
                JScrollPane scrollPane = new JScrollPane(itsSecStructTbl);        
                // Container.add returns the component it was given, so the tab's component is the
                // scroll pane itself. The tabbed pane takes the scroll pane out of the short-lived
                // JPanel.
                setComponentAt( CROSSDIMER_TAB,(new JPanel()).add(scrollPane) );
                aCrossDimerFlag = false;
            }
            if( getSelectedIndex() == RUNS_TAB) 
            {          
                if(aRunsFlag)
                    return;
                showRunsRepeats(false); 
                aRunsFlag = true;
            }
            if( getSelectedIndex() == REPEATS_TAB) 
            {          
                if(aRepeatsFlag)
                    return;
                showRunsRepeats(true); 
                aRepeatsFlag = true;
            }
       } 
    } 
   
    /**
     * Fills itsSecStructTbl with four columns: number, the primer as HTML with the run or repeat
     * highlighted, its start position, and its count. type picks the header, the table's text
     * colour and which primer is shown. isRepeat picks between repeat and run labels.
     */
    private void addRunRepeats(Iterator runsIter, boolean isRepeat, int type)
    {
            
        DefaultTableModel model ;  
        model = new DefaultTableModel();
        model.addColumn("#");
         setRunsColumn(model, type, isRepeat);
        if(isRepeat)
        {
            model.addColumn(MenuBundle.getValue("LOCATION_COLUMN"));  
            model.addColumn(MenuBundle.getValue("NUMBER_OFPAIRS_COLUMN"));  
        }
        else
        {
            model.addColumn(MenuBundle.getValue("LOCATION_COLUMN"));  
            model.addColumn(MenuBundle.getValue("NUMBER_OFBASES_COLUMN")); 
        }
         
        itsSecStructTbl.setModel(model);
       
        int count = 1;
        // This font tag is shared by every HTML cell, and its face name comes from d.case_.
        String startFontTag = "<FONT face = " + "\"" + d.case_ +
                                "\" SIZE=3>"; 
        // Empty list: type -1 adds no row, and any other type adds one not-found row. Text turns
        // black here, overriding the colour set by setRunsColumn. There is no return, so the loop
        // is skipped and the column widths below still apply.
        if(!runsIter.hasNext())   
        {
            String structureStr = ""; 
            if(type == -1)
            {
                structureStr = "<html>" + startFontTag + "Not Selected"  + "</html>";
            }
            else
            {    
                 structureStr = "<html>" + startFontTag + MenuBundle.getValue("NOT_FOUND_LBL") + "</html>";
                Object[] structureData = {"" , structureStr, "", "" };     
                ((DefaultTableModel)itsSecStructTbl.getModel()).addRow(structureData);
            }    
            
            itsSecStructTbl.setForeground(Color.black);
            
        }
        while(runsIter.hasNext())
        { 
            String primerSeq = "";
            RepeatRun repeatRun = (RepeatRun)(runsIter.next());
              
            // Types 0, 2 and 3 show the sense primer, and 1, 4 and 5 show the antisense primer.
            // Any other type leaves primerSeq empty.
            if(type == 0 ||
                type == 2 ||
                type == 3)
            {
               primerSeq =   itsSecStructures.getSensePrimer();
            }
            else if(type == 1 ||
                    type == 4 ||
                    type == 5)
            {        
                primerSeq =   itsSecStructures.getAntiSensePrimer();
            }
                    
            
             
            String bgColorFontTag = "<td bgcolor= yellow >" + startFontTag ;  
            String endFontTag="</table></html>" ;
           
            //construct the html str to display primer
            String startHtmlStr = "<html><table border=0 cellspacing=0 cellpadding=0><tr><td>"+ startFontTag;
            // getStartPos is 1-based. For primer ACGTTTTGA with repeat TTTT at position 4, the
            // text before the repeat is substring(0, 3) = ACG. The next base index is 4 + 4 - 1 =
            // 7, so the text after is substring(7) = GA.
            String preRepeatRun = primerSeq.substring(0, repeatRun.getStartPos() -1);
            int startOfNextBaseIndex = repeatRun.getStartPos() + repeatRun.getRepeatSeq().length()  -1;
            String postRepeatRun = primerSeq.substring(startOfNextBaseIndex );
            // The result is a one-row HTML table with three cells: the bases before, the run on a
            // yellow background, and the bases after. The JLabel-based default renderer draws
            // strings starting with <html> as HTML.
            String htmlStr =  startHtmlStr + preRepeatRun +  bgColorFontTag +
            repeatRun.getRepeatSeq() + "<td>" + startFontTag + postRepeatRun +   endFontTag;
   
           
            Object[] primerText = null;    
            // The location column shows the 1-based start position and the last column shows the
            // count, both as strings.
            primerText = new Object[] {(count++)+".", htmlStr, Integer.toString(repeatRun.getStartPos()), Integer.toString(repeatRun.getNoOfRepeat())};                
              
            ((DefaultTableModel)itsSecStructTbl.getModel()).addRow(primerText);
        }  
 
        Font font = this.getFont();
        FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
        int columnWidth = fontMetrics.stringWidth("####");
        TableColumnModel columnModel = itsSecStructTbl.getColumnModel();
        columnModel.getColumn(FIRST_COLUMN).setPreferredWidth(columnWidth);
        // The primer column is fixed at 380 pixels. The location and count columns are sized from
        // 'Location' plus two spaces, and the last one gets 70 more pixels.
        columnModel.getColumn(SECOND_COLUMN).setPreferredWidth(380);
        
         
        columnWidth = fontMetrics.stringWidth("Location" + "  ");
        columnModel.getColumn(THIRD_COLUMN).setPreferredWidth(columnWidth);
        
        columnWidth = fontMetrics.stringWidth("Location" + "  " );
        columnModel.getColumn(FOURTH_COLUMN).setPreferredWidth(columnWidth + 70 );             
            
    }
    
    /**
     * Adds the run or repeat header and sets the table's text colour: blue for types 0, 2 and 3,
     * and IToolkitConstants.ANTISENSE_COLOR for 1, 4 and 5. Types 0 and 1 use MenuBundle labels; 2
     * to 5 build 'Wild' or 'Mutant' plus 'Runs' or 'Repeats', so type 3 with isRepeat true gives
     * 'Mutant Repeats'. It is called right after the '#' column, so its header becomes the second
     * column. The colour goes on the current itsSecStructTbl.
     */
    private void setRunsColumn(DefaultTableModel model, int type, boolean isRepeat)
    {
         
        String runRepeat = "";
        if(isRepeat)
        {
            runRepeat = "Repeats";
        }
        else
        {  
            runRepeat = "Runs";
        }    
        
        switch(type)
        {
           case 0:
           if(isRepeat)
            {
                model.addColumn(MenuBundle.getValue("SENSE_REPEAT_TABLE_COL"));
            }      
            else
            {
                model.addColumn(MenuBundle.getValue("SENSE_RUN_TABLE_COL"));
            }
            itsSecStructTbl.setForeground(Color.blue);
           break;  
           case 1:
           if(isRepeat)
            {
                model.addColumn(MenuBundle.getValue("ANTISENSE_REPEAT_TABLE_COL"));
            }      
            else
            {
                model.addColumn(MenuBundle.getValue("ANTISENSE_RUN_TABLE_COL"));
            }
            itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
           
           break;  
           
           case 2:
           {
                model.addColumn("Wild " + runRepeat );
                itsSecStructTbl.setForeground(Color.blue);
           }      
           break;
           case 3:
           {
               model.addColumn("Mutant " + runRepeat);  
               itsSecStructTbl.setForeground(Color.blue);
           }
           break;
           
           case 4:
           {
                model.addColumn("Wild " + runRepeat);
                itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
           }
           break;
           
           case 5:
           {
               model.addColumn("Mutant " + runRepeat);     
               itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
           }   
           break;
           default :
                unselectedOligoHeader(model, isRepeat );
        }   
    } 
  
    /**
     * Header and colour for an unselected strand, taken from the first selected strand's type. The
     * header is the opposite one, while the colour follows that other type. Type 0 gives the
     * antisense label in blue and 1 the sense label in ANTISENSE_COLOR. Types 2 and 4 give
     * 'Mutant', 3 and 5 give 'Wild', with blue for 2 and 3 and ANTISENSE_COLOR for 4 and 5. Any
     * other type adds no column and leaves the colour unchanged.
     */
    private void unselectedOligoHeader(DefaultTableModel model, boolean isRepeat )
    {
        String primerName ="";
        int otherType = -1;
        if(itsOligoTypeArr[0] != -1)
        {
            otherType = itsOligoTypeArr[0];
        }
        else
        {
            otherType = itsOligoTypeArr[1];
        }
            
        String runRepeat = "";
        if(isRepeat)
        {
            runRepeat = "Repeats";
        }
        else
        {  
            runRepeat = "Runs";
        }   
       
        switch(otherType)
        {
           case 0:
           {
                if(isRepeat)
                {
                    model.addColumn(MenuBundle.getValue("ANTISENSE_REPEAT_TABLE_COL"));
                }      
                else
                {
                    model.addColumn(MenuBundle.getValue("ANTISENSE_RUN_TABLE_COL"));
                }
                 
                itsSecStructTbl.setForeground(Color.blue);
           }  
           break;  
           case 1:
           {
                if(isRepeat)
                {
                    model.addColumn(MenuBundle.getValue("SENSE_REPEAT_TABLE_COL"));
                }      
                else
                {
                    model.addColumn(MenuBundle.getValue("SENSE_RUN_TABLE_COL"));
                }
                itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
           }     
           break;  
           
           case 2:
           {
                model.addColumn("Mutant " + runRepeat);  
                itsSecStructTbl.setForeground(Color.blue);
           }      
           break;
           case 3:
           {
                model.addColumn("Wild " + runRepeat );
                itsSecStructTbl.setForeground(Color.blue);
                
           }
           break;
                
           case 4:
           {
                model.addColumn("Mutant " + runRepeat);   
                itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
          
           }
           break;
           case 5:
           {
                model.addColumn("Wild " + runRepeat);
                itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
            }
           break;
           
           default :
           {    
           }
       
        }   
    }
  
    /**
     * Exceptions from building the dimer tab are printed and swallowed, so a failure leaves the
     * split pane with whatever was added before it.
     */
    private void showDimer()
    {
        try
        {
            addWildMutantDimer();   
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }  
    
    /**
     * Needs itsSplit to be the dimer tab's split. This holds because initializeComponents calls
     * secStructPanel for that tab just before showDimer. Each strand gets its own fresh table, and
     * a table built for a strand of type -1 is not placed.
     */
    private void addWildMutantDimer()
    {
         
        secStructTable(3);
        Iterator iterator = null;
      
       
        iterator = itsSecStructures.getSenseDimerList().iterator(); 
        addDimer( iterator,itsOligoTypeArr[0], false);
        //set the table to the JTable
        JScrollPane oligo = new JScrollPane(itsSecStructTbl); 
        
        if(itsOligoTypeArr[0] != -1 )
            itsSplit.setTopComponent(oligo);
       
        //for wild anti sense
        secStructTable(3); 
        // The antisense list goes into the new table made just above, so the sense table already
        // in the top scroll pane stays as it is.
        iterator = itsSecStructures.getAntiSenseDimerList().iterator(); 
        addDimer( iterator,itsOligoTypeArr[1], false);
        //set the table to the JTable by split panel
        JScrollPane oligo1 = new JScrollPane(itsSecStructTbl); 
        if(itsOligoTypeArr[1] != -1 )
            itsSplit.setBottomComponent(oligo1);
       
       
       
    }
     
    /**
     * Run and repeat tables use editor option 4, a text editor started by a double click. Errors
     * are printed and swallowed, as in showDimer.
     */
    private void showRunsRepeats(boolean isRepeat)
    {
        try
        {
            //add Runs
            secStructTable(4);
            wildMutantRunRepeat(isRepeat);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    } 

    /**
     * Order matters. The sense table is filled first, then setComponentAt installs a fresh split
     * panel in the runs or repeats tab, which updates itsSplit before the sense table goes to its
     * top. A second table made with option 4 then takes the antisense list into the bottom.
     */
    private void wildMutantRunRepeat(boolean isRepeat)
    {
        Iterator iterator = null; 
        //add Runs
        //for wild sense
        if(isRepeat)
        {     
            
            iterator = itsSecStructures.getSenseRepeatList().iterator();
            addRunRepeats( iterator, isRepeat, itsOligoTypeArr[0]);
            setComponentAt( REPEATS_TAB,secStructPanel());
         }
        else
        {
            iterator = itsSecStructures.getSenseRunList().iterator();
            addRunRepeats( iterator, isRepeat, itsOligoTypeArr[0]);
            setComponentAt( RUNS_TAB,secStructPanel());    
        }
        //set the table to the JTable by split panel
        
        if(itsOligoTypeArr[0] != -1 )
            itsSplit.setTopComponent(new JScrollPane(itsSecStructTbl));
         //for wild antisense
        secStructTable(4); 
        // This fills the new table made just above, leaving the sense table already placed in the
        // top scroll pane as it is.
        if(isRepeat)
        {     
            iterator = itsSecStructures.getAntiSenseRepeatList().iterator();
            addRunRepeats( iterator, isRepeat, itsOligoTypeArr[1]);
        }
        else
        {    
            iterator = itsSecStructures.getAntiSenseRunList().iterator();
            addRunRepeats( iterator, isRepeat, itsOligoTypeArr[1]);    
        }
        if(itsOligoTypeArr[1] != -1 )
             itsSplit.setBottomComponent(new JScrollPane(itsSecStructTbl));
    }
    
    /**
     * Unlike the dimer and runs builders, this has no exception handling, so a failure reaches the
     * caller.
     */
    private void showHairpin()
    {
        wildMutantHairpin();
    } 
    
    /**
     * Works like addWildMutantDimer, but it also installs a new split panel in the hairpin tab.
     * That updates itsSplit for the two tables placed below.
     */
    private void wildMutantHairpin()
    {
        Iterator iterator = null;
        //for wild sense
        secStructTable(3);
        
        iterator = itsSecStructures.getSenseHairPinList().iterator();
        addHairpin(iterator, itsOligoTypeArr[0]);
        // The new panel replaces the hairpin tab's content. The sense table, already filled, is
        // added to the top of its split right after.
        setComponentAt(HAIRPIN_TAB, secStructPanel());
        
        //set the table to the JTable by split panel
        if(itsOligoTypeArr[0] != -1 )
            itsSplit.setTopComponent(new JScrollPane(itsSecStructTbl));
        //for wild anti sense     
        secStructTable(3); 
        // The antisense hairpins go into the fresh table made just above, so the sense table in
        // the top scroll pane is kept.
        iterator = itsSecStructures.getAntiSenseHairPinList().iterator();
        addHairpin(iterator, itsOligoTypeArr[1]);   
        if(itsOligoTypeArr[1] != -1 )     
            itsSplit.setBottomComponent(new JScrollPane(itsSecStructTbl)); 
        
    }
    
    
}
