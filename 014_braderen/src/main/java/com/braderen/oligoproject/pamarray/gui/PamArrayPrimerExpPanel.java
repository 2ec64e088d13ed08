/*
 * Offers eleven check boxes for choosing which primer properties to export, and turns the choices
 * into parallel lists of qualified database columns and header labels. The boxes start from the
 * flags of the parameter object given at construction. They are laid out in two vertical groups
 * placed side by side. setValues is the step that matters: it copies every box state back into
 * that parameter and then rebuilds both lists. Until it runs, the list getters return null.
 * selectAll changes only the boxes and leaves the parameter untouched.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.pamarray.data.PamArrayPrimerExpParameter;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class PamArrayPrimerExpPanel  extends JPanel {

    /**
     * Header labels, index-aligned with itsPrimerDBColsList; both are built only in addSelColumn.
     */
    private ArrayList itsHeaderList;
    private List itsPrimerDBColsList;
    private JCheckBox itsGCClampChkBox;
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
    private PamArrayPrimerExpParameter itsPamArrayPrimerExpParameter;
    /**
     * Maps fixed keys such as "TABLENAME", "SEQBASE" and "RATING" to names used to build the
     * qualified column strings.
     */
    protected HashMap itsColNamesHashMap;


    /**
     * The parameter and map must be stored before initializeComponents runs, because the boxes
     * read their initial state from the parameter.
     */
    public PamArrayPrimerExpPanel(PamArrayPrimerExpParameter pamArrayPrimerExpParameter, HashMap colNamesHashMap) {
        itsPamArrayPrimerExpParameter = pamArrayPrimerExpParameter;
        itsColNamesHashMap = colNamesHashMap;
        initializeComponents();
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setAlignmentY(JComponent.TOP_ALIGNMENT);
        add(probePanel());
        add(dgPanel());
    }

    /**
     * Each box takes its label from MenuBundle and its checked state from the matching flag of the
     * parameter. Each is also given its own mnemonic key.
     */
    private void initializeComponents() {

        itsGCClampChkBox = new JCheckBox(MenuBundle.getValue("GCCLAMP"), itsPamArrayPrimerExpParameter.isGCClamp());
        itsGCClampChkBox.setMnemonic(KeyEvent.VK_M);
        itsRatingChkBox = new JCheckBox(MenuBundle.getValue("RATING_CHKBOX"), itsPamArrayPrimerExpParameter.isRating());
        itsRatingChkBox.setMnemonic(KeyEvent.VK_R);
        itsStartposChkBox = new JCheckBox(MenuBundle.getValue("POS_CHKBOX"), itsPamArrayPrimerExpParameter.isPosition());
        itsStartposChkBox.setMnemonic(KeyEvent.VK_P);
        itsLengthChkBox = new JCheckBox(MenuBundle.getValue("LEN_CHKBOX"), itsPamArrayPrimerExpParameter.isLength());
        itsLengthChkBox.setMnemonic(KeyEvent.VK_L);
        itsRunlengthChkBox = new JCheckBox(MenuBundle.getValue("RUNLENGTH"), itsPamArrayPrimerExpParameter.isRunLength());
        itsRunlengthChkBox.setMnemonic(KeyEvent.VK_U);
        itsTmChkBox = new JCheckBox(MenuBundle.getValue("TM_CHKBOX"), itsPamArrayPrimerExpParameter.isTM());
        itsTmChkBox.setMnemonic(KeyEvent.VK_T);
        itsGcperChkBox = new JCheckBox(MenuBundle.getValue("GC_PER_CHKBOX"), itsPamArrayPrimerExpParameter.isGCPer());
        itsGcperChkBox.setMnemonic(KeyEvent.VK_G);
        itsHPDgInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_HAIRPIN_CHKBOX"), itsPamArrayPrimerExpParameter.isInternalHairpinDg());
        itsHPDgInternalChkBox.setMnemonic(KeyEvent.VK_I);
        itsHPBondInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_HAIRPIN_BOND_CHKBOX"), itsPamArrayPrimerExpParameter.isInternalHairpinBonds());
        itsHPBondInternalChkBox.setMnemonic(KeyEvent.VK_N);
        itsDimerDgInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_SELFDIMER_CHKBOX"), itsPamArrayPrimerExpParameter.isInternalSelfDimerDg());
        itsDimerDgInternalChkBox.setMnemonic(KeyEvent.VK_F);
        itsDimerBondInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_MAX_SELFDIMER_CHKBOX"), itsPamArrayPrimerExpParameter.isInternalSelfDimerBonds());
        itsDimerBondInternalChkBox.setMnemonic(KeyEvent.VK_E);
    }

    /**
     * Copies all eleven box states into the shared parameter object, then rebuilds the column and
     * header lists, so callers should call this before reading getPrimerDBColsList or
     * getHeaderList.
     */
    public void setValues() {
        itsPamArrayPrimerExpParameter.setisGCClamp(itsGCClampChkBox.isSelected());
        itsPamArrayPrimerExpParameter.setIsRating(itsRatingChkBox.isSelected());
        itsPamArrayPrimerExpParameter.setIsPosition(itsStartposChkBox.isSelected());
        itsPamArrayPrimerExpParameter.setIsLength(itsLengthChkBox.isSelected());
        itsPamArrayPrimerExpParameter.setIsTM(itsTmChkBox.isSelected());
        itsPamArrayPrimerExpParameter.setIsGCPer(itsGcperChkBox.isSelected());
        itsPamArrayPrimerExpParameter.setIsInternalHairpinDg(itsHPDgInternalChkBox.isSelected());
        itsPamArrayPrimerExpParameter.setIsInternalHairpinBonds(itsHPBondInternalChkBox.isSelected());
        itsPamArrayPrimerExpParameter.setIsInternalSelfDimerDg(itsDimerDgInternalChkBox.isSelected());
        itsPamArrayPrimerExpParameter.setIsInternalSelfDimerBonds(itsDimerBondInternalChkBox.isSelected());
        itsPamArrayPrimerExpParameter.setIsRunLength(itsRunlengthChkBox.isSelected());
        addSelColumn();
    }

    /**
     * Left group of six boxes; the grouping and order here differ from the order in which
     * addSelColumn emits columns.
     */
    protected JPanel probePanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new VerticalFlowLayout());
        panel.add(itsRatingChkBox);
        panel.add(itsStartposChkBox);
        panel.add(itsLengthChkBox);
        panel.add(itsTmChkBox);
        panel.add(itsGcperChkBox);
        panel.add(itsDimerDgInternalChkBox);
        return panel;
    }

    /**
     * Right group holding the other five boxes, so the two groups together show all eleven.
     */
    protected JPanel dgPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new VerticalFlowLayout());
        panel.add(itsDimerBondInternalChkBox);
        panel.add(itsHPDgInternalChkBox);
        panel.add(itsHPBondInternalChkBox);
        panel.add(itsRunlengthChkBox);
        panel.add(itsGCClampChkBox);
        return panel;
    }

    /**
     * Only the box states change; the parameter keeps its old flags until setValues is called.
     */
    public void selectAll(boolean val) {
        itsGCClampChkBox.setSelected(val);
        itsRatingChkBox.setSelected(val);
        itsStartposChkBox.setSelected(val);
        itsGcperChkBox.setSelected(val);
        itsLengthChkBox.setSelected(val);
        itsTmChkBox.setSelected(val);
        itsRunlengthChkBox.setSelected(val);
        itsHPBondInternalChkBox.setSelected(val);
        itsHPDgInternalChkBox.setSelected(val);
        itsDimerBondInternalChkBox.setSelected(val);
        itsDimerDgInternalChkBox.setSelected(val);
    }

    public List getPrimerDBColsList() {
        return itsPrimerDBColsList;
    }

    public ArrayList getHeaderList() {
        return itsHeaderList;

    }

    /**
     * Rebuilds both lists from scratch, so repeated calls never accumulate entries. The sequence
     * column always comes first, followed by the checked properties in a fixed order. Example:
     * TABLENAME "T", SEQBASE "SEQ", RATING "R", with only Rating checked, gives columns ["T.SEQ",
     * "T.R"] and headers [EXPORT_RT_PRIMER_SEQ label, EXPORT_RATING label]. A key missing from the
     * map shows up as the text "null" in the column string, through string concatenation and
     * StringBuilder.append.
     */
    protected void addSelColumn() {
        itsPrimerDBColsList = new ArrayList();
        itsHeaderList = new ArrayList();
        String tableName = itsColNamesHashMap.get("TABLENAME") + ".";
        itsPrimerDBColsList.add(new StringBuilder(String.valueOf(tableName)).append(itsColNamesHashMap.get(
                "SEQBASE")).toString());
        itsHeaderList.add(MenuBundle.getValue("EXPORT_RT_PRIMER_SEQ"));
        if (itsRatingChkBox.isSelected()) {
            itsPrimerDBColsList.add(new StringBuilder(String.valueOf(tableName)).append(itsColNamesHashMap.get(
                    "RATING")).toString());
            itsHeaderList.add(MenuBundle.getValue("EXPORT_RATING"));
        }
        if (itsStartposChkBox.isSelected()) {
            itsPrimerDBColsList.add(new StringBuilder(String.valueOf(tableName)).append(itsColNamesHashMap.get(
                    "POS")).toString());
            itsHeaderList.add(MenuBundle.getValue("EXPORT_POS"));
        }
        if (itsLengthChkBox.isSelected()) {
            itsPrimerDBColsList.add(new StringBuilder(String.valueOf(tableName)).append(itsColNamesHashMap.get(
                    "LENGTH")).toString());
            itsHeaderList.add(MenuBundle.getValue("EXPORT_LENGTH"));
        }
        if (itsTmChkBox.isSelected()) {
            itsPrimerDBColsList.add(new StringBuilder(String.valueOf(tableName)).append(itsColNamesHashMap.get(
                    "TM")).toString());
            itsHeaderList.add(MenuBundle.getValue("EXPORT_TM"));
        }
        if (itsGcperChkBox.isSelected()) {
            itsPrimerDBColsList.add(new StringBuilder(String.valueOf(tableName)).append(itsColNamesHashMap.get(
                    "GCPER")).toString());
            itsHeaderList.add(MenuBundle.getValue("EXPORT_GC_PER"));
        }
        if (itsHPDgInternalChkBox.isSelected()) {
            itsPrimerDBColsList.add(new StringBuilder(String.valueOf(tableName)).append(itsColNamesHashMap.get(
                    "HPDGINTR")).toString());
            itsHeaderList.add(MenuBundle.getValue("EXPORT_HP_DG_INT"));
        }
        // The hairpin-bond box maps to the "HPDG3END" key, not to a key named after bonds.
        if (itsHPBondInternalChkBox.isSelected()) {
            itsPrimerDBColsList.add(new StringBuilder(String.valueOf(tableName)).append(itsColNamesHashMap.get(
                    "HPDG3END")).toString());
            itsHeaderList.add(MenuBundle.getValue("EXPORT_HP_BOND_INT"));
        }
        if (itsDimerDgInternalChkBox.isSelected()) {
            itsPrimerDBColsList.add(new StringBuilder(String.valueOf(tableName)).append(itsColNamesHashMap.get(
                    "DIMERDGINTR")).toString());
            itsHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_DG_INT"));
        }
        // The self-dimer-bond box likewise maps to the "DIMERDG3END" key.
        if (itsDimerBondInternalChkBox.isSelected()) {
            itsPrimerDBColsList.add(new StringBuilder(String.valueOf(tableName)).append(itsColNamesHashMap.get(
                    "DIMERDG3END")).toString());
            itsHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_BOND_INT"));
        }
        if (itsRunlengthChkBox.isSelected()) {
            itsPrimerDBColsList.add(new StringBuilder(String.valueOf(tableName)).append(itsColNamesHashMap.get(
                    "RUNLENGTH")).toString());
            itsHeaderList.add(MenuBundle.getValue("EXPORT_RUN_LEN"));
        }
        if (itsGCClampChkBox.isSelected()) {
            itsPrimerDBColsList.add(new StringBuilder(String.valueOf(tableName)).append(itsColNamesHashMap.get(
                    "GCCLAMP")).toString());
            itsHeaderList.add(MenuBundle.getValue("EXPORT_GC_CLAMP"));
        }
    }

        public PamArrayPrimerExpParameter getPamArrayPrimerExpParameter() {
            return itsPamArrayPrimerExpParameter;
        }



}
