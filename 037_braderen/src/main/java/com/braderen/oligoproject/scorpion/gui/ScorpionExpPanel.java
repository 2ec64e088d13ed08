/*
 * Swing panel of four check boxes that choose which scorpion columns go into an export, seeded
 * from and written back to a ScorpionExpParameters object. The constructor loads the current flags
 * into the boxes. setValues copies the box states back into that object and rebuilds the column
 * and header lists. getScorpionDBColsList and getHeaderList return null until setValues has run.
 * After that, the two lists hold matching entries at matching positions, with the sequence column
 * first.
 */
package com.braderen.oligoproject.scorpion.gui;

import com.braderen.common.scorpion.data.ScorpionExpParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class ScorpionExpPanel extends JPanel {

    private ScorpionExpParameters itsScorpionExpProp = null;

    /**
     * Names looked up by key: TABLENAME gives the table prefix and the SCORPION* keys give the
     * column names.
     */
    protected HashMap itsColNamesHashMap = null;

    /**
     * Qualified "table.column" names, replaced with a new list on each addSelColumn call.
     */
    private List itsScorpionDBColsList = null;

    /**
     * Export headers, one per entry in the column list and in the same order.
     */
    private ArrayList itsHeaderList = null;

    private JCheckBox itsQualityChkBox;

    private JCheckBox itsRatingChkBox;

    private JCheckBox itsLenChkBox;

    private JCheckBox itsTmChkBox;


    /**
     * initializeComponents must run before the boxes are added, because the check box fields are
     * null until then. Quality and rating stack in the left column, and length and Tm in the
     * right.
     */
    public ScorpionExpPanel(ScorpionExpParameters scorpionExpProp,
            HashMap hashMap) {
        itsScorpionExpProp = scorpionExpProp;
        itsColNamesHashMap = hashMap;
        initializeComponents();
        JPanel subpanel = new JPanel();
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        JPanel subpanel1 = new JPanel();
        subpanel1.setLayout(new VerticalFlowLayout());
        subpanel1.add(itsQualityChkBox);
        subpanel1.add(itsRatingChkBox);
        JPanel subpanel2 = new JPanel();
        subpanel2.setLayout(new VerticalFlowLayout());
        subpanel2.add(itsLenChkBox);
        subpanel2.add(itsTmChkBox);
        add(subpanel1);
        add(subpanel2);
    }


    /**
     * Each box starts from the matching flag in the parameters object. The mnemonics are Q, R, L
     * and T.
     */
    private void initializeComponents() {
        itsQualityChkBox = new JCheckBox(MenuBundle.getValue("STATUS_CHKBOX"),
                itsScorpionExpProp.isQuality());
        itsRatingChkBox = new JCheckBox(MenuBundle.getValue("RATING_CHKBOX"),
                itsScorpionExpProp.isRating());
        itsLenChkBox = new JCheckBox(MenuBundle.getValue("LEN_CHKBOX"),
                itsScorpionExpProp.isLength());
        itsTmChkBox = new JCheckBox(MenuBundle.getValue("TM"), itsScorpionExpProp.isScorpionTM());

        itsQualityChkBox.setMnemonic(KeyEvent.VK_Q);
        itsRatingChkBox.setMnemonic(KeyEvent.VK_R);
        itsLenChkBox.setMnemonic(KeyEvent.VK_L);
        itsTmChkBox.setMnemonic(KeyEvent.VK_T);
    }


    /**
     * Changes only the boxes. The parameters object and the column lists stay as they were until
     * setValues is called.
     */
    public void selectAll(boolean isSelected) {
        itsQualityChkBox.setSelected(isSelected);
        itsRatingChkBox.setSelected(isSelected);
        itsLenChkBox.setSelected(isSelected);
        itsTmChkBox.setSelected(isSelected);
    }


    public void setValues() {
        itsScorpionExpProp.setIsQuality(itsQualityChkBox.isSelected());
        itsScorpionExpProp.setIsRating(itsRatingChkBox.isSelected());
        itsScorpionExpProp.setIsLength(itsLenChkBox.isSelected());
        itsScorpionExpProp.setIsScorpionTM(itsTmChkBox.isSelected());
        addSelColumn();
    }


    /**
     * Builds the lists from scratch. For example, with TABLENAME "T", SCORPIONSEQ "SEQ" and only
     * Tm ticked, the columns are "T.SEQ" and "T." plus the SCORPIONTM name, each paired with its
     * header.
     */
    protected void addSelColumn() {
        itsScorpionDBColsList = new ArrayList();
        itsHeaderList = new ArrayList();
        String scorpionTable = "";
        scorpionTable = itsColNamesHashMap.get("TABLENAME") + ".";
        // The sequence column is added whether or not any box is ticked, so the lists always have
        // at least one entry.
        itsScorpionDBColsList.add(scorpionTable
                + itsColNamesHashMap.get("SCORPIONSEQ"));
        itsHeaderList.add(MenuBundle.getValue("EXPORT_SCORPIONSEQ"));
        if (itsQualityChkBox.isSelected()) {
            itsScorpionDBColsList.add(scorpionTable+itsColNamesHashMap.get("SCORPIONSTATUS"));
            itsHeaderList.add(MenuBundle.getValue("EXPORT_STATUS"));
        }

        if (itsRatingChkBox.isSelected()) {
            itsScorpionDBColsList.add(scorpionTable+itsColNamesHashMap.get("SCORPIONRATING"));
            itsHeaderList.add(MenuBundle.getValue("EXPORT_RATING"));
        }
        if (itsLenChkBox.isSelected()) {
            itsScorpionDBColsList.add(scorpionTable+itsColNamesHashMap.get("SCORPIONLENGTH"));
            itsHeaderList.add(MenuBundle.getValue("EXPORT_LENGTH"));
        }
        if (itsTmChkBox.isSelected()) {
            itsScorpionDBColsList.add(scorpionTable+itsColNamesHashMap.get("SCORPIONTM"));
            itsHeaderList.add(MenuBundle.getValue("EXPORT_SCORPION_TM"));
        }
    }


    public ScorpionExpParameters getScorpionExpParams() {
        return itsScorpionExpProp;
    }


    /**
     * Returns the field itself rather than a copy, and null before the first setValues.
     */
    public List getScorpionDBColsList() {
        return itsScorpionDBColsList;
    }


    public ArrayList getHeaderList() {
        return itsHeaderList;
    }
}
