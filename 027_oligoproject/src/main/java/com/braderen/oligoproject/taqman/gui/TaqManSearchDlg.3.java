package com.braderen.oligoproject.taqman.gui;

import com.braderen.bd.BDFileBundle;
import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.taqman.data.Probe;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.ReactionConditionDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.UserDefinedParamSetStore;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.BeaconDesignerStringField;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;

public class TaqManSearchDlg extends PAbstractDlg {
	/*************************************************
	 * 	Variables
	*************************************************/
	String itsHelpFileName = "";
	String itsAdvHelpFileIndex = "";

	Map itsTaqManParamMap = new HashMap();
	Map itsPrimerParamMap = new HashMap();
	List itsSeqNoList = new ArrayList();
	List itsProbeTypeList = new ArrayList();

	List itsSelSeqList;
	List itsLockList = new ArrayList();
	Map itsLockedTaqReacMap = new HashMap();
	Vector itsGrpNamesVector = new Vector();

	TaqManParameters itsTaqManParameters;
	TaqManPrimerParams itsTaqManPrimerParameters;
	TaqManMultiplexParameters itsTaqManMuxParameters;
	
	JTabbedPane itsTabbedPane;

	private IntegerField itsMinProbeLenTxtFld;
	private IntegerField itsMaxProbeLenTxtFld;
	// PCR Primers Search Text Field Definition
	IntegerField itsMinPrimerLenTxtFld;
	private IntegerField itsMaxPrimerLenTxtFld;
	IntegerField itsMinProductTxtFld;
	IntegerField itsMaxProductTxtFld;
	FloatField itsPrimerTargetTmTxtFld;
	FloatField itsPrimerTmToleranceTxtFld;
	// TaqMan Probe Search Text Field Definition
	FloatField itsTaqManTargetTmTxtFld;
	FloatField itsTaqManTmToleranceTxtFld;

	JRadioButton itsTaqManProbeRBtn;
	JRadioButton itsLNAProbeRBtn;
	private JRadioButton itsHouseKeepRBtn;

	AdvanceDlg itsAdvanceDlg;
	TopFrame itsTopFrame;

	boolean itsMuxStatus = false;
	BeaconDesignerStringField itsSetNameTxtFld;

	// TaqMan user defined parameters
	JRadioButton itsDefaultParamRbt, itsLastSearchedParamRbt, itsUserDefinedParamRbt;	
	JComboBox itsUserDefinedParamSetCmb;
	private JButton itsResetBtn, itsSaveAsUserDefBtn;
	
	JCheckBox itsLockChkBoxArr[];
	String itsAccnNumArr[];
	
	Map itsUserDefinedParamSetMap ;
	boolean itsIsLastSearchParamExist = false;
	
	/**
	 * Dispatches every dialog button by comparing the action command with bundle labels, so the
	 * label text in MenuBundle is part of the contract; the Reset and Save-as buttons are matched
	 * by source object instead.
	 */
	protected void actions(ActionEvent theAE) {

		if (theAE.getActionCommand().equals(MenuBundle.getValue("ADVANCE_BTN"))) {
			if(checkBounds()) {				
				if(itsHouseKeepRBtn.isSelected()){
					changeStateAdvDlg(false);
					
				}else
					changeStateAdvDlg(true);
						
				itsAdvanceDlg.showDlg();
			}
			
		}// If "Advance Settings>>" Button is clicked
		if (theAE.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"))) {

			if (itsMuxStatus) {
				if (itsTaqManMuxParameters.getMuxGroupNo() == 0) {
					if (itsSetNameTxtFld.getText().trim().equals("")) {
						itsSetNameTxtFld.grabFocus();
						JOptionPane.showMessageDialog(itsTopFrame,
								MSGBundle.getValue("NO_SET_NAME"),
								MSGBundle.getValue("NO_SET_NAME_TITLE"), 
								JOptionPane.ERROR_MESSAGE);

						return;
					}
					String theEnteredText = itsSetNameTxtFld.getText().trim();		
					for(int k = 0;k < itsGrpNamesVector.size();k++){
						if(theEnteredText.equalsIgnoreCase((String)itsGrpNamesVector.get(k))){
							itsSetNameTxtFld.grabFocus();

							 JOptionPane.showMessageDialog(itsTopFrame,
									 "\"" + theEnteredText + "\" " + MSGBundle.getValue("DUPLICATE_SET_NAME"),
									 MSGBundle.getValue("DUPLICATE_SET_NAME_TITLE"), 
									 JOptionPane.ERROR_MESSAGE);
							 itsSetNameTxtFld.setText("");
							 return;
						}
					}
					
				}	
			}

			//Check whether the Template and CrossHomology Sequences have homology
			if(checkForTemplateAndCrossHomology() == false){
				return;
			}

			//Check Multiplex Case
			if(itsMuxStatus){
				itsTaqManMuxParameters.setSeqNoList(itsSeqNoList);
				itsTaqManMuxParameters.setMuxType(0);
				itsTaqManMuxParameters.setProbeTypeList(itsProbeTypeList);
				int theSealCount=0;		
				// checking is locked seq are equal to the select seq
				if(itsLockList.size()>0 ){
					// Locking every selected sequence leaves nothing to design, so the search is
					// refused.
					if(itsLockList.size()==itsSelSeqList.size()){
						itsTabbedPane.setSelectedIndex(0);
						JOptionPane.showMessageDialog(getParent(), MSGBundle.getValue("ALLSEQ_CHECKED_MSG"), MSGBundle.getValue("INVALID_CHECKED"),JOptionPane.ERROR_MESSAGE);
						return;					
					}
				}
				List HKGNOList = new ArrayList();
				// Builds one entry per selected sequence: its own number when locked, otherwise
				// -1. It assumes itsSeqNoList runs parallel to itsSelSeqList by index.
				for(int i=0;i<itsSelSeqList.size();i++){
					if(!itsLockList.isEmpty()){
						if(itsLockList.indexOf((Integer)itsSeqNoList.get(i)) != -1){
							HKGNOList.add((Integer)itsSeqNoList.get(i));
						}else{
							HKGNOList.add(new Integer(-1));
						}
					}else{
						HKGNOList.add(new Integer(-1));
					}
				}
				itsTaqManMuxParameters.setHKGNoList(HKGNOList);
				if(itsLockList.size() > 0){					
					itsTaqManMuxParameters.setMuxType(1);
					Probe theTaqManL = null;
					List theSealedReactionList = new ArrayList();				
					for(int j=0; j<itsLockList.size();j++){
						theSealedReactionList.add(itsLockedTaqReacMap.get(itsLockList.get(j)));
					}
					Primer thePrimer;
					int Off_prime_sense = 0;
					int Off_prime_antisense = 0;
					int Off_probe = 0;
					int Off_product = 0;
					int minPrimerLen=0,maxPrimerLen=0,minProbeLen=0,maxProbeLen=0;
					float primertargt_sense=0, primertoler_sense=0;
					float probetargt = 0, probetoler = 0;
					float minValuePrimer=0,maxValuePrimer=0,minValueProbe=0,maxValueProbe=0;
					int  minProductLen=0, maxProductLen=0;
					int  productLen=0;
					try {
						minPrimerLen = itsMinPrimerLenTxtFld.getValue();
						maxPrimerLen = itsMaxPrimerLenTxtFld.getValue();
						minProbeLen = itsMinProbeLenTxtFld.getValue();
						maxProbeLen = itsMaxProbeLenTxtFld.getValue();

						primertargt_sense = itsPrimerTargetTmTxtFld.getValue();
						primertoler_sense = itsPrimerTmToleranceTxtFld.getValue();
						minValuePrimer = primertargt_sense - primertoler_sense;
						maxValuePrimer = primertargt_sense + primertoler_sense;

						probetargt = itsTaqManTargetTmTxtFld.getValue();
						probetoler = itsTaqManTmToleranceTxtFld.getValue();
						minValueProbe = probetargt - probetoler;
						maxValueProbe = probetargt + probetoler; 
						minProductLen = itsMinProductTxtFld.getValue();
						maxProductLen = itsMaxProductTxtFld.getValue();


					} catch (TKOutOfRangeException e) {
						System.out.println(e);
					}
					//taking accn no: for the corresponding locked seq no: 
					String[] theSealedAccnNumbers = new String[itsLockList.size()];
					int jk=0;
					for(int i=0;i<itsSelSeqList.size();i++){
						if(itsLockChkBoxArr[i].isSelected()){
							theSealedAccnNumbers[jk]=itsAccnNumArr[i]; 
							jk++;							
						}					
					}
					String theErrorSbjsName = new String();
					String theErrorProdName = new String();
					String theErrorPrbName =  new String();
					String theErrorPrmName =  new String();
					ArrayList theErrorProdValuesList =  new ArrayList();

					boolean flagSbjs=false;
					boolean flagprb=false;
					boolean flagprm=false;
					boolean flagprodct=false;
					int ctxbjs=0,ctrprm=0,ctrprb=0,ctroffprdct=0;
					for(int r=0;r<itsLockList.size();r++){
						//Probe
						int sqnmbr = new Integer(itsLockList.get(r).toString());
						int sqindex = itsSeqNoList.indexOf(new Integer(sqnmbr));
						if(((Integer)itsProbeTypeList.get(sqindex)).intValue() ==0)
							theTaqManL = (Probe)itsTaqManParamMap.get("W" + itsLockList.get(r));
						else
							theTaqManL = (Probe)itsTaqManParamMap.get("M" + itsLockList.get(r));
						//primer
						thePrimer = (Primer)itsPrimerParamMap.get(itsLockList.get(r));
						// The Tm values read next come from these calculate calls, so they must
						// run before getTm.
						thePrimer.getSense().calculate();
						thePrimer.getAntisense().calculate();
						theTaqManL.calculate();
						float sense= thePrimer.getSense().getTm();
						float antisense=thePrimer.getAntisense().getTm();
						float probe=theTaqManL.getTm();
						productLen = thePrimer.getProductLength();

						// only the first failing check is reported for each sequence
						if (sense < minValuePrimer || sense > maxValuePrimer) {
							flagSbjs=true;
							theErrorSbjsName  +=theSealedAccnNumbers[r]+ ", ";
							ctxbjs++;
						}
						else if (antisense < minValuePrimer || antisense > maxValuePrimer) {
							flagprm=true;
							theErrorPrmName  +=theSealedAccnNumbers[r]+ ", ";
							ctrprm++;
						}	
						else if (probe < (minValueProbe + minValuePrimer) || probe > (maxValueProbe + maxValuePrimer)) {
							flagprb=true;
							theErrorPrbName  +=theSealedAccnNumbers[r]+ ", ";
							ctrprb++;
						} 
						else if (productLen < minProductLen || productLen > maxProductLen){								
							flagprodct=true;
							theErrorProdName+=theSealedAccnNumbers[r]+", ";

							// This list grows only for product failures and in the same order as
							// theErrorProdName, which lets the tokenizer below pair each accession
							// with its length by position.
							theErrorProdValuesList.add(new Integer(productLen));
							ctroffprdct++;

						}
					}	
					// Inside this branch itsMuxStatus is always true, so the limit is 500 here.
					int lRangeDiff=0;
					if(itsMuxStatus){
						lRangeDiff=500;
					}
					try{
						// A max-minus-min product span above 500 stops the search; an exception
						// from either field is swallowed and the search goes on.
						if(itsMaxProductTxtFld.getValue() - itsMinProductTxtFld.getValue() > lRangeDiff){
							itsTabbedPane.setSelectedIndex(0);
							itsMinProductTxtFld.grabFocus();
							JOptionPane.showMessageDialog(getParent(), 
									MSGBundle.getValue("OUT_OF_PROD_RANGE_DIFF")+" "+lRangeDiff+".", 
									AbstractOligoApplication.APP_TITLE, 
									JOptionPane.INFORMATION_MESSAGE);
							return;
						}
					}catch(Exception tgf){}

					// Each name list ends with ", "; dropping the last two characters removes that
					// trailing separator only when at least one name was added.
					if(flagSbjs){
						theErrorSbjsName=theErrorSbjsName.substring(0,theErrorSbjsName.length()-2);
					}
					if(flagprm){
						theErrorPrmName=theErrorPrmName.substring(0,theErrorPrmName.length()-2);
					}
					if(flagprb){
						theErrorPrbName=theErrorPrbName.substring(0,theErrorPrbName.length()-2);
					}
					if(flagprodct){
						theErrorProdName=theErrorProdName.substring(0,theErrorProdName.length()-2);
					}
					// Only one category is reported per search, in the order sense, antisense,
					// probe, product, even when several sequences failed in different ways.
					if(flagSbjs){
						itsTabbedPane.setSelectedIndex(0);
						itsPrimerTargetTmTxtFld.grabFocus();
						if(ctxbjs==1){
							JOptionPane.showMessageDialog(getParent(),  
									MSGBundle.getValue("REF_GENE_MSG_PRIMER1") + "( " +theErrorSbjsName+" )"+MSGBundle.getValue("MUX_SENSETM_OUTOFRANGE1"), 
									MSGBundle.getValue("INVALID_PARAM"), 
									JOptionPane.ERROR_MESSAGE);
						}
						else{
							JOptionPane.showMessageDialog(getParent(), 
									MSGBundle.getValue("REF_GENE_MSG_PRIMER2") + "( " +theErrorSbjsName+" )"+ MSGBundle.getValue("MUX_SENSETM_OUTOFRANGE2"), 
									MSGBundle.getValue("INVALID_PARAM"), 
									JOptionPane.ERROR_MESSAGE);
						}
						return;
					}
					else if(flagprm){
						itsTabbedPane.setSelectedIndex(0);
						itsPrimerTargetTmTxtFld.grabFocus();
						if(ctrprm==1){
							JOptionPane.showMessageDialog(getParent(), 
									MSGBundle.getValue("REF_GENE_MSG_PRIMER1") + "( " +theErrorPrmName+" )"+MSGBundle.getValue("MUX_ANTISENSETM_OUTOFRANGE1"), 
									MSGBundle.getValue("INVALID_PARAM"), 
									JOptionPane.ERROR_MESSAGE);
						}
						else{
							JOptionPane.showMessageDialog(getParent(), 
									MSGBundle.getValue("REF_GENE_MSG_PRIMER2") + "( " +theErrorPrmName+" )"+ MSGBundle.getValue("MUX_ANTISENSETM_OUTOFRANGE2"), 
									MSGBundle.getValue("INVALID_PARAM"), 
									JOptionPane.ERROR_MESSAGE);
						}
						return;
					}
					else if(flagprb){
						itsTabbedPane.setSelectedIndex(1);
						itsTaqManTargetTmTxtFld.grabFocus();
						if(ctrprb==1){
							JOptionPane.showMessageDialog(getParent(),
									MSGBundle.getValue("REF_GENE_MSG_PROBE1") + "( " +theErrorPrbName+" )"+MSGBundle.getValue("MUX_PROBETM_OUTOFRANGE1"), 
									MSGBundle.getValue("INVALID_PARAM"), 
									JOptionPane.ERROR_MESSAGE);
						}
						else{
							JOptionPane.showMessageDialog(getParent(),
									MSGBundle.getValue("REF_GENE_MSG_PROBE2") + "( " +theErrorPrbName+" )"+ MSGBundle.getValue("MUX_PROBETM_OUTOFRANGE2"), 
									MSGBundle.getValue("INVALID_PARAM"), 
									JOptionPane.ERROR_MESSAGE);
						}
						return;
					}
					else if(flagprodct){
						itsTabbedPane.setSelectedIndex(0);
						itsMinProductTxtFld.grabFocus();

						// Splits on commas, so an accession number that itself holds a comma would
						// shift the pairing with theErrorProdValuesList; the leading space left on
						// later tokens is kept in the message.
						StringTokenizer theStr = new StringTokenizer(theErrorProdName, ",");
						String theProdFailedSeqName="";
						int si=0;
						while (theStr.hasMoreTokens()) {
							theProdFailedSeqName += theStr.nextToken() + ":" + theErrorProdValuesList.get(si++).toString() + "bp";
							if(theStr.hasMoreTokens())
								theProdFailedSeqName += ", ";
						}

						if(ctroffprdct==1){
							JOptionPane.showMessageDialog(getParent(),
									MSGBundle.getValue("REF_GENE_MSG_AMPLEN") + "( " +theProdFailedSeqName+" )"+ MSGBundle.getValue("MUX_AMPLICONLEN_OUTOFRANGE1"), 
									MSGBundle.getValue("INVALID_PARAM"), 
									JOptionPane.ERROR_MESSAGE);

						}
						else{
							JOptionPane.showMessageDialog(getParent(),
									MSGBundle.getValue("REF_GENE_MSG_AMPLEN") + "( " +theProdFailedSeqName+" )"+MSGBundle.getValue("MUX_AMPLICONLEN_OUTOFRANGE2"), 
									MSGBundle.getValue("INVALID_PARAM"), 
									JOptionPane.ERROR_MESSAGE);
						}
						return;
					}
				}
			}
			/**End of Multiplex
			 */
			//Set all Parameters
			if(setValues()){	
				// Both branches give 500, so the product span limit is the same with and without
				// multiplex.
				int lRangeDiff=500;
				if(itsMuxStatus){
					lRangeDiff=500;
				}
				if (Math.abs(itsTaqManPrimerParameters.getMaxProductLen() - itsTaqManPrimerParameters.getMinProductLen()) > lRangeDiff) {
					itsTabbedPane.setSelectedIndex(0);
					itsMinProductTxtFld.grabFocus();
					
					JOptionPane.showMessageDialog(getParent(), 
							MSGBundle.getValue("OUT_OF_PROD_RANGE_DIFF")+" "+lRangeDiff+".", 
							AbstractOligoApplication.APP_TITLE, 
							JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				// Both the probe and primer length spans must be under 15; otherwise the else
				// branch reports the primer span first, then the probe span.
				if(Math.abs(itsTaqManParameters.getMaxLength()-itsTaqManParameters.getMinLength())<15 &&
						Math.abs(itsTaqManPrimerParameters.getMaxLength()-itsTaqManPrimerParameters.getMinLength())<15){

					int thePrimerMinLen = Math.min(itsTaqManPrimerParameters.getMinLength(),itsTaqManPrimerParameters.getMaxLength());
					int thePrimerProdLen = Math.min(itsTaqManPrimerParameters.getMinProductLen(),itsTaqManPrimerParameters.getMaxProductLen());

					if(itsTaqManPrimerParameters.getEntireSeq() == false){ 
						/*If this is not entire seq. search, Check whether the product length is smaller than primer length*/

						if(thePrimerProdLen <= 2 * thePrimerMinLen){
							itsTabbedPane.setSelectedIndex(0);
							itsMinProductTxtFld.grabFocus();
							JOptionPane.showMessageDialog(
									getParent(),
									MSGBundle.getValue("SMALL_PROD_LEN"), 
									MSGBundle.getValue("INVALID_LENGTH"), 
									JOptionPane.INFORMATION_MESSAGE
							);
							return;
						}
						// The product must also be long enough to hold the probe
						else if(thePrimerProdLen < 3 * Math.min(itsTaqManParameters.getMinLength(),itsTaqManParameters.getMaxLength()) + 2){
							itsTabbedPane.setSelectedIndex(0);
							itsMinProductTxtFld.grabFocus();
							JOptionPane.showMessageDialog(
									getParent(),
									MSGBundle.getValue("SMALL_TQ_PROD_LEN"), 
									MSGBundle.getValue("INVALID_LENGTH"), 
									JOptionPane.ERROR_MESSAGE
							);
							return;
						}
						else{				
							// LNA parameter validation
							if(itsLNAProbeRBtn.isEnabled() && itsLNAProbeRBtn.isSelected()){
								if(checkLNAParameterValidation()){
									writeTaqManSearchParam();
									// itsOption tells the caller which button closed the dialog: 0
									// for search, 2 for default.
									super.itsOption = 0; // taqman search option
									this.setVisible(false);
								}
								else{
									return;
								}
							}
							else {
								writeTaqManSearchParam();
								super.itsOption = 0; // taqman search option
								this.setVisible(false);
							}
						}
					}// If Search Entire Seq. is set to false

					else{
						//If this is Entire Seq. search, Check whether the Template and the CrossHomology Sequences have homology
						if(checkForTemplateAndCrossHomology()){
							writeTaqManSearchParam();
							super.itsOption = 0; // taqman search option
							this.setVisible(false);
						}
					}
				}// Difference between MaxLen and MinLen < 15			
				else{
					if(Math.abs(itsTaqManPrimerParameters.getMaxLength()-itsTaqManPrimerParameters.getMinLength()) >= 15){
						itsTabbedPane.setSelectedIndex(0);
						itsMinPrimerLenTxtFld.grabFocus();
						JOptionPane.showMessageDialog(
								getParent(),
								TaqManBundle.getValue("PRIMER_OUT_OF_LENGTH_RANGE_DIFF")+" "+15+".", 
								AbstractOligoApplication.APP_TITLE, 
								JOptionPane.INFORMATION_MESSAGE
						);
					}
					else if(Math.abs(itsTaqManParameters.getMaxLength()-itsTaqManParameters.getMinLength()) >= 15){
						itsTabbedPane.setSelectedIndex(1);
						itsMinProbeLenTxtFld.grabFocus();
						JOptionPane.showMessageDialog(
								getParent(),
								TaqManBundle.getValue("TAQMAN_OUT_OF_LENGTH_RANGE_DIFF")+" "+15+".", 
								AbstractOligoApplication.APP_TITLE, 
								JOptionPane.INFORMATION_MESSAGE
						);
					}
					return;	
				}		
			}
		}// If "Search" Button is clicked
		if (theAE.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
			defaultValues();
			super.itsOption = 2; // Default option
		}// If "Default" Button is clicked
		if (theAE.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			if (itsMuxStatus) {
				// When neither probe button is selected, itsHelpFileName keeps its last value,
				// starting as the empty string.
				if (itsTaqManProbeRBtn.isSelected()) {
					itsHelpFileName = 
						FileBundle.getValue("MUX_TAQMAN_HELP_INDEX") + ".htm";
				}
				if (itsLNAProbeRBtn.isSelected()) {
					itsHelpFileName = 
						FileBundle.getValue("MUX_LNATAQMAN_HELP_INDEX") + ".htm";
				}
			}
			else {
				if (itsTaqManProbeRBtn.isSelected()) {
					itsHelpFileName = 
						FileBundle.getValue("TAQMAN_HELP_INDEX") + ".htm";
				}
				if (itsLNAProbeRBtn.isSelected()) {
					itsHelpFileName = 
						FileBundle.getValue("LNA_TAQMAN_HELP_INDEX") + ".htm";
				}
			}
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
				itsHelpDialog.showHelp();
			}
			catch (Exception e) {e.printStackTrace();}
		}//Press Help Button
		//for Reaction condition	
		if (theAE.getActionCommand().equals(MenuBundle.getValue("RCONDITION_BTN"))) {
			ReactionConditions theTaqReac;
			ReactionConditions theRcs = null;
			ReactionConditions theLockedRcs = null;	
			if(itsLockList.size()>0){
				List theSealedReactionList = new ArrayList();
				for(int j=0; j<itsLockList.size();j++){
					theSealedReactionList.add(itsLockedTaqReacMap.get(itsLockList.get(j)));
				}
				// A single locked sequence opens its own reaction conditions in locked mode.
				if(itsLockList.size()==1){
					int theSeqLen=ManagerRegistry.getTaqManSettings().getSequenceLength(Integer.parseInt(itsLockList.get(0).toString()));
					theLockedRcs = (ReactionConditions)itsLockedTaqReacMap.get(itsLockList.get(0));
					new ReactionConditionDlg(itsTopFrame,theLockedRcs,theSeqLen,true).showDlg();
				}
				else{
					theLockedRcs = (ReactionConditions)theSealedReactionList.get(0);
					int flag=1;
					// Any unequal pair clears the flag, so locked conditions are shown only when
					// every locked sequence has the same conditions; otherwise the
					// application-wide conditions open.
					for(int z=0;z<theSealedReactionList.size();z++){
						theTaqReac = (ReactionConditions)theSealedReactionList.get(z);
						for(int y=z+1;y<theSealedReactionList.size();y++){
							theRcs = (ReactionConditions)theSealedReactionList.get(y);
							if((theTaqReac.compareTo(theRcs))!=0){
								flag=0;
							}
						}
					}
					if(flag==1){
						int theSeqLen=ManagerRegistry.getTaqManSettings().getSequenceLength(Integer.parseInt(itsLockList.get(0).toString()));
						// theRcs is the last compared entry, which equals all others when the flag
						// stays 1.
						theLockedRcs = theRcs;
						new ReactionConditionDlg(itsTopFrame,theLockedRcs,theSeqLen,true).showDlg();

					}
					else{
						ReactionConditions theReactionCond = itsTopFrame.getApp().getReactionConditions();
						new ReactionConditionDlg(itsTopFrame,theReactionCond).showDlg();
					}

				}
			}
			else{
				ReactionConditions theReactionCond = itsTopFrame.getApp().getReactionConditions();
				new ReactionConditionDlg(itsTopFrame,theReactionCond).showDlg();
			}
		}
		if (theAE.getSource().equals(itsResetBtn)) {
			if (itsDefaultParamRbt.isSelected()) {
				this.defaultValues();
				super.itsOption = 2;
				itsAdvanceDlg.defaultValues();
				itsAdvanceDlg.setValues();
			}
			else if (itsLastSearchedParamRbt.isSelected()) {
				// The multiplex stored set is used only when one exists; otherwise the single-plex
				// last search set is loaded.
				if (itsMuxStatus && itsIsLastSearchParamExist) {
					updateAllParameterFields(getLastMUXTaqManSearchParam(), true);
				}
				else{
					updateAllParameterFields(getLastSearchParam(), true);
				}
			}
			else if (itsUserDefinedParamRbt.isSelected()) {
				String paramSetName = itsUserDefinedParamSetCmb.getSelectedItem().toString().trim();
				// The placeholder combo item means no set is chosen, so nothing is reset.
				if (!paramSetName.equalsIgnoreCase(MenuBundle.getValue("SELECT_ANY_COMBO_ITEM"))) {
					updateAllParameterFields((TaqManParamsFactory)itsUserDefinedParamSetMap.get(paramSetName), false);
				}
			}
		}//Reset....
		else if (theAE.getSource().equals(itsSaveAsUserDefBtn)) {
			JButton addEditPopUpBtn = (JButton) theAE.getSource();
			// Acts only when the button holds focus, so a programmatic or repeated event without
			// focus is ignored.
			if(!addEditPopUpBtn.isFocusOwner())
				return;
			// 11 marks a TaqMan set and 12 an LNA set; 11 stays when neither probe button is
			// selected.
			int paramType = 11;
			if (itsTaqManProbeRBtn.isSelected()) {
				paramType = 11;
			}
			else if (itsLNAProbeRBtn.isSelected()) {
				paramType = 12;
			}
			TaqManParamsFactory paramsFactory = getParametersToSaveAsUserDefinedSet();
			try {
				// A probe target Tm under 5 blocks saving; an unreadable field is only printed and
				// saving goes on.
				if(itsTaqManTargetTmTxtFld.getValue() <5){
					itsTabbedPane.setSelectedIndex(1);
					JOptionPane.showMessageDialog(
							getParent(),
							MSGBundle.getValue("PROBE_TM_VALIDATION"),
							AbstractOligoApplication.APP_TITLE,
							JOptionPane.ERROR_MESSAGE);
					itsTaqManTargetTmTxtFld.grabFocus();
					return;
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			TaqManAddEditUserDefinedParamDlg addEditUserDefParamDlg = new TaqManAddEditUserDefinedParamDlg(
					itsTopFrame, 
					BDFileBundle.getValue("USER_DEFINE_HELP_INDEX") + ".htm",
					itsAdvHelpFileIndex,
					paramType,
					paramsFactory,
					itsMuxStatus
					);

			// A return of 0 means the set was saved, so the map is reloaded from the store for the
			// current mode before refreshing the combo.
			if (addEditUserDefParamDlg.showDlg() == 0) {
				if (itsMuxStatus) {
					itsUserDefinedParamSetMap = UserDefinedParamSetStore.getMultiplexUserDefinedSets();
				}
				else {
					itsUserDefinedParamSetMap = UserDefinedParamSetStore.getUserDefinedSets();
				}
				updateUserDefinedParamSetCombo();
			}
		}
		
		
	}

}
