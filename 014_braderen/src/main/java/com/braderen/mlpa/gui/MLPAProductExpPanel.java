/*
 * Builds a panel of check boxes for MLPA product export options, each preset from an
 * MLPAProductExpParameters object. setValues writes every box's state back into that object and
 * rebuilds two parallel lists. One holds the qualified database columns to export and the other
 * holds their export headings. Only the status and rating boxes add entries to those lists. The
 * lists are null until setValues or addSelColumn has run, so callers must invoke one of them
 * before reading the getters.
 */
package com.braderen.mlpa.gui;

import com.braderen.mlpa.data.MLPAProductExpParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * This class will provide user interface for MLPA product parameters 
 */
public class MLPAProductExpPanel extends JPanel{
	/**
	 * Holds "table.column" names in the same order as itsHeaderList, so index i of each list
	 * refers to the same export field.
	 */
	private List itsProdutDBColsList;
    private List itsHeaderList;
    private JCheckBox itsStatusChkBox;
    private JCheckBox itsPairRatingChkBox;
    private JCheckBox itsProdLengthChkBox;
    private JCheckBox itsProductTmChkBox;
    private JCheckBox itsTaOptChkBox;
    private JCheckBox itsCrossDimerDg3EndChkBox;
    private JCheckBox itsCrossDimerDgIntrChkBox;
    private JCheckBox itsCrossDimerBonds3EndChkBox;
    private JCheckBox itsCrossDimerBondsIntrChkBox;
    /**
     * Product export parameters.
     */
    private MLPAProductExpParameters itsMLPAProductExpProps;
    
    /**
     * Table Column names.
     */
    protected HashMap itsColNamesHashMap;
    
    /**
     * Product Database Columns.
     * 
     * @param mlpaProductExpParms
     *            Product export parameters
     * @param colNamesHashMap
     *            Table Column Names
     */
    public MLPAProductExpPanel(MLPAProductExpParameters mlpaProductExpParms,
            HashMap colNamesHashMap) {
        // The parameters must be stored before initializeComponents, which reads them for the
        // initial check states. The check boxes must exist before productPanel adds them.
        itsColNamesHashMap = colNamesHashMap;
        itsMLPAProductExpProps = mlpaProductExpParms;
        initializeComponents();
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        this.setAlignmentY(TOP_ALIGNMENT);
        this.add(productPanel());
    }

    /**
     * Create JPanel for Product parameters
     * 
     * @return Product as JPanel.
     */
    protected JPanel productPanel() {
        // The left column stacks the status, rating, length, Tm and Ta boxes vertically. The right
        // column is built empty, and the two sit side by side.
        JPanel leftPanel = new JPanel();
        leftPanel.setLayout(new VerticalFlowLayout());

        leftPanel.add(itsStatusChkBox);
        leftPanel.add(itsPairRatingChkBox);
        leftPanel.add(itsProdLengthChkBox);
        leftPanel.add(itsProductTmChkBox);
        leftPanel.add(itsTaOptChkBox);
        JPanel rightPanel = new JPanel();
        rightPanel.setLayout(new VerticalFlowLayout());

        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
        topPanel.add(leftPanel);
        topPanel.add(rightPanel);

        return topPanel;
    }

    /**
     * Initialize the components.
     */
    private void initializeComponents() {
    	// Each box starts checked or unchecked from the matching parameter, and each mnemonic
    	// gives it an Alt-key shortcut.
    	itsStatusChkBox = new JCheckBox(MenuBundle.getValue("STATUS_CHKBOX"),
    			itsMLPAProductExpProps.isProdQuality());
    	itsStatusChkBox.setMnemonic(KeyEvent.VK_Q);

    	itsPairRatingChkBox = new JCheckBox(MenuBundle.getValue("PROD_RATING_CHKBOX"),
    			itsMLPAProductExpProps.isProdRating());
    	itsPairRatingChkBox.setMnemonic(KeyEvent.VK_T);

    	itsProdLengthChkBox = new JCheckBox(MenuBundle.getValue("PROD_LEN_CHKBOX"),
    			itsMLPAProductExpProps.isProdLength());
        itsProdLengthChkBox.setMnemonic(KeyEvent.VK_L);
    	
        itsProductTmChkBox = new JCheckBox(MenuBundle.getValue("PRODUCTTM_CHKBOX"),
    			itsMLPAProductExpProps.isProdTm());
        itsProductTmChkBox.setMnemonic(KeyEvent.VK_M);

        itsTaOptChkBox = new JCheckBox(MenuBundle.getValue("PRODUCT_TA_CHKBOX"),
    			itsMLPAProductExpProps.isProdTaOpt());
        itsTaOptChkBox.setMnemonic(KeyEvent.VK_O);

        itsCrossDimerDgIntrChkBox = new JCheckBox(MenuBundle
                .getValue("INT_PRIMERCROSSDIMESR_DG_CHKBOX"),
                itsMLPAProductExpProps.isInternalCrossDimerDg());
        itsCrossDimerDgIntrChkBox.setMnemonic(KeyEvent.VK_R);

        itsCrossDimerBondsIntrChkBox = new JCheckBox(MenuBundle
                .getValue("INT_CROSSDIMER_BONDS_CHKBOX"),
                itsMLPAProductExpProps.isInternalCrossDimerBonds());
        itsCrossDimerBondsIntrChkBox.setMnemonic(KeyEvent.VK_N);

        itsCrossDimerDg3EndChkBox = new JCheckBox(MenuBundle
                .getValue("PRIMERCROSSDIMESR_DG_CHKBOX"),
                itsMLPAProductExpProps.is3EndCrossDimerDg());
        itsCrossDimerDg3EndChkBox.setMnemonic(KeyEvent.VK_I);

        itsCrossDimerBonds3EndChkBox = new JCheckBox(MenuBundle
                .getValue("CROSSDIMER_BONDS_CHKBOX"),
                itsMLPAProductExpProps.is3EndCrossDimerBonds());
        itsCrossDimerBonds3EndChkBox.setMnemonic(KeyEvent.VK_E);
        
    }

    /**
     * Assign any updated product parameters values.
     */
    public void setValues() {
        // Rebuilds the column and heading lists first, then copies all nine check states into the
        // shared parameters object. The caller that passed the object in sees the changes.
        addSelColumn();
        itsMLPAProductExpProps.setIsProdQuality(itsStatusChkBox.isSelected());
        itsMLPAProductExpProps.setIsProdTm(itsProductTmChkBox.isSelected());
        itsMLPAProductExpProps.setIsProdTaOpt(itsTaOptChkBox.isSelected());
        itsMLPAProductExpProps.setIsProdRating(itsPairRatingChkBox.isSelected());
        itsMLPAProductExpProps.setIsProdLength(itsProdLengthChkBox.isSelected());
        itsMLPAProductExpProps.setIs3EndCrossDimerDg(itsCrossDimerDg3EndChkBox
                .isSelected());
        itsMLPAProductExpProps.setIs3EndCrossDimerBonds(itsCrossDimerBonds3EndChkBox
                .isSelected());
        itsMLPAProductExpProps
                .setIsInternalCrossDimerDg(itsCrossDimerDgIntrChkBox
                        .isSelected());
        itsMLPAProductExpProps
                .setIsInternalCrossDimerBonds(itsCrossDimerBondsIntrChkBox
                        .isSelected());
    }

    /**
     * Select all the Product Attributes.
     * 
     * @param selectFlag
     *            Selection Flag
     */
    public void selectAll(boolean selectFlag) {
        // Checks or clears all nine boxes. The parameters object is not updated until setValues is
        // called.
        itsStatusChkBox.setSelected(selectFlag);
        itsPairRatingChkBox.setSelected(selectFlag);
        itsProdLengthChkBox.setSelected(selectFlag);
        itsProductTmChkBox.setSelected(selectFlag);
        itsTaOptChkBox.setSelected(selectFlag);
        itsCrossDimerBondsIntrChkBox.setSelected(selectFlag);
        itsCrossDimerDgIntrChkBox.setSelected(selectFlag);
        itsCrossDimerBonds3EndChkBox.setSelected(selectFlag);
        itsCrossDimerDg3EndChkBox.setSelected(selectFlag);
    }

    /**
     * Add the Selected Columns to the List.
     */
    protected void addSelColumn() {
        // New lists are created on every call, so lists fetched earlier are not changed.
        itsHeaderList = new ArrayList();
        itsProdutDBColsList = new ArrayList();

        // Takes the table name and column names from the map. For example, TABLENAME "t" and
        // STATUS "s" give "t.s". A missing key is concatenated as the text "null".
        String tableName = itsColNamesHashMap.get("TABLENAME") + ".";

        if (itsStatusChkBox.isSelected()) {
            itsProdutDBColsList.add(tableName
                    + itsColNamesHashMap.get("STATUS"));
            itsHeaderList.add(MenuBundle.getValue("EXPORT_PAIR_STATUS"));
        }
        if (itsPairRatingChkBox.isSelected()) {
            itsProdutDBColsList.add(tableName
                    + itsColNamesHashMap.get("RATING"));
            itsHeaderList.add(MenuBundle.getValue("EXPORT_PAIR_RATING"));
        }
    }

    /**
     * Returns the Product Columns Name
     * 
     * @return java.util.List of selected product parameter columns.
     */
    public List getProductDBColsList() {
        // Returns null until setValues or addSelColumn has run.
        return itsProdutDBColsList;
    }

    /**
     * Returns the Product Header Name.
     * 
     * @return java.util.List of selected product headings.
     */
    public List getHeaderList() {
        return itsHeaderList;
    }

    /**
     * return product parameters properties object.
     * @return Object of type Parameters.
     */
    public MLPAProductExpParameters getMLPAProductExpParams() {
        return itsMLPAProductExpProps;
    }
}
