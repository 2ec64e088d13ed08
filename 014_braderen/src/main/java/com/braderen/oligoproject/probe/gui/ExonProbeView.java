/*
 * Shows exon combinations in a MyExonPanel, placed in a border layout with that panel's own
 * horizontal and vertical scroll bars on the south and east edges. Callers store the list with
 * setExonCombinationList and then call either getExonProbeView method, which passes the list to
 * the panel and lays the view out again.
 */
package com.braderen.oligoproject.probe.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class ExonProbeView extends JPanel {
	MyExonPanel itsMyPanel = null;
	JPanel itsFinalPanel = null;
	List itsExonCombinationList = null;
	

	public  ExonProbeView() {		
		itsMyPanel = new MyExonPanel();
		itsFinalPanel = new JPanel(new BorderLayout());
		itsFinalPanel.add(itsMyPanel, BorderLayout.CENTER);
		itsFinalPanel.add(itsMyPanel.itsHBar, BorderLayout.SOUTH);    
		itsFinalPanel.add(itsMyPanel.itsVBar, BorderLayout.EAST);    
		setLayout(new GridLayout(1, 0));
		add(itsFinalPanel);
	}
	
	public void setExonCombinationList(List exonCombinationList){
		itsExonCombinationList = exonCombinationList;
	}
	
	public void getExonProbeView(){
		itsMyPanel.setExonCombinationList(itsExonCombinationList);
		// Sets the size to its current value, so this overload only hands over the list and
		// revalidates.
		setSize(getSize());
		revalidate();	
	}
	
	public void getExonProbeView(Dimension theDimension){
		itsMyPanel.setExonCombinationList(itsExonCombinationList);
		setSize(theDimension);
		revalidate();	
	}

	public static String getSeq(int length) {
		String seq = "";
		for (int i = 0; i < length; i++) {
			// Picks a digit from 0 to 9 uniformly, giving C and A two chances in ten each and T
			// and G three each. Every digit has a case, so each pass adds exactly one letter.
			switch ((int) (Math.random() * 10)) {
			case 0:
			case 9:
				seq += "C";
				break;
			case 1:
			case 2:
				seq += "A";
				break;
			case 3:
			case 4: 
			case 5:
				seq += "T";
				break;
			case 6:
			case 7: 
			case 8:
				seq += "G";
				break;
			}
		}

		return seq;
	}

    static {
       // Runs once when the class loads, before any view is built, so the system look and feel
       // applies to these components. A failure is printed and the default look and feel stays.
       loadLookAndFeel();
    }

    private static void loadLookAndFeel()  {
    	try {
    	    System.setProperty("swing.noxp", "true");
    	    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    	} catch (Exception e) {
    	    e.printStackTrace();
    	}
    }
    
}
