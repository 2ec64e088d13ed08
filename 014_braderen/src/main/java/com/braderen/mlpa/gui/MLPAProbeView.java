/*
 * Wraps an MLPAProbeViewPanel together with its horizontal and vertical scroll bars, and keeps the
 * probe pairs, SNPs, sequence details, search type and per-SNP probe map that the panel draws. The
 * setters only store values. getMLPAProbeView pushes them all to the panel, updates the scroll
 * bars and repaints, so changes appear only after that call. Loading the class also switches Swing
 * to the system look and feel.
 */
package com.braderen.mlpa.gui;

import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class MLPAProbeView extends JPanel {

    private MLPAProbeViewPanel itsMLPAProbeViewPanel;    
    private JPanel itsFinalPanel;    
    private List itsMLPAProbePairList;    
    /**
     * The initial lists are passed to the panel at construction. Later replacements reach it only
     * through getMLPAProbeView.
     */
    private List itsSNPList=new ArrayList();
    private String itsAccNo;
    private int itsSeqNo;
    private String itsSeq;
    private  Map itsSNPWiseProbeListMap;
	private int itsSearchType;
	private TopFrame itsTopFrame;
    
	/**
	 * Constructor for Object.
	 * @param topFrame  Top Frame
	 */		
	public MLPAProbeView(TopFrame topFrame) {
		itsMLPAProbePairList = new ArrayList();
		itsTopFrame = topFrame;
		itsMLPAProbeViewPanel = new MLPAProbeViewPanel(itsTopFrame, 
                MLPAMenuBundle.getValue("SEQ_VIEW_PANEL_NAME"), itsMLPAProbePairList,itsSNPList);		
		itsFinalPanel = new JPanel(new BorderLayout());
        itsFinalPanel.add(itsMLPAProbeViewPanel, BorderLayout.CENTER);
        // The panel's own scroll bars are placed on the south and east edges of the wrapper, not
        // inside a JScrollPane.
        itsFinalPanel.add(itsMLPAProbeViewPanel.itsHBar, BorderLayout.SOUTH);
        itsFinalPanel.add(itsMLPAProbeViewPanel.itsVBar, BorderLayout.EAST);
        
        setLayout(new GridLayout(1, 0));
        // Starts as an empty string so that itsSeq.length() in getMLPAProbeView works before
        // setSeqInfo is called. Setting a null sequence makes that call throw.
        itsSeq="";
		this.add(itsFinalPanel);
	}
	
	static {
		// Runs once when the class loads, before any instance is built. A look-and-feel failure is
		// printed and the default look is kept.
		loadLookAndFeel();
	}

	/**
	 * Sets the look and feel
	 */
	private static void loadLookAndFeel() {
		try {
			System.setProperty("swing.noxp", "true");
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	 /**
     * setMLPAProbePairList()
     * 
     * @param probePairList
     *            Probe Pair List
     */
    public void setMLPAProbePairList(List probePairList) {
    	itsMLPAProbePairList = probePairList;
    }
	/**
     * Draw Probe View.
     */
    public void getMLPAProbeView() {
    	// The sequence length is set as the maximum length before setBarValue, so the scroll
    	// ranges match the sequence that was just pushed.
    	itsMLPAProbeViewPanel.setMLPAProbePairList(itsMLPAProbePairList);
    	itsMLPAProbeViewPanel.setSNPList(itsSNPList);
    	itsMLPAProbeViewPanel.setSeqInfo(itsAccNo, itsSeqNo, itsSeq);
    	itsMLPAProbeViewPanel.setSearchType(itsSearchType);
    	itsMLPAProbeViewPanel.setSNPWiseProbeListMap(itsSNPWiseProbeListMap);
    	itsMLPAProbeViewPanel.setMaximumSeqLengh(itsSeq.length());
    	setSize(getSize());    	
    	itsMLPAProbeViewPanel.setBarValue();
    	itsMLPAProbeViewPanel.repaint();        
    }
    /**
     * setSNPWiseProbeListMap()
     * 
     * @param SNPWiseProbeListMap
     * 			   SNP Wise Probe and Probe Pair List
     */
    public void setSNPWiseProbeListMap(Map SNPWiseProbeListMap){
    	itsSNPWiseProbeListMap = SNPWiseProbeListMap;
    }
    
    /**
     * Sets the Sequence view Information
     * 
     * @param accnNo Accession number
     * @param seqNo  Sequence number
     * @param seq sequence
     */
    public void setSeqInfo(String accnNo, int seqNo, String seq) {
        itsAccNo = accnNo;
        itsSeqNo = seqNo;
        itsSeq = seq;
    }
    
  
    public void setSeq(String seq){
    	itsSeq = seq;
    }
	/**
	 * setSearchType().
	 * 
	 * @param searchType Search Type
	 */
	public void setSearchType(int searchType) {
		itsSearchType = searchType;
	}
	
	/**
	 * setSNPList().
	 * 
	 * @param SNPList SNP List
	 */
	public void setSNPList(List SNPList) {
		itsSNPList = SNPList;
	}
	
	

}
