/*
 * Offers the product tutorial in a modal dialog, with the inherited OK and Help buttons relabelled
 * as Play and Download. The response map supplies the "onlinelink" and "downloadlink" strings;
 * each button is shown only when its link is non-blank, and Cancel is always shown. Play and
 * Download open a page through SiteLauncher, built from a resource base address plus the link, and
 * leave the dialog open; only Cancel disposes it. Any exception raised while handling a button is
 * caught and reported on standard output.
 */
package com.braderen.toolkit300.activation.gui;

import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.utility.AbstractDlg;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * This dialog offers to play the tutorial online or to download it.
 *
 */
public class TutorialDlg extends AbstractDlg {
    JDialog itsParentDlg;

    int itsStatus;

    /**
     * Must hold String values under "onlinelink" and "downloadlink"; it is read when the buttons
     * are laid out and again on each click.
     */
    HashMap itsResponseMap;

    public TutorialDlg(JDialog theParentDlg, HashMap theResponseMap) {
		
        // The title is the product's appTitle followed by the tutorial title resource; a missing
        // appTitle would be appended as the text "null" by StringBuffer.
        super(theParentDlg, new StringBuffer().append((String) Application.PROD_INFO_HASHMAP.get("appTitle"))
                .append(IApplication.RES_LABEL.getString("TUTORAIL_TITLE")).toString());
        itsParentDlg = theParentDlg;
        itsResponseMap = theResponseMap;
        initializeComponents();
        setLayout();
        pack();

    }

    protected void initializeComponents() {

        super.initializeComponents();
        try {
            itsOkBtn.setText(IApplication.RES_LABEL.getString("PLAY_BTN_TXT"));
            itsHelpBtn.setText(IApplication.RES_LABEL.getString("DWLD_BTN_TXT"));
            // The spaces around the text widen the Cancel button.
            itsCancelBtn.setText(" Cancel ");
        } catch (Exception theExcep) {
            theExcep.printStackTrace();
        }

    }

    protected void setLayout() {
        getContentPane().add(getInfoPanel(), BorderLayout.CENTER);
        getContentPane().add(getBtnPanel(), BorderLayout.SOUTH);
        setModal(true);
    }

    private JPanel getBtnPanel() {
        JPanel aBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        aBtnPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 5));
        String aPlayLink = (String) itsResponseMap.get("onlinelink");
        String aDwldLink = (String) itsResponseMap.get("downloadlink");
        // A link of only spaces trims to empty, so for "  " the Play button is left out; the same
        // rule applies to Download below.
        if (aPlayLink != null && !aPlayLink.trim().equals("")) {
            aBtnPanel.add(itsOkBtn);
        }
        if (aDwldLink != null && !aDwldLink.trim().equals("")) {
            aBtnPanel.add(itsHelpBtn);
        }
        aBtnPanel.add(itsCancelBtn);
        return aBtnPanel;
    }

    private JPanel getInfoPanel() {
        JLabel aKeyLabel = new JLabel(IApplication.RES_LABEL.getString("TUTORIAL_INFO"));
        JPanel aKeyPanel = new JPanel();
        aKeyPanel.setLayout(new BoxLayout(aKeyPanel, BoxLayout.X_AXIS));
        aKeyPanel.add(aKeyLabel);

        Border aBorder =
        BorderFactory.createCompoundBorder(
                 BorderFactory.createEmptyBorder(5,5,5,5),
                 BorderFactory.createTitledBorder(""));
        JPanel aInfoPanel = new JPanel();
        aInfoPanel.add(aKeyPanel);

        aInfoPanel.setBorder(aBorder);
        return aInfoPanel;
    }

    public void showDialog() {
        setVisible(true);

    }

    /**
     * Play and Download keep the dialog open so the user can still choose another option; an
     * exception from SiteLauncher prints a fixed message instead of propagating.
     */
    protected void actions(ActionEvent theEvent) {
        try {
            JButton aEventSrc = (JButton)theEvent.getSource();
            if (aEventSrc == itsOkBtn) {
                playOnLine();
            } else if (aEventSrc == itsHelpBtn) {
                downloadTutorial();
            } else if (aEventSrc == itsCancelBtn) {
                dispose();

            }
        } catch (Exception e) {
            System.out.println(" problems in displaying tutorial.");
        }
    }

    /**
     * The address is the PLAY_PAGE resource with the link appended directly and no separator
     * added, so base "X" and link "Y" give "XY".
     */
    private void playOnLine() throws Exception {
        SiteLauncher.displaySite(
            new StringBuffer().append(IApplication.RES_FILES.getString("PLAY_PAGE"))
                .append((String) itsResponseMap.get("onlinelink"))
                .toString());
    }

    /**
     * Built the same way, from the DWLD_PAGE resource and the download link.
     */
    private void downloadTutorial() throws Exception {
        SiteLauncher.displaySite(
            new StringBuffer().append(IApplication.RES_FILES.getString("DWLD_PAGE"))
                .append((String) itsResponseMap.get("downloadlink"))
                .toString());
    }

}
