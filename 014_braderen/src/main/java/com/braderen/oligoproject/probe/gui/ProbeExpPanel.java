/*
 * Lets the user pick which probe columns go into an export, with one check box per column laid out
 * in two vertical groups. Boxes start from the flags in the ProbeExpParameters given to the
 * constructor. setValues copies the choices back into that same object, then rebuilds two parallel
 * lists: qualified database column names and their matching header labels. Callers read these
 * lists through getProbeDBColsList and getHeaderList. Column names come from the constructor's
 * map, looked up by fixed keys and prefixed with the value stored under TABLENAME.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.common.probe.data.ProbeExpParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * This class shows the list of columns display on the UI to be exported 
 */
public class ProbeExpPanel extends JPanel{
    /**
     * Export header labels, index-aligned with itsProbeDBColsList. Both lists are null until
     * addSelColumn first runs.
     */
    private ArrayList itsHeaderList;
    private List itsProbeDBColsList;
    private JCheckBox itsTypeChkBox;
    private JCheckBox itsStatusChkBox;
    private JCheckBox itsRatingChkBox;
    private JCheckBox itsStartposChkBox;
    private JCheckBox itsLengthChkBox;
    private JCheckBox itsTmChkBox;
    private JCheckBox itsGcperChkBox;
    private JCheckBox itsHPDgInternalChkBox;
    private JCheckBox itsDimerDgInternalChkBox;
    private JCheckBox itsHPBondInternalChkBox;
    private JCheckBox itsDimerBondInternalChkBox;
    private JCheckBox itsRunlengthChkBox;
    /**
     * Shared with the caller: setValues writes the selections into this same object rather than a
     * copy.
     */
    private ProbeExpParameters itsProbeExpParameters;
    /**
     * Maps fixed keys such as STATUS or TM to database column names, and TABLENAME to the table
     * name used as the prefix.
     */
    protected HashMap itsColNamesHashMap;
    private boolean isAligned = false; // this will identify if column "original postion" need to be exported or not along with other columns..
    /**
     * The CpG count box, and whether the panel shows and exports it (the MethyLight probes).
     */
    private JCheckBox itsNoOfCpGChkBox;
    /**
     * Stays false with the two-argument constructor, so there the CpG box is neither shown nor
     * exported.
     */
    private boolean isCpGCount;
    
    public ProbeExpPanel(ProbeExpParameters probeExpParameters, HashMap colNamesHashMap){
        itsProbeExpParameters = probeExpParameters;
        itsColNamesHashMap = colNamesHashMap;
        // The boxes must exist before probePanel and dgPanel add them.
        initializeComponents();
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setAlignmentY(Component.TOP_ALIGNMENT);
        add(probePanel());
        add(dgPanel());
    }

    public ProbeExpPanel(ProbeExpParameters probeExpParameters, HashMap colNamesHashMap, boolean cpgCount){
        itsProbeExpParameters = probeExpParameters;
        itsColNamesHashMap = colNamesHashMap;
        // Set before dgPanel runs, since dgPanel decides from it whether to add the CpG box.
        isCpGCount = cpgCount;
        initializeComponents();
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setAlignmentY(Component.TOP_ALIGNMENT);
        add(probePanel());
        add(dgPanel());
    }

    private void initializeComponents(){
        itsStatusChkBox = new JCheckBox(MenuBundle.getValue("STATUS_CHKBOX"), itsProbeExpParameters.isProdQuality());
        itsStatusChkBox.setMnemonic(KeyEvent.VK_Q);
        itsRatingChkBox = new JCheckBox(MenuBundle.getValue("RATING_CHKBOX"), itsProbeExpParameters.isRating());
        itsRatingChkBox.setMnemonic(KeyEvent.VK_R);
        itsStartposChkBox = new JCheckBox(MenuBundle.getValue("POS_CHKBOX"), itsProbeExpParameters.isPosition());
        itsStartposChkBox.setMnemonic(KeyEvent.VK_P);
        itsLengthChkBox = new JCheckBox(MenuBundle.getValue("LEN_CHKBOX"), itsProbeExpParameters.isLength());
        itsLengthChkBox.setMnemonic(KeyEvent.VK_L);
        itsRunlengthChkBox = new JCheckBox(MenuBundle.getValue("RUNLENGTH"), itsProbeExpParameters.isRunLength());
        itsRunlengthChkBox.setMnemonic(KeyEvent.VK_U);        
        itsTmChkBox = new JCheckBox(MenuBundle.getValue("TM_CHKBOX"), itsProbeExpParameters.isTM());
        itsTmChkBox.setMnemonic(KeyEvent.VK_T);
        itsGcperChkBox = new JCheckBox(MenuBundle.getValue("GC_PER_CHKBOX"), itsProbeExpParameters.isGCPer());
        itsGcperChkBox.setMnemonic(KeyEvent.VK_G);
        itsHPDgInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_HAIRPIN_CHKBOX"), itsProbeExpParameters.isInternalHairpinDg());
        itsHPDgInternalChkBox.setMnemonic(KeyEvent.VK_I);

        itsHPBondInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_HAIRPIN_BOND_CHKBOX"), itsProbeExpParameters.isInternalHairpinBonds());
        itsHPBondInternalChkBox.setMnemonic(KeyEvent.VK_N);
        itsDimerDgInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_SELFDIMER_CHKBOX"), itsProbeExpParameters.isInternalSelfDimerDg());
        itsDimerDgInternalChkBox.setMnemonic(KeyEvent.VK_F);
        itsDimerBondInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_MAX_SELFDIMER_CHKBOX"), itsProbeExpParameters.isInternalSelfDimerBonds());
        itsDimerBondInternalChkBox.setMnemonic(KeyEvent.VK_M);   
        // Created in both constructors even when it is not shown, so selectAll and setValues can
        // always use it.
        itsNoOfCpGChkBox = new JCheckBox(MenuBundle.getValue("CPG_COUNT_CHKBOX"), itsProbeExpParameters.isCpGCount());
        itsNoOfCpGChkBox.setMnemonic(KeyEvent.VK_O);
        
    }
    
    public void setValues() {
    	itsProbeExpParameters.setIsProdQuality       (itsStatusChkBox.isSelected());
    	itsProbeExpParameters.setIsRating            (itsRatingChkBox.isSelected());
    	// Original position is set to true only when the panel is aligned and start position is
    	// selected. Otherwise this flag is left as it was.
    	if ( isAligned() && itsStartposChkBox.isSelected() )
    		itsProbeExpParameters.setIsOriginalPos (true);
    	itsProbeExpParameters.setIsPosition          (itsStartposChkBox.isSelected());
    	itsProbeExpParameters.setIsLength            (itsLengthChkBox.isSelected());
    	itsProbeExpParameters.setIsTM                (itsTmChkBox.isSelected());
    	itsProbeExpParameters.setIsGCPer             (itsGcperChkBox.isSelected());
    	itsProbeExpParameters.setIsInternalHairpinDg (itsHPDgInternalChkBox.isSelected());
    	itsProbeExpParameters.setIsInternalHairpinBonds(itsHPBondInternalChkBox.isSelected());
    	itsProbeExpParameters.setIsInternalSelfDimerDg(itsDimerDgInternalChkBox.isSelected());
    	itsProbeExpParameters.setIsInternalSelfDimerBonds(itsDimerBondInternalChkBox.isSelected());
    	itsProbeExpParameters.setIsRunLength         (itsRunlengthChkBox.isSelected());
    	// Copied even when the box is not shown; the export list still checks isCpGCount before
    	// adding the column.
    	itsProbeExpParameters.setIsCpGCount(itsNoOfCpGChkBox.isSelected());
    	
    	// Runs last so the lists match the choices just stored.
    	addSelColumn();
    }
  
    protected JPanel probePanel(){    
        JPanel probePanel= new JPanel();
        probePanel.setLayout(new VerticalFlowLayout());
        probePanel.add(itsStatusChkBox);
        probePanel.add(itsRatingChkBox);
        probePanel.add(itsStartposChkBox);        
        probePanel.add(itsLengthChkBox);
        probePanel.add(itsTmChkBox);
        probePanel.add(itsGcperChkBox);
        return probePanel;
    }
    
    protected JPanel dgPanel(){
        JPanel dgPanel = new JPanel();
        dgPanel.setLayout(new VerticalFlowLayout());
        dgPanel.add(itsDimerDgInternalChkBox);
        dgPanel.add(itsDimerBondInternalChkBox);
        dgPanel.add(itsHPDgInternalChkBox);
        dgPanel.add(itsHPBondInternalChkBox);
        dgPanel.add(itsRunlengthChkBox);
        if(isCpGCount)
            dgPanel.add(itsNoOfCpGChkBox);
        return dgPanel;
    }

    /**
     * Also sets the CpG box when it is hidden; that selection reaches the export list only when
     * isCpGCount is true.
     */
    public void selectAll(boolean flag){
        itsStatusChkBox.setSelected(flag);
        itsRatingChkBox.setSelected(flag);
        itsStartposChkBox.setSelected(flag);
        itsGcperChkBox.setSelected(flag);
        itsLengthChkBox.setSelected(flag);
        itsTmChkBox.setSelected(flag);        
        itsRunlengthChkBox.setSelected(flag); 
        itsHPBondInternalChkBox.setSelected(flag); 
        itsHPDgInternalChkBox.setSelected(flag); 
        itsDimerBondInternalChkBox.setSelected(flag); 
        itsDimerDgInternalChkBox.setSelected(flag); 
        itsNoOfCpGChkBox.setSelected(flag);
    }
    
    public List getProbeDBColsList(){
        return itsProbeDBColsList;
    }
    
    public ArrayList getHeaderList(){
        return itsHeaderList;
    }
    
    protected void addSelColumn(){
        // Builds fresh lists on every call, so earlier choices never carry over, and lists handed
        // out before stay as they were.
        itsProbeDBColsList = new ArrayList();
        itsHeaderList = new ArrayList();
        
        // Example: with TABLENAME mapped to PROBES and STATUS to PSTAT, the status entry becomes
        // PROBES.PSTAT.
        String prefix = itsColNamesHashMap.get("TABLENAME") + ".";
        if(itsStatusChkBox.isSelected()){
            itsProbeDBColsList.add(prefix + itsColNamesHashMap.get("STATUS"));
            itsHeaderList.add(MenuBundle.getValue("EXPORT_STATUS"));
        }
        if(itsRatingChkBox.isSelected()){
            itsProbeDBColsList.add(prefix + itsColNamesHashMap.get("RATING"));
            itsHeaderList.add(MenuBundle.getValue("EXPORT_RATING"));
        }
        // The sequence column is added with no box test, so even with nothing selected both lists
        // hold one entry.
        itsProbeDBColsList.add(prefix + itsColNamesHashMap.get("SEQBASE"));
        itsHeaderList.add(MenuBundle.getValue("EXPORT_PROBE_SEQ"));
        // Export order follows these blocks, not the on-screen order: status, rating, sequence,
        // positions, length, CpG count, Tm, GC percent, then the hairpin, dimer and run-length
        // columns.
        if(itsStartposChkBox.isSelected()){
        	// When aligned, original position goes just before start position, so one selected box
        	// yields two columns.
        	if ( isAligned() ){
        		itsProbeDBColsList.add(prefix + itsColNamesHashMap.get("ORIGINALPOSITION"));
                itsHeaderList.add(MenuBundle.getValue("ORIGINAL_POSITION"));
        	}
        	itsProbeDBColsList.add(prefix + itsColNamesHashMap.get("STARTPOS"));
            itsHeaderList.add(MenuBundle.getValue("EXPORT_POS"));
        }
        if(itsLengthChkBox.isSelected()){
            itsProbeDBColsList.add(prefix + itsColNamesHashMap.get("LENGTH"));
            itsHeaderList.add(MenuBundle.getValue("EXPORT_LENGTH"));
        }
        // Needs both the constructor flag and the box, so a box selected by selectAll while hidden
        // adds nothing.
        if(isCpGCount && itsNoOfCpGChkBox.isSelected()){
            itsProbeDBColsList.add(prefix + itsColNamesHashMap.get("CGCOUNT"));
            itsHeaderList.add(MenuBundle.getValue("METHYL_CG_COUNT"));
        }
        if(itsTmChkBox.isSelected()){
            itsProbeDBColsList.add(prefix + itsColNamesHashMap.get("TM"));
            itsHeaderList.add(MenuBundle.getValue("EXPORT_TM"));
        }
        if(itsGcperChkBox.isSelected()){
            itsProbeDBColsList.add(prefix + itsColNamesHashMap.get("GCPER"));
            itsHeaderList.add(MenuBundle.getValue("EXPORT_GC_PER"));
        }
        if(itsHPDgInternalChkBox.isSelected()){
            itsProbeDBColsList.add(prefix + itsColNamesHashMap.get("HPDGINTR"));
            itsHeaderList.add(MenuBundle.getValue("EXPORT_HP_DG_INT"));
        }
        if(itsHPBondInternalChkBox.isSelected()){
            itsProbeDBColsList.add(prefix + itsColNamesHashMap.get("HPBONDINTR"));
            itsHeaderList.add(MenuBundle.getValue("EXPORT_HP_BOND_INT"));
        }
        if(itsDimerDgInternalChkBox.isSelected()){
            itsProbeDBColsList.add(prefix + itsColNamesHashMap.get("DIMERDGINTR"));
            itsHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_DG_INT"));
        }
        if(itsDimerBondInternalChkBox.isSelected()){
            itsProbeDBColsList.add(prefix + itsColNamesHashMap.get("DIMERBONDINTR"));
            itsHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_BOND_INT"));
        }
        if(itsRunlengthChkBox.isSelected()){
            itsProbeDBColsList.add(prefix + itsColNamesHashMap.get("RUNLENGTH"));
            itsHeaderList.add(MenuBundle.getValue("EXPORT_RUN_LEN"));
        }
    }

	/**
	 * @return the itsProbeExpParameters
	 */
	public ProbeExpParameters getProbeExpParams() {
		return itsProbeExpParameters;
	}
	
	/**
	 * Sets whether the original position column is exported along with the start position.
	 */
	public void setIsAligned( boolean isAligned ) {
		// Read by setValues and addSelColumn, so it must be set before setValues to affect the
		// next export lists.
		this.isAligned = isAligned;
	}

	/**
	 * @return whether the original position column is exported along with the start position
	 */
	public boolean isAligned() { return isAligned;	}	
 
}
