/*
 * Shows a table of oligo results with rating, bases, position, length, Tm, GC and free-energy
 * columns, along with a read-only accession field, status labels and an error line. It also
 * provides a popup menu that copies sequences to the clipboard or exports the table as
 * tab-separated text or HTML. The constructor loads the column headers into the model, creates the
 * JTable whose renderer paints alternating row colours from PApplication preferences, builds the
 * popup items and then lays out the panel; each of these steps depends on the ones before it. Copy
 * actions locate the sequence by reading labels in column 0 of fixed rows, choosing how many rows
 * make up one result block, and rounding the selected row down to that block. Selecting a row
 * recomputes primer and reaction Tm values from the table and shows a warning when a primer Tm
 * falls below the reaction Tm.
 */
package com.braderen.pp.aspe.gui;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.multiplexing.export.HTMLExporter;
import com.braderen.pp.multiplexing.gui.PPDefaultTableModel;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

public class ASPEPropsPanel extends  JPanel
{
  /**
   * Gates primer handling: when true, the mouse listener enables the sense and anti-sense copy
   * items and the Tm getters read table cells; when false those items are disabled and the getters
   * parse an empty string, which fails and yields 0.
   */
  protected boolean                       isPrimerResultExists        = true;

  String                                  itsProbeStr                 = "";

  /**
   * Holds the column headers (HeaderUnitModel objects from getProbeTblHeader) and the row data;
   * the table renders from this model and the label checks read its column 0.
   */
  private PPDefaultTableModel             itsTableModel               = new PPDefaultTableModel();

  private JTable                          itsTable;

  protected JPopupMenu                    itsPopupMenu;

  /**
   * Read-only field showing the accession or set name; both setSetName and setAccessionNumber
   * write into it.
   */
  protected JTextField                    itsAccnNameTxtFld;

  JMenuItem                               itsCopyOligoMenuItem;
  JMenuItem                               itsCopyASPEMenuItem;

  JMenuItem                               itsCopySensePrimerMenuItem;

  JMenuItem                               itsCopyAntiSensePrimerMenuItem;

  JMenuItem                               itsCopyAllBasesMenuItem;

  JMenuItem                               itsCopyAllTableData;

  JMenuItem                               itsExportToFileTableData;

  JMenuItem                               itsExportToHTMLFileTableData;

  protected JLabel                        itsErrorLabel;

  public static final Color               ACC_NUM                     = Color.black;

  public static final String              NOT_PERFORM                 = "Not Perform";

  /**
   * Row indexes into the table model; the popup and copy code reads column 0 of these rows for
   * label text such as Probe, Primer, Wild or Mutant to decide which items apply and how rows
   * group into blocks. Row 0 comes before ACC_NUM_ROW.
   */
  public static final int                 ACC_NUM_ROW                 = 1;

  public static final int                 CAPTURE_PROBE_ROW           = 2;

  public static final int                 WILD_PROBE_ROW              = 3;

  public static final int                 MUTANT_PROBE_ROW            = 4;

  public static final int                 SENSE_PRIMER_ROW            = 5;

  public static final int                 ANTI_SENSE_PRIMER_ROW       = 6;

  public static final int                 PRODUCT_ROW                 = 7;

  public static final int                 WILD_ASPE_ROW               = 8;

  public static final int                 MUTANT_ASPE_ROW             = 9;

  private boolean                         isShowSeqId;

  private JButton                         itsAltSetBtn;

  protected JButton                       itsSecStructBtn;

  protected JPanel                        itsBtnPanel;

  private JLabel                          itsStatusValue;

  private JLabel                          itsStatusLbl;

  private JLabel                          itsStatusValue1;

  private JLabel                          itsStatusLb2;

  private JLabel                          itsStatusValue2;

  private int                             itsNoOfColumn;

  /**
   * Owning frame, which must be set before the table paints or a popup or export runs: the colour
   * setters, dialogs and showPopup all go through it, and showPopup casts it to PPTopFrame.
   */
  TopFrame                                itsTopFrame;

  /**
   * Same effect as setAccessionNumber: replaces the text of the read-only name field.
   */
  public void setSetName(String accnNo)
  {
    itsAccnNameTxtFld.setText(accnNo);
  }

  /**
   * Order matters: the header vector must be in the model before initTable so that setColumnSize
   * and initTableHeaderRenderer see the columns; initTable must run before addMuxPopupMenu and
   * init because both attach to itsTable; and init must run before setPanelLayout, which places
   * the labels and text field that init creates.
   */
  public ASPEPropsPanel()
  {

    itsTableModel.setColVector(getProbeTblHeader());
    itsProbeStr = "Probe";
    initTable();
    initTableHeaderRenderer();

    addMuxPopupMenu();
    init();
    setPanelLayout();
  }

  public PPDefaultTableModel getModel()
  {

    return itsTableModel;
  }

  public JTable getTable()
  {

    return itsTable;
  }

  public void setShowSeqId(boolean isShowSeqId)
  {

    this.isShowSeqId = isShowSeqId;
  }

  /**
   * Creates the status and error labels and the name field, and installs a selection model taken
   * from a fresh JList so that TableSelectionListener hears each row selection change; single
   * selection keeps getSelectedRow meaningful for the block arithmetic in the copy actions and Tm
   * getters.
   */
  private void init()
  {
    itsErrorLabel = new JLabel();
    itsStatusLbl = new JLabel(PPMenuBundle.getValue("STATUS"));
    itsStatusLb2 = new JLabel("     ");
    itsStatusValue = new JLabel("Not Found");
    itsStatusValue1 = new JLabel("");
    itsStatusValue2 = new JLabel("");

    itsStatusValue.setForeground(Color.red);
    itsStatusValue1.setForeground(Color.red);
    itsStatusValue2.setForeground(Color.red);

    ListSelectionModel rowSM = new JList().getSelectionModel();
    rowSM.addListSelectionListener(new TableSelectionListener());

    itsTable.setSelectionModel(rowSM);
    itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    itsAccnNameTxtFld = new JTextField(12);
    itsAccnNameTxtFld.setEditable(false);
    // Selection colour and background equal the panel background, so the field reads like a plain
    // label while selected text stays black.
    itsAccnNameTxtFld.setSelectionColor(getBackground());
    itsAccnNameTxtFld.setBackground(getBackground());
    itsAccnNameTxtFld.setSelectedTextColor(Color.black);
  }

  protected void setForegroundColor(Component c, int row, int col)
  {

    Vector data = ((Vector)this.itsTableModel.getDataVector().get(row));

    switch (-1)
    {
    case 1:
      c.setForeground(ASPEPropsPanel.ACC_NUM);
      break;

    case 2:
      itsTopFrame.getApp();
		c.setForeground(PApplication.getAppPreferences().getSenseProbeRowColor());
      break;

    case 3:
      itsTopFrame.getApp();
		c.setForeground(PApplication.getAppPreferences().getSenseWildProbeRowColor());
      break;

    case 4:
      itsTopFrame.getApp();
		c.setForeground(PApplication.getAppPreferences().getSenseMutantProbeRowColor());
      break;

    case 5:
      itsTopFrame.getApp();
		c.setForeground(PApplication.getAppPreferences().getSensePrimerRowColor());
      break;

    case 6:
      itsTopFrame.getApp();
		c.setForeground(PApplication.getAppPreferences().getAntiSensePrimerRowColor());

      break;

    case 7:
      itsTopFrame.getApp();
		c.setForeground(PApplication.getAppPreferences().getProductRowColor());

      break;

    case 8:
      itsTopFrame.getApp();
		c.setForeground(PApplication.getAppPreferences().getSenseWildASPERowColor());

      break;

    case 9:
      itsTopFrame.getApp();
		c.setForeground(PApplication.getAppPreferences().getSenseMutantASPERowColor());

      break;
    }
  }

  /**
   * Places the scrolling table in the centre and, at the top, the accession row stacked above the
   * error panel.
   */
  private void setPanelLayout()
  {

    setLayout(new BorderLayout());
    JPanel idPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    idPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
    idPanel.add(itsAccnNameTxtFld);

    JPanel labelPanel = new JPanel();
    labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.Y_AXIS));
    labelPanel.add(itsStatusLbl);
    labelPanel.add(itsStatusLb2);

    JPanel labelValue = new JPanel();
    labelValue.setLayout(new BoxLayout(labelValue, BoxLayout.Y_AXIS));
    labelValue.add(itsStatusValue);
    labelValue.add(itsStatusValue1);

    JPanel statusPanel = new JPanel();
    statusPanel.setLayout(new BoxLayout(statusPanel, BoxLayout.X_AXIS));
    statusPanel.add(labelPanel);
    statusPanel.add(labelValue);

    JPanel statusPanel1 = new JPanel();
    statusPanel1.setLayout(new GridLayout(2, 1));
    statusPanel1.add(statusPanel);
    statusPanel1.add(itsStatusValue2);

    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    panel.add(idPanel);

    JPanel btnPanel = new JPanel();
    btnPanel.setLayout(new BorderLayout());
    add(createPanel(), BorderLayout.CENTER);
    add(btnPanel, BorderLayout.NORTH);

    JPanel topPan = new JPanel();
    topPan.setLayout(new BoxLayout(topPan, BoxLayout.Y_AXIS));
    topPan.add(panel);
    topPan.add(createErrorPanel());

    // BorderLayout keeps one component per region, so adding topPan at NORTH here takes the place
    // of btnPanel added above.
    this.add(topPan, BorderLayout.NORTH);
    revalidate();
  }

  public void setAccessionNumber(String accnNo)
  {
    itsAccnNameTxtFld.setText(accnNo);
  }

  private JPanel getPanel(JComponent component)
  {

    JPanel panelItsPropsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    panelItsPropsPanel.add(component);

    return panelItsPropsPanel;
  }

  /**
   * Wraps the table in a scroll pane on a white panel; the setSize call is only a starting size,
   * since the parent's BorderLayout resizes it.
   */
  private JPanel createPanel()
  {

    JPanel panelItsPropsPanel = new JPanel(new BorderLayout());
    panelItsPropsPanel.setBackground(Color.white);
    panelItsPropsPanel.setSize(600,200);
    panelItsPropsPanel.add(new JScrollPane(itsTable), BorderLayout.CENTER);

    return panelItsPropsPanel;
  }

  private void setButtonProperties(JButton button, String text, int mnemonic, Dimension size)
  {
    button.setText(text);
    button.setMnemonic(mnemonic);
    button.setIcon(null);
  }

  /**
   * Builds the JTable with an overriding getCellRenderer that styles the default renderer's
   * component for each cell: column 0 is widened five times, then setBackgroundColor and
   * setForegroundColor apply row colours, and the same renderer is returned for Swing to fill in
   * the value.
   */
  private void initTable()
  {

    itsTable = new JTable()
    {

      public TableCellRenderer getCellRenderer(int row, int column)
      {
        TableCellRenderer cr = getDefaultRenderer(getColumnClass(column));
        Component c = cr.getTableCellRendererComponent(this, null, false, false, row, column);

        if (column == 0)
        {
          c.setSize(c.getWidth() * 5, c.getHeight());
        }

        setBackgroundColor(c, row, column);
        setForegroundColor(c, row, column);

        return cr;
      }
    };

    // Column reordering is off because the copy actions and exports read fixed view column
    // indexes, such as 2 for bases, through itsTable.getValueAt.
    itsTable.getTableHeader().setReorderingAllowed(false);
    itsTable.setModel(itsTableModel);
    setColumnSize();
  }

  /**
   * Even rows get the first alternate colour and odd rows the second, for example row 4 gets
   * AlternateRow_1 and row 5 gets AlternateRow_2; one branch always overwrites the white set
   * first.
   */
  protected void setBackgroundColor(Component c, int row, int column)
  {
    c.setBackground(Color.white);

    if (row % 2 == 0)
    {
      itsTopFrame.getApp();
		c.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
    }
    else
    {
      itsTopFrame.getApp();
		c.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
    }
  }

  /**
   * Only column 0 gets a preferred width, the pixel width of 23 '#' characters in the table's
   * current font; the other columns keep their default widths.
   */
  private void setColumnSize()
  {
    FontMetrics fMetrics = itsTable.getFontMetrics(itsTable.getFont());

    int fChar = 0;
    for (int col = 0; col < itsTable.getModel().getColumnCount(); col++)
    {
      if (col == 0)
      {

        fChar = fMetrics.stringWidth("#######################");

        itsTable.getColumnModel().getColumn(col).setPreferredWidth(fChar);
      }

    }
  }

  /**
   * 
   * @return Vector
   */
  private Vector getProbeTblHeader()
  {

    // Ten headers in model column order: blank label column, rating, bases (index 2, read by the
    // copy actions), position, length, Tm, GC%, hairpin and dimer free energy, and run length; the
    // two-argument form pairs a header with the unit that getAllTableData prints on its second
    // line.
    Vector v = new Vector();

    v.add(new HeaderUnitModel(""));
    v.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
    v.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
    v.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));
    v.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));

    v.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
    v.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
    v.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
    v.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
    v.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));

    itsNoOfColumn = v.size();
    return v;
  }

  /**
   * initTableHeaderRenderer
   */
  public void initTableHeaderRenderer()
  {
    // Gives each column its own HeaderUnitRenderer at the header font size and sets both its
    // header value and its identifier from the model's column vector; getAllTableData later finds
    // columns by name and casts the header value back to HeaderUnitModel, so both must be set
    // here.
    HeaderUnitRenderer hdU;

    HeaderUnitModel colString;
    for (int col = 0; col < this.itsTable.getModel().getColumnCount(); col++)
    {
      hdU = new HeaderUnitRenderer();
      hdU.setFontSize(GUIConstants.HEADER_FONT_SIZE);
      this.itsTable.getColumnModel().getColumn(col).setHeaderRenderer(hdU);

      colString = (HeaderUnitModel)((PPDefaultTableModel)this.itsTable.getModel()).getColVector().get(col);
      this.itsTable.getColumnModel().getColumn(col).setHeaderValue(colString);
      this.itsTable.getColumnModel().getColumn(col).setIdentifier(colString.toString());
    }
  }

  /**
   * 
   * @param arrayList
   */
  public void setOligoObjList(List arrayList)
  {
  }

  public void adjustAltSetBtn()
  {
    this.itsAltSetBtn.setVisible(true);

  }

  public JButton getAltSetBtn()
  {

    return itsAltSetBtn;
  }

  /**
   * A case-insensitive match on the NOT_PERFORM text blanks both status label and value; any other
   * message shorter than two characters, including an empty one, leaves the display unchanged; a
   * null msg throws.
   */
  public void setOligoStatus(String msg)
  {
    if (msg.equalsIgnoreCase("Not Perform"))
    {
      itsStatusLbl.setText(" ");
      setStatusValue(" ");
    }
    else
    {
      if (msg.length() > 1)
      {
        itsStatusLbl.setText(PPMenuBundle.getValue("STATUS"));
        setStatusValue(msg);
      }
    }
  }

  /**
   * Messages over 125 characters are split at the last space within the first 125: with that space
   * at index 120, line one is characters 0-119 and line two is characters 121-124 followed by the
   * rest. The second line and the spacer label under Status are shown only in that case, and the
   * tooltip carries the full text.
   */
  private void setStatusValue(String msg)
  {

    if (msg.length() > 125)
    {
      String str1 = msg.substring(0, 125);
      String str2 = msg.substring(125, msg.length());
      int index = str1.lastIndexOf(" ");
      String s1 = str1.substring(0, index);

      String s2 = str1.substring((index + 1), str1.length()) + str2;
      String tooltip = s1 + "\n" + s2;
      itsStatusValue.setText(s1);
      itsStatusValue1.setText(s2);
      itsStatusValue1.setVisible(true);
      itsStatusLb2.setVisible(true);
      itsStatusValue.setToolTipText(tooltip);

    }
    else
    {
      itsStatusValue.setText(msg);
      itsStatusValue1.setVisible(false);
      itsStatusLb2.setVisible(false);
      itsStatusValue.setToolTipText(msg);
    }
  }

  /**
   * Shows the Tm warning line under the status; an empty message leaves the label visible but
   * blank.
   */
  private void setStatus2Value(String msg)
  {
    itsStatusValue2.setText(msg);
    itsStatusValue2.setVisible(true);
  }

  /**
   * Rebuilds the popup for the current table contents, then shows it at the mouse point. It first
   * re-adds the four sequence copy items, then removes the ones that do not apply, based on column
   * 0 labels of rows 1-3 and on column 1 of the selected row in the frame's multiplex set table,
   * which needs a selection because its row index is used directly.
   */
  private void showPopup(MouseEvent e)
  {

    itsPopupMenu.setInvoker(itsTable);

    addAllMenuItemsInPopup();

    String strEnd = "";
    String accnNo = (String)this.itsTableModel.getValueAt(ASPEPropsPanel.ACC_NUM_ROW, 0);

    int selectedRow = ((PPTopFrame)itsTopFrame).getMultiplexSetTable().getSelectedRow();

    String setType = (String)((PPTopFrame)itsTopFrame).getMultiplexSetTable().getModel().getValueAt(selectedRow, 1);

    // Set layout: Copy Probe stays only for a Wild or Mutant label and the primer items only for a
    // Primer label, while an ASPE set type swaps Copy Probe for Copy ASPE; a table of more than
    // three rows gets the primer items back if row 2 or row 3 is a Primer row.
    if (accnNo.indexOf("Probe") == -1)
    {
      itsPopupMenu.remove(itsCopyOligoMenuItem);
      itsPopupMenu.remove(itsCopyASPEMenuItem);
      strEnd = "";
      accnNo = (String)this.itsTableModel.getValueAt(ASPEPropsPanel.ACC_NUM_ROW, 0);

      if ((accnNo.indexOf("Wild") != -1) || (accnNo.indexOf("Mutant") != -1))
      {
        itsPopupMenu.add(itsCopyOligoMenuItem);
      }
      else
      {
        itsPopupMenu.remove(itsCopyOligoMenuItem);
      }

      if (accnNo == null || accnNo.indexOf("Primer") == -1)
      {
        itsPopupMenu.remove(itsCopySensePrimerMenuItem);
        itsPopupMenu.remove(itsCopyAntiSensePrimerMenuItem);
      }
      else
      {
        itsPopupMenu.add(itsCopySensePrimerMenuItem);
        itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);

      }
      if ((setType.indexOf("ASPE")) != -1)
      {
        itsPopupMenu.add(itsCopyASPEMenuItem);
        itsPopupMenu.remove(itsCopyOligoMenuItem);
      }
      else
      {
        itsPopupMenu.remove(itsCopyASPEMenuItem);
      }

      if (itsTable.getRowCount() > 3)
      {
        accnNo = (String)this.itsTableModel.getValueAt(ASPEPropsPanel.CAPTURE_PROBE_ROW, 0);
        strEnd = (String)this.itsTableModel.getValueAt(ASPEPropsPanel.WILD_PROBE_ROW, 0);

        if ((accnNo.indexOf("Primer") != -1) || (strEnd.indexOf("Primer") != -1))
        {
          itsPopupMenu.add(itsCopySensePrimerMenuItem);
          itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);

        }
      }
    }
    else
    {
      // Probe layout: Copy ASPE is dropped, and the primer items are kept only if row 2 is
      // labelled Sense Primer, or, with more than three rows, row 3 is; the row 3 re-add also
      // needs more than two items already in the menu.
      itsPopupMenu.remove(itsCopyASPEMenuItem);

      strEnd = "";
      accnNo = (String)this.itsTableModel.getValueAt(ASPEPropsPanel.CAPTURE_PROBE_ROW, 0);

      if (accnNo.indexOf("Sense Primer") == -1)
      {
        itsPopupMenu.remove(itsCopySensePrimerMenuItem);
        itsPopupMenu.remove(itsCopyAntiSensePrimerMenuItem);
      }
      else
      {
        itsPopupMenu.add(itsCopySensePrimerMenuItem);
        itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);

      }

      if (itsTableModel.getRowCount() > 3)
      {
        accnNo = (String)this.itsTableModel.getValueAt(ASPEPropsPanel.WILD_PROBE_ROW, 0);

        if (accnNo.indexOf("Sense Primer") != -1)
        {
          if (itsPopupMenu.getComponentCount() > 2)
          {
            itsPopupMenu.add(itsCopySensePrimerMenuItem);
            itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);

          }
        }
      }

    }

    // The four table-wide items are moved to the end so that they follow the sequence items.
    if (itsPopupMenu.countComponents() > 0)
    {
      itsPopupMenu.add(itsCopyAllBasesMenuItem);
      itsPopupMenu.add(itsCopyAllTableData);
      itsPopupMenu.add(itsExportToFileTableData);
      itsPopupMenu.add(itsExportToHTMLFileTableData);
    }

    // The menu opens at the click point in screen coordinates; it flips left by its width if its
    // right edge would pass the root window's width, and up by its height if its bottom would pass
    // the root's height. For example, a click at screen x 900 with a 200-pixel menu in a 1000-wide
    // root gives 1100 > 1000, so x becomes 700.
    Rectangle rect = SwingUtilities.getRoot(itsTable).getBounds();
    Dimension size = itsPopupMenu.getPreferredSize();

    int xCoOrdinate = itsTable.getLocationOnScreen().x + e.getX();
    int yCoOrdinate = itsTable.getLocationOnScreen().y + e.getY();
    int xMargin = xCoOrdinate + size.width;

    if ((yCoOrdinate + size.height) <= rect.height)
    {
      if (xMargin <= rect.width)
      {
        itsPopupMenu.setLocation(xCoOrdinate, yCoOrdinate);
        itsPopupMenu.setVisible(true);
      }
      else
      {
        xCoOrdinate = xCoOrdinate - size.width;
        itsPopupMenu.setLocation(xCoOrdinate, yCoOrdinate);
        itsPopupMenu.setVisible(true);
      }
    }
    else
    {
      yCoOrdinate = yCoOrdinate - size.height;
      if (xMargin <= rect.width)
      {
        itsPopupMenu.setLocation(xCoOrdinate, yCoOrdinate);
        itsPopupMenu.setVisible(true);
      }
      else
      {
        xCoOrdinate = xCoOrdinate - size.width;
        itsPopupMenu.setLocation(xCoOrdinate, yCoOrdinate);
        itsPopupMenu.setVisible(true);
      }
    }
  }

  /**
   * Adding an item already in the menu moves it to the end, so these calls restore all four
   * sequence items, in this order, after earlier removals.
   */
  public void addAllMenuItemsInPopup()
  {

    itsPopupMenu.add(itsCopyOligoMenuItem);
    itsPopupMenu.add(itsCopyASPEMenuItem);
    itsPopupMenu.add(itsCopySensePrimerMenuItem);
    itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);

  }

  /**
   * Creates each popup item with its action, adds it to the popup, and attaches the mouse listener
   * that toggles the primer items. Copy actions read column 2 (bases) of rows found by rounding
   * the selected row down to a block whose size depends on the column 0 labels; with no selection
   * getSelectedRow is -1, and Java division truncates toward zero, so -1/5*5 gives block start 0.
   */
  public void addMuxPopupMenu()
  {
    itsPopupMenu = new JPopupMenu();
    String popupString = "";

    itsCopyOligoMenuItem = new JMenuItem(new AbstractAction("Copy Probe")
    {

      public void actionPerformed(ActionEvent actionevent)
      {
        int selectedRow = -1;
        String strEnd = "";
        selectedRow = itsTable.getSelectedRow();

        strEnd = "";
        // Tables of up to two rows copy row 1 directly. Otherwise the row 2 label sets the block
        // size. Primer means 5-row blocks (selected row 7 gives block 5, so row 6 is copied).
        // Mutant means the wild and mutant probes at block+1 and block+2, in 6-row blocks when row
        // 3 is a Primer row and 3-row blocks otherwise, or rows 1 and 2 outright when the table
        // has exactly three rows. Any other label means 2-row blocks.
        if (itsTableModel.getRowCount() > 2)
        {
          String oligoProperty = (String)itsTableModel.getValueAt(ASPEPropsPanel.CAPTURE_PROBE_ROW, 0);

          if (oligoProperty.indexOf("Primer") != -1)
          {
            selectedRow = (itsTable.getSelectedRow() / 5) * 5;
            SequenceUtil.copyToClipboard((String)itsTable.getValueAt(selectedRow + 1, 2));
          }
          else
          {
            if (oligoProperty.indexOf("Mutant") != -1)
            {

              if (itsTableModel.getRowCount() > 3)
              {
                oligoProperty = (String)itsTableModel.getValueAt(ASPEPropsPanel.WILD_PROBE_ROW, 0);

                if (oligoProperty.indexOf("Primer") != -1)
                {
                  selectedRow = (itsTable.getSelectedRow() / 6) * 6;

                  String wildProbe = (String)itsTable.getValueAt(selectedRow + 1, 2);
                  // Wild and mutant sequences go on two labelled lines joined by a newline.
                  SequenceUtil.copyToClipboard("Wild Probe: " + wildProbe + "\n" + "Mutant Probe: "
                      + (String)itsTable.getValueAt(selectedRow + 2, 2));

                }
                else
                {
                  selectedRow = (itsTable.getSelectedRow() / 3) * 3;

                  String wildProbe = (String)itsTable.getValueAt(selectedRow + 1, 2);
                  SequenceUtil.copyToClipboard("Wild Probe: " + wildProbe + "\n" + "Mutant Probe: "
                      + (String)itsTable.getValueAt(selectedRow + 2, 2));
                }

              }
              else
              {
                String wildProbe = (String)itsTable.getValueAt(1, 2);
                SequenceUtil.copyToClipboard("Wild Probe: " + wildProbe + "\n" + "Mutant Probe: "
                    + (String)itsTable.getValueAt(2, 2));

              }

            }
            else
            {
              selectedRow = (itsTable.getSelectedRow() / 2) * 2;
              SequenceUtil.copyToClipboard((String)itsTable.getValueAt(selectedRow + 1, 2));
            }
          }
        }
        else
        {
          SequenceUtil.copyToClipboard((String)itsTable.getValueAt(1, 2));
        }

      }
    });
    itsPopupMenu.add(itsCopyOligoMenuItem);

    // Same block logic as Copy Probe; only the clipboard labels read Wild ASPE and Mutant ASPE.
    itsCopyASPEMenuItem = new JMenuItem(new AbstractAction("Copy ASPE")
    {

      public void actionPerformed(ActionEvent actionevent)
      {
        int selectedRow = -1;
        String strEnd = "";
        selectedRow = itsTable.getSelectedRow();

        strEnd = "";
        if (itsTableModel.getRowCount() > 2)
        {
          String oligoProperty = (String)itsTableModel.getValueAt(ASPEPropsPanel.CAPTURE_PROBE_ROW, 0);

          if (oligoProperty.indexOf("Primer") != -1)
          {
            selectedRow = (itsTable.getSelectedRow() / 5) * 5;
            SequenceUtil.copyToClipboard((String)itsTable.getValueAt(selectedRow + 1, 2));
          }
          else
          {
            if (oligoProperty.indexOf("Mutant") != -1)
            {

              if (itsTableModel.getRowCount() > 3)
              {
                oligoProperty = (String)itsTableModel.getValueAt(ASPEPropsPanel.WILD_PROBE_ROW, 0);

                if (oligoProperty.indexOf("Primer") != -1)
                {
                  selectedRow = (itsTable.getSelectedRow() / 6) * 6;

                  String wildProbe = (String)itsTable.getValueAt(selectedRow + 1, 2);
                  SequenceUtil.copyToClipboard("Wild ASPE: " + wildProbe + "\n" + "Mutant ASPE: "
                      + (String)itsTable.getValueAt(selectedRow + 2, 2));

                }
                else
                {
                  selectedRow = (itsTable.getSelectedRow() / 3) * 3;

                  String wildProbe = (String)itsTable.getValueAt(selectedRow + 1, 2);
                  SequenceUtil.copyToClipboard("Wild ASPE: " + wildProbe + "\n" + "Mutant ASPE: "
                      + (String)itsTable.getValueAt(selectedRow + 2, 2));
                }

              }
              else
              {
                String wildProbe = (String)itsTable.getValueAt(1, 2);
                SequenceUtil.copyToClipboard("Wild ASPE: " + wildProbe + "\n" + "Mutant ASPE: "
                    + (String)itsTable.getValueAt(2, 2));

              }

            }
            else
            {
              selectedRow = (itsTable.getSelectedRow() / 2) * 2;
              SequenceUtil.copyToClipboard((String)itsTable.getValueAt(selectedRow + 1, 2));
            }
          }
        }
        else
        {
          SequenceUtil.copyToClipboard((String)itsTable.getValueAt(1, 2));
        }

      }
    });
    itsPopupMenu.add(itsCopyASPEMenuItem);

    // Tables of two rows or fewer copy nothing. The first of rows 1, 2 and 3 whose label contains
    // Sense Primer sets the layout: row 1 gives 4-row blocks copying block+1, row 2 gives 5-row
    // blocks copying block+2, and row 3 gives 6-row blocks copying block+3. Rows 2 and 3 are
    // checked only with more than four rows; for a row 3 match with selected row 14, 14/6*6 = 12,
    // so row 15 is copied.
    itsCopySensePrimerMenuItem = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_SENSE_PRIMER"))
    {

      public void actionPerformed(ActionEvent actionevent)
      {
        int selectedRow = -1;
        String strEnd = "";
        selectedRow = itsTable.getSelectedRow();

        strEnd = "";
        if (itsTableModel.getRowCount() > 2)
        {
          String oligoProperty = (String)itsTableModel.getValueAt(ASPEPropsPanel.ACC_NUM_ROW, 0);

          if (oligoProperty.indexOf("Sense Primer") != -1)
          {
            selectedRow = (itsTable.getSelectedRow() / 4) * 4;
            SequenceUtil.copyToClipboard((String)itsTable.getValueAt(selectedRow + 1, 2));
          }
          else
          {

            if (itsTableModel.getRowCount() > 4)
            {

              oligoProperty = (String)itsTableModel.getValueAt(ASPEPropsPanel.CAPTURE_PROBE_ROW, 0);

              if (oligoProperty.indexOf("Sense Primer") != -1)
              {
                selectedRow = (itsTable.getSelectedRow() / 5) * 5;
                SequenceUtil.copyToClipboard((String)itsTable.getValueAt(selectedRow + 2, 2));
              }
              else
              {
                oligoProperty = (String)itsTableModel.getValueAt(ASPEPropsPanel.WILD_PROBE_ROW, 0);

                if (oligoProperty.indexOf("Sense Primer") != -1)
                {
                  selectedRow = (itsTable.getSelectedRow() / 6) * 6;
                  SequenceUtil.copyToClipboard((String)itsTable.getValueAt(selectedRow + 3, 2));
                }
              }
            }

          }
        }

      }
    });
    itsPopupMenu.add(itsCopySensePrimerMenuItem);

    // Mirrors Copy Sense Primer with each copied row one further down: block+2, block+3 or block+4
    // for 4-, 5- or 6-row blocks.
    itsCopyAntiSensePrimerMenuItem = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_ANTI_SENSE_PRIMER"))
    {

      public void actionPerformed(ActionEvent actionevent)
      {
        int selectedRow = -1;
        String strEnd = "";
        selectedRow = itsTable.getSelectedRow();

        strEnd = "";
        if (itsTableModel.getRowCount() > 2)
        {
          String oligoProperty = (String)itsTableModel.getValueAt(ASPEPropsPanel.ACC_NUM_ROW, 0);

          if (oligoProperty.indexOf("Sense Primer") != -1)
          {
            selectedRow = (itsTable.getSelectedRow() / 4) * 4;
            SequenceUtil.copyToClipboard((String)itsTable.getValueAt(selectedRow + 2, 2));
          }
          else
          {

            if (itsTableModel.getRowCount() > 4)
            {

              oligoProperty = (String)itsTableModel.getValueAt(ASPEPropsPanel.CAPTURE_PROBE_ROW, 0);

              if (oligoProperty.indexOf("Sense Primer") != -1)
              {
                selectedRow = (itsTable.getSelectedRow() / 5) * 5;
                SequenceUtil.copyToClipboard((String)itsTable.getValueAt(selectedRow + 3, 2));
              }
              else
              {
                oligoProperty = (String)itsTableModel.getValueAt(ASPEPropsPanel.WILD_PROBE_ROW, 0);

                if (oligoProperty.indexOf("Sense Primer") != -1)
                {
                  selectedRow = (itsTable.getSelectedRow() / 6) * 6;
                  SequenceUtil.copyToClipboard((String)itsTable.getValueAt(selectedRow + 4, 2));
                }
              }
            }

          }
        }

      }
    });
    itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);

    itsCopyAllBasesMenuItem = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_ALL_BASES"))
    {

      // Joins column 2 of every row, skipping blank cells, one sequence per line with a trailing
      // newline; each cell must be a non-null String or the cast and trim fail.
      public void actionPerformed(ActionEvent actionevent)
      {
        String strEnd = "";
        for (int i = 0; i < itsTable.getRowCount(); i++)
        {
          if (!((String)itsTable.getValueAt(i, 2)).trim().equals(""))
          {
            strEnd = strEnd + (String)itsTable.getValueAt(i, 2) + "\n";
          }
        }

        SequenceUtil.copyToClipboard(strEnd);
      }
    });
    itsPopupMenu.add(itsCopyAllBasesMenuItem);

    itsCopyAllTableData = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_ALL"))
    {

      public void actionPerformed(ActionEvent actionevent)
      {

        // Copies the tab-separated dump built by getAllTableData.
        SequenceUtil.copyToClipboard(getAllTableData());
      }
    });
    itsPopupMenu.add(itsCopyAllTableData);

    itsExportToFileTableData = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("EXPORT_TO_FILE"))
    {

      public void actionPerformed(ActionEvent actionevent)
      {

        try
        {
          itsTopFrame.getApp();
		int fileChoserType = PApplication.getAppPreferences().getFileChoserType();
		    itsTopFrame.getApp(); PApplication.getAppPreferences();
		    // 1 selects the AWT file dialog
		    if (fileChoserType == 1) {
		      FileDialog fDialog = new FileDialog(itsTopFrame, "Save", FileDialog.SAVE);

		      itsTopFrame.getApp();
			String folderName = PApplication.getAppPreferences().getOutputPath();

		      String accnNo = "Result.csv";
		      File file = new File(folderName);

		      if (!file.exists())
		      {
		        file.mkdirs();
		      }

		      fDialog.setDirectory(folderName);

		      fDialog.setFile(accnNo);
		      fDialog.show();

		      String filePath = fDialog.getDirectory();
		      accnNo = fDialog.getFile();

		      // FileDialog.getFile returns null when the dialog is cancelled, so nothing is
		      // written in that case.
		      if (accnNo != null)
		      {
		        String qryStr = "";

		        // Appends .csv unless the upper-cased name already contains .CSV anywhere: 'run'
		        // becomes 'run.csv', while 'Run.CSV' is kept as typed.
		        if (accnNo.toUpperCase().indexOf(".CSV") == -1)
		        {
		          qryStr = filePath + accnNo + ".csv";

		        }
		        else
		        {
		          qryStr = filePath + accnNo;

		        }

		        SequenceUtil.writeFile(getAllTableData(), qryStr);
		        SiteLauncher.displaySite("file://" + qryStr);
		      }
		    }
		    else {

		      itsTopFrame.getApp();
		      // The default path joins the output folder and Result.csv with the platform
		      // separator; its parent folder is created so the chooser can open in it.
		      String qryStr = PApplication.getAppPreferences().getOutputPath() + System.getProperty("file.separator")
		          + "Result.csv";
		      File f = new File(qryStr);
		      File f1 = f.getParentFile();
		      if (!f1.exists())
		      {
		        f1.mkdirs();
		      }

		      PFileChooser fileChooser = new PFileChooser(new File(qryStr));

		      fileChooser.setHomeButtonToolTip(PApplication.APP_NAME);
		      fileChooser.setHomeButtonText(PApplication.APP_NAME);
		      fileChooser.setApproveButtonMnemonic(KeyEvent.VK_S);

		      fileChooser.setSelectedFile(new File(qryStr));

		      // Only an approved save writes; cancelling or closing the chooser leaves the action
		      // without output.
		      if (fileChooser.showSaveDialog(itsTopFrame) == JFileChooser.APPROVE_OPTION)
		      {

		        String filePath = fileChooser.getSelectedFile().getAbsolutePath();
		        if (filePath.toUpperCase().indexOf(".CSV") == -1)
		        {
		          filePath = filePath + ".csv";

		        }

		        SequenceUtil.writeFile(getAllTableData(), filePath);
		        SiteLauncher.displaySite("file://" + filePath);
		      }
		    }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }

      }
    });
    itsPopupMenu.add(itsExportToFileTableData);

    itsExportToHTMLFileTableData = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("EXPORT_TO_HTML_FILE"))
    {

      // Follows the CSV export flow with Result.html as the default name; constructing
      // HTMLExporter with the table and chosen path is the only step taken before the path is
      // passed to SiteLauncher.
      public void actionPerformed(ActionEvent actionevent)
      {

        try
        {

          itsTopFrame.getApp();
    		int fileChoserType = PApplication.getAppPreferences().getFileChoserType();
    		    itsTopFrame.getApp(); PApplication.getAppPreferences();
    		    // 1 selects the AWT file dialog
    		    if (fileChoserType == 1) {
    		      FileDialog fDialog = new FileDialog(itsTopFrame, "Save", FileDialog.SAVE);

    		      itsTopFrame.getApp(); 
    		    	String folderName = PApplication.getAppPreferences().getOutputPath();
    		      String accnNo = "Result.html";
    		      File file = new File(folderName);

    		      if (!file.exists())
    		      {
    		        file.mkdirs();
    		      }

    		      fDialog.setDirectory(folderName);

    		      fDialog.setFile(accnNo);
    		      fDialog.show();

    		      String filePath = fDialog.getDirectory();
    		      accnNo = fDialog.getFile();

    		      if (accnNo != null)
    		      {
    		        String qryStr = "";

    		        // A name containing .HTM, which also covers .HTML, is kept as typed; any other
    		        // name gets .html appended, so 'report' becomes 'report.html' and 'page.htm'
    		        // is unchanged.
    		        if (accnNo.toUpperCase().indexOf(".HTML") == -1)
    		        {
    		          if (accnNo.toUpperCase().indexOf(".HTM") == -1)
    		          {
    		            qryStr = filePath + accnNo + ".html";
    		          }
    		          else
    		          {
    		            qryStr = filePath + accnNo;
    		          }
    		        }
    		        else
    		        {
    		          qryStr = filePath + accnNo;

    		        }
    		        HTMLExporter exporter = new HTMLExporter(itsTable, qryStr);
    		        SiteLauncher.displaySite("file://" + qryStr);
    		      }

    		    }

    		    else {
					
    		      itsTopFrame.getApp();
					String qryStr = PApplication.getAppPreferences().getOutputPath() + System.getProperty("file.separator")
				        + "Result.html";
				    File f = new File(qryStr);
				    File f1 = f.getParentFile();
				    if (!f1.exists())
				    {
				      f1.mkdirs();
				    }

				    PFileChooser fileChooser = new PFileChooser(new File(qryStr));

				    fileChooser.setHomeButtonToolTip(PApplication.APP_NAME);
				    fileChooser.setHomeButtonText(PApplication.APP_NAME);
				    fileChooser.setApproveButtonMnemonic(KeyEvent.VK_S);

				    fileChooser.setSelectedFile(new File(qryStr));

				    if (fileChooser.showSaveDialog(itsTopFrame) == JFileChooser.APPROVE_OPTION)
				    {

				      String filePath = fileChooser.getSelectedFile().getAbsolutePath();
				      // Same naming rule as the dialog branch: a path without .HTM gains .html.
				      if (filePath.toUpperCase().indexOf(".HTML") == -1)
				      {
				        if (filePath.toUpperCase().indexOf(".HTM") == -1)
				        {
				          filePath = filePath + ".html";

				        }
				      }

				      HTMLExporter exporter = new HTMLExporter(itsTable, filePath);

				      SiteLauncher.displaySite("file://" + filePath);
				    }

    		    }

        }
        catch (Exception e)
        {
          e.printStackTrace();
        }

      }
    });
    itsPopupMenu.add(itsExportToHTMLFileTableData);
    itsTable.addMouseListener(new MouseAdapter()
    {

      // Press and click both sync the enabled state of the two primer copy items with
      // isPrimerResultExists; the other items are left as they are.
      public void mouseClicked(MouseEvent e)
      {
        if (isPrimerResultExists)
        {
          itsCopyAntiSensePrimerMenuItem.setEnabled(true);

          itsCopySensePrimerMenuItem.setEnabled(true);

        }
        else
        {
          itsCopyAntiSensePrimerMenuItem.setEnabled(false);

          itsCopySensePrimerMenuItem.setEnabled(false);

        }

      }

      public void mousePressed(MouseEvent e)
      {
        if (isPrimerResultExists)
        {
          itsCopyAntiSensePrimerMenuItem.setEnabled(true);

          itsCopySensePrimerMenuItem.setEnabled(true);

        }
        else
        {
          itsCopyAntiSensePrimerMenuItem.setEnabled(false);

          itsCopySensePrimerMenuItem.setEnabled(false);

        }

      }

      public void mouseReleased(MouseEvent e)
      {

      }

    });

  }

  /**
   * Builds tab-separated text: a line of header names, a line of units, then one line per row in
   * view order; every cell, including the last, is followed by a tab, and null cells print as
   * 'null'. Columns are looked up by name, so each name must equal an identifier set in
   * initTableHeaderRenderer, and with duplicate names both lookups would find the first such
   * column.
   */
  private String getAllTableData()
  {
    int rowCount = itsTable.getRowCount();
    int colCount = itsTable.getColumnCount();

    StringBuffer s = new StringBuffer();

    HeaderUnitModel colStr;
    for (int col = 0; col < colCount; col++)
    {
      colStr = (HeaderUnitModel)itsTable.getColumn(itsTable.getColumnName(col)).getHeaderValue();
      s.append(colStr.getHeader() + "\t");

    }
    s.append("\n");

    for (int i = 0; i < colCount; i++)
    {
      colStr = (HeaderUnitModel)itsTable.getColumn(itsTable.getColumnName(i)).getHeaderValue();
      s.append(colStr.getUnit() + "\t");

    }

    s.append("\n");

    for (int row = 0; row < rowCount; row++)
    {

      for (int col = 0; col < colCount; col++)
      {
        s.append(itsTable.getValueAt(row, col) + "\t");
      }

      s.append("\n");
    }

    return s.toString();

  }

  /*
   * Builds a warning message when the Sense Tm or Anti-Sense Tm is below the Taq Opt Tm.
   */
  public String updateWarningMessage(float txtSenseTm, float txtAntiSenseTm, float txtTaqOptTm)
  {
    String msg = "";
    String firstString = " \nFor success at the reaction temperature of ";

    String middleString1 = "º" + "C, please increase";
    String lastString = " primer concentration.";

    float senseTm = txtSenseTm;
    float antiSenseTm = txtAntiSenseTm;
    float taqOptTm = txtTaqOptTm;

    if ((senseTm < taqOptTm) && (antiSenseTm < taqOptTm))
    {
      if (senseTm > antiSenseTm)
      {
        msg = firstString + taqOptTm + middleString1 + " anti-sense" + lastString;
      }
      else
      {
        msg = firstString + taqOptTm + middleString1 + " sense" + lastString;
      }

    }
    else if (senseTm < taqOptTm)
    {
      msg = firstString + taqOptTm + middleString1 + " sense" + lastString;
    }

    else if (antiSenseTm < taqOptTm)
    {
      msg = firstString + taqOptTm + middleString1 + " anti-sense" + lastString;
    }
    return msg;
  }

  /**
   * Returns the Sense Tm for the Sense Primer.
   * 
   * @return Tm of Sense Primer, on success. Return 0F otherwise.
   */
  private float getSensePrimerTm()
  {
    // Rounds the selected row down to a 5-row block and parses column 6 of block+CAPTURE_PROBE_ROW
    // (block+2). Any failure returns 0, including an empty string when isPrimerResultExists is
    // false, a non-numeric cell or a bad index. With no selection the block is row 0, because -1/5
    // is 0.
    try
    {
      int range = 5;
      int row = (this.itsTable.getSelectedRow() / range) * range;

      if (row<0)
      {
        return  0F;  
      }

      String txtSenseTm = "";

      if (this.isPrimerResultExists)
      {
        txtSenseTm = (String)this.itsTable.getValueAt((row + ASPEPropsPanel.CAPTURE_PROBE_ROW), 6);
      }
      return Float.parseFloat(txtSenseTm);
    }
    catch (Exception e)
    {
      return 0.0F;
    }
  }

  /**
   * Returns the Anti-Sense Tm for the Anti-Sense Primer.
   * 
   * @return Tm of Anti-Sense Primer, on success. Return 0F otherwise.
   */
  private float getAntiSensePrimerTm()
  {
    // Same as getSensePrimerTm, but reads block+WILD_PROBE_ROW (block+3).
    try
    {

      int range = 5;
      int row = (this.itsTable.getSelectedRow() / range) * range;

      if (row<0)
      {
        return  0F;  
      }

      String txtAntiSenseTm = "";
      if (this.isPrimerResultExists)
      {
        txtAntiSenseTm = (String)this.itsTable.getValueAt((row + ASPEPropsPanel.WILD_PROBE_ROW), 6);
      }
      return Float.parseFloat(txtAntiSenseTm);
    }
    catch (Exception e)
    {
      return 0.0F;
    }
  }

  /**
   * Returns the TaqOpt Tm for the Sense Primer.
   * 
   * @return Tm of TaqOpt, on success. Return 0F, in case TaqOpt Tm does not exists
   */
  private float getTaqOptTm()
  {
    // Reads column 13 of block+4 under the same 5-row rounding; any exception gives 0.
    try
    {

      int range = 5;
      int row = (this.itsTable.getSelectedRow() / range) * range;

      if (row<0)
      {
        return  0F;  
      }

      String txtTaqOptTm = "";
      if (this.isPrimerResultExists)
      {
        txtTaqOptTm = (String)this.itsTable.getValueAt((row + 4), 13);
      }
      return Float.parseFloat(txtTaqOptTm);
    }
    catch (Exception e)
    {
      return 0.0F;
    }
  }

  public void setTopFrame(TopFrame topFrame)
  {
    this.itsTopFrame = topFrame;

  }

  /**
   * Puts the status caption on the left and itsErrorLabel, coloured with the shared error colour,
   * in the rest of the row; init must have created itsErrorLabel first.
   */
  protected JPanel createErrorPanel()
  {
    JPanel errorPanel = new JPanel();
    errorPanel.setLayout(new BorderLayout());

    JLabel errorTxtLbl = new JLabel("  " + MenuBundle.getValue("STATUS_LBL") + " ");

    itsErrorLabel.setForeground(GUIConstants.ERROR_COLOR);

    errorPanel.add(errorTxtLbl, BorderLayout.WEST);
    errorPanel.add(itsErrorLabel, BorderLayout.CENTER);

    JPanel errorPanel1 = new JPanel();
    errorPanel1.setLayout(new BoxLayout(errorPanel1, BoxLayout.Y_AXIS));
    errorPanel1.add(errorPanel);

    return errorPanel1;
  }

  /**
   * The label always shows the full text; only the tooltip changes. Text over 110 characters gets
   * an HTML tooltip broken after character 110, so 150 characters become 110 + <br> + 40. Text of
   * one character or less clears the tooltip, and a null argument throws.
   */
  public void setError(String errorText)
  {
    String tooltipText = errorText;
    int maxChar = 110;
    if (errorText.length() > maxChar)
    {
      String firstLine = errorText.substring(0, maxChar);
      String secondLine = errorText.substring(maxChar, errorText.length());
      tooltipText = "<html>" + firstLine + "<br>" + secondLine;

    }
    this.itsErrorLabel.setText(errorText);
    if (tooltipText.length() > 1)
    {
      this.itsErrorLabel.setToolTipText(tooltipText);
    }
    else
    {
      this.itsErrorLabel.setToolTipText(null);
    }
  }

  /**
   * Runs on every selection event, including those fired while a selection is still adjusting, and
   * replaces the warning line with the message built from the three Tm getters; when all three
   * return 0, no primer is below the reaction Tm and the line is blank.
   */
  private class TableSelectionListener implements ListSelectionListener
  {

    public void valueChanged(ListSelectionEvent e)
    {

      String statusMsg2 = "";
      statusMsg2 = updateWarningMessage(getSensePrimerTm(), getAntiSensePrimerTm(), getTaqOptTm());

      setStatus2Value(statusMsg2);
    }

  }

}
