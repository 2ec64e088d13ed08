/*
 * Shows probe results in a single-selection table below an error panel, with a popup menu that can
 * export the whole table. The export action gets a target path from either a Swing file chooser or
 * the native file dialog, depending on a stored preference. It then writes the text built by
 * getAllTableData to that path and opens the file through SiteLauncher. The setForegroundColor
 * override of the OligoPanel hook picks text colors from the strand names in model column 0 and a
 * code in model column 12.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.OligoPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.IToolkitConstants;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.PMenuItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

    public class ProbePanel extends OligoPanel{
        /**
         * These hold the column-0 model values of rows 0 and 1. They are reread on every
         * setForegroundColor call and are only used inside it.
         */
        private String itsFirstRowColor;
        private String itsSecondRowColor = "";
        private TopFrame itsTopFrame;
        /**
         * Owner of the Swing save dialog. It stays null until setParentFrame is called.
         */
        private TopFrame itsParentFrame;
		
		public ProbePanel(PDefaultTableModel model, TopFrame topFrame) {
			super(model);
			itsTopFrame = topFrame;
			init();		
		}

		public void setParentFrame(TopFrame parentFrame) {
			itsParentFrame = parentFrame;
		}
		
		/**
		 * Stacks the error panel above the scrolled table. It then adds two popup entries: a copy
		 * item with a Ctrl+Alt+R accelerator and the export action.
		 */
		private void init() {
		  setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		  add(createErrorPanel());
		  add(new JScrollPane(itsTable));
		  itsPopupMenu.add(
			new PMenuItem(MenuBundle.getValue("POPUP_PROBE_COPY"))).setAccelerator(
																			   KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
		  itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
          setColumnSize();
		  
		  // "Export to File" menu item
		  final Action exportAction = new AbstractAction("Export to File") {
			public void actionPerformed(ActionEvent e) {
			  try {
				//MenuItem clicked 
				int fileType = itsTopFrame.getApp().getAppPreferences().getFileChoserType();
				String separator = System.getProperty("file.separator");
				itsTopFrame.getApp().getAppPreferences();
				// 0 selects the Swing file chooser, anything else the native file dialog
				if(fileType == 0) {
				  // The suggested target is <working dir>/Output/Result.csv, while the chooser
				  // itself opens in the working directory.
				  String fileName = System.getProperty("user.dir");
				  fileName = fileName + separator + "Output";
				  fileName = fileName + separator + "Result.csv";
				  
				  PFileChooser fileChooser = new PFileChooser(new File(System.getProperty("user.dir")+ 
																	   System.getProperty("file.separator")));			
				  fileChooser.setSelectedFile(new File(fileName));
				  fileChooser.setHomeButtonToolTip(PApplication.APP_NAME);
				  fileChooser.setHomeButtonText(PApplication.APP_NAME);
				  
				  int returnVal = fileChooser.showSaveDialog(itsParentFrame);
				  if(returnVal == PFileChooser.APPROVE_OPTION) {
					fileName = fileChooser.getSelectedFile().getAbsolutePath();
					// The test looks for ".CSV" anywhere in the upper-cased path. So "Result"
					// becomes "Result.csv", but "a.csv.txt" is kept unchanged.
					if(fileName.toUpperCase().indexOf(".CSV") == -1)
					  fileName = fileName + ".csv";
					SequenceUtil.writeFile(getAllTableData(),fileName);
					//open the content in the default browser
					String url = "file://" + fileName;
					SiteLauncher.displaySite(url);
				  }
				} else {
				  FileDialog fd = new FileDialog(itsTopFrame,"Save",FileDialog.SAVE);
				  String directory = new String(System.getProperty("user.dir") + separator
											   + "Output" + separator );
				  
				  String file  = FileBundle.getValue("DEFAULT_RESULT_FILE");
				  
				  File fl = new File(directory+file);
				  
				  // The Output folder is created before the dialog opens, so setDirectory points
				  // at a folder that exists.
				  if (!fl.getParentFile().exists())
					fl.getParentFile().mkdirs();
				  
				  fd.setDirectory(directory);
				  fd.setFile(file);
				  fd.show();
				  directory = fd.getDirectory();
				  file  = fd.getFile();
				  String fileName = null;
				  
				  // getFile returns null when the dialog is cancelled. In that case fileName stays
				  // null and nothing is written or opened.
				  if (file != null)
					fileName = new File(directory + file).getAbsoluteFile().toString();
				  
				  if(fileName != null) {
					if(fileName.toUpperCase().indexOf(".CSV") == -1)
					  fileName = fileName + ".csv";
					SequenceUtil.writeFile(getAllTableData(),fileName);
					
					//open the content in the default browser
					String url = "file://" + fileName;
					SiteLauncher.displaySite(url);
				  }
				}
			  } catch(Exception ex) {
				// Any failure is only printed, including a bad header cast or a write error, and
				// the user sees no message.
				ex.printStackTrace();
			  } 
			}
		  };
		  
		  final JMenuItem exportMenuItem = new JMenuItem(exportAction);
		  itsPopupMenu.add(exportMenuItem);
		}
		
		/**
		 * Builds tab-separated text in view column order: one line of header names, one line of
		 * units, then one line per table row, with a tab after every value, including the last.
		 * Example: columns A (unit nt) and B (unit C) with one row 20, 55 give
		 * "A\tB\t\nnt\tC\t\n20\t55\t\n". Every column's header value must be a HeaderUnitModel, or
		 * the cast throws.
		 */
		private String getAllTableData() {
		  int rowCount = itsTable.getRowCount();
		  int colCount = itsTable.getColumnCount();
		  StringBuffer tableData = new StringBuffer();
		  
		  for(int idx=0; idx< colCount; idx++) {
			String colName = itsTable.getColumnName(idx);
			TableColumn col = itsTable.getColumn(colName);
			HeaderUnitModel headerData = (HeaderUnitModel)col.getHeaderValue();
			tableData.append(headerData.getHeader()+"\t");
		  }
		  tableData.append("\n");
		  
		  for(int idx=0; idx< colCount; idx++) {
			String colName = itsTable.getColumnName(idx);
			TableColumn col = itsTable.getColumn(colName);
			HeaderUnitModel headerData = (HeaderUnitModel)col.getHeaderValue();
			tableData.append(headerData.getUnit()+"\t");
		  }
		  tableData.append("\n");
		  
		  // Cells are read through the view, so a sorted or reordered table is exported as shown.
		  for(int idx1=0; idx1< rowCount; idx1++) {
			for(int idx2=0; idx2< colCount; idx2++) {
			  tableData.append(itsTable.getValueAt(idx1, idx2)+"\t");
			}
			tableData.append("\n");
		  }
		  return tableData.toString();
		}
		
		@Override
		protected void setForegroundColor(Component comp, int row, int col) {
		  itsFirstRowColor = (String)itsTableModel.getValueAt(0,0);
		  if(itsTableModel.getRowCount() <= 1) {
			if(itsFirstRowColor.equals(SequenceUtil.strandName(1))) {
			  comp.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			} else {
			  comp.setForeground(Color.blue);
			}
			return;
		  }
		  
		  itsSecondRowColor = (String)itsTableModel.getValueAt(1,0);
		  if(itsFirstRowColor.equals(itsSecondRowColor)) {
			if(itsFirstRowColor.equals(SequenceUtil.strandName(1))) {
			  comp.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			} else {
			  comp.setForeground(Color.blue);
			}
			return;
		  }
		  
		  // column 12 of the model holds the subject type code of the row
		  switch(row) {
		  case 0:
			// Row 0's code is parsed from its text, so any cell whose toString is a whole number
			// is accepted here.
			int value0 = Integer.parseInt(itsTable.getModel().getValueAt(0, 12).toString());
			if(value0 == 4)
			  comp.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			else
			  comp.setForeground(Color.blue);
			break;
		  case 1:
			// Row 1's code is cast directly, so that model cell must hold an Integer.
			int value1 = ((Integer)itsTable.getModel().getValueAt(1, 12)).intValue();
			if(value1 == 5
			   || value1 == 1) {
			  comp.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			} else {
			  comp.setForeground(Color.blue);
			}
			break;
		  }
		  
		}
		
		
	}
