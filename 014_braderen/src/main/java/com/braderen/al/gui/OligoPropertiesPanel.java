/*
 * Builds a scrolling Swing table showing, for each primer pair in the given list, a numbered
 * separator row followed by a sense-primer row, an antisense-primer row and a product row. The
 * constructor runs its steps in a fixed order: the header list and model are built first, the
 * table is created on that model, header renderers are attached from the same header list, and the
 * table is placed in a scroll pane. Row text is kept in itsRowDataVector, which the cell renderer
 * reads again to pick each row's text color from its first-column label.
 */
package com.braderen.al.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class OligoPropertiesPanel extends JPanel{

	/**
	 * Primer pairs in display order; each element must be a PrimerPair, because initModel casts
	 * every one.
	 */
	List itsPPairList;
	JTable itsPPairTable;
	TableModel itsPPairTableModel;

	/**
	 * Text colors for primer and product rows, chosen in setForegroundColor from the row label.
	 */
	public static final Color SENSE_PRIMER = Color.blue;
	public static final Color ANTISENSE_PRIMER = Color.magenta;
	public static final Color PRODUCT = Color.black;

	/**
	 * Header units for the 13 columns in column order; initTableHeaderRenderer reads them back by
	 * index, so this list must match the model's columns.
	 */
	Vector itsColumnVector;
	/**
	 * Row vectors handed to the table model; setForegroundColor indexes it with the table's row
	 * number, so rows must stay in the order they were added.
	 */
	Vector itsRowDataVector;

	public OligoPropertiesPanel(List pPairList){

		itsPPairList = pPairList;

		// The model comes first because the table, setColumnSize and the header renderers all read
		// it; initTableHeaderRenderer must follow initTable because it changes that table's column
		// model.
		initModel();  

    	initTable();
    	
    	initTableHeaderRenderer();
    	    	
    	setPanelLayout();
	}

	private void setPanelLayout(){

		setLayout(new BorderLayout());
		// The scroll pane shows the column header and lets the table, at four rows per pair,
		// scroll.
		add(new JScrollPane(itsPPairTable), BorderLayout.CENTER);

	}

	private void initModel(){
		try{

			itsRowDataVector = new Vector();

			Vector primerTblHeader = getPrimerTblHeader();

			// The model is created before any row is added because getEmptyRow reads its column
			// count; the rows are then appended to the same itsRowDataVector passed here.
			itsPPairTableModel = new DefaultTableModel(itsRowDataVector,
					                                                    primerTblHeader);

			// Each pair adds four rows, so pair i (0-based) starts at row 4*i: for i = 2 the
			// separator row "3" is row 8, and its sense, antisense and product rows are 9, 10 and
			// 11.
			for(int i = 0; i < itsPPairList.size(); i++) {

				itsRowDataVector.add(getEmptyRow(i+1));
				
				PrimerPair pPair = (PrimerPair)itsPPairList.get(i);
				itsRowDataVector.addAll(getPrimerPairRows(pPair));
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}

	private Vector getPrimerTblHeader(){
		itsColumnVector = new Vector();

		// Column 0 has an empty title; it holds the pair number or the row label. Two-argument
		// units add a unit text such as the base-pair or degree label.
		itsColumnVector.add(new HeaderUnitModel(""));
		itsColumnVector.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
		itsColumnVector.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		itsColumnVector.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));
		itsColumnVector.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
		itsColumnVector.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		itsColumnVector.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
		itsColumnVector.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
		itsColumnVector.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		itsColumnVector.add(new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		itsColumnVector.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));
		itsColumnVector.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
		itsColumnVector.add(new HeaderUnitModel(MenuBundle.getValue("TAOPT"), MenuBundle.getValue("C_DEGREE_LBL")));

		return itsColumnVector;
	}

	private Vector getPrimerPairRows(PrimerPair pPair){

		Vector pPairRowVector = new Vector();
		
		pPairRowVector.add(getPrimerRow(true, pPair.getSensePrimer()));
		pPairRowVector.add(getPrimerRow(false, pPair.getAntiSensePrimer()));
		pPairRowVector.add(getProductRow(pPair));
		
		return pPairRowVector;
	}

	/**
	 * Builds one primer row aligned to the header: values fill columns 1 to 8 plus run length in
	 * 10 and GC clamp in 11, while the CROSSDIMERDG column (9) and TAOPT column (12) stay blank
	 * because those are pair values shown on the product row.
	 */
	private Vector getPrimerRow(boolean isSense, Primer primer){
		Vector row = new Vector();
		
		if (isSense)
			row.add(MSABundle.LABEL.getString("SENSE_PRIMER_ROW_HEADER"));
		else
			row.add(MSABundle.LABEL.getString("ANTISENSE_PRIMER_ROW_HEADER"));

		row.add(SequenceUtil.formatFloat(primer.getRating()));
		
		row.add(SequenceUtil.formatValue(primer.getBases()));
    	row.add(SequenceUtil.formatInt(primer.getstartPos()));
    	row.add(SequenceUtil.formatInt(primer.getLength()));
    	row.add(SequenceUtil.formatFloat(primer.getProbeTm()));
    	row.add(SequenceUtil.formatFloat(primer.getGCPer()));
		row.add(SequenceUtil.formatFloat(primer.getHPDg3End()));
		row.add(SequenceUtil.formatFloat(primer.getDimerDg3End()));
		row.add("");
		row.add(SequenceUtil.formatInt(primer.getRunLength()));
		row.add(SequenceUtil.formatInt(primer.getGCClamp()));
		row.add("");
		row.add("");

		return row;
	}
	
	/**
	 * The product row fills only pair-level columns: rating in 1, product length under LENGTH (4),
	 * product Tm under TM (5), cross-dimer dG in 9 and TaOpt in 12; the bases and position columns
	 * stay blank.
	 */
	private Vector getProductRow(PrimerPair pPair){
		Vector row = new Vector();
		
		row.add(MSABundle.LABEL.getString("PRODUCT_ROW_HEADER"));
		row.add(SequenceUtil.formatFloat(pPair.getPairRating()));
		row.add("");
		row.add("");
		row.add(SequenceUtil.formatInt(pPair.getProdLength()));
		row.add(SequenceUtil.formatFloat(pPair.getProdTm()));
		row.add("");
		row.add("");
		row.add("");
		row.add(SequenceUtil.formatFloat(pPair.getCrossDimerDgIntr()));
		row.add("");
		row.add("");
		row.add(SequenceUtil.formatFloat(pPair.getProdTaOpt()));
		row.add("");

		return row;
	}
	
	/**
	 * Separator row: column 0 holds the 1-based pair number as text, e.g. n = 3 gives "3", and
	 * every other column gets an empty string, so the row is as wide as the model.
	 */
	private Vector getEmptyRow(int n){
		Vector row = new Vector();
		row.add(n + "");
		for(int i =1; i < itsPPairTableModel.getColumnCount(); i++){
			row.add("");
		}
		
		return row;
	}
	 
	private void initTable(){
 
		// Each time the table asks for a cell's renderer, the renderer component is prepared for
		// that row and column and its text color is set before the renderer is returned.
		itsPPairTable = new JTable( ) {
			public TableCellRenderer getCellRenderer(int row, int column) {
				TableCellRenderer tcr =  getDefaultRenderer( getColumnClass(column) );
				
					
		    	// A null value is passed because only the component is needed here, for its size
		    	// and color, not its text.
		    	Component cr = tcr.getTableCellRendererComponent(this, null,false, false, row, column);

				if(column == 0){
					cr.setSize(cr.getWidth()*5, cr.getHeight());
				}
				
		    	setForegroundColor(cr,row, column);
		    	
		        return tcr;
		    }
		  };
	
	    itsPPairTable.setModel(itsPPairTableModel);
	    // Column reordering is turned off so the column indexes used for header units and column 0
	    // sizing keep matching the model's order.
	    itsPPairTable.getTableHeader().setReorderingAllowed(false);
	    
	    setColumnSize();
	}

	/**
	 * Only column 0 gets a preferred width, the pixel width of 23 '#' characters in the table
	 * font; the other columns keep their default widths.
	 */
	private void setColumnSize(){
		TableColumn column = null; 
		FontMetrics fontMetrics = itsPPairTable.getFontMetrics(itsPPairTable.getFont());
		
		for (int i = 0; i < itsPPairTable.getModel().getColumnCount(); i++) {
            column = null;
           
            if (i == 0){
                int w = fontMetrics.stringWidth("#######################");
                column = itsPPairTable.getColumnModel().getColumn(i);
                column.setPreferredWidth(w);
            }
		}	
	}
	
	/**
	 * Gives every column its own HeaderUnitRenderer at the header font size, with the matching
	 * HeaderUnitModel as header value and its string form as identifier; it needs initModel and
	 * initTable to have run.
	 */
	public void initTableHeaderRenderer(){
	     for (int i = 0; i < itsPPairTable.getModel().getColumnCount(); i++) {
	    	 HeaderUnitRenderer renderer = new HeaderUnitRenderer();
	    	 renderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);
	    	 itsPPairTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
	        HeaderUnitModel model = (HeaderUnitModel)itsColumnVector.get(i);
		    itsPPairTable.getColumnModel().getColumn(i).setHeaderValue(model);
            itsPPairTable.getColumnModel().getColumn(i).setIdentifier(model.toString());	      
	      
	     }
		
	}

	/**
	 * Colors a cell by its row's first-column label. One-character labels, such as separator
	 * numbers 1 to 9, and labels matching none of the three words leave the foreground as it was.
	 */
	protected void setForegroundColor(Component component,int row, int colIndex){
		
		Vector rowVector = (Vector)itsRowDataVector.get(row);

  		String label = ((String)rowVector.get(0)).trim();

		
  		if (label.length() > 1){
			// ANTI is tested before SENSE so that a label containing both words is colored as
			// antisense.
			if(label.toUpperCase().indexOf("ANTI") > -1)
				component.setForeground(ANTISENSE_PRIMER);
			else if(label.toUpperCase().indexOf("SENSE") > -1)
			 	component.setForeground(SENSE_PRIMER);
			else if(label.toUpperCase().indexOf("PRODUCT") > -1)
			 	component.setForeground(PRODUCT);
  		}
	}
	
	/**
	 * Demo: shows 100 default-constructed pairs, giving 400 rows, in an 800 by 600 frame.
	 */
	public static void main(String[] args){

		List ppList = new ArrayList();
		
		for(int i = 0; i < 100; i++)
			ppList.add(new PrimerPair());
		
		JFrame frm = new JFrame();
		
		OligoPropertiesPanel top = new OligoPropertiesPanel(ppList);
		
		frm.getContentPane().add(top);
		
		frm.setSize(800,600);
		frm.setVisible(true);
	}
}
