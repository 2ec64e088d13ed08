package com.braderen.oligoproject.taqman.gui;
import com.braderen.common.oligo.data.LNADesignParameters;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class TaqManSearchDlg extends PAbstractDlg {

    List itsSelSeqList;
    TaqManParameters itsTaqManParameters;
    private IntegerField itsMinProbeLenTxtFld;
    private IntegerField itsMaxProbeLenTxtFld;
    IntegerField itsMinPrimerLenTxtFld;
    private IntegerField itsMaxPrimerLenTxtFld;
    IntegerField itsMinProductTxtFld;
    IntegerField itsMaxProductTxtFld;
    FloatField itsPrimerTargetTmTxtFld;
    FloatField itsPrimerTmToleranceTxtFld;

    FloatField itsTaqManTargetTmTxtFld;
    FloatField itsTaqManTmToleranceTxtFld;
    JLabel itsPrimerLenRangeLbl;
    JLabel itsAmpliconLabel;
    JCheckBox itsImportPrimerChkBox;
    private JRadioButton itsHouseKeepRBtn;
    private JRadioButton itsMultiplexRBtn;
    ButtonGroup itsRBtnGrp = new ButtonGroup();
    private boolean isHouseKeep = false;
    boolean itsMuxStatus = false;
    private int itsMinLengthValueForLNA = 0;

    /**
     * Checks the LNA settings against the amplicon maximum length and, if they pass, may raise the
     * minimum length so every LNA base fits. Returns false after showing an error dialog, leaving
     * the parameters unchanged.
     */
    private boolean checkLNAParameterValidation() {
        LNADesignParameters itsLNADesignParameters = itsTaqManParameters.getLNADesignParameter();
        int phase = itsLNADesignParameters.getLNAPhaseValue();
        int frequency = itsLNADesignParameters.getLNABaseFrequency();
        int NumOfLNABases = itsLNADesignParameters.getNumberOfLNABases();
        int length = 0;

        int AmpliconMaxLength = itsTaqManParameters.getMaxLength();

        // Phase may be at most half of one less than the maximum length, so 2 * phase stays below
        // it. With a maximum of 30 the limit is 29 / 2 = 14, so a phase of 15 is rejected.
        if (phase > ((AmpliconMaxLength - 1) / 2)) {
            JOptionPane.showMessageDialog(this.getParent(), MSGBundle.getValue("HIGHER_PHASE_VAL_MSG"), MSGBundle.getValue("INVALID_PHASE"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // The spacing between LNA bases must fit in the span left after removing 2 * phase. With a
        // maximum of 30 and phase 5, the span is 20, so a frequency above 20 is rejected.
        if (frequency > (AmpliconMaxLength - (2 * phase))) {
            JOptionPane.showMessageDialog(this.getParent(), MSGBundle.getValue("HIGHER_FREQUENCY_MSG"), MSGBundle.getValue("INVALID_FREQUENCY"), JOptionPane.ERROR_MESSAGE);
            return false;
        }


        int maxPermissibleNum;

        // This is the ceiling of span / frequency, so a partial last step still counts as one
        // slot. With a span of 20 and frequency 3, 20 / 3 is 6 with remainder 2, giving 7 allowed
        // bases.
        if (((AmpliconMaxLength - (2 * phase)) % frequency) == 0) {
            maxPermissibleNum = ((AmpliconMaxLength - (2 * phase)) / frequency);
        } else {
            maxPermissibleNum = ((AmpliconMaxLength - (2 * phase)) / frequency) + 1;
        }
        if (NumOfLNABases > maxPermissibleNum) {
            JOptionPane.showMessageDialog(this.getParent(), MSGBundle.getValue("LNA_BASES_NUM_MSG"), MSGBundle.getValue("INVALID_BASE_NUM"), JOptionPane.ERROR_MESSAGE);
            return false;
        }


        length = itsTaqManParameters.getMinLength();
        itsMinLengthValueForLNA = length;
        // This is the position of the last LNA base. With 4 bases, frequency 3 and phase 5 it is 3
        // * 3 + 2 * 5 = 19, so the minimum length becomes 20.
        int last_LNA_Base = (((NumOfLNABases - 1) * frequency) + (2 * phase));
        int lengthAsPerLNAValue;

        // The minimum probe length must reach one past the last LNA base
        lengthAsPerLNAValue = last_LNA_Base + 1;
        // The minimum length is only ever raised here, never lowered. A user value already at or
        // above the required length is kept as it is.
        if (length < lengthAsPerLNAValue) {
            itsMinLengthValueForLNA = lengthAsPerLNAValue;
        }
        // This is written back even when unchanged, so callers always read the checked value from
        // the parameters.
        itsTaqManParameters.setMinLength(itsMinLengthValueForLNA);
        return true;

    }

    /**
     * Builds the primer design panel as four side-by-side grids. Each grid's rows must line up:
     * length range, target Tm with tolerance, and product size.
     */
    private JPanel primerParamPanel() {
        itsRBtnGrp.add(itsHouseKeepRBtn);
        itsRBtnGrp.add(itsMultiplexRBtn);
        JPanel watchPanel = new JPanel();
        watchPanel.setLayout(new BoxLayout(watchPanel, BoxLayout.Y_AXIS));
        watchPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("DESIGN_PARAM")));

        JLabel primerTargetTmLbl = new JLabel(MenuBundle.getValue("PRIMER_TARGET_TM_LBL"));
        primerTargetTmLbl.setDisplayedMnemonic('T');
        primerTargetTmLbl.setLabelFor(itsPrimerTargetTmTxtFld);
        JPanel pan1 = new JPanel();
        pan1.setLayout(new GridLayout(0, 1));
        pan1.add(itsPrimerLenRangeLbl);
        pan1.add(primerTargetTmLbl);
        pan1.add(itsAmpliconLabel);

        JPanel pan1_1 = new JPanel(new java.awt.GridLayout(0, 1));
        JLabel toSymbol = new JLabel(" " + MenuBundle.getValue("PRIMERTM_LBL") + "  +  ");
        // Four empty cells fill this column so it keeps a row height matching the three-row grids
        // beside it.
        pan1_1.add(new JLabel());
        pan1_1.add(new JLabel());
        pan1_1.add(new JLabel());
        pan1_1.add(new JLabel());
        JPanel pan2 = new JPanel(new java.awt.GridLayout(0, 1));
        JPanel primer = new JPanel(new FlowLayout(FlowLayout.LEFT));
        primer.add(itsMinPrimerLenTxtFld);
        primer.add(new JLabel(MenuBundle.getValue("TO_LBL")));
        JPanel primerTm = new JPanel(new FlowLayout(FlowLayout.LEFT));
        primerTm.add(itsPrimerTargetTmTxtFld);
        primerTm.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
        JPanel ptProduct = new JPanel(new FlowLayout(FlowLayout.LEFT));
        ptProduct.add(itsMinProductTxtFld);
        ptProduct.add(new JLabel(MenuBundle.getValue("TO_LBL")));
        pan2.add(primer);
        pan2.add(primerTm);
        pan2.add(ptProduct);

        JPanel pan3 = new JPanel(new java.awt.GridLayout(0, 1));
        JPanel primer2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        primer2.add(itsMaxPrimerLenTxtFld);
        primer2.add(new JLabel(MenuBundle.getValue("BP_LBL")));

        JPanel secPrimerTm = new JPanel(new FlowLayout(FlowLayout.LEFT));
        secPrimerTm.add(itsPrimerTmToleranceTxtFld);
        secPrimerTm.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
        JPanel ptProduct2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        ptProduct2.add(itsMaxProductTxtFld);
        ptProduct2.add(new JLabel(MenuBundle.getValue("BP_LBL")));
        pan3.add(primer2);
        pan3.add(secPrimerTm);
        pan3.add(ptProduct2);

        JPanel result = new JPanel();
        result.setLayout(new javax.swing.BoxLayout(result, javax.swing.BoxLayout.X_AXIS));
        result.add(pan1);
        result.add(pan1_1);
        result.add(pan2);
        result.add(pan3);

        watchPanel.add(result);
        return watchPanel;
    }

    private JPanel probeParamPanel() {
        itsRBtnGrp.add(itsHouseKeepRBtn);
        itsRBtnGrp.add(itsMultiplexRBtn);
        JPanel watchPanel = new JPanel();
        watchPanel.setLayout(new BoxLayout(watchPanel, BoxLayout.Y_AXIS));
        watchPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("DESIGN_PARAM")));
        JLabel taqTargetTmLbl = new JLabel(MenuBundle.getValue("TAQMAN_TARGET_TM_LBL"));
        taqTargetTmLbl.setDisplayedMnemonic('T');
        taqTargetTmLbl.setLabelFor(itsTaqManTargetTmTxtFld);
        JLabel probeLengthRangeLbl = new JLabel(TaqManBundle.getValue("TAQMAN_LENGTH_RANGE_LBL"));
        probeLengthRangeLbl.setDisplayedMnemonic('E');
        probeLengthRangeLbl.setLabelFor(itsMinProbeLenTxtFld);


        // In multiplex mode the import-primer option is cleared and disabled before being left out
        // of the layout. This stops a selection made earlier from carrying into a multiplex
        // search.
        JPanel checkPanel = new JPanel(new GridLayout(0, 1, 0, 10));
        if (itsMuxStatus) {
            itsImportPrimerChkBox.setSelected(false);
            itsImportPrimerChkBox.setEnabled(false);
        }
        if (!itsMuxStatus) {
            checkPanel.add(itsImportPrimerChkBox);
        }
        JPanel innerWatchPanel = new JPanel();
        innerWatchPanel.setLayout(new BoxLayout(innerWatchPanel, BoxLayout.Y_AXIS));
        innerWatchPanel.add(checkPanel);


        JPanel xWatchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // The mode buttons appear only in housekeeping mode. The housekeeping choice is offered
        // only when more than one sequence is selected, since it needs a second sequence.
        if (isHouseKeep) {
            xWatchPanel.add(itsMultiplexRBtn);
            if (itsSelSeqList.size() > 1) {
                xWatchPanel.add(itsHouseKeepRBtn);
            }
        }

        JPanel pan1 = new JPanel();
        pan1.setLayout(new GridLayout(0, 1));
        pan1.add(probeLengthRangeLbl);

        pan1.add(taqTargetTmLbl);

        // The blank first cell keeps the "Primer Tm +" label on the same row as the target Tm
        // field in the neighbouring grids.
        JPanel pan1_1 = new JPanel(new java.awt.GridLayout(0, 1));
        // Concatenates "Primer Tm" and '+' in one label
        JLabel tmLabel;
        // The trailing spacing differs by mode because multiplex mode also drops the pan4 spacer.
        // Change both together to keep the columns aligned.
        if (itsMuxStatus) {
            tmLabel = new JLabel(" " + MenuBundle.getValue("PRIMERTM_LBL") + "  +");
        } else {
            tmLabel = new JLabel(" " + MenuBundle.getValue("PRIMERTM_LBL") + "  +  ");
        }
        pan1_1.add(new JLabel());
        pan1_1.add(tmLabel);

        JPanel pan2 = new JPanel(new java.awt.GridLayout(0, 1));


        JPanel probeLength = new JPanel(new FlowLayout(FlowLayout.LEFT));
        probeLength.add(itsMinProbeLenTxtFld);
        probeLength.add(new JLabel(MenuBundle.getValue("TO_LBL")));
        JPanel taqTm = new JPanel(new FlowLayout(FlowLayout.LEFT));
        taqTm.add(itsTaqManTargetTmTxtFld);
        taqTm.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
        pan2.add(probeLength);
        pan2.add(taqTm);

        JPanel pan3 = new JPanel(new java.awt.GridLayout(0, 1));
        JPanel probeLength2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        probeLength2.add(itsMaxProbeLenTxtFld);
        probeLength2.add(new JLabel(MenuBundle.getValue("BP_LBL")));
        JPanel taqTm2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        taqTm2.add(itsTaqManTmToleranceTxtFld);
        taqTm2.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
        pan3.add(probeLength2);
        pan3.add(taqTm2);

        JPanel pan4 = new JPanel(new java.awt.GridLayout(0, 1));
        pan4.add(new JLabel("    "));
        pan4.add(new JLabel("    "));

        JPanel pan5 = new JPanel(new java.awt.GridLayout(0, 1));
        pan5.add(new JLabel(" "));
        pan5.add(new JLabel(" "));

        JPanel result = new JPanel();
        result.setLayout(new javax.swing.BoxLayout(result, javax.swing.BoxLayout.X_AXIS));
        result.add(pan1);
        // The spacer column holds two rows to match the two rows of pan1.
        if (!itsMuxStatus) {
            result.add(pan4);
        }
        result.add(pan1_1);
        result.add(pan2);
        result.add(pan3);

        watchPanel.add(xWatchPanel);
        watchPanel.add(innerWatchPanel);
        watchPanel.add(result);

        return watchPanel;
    }
}
