/*
 * Builds a panel that stacks a primer view above a probe view, under a header that holds a
 * read-only accession number field, a right-aligned row of buttons and a status line. The
 * constructor stores the two views, then init creates the components and setLayout places them.
 * That order matters because setLayout adds components that only init creates. Callers set the
 * status text and accession number and attach handlers through the button getters.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AssayPanel extends JPanel
{

    protected ViewPanel itsPrimerPanel;
    protected ViewPanel itsProbePanel;
    protected JLabel itsStatusLabel;
    protected JPanel itsBtnPanel;
    protected JButton itsAltPrimerBtn;
    protected JButton itsAltProbeBtn;
    protected JButton itsAltAssayBtn;

    protected JButton itsViewScorpionBtn;
    protected JTextField itsAccnNumTxtFld;

    public AssayPanel(ViewPanel primerPanel, ViewPanel probePanel)
    {
        itsPrimerPanel = primerPanel;
        itsProbePanel = probePanel;
        // init must run before setLayout, which adds the label, text field and button panel that
        // init creates.
        init();
        setLayout();
    }

    private void init()
    {
        itsStatusLabel = new JLabel("");
        itsStatusLabel.setForeground(GUIConstants.ERROR_COLOR);
        itsBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        itsAltPrimerBtn = new JButton("");
        itsAltProbeBtn = new JButton("");
        itsViewScorpionBtn = new JButton("");
        itsBtnPanel.add(itsViewScorpionBtn);
        itsBtnPanel.add(itsAltPrimerBtn);
        itsBtnPanel.add(itsAltProbeBtn);

        itsAccnNumTxtFld = new JTextField(8);
        itsAccnNumTxtFld.setEditable(false);
        // The selection colour matches the background, so selected text stands out only by its
        // black foreground, and the field looks like a label.
        itsAccnNumTxtFld.setSelectionColor(getBackground());
        itsAccnNumTxtFld.setBackground(getBackground());
        itsAccnNumTxtFld.setSelectedTextColor(Color.black);

    }

    /**
     * This private no-argument method does not override Container.setLayout(LayoutManager); the
     * call below to that overload sets the BorderLayout.
     */
    private void setLayout()
    {
        JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel statusLabelPanel = new JPanel();
        statusLabelPanel.setLayout(new BoxLayout(statusLabelPanel,
                BoxLayout.X_AXIS));
        statusLabelPanel.add(new JLabel(MenuBundle.getValue("STATUS_LBL") + " "));
        statusLabelPanel.add(itsStatusLabel);

        labelPanel.add(statusLabelPanel);

        JPanel compPanel = new JPanel();
        compPanel.setLayout(new BoxLayout(compPanel, BoxLayout.Y_AXIS));
        compPanel.add(itsPrimerPanel);
        compPanel.add(itsProbePanel);

        JPanel accsList = new JPanel(new FlowLayout(FlowLayout.LEFT));
        accsList.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        accsList.add(itsAccnNumTxtFld);
        JPanel panel2 = new JPanel();
        panel2.setLayout(new BoxLayout(panel2, BoxLayout.X_AXIS));
        panel2.add(accsList);
        panel2.add(Box.createHorizontalGlue());
        panel2.add(itsBtnPanel);

        JPanel labelPanelPanel = new JPanel();
        labelPanelPanel.setLayout(new BoxLayout(labelPanelPanel, BoxLayout.Y_AXIS));
        labelPanelPanel.add(panel2);
        labelPanelPanel.add(labelPanel);

        this.setLayout(new BorderLayout());
        this.add(labelPanelPanel, BorderLayout.NORTH);
        this.add(compPanel, BorderLayout.CENTER);
    }

    public String getStatus()
    {
        return itsStatusLabel.getText();
    }

    public void setStatus(String status)
    {
        String tip = status;
        // Only the tooltip is split; the label always shows the full text. For a 150-character
        // status, the tip becomes "<html>", the first 110 characters, "<br>" and the last 40
        // characters. A null status throws on length().
        if( status.length() > 110)
            {
                String s1 = status.substring(0,110);
                String s2 = status.substring(110,status.length());
                tip = "<html>"+ s1 + "<br>" + s2;
            }
            itsStatusLabel.setText(status);
            // A status containing "junction." is shown in blue; any other status is shown in the
            // error colour.
            if(status.indexOf("junction.") != -1)
                {
                    itsStatusLabel.setForeground(Color.blue);
                }
        else{
                    itsStatusLabel.setForeground(GUIConstants.ERROR_COLOR);
                }

            // A status of zero or one characters clears the tooltip instead of showing one.
            if(tip.length() >1)
                itsStatusLabel.setToolTipText(tip);
            else
                itsStatusLabel.setToolTipText(null);
    }
    /**
     * This only replaces the stored reference; the view that setLayout already added to the panel
     * stays in place.
     */
    public void setPrimerPanel(ViewPanel primerPanel)
    {
        itsPrimerPanel = primerPanel;
    }
    public void setProbePanel(ViewPanel probePanel)
    {
        itsProbePanel = probePanel;
    }
    public ViewPanel getPrimerPanel()
    {
        return itsPrimerPanel;
    }
    public ViewPanel getProbePanel()
    {
        return itsProbePanel;
    }

    public JPanel getBtnPanel()
    {
        return itsBtnPanel;
    }

    public void setAccessionNumber(String accNo)
    {
        itsAccnNumTxtFld.setText(accNo);
    }

    public JButton getAltPrimerBtn()
    {
        return itsAltPrimerBtn;
    }

    public JButton getAltProbeBtn()
    {
        return itsAltProbeBtn;
    }

    public JButton getViewScorpionBtn()
    {
        return itsViewScorpionBtn;
    }

    public JButton getAltAssayBtn()
    {
        return itsAltAssayBtn;
    }
}
