/*
 * Shows the evaluation of one primer pair as a table of up to three rows (sense primer, antisense
 * primer, product) and lets the user view the two primers' secondary structures or export the
 * table. The constructor turns the PrimerPair into row vectors through prepareTableRow and loads
 * them into a PDefaultTableModel whose headers come from getColNameVector. initializeComponents
 * then builds the table, its headers and its column widths, and the constructor lays out the
 * panels and sizes the window. Button presses reach actions, which compares the command with
 * localized labels and calls export, help or secondaryStruct. Export asks for a file through a
 * chooser and passes the path either to exportResultToCSV, which formats the table with
 * getAllTableData, or to exportResultToHTML, which builds an HTMLExporter over the live JTable.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.utility.c;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.oligoproject.general.utility.PCustomFileFilter;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * For displaying primer pair evaluation results in table
 */
public  class TemplateIndependentEvalOligoDlg extends PAbstractDlg{

	/**
	 * Shows itsTableModel; the export methods and secondaryStruct read their cells from this
	 * table, not from the model directly.
	 */
	protected  JTable itsTable;
	/**
	 * Base name of the help page; actions appends ".htm" before passing it to HelpDialog.
	 */
	protected String itsHelpFileName ="";
	/**
	 * Section of the help page, passed to HelpDialog together with the file name.
	 */
	protected String itsHelpFileInternalIndex= "";
	/**
	 * Built in the constructor before initializeComponents runs, because that method reads its row
	 * count; it holds one String vector per row plus the HeaderUnitModel column list.
	 */
	protected PDefaultTableModel itsTableModel;
	/**
	 * No separate action command is set on this button, so Swing reports its label as the command,
	 * and that label is what actions matches.
	 */
	protected JButton itsAllStructBtn;
    private int itsRCondType;
	
	/**
	 * Constructor
	 * 
	 * @param parentFrame parent frame
	 * @param title Dialog title
	 * @param evalPrimerPair evaluated primer pair
	 * @param helpFolder name of the help file
	 * @param internalIndex internal index of the help file.
	 */
	public TemplateIndependentEvalOligoDlg(TopFrame parentFrame,
	        					String title, 
						     PrimerPair evalPrimerPair,
			                 String helpFolder,
			                 String internalIndex){
		
		super(parentFrame, title);
		this.itsHelpFileName= helpFolder;
		this.itsHelpFileInternalIndex= internalIndex;		
		// Rows from prepareTableRow are collected here and set on the model after the model is
		// created with an empty row list and the eleven headers from getColNameVector.
		Vector data= new Vector();
		itsTableModel = new PDefaultTableModel(new Vector(),
				getColNameVector());
		data.addAll(prepareTableRow(evalPrimerPair));
		itsTableModel.setModel(data);
		// Order matters: initializeComponents reads the filled model, and setLayout places
		// itsTable and itsAllStructBtn, which only exist once initializeComponents has run.
		initializeComponents();
		setLayout();
		// Calls the override below, which replaces the packed size with a size based on the
		// screen.
		this.pack();
		
	    // Window closing goes through closeDialog; windowOpened does nothing.
	    addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeDialog();
			}
			public void windowOpened(WindowEvent e) {			}
        });
	}

	/**
	 * To set the Dialog's size
	 * 
	 */
	public void pack(){
		// super.pack still lays out the components, then the size is overridden. On a 1920x1080
		// screen the width is 1920-192=1728 and the height is round(1080/2.2)=491.
		super.pack();
		 Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		 
		 /*
		  * Use of scroll pane is mandatory if number of primer pairs increases.
		  */ 
		 this.setSize(screenSize.width-Math.round(screenSize.width/10),
		 			Math.round(screenSize.height/2.2f) );
		 this.setResizable(true);
		 // Centers the window using its final size; for the example above x = 960-864 = 96 and y =
		 // 540-245 = 295.
		 Dimension d= this.getSize();
	     this.setLocation((screenSize.width/2) - (d.width/2),
	    	 			   (screenSize.height/2 )- (d.height/2));
	   }
	
	  protected void initializeComponents() {
	        super.initializeComponents();
	        
	        // The inherited OK button is reused as the export button; actions calls export when
	        // the event's command equals this same label.
	        itsOkBtn.setText(MenuBundle.getValue("EXPORT_DLG_BTN"));
	        itsOkBtn.setMnemonic(KeyEvent.VK_R);
	        
	        itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
	        itsAllStructBtn.setMnemonic(KeyEvent.VK_S);
	    	itsAllStructBtn.addActionListener(itsBtnListener);
	    	itsAllStructBtn.setDefaultCapable(false);
	    	
	   
	    	 // There are more than two rows only when prepareTableRow added the sense, antisense
	    	 // and product rows. actions reads rows 0 and 1 as the two primer sequences for this
	    	 // button, so it stays disabled for a pair with one primer missing.
	    	 if(itsTableModel.getRowCount() >2) {
	      		itsAllStructBtn.setEnabled(true);
	    	}
	    	else {
	    		itsAllStructBtn.setEnabled(false);
	    	}
	    	
	    	itsTable = new JTable();
	       	itsTable.setModel(itsTableModel);
	       	
	    	JTableHeader itsTableHeader = itsTable.getTableHeader();
	        // Reordering stays off; setColumnSize and showDialog address columns by view index, so
	        // a moved column would receive another column's width.
	        itsTableHeader.setReorderingAllowed(false);	        
            // Installs a renderer and a HeaderUnitModel header value on every column before the
            // header height and the widths are set.
            initTableHeaderRenderer();
	        
	        // Sets a fixed preferred height of 25 px; showDialog replaces it right afterwards with
	        // the header's current height plus 35.
	        itsTableHeader.setPreferredSize(new Dimension(itsTableHeader.getWidth(), 25));
	    	// setColumnSize runs before showDialog, so the width showDialog gives column 1
	    	// replaces the width+70 set here.
	    	setColumnSize(itsTable);
	    	showDialog();
	    }
	  
	  /**
	   * Registers the model's header listener on the given table's header for column 0, then
	   * copies each HeaderUnitModel into that column's header value and identifier. The final
	   * initTableHeaderRenderer call works on itsTable, not on the table passed in.
	   */
	  public void setTableHeaderListener(JTable table) {		  		                
		    ((PDefaultTableModel)table.getModel()).addHeaderListener(table.getTableHeader(), 0);
		    HeaderUnitModel aCol = null;
		    for (int i = 0; i < table.getModel().getColumnCount(); i++) {
		    	aCol = (HeaderUnitModel) ((PDefaultTableModel)table.getModel()).getColVector().get(i);
		    	table.getColumnModel().getColumn(i).setHeaderValue(aCol);
		    	table.getColumnModel().getColumn(i).setIdentifier(aCol.toString());
		    }
		    initTableHeaderRenderer();
		}
	    
	    /**
	     * Eleven columns in display order. Each HeaderUnitModel holds a localized title and, where
	     * one is given, a unit label; the CSV export writes units on their own line and the HTML
	     * export puts them after a <BR>.
	     */
	    public Vector getColNameVector(){
	    	
	    	Vector colNameVec = new Vector();
	    	colNameVec.add(new HeaderUnitModel("#"));
	    	colNameVec.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
	    	colNameVec.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
	    	colNameVec.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
	    	colNameVec.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
	    	colNameVec.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
	    	colNameVec.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
	    	colNameVec.add(new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
	    	colNameVec.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));
	    	colNameVec.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
	    	colNameVec.add(new HeaderUnitModel(MenuBundle.getValue("TAOPT"), MenuBundle.getValue("KCAL_LBL1")));
	    	return colNameVec;
	    }
	    
	    /**
	     * Each column gets its own HeaderUnitRenderer at the shared header font size.
	     * getAllTableData and HTMLExporter later look columns up by name with JTable.getColumn,
	     * which throws IllegalArgumentException when no column identifier equals that name.
	     */
	    public void initTableHeaderRenderer() {
	    	
	    	HeaderUnitModel aCol = null;	
	    	for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {
	    		HeaderUnitRenderer headerRenderer = new HeaderUnitRenderer();
				headerRenderer.setFontSize(GUIConstants.HEADER_FONT_SIZE); 
	    		itsTable.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
	    		aCol = (HeaderUnitModel) itsTableModel.getColVector().get(i);
	    		itsTable.getColumnModel().getColumn(i).setHeaderValue(aCol);
	    		itsTable.getColumnModel().getColumn(i).setIdentifier(aCol.toString());
	    	}
	    	itsTable.getTableHeader().addMouseListener(null);
	    }

	  /**
       * Set header height and the width of the bases column
       * @return 0
       */
	  public int showDialog(){		
		 // The header's current height grows by 35 px. The same size is also set as the minimum,
		 // so the layout cannot shrink the header below it.
		 int headerH= itsTable.getTableHeader().getHeight();
		 int headerW= (int)itsTable.getTableHeader().getWidth();
		 itsTable.getTableHeader().setPreferredSize(new Dimension(headerW, headerH+35));//35 blank space added at bottom of header
		 itsTable.getTableHeader().setMinimumSize(new Dimension(headerW,
					headerH+35));
		 
		 /*
		  * Widen the bases column so the sequence shows properly.
		  */
		 int maxColWidth= (itsTable.getColumnModel().getColumn(5).getWidth());
		 itsTable.getColumnModel().getColumn(1).setPreferredWidth(maxColWidth+30);
	  	 
		 return 0;
	  }
	  
	  /**
	   * 
	   * Default Panel
	   * To set dialog's layout, table with the buttons below it
	   * 
	   */
		protected void setLayout(){
		  	 // The structure button sits on the left and export, cancel and help on the right,
		  	 // both in one BorderLayout strip below the table.
		  	 JPanel projectsPanel= new JPanel();
			 projectsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
			 projectsPanel.add(itsAllStructBtn);
		     JPanel btnPanel= new JPanel();
		     btnPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		     btnPanel.add(itsOkBtn);
		     btnPanel.add(itsCancelBtn);
		     btnPanel.add(itsHelpBtn);
		     
		     JPanel btnsPanel= new JPanel();
		     btnsPanel.setLayout(new BorderLayout());
		     btnsPanel.add(projectsPanel,BorderLayout.WEST);
		     btnsPanel.add(btnPanel,BorderLayout.EAST);
		  
		     // The table goes inside a JScrollPane, so its header is shown and rows or columns
		     // beyond the fixed window size stay reachable.
		     getContentPane().add(new JScrollPane(itsTable),BorderLayout.CENTER);
		     getContentPane().add(btnsPanel, BorderLayout.SOUTH);
		}
		
	   /**
	    * Builds zero to three rows of eleven String cells each, matching the column count from
	    * getColNameVector, and turns numbers into text with +"". A pair with only a sense primer
	    * gives one row and no product row, which also keeps the structure button disabled.
	    */
	   private Vector prepareTableRow(PrimerPair primer){
		   Vector data= new Vector();
		   if(primer.getSensePrimer() != null) {
		   
			   Vector primerData2 = new Vector();
			   // HTMLExporter matches this label, lowercased, to pick the row color, so renaming
			   // it changes the export colors.
			   primerData2.add("Sense Primer ");
			   primerData2.add(primer.getSensePrimer().getBases());
			   primerData2.add(primer.getSensePrimer().getLength()+"");
			   primerData2.add(primer.getSensePrimer().getTm()+"");
			   primerData2.add(primer.getSensePrimer().getGCPer()+"");
			   primerData2.add(primer.getSensePrimer().getHPDg3End()+"");
			   primerData2.add(primer.getSensePrimer().getDimerBond3End()+"");
			   primerData2.add(primer.getSensePrimer().getRunLength()+"");
			   primerData2.add(primer.getSensePrimer().getGCClamp()+"");
			   primerData2.add("");
			   primerData2.add("");
			   data.add(primerData2);
		   }
		   if(primer.getAntiSensePrimer() != null) {
			   Vector primerData2 = new Vector();			   
			   // Lowercased this becomes "antisense primer ", which HTMLExporter tests before
			   // "sense primer", so the row gets the antisense color.
			   primerData2.add("AntiSense Primer ");
			   primerData2.add(primer.getAntiSensePrimer().getBases());
			   primerData2.add(primer.getAntiSensePrimer().getLength()+"");
			   primerData2.add(primer.getAntiSensePrimer().getTm()+"");
			   primerData2.add(primer.getAntiSensePrimer().getGCPer()+"");
			   primerData2.add(primer.getAntiSensePrimer().getHPDg3End()+"");
			   primerData2.add(primer.getAntiSensePrimer().getDimerBond3End()+"");
			   primerData2.add(primer.getAntiSensePrimer().getRunLength()+"");
			   primerData2.add(primer.getAntiSensePrimer().getGCClamp()+"");
			   primerData2.add("");
			   primerData2.add("");
			   data.add(primerData2);
		   }
		   // The product row is added only when both primers exist; its bases cell stays empty.
		   if(primer.getAntiSensePrimer() != null && primer.getSensePrimer() != null){
			   Vector primerData4 = new Vector();			   
			   primerData4.add("Product ");
			   // product bases are not shown
			   primerData4.add("");
			   primerData4.add(primer.getProdLength()+"");
			   primerData4.add(primer.getProdTm()+"");
			   primerData4.add("");
			   primerData4.add("");
			   primerData4.add("");
			   primerData4.add("");
			   primerData4.add("");
			   primerData4.add(primer.getProdTaOpt()+"");
			   primerData4.add(primer.getCrossDimerDg3End()+"");
			   data.add(primerData4);
		   }
		   
		   return data;
	   }
	   /**
	    * @return the results table
	    */
	   public JTable getTable(){
		  return itsTable;
	   }
	   
	   /**
	    * To set Table column width, adjusts according the length of name
	    * 
	    * @param table
	    */
	   public void setColumnSize(JTable table){
			// Sizes each column from the pixel width of its header title in the table's font; a
			// few headers use a fixed placeholder width instead of their own text.
			FontMetrics metrics= table.getFontMetrics(table.getFont());
			HeaderUnitModel aCol = null;
			int totalWidth=0;
			int colCount=table.getModel().getColumnCount();
			int width=0;
			String colName="";
			for(int i=0;i<colCount;i++){
				aCol = (HeaderUnitModel) ((PDefaultTableModel)table.getModel()).getColVector().get(i);
				colName= aCol.getHeader();
				width = metrics.stringWidth(colName);
				
				// A header containing "#" is sized to four "#" characters, the TM title to five
				// and a "RANGE" title (any case) to twelve; column 1 then gets 70 px extra for the
				// sequences.
				if(colName.indexOf("#") > -1)
					width = metrics.stringWidth("####");
				else if(colName.equals(MenuBundle.getValue("TM")))
					width = metrics.stringWidth("#####");
				else if(colName.toUpperCase().equals("RANGE"))
					width = metrics.stringWidth("############");
				
				totalWidth+=width;
				
				TableColumn tc = table.getColumnModel().getColumn(i);
				if(i == 1){
					tc.setPreferredWidth(width+ 70);
				}else{
					tc.setPreferredWidth(width);	
				}
			}
	   }

		/* (non-Javadoc)
	     * @see com.braderen.oligoproject.general.gui.PAbstractDlg#actions(java.awt.event.ActionEvent)
	     */
	    protected void actions(ActionEvent e) {
			// Commands are compared with the localized labels, so the bundle keys used here must
			// match the ones that label the buttons.
			if(e.getActionCommand().equals(MenuBundle.getValue("EXPORT_DLG_BTN"))){
						export();
					}
				
	        else if (e.getActionCommand().equals(
	        								MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
	            // A help failure is only printed, and the dialog stays open.
	            try {
	               itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName + ".htm", itsHelpFileInternalIndex);				    			       
				   itsHelpDialog.showHelp();
				} catch (Exception ex) {
					ex.printStackTrace();
				} 
			}
	        
	        else if (e.getActionCommand().equals(
	        		MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"))) {
	        	// Reads column 1 of rows 0 and 1, the sense and antisense bases. The button is
	        	// enabled only when the product row exists too, so both of these rows are present.
	        	secondaryStruct(itsTable.getValueAt(0, 1).toString(),itsTable.getValueAt(1, 1).toString());
		    }
	    }
	  
	  /*
	   * Shows the secondary structures of the sense and antisense sequences
	   */
	  protected void secondaryStruct(final String senseSeq,final String antiSeq){
	  	 // Shows a status message and switches the main frame to the primer tab. It then builds a
	  	 // SecStructure from the application's current reaction conditions, an empty string and
	  	 // the two sequences, and resets the status bar to READY after showDlg returns.
	  	 itsParentFrame.getStatusBar().
		 				setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		 itsParentFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
		 ReactionConditions rc=  itsParentFrame.getApp().getReactionConditions();
		 SecStructure secStRun = new SecStructure(rc,"",senseSeq, antiSeq);
		 int[] ctranges = {0,1};
			ViewSecStructDlg dlg =new ViewSecStructDlg( itsParentFrame,
			                                                         secStRun, ctranges, 1,
								                                     MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE"), 
								                                     MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE"));
		 dlg.showDlg();
		 itsParentFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}
	  
	  /**
	   * Export table data to .csv file
	   */

	public void exportResultToCSV(String path, String fileName) {
    	try {
    		// Creates the target directory with mkdirs when it is missing; a null name falls back
    		// to Result.csv.
    		String outputPath = path;
    		File f = new File(outputPath);

    		if (!f.exists()) {
                f.mkdirs();
    		}
    		String fileString = fileName == null ? "Result.csv" : fileName;
			String complete = "";
    		String completePath = "";
    		// Path and name are joined with no separator, so the name has to carry its own leading
    		// separator, as export supplies it. For example, "/data" and "/run1" give
    		// "/data/run1.csv", while "/run1.CSV" is kept as it is.
    		if (fileString.toUpperCase().indexOf(".CSV")==-1)
    			completePath = outputPath + fileString+".csv";
    		else completePath = outputPath + fileString;
    		c.a(getAllTableData(), completePath);
    		SiteLauncher.displaySite("file://"+completePath);
    	} catch(Exception e) {
    		// Any failure, including one during directory creation, is printed and otherwise
    		// ignored.
    		e.printStackTrace();
    	}
    }
	
	/**
	   * Export table data to .html file
	   */

	public void exportResultToHTML(String path, String fileName) {
    	try {
    		String outputPath = path;
    		String fileString = fileName == null? "Result.html" : fileName;

    		File f = new File(outputPath);

    		if (!f.exists()) {
                f.mkdirs();
    		}
			String complete = "";
    		
    		String completePath = "";

    		// A name that already contains ".htm" in any case (".html" contains it too) is kept;
    		// otherwise ".html" is appended, so "/run1" becomes "/run1.html".
    		if (fileString.toUpperCase().indexOf(".HTML") == -1 && fileString.toUpperCase().indexOf(".HTM") == -1)
    			completePath = outputPath + fileString+".html";
    		else completePath = outputPath + fileString;

    		// Constructing HTMLExporter runs generateReport right away over itsTable; the object
    		// itself is not used afterwards.
    		HTMLExporter htmlExporter = new HTMLExporter(itsTable, completePath);
    		SiteLauncher.displaySite("file://"+completePath);
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * Builds tab-separated text: one line of header titles, one line of units, then one line per
     * table row, with each field followed by a tab. With three rows and eleven columns this gives
     * five lines of eleven fields, read in view column order.
     */
    private String getAllTableData() {
         int rowCount = itsTable.getRowCount();
         int columnCount = itsTable.getColumnCount();         
         StringBuffer printData = new StringBuffer();
         HeaderUnitModel aaCol = null;
         for (int i = 0; i < columnCount; i++) {
        	 // JTable.getColumn throws IllegalArgumentException when no identifier equals the
        	 // name, so this loop depends on the identifiers set in initTableHeaderRenderer.
        	 aaCol = (HeaderUnitModel) 
				itsTable.getColumn(itsTable.getColumnName(i)).getHeaderValue();
             printData.append(aaCol.getHeader()+"\t");
         }
         printData.append("\n");
         HeaderUnitModel baCol = null;
         for (int i = 0; i < columnCount; i++) {
        	 baCol = (HeaderUnitModel) 
 				itsTable.getColumn(itsTable.getColumnName(i)).getHeaderValue();
             printData.append(baCol.getUnit()+"\t");
         }
         printData.append("\n");
         for (int i = 0; i < rowCount; i++) {
             for (int j = 0; j < columnCount; j++)
                 printData.append(itsTable.getValueAt(i, j)+"\t");
             printData.append("\n");
         }
         return printData.toString();
     }
	  
	  /*
	   * File Chooser to export primer evaluation report to .html or .csv file
	   */
	 protected void export(){
		int option =0;
		// The chooser starts in the output folder stored in the application preferences.
		String outputPath = ((PApplication) itsParentFrame.getApp())
		.getAppPreferences().getOutputPath();
		
		int choserType = ((PApplication)itsParentFrame.getApp()).getAppPreferences().getFileChoserType();
		// the chooser is only shown for file chooser type 0
		if(choserType==0){
			String []choosableFilter= {"htm", "html"};
			String description6 = MenuBundle.getValue("HTML_FILES");
			PCustomFileFilter ff  = new PCustomFileFilter(choosableFilter,description6);
			
			String description7 = "CSV files";
			PCustomFileFilter ff2  = new PCustomFileFilter("csv",description7);
			
			PFileChooser jfc = 
						itsParentFrame.createFileChooser(0, outputPath);
			
    		jfc.setDialogTitle(MSGBundle.getValue("TITLE_SAVE_AS_DIALOG"));
			// Removes the default filter, so only the HTML and CSV filters are offered.
			jfc.removeChoosableFileFilter(jfc.getFileFilter());
			jfc.addChoosableFileFilter(ff);  
			jfc.addChoosableFileFilter(ff2);  
			
			option = jfc.showSaveDialog(itsParentFrame);
			// Cancelling or closing the chooser returns without exporting and leaves this dialog
			// open.
			if(option != JFileChooser.APPROVE_OPTION) return ;
				String fullPath =  jfc.getSelectedFile().toString();
				// Splits at the last separator, and the file part keeps that separator, which the
				// export methods rely on when they join the two; "/data/run1.html" gives "/data"
				// and "/run1.html".
				String dir = fullPath.substring(0, fullPath.lastIndexOf(System.getProperty("file.separator")));
				String fileString = fullPath.substring(fullPath.lastIndexOf(System.getProperty("file.separator")), fullPath.length());
				// CSV is exported only when the selected filter's description equals "CSV files
				// (*.csv)"; every other case, including the HTML filter, exports HTML.
				if(jfc.getFileFilter().getDescription().equals("CSV files (*.csv)")) {
					exportResultToCSV(dir, fileString);
				} else {
					exportResultToHTML(dir, fileString);
				}
			
				// The results dialog is disposed after either export.
				dispose();
		}
	  }

	  /* (non-Javadoc)
	     * @see com.braderen.oligoproject.general.gui.PAbstractDlg#getIntiatorComponent()
	     */
	    protected Component getIntiatorComponent() {

			// Reports no initiator component for this dialog.
			return null;
		}
	
	    
	   /**
	    * Export options dialog
	    */
	    public class ExportOptionDlg extends PAbstractDlg {

			private JRadioButton itsCSVExportRBtn;

				private JRadioButton itsHTMLExportRBtn;
				private String itsCSVExportRBtnLabel;
			private String itsHTMLExportRBtnLabel;

			private String itsBorderTitle;

			
			/**
			 * Starts as true to match the preselected CSV button; only the OK branch of actions
			 * changes it.
			 */
			private boolean isCSVSelected;
			/**
			 * Constructor
			 * 
			 * @param parentFrame
			 * @param title
			 */
			public ExportOptionDlg(TopFrame parentFrame,
					String title) {
				// Components are built before the layout because setLayout adds the radio buttons
				// and the inherited buttons that initializeComponents sets up.
				super( parentFrame, title);
				initializeComponents();
				setLayout();
				pack();
				
			}

			/* (non-Javadoc)
			 * @see com.braderen.oligoproject.general.gui.PAbstractDlg#initializeComponents()
			 */
			protected void initializeComponents(){
				super.initializeComponents();
				
				itsHTMLExportRBtn= new JRadioButton("HTML Export");
			    itsHTMLExportRBtn.setMnemonic(KeyEvent.VK_H);
			    
			    itsCSVExportRBtn= new JRadioButton("CSV Export",true);
			    itsCSVExportRBtn.setMnemonic(KeyEvent.VK_C);
				
			    // The group keeps exactly one of the two buttons selected, since CSV starts
			    // selected.
			    ButtonGroup grp= new ButtonGroup();
			    grp.add(itsCSVExportRBtn);
			    grp.add(itsHTMLExportRBtn);
				
				// OK and help take the cancel button's sizes so the three buttons line up. OK gets
				// an explicit action command so that actions can match it.
				itsOkBtn.setMaximumSize(itsCancelBtn.getMaximumSize());
				itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
				itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));
				isCSVSelected = true;
				itsHelpBtn.setMaximumSize(itsCancelBtn.getMaximumSize());
				itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			}

			/* (non-Javadoc)
			 * @see com.braderen.oligoproject.general.gui.PAbstractDlg#actions(java.awt.event.ActionEvent)
			 */
			protected void actions(ActionEvent e) {
					if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))){
					// Stores the selected format, sets the inherited itsOption to 0 and closes the
					// dialog.
					if(itsCSVExportRBtn.isSelected()){
						isCSVSelected = true;
					}
					if(itsHTMLExportRBtn.isSelected()){						
						isCSVSelected = false;
					}
					
					
					itsOption = 0;
			        dispose();
				}
				if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))){
					// Help here uses fixed bundle keys, not the outer dialog's help file fields.
					String helpFile= FileBundle.getValue("EVAL_PRIMER_HELP_FILE")+".htm";
		    		String internalIndex= FileBundle.getValue("EVAL_PRIMER_INTERNAL_LINK_HELP_FILE");
		    		 itsHelpDialog = new HelpDialog(itsParentFrame, helpFile, internalIndex);
		    		 itsHelpDialog.showHelp();
				}
			}
			protected void setLayout(){
				JPanel exportPanel= new JPanel();				
				exportPanel.setLayout(new BoxLayout(exportPanel,BoxLayout.Y_AXIS));
				// The radio buttons sit above the button row in a vertical box.
				exportPanel.add(getRadioButtonPanel());
				exportPanel.add(getButtonPanel());
				getContentPane().add(exportPanel);
			}
		
			/**
			 * @return panel with radiobuttons
			 */
			public JPanel getRadioButtonPanel(){
				 // HTML comes first, then a 30 px gap, then CSV, all inside a titled border.
				 JPanel rPanel = new JPanel();
				 rPanel.setLayout(new BoxLayout(rPanel, BoxLayout.X_AXIS));
				 rPanel.add(itsHTMLExportRBtn);
				 rPanel.add(Box.createHorizontalStrut(30));
				 rPanel.add(itsCSVExportRBtn);
				 rPanel.setBorder(BorderFactory.createTitledBorder("Primer Export"));
				 return rPanel;
			}
			/**
			 * @return panel with buttons
			 */
			public JPanel getButtonPanel(){
				JPanel btnPanel= new JPanel();
				btnPanel.setLayout(new BorderLayout());
				
				// The buttons sit in a horizontal box on the east side, separated by 5 px rigid
				// areas.
				JPanel p= new JPanel();
			    p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
			    p.add(itsOkBtn);
			    p.add(Box.createRigidArea(new Dimension(5, 5)));
			    p.add(itsCancelBtn);
			    p.add(Box.createRigidArea(new Dimension(5, 5)));
			    p.add(itsHelpBtn);
			    p.add(Box.createRigidArea(new Dimension(5, 5)));
			    btnPanel.add(p, BorderLayout.EAST);
				return btnPanel;
			}
			
			/**
			 * @return isCSVSelected
			 */
			public boolean isCSVSelected(){
				return isCSVSelected;
			}
			
		}
	    
	    /**
	     * Turns a JTable into an HTML table; constructing the object does all the work.
	     */
	    public class HTMLExporter
	    {
	        /**
	         * The table to read; cells are cast to String, so every cell must hold a String or the
	         * cast throws.
	         */
	        JTable itsTable;
	        String  itsFileName;
	        
	        /**
	         * Font colors, chosen per row by the first label pattern that matches; several
	         * patterns share a value.
	         */
	        String CAPTURE_PROBE_COLOR = "\"#008080\"";
	        String WILD_CAPTURE_PROBE_COLOR = "\"#008080\"";
	        String MUTANT_CAPTURE_PROBE_COLOR = "\"#ff00ff\"";
	        String WILD_ASPE_COLOR = "\"#008080\"";
	        String MUTANT_ASPE_COLOR = "\"#ff00ff\"";
	        String SENSE_PRIMER_COLOR = "\"#0000ff\"";
	        String ANTISENSE_PRIMER_COLOR = "\"#ff3366\"";
	        String PRODUCT_COLOR = "\"#000000\"";
	        String SEQ_ID_COLOR = "\"#000000\"";
	        
	        
	        public HTMLExporter(JTable itsTable, String  itsFileName)
	        {
	            this.itsTable = itsTable;
	            this.itsFileName = itsFileName;
	            generateReport();            
	        }
	        
	        
	        
	        /**
	         * wTag selects generateReportWithTag, whose cells add a black-font block before the
	         * value; otherwise this behaves like the two-argument constructor.
	         */
	        public HTMLExporter(JTable itsTable, String  itsFileName, boolean wTag)
	        {
	            this.itsTable = itsTable;
	            this.itsFileName = itsFileName;
	            if (wTag) {
	            	generateReportWithTag();
	            } else {
	            	generateReport();
	            }
	            
	        }
	        
	        
	        
	        /**
	         * Passes the opening tags to c.a first, then builds the header cells, body rows and
	         * closing tags in one buffer and passes them with the extra true flag.
	         */
	        private void generateReport()
	        {
	            try
	            {
	                c.a("<HTML><BODY><TABLE BORDER=1 CELLPADDING=4 CELLSPACING=3><THEAD><TR>", itsFileName);
	                StringBuffer colBuffer = new StringBuffer();
	                int colCount = itsTable.getColumnCount();                
	                for (int i=0; i < colCount; i++)
	                {
	                		HeaderUnitModel aCol = (HeaderUnitModel) 
	            				itsTable.getColumn(itsTable.getColumnName(i)).getHeaderValue();
	            			
	            			String colName = aCol.getHeader();
	            			// Only the text before ΔG is kept, followed by the HTML entity.
	            			// Anything after ΔG in the header is dropped. For example, "Hairpin
	            			// ΔG" becomes "Hairpin &Delta;G", and "ΔG max" becomes "&Delta;G".
	            			if (colName.indexOf("\u0394G") > -1) {
	            				colName = colName.substring(0, colName.indexOf("\u0394G"))+"&Delta;G";
	            				
	            			}
	            			
	            			colBuffer.append("<TH><P><FONT SIZE=1 STYLE=\"font-size: 8pt\"><B>" + colName + "<BR>" +
	            					aCol.getUnit() + "</B></FONT></P></TH>\n");
	                }               
	                
	                colBuffer.append("</TR></THEAD>\n");
	                colBuffer.append("<TBODY>\n");
	                     
	                for (int i=0; i < itsTable.getRowCount(); i++)
	                {
	                 
	                    // For each row, make a new Tablerow
	                    colBuffer.append("<TR>");
	                    boolean bold = false;
	                    String color = "";
	                    // Column 0 holds the row label, and its lowercase form selects the color.
	                    // "anti-sense primer" and "antisense primer" are tested before "sense
	                    // primer" because both contain that phrase, so "AntiSense Primer " gets
	                    // the antisense color and "Sense Primer " reaches the sense branch. Rows
	                    // that match no pattern set bold.
	                    String name = (String)itsTable.getValueAt(i, 0);
	                    if (name.toLowerCase().indexOf("sense capture probe") > -1) {
	                    	color = CAPTURE_PROBE_COLOR;
	                    } else if (name.toLowerCase().indexOf("anti-sense capture probe") > -1) {
	                    	color = CAPTURE_PROBE_COLOR;
	                    } else if (name.toLowerCase().indexOf("wild capture probe") > -1) {
	                    	color = WILD_CAPTURE_PROBE_COLOR;
	                    } else if (name.toLowerCase().indexOf("mutant capture probe") > -1) {
	                    	color = MUTANT_CAPTURE_PROBE_COLOR;
	                    } else if (name.toLowerCase().indexOf("sense wild") > -1) {
	                    	color = WILD_ASPE_COLOR;
	                    } else if (name.toLowerCase().indexOf("anti-sense wild") > -1) {
	                    	color = WILD_ASPE_COLOR;
	                    } else if (name.toLowerCase().indexOf("anti-sense mutant") > -1) {
	                    	color = MUTANT_ASPE_COLOR;
	                    } else if (name.toLowerCase().indexOf("sense mutant") > -1) {
	                    	color = MUTANT_ASPE_COLOR;
	                    } else if (name.toLowerCase().indexOf("anti-sense primer") > -1
	                    		|| name.toLowerCase().indexOf("antisense primer") > -1) {
	                    	color = ANTISENSE_PRIMER_COLOR;
	                    } else if (name.toLowerCase().indexOf("sense primer") > -1) {
	                    	color = SENSE_PRIMER_COLOR;
	                    } else if (name.toLowerCase().indexOf("product") > -1) {
	                    	color = PRODUCT_COLOR;
	                    } else {
	                    	bold = true;
	                    	color = SEQ_ID_COLOR;
	                    }
	                    
	                    for (int j=0; j < colCount; j++)
	                    {
	                    	String value = (String)itsTable.getValueAt(i, j);
	                    	// Empty cells, such as the blank primer cells from prepareTableRow,
	                    	// are replaced by a line break, so the cell is not left empty.
	                    	if(value.length() == 0) {
	                    		value = "<BR>";
	                    	}
	                    		// Rows with no label match get the BGCOLOR background; all other
	                    		// rows only get the font color.
	                    		if (bold) {
		                    		colBuffer.append("<TD BGCOLOR=\"#c0c0c0\"><P><FONT COLOR=" +
		                    		color + "><FONT SIZE=1 STYLE=\"font-size: 8pt\">" + value + "</FONT></FONT></P></TD>\n");
	                    		} else {
	                   			colBuffer.append("<TD><P><FONT COLOR=" + color + 
	                   					"><FONT SIZE=1 STYLE=\"font-size: 8pt\">" + value + "</FONT></FONT></P></TD>\n");
	                    		}
	                    }
	                    colBuffer.append("</TR>\n");
	                }
	                colBuffer.append("</TBODY></TABLE></BODY></HTML>");
	                
	                c.a(colBuffer.toString(), itsFileName, true);
	            } catch (Exception ex)
	            {
	                // Failures are only printed. The caller gets no signal, and exportResultToHTML
	                // still passes the path to SiteLauncher.
	                ex.printStackTrace();
	            }
	        }
	        
	        
	        
	        /**
	         * Uses the same header and row-color handling as generateReport; only the cell markup
	         * differs.
	         */
	        private void generateReportWithTag()
	        {
	            try
	            {
	                c.a("<HTML><BODY><TABLE BORDER=1 CELLPADDING=4 CELLSPACING=3><THEAD><TR>", itsFileName);
	                StringBuffer colBuffer = new StringBuffer();
	                int colCount = itsTable.getColumnCount();                
	                for (int i=0; i < colCount; i++)
	                {
	                		HeaderUnitModel aCol = (HeaderUnitModel) 
	            				itsTable.getColumn(itsTable.getColumnName(i)).getHeaderValue();
	            			
	            			String colName = aCol.getHeader();
	            			// Same ΔG replacement as in generateReport.
	            			if (colName.indexOf("\u0394G") > -1) {
	            				colName = colName.substring(0, colName.indexOf("\u0394G"))+"&Delta;G";
	            				
	            			}
	            			
	            			colBuffer.append("<TH><P><FONT SIZE=1 STYLE=\"font-size: 8pt\"><B>" + colName + "<BR>" +
	            					aCol.getUnit() + "</B></FONT></P></TH>\n");
	                }               
	                
	                colBuffer.append("</TR></THEAD>\n");
	                colBuffer.append("<TBODY>\n");
	                     
	                for (int i=0; i < itsTable.getRowCount(); i++)
	                {
	                 
	                    // For each row, make a new Tablerow
	                    colBuffer.append("<TR>");
	                    boolean bold = false;
	                    String color = "";
	                    String name = (String)itsTable.getValueAt(i, 0);
	                    if (name.toLowerCase().indexOf("sense capture probe") > -1) {
	                    	color = CAPTURE_PROBE_COLOR;
	                    } else if (name.toLowerCase().indexOf("anti-sense capture probe") > -1) {
	                    	color = CAPTURE_PROBE_COLOR;
	                    } else if (name.toLowerCase().indexOf("wild capture probe") > -1) {
	                    	color = WILD_CAPTURE_PROBE_COLOR;
	                    } else if (name.toLowerCase().indexOf("mutant capture probe") > -1) {
	                    	color = MUTANT_CAPTURE_PROBE_COLOR;
	                    } else if (name.toLowerCase().indexOf("sense wild") > -1) {
	                    	color = WILD_ASPE_COLOR;
	                    } else if (name.toLowerCase().indexOf("anti-sense wild") > -1) {
	                    	color = WILD_ASPE_COLOR;
	                    } else if (name.toLowerCase().indexOf("anti-sense mutant") > -1) {
	                    	color = MUTANT_ASPE_COLOR;
	                    } else if (name.toLowerCase().indexOf("sense mutant") > -1) {
	                    	color = MUTANT_ASPE_COLOR;
	                    } else if (name.toLowerCase().indexOf("anti-sense primer") > -1
	                    		|| name.toLowerCase().indexOf("antisense primer") > -1) {
	                    	color = ANTISENSE_PRIMER_COLOR;
	                    } else if (name.toLowerCase().indexOf("sense primer") > -1) {
	                    	color = SENSE_PRIMER_COLOR;
	                    } else if (name.toLowerCase().indexOf("product") > -1) {
	                    	color = PRODUCT_COLOR;
	                    } else {
	                    	bold = true;
	                    	color = SEQ_ID_COLOR;
	                    }
	                    
	                    for (int j=0; j < colCount; j++)
	                    {
	                    	String value = (String)itsTable.getValueAt(i, j);
	                    	
                    		String tag = "";
                    		
                    		if (value.length() == 0) {
                    			value = "<BR>";
                    		}
                    		// Each cell puts a black-font block and a space before the colored
                    		// value; rows with no label match also get the BGCOLOR background.
                    		if (bold) {
	                    		colBuffer.append("<TD BGCOLOR=\"#c0c0c0\"><P><FONT COLOR='black'><FONT SIZE=1 STYLE=\"font-size: 8pt\">" +
	                    		tag + "</FONT></FONT> <FONT COLOR=" + color +
	                    		"><FONT SIZE=1 STYLE=\"font-size: 8pt\">" + value + "</FONT></FONT></P></TD>\n");
                    		} else {
	                   			colBuffer.append("<TD><P> <FONT COLOR='black'><FONT SIZE=1 STYLE=\"font-size: 8pt\">" +
	                   					tag + "</FONT></FONT> <FONT COLOR=" + color + 
	                   					"><FONT SIZE=1 STYLE=\"font-size: 8pt\">" + value + "</FONT></FONT></P></TD>\n");
                    		}
	                    }
	                    colBuffer.append("</TR>\n");
	                }
	                colBuffer.append("</TBODY></TABLE></BODY></HTML>");
	                
	                c.a(colBuffer.toString(), itsFileName, true);
	            } catch (Exception ex)
	            {
	                // Failures are only printed, as in generateReport.
	                ex.printStackTrace();
	            }
	        }
	            
 }
	    
}
