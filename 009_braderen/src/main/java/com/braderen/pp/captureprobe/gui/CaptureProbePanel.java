/*
 * Shows probe and oligo rows in a table whose bases column (column 2) prints any attached tag
 * bases in black, followed by the probe bases in a colour chosen by the probe-type code in column
 * 16. Every renderer request goes through drawCell. drawCell gives the bases column a fresh
 * TableTAGRenderer and colours the other columns on the shared default renderer. A left click on a
 * tagged row's tag column maps the row's type text in column 0 to a structure code and opens the
 * tagged secondary-structure dialog. Tag bases and tag IDs sit in hidden columns, so each read
 * first checks that the row vector is long enough.
 */
package com.braderen.pp.captureprobe.gui;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.gui.ViewSecStructWithTagDlg;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.PPMenuBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class CaptureProbePanel extends ViewPanel {
  /**
   * Owning frame, set only by the two-argument constructor; viewSecStructWithTag and the delete
   * action cast it to PPTopFrame, so both need that constructor.
   */
  TopFrame itsTopFrame;
  /**
   * Delete-tag item whose enabled state the click listener sets from the clicked row's tag bases.
   */
  JMenuItem aDeleteFlexTagSetMenuItem;

  public CaptureProbePanel(PDefaultTableModel myTableModel) {
    super(myTableModel);

    // Overriding getCellRenderer makes every cell, in every column, pass through drawCell instead
    // of the per-class default lookup.
    itsTable = new JTable(itsTableModel)
     {

         public TableCellRenderer getCellRenderer(int row, int column)
         {
            return drawCell( row, column);
        }
    };

    // With columns fixed in place, the view column numbers that drawCell and the mouse handlers
    // compare against stay equal to the model positions they read.
    itsTable.getTableHeader().setReorderingAllowed(false);
    init();
    addProbePopupMenu();
  }
  
  /**
   * Use this constructor wherever the tag dialog or tag deletion can be reached, because both
   * depend on the frame stored after this(...) returns.
   */
  public CaptureProbePanel(TopFrame parentFrame, PDefaultTableModel myTableModel) {
    this(myTableModel);
    itsTopFrame = parentFrame;
  } 
  private void init () {
    itsTable.setRowSelectionAllowed(false);
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    add(new JScrollPane(itsTable));
    addProbePopupMenu();
    // A fixed-width font keeps bases in different rows aligned by position.
    itsTable.setFont(new Font("Courier", Font.PLAIN, 12));
    itsTable.addMouseListener(new TableMouseListener());
    itsTable.addMouseMotionListener(new TableMouseAdapter());
  }
  
  
  /**
   * Method to generate secondary structure with FT tag tagbases.
   */
	    public void viewSecStructWithTag(int row, int structureType[]) {
	    // Opens the tagged secondary-structure dialog for one row. The tag bases go in front of
	    // the probe bases, and the joined string is passed as both sequences to SecStructure.
	    // Example: tag "TT" with probe "ACGT" gives "TTACGT".
	    String primerBases = "";
	    String primerBases_temp = "";
	    String tagBases = "";
	    primerBases_temp = itsTable.getModel().getValueAt(row, 2).toString();
	    tagBases = (String)itsTable.getModel().getValueAt(row,GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
	  
	    // Column 11 holds the numeric id used to load the reaction conditions from the database
	    // module.
	    int rcondId = ((Integer)(itsTable.getModel().getValueAt(row, 11))).intValue();
	    ReactionConditions rCond = (ReactionConditions)DBModuleFactory.getRCondModuleInstance().getParam(rcondId, 0);
	
	    // account number and snp 
	    int featureNo = ((PPTopFrame)itsTopFrame).selectedSeqRowFeatureNo();
	    String accSNP = DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(rcondId, featureNo);
	
	    primerBases = tagBases + primerBases_temp;
	    SecStructure secStructure = new SecStructure(rCond, accSNP, primerBases, primerBases);
	    // The second slot is reset before the dialog is chosen. The boolean passed to the dialog
	    // is true when the first slot is 0.
	    structureType[1] = -1;
	    ViewSecStructWithTagDlg secStructWithTagDlg = null;
	      if (structureType[0] == 0) {
	        secStructWithTagDlg = new ViewSecStructWithTagDlg(
		        itsTopFrame,
		        secStructure,
		        structureType,
		        2,
		        FileBundle.getValue("ALL_STRUCT_HELP_INDEX") + ".htm",
		        PPMenuBundle.getValue("PROBE_SEC_STRUCT_DLG_TITLE"),
		        true, tagBases);
	    }
	    else if (structureType[1] != -1) {
	      secStructWithTagDlg = new ViewSecStructWithTagDlg(
		        itsTopFrame,
		        secStructure,
		        structureType,
		        2,
		        FileBundle.getValue("ALL_STRUCT_HELP_INDEX") + ".htm",
		        PPMenuBundle.getValue("PROBE_SEC_STRUCT_DLG_TITLE"),
		        true, tagBases);
	    }
	    else {
	      secStructWithTagDlg = new ViewSecStructWithTagDlg(
		        itsTopFrame,
		        secStructure,
		        structureType,
		        2,
		        FileBundle.getValue("ALL_STRUCT_HELP_INDEX") + ".htm",
		        PPMenuBundle.getValue("PROBE_SEC_STRUCT_DLG_TITLE"),
		        false, tagBases);
	    }
	    // Pre-ticks the tag option, so the dialog opens showing the structure with its tag.
	    secStructWithTagDlg.setTagSelChkBox(true);
	  //add tag id
	    String tagID = (String)itsTable.getModel().getValueAt(row,GUIConstants.FLEX_TAG_ID_HIDDEN_COLUMN_INDEX);
	    // The tag name field is filled only for a non-blank tag ID; otherwise it keeps the
	    // dialog's default.
	    if(tagID!= null && tagID.trim().length()!= 0){
		    	secStructWithTagDlg.getTagNameTxtField().setText(tagID);	
	    }
	    secStructWithTagDlg.getTagStatusPanel().removeAll();
	    secStructWithTagDlg.showDlg();    
	
}
  
  
  /**
   * Returns true as soon as any row has non-blank tag bases in the hidden column. Rows too short
   * to hold that column are skipped, and an empty vector gives false. The copy action uses this to
   * decide whether every copied line gets a TAG prefix.
   */
  public boolean isTagAddedWithOligo(Vector dataVector){
	  for(int i = 0; i< dataVector.size() ; i++){
		  Vector myVec = (Vector)dataVector.get(i);
		  if(myVec.size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX){
			  String tagBases =(String)myVec.get(GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX); 
			if ( tagBases != null  && tagBases.trim().length() != 0 ){
				return true;
			}
		  }
	  }
	  return false ;
  }

  
  protected TableCellRenderer drawCell (int row, int col) {
	  // The default renderer is prepared with a null value only so that colours can be set on it.
	  // JTable then calls it again with the real cell value.
	  TableCellRenderer renderer = itsTable.getDefaultRenderer(itsTable.getColumnClass(col));
    Component cell = renderer.getTableCellRendererComponent(itsTable, null, false,false, row, col);
    // The bases column gets a new TableTAGRenderer on each call, so it never shares state with the
    // default renderer.
    if(col == 2){
    	return new TableTAGRenderer();
    }else{
        setBackgroundColor(cell, row, col);
        setForegroundColor(cell,row,col);
        return renderer; 	
    }
}
  
/**
 *  Renders the TAG and Oligo colors in separate labels for Mac OS.
 */
  private JPanel macOSTAGOligoRenderer(int row, int col,String cellVal, boolean isSelected ) {
	  	// Builds the bases cell as a horizontal panel holding two labels, tag then probe bases, so
	  	// that the two colours come from the label foregrounds rather than from HTML text.
	  	// TableTAGRenderer returns this panel in place of its own label when PApplication.itsOS is
	  	// 2.
	  	JPanel treeRendererPanel = new JPanel();
        treeRendererPanel.setLayout(new BoxLayout(treeRendererPanel,BoxLayout.X_AXIS));
        JLabel tagLabel = new JLabel();
        JLabel oligoLabel = new JLabel();
        tagLabel.setOpaque(true);
        oligoLabel.setOpaque(true);

        treeRendererPanel.add(tagLabel);
        treeRendererPanel.add(oligoLabel);
	
  // Column 16 holds the probe-type code: 0, 1 and 2 pick the sense, sense-wild and sense-mutant
  // preference colours, and any other value falls back to black.
  int probeType = ((Integer) ((Vector) itsTableModel.getDataVector().get(row)).get(16)).intValue();
  
  JTextField cell = new JTextField();
  Color selColor = cell.getSelectionColor();
  
  Color rowColor = null;
  switch (probeType) {
      case 0:
	rowColor = PApplication.getAppPreferences().getSenseProbeRowColor();
	break;
      case 1:
	rowColor = PApplication.getAppPreferences().getSenseWildProbeRowColor();
	break;
      case 2:
	rowColor = PApplication.getAppPreferences().getSenseMutantProbeRowColor();
	break;
      default:
	rowColor = Color.black;
	break;
  }
  String tagBases ="";
  // Only rows long enough to hold the hidden tag column get a tag label and the tooltip with the
  // click hint; shorter rows show the bases alone.
  if ( ((Vector)((PDefaultTableModel) itsTable.getModel()).getDataVector().get(row)).size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX) {
	tagBases = (String)((PDefaultTableModel) itsTable.getModel()).getValueAt(row,GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX); 
	String mesg = "";
	if (tagBases != null && tagBases.length() > 0) {
    	// The click hint is added only when tag bases are present, which matches the condition
    	// under which a click opens the dialog.
    	mesg = "<BR><I>Click here to view Secondary Structure. </I></BR>";
    }

	tagLabel.setText(tagBases);
  oligoLabel.setText(cellVal);		
	/*
	 *  For Font Color
	 Integer.toHexString(mycolor.getRGB() & 0xffffff)
	 */
    treeRendererPanel.setToolTipText("<HTML><FONT Color = black <I>" + tagBases + 
    						 	"</I></FONT><FONT Color =" + Integer.toHexString(rowColor.getRGB() & 0xffffff) + 
    						 	" >" + cellVal + "</FONT>"+mesg+"</HTML>") ;
	  tagLabel.setForeground(Color.black);
	  oligoLabel.setForeground(rowColor);
  }else{
	  oligoLabel.setText(cellVal);
	  
      treeRendererPanel.setToolTipText("<HTML><FONT Color =" + Integer.toHexString(rowColor.getRGB() & 0xffffff) + " >" + cellVal + "</FONT></HTML>"); 
      oligoLabel.setForeground(rowColor);
  }

  // alternate row colors according to user preferences
  if (row % 2 == 0) {
	  tagLabel.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
      oligoLabel.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
      treeRendererPanel.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
  } else {
	  tagLabel.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
      oligoLabel.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
      treeRendererPanel.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
  }
        
  return treeRendererPanel;
  
}
  
  
  
  /**
   * Sets the text colour from the probe-type code in column 16, using the same mapping as the
   * bases-column renderers. This keeps every column of a row in one colour.
   */
  protected void setForegroundColor (Component renderer, int row, int col)
  {
    Vector myVec =   (Vector) itsTableModel.getDataVector().get(row);
	int probeType = ((Integer) myVec.get(16)).intValue();
	String tagBases = "";
	if (myVec.size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX) {
		tagBases = (String)myVec.get(GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
	}
	switch (probeType) {
	    case 0:
		renderer.setForeground(PApplication.getAppPreferences().getSenseProbeRowColor());
		break;
	    case 1:
		renderer.setForeground(PApplication.getAppPreferences().getSenseWildProbeRowColor());
		break;
	    case 2:
		renderer.setForeground(PApplication.getAppPreferences().getSenseMutantProbeRowColor());
		break;
	    default:
		renderer.setForeground(Color.black);
		break;
	  }
	
  }
  
  
  
  /**
   * Extends the base popup menu with a copy action that puts the bases on the clipboard. It also
   * creates the delete-tag item whose state the click listener toggles.
   */
  public void addProbePopupMenu(){
		super.addProbePopupMenu();
		
			JMenuItem copySeqItem = new JMenuItem(
			       new AbstractAction (PPMenuBundle.getValue("POPUP_MENU_COPY_PROBE_SEQ")) {
			         public void actionPerformed(ActionEvent event) {
			           String primerBases;
			           String tagBases = "";
			           StringBuffer buff = new StringBuffer();
			           Vector usrSelVec = itsTableModel.getDataVector();
			           // The type text in row 0, column 0 decides the format. If it contains
			           // "Wild", the table is treated as one wild row followed by mutant rows;
			           // otherwise only row 0 is copied.
			           String startStr = (String)itsTableModel.getValueAt(0, 0);
			           if (startStr.indexOf("Wild") != -1) {
			        	  boolean isTaganyOlig = false;
			      		
			        	  int startRow =0;
			        	  String mutantTagBases = "";
			        	  Vector forWildVec = itsTableModel.getDataVector();
			        	  primerBases = (String)itsTableModel.getValueAt(startRow, 2);
			        	  isTaganyOlig = isTagAddedWithOligo(forWildVec);
			        	  
			        	  if(((Vector)forWildVec.get(0)).size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX){
			        		  tagBases = (String)((Vector)forWildVec.get(0)).get(GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
			        	  }
			        	  // When any row is tagged, an untagged row's tag becomes three tabs, so
			        	  // every line keeps the same column layout. For example, a tagged wild
			        	  // "ACGT" with tag "TT" and an untagged mutant "ACCT" copy as
			        	  // "TAG:TT\tWild Probe: ACGT\n" then "TAG:\t\t\t\tMutant Probe: ACCT\n".
			        	  if (tagBases != null && tagBases.trim().length() == 0){
			        		  tagBases = "\t\t\t";
			        	  }
			        	  if ( isTaganyOlig ){
			        		  buff.append("TAG:"+tagBases+"\t");
			        		  buff.append("Wild Probe: "+primerBases+"\n");
			        	  }else{
				           buff.append("Wild Probe: "+primerBases+"\n");
				          }

			        	  // Every row after the first is labelled as a mutant probe, in table
			        	  // order.
			        	  for (int row = 1; row < forWildVec.size(); row++) {
			        		  Vector usrSelRowVec = (Vector) forWildVec.get(row);
			        		  primerBases = (String)usrSelRowVec.get(2);
					           if(usrSelRowVec.size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX){
					        	   mutantTagBases = (String)usrSelRowVec.get(GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
					           }
					           if (mutantTagBases != null && mutantTagBases.trim().length() == 0){
			        			   mutantTagBases = "\t\t\t";
			        		   }
					           if ( isTaganyOlig ){
					        	   buff.append("TAG:"+mutantTagBases+"\t");
				        		   buff.append("Mutant Probe: "+primerBases+"\n");
				        	   }else{
			        		   		buff.append("Mutant Probe: "+primerBases+"\n");
					           }
			        	  }
			           } else{
			        	 // single probe: copy its bases, with the tag if any
			        	  primerBases = (String)itsTableModel.getValueAt(0, 2);
			        	  // Copies row 0 regardless of the current selection. With tag "TT" and
			        	  // bases "ACGT" the text is "TAG:TT\t Probe Bases:ACGT"; without a tag it
			        	  // is "Probe Bases:ACGT".
			        	  if(((Vector)usrSelVec.get(0)).size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX){
			        		  tagBases = (String)((Vector)usrSelVec.get(0)).get(GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
			        	  } 
			        	  if ( tagBases != null && tagBases.trim().length() != 0 ){
			        		  buff.append("TAG:"+tagBases+"\t Probe Bases:"+primerBases);
			        	  }else{
			        		  buff.append("Probe Bases:"+primerBases);
			        	  }
			    		
			           }
			           
			           SequenceUtil.copyToClipboard(buff.toString());
			         }
			      });

		itsPopupMenu.add(copySeqItem);

		boolean isAddedTAG =isTagAddedWithOligo(itsTableModel.getDataVector());

//		 Menu item that deletes the tag info; enabled or disabled on row clicks.
		aDeleteFlexTagSetMenuItem = new JMenuItem(
			 new AbstractAction(
			 PPMenuBundle.getValue("DELETE_TAG_INFO")){
				// Tag deletion is delegated to the frame, which must be a PPTopFrame.
				public void actionPerformed(ActionEvent evt){
					((PPTopFrame)(itsTopFrame)).deleteTagInfo();			
				}
			}); 
  }
  
  /**
   * Returns the hidden tag ID of a row. A row too short to hold the column, a null value or a
   * blank value all give "", so callers never get null.
   */
  public String getTagID(int rowNumber){
	  Vector dataVec = itsTableModel.getDataVector();
	  String aTagID = "";
	  if (((Vector)dataVec.get(rowNumber)).size() > GUIConstants.FLEX_TAG_ID_HIDDEN_COLUMN_INDEX){
		  aTagID = (String)((Vector)dataVec.get(rowNumber)).get(GUIConstants.FLEX_TAG_ID_HIDDEN_COLUMN_INDEX);
 	  }
	  if(aTagID == null || aTagID.trim().length() == 0 ) aTagID ="";
	  return aTagID;
  }

  private class TableMouseAdapter extends MouseInputAdapter {

	    /**
	     * Shows a hand cursor over the tag column when the hovered row has non-blank tag bases,
	     * and the default cursor everywhere else.
	     */
	    public void mouseMoved(MouseEvent e) {
	        JTable table = (JTable) e.getSource();
	        int col = table.columnAtPoint(e.getPoint());
	        int row = table.rowAtPoint(e.getPoint());
	    	int [] oligoStructure = {-1,-1};

	        if (table.equals(itsTable)) {
				   // The type string here is read from row 0, not from the hovered row.
				   String sVal = (String)itsTableModel.getValueAt(0,0);
				   boolean isTagAdded =false;
				   Vector usrSelVec = itsTableModel.getDataVector();
				   Vector usrSelRowVec = (Vector) usrSelVec.get(row);
				   String tagBases = "";

				   if(usrSelRowVec.size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX){
					  tagBases = (String)usrSelRowVec.get(GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
					  if( tagBases != null && tagBases.trim().length() != 0 ){
						  isTagAdded = true;
				  
					       if (sVal.equals(PPMenuBundle.getValue("SENSE_OLIGO_TYPE")) || sVal.equals(PPMenuBundle.getValue("ANTISENSE_OLIGO_TYPE"))) {
					    		   oligoStructure[0] = 0 ;
					    		   oligoStructure[1] = 1 ;
					       }else{
					    	   if(sVal.equals(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE")) || sVal.equals(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE"))  ||
					    			   sVal.equals(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE")) || sVal.equals(PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE"))){
					    		   if(sVal.equals(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE")) || sVal.equals(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE"))){
					    			   oligoStructure[0] = 2 ;
					    			   oligoStructure[1] = 3 ;
					    		   }else{
					    			   oligoStructure[0] = 4 ;
					    			   oligoStructure[1] = 5 ;
					    		   }
					    	   }else if(sVal.equals(PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE"))){
					    		   	 oligoStructure[0] = 2 ;	
					    	   	}else{
					    	   			oligoStructure[1] = 4 ;
					    	   }
					       }
					  }
				   }

		            if ((col ==  GUIConstants.FLEX_TAG_COLUMN_INDEX) && isTagAdded ) {
		                table.setCursor(new Cursor(Cursor.HAND_CURSOR));
		            } else {
		                table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		            }
	        }
	        }
    }


  /**
   * Class to handle mouse events in the table model.
   */
  private class TableMouseListener extends MouseAdapter {
    /**
     * Handles a click on the table. It enables the delete-tag item only when the clicked row holds
     * non-blank tag bases. For a tagged row, it then turns the row's type text into the first
     * structure code and may open the dialog.
     */
    public void mouseClicked(MouseEvent evt) {
        String tagBases = null;
		JTable table = (JTable) evt.getSource();
        Point pt = evt.getPoint();
        int col = table.columnAtPoint(pt);
        int row = table.rowAtPoint(pt);

    	int [] oligoStructure = {-1,-1};

        /*
         * Enable the Delete menu item only when the clicked row
         * has a tag.
         */ 
        if (table.equals(itsTable)) {
			   String sVal = (String)itsTableModel.getValueAt(row,0);
			   boolean isTagAdded =false;
			   Vector usrSelVec = itsTableModel.getDataVector();
			   Vector usrSelRowVec = (Vector) usrSelVec.get(row);

			   // A row too short to hold the hidden tag column counts as untagged, so the
			   // delete-tag item is disabled.
			   if(usrSelRowVec.size() <= GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX){
				   aDeleteFlexTagSetMenuItem.setEnabled(false);  
			   }else{
				   tagBases = (String)usrSelRowVec.get(GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
				   if( tagBases != null && tagBases.trim().length() != 0 ){
					   isTagAdded = true;
					   aDeleteFlexTagSetMenuItem.setEnabled(true);
				   }else{ 
					   aDeleteFlexTagSetMenuItem.setEnabled(false); 
				   }
			   }

			   if(isTagAdded){ 
			    // Type text maps to codes as follows: sense or antisense oligo gives 0 with a
			    // second code of 1; sense wild 2, sense mutant 3, antisense wild 4, antisense
			    // mutant 5; sense capture 0; any other text 1.
			    if (sVal.equals(PPMenuBundle.getValue("SENSE_OLIGO_TYPE")) || sVal.equals(PPMenuBundle.getValue("ANTISENSE_OLIGO_TYPE"))) {
			     oligoStructure[0] = 0 ;
			     oligoStructure[1] = 1 ;
			    }else{
			     	if(sVal.equals(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE")) || sVal.equals(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE"))  ||
			    		sVal.equals(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE")) || sVal.equals(PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE"))){
			     		if(sVal.equals(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE"))){
			     			oligoStructure[0] = 2 ;
			     		}else if(sVal.equals(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE"))){
			     			oligoStructure[0] = 3 ;
			     		}else if(sVal.equals(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE"))){
			     			oligoStructure[0] = 4 ;
			     		}else{
			     			oligoStructure[0] = 5 ;
			     		}
			    	}else if(sVal.equals(PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE"))){
			    		oligoStructure[0] = 0 ;	
			    	}else{
			    		oligoStructure[0] = 1 ;
			    	}
			    }
			    // The dialog opens only for a left click in the tag column on a tag longer than
			    // one character. For example, left-clicking a sense mutant row tagged "GT" calls
			    // viewSecStructWithTag with {3, -1}.
			    if ((col == GUIConstants.FLEX_TAG_COLUMN_INDEX) && (tagBases.length() > 1) && (SwingUtilities.isLeftMouseButton(evt)))
			    		  viewSecStructWithTag(row,oligoStructure);
			}
        }// if table.equals(itsTable)
    }   
  }
  

  /**
   * TableCellRenderer to draw tool tip for TAG 
   *
   */
 private class TableTAGRenderer extends DefaultTableCellRenderer {
	//  Implements the Table Cell Renderer
	 public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){
		 
		 // A new opaque label is built on every call, so colours and text set for one row never
		 // carry over to the next.
		 JLabel cell = new JLabel();

		 String tagBases = "";
		 Color rowColor = null;
		 int probeType = ((Integer) ((Vector) itsTableModel.getDataVector().get(row)).get(16)).intValue();
		 switch (probeType) {
		     case 0:
			 rowColor = PApplication.getAppPreferences().getSenseProbeRowColor();
			 break;
		     case 1:
			 rowColor = PApplication.getAppPreferences().getSenseWildProbeRowColor();
			 break;
		     case 2:
			 rowColor = PApplication.getAppPreferences().getSenseMutantProbeRowColor();
			 break;
		     default:
			 rowColor = Color.black;
			 break;
		 }
		 // Rows that hold the hidden tag column show the tag bases in black italics ahead of the
		 // cell value in the row colour. Other rows show only the value in the row colour.
		 if ( ((Vector)((PDefaultTableModel) table.getModel()).getDataVector().get(row)).size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX) {
			 tagBases =  (String)((PDefaultTableModel) table.getModel()).getValueAt(row,GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
			 cell.setText("<HTML><FONT Color = black <I>" + tagBases +
			         					"</I></FONT><FONT Color =" + Integer.toHexString(rowColor.getRGB() & 0xffffff) + 
			         						" >" + value + "</FONT></HTML>");
		 }else{ 
			 cell.setText("<HTML><FONT Color ="+Integer.toHexString(rowColor.getRGB() & 0xffffff)+">"+value+"</FONT></HTML>");
		 }
		 // Only a non-blank tag adds the click hint to the tooltip, matching the cursor and click
		 // rules of the mouse handlers.
		 if(tagBases!= null && tagBases.trim().length() != 0){
			 cell.setToolTipText("<HTML><FONT Color = black <I>" + tagBases + 
			 						"</I></FONT><FONT Color =" + Integer.toHexString(rowColor.getRGB() & 0xffffff) + 
			 						" >" + value + "</FONT><BR><I>Click here to view Secondary Structure. </I></BR> </HTML>");
		 }else{
			 cell.setToolTipText("<HTML><FONT Color ="+Integer.toHexString(rowColor.getRGB() & 0xffffff)+" >"+value+"</FONT> </HTML>");
		 }

		 cell.setOpaque(true);

		 // Background alternates by row parity with the same preference colours as the panel-based
		 // renderer.
		 if (row % 2 == 0) {
			 cell.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
		 } else {
			 cell.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
		 }
		 // Mac OS
		 if (PApplication.itsOS == 2)
 		{
	         return macOSTAGOligoRenderer( row,  column,  value.toString(),  isSelected );	
 		}

		 return cell;

	 }

 }

}
