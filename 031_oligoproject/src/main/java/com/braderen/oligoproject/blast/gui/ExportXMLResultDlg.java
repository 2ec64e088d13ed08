package com.braderen.oligoproject.blast.gui;

import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Asks where the BLAST results of the selected sequences are exported in XML and, for probe
 * results, whether the results of all probes or of the selected probe only are taken. The choice
 * is read afterwards through getOutputFile and getParams.
 */
public class ExportXMLResultDlg extends AbstractAdvDlg {

    private TopFrame itsTopFrame;
    private JTextField itsOutputTxtFld;
    private JButton itsBrowseBtn;
    private JRadioButton itsAllRBtn;
    private JRadioButton itsSelectedRBtn;
    private Params itsParams = new Params();

    /**
     * The options chosen in the dialog.
     */
    public class Params {
        /**
         * @return true when the results of all probes are to be exported
         */
        public boolean getAllRBtnStatus() {
            return itsAllRBtn.isEnabled() && itsAllRBtn.isSelected();
        }
    }

    /**
     * @param frame           the program frame
     * @param defaultFileName name offered in the output folder
     */
    public ExportXMLResultDlg(TopFrame frame, String defaultFileName) {
        super(frame);
        itsTopFrame = frame;
        initializeComponents();
        itsOutputTxtFld.setText(System.getProperty("user.dir")
                + System.getProperty("file.separator")
                + FileBundle.getValue("OUT_FILES_FOLDER")
                + System.getProperty("file.separator") + defaultFileName);
        setLayout();
        pack();
    }

    protected void initializeComponents() {
        super.initializeComponents();
        itsOutputTxtFld = new JTextField(30);
        itsBrowseBtn = new JButton(MenuBundle.getValue("BROWSE_DB_LOCATION_BTN"));
        itsBrowseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                browse();
            }
        });
        itsAllRBtn = new JRadioButton("All probes", true);
        itsSelectedRBtn = new JRadioButton("Selected probe");
        ButtonGroup group = new ButtonGroup();
        group.add(itsAllRBtn);
        group.add(itsSelectedRBtn);
    }

    /**
     * Enables the probe choice only for the results of a probe search.
     *
     * @param isProbe true for probe search results
     * @param type    search type of the results (103 = probe search)
     */
    public void UpdateRBtn(boolean isProbe, int type) {
        itsAllRBtn.setEnabled(isProbe);
        itsSelectedRBtn.setEnabled(isProbe);
    }

    public String getOutputFile() {
        return itsOutputTxtFld.getText().trim();
    }

    public Params getParams() {
        return itsParams;
    }

    private void browse() {
        PFileChooser chooser = itsTopFrame.createFileChooser(JFileChooser.DIRECTORIES_ONLY, getTitle());
        if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            String name = new java.io.File(getOutputFile()).getName();
            itsOutputTxtFld.setText(chooser.getSelectedFile().getAbsolutePath()
                    + System.getProperty("file.separator") + name);
        }
    }

    protected void setLayout() {
        JPanel outputPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        outputPanel.add(new JLabel("Output:"));
        outputPanel.add(itsOutputTxtFld);
        outputPanel.add(itsBrowseBtn);

        JPanel probePanel = new JPanel(new GridLayout(0, 1));
        probePanel.add(itsAllRBtn);
        probePanel.add(itsSelectedRBtn);
        probePanel.setBorder(BorderFactory.createTitledBorder("Probes"));

        JPanel inputPanel = new JPanel(new BorderLayout());
        inputPanel.add(outputPanel, BorderLayout.NORTH);
        inputPanel.add(probePanel, BorderLayout.CENTER);
        inputPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        buttonPanel.add(itsOkBtn);
        buttonPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        buttonPanel.add(itsCancelBtn);

        getContentPane().add(inputPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    }

    protected void actions(ActionEvent e) {
        if (e.getSource() == itsOkBtn) {
            // An empty output path is refused and the dialog stays open.
            if (getOutputFile().length() == 0) {
                JOptionPane.showMessageDialog(this, "Please enter the output file.", getTitle(),
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
            itsOption = OK_OPTION;
            dispose();
        }
    }
}
