/*
 * Builds a Swing panel that stacks a probe view above a primer view, under a header row and a
 * status row. The header holds a read-only accession number field, optional mutant base and
 * position fields, and an alternate-probe button. Each constructor stores the two view panels and
 * its mode flag before calling init and then setLayout, because init reads the mutant flag to trim
 * the probe panel's popup menu and the layout reads both flags. In evaluate mode the button is
 * left out and both view panels' popups are removed through casts to AmpPrimerPanel and
 * CaptureProbePanel, so those panels must be of those types. The remaining methods read and write
 * the text fields and view panels.
 */
package com.braderen.pp.captureprobe.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.ViewPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

public class PrimerPlexOligoPanel extends JPanel {
	protected ViewPanel itsPrimerPanel;
	protected ViewPanel itsProbePanel;
	protected JLabel itsStatusLabel;
	protected JPanel itsBtnPanel;
	protected JButton itsAltProbeBtn;
	protected JTextField itsAccnNumTxtFld;
	private JTextField itsMutantBasesTxtFld;
	private JTextField itsMutantPosTxtFld;
	/**
	 * Defaults to false and is set only by the three-argument constructor; it decides both whether
	 * the mutant fields are shown and whether the probe popup loses an item.
	 */
	private boolean isMutantFieldAdded;
	/**
	 * Set only by the four-argument constructor; when true, the alternate-probe button is not
	 * placed and the view panels' popups are removed.
	 */
	private boolean isEvaluate = false;

	
	public PrimerPlexOligoPanel(ViewPanel aAmpPrimerPanel, ViewPanel aCaptureProbePanel) {
		itsPrimerPanel = aAmpPrimerPanel;
		itsProbePanel = aCaptureProbePanel;
		init();
		setLayout();
	}
	
	public PrimerPlexOligoPanel(ViewPanel aAmpPrimerPanel, ViewPanel aCaptureProbePanel,boolean aIsAddMutantFields) {
		itsPrimerPanel = aAmpPrimerPanel;
		itsProbePanel = aCaptureProbePanel;
		// Must be assigned before init runs, since init and getMutantPanel read it.
		isMutantFieldAdded=aIsAddMutantFields;
		init();
		setLayout();
	}
	// the last flag is not used
	public PrimerPlexOligoPanel(ViewPanel aAmpPrimerPanel, ViewPanel aCaptureProbePanel,boolean aIsEvaluate,boolean aUnused) {
		itsPrimerPanel = aAmpPrimerPanel;
		itsProbePanel = aCaptureProbePanel;
		isEvaluate=aIsEvaluate;
		init();
		setLayout();
	}

	/**
	 * Initialize the components of the PrimerPlexPanel.
	 *
	 */
	private void init(){
		itsStatusLabel=new JLabel("");
		itsStatusLabel.setForeground(GUIConstants.ERROR_COLOR);
		itsBtnPanel=new JPanel(new FlowLayout(FlowLayout.RIGHT));
		itsAltProbeBtn=new JButton("");
		// getMutantPanel later adds this same button to another panel, and a Swing component has
		// only one parent, so that call moves it out of itsBtnPanel.
		itsBtnPanel.add(itsAltProbeBtn);
		itsAccnNumTxtFld=new JTextField(12);
		itsAccnNumTxtFld.setEditable(false);
		// Selection colour equals the background, so selecting text shows no highlight and the
		// field reads like a label.
		itsAccnNumTxtFld.setSelectionColor(this.getBackground());
		itsAccnNumTxtFld.setBackground(this.getBackground());
		itsAccnNumTxtFld.setSelectedTextColor(Color.black);
		
		itsMutantBasesTxtFld=new JTextField(12);
		itsMutantBasesTxtFld.setEditable(false);
		itsMutantBasesTxtFld.setSelectionColor(this.getBackground());
		itsMutantBasesTxtFld.setBackground(this.getBackground());
		itsMutantBasesTxtFld.setSelectedTextColor(Color.black);
		// The text is still empty here, so this tooltip carries no content until
		// setMutantBasesTxtFldStr sets both text and tooltip.
		itsMutantBasesTxtFld.setToolTipText(itsMutantBasesTxtFld.getText());
		
		itsMutantPosTxtFld=new JTextField(5);
		itsMutantPosTxtFld.setEditable(false);
		itsMutantPosTxtFld.setSelectionColor(this.getBackground());
		itsMutantPosTxtFld.setBackground(this.getBackground());
		itsMutantPosTxtFld.setSelectedTextColor(Color.black);
		itsMutantPosTxtFld.setToolTipText(itsMutantPosTxtFld.getText());
		
		// Without mutant fields, the second popup item of the probe panel is removed; a popup with
		// three items keeps indices 0 and the former 2, while one with a single item is left
		// unchanged.
		if(!isMutantFieldAdded){
			JPopupMenu popupenu=itsProbePanel.getPopupenu();
			if(popupenu.getComponentCount()>=2){
				popupenu.remove(1);
			}

		}
		
	}
	private void setLayout(){
		customLayout();
	
	
	}

	/**
	 * used if subclass wants to have its own layout
	 */
	public void customLayout(){
		JPanel statPanel=new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel temp=new JPanel();
		temp.setLayout(new BoxLayout(temp, BoxLayout.X_AXIS));
		temp.add(new JLabel(MenuBundle.getValue("STATUS_LBL")+" "));
		temp.add(itsStatusLabel,BorderLayout.WEST);
		statPanel.add(temp,BorderLayout.CENTER);

		JPanel tempBtnPanel=new JPanel();
		
		tempBtnPanel.setLayout(new BoxLayout(tempBtnPanel, BoxLayout.Y_AXIS));
		// Added first, so the probe view sits above the primer view in the vertical box.
		tempBtnPanel.add(itsProbePanel);
		tempBtnPanel.add(itsPrimerPanel);
		
		
		JPanel tempPanel=new JPanel();
		tempPanel.setLayout(new BoxLayout(tempPanel, BoxLayout.Y_AXIS));
		
		// The header row with accession and mutant fields goes above the status row.
		tempPanel.add(getMutantPanel());
		tempPanel.add(statPanel);
	
		// Replaces JPanel's default FlowLayout so the header can sit in NORTH and the views fill
		// CENTER.
		this.setLayout(new BorderLayout());
		this.add(tempPanel,BorderLayout.NORTH);
		this.add(tempBtnPanel,BorderLayout.CENTER);

	}
	
	private JPanel getMutantPanel(){
		
		JPanel tempAccnPanel=new JPanel(new FlowLayout(FlowLayout.LEFT));
		tempAccnPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
		tempAccnPanel.add(itsAccnNumTxtFld);

		
		JPanel tempMutantPanel=new JPanel();
		tempMutantPanel.setLayout(new BoxLayout(tempMutantPanel,BoxLayout.X_AXIS));
		tempMutantPanel.add(tempAccnPanel);
		
		// Base and position fields follow the accession field, each preceded by a 30-pixel
		// horizontal gap.
		if(isMutantFieldAdded){
			JPanel tempMutantBasesPanel=new JPanel(new FlowLayout(FlowLayout.LEFT));
			tempMutantBasesPanel.add(new JLabel(MenuBundle.getValue("MUTANT_BASE_LBL")));
			tempMutantBasesPanel.add(itsMutantBasesTxtFld);

			JPanel tempMutantPosPanel=new JPanel(new FlowLayout(FlowLayout.LEFT));
			tempMutantPosPanel.add(new JLabel(MenuBundle.getValue("MUTANT_POSITION_LBL")));
			tempMutantPosPanel.add(itsMutantPosTxtFld);
			
			tempMutantPanel.add(Box.createRigidArea(new Dimension(30,0)));
			tempMutantPanel.add(tempMutantBasesPanel);
			tempMutantPanel.add(Box.createRigidArea(new Dimension(30,0)));
			tempMutantPanel.add(tempMutantPosPanel);
			
		}
		
		
		
		JPanel accnPanel=new JPanel(new BorderLayout());
		accnPanel.add(tempMutantPanel, BorderLayout.WEST);
		
		JPanel btnPanel=new JPanel();
		btnPanel.add(itsAltProbeBtn);
		
		// Only outside evaluate mode does the button appear, on the right edge of the header.
		if(!isEvaluate){
			accnPanel.add(btnPanel, BorderLayout.EAST);
		}else{
			((AmpPrimerPanel)itsPrimerPanel).removePopUp();
			((CaptureProbePanel)itsProbePanel).removePopUp();
		}

		return accnPanel;
	}
	
	
	
	public String getStatus(){
		return itsStatusLabel.getText();
	}
	public void setStatus(String status){
		String tooltipStr=status; 
		// Only the tooltip is split; for a 150-character status it becomes HTML with the first 110
		// characters, a line break, then the last 40, while the label shows the text unbroken. A
		// null status throws here.
		if(status.length()>110){
			tooltipStr="<html>"+status.substring(0,110)+"<br>"+status.substring(110,status.length());
		}
		itsStatusLabel.setText(status);
		
		// An empty or one-character status clears the tooltip instead of setting it.
		if(tooltipStr.length()>1){
			itsStatusLabel.setToolTipText(tooltipStr);
		}else{
			itsStatusLabel.setToolTipText(null);
		}
	
	}
	/**
	 * Only replaces the stored reference; the panel already added by customLayout stays on screen.
	 */
	public void setPrimerPanel(ViewPanel aAmpPrimerPanel){
		itsPrimerPanel=aAmpPrimerPanel;
	}
	public void setProbePanel(ViewPanel aCaptureProbePanel){
		itsProbePanel=aCaptureProbePanel;
	}
	public ViewPanel getPrimerPanel(){
		return itsPrimerPanel;
	}
	public ViewPanel getProbePanel(){
		return itsProbePanel;
	}
	public void setAccessionNumber(String aAccessionNumber){
		itsAccnNumTxtFld.setText(aAccessionNumber);
		itsAccnNumTxtFld.setToolTipText(aAccessionNumber);
	}


	public JButton getAltProbeBtn() {
		return itsAltProbeBtn;
	}

	
	/**
	 * Returns the same view as getProbePanel.
	 */
	public  ViewPanel getCaputreProbePanel(){
		return itsProbePanel;
	}
	
	public  ViewPanel getAmpPrimerPanel(){
		return itsPrimerPanel;
	}

	public String getMutantBasesTxtFldStr() {
		return itsMutantBasesTxtFld.getText();
	}

	public void setMutantBasesTxtFldStr(String aBases){
		itsMutantBasesTxtFld.setText(aBases);
		itsMutantBasesTxtFld.setToolTipText(aBases);
	}

	public String getMutantPosTxtFldStr(){
		return itsMutantPosTxtFld.getText();
	}
	public void setMutantPosTxtFldStr(String aPos){
		itsMutantPosTxtFld.setText(aPos);
		itsMutantPosTxtFld.setToolTipText(aPos);
	}

	

}
