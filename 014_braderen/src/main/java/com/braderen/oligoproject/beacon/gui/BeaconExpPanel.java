/*
 * Builds a panel of eleven check boxes that let the user choose which beacon columns to export,
 * each box starting from a flag in a BeaconExpParameters object. setValues copies every box's
 * state back into that object and then calls addSelColumn. addSelColumn rebuilds two parallel
 * lists: qualified database column names (mapped table name, a dot, mapped column name) and the
 * matching localised header labels. The sequence column is always included, and the
 * original-position column is added just before the position column only when the view is aligned
 * and position is checked. setIsAligned therefore has to be called before setValues, and both list
 * getters return null until setValues has run once.
 */
package com.braderen.oligoproject.beacon.gui;

import com.braderen.common.beacon.data.BeaconExpParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class BeaconExpPanel extends JPanel  {

    private JCheckBox itsQualityChkBox;

    private JCheckBox itsRatingChkBox;

    private JCheckBox itsPosChkBox;

    private JCheckBox itsLenChkBox;

    private JCheckBox itsTmChkBox;

    private JCheckBox itsCompBeaconChkBox;

    private JCheckBox itsProbeTmChkBox;

    private JCheckBox itsDimerDGChkBox;

    private JCheckBox itsHPDGChkBox;

    private JCheckBox itsRunRepeatChkBox;
    
    private JCheckBox itsCrossDimerDGChkBox;
    
    /**
     * Qualified column names in export order; entry i belongs with entry i of itsHeaderList. Null
     * until addSelColumn first runs.
     */
    private List itsBeaconDBColsList;

    private List itsHeaderList;

    /**
     * Parameters object passed in by the caller and shared with it: the constructor reads its
     * flags and setValues writes them back.
     */
    private BeaconExpParameters itsBeaconExpProp;
    /**
     * Maps logical keys such as "TABLENAME" or "STATUS" to database names; a key with no entry
     * ends up as the text null inside the built column name.
     */
    protected HashMap itsColNamesHashMap;
 
    /**
     * Whether the view is aligned; if it is, the original position column
     * is exported before the position column.
     */
    private boolean isAligned;
    
    /**
     * Constructs an instance of BeaconExpPanel
     * 
     * @param property
     *        BeaconExpParameters containing the export parameters selected by
     *        user
    */
    public BeaconExpPanel(BeaconExpParameters property, HashMap namesMap)
    {
        itsBeaconExpProp = property;
        itsColNamesHashMap = namesMap;
        // Must come before the add calls below, because the check box fields are still null until
        // it runs.
        initializeComponents();
        JPanel beaconPanel = new JPanel();
        // Lays out two vertical columns side by side: six boxes on the left and five on the right.
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        JPanel temp = new JPanel();
        temp.setLayout(new VerticalFlowLayout());
        temp.add(itsQualityChkBox);
        temp.add(itsRatingChkBox);
        temp.add(itsPosChkBox);
        temp.add(itsLenChkBox);
        temp.add(itsTmChkBox);
        temp.add(itsCompBeaconChkBox);
        JPanel temp1 = new JPanel();
        temp1.setLayout(new VerticalFlowLayout());
        temp1.add(itsProbeTmChkBox);
        temp1.add(itsDimerDGChkBox);
        temp1.add(itsHPDGChkBox);
        temp1.add(itsRunRepeatChkBox);
        temp1.add(itsCrossDimerDGChkBox);
        add(temp);
        add(temp1);        
    }
    
    public JPanel getBeaconPanel()
    {
        // The panel itself is its own beacon panel, so callers can embed it directly.
        return this;
    }
    
    private void initializeComponents()
    {
        // Each box starts in the state held by the matching parameter flag, so the dialog reflects
        // whatever the parameters object already contains.
        itsQualityChkBox = new JCheckBox(MenuBundle.getValue("STATUS_CHKBOX")
            , itsBeaconExpProp.isQuality());
        itsRatingChkBox = new JCheckBox(MenuBundle.getValue("RATING_CHKBOX")
            , itsBeaconExpProp.isRating());
        itsPosChkBox = new JCheckBox(MenuBundle.getValue("POS_CHKBOX")
            , itsBeaconExpProp.isPosition());
        itsLenChkBox = new JCheckBox(MenuBundle.getValue("LEN_CHKBOX")
            , itsBeaconExpProp.isLength());
        itsTmChkBox = new JCheckBox(MenuBundle.getValue("BEACON_TM")
            , itsBeaconExpProp.isBeaconTM());
        itsCompBeaconChkBox = new JCheckBox(MenuBundle.getValue("BEACON_COMP_SEQ")
            , itsBeaconExpProp.isBeaconCompSeq());
        
        itsProbeTmChkBox = new JCheckBox(MenuBundle.getValue("PROBE_TM")
            , itsBeaconExpProp.isProbeTM());
        itsDimerDGChkBox = new JCheckBox(MenuBundle.getValue("PROBE_SELFDIMER_CHKBOX")
            , itsBeaconExpProp.isInternalSelfDimerDg());
        itsHPDGChkBox = new JCheckBox(MenuBundle.getValue("PROBE_HAIRPIN_CHKBOX")
            , itsBeaconExpProp.isInternalHairpinDg());
        itsRunRepeatChkBox = new JCheckBox(MenuBundle.getValue("RUNREPEAT_CHKBOX")
            , itsBeaconExpProp.isRunLength());
        itsCrossDimerDGChkBox = new JCheckBox(MenuBundle.getValue("BEACON_CROSS_DIMER")
            , itsBeaconExpProp.isInternalCrossDimerDg());
        
        // The Alt+letter mnemonics are all different across the eleven boxes (Q, R, P, L, B, M, T,
        // E, I, U, O), so adding a box means picking an unused letter.
        itsQualityChkBox.setMnemonic(KeyEvent.VK_Q);
        itsRatingChkBox.setMnemonic(KeyEvent.VK_R);
        itsPosChkBox.setMnemonic(KeyEvent.VK_P);
        itsLenChkBox.setMnemonic(KeyEvent.VK_L);
        itsTmChkBox.setMnemonic(KeyEvent.VK_B);
        itsCompBeaconChkBox.setMnemonic(KeyEvent.VK_M);
        itsProbeTmChkBox.setMnemonic(KeyEvent.VK_T);
        itsDimerDGChkBox.setMnemonic(KeyEvent.VK_E);
        itsHPDGChkBox.setMnemonic(KeyEvent.VK_I);
        itsRunRepeatChkBox.setMnemonic(KeyEvent.VK_U);
        itsCrossDimerDGChkBox.setMnemonic(KeyEvent.VK_O);
    }
    
    /**
     * Changes only the boxes; the parameters object and column lists stay as they were until
     * setValues is called.
     */
    public void selectAll(boolean select)
    {
        itsQualityChkBox.setSelected(select);
        itsRatingChkBox.setSelected(select);
        itsPosChkBox.setSelected(select);
        itsLenChkBox.setSelected(select);
        itsTmChkBox.setSelected(select);
        itsCompBeaconChkBox.setSelected(select);
        itsProbeTmChkBox.setSelected(select);
        itsDimerDGChkBox.setSelected(select);
        itsHPDGChkBox.setSelected(select);
        itsRunRepeatChkBox.setSelected(select);
        itsCrossDimerDGChkBox.setSelected(select);
    }
    
    /**
     * Saves the user selected table column information in the
     * BeaconExpParameters object.
     */ 
    public void setValues()
    {
        itsBeaconExpProp.setIsQuality(itsQualityChkBox.isSelected());
        itsBeaconExpProp.setIsRating(itsRatingChkBox.isSelected());
        // This can only set the original-position flag to true; when the view is not aligned or
        // position is unchecked, the flag keeps its earlier value.
        if(isAligned())
        {
        	if(itsPosChkBox.isSelected())
        	itsBeaconExpProp.setIsOriginalPos(true);
        }
        itsBeaconExpProp.setIsPosition(itsPosChkBox.isSelected());
        itsBeaconExpProp.setIsLength(itsLenChkBox.isSelected());
        itsBeaconExpProp.setIsBeaconTM(itsTmChkBox.isSelected());
        itsBeaconExpProp.setBeaconCompSeq(itsCompBeaconChkBox.isSelected());
        itsBeaconExpProp.setIsProbeTM(itsProbeTmChkBox.isSelected());
        itsBeaconExpProp.setIsInternalSelfDimerDg(itsDimerDGChkBox.isSelected());
        itsBeaconExpProp.setIsInternalHairpinDg(itsHPDGChkBox.isSelected());
        itsBeaconExpProp.setIsRunLength(itsRunRepeatChkBox.isSelected());
        itsBeaconExpProp.setIsInternalCrossDimerDg(itsCrossDimerDGChkBox.isSelected());
           
        // Runs after the flags are copied so that the column lists match the same box states the
        // parameters now hold.
        addSelColumn();
    }
    
    /**
     * This method is used to test the BeaconExpPanel.
     * 
     * @param args
     *        command line parameters
     */
    public static void main(String[] args)
    {
        // Test harness using empty parameters and an empty names map; it never calls setValues, so
        // no column names are built.
        BeaconExpPanel bep = new BeaconExpPanel(new BeaconExpParameters(), new HashMap());
        JFrame f = new JFrame();
        f.getContentPane().add(bep);
        f.pack();
        Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size1 = f.getSize();
        // Centres the frame; for example, a 1920x1080 screen and a 400x300 frame give a location
        // of (760, 390).
        f.setLocation((size.width / 2) - (size1.width / 2)
            , (size.height / 2) - (size1.height / 2));
        f.setVisible(true);
    }

    /**
     * To return Beacon column list
     * @return list
     */
    public List getBeaconDBColsList()
    {
    	return itsBeaconDBColsList;
    }
    public List getHeaderList()
    {
    	return itsHeaderList;
    }
    /**
     * Creates fresh lists on every call, so repeated calls replace the result instead of adding to
     * it. Column order comes from this method, not from the box layout: status, rating, sequence,
     * complement, original position, position, length, probe Tm, beacon Tm, run length,
     * self-dimer, hairpin, cross-dimer. For example, with rating and position checked in an
     * aligned view the columns are T.rating, T.sequence, T.originalposition, T.position, where T
     * is the mapped table name.
     */
    protected void addSelColumn()
    {
    	itsBeaconDBColsList = new ArrayList();
    	itsHeaderList = new ArrayList();
	    // Every column is qualified with the table name so the names stay unambiguous when used
	    // against a joined query.
	    String tabName = itsColNamesHashMap.get("TABLENAME") + ".";
	    if (itsQualityChkBox.isSelected())
	    {
	        itsBeaconDBColsList.add(tabName + itsColNamesHashMap.get("STATUS"));
	        itsHeaderList.add(MenuBundle.getValue("EXPORT_STATUS"));
	    }
	    if (itsRatingChkBox.isSelected())
	    {
	        itsBeaconDBColsList.add(tabName + itsColNamesHashMap.get("BEACONRATING"));
	        itsHeaderList.add(MenuBundle.getValue("EXPORT_RATING"));
	    }
	    // The beacon sequence has no check box and is exported every time.
	    itsBeaconDBColsList.add(tabName + itsColNamesHashMap.get("BEACONSEQ"));
	    itsHeaderList.add(MenuBundle.getValue("EXPORT_BEACON_SEQ"));
	    if(itsCompBeaconChkBox.isSelected())
	    {
	    	itsBeaconDBColsList.add(tabName + itsColNamesHashMap.get("COMPBEACONSEQ"));
		    itsHeaderList.add(MenuBundle.getValue("EXPORT_BEACON_COMP_SEQ"));
        }
	    if (itsPosChkBox.isSelected())
	    {
	        // In an aligned view the original position is placed just ahead of the position column
	        // and is only included when position is checked.
	        if(isAligned())
	        {
	        	itsBeaconDBColsList.add(tabName+itsColNamesHashMap.get("ORIGINALPOSITION"));
	        	itsHeaderList.add(MenuBundle.getValue("ORIGINAL_POSITION"));
	        }
	            
	        itsBeaconDBColsList.add(tabName + itsColNamesHashMap.get("BEACONPOS"));
	        itsHeaderList.add(MenuBundle.getValue("EXPORT_POS"));
	    }
	    if (itsLenChkBox.isSelected())
	    {
	        itsBeaconDBColsList.add(tabName + itsColNamesHashMap.get("LENGTH"));
	        itsHeaderList.add(MenuBundle.getValue("EXPORT_LENGTH"));
	    }
	   
	    if (itsProbeTmChkBox.isSelected())
	    {
	        itsBeaconDBColsList.add(tabName + itsColNamesHashMap.get("PROBETM"));
	        itsHeaderList.add(MenuBundle.getValue("EXPORT_PROBE_TM"));
	    }
	    if (itsTmChkBox.isSelected())
	    {
	        itsBeaconDBColsList.add(tabName + itsColNamesHashMap.get("BEACONTM"));
	        itsHeaderList.add(MenuBundle.getValue("EXPORT_BEACON_TM"));
	    }
	    if (itsRunRepeatChkBox.isSelected())
	    {
	        itsBeaconDBColsList.add(tabName + itsColNamesHashMap.get("RUNLENGTH"));
	        itsHeaderList.add(MenuBundle.getValue("EXPORT_RUN_LEN"));
	    }
	    if (itsDimerDGChkBox.isSelected())
	    {
	        itsBeaconDBColsList.add(tabName + itsColNamesHashMap.get("DIMERDGINTR"));
	        itsHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_DG_INT"));
	    }
	    if (itsHPDGChkBox.isSelected())
	    {
	        itsBeaconDBColsList.add(tabName + itsColNamesHashMap.get("HPDGINTR"));
	        itsHeaderList.add(MenuBundle.getValue("EXPORT_HP_DG_INT"));
	    }
	    if (itsCrossDimerDGChkBox.isSelected())
	    {
	    	itsBeaconDBColsList.add(tabName+ itsColNamesHashMap.get("CROSSDIMERDG"));
	    	itsHeaderList.add(MenuBundle.getValue("EXPORT_CROSS_DIMER_INTR_DG"));
	    }
    }
    /**
     * Returns the same shared object passed to the constructor, updated in place by setValues.
     */
    public BeaconExpParameters getBeaconExpParams()
    {
    	return itsBeaconExpProp;
    }
   /*
    *  Flag to check if view is aligned 
    */
    public void setIsAligned(boolean aligned)
    {
    	isAligned = aligned;
    }
    public boolean isAligned()
    {
    	return isAligned;
    }
}
