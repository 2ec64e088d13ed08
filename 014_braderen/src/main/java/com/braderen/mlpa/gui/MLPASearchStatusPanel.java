/*
 * Sets up the column headers and cell colours of a five-column search status table: accession
 * number, probe search, BLAST, mutation and template. setHeaderImages and updateImageToolTip both
 * install the model's one shared SortButtonRenderer on every column and give it up, down and
 * neutral icons for each column index; updateImageToolTip also sets the inherited itsToolTipText
 * and repaints the header. setHeaderToolTips sets the tooltip for the column under the mouse.
 * setForegroundColor colours each cell by matching its trimmed text against entries of
 * PrimerConstants.labelNames.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.mlpa.MLPAMenuBundle;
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

/**
 * @(#) MLPASearchStatusPanel.java
 * <br>The class extends <code>SearchStatusPanel</code>.
 */
public class MLPASearchStatusPanel extends SearchStatusPanel {

  /**
   * These positions must match the model's column order, because every switch below picks icons,
   * tooltips and colours by column index alone.
   */
  public static final int ACCNNO_COLUMN_INDEX = 0;
  public static final int MLPA_PROBE_COLUMN_INDEX = 1;
  public static final int BLAST_COLUMN_INDEX = 2;
  public static final int MUTATION_COLUMN_INDEX = 3;
  public static final int TEMPLATE_COLUMN_INDEX = 4;

  public MLPASearchStatusPanel(PDefaultTableModel itsTableModel, TableModel tm, boolean oligoBasedDB) {
    super( itsTableModel,  tm, oligoBasedDB);
  }

  /**
   * A single renderer instance serves all columns, so icons are stored per column index; column 0
   * and any column past 4 get plain arrows and an empty neutral image.
   */
  protected void setHeaderImages() {
    SortButtonRenderer buttonRend = ( (PDefaultTableModel) itsTable.getModel()).
      getHeaderRenderer();
    for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {
      itsTable.getColumnModel().getColumn(i).setHeaderRenderer(buttonRend);
      switch (i) {
        case MLPA_PROBE_COLUMN_INDEX:
          // The same image is used for all three states, so the probe header looks the same
          // whether sorted up, down or not at all.
          buttonRend.setImages(i, "MLPAProbeSearch.gif",
                               "MLPAProbeSearch.gif",
                               "MLPAProbeSearch.gif");
          break;

        case BLAST_COLUMN_INDEX:
          buttonRend.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
          break;

        case MUTATION_COLUMN_INDEX:
          buttonRend.setImages(i, "SnpUp.gif", "SnpDown.gif", "Snp.gif");
          break;

        case TEMPLATE_COLUMN_INDEX:
          buttonRend.setImages(i, "TemplateUp.gif", "TemplateDown.gif",
                               "Template.gif");
          break;
        default:
          buttonRend.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
      }
    }
  }

  protected void setHeaderToolTips(MouseEvent e) {
    try {
      SortButtonRenderer buttonRend = ( (PDefaultTableModel) itsTable.getModel()).
        getHeaderRenderer();
      // columnAtPoint returns -1 when the mouse is over no column, and -1 falls through to the
      // default case, which clears the tooltip.
      int index = itsTable.columnAtPoint(e.getPoint());
      JButton renderer = (JButton) buttonRend.getTableCellRendererComponent(
        itsTable, null, false, false, 0, index);
      switch (index) {
        case ACCNNO_COLUMN_INDEX:
          renderer.setToolTipText(MLPAMenuBundle.getValue("ACC_NO_TOOLTIP"));
          break;
        case MLPA_PROBE_COLUMN_INDEX:
          renderer.setToolTipText(MenuBundle.getValue("MLPA_SEARCH_TOOLTIP"));
          break;
        case BLAST_COLUMN_INDEX:
          renderer.setToolTipText(MenuBundle.getValue("BLAST_SEARCH_TOOLTIP"));
          break;
        case MUTATION_COLUMN_INDEX:
          renderer.setToolTipText(MenuBundle.getValue("SNP_SEARCH_TOOLTIP"));
          break;
        case TEMPLATE_COLUMN_INDEX:
          renderer.setToolTipText(MLPAMenuBundle.getValue("TEMPLATE_SEARCH_TOOLTIP"));
          break;
        default:
          renderer.setToolTipText(null);
          break;
        }
    }
    catch (Exception q) {
      // Any exception, such as a renderer component that is not a JButton, is printed and
      // swallowed, so the tooltip stays as it was.
      q.printStackTrace();
    }
  }

  /**
   * itsToolTipText is overwritten on each pass, so after the loop it holds the last column's text;
   * with five columns it ends as the template tooltip. The loop bound is the view's column count,
   * not the model's.
   */
  public void updateImageToolTip() {
    SortButtonRenderer buttonRend = itsTableModel.getHeaderRenderer();
    for (int i = 0; i < itsTable.getColumnCount(); i++) {
      itsTable.getColumnModel().getColumn(i).setHeaderRenderer(buttonRend);
      switch (i) {
        case MLPA_PROBE_COLUMN_INDEX:
          buttonRend.setImages(i, "MLPAProbeSearch.gif",
                               "MLPAProbeSearch.gif",
                               "MLPAProbeSearch.gif");
          itsToolTipText = MenuBundle.getValue("MLPA_SEARCH_TOOLTIP");
          break;

        case BLAST_COLUMN_INDEX:
          buttonRend.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
          itsToolTipText = MenuBundle.getValue("BLAST_SEARCH_TOOLTIP");
          break;
        case MUTATION_COLUMN_INDEX:
          buttonRend.setImages(i, "SnpUp.gif", "SnpDown.gif", "Snp.gif");
          itsToolTipText = MenuBundle.getValue("SNP_SEARCH_TOOLTIP");
          break;
        case TEMPLATE_COLUMN_INDEX:
          buttonRend.setImages(i, "TemplateUp.gif", "TemplateDown.gif",
                               "Template.gif");
          itsToolTipText = MLPAMenuBundle.getValue("TEMPLATE_SEARCH_TOOLTIP");
          break;

        default:
          buttonRend.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
          itsToolTipText = MLPAMenuBundle.getValue("ACC_NO_TOOLTIP");
      }
      // The header is repainted on every pass so each new icon shows at once.
      itsTable.getTableHeader().repaint();
    }
  }

  /**
   * Left empty, so this panel sets no column widths of its own.
   */
  protected void setColumnSize() {

  }

  /**
   * Sets Forground color to the table cell renderer component according to  the
   * value in the cell.
   * @param tableCellRendererComponent Component
   * @param row int
   * @param column int
   */
  protected void setForegroundColor(Component tableCellRendererComponent,
                                    int row, int column) {
    // Column 0 and any column past GUIConstants.TEMPLATE_COLUMN_INDEX stay black. Cells in the
    // checked columns must hold non-null Strings for the cast and trim to work.
    if (column > 0 && column <= GUIConstants.TEMPLATE_COLUMN_INDEX) {
      String val = ( (String) itsTableModel.getValueAt(row, column)).trim();
      // flag stays -1 when no label matches, and -1 reaches the default case, which paints the
      // cell blue.
      int flag = -1;

      // The match ignores case and surrounding spaces. Labels 1, 9 and 6 give flag 1, labels 2, 10
      // and 7 give flag 2, labels 4, 11 and 8 give flag 4, and label 3 gives flag 3; for example,
      // text equal to labelNames[10] gives flag 2 and is painted green.
      if (val.equalsIgnoreCase(PrimerConstants.labelNames[1]) ||
          val.equalsIgnoreCase(PrimerConstants.labelNames[9]) ||
          val.equalsIgnoreCase(PrimerConstants.labelNames[6])) {
        flag = 1;
      }
      else if (val.equalsIgnoreCase(PrimerConstants.labelNames[2]) ||
               val.equalsIgnoreCase(PrimerConstants.labelNames[10]) ||
               val.equalsIgnoreCase(PrimerConstants.labelNames[7])) {
        flag = 2;
      }
      else if (val.equalsIgnoreCase(PrimerConstants.labelNames[4]) ||
               val.equalsIgnoreCase(PrimerConstants.labelNames[11]) ||
               val.equalsIgnoreCase(PrimerConstants.labelNames[8])) {
        flag = 4;
      }
      else if (val.equalsIgnoreCase(PrimerConstants.labelNames[3])) {
        flag = 3;
      }

      // Flags 1 and 2 both map to green, so the first two label groups look the same.
      switch (flag) {
        case 0:
          tableCellRendererComponent.setForeground(Color.black);
          break;
        case 1:
          tableCellRendererComponent.setForeground(itsGreenColor);
          break;
        case 2:
          tableCellRendererComponent.setForeground(itsGreenColor);
          break;
        case 3:
          tableCellRendererComponent.setForeground(itsMaroonColor);
          break;
        case 4:
          tableCellRendererComponent.setForeground(itsOrangeColor);
          break;
        default:
          tableCellRendererComponent.setForeground(Color.blue);
      }
    }
    else {
      tableCellRendererComponent.setForeground(Color.black);
    }
  }
}
