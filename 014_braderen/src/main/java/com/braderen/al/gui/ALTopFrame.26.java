package com.braderen.al.gui;
import com.braderen.al.ALMenuBundle;
import com.braderen.al.manager.ALBlastManager;
import com.braderen.common.general.utility.d;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.probe.gui.ProbePanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.widgets.ScrollableBar;
import com.braderen.toolkit300.help.AboutBox;
import com.braderen.toolkit300.help.HelpMenu;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;

public class ALTopFrame extends TopFrame {
    protected CombinedOligoTablePanel itsOligoTblPanel;
    protected PMenuItem itsViewSeqMenuItem;
    protected boolean isSeqPaneVisible = true;
    protected Action itsPPairBlastAction;
    protected Action itsAmpliconBlastAction;
    protected Action itsProbeBlastAction;
    protected Action itsBeaconProbeBlastAction;
    protected Action itsTaqManProbeBlastAction;
    protected Action itsFRETProbeBlastAction;
    protected Action itsMLPAProbeBlastAction;
    protected Action itsPamArrayProbeBlastAction;
    protected Action itsRTPrimer;
    protected Action itsNEATProbeBlastAction;
    private SYBRGreenPrimerPanel itsSYBRPanel;
    protected ViewOligoPanel itsViewOligoPanel;
    protected ProbePanel itsProbePanel;
    protected AssayPrimerPanel itsPamArrayPrimerPanel;
    protected AssayPanel itsBeaconAssayPnl;
    protected AssayPanel itsTaqManAssayPnl;
    private JPanel itsAppModeToolBarPanel;
    protected ALBlastManager itsMuxBlastManager;
    protected Action itsCopyLAMPPrimerAction;
    JSplitPane aTopSplitPane;

    private PMenu addBlastSearchSubMenu() {
        PMenu blastSubMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
        blastSubMenu.setIcon(new ImageIcon(this.itsImageLoader.getResource("images/Close.gif")));
        blastSubMenu.setMnemonic(66);
        PMenuItem advancedSearchItem = new PMenuItem(this.itsAdvanceBlastAction);
        advancedSearchItem.setIcon(new ImageIcon(this.itsImageLoader.getResource("images/Blast.gif")));
        setMenuItemProps(advancedSearchItem, 83, KeyStroke.getKeyStroke(83, 10));
        blastSubMenu.add(advancedSearchItem);
        PMenuItem primerPairItem = new PMenuItem(this.itsPPairBlastAction);
        setMenuItemProps(primerPairItem, 80, KeyStroke.getKeyStroke(77, 10));
        blastSubMenu.add(primerPairItem);
        PMenuItem ampliconItem = new PMenuItem(this.itsAmpliconBlastAction);
        setMenuItemProps(ampliconItem, 65, KeyStroke.getKeyStroke(65, 10));
        blastSubMenu.add(ampliconItem);
        PMenuItem probeItem = new PMenuItem(this.itsBeaconProbeBlastAction);
        setMenuItemProps(probeItem, 79, KeyStroke.getKeyStroke(79, 10));
        PMenuItem taqmanItem = new PMenuItem(this.itsTaqManProbeBlastAction);
        setMenuItemProps(taqmanItem, 79, KeyStroke.getKeyStroke(79, 10));
        PMenuItem fretItem = new PMenuItem(this.itsFRETProbeBlastAction);
        setMenuItemProps(fretItem, 79, KeyStroke.getKeyStroke(79, 10));
        PMenuItem probeBlastItem = new PMenuItem(this.itsProbeBlastAction);
        setMenuItemProps(probeBlastItem, 79, KeyStroke.getKeyStroke(79, 10));
        PMenuItem mlpaProbeItem = new PMenuItem(this.itsMLPAProbeBlastAction);
        setMenuItemProps(mlpaProbeItem, 80, KeyStroke.getKeyStroke(77, 10));
        PMenuItem pamarrayItem = new PMenuItem(this.itsPamArrayProbeBlastAction);
        setMenuItemProps(pamarrayItem, 80, KeyStroke.getKeyStroke(80, 10));
        PMenuItem neatProbeBlastItem = new PMenuItem(this.itsNEATProbeBlastAction);
        setMenuItemProps(neatProbeBlastItem, 78, KeyStroke.getKeyStroke(78, 10));
        // Add the search items that fit the current application mode
        switch (this.itsApp.getAppMode()) {
            case 0:
                blastSubMenu.add(probeItem);
                break;
            case 1:
                blastSubMenu.add(taqmanItem);
                break;
            case 2:
                blastSubMenu.add(probeBlastItem);
                break;
            case 4:
                blastSubMenu.add(fretItem);
                break;
            case 99:
                blastSubMenu.remove(primerPairItem);
                blastSubMenu.add(mlpaProbeItem, 1);
                break;
            case 102:
                blastSubMenu.remove(primerPairItem);
                blastSubMenu.remove(ampliconItem);
                blastSubMenu.add(pamarrayItem, 1);
                break;
            case 107:
                blastSubMenu.remove(primerPairItem);
                blastSubMenu.remove(ampliconItem);
                blastSubMenu.add(neatProbeBlastItem, 1);
                break;
        }
        return blastSubMenu;
    }

    protected void updatePrimerPanelsPopupMenu(AssayPrimerPanel panel) {
        MenuElement[] elements = panel.getPopupenu().getSubElements();
        JMenuItem item = (JMenuItem) elements[0];
        item.setAction(this.itsCopySense);
        item.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
        item.setIcon(null);
        item.setAccelerator(KeyStroke.getKeyStroke(69, 3));
        JMenuItem item2 = (JMenuItem) elements[1];
        item2.setAction(this.itsCopyAntisense);
        item2.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
        item2.setIcon(null);
        item2.setAccelerator(KeyStroke.getKeyStroke(65, 3));
    }

    protected void updatePamArrayPrimerPanelsPopupMenu() {
        MenuElement[] elements = this.itsPamArrayPrimerPanel.getPopupenu().getSubElements();
        JMenuItem item = (JMenuItem) elements[0];
        item.setAction(this.itsRTPrimer);
        item.setText(MenuBundle.getValue("POPUP_COPY_RT_PRIMER"));
        item.setIcon(null);
        item.setAccelerator(KeyStroke.getKeyStroke(84, 3));
        this.itsPamArrayPrimerPanel.getPopupenu().remove(1);
    }

    protected void updatePrimerPanelsPopupMenu(PrimerPanel panel) {
        MenuElement[] elements = panel.getPopupenu().getSubElements();
        JMenuItem item = (JMenuItem) elements[0];
        item.setAction(this.itsCopySense);
        item.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
        item.setIcon(null);
        item.setAccelerator(KeyStroke.getKeyStroke(69, 3));
        JMenuItem item2 = (JMenuItem) elements[1];
        item2.setAction(this.itsCopyAntisense);
        item2.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
        item2.setIcon(null);
        item2.setAccelerator(KeyStroke.getKeyStroke(65, 3));
    }

    protected void updateSYBRPrimerPanelsPopupMenu() {
        this.itsSYBRPanel.getPopupenu().remove(1);
        JMenuItem item = (JMenuItem) this.itsSYBRPanel.getPopupenu().getSubElements()[0];
        item.setAction(this.itsCopyLAMPPrimerAction);
        item.setText(MenuBundle.getValue("POPUP_COPY_LAMP_PRIMER"));
        item.setIcon(null);
        item.setAccelerator(KeyStroke.getKeyStroke(69, 3));
    }

    protected void setLayout() {
        JPanel topPanel = new JPanel(new FlowLayout(0));
        topPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        topPanel.add(this.itsAccnNumLabel);
        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new BoxLayout(bottomPanel, 1));
        bottomPanel.add(this.itsTabbedPane);
        Dimension preferredSize = this.itsViewOligoPanel.getPreferredSize();
        this.itsViewOligoPanel.setSize(6 * preferredSize.width, preferredSize.height);
        this.itsViewOligoPanel.setMinimumSize(new Dimension(0, 0));
        this.aTopSplitPane = new JSplitPane(1, this.itsSeqInfoTabPane, this.itsViewOligoPanel);
        this.aTopSplitPane.setDividerSize(8);
        int axisXPosition = d.a(0.5d, false);
        this.aTopSplitPane.setDividerLocation(axisXPosition);

        this.aTopSplitPane.setOneTouchExpandable(true);
        this.aTopSplitPane.setBorder(null);
        this.aTopSplitPane.setResizeWeight(0.6d);
        this.itsViewOligoPanel.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent ce) {
                if (ALTopFrame.this.itsViewOligoPanel.getSize().width <= 0) {
                    ALTopFrame.this.itsViewSeqMenuItem.setIcon(new ImageIcon(ALTopFrame.this.itsImageLoader.getResource("images/Close.gif")));
                    ALTopFrame.this.isSeqPaneVisible = false;
                } else {
                    ALTopFrame.this.itsViewSeqMenuItem.setIcon(new ImageIcon(ALTopFrame.this.itsImageLoader.getResource("images/Checked.gif")));
                    ALTopFrame.this.isSeqPaneVisible = true;
                }
            }
        });

        this.itsSplitPane = new JSplitPane(0, this.aTopSplitPane, bottomPanel);
        this.itsSplitPane.setDividerSize(8);
        this.itsSplitPanePosition = d.a(0.3d, true);
        this.itsSplitPane.setDividerLocation(this.itsSplitPanePosition);
        this.itsSplitPane.setOneTouchExpandable(true);
        this.itsSplitPane.setVisible(false);
        this.itsSplitPane.setResizeWeight(1.0d);
        this.itsTopSplitPane = new JSplitPane(1, this.itsAppModeToolBarPanel, this.itsSplitPane);
        this.itsTopSplitPane.setResizeWeight(0.0d);
        this.itsTopSplitPane.setDividerSize(5);
        this.itsTopSplitPane.setOneTouchExpandable(true);
        int toolbarAxisXPosition = d.a(0.08d, false);
        this.itsTopSplitPane.setDividerLocation(toolbarAxisXPosition);


        getContentPane().add(this.itsSplitPane, "Center");
        getContentPane().add(new ScrollableBar(getToolBar()), "North");
        getContentPane().add(this.itsStatusBar, "South");
    }

    private void setButtonProperties(JButton button, String text, int key, Dimension dim) {
        button.setText(text);
        if (PApplication.itsOS != 2) {
            button.setMnemonic(key);
        }
        button.setIcon(null);
        button.setPreferredSize(dim);
    }

    private void updateMenuBar() {
        this.itsMenuBar = new JMenuBar();
        setJMenuBar(this.itsMenuBar);
        this.itsFileMenu = new PMenu(MenuBundle.getValue("FILE_MENU"));
        PMenu editMenu = new PMenu(MenuBundle.getValue("EDIT_MENU"));
        PMenu viewMenu = new PMenu(MenuBundle.getValue("VIEW_MENU"));
        PMenu analyzeMenu = new PMenu(MenuBundle.getValue("ANALYZE_MENU"));
        PMenu toolMenu = new PMenu(MenuBundle.getValue("TOOL_MENU"));
        PMenu onlineMenu = new PMenu(MenuBundle.getValue("ONLINE_MENU"));
        HelpMenu helpMenu = createHelpMenu();
        this.itsFileMenu.setMnemonic(70);
        editMenu.setMnemonic(69);
        viewMenu.setMnemonic(86);
        analyzeMenu.setMnemonic(65);
        toolMenu.setMnemonic(84);
        onlineMenu.setMnemonic(79);
        createFileMenu();
        createEditMenu(editMenu);
        createViewMenu(viewMenu);
        createAnalyzeMenu(analyzeMenu);
        createToolsMenu(toolMenu);
        createOnlineMenu(onlineMenu);
        createHelp(helpMenu);
        this.itsMenuBar.add(this.itsFileMenu);
        this.itsMenuBar.add(editMenu);
        this.itsMenuBar.add(viewMenu);
        this.itsMenuBar.add(analyzeMenu);
        this.itsMenuBar.add(toolMenu);
        this.itsMenuBar.add(onlineMenu);
        this.itsMenuBar.add(helpMenu);
        createMSAPopupMenu();
        createMLPASetPopupMenu();
        createPamArraySetPopupMenu();
        createNEATSetPopupMenu();
    }

    public void showAboutBox() {
        setCursor(new Cursor(3));
        new AboutBox(this, new StringBuilder(String.valueOf(ALMenuBundle.getValue("ABOUT_LBL"))).append(PApplication.APP_NAME).toString());
        setCursor(new Cursor(0));
    }

    public void showMuxBlastResults() {
        this.itsMuxBlastManager.loadResults();
    }

    private void removeSequencesTab() {
        if (!(this.itsSeqInfoTabPane.getSelectedIndex() == this.itsSeqInfoTabPane.indexOfTab("Aligned Sequences") || this.itsTabbedPane.indexOfTab(MSABundle.LABEL.getString("SEQUENCE_TAB_TITLE")) < 0)) {
            this.itsTabbedPane.removeTabAt(this.itsTabbedPane.indexOfTab(MSABundle.LABEL.getString("SEQUENCES_VIEW_TAB")));
        }
        this.itsTabbedPane.updateUI();
    }

    private void addSNPTab() {
        int seqinfoSelectedIndex = this.itsSeqInfoTabPane.getSelectedIndex();
        if (!(seqinfoSelectedIndex == this.itsSeqInfoTabPane.indexOfTab("Aligned Sequences") || this.itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB")) >= 0)) {
            ImageIcon icon = new ImageIcon(this.itsImageLoader.getResource("images/Snp.gif"));
            this.itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), icon, this.itsSnpPanel);
            this.itsTabbedPane.updateUI();
        }
    }

    private void addOligoTab() {
        switch (this.itsApp.getAppMode()) {
            case 0:
                ImageIcon icon = new ImageIcon(this.itsImageLoader.getResource("images/Beacon.gif"));
                if (this.itsSeqInfoTabPane.getSelectedIndex() == this.itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                    this.itsTabbedPane.addTab(ALMenuBundle.getValue("BEACON_TAB"), icon, this.itsOligoTblPanel);
                    return;
                } else {
                    this.itsTabbedPane.addTab(ALMenuBundle.getValue("BEACON_TAB"), icon, this.itsBeaconAssayPnl);
                    return;
                }
            case 1:
                ImageIcon icon2 = new ImageIcon(this.itsImageLoader.getResource("images/Taqman.gif"));
                if (this.itsSeqInfoTabPane.getSelectedIndex() == this.itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                    this.itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"), icon2, this.itsOligoTblPanel);
                    return;
                } else {
                    this.itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"), icon2, this.itsTaqManAssayPnl);
                    return;
                }
            case 2:
                ImageIcon icon3 = new ImageIcon(this.itsImageLoader.getResource("images/Probe.gif"));
                if (this.itsSeqInfoTabPane.getSelectedIndex() == this.itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                    this.itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"), icon3, this.itsOligoTblPanel);
                    return;
                } else {
                    this.itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"), icon3, this.itsProbePanel);
                    return;
                }
            case 5:
                ImageIcon icon4 = new ImageIcon(this.itsImageLoader.getResource("images/Primer.gif"));
                if (this.itsSeqInfoTabPane.getSelectedIndex() == this.itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                    this.itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"), icon4, this.itsOligoTblPanel);
                    return;
                } else {
                    this.itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"), icon4, this.itsTaqManAssayPnl);
                    return;
                }
            default:
                return;
        }
    }

    private void removeOligoTab() {
        switch (this.itsApp.getAppMode()) {
            case 0:
                this.itsTabbedPane.removeTabAt(this.itsTabbedPane.indexOfTab(ALMenuBundle.getValue("BEACON_TAB")));
                return;
            case 1:
                this.itsTabbedPane.removeTabAt(this.itsTabbedPane.indexOfTab(ALMenuBundle.getValue("TAQMAN_TAB")));
                return;
            default:
                return;
        }
    }
}
