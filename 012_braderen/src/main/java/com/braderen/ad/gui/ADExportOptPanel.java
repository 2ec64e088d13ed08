package com.braderen.ad.gui;

import com.braderen.ad.ADMenuBundle;
import com.braderen.common.general.data.ExportOutputInfo;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Export option of the export dialogs: export the best oligo or all oligos. The panel keeps the
 * given ExportOutputInfo (not null) and setValues writes the choice back into it.
 */
public class ADExportOptPanel extends JPanel {
    private JRadioButton itsBestOligoRB;
    private JRadioButton itsAllOligoRB;
    private ExportOutputInfo itsExportOutputInfo;
    /** application mode of the dialog's frame */
    private int itsAppMode;

    public ADExportOptPanel(int appMode, ExportOutputInfo exportOutputInfo, String title) {
        itsAppMode = appMode;
        itsExportOutputInfo = exportOutputInfo;

        initComponent();

        this.setLayout(new FlowLayout(FlowLayout.LEFT));
        this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title));

        add(itsBestOligoRB);
        add(itsAllOligoRB);
    }

    private void initComponent() {
        itsBestOligoRB = new JRadioButton(ADMenuBundle.getValue("EXPOER_BEST_OLIGO"),
            itsExportOutputInfo.isExportBestOligo());
        itsAllOligoRB = new JRadioButton(ADMenuBundle.getValue("EXPOER_ALL_OLIGO"),
            !itsExportOutputInfo.isExportBestOligo());
        ButtonGroup bg = new ButtonGroup();
        bg.add(itsBestOligoRB);
        bg.add(itsAllOligoRB);
    }

    public void setValues() {
        itsExportOutputInfo.setExportBestOligo(itsBestOligoRB.isSelected());
    }
}
