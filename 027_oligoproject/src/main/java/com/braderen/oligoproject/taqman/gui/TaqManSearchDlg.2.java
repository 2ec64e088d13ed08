package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.oligo.data.ImportedPrimerData;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;

/**
 * Dialog for setting TaqMan search parameters. It works directly on the parameter sets held by the
 * given TaqManParamsFactory, so the caller's factory changes as soon as the dialog is built, not
 * only when the search is confirmed.
 */
public class TaqManSearchDlg extends PAbstractDlg {

    JRadioButton itsTaqManProbeRBtn;

    JRadioButton itsLNAProbeRBtn;

    TaqManParamsFactory itsTaqManParamsFactory;

    List itsSelSeqList;

    private boolean[] itsSNPArray;

    boolean[] itsSNPUsedArray;

    TaqManParameters itsTaqManParameters;

    TaqManPrimerParams itsTaqManPrimerParameters;

    TaqManSearchParameters itsTaqManSearchParameters;

    TaqManMultiplexParameters itsTaqManMuxParameters;

    JCheckBox itsAvoidTempStructChkBox;

    JCheckBox itsAvoidCHomologyChkBox;

    private boolean isTemplateSearchedOnSeq;

    private boolean isCHomologySearchedOnSeq;

    private boolean isImportedChk;

    private int itsSnpStatus;

    private int[] itsSeqLenFromArr;

    private int[] itsSeqLenToArr;

    // Help File
    String itsHelpFileName = "";

    String itsAdvHelpFileIndex = "";

    private List itsAccessionListNoTemplate = new ArrayList();

    private List itsAccessionListNoCrossHomology = new ArrayList();

    private List itsAccessionListNoLockTaqMan = new ArrayList();

    Map itsTaqManParamMap = new HashMap();

    Map itsPrimerParamMap = new HashMap();

    Map itsLockedTaqReacMap = new HashMap();

    Vector itsGrpNamesVector = new Vector();

    JTabbedPane itsTabbedPane;

    boolean itsMuxStatus = false;

    TopFrame itsTopFrame;

    private List itsFetchLengthRangeTo = new ArrayList();

    private List itsFetchLengthRangeFrom = new ArrayList();

    private List itsBlastNotPerformedSeqList;

    private List itsTemplateNotPerformedSeqList;

    boolean itsIsLastSearchParamExist = false;

    private TaqManParamsFactory itsLastTaqManParamsFactory;

    private int itsTaqManSearchType = 11;

    /**
     * Constructor for TaqManSearch Dialog
     *
     * @param aTopFrame
     *            is reference of the parent frame
     * @param aTaqManParamsFactory
     *            stores TaqMan search Parameters and Primer Parameters
     * @param aSelSeqList
     *            contains selected sequences in a List
     */
    public TaqManSearchDlg(TopFrame aTopFrame, int aSnpStatus,
            ImportedPrimerData anObjImportedPrimerData,
            List aAccessionListNoTemplate,
            List aAccessionListNoCrossHomology,
            List aAccessionListNoLockTaqMan, List aSelSeqList, Map aTaqParamMap,
            Map aPrimerParamMap, Map aLockedTaqReacMap,
            int[] aSequenceLengthFromArr, int[] aSequenceLengthToArr,
            String aHelpFileName, String aHelpFileIndex,
            int aTaqManSearchType, boolean aMuxStatus,
            TaqManParamsFactory aTaqManParamsFactory, Vector aGrpsNameVector) {
        super(aTopFrame, MSGBundle.getValue("MUX_TAQMAN_SET_DLG_TITLE"));

        itsSnpStatus = aSnpStatus;
        itsMuxStatus = aMuxStatus;
        itsTopFrame = aTopFrame;
        itsSelSeqList = aSelSeqList;
        // One flag per selected sequence, so both arrays line up by index with itsSelSeqList. The
        // list must not be null.
        itsSNPArray = new boolean[itsSelSeqList.size()];
        itsSNPUsedArray = new boolean[itsSelSeqList.size()];
        this.isImportedChk = anObjImportedPrimerData.isImported();
        this.itsGrpNamesVector = aGrpsNameVector;
        this.itsSeqLenFromArr = aSequenceLengthFromArr;
        this.itsSeqLenToArr = aSequenceLengthToArr;
        itsHelpFileName = aHelpFileName;
        itsAdvHelpFileIndex = aHelpFileIndex;
        itsTaqManSearchType = aTaqManSearchType;
        itsTaqManParamsFactory = aTaqManParamsFactory;

        TaqManSearchParameters probeParametere = itsTaqManParamsFactory
                .getProbeParametere(3);
        int taqManParamType = probeParametere.getTaqManParameters()
                .getTaqManParamType();
        // The parameter set under mode 3 must match the SNP status: a type 12 set is replaced by
        // type 14 when itsSnpStatus is 1, and a type 14 set by type 12 when it is not. Any other
        // combination keeps the existing set.
        if ((taqManParamType == 12 && itsSnpStatus == 1)
                || (taqManParamType == 14 && itsSnpStatus != 1)) {
            // Only the TaqManParameters part is rebuilt from scratch. The primer and multiplex
            // parameters of the old set are carried into the new one, so those user settings
            // survive the switch.
            TaqManParameters tQMParameters;
            if (taqManParamType == 12) {
                tQMParameters = new TaqManParameters(14);
            } else {
                tQMParameters = new TaqManParameters(12);
            }

            TaqManPrimerParams tQMPrimerParams = probeParametere
                    .getTaqManPrimerParameters();
            TaqManMultiplexParameters tQMuxParams = probeParametere
                    .getTaqManMuxParameter();
            probeParametere = new TaqManSearchParameters();
            probeParametere.setTaqManParameters(tQMParameters);
            probeParametere.setTaqManPrimerParameters(tQMPrimerParams);
            probeParametere.setTaqManMuxParameter(tQMuxParams);
            // The replacement is stored back under mode 3 so that later lookups of mode 3 see the
            // adjusted set.
            itsTaqManParamsFactory.setProbeParametere(probeParametere, 3);
        }

        // This reads the primer parameters of the mode stored in the factory, before the mode is
        // possibly changed below. The SNP block that follows updates this set.
        itsTaqManPrimerParameters = itsTaqManParamsFactory
                .getProbeParametere(
                        itsTaqManParamsFactory.getMuxCurrentModeType())
                .getTaqManPrimerParameters();
        // The starting mode follows the parameter type of the current set: 2 for type 11,
        // otherwise 3. It only decides which other set the SNP block updates. The search type
        // below can override it.
        int modeType = 2;
        int currentParamType = itsTaqManParamsFactory
                .getProbeParametere(
                        itsTaqManParamsFactory.getMuxCurrentModeType())
                .getTaqManParameters().getTaqManParamType();
        if (currentParamType != 11) {
            modeType = 3;
        }
        isTemplateSearchedOnSeq = true;
        isCHomologySearchedOnSeq = true;
        // In SNP mode the template structure and cross homology searches are
        // turned off
        if (itsSnpStatus != 0) {
            isTemplateSearchedOnSeq = false;
            isCHomologySearchedOnSeq = false;
            // Update the parameter sets for template and cross homology
            itsTaqManPrimerParameters
                    .setAvoidCHomology(isCHomologySearchedOnSeq);
            itsTaqManPrimerParameters
                    .setAvoidTemplateStruct(isTemplateSearchedOnSeq);

            if (modeType == 2) {
                itsTaqManParamsFactory
                        .getProbeParametere(3)
                        .getTaqManPrimerParameters()
                        .setAvoidCHomology(isCHomologySearchedOnSeq);
                itsTaqManParamsFactory
                        .getProbeParametere(3)
                        .getTaqManPrimerParameters()
                        .setAvoidTemplateStruct(isTemplateSearchedOnSeq);
            } else {
                itsTaqManParamsFactory
                        .getProbeParametere(2)
                        .getTaqManPrimerParameters()
                        .setAvoidCHomology(isCHomologySearchedOnSeq);
                itsTaqManParamsFactory
                        .getProbeParametere(2)
                        .getTaqManPrimerParameters()
                        .setAvoidTemplateStruct(isTemplateSearchedOnSeq);
            }
        }
        // The requested search type overrides the mode derived above: 12 gives 3 and 11 gives 2.
        // Any other search type keeps the derived mode.
        if (itsTaqManSearchType == 12) {
            modeType = 3;
        } else {
            if (itsTaqManSearchType == 11) {
                modeType = 2;
            }
        }
        // The mode must be stored before the fields are read, so that itsTaqManSearchParameters
        // and the parameters taken from it belong to the mode the dialog will show.
        itsTaqManParamsFactory.setMuxCurrentModeType(modeType);
        itsTaqManSearchParameters = itsTaqManParamsFactory
                .getProbeParametere(modeType);
        itsTaqManParameters = itsTaqManSearchParameters.getTaqManParameters();
        itsTaqManPrimerParameters = itsTaqManSearchParameters
                .getTaqManPrimerParameters();
        itsTaqManMuxParameters = itsTaqManSearchParameters
                .getTaqManMuxParameter();
        itsTaqManParamMap = aTaqParamMap;
        itsPrimerParamMap = aPrimerParamMap;
        itsLockedTaqReacMap = aLockedTaqReacMap;
        itsAccessionListNoCrossHomology = aAccessionListNoCrossHomology;
        itsAccessionListNoTemplate = aAccessionListNoTemplate;
        itsAccessionListNoLockTaqMan = aAccessionListNoLockTaqMan;
        // Components must exist before the layout is set and before itsLNAProbeRBtn is read below.
        initializeComponents();
        setLayout();
        // The LNA panel starts disabled. It is enabled only when the LNA button is both enabled
        // and already selected after initialization.
        setLNAPanelEnable(false);
        if (itsLNAProbeRBtn.isEnabled() && itsLNAProbeRBtn.isSelected()) {
            setLNAPanelEnable(true);
        }

        pack();
        this.addWindowListener(new SearchDlgMuxGroupFocusWindowAdapter(this));
        // The item listeners are added after the initial selection is made. Swing item listeners
        // receive only changes made after they are registered, so building the dialog does not
        // trigger them.
        itsTaqManProbeRBtn
                .addItemListener(new SearchDlgModeTypeItemListener(this));
        itsLNAProbeRBtn
                .addItemListener(new SearchDlgModeTypeItemListener(this));
    }

    /**
     * Same setup as the first constructor. It also keeps the lists of sequences without BLAST or
     * template search, the fetch length ranges and the last search parameters, and it resets the
     * mode 3 length bounds.
     */
    public TaqManSearchDlg(TopFrame aTopFrame, int aSnpStatus,
            ImportedPrimerData anObjImportedPrimerData,
            List aBlastNotPerformedSeqList,
            List aTemplateNotPerformedSeqList,
            List aAccessionListNoTemplate,
            List aAccessionListNoCrossHomology,
            List aAccessionListNoLockTaqMan, List aSelSeqList, Map aTaqParamMap,
            Map aPrimerParamMap, Map aLockedTaqReacMap,
            int[] aSequenceLengthFromArr, int[] aSequenceLengthToArr,
            String aHelpFileName, String aHelpFileIndex,
            int aTaqManSearchType, boolean aMuxStatus,
            TaqManParamsFactory aTaqManParamsFactory, Vector aGrpsNameVector,
            List aFetchLengthRangeTo, List aFetchLengthRangeFrom,
            boolean aIsLastSearchParamExist,
            TaqManParamsFactory aLastTaqManParamsFactory) {
        super(aTopFrame, MSGBundle.getValue("MUX_TAQMAN_SET_DLG_TITLE"));
        itsSnpStatus = aSnpStatus;
        itsMuxStatus = aMuxStatus;
        itsTopFrame = aTopFrame;
        itsSelSeqList = aSelSeqList;
        itsSNPArray = new boolean[itsSelSeqList.size()];
        itsSNPUsedArray = new boolean[itsSelSeqList.size()];
        this.isImportedChk = anObjImportedPrimerData.isImported();
        this.itsGrpNamesVector = aGrpsNameVector;
        this.itsSeqLenFromArr = aSequenceLengthFromArr;
        this.itsSeqLenToArr = aSequenceLengthToArr;
        itsHelpFileName = aHelpFileName;
        itsAdvHelpFileIndex = aHelpFileIndex;
        this.itsIsLastSearchParamExist = aIsLastSearchParamExist;
        this.itsLastTaqManParamsFactory = aLastTaqManParamsFactory;

        itsTaqManSearchType = aTaqManSearchType;
        itsTaqManParamsFactory = aTaqManParamsFactory;
        itsBlastNotPerformedSeqList = aBlastNotPerformedSeqList;
        itsTemplateNotPerformedSeqList = aTemplateNotPerformedSeqList;
        TaqManSearchParameters probeParametere = itsTaqManParamsFactory
                .getProbeParametere(3);
        int taqManParamType = probeParametere.getTaqManParameters()
                .getTaqManParamType();
        if ((taqManParamType == 12 && itsSnpStatus == 1)
                || (taqManParamType == 14 && itsSnpStatus != 1)) {
            TaqManParameters tQMParameters;
            if (taqManParamType == 12) {
                tQMParameters = new TaqManParameters(14);
            } else {
                tQMParameters = new TaqManParameters(12);
            }

            TaqManPrimerParams tQMPrimerParams = probeParametere
                    .getTaqManPrimerParameters();
            TaqManMultiplexParameters tQMuxParams = probeParametere
                    .getTaqManMuxParameter();
            probeParametere = new TaqManSearchParameters();
            probeParametere.setTaqManParameters(tQMParameters);
            probeParametere.setTaqManPrimerParameters(tQMPrimerParams);
            probeParametere.setTaqManMuxParameter(tQMuxParams);
            itsTaqManParamsFactory.setProbeParametere(probeParametere, 3);
        }

        // Probe length bounds are all set to 1
        TaqManParameters tprimer3TqndParam = probeParametere
                .getTaqManParameters();
        tprimer3TqndParam.setMinLengthLR(1);
        tprimer3TqndParam.setMinLengthUR(1);
        tprimer3TqndParam.setMaxLengthLR(1);
        tprimer3TqndParam.setMaxLengthUR(1);

        itsTaqManPrimerParameters = itsTaqManParamsFactory
                .getProbeParametere(
                        itsTaqManParamsFactory.getMuxCurrentModeType())
                .getTaqManPrimerParameters();
        int modeType = 2;
        int currentParamType = itsTaqManParamsFactory
                .getProbeParametere(
                        itsTaqManParamsFactory.getMuxCurrentModeType())
                .getTaqManParameters().getTaqManParamType();
        if (currentParamType != 11) {
            modeType = 3;
        }
        isTemplateSearchedOnSeq = true;
        isCHomologySearchedOnSeq = true;
        // In SNP mode the template structure and cross homology searches are
        // turned off
        if (itsSnpStatus != 0) {
            isTemplateSearchedOnSeq = false;
            isCHomologySearchedOnSeq = false;
            // Update the parameter sets for template and cross homology
            itsTaqManPrimerParameters
                    .setAvoidCHomology(isCHomologySearchedOnSeq);
            itsTaqManPrimerParameters
                    .setAvoidTemplateStruct(isTemplateSearchedOnSeq);

            if (modeType == 2) {
                itsTaqManParamsFactory
                        .getProbeParametere(3)
                        .getTaqManPrimerParameters()
                        .setAvoidCHomology(isCHomologySearchedOnSeq);
                itsTaqManParamsFactory
                        .getProbeParametere(3)
                        .getTaqManPrimerParameters()
                        .setAvoidTemplateStruct(isTemplateSearchedOnSeq);
            } else {
                itsTaqManParamsFactory
                        .getProbeParametere(2)
                        .getTaqManPrimerParameters()
                        .setAvoidCHomology(isCHomologySearchedOnSeq);
                itsTaqManParamsFactory
                        .getProbeParametere(2)
                        .getTaqManPrimerParameters()
                        .setAvoidTemplateStruct(isTemplateSearchedOnSeq);
            }
        }
        if (itsTaqManSearchType == 12) {
            modeType = 3;
        } else {
            if (itsTaqManSearchType == 11) {
                modeType = 2;
            }
        }
        itsTaqManParamsFactory.setMuxCurrentModeType(modeType);
        itsTaqManSearchParameters = itsTaqManParamsFactory
                .getProbeParametere(modeType);
        itsTaqManParameters = itsTaqManSearchParameters.getTaqManParameters();
        itsTaqManPrimerParameters = itsTaqManSearchParameters
                .getTaqManPrimerParameters();
        itsTaqManMuxParameters = itsTaqManSearchParameters
                .getTaqManMuxParameter();
        itsTaqManParamMap = aTaqParamMap;
        itsPrimerParamMap = aPrimerParamMap;
        itsLockedTaqReacMap = aLockedTaqReacMap;
        itsAccessionListNoCrossHomology = aAccessionListNoCrossHomology;
        itsAccessionListNoTemplate = aAccessionListNoTemplate;
        itsAccessionListNoLockTaqMan = aAccessionListNoLockTaqMan;
        itsFetchLengthRangeTo = aFetchLengthRangeTo;
        itsFetchLengthRangeFrom = aFetchLengthRangeFrom;
        initializeComponents();
        setLayout();
        setLNAPanelEnable(false);
        if (itsLNAProbeRBtn.isEnabled() && itsLNAProbeRBtn.isSelected()) {
            setLNAPanelEnable(true);
        }

        pack();
        // This constructor uses SearchDlgMuxGroupFocusWindowListener, where the first one uses
        // SearchDlgMuxGroupFocusWindowAdapter.
        this
                .addWindowListener(new SearchDlgMuxGroupFocusWindowListener(
                        this));
        itsTaqManProbeRBtn
                .addItemListener(new SearchDlgModeTypeItemListener(this));
        itsLNAProbeRBtn
                .addItemListener(new SearchDlgModeTypeItemListener(this));
    }

    /**
     * Checks whether cross homology or template structure avoidance is
     * requested for sequences on which the needed search was not done. If so,
     * shows a message and returns false.
     */
    private boolean checkForTemplateAndCrossHomology() {
        // The message is built only from the parts that apply. An empty buffer at the end means
        // nothing blocks the search.
        StringBuffer sb1 = new StringBuffer("");

        String accessionListNoCrossHomology;
        // List.toString gives "[a, b]". Dropping the first and last character leaves the bare
        // comma list, so [X1, X2] becomes "X1, X2" and an empty list becomes "".
        String s1 = itsAccessionListNoCrossHomology.toString();
        accessionListNoCrossHomology = s1.substring(1, s1.length() - 1);

        String accessionListNoTemplate;
        String s2 = itsAccessionListNoTemplate.toString();
        accessionListNoTemplate = s2.substring(1, s2.length() - 1);

        boolean isNoCHom = false;
        boolean isNoTemp = false;

        String isCheckBox = new String("checkbox");
        // A check counts only when its checkbox is enabled and selected and at least one sequence
        // lacks the needed search. A disabled box, as in SNP mode, never blocks.
        if ((itsAvoidCHomologyChkBox.isEnabled())
                && (itsAvoidCHomologyChkBox.isSelected())
                && (itsAccessionListNoCrossHomology.size() != 0)) {
            isNoCHom = true;
        }
        if ((itsAvoidTempStructChkBox.isEnabled())
                && (itsAvoidTempStructChkBox.isSelected())
                && (itsAccessionListNoTemplate.size() != 0)) {
            isNoTemp = true;
        }

        // When both checks fail, a single combined message names both lists. Otherwise each
        // failing check adds its own sentence.
        if (isNoCHom && isNoTemp) {
            sb1.append(MSGBundle.getValue("BEFORAVOIDCROSSHOMOLOGY"));
            sb1.append(MSGBundle.getValue("AND"));
            sb1.append(MSGBundle.getValue("TEMPLATESTRUCTURE_N"));
            // Singular or plural wording is chosen from the list size. A size of 1 uses the "1"
            // message keys, and any larger size uses the "2" keys.
            if (itsAccessionListNoCrossHomology.size() == 1) {
                sb1.append(MSGBundle.getValue("PERFORMBLASTON")
                        + accessionListNoCrossHomology
                        + MSGBundle.getValue("SEQUENCE_N1"));
            } else {
                sb1.append(MSGBundle.getValue("PERFORMBLASTON")
                        + accessionListNoCrossHomology
                        + MSGBundle.getValue("SEQUENCE_N2"));
            }
            if (itsAccessionListNoTemplate.size() == 1) {
                sb1.append(MSGBundle.getValue("ANDTEMPLATESEARCHON")
                        + accessionListNoTemplate
                        + MSGBundle.getValue("SEQUENCE1"));
            } else {
                sb1.append(MSGBundle.getValue("ANDTEMPLATESEARCHON")
                        + accessionListNoTemplate
                        + MSGBundle.getValue("SEQUENCE2"));
            }
            isCheckBox = "checkboxes";
        } else {
            if (isNoCHom) {
                if (itsAccessionListNoCrossHomology.size() == 1) {
                    sb1.append(MSGBundle.getValue("PERFORMBLASTON_MSG_STARTING")
                            + accessionListNoCrossHomology
                            + MSGBundle.getValue("SEQUENCE_NOS1"));
                } else {
                    sb1.append(MSGBundle.getValue("PERFORMBLASTON_MSG_STARTING")
                            + accessionListNoCrossHomology
                            + MSGBundle.getValue("SEQUENCE_NOS2"));
                }
                sb1.append(MSGBundle.getValue("UNCHECK"));
                sb1.append(MSGBundle.getValue("AVOID_CROSS_HOMOLOGY"));
            }
            if (isNoTemp) {
                if (itsAccessionListNoTemplate.size() == 1) {
                    sb1.append(MSGBundle.getValue("TEMPLATE_SEARCH_ON")
                            + accessionListNoTemplate
                            + MSGBundle.getValue("SEQUENCE_NOS1"));
                } else {
                    sb1.append(MSGBundle.getValue("TEMPLATE_SEARCH_ON")
                            + accessionListNoTemplate
                            + MSGBundle.getValue("SEQUENCE_NOS2"));
                }
                sb1.append(MSGBundle.getValue("UNCHECK"));
                sb1.append(MSGBundle.getValue("AVOID_TEMPLATE_SEARCH"));
            }
        }
        // The first tab is selected before the message appears. The method then returns false so
        // that the caller can stop.
        if (sb1.length() > 0) {
            itsTabbedPane.setSelectedIndex(0);
            JOptionPane.showMessageDialog(this.getParent(), sb1,
                    AbstractOligoApplication.APP_TITLE,
                    JOptionPane.INFORMATION_MESSAGE);
            return false;
        }

        return true;
    }

    /**
     * Validates only the component that currently has focus. If focus is on anything other than a
     * PJTextField, the result is true.
     */
    private boolean checkBounds() {
        boolean isValidate = true;

        Component c = getFocusOwner();

        if (c instanceof PJTextField) {
            isValidate = ((PJTextField) c).validateText();
            try {
                // On a failed validation, getValue is called on an IntegerField or FloatField only
                // so that an out of range value raises TKOutOfRangeException, which is printed.
                // The result comes only from validateText.
                if (isValidate == false) {
                    if (c instanceof IntegerField) {
                        ((IntegerField) c).getValue();
                    }
                    if (c instanceof FloatField) {
                        ((FloatField) c).getValue();
                    }
                }
            } catch (TKOutOfRangeException e) {
                e.printStackTrace();
            }
        }

        return isValidate;
    }

}
