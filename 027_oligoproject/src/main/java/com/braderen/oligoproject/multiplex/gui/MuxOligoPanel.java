/*
 * Shows the oligos of one mux set in the table inherited from ViewPanel. The constructor adds a
 * popup menu and mouse listener, fixes the header height at 40 pixels, and then lays out a strip
 * with a read-only set-name field and two buttons. Below that strip it places a status line and
 * then the scrolled table. Each row is coloured by the label text in column 0: sense rows blue,
 * antisense rows maroon, all others black. The buttons get no text or listener here; getAllSetBtn
 * and getErrorSetBtn expose them so they can be set up elsewhere.
 */
package com.braderen.oligoproject.multiplex.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.table.JTableHeader;

public class MuxOligoPanel extends  ViewPanel
{
   private JButton itsAllSetButton;
   private JButton itsErrorSetButton;
   private JLabel   itsStatusLabel;
   private JLabel   itsStatusMsgLabel;
   private JTextField itsMuxSetNameTxtFld;

   /**
    * Maroon for antisense rows, built from the float RGB components 0.75, 0 and 0.3.
    */
   private Color itsMaroonColor = new Color(0.75f, 0.0f, 0.3f);

   public MuxOligoPanel(PDefaultTableModel model)
   {
      super(model);

      // Runs before the header and layout work; it replaces ViewPanel's itsPopupMenu with a new,
      // empty menu.
      this.addProbePopupMenu();  
      
      JTableHeader header = itsTable.getTableHeader();
      
      // Keeps the header's current width and sets its preferred height to 40 pixels.
      header.setPreferredSize(new Dimension(header.getWidth(), 40));

      init();
   }

   private void init()
   {
      itsAllSetButton = new JButton();      
      itsStatusLabel = new JLabel(MenuBundle.getValue("STATUS_LBL"));
      itsStatusMsgLabel = new JLabel();
      itsStatusMsgLabel.setForeground(GUIConstants.ERROR_COLOR);
      itsErrorSetButton = new JButton();
      itsMuxSetNameTxtFld = new JTextField(10);
      // The field is read-only and styled to blend into the panel: its background and selection
      // colours match the panel and selected text stays black, so a selection shows no highlight.
      itsMuxSetNameTxtFld.setEditable(false);
      itsMuxSetNameTxtFld.setSelectionColor(this.getBackground());
      itsMuxSetNameTxtFld.setBackground(this.getBackground());
      itsMuxSetNameTxtFld.setSelectedTextColor(Color.black);

      JPanel muxSetNamePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      JLabel muxSetNameLbl = new JLabel(MenuBundle.getValue("MUXSETNAME_LABEL"));
      muxSetNamePanel.add(muxSetNameLbl);
      muxSetNamePanel.add(itsMuxSetNameTxtFld);
      
      JPanel progressPanel = new JPanel();
      progressPanel.setLayout(new BoxLayout(progressPanel, BoxLayout.X_AXIS));
      progressPanel.add(itsStatusLabel);
      progressPanel.add(itsStatusMsgLabel);
      
      JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      btnPanel.add(itsErrorSetButton);
      btnPanel.add(itsAllSetButton);
      
      
      JPanel p = new JPanel();
      p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
      p.add(muxSetNamePanel);
      p.add(Box.createHorizontalGlue());
      p.add(btnPanel);
      
      JPanel mainPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      mainPanel.add(progressPanel);

      // The BorderLayout passed here is replaced at once by a vertical BoxLayout, so the name and
      // button strip sits above the status row.
      JPanel mainPanel1 = new JPanel(new BorderLayout());
      mainPanel1.setLayout(new BoxLayout(mainPanel1, BoxLayout.Y_AXIS));
      mainPanel1.add(p);
      mainPanel1.add(mainPanel);
      
      // The panel stacks the top strip above the table; the table is wrapped in a JScrollPane so
      // its column header is shown.
      this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      JScrollPane scrollPane = new JScrollPane(this.itsTable);
      this.add(mainPanel1);      
      this.add(scrollPane);     
   }


   /**
    * Picks one colour for every cell of a row from that row's column 0 label, matched against
    * localized MenuBundle labels. Product rows and unmatched labels are both black. A null in
    * column 0 throws NullPointerException, and a non-String value throws ClassCastException.
    */
   protected void setForegroundColor(Component c, int row, int column)
   {
      String tableLbl = (String)(itsTableModel.getValueAt(row, 0));

      if (tableLbl.equals(MenuBundle.getValue("WILD_SENSE_TAQMAN_TBL_LBL")) ||
          tableLbl.equals(MenuBundle.getValue("MUTANT_SENSE_TAQMAN_TBL_LBL")) ||
          tableLbl.equals(MenuBundle.getValue("SENSE_TAQMAN_TBL_LBL")))
      {
         c.setForeground(Color.blue);
      }
      else if (tableLbl.equals(MenuBundle.getValue("WILD_ANTI_TAQMAN_TBL_LBL")) ||
              tableLbl.equals(MenuBundle.getValue("MUTANT_ANTI_TAQMAN_TBL_LBL")) ||
              tableLbl.equals(MenuBundle.getValue("ANTISENSE_TAQMAN_TBL_LBL")))
      {
         c.setForeground(itsMaroonColor);
      }
      else if (tableLbl.equals(MenuBundle.getValue("SENSE_PRIMER_TBL_LBL")))
      {
         c.setForeground(Color.blue);
      }
      else if (tableLbl.equals(MenuBundle.getValue("ANTISENSE_PRIMER_TBL_LBL")))
      {
         c.setForeground(itsMaroonColor);
      }
      else if (tableLbl.equals(MenuBundle.getValue("PRODUCT_TBL_LBL")))
      {
         c.setForeground(Color.black);
      }
      else
      {
         c.setForeground(Color.black);
      }
   }

   
   public JButton getAllSetBtn()
   {
      return itsAllSetButton;
   }
   
   
   /**
    * The message is also set as the tooltip, so hovering over the label shows its full text.
    */
   public void setStatusMsg(String msg)
   {
      itsStatusMsgLabel.setText(msg);
      itsStatusMsgLabel.setToolTipText(msg); 
   }
   
   
   public JButton getErrorSetBtn()
   {
      return itsErrorSetButton;
   }
   
   
   public String getStatusMsg()
   {
      return itsStatusMsgLabel.getText();
   }


   /**
    * @param setName The mux set name to display.
    */
   public void setSetName(String setName)
   {
      itsMuxSetNameTxtFld.setText(setName);
   }

   /**
    * Method addProbePopupMenu.
    */
   public void addProbePopupMenu()
   {
      itsPopupMenu = new JPopupMenu();
      itsTable.addMouseListener(new TablePopupMouseAdapter(this) );
   }

}
