/*
 * Shows a titled pair of radio buttons, one for exporting only the best oligo and one for all
 * oligos, bound to one ExportOutputInfo. The initial choice is read from that object, and
 * setValues writes the choice back to it.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.mlpa.MLPAMenuBundle;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class MLPAExportOptPanel extends JPanel {
    private JRadioButton itsBestOligoRB;
    private JRadioButton itsAllOligoRB;
    private ExportOutputInfo itsExportOutputInfo;

    public MLPAExportOptPanel(ExportOutputInfo exportOutputInfo, String title) {
        // Stored before initComponent, which reads it to preselect a button.
        itsExportOutputInfo = exportOutputInfo;

        initComponent();

        this.setLayout(new FlowLayout(FlowLayout.LEFT));

        this.setBorder(BorderFactory.createTitledBorder(BorderFactory.
            createEtchedBorder(), title));

        add(itsBestOligoRB);
        add(itsAllOligoRB);
    }

    private void initComponent() {
        itsBestOligoRB = new JRadioButton(MLPAMenuBundle.getValue(
            "EXPORT_BEST_OLIGO"), itsExportOutputInfo.isExportBestOligo());
        itsAllOligoRB = new JRadioButton(MLPAMenuBundle.getValue(
            "EXPORT_ALL_OLIGO"), ! (itsExportOutputInfo.isExportBestOligo()));
        // The group keeps the two choices mutually exclusive, so setValues only needs to read the
        // best-oligo button.
        ButtonGroup bg = new ButtonGroup();
        bg.add(itsBestOligoRB);
        bg.add(itsAllOligoRB);
    }

    public void setValues() {
        itsExportOutputInfo.setExportBestOligo(itsBestOligoRB.isSelected());
    }
}
