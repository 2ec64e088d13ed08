/*
 * Shows multiplex set sequences in a single-selection, scrollable table whose header carries
 * per-column sort images and tool tips, and whose status cells are coloured by their text. The
 * constructor stores the column names, makes an empty row-header table and calls initialize.
 * initialize binds the inherited model, installs the header renderer images, hooks the header
 * tool-tip listener, wraps the table in a scroll pane and sizes the columns. setForegroundColor
 * reads a cell's status from the model, so a cell renderer can colour that cell. The serial-number
 * row header is built only when isSerialNumTobeShown is true, and the constructor sets it false
 * before initialize runs.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;
import com.braderen.pp.PPMenuBundle;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class MultiplexSetSeqPanel
    extends ViewPanel {
  protected Color itsGreenColor = new Color(30, 150, 0);
  protected Color itsOrangeColor = new Color(255, 80, 0);
  /**
   * Maroon is built from float components: 0.75 red, no green and 0.30 blue.
   */
  protected Color itsMaroonColor = new Color( (float) 0.75, (float) 0, (float) 0.30);
  /**
   * updateImageToolTip overwrites this once per column, so afterwards it holds the text of the
   * last column handled.
   */
  protected String itsToolTipText = "";
  protected JTable itsRowHeaderTable;
  /**
   * setScrollPaneHeaderProperty reads this flag during initialize, so it must be set before
   * initialize is called.
   */
  boolean isSerialNumTobeShown = false;
  protected JScrollPane itsScrollPane;
  protected Vector itsColNameVector;

  private Vector itsDataVector;
  private TableColumn itsProbeColumn;
  private int itsSelectedSetNo;

  public MultiplexSetSeqPanel(PDefaultTableModel tableModel,
                              Vector colNameVector) {
    super(tableModel);
    itsColNameVector = colNameVector;
    // This is created before initialize because setScrollPaneHeaderProperty may configure it and
    // add it as the scroll pane's row header.
    itsRowHeaderTable = new JTable(new PDefaultTableModel());
    isSerialNumTobeShown = false;
    initialize();
  }

  public void clearView() {
    itsTableModel.deleteAllRows();
  }

  protected void initialize() {
    // The model is bound first, because the header renderer used below is fetched back from the
    // table's model.
    itsTable.setModel(itsTableModel);

    JTableHeader header = itsTable.getTableHeader();
    // Only the height is fixed at 20 pixels; the width keeps the header's current width.
    header.setPreferredSize(new Dimension(header.getWidth(), 20));
    ( (PDefaultTableModel) itsTable.getModel()).setHeaderRenderer();
    // setHeaderImages returns early if the model has no header renderer, so setHeaderRenderer must
    // run on the model first.
    setHeaderImages();

    itsTable.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
    // Header tool tips are recomputed on every mouse move, so each one matches the column under
    // the pointer.
    header.addMouseMotionListener(new MouseMotionAdapter() {
      public void mouseMoved(MouseEvent ev) {
        setHeaderToolTips(ev);
      }
    });

    itsScrollPane = new JScrollPane(itsTable);
    setScrollPaneHeaderProperty();
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    add(itsScrollPane, BorderLayout.WEST);
    // setColumnSize addresses columns 0 to 4 directly, so the model must already hold at least
    // five columns or the column model throws.
    setColumnSize();
  }

  /**
   * One shared renderer is attached to every column and given an up, down and idle image name for
   * each of columns 0 to 4. Any column past 4 gets the renderer but no images, and an empty table
   * leaves the loop without work.
   */
  public void setHeaderImages() {
    SortButtonRenderer header = ( (PDefaultTableModel) itsTable.getModel()).
        getHeaderRenderer();
    if (header == null)
      return;
    for (int i = 0; i < itsTable.getColumnCount(); i++) {
      itsTable.getColumnModel().getColumn(i).setHeaderRenderer(header);
      switch (i) {
        case 0:
          header.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
          break;
        case 1:
          header.setImages(i, "CaptureProbeUp.gif", "CaptureProbeDown.gif","CaptureProbe.gif");
          break;
        case 2:
          header.setImages(i, "PrimerUp.gif", "PrimerDown.gif", "Primer.gif");
          break;
        case 3:
          header.setImages(i, "ASPEUp.gif", "ASPEDown.gif", "ASPE.gif");
          break;
        case 4:
          header.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
          break;

      }
      itsTable.getTableHeader().repaint();
    }
  }

  /**
   * Preferred widths come from the pixel width of sample strings in the table's font. For example,
   * if "NOT FOUND" measures 60 pixels, columns 1 to 3 get 60 each, column 0 gets about twice that
   * plus two '#' characters, and column 4 only fits four '#' characters.
   */
  public void setColumnSize() {
    String testStr = "NOT FOUND";
    String testStr2 = "####";
    FontMetrics fontMetrics = itsTable.getFontMetrics(itsTable.getFont());
    itsTable.getColumnModel().getColumn(1).setPreferredWidth(
        fontMetrics.stringWidth(testStr));
    itsTable.getColumnModel().getColumn(2).setPreferredWidth(
        fontMetrics.stringWidth(testStr));
    itsTable.getColumnModel().getColumn(3).setPreferredWidth(
        fontMetrics.stringWidth(testStr));
    itsTable.getColumnModel().getColumn(0).setPreferredWidth(
        fontMetrics.stringWidth(testStr + testStr + "##"));
    itsTable.getColumnModel().getColumn(4).setPreferredWidth(
        fontMetrics.stringWidth(testStr2));
  }


  /**
   * The renderer returns the component for the hovered column, and the tool tip is set on it
   * before the header repaints. columnAtPoint gives -1 when the pointer is past the last column,
   * which falls to the empty-text default. Any exception is printed and the repaint still runs.
   */
  protected void setHeaderToolTips(MouseEvent mouseevent) {

    try {
      SortButtonRenderer header = ( (PDefaultTableModel) itsTable.getModel()).
          getHeaderRenderer();
      int columnNumber = itsTable.columnAtPoint(mouseevent.getPoint());
      // The cast assumes the shared header renderer hands back a JButton.
      JButton button = (JButton) header.getTableCellRendererComponent(
          itsTable, null, false, false, 0, columnNumber);
      switch (columnNumber) {
        case 0:

          button.setToolTipText(MenuBundle.getValue("ACCESSION_LBL"));
          break;
        case 1:
          button.setToolTipText(PPMenuBundle.getValue("TOOLTIP_CP_SEARCH_STATUS"));
          break;
        case 2:
          button.setToolTipText(PPMenuBundle.getValue("TOOLTIP_PRIMER_SEARCH_STATUS"));
          break;
        case 3:
          button.setToolTipText(PPMenuBundle.getValue("TOOLTIP_ASPE_SEARCH_STATUS"));
          break;
        case 4:
          button.setToolTipText(PPMenuBundle.getValue("TOOLTIP_BLAST_SEARCH_STATUS"));
          break;
        default:
          button.setToolTipText("");
          break;
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    itsTable.getTableHeader().repaint();
  }

  /**
   * Re-installs the header renderer much like setHeaderImages, but columns 1 and 3 get the plain
   * arrow images, and each column's tool-tip text is also stored in itsToolTipText.
   */
  public void updateImageToolTip() {

    SortButtonRenderer header = itsTableModel.getHeaderRenderer();

    if (header == null)
      return;
    for (int i = 0; i < itsTable.getColumnCount(); i++) {

      itsTable.getColumnModel().getColumn(i).setHeaderRenderer(header);
      switch (i) {
        case 0:
          header.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
          itsToolTipText = MenuBundle.getValue("ACCESSION_LBL");
          break;
        case 1:
          header.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "CaptureProbe.gif");
          itsToolTipText = PPMenuBundle.getValue("TOOLTIP_CP_SEARCH_STATUS");
          break;
        case 2:
          header.setImages(i, "PrimerUp.gif", "PrimerDown.gif", "Primer.gif");
          itsToolTipText = PPMenuBundle.getValue("TOOLTIP_PRIMER_SEARCH_STATUS");
          break;
        case 3:
          header.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "ASPE.gif");
          itsToolTipText = PPMenuBundle.getValue("TOOLTIP_ASPE_SEARCH_STATUS");
          break;
        case 4:
          header.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
          itsToolTipText = PPMenuBundle.getValue("TOOLTIP_BLAST_SEARCH_STATUS");
          break;
      }
      itsTable.getTableHeader().repaint();
    }
  }

  /**
   * Each call registers one more header listener, on top of the one initialize adds, and each
   * listener runs setHeaderToolTips.
   */
  protected void addToolTipToHeader() {
    itsTable.getTableHeader().addMouseMotionListener(new MouseMotionAdapter() {
      public void mouseMoved(MouseEvent ev) {
        setHeaderToolTips(ev);
      }
    });
  }

  /**
   * On every mouse move the renderer component for the hovered cell is fetched with a null value,
   * and its tool tip is set from getRowTooltip. The cast requires the cell renderer to return a
   * JLabel.
   */
  protected void addTooltipToRows() {
    itsTable.addMouseMotionListener(new MouseMotionAdapter() {
      public void mouseMoved(MouseEvent ev) {
        int colIndex = itsTable.columnAtPoint(ev.getPoint());
        int rowIndex = itsTable.rowAtPoint(ev.getPoint());
        TableCellRenderer tblCellRenderer = itsTable.getCellRenderer(rowIndex,
            colIndex);
        JLabel superCellRendererComponent = (JLabel) tblCellRenderer.
            getTableCellRendererComponent(itsTable, null, false, false,
                                          rowIndex, colIndex);
        superCellRendererComponent.setToolTipText(getRowTooltip(rowIndex,
            colIndex));
      }
    });
  }

  /**
   * Returns null here, which leaves row cells without a tool tip until a subclass supplies text.
   */
  protected String getRowTooltip(int row, int col) {

    return null;
  }

  /**
   * Getting and setting the vertical scroll bar value lets a caller keep the scroll position
   * across a reload of the rows.
   */
  public void setScrollValue(int value) {
    itsScrollPane.getVerticalScrollBar().setValue(value);
  }

  public int getScrollValue() {
    return itsScrollPane.getVerticalScrollBar().getValue();
  }

  private void setScrollPaneHeaderProperty() {
    if (isSerialNumTobeShown) {
      setRowHeaderTableProperties();
      JPanel ipanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

      itsRowHeaderTable.getColumn("").setPreferredWidth(50);
      ipanel2.add(itsRowHeaderTable);

      // As the row header view, the panel scrolls vertically with the table rows but stays fixed
      // horizontally.
      itsScrollPane.setRowHeaderView(ipanel2);
      JLabel corner = new JLabel(MenuBundle.getValue("SEQUENCE_INDEX_HEADER"), SwingConstants.CENTER);
      corner.setToolTipText(MenuBundle.getValue("SEQUENCE_INDEX_TOOLTIP"));
      JPanel cornerPanel = new JPanel(new BorderLayout());
      cornerPanel.add(corner, BorderLayout.CENTER);
      cornerPanel.setBorder(BorderFactory.createRaisedBevelBorder());
      // The upper-left corner holds a bevelled label so that it lines up with the row header
      // beneath it.
      itsScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, cornerPanel);
    }
  }

  private void setRowHeaderTableProperties() {
    itsRowHeaderTable.setRowSelectionAllowed(false);
    itsRowHeaderTable.setEnabled(false);

    itsRowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());
    // This AWT Button is created only to read its default background colour, so the row header
    // looks like a button face.
    Button butt = new Button("");
    itsRowHeaderTable.setBackground(butt.getBackground());
  }

  public void setFirstRowSelected() {
    // Requires at least one row, because JTable rejects a selection interval outside its rows.
    itsTable.setRowSelectionInterval(0, 0);
    itsTable.updateUI();
  }

  // Colours the search status columns (1 to 3) by their status text.
  protected void setForegroundColor(Component cellComponent, int row,
                                    int column) {

    // The status is trimmed and compared, ignoring case, against entries 1, 2, 4, 3 and 9 of
    // SEARCH_STATUS in that order, and the first match sets i. For example, a status equal to
    // entry 4 gives orange. Text matching none of them leaves i at -1 and falls to blue. The model
    // value must be a non-null String, or the cast or trim throws.
    if (column > 0 && column < 4) {
      String status = (String) itsTableModel.getValueAt(row, column);
      status = status.trim();
      int i = -1;
      if (status.equalsIgnoreCase(IAppParameters.SEARCH_STATUS[1]))
        i = 1;
      else if (status.equalsIgnoreCase(IAppParameters.SEARCH_STATUS[2]))
        i = 2;
      else if (status.equalsIgnoreCase(IAppParameters.SEARCH_STATUS[4]))
        i = 4;
      else if (status.equalsIgnoreCase(IAppParameters.SEARCH_STATUS[3]))
        i = 3;
      else if (status.equalsIgnoreCase(IAppParameters.SEARCH_STATUS[9]))
        i = 9;


      switch (i) {

        case 1:
          cellComponent.setForeground(itsGreenColor);
          break;
        case 2:
          cellComponent.setForeground(itsGreenColor);
          break;
        case 3:
          cellComponent.setForeground(itsMaroonColor);
          break;
        case 4:
          cellComponent.setForeground(itsOrangeColor);
          break;
        case 9:
          cellComponent.setForeground(itsMaroonColor);
          break;
        case 0:
          cellComponent.setForeground(java.awt.Color.black);
          break;
        default:
          cellComponent.setForeground(java.awt.Color.blue);
          break;
      }
    }
    else if (column == 4) {
      // Column 4 is blue whatever its value is.
      cellComponent.setForeground(java.awt.Color.blue);
    }
    else {
      // Column 0 and any column past 4 are drawn in black.
      cellComponent.setForeground(java.awt.Color.black);
    }
  }

  /**
   * @return int
   */
  public int getSelectedSetNo() {
    // The set number is only stored and returned here, and callers keep it in step through
    // setSelectedSetNo.
    return itsSelectedSetNo;
  }

  /**
   * Sets the selectedSetNo.
   * @param selectedSetNo The selectedSetNo to set
   */
  public void setSelectedSetNo(int selectedSetNo) {
    itsSelectedSetNo = selectedSetNo;
  }
}
