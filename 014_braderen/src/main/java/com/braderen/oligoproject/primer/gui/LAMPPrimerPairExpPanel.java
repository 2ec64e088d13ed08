/*
 * Shows the export-column choices for primer pairs as two tabs of checkboxes, each seeded from a
 * PrimerExpParameters object, and turns the user's choices into an ordered list of database column
 * keys with a matching list of display headers. The constructor flag picks the label keys and
 * decides whether the 3'-end hairpin and self-dimer options exist at all. A caller is expected to
 * call setValues, which first rebuilds the column and header lists from the current checkbox
 * states and then copies those states back into the shared parameters object. Until then,
 * getPrimerDBColsList and getHeaderList return null. selectAllPrimers and selectAllProduct tick or
 * clear each tab's boxes in bulk.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.primer.data.PrimerExpParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class LAMPPrimerPairExpPanel extends JTabbedPane {
    /**
     * Database column keys in export order, rebuilt by addSelColumn and null until it first runs;
     * entry i lines up with entry i of itsHeaderList.
     */
    private List itsPrimerDBColsList;
    /**
     * Display headers, one for each entry of itsPrimerDBColsList at the same index.
     */
    private List itsHeaderList;
    private JCheckBox itsStatusChkBox;
    private JCheckBox itsPrimerRatingChkBox;
    private JCheckBox itsPrimerPosChkBox;
    private JCheckBox itsPrimerLenChkBox;
    private JCheckBox itsPrimerTmChkBox;
    private JCheckBox itsMax3EndDGChkBox;
    private JCheckBox itsMinGCClampChkBox;
    private JCheckBox itsGCPercentChkBox;
    private JCheckBox itsHairpinDgChkBox;
    /**
     * This box and the other 3'-end hairpin and self-dimer boxes, plus the two 3'-end cross-dimer
     * boxes, are created only when isInternalFreeEngs is false and stay null otherwise, so every
     * use of them has to sit behind that flag.
     */
    private JCheckBox itsHairpin3EndDgChkBox;
    private JCheckBox itsSelfDimerDgChkBox;
    private JCheckBox itsSelfDimer3EndDgChkBox;
    private JCheckBox itsHairpinBondsChkBox;
    private JCheckBox itsHairpin3EndBondsChkBox;
    private JCheckBox itsSelfDimerBondsChkBox;
    private JCheckBox itsSelf3EndDimerBondsChkBox;
    private JCheckBox itsRunLenChkBox;
    private JCheckBox itsPrimerConcentrationChkBox;
    private JCheckBox itsPairRatingChkBox;
    private JCheckBox itsProdLengthChkBox;
    private JCheckBox itsAmbiguousBaseChkBox;
    private JCheckBox itsProductTmChkBox;
    private JCheckBox itsTaOptChkBox;
    private JCheckBox itsCrossDimerDg3EndChkBox;
    private JCheckBox itsCrossDimerDgIntrChkBox;
    private JCheckBox itsCrossDimerBonds3EndChkBox;
    private JCheckBox itsCrossDimerBondsIntrChkBox;
    /**
     * When true, the "DG" and "BOND" label keys are used and the 3'-end options are left out. When
     * false, the 3'-end hairpin and self-dimer boxes, primer concentration and product GC% are
     * also placed on the tabs.
     */
    private boolean isInternalFreeEngs;
    /**
     * Parameters object from the caller: its getters seed the initial checkbox states, and
     * setValues writes into this same object, so the caller sees the changes through its own
     * reference.
     */
    private PrimerExpParameters itsPPairExpProps;
    /**
     * Maps logical keys such as "OLIGONAME" or "TM" to the names placed in itsPrimerDBColsList;
     * addSelColumn may add an "AMPLICON" entry to this same map.
     */
    protected HashMap itsColNamesHashMap;
    private JCheckBox itsProductGCPercentChkBox;
    private JCheckBox itsAmpliconChkBox;

    public LAMPPrimerPairExpPanel(PrimerExpParameters primerPairExpProperties, boolean fileFormatSelectionInternal, HashMap colNamesHashMap) {
        itsColNamesHashMap = colNamesHashMap;
        itsPPairExpProps = primerPairExpProperties;
        isInternalFreeEngs = fileFormatSelectionInternal;
        // Must run before the two panel builders, because they add the checkbox fields to panels
        // and those fields are still null until this call.
        initializeComponents();
        // Primer tab first, product tab second; both tab titles come from MenuBundle.
        add(MenuBundle.getValue("PRIMER_BORDER_TITLE"), primerPanel());
        add(MenuBundle.getValue("PRODUCT_BORDER_TITLE"), productPanel());
    }

    /**
     * Lays the primer boxes into three vertical columns placed side by side in a horizontal
     * BoxLayout row: general properties, then run length, max 3' dG and the internal dimer and
     * hairpin boxes, then the 3'-end boxes.
     */
    protected JPanel primerPanel() {
        final JPanel tPColumn = new JPanel();
        final JPanel tEColumn = new JPanel();
        final JPanel tMColumn = new JPanel();

        tPColumn.setLayout(new VerticalFlowLayout());
        tEColumn.setLayout(new VerticalFlowLayout());
        tMColumn.setLayout(new VerticalFlowLayout());

        tPColumn.add(itsPrimerRatingChkBox);
        tPColumn.add(itsPrimerPosChkBox);
        tPColumn.add(itsPrimerLenChkBox);
        tPColumn.add(itsPrimerTmChkBox);
        tPColumn.add(itsGCPercentChkBox);
        tPColumn.add(itsMinGCClampChkBox);

        final JPanel tPrimerPanel = new JPanel();
        tPrimerPanel.setLayout(new VerticalFlowLayout());

        // When false, the third column gets the 3'-end boxes and primer concentration. When true,
        // that column stays empty, which fits those 3'-end boxes being null in this mode.
        if (!isInternalFreeEngs) {
            tMColumn.add(itsRunLenChkBox);
            tMColumn.add(itsMax3EndDGChkBox);
            tEColumn.add(itsSelfDimer3EndDgChkBox);
            tEColumn.add(itsSelf3EndDimerBondsChkBox);
            tEColumn.add(itsHairpin3EndDgChkBox);
            tEColumn.add(itsHairpin3EndBondsChkBox);
            tEColumn.add(itsPrimerConcentrationChkBox);
        }
        else {
            tMColumn.add(itsRunLenChkBox);
            tMColumn.add(itsMax3EndDGChkBox);
        }

        // Added after the branch so the internal dimer and hairpin boxes sit below run length and
        // max 3' dG in either mode.
        tMColumn.add(itsSelfDimerDgChkBox);
        tMColumn.add(itsSelfDimerBondsChkBox);
        tMColumn.add(itsHairpinDgChkBox);
        tMColumn.add(itsHairpinBondsChkBox);

        final JPanel tRow = new JPanel();
        tRow.setLayout(new BoxLayout(tRow, BoxLayout.X_AXIS));
        tRow.add(tPColumn);
        tRow.add(tMColumn);
        tRow.add(tEColumn);

        return tRow;
    }

    /**
     * Builds two columns side by side. The TaOpt box moves between the columns depending on the
     * mode, product GC% is placed only when isInternalFreeEngs is false, and amplicon always ends
     * the first column.
     */
    protected JPanel productPanel() {
        final JPanel tPColumn = new JPanel();
        tPColumn.setLayout(new VerticalFlowLayout());
        tPColumn.add(itsStatusChkBox);
        tPColumn.add(itsPairRatingChkBox);
        tPColumn.add(itsProdLengthChkBox);
        tPColumn.add(itsProductTmChkBox);
        final JPanel tEColumn = new JPanel();
        if (!isInternalFreeEngs) {
            tPColumn.add(itsTaOptChkBox);
            tEColumn.add(itsAmbiguousBaseChkBox);
            tEColumn.add(itsProductGCPercentChkBox);
        }
        else {
            tEColumn.add(itsTaOptChkBox);
            tEColumn.add(itsAmbiguousBaseChkBox);
        }
        tEColumn.setLayout(new VerticalFlowLayout());
        tPColumn.add(itsAmpliconChkBox);

        final JPanel tRow = new JPanel();
        tRow.setLayout(new BoxLayout(tRow, BoxLayout.X_AXIS));
        tRow.add(tPColumn);
        tRow.add(tEColumn);

        return tRow;
    }

    /**
     * Creates each checkbox with a MenuBundle label (amplicon uses the fixed text "Amplicon") and
     * a selected state from the matching getter of itsPPairExpProps, and gives each a keyboard
     * mnemonic. Some letters repeat across the two tabs, for example 'T' on both primer Tm and
     * pair rating.
     */
    private void initializeComponents() {
        itsStatusChkBox = new JCheckBox(MenuBundle.getValue("STATUS_CHKBOX"), itsPPairExpProps.isProdQuality());
        itsStatusChkBox.setMnemonic('Q');
        itsPrimerRatingChkBox = new JCheckBox(MenuBundle.getValue("RATING_CHKBOX"), itsPPairExpProps.isRating());
        itsPrimerRatingChkBox.setMnemonic('R');
        itsPrimerPosChkBox = new JCheckBox(MenuBundle.getValue("POS_CHKBOX"), itsPPairExpProps.isPosition());
        itsPrimerPosChkBox.setMnemonic('N');
        itsPrimerLenChkBox = new JCheckBox(MenuBundle.getValue("LEN_CHKBOX"), itsPPairExpProps.isLength());
        itsPrimerLenChkBox.setMnemonic('L');
        itsPrimerTmChkBox = new JCheckBox(MenuBundle.getValue("TM_CHKBOX"), itsPPairExpProps.isTM());
        itsPrimerTmChkBox.setMnemonic('T');
        itsGCPercentChkBox = new JCheckBox(MenuBundle.getValue("GC_PER_CHKBOX"), itsPPairExpProps.isGCPer());
        itsGCPercentChkBox.setMnemonic('G');
        itsMinGCClampChkBox = new JCheckBox(MenuBundle.getValue("GC_CLAMP_CHKBOX"), itsPPairExpProps.isGCClamp());
        itsMinGCClampChkBox.setMnemonic('M');
        itsRunLenChkBox = new JCheckBox(MenuBundle.getValue("RUNREPEAT_CHKBOX"), itsPPairExpProps.isRunLength());
        itsRunLenChkBox.setMnemonic('U');
        itsMax3EndDGChkBox = new JCheckBox(MenuBundle.getValue("3END_MAX_CHKBOX"), itsPPairExpProps.is3EndMaxDg());
        itsMax3EndDGChkBox.setMnemonic('X');

        itsPairRatingChkBox = new JCheckBox(MenuBundle.getValue("PROD_RATING_CHKBOX"), itsPPairExpProps.isProdRating());
        itsPairRatingChkBox.setMnemonic('T');
        itsProdLengthChkBox = new JCheckBox(MenuBundle.getValue("PROD_LEN_CHKBOX"), itsPPairExpProps.isProdLength());
        itsProdLengthChkBox.setMnemonic('L');
        itsProductTmChkBox = new JCheckBox(MenuBundle.getValue("PRODUCTTM_CHKBOX"), itsPPairExpProps.isProdTm());
        itsProductTmChkBox.setMnemonic('M');
        itsTaOptChkBox = new JCheckBox(MenuBundle.getValue("PRODUCT_TA_CHKBOX"), itsPPairExpProps.isProdTaOpt());
        itsTaOptChkBox.setMnemonic('O');
        itsAmbiguousBaseChkBox = new JCheckBox(MenuBundle.getValue("AMBIGUOUSBASES_CHKBOX"), itsPPairExpProps.isNoOfAmbiguousBases());
        itsAmbiguousBaseChkBox.setMnemonic('B');
        itsAmpliconChkBox = new JCheckBox("Amplicon", itsPPairExpProps.isAmplicon());
        itsAmpliconChkBox.setMnemonic('P');
        itsProductGCPercentChkBox = new JCheckBox(MenuBundle.getValue("GC_PER_CHKBOX"), itsPPairExpProps.isProductGCPer());
        itsProductGCPercentChkBox.setMnemonic('G');
        itsPrimerConcentrationChkBox = new JCheckBox(MenuBundle.getValue("CONCENTRATION_CHKBOX"), itsPPairExpProps.isConcentartion());
        itsPrimerConcentrationChkBox.setMnemonic('N');

        // In both modes the hairpin, self-dimer and internal cross-dimer boxes read the same
        // internal getters; only the label keys and some mnemonics differ.
        if (isInternalFreeEngs) {
            itsHairpinDgChkBox = new JCheckBox(MenuBundle.getValue("HAIRPIN_DG_CHKBOX"), itsPPairExpProps.isInternalHairpinDg());
            itsHairpinBondsChkBox = new JCheckBox(MenuBundle.getValue("HAIRPIN_BOND_DG_CHKBOX"), itsPPairExpProps.isInternalHairpinBonds());
            itsSelfDimerDgChkBox = new JCheckBox(MenuBundle.getValue("SELFDIMER_DG_CHKBOX"), itsPPairExpProps.isInternalSelfDimerDg());
            itsSelfDimerBondsChkBox = new JCheckBox(MenuBundle.getValue("SELFDIMER_BOND_CHKBOX"), itsPPairExpProps.isInternalSelfDimerBonds());
            itsCrossDimerDgIntrChkBox = new JCheckBox(MenuBundle.getValue("PRIMER_CROSSDIMER_DG_CHKBOX"), itsPPairExpProps.isInternalCrossDimerDg());
            itsCrossDimerBondsIntrChkBox = new JCheckBox(MenuBundle.getValue("CROSSDIMERS_BONDS_CHKBOX"), itsPPairExpProps.isInternalCrossDimerBonds());
            itsHairpinDgChkBox.setMnemonic('P');
            itsHairpinBondsChkBox.setMnemonic('B');
            itsSelfDimerDgChkBox.setMnemonic('F');
            itsSelfDimerBondsChkBox.setMnemonic('E');
            itsCrossDimerDgIntrChkBox.setMnemonic('R');
            itsCrossDimerBondsIntrChkBox.setMnemonic('N');
        }
        else {
            itsHairpinDgChkBox = new JCheckBox(MenuBundle.getValue("HAIRPIN_CHKBOX"), itsPPairExpProps.isInternalHairpinDg());
            itsHairpinBondsChkBox = new JCheckBox(MenuBundle.getValue("HAIRPIN_BOND_CHKBOX"), itsPPairExpProps.isInternalHairpinBonds());
            itsSelfDimerDgChkBox = new JCheckBox(MenuBundle.getValue("SELFDIMER_CHKBOX"), itsPPairExpProps.isInternalSelfDimerDg());
            itsSelfDimerBondsChkBox = new JCheckBox(MenuBundle.getValue("MAX_SELFDIMER_CHKBOX"), itsPPairExpProps.isInternalSelfDimerBonds());
            itsCrossDimerDgIntrChkBox = new JCheckBox(MenuBundle.getValue("INT_PRIMERCROSSDIMESR_DG_CHKBOX"), itsPPairExpProps.isInternalCrossDimerDg());
            itsCrossDimerBondsIntrChkBox = new JCheckBox(MenuBundle.getValue("INT_CROSSDIMER_BONDS_CHKBOX"), itsPPairExpProps.isInternalCrossDimerBonds());
            itsHairpinDgChkBox.setMnemonic('I');
            itsHairpinBondsChkBox.setMnemonic('O');
            itsSelfDimerDgChkBox.setMnemonic('F');
            itsSelfDimerBondsChkBox.setMnemonic('D');
            itsCrossDimerDgIntrChkBox.setMnemonic('R');
            itsCrossDimerBondsIntrChkBox.setMnemonic('N');
            // Only this branch creates the 3'-end boxes.
            itsCrossDimerBonds3EndChkBox = new JCheckBox(MenuBundle.getValue("CROSSDIMER_BONDS_CHKBOX"), itsPPairExpProps.is3EndCrossDimerBonds());
            itsCrossDimerDg3EndChkBox = new JCheckBox(MenuBundle.getValue("PRIMERCROSSDIMESR_DG_CHKBOX"), itsPPairExpProps.is3EndCrossDimerDg());
            itsSelfDimer3EndDgChkBox = new JCheckBox(MenuBundle.getValue("3ENDDIMERDG_CHKBOX"), itsPPairExpProps.is3EndSelfDimerDg());
            itsSelf3EndDimerBondsChkBox = new JCheckBox(MenuBundle.getValue("3ENDDIMERBOND_CHKBOX"), itsPPairExpProps.is3EndSelfDimerBonds());
            itsHairpin3EndDgChkBox = new JCheckBox(MenuBundle.getValue("3ENDHPDG_CHKBOX"), itsPPairExpProps.is3EndHairpinDg());
            itsHairpin3EndBondsChkBox = new JCheckBox(MenuBundle.getValue("3ENDHPBOND_CHKBOX"), itsPPairExpProps.is3EndHairpinBonds());
            itsCrossDimerBonds3EndChkBox.setMnemonic('E');
            itsCrossDimerDg3EndChkBox.setMnemonic('I');
            itsSelfDimer3EndDgChkBox.setMnemonic('3');
            itsSelf3EndDimerBondsChkBox.setMnemonic('E');
            itsHairpin3EndDgChkBox.setMnemonic('P');
            itsHairpin3EndBondsChkBox.setMnemonic('B');
        }
    }

    /**
     * Called to commit the dialog: it refreshes the export column lists and then stores every
     * checkbox state in the shared parameters object.
     */
    public void setValues() {
        // Runs first so the column lists match the boxes on screen. It reads only checkboxes and
        // never itsPPairExpProps, so placing it before the setters does not change what the
        // setters store.
        addSelColumn();
        itsPPairExpProps.setIsProdQuality(itsStatusChkBox.isSelected());
        itsPPairExpProps.setIsRating(itsPrimerRatingChkBox.isSelected());
        itsPPairExpProps.setIsPosition(itsPrimerPosChkBox.isSelected());
        itsPPairExpProps.setIsLength(itsPrimerLenChkBox.isSelected());
        itsPPairExpProps.setIsTM(itsPrimerTmChkBox.isSelected());
        itsPPairExpProps.setIsGCPer(itsGCPercentChkBox.isSelected());
        itsPPairExpProps.setIsGCClamp(itsMinGCClampChkBox.isSelected());

        itsPPairExpProps.setIs3EndMaxDg(itsMax3EndDGChkBox.isSelected());

        itsPPairExpProps.setIsInternalHairpinDg(itsHairpinDgChkBox.isSelected());

        itsPPairExpProps.setIsInternalHairpinBonds(itsHairpinBondsChkBox.isSelected());

        itsPPairExpProps.setIsInternalSelfDimerDg(itsSelfDimerDgChkBox.isSelected());

        itsPPairExpProps.setIsInternalSelfDimerBonds(itsSelfDimerBondsChkBox.isSelected());

        itsPPairExpProps.setIsInternalCrossDimerDg(itsCrossDimerDgIntrChkBox.isSelected());

        itsPPairExpProps.setIsInternalCrossDimerBonds(itsCrossDimerBondsIntrChkBox.isSelected());

        itsPPairExpProps.setIsRunLength(itsRunLenChkBox.isSelected());
        itsPPairExpProps.setIsProdTm(itsProductTmChkBox.isSelected());
        itsPPairExpProps.setIsProdTaOpt(itsTaOptChkBox.isSelected());
        itsPPairExpProps.setIsProdRating(itsPairRatingChkBox.isSelected());
        itsPPairExpProps.setIsProdLength(itsProdLengthChkBox.isSelected());
        itsPPairExpProps.setIsNoOfAmbiguousBases(itsAmbiguousBaseChkBox.isSelected());
        itsPPairExpProps.setIsAmplicon(itsAmpliconChkBox.isSelected());
        itsPPairExpProps.setIsProductGCPer(itsProductGCPercentChkBox.isSelected());
        itsPPairExpProps.setIsConcentartion(itsPrimerConcentrationChkBox.isSelected());
        // In the other mode the 3'-end boxes are null, so these six parameters keep whatever
        // values they already held.
        if (!isInternalFreeEngs) {
            itsPPairExpProps.setIs3EndHairpinDg(itsHairpin3EndDgChkBox.isSelected());
            itsPPairExpProps.setIs3EndHairpinBonds(itsHairpin3EndBondsChkBox.isSelected());
            itsPPairExpProps.setIs3EndSelfDimerDg(itsSelfDimer3EndDgChkBox.isSelected());
            itsPPairExpProps.setIs3EndSelfDimerBonds(itsSelf3EndDimerBondsChkBox.isSelected());
            itsPPairExpProps.setIs3EndCrossDimerDg(itsCrossDimerDg3EndChkBox.isSelected());
            itsPPairExpProps.setIs3EndCrossDimerBonds(itsCrossDimerBonds3EndChkBox.isSelected());
        }
    }

    /**
     * Sets every primer-tab option to the same state, including primer concentration, which is set
     * in both modes although it is placed on the tab only when isInternalFreeEngs is false. The
     * 3'-end boxes are set only when they exist; the cross-dimer boxes are not touched.
     */
    public void selectAllPrimers(boolean select) {
        itsPrimerRatingChkBox.setSelected(select);
        itsPrimerPosChkBox.setSelected(select);
        itsGCPercentChkBox.setSelected(select);
        itsHairpinBondsChkBox.setSelected(select);
        itsHairpinDgChkBox.setSelected(select);
        itsMax3EndDGChkBox.setSelected(select);
        itsMinGCClampChkBox.setSelected(select);
        itsPrimerLenChkBox.setSelected(select);
        itsPrimerTmChkBox.setSelected(select);
        itsRunLenChkBox.setSelected(select);
        itsSelfDimerBondsChkBox.setSelected(select);
        itsSelfDimerDgChkBox.setSelected(select);
        itsPrimerConcentrationChkBox.setSelected(select);
        if (!isInternalFreeEngs) {
            itsSelfDimer3EndDgChkBox.setSelected(select);
            itsSelf3EndDimerBondsChkBox.setSelected(select);
            itsHairpin3EndDgChkBox.setSelected(select);
            itsHairpin3EndBondsChkBox.setSelected(select);

        }
    }

    /**
     * Sets all eight product boxes in both modes. Product GC% changes even when it is not placed
     * on the tab, and it still feeds addSelColumn and setValues.
     */
    public void selectAllProduct(boolean select) {
        itsStatusChkBox.setSelected(select);
        itsPairRatingChkBox.setSelected(select);
        itsProdLengthChkBox.setSelected(select);
        itsAmbiguousBaseChkBox.setSelected(select);
        itsProductTmChkBox.setSelected(select);
        itsTaOptChkBox.setSelected(select);
        itsAmpliconChkBox.setSelected(select);
        itsProductGCPercentChkBox.setSelected(select);
    }

    /**
     * Builds the export columns as two parallel lists, keys and headers, always adding to both
     * together so the indexes line up. Main columns go into tDBColList and tHeaderList. TaOpt,
     * ambiguous bases and amplicon go into the extra lists, which are appended last, so these
     * columns always end the export.
     */
    protected void addSelColumn() {
        // New lists on every call: a list handed out earlier by a getter keeps its old contents
        // and is not updated.
        itsHeaderList = new ArrayList();
        List tHeaderList = new ArrayList();
        List tExtraHeaderList = new ArrayList();
        List tDBColList = new ArrayList();
        List tDBCExtralList = new ArrayList();
        itsPrimerDBColsList = new ArrayList<>();
        List tKeyList = new ArrayList();

        // Oligo name and sequence are always exported. If the map has no entry for a key, get
        // returns null and that null is still added, which keeps both lists the same length.
        tDBColList.add(itsColNamesHashMap.get("OLIGONAME"));
        tHeaderList.add(MenuBundle.getValue("OLIGO_NAME"));

        if (itsStatusChkBox.isSelected()) {
            tDBColList.add(itsColNamesHashMap.get("STATUS"));
            tHeaderList.add(MenuBundle.getValue("EXPORT_STATUS"));
        }
        tDBColList.add(itsColNamesHashMap.get("SEQBASE"));
        tHeaderList.add(MenuBundle.getValue("EXPORT_PRIMER_SEQ"));
        if (itsPrimerConcentrationChkBox.isSelected()) {
            tDBColList.add(itsColNamesHashMap.get("PRIMERCONCENTRATION"));
            tHeaderList.add(MenuBundle.getValue("CONCENTRATION_CHKBOX"));
        }
        if (itsPrimerPosChkBox.isSelected()) {
            tDBColList.add(itsColNamesHashMap.get("POS"));
            tHeaderList.add(MenuBundle.getValue("EXPORT_POS"));
        }
        // The primer and product variants share one header. Whenever the outer test is true,
        // exactly one of the three branches matches and adds one key for that header. Example:
        // primer length on and product length off gives EXPORT_LENGTH with the mapped "LENGTH"
        // column; both on gives the token "BothLength" in place of a mapped name.
        if (itsPrimerLenChkBox.isSelected() || itsProdLengthChkBox.isSelected()) {
            tHeaderList.add(MenuBundle.getValue("EXPORT_LENGTH"));
            if (itsPrimerLenChkBox.isSelected() && itsProdLengthChkBox.isSelected())
                tDBColList.add("BothLength");
            else if (itsPrimerLenChkBox.isSelected() && !itsProdLengthChkBox.isSelected())
                tDBColList.add(itsColNamesHashMap.get("LENGTH"));
            else if (!itsPrimerLenChkBox.isSelected() && itsProdLengthChkBox.isSelected())
                tDBColList.add("ProdLength");
        }
        // Same pattern as length: "BothTM", the mapped "TM" column, or "ProdTM".
        if (itsPrimerTmChkBox.isSelected() || itsProductTmChkBox.isSelected()) {
            tHeaderList.add(MenuBundle.getValue("EXPORT_TM"));
            if (itsPrimerTmChkBox.isSelected() && itsProductTmChkBox.isSelected())
                tDBColList.add("BothTM");
            else if (itsPrimerTmChkBox.isSelected() && !itsProductTmChkBox.isSelected())
                tDBColList.add(itsColNamesHashMap.get("TM"));
            else if (!itsPrimerTmChkBox.isSelected() && itsProductTmChkBox.isSelected())
                tDBColList.add("ProdTM");
        }
        // Same pattern again: "BothGCPer", the mapped "GCPER" column, or "ProdGCPer". The product
        // GC% box counts here even in the mode where it is not on a tab.
        if (itsGCPercentChkBox.isSelected() || itsProductGCPercentChkBox.isSelected()) {
            tHeaderList.add(MenuBundle.getValue("EXPORT_GC_PER"));
            if (itsGCPercentChkBox.isSelected() && itsProductGCPercentChkBox.isSelected())
                tDBColList.add("BothGCPer");
            else if (itsGCPercentChkBox.isSelected() && !itsProductGCPercentChkBox.isSelected())
                tDBColList.add(itsColNamesHashMap.get("GCPER"));
            else if (!itsGCPercentChkBox.isSelected() && itsProductGCPercentChkBox.isSelected())
                tDBColList.add("ProdGCPer");
        }
        // Primer rating is paired with pair rating: "BothRating", the mapped "RATING" column, or
        // "PairRating".
        if (itsPrimerRatingChkBox.isSelected() || itsPairRatingChkBox.isSelected()) {
            tHeaderList.add(MenuBundle.getValue("EXPORT_RATING"));
            if (itsPrimerRatingChkBox.isSelected() && itsPairRatingChkBox.isSelected())
                tDBColList.add("BothRating");
            else if (itsPrimerRatingChkBox.isSelected() && !itsPairRatingChkBox.isSelected())
                tDBColList.add(itsColNamesHashMap.get("RATING"));
            else if (!itsPrimerRatingChkBox.isSelected() && itsPairRatingChkBox.isSelected())
                tDBColList.add("PairRating");
        }
        if (itsMinGCClampChkBox.isSelected()) {
            tDBColList.add(itsColNamesHashMap.get("GCCLAMP"));
            tHeaderList.add(MenuBundle.getValue("EXPORT_GC_CLAMP"));
        }
        if (itsMax3EndDGChkBox.isSelected()) {
            tDBColList.add(itsColNamesHashMap.get("DG3END"));
            tHeaderList.add(MenuBundle.getValue("EXPORT_MAX_3END_DG"));
        }
        if (itsSelfDimerDgChkBox.isSelected()) {
            tDBColList.add(itsColNamesHashMap.get("DIMERDGINTR"));
            tHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_DG_INT"));
        }
        if (itsHairpinDgChkBox.isSelected()) {
            tDBColList.add(itsColNamesHashMap.get("HPDGINTR"));
            tHeaderList.add(MenuBundle.getValue("EXPORT_HP_DG_INT"));
        }
        if (itsHairpinBondsChkBox.isSelected()) {
            tDBColList.add(itsColNamesHashMap.get("HPBONDINTR"));
            tHeaderList.add(MenuBundle.getValue("EXPORT_HP_BOND_INT"));
        }
        if (itsSelfDimerBondsChkBox.isSelected()) {
            tDBColList.add(itsColNamesHashMap.get("DIMERBONDINTR"));
            tHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_BOND_INT"));
        }
        if (itsRunLenChkBox.isSelected()) {
            tDBColList.add(itsColNamesHashMap.get("RUNLENGTH"));
            tHeaderList.add(MenuBundle.getValue("EXPORT_RUN_LEN"));
        }
        // TaOpt and ambiguous bases go to the extra lists, so they come after every main column,
        // including the 3'-end ones added further down.
        if (itsTaOptChkBox.isSelected()) {
            tDBCExtralList.add(itsColNamesHashMap.get("TAOPT"));
            tExtraHeaderList.add(MenuBundle.getValue("EXPORT_PROD_TA"));
        }
        if (itsAmbiguousBaseChkBox.isSelected()) {
            tDBCExtralList.add(itsColNamesHashMap.get("AMBIGUOUSBASES"));
            tExtraHeaderList.add(MenuBundle.getValue("EXPORT_AMBI_BASE"));
        }
        // Guarded because these boxes are null when isInternalFreeEngs is true.
        if (!isInternalFreeEngs) {
            if (itsHairpin3EndDgChkBox.isSelected()) {
                tDBColList.add(itsColNamesHashMap.get("HPDG3END"));
                tHeaderList.add(MenuBundle.getValue("EXPORT_HP_DG_3END"));
            }
            if (itsHairpin3EndBondsChkBox.isSelected()) {
                tDBColList.add(itsColNamesHashMap.get("HPBOND3END"));
                tHeaderList.add(MenuBundle.getValue("EXPORT_HP_BOND_3END"));
            }
            if (itsSelfDimer3EndDgChkBox.isSelected()) {
                tDBColList.add(itsColNamesHashMap.get("DIMERDG3END"));
                tHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_DG_3END"));
            }
            if (itsSelf3EndDimerBondsChkBox.isSelected()) {
                tDBColList.add(itsColNamesHashMap.get("DIMERBOND3END"));
                tHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_BOND_3END"));
            }
        }
        if (itsAmpliconChkBox.isSelected()) {
            // Stores an "AMPLICON" entry that maps the key to itself in the map passed to the
            // constructor, so it stays there for later calls and for any other holder of that map.
            if (itsColNamesHashMap.get("AMPLICON") == null)
                itsColNamesHashMap.put("AMPLICON", "AMPLICON");
            tDBCExtralList.add(itsColNamesHashMap.get("AMPLICON"));
            tExtraHeaderList.add(MenuBundle.getValue("EXPORT_AMPLICON"));
        }
        // Main columns first, then the extra ones. Example: with only status, position and
        // amplicon ticked, the keys are the mapped OLIGONAME, STATUS, SEQBASE, POS and AMPLICON
        // columns, with headers in the same order.
        itsPrimerDBColsList.addAll(tDBColList);
        itsPrimerDBColsList.addAll(tDBCExtralList);
        itsHeaderList.addAll(tHeaderList);
        itsHeaderList.addAll(tExtraHeaderList);
        itsHeaderList.addAll(tKeyList);
    }


    /**
     * Returns the list built by the latest addSelColumn call, or null if setValues or addSelColumn
     * has not run yet.
     */
    public List getPrimerDBColsList() {
        return itsPrimerDBColsList;
    }

    /**
     * Aligned with getPrimerDBColsList by index; null under the same condition.
     */
    public List getHeaderList() {
        return itsHeaderList;
    }

    /**
     * The same object given to the constructor, including any changes setValues has made to it.
     */
    public PrimerExpParameters getPrimerExpParams() {
        return itsPPairExpProps;
    }
}
