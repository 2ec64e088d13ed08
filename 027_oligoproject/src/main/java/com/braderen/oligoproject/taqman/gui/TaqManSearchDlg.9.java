package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.general.data.SequenceInfo;
import com.braderen.common.oligo.data.LNADesignParameters;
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
import com.braderen.toolkit300.utility.TKOutOfRangeException;
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;

public class TaqManSearchDlg extends PAbstractDlg {

    AdvanceDlg itsAdvanceDlg;
    TaqManParameters itsTaqManParameters;
    int itsSelSeqCount;
    private int itsTabNum = -1;
    boolean itsMuxStatus = false;
    private List itsFetchLengthRangeTo = new ArrayList();
    private List itsFetchLengthRangeFrom = new ArrayList();
    private List itsBlastNotPerformedSeqList;
    private List itsTemplateNotPerformedSeqList;
    JRadioButton itsDefaultParamRbt;
    JRadioButton itsUserDefinedParamRbt;
    JRadioButton itsLastSearchedParamRbt;
    JComboBox itsUserDefinedParamSetCmb;
    boolean itsIsLastSearchParamExist = false;
    IntegerField[] itsSeqLenFromFldArr;
    IntegerField[] itsSeqLenToFldArr;
    boolean itsTypeChanged = true;
    boolean itsIsSearchTypeSelectionChangedByUserDefSet = false;
    Map itsUserDefinedParamSetMap;
    private JButton itsResetBtn;
    // 11 = TaqMan probe search, 12 = LNA probe search
    private int itsTaqManSearchType = 11;
    private TaqManParamsFactory itsLastTaqManParamsFactory;
    JRadioButton itsTaqManProbeRBtn;
    JRadioButton itsLNAProbeRBtn;
    private IntegerField itsMinProbeLenTxtFld;
    private IntegerField itsMaxProbeLenTxtFld;
    IntegerField itsMinPrimerLenTxtFld;
    private IntegerField itsMaxPrimerLenTxtFld;
    IntegerField itsMinProductTxtFld;
    IntegerField itsMaxProductTxtFld;
    FloatField itsTaqManTargetTmTxtFld;
    FloatField itsTaqManTmToleranceTxtFld;
    private IntegerField itsProbeNoTxtFld;
    private JRadioButton itsOutputSensePRBtn;
    private JRadioButton itsOutputAntisensePRBtn;
    private JRadioButton itsPrimerSortRBtn;
    private JRadioButton itsProbeSortRBtn;
    JLabel itsLNABaseNumLbl;
    JLabel itsLNAFreqLbl;
    JLabel itsLNAPhaseLbl;
    JLabel itsLNABaseLbl;
    JLabel itsLNABaseLbl2;
    private IntegerField itsLNABasesNumTxtFld;
    private IntegerField itsLNAFreqTxtFld;
    private IntegerField itsLNAPhaseTxtFld;
    FloatField itsPrimerTargetTmTxtFld;
    FloatField itsPrimerTmToleranceTxtFld;
    JCheckBox itsAvoidTempStructChkBox;
    JCheckBox itsAvoidCHomologyChkBox;

    /**
     * The selected tab index is stored; -1 means no tab change has been seen yet.
     */
    public void ParameterTabChanged(ChangeEvent e) {

        JTabbedPane tab = (JTabbedPane) e.getSource();
        itsTabNum = tab.getSelectedIndex();

    }

    /**
     * Limits come from itsTaqManParameters, which must be set first. Any failure is only printed,
     * leaving the earlier limits in place.
     */
    public void setMinMaxValues() {

        try {
            itsMinProbeLenTxtFld.setMinimumValue(itsTaqManParameters
                    .getMinLengthLR());
            itsMinProbeLenTxtFld.setMaximumValue(itsTaqManParameters
                    .getMinLengthUR());
            itsMaxProbeLenTxtFld.setMinimumValue(itsTaqManParameters
                    .getMaxLengthLR());
            itsMaxProbeLenTxtFld.setMaximumValue(itsTaqManParameters
                    .getMaxLengthUR());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disabled LNA fields take the dialog background so they look inactive; enabled ones are shown
     * white.
     */
    public void setLNAPanelEnable(boolean enableLNA) {

        itsLNABaseNumLbl.setEnabled(enableLNA);
        itsLNAFreqLbl.setEnabled(enableLNA);
        itsLNAPhaseLbl.setEnabled(enableLNA);
        itsLNABasesNumTxtFld.setEnabled(enableLNA);
        itsLNABaseLbl.setEnabled(enableLNA);
        itsLNABaseLbl2.setEnabled(enableLNA);
        itsLNAFreqTxtFld.setEnabled(enableLNA);
        itsLNAPhaseTxtFld.setEnabled(enableLNA);

        if (enableLNA) {
            itsLNABasesNumTxtFld.setBackground(Color.WHITE);
            itsLNAFreqTxtFld.setBackground(Color.WHITE);
            itsLNAPhaseTxtFld.setBackground(Color.WHITE);
        } else {
            itsLNABasesNumTxtFld.setBackground(getBackground());
            itsLNAFreqTxtFld.setBackground(getBackground());
            itsLNAPhaseTxtFld.setBackground(getBackground());
        }

    }

    final void setLengthRangeLocations(boolean typeChanged) {

        itsTypeChanged = typeChanged;

        try {

            for (int seq = 0; seq < itsSelSeqCount; seq++) {

                // Mux mode with a type change loads each sequence's fetched range; this needs both
                // fetch lists to hold at least itsSelSeqCount Integer entries. Every other case
                // resets the fields to their defaults.
                if (itsMuxStatus && itsTypeChanged) {
                    // mux sequences take the fetched range values
                    int from = ((Integer) itsFetchLengthRangeFrom.get(seq))
                            .intValue();
                    int to = ((Integer) itsFetchLengthRangeTo.get(seq))
                            .intValue();
                    itsSeqLenFromFldArr[seq].setValue(from);
                    itsSeqLenToFldArr[seq].setValue(to);
                } else {

                    itsSeqLenFromFldArr[seq]
                            .setValue(itsSeqLenFromFldArr[seq]
                                    .getDefaultValue());
                    itsSeqLenToFldArr[seq].setValue(itsSeqLenToFldArr[seq]
                            .getDefaultValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the search can go ahead: the avoid cross homology box is absent or
     * cleared, or every sequence already has BLAST results. Otherwise it asks the user and always
     * returns false. On Yes this dialog closes and a BLAST search starts on the sequences that
     * lack results.
     */
    final boolean checkForCrossHomology() {

        if (itsAvoidCHomologyChkBox != null) {

            if (!itsAvoidCHomologyChkBox.isSelected()) {
                return true;
            }

            String seqName = "";
            String seqNames = "";
            Iterator iterator = itsBlastNotPerformedSeqList.iterator();
            List SeqNameList = new ArrayList();

            while (iterator.hasNext()) {

                SequenceInfo seqInfo = (SequenceInfo) iterator.next();

                seqName = seqInfo.getName();
                SeqNameList.add(seqName);
            }

            // The list's bracketed text has its brackets turned into spaces, giving for example "
            // a, b ".
            seqNames = SeqNameList.toString().replace('[', ' ').replace(']',
                    ' ');

            // The empty check comes after the names are joined, so with no pending sequences the
            // joined names go unused.
            if (itsBlastNotPerformedSeqList.size() == 0) {
                return true;
            }

            String warning = " ";
            if (itsBlastNotPerformedSeqList.size() > 1) {
                warning = MSGBundle.getValue("CONFIRM_BLAST_SEARCH_MULTIPLE");
            } else {
                warning = MSGBundle.getValue("CONFIRM_BLAST_SEARCH_SINGLE");
            }

            String[] buttonLabel = {"Yes", "No"};
            int result = JOptionPane.showOptionDialog(getParent(),
                    MSGBundle.getValue("BLAST_RESULTS_NOT_AVAILABLE")
                    + seqNames + "." + "\n" + warning,
                    AbstractOligoApplication.APP_TITLE,
                    JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
                    null, buttonLabel, buttonLabel[0]);

            if (result == JOptionPane.YES_OPTION) {
                this.dispose();
                // getParent() is cast to TopFrame, so this dialog must be owned by a TopFrame.
                TopFrame topFrame = (TopFrame) getParent();
                topFrame.getSeqInfoTabPane().setSelectedIndex(1);
                topFrame.updatedRowSelection(itsBlastNotPerformedSeqList);
                topFrame.blastSearch();
                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Same flow as checkForCrossHomology, for template structure results. Singular and plural
     * cases show the same confirmation text.
     */
    final boolean checkForTemplateStructure() {

        if (itsAvoidTempStructChkBox != null) {

            if (!itsAvoidTempStructChkBox.isSelected()) {
                return true;
            }

            String seqName = "";
            String seqNames = "";
            Iterator iterator = itsTemplateNotPerformedSeqList.iterator();
            List SeqNameList = new ArrayList();

            while (iterator.hasNext()) {

                SequenceInfo seqInfo = (SequenceInfo) iterator.next();

                seqName = seqInfo.getName();
                SeqNameList.add(seqName);
            }

            seqNames = SeqNameList.toString().replace('[', ' ').replace(']',
                    ' ');

            if (itsTemplateNotPerformedSeqList.size() == 0) {
                return true;
            }

            String warning = " ";
            if (itsTemplateNotPerformedSeqList.size() > 1) {
                warning = MSGBundle.getValue("CONFIRM_TEMPLATE_SEARCH");
            } else {
                warning = MSGBundle.getValue("CONFIRM_TEMPLATE_SEARCH");
            }

            String[] buttonLabel = {"Yes", "No"};
            int result = JOptionPane.showOptionDialog(getParent(),
                    MSGBundle.getValue("TEMPLATE_STRUCT_RESULTS_NOT_AVAILABLE")
                    + seqNames + "." + "\n" + warning,
                    AbstractOligoApplication.APP_TITLE,
                    JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
                    null, buttonLabel, buttonLabel[0]);

            if (result == JOptionPane.YES_OPTION) {
                this.dispose();
                TopFrame topFrame = (TopFrame) getParent();
                topFrame.getSeqInfoTabPane().setSelectedIndex(1);
                topFrame.updatedRowSelection(itsTemplateNotPerformedSeqList);
                topFrame.templateStructSearch();
                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Builds the parameter type row; the radio buttons, combo and reset button must already be
     * created.
     */
    private JPanel parameterTypePanel() {

        JPanel mainPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        mainPanel.setBorder(BorderFactory.createTitledBorder("Parameter Type"));

        JPanel jPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        jPanel.add(itsDefaultParamRbt);
        JLabel lbl = new JLabel("    ");
        jPanel.add(lbl);
        jPanel.add(itsLastSearchedParamRbt);
        JLabel lbl1 = new JLabel("    ");
        jPanel.add(lbl1);
        jPanel.add(itsUserDefinedParamRbt);
        jPanel.add(itsUserDefinedParamSetCmb);

        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btnPanel.add(itsResetBtn);

        mainPanel.add(jPanel);
        mainPanel.add(btnPanel);

        return mainPanel;
    }

    private void updateUserDefinedParamSetCombo() {

        List comboList = new ArrayList();

        for (int i = 0; i < itsUserDefinedParamSetCmb.getItemCount(); i++) {
            String os = itsUserDefinedParamSetCmb.getItemAt(i).toString()
                    .trim();
            comboList.add(os);
        }

        List mapList = new ArrayList();

        // Only map keys not already in the combo are added, compared after trimming; added keys
        // are appended in sorted order after the existing items, which are left in place.
        if (itsUserDefinedParamSetMap != null
                && !itsUserDefinedParamSetMap.isEmpty()) {
            Iterator iterator = itsUserDefinedParamSetMap.keySet().iterator();

            while (iterator.hasNext()) {
                String os = iterator.next().toString().trim();
                mapList.add(os);
            }

            if (!mapList.isEmpty()) {

                Collections.sort(mapList);

                for (int i = 0; i < mapList.size(); i++) {

                    if (!comboList.contains(mapList.get(i).toString())) {
                        itsUserDefinedParamSetCmb.addItem(mapList.get(i)
                                .toString());
                    }

                }

            }

        }

        // The option is enabled only with more than one item, so a combo holding a single entry
        // counts as having no saved set.
        if (itsUserDefinedParamSetCmb.getItemCount() > 1) {
            itsUserDefinedParamRbt.setEnabled(true);
        } else {
            itsUserDefinedParamRbt.setEnabled(false);
            itsUserDefinedParamSetCmb.setEnabled(false);
        }

    }

    private void setInitialParameterTypeOptions() {

        if (itsIsLastSearchParamExist) {

            // In mux mode the last search is offered for any number of sequences; in standard mode
            // only for exactly one.
            if (itsMuxStatus) {
                itsLastSearchedParamRbt.setSelected(true);
                itsLastSearchedParamRbt.setEnabled(true);

            } else { // Standard mode
                if (itsSelSeqCount == 1) {
                    itsLastSearchedParamRbt.setSelected(true);
                    itsLastSearchedParamRbt.setEnabled(true);
                } else {
                    itsDefaultParamRbt.setSelected(true);
                    itsLastSearchedParamRbt.setEnabled(false);
                }
            }
        } else {

            itsDefaultParamRbt.setSelected(true);
            itsLastSearchedParamRbt.setEnabled(false);
        }

        // The user defined option starts unselected in every case, and its combo starts disabled
        // until that option is chosen.
        if (itsUserDefinedParamSetMap == null
                || itsUserDefinedParamSetMap.isEmpty()) {

            itsUserDefinedParamRbt.setEnabled(false);
            itsUserDefinedParamRbt.setSelected(false);
            itsUserDefinedParamSetCmb.setEnabled(false);

        } else {
            itsUserDefinedParamRbt.setEnabled(true);
            itsUserDefinedParamRbt.setSelected(false);
            itsUserDefinedParamSetCmb.setEnabled(false);
        }

        // itsTaqManSearchType starts at 11, so this test is true unless the type was set to 0
        // elsewhere.
        if (itsTaqManSearchType != 0) {
            if (itsLastSearchedParamRbt.isSelected()) {

                int lastOldSavedMode = 0;

                if (itsMuxStatus) {
                    lastOldSavedMode = itsLastTaqManParamsFactory
                            .getMuxCurrentModeType();
                } else {
                    lastOldSavedMode = itsLastTaqManParamsFactory
                            .getCurrentModeType();
                }

                // fall back to the defaults when the last saved mode is of the
                // other probe type (modes 0/2: TaqMan, 1/3: LNA)
                if (itsTaqManSearchType == 11) {
                    if (lastOldSavedMode == 1
                            || lastOldSavedMode == 3) {
                        itsDefaultParamRbt.setSelected(true);
                    }
                } else if (itsTaqManSearchType == 12) {
                    if (lastOldSavedMode == 0
                            || lastOldSavedMode == 2) {
                        itsDefaultParamRbt.setSelected(true);
                    }
                }
            }
        }

    }

    final void updateAllParameterFields(TaqManParamsFactory paramFactory,
            boolean isInitial) {

        // Non-initial loads, such as applying a stored parameter set, take the probe type from the
        // parameter set itself, and skip output direction, avoid flags and sequence ranges, which
        // keep their current values.
        if (!isInitial) {
            try {
                TaqManSearchParameters modeParam;
                if (itsMuxStatus) {
                    modeParam = paramFactory.getProbeParametere(paramFactory
                            .getMuxCurrentModeType());
                } else {
                    modeParam = paramFactory.getProbeParametere(paramFactory
                            .getCurrentModeType());
                }

                TaqManPrimerParams primerParam = modeParam
                        .getTaqManPrimerParameters();

                TaqManParameters taqManParam = modeParam.getTaqManParameters();
                LNADesignParameters lnaParam = taqManParam
                        .getLNADesignParameter();

                // Marks that the probe radio button below is being set from stored parameters
                // rather than by the user, for listeners that react to the selection change.
                itsIsSearchTypeSelectionChangedByUserDefSet = true;
                // 12 = LNA probe, 11 = TaqMan probe
                int taqManParamType = taqManParam.getTaqManParamType();
                if (taqManParamType == 12) {
                    itsLNAProbeRBtn.setSelected(true);
                } else if (taqManParamType == 11) {
                    itsTaqManProbeRBtn.setSelected(true);
                }

                itsMinProbeLenTxtFld.setValue(taqManParam.getMinLength());
                itsMaxProbeLenTxtFld.setValue(taqManParam.getMaxLength());
                itsTaqManTargetTmTxtFld.setValue(taqManParam.getTqPrmTmDiff());
                itsTaqManTmToleranceTxtFld.setValue(taqManParam
                        .getTqPrmTmDiffTol());

                itsLNABasesNumTxtFld.setValue(lnaParam.getNumberOfLNABases());
                itsLNAFreqTxtFld.setValue(lnaParam.getLNABaseFrequency());
                itsLNAPhaseTxtFld.setValue(lnaParam.getLNAPhaseValue());

                if (!itsMuxStatus) {
                    itsProbeNoTxtFld
                            .setValue(taqManParam.getAlternateOligoCount());
                    itsProbeSortRBtn.setSelected(taqManParam.isProbeSort());
                    itsPrimerSortRBtn.setSelected(taqManParam.isPrimerSort());
                }
                itsMinPrimerLenTxtFld.setValue(primerParam.getMinLength());
                itsMaxPrimerLenTxtFld.setValue(primerParam.getMaxLength());

                itsPrimerTargetTmTxtFld.setValue(primerParam.getIdealTm());
                itsPrimerTmToleranceTxtFld.setValue(primerParam.getTmTolerance());

                itsMinProductTxtFld.setValue(primerParam.getMinProductLen());
                itsMaxProductTxtFld.setValue(primerParam.getMaxProductLen());

            } catch (TKOutOfRangeException e) {
                e.printStackTrace();
            }
        } else {
            try {

                // The return value is discarded; the mode used below is read again by the mux or
                // single branch.
                paramFactory.getCurrentModeType();

                // mux modes: 2 = TaqMan, 3 = LNA; single sequence modes:
                // 0 = TaqMan, 1 = LNA
                int currentMode = 0;
                if (itsMuxStatus) {
                    currentMode = paramFactory.getMuxCurrentModeType();
                    if (currentMode == 2) {
                        itsTaqManProbeRBtn.setSelected(true);
                    } else if (currentMode == 3) {
                        itsLNAProbeRBtn.setSelected(true);
                    }
                } else {
                    currentMode = paramFactory.getCurrentModeType();
                    if (currentMode == 0) {
                        itsTaqManProbeRBtn.setSelected(true);
                    } else if (currentMode == 1) {
                        itsLNAProbeRBtn.setSelected(true);
                    }
                }

                TaqManSearchParameters modeParam = paramFactory
                        .getProbeParametere(currentMode);

                TaqManPrimerParams primerParam = modeParam
                        .getTaqManPrimerParameters();

                TaqManParameters taqManParam = modeParam.getTaqManParameters();
                LNADesignParameters lnaParam = taqManParam
                        .getLNADesignParameter();

                itsMinProbeLenTxtFld.setValue(taqManParam.getMinLength());
                itsMaxProbeLenTxtFld.setValue(taqManParam.getMaxLength());
                // Initial load only: a stored TaqMan Tm difference below the field's minimum is
                // raised to that minimum, in the parameter object as well, so setValue doesn't
                // throw TKOutOfRangeException and skip every field after it.
                if (!(taqManParam.getTqPrmTmDiff() >= itsTaqManTargetTmTxtFld
                        .getMinimumValue()))
                        taqManParam.setTqPrmTmDiff(itsTaqManTargetTmTxtFld
                        .getMinimumValue());
                itsTaqManTargetTmTxtFld.setValue(taqManParam.getTqPrmTmDiff());
                itsTaqManTmToleranceTxtFld.setValue(taqManParam
                        .getTqPrmTmDiffTol());

                itsLNABasesNumTxtFld.setValue(lnaParam.getNumberOfLNABases());
                itsLNAFreqTxtFld.setValue(lnaParam.getLNABaseFrequency());
                itsLNAPhaseTxtFld.setValue(lnaParam.getLNAPhaseValue());

                if (!itsMuxStatus) {
                    itsProbeNoTxtFld
                            .setValue(taqManParam.getAlternateOligoCount());
                }
                if (itsOutputSensePRBtn.isEnabled()) {
                    itsOutputSensePRBtn.setSelected(taqManParam
                            .isOutputSenseProbe());
                }
                if (itsOutputAntisensePRBtn.isEnabled()) {
                    itsOutputAntisensePRBtn.setSelected(taqManParam
                            .isOutputAntiSenseProbe());
                }
                if (!itsMuxStatus) {
                    itsProbeSortRBtn.setSelected(taqManParam.isProbeSort());
                    itsPrimerSortRBtn.setSelected(taqManParam.isPrimerSort());
                }
                itsMinPrimerLenTxtFld.setValue(primerParam.getMinLength());
                itsMaxPrimerLenTxtFld.setValue(primerParam.getMaxLength());

                itsPrimerTargetTmTxtFld.setValue(primerParam.getIdealTm());
                itsPrimerTmToleranceTxtFld.setValue(primerParam.getTmTolerance());

                itsMinProductTxtFld.setValue(primerParam.getMinProductLen());
                itsMaxProductTxtFld.setValue(primerParam.getMaxProductLen());

                if (!itsMuxStatus) {

                    // Stored avoid flags are restored only for a single sequence whose analysis
                    // has already run. With several sequences, or in mux mode, both boxes start
                    // cleared so the checks below don't prompt for analyses that were never asked
                    // for.
                    if (itsSelSeqCount == 1) {

                        if (itsTemplateNotPerformedSeqList.size() == 0) {
                            itsAvoidTempStructChkBox.setSelected(primerParam
                                    .isAvoidTemplateStruct());
                        } else {
                            itsAvoidTempStructChkBox.setSelected(false);
                        }

                        if (itsBlastNotPerformedSeqList.size() == 0) {
                            itsAvoidCHomologyChkBox.setSelected(primerParam
                                    .isAvoidCHomology());
                        } else {
                            itsAvoidCHomologyChkBox.setSelected(false);
                        }

                    } else {
                        itsAvoidTempStructChkBox.setSelected(false);
                        itsAvoidCHomologyChkBox.setSelected(false);
                    }

                } else {
                    itsAvoidTempStructChkBox.setSelected(false);
                    itsAvoidCHomologyChkBox.setSelected(false);
                }

                if (!itsMuxStatus) {
                    int fetchLengthFrom = primerParam.getLengthRangeFrom();
                    // A from or to of 0 means no range was stored, so the sequence fields keep
                    // their current values; both must be nonzero before either is applied. For
                    // example, from 0 and to 500 leaves both fields unchanged.
                    int fetchLengthTo = primerParam.getLengthRangeTo();

                    if (itsSelSeqCount == 1) {
                        // for single sequence change the from and to value from
                        // the parameter.
                        if (fetchLengthFrom != 0 && fetchLengthTo != 0) {
                            itsSeqLenFromFldArr[0].setValue(fetchLengthFrom);
                            itsSeqLenToFldArr[0].setValue(fetchLengthTo);
                        }

                    }
                }

            } catch (TKOutOfRangeException e) {
                e.printStackTrace();
            }

        }
        // The advanced dialog is refreshed on both paths, even after an out-of-range value was
        // caught above.
        itsAdvanceDlg.updateAllAdvancedParameterFields(paramFactory);
        itsAdvanceDlg.setValues();

    }

}
