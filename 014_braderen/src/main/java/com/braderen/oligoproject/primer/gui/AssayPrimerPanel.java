/*
 * Shows assay primer rows in a table whose rows cannot be selected, laid out vertically in a
 * scroll pane, with the bases column widened to take the space the other columns leave. The
 * constructor fixes the header height, adds the probe popup menu, then runs init, which adds two
 * copy-primer popup items and sizes the columns. setForegroundColor picks each cell's text colour
 * by column index.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.toolkit300.IToolkitConstants;
import com.braderen.toolkit300.utility.PMenuItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.table.JTableHeader;

public class AssayPrimerPanel extends ViewPanel {

    public AssayPrimerPanel(PDefaultTableModel itsTableModel) {
        super(itsTableModel);
        JTableHeader tableHeader = itsTable.getTableHeader();
        // Keeps the header's current width and changes only its preferred height, to 40 pixels.
        tableHeader.setPreferredSize(new Dimension(tableHeader.getWidth(), 40));
        addProbePopupMenu();
        init();
    }

     
    /** 
     * This method initializes this object.
     * 
     */
    private void init() {     
        // With row selection off, clicks do not highlight whole rows in this view.
        itsTable.setRowSelectionAllowed(false);
        this.setLayout(new BoxLayout(AssayPrimerPanel.this, BoxLayout.Y_AXIS));    
        add(new JScrollPane(itsTable));

        itsPopupMenu.add(new PMenuItem(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER")));
        itsPopupMenu.add(new PMenuItem(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER")));
        setColumnSize();
    }

    @Override
    protected void setForegroundColor(Component component, int column, int row) {
        // Column 0 follows the primer name, column 1 always uses the antisense colour, and every
        // other column is black.
        switch (column) {
            case 0 : {
                String name = ((PDefaultTableModel)itsTable.getModel()).getValueAt(0, 0).toString();
                 // The name is read from the model's row 0, column 0 rather than from the row
                 // being rendered, so every column-0 cell gets the same colour; the sense label is
                 // tested before the antisense label.
                 if(name.indexOf(PamArrayBundle.getValue("SENSE_RTPRIMER"))!=-1 )
                 component.setForeground(Color.blue);
                else if(name.indexOf(PamArrayBundle.getValue("ANTISENSE_RTPRIMER"))!=-1 )
                    component.setForeground(IToolkitConstants.ANTISENSE_COLOR);  
                 else 
                     component.setForeground(Color.blue);
                break;
            }
            case 1 : {
                component.setForeground(IToolkitConstants.ANTISENSE_COLOR);
                break;
            }
            default : {
               component.setForeground(Color.black);
            }
        }//end switch
    }

    protected void setColumnSize() {
        FontMetrics fontMetric = itsTable.getFontMetrics(itsTable.getFont());
        int baseColumnNo = 2;
        int len = fontMetric.stringWidth(MenuBundle.getValue("ANTISENSE"));
        // Column 0 is sized to the pixel width of the "ANTISENSE" label plus one pixel.
        itsTable.getColumnModel().getColumn(0).setPreferredWidth(len + 1);
        int width = 0;
        String hdr;
        for (int i = 1; i < itsTableModel.getColumnCount(); i++) {
            // Headers come from the model's column vector, so each entry there must be a
            // HeaderUnitModel.
            hdr = ((HeaderUnitModel)((PDefaultTableModel)itsTable.getModel()).getColVector().get(i)).getHeader();            
            // The bases column is only recorded here; its width is set after the loop, and index 2
            // is used if no header matches.
            if (hdr.equals(MenuBundle.getValue("BASES"))) {
                baseColumnNo = i;
            } else {
                int colLength = fontMetric.stringWidth(hdr);
                width = width + colLength;
                itsTable.getColumnModel().getColumn(i).setPreferredWidth(colLength);
            }
        }
        int tableWidth = itsTable.getPreferredSize().width;
        // the bases column takes the width left over by the other columns
        itsTable.getColumnModel().getColumn(baseColumnNo).setPreferredWidth(tableWidth - width - 50);
    }
}
