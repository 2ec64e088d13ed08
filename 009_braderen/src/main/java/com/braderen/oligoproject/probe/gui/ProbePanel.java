/*
 * A probe result table stacks an error panel above a scrollable table and adds a copy item to the
 * inherited popup menu. It overrides setForegroundColor to pick each cell's text color. The color
 * depends on the first-column values of rows 0 and 1 and, when those differ, on column 12 of rows
 * 0 and 1.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.OligoPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.IToolkitConstants;
import com.braderen.toolkit300.utility.PMenuItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

public class ProbePanel
    extends OligoPanel
{
  /**
   * Both fields cache first-column values read during the latest setForegroundColor call, and each
   * call overwrites them.
   */
  private String itsFirstRowColor;
  private String itsSecondRowColor = "";

  /**
   * The OligoPanel constructor receives the model, and itsTable, itsPopupMenu and itsTableModel
   * used below come from that superclass.
   */
  public ProbePanel( PDefaultTableModel aTableModel )
  {
     super( aTableModel );
     init();
  }

  private void init()
  {
     // The Y axis places the error panel above the scrolling table.
     this.setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
     add( createErrorPanel() );
     add( new JScrollPane( itsTable ) );

     PMenuItem aCopyPopupMenuItem = new PMenuItem( 
                                      MenuBundle.getValue( "POPUP_PROBE_COPY" ) );
     itsPopupMenu.add( aCopyPopupMenuItem );
     // The item is also reachable with Ctrl+Alt+R.
     aCopyPopupMenuItem.setAccelerator( 
        KeyStroke.getKeyStroke( KeyEvent.VK_R, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK ));
     itsTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
     setColumnSize();
     // Courier, a monospaced font, gives every character in the table the same width.
     this.itsTable.setFont(new Font("Courier", Font.PLAIN, 12));

  }

  /**
   * Reads row 0 unconditionally, so the model must hold at least one row whenever a cell is
   * rendered.
   */
  @Override
    protected void setForegroundColor( Component aComp, int aColumnNum,int aRowNum )
  {
     /*
     1. If there is only one row in the table, color based on the first column
        of the first row.
     2. If the first and second rows have the same value in the first column,
        color based on that value.
     3. Otherwise color the first two columns based on the sense column
        of the first and second rows.
     */


      itsFirstRowColor = (String)itsTableModel.getValueAt(0,0 );
      // With one row (or fewer), every column gets the same color, chosen by comparing row 0 with
      // SequenceUtil.strandName(1).
      if(itsTableModel.getRowCount() <= 1 )
      {
         if(itsFirstRowColor.equals( SequenceUtil.strandName(1)))
          aComp.setForeground( IToolkitConstants.ANTISENSE_COLOR );
         else
         aComp.setForeground( Color.blue );
         return;
      }
      // Reached only with two or more rows.
      itsSecondRowColor = (String)itsTableModel.getValueAt( 1,0 );

      // When rows 0 and 1 match in column 0, the whole table uses one color, chosen as in the
      // single-row case.
      if(itsFirstRowColor.equals( itsSecondRowColor ) )
      {
         if(itsFirstRowColor.equals( SequenceUtil.strandName(1)))
            aComp.setForeground( IToolkitConstants.ANTISENSE_COLOR );
         else
            aComp.setForeground( Color.blue );
      }
      else
      {
       // Sense/Antisense color taken from column 12 of the model
       switch(aColumnNum)
         {
           // Column 0 parses the text of row 0, column 12: the value 4 gives the antisense color,
           // and any other value gives blue.
           case 0:
             int aDirection = Integer.parseInt( this.
                                                 itsTable.getModel().getValueAt(
                                                 0,
                                                 12).
                                               toString()  );
             if( aDirection == 4 )
               aComp.setForeground( IToolkitConstants.ANTISENSE_COLOR);
             else
               aComp.setForeground( Color.blue );
             break;
           case 1:
             // Column 1 casts row 1, column 12 to Integer, so that cell must hold an Integer: 5 or
             // 1 gives the antisense color, and anything else gives blue.
             int aDirection2 = ((Integer)this.
                                  itsTable.getModel().getValueAt
                                  ( 1,
                                    12));

             if(( aDirection2 == 5 ) || (aDirection2 == 1))
                aComp.setForeground( IToolkitConstants.ANTISENSE_COLOR);
             else
                aComp.setForeground( Color.blue );
             // Columns other than 0 and 1 get no color from this method on this branch.
             break;
         }
       }
    }

}  // end ProbePanel class
