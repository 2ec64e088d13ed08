/*
 * Search status table for the NEAT screen: it sets header icons and tooltips for five fixed
 * columns and colours status cells by their text. setHeaderImages and updateImageToolTip both give
 * every column the same sort-button renderer with a per-column icon set. setHeaderToolTips chooses
 * the tooltip for the header column under the pointer. setForegroundColor maps status labels to
 * colours for columns 1 through the template column.
 */
package com.braderen.neat.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.SearchStatusPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.table.TableModel;

public class NEATSearchStatusPanel extends SearchStatusPanel
{
    /**
     * Column positions for the accession, NEAT probe, BLAST, mutation and template columns; they
     * drive the icon and tooltip switches below.
     */
    public static final int ACCNNO_COLUMN_INDEX = 0;
    public static final int NEAT_PROBE_COLUMN_INDEX = 1;
    public static final int BLAST_COLUMN_INDEX = 2;
    public static final int MUTATION_COLUMN_INDEX = 3;
    public static final int TEMPLATE_COLUMN_INDEX = 4;

    public NEATSearchStatusPanel(PDefaultTableModel anOTableModel, TableModel aTableModel
                                                            ,boolean anIsMultiThread)
    {
        super(anOTableModel, aTableModel, anIsMultiThread);
    }

    /**
     * Every column gets the renderer taken from the table model, along with three image names for
     * its index. Columns outside 1 to 4 get the arrow images and an empty third name.
     */
    protected void setHeaderImages()
    {
        //set image for header renderer
        SortButtonRenderer renderer = ((PDefaultTableModel) itsTable.getModel()).getHeaderRenderer();
        for (int i = 0; i < itsTable.getModel().getColumnCount(); i++)
        {
            itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
            switch (i)
            {
                case NEAT_PROBE_COLUMN_INDEX :
                    renderer.setImages(i, "NEATDown.gif", "NEATUp.gif", "NEAT.gif");
                    break;
                case BLAST_COLUMN_INDEX :
                    renderer.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
                    break;
                case MUTATION_COLUMN_INDEX :
                    // The mutation column uses the same image in all three slots, so its header
                    // looks the same whatever image slot the renderer uses.
                    renderer.setImages(i, "SelectMutation.gif",  "SelectMutation.gif", "SelectMutation.gif");
                    break;
                case TEMPLATE_COLUMN_INDEX :
                    renderer.setImages(i, "TemplateUp.gif", "TemplateDown.gif", "Template.gif");
                    break;
                default :
                    renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
            }
        }
    }

    /**
     * Takes the renderer component for the column under the pointer, using row 0, and sets its
     * tooltip from MenuBundle. A pointer outside any column gives -1 and, like any column past the
     * five, falls to the default of no tooltip.
     */
    protected void setHeaderToolTips(MouseEvent event)
    {
        try
        {
            SortButtonRenderer renderer = ((PDefaultTableModel) itsTable.getModel()).getHeaderRenderer();
            int columnIndex = itsTable.columnAtPoint(event.getPoint());
            Component c = renderer.getTableCellRendererComponent(itsTable, null, false, false, 0, columnIndex);
            // Throws ClassCastException if the renderer does not return a JButton; the catch below
            // prints it and leaves the tooltip unchanged.
            JButton b = (JButton) c;
            switch (columnIndex)
            {
                case ACCNNO_COLUMN_INDEX :
                    b.setToolTipText(MenuBundle.getValue("ACC_NO_TOOLTIP"));
                    break;
                case NEAT_PROBE_COLUMN_INDEX :
                    b.setToolTipText(MenuBundle.getValue("NEAT_SEARCH_TOOLTIP"));
                    break;
                case BLAST_COLUMN_INDEX :
                    b.setToolTipText(MenuBundle.getValue("BLAST_SEARCH_TOOLTIP"));
                    break;
                case MUTATION_COLUMN_INDEX :
                    b.setToolTipText(MenuBundle.getValue("MUTATION_INFO_TOOLTIP"));
                    break;
                case TEMPLATE_COLUMN_INDEX :
                    b.setToolTipText(MenuBundle.getValue("TEMPLATE_SEARCH_TOOLTIP"));
                    break;
                default :
                    b.setToolTipText(null); //no tool tip
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Sets up the same icons as setHeaderImages, but takes the renderer from itsTableModel and
     * loops over the view's column count. itsToolTipText is overwritten on each pass, so with five
     * columns it ends holding the template tooltip.
     */
    public void updateImageToolTip()
    {
        //set image for header renderer
        SortButtonRenderer renderer = itsTableModel.getHeaderRenderer();
        for (int i = 0; i < itsTable.getColumnCount(); i++)
        {
            itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
            switch (i)
            {
                case NEAT_PROBE_COLUMN_INDEX :
                    renderer.setImages(i, "NEATDown.gif", "NEATUp.gif", "NEAT.gif");
                    itsToolTipText = MenuBundle.getValue("NEAT_SEARCH_TOOLTIP");
                    break;
                case BLAST_COLUMN_INDEX :
                    renderer.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
                    itsToolTipText = MenuBundle.getValue("BLAST_SEARCH_TOOLTIP");
                    break;
                case MUTATION_COLUMN_INDEX :
                    renderer.setImages(i, "SelectMutation.gif",  "SelectMutation.gif", "SelectMutation.gif");
                    itsToolTipText = MenuBundle.getValue("MUTATION_INFO_TOOLTIP");
                    break;
                case TEMPLATE_COLUMN_INDEX :
                    renderer.setImages(i, "TemplateUp.gif", "TemplateDown.gif", "Template.gif");
                    itsToolTipText = MenuBundle.getValue("TEMPLATE_SEARCH_TOOLTIP");
                    break;
                default :
                    renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
                    itsToolTipText = MenuBundle.getValue("ACC_NO_TOOLTIP");
            }
            itsTable.getTableHeader().repaint();
        }
    }

    /**
     * Left empty, so this panel sets no column widths of its own.
     */
    protected void setColumnSize()
    {
    }

    /**
     * For columns 1 through GUIConstants.TEMPLATE_COLUMN_INDEX, the trimmed cell text is matched,
     * ignoring case, against PrimerConstants.labelNames to pick a colour; all other columns are
     * black. The cell must hold a non-null String.
     */
    protected void setForegroundColor(Component aComp, int row, int col)
    {
        if ((col > 0) && (col <= GUIConstants.TEMPLATE_COLUMN_INDEX))
        {
            String strStatus = ((String) itsTableModel.getValueAt(row, col)).trim();

            // Stays -1 when no label matches, which falls to the default blue.
            int index = -1;
            // Labels 1, 9 and 6 give index 1; labels 2, 10 and 7 give index 2; labels 4, 11 and 8
            // give index 4; label 3 gives index 3. Example: text equal to labelNames[10], ignoring
            // case, gives index 2 and green.
            if (strStatus.equalsIgnoreCase(PrimerConstants.labelNames[1])
                || strStatus.equalsIgnoreCase(PrimerConstants.labelNames[9])
                || strStatus.equalsIgnoreCase(PrimerConstants.labelNames[6]))
            {
                    index = 1;
            }
            else if (strStatus.equalsIgnoreCase(PrimerConstants.labelNames[2])
                || strStatus.equalsIgnoreCase(PrimerConstants.labelNames[10])
                || strStatus.equalsIgnoreCase(PrimerConstants.labelNames[7]))
            {
                    index = 2;
            }
            else if (strStatus.equalsIgnoreCase(PrimerConstants.labelNames[4])
                || strStatus.equalsIgnoreCase(PrimerConstants.labelNames[11])
                || strStatus.equalsIgnoreCase(PrimerConstants.labelNames[8]))
            {
                    index = 4;
            }
            else if (strStatus.equalsIgnoreCase(PrimerConstants.labelNames[3]))
            {
                    index = 3;
            }

            switch (index)
            {
                case 0:
                    aComp.setForeground(Color.black);
                    break;
                // Indexes 1 and 2 share green, 3 is maroon and 4 is orange, all taken from the
                // panel's inherited colour fields.
                case 1:
                    aComp.setForeground(itsGreenColor);
                    break;
                case 2:
                    aComp.setForeground(itsGreenColor);
                    break;
                case 3:
                    aComp.setForeground(itsMaroonColor);
                    break;
                case 4:
                    aComp.setForeground(itsOrangeColor);
                    break;
                default :
                    aComp.setForeground(Color.blue);
                    break;
            }
        }
        else
            aComp.setForeground(Color.black);

    }
}
