/*
 * Recomputes the equivalent sodium field of the reaction condition dialog on every document
 * change. All three callbacks run updateEquivNa. That method blanks the result when the monovalent
 * ion or free Mg field is empty or fails validation, and otherwise writes the formatted value.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.utility.SequenceUtil;

import java.text.DecimalFormat;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class EquivNaFieldListener implements DocumentListener{
	final ReactionConditionDlg itsReactionConditionDlg;
    EquivNaFieldListener (ReactionConditionDlg reaction){
        itsReactionConditionDlg = reaction;
    }
    
	public void changedUpdate(DocumentEvent e) {
		updateEquivNa();
	}

	public void removeUpdate(DocumentEvent e) {
		updateEquivNa();
	}

	public void insertUpdate(DocumentEvent e) {
		updateEquivNa();
	}
	
	private void updateEquivNa(){
		// Uses the default locale's pattern with at most two fraction digits.
		DecimalFormat  f = new DecimalFormat ();
    	f.setMaximumFractionDigits(2);        	
    	try{
    		if(!((itsReactionConditionDlg.itsMonovalentIonMGBTextFld.getText().equals(""))||(itsReactionConditionDlg.itsFreeMgConcMGBTextFld.getText().equals("")))){
    			float monovalIonVal = 0.0f;
    			float freeMgConVal = 0.0f;
    			// If parsing throws, the values not yet assigned stay at 0.
    			try{
    				monovalIonVal = SequenceUtil.parseFloatOrZero(itsReactionConditionDlg.itsMonovalentIonMGBTextFld.getText());
        			freeMgConVal = SequenceUtil.parseFloatOrZero(itsReactionConditionDlg.itsFreeMgConcMGBTextFld.getText());    				    				
    			}catch(Exception ex){
    				//ignoring the exception
    			}
    			// Validation, not parsing, decides whether a number is shown or the result is
    			// blanked.
    			if(itsReactionConditionDlg.itsMonovalentIonMGBTextFld.validateText()&&
    					itsReactionConditionDlg.itsFreeMgConcMGBTextFld.validateText()){
    				// Both inputs are scaled by 0.001, combined as 4*sqrt(Mg) + monovalent, and
    				// scaled back by 1000. For example, Mg 3 and monovalent 50 give
    				// 4*sqrt(0.003)+0.05 ≈ 0.2691, which is shown as 269.09.
    				float eqNa = 4*(float)Math.sqrt(0.001f*freeMgConVal)+0.001f*monovalIonVal;
    				eqNa = eqNa*1000;
    				String result = f.format(eqNa);
    				itsReactionConditionDlg.itsEquivNaMGBTextFld.setText(result);	
    			}else{
    				itsReactionConditionDlg.itsEquivNaMGBTextFld.setText("");
    			}
    				    					    			
    		}else{
    			itsReactionConditionDlg.itsEquivNaMGBTextFld.setText("");  		
    		}	
    	}catch (Exception e) {
    		//ignoring the exception
		}       		
    }
}
