/*
 * Reshapes the mutation-add dialog's form whenever a new mutation type is picked in its combo box:
 * it records the type, blanks the entry fields, then adds or removes rows so the form fits that
 * type. The form is three parallel panels for labels, fields and buttons, kept in step by index.
 * The label panel's component count tells the current shape: 5 with no sub type row, 6 with it,
 * and 7 when an extra row sits at index 4. Each branch also sets the focus order and relabels the
 * position and bases labels.
 */
package com.braderen.mlpa.gui;

import com.braderen.mlpa.MLPAMenuBundle;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

class MutationTypeSelectionListener implements ItemListener {
	
	/**
	 * Owning dialog whose fields and panels this listener reads and changes directly.
	 */
	final MLPAMutationAddDlg dialog;
	MutationTypeSelectionListener(MLPAMutationAddDlg mlpamutationadddlg)
	{
    dialog = mlpamutationadddlg;
	}
	/**
		* Method to remove and add components
		*
		* @param itemevent Mutation record type
		*/
	public void itemStateChanged(ItemEvent itemevent)
	{
   	   // Only SELECTED is handled, so the DESELECTED event fired for the old item changes nothing.
   	   if (itemevent.getStateChange() == ItemEvent.SELECTED)
      {//if
        // Kept on the dialog so other listeners, such as the comma handling in
        // MutationAddKeyListener, can test the current type.
        dialog.itsMutationType = (String)dialog.itsMutationTypeCB.getSelectedItem();
        
        // clear almost all text fields
        dialog.itsPositionTxtFld.setText("");
		dialog.itsBasesTxtFld.setText("");
		dialog.itsNewBasesTxtFld.setText("");
		dialog.itsExonTxtFld.setText("");
		dialog.itsFromTxtFld.setText("");
		dialog.itsToTxtFld.setText("");
		dialog.itsPosFromTxtFld.setText("");
		dialog.itsPosToTxtFld.setText("");  	
		dialog.itsDupPosTxtFld.setText("");    
        
        if (dialog.itsMutationType.equals(MLPAMenuBundle.getValue("INS_MUT")))
        {// if value
        	
          	// Selects the point sub type and fires its action through doClick, so the dialog's
          	// point handling runs before the sub type row is taken away.
          	dialog.itsPointRB.setSelected(true);
          	dialog.itsPointRB.doClick();
        	dialog.itsBasesTxtFld.setEditable(true);
         	dialog.itsBasesTxtFld.setBackground(Color.white); 
        	// Drops the sub type row at index 1 from all three panels together so their rows stay
        	// aligned.
        	dialog.itsLabelPanel.remove(1);
        	dialog.itsTxtFldPanel.remove(1);
        	dialog.itsBtnPanel.remove(1);
        	dialog.itsLabelPanel.revalidate();
        	dialog.itsTxtFldPanel.revalidate();
          	dialog.itsBtnPanel.revalidate();  
          
          	//remove the extra row - if exists
          	if(dialog.itsLabelPanel.getComponentCount() == 6)
          	{
            	// After the removal at index 1, the former extra row at index 4 has shifted to 3;
            	// e.g. 7 rows become 6 and then 5.
            	dialog.itsLabelPanel.remove(3);
              	dialog.itsTxtFldPanel.remove(3);
              	dialog.itsBtnPanel.remove(3);
              	dialog.itsLabelPanel.revalidate();
              	dialog.itsTxtFldPanel.revalidate();
              	dialog.itsBtnPanel.revalidate();
          	}//if
            
          	//set focus order
          	dialog.setFocusOrder(2);
          	dialog.itsPositionLbl.setText(MLPAMenuBundle.getValue("POS_LBL"));
          	dialog.itsPositionLbl.setDisplayedMnemonic(KeyEvent.VK_O);            
          	dialog.itsBaseLbl.setText(MLPAMenuBundle.getValue("MUT_BASE_LBL"));
          
          	dialog.itsNoteLbl.setEnabled(true);
      	}//if-value
			else if (dialog.itsMutationType.equals(MLPAMenuBundle.getValue("POINT_MUT")))
			{//if,else-if
				// Bases are not typed for this type, so the field is read-only and greyed to the
				// top frame's background.
				dialog.itsBasesTxtFld.setEditable(false); 
				dialog.itsBasesTxtFld.setBackground(dialog.itsTopFrame.getBackground());
			
				// Builds a fresh new-bases row each time; adding the dialog's existing text field
				// to the new panel takes it out of the panel that held it before, since a Swing
				// component has one parent.
				JLabel newBasesLbl = new JLabel(MLPAMenuBundle.getValue("MUT_BASE_LBL"));
				newBasesLbl.setDisplayedMnemonic(KeyEvent.VK_T);
				newBasesLbl.setLabelFor(dialog.itsNewBasesTxtFld);
				JPanel newBasesLblPnl = new JPanel();
				newBasesLblPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
				newBasesLblPnl.add(newBasesLbl);
				JPanel newBasesTxtFldPnl = new JPanel();
				newBasesTxtFldPnl.add(dialog.itsNewBasesTxtFld);
				
				//add the sub type row if it is missing
				if(dialog.itsLabelPanel.getComponentCount() == 5)
				{
		    		// new panel for sub type
          			JLabel leftOrRightLbl =
           					new JLabel(MLPAMenuBundle.getValue("SUB_TYPE_LBL"));
          			// Rebuilds the sub type row; the shared point and range buttons move into this
          			// new panel.
          			JPanel leftOrRightLblPnl = new JPanel();         
          			leftOrRightLblPnl.setLayout(new FlowLayout(FlowLayout.LEFT));         
          			leftOrRightLblPnl.add(leftOrRightLbl);
          			JPanel leftOrRightRBPnl = new JPanel();
          			leftOrRightRBPnl.add(dialog.itsPointRB);
          			leftOrRightRBPnl.add(dialog.itsRangeRB);
					
					// Inserting at index 1 in all three panels, with an empty label as the button
					// column's placeholder, turns 5 rows into 6 with the columns still matched.
					dialog.itsLabelPanel.add(leftOrRightLblPnl,1);
					dialog.itsTxtFldPanel.add(leftOrRightRBPnl,1);
					dialog.itsBtnPanel.add(new JLabel(""),1);
					dialog.itsLabelPanel.revalidate();
					dialog.itsTxtFldPanel.revalidate();
					dialog.itsBtnPanel.revalidate();
				}//if
				
				//remove previous
				if(dialog.itsLabelPanel.getComponentCount() == 7)
				{//if
					// A row left at index 4 by the previous type is dropped first, so the
					// new-bases row replaces it rather than stacking; e.g. coming from
					// duplication, 7 rows become 6 and then 7 again.
					dialog.itsLabelPanel.remove(4);
					dialog.itsTxtFldPanel.remove(4);
					dialog.itsBtnPanel.remove(4);//latest addition
				}//if       
				
				// Inserted at index 4, pushing the row that was there down to index 5.
				dialog.itsLabelPanel.add(newBasesLblPnl,4);
				dialog.itsTxtFldPanel.add(newBasesTxtFldPnl,4);
				dialog.itsBtnPanel.add(new JLabel(""),4);
				dialog.itsLabelPanel.revalidate();
				dialog.itsTxtFldPanel.revalidate();          
				dialog.itsBtnPanel.revalidate();  
				              
				//set focus order
				dialog.setFocusOrder(1);
				// The point type shows the plain base label, while the new-bases row carries the
				// mutated-base label that insertion puts on the bases field.
				dialog.itsPositionLbl.setText(MLPAMenuBundle.getValue("POS_LBL"));
				dialog.itsPositionLbl.setDisplayedMnemonic(KeyEvent.VK_O);
					dialog.itsBaseLbl.setText(MLPAMenuBundle.getValue("BASE_LBL"));            
			}//if-else-if
			//METHOD TO DO WITH LOCATION OF DUPLICATION 
			else if (dialog.itsMutationType.equals(MLPAMenuBundle.getValue("DUP_MUT")))
			{//if,else-if,inner if's
				dialog.itsBasesTxtFld.setEditable(false); 
				dialog.itsBasesTxtFld.setBackground(dialog.itsTopFrame.getBackground());
				
				//add the sub type row if it is missing
				if(dialog.itsLabelPanel.getComponentCount() == 5)
				{
		    		// new panel for sub type
          			JLabel leftOrRightLbl =
           					new JLabel(MLPAMenuBundle.getValue("SUB_TYPE_LBL"));
          			JPanel leftOrRightLblPnl = new JPanel();         
          			leftOrRightLblPnl.setLayout(new FlowLayout(FlowLayout.LEFT));         
          			leftOrRightLblPnl.add(leftOrRightLbl);
          			JPanel leftOrRightRBPnl = new JPanel();
          			leftOrRightRBPnl.add(dialog.itsPointRB);
          			leftOrRightRBPnl.add(dialog.itsRangeRB);
					
					dialog.itsLabelPanel.add(leftOrRightLblPnl,1);
					dialog.itsTxtFldPanel.add(leftOrRightRBPnl,1);
					dialog.itsBtnPanel.add(new JLabel(""),1);
					dialog.itsLabelPanel.revalidate();
					dialog.itsTxtFldPanel.revalidate();
					dialog.itsBtnPanel.revalidate();
				}
				else if(dialog.itsLabelPanel.getComponentCount() == 7)
				{//latest addition   
					// A form just grown from 5 to 6 rows never has the extra row, so either way
					// the form reaches 6 before the duplication row goes in.
					dialog.itsLabelPanel.remove(4);
					dialog.itsTxtFldPanel.remove(4);
					dialog.itsBtnPanel.remove(4);        
					dialog.itsLabelPanel.revalidate();
					dialog.itsTxtFldPanel.revalidate();          
					dialog.itsBtnPanel.revalidate();										
				}//if/else-if
				
				// Builds the duplication position row and inserts it at index 4, so the form ends
				// with 7 rows just as in the point branch.
				JLabel dupPosLbl = new JLabel(MLPAMenuBundle.getValue("DUP_POS_LBL"));
				dupPosLbl.setDisplayedMnemonic(KeyEvent.VK_D);
				dupPosLbl.setLabelFor(dialog.itsDupPosTxtFld);
				JPanel dupPosLblPnl = new JPanel();
				dupPosLblPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
				dupPosLblPnl.add(dupPosLbl);
				JPanel dupPosTxtFldPnl = new JPanel();
				dupPosTxtFldPnl.add(dialog.itsDupPosTxtFld);
				dialog.itsLabelPanel.add(dupPosLblPnl,4);
				dialog.itsTxtFldPanel.add(dupPosTxtFldPnl,4);
				dialog.itsBtnPanel.add(new JLabel(""),4);
				dialog.itsLabelPanel.revalidate();
				dialog.itsTxtFldPanel.revalidate();          
				dialog.itsBtnPanel.revalidate();            
				
				//set focus order
				dialog.setFocusOrder(3);
				dialog.itsPositionLbl.setText(MLPAMenuBundle.getValue("DUP_BASE_LBL"));
				dialog.itsPositionLbl.setDisplayedMnemonic(KeyEvent.VK_D);
				dialog.itsBaseLbl.setText(MLPAMenuBundle.getValue("BASE_LBL"));
			}//if, else-if,inner if's
			else
			{//else-if,inner if's
				// Any other type keeps the sub type row but no extra row; the steps below leave
				// the form at 6 rows.
				dialog.itsBasesTxtFld.setEditable(false);      
				dialog.itsBasesTxtFld.setBackground(dialog.itsTopFrame.getBackground());
				
				//add the sub type row if it is missing
				if(dialog.itsLabelPanel.getComponentCount() == 5)
				{
	    			// new panel for sub type
        			JLabel leftOrRightLbl =
         					new JLabel(MLPAMenuBundle.getValue("SUB_TYPE_LBL"));
        			JPanel leftOrRightLblPnl = new JPanel();
        			leftOrRightLblPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
        			leftOrRightLblPnl.add(leftOrRightLbl);
        			JPanel leftOrRightRBPnl = new JPanel();
        			leftOrRightRBPnl.add(dialog.itsPointRB);
        			leftOrRightRBPnl.add(dialog.itsRangeRB);
					
					dialog.itsLabelPanel.add(leftOrRightLblPnl,1);
					dialog.itsTxtFldPanel.add(leftOrRightRBPnl,1);
					dialog.itsBtnPanel.add(new JLabel(""),1);
					dialog.itsLabelPanel.revalidate();
					dialog.itsTxtFldPanel.revalidate();          
					dialog.itsBtnPanel.revalidate();
				}
				else if (dialog.itsLabelPanel.getComponentCount() == 7)
				{//else-if   
					// Removes a point or duplication row left at index 4, e.g. 7 rows become 6.
					dialog.itsLabelPanel.remove(4);
					dialog.itsTxtFldPanel.remove(4);
					dialog.itsBtnPanel.remove(4);//latest addition
					dialog.itsLabelPanel.revalidate();
					dialog.itsTxtFldPanel.revalidate();          
					dialog.itsBtnPanel.revalidate();
				}//else-if
				
				//set focus order
				dialog.setFocusOrder(3);
				// Restores the plain position label and its O mnemonic, which duplication had
				// replaced.
				dialog.itsPositionLbl.setText(MLPAMenuBundle.getValue("POS_LBL"));
				dialog.itsPositionLbl.setDisplayedMnemonic(KeyEvent.VK_O);
				dialog.itsBaseLbl.setText(MLPAMenuBundle.getValue("BASE_LBL"));        
		    }//else-if, inner if/else's
      }//if
  	}//end of itemStateChanged()
}//end of MutationTypeSelectionListener
