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
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

/**
 * <code>MuxOligoPanel</code> is a JPanel to show results of a multiplex search.
 * Each row of the table contains one oligo which can be either a primer
 * or a taqman (blue color represents a sense oligo and maroon color
 * an antisense oligo).
 *
 */
public class MuxOligoPanel extends ViewPanel {
    /**
     * button to choose all possible oligos as design
     */
    private JButton itsAllSetButton;
    
    /**
     * button to show the sets that could not be multiplexed
     */
    private JButton itsErrorSetButton;
    
    private JLabel itsStatusLabel, itsStatusMsgLabel;
    
    private JTextField itsMuxSetNameTxtFld;
    
    /**
     * Maroon for antisense rows, matching blue for sense rows.
     */
    private Color itsMaroonColor = new Color(.75f, 0.0f, .3f);
    
    /**
     * Creates the panel for the given table model.
     *
     * @param tableModel the model of the oligo table
     */
    public MuxOligoPanel(PDefaultTableModel tableModel) {
        super(tableModel);
        addProbePopupMenu();
        
        // set the height of the header of the table
        JTableHeader th = itsTable.getTableHeader();
        // Only the height is chosen here; the width comes from the header's current width.
        th.setPreferredSize((new Dimension(th.getWidth(), 40)));
        
        init();
    }
    
    private void init() {
        // initialize components
        itsAllSetButton =  new JButton("");
        itsErrorSetButton = new JButton("");
        itsStatusLabel = new JLabel(MenuBundle.getValue("STATUS_LBL"));
        itsStatusMsgLabel = new JLabel("");
        itsStatusMsgLabel.setForeground(GUIConstants.ERROR_COLOR);
        itsMuxSetNameTxtFld = new JTextField(10);
        itsMuxSetNameTxtFld.setEditable(false);
        // The selection and background colours match the panel, so the read-only name field looks
        // like a label.
        itsMuxSetNameTxtFld.setSelectionColor(this.getBackground());
        itsMuxSetNameTxtFld.setBackground(this.getBackground());
        itsMuxSetNameTxtFld.setSelectedTextColor(Color.black);
        
        // create the name panel for the name label and name field
        JPanel namePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        namePanel.add(new JLabel(MenuBundle.getValue("MUXSETNAME_LABEL")));
        namePanel.add(itsMuxSetNameTxtFld);
        
        // create the status and status message panel
        JPanel statusMsgPanel = new JPanel();
        statusMsgPanel.setLayout(new BoxLayout(statusMsgPanel, BoxLayout.X_AXIS));
        statusMsgPanel.add(itsStatusLabel);
        statusMsgPanel.add(itsStatusMsgLabel);
        
        // create the button panel for the ALLSET button
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(itsErrorSetButton);
        buttonPanel.add(itsAllSetButton);
        
        // create the top panel
        JPanel topPanel = new JPanel();
        topPanel.setLayout( new BoxLayout(topPanel, BoxLayout.X_AXIS));
        topPanel.add (namePanel);
        
        topPanel.add (Box.createHorizontalGlue());
        topPanel.add(buttonPanel);
        
        //create the bottom panel for the status and status msg
        JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bottomPanel.add(statusMsgPanel);
        
        // create the complete top panel
        JPanel overallTopPanel = new JPanel(new BorderLayout());
        // Replaces the BorderLayout given to the constructor, so the two rows stack vertically.
        overallTopPanel.setLayout(new BoxLayout(overallTopPanel, BoxLayout.Y_AXIS));
        overallTopPanel.add(topPanel);
        overallTopPanel.add(bottomPanel);
        
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        
        JScrollPane scrollPane = new JScrollPane(itsTable);
        
        add(overallTopPanel);
        add(scrollPane);
        
    }
    
    
    /**
     * Set different foreground colors for table cells depending on the oligo type of the row
     *
     * @param aComp is the header or row cell in the JTable
     * @param aRow is the row number which is incremented from top to the bottom
     * @param aCol is the column number which is incremented from left to right
     */
    protected void setForegroundColor(Component aComp, int aRow, int aCol)
    {
        // Column 0 must hold a String label. A null value makes the equals calls throw.
        String str = (String)itsTableModel.getValueAt(aRow,0);
        // is a sense taqman
        if (str.equals(MenuBundle.getValue("WILD_SENSE_TAQMAN_TBL_LBL")) ||
                str.equals(MenuBundle.getValue("MUTANT_SENSE_TAQMAN_TBL_LBL")) ||
                str.equals(MenuBundle.getValue("SENSE_TAQMAN_TBL_LBL")))
        {aComp.setForeground(Color.blue);}
        else if (str.equals(MenuBundle.getValue("WILD_ANTI_TAQMAN_TBL_LBL")) ||
                str.equals(MenuBundle.getValue("MUTANT_ANTI_TAQMAN_TBL_LBL")) ||
                str.equals(MenuBundle.getValue("ANTISENSE_TAQMAN_TBL_LBL")))
        {aComp.setForeground(itsMaroonColor);}
        
        else if (str.equals(MenuBundle.getValue("SENSE_PRIMER_TBL_LBL")))
        {aComp.setForeground(Color.blue);}
        else if (str.equals(MenuBundle.getValue("ANTISENSE_PRIMER_TBL_LBL")))
        {aComp.setForeground(itsMaroonColor);}
        //is the product
        else if (str.equals(MenuBundle.getValue("PRODUCT_TBL_LBL")))
        {aComp.setForeground(Color.black);}
        else
        {aComp.setForeground(Color.black);}
    }
    
    
    public JButton getAllSetBtn()
    {
        return itsAllSetButton;
    }
    
    public JButton getErrorSetBtn()
    {
        return itsErrorSetButton;
    }
    
    /**
     * method to set the message displaying why no multiplex designs
     * could be created.
     *
     * @param aMsg to set as the status message
     */
    public void setStatusMsg(String aMsg)
    {
        itsStatusMsgLabel.setText(aMsg);
        itsStatusMsgLabel.setToolTipText(aMsg);
    }
    
    
    /**
     * Method to return the string in the status message display
     * @return String
     */
    public String getStatusMsg()
    {
        return itsStatusMsgLabel.getText();
    }
    
    public void setSetName(String aName)
    {
        itsMuxSetNameTxtFld.setText(aName);
    }
    
    public void addProbePopupMenu()
    {
        // The menu starts empty and is shown by showPopup on a popup trigger from any of the three
        // mouse handlers.
        itsPopupMenu = new JPopupMenu();
        itsTable.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent me)
            {
                // Platforms raise the popup trigger on press or on release, so the same check is
                // repeated in every handler.
                if (me.isPopupTrigger())
                {
                    itsTable.columnAtPoint(new Point(me.getX(),me.getY()));
                    // rowAtPoint gives -1 below the last row, and setRowSelectionInterval then
                    // throws.
                    int row = itsTable.rowAtPoint(new Point(me.getX(),me.getY()));
                    itsTable.setRowSelectionInterval(row,row);
                    showPopup(me);
                }
            }
            
            public void mouseReleased(MouseEvent me)
            {
                if (me.isPopupTrigger())
                {
                    itsTable.columnAtPoint(new Point(me.getX(),me.getY()));
                    int row = itsTable.rowAtPoint(new Point(me.getX(),me.getY()));
                    itsTable.setRowSelectionInterval(row,row);
                    showPopup(me);
                }
            }
            
            public void mousePressed(MouseEvent me)
            {
                if (me.isPopupTrigger())
                {
                    itsTable.columnAtPoint(new Point(me.getX(),me.getY()));
                    int row = itsTable.rowAtPoint(new Point(me.getX(),me.getY()));
                    itsTable.setRowSelectionInterval(row,row);
                    showPopup(me);
                }
            }
        });
    }
    
    /**
     * this method determines where to position the popup menu
     */
    public void showPopup(MouseEvent me)
    {
        // Setting the invoker before showing the menu lets it attach to the table and close when
        // focus leaves.
        itsPopupMenu.setInvoker(itsTable);
        //get screen space to redraw popup if necessary
        Rectangle s = SwingUtilities.getRoot(itsTable).getBounds();
        
        //get size of popup
        Dimension popupBounds = itsPopupMenu.getPreferredSize();
        
        // Screen position of the click: the table's screen origin plus the event offset within the
        // table.
        int popMeX = itsTable.getLocationOnScreen().x + me.getX();
        int popMeY = itsTable.getLocationOnScreen().y + me.getY();
        // Despite its name, leftX is the right edge of the menu if it opens at the click.
        int leftX = popMeX+popupBounds.width;
        int bottomY = popMeY+popupBounds.height;
        int adjustedX;
        int adjustedY;
        
        if (bottomY<=s.height)
        {
            // If the menu would cross the right edge, it opens to the left of the click, with its
            // right edge at the pointer.
            if (!(leftX<=s.width))
            {
                adjustedX = popMeX-popupBounds.width;
                itsPopupMenu.setLocation(adjustedX, popMeY);
                itsPopupMenu.setVisible(true);
            }
            else
            {//popup in on screen, draw it
                itsPopupMenu.setLocation(popMeX, popMeY);
                itsPopupMenu.setVisible(true);
            }
        }
        else
        {//popup isn't on screen now
            // If the menu would cross the bottom edge, it opens upward, with its bottom edge at
            // the pointer.
            adjustedY = popMeY-popupBounds.height;
            if (leftX<=s.width)
            {
                //visible on screen if we adjust Y
                itsPopupMenu.setLocation(popMeX, adjustedY);
                itsPopupMenu.setVisible(true);
            }
            else
            {//need to adjust x and y
                adjustedX = popMeX-popupBounds.width;
                itsPopupMenu.setLocation(adjustedX, adjustedY);
                itsPopupMenu.setVisible(true);
            }
        }
    }
    
    
    
}
