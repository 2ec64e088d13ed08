/*
 * Configures the search status table's header icons, header tooltips and cell text colours, all
 * chosen by column index and the application mode in itsAppMode. setHeaderImages installs the
 * model's single SortButtonRenderer on every column with a default icon set. updateImageToolTip
 * then re-points the renderer's icons for the current mode and repaints the header.
 * setHeaderToolTips sets the tooltip for the column under the mouse. setForegroundColor colours a
 * status cell by looking up its text, stripped of any dash suffix, in SEARCH_STATUS.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.SearchStatusPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.table.TableModel;

public class BDSearchStatusPanel extends SearchStatusPanel {

    public BDSearchStatusPanel(PDefaultTableModel tableModel, TableModel zeroRowModel, boolean
        overlappingCol) {
        super(tableModel, zeroRowModel, overlappingCol);
    }


    /**
     * One renderer object serves every column, so images are registered on it by column index
     * rather than on separate header objects.
     */
    protected void setHeaderImages() {
        SortButtonRenderer renderer = ((PDefaultTableModel) itsTable.getModel()).getHeaderRenderer();
        for (int col = 0; col < itsTable.getModel().getColumnCount(); col++) {
            itsTable.getColumnModel().getColumn(col).setHeaderRenderer(renderer);
            switch (col) {
                case 1:
                    renderer.setImages(col, "PrimerUp.gif", "PrimerDown.gif", "Primer.gif");
                    break;
                // Column 2 starts with beacon images and the beacon tooltip text;
                // updateImageToolTip replaces these in the other modes it handles.
                case 2:
                    renderer.setImages(col, "BeaconUp.gif", "BeaconDown.gif", "Beacon.gif");
                    itsToolTipText = MenuBundle.getValue("BEACON_SEARCH_TOOLTIP");
                    break;
                case 3:
                    renderer.setImages(col, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
                    break;
                case 4:
                    renderer.setImages(col, "SnpUp.gif", "SnpDown.gif", "Snp.gif");
                    break;
                case 5:
                    renderer.setImages(col, "TemplateUp.gif", "TemplateDown.gif", "Template.gif");
                    break;
                default:
                    // Every column other than 1 to 5, including column 0, gets plain sort arrows
                    // and an empty neutral image.
                    renderer.setImages(col, "ArrowUp.gif", "ArrowDown.gif", "");
            }
        }
    }

    /**
     * Does nothing, so this panel sets no column widths.
     */
    protected void setColumnSize() {

    }

    protected void setHeaderToolTips(MouseEvent e) {
        try {
            SortButtonRenderer renderer = ((PDefaultTableModel) itsTable.getModel()).getHeaderRenderer();
            // columnAtPoint returns -1 when the point is past the last column. That index reaches
            // the default branch, which clears the tooltip.
            int index = itsTable.columnAtPoint(e.getPoint());
            Object val = null;

            // mode 8 is the MethyLight design
            if (itsAppMode == 8) {
                // Mode 8 uses its own column meanings: CpG island at 1, MethyLight search at 2,
                // MethyLight BLAST at 3 and template at 4, with no SNP column.
                switch (index) {
                    case 0:
                        // Each branch fetches the renderer's component for row 0 of this column
                        // and casts it to JButton before setting its text. Keys are read from
                        // BDMenuBundle or MenuBundle as written, so each key must exist in the
                        // bundle used for it.
                        val = renderer.
                            getTableCellRendererComponent(itsTable, val,
                            false, false, 0, index);
                        ((JButton) val).setToolTipText(BDMenuBundle.getValue(
                            "ACC_NO_TOOLTIP"));
                        break;
                    case 1:
                        val = renderer.
                            getTableCellRendererComponent(itsTable, val,
                            false, false, 0, index);
                        ((JButton) val).setToolTipText(MenuBundle.getValue(
                            "CPGISLAND_TOOLTIP"));
                        break;
                    case 2:
                        val = renderer.
                            getTableCellRendererComponent(itsTable, val,
                            false, false, 0, index);
                        ((JButton) val).setToolTipText(MenuBundle.getValue(
                            "METHYLIGHT_SEARCH_TOOLTIP"));
                        break;
                    case 3:
                        val = renderer.
                            getTableCellRendererComponent(itsTable, val,
                            false, false, 0, index);
                        ((JButton) val).setToolTipText(MenuBundle.getValue(
                            "METHYLIGHT_BLAST_SEARCH_TOOLTIP"));
                        break;
                    case 4:
                        val = renderer.
                            getTableCellRendererComponent(itsTable, val,
                            false, false, 0, index);
                        ((JButton) val).setToolTipText(BDMenuBundle.getValue(
                            "TEMPLATE_SEARCH_TOOLTIP"));
                        break;

                    default:
                        val = renderer.
                            getTableCellRendererComponent(itsTable, val,
                            false, false, 0, index);
                        ((JButton) val).setToolTipText(null);
                        break;
                }
            }
            else {
                // Outside mode 8, column 1 is primer, column 3 BLAST, column 4 SNP and column 5
                // template, while column 2 depends on the mode.
                switch (index) {
                    case 0:
                        val = renderer.
                            getTableCellRendererComponent(itsTable, val,
                            false, false, 0, index);
                        ((JButton) val).setToolTipText(BDMenuBundle.getValue(
                            "ACC_NO_TOOLTIP"));
                        break;
                    case 1:
                        val = renderer.
                            getTableCellRendererComponent(itsTable, val,
                            false, false, 0, index);
                        ((JButton) val).setToolTipText(MenuBundle.getValue(
                            "PRIMER_SEARCH_TOOLTIP"));
                        break;
                    case 2:
                        // Modes 1, 0, 4 and 3 each get the tooltip for their own probe type. Any
                        // other mode that reaches this point, such as 5 or 10, gets the Scorpion
                        // tooltip.
                        if (itsAppMode == 1) {
                            val = renderer.
                                getTableCellRendererComponent(itsTable, val,
                                false, false, 0, index);
                            ((JButton) val).setToolTipText(MenuBundle.getValue(
                                "TAQMAN_SEARCH_TOOLTIP"));
                        }
                        else if (itsAppMode == 0) {
                            val = renderer.
                                getTableCellRendererComponent(itsTable, val,
                                false, false, 0, index);
                            ((JButton) val).setToolTipText(MenuBundle.getValue(
                                "BEACON_SEARCH_TOOLTIP"));
                        }
                        else if (itsAppMode == 4) {
                            val = renderer.
                                getTableCellRendererComponent(itsTable, val,
                                false, false, 0, index);
                            ((JButton) val).setToolTipText(MenuBundle.getValue(
                                "FRET_SEARCH_TOOLTIP"));
                        }
                        else if (itsAppMode == 3) {
                            val = renderer.
                                getTableCellRendererComponent(itsTable, val,
                                false, false, 0, index);
                            ((JButton) val).setToolTipText(BDMenuBundle.getValue(
                                "ALPHASCREEN_SEARCH_TOOLTIP"));
                        }
                        else if (itsAppMode == 8) {
                            val = renderer.
                                getTableCellRendererComponent(itsTable, val,
                                false, false, 0, index);
                            ((JButton) val).setToolTipText(MenuBundle.getValue(
                                "METHYLIGHT_SEARCH_TOOLTIP"));
                        }
                        else {
                            val = renderer.
                                getTableCellRendererComponent(itsTable, val,
                                false, false, 0, index);
                            ((JButton) val).setToolTipText(MenuBundle.getValue(
                                "SCORPION_SEARCH_TOOLTIP"));
                        }

                        break;

                    case 4:
                        val = renderer.
                            getTableCellRendererComponent(itsTable, val,
                            false, false, 0, index);
                        ((JButton) val).setToolTipText(BDMenuBundle.getValue(
                            "SNP_SEARCH_TOOLTIP"));
                        break;
                    case 3:
                        val = renderer.
                            getTableCellRendererComponent(itsTable, val,
                            false, false, 0, index);
                        ((JButton) val).setToolTipText(MenuBundle.getValue(
                            "BLAST_SEARCH_TOOLTIP"));
                        break;
                    case 5:
                        val = renderer.
                            getTableCellRendererComponent(itsTable, val,
                            false, false, 0, index);
                        ((JButton) val).setToolTipText(BDMenuBundle.getValue(
                            "TEMPLATE_SEARCH_TOOLTIP"));
                        break;
                    default:
                        val = renderer.
                            getTableCellRendererComponent(itsTable, val,
                            false, false, 0, index);
                        ((JButton) val).setToolTipText(null);
                        break;
                }
            }
        }
        catch (Exception ex) {
            // Any exception, such as a failed cast to JButton, is printed and the tooltip is left
            // as it was.
            ex.printStackTrace();
        }
    }

    /**
     * Modes other than 0, 1, 3, 4, 8 and 10 skip the first step, so the probe column keeps its
     * earlier images and itsToolTipText keeps its last value.
     */
    public void updateImageToolTip() {

        SortButtonRenderer renderer = itsTableModel.getHeaderRenderer();

        if (itsAppMode == 1) {
            renderer.setImages(GUIConstants.TAQMAN_COLUMN_INDEX, "TaqmanUp.gif", "TaqmanDown.gif", "Taqman.gif");
            itsToolTipText = MenuBundle.getValue("TAQMAN_SEARCH_TOOLTIP");
        }
        else if (itsAppMode == 0) {
            renderer.setImages(GUIConstants.BEACON_COLUMN_INDEX, "BeaconUp.gif", "BeaconDown.gif", "Beacon.gif");
            itsToolTipText = MenuBundle.getValue("BEACON_SEARCH_TOOLTIP");
        }
        else if (itsAppMode == 3) {
            renderer.setImages(GUIConstants.ALPHA_PROBE_COL_INDEX, "AlphaProbeUp.gif", "AlphaProbeDown.gif", "AlphaProbe.gif");
            itsToolTipText = BDMenuBundle.getValue("ALPHASCREEN_SEARCH_TOOLTIP");
        }
        else if (itsAppMode == 4) {
            renderer.setImages(GUIConstants.FRET_COLUMN_INDEX, "FretUp.gif", "FretDown.gif", "Fret.gif");
            itsToolTipText = BDMenuBundle.getValue("FRET_SEARCH_TOOLTIP");
        }
        else if (itsAppMode == 8) {
            // Mode 8 puts the MethyLight images in the BLAST column slot. They stay there because
            // the general block below, which would reset that slot to Blast images, is skipped in
            // mode 8.
            renderer.setImages(GUIConstants.BLAST_COLUMN_INDEX, "MethyLightUp.gif", "MethyLightDown.gif", "MethyLight.gif");
            itsToolTipText = MenuBundle.getValue("METHYLIGHT_SEARCH_TOOLTIP");
        }
        else if (itsAppMode == 10) {
            renderer.setImages(GUIConstants.SCORPION_COLUMN_INDEX, "ScorpionUp.gif", "ScorpionDown.gif", "Scorpion.gif");
            itsToolTipText = MenuBundle.getValue("SCORPION_SEARCH_TOOLTIP");
        }

        // This block runs after the mode-specific step, so if a probe column index equals one of
        // these indexes, these later images replace the probe images.
        if (itsAppMode != 8) {
            renderer.setImages(GUIConstants.PRIMER_COLUMN_INDEX, "PrimerUp.gif", "PrimerDown.gif", "Primer.gif");
            renderer.setImages(GUIConstants.BLAST_COLUMN_INDEX, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
            renderer.setImages(GUIConstants.TEMPLATE_COLUMN_INDEX, "TemplateUp.gif", "TemplateDown.gif", "Template.gif");
            renderer.setImages(GUIConstants.SNPSTATUS_COLUMN_INDEX, "SnpUp.gif", "SnpDown.gif", "Snp.gif");
        }
        else {
            renderer.setImages(GUIConstants.CPGISLAND_COLUMN_INDEX, "CpGUp.gif", "CpGDown.gif", "CpG.gif");
            renderer.setImages(GUIConstants.METHYLTAQMAN_COLUMN_INDEX, "MTaqManUp.gif", "MTaqManDown.gif", "MethylTaqman.gif");
            renderer.setImages(GUIConstants.BLAST_STRAND_COLUMN_INDEX, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
            renderer.setImages(GUIConstants.TEMPLATE_STRAND_COLUMN_INDEX, "TemplateUp.gif", "TemplateDown.gif", "Template.gif");
        }

        // Repaints so the header shows the new icons immediately.
        itsTable.getTableHeader().repaint();

    }


    /**
     * Column 0 and any column past TEMPLATE_COLUMN_INDEX always get black text.
     */
    protected void setForegroundColor(Component comp, int row, int col) {
        if (col <= 0 || col > GUIConstants.TEMPLATE_COLUMN_INDEX)
            comp.setForeground(Color.black);
        else {
            // Reads through itsTableModel, so the text matched is whatever that model's getValueAt
            // returns, including any decoration it adds.
            String val = (String) itsTableModel.getValueAt(row, col);
            // Strips a suffix, so X-LNA becomes X. A dash at position 0 is not stripped, so -LNA
            // is searched as a whole.
            if (val.indexOf("-") > 0) {
                val = val.substring(0, val.indexOf("-"));
            }
            // Arrays.binarySearch finds entries reliably only if SEARCH_STATUS is in ascending
            // String order. A value that is not found gives a negative result and falls to blue,
            // and indexes 1 and 2 share green.
            switch (Arrays.binarySearch(IAppParameters.SEARCH_STATUS, val)) {
                case 0:
                    comp.setForeground(Color.black);
                    break;

                case 1:
                    comp.setForeground(itsGreenColor);
                    break;

                case 2:
                    comp.setForeground(itsGreenColor);
                    break;

                case 3:
                    comp.setForeground(itsMaroonColor);
                    break;

                case 4:
                    comp.setForeground(itsOrangeColor);
                    break;

                default:
                    comp.setForeground(Color.blue);
                    break;
            }
        }
    }
}
