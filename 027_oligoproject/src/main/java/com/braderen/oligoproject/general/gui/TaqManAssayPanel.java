/*
 * Lays out an assay panel with an accession number field and three right-aligned buttons at the
 * top, a two-line status area below them, and the primer and probe panels stacked in the centre.
 * The constructor runs init before setLayout because the layout adds the labels, buttons and
 * button panel that init creates. setStatus splits long messages over the two status labels and
 * puts both parts in an HTML tooltip.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TaqManAssayPanel  extends AssayPanel{

	/**
	 * Holds the overflow of a status message too long for itsStatusLabel; empty when the message
	 * fits.
	 */
	protected JLabel itsStatusSecondLineLabel;

	public TaqManAssayPanel(final ViewPanel argTarget, final ViewPanel argArg2) {
		
		super(argTarget, argArg2);
		init();
		setLayout();
	}

	private void init(){
		itsStatusLabel= new JLabel("");
		itsStatusLabel.setForeground(GUIConstants.ERROR_COLOR);
		
		itsStatusSecondLineLabel= new JLabel("");
		itsStatusSecondLineLabel.setForeground(GUIConstants.ERROR_COLOR);
		
		itsBtnPanel=new JPanel(new FlowLayout(FlowLayout.RIGHT));
		itsAltPrimerBtn = new JButton("");
		itsAltProbeBtn = new JButton("");
		itsAltAssayBtn = new JButton("");
		
		itsBtnPanel.add(itsAltAssayBtn);
		itsBtnPanel.add(itsAltPrimerBtn);
		itsBtnPanel.add(itsAltProbeBtn);
	}
	
	private void setLayout(){
		// two-line status panel
		JPanel statusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		JPanel line1=new JPanel();
		line1.setLayout(new BoxLayout(line1,BoxLayout.X_AXIS));
		line1.add(new JLabel(MenuBundle.getValue("STATUS_LBL") + " "));
		line1.add(itsStatusLabel);
		
		JPanel line1_line2 =new JPanel();
		line1_line2.setLayout(new GridLayout(2,0));
		line1_line2.add(line1);
		
		JPanel line2=new JPanel();
		line2.setLayout(new BoxLayout(line2,BoxLayout.X_AXIS));
		// Blank label indents the overflow text beneath the caption of line one.
		line2.add(new JLabel("             "));
		line2.add(itsStatusSecondLineLabel);
		
		line1_line2.add(line2);
		statusPanel.add(line1_line2);
		
		// primer and probe panels
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
		centerPanel.add(itsPrimerPanel);
		centerPanel.add(itsProbePanel);
		
		
		//Jpanel for Accession number
		
		JPanel hbox = new JPanel( new FlowLayout(FlowLayout.LEFT) );
		hbox.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
		hbox.add(itsAccnNumTxtFld);
		
		JPanel extraPnl =new JPanel();
		extraPnl.setLayout(new BoxLayout(extraPnl, BoxLayout.X_AXIS));
		extraPnl.add(hbox);
		// Glue pushes itsBtnPanel to the right edge, away from the accession field.
		extraPnl.add(Box.createHorizontalGlue());
		extraPnl.add(itsBtnPanel);
		// panel that contains tha upper part of the GUI
		
		JPanel upperPanel = new JPanel();
		upperPanel.setLayout(new BoxLayout(upperPanel, BoxLayout.Y_AXIS));
		upperPanel.add(extraPnl);
		upperPanel.add(statusPanel);
		

		this.setLayout(new BorderLayout());

		this.add(upperPanel, BorderLayout.NORTH);
		this.add(centerPanel, BorderLayout.CENTER);
	}
	
	/**
	 * Splits a long status text over two lines and sets the full text as tooltip.
	 */
	@Override
	public void setStatus(final String text) {
		String unformated=text;
		int max_length=0;
		// The split limit depends only on PApplication.itsOS: 175 characters when it equals 2, 133
		// otherwise. text must not be null.
		if(PApplication.itsOS!=2)
			max_length=133;
		else
			max_length=175;
		
		String formated=unformated;
		String secondF="";
		int index=-1;
		
		if(unformated.length()>max_length)
		{
			// Breaks at the last space within the first max_length characters. Example with
			// max_length 133: a 150-character message whose last such space is at index 120 shows
			// characters 0-119 on line one and the rest, trimmed of its leading space, on line
			// two.
			index = unformated.substring(0,max_length).lastIndexOf(" ");
			formated=unformated.substring(0,index);
			secondF = unformated.substring(index,unformated.length());
			itsStatusSecondLineLabel.setText(secondF.trim());
		}
		else
			itsStatusSecondLineLabel.setText("");

		// Messages containing "junction." show the whole unsplit text in blue; all others show
		// only the first-line part in the error colour.
		if (text.indexOf("junction.")!=-1)
		{
			itsStatusLabel.setForeground(Color.blue);
			itsStatusLabel.setText(text);
		}
		else
		{
			itsStatusLabel.setForeground(GUIConstants.ERROR_COLOR);
			itsStatusLabel.setText(formated);
		}
		
		StringBuilder html= new StringBuilder("<html>");
		// A tooltip is set only when the first-line part has more than one character; it joins
		// both parts with a line break.
		if(formated.length()>1)
		{
			html.append(formated).append("<br>").append(secondF).append("</html>");
			itsStatusLabel.setToolTipText(html.toString());
		}
		else
			itsStatusLabel.setToolTipText(null);
	}
}
