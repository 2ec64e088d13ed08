/*
 * Shows probe-array groups in a table whose first three columns are group name, search status and
 * sequence count, with an optional serial-number row header. The model's SortButtonRenderer draws
 * every column header and supplies the arrow images and the per-column tooltips set on mouse
 * events. The status column's text color depends on its value. sort reorders the model's row
 * vectors with a GroupSeqRowComparator built around this panel, then reselects the group that was
 * selected before.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.data.PrimerConstants;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;
import com.braderen.oligoproject.pamarray.PamArrayBundle;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class PamArrayGroupSeqPanel extends ViewPanel {

  /**
   * sort does nothing while isSorted is false; itsColumnToSort is the column that sort marks as
   * pressed and selected in the header renderer.
   */
  int itsColumnToSort;
  boolean isUpAccNo = true, isUpStatus = true, isUpSeqCount = true;
  protected JTable itsRowHeaderTable;
  boolean isSerialNumTobeShown = false;

  protected static final int PAMARRAY_PROBE_GROUP_COL_INDEX = 0;
  protected static final int NO_OF_SEQ_COL_INDEX = 2;
  protected static final int PAMARRAY_SEARCH_STATUS_COL_INDEX = 1;
  protected JScrollPane itsScrollPane;
  protected Vector itsColNameVector;
  boolean isSorted = false;
  /**
   * Name of the row that was selected when sort last ran with a selection. It is kept across calls
   * and used to reselect that row after sorting.
   */
  private String itsSelectedSetName = "";

  protected Color itsMaroonColor = new Color(.75F, 0.00F, .3F);

  private GroupSeqRowComparator itsRowComparator = new GroupSeqRowComparator(this);

  public PamArrayGroupSeqPanel(PDefaultTableModel model, Vector pColNameVector,PDefaultTableModel rowHeaderModel,boolean pSerialNumTobeShown) {
	super(model);
	itsColNameVector = pColNameVector;
	itsRowHeaderTable = new JTable(rowHeaderModel);
	isSerialNumTobeShown = pSerialNumTobeShown;
	// itsTableModel is assigned before initialize, which installs it on the table.
	this.itsTableModel = model;
	initialize();
  }

  protected void setHeaderImages() {
	PDefaultTableModel tableModel = (PDefaultTableModel)itsTable.getModel();
	SortButtonRenderer headerRenderer = tableModel.getHeaderRenderer();
	TableColumn column;
	// Every column gets the shared header renderer and the same up and down arrow images,
	// whichever case of the switch it falls into.
	for(int i = 0; i < itsTable.getModel().getColumnCount(); i++){
	  column = itsTable.getColumnModel().getColumn(i);
	  column.setHeaderRenderer(headerRenderer);

	  switch(i){
		case PAMARRAY_PROBE_GROUP_COL_INDEX :	//PAMARRAY PROBE GROUP NAME COL INDEX
		case PAMARRAY_SEARCH_STATUS_COL_INDEX :	//PAMARRAY SEARCH STATUS COL INDEX
		case NO_OF_SEQ_COL_INDEX :			//NO OF SEQUENCES COL INDEX
		  headerRenderer.setImages(i,"ArrowUp.gif","ArrowDown.gif","");
		  break;
		default:
		  headerRenderer.setImages(i,"ArrowUp.gif","ArrowDown.gif","");
		  break;
	  }
	}
	itsTable.getTableHeader().repaint();
  }

  protected void setHeaderToolTips(MouseEvent evt) {
	try{
	  PDefaultTableModel groupSeqTableModel = (PDefaultTableModel)itsTable.getModel();
	  SortButtonRenderer headerRenderer = groupSeqTableModel.getHeaderRenderer();
	  // columnAtPoint returns -1 when the pointer is past the last column; getColumn then throws,
	  // and the exception is caught and printed.
	  int col = itsTable.columnAtPoint(evt.getPoint());
    int modIndex = col ;
	  TableColumn column = itsTable.getColumnModel().getColumn(modIndex);
	  column.setHeaderRenderer(headerRenderer);
	  // The renderer component for row 0 of the hovered column is the header button whose tooltip
	  // is set.
	  JButton btn = (JButton)headerRenderer.getTableCellRendererComponent(itsTable, null, false, false, 0, col);
	  switch(col){
		case PAMARRAY_PROBE_GROUP_COL_INDEX : 
		  btn.setToolTipText(PamArrayBundle.getValue("NAME_OF_MUX_SET"));
		  break;
		case PAMARRAY_SEARCH_STATUS_COL_INDEX : 
		  btn.setToolTipText(MenuBundle.getValue("PAMARRAY_SEARCH_TOOLTIP"));
		  break;
		case NO_OF_SEQ_COL_INDEX : 
		  btn.setToolTipText(MenuBundle.getValue("NO_OF_SEQUENCES"));
		  break;
		default:
		  btn.setToolTipText(null);
		  break;
	  }
	}
	catch(Exception e){
	  e.printStackTrace();
	}
	itsTable.getTableHeader().repaint();
  }

  @Override
  protected void setForegroundColor(Component c, int pRowNo,int pColNo ) {
	  // Only the status column is colored. Trimmed text equal to complete, ignoring case, is blue;
	  // text equal to PrimerConstants.labelNames[3] is maroon; any other text is also blue. Every
	  // other column is black. The status value must be a non-null String, or the cast or the trim
	  // throws.
	  if(pColNo == 1) {
		  String temp = ((String) itsTableModel.getValueAt(pRowNo, pColNo)).trim();
		  int pos = -1;
		if(temp.equalsIgnoreCase("complete")) {
		  pos = 0;
		}
		else if(temp.equalsIgnoreCase(PrimerConstants.labelNames[3])) {
		  pos = 1;
		}
		switch(pos) {
		  case 0 :
			c.setForeground(Color.blue);
			break;
		  case 1 :
			c.setForeground(itsMaroonColor);
			break;
		  default :
			c.setForeground(Color.blue);
		}

	  }
	  else
		c.setForeground(Color.black);
  }

  protected void initialize() {
	itsTable.setModel(itsTableModel);
	//Sets the Header to change the appearance when the columns are sorted 
	JTableHeader header = itsTable.getTableHeader();
	PDefaultTableModel tableModel = (PDefaultTableModel)itsTable.getModel();
	tableModel.addHeader(header);
	// Header height is fixed at 20 pixels, keeping the current width.
	header.setPreferredSize(new Dimension(header.getWidth(), 20));
	setHeaderImages();
	itsTable.getTableHeader().addMouseListener(new GroupSeqMouseListener(this));
	//Several row ranges can be selected at a time
	itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	//Creates a ScrollPane to hold the JTable
	itsScrollPane = new JScrollPane(itsTable);
	setScrollPaneHeaderProperty();
	setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
	// BoxLayout ignores the WEST constraint, so the scroll pane is simply laid out along the x
	// axis.
	add(itsScrollPane,BorderLayout.WEST);
  }

  protected int getColumnModelIndex(int columnIndex, int generalErrorCount) {
	// The model index equals the view index here; the error count is not used.
	return columnIndex;
  }

  public void setScrollValue(int pVal) {
	itsScrollPane.getVerticalScrollBar().setValue(pVal);
  }
  
  public int getScrollValue(){
	return itsScrollPane.getVerticalScrollBar().getValue();
  }

  private void setScrollPaneHeaderProperty() {
	if(isSerialNumTobeShown) {
	  setRowHeaderTableProperties();
	  JPanel innerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	  // getColumn looks up by identifier, so the row-header model must have a column whose
	  // identifier is the empty string, or an IllegalArgumentException is thrown. That column is
	  // widened to 50 pixels.
	  itsRowHeaderTable.getColumn("").setPreferredWidth(50);
	  innerPanel.add(itsRowHeaderTable);
	  itsScrollPane.setRowHeaderView(innerPanel);
	  JLabel rowNoHeaderLabel = new JLabel(MenuBundle.getValue("SEQUENCE_INDEX_HEADER"), JLabel.CENTER);
	  rowNoHeaderLabel.setToolTipText(MenuBundle.getValue("SEQUENCE_INDEX_TOOLTIP"));
	  JPanel jp = new JPanel(new BorderLayout());
	  jp.add(rowNoHeaderLabel, BorderLayout.CENTER);
	  jp.setBorder(BorderFactory.createRaisedBevelBorder());
	  itsScrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, jp);
	}
  }

  private void setRowHeaderTableProperties() {
	itsRowHeaderTable.setRowSelectionAllowed(false);
	itsRowHeaderTable.setEnabled(false);
	itsRowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());
	// The background is copied from a new AWT Button, so the row header shares the platform's
	// default button color.
	itsRowHeaderTable.setBackground((new Button("")).getBackground());
  }

  public void sort() {
	if(!isSorted) {
	  return;
	}
	// For changing Header images
	SortButtonRenderer renderer = itsTableModel.getHeaderRenderer();
	// The header renderer is updated and repainted before the empty check, so the sort column
	// shows as pressed even when there are no rows.
	renderer.setPressedColumn(itsColumnToSort);
	renderer.setSelectedColumn(itsColumnToSort);
	itsTableModel.getTableHeader().repaint();
	// Nothing to sort when the table is empty
	if(itsTableModel.getRowCount() == 0) {
	  return;
	}
	int selectedRowIndex = itsTable.getSelectedRow();
	// Rows are reordered only when a row is selected. Without a selection the model keeps its
	// order, and any name stored by an earlier call is reselected below.
	if(selectedRowIndex > -1) {
	  itsSelectedSetName = (String) ((Vector) itsTableModel.getRowDataVector().get(selectedRowIndex)).get(0);
	  Collections.sort(itsTableModel.getRowDataVector(), itsRowComparator);
	  itsTableModel.fireTableDataChanged();
	}
	Vector searioueResult = itsTableModel.getRowDataVector();
	int counter = 0;
	if(!itsSelectedSetName.equalsIgnoreCase("")) {
	  // Linear search in which counter advances inside the condition, so when the loop stops at
	  // the match, counter is one past it. Example with rows A, B, C and the name b: A fails and
	  // counter becomes 1; B matches ignoring case and counter becomes 2; row 1 is then selected.
	  while(!((String) ((Vector) searioueResult.get(counter++)).get(0)).equalsIgnoreCase(itsSelectedSetName) && (counter - 1) < searioueResult.size()) {
	  }
	  itsTable.setRowSelectionInterval(counter - 1, counter - 1);
	  itsTable.updateUI();
	}
  }
}
